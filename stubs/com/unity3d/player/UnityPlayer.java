// Stand-in for the Unity engine's player: only the activity that hosts the game, which the project's code reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}

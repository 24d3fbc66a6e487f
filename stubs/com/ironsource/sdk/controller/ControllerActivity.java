// Stand-in for ironSource's own ControllerActivity: a plain activity, named only so the app can tell it apart.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}

// Stand-in for ironSource's own OpenUrlActivity: a plain activity, named only so the app can tell it apart.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}

// Stand-in for Google Play services' KeepForSdk: a marker annotation that keeps a member through code shrinking.
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}

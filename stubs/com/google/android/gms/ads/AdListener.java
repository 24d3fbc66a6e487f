// Stand-in for Google Mobile Ads' ad listener: the project only makes an empty one.
package com.google.android.gms.ads;

public abstract class AdListener {
}

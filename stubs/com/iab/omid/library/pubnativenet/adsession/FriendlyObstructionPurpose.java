// Stand-in for Open Measurement's (OMID) purpose of a friendly obstruction, a view allowed to cover an ad.
package com.iab.omid.library.pubnativenet.adsession;

public enum FriendlyObstructionPurpose {
    CLOSE_AD,
    OTHER
}

package com.adjust.sdk;

/** Stands for Adjust's attribution callback. */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}

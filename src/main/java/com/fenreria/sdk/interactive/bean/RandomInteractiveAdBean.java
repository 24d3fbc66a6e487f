package com.fenreria.sdk.interactive.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An interactive ad the API picks at random for a widget.
 */
public class RandomInteractiveAdBean {

    @SerializedName("widgetId")
    private int widgetId;

    @SerializedName("clickUrl")
    private String clickUrl;

    public int getWidgetId() {
        return widgetId;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}

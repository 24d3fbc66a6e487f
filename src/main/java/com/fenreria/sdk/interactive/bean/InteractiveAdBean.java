package com.fenreria.sdk.interactive.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The interactive ad the API gives for a widget.
 */
public class InteractiveAdBean {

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

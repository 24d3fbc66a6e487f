package com.adjust.sdk;

/** Stands for Adjust's attribution of an install: where it came from. */
public class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;

    @Override
    public String toString() {
        return "network:" + network + " campaign:" + campaign + " adgroup:" + adgroup + " creative:" + creative
                + " clickLabel:" + clickLabel;
    }
}

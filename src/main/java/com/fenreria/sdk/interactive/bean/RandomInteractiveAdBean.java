package com.fenreria.sdk.interactive.bean;

/**
 * An interactive ad the API picks at random for a widget.
 */
public class RandomInteractiveAdBean extends InteractiveAdBean {
}

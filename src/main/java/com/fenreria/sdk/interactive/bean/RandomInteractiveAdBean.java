package com.fenreria.sdk.interactive.bean;

/**
 * Subtype of InteractiveAdBean that adds nothing of its own.
 */
public class RandomInteractiveAdBean extends InteractiveAdBean {
}

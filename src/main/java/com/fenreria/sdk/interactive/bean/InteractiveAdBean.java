package com.fenreria.sdk.interactive.bean;

/**
 * Declares no fields or methods and serves only as a type.
 */
public class InteractiveAdBean {
}

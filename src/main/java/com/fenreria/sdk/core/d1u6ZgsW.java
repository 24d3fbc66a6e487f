package com.fenreria.sdk.core;

/** The extra data handed with an ad event. */
public class d1u6ZgsW {
}

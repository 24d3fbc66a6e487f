package com.fenreria.sdk.core;

/** The ad info object handed to an ad event listener. */
public class N6t2 {
}

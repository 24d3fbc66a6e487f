package com.fenreria.sdk.core;

public class N6t2 {
}

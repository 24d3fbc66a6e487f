package com.fenreria.sdk.core;

public class d1u6ZgsW {
}

package com.fenreria.sdk.core;

/**
 * Declares no fields or methods and serves only as a type.
 */
public class AdParams {
}

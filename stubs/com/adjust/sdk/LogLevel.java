package com.adjust.sdk;

/** Stands for Adjust's log levels (its own spelling). */
public enum LogLevel {
    VERBOSE, SUPRESS
}

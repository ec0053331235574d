/*
 * Holds one compile-time debug switch, set to false.
 */
package com.dralenex.cm4restaurant;

public final class Config {
    public static final boolean DEBUG = false;
}

package com.xmiles.step_xmiles;

/**
 * Stand-in for the maker's string decoder, which can't be had. The strings it guards stay
 * hidden: it hands each one back as given.
 */
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}

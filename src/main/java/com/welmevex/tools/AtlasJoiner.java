/*
 * Command-line entry point; main ignores its arguments and returns at once.
 */
package com.welmevex.tools;

public class AtlasJoiner {

    public static void main ( final String[] args ) {
    }

}

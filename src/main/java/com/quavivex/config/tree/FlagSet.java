/*
 * Holds one boolean per Kind in an eight-slot array, indexed by the Kind's code.
 */
package com.quavivex.config.tree;

public class FlagSet {
    public static final int SIZE = 8;
    private boolean[] flags = new boolean[SIZE];
    public boolean get(Kind k) {
        return flags[k.getCode()];
    }
    public void set(Kind k, boolean v) {
        flags[k.getCode()] = v;
    }


}

/*
 * Adds two integers through one instance method.
 */
package org.utils;

public class Calc {

    public int add(int a, int b) {
        // Plain int addition, so a sum above Integer.MAX_VALUE wraps around to a negative value.
        return a + b;
    }

}

/*
 * Checks that Calc.add sums two ints and that MAX_VALUE + 1 wraps to MIN_VALUE, as Java int
 * addition does.
 */
package org.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalcTest {

    @Test
    public void addsAndWrapsOnOverflow() {
        assertEquals(5, new Calc().add(2, 3));
        assertEquals(Integer.MIN_VALUE, new Calc().add(Integer.MAX_VALUE, 1));
    }
}

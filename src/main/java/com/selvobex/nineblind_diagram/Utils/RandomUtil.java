/*
 * One shared Random. getRandomNum(1, 3) yields 1, 2 or 3, and max must not be below min.
 */
package com.selvobex.nineblind_diagram.Utils;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    /** A random number from min to max, both included. */
    public static int getRandomNum(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}

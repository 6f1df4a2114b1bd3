/*
 * Draws uniform floats in [min, max); e.g. min 2, max 6 and nextFloat 0.5 give 4.
 */
package app.util;

import java.util.Random;

public class RandomRange {

	public final Random random = new Random();

	public float randomBetween(float min, float max) {
    	return random.nextFloat() * (max - min) + min;
    }
}

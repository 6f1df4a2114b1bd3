/*
 * Fixed set of accepted integer codes, 2, 3 and 4, built once at class load; isValid tests
 * membership.
 */
package app.ui3;

import java.util.HashSet;
import java.util.Set;

public class ValidCodes {
    public static final Set<Integer> validCodes;
    static {
        validCodes = new HashSet<>();
        validCodes.add(3);
        validCodes.add((4));
        validCodes.add(2);
    }
    public static boolean isValid(int x) {
        return validCodes.contains(x);
    }
}

package app.validation;

import java.io.IOException;

/**
 * Checks an element count read from stored data before it is used as an array length.
 */
public final class SizeValidator {

    public static final SizeValidator instance = new SizeValidator();

    public static SizeValidator getInstance() {
        return instance;
    }

    /**
     * A negative count means the data is damaged, as in StreamUtils.readBytes.
     */
    public void check(int size) throws IOException {
        if (size < 0) {
            throw new IOException("Negative size " + size);
        }
    }
}

package app.error2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorCodesTest {

    @Test
    public void knownCodesGetTheirNameAndUnknownOnesTheirNumber() {
        assertEquals("E_ACCESS_DENIED", ErrorCodes.getErrorName((short) 5));
        assertEquals("errId: 999", ErrorCodes.getErrorName((short) 999));
    }
}

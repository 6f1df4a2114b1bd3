package app.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    /**
     * The server list setting and the supported locales are comma lists; pieces keep their
     * spaces and empty pieces are kept in place.
     */
    @Test
    public void splitKeepsEveryPieceInOrder() {
        assertArrayEquals(new String[] {"socket://a:1", " http://b/x", "", "pl"},
                FormatUtils.split("socket://a:1, http://b/x,,pl", ','));
        assertArrayEquals(new String[] {"Main St 1"}, FormatUtils.split("Main St 1", '|'));
        assertArrayEquals(new String[] {"", ""}, FormatUtils.split("|", '|'));
    }
}

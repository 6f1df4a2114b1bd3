package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StringInternerTest {

    @Test
    public void equalTextsShareOneInstance() {
        StringInterner interner = new StringInterner();
        String first = new String("route.decl");
        String second = new String("route.decl");
        assertNotSame(first, second);
        assertSame(first, interner.intern(first));
        assertSame(first, interner.intern(second));
        assertEquals("voice.id", interner.intern(new String("voice.id")));
    }
}

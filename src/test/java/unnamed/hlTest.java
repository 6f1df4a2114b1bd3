package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.StringReader;
import java.util.Hashtable;

import org.junit.Test;

public class hlTest
{
    @Test
    public void readsKeyValueLinesAndSkipsCommentsBlanksAndLinesWithoutKey() throws Exception
    {
        Hashtable properties = hl.a(new StringReader(
                "# comment\r\n\r\n welrira.version = 1.2 \r\nsplash.bg.color=#102030\nno separator\n=no key\nurl=a=b\nlast=x"));

        assertEquals("1.2", properties.get("welrira.version"));
        assertEquals("#102030", properties.get("splash.bg.color"));
        assertEquals("a=b", properties.get("url"));
        assertEquals("x", properties.get("last"));
        assertFalse(properties.containsKey("no separator"));
        assertFalse(properties.containsKey(""));
        assertEquals(4, properties.size());
    }
}

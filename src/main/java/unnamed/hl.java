package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

/**
 * Reads a properties file: one key=value pair a line. Blank lines and lines starting with # are
 * skipped; key and value are trimmed. A line without = is skipped. A later key replaces an earlier
 * one.
 */
public class hl
{
    public static Hashtable a(Reader in) throws IOException
    {
        Hashtable properties = new Hashtable();
        StringBuffer line = new StringBuffer();
        int c;
        do
        {
            c = in.read();
            if (c == '\n' || c == '\r' || c == -1)
            {
                a(properties, line.toString());
                line.setLength(0);
            }
            else
            {
                line.append((char)c);
            }
        }
        while (c != -1);
        return properties;
    }

    private static void a(Hashtable properties, String line)
    {
        line = line.trim();
        if (line.length() == 0 || line.charAt(0) == '#')
            return;
        int eq = line.indexOf('=');
        if (eq <= 0)
            return;
        properties.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
    }
}

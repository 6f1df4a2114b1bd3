/*
 * Holds a lane-line kind as one byte. Equality and hash code depend only on that byte, and
 * toString adds a name from lineNames when the byte is a valid index. Entry n of values wraps byte
 * n, so values and lineNames line up by index 0 to 7.
 */
package app.lane;


public final class LaneLine
{

    public static final String lineNames[] = {
        "NONE", "DASHED_LONG", "DOUBLE_SOLID", "SINGLE_SOLID", "SOLID_DASHED", "DASHED_SOLID", "DASHED_SHORT", "EDGE"
    };
    public static final LaneLine values[] = {
        new LaneLine((byte)0), new LaneLine((byte)1), new LaneLine((byte)2), new LaneLine((byte)3), new LaneLine((byte)4), new LaneLine((byte)5), new LaneLine((byte)6), new LaneLine((byte)7)
    };
    public final byte value;


    public LaneLine(byte b)
    {
        value = b;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof LaneLine))
            return false;
        LaneLine laneline = (LaneLine)obj;
        return value == laneline.value;
    }

    public int hashCode()
    {
        return value;
    }

    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer("LaneLine [");
        stringbuffer.append("line=");
        stringbuffer.append(value);
        // The check uses values.length but indexes lineNames; both arrays have eight entries. For
        // example, 3 prints "LaneLine [line=3:SINGLE_SOLID]", while 9 or a negative byte prints
        // only "LaneLine [line=9]".
        if(value >= 0 && value < values.length)
        {
            stringbuffer.append(':');
            stringbuffer.append(lineNames[value]);
        }
        stringbuffer.append(']');
        return stringbuffer.toString();
    }

}

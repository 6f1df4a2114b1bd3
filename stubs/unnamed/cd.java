package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the J2ME navigation engine's splash screen (outside code that can't be had). It
 * paints the map information and the version over a background that runs from the background
 * colour to the gradient colour, and a status line below them. Colours are hex strings (RRGGBB,
 * with or without a leading # or 0x); a missing one is black, or white for the texts.
 */
public class cd extends Canvas
{
    private final String mapinfo;
    private final String version;
    private final int bgColor;
    private final int captionColor;
    private final int labelColor;
    private final int messageColor;
    private final int gradientColor;
    private volatile String message = "";

    public cd(String mapinfo, String version, String bgColor, String captionColor, String labelColor,
            String messageColor, String gradientColor)
    {
        this.mapinfo = mapinfo;
        this.version = version;
        this.bgColor = c(bgColor, 0x000000);
        this.captionColor = c(captionColor, 0xffffff);
        this.labelColor = c(labelColor, 0xffffff);
        this.messageColor = c(messageColor, 0xffffff);
        this.gradientColor = c(gradientColor, this.bgColor);
    }

    /** Shows the status line. */
    public void a(String message)
    {
        this.message = message;
        repaint();
    }

    /** The status line shown now. */
    public String b()
    {
        return message;
    }

    private static int c(String color, int missing)
    {
        if (color == null)
            return missing;
        color = color.trim();
        if (color.startsWith("#"))
            color = color.substring(1);
        else if (color.startsWith("0x") || color.startsWith("0X"))
            color = color.substring(2);
        return Integer.parseInt(color, 16) & 0xffffff;
    }

    protected void paint(Graphics g)
    {
        int w = getWidth();
        int h = getHeight();
        for (int y = 0; y < h; y++)
        {
            g.setColor(mix(bgColor, gradientColor, y, h));
            g.drawLine(0, y, w, y);
        }
        Font font = g.getFont();
        int line = font.getHeight();
        int y = h / 2 - line * 2;
        y = text(g, mapinfo, captionColor, w, y, line);
        y = text(g, version, labelColor, w, y, line);
        text(g, message, messageColor, w, y + line, line);
    }

    private static int text(Graphics g, String text, int color, int w, int y, int line)
    {
        if (text != null)
        {
            g.setColor(color);
            g.drawString(text, w / 2, y, Graphics.TOP | Graphics.HCENTER);
        }
        return y + line;
    }

    private static int mix(int from, int to, int step, int steps)
    {
        int color = 0;
        for (int shift = 0; shift <= 16; shift += 8)
        {
            int a = (from >> shift) & 0xff;
            int b = (to >> shift) & 0xff;
            color |= (a + (b - a) * step / Math.max(1, steps - 1)) << shift;
        }
        return color;
    }
}

package org.pelbelix.android.device;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.DisplayGraphics;
import org.microemu.device.MutableImage;

/**
 * MIDP Graphics over an Android canvas: the canvas of a mutable image, or of the view that shows
 * a MIDP Canvas. Colours are opaque RGB; coordinates follow translate.
 */
public class AndroidDisplayGraphics extends Graphics implements DisplayGraphics {

    private final Canvas canvas;

    private final MutableImage image;

    private final Paint paint = new Paint();

    private final Rect clip = new Rect();

    private int color;

    private Font font = Font.getDefaultFont();

    /** The canvas state without clip and translation, which setClip goes back to. */
    private int saveCount;

    public AndroidDisplayGraphics(Canvas canvas, MutableImage image) {
        this.canvas = canvas;
        this.image = image;
        saveCount = canvas.save();
        paint.setAntiAlias(true);
        setColor(0);
    }

    public MutableImage getImage() {
        return image;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int rgb) {
        color = rgb & 0xffffff;
        paint.setColor(0xff000000 | color);
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font == null ? Font.getDefaultFont() : font;
    }

    public void translate(int x, int y) {
        super.translate(x, y);
        canvas.translate(x, y);
    }

    public int getClipX() {
        canvas.getClipBounds(clip);
        return clip.left;
    }

    public int getClipY() {
        canvas.getClipBounds(clip);
        return clip.top;
    }

    public int getClipWidth() {
        canvas.getClipBounds(clip);
        return clip.width();
    }

    public int getClipHeight() {
        canvas.getClipBounds(clip);
        return clip.height();
    }

    public void clipRect(int x, int y, int width, int height) {
        canvas.clipRect(x, y, x + width, y + height);
    }

    public void setClip(int x, int y, int width, int height) {
        canvas.restoreToCount(saveCount);
        saveCount = canvas.save();
        canvas.translate(getTranslateX(), getTranslateY());
        canvas.clipRect(x, y, x + width, y + height);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    public void drawRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void fillRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    /** Fills the quadrilateral through the four points, in order. */
    public void fillQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    public void drawString(String text, int x, int y, int anchor) {
        paint.setStyle(Paint.Style.FILL);
        float width = paint.measureText(text);
        float left = x;
        if ((anchor & HCENTER) != 0) {
            left = x - width / 2;
        } else if ((anchor & RIGHT) != 0) {
            left = x - width;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = y;
        if ((anchor & TOP) != 0) {
            baseline = y - metrics.ascent;
        } else if ((anchor & BOTTOM) != 0) {
            baseline = y - metrics.descent;
        }
        canvas.drawText(text, left, baseline, paint);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        int left = x;
        int top = y;
        if ((anchor & HCENTER) != 0) {
            left = x - img.getWidth() / 2;
        } else if ((anchor & RIGHT) != 0) {
            left = x - img.getWidth();
        }
        if ((anchor & VCENTER) != 0) {
            top = y - img.getHeight() / 2;
        } else if ((anchor & BOTTOM) != 0) {
            top = y - img.getHeight();
        }
        canvas.drawBitmap(((AndroidImage) img).getBitmap(), left, top, null);
    }

    /**
     * Draws the image scaled by scale with its top left corner at (x0, y0), cut to the box from
     * (x0, y0) to (x1, y1).
     */
    public void paintResized(Image img, float scale, int x0, int y0, int x1, int y1) {
        canvas.save();
        canvas.clipRect(x0, y0, x1, y1);
        canvas.translate(x0, y0);
        canvas.scale(scale, scale);
        canvas.drawBitmap(((AndroidImage) img).getBitmap(), 0, 0, null);
        canvas.restore();
    }
}

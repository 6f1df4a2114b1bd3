/*
 * Holds the data of one native list row: icon, marker image, primary, secondary and under-icon
 * texts, a font style, a highlight colour, an arbitrary value and a row type. Fields are set only
 * by the constructor, and there are no setters.
 */
package com.welrira.android;

import javax.microedition.lcdui.Image;

public class NativeAndroidListItem
{
    /**
     * Row types for the type argument; the constructor stores any byte unchecked, and getType
     * returns it widened to int.
     */
    public static final byte TYPE_HEADER = 0;
    public static final byte TYPE_OPTION = 1;
    private Image image;
    private Image marker;
    private String primaryText;
    private String secondaryText;
    private String underIconText;
    /**
     * Arbitrary payload, stored and returned as given, including null.
     */
    private Object value;
    private int style;
    private byte type;
    private int highlightColor;
    
    public NativeAndroidListItem(Image image, Image marker, String text, String secondaryText, String underIconText, int style, Object value, byte type, int highlightColor)
    {
        this.image = image;
        this.marker = marker;
        this.primaryText = text;
        this.secondaryText = secondaryText;
        this.underIconText = underIconText;
        this.value = value;
        this.style = style;
        this.type = type;
        this.highlightColor = highlightColor;
    }

    public int getFontStyle()
    {
        return style;
    }

    public int getHighlightColor()
    {
        return highlightColor;
    }

    public Image getImage()
    {
        return image;
    }

    public Image getMarker()
    {
        return marker;
    }

    public String getPrimaryText()
    {
        return primaryText;
    }

    public String getSecondaryText()
    {
        return secondaryText;
    }

    public int  getType()
    {
        return type;
    }

    public String getUnderIconText()
    {
        return underIconText;
    }

    public Object getValue()
    {
        return value;
    }
    
}

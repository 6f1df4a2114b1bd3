/*
 * Bundles icon images keyed by Integer, an array of categories and an array of selection flags,
 * handed together to the category selection UI.
 */
package com.welrira.android;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class AndroidPOICategoryHolder
{
    public final Hashtable<Integer, Image> images;
    public final Category[] categories;
    public final boolean[] selected;


    /**
     * Stores the given table and arrays by reference, so later changes made through them are seen
     * through this holder too.
     */
    public AndroidPOICategoryHolder(Hashtable<Integer, Image> categoryIcons, Category[] categories, boolean[] selectedCategories)
        {
            this.images = categoryIcons;
            this.categories = categories;
            this.selected = selectedCategories;
        }

    public static class Category
    {
        public final int id;
        public final int parentId;
        public final String name;

        public Category(int id, int parentId, String name)
        {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }
    }
}

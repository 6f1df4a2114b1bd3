/*
 * Gives each CircleButton child this bar as its group when inflation finishes, then has each
 * button apply its trailer visibility. The bar's orientation decides which trailer pair a button
 * uses: horizontal counts as checked. showLabels decides whether the buttons show their labels.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.injection.StyleableAttributes;
import app.ui2.ActionMapping;
import app.ui3.Toggleable;

/**
 * A container for CircleButtons sharing a group id and label setting.
 * Children that are not CircleButtons are ignored.
 */
public final class CircleButtonBar extends LinearLayout implements Toggleable, ActionMapping.GroupIdentified {

    public boolean showLabels;

    public int groupId;

    /**
     * This constructor reads no attributes, so groupId stays 0 and showLabels stays false, unlike
     * the attribute default of true.
     */
    public CircleButtonBar(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        // CircleButton reads checked as horizontal and uses its horizontal trailer pair.
        return getOrientation() == HORIZONTAL;
    }

    @Override
    public boolean isSelectable() {
        return showLabels;
    }

    @Override
    public int getGroupID() {
        return groupId;
    }

    public CircleButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CircleButtonBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableAttributes.CircleButtonBar);
        groupId = a.getInt(0, 0);
        // With no attribute set, groupId is 0 and labels are shown.
        showLabels = a.getBoolean(1, true);
        a.recycle();
    }

    public final void refreshButtons() {
        super.forceLayout();

        // In the layout editor preview, the buttons are left unconfigured.
        if(isInEditMode()) {
            return;
        }

        int count = this.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);

            // Children that are not CircleButtons are skipped. setGroup must come first, because
            // applyTrailerVisibility returns at once while the group is null.
            if(child instanceof CircleButton) {
                CircleButton button = (CircleButton) child;
                button.setGroup(this);
                button.applyTrailerVisibility();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children have finished inflating by now, so their component views exist when
        // refreshButtons configures them.
        refreshButtons();
    }
}

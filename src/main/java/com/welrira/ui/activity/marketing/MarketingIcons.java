/*
 * Lays out a horizontal row of MarketingIcon children that shows the category list shifted by one,
 * so the middle child at index 2 shows the category whose title MarketingDescription shows at
 * index 1. The middle icon is the emphasized one, at full scale with short lines, while the others
 * are small with long lines. The single-value getters read icon 0, because each icon returns the
 * same scale constants and resource widths.
 */
package com.welrira.ui.activity.marketing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;

import ui.marketing.MarketingCategory;

import java.util.ArrayList;
import java.util.List;

public class MarketingIcons extends LinearLayout {
    public final List<MarketingIcon> icons = new ArrayList<>();
    public int fullWidth;

    public MarketingIcons(Context context) {
        super(context);
        this.initViews(context);
    }

    public MarketingIcons(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public MarketingIcons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    public final void initViews(Context context) {
        this.fullWidth = this.getResources().getDimensionPixelSize(R.dimen.marketing_icon_layout_width);
        LayoutInflater.from(context).inflate(R.layout.marketing_icons_layout, this, true);
        for (int i = 0; i < this.getChildCount(); ++i) {
            MarketingIcon icon = (MarketingIcon) this.getChildAt(i);
            this.icons.add(icon);
            // Emphasizes index 2 as the middle icon, which only happens when the layout has at
            // least three children.
            if (i == 2) {
                icon.setMaxScale();
                icon.setMinLinesWidth();
            } else {
                icon.setMinScale();
                icon.setMaxLinesWidth();
            }
        }
    }

    /**
     * Moves the row back to x = 0, undoing any horizontal offset, and only when it has actually
     * moved.
     */
    public void resetPosition() {
        if (Float.compare(this.getX(), 0) != 0) {
            this.setX(0);
        }
    }

    public int getFullWidth() {
        return this.fullWidth;
    }

    /**
     * Throws if the layout has no icons.
     */
    public float getIconMinScale() {
        return this.icons.get(0).getIconMinScale();
    }

    public float getIconMaxScale() {
        return this.icons.get(0).getIconMaxScale();
    }

    public int getLineMinWidth() {
        return this.icons.get(0).getLineMinWidth();
    }

    public int getLineMaxWidth() {
        return this.icons.get(0).getLineMaxWidth();
    }


    public int getMarketingIconWidth() {
        return this.getIcon(0).getWidth();
    }

    public void setIconResources(List<MarketingCategory> icons) {
        this.getIcon(0).setIconResource(icons.get(icons.size() - 1).iconRes);
        for (int i = 0; i < this.icons.size(); ++i) {
            if (i == 0) {
                this.getIcon(i).setIconResource(icons.get(icons.size() - 1).iconRes);
            } else {
                // Icon 0 gets the last category and icon i gets category (i-1) mod size. With
                // [A,B,C,D,E] and five icons, the row shows E,A,B,C,D. With [A,B,C], icon 4 wraps
                // to index 0 and shows A. An empty list throws.
                this.getIcon(i).setIconResource(icons.get((i - 1) % icons.size()).iconRes);
            }
        }
    }

    /**
     * Any index outside the icon list throws.
     */
    public void setIconsMaxLinesWidth(int... indexes) {
        for (int index : indexes) {
            this.getIcon(index).setMaxLinesWidth();
        }
    }

    public void setIconsMaxScale(int... indexes) {
        for (int index : indexes) {
            this.getIcon(index).setMaxScale();
        }
    }

    public void setIconsMinLinesWidth(int... indexes) {
        for (int index : indexes) {
            this.getIcon(index).setMinLinesWidth();
        }
    }

    public void setIconsMinScale(int... indexes) {
        for (int index : indexes) {
            this.getIcon(index).setMinScale();
        }
    }

    public MarketingIcon getIcon(int i) {
        return this.icons.get(i);
    }
}

/*
 * Draws one carousel icon with a line on each side, and exposes setters that jump the icon's scale
 * and the lines' width directly between fixed minimum and maximum values. Scale runs from 0.67 to
 * 1 and line width between two dimension resources, and the diff getters give each span for anyone
 * interpolating between them.
 */
package com.welrira.ui.activity.marketing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrira.WelriRa.R;

public class MarketingIcon extends RelativeLayout {
    public ImageView icon;
    public View rightLine;
    public View leftLine;
    public RelativeLayout.LayoutParams leftLineParams;
    public RelativeLayout.LayoutParams rightLineParams;
    public int lineMinWidth;
    public int lineMaxWidth;
    public int lineMaxWidthDiff;

    public MarketingIcon(Context context) {
        super(context);
        this.initViews(context);
    }

    public MarketingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public MarketingIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    public float getIconMinScale() {
        return 0.67f;
    }

    public float getIconMaxScale() {
        return 1;
    }

    /**
     * 1 - 0.67 gives a span of 0.33.
     */
    public float getIconMaxScaleDiff() {
        return 1 - this.getIconMinScale();
    }

    public void setMaxScale() {
        this.setIconScale(this.getIconMaxScale());
    }

    public void setMinScale() {
        this.setIconScale(this.getIconMinScale());
    }

    public void setMaxLinesWidth() {
        this.setLinesWidth(this.lineMaxWidth);
    }

    public void setMinLinesWidth() {
        this.setLinesWidth(this.lineMinWidth);
    }

    public ImageView getIcon() {
        return this.icon;
    }

    public int getLineMaxWidth() {
        return this.lineMaxWidth;
    }

    public int getLineMaxWidthDiff() {
        return this.lineMaxWidthDiff;
    }

    public int getLineMinWidth() {
        return this.lineMinWidth;
    }


    /**
     * Reads the laid-out width of the left line, so it is 0 before layout and can lag behind
     * setLinesWidth until the next layout pass.
     */
    public int getLinesWidth() {
        return this.leftLine.getWidth();
    }

    public void setIconResource(int iconRes) {
        this.icon.setImageResource(iconRes);
    }

    /**
     * Scales both axes by the same amount; view scale does not change the icon's layout size.
     */
    public void setIconScale(float s) {
        this.icon.setScaleX(s);
        this.icon.setScaleY(s);
    }

    /**
     * Both lines always get the same width. The cached params are changed and applied again,
     * because only setLayoutParams makes the new width take effect.
     */
    public void setLinesWidth(int lineWidth) {
        this.leftLineParams.width = lineWidth;
        this.rightLineParams.width = lineWidth;
        this.leftLine.setLayoutParams(this.leftLineParams);
        this.rightLine.setLayoutParams(this.rightLineParams);
    }


    /**
     * Dimensions are read before inflation so the width fields are set first. Example: a max of 40
     * and a min of 10 give a diff of 30. The params are cached once and reused by setLinesWidth.
     */
    public final void initViews(Context context) {
        this.lineMaxWidth = this.getResources().getDimensionPixelSize(R.dimen.marketing_icon_max_line_width);
        this.lineMinWidth = this.getResources().getDimensionPixelSize(R.dimen.marketing_icon_min_line_width);
        this.lineMaxWidthDiff = this.lineMaxWidth - this.lineMinWidth;
        LayoutInflater.from(context).inflate(R.layout.marketing_icon_layout, this, true);
        this.icon = this.findViewById(R.id.icon);
        this.leftLine = this.findViewById(R.id.left_line);
        this.rightLine = this.findViewById(R.id.right_line);
        this.leftLineParams = (RelativeLayout.LayoutParams) this.leftLine.getLayoutParams();
        this.rightLineParams = (RelativeLayout.LayoutParams) this.rightLine.getLayoutParams();
    }
}

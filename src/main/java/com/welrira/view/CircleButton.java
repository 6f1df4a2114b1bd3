/*
 * A round image button with a label and left and right trailer views, all inflated from
 * component_circle_button. The constructor reads the action id, group id, background and trailer
 * modes from attributes, and onFinishInflate adds the child views. The owning Toggleable, set by
 * setGroup, decides two things: its isSelectable result shows or hides the label, and its
 * isChecked result picks the horizontal or vertical trailer pair. applyTrailerVisibility must run
 * after setGroup, and setAlignment only works after applyTrailerVisibility has looked up the
 * trailer views.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;
import app.ui2.ActionMapping;
import app.ui3.ClickListenerTarget;
import app.ui3.OffsetsHolder;
import app.ui3.Toggleable;

/**
 * A clickable circular image with an optional label and trailer views on both sides.
 */
public final class CircleButton extends LinearLayout implements ActionMapping, ClickListenerTarget, OffsetsHolder {

    public int actionId;

    public int targetGroupId;

    public int backgroundResource;

    public CharSequence label;

    public int leftTrailerMode;
    public int rightTrailerMode;

    public Toggleable group;

    public View leftTrailer;
    public View rightTrailer;

    public View vertLeftTrailer;
    public View vertRightTrailer;
    public View horizLeftTrailer;
    public View horizRightTrailer;

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by index from StyleableAttributes.CircleButton; indices 4 and 6 follow
        // that array's order, not the field order.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.CircleButton);
        actionId = a.getInt(0, 0);
        targetGroupId = a.getInt(6, 0);
        backgroundResource = a.getResourceId(1, 0);
        label = a.getText(2);
        leftTrailerMode = a.getInt(3, 0);
        rightTrailerMode = a.getInt(5, 0);
        a.recycle();
    }

    private View getButton() {
        return findViewById(R.id.circle_button_image);
    }

    /**
     * Based on layout hierarchy in R.layout.component_circle_button.xml
     */
    public final void updateTrailers() {
        // Needs group and all four trailer fields non-null. Only the unused pair is set to GONE;
        // the chosen pair keeps its visibility until the caller sets it.
        if (group.isChecked()) {
            vertRightTrailer.setVisibility(GONE);
            vertLeftTrailer.setVisibility(GONE);

            leftTrailer = horizLeftTrailer;
            rightTrailer = horizRightTrailer;
        } else {
            horizRightTrailer.setVisibility(GONE);
            horizLeftTrailer.setVisibility(GONE);

            leftTrailer = vertLeftTrailer;
            rightTrailer = vertRightTrailer;
        }
    }

    /**
     * With no group, nothing happens. The font is set again on every call, and the label is GONE
     * unless the group reports isSelectable.
     */
    public final void updateLabel() {
        if (group != null) {
            TextView label = (TextView) findViewById(R.id.circle_button_label);
            label.setTypeface(android.support.v4.content.res.ResourcesCompat.getFont(getContext(), R.font.app_font));
            int visibility = GONE;

            if(group.isSelectable()) {
                label.setText(this.label);
                visibility = VISIBLE;
            }

            label.setVisibility(visibility);
        }
    }

    @Override
    public int getActionID() {
        return actionId;
    }

    @Override
    public int getTargetGroupID() {
        return targetGroupId;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Inflating with this as parent adds the component layout's views as children of this
        // button.
        LayoutInflater.from(getContext()).inflate(R.layout.component_circle_button, this);
        ImageButton button = (ImageButton) findViewById(R.id.circle_button_image);

        // 0 means the attribute was absent, so the layout's own background stays.
        if(backgroundResource != 0) {
            button.setBackgroundResource(backgroundResource);
        }

        // The group is normally still null at this point, so this does nothing until setGroup
        // calls it again.
        updateLabel();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        getButton().setOnClickListener(listener);
    }

    public final void setGroup(Toggleable group) {
        this.group = group;
        updateLabel();
    }

    public void applyTrailerVisibility() {
        if(group == null) {
            return;
        }

        // The trailer lookups happen only here, so setAlignment fails with null fields if called
        // before this method.
        vertLeftTrailer = this.findViewById(R.id.circle_button_trailer_vert_left);
        vertRightTrailer = this.findViewById(R.id.circle_button_trailer_vert_right);
        horizRightTrailer = this.findViewById(R.id.circle_button_trailer_horiz_right);
        horizLeftTrailer = this.findViewById(R.id.circle_button_trailer_horiz_left);

        updateTrailers();

        // Each trailer mode is an index into OffsetsHolder.offsets, and the value found there is
        // the visibility; a mode outside the array's range throws.
        rightTrailer.setVisibility(OffsetsHolder.offsets[rightTrailerMode]);
        leftTrailer.setVisibility(OffsetsHolder.offsets[leftTrailerMode]);
    }

    public void setAlignment(TrailerAlignment trailerAlignment) {
        updateTrailers();

        // INVISIBLE keeps a hidden trailer's space in the layout. For example, RIGHT shows only
        // the left trailer, and ALONE hides both.
        switch (trailerAlignment) {
            case ALONE: {
                leftTrailer.setVisibility(View.INVISIBLE);
                rightTrailer.setVisibility(View.INVISIBLE);
                break;
            }

            case LEFT: {
                leftTrailer.setVisibility(View.INVISIBLE);
                rightTrailer.setVisibility(View.VISIBLE);
                break;
            }

            case CENTER: {
                leftTrailer.setVisibility(View.VISIBLE);
                rightTrailer.setVisibility(View.VISIBLE);
                break;
            }

            case RIGHT: {
                leftTrailer.setVisibility(View.VISIBLE);
                rightTrailer.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    public enum TrailerAlignment {
        ALONE,
        LEFT,
        CENTER,
        RIGHT
    }
}

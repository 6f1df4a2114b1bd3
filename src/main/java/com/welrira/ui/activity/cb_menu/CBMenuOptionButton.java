/*
 * A menu option view that inflates a layout holding a caption and an icon, then shows a CBMenuItem
 * through setItem. setItem clears any earlier click handler. It then either binds the item and
 * forwards clicks to the given listener, or, for a null item, makes the background transparent and
 * installs ResetClickListener. The shared default listener, reached through the companion or
 * setItem$default, ignores every selection. setItem$default fills in the listener and background
 * flag from a bit mask before calling setItem.
 */
package com.welrira.ui.activity.cb_menu;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviTextView;

import app.cbmenu.CBMenuItem;
import app.cbmenu.CBMenuItemListener;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CBMenuOptionButton extends LinearLayout {
    public static final Companion companion = new Companion(null);
    public final ImageView imageView;

    public final NaviTextView textView;
    /**
     * Its empty body means a selection routed here has no effect.
     */
    public static final CBMenuItemListener defaultListener = new CBMenuItemListener() {
        @Override
        public void onItemSelected(CBMenuItem item) {
        }
    };

    public CBMenuOptionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (attributeSet == null) {
            Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
            throw null;
        }


        View view = View.inflate(context, R.layout.cb_menu_option_button_layout, this);
        View textViewElement = view.findViewById(com.facebook.R.id.text);
        Intrinsics.checkExpressionValueIsNotNull(textViewElement, "view.findViewById(R.id.text)");
        // The cast requires the inflated text element to be a NaviTextView; any other view type
        // throws ClassCastException here.
        this.textView = (NaviTextView) textViewElement;
        View imageViewElement = view.findViewById(com.facebook.R.id.image);
        Intrinsics.checkExpressionValueIsNotNull(imageViewElement, "view.findViewById(R.id.image)");
        this.imageView = (ImageView) imageViewElement;

    }
    public static final class Companion {
        public Companion(Object marker) {
        }


        public final CBMenuItemListener getDefaultListener() {
            return CBMenuOptionButton.defaultListener;
        }
    }

    // Bits 2 and 4 of the mask select the default listener and a non-static background
    public static void setItem$default(CBMenuOptionButton button, CBMenuItem item, CBMenuItemListener listener, boolean staticBackground, int mask) {
        // Example: mask 6 uses the default listener and forces staticBackground to false. Mask 0
        // passes both arguments through unchanged.
        button.setItem(item, (mask & 2) != 0 ? defaultListener : listener, (mask & 4) != 0 ? false : staticBackground);
    }

    public final void setItem(CBMenuItem item, final CBMenuItemListener listener, boolean staticBackground) {

        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        // Cleared first so no handler from a previous item stays bound while this one is set up.
        setOnClickListener(null);
        // A null item leaves the previous caption and icon on screen; only the background and the
        // click handler change.
        if (item == null) {
            setDynamicBackground();
            setOnClickListener(ResetClickListener.INSTANCE);
        } else {
            this.textView.setText(item.itemCaptionResource);
            this.imageView.setImageResource(item.itemIconResource);
            setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.onItemSelected(item);
                }
            });

            // True sets the transparent background through setDynamicBackground; false applies the
            // option button drawable to the root.
            if (staticBackground) {
                setDynamicBackground();
            } else {
                ConstraintLayout root = (ConstraintLayout) findViewById(R.id.cb_menu_option_button_root);
                if (root != null) {
                    root.setBackgroundResource(R.drawable.cb_menu_option_button_bg);
                }
            }
        }
    }

    /**
     * Makes the root background transparent. Returns Unit.INSTANCE when the root exists and null
     * when the layout has no such root.
     */
    public final Unit setDynamicBackground() {
        ConstraintLayout root = (ConstraintLayout) findViewById(R.id.cb_menu_option_button_root);
        Unit unit;
        if (root != null) {
            root.setBackgroundResource(R.color.transparent);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }

        return unit;
    }
}

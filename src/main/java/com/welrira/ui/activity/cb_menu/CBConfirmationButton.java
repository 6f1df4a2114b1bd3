/*
 * A layout that picks its content from an XML attribute. The constructor reads the styled
 * attributes, has ButtonTypeReader turn them into a Type, and inflates that type's layout resource
 * as its own child.
 */
package com.welrira.ui.activity.cb_menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;

import kotlin.jvm.internal.Intrinsics;

public final class CBConfirmationButton extends LinearLayout {
    public CBConfirmationButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (attributeSet == null) {
            Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
            throw null;
        }

        int[] styleable = R.styleable.CBConfirmationButton;
        Intrinsics.checkExpressionValueIsNotNull(styleable, "R.styleable.CBConfirmationButton");
        ButtonTypeReader buttonTypeReader = ButtonTypeReader.INSTANCE;
        TypedArray array = getContext().obtainStyledAttributes(attributeSet, styleable);
        Intrinsics.checkExpressionValueIsNotNull(array, "a");
        Object parsed = buttonTypeReader.invoke(array);
        // The array is released once the enum is read; only the plain Type value is used after
        // this point.
        array.recycle();

        int buttonLayout = ((Type) parsed).layoutRes;
        View.inflate(context, buttonLayout, this);
    }

    /**
     * Each constant carries the layout inflated for it. The attribute string must match a constant
     * name exactly, for example CANCEL.
     */
    public enum Type {
        CANCEL(R.layout.cb_confirmation_cancel_button),
        OPPOSITE_DIR(R.layout.cb_confirmation_opposite_dir_button);

        public final int layoutRes;

        Type(int layoutRes) {
            this.layoutRes = layoutRes;
        }
    }
}

/*
 * A singleton one-argument function that turns a styled-attribute array into a
 * CBConfirmationButton.Type. It reads the string at index 0 and passes it to Type.valueOf. A null
 * array or a missing string throws, and a name matching no constant makes valueOf throw
 * IllegalArgumentException.
 */
package com.welrira.ui.activity.cb_menu;

import android.content.res.TypedArray;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonTypeReader extends Lambda implements Function1 {
    public static final ButtonTypeReader INSTANCE;

    public ButtonTypeReader() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        TypedArray array = (TypedArray) value;
        if (array == null) {
            Intrinsics.checkParameterIsNotNull(array, "it");
            throw null;
        } else {
            String string = array.getString(0);
            if (string == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.checkExpressionValueIsNotNull(string, "it.getString(R.styleable…nButton_confButtonType)!!");
                return CBConfirmationButton.Type.valueOf(string);
            }
        }
    }

    static {
        ButtonTypeReader instance = new ButtonTypeReader();
        INSTANCE = instance;
    }
}

package com.welrira.view.chips;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tag of a tag list: its text in a label that shows the chip's selected state.
 */
public class ChipView extends FrameLayout {
    public final TextView label;

    public ChipView(Context context) {
        super(context);
        this.label = new TextView(context);
        addView(this.label);
    }

    public String getText() {
        return this.label.getText().toString();
    }

    public void setText(String text) {
        this.label.setText(text);
    }
}

/*
 * Shows a vertical stack of title TextViews taken from the inflated layout, whose texts are bound
 * in order from a category list and whose alphas are set by index. On first layout it also records
 * yMax, a third of the view's height, which getYMax returns.
 */
package com.welrira.ui.activity.marketing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import ui.marketing.MarketingCategory;

import java.util.ArrayList;
import java.util.List;

public class MarketingDescription extends LinearLayout {
    public final List<TextView> texts = new ArrayList<>();
    public float yMax;
    public boolean measured;

    public MarketingDescription(Context context) {
        super(context);
        this.initViews(context);
    }

    public MarketingDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public MarketingDescription(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.marketing_description, this, true);
        // Collects the children in order; a child that is not a TextView fails the cast.
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.texts.add((TextView) this.getChildAt(i));
        }
        this.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!measured) {
                // Height is 0 before layout, so yMax stays 0 until the first pass, and the
                // measured flag stops later layouts from changing it. Example: a height of 600
                // gives a yMax of 200.
                this.yMax = this.getHeight() / 3.0f;
                this.measured = true;
            }
        });

    }

    public float getTextAlphaMin() {
        return 0.0f;
    }

    public float getTextAlphaMax() {
        return 1.0f;
    }

    public void setTextsAlpha(float alpha, TextView... texts) {
        for (TextView text : texts) {
            text.setAlpha(alpha);
        }
    }

    /**
     * Sets the alpha at once, with no animation, just as setTextsAlpha does.
     */
    public void fadeTexts(float Max, TextView... texts) {
        for (TextView text : texts) {
            text.setAlpha(Max);
        }
    }

    public float getYMax() {
        return this.yMax;
    }

    /**
     * Text i gets finishTitles.get(i). The list needs at least as many entries as there are texts
     * or it throws IndexOutOfBoundsException; any extra entries are ignored.
     */
    public void setTexts(List<MarketingCategory> finishTitles) {
        for (int i = 0; i < this.texts.size(); ++i) {
            this.texts.get(i).setText(finishTitles.get(i).titleRes);
        }
    }

    /**
     * Any index outside texts throws.
     */
    public void setTextsMaxAlpha(int... indexes) {
        for (int index : indexes) {
            this.fadeTexts(this.getTextAlphaMax(), this.getText(index));
        }
    }

    public void setTextsMinAlpha(int... indexes) {
        for (int index : indexes) {
            this.fadeTexts(this.getTextAlphaMin(), this.getText(index));
        }
    }

    public TextView getText(int index) {
        return this.texts.get(index);
    }
}

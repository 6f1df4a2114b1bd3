/*
 * Extends the support-library text input layout by reaching into its private fields and its
 * collapsing-text helper through reflection. On each onLayout, it first swaps the layout's edit
 * text for the child named in XML, when one was given. It then moves the collapsed hint's bounds
 * and applies the XML collapsed colour and size. The values read by the two-argument constructor
 * are the shared state these steps consult. Error messages go either to an external TextView set
 * with setErrorView or to the built-in error area, and an optional underline view turns red while
 * an error is shown.
 */
package com.welrira.view;

import android.support.v4.content.res.ResourcesCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ui3.ErrorMessageTarget;
import app.util.FormatUtils;
import app.injection.StyleableAttributes;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom TextInputLayout implementation. Support for asymmetric paddings
 * of hint and edit text, labels colors and fonts. Allows to set TextView instead
 * of TextInputLayout's error view.
 */

public class DrawableTextInputLayout extends TextInputLayout implements ErrorMessageTarget {

    /**
     * Reflection failures in onLayout are logged here instead of being thrown out of layout.
     */
    public static final Logger logger = LoggerFactory.getLogger(DrawableTextInputLayout.class);

    /**
     * Optional view whose background turns red on error; setUnderlineView stores its original
     * colour in its tag.
     */
    public View underlineView;
    public TextView errorView;
    /**
     * Null when the XML colour is absent, which makes onLayout skip the colour change; a zero
     * size, padding or resource id likewise turns its step off. Only the two-argument constructor
     * fills these fields.
     */
    public Integer collapsedTextColor;
    public float collapsedTextSize;
    /**
     * Used only as a switch: any positive value makes adjustCollapsedBounds lift the collapsed
     * hint, and its size is not used.
     */
    public float hintPadding;
    public int editTextResId;

    public DrawableTextInputLayout(Context context) {
        super(context);
    }

    /**
     * Compound padding includes the room taken by the edit text's drawables, so it can exceed the
     * plain padding read below. Both helpers return an all-zero rect while there is no edit text.
     */
    private Rect getEditTextCompoundPaddings() {
        Rect r = new Rect(0,0,0,0);
        if (this.getEditText() != null) {
            EditText editText = this.getEditText();
            r.set(editText.getCompoundPaddingLeft(), editText.getCompoundPaddingTop(), editText.getCompoundPaddingRight(), editText.getCompoundPaddingBottom());
        }
        return  r;
    }

    private Rect getEditTextPaddings() {
        Rect r = new Rect(0,0,0,0);
        if (this.getEditText() != null) {
            EditText editText = this.getEditText();
            r.set(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
        }
        return  r;
    }

    /**
     * Reflection hack to change CollapsedBounds
     */
    public final void adjustCollapsedBounds(Object collapsingTextHelper, Class collapsingTextHelper_impl) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Both helper methods are private, so their accessibility is forced here and put back at
        // the end. Each call looks them up again on the class passed in.
        Method setCollapsedBounds = collapsingTextHelper_impl.getDeclaredMethod("setCollapsedBounds", int.class, int.class, int.class, int.class);
        Method recalculate = collapsingTextHelper_impl.getDeclaredMethod("recalculate");

        boolean m1_acc = setCollapsedBounds.isAccessible(), m2_acc = recalculate.isAccessible();
        setCollapsedBounds.setAccessible(true);
        recalculate.setAccessible(true);

        Field mCollapsedBoundsField = collapsingTextHelper_impl.getDeclaredField("mCollapsedBounds");
        boolean mCollapsedBoundsAccessible = mCollapsedBoundsField.isAccessible();
        mCollapsedBoundsField.setAccessible(true);
        // The helper's current collapsed bounds are read and used as the base for the new ones.
        Rect mCollapsedBounds = (Rect)mCollapsedBoundsField.get(collapsingTextHelper);
        mCollapsedBoundsField.setAccessible(mCollapsedBoundsAccessible);

        //Calculate offset to align hint with editText's compound padding
        int collapsedTextPadding = 0;
        // The int cast binds before the division, so a collapsed size of 13.5 gives 13 / 2 = 6.
        // With hintPadding at zero or below, the offset stays 0 and only the left edge moves.
        if (Float.compare(this.hintPadding, 0f) > 0)
            collapsedTextPadding = (int)this.collapsedTextSize / 2;
        Rect editTextPadding = this.getEditTextPaddings();
        Rect editTextCompoundPadding = this.getEditTextCompoundPaddings();

        // Left moves by plain padding minus compound padding: bounds left 10, compound left 56 and
        // padding left 16 give 10 - 56 + 16 = -30, lining the hint up with the edit text's outer
        // padding. With an offset of 6, the top rises by 6 / 3 = 2 and the bottom by 6.
        setCollapsedBounds.invoke(collapsingTextHelper,
                mCollapsedBounds.left - editTextCompoundPadding.left + editTextPadding.left,
                mCollapsedBounds.top - collapsedTextPadding / 3,
                mCollapsedBounds.right, mCollapsedBounds.bottom - collapsedTextPadding);
        // Called after the bounds change so the helper recomputes its drawing from the new bounds.
        recalculate.invoke(collapsingTextHelper);

        recalculate.setAccessible(m2_acc);
        setCollapsedBounds.setAccessible(m1_acc);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after the superclass layout on every pass, so all reflective changes below are
        // reapplied each time the view is laid out.
        super.onLayout(changed, l, t, r, b);

        // Private members are looked up on the direct superclass, the support-library
        // TextInputLayout.
        Class tileLayout_class = DrawableTextInputLayout.class.getSuperclass();

        //Set edit text programmatically
        if (this.editTextResId > 0 && this.findViewById(this.editTextResId) != this.getEditText()) {
            // The swap runs only when an id was set and the view found under it differs from the
            // current edit text, so later passes skip it once it has succeeded. The found view
            // must be an EditText, or the cast throws.
            EditText editText = (EditText) this.findViewById(this.editTextResId);
            EditText previousEditText = this.getEditText();
            try {
                Method setEditText = tileLayout_class.getDeclaredMethod("setEditText", EditText.class);
                Field mEditTextField = tileLayout_class.getDeclaredField("mEditText");
                boolean mEditTextAccessible = mEditTextField.isAccessible();
                mEditTextField.setAccessible(true);
                // Clearing mEditText first lets setEditText start from an empty slot on each attach.
                mEditTextField.set(this, null);
                mEditTextField.setAccessible(mEditTextAccessible);


                boolean m1_acc = setEditText.isAccessible();
                setEditText.setAccessible(true);
                try {
                    // If setEditText throws, the previous edit text is written back into
                    // mEditText. The error is then rethrown to the outer catch, so the layout is
                    // not left with an empty slot.
                    setEditText.invoke(this, editText);
                } catch (InvocationTargetException e) {
                    mEditTextField.setAccessible(true);
                    mEditTextField.set(this, previousEditText);
                    mEditTextField.setAccessible(mEditTextAccessible);
                    throw e;
                } finally {
                    setEditText.setAccessible(m1_acc);
                }
            } catch (NoSuchFieldException|IllegalAccessException|NoSuchMethodException|InvocationTargetException e) {
                // Any reflection failure is logged, and layout continues without the swap.
                logger.error("", e);
            }
        }

        //set collapsed label colors and margins
        if (this.getEditText() != null) {
            // Skipped when there is no edit text. The helper is taken from the layout's private
            // field and its class is loaded by name, then bounds, colour and size are applied in
            // that order.
            try {
                Field mCollapsingTextHelperField = tileLayout_class.getDeclaredField("mCollapsingTextHelper");
                boolean mCFhelper_acc = mCollapsingTextHelperField.isAccessible();
                mCollapsingTextHelperField.setAccessible(true);
                Object mCollapsingTextHelper = mCollapsingTextHelperField.get(this);
                mCollapsingTextHelperField.setAccessible(mCFhelper_acc);
                Class collapsingTextHelper_impl = Class.forName("android.support.design.widget.CollapsingTextHelper");

                adjustCollapsedBounds(mCollapsingTextHelper, collapsingTextHelper_impl);

                //Change collapsed sizes and color
                if (this.collapsedTextColor != null) {
                    // The colour becomes a single-state ColorStateList, so every view state uses
                    // it.
                    setCollapsedColorReflective(mCollapsingTextHelper, collapsingTextHelper_impl, tileLayout_class, this, ColorStateList.valueOf(this.collapsedTextColor));
                }
                // Size is applied only when the XML gave a positive dimension.
                if (Float.compare(this.collapsedTextSize, 0f) > 0){
                    setCollapsedTextSizeReflective(mCollapsingTextHelper, collapsingTextHelper_impl, this.collapsedTextSize);
                }

            } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException e) {
                // Failures are only logged; the view has already been laid out by super.onLayout.
                logger.error("", e);
            }
        }
    }

    /**
     * Besides setting the helper's collapsed colour, it writes the same list into the layout's
     * focused and default text colour fields, so both stored hint colours equal the collapsed one.
     * It works on whichever TextInputLayout is passed in, not only this one.
     */
    public static void setCollapsedColorReflective(Object mCollapsingTextHelper, Class collapsingTextHelper_impl, Class tileLayout_class, TextInputLayout textInputLayout, ColorStateList color) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Method setCollapsedTextColor = collapsingTextHelper_impl.getDeclaredMethod("setCollapsedTextColor", ColorStateList.class);

        boolean m1_accessible = setCollapsedTextColor.isAccessible();
        setCollapsedTextColor.setAccessible(true);
        setCollapsedTextColor.invoke(mCollapsingTextHelper, color);
        setCollapsedTextColor.setAccessible(m1_accessible);

        Field mFocusedTextColorField = tileLayout_class.getDeclaredField("mFocusedTextColor");
        boolean mFocusedTextColorField_accessible = mFocusedTextColorField.isAccessible();
        mFocusedTextColorField.setAccessible(true);
        mFocusedTextColorField.set(textInputLayout, color);
        mFocusedTextColorField.setAccessible(mFocusedTextColorField_accessible);

        Field mDefaultTextColorField = tileLayout_class.getDeclaredField("mDefaultTextColor");
        boolean mDefaultTextColorField_accessible = mDefaultTextColorField.isAccessible();
        mDefaultTextColorField.setAccessible(true);
        mDefaultTextColorField.set(textInputLayout, color);
        mDefaultTextColorField.setAccessible(mDefaultTextColorField_accessible);
    }

    /**
     * Same reflective pattern for the collapsed text size; onLayout passes the pixel dimension
     * read in the constructor.
     */
    public static void setCollapsedTextSizeReflective(Object mCollapsingTextHelper, Class collapsingTextHelper_impl, float textSize) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method setCollapsedTextSize = collapsingTextHelper_impl.getDeclaredMethod("setCollapsedTextSize", float.class);

        boolean m1_accessible = setCollapsedTextSize.isAccessible();
        setCollapsedTextSize.setAccessible(true);
        setCollapsedTextSize.invoke(mCollapsingTextHelper, textSize);
        setCollapsedTextSize.setAccessible(m1_accessible);
    }

    public DrawableTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, StyleableAttributes.DrawableTextInputLayout);
        // hasValue separates an absent colour from a colour whose value is zero, which a getColor
        // default alone could not tell apart.
        this.collapsedTextColor = attributes.hasValue(2) ? attributes.getColor(2, 0) : null;
        this.collapsedTextSize = attributes.getDimension(4, 0f);
        this.hintPadding = attributes.getDimension(3, 0f);
        this.editTextResId = attributes.getResourceId(0, 0);
        // Every instance inflated from XML gets the app font, whether or not any custom attribute
        // is present.
        this.setTypeface(ResourcesCompat.getFont(getContext(), R.font.app_font));
        // Recycled after all reads; the array must not be used after this call.
        attributes.recycle();
    }

    @Override
    public void setErrorMessage(String message) {
        //show error textview or emulate error behavior for all methods of styling
        boolean valid = FormatUtils.isNotBlank(message);

        if (this.errorView != null) {
            if (valid) {
                this.errorView.setText(message);
                this.errorView.setVisibility(VISIBLE);
            } else {
                this.errorView.setText(null);
                // INVISIBLE rather than GONE keeps the error view's space, so the surrounding
                // layout does not shift as errors come and go.
                this.errorView.setVisibility(INVISIBLE);
            }
        } else {
            // Without an external view, the built-in error area is enabled only while there is a
            // message.
            this.setErrorEnabled(valid);
            this.setError(valid ? message : null);
        }

        //Display underline
        if (this.underlineView != null) {
            // On clear, the original colour comes from the tag set in setUnderlineView, so the
            // underline must have been given through that method.
            int color = valid ? ResourcesCompat.getColor(this.getResources(), R.color.red, null) : (Integer)this.underlineView.getTag();
            this.underlineView.setBackgroundColor(color);
        }
    }

    public void setErrorView(TextView errorView) {
        this.errorView = errorView;
    }

    public void setErrorMessage(int stringId) {
        // Ids of zero or below clear the error instead of being looked up.
        if (stringId > 0) {
            this.setErrorMessage(this.getResources().getString(stringId));
        } else {
            this.setErrorMessage((String) null);
        }
    }

    public void setHint(int stringId) {
        // Same id handling for the hint: non-positive ids set a null hint.
        if (stringId > 0) {
            this.setHint(this.getResources().getString(stringId));
        } else {
            this.setHint((String) null);
        }
    }

    public void setUnderlineView(View underlineView) {
        this.underlineView = underlineView;
        // The background must be a ColorDrawable; its colour is kept in the tag so setErrorMessage
        // can restore it after an error.
        if (this.underlineView != null)
            this.underlineView.setTag(((ColorDrawable)this.underlineView.getBackground()).getColor());
    }
}

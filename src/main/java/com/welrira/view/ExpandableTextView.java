package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.util.FormatUtils;
import app.injection.StyleableAttributes;

/**
 * A TextView custom control, that will cut the text in two, a part that can be shown or hidden. That second part
 * will be shown by clicking in a "label", that as well as the two parts (first piece and second piece) are
 * set trough xml attributes on the class instances itself.
 */
public class ExpandableTextView extends NaviTextView implements ViewTreeObserver.OnGlobalLayoutListener {

	public static void toggleFromSpan(final ExpandableTextView expandableText) {
		
		expandableText.toggleText();
	}

	public enum TextMode {
        SHORT, FULL
    }

    public CharSequence expandLabel;
    public CharSequence collapseLabel;
    public CharSequence shortText;
    public CharSequence fullText;

    /**
     * Names the text the next toggleText call shows. SHORT shows shortText with expandLabel, and
     * FULL shows fullText with collapseLabel.
     */
    public TextMode mode;

    public boolean touchPressed;

    public ExpandableTextView(final Context context) {
        super(context);

        this.mode = TextMode.SHORT;
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        
        readAttributes(attrs);
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        
        readAttributes(attrs);
    }

    public final void readAttributes(final AttributeSet attrs) {
    	
         TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.ExpandableTextView);

         // Indexes in StyleableAttributes.ExpandableTextView: 1 is the expand label, 0 the
         // collapse label, 3 the short text and 2 the full text.
         this.expandLabel = a.getText(1);
         this.collapseLabel = a.getText(0);
         this.shortText = a.getText(3);
         this.fullText = a.getText(2);

         a.recycle();
         
         this.mode = TextMode.SHORT;

         setLinksClickable(true);
         setLinkTextColor(this.getResources().getColor(R.color.navi_default));
    }

    /**
     * The click span covers only the label. Example: text "Read " with label "more" spans 5 to 9.
     * A blank label leaves plain text with no click target.
     */
    public final SpannableStringBuilder buildSpannableText(final String text, final CharSequence label) {
    	
        SpannableStringBuilder textBuilder = new SpannableStringBuilder(text);

        if (FormatUtils.isNotBlank(label)) {
        	
        	textBuilder.append(label);
        	
            final ExpandableTextView refObject = this;

            ClickableSpan clickSpan = new ClickableSpan() {
				@Override
				public void onClick(View view) {

					toggleFromSpan(refObject);
				}
			};

			textBuilder.setSpan(clickSpan, text.length(), text.length() + label.length(), 0);
        }

        return textBuilder;
    }

    public final void toggleText() {

        String shortText = getShortText();
        String fullText = getFullText();

        // If either text is blank nothing changes, and the view keeps its current text.
        if (FormatUtils.isNotBlank(shortText) && FormatUtils.isNotBlank(fullText)) {

            // A ClickableSpan only receives taps when a LinkMovementMethod is set.
            setMovementMethod(LinkMovementMethod.getInstance());

            switch (mode) {
                case SHORT:
                    mode = TextMode.FULL;
                    setText(buildSpannableText(shortText, expandLabel), TextView.BufferType.SPANNABLE);
                    break;
                case FULL:
                    mode = TextMode.SHORT;
                    setText(buildSpannableText(fullText, collapseLabel), TextView.BufferType.SPANNABLE);
                    break;
            }
        }
    }

    /**
     * Will return the full text, or null if the full text is not defined
     */
    public String getFullText() {
    	
        return FormatUtils.isNotBlank(fullText) ? fullText.toString() : null;
    }

	public String getShortText() {

        return FormatUtils.isNotBlank(shortText) ? shortText.toString() : null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before toggling, because setText triggers another layout that
        // would otherwise toggle again on every pass.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        
        toggleText();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A release toggles only after a press was seen, so a stray ACTION_UP does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && touchPressed) {
            // Once the label's span receives taps, it does the toggling itself.
            if (!(getMovementMethod() instanceof LinkMovementMethod)) {
                toggleText();
            }
            touchPressed = false;
        }  else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchPressed = true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Set the full text that will be shown once user clicks the label
     * @param fullText The text to set
     */
    public void setFullText(final String fullText) {
    	
        // Takes effect at the next toggle; the text on screen is not refreshed here.
        this.fullText = fullText;
    }

    /**
     * Set the short text, that will be shown by default
     * @param shortText The text to set
     */
    public void setShortText(final String shortText) {
    	
        this.shortText = shortText;
    }
}

package com.welrira.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Applies a given Typeface object rather than just a family name.
 */
public final class NaviTypefaceSpan extends TypefaceSpan {
   public final Typeface typeface;

   public NaviTypefaceSpan(String family, Typeface newTypeface) {
      super(family);
      this.typeface = newTypeface;
   }

   @Override
   public void updateDrawState(TextPaint ds) {
      this.applyCustomTypeFace((Paint)ds, this.typeface);
   }

   @Override
   public void updateMeasureState(TextPaint paint) {
      // Measuring and drawing use the same face, so text width matches what is drawn.
      this.applyCustomTypeFace((Paint)paint, this.typeface);
   }

   public final void applyCustomTypeFace(Paint paint, Typeface tf) {
      Typeface current = paint.getTypeface();
      int style;
      if(current != null) {
         style = current.getStyle();
      } else {
         // With no current typeface the style is treated as normal, so nothing is faked.
         style = Typeface.NORMAL;
      }

      int old = style;
      // Styles the old typeface had but the new one lacks are emulated on the paint.
      int fake = old & ~tf.getStyle();
      // Example: old BOLD_ITALIC and new BOLD give fake ITALIC, so only the skew is applied.
      if((fake & Typeface.BOLD) != 0) {
         paint.setFakeBoldText(true);
      }

      if((fake & Typeface.ITALIC) != 0) {
         paint.setTextSkewX(-0.25F);
      }

      paint.setTypeface(tf);
   }
}

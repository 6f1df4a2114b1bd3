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
         style = 0;
      }

      int old = style;
      // Styles the old typeface had but the new one lacks are emulated on the paint.
      int fake = old & ~tf.getStyle();
      // Bit 1 is Typeface.BOLD and bit 2 is ITALIC. Example: old BOLD_ITALIC (3) and new BOLD (1)
      // give fake 2, so only the skew is applied.
      if((fake & 1) != 0) {
         paint.setFakeBoldText(true);
      }

      if((fake & 2) != 0) {
         paint.setTextSkewX(-0.25F);
      }

      paint.setTypeface(tf);
   }
}

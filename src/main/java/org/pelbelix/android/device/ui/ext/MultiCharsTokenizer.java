/*
 * Splits text for a MultiAutoCompleteTextView into tokens separated by any of the given
 * characters, and appends the first character of the array when a completed token is terminated.
 */
package org.pelbelix.android.device.ui.ext;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class MultiCharsTokenizer implements MultiAutoCompleteTextView.Tokenizer {
	private final char[]chars;
	
	public MultiCharsTokenizer(char[]chars){
		this.chars = chars;
	}
	
	private boolean mached(char ch){
		for(int i=0;i<chars.length;++i){
			if(ch == chars[i]) return true;
		}
		return false;
	}

	/**
	 * Scans forward from the cursor. With chars {',', ';'} and text "ab;cd", cursor 0 gives 2, and
	 * when no separator lies ahead the text length is returned.
	 */
	public int findTokenEnd(CharSequence text, int cursor) {
		int i = cursor;
		int len = text.length();

		while (i < len) {
			if (mached(text.charAt(i))) {
				return i;
			} else {
				i++;
			}
		}

		return len;
	}

	public int findTokenStart(CharSequence text, int cursor) {
		int i = cursor;

		// Tests the character before i, so the result is the index just after the nearest
		// separator, or 0.
		while (i > 0 && !mached(text.charAt(i - 1))) {
			i--;
		}

		return i;
	}

	public CharSequence terminateToken(CharSequence text) {
		int i = text.length();

		// chars must hold at least one character, because chars[0] is read here. A token that
		// already ends with that separator is returned unchanged.
		if (i > 0 && text.charAt(i-1) == chars[0]) {
			return text;
		} else {
			if (text instanceof Spanned) {
				// Rebuilds the text as a SpannableString so the original spans survive the
				// appended separator.
				SpannableString sp = new SpannableString(text + "" + chars[0]);
				TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
						Object.class, sp, 0);
				return sp;
			} else {
				return text + "" + chars[0];
			}
		}
	}
}

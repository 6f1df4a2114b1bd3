/*
 * Splits the text of a MultiAutoCompleteTextView into tokens separated by spaces or commas. As a
 * side effect, findTokenStart records whether the cursor lies before every separator.
 */
package app.search.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    public static final char[] SEPARATORS = { ' ', ',' };
    /**
     * True when no separator occurs before the position last passed to findTokenStart;
     * HintsAdapter.matchesQuery reads it.
     */
    public boolean atTokenStart;

    @Override
    public int findTokenStart(CharSequence sequence, int i) {
        char[] chars = SEPARATORS;
        int min = i;

        for (char ch : chars) {
            if (sequence.toString().indexOf(ch) != -1) {
                min = Math.min(min, sequence.toString().indexOf(ch));
            }
        }

        // For "ab cd" the first separator is at 2: i = 5 gives min 2 and false, while i = 2 gives
        // min 2 and true.
        atTokenStart = min == -1 || i <= min;

        int j = i;
        // Walks back to just after the nearest separator, or to 0 if there is none.
        while (j > 0 && !isSeparator(sequence.charAt(j - 1))) {
            j--;
        }

        return j;
    }

    public final boolean isSeparator(char sequence) {
        char[] chars = SEPARATORS;
        for (char ch : chars) {
            if (sequence == ch) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int findTokenEnd(CharSequence sequence, int i) {
        int j = sequence.length();
        while (i < j) {
            if (isSeparator(sequence.charAt(i))) {
                return i;
            } else {
                i++;
            }
        }
        return j;
    }

    @Override
    public CharSequence terminateToken(CharSequence sequence) {
        // Text that already ends in a space is returned as is. Otherwise one space is appended,
        // and for Spanned input the spans are copied onto the new string so its formatting is
        // kept.
        if (sequence.charAt(sequence.length() - 1) == ' ') {
            return sequence;
        } else if (sequence instanceof Spanned) {
            SpannableString spannableString = new SpannableString(sequence + " ");
            TextUtils.copySpansFrom((Spanned) sequence, 0, sequence.length(), Object.class, spannableString, 0);
            return spannableString;
        } else
            return sequence + " ";
    }
}

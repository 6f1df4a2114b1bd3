package app.hints.search.index.lang;

import app.hints.search.index.HintIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * For languages with no splitter of their own: words are separated by white space.
 */
public class DefaultHintSplitter implements HintSplitter {

    @Override
    public Iterable<String> split(String query, HintIndex index) {
        return splitOn(query, null);
    }

    /**
     * The non-empty runs of query between white space and the given separators (none when null).
     */
    public static List<String> splitOn(String query, String separators) {
        List<String> words = new ArrayList<String>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < query.length(); i++) {
            char c = query.charAt(i);
            if (Character.isWhitespace(c) || separators != null && separators.indexOf(c) != -1) {
                if (word.length() > 0) {
                    words.add(word.toString());
                    word.setLength(0);
                }
            } else {
                word.append(c);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        return words;
    }
}

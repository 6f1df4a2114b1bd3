package app.hints.search.index.lang;

import app.hints.search.index.HintIndex;

/**
 * Splits a lower-case query into the words that are completed from the hint dictionary, the way
 * the user's language writes them. LocaleResolver holds one per language code.
 */
public interface HintSplitter {

    Iterable<String> split(String query, HintIndex index);
}

package app.hints.search.index.lang;

import app.hints.search.index.HintIndex;

/**
 * Polish addresses: besides white space, words are cut at the punctuation they are written with,
 * "ul. kościuszki 10/12, bielsko-biała" giving "ul", "kościuszki", "10", "12", "bielsko", "biała".
 */
public class PolishHintSplitter implements HintSplitter {

    public static final String SEPARATORS = ".,;:-/\"'()";

    @Override
    public Iterable<String> split(String query, HintIndex index) {
        return DefaultHintSplitter.splitOn(query, SEPARATORS);
    }
}

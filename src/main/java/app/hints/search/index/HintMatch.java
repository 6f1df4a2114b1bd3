package app.hints.search.index;

import app.hints.Hint;
import app.hints.HintData;

/**
 * A dictionary word that completes a part of the query, with the weight of the word list it
 * came from. It carries no point, so it shows as a plain search row.
 */
public class HintMatch implements Hint, Comparable<HintMatch> {

    public final String word;
    public final int weight;

    public HintMatch(String word, int weight) {
        this.word = word;
        this.weight = weight;
    }

    /**
     * The word held in the first length bytes of buffer.
     */
    public HintMatch(byte[] buffer, int length, int weight) {
        this(HintEncoder.decode(buffer, length), weight);
    }

    @Override
    public HintData toHint() {
        return null;
    }

    @Override
    public String getName() {
        return word;
    }

    /**
     * Heavier word lists first, then shorter words, then alphabetically.
     */
    @Override
    public int compareTo(HintMatch other) {
        if (weight != other.weight) {
            return weight > other.weight ? -1 : 1;
        }
        if (word.length() != other.word.length()) {
            return word.length() - other.word.length();
        }
        return word.compareTo(other.word);
    }

    @Override
    public String toString() {
        return word;
    }
}

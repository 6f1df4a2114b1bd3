package app.hints.search.index;

import app.hints.HintData;
import automaton.tables.CharClassTable;

import java.util.Collections;

/**
 * What the search hints are drawn from: the stored points (hints) and the server's word
 * dictionary (tokenizer, absent when the server sent none), of which at most maxMatches words
 * complete one part of the query.
 */
public class HintIndex {

    public final CharClassTable tokenizer;
    public final int maxMatches;
    public final int[] roots;
    public Iterable<HintData> hints = Collections.<HintData>emptyList();

    public HintIndex(CharClassTable tokenizer, int maxMatches) {
        this.tokenizer = tokenizer;
        this.maxMatches = maxMatches;
        this.roots = tokenizer != null ? tokenizer.roots : new int[0];
    }

    /**
     * True when the text holds nothing to complete (it is empty): the stored hints are then shown
     * as they are and the dictionary is not asked.
     */
    public boolean containsExact(String text) {
        return text.length() == 0;
    }

    public int weightOf(int root) {
        for (int i = 0; i < roots.length; i++) {
            if (roots[i] == root) {
                return tokenizer.weights[i];
            }
        }
        return 0;
    }

    /**
     * The node that key leads to from root, or 0.
     */
    public int find(int root, byte[] key) {
        return tokenizer.find(root, key);
    }

    /**
     * Adds the words below node, depth first, to matches from count on, until matches is full or
     * the words grow longer than buffer. The first length bytes of buffer hold the path to node.
     * Returns the new count.
     */
    public int collect(HintMatch[] matches, int count, int weight, int node, byte[] buffer, int length) {
        if (length >= buffer.length) {
            return count;
        }
        int children = tokenizer.childCount(node);
        for (int i = 0; i < children && count < matches.length; i++) {
            int child = tokenizer.child(node, i);
            buffer[length] = tokenizer.label(node, i);
            if (tokenizer.isTerminal(child)) {
                matches[count++] = new HintMatch(buffer, length + 1, weight);
            }
            if (count < matches.length && !tokenizer.isLeaf(child)) {
                count = collect(matches, count, weight, child, buffer, length + 1);
            }
        }
        return count;
    }

    /**
     * The position among the first count matches of the word key itself, or -1.
     */
    public int indexOfExact(HintMatch[] matches, int count, byte[] key) {
        String word = HintEncoder.decode(key, key.length);
        for (int i = 0; i < count; i++) {
            if (matches[i] != null && matches[i].word.equals(word)) {
                return i;
            }
        }
        return -1;
    }
}

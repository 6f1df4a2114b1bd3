package app.hints.search.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.hints.search.index.lang.PolishHintSplitter;
import automaton.tables.CharClassTable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class HintIndexTest {

    /** Builds the dictionary bytes in the layout CharClassTable reads: one word list per root. */
    static byte[] dictionary(int[] weights, String[]... lists) throws IOException {
        List<Node> roots = new ArrayList<Node>();
        for (String[] words : lists) {
            Node root = new Node();
            for (String word : words) {
                Node node = root;
                for (byte b : HintEncoder.encode(word)) {
                    Node next = node.children.get(b);
                    if (next == null) {
                        node.children.put(b, next = new Node());
                    }
                    node = next;
                }
                node.terminal = true;
            }
            roots.add(root);
        }
        int offset = 4 + 8 * roots.size();
        for (Node root : roots) {
            offset = root.place(offset);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(roots.size());
        for (int i = 0; i < roots.size(); i++) {
            out.writeInt(roots.get(i).offset);
            out.writeInt(weights[i]);
        }
        for (Node root : roots) {
            root.write(out);
        }
        return bytes.toByteArray();
    }

    static class Node {
        boolean terminal;
        final TreeMap<Byte, Node> children = new TreeMap<Byte, Node>();
        int offset;

        int place(int at) {
            offset = at;
            at += 2 + 5 * children.size();
            for (Node child : children.values()) {
                at = child.place(at);
            }
            return at;
        }

        void write(DataOutputStream out) throws IOException {
            out.writeByte(terminal ? CharClassTable.TERMINAL : 0);
            out.writeByte(children.size());
            for (Map.Entry<Byte, Node> child : children.entrySet()) {
                out.writeByte(child.getKey());
                out.writeInt(child.getValue().offset);
            }
            for (Node child : children.values()) {
                child.write(out);
            }
        }
    }

    /**
     * What BaseSearchAdapter's filter does with one part of the query: every root, last first,
     * the key itself when it is a word, then the words below it.
     */
    static List<HintMatch> complete(HintIndex index, String part) {
        HintMatch[] matches = new HintMatch[index.maxMatches];
        byte[] key = HintEncoder.encode(part);
        byte[] buffer = new byte[key.length + 20];
        int count = 0;
        for (int pos = index.roots.length - 1; pos >= 0 && count < matches.length; pos--) {
            int root = index.roots[pos];
            int node = index.find(root, key);
            if (node != 0) {
                if (index.tokenizer.isTerminal(node)) {
                    matches[count++] = new HintMatch(key, key.length, index.weightOf(root));
                }
                if (count < matches.length && !index.tokenizer.isLeaf(node)) {
                    System.arraycopy(key, 0, buffer, 0, key.length);
                    count = index.collect(matches, count, index.weightOf(root), node, buffer, key.length);
                }
            }
        }
        return new ArrayList<HintMatch>(Arrays.asList(matches).subList(0, count));
    }

    static List<String> words(List<HintMatch> matches) {
        List<String> words = new ArrayList<String>();
        for (HintMatch match : matches) {
            words.add(match.getName());
        }
        return words;
    }

    @Test
    public void polishAddressPartsAreCompletedFromTheDictionary() throws IOException {
        byte[] data = dictionary(new int[] {1, 5},
                new String[] {"marszałkowska", "marsa", "mokotowska", "wał miedzeszyński"},
                new String[] {"warszawa", "wałbrzych"});
        HintIndex index = new HintIndex(new CharClassTable(data), 20);

        List<String> parts = new ArrayList<String>();
        for (String part : new PolishHintSplitter().split("ul. mars/12, wa", index)) {
            parts.add(part);
        }
        assertEquals(Arrays.asList("ul", "mars", "12", "wa"), parts);

        assertTrue(complete(index, "ul").isEmpty());
        assertEquals(Arrays.asList("marsa", "marszałkowska"), words(complete(index, "mars")));

        // Both word lists hold words starting "wa": the heavier list sorts first, shorter words
        // first within it. A key that is itself a word is found among the matches.
        List<HintMatch> wa = complete(index, "wa");
        Collections.sort(wa);
        assertEquals(Arrays.asList("warszawa", "wałbrzych", "wał miedzeszyński"), words(wa));
        List<HintMatch> marsa = complete(index, "marsa");
        HintMatch[] found = marsa.toArray(new HintMatch[0]);
        assertEquals(0, index.indexOfExact(found, found.length, HintEncoder.encode("marsa")));
        assertEquals(-1, index.indexOfExact(found, found.length, HintEncoder.encode("mars")));
    }

    @Test
    public void collectingStopsWhenTheMatchesAreFull() throws IOException {
        HintIndex index = new HintIndex(new CharClassTable(dictionary(new int[] {1},
                new String[] {"aa", "ab", "ac", "ad"})), 2);
        assertEquals(Arrays.asList("aa", "ab"), words(complete(index, "a")));
    }
}

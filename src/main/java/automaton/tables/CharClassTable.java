package automaton.tables;

/**
 * Reads the hint dictionary that the server sends as bytes (the "hints" of the dictionary
 * bundle): a byte trie with several roots, each root one word list with its own weight. The
 * bytes are read in place, nothing is copied out.
 *
 * Layout, big-endian:
 * <pre>
 *   int rootCount
 *   rootCount times: int node, int weight
 *   nodes, each at its offset:
 *     byte flags              bit 0 set when a word ends at this node
 *     unsigned byte count     number of children
 *     count times: byte label, int child node
 * </pre>
 * A node is its offset in the array, so no node is 0 and 0 stands for "no node".
 */
public class CharClassTable {

    public static final int TERMINAL = 1;

    public final byte[] data;
    public final int[] roots;
    public final int[] weights;

    public CharClassTable(byte[] data) {
        this.data = data;
        int count = readInt(0);
        roots = new int[count];
        weights = new int[count];
        for (int i = 0; i < count; i++) {
            roots[i] = readInt(4 + i * 8);
            weights[i] = readInt(8 + i * 8);
        }
    }

    public final int readInt(int offset) {
        return (data[offset] & 0xff) << 24 | (data[offset + 1] & 0xff) << 16
                | (data[offset + 2] & 0xff) << 8 | (data[offset + 3] & 0xff);
    }

    public boolean isTerminal(int node) {
        return (data[node] & TERMINAL) != 0;
    }

    public boolean isLeaf(int node) {
        return childCount(node) == 0;
    }

    public int childCount(int node) {
        return data[node + 1] & 0xff;
    }

    public byte label(int node, int i) {
        return data[node + 2 + i * 5];
    }

    public int child(int node, int i) {
        return readInt(node + 3 + i * 5);
    }

    /**
     * The child of node along the edge labelled b, or 0.
     */
    public int next(int node, byte b) {
        int count = childCount(node);
        for (int i = 0; i < count; i++) {
            if (label(node, i) == b) {
                return child(node, i);
            }
        }
        return 0;
    }

    /**
     * The node reached from node along the bytes of key, or 0 when the trie has no such path.
     */
    public int find(int node, byte[] key) {
        for (int i = 0; i < key.length && node != 0; i++) {
            node = next(node, key[i]);
        }
        return node;
    }
}

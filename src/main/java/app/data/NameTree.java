/*
 * Builds a tree of named nodes from three parallel arrays of names, ids and parent ids, where -1
 * marks a root, and groups the nodes by depth so callers can address any node by level and offset.
 * The constructor links parents in repeated passes, so the arrays need not list parents before
 * children, and then fills levels in array order. Only the three arrays are written to JSON; nodes
 * and levels are rebuilt whenever a tree is constructed.
 */
package app.data;

import app.collections.IntList;
import app.json.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class NameTree implements JsonObject.Convertible {

    /**
     * Has no nodes; levels is empty, so getRootIds returns an empty array.
     */
    public static final NameTree EMPTY = new NameTree(new String[0], new int[0], new int[0]);

    public final String[] names;
    public final int[] ids;
    public final int[] parents;
    /**
     * nodes[i] is the node built from ids[i], names[i] and parents[i].
     */
    public final transient Node[] nodes;
    /**
     * levels[d] lists the distinct nodes at depth d, with 0 for roots, in the order they first
     * appear in the arrays.
     */
    public final transient Node[][] levels;

    public NameTree(String[] names, int[] ids, int[] parents) {
        Map<Integer, Node> lookup = new HashMap<>();
        this.names = names;
        this.ids = ids;
        this.parents = parents;
        // Extra names or parents beyond ids.length are allowed and ignored.
        if (parents.length < ids.length) throw new IllegalArgumentException();
        if (names.length < ids.length) throw new IllegalArgumentException();
        nodes = new Node[ids.length];
        // Repeat until every node's parent has been created; fail if a pass makes no progress.
        boolean missed;
        do {
            missed = false;
            boolean added = false;
            for (int i = 0; i < ids.length; ++i) {
                if (nodes[i] != null) continue;
                Node n = null;
                if (parents[i] == -1) {
                    n = new Node(ids[i], names[i]);
                } else {
                    // lookup maps an id to its node. If two entries share an id, the later one
                    // replaces the earlier in lookup, and children placed after that attach to it.
                    Node parent = lookup.get(parents[i]);
                    if (parent != null) {
                        n = new Node(ids[i], names[i], parent);
                    } else {
                        missed = true;
                    }
                }
                if (n != null) {
                    int code = n.code;
                    nodes[i] = n;
                    lookup.put(code, n);
                    added = true;
                }
            }
            // A pass that places nothing while some parent is still missing means a parent id
            // never appears or the ids form a cycle. Example: ids [2,1] with parents [1,-1] takes
            // two passes: 2 is missed and 1 is placed, then 2 is placed.
            if (missed && !added) throw new IllegalStateException();
        } while (missed);

        Node[][] cells = new Node[0][];
        for (int i = 0; i < nodes.length; ++i) {
            Node n = nodes[i];
            // Depth counts parent links: a root is 0 and its child is 1.
            int depth = -1;
            Node ancestor = n;
            while (ancestor != null) {
                depth++;
                ancestor = ancestor.parent;
            }
            // Grows the outer array as deeper nodes appear. By the end every level up to the
            // deepest holds a node, since each ancestor is itself in nodes.
            if (cells.length <= depth) {
                Node[][] ng = new Node[depth + 1][];
                System.arraycopy(cells, 0, ng, 0, cells.length);
                cells = ng;
            }
            Node[] group = cells[depth];
            if (group != null) {
                boolean contains = false;
                // Skips a node equal to one already at this depth, so entries with the same id,
                // name and parent appear once.
                for (Node aGroup : group) {
                    if (aGroup.equals(n)) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    Node[] ng = new Node[group.length + 1];
                    System.arraycopy(group, 0, ng, 0, group.length);
                    ng[group.length] = n;
                    cells[depth] = ng;
                }
            } else {
                cells[depth] = new Node[]{n};
            }
        }
        this.levels = cells;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.put2("names", names);
        o.put2("ids", ids);
        o.put2("parents", parents);
        return o;
    }

    /**
     * Returns offsets into levels[0], not values from ids; with three roots it returns [0,1,2].
     */
    public int[] getRootIds() {
        if (levels.length == 0) {
            return new int[0];
        }
        int[] a = new int[levels[0].length];
        for (int i = 0; i < a.length; ++i) {
            a[i] = i;
        }
        return a;
    }

    /**
     * id is an offset into levels[level], as getRootIds returns. The result holds offsets into
     * levels[level + 1] of the nodes whose parent equals that node. The deepest level has no
     * children and yields an empty array.
     */
    public int[] getChildIds(int level, int id) {
        if (levels.length <= level) throw new ArrayIndexOutOfBoundsException();
        if (level + 1 == levels.length) {
            return new int[0];
        }
        Node n = levels[level][id];
        Node[] cs = levels[level + 1];
        IntList ch = new IntList(4);
        for (int i = 0; i < cs.length; i++) {
            if (n.equals(cs[i].parent)) ch.add(i);
        }
        return ch.toArray();
    }

    public Node getNodeAt(int level, int offset) {
        return levels[level][offset];
    }

    /**
     * Searches the constructor arrays, so id here is a real id rather than an offset; the first
     * index holding it wins.
     */
    public Node findById(int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) return nodes[i];
        }
        return null;
    }
}

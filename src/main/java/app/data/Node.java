/*
 * An immutable tree node with a numeric code, a name and an optional parent, compared by value
 * including the whole ancestor chain.
 */
package app.data;

public class Node {

    public final int code;
    public final String name;
    public final Node parent;

    public Node(int id, String name) {
        this.code = id;
        this.name = name;
        this.parent = null;
    }

    public Node(int id, String name, Node parent) {
        this.code = id;
        this.name = name;
        this.parent = parent;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Node) {
            Node other = (Node) o;
            return (this.code == other.code && this.name.equals(other.name)
                    && (this.parent == other.parent
                    || (this.parent != null && this.parent.equals(other.parent))));
        }
        // Any argument that is not a Node falls back to identity comparison, which is false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Adds the parent's hash recursively to match equals, which also compares parents. name
        // must be non-null, since both methods call methods on it.
        return code + name.hashCode() + (parent != null ? parent.hashCode() : 0);
    }
}

/*
 * Empty interface with no members; it provides only a type.
 */
package g.a.b.b.interfaces.v1;

public interface Tag {
}

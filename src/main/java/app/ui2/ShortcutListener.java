/*
 * Interface with no members; ShortcutState holds a field of this type.
 */
package app.ui2;

public interface ShortcutListener {
}

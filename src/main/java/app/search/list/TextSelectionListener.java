/*
 * Receives a selected text string through one callback.
 */
package app.search.list;

public interface TextSelectionListener {
    void onTextSelected(String text);
}

/*
 * Callback interface whose three methods each receive one list item of type T.
 */
package app.ui.list;

public interface ListListener<T> {

    void onItemSelected(T node);

    void onItemClick2(T node);

    void onItemLongClick2(T node);

}

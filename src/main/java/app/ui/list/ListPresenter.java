/*
 * Interface for an object that holds a list of T items and reports their events to a ListListener.
 */
package app.ui.list;

import java.util.List;

public interface ListPresenter<T> {

    void setListener(ListListener<T> listener);

    void clear();

    void setItems(List<? extends T> tree);

    void reload();

    void add(T object);

}

/*
 * Receives a whole list of Renderable items through one addAll call.
 */
package app.ui.balloon.contract;

import java.util.List;

public interface ItemCollector {

    void addAll(List<Renderable> items);
}

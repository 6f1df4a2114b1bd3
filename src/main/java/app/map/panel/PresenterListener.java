/*
 * Receives each presenter whose state changed, called from BasePresenter's posted runnable.
 */
package app.map.panel;

public interface PresenterListener {

    void onPresenterUpdated(BasePresenter<?> presenter);
}

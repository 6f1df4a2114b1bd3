/*
 * Callbacks for attaching to and detaching from an Activity of type T.
 */
package app.util;

import android.app.Activity;

public interface Timeout<T extends Activity> {
    void onAttach(T t);

    void onDetach();
}

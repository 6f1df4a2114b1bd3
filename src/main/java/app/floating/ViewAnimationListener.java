/*
 * Declares animating a view and reporting a Boolean outcome to a callback.
 */
package app.floating;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ViewAnimationListener {
    void animate(View view, Function1<? super Boolean, Unit> callback);
}

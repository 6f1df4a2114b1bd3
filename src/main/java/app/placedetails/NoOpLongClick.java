/*
 * Provides one shared long-click handler that ignores its text view and returns false, so the long
 * click is reported as not handled.
 */
package app.placedetails;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLongClick extends Lambda implements Function1 {
    public static final NoOpLongClick INSTANCE = new NoOpLongClick();

    public NoOpLongClick() {
        super(1);
    }

    @Override
    public Object invoke(Object textView) {
        // A null view fails the parameter check, which throws before any result is returned.
        if (((TextView) textView) != null) {
            return false;
        }
        Intrinsics.checkParameterIsNotNull(textView, "<anonymous parameter 0>");
        throw null;
    }
}

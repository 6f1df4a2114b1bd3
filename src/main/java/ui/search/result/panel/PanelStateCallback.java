/*
 * Kotlin function object that copies an ObservableBoolean's current value into a
 * SearchResultPanelViewModel. The id chooses which of two view model flags it writes.
 */
package ui.search.result.panel;

import android.databinding.ObservableBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PanelStateCallback extends Lambda implements Function1 {
    // 0: mirrors the base panel expanded state, 1: mirrors search results accessibility
    public final int id;
    /**
     * Must be a SearchResultPanelViewModel; invoke casts it and fails with ClassCastException
     * otherwise.
     */
    public final Object target;

    @Override
    public final Object invoke(Object value) {
        ObservableBoolean state;
        Unit result;
        switch (id) {
            case 0:
                state = (ObservableBoolean) value;
                ((SearchResultPanelViewModel) this.target).expandedData.set(Boolean.valueOf(state.get()));
                result = Unit.INSTANCE;
                return result;
            case 1:
                state = (ObservableBoolean) value;
                ((SearchResultPanelViewModel) this.target).getSearchResultsAccessible().set(state.get());
                result = Unit.INSTANCE;
                return result;
            default:
                // Any id other than 0 or 1 ends here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }

    public PanelStateCallback(int id, Object target) {
        // super(1) sets the Kotlin Lambda arity to one argument, matching Function1.
        super(1);
        this.id = id;
        this.target = target;
    }
}

/*
 * Holds a context, locale resolver and drawable factory, and builds a new HintsAdapter2 from them
 * on each createAdapter call.
 */
package app.search.adapter;

import android.content.Context;

import app.core.service.LocaleResolver;
import app.graphics.DrawableFactory;

public class SearchAdapterFactory implements HintsMarker {
    public final Context context;
    public final LocaleResolver settings;
    public final DrawableFactory helper;

    public SearchAdapterFactory(Context context, LocaleResolver settings, DrawableFactory helper) {
        this.context = context;
        this.settings = settings;
        this.helper = helper;
    }

    public BaseSearchAdapter createAdapter() {
        return new HintsAdapter2(context, settings, helper);
    }
}

/*
 * Example hint that also keeps the ServiceFacade query it was created for, alongside the scale and
 * rotation state inherited from ExampleSearchHint.
 */
package app.util;

import android.content.Context;

import app.core.service.ServiceFacade;

public class QueryExampleHint extends ExampleSearchHint {

    public final ServiceFacade query;

    public QueryExampleHint(Context context, ServiceFacade query) {
        super(context);
        this.query = query;
    }
}

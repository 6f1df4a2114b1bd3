/*
 * Mutable builder for QueryParams: callers set the fields directly, and build creates a new
 * QueryParams from their current values. The copying constructor reads text, filter, request and
 * routeToken from an existing QueryParams, so copying, changing a field and building yields an
 * edited copy. The phrase starts out empty and the other fields start out null.
 */
package app.search;

import com.welrira.utils.freesearch.QueryParams;

import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.search.model.Suggestion;

public class QueryParamsBuilder {

    public String searchPhrase = "";

    public Suggestion shortcut;

    public FavoriteLocation reference;

    public HashWrapper options;

    public QueryParamsBuilder() {
    }

    public QueryParams build() {
        return new QueryParams(this.searchPhrase, this.shortcut, this.reference, this.options);
    }

    @Override
    public String toString() {
        // options is left out of this text.
        return "QueryParamsBuilder: searchPhrase = " + this.searchPhrase + "; shortcut = " + this.shortcut + "; reference = " + this.reference;
    }

    public QueryParamsBuilder(QueryParams params) {
        this.searchPhrase = params.text;
        this.shortcut = params.filter;
        this.reference = params.request;
        this.options = params.routeToken;
    }
}

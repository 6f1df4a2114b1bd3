package app.helper;

import android.content.res.Resources;

import com.welrira.WelriRa.R;
import com.welrira.utils.freesearch.QueryParams;

/**
 * Texts that the free search screens show about a query: the progress message while it runs and
 * the message when it found nothing.
 */
public final class SearchMessages {

    private SearchMessages() {
    }

    /**
     * The progress message for the query; a query limited to a category gets the category suffix.
     */
    public static String buildSearchMessage(Resources resources, QueryParams params) {
        StringBuilder message = new StringBuilder(resources.getString(R.string.search_progress_information_with_query, params.text));
        if (params.filter != null) {
            message.append(resources.getString(R.string.search_progress_information_with_query_category_suffix, params.filter.label));
        }
        return message.toString();
    }

    /**
     * The message for a query without results, naming the query in quotes.
     */
    public static String resolveText(Resources resources, QueryParams params) {
        return resources.getString(R.string.empty_search_results) + " '" + params.text + '\'';
    }
}

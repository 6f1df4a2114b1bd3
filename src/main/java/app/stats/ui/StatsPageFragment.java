/*
 * Specializes the nested pager for statistics: each child page is a StatsTimestampFragment whose
 * list shows one StatsPageItem and whose header shows that item's timestamp.
 */
package app.stats.ui;

import android.os.Bundle;

import com.welrira.utils.DataChunkParcelable;

import app.model2.IdentifierList;
import app.util.FormatUtils;

public class StatsPageFragment extends StatsPagerFragment<StatsPageItem, StatsTimestampFragment> {

    public StatsPageFragment() {
        super(StatsTimestampFragment.class);
    }

    @Override
    public StatsTimestampFragment createPage(int index) {
        StatsTimestampFragment result = new StatsTimestampFragment();
        Bundle arguments = new Bundle();
        // applyPage reads this index back to pick the matching item from the list.
        arguments.putInt("param.page_index", index);
        result.setArguments(arguments);
        return result;
    }

    @Override
    public void bindPage(StatsTimestampFragment fragment, StatsPageItem item) {
        fragment.timestamp = item.timestamp;
        // A page that is not resumed sets its header in its own onResume, so only resumed pages
        // are updated here.
        if (fragment.isResumed()) {
            fragment.updateTimestamp();
        }
    }

    public static StatsPageFragment newInstance(IdentifierList pages, String additionalArgument) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable("param.pages", DataChunkParcelable.wrap(pages));
        // Blank text is left out, and onCreate then hides the extra text line.
        if (FormatUtils.isNotBlank(additionalArgument)) {
            arguments.putString("additional.argument.extra", additionalArgument);
        }
        StatsPageFragment fragment = new StatsPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

}

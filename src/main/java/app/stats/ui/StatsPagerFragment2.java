/*
 * Pager whose pages are RankingFragment instances: newInstance stores the page identifiers in the
 * arguments, createPage builds each page with its index, and bindPage hands each page its limit
 * item.
 */
package app.stats.ui;

import android.os.Bundle;

import com.welrira.utils.DataChunkParcelable;

import app.model2.IdentifierList;
import app.tripplanner.SelectableListFragment;

public class StatsPagerFragment2 extends StatsPagerFragment {
	public StatsPagerFragment2() {
		super(RankingFragment.class);
	}

	@Override
	public void bindPage(SelectableListFragment page, ListAdapterItem item) {
		// Both casts assume the page came from createPage and the item is a BeyondLimitAdapter.
		RankingFragment ranking = (RankingFragment) page;
		ranking.limit = ((BeyondLimitAdapter) item).limit;
		// A page not yet resumed picks up the limit in its own onResume, so refreshing here is
		// needed only for live pages.
		if (ranking.isResumed()) {
			ranking.refreshLimitView();
		}
	}

	@Override
	public SelectableListFragment createPage(int position) {
		RankingFragment rankingFragment = new RankingFragment();
		Bundle args = new Bundle();
		args.putInt("param.page_index", position);
		rankingFragment.setArguments(args);
		return rankingFragment;
	}

	/**
	 * factory method to ensure proper fragment use
	 *
	 * @param page identifiers
	 * @return initialized, parametrized fragment
	 */
	public static StatsPagerFragment2 newInstance(IdentifierList page) {
		Bundle args = new Bundle();
		args.putParcelable("param.pages", DataChunkParcelable.wrap(page));
		StatsPagerFragment2 fragment = new StatsPagerFragment2();
		fragment.setArguments(args);
		return fragment;
	}
}

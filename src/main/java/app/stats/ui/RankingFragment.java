/*
 * List page that shows an extra limit row from a MenuItem2 set by the pager, or hides that row
 * when none is set. The row is refreshed in onResume and by the pager when the page is already
 * resumed.
 */
package app.stats.ui;

import android.view.View;

import com.welrira.WelriRa.R;

import app.tripplanner.SelectableListFragment;
import app.ui3.ListItemAdapter;
import g.a.b.t.menu.MenuItem2;

public class RankingFragment extends SelectableListFragment {
	public MenuItem2 limit;

	/**
	 * Needs the fragment's view to exist, since getView() is dereferenced directly.
	 */
	public final void refreshLimitView() {
		View view = getView().findViewById(R.id.user_beyond_limit);
		if (limit != null) {
			view.setVisibility(View.VISIBLE);
			ListItemAdapter.bindItemAuto(view, limit);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshLimitView();
	}

	@Override
	public int getListLayoutId() {
		return R.layout.ranking_listview;
	}
}

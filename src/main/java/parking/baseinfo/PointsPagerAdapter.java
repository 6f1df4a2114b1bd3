/*
 * Feeds point list items to a ViewPager as PointDetailsFragment pages and tracks which pages are
 * live. The parent adapter creates pages through getItem. instantiateItem records each fragment by
 * position and destroyItem forgets it, so getPageAt returns a page only while it exists and has a
 * view. The adapter keeps the caller's list rather than a copy, and getCount reads its current
 * size.
 */
package parking.baseinfo;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.welrira.ui.utils.PointListItem;

import app.map.di.SearchSourceType;

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PointsPagerAdapter extends FragmentStatePagerAdapter {

    public final List<PointListItem> items;

    public boolean pendingRefresh;

    public final SparseArray<BaseInfoFragment> pages;

    public final SearchSourceType pageFactory;

    public final int pageWidth;

    public final int flags;

    public PointsPagerAdapter(FragmentManager manager, List<PointListItem> pointList, SearchSourceType pageFactory, int pageWidth, int flags) {
        super(manager);
        this.items = pointList;
        this.pages = new SparseArray<>();
        this.pageFactory = pageFactory;
        this.pageWidth = pageWidth;
        this.flags = flags;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * One details page per point; pageWidth and flags are the host's favourites button text and
     * new favourite name.
     */
    @Override
    public Fragment getItem(int position) {
        return PointDetailsFragment.newInstance(pageFactory, items.get(position).point, position, null, pageWidth, flags);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent may hand back a restored fragment instead of calling getItem; either way it
        // is recorded, and the cast requires every page to be a BaseInfoFragment.
        Object pageView = super.instantiateItem(container, position);
        pages.put(position, (BaseInfoFragment) pageView);

        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null when no page is tracked for the position or its view is not yet created or
     * already destroyed.
     */
    public BaseInfoFragment getPageAt(int position) {
        BaseInfoFragment page = pages.get(position);
        return page == null || page.getView() == null ? null : page;
    }
}

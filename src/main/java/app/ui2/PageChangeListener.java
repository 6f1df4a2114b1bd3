/*
 * Maps pager page selection to route settings. Page 0 applies the pager's settings, page 1 applies
 * their negation, and other pages change nothing. When pendingSelect is set, one selection is
 * skipped, and the flag is cleared after every selection either way. The controller must be a
 * RouteSettingsPager, since onPageSelected casts it.
 */
package app.ui2;

import android.support.v4.view.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final PagerController controller;

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public PageChangeListener(PagerController pagerController) {
        this.controller = pagerController;
    }

    @Override
    public void onPageSelected(int i) {
        RouteSettingsPager pager = (RouteSettingsPager) this.controller;
        if (!pager.pendingSelect) {
            if (i != 0) {
                if (i == 1) {
                    pager.settings.setRouteSettings(pager.getNegatedSettings());
                }
            } else {
                pager.settings.setRouteSettings(pager.getSettings());
            }
        }
        // Clearing the flag here means that at most one selection is skipped for each time it is
        // set.
        pager.pendingSelect = false;
    }
}

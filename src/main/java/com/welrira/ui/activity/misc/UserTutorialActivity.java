/*
 * Shows a sequence of tutorial pages in a ViewPager, built from the layout ids passed to start,
 * with a row of indicator images when there is more than one page. The close button and Back both
 * move forward instead of leaving: each press advances past the farthest page reached, and
 * pressing past the last page finishes with RESULT_OK. The farthest page index survives recreation
 * through the saved state.
 */
package com.welrira.ui.activity.misc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.listing.BaseActivity;
import app.listing.KeyboardHelper;
import app.ui3.TutorialPagerAdapter;

public class UserTutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ViewPager pager;
    public ViewGroup checkboxesContainer;
    /**
     * Highest page index reached by swiping or advancing; within the activity's lifetime it only
     * grows.
     */
    public int farthestPageIndex;

    public static void start(Context context, int[] layoutIds) {
        context.startActivity(new Intent(context, UserTutorialActivity.class)
                .putExtra(EXTRA_LAYOUT_IDS, layoutIds));
    }

    @Override public void onServiceBound(boolean wasCreated, ContextService service) {
        super.onServiceBound(wasCreated, service);

        new KeyboardHelper(this).apply();
    }

    public final void advancePage() {
        // Increments before comparing. With three pages and index 2 it becomes 3, which equals the
        // count, so the tutorial ends. At index 1 it becomes 2 and the pager moves there, unless
        // the user already sits further on.
        if (++farthestPageIndex >= pager.getAdapter().getCount()) {
            setResult(RESULT_OK);
            finish();
        } else {
            pager.setCurrentItem(Math.max(pager.getCurrentItem(), farthestPageIndex));
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tutorials);

        pager = (ViewPager)findViewById(R.id.tutorial_pager_view);
        checkboxesContainer = (ViewGroup)findViewById(R.id.tutorial_cheboxes_container);

        pager.setOnPageChangeListener(this);

        if (savedInstanceState != null) {
            farthestPageIndex = savedInstanceState.getInt(STATE_FARTHEST_PAGE_INDEX, 0);
        }

        // Read without a null check, so start must supply the layout id array.
        int[] layoutIds = getIntent().getIntArrayExtra(EXTRA_LAYOUT_IDS);

        pager.setAdapter(new TutorialPagerAdapter(pager.getContext(), checkboxesContainer,
                new View.OnClickListener() {
            @Override public void onClick(View v) {}
        }, layoutIds));

        if (layoutIds.length > 1) {
            checkboxesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(STATE_FARTHEST_PAGE_INDEX, farthestPageIndex);
    }

    public void onCloseClicked(View view) {
        advancePage();
    }

    @Override public void onBackPressed() {
        advancePage();
    }

    private static final String EXTRA_LAYOUT_IDS = "param.layout_ids";
    private static final String STATE_FARTHEST_PAGE_INDEX = "state.farthest_page_index";

    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {}

    @Override public void onPageSelected(int position) {
        // Swiping back never lowers the farthest index, so Back advances from the farthest page,
        // not from the one shown.
        farthestPageIndex = Math.max(farthestPageIndex, position);

        int count = checkboxesContainer.getChildCount();
        for (int i = 0; i < count; ++i) {
            // Each child of the container is cast to ImageView, and only the child at the selected
            // position shows the checked image.
            ImageView checkbox = (ImageView)checkboxesContainer.getChildAt(i);
            checkbox.setImageResource(i == position ? R.drawable.switcher_checked :
                    R.drawable.switcher_unchecked);
        }
    }
}

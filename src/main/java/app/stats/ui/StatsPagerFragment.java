/*
 * Hosts a second-level pager inside one stats tab, with one child page per identifier in the
 * pagesData argument and a radio tab row kept in step with the pager. The parent pushes the list
 * of items through setItems, and applyPage gives each child page the item at its stored index
 * while keeping the user's scroll position. listPositions carries each page's first visible row
 * across recreation. Subclasses supply createPage, which must store "param.page_index", and
 * bindPage for extra per-item binding.
 */
package app.stats.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.NaviRadioGroup;

import app.model2.Identifier;
import app.model2.IdentifierList;
import app.tripplanner.SelectableListFragment;
import app.util.FormatUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class StatsPagerFragment<T extends ListAdapterItem, F extends SelectableListFragment> extends Fragment {

    public final Class<F> pageClass;

    /**
     * Indexed like pagesData. It stays null until the parent calls setItems, and pages created
     * before then stay unbound.
     */
    public List<T> items;
    public IdentifierList pagesData;
    /**
     * Holds one entry per page; -1 means no position is waiting to be restored.
     */
    public int[] listPositions;
    public String additionalArgument;

    public StatsPagerFragment(Class<F> pageClass) {
        if (pageClass == null) {
            throw new NullPointerException();
        }
        this.pageClass = pageClass;
    }

    public abstract F createPage(int index);

    public abstract void bindPage(F fragment, T item);

    public final void applyPage(F page) {
        // Every page built by createPage must carry this index, or it reads as 0.
        final int page_index = page.getArguments().getInt("param.page_index");
        // Reading the field once keeps the lookup on one list even if setItems swaps it.
        final List<T> visibleItems = items; //Snapshot
        final T item = (visibleItems != null) ? visibleItems.get(page_index) : null;
        if (item != null) {
            final ListAdapter adapter = item.adapter;
            // A page that already shows this adapter is skipped, so repeated refreshes keep the
            // scroll position and skip rebinding.
            if (page.getListAdapter() != adapter) {
                // -1 marks that no saved position is pending
                final int savedPosition = listPositions[page_index];
                // A saved position is used only once; later adapter changes fall back to the live
                // or default position.
                listPositions[page_index] = -1;

                int position = savedPosition;
                if (position == -1) {
                    // Prefers the row the user is looking at when the page already shows an
                    // earlier adapter and is resumed; otherwise it uses the item's default
                    // position.
                    if (page.getListAdapter() != null && page.isResumed()) {
                        page.getListView();
                        position = page.getListView().getFirstVisiblePosition();
                    } else {
                        position = item.position;
                    }
                }

                page.setListAdapter(adapter);

                // Clamps to the last row: a saved position of 12 with a 5-row adapter selects row
                // 4.
                page.setPendingSelection(Math.min(position, adapter.getCount() - 1));

                bindPage(page, item);
            }
        }
    }

    public final void refreshVisiblePages() {
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (pageClass.isInstance(fragment)) {
                    applyPage(pageClass.cast(fragment));
                }
            }
        }
    }

    /**
     * Pages are updated right away only when this fragment is resumed; otherwise onResume applies
     * the stored list.
     */
    public final void setItems(List<T> items) {
        this.items = items;

        if (isResumed()) {
            refreshVisiblePages();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pagesData = IdentifierList.parse(DataChunkParcelable.fromBundle(getArguments(), "param.pages"));
        // Blank extra text is stored as null, which hides the text line in onCreateView.
        final String additional = getArguments().getString("additional.argument.extra");
        additionalArgument = (FormatUtils.isNotBlank(additional) ? additional : null);
        listPositions = new int[pagesData.items.length];
        Arrays.fill(listPositions, -1);

        if (savedInstanceState != null) {
            // Replaces the array of -1 values with the positions saved in onSaveInstanceState, so
            // restored pages scroll back.
            listPositions = savedInstanceState.getIntArray("state.list_positions");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stats_ranking_layout, container, false);
        final NaviRadioGroup tabs = (NaviRadioGroup)view.findViewById(R.id.ranking_type);
        final ViewPager pager = (ViewPager)view.findViewById(R.id.pager);
        final TextView additional = (TextView) view.findViewById(R.id.additionlString);
        pager.setAdapter(new android.support.v4.app.FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pagesData.items.length;
            }

            @Override
            public Fragment getItem(int position) {
                final F fragment = createPage(position);
                // New pages are bound at once if items are already set.
                applyPage(fragment);
                return fragment;
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int position) {
                // Keeps the tab row in step when the user swipes.
                tabs.setCheckedIndex(position);
            }
        });

        tabs.removeAllViews();
        View.OnClickListener selectListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabs.setCheckedIndex(v.getId());
            }
        };
        final Iterator<Identifier> iterator = pagesData.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            LinearLayout child = tabs.addRadioButton(iterator.next().name);
            // Each tab's view id is its page index, so the click listener and onCheckedChanged can
            // pass it straight to the pager.
            child.setId(index);
            child.setOnClickListener(selectListener);
            index++;
        }
        tabs.applyPadding();
        tabs.setCheckedIndex(0);

        tabs.setOnCheckedChangeListener(new NaviRadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(NaviRadioGroup group, int checkedId) {
                // Scrolls the pager to the tab's index with animation.
                pager.setCurrentItem(checkedId, true);
            }
        });

        // A single page gets no tab row.
        if(pagesData.items.length == 1) {
            tabs.setVisibility(View.GONE);
        }
        if (additionalArgument != null){
            additional.setText(additionalArgument);
        }else{
            additional.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshVisiblePages();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (pageClass.isInstance(fragment)) {
                    final F page = pageClass.cast(fragment);
                    // Only pages with a view have a list to read; the others keep their earlier
                    // entries.
                    if (page.getView() != null) {
                        final int pageIndex = page.getArguments().getInt("param.page_index");
                        page.getListView();
                        listPositions[pageIndex] = page.getListView().getFirstVisiblePosition();
                    }
                }
            }
        }

        outState.putIntArray("state.list_positions", listPositions);
    }
}

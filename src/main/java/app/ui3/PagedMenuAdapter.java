/*
 * Base pager adapter that lays menu items out in a grid of pages and keeps one page indicator per
 * shown page. A subclass calls populatePages with its item count, which builds every page up front
 * and asks bindItemView to fill each element. The pager then adds and removes these prebuilt
 * pages, while instantiateItem grows the indicator row on demand.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrira.WelriRa.R;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.view.PagerAdapter;

public abstract class PagedMenuAdapter extends PagerAdapter {
    public final Context context;
    public final int rowsPerPage;
    public final int rowLayoutId;
    public final int elementLayoutId;
    public final int itemsPerPage;
    public final int itemsPerLine;
    public final List<View> pages;
    public final View.OnClickListener clickListener;
    public final ViewGroup indicatorContainer;

    public abstract View bindItemView(int itemIndex, View view);

    public PagedMenuAdapter(Context context, ViewGroup indicatorContainer, View.OnClickListener clickListener, int itemsPerPage, int itemsPerLine, int rowLayoutId, int elementLayoutId) {
        this.clickListener = clickListener;
        this.indicatorContainer = indicatorContainer;
        this.pages = new ArrayList<>();
        this.context = context;
        this.itemsPerPage = itemsPerPage;
        this.itemsPerLine = itemsPerLine;
        // Integer division: 8 items per page at 4 per line gives 2 rows.
        this.rowsPerPage = this.itemsPerPage / this.itemsPerLine;
        this.rowLayoutId = rowLayoutId;
        this.elementLayoutId = elementLayoutId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Indicators are added to indicatorContainer once per position, in order, up to the
        // instantiated page. Only position 0 gets the checked image.
        View item = this.pages.get(position);
        while (this.indicatorContainer.getChildCount() <= position) {
            int indicatorIndex = this.indicatorContainer.getChildCount();
            ImageView checkBox = (ImageView) View.inflate(container.getContext(), R.layout.image_view_with_margin, null);
            checkBox.setImageResource(indicatorIndex == 0 ? R.drawable.switcher_checked : R.drawable.switcher_unchecked);
            this.indicatorContainer.addView(checkBox);
        }
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page stays in pages and is added again by a later instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, since instantiateItem returns the page view.
        return view == object;
    }


    public void populatePages(int itemsCount) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Float division rounds up: 10 items at 8 per page give 2 pages, and 0 items give none.
        final int pagesCount = (int) Math.ceil(itemsCount / (float) this.itemsPerPage);
        for (int pageIndex = 0; pageIndex < pagesCount; pageIndex++) {
            // Every page uses map_menu_page; only the row and element layouts are configurable.
            ViewGroup page = (ViewGroup) inflater.inflate(R.layout.map_menu_page, null, false);
            for (int rowIndex = 0; rowIndex < this.rowsPerPage; rowIndex++) {
                ViewGroup row = (ViewGroup) inflater.inflate(this.rowLayoutId, page, false);
                page.addView(row);
                for (int colIndex = 0; colIndex < this.itemsPerLine; colIndex++) {
                    // The index runs row by row within a page: at 8 per page and 4 per line, page
                    // 1, row 0, column 1 is 0 + 8 + 1 = 9.
                    int currentIndex = (rowIndex * this.itemsPerLine) + (this.itemsPerPage * pageIndex) + colIndex;
                    // Slots past the last item are skipped, so the final page's rows may be short
                    // or empty.
                    if (currentIndex < itemsCount) {
                        row.addView(
                                bindItemView(currentIndex,
                                        inflater.inflate(this.elementLayoutId, row, false)
                                )
                        );
                    }
                }
            }
            this.pages.add(page);
        }
    }
}

/*
 * Keeps a page data holder and a parallel list of adapter items, with one slot for each entry in
 * the page's item array. Slots start null. A PageFactory fills them, either when setPage stores
 * new data or when fillMissing builds items for pages that already hold data.
 */
package app.stats.ui;

import android.os.Parcelable;

import com.welrira.ui.activity.menus.stats.AbstractPageData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageCache<P extends Parcelable, A extends ListAdapterItem> {
    public final AbstractPageData<P> page;
    public final List<A> slots;

    public PageCache(AbstractPageData<P> page) {
        this.page = page;
        // nCopies gives a fixed-size list of nulls, which is copied into an ArrayList so slots can
        // be replaced.
        this.slots = new ArrayList<A>(Collections.<A> nCopies(page.data.items.length, null));
    }

    public boolean hasPage(int i) {
        return (page.getPage(i) != null);
    }

    public final int size() {
        return page.data.items.length;
    }

    public List<A> getSlots() {
        return Collections.unmodifiableList(slots);
    }

    public void setPage(int i, P data, PageFactory<P, A> factory) {
        // The index must be in the range 0 to size() - 1, and null data is rejected before
        // anything is stored.
        if (i < 0 || size() <= i) {
            throw new IndexOutOfBoundsException(String.format("index = %s; size = %s", i, size()));
        } else if (data == null) {
            throw new NullPointerException();
        }

        page.setPage(i, data);
        slots.set(i, factory.create(i, data));
    }

    public void fillMissing(PageFactory<P, A> factory) {
        final int size = size();
        for (int i = 0; i < size; ++i) {
            final P data = page.getPage(i);
            if (data != null) {
                // Existing slots are kept; only empty ones that have page data are built.
                if (slots.get(i) == null) {
                    slots.set(i, factory.create(i, data));
                }
            }
        }
    }

    public interface PageFactory<P extends Parcelable, A extends ListAdapterItem> {
        A create(int position, P data);
    }
}

/*
 * Holds a list of identifiers together with one optional page object per identifier, filled in as
 * pages arrive, and carries both across a Parcel. A null slot means that page is not loaded. Only
 * loaded pages are written, each prefixed by its index, and the reading constructor restores them
 * into a list of the same length. Page access is synchronized on the instance.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.model2.IdentifierList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractPageData<T extends Parcelable> implements Parcelable {
    public final IdentifierList data;
    public final List<T> pages;

    public AbstractPageData(IdentifierList data) {
        this.data = data;
        // One null slot per item keeps the list length equal to data.items.length, so setPage can
        // only replace existing slots.
        this.pages = new ArrayList<T>(Collections.nCopies(data.items.length, (T) null));
    }

    public AbstractPageData(Parcel in, Class<T> type) {
        this(IdentifierList.parse(DataChunkParcelable.fromParcel(in)));
        // Pages that were not written stay null; slots [a, null, b] are written as count 2, then 0
        // with a, then 2 with b.
        final int downloadedPages = in.readInt();
        for (int x = 0; x < downloadedPages; x++) {
            final int index = in.readInt();
            final T downloadedPage = in.readParcelable(type.getClassLoader());
            this.pages.set(index, downloadedPage);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(DataChunkParcelable.wrap(this.data), flags);
        // A snapshot is used so that the count and the pairs written below come from the same
        // state, even if setPage runs in between.
        final List<T> pages = this.getPages();
        int downloadedPages = 0;
        for (T page : pages) {
            if (page != null) {
                downloadedPages++;
            }
        }
        dest.writeInt(downloadedPages);
        int x = 0;
        for (T page : pages) {
            if (page != null) {
                dest.writeInt(x);
                dest.writeParcelable(page, flags);
            }
            x++;
        }
    }

    public synchronized T getPage(int pageNo) {
        return this.pages.get(pageNo);
    }

    public synchronized void setPage(int pageNo, T parcelable) {
        this.pages.set(pageNo, parcelable);
    }

    public final synchronized List<T> getPages() {
        // Returns a copy, so callers can iterate over it without holding the lock.
        return new ArrayList<T>(this.pages);
    }
}

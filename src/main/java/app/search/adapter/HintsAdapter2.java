/*
 * Shows search hints as a list of stored hints plus the results of a delayed free-text search.
 * onItemSelected clears old results and, for queries longer than one character, schedules a
 * HintSearchTask on the main handler after 800 ms. When it fires, it runs a FreeSearchOperation
 * through the JobExecutor and gets the outcome back on the main thread. notifyDataSetChanged
 * rebuilds the visible items from baseItems, searchResults and pendingSearch, and shows a progress
 * row while a search is pending. Cancelling clears pendingSearch and sets the task's cancelled
 * flag, so late results for an outdated query are ignored.
 */
package app.search.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.PointListItem;

import app.core.service.AppServices;
import app.core.service.LocaleResolver;
import app.error.ResourceError;
import app.geo2.Coordinate;
import app.graphics.DrawableFactory;
import app.hints.Hint;
import app.hints.HintData;
import app.job.HandlerJobListener;
import app.job.JobExecutor;
import app.job.JobResultAdapter;
import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.network.session.NetworkErrorPresenter;
import app.request.FreeSearchOperation;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HintsAdapter2 extends BaseSearchAdapter {

    public final Context context;
    public final Handler mainHandler;
    /**
     * Non-null from scheduling until the search finishes, fails or is replaced; while it is set,
     * notifyDataSetChanged shows the progress row.
     */
    public HintSearchTask pendingSearch;

    public HintsAdapter2(Context context, LocaleResolver settings , DrawableFactory helper) {
        super(context, settings, helper);
        this.context = context;
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Hints exposed through getItemList; only the first 5 are shown while a search is pending or
     * has results.
     */
    public ArrayList<Hint> baseItems           =   new ArrayList<>();
    /**
     * HintItems built from the last search; cleared on every new query.
     */
    public ArrayList<Hint> searchResults       =   new ArrayList<>();
    public String query;

    /**
     * The ordinals double as Android view types, so their order and count must match
     * getViewTypeCount.
     */
    public enum HintType {
        SEARCH,
        POINT,
        PROGRESS,
        EMPTY,
    }

    /**
     * Placeholder row shown while a search is pending; itemTypeAt recognizes it by its class.
     */
    public static final class ProgressItem implements Hint {

        @Override
        public HintData toHint() {
            return null;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public String toString() {
            return "";
        }

    }

    @Override
    public void onDataChanged() {
        // Discards any outstanding search without rebuilding the list.
        cancelPendingSearch(false);
    }

    @Override
    public int getItemViewType(int position) {
        return this.itemTypeAt(position).ordinal();
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView,
			android.view.ViewGroup parent) {

        HintType type = itemTypeAt(position);
        View view = convertView;

        // A view is inflated only when no recycled one is given. Android reuses views per view
        // type, so convertView already has the layout for this type.
        if(null == view) {
            switch (type) {
            case PROGRESS:
                view = this.inflater.inflate(R.layout.horizontal_progress, null);
                break;
            case EMPTY:
                view = this.inflater.inflate(R.layout.ghost_view, null);
                view.<TextView>findViewById(R.id.ghost).setVisibility(View.GONE);
                break;
            case POINT:
                view = this.inflater.inflate(R.layout.search_recent_hint_view, null);
                break;
            case SEARCH:
                view = this.inflater.inflate(R.layout.search_hint_view, null);
                break;

            }
        }

        // Progress and empty rows need no data binding.
        if (type == HintType.PROGRESS || type == HintType.EMPTY) {
            return view;
        }

        final View underline = view.findViewById(R.id.underline);
        // The last row hides its divider: with 6 rows, position 5 gives 5 + 1 == 6, so it is GONE.
        underline.setVisibility(position + 1 == this.getCount() ? View.GONE : View.VISIBLE);

        final Hint item = getItem(position);

        final TextView hintsLabel   =   (TextView) view.findViewById (R.id.hints_label);

        switch (type) {
        case SEARCH:
            hintsLabel.setText (item.getName ());
            break;
        case POINT:
            final ImageView hintsIcon = (ImageView) view.findViewById(R.id.hints_icon);

            final HintData hint = item.toHint ();

            hintsIcon.setImageDrawable(this.helper.createDrawable(hint.icon));
            hintsIcon.setVisibility(View.VISIBLE);
            
            final TextView dstLabel     =   (TextView) view.findViewById (R.id.dst_label);
            final TextView underlabel   =   (TextView) view.findViewById (R.id.hints_underlabel);

            // Only HintItem carries a title, subtitle and description; other POINT hints show just
            // their name.
            if(item instanceof HintItem) {
                final PointListItem pointItem = ((HintItem)item).pointItem;

                final String dst = pointItem.description;

                hintsLabel.setText(pointItem.title);
                underlabel.setText(pointItem.subtitle);
                underlabel.setVisibility(View.VISIBLE);
                dstLabel.setText(dst);
                // dstLabel collapses when the description is null.
                dstLabel.setVisibility(null != dst ? View.VISIBLE : View.GONE);
            } else {
                hintsLabel.setText (item.getName());
                // Both extra labels are hidden explicitly because a recycled view may still show
                // them from an earlier HintItem.
                dstLabel.setVisibility(View.GONE);
                underlabel.setVisibility(View.GONE);
            }

            break;
        }
        return view;

    }

    @Override
    public int getViewTypeCount() {
        // Returns 4, one per HintType, which covers every ordinal getItemViewType can return.
        return HintType.values().length;
    }

    @Override
    public void notifyDataSetChanged() {

        // Rebuilds items from scratch before the base adapter refreshes. With 8 base hints: a
        // pending search gives 5 hints plus the progress row (6 rows), no results gives all 8, and
        // 3 results give 5 hints followed by the 3 results (8 rows).
        this.items.clear();
        final int count = baseItems.size();
        final int maxBaseHints = Math.min(5, count);
        if(null != this.pendingSearch) {
            this.items.addAll(this.baseItems.subList(0, maxBaseHints));
            this.items.add(new ProgressItem());
        } else {
            this.items.addAll(this.baseItems.subList(0, this.searchResults.isEmpty() ? count : maxBaseHints));
            this.items.addAll(this.searchResults);
        }
        super.notifyDataSetChanged();
    }

    public final HintType itemTypeAt(int position) {
        // ProgressItem is tested first because its toHint() is null, and it would otherwise count
        // as SEARCH.
        Hint item = items.get(position);
        if (item instanceof ProgressItem) {
            return HintType.PROGRESS;
        }
        // Any hint with HintData, such as a HintItem, is a POINT row; one without it is a SEARCH
        // row.
        if (item.toHint() != null) {
            return HintType.POINT;
        } else {
            return HintType.SEARCH;
        }
    }

    @Override
    public void onItemSelected(String query, HashWrapper hash,  AppServices context, JobExecutor jobExecutor, FavoriteLocation location) {
        this.query = query;
        this.searchResults.clear();
        // "a" cancels without searching, while "ab" schedules a search.
        final boolean doSearch = query.length() > 1;
        // The list is rebuilt here only when no new search follows, so results disappear at once
        // for short queries.
        this.cancelPendingSearch(false == doSearch);
        if(doSearch) {
            Coordinate coord = null;
            if (null!=location) {
                // Without a location, the search gets a null coordinate.
                coord = location.location.getLocationInfo();
            }
            // Each call cancels the previous task before replacing pendingSearch, so of several
            // queries typed within 800 ms only the last reaches the executor.
            pendingSearch = new HintSearchTask(new FreeSearchOperation(context, query, null, coord, hash, true), jobExecutor);
            // Delay the search so that fast typing does not start a request per keystroke
            this.mainHandler.postDelayed(pendingSearch, 800);
        }
    }

    public final void cancelPendingSearch(boolean notify) {
        if(null != this.pendingSearch) {
            // Removing the callback stops a search that has not started yet. The flag mutes one
            // whose request is already running, and that request is left to finish.
            this.mainHandler.removeCallbacks(this.pendingSearch);
            this.pendingSearch.cancelled = true;
            // Clearing the field drops the progress row on the next rebuild.
            this.pendingSearch = null;
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean matchesQuery(CharSequence constraint) {
        return true;
    }

    @Override
    public boolean isHintsEnabled() {
        return false;
    }

    @Override
    public List<Hint> getItemList() {
        // Returns the live list, not a copy, so callers that change it change what the next
        // rebuild shows.
        return this.baseItems;
    }

    /**
     * Serves as both the delayed Runnable and the job listener for one query: run() submits the
     * job, and the handle methods consume its outcome on the main thread.
     */
    public class HintSearchTask extends JobResultAdapter<List<PointListItem>, FreeSearchOperation> implements Runnable {
        public final FreeSearchOperation job;
        public final JobExecutor jobExecutor;
        public boolean cancelled;

        public HintSearchTask(FreeSearchOperation job, JobExecutor jobExecutor) {
            this.job = job;
            this.jobExecutor = jobExecutor;
        }

        /**
         * Cancellation also lands here, with a null error, through JobResultAdapter.onCanceled.
         */
        @Override
        public void handleError(FreeSearchOperation refreshOperation, ResourceError error) {
            if(cancelled) {
                return;
            }
            NetworkErrorPresenter.showToast(error, context, false);
            // Clearing the pending search drops the progress row. searchResults was emptied in
            // onItemSelected, so all base hints show again.
            cancelSearchOn(HintsAdapter2.this, true);
        }

        @Override
        public void run() {
            // Wrapping in a HandlerJobListener on mainHandler adds a second main-thread post after
            // JobExecutor's own, so the handle methods still run on the UI thread.
            this.jobExecutor.executeWithListener(new HandlerJobListener<>(mainHandler, this), job, null);
        }

        @Override
        public void handleResult(FreeSearchOperation refreshOperation, List<PointListItem> result) {
            // A task cancelled by a newer query or by onDataChanged drops its results here.
            if(cancelled) {
                return;
            }

            searchResults.clear();
            final Iterator<PointListItem> iterator = result.iterator();
            while(iterator.hasNext()) {
                final PointListItem nextItem = iterator.next();
                searchResults.add(new HintItem(nextItem));
            }

            if(searchResults.isEmpty()) {
                // Any later query cancels this task first, so query still holds the text that was
                // searched.
                final String msg = new StringBuilder().append(context.getString(R.string.empty_search_results)).append(" '").append(query).append('\'').toString();
        	final LayoutInflater inflater = LayoutInflater.from(context);
        	final View layout = inflater.inflate(LayoutIds.navi_toast, null);
        	final TextView label = (TextView) layout.findViewById(ViewIds.text);
        	ViewUtils.setupTextView(label);
        	label.setText(msg);
        	final Toast toast = new Toast(context);
        	toast.setDuration(Toast.LENGTH_SHORT);
        	toast.setView(layout);
                toast.show();

            }
            // This rebuild still sees pendingSearch and shows the progress row; cancelSearchOn
            // then clears it and rebuilds again with the results.
            notifyDataSetChanged();
            cancelSearchOn(HintsAdapter2.this, true);
        }
    }

    /**
     * Static route to cancelPendingSearch, used by HintSearchTask.
     */
    public static void cancelSearchOn(HintsAdapter2 adapter, boolean notify) {
        adapter.cancelPendingSearch(notify);
    }

}

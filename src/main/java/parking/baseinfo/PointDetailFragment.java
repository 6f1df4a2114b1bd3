/*
 * A pager page that shows one point list item (name, address, icon and icon label) in a header
 * above a scrolling body. newInstance packs the item and its pager position into arguments,
 * onCreate reads them back, and onCreateView finds the header views. bindContent fills the views
 * once a service is available: in onActivityCreated when the base onCreate already got one, or
 * later in onResult. The fragment is its own HeaderView with no sliding, returns itself from
 * onBackPressed, and has nothing to refresh.
 */
package parking.baseinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;
import com.welrira.ui.utils.PointListItem;

import app.core.service.AbstractCoreService;
import app.map.search.MapSearchFragment;
import app.model2.Checksum;
import app.util.FormatUtils;

public class PointDetailFragment extends BaseInfoFragment implements HeaderView {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String EXTRA_ITEM = "extra.item";

    private static final String EXTRA_POSITION = "extra.position";

    public PointListItem item;

    public int position;

    public View header;

    public ScrollView contentScroll;

    public TextView nameText;

    public TextView addressText;

    public ImageView iconView;

    public TextView iconLabel;

    /**
     * The values travel in the arguments Bundle, so a fragment recreated by the framework gets
     * back the same item and position.
     */
    public static PointDetailFragment newInstance(PointListItem item, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ITEM, item);
        bundle.putInt(EXTRA_POSITION, position);

        PointDetailFragment pointDetailFragment = new PointDetailFragment();
        pointDetailFragment.setArguments(bundle);
        return pointDetailFragment;
    }

    /**
     * Needs the views from onCreateView, the item from onCreate and a non-null controller, which
     * builds the icon drawable; a missing icon key clears the image. The parent listener must be a
     * MapSearchFragment. Only the page at the pager's current position asks it to show point
     * details, so off-screen pages bind without notifying it.
     */
    public final void bindContent() {
        nameText.setText(FormatUtils.nullToEmpty(item.title));
        addressText.setText(FormatUtils.nullToEmpty(item.subtitle));
        DrawableKey key = item.icon;
        iconView.setImageDrawable(key != null ? controller.getDrawableFactory().createDrawable(key) : null);
        iconLabel.setText(FormatUtils.nullToEmpty(item.description));

        Listener listener = this.listener;
        int position = this.position;
        ScrollView scroll = this.contentScroll;
        MapSearchFragment mapSearchFragment = (MapSearchFragment) listener;
        if (mapSearchFragment.pager.getCurrentItem() == position) {
            mapSearchFragment.showPointDetails(position, this, scroll);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller taken from the activity can still be null here; binding then waits for
        // onResult.
        if (controller != null) {
            bindContent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // The page cannot work without the item and position set by newInstance, so missing
        // arguments fail at once.
        if (extras == null) {
            throw new IllegalStateException();
        }
        item = (PointListItem) extras.getParcelable(EXTRA_ITEM);
        position = extras.getInt(EXTRA_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pto_layout, container, false);
        header = root.findViewById(R.id.header);
        contentScroll = (ScrollView) root.findViewById(R.id.content_scroll);

        // These views are looked up inside the header, not the whole root.
        this.nameText = (TextView) header.findViewById(com.facebook.R.id.line1);
        this.addressText = (TextView) header.findViewById(R.id.line2);
        this.iconView = (ImageView) header.findViewById(R.id.icon_image);
        this.iconLabel = (TextView) header.findViewById(R.id.icon_text);

        return root;
    }

    @Override
    public void onResult(AbstractCoreService abstractCoreService) {
        this.controller = abstractCoreService;
        bindContent();
    }

    @Override
    public View getHeaderView() {
        return header;
    }

    @Override
    public void setProgress(float progress) {
        // Nic nie robimy
    }

    @Override
    public void setExpanded(boolean expanded, boolean immediate) {
        // Nic nie robimy
    }

    @Override
    public ScrollView getScrollView() {
        return contentScroll;
    }

    /**
     * The page is its own header, so back handling receives this fragment.
     */
    @Override
    public HeaderView onBackPressed() {
        return this;
    }

    /**
     * No checksum, since this page has nothing to refresh.
     */
    @Override
    public Checksum onRefresh() {
        // Nic nie robimy
        return null;
    }
}

/*
 * Builds and binds list rows for several kinds of menu item and shows popup menus for them.
 * ItemType.fromItem picks a row kind from the item's class. getView inflates that kind's layout
 * when no view is recycled and hands it to bindItem, which fills the kind-specific views; header,
 * icon, points and normal rows then reach bindText, directly or through bindIcon, while ranking
 * rows set their own three text fields. setupActions prepares an ActionMenuItem so its row shows
 * the more marker and carries click or long-click handlers. Those handlers, like showPopupMenu,
 * open a ListPopupWindow backed by MenuItemAdapter and sized to its widest row.
 */
package app.ui3;

import android.support.v4.content.res.ResourcesCompat;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.StatsDetailsActivity;

import g.a.b.t.menu.ActionMenuItem;
import g.a.b.t.menu.IconMenuItem;
import g.a.b.t.menu.IdMenuItem;
import g.a.b.t.menu.MenuItem2;
import g.a.b.t.menu.TextMenuItem;
import app.stats.ui.StatsRequest;
import app.util.FormatUtils;

import java.util.List;

import android.support.v7.widget.ListPopupWindow;

public class ListItemAdapter extends ArrayAdapter<MenuItem2> {
    public ListItemAdapter(Context context, int textViewResourceId, List<MenuItem2> objects) {
        super(context, textViewResourceId, objects);
    }

    /**
     * Returns the item's title, or, when that is null, the string resource whose id is in iconRes;
     * the result is null when both are null, and a present but blank title is returned as is.
     */
    public static String resolveTitle(Resources resources, MenuItem2 item) {
        String title = item.title;
        if (title == null && item.iconRes != null) {
            title = resources.getString(item.iconRes.intValue());
        }

        return title;
    }

    /**
     * Measures every row of the popup adapter and passes the widest width to popup.setContentWidth before
     * showing. Always returns true.
     */
    public static boolean showPopupMenu(final List items, final View view) {
        // The popup is built inside a Runnable that runs at once on the calling thread, before the
        // method returns.
        Runnable code = new Runnable() {
            public void run() {
                Context context = view.getContext();
                // MenuItemAdapter puts each item's string into the text id of popup_menu_item and
                // then styles the row from the item.
                final ListAdapter adapter = new MenuItemAdapter(context, R.layout.popup_menu_item, com.facebook.R.id.text, items);
                final ListPopupWindow popup = new ListPopupWindow(context);
                popup.setAdapter(adapter);
                // The anchor is the more child inside the given view, not the view itself.
                popup.setAnchorView(view.findViewById(R.id.more));
                int maxWidth = 0;
                int count = adapter.getCount();
                if (count > 0) {
                    FrameLayout container = new FrameLayout(context);
                    // UNSPECIFIED specs let each row report its natural width with no limit from a
                    // parent.
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // One row view is reused across positions while the view type stays the same,
                    // as a list would recycle it; a change of type drops it, so getView creates a
                    // fresh one. The first row is always created anew because convertView starts
                    // null.
                    View convertView = null;
                    int typeForConvertView = 0;
                    int widest = 0;

                    for (int position = 0; position < count; ++position) {
                        int itemType = adapter.getItemViewType(position);
                        if (itemType != typeForConvertView) {
                            convertView = null;
                            typeForConvertView = itemType;
                        }

                        // The throwaway FrameLayout is passed only as the inflation parent;
                        // measured rows are never shown.
                        convertView = adapter.getView(position, convertView, container);
                        convertView.measure(widthMeasureSpec, heightMeasureSpec);
                        // Widths 120, 240 and 180 leave widest at 240, which becomes the content
                        // width.
                        widest = Math.max(widest, convertView.getMeasuredWidth());
                    }

                    maxWidth = widest;
                }

                // With no items the content width stays 0.
                popup.setContentWidth(maxWidth);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // The clicked item is cast to StatsRequest, and a help dialog on the
                        // request's activity shows its serviceId as the message.
                        PopupMenuItem item = (PopupMenuItem) parent.getAdapter().getItem(position);
                        if (item != null) {
                            StatsRequest request = (StatsRequest) item;
                            new CompatAlertBuilder(request.activity)
                                .setTitle(R.string.help)
                                .setMessage(request.serviceId)
                                .setPositiveButton(R.string.ok, null)
                                .show();
                        }

                        // Dismissed after every click, also when the adapter returns a null item.
                        popup.dismiss();
                    }
                });
                // Modal, so the popup takes all input and closes on a touch outside it.
                popup.setModal(true);
                popup.show();
            }
        };
        code.run();
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal, 0 to 4, is the view type, so it always stays below getViewTypeCount.
        return ListItemAdapter.ItemType.fromItem(this.getItem(position)).ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem2 item = this.getItem(position);
        ListItemAdapter.ItemType viewType = ListItemAdapter.ItemType.fromItem(item);
        // Inflation happens only for a missing view; a recycled view is taken to match viewType
        // because the list recycles views by getItemViewType.
        View view = convertView;
        if (convertView == null) {
            view = View.inflate(this.getContext(), viewType.layoutRes, (ViewGroup)null);
        }

        return ListItemAdapter.bindItem(view, item, viewType);
    }

    @Override
    public int getViewTypeCount() {
        // Five, one per ItemType constant.
        return ListItemAdapter.ItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        MenuItem2 item = this.getItem(position);
        // Header rows (TextMenuItem) and items with enabled false are never clickable; the others
        // follow the ArrayAdapter default.
        return !(item instanceof TextMenuItem) && item.enabled ? super.isEnabled(position) : false;
    }

    public static void bindText(View view, MenuItem2 item) {
        // item.flags is passed as the StyleSpan style and applied to both title and subtitle.
        StyleSpan titleStyle = new StyleSpan(item.flags);
        Resources resources = view.getResources();
        String title = item.title;
        if (title == null) {
            Integer res = item.iconRes;
            if (res != null) {
                title = resources.getString(res.intValue());
            }
        }

        // A null or blank title leaves the title view untouched.
        if (FormatUtils.isNotBlank((CharSequence) title)) {
            SpannableString spanString = new SpannableString(title);
            spanString.setSpan(titleStyle, 0, spanString.length(), 0);
            TextView titleView = (TextView)view.findViewById(R.id.listivew_item_title);
            // Header items get the plain string, so the style span is dropped for them.
            CharSequence text = item instanceof TextMenuItem ? (CharSequence)spanString.toString() : (CharSequence)spanString;
            titleView.setText(text);
        }

        // Optional views: layouts without them are skipped. A blank value hides the view.
        TextView extraView1 = (TextView)view.findViewById(R.id.listivew_item_title_extra_1);
        if (extraView1 != null) {
            String description = item.description;
            if (FormatUtils.isNotBlank((CharSequence) description)) {
                extraView1.setVisibility(View.VISIBLE);
                extraView1.setText(description);
            } else {
                extraView1.setVisibility(View.GONE);
            }
        }

        TextView extraView2 = (TextView)view.findViewById(R.id.listivew_item_title_extra_2);
        if (extraView2 != null) {
            String hint = item.hint;
            if (FormatUtils.isNotBlank((CharSequence) hint)) {
                extraView2.setText(hint);
                extraView2.setVisibility(View.VISIBLE);
            } else {
                extraView2.setVisibility(View.GONE);
            }
        }

        TextView subtitleView = (TextView)view.findViewById(R.id.listivew_item_subtitle);
        if (subtitleView != null) {
            String subtitleText = item.subtitle;
            if (FormatUtils.isNotBlank((CharSequence) subtitleText)) {
                // The subtitle gets the same style span as the title.
                SpannableString subtitle = new SpannableString(subtitleText);
                subtitle.setSpan(titleStyle, 0, subtitle.length(), 0);
                subtitleView.setText((CharSequence)subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the item checked and wires the popup only when items is non-empty; bindItem later
     * shows the more view for checked items. With a serviceId the popup goes on long click and the
     * plain click is set below to open the stats details; without one the plain click opens the
     * popup. Empty items and a null serviceId return the item unchanged. Returns the same
     * actionItem.
     */
    public static ActionMenuItem setupActions(ActionMenuItem actionItem, final List<PopupMenuItem> items, final Integer serviceId, final String title) {
        if (!items.isEmpty()) {
            actionItem.checked = true;
            if (serviceId != null) {
                actionItem.longClickListener = new ItemsLongClickListener(items);
            } else {
                actionItem.setClickListener(new View.OnClickListener() {
                    public final void onClick(final View view) {
                        // The click handler builds the popup the same way as showPopupMenu,
                        // measured to its widest row and anchored on the clicked view's more
                        // child.
                        Runnable code = new Runnable() {
                            public void run() {
                                Context context = view.getContext();
                                final ListAdapter adapter = new MenuItemAdapter(context, R.layout.popup_menu_item, com.facebook.R.id.text, items);
                                final ListPopupWindow popup = new ListPopupWindow(context);
                                popup.setAdapter(adapter);
                                popup.setAnchorView(view.findViewById(R.id.more));
                                int maxWidth = 0;
                                int count = adapter.getCount();
                                if (count > 0) {
                                    FrameLayout container = new FrameLayout(context);
                                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                    View convertView = null;
                                    int typeForConvertView = 0;
                                    int widest = 0;

                                    for (int position = 0; position < count; ++position) {
                                        int itemType = adapter.getItemViewType(position);
                                        if (itemType != typeForConvertView) {
                                            convertView = null;
                                            typeForConvertView = itemType;
                                        }

                                        convertView = adapter.getView(position, convertView, container);
                                        convertView.measure(widthMeasureSpec, heightMeasureSpec);
                                        widest = Math.max(widest, convertView.getMeasuredWidth());
                                    }

                                    maxWidth = widest;
                                }

                                popup.setContentWidth(maxWidth);
                                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                        PopupMenuItem item = (PopupMenuItem) parent.getAdapter().getItem(position);
                                        if (item != null) {
                                            StatsRequest request = (StatsRequest) item;
                                            new CompatAlertBuilder(request.activity)
                                                .setTitle(R.string.help)
                                                .setMessage(request.serviceId)
                                                .setPositiveButton(R.string.ok, null)
                                                .show();
                                        }

                                        popup.dismiss();
                                    }
                                });
                                popup.setModal(true);
                                popup.show();
                            }
                        };
                        code.run();
                    }
                });
            }
        }

        // Independent of items: any non-null serviceId makes a click open StatsDetailsActivity for
        // serviceId and title.
        if (serviceId != null) {
            actionItem.setClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    StatsDetailsActivity.start(it.getContext(), serviceId, title);
                }
            });
        }

        return actionItem;
    }

    /**
     * Dispatches on the ordinal: 1 HEADER, 2 ICON, 3 POINTS, 4 RANKING, and anything else (0,
     * NORMAL) binds text only. Each cast matches when type comes from fromItem for the same item,
     * as in getView and bindItemAuto. Returns the same view.
     */
    public static View bindItem(View view, MenuItem2 item, ItemType type) {
        switch(type.ordinal()) {
            case 1:
                TextMenuItem headerItem = (TextMenuItem)item;
                TextView helpView = (TextView)view.findViewById(R.id.help);
                final String label = headerItem.label;
                // The help icon shows only for a non-empty label; a click opens a dialog with the
                // label as message and the resolved title, or R.string.help when that title is
                // blank.
                if (FormatUtils.isNotEmpty((CharSequence) label)) {
                    final String title = resolveTitle(view.getResources(), headerItem);
                    helpView.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View it) {
                            AlertDialog.Builder builder = new CompatAlertBuilder(it.getContext());
                            if (FormatUtils.isNotBlank((CharSequence) title)) {
                                builder.setTitle(title);
                            } else {
                                builder.setTitle(R.string.help);
                            }

                            builder.setMessage(label).setPositiveButton(R.string.ok, null).show();
                        }
                    });
                    helpView.setVisibility(View.VISIBLE);
                } else {
                    // Listener and visibility are reset explicitly because row views are recycled
                    // and may carry a previous header's help.
                    helpView.setOnClickListener(null);
                    helpView.setVisibility(View.GONE);
                }

                bindText(view, headerItem);
                break;
            case 2:
                IconMenuItem iconItem = (IconMenuItem)item;
                bindIcon(view, iconItem);
                break;
            case 3:
                ActionMenuItem pointsItem = (ActionMenuItem)item;
                TextView pointsView = (TextView)view.findViewById(R.id.points);
                pointsView.setText(pointsItem.tooltip);
                // Accent colour when checkable, the normal font colour otherwise.
                pointsView.setTextColor(ResourcesCompat.getColor(view.getResources(), pointsItem.checkable ? R.color.navi_accented : R.color.font_color, null));
                // Both branches set the long-click state, so a recycled row does not keep a
                // previous item's handler; setting a listener also makes the view long-clickable
                // again.
                if (pointsItem.longClickListener != null) {
                    view.setOnLongClickListener(pointsItem.longClickListener);
                } else {
                    view.setOnLongClickListener(null);
                    view.setLongClickable(false);
                }

                // The more marker shows when checked is set, which setupActions does for non-empty
                // popup items.
                view.findViewById(R.id.more).setVisibility(pointsItem.checked ? View.VISIBLE : View.GONE);
                // The ActionMenuItem is passed as an IconMenuItem here, so points rows also get
                // icon, badge, marker and text binding.
                bindIcon(view, pointsItem);
                break;
            case 4:
                IdMenuItem rankingItem = (IdMenuItem)item;
                ((TextView)view.findViewById(R.id.position)).setText((CharSequence)rankingItem.title);
                ((TextView)view.findViewById(R.id.nick)).setText((CharSequence)rankingItem.getSubtitle());
                ((TextView)view.findViewById(R.id.points)).setText((CharSequence)rankingItem.secondaryId);
                // Pinned rows get the highlighted selector and others the normal one; the
                // background is set on every bind, so recycled rows are reset.
                int res;
                if (rankingItem.pinned) {
                    res = R.drawable.navi_ranking_list_highlighted_selector;
                } else {
                    res = R.drawable.navi_ranking_list_selector;
                }

                view.setBackgroundResource(res);
                break;
            default:
                // NORMAL rows carry text only.
                bindText(view, item);
        }

        return view;
    }

    /**
     * Same as bindItem, but derives the type from the item, so type and casts always agree.
     */
    public static View bindItemAuto(View view, MenuItem2 item) {
        ItemType itemType = ItemType.fromItem(item);
        bindItem(view, item, itemType);
        return view;
    }

    /**
     * Icon source in priority order: the icon drawable, else item.state as a drawable resource,
     * else no icon when state is 0. The panel holding icon and badge is hidden only when there is
     * neither: no drawable, state 0 and badge "x" leaves the panel visible with just the badge.
     */
    public static void bindIcon(View view, IconMenuItem item) {
        Drawable drawable = item.icon;
        int iconRes = item.state;
        int visibility = View.VISIBLE;
        ImageView iconView;
        if (drawable != null) {
            iconView = (ImageView)view.findViewById(R.id.listview_icon);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(drawable);
        } else if (iconRes == 0) {
            iconView = (ImageView)view.findViewById(R.id.listview_icon);
            iconView.setVisibility(View.GONE);
            iconView.setImageDrawable((Drawable)null);
            visibility = View.GONE;
        } else {
            iconView = (ImageView)view.findViewById(R.id.listview_icon);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        }

        String badge = item.badge;
        TextView badgeView = (TextView)view.findViewById(R.id.listview_icon_text);
        if (FormatUtils.isNotBlank((CharSequence) badge)) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText((CharSequence)badge);
            visibility = View.VISIBLE;
        } else {
            badgeView.setVisibility(View.GONE);
        }

        view.findViewById(R.id.listview_icon_panel).setVisibility(visibility);
        // The marker view is optional; item.count is used as a drawable resource id, and 0 hides
        // the marker.
        ImageView markerView = (ImageView)view.findViewById(R.id.listview_marker);
        if (markerView != null) {
            int markerRes = item.count;
            if (markerRes != 0) {
                markerView.setVisibility(View.VISIBLE);
                markerView.setImageResource(markerRes);
            } else {
                markerView.setVisibility(View.GONE);
                markerView.setImageDrawable(null);
            }
        }

        // Text binding runs last, after the icon views.
        bindText(view, (MenuItem2)item);
    }

    /**
     * Row kinds, each with its layout; bindItem's switch and getItemViewType rely on this ordinal
     * order.
     */
    public static enum ItemType {
        NORMAL(R.layout.listview_item),
        HEADER(R.layout.listview_item_header),
        ICON(R.layout.listview_item_with_icon),
        POINTS(R.layout.listview_item_with_points),
        RANKING(R.layout.listview_item_ranking);

        public int layoutRes;

        ItemType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        /**
         * The order of checks matters: ActionMenuItem is accepted by bindIcon as an IconMenuItem,
         * so it must be tested before IconMenuItem to get POINTS. Anything else, including a plain
         * MenuItem2 or null, is NORMAL.
         */
        public static ItemType fromItem(MenuItem2 item) {
            ItemType type;
            if (item instanceof IdMenuItem) {
                type = ItemType.RANKING;
            } else if (item instanceof  ActionMenuItem) {
                type = ItemType.POINTS;
            } else if (item instanceof IconMenuItem) {
                type = ItemType.ICON;
            } else if (item instanceof TextMenuItem) {
                type = ItemType.HEADER;
            } else {
                type = ItemType.NORMAL;
            }
            return type;
        }
    }
}

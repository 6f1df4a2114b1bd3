/*
 * Shows point-of-interest categories as a two-level expandable checklist and reports each checkbox
 * change to a selection listener. The constructor indexes the categories by id. createView builds
 * the layout and list view, and initUI then attaches the adapter and registers the context menu,
 * so poiExpandableListView must exist before initUI's create call. The adapter turns parentId
 * links into a tree rooted at id -1: categories with that parent become groups, and their children
 * become checkable rows. Checking a row, or choosing select or deselect from a group's context
 * menu, sets every descendant, notifies the listener for each one and invalidates the data so
 * counts and boxes redraw.
 */
package org.pelbelix.android.device.ui.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.android.AndroidPOICategoryHolder;
import com.welrira.android.ResourcesBridge;
import com.welrira.interfaces.ISelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.AndroidImage;

public class AndroidPOICategorySelectionScreenUI extends NativeAndroidDisplayableUI {

    /**
     * Marker object that create sets as the list view's tag.
     */
    public static final Object TAG = new Object();

    private final AndroidPOICategoryHolder holder;

    private final ISelectionListener listener;

    /**
     * Maps category id to category, so getBitmap can walk up to parent categories; with duplicate
     * ids the last category in holder.categories is kept.
     */
    private final Map<Integer, AndroidPOICategoryHolder.Category> mappings;

    POIExpandableListView poiExpandableListView;

    public AndroidPOICategorySelectionScreenUI(MicroEmulatorActivity activity, Displayable d,
            AndroidPOICategoryHolder holder, ISelectionListener listener) {
        super(activity, d);
        this.holder = holder;
        this.listener = listener;
        this.mappings = new HashMap<Integer, AndroidPOICategoryHolder.Category>();
        for (AndroidPOICategoryHolder.Category category : holder.categories)
            mappings.put(category.id, category);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Fails unless createView has already assigned poiExpandableListView.
        poiExpandableListView.create();
    }

    @Override
    protected View createView(TextView t) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // A null title view is skipped, leaving the list as the layout's only child.
        if (t != null) {
            layout.addView(t, 0);
        }

        poiExpandableListView = new POIExpandableListView(activity, holder.categories, holder.selected);
        layout.addView(poiExpandableListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Mutable tree node pairing a category with its checked flag; the adapter builds the tree once
     * and then edits it in place.
     */
    static class CategoryHolder {
        boolean checked;

        final AndroidPOICategoryHolder.Category category;

        final CategoryHolder[] children;

        public CategoryHolder(boolean checked, AndroidPOICategoryHolder.Category category, CategoryHolder[] children) {
            this.checked = checked;
            this.category = category;
            this.children = children;
        }

        /**
         * Recursively builds the subtree under id root. One scan finds the root's own entry, whose
         * flag is read by index from selected, so the two arrays must line up. The same scan
         * collects every category whose parentId equals root. For -1 no entry matches, so that
         * node has a null category and a false flag and only holds the groups.
         */
        static CategoryHolder build(int root, AndroidPOICategoryHolder.Category[] categories, boolean[] selected) {
            AndroidPOICategoryHolder.Category rootItem = null;
            boolean isChecked = false;

            List<AndroidPOICategoryHolder.Category> children = new ArrayList<AndroidPOICategoryHolder.Category>();
            for (int i = 0; i < categories.length; ++i) {
                AndroidPOICategoryHolder.Category item = categories[i];
                // If several items share the id, the last one wins.
                if (item.id == root) {
                    isChecked = selected[i];
                    rootItem = item;
                }
                if (item.parentId == root) {
                    children.add(item);
                }
            }

            CategoryHolder[] childHolders = new CategoryHolder[children.size()];

            int index = 0;
            for (AndroidPOICategoryHolder.Category category : children)
                childHolders[index++] = build(category.id, categories, selected);

            return new CategoryHolder(isChecked, rootItem, childHolders);
        }

        /**
         * Counts only direct children, not deeper descendants; e.g. a group with 5 children, 2 of
         * them checked, gives 2.
         */
        int getCheckedCount() {
            int counted = 0;
            for (CategoryHolder holder : children)
                if (holder.checked)
                    ++counted;
            return counted;
        }

        /**
         * Sets the flag and notifies the listener for this node and then every descendant, depth
         * first, even where the flag already had that value.
         */
        void setCheckedWithChildren(boolean checked, ISelectionListener listener) {
            this.checked = checked;
            listener.onSelectionChanged(this.category, checked);
            for (CategoryHolder holder : children)
                holder.setCheckedWithChildren(checked, listener);
        }
    }

    public class POIExpandableListView extends ExpandableListView {

        private final POIExpandableListAdapter adapter;

        public POIExpandableListView(Context context, AndroidPOICategoryHolder.Category[] categories, boolean[] selected) {
            super(context);
            adapter = new POIExpandableListAdapter(categories, selected);
        }

        public void create() {
            setAdapter(adapter);
            setTag(TAG);
            activity.registerForContextMenu(this);
        }

        /**
         * Handles only group rows: item id 0 checks every child of the group and any other id
         * unchecks them; child rows return false.
         */
        public boolean onContextItemSelected(MenuItem item) {
            boolean handled = false;
            ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
            int type = ExpandableListView.getPackedPositionType(info.packedPosition);
            if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                int groupPosition = ExpandableListView.getPackedPositionGroup(info.packedPosition);
                boolean checkAll = item.getItemId() == 0;
                adapter.checkAll(groupPosition, checkAll);
                handled = true;
            }
            return handled;
        }

        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
            if (info instanceof ExpandableListView.ExpandableListContextMenuInfo) {
                ExpandableListView.ExpandableListContextMenuInfo listInfo = (ExpandableListView.ExpandableListContextMenuInfo) info;
                TextView child = (TextView) listInfo.targetView.findViewById(R.id.group_name);
                menu.setHeaderTitle(child.getText());
            }
            // Ids 0 and 1 match the check in onContextItemSelected, where 0 means select.
            menu.add(0, 0, 0, ResourcesBridge.getInstance().getString("SELECT_CATEGORY"));
            menu.add(0, 1, 1, ResourcesBridge.getInstance().getString("DESELECT_CATEGORY"));
        }

        public class POIExpandableListAdapter extends BaseExpandableListAdapter implements
                CompoundButton.OnCheckedChangeListener {

            private final CategoryHolder root;

            POIExpandableListAdapter(AndroidPOICategoryHolder.Category[] categories, boolean[] selected) {
                // Building from id -1 makes every category whose parentId is -1 a group.
                root = CategoryHolder.build(-1, categories, selected);
            }

            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                Object tag = view.getTag();
                if (tag instanceof CategoryHolder) {
                    CategoryHolder holder = (CategoryHolder) tag;
                    // Skips calls where the flag already matches, such as setChecked in
                    // getChildView rebinding a recycled box, so the listener is not notified
                    // twice.
                    if (holder.checked != isChecked) {
                        holder.setCheckedWithChildren(isChecked, listener);
                        ViewGroup wrapper = (ViewGroup) view.getParent();
                        // Clearing the row's tag makes getChildView inflate a fresh row instead of
                        // reusing this one.
                        wrapper.setTag(null);
                        // Invalidating redraws the group counts and the descendant boxes changed
                        // by the propagation.
                        notifyDataSetInvalidated();
                    }
                }
            }

            /** Falls back to the parent category's image when the category has none. */
            private Bitmap getBitmap(int id) {
                // Recurses through parent ids until an image is found or an id is missing from
                // mappings. For example, id -1 above a top-level category yields null.
                Image image = holder.images.get(id);

                if (image != null)
                    return ((AndroidImage) image).getBitmap();

                AndroidPOICategoryHolder.Category category = mappings.get(id);
                return category == null ? null : getBitmap(category.parentId);
            }

            public void checkAll(int groupPosition, boolean isChecked) {
                // Applies to the group's children only, so the group node's own flag is left
                // unchanged.
                CategoryHolder[] categoryHolders = root.children[groupPosition].children;
                for (CategoryHolder holder : categoryHolders)
                    holder.setCheckedWithChildren(isChecked, listener);
                notifyDataSetInvalidated();
            }

            public Object getChild(int groupPosition, int childPosition) {
                return root.children[groupPosition].children[childPosition];
            }

            public long getChildId(int groupPosition, int childPosition) {
                return root.children[groupPosition].children[childPosition].category.id;
            }

            public int getChildrenCount(int groupPosition) {
                return root.children[groupPosition].children.length;
            }

            private class ChildHolder {
                final CheckBox name;

                final ImageView image;

                public ChildHolder(View view) {
                    name = (CheckBox) view.findViewById(R.id.child_name);
                    image = (ImageView) view.findViewById(R.id.child_img);
                }
            }

            private class GroupHolder {
                final ImageView image;
                final TextView name;
                final TextView stats;

                public GroupHolder(View view) {
                    image = (ImageView) view.findViewById(R.id.group_img);
                    name = (TextView) view.findViewById(R.id.group_name);
                    stats = (TextView) view.findViewById(R.id.group_stats);
                }
            }

            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                    ViewGroup parent) {
                View view;
                // Reinflates when there is no view, or when the recycled view was a group row or
                // had its tag cleared by onCheckedChanged.
                if (convertView == null || !(convertView.getTag() instanceof ChildHolder)) {
                    view = View.inflate(activity, R.layout.child_category, null);
                    view.setTag(new ChildHolder(view));
                } else {
                    view = convertView;
                }

                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

                ChildHolder childHolder = (ChildHolder) view.getTag();

                CheckBox checkbox = childHolder.name;
                CategoryHolder categoryHolder = root.children[groupPosition].children[childPosition];
                // The tag is set before setChecked, so a listener still attached from an earlier
                // binding reads the new holder and sees an unchanged flag.
                checkbox.setTag(categoryHolder);
                checkbox.setText(categoryHolder.category.name);
                checkbox.setChecked(categoryHolder.checked);
                checkbox.setOnCheckedChangeListener(this);

                ImageView imageView = childHolder.image;
                imageView.setImageBitmap(getBitmap(categoryHolder.category.id));

                return view;
            }

            public Object getGroup(int groupPosition) {
                return root.children[groupPosition];
            }

            public int getGroupCount() {
                return root.children.length;
            }

            public long getGroupId(int groupPosition) {
                return root.children[groupPosition].category.id;
            }

            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                View view;
                if (convertView == null || !(convertView.getTag() instanceof GroupHolder)) {
                    view = View.inflate(activity, R.layout.group_category, null);
                    view.setTag(new GroupHolder(view));
                } else {
                    view = convertView;
                }

                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

                GroupHolder groupHolder = (GroupHolder) view.getTag();
                CategoryHolder categoryHolder = root.children[groupPosition];
                TextView textName = groupHolder.name;
                textName.setText(categoryHolder.category.name);
                TextView textStats = groupHolder.stats;
                // Shows checked direct children over all children, e.g. (2/5).
                textStats.setText("(" + categoryHolder.getCheckedCount() + "/" + getChildrenCount(groupPosition) + ")");
                ImageView imageView = groupHolder.image;
                imageView.setImageBitmap(getBitmap(categoryHolder.category.id));

                return view;
            }

            /**
             * Ids are category ids, which stay fixed for each position because the tree is never
             * rebuilt after construction.
             */
            public boolean hasStableIds() {
                return true;
            }

            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
        }

    }

}

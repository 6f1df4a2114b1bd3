/*
 * Expandable list adapter that shows a two-level NameTree of filter nodes as groups with checkbox
 * children. Each node's enabled state is read and written through FeatureFlags. Groups are the
 * tree's root ids at level 0, and the children of a group are that root's child ids at level 1.
 * Toggling a child, or calling setGroupChecked, writes the state down the whole subtree and then
 * invalidates the data set, so every row, including the group counts, redraws. Group and child
 * objects are rebuilt from the tree on each call rather than stored.
 */
package app.search.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.data.FeatureFlags;
import app.data.NameTree;
import app.data.Node;
import app.graphics.DrawableFactory;

public class GroupedCheckboxAdapter extends BaseExpandableListAdapter implements CompoundButton.OnCheckedChangeListener {
    public Context context;
    public final FeatureFlags selection;
    public final DrawableFactory iconCache;
    public final NameTree tree;

    /**
     * Caches the child row's views and is stored as the row's tag, so a reused row skips the
     * findViewById lookups.
     */
    public class ChildHolder {
        public final CheckBox checkBox;
        public final ImageView icon;

        public ChildHolder(View view) {
            this.checkBox = (CheckBox) view.findViewById(R.id.child_name);
            this.icon = (ImageView) view.findViewById(R.id.child_img);
        }
    }

    /**
     * Caches the group row's views and is stored as the row's tag, so a reused row skips the
     * findViewById lookups.
     */
    public class GroupHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView stats;

        public GroupHolder(View content) {
            this.icon = (ImageView) content.findViewById(R.id.group_img);
            this.name = (TextView) content.findViewById(R.id.group_name);
            this.stats = (TextView) content.findViewById(R.id.group_stats);
        }
    }

    /**
     * Ids can be stable because they are packed from tree level and index, not from list position.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public GroupedCheckboxAdapter(Context applicationContext, FeatureFlags selection, NameTree filters, DrawableFactory iconCache) {
        this.context = applicationContext;
        this.selection = selection;
        this.tree = filters;
        this.iconCache = iconCache;
    }

    /**
     * Packs the level into the high 32 bits and the index into the low 32 bits; the mask stops a
     * negative index from sign-extending over the level. Level 0, index 5 gives 5.
     */
    @Override
    public long getGroupId(int groupPosition) {
        SelectionNode group = getGroup(groupPosition);
        return (((long) group.level) << 32) | (((long) group.index) & 4294967295L);
    }

    /**
     * Writes isChecked to every level-1 child of the group and to all their descendants, but not
     * to the group node itself. groupPosition must index getRootIds, or the array access throws.
     */
    public void setGroupChecked(int groupPosition, boolean isChecked) {
        for (int child : this.tree.getChildIds(0, this.tree.getRootIds()[groupPosition])) {
            setChildrenChecked(1, child, isChecked);
        }
        notifyDataSetInvalidated();
    }

    @Override
    public SelectionNode getGroup(int groupPosition) {
        // The list position indexes getRootIds, so group order follows that array.
        int id = this.tree.getRootIds()[groupPosition];
        return new SelectionNode(this.tree.getNodeAt(0, id), 0, id);
    }

    @Override
    public SelectionNode getChild(int groupPosition, int childPosition) {
        // The child position indexes the child ids of the group's root, and the node is fetched at
        // level 1.
        int id = this.tree.getChildIds(0, this.tree.getRootIds()[groupPosition])[childPosition];
        Node item = this.tree.getNodeAt(1, id);
        return new SelectionNode(item, 1, id);
    }

    @Override
    public int getGroupCount() {
        // With no tree the list reports zero groups, so it requests no group rows.
        return this.tree == null ? 0 : this.tree.getRootIds().length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.tree.getChildIds(0, this.tree.getRootIds()[groupPosition]).length;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // convertView is reused only when its tag is a GroupHolder. Any other tag, including the
        // null tag set in onCheckedChanged, makes a fresh row inflate.
        View result = convertView != null ? convertView.getTag() instanceof GroupHolder ? convertView : null : null;
        if (result == null) {
            result = View.inflate(this.context, R.layout.group_category, null);
            GroupHolder holder2 = new GroupHolder(result);
            result.setTag(holder2);
            holder = holder2;
        } else {
            holder = (GroupHolder) result.getTag();
        }

        // Inflating with a null parent gives the row no list layout params, so full width and
        // content height are set on every bind.
        result.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        SelectionNode group = getGroup(groupPosition);
        // Counts the enabled children for the stats label, which shows enabled over total; for
        // example, 3 of 5 enabled reads (3/5).
        int checked = 0;
        for (int child : this.tree.getChildIds(group.level, group.index)) {
            if (this.selection.isNodeEnabled(this.tree.getNodeAt(group.level + 1, child))) {
                checked++;
            }
        }
        holder.name.setText(group.item.name);
        holder.stats.setText("(" + checked + "/" + this.tree.getChildIds(0, this.tree.getRootIds()[groupPosition]).length + ")");
        ImageView imageView = holder.icon;
        Node node = group.item;
        // A null node gets no drawable; otherwise the icon is built from the drawable key for the
        // node's code.
        imageView.setImageDrawable(node != null ? this.iconCache.createDrawable(this.iconCache.getDrawableKey(node.code)) : null);
        return result;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        SelectionNode child = getChild(groupPosition, childPosition);
        // Uses the same packing as group ids, so level 1, index 7 gives 4294967303 and cannot
        // collide with a level-0 id.
        return (((long) child.level) << 32) | (((long) child.index) & 4294967295L);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Reuses convertView only when its tag is a ChildHolder; otherwise a new child row is
        // inflated and tagged.
        View result = convertView == null || !(convertView.getTag() instanceof ChildHolder) ? null : convertView;
        if (result == null) {
            result = View.inflate(this.context, R.layout.child_category, null);
            ChildHolder holder2 = new ChildHolder(result);
            result.setTag(holder2);
            holder = holder2;
        } else {
            holder = (ChildHolder) result.getTag();
        }
        result.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        CheckBox checkBox = holder.checkBox;
        SelectionNode child = getChild(groupPosition, childPosition);
        // Setting the tag before setChecked means that any change event fired by a recycled
        // checkbox names this node. Its stored state already equals the new value, so the guard in
        // onCheckedChanged ignores the event.
        checkBox.setTag(child);
        checkBox.setText(child.item.name);
        checkBox.setChecked(this.selection.isNodeEnabled(child.item));
        checkBox.setOnCheckedChangeListener(this);
        ImageView imageView = holder.icon;
        Node node = child.item;
        imageView.setImageDrawable(node != null ? this.iconCache.createDrawable(this.iconCache.getDrawableKey(node.code)) : null);
        return result;
    }

    /**
     * Writes isChecked to the node at tree.levels[level][index] and then recurses depth first into
     * each child id, one level down. The recursion stops where getChildIds returns no ids.
     */
    public final void setChildrenChecked(int level, int index, boolean isChecked) {
        Node node = this.tree.levels[level][index];
        this.selection.setNodeEnabled(node, isChecked);
        for (int child : this.tree.getChildIds(level, index)) {
            setChildrenChecked(level + 1, child, isChecked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        if (tag instanceof SelectionNode) {
            SelectionNode node = (SelectionNode) tag;
            // Acts only when the new state differs from the stored one, which filters out the
            // events fired while rows are being bound.
            if (this.selection.isNodeEnabled(node.item) != isChecked) {
                this.selection.setNodeEnabled(node.item, isChecked);
                setChildrenChecked(node.level, node.index, isChecked);
                ((ViewGroup) buttonView.getParent()).setTag(null);
                // The row's tag was cleared just before this, so getChildView inflates a new row
                // in its place. Invalidating redraws every row, so the group stats and the
                // subtree's boxes show the new state.
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Pairs a tree node with its level and index, which are the coordinates needed for ids and for
     * recursive updates.
     */
    public class SelectionNode {
        public final Node item;
        public final int level;
        public final int index;

        public SelectionNode(Node item, int level, int index) {
            this.item = item;
            this.level = level;
            this.index = index;
        }
    }
}

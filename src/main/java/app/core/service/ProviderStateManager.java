/*
 * Decides which features are enabled, from two sources. When currentNode is set, the gate from
 * getGate enables a feature only if its node in the category tree, or any ancestor, has
 * currentNode's code. Otherwise it falls back to the forced ids plus the FeatureFlags state.
 * applyFilter installs the tree and flag defaults without notifying, while applyState, refreshNow
 * and resetFlags notify the listener. Mutators and getters share the instance lock.
 */
package app.core.service;

import app.data.FeatureFlags;
import app.data.FeatureGate;
import app.data.Node;
import app.data.NameTree;
import app.json.JsonObject;
import app.map.tiles.request.RouteRefresher;
import app.model2.CategoryFilter;
import app.util.IntArraySet;

public class ProviderStateManager extends NotifyingManager {
    public final FeatureFlags flags;
    public final IntArraySet forced;

    public volatile Node currentNode;
    public IntArraySet enabledIds, disabledIds;
    public ServiceCallback callback;
    public RouteRefresher refresher;

    public NameTree tree;
    public boolean initialized;

    public ProviderStateManager(NotifyingManager.Listener listener, JsonObject defaults) {
        super(listener);
        this.tree = null;
        this.flags = new FeatureFlags(defaults);
        this.forced = new IntArraySet();
    }

    /**
     * The gate re-reads the volatile currentNode on each call, so one gate follows later node
     * changes; it takes the lock only inside getTree and isEnabledOrForced.
     */
    public synchronized FeatureGate getGate() {
        return new FeatureGate() {
            @Override
            public boolean isEnabled(int featureId) {
                Node currentNode = ProviderStateManager.this.currentNode;
                if (currentNode != null) {
                    int currentCode = currentNode.code;
                    NameTree nameTree = getTree();
                    Node node = null;
                    if (nameTree != null) {
                        // A null tree or an unknown id leaves node null, so the feature is off;
                        // forced ids are not consulted while a node is set.
                        node = nameTree.findById(featureId);
                    }
                    // Example: currentNode code 5, feature node code 9 whose parent has code 5
                    // gives enabled; a chain 9 then 3 with no 5 ends at null and gives disabled.
                    while (node != null) {
                        if (node.code == currentCode) {
                            return true;
                        }
                        node = node.parent;
                    }
                    return false;
                }
                return isEnabledOrForced(featureId);
            }
        };
    }

    public final synchronized boolean isEnabledOrForced(int featureId) {
        boolean forced = (this.forced.contains(featureId)) ||
                (this.flags.isEnabled(featureId));
        return forced;
    }

    public synchronized void applyFilter(CategoryFilter filter) {
        // Replaces the tree and the flag defaults without notifying the listener.
        this.tree = filter.categories;
        this.flags.setDefaults(new IntArraySet(filter.filter));
    }

    public synchronized void applyState(IntArraySet flags) {
        this.flags.applyState(flags);
        this.notifyListener();
    }

    public synchronized void refreshNow() {
        this.notifyListener();
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return this.flags;
    }

    /**
     * Forced ids only count while currentNode is null.
     */
    public synchronized void addForced(int id) {
        this.forced.add(id);
    }

    public synchronized void clearForced() {
        this.forced.clear();
    }

    public synchronized NameTree getTree() {
        return this.tree;
    }

    public synchronized FeatureFlags getFlags() {
        return this.flags;
    }

    public synchronized void resetFlags() {
        this.flags.reset();
        this.notifyListener();
    }
}

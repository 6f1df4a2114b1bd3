/*
 * Holds an ordered list of favorite locations together with a checksum whose revision advances
 * when the list changes, and appends tracked changes to a pending list. Every add path goes
 * through resolve, which finds an existing item with an equal or intersecting waypoint. It then
 * goes through placeAt, which overwrites that slot or inserts a new item, optionally at the front.
 * The dirty flag limits the revision to one step between server checksums, and setFavorites clears
 * it. Loading from JSON, replaceAll and replaceState add items with tracking turned off.
 */
package app.data;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.FavoriteLocation;
import app.model2.FavoriteLocationChange;
import app.model2.FavoriteLocationList;
import app.model2.Waypoint;
import app.util.FormatUtils;
import app.util.ItemIterator;
import app.util.ViewUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A thread-safe container for favorite locations.
 *
 * <p>This class encapsulates the logic for adding, removing, merging, and managing favorite
 * locations. It also keeps track of pending changes.
 */
public class LocationStore implements JsonObject.Convertible {

    /**
     * Replaced, not modified, by bumpRevision and setFavorites.
     */
    public Checksum favorites;

    /**
     * Order matters: placeAt moves updated or new items to index 0 when asked, and toJsonObject
     * writes them in this order.
     */
    public final List<FavoriteLocation> items = new ArrayList<>();
    /**
     * Once set, it stops further revision bumps until the server's checksum is taken again.
     */
    public volatile boolean dirty;
    /**
     * Appended to by the tracking paths; nothing in this class clears it.
     */
    public final List<FavoriteLocationChange> changes = new ArrayList<>();

    public LocationStore(JsonObject object) {
        // A missing stored checksum falls back to emptyFavorites, whose revision is -1.
        JsonObject c = (JsonObject) object.values.get("favorites.hash");
        this.favorites = c != null ? new Checksum(c) : emptyFavorites();
        FavoriteLocation[] items = FavoriteLocation.parseArray((JsonObject[]) object.values.get("locations.list"));
        // Restored items are appended in stored order with tracking off, though resolve may still
        // merge items whose waypoints are equal or intersect.
        if (items != null) addAllItems(Arrays.asList(items), false);
    }

    @Override
    public synchronized JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.putObjects("locations.list", items.toArray(new FavoriteLocation[items.size()]));
        o.putObject("favorites.hash", favorites);
        return o;
    }

    public final Checksum emptyFavorites() {
        // No id, revision -1 and an empty byte array; the first bumpRevision after it yields
        // revision 0.
        return new Checksum(null, -1, new byte[0]);
    }

    /**
     * Removes items that have neither a label nor message info. track decides whether each removal
     * is recorded as a REMOVE change; the revision bumps whenever anything was removed, tracked or
     * not.
     */
    public synchronized boolean removeUnnamedItems(boolean track) {
        Iterator<FavoriteLocation> i = items.iterator();
        boolean mutated = false;

        while (i.hasNext()) {
            FavoriteLocation l = i.next();
            boolean hasLabel = l.label != null;
            boolean isMissing = l.messageInfo == null;
            if (!hasLabel && isMissing) {
                i.remove();
                if (track) {
                    FavoriteLocationChange change =
                            new FavoriteLocationChange(l, FavoriteLocationChange.ChangeType.REMOVE);
                    changes.add(change);
                }
                mutated = true;
            }
        }

        if (mutated) {
            bumpRevision();
        }

        return mutated;
    }

    /**
     * Collects distinct non-empty tags; removeByName clears the tag on every item that has a given
     * one.
     */
    public synchronized Set<String> getNameSet() {
        Set<String> names = new HashSet<>();
        for (FavoriteLocation l : items) {
            if (!FormatUtils.isEmpty(l.tag)) {
                names.add(l.tag);
            }
        }
        return names;
    }

    public synchronized Checksum getFavorites() {
        return favorites;
    }

    public synchronized List<FavoriteLocation> getLocationList() {
        // Returns a copy, so callers can iterate it while the store keeps changing.
        return new ArrayList<>(items);
    }

    public final synchronized void bumpRevision() {
        // Only the first mutation since the server's checksum was set bumps. Revision 4 becomes 5
        // and stays 5 through later changes. A null revision counts as 0, so it becomes 1.
        if (dirty) return;

        int revision = favorites.revision != null ? favorites.revision : 0;
        favorites = new Checksum(favorites.id, revision + 1, new byte[0]);
        dirty = true;
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Takes no lock itself; in this class only placeAt calls it, and placeAt holds the lock. It
     * iterates a snapshot rather than items, so items.remove inside the loop does not break the
     * iteration. Removals here are recorded as REMOVE changes but do not bump the revision.
     */
    public final void removeMissing() {
        FavoriteLocationList current = snapshot();
        if (ViewUtils.hasItems(current)) {
            AbstractCollection<FavoriteLocation> currentSet = ViewUtils.itemSet(current);
            Iterator<FavoriteLocation> i = new ItemIterator(current);
            while (i.hasNext()) {
                FavoriteLocation l = i.next();
                if (!currentSet.contains(l)) {
                    items.remove(l);
                    FavoriteLocationChange change =
                            new FavoriteLocationChange(l, FavoriteLocationChange.ChangeType.REMOVE);
                    changes.add(change);
                }
            }
        }
    }

    /**
     * Removes all entries with custom labels.
     */
    public synchronized boolean removeLocated() {
        return removeLocatedItems(true);
    }

    /**
     * Removes all entries that carry message info.
     */
    public synchronized boolean removeFlagged() {
        return removeFlaggedItems(true);
    }

    /**
     * Removes all entries that have neither a label nor message info.
     */
    public synchronized boolean removeUnnamed() {
        return removeUnnamedItems(true);
    }

    /**
     * Same shape as removeUnnamedItems, but the only test is that message info is present.
     */
    public synchronized boolean removeFlaggedItems(boolean track) {
        Iterator<FavoriteLocation> i = items.iterator();
        boolean mutated = false;

        while (i.hasNext()) {
            FavoriteLocation l = i.next();
            if (l.messageInfo != null) {
                i.remove();
                mutated = true;
                if (track) {
                    FavoriteLocationChange change =
                            new FavoriteLocationChange(l, FavoriteLocationChange.ChangeType.REMOVE);
                    changes.add(change);
                }
            }
        }

        if (mutated) {
            bumpRevision();
        }

        return mutated;
    }

    /**
     * Taking a new checksum clears dirty, so the next mutation bumps its revision again.
     */
    public final synchronized void setFavorites(Checksum favorites) {
        this.favorites = favorites;
        this.dirty = false;
    }

    /**
     * Removes every item whose label is non-null, even when the label is blank.
     */
    public synchronized boolean removeLocatedItems(boolean track) {
        Iterator<FavoriteLocation> i = items.iterator();
        boolean mutated = false;

        while (i.hasNext()) {
            FavoriteLocation l = i.next();
            if (l.label != null) {
                i.remove();
                if (track) {
                    FavoriteLocationChange change =
                            new FavoriteLocationChange(l, FavoriteLocationChange.ChangeType.REMOVE);
                    changes.add(change);
                }
                mutated = true;
            }
        }

        if (mutated) {
            bumpRevision();
        }

        return mutated;
    }

    /**
     * Looks up the matching item with track false, then builds a copy stamped with the current
     * time. The copy keeps the existing label and location, keeps message info only when that
     * label is non-null, and puts label in the last constructor slot, the one resolve fills from
     * tag. The copy is recorded as ADD and moved to the front. If nothing matched, resolve
     * returned update itself, and the copy is inserted at the front.
     */
    public synchronized FavoriteLocation addWithLabel(FavoriteLocation update, String label) {
        FavoriteLocation updated;
        int[] indexHolder = new int[1];
        FavoriteLocation existing = resolve(update, false, indexHolder);

        updated = new FavoriteLocation(existing.label, new Date(), existing.location,
                existing.label != null ? existing.messageInfo : null, null, label);
        FavoriteLocationChange change =
                new FavoriteLocationChange(updated, FavoriteLocationChange.ChangeType.ADD);
        changes.add(change);
        bumpRevision();
        return placeAt(updated, indexHolder[0], true);
    }

    /**
     * Takes no lock of its own; removeMissing calls it while placeAt holds the lock.
     */
    public FavoriteLocationList snapshot() {
        List<FavoriteLocation> locations = new ArrayList<>();
        locations.addAll(items);
        return new FavoriteLocationList(locations.toArray(new FavoriteLocation[locations.size()]));
    }

    /**
     * Finds the item that update merges into and reports its index through indexHolder[0], or -1
     * when none matches. An item with an equal waypoint is tried first, then the first item whose
     * waypoint intersects update's. With no match, update itself becomes the result.
     */
    public final synchronized FavoriteLocation resolve(
            FavoriteLocation update, boolean track, int[] indexHolder) {
        FavoriteLocation resolved = null;
        Waypoint location = update.location;

        indexHolder[0] = -1;

        for (int i = 0; i < items.size() && resolved == null; ++i) {
            FavoriteLocation item = items.get(i);
            if (item.location.equals(location)) {
                resolved = item;
                indexHolder[0] = i;
            }
        }

        for (int i = 0; resolved == null && i < items.size(); ++i) {
            FavoriteLocation item = items.get(i);
            Waypoint intersection = location.intersect(item.location);
            if (intersection != null) {
                // Reference comparison: only when intersect returns this exact location object
                // does the result become a copy with update's waypoint and the item's label,
                // message info and tag; otherwise the item itself is used.
                resolved = intersection == location
                        ? new FavoriteLocation(item.label, item.getLastModified(),
                        location, item.messageInfo, null, item.tag) : item;
                indexHolder[0] = i;
            }
        }

        resolved = resolved != null ? resolved : update;

        String label = resolved.label;
        String updateLabel = update.label;
        // A non-null label on update replaces the resolved label when it differs and either
        // FormatUtils reports it not blank or the current label is blank text. Any such
        // replacement forces tracking, so it is recorded and bumps the revision even when the
        // caller passed track false.
        if (updateLabel != null && !updateLabel.equals(label)
                && (FormatUtils.isNotBlank(updateLabel) || FormatUtils.isBlankText(label))) {
            resolved = new FavoriteLocation(
                    updateLabel, resolved.getLastModified(), resolved.location, resolved.messageInfo,
                    null, resolved.tag);
            track = true;
        }

        if (track) {
            FavoriteLocationChange change =
                    new FavoriteLocationChange(resolved, FavoriteLocationChange.ChangeType.ADD);
            changes.add(change);
            bumpRevision();
        }

        return resolved;
    }

    /**
     * Passes track as false, though a label change inside resolve still records. With no match,
     * the result is the argument itself.
     */
    public synchronized FavoriteLocation findExisting(FavoriteLocation location) {
        return resolve(location, false, new int[1]);
    }

    /**
     * Resets the checksum to the empty one and clears dirty, then appends the snapshot untracked.
     * Existing items are not cleared first, so snapshot items that match are merged into them.
     */
    public synchronized void replaceAll(FavoriteLocationList next) {
        setFavorites(emptyFavorites());
        addSnapshot(next);
    }

    /**
     * Collects the matches first, so that addWithLabel, which reorders items, never runs while the
     * list is being iterated. Each match gets a null tag and moves to the front.
     */
    public synchronized void removeByName(String name) {
        Set<FavoriteLocation> toRemove = new HashSet<>();
        for (FavoriteLocation item : items) {
            if (name.equals(item.tag)) {
                toRemove.add(item);
            }
        }
        for (FavoriteLocation item : toRemove) {
            addWithLabel(item, null);
        }
    }

    public synchronized FavoriteLocation addRenamed(FavoriteLocation update, String label) {
        FavoriteLocation result;
        // A non-null label is emoji-prefixed by the shared matcher and trimmed, so "Park" with a
        // matching entry becomes "E Park". A null label stays null, and message info is then
        // dropped too. Unlike addWithLabel, the new label goes in the first slot and the tag is
        // taken from update.
        String withEmoji = label != null ? EmojiMatcher.INSTANCE.prefixEmoji(label).trim() : label;
        int[] indexHolder = new int[1];
        FavoriteLocation existing = resolve(update, false, indexHolder);

        result = new FavoriteLocation(withEmoji, new Date(), existing.location,
                withEmoji != null ? existing.messageInfo : null, null, update.tag);
        FavoriteLocationChange change =
                new FavoriteLocationChange(result, FavoriteLocationChange.ChangeType.ADD);
        changes.add(change);
        bumpRevision();
        return placeAt(result, indexHolder[0], true);
    }

    /**
     * Single-favorite entry point: the favorite is tracked and placed at the front.
     */
    public synchronized FavoriteLocation add(FavoriteLocation favorite) {
        return addItem(favorite, true, true);
    }

    public final synchronized FavoriteLocation addItem(FavoriteLocation favorite, boolean track, boolean front) {
        int[] indexHolder = new int[1];
        FavoriteLocation resolved = resolve(favorite, track, indexHolder);
        return placeAt(resolved, indexHolder[0], front);
    }

    /**
     * A known index is overwritten and, with front set, moved to 0 by remove-then-insert, so
     * [A,B,C] with index 2 becomes [C',A,B]. A new item goes to index 0 or to the end, and
     * removeMissing then runs.
     */
    public final synchronized FavoriteLocation placeAt(
            FavoriteLocation resolved, int index, boolean front) {
        if (index != -1) {
            items.set(index, resolved);
            if (front) {
                items.add(0, items.remove(index));
            }
        } else {
            items.add(front ? 0 : items.size(), resolved);
            removeMissing();
        }
        return resolved;
    }

    /**
     * Uses front false, so new items are appended in the collection's order.
     */
    public final synchronized void addAllItems(Collection<FavoriteLocation> items, boolean track) {
        for (FavoriteLocation item : items) {
            addItem(item, track, false);
        }
    }

    public final synchronized void addSnapshot(FavoriteLocationList snapshot) {
        Iterator<FavoriteLocation> i = snapshot.iterator();
        while (i.hasNext()) {
            addItem(i.next(), false, false);
        }
    }

    /**
     * A null checksum keeps the current one and its dirty flag. Items are cleared first, so unlike
     * replaceAll, nothing old is merged.
     */
    public synchronized void replaceState(FavoriteLocationList next, Checksum favorites) {
        if (favorites != null) {
            setFavorites(favorites);
        }
        items.clear();
        addSnapshot(next);
    }
}

/*
 * Keeps stored declarations in a list ordered most recently used first, plus a UUID index for
 * lookups, and stamps the collection with a Checksum. bumpVersion raises the Checksum's revision
 * after most changes. The list and the index are always changed together, so both hold the same
 * entries. The state round-trips through JSON under the keys array and hash.
 */
package app.core.service;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.StoredDeclaration;
import app.model2.StoredDeclarationList;
import app.model2.RouteRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SampleQueue implements JsonObject.Convertible, Comparator<StoredDeclaration> {

    public final List<StoredDeclaration> entries = new ArrayList<>();
    public final Map<UUID, StoredDeclaration> entriesById = new HashMap<>();
    public Checksum queueHash;

    /**
     * addEntryAt drops entries with a null or duplicate UUID, and sorting happens once after
     * loading rather than per entry. Without a stored hash, createEmptyHash runs after loading, so
     * the revision reflects whether any entries survived.
     */
    public SampleQueue(final JsonObject state) {
        JsonObject[] array = (JsonObject[]) state.values.get("array");
        if (array != null) {
            for(int i = 0; i < array.length; ++i) {
                JsonObject sample = array[i];
                this.addEntryAt(StoredDeclaration.fromData(sample), false);
            }

            Collections.sort(this.entries, this);
        }

        JsonObject object = (JsonObject) state.values.get("hash");
        this.queueHash = object != null ? new Checksum(object) : this.createEmptyHash();
    }

    @Override
    public synchronized JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.putObjects("array", this.getEntries());
        jsonObject.putObject("hash", this.queueHash);
        return jsonObject;
    }

    public synchronized boolean clearAll() {
        return this.clearEntries(true);
    }

    public final Checksum createEmptyHash() {
        // No id and empty bytes; the revision is -1 for an empty queue and 1 otherwise.
        return new Checksum((Long)null, this.entries.isEmpty() ? -1 : 1, new byte[0]);
    }

    @Override
    public int compare(StoredDeclaration declaration1, StoredDeclaration declaration2) {
        // Newest first: comparing lastUsed 100 against 200 gives signum(100) = 1, which places the
        // first argument after the second. Long.signum keeps the long difference from being
        // truncated to int.
        return Long.signum(declaration2.lastUsed - declaration1.lastUsed);
    }

    public synchronized Checksum getHash() {
        return this.queueHash;
    }

    /**
     * Keeps the id, drops the hash bytes and raises the revision by one, treating a missing
     * revision as 0: null becomes 1, and 4 becomes 5.
     */
    public final synchronized void bumpVersion() {
        Integer revision = this.queueHash.revision;
        Long id = this.queueHash.id;
        int currentRevision = revision != null ? revision : 0;
        ++currentRevision;
        this.queueHash = new Checksum(id, currentRevision, new byte[0]);
    }

    public synchronized void resetHash() {
        this.queueHash = this.createEmptyHash();
    }

    /**
     * Returns a copy, so callers can iterate it without holding the queue lock.
     */
    public synchronized StoredDeclaration[] getEntries() {
        return this.entries.toArray(new StoredDeclaration[this.entries.size()]);
    }

    /**
     * A touch moves the entry to the front by re-sorting and bumps the version; an unknown id
     * changes nothing.
     */
    public synchronized boolean touchEntry(UUID id) {
        StoredDeclaration entry = this.entriesById.get(id);
        if (entry != null) {
            entry.lastUsed = System.currentTimeMillis();
            Collections.sort(this.entries, this);
            this.bumpVersion();
            return true;
        } else {
            return false;
        }
    }

    public final synchronized boolean clearEntries(boolean bumpVersion) {
        // Measured before clearing, so the result is true only when something was removed, though
        // the version is still bumped when requested.
        boolean entriesGone = !this.entriesById.isEmpty();
        this.entries.clear();
        this.entriesById.clear();
        if (bumpVersion) {
            this.bumpVersion();
        }

        return entriesGone;
    }

    public synchronized boolean removeEntry(UUID id) {
        StoredDeclaration entry = this.entriesById.remove(id);
        if (entry != null) {
            this.entries.remove(entry);
            this.bumpVersion();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Not synchronized itself; its callers either hold the lock or are the constructor. With
     * bumpVersion false, both the sort and the bump are skipped, leaving batch callers to sort
     * once at the end.
     */
    public final boolean addEntryAt(StoredDeclaration sampleInfo, boolean bumpVersion) {
        UUID otherId = sampleInfo.uuid;
        if (otherId != null && !this.entriesById.containsKey(otherId)) {
            this.entriesById.put(otherId, sampleInfo);
            this.entries.add(sampleInfo);
            if (bumpVersion) {
                Collections.sort(this.entries, this);
                this.bumpVersion();
            }

            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean addEntry(StoredDeclaration declaration) {
        return this.addEntryAt(declaration, true);
    }

    public synchronized boolean updateEntryState(UUID id, RouteRequest serialized, boolean setLastUsed) {
        if (serialized == null) {
            throw new NullPointerException();
        } else {
            StoredDeclaration entry = this.entriesById.get(id);
            if (entry != null) {
                // With setLastUsed false, the declaration is swapped in place without re-sorting
                // or a version bump, so the hash revision stays the same.
                entry.declaration = serialized;
                if (setLastUsed) {
                    entry.lastUsed = System.currentTimeMillis();
                    Collections.sort(this.entries, this);
                    this.bumpVersion();
                }

                return true;
            } else {
                return false;
            }
        }
    }

    public synchronized boolean setEntryName(UUID id, String name) {
        StoredDeclaration entry = this.entriesById.get(id);
        if (entry != null) {
            entry.name = name;
            this.bumpVersion();
            return true;
        } else {
            return false;
        }
    }

    public synchronized void setHash(Checksum newHash) {
        this.queueHash = newHash;
    }

    public synchronized void restoreFrom(StoredDeclarationList backup) {
        // Replaces the contents without bumping the version, so the hash kept from before the
        // restore stays in place.
        this.clearEntries(false);

        for(int i = 0; i < backup.items.length; ++i) {
            this.addEntryAt(backup.items[i], false);
        }

        Collections.sort(this.entries, this);
    }
}

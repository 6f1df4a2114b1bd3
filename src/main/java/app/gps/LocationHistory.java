/*
 * Keeps a bounded in-memory list of recorded locations and moves it to and from a file store
 * through background tasks. Recording starts disabled. loadFromStorage restores saved records and
 * only then turns recording on, while flushRecords turns it off and writes the current records
 * out. beginSync records how many entries a sync covers, trimSent later drops exactly those, and
 * resetSync allows the next sync to hand out data. Most entry points synchronize on the instance,
 * so fixes from different providers do not interleave with sync calls.
 */
package app.gps;

import android.content.Context;
import android.os.SystemClock;

import app.security.crypto.CryptoMarker;
import app.geo2.GeoPoint;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.backup.Store;
import app.graphics.ViewStateHolder;
import app.util.BoundedList;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LocationHistory implements LocationHistoryUploader.UploadHistory {
    public final LocationHistoryListener listener;
    public final List<LocationInfo> records;
    public final Store store;
    public CryptoMarker taskRunner;
    /**
     * Elapsed-realtime stamp of the last appended record, read by recordIfStale; it starts at 0.
     */
    public long lastRecordTime;
    public volatile boolean enabled;
    /**
     * Count of records handed out by the open sync, or null when no sync is open; trimSent keeps
     * only the records from this index on.
     */
    public volatile Integer syncCursor;
    /**
     * Id of the latest storage load request; flushRecords ignores cursors smaller than it.
     */
    public volatile Integer lastRequestId;

    public LocationHistory(LocationHistoryListener listener, CryptoMarker taskRunner, Context context) {
        // Capacity of the bounded list is 10800 records.
        this.records = new BoundedList<>(10800);
        this.syncCursor = null;
        this.listener = listener;
        this.taskRunner = taskRunner;
        this.store = new LocationStorage(context);
    }

    public synchronized void flushRecords(Context context, Integer cursor) {
        // A flush whose cursor is older than the latest load id is dropped; for example, with
        // lastRequestId 5 and cursor 3 it returns without writing.
        if (lastRequestId != null && lastRequestId.intValue() > cursor.intValue()) {
            return;
        }
        // Recording stops before the write starts, so fixes arriving afterwards are not added
        // until a later restore enables it again.
        this.enabled = false;
        // The task gets an array copy, so later changes to the list do not alter what is written.
        new LocationHistoryFlusher(context, taskRunner, this.store).execute(this.getRecords());
    }

    public synchronized LocationList beginSync() {
        // While a sync is open, a second call gets an empty list instead of the same records
        // again.
        if (this.syncCursor != null) {
            return new LocationList(new LocationInfo[0]);
        }
        // Records appended after this point lie beyond the cursor and survive trimSent.
        this.syncCursor = Integer.valueOf(this.records.size());
        LocationInfo[] result = this.getRecords();
        return new LocationList(result);
    }

    public synchronized void onGpsLocation(LocationFix location) {
        this.appendLocation(location);
    }

    /**
     * Network fixes are appended exactly like GPS fixes, without the 30-second check that
     * recordIfStale applies.
     */
    public synchronized void onNetworkLocation(LocationFix location) {
        this.appendLocation(location);
    }

    public synchronized void resetSync() {
        this.syncCursor = null;
    }

    /**
     * Unlike beginSync, this neither opens a sync nor touches the cursor.
     */
    public synchronized LocationList snapshot() {
        return new LocationList(this.getRecords());
    }

    public synchronized void trimSent() {
        LocationInfo[] locations = this.getRecords();
        Integer cursor = this.syncCursor;
        if (cursor == null) {
            return;
        }
        this.records.clear();
        // Keeps only the records appended after beginSync; for example, 12 records with cursor 8
        // leave the last 4. The cursor is not cleared here, so resetSync must run before the next
        // beginSync can return data.
        LocationInfo[] remaining = new LocationInfo[locations.length - cursor];
        System.arraycopy(locations, cursor, remaining, 0, remaining.length);
        this.records.addAll(Arrays.asList(remaining));
    }

    public synchronized void recordIfStale(LocationFix location) {
        // Appends only when more than 30000 ms of elapsed realtime have passed since the last
        // record; 31000 ms appends, exactly 30000 ms does not.
        if ((SystemClock.elapsedRealtime() - lastRecordTime) > 30000L) {
            this.appendLocation(location);
        }
    }

    public synchronized void loadFromStorage(Context context) {
        new LocationHistoryUploader(context, taskRunner, this, this.store).execute(new Void[0]);
    }

    public synchronized void loadFromStorageWithId(Context context, int id) {
        // Stored before loading so that flushRecords can ignore flushes tagged with older cursors.
        this.lastRequestId = Integer.valueOf(id);
        this.loadFromStorage(context);
    }

    public final void appendLocation(LocationFix fix) {
        // Records only when the listener, cast to ViewStateHolder, has a selectedId of null or 1,
        // and only while recording is enabled.
        Integer sequence = ((ViewStateHolder) this.listener).selectedId;
        if (sequence == null || sequence.intValue() == 1) {
            if (enabled) {
                double latitude = fix.getLatitude();
                double longitude = fix.getLongitude();
                GeoPoint point = new GeoPoint(latitude, longitude);
                Float speed = fix.location.getSpeed();
                Float bearing = fix.location.getBearing();
                Float accuracy = fix.getAccuracy();
                long fixTime = fix.getTime();
                Date timestamp = new Date(fixTime);
                Date receivedAt = new Date(System.currentTimeMillis());
                // Traced by ordinal: 0, 1, 2 and 5 store null as the first accuracy value; 3, 4
                // and 6 store the fix accuracy; any other ordinal stores positive infinity. The
                // fix accuracy is also passed separately.
                LocationInfo.LocationProvider provider = LocationRecordFactory.providerType(fix);
                // the reported accuracy depends on the provider ordinal
                LocationInfo entry = new LocationInfo(point, speed, bearing, provider.ordinal() != 0 && provider.ordinal() != 1
                        && provider.ordinal() != 2 && provider.ordinal() != 5
                        ? (provider.ordinal() != 3 && provider.ordinal() != 4 && provider.ordinal() != 6
                            ? (Float) Float.POSITIVE_INFINITY : accuracy) : null,
                        timestamp, accuracy, receivedAt, timestamp, provider);
                records.add(entry);
                // Updated only when a record was actually added, so disabled or filtered fixes do
                // not delay recordIfStale.
                lastRecordTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public final LocationInfo[] getRecords() {
        // Returns a fresh array, so callers can change it without touching the list.
        return this.records.toArray(new LocationInfo[this.records.size()]);
    }

    public synchronized void addRecord(LocationInfo locationInfo) {
        // Null entries, and any entry offered while recording is off, are dropped.
        if (locationInfo != null && enabled) {
            records.add(locationInfo);
        }
    }

    /**
     * Empty listener type; appendLocation casts the held listener to ViewStateHolder.
     */
    public interface LocationHistoryListener {
    }
}

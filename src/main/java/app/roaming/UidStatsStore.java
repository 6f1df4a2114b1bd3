/*
 * Persists per-uid traffic stats and service totals in three SharedPreferences files. prefs.uids
 * holds the current record for each uid, keyed by the uid as a string; prefs.archive holds records
 * moved out of it, keyed by package name; more.prefs.archive holds totals and timestamps. Each
 * record is Base64 text written by saveUid and read back by deserializeUid in the same field
 * order. archiveUid uses both to move a record out. A single shared instance is created on the
 * first request.
 */
package app.roaming;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import g.a.sg.a.traffic.NetworkType;
import g.a.sg.a.traffic.UidTrafficStats;
import app.tiles.context.StringResolver;

public class UidStatsStore {
    public final static org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(UidStatsStore.class);
    final public SharedPreferences uidPrefs;
    final public SharedPreferences archivePrefs;
    final public SharedPreferences moreArchivePrefs;


    static public UidStatsStore instance;

    /**
     * Builds a new StringResolver on every call, but only the first one used reaches the
     * constructor.
     */
    public static UidStatsStore getInstanceForContext(Context ctx) {
        return getInstance(new StringResolver(ctx));
    }

    /**
     * Synchronized so that concurrent first calls create one instance; resolvers passed after that
     * are ignored.
     */
    static public synchronized UidStatsStore getInstance(StringResolver resolver) {
        if (instance == null) {
            instance = new UidStatsStore(resolver);
        }
        return instance;
    }

    public UidStatsStore(StringResolver resolver) {
        uidPrefs = resolver.context.getSharedPreferences("prefs.uids", Context.MODE_PRIVATE);
        archivePrefs = resolver.context.getSharedPreferences("prefs.archive", Context.MODE_PRIVATE);
        moreArchivePrefs = resolver.context.getSharedPreferences("more.prefs.archive", Context.MODE_PRIVATE);
    }

    /**
     * Reads fields in saveUid's order: uid, package, counter count, pairs of type name and
     * serialized counter, then lastUpdate. Truncated or malformed input ends in an IOException,
     * which is logged and gives null.
     */
    public final UidTrafficStats deserializeUid(String key, PackageManager pm, Integer correctUid, boolean archiveIfStale) {
        UidTrafficStats result;
        DataInputStream dis;
        try {
            dis = new DataInputStream(new Base64InputStream(new ByteArrayInputStream(key.getBytes()), Base64.DEFAULT));
            try {
                int savedUid = dis.readInt();
                String pkg = dis.readUTF();

                // When asked, a record whose package no longer owns its saved uid is archived and
                // null is returned through the IOException path; archiveUid passes false here, so
                // the two methods do not call each other in a loop.
                if (archiveIfStale && !pkg.equals(pm.getNameForUid(savedUid))) {
                    archiveUid(savedUid, pm);
                    throw new IOException();
                }

                // correctUid, when given, replaces the uid stored in the record.
                result = new UidTrafficStats(pkg, correctUid != null ? correctUid : savedUid);

                int numCounters = dis.readInt();
                for (int i = 0; i < numCounters; i++) {
                    String counterKey = dis.readUTF();
                    try {
                        result.countersFor(NetworkType.valueOf(counterKey)).deserialize(dis.readUTF());
                    } catch (IllegalArgumentException iae) {
                        // The counter string is still read so the stream stays aligned for the
                        // next pair.
                        dis.readUTF(); // skip unknown counters
                    }
                }
                result.lastUpdate = dis.readLong();
            } finally {
                dis.close();
            }
        } catch (IOException ioe) {
            LOG.error("An error occur", ioe);

            return null;
        }
        return result;
    }

    /**
     * All four values go into one apply(), so they are committed together in the background.
     */
    public void saveTotals(long mobileTime, long supervisedTime, long supervisedSafeTime, long lastTime) {
        moreArchivePrefs.edit()
                .putLong("mobile", mobileTime)
                .putLong("supervised", supervisedTime)
                .putLong("supervised.safe", supervisedSafeTime)
                .putLong("last", lastTime)
                .apply();
    }

    public void saveExpirationDelay(long delayTime) {
        moreArchivePrefs.edit().putLong("expiration.delay.time", delayTime).apply();
    }

    public void saveLastTimestamp(long lastTime) {
        moreArchivePrefs.edit().putLong("last.timestamp", lastTime).apply();
    }

    public void saveUid(UidTrafficStats uid) {
        String baos = null;
        if (uid != null) {

            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // One pair is written for every current NetworkType, so the stored count equals
                // values().length.
                DataOutputStream dos = new DataOutputStream(new Base64OutputStream(byteArrayOutputStream, Base64.DEFAULT));
                try {
                    dos.writeInt(uid.uid.uid);
                    dos.writeUTF(uid.uid.packageName);
                    final NetworkType[] networkTypes = NetworkType.values();
                    dos.writeInt(networkTypes.length);
                    for (NetworkType networkType : networkTypes) {
                        dos.writeUTF(networkType.name());
                        dos.writeUTF(uid.countersFor(networkType).serialize());
                    }
                    dos.writeLong(uid.lastUpdate);
                } finally {
                    dos.close();
                }
                // read only after close, which flushes the pending Base64 tail
                baos = byteArrayOutputStream.toString();
            } catch (IOException e) {
                LOG.error("An error occur", e);
            }
        }

        // A null stats object or a write error leaves the stored record as it was.
        if (baos != null) {
            uidPrefs.edit().putString("" + uid.uid.uid, baos).apply();
        }
    }

    /**
     * Moves the record to prefs.archive under its package name, overwriting any earlier archive
     * for that package, then removes it from prefs.uids; a record that cannot be read stays where
     * it is.
     */
    public void archiveUid(int uid, PackageManager pm) {
        String key = uidPrefs.getString("" + uid, null);
        if (key != null) {
            final UidTrafficStats data = deserializeUid(key, pm, null, false);
            if (data != null) {
                archivePrefs.edit().putString(data.uid.packageName, key).apply();
                uidPrefs.edit().remove("" + uid).apply();
            }
        }
    }
}

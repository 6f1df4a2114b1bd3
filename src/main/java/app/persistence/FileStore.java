/*
 * Imports data that older app versions left in the app's internal files directory and then deletes
 * those leftovers. Every name resolves against context.getFilesDir() through resolveFile. refresh
 * reads each versioned file through load with a Codec, hands the results to services held by the
 * SyncManager and notifies their listeners. Only after that does it delete storeFiles, mapFiles,
 * files matching mapFilePrefixes or ending in ".mp3", and the contents of "_old" and the language
 * directories. applyMessages does the same for server-supplied lists and then removes
 * obsoleteFiles. load deletes any file it cannot read or whose version does not match, so a failed
 * import is not tried again.
 */
package app.persistence;

import app.io.StreamUtils;
import android.content.Context;
import android.os.Handler;

import app.core.service.GpsPositionProvider;
import app.core.service.NetworkTransfer;
import app.core.service.SyncManager;
import app.core.service.VoiceSampleManager;
import app.data.RoutePlanner;
import app.history.PointManager;
import app.json.JsonObject;
import app.model2.FavoriteLocationList;
import app.model2.MessageList;
import app.model2.RouteDestinations;
import app.model2.SessionStatistics;
import app.model2.TripOdometers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import game.response.messages.MessagesResponse;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Imports and cleans up data from old app versions
 */
public class FileStore implements Persistable {
    public static final Logger log = LoggerFactory.getLogger(FileStore.class);
    /**
     * Files that don't need to be retained
     */
    public static final String[] obsoleteFiles = {
            "mp.recent.points",
            "mp.points",
            "registry.push.file",
            "mp.location.usagestats",
            "serv.mess.pers"
    };
    /**
     * Files that need to be deleted, but content was migrated before
     */
    public static final String[] storeFiles = {
            "nx.net.mgr",
            "nx.odometer",
            "nx.sound.mgr",
            "POI.CATS.SETTINGS",
    };
    /**
     * map files
     */
    public static final String[] mapFiles = {"mp.backgroundmap", "mp.maplist", "mp.routing", "mp.routing.1", "mp.trip.descriptions", "mp.tripinfo", "mp.triptype", "nx.active.waypoint", "nx.bgmap.0", "nx.lan.cat", "nx.lnd.flt", "nx.logo", "nx.poi.icons", "nx.props", "nx.spl", "nx.spl.inf", "nx.triptypes", "nx.waypoint.offset", "nx.waypoints", "nx.waypoints.dates", "nx.waypoints.time", "PROF.CAT.SETTINGS", "rs.metadata", "snd.hash.rs", "snd.smp.rs", "splash.1", "splash.data.1",};
    /**
     * map files with variable file names
     */
    public static final String[] mapFilePrefixes = {"map_cache.", "mp.map_"};
    /**
     * language directories, emptied recursively
     */
    public static final String[] languageCodes = {"cs", "en", "hu", "pl", "ru", "sk"};
    public final Context context;
    /**
     * Its fields userLocations, routeHistory, serverMessages, voiceData, drivingStats and
     * transferData receive the imported data.
     */
    public final SyncManager holder;

    public FileStore(Context context, SyncManager holder) {
        this.context = context;
        this.holder = holder;
    }

    /**
     * The updates are posted to the main looper, but deleteFiles(obsoleteFiles) runs at once on
     * the calling thread and does not wait for them.
     */
    public void applyMessages(MessagesResponse response) {
        new Handler(context.getMainLooper()).post(() -> {
            // The cast fails with ClassCastException if "locations" holds something other than a
            // JsonObject. The stored list is replaced only when parse returns non-null.
            FavoriteLocationList favoriteLocationList = FavoriteLocationList.parse((JsonObject) response.getData().values.get("locations"));
            if (favoriteLocationList != null) {
                RoutePlanner locationManager = holder.userLocations;
                locationManager.routeModel.replaceAll(favoriteLocationList);
                locationManager.notifyListener();
            }
            // If "route.history" is absent, the route history is left as it is.
            JsonObject jsonObject = (JsonObject) response.getData().values.get("route.history");
            RouteDestinations routeDestinations = jsonObject != null ? new RouteDestinations(jsonObject) : null;
            if (routeDestinations != null) {
                PointManager pointManager = holder.routeHistory;
                pointManager.history.loadSnapshot(routeDestinations);
                pointManager.notifyListener();
            }
            // Whether "server.messages" is present decides whether serverMessages reloads; a
            // missing key leaves it untouched.
            jsonObject = (JsonObject) response.getData().values.get("server.messages");
            MessageList messageList = jsonObject != null ? new MessageList(jsonObject) : null;
            if (messageList != null) {
                holder.serverMessages.reload();
            }
        });
        deleteFiles(obsoleteFiles);
    }

    /**
     * Reads the whole file into an array sized by file.length(). Any IOException, including a
     * missing file, is logged and gives null.
     */
    public final byte[] readBytes(String fileName) {
        File file = resolveFile(fileName);
        try {
            InputStream fileInputStream = new FileInputStream(file);
            byte[] byteArray;
            // Written out by hand in the form of try-with-resources. A failure while reading still
            // closes the stream, and a failure on close is attached to the first one as
            // suppressed. The rethrown IOException then reaches the outer catch.
            try {
                byteArray = new byte[(int) file.length()];
                StreamUtils.readFully(fileInputStream, byteArray, 0, byteArray.length);
            } catch (Throwable th) {
                try {
                    fileInputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            fileInputStream.close();
            return byteArray;
        } catch (IOException e2) {
            log.error("", e2);
            return null;
        }
    }

    /**
     * Names are taken relative to the files directory; nothing checks that the file exists.
     */
    public final File resolveFile(String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    /**
     * Deletes the files below the given directory; the directories themselves are kept
     */
    public final void deleteRecursive(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursive(child);
                } else {
                    child.delete();
                }
            }
        }
    }

    @Override
    public void refresh() {
        // mergeSettings returns without changes when the registry file is missing or unreadable,
        // because load then gives null.
        SettingsMerger.mergeSettings(context, load(new RegistryCodec()));
        // Each import is applied only when its load returned non-null. A failed load has already
        // deleted its file, so that data is gone.
        int intArr[] = load(new SoundCodec());
        if (intArr != null) {
            VoiceSampleManager voiceSampleManager = holder.voiceData;
            voiceSampleManager.voiceState.setWarningFreqs(intArr);
            voiceSampleManager.notifyListener();
        }
        TripOdometers tripOdometers = load(new OdometerCodec());
        if (tripOdometers != null) {
            GpsPositionProvider sessionLocationProvider = holder.drivingStats;
            sessionLocationProvider.odometers = tripOdometers;
            sessionLocationProvider.notifyListener();
        }
        SessionStatistics sessionStatistics = load(new NetManagerCodec());
        if (sessionStatistics != null) {
            NetworkTransfer networkTransfer = holder.transferData;
            networkTransfer.transfer.copyFrom(sessionStatistics);
            networkTransfer.notifyListener();
        }
        // Deletion comes after every load, so no codec file is removed before it has been read.
        deleteFiles(storeFiles);
        File filesDir = context.getFilesDir();
        // "_old" is emptied, but the directory itself stays.
        deleteRecursive(resolveFile("_old"));
        deleteFiles(mapFiles);
        // Selects plain files whose names start with a map prefix or end in ".mp3". For example,
        // "map_cache.3" and "intro.mp3" match, while a directory named "mp.map_x" does not.
        File[] files = filesDir.listFiles(pathname -> {
            if (pathname.isDirectory()) {
                return false;
            }
            String name = pathname.getName();
            for (String prefix : mapFilePrefixes) {
                if (name.startsWith(prefix)) {
                    return true;
                }
            }
            return name.endsWith(".mp3");
        });
        for (File file : files) {
            deleteFile(file);
        }
        for (String languageCode : languageCodes) {
            deleteRecursive(resolveFile(languageCode));
        }
    }

    /**
     * Returns true as soon as one obsolete file exists; storeFiles and map files are not checked.
     */
    public boolean hasObsoleteFiles() {
        for (String fileName : obsoleteFiles) {
            if (resolveFile(fileName).exists()) {
                return true;
            }
        }
        return false;
    }

    public final void deleteFiles(String[] fileNames) {
        for (String fileName : fileNames) {
            deleteFile(fileName);
        }
    }

    /**
     * A missing file is not an error, because the boolean result of delete is ignored.
     */
    public final void deleteFile(String fileName) {
        resolveFile(fileName).delete();
    }

    public final void deleteFile(File file) {
        file.delete();
    }

    /**
     * Reads a file that starts with a version number; an unreadable file or one with another version is deleted
     */
    public final <T> T load(Codec<T> codec) {
        File file = new File(context.getFilesDir(), codec.fileName());
        try (InputStream fileInputStream = new FileInputStream(file);
             DataInputStream dataInputStream = new DataInputStream(fileInputStream)) {
            if (dataInputStream.readShort() == codec.version()) {
                return codec.read(dataInputStream);
            } else {
                // Throwing sends a version mismatch into the same catch, so the mismatched file is
                // deleted too.
                throw new IOException();
            }
        } catch (IOException e2) {
            file.delete();
            return null;
        }
    }
}

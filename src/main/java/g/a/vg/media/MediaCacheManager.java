package g.a.vg.media;

import android.content.Context;

import app.core.service.NotifyingManager;
import app.json.JsonObject;
import app.model2.Checksum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The images downloaded from the server (place photos), kept as files in one directory. The index
 * maps each image id to its full reference and its file, and is stored with the other managers'
 * data (StorageType.MEDIA_CACHE).
 */
public class MediaCacheManager extends NotifyingManager {

    public final File directory;
    public final MediaIndex index;

    public MediaCacheManager(NotifyingManager.Listener listener, JsonObject data, Context context) {
        super(listener);
        this.directory = new File(context.getCacheDir(), "media");
        this.index = new MediaIndex(data);
    }

    /**
     * Writes an image's bytes to its file, named by the image id, and enters its reference in the
     * index, replacing an older revision; the index is then saved. A reference without an id is
     * not kept.
     */
    public void store(Checksum reference, byte[] data) throws IOException {
        if (reference.id == null || data == null) {
            return;
        }
        String fileName = Long.toString(reference.id);
        this.directory.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(this.directory, fileName));
        try {
            out.write(data);
        } finally {
            out.close();
        }
        synchronized (this.index) {
            this.index.entries.put(reference.id, new Entry(reference, fileName));
        }
        notifyListener();
    }

    /**
     * Drops the entries whose file is gone (the system clears the cache directory when space runs
     * low) and saves the index if any went.
     */
    public void removeInvalidEntries() {
        if (this.index.removeMissing(this.directory)) {
            notifyListener();
        }
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return this.index;
    }

    /**
     * Image id to its reference and file name.
     */
    public static class MediaIndex implements JsonObject.Convertible {

        public final Map<Long, Entry> entries = new LinkedHashMap<>();

        public MediaIndex(JsonObject data) {
            JsonObject[] items = data != null ? (JsonObject[]) data.values.get("media.entries") : null;
            if (items != null) {
                for (JsonObject item : items) {
                    Checksum reference = new Checksum((JsonObject) item.values.get("media.ref"));
                    String fileName = (String) item.values.get("media.file");
                    if (reference.id != null && fileName != null) {
                        this.entries.put(reference.id, new Entry(reference, fileName));
                    }
                }
            }
        }

        /**
         * The full reference of a cached image, or null when it is not cached.
         */
        public synchronized Checksum lookup(Long id) {
            Entry entry = this.entries.get(id);
            return entry != null ? entry.reference : null;
        }

        /**
         * The name of a cached image's file in the cache directory, or null when it is not cached.
         */
        public synchronized String getFileName(Long id) {
            Entry entry = this.entries.get(id);
            return entry != null ? entry.fileName : null;
        }

        public final synchronized boolean removeMissing(File directory) {
            boolean removed = false;
            Iterator<Entry> i = this.entries.values().iterator();
            while (i.hasNext()) {
                if (!new File(directory, i.next().fileName).exists()) {
                    i.remove();
                    removed = true;
                }
            }
            return removed;
        }

        @Override
        public synchronized JsonObject toJsonObject() {
            List<JsonObject> items = new ArrayList<>();
            for (Entry entry : this.entries.values()) {
                JsonObject item = new JsonObject();
                item.putObject("media.ref", entry.reference);
                item.put("media.file", entry.fileName);
                items.add(item);
            }
            JsonObject json = new JsonObject();
            json.put("media.entries", items.toArray(new JsonObject[0]));
            return json;
        }
    }

    public static final class Entry {
        public final Checksum reference;
        public final String fileName;

        public Entry(Checksum reference, String fileName) {
            this.reference = reference;
            this.fileName = fileName;
        }
    }
}

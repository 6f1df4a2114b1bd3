/*
 * Groups one or more AudioEntry items with an expiry time in milliseconds. withTimeout builds a
 * single-entry batch that expires 2500 ms after it is created. equals and hashCode both walk the
 * entries by position and ignore expiry. So two batches holding equal entries in the same order
 * count as equal even when their expiry times differ.
 */
package app.audio;

import app.core.brand.DebugFlags;

public class AudioBatch {
    public final AudioEntry[] entries;
    public final long expiry;

    public AudioBatch(AudioEntry entry, long expiry) {
        this(new AudioEntry[]{entry}, expiry);
    }

    public AudioBatch(AudioEntry[] entries, long expiry) {
        // An empty array is rejected, so every batch has at least one entry; a null array fails
        // here on the length read.
        if (entries.length == 0) {
            throw new IllegalArgumentException();
        }
        this.entries = entries;
        this.expiry = expiry;
    }

    public static AudioBatch withTimeout(AudioEntry entry) {
        // Expiry is wall-clock milliseconds, so a batch created at time t expires at t + 2500.
        return new AudioBatch(entry, System.currentTimeMillis() + 2500);
    }

    public boolean equals(Object obj) {
        if (obj instanceof AudioBatch) {
            AudioBatch other = (AudioBatch) obj;
            int count = this.entries.length;
            if (other.entries.length != count) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                if (this.entries[i] == null) {
                    if (other.entries[i] != null) {
                        return false;
                    }
                } else if (!this.entries[i].equals(other.entries[i])) {
                    return false;
                }
            }
            return true;
        }
        // Any object that is not an AudioBatch falls back to identity comparison, which gives
        // false here because obj cannot be this batch.
        return super.equals(obj);
    }

    public int hashCode() {
        int hash = 17;
        if (this.entries != null) {
            int n = this.entries.length;
            for (int i = 0; i < n; i++) {
                // Position matters: entries [a, b] and [b, a] generally hash differently, which
                // matches equals comparing position by position.
                hash = (hash * 31) + (this.entries[i] == null ? 0 : this.entries[i].hashCode());
            }
        }
        return hash;
    }

    public String toString() {
        // When DebugFlags.debug is off, the default Object string is returned instead of the entry
        // list.
        if (DebugFlags.debug) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < this.entries.length; i++) {
                buffer.append(this.entries[i]);
                buffer.append(" | ");
            }
            return buffer.toString();
        }
        return super.toString();
    }
}

/*
 * Value object for one spoken message: a maneuver body framed by prefix and suffix maneuvers, plus
 * optional text. The shorter constructors fill the frame with Maneuver.EMPTY, and the text-only
 * form uses Maneuver.GENERIC_WARNING as the body. equals and hashCode let AudioBatch compare
 * batches entry by entry.
 */
package app.audio;

import app.navigation.voice.Maneuver;

public class AudioEntry {
    public final Maneuver body;
    public final Maneuver prefix;
    public final String text;
    public final Maneuver suffix;

    public AudioEntry(Maneuver prefix, Maneuver body, Maneuver suffix) {
        this.prefix = prefix;
        this.body = body;
        this.suffix = suffix;
        // Text stays null for entries built from maneuvers only.
        this.text = null;
    }

    public AudioEntry(Maneuver prefix, Maneuver body, Maneuver suffix, String text) {
        this.prefix = prefix;
        this.body = body;
        this.suffix = suffix;
        this.text = text;
    }

    public AudioEntry(Maneuver body, String text) {
        this(Maneuver.EMPTY, body, Maneuver.EMPTY, text);
    }

    public AudioEntry(String text) {
        this(Maneuver.EMPTY, Maneuver.GENERIC_WARNING, Maneuver.EMPTY, text);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioEntry)) {
            return false;
        }
        AudioEntry other = (AudioEntry) o;
        // Maneuvers are compared by reference and text with equals. Two null texts match, but a
        // null text never matches a non-null one.
        if (this.prefix == other.prefix && this.body == other.body && this.suffix == other.suffix && (this.text == other.text || (this.text != null && this.text.equals(other.text)))) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode;
        int i = 0;
        // Hash with multiplier 31 over prefix, body, suffix and text, where a null field counts as
        // 0. Entries that are equal by equals therefore get the same hash.
        int result = ((this.prefix == null ? 0 : this.prefix.hashCode()) + 31) * 31;
        if (this.body == null) {
            hashCode = 0;
        } else {
            hashCode = this.body.hashCode();
        }
        result = (result + hashCode) * 31;
        if (this.suffix != null) {
            i = this.suffix.hashCode();
        }
        result = (result + i) * 31;
        return result + (this.text != null ? this.text.hashCode() : 0);
    }

    public String toString() {
        return new StringBuilder("AudioEntry[").append(this.prefix).append('|').append(this.body).append('|').append(this.suffix).append(':').append(this.text).append(']').toString();
    }
}

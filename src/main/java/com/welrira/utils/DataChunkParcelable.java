/*
 * Carries a JSON object across a Parcel as a byte array. The object is taken from a convertible
 * once, at construction. On writing it is encoded either raw with BundleWriter or, for a non-zero
 * compression level, through a Deflater. The level is written first so the reading constructor
 * knows whether to inflate before parsing with BundleReader. The static helpers wrap nullable
 * convertibles and read instances back from parcels, bundles and intents.
 */
package com.welrira.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.io.StreamUtils;
import app.json.BundleReader;
import app.json.BundleWriter;
import app.json.JsonNode;
import app.json.JsonObject;
import app.json.PropertyWriter;
import app.util.StringInterner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataChunkParcelable implements Parcelable, JsonNode {
    public static final Logger log = LoggerFactory.getLogger(DataChunkParcelable.class);

    public final JsonObject chunk;
    /**
     * Zero means uncompressed; any other value is passed to Deflater as the compression level and
     * is written to the parcel ahead of the bytes.
     */
    public final int compressionLevel;

    public DataChunkParcelable(final JsonObject.Convertible object, int compressionLevel) {
        this.compressionLevel = compressionLevel;
        // toJsonObject is called once, here, and chunk keeps that result for every later write.
        this.chunk = object.toJsonObject();
    }

    public JsonObject getChunk() {
        return chunk;
    }

    @Override
    public JsonObject asObject() {
        return chunk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(compressionLevel);
        int level = compressionLevel;
        byte[] bytes;
        // Example: level 0 writes BundleWriter's buffer as it is, while level 6 streams
        // PropertyWriter's output through the deflater.
        if (level != 0) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            Deflater deflater = new Deflater(level);
            DeflaterOutputStream deflaterStream = new DeflaterOutputStream(buffer, deflater);
            try {
                new PropertyWriter(deflaterStream).writeMap(chunk);
                // finish pushes the remaining compressed data into buffer before its bytes are
                // taken.
                deflaterStream.finish();
                deflaterStream.close();
                bytes = buffer.toByteArray();
            } catch (IOException ex) {
                // Write errors are rethrown unchecked because writeToParcel cannot declare
                // IOException.
                throw new RuntimeException(ex);
            } finally {
                // close does not end a deflater it was given, so its native memory is released here.
                deflater.end();
            }
        } else {
            bytes = new BundleWriter(chunk).buffer;
        }
        dest.writeByteArray(bytes);
    }

    public static final Parcelable.Creator<DataChunkParcelable> CREATOR = new Parcelable.Creator<DataChunkParcelable>() {
        public DataChunkParcelable createFromParcel(Parcel in) {
            return new DataChunkParcelable(in);
        }

        public DataChunkParcelable[] newArray(int size) {
            return new DataChunkParcelable[size];
        }
    };

    private DataChunkParcelable(final Parcel in) {
        compressionLevel = in.readInt();

        // The level must be read before the bytes, because it decides whether the stream gets
        // wrapped in an inflater.
        InputStream in_ = new ByteArrayInputStream(in.createByteArray());

        if (compressionLevel != 0) {
            in_ = new InflaterInputStream(in_);
        }

        JsonObject data;

        try {
            data = new BundleReader(in_, StringInterner.shared).parse();
        } catch (Exception ex) {
            // BundleReader.parse rethrows its IOException unchecked. Unreadable data is logged and becomes an empty object, so callers get empty data
            // instead of an exception.
            log.error("Error reading chunk", ex);
            data = new JsonObject();
        } finally {
            // Closing the inflater stream releases its inflater's native memory.
            StreamUtils.closeQuietly(in_);
        }

        chunk = data;
    }

    public static DataChunkParcelable wrap(
            JsonObject.Convertible convertible) {

        // Always uses level 0, so wrapped objects are written uncompressed; null input gives null,
        // which writeParcelable writes as a null entry.
        return convertible != null ? new DataChunkParcelable(convertible, 0) : null;
    }

    public static DataChunkParcelable fromParcel(Parcel source) {
        // Uses this class's loader so the parcel can find CREATOR; returns null for a null entry.
        return source.readParcelable(DataChunkParcelable.class.getClassLoader());
    }

    public static DataChunkParcelable fromBundle(
            Bundle bundle, String name) {
        // The cast throws ClassCastException if a different Parcelable is stored under that name;
        // fromIntent below behaves the same way.
        return (DataChunkParcelable) bundle.getParcelable(name);
    }

    public static DataChunkParcelable fromIntent(
            Intent intent, String name) {
        return (DataChunkParcelable) intent.getParcelableExtra(name);
    }
}

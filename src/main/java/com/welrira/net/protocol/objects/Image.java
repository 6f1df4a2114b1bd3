package com.welrira.net.protocol.objects;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.json.JsonObject;
import app.model2.RawImage;

/**
 * The older screens' name for an image sent with a point: its encoded bytes.
 */
public class Image extends RawImage {

    public Image(JsonObject json) {
        super(json);
    }

    /** A fresh stream over the encoded bytes on every call. */
    public final InputStream openStream() {
        return new ByteArrayInputStream(this.rawData);
    }
}

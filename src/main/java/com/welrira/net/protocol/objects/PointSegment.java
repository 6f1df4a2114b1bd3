package com.welrira.net.protocol.objects;

import app.json.JsonObject;
import app.model2.ActiveElement;

/**
 * The older screens' name for one labelled entry of a point's details.
 */
public class PointSegment extends ActiveElement {

    public PointSegment(JsonObject json) {
        super(json);
    }
}

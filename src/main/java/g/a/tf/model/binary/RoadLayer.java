/*
 * Stores a tile's roads as parallel arrays indexed by road number, covering geometry, lanes,
 * levels, flags, names, speed limits, categories and parking payments. All of it is read from a
 * JsonObject and written back under the same keys. Names and parking payments are held once in
 * dictionary arrays and referenced per road through short index arrays. RoadSegment is an inner
 * view bound to one index that decodes the packed per-road values on demand from the layer it came
 * from.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;
import g.a.tf.model.Area;
import g.a.tf.model.CoordinateSeq;
import g.a.tf.model.Polygonal;

public final class RoadLayer implements JsonObject.Convertible, Indexed2 {
    public final LineSet lines;
    public final byte[] lanes;
    public final byte[] zLevels;
    public final boolean[] rhsDriving;
    public final boolean[] exits;
    public final boolean[] tunnels;
    public final boolean[] roundabouts;
    public final String[] adminNamesDict;
    public final short[] adminNamesIdxs;
    public final String[] streetNamesDict;
    public final short[] streetNamesIdxs;
    public final String[] roadNumbersDict;
    public final short[] roadNumbersIdxs;
    public final short[] speedLimits;
    public final byte[] categoryIds;
    public final boolean[] closed;
    public final boolean[] incomplete;
    /**
     * Not final: it stays null when the source has no dynamic.data entry.
     */
    public TrafficInfo dynamicData;
    public final ParkingPayment[] parkingPayments;
    public final short[] parkingPaymentIdxs;

    public RoadLayer(JsonObject jsonNode) {
        this.lines = new LineSet((JsonObject)jsonNode.entries.get("lines"));
        this.lanes = (byte[])jsonNode.entries.get("lanes");
        this.zLevels = (byte[])jsonNode.entries.get("z.levels");
        this.rhsDriving = (boolean[])jsonNode.entries.get("rhs.driving");
        this.exits = (boolean[])jsonNode.entries.get("exits");
        this.tunnels = (boolean[])jsonNode.entries.get("tunnels");
        this.roundabouts = (boolean[])jsonNode.entries.get("roundabouts");
        this.adminNamesDict = (String[])jsonNode.entries.get("admin.names.dict");
        this.adminNamesIdxs = (short[])jsonNode.entries.get("admin.names.idxs");
        this.streetNamesDict = (String[])jsonNode.entries.get("street.names.dict");
        this.streetNamesIdxs = (short[])jsonNode.entries.get("street.names.idxs");
        this.roadNumbersDict = (String[])jsonNode.entries.get("road.numbers.dict");
        this.roadNumbersIdxs = (short[])jsonNode.entries.get("road.numbers.idxs");
        this.speedLimits = (short[])jsonNode.entries.get("speed.limits");
        this.categoryIds = (byte[])jsonNode.entries.get("category.ids");
        this.closed = (boolean[])jsonNode.entries.get("closed");
        this.incomplete = (boolean[])jsonNode.entries.get("incomplete");
        // This section is read only when its key is present; every other field is cast
        // unconditionally.
        if(jsonNode.entries.containsKey("dynamic.data")) {
            this.dynamicData = new TrafficInfo((JsonObject)jsonNode.entries.get("dynamic.data"));
        }

        // A missing dictionary becomes an empty array, while a missing index array stays null.
        this.parkingPayments = ParkingPayment.fromEntries((JsonObject[])jsonNode.entries.get("parking.payments.dict"));
        this.parkingPaymentIdxs = (short[])jsonNode.entries.get("parking.payments.idxs");
        short[] ppis = new short[this.exits.length];
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        jsonNode.putObject("lines", this.lines);
        jsonNode.put2("lanes", this.lanes);
        jsonNode.put2("z.levels", this.zLevels);
        jsonNode.put2("rhs.driving", this.rhsDriving);
        jsonNode.put2("exits", this.exits);
        jsonNode.put2("tunnels", this.tunnels);
        jsonNode.put2("roundabouts", this.roundabouts);
        jsonNode.put2("admin.names.dict", this.adminNamesDict);
        jsonNode.put2("admin.names.idxs", this.adminNamesIdxs);
        jsonNode.put2("street.names.dict", this.streetNamesDict);
        jsonNode.put2("street.names.idxs", this.streetNamesIdxs);
        jsonNode.put2("road.numbers.dict", this.roadNumbersDict);
        jsonNode.put2("road.numbers.idxs", this.roadNumbersIdxs);
        jsonNode.put2("speed.limits", this.speedLimits);
        jsonNode.put2("category.ids", this.categoryIds);
        jsonNode.put2("closed", this.closed);
        jsonNode.put2("incomplete", this.incomplete);
        jsonNode.putObject("dynamic.data", this.dynamicData);
        jsonNode.putObjects("parking.payments.dict", this.parkingPayments);
        jsonNode.put2("parking.payments.idxs", this.parkingPaymentIdxs);
        return jsonNode;
    }

    public int getLineCount() {
        return this.lines.lines.length;
    }

    /**
     * The index is not range-checked here; accessors of the returned segment throw if it is out of
     * range.
     */
    public Polygonal getRoad(final int index) {
        return new RoadLayer.RoadSegment(index);
    }

    public class RoadSegment extends IndexedEntity implements Area {
        public RoadSegment(int index) {
            super(index);
        }

        @Override
        public CoordinateSeq getCoordinates() {
            LineSet lineSet = RoadLayer.this.lines;
            // Wraps this line's vertex indices together with the LineSet they refer to.
            int[] indices = lineSet.lines[this.index].indices;
            return new IndexedPoints(lineSet, indices);
        }

        public String getName() {
            return RoadLayer.this.adminNamesDict[RoadLayer.this.adminNamesIdxs[index] & '\uffff'];
        }

        public int getForwardLanes() {
            // Forward lanes sit in the high four bits and backward lanes in the low four, so 0x23
            // gives 2 forward and 3 backward; the mask keeps each result in 0..15 even for a
            // negative byte.
            return RoadLayer.this.lanes[this.index] >> 4 & 15;
        }

        public int getBackwardLanes() {
            return RoadLayer.this.lanes[this.index] & 15;
        }

        @Override
        public boolean equals(Object obj) {
            if(this == obj) {
                return true;
            } else if(obj == null) {
                return false;
            } else {
                if(obj instanceof RoadSegment) {
                    RoadSegment rs = (RoadSegment)obj;
                    // Two segments are equal only when they come from the same RoadLayer instance
                    // and share an index.
                    if(RoadLayer.this != rs.roadLayer() || this.index != rs.index) {
                        return false;
                    }

                    return true;
                }

                return false;
            }
        }

        public ParkingPayment getParkingPayment() {
            RoadLayer rl = RoadLayer.this;
            // Null when either array is absent; the stored index is read as unsigned, like the
            // name indexes.
            return rl.parkingPaymentIdxs != null && rl.parkingPayments != null ?
                    rl.parkingPayments[rl.parkingPaymentIdxs[this.index] & '\uffff'] :
                    null;
        }

        public int getForwardSpeed() {
            // Forward speed is the high byte and backward speed the low byte, each cast to a
            // signed byte, so 0x3250 gives 50 forward and 80 backward, and bytes above 127 come
            // back negative.
            return (byte)(RoadLayer.this.speedLimits[this.index] >> 8);
        }

        public int getBackwardSpeed() {
            return (byte)RoadLayer.this.speedLimits[this.index];
        }

        /**
         * Exposes the enclosing layer so equals can compare segments from different instances.
         */
        public RoadLayer roadLayer() {
            return RoadLayer.this;
        }
    }
}

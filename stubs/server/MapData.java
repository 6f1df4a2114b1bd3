package server;

import app.data.NameTree;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.io.StreamUtils;
import app.json.JsonObject;
import app.model2.AlertTypeList;
import app.model2.Checksum;
import app.model2.SectionControlAttributes;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.model2.WarningList;
import app.util.GeoMath;
import g.a.tf.model.binary.Landmarks;
import g.a.tf.model.binary.PolygonPart;
import g.a.tf.model.binary.TileIdentifier;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the navigation server's map data: computes a map tile (its roads, places, speed
 * cameras and the traffic on its roads) for the asked tile from the sections [roads], [places],
 * [cameras] and [road.traffic] of the data set, in the form g.a.tf.model.binary.MapRegion reads;
 * and the place category, warning type, traffic level and speed limit bundles from [categories],
 * [warning.types] (with the sounds of [warning.sounds] and the questions drivers confirm them with),
 * [traffic.levels] and [speed.limits], in the
 * form app.json.MapDataStore reads.
 * Roads and cameras carry their speed limits as the ids of the speed limit styles. A route's points
 * get the paid parking zones of their sections from [paid.zones].
 */
public class MapData {

    /** How long a tile, and the traffic and cameras it carries, stay valid. */
    public static final long TILE_VALIDITY_MS = 24L * 3600 * 1000;
    public static final long TRAFFIC_VALIDITY_MS = 5L * 60 * 1000;
    /** The line-strip drawing primitive (PolygonPart's type 2): each road is one. */
    public static final int LINE_STRIP = 2;

    public final DataSet data;

    public MapData(DataSet data) {
        this.data = data;
    }

    /**
     * The tile of the given code and level: each road that crosses it, as the runs of its
     * segments that cross the tile; the places and cameras that stand in it; the roads' traffic
     * levels. The code must suit the level, as TileIdentifier checks.
     */
    public JsonObject tile(int code, byte level, long now) {
        TileIdentifier id = new TileIdentifier(code, level);
        long latFrom = id.getBaseCode(), lonFrom = code << 16;
        long span = (1L << (32 - level)) - 1;
        long[] box = {latFrom, lonFrom, latFrom + span, lonFrom + span};

        List<Coordinate> points = new ArrayList<>();
        List<PolygonPart> lines = new ArrayList<>();
        List<String[]> roads = new ArrayList<>();
        for (String[] road : data.rows("roads")) {
            GeoPoint[] line = parsePoints(road[8]);
            List<Integer> run = new ArrayList<>();
            for (int i = 0; i < line.length; i++) {
                boolean crosses = i + 1 < line.length && crosses(line[i], line[i + 1], box);
                if (crosses && run.isEmpty()) {
                    points.add(line[i]);
                    run.add(points.size() - 1);
                }
                if (crosses) {
                    points.add(line[i + 1]);
                    run.add(points.size() - 1);
                } else if (!run.isEmpty()) {
                    lines.add(new PolygonPart(LINE_STRIP, toInts(run)));
                    roads.add(road);
                    run.clear();
                }
            }
        }

        JsonObject tile = new JsonObject();
        tile.putObject("tile.id", id);
        tile.entries.put("valid.until", Long.valueOf(now + TILE_VALIDITY_MS));
        tile.entries.put("admin.areas", adminAreas());
        tile.entries.put("roads", roadLayer(points, lines, roads, box, now));
        tile.entries.put("places", places(box));
        tile.entries.put("tracks", tracks());
        tile.entries.put("landscape", landscape());
        return tile;
    }

    public JsonObject roadLayer(List<Coordinate> points, List<PolygonPart> lines, List<String[]> roads, long[] box, long now) {
        int n = roads.size();
        byte[] lanes = new byte[n];
        short[] speedLimits = new short[n];
        byte[] categories = new byte[n];
        List<String> streetNames = new ArrayList<>();
        List<String> roadNumbers = new ArrayList<>();
        short[] streetIdxs = new short[n];
        short[] numberIdxs = new short[n];
        List<String> cities = new ArrayList<>();
        short[] cityIdxs = new short[n];
        Map<String, String[]> trafficRows = new HashMap<>();
        for (String[] row : data.rows("road.traffic")) {
            trafficRows.put(row[0], row);
        }
        List<Integer> trafficIndices = new ArrayList<>();
        ByteArrayOutputStream along = new ByteArrayOutputStream(), against = new ByteArrayOutputStream();
        for (int i = 0; i < n; i++) {
            String[] road = roads.get(i);
            categories[i] = Byte.parseByte(road[3]);
            // A one-way road (lanes in one direction only) has its limit read from the low byte,
            // whichever way it runs.
            int forwardLanes = Integer.parseInt(road[6]), backwardLanes = Integer.parseInt(road[7]);
            boolean oneWayForward = backwardLanes == 0 && forwardLanes != 0;
            speedLimits[i] = (short) (speedLimitId(road[4], false) << 8 | speedLimitId(road[oneWayForward ? 4 : 5], false));
            lanes[i] = (byte) (forwardLanes << 4 | backwardLanes & 0xF);
            streetIdxs[i] = indexIn(streetNames, road[1]);
            numberIdxs[i] = indexIn(roadNumbers, road[2]);
            cityIdxs[i] = indexIn(cities, road[9]);
            String[] row = trafficRows.get(road[0]);
            if (row != null) {
                trafficIndices.add(Integer.valueOf(i));
                along.write(Integer.parseInt(row[1]));
                against.write(Integer.parseInt(row[2]));
            }
        }
        ByteArrayOutputStream indices = new ByteArrayOutputStream();
        StreamUtils.writeVarInt(indices, trafficIndices.size());
        for (Integer index : trafficIndices) {
            StreamUtils.writeVarInt(indices, index.intValue());
        }
        JsonObject traffic = new JsonObject();
        traffic.entries.put("along", along.toByteArray());
        traffic.entries.put("against", against.toByteArray());
        traffic.entries.put("indices", indices.toByteArray());
        JsonObject dynamic = new JsonObject();
        dynamic.entries.put("valid.until", Long.valueOf(now + TRAFFIC_VALIDITY_MS));
        dynamic.entries.put("traffic", traffic);
        dynamic.putObject("warnings", new WarningList(cameras(box)));

        JsonObject layer = new JsonObject();
        layer.entries.put("lines", lineSet(points, lines));
        layer.entries.put("lanes", lanes);
        layer.entries.put("z.levels", new byte[n]);
        boolean[] rhs = new boolean[n];
        java.util.Arrays.fill(rhs, true);
        layer.entries.put("rhs.driving", rhs);
        layer.entries.put("exits", new boolean[n]);
        layer.entries.put("tunnels", new boolean[n]);
        layer.entries.put("roundabouts", new boolean[n]);
        layer.entries.put("admin.names.dict", cities.toArray(new String[0]));
        layer.entries.put("admin.names.idxs", cityIdxs);
        layer.entries.put("street.names.dict", streetNames.toArray(new String[0]));
        layer.entries.put("street.names.idxs", streetIdxs);
        layer.entries.put("road.numbers.dict", roadNumbers.toArray(new String[0]));
        layer.entries.put("road.numbers.idxs", numberIdxs);
        layer.entries.put("speed.limits", speedLimits);
        layer.entries.put("category.ids", categories);
        layer.entries.put("closed", new boolean[n]);
        layer.entries.put("incomplete", new boolean[n]);
        layer.entries.put("dynamic.data", dynamic);
        return layer;
    }

    /**
     * The cameras that stand in the box, as warnings. A section control's entry gate carries the
     * section: from the gate to its exit gate, its length in kilometres and the exit gate's id.
     */
    public Warning[] cameras(long[] box) {
        Map<String, String[]> byId = new HashMap<>();
        List<String> exits = new ArrayList<>();
        for (String[] row : data.rows("cameras")) {
            byId.put(row[0], row);
            exits.add(row[7]);
        }
        List<Warning> warnings = new ArrayList<>();
        for (String[] row : data.rows("cameras")) {
            GeoPoint point = new GeoPoint(Double.parseDouble(row[2]), Double.parseDouble(row[3]));
            if (!inside(point, box)) {
                continue;
            }
            SectionControlAttributes section = SectionControlAttributes.createDefault();
            String[] exit = byId.get(row[7]);
            if (exit != null) {
                GeoPoint end = new GeoPoint(Double.parseDouble(exit[2]), Double.parseDouble(exit[3]));
                section = new SectionControlAttributes(new Landmarks((byte) 0, new Coordinate[] {point, end}),
                        Float.valueOf((float) GeoMath.distance(point.getLatitude(), point.getLongitude(),
                                end.getLatitude(), end.getLongitude())), Long.valueOf(exit[0]));
            }
            boolean inSection = exit != null || exits.contains(row[0]);
            SpeedLimitInfo limit = new SpeedLimitInfo(null, null, 100, 0, null, null,
                    Short.valueOf((short) speedLimitId(row[4], inSection)), null, null, null, null, null);
            warnings.add(new Warning(Long.parseLong(row[0]), Integer.parseInt(row[1]), point, null, limit,
                    Float.parseFloat(row[5]), Float.parseFloat(row[6]), null, section));
        }
        return warnings.toArray(new Warning[0]);
    }

    /**
     * The cameras whose radius reaches the line (a route's): the warnings along it.
     */
    public Warning[] camerasAlong(List<GeoPoint> line) {
        List<Warning> along = new ArrayList<>();
        double[] nearest = new double[2];
        for (Warning camera : cameras(new long[] {Long.MIN_VALUE, Long.MIN_VALUE, Long.MAX_VALUE, Long.MAX_VALUE})) {
            for (int i = 1; i < line.size(); i++) {
                GeoMath.projectOntoSegment(nearest, camera.location.getLongitude(), camera.location.getLatitude(),
                        line.get(i - 1).getLongitude(), line.get(i - 1).getLatitude(), line.get(i).getLongitude(), line.get(i).getLatitude());
                if (GeoMath.distance(camera.location.getLatitude(), camera.location.getLongitude(), nearest[1], nearest[0]) * 1000 <= camera.radius) {
                    along.add(camera);
                    break;
                }
            }
        }
        return along.toArray(new Warning[0]);
    }

    public JsonObject places(long[] box) {
        List<Coordinate> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<Integer> categories = new ArrayList<>();
        List<Short> categoryIdxs = new ArrayList<>();
        for (String[] row : data.rows("places")) {
            GeoPoint point = new GeoPoint(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
            if (!inside(point, box)) {
                continue;
            }
            Integer category = Integer.valueOf(row[2]);
            if (!categories.contains(category)) {
                categories.add(category);
            }
            points.add(point);
            names.add(row[1]);
            categoryIdxs.add(Short.valueOf((short) categories.indexOf(category)));
        }
        short[] idxs = new short[categoryIdxs.size()];
        for (int i = 0; i < idxs.length; i++) {
            idxs[i] = categoryIdxs.get(i).shortValue();
        }
        JsonObject places = new JsonObject();
        places.putObject("landmarks", new Landmarks((byte) 0, points.toArray(new Coordinate[0])));
        places.entries.put("category.dict", toInts(categories));
        places.entries.put("category.idxs", idxs);
        places.entries.put("names", names.toArray(new String[0]));
        // every place here is a plain point of interest
        places.entries.put("place.types", new short[idxs.length]);
        return places;
    }

    /** This data set holds no admin areas: the layer is empty. */
    public static JsonObject adminAreas() {
        JsonObject areas = new JsonObject();
        areas.putObject("landmarks", new Landmarks((byte) 0, new Coordinate[0]));
        areas.entries.put("types", new byte[0]);
        areas.entries.put("populations", new long[0]);
        areas.entries.put("names", new String[0]);
        areas.entries.put("parent.area.names", new String[0]);
        return areas;
    }

    /** Nor railways: no tracks. */
    public static JsonObject tracks() {
        JsonObject tracks = new JsonObject();
        tracks.entries.put("lines", lineSet(new ArrayList<Coordinate>(), new ArrayList<PolygonPart>()));
        tracks.entries.put("category.dict", new int[0]);
        tracks.entries.put("category.idxs", new short[0]);
        return tracks;
    }

    /** Nor land use areas: no polygons. */
    public static JsonObject landscape() {
        ByteArrayOutputStream none = new ByteArrayOutputStream();
        StreamUtils.writeInt(none, 0);
        JsonObject polygons = new JsonObject();
        polygons.putObject("vertices", new Landmarks((byte) 0, new Coordinate[0]));
        polygons.entries.put("polygons", none.toByteArray());
        JsonObject landscape = new JsonObject();
        landscape.entries.put("polygons", polygons);
        landscape.entries.put("names.dict", new String[0]);
        landscape.entries.put("names.idxs", new short[0]);
        landscape.entries.put("category.dict", new int[0]);
        landscape.entries.put("category.idxs", new short[0]);
        landscape.entries.put("levels", new short[0]);
        return landscape;
    }

    /** The points, then the count of lines and each line, as LineSet reads them. */
    public static JsonObject lineSet(List<Coordinate> points, List<PolygonPart> lines) {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        StreamUtils.writeVarInt(packed, lines.size());
        for (PolygonPart line : lines) {
            line.write(packed);
        }
        JsonObject set = new JsonObject();
        set.putObject("points", new Landmarks((byte) 0, points.toArray(new Coordinate[0])));
        set.entries.put("lines", packed.toByteArray());
        return set;
    }

    /**
     * The place categories as a tree (each row's parent, -1 for a top one) and the ids shown by
     * default, as app.model2.CategoryFilter reads them.
     */
    public JsonObject placeCategories() {
        List<String[]> rows = data.rows("categories");
        String[] names = new String[rows.size()];
        int[] ids = new int[rows.size()], parents = new int[rows.size()];
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String[] row = rows.get(i);
            ids[i] = Integer.parseInt(row[0]);
            parents[i] = Integer.parseInt(row[1]);
            names[i] = row[2];
            if ("1".equals(row[3])) {
                shown.add(Integer.valueOf(ids[i]));
            }
        }
        JsonObject filter = new JsonObject();
        filter.putObject("categories", new NameTree(names, ids, parents));
        filter.entries.put("filter", toInts(shown));
        return filter;
    }

    /** The warning types, as app.model2.AlertTypeList reads them. */
    public JsonObject warningTypes() {
        List<JsonObject> types = new ArrayList<>();
        Map<String, String> sounds = new HashMap<>();
        for (String[] row : data.rows("warning.sounds")) {
            sounds.put(row[0], row[1]);
        }
        for (String[] row : data.rows("warning.types")) {
            JsonObject type = new JsonObject();
            type.entries.put("type.id", Integer.valueOf(row[0]));
            type.put2("name", row[1]);
            type.put2("short.name", row[2]);
            type.put2("voice.id", sounds.get(row[0]));
            if (row.length > 3 && !row[3].isEmpty()) {
                type.entries.put("report.as", Integer.valueOf(row[3]));
            }
            if (row.length > 4 && !row[4].isEmpty()) {
                type.put2("alert.question", row[4]);
            }
            types.add(type);
        }
        JsonObject list = new JsonObject();
        list.entries.put("warning.types", types.toArray(new JsonObject[0]));
        return list;
    }

    /**
     * The id of the speed limit style of the given limit (km/h), a section control's or not; 0,
     * which names no style, for a limit that has none (0 km/h: none).
     */
    public int speedLimitId(String kmh, boolean section) {
        for (String[] row : data.rows("speed.limits")) {
            if (row[1].equals(kmh) && row[2].equals(section ? "1" : "0")) {
                return Integer.parseInt(row[0]);
            }
        }
        return 0;
    }

    /** The speed limit styles, as app.model2.LimitsParser reads them. */
    public JsonObject speedLimits() {
        List<JsonObject> limits = new ArrayList<>();
        for (String[] row : data.rows("speed.limits")) {
            JsonObject limit = new JsonObject();
            limit.entries.put("identifier", Integer.valueOf(row[0]));
            limit.entries.put("limit", Float.valueOf(row[1]));
            limit.entries.put("icon.id", Integer.valueOf(row[0]));
            limit.entries.put("section.ctl", Boolean.valueOf("1".equals(row[2])));
            limits.add(limit);
        }
        JsonObject list = new JsonObject();
        list.entries.put("limits", limits.toArray(new JsonObject[0]));
        return list;
    }

    /** The traffic levels with their colours and speeds, as g.a.tf.model.binary.ColorRangeSet reads them. */
    public JsonObject trafficLevels() {
        List<JsonObject> levels = new ArrayList<>();
        for (String[] row : data.rows("traffic.levels")) {
            JsonObject level = new JsonObject();
            level.entries.put("identifier", Integer.valueOf(row[0]));
            level.entries.put("day.color", Integer.valueOf((int) Long.parseLong(row[1], 16)));
            level.entries.put("night.color", Integer.valueOf((int) Long.parseLong(row[2], 16)));
            level.entries.put("lower.bound", Float.valueOf(row[3]));
            level.entries.put("upper.bound", Float.valueOf(row[4]));
            levels.add(level);
        }
        JsonObject set = new JsonObject();
        set.entries.put("levels", levels.toArray(new JsonObject[0]));
        return set;
    }

    /**
     * Each bundle that differs from the one whose checksum the client sent under its name, with
     * its checksum (the SHA-1 of the bundle), as app.model2.HashedWrapper reads it.
     */
    public Map<String, JsonObject> newerBundles(JsonObject sent) {
        Map<String, JsonObject> bundles = new LinkedHashMap<>();
        bundles.put("plc.cat", placeCategories());
        bundles.put("warnings", warningTypes());
        bundles.put("traffic.lvl", trafficLevels());
        bundles.put("speed.lmt", speedLimits());
        Map<String, JsonObject> newer = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> bundle : bundles.entrySet()) {
            final JsonObject obj = bundle.getValue();
            Checksum hash = Checksum.digestOf(() -> obj);
            JsonObject held = sent.getObject(bundle.getKey());
            if (held != null && hash.equals(new Checksum(held))) {
                continue;
            }
            JsonObject wrapped = new JsonObject();
            wrapped.entries.put("obj", obj);
            wrapped.putObject("hash", hash);
            newer.put(bundle.getKey(), wrapped);
        }
        return newer;
    }

    /**
     * Puts the paid parking zone of each point into a route's point data, as a dictionary of the
     * zones' tariff ids (entry 0: none) and an index per point. A point's data is that of the
     * section from it to the next point (the guidance reads the section a fix snaps to), so a
     * point gets the zone of [paid.zones] that holds the middle of its section, the last point the
     * zone that holds it.
     */
    public void putParkingPayments(JsonObject road, List<GeoPoint> line) {
        List<String> names = new ArrayList<>();
        names.add("");
        List<JsonObject> zones = new ArrayList<>();
        zones.add(parkingPayment(new String[0]));
        short[] idxs = new short[line.size()];
        for (int i = 0; i < idxs.length; i++) {
            GeoPoint next = line.get(Math.min(i + 1, idxs.length - 1));
            for (String[] zone : data.rows("paid.zones")) {
                double lat = (line.get(i).getLatitude() + next.getLatitude()) / 2;
                double lon = (line.get(i).getLongitude() + next.getLongitude()) / 2;
                if (Double.parseDouble(zone[1]) <= lat && lat <= Double.parseDouble(zone[3])
                        && Double.parseDouble(zone[2]) <= lon && lon <= Double.parseDouble(zone[4])) {
                    idxs[i] = indexIn(names, zone[0]);
                    if (idxs[i] == zones.size()) {
                        zones.add(parkingPayment(zone[5].split(",")));
                    }
                    break;
                }
            }
        }
        road.entries.put("parking.payments.dict", zones.toArray(new JsonObject[0]));
        road.entries.put("parking.payments.idxs", idxs);
    }

    /**
     * The points where the straight section from one point to another crosses the border of a
     * paid parking zone of [paid.zones], in their order along it. A route's line is broken there,
     * so that each of its sections runs in one zone or in none.
     */
    public List<GeoPoint> paidZoneBorders(GeoPoint from, GeoPoint to) {
        double lat = from.getLatitude(), lon = from.getLongitude();
        double dLat = to.getLatitude() - lat, dLon = to.getLongitude() - lon;
        java.util.TreeSet<Double> crossings = new java.util.TreeSet<>();
        for (String[] zone : data.rows("paid.zones")) {
            // Columns 1 and 3 are the south and north borders, 2 and 4 the west and east ones.
            for (int side = 1; side <= 4; side++) {
                boolean parallel = side % 2 == 1;
                double delta = parallel ? dLat : dLon;
                double t = (Double.parseDouble(zone[side]) - (parallel ? lat : lon)) / delta;
                if (delta == 0 || t <= 0 || t >= 1) {
                    continue;
                }
                double across = parallel ? lon + t * dLon : lat + t * dLat;
                if (Double.parseDouble(zone[parallel ? 2 : 1]) <= across && across <= Double.parseDouble(zone[parallel ? 4 : 3])) {
                    crossings.add(t);
                }
            }
        }
        List<GeoPoint> points = new ArrayList<>();
        for (double t : crossings) {
            points.add(new GeoPoint(lat + t * dLat, lon + t * dLon));
        }
        return points;
    }

    public static JsonObject parkingPayment(String[] tariffs) {
        short[] ids = new short[tariffs.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = Short.parseShort(tariffs[i].trim());
        }
        JsonObject payment = new JsonObject();
        payment.entries.put("ids", ids);
        return payment;
    }

    public static GeoPoint[] parsePoints(String text) {
        String[] pairs = text.trim().split("\\s+");
        GeoPoint[] points = new GeoPoint[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            String[] latLon = pairs[i].split(",");
            points[i] = new GeoPoint(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
        }
        return points;
    }

    /** box: the lowest latitude and longitude index, then the highest, both inclusive. */
    public static boolean inside(GeoPoint point, long[] box) {
        return box[0] <= point.latIndex && point.latIndex <= box[2] && box[1] <= point.lonIndex && point.lonIndex <= box[3];
    }

    /**
     * Whether the segment from a to b meets the box: their extents overlap and the box's corners
     * do not all lie on one side of the segment's line.
     */
    public static boolean crosses(GeoPoint a, GeoPoint b, long[] box) {
        if (Math.max(a.latIndex, b.latIndex) < box[0] || Math.min(a.latIndex, b.latIndex) > box[2]
                || Math.max(a.lonIndex, b.lonIndex) < box[1] || Math.min(a.lonIndex, b.lonIndex) > box[3]) {
            return false;
        }
        double dLat = (double) b.latIndex - a.latIndex, dLon = (double) b.lonIndex - a.lonIndex;
        int below = 0, above = 0;
        for (int corner = 0; corner < 4; corner++) {
            double lat = box[corner < 2 ? 0 : 2], lon = box[corner % 2 == 0 ? 1 : 3];
            double side = dLat * (lon - a.lonIndex) - dLon * (lat - a.latIndex);
            if (side < 0) {
                below++;
            } else if (side > 0) {
                above++;
            }
        }
        return below < 4 && above < 4;
    }

    public static short indexIn(List<String> dict, String value) {
        int index = dict.indexOf(value);
        if (index < 0) {
            dict.add(value);
            index = dict.size() - 1;
        }
        return (short) index;
    }

    public static int[] toInts(List<Integer> values) {
        int[] ints = new int[values.size()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = values.get(i).intValue();
        }
        return ints;
    }
}

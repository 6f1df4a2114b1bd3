/*
 * Keeps the cached map-configuration bundles. Each bundle is wrapped in its own type, built from a
 * JsonObject that is usually prepared first. The constructor rebuilds the wrappers from a saved
 * JsonObject, and toJsonObject writes them back under the same keys. mergeFrom replaces a wrapper
 * only when a SettingsResponse carries a new bundle for it. Getters unwrap the stored object
 * through HashedWrapper.getObject and fall back to a constant. buildRenderData gathers every
 * wrapper's hash into a ConfigIconsRequest. All shared state is the wrapper fields plus
 * layerCache, and every method that touches it locks this instance.
 */
package app.json;

import app.core.brand.MapIconSizes;
import app.model2.AlertTypeList;
import app.model2.CategoryFilter;
import app.model2.CategoryFilterStore;
import app.model2.Checksum;
import app.model2.DescriptorParser;
import app.model2.DisplayStyles;
import app.model2.EmptyBody;
import app.model2.ExternalSpotResult;
import app.model2.FirstElementReader;
import app.model2.HashedDeviceWrapper;
import app.model2.HashedWrapper;
import app.model2.HtmlText;
import app.model2.HtmlTextFactory;
import app.model2.IconSpec;
import app.model2.ItemParser;
import app.model2.LimitsParser;
import app.model2.OperatorList;
import app.model2.PaymentList;
import app.model2.PaymentsAndOperators;
import app.model2.PoiDescriptors;
import app.model2.PoiDescriptorsFactory;
import app.model2.ResourceKey;
import app.model2.RouteRegistry;
import app.model2.RouteTypeList;
import app.model2.RouteTypesFactory;
import app.model2.ShortcutsFactory;
import app.model2.TripPropsFactory;
import app.model2.TwitterCityList;
import app.model2.TwitterTrafficCitiesFactory;
import app.model2.TypedResponseParser;
import net.obderia.icons.IconNames;
import app.server.request.ConfigIconsRequest;
import game.response.messages.SettingsResponse;
import app.search.model.SuggestionList;
import g.a.tf.model.binary.BrushSet;
import g.a.tf.model.binary.CategoryList;
import g.a.tf.model.binary.ColorRangeSet;
import g.a.tf.model.binary.FsDictionary;
import g.a.tf.model.binary.StyleList;

// Composite store of cached map data. All getters are synchronized.
public class MapDataStore implements JsonObject.Convertible {

    /**
     * Opaque context for the request builders; buildLayerEntry casts it to MapIconSizes, so
     * callers must pass that type or get a ClassCastException.
     */
    public interface DataContext {}

    /**
     * One wrapper per icon file, keyed by the names in IconNames.ICON_FILES; buildLayerEntry reads
     * the hash of each entry for the request.
     */
    public final RouteRegistry layerCache = new RouteRegistry();

    /**
     * Each wrapper field below is null when its key was absent at construction; the getters turn a
     * null result from HashedWrapper.getObject into an EMPTY or DEFAULT constant instead of
     * returning null.
     */
    public CategoryFilterStore placeCategories;
    public CategoryFilterStore landCategories;
    public FirstElementReader dictionary;
    public DescriptorParser roadCategories;
    public LimitsParser speedLimits;
    public ExternalSpotResult trafficLevels;
    public TypedResponseParser geometryBreaks;
    public ShortcutsFactory searchSort;
    public RouteTypesFactory routes;
    public ItemParser warnings;
    public HtmlTextFactory roamingWizard;
    public TripPropsFactory parkPay;
    public TwitterTrafficCitiesFactory twitterCities;
    public PoiDescriptorsFactory poiDescriptors;

    /**
     * Reads each bundle by the same key that toJsonObject writes, so saving and reloading restores
     * the same set of wrappers.
     */
    public MapDataStore(JsonObject obj) {
        placeCategories = CategoryFilterStore.fromData((JsonNode) (JsonObject) obj.map.get("plc.cat"));
        landCategories = CategoryFilterStore.fromData((JsonNode) (JsonObject) obj.map.get("lnd.cat"));

        // Every icon name gets a registry entry, null when the saved object has no bundle under
        // that name.
        for (String name : IconNames.ICON_FILES) {
            JsonObject bundle = obj.getObject(name);
            // prepare() runs before the wrapper is built, in the same order as for the other
            // bundles below.
            if (bundle != null) bundle.prepare();
            layerCache.put(
                    name,
                    bundle == null
                            ? null
                            : new HashedDeviceWrapper(bundle));
        }

        JsonObject bundle = (JsonObject) obj.map.get("dictionary");
        if (bundle != null) bundle.prepare();
        dictionary = bundle == null ? null : new FirstElementReader(bundle);
        JsonObject bundle2 = (JsonObject) obj.map.get("road.cat");
        if (bundle2 != null) bundle2.prepare();
        roadCategories =
                bundle2 == null ? null : new DescriptorParser(bundle2);
        JsonObject bundle3 = (JsonObject) obj.map.get("speed.lmt");
        if (bundle3 != null) bundle3.prepare();
        speedLimits =
                bundle3 == null ? null : new LimitsParser(bundle3);
        JsonObject bundle4 = (JsonObject) obj.map.get("traffic.lvl");
        if (bundle4 != null) bundle4.prepare();
        trafficLevels =
                bundle4 == null ? null : new ExternalSpotResult(bundle4);
        JsonObject bundle5 = (JsonObject) obj.map.get("geometry.brs");
        if (bundle5 != null) bundle5.prepare();
        geometryBreaks =
                bundle5 == null ? null : new TypedResponseParser(bundle5);
        JsonObject bundle6 = (JsonObject) obj.map.get("search.srt");
        if (bundle6 != null) bundle6.prepare();
        searchSort =
                bundle6 == null ? null : new ShortcutsFactory(bundle6);
        JsonObject bundle7 = (JsonObject) obj.map.get("routes");
        if (bundle7 != null) bundle7.prepare();
        routes =
                bundle7 == null ? null : new RouteTypesFactory(bundle7);
        JsonObject bundle8 = (JsonObject) obj.map.get("warnings");
        if (bundle8 != null) bundle8.prepare();
        warnings =
                bundle8 == null ? null : new ItemParser(bundle8);
        JsonObject bundle9 = (JsonObject) obj.map.get("roaming.wiz");
        if (bundle9 != null) bundle9.prepare();
        roamingWizard =
                bundle9 == null ? null : new HtmlTextFactory(bundle9);
        // This bundle and the twtr.cities bundle are wrapped without a prepare() call, matching
        // how mergeFrom handles them.
        JsonObject bundle10 = (JsonObject) obj.map.get("park.pay");
        parkPay =
                bundle10 == null ? null : new TripPropsFactory(bundle10);
        JsonObject bundle11 = (JsonObject) obj.map.get("twtr.cities");
        twitterCities =
                bundle11 == null ? null : new TwitterTrafficCitiesFactory(bundle11);
        JsonObject bundle12 = (JsonObject) obj.map.get("poi.descriptors");
        if (bundle12 != null) bundle12.prepare();
        poiDescriptors =
                bundle12 == null ? null : new PoiDescriptorsFactory(bundle12);
    }

    /**
     * Writes the fields under the keys the constructor reads; null fields are handed to put
     * unchanged, and each icon wrapper is stored under its own file name.
     */
    @Override
    public synchronized JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.put("plc.cat", placeCategories);
        result.put("lnd.cat", landCategories);
        layerCache.forEachEntry(new RouteRegistry.EntryVisitor() {
            @Override
            public void visit(String key, HashedDeviceWrapper value) {
                result.put(key, value);
            }
        });
        result.put("dictionary", dictionary);
        result.put("road.cat", roadCategories);
        result.put("speed.lmt", speedLimits);
        result.put("traffic.lvl", trafficLevels);
        result.put("geometry.brs", geometryBreaks);
        result.put("search.srt", searchSort);
        result.put("routes", routes);
        result.put("warnings", warnings);
        result.put("roaming.wiz", roamingWizard);
        result.put("park.pay", parkPay);
        result.put("twtr.cities", twitterCities);
        result.put("poi.descriptors", poiDescriptors);
        return result;
    }

    /**
     * Same pattern as the getters below: unwrap, cast to the expected type, and substitute the
     * type's EMPTY constant when nothing is stored.
     */
    public synchronized FsDictionary getDictionary() {
        FsDictionary d = (FsDictionary) HashedWrapper.getObject(dictionary);
        return d == null ? FsDictionary.EMPTY : d;
    }

    public synchronized BrushSet getGeometry() {
        BrushSet b = (BrushSet) HashedWrapper.getObject(geometryBreaks);
        return b == null ? BrushSet.EMPTY : b;
    }

    /**
     * Both this and getParkingRule unwrap the one parkPay bundle and return different halves of
     * the PaymentsAndOperators it holds.
     */
    public synchronized OperatorList getParkingPayment() {
        PaymentsAndOperators p = (PaymentsAndOperators) HashedWrapper.getObject(parkPay);
        return p != null ? p.operators : OperatorList.EMPTY;
    }

    public synchronized PaymentList getParkingRule() {
        PaymentsAndOperators p = (PaymentsAndOperators) HashedWrapper.getObject(parkPay);
        return p != null ? p.payments : PaymentList.EMPTY;
    }

    /**
     * Shares resolveCategory with any other category store, so both stores fall back to
     * CategoryFilter.DEFAULT.
     */
    public synchronized CategoryFilter getPlaceCategories() {
        return resolveCategory(placeCategories);
    }

    public synchronized PoiDescriptors getPoiDescriptors() {
        PoiDescriptors d = (PoiDescriptors) HashedWrapper.getObject(poiDescriptors);
        return d == null ? PoiDescriptors.EMPTY : d;
    }

    public synchronized CategoryList getRoadCategories() {
        CategoryList c = (CategoryList) HashedWrapper.getObject(roadCategories);
        return c == null ? CategoryList.EMPTY : c;
    }

    public synchronized HtmlText getRoamingWizard() {
        HtmlText w = (HtmlText) HashedWrapper.getObject(roamingWizard);
        return w == null ? HtmlText.EMPTY : w;
    }

    public synchronized RouteTypeList getRoutes() {
        RouteTypeList r = (RouteTypeList) HashedWrapper.getObject(routes);
        return r == null ? RouteTypeList.EMPTY : r;
    }

    public synchronized SuggestionList getSearchSort() {
        SuggestionList s = (SuggestionList) HashedWrapper.getObject(searchSort);
        return s == null ? SuggestionList.EMPTY : s;
    }

    public synchronized StyleList getSpeedLimit() {
        StyleList s = (StyleList) HashedWrapper.getObject(speedLimits);
        return s == null ? StyleList.EMPTY : s;
    }

    public synchronized ColorRangeSet getTrafficLevel() {
        ColorRangeSet t = (ColorRangeSet) HashedWrapper.getObject(trafficLevels);
        return t == null ? ColorRangeSet.EMPTY : t;
    }

    public synchronized TwitterCityList getTwitterCities() {
        TwitterCityList t = (TwitterCityList) HashedWrapper.getObject(twitterCities);
        return t == null ? TwitterCityList.EMPTY : t;
    }

    public synchronized AlertTypeList getWarnings() {
        AlertTypeList a = (AlertTypeList) HashedWrapper.getObject(warnings);
        return a == null ? AlertTypeList.EMPTY : a;
    }

    /**
     * Returns DEFAULT rather than an empty value when the store, or its wrapped object, yields
     * null.
     */
    public final synchronized CategoryFilter resolveCategory(CategoryFilterStore source) {
        CategoryFilter f = (CategoryFilter) HashedWrapper.getObject(source);
        return f == null ? CategoryFilter.DEFAULT : f;
    }

    // -- Applying a response --

    public synchronized void mergeFrom(SettingsResponse response) {
        // A field is replaced only when the response yields a non-null value, so keys the response
        // leaves out keep their current data.
        CategoryFilterStore newPlaces =
                CategoryFilterStore.fromData((JsonNode) response.attributes.dictionary.get("plc.cat"));
        if (newPlaces != null) placeCategories = newPlaces;

        CategoryFilterStore newLand =
                CategoryFilterStore.fromData((JsonNode) response.attributes.dictionary.get("lnd.cat"));
        if (newLand != null) landCategories = newLand;

        // The response's icon bundles are first collected into a fresh registry, in
        // IconNames.ICON_FILES order, then copied entry by entry into layerCache.
        RouteRegistry newLayers = new RouteRegistry();
        for (String name : IconNames.ICON_FILES) {
            JsonObject bundle = response.getAttribute(name);
            if (bundle != null) bundle.prepare();
            newLayers.put(
                    name,
                    bundle == null
                            ? null
                            : new HashedDeviceWrapper(bundle));
        }
        newLayers.forEachEntry(new RouteRegistry.EntryVisitor() {
            @Override
            public void visit(String key, HashedDeviceWrapper value) {
                layerCache.put(key, value);
            }
        });

        // Each block below repeats one step: prepare the bundle, wrap it, and assign the wrapper
        // only if one was built.
        JsonObject bundleDictionary = response.attributes.dictionary.get("dictionary");
        if (bundleDictionary != null) bundleDictionary.prepare();
        FirstElementReader frame = bundleDictionary == null ? null : new FirstElementReader(bundleDictionary);
        if (frame != null) dictionary = frame;

        JsonObject bundleRoad = response.attributes.dictionary.get("road.cat");
        if (bundleRoad != null) bundleRoad.prepare();
        DescriptorParser frame2 = bundleRoad == null ? null : new DescriptorParser(bundleRoad);
        if (frame2 != null) roadCategories = frame2;

        JsonObject bundleSpeed = response.attributes.dictionary.get("speed.lmt");
        if (bundleSpeed != null) bundleSpeed.prepare();
        LimitsParser frame3 = bundleSpeed == null ? null : new LimitsParser(bundleSpeed);
        if (frame3 != null) speedLimits = frame3;

        JsonObject bundleTraffic = response.attributes.dictionary.get("traffic.lvl");
        if (bundleTraffic != null) bundleTraffic.prepare();
        ExternalSpotResult frame4 = bundleTraffic == null ? null : new ExternalSpotResult(bundleTraffic);
        if (frame4 != null) trafficLevels = frame4;

        JsonObject bundleGeometry = response.attributes.dictionary.get("geometry.brs");
        if (bundleGeometry != null) bundleGeometry.prepare();
        TypedResponseParser frame5 = bundleGeometry == null ? null : new TypedResponseParser(bundleGeometry);
        if (frame5 != null) geometryBreaks = frame5;

        JsonObject bundleSearch = response.attributes.dictionary.get("search.srt");
        if (bundleSearch != null) bundleSearch.prepare();
        ShortcutsFactory frame6 = bundleSearch == null ? null : new ShortcutsFactory(bundleSearch);
        if (frame6 != null) searchSort = frame6;

        JsonObject bundleRoutes = response.attributes.dictionary.get("routes");
        if (bundleRoutes != null) bundleRoutes.prepare();
        RouteTypesFactory frame7 = bundleRoutes == null ? null : new RouteTypesFactory(bundleRoutes);
        if (frame7 != null) routes = frame7;

        // Warnings come from the response's own accessor rather than from the attribute map.
        ItemParser frame8 = response.getWarningItems();
        if (frame8 != null) warnings = frame8;

        JsonObject bundleRoaming = response.attributes.dictionary.get("roaming.wiz");
        if (bundleRoaming != null) bundleRoaming.prepare();
        HtmlTextFactory frame9 = bundleRoaming == null ? null : new HtmlTextFactory(bundleRoaming);
        if (frame9 != null) roamingWizard = frame9;

        // Wrapped without prepare(), as in the constructor.
        JsonObject bundlePayment = response.attributes.dictionary.get("park.pay");
        TripPropsFactory frame10 = bundlePayment == null ? null : new TripPropsFactory(bundlePayment);
        if (frame10 != null) parkPay = frame10;

        JsonObject bundleTwitter = response.attributes.dictionary.get("twtr.cities");
        TwitterTrafficCitiesFactory frame11 = bundleTwitter == null ? null : new TwitterTrafficCitiesFactory(bundleTwitter);
        if (frame11 != null) twitterCities = frame11;

        JsonObject bundleDescriptors = response.attributes.dictionary.get("poi.descriptors");
        if (bundleDescriptors != null) bundleDescriptors.prepare();
        PoiDescriptorsFactory frame12 = bundleDescriptors == null ? null : new PoiDescriptorsFactory(bundleDescriptors);
        if (frame12 != null) poiDescriptors = frame12;
    }

    // -- Hashing and request building --

    // Builds the entry for one icon file from its size (0 if unknown) and the stored hash.
    public final synchronized IconSpec buildLayerEntry(DataContext size, Integer theme, String filename) {
        Integer sx = ((MapIconSizes) size).sizes.get(filename);
        return new IconSpec(
                sx != null ? sx : 0,
                HashedWrapper.getHash(layerCache.get(filename)),
                theme);
    }

    /**
     * Same request as buildRenderData with a null EmptyBody.
     */
    public synchronized ConfigIconsRequest buildRenderDataSimple(
            DataContext size,
            Integer theme,
            ResourceKey request) {
        return buildRenderData(size, theme, request, null);
    }

    public synchronized ConfigIconsRequest buildRenderData(
            DataContext size,
            Integer theme,
            ResourceKey request,
            EmptyBody empty) {
        // All hashes are read while holding this lock, so the request reflects one consistent
        // snapshot of the fields.
        Checksum plc = HashedWrapper.getHash(placeCategories);
        Checksum lnd = HashedWrapper.getHash(landCategories);
        // Thirteen fixed icon names; the order must match the positional parameters of
        // DisplayStyles below.
        IconSpec iconsplc = buildLayerEntry(size, theme, "icons.plc");
        IconSpec iconspub = buildLayerEntry(size, theme, "icons.pub");
        IconSpec iconsmrk = buildLayerEntry(size, theme, "icons.mrk");
        IconSpec iconsgrp = buildLayerEntry(size, theme, "icons.grp");
        IconSpec iconslim = buildLayerEntry(size, theme, "icons.lim");
        IconSpec iconscpn = buildLayerEntry(size, theme, "icons.cpn");
        IconSpec iconssrv = buildLayerEntry(size, theme, "icons.srv");
        IconSpec iconsdec = buildLayerEntry(size, theme, "icons.dec");
        IconSpec iconssnd = buildLayerEntry(size, theme, "icons.snd");
        IconSpec iconspib = buildLayerEntry(size, theme, "icons.pib");
        IconSpec iconswrn = buildLayerEntry(size, theme, "icons.wrn");
        IconSpec iconsnot = buildLayerEntry(size, theme, "icons.not");
        IconSpec iconspar = buildLayerEntry(size, theme, "icons.par");

        // The fourteenth slot gets no icon entry and is passed as null.
        DisplayStyles layers = new DisplayStyles(
                iconsplc,
                iconspub,
                iconsmrk,
                iconsgrp,
                iconslim,
                iconscpn,
                iconssrv,
                iconsdec,
                iconssnd,
                iconspib,
                iconswrn,
                iconsnot,
                iconspar,
                null);

        Checksum dictionary2 = HashedWrapper.getHash(dictionary);
        Checksum road = HashedWrapper.getHash(roadCategories);
        Checksum speed = HashedWrapper.getHash(speedLimits);
        Checksum traffic = HashedWrapper.getHash(trafficLevels);
        Checksum geometrybrs = HashedWrapper.getHash(geometryBreaks);
        Checksum searchsrt = HashedWrapper.getHash(searchSort);
        Checksum routes2 = HashedWrapper.getHash(routes);
        Checksum warnings2 = HashedWrapper.getHash(warnings);
        Checksum roaming = HashedWrapper.getHash(roamingWizard);
        Checksum park = HashedWrapper.getHash(parkPay);
        Checksum twtrcities = HashedWrapper.getHash(twitterCities);
        Checksum lEmpty = HashedWrapper.getHash(poiDescriptors);

        // Arguments are positional: the request key sits between the search-sort and routes
        // hashes, and the POI descriptor hash comes last.
        return new ConfigIconsRequest(
                plc,
                lnd,
                layers,
                dictionary2,
                road,
                speed,
                traffic,
                geometrybrs,
                searchsrt,
                request,
                routes2,
                warnings2,
                roaming,
                park,
                twtrcities,
                lEmpty);
    }
}

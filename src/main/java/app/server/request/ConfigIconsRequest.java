/*
 * Builds packet type 65541, whose default attribute object carries one entry for each resource
 * checksum and display style the client holds. The no-argument constructor leaves the attribute
 * object empty. The long constructor writes every key in one pass. Twelve of those values come
 * from the fields of a single DisplayStyles argument, and the rest come straight from its
 * parameters.
 */
package app.server.request;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.DisplayStyles;
import app.model2.ResourceKey;
import app.net.transport.Packet;
import net.obderia.icons.IconMarker;
import net.obderia.icons.IconNames;

public class ConfigIconsRequest extends Packet implements PlaceMarker, IconMarker, IconNames {

    public ConfigIconsRequest() {
        super(65541);
    }

    /**
     * displayStyles must be non-null, because its fields are read directly. Every other argument
     * goes to putObject as given.
     */
    public ConfigIconsRequest(Checksum placeCategory, Checksum landmarkCategory, DisplayStyles displayStyles, Checksum dictionary,
            Checksum roadCategory, Checksum speedLimit, Checksum trafficLevel, Checksum geometryBrs, Checksum searchSort, ResourceKey sounds, 
            Checksum routes, Checksum warnings, Checksum roamingWiz, Checksum parkPay, Checksum twtrCities, Checksum mapPoiDescriptors) {
        super(65541);
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.putObject("plc.cat", placeCategory);
        defaultAttribute.putObject("lnd.cat", landmarkCategory);
        defaultAttribute.putObject("icons.plc", displayStyles.primaryStyle);
        defaultAttribute.putObject("icons.pub", displayStyles.secondaryStyle);
        defaultAttribute.putObject("icons.mrk", displayStyles.tertiaryStyle);
        defaultAttribute.putObject("icons.grp", displayStyles.quaternaryStyle);
        defaultAttribute.putObject("icons.lim", displayStyles.quinaryStyle);
        defaultAttribute.putObject("icons.cpn", displayStyles.senaryStyle);
        defaultAttribute.putObject("icons.srv", displayStyles.septenaryStyle);
        // The cast gives the null literal the JsonObject.Convertible type, so the compiler picks
        // that putObject overload; splash below works the same way.
        defaultAttribute.putObject("icons.dec", (JsonObject.Convertible)null);
        defaultAttribute.putObject("icons.snd", displayStyles.octonaryStyle);
        defaultAttribute.putObject("icons.pib", displayStyles.nonaryStyle);
        defaultAttribute.putObject("icons.wrn", displayStyles.denaryStyle);
        defaultAttribute.putObject("dictionary", dictionary);
        defaultAttribute.putObject("road.cat", roadCategory);
        defaultAttribute.putObject("speed.lmt", speedLimit);
        defaultAttribute.putObject("traffic.lvl", trafficLevel);
        defaultAttribute.putObject("geometry.brs", geometryBrs);
        defaultAttribute.putObject("search.srt", searchSort);
        // sounds is a ResourceKey, the only parameter here that is neither a Checksum nor a
        // DisplayStyles.
        defaultAttribute.putObject("sounds", sounds);
        defaultAttribute.putObject("routes", routes);
        defaultAttribute.putObject("warnings", warnings);
        defaultAttribute.putObject("splash", (JsonObject.Convertible)null);
        defaultAttribute.putObject("roaming.wiz", roamingWiz);
        defaultAttribute.putObject("park.pay", parkPay);
        defaultAttribute.putObject("twtr.cities", twtrCities);
        defaultAttribute.putObject("poi.descriptors", mapPoiDescriptors);
        // These last two icon keys also read DisplayStyles fields, but they are written after
        // poi.descriptors.
        defaultAttribute.putObject("icons.not", displayStyles.undecimalStyle);
        defaultAttribute.putObject("icons.par", displayStyles.duodecimalStyle);
    }
}

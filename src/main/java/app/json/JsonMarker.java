package app.json;

/**
 * Marker interface for the JSON reading components.
 *
 * @see JsonParser
 */
public interface JsonMarker {

}

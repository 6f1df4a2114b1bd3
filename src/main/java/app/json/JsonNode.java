package app.json;

/**
 * This interface defines the basic operations for all JSON-based structures.
 */
public interface JsonNode
{

	/**
	 * Returns the {@link JsonObject} instance supporting the contents of the receiver.
	 *
	 * @return The {@link JsonObject} instance.
	 */
	public JsonObject asObject();

}

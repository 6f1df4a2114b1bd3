package app.json;

import java.io.IOException;

/**
 * This interface defines the basic processing mechanisms for parsing structures.
 */
public interface JsonParser
{

	/**
	 * Reads the next JSON object from the underlying stream.
	 *
	 * @return The parsed {@link JsonObject} instance.
	 * @throws IOException On parsing error.
	 */
	public JsonObject parse() throws IOException;

	/**
	 * Reads a sequence of keyed JSON objects from the underlying stream and delivers each of them, together with its key, to the
	 * specified visitor.
	 *
	 * @param stream2 The {@link OrderedMap.Visitor} instance to receive the parsed items.
	 * @throws IOException On parsing error.
	 */
	public void parseInto(OrderedMap.Visitor stream2) throws IOException;

}

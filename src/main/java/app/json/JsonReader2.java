package app.json;

import app.util.StringInterner;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class implements an incremental JSON parser.
 */
public class JsonReader2 implements JsonMarker, JsonParser {

    /**
     * This class implements a parsing exception.
     */
    public static class ParseException extends IOException {

        /**
         * Builds a new exception to signal a parsing error.
         *
         * @param message The nature of the specific error.
         */
        public ParseException(final String message) {
            // Just forward.
            super(message);
        }
    }

    /**
     * The underlying reader.
     */
    public final Reader reader;

    /**
     * The optional converter applied to parsed string values.
     */
    public final StringInterner converter;

    /**
     * The current string buffer collecting the characters of a token.
     */
    public final StringBuffer buffer;

    /**
     * Builds a new parser initialized on the specified source stream.
     *
     * @param reader The source of characters to parse.
     * @param converter The converter applied to parsed string values, <code>null</code> if none.
     */
    public JsonReader2(final Reader reader, final StringInterner converter) {
        // Store the source.
        this.reader = reader;

        // Store the string converter.
        this.converter = converter;

        // Initialize the token buffer.
        buffer = new StringBuffer(40);
    }

    /**
     * Internal helper returning the boolean value carried by a text string.
     *
     * @param text The representation of the <code>true</code> or <code>false</code> value.
     * @return The proper boolean value.
     * @throws ParseException If an unknown representation is found.
     */
    public final boolean parseBoolean(final String text)
            throws ParseException {
        // Compare with the basic constants.
        if ("true".equals(text))
            return (true);
        else if (!"false".equals(text))
            throw new ParseException("Expected true or false");
        return (false);
    }

    /**
     * Takes the current trimmed token and resets the token buffer.
     *
     * @return The trimmed token, never <code>null</code>.
     */
    public final String takeToken() {
        // Make the current token available and clear the buffer for the next token.
        final String token = buffer.toString().trim();
        buffer.setLength(0);
        return (token);
    }

    /**
     * Consumes the next character in the stream.
     *
     * @return The next character found in the stream.
     * @throws IOException On end of stream or parsing error.
     */
    public final char readChar()
            throws IOException {
        // Query a single character.
        final int current = reader.read();

        // Check what has been received.
        if (current == -1)
            throw new EOFException();

        // Done.
        return ((char) current);
    }

    /**
     * Reads the underlying reader until a matching delimiter is found. White spaces are discarded, any other non-matching delimiter
     * aborts the process.
     *
     * @param matches The character set defining the allowed delimiters
     * @return The next matching delimiter found, not included in the buffer.
     * @see #buffer
     * @throws IOException On end of stream or parsing error.
     * @throws ParseException If an unexpected character is found.
     */
    public final char readExpected(final String matches)
            throws IOException {
        // Scan the stream until we find a matching character.
        char found = 0;
        do {
            // Query a character. This method truly consumes the stream.
            final int current = reader.read();

            // Signal an ongoing breach of the stream.
            if (current < 0)
                throw new EOFException();

            // Convert.
            found = (char) current;

            // Ignore white space characters.
        } while (found <= 0x0020);

        // Check whether the last character read is valid.
        if (matches.indexOf(found) == -1)
            throw new ParseException("Expected one of <" + matches + "> (found '" + found + "')");

        // The exit point.
        return (found);
    }

    /**
     * Main parsing method handling the whole JSON object notation.
     *
     * @param matches The character set defining the allowed delimiters, which depends on the level of parsing.
     * @return The parsed order of objects as a {@link JsonObject} instance, <code>null</code> if no matching
     * sequence is found.
     * @throws IOException On parsing error.
     */
    public final JsonObject parseObject(final String matches)
            throws IOException {
        // It is about time to figure out what has to be parsed.
        char found = readExpected(matches + "{");
        if (found != '{')
            return (null);

        // Start building the object.
        final JsonObject result = new JsonObject();

        // Deal with the next key.
        for (String key = parseString("}"); key != null; key = parseString("")) {
            // Parse the next delimiter.
            readExpected(":");

            // Extract the key type and remove the type id from the final key.
            final int pos = key.length() - 2;
            if (pos < 0)
                throw new ParseException("Invalid key: " + key);
            final char keyType = key.charAt(pos);

            // Do we have an array or a scalar value?
            final boolean isArray;
            if (keyType == '@')
                isArray = false;
            else if (keyType == '[')
                isArray = true;
            else
                throw new ParseException("Invalid key type: " + key);

            // Get the type id and start parsing.
            final char type = key.charAt(pos + 1);
            if (isArray) {
                // Look for the start of the sequence delimiter.
                readExpected("[");

                // Observe the type of items to be expected.
                final Object extension;
                switch (type) {
                case 'S': {
                    // Read quoted strings until the end of the sequence.
                    final List<String> items = new ArrayList<String>();
                    for (found = ','; found != ']'; found = readExpected(",]")) {
                        // Preserve the result.
                        String text = parseString("]");
                        if (text == null)
                            break;
                        if (converter != null)
                            text = converter.intern(text);
                        items.add(text);
                    }

                    // Feed the output array.
                    extension = items.toArray(new String[items.size()]);
                    break;
                }
                case 'b':
                {
                    final List<String> items = readTokens();
                    final boolean[] values = new boolean[items.size()];
                    extension = values;
                    for (int i = 0; i < values.length; i++)
                        values[i] = parseBoolean(items.get(i));
                    break;
                }
                case 'B': {
                    final List<String> items = readTokens();
                    final byte[] values = new byte[items.size()];
                    extension = values;
                    for (int i = 0; i < values.length; i++)
                        values[i] = Byte.parseByte(items.get(i));
                    break;
                }
                case 'H': {
                    final List<String> items = readTokens();
                    final short[] values = new short[items.size()];
                    extension = values;
                    for (int i = 0; i < values.length; i++)
                        values[i] = Short.parseShort(items.get(i));
                    break;
                }
                case 'I': {
                    final List<String> items = readTokens();
                    final int[] values = new int[items.size()];
                    extension = values;
                    for (int i = 0; i < values.length; i++)
                        values[i] = Integer.parseInt(items.get(i));
                    break;
                }
                case 'L': {
                    final List<String> items = readTokens();
                    final long[] values = new long[items.size()];
                    extension = values;
                    for (int i = 0; i < values.length; i++)
                        values[i] = Long.parseLong(items.get(i));
                    break;
                }
                case 'F': {
                    final List<String> items = readTokens();
                    final float[] values = new float[items.size()];
                    extension = values;
                    for (int i = 0; i < values.length; i++)
                        values[i] = Float.parseFloat(items.get(i));
                    break;
                }
                case 'D': {
                    final List<String> items = readTokens();
                    final double[] values = new double[items.size()];
                    extension = values;
                    for (int i = 0; i < values.length; i++)
                        values[i] = Double.parseDouble(items.get(i));
                    break;
                }
                case 'C': {
                    // Read nested objects until the end of the sequence.
                    final List<JsonObject> items = new ArrayList<JsonObject>();
                    for (found = ','; found != ']'; found = readExpected(",]")) {
                        // Preserve the result.
                        final JsonObject item = parseObject("]");
                        if (item == null)
                            break;
                        items.add(item);
                    }

                    // Feed the output array.
                    extension = items.toArray(new JsonObject[items.size()]);
                    break;
                }
                default:
                    throw new ParseException("Invalid value type: " + type);
                }

                // Read the delimiter following the value.
                found = readExpected(",}");

                // Place into the table.
                result.put2(key.substring(0, pos), extension);
            } else {
                switch (type) {
                case 'C': {
                    // Parse the child object.
                    final JsonObject extension = parseObject("");

                    // Read the delimiter following the value.
                    found = readExpected(",}");

                    // Place into the table.
                    result.put2(key.substring(0, pos), extension);
                    break;
                }
                case 'S': {
                    // Parse the quoted string.
                    String text = parseString("");
                    if (converter != null)
                        text = converter.intern(text);

                    // Read the delimiter following the value.
                    found = readExpected(",}");

                    // Place into the table.
                    result.put2(key.substring(0, pos), text);
                    break;
                }
                default: {
                    // Collect the characters of the token up to the next delimiter.
                    for (;;) {
                        // Find the next delimiter.
                        found = readChar();

                        // Accept any of the typical list
                        if (",}".indexOf(found) != -1)
                            break;

                        // Store missing characters.
                        buffer.append(found);
                    }

                    // Extract the next token and store it.
                    final Object value;
                    final String token = takeToken();
                    switch (type) {
                    case 'b':
                        value = new Boolean(parseBoolean(token));
                        break;
                    case 'B':
                        value = new Byte(Byte.parseByte(token));
                        break;
                    case 'H':
                        value = new Short(Short.parseShort(token));
                        break;
                    case 'I':
                        value = new Integer(Integer.parseInt(token));
                        break;
                    case 'L':
                        value = new Long(Long.parseLong(token));
                        break;
                    case 'F':
                        value = new Float(Float.parseFloat(token));
                        break;
                    case 'D':
                        value = new Double(Double.parseDouble(token));
                        break;
                    default:
                        throw new ParseException("Invalid value type: " + type);
                    }

                    // Put into the dictionary.
                    result.put2(key.substring(0, pos), value);
                    break;
                }
                }
            }

            // Terminate.
            if (found == '}')
                break;
        }

        // Complete, normally.
        return (result);
    }

    /**
     * Returns the text string by looking for delimiting characters.
     *
     * @param matches The set of potential delimiters.
     * @return The resulting string, if any.
     * @see #readExpected(String)
     */
    public final String parseString(final String matches)
            throws IOException {
        // Check the first character before starting a complex processing.
        final char first = readExpected(matches + "\"");

        // Check the result and return if we can.
        if (first != '"')
            return (null);

        // Initialize the storage buffer.
        final char[] tempSequence = new char[4];
        final StringBuffer parsingBuffer = new StringBuffer();

        // Go through the entire subsequent input sequence and parse the content char by char.
        for (; ;) // The loop will exit upon reaching the end of the sequence.
        {
            // Look for a symbol.
            final char current = readChar();

            // Check what needs to be done.
            if (current == '"')
                // The end of the string.
                break;
            else if (current == '\\') {
                // Look for the kind of escaped character in preparation for a standard substitution.
                final char substitute = readChar();

                // Process and validate each symbol.
                switch (substitute) {
                case '"':
                case '\\':
                case '/':
                    parsingBuffer.append(substitute);
                    continue;
                case 'b':
                    parsingBuffer.append('\b');
                    continue;
                case 'f':
                    parsingBuffer.append('\f');
                    continue;
                case 'n':
                    parsingBuffer.append('\n');
                    continue;
                case 'r':
                    parsingBuffer.append('\r');
                    continue;
                case 't':
                    parsingBuffer.append('\t');
                    continue;
                case 'u':
                    // Extract the next four symbols.
                    tempSequence[0] = readChar();
                    tempSequence[1] = readChar();
                    tempSequence[2] = readChar();
                    tempSequence[3] = readChar();

                    // Pack the hexadecimal string into an integer and convert it the an actual symbol, storing the result.
                    final int code = Integer.parseInt(new String(tempSequence), 16);
                    parsingBuffer.append((char) code);
                    continue;
                default:
                    throw new ParseException("Unexpected: \\" + substitute);
                }
            } else
                // Canonical case, no conversion.
                parsingBuffer.append(current);
        }

        // Build and return a new string from the parsing buffer.
        return (parsingBuffer.toString());
    }

    @Override
    public JsonObject parse()
            throws IOException {
        // Parse a top-level object.
        return (parseObject(""));
    }

    @Override
    public void parseInto(final OrderedMap.Visitor stream2)
            throws IOException {
        // Parse and process the opening delimiter of the sequence.
        readExpected("[");

        // Loop over the keyed objects of the sequence.
        for (String matches = "{]";; matches = ",]") {
            // Read a delimiter.
            final char found = readExpected(matches);

            // Check the termination.
            if (found == ']')
                break;
            else if (found == ',')
                readExpected("{");

            // Consume the key and its separator.
            final String key = parseString("");
            readExpected(":");

            // Parse the JSON sequence.
            final JsonObject value = parse();

            // Consume and process a terminator.
            readExpected("}");

            // Deliver the result to the visitor.
            stream2.visit(key, value);
        }
    }

    /**
     * Internal helper extracting a sequence of unquoted tokens from the underlying reader, up to the closing bracket.
     *
     * @return The list of parsed tokens.
     * @throws IOException In case of parsing error.
     */
    public final List<String> readTokens()
            throws IOException {
        // Let's scan the stream until we find the next terminating delimiter.
        final List<String> tokens = new ArrayList<String>();
        for (; ; ) {
            // Read a character. This method truly consumes the stream.
            final char found = readChar();

            // Check whether a token is complete.
            if (",]".indexOf(found) != -1) {
                if (found != ']')
                    tokens.add(takeToken());
                else {
                    // Normally, the last token is empty in case of empty sequence.
                    final String lastToken = takeToken();
                    if (lastToken.length() > 0)
                        tokens.add(lastToken);

                    // Exit.
                    break;
                }
            } else
                // Store missing characters.
                buffer.append(found);
        }

        // Done.
        return (tokens);
    }
}

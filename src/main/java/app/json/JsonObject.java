package app.json;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class implements a data bucket for values stored as <code>(key, value)</code> pairs.
 * <p>
 * Each key is a text string.
 * <p>
 * <b>WARNING:</b> Values other than {@link JsonObject} instances must have one of the following supported types:
 * <ul>
 * <li><code>Boolean</code>, <code>boolean[]</code></li>
 * <li><code>Byte</code>, <code>byte[]</code></li>
 * <li><code>Short</code>, <code>short[]</code></li>
 * <li><code>Integer</code>, <code>int[]</code></li>
 * <li><code>Long</code>, <code>long[]</code></li>
 * <li><code>Float</code>, <code>float[]</code></li>
 * <li><code>Double</code>, <code>double[]</code></li>
 * <li><code>String</code>, <code>String[]</code></li>
 * <li><code>JsonObject</code>, <code>JsonObject[]</code></li>
 * </ul>
 */
public class JsonObject implements JsonNode
{

	/**
	 * This interface marks objects which can be represented as JSON objects.
	 */
	public interface Convertible
	{

		/**
		 * This method creates a proper {@link JsonObject} instance representing the state of the receiver.
		 *
		 * @return The {@link JsonObject} instance describing the receiver's state.
		 */
		public JsonObject toJsonObject();

	}

	/**
	 * The underlying sorted dictionary linking keys to their associated values.
	 */
	public final SortedMap<String, Object> entries = new TreeMap<String, Object>()
	{
		@Override
		public Object put(final String key, final Object value)
		{
			// Check our constraints.
			if (key == null)
				throw new NullPointerException();
			return (super.put(key, value));
		}
	};

	/**
	 * The same dictionary as {@link #entries}, under the names the readers and writers use.
	 */
	public final SortedMap<String, Object> values = entries;
	public final SortedMap<String, Object> map = entries;
	public final SortedMap<String, Object> fields = entries;
	public final SortedMap<String, Object> attributes = entries;

	/**
	 * Returns the set of entries (key bound to value) associated with the receiver.
	 * <p>
	 * <b>WARNING:</b> Since the entries are bound to the {@link JsonObject} instance, their validity is related to the status of
	 * the receiver.
	 *
	 * @return The {@link Set} instance.
	 */
	public Set<Map.Entry<String, Object>> entrySet()
	{
		// Just delegate.
		return (entries.entrySet());
	}

	/**
	 * Returns the total number of components defined in the receiver.
	 *
	 * @return The number of components.
	 */
	public int size()
	{
		// Just delegate.
		return (entries.size());
	}

	/**
	 * Generates a textual representation of the receiver, including the contents of nested objects and arrays.
	 *
	 * @return The text string holding the serialized representation.
	 */
	public String toJsonString()
	{
		// Serialize all the components within.
		final StringBuilder builder = new StringBuilder().append('{');
		for (final Map.Entry<String, Object> item : entries.entrySet())
		{
			// Append a separator if required, then the key-value pair.
			if (builder.length() > 1)
			{
				builder.append(',');
				builder.append(' ');
			}
			builder.append(item.getKey());
			builder.append('=');

			// Append the textual representation of the value.
			appendValue(builder, item.getValue());
		}
		builder.append('}');

		// Build the string.
		return (builder.toString());
	}

	@Override
	public boolean equals(final Object obj)
	{
		// Check if we are talking about the same object.
		if (this == obj)
			return (true);

		// Check if the other object has a proper type.
		if (obj == null)
			return (false);
		final Class<?> objClass = obj.getClass();
		if (JsonObject.class != objClass)
			return (false);

		// Compare each map entry at a time, taking arrays into account.
		boolean isEqual = true;
		final JsonObject other = (JsonObject) obj;
		final Iterator<Map.Entry<String, Object>> otherIt = other.entrySet().iterator();
		final Object[] thisFootprint = new Object[1];
		final Object[] otherFootprint = new Object[1];
		for (final Map.Entry<String, Object> me : entrySet())

			// Check if we still have another element to compare.
			if (!otherIt.hasNext())
			{
				isEqual = false;
				break;
			}

			else
			{
				// Get the next peer entry. Unmatching keys leads to failure.
				final Map.Entry<String, Object> hisEntry = otherIt.next();
				if (!me.getKey().equals(hisEntry.getKey()))
				{
					isEqual = false;
					break;
				}

				// Wrap both values into arrays so that the standard JVM utility can be used.
				thisFootprint[0] = me.getValue();
				otherFootprint[0] = hisEntry.getValue();

				// Deep comparison, so that array contents are compared too.
				if (Arrays.deepEquals(thisFootprint, otherFootprint))
					continue;

				// The entries do not match.
				isEqual = false;
				break;
			}

		// Check if there is a superfluous entry from the "other" object.
		if (isEqual && otherIt.hasNext())
			isEqual = false;

		// Done.
		return (isEqual);
	}

	@Override
	public int hashCode()
	{
		// Build a pertinent consolidated hash upon the contained keys and entries, taking arrays into account.
		int result = 1;
		final Object[] footprint = new Object[1];
		for (final Map.Entry<String, Object> entry : entrySet())
		{
			footprint[0] = entry.getValue();
			final int valueHash = Arrays.deepHashCode(footprint);
			final int entryHash = (entry.getKey().hashCode() * 31) + valueHash;
			result = (result * 31) + entryHash;
		}

		// Done.
		return (result);
	}

	@Override
	public String toString()
	{
		// Build the result based on the underlying entries.
		final StringBuilder builder = new StringBuilder().append('{');
		for (final Map.Entry<String, Object> item : entries.entrySet())
		{
			// Append a separator if required, then the key-value pair.
			if (builder.length() > 1)
			{
				builder.append(',');
				builder.append(' ');
			}
			builder.append(item.getKey());
			builder.append('=');

			// Get the value and check if it is a nested object.
			final Object value = item.getValue();
			if (value instanceof JsonObject)
			{
				builder.append(value);
				continue;
			}

			// Otherwise, only record the simple name of the value's type.
			final String fullName = value.getClass().getName();
			final String shortName = fullName.substring(fullName.lastIndexOf('.') + 1);

			// Check how we should name the type of this value.
			if (fullName.startsWith(""))
				builder.append('[').append(shortName.replace(';', ']'));
			else if (fullName.charAt(0) == '[')
				builder.append(shortName).append(']');
			else
				builder.append(shortName);
		}
		builder.append('}');

		// Done.
		return (builder.toString());
	}

	//
	// Construction
	//

	/**
	 * Associates the specified <code>value</code>, represented as a reference to Java object supporting the {@link JsonObject.Convertible}
	 * interface, with the specified <code>key</code>. This method basically binds the converted JSON object to the specified key. Setting
	 * <code>null</code> as the <code>value</code> means that we'd like to remove the key from the underlying dictionary.
	 *
	 * @param key The key to link the value with.
	 * @param value The object whose JSON object must be extracted from and kept as the value instead.
	 * @return The {@link Object} instance previously associated with the specified key, <code>null</code> if none.
	 * @throws NullPointerException If the conversion of a non-<code>null</code> value yields <code>null</code>.
	 */
	public Object putObject(final String key, final Convertible value)
	{
		final JsonObject newValue;
		if (value != null)
		{
			// Convert the value, which must not yield a null reference.
			newValue = value.toJsonObject();
			if (newValue == null)
				throw new NullPointerException();
		}
		else
			// Just forward.
			newValue = null;

		// Delegate to the underlying private mechanism using a single value.
		return (put2(key, newValue));
	}

	/**
	 * Associates the specified <code>value</code>, represented as a reference to an array of Java objects supporting the
	 * {@link JsonObject.Convertible} interface, with the specified <code>key</code>. This method basically binds the converted JSON objects
	 * to the specified key. Setting <code>null</code> as the <code>value</code> means that we'd like to remove the key from the underlying
	 * dictionary.
	 *
	 * @param key The key to link the value with.
	 * @param values The array of objects whose JSON objects must be extracted from and kept as the value instead.
	 * @return The {@link Object} instance previously associated with the specified key, <code>null</code> if none.
	 */
	public Object putObjects(final String key, final Convertible[] values)
	{
		final Object newValue;
		if (values != null)
		{
			// Convert the whole array.
			final int newSize = values.length;
			final JsonObject[] tempValue = new JsonObject[newSize];
			for (int i = 0; i < newSize; i++)
				if ((tempValue[i] = values[i].toJsonObject()) == null)
					throw new NullPointerException();
			newValue = tempValue;
		}
		else
			// Just forward.
			newValue = null;

		// Delegate to the underlying private mechanism.
		return (put2(key, newValue));
	}

	/**
	 * Associates the specified <code>value</code>, which must be of one of the supported types, with the specified <code>key</code>.
	 * Setting <code>null</code> as the <code>value</code> means that you'd like to remove the key from the underlying dictionary.
	 *
	 * @param key The key to link the value with.
	 * @param value The value to keep under the specified key.
	 * @return The {@link Object} instance previously associated with the specified key, <code>null</code> if none.
	 * @throws IllegalArgumentException If the value type is not supported.
	 */
	public Object put2(final String key, final Object value)
	{
		// Check our constraints.
		if (value == null)
			return (entries.remove(key));
		if (!((value instanceof Boolean) || (value instanceof boolean[]) || (value instanceof Byte) || (value instanceof byte[]) || (value instanceof Short) || (value instanceof short[]) || (value instanceof Integer) || (value instanceof int[]) || (value instanceof Long) || (value instanceof long[]) || (value instanceof Float)
				|| (value instanceof float[]) || (value instanceof Double) || (value instanceof double[]) || (value instanceof String) || (value instanceof String[]) || (value instanceof JsonObject) || (value instanceof JsonObject[])))
			throw new IllegalArgumentException();

		// Record the underlying entry.
		return (entries.put(key, value));
	}

	/**
	 * Returns the {@link JsonObject} instance associated with the specified key, <code>null</code> if the specified key is not set.
	 *
	 * @param key The key that might be associated to an arbitrary JSON object.
	 * @return The {@link JsonObject} instance, <code>null</code> if none.
	 * @see #put2(String, Object)
	 */
	public JsonObject getObject(final String key)
	{
		// Just forward.
		return ((JsonObject) entries.get(key));
	}

	/**
	 * Associates the value with the key: a {@link Convertible} (or an array of them) is stored as its
	 * JSON object, any other value must be of a supported type. A <code>null</code> value removes the
	 * key.
	 *
	 * @param key The key to link the value with.
	 * @param value The value to keep under the specified key.
	 * @return The {@link Object} instance previously associated with the specified key, <code>null</code> if none.
	 * @throws IllegalArgumentException If the value type is not supported.
	 */
	public Object put(final String key, final Object value)
	{
		if (value instanceof Convertible)
			return (putObject(key, (Convertible) value));
		if (value instanceof Convertible[])
			return (putObjects(key, (Convertible[]) value));
		return (put2(key, value));
	}

	public Object putBytes(final String key, final byte[] value)
	{
		return (put2(key, value));
	}

	public Object putInts(final String key, final int[] value)
	{
		return (put2(key, value));
	}

	public Object putString(final String key, final String value)
	{
		return (put2(key, value));
	}

	/**
	 * Returns the value associated with the key, <code>null</code> if the key is not set.
	 */
	public Object get(final String key)
	{
		return (entries.get(key));
	}

	public boolean containsKey(final String key)
	{
		return (entries.containsKey(key));
	}

	/**
	 * Readers call this before reading a nested object. The bundle and JSON readers decode every
	 * entry when they build the object, so it is always ready and nothing is left to do.
	 */
	public void prepare()
	{
	}

	public void parse()
	{
		prepare();
	}

	public void reset()
	{
		prepare();
	}

	public void rewind()
	{
		prepare();
	}

	public void validate()
	{
		prepare();
	}

	@Override
	public JsonObject asObject()
	{
		// Of course.
		return (this);
	}

	//
	// Helpers
	//

	/**
	 * Internal utility method appending the textual representation of a value, recursing into nested objects and arrays.
	 *
	 * @param builder The target object holding the string extensions as we are visiting the entire tree.
	 * @param value The value to append to the tree extension.
	 */
	public final void appendValue(final StringBuilder builder, final Object value)
	{
		// Check and process the supported types.
		if (value instanceof JsonObject)
		{
			// Just forward.
			builder.append(((JsonObject) value).toJsonString());
			return;
		}

		// Process the array case.
		if (value != null && value.getClass().isArray())
		{
			builder.append("[");

			// Go through the entire array and record each sub item.
			boolean first = true;
			for (int index = 0; index < java.lang.reflect.Array.getLength(value); index++)
			{
				final Object component = java.lang.reflect.Array.get(value, index);
				// Append a separator, if necessary.
				if (first)
					first = false;
				else
					builder.append(",");

				// Process the component: delegate for a JSON object or record its textual representation.
				appendValue(builder, component);
			}

			// Done with this sequence.
			builder.append("]");
			return;
		}

		// Simply record the textual representation of the value.
		builder.append(value);
	}
}

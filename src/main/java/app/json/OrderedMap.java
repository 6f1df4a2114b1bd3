package app.json;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class implements an ordered dictionary of JSON objects.
 * <p>
 * The underlying implementation relies on the standard <code>Vector</code> and <code>Hashtable</code> containers.
 */
public class OrderedMap
{
	/**
	 * This class directly links {@link String} keys to {@link JsonObject} values.
	 */
	public final class Pair2
	{
		public final String key;

		public final JsonObject value;

		public Pair2(final String key, final JsonObject value)
		{
			this.key = key;
			this.value = value;
		}

		@Override
		public String toString()
		{
			return (key + "=" + value);
		}
	}

	/**
	 * This interface marks receivers of parsed entries.
	 */
	public interface Visitor
	{
		public void visit(String key, JsonObject value);
	}

	/**
	 * The ordered list of values.
	 */
	public final List<Pair2> values;

	/**
	 * The dictionary for an efficient search using a key.
	 */
	public final Map<String, JsonObject> dictionary;

	/**
	 * Builds a new instance of this class.
	 */
	public OrderedMap()
	{
		// Initialization.
		this.values = new Vector<Pair2>();
		this.dictionary = new Hashtable<String, JsonObject>();
	}

	/**
	 * Records a key-value bond at the end of this map. Nothing is recorded if either argument is <code>null</code>.
	 *
	 * @param key The keyword to associate with the input value.
	 * @param value The value to be recorded at the specified position.
	 * @throws IllegalArgumentException If the key is already present.
	 */
	public void add(final String key, final JsonObject value)
	{
		// Check input.
		if ((key == null) || (value == null))
			return;
		final boolean duplicate = dictionary.containsKey(key);
		if (duplicate)
			throw new IllegalArgumentException("" + key);

		// Add to the vector.
		final Pair2 newValue = new Pair2(key, value);
		values.add(newValue);
		dictionary.put(key, value);
	}

	/**
	 * Returns the keyword in the map at the specified position.
	 *
	 * @param position The position to be queried, zero-based indexing.
	 * @return The keyword, <code>null</code> if the index is beyond the end of the map.
	 */
	public String keyAt(final int position)
	{
		// Query the list. NB: We must ensure the index is not going beyond the bounds of the list.
		return ((values.size() > position) ? values.get(position).key : null);
	}

	/**
	 * Returns a string representation of this map.
	 */
	@Override
	public String toString()
	{
		// Just forward to the underlying container.
		return (values.toString());
	}

	/**
	 * Returns the value in the map at the specified position.
	 *
	 * @param position The position to be queried, zero-based indexing.
	 * @return The value, <code>null</code> if the index is beyond the end of the map.
	 */
	public JsonObject valueAt(final int position)
	{
		// Query the list. NB: We must ensure the index is not going beyond the bounds of the list.
		return ((values.size() > position) ? values.get(position).value : null);
	}

	/**
	 * Returns the number of map entries in this instance.
	 *
	 * @return The number of entries.
	 */
	public int size()
	{
		// Request the list.
		return (values.size());
	}

	/**
	 * Reinitializes this instance so that its content matches the input model.
	 *
	 * @param model The input dictionary to copy into this object.
	 */
	public void copyFrom(final OrderedMap model)
	{
		// Reset the containers.
		final int newSize = model.size();
		dictionary.clear();
		values.clear();

		// Copy each value.
		for (int i = 0; i < newSize; i++)
			add(model.keyAt(i), model.valueAt(i));
	}
}

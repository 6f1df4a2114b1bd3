/*
 * Holds one chart entry read from JSON under four keys and written back under the same keys.
 * equals and hashCode compare all four fields by value, with the float handled through
 * Float.compare and its bit pattern.
 */
package app.model2;

import app.json.JsonObject;

public class ChartValue
	implements JsonObject.Convertible
{
	final public String	name;
	final public String	description;
	final public float	normalizedValue;
	final public String	noValueMessage;

	public ChartValue( JsonObject json )
	{
		name = (String)json.get("name");
		description = (String)json.get("description");
		// Unboxing the Float means "normalized.value" must be present; a null value throws
		// NullPointerException.
		normalizedValue = (Float)json.get("normalized.value");
		noValueMessage = (String)json.get("no.value.message");
	}
	@Override
	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.put( "name", name );
		out.put( "description", description );
		out.put( "normalized.value", normalizedValue );
		out.put( "no.value.message", noValueMessage );
		return out;
	}

	@Override
	public boolean equals( Object o )
	{
		if( this == o )
		{
			return true;
		}
		if( o == null || ChartValue.class != o.getClass() )
		{
			return false;
		}

		ChartValue value = (ChartValue)o;

		// Float.compare treats NaN as equal to NaN and -0.0f as unequal to 0.0f, unlike the ==
		// operator.
		if( Float.compare( value.normalizedValue, normalizedValue ) != 0 )
		{
			return false;
		}
		if( name != null? !name.equals( value.name ) : value.name != null)
		{
			return false;
		}
		if( description != null? !description.equals(
			value.description ) : value.description != null )
		{
			return false;
		}
		return noValueMessage != null?
			noValueMessage.equals(value.noValueMessage) : value.noValueMessage == null;
	}

	@Override
	public int hashCode()
	{
		int result = name != null? name.hashCode() : 0;
		result = 31 * result + ( description != null? description.hashCode() :0 );
		// -0.0f == +0.0f is true, so both zeros hash to 0. Objects that equals accepts have
		// identical bits, so they still get equal hashes.
		result = 31 * result + (
			normalizedValue != +0.0f? Float.floatToIntBits( normalizedValue ) : 0 );
		result = 31 * result + ( noValueMessage != null? noValueMessage.hashCode() : 0 );
		return result;
	}
}

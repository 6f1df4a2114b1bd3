/*
 * Builds two maps by reflection over the types nested in Flags.Masks: integer constants to their
 * field names, and MASK values to interface names. describeHeader uses them to render a packet id
 * as text: the direction, an underscore, the flag name, then the first matching mask name.
 */
package app.net.transport;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FlagNames {

	public static FlagNames instance = new FlagNames();

	public final int requestMask;
	public final int responseMask;
	public Map<Integer, String> maskNames;
	public Map<Integer, String> flagNames;

	public static String describeMessage(Packet msg) {
		return describeHeader(msg.header);
	}

	public static String describeHeader(Packet.PacketHeader h) {
		// An id found in neither map still prints, with "null" as its name.
		String ret = instance.getDirection(h.packetId) + "_" + instance.flagNames.get(h.packetId);
		// HashMap order decides which mask is reported when several match; only one is ever
		// appended.
		for (Integer i : instance.maskNames.keySet()) {

			if ((h.packetId & i) != 0) {
				return ret + "(" + instance.maskNames.get(i) + ")";
			}
		}
		return ret;
	}

	public final String getDirection(Integer msgType) {

		if ((msgType & requestMask) != 0) {
			return "REQ";
		}
		if ((msgType & responseMask) != 0) {
			return "RES";
		}
		return "";
	}

	public FlagNames() {

		Class<?>[] masks = Flags.Masks.class.getDeclaredClasses();

		requestMask = 65536;
		responseMask = 131072;
		maskNames = new HashMap<Integer, String>();
		flagNames = new HashMap<Integer, String>();
		// collect mask and flag names from the nested interfaces by reflection
		for (Class<?> c : masks) {

			// RequestFlag and ResponseFlag get no MASK lookup, but the call below still collects
			// their own fields.
			if (c != Flags.Masks.RequestFlag.class && c != Flags.Masks.ResponseFlag.class) {

				try {
					// A nested type without a public MASK field throws NoSuchFieldException, which
					// is caught so the scan goes on; addFieldNames still runs for that type.
					Object maskValue = c.getField("MASK").get(c);
					if (maskValue instanceof Integer) {
						maskNames.put((Integer) maskValue, c.getSimpleName());
					}

					for (Class<?> d : c.getDeclaredClasses()) {
						addFieldNames(d);
					}
				} catch (NoSuchFieldException nsfe) {
				} catch (IllegalAccessException iae) {
				}
			}
			addFieldNames(c);
		}
	}

	public final void addFieldNames(Class<?> c) {
		for (Field f : c.getFields()) {
			try {
				if (f.get(c) instanceof Integer) {
					// A later field with the same value overwrites the earlier name.
					flagNames.put((Integer) f.get(c), f.getName());
				}
			} catch (IllegalAccessException iae) {
			}
		}
	}
}

/*
 * Decodes the string registry file into a key-to-value map in file order.
 */
package app.persistence;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryCodec implements Codec<Map<String, String>> {
	@Override
	public Map<String, String> read(DataInputStream dataInputStream) throws IOException {
		Map<String, String> linkedHashMap = new LinkedHashMap<>();
		// A count of zero or less gives an empty map. When a key repeats, the later value replaces
		// the earlier one, but the key keeps its first position in the LinkedHashMap.
		int readSubItemCount = dataInputStream.readInt();
		for (int subItemNum = 0; subItemNum < readSubItemCount; subItemNum++) {
			linkedHashMap.put(dataInputStream.readUTF(), dataInputStream.readUTF());
		}
		return linkedHashMap;
	}

	@Override
	public String fileName() {
		return "mp.registry";
	}

	@Override
	public int version() {
		return 0;
	}
}

/*
 * Holds a SHA-1 digest with an optional id and revision, and converts it to and from JsonObject
 * maps. digestOf writes each argument's JSON map through a PropertyWriter into a digest stream, in
 * argument order, so the same inputs in a different order give a different digest. equals and
 * hashCode both cover id, revision and the digest bytes, and the bytes are compared element by
 * element.
 */
package app.model2;

import app.io.Sha1DigestStream;
import app.json.JsonNode;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import app.json.PropertyWriter;
import java.io.IOException;

public final class Checksum implements Convertible {

	public final Long id;
	public final Integer revision;
	public final byte[] sha1;

	public Checksum() {
		this(null, null, new byte[0]);
	}

	public Checksum(Long id, Integer revision, byte[] sha1) {
		// A map with no sha1 entry arrives here as null and throws, so every instance has a digest
		// array.
		if (sha1 == null) {
			throw new NullPointerException();
		}
		this.id = id;
		this.revision = revision;
		this.sha1 = sha1;
	}

	public Checksum(JsonObject n) {
		this((Long) n.entries.get("id"), (Integer) n.entries.get("revision"), (byte[]) n.entries.get("sha1"));
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		// A null id or revision is left out of the map, but sha1 is always written.
		if (this.id != null) {
			n.entries.put("id", (long) this.id);
		}
		if (this.revision != null) {
			n.entries.put("revision", (int) this.revision);
		}
		n.put("sha1", this.sha1);
		return n;
	}

	public static Checksum digestOf(Convertible... args) {
		byte[] sha1;
		try {
			Sha1DigestStream sink = new Sha1DigestStream();
			PropertyWriter writer = new PropertyWriter(sink);
			for (Convertible arg: args) {
				JsonObject map = arg.toJsonObject();
				writer.writeMap(map);
			}
			// The writer is flushed and the stream closed before digest is read, so every written
			// byte reaches the stream first.
			writer.flush();
			sink.close();
			sha1 = sink.digest;
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		
		// The result has a null id and revision, so it equals a stored checksum only if that one
		// also lacks both.
		return new Checksum(null, null, sha1);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ( !(obj instanceof Checksum) ) {
			return false;
		}
		Checksum other = (Checksum) obj;
		
		if (this.id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!this.id.equals(other.id)) {
			return false;
		}
		if (this.revision == null) {
			if (other.revision != null) {
				return false;
			}
		} else if (!this.revision.equals(other.revision)) {
			return false;
		}
		// When both refer to the same array the byte loop is skipped; otherwise the lengths, then
		// each byte, must match.
		if (this.sha1 != other.sha1) {
			int len = this.sha1.length;
			if (other.sha1.length != len) {
				return false;
			}
			for (int i = 0; i < len; i++) {
				if (this.sha1[i] != other.sha1[i]) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
		result = prime * result + ((this.revision == null) ? 0 : this.revision.hashCode());
		final byte[] a = this.sha1;
		// This is the Arrays.hashCode formula for bytes, consistent with the element-wise equals;
		// for example, bytes {1, 2} give 31 * (31 + 1) + 2 = 994.
		int hash = 1;
		for (int i = 0; i < a.length; i++) {
			hash = 31 * hash + (int) a[i];
		}
		result = prime * result + hash;
		return result;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		if (this.id != null) {
			sb.append("id=");
			sb.append(this.id);
			sb.append(", ");
		}
		if (this.revision != null) {
			sb.append("rev=");
			sb.append(this.revision);
			sb.append(", ");
		}
		sb.append("digest=");
		for (int i = 0; i < this.sha1.length; i++) {
			// Masking treats the byte as unsigned, so -1 prints as FF, and a single hex digit gets
			// a leading zero, so 10 prints as 0A.
			int b = 0xff & this.sha1[i];
			String h = Integer.toHexString(b).toUpperCase();
			if (h.length() < 2) {
				sb.append('0');
			}
			sb.append(h);
		}
		sb.append("]");
		return sb.toString();
	}

	public static Checksum fromPacket(JsonNode json) {
		return json != null ? new Checksum(json.asObject()) : null;
	}

}

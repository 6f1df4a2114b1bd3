/*
 * Immutable record of a value, a key and a timestamp; the first two are boxed and may be null.
 */
package app.render;

public class ValueRecord {

  public final Double value;
  public final Long key;
  public final long timestamp;

  public ValueRecord(Double value, Long key, long timestamp) {
    this.value = value;
    this.key = key;
    this.timestamp = timestamp;
  }
}

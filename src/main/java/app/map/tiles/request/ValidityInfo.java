/*
 * Wraps an expiry time and serializes it as a JSON object with one valid.until entry.
 */
package app.map.tiles.request;

import app.json.JsonObject;

public class ValidityInfo implements JsonObject.Convertible {
  public final Long validUntil;

  /**
   * The long argument is boxed here, so validUntil is never null when built this way.
   */
  public ValidityInfo(long validUntil) {
    this.validUntil = validUntil;
  }

  @Override
  public JsonObject toJsonObject() {
    JsonObject jsonObject = new JsonObject();
    jsonObject.put2("valid.until", this.validUntil);
    return jsonObject;
  }

  public Long getValidUntil() {
    return validUntil;
  }
}

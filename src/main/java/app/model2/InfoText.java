/*
 * Holds a main text and an optional additional text, with value equality and a JSON form under the
 * keys main.text and additional.text.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

public class InfoText implements JsonObject.Convertible {

    public static InfoText parse(JsonNode parser) {

        return parser != null ? new InfoText(parser.asObject()) : null; }

    public final String mainText, additionalText;
    public InfoText(String mainText, String additionalText) {
        super();
        // mainText is required here; additionalText may be null and is compared and hashed
        // null-safely.
        if(mainText == null) throw new NullPointerException("mainText cannot be null");
        this.mainText = mainText;
        this.additionalText = additionalText; }


    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true; else if(obj == null || InfoText.class != obj.getClass()) return false;

        final InfoText other = (InfoText)obj;
        // Each field is compared null-safely: two nulls count as equal, and a null against a
        // non-null does not.
        if(this.mainText != null ? !this.mainText.equals(other.mainText) : other.mainText != null) return false;
        if(this.additionalText != null ? !this.additionalText.equals(other.additionalText) : other.additionalText != null) return false;
        return true; }

    @Override
    public int hashCode() {
        int result = 0;
        // Starting from 0, the hash is 31 * hash(mainText) + hash(additionalText), with null
        // counting as 0. For mainText "a" (hash 97) and a null additional text the result is 3007.
        result = 31 * result + (this.mainText != null ? this.mainText.hashCode() : 0);
        result = 31 * result + (this.additionalText != null ? this.additionalText.hashCode() : 0);
        return result; }

    public InfoText(JsonObject source) {
        super();
        this.mainText = (String)source.entries.get("main.text");
        this.additionalText = (String)source.entries.get("additional.text"); }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.put2("main.text", this.mainText);
        result.put2("additional.text", this.additionalText);
        return result; }

}

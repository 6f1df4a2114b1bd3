/*
 * Holds the content of a prompt dialog: title, HTML message, positive and negative button labels,
 * a live-trips flag and optional embedded settings. It is converted to and from a JsonObject.
 */
package app.model2;

import app.json.JsonObject;

public class PromptDialog implements JsonObject.Convertible {

    public final Settings2 appSettings;
    public final String positiveLabel, negativeLabel, messageHtml;
    public final Boolean liveTrips;
    public final String promptTitle;

    public PromptDialog(JsonObject source) {
        super();
        // The settings key has a leading and a trailing space, and toJsonObject writes the same
        // spaced key, so the two sides must change together to keep the round trip working.
        final JsonObject as = (JsonObject)source.entries.get(" app.settings ");
        this.appSettings = as != null ? new Settings2(as.asObject()) : null;
        this.positiveLabel = (String)source.entries.get("positive.label");
        this.negativeLabel = (String)source.entries.get("negative.label");
        this.messageHtml = (String)source.entries.get("message.html");
        this.liveTrips = (Boolean)source.entries.get("live.trips");
        this.promptTitle = (String)source.entries.get("prompt.title"); }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.putObject(" app.settings ", this.appSettings);
        result.put2("positive.label", this.positiveLabel);
        result.put2("negative.label", this.negativeLabel);
        result.put2("message.html", this.messageHtml);
        result.put2("live.trips", this.liveTrips);
        result.put2("prompt.title", this.promptTitle);
        return result; }

}

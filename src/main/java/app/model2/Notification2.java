/*
 * Holds one notification's id, icon references, text, action, light, vibration, ticker and sound
 * settings, and round-trips them through a JSON object under fixed keys. Only id is required.
 * Every other field stays null when its key is absent. The nested light and prompt objects are
 * wrapped in ColorSetting and PromptDialog only when present. fromData returns null for a null
 * node instead of failing.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

public class Notification2 implements JsonObject.Convertible {
    public final long id;
    public final String notIcon;
    public final String iconStore;
    public final Integer icon;
    public final String title;
    public final String message;
    public final Integer action;
    public final String uri;
    public final String popup;
    public final ColorSetting light;
    public final long[] vibrate;
    public final String ticker;
    public final Boolean sound;
    public final String actionParameters;
    public final PromptDialog settingsPrompt;

    public Notification2( JsonObject json ) {
        // id is unboxed, so a missing key throws NullPointerException and a value of another type
        // throws ClassCastException.
        this.id = ( ( Long )json.values.get( "id" ) ).longValue();
        this.iconStore = ( String )json.values.get( "icon.store" );
        this.notIcon = ( String )json.values.get( "not.icon" );
        this.icon = ( Integer )json.values.get( "icon" );
        this.title = ( String )json.values.get( "title" );
        this.message = ( String )json.values.get( "message" );
        this.action = ( Integer )json.values.get( "action" );
        this.uri = ( String )json.values.get( "uri" );
        this.popup = ( String )json.values.get( "popup" );
        JsonObject light = ( JsonObject )json.values.get( "light" );
        this.light = light != null ? new ColorSetting( light ) : null;
        this.vibrate = ( long[] )json.values.get( "vibrate" );
        this.ticker = ( String )json.values.get( "ticker" );
        this.sound = ( Boolean )json.values.get( "sound" );
        this.actionParameters = ( String )json.values.get( "action.parameters" );
        // The key starts with a space, as does the write in toJsonObject. Changing either spelling
        // alone breaks the round trip.
        JsonObject prompt = ( JsonObject )json.values.get( " settings.prompt" );
        PromptDialog settingsPrompt = null;
        if( prompt != null ) {
            prompt.asObject();
            settingsPrompt = new PromptDialog( prompt );
        }
        this.settingsPrompt = settingsPrompt;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        // id goes straight into the value map, boxed from the primitive, and the constructor reads
        // it back as a Long.
        json.values.put( "id", id );
        json.put( "not.icon", notIcon );
        json.put( "icon.store", iconStore );
        json.put( "icon", icon );
        json.put( "title", title );
        json.put( "message", message );
        json.put( "action", action );
        json.put( "uri", uri );
        json.put( "popup", popup );
        json.put( "light", light );
        json.put( "vibrate", vibrate );
        json.put( "ticker", ticker );
        json.put( "sound", sound );
        json.put( "action.parameters", actionParameters );
        // A null prompt is passed on like the other optional fields.
        json.put( " settings.prompt", settingsPrompt );
        return json;
    }

    public static Notification2 fromData( JsonNode json ) {
        return json == null ? null : new Notification2( json.asObject() );
    }


}

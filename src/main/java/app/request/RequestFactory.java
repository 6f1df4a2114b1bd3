/*
 * Holds every value a login packet needs and builds a fresh packet through LoginRequest.create on
 * each call to createRequest. The constructor only stores its arguments, so repeated calls produce
 * packets from the same values. Field names do not match the parameters they come from, so the
 * constructor's assignments are the only guide to which value goes where.
 */
package app.request;

import app.billing.market.ResultHandler;
import app.model2.AuthTokens;
import app.model2.ClientConfig;
import app.model2.LoginProvider;
import app.model2.NetworkType;
import app.net.transport.HandshakeMarker;
import app.net.transport.Packet;

public final class RequestFactory implements RequestSource {
    private final String label;
    private final ClientConfig field;
    private final Boolean entry;
    private final boolean query;
    private HandshakeMarker request;
    private final String date;
    private final String errorMessage;
    private final String serialNumber;
    private final String connection;
    private final AuthTokens type;
    private final String source;
    private final String theme;
    private final Boolean required;
    private final boolean id;
    private final ResultHandler language;
    private final NetworkType symbolPart;
    private final LoginProvider lang;

    /**
     * Parameters land in fields with other names: secure goes to query, minor to label, debug to
     * id, serialNumber to entry, date to language, interval to type, delay to date, theme to
     * serialNumber, major to connection, source to theme, type to required, and language to
     * source. Keep this mapping in step with the argument order in createRequest.
     */
    public RequestFactory(boolean secure, ClientConfig method, String minor, boolean debug, Boolean serialNumber, ResultHandler date, AuthTokens interval, String delay, String errorMessage, String theme, String major, String source, Boolean type, HandshakeMarker label, String language, NetworkType symbolPart, LoginProvider lang) {
        this.query = secure;
        this.field = method;
        this.label = minor;
        this.id = debug;
        this.entry = serialNumber;
        this.language = date;
        this.type = interval;
        this.date = delay;
        this.errorMessage = errorMessage;
        this.serialNumber = theme;
        this.connection = major;
        this.theme = source;
        this.required = type;
        this.source = language;
        this.symbolPart = symbolPart;
        this.lang = lang;
    }

    @Override
    public final Packet createRequest() {
        // Arguments follow LoginRequest.create's order, with null fixed in the fourteenth of its
        // seventeen slots.
        return LoginRequest.create(query, field, label, id, entry, language, type, date, errorMessage, serialNumber, connection, theme, required, null, source, symbolPart, lang);
    }

}

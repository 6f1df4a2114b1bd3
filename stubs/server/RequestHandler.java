package server;

import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.ClosureRequest;
import app.server.request.DriveStatsRequest;
import app.server.request.ExtendedConfigRequest;
import app.server.request.LoginRequest;
import app.util.GeoMath;
import game.response.messages.ErrorResponse;
import game.response.messages.LoginResponse;
import game.response.messages.RegistrationResponse;
import game.response.messages.Response131081;

/**
 * Stands in for the navigation server's request handling: answers each request packet of one
 * session with a response computed from that request. Registration creates an account, a login
 * with id and password or with id and certificate checks them against the accounts, a free-text
 * search that names coordinates ("52.2297, 21.0122") finds that point. Every other request is
 * answered with an error that names it.
 */
public class RequestHandler {

    /** Errno the app reads as a wrong id (or certificate), and as a wrong password. */
    public static final int ERRNO_ID = 10;
    public static final int ERRNO_PASS = 12;
    /** Errno for a request this stand-in does not serve. */
    public static final int ERRNO_UNSERVED = 1;

    public final Accounts accounts;
    public final SessionRegistry sessions;
    public final byte[] session;
    /** The address the app reaches this server on, handed back as its server list. */
    public final String serverUrl;

    public RequestHandler(Accounts accounts, SessionRegistry sessions, byte[] session, String serverUrl) {
        this.accounts = accounts;
        this.sessions = sessions;
        this.session = session;
        this.serverUrl = serverUrl;
    }

    public Packet answer(Packet request) {
        JsonObject params = request.getParams();
        if (request instanceof LoginRequest) {
            return register(params);
        } else if (request instanceof DriveStatsRequest) {
            return loginWithPassword(params);
        } else if (request instanceof ExtendedConfigRequest) {
            return loginWithCertificate(params);
        } else if (request instanceof ClosureRequest) {
            return search(params);
        }
        return error(ERRNO_UNSERVED, "Not served by the stand-in server: " + request.getClass().getSimpleName(), false);
    }

    /**
     * A new account for the device; the email is kept when the form sent one.
     */
    public Packet register(JsonObject params) {
        Object email = params.entries.get("email");
        Accounts.Account account = accounts.create(email instanceof String ? (String) email : null);
        sessions.bind(session, account.id);
        RegistrationResponse response = new RegistrationResponse();
        JsonObject data = response.getData();
        data.putString("id", account.id);
        data.putString("pass", account.pass);
        data.putString("cert", account.cert);
        return response;
    }

    public Packet loginWithPassword(JsonObject params) {
        Accounts.Account account = accounts.find((String) params.entries.get("id"));
        if (account == null) {
            return error(ERRNO_ID, "Unknown user id", false);
        }
        if (!account.pass.equals(params.entries.get("pass"))) {
            return error(ERRNO_PASS, "Wrong password", false);
        }
        accounts.renewCertificate(account);
        return login(account);
    }

    public Packet loginWithCertificate(JsonObject params) {
        Accounts.Account account = accounts.find((String) params.entries.get("id"));
        if (account == null || !account.cert.equals(params.entries.get("cert"))) {
            return error(ERRNO_ID, "Unknown user id or certificate", false);
        }
        return login(account);
    }

    public LoginResponse login(Accounts.Account account) {
        sessions.bind(session, account.id);
        LoginResponse response = new LoginResponse();
        JsonObject data = response.getData();
        data.putString("cert", account.cert);
        data.entries.put("time", Long.valueOf(System.currentTimeMillis()));
        data.put2("servers", new String[] {serverUrl});
        data.put2("email", account.email);
        return response;
    }

    /**
     * A phrase of two numbers is a latitude and a longitude: the answer is that point, with its
     * distance in kilometres from the reference location. Any other phrase finds nothing, which the answer
     * carries as its bare default attribute.
     */
    public Packet search(JsonObject params) {
        Response131081 response = new Response131081();
        String phrase = (String) params.entries.get("search.phrase");
        double[] point = parseCoordinates(phrase);
        if (point != null) {
            GeoPoint found = new GeoPoint(point[0], point[1]);
            JsonObject item = new JsonObject();
            item.putString("type", "landmark");
            item.putString("name", phrase.trim());
            JsonObject location = new JsonObject();
            location.entries.put("location", Long.valueOf(found.toPacked()));
            JsonObject result = new JsonObject();
            result.put2("super", item);
            result.put2("location", location);
            Long reference = (Long) params.entries.get("ref.location");
            double distance = 0;
            if (reference != null) {
                GeoPoint from = GeoPoint.fromPacked(reference.longValue());
                distance = GeoMath.distance(from.getLatitude(), from.getLongitude(), point[0], point[1]);
            }
            result.entries.put("distance", Double.valueOf(distance));
            response.attributes.add("landmark0", result);
        }
        return response;
    }

    public static double[] parseCoordinates(String phrase) {
        if (phrase == null) {
            return null;
        }
        String[] parts = phrase.trim().split("[,;\\s]+");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0]);
            double lon = Double.parseDouble(parts[1]);
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                return null;
            }
            return new double[] {lat, lon};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static ErrorResponse error(int errno, String message, boolean close) {
        ErrorResponse response = new ErrorResponse();
        JsonObject data = response.getData();
        data.entries.put("errno", Integer.valueOf(errno));
        data.putString("loc.msg", message);
        data.entries.put("close", Boolean.valueOf(close));
        return response;
    }
}

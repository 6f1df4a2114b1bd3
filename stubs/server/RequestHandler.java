package server;

import app.geo2.GeoPoint;
import app.model2.Checksum;
import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.AliasRequest;
import app.server.request.ClosureRequest;
import app.server.request.ConfigIconsRequest;
import app.server.request.DriveStatsRequest;
import app.server.request.ExtendedConfigRequest;
import app.server.request.FavoritesSettingsRequest;
import app.server.request.FeedbackRequest;
import app.server.request.HistoryRequest;
import app.server.request.LoginRequest;
import app.server.request.MediaTypeRequest;
import app.server.request.MotionRequest;
import app.server.request.NicknameCheckRequest;
import app.server.request.NicknameProposalsRequest;
import app.server.request.PlaceDescriptorRequest;
import app.server.request.PlannerRequest;
import app.server.request.ProfileRequest;
import app.server.request.ProfileStatsRequest;
import app.server.request.RoadSignRequest;
import app.server.request.SearchRequest;
import app.server.request.SessionRequest;
import app.server.request.SettingsRequest;
import app.server.request.SharedMarkerRequest;
import app.server.request.SsoSettingsRequest;
import app.server.request.TrafficRequest;
import app.server.request.VoiceSampleHashRequest;
import app.util.GeoMath;
import g.a.tf.model.binary.Landmarks;
import game.response.messages.AttributeResponse;
import game.response.messages.ConsentsResponse;
import game.response.messages.ErrorResponse;
import game.response.messages.LocationResponse;
import game.response.messages.LoginResponse;
import game.response.messages.NicknameResponse;
import game.response.messages.PlaceDetailsResponse;
import game.response.messages.ProfileResponse;
import game.response.messages.ProposalsResponse;
import game.response.messages.RankingPageResponse;
import game.response.messages.RegistrationResponse;
import game.response.messages.Response131079;
import game.response.messages.Response131081;
import game.response.messages.Response131126;
import game.response.messages.Response131141;
import game.response.messages.RouteResponse;
import game.response.messages.SearchResponse;
import game.response.messages.SettingsResponse;
import game.response.messages.SsoSettingsResponse;
import game.response.messages.SyncHashesResponse;
import game.response.messages.TrafficResponse;
import game.response.messages.UpdateCheckResponse;
import game.response.messages.UserStatsResponse;
import game.response.messages.VoicesResponse;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the navigation server's request handling: answers each request packet of one
 * session with a response computed from that request. Registration creates an account, a login
 * with id and password or with id and certificate checks them against the accounts, a free-text
 * search that names coordinates ("52.2297, 21.0122") finds that point, a route request gets a
 * route through its points (its summary, or for a route download the whole route), and the settings and voice checks get no newer bundle than the
 * client's, as this server holds none; a nickname check says whether an account holds the email
 * and whether the nickname is free, and an operator sign-on handshake finds no one signed on; a
 * version check finds no newer version, a point of interest sent with a name is taken, and the
 * stats and rankings list the accounts here with no points, as this server records no drives;
 * a photo request gets no image; the signed-in user's favourites, route history, stored routes
 * and settings are kept here and synced, and so are the consents and the operator agreement the
 * user gave; this server follows no traffic message feed, so a city's traffic messages are none,
 * and holds no opening hours, contacts, photos or addresses of places, so a place's details are
 * the place and a point's address is not known;
 * the user's profile is kept here, and a new password in it replaces the old one it names; a
 * hazard report (with or without a voice note) is taken; a push notification fetch gets the
 * signed-in user's first notification (data.txt [notifications]) that the user has not yet used
 * or dismissed, and a notification status report is kept for that user.
 * Every other request is answered with an error that names it.
 */
public class RequestHandler {

    /** Errno the app reads as a wrong id (or certificate), and as a wrong password. */
    public static final int ERRNO_ID = 10;
    public static final int ERRNO_PASS = 12;
    /** Errno for a request this stand-in does not serve or can't answer. */
    public static final int ERRNO_UNSERVED = 1;
    /** Average speed the route's travel time is reckoned at, in km/h. */
    public static final double ROUTE_SPEED_KMH = 50.0;
    /** How many free nicknames a taken one gets proposed instead. */
    public static final int PROPOSALS = 3;

    public final Accounts accounts;
    /** The account this session signed in with, once it has. */
    public Accounts.Account account;
    /** The address the app reaches this server on, handed back as its server list. */
    public final String serverUrl;

    public RequestHandler(Accounts accounts, String serverUrl) {
        this.accounts = accounts;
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
        } else if (request instanceof SessionRequest) {
            return route(params);
        } else if (request instanceof SharedMarkerRequest) {
            return routeDownload(params);
        } else if (request instanceof ConfigIconsRequest) {
            // This server holds no settings bundles (categories, icons, warnings, sounds), so
            // none is newer than the ones whose checksums the client sent: the answer names none.
            return new SettingsResponse();
        } else if (request instanceof SettingsRequest) {
            // Nor does it hold an item bundle or a try-or-buy prompt to hand out.
            return new SettingsResponse();
        } else if (request instanceof VoiceSampleHashRequest) {
            // Likewise no voice list or samples newer than the client's.
            return new VoicesResponse();
        } else if (request instanceof NicknameCheckRequest) {
            return checkNickname(params, new NicknameResponse(), true);
        } else if (request instanceof NicknameProposalsRequest) {
            return checkNickname(params, new ProposalsResponse(), false);
        } else if (request instanceof SsoSettingsRequest) {
            return ssoSettings(params);
        } else if (request instanceof MediaTypeRequest) {
            // This server holds no place photos: the media answer carries no image.
            return new Response131126();
        } else if (request instanceof MotionRequest) {
            // No version newer than the client's: the answer names no download.
            return new UpdateCheckResponse();
        } else if (request instanceof PlaceDescriptorRequest) {
            return reportPoi(params);
        } else if (request instanceof PlannerRequest) {
            // This server keeps no stats categories or rankings of its own: the answer names none,
            // and the app shows its one default page of each.
            return new AttributeResponse();
        } else if (request instanceof ProfileStatsRequest) {
            return statsPage();
        } else if (request instanceof FeedbackRequest) {
            return rankingPage(params);
        } else if (request instanceof FavoritesSettingsRequest) {
            return sync(params);
        } else if (request instanceof AliasRequest) {
            return consents(params);
        } else if (request instanceof TrafficRequest) {
            return operatorAgreement(params);
        } else if (request instanceof SearchRequest) {
            return trafficMessages(params);
        } else if (request instanceof HistoryRequest) {
            return placeDetails(params);
        } else if (request instanceof ProfileRequest) {
            return profile(params);
        } else if (request instanceof app.server.request.VoiceFileRequest) {
            // A hazard report or its answer is taken; this server warns no one else of it.
            return new game.response.messages.ChecksumResponse();
        } else if (request instanceof app.server.request.NotificationRequest) {
            return notification();
        } else if (request instanceof app.server.request.ReportsRequest) {
            return notificationReport(params);
        } else if (request instanceof RoadSignRequest) {
            // This server holds no address data: a point's address is not known, and the answer
            // names none (the form keeps what the user typed).
            if (!(params.entries.get("location") instanceof Long)) {
                return error(ERRNO_UNSERVED, "An address lookup needs a location", false);
            }
            return new LocationResponse();
        }
        return error(ERRNO_UNSERVED, "Not served by the stand-in server: " + request.getClass().getSimpleName(), false);
    }

    /**
     * The signed-in user's first notification held for the user's email (data.txt section
     * [notifications]) that no status report has marked used or dismissed; the answer holds it
     * under "not", and holds none when every one was.
     */
    public Packet notification() {
        if (account == null) {
            return error(ERRNO_ID, "A notification fetch needs a signed-in user", false);
        }
        game.response.messages.NotificationResponse response = new game.response.messages.NotificationResponse();
        for (String[] row : DataSet.get().rows("notifications")) {
            Long id = Long.valueOf(row[1]);
            JsonObject report = account.notificationReports.get(id);
            if (row[0].equalsIgnoreCase(account.email) && (report == null
                    || !(report.entries.containsKey("used") || report.entries.containsKey("cancel")))) {
                JsonObject not = new JsonObject();
                not.entries.put("id", id);
                not.entries.put("title", row[2]);
                not.entries.put("message", row[3]);
                response.getData().entries.put("not", not);
                break;
            }
        }
        return response;
    }

    /**
     * A notification's status (shown, used, dismissed, the client's messages) as the app reports
     * it, kept under its id for the signed-in user.
     */
    public Packet notificationReport(JsonObject params) {
        if (account == null || !(params.entries.get("id") instanceof Long)) {
            return error(ERRNO_UNSERVED, "A notification report needs a signed-in user and its id", false);
        }
        account.notificationReports.put((Long) params.entries.get("id"), params);
        return new game.response.messages.ReportsResponse();
    }

    /** The sections a sync exchanges, each sent under its name with its checksum beside it. */
    public static final String[] SYNC_SECTIONS = {"favorites", "route.history", "stored.declaration.data.list", "settings"};

    /**
     * Each section is held here as the last data a device sent and its checksum (revision and
     * SHA-1 of the data). A section the device sends is taken when this server holds none or the
     * device's revision is newer (a device bumps it on its first change since the last sync);
     * otherwise this server's copy stays. The answer names each section's checksum (revision 0
     * and no digest while none is held), and sends the data held whenever the device's checksum
     * differs from it, or took a new copy.
     */
    public Packet sync(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        SyncHashesResponse response = new SyncHashesResponse();
        JsonObject data = response.getData();
        synchronized (account) {
            for (String section : SYNC_SECTIONS) {
                JsonObject[] held = account.synced.get(section);
                JsonObject sentHash = (JsonObject) params.entries.get(section + ".hash");
                Object sent = params.entries.get(section);
                Integer sentRevision = sentHash == null ? null : (Integer) sentHash.entries.get("revision");
                int heldRevision = held == null ? 0 : ((Integer) held[0].entries.get("revision")).intValue();
                if (sent instanceof JsonObject && (held == null || sentRevision != null && sentRevision.intValue() > heldRevision)) {
                    final JsonObject copy = (JsonObject) sent;
                    Checksum digest = Checksum.digestOf(() -> copy);
                    int revision = Math.max(heldRevision, sentRevision != null ? sentRevision.intValue() : 0);
                    held = new JsonObject[] {new Checksum(null, Integer.valueOf(revision), digest.sha1).toJsonObject(), copy};
                    account.synced.put(section, held);
                    sentHash = null;
                }
                if (held == null) {
                    data.putObject(section + ".hash", new Checksum(null, Integer.valueOf(0), new byte[0]));
                    continue;
                }
                data.entries.put(section + ".hash", held[0]);
                if (sentHash == null || !new Checksum(sentHash).equals(new Checksum(held[0]))) {
                    data.entries.put(section + ".updated", held[1]);
                }
            }
        }
        return response;
    }

    /**
     * The consents sent (if any) are stored under their identifiers, replacing earlier answers;
     * the reply lists all the user's consents held here.
     */
    public Packet consents(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        ConsentsResponse response = new ConsentsResponse();
        synchronized (account) {
            JsonObject[] sent = (JsonObject[]) params.entries.get("consents");
            if (sent != null) {
                for (JsonObject consent : sent) {
                    Object identifier = consent.entries.get("identifier");
                    if (!(identifier instanceof String)) {
                        return error(ERRNO_UNSERVED, "A consent needs an identifier", false);
                    }
                    account.consents.put((String) identifier, consent);
                }
            }
            response.getData().entries.put("consents", account.consents.values().toArray(new JsonObject[0]));
        }
        return response;
    }

    /**
     * Records whether the user accepted the operator's agreement; the answer carries nothing.
     */
    public Packet operatorAgreement(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        Object accepted = params.entries.get("accepted.ct.eula");
        if (!(accepted instanceof Boolean)) {
            return error(ERRNO_UNSERVED, "The agreement answer is missing", false);
        }
        account.operatorAgreement = (Boolean) accepted;
        return new TrafficResponse();
    }

    /**
     * Without a profile the answer is the user's profile as kept here (until one is saved, the
     * account's nickname and email). A profile sent is saved: its email becomes the account's, and
     * a new password is taken only with the account's current one as the old password. The
     * answer never carries a password.
     */
    public Packet profile(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        JsonObject sent = (JsonObject) params.entries.get("profile");
        synchronized (account) {
            if (sent != null) {
                Object password = sent.entries.get("password");
                if (password instanceof String) {
                    if (!account.pass.equals(sent.entries.get("old.password"))) {
                        return error(ERRNO_PASS, "Wrong password", false);
                    }
                    account.pass = (String) password;
                }
                JsonObject kept = new JsonObject();
                kept.entries.putAll(sent.entries);
                kept.entries.remove("password");
                kept.entries.remove("old.password");
                kept.entries.remove("empty.password");
                if (kept.entries.get("email") instanceof String) {
                    account.email = (String) kept.entries.get("email");
                }
                account.profile = kept;
            }
            JsonObject profile = new JsonObject();
            if (account.profile != null) {
                profile.entries.putAll(account.profile.entries);
            } else {
                profile.put2("nickname", Accounts.nicknameOf(account.email));
                profile.entries.put("personal.consent", Boolean.FALSE);
                profile.entries.put("mktg.consent", Boolean.FALSE);
            }
            profile.put2("email", account.email);
            profile.entries.put("empty.password", Boolean.FALSE);
            ProfileResponse response = new ProfileResponse();
            response.getData().entries.put("profile", profile);
            return response;
        }
    }

    /**
     * A place's details as this server holds them: the place as sent, with no opening hours,
     * contacts, active elements or photo, and their checksum (the SHA-1 of the details). When the
     * app already holds details with that checksum, they are left out.
     */
    public Packet placeDetails(JsonObject params) {
        final JsonObject descriptor = (JsonObject) params.entries.get("descriptor");
        if (descriptor == null) {
            return error(ERRNO_UNSERVED, "Place details need a place", false);
        }
        final JsonObject spot = new JsonObject();
        spot.entries.put("descriptor", descriptor);
        spot.entries.put("active.elements", new JsonObject[0]);
        Checksum hash = Checksum.digestOf(() -> spot);
        PlaceDetailsResponse response = new PlaceDetailsResponse();
        JsonObject held = (JsonObject) params.entries.get("details.hash");
        if (held == null || !hash.equals(new Checksum(held))) {
            JsonObject details = new JsonObject();
            details.entries.put("obj", spot);
            details.putObject("hash", hash);
            response.getData().entries.put("details", details);
        }
        return response;
    }

    /**
     * This server follows no traffic message feed: for a city and a location the answer lists
     * no messages.
     */
    public Packet trafficMessages(JsonObject params) {
        if (!(params.entries.get("city.id") instanceof Long) || !(params.entries.get("location") instanceof Long)) {
            return error(ERRNO_UNSERVED, "Traffic messages need a city and a location", false);
        }
        return new SearchResponse();
    }

    /**
     * This server records no drives, so the signed-in user's stats page holds no points and no
     * sections.
     */
    public Packet statsPage() {
        UserStatsResponse response = new UserStatsResponse();
        JsonObject data = response.getData();
        data.entries.put("total.points", Long.valueOf(0));
        data.entries.put("sections", new JsonObject[0]);
        data.entries.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        return response;
    }

    /**
     * The ranking of the accounts on this server, who all have no points, in the order of their
     * ids: the requested block of it and the signed-in user's place. The friends ranking (asked for
     * with a Facebook token) holds the user alone, as this server knows no friends.
     */
    public Packet rankingPage(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        List<Accounts.Account> ranked = params.entries.get("facebook.token") instanceof String
                ? Collections.singletonList(account) : accounts.all();
        Integer offset = (Integer) params.entries.get("block.offset");
        Integer size = (Integer) params.entries.get("block.size");
        int from = offset != null ? Math.max(0, offset.intValue()) : 0;
        int to = size != null ? Math.min(ranked.size(), from + Math.max(0, size.intValue())) : ranked.size();
        List<JsonObject> entries = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JsonObject entry = new JsonObject();
            entry.put2("nickname", nicknameOrId(ranked.get(i)));
            entry.entries.put("points", Long.valueOf(0));
            entries.add(entry);
        }
        JsonObject page = new JsonObject();
        page.entries.put("entries", entries.toArray(new JsonObject[0]));
        page.entries.put("offset", Integer.valueOf(from));
        RankingPageResponse response = new RankingPageResponse();
        JsonObject data = response.getData();
        data.entries.put("ranking.page", page);
        data.entries.put("user.rank", Integer.valueOf(ranked.indexOf(account) + 1));
        data.entries.put("user.points", Long.valueOf(0));
        data.put2("user.nickname", nicknameOrId(account));
        return response;
    }

    public static String nicknameOrId(Accounts.Account account) {
        String nickname = Accounts.nicknameOf(account.email);
        return nickname != null ? nickname : account.id;
    }

    /**
     * A new or corrected point of interest is taken when it has a name; without one it is refused.
     */
    public Packet reportPoi(JsonObject params) {
        JsonObject descriptor = (JsonObject) params.entries.get("poi.descriptor");
        Object name = descriptor != null ? descriptor.entries.get("name") : null;
        if (!(name instanceof String) || ((String) name).trim().isEmpty()) {
            return error(ERRNO_UNSERVED, "A point of interest needs a name", false);
        }
        return new Response131141();
    }

    /**
     * With an id and password (the keys the password login uses), the account they open, under a
     * new certificate; without, a new account, keeping the email when the form sent one (the
     * registration form sends it under "nickname").
     */
    public Packet register(JsonObject params) {
        Accounts.Account account;
        if (params.entries.get("id") instanceof String) {
            account = accounts.find((String) params.entries.get("id"));
            ErrorResponse wrong = checkPassword(account, params);
            if (wrong != null) {
                return wrong;
            }
            accounts.renewCertificate(account);
        } else {
            Object email = params.entries.get("nickname");
            account = accounts.create(email instanceof String ? (String) email : null);
        }
        RegistrationResponse response = new RegistrationResponse();
        JsonObject data = response.getData();
        data.putString("id", account.id);
        data.putString("pass", account.pass);
        data.putString("cert", account.cert);
        return response;
    }

    /**
     * An account's nickname is its email's part before the '@'. The answer names the account's
     * nickname when an account holds the email, else the asked nickname when it is free, or one
     * made from the email when none was asked; a taken nickname gets free proposals made from it
     * instead. withAccount adds whether an account holds the email.
     */
    public Packet checkNickname(JsonObject params, Packet response, boolean withAccount) {
        String email = (String) params.entries.get("email");
        String asked = (String) params.entries.get("nickname");
        asked = asked == null ? "" : asked.trim();
        Accounts.Account account = accounts.findByEmail(email);
        JsonObject data = response.getData();
        if (withAccount) {
            data.entries.put("exist.account", Boolean.valueOf(account != null));
        }
        String nickname = null;
        if (account != null) {
            nickname = Accounts.nicknameOf(account.email);
        } else if (asked.isEmpty()) {
            nickname = accounts.freeNickname(Accounts.nicknameOf(email));
        } else if (!accounts.isNicknameTaken(asked)) {
            nickname = asked;
        } else {
            data.put2("proposals", accounts.proposeNicknames(asked, PROPOSALS));
        }
        if (nickname != null) {
            data.putString("nickname", nickname);
        }
        return response;
    }

    /**
     * This server signs no one on for a mobile operator: the answer says the user is not signed
     * in, that the SIM card is not the operator's, and asks for no Wi-Fi change. Like the
     * operator's, it needs the client config.
     */
    public Packet ssoSettings(JsonObject params) {
        if (params.entries.get("client.config") == null) {
            return error(ERRNO_UNSERVED, "A sign-on handshake needs the client config", false);
        }
        SsoSettingsResponse response = new SsoSettingsResponse();
        JsonObject data = response.getData();
        data.entries.put("sso.status", Boolean.FALSE);
        data.entries.put("correct.mnc", Boolean.FALSE);
        data.entries.put("wifi.disconnection.prompt.enabled", Boolean.FALSE);
        return response;
    }

    public Packet loginWithPassword(JsonObject params) {
        Accounts.Account account = accounts.find((String) params.entries.get("id"));
        ErrorResponse wrong = checkPassword(account, params);
        if (wrong != null) {
            return wrong;
        }
        accounts.renewCertificate(account);
        return login(account);
    }

    /**
     * Null when the password opens the account, else the error that says which field is wrong.
     */
    public static ErrorResponse checkPassword(Accounts.Account account, JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Unknown user id", false);
        }
        if (!account.pass.equals(params.entries.get("pass"))) {
            return error(ERRNO_PASS, "Wrong password", false);
        }
        return null;
    }

    public Packet loginWithCertificate(JsonObject params) {
        Accounts.Account account = accounts.find((String) params.entries.get("id"));
        if (account == null || !account.cert.equals(params.entries.get("cert"))) {
            return error(ERRNO_ID, "Unknown user id or certificate", false);
        }
        return login(account);
    }

    public LoginResponse login(Accounts.Account account) {
        this.account = account;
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
     * distance in kilometres from the reference location. Any other phrase finds nothing, which
     * the answer carries as its bare default attribute.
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
            JsonObject address = new JsonObject();
            address.putString("name", phrase.trim());
            JsonObject location = new JsonObject();
            location.entries.put("location", Long.valueOf(found.toPacked()));
            location.put2("address", address);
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

    /**
     * The route runs straight from each point of the declaration to the next: its length is the
     * sum of the great-circle legs in kilometres, its travel time in seconds that length at
     * ROUTE_SPEED_KMH. The points go back as the route's waypoints.
     */
    public Packet route(JsonObject params) {
        JsonObject declaration = (JsonObject) params.entries.get("route.dcl");
        JsonObject points = declaration == null ? null : (JsonObject) declaration.entries.get("route.pts");
        JsonObject[] waypoints = points == null ? null : (JsonObject[]) points.entries.get("waypoints");
        if (waypoints == null || waypoints.length < 2) {
            return error(ERRNO_UNSERVED, "A route needs a start and an end point", false);
        }
        double length = 0;
        GeoPoint previous = null;
        for (JsonObject waypoint : waypoints) {
            GeoPoint point = GeoPoint.fromPacked(packedPosition(waypoint));
            if (previous != null) {
                length += GeoMath.distance(previous.getLatitude(), previous.getLongitude(), point.getLatitude(), point.getLongitude());
            }
            previous = point;
        }
        long travelTime = Math.round(length / ROUTE_SPEED_KMH * 3600.0);
        Integer typeId = (Integer) declaration.entries.get("type.id");

        JsonObject info = new JsonObject();
        info.put2("waypoints", points);
        info.entries.put("type.id", Integer.valueOf(typeId != null ? typeId.intValue() : 0));
        info.entries.put("travel.time", Long.valueOf(travelTime));
        info.entries.put("free.flow.travel.time", Long.valueOf(travelTime));
        info.entries.put("length", Float.valueOf((float) length));
        info.entries.put("has.ferry", Boolean.FALSE);
        RouteResponse response = new RouteResponse();
        response.attributes.add("route", info);
        return response;
    }

    /**
     * The route download gets one route, the same straight legs as route: the whole route under
     * "route.0", its points those of the declaration, with the time from the start at each point
     * and a waypoint cue (distance from the start in metres) at each point after the first. Speed
     * limits are unknown here (0). The token's hash is the SHA-1 of the points and the type, so
     * the same request gets the same route.
     */
    public Packet routeDownload(JsonObject params) {
        JsonObject declaration = (JsonObject) params.entries.get("route.dcl");
        JsonObject points = declaration == null ? null : (JsonObject) declaration.entries.get("route.pts");
        JsonObject[] waypoints = points == null ? null : (JsonObject[]) points.entries.get("waypoints");
        if (waypoints == null || waypoints.length < 2) {
            return error(ERRNO_UNSERVED, "A route needs a start and an end point", false);
        }
        GeoPoint[] line = new GeoPoint[waypoints.length];
        int[] eta = new int[waypoints.length];
        JsonObject[] cues = new JsonObject[waypoints.length - 1];
        double length = 0;
        for (int i = 0; i < waypoints.length; i++) {
            line[i] = GeoPoint.fromPacked(packedPosition(waypoints[i]));
            if (i > 0) {
                length += GeoMath.distance(line[i - 1].getLatitude(), line[i - 1].getLongitude(), line[i].getLatitude(), line[i].getLongitude());
                eta[i] = (int) Math.round(length / ROUTE_SPEED_KMH * 3600.0);
                JsonObject cue = new JsonObject();
                cue.entries.put("index", Integer.valueOf(i));
                cue.entries.put("distance", Float.valueOf((float) (length * 1000.0)));
                cue.entries.put("type", Short.valueOf((short) 3));
                cue.entries.put("data", waypoints[i]);
                cues[i - 1] = cue;
            }
        }
        Integer typeId = (Integer) declaration.entries.get("type.id");
        int type = typeId != null ? typeId.intValue() : 0;
        JsonObject routePoints = new Landmarks((byte) 0, line).toJsonObject();
        byte[] sha1;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update((byte[]) routePoints.entries.get("packed.data"));
            digest.update(ByteBuffer.allocate(4).putInt(type).array());
            sha1 = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            return error(ERRNO_UNSERVED, e.toString(), false);
        }
        JsonObject hash = new JsonObject();
        hash.entries.put("id", Long.valueOf(ByteBuffer.wrap(sha1).getLong() & Long.MAX_VALUE));
        hash.entries.put("revision", Integer.valueOf(1));
        hash.entries.put("sha1", sha1);
        JsonObject token = new JsonObject();
        token.entries.put("hash", hash);
        JsonObject road = new JsonObject();
        road.entries.put("eta", eta);
        road.entries.put("speed.limits", new byte[line.length]);

        JsonObject route = new JsonObject();
        route.entries.put("route.token", token);
        route.entries.put("route.pts", routePoints);
        route.entries.put("road.data", road);
        route.entries.put("navigation", cues);
        route.entries.put("travel.time", Long.valueOf(eta[eta.length - 1]));
        route.entries.put("free.flow.travel.time", Long.valueOf(eta[eta.length - 1]));
        route.entries.put("type.id", Integer.valueOf(type));
        Response131079 response = new Response131079();
        response.attributes.add("route.0", route);
        return response;
    }

    /**
     * A waypoint holds either a road point or a place, and a place holds its road point.
     */
    public static long packedPosition(JsonObject waypoint) {
        JsonObject location = (JsonObject) waypoint.entries.get("location");
        if (Boolean.TRUE.equals(waypoint.entries.get("is.place"))) {
            location = (JsonObject) location.entries.get("location");
        }
        return ((Long) location.entries.get("location")).longValue();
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

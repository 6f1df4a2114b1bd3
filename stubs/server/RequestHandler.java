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
 * search that names coordinates ("52.2297, 21.0122") finds that point, and any other phrase the
 * data set's places and roads whose name holds it (or, with a category filter, the places of that
 * category holding its words), nearest first (a place as a place, with its id and address, a road
 * in its city), a route request gets a
 * route through its points (its summary, or for a route download the whole route, with the paid
 * parking zones its points stand in, and the alternatives the request asks for), the settings check gets the place categories, warning
 * types, traffic levels, speed limit styles and route types of the data set
 * (stubs/server/data.txt) where the client's differ, and a tile request gets each asked map tile
 * with the data set's roads, places, speed cameras and road traffic in it (MapData); the item
 * bundle check gets no newer bundle than the client's, as this server holds none; a nickname
 * check says whether an account holds the email and whether the nickname is free, and an
 * operator sign-on handshake signs on a device whose SIM is the operator's (its subscriber id
 * begins with the operator's code) and no other, asking it to switch Wi-Fi off as the operator's
 * row says; a
 * version check names the download of the data set's current version when it is newer than the
 * client's, a point of interest sent with a name is taken and kept for the user, and the
 * user's stats and the rankings of the accounts here are reckoned from the reports and answers
 * each user sent and the positions they carried (Drives);
 * a photo request gets no image; the signed-in user's favourites, route history, stored routes
 * and settings are kept here and synced, and so are the consents and the operator agreement the
 * user gave; a city's traffic messages are the data set's for that city, the car parks near a
 * point are the data set's within a kilometre of it, with their prices, the parking payment
 * operators and traffic cities go out with the settings; a place's details are the data set's
 * address, opening hours, phone and web page of that place (it holds no photos), and a point's
 * address is not known;
 * the user's profile is kept here, and a new password in it replaces the old one it names; a
 * hazard report (with or without a voice note), or the answer to another's, is taken and kept for the user; a credentials reminder goes to the
 * account that holds the e-mail, and an e-mail that no account holds is refused; a live-location
 * share gets a token and the link to share, and keeps the positions sent for it; the account's phone number, service
 * packages, the rights to a service (passed only for a package the user holds, else refused with
 * the packages that open it on offer), server payment (refused: nothing is bought), service codes, voices, partner drive
 * card and partner (usage-based insurance) stats are answered by AccountAnswers; a push
 * notification fetch gets the signed-in user's first notification (data.txt [notifications])
 * that the user has not yet used or dismissed, and a notification status report is kept for that
 * user.
 * A shared point gets a token and a link on the app's share host, and the link's token opens that
 * point (an unknown token is refused); a route destination's info says whether it lies in a car
 * park of the data set; the favourite locations a screen added or removed are kept for the user;
 * the login form's password reminder goes, as the credentials reminder, only to a known e-mail;
 * the regulations request gets the terms of use and the privacy policy of the data set in the
 * client's language; the stats configuration names the data set's statistics and ranking pages
 * of the asked app variant. The sign-in brings the user's server messages (data.txt
 * [navi.messages]), and an answer to one of them, or its reading, is kept for the user. The
 * e-mail address (and marketing consent) a user gives becomes the account's unless another
 * account holds it, and the device's push token is kept for the user, as is the time the user
 * confirmed accepting the regulations, and the packages whose SMS purchase the user confirmed
 * giving up the right to withdraw from.
 * Every other request is answered with an error that names it.
 */
public class RequestHandler {

    /** Errno the app reads as a wrong id (or certificate), and as a wrong password. */
    public static final int ERRNO_ID = 10;
    public static final int ERRNO_PASS = 12;
    /** Errno for a request this stand-in does not serve or can't answer. */
    public static final int ERRNO_UNSERVED = 1;
    /** Average speed a route's travel time is reckoned at where its type names none, in km/h. */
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
            // The settings check gets the data set's bundles (place categories, warning types,
            // traffic levels, speed limit styles, route types, parking payment operators, traffic
            // cities, the warning type and speed limit icons of IconBundles) whose checksum the
            // client doesn't hold; this server holds no other icon bundles and no sound bundles.
            return routeTypes(params, paymentAndTrafficBundles(params, IconBundles.add(params, (SettingsResponse) settingsBundles(params))));
        } else if (request instanceof app.server.request.TileRequest) {
            return tiles(params);
        } else if (request instanceof SettingsRequest) {
            // With a service id it is the service-rights check (AccountAnswers); without, this
            // server holds no item bundle or try-or-buy prompt to hand out.
            if (params.entries.get("id") instanceof Integer) {
                return AccountAnswers.serviceRights(account, params);
            }
            return new SettingsResponse();
        } else if (request instanceof VoiceSampleHashRequest) {
            return AccountAnswers.voices(params);
        } else if (request instanceof app.server.request.ConfigRequest) {
            return AccountAnswers.voiceSounds(params);
        } else if (request instanceof app.server.request.PromotionRequest) {
            return AccountAnswers.phoneNumber(account);
        } else if (request instanceof app.server.request.ServiceIdRequest) {
            return AccountAnswers.packages(account);
        } else if (request instanceof app.server.request.SuggestedPlaceRequest) {
            return AccountAnswers.payment(account, params);
        } else if (request instanceof app.server.request.LinkRequest) {
            return AccountAnswers.serviceCode(account, params);
        } else if (request instanceof app.server.request.GeoRequest) {
            return AccountAnswers.partnerStats(account, params);
        } else if (request instanceof app.server.request.PhotoRequest) {
            return AccountAnswers.ubiStats(account, params);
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
            return updateCheck(params);
        } else if (request instanceof PlaceDescriptorRequest) {
            return reportPoi(params);
        } else if (request instanceof app.server.request.NaviMessageAnswerRequest) {
            return messageAnswer(params);
        } else if (request instanceof app.server.request.ReferenceRequest) {
            return emailConsent(params);
        } else if (request instanceof app.server.request.IdTypeRequest) {
            return pushToken(params);
        } else if (request instanceof app.server.request.DriveSessionRequest) {
            return regulationsAccepted();
        } else if (request instanceof app.server.request.EventRequest) {
            return withdrawalWaiver(params);
        } else if (request instanceof PlannerRequest) {
            return statsConfig(params);
        } else if (request instanceof ProfileStatsRequest) {
            return statsPage(params);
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
            // A hazard report or its answer is taken and kept for the signed-in user; this server
            // warns no one else of it.
            if (account != null)
                account.reports.add(params);
            return new game.response.messages.ChecksumResponse();
        } else if (request instanceof app.server.request.NotificationRequest) {
            return notification();
        } else if (request instanceof app.server.request.ReportsRequest) {
            return notificationReport(params);
        } else if (request instanceof app.server.request.ChangesRequest) {
            return remindCredentials(params);
        } else if (request instanceof app.server.request.AvatarRequest) {
            return shareToken(params);
        } else if (request instanceof app.server.request.LivemapRequest) {
            return sharedPosition(params);
        } else if (request instanceof app.server.request.SocialRequest) {
            return carParks(params);
        } else if (request instanceof app.server.request.LocationDescriptorRequest) {
            return destinationInfo(params);
        } else if (request instanceof app.server.request.LaneRequest) {
            return favoriteChanges(params);
        } else if (request instanceof app.server.request.AdRequest) {
            return sharePoint(params);
        } else if (request instanceof app.server.request.ServerRequest) {
            return sharedPoint(params);
        } else if (request instanceof app.server.request.ResourceRequest) {
            return remindPassword(params);
        } else if (request instanceof app.server.request.IdentifierRequest) {
            return regulations(params);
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
     * The place categories, warning types, traffic levels and speed limit styles of the data set
     * (MapData), each when the client's checksum of it differs; this server holds no other
     * bundles (sounds, road styles; IconBundles has the icons).
     */
    public Packet settingsBundles(JsonObject params) {
        SettingsResponse response = new SettingsResponse();
        for (java.util.Map.Entry<String, JsonObject> bundle : new MapData(DataSet.get()).newerBundles(params).entrySet()) {
            response.attributes.add(bundle.getKey(), bundle.getValue());
        }
        return response;
    }

    /**
     * Each asked tile of the asked level, computed from the data set's roads, places, cameras and
     * traffic (MapData); a code that doesn't suit the level is refused. The simple and the full
     * variant hold the same, as the data set is small.
     */
    public Packet tiles(JsonObject params) {
        int[] codes = (int[]) params.entries.get("tile.codes");
        Byte level = (Byte) params.entries.get("tile.level");
        if (codes == null || level == null) {
            return error(ERRNO_UNSERVED, "A tile request needs tile codes and a level", false);
        }
        MapData map = new MapData(DataSet.get());
        JsonObject[] tiles = new JsonObject[codes.length];
        long now = System.currentTimeMillis();
        try {
            for (int i = 0; i < codes.length; i++) {
                tiles[i] = map.tile(codes[i], level.byteValue(), now);
            }
        } catch (IllegalArgumentException e) {
            return error(ERRNO_UNSERVED, e.getMessage(), false);
        }
        JsonObject data = new JsonObject();
        data.entries.put("tiles", tiles);
        game.response.messages.Response131082 response = new game.response.messages.Response131082();
        response.attributes.add(Integer.toHexString(131082), data);
        return response;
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
            // The consents the service asks for (the data set's) that the user has not answered
            // yet come first, unset, then the answers held.
            List<JsonObject> listed = new ArrayList<>();
            for (String[] row : DataSet.get().rows("consents")) {
                if (!account.consents.containsKey(row[0])) {
                    listed.add(new app.model2.PromptInfo(row[0], row[1], row[2], false, null, row[3]).toJsonObject());
                }
            }
            listed.addAll(account.consents.values());
            response.getData().entries.put("consents", listed.toArray(new JsonObject[0]));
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
     * A place's details as this server holds them: for a place of the data set (by its identifier)
     * the place with its address, its opening hours and its phone and web page as active elements;
     * for another place the place as sent, with none. The details' checksum is the SHA-1 of them;
     * when the app already holds details with that checksum, they are left out.
     */
    public Packet placeDetails(JsonObject params) {
        final JsonObject descriptor = (JsonObject) params.entries.get("descriptor");
        if (descriptor == null) {
            return error(ERRNO_UNSERVED, "Place details need a place", false);
        }
        String[] row = null;
        for (String[] place : DataSet.get().rows("places")) {
            if (place[0].equals(String.valueOf(descriptor.entries.get("identifier")))) {
                row = place;
            }
        }
        final JsonObject spot = new JsonObject();
        List<JsonObject> elements = new ArrayList<>();
        if (row == null) {
            spot.entries.put("descriptor", descriptor);
        } else {
            JsonObject place = new JsonObject();
            place.put2("name", row[1]);
            place.entries.put("place.type", Short.valueOf((short) 0));
            place.entries.put("identifier", Long.valueOf(row[0]));
            place.entries.put("category.id", Integer.valueOf(row[2]));
            place.put2("location", placeLocation(row));
            spot.entries.put("descriptor", place);
            if (!row[12].isEmpty()) {
                spot.put2("hours", row[12]);
            }
            // active element types: 0 a phone, 1 a web page
            for (int type = 0; type < 2; type++) {
                if (!row[10 + type].isEmpty()) {
                    JsonObject element = new JsonObject();
                    element.entries.put("type", Integer.valueOf(type));
                    element.put2("value", row[10 + type]);
                    elements.add(element);
                }
            }
        }
        spot.entries.put("active.elements", elements.toArray(new JsonObject[0]));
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

    /** A place of the data set where it stands: its point, named, in its city, at its address. */
    public static JsonObject placeLocation(String[] row) {
        JsonObject location = pointLocation(new GeoPoint(Double.parseDouble(row[3]), Double.parseDouble(row[4])), row[1], row[8]);
        JsonObject structure = new JsonObject();
        structure.put2("street", row[5]);
        structure.put2("house.number", row[6]);
        structure.put2("post.code", row[7]);
        structure.put2("city", row[8]);
        structure.put2("country", row[9]);
        ((JsonObject) location.entries.get("address")).put2("address.structure", structure);
        return location;
    }

    /** A point named, in its area (a city, or empty). */
    public static JsonObject pointLocation(GeoPoint point, String name, String area) {
        JsonObject address = new JsonObject();
        address.putString("name", name);
        address.putString("area", area);
        JsonObject location = new JsonObject();
        location.entries.put("location", Long.valueOf(point.toPacked()));
        location.put2("address", address);
        return location;
    }

    /**
     * The asked city's traffic messages of the data set, newest first, each dated the minutes the
     * data set gives before the request; a city the data set doesn't hold is an error.
     */
    public Packet trafficMessages(JsonObject params) {
        if (!(params.entries.get("city.id") instanceof Long) || !(params.entries.get("location") instanceof Long)) {
            return error(ERRNO_UNSERVED, "Traffic messages need a city and a location", false);
        }
        String city = String.valueOf(params.entries.get("city.id"));
        if (DataSet.get().rows("traffic_cities").stream().noneMatch(row -> row[0].equals(city))) {
            return error(ERRNO_UNSERVED, "No traffic messages are kept for city " + city, false);
        }
        List<String[]> rows = new ArrayList<>();
        for (String[] row : DataSet.get().rows("traffic_messages")) {
            if (row[0].equals(city)) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.parseInt(a[1]) - Integer.parseInt(b[1]));
        long now = System.currentTimeMillis();
        JsonObject[] messages = new JsonObject[rows.size()];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = new JsonObject();
            messages[i].put2("message", rows.get(i)[2]);
            messages[i].entries.put("date", Long.valueOf(now - Long.parseLong(rows.get(i)[1]) * 60000L));
        }
        SearchResponse response = new SearchResponse();
        response.getData().entries.put("twrt.messages", messages);
        return response;
    }

    /** How far from the asked point a car park may lie, in km. */
    public static final double CAR_PARK_RADIUS_KM = 1.0;
    /** Walking speed the time from a car park to the point is reckoned at, in km/h. */
    public static final double WALK_SPEED_KMH = 5.0;

    /**
     * The data set's car parks within CAR_PARK_RADIUS_KM of the asked point, nearest first, each
     * with its distance, the time to walk from it to the point (in seconds) and its price per hour
     * as its description.
     */
    public Packet carParks(JsonObject params) {
        JsonObject reference = (JsonObject) params.entries.get("ref.location");
        if (reference == null) {
            return error(ERRNO_UNSERVED, "Car parks need a point to be near", false);
        }
        GeoPoint point = GeoPoint.fromPacked(packedPosition((JsonObject) reference.entries.get("location")));
        List<JsonObject> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (String[] row : DataSet.get().rows("car_parks")) {
            double distance = GeoMath.distance(point.getLatitude(), point.getLongitude(),
                    Double.parseDouble(row[2]), Double.parseDouble(row[3]));
            if (distance > CAR_PARK_RADIUS_KM) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.putString("type", "place");
            item.putString("name", row[1]);
            JsonObject location = new JsonObject();
            location.entries.put("location", Long.valueOf(new GeoPoint(Double.parseDouble(row[2]), Double.parseDouble(row[3])).toPacked()));
            JsonObject result = new JsonObject();
            result.put2("super", item);
            result.put2("location", location);
            result.entries.put("distance", Double.valueOf(distance));
            JsonObject place = new JsonObject();
            place.put2("super", result);
            place.entries.put("place.type", Short.valueOf((short) 0));
            place.putString("description", row[4]);
            place.entries.put("id", Long.valueOf(row[0]));
            place.entries.put("category", Integer.valueOf(row[5]));
            place.entries.put("bold.font", Boolean.FALSE);
            place.entries.put("highlight", Boolean.FALSE);
            JsonObject carPark = new JsonObject();
            carPark.put2("super", place);
            carPark.entries.put("tr.time", Float.valueOf((float) (distance / WALK_SPEED_KMH * 3600.0)));
            int at = 0;
            while (at < distances.size() && distances.get(at) <= distance) {
                at++;
            }
            distances.add(at, distance);
            found.add(at, carPark);
        }
        game.response.messages.ResponseType131127 response = new game.response.messages.ResponseType131127();
        response.getData().entries.put("parkings", found.toArray(new JsonObject[0]));
        return response;
    }

    /**
     * The parking payment bundle (the data set's operators and their tariffs), the traffic cities
     * bundle and the POI form's descriptors (parking categories, types and security levels, the
     * categories users can't add), each under its checksum (revision 1, SHA-1 of the bundle), put in the answer
     * where the client sent another checksum.
     */
    public static SettingsResponse paymentAndTrafficBundles(JsonObject params, SettingsResponse response) {
        List<JsonObject> operators = new ArrayList<>();
        for (String[] row : DataSet.get().rows("parking_operators")) {
            JsonObject operator = new JsonObject();
            operator.entries.put("op.id", Short.valueOf(row[0]));
            operator.putString("name", row[1]);
            operator.putString("market.url", row[2]);
            operators.add(operator);
        }
        List<JsonObject> tariffs = new ArrayList<>();
        for (String[] row : DataSet.get().rows("parking_tariffs")) {
            JsonObject tariff = new JsonObject();
            tariff.entries.put("id", Short.valueOf(row[0]));
            tariff.entries.put("op.id", Short.valueOf(row[1]));
            tariff.putString("url", row[2]);
            tariff.putString("action", row[3]);
            tariffs.add(tariff);
        }
        JsonObject payments = new JsonObject();
        payments.entries.put("payments", tariffs.toArray(new JsonObject[0]));
        JsonObject operatorList = new JsonObject();
        operatorList.entries.put("operators", operators.toArray(new JsonObject[0]));
        JsonObject parkPay = new JsonObject();
        parkPay.put2("payments", payments);
        parkPay.put2("operators", operatorList);
        List<JsonObject> cities = new ArrayList<>();
        for (String[] row : DataSet.get().rows("traffic_cities")) {
            JsonObject city = new JsonObject();
            city.entries.put("city.id", Long.valueOf(row[0]));
            city.putString("city.name", row[1]);
            cities.add(city);
        }
        JsonObject twitterCities = new JsonObject();
        twitterCities.entries.put("twitter.traffic.cities.list", cities.toArray(new JsonObject[0]));
        JsonObject poiDescriptors = new JsonObject();
        poiDescriptors.entries.put("parking.categories", rowsOf("poi_parking_categories", row -> {
            JsonObject category = new JsonObject();
            category.entries.put("id", Integer.valueOf(row[0]));
            category.entries.put("payable", Boolean.valueOf("1".equals(row[1])));
            return category;
        }));
        poiDescriptors.entries.put("parking.types", rowsOf("poi_parking_types", RequestHandler::idAndName));
        poiDescriptors.entries.put("parking.security.levels", rowsOf("poi_security_levels", RequestHandler::idAndName));
        List<String[]> unavailable = DataSet.get().rows("poi_unavailable_categories");
        int[] unavailableIds = new int[unavailable.size()];
        for (int i = 0; i < unavailableIds.length; i++) {
            unavailableIds[i] = Integer.parseInt(unavailable.get(i)[0]);
        }
        poiDescriptors.entries.put("unavailable.categories", unavailableIds);
        putBundle(params, response, "poi.descriptors", poiDescriptors);
        putBundle(params, response, "park.pay", parkPay);
        putBundle(params, response, "twtr.cities", twitterCities);
        return response;
    }

    public static JsonObject[] rowsOf(String section, java.util.function.Function<String[], JsonObject> row) {
        List<JsonObject> objects = new ArrayList<>();
        for (String[] fields : DataSet.get().rows(section)) {
            objects.add(row.apply(fields));
        }
        return objects.toArray(new JsonObject[0]);
    }

    public static JsonObject idAndName(String[] row) {
        JsonObject object = new JsonObject();
        object.entries.put("id", Integer.valueOf(row[0]));
        object.putString("name", row[1]);
        return object;
    }

    public static void putBundle(JsonObject params, SettingsResponse response, String name, JsonObject bundle) {
        Checksum hash = new Checksum(null, Integer.valueOf(1), Checksum.digestOf(() -> bundle).sha1);
        JsonObject held = (JsonObject) params.entries.get(name);
        if (held != null && hash.equals(new Checksum(held))) {
            return;
        }
        JsonObject wrapped = new JsonObject();
        wrapped.entries.put("obj", bundle);
        wrapped.putObject("hash", hash);
        response.attributes.add(name, wrapped);
    }

    /** The stats pages ([stats.categories]) of the distance driven and of the reports sent. */
    public static final int STATS_DISTANCE = 1;
    public static final int STATS_REPORTS = 2;
    /** The ranking page ([stats.categories]) of this month's points. */
    public static final int RANKING_MONTH = 1;

    /**
     * The signed-in user's stats page that the request's type names (without a type, every page):
     * the points earned and, reckoned from what the user sent (Drives), the distance driven in all
     * and this month, the trips and the time driving, or the reports sent and the answers given to
     * others' reports.
     */
    public Packet statsPage(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        Drives drives = new Drives(account);
        Object type = params.entries.get("type");
        List<JsonObject> sections = new ArrayList<>();
        for (String[] row : DataSet.get().rows("stats.categories")) {
            if (!"stats".equals(row[0]) || type != null && !row[1].equals(String.valueOf(type))) {
                continue;
            }
            if (Integer.parseInt(row[1]) == STATS_DISTANCE) {
                sections.add(section(row[2], "Total", km(drives.metres(0L)), "This month", km(drives.metres(Drives.monthStart())),
                        "Trips", String.valueOf(drives.trips.size()), "Time driving", drives.time() / 60000L + " min"));
            } else if (Integer.parseInt(row[1]) == STATS_REPORTS) {
                sections.add(section(row[2], "Reports", String.valueOf(drives.reports.size()),
                        "Answers to others' reports", String.valueOf(drives.answers.size())));
            }
        }
        UserStatsResponse response = new UserStatsResponse();
        JsonObject data = response.getData();
        data.entries.put("total.points", Long.valueOf(drives.points(0L)));
        data.entries.put("sections", sections.toArray(new JsonObject[0]));
        data.entries.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        return response;
    }

    /** A stats section: its name and its rows, each a label and its value. */
    public static JsonObject section(String name, String... rows) {
        JsonObject[] entries = new JsonObject[rows.length / 2];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new JsonObject();
            entries[i].put2("entry", rows[2 * i]);
            entries[i].put2("entry.right", rows[2 * i + 1]);
        }
        JsonObject section = new JsonObject();
        section.put2("name", name);
        section.entries.put("entries", entries);
        return section;
    }

    public static String km(long metres) {
        return String.format(java.util.Locale.US, "%.2f km", metres / 1000.0);
    }

    /**
     * The ranking of the accounts on this server by their points (Drives), all of them or, for
     * the month's page, this month's, most first (ties in the order of the ids): the requested
     * block of it and the signed-in user's place. The friends ranking (asked for with a Facebook
     * token) holds the user alone, as this server knows no friends.
     */
    public Packet rankingPage(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        List<Accounts.Account> ranked = new ArrayList<>(params.entries.get("facebook.token") instanceof String
                ? Collections.singletonList(account) : accounts.all());
        long since = Integer.valueOf(RANKING_MONTH).equals(params.entries.get("type")) ? Drives.monthStart() : 0L;
        java.util.Map<Accounts.Account, Long> points = new java.util.HashMap<>();
        for (Accounts.Account each : ranked) {
            points.put(each, Long.valueOf(new Drives(each).points(since)));
        }
        ranked.sort((a, b) -> points.get(b).compareTo(points.get(a)));
        Integer offset = (Integer) params.entries.get("block.offset");
        Integer size = (Integer) params.entries.get("block.size");
        int from = offset != null ? Math.max(0, offset.intValue()) : 0;
        int to = size != null ? Math.min(ranked.size(), from + Math.max(0, size.intValue())) : ranked.size();
        List<JsonObject> entries = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JsonObject entry = new JsonObject();
            entry.put2("nickname", nicknameOrId(ranked.get(i)));
            entry.entries.put("points", points.get(ranked.get(i)));
            entries.add(entry);
        }
        JsonObject page = new JsonObject();
        page.entries.put("entries", entries.toArray(new JsonObject[0]));
        page.entries.put("offset", Integer.valueOf(from));
        RankingPageResponse response = new RankingPageResponse();
        JsonObject data = response.getData();
        data.entries.put("ranking.page", page);
        data.entries.put("user.rank", Integer.valueOf(ranked.indexOf(account) + 1));
        data.entries.put("user.points", points.get(account));
        data.put2("user.nickname", nicknameOrId(account));
        return response;
    }

    public static String nicknameOrId(Accounts.Account account) {
        String nickname = Accounts.nicknameOf(account.email);
        return nickname != null ? nickname : account.id;
    }

    /**
     * The version check: the current version is the one the data set names ([app.version]); when
     * it is newer than the version of the client config, the answer names its download and what
     * is new in it, else it names none.
     */
    public Packet updateCheck(JsonObject params) {
        JsonObject config = (JsonObject) params.entries.get("client.config");
        if (config == null || !(config.entries.get("ver") instanceof String)) {
            return error(ERRNO_UNSERVED, "A version check needs the client's version", false);
        }
        UpdateCheckResponse response = new UpdateCheckResponse();
        for (String[] row : DataSet.get().rows("app.version")) {
            if (compareVersions(row[0], (String) config.entries.get("ver")) > 0) {
                response.getData().put2("url", row[1]);
                response.getData().put2("text", row[2]);
            }
        }
        return response;
    }

    /** Compares two dotted versions part by part, as numbers where both parts are. */
    public static int compareVersions(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            String l = i < left.length ? left[i] : "0";
            String r = i < right.length ? right[i] : "0";
            int order = l.matches("\\d+") && r.matches("\\d+") ? Long.compare(Long.parseLong(l), Long.parseLong(r)) : l.compareTo(r);
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }

    /**
     * A new or corrected point of interest is taken when it has a name, and kept for the
     * signed-in user; without a name it is refused.
     */
    public Packet reportPoi(JsonObject params) {
        JsonObject descriptor = (JsonObject) params.entries.get("poi.descriptor");
        // A parking place's descriptor holds the place's own under "superclass".
        JsonObject place = descriptor != null && descriptor.entries.get("superclass") instanceof JsonObject
                ? (JsonObject) descriptor.entries.get("superclass") : descriptor;
        Object name = place != null ? place.entries.get("name") : null;
        if (!(name instanceof String) || ((String) name).trim().isEmpty()) {
            return error(ERRNO_UNSERVED, "A point of interest needs a name", false);
        }
        if (account != null)
            account.places.add(descriptor);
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
     * The operator's sign-on handshake: a device whose SIM is the operator's is signed on, and
     * asked to switch Wi-Fi off for the sign-on as the operator's row of the data set says; any
     * other device is told it is not signed in, that its SIM card is not the operator's, and is
     * asked for no Wi-Fi change. Like the operator's, it needs the client config.
     */
    public Packet ssoSettings(JsonObject params) {
        if (params.entries.get("client.config") == null) {
            return error(ERRNO_UNSERVED, "A sign-on handshake needs the client config", false);
        }
        // The operator signs on the devices whose SIM is its own: a subscriber id that the client
        // config carries begins with the operator's code (data.txt, [sso.operator]), whose row also
        // says whether its sign-on asks the user to switch Wi-Fi off.
        boolean operatorsSim = false;
        boolean wifiPrompt = false;
        Object imsi = ((JsonObject) params.entries.get("client.config")).entries.get("imsi");
        for (Object id : imsi instanceof Object[] ? (Object[]) imsi : new Object[0]) {
            for (String[] operator : DataSet.get().rows("sso.operator")) {
                if (id instanceof String && ((String) id).startsWith(operator[0])) {
                    operatorsSim = true;
                    wifiPrompt |= operator.length > 1 && "1".equals(operator[1]);
                }
            }
        }
        SsoSettingsResponse response = new SsoSettingsResponse();
        JsonObject data = response.getData();
        data.entries.put("sso.status", operatorsSim);
        data.entries.put("correct.mnc", operatorsSim);
        data.entries.put("wifi.disconnection.prompt.enabled", Boolean.valueOf(wifiPrompt));
        return response;
    }

    /**
     * A credentials reminder goes to the account that holds the e-mail (this server sends no mail:
     * the answer says it went); an e-mail that no account holds is an error of that field.
     */
    public Packet remindCredentials(JsonObject params) {
        if (accounts.findByEmail((String) params.entries.get("email")) == null) {
            return error(ERRNO_ID, "No account holds this e-mail", false);
        }
        return new game.response.messages.EmailConfigResponse();
    }

    /**
     * The regulations (data.txt [legal]) in the language of the client's locale, or in the first
     * language held where there is none of it: the terms of use ("eula") and the privacy policy
     * ("plain.text.policy"), as the regulations screens and a refusal of the terms ask for them
     * with the same request.
     */
    public Packet regulations(JsonObject params) {
        JsonObject config = (JsonObject) params.entries.get("config");
        String locale = config != null && config.entries.get("loc") instanceof String ? (String) config.entries.get("loc") : "";
        java.util.Map<String, String> texts = new java.util.HashMap<>();
        for (String[] row : DataSet.get().rows("legal")) {
            if (!texts.containsKey(row[0]) || locale.startsWith(row[1])) {
                texts.put(row[0], row[2]);
            }
        }
        game.response.messages.EulaResponse response = new game.response.messages.EulaResponse();
        response.getData().put2("eula", texts.get("eula"));
        response.getData().put2("plain.text.policy", texts.get("policy"));
        return response;
    }

    /**
     * The e-mail address the signed-in user gives, with the marketing consent when given, becomes
     * the account's; an address another account holds is refused.
     */
    public Packet emailConsent(JsonObject params) {
        Object email = params.entries.get("email");
        if (account == null || !(email instanceof String) || ((String) email).indexOf('@') < 1) {
            return error(ERRNO_UNSERVED, "An e-mail address needs a signed-in user and the address", false);
        }
        Accounts.Account holder = accounts.findByEmail((String) email);
        if (holder != null && holder != account) {
            return error(ERRNO_ID, "Another account holds this e-mail", false);
        }
        synchronized (account) {
            account.email = (String) email;
            if (params.entries.get("mktg.consent") instanceof Boolean) {
                account.marketingConsent = (Boolean) params.entries.get("mktg.consent");
            }
        }
        game.response.messages.MsgResponse response = new game.response.messages.MsgResponse();
        response.getData().put2("msg", "The e-mail address " + email + " is saved");
        return response;
    }

    /**
     * Before an SMS purchase the user confirms giving up the right to withdraw ("resignation.ack")
     * for a package of the data set's [services], named by its identifier (or by its name): kept
     * for the user; a package the data set lacks is refused.
     */
    public Packet withdrawalWaiver(JsonObject params) {
        Object identifier = params.entries.get("identifier");
        Object name = params.entries.get("name");
        if (account == null || !Boolean.TRUE.equals(params.entries.get("resignation.ack"))) {
            return error(ERRNO_UNSERVED, "A purchase confirmation needs a signed-in user and the confirmation", false);
        }
        for (String[] row : DataSet.get().rows("services")) {
            if (identifier != null ? row[1].equals(identifier) : row[2].equals(name)) {
                synchronized (account) {
                    account.withdrawalWaivers.add(row[1]);
                }
                return new game.response.messages.Response131111();
            }
        }
        return error(ERRNO_UNSERVED, "No service package " + (identifier != null ? identifier : name), false);
    }

    /** The signed-in user confirms accepting the regulations: the time is kept for the user. */
    public Packet regulationsAccepted() {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        synchronized (account) {
            account.regulationsAccepted = Long.valueOf(System.currentTimeMillis());
        }
        return new game.response.messages.DriveSessionResponse();
    }

    /**
     * The device's push token (type 2 Firebase, none the older cloud messaging), kept for the
     * signed-in user; this server pushes nothing, the app fetches its notifications.
     */
    public Packet pushToken(JsonObject params) {
        if (account == null || !(params.entries.get("id") instanceof String)) {
            return error(ERRNO_UNSERVED, "A push token needs a signed-in user and the token", false);
        }
        synchronized (account) {
            account.pushToken = (String) params.entries.get("id");
        }
        return new game.response.messages.IdTypeResponse();
    }

    /**
     * The statistics and ranking pages (data.txt [stats.categories]) of the asked app variant:
     * those of every variant and the variant's own, as "stats.config" and "ranking.config"; this
     * server knows no Facebook friends, so it names no friends' rankings.
     */
    public Packet statsConfig(JsonObject params) {
        Object variant = params.entries.get("variant");
        java.util.Map<String, List<JsonObject>> pages = new java.util.HashMap<>();
        for (String[] row : DataSet.get().rows("stats.categories")) {
            if (row.length < 4 || row[3].isEmpty() || row[3].equals(variant)) {
                JsonObject page = new JsonObject();
                page.entries.put("id", Integer.valueOf(row[1]));
                page.put2("name", row[2]);
                pages.computeIfAbsent(row[0], kind -> new ArrayList<>()).add(page);
            }
        }
        AttributeResponse response = new AttributeResponse();
        for (java.util.Map.Entry<String, List<JsonObject>> kind : pages.entrySet()) {
            JsonObject list = new JsonObject();
            list.entries.put("identifiers", kind.getValue().toArray(new JsonObject[0]));
            response.getData().entries.put(kind.getKey() + ".config", list);
        }
        return response;
    }

    /**
     * The login form's password reminder: like the credentials reminder, it goes to the account
     * that holds the e-mail, and an e-mail that no account holds is an error of that field.
     */
    public Packet remindPassword(JsonObject params) {
        if (accounts.findByEmail((String) params.entries.get("email")) == null) {
            return error(ERRNO_ID, "No account holds this e-mail", false);
        }
        return new game.response.messages.ResponseType131143();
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
        data.entries.put("navi.message.list", naviMessages(account));
        return response;
    }

    /**
     * The server's messages for the user's e-mail (data.txt [navi.messages]), dated the given
     * minutes before now, each with its answers to choose from, and read and answered as the
     * user's answers say.
     */
    public static JsonObject naviMessages(Accounts.Account account) {
        List<JsonObject> messages = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String[] row : DataSet.get().rows("navi.messages")) {
            if (!row[0].equalsIgnoreCase(account.email)) {
                continue;
            }
            Long id = Long.valueOf(row[1]);
            JsonObject message = new JsonObject();
            message.entries.put("id", id);
            message.entries.put("date", Long.valueOf(now - Long.parseLong(row[2]) * 60000L));
            message.put2("title", row[3]);
            message.put2("content", row[4]);
            List<JsonObject> answers = new ArrayList<>();
            for (String answer : row[5].isEmpty() ? new String[0] : row[5].split(",")) {
                String[] parts = answer.split(":", 3);
                JsonObject item = new JsonObject();
                item.entries.put("id", Long.valueOf(parts[0]));
                item.entries.put("type", Integer.valueOf(parts[1]));
                item.put2("label", parts[2]);
                answers.add(item);
            }
            JsonObject answerList = new JsonObject();
            answerList.entries.put("answers", answers.toArray(new JsonObject[0]));
            message.entries.put("answers", answerList);
            synchronized (account) {
                message.entries.put("read", Boolean.valueOf(account.messageAnswers.containsKey(id)));
                message.entries.put("question.answered", Boolean.valueOf(account.messageAnswers.get(id) != null));
            }
            messages.add(message);
        }
        JsonObject list = new JsonObject();
        list.entries.put("navi.messages", messages.toArray(new JsonObject[0]));
        return list;
    }

    /**
     * The user opened or answered a message of theirs: kept as read, with the answer chosen
     * (none for a message only opened); a message the user has not got, or an answer it does not
     * offer, is refused.
     */
    public Packet messageAnswer(JsonObject params) {
        Object id = params.entries.get("navi.message.id");
        Object answer = params.entries.get("answer.id");
        for (String[] row : account == null ? new ArrayList<String[]>() : DataSet.get().rows("navi.messages")) {
            if (row[0].equalsIgnoreCase(account.email) && row[1].equals(String.valueOf(id))
                    && (answer == null || ("," + row[5]).contains("," + answer + ":"))) {
                synchronized (account) {
                    account.messageAnswers.put((Long) id, (Long) answer);
                }
                return new game.response.messages.MessageAnswerResponse();
            }
        }
        return error(ERRNO_UNSERVED, "No message " + id + " with answer " + answer + " for this user", false);
    }

    /**
     * A phrase of two numbers is a latitude and a longitude: the answer is that point. Any other
     * phrase finds the data set's places and named roads whose name holds it (ignoring case), or,
     * where the request carries a shortcut query (a category filter: a category id or name of the
     * data set), the places of that category whose name holds each word of the phrase. Each found
     * point goes with its distance in kilometres from the reference location (a road's nearest
     * point to it), nearest first; nothing found is the answer's bare default attribute.
     */
    public Packet search(JsonObject params) {
        Response131081 response = new Response131081();
        String phrase = (String) params.entries.get("search.phrase");
        String category = (String) params.entries.get("shortcut.query");
        Long reference = (Long) params.entries.get("ref.location");
        GeoPoint from = reference == null ? null : GeoPoint.fromPacked(reference.longValue());
        double[] point = parseCoordinates(phrase);
        List<Object[]> found = new ArrayList<>();
        if (point != null) {
            found.add(new Object[] {phrase.trim(), new GeoPoint(point[0], point[1]), null, ""});
        } else if (phrase != null && (category != null || !phrase.trim().isEmpty())) {
            String wanted = phrase.trim().toLowerCase();
            for (String[] row : DataSet.get().rows("places")) {
                boolean match = category == null ? row[1].toLowerCase().contains(wanted) : inCategory(row[2], category);
                for (String word : category == null ? new String[0] : wanted.split("\\s+")) {
                    match &= row[1].toLowerCase().contains(word);
                }
                if (match) {
                    found.add(new Object[] {row[1], new GeoPoint(Double.parseDouble(row[3]), Double.parseDouble(row[4])), row, row[8]});
                }
            }
            for (String[] row : category != null ? Collections.<String[]>emptyList() : DataSet.get().rows("roads")) {
                if (row[1].toLowerCase().contains(wanted)) {
                    GeoPoint nearest = null;
                    for (GeoPoint roadPoint : MapData.parsePoints(row[8])) {
                        if (nearest == null || from != null && distance(from, roadPoint) < distance(from, nearest)) {
                            nearest = roadPoint;
                        }
                    }
                    found.add(new Object[] {row[1], nearest, null, row[9]});
                }
            }
        }
        found.sort((a, b) -> Double.compare(distance(from, (GeoPoint) a[1]), distance(from, (GeoPoint) b[1])));
        for (int i = 0; i < found.size(); i++) {
            GeoPoint place = (GeoPoint) found.get(i)[1];
            String[] placeRow = (String[]) found.get(i)[2];
            JsonObject item = new JsonObject();
            item.putString("type", placeRow != null ? "place" : "landmark");
            item.putString("name", (String) found.get(i)[0]);
            JsonObject result = new JsonObject();
            result.put2("super", item);
            result.put2("location", placeRow != null ? placeLocation(placeRow) : pointLocation(place, (String) found.get(i)[0], (String) found.get(i)[3]));
            result.entries.put("distance", Double.valueOf(distance(from, place)));
            if (placeRow != null) {
                // A place of the data set goes as a place, whose details the app can ask for.
                JsonObject placeResult = new JsonObject();
                placeResult.put2("super", result);
                placeResult.entries.put("place.type", Short.valueOf((short) 0));
                placeResult.entries.put("id", Long.valueOf(placeRow[0]));
                placeResult.entries.put("category", Integer.valueOf(placeRow[2]));
                placeResult.entries.put("bold.font", Boolean.FALSE);
                placeResult.entries.put("highlight", Boolean.FALSE);
                response.attributes.add("place" + i, placeResult);
            } else {
                response.attributes.add("landmark" + i, result);
            }
        }
        return response;
    }

    /** Great-circle distance in km between two points; 0 where there is no point to measure from. */
    public static double distance(GeoPoint from, GeoPoint to) {
        return from == null ? 0 : GeoMath.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    /** Whether a place's category, or its parent, is the one a shortcut query names (by id or name). */
    public static boolean inCategory(String categoryId, String query) {
        for (String[] row : DataSet.get().rows("categories")) {
            if (row[0].equals(categoryId)) {
                return row[0].equals(query.trim()) || row[2].equalsIgnoreCase(query.trim())
                        || !row[1].equals("-1") && inCategory(row[1], query);
            }
        }
        return false;
    }

    /**
     * The route through the declaration's stops (routeStops) is the route download's first route
     * (downloadedRoute), along the same legs: its length is the sum of the route's sections in
     * kilometres, its travel time and fuel the download's. The declaration's points go back as the
     * route's waypoints.
     */
    public Packet route(JsonObject params) {
        JsonObject declaration = (JsonObject) params.entries.get("route.dcl");
        JsonObject[] stops = routeStops(declaration);
        if (stops == null) {
            return error(ERRNO_UNSERVED, "A route needs a start and an end point", false);
        }
        JsonObject route = downloadedRoute(declaration, stops, 0);
        app.geo2.Coordinate[] line = new Landmarks((JsonObject) route.entries.get("route.pts")).landmarks;
        double length = 0;
        for (int i = 1; i < line.length; i++) {
            length += GeoMath.distance(line[i - 1].getLatitude(), line[i - 1].getLongitude(), line[i].getLatitude(), line[i].getLongitude());
        }

        JsonObject info = new JsonObject();
        info.put2("waypoints", (JsonObject) declaration.entries.get("route.pts"));
        info.entries.put("type.id", route.entries.get("type.id"));
        info.entries.put("travel.time", route.entries.get("travel.time"));
        info.entries.put("free.flow.travel.time", route.entries.get("travel.time"));
        info.entries.put("length", Float.valueOf((float) length));
        if (route.entries.get("fuel") != null) {
            info.entries.put("fuel", route.entries.get("fuel"));
        }
        info.entries.put("has.ferry", Boolean.FALSE);
        RouteResponse response = new RouteResponse();
        response.attributes.add("route", info);
        return response;
    }

    /**
     * The route download gets the route through the declaration's stops (routeStops) along the
     * data set's roads (roadLeg), the whole route under "route.0": its points the stops and the road
     * points between them, with the time left to the
     * end at each point (as the guidance reckons spans and arrival times), each section's road
     * name, number, limit and category (putRoadData), a waypoint cue (distance from the start in metres) at each declared
     * point, the start's too (guidance snaps between a route's waypoint cues), and a turn cue where
     * one road gives way to another. When the declaration asks for alternatives ("alt"), ALTERNATIVES
     * more follow as "route.1"...: each leaves every leg at its middle for a point set off to the
     * side of the leg (by DETOUR_SIDE of the leg's length times the alternative's number, left and
     * right in turn), so each is longer than the one before. A detour around a traffic jam
     * ("restricted.distance", km ahead) leaves that stretch of the first leg for a point off its side
     * (the alternatives and the detour keep to straight legs).
     * Each route's description names the roads it runs along.
     * A token's hash is the SHA-1 of the route's points and the type (and a public transport
     * route's arrival), so the same request gets the same routes.
     */
    public Packet routeDownload(JsonObject params) {
        JsonObject declaration = (JsonObject) params.entries.get("route.dcl");
        JsonObject[] waypoints = routeStops(declaration);
        if (waypoints == null) {
            return error(ERRNO_UNSERVED, "A route needs a start and an end point", false);
        }
        int routes = Boolean.TRUE.equals(declaration.entries.get("alt")) ? 1 + ALTERNATIVES : 1;
        Response131079 response = new Response131079();
        for (int alternative = 0; alternative < routes; alternative++) {
            response.attributes.add("route." + alternative, downloadedRoute(declaration, waypoints, alternative));
        }
        return response;
    }

    /**
     * The stops a declaration's route runs through: its points; a route from the user's position
     * starts at the last position of the track the app sends ("user.loc"), put at "user.idx"
     * among its points, and the points before it are passed. Null where there are fewer than two.
     */
    static JsonObject[] routeStops(JsonObject declaration) {
        JsonObject points = declaration == null ? null : (JsonObject) declaration.entries.get("route.pts");
        JsonObject[] declared = points == null ? null : (JsonObject[]) points.entries.get("waypoints");
        if (declared == null) {
            return null;
        }
        List<JsonObject> stops = new ArrayList<>(java.util.Arrays.asList(declared));
        Integer userIndex = (Integer) declaration.entries.get("user.idx");
        JsonObject userTrack = (JsonObject) declaration.entries.get("user.loc");
        JsonObject[] track = userTrack == null ? null : (JsonObject[]) userTrack.entries.get("locations");
        if (userIndex != null && track != null && track.length > 0) {
            GeoPoint position = GeoPoint.fromPacked(((Long) track[track.length - 1].entries.get("location")).longValue());
            int at = Math.min(userIndex.intValue(), stops.size());
            stops.add(at, new app.model2.Waypoint(new app.geo2.LocationPoint(position, null), null).toJsonObject());
            stops = stops.subList(at, stops.size());
        }
        return stops.size() < 2 ? null : stops.toArray(new JsonObject[0]);
    }

    /** How many alternatives a declaration that asks for them gets besides the route. */
    public static final int ALTERNATIVES = 2;
    /** How far an alternative's detour point lies off a leg, as a share of the leg's length. */
    public static final double DETOUR_SIDE = 0.2;

    /**
     * Adds a point to a route's line, after the points where the way to it crosses a paid parking
     * zone's border.
     */
    public static void extendLine(List<GeoPoint> line, GeoPoint point) {
        if (!line.isEmpty()) {
            line.addAll(new MapData(DataSet.get()).paidZoneBorders(line.get(line.size() - 1), point));
        }
        line.add(point);
    }

    /**
     * One downloaded route of the declaration's type through the waypoints: alternative 0 along
     * the roads (roadLeg), alternative k through a detour point off the middle of each leg; a
     * route of a public transport type (kind 3 in [route.types]) rides the data set's lines
     * (transitLeg), from the declaration's start time ("start", else now), alternative k on the
     * k-th later departure; where its settings ask to arrive by that time ("arrival"), on the
     * latest departure that does, alternative k on the k-th earlier one. A car route's
     * declaration carries the car's consumption per road class (RouteOptions' "fuel"), from which
     * the route's fuel is reckoned (fuelLitres).
     */
    public static JsonObject downloadedRoute(JsonObject declaration, JsonObject[] waypoints, int alternative) {
        Integer typeId = (Integer) declaration.entries.get("type.id");
        int type = typeId != null ? typeId.intValue() : 0;
        Float restricted = (Float) declaration.entries.get("restricted.distance");
        float avoid = restricted != null ? restricted.floatValue() : 0f;
        boolean transit = kind(type) == 3;
        Long start = (Long) declaration.entries.get("start");
        long departure = start != null ? start.longValue() : System.currentTimeMillis();
        JsonObject settings = (JsonObject) declaration.entries.get("route.sts");
        if (transit && settings != null && Boolean.TRUE.equals(settings.entries.get("arrival"))) {
            // The start is the time to arrive by: the latest departure that does, alternative k
            // the k-th earlier one, each then routed as a departure.
            for (int k = 0; k <= alternative; k++) {
                departure = latestDeparture(waypoints, k == 0 ? departure : transitArrival(waypoints, departure) - 1);
            }
            alternative = 0;
        }
        // The time each point of a public transport route is reached, by the point's index, and
        // its public transport cues.
        java.util.Map<Integer, Long> times = new java.util.HashMap<>();
        List<JsonObject> transitCues = new ArrayList<>();
        long clock = departure;
        List<GeoPoint> line = new ArrayList<>();
        // The road of each section that runs along one, by the index of the section's first point.
        java.util.Map<Integer, String[]> sectionRoads = new java.util.HashMap<>();
        // The sections driven against their road's order of points.
        java.util.Set<Integer> against = new java.util.HashSet<>();
        int[] waypointIndex = new int[waypoints.length];
        for (int i = 0; i < waypoints.length; i++) {
            GeoPoint point = GeoPoint.fromPacked(packedPosition(waypoints[i]));
            if (i > 0 && transit) {
                clock = transitLeg(line, times, transitCues, point, clock, alternative);
            } else if (i == 1 && avoid > 0) {
                // The detour around a traffic jam: the first leg's stretch of the given length
                // (in km, up to half the leg) is left for a point set off to its side by half that
                // length.
                GeoPoint from = line.get(0);
                double leg = GeoMath.distance(from.getLatitude(), from.getLongitude(), point.getLatitude(), point.getLongitude());
                if (leg > 0) {
                    double along = Math.min(0.5, avoid / 2 / leg);
                    double side = avoid / 2 / leg;
                    double cos = Math.cos(Math.toRadians(from.getLatitude()));
                    double east = (point.getLongitude() - from.getLongitude()) * cos;
                    double north = point.getLatitude() - from.getLatitude();
                    extendLine(line, new GeoPoint(from.getLatitude() + along * north + side * east,
                            from.getLongitude() + (along * east - side * north) / cos));
                }
            }
            if (i > 0 && alternative > 0 && !transit) {
                GeoPoint from = line.get(line.size() - 1);
                double side = DETOUR_SIDE * ((alternative + 1) / 2) * (alternative % 2 == 1 ? 1 : -1);
                double cos = Math.cos(Math.toRadians((from.getLatitude() + point.getLatitude()) / 2));
                double east = (point.getLongitude() - from.getLongitude()) * cos;
                double north = point.getLatitude() - from.getLatitude();
                extendLine(line, new GeoPoint((from.getLatitude() + point.getLatitude()) / 2 + side * east,
                        (from.getLongitude() + point.getLongitude()) / 2 - side * north / cos));
            }
            if (i > 0 && alternative == 0 && !(i == 1 && avoid > 0) && !transit) {
                roadLeg(line, sectionRoads, against, point);
            }
            extendLine(line, point);
            waypointIndex[i] = line.size() - 1;
            times.put(Integer.valueOf(waypointIndex[i]), Long.valueOf(clock));
        }
        int[] eta = new int[line.size()];
        float[] distance = new float[line.size()];
        double length = 0;
        for (int i = 1; i < line.size(); i++) {
            length += GeoMath.distance(line.get(i - 1).getLatitude(), line.get(i - 1).getLongitude(), line.get(i).getLatitude(), line.get(i).getLongitude());
            eta[i] = transit ? secondsTo(times, i, times.get(Integer.valueOf(0)).longValue()) : (int) Math.round(length / speedKmh(type) * 3600.0);
            distance[i] = (float) (length * 1000.0);
        }
        int travelTime = eta[eta.length - 1];
        for (int i = 0; i < eta.length; i++) {
            eta[i] = travelTime - eta[i];
        }
        List<JsonObject> cues = new ArrayList<>();
        for (int i = 0; i < waypoints.length; i++) {
            JsonObject cue = new JsonObject();
            cue.entries.put("index", Integer.valueOf(waypointIndex[i]));
            cue.entries.put("distance", Float.valueOf(distance[waypointIndex[i]]));
            cue.entries.put("type", Short.valueOf((short) 3));
            cue.entries.put("data", waypoints[i]);
            cues.add(cue);
        }
        for (JsonObject cue : transitCues) {
            cue.entries.put("distance", Float.valueOf(distance[((Integer) cue.entries.get("index")).intValue()]));
            cues.add(cue);
        }
        // Where one road gives way to another, the turn cue (type 1), its kind from the angle.
        for (int k = 1; k < line.size() - 1; k++) {
            String[] before = sectionRoads.get(Integer.valueOf(k - 1)), after = sectionRoads.get(Integer.valueOf(k));
            if (before != null && after != null && !before[0].equals(after[0])) {
                JsonObject turn = new JsonObject();
                turn.entries.put("turn", Byte.valueOf(turnCode(line.get(k - 1), line.get(k), line.get(k + 1))));
                JsonObject cue = new JsonObject();
                cue.entries.put("index", Integer.valueOf(k));
                cue.entries.put("distance", Float.valueOf(distance[k]));
                cue.entries.put("type", Short.valueOf((short) 1));
                cue.entries.put("data", turn);
                cues.add(cue);
            }
        }
        // In route order (a stable sort keeps a waypoint's cue before a turn at the same point).
        cues.sort(java.util.Comparator.comparingInt(cue -> ((Integer) cue.entries.get("index")).intValue()));
        JsonObject routePoints = new Landmarks((byte) 0, line.toArray(new GeoPoint[0])).toJsonObject();
        byte[] sha1;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update((byte[]) routePoints.entries.get("packed.data"));
            digest.update(ByteBuffer.allocate(4).putInt(type).array());
            if (transit) {
                // Public transport routes along the same stops differ by their times.
                digest.update(ByteBuffer.allocate(8).putLong(clock).array());
            }
            sha1 = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JsonObject hash = new JsonObject();
        hash.entries.put("id", Long.valueOf(ByteBuffer.wrap(sha1).getLong() & Long.MAX_VALUE));
        hash.entries.put("revision", Integer.valueOf(1));
        hash.entries.put("sha1", sha1);
        JsonObject token = new JsonObject();
        token.entries.put("hash", hash);
        JsonObject road = new JsonObject();
        road.entries.put("eta", eta);
        putRoadData(road, line, sectionRoads, against);
        // Level roads, no roundabouts, as the point-by-point data the guidance reads.
        road.entries.put("z.levels", new byte[line.size()]);
        road.entries.put("roundabouts", new boolean[line.size()]);
        new MapData(DataSet.get()).putParkingPayments(road, line);

        JsonObject route = new JsonObject();
        route.entries.put("route.token", token);
        route.entries.put("route.pts", routePoints);
        route.entries.put("road.data", road);
        route.entries.put("navigation", cues.toArray(new JsonObject[0]));
        route.entries.put("travel.time", Long.valueOf(travelTime));
        route.entries.put("free.flow.travel.time", Long.valueOf(travelTime));
        route.entries.put("type.id", Integer.valueOf(type));
        // Its description names the roads it runs along, in their order (none where it keeps to
        // straight legs), and the lines a public transport route rides.
        List<String> roads = new ArrayList<>();
        for (String[] row : new java.util.TreeMap<>(sectionRoads).values()) {
            if (!roads.contains(row[1])) {
                roads.add(row[1]);
            }
        }
        for (JsonObject cue : transitCues) {
            Object lineName = ((JsonObject) cue.entries.get("data")).entries.get("line.name");
            if (lineName != null && !roads.contains(lineName)) {
                roads.add((String) lineName);
            }
        }
        route.entries.put("description", String.join(", ", roads));
        if (settings != null && settings.entries.get("fuel") instanceof JsonObject) {
            route.entries.put("fuel", Float.valueOf(fuelLitres(line, sectionRoads, (JsonObject) settings.entries.get("fuel"))));
        }
        // The cameras along the line, which guidance warns of on the route.
        route.putObject("warnings", app.model2.SearchResult.wrap(new app.model2.WarningList(new MapData(DataSet.get()).camerasAlong(line))));
        return route;
    }

    /**
     * The leg from the line's last point to the given one along the data set's roads (which share
     * points at their junctions): from the road point nearest the leg's start to the one nearest
     * its end, shortest by length (Dijkstra), against a road's direction only where it has lanes
     * that way. The road points go onto the line, each road section's road into sectionRoads (and
     * the section into against where it runs against the road's order of points); the leg stays
     * straight where both ends are nearest the same road point, where an end lies farther than
     * ROAD_REACH_KM from the roads (off the data set's map) or where no road joins them.
     */
    static void roadLeg(List<GeoPoint> line, java.util.Map<Integer, String[]> sectionRoads, java.util.Set<Integer> against, GeoPoint to) {
        GeoPoint from = line.get(line.size() - 1);
        List<GeoPoint> nodes = new ArrayList<>();
        // Per road section, both ways where the road allows: from node, to node, the road row,
        // whether against the road's order of points.
        List<Object[]> edges = new ArrayList<>();
        for (String[] road : DataSet.get().rows("roads")) {
            GeoPoint[] points = MapData.parsePoints(road[8]);
            for (int i = 0; i + 1 < points.length; i++) {
                int a = node(nodes, points[i]), b = node(nodes, points[i + 1]);
                edges.add(new Object[] {Integer.valueOf(a), Integer.valueOf(b), road, Boolean.FALSE});
                if (!"0".equals(road[7])) {
                    edges.add(new Object[] {Integer.valueOf(b), Integer.valueOf(a), road, Boolean.TRUE});
                }
            }
        }
        int start = nearest(nodes, from), end = nearest(nodes, to);
        if (start < 0 || start == end
                || distance(from, nodes.get(start)) > ROAD_REACH_KM || distance(to, nodes.get(end)) > ROAD_REACH_KM) {
            return;
        }
        double[] length = new double[nodes.size()];
        Object[][] via = new Object[nodes.size()][];
        boolean[] done = new boolean[nodes.size()];
        java.util.Arrays.fill(length, Double.POSITIVE_INFINITY);
        length[start] = 0;
        for (int u = start; u >= 0 && u != end; ) {
            done[u] = true;
            for (Object[] edge : edges) {
                int a = ((Integer) edge[0]).intValue(), b = ((Integer) edge[1]).intValue();
                double through = length[a] + distance(nodes.get(a), nodes.get(b));
                if (a == u && through < length[b]) {
                    length[b] = through;
                    via[b] = edge;
                }
            }
            u = -1;
            for (int n = 0; n < nodes.size(); n++) {
                if (!done[n] && length[n] < Double.POSITIVE_INFINITY && (u < 0 || length[n] < length[u])) {
                    u = n;
                }
            }
        }
        if (via[end] == null) {
            return;
        }
        List<Object[]> path = new ArrayList<>();
        for (int n = end; n != start; n = ((Integer) via[n][0]).intValue()) {
            path.add(0, via[n]);
        }
        if (distance(from, nodes.get(start)) > SAME_POINT_KM) {
            extendLine(line, nodes.get(start));
        }
        for (int i = 0; i < path.size(); i++) {
            int first = line.size() - 1;
            GeoPoint next = nodes.get(((Integer) path.get(i)[1]).intValue());
            // The leg's end point is the caller's to add.
            if (i + 1 < path.size() || distance(next, to) > SAME_POINT_KM) {
                extendLine(line, next);
            }
            // Each section of the road's stretch, also where a paid zone's border breaks it.
            for (int section = first; section == first || section < line.size() - 1; section++) {
                sectionRoads.put(Integer.valueOf(section), (String[]) path.get(i)[2]);
                if (((Boolean) path.get(i)[3]).booleanValue()) {
                    against.add(Integer.valueOf(section));
                }
            }
        }
    }

    /** How far from the data set's roads a leg's end may lie for the leg to run along them, in km. */
    public static final double ROAD_REACH_KM = 5;

    /** How near two points lie when they are the same point of a route, in km (a position's packing moves it a little). */
    public static final double SAME_POINT_KM = 0.001;

    /** The index of the point among the nodes, added where it is not yet one. */
    static int node(List<GeoPoint> nodes, GeoPoint point) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).latIndex == point.latIndex && nodes.get(i).lonIndex == point.lonIndex) {
                return i;
            }
        }
        nodes.add(point);
        return nodes.size() - 1;
    }

    /** The index of the node nearest the point; -1 where there is none. */
    static int nearest(List<GeoPoint> nodes, GeoPoint point) {
        int best = -1;
        for (int i = 0; i < nodes.size(); i++) {
            if (best < 0 || distance(point, nodes.get(i)) < distance(point, nodes.get(best))) {
                best = i;
            }
        }
        return best;
    }

    /** The kind of a route type of the data set ([route.types]: 1 car, 2 walking, 3 public transport, 4 bike); 0 if none. */
    static int kind(int type) {
        for (String[] row : DataSet.get().rows("route.types")) {
            if (row[0].trim().equals(String.valueOf(type))) {
                return Integer.parseInt(row[1].trim());
            }
        }
        return 0;
    }

    /** The walking type's average speed ([route.types], kind 2), at which a public transport route walks. */
    static double walkingKmh() {
        for (String[] row : DataSet.get().rows("route.types")) {
            if (row[1].trim().equals("2")) {
                return speedKmh(Integer.parseInt(row[0].trim()));
            }
        }
        return ROUTE_SPEED_KMH;
    }

    /**
     * The leg from the line's last point, reached at the given time, to the given point by public
     * transport: of the data set's lines ([transit.lines], [transit.stops]) the ride between two
     * stops of one line with the least walking to the first and from the second; the leg walks
     * straight where that walking is no shorter than the leg. The ride takes the line's first
     * departure (every given minutes, round the clock, on the times of its first one, from either
     * end) that leaves the stop
     * after the walk reaches it, alternative k the k-th later one, and the walk starts in time for
     * it (the leg's start is left then). The stops go onto the line,
     * the time each point is reached into times, and the cues the app reads (PublicTransportOrder,
     * type 4) into cues: a walk (vehicle type 6, its length as its direction), the boarding
     * (type 0: stop, departure, line, its direction's last stop, vehicle), each stop passed (type 2)
     * and the alighting (type 1), then the walk to the leg's end. Returns the time it is reached.
     */
    static long transitLeg(List<GeoPoint> line, java.util.Map<Integer, Long> times, List<JsonObject> cues, GeoPoint to, long time, int alternative) {
        GeoPoint from = line.get(line.size() - 1);
        String[] ride = null;
        List<String[]> rideStops = null;
        int board = 0, alight = 0;
        double walk = distance(from, to);
        for (String[] row : DataSet.get().rows("transit.lines")) {
            List<String[]> stops = new ArrayList<>();
            for (String[] stop : DataSet.get().rows("transit.stops")) {
                if (stop[0].equals(row[0])) {
                    stops.add(stop);
                }
            }
            for (int i = 0; i < stops.size(); i++) {
                for (int j = 0; j < stops.size(); j++) {
                    double walking = distance(from, stopPoint(stops.get(i))) + distance(stopPoint(stops.get(j)), to);
                    if (i != j && walking < walk) {
                        walk = walking;
                        ride = row;
                        rideStops = stops;
                        board = i;
                        alight = j;
                    }
                }
            }
        }
        JsonObject firstWalk = transitCue(line.size() - 1, from, null, time, 0, (short) 6, null, String.format(java.util.Locale.US, "%d m",
                Math.round((ride == null ? walk : distance(from, stopPoint(rideStops.get(board)))) * 1000)), (short) 0);
        cues.add(firstWalk);
        if (ride != null) {
            // The minutes from the line's end the ride starts at to each stop, the ride's direction
            // that end's opposite.
            int last = Integer.parseInt(rideStops.get(rideStops.size() - 1)[4]);
            int step = board < alight ? 1 : -1;
            String direction = rideStops.get(board < alight ? rideStops.size() - 1 : 0)[1];
            long walking = Math.round(distance(from, stopPoint(rideStops.get(board))) / walkingKmh() * 3600000.0);
            time += walking;
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.setTimeInMillis(time);
            String[] first = ride[2].split(":");
            day.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(first[0]));
            day.set(java.util.Calendar.MINUTE, Integer.parseInt(first[1]));
            day.set(java.util.Calendar.SECOND, 0);
            day.set(java.util.Calendar.MILLISECOND, 0);
            long every = Long.parseLong(ride[3]) * 60000L;
            int boardMinute = Integer.parseInt(rideStops.get(board)[4]);
            long firstThere = day.getTimeInMillis() + (step > 0 ? boardMinute : last - boardMinute) * 60000L;
            long leaves = firstThere + (Math.floorDiv(time - firstThere + every - 1, every) + alternative) * every;
            // The walk starts in time for the departure.
            ((JsonObject) ((JsonObject) firstWalk.entries.get("data")).entries.get("stop")).entries.put("time", Long.valueOf(leaves - walking));
            times.put(Integer.valueOf(line.size() - 1), Long.valueOf(leaves - walking));
            for (int k = board; ; k += step) {
                String[] stop = rideStops.get(k);
                extendLine(line, stopPoint(stop));
                time = leaves + Math.abs(Integer.parseInt(stop[4]) - boardMinute) * 60000L;
                times.put(Integer.valueOf(line.size() - 1), Long.valueOf(time));
                cues.add(transitCue(line.size() - 1, stopPoint(stop), stop[1], time, Math.abs(k - board), Short.parseShort(ride[1]),
                        ride[0], direction, (short) (k == board ? 0 : k == alight ? 1 : 2)));
                if (k == alight) {
                    break;
                }
            }
            cues.add(transitCue(line.size() - 1, line.get(line.size() - 1), null, time, 0, (short) 6, null,
                    String.format(java.util.Locale.US, "%d m", Math.round(distance(line.get(line.size() - 1), to) * 1000)), (short) 0));
        }
        return time + Math.round(distance(line.get(line.size() - 1), to) / walkingKmh() * 3600000.0);
    }

    /** The time a public transport route through the waypoints, leaving at the given time, arrives. */
    static long transitArrival(JsonObject[] waypoints, long departure) {
        List<GeoPoint> line = new ArrayList<>();
        long clock = departure;
        for (int i = 0; i < waypoints.length; i++) {
            GeoPoint point = GeoPoint.fromPacked(packedPosition(waypoints[i]));
            if (i > 0) {
                clock = transitLeg(line, new java.util.HashMap<>(), new ArrayList<>(), point, clock, 0);
            }
            line.add(point);
        }
        return clock;
    }

    /**
     * The latest departure, to the millisecond and at most a day before, from which a public
     * transport route through the waypoints arrives by the given time (the arrival grows with the
     * departure, so it is searched by halves).
     */
    static long latestDeparture(JsonObject[] waypoints, long arriveBy) {
        long early = arriveBy - 86400000L, late = arriveBy;
        while (early < late) {
            long middle = early + (late - early + 1) / 2;
            if (transitArrival(waypoints, middle) <= arriveBy) {
                early = middle;
            } else {
                late = middle - 1;
            }
        }
        return early;
    }

    static GeoPoint stopPoint(String[] stop) {
        return new GeoPoint(Double.parseDouble(stop[2]), Double.parseDouble(stop[3]));
    }

    /** A public transport cue (type 4) at the line's point of the index, its PublicTransportOrder's fields. */
    static JsonObject transitCue(int index, GeoPoint at, String stopName, long time, int stopIndex, short vehicle, String lineName, String direction, short type) {
        JsonObject stop = new JsonObject();
        if (stopName != null) {
            stop.putString("name", stopName);
        }
        stop.entries.put("time", Long.valueOf(time));
        JsonObject order = new JsonObject();
        order.entries.put("stop", stop);
        order.entries.put("stop.index", Integer.valueOf(stopIndex));
        order.entries.put("location", Long.valueOf(at.toPacked()));
        order.entries.put("vehicle.type", Short.valueOf(vehicle));
        if (lineName != null) {
            order.putString("line.name", lineName);
        }
        order.putString("line.dir", direction);
        order.entries.put("type", Short.valueOf(type));
        JsonObject cue = new JsonObject();
        cue.entries.put("index", Integer.valueOf(index));
        cue.entries.put("type", Short.valueOf((short) 4));
        cue.entries.put("data", order);
        return cue;
    }

    /** Seconds from the departure to the point of the index: the time of that point or, where none is kept (a zone's border), of the next one. */
    static int secondsTo(java.util.Map<Integer, Long> times, int index, long departure) {
        while (!times.containsKey(Integer.valueOf(index))) {
            index++;
        }
        return (int) Math.round((times.get(Integer.valueOf(index)).longValue() - departure) / 1000.0);
    }

    /**
     * The litres a car burns along the line: each section's length at the consumption (litres
     * per 100 km, RoadClassWeights) of its road's class: "highway" along a road of category 1,
     * "inner" along another road in a city, "outer" along one outside or along no road.
     */
    static float fuelLitres(List<GeoPoint> line, java.util.Map<Integer, String[]> sectionRoads, JsonObject consumption) {
        double litres = 0;
        for (int i = 1; i < line.size(); i++) {
            String[] road = sectionRoads.get(Integer.valueOf(i - 1));
            String roadClass = road == null ? "outer" : "1".equals(road[3]) ? "highway" : road[9].isEmpty() ? "outer" : "inner";
            litres += distance(line.get(i - 1), line.get(i)) * ((Float) consumption.entries.get(roadClass)).floatValue() / 100.0;
        }
        return (float) litres;
    }

    /**
     * The turn cue's kind (NavigationCue2's codes) at b, from the change of heading between a-b
     * and b-c: under 20 degrees straight on (0), under 60 slightly (1 left, 2 right), under 120 a
     * turn (3, 4), under 170 sharply (5, 6), else back (7).
     */
    static byte turnCode(GeoPoint a, GeoPoint b, GeoPoint c) {
        double change = Math.toDegrees(GeoMath.bearing(b, c) - GeoMath.bearing(a, b));
        change = (change % 360 + 540) % 360 - 180;
        double angle = Math.abs(change);
        boolean right = change > 0;
        if (angle < 20) {
            return 0;
        } else if (angle < 60) {
            return (byte) (right ? 2 : 1);
        } else if (angle < 120) {
            return (byte) (right ? 4 : 3);
        } else if (angle < 170) {
            return (byte) (right ? 6 : 5);
        }
        return 7;
    }

    /**
     * Each point's section (to the next point; the last point repeats the one before) as the
     * guidance reads it: its road's name and number ("[number] name", as the app names a street)
     * under "info.dict"/"info.idxs", the speed limit style of the road's limit in the direction
     * driven under "speed.limits", the road's category under "category.ids"; a section along no
     * road has the empty name, no limit and category 0.
     */
    static void putRoadData(JsonObject road, List<GeoPoint> line, java.util.Map<Integer, String[]> sectionRoads, java.util.Set<Integer> against) {
        MapData map = new MapData(DataSet.get());
        List<String> names = new ArrayList<>();
        names.add("");
        byte[] limits = new byte[line.size()];
        short[] idxs = new short[line.size()];
        byte[] categories = new byte[line.size()];
        for (int k = 0; k < line.size(); k++) {
            int section = Math.max(0, Math.min(k, line.size() - 2));
            String[] row = sectionRoads.get(Integer.valueOf(section));
            if (row == null) {
                continue;
            }
            String name = row[2].isEmpty() ? row[1] : "[" + row[2] + "] " + row[1];
            if (!names.contains(name)) {
                names.add(name);
            }
            idxs[k] = (short) names.indexOf(name);
            categories[k] = Byte.parseByte(row[3]);
            limits[k] = (byte) map.speedLimitId(against.contains(Integer.valueOf(section)) ? row[5] : row[4], false);
        }
        road.entries.put("speed.limits", limits);
        road.entries.put("info.dict", names.toArray(new String[0]));
        road.entries.put("info.idxs", idxs);
        road.entries.put("category.ids", categories);
    }

    /**
     * A live-location share (token type 2) opens a share of the signed-in user's position: the
     * answer carries a new private token the app sends the positions with, and the text and
     * subject of the message the user shares, with the link to the share on this server.
     */
    public Packet shareToken(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        if (!Integer.valueOf(2).equals(params.entries.get("token.type"))) {
            return error(ERRNO_UNSERVED, "Only live-location tokens are served", false);
        }
        String token = accounts.token();
        synchronized (account) {
            account.sharedLocations.put(token, null);
        }
        String link = serverUrl.replaceFirst("^[a-z]+://", "http://") + "/live/" + Integer.toHexString(token.hashCode());
        game.response.messages.ExtendedBaseResponse response = new game.response.messages.ExtendedBaseResponse();
        JsonObject data = response.getData();
        data.put2("private.token", token);
        data.put2("topic", nicknameOrId(account) + " shares the location live");
        data.put2("content", nicknameOrId(account) + " shares the location live: " + link);
        return response;
    }

    /**
     * A position sent for a live-location share is kept as the share's last position; a token
     * this user never opened is refused.
     */
    public Packet sharedPosition(JsonObject params) {
        if (account == null) {
            return error(ERRNO_ID, "Not signed in", false);
        }
        Object token = params.entries.get("token");
        Object location = params.entries.get("location");
        synchronized (account) {
            if (!account.sharedLocations.containsKey(token) || !(location instanceof Long)) {
                return error(ERRNO_UNSERVED, "No such location share", false);
            }
            account.sharedLocations.put((String) token, (Long) location);
        }
        return new game.response.messages.Response131154();
    }

    /** How near a car park of the data set a destination lies when it is in that car park, in km. */
    public static final double PARKING_SPOT_RADIUS_KM = 0.15;

    /**
     * A route destination's info (a road point under "location" or a place under "descriptor"):
     * "mall.parking" says whether it lies in a car park of the data set (within
     * PARKING_SPOT_RADIUS_KM of one), where the app offers to remember the parking spot.
     */
    public Packet destinationInfo(JsonObject params) {
        JsonObject point = (JsonObject) params.entries.get("location");
        JsonObject place = (JsonObject) params.entries.get("descriptor");
        if (point == null && place != null) {
            point = (JsonObject) place.entries.get("location");
        }
        if (point == null || !(point.entries.get("location") instanceof Long)) {
            return error(ERRNO_UNSERVED, "A destination's info needs its location", false);
        }
        GeoPoint at = GeoPoint.fromPacked(((Long) point.entries.get("location")).longValue());
        boolean inCarPark = false;
        for (String[] row : DataSet.get().rows("car_parks")) {
            inCarPark |= distance(at, new GeoPoint(Double.parseDouble(row[2]), Double.parseDouble(row[3]))) <= PARKING_SPOT_RADIUS_KM;
        }
        JsonObject info = new JsonObject();
        info.entries.put("mall.parking", Boolean.valueOf(inCarPark));
        game.response.messages.LocationDescriptorResponse response = new game.response.messages.LocationDescriptorResponse();
        response.getData().entries.put("info", info);
        return response;
    }

    /**
     * The favourite locations a screen added or removed since it last paused (each operation its
     * "location" and "type", ADD or REMOVE), applied in order to the signed-in user's list.
     */
    public Packet favoriteChanges(JsonObject params) {
        JsonObject[] operations = (JsonObject[]) params.entries.get("operations");
        if (account == null || operations == null) {
            return error(ERRNO_UNSERVED, "Favourite changes need a signed-in user and the changes", false);
        }
        synchronized (account) {
            for (JsonObject operation : operations) {
                JsonObject location = (JsonObject) operation.entries.get("location");
                if ("ADD".equals(operation.entries.get("type"))) {
                    account.favoriteLocations.add(location);
                } else if ("REMOVE".equals(operation.entries.get("type"))) {
                    account.favoriteLocations.remove(location);
                }
            }
        }
        return new game.response.messages.OperationsResponse();
    }

    /**
     * A point share (token type 1) gets a token, kept with the shared favourite location, and the
     * text to share: the location's label and its link on the app's share host.
     */
    public Packet sharePoint(JsonObject params) {
        JsonObject location = (JsonObject) params.entries.get("favorite.location");
        if (account == null || !Integer.valueOf(1).equals(params.entries.get("token.type")) || location == null) {
            return error(ERRNO_UNSERVED, "A point share needs a signed-in user and the point", false);
        }
        String token = accounts.token();
        accounts.sharedPoints.put(token, location);
        String label = location.entries.get("label") instanceof String ? (String) location.entries.get("label") : "A place";
        game.response.messages.Response131145 response = new game.response.messages.Response131145();
        JsonObject data = response.getData();
        data.put2("private.token", token);
        data.put2("topic", nicknameOrId(account) + " shares " + label);
        data.put2("content", label + ": http://" + common.web.links.util.WebLinkChecks.SHARE_HOST + "/" + token);
        return response;
    }

    /**
     * A shared point's link opened: the token's point (token type 1) with its road point under
     * "location"; a token no one shared is refused with errno 69, as a link gone stale.
     */
    public Packet sharedPoint(JsonObject params) {
        JsonObject shared = params.entries.get("token") instanceof String ? accounts.sharedPoints.get(params.entries.get("token")) : null;
        if (shared == null) {
            return error(69, "No such shared point", false);
        }
        JsonObject waypoint = (JsonObject) shared.entries.get("location");
        JsonObject point = (JsonObject) waypoint.entries.get("location");
        if (Boolean.TRUE.equals(waypoint.entries.get("is.place"))) {
            point = (JsonObject) point.entries.get("location");
        }
        game.response.messages.PlaceResponse response = new game.response.messages.PlaceResponse();
        response.getData().entries.put("token.type", Integer.valueOf(1));
        response.getData().entries.put("location", point);
        return response;
    }

    /**
     * The route types bundle ("routes"): the [route.types] of the data set, under the checksum of
     * that list (revision 1), sent only when the client's checksum differs from it.
     */
    public static Packet routeTypes(JsonObject params, Packet response) {
        List<JsonObject> types = new ArrayList<>();
        for (String[] row : DataSet.get().rows("route.types")) {
            JsonObject type = new JsonObject();
            type.entries.put("identifier", Integer.valueOf(row[0].trim()));
            type.entries.put("kind", Integer.valueOf(row[1].trim()));
            type.entries.put("waypoint.limit", Integer.valueOf(row[2].trim()));
            type.put2("name", row[3]);
            type.put2("desc", row[4]);
            types.add(type);
        }
        final JsonObject list = new JsonObject();
        list.entries.put("route.types", types.toArray(new JsonObject[0]));
        Checksum hash = new Checksum(null, Integer.valueOf(1), Checksum.digestOf(() -> list).sha1);
        JsonObject held = (JsonObject) params.entries.get("routes");
        if (held == null || !hash.equals(new Checksum(held))) {
            JsonObject bundle = new JsonObject();
            bundle.entries.put("obj", list);
            bundle.putObject("hash", hash);
            response.attributes.add("routes", bundle);
        }
        return response;
    }

    /**
     * The average speed of a route type of the data set ([route.types]: on foot and by bike
     * slower than by car), in km/h; ROUTE_SPEED_KMH for a type it doesn't hold.
     */
    public static double speedKmh(int type) {
        for (String[] row : DataSet.get().rows("route.types")) {
            if (row[0].trim().equals(String.valueOf(type)) && row.length > 5 && !row[5].trim().isEmpty()) {
                return Double.parseDouble(row[5].trim());
            }
        }
        return ROUTE_SPEED_KMH;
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
        // The app's own degrees, minutes and seconds form (its coordinates dialog's), 52°00'36"N 21°00'54"E.
        java.util.regex.Matcher dms = java.util.regex.Pattern.compile(
                "\\s*(\\d+)\u00B0(\\d+)'(\\d+)\"([NS])\\s+(\\d+)\u00B0(\\d+)'(\\d+)\"([EW])\\s*").matcher(phrase);
        if (dms.matches()) {
            double lat = Integer.parseInt(dms.group(1)) + Integer.parseInt(dms.group(2)) / 60.0 + Integer.parseInt(dms.group(3)) / 3600.0;
            double lon = Integer.parseInt(dms.group(5)) + Integer.parseInt(dms.group(6)) / 60.0 + Integer.parseInt(dms.group(7)) / 3600.0;
            return new double[] {"S".equals(dms.group(4)) ? -lat : lat, "W".equals(dms.group(8)) ? -lon : lon};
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

package server;

import app.json.JsonObject;
import app.model2.Checksum;
import app.net.transport.Packet;
import game.response.messages.ErrorResponse;
import game.response.messages.MsisdnResponse;
import game.response.messages.PackagesResponse;
import game.response.messages.Response131170;
import game.response.messages.ResponseType131084;
import game.response.messages.SettingsResponse;
import game.response.messages.SoundResponse;
import game.response.messages.VoicesResponse;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stands in for the navigation server's account side (the part of RequestHandler's answers that
 * the account, purchase, voice and partner screens ask for), computed from each request and the
 * sections "phone.numbers", "services", "service.codes", "voices" and "partner.programmes" of the
 * data set (stubs/server/data.txt):
 * - the phone number is the one the operator's network tells for the signed-in account (by its
 *   e-mail), or none;
 * - the service packages on offer are those of "services", by provider; the granted ones are
 *   those the user's service codes granted (this server takes no payment: a payment through it
 *   is refused, so nothing is ever bought);
 * - the rights to a service (augmented reality, the trip planner's extras) are the user's when a
 *   granted package opens it; else the check is refused with the packages on offer that open it;
 * - a service code of "service.codes" grants its package for its days once per account and may
 *   set the app variant (the data set's codes are the partner programmes', no package on sale);
 *   any other code is not found;
 * - the voice list is "voices", each voice's sample and sound files placeholder MP3s of
 *   silence, sent when the device's checksum differs;
 * - a partner programme of "partner.programmes" gives the signed-in user a drive card (number
 *   from the account id, a barcode of the asked width unless the device holds it), the user's
 *   trips and distance driven (Drives), its score's charts and colour levels, with no score; for a
 *   usage-based insurance programme its stats: the user's trips and the current period's and all
 *   distance driven, with the score and charts without value.
 */
public final class AccountAnswers {

    /** Errnos the app knows (app.error2.ErrorCodes). */
    public static final int E_ACCESS_DENIED = 5;
    public static final int E_SERVICE_NOT_FOUND = 6;
    public static final int E_SERVICEPACKAGE_NOT_FOUND = 8;
    public static final int E_SERVICECODE_NOT_FOUND = 19;
    public static final int E_SERVICECODE_USED = 42;
    public static final int E_CANNOT_PURCHASE = 60;
    /** The answer's action that opens the purchased services page. */
    public static final int ACTION_PURCHASES = 1;
    /** Height of a drive card's barcode, in pixels. */
    public static final int BARCODE_HEIGHT = 80;
    /** Bytes of one MPEG-1 layer III frame at 128 kbit/s and 44.1 kHz. */
    public static final int MP3_FRAME = 417;

    private AccountAnswers() {
    }

    private static List<String[]> rows(String section) {
        return DataSet.get().rows(section);
    }

    private static String[] row(String section, int column, String value) {
        for (String[] row : rows(section)) {
            if (row.length > column && row[column].equalsIgnoreCase(value)) {
                return row;
            }
        }
        return null;
    }

    /** The signed-in account's phone number, by its e-mail in "phone.numbers"; none when unknown. */
    public static Packet phoneNumber(Accounts.Account account) {
        if (account == null) {
            return RequestHandler.error(RequestHandler.ERRNO_ID, "Not signed in", false);
        }
        MsisdnResponse response = new MsisdnResponse();
        String[] row = account.email == null ? null : row("phone.numbers", 0, account.email.trim());
        if (row != null) {
            response.getData().putString("msisdn", row[1]);
        }
        return response;
    }

    /** A row of "services" as the app's service package (app.model2.ServiceInfo). */
    static JsonObject service(String[] row) {
        JsonObject service = new JsonObject();
        service.putString("identifier", row[1]);
        service.putString("name", row[2]);
        service.putString("name.short", row[2]);
        service.putString("price", row[4]);
        service.putString("hint", row[4]);
        List<JsonObject> sms = new ArrayList<>();
        String[] payment = row[5].split(":", 3);
        if ("sms".equals(payment[0]) && payment.length == 3) {
            JsonObject message = new JsonObject();
            message.putString("number", payment[1]);
            message.putString("content", payment[2]);
            sms.add(message);
            service.putString("prompt.before.sms.msg", "An SMS to " + payment[1] + " (" + row[4] + ") pays for " + row[2]);
        } else if ("server".equals(payment[0]) && payment.length == 2) {
            service.putString("ne.product", payment[1]);
        }
        service.entries.put("sms", sms.toArray(new JsonObject[0]));
        service.putString("success", row[2] + " is active");
        service.putString("failure", row[2] + " was not bought");
        return service;
    }

    /**
     * The packages on offer, grouped by provider in the order of "services", and the ones granted
     * to the signed-in user, grouped the same way, each with the day it ends.
     */
    public static Packet packages(Accounts.Account account) {
        if (account == null) {
            return RequestHandler.error(RequestHandler.ERRNO_ID, "Not signed in", false);
        }
        List<String> providers = new ArrayList<>();
        List<List<JsonObject>> offered = new ArrayList<>();
        for (String[] row : rows("services")) {
            int at = providers.indexOf(row[0]);
            if (at < 0) {
                providers.add(row[0]);
                offered.add(new ArrayList<JsonObject>());
                at = providers.size() - 1;
            }
            offered.get(at).add(service(row));
        }
        JsonObject available = new JsonObject();
        available.entries.put("providers", groups(providers, offered));
        List<String> grantedBy = new ArrayList<>();
        List<List<JsonObject>> granted = new ArrayList<>();
        synchronized (account) {
            for (JsonObject[] grant : account.granted.values()) {
                String provider = (String) grant[0].entries.get("name");
                int at = grantedBy.indexOf(provider);
                if (at < 0) {
                    grantedBy.add(provider);
                    granted.add(new ArrayList<JsonObject>());
                    at = grantedBy.size() - 1;
                }
                granted.get(at).add(grant[1]);
            }
        }
        JsonObject grantedPackages = new JsonObject();
        grantedPackages.entries.put("package.groups", groups(grantedBy, granted));
        PackagesResponse response = new PackagesResponse();
        response.getData().entries.put("available.pkgs", available);
        response.getData().entries.put("granted.pkgs", grantedPackages);
        response.getData().entries.put("eula.required", Boolean.FALSE);
        return response;
    }

    private static JsonObject[] groups(List<String> names, List<List<JsonObject>> packages) {
        JsonObject[] groups = new JsonObject[names.size()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new JsonObject();
            groups[i].putString("name", names.get(i));
            groups[i].entries.put("packages", packages.get(i).toArray(new JsonObject[0]));
        }
        return groups;
    }

    /**
     * The service-rights check of a service (1 augmented reality, 2 the trip planner's extras):
     * passed when the signed-in user holds a package of "services" that opens it (its last
     * field), else refused (E_ACCESS_DENIED) with the packages on offer that open it as the order
     * prompt, which the app shows as a purchase offer.
     */
    public static Packet serviceRights(Accounts.Account account, JsonObject params) {
        if (account == null) {
            return RequestHandler.error(RequestHandler.ERRNO_ID, "Not signed in", false);
        }
        String service = String.valueOf(params.entries.get("id"));
        List<String> providers = new ArrayList<>();
        List<List<JsonObject>> offered = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String[] row : rows("services")) {
            if (row.length < 7 || !java.util.Arrays.asList(row[6].split(",")).contains(service)) {
                continue;
            }
            synchronized (account) {
                for (JsonObject[] grant : account.granted.values()) {
                    if (row[1].equals(grant[1].entries.get("identifier"))) {
                        return new SettingsResponse();
                    }
                }
            }
            if (!providers.contains(row[0])) {
                providers.add(row[0]);
                offered.add(new ArrayList<JsonObject>());
            }
            offered.get(providers.indexOf(row[0])).add(service(row));
            names.add(row[2] + " (" + row[4] + ")");
        }
        if (names.isEmpty()) {
            return RequestHandler.error(E_SERVICE_NOT_FOUND, "No service package opens service " + service, false);
        }
        String message = "This service needs one of these packages: " + String.join(", ", names);
        JsonObject prompt = new JsonObject();
        prompt.putString("title", message);
        prompt.entries.put("providers", groups(providers, offered));
        ErrorResponse refusal = RequestHandler.error(E_ACCESS_DENIED, message, false);
        refusal.getData().entries.put("order.prompt", prompt);
        return refusal;
    }

    /**
     * A payment through this server: it takes none, so a package of "services" is refused
     * (E_CANNOT_PURCHASE, naming it) and any other product is not found.
     */
    public static Packet payment(Accounts.Account account, JsonObject params) {
        if (account == null) {
            return RequestHandler.error(RequestHandler.ERRNO_ID, "Not signed in", false);
        }
        Object product = params.entries.get("ne.product");
        for (String[] row : rows("services")) {
            if (row[5].equals("server:" + product)) {
                return RequestHandler.error(E_CANNOT_PURCHASE, row[2] + " (" + row[4] + ") can't be paid: this server takes no payment", false);
            }
        }
        return RequestHandler.error(E_SERVICEPACKAGE_NOT_FOUND, "No service package " + product, false);
    }

    /**
     * A code of "service.codes" (any case, spaces around it dropped) grants its package from
     * today for its days and sets its app variant, once per account; the answer says so and
     * opens the purchased services.
     */
    public static Packet serviceCode(Accounts.Account account, JsonObject params) {
        if (account == null) {
            return RequestHandler.error(RequestHandler.ERRNO_ID, "Not signed in", false);
        }
        Object sent = params.entries.get("code");
        String code = sent instanceof String ? ((String) sent).trim() : "";
        String[] row = code.isEmpty() ? null : row("service.codes", 0, code);
        if (row == null) {
            return RequestHandler.error(E_SERVICECODE_NOT_FOUND, "The service code " + code + " is not known", false);
        }
        int days = Integer.parseInt(row[4]);
        long until = System.currentTimeMillis() + days * 86400000L;
        synchronized (account) {
            if (account.granted.containsKey(row[0].toUpperCase())) {
                return RequestHandler.error(E_SERVICECODE_USED, "The service code " + code + " has been used", false);
            }
            JsonObject provider = new JsonObject();
            provider.putString("name", row[1]);
            JsonObject grant = new JsonObject();
            grant.putString("identifier", row[2]);
            grant.putString("name", row[3]);
            grant.putString("hint", "until " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(until)));
            account.granted.put(row[0].toUpperCase(), new JsonObject[] {provider, grant});
        }
        ResponseType131084 response = new ResponseType131084();
        response.getData().putString("message", row[3] + " granted for " + days + " days");
        response.getData().entries.put("action", Integer.valueOf(ACTION_PURCHASES));
        if (row.length > 5 && !row[5].isEmpty()) {
            response.getData().putString("variant", row[5]);
        }
        return response;
    }

    /** The wrapper the app's hashed lists come in: the object and its checksum. */
    static JsonObject hashed(final JsonObject object) {
        JsonObject wrapper = new JsonObject();
        wrapper.entries.put("obj", object);
        wrapper.putObject("hash", Checksum.digestOf(() -> object));
        return wrapper;
    }

    static boolean held(JsonObject params, String key, JsonObject wrapper) {
        JsonObject sent = (JsonObject) params.entries.get(key);
        return sent != null && new Checksum(sent).equals(new Checksum((JsonObject) wrapper.entries.get("hash")));
    }

    /** Placeholder sound files: an MP3 of silence, one frame per letter of its name. */
    static JsonObject soundFiles(List<String> names) {
        JsonObject[] files = new JsonObject[names.size()];
        for (int i = 0; i < files.length; i++) {
            byte[] data = new byte[MP3_FRAME * Math.max(1, names.get(i).length())];
            for (int at = 0; at < data.length; at += MP3_FRAME) {
                data[at] = (byte) 0xFF;
                data[at + 1] = (byte) 0xFB;
                data[at + 2] = (byte) 0x90;
                data[at + 3] = (byte) 0x64;
            }
            files[i] = new JsonObject();
            files[i].putString("name", names.get(i) + ".mp3");
            files[i].entries.put("data", data);
        }
        JsonObject list = new JsonObject();
        list.entries.put("sound.files", files);
        return list;
    }

    /**
     * The voice list of "voices" (only those of the locales the device names, when it names any)
     * and a sample of each voice, each left out when the device's checksum says it holds it.
     */
    public static Packet voices(JsonObject params) {
        String[] locales = (String[]) params.entries.get("supp.locales");
        List<JsonObject> voices = new ArrayList<>();
        List<String> samples = new ArrayList<>();
        for (String[] row : rows("voices")) {
            boolean supported = locales == null;
            for (int i = 0; locales != null && i < locales.length; i++) {
                supported |= locales[i].regionMatches(true, 0, row[2], 0, 2);
            }
            if (supported) {
                JsonObject voice = new JsonObject();
                voice.putString("id", row[0]);
                voice.putString("name", row[1]);
                voice.putString("locale", row[2]);
                voice.entries.put("free", Boolean.valueOf(row[3]));
                voice.putString("description", row[4]);
                voices.add(voice);
                samples.add(row[0]);
            }
        }
        JsonObject list = new JsonObject();
        list.entries.put("voices", voices.toArray(new JsonObject[0]));
        JsonObject voiceList = hashed(list);
        JsonObject sampleList = hashed(soundFiles(samples));
        VoicesResponse response = new VoicesResponse();
        if (!held(params, "voices.hash", voiceList)) {
            response.getData().entries.put("voices", voiceList);
        }
        if (!held(params, "samples.hash", sampleList)) {
            response.getData().entries.put("samples", sampleList);
        }
        response.getData().entries.put("eula.required", Boolean.FALSE);
        return response;
    }

    /** The sound files of a voice of "voices". */
    public static Packet voiceSounds(JsonObject params) {
        Object id = params.entries.get("voice.id");
        String[] row = id instanceof String ? row("voices", 0, (String) id) : null;
        if (row == null) {
            return RequestHandler.error(RequestHandler.ERRNO_UNSERVED, "No voice " + id, false);
        }
        List<String> names = new ArrayList<>();
        for (String name : row[5].split(",")) {
            names.add(name.trim());
        }
        SoundResponse response = new SoundResponse();
        response.getData().entries.put("sound.data", hashed(soundFiles(names)));
        return response;
    }

    /** The [partner.programmes] row of the variant the request names; null where none. */
    public static String[] programme(JsonObject params) {
        Object variant = params.entries.get("variant");
        return variant instanceof String ? row("partner.programmes", 0, (String) variant) : null;
    }

    /**
     * The drive card of the partner programme the request's variant names: its number is the
     * programme's prefix and the account id, its barcode (bars from the number's digits, of the
     * asked width) is sent unless the device's checksum says it holds it; the user's trips,
     * kilometres and time driven (Drives); the programme's charts and colour levels, with no
     * score.
     */
    public static Packet partnerStats(Accounts.Account account, JsonObject params) {
        if (account == null) {
            return RequestHandler.error(RequestHandler.ERRNO_ID, "Not signed in", false);
        }
        String[] row = programme(params);
        if (row == null) {
            return RequestHandler.error(RequestHandler.ERRNO_UNSERVED, "No partner programme for the variant " + params.entries.get("variant"), false);
        }
        String number = row[1] + account.id;
        Drives drives = new Drives(account);
        Object width = params.entries.get("bar.code.width");
        JsonObject card = new JsonObject();
        card.putString("card.no", number);
        card.entries.put("card.activated", Boolean.TRUE);
        card.entries.put("current.distance", Long.valueOf(drives.metres(0L) / 1000));
        card.entries.put("goal.distance", Long.valueOf(Long.parseLong(row[2])));
        card.putString("hint", row[3]);
        final JsonObject image;
        try {
            image = barcode(number, width instanceof Integer ? ((Integer) width).intValue() : 0);
        } catch (IOException e) {
            return RequestHandler.error(RequestHandler.ERRNO_UNSERVED, e.toString(), false);
        }
        Checksum hash = Checksum.digestOf(() -> image);
        card.putObject("bar.code.hash", hash);
        JsonObject held = (JsonObject) params.entries.get("bar.code.hash");
        if (held == null || !hash.equals(new Checksum(held))) {
            card.entries.put("bar.code.img", image);
        }
        JsonObject trips = trips(drives, row);
        // The score's charts, each with no value yet, and the colour levels they are shaded by.
        List<JsonObject> charts = new ArrayList<>();
        for (String name : row[4].split(",")) {
            JsonObject chart = new JsonObject();
            chart.putString("name", name.trim());
            chart.putString("description", name.trim() + " over your recorded drives");
            chart.entries.put("normalized.value", Float.valueOf(0));
            chart.putString("no.value.message", "No drives recorded yet");
            charts.add(chart);
        }
        JsonObject graphs = new JsonObject();
        graphs.putString("description", row[3]);
        graphs.entries.put("graphs", charts.toArray(new JsonObject[0]));
        JsonObject summary = new JsonObject();
        summary.entries.put("graphs", graphs);
        summary.entries.put("total.distance", Long.valueOf(drives.metres(0L)));
        summary.entries.put("total.time", Long.valueOf(drives.time()));
        List<JsonObject> levels = new ArrayList<>();
        for (String level : row[5].split(",")) {
            String[] parts = level.split(":", 3);
            JsonObject mapping = new JsonObject();
            mapping.entries.put("lower.bound", Float.valueOf(parts[0]));
            mapping.entries.put("color", Integer.valueOf((int) Long.parseLong(parts[1], 16)));
            mapping.putString("name", parts[2]);
            mapping.putString("long.description", parts[2] + " from " + Math.round(Float.parseFloat(parts[0]) * 100) + "%");
            levels.add(mapping);
        }
        Response131170 response = new Response131170();
        response.getData().entries.put("card.page", card);
        response.getData().entries.put("trips.page", trips);
        response.getData().entries.put("stats.page", summary);
        response.getData().entries.put("color.mappings", levels.toArray(new JsonObject[0]));
        return response;
    }

    /**
     * The usage-based insurance stats of the partner programme the request's variant names: the
     * user's trips, and the current period (from the start of this month) with the distance
     * driven in it and in all (Drives), and its score and the programme's charts, each with no
     * value; the goal distance is the rewards' hint.
     */
    public static Packet ubiStats(Accounts.Account account, JsonObject params) {
        if (account == null) {
            return RequestHandler.error(RequestHandler.ERRNO_ID, "Not signed in", false);
        }
        String[] row = programme(params);
        if (row == null) {
            return RequestHandler.error(RequestHandler.ERRNO_UNSERVED, "No partner programme for the variant " + params.entries.get("variant"), false);
        }
        Drives drives = new Drives(account);
        JsonObject trips = trips(drives, row);
        JsonObject graphs = new JsonObject();
        graphs.putString("description", row[3]);
        graphs.entries.put("graphs", noValues(row));
        JsonObject rewards = new JsonObject();
        rewards.entries.put("previous.periods", new JsonObject[0]);
        rewards.putString("hint", row[3]);
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH), 1, 0, 0, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        JsonObject period = new JsonObject();
        period.entries.put("date", Long.valueOf(start.getTimeInMillis()));
        period.entries.put("score", noValue("Score"));
        period.entries.put("graphs", graphs);
        period.entries.put("current.distance", Long.valueOf(drives.metres(Drives.monthStart())));
        period.entries.put("total.distance", Long.valueOf(drives.metres(0L)));
        period.entries.put("rewards", rewards);
        game.response.messages.Response131169 response = new game.response.messages.Response131169();
        response.getData().entries.put("trips.page", trips);
        response.getData().entries.put("current.period.page", period);
        return response;
    }

    /**
     * The user's trips (Drives), newest first, each with its start, its length and the
     * programme's charts, which have no value: how the programme scores a drive is the partner's
     * own rule, which nothing the app holds states; the hint that no drive is recorded only where
     * there is none.
     */
    static JsonObject trips(Drives drives, String[] programme) {
        List<JsonObject> list = new ArrayList<>();
        for (Drives.Trip trip : drives.trips) {
            JsonObject summary = new JsonObject();
            summary.putString("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(trip.start)));
            summary.entries.put("graphs", noValues(programme));
            summary.entries.put("total.distance", Long.valueOf(Math.round(trip.metres)));
            list.add(0, summary);
        }
        JsonObject trips = new JsonObject();
        trips.entries.put("trips", list.toArray(new JsonObject[0]));
        if (list.isEmpty()) {
            trips.putString("no.data.hint", "No drives recorded yet");
        }
        return trips;
    }

    /** The programme's charts ([partner.programmes]' fifth column), each with no value. */
    private static JsonObject[] noValues(String[] programme) {
        List<JsonObject> charts = new ArrayList<>();
        for (String name : programme[4].split(",")) {
            charts.add(noValue(name.trim()));
        }
        return charts.toArray(new JsonObject[0]);
    }

    private static JsonObject noValue(String name) {
        JsonObject chart = new JsonObject();
        chart.putString("name", name);
        chart.putString("description", name + " over your recorded drives");
        chart.entries.put("normalized.value", Float.valueOf(0));
        chart.putString("no.value.message", "No drives recorded yet");
        return chart;
    }

    /**
     * A PNG barcode: for each digit a black bar of (digit + 1) units and a white gap of one,
     * stretched over the width (at least one pixel a unit).
     */
    static JsonObject barcode(String number, int width) throws IOException {
        int units = 0;
        for (char c : number.toCharArray()) {
            units += Character.isDigit(c) ? Character.digit(c, 10) + 2 : 2;
        }
        int unit = Math.max(1, width / Math.max(1, units));
        BufferedImage image = new BufferedImage(Math.max(width, units * unit), BARCODE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < BARCODE_HEIGHT; y++) {
            for (int i = 0; i < image.getWidth(); i++) {
                image.setRGB(i, y, 0xFFFFFF);
            }
        }
        int x = 0;
        for (char c : number.toCharArray()) {
            int bar = (Character.isDigit(c) ? Character.digit(c, 10) + 1 : 1) * unit;
            for (int y = 0; y < BARCODE_HEIGHT; y++) {
                for (int i = x; i < x + bar; i++) {
                    image.setRGB(i, y, 0x000000);
                }
            }
            x += bar + unit;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        JsonObject raw = new JsonObject();
        raw.entries.put("raw.data", png.toByteArray());
        raw.entries.put("width", Integer.valueOf(image.getWidth()));
        raw.entries.put("height", Integer.valueOf(BARCODE_HEIGHT));
        return raw;
    }
}

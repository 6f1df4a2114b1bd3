package server;

import app.json.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the navigation server's account store: accounts it created on registration, each
 * with its ten-digit id, eight-digit password and the certificate a device logs in with.
 */
public class Accounts {

    public static final class Account {
        public final String id;
        public String pass;
        public String cert;
        public String email;
        /**
         * The synced sections (favourites, route history, stored routes, settings) by name, each
         * as its checksum and its data.
         */
        public final Map<String, JsonObject[]> synced = new HashMap<>();
        /** The consents the user gave or refused, by identifier, in the order first given. */
        public final Map<String, JsonObject> consents = new LinkedHashMap<>();
        /** The profile the user filled in (no passwords); null until first saved. */
        public JsonObject profile;
        /** The status reports of the push notifications the user got, by notification id. */
        public final Map<Long, JsonObject> notificationReports = new LinkedHashMap<>();
        /** The hazard reports the user sent, and the answers about others' reports, in order. */
        public final java.util.List<JsonObject> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The points of interest the user added or corrected (their descriptors), in order. */
        public final java.util.List<JsonObject> places = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Whether the user accepted the operator's agreement; null until asked. */
        public Boolean operatorAgreement;
        /** The live-location shares the user opened: each private token and the last position sent for it (null before the first). */
        public final Map<String, Long> sharedLocations = new LinkedHashMap<>();
        /**
         * The packages the user's service codes granted, by code (upper case), each as its
         * provider (under "name") and the package.
         */
        public final Map<String, JsonObject[]> granted = new LinkedHashMap<>();
        /** The favourite locations the user added one by one (their changes on pausing a screen), in order. */
        public final java.util.List<JsonObject> favoriteLocations = new java.util.ArrayList<>();
        /** The user's answers to the server's messages by message id: the answer's id, or null for a message only read. */
        public final Map<Long, Long> messageAnswers = new LinkedHashMap<>();
        /** Whether the user agreed to marketing e-mail; null until asked. */
        public Boolean marketingConsent;
        /** The device's push token the app registered; null until registered. */
        public String pushToken;
        /** When the user last confirmed accepting the regulations (epoch ms); null until then. */
        public Long regulationsAccepted;
        /** The service packages whose SMS purchase the user confirmed giving up the right to withdraw from, by identifier. */
        public final java.util.Set<String> withdrawalWaivers = new java.util.LinkedHashSet<>();

        Account(String id, String pass, String cert) {
            this.id = id;
            this.pass = pass;
            this.cert = cert;
        }
    }

    private final Map<String, Account> byId = new HashMap<>();
    /** The points users shared, by their share token: the shared favourite location's data. */
    public final Map<String, JsonObject> sharedPoints = new java.util.concurrent.ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public synchronized Account create(String email) {
        String id;
        do {
            id = digits(10);
        } while (byId.containsKey(id));
        Account account = new Account(id, digits(8), token());
        account.email = email;
        byId.put(id, account);
        return account;
    }

    /**
     * Every account, in the order of their ids.
     */
    public synchronized List<Account> all() {
        return new ArrayList<>(new TreeMap<>(byId).values());
    }

    public synchronized Account find(String id) {
        return id == null ? null : byId.get(id);
    }

    public synchronized Account findByEmail(String email) {
        if (email != null) {
            for (Account account : byId.values()) {
                if (email.equalsIgnoreCase(account.email)) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * An account's nickname is its email's part before the '@'; without an email it has none.
     */
    public static String nicknameOf(String email) {
        if (email == null || email.trim().isEmpty()) {
            return null;
        }
        int at = email.indexOf('@');
        return (at < 0 ? email : email.substring(0, at)).trim();
    }

    public synchronized boolean isNicknameTaken(String nickname) {
        for (Account account : byId.values()) {
            if (nickname.equalsIgnoreCase(nicknameOf(account.email))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The base itself when it is free, else the base with the lowest free number after it.
     */
    public synchronized String freeNickname(String base) {
        if (base == null || base.isEmpty() || !isNicknameTaken(base)) {
            return base == null || base.isEmpty() ? null : base;
        }
        return proposeNicknames(base, 1)[0];
    }

    public synchronized String[] proposeNicknames(String base, int count) {
        String[] proposals = new String[count];
        int number = 1;
        for (int i = 0; i < count; i++) {
            while (isNicknameTaken(base + number)) {
                number++;
            }
            proposals[i] = base + number++;
        }
        return proposals;
    }

    /**
     * A login with the password hands the device a new certificate; the old one stops working.
     */
    public synchronized String renewCertificate(Account account) {
        account.cert = token();
        return account.cert;
    }

    private String digits(int count) {
        StringBuilder builder = new StringBuilder();
        // No leading zero, so the id keeps its length as a number too.
        builder.append((char) ('1' + random.nextInt(9)));
        while (builder.length() < count) {
            builder.append((char) ('0' + random.nextInt(10)));
        }
        return builder.toString();
    }

    public synchronized String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }
}

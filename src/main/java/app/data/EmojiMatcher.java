/*
 * Loads a JSON dictionary of emoji entries, each with a base word and synonyms, and prefixes a
 * name with the emoji of a matching entry. loadFromAssets opens the bundled asset and hands the
 * stream to parseStream, which fills the shared entries map keyed by id. prefixEmoji then only
 * reads that map, so it finds nothing until a load has run. LocationStore uses the single INSTANCE
 * when renaming favorites.
 */
package app.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Matches location names against a dictionary of emojis/synonyms. On match, prefixes the name with
 * the corresponding emoji.
 */
public class EmojiMatcher {

    public static final Logger LOG = LoggerFactory.getLogger(EmojiMatcher.class);
    public static final EmojiMatcher INSTANCE = new EmojiMatcher();

    /**
     * Keyed by each entry's id, so a later entry with a duplicate id replaces the earlier one.
     * HashMap iteration order is unspecified, so when several entries match a name, which emoji
     * wins is not fixed.
     */
    public Map<String, EmojiEntry> entries = new HashMap<>();

    public void loadFromAssets(Context context) {
        // Errors opening or reading the asset are logged, not thrown, and entries stays as it was.
        try (InputStream file = context.getAssets().open("name_to_emoji.json")) {
            parseStream(file);
        } catch (IOException e) {
            LOG.error("", e);
        }
    }

    public final void parseStream(InputStream inputStream) {
        // Reads the whole stream into one string first, because JSONObject parses from complete
        // text. This InputStreamReader decodes with the platform default charset.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }

            JSONObject emojiRoot = new JSONObject(content.toString());
            // Expects a root object with an "emojis" array. Each element needs word_base,
            // synonyms, tokenize, emoji and id, and a missing key throws JSONException.
            JSONArray emojiArray = emojiRoot.getJSONArray("emojis");

            for (int i = 0; i < emojiArray.length(); i++) {
                JSONObject emojiItem = emojiArray.getJSONObject(i);
                String wordBase = emojiItem.getString("word_base");
                List<String> synonyms = new ArrayList<>();
                JSONArray synonymsArray = emojiItem.getJSONArray("synonyms");
                for (int j = 0; j < synonymsArray.length(); j++) {
                    synonyms.add(synonymsArray.getString(j));
                }
                boolean tokenize = emojiItem.getBoolean("tokenize");
                String emoji = emojiItem.getString("emoji");
                String id = emojiItem.getString("id");
                // Entries put before a later element fails to parse stay in the map, because the
                // exception is only caught outside the loop.
                entries.put(id, new EmojiEntry(wordBase, synonyms, emoji, tokenize));
            }
        } catch (IOException | JSONException e) {
            LOG.error("", e);
        }
    }

    /**
     * Attempts to prefix a location name with a matching emoji. If the name is already prefixed,
     * returns the name unchanged.
     *
     * @param name a location name
     * @return emojified name or the name unchanged
     */
    public String prefixEmoji(String name) {
        // An empty map only logs a warning; both loops then find nothing and the name comes back
        // unchanged.
        if (entries.isEmpty()) {
            LOG.warn("Matcher may not be initialized!");
        }

        // First pass: a name that already starts with any known emoji is returned as is, so
        // calling this twice does not add a second prefix.
        for (EmojiEntry entry : entries.values()) {
            if (name.startsWith(entry.emoji)) {
                return name;
            }
        }

        for (EmojiEntry entry : entries.values()) {
            if (entry.matches(name)) {
                // Example: an entry with emoji E, word_base "park" and tokenize false turns
                // "Central Park" into "E Central Park".
                return String.format("%s %s", entry.emoji, name);
            }
        }

        return name;
    }

    /**
     * One dictionary entry: a base word, its synonyms, the emoji to prefix, and whether only
     * single-token names may match.
     */
    public static class EmojiEntry {
        public final String wordBase;
        public final List<String> synonyms;
        public final String emoji;
        public final boolean tokenize;

        public EmojiEntry(String wordBase, List<String> synonyms, String emoji, boolean tokenize) {
            this.wordBase = wordBase;
            // Wraps the list built by parseStream in a read-only view.
            this.synonyms = Collections.unmodifiableList(synonyms);
            this.emoji = emoji;
            this.tokenize = tokenize;
        }

        public boolean matches(String name) {
            // With tokenize set, only a name that splits into a single whitespace-separated token
            // can match, so "Park" can and "Central Park" cannot.
            if (name == null || tokenize && name.split("\\s+").length > 1) {
                return false;
            }

            // Each token is compared, ignoring case, to the base word and to every synonym. Only
            // whole-token equality counts, so "Parks" does not match "park".
            String[] split = name.split("\\s+");
            for (String token : split) {
                if (token.equalsIgnoreCase(wordBase)) {
                    return true;
                }
                for (String synonym : synonyms) {
                    if (token.equalsIgnoreCase(synonym)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}

/*
 * Chooses the UI locale and a voice from the device default locale. getLocale keeps the default
 * when its language is a prefix of any entry in the comma-separated supported-locales resource,
 * and falls back to English otherwise. findBestMatch tries looser and looser matches against voice
 * locale strings. A map of hint splitters keyed by language holds a single entry for "pl".
 */
package app.core.service;

import app.util.FormatUtils;
import android.content.res.Resources;

import app.model2.Voice;
import app.resources.StringResources;
import app.hints.search.index.lang.HintSplitter;
import app.hints.search.index.lang.PolishHintSplitter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocaleResolver {

  /**
   * These characters end the language part of strings such as "pl_PL", "en.UTF-8" or "sr@latin".
   */
  public static final char[] LOCALE_SEPARATORS = { '_', '.', '@' };

  public final String[] supportedLocales;
  public final Map<String, HintSplitter> localeParsers;

  public LocaleResolver(final Resources resources) {
    // Entries are trimmed after splitting, so a resource "en, pl" yields "en" and "pl".
    this.supportedLocales = FormatUtils.split(resources.getString(StringResources.supported_locales), ',');

    for (int lx = 0; lx < this.supportedLocales.length; ++lx) {
      this.supportedLocales[lx] = this.supportedLocales[lx].trim();
    }

    HashMap<String, HintSplitter> parsers = new HashMap<String, HintSplitter>();
    parsers.put("pl", new PolishHintSplitter());
    this.localeParsers = parsers;
  }

  public Locale getLocale() {
    final Locale locale = Locale.getDefault();
    final String currentLanguage = locale.getLanguage();

    for (final String candidate : this.supportedLocales) {
      // This is a prefix test on the entry. The language "pl" matches the entries "pl" and
      // "pl_PL", and the whole default locale is then returned unchanged.
      if (candidate.startsWith(currentLanguage)) {
        return locale;
      }
    }

    return Locale.ENGLISH;
  }

  /**
   * Separators are tried in array order, not by position in the string. For "a.b_c" the '_' is
   * found first, giving "a.b".
   */
  public static String stripRegionSuffix(final String language) {
    for (final char separator : LOCALE_SEPARATORS) {
      int index = language.indexOf(separator);

      if (index != -1) {
        return language.substring(0, index);
      }
    }

    return language;
  }

  /**
   * Four passes run in order: the exact locale string; the default starting with the voice locale
   * (default "pl_PL" matches voice "pl"); an equal language after stripping separators; then any
   * English voice. After that the first voice is returned, or null for an empty list.
   */
  public static Voice findBestMatch(final List<Voice> voices) {
    final Locale mostPreferredLocale = Locale.getDefault();
    final String mostPreferredLocaleName = mostPreferredLocale.toString();
    Iterator<Voice> vox;

    for (vox = voices.iterator(); vox.hasNext(); ) {
      final Voice voice = vox.next();
      if (mostPreferredLocaleName.equals(voice.locale)) {
        return voice;
      }
    }

    for (vox = voices.iterator(); vox.hasNext(); ) {
      final Voice voice = vox.next();
      if (mostPreferredLocaleName.startsWith(voice.locale)) {
        return voice;
      }
    }

    final String mostPreferredLanguage = mostPreferredLocale.getLanguage();
    for (vox = voices.iterator(); vox.hasNext(); ) {
      final Voice voice = vox.next();
      String stripped = stripRegionSuffix(voice.locale);
      if (mostPreferredLanguage.equals(stripped)) {
        return voice;
      }
    }

    for (vox = voices.iterator(); vox.hasNext(); ) {
      final Voice voice = vox.next();
      String stripped = stripRegionSuffix(voice.locale);
      if ("en".equals(stripped)) {
        return voice;
      }
    }

    return voices.isEmpty() ? null : voices.get(0);
  }
}

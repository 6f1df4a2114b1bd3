/*
 * Czech sentence builder: passes Language.CZECH to BasePhraser and exposes a shared INSTANCE.
 */
package app.navigation.voice.language;

/**
 * Implementation with Czech language rules.
 */
public final class CzechPhraser extends BasePhraser {

    public static final CzechPhraser INSTANCE = new CzechPhraser();

    public CzechPhraser() {
        super(Language.CZECH);
    }

}

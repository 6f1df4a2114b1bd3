/*
 * Russian sentence builder: passes Language.RUSSIAN to BasePhraser and exposes a shared INSTANCE.
 */
package app.navigation.voice.language;

/**
 * Implementation with Russian language rules.
 */
public final class RussianPhraser extends BasePhraser {

    public static final RussianPhraser INSTANCE = new RussianPhraser();

    public RussianPhraser() {
        super(Language.RUSSIAN);
    }

}

/*
 * Slovak sentence builder: passes Language.SLOVAK to BasePhraser and exposes a shared INSTANCE.
 */
package app.navigation.voice.language;

/**
 * Implementation with Slovak language rules.
 */
public final class SlovakPhraser extends BasePhraser {

    public static final SlovakPhraser INSTANCE = new SlovakPhraser();

    public SlovakPhraser() {
        super(Language.SLOVAK);
    }

}

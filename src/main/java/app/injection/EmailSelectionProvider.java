package app.injection;

import app.registration.wizard.EmailSelectionActivity;

/**
 * The nested slot interface must name the same activity type as this one.
 */
public interface EmailSelectionProvider extends p.b.a<EmailSelectionActivity> {
    interface EmailSelectionProviderSlot extends p.b.a.a_2<EmailSelectionActivity> {}
}

/*
 * Lookup table that turns a RegistrationScreen into a small integer for switch statements. The
 * array has one slot per enum constant, indexed by ordinal, and the static block assigns 1 to 11
 * to the eleven listed screens.
 */
package app.registration;

import app.registration2.RegistrationScreen;

public final class StepSwitchMap {
    // Maps each RegistrationScreen ordinal to its switch case index.
    public static final int[] $SwitchMap$app$registration2$RegistrationScreen = new int[RegistrationScreen.values().length];

    static {
        // Any screen not listed keeps Java's default value 0, which matches no numbered case.
        // PASSWORD_REMINDER maps to 1 whatever its ordinal is, so the case numbers stay the same
        // if the enum is reordered.
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.PASSWORD_REMINDER.ordinal()] = 1;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.REGISTER_OR_LOG_IN.ordinal()] = 2;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.REGISTRATION_OR_LOGIN_TYPE_SELECTION.ordinal()] = 3;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.SUBMIT_CREDENTIALS.ordinal()] = 4;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.PLEASE_WAIT.ordinal()] = 5;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.CHOOSE_EMAIL.ordinal()] = 6;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.WELCOME.ordinal()] = 7;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.CONTACT_PERMISSION_EXPLANATION.ordinal()] = 8;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.PRIVACY_POLICY.ordinal()] = 9;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.TERMS_OF_USE.ordinal()] = 10;
        $SwitchMap$app$registration2$RegistrationScreen[RegistrationScreen.UNDEFINED.ordinal()] = 11;
    }
}

package com.welrira.registration.data;

import android.content.Intent;

import app.model2.Greeting;
import app.model2.TitledProviders;

/**
 * What a successful account creation or login hands to the registration callbacks: the account's
 * id and password, the server's message, the packages offered, the token set that was dropped,
 * the activity result and the greeting to show.
 */
public final class RegistrationSucceedData {
    public final String userId;
    public final String password;
    public final String message;
    public final TitledProviders accountInfo;
    public final String firstServicePassword;
    public final Intent resultIntent;
    public final Greeting greetingData;

    public RegistrationSucceedData(String userId, String password, String message, TitledProviders accountInfo,
                                   String firstServicePassword, Intent resultIntent, Greeting greetingData) {
        this.userId = userId;
        this.password = password;
        this.message = message;
        this.accountInfo = accountInfo;
        this.firstServicePassword = firstServicePassword;
        this.resultIntent = resultIntent;
        this.greetingData = greetingData;
    }
}

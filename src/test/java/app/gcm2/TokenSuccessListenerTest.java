package app.gcm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.firebase.iid.InstanceIdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;

@RunWith(RobolectricTestRunner.class)
public class TokenSuccessListenerTest {

    @Test
    public void fetchedTokenIsStoredForTheNextRegistration() {
        Context context = RuntimeEnvironment.getApplication();
        new DefaultPreferences(context).putBoolean(PrefKey.FIREBASE_TOKEN_REGISTERED, true);

        new TokenSuccessListener(context).onSuccess(new InstanceIdResult() {
            @Override
            public String getToken() {
                return "fcm-token-2";
            }
        });

        assertEquals("fcm-token-2", new PersistentPreferences(context).getStringOrDefault(AppPreference.FIREBASE_TOKEN));
        assertFalse(new DefaultPreferences(context).getBoolean(PrefKey.FIREBASE_TOKEN_REGISTERED));
    }
}

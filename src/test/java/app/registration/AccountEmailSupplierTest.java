package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountEmailSupplierTest {

    /**
     * The registration form offers the device's Google account addresses, and none at all until
     * the user grants GET_ACCOUNTS.
     */
    @Test
    public void offersGoogleAccountAddressesOnlyWithTheAccountsPermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAccount(new Account("jan@example.com", "com.google"));
        shadowOf(AccountManager.get(app)).addAccount(new Account("jan.work", "com.example.other"));
        AccountEmailSupplier supplier = new AccountEmailSupplier(app);

        shadowOf(app).denyPermissions(Manifest.permission.GET_ACCOUNTS);
        assertTrue(supplier.getAccountEmails().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        assertEquals(Arrays.asList("jan@example.com"), supplier.getAccountEmails());
    }
}

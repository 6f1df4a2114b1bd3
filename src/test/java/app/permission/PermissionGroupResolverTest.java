package app.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PermissionGroupResolverTest {

    private final PermissionGroupResolver resolver = new PermissionGroupResolver();

    @Test
    public void sortsPermissionsIntoTheirGroups() {
        assertTrue(resolver.isInContactsGroup("android.permission.GET_ACCOUNTS"));
        assertTrue(resolver.isInGpsGroup("android.permission.ACCESS_COARSE_LOCATION"));
        assertTrue(resolver.isInRecordAudioGroup("android.permission.RECORD_AUDIO"));
        assertTrue(resolver.isInSmsGroup("android.permission.RECEIVE_SMS"));
        assertTrue(resolver.isInStorageGroup("android.permission.WRITE_EXTERNAL_STORAGE"));

        assertFalse(resolver.isInContactsGroup("android.permission.SEND_SMS"));
        assertFalse(resolver.isInGpsGroup("android.permission.CAMERA"));
    }
}

package app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrira.bluetooth.BluetoothAutostartDeviceWithName;

import org.junit.Test;

import java.util.List;

public class BluetoothDeviceResolverTest {

    @Test
    public void syncedDevicesAreMergedByAddress() {
        BluetoothDeviceResolver resolver = new BluetoothDeviceResolver();
        String current = "[{\"a\":\"Car\",\"b\":\"A1\",\"c\":true},{\"a\":\"Phone\",\"b\":\"B2\",\"c\":true}]";
        String synced = "[{\"b\":\"A1\",\"c\":false},{\"a\":\"Van\",\"b\":\"C3\",\"c\":true}]";

        List<BluetoothAutostartDeviceWithName> merged = resolver.parse(resolver.mergeFromSync(synced, current));

        assertEquals(3, merged.size());
        assertEquals("A1", merged.get(0).id);
        assertEquals("Car", merged.get(0).deviceName);
        assertFalse(merged.get(0).enabled);
        assertTrue(merged.get(1).enabled);
        assertEquals("Van", merged.get(2).deviceName);
        assertEquals("[]", resolver.toSyncFormat(""));
    }
}

/*
 * Push registry that only reports the connection URLs given at construction. Registering an alarm
 * throws ConnectionNotFoundException, filter and MIDlet lookups return null, and registering or
 * removing a connection has no effect.
 */
package org.pelbelix.android;

import java.io.IOException;
import java.util.List;

import javax.microedition.io.ConnectionNotFoundException;

import org.microemu.microedition.Implementation;
import org.microemu.microedition.io.PushRegistryDelegate;

public class PushRegistryImpl implements PushRegistryDelegate, Implementation {

	private final List<String> urls;

	public PushRegistryImpl(List<String> urls)
	{
		this.urls = urls;
	}

    public long registerAlarm(String arg0, long arg1)
            throws ClassNotFoundException, ConnectionNotFoundException
    {
        throw new ConnectionNotFoundException();
    }

    public String getFilter(String arg0)
    {
        return null;
    }

    public String getMIDlet(String arg0)
    {
        // not implemented
        return null;
    }

    public String[] listConnections(boolean arg0)
    {
        // The flag is ignored, so the full URL list comes back whatever value is passed.
        return urls.toArray(new String[urls.size()]);
    }

	public void registerConnection(String arg0, String arg1, String arg2)
			throws ClassNotFoundException, IOException {
		// not implemented
	}

	public boolean unregisterConnection(String arg0) {
		return false;
	}

}

/*
 * Plugs the sms connector into the emulator's connection factory. registerImplementation fetches
 * the shared ConnectorImpl and registers it under the sms scheme, and MIDlet teardown is forwarded
 * to that connector, so registerImplementation must run before notifyMIDletDestroyed.
 */
package com.pelbelix.android.messaging;

import java.util.Map;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;

public class Impl implements ImplementationInitialization {

    private ConnectorImpl connector;

    protected static void unregisterImplementation(ConnectorImpl connector) {
        ImplFactory.unregistedGCF("sms" , connector);
    }

    public Impl() {
    }

    public void notifyMIDletDestroyed() {
        connector.notifyMIDletDestroyed();
    }

    public void notifyMIDletStart() {
    }

    public void registerImplementation(Map properties) {
        connector = ConnectorImpl.getInstance();
        ImplFactory.registerGCF("sms", connector);
    }

}

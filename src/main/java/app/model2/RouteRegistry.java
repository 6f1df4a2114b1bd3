/*
 * Keeps wrappers keyed by route id in insertion order. Every method synchronizes on the registry.
 * put only ever adds or replaces. Removal happens only through setEntry with a null wrapper and
 * mustExist set.
 */
package app.model2;

import net.obderia.icons.IconNames;
import java.util.LinkedHashMap;
import java.util.Map;

public class RouteRegistry implements IconNames {

    public final Map<String, HashedDeviceWrapper> entries;

    public RouteRegistry() {
        this.entries = new LinkedHashMap<String, HashedDeviceWrapper>();
    }
    
    public synchronized HashedDeviceWrapper get( String name ) {
        return entries.get( name );
    }

    public synchronized void put( String routeId, HashedDeviceWrapper warning ) {
        setEntry( routeId, warning, false );
    }

    /**
     * With mustExist false, a null wrapper leaves any existing entry untouched. For example,
     * setEntry("r1", null, true) removes r1, while put("r1", null) keeps it.
     */
    public synchronized void setEntry( String routeId, HashedDeviceWrapper warning, boolean mustExist ) {
        if( warning != null ) {
            entries.put( routeId, warning );
        } else {
            if( mustExist ) {
                entries.remove( routeId );
            }
        }
    }

    /**
     * The visitor runs while the lock is held. Adding a new key through this registry from inside
     * the visitor changes the map during iteration.
     */
    public synchronized void forEachEntry( EntryVisitor entryVisitor ) {
        for( Map.Entry<String, HashedDeviceWrapper> entry : entries.entrySet() ) {
            entryVisitor.visit( entry.getKey(), entry.getValue() );
        }
    }

    public interface EntryVisitor {
        void visit( String srid, HashedDeviceWrapper warning );
    }
    
}

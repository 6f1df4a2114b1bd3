/*
 * Holds an online user count, an array of warning counts and a system condition code. It reads and
 * writes them as JSON, with value equality and hashing over all three.
 */
package app.model2;

import app.json.JsonObject;
import java.util.Arrays;

public class SystemStatus implements JsonObject.Convertible {
    
    public int onlineUsers;
    public int[] warningCounts;
    public int systemCondition;
    
    public SystemStatus( JsonObject json ) {
        // online.users# is optional: without it onlineUsers keeps the int default of zero.
        // system.condition has no such check and is unboxed, so it must be present.
        if( json.values.containsKey( "online.users#" ) ) {
            this.onlineUsers = ( ( Integer )json.values.get( "online.users#" ) ).intValue();
        }
        this.warningCounts = ( int[] )json.values.get( "warning.counts" );
        this.systemCondition = ( ( Integer )json.values.get( "system.condition" ) ).intValue(); 
    }
    
    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.values.put( "online.users#", onlineUsers );
        json.put( "warning.counts", warningCounts );
        json.values.put( "system.condition", systemCondition );
        return json;
    }

    @Override
    public boolean equals( Object obj ) {
        if( this == obj ) {
            return true;
        }
        if( obj == null ) {
            return false;
        }
        // The exact class check keeps a subclass instance from equaling a plain SystemStatus, so
        // equals stays symmetric.
        if( SystemStatus.class != obj.getClass() ) {
            return false;
        }
        SystemStatus other = ( SystemStatus )obj;
        if( onlineUsers != other.onlineUsers ) {
            return false;
        }
        if( systemCondition != other.systemCondition ) {
            return false;
        }
        // Arrays.equals compares the arrays element by element and treats two nulls as equal,
        // matching Arrays.hashCode, which gives 0 for null.
        if( !Arrays.equals( warningCounts, other.warningCounts ) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + onlineUsers;
        result = prime * result + systemCondition;
        // Hashes the same three values equals compares, so equal statuses hash alike.
        result = prime * result + Arrays.hashCode( warningCounts );
        return result;
    }

}

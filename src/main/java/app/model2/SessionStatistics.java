/*
 * Counts traffic for the current session and in total. startSession bumps the session count and
 * zeroes the session counters. addInput and addOutput add to both the session and total figures.
 * The averages divide the totals by the session count. Every accessor and mutator is synchronized
 * on the instance, so concurrent updates don't interleave. It round-trips through JSON, where
 * absent keys read as zero.
 */
package app.model2;

import app.json.JsonObject;

public class SessionStatistics implements JsonObject.Convertible {
    
    public int sessionCount;
    public int sessionInput;
    public int sessionOutput;    
    public long totalInput;
    public long totalOutput;
    
    /**
     * The session counters start at zero here, since only the count and totals come from the
     * caller.
     */
    public SessionStatistics( int sessionCount,
                              long totalInput,
                              long totalOutput ) {
        this.sessionCount = sessionCount;
        this.totalInput = totalInput;
        this.totalOutput = totalOutput;
    }
    
    public SessionStatistics( JsonObject json ) {
        // Absent keys read as zero through toIntOrZero, and the long totals get the same null
        // check inline.
        sessionCount = toIntOrZero( ( Integer )json.values.get( "session.count" ) );
        sessionInput = toIntOrZero( ( Integer )json.values.get( "session.input" ) );
        sessionOutput = toIntOrZero( ( Integer )json.values.get( "session.output" ) );
        Long input = ( Long )json.values.get( "total.input" );
        totalInput = input != null ? input.longValue() : 0;
        Long output = ( Long )json.values.get( "total.output" );
        totalOutput = output != null ? output.longValue() : 0;
    }
    
    public static int toIntOrZero( Integer number ) {
        return number != null ? number.intValue() : 0;
    }

    public synchronized Long getAverageInput() {
        // Returns null until a session has started. Otherwise it uses integer division, so 1000
        // total bytes over 3 sessions gives 333.
        return sessionCount < 1 ? null : Long.valueOf( totalInput / sessionCount );
    }

    public synchronized Long getAverageOutput() {
        return sessionCount < 1 ? null : Long.valueOf( totalOutput / sessionCount );
    }

    public synchronized int getSessionInput() {
        return sessionInput;
    }

    public synchronized int getSessionOutput() {
        return sessionOutput;
    }

    public synchronized long getTotalInput() {
        return totalInput;
    }

    public synchronized long getTotalOutput() {
        return totalOutput;
    }
    
    public synchronized void startSession() {
        sessionCount++;
        sessionInput = 0;
        sessionOutput = 0;
    }

    public synchronized void addInput( long byteCount ) {
        // sessionInput is an int, so the compound assignment narrows the long sum. One session
        // past Integer.MAX_VALUE bytes wraps around, while the long total keeps counting.
        sessionInput += byteCount;
        totalInput += byteCount;
    }

    public synchronized void addOutput( long byteCount ) {
        sessionOutput += byteCount;
        totalOutput += byteCount;
    }
    
    public synchronized void reset() {
        sessionCount = 0;
        sessionInput = 0;
        sessionOutput = 0;
        totalInput = 0;
        totalOutput = 0;
    }

    /**
     * Holds only this instance's lock while it reads the source's fields directly.
     */
    public synchronized void copyFrom( SessionStatistics statistics ) {
        sessionCount = statistics.sessionCount;
        sessionInput = statistics.sessionInput;
        sessionOutput = statistics.sessionOutput;
        totalInput = statistics.totalInput;
        totalOutput = statistics.totalOutput;
    }

    @Override
    public synchronized JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        // Session counters go in as Integers and totals as Longs, matching the casts the JSON
        // constructor performs.
        json.values.put( "session.count", sessionCount );
        json.values.put( "session.input", sessionInput );
        json.values.put( "session.output", sessionOutput );
        json.values.put( "total.input", totalInput );
        json.values.put( "total.output", totalOutput );
        return json;
    }
    
}

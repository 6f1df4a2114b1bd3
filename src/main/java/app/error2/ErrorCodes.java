/*
 * Translates numeric server error codes into symbolic names. Each row of errorTable is copied
 * once, at class load, into the names Hashtable, and getErrorName looks codes up there. Codes
 * missing from the table still get a readable text, so callers always receive a String.
 * requiresRegistration tests a raw Integer code against two fixed values.
 */
package app.error2;

import app.util.BundleFactory;
import java.util.Hashtable;

public final class ErrorCodes
{

    /**
     * Each row holds a Short code in column 0 and its name in column 1. The rows are not in
     * numeric order (21 follows 43). Lookups go through names, so row order does not matter, but a
     * repeated code would leave only its later row's name in force.
     */
    public static final Object errorTable[][] = {
        {
            new Short((short)-1), "E_INTERNAL_SERVER_ERROR"
        }, {
            new Short((short)5), "E_ACCESS_DENIED"
        }, {
            new Short((short)6), "E_SERVICE_NOT_FOUND"
        }, {
            new Short((short)8), "E_SERVICEPACKAGE_NOT_FOUND"
        }, {
            new Short((short)10), "E_USER_NOT_FOUND"
        }, {
            new Short((short)12), "E_WRONG_PASSWORD"
        }, {
            new Short((short)14), "E_UNAUTHORIZED"
        }, {
            new Short((short)19), "E_SERVICECODE_NOT_FOUND"
        }, {
            new Short((short)41), "E_SERVICECODE_EXPIRED"
        }, {
            new Short((short)42), "E_SERVICECODE_USED"
        }, {
            new Short((short)43), "E_SERVICECODE_MAX_CODE_FOR_USER"
        }, {
            new Short((short)21), "E_MAP_NOT_FOUND"
        }, {
            new Short((short)23), "E_TRIP_NOT_FOUND"
        }, {
            new Short((short)24), "E_POINT_NOT_ON_MAP"
        }, {
            new Short((short)26), "E_OUT_OF_TRIP_AVOID_JAM_INACCESSIBLE"
        }, {
            new Short((short)27), "E_JAM_TOO_SMALL"
        }, {
            new Short((short)28), "E_NO_ROUTE_AVOIDING_JAM"
        }, {
            new Short((short)30), "E_TOO_FEW_POINTS_FOR_TRIP"
        }, {
            new Short((short)31), "E_TOO_MANY_POINTS_FOR_TRIP"
        }, {
            new Short((short)32), "E_MAP_IS_EMPTY"
        }, {
            new Short((short)33), "E_DEMO_TRIP_NOT_FOUND"
        }, {
            new Short((short)34), "E_DEMO_MAP_NOT_FOUND"
        }, {
            new Short((short)35), "E_BACKUP_MODE"
        }, {
            new Short((short)36), "E_CANNOT_REGISTER"
        }, {
            new Short((short)37), "E_UNSUPPORTED_USERPOINTS_VERSION"
        }, {
            new Short((short)38), "E_INVALID_REQUEST"
        }, {
            new Short((short)39), "E_VOICE_NOT_RECOGNIZED"
        }, {
            new Short((short)40), "E_LIMITATION_EXCEEDED"
        }, {
            new Short((short)44), "E_UNAUTHORIZED_FORCED_MIGRATION"
        }, {
            new Short((short)45), "E_NICKNAME_OCCUPIED"
        }, {
            new Short((short)46), "E_EMAIL_OCCUPIED"
        }, {
            new Short((short)47), "E_NICKNAME_PROFANITY"
        }, {
            new Short((short)49), "E_LOCATION_SIMULATED"
        }, {
            new Short((short)50), "E_RANK_UNAVAILABLE"
        }, {
            new Short((short)51), "E_REPAIR_REPORT_REJECTED"
        }, {
            new Short((short)52), "E_FACEBOOK_EMAIL_NOT_FOUND"
        }, {
            new Short((short)54), "E_SOLUTION_OUT_OF_BOUNDS"
        }, {
            new Short((short)55), "E_UNSUPPORTED_TRIP_KIND"
        }, {
            new Short((short)56), "E_MIGRATION_ERROR"
        }, {
            new Short((short)57), "E_MIGRATION_EMPTY"
        }, {
            new Short((short)58), "E_EULA_NOT_ACCEPTED"
        }, {
            new Short((short)60), "E_CANNOT_PURCHASE"
        }, {
            new Short((short)61), "E_SSO_FORCE"
        }, {
            new Short((short)62), "E_THROTTLING"
        }, {
            new Short((short)63), "E_REQUIRED_CONFIRMATION_EMAIL"
        }, {
            new Short((short)67), "E_SESSION_DESTROYED"
        }, {
            new Short((short)68), "E_NICKNAME_INVALID"
        }, {
            new Short((short)69), "E_SHARE_POINT_SESSION_EXPIRED"
        }, {
            new Short((short)70), "E_CONSENT_REQUIRED"
        }
    };
    /**
     * The keys are Short objects, so a lookup must use a Short: an Integer of equal value fails
     * Short.equals and finds nothing. Once the static block below has run, the table holds one
     * entry per distinct code in errorTable.
     */
    public static final Hashtable names = new Hashtable();

    /**
     * This block is declared after errorTable, so it runs after errorTable is built and the array
     * is already filled when copied.
     */
    static
    {
        for(int i = 0; i < errorTable.length; i++)
            names.put(errorTable[i][0], errorTable[i][1]);

    }

    public ErrorCodes()
    {
    }

    /**
     * The short is boxed into a Short so that its equals and hashCode agree with the table keys.
     * For example, 12 yields "E_WRONG_PASSWORD", while an unlisted 99 yields the text
     * BundleFactory.concat builds from "errId: " and 99.
     */
    public static String getErrorName(short word0)
    {
        Short short1 = new Short(word0);
        if(names.containsKey(short1))
            return (String)names.get(short1);
        else
            return BundleFactory.concat("errId: ", word0);
    }

    /**
     * True for the codes the server answers when it does not know the user (E_USER_NOT_FOUND) or
     * does not accept them (E_UNAUTHORIZED): the user must register first.
     */
    public static boolean requiresRegistration(Integer code)
    {
        // A null code yields false rather than failing on unboxing. The literals 10 and 14 must
        // stay in step with the matching rows of errorTable.
        return code != null && (code.intValue() == 10 || code.intValue() == 14);
    }

}

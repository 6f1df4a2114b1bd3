package com.welrira.android;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/**
 * Reads GSM cell and operator codes. Every getter returns 0 when the value is unavailable.
 */
public class DeviceInfo
{
    private TelephonyManager tm;
    private static Context context;
    
    /**
     * Konstruktor domyślny.
     * Pobiera z kontekstu obiekt dostępu do informacji telefonii.
     */
    public DeviceInfo()
    {
        // setContext must have been called before construction, because the context is read here.
        tm = (TelephonyManager) context.
            getSystemService(Context.TELEPHONY_SERVICE);
    }
    
    /**
     * Metoda do ustawiania kontekstu działania rozszerzenia.
     * @param context
     */
    public static void setContext(Context context)
    {
        DeviceInfo.context = context;
    }
    
    /**
     * Metoda pobierająca id sektora komórki, z którą
     * urządzenie jest skojarzone.
     * @return identyfikator sektora komórki
     */
    public int getCid()
    {
        if (tm == null)
        {
            return 0;
        }
        
        CellLocation cl = tm.getCellLocation();
        
        // Non-GSM or null locations fall through to 0. The value -1, which means unknown, is also
        // mapped to 0.
        if (cl instanceof GsmCellLocation)
        {
            GsmCellLocation gcl = (GsmCellLocation) cl;
            int cid = gcl.getCid();
            
            if (cid != -1)
            {
                return cid;
            }
        }
        
        return 0;
    }
    
    /**
     * Metoda zwracająca kod obszaru sygnału (Location Area Code)
     * komórki, z którą urządzenie jest skojarzone.
     * @return LAC komórki
     */
    public int getLac()
    {
        if (tm == null)
        {
            return 0;
        }
        
        // Same rules as getCid: a non-GSM or missing location, or -1, gives 0.
        CellLocation cl = tm.getCellLocation();
        
        if (cl instanceof GsmCellLocation)
        {
            GsmCellLocation gcl = (GsmCellLocation) cl;
            int lac = gcl.getLac();
            
            if (lac != -1)
            {
                return lac;
            }
        }
        
        return 0;
    }
    
    /**
     * Metoda zwracająca kod kraju sieci GSM, z którą urządzenie jest skojarzone.
     * @return MCC sieci GSM
     */
    public int getMcc()
    {
        if (tm == null)
        {
            return 0;
        }
        
        // Example: "12345" gives MCC 123. An empty or shorter operator string throws inside the
        // try and yields 0.
        String network = tm.getNetworkOperator();
        
        try
        {
            return Integer.parseInt(network.substring(0, 3));
        }
        catch (Exception e) {}
        
        return 0;
    }
    
    /**
     * Metoda zwracająca kod operatora sieci GSM, z którą urządzenie jest skojarzone.
     * @return MNC sieci GSM
     */
    public int getMnc()
    {
        if (tm == null)
        {
            return 0;
        }
        
        // Everything after the first three characters. "12305" gives 5, so a leading zero in the
        // MNC is lost.
        String network = tm.getNetworkOperator();
        
        try
        {
            // An operator string of exactly three characters leaves an empty remainder. That fails
            // to parse and gives 0.
            return Integer.parseInt(network.substring(3));
        }
        catch (Exception e) {}
        
        return 0;
    }
}

/*
 * Concrete transfer statistics receiver that holds the preference which the inherited onReceive
 * refreshes whenever a broadcast arrives.
 */
package ui.servicetime;

import android.content.Context;

import com.welrira.ui.components.NetworkTransferPreference;

public class NetworkTransferReceiver extends AbstractNetworkTransferReceiver {
		
	public final NetworkTransferPreference preference;
	
	public NetworkTransferReceiver(NetworkTransferPreference preference, Context context){
		super(context);
		this.preference = preference;
	}
}

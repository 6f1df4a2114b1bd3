/*
 * Receives local broadcasts carrying serialized session transfer statistics, stores the decoded
 * value and redraws the network transfer preference. Constructing an instance registers it with
 * the process-wide LocalBroadcastManager, and buildRefreshIntent creates intents that onReceive
 * can decode.
 */
package ui.servicetime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.welrira.ui.components.NetworkTransferPreference;
import com.welrira.utils.DataChunkParcelable;

import app.model2.SessionStatistics;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;

public abstract class AbstractNetworkTransferReceiver extends BroadcastReceiver {
	
	public SessionStatistics transferData;
	
	public final android.support.v4.content.LocalBroadcastManager broadcastManager;
	
	public AbstractNetworkTransferReceiver(Context context) {
		broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
		broadcastManager.registerReceiver(this, new IntentFilter("com.welrira.ui.components.REFRESH_TRANSFER_DATA"));
	}

	public static Intent buildRefreshIntent(SessionStatistics transferData) {
		Intent intent = new Intent("com.welrira.ui.components.REFRESH_TRANSFER_DATA");
		// This key must match the one onReceive reads.
		intent.putExtra("param.transfer_data", DataChunkParcelable.wrap(transferData));
		
		return intent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting",
				"TransferDataReceiver onReceive called %s", this);

		SessionStatistics transferData = null;
		DataChunkParcelable transferDataParcelable = DataChunkParcelable.fromIntent(intent, "param.transfer_data");
		if (transferDataParcelable != null) {
			transferData = new SessionStatistics(transferDataParcelable.getChunk());
		}
		// An intent without the extra sets transferData to null, and the preference refresh below
		// runs in every case.
		this.transferData = transferData;
		
		// The cast assumes the instance is a NetworkTransferReceiver, which supplies the
		// preference.
		NetworkTransferPreference.refresh(((NetworkTransferReceiver) this).preference);
		
	}

}

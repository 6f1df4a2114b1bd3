/*
 * RegistrationManager variant whose storage uses a fixed primary file name and a sibling file with
 * ".bak" added as its backup.
 */
package app.billing.market;

import android.content.Context;

import app.core.service.RegistrationManager;

public class RegInfoStore extends RegistrationManager {
	public RegInfoStore(final Context context) {
		super(context);
	}

	@Override
	public String getPrimaryFileName() {
		return "nx.reginfo.sso";
	}

	@Override
	public String getBackupFileName() {
		return "nx.reginfo.sso.bak";
	}
}

/*
 * Collects the non-blank names of accounts of type "com.google" registered on the device and
 * returns them as an array.
 */
package app.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoogleAccounts {
	
	public static final Logger LOG = LoggerFactory.getLogger(GoogleAccounts.class);

	public static String[] getGoogleAccountNames(Context context){
		List<String> accountNames = new ArrayList<String>();

		AccountManager manager = AccountManager.get(context); 
		// Null is returned only when no AccountManager is obtained.
		if (manager != null) {
		    Account[] accounts = manager.getAccountsByType("com.google"); 
		    for (Account account : accounts) { 
		        final String possibleEmail = account.name;

		        if(FormatUtils.isNotBlank(possibleEmail)){
		        	accountNames.add(possibleEmail);
		        }
		    }
		    // With no matching accounts, or only blank names, the result is an empty array rather
		    // than null.
		    return accountNames.toArray(new String[0]);
		}
		return null;
	}
}

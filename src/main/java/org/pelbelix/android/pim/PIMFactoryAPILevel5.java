/*
 * Factory that returns a contact list reading the ContactsContract provider instead of the legacy
 * one. PIMImpl names this class only in a string and loads it on SDK 5 or later, so it is linked
 * only on those runtimes. The list is built the same way as the base class's: one query for
 * contacts, then one phone query per contact.
 */
package org.pelbelix.android.pim;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.Vector;

import javax.microedition.pim.Contact;

public class PIMFactoryAPILevel5 implements ImplFactory {

	public PIMContactListImpl create(Activity parentContext) {
		return new PIMContactListImpl(parentContext) {
			protected Vector<Contact> getContacts() {
				Vector<Contact> ret = new Vector<Contact>();
				ContentResolver cr = activity.getContentResolver();
				Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
						null, null, null, null);

				if (cur.getCount() > 0) {
					while (cur.moveToNext()) {
						String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
						String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

						try {
							// HAS_PHONE_NUMBER is parsed as an integer. A null value makes
							// parseInt throw, which is caught below, and that contact is skipped.
							String hasPhones = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
							if (Integer.parseInt(hasPhones) > 0) {
								// Phone rows are matched by CONTACT_ID, so a contact with several
								// numbers gets all of them in its TEL array.
								Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);
								
								// Sized from the cursor count, so each phone row fills exactly one
								// slot.
								String[] numbers = new String[pCur.getCount()];
								int i = 0;
								while (pCur.moveToNext()) {
									String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));                    
									numbers[i++] = phoneNo;
								}
								pCur.close();
								
								Contact contact = new PIMContactImpl();
								contact.addStringArray(Contact.NAME, 0, new String[] { name });
								contact.addStringArray(Contact.TEL, 0, numbers);
								
								ret.add(contact);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				cur.close();
				
				return ret;
			}
		};
	}

}

/*
 * Read-only ContactList that reads the legacy Contacts provider. Each items() call queries again
 * and builds a PIMContactImpl, with NAME and TEL, for each person that has a primary phone. The
 * SDK 5 factory subclasses it and overrides only getContacts, so the rest of the list behaviour is
 * shared. Most other members return null, 0 or false, and removeContact throws.
 */
package org.pelbelix.android.pim;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.Contacts;
import android.provider.Contacts.People;
import android.provider.Contacts.Phones;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;

class PIMContactListImpl implements ContactList {
    /**
     * Protected so that the subclass's getContacts can reach the content resolver.
     */
    protected final Activity activity;
    
    PIMContactListImpl(Activity parentContext) {
        this.activity = parentContext;
    }

    public int maxCategories() { return 0; }

    public String[] getCategories() throws PIMException { return null; }

    public void addCategory(String category) throws PIMException {}

    public void deleteCategory(String category, boolean deletePIMItems) throws PIMException {}

    public boolean isCategory(String category) throws PIMException { return false; }

    /**
     * Queries the provider on every call; nothing is cached between enumerations.
     */
    public Enumeration items() throws PIMException {
        return getContacts().elements();
    }

    public Enumeration items(String matchValue) throws PIMException {
        return null;
    }

    public Enumeration items(PIMItem matchingItem) throws PIMException {
        return null;
    }

    public Enumeration itemsByCategory(String category) throws PIMException {
        return null;
    }

    /**
     * Uses one query for people and one more for each person's phone rows. A failure while
     * handling one person, such as a non-numeric id, is printed and only that person is skipped.
     */
    protected Vector<Contact> getContacts() {
        Vector<Contact> ret = new Vector<Contact>();
        ContentResolver cr = activity.getContentResolver();
        Cursor cur = cr.query(Contacts.People.CONTENT_URI, null, null, null, null);
        
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(BaseColumns._ID));
                String name = cur.getString(cur.getColumnIndex(People.DISPLAY_NAME));
                
                try {
                    // A null or zero primary phone id means the person has no primary phone, and
                    // that person is left out of the result.
                    String hasPhones = cur.getString(cur.getColumnIndex(Contacts.People.PRIMARY_PHONE_ID));
                    if (hasPhones != null && Integer.parseInt(hasPhones) > 0) {
                        Cursor pCur = cr.query(Contacts.Phones.CONTENT_URI, null, Contacts.Phones.PERSON_ID + " = ?", new String[] { id }, null);
                        // The array is sized from the phone cursor's count, so the loop below
                        // fills exactly that many slots.
                        String[] numbers = new String[pCur.getCount()];
                        int i = 0;
                        while (pCur.moveToNext()) {
                            String phoneNo = pCur.getString(pCur.getColumnIndex(Phones.NUMBER));                    
                            numbers[i++] = phoneNo;
                        }
                        pCur.close();
                        
                        Contact contact = new PIMContactImpl();
                        // The display name is stored as a single-element array, which matches
                        // countValues reporting 1 for NAME.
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
    
    public Contact createContact() { return null; }

    public void close() throws PIMException {}

    public int[] getSupportedFields() { return null; }

    /**
     * Only TEL and NAME are reported as supported, matching the two fields that getContacts fills.
     */
    public boolean isSupportedField(int field) { return field == Contact.TEL || field == Contact.NAME; }

    public String getFieldLabel(int field) { return null; }

    public int getFieldDataType(int field) { return 0; }

    public int[] getSupportedAttributes(int field) { return null; }

    public boolean isSupportedAttribute(int field, int attribute) { return false; }

    public String getAttributeLabel(int attribute) { return null; }

    public int maxValues(int field) { return 0; }

    public int stringArraySize(int field) { return 0; }

    public void removeContact(Contact contact) throws PIMException {
        // Throws the unchecked SecurityException rather than the declared PIMException.
        throw new SecurityException("Read-only");
    }

    public int[] getSupportedArrayElements(int stringArrayfield) { return null; }

    public String getArrayElementLabel(int index, int field) { return null; }

    public boolean isSupportedArrayElement(int index, int value) { return false; }

    public Contact importContact(Contact pimItem) { return null; }
    
    public void renameCategory(String currentCategory, String newCategory) throws PIMException {}
    
    public String getName() { return null; }    
}

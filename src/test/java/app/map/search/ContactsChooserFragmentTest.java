package app.map.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import app.dialogs.EditTextDialog;
import app.ui2.ContactsLoader.ContactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsChooserFragmentTest {

    // The phone's address book: two contacts with a number each and one without any.
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().endsWith("/photo")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
                MatrixCursor photo = new MatrixCursor(new String[]{ContactsContract.Contacts.Photo.PHOTO});
                photo.addRow(new Object[]{png.toByteArray()});
                return photo;
            }
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"1", "+48600100100"});
                phones.addRow(new Object[]{"2", "+48600200200"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contacts.addRow(new Object[]{"1", "Anna", "1"});
            contacts.addRow(new Object[]{"2", "Bartek", "1"});
            contacts.addRow(new Object[]{"3", "Celina", "0"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // The same address book with one more contact that has two numbers but no name.
    public static class AddressBookWithNamelessContact extends AddressBook {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, sortOrder);
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                cursor.addRow(new Object[]{"4", "+48600400400"});
                cursor.addRow(new Object[]{"4", "+48600500500"});
            } else if (!uri.getPath().endsWith("/photo")) {
                cursor.addRow(new Object[]{"4", null, "1"});
            }
            return cursor;
        }
    }

    // The map screen's part: it hears which number was chosen.
    public static class Host extends FragmentActivity implements ContactsChooserFragment.ContactChooserListener {
        final List<String> chosen = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(4711);
            setContentView(container);
        }

        @Override
        public void onContactChosen(String contact) {
            chosen.add(contact);
        }
    }

    private static ContactsChooserFragment open(Host host) throws InterruptedException {
        ContactsChooserFragment chooser = (ContactsChooserFragment) ContactsChooserFragment.newInstance(host, null);
        host.getSupportFragmentManager().beginTransaction().add(4711, chooser).commitNow();
        // the loaders read the address book on background threads
        for (int i = 0; i < 40 && (chooser.contactsList.getAdapter() == null || chooser.contactsList.getAdapter().getCount() < 3); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return chooser;
    }

    private static List<String> rows(ContactsChooserFragment chooser) {
        ListAdapter adapter = chooser.contactsList.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ContactItem item = (ContactItem) adapter.getItem(i);
            names.add(item.getType() == ContactItem.ContactType.NEW_NUMBER ? "new" : item.name + " " + item.number);
        }
        return names;
    }

    // Arrival SMS, choosing the recipient: contacts with a number are listed after the "new number"
    // entry; tapping one hands its number to the map screen, and the next time it is listed first.
    @Test
    public void chosenContactNumberGoesToTheMapAndRanksFirstNextTime() throws InterruptedException {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ContactsChooserFragment chooser = open(host);
        assertEquals("[new, Anna +48600100100, Bartek +48600200200]", rows(chooser).toString());

        chooser.contactsList.performItemClick(null, 2, 2);
        assertEquals("[+48600200200]", host.chosen.toString());

        Host again = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals("[new, Bartek +48600200200, Anna +48600100100]", rows(open(again)).toString());
    }

    // Arrival SMS, typing a number: the user opens the number dialog and cancels it; the chooser
    // shown again from the state it saved (as the route screen shows it after a rotation) shows
    // no dialog.
    @Test
    public void aCancelledNumberDialogIsNotShownAgain() throws InterruptedException {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ContactsChooserFragment chooser = open(host);
        chooser.contactsList.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        EditTextDialog dialog = (EditTextDialog) chooser.getChildFragmentManager().findFragmentByTag("provide.phone.number");
        assertNotNull(dialog);
        dialog.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        Bundle saved = new Bundle();
        chooser.onSaveInstanceState(saved);
        Host again = Robolectric.buildActivity(Host.class).setup().get();
        ContactsChooserFragment shown = (ContactsChooserFragment) ContactsChooserFragment.newInstance(again, saved);
        again.getSupportFragmentManager().beginTransaction().add(4711, shown).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown.getChildFragmentManager().findFragmentByTag("provide.phone.number"));
    }

    // A contact saved with numbers but no name is listed with the others.
    @Test
    public void aContactWithoutANameIsListed() throws InterruptedException {
        Robolectric.setupContentProvider(AddressBookWithNamelessContact.class, ContactsContract.AUTHORITY);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<String> rows = rows(open(host));
        assertEquals(5, rows.size());
        assertTrue(rows.contains("null +48600400400"));
        assertTrue(rows.contains("null +48600500500"));
    }
}

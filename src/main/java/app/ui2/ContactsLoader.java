/*
 * Builds the contact-picker list from the device contacts provider. Loader 1 reads contacts and
 * loader 2 reads phone rows; both merge into contactsByKey by contact id. After every second
 * finished load, reloadContacts flattens the groups into one item per phone number plus a "new
 * number" item, and ranks them by usage counts from a local SQLite table. The new ContactAdapter
 * starts one background photo task per row. Finished tasks push a circular photo into matching
 * rows and into the group, so the next rebuild reuses it. saveUsage writes the counts that later
 * rebuilds read.
 */
package app.ui2;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.contacts.usage.ContactsUsageDbHelper;
import app.map.search.ContactsChooserFragment;
import app.ui3.FilterableListAdapter;
import app.ui3.Labeled;
import app.util.FormatUtils;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactsLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    static {
        org.slf4j.LoggerFactory.getLogger(ContactsLoader.class);
    }

    /**
     * When non-null this must be a ContactsChooserFragment, because notifyListener and
     * reloadContacts cast it to that type.
     */
    public ContactsListener listener;
    /**
     * Null until the first rebuild; each reloadContacts replaces it with a new adapter.
     */
    public ContactAdapter adapter;
    /**
     * Keyed by the contact _ID string. Both loaders add to it and this class never removes
     * entries, so groups and their number sets build up across loads.
     */
    public final Map<String, ContactItem.ContactGroup> contactsByKey = new HashMap<>();
    public FragmentActivity context;
    /**
     * Counts finished loads; each even value triggers a rebuild. onLoaderReset sets it back to 0.
     */
    public volatile int restartCount = 0;
    /**
     * Photo tasks keyed by adapter position. A task removes its own entry when done, so a position
     * is queued again only when its task is gone or belongs to another contact.
     */
    public Map<Integer, PhotoLoadTask> loaderTasks = new HashMap<>();

    public ContactsLoader(FragmentActivity context) {
        this.context = context;
    }

    public void notifyListener() {
        if (listener != null) {
            ((ContactsChooserFragment) listener).updateAdapter(adapter);
        }
    }

    /**
     * Reads one contact's photo off the main thread and shares the result with every row of that
     * contact.
     */
    public class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {
        public int position;
        public ContactItem item;

        public PhotoLoadTask(int position, ContactItem contactItem) {
            this.item = contactItem;
            this.position = position;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(item.getId()));
                // The true argument asks for the high-resolution photo when one exists; the stream
                // is null when the contact has no photo.
                InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                        context
                                .getContentResolver(), uri, true);
                Bitmap photo = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                // With no stream the result stays null, so onPostExecute only does its task
                // bookkeeping.
                if (inputStream != null)
                    bitmap = makeCircular(photo);
            } catch (SecurityException e) {
            }
            // Null when the contact has no photo or the provider refused the read with a
            // SecurityException.
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                if (getAdapter(ContactsLoader.this) != null) {
                    // The adapter here may be newer than the one that queued this task, so rows
                    // are matched by contact id, not position. One contact with three numbers gets
                    // the photo on all three rows.
                    for (ContactItem other : ContactsLoader.getAdapter(ContactsLoader.this).allItems) {
                        if (item.getId().equals(other.getId()))
                            other.photo = bitmap;
                    }
                    getAdapter(ContactsLoader.this).notifyDataSetChanged();
                }
                // Saving the photo on the group makes the items of the next toItems call start
                // with it.
                ContactsLoader.ContactItem.ContactGroup contact = contactsByKey.get(item.getId());
                if (contact != null) {
                    contact.photoThumbnail = bitmap;
                }
            }
            // Removes the entry only if it still points to this task; a newer task registered for
            // the same position by a later adapter stays in place.
            if (loaderTasks.get(position) == this)
                loaderTasks.remove(Integer.valueOf(position));
        }
    }

    /**
     * Either loader may finish first: each creates the group if it is missing. A group first made
     * by loader 2 has a null name until loader 1 fills it in.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Switches on loader.getId(), which is also used as the loader id when destroying the loader
        // below.
        switch (loader.getId()) {
            case 1:
                if (cursor.moveToFirst()) {
                    do {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Contacts without a phone number are skipped, so they only show up if
                        // loader 2 adds numbers for them.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            ContactsLoader.ContactItem.ContactGroup g = contactsByKey.get(contactId);
                            if (g == null) {
                                g = new ContactsLoader.ContactItem.ContactGroup();
                            }
                            g.name = name;
                            g.setId(contactId);
                            contactsByKey.put(contactId, g);
                        }
                    } while (cursor.moveToNext());
                }

                break;
            case 2:
                if (cursor.moveToFirst()) {
                    do {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        ContactsLoader.ContactItem.ContactGroup g = contactsByKey.get(contactId);
                        if (g == null) {
                            g = new ContactsLoader.ContactItem.ContactGroup();
                        }
                        // numbers is a set, so a string listed twice for one contact gives one
                        // row. The same number written in two formats still gives two rows.
                        g.numbers.add(number);
                        g.setId(contactId);
                        contactsByKey.put(contactId, g);
                    } while (cursor.moveToNext());
                }
                break;
        }

        // destroy the finished loader
        LoaderManager loaderManager = context
                .getSupportLoaderManager();
        int loaderId = loader.getId();
        // Once the loader is destroyed, getLoader returns null for this id, so the next
        // restartLoader takes the initLoader branch.
        loaderManager.destroyLoader(loaderId);

        // the list is rebuilt once both the contacts and the phones loader have finished
        this.restartCount++;
        // Example: restartLoader(1) then restartLoader(2); the first finish makes the count 1 with
        // no rebuild, the second makes it 2 and rebuilds once with both data sets merged.
        if (this.restartCount % 2 == 0)
            reloadContacts();
    }

    /**
     * Id 2 queries every phone row; any other id queries the contacts table. A null projection,
     * selection and sort order return all columns of all rows in provider order.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 2:
                return new CursorLoader(
                        context,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, null,
                        null,
                        null);
            default:
                return new CursorLoader(
                        context,
                        ContactsContract.Contacts.CONTENT_URI, null, null, null,
                        null);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Restarting the pairing from zero keeps the next two finished loads together as one
        // rebuild.
        this.restartCount = 0;
    }

    /**
     * initLoader attaches this object as callbacks when no loader exists; restartLoader drops the
     * old data and queries again.
     */
    public final void restartLoader(int loaderId) {
        LoaderManager loaderManager = context
                .getSupportLoaderManager();

        if (loaderManager.getLoader(loaderId) != null) {
            // restart the existing loader
            loaderManager.restartLoader(loaderId, null, this);
        } else {
            loaderManager.initLoader(loaderId, null, this);
        }
    }

    /**
     * Contacts whose group has no numbers produce no rows. The list is never empty, because the
     * new-number item is always added.
     */
    public final void reloadContacts() {
        if (context == null)
            return;

        List<ContactItem> items = new ArrayList<>();
        for (Map.Entry<String, ContactItem.ContactGroup> el : contactsByKey.entrySet()) {
            items.addAll(el.getValue().toItems());
        }
        ContactItem newNumberItem = new ContactsLoader.NewNumberItem(context);
        items.add(newNumberItem);
        // Keyed by the exact phone string stored in contacts_usage; numbers missing from the table
        // rank as 0.
        Map<String, Integer> usageFrequencies = new HashMap<String, Integer>();
        // The try-with-resources closes both the cursor and the database, even if reading a row
        // throws.
        try (SQLiteDatabase db = (new ContactsUsageDbHelper(context)).getReadableDatabase();
             Cursor cursor = db.query("contacts_usage", null, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
                    int frequency = cursor.getInt(cursor.getColumnIndex("usage_frequency"));
                    usageFrequencies.put(phoneNumber, frequency);
                } while (cursor.moveToNext());
            }
        }
        Collections.sort(items, new ContactsLoader.RankComparator(newNumberItem, usageFrequencies));

        // Building the adapter also starts the photo tasks for its rows.
        adapter = new ContactAdapter(context, items);
        if (listener != null) {
            ((ContactsChooserFragment) listener).updateAdapter(adapter);
        }
    }

    /**
     * A previousFrequency of 0 inserts a row with count 1, and -1 writes nothing. Any other value
     * updates the row to previous+1, so 3 becomes 4.
     */
    public void saveUsage(String phoneNumber, final int previousFrequency) {
        SQLiteDatabase db = (new ContactsUsageDbHelper(context)).getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("phone_number", phoneNumber);
            values.put("usage_frequency", previousFrequency + 1);
            if (previousFrequency == 0) {
                db.insert("contacts_usage", null, values);
            } else {
                if (previousFrequency != -1) {
                    String selection = "phone_number=?";
                    String[] selectionArgs = {phoneNumber};
                    db.update("contacts_usage", values, selection, selectionArgs);
                }
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
            }
        }
        if (db != null)
            db.close();
    }

    public static ContactAdapter getAdapter(ContactsLoader loader) {
        return loader.adapter;
    }

    public interface ContactsListener {
    }

    /**
     * Orders rows with the new-number item first, then by higher usage count, then by name
     * ignoring case.
     */
    public class RankComparator implements Comparator<ContactItem> {
        public final ContactItem newNumberItem;
        public final Map<String, Integer> usageFrequencies;

        public RankComparator(ContactItem newNumberItem, Map<String, Integer> usageFrequencies) {
            this.newNumberItem = newNumberItem;
            this.usageFrequencies = usageFrequencies;
        }

        @Override
        public int compare(ContactItem a, ContactItem b) {
            // ContactItem does not override equals, so only the exact instance passed to the
            // constructor matches.
            if (newNumberItem.equals(a)) {
                return -1;
            } else if (newNumberItem.equals(b)) {
                return 1;
            }
            // A rank of 0 means no count was looked up yet. A number with no stored count stays 0
            // and is looked up again on the next compare, with the same result.
            if (a.rank == 0)
                a.setRank(this.usageFrequencies.get(a.number));
            if (b.rank == 0)
                b.setRank(this.usageFrequencies.get(b.number));
            // Example: a has rank 5 and b has rank 2, so the result is -3 and a sorts first. Ties
            // fall through to the name compare.
            int result = b.rank - a.rank;
            // Blank or null names compare as an empty string, so they sort before any named
            // contact with the same rank.
            String firstName = FormatUtils.isNotBlank(a.name) ? a.name : "";
            String secondName = FormatUtils.isNotBlank(b.name) ? b.name : "";
            result = result == 0 ? firstName.compareToIgnoreCase(secondName) : result;
            return result;
        }
    }

    /**
     * Crops the photo to a circle whose diameter is its shorter side. Example: for 200x100 the
     * overlay is 100x100 with r=50, and the bitmap is drawn at the origin unscaled, so only its
     * left 100 columns fall inside the circle.
     */
    public final Bitmap makeCircular(Bitmap mBitmap) {
        Bitmap bmOverlay;
        if (mBitmap.getWidth() > mBitmap.getHeight())
            bmOverlay = Bitmap.createBitmap(mBitmap.getHeight(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        else
            bmOverlay = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        Rect mTargetRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // The division is done in ints, so a 101-pixel side gives r=50.
        float r = mBitmap.getWidth() > mBitmap.getHeight() ? mBitmap.getHeight() / 2 : mBitmap.getWidth() / 2;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(r, r,
                r, paint);
        // With SRC_IN, bitmap pixels are kept only where the opaque circle was drawn; everything
        // else stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mBitmap, mTargetRect, mTargetRect, paint);
        return bmOverlay;
    }

    /**
     * One picker row: a single phone number of a contact. photo is mutable so the background photo
     * task can fill it in later.
     */
    public static class ContactItem implements Labeled {
        public final String id;
        public final String name;
        public final String number;
        public Bitmap photo;
        /**
         * Cached usage count used by RankComparator; 0 until set.
         */
        public int rank;

        public ContactItem(String id, String name, String number, Bitmap photo) {
            this.id = id;
            this.name = name;
            this.number = number;
            this.photo = photo;
            this.rank = 0;
        }

        @Override
        public String getLabel() {
            return name;
        }

        public String getId() {
            return this.id;
        }

        /**
         * Merges one contact's provider rows: name from loader 1, numbers from loader 2, and photo
         * from the photo task.
         */
        public static class ContactGroup {
            public String id;
            public String name;
            public Bitmap photoThumbnail;
            public Set<String> numbers = new HashSet<>();

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Gives one item per number, in HashSet order; a group with no numbers gives an empty
             * list.
             */
            public List<ContactItem> toItems() {
                List<ContactItem> result = new ArrayList<>();
                for (String number : numbers) {
                    result.add(new ContactItem(id, name, number, photoThumbnail));
                }

                return result;
            }
        }

        public ContactType getType() {
            return ContactType.CONTACT;
        }

        /**
         * A number missing from the usage table gives null here, which is stored as rank 0.
         */
        public void setRank(Integer freq) {
            if (freq == null) {
                this.rank = 0;
            } else {
                this.rank = freq;
            }
        }

        public enum ContactType {CONTACT, NEW_NUMBER}
    }

    /**
     * List adapter over the ranked rows that also starts their photo loads and draws letter
     * placeholders.
     */
    public class ContactAdapter extends FilterableListAdapter<ContactItem> {
        public Paint circlePaint, textPaint;
        public int padding;
        public int iconSize;

        public ContactAdapter(Context context, List<ContactItem> items) {
            // items is never empty because reloadContacts always adds the new-number item, and
            // after sorting that item is element 0.
            super(context, items, null, items.get(0));
            for (int i = 0; i < this.allItems.size(); i++) {
                final ContactItem contact = this.getItem(i);
                // Skips positions whose photo task for the same contact is still registered.
                if (!loaderTasks.containsKey(i) || !loaderTasks.get(i).item.getId().equals(contact.getId())) {
                    AsyncTask<Void, Void, Bitmap> task = new PhotoLoadTask(i, contact);
                    task.execute();
                    // Replacing an older entry means that task later leaves the map alone when it
                    // finishes.
                    loaderTasks.put(i, (PhotoLoadTask) task);
                }
            }
            padding = ContactsLoader.this.context.getResources().getDimensionPixelSize(R.dimen.navi_padding);
            // The drawn icon is the ranking icon size minus one padding.
            iconSize = ContactsLoader.this.context.getResources().getDimensionPixelSize(R.dimen.ranking_icon_size) - padding;
            circlePaint = new Paint();
            circlePaint.setColor(ContactsLoader.this.context.getResources().getColor(R.color.navi_auxiliary));
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint = new Paint();
            textPaint.setColor(ContactsLoader.this.context.getResources().getColor(R.color.white));
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Works on the filtered visibleItems, so the position is relative to the current
            // filter, not allItems.
            ContactItem contact = this.visibleItems.get(position);
            View v = convertView;
            if (v == null)
                v = View.inflate(this.context, R.layout.contact_list_item, null);
            ((TextView) v.findViewById(R.id.listivew_item_title)).setText(contact.name);
            TextView tt = (TextView) v.findViewById(R.id.listivew_item_subtitle);
            // The new-number row has no number, so its subtitle is hidden instead of left blank.
            if (contact.getType() == ContactItem.ContactType.NEW_NUMBER) {
                tt.setVisibility(View.GONE);
            } else {
                tt.setVisibility(View.VISIBLE);
                tt.setText(contact.number);
            }
            ImageView thumbnail = (ImageView) v.findViewById(R.id.listview_icon);
            if (contact.getType() == ContactItem.ContactType.NEW_NUMBER) {
                thumbnail.setImageResource(R.drawable.new_number);
            } else if (contact.photo != null) {
                thumbnail.setImageBitmap(contact.photo);
            } else {
                // placeholder: a filled circle with the first letter of the name
                final Bitmap iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(iconBitmap);
                canvas.drawCircle(iconSize / 2, iconSize / 2, iconSize / 2, circlePaint);
                if (contact.name != null) {
                    float[] widths = new float[1];
                    // Example: iconSize 40 and padding 5 give a text size of 20 and a baseline at
                    // y=25.
                    textPaint.setTextSize(iconSize - padding * 4);
                    textPaint.getTextWidths(contact.name, 0, 1, widths);
                    // Only the first character is drawn, centered horizontally using its measured
                    // width.
                    canvas.drawText(contact.name, 0, 1, (iconSize - widths[0]) / 2, padding + textPaint.getTextSize(), textPaint);
                }
                thumbnail.setImageBitmap(iconBitmap);
            }
            return v;
        }
    }

    /**
     * Fixed first row with id "0", no number and a bundled icon.
     */
    public static class NewNumberItem extends ContactItem {
        public NewNumberItem(Context context) {
            super("0", context.getString(R.string.new_number), null, BitmapFactory.decodeResource(context.getResources(), R.drawable.new_number));
        }

        @Override
        public ContactType getType() {
            return ContactType.NEW_NUMBER;
        }

        @Override
        public String getLabel() {
            return "";
        }
    }
}

package app.contacts.usage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The table of how often each phone number was picked from the contacts list; ContactsLoader
 * ranks the contacts by it.
 */
public final class ContactsUsageDbHelper extends SQLiteOpenHelper {
    public static final int DB_VERSION = 1;
    /**
     * phone_number is the primary key, so each number has one usage row.
     */
    public static final String CREATE_TABLE_SQL = "create table contacts_usage(phone_number text primary key,usage_frequency integer not null);";

    public ContactsUsageDbHelper(Context context) {
        // The database file shares the table's name.
        super(context, "contacts_usage", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards the counts, and the table is recreated empty.
        db.execSQL("drop table contacts_usage;");
        onCreate(db);
    }
}

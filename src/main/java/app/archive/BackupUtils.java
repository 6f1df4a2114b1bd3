package app.archive;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("DefaultLocale")
public class BackupUtils {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(BackupUtils.class);

    /**
     * Resolves which service do we need to connect to export/import data. If there is not exactly
     * one per app then we cannot decide which one, so return null in this situation.
     */
    public static Intent resolveService(Context context, Intent intent) {
        // Zero or several matches both give null, so callers must handle a null intent.
        List<ResolveInfo> serviceList = context.getPackageManager().queryIntentServices(intent, 0);
        if (serviceList == null || serviceList.size() != 1)
            return null;

        final ResolveInfo serviceInfo = serviceList.get(0);
        final String packageName = serviceInfo.serviceInfo.packageName;
        final String className = serviceInfo.serviceInfo.name;
        final ComponentName component = new ComponentName(packageName, className);
        // The copy keeps the action and extras. bindService rejects implicit service intents from
        // API 21, so the component is set explicitly.
        final Intent explicitIntent = new Intent(intent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /**
     * Imports shared preferences of various types to the single shared preferences file.
     */
    public static void importPreferences(File backupFile, SharedPreferences sharedPreferences) throws IOException {
        if (!backupFile.exists()) {
            LOG.warn("Shared preferences backup file does not exist.");
            return;
        }

        InputStream inputStream = null;
        try {
            final XmlPullParser parser = Xml.newPullParser();
            inputStream = openInputStream(backupFile);
            // A null encoding lets the parser detect it from the stream.
            parser.setInput(inputStream, null);
            int event = parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    final String name = parser.getName();
                    PreferenceType preferenceType = null;

                    for (PreferenceType availablePreferenceType : PreferenceType.values()) {
                        // Tag names match the enum names ignoring case, e.g. <int> selects INT.
                        if (availablePreferenceType.name().equalsIgnoreCase(name)) {
                            preferenceType = availablePreferenceType;
                            break;
                        }
                    }
                    // Other tags, such as the file's <map> root, hold no entry and are passed
                    // over.
                    if (preferenceType != null)
                        applyPreference(sharedPreferences, parser, preferenceType);
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse errors are logged, not rethrown, and entries committed before the error
            // remain.
            LOG.error("Concatenating shared preferencesen encountered a problem.", e);
        } finally {
            if (inputStream != null)
                inputStream.close();
        }
    }

    /**
     * Stores the entry at the parser's current tag; the first attribute is the key, the second
     * the value (for strings the value is the tag's text).
     */
    public static void applyPreference(SharedPreferences sharedPreferences, XmlPullParser parser, PreferenceType preferenceType) throws IOException, XmlPullParserException {
        // Each call commits its own editor, so entries persist one at a time.
        final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        switch (preferenceType) {
            case STRING:
                final String key = parser.getAttributeValue(0);
                // Moves onto the element's text. An empty element has no text event, so getText
                // returns null, and putString with null removes the key.
                parser.next();
                final String value = parser.getText();

                sharedPreferencesEditor.putString(key, value);
                break;
            case BOOLEAN:
                sharedPreferencesEditor.putBoolean(
                        parser.getAttributeValue(0),
                        Boolean.parseBoolean(parser.getAttributeValue(1)));
                break;
            case FLOAT:
                sharedPreferencesEditor.putFloat(
                        parser.getAttributeValue(0),
                        Float.parseFloat(parser.getAttributeValue(1)));
                break;
            case INT:
                sharedPreferencesEditor.putInt(
                        parser.getAttributeValue(0),
                        Integer.parseInt(parser.getAttributeValue(1)));
                break;
            case LONG:
                sharedPreferencesEditor.putLong(
                        parser.getAttributeValue(0),
                        Long.parseLong(parser.getAttributeValue(1)));
                break;
        }
        sharedPreferencesEditor.commit();
    }

    /**
     * Returns the data directory of the current application.
     */
    public static File getDataDir(Context context) {
        final String dataDirPath = context.getApplicationInfo().dataDir;

        return new File(dataDirPath);
    }

    /**
     * Returns a valid InputStream for a provided file. If it is not possible, it returns null.
     */
    public static InputStream openInputStream(File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            BackupUtils.LOG.error("Converting file to input stream encountered a problem.", e);
        }
        // Null when the file cannot be opened. Every caller has to check.
        return inputStream;
    }

    /**
     * Returns an empty string when the given process name equals the package name, otherwise a dot
     * followed by the last segment of the package name.
     */
    public static String getProcessSuffix(Context context, String currentProcessName) {
        // Example: package "a.b.Z" with process "a.b.Z" gives ""; any other process name gives
        // ".Z".
        String packageName = context.getPackageName();
        String packageNames[] = packageName.split("\\.");
        String currentProcessSuffix;

        if (context.getPackageName().equals(currentProcessName))
            currentProcessSuffix = "";
        else
            currentProcessSuffix = "." + packageNames[packageNames.length - 1];
        return currentProcessSuffix;
    }

    public enum PreferenceType {
        BOOLEAN,
        FLOAT,
        INT,
        LONG,
        STRING
    }
}

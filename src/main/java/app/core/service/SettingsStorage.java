/*
 * Saves and loads JSON settings per StorageType in the app's files directory. Each type uses a
 * primary file named after storageName and a backup file with an "_old" suffix. save moves the
 * current primary aside as the backup before writing. load reads the primary and falls back to the
 * backup, then to an empty JsonObject. Each operation locks on the StorageType object, so calls
 * for the same instance do not overlap.
 */
package app.core.service;

import android.content.Context;

import app.json.BundleReader;
import app.json.JsonObject;
import app.json.PropertyWriter;
import app.util.StringInterner;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsStorage implements SyncManager.StorageHolder {

	public static final Logger LOG = LoggerFactory.getLogger(SettingsStorage.class);

	public boolean save(final Context context, StorageType storageType, JsonObject.Convertible convertible) {

		File file = primaryFile(context, storageType);
		File bak = backupFile(context, storageType);

		synchronized (storageType) {

			boolean renamed = false;
			// Only a non-empty primary is moved aside, so an empty file never replaces an existing
			// backup.
			if (file.exists() && file.length() > 0) {
				renamed = file.renameTo(bak);
			}

			try (FileOutputStream fos = new FileOutputStream(file);
					OutputStream bos = new BufferedOutputStream(fos)) {
				PropertyWriter pw = new PropertyWriter(bos);
				pw.writeMap(convertible.toJsonObject());
				pw.flush();
				// The backup is removed only after the new file was fully written and flushed.
				if (renamed) {
					bak.delete();
				}
			} catch (FileNotFoundException e) {
				LOG.error("Error saving settings " + storageType.storageName, e);
				return false;
			} catch (IOException e) {
				// A partial primary is deleted so that load falls through to the backup kept by
				// the rename.
				file.delete();
				LOG.error("Could not save contents of " + storageType.storageName, e);
				return false;
			}

			return true;
		}
	}

	public JsonObject load(final Context context, StorageType storageType) {

		File file = primaryFile(context, storageType);

		synchronized (storageType) {

			try (InputStream istream = new BufferedInputStream(new FileInputStream(file))) {

				return new BundleReader(istream, StringInterner.shared).parse();

			} catch (FileNotFoundException e) {
				return loadBackup(context, storageType);
			} catch (IOException e) {
				LOG.error(storageType.storageName, e, "Error loading data from %s, trying to load backup file");
			}

			return loadBackup(context, storageType);
		}
	}

	/**
	 * Reads the backup file. A missing or unreadable backup yields a new empty JsonObject.
	 */
	public final JsonObject loadBackup(final Context context, StorageType storageType) {

		File file = backupFile(context, storageType);

		synchronized (storageType) {

			try (InputStream istream = new BufferedInputStream(new FileInputStream(file))) {

				return new BundleReader(istream, StringInterner.shared).parse();

			} catch (FileNotFoundException e) {
				return new JsonObject();
			} catch (IOException e) {
				LOG.error(storageType.storageName, e, "Error loading data from %s");
			}

			return new JsonObject();
		}
	}

	/**
	 * Removes both files; a SecurityException is logged and the remaining file is left in place.
	 */
	public void delete(final Context context, StorageType storageType) {

		File file = primaryFile(context, storageType);
		File bak = backupFile(context, storageType);

		synchronized (storageType) {

			try {

				if (file.exists()) {
					file.delete();
				}
				if (bak.exists()) {
					bak.delete();
				}
			} catch (SecurityException ex) {
				LOG.error("", ex);
			}
		}
	}

	public static File primaryFile(Context context, StorageType storageType) {

		File dataDir = new File(context.getFilesDir(), storageType.storageName);

		return dataDir;
	}

	public static File backupFile(Context context, StorageType storageType) {

		File dataDir = new File(context.getFilesDir(), storageType.storageName + "_old");

		return dataDir;
	}
}

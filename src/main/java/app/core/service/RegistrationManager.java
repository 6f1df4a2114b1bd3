/*
 * Keeps the signed-in user id and auth token and saves them to two files in the app's files
 * directory: a primary file and a backup file holding the same record. refresh first converts any
 * older registration files into that pair. It then loads the primary file, falls back to the
 * backup, and otherwise clears the in-memory values. register, logout and clearCredentials change
 * the fields and rewrite both files at once through saveAll and writeFile. loadFile is the
 * matching reader.
 */
package app.core.service;

import app.io.StreamUtils;
import android.content.Context;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistrationManager implements SoundEventListener {

	public static final Logger LOG = LoggerFactory.getLogger(RegistrationManager.class);

	public final Context context;

	public String userId;
	public String authToken;
	/**
	 * Set by register and cleared only by markCompleted; isRegistered does not look at it.
	 */
	public boolean registered;
	/**
	 * Read by Authorizer: a registered session that is active skips the login exchange.
	 */
	public volatile boolean active;

	public final DefaultPreferences ssoStorage;

	public RegistrationManager(Context context) {

		this.context = context;

		this.ssoStorage = new DefaultPreferences(context);
	}

	public boolean register(String userId, String authToken, boolean initialRegister) {

		if (initialRegister) {
			this.ssoStorage.remove(PrefKey.SSO_TOKEN);
		}
		// This first writes an empty record to both files. The new values are only saved by the
		// saveAll below.
		clearCredentials();
		this.userId = userId;
		this.authToken = authToken;
		this.registered = true;

		try {
			saveAll();
			return true;
		} catch (IOException ex) {
			// If saving fails, the new values are dropped and an empty record is written again, so
			// memory matches what may be on disk.
			logout(true);
			return false;
		}
	}

	/**
	 * Converts a legacy file: skips its 14-byte header, reads a flag, then two strings. When the
	 * flag is set, it writes the pair as the current primary and backup files and deletes both
	 * legacy files. Returns false when the file is missing, has no registration or cannot be read.
	 */
	public final boolean convertLegacyFile(String filename) {

		File file = fileFor(filename);
		if (!file.exists()) {
			return false;
		}

		try (InputStream input = new FileInputStream(file)) {

			// skip the legacy header
			int toSkip = 14;
			// skip may move past fewer bytes than asked. The loop repeats until all 14 are gone,
			// and a zero result counts as a truncated file.
			while (toSkip > 0) {
				long skipped = input.skip(toSkip);
				if (skipped == 0) {
					throw new IOException();
				}
				toSkip -= skipped;
			}

			if (StreamUtils.readBoolean(input)) {

				String ui = readStringFrom(input);
				String at = readStringFrom(input);

				writeFile("nx.reginfo", ui, at);
				writeFile("nx.reginfo.bak", ui, at);

				fileFor("nx.reginfo.1.rsr").delete();
				fileFor("nx.reginfo.bak.1.rsr").delete();

				return true;
			}

			return false;

		} catch (IOException ex) {
			LOG.error("Error reading old", ex);
			return false;
		}
	}

	@Override
	public void refresh() {

		// Try to load in oldest format first:

		File oldestFile = fileFor("mp.reginfo");
		// Oldest format: a short version that must be 0, a boolean flag, then two strings read by
		// readString.
		boolean converted = false;
		if (oldestFile.exists()) {
			try (DataInputStream input = new DataInputStream(new FileInputStream(oldestFile))) {
				LOG.debug("Opened file: {}", oldestFile);
				if (input.readShort() != 0) {
					throw new IOException();
				}
				if (input.readBoolean()) {
					String ui = readString(input);
					String at = readString(input);
					writeFile("nx.reginfo", ui, at);
					writeFile("nx.reginfo.bak", ui, at);
					converted = true;
				}
			} catch (IOException ex) {
				LOG.error("Could not convert old data", ex);
			}
			// The oldest file is deleted only after it was converted. A file that failed to read
			// is kept and is tried again on the next refresh.
			if (converted) {
				boolean wasDeleted = oldestFile.delete();
				LOG.debug("Registration converted {}", wasDeleted);
			}
		}

		// Conversion stops at the first source that succeeds: oldest file, then the legacy file,
		// then the legacy backup.
		if (converted) {
			LOG.debug("Registration loaded from the oldest file.");
		} else if (convertLegacyFile("nx.reginfo.1.rsr")) {
			LOG.debug("Registration loaded from legacy file.");
		} else if (convertLegacyFile("nx.reginfo.bak.1.rsr")) {
			LOG.debug("Registration loaded from legacy backup file.");
		}

		// let's try to load primary file
		try {
			// A missing primary file makes loadFile throw, which lands in the catch below and
			// tries the backup there.
			if (loadFile(getPrimaryFileName())) {
				LOG.debug("Registration loaded from primary file.");
			} else if (loadFile(getBackupFileName())) {
				LOG.debug("Registration loaded from backup file.");
			} else {
				LOG.debug("Registration not loaded.");
				resetCredentials();
			}
		} catch (IOException ex) {
			LOG.error("error while loading file", ex);

			try {
				if (loadFile(getBackupFileName())) {
					LOG.debug("Registration loaded from backup file.");
				} else {
					resetCredentials();
				}
			} catch (IOException exx) {
				LOG.error("error while loading from backup file", exx);
				resetCredentials();
			}
		}
	}

	public String getPrimaryFileName() {
		return "nx.reginfo";
	}

	public final void saveToFile(String filename) throws IOException {
		writeFile(filename, this.userId, this.authToken);
	}

	public String getBackupFileName() {
		return "nx.reginfo.bak";
	}

	public final void resetCredentials() {

		LOG.debug("Unable to load registration info, user not regisetred.");
		userId = null;
		authToken = null;
	}

	/**
	 * The registration that was pending is done: clears the pending flag.
	 */
	public final void markCompleted() {
		registered = false;
	}

	/**
	 * True only when both values are non-null. The registered flag is not consulted.
	 */
	public boolean isRegistered() {

		return (userId != null && authToken != null);
	}

	/**
	 * Writes the primary file and then the backup. If either write throws, the backup is written
	 * once more; if that also fails, the exception reaches the caller.
	 */
	public final void saveAll() throws IOException {

		// Save to primary
		try {
			saveToFile(getPrimaryFileName());
			saveToFile(getBackupFileName());
		} catch (IOException ex) {
			LOG.error("Error saving fo file", ex);
			saveToFile(getBackupFileName());
		}
	}

	public final void logout(boolean initialRegister) {

		if (initialRegister) {
			this.ssoStorage.remove(PrefKey.SSO_TOKEN);
		}
		clearCredentials();
	}

	public void clearCredentials() {

		userId = null;
		authToken = null;

		try {
			saveAll();
		} catch (IOException ex) {
			LOG.error("Could not save registration info", ex);
		}
	}

	/**
	 * The length prefix is a signed short. Bytes are decoded as UTF-8.
	 */
	public final String readString(DataInputStream input) throws IOException {

		byte[] data = new byte[input.readShort()];
		input.readFully(data);
		return new String(data, "UTF-8");
	}

	/**
	 * Record layout: two zero bytes that loadFile reads back as a short version 0, then a flag
	 * byte. When both values are present, the flag is followed by the user id and token bytes,
	 * each written by StreamUtils.writeBytes. A record with either value null stores flag 0.
	 */
	public final void writeFile(String filename, String userId, String ssoToken) throws IOException {

		final int fileSize = 1024;

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			output.write(0); // first byte of format version is 0

			output.write(0); // second byte of format version is 0

			if (userId != null && ssoToken != null) {
				output.write(1); // has registration!
				StreamUtils.writeBytes(userId.getBytes("UTF-8"), output);
				StreamUtils.writeBytes(ssoToken.getBytes("UTF-8"), output);
			} else {
				output.write(0); // doesn't have registration!
			}
			output.close();
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}

		// The file is always 1024 bytes; the space after the record is left as zeros.
		byte[] buffer = new byte[fileSize];
		byte[] data = output.toByteArray();
		System.arraycopy(data, 0, buffer, 0, data.length);

		File file = fileFor(filename);

		try (OutputStream out = new FileOutputStream(file)) {
			out.write(buffer);
			out.flush();
		} catch (IOException ex) {
			// A partly written file is removed so it cannot be loaded; the error still reaches the
			// caller.
			boolean b = file.delete();
			LOG.error("file deleted " + b, ex);
			throw ex;
		}

		LOG.debug("Registration saved to: {}", filename);
	}

	/**
	 * Reads the whole file, then parses it as a version short and a flag. It returns true only for
	 * version 0 with the flag set, after replacing both fields. Other versions and a clear flag
	 * return false without touching the fields, as do parse errors. Failing to open or read the
	 * file throws.
	 */
	public final boolean loadFile(String filename) throws IOException {

		LOG.error("Loading registration from: {}", filename);

		byte[] filedata;
		try (InputStream in = new FileInputStream(fileFor(filename))) {
			filedata = StreamUtils.readFully(in);
		}

		try (ByteArrayInputStream input = new ByteArrayInputStream(filedata)) {
			short ver = StreamUtils.readShort(input);
			if (ver != 0) {
				LOG.info("Loading registration failed: {}", ver);
				return false;
			}
			if (StreamUtils.readBoolean(input)) {
				this.userId = readStringFrom(input);
				this.authToken = readStringFrom(input);
				LOG.debug("Registration loaded.");
				return true;
			}
		} catch (IOException ex) {
			LOG.error("Error parsing registration data", ex);
			return false;
		}

		return false;
	}

	public final File fileFor(String filename) {

		return new File(context.getFilesDir(), filename);
	}

	public final String readStringFrom(InputStream input) throws IOException {

		return new String(StreamUtils.readBytes(input), "UTF-8");
	}
}

/*
 * Wraps files and streams in AES ciphers whose key and IV persist in private shared preferences
 * named "security_provider". createCipher picks the first obtainable transformation, then asks
 * getKey and getIvSpec, which load or create the values once per instance and cache them; the open
 * and wrap methods turn security failures into IOException. The key comes from PBKDF2 over a
 * PasswordEncryptedStreams subclass's registration auth token with a stored salt, or from a stored
 * random key when PBKDF2 is unavailable.
 */
package app.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppException;
import app.util.Base64Codec;
import app.util.FormatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypted streams. Based on a derived or stored key.
 */
public abstract class EncryptedStreams implements CryptoMarker {

    /**
     * Tried in order; CBC is used only when the GCM transformation cannot be obtained.
     */
    public static final String[] CIPHER_ALGORITHMS = new String[] { "AES/GCM/NoPadding", "AES/CBC/PKCS5Padding" };

    public final SharedPreferences prefs;
    public final SecureRandom random = new SecureRandom();
    /**
     * key and ivSpec are cached after first use; createCipher clears ivSpec to force a reload.
     */
    public Key key;
    public IvParameterSpec ivSpec;

    /**
     * Constructor.
     * @param context
     */
    public EncryptedStreams(Context context) {
        super();
        prefs = context.getSharedPreferences("security_provider", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent callers derive the key at most once per instance.
     */
    public final synchronized Key getKey() throws GeneralSecurityException {
        if (key == null) {
            key = deriveKey();
        }
        return key;
    }

    public final Key deriveKey() throws GeneralSecurityException {
        try {
            SecretKeyFactory key_factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] salt = getOrCreateBytes(prefs, "pref.salt", random, 16, false);
            PasswordEncryptedStreams self = (PasswordEncryptedStreams) this;
            // Missing or unregistered credentials throw GeneralSecurityException, which
            // propagates; only NoSuchAlgorithmException leads to the stored-key fallback below.
            if (self.credentials == null || !self.credentials.isRegistered()) {
                throw new GeneralSecurityException();
            }
            // 1000 iterations and a 128-bit output give an AES-128 key from the token and the
            // 16-byte salt.
            PBEKeySpec key_spec = new PBEKeySpec(self.credentials.authToken.toCharArray(), salt, 1000, 128);
            SecretKey tmp = key_factory.generateSecret(key_spec);
            return new SecretKeySpec(tmp.getEncoded(), "AES");
        } catch (NoSuchAlgorithmException ex) {
            // Key derivation not possible
        }
        byte[] key_data = loadBytes(prefs, "pref.key");
        Key result;
        // A stored key that fails to decode or is not exactly 16 bytes is replaced by a new random
        // key, saved before it is returned.
        if (key_data != null && key_data.length == 16) {
            result = new SecretKeySpec(key_data, "AES");
        } else {
            KeyGenerator key_generator = KeyGenerator.getInstance("AES");
            key_generator.init(128, random);
            result = key_generator.generateKey();
            storeBytes(prefs, "pref.key", result.getEncoded());
        }
        return result;
    }

    /**
     * The first call fixes the IV until ivSpec is cleared, so later calls with another blockSize
     * get the cached one; the boolean parameter only sets aggregateSmaller and does not decide
     * whether bytes are random.
     */
    public final synchronized IvParameterSpec getIvSpec(int blockSize, boolean random) {
        if (ivSpec == null) {
            ivSpec = new IvParameterSpec(getOrCreateBytes(prefs, "pref.iv", this.random, blockSize, random));
        }
        return ivSpec;
    }

    public static byte[] getOrCreateBytes(SharedPreferences prefs, String name, SecureRandom random, int length, boolean aggregateSmaller) {
        byte[] data = null;
        String encoded = prefs.getString(name, null);
        if (FormatUtils.isNotBlank((CharSequence) encoded)) {
            try {
                data = Base64Codec.decode(encoded);
            } catch (AppException ex) {
            }
        }
        // && binds tighter than ||, so bytes are regenerated when none decode, or when their
        // length differs and aggregateSmaller is false: with length 16 and 12 stored bytes, false
        // makes 16 new bytes while true keeps the 12.
        if (data == null || data.length != length && !aggregateSmaller) {
            data = new byte[length];
            random.nextBytes(data);
            prefs.edit().putString(name, Base64Codec.encode(data)).commit();
        }
        return data;
    }

    public static byte[] loadBytes(SharedPreferences prefs, String name) {
        String encoded = prefs.getString(name, null);
        byte[] data = null;
        if (FormatUtils.isNotBlank((CharSequence) encoded)) {
            try {
                data = Base64Codec.decode(encoded);
            } catch (AppException ex) {
            }
        }
        return data;
    }

    public static void storeBytes(SharedPreferences prefs, String name, byte[] data) {
        prefs.edit().putString(name, Base64Codec.encode(data)).commit();
    }

    public InputStream openDecryptedFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        try {
            // If the cipher cannot be created the file stream is closed here, since the caller
            // never receives it.
            return new DecryptingStream(this, is, createCipher(Cipher.DECRYPT_MODE));
        } catch (GeneralSecurityException ex1) {
            is.close();
            throw new IOException(ex1);
        }
    }

    public OutputStream openEncryptedFile(File file) throws IOException {
        OutputStream os = new FileOutputStream(file);
        try {
            return new CipherOutputStream(os, createCipher(Cipher.ENCRYPT_MODE));
        } catch (GeneralSecurityException ex1) {
            os.close();
            throw new IOException(ex1);
        }
    }

    public InputStream decryptStream(InputStream os) throws IOException {
        try {
            return new DecryptingStream(this, os, createCipher(Cipher.DECRYPT_MODE));
        } catch (GeneralSecurityException ex1) {
            throw new IOException(ex1);
        }
    }

    public OutputStream encryptStream(OutputStream os) throws IOException {
        try {
            return new CipherOutputStream(os, createCipher(Cipher.ENCRYPT_MODE));
        } catch (GeneralSecurityException ex1) {
            throw new IOException(ex1);
        }
    }

    public final Cipher createCipher(final int mode) throws GeneralSecurityException {
        GeneralSecurityException lastExc = null;
        for (String algorithm : CIPHER_ALGORITHMS) {
            final Cipher cipher;
            try {
                cipher = Cipher.getInstance(algorithm);
            } catch (GeneralSecurityException ex) {
                lastExc = ex;
                continue;
            }
            // getAlgorithm returns the requested transformation string, so this is true only for
            // the GCM entry; GCM takes a 12-byte IV, while CBC uses the cipher's block size, 16
            // for AES.
            boolean gcm_mode = CIPHER_ALGORITHMS[0].equals(cipher.getAlgorithm());
            final int block_size;
            if (gcm_mode) {
                block_size = 12; // GCM IV length
            } else {
                block_size = cipher.getBlockSize();
            }
            try {
                cipher.init(mode, getKey(), getIvSpec(block_size, gcm_mode));
            } catch (InvalidAlgorithmParameterException ex) {
                // Init vector may be corrupt, so start fresh
                ivSpec = null;
                // Retrying with aggregateSmaller false makes getOrCreateBytes replace a stored IV
                // whose length differs from block_size; a second failure propagates.
                cipher.init(mode, getKey(), getIvSpec(block_size, false));
            }
            return cipher;
        }
        // Reached only when getInstance failed for every transformation, so lastExc holds the last
        // such failure.
        throw lastExc;
    }
}

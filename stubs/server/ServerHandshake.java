package server;

import app.json.BundleReader;
import app.json.JsonObject;
import app.json.PropertyWriter;
import app.net.transport.CipherConnection;
import app.net.transport.Connection;
import app.net.transport.EncryptingOutputStream;
import app.net.transport.NegotiatedCodec;
import app.net.transport.PacketRegistry;
import app.net.transport.SessionChannel;
import app.net.transport.XorUtil;
import app.util.StringInterner;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the navigation server's side of the handshake that the app's SecureHandshake
 * starts: takes the protocol version and the hello bundle, hands out a session, and when the
 * client asks for a secure link, unwraps the client's AES key with the server's RSA key, sends
 * its own key under the client's and switches both ways to the XOR of the two keys.
 */
public class ServerHandshake {

    public static final String SYMMETRIC = "AES/CFB128/PKCS5Padding";
    public static final String ASYMMETRIC = "RSA/ECB/PKCS1Padding";

    public final KeyPair keys;
    public final SecureRandom random = new SecureRandom();

    public ServerHandshake(KeyPair keys) {
        this.keys = keys;
    }

    /**
     * Returns the channel the session runs on, with the codecs the client offered, or throws when
     * the client speaks another protocol version. known tells whether a session the client sends
     * back was handed out here; an unknown one is replaced by a new session.
     */
    public SessionChannel accept(Connection connection, SessionRegistry known) throws IOException {
        InputStream in = connection.openInput();
        int version = in.read();
        if (version == -1) {
            throw new EOFException();
        }
        JsonObject hello = new BundleReader(in, StringInterner.shared).parse();
        // Packets are looked up in the group that matches the version, and only group 3 exists.
        if (version != 3) {
            throw new IOException("Unsupported protocol version " + version);
        }
        byte[] offered = (byte[]) hello.entries.get("session");
        Byte secure = (Byte) hello.entries.get("secure");
        JsonObject codecs = (JsonObject) hello.entries.get("codecs");

        byte[] session;
        if (offered != null && known.contains(offered)) {
            session = offered;
        } else {
            session = new byte[16];
            random.nextBytes(session);
            known.add(session);
        }
        boolean secureLink = secure != null && secure.byteValue() == 1;

        JsonObject reply = new JsonObject();
        reply.putBytes("session", session);
        if (secureLink) {
            reply.putBytes("rsa.pub.asn1", keys.getPublic().getEncoded());
        }
        OutputStream out = connection.openOutput();
        new PropertyWriter(out).writeMap(reply);
        out.flush();

        if (secureLink) {
            JsonObject wrapped = new BundleReader(in, StringInterner.shared).parse();
            byte[] clientKey;
            byte[] clientIv;
            try {
                Cipher rsa = Cipher.getInstance(ASYMMETRIC);
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                clientKey = rsa.doFinal((byte[]) wrapped.entries.get("sym.key"));
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                clientIv = rsa.doFinal((byte[]) wrapped.entries.get("sym.iv"));
            } catch (GeneralSecurityException e) {
                throw new IOException(e.toString());
            }
            byte[] serverKey = new byte[clientKey.length];
            byte[] serverIv = new byte[clientIv.length];
            random.nextBytes(serverKey);
            random.nextBytes(serverIv);
            JsonObject serverKeys = new JsonObject();
            serverKeys.putBytes("sym.key", serverKey);
            serverKeys.putBytes("sym.iv", serverIv);
            EncryptingOutputStream encrypted = new EncryptingOutputStream(connection.openOutput(), SYMMETRIC,
                    new SecretKeySpec(clientKey, "AES"), new IvParameterSpec(clientIv));
            new PropertyWriter(encrypted).writeMap(serverKeys);
            encrypted.flush();
            connection = new CipherConnection(connection, SYMMETRIC,
                    new SecretKeySpec(XorUtil.xor(serverKey, clientKey), "AES"),
                    new IvParameterSpec(XorUtil.xor(serverIv, clientIv)));
        }

        // The server reads with the codecs the client encodes with, and writes with the ones it
        // decodes.
        SessionChannel channel = new SessionChannel(connection, PacketRegistry.forId(3));
        channel.codec = new NegotiatedCodec((byte[]) codecs.entries.get("co"));
        channel.encoder = new NegotiatedCodec((byte[]) codecs.entries.get("dec")).writer;
        return channel;
    }
}

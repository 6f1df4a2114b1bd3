package app.net.transport;

import app.json.BundleReader;
import app.json.JsonObject;
import app.json.PropertyWriter;
import app.util.StringInterner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureHandshake implements SecureSession {
    public final int version;
    public final HandshakeParams params;
    public final Marker factory;

    public SecureHandshake(int version, HandshakeParams handshakeParams, Marker socketFactory) {
        this.version = version;
        this.params = handshakeParams;
        this.factory = socketFactory;
    }

    public PacketListener handshake(Connection connection) throws CodecException, IOException {
        // Send the protocol version followed by the handshake parameters.
        ByteArrayOutputStream hello = new ByteArrayOutputStream();
        hello.write(this.version);
        new PropertyWriter(hello).writeMap(this.params.toJsonObject());
        OutputStream out = connection.openOutput();
        out.write(hello.toByteArray());
        out.flush();
        connection.checkResponse();

        InputStream in = connection.openInput();
        JsonObject reply = new BundleReader(in, StringInterner.shared).parse();
        byte[] session = (byte[]) reply.entries.get("session");
        byte[] publicKeyBytes = (byte[]) reply.entries.get("rsa.pub.asn1");
        if (session != null) {
            this.params.setSession(session);
            byte secure = this.params.secure;
            if (secure != 0) {
                if (secure != 1) {
                    throw new IllegalStateException("sA:" + this.params.secure);
                }
                // Send a random AES key and IV encrypted with the server's RSA key.
                byte[] key = new byte[32];
                byte[] iv = new byte[16];
                SecureRandom random = new SecureRandom();
                random.nextBytes(key);
                random.nextBytes(iv);
                PublicKey publicKey;
                try {
                    publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyBytes));
                } catch (GeneralSecurityException e) {
                    throw new CodecException(e.toString());
                }
                byte[] encryptedKey;
                byte[] encryptedIv;
                try {
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(1, publicKey);
                    encryptedKey = rsa.doFinal(key, 0, key.length);
                    rsa.init(1, publicKey);
                    encryptedIv = rsa.doFinal(iv, 0, iv.length);
                } catch (GeneralSecurityException e) {
                    throw new CodecException(e.toString());
                }
                OutputStream keyOut = connection.openOutput();
                PropertyWriter writer = new PropertyWriter(keyOut);
                JsonObject keyMessage = new JsonObject();
                keyMessage.putBytes("sym.key", encryptedKey);
                keyMessage.putBytes("sym.iv", encryptedIv);
                writer.writeMap(keyMessage);
                writer.out.flush();
                connection.checkResponse();

                // The server answers with its own key and IV; the session values are both XORed together.
                SecretKeySpec clientKey = new SecretKeySpec(key, "AES");
                IvParameterSpec clientIv = new IvParameterSpec(iv);
                InputStream keyIn = connection.openInput();
                DecryptingInputStream decrypting = new DecryptingInputStream(keyIn, "AES/CFB128/PKCS5Padding", clientKey, clientIv);
                JsonObject serverKeys = new BundleReader(decrypting, StringInterner.shared).parse();
                byte[] serverKey = (byte[]) serverKeys.entries.get("sym.key");
                byte[] serverIv = (byte[]) serverKeys.entries.get("sym.iv");
                byte[] sessionKey = XorUtil.xor(serverKey, key);
                byte[] sessionIv = XorUtil.xor(serverIv, iv);
                SecretKeySpec sessionKeySpec = new SecretKeySpec(sessionKey, "AES");
                IvParameterSpec sessionIvSpec = new IvParameterSpec(sessionIv);
                connection = new CipherConnection(connection, "AES/CFB128/PKCS5Padding", sessionKeySpec, sessionIvSpec);
            }
        }
        SessionChannel channel = new SessionChannel(connection, this.factory);
        KeyMaterial codecs = this.params.codecs;
        byte[] decodeIds = new byte[codecs.decodeKey.length];
        System.arraycopy(codecs.decodeKey, 0, decodeIds, 0, decodeIds.length);
        channel.codec = new NegotiatedCodec(decodeIds);
        byte[] encodeIds = new byte[codecs.cipherKey.length];
        System.arraycopy(codecs.cipherKey, 0, encodeIds, 0, encodeIds.length);
        channel.encoder = new NegotiatedCodec(encodeIds).writer;
        return channel;
    }
}

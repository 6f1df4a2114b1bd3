package app.net.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.json.BundleReader;
import app.json.JsonObject;
import app.json.PropertyWriter;
import app.server.request.IdTypeRequest;
import game.response.messages.IdTypeResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;

public class SecureHandshakeTest {

    private static final String AES = "AES/CFB128/PKCS5Padding";

    private final ExecutorService server = Executors.newSingleThreadExecutor();

    @After
    public void stopServer() {
        server.shutdownNow();
    }

    /** One end of a pair of pipes. */
    private static final class PipeConnection implements Connection {
        final InputStream in;
        final OutputStream out;

        PipeConnection(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
        }

        @Override
        public void close() {
        }

        @Override
        public void checkResponse() {
        }

        @Override
        public OutputStream openOutput() {
            return out;
        }

        @Override
        public InputStream openInput() {
            return in;
        }
    }

    private static void writeBundle(OutputStream out, JsonObject bundle) throws IOException {
        new PropertyWriter(out).writeMap(bundle);
        out.flush();
    }

    /**
     * The server's side: answers the hello, takes the client's RSA-wrapped key, sends its own
     * key under the client's, then answers one IdTypeRequest over the session cipher.
     */
    private Future<JsonObject> serve(final Connection connection, final boolean secure) {
        return server.submit(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                InputStream in = connection.openInput();
                assertEquals(3, in.read());
                JsonObject hello = new BundleReader(in, null).parse();
                KeyPair rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
                JsonObject reply = new JsonObject();
                reply.entries.put("session", new byte[]{9, 8, 7});
                reply.entries.put("rsa.pub.asn1", rsa.getPublic().getEncoded());
                writeBundle(connection.openOutput(), reply);

                Connection session = connection;
                if (secure) {
                    JsonObject wrapped = new BundleReader(in, null).parse();
                    Cipher unwrap = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    unwrap.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                    byte[] clientKey = unwrap.doFinal((byte[]) wrapped.entries.get("sym.key"));
                    unwrap.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                    byte[] clientIv = unwrap.doFinal((byte[]) wrapped.entries.get("sym.iv"));
                    byte[] serverKey = new byte[32];
                    byte[] serverIv = new byte[16];
                    for (int i = 0; i < 32; i++) {
                        serverKey[i] = (byte) (i * 7 + 1);
                    }
                    for (int i = 0; i < 16; i++) {
                        serverIv[i] = (byte) (i * 5 + 3);
                    }
                    JsonObject keys = new JsonObject();
                    keys.entries.put("sym.key", serverKey);
                    keys.entries.put("sym.iv", serverIv);
                    writeBundle(new EncryptingOutputStream(connection.openOutput(), AES,
                            new SecretKeySpec(clientKey, "AES"), new IvParameterSpec(clientIv)), keys);
                    session = new CipherConnection(connection, AES,
                            new SecretKeySpec(XorUtil.xor(serverKey, clientKey), "AES"),
                            new IvParameterSpec(XorUtil.xor(serverIv, clientIv)));
                }
                SessionChannel channel = BufferConnection.channel(session);
                Packet request = channel.receive();
                IdTypeResponse response = new IdTypeResponse();
                response.getDefaultAttribute().entries.put("echo",
                        request.getDefaultAttribute().entries.get("id"));
                channel.send(response);
                return hello;
            }
        });
    }

    private JsonObject connectAndExchange(byte secure) throws Exception {
        PipedInputStream clientIn = new PipedInputStream(1 << 16);
        PipedInputStream serverIn = new PipedInputStream(1 << 16);
        PipeConnection client = new PipeConnection(clientIn, new PipedOutputStream(serverIn));
        PipeConnection serverSide = new PipeConnection(serverIn, new PipedOutputStream(clientIn));
        Future<JsonObject> served = serve(serverSide, secure == 1);

        KeyMaterial codecs = new KeyMaterial(CodecSession.CODEC_IDS, CodecSession.CODEC_IDS);
        HandshakeParams params = new HandshakeParams((byte) 0, secure, codecs);
        SessionChannel channel = (SessionChannel) new SecureHandshake(3, params, PacketRegistry.forId(3)).handshake(client);
        assertArrayEquals(new byte[]{9, 8, 7}, params.sessionId);

        channel.send(new IdTypeRequest("driver-7", 2));
        Packet reply = channel.receive();
        assertSame(IdTypeResponse.class, reply.getClass());
        assertEquals("driver-7", reply.getDefaultAttribute().entries.get("echo"));
        return served.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void secureHandshakeAgreesOnASessionCipher() throws Exception {
        JsonObject hello = connectAndExchange((byte) 1);

        assertEquals(Byte.valueOf((byte) 1), hello.entries.get("secure"));
        assertNull(hello.entries.get("session"));
        JsonObject codecs = (JsonObject) hello.entries.get("codecs");
        assertArrayEquals(CodecSession.CODEC_IDS, (byte[]) codecs.entries.get("co"));
    }

    @Test
    public void plainHandshakeKeepsTheConnectionUnencrypted() throws Exception {
        JsonObject hello = connectAndExchange((byte) 0);

        assertEquals(Byte.valueOf((byte) 0), hello.entries.get("secure"));
    }
}

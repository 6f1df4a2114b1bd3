package app.net.transport;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class CodecSession implements StreamResource, Flags {
    /** Codec ids in order of preference. */
    public static final byte[] CODEC_IDS = {1, 0};

    public final Map<Byte, StreamInflater> codecs;

    public final MessageWriter writer;

    public CodecSession(byte[] supportedIds) {
        this.codecs = new LinkedHashMap<>();
        Set<Byte> linkedHashSet = new LinkedHashSet<>();
        for (byte id : supportedIds) {
            linkedHashSet.add(Byte.valueOf(id));
        }
        MessageWriter messageWriter = null;
        for (byte codecId : CODEC_IDS) {
            if (linkedHashSet.contains(Byte.valueOf(codecId))) {
                switch (codecId) {
                    case 0:
                        messageWriter = new PlainCodec();
                        break;
                    case 1:
                        messageWriter = new DeflateCodec((NegotiatedCodec) this);
                        break;
                }
                if (messageWriter != null) {
                    this.writer = messageWriter;
                    return;
                }
            }
        }
        throw new RuntimeException("No supported codec found");
    }

    @Override
    public void close() {
        for (StreamInflater inflater : this.codecs.values()) {
            inflater.close();
        }
    }
}

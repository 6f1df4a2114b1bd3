package g.a.vg.media;

import java.io.IOException;

import app.json.JsonObject;
import app.model2.Checksum;
import app.net.transport.DelegatingListener;
import app.net.transport.SessionListener;

/**
 * Stores the images of a media answer in the media cache. Each image comes as one entry of the
 * answer: its reference ("item.ref": id, revision and digest) and its bytes ("data"). Any other
 * answer, an error say, goes on to the given listener.
 */
public class MediaCacheCommandHandler extends DelegatingListener {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MediaCacheCommandHandler.class);

    public final MediaCacheManager cache;

    public MediaCacheCommandHandler(SessionListener next, MediaCacheManager cache) {
        super(next);
        this.cache = cache;
    }

    @Override
    public int typeCode() {
        // 0x20036, the media answer (Response131126).
        return 131126;
    }

    @Override
    public void sendMessage(String name, JsonObject item) {
        JsonObject reference = (JsonObject) item.entries.get("item.ref");
        if (reference == null) {
            return;
        }
        try {
            this.cache.store(new Checksum(reference), (byte[]) item.entries.get("data"));
        } catch (IOException e) {
            // The image is fetched again the next time it is shown.
            LOG.error("Unable to store image {}", name, e);
        }
    }
}

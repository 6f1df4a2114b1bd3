/*
 * Requests one image by checksum, sized for the screen, and routes the reply into a media cache.
 * The constructor builds the MediaTypeRequest packet up front. After JobRequest authorizes the
 * session, execute sends the packet with a handler that fills the cache and records errors in a
 * presenter, then checks that presenter once the exchange returns.
 */
package app.request;

import java.io.IOException;

import android.util.DisplayMetrics;

import app.error.RemoteServiceError;
import app.json.JsonObject;
import g.a.vg.media.MediaCacheCommandHandler;
import g.a.vg.media.MediaCacheManager;
import app.model2.Checksum;
import app.network.session.NetworkErrorPresenter;
import app.network.session.PacketExchanger;
import app.network.session.Session;
import app.server.request.MediaTypeRequest;

public class ImageJob extends JobRequest<Void> {
    public final MediaCacheManager imageCache;
    public final MediaTypeRequest imageRequest;

    public ImageJob(MediaCacheManager imageCache, Checksum checksum, DisplayMetrics metrics) {
        super(null);
        this.imageCache = imageCache;

        // The request takes an array of item references; here it holds exactly one checksum.
        Checksum[] checksums = new Checksum[] { checksum };
        MediaTypeRequest.ImageType imageType = MediaTypeRequest.ImageType.IMAGE;
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        MediaTypeRequest packet = new MediaTypeRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        int code = imageType.code;
        attrs.entries.put("media.type",  code);
        attrs.putObjects("item.refs", checksums);
        // Screen size in pixels is sent as DisplayMetrics gives it, for example 1080 wide and 1920
        // high.
        attrs.entries.put("screen.width", widthPixels);
        attrs.entries.put("screen.height", heightPixels);
        this.imageRequest = packet;
    }

    @Override
    public Void execute(Session session) throws RemoteServiceError, IOException {
        NetworkErrorPresenter errorPresenter = new NetworkErrorPresenter();
        MediaCacheCommandHandler listener = new MediaCacheCommandHandler(errorPresenter, imageCache);
        // The session must be a PacketExchanger; any other Session type fails this cast.
        PacketExchanger exchanger = (PacketExchanger) session;
        exchanger.sendPacket(imageRequest, listener);
        // Runs only after sendPacket returns, so every error the handler recorded during the
        // exchange is looked at here.
        errorPresenter.checkError(exchanger);
        return null;
    }
}

/*
 * Runs the session login handshake and the data sync that follows it. authorize returns early when
 * a login already holds. Otherwise it uploads the contents of obsolete local files if any exist,
 * then sends an ExtendedConfigRequest on the channel and reads either a LoginResponse or an
 * ErrorResponse. After that it fetches voice data, runs the data sync, requests settings and
 * applies them to the navigation controller's stores. The injected collaborators are cast to
 * concrete classes (SessionHandler and GcmService, FileStore, NavigationController,
 * NavigationSession), so any other type throws ClassCastException.
 */
package app.network.session;

import android.os.SystemClock;
import android.util.SparseArray;

import app.billing.market.GcmService;
import app.connectivity.ConnectivityMonitor;
import app.core.service.NavigationSession;
import app.core.service.NavigationController;
import app.core.service.ServiceFacade;
import app.core.service.SessionHandler;
import app.core.service.SyncManager;
import app.core.service.UserAgreementHandler;
import app.core.service.VoiceSampleManager;
import app.di.ConnectionListener;
import app.error.RemoteServiceError;
import g.a.tf.model.binary.LabelStyle;
import app.injection.ServerVariant;
import app.job.JobListener;
import app.json.JsonNode;
import app.json.JsonObject;
import app.logs.contract.LogSettings;
import app.core.brand.MapIconSizes;
import app.model2.AlertTypeList;
import app.model2.Checksum;
import app.model2.ClientConfig;
import app.model2.NetworkType;
import app.model2.ResourceKey;
import app.model2.RouteResultParser;
import app.net.transport.Packet;
import app.net.transport.PacketListener;
import app.net.transport.SessionChannel;
import app.persistence.FileStore;
import app.persistence.Persistable;
import app.persistence.PoiCategoryCodec;
import app.preferences.AppPreference;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.request.RequestMarker;
import app.request.PacketApiRequest;
import app.resources.StringResources;
import app.server.request.ExtendedConfigRequest;
import app.server.request.MapUpdateRequest;
import app.server.request.NotificationRequest;
import app.util.ImmutableArrayCollection;
import app.util.IntArraySet;
import game.response.messages.ErrorResponse;
import game.response.messages.LoginResponse;
import game.response.messages.MessagesResponse;
import game.response.messages.SettingsResponse;
import game.response.messages.VoicesResponse;
import java.io.EOFException;
import java.io.IOException;

public final class Authorizer extends PacketExchanger {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(Authorizer.class);

    /**
     * Cast to FileStore wherever it is used: it supplies the obsolete files uploaded before login
     * and the stored POI category set applied at the end.
     */
    public final Persistable storage;
    public final RequestMarker settings;
    /**
     * May be null; when present it is cast to NavigationSession and used only for the GPS
     * agreement notice after a successful login.
     */
    public final LogSettings gpsCallback;
    /**
     * Cast both to SessionHandler (session state, preferences, context) and to GcmService (login
     * data and error commands), so one object must be both.
     */
    public final ResultListener listener;
    /**
     * Set to true only after a LoginResponse; nothing in this class clears it, so later calls skip
     * the handshake unless forced.
     */
    public boolean authorized;

    public Authorizer(final PacketListener channel, final Session.Callback callback, final ResultListener listener, final RequestMarker settings, final Persistable storage, final LogSettings callback2) {
        super(channel, callback);
        this.listener = listener;
        this.settings = settings;
        this.storage = storage;
        gpsCallback = callback2;
    }

    @Override
    public void authorize(boolean forceSync) throws RemoteServiceError, IOException {
        // Returns early only when not forced and either a login already succeeded here or the
        // session is registered and active; && binds tighter than ||, so registered and active are
        // tested together. With forceSync true the method never returns here.
        if ((authorized || ((SessionHandler) listener).session.isRegistered() && ((SessionHandler) listener).session.active)
                && !forceSync) {
            return;
        }

        // An unregistered session cannot log in: the connection is dropped and the listener is
        // called with two nulls before the error is raised.
        if (!((SessionHandler) listener).session.isRegistered()) {
            disconnect();
            ((GcmService) listener).onCommand(null, null);

            throw new RemoteServiceError(StringResources.authorize_error_msg_1);
        }


        // data kept in obsolete local files is sent to the server
        if (((FileStore) storage).hasObsoleteFiles()) {
            // The five files go to the server together in one MapUpdateRequest; any reply other
            // than MessagesResponse is ignored and login proceeds.
            final FileStore store = (FileStore) storage;
            final byte[] recent = store.readBytes("mp.recent.points");
            final byte[] favorites = store.readBytes("mp.points");
            final byte[] sync3 = store.readBytes("registry.push.file");
            final byte[] states = store.readBytes("mp.location.usagestats");
            final byte[] message = store.readBytes("serv.mess.pers");

            MapUpdateRequest mapRequest = new MapUpdateRequest();
            final JsonObject attributes = mapRequest.getDefaultAttribute();
            attributes.put2("recent", recent);
            attributes.put2("favorites", favorites);
            attributes.put2("received", sync3);
            attributes.put2("loc.stats", states);
            attributes.put2("srv.messages", message);
            final Packet result = exchange(mapRequest);

            if (result instanceof MessagesResponse) {
                store.applyMessages((MessagesResponse) result);
            }
        }

        log.debug("Authorization...");

        final SessionHandler sessionHandler = ((SessionHandler) listener);
        final boolean forceGcmRegister = sessionHandler.prefs.getBoolean(PrefKey.GCM_FORCE_REGISTRATION);
        final String keepAlive = sessionHandler.session.authToken;
        final String user = sessionHandler.session.userId;
        final ClientConfig config = sessionHandler.versionProvider.getMapLayer();
        // Boxes to TRUE when the preference is set and to null otherwise, so gcm.req never carries
        // false.
        final Boolean force = forceGcmRegister ? forceGcmRegister : null;
        final NetworkType networkType = ConnectivityMonitor.getNetworkType(sessionHandler.appContext);
        ExtendedConfigRequest request = new ExtendedConfigRequest();
        final JsonObject requestAttributes = request.getDefaultAttribute();
        // id carries the session's authToken and cert carries its userId.
        requestAttributes.put2("id", keepAlive);
        requestAttributes.put2("cert", user);
        requestAttributes.put("config", config);
        requestAttributes.put2("gcm.req", force);
        // connection.type is sent only when the network type could be determined.
        if (networkType != null) {
            requestAttributes.values.put("connection.type", networkType.code);
        }

        long started;
        Packet request1;
        // The login request bypasses exchange and uses the channel, cast to SessionChannel,
        // directly; an IOException drops the connection before it is rethrown.
        try {
            ((SessionChannel) channel).send(request);
            // Timed after sending, using elapsedRealtime so wall-clock changes don't skew it. The
            // value is passed to applySessionData.
            started = SystemClock.elapsedRealtime();
            request1 = ((SessionChannel) channel).receive();
        } catch (final IOException e) {
            log.error("Error exchanging packets disconnecting", e);
            disconnect();
            throw e;
        }

        if (request1 instanceof LoginResponse) {
            final LoginResponse authorized = (LoginResponse) request1;
            ((GcmService) listener).applySessionData(started, authorized);
            this.authorized = true;

            // The agreement notice is sent only when it has not been acknowledged yet, the server
            // variant flag is enabled and the user agreed to GPS use. It is handed to
            // executeWithListener as a PacketApiRequest with a UserAgreementHandler and no
            // connection listener.
            if (gpsCallback != null) {
                NavigationSession callback = (NavigationSession) gpsCallback;
                if (!callback.preferences.getBoolean(AppPreference.USER_AGREED_FOR_GPS_SERVER_ACK) && ServerVariant.ORANGE.enabled
                        && callback.preferences.getBoolean(AppPreference.USER_AGREED_FOR_GPS)) {

                    // Wall-clock time of the agreement, unlike the elapsed-realtime stamp passed
                    // with the session data.
                    final long time = System.currentTimeMillis();
                    final Packet notify = new NotificationRequest();
                    notify.getDefaultAttribute().values.put("agree", true);
                    notify.getDefaultAttribute().values.put("time", time);
                    final PacketApiRequest job = new PacketApiRequest(notify);
                    final UserAgreementHandler listener = new UserAgreementHandler(callback);
                    callback.context.executeWithListener((JobListener) listener, (CancelableTask) job, (ConnectionListener) null);
                }
            }
        } else {
            if (request1 instanceof ErrorResponse) {
                final ErrorResponse errorResponse = (ErrorResponse) request1;
                final int errno = errorResponse.getErrno();
                // Codes 10 and 14, the same ones NetworkErrorPresenter.isRetryableError accepts,
                // pass the error's errca and token set to the listener and always disconnect.
                // Other codes disconnect only when the response asks to close. In every case the
                // error is then thrown.
                if (errno == 10 || errno == 14) {
                    ((GcmService) listener).onCommand(errorResponse.getErrca(), errorResponse.getTokenSet());
                    disconnect();
                } else if (errorResponse.isClose()) {
                    disconnect();
                }
                throw new RemoteServiceError(errorResponse);
            }
            // A null reply means the stream ended. A packet of any other type falls through:
            // authorized stays unchanged and the sync steps below still run.
            if (request1 == null) {
                throw new EOFException();
            }
        }

        // Becomes true only when the settings request returns a SettingsResponse; it gates
        // applying stored settings and the registrar call.
        boolean settingsApplied = false;

        final NavigationController navigation = (NavigationController) this.settings;
        final SyncManager dataStore = navigation.dataStore;
        final MapIconSizes dispatcher = navigation.dispatcher;
        // Read before performSync and cleared only after the settings step, so if any exchange
        // below throws, the reset stays pending for the next authorize.
        final boolean resetData = navigation.preferences.getBoolean(PrefKey.SHOULD_RESET_USER_DATA);

        // voice data is fetched when none is selected yet
        VoiceSampleManager voice = dataStore.voiceData;
        // Runs only when no voice is selected. A reply that is not a VoicesResponse is ignored.
        if (voice.getSelectedVoice() == null) {
            Packet resource = exchange(voice.getVoiceSettings());

            if (resource instanceof VoicesResponse) {
                voice.onVoiceDataUpdate((VoicesResponse) resource);
            }
        }

        // The sync is handed this authorizer and the reset flag read above.
        dataStore.performSync(this, resetData);

        ServiceFacade remote = dataStore.remoteDataManager;
        VoiceSampleManager voiceSettings = dataStore.voiceData;
        Checksum checksum = voiceSettings.voiceState.getVoiceHash();
        String status = voiceSettings.audioFormat.name();
        // A missing voice hash becomes an empty Checksum so the ResourceKey always has one; the
        // key also carries the audio format's enum name and the voice id.
        Checksum packageChecksum = checksum == null ? new Checksum() : checksum;
        String lang = voiceSettings.voiceState.getVoiceId();

        ResourceKey key = new ResourceKey(status, packageChecksum, lang);

        // The reply replaces request1; only a SettingsResponse is applied, and any other reply
        // leaves settingsApplied false.
        request1 = exchange(remote.core.buildRenderDataSimple(dispatcher, Integer.valueOf(0), key));

        if (request1 instanceof SettingsResponse) {
            settingsApplied = true;
            SettingsResponse response = (SettingsResponse) request1;

            final AlertTypeList types = response.getAlertTypes();
            if (types != null) {
                // The preference becomes true exactly when the alert list has type id 40; it is
                // left untouched when the response has no alert types.
                boolean active = types.findByTypeId(40) != null;
                dataStore.settings.putBoolean(AppPreference.PZU_VOICE_WARNING_PREFERENCE_ENABLED, active);
            }

            ServiceFacade facade = dataStore.remoteDataManager;
            facade.core.mergeFrom(response);
            SparseArray<LabelStyle> labelStyles = facade.cache;
            ImmutableArrayCollection styles = facade.core.getSpeedLimit();
            // The cache is emptied before being refilled from the merged speed-limit styles, so
            // ids absent from the new data disappear; a repeated identifier keeps the last style.
            // Listeners are notified only after the refill.
            labelStyles.clear();
            for (LabelStyle style : (ImmutableArrayCollection<LabelStyle>) styles) {
                labelStyles.put(style.identifier, style);
            }
            facade.notifyListener();

            // The sounds entry comes from the response attributes; when parsing yields null the
            // current voice is left as it is.
            RouteResultParser sensoredSounds = RouteResultParser.parse(
                    (JsonNode) response.attributes.dictionary.get("sounds"));
            if (sensoredSounds != null) {
                VoiceSampleManager manager = dataStore.voiceData;
                manager.updateVoice(manager.voiceState.getVoiceId(), sensoredSounds);
            }

            dataStore.categoryFilter.applyFilter(dataStore.remoteDataManager.getNotes());

            dataStore.mediaCache.removeInvalidEntries();
        }


        if (settingsApplied) {
            navigation.applyStoredSettings();
            navigation.msisdnRegistrar.registerMsisdn(this);
        }

        // Cleared whether or not settings arrived, once the sync has consumed it.
        navigation.preferences.putBoolean(PrefKey.SHOULD_RESET_USER_DATA, false);

        // stored POI category settings are applied once and then removed
        final FileStore store = (FileStore) storage;
        // When no stored set loads, nothing is applied and no file is deleted.
        final IntArraySet categories = (IntArraySet) store.load(new PoiCategoryCodec());
        if (categories != null) {
            store.holder.categoryFilter.applyState(categories);
            store.deleteFile("POI.CATS.SETTINGS");
        }
    }
}

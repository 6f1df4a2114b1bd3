package app.injection;

import app.di.AppModule;
import android.content.Context;
import android.content.res.Resources;
import app.activity.DrivingDetector;
import app.analytics.LicenseChecker;
import app.analytics2.AnalyticsListener;
import app.ar.ui.ArActivity;
import app.ar.ui.ArLauncherActivity;
import app.ar.ui.NicknameInducementActivity;
import app.ar.ui.ServiceDetailActivity;
import app.ar.ui.WelcomeActivity;
import app.belvanor.BelvaNorFragment;
import app.belvanor.BelvaNorViewModel;
import app.billing.market.GpsLostController;
import app.cache.placedetails.PlaceDetailsCache;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideAccountSyncFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideCameraWarningFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideClockServiceFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideConnectivityFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideDebugSettingsFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideDeviceInfoFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideDisplayControllerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideDisplayStateFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideDrivingDetectorFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideFeatureReporterFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideFeedbackSenderFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideFileStorageFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideFixMonitorFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideGpsServiceFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideGpsStatusFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideGuidanceEngineFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideIntentHandlerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideLaneAssistantFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideLocationControllerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideLocationFilterFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideLocationHistoryFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideLoginManagerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideMainControllerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideMapControllerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideMapRendererFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideMotionDetectorFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideNavigationSessionFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideNetworkServiceFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideNotificationControllerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvidePackageInfoFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvidePoiAlertsFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvidePoiLayerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvidePoiSearchFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvidePoiSearchResultsFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvidePositionMatcherFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvidePositionSourceFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideProfileManagerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvidePurchaseControllerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideResponseCacheFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideRouteControllerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideRouteDownloaderFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideRouteLayerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideRouteManagerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideRouteOverlayFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSatelliteStatusFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSearchHistoryFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSessionRecorderFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSessionStatsFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSessionStoreFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSessionSyncFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSettingsObserverFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSettingsRepositoryFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideShortcutControllerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSoundPlayerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSpeechEngineFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSpeechSynthesizerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideSpeedWarningFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideStatsCollectorFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTileCacheFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTimerServiceFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTrafficAlertsFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTrafficLayerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTrafficNotifierFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTrafficOverlayFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTrafficServiceFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTrafficWidgetFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideTripTrackerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideVibratorFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideVoiceManagerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideVoiceOutputFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideVoicePlayerFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideVoiceSelectorFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideWarningFilterFactory;
//~ left out, needs: package app.context does not exist
//~ import app.context.ContextServiceModule_ProvideWarningManagerFactory;
//~ left out, needs: package app.context.audio does not exist
//~ import app.context.audio.AudioController;
import app.nav.audio.SoundPlayer;
//~ left out, needs: package app.context.audio does not exist
//~ import app.context.audio.SpeechSynthesizer;
//~ left out, needs: package app.context.audio.speech does not exist
//~ import app.context.audio.speech.SpeechEngine;
//~ left out, needs: package app.context.config does not exist
//~ import app.context.config.AppSettings;
//~ left out, needs: package app.context.config does not exist
//~ import app.context.config.ConfigStore;
//~ left out, needs: package app.context.config does not exist
//~ import app.context.config.IntentSettings;
//~ left out, needs: package app.context.config does not exist
//~ import app.context.config.SettingsObserver;
//~ left out, needs: package app.context.config does not exist
//~ import app.context.config.SettingsRepository;
import app.model2.UserProfile;
//~ left out, needs: package app.context.config.profile.store does not exist
//~ import app.context.config.profile.store.ProfileStore;
//~ left out, needs: package app.context.geo does not exist
//~ import app.context.geo.AddressResolver;
//~ left out, needs: package app.context.license does not exist
//~ import app.context.license.LicenseManager;
//~ left out, needs: package app.context.notice does not exist
//~ import app.context.notice.NoticeManager;
//~ left out, needs: package app.context.overlay does not exist
//~ import app.context.overlay.TrafficOverlay;
//~ left out, needs: package app.context.routing does not exist
//~ import app.context.routing.RoutingEngine;
//~ left out, needs: package app.context.routing.display does not exist
//~ import app.context.routing.display.DisplayController;
//~ left out, needs: package app.context.routing.display does not exist
//~ import app.context.routing.display.DisplayMode;
import app.map.panel.DisplayState;
//~ left out, needs: package app.context.sensor does not exist
//~ import app.context.sensor.MotionDetector;
import app.data.FeatureFlags;
//~ left out, needs: class PreferenceStore
//~ import app.core.PreferenceStore;
import app.core.service.GpsPositionProvider;
import app.core.service.RoamingMonitor;
import app.data.LocationLookup;
import app.debug.locations.LocationsActivity;
import app.debug.sounds.SoundDebugActivity;
//~ left out, needs: class DialogManager
//~ import app.dialog.DialogManager;
//~ left out, needs: package app.engine does not exist
//~ import app.engine.Engine;
//~ left out, needs: package app.engine does not exist
//~ import app.engine.EngineConfig;
//~ left out, needs: package app.engine does not exist
//~ import app.engine.EngineState;
//~ left out, needs: package app.engine.account does not exist
//~ import app.engine.account.AccountManager;
//~ left out, needs: package app.engine.account does not exist
//~ import app.engine.account.LoginManager;
//~ left out, needs: package app.engine.link.device.audio.channel does not exist
//~ import app.engine.link.device.audio.channel.AudioChannel;
//~ left out, needs: package app.engine.map does not exist
//~ import app.engine.map.MapRenderer;
//~ left out, needs: package app.engine.map.layer does not exist
//~ import app.engine.map.layer.PoiLayer;
//~ left out, needs: package app.engine.map.layer does not exist
//~ import app.engine.map.layer.RouteLayer;
//~ left out, needs: package app.engine.map.layer does not exist
//~ import app.engine.map.layer.TrafficLayer;
//~ left out, needs: package app.engine.poi.search does not exist
//~ import app.engine.poi.search.PoiAlerts;
//~ left out, needs: package app.engine.poi.search does not exist
//~ import app.engine.poi.search.PoiSearch;
//~ left out, needs: package app.engine.poi.search does not exist
//~ import app.engine.poi.search.PoiSearchResults;
//~ left out, needs: package app.engine.poi.search does not exist
//~ import app.engine.poi.search.SearchHistory;
//~ left out, needs: package app.engine.route does not exist
//~ import app.engine.route.RouteDownloader;
//~ left out, needs: package app.engine.route does not exist
//~ import app.engine.route.RouteOverlay;
import app.map.tiles.request.RouteStore;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.ClockService;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.DownloadService;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.GpsService;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.MessageService;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.NetworkService;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.ServiceRegistry;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.SyncService;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.TimerService;
//~ left out, needs: package app.engine.service does not exist
//~ import app.engine.service.UpdateService;
//~ left out, needs: package app.engine.service.connection does not exist
//~ import app.engine.service.connection.ConnectionManager;
//~ left out, needs: package app.engine.session does not exist
//~ import app.engine.session.SessionRecorder;
//~ left out, needs: package app.engine.session does not exist
//~ import app.engine.session.SessionStats;
//~ left out, needs: package app.engine.session does not exist
//~ import app.engine.session.SessionStore;
//~ left out, needs: package app.engine.session does not exist
//~ import app.engine.session.SessionSync;
//~ left out, needs: package app.engine.session.tracking does not exist
//~ import app.engine.session.tracking.TripTracker;
//~ left out, needs: package app.engine.session.tracking does not exist
//~ import app.engine.session.tracking.TripUploader;
//~ left out, needs: package app.engine.traffic.view does not exist
//~ import app.engine.traffic.view.TrafficView;
import app.eventlog.sender.DbConnector;
import app.graphics.DrawableFactory;
//~ left out, needs: package app.guidance does not exist
//~ import app.guidance.GuidanceEngine;
//~ left out, needs: package app.guidance does not exist
//~ import app.guidance.LaneAssistant;
//~ left out, needs: package app.guidance does not exist
//~ import app.guidance.PositionMatcher;
//~ left out, needs: package app.guidance.warning does not exist
//~ import app.guidance.warning.CameraWarning;
//~ left out, needs: package app.guidance.warning does not exist
//~ import app.guidance.warning.SpeedWarning;
//~ left out, needs: package app.guidance.warning does not exist
//~ import app.guidance.warning.WarningFilter;
//~ left out, needs: package app.guidance.warning does not exist
//~ import app.guidance.warning.WarningManager;
//~ left out, needs: package app.guidance.warning does not exist
//~ import app.guidance.warning.WarningSettings;
import app.injection.MapFragmentInjector;
//~ left out, needs: package app.injection.assistant does not exist
//~ import app.injection.assistant.AssistantComponent;
import app.backlight.BacklightManager;
//~ left out, needs: package app.injection.base.config.warnings does not exist
//~ import app.injection.base.config.warnings.WarningsConfig;
import app.persistence.FileStore;
import app.manager.RouteAlternatives;
//~ left out, needs: package app.injection.base.screens.main does not exist
//~ import app.injection.base.screens.main.ContentActivity;
//~ left out, needs: package app.injection.base.screens.main does not exist
//~ import app.injection.base.screens.main.DetailsActivity;
//~ left out, needs: package app.injection.base.screens.main does not exist
//~ import app.injection.base.screens.main.EmulatorHostActivity;
//~ left out, needs: package app.injection.base.screens.main does not exist
//~ import app.injection.base.screens.main.OverviewActivity;
//~ left out, needs: package app.injection.base.screens.menus does not exist
//~ import app.injection.base.screens.menus.MenuActivity;
//~ left out, needs: package app.injection.base.screens.menus does not exist
//~ import app.injection.base.screens.menus.MenuListActivity;
//~ left out, needs: package app.injection.base.screens.misc does not exist
//~ import app.injection.base.screens.misc.MiscActivity;
//~ left out, needs: package app.injection.base.speed does not exist
//~ import app.injection.base.speed.SpeedLimitHolder;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.AdapterSubcomponent;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.DetailsSubcomponent;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.DialogSubcomponent;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.FragmentSubcomponent;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.InjectorSubcomponent;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.ListSubcomponent;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.PresenterSubcomponent;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.RouteObserverFactory;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.RouteSearchPanelFactory;
import app.map.di.ServiceFactory;
//~ left out, needs: package app.injection.base.ui.map does not exist
//~ import app.injection.base.ui.map.ViewSubcomponent;
//~ left out, needs: package app.injection.channels.broadcast does not exist
//~ import app.injection.channels.broadcast.ChannelBroadcastActivity;
//~ left out, needs: package app.injection.channels.content does not exist
//~ import app.injection.channels.content.ChannelFeedActivity;
//~ left out, needs: package app.injection.content does not exist
//~ import app.injection.content.ContentUpdate;
import app.lifecycle.ListenerRegistry;
import app.gcm2.NotificationBuilder;
//~ left out, needs: package app.injection.core.navigation.parking does not exist
//~ import app.injection.core.navigation.parking.NearbyCarParkCache;
//~ left out, needs: package app.injection.core.navigation.travel does not exist
//~ import app.injection.core.navigation.travel.TravelInfoCache;
import app.location.gps.tag.DownloadQueue;
import app.location.speeding.SpeedingInfoSupplier;
//~ left out, needs: package app.injection.core.sync does not exist
//~ import app.injection.core.sync.SyncPlannerFactory;
//~ left out, needs: package app.injection.core.ui.listing does not exist
//~ import app.injection.core.ui.listing.ListingContainerFragment;
//~ left out, needs: package app.injection.core.ui.listing does not exist
//~ import app.injection.core.ui.listing.ListingDetailActivity;
//~ left out, needs: package app.injection.extras.screens does not exist
//~ import app.injection.extras.screens.ExtraActivity;
//~ left out, needs: package app.injection.guidance does not exist
//~ import app.injection.guidance.IconSetFactory;
import dagger.internal.Preconditions;
//~ left out, needs: package app.injection.points.tags.model does not exist
//~ import app.injection.points.tags.model.PointTagHolder;
//~ left out, needs: package app.injection.prefs does not exist
//~ import app.injection.prefs.Preferences;
//~ left out, needs: package app.injection.prefs does not exist
//~ import app.injection.prefs.PreferencesEditor;
//~ left out, needs: class CredentialsFragmentInjector
//~ import app.injection.registration.CredentialsFragmentInjector;
//~ left out, needs: class EmailSubmitFragmentInjector
//~ import app.injection.registration.EmailSubmitFragmentInjector;
//~ left out, needs: class PermissionDialogFragmentInjector
//~ import app.injection.registration.PermissionDialogFragmentInjector;
//~ left out, needs: class ProposeRegistrationDialogFragmentInjector
//~ import app.injection.registration.ProposeRegistrationDialogFragmentInjector;
//~ left out, needs: class RegisterOrLoginFragmentInjector
//~ import app.injection.registration.RegisterOrLoginFragmentInjector;
//~ left out, needs: class RegistrationFragmentInjector
//~ import app.injection.registration.RegistrationFragmentInjector;
//~ left out, needs: class RegistrationTypeSelectFragmentInjector
//~ import app.injection.registration.RegistrationTypeSelectFragmentInjector;
//~ left out, needs: class WelcomeFactory
//~ import app.injection.registration.WelcomeFactory;
//~ left out, needs: class WelcomeFragmentInjector
//~ import app.injection.registration.WelcomeFragmentInjector;
//~ left out, needs: package app.injection.registry does not exist
//~ import app.injection.registry.RegistrationStatus;
//~ left out, needs: package app.injection.releasenotes does not exist
//~ import app.injection.releasenotes.ReleaseNotes;
//~ left out, needs: package app.injection.services does not exist
//~ import app.injection.services.ServicesModule;
import app.render.EventDispatcher;
import server.RequestHandler;
import app.core.service.SyncManager;
//~ left out, needs: package app.injection.ui.activity.listing does not exist
//~ import app.injection.ui.activity.listing.IconProviderActivity;
//~ left out, needs: package app.injection.ui.activity.options does not exist
//~ import app.injection.ui.activity.options.OptionsActivity;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountConsentsScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountDetailsActivity;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountDevicesScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountEditScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountInvoicesScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountLinkScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountLoginScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountOrdersScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountOverviewScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountPasswordScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountPaymentScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountPhoneScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountRestoreScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountSecurityScreen;
//~ left out, needs: package app.injection.ui.screens.account does not exist
//~ import app.injection.ui.screens.account.AccountUpgradeScreen;
//~ left out, needs: package app.injection.ui.screens.details does not exist
//~ import app.injection.ui.screens.details.DetailsFragment;
//~ left out, needs: class DetailsFragmentInjector
//~ import app.injection.ui.screens.map.DetailsFragmentInjector;
//~ left out, needs: class MapOverlayFragmentInjector
//~ import app.injection.ui.screens.map.MapOverlayFragmentInjector;
//~ left out, needs: class MessagesFragmentInjector
//~ import app.injection.ui.screens.map.MessagesFragmentInjector;
//~ left out, needs: class NavigationPanelFragmentInjector
//~ import app.injection.ui.screens.map.NavigationPanelFragmentInjector;
//~ left out, needs: class RoutePanelFragmentInjector
//~ import app.injection.ui.screens.map.RoutePanelFragmentInjector;
//~ left out, needs: class SearchFragmentInjector
//~ import app.injection.ui.screens.map.SearchFragmentInjector;
//~ left out, needs: class SpeedLimitFragmentInjector
//~ import app.injection.ui.screens.map.SpeedLimitFragmentInjector;
import app.injection.ui.screens.map.SpeedometerFragmentInjector;
//~ left out, needs: package app.injection.ui.screens.map.layers does not exist
//~ import app.injection.ui.screens.map.layers.MapLayerPickerScreen;
//~ left out, needs: package app.injection.ui.screens.map.panels does not exist
//~ import app.injection.ui.screens.map.panels.MapOverlayFragment;
//~ left out, needs: package app.injection.ui.screens.map.panels does not exist
//~ import app.injection.ui.screens.map.panels.NavigationPanelFragment;
//~ left out, needs: package app.injection.ui.screens.map.panels does not exist
//~ import app.injection.ui.screens.map.panels.RoutePanelFragment;
//~ left out, needs: package app.injection.ui.screens.map.panels does not exist
//~ import app.injection.ui.screens.map.panels.SpeedLimitFragment;
//~ left out, needs: package app.injection.ui.screens.map.panels does not exist
//~ import app.injection.ui.screens.map.panels.SpeedViewModel;
//~ left out, needs: package app.injection.ui.screens.messages does not exist
//~ import app.injection.ui.screens.messages.MessagesFragment;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.DestinationPickerScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.FavouritesActivity;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.FuelPricesScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.GuidanceSettingsScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.LaneGuidanceScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.MainMenuEntries;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.MapLayersScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.NavigationScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.NavigationSettingsActivity;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.ParkingSearchScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.PlaceDetailsScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.RecentPlacesScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.RouteOverviewScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.SpeedCamerasScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.TrafficInfoScreen;
//~ left out, needs: package app.injection.ui.screens.navigation does not exist
//~ import app.injection.ui.screens.navigation.TripTrackingScreen;
//~ left out, needs: package app.injection.ui.screens.onboarding does not exist
//~ import app.injection.ui.screens.onboarding.OnboardingScreen;
//~ left out, needs: package app.injection.ui.screens.route does not exist
//~ import app.injection.ui.screens.route.RouteAlternativesScreen;
//~ left out, needs: package app.injection.ui.screens.route does not exist
//~ import app.injection.ui.screens.route.RouteOptionsScreen;
//~ left out, needs: package app.injection.ui.screens.route does not exist
//~ import app.injection.ui.screens.route.RoutePreviewScreen;
//~ left out, needs: package app.injection.ui.screens.route does not exist
//~ import app.injection.ui.screens.route.RouteShareScreen;
//~ left out, needs: package app.injection.ui.screens.route does not exist
//~ import app.injection.ui.screens.route.RouteStopsScreen;
//~ left out, needs: package app.injection.ui.screens.search.history does not exist
//~ import app.injection.ui.screens.search.history.SavedSearchesScreen;
//~ left out, needs: package app.injection.ui.screens.search.history does not exist
//~ import app.injection.ui.screens.search.history.SearchHistoryScreen;
//~ left out, needs: package app.injection.ui.screens.search.results does not exist
//~ import app.injection.ui.screens.search.results.SearchFiltersScreen;
//~ left out, needs: package app.injection.ui.screens.search.results does not exist
//~ import app.injection.ui.screens.search.results.SearchResultsScreen;
//~ left out, needs: package app.injection.ui.screens.search.results.details.sections does not exist
//~ import app.injection.ui.screens.search.results.details.sections.DetailsSectionScreen;
//~ left out, needs: package app.injection.ui.screens.voice does not exist
//~ import app.injection.ui.screens.voice.VoiceSettingsScreen;
//~ left out, needs: package app.injection.ui.screens.wizard does not exist
//~ import app.injection.ui.screens.wizard.WizardComponent;
//~ left out, needs: package app.injection.viewmodel.events.warnings.dispatch does not exist
//~ import app.injection.viewmodel.events.warnings.dispatch.WarningsDispatcher;
import app.callbacks2.IntentHandler;
//~ left out, needs: class BaseActivity2
//~ import app.listing.BaseActivity2;
import app.listing.BaseActivity;
import app.listing.BaseNavigationActivity;
import app.listing.EulaPurchaseActivity;
import app.listing.IconProvider;
import app.listing.LegalDocumentActivity;
import app.listing.ListingFragment;
//~ left out, needs: class MessageActivityBase
//~ import app.listing.MessageActivityBase;
import app.listing.PurchaseBaseActivity;
import app.listing.ServiceCheckActivity;
import app.listing.SmsConfirmActivity;
import app.listing.SplashActivity;
import app.listing.SsoWebActivity;
import app.listing.StartupActivity;
//~ left out, needs: class SupportActivity
//~ import app.listing.SupportActivity;
import app.listing.WifiWebActivity;
//~ left out, needs: class GpsStatus
//~ import app.location.GpsStatus;
//~ left out, needs: class LocationLogger
//~ import app.location.LocationLogger;
//~ left out, needs: class LocationPermissions
//~ import app.location.LocationPermissions;
//~ left out, needs: package app.location.mock.config does not exist
//~ import app.location.mock.config.MockConfig;
//~ left out, needs: package app.location.provider does not exist
//~ import app.location.provider.FixMonitor;
import app.gps.LocationHistory;
import app.gps.LocationSource;
//~ left out, needs: package app.location.provider does not exist
//~ import app.location.provider.MockLocationSource;
//~ left out, needs: package app.location.provider does not exist
//~ import app.location.provider.NmeaListener;
import app.gps.PositionSource;
import app.render.PositionTracker;
//~ left out, needs: package app.location.provider does not exist
//~ import app.location.provider.SatelliteStatus;
import app.manager.SectionRouteController;
import app.map.di.AddPoiSubcomponent;
import app.map.di.AlertFactory;
import app.map.di.CameraFactory;
import app.map.di.ChangeSearchProviderFactory;
import app.map.di.ClassifierFactory;
import app.map.di.ContextFactory;
import app.map.di.ExpandStateFactory;
import app.map.di.FavoritesSubcomponent;
import app.map.di.HistoryFactory;
import app.map.di.LocationFactory;
import app.map.di.MapComponent;
import app.map.di.MapIntentFactory;
import app.map.di.MapLayerFactory;
import app.map.di.MapModelProvider;
import app.map.di.MapModule;
import app.map.di.MapPresenterFactory2;
import app.map.di.MapPresenterFactory;
import app.map.di.MapSessionFactory;
import app.map.di.MapStateFactory;
import app.map.di.MarkerFactory;
import app.map.di.PlaceChangeFactory;
import app.map.di.PlaceDetailsCacheFactory;
import app.map.di.PlaceUpdateFactory;
import app.map.di.PoiSubcomponent;
import app.map.di.RouteGuidanceFactory;
import app.map.di.MainScreenFactory;
import app.map.di.RouteSearchFactory;
//~ left out, needs: class SearchPanelFragment
//~ import app.map.di.SearchPanelFragment;
import app.map.di.SearchPanelViewModelFactory;
import app.map.di.SearchRequesterFactory;
import app.map.di.SearchResultFactory;
import app.map.di.SearchResultsFactory;
import app.map.di.SearchStateFactory;
import app.map.di.SettingsFactory;
import app.map.di.ToolbarFactory;
import app.map.di.ViewStateFactory;
import app.map.listeners.MapOverlay;
import app.map.mvvm.MapCbConfirmationFragment;
import app.map.mvvm.MapCbMenuFragment;
import app.map.mvvm.MapFragment;
import app.map.mvvm.MapMessageFragment;
import app.map.mvvm.MapViewModel;
import app.map.mvvm.SpeedometerFragment;
import app.map.panel.DownloadProgressOverlay;
import app.map.search.MapSearchFragment;
import app.map.tiles.request.DiskTileCache;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteRefresher;
import app.map.tiles.request.RouteSegmentSource;
import app.map.tiles.request.RouteStoreListener;
import app.map.tiles.request.TileObserver;
//~ left out, needs: class TileRequestController
//~ import app.map.tiles.request.TileRequestController;
import app.map.tiles.request.TileRequestListener;
import app.guidance.alerts.GuidanceController;
import app.roaming.TrafficNotifier;
import app.placedetails.PlaceDetailsPanelFragment;
import app.preferences.DefaultPreferences;
import app.profile.account.EmailProfileActivity;
import app.profile.account.ServiceSettingsActivity;
//~ left out, needs: package app.purchase.billing.data does not exist
//~ import app.purchase.billing.data.ProductRepository;
//~ left out, needs: package app.purchase.billing.data does not exist
//~ import app.purchase.billing.data.PurchaseRepository;
import app.registration.AuthListenerFactory;
import app.registration.AuthorizationFactory;
//~ left out, needs: class ClientFactory
//~ import app.registration.ClientFactory;
import app.registration.ConfigProvider;
import app.registration.CredentialsFactory;
import app.registration.EmailChooserFragmentSubcomponent;
import app.registration.FacebookLoginHandler;
import app.registration.GoogleSignInHandler;
import app.registration.HandlerFactory;
import app.registration.HandlerProvider;
import app.registration.LoginProvider;
import app.registration.NotifierProvider;
import app.registration.PasswordProvider;
import app.registration.PermissionExplanationDialogSubcomponent;
import app.registration.PleaseWaitFragmentSubcomponent;
import app.registration.ProposeRegistrationDialogSubcomponent;
import app.registration.ProviderMapHost;
import app.registration.RegisterOrLogInFragmentSubcomponent;
import app.registration.RegistrationProvider;
import app.registration.RegistrationTypeSelectFragmentSubcomponent;
import app.registration.ServiceProvider;
import app.registration.ServiceRequestProvider;
import app.registration.SessionProviderFactory;
import app.registration.SignInHandlerProvider;
import app.registration.StorageProvider;
import app.registration.SubmitCredentialsFragmentSubcomponent;
import app.registration.UserProvider;
import app.registration.ValidatorProvider;
import app.registration.WelcomeFragmentSubcomponent;
import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;
import app.registration.contract.RegistrationView;
import app.registration.form.RegistrationFormTag;
import app.registration.navigation.RegistrationActivityHandler;
import app.registration.navigation.RegistrationTag;
import app.registration.navigation.ResultListenerRegistry;
import app.registration.wizard.BaseRegistrationActivity;
import app.registration.wizard.CredentialsActivity;
import app.registration.wizard.CredentialsDataActivity;
import app.registration.wizard.EmailSelectionActivity;
import app.registration.wizard.EulaRejectActivity;
import app.registration.wizard.EulaRenewalActivity;
import app.registration.wizard.GhostRegistrationActivity;
import app.registration.wizard.MigrationActivity;
import app.registration.wizard.NewAccountEmailActivity;
import app.registration.wizard.RegistrationActivity2;
import app.registration.wizard.RegistrationFinishActivity;
import app.registration.wizard.RegistrationWizardActivity;
import app.registration.wizard.RegulatoryFlowActivity;
import app.registration.wizard.ServicePurchaseActivity;
import app.registration.wizard.WaitCoverRegistrationActivity;
import app.registration2.EmailChooserFragment;
import app.registration2.PermissionDialogData;
import app.registration2.PermissionExplanationDialog;
import app.registration2.PleaseWaitFragment;
import app.registration2.ProposeRegistrationDialog;
import app.registration2.ProposeRegistrationDialogViewModel;
import app.registration2.RegisterOrLogInFragment;
import app.registration2.RegisterOrLogInViewModel;
import app.registration2.RegistrationBackgroundViewModel;
import app.registration2.RegistrationTypeSelectFragment;
import app.registration2.RegistrationTypeSelectViewModel;
import app.registration2.RegistrationViewModel;
import app.registration2.SubmitCredentialsFragment;
import app.registration2.WelcomeFragment;
import app.registration2.WelcomeViewModel;
import app.search2.SearchMarker;
import app.search2.SearchResultsPublisher;
import app.security.crypto.CryptoMarker;
import app.servicedetails.ActionListenerFactory;
import app.servicedetails.ControllerFactory;
import app.servicedetails.PresenterFactory;
import app.servicedetails.ServiceDetailsComponent;
import app.servicedetails.ServiceDetailsModule;
import app.servicedetails.ServiceDetailsSubcomponent;
import app.servicedetails.ServiceDetailsFragment;
import app.servicedetails.StateProviderFactory;
import app.servicedetails.contract.ServiceDetailsActionListener;
import app.servicedetails.contract.ServiceDetailsController;
import app.servicedetails.contract.ServiceDetailsState;
import app.servicedetails.impl.ServiceDetailsViewModel;
//~ left out, needs: package app.shortcut does not exist
//~ import app.shortcut.ShortcutController;
//~ left out, needs: package app.state does not exist
//~ import app.state.StateHolder;
//~ left out, needs: package app.stats does not exist
//~ import app.stats.StatsCollector;
import app.stats.ui.NicknameStatsActivity;
import app.stats.ui.StatsNavigator;
//~ left out, needs: package app.storage does not exist
//~ import app.storage.FileStorage;
import app.tiles.ContextHolder;
import app.tiles.TileListener;
import app.ui.balloon.contract.Notifier;
import app.ui2.LocationTracker;
import app.util.StorageObserver;
//~ left out, needs: package app.voice does not exist
//~ import app.voice.VoiceDownloader;
//~ left out, needs: package app.voice does not exist
//~ import app.voice.VoiceManager;
import app.widget.provider.WidgetProvider;
import app.widget.route.RouteActivity;
import com.google.common.collect.ImmutableMap;
import com.welrira.Application;
import com.welrira.bluetooth.BluetoothAutostartReceiver;
import com.welrira.scribe.model.events.BaseClientEvent;
import com.welrira.services.context.ContextService;
import com.welrira.services.notifications.NotificationMessageActivity;
import com.welrira.ui.activity.core.CTRegulatoryActivity;
import com.welrira.ui.activity.core.DialogRegulatoryActivity;
import com.welrira.ui.activity.core.IntentsHandlerActivity;
import com.welrira.ui.activity.core.NaviMessageUrlActivity;
import com.welrira.ui.activity.core.RegistrationCheckActivity;
import com.welrira.ui.activity.core.RegulationsInfoActivity;
import com.welrira.ui.activity.core.RegulatoryActivity;
import com.welrira.ui.activity.core.RoamingWarningActivity;
import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;
import com.welrira.ui.activity.core.ServiceDetailsActivity;
//~ left out, needs: class ServicesRightsActivity
//~ import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.activity.core.SettingChangeActivity;
import com.welrira.ui.activity.core.SimpleWebViewActivity;
import com.welrira.ui.activity.core.TelematicsActivity;
import com.welrira.ui.activity.core.WebViewActivity;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.ui.activity.dialogs.DialogActivityForResult;
import com.welrira.ui.activity.forms.FormActivity;
import com.welrira.ui.activity.map.HUDActivity;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.marketing.MarketingActivity;
import com.welrira.ui.activity.menus.HelpMenuActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.ServerMessagesActivity;
import com.welrira.ui.activity.menus.TwitterTrafficActivity;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.activity.menus.settings.CallForHelpActivity;
import com.welrira.ui.activity.menus.settings.MyConsentsActivity;
import com.welrira.ui.activity.menus.settings.MyCtAgreementActivity;
import com.welrira.ui.activity.menus.settings.MyProfileActivity;
import com.welrira.ui.activity.menus.settings.ProviderServiceActivity;
//~ left out, needs: class ServiceCodeActivity
//~ import com.welrira.ui.activity.menus.settings.ServiceCodeActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;
import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;
import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;
import com.welrira.ui.activity.menus.settings.SettingsRestoreDefaultActivity;
import com.welrira.ui.activity.menus.settings.SharingMyLocationActivity;
import com.welrira.ui.activity.menus.settings.VoiceNotesActivity;
import com.welrira.ui.activity.menus.settings.VoicesMenuActivity;
import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;
import com.welrira.ui.activity.menus.stats.PromoRegulationsActivity;
import com.welrira.ui.activity.menus.stats.PzuHelpActivity;
import com.welrira.ui.activity.menus.stats.PzuHtmlHelpActivity;
import com.welrira.ui.activity.menus.stats.PzuStatsActivity;
import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.menus.stats.StatsDetailsActivity;
import com.welrira.ui.activity.menus.stats.UBIStatsActivity;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.AcknowledgementsActivity;
import com.welrira.ui.activity.misc.AgreementsActivity;
import com.welrira.ui.activity.misc.CreateShortcutActivity;
import com.welrira.ui.activity.misc.ExternalCreateShortcutActivity;
import com.welrira.ui.activity.misc.ExternalShortcutsHandlerActivity;
import com.welrira.ui.activity.misc.ManoeuvresPTOStopsActivity;
import com.welrira.ui.activity.misc.POIFilterActivity;
import com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity;
import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity;
import com.welrira.ui.activity.misc.ShortcutsHandlerActivity;
import com.welrira.ui.activity.misc.UserTutorialActivity;
import com.welrira.ui.activity.registration.AccountEnterEmailActivity;
import com.welrira.ui.activity.registration.BrandRegistrationActivity;
import com.welrira.ui.activity.registration.RegistrationLoginAccountActivity;
import com.welrira.ui.activity.registration.RegistrationNewAccountEmailActivity;
import com.welrira.ui.activity.registration.RemindCredentialsActivity;
import com.welrira.ui.activity.registration.SSOLoginActivity;
import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;
import com.welrira.ui.activity.registration.WizardEntryPointActivity;
import com.welrira.ui.activity.registration.WizardFillDataActivity;
import com.welrira.ui.activity.search.PointsListFragmentActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import lib.core.injection.activity.EmulatorActivityMembers;
import org.pelbelix.android.MicroEmulator;
import ui.mapoptionpanel.MapOptionPanelFragment;
import ui.search.result.panel.SearchResultPanelFragment;
import ui.search.result.panel.SearchResultPanelViewModel;

/**
 * Dagger component holding the application's bindings and the injector factories of its screens.
 */
public class AppComponent2 implements AppComponent {

    /**
     * Builds injectors for EnterEmailActivity. It keeps no state, so one instance can serve any
     * number of create calls.
     */
    //~ left out, needs: package EnterEmailInjector does not exist
//~     public final class EnterEmailInjectorFactory implements EnterEmailInjector.Factory {
//~         /**
//~          * The marker argument is ignored; nothing from it is kept.
//~          */
//~         public EnterEmailInjectorFactory(ConstructorMarker marker) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             // Casting null succeeds, so a null instance gets past this line and is caught by the
//~             // check below. An object of another type fails here with ClassCastException instead.
//~             app.injection.core.ui.account.EnterEmailActivity activity = (app.injection.core.ui.account.EnterEmailActivity) instance;
//~             // Fails at creation time, so no injector is ever returned for a null activity.
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new EnterEmailInjectorImpl(activity);
//~         }
//~     }

    /**
     * Field injector for DashboardActivity. It is a non-static inner class, so every instance is
     * tied to the enclosing AppComponent2 and reads that component's bindings when inject runs,
     * not when it is constructed.
     */
    //~ left out, needs: class DashboardInjector
//~     public final class DashboardInjectorImpl implements DashboardInjector {
//~         /**
//~          * The activity is not stored. inject works only on the instance passed to it, which need
//~          * not be this one.
//~          */
//~         public DashboardInjectorImpl(app.injection.core.ui.main.DashboardActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             // A null instance passes this cast and then fails at the first field write with
//~             // NullPointerException. A wrong type fails here with ClassCastException before any
//~             // field is written.
//~             app.injection.core.ui.main.DashboardActivity activity = (app.injection.core.ui.main.DashboardActivity) instance;
//~             // The two fragment injectors come from component methods rather than provider fields.
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             // get() runs on every inject call, so each activity receives what the provider yields
//~             // at that moment. If this provider field is still null, or a get() throws partway
//~             // through, the fields written above stay set and the ones below keep their previous
//~             // values.
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~             // The dashboard receives analytics on top of the five bindings shared with the
//~             // Welcome, Agreements and Help screens.
//~             activity.analyticsProvider = AppComponent2.this.analyticsProvider.get();
//~         }
//~     }

    /**
     * Field injector for WelcomeActivity. It follows the same cast and write order as
     * DashboardInjectorImpl but does not set analytics.
     */
    //~ left out, needs: class WelcomeInjector
//~     public final class WelcomeInjectorImpl implements WelcomeInjector {
//~         /**
//~          * The activity is not stored. inject uses only its own argument.
//~          */
//~         public WelcomeInjectorImpl(app.ar.ui.WelcomeActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             // Null fails at the first field write below, and a wrong type fails at this cast.
//~             app.ar.ui.WelcomeActivity activity = (app.ar.ui.WelcomeActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             // Each get() is called per injection, so these provider fields must be assigned before
//~             // any welcome screen is injected.
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~         }
//~     }

    /**
     * Creates WelcomeInjectorImpl. Like the other factories here, it casts first and checks for
     * null second.
     */
    //~ left out, needs: package WelcomeInjector does not exist
//~     public final class WelcomeInjectorFactory implements WelcomeInjector.Factory {
//~         public WelcomeInjectorFactory(ConstructorMarker marker) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             // A null instance passes this cast and is rejected by the check that follows.
//~             app.ar.ui.WelcomeActivity activity = (app.ar.ui.WelcomeActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new WelcomeInjectorImpl(activity);
//~         }
//~     }

    /**
     * Field injector for AgreementsActivity. It sets the same five bindings as the welcome screen,
     * in the same order.
     */
    public final class AgreementsActivityInjectorImpl implements AgreementsActivityInjector {
        /**
         * The activity is not kept. inject works on whatever instance it receives.
         */
        public AgreementsActivityInjectorImpl(AgreementsActivity activity) {}

        @Override
        public void inject(AgreementsActivity instance) {
            // Null fails at the first field write, and a wrong type fails in the compiler's bridge method before
            // anything is written.
            AgreementsActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates AgreementsActivityInjectorImpl and rejects a null activity before building it.
     */
    public final class AgreementsActivityInjectorFactory implements AgreementsActivityInjector.Factory {
        public AgreementsActivityInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so null is caught by the check below and not here.
            AgreementsActivity activity = (AgreementsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AgreementsActivityInjectorImpl(activity);
        }
    }

    /**
     * Field injector for AboutProgramActivity. It sets the same five bindings as the agreements screen, in the
     * same order.
     */
    public final class AboutProgramActivityInjectorImpl implements AboutProgramActivityInjector {
        public AboutProgramActivityInjectorImpl(AboutProgramActivity activity) {}

        @Override
        public void inject(AboutProgramActivity instance) {
            AboutProgramActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Field injector for AcknowledgementsActivity. It sets the same five bindings as the agreements screen, in the
     * same order.
     */
    public final class AcknowledgementsActivityInjectorImpl implements AcknowledgementsActivityInjector {
        public AcknowledgementsActivityInjectorImpl(AcknowledgementsActivity activity) {}

        @Override
        public void inject(AcknowledgementsActivity instance) {
            AcknowledgementsActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates VersionInfoInjectorImpl. A null activity throws NullPointerException, and a wrong
     * type throws ClassCastException at the cast.
     */
    //~ left out, needs: package VersionInfoInjector does not exist
//~     public final class VersionInfoInjectorFactory implements VersionInfoInjector.Factory {
//~         public VersionInfoInjectorFactory(ConstructorMarker marker) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             // Casting null succeeds, so only the following check rejects it.
//~             app.injection.core.ui.info.VersionInfoActivity activity = (app.injection.core.ui.info.VersionInfoActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new VersionInfoInjectorImpl(activity);
//~         }
//~     }

    /**
     * Creates AboutProgramActivityInjectorImpl, using the same cast-then-null-check order as the
     * other factories.
     */
    public final class AboutProgramActivityInjectorFactory implements AboutProgramActivityInjector.Factory {
        public AboutProgramActivityInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so only the following check rejects it.
            AboutProgramActivity activity = (AboutProgramActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AboutProgramActivityInjectorImpl(activity);
        }
    }

    /**
     * Creates AcknowledgementsActivityInjectorImpl, using the same cast-then-null-check order as
     * the other factories.
     */
    public final class AcknowledgementsActivityInjectorFactory implements AcknowledgementsActivityInjector.Factory {
        public AcknowledgementsActivityInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so only the following check rejects it.
            AcknowledgementsActivity activity = (AcknowledgementsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AcknowledgementsActivityInjectorImpl(activity);
        }
    }

    /**
     * Field injector for HelpActivity. It sets the five shared bindings without analytics.
     */
    //~ left out, needs: class HelpInjector
//~     public final class HelpInjectorImpl implements HelpInjector {
//~         /**
//~          * The activity is not stored. inject uses only its own argument.
//~          */
//~         public HelpInjectorImpl(app.injection.core.ui.info.HelpActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             // Null fails at the first field write, and a wrong type fails at this cast.
//~             app.injection.core.ui.info.HelpActivity activity = (app.injection.core.ui.info.HelpActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~         }
//~     }

    /**
     * Creates HelpInjectorImpl and rejects a null activity before building it.
     */
    //~ left out, needs: package HelpInjector does not exist
//~     public final class HelpInjectorFactory implements HelpInjector.Factory {
//~         public HelpInjectorFactory(ConstructorMarker marker) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             // Casting null succeeds, so only the following check rejects it.
//~             app.injection.core.ui.info.HelpActivity activity = (app.injection.core.ui.info.HelpActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new HelpInjectorImpl(activity);
//~         }
//~     }

    /**
     * Field injector for AccountActivity. It sets the most fields of the injectors shown: the five
     * shared bindings, analytics and the user environment.
     */
    //~ left out, needs: class AccountInjector
//~     public final class AccountInjectorImpl implements AccountInjector {
//~         /**
//~          * The activity is not kept. inject works on its argument alone.
//~          */
//~         public AccountInjectorImpl(app.injection.core.ui.account.AccountActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             // Null fails at the first field write, and a wrong type fails at this cast.
//~             app.injection.core.ui.account.AccountActivity activity = (app.injection.core.ui.account.AccountActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~             // If this get() throws, the five fields above are already set and userEnvironment is
//~             // left unchanged.
//~             activity.analyticsProvider = AppComponent2.this.analyticsProvider.get();
//~             // userEnvironmentProvider is read only by this injector, so it must be assigned before
//~             // any account screen is injected.
//~             activity.userEnvironment = AppComponent2.this.userEnvironmentProvider.get();
//~         }
//~     }

    /**
     * Creates LoginInjectorImpl. A null activity throws NullPointerException, and a wrong type
     * throws ClassCastException.
     */
    //~ left out, needs: package LoginInjector does not exist
//~     public final class LoginInjectorFactory implements LoginInjector.Factory {
//~         public LoginInjectorFactory(ConstructorMarker marker) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             // Casting null succeeds, so only the following check rejects it.
//~             app.injection.core.ui.account.LoginActivity activity = (app.injection.core.ui.account.LoginActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new LoginInjectorImpl(activity);
//~         }
//~     }

    /**
     * application and module are final, so Java requires every constructor to assign them. They
     * cannot be replaced once the component exists.
     */
    public final Application application;
    public final AppModule module;

    // Bindings the injectors and factories read that no piece declared.
    public Provider searchResultsPublisherProvider;
    public Provider accountStateProvider;
    public Provider accountStoreProvider;
    public Provider addressResolverProvider;
    public Provider appSettingsProvider;
    public Provider audioChannelProvider;
    public Provider audioControllerProvider;
    public Provider backlightManagerProvider;
    public Provider billingClientProvider;
    public Provider configStoreProvider;
    public Provider connectionManagerProvider;
    public Provider cryptoMarkerProvider;
    public Provider dataSourceProvider;
    public Provider dialogManagerProvider;
    public Provider dispatcherProvider;
    public Provider displayModeProvider;
    public Provider downloadServiceProvider;
    public Provider drivingScoreProvider;
    public Provider engineConfigProvider;
    public Provider engineProvider;
    public Provider engineStateProvider;
    public Provider eventDispatcherProvider;
    public Provider eventQueueProvider;
    public Provider favoritesProvider;
    public Provider favouritesStoreProvider;
    public Provider feedbackSenderProvider;
    public Provider fileStoreProvider;
    public Provider geocodeProvider;
    public Provider gpsProvider;
    public Provider historyProvider;
    public Provider insurancePolicyProvider;
    public Provider intentSettingsProvider;
    public Provider jobExecutorProvider;
    public Provider licenseCheckProvider;
    public Provider locationLoggerProvider;
    public Provider locationPermissionsProvider;
    public Provider<LocationSource> locationSourceProvider;
    public Provider mapControllerProvider;
    public Provider mapPresenterProvider;
    public Provider mapDataProvider;
    public Provider mapProvider;
    public Provider menuConfigurationProvider;
    public Provider messageServiceProvider;
    public Provider mockConfigProvider;
    public Provider mockLocationProvider;
    public Provider navigationSessionProvider;
    public Provider nearbyCarParkCacheProvider;
    public Provider noticeManagerProvider;
    public Provider placeDetailsCacheProvider;
    public Provider poiRepositoryProvider;
    public Provider<PositionTracker> positionTrackerProvider;
    public Provider productRepositoryProvider;
    public Provider profileStoreProvider;
    public Provider purchaseRepositoryProvider;
    public Provider recentsProvider;
    public Provider registrationStatusProvider;
    public Provider releaseNotesProvider;
    public Provider rewardsProvider;
    public Provider routeHistoryProvider;
    public Provider routePlannerProvider;
    public Provider routeRefresherProvider;
    public Provider routeStoreListenerProvider;
    public Provider<RouteStore> routeStoreProvider;
    public Provider routingEngineProvider;
    public Provider routingProvider;
    public Provider screenStateProvider;
    public Provider serviceRegistryProvider;
    public Provider settingsStoreProvider;
    public Provider sharedPreferencesProvider;
    public Provider shortcutRegistryProvider;
    public Provider speedLimitHolderProvider;
    public Provider speedingInfoSupplierProvider;
    public Provider storageManagerProvider;
    public Provider syncServiceProvider;
    public Provider telemetryProvider;
    public Provider tileRequestControllerProvider;
    public Provider tileRequestListenerProvider;
    public Provider trafficFeedProvider;
    public Provider trafficProvider;
    public Provider trafficViewProvider;
    public Provider travelInfoCacheProvider;
    public Provider tripStatisticsProvider;
    public Provider tripUploaderProvider;
    public Provider updateServiceProvider;
    public Provider<UserProfile> userProfileProvider;
    public Provider vehicleProfileProvider;
    public Provider voiceCatalogProvider;
    public Provider voiceDownloaderProvider;
    public Provider voiceNotesListProvider;
    public Provider warningSettingsProvider;
    public Provider weatherProvider;
    public Provider routeOptionsProvider;
    public Provider newAccountEmailActivitySubcomponentFactoryProvider;
    public Provider credentialsActivitySubcomponentFactoryProvider;
    public Provider providerServiceActivitySubcomponentFactoryProvider;
    public Provider settingsAccountServicesActivitySubcomponentFactoryProvider;
    public Provider serviceSettingsActivitySubcomponentFactoryProvider;
    public Provider statsNavigatorSubcomponentFactoryProvider;
    public Provider statsActivitySubcomponentFactoryProvider;
    public Provider nicknameStatsActivitySubcomponentFactoryProvider;
    public Provider emailProfileActivitySubcomponentFactoryProvider;
    public Provider myProfileActivitySubcomponentFactoryProvider;
    public Provider accountEnterEmailActivitySubcomponentFactoryProvider;
    public Provider remindCredentialsActivitySubcomponentFactoryProvider;
    public Provider registrationNewAccountEmailActivitySubcomponentFactoryProvider;
    public Provider baseActivity2SubcomponentFactoryProvider;
    public Provider serviceCheckActivitySubcomponentFactoryProvider;
    public Provider tripPlannerActivitySubcomponentFactoryProvider;
    public Provider servicesRightsActivitySubcomponentFactoryProvider;
    public Provider naviMessageUrlActivitySubcomponentFactoryProvider;
    public Provider sharingMyLocationActivitySubcomponentFactoryProvider;
    public Provider widgetProviderSubcomponentFactoryProvider;
    public Provider notificationMessageActivitySubcomponentFactoryProvider;
    public Provider searchFragmentSubcomponentFactoryProvider;
    public Provider mapSearchFragmentSubcomponentFactoryProvider;
    public Provider voicesMenuActivitySubcomponentFactoryProvider;
    public Provider iconProviderInjectorProvider;
    public Provider settingsAccountServicesProvider;
    public Provider serviceSettingsProvider;
    public Provider nicknameStatsProvider;
    public Provider emailProfileProvider;
    public Provider remindCredentialsProvider;
    public Provider registrationNewAccountEmailProvider;
    public Provider baseActivity2Provider;
    public Provider serviceCheckProvider;
    public Provider tripPlannerProvider;
    public Provider servicesRightsProvider;
    public Provider sharingMyLocationProvider;
    public Provider notificationMessageProvider;
    public Provider voicesMenuProvider;
    public Provider accountConsentsScreenInjectorFactoryProvider;
    public Provider accountDetailsActivityInjectorFactoryProvider;
    public Provider accountDevicesScreenInjectorFactoryProvider;
    public Provider accountEnterEmailActivityInjectorFactoryProvider;
    public Provider accountFragmentInjectorProvider;
    public Provider accountInvoicesScreenInjectorFactoryProvider;
    public Provider accountLinkScreenInjectorFactoryProvider;
    public Provider accountLoginScreenInjectorFactoryProvider;
    public Provider accountManagerProvider;
    public Provider accountOrdersScreenInjectorFactoryProvider;
    public Provider accountOverviewScreenInjectorFactoryProvider;
    public Provider accountPasswordScreenInjectorFactoryProvider;
    public Provider accountPaymentScreenInjectorFactoryProvider;
    public Provider accountPhoneScreenInjectorFactoryProvider;
    public Provider accountRestoreScreenInjectorFactoryProvider;
    public Provider accountSecurityScreenInjectorFactoryProvider;
    public Provider accountUpgradeScreenInjectorFactoryProvider;
    public Provider agreementsProviderProvider;
    public Provider alertProviderProvider;
    public Provider animatorProvider;
    public Provider appVersionProvider;
    public Provider audioFocusProvider;
    public Provider backgroundWorkProvider;
    public Provider batteryMonitorProvider;
    public Provider belvaNorInjectorFactory;
    public Provider billingRepositoryProvider;
    public Provider billingServiceProvider;
    public Provider bluetoothReceiverProvider;
    public Provider brandRegistrationActivityInjectorFactoryProvider;
    public Provider buildInfoProvider;
    public Provider callForHelpActivityInjectorFactoryProvider;
    public Provider cameraFragmentInjectorProvider;
    public Provider channelBroadcastActivityInjectorFactoryProvider;
    public Provider channelFeedActivityInjectorFactoryProvider;
    public Provider chargingFragmentInjectorProvider;
    public Provider clockHolderProvider;
    public Provider compassProvider;
    public Provider configurationProvider;
    public Provider connectionServiceProvider;
    public Provider connectivityEventProvider;
    public Provider connectivityManagerProvider;
    public Provider connectivityMonitorProvider;
    public Provider contentUpdaterProvider;
    public Provider cookieStoreProvider;
    public Provider createShortcutActivityInjectorFactoryProvider;
    public Provider credentialsProvider;
    public Provider ctRegulatoryActivityInjectorFactoryProvider;
    public Provider dataMigratorProvider;
    public Provider dataRestoreStateProvider;
    public Provider debugFragmentInjectorProvider;
    public Provider debugOptionsProvider;
    public Provider destinationPickerScreenInjectorFactoryProvider;
    public Provider detailsSectionScreenInjectorFactoryProvider;
    public Provider deviceCapabilitiesProvider;
    public Provider deviceIdentityProvider;
    public Provider deviceInfoProvider;
    public Provider deviceProfileProvider;
    public Provider deviceSettingsProvider;
    public Provider dialogActivityForResultInjectorFactoryProvider;
    public Provider dialogRegulatoryActivityInjectorFactoryProvider;
    public Provider displayFragmentInjectorProvider;
    public Provider distanceFormatterProvider;
    public Provider downloadFragmentInjectorProvider;
    public Provider downloadManagerProvider;
    public Provider downloadQueueProvider;
    public Provider drivingNotifierProvider;
    public Provider emailChooserFragmentProvider;
    public Provider errorHandlerProvider;
    public Provider eventFilterProvider;
    public Provider executorServiceProvider;
    public Provider externalCreateShortcutActivityInjectorFactoryProvider;
    public Provider externalShortcutsHandlerActivityInjectorFactoryProvider;
    public Provider favoritesFragmentInjectorProvider;
    public Provider favouritesActivityInjectorFactoryProvider;
    public Provider fileCleanerProvider;
    public Provider fileExporterProvider;
    public Provider fontRegistryProvider;
    public Provider formActivityInjectorFactoryProvider;
    public Provider fuelFragmentInjectorProvider;
    public Provider fuelPricesScreenInjectorFactoryProvider;
    public Provider guidanceSettingsScreenInjectorFactoryProvider;
    public Provider guidanceViewProvider;
    public Provider hardwareInfoProvider;
    public Provider hasherProvider;
    public Provider helpFragmentInjectorProvider;
    public Provider helpMenuActivityInjectorFactoryProvider;
    public Provider historyFragmentInjectorProvider;
    public Provider htmlHelpProviderProvider;
    public Provider httpDownloaderProvider;
    public Provider hudActivityInjectorFactoryProvider;
    public Provider iconProviderProvider;
    public Provider iconSetProvider;
    public Provider imageCacheProvider;
    public Provider installationInfoProvider;
    public Provider intentsHandlerActivityInjectorFactoryProvider;
    public Provider jobProviderProvider;
    public Provider jsonParserProvider;
    public Provider laneAssetsProvider;
    public Provider laneControllerProvider;
    public Provider laneGuidanceScreenInjectorFactoryProvider;
    public Provider laneOverlayProvider;
    public Provider lanePreferencesProvider;
    public Provider laneRendererProvider;
    public Provider languageManagerProvider;
    public Provider layerOrderProvider;
    public Provider localDatabaseProvider;
    public Provider locationHelperProvider;
    public Provider locationMonitorProvider;
    public Provider loggerProvider;
    public Provider loginServiceProvider;
    public Provider mainHandlerProvider;
    public Provider mainMenuHintProviderProvider;
    public Provider mainThreadExecutorProvider;
    public Provider maneuverIconsProvider;
    public Provider manoeuvresPtoStopsActivityInjectorFactoryProvider;
    public Provider mapCameraProvider;
    public Provider mapFollowerProvider;
    public Provider mapGesturesProvider;
    public Provider mapInteractionTrackerProvider;
    public Provider mapLabelsProvider;
    public Provider mapLayerPickerScreenInjectorFactoryProvider;
    public Provider mapLayersConfigurationProviderProvider;
    public Provider mapLayersScreenInjectorFactoryProvider;
    public Provider mapLifecycleProvider;
    public Provider mapPaddingProvider;
    public Provider mapProviderProvider;
    public Provider mapSearchFragmentProvider;
    public Provider mapSettingsProvider;
    public Provider mapStyleProvider;
    public Provider mapViewActivityInjectorFactoryProvider;
    public Provider markerManagerProvider;
    public Provider messagesFragmentInjectorProvider;
    public Provider migrationCheckerProvider;
    public Provider migrationRunnerProvider;
    public Provider myConsentsActivityInjectorFactoryProvider;
    public Provider myCtAgreementActivityInjectorFactoryProvider;
    public Provider myProfileActivityInjectorFactoryProvider;
    public Provider naviMessageUrlActivityInjectorFactoryProvider;
    public Provider navigationScreenInjectorFactoryProvider;
    public Provider navigationSettingsActivityInjectorFactoryProvider;
    public Provider networkClientProvider;
    public Provider newAccountEmailProvider;
    public Provider notificationChannelsProvider;
    public Provider notificationMessageActivityInjectorFactoryProvider;
    public Provider notificationPresenterProvider;
    public Provider notificationsFragmentInjectorProvider;
    public Provider onboardingScreenInjectorFactoryProvider;
    public Provider onboardingStateProvider;
    public Provider packageInfoProvider;
    public Provider parkingFragmentInjectorProvider;
    public Provider parkingSearchScreenInjectorFactoryProvider;
    public Provider permissionExplanationDialogProvider;
    public Provider placeDetailsScreenInjectorFactoryProvider;
    public Provider pleaseWaitFragmentProvider;
    public Provider poiFilterActivityInjectorFactoryProvider;
    public Provider poiFragmentInjectorProvider;
    public Provider pointsListFragmentActivityInjectorFactoryProvider;
    public Provider powerMonitorProvider;
    public Provider privacyFragmentInjectorProvider;
    public Provider privacySettingsProvider;
    public Provider productCatalogProvider;
    public Provider profileFragmentInjectorProvider;
    public Provider promoRegulationsActivityInjectorFactoryProvider;
    public Provider promoRegulationsProviderProvider;
    public Provider proposeRegistrationDialogProvider;
    public Provider providerServiceActivityInjectorFactoryProvider;
    public Provider providerServiceProvider;
    public Provider pushHandlerProvider;
    public Provider pushRegistryProvider;
    public Provider pzuHelpActivityInjectorFactoryProvider;
    public Provider pzuHtmlHelpActivityInjectorFactoryProvider;
    public Provider pzuStatsActivityInjectorFactoryProvider;
    public Provider randomSourceProvider;
    public Provider recentPlacesScreenInjectorFactoryProvider;
    public Provider registerOrLogInFragmentProvider;
    public Provider registrationCheckActivityInjectorFactoryProvider;
    public Provider registrationLoginAccountActivityInjectorFactoryProvider;
    public Provider registrationNewAccountEmailActivityInjectorFactoryProvider;
    public Provider registrationTypeSelectFragmentProvider;
    public Provider regulationsInfoActivityInjectorFactoryProvider;
    public Provider regulatoryActivityInjectorFactoryProvider;
    public Provider remindCredentialsActivityInjectorFactoryProvider;
    public DelegateFactory renderEngineProvider;
    public Provider renderStatsProvider;
    public Provider reportConfigProvider;
    public Provider reportSchedulerProvider;
    public Provider reportStorageProvider;
    public Provider requestBuilderProvider;
    public Provider resourceLoaderProvider;
    public Provider roamingListenerProviderProvider;
    public Provider roamingWarningActivityInjectorFactoryProvider;
    public Provider roamingWarningProviderProvider;
    public Provider routeAlternativesScreenInjectorFactoryProvider;
    public Provider routeCalculationServiceProvider;
    public Provider routeDescriptionAndTurnsActivityInjectorFactoryProvider;
    public Provider routeFragmentInjectorProvider;
    public Provider routeOptionsScreenInjectorFactoryProvider;
    public Provider routeOverviewScreenInjectorFactoryProvider;
    public Provider routePreviewScreenInjectorFactoryProvider;
    public Provider routeSettingsPreviewActivityInjectorFactoryProvider;
    public Provider routeShareScreenInjectorFactoryProvider;
    public Provider routeStopsScreenInjectorFactoryProvider;
    public Provider routeValidatorProvider;
    public Provider savedSearchesScreenInjectorFactoryProvider;
    public Provider screenLockProvider;
    public Provider screenMetricsProvider;
    public Provider searchFiltersScreenInjectorFactoryProvider;
    public Provider searchFragmentProvider;
    public Provider searchHistoryScreenInjectorFactoryProvider;
    public Provider searchResultsScreenInjectorFactoryProvider;
    public Provider secondBaseActivityProvider;
    public Provider serverConfigProvider;
    public Provider serverMessagesActivityInjectorFactoryProvider;
    public Provider serviceCodeActivityInjectorFactoryProvider;
    public Provider serviceDetailsActivityInjectorFactoryProvider;
    public Provider serviceTimeDialogAccountProviderProvider;
    public Provider serviceTimeDialogLauncherActivityInjectorFactoryProvider;
    public Provider servicesRightsActivityInjectorFactoryProvider;
    public Provider sessionListenerProvider;
    public Provider sessionValidatorProvider;
    public Provider settingChangeActivityInjectorFactoryProvider;
    public Provider settingsAccountActivityInjectorFactoryProvider;
    public Provider settingsAccountActivityProviderProvider;
    public Provider settingsAccountServicesActivityInjectorFactoryProvider;
    public Provider settingsDebugActivityInjectorFactoryProvider;
    public Provider settingsDialogLauncherActivityInjectorFactoryProvider;
    public Provider settingsMapPoisActivityInjectorFactoryProvider;
    public Provider settingsRestoreDefaultActivityInjectorFactoryProvider;
    public Provider sharingMyLocationActivityInjectorFactoryProvider;
    public Provider shopFragmentInjectorProvider;
    public Provider shortcutsHandlerActivityInjectorFactoryProvider;
    public Provider simpleWebViewActivityInjectorFactoryProvider;
    public Provider soundFragmentInjectorProvider;
    public Provider speechLanguageProvider;
    public Provider speechSettingsProvider;
    public Provider speedCamerasScreenInjectorFactoryProvider;
    public Provider ssoLoginActivityInjectorFactoryProvider;
    public Provider statsActivityInjectorFactoryProvider;
    public Provider statsDetailsActivityInjectorFactoryProvider;
    public Provider statsDetailsProviderProvider;
    public Provider statsNavigatorProvider;
    public Provider storageMonitorProvider;
    public Provider storeClientProvider;
    public Provider stringsProvider;
    public Provider submitCredentialsFragmentProvider;
    public Provider syncClientProvider;
    public Provider syncPlannerProvider;
    public Provider syncStatusProvider;
    public Provider tMobileNaviWizardEntryPointInjectorFactoryProvider;
    public Provider telematicsActivityInjectorFactoryProvider;
    public Provider textureCacheProvider;
    public Provider themeProvider;
    public Provider tileConfigProvider;
    public Provider timeSourceProvider;
    public Provider tokenStoreProvider;
    public Provider trafficFragmentInjectorProvider;
    public Provider trafficInfoScreenInjectorFactoryProvider;
    public Provider trafficLayerProvider;
    public Provider translationsProvider;
    public Provider tripFragmentInjectorProvider;
    public Provider tripPlannerActivityInjectorFactoryProvider;
    public Provider tripTrackingScreenInjectorFactoryProvider;
    public Provider twitterTrafficActivityInjectorFactoryProvider;
    public Provider twitterTrafficProviderProvider;
    public Provider ubiStatsActivityInjectorFactoryProvider;
    public Provider unitFormatterProvider;
    public Provider unitPreferenceProvider;
    public Provider unitSystemProvider;
    public Provider updateCheckerProvider;
    public Provider uploadServiceProvider;
    public Provider userActivityTrackerProvider;
    public Provider userAgentProvider;
    public Provider userTutorialActivityInjectorFactoryProvider;
    public Provider uuidGeneratorProvider;
    public Provider vehicleFragmentInjectorProvider;
    public Provider versionCheckerProvider;
    public Provider vibrationControllerProvider;
    public Provider voiceFragmentInjectorProvider;
    public Provider voiceNotesActivityInjectorFactoryProvider;
    public Provider voiceSettingsScreenInjectorFactoryProvider;
    public Provider voicesMenuActivityInjectorFactoryProvider;
    public Provider walkthroughRVProviderProvider;
    public Provider warningsConfigProvider;
    public Provider warningsStoreProvider;
    public Provider weatherFragmentInjectorProvider;
    public Provider webViewActivityInjectorFactoryProvider;
    public Provider welcomeFragmentProvider;
    public Provider wiFiControlSupportActivityInjectorFactoryProvider;
    public Provider wizardEntryPointActivityInjectorFactoryProvider;
    public Provider wizardFillDataActivityInjectorFactoryProvider;

    // Injector factories, one per injectable screen.
    public Provider routeDetailsInjectorFactoryProvider;
    /**
     * These fields are public and not final, so each stays null until assigned and can be
     * reassigned by any caller. Calling get() on one that is still null throws
     * NullPointerException.
     */
    public Provider routePlannerInjectorFactoryProvider;
    public Provider routeOptionsInjectorFactoryProvider;
    public Provider searchResultsInjectorFactoryProvider;
    /**
     * Read by nothing in the injectors shown here. LoginInjectorFactory is created directly.
     */
    public Provider loginInjectorFactoryProvider;
    public Provider searchInjectorFactoryProvider;
    public Provider searchHistoryInjectorFactoryProvider;
    public Provider favoritesInjectorFactoryProvider;
    public Provider accountInjectorFactoryProvider;
    public Provider registerInjectorFactoryProvider;
    public Provider passwordResetInjectorFactoryProvider;
    public Provider externalShortcutsHandlerProvider;
    public Provider<ProfileInjector.Factory> profileInjectorFactoryProvider;
    public Provider subscriptionInjectorFactoryProvider;
    public Provider shopInjectorFactoryProvider;
    public Provider marketingProvider;
    public Provider regulatoryProvider;
    public Provider purchaseInjectorFactoryProvider;
    public Provider paymentHistoryInjectorFactoryProvider;
    public Provider licensesInjectorFactoryProvider;
    public Provider faqInjectorFactoryProvider;
    public Provider feedbackInjectorFactoryProvider;
    public Provider contactSupportInjectorFactoryProvider;
    public Provider tutorialInjectorFactoryProvider;
    public Provider onboardingInjectorFactoryProvider;
    public Provider splashInjectorFactoryProvider;
    public Provider permissionsInjectorFactoryProvider;
    public Provider notificationsInjectorFactoryProvider;
    public Provider trafficInfoInjectorFactoryProvider;
    public Provider trafficReportsInjectorFactoryProvider;
    /**
     * Holds the HelpInjector factory type, whose implementation HelpInjectorFactory appears above.
     */
    public Provider helpInjectorFactoryProvider;
    public Provider reportIncidentInjectorFactoryProvider;
    public Provider speedCamerasInjectorFactoryProvider;
    public Provider fuelStationsInjectorFactoryProvider;
    public Provider partnerStatsProvider;
    public Provider parkingInjectorFactoryProvider;
    public Provider poiDetailsInjectorFactoryProvider;
    public Provider poiCategoriesInjectorFactoryProvider;
    public Provider<AcknowledgementsActivityInjector.Factory> acknowledgementsActivityInjectorFactoryProvider;
    public Provider navigationSummaryInjectorFactoryProvider;
    public Provider tripHistoryInjectorFactoryProvider;
    public Provider<AboutProgramActivityInjector.Factory> aboutProgramActivityInjectorFactoryProvider;
    public Provider tripDetailsInjectorFactoryProvider;
    public Provider statisticsInjectorFactoryProvider;
    public Provider achievementsInjectorFactoryProvider;
    public Provider mapDownloadInjectorFactoryProvider;
    public Provider mapUpdatesInjectorFactoryProvider;
    public Provider offlineMapsInjectorFactoryProvider;
    public Provider backupInjectorFactoryProvider;
    public Provider routeImportInjectorFactoryProvider;
    public Provider routeExportInjectorFactoryProvider;
    public Provider shareInjectorFactoryProvider;
    public Provider contactsInjectorFactoryProvider;
    public Provider calendarEventsInjectorFactoryProvider;
    public Provider weatherInjectorFactoryProvider;
    public Provider versionInfoInjectorFactoryProvider;
    public Provider compassInjectorFactoryProvider;
    public Provider headUpDisplayInjectorFactoryProvider;
    public Provider dashcamInjectorFactoryProvider;
    public Provider voiceSelectionInjectorFactoryProvider;
    public Provider<AgreementsActivityInjector.Factory> agreementsActivityInjectorFactoryProvider;
    public Provider languageInjectorFactoryProvider;
    public Provider unitsInjectorFactoryProvider;
    public Provider themeInjectorFactoryProvider;
    public Provider nightModeInjectorFactoryProvider;
    public Provider debugInjectorFactoryProvider;
    public Provider diagnosticsInjectorFactoryProvider;
    public Provider widgetConfigInjectorFactoryProvider;
    public Provider<ShortcutsInjector.Factory> shortcutsInjectorFactoryProvider;
    public Provider welcomeInjectorFactoryProvider;
    public Provider carModeInjectorFactoryProvider;
    public Provider bluetoothInjectorFactoryProvider;
    public Provider mapSettingsInjectorFactoryProvider;
    public Provider routeSettingsInjectorFactoryProvider;
    public Provider voiceSettingsInjectorFactoryProvider;
    /**
     * Holds the DashboardInjector factory type, whose implementation appears as
     * DashboardInjectorImpl above.
     */
    public Provider dashboardInjectorFactoryProvider;
    public Provider displaySettingsInjectorFactoryProvider;
    public Provider alertSettingsInjectorFactoryProvider;
    public Provider privacySettingsInjectorFactoryProvider;
    public Provider enterEmailProvider;
    public Provider accountSettingsInjectorFactoryProvider;
    public Provider soundSettingsInjectorFactoryProvider;
    public Provider storageSettingsInjectorFactoryProvider;
    public Provider advancedSettingsInjectorFactoryProvider;
    public Provider settingsMenuInjectorFactoryProvider;
    public Provider appMenuInjectorFactoryProvider;
    public Provider quickActionsInjectorFactoryProvider;
    public Provider messageCenterInjectorFactoryProvider;
    public Provider inboxInjectorFactoryProvider;
    public Provider messageDetailsInjectorFactoryProvider;
    public Provider friendsListInjectorFactoryProvider;
    public Provider friendDetailsInjectorFactoryProvider;
    public Provider invitationsInjectorFactoryProvider;
    public Provider locationSharingInjectorFactoryProvider;
    public Provider parkingReminderInjectorFactoryProvider;
    public Provider ratingInjectorFactoryProvider;
    public Provider surveyInjectorFactoryProvider;
    public Provider promoCodeInjectorFactoryProvider;
    public Provider vouchersInjectorFactoryProvider;
    public Provider rewardsInjectorFactoryProvider;
    public Provider leaderboardInjectorFactoryProvider;
    public Provider challengesInjectorFactoryProvider;
    public Provider cameraInjectorFactoryProvider;
    public Provider photoPreviewInjectorFactoryProvider;
    public Provider galleryInjectorFactoryProvider;
    public Provider addressPickerInjectorFactoryProvider;
    public Provider mapPickerInjectorFactoryProvider;
    public Provider countryPickerInjectorFactoryProvider;
    public Provider cityPickerInjectorFactoryProvider;
    public Provider streetPickerInjectorFactoryProvider;
    public Provider houseNumberPickerInjectorFactoryProvider;
    public Provider travelInfoProvider;
    public Provider itineraryInjectorFactoryProvider;
    public Provider waypointEditorInjectorFactoryProvider;
    public Provider routeComparisonInjectorFactoryProvider;
    public Provider alternativeRoutesInjectorFactoryProvider;
    public Provider simulationInjectorFactoryProvider;
    public Provider lanesInjectorFactoryProvider;
    public Provider junctionsInjectorFactoryProvider;

    // Bindings of the dependency graph, one provider each.
    public Provider<Application> applicationProvider;
    /**
     * Like the factory providers, these are public and reassignable. Any field read through get()
     * must be set before the first inject call that reads it.
     */
    public Provider<Context> context;
    public Provider telemetryConfigProvider;
    public Provider remoteConfigProvider;
    public Provider configLoaderProvider;
    public Provider configCacheProvider;
    public Provider telemetryClientProvider;
    public Provider batchProvider;
    public Provider roamingMonitorProvider;
    public Provider jobSchedulerProvider;
    public Provider<AppComponent> appComponentProvider;
    public Provider sessionManagerProvider;
    public Provider<app.analytics2.AnalyticsSink> analyticsSink;
    /**
     * Read only by DashboardInjectorImpl and AccountInjectorImpl.
     */
    public Provider<app.analytics2.AnalyticsListener> analyticsProvider;
    public Provider markerRegistryProvider;
    /**
     * Read by every injector shown here, once per inject call.
     */
    public Provider<app.analytics.LicenseChecker> dataFactoryProvider;
    /**
     * Read only by AccountInjectorImpl.
     */
    public Provider userEnvironmentProvider;
    public Provider serviceClientFactoryProvider;
    /**
     * Read by every injector shown here and stored in each activity's clientProvider field.
     */
    public Provider serviceClientProvider;
    public Provider searchPublisher;
    /**
     * Read by every injector shown here. Each inject call takes a fresh get() result, so a change
     * to this field affects only screens injected after it.
     */
    public Provider clockProvider;
    public Provider<app.permission.check.PermissionChecker> permissionChecker;
    public Provider<Resources> resources;
    public Provider<app.map.panel.SelectionState> selectionState;
    public Provider<app.map.render.listener.MapEventTag> mapEventTag;
    public Provider appLifecycleProvider;
    public Provider locationHistoryListener;
    public Provider logFormatterProvider;
    public Provider<app.security.crypto.CryptoMarker> cryptoMarker;
    public Provider<app.activity.DrivingDetector> drivingDetector;
    public Provider<app.logs.contract.HostBuildInfo> hostBuildInfo;
    public Provider<app.logs.wrapper.LogEventSenderApi> logEventSenderApi;
    public Provider<app.gps.GpsLocationManager> gpsLocationManager;
    public Provider locationSmootherProvider;
    public Provider mapRenderBuffer;
    public Provider<app.map.zoom.ZoomModel> zoomModel;
    public Provider mapViewControllerProvider;
    public Provider markerOverlayProvider;
    public Provider<app.gps.LocationFilter> locationFilterProvider;
    public Provider dataStoreProvider;
    public Provider userLocationsManagerDelegate;
    public Provider<app.data.LocationLookup> locationLookup;
    public Provider tileSourceRegistryProvider;
    public Provider voicePlayerProvider;
    public Provider coreEngineProvider;
    public Provider<app.tiles.TileDownloader> tileDownloaderProvider;
    public Provider<app.map.tiles.request.TileRequestListener> tileRequestListener;
    public Provider<app.data.DelegatingSource> delegatingSource;
    public Provider placesRepositoryProvider;
    public Provider locationSettingsProvider;
    public Provider<app.ui2.LocationTracker> locationTrackerProvider;
    public Provider deferredReportSender;
    public Provider reportQueueProvider;
    public Provider<app.backlight.BacklightManager> backlightManager;
    public Provider<app.backlight.DaytimeAware> daytimeAware;
    public Provider<app.tiles.TileSourceConfig> tileSourceConfigProvider;
    public Provider poiStorageProvider;
    public Provider logDispatcherProvider;
    public Provider logUploaderProvider;
    public Provider<app.ui2.NavigationAlerts> navigationAlerts;
    public Provider routeModelProvider;
    public Provider routeSelectionProvider;
    public Provider trafficModelProvider;
    public Provider widgetUpdaterProvider;
    public Provider<app.logs.contract.LogSource> logSource;
    public Provider<app.core.service.LocaleResolver> localeResolver;
    public Provider storageHolder;
    public Provider<app.preferences.PersistentPreferences> persistentPreferencesProvider;
    public Provider<app.devices.DeviceResolver> deviceResolverProvider;
    public Provider<app.data.Tag> locationStoreProvider;
    public Provider<app.data.Marker> routeStoreMarkerProvider;
    public Provider<app.tiles.MapTileSource> mapTileSourceProvider;
    public Provider<app.map.tiles.request.sets.TileSetKey> tileSetKeyProvider;
    public Provider trafficServiceProvider;
    public Provider placesSyncProvider;
    public Provider homeWorkLocationsProvider;
    public Provider logStorageProvider;
    public Provider<app.nav.audio.SoundPlayer> soundPlayerProvider;
    public Provider poiIndexProvider;
    public Provider backgroundServicesProvider;
    public Provider logBufferProvider;
    public Provider logEncoderProvider;
    public Provider logSchedulerProvider;
    public Provider positionFilterProvider;
    public Provider logTrimmerProvider;
    public Provider appConfigProvider;
    public Provider logSessionProvider;
    public Provider<app.core.service.TaskRunner> taskRunnerProvider;
    public Provider<app.logs.client.ClientEventLoggerApi> clientEventLoggerApi;
    public Provider taskQueueProvider;
    public Provider<app.logs.contract.LogTransport> logTransport;
    public Provider tilesInViewSelectorProvider;
    public Provider guidanceEngineProvider;
    public Provider guidanceStateProvider;
    public Provider<app.core.service.SyncManager> syncManagerProvider;
    public Provider<app.logs.contract.LogSettings> logSettings;
    public Provider taskSchedulerProvider;
    public Provider taskStoreProvider;
    public Provider<app.network.session.Task> task;
    public Provider token;
    public Provider cameraModelProvider;
    public Provider<app.map.tiles.request.TileCache> tileCacheProvider;
    public Provider transferQueueProvider;
    public Provider logCleanerProvider;
    public Provider mapModelProvider;
    public Provider tileDecoderProvider;
    public Provider tilesetCatalogProvider;
    public Provider tileLoaderProvider;
    public Provider tipsRepositoryProvider;
    public Provider tileSourceFactoryProvider;
    public Provider<app.map.tiles.request.TileRequestQueue> tileRequestQueueProvider;
    public Provider<app.render.DiskCache> diskCacheProvider;
    public Provider<app.map.tiles.request.TileSource> tileSourceProvider;
    public Provider tileSourceSelectorProvider;
    public Provider memoryCacheProvider;
    public Provider panelControllerProvider;
    public Provider tilePrefetcherProvider;
    public Provider tileRequestFactoryProvider;
    public Provider positionModelProvider;
    public Provider transferClientProvider;
    public Provider cachePolicyProvider;
    public Provider rasterTileSourceProvider;
    public Provider tileRendererProvider;
    public Provider vectorTileSourceProvider;
    public Provider offlineTileSourceProvider;
    public Provider trafficTileSourceProvider;
    public Provider mediaManagerProvider;
    public Provider tileStatisticsProvider;
    public Provider tileSchedulerProvider;
    public Provider reportFormatterProvider;
    public Provider mapScreenStateProvider;
    public Provider<app.map.mvvm.MapEventBus> mapEventBusProvider;
    public Provider licenseManagerProvider;
    public Provider offerRepositoryProvider;
    public Provider speedingInfoSupplier;
    public Provider tileValidatorProvider;
    public Provider uploadQueueProvider;
    public Provider<app.core.service.CrashReporter> crashReporterProvider;
    public Provider metricsCollectorProvider;
    public Provider reportBuilderProvider;
    public Provider ratingPromptProvider;
    public Provider marker;
    public Provider jobQueueProvider;
    public Provider jobRunnerProvider;
    public Provider sessionModelProvider;
    public Provider permissionRequesterProvider;
    public Provider layerStyleProvider;
    public Provider hintManagerProvider;
    public Provider<app.billing.market.IntentHolder> intentHolder;
    public Provider reportListener;
    public Provider trafficUpdaterProvider;
    public Provider trafficCacheProvider;
    public Provider<app.manager.LocationProvider> locationProvider;
    public Provider hintSchedulerProvider;
    public Provider mainActivityInjectorProvider;
    public Provider mapActivityInjectorProvider;
    public Provider settingsActivityInjectorProvider;
    public Provider searchActivityInjectorProvider;
    public Provider routePlanningActivityInjectorProvider;
    public Provider navigationActivityInjectorProvider;
    public Provider favoritesActivityInjectorProvider;
    public Provider historyActivityInjectorProvider;
    public Provider accountActivityInjectorProvider;
    public Provider loginActivityInjectorProvider;
    public Provider registrationActivityInjectorProvider;
    public Provider shopActivityInjectorProvider;
    public Provider licenseActivityInjectorProvider;
    public Provider<AboutActivityInjector.Factory> aboutActivityInjectorProvider;
    public Provider helpActivityInjectorProvider;
    public Provider feedbackActivityInjectorProvider;
    public Provider voiceSettingsActivityInjectorProvider;
    public Provider mapSettingsActivityInjectorProvider;
    public Provider routeSettingsActivityInjectorProvider;
    public Provider trafficActivityInjectorProvider;
    public Provider poiActivityInjectorProvider;
    public Provider poiDetailsActivityInjectorProvider;
    public Provider categoryActivityInjectorProvider;
    public Provider addressActivityInjectorProvider;
    public Provider contactsActivityInjectorProvider;
    public Provider weatherActivityInjectorProvider;
    public Provider parkingActivityInjectorProvider;
    public Provider fuelActivityInjectorProvider;
    public Provider chargingActivityInjectorProvider;
    public Provider cameraAlertsActivityInjectorProvider;
    public Provider speedLimitActivityInjectorProvider;
    public Provider tripSummaryActivityInjectorProvider;
    public Provider tripLogActivityInjectorProvider;
    public Provider shareActivityInjectorProvider;
    public Provider notificationsActivityInjectorProvider;
    public Provider messagesActivityInjectorProvider;
    public Provider reportActivityInjectorProvider;
    public Provider downloadActivityInjectorProvider;
    public Provider mapUpdateActivityInjectorProvider;
    public Provider wizardActivityInjectorProvider;
    public Provider tutorialActivityInjectorProvider;
    public Provider<SplashActivityInjector.Factory> splashActivityInjectorProvider;
    public Provider permissionsActivityInjectorProvider;
    public Provider gpsActivityInjectorProvider;
    public Provider bluetoothActivityInjectorProvider;
    public Provider carModeActivityInjectorProvider;
    public Provider widgetConfigActivityInjectorProvider;
    public Provider shortcutActivityInjectorProvider;
    public Provider debugActivityInjectorProvider;
    public Provider diagnosticsActivityInjectorProvider;
    public Provider privacyActivityInjectorProvider;
    public Provider termsActivityInjectorProvider;
    public Provider paymentActivityInjectorProvider;
    public Provider subscriptionActivityInjectorProvider;
    public Provider promoActivityInjectorProvider;
    public Provider voucherActivityInjectorProvider;
    public Provider profileActivityInjectorProvider;
    public Provider vehicleActivityInjectorProvider;
    public Provider languageActivityInjectorProvider;
    public Provider unitsActivityInjectorProvider;
    public Provider displayActivityInjectorProvider;
    public Provider soundActivityInjectorProvider;
    public Provider backupActivityInjectorProvider;
    public Provider restoreActivityInjectorProvider;
    public Provider syncActivityInjectorProvider;
    public Provider importActivityInjectorProvider;
    public Provider exportActivityInjectorProvider;
    public Provider routeListActivityInjectorProvider;
    public Provider routeDetailsActivityInjectorProvider;
    public Provider maneuverListActivityInjectorProvider;
    public Provider itineraryActivityInjectorProvider;
    public Provider waypointActivityInjectorProvider;
    public Provider coordinatesActivityInjectorProvider;
    public Provider mapPickerActivityInjectorProvider;
    public Provider qrCodeActivityInjectorProvider;
    public Provider deepLinkActivityInjectorProvider;
    public Provider navigationServiceInjectorProvider;
    public Provider trackingServiceInjectorProvider;
    public Provider downloadServiceInjectorProvider;
    public Provider syncServiceInjectorProvider;
    public Provider speechServiceInjectorProvider;
    public Provider locationServiceInjectorProvider;
    public Provider pushServiceInjectorProvider;
    public Provider messagingServiceInjectorProvider;
    public Provider reportUploadServiceInjectorProvider;
    public Provider bootReceiverInjectorProvider;
    public Provider connectivityReceiverInjectorProvider;
    public Provider bluetoothReceiverInjectorProvider;
    public Provider powerReceiverInjectorProvider;
    public Provider alarmReceiverInjectorProvider;
    public Provider updateReceiverInjectorProvider;
    public Provider widgetProviderInjectorProvider;
    public Provider<MapFragmentInjector.Factory> mapFragmentInjectorProvider;
    public Provider searchFragmentInjectorProvider;
    public Provider settingsFragmentInjectorProvider;

    /**
     * Builds the injector providers first and then the application bindings in dependency order.
     * appModule is handed to nearly every factory; IconSetFactory and SyncPlannerFactory are built
     * without it.
     */
    public AppComponent2(AppModule appModule, Application applicationParam, MainActivityInjectorProvider builder) {
        application = applicationParam;
        this.module = appModule;
        this.appModule = appModule;
        // Each injector provider receives this component while the constructor is still running.
        // Every binding field assigned further down, starting with applicationProvider, is still
        // null at this point, so these constructors would see null if they read any of them.
        mainActivityInjectorProvider = new MainActivityInjectorProvider(this);
        //~ left out, needs: class MapActivityInjectorProvider
//~         mapActivityInjectorProvider = new MapActivityInjectorProvider(this);
        //~ left out, needs: class SettingsActivityInjectorProvider
//~         settingsActivityInjectorProvider = new SettingsActivityInjectorProvider(this);
        //~ left out, needs: class SearchActivityInjectorProvider
//~         searchActivityInjectorProvider = new SearchActivityInjectorProvider(this);
        //~ left out, needs: class RoutePlanningActivityInjectorProvider
//~         routePlanningActivityInjectorProvider = new RoutePlanningActivityInjectorProvider(this);
        //~ left out, needs: class NavigationActivityInjectorProvider
//~         navigationActivityInjectorProvider = new NavigationActivityInjectorProvider(this);
        //~ left out, needs: class FavoritesActivityInjectorProvider
//~         favoritesActivityInjectorProvider = new FavoritesActivityInjectorProvider(this);
        //~ left out, needs: class HistoryActivityInjectorProvider
//~         historyActivityInjectorProvider = new HistoryActivityInjectorProvider(this);
        //~ left out, needs: class AccountActivityInjectorProvider
//~         accountActivityInjectorProvider = new AccountActivityInjectorProvider(this);
        //~ left out, needs: class LoginActivityInjectorProvider
//~         loginActivityInjectorProvider = new LoginActivityInjectorProvider(this);
        //~ left out, needs: class RegistrationActivityInjectorProvider
//~         registrationActivityInjectorProvider = new RegistrationActivityInjectorProvider(this);
        //~ left out, needs: class ShopActivityInjectorProvider
//~         shopActivityInjectorProvider = new ShopActivityInjectorProvider(this);
        //~ left out, needs: class LicenseActivityInjectorProvider
//~         licenseActivityInjectorProvider = new LicenseActivityInjectorProvider(this);
        //~ left out, needs: class AboutActivityInjectorProvider
//~         aboutActivityInjectorProvider = new AboutActivityInjectorProvider(this);
        //~ left out, needs: class HelpActivityInjectorProvider
//~         helpActivityInjectorProvider = new HelpActivityInjectorProvider(this);
        //~ left out, needs: class FeedbackActivityInjectorProvider
//~         feedbackActivityInjectorProvider = new FeedbackActivityInjectorProvider(this);
        //~ left out, needs: class VoiceSettingsActivityInjectorProvider
//~         voiceSettingsActivityInjectorProvider = new VoiceSettingsActivityInjectorProvider(this);
        //~ left out, needs: class MapSettingsActivityInjectorProvider
//~         mapSettingsActivityInjectorProvider = new MapSettingsActivityInjectorProvider(this);
        //~ left out, needs: class RouteSettingsActivityInjectorProvider
//~         routeSettingsActivityInjectorProvider = new RouteSettingsActivityInjectorProvider(this);
        //~ left out, needs: class TrafficActivityInjectorProvider
//~         trafficActivityInjectorProvider = new TrafficActivityInjectorProvider(this);
        //~ left out, needs: class PoiActivityInjectorProvider
//~         poiActivityInjectorProvider = new PoiActivityInjectorProvider(this);
        //~ left out, needs: class PoiDetailsActivityInjectorProvider
//~         poiDetailsActivityInjectorProvider = new PoiDetailsActivityInjectorProvider(this);
        //~ left out, needs: class CategoryActivityInjectorProvider
//~         categoryActivityInjectorProvider = new CategoryActivityInjectorProvider(this);
        //~ left out, needs: class AddressActivityInjectorProvider
//~         addressActivityInjectorProvider = new AddressActivityInjectorProvider(this);
        //~ left out, needs: class ContactsActivityInjectorProvider
//~         contactsActivityInjectorProvider = new ContactsActivityInjectorProvider(this);
        //~ left out, needs: class WeatherActivityInjectorProvider
//~         weatherActivityInjectorProvider = new WeatherActivityInjectorProvider(this);
        //~ left out, needs: class ParkingActivityInjectorProvider
//~         parkingActivityInjectorProvider = new ParkingActivityInjectorProvider(this);
        //~ left out, needs: class FuelActivityInjectorProvider
//~         fuelActivityInjectorProvider = new FuelActivityInjectorProvider(this);
        //~ left out, needs: class ChargingActivityInjectorProvider
//~         chargingActivityInjectorProvider = new ChargingActivityInjectorProvider(this);
        //~ left out, needs: class CameraAlertsActivityInjectorProvider
//~         cameraAlertsActivityInjectorProvider = new CameraAlertsActivityInjectorProvider(this);
        //~ left out, needs: class SpeedLimitActivityInjectorProvider
//~         speedLimitActivityInjectorProvider = new SpeedLimitActivityInjectorProvider(this);
        //~ left out, needs: class TripSummaryActivityInjectorProvider
//~         tripSummaryActivityInjectorProvider = new TripSummaryActivityInjectorProvider(this);
        //~ left out, needs: class TripLogActivityInjectorProvider
//~         tripLogActivityInjectorProvider = new TripLogActivityInjectorProvider(this);
        //~ left out, needs: class ShareActivityInjectorProvider
//~         shareActivityInjectorProvider = new ShareActivityInjectorProvider(this);
        //~ left out, needs: class NotificationsActivityInjectorProvider
//~         notificationsActivityInjectorProvider = new NotificationsActivityInjectorProvider(this);
        //~ left out, needs: class MessagesActivityInjectorProvider
//~         messagesActivityInjectorProvider = new MessagesActivityInjectorProvider(this);
        //~ left out, needs: class ReportActivityInjectorProvider
//~         reportActivityInjectorProvider = new ReportActivityInjectorProvider(this);
        //~ left out, needs: class DownloadActivityInjectorProvider
//~         downloadActivityInjectorProvider = new DownloadActivityInjectorProvider(this);
        //~ left out, needs: class MapUpdateActivityInjectorProvider
//~         mapUpdateActivityInjectorProvider = new MapUpdateActivityInjectorProvider(this);
        //~ left out, needs: class WizardActivityInjectorProvider
//~         wizardActivityInjectorProvider = new WizardActivityInjectorProvider(this);
        //~ left out, needs: class TutorialActivityInjectorProvider
//~         tutorialActivityInjectorProvider = new TutorialActivityInjectorProvider(this);
        //~ left out, needs: class SplashActivityInjectorProvider
//~         splashActivityInjectorProvider = new SplashActivityInjectorProvider(this);
        //~ left out, needs: class PermissionsActivityInjectorProvider
//~         permissionsActivityInjectorProvider = new PermissionsActivityInjectorProvider(this);
        //~ left out, needs: class GpsActivityInjectorProvider
//~         gpsActivityInjectorProvider = new GpsActivityInjectorProvider(this);
        //~ left out, needs: class BluetoothActivityInjectorProvider
//~         bluetoothActivityInjectorProvider = new BluetoothActivityInjectorProvider(this);
        //~ left out, needs: class CarModeActivityInjectorProvider
//~         carModeActivityInjectorProvider = new CarModeActivityInjectorProvider(this);
        //~ left out, needs: class WidgetConfigActivityInjectorProvider
//~         widgetConfigActivityInjectorProvider = new WidgetConfigActivityInjectorProvider(this);
        //~ left out, needs: class ShortcutActivityInjectorProvider
//~         shortcutActivityInjectorProvider = new ShortcutActivityInjectorProvider(this);
        //~ left out, needs: class DebugActivityInjectorProvider
//~         debugActivityInjectorProvider = new DebugActivityInjectorProvider(this);
        //~ left out, needs: class DiagnosticsActivityInjectorProvider
//~         diagnosticsActivityInjectorProvider = new DiagnosticsActivityInjectorProvider(this);
        //~ left out, needs: class PrivacyActivityInjectorProvider
//~         privacyActivityInjectorProvider = new PrivacyActivityInjectorProvider(this);
        //~ left out, needs: class TermsActivityInjectorProvider
//~         termsActivityInjectorProvider = new TermsActivityInjectorProvider(this);
        //~ left out, needs: class PaymentActivityInjectorProvider
//~         paymentActivityInjectorProvider = new PaymentActivityInjectorProvider(this);
        //~ left out, needs: class SubscriptionActivityInjectorProvider
//~         subscriptionActivityInjectorProvider = new SubscriptionActivityInjectorProvider(this);
        //~ left out, needs: class PromoActivityInjectorProvider
//~         promoActivityInjectorProvider = new PromoActivityInjectorProvider(this);
        //~ left out, needs: class VoucherActivityInjectorProvider
//~         voucherActivityInjectorProvider = new VoucherActivityInjectorProvider(this);
        //~ left out, needs: class ProfileActivityInjectorProvider
//~         profileActivityInjectorProvider = new ProfileActivityInjectorProvider(this);
        //~ left out, needs: class VehicleActivityInjectorProvider
//~         vehicleActivityInjectorProvider = new VehicleActivityInjectorProvider(this);
        //~ left out, needs: class LanguageActivityInjectorProvider
//~         languageActivityInjectorProvider = new LanguageActivityInjectorProvider(this);
        //~ left out, needs: class UnitsActivityInjectorProvider
//~         unitsActivityInjectorProvider = new UnitsActivityInjectorProvider(this);
        //~ left out, needs: class DisplayActivityInjectorProvider
//~         displayActivityInjectorProvider = new DisplayActivityInjectorProvider(this);
        //~ left out, needs: class SoundActivityInjectorProvider
//~         soundActivityInjectorProvider = new SoundActivityInjectorProvider(this);
        //~ left out, needs: class BackupActivityInjectorProvider
//~         backupActivityInjectorProvider = new BackupActivityInjectorProvider(this);
        //~ left out, needs: class RestoreActivityInjectorProvider
//~         restoreActivityInjectorProvider = new RestoreActivityInjectorProvider(this);
        //~ left out, needs: class SyncActivityInjectorProvider
//~         syncActivityInjectorProvider = new SyncActivityInjectorProvider(this);
        //~ left out, needs: class ImportActivityInjectorProvider
//~         importActivityInjectorProvider = new ImportActivityInjectorProvider(this);
        //~ left out, needs: class ExportActivityInjectorProvider
//~         exportActivityInjectorProvider = new ExportActivityInjectorProvider(this);
        //~ left out, needs: class RouteListActivityInjectorProvider
//~         routeListActivityInjectorProvider = new RouteListActivityInjectorProvider(this);
        //~ left out, needs: class RouteDetailsActivityInjectorProvider
//~         routeDetailsActivityInjectorProvider = new RouteDetailsActivityInjectorProvider(this);
        //~ left out, needs: class ManeuverListActivityInjectorProvider
//~         maneuverListActivityInjectorProvider = new ManeuverListActivityInjectorProvider(this);
        //~ left out, needs: class ItineraryActivityInjectorProvider
//~         itineraryActivityInjectorProvider = new ItineraryActivityInjectorProvider(this);
        //~ left out, needs: class WaypointActivityInjectorProvider
//~         waypointActivityInjectorProvider = new WaypointActivityInjectorProvider(this);
        //~ left out, needs: class CoordinatesActivityInjectorProvider
//~         coordinatesActivityInjectorProvider = new CoordinatesActivityInjectorProvider(this);
        //~ left out, needs: class MapPickerActivityInjectorProvider
//~         mapPickerActivityInjectorProvider = new MapPickerActivityInjectorProvider(this);
        //~ left out, needs: class QrCodeActivityInjectorProvider
//~         qrCodeActivityInjectorProvider = new QrCodeActivityInjectorProvider(this);
        //~ left out, needs: class DeepLinkActivityInjectorProvider
//~         deepLinkActivityInjectorProvider = new DeepLinkActivityInjectorProvider(this);
        //~ left out, needs: class NavigationServiceInjectorProvider
//~         navigationServiceInjectorProvider = new NavigationServiceInjectorProvider(this);
        //~ left out, needs: class TrackingServiceInjectorProvider
//~         trackingServiceInjectorProvider = new TrackingServiceInjectorProvider(this);
        //~ left out, needs: class DownloadServiceInjectorProvider
//~         downloadServiceInjectorProvider = new DownloadServiceInjectorProvider(this);
        //~ left out, needs: class SyncServiceInjectorProvider
//~         syncServiceInjectorProvider = new SyncServiceInjectorProvider(this);
        //~ left out, needs: class SpeechServiceInjectorProvider
//~         speechServiceInjectorProvider = new SpeechServiceInjectorProvider(this);
        //~ left out, needs: class LocationServiceInjectorProvider
//~         locationServiceInjectorProvider = new LocationServiceInjectorProvider(this);
        //~ left out, needs: class PushServiceInjectorProvider
//~         pushServiceInjectorProvider = new PushServiceInjectorProvider(this);
        //~ left out, needs: class MessagingServiceInjectorProvider
//~         messagingServiceInjectorProvider = new MessagingServiceInjectorProvider(this);
        //~ left out, needs: class ReportUploadServiceInjectorProvider
//~         reportUploadServiceInjectorProvider = new ReportUploadServiceInjectorProvider(this);
        //~ left out, needs: class BootReceiverInjectorProvider
//~         bootReceiverInjectorProvider = new BootReceiverInjectorProvider(this);
        //~ left out, needs: class ConnectivityReceiverInjectorProvider
//~         connectivityReceiverInjectorProvider = new ConnectivityReceiverInjectorProvider(this);
        //~ left out, needs: class BluetoothReceiverInjectorProvider
//~         bluetoothReceiverInjectorProvider = new BluetoothReceiverInjectorProvider(this);
        //~ left out, needs: class PowerReceiverInjectorProvider
//~         powerReceiverInjectorProvider = new PowerReceiverInjectorProvider(this);
        //~ left out, needs: class AlarmReceiverInjectorProvider
//~         alarmReceiverInjectorProvider = new AlarmReceiverInjectorProvider(this);
        //~ left out, needs: class UpdateReceiverInjectorProvider
//~         updateReceiverInjectorProvider = new UpdateReceiverInjectorProvider(this);
        widgetProviderInjectorProvider = new WidgetProviderInjectorProvider(this);
        //~ left out, needs: class MapFragmentInjectorProvider
//~         mapFragmentInjectorProvider = new MapFragmentInjectorProvider(this);
        //~ left out, needs: class SearchFragmentInjectorProvider
//~         searchFragmentInjectorProvider = new SearchFragmentInjectorProvider(this);
        //~ left out, needs: class SettingsFragmentInjectorProvider
//~         settingsFragmentInjectorProvider = new SettingsFragmentInjectorProvider(this);
        //~ left out, needs: class FavoritesFragmentInjectorProvider
//~         favoritesFragmentInjectorProvider = new FavoritesFragmentInjectorProvider(this);
        //~ left out, needs: class HistoryFragmentInjectorProvider
//~         historyFragmentInjectorProvider = new HistoryFragmentInjectorProvider(this);
        //~ left out, needs: class PoiFragmentInjectorProvider
//~         poiFragmentInjectorProvider = new PoiFragmentInjectorProvider(this);
        //~ left out, needs: class RouteFragmentInjectorProvider
//~         routeFragmentInjectorProvider = new RouteFragmentInjectorProvider(this);
        //~ left out, needs: class TrafficFragmentInjectorProvider
//~         trafficFragmentInjectorProvider = new TrafficFragmentInjectorProvider(this);
        //~ left out, needs: class AccountFragmentInjectorProvider
//~         accountFragmentInjectorProvider = new AccountFragmentInjectorProvider(this);
        //~ left out, needs: class ShopFragmentInjectorProvider
//~         shopFragmentInjectorProvider = new ShopFragmentInjectorProvider(this);
        //~ left out, needs: class DownloadFragmentInjectorProvider
//~         downloadFragmentInjectorProvider = new DownloadFragmentInjectorProvider(this);
        //~ left out, needs: class VoiceFragmentInjectorProvider
//~         voiceFragmentInjectorProvider = new VoiceFragmentInjectorProvider(this);
        //~ left out, needs: class VehicleFragmentInjectorProvider
//~         vehicleFragmentInjectorProvider = new VehicleFragmentInjectorProvider(this);
        //~ left out, needs: class MessagesFragmentInjectorProvider
//~         messagesFragmentInjectorProvider = new MessagesFragmentInjectorProvider(this);
        //~ left out, needs: class NotificationsFragmentInjectorProvider
//~         notificationsFragmentInjectorProvider = new NotificationsFragmentInjectorProvider(this);
        //~ left out, needs: class WeatherFragmentInjectorProvider
//~         weatherFragmentInjectorProvider = new WeatherFragmentInjectorProvider(this);
        //~ left out, needs: class ParkingFragmentInjectorProvider
//~         parkingFragmentInjectorProvider = new ParkingFragmentInjectorProvider(this);
        //~ left out, needs: class FuelFragmentInjectorProvider
//~         fuelFragmentInjectorProvider = new FuelFragmentInjectorProvider(this);
        //~ left out, needs: class ChargingFragmentInjectorProvider
//~         chargingFragmentInjectorProvider = new ChargingFragmentInjectorProvider(this);
        //~ left out, needs: class CameraFragmentInjectorProvider
//~         cameraFragmentInjectorProvider = new CameraFragmentInjectorProvider(this);
        //~ left out, needs: class TripFragmentInjectorProvider
//~         tripFragmentInjectorProvider = new TripFragmentInjectorProvider(this);
        //~ left out, needs: class ProfileFragmentInjectorProvider
//~         profileFragmentInjectorProvider = new ProfileFragmentInjectorProvider(this);
        //~ left out, needs: class DisplayFragmentInjectorProvider
//~         displayFragmentInjectorProvider = new DisplayFragmentInjectorProvider(this);
        //~ left out, needs: class SoundFragmentInjectorProvider
//~         soundFragmentInjectorProvider = new SoundFragmentInjectorProvider(this);
        //~ left out, needs: class PrivacyFragmentInjectorProvider
//~         privacyFragmentInjectorProvider = new PrivacyFragmentInjectorProvider(this);
        //~ left out, needs: class DebugFragmentInjectorProvider
//~         debugFragmentInjectorProvider = new DebugFragmentInjectorProvider(this);
        //~ left out, needs: class HelpFragmentInjectorProvider
//~         helpFragmentInjectorProvider = new HelpFragmentInjectorProvider(this);
        // From here on, each field is passed into later factories with whatever value it holds at
        // that moment. A factory created before a field it needs is assigned receives null, so
        // every line must stay below the lines of the fields it reads. For example,
        // contextProvider feeds preferencesProvider, which feeds accountStoreProvider, which feeds
        // accountManagerProvider, in that order.
        applicationProvider = InstanceFactory.create(applicationParam);
        contextProvider = new ContextProvider(appModule, applicationProvider);
        preferencesProvider = new app.injection.ServiceProvider(appModule, contextProvider);
        //~ left out, needs: class ProvideAccountStoreFactory
//~         accountStoreProvider = DoubleCheck.provider(new ProvideAccountStoreFactory(appModule, preferencesProvider));
        //~ left out, needs: class ProvideAccountManagerFactory
//~         accountManagerProvider = DoubleCheck.provider(new ProvideAccountManagerFactory(appModule, contextProvider, accountStoreProvider));
        //~ left out, needs: class ProvideDeviceIdentityFactory
//~         deviceIdentityProvider = DoubleCheck.provider(new ProvideDeviceIdentityFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideDeviceInfoFactory
//~         deviceInfoProvider = new ProvideDeviceInfoFactory(appModule, contextProvider);
        //~ left out, needs: class ProvideEventQueueFactory
//~         eventQueueProvider = DoubleCheck.provider(new ProvideEventQueueFactory(appModule, contextProvider, deviceInfoProvider));
        //~ left out, needs: class ProvideConnectivityMonitorFactory
//~         connectivityMonitorProvider = DoubleCheck.provider(new ProvideConnectivityMonitorFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideTokenStoreFactory
//~         tokenStoreProvider = DoubleCheck.provider(new ProvideTokenStoreFactory(appModule, preferencesProvider));
        // The component passes itself in here while only partly built. Fields assigned after this
        // line are still null when componentHolderProvider's factory is created from it.
        componentProvider = InstanceFactory.create(this);
        componentHolderProvider = DoubleCheck.provider(new SessionFactory(appModule, componentProvider));
        //~ left out, needs: class ProvideHardwareInfoFactory
//~         hardwareInfoProvider = DoubleCheck.provider(new ProvideHardwareInfoFactory(appModule, deviceInfoProvider));
        //~ left out, needs: class ProvideDeviceCapabilitiesFactory
//~         deviceCapabilitiesProvider = DoubleCheck.provider(new ProvideDeviceCapabilitiesFactory(appModule, contextProvider, hardwareInfoProvider));
        //~ left out, needs: class ProvideCrashReporterFactory
//~         crashReporterProvider = DoubleCheck.provider(new ProvideCrashReporterFactory(appModule));
        //~ left out, needs: class ProvideDeviceProfileFactory
//~         deviceProfileProvider = DoubleCheck.provider(new ProvideDeviceProfileFactory(appModule, contextProvider, deviceInfoProvider));
        //~ left out, needs: class ProvideNotificationChannelsFactory
//~         notificationChannelsProvider = DoubleCheck.provider(new ProvideNotificationChannelsFactory(appModule));
        //~ left out, needs: class ProvidePushRegistryFactory
//~         pushRegistryProvider = DoubleCheck.provider(new ProvidePushRegistryFactory(appModule, contextProvider, deviceInfoProvider,
//~                 notificationChannelsProvider, componentHolderProvider));
        //~ left out, needs: class ProvidePushHandlerFactory
//~         pushHandlerProvider = DoubleCheck.provider(new ProvidePushHandlerFactory(appModule, pushRegistryProvider));
        //~ left out, needs: class ProvideStoreClientFactory
//~         storeClientProvider = DoubleCheck.provider(new ProvideStoreClientFactory(appModule));
        //~ left out, needs: class ProvideBillingServiceFactory
//~         billingServiceProvider = DoubleCheck.provider(new ProvideBillingServiceFactory(appModule, storeClientProvider, preferencesProvider));
        //~ left out, needs: class ProvidePackageInfoFactory
//~         packageInfoProvider = DoubleCheck.provider(new ProvidePackageInfoFactory(appModule, contextProvider));
        resourcesProvider = new ResourcesFactory(appModule, contextProvider);
        //~ left out, needs: class ProvideStringsFactory
//~         stringsProvider = DoubleCheck.provider(new ProvideStringsFactory(appModule, resourcesProvider));
        //~ left out, needs: class ProvideImageCacheFactory
//~         imageCacheProvider = DoubleCheck.provider(new ProvideImageCacheFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideConfigurationFactory
//~         configurationProvider = DoubleCheck.provider(new ProvideConfigurationFactory(appModule));
        //~ left out, needs: class ProvideCachePolicyFactory
//~         cachePolicyProvider = new ProvideCachePolicyFactory(appModule, configurationProvider);
        //~ left out, needs: class ProvidePowerMonitorFactory
//~         powerMonitorProvider = DoubleCheck.provider(new ProvidePowerMonitorFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideScreenStateFactory
//~         screenStateProvider = DoubleCheck.provider(new ProvideScreenStateFactory(appModule, powerMonitorProvider, contextProvider));
        //~ left out, needs: class ProvideTaskSchedulerFactory
//~         taskSchedulerProvider = DoubleCheck.provider(new ProvideTaskSchedulerFactory(appModule));
        //~ left out, needs: class ProvideReportConfigFactory
//~         reportConfigProvider = new ProvideReportConfigFactory(appModule);
        // eventDispatcher is read later by dataRepository, userActivityTracker, syncClient,
        // reportScheduler, syncManager and mapInteractionTracker. It must stay above all of them.
        //~ left out, needs: class ProvideEventDispatcherFactory
//~         eventDispatcherProvider = DoubleCheck.provider(new ProvideEventDispatcherFactory(appModule, contextProvider, eventQueueProvider,
//~                 connectivityMonitorProvider, reportConfigProvider, deviceInfoProvider));
        //~ left out, needs: class ProvideDataRepositoryFactory
//~         dataRepositoryProvider = DoubleCheck.provider(new ProvideDataRepositoryFactory(appModule, contextProvider, cachePolicyProvider,
//~                 screenStateProvider, taskSchedulerProvider, eventDispatcherProvider));
        //~ left out, needs: class ProvideDataSourceFactory
//~         dataSourceProvider = new ProvideDataSourceFactory(appModule, dataRepositoryProvider);
        //~ left out, needs: class ProvideResourceLoaderFactory
//~         resourceLoaderProvider = DoubleCheck.provider(new ProvideResourceLoaderFactory(appModule));
        //~ left out, needs: class ProvideDistanceFormatterFactory
//~         distanceFormatterProvider = DoubleCheck.provider(new ProvideDistanceFormatterFactory(appModule, preferencesProvider));
        //~ left out, needs: class ProvideProductCatalogFactory
//~         productCatalogProvider = DoubleCheck.provider(new ProvideProductCatalogFactory(appModule, imageCacheProvider, dataSourceProvider,
//~                 resourceLoaderProvider, distanceFormatterProvider, stringsProvider, resourcesProvider));
        //~ left out, needs: class ProvideBillingRepositoryFactory
//~         billingRepositoryProvider = DoubleCheck.provider(new ProvideBillingRepositoryFactory(appModule, productCatalogProvider));
        //~ left out, needs: class ProvideAppVersionFactory
//~         appVersionProvider = DoubleCheck.provider(new ProvideAppVersionFactory(appModule));
        //~ left out, needs: class ProvideBuildInfoFactory
//~         buildInfoProvider = DoubleCheck.provider(new ProvideBuildInfoFactory(appModule));
        // routePlanner and routeHistory are both built from this one field, so they share a single
        // route options binding.
        //~ left out, needs: class ProvideRouteOptionsFactory
//~         this.routeOptionsProvider = DoubleCheck.provider(new ProvideRouteOptionsFactory(appModule));
        //~ left out, needs: class ProvideRoutePlannerFactory
//~         routePlannerProvider = DoubleCheck.provider(new ProvideRoutePlannerFactory(appModule, this.routeOptionsProvider));
        // This binding takes only contextProvider, so AppModule has no say in it. fontRegistry
        // consumes it directly, and theme, unitFormatter and sessionValidator reach it through
        // fontRegistry.
        //~ left out, needs: class IconSetFactory
//~         iconSetProvider = new IconSetFactory(contextProvider);
        //~ left out, needs: class ProvideFontRegistryFactory
//~         fontRegistryProvider = DoubleCheck.provider(new ProvideFontRegistryFactory(appModule, resourcesProvider, iconSetProvider));
        //~ left out, needs: class ProvideThemeFactory
//~         themeProvider = DoubleCheck.provider(new ProvideThemeFactory(appModule, resourcesProvider, fontRegistryProvider));
        //~ left out, needs: class ProvideUuidGeneratorFactory
//~         uuidGeneratorProvider = DoubleCheck.provider(new ProvideUuidGeneratorFactory(appModule));
        //~ left out, needs: class ProvideJsonParserFactory
//~         jsonParserProvider = DoubleCheck.provider(new ProvideJsonParserFactory(appModule));
        tilesInViewSelectorProvider = DoubleCheck.provider(new ProvideTilesInViewSelectorFactory(appModule, mapTileSourceProvider, tileSetKeyProvider, notifierProvider));
        //~ left out, needs: class ProvideRouteCalculationServiceFactory
//~         routeCalculationServiceProvider = DoubleCheck.provider(new ProvideRouteCalculationServiceFactory(appModule, tilesInViewSelectorProvider));
        //~ left out, needs: class ProvideDataMigratorFactory
//~         dataMigratorProvider = DoubleCheck.provider(new ProvideDataMigratorFactory(appModule));
        //~ left out, needs: class ProvideMigrationRunnerFactory
//~         migrationRunnerProvider = DoubleCheck.provider(new ProvideMigrationRunnerFactory(appModule, dataMigratorProvider));
        //~ left out, needs: class ProvideFileStoreFactory
//~         fileStoreProvider = DoubleCheck.provider(new ProvideFileStoreFactory(appModule));
        //~ left out, needs: class ProvideFileCleanerFactory
//~         fileCleanerProvider = DoubleCheck.provider(new ProvideFileCleanerFactory(appModule, fileStoreProvider));
        //~ left out, needs: class ProvideStorageManagerFactory
//~         storageManagerProvider = DoubleCheck.provider(new ProvideStorageManagerFactory(appModule, contextProvider, preferencesProvider));
        //~ left out, needs: class ProvideStorageMonitorFactory
//~         storageMonitorProvider = DoubleCheck.provider(new ProvideStorageMonitorFactory(appModule, storageManagerProvider));
        //~ left out, needs: class ProvideOnboardingStateFactory
//~         onboardingStateProvider = DoubleCheck.provider(new ProvideOnboardingStateFactory(appModule, preferencesProvider, contextProvider));
        //~ left out, needs: class ProvideMainHandlerFactory
//~         mainHandlerProvider = DoubleCheck.provider(new ProvideMainHandlerFactory(appModule));
        //~ left out, needs: class ProvideNetworkClientFactory
//~         networkClientProvider = DoubleCheck.provider(new ProvideNetworkClientFactory(appModule));
        //~ left out, needs: class ProvideRequestBuilderFactory
//~         requestBuilderProvider = DoubleCheck.provider(new ProvideRequestBuilderFactory(appModule, networkClientProvider));
        //~ left out, needs: class ProvideHttpDownloaderFactory
//~         httpDownloaderProvider = DoubleCheck.provider(new ProvideHttpDownloaderFactory(appModule, contextProvider, requestBuilderProvider));
        //~ left out, needs: class ProvideVersionCheckerFactory
//~         versionCheckerProvider = DoubleCheck.provider(new ProvideVersionCheckerFactory(appModule, preferencesProvider, httpDownloaderProvider));
        //~ left out, needs: class ProvideTimeSourceFactory
//~         timeSourceProvider = DoubleCheck.provider(new ProvideTimeSourceFactory(appModule));
        //~ left out, needs: class ProvideHasherFactory
//~         hasherProvider = DoubleCheck.provider(new ProvideHasherFactory(appModule));
        //~ left out, needs: class ProvideUpdateCheckerFactory
//~         updateCheckerProvider = DoubleCheck.provider(new ProvideUpdateCheckerFactory(appModule, versionCheckerProvider, timeSourceProvider,
//~                 hasherProvider));
        //~ left out, needs: class ProvideReportStorageFactory
//~         reportStorageProvider = DoubleCheck.provider(new ProvideReportStorageFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideServerConfigFactory
//~         serverConfigProvider = DoubleCheck.provider(new ProvideServerConfigFactory(appModule, resourcesProvider));
        //~ left out, needs: class ProvideSessionListenerFactory
//~         sessionListenerProvider = new ProvideSessionListenerFactory(appModule);
        //~ left out, needs: class ProvideCookieStoreFactory
//~         cookieStoreProvider = DoubleCheck.provider(new ProvideCookieStoreFactory(appModule));
        //~ left out, needs: class ProvideRouteHistoryFactory
//~         routeHistoryProvider = DoubleCheck.provider(new ProvideRouteHistoryFactory(appModule, this.routeOptionsProvider));
        //~ left out, needs: class ProvideRouteValidatorFactory
//~         routeValidatorProvider = DoubleCheck.provider(new ProvideRouteValidatorFactory(appModule, tilesInViewSelectorProvider));
        // This factory takes ten providers besides appModule, and they are matched by position.
        // Swapping two of compatible type would still compile but would feed each dependency into
        // the wrong slot. routeHistory and routeValidator must already be assigned, and they are
        // built from routeOptions and routeCalculator.
        //~ left out, needs: class ProvideSessionManagerFactory
//~         sessionManagerProvider = DoubleCheck.provider(new ProvideSessionManagerFactory(appModule, contextProvider, serverConfigProvider,
//~                 sessionListenerProvider, preferencesProvider, deviceInfoProvider, cookieStoreProvider, deviceProfileProvider,
//~                 routeHistoryProvider, routeValidatorProvider, networkClientProvider));
        //~ left out, needs: class ProvideAudioFocusFactory
//~         audioFocusProvider = DoubleCheck.provider(new ProvideAudioFocusFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideUnitFormatterFactory
//~         unitFormatterProvider = DoubleCheck.provider(new ProvideUnitFormatterFactory(appModule, contextProvider, serverConfigProvider,
//~                 themeProvider));
        //~ left out, needs: class ProvideClockFactory
//~         clockProvider = DoubleCheck.provider(new ProvideClockFactory(appModule));
        //~ left out, needs: class ProvideUserActivityTrackerFactory
//~         userActivityTrackerProvider = new ProvideUserActivityTrackerFactory(appModule, preferencesProvider, eventDispatcherProvider);
        //~ left out, needs: class ProvideInstallationInfoFactory
//~         installationInfoProvider = DoubleCheck.provider(new ProvideInstallationInfoFactory(appModule, contextProvider));
        // This reads sessionManager, fontRegistry and unitFormatter, among others. unitFormatter
        // in turn reads themeProvider, so the theme and font lines must stay above this one.
        //~ left out, needs: class ProvideConnectionServiceFactory
//~         connectionServiceProvider = DoubleCheck.provider(new ProvideConnectionServiceFactory(appModule, contextProvider, sessionManagerProvider,
//~                 audioFocusProvider, fontRegistryProvider, unitFormatterProvider, clockProvider, preferencesProvider,
//~                 deviceInfoProvider, userActivityTrackerProvider, installationInfoProvider));
        //~ left out, needs: class ProvideLocalDatabaseFactory
//~         localDatabaseProvider = DoubleCheck.provider(new ProvideLocalDatabaseFactory(appModule, contextProvider));
        // connectionServiceProvider must be assigned before this line. syncClient below then reads
        // uploadServiceProvider, so this chain runs from connection to upload to sync client.
        //~ left out, needs: class ProvideUploadServiceFactory
//~         uploadServiceProvider = DoubleCheck.provider(new ProvideUploadServiceFactory(appModule, deviceInfoProvider, reportStorageProvider,
//~                 connectionServiceProvider, serverConfigProvider, reportConfigProvider, contextProvider, localDatabaseProvider));
        //~ left out, needs: class ProvideMainThreadExecutorFactory
//~         mainThreadExecutorProvider = DoubleCheck.provider(new ProvideMainThreadExecutorFactory(appModule));
        batteryMonitorProvider = DoubleCheck.provider(new ProvideBatteryMonitorFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideSyncClientFactory
//~         syncClientProvider = DoubleCheck.provider(new ProvideSyncClientFactory(appModule, contextProvider, uploadServiceProvider,
//~                 mainThreadExecutorProvider, powerMonitorProvider, batteryMonitorProvider, deviceInfoProvider,
//~                 preferencesProvider, reportStorageProvider, eventDispatcherProvider));
        //~ left out, needs: class ProvideEventFilterFactory
//~         eventFilterProvider = DoubleCheck.provider(new ProvideEventFilterFactory(appModule));
        //~ left out, needs: class ProvideSyncSchedulerFactory
//~         syncSchedulerProvider = DoubleCheck.provider(new ProvideSyncSchedulerFactory(appModule, eventFilterProvider, preferencesProvider,
//~                 connectivityMonitorProvider, contextProvider));
        //~ left out, needs: class ProvideReportSchedulerFactory
//~         reportSchedulerProvider = DoubleCheck.provider(new ProvideReportSchedulerFactory(appModule, preferencesProvider, reportConfigProvider,
//~                 connectivityMonitorProvider, powerMonitorProvider, eventDispatcherProvider));
        //~ left out, needs: class ProvideContentUpdaterFactory
//~         contentUpdaterProvider = DoubleCheck.provider(new ProvideContentUpdaterFactory(appModule, connectionServiceProvider));
        //~ left out, needs: class ProvideDownloadManagerFactory
//~         downloadManagerProvider = DoubleCheck.provider(new ProvideDownloadManagerFactory(appModule, contextProvider, sessionManagerProvider));
        //~ left out, needs: class ProvideDownloadQueueFactory
//~         downloadQueueProvider = new ProvideDownloadQueueFactory(appModule, downloadManagerProvider);
        // This object is stored before the thing it stands for can be built. renderStatsProvider
        // is built on it on the next line, then syncPlanner, syncManager and syncStatus are built
        // on top of that. The real render engine factory further down needs syncStatusProvider, so
        // creating this first is what breaks the cycle. Its field a stays null until the binding
        // step below.
        renderEngineProvider = new DelegateFactory<>();
        //~ left out, needs: class ProvideRenderStatsFactory
//~         renderStatsProvider = DoubleCheck.provider(new ProvideRenderStatsFactory(appModule, renderEngineProvider, deviceInfoProvider));
        //~ left out, needs: class SyncPlannerFactory
//~         syncPlannerProvider = new SyncPlannerFactory(syncClientProvider, contentUpdaterProvider, downloadQueueProvider,
//~                 renderStatsProvider);
        // This is the last consumer of syncPlannerProvider. syncStatus on the next line is built
        // from it, and the render engine factory needs syncStatus, which is why the binding step
        // comes after it.
        syncManagerProvider = DoubleCheck.provider(new ProvideSyncManagerFactory(appModule, contextProvider, localeResolver, storageHolder,
                preferencesProvider, persistentPreferencesProvider, deviceResolverProvider, licenseCheckerProvider,
                locationStoreProvider, routeStoreMarkerProvider, stateProvider));
        //~ left out, needs: class ProvideSyncStatusFactory
//~         syncStatusProvider = DoubleCheck.provider(new ProvideSyncStatusFactory(appModule, syncManagerProvider));
        // textureCacheProvider must be assigned here, before the render engine factory that reads
        // it. Moving it below the binding would pass null into that factory.
        //~ left out, needs: class ProvideTextureCacheFactory
//~         textureCacheProvider = DoubleCheck.provider(new ProvideTextureCacheFactory(appModule));
        // The render engine provider was handed out before its dependencies existed; bind its delegate now.
        //~ left out, needs: class ProvideRenderEngineFactory
//~         Provider renderEngine = DoubleCheck.provider(new ProvideRenderEngineFactory(appModule, contextProvider, syncStatusProvider,
//~                 textureCacheProvider));
        // A null result is refused before binding, so once this step passes, field a is never
        // null.
        //~ left out, needs: variable renderEngine
//~         if (renderEngine == null) {
//~             throw new NullPointerException();
//~         }
        DelegateFactory renderEngineDelegate = renderEngineProvider;
        // The target may be set only once. A second binding throws IllegalStateException instead
        // of overwriting the first.
        // Everything built from renderEngineProvider gets the same object, whether it was built
        // before this line (renderStats) or after it (mapLabels, speechSettings, laneRenderer).
        // None of them takes the local renderEngine directly.
        //~ left out, needs: variable renderEngine
//~         renderEngineDelegate.setDelegatedProvider(renderEngine);
        //~ left out, needs: class ProvideUnitSystemFactory
//~         unitSystemProvider = DoubleCheck.provider(new ProvideUnitSystemFactory(appModule));
        //~ left out, needs: class ProvideMapLabelsFactory
//~         mapLabelsProvider = DoubleCheck.provider(new ProvideMapLabelsFactory(appModule, renderEngineProvider, unitSystemProvider,
//~                 stringsProvider));
        //~ left out, needs: class ProvideLocationFilterFactory
//~         locationFilterProvider = DoubleCheck.provider(new ProvideLocationFilterFactory(appModule, dataSourceProvider));
        //~ left out, needs: class ProvideSpeechSettingsFactory
//~         speechSettingsProvider = new ProvideSpeechSettingsFactory(appModule, contextProvider, renderEngineProvider);
        //~ left out, needs: class ProvideAnimatorFactory
//~         animatorProvider = DoubleCheck.provider(new ProvideAnimatorFactory(appModule));
        //~ left out, needs: class ProvideMapSettingsFactory
//~         mapSettingsProvider = DoubleCheck.provider(new ProvideMapSettingsFactory(appModule));
        //~ left out, needs: class ProvideManeuverIconsFactory
//~         maneuverIconsProvider = DoubleCheck.provider(new ProvideManeuverIconsFactory(appModule));
        //~ left out, needs: class ProvideMapStyleFactory
//~         mapStyleProvider = DoubleCheck.provider(new ProvideMapStyleFactory(appModule, contextProvider, mainThreadExecutorProvider,
//~                 maneuverIconsProvider));
        //~ left out, needs: class ProvideTileConfigFactory
//~         tileConfigProvider = DoubleCheck.provider(new ProvideTileConfigFactory(appModule));
        //~ left out, needs: class ProvideLaneRendererFactory
//~         laneRendererProvider = DoubleCheck.provider(new ProvideLaneRendererFactory(appModule, renderEngineProvider, unitSystemProvider,
//~                 mapStyleProvider, maneuverIconsProvider, tileConfigProvider));
        //~ left out, needs: class ProvideMapCameraFactory
//~         mapCameraProvider = DoubleCheck.provider(new ProvideMapCameraFactory(appModule));
        //~ left out, needs: class ProvideLayerOrderFactory
//~         layerOrderProvider = DoubleCheck.provider(new ProvideLayerOrderFactory(appModule));
        //~ left out, needs: class ProvideGuidanceViewFactory
//~         guidanceViewProvider = DoubleCheck.provider(new ProvideGuidanceViewFactory(appModule, mapCameraProvider, layerOrderProvider));
        // guidanceController is read next by layerManager, markerManager, mapGestures,
        // mapFollower, laneOverlay and laneController. It also needs guidanceView, which needs
        // mapCamera and layerOrder, so those lines stay above it.
        //~ left out, needs: class ProvideGuidanceControllerFactory
//~         guidanceControllerProvider = DoubleCheck.provider(new ProvideGuidanceControllerFactory(appModule, mapStyleProvider,
//~                 laneRendererProvider, maneuverIconsProvider, stringsProvider, tileConfigProvider, guidanceViewProvider));
        //~ left out, needs: class ProvideLayerManagerFactory
//~         currentLocationSupplierProvider = DoubleCheck.provider(new ProvideLayerManagerFactory(appModule, guidanceControllerProvider,
//~                 mainThreadExecutorProvider));
        // markerManager needs layerManager, which was just created. mapGestures, mapFollower and
        // laneOverlay are built from markerManager afterwards.
        //~ left out, needs: class ProvideMarkerManagerFactory
//~         markerManagerProvider = DoubleCheck.provider(new ProvideMarkerManagerFactory(appModule, guidanceControllerProvider,
//~                 currentLocationSupplierProvider, tileConfigProvider, mapSettingsProvider));
        //~ left out, needs: class ProvideMapGesturesFactory
//~         mapGesturesProvider = DoubleCheck.provider(new ProvideMapGesturesFactory(appModule, contextProvider, mapSettingsProvider,
//~                 preferencesProvider, connectivityMonitorProvider, animatorProvider, guidanceControllerProvider,
//~                 markerManagerProvider));
        //~ left out, needs: class ProvideMapFollowerFactory
//~         mapFollowerProvider = DoubleCheck.provider(new ProvideMapFollowerFactory(appModule, mapSettingsProvider, preferencesProvider,
//~                 connectivityMonitorProvider, guidanceControllerProvider, mapCameraProvider, markerManagerProvider));
        //~ left out, needs: class ProvideScreenMetricsFactory
//~         screenMetricsProvider = DoubleCheck.provider(new ProvideScreenMetricsFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideCompassFactory
//~         compassProvider = DoubleCheck.provider(new ProvideCompassFactory(appModule, screenMetricsProvider));
        //~ left out, needs: class ProvideTrafficLayerFactory
//~         trafficLayerProvider = DoubleCheck.provider(new ProvideTrafficLayerFactory(appModule, mainThreadExecutorProvider));
        //~ left out, needs: class ProvideLaneOverlayFactory
//~         laneOverlayProvider = DoubleCheck.provider(new ProvideLaneOverlayFactory(appModule, guidanceControllerProvider, trafficLayerProvider,
//~                 markerManagerProvider));
        //~ left out, needs: class ProvideMapPaddingFactory
//~         mapPaddingProvider = DoubleCheck.provider(new ProvideMapPaddingFactory(appModule));
        //~ left out, needs: class ProvideLaneAssetsFactory
//~         laneAssetsProvider = DoubleCheck.provider(new ProvideLaneAssetsFactory(appModule));
        //~ left out, needs: class ProvideLaneControllerFactory
//~         laneControllerProvider = DoubleCheck.provider(new ProvideLaneControllerFactory(appModule, laneAssetsProvider,
//~                 guidanceControllerProvider));
        //~ left out, needs: class ProvideLanePreferencesFactory
//~         lanePreferencesProvider = DoubleCheck.provider(new ProvideLanePreferencesFactory(appModule, preferencesProvider,
//~                 connectivityMonitorProvider));
        // soundPlayer reads laneController and lanePreferences, so both lines must stay directly
        // above it.
        //~ left out, needs: class ProvideSoundPlayerFactory
//~         soundPlayerProvider = DoubleCheck.provider(new ProvideSoundPlayerFactory(appModule, preferencesProvider, laneControllerProvider,
//~                 lanePreferencesProvider));
        //~ left out, needs: class ProvideMapInteractionTrackerFactory
//~         mapInteractionTrackerProvider = DoubleCheck.provider(new ProvideMapInteractionTrackerFactory(appModule, contextProvider,
//~                 screenStateProvider, eventDispatcherProvider));
        // All twenty inputs are assigned above. mapLabels and speechSettings reach the render
        // engine only through renderEngineProvider, which is bound by this point.
        //~ left out, needs: class ProvideMapControllerFactory
//~         mapControllerProvider = DoubleCheck.provider(new ProvideMapControllerFactory(appModule, contextProvider, preferencesProvider,
//~                 screenStateProvider, connectivityMonitorProvider, mapLabelsProvider, locationFilterProvider,
//~                 dataSourceProvider, speechSettingsProvider, animatorProvider, mapGesturesProvider, mapFollowerProvider,
//~                 compassProvider, guidanceControllerProvider, laneOverlayProvider, mapPaddingProvider, mapSettingsProvider,
//~                 soundPlayerProvider, lanePreferencesProvider, mapInteractionTrackerProvider));
        //~ left out, needs: class ProvideScreenLockFactory
//~         screenLockProvider = DoubleCheck.provider(new ProvideScreenLockFactory(appModule));
        //~ left out, needs: class ProvideNotificationPresenterFactory
//~         notificationPresenterProvider = DoubleCheck.provider(new ProvideNotificationPresenterFactory(appModule, contextProvider,
//~                 pushHandlerProvider));
        //~ left out, needs: class ProvideVibrationControllerFactory
//~         vibrationControllerProvider = DoubleCheck.provider(new ProvideVibrationControllerFactory(appModule));
        //~ left out, needs: class ProvideLanguageManagerFactory
//~         languageManagerProvider = DoubleCheck.provider(new ProvideLanguageManagerFactory(appModule, preferencesProvider, mapSettingsProvider));
        //~ left out, needs: class ProvideTranslationsFactory
//~         translationsProvider = DoubleCheck.provider(new ProvideTranslationsFactory(appModule, languageManagerProvider));
        //~ left out, needs: class ProvideAppLifecycleFactory
//~         appLifecycleProvider = DoubleCheck.provider(new ProvideAppLifecycleFactory(appModule));
        //~ left out, needs: class ProvideFeatureFlagsFactory
//~         featureFlagsProvider = DoubleCheck.provider(new ProvideFeatureFlagsFactory(appModule));
        //~ left out, needs: class ProvideErrorHandlerFactory
//~         errorHandlerProvider = DoubleCheck.provider(new ProvideErrorHandlerFactory(appModule));
        //~ left out, needs: class ProvideExecutorServiceFactory
//~         executorServiceProvider = DoubleCheck.provider(new ProvideExecutorServiceFactory(appModule));
        //~ left out, needs: class ProvideRandomSourceFactory
//~         randomSourceProvider = DoubleCheck.provider(new ProvideRandomSourceFactory(appModule));
        //~ left out, needs: class ProvideBackgroundWorkFactory
//~         backgroundWorkProvider = DoubleCheck.provider(new ProvideBackgroundWorkFactory(appModule));
        //~ left out, needs: class ProvideConnectivityManagerFactory
//~         connectivityManagerProvider = DoubleCheck.provider(new ProvideConnectivityManagerFactory(appModule, contextProvider));
        //~ left out, needs: class ProvideUserAgentFactory
//~         userAgentProvider = DoubleCheck.provider(new ProvideUserAgentFactory(appModule));
        //~ left out, needs: class ProvideLoginServiceFactory
//~         loginServiceProvider = DoubleCheck.provider(new ProvideLoginServiceFactory(appModule, contextProvider, deviceIdentityProvider,
//~                 preferencesProvider, tokenStoreProvider));
        //~ left out, needs: class ProvideSessionValidatorFactory
//~         sessionValidatorProvider = DoubleCheck.provider(new ProvideSessionValidatorFactory(appModule, loginServiceProvider, themeProvider,
//~                 preferencesProvider));
        // licenseChecker reads sessionValidator, which reads loginService, which reads tokenStore
        // and deviceIdentity from much earlier. All of them have to be assigned before this line.
        //~ left out, needs: class ProvideLicenseCheckerFactory
//~         licenseCheckerProvider = DoubleCheck.provider(new ProvideLicenseCheckerFactory(appModule, preferencesProvider, httpDownloaderProvider,
//~                 timeSourceProvider, versionCheckerProvider, sessionValidatorProvider));
        //~ left out, needs: class ProvideDebugOptionsFactory
//~         debugOptionsProvider = DoubleCheck.provider(new ProvideDebugOptionsFactory(appModule));
        //~ left out, needs: class ProvideLoggerFactory
//~         loggerProvider = new ProvideLoggerFactory(appModule);
        //~ left out, needs: class ProvideRatingPromptFactory
//~         ratingPromptProvider = DoubleCheck.provider(new ProvideRatingPromptFactory(appModule, contextProvider, preferencesProvider));
        // migrationChecker and migrationRunner are both built from the same dataMigratorProvider
        // field.
        //~ left out, needs: class ProvideMigrationCheckerFactory
//~         migrationCheckerProvider = DoubleCheck.provider(new ProvideMigrationCheckerFactory(appModule, dataMigratorProvider));
        // fileExporter and fileCleaner are both built from the same fileStoreProvider field.
        //~ left out, needs: class ProvideFileExporterFactory
//~         fileExporterProvider = DoubleCheck.provider(new ProvideFileExporterFactory(appModule, fileStoreProvider));
        //~ left out, needs: class ProvideUnitPreferenceFactory
//~         unitPreferenceProvider = new ProvideUnitPreferenceFactory(appModule, preferencesProvider);
        //~ left out, needs: class ProvideDeviceSettingsFactory
//~         deviceSettingsProvider = new ProvideDeviceSettingsFactory(appModule, preferencesProvider, deviceInfoProvider);
        //~ left out, needs: class ProvideSpeechLanguageFactory
//~         speechLanguageProvider = DoubleCheck.provider(new ProvideSpeechLanguageFactory(appModule, languageManagerProvider));
        //~ left out, needs: class ProvidePrivacySettingsFactory
//~         privacySettingsProvider = DoubleCheck.provider(new ProvidePrivacySettingsFactory(appModule, preferencesProvider, deviceInfoProvider));
        // The injector factory providers that injectorFactories() and the subcomponents' maps hand
        // to the dispatching injectors, one per injectable class.
        mainMenuActivityInjectorFactoryProvider = new MainActivityInjectorProvider(this);
        mapViewActivityInjectorFactoryProvider = new MapViewActivityInjectorFactoryProvider(this);
        bluetoothAutostartReceiverInjectorFactoryProvider = new BluetoothAutostartReceiverInjectorFactoryProvider(this);
        microEmulatorInjectorFactoryProvider = new MicroEmulatorInjectorFactoryProvider(this);
        registrationCheckActivityInjectorFactoryProvider = new RegistrationCheckActivityInjectorFactoryProvider(this);
        externalCreateShortcutActivityInjectorFactoryProvider = new ExternalCreateShortcutActivityInjectorFactoryProvider(this);
        externalShortcutsHandlerActivityInjectorFactoryProvider = new ExternalShortcutsHandlerActivityInjectorFactoryProvider(this);
        intentsHandlerActivityInjectorFactoryProvider = new IntentsHandlerActivityInjectorFactoryProvider(this);
        marketingActivityInjectorFactoryProvider = new MarketingActivityInjectorFactoryProvider(this);
        regulatoryActivityInjectorFactoryProvider = new RegulatoryActivityInjectorFactoryProvider(this);
        tMobileNaviWizardEntryPointInjectorFactoryProvider = new TMobileNaviWizardEntryPointInjectorFactoryProvider(this);
        ssoLoginActivityInjectorFactoryProvider = new SSOLoginActivityInjectorFactoryProvider(this);
        brandRegistrationActivityInjectorFactoryProvider = new BrandRegistrationActivityInjectorFactoryProvider(this);
        wiFiControlSupportActivityInjectorFactoryProvider = new WiFiControlSupportActivityInjectorFactoryProvider(this);
        myCtAgreementActivityInjectorFactoryProvider = new MyCtAgreementActivityInjectorFactoryProvider(this);
        settingChangeActivityInjectorFactoryProvider = new SettingChangeActivityInjectorFactoryProvider(this);
        ubiStatsActivityInjectorFactoryProvider = new UBIStatsActivityInjectorFactoryProvider(this);
        telematicsActivityInjectorFactoryProvider = new TelematicsActivityInjectorFactoryProvider(this);
        shortcutsHandlerActivityInjectorFactoryProvider = new ShortcutsHandlerActivityInjectorFactoryProvider(this);
        settingsDialogLauncherActivityInjectorFactoryProvider = new SettingsDialogLauncherActivityInjectorFactoryProvider(this);
        voiceNotesActivityInjectorFactoryProvider = new VoiceNotesActivityInjectorFactoryProvider(this);
        simpleWebViewActivityInjectorFactoryProvider = new SimpleWebViewActivityInjectorFactoryProvider(this);
        pzuStatsActivityInjectorFactoryProvider = new PzuStatsActivityInjectorFactoryProvider(this);
        statsDetailsActivityInjectorFactoryProvider = new StatsDetailsActivityInjectorFactoryProvider(this);
        regulationsInfoActivityInjectorFactoryProvider = new RegulationsInfoActivityInjectorFactoryProvider(this);
        acknowledgementsActivityInjectorFactoryProvider = new AcknowledgementsActivityInjectorFactoryProvider(this);
        pointsListFragmentActivityInjectorFactoryProvider = new PointsListFragmentActivityInjectorFactoryProvider(this);
        aboutProgramActivityInjectorFactoryProvider = new AboutProgramActivityInjectorFactoryProvider(this);
        myConsentsActivityInjectorFactoryProvider = new MyConsentsActivityInjectorFactoryProvider(this);
        userTutorialActivityInjectorFactoryProvider = new UserTutorialActivityInjectorFactoryProvider(this);
        registrationLoginAccountActivityInjectorFactoryProvider = new RegistrationLoginAccountActivityInjectorFactoryProvider(this);
        hudActivityInjectorFactoryProvider = new HUDInjectorFactoryProvider(this);
        promoRegulationsActivityInjectorFactoryProvider = new PromoRegulationsActivityInjectorFactoryProvider(this);
        createShortcutActivityInjectorFactoryProvider = new CreateShortcutActivityInjectorFactoryProvider(this);
        dialogActivityForResultInjectorFactoryProvider = new DialogActivityForResultInjectorFactoryProvider(this);
        routeSettingsPreviewActivityInjectorFactoryProvider = new RouteSettingsPreviewActivityInjectorFactoryProvider(this);
        serviceDetailsActivityInjectorFactoryProvider = new ServiceDetailsInjectorFactoryProvider(this);
        pzuHelpActivityInjectorFactoryProvider = new PzuHelpActivityInjectorFactoryProvider(this);
        webViewActivityInjectorFactoryProvider = new WebViewInjectorFactoryProvider(this);
        settingsRestoreDefaultActivityInjectorFactoryProvider = new SettingsRestoreDefaultActivityInjectorFactoryProvider(this);
        agreementsActivityInjectorFactoryProvider = new AgreementsActivityInjectorFactoryProvider(this);
        callForHelpActivityInjectorFactoryProvider = new CallForHelpActivityInjectorFactoryProvider(this);
        settingsMapPoisActivityInjectorFactoryProvider = new SettingsMapPoisActivityInjectorFactoryProvider(this);
        pzuHtmlHelpActivityInjectorFactoryProvider = new PzuHtmlHelpActivityInjectorFactoryProvider(this);
        roamingWarningActivityInjectorFactoryProvider = new RoamingWarningActivityInjectorFactoryProvider(this);
        twitterTrafficActivityInjectorFactoryProvider = new TwitterTrafficFactoryProvider(this);
        formActivityInjectorFactoryProvider = new FormActivityInjectorFactoryProvider(this);
        serviceTimeDialogLauncherActivityInjectorFactoryProvider = new ServiceTimeDialogLauncherActivityInjectorFactoryProvider(this);
        settingsDebugActivityInjectorFactoryProvider = new SettingsDebugActivityInjectorFactoryProvider(this);
        wizardEntryPointActivityInjectorFactoryProvider = new WizardEntryPointActivityInjectorFactoryProvider(this);
        settingsAccountServicesActivityInjectorFactoryProvider = new SettingsAccountServicesActivityInjectorFactoryProvider(this);
        statsActivityInjectorFactoryProvider = new StatsActivityInjectorFactoryProvider(this);
        myProfileActivityInjectorFactoryProvider = new MyProfileActivityInjectorFactoryProvider(this);
        remindCredentialsActivityInjectorFactoryProvider = new RemindCredentialsActivityInjectorFactoryProvider(this);
        registrationNewAccountEmailActivityInjectorFactoryProvider = new RegistrationNewAccountEmailActivityInjectorFactoryProvider(this);
        tripPlannerActivityInjectorFactoryProvider = new TripPlannerActivityInjectorFactoryProvider(this);
        naviMessageUrlActivityInjectorFactoryProvider = new NaviMessageUrlActivityInjectorFactoryProvider(this);
        sharingMyLocationActivityInjectorFactoryProvider = new SharingMyLocationActivityInjectorFactoryProvider(this);
        notificationMessageActivityInjectorFactoryProvider = new NotificationMessageActivityInjectorFactoryProvider(this);
        voicesMenuActivityInjectorFactoryProvider = new VoicesMenuActivityInjectorFactoryProvider(this);
        mainMenuActivitySubcomponentFactoryProvider = new MainActivityInjectorProvider(this);
        mapViewActivitySubcomponentFactoryProvider = new MapViewActivityInjectorFactoryProvider(this);
        bluetoothAutostartReceiverSubcomponentFactoryProvider = new BluetoothAutostartReceiverInjectorFactoryProvider(this);
        microEmulatorSubcomponentFactoryProvider = new MicroEmulatorInjectorFactoryProvider(this);
        registrationCheckActivitySubcomponentFactoryProvider = new RegistrationCheckActivityInjectorFactoryProvider(this);
        externalCreateShortcutActivitySubcomponentFactoryProvider = new ExternalCreateShortcutActivityInjectorFactoryProvider(this);
        externalShortcutsHandlerActivitySubcomponentFactoryProvider = new ExternalShortcutsHandlerActivityInjectorFactoryProvider(this);
        intentsHandlerActivitySubcomponentFactoryProvider = new IntentsHandlerActivityInjectorFactoryProvider(this);
        marketingActivitySubcomponentFactoryProvider = new MarketingActivityInjectorFactoryProvider(this);
        regulatoryActivitySubcomponentFactoryProvider = new RegulatoryActivityInjectorFactoryProvider(this);
        tMobileNaviWizardEntryPointSubcomponentFactoryProvider = new TMobileNaviWizardEntryPointInjectorFactoryProvider(this);
        ssoLoginActivitySubcomponentFactoryProvider = new SSOLoginActivityInjectorFactoryProvider(this);
        ghostRegistrationActivitySubcomponentFactoryProvider = new GhostRegistrationActivityInjectorFactoryProvider(this);
        brandRegistrationActivitySubcomponentFactoryProvider = new BrandRegistrationActivityInjectorFactoryProvider(this);
        wiFiControlSupportActivitySubcomponentFactoryProvider = new WiFiControlSupportActivityInjectorFactoryProvider(this);
        myCtAgreementActivitySubcomponentFactoryProvider = new MyCtAgreementActivityInjectorFactoryProvider(this);
        registrationWizardActivitySubcomponentFactoryProvider = new RegistrationWizardActivityInjectorFactoryProvider(this);
        settingChangeActivitySubcomponentFactoryProvider = new SettingChangeActivityInjectorFactoryProvider(this);
        ubiStatsActivitySubcomponentFactoryProvider = new UBIStatsActivityInjectorFactoryProvider(this);
        telematicsActivitySubcomponentFactoryProvider = new TelematicsActivityInjectorFactoryProvider(this);
        shortcutsHandlerActivitySubcomponentFactoryProvider = new ShortcutsHandlerActivityInjectorFactoryProvider(this);
        arLauncherActivitySubcomponentFactoryProvider = new ArLauncherActivityInjectorFactoryProvider(this);
        settingsDialogLauncherActivitySubcomponentFactoryProvider = new SettingsDialogLauncherActivityInjectorFactoryProvider(this);
        voiceNotesActivitySubcomponentFactoryProvider = new VoiceNotesActivityInjectorFactoryProvider(this);
        simpleWebViewActivitySubcomponentFactoryProvider = new SimpleWebViewActivityInjectorFactoryProvider(this);
        pzuStatsActivitySubcomponentFactoryProvider = new PzuStatsActivityInjectorFactoryProvider(this);
        statsDetailsActivitySubcomponentFactoryProvider = new StatsDetailsActivityInjectorFactoryProvider(this);
        regulationsInfoActivitySubcomponentFactoryProvider = new RegulationsInfoActivityInjectorFactoryProvider(this);
        legalDocumentActivitySubcomponentFactoryProvider = new LegalDocumentInjectorFactoryProvider(this);
        acknowledgementsActivitySubcomponentFactoryProvider = new AcknowledgementsActivityInjectorFactoryProvider(this);
        pointsListFragmentActivitySubcomponentFactoryProvider = new PointsListFragmentActivityInjectorFactoryProvider(this);
        credentialsDataActivitySubcomponentFactoryProvider = new CredentialsDataActivityInjectorFactoryProvider(this);
        aboutProgramActivitySubcomponentFactoryProvider = new AboutProgramActivityInjectorFactoryProvider(this);
        myConsentsActivitySubcomponentFactoryProvider = new MyConsentsActivityInjectorFactoryProvider(this);
        userTutorialActivitySubcomponentFactoryProvider = new UserTutorialActivityInjectorFactoryProvider(this);
        registrationLoginAccountActivitySubcomponentFactoryProvider = new RegistrationLoginAccountActivityInjectorFactoryProvider(this);
        hudActivitySubcomponentFactoryProvider = new HUDInjectorFactoryProvider(this);
        promoRegulationsActivitySubcomponentFactoryProvider = new PromoRegulationsActivityInjectorFactoryProvider(this);
        createShortcutActivitySubcomponentFactoryProvider = new CreateShortcutActivityInjectorFactoryProvider(this);
        dialogActivityForResultSubcomponentFactoryProvider = new DialogActivityForResultInjectorFactoryProvider(this);
        smsConfirmActivitySubcomponentFactoryProvider = new SmsConfirmActivityInjectorFactoryProvider(this);
        routeSettingsPreviewActivitySubcomponentFactoryProvider = new RouteSettingsPreviewActivityInjectorFactoryProvider(this);
        serviceDetailsActivitySubcomponentFactoryProvider = new ServiceDetailsInjectorFactoryProvider(this);
        iconProviderSubcomponentFactoryProvider = new IconProviderInjectorFactoryProvider(this);
        arActivitySubcomponentFactoryProvider = new ArActivityInjectorFactoryProvider(this);
        pzuHelpActivitySubcomponentFactoryProvider = new PzuHelpActivityInjectorFactoryProvider(this);
        webViewActivitySubcomponentFactoryProvider = new WebViewInjectorFactoryProvider(this);
        settingsRestoreDefaultActivitySubcomponentFactoryProvider = new SettingsRestoreDefaultActivityInjectorFactoryProvider(this);
        servicePurchaseActivitySubcomponentFactoryProvider = new ServicePurchaseActivityInjectorFactoryProvider(this);
        agreementsActivitySubcomponentFactoryProvider = new AgreementsActivityInjectorFactoryProvider(this);
        callForHelpActivitySubcomponentFactoryProvider = new CallForHelpActivityInjectorFactoryProvider(this);
        settingsMapPoisActivitySubcomponentFactoryProvider = new SettingsMapPoisActivityInjectorFactoryProvider(this);
        pzuHtmlHelpActivitySubcomponentFactoryProvider = new PzuHtmlHelpActivityInjectorFactoryProvider(this);
        roamingWarningActivitySubcomponentFactoryProvider = new RoamingWarningActivityInjectorFactoryProvider(this);
        twitterTrafficActivitySubcomponentFactoryProvider = new TwitterTrafficFactoryProvider(this);
        formActivitySubcomponentFactoryProvider = new FormActivityInjectorFactoryProvider(this);
        serviceTimeDialogLauncherActivitySubcomponentFactoryProvider = new ServiceTimeDialogLauncherActivityInjectorFactoryProvider(this);
        welcomeActivitySubcomponentFactoryProvider = new WelcomeActivityInjectorFactoryProvider(this);
        emailSelectionActivitySubcomponentFactoryProvider = new EmailSelectionActivityInjectorFactoryProvider(this);
        settingsDebugActivitySubcomponentFactoryProvider = new SettingsDebugActivityInjectorFactoryProvider(this);
        soundDebugActivitySubcomponentFactoryProvider = new SoundDebugActivityInjectorFactoryProvider(this);
        wizardEntryPointActivitySubcomponentFactoryProvider = new WizardEntryPointActivityInjectorFactoryProvider(this);
        migrationActivitySubcomponentFactoryProvider = new MigrationActivityInjectorFactoryProvider(this);
        eulaRenewalActivitySubcomponentFactoryProvider = new EulaRenewalActivityInjectorFactoryProvider(this);
        regulatoryFlowActivitySubcomponentFactoryProvider = new RegulatoryFlowActivityInjectorFactoryProvider(this);
        waitCoverRegistrationActivitySubcomponentFactoryProvider = new WaitCoverRegistrationActivityInjectorFactoryProvider(this);
        wifiWebActivitySubcomponentFactoryProvider = new WifiWebActivityInjectorFactoryProvider(this);
        settingsAccountServicesActivitySubcomponentFactoryProvider = new SettingsAccountServicesActivityInjectorFactoryProvider(this);
        serviceSettingsActivitySubcomponentFactoryProvider = new ServiceSettingsActivityInjectorFactoryProvider(this);
        statsActivitySubcomponentFactoryProvider = new StatsActivityInjectorFactoryProvider(this);
        nicknameStatsActivitySubcomponentFactoryProvider = new NicknameStatsActivityInjectorFactoryProvider(this);
        myProfileActivitySubcomponentFactoryProvider = new MyProfileActivityInjectorFactoryProvider(this);
        remindCredentialsActivitySubcomponentFactoryProvider = new RemindCredentialsActivityInjectorFactoryProvider(this);
        registrationNewAccountEmailActivitySubcomponentFactoryProvider = new RegistrationNewAccountEmailActivityInjectorFactoryProvider(this);
        serviceCheckActivitySubcomponentFactoryProvider = new ServiceCheckActivityInjectorFactoryProvider(this);
        tripPlannerActivitySubcomponentFactoryProvider = new TripPlannerActivityInjectorFactoryProvider(this);
        naviMessageUrlActivitySubcomponentFactoryProvider = new NaviMessageUrlActivityInjectorFactoryProvider(this);
        sharingMyLocationActivitySubcomponentFactoryProvider = new SharingMyLocationActivityInjectorFactoryProvider(this);
        widgetProviderSubcomponentFactoryProvider = new WidgetProviderInjectorFactoryProvider(this);
        notificationMessageActivitySubcomponentFactoryProvider = new NotificationMessageActivityInjectorFactoryProvider(this);
        mapSearchFragmentSubcomponentFactoryProvider = new MapSearchFragmentInjectorFactoryProvider(this);
        voicesMenuActivitySubcomponentFactoryProvider = new VoicesMenuActivityInjectorFactoryProvider(this);
        mainMenuProvider = new MainActivityInjectorProvider(this);
        mapViewProvider = new MapViewActivityInjectorFactoryProvider(this);
        bluetoothAutostartProvider = new BluetoothAutostartReceiverInjectorFactoryProvider(this);
        microEmulatorProvider = new MicroEmulatorInjectorFactoryProvider(this);
        registrationCheckProvider = new RegistrationCheckActivityInjectorFactoryProvider(this);
        externalCreateShortcutProvider = new ExternalCreateShortcutActivityInjectorFactoryProvider(this);
        externalShortcutsHandlerProvider = new ExternalShortcutsHandlerActivityInjectorFactoryProvider(this);
        intentsHandlerProvider = new IntentsHandlerActivityInjectorFactoryProvider(this);
        marketingProvider = new MarketingActivityInjectorFactoryProvider(this);
        regulatoryProvider = new RegulatoryActivityInjectorFactoryProvider(this);
        tMobileWizardProvider = new TMobileNaviWizardEntryPointInjectorFactoryProvider(this);
        ssoLoginProvider = new SSOLoginActivityInjectorFactoryProvider(this);
        ghostRegistrationProvider = new GhostRegistrationActivityInjectorFactoryProvider(this);
        brandRegistrationProvider = new BrandRegistrationActivityInjectorFactoryProvider(this);
        wiFiControlSupportProvider = new WiFiControlSupportActivityInjectorFactoryProvider(this);
        myCtAgreementProvider = new MyCtAgreementActivityInjectorFactoryProvider(this);
        registrationWizardProvider = new RegistrationWizardActivityInjectorFactoryProvider(this);
        settingChangeProvider = new SettingChangeActivityInjectorFactoryProvider(this);
        ubiStatsProvider = new UBIStatsActivityInjectorFactoryProvider(this);
        telematicsProvider = new TelematicsActivityInjectorFactoryProvider(this);
        shortcutsHandlerProvider = new ShortcutsHandlerActivityInjectorFactoryProvider(this);
        arLauncherProvider = new ArLauncherActivityInjectorFactoryProvider(this);
        settingsDialogLauncherProvider = new SettingsDialogLauncherActivityInjectorFactoryProvider(this);
        voiceNotesProvider = new VoiceNotesActivityInjectorFactoryProvider(this);
        simpleWebViewProvider = new SimpleWebViewActivityInjectorFactoryProvider(this);
        pzuStatsProvider = new PzuStatsActivityInjectorFactoryProvider(this);
        statsDetailsProvider = new StatsDetailsActivityInjectorFactoryProvider(this);
        regulationsInfoProvider = new RegulationsInfoActivityInjectorFactoryProvider(this);
        legalDocumentProvider = new LegalDocumentInjectorFactoryProvider(this);
        acknowledgementsProvider = new AcknowledgementsActivityInjectorFactoryProvider(this);
        pointsListProvider = new PointsListFragmentActivityInjectorFactoryProvider(this);
        credentialsDataProvider = new CredentialsDataActivityInjectorFactoryProvider(this);
        aboutProgramProvider = new AboutProgramActivityInjectorFactoryProvider(this);
        myConsentsProvider = new MyConsentsActivityInjectorFactoryProvider(this);
        userTutorialProvider = new UserTutorialActivityInjectorFactoryProvider(this);
        registrationLoginAccountProvider = new RegistrationLoginAccountActivityInjectorFactoryProvider(this);
        hudProvider = new HUDInjectorFactoryProvider(this);
        promoRegulationsProvider = new PromoRegulationsActivityInjectorFactoryProvider(this);
        createShortcutProvider = new CreateShortcutActivityInjectorFactoryProvider(this);
        dialogActivityForResult = new DialogActivityForResultInjectorFactoryProvider(this);
        smsConfirmProvider = new SmsConfirmActivityInjectorFactoryProvider(this);
        routeSettingsPreviewProvider = new RouteSettingsPreviewActivityInjectorFactoryProvider(this);
        serviceDetailsProvider = new ServiceDetailsInjectorFactoryProvider(this);
        iconProviderInjectorProvider = new IconProviderInjectorFactoryProvider(this);
        arProvider = new ArActivityInjectorFactoryProvider(this);
        pzuHelpProvider = new PzuHelpActivityInjectorFactoryProvider(this);
        webViewProvider = new WebViewInjectorFactoryProvider(this);
        settingsRestoreDefaultProvider = new SettingsRestoreDefaultActivityInjectorFactoryProvider(this);
        servicePurchaseProvider = new ServicePurchaseActivityInjectorFactoryProvider(this);
        agreementsProvider = new AgreementsActivityInjectorFactoryProvider(this);
        callForHelpProvider = new CallForHelpActivityInjectorFactoryProvider(this);
        settingsMapPoisProvider = new SettingsMapPoisActivityInjectorFactoryProvider(this);
        pzuHtmlHelpProvider = new PzuHtmlHelpActivityInjectorFactoryProvider(this);
        roamingWarningProvider = new RoamingWarningActivityInjectorFactoryProvider(this);
        twitterTrafficProvider = new TwitterTrafficFactoryProvider(this);
        formProvider = new FormActivityInjectorFactoryProvider(this);
        serviceTimeDialogProvider = new ServiceTimeDialogLauncherActivityInjectorFactoryProvider(this);
        welcomeProvider = new WelcomeActivityInjectorFactoryProvider(this);
        emailSelectionProvider = new EmailSelectionActivityInjectorFactoryProvider(this);
        settingsDebugProvider = new SettingsDebugActivityInjectorFactoryProvider(this);
        soundDebugProvider = new SoundDebugActivityInjectorFactoryProvider(this);
        wizardEntryPointProvider = new WizardEntryPointActivityInjectorFactoryProvider(this);
        migrationProvider = new MigrationActivityInjectorFactoryProvider(this);
        eulaRenewalProvider = new EulaRenewalActivityInjectorFactoryProvider(this);
        regulatoryFlowProvider = new RegulatoryFlowActivityInjectorFactoryProvider(this);
        waitCoverRegistrationProvider = new WaitCoverRegistrationActivityInjectorFactoryProvider(this);
        wifiWebProvider = new WifiWebActivityInjectorFactoryProvider(this);
        settingsAccountServicesProvider = new SettingsAccountServicesActivityInjectorFactoryProvider(this);
        serviceSettingsProvider = new ServiceSettingsActivityInjectorFactoryProvider(this);
        statsProvider = new StatsActivityInjectorFactoryProvider(this);
        nicknameStatsProvider = new NicknameStatsActivityInjectorFactoryProvider(this);
        myProfileProvider = new MyProfileActivityInjectorFactoryProvider(this);
        remindCredentialsProvider = new RemindCredentialsActivityInjectorFactoryProvider(this);
        registrationNewAccountEmailProvider = new RegistrationNewAccountEmailActivityInjectorFactoryProvider(this);
        serviceCheckProvider = new ServiceCheckActivityInjectorFactoryProvider(this);
        tripPlannerProvider = new TripPlannerActivityInjectorFactoryProvider(this);
        naviMessageUrlProvider = new NaviMessageUrlActivityInjectorFactoryProvider(this);
        sharingMyLocationProvider = new SharingMyLocationActivityInjectorFactoryProvider(this);
        notificationMessageProvider = new NotificationMessageActivityInjectorFactoryProvider(this);
        mapSearchFragmentProvider = new MapSearchFragmentInjectorFactoryProvider(this);
        voicesMenuProvider = new VoicesMenuActivityInjectorFactoryProvider(this);
    }
    /**
     * The *InjectorFactoryProvider fields are read each time injectorFactories() runs. They must
     * be assigned before the first fragment or activity injection, or the map is built with
     * whatever the field holds at that moment.
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuActivityInjectorFactoryProvider;
    public Provider<ContextServiceSubcomponent.Factory> contextServiceInjectorFactoryProvider;
    public Provider<BluetoothAutostartReceiverSubcomponent.Factory> bluetoothAutostartReceiverInjectorFactoryProvider;
    public Provider<MicroEmulatorSubcomponent.Factory> microEmulatorInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> baseActivityInjectorFactoryProvider;
    public Provider<MarketingActivitySubcomponent.Factory> marketingActivityInjectorFactoryProvider;
    public Provider accountEditScreenInjectorFactoryProvider;
    public Provider<app.ui2.ReportSender> reportSenderProvider;
    public Provider mapStateProvider;
    public Provider homeTilesModelProvider;
    public Provider homeShortcutsModelProvider;
    public Provider overlayManagerProvider;
    public Provider extrasControllerProvider;
    public Provider homeBannerModelProvider;
    public Provider inputHandlerProvider;
    public Provider homeStatusModelProvider;

    /**
     * Injects ChannelFeedActivity. Unlike the other activity injectors here, it sets only the
     * message center and a warnings dispatcher, not the fragment injectors or session fields.
     */
    //~ left out, needs: class ChannelFeedActivitySubcomponent
//~     public final class ChannelFeedActivitySubcomponentImpl implements ChannelFeedActivitySubcomponent {
//~         public ChannelFeedActivitySubcomponentImpl(ChannelFeedActivity activity) {}
//~ 
//~         /**
//~          * The cast throws ClassCastException if anything other than a ChannelFeedActivity is
//~          * passed. The constructor keeps no reference to the activity, so one instance could inject
//~          * any ChannelFeedActivity.
//~          */
//~         @Override
//~         public void inject(Object instance) {
//~             ChannelFeedActivity activity = (ChannelFeedActivity) instance;
//~             activity.messageCenter = AppComponent2.this.messageCenterProvider.get();
//~             // warningsDispatcher() builds a new WarningsDispatcher on every call, so this activity
//~             // does not share its dispatcher with MainMenuActivity.
//~             activity.warningsDispatcher = AppComponent2.this.warningsDispatcher();
//~         }
//~     }

    /**
     * Injects the five base fields that NavigationSettingsActivity shares with the other plain
     * activities in this file.
     */
    //~ left out, needs: class NavigationSettingsActivitySubcomponent
//~     public final class NavigationSettingsActivitySubcomponentImpl implements NavigationSettingsActivitySubcomponent {
//~         public NavigationSettingsActivitySubcomponentImpl(NavigationSettingsActivity activity) {}
//~ 
//~         /**
//~          * fragmentInjector() and supportFragmentInjector() each rebuild the class-keyed factory
//~          * map. Every injection here pays for a full map build, twice.
//~          */
//~         @Override
//~         public void inject(Object instance) {
//~             NavigationSettingsActivity activity = (NavigationSettingsActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~         }
//~     }

    /**
     * Factory for the NavigationSettingsActivity injector. The ConstructorMarker argument is
     * ignored.
     */
    //~ left out, needs: package NavigationSettingsActivitySubcomponent does not exist
//~     public final class NavigationSettingsActivitySubcomponentFactory implements NavigationSettingsActivitySubcomponent.Factory {
//~         public NavigationSettingsActivitySubcomponentFactory(ConstructorMarker marker) {}
//~ 
//~         /**
//~          * A null instance is rejected with NullPointerException before any injector is created. A
//~          * non-null instance of the wrong type fails earlier, at the cast. Every call returns a new
//~          * injector.
//~          */
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             NavigationSettingsActivity activity = (NavigationSettingsActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new NavigationSettingsActivitySubcomponentImpl(activity);
//~         }
//~     }

    /**
     * Injects FavouritesActivity with the same five base fields, in the same order, as
     * NavigationSettingsActivity.
     */
    //~ left out, needs: class FavouritesActivitySubcomponent
//~     public final class FavouritesActivitySubcomponentImpl implements FavouritesActivitySubcomponent {
//~         public FavouritesActivitySubcomponentImpl(FavouritesActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             FavouritesActivity activity = (FavouritesActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~         }
//~     }

    /**
     * Factory for the FavouritesActivity injector. It rejects null with NullPointerException and
     * creates a new injector per call.
     */
    //~ left out, needs: package FavouritesActivitySubcomponent does not exist
//~     public final class FavouritesActivitySubcomponentFactory implements FavouritesActivitySubcomponent.Factory {
//~         public FavouritesActivitySubcomponentFactory(ConstructorMarker marker) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             FavouritesActivity activity = (FavouritesActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new FavouritesActivitySubcomponentImpl(activity);
//~         }
//~     }

    /**
     * Injects AccountDetailsActivity. It adds accountService on top of the five base fields.
     */
    //~ left out, needs: class AccountDetailsActivitySubcomponent
//~     public final class AccountDetailsActivitySubcomponentImpl implements AccountDetailsActivitySubcomponent {
//~         public AccountDetailsActivitySubcomponentImpl(AccountDetailsActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             AccountDetailsActivity activity = (AccountDetailsActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~             // accountService is set last. It comes from searchResultsPublisherProvider like the session,
//~             // tracker and screen fields, so whether it is shared across activities depends on that
//~             // provider.
//~             activity.accountService = AppComponent2.this.searchResultsPublisherProvider.get();
//~         }
//~     }

    /**
     * Factory for the AccountSecurityScreen injector, registered in injectorFactories() under
     * AccountSecurityScreen.class. It rejects null with NullPointerException.
     */
    //~ left out, needs: package AccountSecurityScreenSubcomponent does not exist
//~     public final class AccountSecurityScreenSubcomponentFactory implements AccountSecurityScreenSubcomponent.Factory {
//~         public AccountSecurityScreenSubcomponentFactory(ConstructorMarker marker) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             AccountSecurityScreen screen = (AccountSecurityScreen) instance;
//~             if (screen == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new AccountSecurityScreenSubcomponentImpl(screen);
//~         }
//~     }

    /**
     * Injects AboutProgramActivity with the five base fields only.
     */
    public final class AboutProgramActivitySubcomponentImpl implements AboutProgramActivitySubcomponent {
        public AboutProgramActivitySubcomponentImpl(AboutProgramActivity activity) {}

        @Override
        public void inject(AboutProgramActivity instance) {
            AboutProgramActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Factory for the AboutProgramActivity injector. It rejects null with NullPointerException and
     * creates a new injector per call.
     */
    public final class AboutProgramActivitySubcomponentFactory implements AboutProgramActivitySubcomponent.Factory {
        public AboutProgramActivitySubcomponentFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(AboutProgramActivity instance) {
            AboutProgramActivity activity = instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AboutProgramActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Injects MainMenuActivity. The five base fields are assigned directly and the rest go through
     * setters. Any logic in those setters runs in the order written here, so the warnings
     * dispatcher is set before the update checker, registration status, message center, promotions
     * and menu entries.
     */
    public final class MainMenuActivitySubcomponentImpl implements MainMenuActivitySubcomponent {
        public MainMenuActivitySubcomponentImpl(MainMenuActivity activity) {}

        @Override
        public void inject(MainMenuActivity instance) {
            MainMenuActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            //~ left out, needs: method warningsDispatcher()
//~             activity.setWarningsDispatcher(AppComponent2.this.warningsDispatcher());
            //~ left out, needs: method setUpdateChecker(Object)
//~             activity.setUpdateChecker(AppComponent2.this.updateCheckerProvider.get());
            // getRegistrationStatusProvider returns a raw Provider, so the value from get() is
            // cast to RegistrationStatus here. A provider of another type would fail at this cast
            // during injection.
            //~ left out, needs: class RegistrationStatus
//~             activity.setRegistrationStatus((RegistrationStatus) AppComponent2.getRegistrationStatusProvider(AppComponent2.this).get());
            //~ left out, needs: variable messageCenterProvider
//~             activity.setMessageCenter(AppComponent2.this.messageCenterProvider.get());
            //~ left out, needs: variable promotionsProvider
//~             activity.setPromotions(AppComponent2.this.promotionsProvider.get());
            // Menu entries are computed anew for each injection from the current menu
            // configuration, not cached.
            //~ left out, needs: method provideMainMenuEntries(AppComponent2)
//~             activity.setMenuEntries(AppComponent2.provideMainMenuEntries(AppComponent2.this));
        }
    }

    /**
     * The static accessors below return provider fields as raw Provider. Whatever a field holds at
     * call time is returned, including null if it has not been assigned yet.
     */
    public static Provider getVoicePlayerProvider(AppComponent2 component) {
        return component.voicePlayerProvider;
    }

    public static Provider getReportSenderProvider(AppComponent2 component) {
        return component.reportSenderProvider;
    }

    public static Provider getMapStateProvider(AppComponent2 component) {
        return component.mapStateProvider;
    }

    public static Provider getSearchResultsPublisherProvider(AppComponent2 component) {
        return component.searchResultsPublisherProvider;
    }

    public static Provider getHomeTilesModelProvider(AppComponent2 component) {
        return component.homeTilesModelProvider;
    }

    public static Provider getHomeShortcutsModelProvider(AppComponent2 component) {
        return component.homeShortcutsModelProvider;
    }

    public static Provider getExtrasControllerProvider(AppComponent2 component) {
        return component.extrasControllerProvider;
    }

    public static Provider getOverlayManagerProvider(AppComponent2 component) {
        return component.overlayManagerProvider;
    }

    public static Provider getInputHandlerProvider(AppComponent2 component) {
        return component.inputHandlerProvider;
    }

    public static Provider getTripStatisticsProvider(AppComponent2 component) {
        return component.tripStatisticsProvider;
    }

    public static Provider getHomeStatusModelProvider(AppComponent2 component) {
        return component.homeStatusModelProvider;
    }

    public static Provider getDrivingScoreProvider(AppComponent2 component) {
        return component.drivingScoreProvider;
    }

    public static Provider getRewardsProvider(AppComponent2 component) {
        return component.rewardsProvider;
    }

    public static Provider getInsurancePolicyProvider(AppComponent2 component) {
        return component.insurancePolicyProvider;
    }

    public static Provider getVehicleProfileProvider(AppComponent2 component) {
        return component.vehicleProfileProvider;
    }

    /**
     * Builds the main menu entries from menuConfigurationProvider.get() on every call. Nothing
     * here stores the result.
     */
    //~ left out, needs: class MainMenuEntries
//~     public static MainMenuEntries provideMainMenuEntries(AppComponent2 component) {
//~         MainMenuEntries entries = component.module.provideMainMenuEntries(component.menuConfigurationProvider.get());
//~         // A null result from the module is rejected by the check, with the message naming the
//~         // non-@Nullable @Provides contract.
//~         Preconditions.checkNotNull(entries, "Cannot return null from a non-@Nullable @Provides method");
//~         return entries;
//~     }

    public static Provider getRegistrationStatusProvider(AppComponent2 component) {
        return component.registrationStatusProvider;
    }

    public static Provider getRoutePlannerProvider(AppComponent2 component) {
        return component.routePlannerProvider;
    }

    public static Provider getFavouritesStoreProvider(AppComponent2 component) {
        return component.favouritesStoreProvider;
    }

    public static Provider getLocationSourceProvider(AppComponent2 component) {
        return component.locationSourceProvider;
    }

    public static Provider getTrafficFeedProvider(AppComponent2 component) {
        return component.trafficFeedProvider;
    }

    public static Provider getMapStyleProvider(AppComponent2 component) {
        return component.mapStyleProvider;
    }

    public static Provider getRouteHistoryProvider(AppComponent2 component) {
        return component.routeHistoryProvider;
    }

    public static Provider getPoiRepositoryProvider(AppComponent2 component) {
        return component.poiRepositoryProvider;
    }

    public static Provider getConnectivityMonitorProvider(AppComponent2 component) {
        return component.connectivityMonitorProvider;
    }

    public static Provider getLicenseCheckerProvider(AppComponent2 component) {
        return component.licenseCheckerProvider;
    }

    /**
     * A new voice recognition helper for a map or planner screen, over the user locations
     * delegate that the sync manager fills once the saved locations are loaded.
     */
    public static app.listing.VoiceRecognitionSupportUtil getTripPlannerHelper(AppComponent2 component) {
        return new app.listing.VoiceRecognitionSupportUtil((app.data.UserLocationsManagerDelegate) component.locationStoreProvider.get());
    }

    /**
     * The client event log sender, made anew on each call over its own log DB connector.
     */
    public app.logs.wrapper.LogEventSender createAppController() {
        android.content.Context context = contextProvider.get();
        app.preferences.PersistentPreferences persistentPreferences = new app.preferences.PersistentPreferences(context);
        return (app.logs.wrapper.LogEventSender) module.createLogEventSenderApi(context,
                module.createDbConnector(context, persistentPreferences), module.provideRoamingMonitor(context),
                module.provideHostBuildInfo(), persistentPreferences);
    }

    public static Provider getFeedbackSenderProvider(AppComponent2 component) {
        return component.feedbackSenderProvider;
    }

    /**
     * Delegates to preferences(), which asks the module anew on every call.
     */
    //~ left out, needs: class Preferences
//~     public static Preferences getPreferences(AppComponent2 component) {
//~         return component.preferences();
//~     }

    // The application instance itself serves as the context.
    public final Context context() {
        // module.provideContext is still called, but its return value is dropped. The object
        // returned is always this.application, so a change inside provideContext cannot change
        // what context() returns.
        //~ left out, needs: class ApplicationModule
//~         ApplicationModule module = this.module;
        Application application = this.application;
        module.provideContext(application);
        // Only the application field is checked against null. The value from provideContext is
        // never checked.
        Preconditions.checkNotNull((Object) application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    /**
     * Injector for platform Fragments. It is built from a new injectorFactories() map on each
     * call, so providers assigned after a call are seen by the next one.
     */
    public final DispatchingAndroidInjector<android.app.Fragment> fragmentInjector() {
        Map map = injectorFactories();
        // This second constructor argument is obtained the same way in both fragment injectors.
        ImmutableMap namedFactories = ImmutableMap.of();
        return DispatchingAndroidInjector_Factory.newInstance(map, namedFactories);
    }

    /**
     * Injector for support-library Fragments. It uses the same class-keyed map as
     * fragmentInjector(), so both fragment types resolve against one shared set of factories.
     */
    public final DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        Map map = injectorFactories();
        ImmutableMap namedFactories = ImmutableMap.of();
        return DispatchingAndroidInjector_Factory.newInstance(map, namedFactories);
    }

    /**
     * Builds a new dispatcher on every call. The argument order is context, warnings store,
     * warnings config, clock from the module, then preferences. preferences() in turn calls
     * context() again, so provideContext runs twice per dispatcher.
     */
    //~ left out, needs: class WarningsDispatcher
//~     public final WarningsDispatcher warningsDispatcher() {
//~         return new WarningsDispatcher(context(), warningsStoreProvider.get(), warningsConfigProvider.get(), ClockFactory.provideClock(module), preferences());
//~     }

    /**
     * Returns a new MapComponent builder per call. The null is the ignored constructor marker.
     */
    public MapComponent.MapComponentBuilder createComponentBuilder() {
        return new FragmentComponentBuilder(null);
    }


    // Static accessors through which the inner components read this component's providers.
    public static Provider getAccountStateProvider(AppComponent2 component) {
        return component.accountStateProvider;
    }

    public static Provider getAnalyticsProvider(AppComponent2 component) {
        return component.analyticsProvider;
    }

    public static Provider getAudioFocusProvider(AppComponent2 component) {
        return component.audioFocusProvider;
    }

    public static Provider getBacklightManagerProvider(AppComponent2 component) {
        return component.backlightManagerProvider;
    }

    public static Provider getBillingClientProvider(AppComponent2 component) {
        return component.billingClientProvider;
    }

    public static Provider getBluetoothAutostartProvider(AppComponent2 component) {
        return component.bluetoothAutostartProvider;
    }

    public static Provider getCrashReporterProvider(AppComponent2 component) {
        return component.crashReporterProvider;
    }

    public static Provider getCryptoMarkerProvider(AppComponent2 component) {
        return component.cryptoMarkerProvider;
    }

    public static Provider getDispatcherProvider(AppComponent2 component) {
        return component.dispatcherProvider;
    }

    public static Provider getDownloadQueueProvider(AppComponent2 component) {
        return component.downloadQueueProvider;
    }

    public static Provider getFavoritesProvider(AppComponent2 component) {
        return component.favoritesProvider;
    }

    public static Provider getGeocodeProvider(AppComponent2 component) {
        return component.geocodeProvider;
    }

    public static Provider getGpsProvider(AppComponent2 component) {
        return component.gpsProvider;
    }

    public static Provider getHistoryProvider(AppComponent2 component) {
        return component.historyProvider;
    }

    public static Provider getLicenseCheckProvider(AppComponent2 component) {
        return component.licenseCheckProvider;
    }

    public static Provider getMainMenuProvider(AppComponent2 component) {
        return component.mainMenuProvider;
    }

    public static Provider getMapDataProvider(AppComponent2 component) {
        return component.mapDataProvider;
    }

    public static Provider getMapProvider(AppComponent2 component) {
        return component.mapProvider;
    }

    public static Provider getMicroEmulatorProvider(AppComponent2 component) {
        return component.microEmulatorProvider;
    }

    public static Provider getNavigationSessionProvider(AppComponent2 component) {
        return component.navigationSessionProvider;
    }

    public static Provider getNearbyCarParkCacheProvider(AppComponent2 component) {
        return component.nearbyCarParkCacheProvider;
    }

    public static Provider getPlaceDetailsCacheProvider(AppComponent2 component) {
        return component.placeDetailsCacheProvider;
    }

    public static Provider getRecentsProvider(AppComponent2 component) {
        return component.recentsProvider;
    }

    public static Provider getReleaseNotesProvider(AppComponent2 component) {
        return component.releaseNotesProvider;
    }

    public static Provider getRemoteConfigProvider(AppComponent2 component) {
        return component.remoteConfigProvider;
    }

    public static Provider getRouteRefresherProvider(AppComponent2 component) {
        return component.routeRefresherProvider;
    }

    public static Provider getRouteStoreListenerProvider(AppComponent2 component) {
        return component.routeStoreListenerProvider;
    }

    public static Provider getRoutingProvider(AppComponent2 component) {
        return component.routingProvider;
    }

    public static Provider getSharedPreferencesProvider(AppComponent2 component) {
        return component.sharedPreferencesProvider;
    }

    public static Provider getSpeedLimitHolderProvider(AppComponent2 component) {
        return component.speedLimitHolderProvider;
    }

    public static Provider getSpeedingInfoSupplierProvider(AppComponent2 component) {
        return component.speedingInfoSupplierProvider;
    }

    public static Provider getTelemetryProvider(AppComponent2 component) {
        return component.telemetryProvider;
    }

    public static Provider getTileRequestControllerProvider(AppComponent2 component) {
        return component.tileRequestControllerProvider;
    }

    public static Provider getTileRequestListenerProvider(AppComponent2 component) {
        return component.tileRequestListenerProvider;
    }

    public static Provider getTrafficProvider(AppComponent2 component) {
        return component.trafficProvider;
    }

    public static Provider getTravelInfoCacheProvider(AppComponent2 component) {
        return component.travelInfoCacheProvider;
    }

    public static Provider getVoiceCatalogProvider(AppComponent2 component) {
        return component.voiceCatalogProvider;
    }

    public static Provider getVoiceNotesListProvider(AppComponent2 component) {
        return component.voiceNotesListProvider;
    }

    public static Provider getWarningsConfigProvider(AppComponent2 component) {
        return component.warningsConfigProvider;
    }

    public static Provider getWeatherProvider(AppComponent2 component) {
        return component.weatherProvider;
    }

    public Context getContext() {
        return contextProvider.get();
    }

    // Injector factories keyed by the class they inject.
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // Maps each injectable class to the Provider of its injector factory. Lookup is by exact
        // class, so a class with no entry here cannot be injected through these injectors. Adding
        // one needs both a provider field and an entry in this chain. The final a() produces the
        // map. The chain runs in full on every call and is never cached.
        return (Map) ImmutableMap.builder()
                .put(MainMenuActivity.class, mainMenuActivityInjectorFactoryProvider)
                .put(MapViewActivity.class, mapViewActivityInjectorFactoryProvider)
                .put(ContextService.class, contextServiceInjectorFactoryProvider)
                .put(BluetoothAutostartReceiver.class, bluetoothAutostartReceiverInjectorFactoryProvider)
                //~ left out, needs: class NavigationScreen
//~                 .put(NavigationScreen.class, navigationScreenInjectorFactoryProvider)
                .put(MicroEmulator.class, microEmulatorInjectorFactoryProvider)
                //~ left out, needs: class ServiceCodeActivity
//~                 .put(ServiceCodeActivity.class, serviceCodeActivityInjectorFactoryProvider)
                .put(RegistrationCheckActivity.class, registrationCheckActivityInjectorFactoryProvider)
                .put(RouteActivity.class, routeActivitySubcomponentFactoryProvider)
                //~ left out, needs: class TrafficInfoScreen
//~                 .put(TrafficInfoScreen.class, trafficInfoScreenInjectorFactoryProvider)
                //~ left out, needs: class RouteOverviewScreen
//~                 .put(RouteOverviewScreen.class, routeOverviewScreenInjectorFactoryProvider)
                .put(ExternalCreateShortcutActivity.class, externalCreateShortcutActivityInjectorFactoryProvider)
                .put(ExternalShortcutsHandlerActivity.class, externalShortcutsHandlerActivityInjectorFactoryProvider)
                .put(IntentsHandlerActivity.class, intentsHandlerActivityInjectorFactoryProvider)
                //~ left out, needs: class RoutePreviewScreen
//~                 .put(RoutePreviewScreen.class, routePreviewScreenInjectorFactoryProvider)
                //~ left out, needs: class ChannelBroadcastActivity
//~                 .put(ChannelBroadcastActivity.class, channelBroadcastActivityInjectorFactoryProvider)
                .put(MarketingActivity.class, marketingActivityInjectorFactoryProvider)
                .put(RegulatoryActivity.class, regulatoryActivityInjectorFactoryProvider)
                .put(TMobileNaviWizardEntryPoint.class, tMobileNaviWizardEntryPointInjectorFactoryProvider)
                .put(SSOLoginActivity.class, ssoLoginActivityInjectorFactoryProvider)
                //~ left out, needs: class AccountOverviewScreen
//~                 .put(AccountOverviewScreen.class, accountOverviewScreenInjectorFactoryProvider)
                .put(BrandRegistrationActivity.class, brandRegistrationActivityInjectorFactoryProvider)
                //~ left out, needs: class SpeedCamerasScreen
//~                 .put(SpeedCamerasScreen.class, speedCamerasScreenInjectorFactoryProvider)
                .put(WiFiControlSupportActivity.class, wiFiControlSupportActivityInjectorFactoryProvider)
                .put(MyCtAgreementActivity.class, myCtAgreementActivityInjectorFactoryProvider)
                //~ left out, needs: class AccountEditScreen
//~                 .put(AccountEditScreen.class, accountEditScreenInjectorFactoryProvider)
                .put(SettingChangeActivity.class, settingChangeActivityInjectorFactoryProvider)
                //~ left out, needs: class OnboardingScreen
//~                 .put(OnboardingScreen.class, onboardingScreenInjectorFactoryProvider)
                .put(UBIStatsActivity.class, ubiStatsActivityInjectorFactoryProvider)
                .put(TelematicsActivity.class, telematicsActivityInjectorFactoryProvider)
                .put(ShortcutsHandlerActivity.class, shortcutsHandlerActivityInjectorFactoryProvider)
                //~ left out, needs: class RouteOptionsScreen
//~                 .put(RouteOptionsScreen.class, routeOptionsScreenInjectorFactoryProvider)
                .put(SettingsDialogLauncherActivity.class, settingsDialogLauncherActivityInjectorFactoryProvider)
                .put(VoiceNotesActivity.class, voiceNotesActivityInjectorFactoryProvider)
                .put(SimpleWebViewActivity.class, simpleWebViewActivityInjectorFactoryProvider)
                .put(PzuStatsActivity.class, pzuStatsActivityInjectorFactoryProvider)
                .put(StatsDetailsActivity.class, statsDetailsActivityInjectorFactoryProvider)
                .put(RegulationsInfoActivity.class, regulationsInfoActivityInjectorFactoryProvider)
                //~ left out, needs: class ParkingSearchScreen
//~                 .put(ParkingSearchScreen.class, parkingSearchScreenInjectorFactoryProvider)
                .put(AcknowledgementsActivity.class, acknowledgementsActivityInjectorFactoryProvider)
                .put(PointsListFragmentActivity.class, pointsListFragmentActivityInjectorFactoryProvider)
                //~ left out, needs: class AccountDevicesScreen
//~                 .put(AccountDevicesScreen.class, accountDevicesScreenInjectorFactoryProvider)
                .put(AboutProgramActivity.class, aboutProgramActivityInjectorFactoryProvider)
                .put(MyConsentsActivity.class, myConsentsActivityInjectorFactoryProvider)
                .put(UserTutorialActivity.class, userTutorialActivityInjectorFactoryProvider)
                .put(RegistrationLoginAccountActivity.class, registrationLoginAccountActivityInjectorFactoryProvider)
                .put(HUDActivity.class, hudActivityInjectorFactoryProvider)
                .put(PromoRegulationsActivity.class, promoRegulationsActivityInjectorFactoryProvider)
                .put(CreateShortcutActivity.class, createShortcutActivityInjectorFactoryProvider)
                //~ left out, needs: class FuelPricesScreen
//~                 .put(FuelPricesScreen.class, fuelPricesScreenInjectorFactoryProvider)
                .put(DialogActivityForResult.class, dialogActivityForResultInjectorFactoryProvider)
                //~ left out, needs: class LaneGuidanceScreen
//~                 .put(LaneGuidanceScreen.class, laneGuidanceScreenInjectorFactoryProvider)
                .put(RouteSettingsPreviewActivity.class, routeSettingsPreviewActivityInjectorFactoryProvider)
                //~ left out, needs: class RouteAlternativesScreen
//~                 .put(RouteAlternativesScreen.class, routeAlternativesScreenInjectorFactoryProvider)
                .put(ServiceDetailsActivity.class, serviceDetailsActivityInjectorFactoryProvider)
                //~ left out, needs: class DestinationPickerScreen
//~                 .put(DestinationPickerScreen.class, destinationPickerScreenInjectorFactoryProvider)
                //~ left out, needs: class RouteStopsScreen
//~                 .put(RouteStopsScreen.class, routeStopsScreenInjectorFactoryProvider)
                .put(PzuHelpActivity.class, pzuHelpActivityInjectorFactoryProvider)
                .put(WebViewActivity.class, webViewActivityInjectorFactoryProvider)
                .put(SettingsRestoreDefaultActivity.class, settingsRestoreDefaultActivityInjectorFactoryProvider)
                //~ left out, needs: class AccountOrdersScreen
//~                 .put(AccountOrdersScreen.class, accountOrdersScreenInjectorFactoryProvider)
                .put(AgreementsActivity.class, agreementsActivityInjectorFactoryProvider)
                .put(CallForHelpActivity.class, callForHelpActivityInjectorFactoryProvider)
                .put(SettingsMapPoisActivity.class, settingsMapPoisActivityInjectorFactoryProvider)
                .put(PzuHtmlHelpActivity.class, pzuHtmlHelpActivityInjectorFactoryProvider)
                .put(RoamingWarningActivity.class, roamingWarningActivityInjectorFactoryProvider)
                .put(TwitterTrafficActivity.class, twitterTrafficActivityInjectorFactoryProvider)
                .put(FormActivity.class, formActivityInjectorFactoryProvider)
                .put(ServiceTimeDialogLauncherActivity.class, serviceTimeDialogLauncherActivityInjectorFactoryProvider)
                //~ left out, needs: class RouteShareScreen
//~                 .put(RouteShareScreen.class, routeShareScreenInjectorFactoryProvider)
                //~ left out, needs: class AccountSecurityScreen
//~                 .put(AccountSecurityScreen.class, accountSecurityScreenInjectorFactoryProvider)
                .put(SettingsDebugActivity.class, settingsDebugActivityInjectorFactoryProvider)
                //~ left out, needs: class DetailsSectionScreen
//~                 .put(DetailsSectionScreen.class, detailsSectionScreenInjectorFactoryProvider)
                .put(WizardEntryPointActivity.class, wizardEntryPointActivityInjectorFactoryProvider)
                //~ left out, needs: class AccountPaymentScreen
//~                 .put(AccountPaymentScreen.class, accountPaymentScreenInjectorFactoryProvider)
                //~ left out, needs: class AccountInvoicesScreen
//~                 .put(AccountInvoicesScreen.class, accountInvoicesScreenInjectorFactoryProvider)
                //~ left out, needs: class AccountDetailsActivity
//~                 .put(AccountDetailsActivity.class, accountDetailsActivityInjectorFactoryProvider)
                //~ left out, needs: class AccountLoginScreen
//~                 .put(AccountLoginScreen.class, accountLoginScreenInjectorFactoryProvider)
                //~ left out, needs: class GuidanceSettingsScreen
//~                 .put(GuidanceSettingsScreen.class, guidanceSettingsScreenInjectorFactoryProvider)
                //~ left out, needs: class MapLayersScreen
//~                 .put(MapLayersScreen.class, mapLayersScreenInjectorFactoryProvider)
                //~ left out, needs: class FavouritesActivity
//~                 .put(FavouritesActivity.class, favouritesActivityInjectorFactoryProvider)
                //~ no injector factory for CTRegulatoryActivity is bound: .put(CTRegulatoryActivity.class, ctRegulatoryActivityInjectorFactoryProvider)
                //~ no injector factory for DialogRegulatoryActivity is bound: .put(DialogRegulatoryActivity.class, dialogRegulatoryActivityInjectorFactoryProvider)
                //~ left out, needs: class RecentPlacesScreen
//~                 .put(RecentPlacesScreen.class, recentPlacesScreenInjectorFactoryProvider)
                //~ no injector factory for SettingsAccountActivity is bound: .put(SettingsAccountActivity.class, settingsAccountActivityInjectorFactoryProvider)
                //~ no injector factory for ServerMessagesActivity is bound: .put(ServerMessagesActivity.class, serverMessagesActivityInjectorFactoryProvider)
                .put(HelpMenuActivity.class, helpMenuActivityInjectorFactoryProvider)
                //~ no injector factory for ManoeuvresPTOStopsActivity is bound: .put(ManoeuvresPTOStopsActivity.class, manoeuvresPtoStopsActivityInjectorFactoryProvider)
                //~ no injector factory for RouteDescriptionAndTurnsActivity is bound: .put(RouteDescriptionAndTurnsActivity.class, routeDescriptionAndTurnsActivityInjectorFactoryProvider)
                //~ no injector factory for POIFilterActivity is bound: .put(POIFilterActivity.class, poiFilterActivityInjectorFactoryProvider)
                //~ left out, needs: class PlaceDetailsScreen
//~                 .put(PlaceDetailsScreen.class, placeDetailsScreenInjectorFactoryProvider)
                //~ left out, needs: class AccountPasswordScreen
//~                 .put(AccountPasswordScreen.class, accountPasswordScreenInjectorFactoryProvider)
                //~ left out, needs: class AccountPhoneScreen
//~                 .put(AccountPhoneScreen.class, accountPhoneScreenInjectorFactoryProvider)
                //~ left out, needs: class AccountRestoreScreen
//~                 .put(AccountRestoreScreen.class, accountRestoreScreenInjectorFactoryProvider)
                //~ left out, needs: class AccountConsentsScreen
//~                 .put(AccountConsentsScreen.class, accountConsentsScreenInjectorFactoryProvider)
                //~ no injector factory for WizardFillDataActivity is bound: .put(WizardFillDataActivity.class, wizardFillDataActivityInjectorFactoryProvider)
                //~ left out, needs: class AccountUpgradeScreen
//~                 .put(AccountUpgradeScreen.class, accountUpgradeScreenInjectorFactoryProvider)
                //~ left out, needs: class AccountLinkScreen
//~                 .put(AccountLinkScreen.class, accountLinkScreenInjectorFactoryProvider)
                //~ no injector factory for ProviderServiceActivity is bound: .put(ProviderServiceActivity.class, providerServiceActivityInjectorFactoryProvider)
                .put(SettingsAccountServicesActivity.class, settingsAccountServicesActivityInjectorFactoryProvider)
                //~ left out, needs: class SearchResultsScreen
//~                 .put(SearchResultsScreen.class, searchResultsScreenInjectorFactoryProvider)
                //~ left out, needs: class SearchHistoryScreen
//~                 .put(SearchHistoryScreen.class, searchHistoryScreenInjectorFactoryProvider)
                .put(StatsActivity.class, statsActivityInjectorFactoryProvider)
                //~ left out, needs: class SavedSearchesScreen
//~                 .put(SavedSearchesScreen.class, savedSearchesScreenInjectorFactoryProvider)
                //~ left out, needs: class SearchFiltersScreen
//~                 .put(SearchFiltersScreen.class, searchFiltersScreenInjectorFactoryProvider)
                .put(MyProfileActivity.class, myProfileActivityInjectorFactoryProvider)
                //~ no injector factory for AccountEnterEmailActivity is bound: .put(AccountEnterEmailActivity.class, accountEnterEmailActivityInjectorFactoryProvider)
                .put(RemindCredentialsActivity.class, remindCredentialsActivityInjectorFactoryProvider)
                .put(RegistrationNewAccountEmailActivity.class, registrationNewAccountEmailActivityInjectorFactoryProvider)
                //~ left out, needs: class TripTrackingScreen
//~                 .put(TripTrackingScreen.class, tripTrackingScreenInjectorFactoryProvider)
                //~ left out, needs: class NavigationSettingsActivity
//~                 .put(NavigationSettingsActivity.class, navigationSettingsActivityInjectorFactoryProvider)
                .put(TripPlannerActivity.class, tripPlannerActivityInjectorFactoryProvider)
                //~ left out, needs: class ServicesRightsActivity
//~                 .put(ServicesRightsActivity.class, servicesRightsActivityInjectorFactoryProvider)
                .put(NaviMessageUrlActivity.class, naviMessageUrlActivityInjectorFactoryProvider)
                .put(SharingMyLocationActivity.class, sharingMyLocationActivityInjectorFactoryProvider)
                //~ left out, needs: class ChannelFeedActivity
//~                 .put(ChannelFeedActivity.class, channelFeedActivityInjectorFactoryProvider)
                .put(NotificationMessageActivity.class, notificationMessageActivityInjectorFactoryProvider)
                //~ left out, needs: class VoiceSettingsScreen
//~                 .put(VoiceSettingsScreen.class, voiceSettingsScreenInjectorFactoryProvider)
                //~ left out, needs: class MapLayerPickerScreen
//~                 .put(MapLayerPickerScreen.class, mapLayerPickerScreenInjectorFactoryProvider)
                .put(VoicesMenuActivity.class, voicesMenuActivityInjectorFactoryProvider)
                .put(WidgetProvider.class, widgetProviderSubcomponentFactoryProvider)
                .put(MapSearchFragment.class, mapSearchFragmentSubcomponentFactoryProvider)
                // The screens whose own injectors stand nowhere get the members every screen has.
                .put(app.ar.ui.ArActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.ar.ui.ArLauncherActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.ar.ui.NicknameInducementActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.ar.ui.WelcomeActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.debug.locations.LocationsActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.debug.sounds.SoundDebugActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.listing.ServiceCheckActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.listing.SmsConfirmActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.listing.SsoWebActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.profile.account.EmailProfileActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.profile.account.ServiceSettingsActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.CredentialsActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.CredentialsDataActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.EulaRejectActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.EulaRenewalActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.GhostRegistrationActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.MigrationActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.NewAccountEmailActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.RegistrationFinishActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.RegistrationWizardActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.RegulatoryFlowActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.registration.wizard.ServicePurchaseActivity.class, baseActivityInjectorFactoryProvider)
                .put(app.stats.ui.NicknameStatsActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.core.CTRegulatoryActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.core.DialogRegulatoryActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.core.ServicesRightsActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.menus.SendFacebookActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.menus.ServerMessagesActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.menus.messages.MonapiReceivedActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.menus.settings.ProviderServiceActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.menus.settings.ServiceCodeActivity.class, serviceCodeActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.menus.settings.SettingsAccountActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.menus.settings.SettingsCleanUpActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.misc.ManoeuvresPTOStopsActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.misc.POIFilterActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.registration.AccountEnterEmailActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.registration.RegistrationNewAccountEmailMarketActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.registration.RegistrationRemindAccountDataActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.registration.RegistrationWizardOIPlayActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.registration.RegistrationWizardSimpleActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.registration.RegistrationWizardTMobileActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.registration.WizardFillDataActivity.class, baseActivityInjectorFactoryProvider)
                .put(com.welrira.ui.activity.search.DetailsPointFragmentActivity.class, baseActivityInjectorFactoryProvider)
                .build();
    }

    /**
     * Asks the module for Preferences built on context() on each call. A null result is rejected
     * by the check.
     */
    //~ left out, needs: class Preferences
//~     public final Preferences preferences() {
//~         Preferences preferences = module.providePreferences(context());
//~         Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
//~         return preferences;
//~     }

    /**
     * Asks the module for a PreferencesEditor built on context() on each call. A null result is
     * rejected the same way as in preferences().
     */
    //~ left out, needs: class PreferencesEditor
//~     public final PreferencesEditor preferencesEditor() {
//~         PreferencesEditor editor = module.providePreferencesEditor(context());
//~         Preconditions.checkNotNull(editor, "Cannot return null from a non-@Nullable @Provides method");
//~         return editor;
//~     }

    /**
     * Returns a new AssistantComponent factory per call. The null argument is the ignored
     * constructor marker.
     */
    //~ left out, needs: package AssistantComponent does not exist
//~     public AssistantComponent.Factory assistantComponentFactory() {
//~         return new AssistantComponentFactoryImpl(null);
//~     }

    /**
     * Returns a new WizardComponent builder per call. The null argument is the ignored constructor
     * marker.
     */
    //~ left out, needs: package WizardComponent does not exist
//~     public WizardComponent.Builder wizardComponentBuilder() {
//~         return new WizardComponentBuilderImpl(null);
//~     }

    /**
     * Injects VoicesMenuActivity with the five base fields only.
     */
    public final class VoicesMenuActivitySubcomponentImpl implements VoicesMenuActivitySubcomponent {
        public VoicesMenuActivitySubcomponentImpl(VoicesMenuActivity activity) {}

        /**
         * Any other type fails with ClassCastException in the compiler's bridge method. The fragment
         * injectors are rebuilt for this activity, as in the other injectors.
         */
        @Override
        public void inject(VoicesMenuActivity instance) {
            VoicesMenuActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Factory for the VoicesMenuActivity injector. It rejects null with NullPointerException and
     * creates a new injector per call.
     */
    public final class VoicesMenuActivitySubcomponentFactory implements VoicesMenuActivitySubcomponent.Factory {
        public VoicesMenuActivitySubcomponentFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(VoicesMenuActivity instance) {
            VoicesMenuActivity activity = instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new VoicesMenuActivitySubcomponentImpl(activity);
        }
    }
  /**
   * Non-final, unlike application. Calling get() on this or the provider fields below before a
   * value is assigned throws NullPointerException.
   */
  public Provider mainMenuActivityBuilderProvider;

  public Provider<DeliveryActivitySubcomponent.Builder> analyticsProvider3;

  public Provider<FeatureProviderInterface.FeatureProviderBuilder> accountProvider;

  public Provider<GpsLostController> gpsLostProvider;

  public Provider<LocationLookup> profileProvider2;

  public Provider<ContextHolder> mapProvider2;

  public Provider<TileObserver> tileObserverProvider;

  /**
   * Each activity injector here casts the object, then assigns fields from this component's
   * providers; none keeps state between calls.
   */
  public final class BaseRegistrationActivityMembersInjector
      implements BaseRegistrationActivityInjector {
    /**
     * The constructor drops its argument and the injector keeps no reference to the instance. The
     * object that gets filled is the one later passed to inject, which need not be the one given
     * here.
     */
    public BaseRegistrationActivityMembersInjector(BaseRegistrationActivity instance) {}

    @Override
    public void inject(BaseRegistrationActivity object) {
      // inject takes Object, so handing it anything but a BaseRegistrationActivity or a subclass
      // throws ClassCastException before any field is written.
      BaseRegistrationActivity instance = object;
      // Both fragment providers come from method calls and the other three fields from get(), all
      // evaluated at the moment of injection. Injecting the same instance twice overwrites the
      // fields with whatever these return the second time.
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  /**
   * Fragments injected here receive the same five fields as the activities, in the same order.
   */
  public final class ListingFragmentMembersInjector implements ListingFragmentInjector {

    public ListingFragmentMembersInjector(ListingFragment instance) {}

    @Override
    public void inject(ListingFragment object) {
      ListingFragment instance = object;
      //~ left out, needs: variable supportFragmentProvider
//~       instance.supportFragmentProvider = supportFragmentInjector();
      //~ left out, needs: variable fragmentProvider
//~       instance.fragmentProvider = fragmentInjector();
      //~ left out, needs: variable setupProvider
//~       instance.setupProvider = dataFactoryProvider.get();
      //~ left out, needs: variable mapLayerProvider
//~       instance.mapLayerProvider = clientProvider.get();
      //~ left out, needs: variable mapStateMonitorProvider
//~       instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  /**
   * Fills EulaPurchaseActivity with the five shared fields; nothing specific to this activity is
   * set.
   */
  public final class EulaPurchaseActivityMembersInjector implements RouteActivityInjector, EulaPurchaseActivitySubcomponent {
    public EulaPurchaseActivityMembersInjector(EulaPurchaseActivity instance) {}

    @Override
    public void inject(EulaPurchaseActivity object) {
      EulaPurchaseActivity instance = (EulaPurchaseActivity) object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
    }

  /**
   * Builds the EulaPurchaseActivity injector; the null check runs before the cast, so null and
   * wrong-type inputs fail with different exceptions.
   */
  public final class EulaPurchaseActivityMembersFactory
      implements RouteActivityInjector.RouteActivityInjectorBuilder {
    /**
     * The module argument is ignored. Every factory of this kind builds the same injector whatever
     * module is passed.
     */
    public EulaPurchaseActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(EulaPurchaseActivity instance) {
      // A null instance fails here with NullPointerException instead of passing through the cast,
      // since casting null succeeds. An object of another class still fails with
      // ClassCastException on the cast below.
      if (instance == null) {
        throw new NullPointerException();
      }
      return new EulaPurchaseActivityMembersInjector((EulaPurchaseActivity) instance);
    }
  }

  /**
   * RegulatoryFlowActivity injector; it shares the five base fields and adds analyticsProvider.
   */
  public final class RegulatoryFlowActivityMembersInjector implements RegulatoryFlowActivitySubcomponent {
    public RegulatoryFlowActivityMembersInjector(RegulatoryFlowActivity instance) {}

    @Override
    public void inject(RegulatoryFlowActivity object) {
      RegulatoryFlowActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
      // This injector alone also sets analyticsProvider, on top of the five fields shared by the
      // plain activity injectors.
      //~ left out, needs: variable analyticsProvider
//~       instance.analyticsProvider = analyticsProvider.get();
    }

        //~ left out, needs: method inject(RegulatoryFlowActivity) is already defined in class AppComponent2.Regulatory
//~         @Override
//~         public void inject(RegulatoryFlowActivity activity) {
//~             // Unlike the other activity injectors, this one also sets analytics. Injecting
//~             // RegulatoryFlowActivity therefore also requires analyticsProvider to be initialized.
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~             activity.analytics = AppComponent2.this.analyticsProvider.get();
//~         }
    }

  /**
   * Builds the HUDActivity injector after rejecting a null instance; the cast throws
   * ClassCastException for any other type.
   */
  public final class HUDActivityMembersFactory
      implements HUDMembersInjector.Factory {
    public HUDActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(HUDActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new HUDActivityInjector(instance);
    }
  }

  /**
   * Plain activity injector for AboutProgramActivity: the five shared fields only.
   */
  public final class AboutProgramActivityMembersInjector implements AboutProgramActivityInjector, AboutProgramActivitySubcomponent {
    public AboutProgramActivityMembersInjector(AboutProgramActivity instance) {}

    @Override
    public void inject(AboutProgramActivity object) {
      AboutProgramActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
    }

  public final class AboutProgramActivityMembersFactory
      implements AboutProgramActivityInjector.AboutProgramActivityInjectorBuilder {
    public AboutProgramActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(AboutProgramActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new AboutProgramActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for AcknowledgementsActivity; no factory for it appears in this
   * component.
   */
  public final class AcknowledgementsActivityMembersInjector
      implements AcknowledgementsActivityInjector {
    public AcknowledgementsActivityMembersInjector(AcknowledgementsActivity instance) {}

    @Override
    public void inject(AcknowledgementsActivity object) {
      AcknowledgementsActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  /**
   * Builds the SplashActivity injector, returned as a ConfigInjector; null is rejected before the
   * cast.
   */
  //~ left out, needs: AppComponent2.SplashActivityMembersFactory is not abstract and does not override abstract 
//~   public final class SplashActivityMembersFactory
//~       implements SplashActivityInjector.Factory {
//~     public SplashActivityMembersFactory(NewA2Factory module) {}
//~ 
//~     //~ left out, needs: returns nothing once the lines above are left out
//~ //~     @Override
//~ //~     public AndroidInjector create(SplashActivity instance) {
//~ //~       if (instance == null) {
//~ //~         throw new NullPointerException();
//~ //~       }
//~ //~       //~ left out, needs: class ConfigInjector
//~ //~ //~       return new ConfigInjector((SplashActivity) instance);
//~ //~     }
//~   }

  /**
   * The MapViewActivity injector sets the most fields in this component: the five shared ones plus
   * four map-specific ones.
   */
  public final class MapViewActivityMembersInjector implements app.injection.MapViewActivityInjector {
    public MapViewActivityMembersInjector(MapViewActivity instance) {}

    @Override
    public void inject(MapViewActivity object) {
      MapViewActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      //~ left out, needs: variable setupProvider
//~       instance.setupProvider = dataFactoryProvider.get();
      //~ left out, needs: variable mapLayerProvider
//~       instance.mapLayerProvider = clientProvider.get();
      //~ left out, needs: variable mapStateMonitorProvider
//~       instance.mapStateMonitorProvider = clockProvider.get();
      // Beyond the five shared fields, the map view also gets map state, map lifecycle and the
      // location monitor, each taken from its provider when inject runs.
      //~ left out, needs: variable mapState
//~       instance.mapState = mapStateProvider.get();
      instance.mapLifecycle = (app.map.di.MapScreen) mapLifecycleProvider.get();
      //~ left out, needs: variable locationMonitor
//~       instance.locationMonitor = locationMonitorProvider.get();
      // The enclosing component is passed explicitly; AppComponent2.this names the outer instance
      // from inside this inner class.
      instance.voiceRecognition = getTripPlannerHelper(AppComponent2.this);
    }
  }

  /**
   * Fragment injectors of this form set no fields directly; all of their work goes through
   * ActivityResultHelper.
   */
  public final class MapSearchFragmentMembersInjector implements MapSearchFragmentInjector {
    public MapSearchFragmentMembersInjector(MapSearchFragment instance) {}

    @Override
    public void inject(MapSearchFragment object) {
      // The publisher is fetched and cast on every injection. If the publisher provider
      // yields anything other than a SearchResultsPublisher, inject throws ClassCastException
      // before the helper runs.
      //~ left out, needs: method getSearchResultsPublisherProvider(AppComponent2)
//~       lib.core.io.text.ActivityResultHelper.injectResultsPublisher(
//~           (MapSearchFragment) object,
//~           (SearchResultsPublisher) getSearchResultsPublisherProvider(AppComponent2.this).get());
      object.component = (SearchResultsPublisher) getSearchResultsPublisherProvider(AppComponent2.this).get();
    }
  }

  public final class MapSearchFragmentMembersFactory
      implements MapSearchFragmentInjector.MapSearchFragmentInjectorBuilder {
    public MapSearchFragmentMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(MapSearchFragment instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new MapSearchFragmentMembersInjector(instance);
    }
  }

  //~ left out, needs: class SearchFragmentInjector
//~   public final class SearchFragmentMembersInjector implements SearchFragmentInjector {
//~     public SearchFragmentMembersInjector(app.search2.SearchFragment instance) {}
//~ 
//~     @Override
//~     public void inject(Object object) {
//~       // Same path as the map search fragment: a fresh get() and a cast to SearchResultsPublisher
//~       // on each call, handed to ActivityResultHelper instead of assigned directly.
//~       lib.core.io.text.ActivityResultHelper.injectResultsPublisher(
//~           (app.search2.SearchFragment) object,
//~           (SearchResultsPublisher) getSearchResultsPublisherProvider(AppComponent2.this).get());
//~     }
//~   }

  //~ left out, needs: package SearchFragmentInjector does not exist
//~   public final class SearchFragmentMembersFactory
//~       implements SearchFragmentInjector.SearchFragmentInjectorBuilder {
//~     public SearchFragmentMembersFactory(NewA2Factory module) {}
//~ 
//~     @Override
//~     public AndroidInjector create(Object instance) {
//~       if (instance == null) {
//~         throw new NullPointerException();
//~       }
//~       return new SearchFragmentMembersInjector((app.search2.SearchFragment) instance);
//~     }
//~   }

  /**
   * The notification injector sets a smaller field set than the other activity injectors, bounded
   * by the MessageActivityBase view of the object.
   */
  public final class NotificationMessageActivityMembersInjector
      implements NotificationActivityInjector {
    public NotificationMessageActivityMembersInjector(NotificationMessageActivity instance) {}

    @Override
    public void inject(NotificationMessageActivity object) {
      // The object is held as MessageActivityBase, so only the three fields reachable through that
      // type are set. Unlike the other activity injectors, this call leaves mapLayerProvider and
      // mapStateMonitorProvider as they were.
      //~ left out, needs: class MessageActivityBase
//~       MessageActivityBase instance = (NotificationMessageActivity) object;
      //~ left out, needs: variable instance
//~       instance.supportFragmentProvider = supportFragmentInjector();
      //~ left out, needs: variable instance
//~       instance.fragmentProvider = fragmentInjector();
      //~ left out, needs: variable instance
//~       instance.setupProvider = dataFactoryProvider.get();
    }
  }

  public final class NotificationMessageActivityMembersFactory
      implements NotificationActivityInjector.NotificationActivityInjectorBuilder {
    public NotificationMessageActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(NotificationMessageActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new NotificationMessageActivityMembersInjector(instance);
    }
  }

  /**
   * The widget injector does not follow the activity pattern; its fields come from bleProvider and
   * createAppController().
   */
  public final class WidgetProviderMembersInjector implements ChannelInjector {
    public WidgetProviderMembersInjector(WidgetProvider instance) {}

    @Override
    public void inject(WidgetProvider object) {
      // The widget gets neither fragment provider nor setupProvider; only the two fields below are
      // assigned.
      WidgetProvider instance = object;
      instance.mapActivityStarter = bleProvider.get();
      // createAppController() is invoked on every injection rather than read from a Provider
      // field.
      instance.eventLogger = createAppController();
    }
  }

  public final class WidgetProviderMembersFactory
      implements ChannelInjector.ChannelInjectorBuilder {
    public WidgetProviderMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(WidgetProvider instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new WidgetProviderMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for SharingMyLocationActivity: the five shared fields only.
   */
  public final class SharingMyLocationActivityMembersInjector
      implements SharingMyLocationActivityInjector {
    public SharingMyLocationActivityMembersInjector(SharingMyLocationActivity instance) {}

    @Override
    public void inject(SharingMyLocationActivity object) {
      SharingMyLocationActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class SharingMyLocationActivityMembersFactory
      implements SharingMyLocationActivityInjector.SharingMyLocationActivityInjectorBuilder {
    public SharingMyLocationActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(SharingMyLocationActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new SharingMyLocationActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for NaviMessageUrlActivity: the five shared fields only.
   */
  public final class NaviMessageUrlActivityMembersInjector
      implements MessageUrlActivityInjector {
    public NaviMessageUrlActivityMembersInjector(NaviMessageUrlActivity instance) {}

    @Override
    public void inject(NaviMessageUrlActivity object) {
      NaviMessageUrlActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class NaviMessageUrlActivityMembersFactory
      implements MessageUrlActivityInjector.MessageUrlActivityInjectorBuilder {
    public NaviMessageUrlActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(NaviMessageUrlActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new NaviMessageUrlActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for ServicesRightsActivity: the five shared fields only.
   */
  //~ left out, needs: AppComponent2.ServicesRightsActivityMembersInjector is not abstract and does not override 
//~   public final class ServicesRightsActivityMembersInjector
//~       implements ServicesRightsMembersInjector {
//~     //~ left out, needs: class ServicesRightsActivity
//~ //~     public ServicesRightsActivityMembersInjector(ServicesRightsActivity instance) {}
//~ 
//~     //~ left out, needs: class ServicesRightsActivity
//~ //~     @Override
//~ //~     public void inject(ServicesRightsActivity object) {
//~ //~       ServicesRightsActivity instance = (ServicesRightsActivity) object;
//~ //~       instance.supportFragmentProvider = supportFragmentInjector();
//~ //~       instance.fragmentProvider = fragmentInjector();
//~ //~       instance.setupProvider = dataFactoryProvider.get();
//~ //~       instance.mapLayerProvider = clientProvider.get();
//~ //~       instance.mapStateMonitorProvider = clockProvider.get();
//~ //~     }
//~   }

  //~ left out, needs: AppComponent2.ServicesRightsActivityMembersFactory is not abstract and does not override a
//~   public final class ServicesRightsActivityMembersFactory
//~       implements ServicesRightsMembersInjector.Factory {
//~     public ServicesRightsActivityMembersFactory(NewA2Factory module) {}
//~ 
//~     //~ left out, needs: class ServicesRightsActivity
//~ //~     @Override
//~ //~     public AndroidInjector create(ServicesRightsActivity instance) {
//~ //~       if (instance == null) {
//~ //~         throw new NullPointerException();
//~ //~       }
//~ //~       return new ServicesRightsActivityMembersInjector((ServicesRightsActivity) instance);
//~ //~     }
//~   }

  /**
   * The trip planner takes the five shared fields plus routeHost and navigationIntents.
   */
  public final class TripPlannerActivityMembersInjector implements TripPlannerProvider {
    public TripPlannerActivityMembersInjector(TripPlannerActivity instance) {}

    @Override
    public void inject(TripPlannerActivity object) {
      TripPlannerActivity instance = object;
      //~ left out, needs: variable supportFragmentProvider
//~       instance.supportFragmentProvider = supportFragmentInjector();
      //~ left out, needs: variable fragmentProvider
//~       instance.fragmentProvider = fragmentInjector();
      //~ left out, needs: variable setupProvider
//~       instance.setupProvider = dataFactoryProvider.get();
      //~ left out, needs: variable mapLayerProvider
//~       instance.mapLayerProvider = clientProvider.get();
      //~ left out, needs: variable mapStateMonitorProvider
//~       instance.mapStateMonitorProvider = clockProvider.get();
      // routeHost comes from the same getTripPlannerHelper call that supplies voiceRecognition to
      // MapViewActivity.
      instance.routeHost = getTripPlannerHelper(AppComponent2.this);
      // bleProvider also feeds WidgetProvider.mapActivityStarter, so both receive whatever that
      // provider returns at their own injection time.
      instance.navigationIntents = bleProvider.get();
    }
  }

  public final class TripPlannerActivityMembersFactory
      implements TripPlannerProvider.TripPlannerProviderSlot {
    public TripPlannerActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(TripPlannerActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new TripPlannerActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector: the five shared fields only.
   */
  public final class ServiceCheckActivityMembersInjector implements ServiceCheckActivityInjector {
    public ServiceCheckActivityMembersInjector(ServiceCheckActivity instance) {}

    @Override
    public void inject(ServiceCheckActivity object) {
      ServiceCheckActivity instance = object;
      //~ left out, needs: variable supportFragmentProvider
//~       instance.supportFragmentProvider = supportFragmentInjector();
      //~ left out, needs: variable fragmentProvider
//~       instance.fragmentProvider = fragmentInjector();
      //~ left out, needs: variable setupProvider
//~       instance.setupProvider = dataFactoryProvider.get();
      //~ left out, needs: variable mapLayerProvider
//~       instance.mapLayerProvider = clientProvider.get();
      //~ left out, needs: variable mapStateMonitorProvider
//~       instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class ServiceCheckActivityMembersFactory
      implements ServiceCheckActivityInjector.ServiceCheckActivityInjectorBuilder {
    public ServiceCheckActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(ServiceCheckActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new ServiceCheckActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector: the five shared fields only.
   */
  //~ left out, needs: class BaseActivity2Injector
//~   public final class BaseActivity2MembersInjector implements BaseActivity2Injector {
//~     public BaseActivity2MembersInjector(BaseActivity2 instance) {}
//~ 
//~     @Override
//~     public void inject(Object object) {
//~       BaseActivity2 instance = (BaseActivity2) object;
//~       instance.supportFragmentProvider = supportFragmentInjector();
//~       instance.fragmentProvider = fragmentInjector();
//~       instance.setupProvider = dataFactoryProvider.get();
//~       instance.mapLayerProvider = clientProvider.get();
//~       instance.mapStateMonitorProvider = clockProvider.get();
//~     }
//~   }

  //~ left out, needs: package BaseActivity2Injector does not exist
//~   public final class BaseActivity2MembersFactory implements BaseActivity2Injector.Factory {
//~     public BaseActivity2MembersFactory(NewA2Factory module) {}
//~ 
//~     @Override
//~     public AndroidInjector create(Object instance) {
//~       if (instance == null) {
//~         throw new NullPointerException();
//~       }
//~       return new BaseActivity2MembersInjector((BaseActivity2) instance);
//~     }
//~   }

  /**
   * Plain activity injector for RegistrationNewAccountEmailActivity: the five shared fields only.
   */
  public final class RegistrationNewAccountEmailActivityMembersInjector
      implements RegistrationNewAccountEmailSubcomponent {
    public RegistrationNewAccountEmailActivityMembersInjector(
        RegistrationNewAccountEmailActivity instance) {}

    @Override
    public void inject(RegistrationNewAccountEmailActivity object) {
      RegistrationNewAccountEmailActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class RegistrationNewAccountEmailActivityMembersFactory
      implements RegistrationNewAccountEmailSubcomponent.Builder {
    public RegistrationNewAccountEmailActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(RegistrationNewAccountEmailActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new RegistrationNewAccountEmailActivityMembersInjector(
          instance);
    }
  }

  /**
   * Plain activity injector for RemindCredentialsActivity: the five shared fields only.
   */
  public final class RemindCredentialsActivityMembersInjector
      implements RemindCredentialsActivityInjector {
    public RemindCredentialsActivityMembersInjector(RemindCredentialsActivity instance) {}

    @Override
    public void inject(RemindCredentialsActivity object) {
      RemindCredentialsActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class RemindCredentialsActivityMembersFactory
      implements RemindCredentialsActivityInjector.RemindCredentialsActivityInjectorBuilder {
    public RemindCredentialsActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(RemindCredentialsActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new RemindCredentialsActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for AccountEnterEmailActivity: the five shared fields only.
   */
  public final class AccountEnterEmailActivityMembersInjector
      implements AccountEnterEmailActivityInjector {
    public AccountEnterEmailActivityMembersInjector(AccountEnterEmailActivity instance) {}

    @Override
    public void inject(AccountEnterEmailActivity object) {
      AccountEnterEmailActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class AccountEnterEmailActivityMembersFactory
      implements AccountEnterEmailActivityInjector.AccountEnterEmailActivityBuilder {
    public AccountEnterEmailActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(AccountEnterEmailActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new AccountEnterEmailActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for MyProfileActivity: the five shared fields only.
   */
  public final class MyProfileActivityMembersInjector
      implements MyProfileSubcomponent {
    public MyProfileActivityMembersInjector(MyProfileActivity instance) {}

    @Override
    public void inject(MyProfileActivity object) {
      MyProfileActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class MyProfileActivityMembersFactory
      implements MyProfileSubcomponent.Builder {
    public MyProfileActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(MyProfileActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new MyProfileActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for EmailProfileActivity: the five shared fields only.
   */
  public final class EmailProfileActivityMembersInjector
      implements ServiceNameProvider {
    public EmailProfileActivityMembersInjector(EmailProfileActivity instance) {}

    @Override
    public void inject(EmailProfileActivity object) {
      EmailProfileActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  //~ left out, needs: class ServiceNameProviderHolder
//~   public final class EmailProfileActivityMembersFactory
//~       implements ServiceNameProvider.ServiceNameProviderHolder {
//~     public EmailProfileActivityMembersFactory(NewA2Factory module) {}
//~ 
//~     @Override
//~     public AndroidInjector create(Object instance) {
//~       if (instance == null) {
//~         throw new NullPointerException();
//~       }
//~       return new EmailProfileActivityMembersInjector((EmailProfileActivity) instance);
//~     }
//~   }

  /**
   * Plain activity injector for NicknameStatsActivity: the five shared fields only.
   */
  public final class NicknameStatsActivityMembersInjector implements ListInjector {
    public NicknameStatsActivityMembersInjector(NicknameStatsActivity instance) {}

    @Override
    public void inject(NicknameStatsActivity object) {
      NicknameStatsActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class NicknameStatsActivityMembersFactory
      implements ListInjector.ListInjectorBuilder {
    public NicknameStatsActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(NicknameStatsActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new NicknameStatsActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for StatsActivity: the five shared fields only.
   */
  public final class StatsActivityMembersInjector implements StatsSubcomponent {
    public StatsActivityMembersInjector(StatsActivity instance) {}

    @Override
    public void inject(StatsActivity object) {
      StatsActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class StatsActivityMembersFactory implements StatsSubcomponent.Builder {
    public StatsActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(StatsActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new StatsActivityMembersInjector(instance);
    }
  }

  /**
   * StatsNavigator is filled with the same five fields as the activities; the cast in inject
   * requires a StatsNavigator or subclass.
   */
  public final class StatsNavigatorMembersInjector implements SettingsActivityProvider {
    public StatsNavigatorMembersInjector(StatsNavigator instance) {}

    @Override
    public void inject(StatsNavigator object) {
      StatsNavigator instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  //~ left out, needs: class SettingsActivityProviderHolder
//~   public final class StatsNavigatorMembersFactory
//~       implements SettingsActivityProvider.SettingsActivityProviderHolder {
//~     public StatsNavigatorMembersFactory(NewA2Factory module) {}
//~ 
//~     @Override
//~     public AndroidInjector create(Object instance) {
//~       if (instance == null) {
//~         throw new NullPointerException();
//~       }
//~       return new StatsNavigatorMembersInjector((StatsNavigator) instance);
//~     }
//~   }

  /**
   * Plain activity injector for ServiceSettingsActivity: the five shared fields only.
   */
  public final class ServiceSettingsActivityMembersInjector
      implements RouteSubcomponent {
    public ServiceSettingsActivityMembersInjector(ServiceSettingsActivity instance) {}

    @Override
    public void inject(ServiceSettingsActivity object) {
      ServiceSettingsActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class ServiceSettingsActivityMembersFactory
      implements RouteSubcomponent.Builder {
    public ServiceSettingsActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(ServiceSettingsActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new ServiceSettingsActivityMembersInjector(instance);
    }
  }

  /**
   * Plain activity injector for SettingsAccountServicesActivity: the five shared fields only.
   */
  public final class SettingsAccountServicesActivityMembersInjector
      implements SettingsAccountServicesActivityInjector {
    public SettingsAccountServicesActivityMembersInjector(
        SettingsAccountServicesActivity instance) {}

    @Override
    public void inject(SettingsAccountServicesActivity object) {
      SettingsAccountServicesActivity instance = object;
      instance.supportFragmentProvider = supportFragmentInjector();
      instance.fragmentProvider = fragmentInjector();
      instance.userTracker = dataFactoryProvider.get();
      instance.modelState = markerProvider.get();
      instance.backgroundTask = searchMarkerProvider.get();
    }
  }

  public final class SettingsAccountServicesActivityMembersFactory
      implements SettingsAccountServicesActivityInjector.SettingsAccountServicesActivityBuilder {
    public SettingsAccountServicesActivityMembersFactory(ConstructorMarker marker) {}

    @Override
    public AndroidInjector create(SettingsAccountServicesActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new SettingsAccountServicesActivityMembersInjector(
          instance);
    }
  }
    /**
     * Subcomponent factory providers. They are plain public fields, so whoever builds the
     * component must assign them before any code looks them up.
     */
    public Provider dialogFactoryProvider;
    public Provider jobFactoryProvider;
    public Provider hudMembersFactoryProvider;
    public Provider programInfoFactoryProvider;
    public Provider<RouteSubcomponent.Factory> routeFactoryProvider;
    public Provider intentsHandlerFactoryProvider;
    public Provider storageFactoryProvider;
    public Provider httpConnectionFactoryProvider;
    public Provider<ServicePurchaseActivitySubcomponent.Factory> servicePurchaseActivityFactoryProvider;
    public Provider<SettingsMapPoisActivitySubcomponent.Factory> settingsMapPoisActivityFactoryProvider;
    public Provider<PzuHtmlHelpActivitySubcomponent.Factory> pzuHtmlHelpActivityFactoryProvider;
    public Provider<WelcomeActivitySubcomponent.Factory> welcomeActivityFactoryProvider;
    public Provider<EmailSelectionActivitySubcomponent.Factory> emailSelectionActivityFactoryProvider;
    public Provider loginFactoryProvider;
    public Provider servicesRightsFactoryProvider;
    /**
     * The injectors below are inner classes and read these fields each time inject runs, not when
     * they are built. Reassigning a field changes what later injections receive. A field still
     * null when inject runs makes get() throw NullPointerException partway through, after earlier
     * fields are already set.
     */
    public Provider<Context> contextProvider;
    public Provider<AppComponent> componentProvider;
    public Provider<ComponentManager> componentHolderProvider;
    public Provider<Resources> resourcesProvider;
    public Provider<app.data.LocationLookup> dataRepositoryProvider;
    public Provider<app.gps.CurrentLocationSupplier> currentLocationSupplierProvider;
    public Provider radialConstantsProvider;
    public Provider<AnalyticsListener> analyticsListenerProvider;
    public Provider<LicenseChecker> licenseCheckerProvider;
    public Provider<app.domain.Marker> markerProvider;
    public Provider<SearchMarker> searchMarkerProvider;
    public Provider<DiskTileCache> diskTileCacheProvider;
    public Provider radialProviderProvider;

    /**
     * Turns an AccountEnterEmailActivity into an injector for it. The ComponentAccess argument is
     * not kept, so the factory has no state and one instance can serve any number of calls.
     */
    //~ left out, needs: AppComponent2.AccountEnterEmailActivityFactory is not abstract and does not override abstr
//~     public final class AccountEnterEmailActivityFactory implements AccountEnterEmailActivitySubcomponent.Factory, AccountEnterEmailActivityInjector.AccountEnterEmailActivityBuilder {
//~         public AccountEnterEmailActivityFactory(ComponentAccess access) {
//~         }
//~ 
//~         //~ left out, needs: returns nothing once the lines above are left out
//~ //~         @Override
//~ //~         public AndroidInjector create(AccountEnterEmailActivity activity) {
//~ //~             // A null activity is rejected before any injector is built. Callers get an exception,
//~ //~             // never a half-made injector.
//~ //~             if (activity == null) {
//~ //~                 throw new NullPointerException();
//~ //~             } else {
//~ //~                 // A new injector is returned on every call, so two calls never share one.
//~ //~                 //~ left out, needs: AccountEnterEmailActivityInjector is abstract; cannot be instantiated
//~ //~ //~                 return new AccountEnterEmailActivityInjector(activity);
//~ //~             }
//~ //~         }
//~         public AccountEnterEmailActivityFactory() {}
//~         public AccountEnterEmailActivityFactory(ModuleHolder moduleHolder) {
//~         }
//~ 
//~         //~ left out, needs: name clash: create(Object) in AppComponent2.AccountEnterEmailActivityFactory and create(Ac
//~ //~         @Override
//~ //~         public AndroidInjector create(Object instance) {
//~ //~             // The cast comes before the null check. A wrong type fails here with
//~ //~             // ClassCastException, while null passes the cast and is rejected just below.
//~ //~             AccountEnterEmailActivity accountEnterEmailActivity = (AccountEnterEmailActivity) instance;
//~ //~             if (accountEnterEmailActivity == null) {
//~ //~                 throw new NullPointerException();
//~ //~             }
//~ //~             return new AccountEnterEmailMembersInjector(accountEnterEmailActivity);
//~ //~         }
//~     }

    /**
     * Same contract as the other factories: null is rejected with NullPointerException, and any
     * other activity gets a fresh EulaRejectActivityInjector.
     */
    //~ left out, needs: AppComponent2.EulaRejectActivityFactory is not abstract and does not override abstract met
//~     public final class EulaRejectActivityFactory implements EulaRejectActivitySubcomponent.Factory {
//~         public EulaRejectActivityFactory(ComponentAccess access) {
//~         }
//~ 
//~         //~ left out, needs: returns nothing once the lines above are left out
//~ //~         @Override
//~ //~         public AndroidInjector create(EulaRejectActivity activity) {
//~ //~             if (activity == null) {
//~ //~                 throw new NullPointerException();
//~ //~             } else {
//~ //~                 //~ left out, needs: class EulaRejectActivityInjector
//~ //~ //~                 return new EulaRejectActivityInjector(activity);
//~ //~             }
//~ //~         }
//~     }

    public final class DialogRegulatoryActivityInjector implements DialogRegulatoryActivitySubcomponent {
        /**
         * The activity passed here is not stored. inject writes only into the instance it receives
         * as an argument, so one injector can fill any activity of this type.
         */
        public DialogRegulatoryActivityInjector(DialogRegulatoryActivity dialogRegulatoryActivity) {
        }

        @Override
        public void inject(DialogRegulatoryActivity instance) {
            // Every injector assigns these five fields in this same order. Nothing is rolled back,
            // so if a provider throws, the fields already written stay set and the later ones keep
            // their previous values.
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            // get() is called on every injection and the injector keeps no result. Each activity
            // receives whatever the provider returns for that call.
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    //~ left out, needs: AppComponent2.EulaPurchaseActivityFactory is not abstract and does not override abstract m
//~     public final class EulaPurchaseActivityFactory implements EulaPurchaseActivitySubcomponent.Factory {
//~         public EulaPurchaseActivityFactory(ComponentAccess access) {
//~         }
//~ 
//~         //~ left out, needs: returns nothing once the lines above are left out
//~ //~         @Override
//~ //~         public AndroidInjector create(EulaPurchaseActivity activity) {
//~ //~             if (activity == null) {
//~ //~                 throw new NullPointerException();
//~ //~             } else {
//~ //~                 //~ left out, needs: EulaPurchaseActivityInjector is abstract; cannot be instantiated
//~ //~ //~                 return new EulaPurchaseActivityInjector(activity);
//~ //~             }
//~ //~         }
//~ 
//~         //~ left out, needs: name clash: create(Object) in AppComponent2.EulaPurchaseActivityFactory and create(EulaPur
//~ //~         @Override
//~ //~         public AndroidInjector create(Object obj) {
//~ //~             EulaPurchaseActivity eulaPurchaseActivity = (EulaPurchaseActivity) obj;
//~ //~             if (eulaPurchaseActivity != null) {
//~ //~                 return new EulaPurchaseActivityMembersInjector(eulaPurchaseActivity);
//~ //~             }
//~ //~             throw new NullPointerException();
//~ //~         }
//~     }

    /**
     * Receives only the five shared fields. No analytics listener and no provider beyond those
     * reads.
     */
    public final class HUDActivityInjector implements HUDActivitySubcomponent, HUDMembersInjector {
        public HUDActivityInjector(HUDActivity hudActivity) {
        }

        @Override
        public void inject(HUDActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }

  //~ left out, needs: overrides nothing: method does not override or implement a method from a supertype
//~   @Override
  public void a(Object instance) {
   HUDActivity hudActivity = (HUDActivity)instance;
   hudActivity.supportFragmentProvider = supportFragmentInjector();
   hudActivity.fragmentProvider = fragmentInjector();
   hudActivity.userTracker = dataFactoryProvider.get();
   hudActivity.modelState = markerProvider.get();
   hudActivity.backgroundTask = searchMarkerProvider.get();
  }
    }

    /**
     * Fills an AboutProgramActivity with the five shared fields. AboutProgramFactory is the only
     * place in this class that creates it.
     */
    public final class AboutProgramInjector implements AboutProgramActivitySubcomponent, AboutProgramActivityInjector {
        public AboutProgramInjector(AboutProgramActivity aboutProgramActivity) {
        }

        @Override
        public void inject(AboutProgramActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }

  //~ left out, needs: overrides nothing: method does not override or implement a method from a supertype
//~   @Override
  public void a(Object instance) {
   AboutProgramActivity aboutProgramActivity = (AboutProgramActivity)instance;
   aboutProgramActivity.supportFragmentProvider = supportFragmentInjector();
   aboutProgramActivity.fragmentProvider = fragmentInjector();
   aboutProgramActivity.userTracker = dataFactoryProvider.get();
   aboutProgramActivity.modelState = markerProvider.get();
   aboutProgramActivity.backgroundTask = searchMarkerProvider.get();
  }

        //~ left out, needs: name clash: inject(Object) in AppComponent2.AboutProgramInjector and inject(AboutProgramAc
//~         @Override
//~         public void inject(Object instance) {
//~             AboutProgramActivity activity = (AboutProgramActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.modelState = AppComponent2.this.markerProvider.get();
//~             activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
//~         }
    }

    /**
     * Keeps nothing from its argument, so the factory carries no state between calls.
     */
    public final class AboutProgramFactory implements AboutProgramActivitySubcomponent.Factory, AboutProgramActivityInjector.AboutProgramActivityInjectorBuilder {
        public AboutProgramFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(AboutProgramActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new AboutProgramInjector(activity);
            }
        }
  public AboutProgramFactory(AppModule appModule){}

  //~ left out, needs: name clash: create(Object) in AppComponent2.AboutProgramFactory and create(AboutProgramAct
//~   @Override
//~   public AndroidInjector create(Object instance) {
//~    if (instance == null) throw new NullPointerException();
//~    return new AboutProgramInjector((AboutProgramActivity)instance);
//~   }
        public AboutProgramFactory(ComponentTag tag) {}

        //~ left out, needs: method create(Object) is already defined in class AppComponent2.AboutProgramFactory
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             AboutProgramActivity activity = (AboutProgramActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new AboutProgramInjector(activity);
//~         }
        public AboutProgramFactory() {}
        public AboutProgramFactory(ModuleHolder moduleHolder) {
        }
    }

    /**
     * Fills the widest set of fields of any injector in this class: the five shared ones, four
     * more from the component, and a final step through ActivityResultHelper.
     */
    public final class BaseNavigationActivityInjector implements BaseNavigationActivitySubcomponent {
        public BaseNavigationActivityInjector(BaseNavigationActivity baseNavigationActivity) {
        }

        @Override
        public void inject(BaseNavigationActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
            // analyticsListener is also set by the WaitCoverRegistration, RegulatoryFlow,
            // EulaRenewal and Migration injectors. The other injectors here leave it untouched.
            instance.legacyMigrator = analyticsListenerProvider.get();
            // Only this injector, among those in this class, sets serviceBindingContract,
            // storageObserver and alertProvider.
            instance.startupController = serviceBindingContractProvider.get();
            //~ left out, needs: variable storageObserver
//~             instance.storageObserver = storageObserverProvider.get();
            //~ left out, needs: variable alertProvider
//~             instance.alertProvider = alertProviderProvider.get();
            // This runs only after every field above has been assigned on instance, with the value
            // of jobProviderProvider taken at this moment. If it throws, the assignments above
            // remain in place.
            //~ left out, needs: method injectItemMembers(BaseNavigationActivity,Object)
//~             lib.core.io.text.ActivityResultHelper.injectItemMembers(instance, jobProviderProvider.get());
        }
    }

    /**
     * Only the five shared fields are set. The order matters only in that a failing provider stops
     * the later assignments.
     */
    public final class WifiWebActivityInjector implements WifiWebActivitySubcomponent {
        public WifiWebActivityInjector(WifiWebActivity wifiWebActivity) {
        }

        @Override
        public void inject(WifiWebActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class WifiWebActivityFactory implements WifiWebActivitySubcomponent.Factory {
        public WifiWebActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WifiWebActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new WifiWebActivityInjector(activity);
            }
        }
    }

    /**
     * Part of the group that also receives analyticsListener, placed after the five shared fields.
     */
    public final class WaitCoverRegistrationActivityInjector implements WaitCoverRegistrationActivitySubcomponent {
        public WaitCoverRegistrationActivityInjector(WaitCoverRegistrationActivity waitCoverRegistrationActivity) {
        }

        @Override
        public void inject(WaitCoverRegistrationActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
            //~ left out, needs: variable analyticsListener
//~             instance.analyticsListener = analyticsListenerProvider.get();
        }
    }

    public final class WaitCoverRegistrationActivityFactory implements WaitCoverRegistrationActivitySubcomponent.Factory {
        public WaitCoverRegistrationActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WaitCoverRegistrationActivity activity) {
            // Null is rejected here, so the injector constructor never receives null from this
            // factory.
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new WaitCoverRegistrationActivityInjector(activity);
            }
        }
    }

    /**
     * Same field set as WaitCoverRegistrationActivityInjector: the five shared fields plus
     * analyticsListener.
     */
    public final class RegulatoryFlowActivityInjector implements RegulatoryFlowActivitySubcomponent {
        public RegulatoryFlowActivityInjector(RegulatoryFlowActivity regulatoryFlowActivity) {
        }

        @Override
        public void inject(RegulatoryFlowActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
            //~ left out, needs: variable analyticsListener
//~             instance.analyticsListener = analyticsListenerProvider.get();
        }
    }

    public final class RegulatoryFlowActivityFactory implements RegulatoryFlowActivitySubcomponent.Factory {
        public RegulatoryFlowActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(RegulatoryFlowActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new RegulatoryFlowActivityInjector(activity);
            }
        }
    }

    /**
     * Same field set as RegulatoryFlowActivityInjector. A change to one of these four
     * analytics-receiving injectors usually needs the same change in the others.
     */
    public final class EulaRenewalActivityInjector implements EulaRenewalActivitySubcomponent {
        public EulaRenewalActivityInjector(EulaRenewalActivity eulaRenewalActivity) {
        }

        @Override
        public void inject(EulaRenewalActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
            //~ left out, needs: variable analyticsListener
//~             instance.analyticsListener = analyticsListenerProvider.get();
        }
    }

    public final class EulaRenewalActivityFactory implements EulaRenewalActivitySubcomponent.Factory {
        public EulaRenewalActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(EulaRenewalActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new EulaRenewalActivityInjector(activity);
            }
        }
    }

    /**
     * Receives analyticsListener last. If that provider throws, the five shared fields are already
     * set.
     */
    public final class MigrationActivityInjector implements MigrationActivitySubcomponent {
        public MigrationActivityInjector(MigrationActivity migrationActivity) {
        }

        @Override
        public void inject(MigrationActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
            //~ left out, needs: variable analyticsListener
//~             instance.analyticsListener = analyticsListenerProvider.get();
        }
    }

    public final class MigrationActivityFactory implements MigrationActivitySubcomponent.Factory {
        public MigrationActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(MigrationActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new MigrationActivityInjector(activity);
            }
        }
    }

    /**
     * Only the shared fields. Unlike the RegulatoryFlow and Migration injectors, it gets no
     * analyticsListener.
     */
    public final class WizardEntryPointInjector implements WizardEntryPointActivitySubcomponent {
        public WizardEntryPointInjector(WizardEntryPointActivity wizardEntryPointActivity) {
        }

        @Override
        public void inject(WizardEntryPointActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class WizardEntryPointFactory implements WizardEntryPointActivitySubcomponent.Factory {
        public WizardEntryPointFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WizardEntryPointActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new WizardEntryPointInjector(activity);
            }
        }
    }

    /**
     * Same five fields as the other plain injectors. No extra dependency is read.
     */
    public final class SoundDebugActivityInjector implements SoundDebugActivitySubcomponent {
        public SoundDebugActivityInjector(SoundDebugActivity soundDebugActivity) {
        }

        @Override
        public void inject(SoundDebugActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class SoundDebugActivityFactory implements SoundDebugActivitySubcomponent.Factory {
        public SoundDebugActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SoundDebugActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new SoundDebugActivityInjector(activity);
            }
        }
    }

    /**
     * Adds mapIntentFactory after the five shared fields, so those are already in place if
     * bleProvider throws.
     */
    public final class SettingsDebugInjector implements SettingsDebugActivitySubcomponent {
        public SettingsDebugInjector(SettingsDebugActivity settingsDebugActivity) {
        }

        @Override
        public void inject(SettingsDebugActivity instance) {
            //~ left out, needs: variable supportFragmentProvider
//~             instance.supportFragmentProvider = supportFragmentInjector();
            //~ left out, needs: variable fragmentProvider
//~             instance.fragmentProvider = fragmentInjector();
            //~ left out, needs: variable licenseChecker
//~             instance.licenseChecker = licenseCheckerProvider.get();
            //~ left out, needs: variable marker
//~             instance.marker = markerProvider.get();
            //~ left out, needs: variable searchMarker
//~             instance.searchMarker = searchMarkerProvider.get();
            // mapIntentFactory is taken from bleProvider, the same provider FormActivityInjector
            // uses for formSource. Changing what that provider returns affects both activities.
            //~ left out, needs: variable mapIntentFactory
//~             instance.mapIntentFactory = bleProvider.get();
        }
    }

    public final class SettingsDebugFactory implements SettingsDebugActivitySubcomponent.Factory {
        public SettingsDebugFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SettingsDebugActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new SettingsDebugInjector(activity);
            }
        }
    }

    /**
     * EmailSelectionActivity receives only the shared fields, even though its factory provider
     * sits among the component fields above.
     */
    public final class EmailSelectionActivityInjector implements EmailSelectionActivitySubcomponent {
        public EmailSelectionActivityInjector(EmailSelectionActivity emailSelectionActivity) {
        }

        @Override
        public void inject(EmailSelectionActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class EmailSelectionActivityFactory implements EmailSelectionActivitySubcomponent.Factory {
        public EmailSelectionActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(EmailSelectionActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new EmailSelectionActivityInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class WelcomeActivityInjector implements WelcomeActivitySubcomponent {
        public WelcomeActivityInjector(WelcomeActivity welcomeActivity) {
        }

        @Override
        public void inject(WelcomeActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class WelcomeActivityFactory implements WelcomeActivitySubcomponent.Factory {
        public WelcomeActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WelcomeActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new WelcomeActivityInjector(activity);
            }
        }
    }

    /**
     * Fills ServiceTimeDialogLauncherActivity. ServiceTimeDialogFactory is the only place in this
     * class that creates it.
     */
    public final class ServiceTimeDialogInjector implements ServiceTimeDialogLauncherActivitySubcomponent {
        public ServiceTimeDialogInjector(ServiceTimeDialogLauncherActivity serviceTimeDialogLauncherActivity) {
        }

        @Override
        public void inject(ServiceTimeDialogLauncherActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class ServiceTimeDialogFactory implements ServiceTimeDialogLauncherActivitySubcomponent.Factory {
        public ServiceTimeDialogFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(ServiceTimeDialogLauncherActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new ServiceTimeDialogInjector(activity);
            }
        }
    }

    /**
     * Adds formSource as a sixth field, after the shared five.
     */
    public final class FormActivityInjector implements FormActivitySubcomponent {
        public FormActivityInjector(FormActivity formActivity) {
        }

        @Override
        public void inject(FormActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
            // formSource comes from bleProvider, which SettingsDebugInjector also reads for
            // mapIntentFactory.
            instance.formSource = bleProvider.get();
        }
    }

    public final class FormActivityFactory implements FormActivitySubcomponent.Factory {
        public FormActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(FormActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new FormActivityInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class TwitterTrafficInjector implements TwitterTrafficActivitySubcomponent {
        public TwitterTrafficInjector(TwitterTrafficActivity twitterTrafficActivity) {
        }

        @Override
        public void inject(TwitterTrafficActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class TwitterTrafficFactory implements TwitterTrafficActivitySubcomponent.Factory {
        public TwitterTrafficFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(TwitterTrafficActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new TwitterTrafficInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class RoamingWarningInjector implements RoamingWarningActivitySubcomponent {
        public RoamingWarningInjector(RoamingWarningActivity roamingWarningActivity) {
        }

        @Override
        public void inject(RoamingWarningActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class RoamingWarningFactory implements RoamingWarningActivitySubcomponent.Factory {
        public RoamingWarningFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(RoamingWarningActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new RoamingWarningInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned. It is created by PzuHelpFactory, whose name
     * differs from the injector's.
     */
    public final class PzuHtmlHelpInjector implements PzuHtmlHelpActivitySubcomponent {
        public PzuHtmlHelpInjector(PzuHtmlHelpActivity pzuHtmlHelpActivity) {
        }

        @Override
        public void inject(PzuHtmlHelpActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    /**
     * Named differently from the injector it builds, but the contract is the same: null throws,
     * anything else gets a new PzuHtmlHelpInjector.
     */
    public final class PzuHelpFactory implements PzuHtmlHelpActivitySubcomponent.Factory {
        public PzuHelpFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(PzuHtmlHelpActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new PzuHtmlHelpInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class SettingsMapPoisInjector implements SettingsMapPoisActivitySubcomponent {
        public SettingsMapPoisInjector(SettingsMapPoisActivity settingsMapPoisActivity) {
        }

        @Override
        public void inject(SettingsMapPoisActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class SettingsMapPoisFactory implements SettingsMapPoisActivitySubcomponent.Factory {
        public SettingsMapPoisFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SettingsMapPoisActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new SettingsMapPoisInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class CallForHelpInjector implements CallForHelpActivitySubcomponent {
        public CallForHelpInjector(CallForHelpActivity callForHelpActivity) {
        }

        @Override
        public void inject(CallForHelpActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class CallForHelpFactory implements CallForHelpActivitySubcomponent.Factory {
        public CallForHelpFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(CallForHelpActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new CallForHelpInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class AgreementsInjector implements AgreementsActivitySubcomponent {
        public AgreementsInjector(AgreementsActivity agreementsActivity) {
        }

        @Override
        public void inject(AgreementsActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class AgreementsFactory implements AgreementsActivitySubcomponent.Factory {
        public AgreementsFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(AgreementsActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new AgreementsInjector(activity);
            }
        }
        public AgreementsFactory(ComponentTag tag) {}

        //~ left out, needs: name clash: create(Object) in AppComponent2.AgreementsFactory and create(AgreementsActivit
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             AgreementsActivity activity = (AgreementsActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new AgreementsInjector(activity);
//~         }
    }

    /**
     * Only the five shared fields are assigned. Its factory provider is held in
     * servicePurchaseActivityFactoryProvider above.
     */
    public final class ServicePurchaseActivityInjector implements ServicePurchaseActivitySubcomponent {
        public ServicePurchaseActivityInjector(ServicePurchaseActivity servicePurchaseActivity) {
        }

        @Override
        public void inject(ServicePurchaseActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class ServicePurchaseActivityFactory implements ServicePurchaseActivitySubcomponent.Factory {
        public ServicePurchaseActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(ServicePurchaseActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new ServicePurchaseActivityInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned. SettingsRestoreDefaultFactory is the only place in
     * this class that creates it.
     */
    public final class SettingsRestoreDefaultInjector implements SettingsRestoreDefaultActivitySubcomponent {
        public SettingsRestoreDefaultInjector(SettingsRestoreDefaultActivity settingsRestoreDefaultActivity) {
        }

        @Override
        public void inject(SettingsRestoreDefaultActivity instance) {
            instance.supportFragmentProvider = supportFragmentInjector();
            instance.fragmentProvider = fragmentInjector();
            instance.userTracker = dataFactoryProvider.get();
            instance.modelState = markerProvider.get();
            instance.backgroundTask = searchMarkerProvider.get();
        }
    }

    public final class SettingsRestoreDefaultFactory implements SettingsRestoreDefaultActivitySubcomponent.Factory {
        public SettingsRestoreDefaultFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SettingsRestoreDefaultActivity activity) {
            // As in every factory here, the null check comes first. Passing null always throws,
            // and a non-null activity always yields a new injector.
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new SettingsRestoreDefaultInjector(activity);
            }
        }
    }
 /**
  * The nested classes are not static and read these fields through the enclosing instance, so they
  * can only be created from an AppComponent2. A field still null when an a() runs makes that a()
  * throw NullPointerException.
  */
 public       Provider<MainMenuActivityInjector.Factory> component;
 public       Provider<MicroEmulatorInjector.Factory> removeNicknameDialogProvider;
 public       Provider<IntentsHandlerActivityInjector.Factory> provideMKFactoryProvider;
 //~ left out, needs: package AuxiliaryScreenInjector does not exist
//~  public       Provider<AuxiliaryScreenInjector.Factory> auxiliaryScreenInjectorProvider;
 public       Provider<WizardEntryInjector.Factory> wizardEntryInjectorProvider;
 public       Provider<PzuStatsActivityInjector.Factory> pzuStatsInjectorProvider;
 public       Provider<StatsDetailsActivityInjector.Factory> statsDetailsInjectorProvider;
 //~ left out, needs: variable iconProviderInjectorProvider is already defined in class AppComponent2
//~  public       Provider<IconProviderInjector.Factory> iconProviderInjectorProvider;
 public       Provider<ArActivityInjector.Factory> arInjectorProvider;
 public       Provider<app.domain.Marker> modelStateProvider;
 public       Provider<SearchMarker> backgroundTaskProvider;
 public       Provider<DownloadProgressOverlay> downloadProgressOverlayProvider;
 //~ left out, needs: class StateHolder
//~  public       Provider<StateHolder> stateHolderProvider;

 /**
  * Fills a RegistrationFinishActivity. The constructor argument is discarded; the same object has
  * to be passed again to a(), which does all the work.
  */
 public final class ChooserScreenInjector implements RegistrationFinishActivityInjector {
  public ChooserScreenInjector(RegistrationFinishActivity registrationFinishActivity){}

  @Override
  public void inject(RegistrationFinishActivity instance) {
   // Any other type fails with ClassCastException in the compiler's bridge method. A null instance fails
   // at the first field assignment, since a() has no null check of its own.
   RegistrationFinishActivity registrationFinishActivity = instance;
   // Both fragment providers come from methods of the enclosing component, not from the provider
   // fields, and are fetched again on every a() call.
   registrationFinishActivity.supportFragmentProvider = supportFragmentInjector();
   registrationFinishActivity.fragmentProvider = fragmentInjector();
   // Each get() runs once per field per injected object, so injecting the same activity twice
   // calls every provider twice.
   registrationFinishActivity.userTracker = dataFactoryProvider.get();
   registrationFinishActivity.modelState = markerProvider.get();
   registrationFinishActivity.backgroundTask = searchMarkerProvider.get();
   // Besides the five fields every injector here sets, this one also sets legacyMigrator.
   // RegulatoryFlowMembersInjector, StartupMembersInjector and ServiceDetailsMembersInjector do
   // the same; the rest stop at backgroundTask.
   registrationFinishActivity.registrationService = analyticsProvider.get();
  }
 }

 /**
  * Unlike the other factories, this one casts the instance to EulaPurchaseActivity and wraps it in
  * a DialogInjectorFactory rather than an injector from this class.
  */
 public final class AboutProgramActivityFactoryOuter implements RouteActivityInjector.Factory {
  /**
   * The module argument is dropped, as in every factory constructor here; nothing is kept from it.
   */
  public AboutProgramActivityFactoryOuter(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   // The injector constructors ignore their argument, so this check is the only place a null
   // target is refused before an injector exists. It runs before the cast: null gives
   // NullPointerException, and an object of another type gives ClassCastException.
   if (instance == null) throw new NullPointerException();
   return new DialogInjectorFactory((EulaPurchaseActivity)instance);
  }
 }

 //~ left out, needs: AppComponent2.RegulatoryFlowMembersInjector is not abstract and does not override abstract
//~  public final class RegulatoryFlowMembersInjector implements RegulatoryFlowActivitySubcomponent {
//~   public RegulatoryFlowMembersInjector(RegulatoryFlowActivity regulatoryFlowActivity){}
//~ 
//~   @Override
//~   public void inject(Object instance) {
//~    RegulatoryFlowActivity regulatoryFlowActivity = (RegulatoryFlowActivity)instance;
//~    regulatoryFlowActivity.supportFragmentProvider = supportFragmentInjector();
//~    regulatoryFlowActivity.fragmentProvider = fragmentInjector();
//~    regulatoryFlowActivity.userTracker = dataFactoryProvider.get();
//~    regulatoryFlowActivity.modelState = markerProvider.get();
//~    regulatoryFlowActivity.backgroundTask = searchMarkerProvider.get();
//~    regulatoryFlowActivity.legacyMigrator = analyticsProvider.get();
//~   }
//~  }

 /**
  * Sets the same six fields as ChooserScreenInjector, plus purchaseHandler.
  */
 public final class StartupMembersInjector implements StartupActivityInjector {
  public StartupMembersInjector(StartupActivity startupActivity){}

  @Override
  public void inject(StartupActivity instance) {
   StartupActivity startupActivity = instance;
   startupActivity.supportFragmentProvider = supportFragmentInjector();
   startupActivity.fragmentProvider = fragmentInjector();
   startupActivity.userTracker = dataFactoryProvider.get();
   startupActivity.modelState = markerProvider.get();
   startupActivity.backgroundTask = searchMarkerProvider.get();
   startupActivity.legacyMigrator = analyticsProvider.get();
   // The only injector here that reads notificationProvider. Dropping this line leaves
   // purchaseHandler unset on StartupActivity.
   startupActivity.startupController = notificationProvider.get();
  }
 }

 public final class WebViewMembersInjector implements WebViewActivityInjector {
  public WebViewMembersInjector(WebViewActivity webViewActivity){}

  @Override
  public void inject(WebViewActivity instance) {
   WebViewActivity webViewActivity = instance;
   webViewActivity.supportFragmentProvider = supportFragmentInjector();
   webViewActivity.fragmentProvider = fragmentInjector();
   webViewActivity.userTracker = dataFactoryProvider.get();
   webViewActivity.modelState = markerProvider.get();
   webViewActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 /**
  * Every factory below follows this shape: reject null, cast to the one target type, wrap it in a
  * fresh injector. The injector keeps no reference to the instance, so the caller must hand it to
  * a() again.
  */
 public final class WebViewInjectorFactory implements WebViewActivityInjector.Factory {
  public WebViewInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(WebViewActivity instance) {
   if (instance == null) throw new NullPointerException();
   return new WebViewMembersInjector(instance);
  }
 }

 public final class PzuHelpMembersInjector implements PzuHelpActivityInjector {
  public PzuHelpMembersInjector(PzuHelpActivity pzuHelpActivity){}

  @Override
  public void inject(PzuHelpActivity instance) {
   PzuHelpActivity pzuHelpActivity = instance;
   pzuHelpActivity.supportFragmentProvider = supportFragmentInjector();
   pzuHelpActivity.fragmentProvider = fragmentInjector();
   pzuHelpActivity.userTracker = dataFactoryProvider.get();
   pzuHelpActivity.modelState = markerProvider.get();
   pzuHelpActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class PzuHelpInjectorFactory implements PzuHelpActivityInjector.Factory {
  public PzuHelpInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new PzuHelpMembersInjector((PzuHelpActivity)instance);
  }
 }

 /**
  * Sets only the five shared fields. No extra dependency reaches ArActivity through this path.
  */
 public final class ArMembersInjector implements ArActivityInjector {
  public ArMembersInjector(ArActivity arActivity){}

  @Override
  public void inject(ArActivity instance) {
   ArActivity arActivity = instance;
   arActivity.supportFragmentProvider = supportFragmentInjector();
   arActivity.fragmentProvider = fragmentInjector();
   arActivity.userTracker = dataFactoryProvider.get();
   arActivity.modelState = markerProvider.get();
   arActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class ArInjectorFactory implements ArActivityInjector.Factory {
  public ArInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new ArMembersInjector((ArActivity)instance);
  }
 }

 /**
  * IconProvider is filled the same way as the activities, so it must expose the same five
  * assignable fields.
  */
 public final class IconProviderMembersInjector implements IconProviderInjector {
  public IconProviderMembersInjector(IconProvider iconProvider){}

  @Override
  public void inject(IconProvider instance) {
   IconProvider iconProvider = instance;
   iconProvider.supportFragmentProvider = supportFragmentInjector();
   iconProvider.fragmentProvider = fragmentInjector();
   iconProvider.userTracker = dataFactoryProvider.get();
   iconProvider.modelState = markerProvider.get();
   iconProvider.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class IconProviderInjectorFactory implements IconProviderInjector.Factory, IconProviderSubcomponent.Factory {
  public IconProviderInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(IconProvider instance) {
   if (instance == null) throw new NullPointerException();
   return new IconProviderMembersInjector(instance);
  }
        public IconProviderInjectorFactory() {}

        //~ left out, needs: name clash: create(Object) in AppComponent2.IconProviderInjectorFactory and create(IconPro
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             // The cast runs before the null check; null passes the cast and is then rejected.
//~             IconProvider activity = (IconProvider) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new IconProviderInjector(activity);
//~         }
    }

 /**
  * One of the four injectors that also set legacyMigrator. A target class without that field
  * cannot use this injector.
  */
 public final class ServiceDetailsMembersInjector implements ServiceDetailsActivityInjector {
  public ServiceDetailsMembersInjector(ServiceDetailsActivity serviceDetailsActivity){}

  @Override
  public void inject(ServiceDetailsActivity instance) {
   ServiceDetailsActivity serviceDetailsActivity = instance;
   serviceDetailsActivity.supportFragmentProvider = supportFragmentInjector();
   serviceDetailsActivity.fragmentProvider = fragmentInjector();
   serviceDetailsActivity.userTracker = dataFactoryProvider.get();
   serviceDetailsActivity.modelState = markerProvider.get();
   serviceDetailsActivity.backgroundTask = searchMarkerProvider.get();
   serviceDetailsActivity.purchaseHandler = analyticsProvider.get();
  }
 }

 public final class ServiceDetailsInjectorFactory implements ServiceDetailsActivityInjector.Factory {
  public ServiceDetailsInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(ServiceDetailsActivity instance) {
   if (instance == null) throw new NullPointerException();
   return new ServiceDetailsMembersInjector(instance);
  }
 }

 /**
  * The target type comes from the cast in a(), not from the interface name. This TripInjector
  * fills a NicknameInducementActivity.
  */
 public final class NicknameInducementMembersInjector implements TripInjector {
  public NicknameInducementMembersInjector(NicknameInducementActivity nicknameInducementActivity){}

  @Override
  public void inject(NicknameInducementActivity instance) {
   NicknameInducementActivity nicknameInducementActivity = instance;
   nicknameInducementActivity.supportFragmentProvider = supportFragmentInjector();
   nicknameInducementActivity.fragmentProvider = fragmentInjector();
   nicknameInducementActivity.userTracker = dataFactoryProvider.get();
   nicknameInducementActivity.modelState = markerProvider.get();
   nicknameInducementActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 /**
  * Pairs with NicknameInducementMembersInjector through the TripInjector.Factory interface. Its
  * cast rejects any other class with ClassCastException.
  */
 public final class NicknameInducementInjectorFactory implements TripInjector.Factory {
  public NicknameInducementInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new NicknameInducementMembersInjector((NicknameInducementActivity)instance);
  }
 }

 public final class RouteSettingsPreviewMembersInjector implements RouteSettingsPreviewProvider {
  public RouteSettingsPreviewMembersInjector(RouteSettingsPreviewActivity routeSettingsPreviewActivity){}

  @Override
  public void inject(RouteSettingsPreviewActivity instance) {
   RouteSettingsPreviewActivity routeSettingsPreviewActivity = instance;
   routeSettingsPreviewActivity.supportFragmentProvider = supportFragmentInjector();
   routeSettingsPreviewActivity.fragmentProvider = fragmentInjector();
   routeSettingsPreviewActivity.userTracker = dataFactoryProvider.get();
   routeSettingsPreviewActivity.modelState = markerProvider.get();
   routeSettingsPreviewActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class RouteSettingsPreviewInjectorFactory implements RouteSettingsPreviewProvider.Factory {
  public RouteSettingsPreviewInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new RouteSettingsPreviewMembersInjector((RouteSettingsPreviewActivity)instance);
  }
 }

 /**
  * Implements NavigationSubcomponent but fills SmsConfirmActivity. Its cast decides the accepted
  * type.
  */
 public final class SmsConfirmMembersInjector implements NavigationSubcomponent {
  public SmsConfirmMembersInjector(SmsConfirmActivity smsConfirmActivity){}

  @Override
  public void inject(SmsConfirmActivity instance) {
   SmsConfirmActivity smsConfirmActivity = instance;
   smsConfirmActivity.supportFragmentProvider = supportFragmentInjector();
   smsConfirmActivity.fragmentProvider = fragmentInjector();
   smsConfirmActivity.userTracker = dataFactoryProvider.get();
   smsConfirmActivity.modelState = markerProvider.get();
   smsConfirmActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class SmsConfirmInjectorFactory implements NavigationSubcomponent.Factory {
  public SmsConfirmInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new SmsConfirmMembersInjector((SmsConfirmActivity)instance);
  }
 }

 /**
  * Any DialogActivityForResult subclass also passes the cast and gets the five shared fields set.
  */
 public final class DialogActivityForResultMembersInjector implements DialogActivityForResultProvider {
  public DialogActivityForResultMembersInjector(DialogActivityForResult dialogActivityForResult){}

  @Override
  public void inject(DialogActivityForResult instance) {
   DialogActivityForResult dialogActivityForResult = instance;
   dialogActivityForResult.supportFragmentProvider = supportFragmentInjector();
   dialogActivityForResult.fragmentProvider = fragmentInjector();
   dialogActivityForResult.userTracker = dataFactoryProvider.get();
   dialogActivityForResult.modelState = markerProvider.get();
   dialogActivityForResult.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class DialogActivityForResultInjectorFactory implements DialogActivityForResultProvider.Factory {
  public DialogActivityForResultInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new DialogActivityForResultMembersInjector((DialogActivityForResult)instance);
  }
 }

 //~ left out, needs: class ListingActivityInjector
//~  public final class ListingMembersInjector implements ListingActivityInjector {
//~   public ListingMembersInjector(app.listing.ListingActivity listingActivity){}
//~ 
//~   @Override
//~   public void inject(Object instance) {
//~    app.listing.ListingActivity listingActivity = (app.listing.ListingActivity)instance;
//~    listingActivity.supportFragmentProvider = supportFragmentInjector();
//~    listingActivity.fragmentProvider = fragmentInjector();
//~    listingActivity.userTracker = dataFactoryProvider.get();
//~    listingActivity.modelState = markerProvider.get();
//~    listingActivity.backgroundTask = searchMarkerProvider.get();
//~   }
//~  }

 //~ left out, needs: package ListingActivityInjector does not exist
//~  public final class ListingInjectorFactory implements ListingActivityInjector.Factory {
//~   public ListingInjectorFactory(AppModule appModule){}
//~ 
//~   @Override
//~   public AndroidInjector create(Object instance) {
//~    if (instance == null) throw new NullPointerException();
//~    return new ListingMembersInjector((app.listing.ListingActivity)instance);
//~   }
//~  }

 /**
  * Implements AboutActivityInjector but fills CreateShortcutActivity. AboutProgramActivity has its
  * own injector further down.
  */
 public final class CreateShortcutMembersInjector implements AboutActivityInjector {
  public CreateShortcutMembersInjector(CreateShortcutActivity createShortcutActivity){}

  @Override
  public void inject(CreateShortcutActivity instance) {
   CreateShortcutActivity createShortcutActivity = instance;
   createShortcutActivity.supportFragmentProvider = supportFragmentInjector();
   createShortcutActivity.fragmentProvider = fragmentInjector();
   createShortcutActivity.userTracker = dataFactoryProvider.get();
   createShortcutActivity.modelState = markerProvider.get();
   createShortcutActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class CreateShortcutInjectorFactory implements AboutActivityInjector.Factory {
  public CreateShortcutInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new CreateShortcutMembersInjector((CreateShortcutActivity)instance);
  }
 }

 public final class PromoRegulationsMembersInjector implements PromoRegulationsActivityInjector {
  public PromoRegulationsMembersInjector(PromoRegulationsActivity promoRegulationsActivity){}

  @Override
  public void inject(PromoRegulationsActivity instance) {
   PromoRegulationsActivity promoRegulationsActivity = instance;
   promoRegulationsActivity.supportFragmentProvider = supportFragmentInjector();
   promoRegulationsActivity.fragmentProvider = fragmentInjector();
   promoRegulationsActivity.userTracker = dataFactoryProvider.get();
   promoRegulationsActivity.modelState = markerProvider.get();
   promoRegulationsActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class PromoFactory implements PromoRegulationsActivitySubcomponent.Factory {
  public PromoFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(PromoRegulationsActivity instance) {
   if (instance == null) throw new NullPointerException();
   return new PromoRegulationsMembersInjector(instance);
  }
        public PromoFactory(ComponentTag tag) {}

        //~ left out, needs: name clash: create(Object) in AppComponent2.PromoFactory and create(PromoRegulationsActivi
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             PromoRegulationsActivity activity = (PromoRegulationsActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new PromoRegulationsInjector(activity);
//~         }
    }

 public final class HUDInjectorFactory implements HUDMembersInjector.Factory {
  public HUDInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(HUDActivity instance) {
   if (instance == null) throw new NullPointerException();
   return new HUDActivityInjector(instance);
  }
 }

 /**
  * Fills RegistrationLoginAccountActivity through the RegistrationLoginAccountSubcomponent
  * interface, with only the five shared fields.
  */
 public final class RegistrationLoginAccountInjector implements RegistrationLoginAccountSubcomponent, RegistrationLoginAccountActivitySubcomponent {
  public RegistrationLoginAccountInjector(RegistrationLoginAccountActivity registrationLoginAccountActivity){}

  //~ left out, needs: overrides nothing: method does not override or implement a method from a supertype
//~   @Override
  public void a(Object instance) {
   RegistrationLoginAccountActivity registrationLoginAccountActivity = (RegistrationLoginAccountActivity)instance;
   registrationLoginAccountActivity.supportFragmentProvider = supportFragmentInjector();
   registrationLoginAccountActivity.fragmentProvider = fragmentInjector();
   registrationLoginAccountActivity.userTracker = dataFactoryProvider.get();
   registrationLoginAccountActivity.modelState = markerProvider.get();
   registrationLoginAccountActivity.backgroundTask = searchMarkerProvider.get();
  }

        @Override
        public void inject(RegistrationLoginAccountActivity instance) {
            RegistrationLoginAccountActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

 public final class RegistrationLoginAccountInjectorFactory implements RegistrationLoginAccountSubcomponent.Factory {
  public RegistrationLoginAccountInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new RegistrationLoginAccountInjector((RegistrationLoginAccountActivity)instance);
  }
 }

 public final class UserTutorialMembersInjector implements UserTutorialProvider {
  public UserTutorialMembersInjector(UserTutorialActivity userTutorialActivity){}

  @Override
  public void inject(UserTutorialActivity instance) {
   UserTutorialActivity userTutorialActivity = instance;
   userTutorialActivity.supportFragmentProvider = supportFragmentInjector();
   userTutorialActivity.fragmentProvider = fragmentInjector();
   userTutorialActivity.userTracker = dataFactoryProvider.get();
   userTutorialActivity.modelState = markerProvider.get();
   userTutorialActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class UserTutorialInjectorFactory implements UserTutorialProvider.Factory {
  public UserTutorialInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new UserTutorialMembersInjector((UserTutorialActivity)instance);
  }
 }

 public final class MyConsentsMembersInjector implements MyConsentsActivityInjector {
  public MyConsentsMembersInjector(MyConsentsActivity myConsentsActivity){}

  @Override
  public void inject(MyConsentsActivity instance) {
   MyConsentsActivity myConsentsActivity = instance;
   myConsentsActivity.supportFragmentProvider = supportFragmentInjector();
   myConsentsActivity.fragmentProvider = fragmentInjector();
   myConsentsActivity.userTracker = dataFactoryProvider.get();
   myConsentsActivity.modelState = markerProvider.get();
   myConsentsActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class MyConsentsInjectorFactory implements MyConsentsActivityInjector.Factory {
  public MyConsentsInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(MyConsentsActivity instance) {
   if (instance == null) throw new NullPointerException();
   return new MyConsentsMembersInjector(instance);
  }
 }

 /**
  * Implements ShopSubcomponent but fills CredentialsDataActivity.
  */
 public final class CredentialsDataMembersInjector implements ShopSubcomponent {
  public CredentialsDataMembersInjector(CredentialsDataActivity credentialsDataActivity){}

  @Override
  public void inject(CredentialsDataActivity instance) {
   CredentialsDataActivity credentialsDataActivity = instance;
   credentialsDataActivity.supportFragmentProvider = supportFragmentInjector();
   credentialsDataActivity.fragmentProvider = fragmentInjector();
   credentialsDataActivity.userTracker = dataFactoryProvider.get();
   credentialsDataActivity.modelState = markerProvider.get();
   credentialsDataActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class CredentialsDataInjectorFactory implements ShopSubcomponent.Factory {
  public CredentialsDataInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new CredentialsDataMembersInjector((CredentialsDataActivity)instance);
  }
 }

 /**
  * Adds a sixth field, navigator, on top of the shared five.
  */
 public final class PointsListMembersInjector implements PointsListActivityInjector {
  public PointsListMembersInjector(PointsListFragmentActivity pointsListFragmentActivity){}

  @Override
  public void inject(PointsListFragmentActivity instance) {
   PointsListFragmentActivity pointsListFragmentActivity = instance;
   pointsListFragmentActivity.supportFragmentProvider = supportFragmentInjector();
   pointsListFragmentActivity.fragmentProvider = fragmentInjector();
   pointsListFragmentActivity.userTracker = dataFactoryProvider.get();
   pointsListFragmentActivity.modelState = markerProvider.get();
   pointsListFragmentActivity.backgroundTask = searchMarkerProvider.get();
   // The only injector here that reads bleProvider. A null bleProvider throws here, after the
   // first five fields are already set.
   pointsListFragmentActivity.navigator = bleProvider.get();
  }
 }

 public final class PointsListInjectorFactory implements PointsListActivityInjector.Factory {
  public PointsListInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new PointsListMembersInjector((PointsListFragmentActivity)instance);
  }
 }

 /**
  * Same five fields as the other single-purpose screens. The only difference between these
  * injectors is the cast target.
  */
 public final class AcknowledgementsMembersInjector implements AcknowledgementsActivityInjector, AcknowledgementsActivitySubcomponent {
  public AcknowledgementsMembersInjector(AcknowledgementsActivity acknowledgementsActivity){}

  //~ left out, needs: overrides nothing: method does not override or implement a method from a supertype
//~   @Override
  public void a(Object instance) {
   AcknowledgementsActivity acknowledgementsActivity = (AcknowledgementsActivity)instance;
   acknowledgementsActivity.supportFragmentProvider = supportFragmentInjector();
   acknowledgementsActivity.fragmentProvider = fragmentInjector();
   acknowledgementsActivity.userTracker = dataFactoryProvider.get();
   acknowledgementsActivity.modelState = markerProvider.get();
   acknowledgementsActivity.backgroundTask = searchMarkerProvider.get();
  }

        @Override
        public void inject(AcknowledgementsActivity instance) {
            AcknowledgementsActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

 public final class AcknowledgementsFactory implements AcknowledgementsActivitySubcomponent.Factory {
  public AcknowledgementsFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(AcknowledgementsActivity instance) {
   if (instance == null) throw new NullPointerException();
   return new AcknowledgementsMembersInjector(instance);
  }
        public AcknowledgementsFactory() {}

        //~ left out, needs: name clash: create(Object) in AppComponent2.AcknowledgementsFactory and create(Acknowledge
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             AcknowledgementsActivity activity = (AcknowledgementsActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new AcknowledgementsMembersInjector(activity);
//~         }
    }

 public final class LegalDocumentMembersInjector implements LegalDocumentActivityInjector {
  public LegalDocumentMembersInjector(LegalDocumentActivity legalDocumentActivity){}

  @Override
  public void inject(LegalDocumentActivity instance) {
   LegalDocumentActivity legalDocumentActivity = instance;
   legalDocumentActivity.supportFragmentProvider = supportFragmentInjector();
   legalDocumentActivity.fragmentProvider = fragmentInjector();
   legalDocumentActivity.userTracker = dataFactoryProvider.get();
   legalDocumentActivity.modelState = markerProvider.get();
   legalDocumentActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class LegalDocumentInjectorFactory implements LegalDocumentActivityInjector.Factory, LegalDocumentActivitySubcomponent.Factory {
  public LegalDocumentInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(LegalDocumentActivity instance) {
   if (instance == null) throw new NullPointerException();
   return new LegalDocumentMembersInjector(instance);
  }
        public LegalDocumentInjectorFactory() {}

        //~ left out, needs: name clash: create(Object) in AppComponent2.LegalDocumentInjectorFactory and create(LegalD
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             LegalDocumentActivity activity = (LegalDocumentActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new LegalDocumentInjector(activity);
//~         }
    }

 /**
  * Implements RegulationsInfoActivityProvider, though it injects rather than provides. Its a()
  * returns nothing.
  */
 public final class RegulationsInfoMembersInjector implements RegulationsInfoActivityProvider {
  public RegulationsInfoMembersInjector(RegulationsInfoActivity regulationsInfoActivity){}

  @Override
  public void inject(RegulationsInfoActivity instance) {
   RegulationsInfoActivity regulationsInfoActivity = instance;
   regulationsInfoActivity.supportFragmentProvider = supportFragmentInjector();
   regulationsInfoActivity.fragmentProvider = fragmentInjector();
   regulationsInfoActivity.userTracker = dataFactoryProvider.get();
   regulationsInfoActivity.modelState = markerProvider.get();
   regulationsInfoActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class RegulationsInfoInjectorFactory implements RegulationsInfoActivityProvider.Factory {
  public RegulationsInfoInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(RegulationsInfoActivity instance) {
   if (instance == null) throw new NullPointerException();
   return new RegulationsInfoMembersInjector(instance);
  }
 }

 /**
  * Matches statsDetailsInjectorProvider's Factory type. A factory stored there builds this
  * injector through StatsDetailsInjectorFactory.
  */
 public final class StatsDetailsMembersInjector implements StatsDetailsActivityInjector {
  public StatsDetailsMembersInjector(StatsDetailsActivity statsDetailsActivity){}

  @Override
  public void inject(StatsDetailsActivity instance) {
   StatsDetailsActivity statsDetailsActivity = instance;
   statsDetailsActivity.supportFragmentProvider = supportFragmentInjector();
   statsDetailsActivity.fragmentProvider = fragmentInjector();
   statsDetailsActivity.userTracker = dataFactoryProvider.get();
   statsDetailsActivity.modelState = markerProvider.get();
   statsDetailsActivity.backgroundTask = searchMarkerProvider.get();
  }
 }

 public final class StatsDetailsInjectorFactory implements StatsDetailsActivityInjector.Factory {
  public StatsDetailsInjectorFactory(AppModule appModule){}

  @Override
  public AndroidInjector create(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new StatsDetailsMembersInjector((StatsDetailsActivity)instance);
  }
 }
    /**
     * The Provider fields are public and mutable. Each must be set before any injector that reads
     * it runs, because calling get() on a null field throws a NullPointerException.
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuProvider;
    public Provider premiumServiceProvider;
    public Provider statsDetailsProvider;
    public Provider<TMobileNaviWizardEntryPointSubcomponent.Factory> tMobileWizardProvider;
    public Provider<PzuStatsActivitySubcomponent.Factory> pzuStatsProvider;
    public Provider serviceDetailsProvider;
    public Provider<IntentsHandlerActivitySubcomponent.Factory> dialogProvider;
    public Provider clientProvider;
    public Provider<GpsPositionProvider> stateProvider;
    public Provider<SectionRouteController> sectionRouteControllerProvider;
    public Provider<DefaultPreferences> preferencesProvider;

    /**
     * An inner class rather than a static one, so each instance is tied to the enclosing
     * component. It reads the component's providers when inject runs, not when it is constructed,
     * so a provider swapped in between is the one used.
     */
    //~ left out, needs: class ListingActivitySubcomponent
//~     public final class ListingActivityMembersInjector implements ListingActivitySubcomponent {
//~         public ListingActivityMembersInjector(app.injection.ui.activity.listing.ListingActivity listingActivity) {
//~         }
//~ 
//~         /**
//~          * Writes the activity's fields in a fixed order. An argument of another type throws
//~          * ClassCastException before any field is touched. If a provider throws part-way through,
//~          * the fields already written stay set and the later ones keep their previous values.
//~          */
//~         @Override
//~         public void inject(Object obj) {
//~             app.injection.ui.activity.listing.ListingActivity listingActivity = (app.injection.ui.activity.listing.ListingActivity) obj;
//~             // Both fragment providers come from component methods, so they are fetched again on
//~             // every injection rather than read from a Provider field.
//~             listingActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             listingActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             // get() is called once per injection. Whether two activities receive the same instance
//~             // depends on how the provider is bound, not on this code.
//~             listingActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             listingActivity.client = AppComponent2.this.clientProvider.get();
//~             listingActivity.clock = AppComponent2.this.clockProvider.get();
//~         }
//~     }

    /**
     * Factory for the locations screen's injector. It returns a new injector per activity and
     * keeps no state of its own.
     */
    //~ left out, needs: package LocationsActivitySubcomponent does not exist
//~     public final class LocationsActivityFactory implements LocationsActivitySubcomponent.Factory {
//~         public LocationsActivityFactory(ComponentAccess access) {
//~         }
//~ 
//~         /**
//~          * Casting null succeeds in Java, so the explicit check is what makes a null activity fail
//~          * here instead of producing an injector.
//~          */
//~         @Override
//~         public AndroidInjector create(Object obj) {
//~             // A wrong type fails at this cast with ClassCastException; only null gets past it to
//~             // the check below.
//~             LocationsActivity locationsActivity = (LocationsActivity) obj;
//~             if (locationsActivity != null) {
//~                 return new LocationsActivityMembersInjector(locationsActivity);
//~             }
//~             // Thrown without a message; callers see a bare NullPointerException for a null
//~             // activity.
//~             throw new NullPointerException();
//~         }
//~     }

    /**
     * Same contract as the other factories: one new injector per non-null activity, and
     * NullPointerException for null.
     */
    //~ left out, needs: package EmailProfileActivitySubcomponent does not exist
//~     public final class EmailProfileActivityFactory implements EmailProfileActivitySubcomponent.Factory {
//~         public EmailProfileActivityFactory(ComponentAccess access) {
//~         }
//~ 
//~         @Override
//~         public AndroidInjector create(Object obj) {
//~             EmailProfileActivity emailProfileActivity = (EmailProfileActivity) obj;
//~             if (emailProfileActivity != null) {
//~                 return new EmailProfileActivityMembersInjector(emailProfileActivity);
//~             }
//~             throw new NullPointerException();
//~         }
//~     }

    /**
     * Sets the five common fields, then session. The session value is taken from
     * analyticsProvider, the same provider that fills tracker, presenter and
     * registrationService in other injectors here. Changing that binding affects all of them.
     */
    public final class SsoWebActivityMembersInjector implements SsoWebActivitySubcomponent {
        public SsoWebActivityMembersInjector(SsoWebActivity ssoWebActivity) {
        }

        /**
         * A mismatched argument fails in the compiler's bridge method, before any field is set.
         */
        @Override
        public void inject(SsoWebActivity obj) {
            SsoWebActivity ssoWebActivity = obj;
            ssoWebActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            ssoWebActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            ssoWebActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            ssoWebActivity.modelState = AppComponent2.this.markerProvider.get();
            ssoWebActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            // Runs last, so analyticsProvider must be set in addition to the three common
            // providers. If it is null, the earlier five fields are already written when the
            // NullPointerException is thrown.
            ssoWebActivity.session = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Writes only the five common fields, with the same order and failure behaviour as the listing
     * injector.
     */
    //~ left out, needs: class IconProviderActivitySubcomponent
//~     public final class IconProviderActivityMembersInjector implements IconProviderActivitySubcomponent {
//~         public IconProviderActivityMembersInjector(IconProviderActivity iconProviderActivity) {
//~         }
//~ 
//~         @Override
//~         public void inject(Object obj) {
//~             IconProviderActivity iconProviderActivity = (IconProviderActivity) obj;
//~             iconProviderActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             iconProviderActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             iconProviderActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             iconProviderActivity.client = AppComponent2.this.clientProvider.get();
//~             iconProviderActivity.clock = AppComponent2.this.clockProvider.get();
//~         }
//~     }

    /**
     * Injects the five common fields into the consents screen and needs no provider beyond the
     * shared three.
     */
    public final class MyConsentsActivityMembersInjector implements MyConsentsActivitySubcomponent {
        public MyConsentsActivityMembersInjector(MyConsentsActivity myConsentsActivity) {
        }

        @Override
        public void inject(MyConsentsActivity obj) {
            MyConsentsActivity myConsentsActivity = obj;
            myConsentsActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            myConsentsActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            myConsentsActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            myConsentsActivity.modelState = AppComponent2.this.markerProvider.get();
            myConsentsActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Builds the injector above. The activity must be non-null and of the exact expected type, or
     * create throws.
     */
    public final class AboutProgramActivityFactory implements AboutProgramActivitySubcomponent.Factory {
        public AboutProgramActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(AboutProgramActivity obj) {
            AboutProgramActivity aboutProgramActivity = obj;
            if (aboutProgramActivity != null) {
                return new AboutProgramActivityMembersInjector(aboutProgramActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the legal document screen.
     */
    public final class LegalDocumentActivityMembersInjector implements LegalDocumentActivitySubcomponent {
        public LegalDocumentActivityMembersInjector(LegalDocumentActivity legalDocumentActivity) {
        }

        @Override
        public void inject(LegalDocumentActivity obj) {
            LegalDocumentActivity legalDocumentActivity = obj;
            legalDocumentActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            legalDocumentActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            legalDocumentActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            legalDocumentActivity.modelState = AppComponent2.this.markerProvider.get();
            legalDocumentActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Writes only the five common fields into the stats screen.
     */
    public final class PzuStatsActivityMembersInjector implements PzuStatsActivitySubcomponent {
        public PzuStatsActivityMembersInjector(PzuStatsActivity pzuStatsActivity) {
        }

        @Override
        public void inject(PzuStatsActivity obj) {
            PzuStatsActivity pzuStatsActivity = obj;
            pzuStatsActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            pzuStatsActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            pzuStatsActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            pzuStatsActivity.modelState = AppComponent2.this.markerProvider.get();
            pzuStatsActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Rejects null with NullPointerException and a wrong type with ClassCastException; otherwise
     * it returns a fresh injector.
     */
    public final class PzuStatsActivityFactory implements PzuStatsActivitySubcomponent.Factory {
        public PzuStatsActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(PzuStatsActivity obj) {
            PzuStatsActivity pzuStatsActivity = obj;
            if (pzuStatsActivity != null) {
                return new PzuStatsActivityMembersInjector(pzuStatsActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the web view screen.
     */
    public final class SimpleWebViewActivityMembersInjector implements SimpleWebViewActivitySubcomponent {
        public SimpleWebViewActivityMembersInjector(SimpleWebViewActivity simpleWebViewActivity) {
        }

        @Override
        public void inject(SimpleWebViewActivity obj) {
            SimpleWebViewActivity simpleWebViewActivity = obj;
            simpleWebViewActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            simpleWebViewActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            simpleWebViewActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            simpleWebViewActivity.modelState = AppComponent2.this.markerProvider.get();
            simpleWebViewActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Each call returns a new injector, so two activities never share one.
     */
    public final class SimpleWebViewActivityFactory implements SimpleWebViewActivitySubcomponent.Factory {
        public SimpleWebViewActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            SimpleWebViewActivity simpleWebViewActivity = (SimpleWebViewActivity) obj;
            if (simpleWebViewActivity != null) {
                return new SimpleWebViewActivityMembersInjector(simpleWebViewActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the voice notes screen.
     */
    public final class VoiceNotesActivityMembersInjector implements VoiceNotesActivitySubcomponent {
        public VoiceNotesActivityMembersInjector(VoiceNotesActivity voiceNotesActivity) {
        }

        @Override
        public void inject(VoiceNotesActivity obj) {
            VoiceNotesActivity voiceNotesActivity = obj;
            voiceNotesActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            voiceNotesActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            voiceNotesActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            voiceNotesActivity.modelState = AppComponent2.this.markerProvider.get();
            voiceNotesActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Follows the shared factory rule: it checks for null after the cast, then returns a new
     * injector.
     */
    public final class VoiceNotesActivityFactory implements VoiceNotesActivitySubcomponent.Factory {
        public VoiceNotesActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(VoiceNotesActivity obj) {
            VoiceNotesActivity voiceNotesActivity = obj;
            if (voiceNotesActivity != null) {
                return new VoiceNotesActivityMembersInjector(voiceNotesActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the settings dialog launcher.
     */
    public final class SettingsDialogLauncherActivityMembersInjector implements SettingsDialogLauncherActivitySubcomponent {
        public SettingsDialogLauncherActivityMembersInjector(SettingsDialogLauncherActivity settingsDialogLauncherActivity) {
        }

        @Override
        public void inject(SettingsDialogLauncherActivity obj) {
            SettingsDialogLauncherActivity settingsDialogLauncherActivity = obj;
            settingsDialogLauncherActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            settingsDialogLauncherActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            settingsDialogLauncherActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            settingsDialogLauncherActivity.modelState = AppComponent2.this.markerProvider.get();
            settingsDialogLauncherActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates the launcher's injector; a null activity stops here before any injection can happen.
     */
    public final class SettingsDialogLauncherActivityFactory implements SettingsDialogLauncherActivitySubcomponent.Factory {
        public SettingsDialogLauncherActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SettingsDialogLauncherActivity obj) {
            SettingsDialogLauncherActivity settingsDialogLauncherActivity = obj;
            if (settingsDialogLauncherActivity != null) {
                return new SettingsDialogLauncherActivityMembersInjector(settingsDialogLauncherActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the AR launcher.
     */
    public final class ArLauncherActivityMembersInjector implements ArLauncherActivitySubcomponent {
        public ArLauncherActivityMembersInjector(ArLauncherActivity arLauncherActivity) {
        }

        @Override
        public void inject(ArLauncherActivity obj) {
            ArLauncherActivity arLauncherActivity = obj;
            arLauncherActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            arLauncherActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            arLauncherActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            arLauncherActivity.modelState = AppComponent2.this.markerProvider.get();
            arLauncherActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates the AR launcher's injector and rejects null.
     */
    public final class ArLauncherActivityFactory implements ArLauncherActivitySubcomponent.Factory {
        public ArLauncherActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(ArLauncherActivity obj) {
            ArLauncherActivity arLauncherActivity = obj;
            if (arLauncherActivity != null) {
                return new ArLauncherActivityMembersInjector(arLauncherActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds exportIntentProvider to the five common fields.
     */
    public final class ShortcutsHandlerActivityMembersInjector implements ShortcutsHandlerActivitySubcomponent {
        public ShortcutsHandlerActivityMembersInjector(ShortcutsHandlerActivity shortcutsHandlerActivity) {
        }

        /**
         * Requires the component's exportIntentProvider in addition to the shared three, since the
         * last assignment reads it.
         */
        @Override
        public void inject(ShortcutsHandlerActivity obj) {
            ShortcutsHandlerActivity shortcutsHandlerActivity = obj;
            shortcutsHandlerActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            shortcutsHandlerActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            shortcutsHandlerActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            shortcutsHandlerActivity.modelState = AppComponent2.this.markerProvider.get();
            shortcutsHandlerActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            // This is the only injector in this class that reads exportIntentProvider. It is
            // resolved last, so a failure there leaves the five common fields already set.
            shortcutsHandlerActivity.exportIntentProvider = AppComponent2.this.bleProvider.get();
        }
    }

    /**
     * Creates the shortcuts injector; null and wrong-type arguments fail before anything is built.
     */
    public final class ShortcutsHandlerActivityFactory implements ShortcutsHandlerActivitySubcomponent.Factory {
        public ShortcutsHandlerActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            ShortcutsHandlerActivity shortcutsHandlerActivity = (ShortcutsHandlerActivity) obj;
            if (shortcutsHandlerActivity != null) {
                return new ShortcutsHandlerActivityMembersInjector(shortcutsHandlerActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the telematics screen.
     */
    public final class TelematicsActivityMembersInjector implements TelematicsActivitySubcomponent {
        public TelematicsActivityMembersInjector(TelematicsActivity telematicsActivity) {
        }

        @Override
        public void inject(TelematicsActivity obj) {
            TelematicsActivity telematicsActivity = obj;
            telematicsActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            telematicsActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            telematicsActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            telematicsActivity.modelState = AppComponent2.this.markerProvider.get();
            telematicsActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates the telematics injector. Null is rejected explicitly because the cast alone would
     * let it through.
     */
    public final class TelematicsActivityFactory implements TelematicsActivitySubcomponent.Factory {
        public TelematicsActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(TelematicsActivity obj) {
            TelematicsActivity telematicsActivity = obj;
            if (telematicsActivity != null) {
                return new TelematicsActivityMembersInjector(telematicsActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the UBI stats screen.
     */
    public final class UBIStatsActivityMembersInjector implements UBIStatsActivitySubcomponent {
        public UBIStatsActivityMembersInjector(UBIStatsActivity uBIStatsActivity) {
        }

        @Override
        public void inject(UBIStatsActivity obj) {
            UBIStatsActivity uBIStatsActivity = obj;
            uBIStatsActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            uBIStatsActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            uBIStatsActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            uBIStatsActivity.modelState = AppComponent2.this.markerProvider.get();
            uBIStatsActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates the UBI stats injector, with the same null and type rules as the other factories.
     */
    public final class UBIStatsActivityFactory implements UBIStatsActivitySubcomponent.Factory {
        public UBIStatsActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(UBIStatsActivity obj) {
            UBIStatsActivity uBIStatsActivity = obj;
            if (uBIStatsActivity != null) {
                return new UBIStatsActivityMembersInjector(uBIStatsActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the options screen.
     */
    //~ left out, needs: class OptionsActivitySubcomponent
//~     public final class OptionsActivityMembersInjector implements OptionsActivitySubcomponent {
//~         public OptionsActivityMembersInjector(OptionsActivity optionsActivity) {
//~         }
//~ 
//~         @Override
//~         public void inject(Object obj) {
//~             OptionsActivity optionsActivity = (OptionsActivity) obj;
//~             optionsActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             optionsActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             optionsActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             optionsActivity.client = AppComponent2.this.clientProvider.get();
//~             optionsActivity.clock = AppComponent2.this.clockProvider.get();
//~         }
//~     }

    /**
     * Creates the options injector; a new one is returned on every call.
     */
    //~ left out, needs: package OptionsActivitySubcomponent does not exist
//~     public final class OptionsActivityFactory implements OptionsActivitySubcomponent.Factory {
//~         public OptionsActivityFactory(ComponentAccess access) {
//~         }
//~ 
//~         @Override
//~         public AndroidInjector create(Object obj) {
//~             OptionsActivity optionsActivity = (OptionsActivity) obj;
//~             if (optionsActivity != null) {
//~                 return new OptionsActivityMembersInjector(optionsActivity);
//~             }
//~             throw new NullPointerException();
//~         }
//~     }

    /**
     * Writes only the five common fields into the setting change screen.
     */
    public final class SettingChangeActivityMembersInjector implements SettingChangeActivitySubcomponent {
        public SettingChangeActivityMembersInjector(SettingChangeActivity settingChangeActivity) {
        }

        @Override
        public void inject(SettingChangeActivity obj) {
            SettingChangeActivity settingChangeActivity = obj;
            settingChangeActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            settingChangeActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            settingChangeActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            settingChangeActivity.modelState = AppComponent2.this.markerProvider.get();
            settingChangeActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates the setting change injector and rejects null.
     */
    public final class SettingChangeActivityFactory implements SettingChangeActivitySubcomponent.Factory {
        public SettingChangeActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SettingChangeActivity obj) {
            SettingChangeActivity settingChangeActivity = obj;
            if (settingChangeActivity != null) {
                return new SettingChangeActivityMembersInjector(settingChangeActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the registration wizard.
     */
    public final class RegistrationWizardActivityMembersInjector implements RegistrationWizardActivitySubcomponent {
        public RegistrationWizardActivityMembersInjector(RegistrationWizardActivity registrationWizardActivity) {
        }

        @Override
        public void inject(RegistrationWizardActivity obj) {
            RegistrationWizardActivity registrationWizardActivity = obj;
            registrationWizardActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            registrationWizardActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            registrationWizardActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            registrationWizardActivity.modelState = AppComponent2.this.markerProvider.get();
            registrationWizardActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates the wizard's injector; the activity's type is checked by the cast and its presence
     * by the null test.
     */
    public final class RegistrationWizardActivityFactory implements RegistrationWizardActivitySubcomponent.Factory {
        public RegistrationWizardActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(RegistrationWizardActivity obj) {
            RegistrationWizardActivity registrationWizardActivity = obj;
            if (registrationWizardActivity != null) {
                return new RegistrationWizardActivityMembersInjector(registrationWizardActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the agreement screen.
     */
    public final class MyCtAgreementActivityMembersInjector implements MyCtAgreementActivitySubcomponent {
        public MyCtAgreementActivityMembersInjector(MyCtAgreementActivity myCtAgreementActivity) {
        }

        @Override
        public void inject(MyCtAgreementActivity obj) {
            MyCtAgreementActivity myCtAgreementActivity = obj;
            myCtAgreementActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            myCtAgreementActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            myCtAgreementActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            myCtAgreementActivity.modelState = AppComponent2.this.markerProvider.get();
            myCtAgreementActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates the agreement screen's injector and rejects null.
     */
    public final class MyCtAgreementActivityFactory implements MyCtAgreementActivitySubcomponent.Factory {
        public MyCtAgreementActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(MyCtAgreementActivity obj) {
            MyCtAgreementActivity myCtAgreementActivity = obj;
            if (myCtAgreementActivity != null) {
                return new MyCtAgreementActivityMembersInjector(myCtAgreementActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the WiFi control screen.
     */
    public final class WiFiControlSupportActivityMembersInjector implements WiFiControlSupportActivitySubcomponent {
        public WiFiControlSupportActivityMembersInjector(WiFiControlSupportActivity wiFiControlSupportActivity) {
        }

        @Override
        public void inject(WiFiControlSupportActivity obj) {
            WiFiControlSupportActivity wiFiControlSupportActivity = obj;
            wiFiControlSupportActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            wiFiControlSupportActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            wiFiControlSupportActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            wiFiControlSupportActivity.modelState = AppComponent2.this.markerProvider.get();
            wiFiControlSupportActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Creates the WiFi control injector, with the usual null and type rules.
     */
    public final class WiFiControlSupportActivityFactory implements WiFiControlSupportActivitySubcomponent.Factory {
        public WiFiControlSupportActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WiFiControlSupportActivity obj) {
            WiFiControlSupportActivity wiFiControlSupportActivity = obj;
            if (wiFiControlSupportActivity != null) {
                return new WiFiControlSupportActivityMembersInjector(wiFiControlSupportActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds registrationService to the five common fields. Its value comes from
     * analyticsProvider.
     */
    public final class BrandRegistrationActivityMembersInjector implements BrandRegistrationActivitySubcomponent {
        public BrandRegistrationActivityMembersInjector(BrandRegistrationActivity brandRegistrationActivity) {
        }

        @Override
        public void inject(BrandRegistrationActivity obj) {
            BrandRegistrationActivity brandRegistrationActivity = obj;
            brandRegistrationActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            brandRegistrationActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            brandRegistrationActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            brandRegistrationActivity.modelState = AppComponent2.this.markerProvider.get();
            brandRegistrationActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            // Written last, so analyticsProvider must be set; if it is null, the earlier
            // fields are already assigned when the exception is thrown.
            brandRegistrationActivity.registrationService = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Creates the brand registration injector and rejects null.
     */
    public final class BrandRegistrationActivityFactory implements BrandRegistrationActivitySubcomponent.Factory {
        public BrandRegistrationActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            BrandRegistrationActivity brandRegistrationActivity = (BrandRegistrationActivity) obj;
            if (brandRegistrationActivity != null) {
                return new BrandRegistrationActivityMembersInjector(brandRegistrationActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds a tracker from analyticsProvider to the five common fields.
     */
    public final class GhostRegistrationActivityMembersInjector implements GhostRegistrationActivitySubcomponent {
        public GhostRegistrationActivityMembersInjector(GhostRegistrationActivity ghostRegistrationActivity) {
        }

        @Override
        public void inject(GhostRegistrationActivity obj) {
            GhostRegistrationActivity ghostRegistrationActivity = obj;
            ghostRegistrationActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            ghostRegistrationActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            ghostRegistrationActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            ghostRegistrationActivity.modelState = AppComponent2.this.markerProvider.get();
            ghostRegistrationActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            ghostRegistrationActivity.tracker = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Creates the ghost registration injector and rejects null.
     */
    public final class GhostRegistrationActivityFactory implements GhostRegistrationActivitySubcomponent.Factory {
        public GhostRegistrationActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(GhostRegistrationActivity obj) {
            GhostRegistrationActivity ghostRegistrationActivity = obj;
            if (ghostRegistrationActivity != null) {
                return new GhostRegistrationActivityMembersInjector(ghostRegistrationActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds presenter to the five common fields. Its value comes from analyticsProvider,
     * just like tracker elsewhere.
     */
    public final class SSOLoginActivityMembersInjector implements SSOLoginActivitySubcomponent {
        public SSOLoginActivityMembersInjector(SSOLoginActivity sSOLoginActivity) {
        }

        @Override
        public void inject(SSOLoginActivity obj) {
            SSOLoginActivity sSOLoginActivity = obj;
            sSOLoginActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            sSOLoginActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            sSOLoginActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            sSOLoginActivity.modelState = AppComponent2.this.markerProvider.get();
            sSOLoginActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            // Needs analyticsProvider to be set. A null provider fails here after the
            // common fields are written.
            sSOLoginActivity.presenter = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Creates the SSO login injector, with the same null and type rules as the other factories.
     */
    public final class SSOLoginActivityFactory implements SSOLoginActivitySubcomponent.Factory {
        public SSOLoginActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SSOLoginActivity obj) {
            SSOLoginActivity sSOLoginActivity = obj;
            if (sSOLoginActivity != null) {
                return new SSOLoginActivityMembersInjector(sSOLoginActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds a tracker from analyticsProvider to the five common fields. The
     * tMobileWizardProvider field holds factories of this subcomponent's type.
     */
    public final class TMobileNaviWizardEntryPointMembersInjector implements TMobileNaviWizardEntryPointSubcomponent {
        public TMobileNaviWizardEntryPointMembersInjector(TMobileNaviWizardEntryPoint tMobileNaviWizardEntryPoint) {
        }

        @Override
        public void inject(TMobileNaviWizardEntryPoint obj) {
            TMobileNaviWizardEntryPoint tMobileNaviWizardEntryPoint = obj;
            tMobileNaviWizardEntryPoint.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            tMobileNaviWizardEntryPoint.fragmentProvider = AppComponent2.this.fragmentInjector();
            tMobileNaviWizardEntryPoint.userTracker = AppComponent2.this.dataFactoryProvider.get();
            tMobileNaviWizardEntryPoint.modelState = AppComponent2.this.markerProvider.get();
            tMobileNaviWizardEntryPoint.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            tMobileNaviWizardEntryPoint.tracker = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Creates the wizard entry point injector and rejects null.
     */
    public final class TMobileNaviWizardEntryPointFactory implements TMobileNaviWizardEntryPointSubcomponent.Factory {
        public TMobileNaviWizardEntryPointFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(TMobileNaviWizardEntryPoint obj) {
            TMobileNaviWizardEntryPoint tMobileNaviWizardEntryPoint = obj;
            if (tMobileNaviWizardEntryPoint != null) {
                return new TMobileNaviWizardEntryPointMembersInjector(tMobileNaviWizardEntryPoint);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds a tracker from analyticsProvider to the five common fields.
     */
    public final class RegulatoryActivityMembersInjector implements RegulatoryActivityInjector {
        public RegulatoryActivityMembersInjector(RegulatoryActivity regulatoryActivity) {
        }

        @Override
        public void inject(RegulatoryActivity obj) {
            RegulatoryActivity regulatoryActivity = obj;
            regulatoryActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            regulatoryActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            regulatoryActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            regulatoryActivity.modelState = AppComponent2.this.markerProvider.get();
            regulatoryActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            regulatoryActivity.tracker = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Creates the regulatory screen injector and rejects null.
     */
    public final class RegulatoryActivityFactory implements RegulatoryActivitySubcomponent.Factory {
        public RegulatoryActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            RegulatoryActivity regulatoryActivity = (RegulatoryActivity) obj;
            if (regulatoryActivity != null) {
                return new RegulatoryActivityMembersInjector(regulatoryActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds a tracker from analyticsProvider to the five common fields.
     */
    public final class MarketingActivityMembersInjector implements MarketingActivitySubcomponent {
        public MarketingActivityMembersInjector(MarketingActivity marketingActivity) {
        }

        @Override
        public void inject(MarketingActivity obj) {
            MarketingActivity marketingActivity = obj;
            marketingActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            marketingActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            marketingActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            marketingActivity.modelState = AppComponent2.this.markerProvider.get();
            marketingActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            marketingActivity.tracker = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Creates the marketing screen injector; null throws NullPointerException and a wrong type
     * throws ClassCastException.
     */
    public final class MarketingActivityFactory implements MarketingActivitySubcomponent.Factory {
        public MarketingActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(MarketingActivity obj) {
            MarketingActivity marketingActivity = obj;
            if (marketingActivity != null) {
                return new MarketingActivityMembersInjector(marketingActivity);
            }
            throw new NullPointerException();
        }
    }
    public Provider extraActivityProvider;
    public Provider wizardEntryProvider;
    public Provider statsProvider;
    public Provider routeActivityProvider;
    public Provider<AcknowledgementsActivitySubcomponent.Factory> acknowledgementsProvider;
    public Provider hudProvider;
    public Provider<PromoRegulationsActivitySubcomponent.Factory> promoRegulationsProvider;
    public Provider createShortcutProvider;
    public Provider dialogForResultProvider;
    public Provider navigationProvider;
    public Provider<SettingsRestoreDefaultActivitySubcomponent.Factory> settingsRestoreDefaultProvider;
    /**
     * The field name does not match the type: this provider yields the factory for
     * RoamingWarningActivity.
     */
    public Provider<RoamingWarningActivitySubcomponent.Factory> iconProvider;
    /**
     * Holds a factory for ChannelSubcomponent, though the field is named alarmProvider.
     */
    public Provider alarmProvider;
    /**
     * Supplies notifierInjector. Only injectors from DetailsInjector upward in member count read
     * it.
     */
    public Provider<ServiceBindingContract> notificationProvider;
    public Provider<TileListener> tileListenerProvider;
    public Provider<Notifier> notifierProvider;
    public Provider<RouteSegmentSource> routeSegmentSourceProvider;
    /**
     * The only provider shared by two differently named members: permissionHelper in ExtraInjector
     * and btCoreController in IntentsHandlerInjector.
     */
    public Provider<MapIntentFactory> bleProvider;
    /**
     * Supplies eventHandler. Only injectors that set storageInjector also set this member.
     */
    public Provider alertProvider;
    /**
     * Supplies storageInjector. It is always assigned just before eventHandler in the injectors
     * that use it.
     */
    public Provider<StorageObserver> storageObserverProvider;

    //~ left out, needs: package OverviewActivitySubcomponent does not exist
//~     public final class OverviewFactory implements OverviewActivitySubcomponent.Factory {
//~         /**
//~          * The tag argument is accepted and ignored. Every factory here builds its injector from
//~          * the instance passed to create alone.
//~          */
//~         public OverviewFactory(ComponentTag tag) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             OverviewActivity activity = (OverviewActivity) instance;
//~             // A null instance is refused here rather than later in inject, so a returned injector
//~             // always came from a non-null object.
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new OverviewInjector(activity);
//~         }
//~     }

    //~ left out, needs: class MenuActivitySubcomponent
//~     public final class MenuInjector implements MenuActivitySubcomponent {
//~         /**
//~          * The activity given to the constructor is not stored. inject works only on the object
//~          * passed to it, so the injector can be applied to a different instance of the same type.
//~          */
//~         public MenuInjector(MenuActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             MenuActivity activity = (MenuActivity) instance;
//~             // The first two members come from component methods rather than provider fields. The
//~             // rest call get() on the matching provider field.
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.scribeTracker = AppComponent2.this.clientProvider.get();
//~             activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
//~             activity.analytics = AppComponent2.this.analyticsProvider.get();
//~         }
//~     }

    //~ left out, needs: class MenuListActivitySubcomponent
//~     public final class MenuListInjector implements MenuListActivitySubcomponent {
//~         public MenuListInjector(MenuListActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             MenuListActivity activity = (MenuListActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.scribeTracker = AppComponent2.this.clientProvider.get();
//~             activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
//~             activity.analytics = AppComponent2.this.analyticsProvider.get();
//~         }
//~     }

    /**
     * Creates the injector for PzuHtmlHelpActivity. The shared cast-then-null-check rule applies
     * here too.
     */
    //~ left out, needs: AppComponent2.HtmlHelpFactory is not abstract and does not override abstract method create
//~     public final class HtmlHelpFactory implements HtmlHelpActivitySubcomponent.Factory {
//~         public HtmlHelpFactory(ComponentTag tag) {}
//~ 
//~         //~ left out, needs: returns nothing once the lines above are left out
//~ //~         @Override
//~ //~         public AndroidInjector create(PzuHtmlHelpActivity instance) {
//~ //~             PzuHtmlHelpActivity activity = (PzuHtmlHelpActivity) instance;
//~ //~             if (activity == null) {
//~ //~                 throw new NullPointerException();
//~ //~             }
//~ //~             //~ left out, needs: class HtmlHelpInjector
//~ //~ //~             return new HtmlHelpInjector(activity);
//~ //~         }
//~     }

    /**
     * Sets the full member set used by ContentInjector, plus one extra member taken from
     * bleProvider.
     */
    //~ left out, needs: class ExtraActivitySubcomponent
//~     public final class ExtraInjector implements ExtraActivitySubcomponent {
//~         public ExtraInjector(ExtraActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             ExtraActivity activity = (ExtraActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.scribeTracker = AppComponent2.this.clientProvider.get();
//~             activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
//~             activity.analytics = AppComponent2.this.analyticsProvider.get();
//~             activity.notifierInjector = AppComponent2.this.notificationProvider.get();
//~             activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
//~             activity.eventHandler = AppComponent2.this.alertProvider.get();
//~             // bleProvider supplies a MapIntentFactory, assigned here to permissionHelper.
//~             // IntentsHandlerInjector assigns the same provider to btCoreController, so both
//~             // members must accept a MapIntentFactory.
//~             activity.permissionHelper = AppComponent2.this.bleProvider.get();
//~         }
//~     }

    //~ left out, needs: package ExtraActivitySubcomponent does not exist
//~     public final class ExtraFactory implements ExtraActivitySubcomponent.Factory {
//~         public ExtraFactory(ComponentTag tag) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             ExtraActivity activity = (ExtraActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new ExtraInjector(activity);
//~         }
//~     }

    //~ left out, needs: class MiscActivitySubcomponent
//~     public final class MiscInjector implements MiscActivitySubcomponent {
//~         public MiscInjector(MiscActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             MiscActivity activity = (MiscActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.scribeTracker = AppComponent2.this.clientProvider.get();
//~             activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
//~             activity.analytics = AppComponent2.this.analyticsProvider.get();
//~             activity.notifierInjector = AppComponent2.this.notificationProvider.get();
//~             activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
//~             activity.eventHandler = AppComponent2.this.alertProvider.get();
//~         }
//~     }

    //~ left out, needs: package MiscActivitySubcomponent does not exist
//~     public final class MiscFactory implements MiscActivitySubcomponent.Factory {
//~         public MiscFactory(ComponentTag tag) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             MiscActivity activity = (MiscActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new MiscInjector(activity);
//~         }
//~     }

    /**
     * Full member set plus the bleProvider member. The order matches ExtraInjector, so both
     * activities see their dependencies set in the same sequence.
     */
    public final class IntentsHandlerInjector implements IntentsHandlerActivitySubcomponent {
        public IntentsHandlerInjector(IntentsHandlerActivity activity) {}

        @Override
        public void inject(IntentsHandlerActivity instance) {
            IntentsHandlerActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            activity.legacyMigrator = AppComponent2.this.analyticsProvider.get();
            activity.startupController = AppComponent2.this.notificationProvider.get();
            activity.updateListener = AppComponent2.this.storageObserverProvider.get();
            activity.updateManager = (app.util.AppUpdateSource) AppComponent2.this.alertProvider.get();
            // Same provider as ExtraInjector's permissionHelper, stored under a different member
            // name.
            activity.searchIntentFactory = AppComponent2.this.bleProvider.get();
        }
    }

    public final class IntentsHandlerFactory implements IntentsHandlerActivitySubcomponent.Factory {
        public IntentsHandlerFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(IntentsHandlerActivity instance) {
            IntentsHandlerActivity activity = instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new IntentsHandlerInjector(activity);
        }
    }

    public final class ShortcutsInjector implements ExternalShortcutsHandlerActivitySubcomponent {
        public ShortcutsInjector(ExternalShortcutsHandlerActivity activity) {}

        @Override
        public void inject(ExternalShortcutsHandlerActivity instance) {
            ExternalShortcutsHandlerActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            activity.legacyMigrator = AppComponent2.this.analyticsProvider.get();
            activity.startupController = AppComponent2.this.notificationProvider.get();
            activity.updateListener = AppComponent2.this.storageObserverProvider.get();
            activity.updateManager = (app.util.AppUpdateSource) AppComponent2.this.alertProvider.get();
        }
    }

    public final class ShortcutsFactory implements ExternalShortcutsHandlerActivitySubcomponent.Factory {
        public ShortcutsFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(ExternalShortcutsHandlerActivity instance) {
            ExternalShortcutsHandlerActivity activity = instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new ShortcutsInjector(activity);
        }
    }

    public final class CreateShortcutInjector implements ExternalCreateShortcutActivitySubcomponent {
        public CreateShortcutInjector(ExternalCreateShortcutActivity activity) {}

        @Override
        public void inject(ExternalCreateShortcutActivity instance) {
            ExternalCreateShortcutActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            activity.legacyMigrator = AppComponent2.this.analyticsProvider.get();
            activity.startupController = AppComponent2.this.notificationProvider.get();
            activity.updateListener = AppComponent2.this.storageObserverProvider.get();
            activity.updateManager = (app.util.AppUpdateSource) AppComponent2.this.alertProvider.get();
        }
    }

    public final class CreateShortcutFactory implements ExternalCreateShortcutActivitySubcomponent.Factory {
        public CreateShortcutFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(ExternalCreateShortcutActivity instance) {
            ExternalCreateShortcutActivity activity = instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new CreateShortcutInjector(activity);
        }
    }

    //~ left out, needs: class ContentActivitySubcomponent
//~     public final class ContentInjector implements ContentActivitySubcomponent {
//~         public ContentInjector(ContentActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             ContentActivity activity = (ContentActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.scribeTracker = AppComponent2.this.clientProvider.get();
//~             activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
//~             activity.analytics = AppComponent2.this.analyticsProvider.get();
//~             activity.notifierInjector = AppComponent2.this.notificationProvider.get();
//~             activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
//~             activity.eventHandler = AppComponent2.this.alertProvider.get();
//~         }
//~     }

    /**
     * Creates ContentInjector. ContentInjector fills the full member set without any bleProvider
     * member.
     */
    //~ left out, needs: package ContentActivitySubcomponent does not exist
//~     public final class ContentFactory implements ContentActivitySubcomponent.Factory {
//~         public ContentFactory(ComponentTag tag) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             ContentActivity activity = (ContentActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new ContentInjector(activity);
//~         }
//~     }

    /**
     * Sets the base members, analytics and notifierInjector, and stops there. storageInjector and
     * eventHandler are not assigned.
     */
    //~ left out, needs: class DetailsActivitySubcomponent
//~     public final class DetailsInjector implements DetailsActivitySubcomponent {
//~         public DetailsInjector(DetailsActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             DetailsActivity activity = (DetailsActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.scribeTracker = AppComponent2.this.clientProvider.get();
//~             activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
//~             activity.analytics = AppComponent2.this.analyticsProvider.get();
//~             activity.notifierInjector = AppComponent2.this.notificationProvider.get();
//~         }
//~     }

    //~ left out, needs: package DetailsActivitySubcomponent does not exist
//~     public final class DetailsFactory implements DetailsActivitySubcomponent.Factory {
//~         public DetailsFactory(ComponentTag tag) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             DetailsActivity activity = (DetailsActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new DetailsInjector(activity);
//~         }
//~     }

    /**
     * Same member set as DetailsInjector: the base members, analytics and notifierInjector, but no
     * storageInjector or eventHandler.
     */
    public final class RegistrationInjector implements RegistrationCheckActivitySubcomponent {
        public RegistrationInjector(RegistrationCheckActivity activity) {}

        @Override
        public void inject(RegistrationCheckActivity instance) {
            RegistrationCheckActivity activity = instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            activity.legacyMigrator = AppComponent2.this.analyticsProvider.get();
            activity.startupController = AppComponent2.this.notificationProvider.get();
        }
    }

    public final class RegistrationFactory implements RegistrationCheckActivitySubcomponent.Factory {
        public RegistrationFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            RegistrationCheckActivity activity = (RegistrationCheckActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new RegistrationInjector(activity);
        }
    }

    /**
     * Sets the five base members plus the code service. It does not set analytics,
     * notifierInjector, storageInjector or eventHandler.
     */
    //~ left out, needs: AppComponent2.ServiceCodeInjector is not abstract and does not override abstract method in
//~     public final class ServiceCodeInjector implements ServiceCodeActivitySubcomponent {
//~         //~ left out, needs: class ServiceCodeActivity
//~ //~         public ServiceCodeInjector(ServiceCodeActivity activity) {}
//~ 
//~         //~ left out, needs: class ServiceCodeActivity
//~ //~         @Override
//~ //~         public void inject(ServiceCodeActivity instance) {
//~ //~             ServiceCodeActivity activity = (ServiceCodeActivity) instance;
//~ //~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~ //~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~ //~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~ //~             activity.scribeTracker = AppComponent2.this.clientProvider.get();
//~ //~             activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
//~ //~             // This member goes through a setter instead of direct field assignment, so any logic
//~ //~             // in setCodeService runs during injection. It is also the last step, after the base
//~ //~             // tracker members are set.
//~ //~             activity.setCodeService(AppComponent2.this.codeServiceProvider.get());
//~ //~         }
//~     }

    //~ left out, needs: AppComponent2.ServiceCodeFactory is not abstract and does not override abstract method cre
//~     public final class ServiceCodeFactory implements ServiceCodeActivitySubcomponent.Factory {
//~         public ServiceCodeFactory(ComponentTag tag) {}
//~ 
//~         //~ left out, needs: class ServiceCodeActivity
//~ //~         @Override
//~ //~         public AndroidInjector create(ServiceCodeActivity instance) {
//~ //~             ServiceCodeActivity activity = (ServiceCodeActivity) instance;
//~ //~             if (activity == null) {
//~ //~                 throw new NullPointerException();
//~ //~             }
//~ //~             return new ServiceCodeInjector(activity);
//~ //~         }
//~     }

    /**
     * Targets MicroEmulator directly rather than an activity subclass, yet it fills the same
     * members as the activity injectors. MicroEmulator must therefore declare all of them.
     */
    public final class EmulatorInjector implements MicroEmulatorSubcomponent {
        public EmulatorInjector(MicroEmulator emulator) {}

        @Override
        public void inject(MicroEmulator instance) {
            MicroEmulator emulator = instance;
            emulator.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            emulator.fragmentProvider = AppComponent2.this.fragmentInjector();
            emulator.userTracker = AppComponent2.this.dataFactoryProvider.get();
            emulator.modelState = AppComponent2.this.markerProvider.get();
            emulator.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            emulator.legacyMigrator = AppComponent2.this.analyticsProvider.get();
            emulator.startupController = AppComponent2.this.notificationProvider.get();
            emulator.updateListener = AppComponent2.this.storageObserverProvider.get();
            emulator.updateManager = (app.util.AppUpdateSource) AppComponent2.this.alertProvider.get();
            // The roaming monitor is set through a static helper rather than a field assignment,
            // and only after every other member is set. Moving it earlier changes when
            // roamingMonitorProvider.get() runs relative to the others.
            EmulatorActivityMembers.injectRoamingMonitor(emulator, (app.core.service.RoamingMonitor) AppComponent2.this.roamingMonitorProvider.get());
        }
    }

    /**
     * The null check here guards a MicroEmulator rather than an activity. The order and the rule
     * are unchanged.
     */
    public final class EmulatorFactory implements MicroEmulatorSubcomponent.Factory {
        public EmulatorFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector<MicroEmulator> create(MicroEmulator instance) {
            MicroEmulator emulator = instance;
            if (emulator == null) {
                throw new NullPointerException();
            }
            return new EmulatorInjector(emulator);
        }
    }

    //~ left out, needs: class EmulatorHostActivitySubcomponent
//~     public final class EmulatorHostInjector implements EmulatorHostActivitySubcomponent {
//~         public EmulatorHostInjector(EmulatorHostActivity activity) {}
//~ 
//~         @Override
//~         public void inject(Object instance) {
//~             EmulatorHostActivity activity = (EmulatorHostActivity) instance;
//~             activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
//~             activity.fragmentProvider = AppComponent2.this.fragmentInjector();
//~             activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
//~             activity.scribeTracker = AppComponent2.this.clientProvider.get();
//~             activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
//~             activity.analytics = AppComponent2.this.analyticsProvider.get();
//~             activity.notifierInjector = AppComponent2.this.notificationProvider.get();
//~             activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
//~             activity.eventHandler = AppComponent2.this.alertProvider.get();
//~             // Same helper and the same last position as in EmulatorInjector. The host activity and
//~             // the emulator get the roaming monitor in the same way.
//~             EmulatorActivityMembers.injectRoamingMonitor(activity, AppComponent2.this.roamingMonitorProvider.get());
//~         }
//~     }

    //~ left out, needs: package EmulatorHostActivitySubcomponent does not exist
//~     public final class EmulatorHostFactory implements EmulatorHostActivitySubcomponent.Factory {
//~         public EmulatorHostFactory(ComponentTag tag) {}
//~ 
//~         @Override
//~         public AndroidInjector create(Object instance) {
//~             EmulatorHostActivity activity = (EmulatorHostActivity) instance;
//~             if (activity == null) {
//~                 throw new NullPointerException();
//~             }
//~             return new EmulatorHostInjector(activity);
//~         }
//~     }

    /**
     * The receiver gets no fragment providers or tracker members. All four of its members come
     * from component methods or module factory calls, not from the provider fields above.
     */
    public final class AutostartInjector implements BluetoothAutostartReceiverSubcomponent {
        public AutostartInjector(BluetoothAutostartReceiver receiver) {}

        @Override
        public void inject(BluetoothAutostartReceiver instance) {
            BluetoothAutostartReceiver receiver = instance;
            // getAppDependencies() is called again in each of the next two steps. Each call gets
            // whatever that method returns at that point, so the three uses see the same object
            // only if that method returns one.
            //~ left out, needs: variable deviceController
//~             receiver.deviceController = AppComponent2.this.getAppDependencies();
            // Static accessor that takes the component as an argument instead of using this. The
            // receiver's featureFlags member is filled from it.
            //~ left out, needs: method getAppState(AppComponent2)
//~             receiver.featureFlags = AppComponent2.getAppState(AppComponent2.this);
            // The device list is built by a static factory from the module and the app
            // dependencies. It is not cached by this injector, so each inject call builds it
            // again.
            //~ left out, needs: variable BluetoothDevicesFactory
//~             receiver.bluetoothDevices = BluetoothDevicesFactory.provideBluetoothDevices(AppComponent2.this.module, AppComponent2.this.getAppDependencies());
            // Depends on the module, the app dependencies and the navigation state together. The
            // value reflects the state at the moment the receiver is injected, not a later state.
            //~ left out, needs: variable AutostartEnabledFactory
//~             receiver.autostartEnabled = AutostartEnabledFactory.provideAutostartEnabled(AppComponent2.this.module, AppComponent2.this.getAppDependencies(), AppComponent2.this.getNaviState());
            receiver.settings = AppComponent2.this.preferencesProvider.get();
            receiver.featureFlags = new app.preferences.PersistentPreferences(AppComponent2.this.contextProvider.get());
            receiver.bluetoothDevices = new app.autostart.StorageProvider(receiver.settings);
            receiver.autostartEnabled = new app.core.autostart.AutostartEnabledState(receiver.settings);
        }
    }

    /**
     * Rejects a null receiver with the same cast-then-check order. A receiver injector is
     * therefore never built for null.
     */
    public final class AutostartFactory implements BluetoothAutostartReceiverSubcomponent.Factory {
        public AutostartFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(BluetoothAutostartReceiver instance) {
            BluetoothAutostartReceiver receiver = instance;
            if (receiver == null) {
                throw new NullPointerException();
            }
            return new AutostartInjector(receiver);
        }
    }

    /** Providers held by the service-scoped subcomponent. */
    //~ left out, needs: class ServiceComponent
//~     public final class ServiceComponentImpl implements ServiceComponent {
//~         /**
//~          * Final, so the module behind the service-scoped providers is fixed for the life of this
//~          * subcomponent.
//~          */
//~         public final ServicesModule servicesModule;
//~         /**
//~          * Wildcard type: callers get a handler of unknown request type and cannot pass it a
//~          * specific one without a cast.
//~          */
//~         public Provider requestHandlerProvider;
//~         public Provider voiceSettingsProvider;
//~         public Provider imageLoaderProvider;
//~         public Provider eventQueueProvider;
//~         public Provider<EventDispatcher> eventDispatcherProvider;
//~         public Provider mapControllerProvider;
//~         public Provider optionsStoreProvider;
//~         public Provider optionsReaderProvider;
//~         public Provider locationEngineProvider;
//~         public Provider gpsSourceProvider;
//~         public Provider<app.gps.LocationFilter> locationFilterProvider;
//~         public Provider networkSourceProvider;
//~         public Provider fusedSourceProvider;
//~         public Provider sensorMonitorProvider;
//~         public Provider<LocationTracker> locationTrackerProvider;
//~         public Provider optionsManagerProvider;
//~         public Provider optionsSyncProvider;
//~         public Provider<FileStore> fileStoreProvider;
//~         public Provider routeManagerProvider;
//~         public Provider schedulerProvider;
//~         public Provider routeCalculatorProvider;
//~         public Provider optionsObserverProvider;
//~         public Provider fileCacheProvider;
//~         public Provider balloonPresenterProvider;
//~         public Provider balloonFactoryProvider;
//~         public Provider balloonControllerProvider;
//~         public Provider balloonViewProvider;
//~         public Provider uiNotifierProvider;
//~         public Provider placeSearchProvider;
//~         public Provider placeRepositoryProvider;
//~         public Provider placeHistoryProvider;
//~         public Provider voicePlayerProvider;
//~         public Provider layerRendererProvider;
//~         public Provider<MapOverlay> mapOverlayProvider;
//~         public Provider layerDataSourceProvider;
//~         public Provider voiceAnnouncerProvider;
//~         public Provider tileFetcherProvider;
//~         public Provider trafficServiceProvider;
//~         public Provider screenStateProvider;
//~         public Provider routeHistoryProvider;
//~         public Provider<RouteAlternatives> routeAlternativesProvider;
//~         public Provider infoServiceProvider;
//~         public Provider dataDownloaderProvider;
//~         public Provider layerStoreProvider;
//~         public Provider layerLoaderProvider;
//~         public Provider layerPainterProvider;
//~         public Provider codeValidatorProvider;
//~         public Provider codeRepositoryProvider;
//~         public Provider placeResolverProvider;
//~         public Provider responseCacheProvider;
//~         public Provider routePlannerProvider;
//~         public Provider<app.map.tiles.request.TileCache> tileCacheProvider;
//~         public Provider storageManagerProvider;
//~         public Provider feedbackStoreProvider;
//~         public Provider accountServiceProvider;
//~         public Provider remoteSyncProvider;
//~         public Provider<SyncManager> syncManagerProvider;
//~         public Provider syncStoreProvider;
//~         public Provider syncQueueProvider;
//~         public Provider syncSchedulerProvider;
//~         public Provider accountStoreProvider;
//~         public Provider feedbackSenderProvider;
//~         public Provider tileManagerProvider;
//~         public Provider tileLoaderProvider;
//~         public Provider codeManagerProvider;
//~         public Provider handlerPoolProvider;
//~         public Provider operationQueueProvider;
//~         public Provider notificationHelperProvider;
//~         /**
//~          * Typed to take no input, shown by Void, and to produce a ContentUpdate. Callers must pass
//~          * null or no meaningful argument for the input side.
//~          */
//~         public Provider operationProvider;
//~         public Provider eventUploaderProvider;
//~         public Provider configManagerProvider;
//~         public Provider configKeysProvider;
//~         public Provider configLoaderProvider;
//~         public Provider eventLoggerProvider;
//~     }
    public Provider<MainMenuActivitySubcomponent.Builder> mainMenuActivityInjectorProvider;
    public Provider<ContextServiceSubcomponent.Builder> contextServiceInjectorProvider;
    public Provider<BluetoothAutostartReceiverSubcomponent.Builder> bluetoothAutostartReceiverInjectorProvider;
    public Provider createShortcutActivityInjectorProvider;
    public Provider<ExternalCreateShortcutActivitySubcomponent.Builder> externalCreateShortcutActivityInjectorProvider;
    public Provider<ExternalShortcutsHandlerActivitySubcomponent.Builder> externalShortcutsHandlerActivityInjectorProvider;
    public Provider errorDialogInjectorProvider;
    public Provider<BrandRegistrationActivitySubcomponent.Builder> brandRegistrationActivityInjectorProvider;
    public Provider microEmulatorActivityInjectorProvider;
    public Provider<SettingsDialogLauncherActivitySubcomponent.Builder> settingsDialogLauncherActivityInjectorProvider;
    public Provider<MarketingActivitySubcomponent.Builder> marketingActivityInjectorProvider;
    public Provider setupWizardActivityInjectorProvider;
    public Provider<RegistrationCheckActivitySubcomponent.Builder> registrationCheckActivityInjectorProvider;
    public Provider<SettingChangeActivitySubcomponent.Builder> settingChangeActivityInjectorProvider;
    public Provider userTutorialActivityInjectorProvider;
    public Provider hudActivityInjectorProvider;
    public Provider dialogActivityForResultInjectorProvider;
    public Provider ubiStatsActivityInjectorProvider;
    public Provider ssoLoginActivityInjectorProvider;
    public Provider<AboutProgramActivitySubcomponent.Builder> aboutProgramActivityInjectorProvider;
    public Provider<MyConsentsActivitySubcomponent.Builder> myConsentsActivityInjectorProvider;
    public Provider<SimpleWebViewActivitySubcomponent.Builder> simpleWebViewActivityInjectorProvider;
    public Provider pointsListActivityInjectorProvider;
    public Provider<FormActivitySubcomponent.Builder> formActivityInjectorProvider;
    public Provider consentServiceInjectorProvider;
    public Provider syncJobServiceInjectorProvider;
    public Provider preferencesActivityInjectorProvider;
    public Provider alertActivityInjectorProvider;
    public Provider webViewActivityInjectorProvider;
    public Provider<PromoRegulationsActivitySubcomponent.Builder> promoRegulationsActivityInjectorProvider;
    public Provider contactPickerActivityInjectorProvider;
    public Provider messageActivityInjectorProvider;
    public Provider citySearchActivityInjectorProvider;
    public Provider iconPickerActivityInjectorProvider;
    public Provider networkStateReceiverInjectorProvider;
    public Provider<AgreementsActivitySubcomponent.Builder> agreementsActivityInjectorProvider;
    public Provider serviceDetailsActivityInjectorProvider;
    public Provider<AccountEnterEmailActivitySubcomponent.Builder> accountEnterEmailActivityInjectorProvider;
    public Provider statsActivityInjectorProvider;
    public Provider userActivityInjectorProvider;
    public Provider<RegulatoryActivitySubcomponent.Builder> regulatoryActivityInjectorProvider;
    public Provider<HtmlHelpActivitySubcomponent.Builder> htmlHelpActivityInjectorProvider;
    public Provider batchUploadServiceInjectorProvider;
    public Provider<TelematicsActivitySubcomponent.Builder> telematicsActivityInjectorProvider;
    public Provider addressSearchActivityInjectorProvider;
    public Provider myProfileFragmentInjectorProvider;
    public Provider gpsStatusActivityInjectorProvider;
    public Provider<ShortcutsHandlerActivitySubcomponent.Builder> shortcutsHandlerActivityInjectorProvider;
    public Provider laneGuidanceFragmentInjectorProvider;
    public Provider<CallForHelpActivitySubcomponent.Builder> callForHelpActivityInjectorProvider;
    public Provider messageUrlActivityInjectorProvider;
    public Provider bridgeServiceInjectorProvider;
    public Provider exitActivityInjectorProvider;
    public Provider routeSettingsPreviewActivityInjectorProvider;
    public Provider<SettingsDebugActivitySubcomponent.Builder> settingsDebugActivityInjectorProvider;
    public Provider<AcknowledgementsActivitySubcomponent.Builder> acknowledgementsActivityInjectorProvider;
    public Provider myProfileActivityInjectorProvider;
    public Provider packageReplacedReceiverInjectorProvider;
    public Provider<TwitterTrafficActivitySubcomponent.Builder> twitterTrafficActivityInjectorProvider;
    public Provider datePickerFragmentInjectorProvider;
    public Provider serviceTimeDialogFragmentInjectorProvider;
    public Provider<SettingsMapPoisActivitySubcomponent.Builder> settingsMapPoisActivityInjectorProvider;
    public Provider localeChangedReceiverInjectorProvider;
    public Provider<VoiceNotesActivitySubcomponent.Builder> voiceNotesActivityInjectorProvider;
    public Provider entranceActivityInjectorProvider;
    public Provider chargingReceiverInjectorProvider;
    public Provider distanceSettingsActivityInjectorProvider;
    public Provider statsDetailsActivityInjectorProvider;
    public Provider analyticsServiceInjectorProvider;
    public Provider clockWidgetProviderInjectorProvider;
    public Provider regulationsInfoActivityInjectorProvider;
    public Provider durationPickerFragmentInjectorProvider;
    public Provider dialogActivityInjectorProvider;
    public Provider speedCameraActivityInjectorProvider;
    public Provider routePlannerActivityInjectorProvider;
    public Provider fuelPricesActivityInjectorProvider;
    public Provider tripHistoryActivityInjectorProvider;
    public Provider preferenceStoreProvider;
    public Provider sensorHubProvider;
    public Provider accelerometerSourceProvider;
    public Provider orientationSourceProvider;
    public Provider<FeatureFlags> featureFlagsProvider;

    // Builds the providers scoped to a single ContextService instance.
    //~ left out, needs: AppComponent2.ContextServiceSubcomponentImpl is not abstract and does not override abstrac
//~     public final class ContextServiceSubcomponentImpl implements ContextServiceSubcomponent {
//~         // Bindings this class reads that no piece declared.
//~         public Provider accountSyncProvider;
//~         public Provider cameraWarningProvider;
//~         public Provider clockServiceProvider;
//~         public Provider connectivityProvider;
//~         public app.context.ContextServiceModule contextServiceModule;
//~         public Provider debugSettingsProvider;
//~         public Provider deviceInfoProvider;
//~         public Provider displayControllerProvider;
//~         public Provider<DisplayState> displayStateProvider;
//~         public Provider<DrivingDetector> drivingDetectorProvider;
//~         public Provider featureReporterProvider;
//~         public Provider feedbackSenderProvider;
//~         public Provider fileStorageProvider;
//~         public Provider fixMonitorProvider;
//~         public Provider gpsServiceProvider;
//~         public Provider gpsStatusProvider;
//~         public Provider<IntentHandler> intentHandlerProvider;
//~         public Provider laneAssistantProvider;
//~         public Provider locationControllerProvider;
//~         public Provider<LocationHistory> locationHistoryProvider;
//~         public Provider loginManagerProvider;
//~         public Provider mainControllerProvider;
//~         public Provider mapRendererProvider;
//~         public Provider motionDetectorProvider;
//~         public Provider<app.core.service.NavigationSession> navigationSessionProvider;
//~         public Provider networkServiceProvider;
//~         public Provider notificationControllerProvider;
//~         public Provider poiAlertsProvider;
//~         public Provider poiLayerProvider;
//~         public Provider poiSearchProvider;
//~         public Provider poiSearchResultsProvider;
//~         public Provider positionMatcherProvider;
//~         public Provider<PositionSource> positionSourceProvider;
//~         public Provider profileManagerProvider;
//~         public Provider purchaseControllerProvider;
//~         public Provider responseCacheProvider;
//~         public Provider routeDownloaderProvider;
//~         public Provider routeLayerProvider;
//~         public Provider routeManagerProvider;
//~         public Provider routeOverlayProvider;
//~         public Provider satelliteStatusProvider;
//~         public Provider searchHistoryProvider;
//~         public Provider sessionRecorderProvider;
//~         public Provider sessionStatsProvider;
//~         public Provider sessionStoreProvider;
//~         public Provider sessionSyncProvider;
//~         public Provider settingsObserverProvider;
//~         public Provider settingsRepositoryProvider;
//~         public Provider shortcutControllerProvider;
//~         public Provider speechSynthesizerProvider;
//~         public Provider speedWarningProvider;
//~         public Provider statsCollectorProvider;
//~         public Provider timerServiceProvider;
//~         public Provider trafficAlertsProvider;
//~         public Provider trafficLayerProvider;
//~         public Provider<TrafficNotifier> trafficNotifierProvider;
//~         public Provider trafficOverlayProvider;
//~         public Provider trafficWidgetProvider;
//~         public Provider tripTrackerProvider;
//~         public Provider vibratorProvider;
//~         public Provider voiceManagerProvider;
//~         public Provider voiceOutputProvider;
//~         public Provider voiceSelectorProvider;
//~         public Provider warningFilterProvider;
//~         public Provider warningManagerProvider;
//~ 
//~ 
//~         /**
//~          * Only wires the provider graph; this constructor itself calls get() on nothing. Copying a
//~          * field into a local copies the reference it holds at that moment, so each provider must
//~          * be assigned above every line that reads it. Moving an assignment below its first use
//~          * would pass null into that factory. Wrapping in DoubleCheck.provider caches one instance
//~          * per subcomponent, made on the first get() under a lock, so two threads asking at once
//~          * still get one instance. If creation throws, nothing is cached and the next get() tries
//~          * again. Factories left unwrapped get no caching from this component.
//~          */
//~         public ContextServiceSubcomponentImpl(app.context.ContextServiceModule module, ContextService service, ContextServiceSubcomponentBuilder builder) {
//~             contextServiceModule = module;
//~             Provider<Application> applicationLocal = AppComponent2.this.applicationProvider;
//~             // Not wrapped in DoubleCheck. The only reader here is deviceInfo, which is cached, so
//~             // deviceInfo's factory runs at most once per subcomponent.
//~             this.packageInfoProvider = new ContextServiceModule_ProvidePackageInfoFactory(module, applicationLocal);
//~             Provider<Context> contextLocal = AppComponent2.this.context;
//~             // Raw Provider locals like this one go into typed factory parameters with only an
//~             // unchecked warning. A wrong or swapped argument of this kind still compiles.
//~             Provider packageInfoLocal = this.packageInfoProvider;
//~             deviceInfoProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDeviceInfoFactory(module, contextLocal, packageInfoLocal));
//~             Provider<Context> contextLocal2 = AppComponent2.this.context;
//~             connectivityProvider = DoubleCheck.provider(new ContextServiceModule_ProvideConnectivityFactory(module, contextLocal2));
//~             Provider sharedPreferencesLocal = AppComponent2.getSharedPreferencesProvider(AppComponent2.this);
//~             // Neither the repository nor the observer built from it on the next assignment is
//~             // wrapped in DoubleCheck. Any sharing of one instance between consumers depends on the
//~             // factory, not on this component.
//~             settingsRepositoryProvider = new ContextServiceModule_ProvideSettingsRepositoryFactory(module, sharedPreferencesLocal);
//~             Provider<SettingsRepository> settingsRepositoryLocal = settingsRepositoryProvider;
//~             settingsObserverProvider = new ContextServiceModule_ProvideSettingsObserverFactory(module, settingsRepositoryLocal);
//~             Provider<RoutingEngine> routingEngineLocal = AppComponent2.this.routingEngineProvider;
//~             // Unwrapped as well, yet read by routeLayer, mapController, poiSearch,
//~             // navigationSession and routeOverlay. This component does not make them share a
//~             // RouteController.
//~             this.routeControllerProvider = new ContextServiceModule_ProvideRouteControllerFactory(module, routingEngineLocal);
//~             // component2 through component31 all name AppComponent2.this. The numbering carries no
//~             // meaning; each reads the same outer fields.
//~             AppComponent2 component2 = AppComponent2.this;
//~             Provider<Context> contextLocal3 = component2.context;
//~             Provider<PreferenceStore> preferenceStoreLocal = component2.preferenceStoreProvider;
//~             // Cached per subcomponent. navigationSession and mainController receive this same
//~             // provider, so both get one TrafficService within a subcomponent.
//~             trafficServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficServiceFactory(module, contextLocal3, preferenceStoreLocal));
//~             Provider<LocationSource> locationSourceLocal = AppComponent2.this.locationSourceProvider;
//~             // One cached GpsService per subcomponent, shared by routeManager, navigationSession
//~             // and mainController.
//~             gpsServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideGpsServiceFactory(module, locationSourceLocal));
//~             Provider<RoutingEngine> routingEngineLocal2 = AppComponent2.this.routingEngineProvider;
//~             mapRendererProvider = DoubleCheck.provider(new ContextServiceModule_ProvideMapRendererFactory(module, routingEngineLocal2));
//~             Provider<RouteController> routeControllerLocal = this.routeControllerProvider;
//~             Provider mapDataLocal = AppComponent2.getMapDataProvider(AppComponent2.this);
//~             Provider<PositionTracker> positionTrackerLocal = AppComponent2.this.positionTrackerProvider;
//~             // Must be assigned before mapController, which takes routeLayerProvider as an
//~             // argument.
//~             routeLayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideRouteLayerFactory(module, routeControllerLocal, mapDataLocal, positionTrackerLocal));
//~             // Depends on nothing but the module, so its position only has to precede
//~             // mapController.
//~             tileCacheProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTileCacheFactory(module));
//~             Provider<PreferenceStore> preferenceStoreLocal2 = AppComponent2.this.preferenceStoreProvider;
//~             poiLayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePoiLayerFactory(module, preferenceStoreLocal2));
//~             Provider<RoutingEngine> routingEngineLocal3 = AppComponent2.this.routingEngineProvider;
//~             trafficLayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficLayerFactory(module, routingEngineLocal3));
//~             Provider<PreferenceStore> preferenceStoreLocal3 = AppComponent2.this.preferenceStoreProvider;
//~             statsCollectorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideStatsCollectorFactory(module, preferenceStoreLocal3));
//~             AppComponent2 component3 = AppComponent2.this;
//~             Provider<RoutingEngine> routingEngineLocal4 = component3.routingEngineProvider;
//~             Provider<RouteController> routeControllerLocal2 = this.routeControllerProvider;
//~             Provider<Context> contextLocal4 = component3.context;
//~             Provider<PreferenceStore> preferenceStoreLocal4 = component3.preferenceStoreProvider;
//~             Provider<MapRenderer> mapRendererLocal = mapRendererProvider;
//~             Provider<RouteLayer> routeLayerLocal = routeLayerProvider;
//~             Provider<app.map.tiles.request.TileCache> tileCacheLocal = tileCacheProvider;
//~             Provider<PoiLayer> poiLayerLocal = poiLayerProvider;
//~             Provider<TrafficLayer> trafficLayerLocal = trafficLayerProvider;
//~             Provider<StatsCollector> statsCollectorLocal = statsCollectorProvider;
//~             Provider mapDataLocal2 = AppComponent2.getMapDataProvider(component3);
//~             Provider<PositionTracker> positionTrackerLocal2 = AppComponent2.this.positionTrackerProvider;
//~             // Takes 12 providers after the module, positionally. It must stay below mapRenderer,
//~             // routeLayer, tileCache, poiLayer, trafficLayer and statsCollector, all of which it
//~             // reads.
//~             this.mapControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideMapControllerFactory(module, routingEngineLocal4, routeControllerLocal2, contextLocal4, preferenceStoreLocal4, mapRendererLocal, routeLayerLocal, tileCacheLocal, poiLayerLocal, trafficLayerLocal, statsCollectorLocal, mapDataLocal2, positionTrackerLocal2));
//~             clockServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideClockServiceFactory(module));
//~             timerServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTimerServiceFactory(module));
//~             Provider<GpsService> gpsServiceLocal = gpsServiceProvider;
//~             Provider<app.engine.map.MapController> mapControllerLocal = this.mapControllerProvider;
//~             Provider<ClockService> clockServiceLocal = clockServiceProvider;
//~             Provider<TimerService> timerServiceLocal = timerServiceProvider;
//~             Provider<Resources> resourcesLocal = AppComponent2.this.resources;
//~             Provider<SettingsRepository> settingsRepositoryLocal2 = settingsRepositoryProvider;
//~             // Reads mapController, clockService and timerService, so it has to follow all three.
//~             routeManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideRouteManagerFactory(module, gpsServiceLocal, mapControllerLocal, clockServiceLocal, timerServiceLocal, resourcesLocal, settingsRepositoryLocal2));
//~             sessionStoreProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSessionStoreFactory(module));
//~             fileStorageProvider = DoubleCheck.provider(new ContextServiceModule_ProvideFileStorageFactory(module));
//~             Provider<FileStorage> fileStorageLocal = fileStorageProvider;
//~             sessionRecorderProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSessionRecorderFactory(module, fileStorageLocal));
//~             networkServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideNetworkServiceFactory(module));
//~             Provider<NetworkService> networkServiceLocal = networkServiceProvider;
//~             routeDownloaderProvider = DoubleCheck.provider(new ContextServiceModule_ProvideRouteDownloaderFactory(module, networkServiceLocal));
//~             warningFilterProvider = DoubleCheck.provider(new ContextServiceModule_ProvideWarningFilterFactory(module));
//~             speedWarningProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSpeedWarningFactory(module));
//~             cameraWarningProvider = DoubleCheck.provider(new ContextServiceModule_ProvideCameraWarningFactory(module));
//~             Provider<SpeedWarning> speedWarningLocal = speedWarningProvider;
//~             Provider<CameraWarning> cameraWarningLocal = cameraWarningProvider;
//~             Provider<WarningFilter> warningFilterLocal = warningFilterProvider;
//~             // warningManager and guidanceEngine receive the same cached warningFilter provider, so
//~             // both see one WarningFilter within a subcomponent.
//~             warningManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideWarningManagerFactory(module, speedWarningLocal, cameraWarningLocal, warningFilterLocal));
//~             Provider<WarningFilter> warningFilterLocal2 = warningFilterProvider;
//~             Provider<WarningManager> warningManagerLocal = warningManagerProvider;
//~             // Must follow warningManager; poiAlerts in turn reads this provider.
//~             guidanceEngineProvider = DoubleCheck.provider(new ContextServiceModule_ProvideGuidanceEngineFactory(module, warningFilterLocal2, warningManagerLocal));
//~             Provider<RouteController> routeControllerLocal3 = this.routeControllerProvider;
//~             Provider<TrafficLayer> trafficLayerLocal2 = trafficLayerProvider;
//~             poiSearchProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePoiSearchFactory(module, routeControllerLocal3, trafficLayerLocal2));
//~             Provider<PoiSearch> poiSearchLocal = poiSearchProvider;
//~             // Unwrapped, but its input is the cached poiSearch provider, so whatever it obtains
//~             // from poiSearchLocal is the one PoiSearch of this subcomponent.
//~             poiSearchResultsProvider = new ContextServiceModule_ProvidePoiSearchResultsFactory(module, poiSearchLocal);
//~             Provider<RoutingEngine> routingEngineLocal5 = AppComponent2.this.routingEngineProvider;
//~             Provider<GuidanceEngine> guidanceEngineLocal = guidanceEngineProvider;
//~             Provider<PoiSearchResults> poiSearchResultsLocal = poiSearchResultsProvider;
//~             // Reads guidanceEngine and poiSearchResults, so it must stay below both.
//~             poiAlertsProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePoiAlertsFactory(module, routingEngineLocal5, guidanceEngineLocal, poiSearchResultsLocal));
//~             feedbackSenderProvider = DoubleCheck.provider(new ContextServiceModule_ProvideFeedbackSenderFactory(module));
//~             locationFilterProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLocationFilterFactory(module));
//~             AppComponent2 component4 = AppComponent2.this;
//~             Provider<LocationSource> locationSourceLocal2 = component4.locationSourceProvider;
//~             Provider<ConnectionManager> connectionManagerLocal = component4.connectionManagerProvider;
//~             Provider<app.gps.LocationFilter> locationFilterLocal = locationFilterProvider;
//~             // Must follow locationFilter. The cached PositionMatcher is shared by
//~             // navigationSession and positionSource.
//~             positionMatcherProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePositionMatcherFactory(module, locationSourceLocal2, connectionManagerLocal, locationFilterLocal));
//~             locationHistoryProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLocationHistoryFactory(module));
//~             AppComponent2 component5 = AppComponent2.this;
//~             Provider<Context> contextLocal5 = component5.context;
//~             Provider<PreferenceStore> preferenceStoreLocal5 = component5.preferenceStoreProvider;
//~             tripTrackerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTripTrackerFactory(module, contextLocal5, preferenceStoreLocal5));
//~             displayStateProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDisplayStateFactory(module));
//~             AppComponent2 component6 = AppComponent2.this;
//~             Provider<ConfigStore> configStoreLocal = component6.configStoreProvider;
//~             Provider<ShortcutRegistry> shortcutRegistryLocal = component6.shortcutRegistryProvider;
//~             // Unwrapped; navigationSession receives this provider uncached.
//~             shortcutControllerProvider = new ContextServiceModule_ProvideShortcutControllerFactory(module, configStoreLocal, shortcutRegistryLocal);
//~             laneAssistantProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLaneAssistantFactory(module));
//~             AppComponent2 component7 = AppComponent2.this;
//~             Provider<Context> contextLocal6 = component7.context;
//~             Provider analyticsLocal = AppComponent2.getAnalyticsProvider(component7);
//~             Provider<TripUploader> tripUploaderLocal = AppComponent2.this.tripUploaderProvider;
//~             // Must precede navigationSession, which takes sessionSyncProvider.
//~             sessionSyncProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSessionSyncFactory(module, contextLocal6, analyticsLocal, tripUploaderLocal));
//~             AppComponent2 component8 = AppComponent2.this;
//~             Provider<Context> contextLocal7 = component8.context;
//~             Provider<PreferenceStore> preferenceStoreLocal6 = component8.preferenceStoreProvider;
//~             Provider<EngineConfig> engineConfigLocal = component8.engineConfigProvider;
//~             Provider<SettingsObserver> settingsObserverLocal = settingsObserverProvider;
//~             Provider<Engine> engineLocal = component8.engineProvider;
//~             Provider<RouteController> routeControllerLocal4 = this.routeControllerProvider;
//~             Provider<ServiceRegistry> serviceRegistryLocal = component8.serviceRegistryProvider;
//~             Provider<ConnectionManager> connectionManagerLocal2 = component8.connectionManagerProvider;
//~             Provider dispatcherLocal = AppComponent2.getDispatcherProvider(component8);
//~             Provider<app.engine.service.TrafficService> trafficServiceLocal = trafficServiceProvider;
//~             Provider<GpsService> gpsServiceLocal2 = gpsServiceProvider;
//~             Provider<app.engine.route.RouteManager> routeManagerLocal = routeManagerProvider;
//~             Provider<SessionStore> sessionStoreLocal = sessionStoreProvider;
//~             Provider<SessionRecorder> sessionRecorderLocal = sessionRecorderProvider;
//~             Provider<NetworkService> networkServiceLocal2 = networkServiceProvider;
//~             Provider<RouteDownloader> routeDownloaderLocal = routeDownloaderProvider;
//~             Provider<PoiAlerts> poiAlertsLocal = poiAlertsProvider;
//~             Provider<app.feedback.FeedbackSender> feedbackSenderLocal = feedbackSenderProvider;
//~             Provider<PositionMatcher> positionMatcherLocal = positionMatcherProvider;
//~             AppComponent2 component9 = AppComponent2.this;
//~             Provider<UserProfile> userProfileLocal = component9.userProfileProvider;
//~             Provider<LocationHistory> locationHistoryLocal = locationHistoryProvider;
//~             Provider<TripTracker> tripTrackerLocal = tripTrackerProvider;
//~             Provider<StatsCollector> statsCollectorLocal2 = statsCollectorProvider;
//~             Provider<DisplayState> displayStateLocal = displayStateProvider;
//~             Provider<LocationPermissions> locationPermissionsLocal = component9.locationPermissionsProvider;
//~             Provider<ShortcutController> shortcutControllerLocal = shortcutControllerProvider;
//~             Provider<PositionTracker> positionTrackerLocal3 = component9.positionTrackerProvider;
//~             Provider<LaneAssistant> laneAssistantLocal = laneAssistantProvider;
//~             Provider analyticsLocal2 = AppComponent2.getAnalyticsProvider(component9);
//~             AppComponent2 component10 = AppComponent2.this;
//~             Provider<TripUploader> tripUploaderLocal2 = component10.tripUploaderProvider;
//~             Provider<SessionSync> sessionSyncLocal = sessionSyncProvider;
//~             Provider licenseCheckLocal = AppComponent2.getLicenseCheckProvider(component10);
//~             // Receives 32 providers after the module, in the factory's parameter order.
//~             // dispatcher, analytics and licenseCheck are raw Providers and would compile in any
//~             // raw slot, so the order must match the factory exactly. It must stay below
//~             // sessionSync, positionMatcher, poiAlerts, routeManager and every other provider it
//~             // reads.
//~             navigationSessionProvider = DoubleCheck.provider(new ContextServiceModule_ProvideNavigationSessionFactory(module, contextLocal7, preferenceStoreLocal6, engineConfigLocal, settingsObserverLocal, engineLocal, routeControllerLocal4, serviceRegistryLocal, connectionManagerLocal2, dispatcherLocal, trafficServiceLocal, gpsServiceLocal2, routeManagerLocal, sessionStoreLocal, sessionRecorderLocal, networkServiceLocal2,
//~                     routeDownloaderLocal, poiAlertsLocal, feedbackSenderLocal, positionMatcherLocal, userProfileLocal, locationHistoryLocal, tripTrackerLocal, statsCollectorLocal2, displayStateLocal, locationPermissionsLocal, shortcutControllerLocal, positionTrackerLocal3, laneAssistantLocal, analyticsLocal2, tripUploaderLocal2, sessionSyncLocal, licenseCheckLocal));
//~             AppComponent2 component11 = AppComponent2.this;
//~             Provider<Context> contextLocal8 = component11.context;
//~             Provider<IntentSettings> intentSettingsLocal = component11.intentSettingsProvider;
//~             // Must precede motionDetector, searchHistory and mainController, which all read
//~             // intentHandlerProvider.
//~             intentHandlerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideIntentHandlerFactory(module, contextLocal8, intentSettingsLocal));
//~             Provider<RouteController> routeControllerLocal5 = this.routeControllerProvider;
//~             Provider<TrafficLayer> trafficLayerLocal3 = trafficLayerProvider;
//~             routeOverlayProvider = DoubleCheck.provider(new ContextServiceModule_ProvideRouteOverlayFactory(module, routeControllerLocal5, trafficLayerLocal3));
//~             satelliteStatusProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSatelliteStatusFactory(module));
//~             Provider<SatelliteStatus> satelliteStatusLocal = satelliteStatusProvider;
//~             // Must follow satelliteStatus. The cached FixMonitor is shared by positionSource,
//~             // displayController and locationController.
//~             fixMonitorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideFixMonitorFactory(module, satelliteStatusLocal));
//~             Provider<SatelliteStatus> satelliteStatusLocal2 = satelliteStatusProvider;
//~             AppComponent2 component12 = AppComponent2.this;
//~             Provider<WarningSettings> warningSettingsLocal = component12.warningSettingsProvider;
//~             Provider<LaneAssistant> laneAssistantLocal2 = laneAssistantProvider;
//~             Provider<PositionTracker> positionTrackerLocal4 = component12.positionTrackerProvider;
//~             Provider<FixMonitor> fixMonitorLocal = fixMonitorProvider;
//~             Provider<PositionMatcher> positionMatcherLocal2 = positionMatcherProvider;
//~             Provider<DisplayState> displayStateLocal2 = displayStateProvider;
//~             Provider<LocationLogger> locationLoggerLocal = component12.locationLoggerProvider;
//~             Provider<MockLocationSource> mockLocationLocal = component12.mockLocationProvider;
//~             // Reuses the cached satelliteStatus, laneAssistant, fixMonitor, positionMatcher and
//~             // displayState providers. Its instances are the same ones handed to the other
//~             // consumers of those providers in this subcomponent.
//~             positionSourceProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePositionSourceFactory(module, satelliteStatusLocal2, warningSettingsLocal, laneAssistantLocal2, positionTrackerLocal4, fixMonitorLocal, positionMatcherLocal2, displayStateLocal2, locationLoggerLocal, mockLocationLocal));
//~             Provider<IntentHandler> intentHandlerLocal = intentHandlerProvider;
//~             Provider<PreferenceStore> preferenceStoreLocal7 = AppComponent2.this.preferenceStoreProvider;
//~             motionDetectorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideMotionDetectorFactory(module, intentHandlerLocal, preferenceStoreLocal7));
//~             Provider<MotionDetector> motionDetectorLocal = motionDetectorProvider;
//~             // Reads motionDetector, so it must follow it; mainController reads this provider in
//~             // turn.
//~             drivingDetectorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDrivingDetectorFactory(module, motionDetectorLocal));
//~             Provider<PreferenceStore> preferenceStoreLocal8 = AppComponent2.this.preferenceStoreProvider;
//~             Provider<IntentHandler> intentHandlerLocal2 = intentHandlerProvider;
//~             searchHistoryProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSearchHistoryFactory(module, preferenceStoreLocal8, intentHandlerLocal2));
//~             responseCacheProvider = DoubleCheck.provider(new ContextServiceModule_ProvideResponseCacheFactory(module));
//~             Provider<app.core.service.NavigationSession> navigationSessionLocal = navigationSessionProvider;
//~             // Reads navigationSession, so it cannot move above that assignment. displayController
//~             // in turn reads sessionStats.
//~             sessionStatsProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSessionStatsFactory(module, navigationSessionLocal));
//~             AppComponent2 component13 = AppComponent2.this;
//~             Provider<LicenseManager> licenseManagerLocal = component13.licenseManagerProvider;
//~             Provider<app.engine.net.cache.ResponseCache> responseCacheLocal = responseCacheProvider;
//~             Provider<DisplayMode> displayModeLocal = component13.displayModeProvider;
//~             Provider<DisplayState> displayStateLocal3 = displayStateProvider;
//~             Provider<PositionTracker> positionTrackerLocal5 = component13.positionTrackerProvider;
//~             Provider<WarningSettings> warningSettingsLocal2 = component13.warningSettingsProvider;
//~             Provider<FixMonitor> fixMonitorLocal2 = fixMonitorProvider;
//~             Provider<SessionStats> sessionStatsLocal = sessionStatsProvider;
//~             Provider<app.context.routing.RouteHistory> routeHistoryLocal = component13.routeHistoryProvider;
//~             // Must follow sessionStats and responseCache. It shares the cached fixMonitor and
//~             // displayState with positionSource.
//~             displayControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDisplayControllerFactory(module, licenseManagerLocal, responseCacheLocal, displayModeLocal, displayStateLocal3, positionTrackerLocal5, warningSettingsLocal2, fixMonitorLocal2, sessionStatsLocal, routeHistoryLocal));
//~             AppComponent2 component14 = AppComponent2.this;
//~             Provider<TrafficView> trafficViewLocal = component14.trafficViewProvider;
//~             Provider<Context> contextLocal9 = component14.context;
//~             Provider<Resources> resourcesLocal2 = component14.resources;
//~             Provider<PreferenceStore> preferenceStoreLocal9 = component14.preferenceStoreProvider;
//~             Provider<SettingsRepository> settingsRepositoryLocal3 = settingsRepositoryProvider;
//~             Provider<EngineConfig> engineConfigLocal2 = component14.engineConfigProvider;
//~             Provider<LocationSource> locationSourceLocal3 = component14.locationSourceProvider;
//~             Provider<LicenseManager> licenseManagerLocal2 = component14.licenseManagerProvider;
//~             Provider<RoutingEngine> routingEngineLocal6 = component14.routingEngineProvider;
//~             Provider crashReporterLocal = AppComponent2.getCrashReporterProvider(component14);
//~             AppComponent2 component15 = AppComponent2.this;
//~             Provider<EngineState> engineStateLocal = component15.engineStateProvider;
//~             Provider<DownloadService> downloadServiceLocal = component15.downloadServiceProvider;
//~             Provider<app.core.service.NavigationSession> navigationSessionLocal2 = navigationSessionProvider;
//~             Provider<ConnectionManager> connectionManagerLocal3 = component15.connectionManagerProvider;
//~             Provider<ServiceRegistry> serviceRegistryLocal2 = component15.serviceRegistryProvider;
//~             Provider dispatcherLocal2 = AppComponent2.getDispatcherProvider(component15);
//~             Provider<app.engine.service.TrafficService> trafficServiceLocal2 = trafficServiceProvider;
//~             Provider<GpsService> gpsServiceLocal3 = gpsServiceProvider;
//~             Provider<app.engine.route.RouteManager> routeManagerLocal2 = routeManagerProvider;
//~             Provider<TrafficLayer> trafficLayerLocal4 = trafficLayerProvider;
//~             Provider<app.engine.map.MapController> mapControllerLocal2 = this.mapControllerProvider;
//~             Provider<NetworkService> networkServiceLocal3 = networkServiceProvider;
//~             Provider<RouteDownloader> routeDownloaderLocal2 = routeDownloaderProvider;
//~             Provider<PoiSearch> poiSearchLocal2 = poiSearchProvider;
//~             Provider<PoiAlerts> poiAlertsLocal2 = poiAlertsProvider;
//~             Provider<FileStorage> fileStorageLocal2 = fileStorageProvider;
//~             Provider remoteConfigLocal = AppComponent2.getRemoteConfigProvider(AppComponent2.this);
//~             AppComponent2 component16 = AppComponent2.this;
//~             Provider<AddressResolver> addressResolverLocal = component16.addressResolverProvider;
//~             Provider<IntentHandler> intentHandlerLocal3 = intentHandlerProvider;
//~             Provider accountStateLocal = AppComponent2.getAccountStateProvider(component16);
//~             Provider<RouteOverlay> routeOverlayLocal = routeOverlayProvider;
//~             AppComponent2 component17 = AppComponent2.this;
//~             Provider<PurchaseRepository> purchaseRepositoryLocal = component17.purchaseRepositoryProvider;
//~             Provider<AccountManager> accountManagerLocal = component17.accountManagerProvider;
//~             Provider<app.context.routing.RoutePlanner> routePlannerLocal = component17.routePlannerProvider;
//~             Provider<app.context.routing.RouteHistory> routeHistoryLocal2 = component17.routeHistoryProvider;
//~             Provider<PositionSource> positionSourceLocal = positionSourceProvider;
//~             Provider<DrivingDetector> drivingDetectorLocal = drivingDetectorProvider;
//~             Provider<SearchHistory> searchHistoryLocal = searchHistoryProvider;
//~             Provider<DisplayController> displayControllerLocal = displayControllerProvider;
//~             Provider<app.engine.net.cache.ResponseCache> responseCacheLocal2 = responseCacheProvider;
//~             Provider<DialogManager> dialogManagerLocal = component17.dialogManagerProvider;
//~             Provider<MessageService> messageServiceLocal = component17.messageServiceProvider;
//~             Provider<UpdateService> updateServiceLocal = component17.updateServiceProvider;
//~             Provider<RouteStore> routeStoreLocal = component17.routeStoreProvider;
//~             Provider<SyncService> syncServiceLocal = component17.syncServiceProvider;
//~             Provider<AudioChannel> audioChannelLocal = component17.audioChannelProvider;
//~             Provider telemetryLocal = AppComponent2.getTelemetryProvider(component17);
//~             // Takes 47 providers after the module, positionally. Among them are navigationSession,
//~             // displayController, positionSource, drivingDetector, searchHistory, routeOverlay and
//~             // intentHandler, so it must stay below all of them. crashReporter, dispatcher,
//~             // remoteConfig, accountState and telemetry are raw Providers, so a misplaced one would
//~             // still compile.
//~             mainControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideMainControllerFactory(module, trafficViewLocal, contextLocal9, resourcesLocal2, preferenceStoreLocal9, settingsRepositoryLocal3, engineConfigLocal2, locationSourceLocal3, licenseManagerLocal2, routingEngineLocal6, crashReporterLocal, engineStateLocal, downloadServiceLocal, navigationSessionLocal2, connectionManagerLocal3, serviceRegistryLocal2,
//~                     dispatcherLocal2, trafficServiceLocal2, gpsServiceLocal3, routeManagerLocal2, trafficLayerLocal4, mapControllerLocal2, networkServiceLocal3, routeDownloaderLocal2, poiSearchLocal2, poiAlertsLocal2, fileStorageLocal2, remoteConfigLocal, addressResolverLocal, intentHandlerLocal3, accountStateLocal, routeOverlayLocal, purchaseRepositoryLocal, accountManagerLocal, routePlannerLocal, routeHistoryLocal2,
//~                     positionSourceLocal, drivingDetectorLocal, searchHistoryLocal, displayControllerLocal, responseCacheLocal2, dialogManagerLocal, messageServiceLocal, updateServiceLocal, routeStoreLocal, syncServiceLocal, audioChannelLocal, telemetryLocal));
//~             vibratorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVibratorFactory(module));
//~             AppComponent2 component18 = AppComponent2.this;
//~             Provider<Context> contextLocal10 = component18.context;
//~             Provider<app.engine.account.AccountService> accountServiceLocal = component18.searchResultsPublisherProvider;
//~             Provider<AppSettings> appSettingsLocal = component18.appSettingsProvider;
//~             Provider<FeatureFlags> featureFlagsLocal = component18.featureFlagsProvider;
//~             // Must precede purchaseController, which reads loginManagerProvider.
//~             loginManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLoginManagerFactory(module, contextLocal10, accountServiceLocal, appSettingsLocal, featureFlagsLocal));
//~             AppComponent2 component19 = AppComponent2.this;
//~             Provider<AddressResolver> addressResolverLocal2 = component19.addressResolverProvider;
//~             Provider<PurchaseRepository> purchaseRepositoryLocal2 = component19.purchaseRepositoryProvider;
//~             // getBillingClientProvider is called again for voiceManager. Each caller passes the
//~             // result of its own call.
//~             Provider billingClientLocal = AppComponent2.getBillingClientProvider(component19);
//~             AppComponent2 component20 = AppComponent2.this;
//~             Provider<ProductRepository> productRepositoryLocal = component20.productRepositoryProvider;
//~             Provider<AudioController> audioControllerLocal = component20.audioControllerProvider;
//~             Provider<NoticeManager> noticeManagerLocal = component20.noticeManagerProvider;
//~             Provider<FeatureFlags> featureFlagsLocal2 = component20.featureFlagsProvider;
//~             Provider<LoginManager> loginManagerLocal = loginManagerProvider;
//~             Provider<ProfileStore> profileStoreLocal = component20.profileStoreProvider;
//~             purchaseControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePurchaseControllerFactory(module, addressResolverLocal2, purchaseRepositoryLocal2, billingClientLocal, productRepositoryLocal, audioControllerLocal, noticeManagerLocal, featureFlagsLocal2, loginManagerLocal, profileStoreLocal));
//~             AppComponent2 component21 = AppComponent2.this;
//~             Provider<Context> contextLocal11 = component21.context;
//~             Provider audioFocusLocal = AppComponent2.getAudioFocusProvider(component21);
//~             soundPlayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSoundPlayerFactory(module, contextLocal11, audioFocusLocal));
//~             // Unwrapped. Its only reader here is the cached speechSynthesizer, whose factory runs
//~             // at most once per subcomponent.
//~             this.speechEngineProvider = new ContextServiceModule_ProvideSpeechEngineFactory(module);
//~             Provider<Context> contextLocal12 = AppComponent2.this.context;
//~             Provider<SpeechEngine> speechEngineLocal = this.speechEngineProvider;
//~             speechSynthesizerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSpeechSynthesizerFactory(module, contextLocal12, speechEngineLocal));
//~             Provider<Context> contextLocal13 = AppComponent2.this.context;
//~             Provider<SoundPlayer> soundPlayerLocal = soundPlayerProvider;
//~             Provider<SpeechSynthesizer> speechSynthesizerLocal = speechSynthesizerProvider;
//~             // Reads soundPlayer and speechSynthesizer, so both must be assigned above.
//~             voiceOutputProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVoiceOutputFactory(module, contextLocal13, soundPlayerLocal, speechSynthesizerLocal));
//~             Provider<app.engine.account.AccountService> accountServiceLocal2 = AppComponent2.this.searchResultsPublisherProvider;
//~             accountSyncProvider = DoubleCheck.provider(new ContextServiceModule_ProvideAccountSyncFactory(module, accountServiceLocal2));
//~             AppComponent2 component22 = AppComponent2.this;
//~             Provider<FeatureFlags> featureFlagsLocal3 = component22.featureFlagsProvider;
//~             Provider<Context> contextLocal14 = component22.context;
//~             featureReporterProvider = DoubleCheck.provider(new ContextServiceModule_ProvideFeatureReporterFactory(module, featureFlagsLocal3, contextLocal14));
//~             Provider<NmeaListener> nmeaListenerLocal = AppComponent2.this.nmeaListenerProvider;
//~             // Must precede locationController, which reads gpsStatusProvider together with the
//~             // shared fixMonitor.
//~             gpsStatusProvider = DoubleCheck.provider(new ContextServiceModule_ProvideGpsStatusFactory(module, nmeaListenerLocal));
//~             AppComponent2 component23 = AppComponent2.this;
//~             Provider<PreferenceStore> preferenceStoreLocal10 = component23.preferenceStoreProvider;
//~             Provider<PositionTracker> positionTrackerLocal6 = component23.positionTrackerProvider;
//~             Provider<WarningSettings> warningSettingsLocal3 = component23.warningSettingsProvider;
//~             Provider<FixMonitor> fixMonitorLocal3 = fixMonitorProvider;
//~             Provider<GpsStatus> gpsStatusLocal = gpsStatusProvider;
//~             locationControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLocationControllerFactory(module, preferenceStoreLocal10, positionTrackerLocal6, warningSettingsLocal3, fixMonitorLocal3, gpsStatusLocal));
//~             AppComponent2 component24 = AppComponent2.this;
//~             Provider<Context> contextLocal15 = component24.context;
//~             Provider<AppSettings> appSettingsLocal2 = component24.appSettingsProvider;
//~             Provider<ProfileStore> profileStoreLocal2 = component24.profileStoreProvider;
//~             Provider<ConfigStore> configStoreLocal2 = component24.configStoreProvider;
//~             Provider<MockConfig> mockConfigLocal = component24.mockConfigProvider;
//~             debugSettingsProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDebugSettingsFactory(module, contextLocal15, appSettingsLocal2, profileStoreLocal2, configStoreLocal2, mockConfigLocal));
//~             AppComponent2 component25 = AppComponent2.this;
//~             Provider<Context> contextLocal16 = component25.context;
//~             Provider<ProfileStore> profileStoreLocal3 = component25.profileStoreProvider;
//~             profileManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideProfileManagerFactory(module, contextLocal16, profileStoreLocal3));
//~             AppComponent2 component26 = AppComponent2.this;
//~             Provider<Context> contextLocal17 = component26.context;
//~             Provider<PreferenceStore> preferenceStoreLocal11 = component26.preferenceStoreProvider;
//~             Provider<TrafficView> trafficViewLocal2 = component26.trafficViewProvider;
//~             trafficOverlayProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficOverlayFactory(module, contextLocal17, preferenceStoreLocal11, trafficViewLocal2));
//~             Provider<TrafficView> trafficViewLocal3 = AppComponent2.this.trafficViewProvider;
//~             trafficNotifierProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficNotifierFactory(module, trafficViewLocal3));
//~             AppComponent2 component27 = AppComponent2.this;
//~             Provider<Context> contextLocal18 = component27.context;
//~             Provider<TrafficView> trafficViewLocal4 = component27.trafficViewProvider;
//~             Provider<TrafficOverlay> trafficOverlayLocal = trafficOverlayProvider;
//~             Provider<TrafficNotifier> trafficNotifierLocal = trafficNotifierProvider;
//~             // Reads trafficOverlay and trafficNotifier, so it must follow both.
//~             trafficAlertsProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficAlertsFactory(module, contextLocal18, trafficViewLocal4, trafficOverlayLocal, trafficNotifierLocal));
//~             AppComponent2 component28 = AppComponent2.this;
//~             Provider<Context> contextLocal19 = component28.context;
//~             Provider<TrafficView> trafficViewLocal5 = component28.trafficViewProvider;
//~             trafficWidgetProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficWidgetFactory(module, contextLocal19, trafficViewLocal5));
//~             Provider billingClientLocal2 = AppComponent2.getBillingClientProvider(AppComponent2.this);
//~             AppComponent2 component29 = AppComponent2.this;
//~             Provider<PreferenceStore> preferenceStoreLocal12 = component29.preferenceStoreProvider;
//~             Provider<Context> contextLocal20 = component29.context;
//~             Provider voiceCatalogLocal = AppComponent2.getVoiceCatalogProvider(component29);
//~             Provider<AudioController> audioControllerLocal2 = AppComponent2.this.audioControllerProvider;
//~             voiceManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVoiceManagerFactory(module, billingClientLocal2, preferenceStoreLocal12, contextLocal20, voiceCatalogLocal, audioControllerLocal2));
//~             voicePlayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVoicePlayerFactory(module));
//~             Provider<VoiceManager> voiceManagerLocal = voiceManagerProvider;
//~             Provider<app.voice.player.VoicePlayer> voicePlayerLocal = voicePlayerProvider;
//~             AppComponent2 component30 = AppComponent2.this;
//~             Provider<PreferenceStore> preferenceStoreLocal13 = component30.preferenceStoreProvider;
//~             Provider<FeatureFlags> featureFlagsLocal4 = component30.featureFlagsProvider;
//~             Provider<VoiceDownloader> voiceDownloaderLocal = component30.voiceDownloaderProvider;
//~             Provider voiceCatalogLocal2 = AppComponent2.getVoiceCatalogProvider(component30);
//~             // Reads voiceManager and voicePlayer, so both must be assigned above.
//~             voiceSelectorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVoiceSelectorFactory(module, voiceManagerLocal, voicePlayerLocal, preferenceStoreLocal13, featureFlagsLocal4, voiceDownloaderLocal, voiceCatalogLocal2));
//~             AppComponent2 component31 = AppComponent2.this;
//~             Provider<Context> contextLocal21 = component31.context;
//~             Provider<AppSettings> appSettingsLocal3 = component31.appSettingsProvider;
//~             Provider<NoticeManager> noticeManagerLocal2 = component31.noticeManagerProvider;
//~             Provider<IntentSettings> intentSettingsLocal2 = component31.intentSettingsProvider;
//~             Provider<RoutingEngine> routingEngineLocal7 = component31.routingEngineProvider;
//~             Provider<PreferenceStore> preferenceStoreLocal14 = component31.preferenceStoreProvider;
//~             Provider<FeatureFlags> featureFlagsLocal5 = component31.featureFlagsProvider;
//~             // Nothing in this constructor reads notificationControllerProvider, so this assignment
//~             // has no ordering constraint beyond its own inputs.
//~             notificationControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideNotificationControllerFactory(module, contextLocal21, appSettingsLocal3, noticeManagerLocal2, intentSettingsLocal2, routingEngineLocal7, preferenceStoreLocal14, featureFlagsLocal5));
//~         }
//~     }
    /**
     * One factory provider per injectable Android type. Each factory is used to build the injector
     * for a single instance of that type.
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuActivityProvider;
    public Provider<ContextServiceSubcomponent.Factory> contextServiceProvider;
    public Provider<MicroEmulatorSubcomponent.Factory> microEmulatorProvider;
    public Provider serviceCodeProvider;
    public Provider registrationCheckProvider;
    public Provider accountInjector;
    public Provider billingProvider;
    public Provider externalCreateShortcutProvider;
    public Provider optionsProvider;
    public Provider wizardProvider;
    public Provider operatorWizardProvider;
    public Provider ssoLoginProvider;
    public Provider accountDetailsProvider;
    public Provider loginProvider;
    public Provider operatorAgreementProvider;
    public Provider settingChangeProvider;
    public Provider feedbackProvider;
    public Provider ubiStatsProvider;
    public Provider telematicsProvider;
    public Provider shortcutsHandlerProvider;
    public Provider shortcutsProvider;
    public Provider settingsDialogLauncherProvider;
    public Provider voiceNotesProvider;
    public Provider simpleWebViewProvider;
    public Provider insuranceStatsProvider;
    public Provider regulationsInfoProvider;
    public Provider aboutProvider;
    public Provider pointsListProvider;
    public Provider pointDetailsProvider;
    public Provider<MyConsentsSubcomponent.Factory> myConsentsProvider;
    public Provider userTutorialProvider;
    public Provider tutorialPageProvider;
    public Provider costProvider;
    public Provider costDetailsProvider;
    public Provider dialogActivityForResult;
    public Provider routeSettingsProvider;
    public Provider routeSettingsPreviewProvider;
    public Provider routePreviewProvider;
    public Provider chargingProvider;
    public Provider insuranceHelpProvider;
    public Provider webViewProvider;
    public Provider webPageProvider;
    public Provider browserProvider;
    public Provider agreementsProvider;
    public Provider<CallForHelpSubcomponent.Factory> callForHelpProvider;
    public Provider settingsMapPoisProvider;
    public Provider htmlHelpProvider;
    public Provider twitterTrafficProvider;
    public Provider formProvider;
    public Provider serviceTimeDialogProvider;
    public Provider userProvider;
    public Provider settingsDebugProvider;
    public Provider debugInjector;
    public Provider dateProvider;
    public Provider distanceProvider;
    public Provider outputProvider;
    public Provider durationProvider;
    public Provider tollProvider;
    public Provider naviStatsProvider;
    public Provider bridgeProvider;
    public Provider laneProvider;
    public Provider<MyProfileSubcomponent.Factory> myProfileProvider;
    public Provider accountEnterEmailProvider;
    public Provider exitProvider;
    public Provider entranceProvider;
    public Provider junctionProvider;
    public Provider cityProvider;
    public Provider countryProvider;
    public Provider preferenceProvider;
    public Provider naviMessageUrlProvider;
    public Provider addressProvider;
    public Provider contactProvider;
    /**
     * Like the other provider fields, these have no initializer and start as null. They must be
     * assigned before any injector below runs; otherwise the get() calls fail with
     * NullPointerException.
     */
    public Provider<ListenerRegistry> listenerRegistryProvider;
    public Provider<NotificationBuilder> notificationBuilderProvider;
    public Provider appPreferencesProvider;
    public Provider<ServiceBindingContract> serviceBindingContractProvider;

    /**
     * Fills every dependency field of a ContextService in one pass, in the order listed. Each
     * get() resolves at injection time. If any call throws, the fields already assigned stay set,
     * and the service is left partly injected.
     */
    public final class ContextServiceInjector implements ContextServiceSubcomponent {
        // Bindings this class reads that no piece declared.
        //~ left out, needs: package app.injection.core does not exist
//~         public app.injection.core.ContextServiceModule contextServiceModule;


        @Override
        public void inject(ContextService service) {
            // The static accessor's provider is read here, and the result is cast to the field
            // type. The cast is checked at run time, so a binding of any other type fails with
            // ClassCastException during injection, not at startup.
            //~ left out, needs: variable downloadQueue
//~             service.downloadQueue = (DownloadQueue) AppComponent2.getDownloadQueueProvider(AppComponent2.this).get();
            //~ left out, needs: variable routeProviderProvider
//~             service.routeProvider = AppComponent2.this.routeProviderProvider.get();
            //~ left out, needs: variable jobProvider
//~             service.jobProvider = AppComponent2.this.roamingMonitorProvider.get();
            //~ left out, needs: variable logTransport
//~             service.logTransport = AppComponent2.this.logTransportProvider.get();
            //~ left out, needs: variable initialLocationManager
//~             service.initialLocationManager = AppComponent2.this.initialLocationManagerProvider.get();
            service.syncManager = AppComponent2.this.syncManagerProvider.get();
            //~ left out, needs: variable appDependencies
//~             service.appDependencies = AppComponent2.this.getAppDependencies();
            //~ left out, needs: variable tileRequestController
//~             service.tileRequestController = (TileRequestController) AppComponent2.getTileRequestControllerProvider(AppComponent2.this).get();
            // Local alias for the outer component, used to pass its module, context and job
            // executor to the factory call on the next line.
            AppComponent2 sessionComponent = AppComponent2.this;
            // Unlike most fields, this one is not read from a Provider field. The factory method
            // runs again on every inject call, with the context and a job executor fetched just
            // beforehand. Each injected service gets whatever that call returns at that moment.
            //~ left out, needs: variable sessionProvider
//~             service.sessionProvider = SessionProviderFactory.provideSessionProvider(sessionComponent.module, sessionComponent.getContext(), sessionComponent.jobExecutorProvider.get());
            //~ left out, needs: variable registrationManagerProvider
//~             service.registrationManager = AppComponent2.this.registrationManagerProvider.get();
            //~ left out, needs: variable cryptoMarker
//~             service.cryptoMarker = (CryptoMarker) AppComponent2.getCryptoMarkerProvider(AppComponent2.this).get();
            //~ left out, needs: variable gpsLocationManagerProvider
//~             service.gpsLocationManager = AppComponent2.this.gpsLocationManagerProvider.get();
            //~ left out, needs: variable sectionRouteController
//~             service.sectionRouteController = AppComponent2.this.sectionRouteControllerProvider.get();
            //~ left out, needs: variable routeControllerProvider
//~             service.routeController = AppComponent2.this.routeControllerProvider.get();
            //~ left out, needs: variable drawableFactoryProvider
//~             service.drawableFactory = AppComponent2.this.drawableFactoryProvider.get();
            //~ left out, needs: variable navigationSession
//~             service.navigationSession = (app.core.service.NavigationSession) AppComponent2.getNavigationSessionProvider(AppComponent2.this).get();
            //~ left out, needs: variable drivingNotifier
//~             service.drivingNotifier = drivingNotifierProvider.get();
            //~ left out, needs: incompatible types: Object cannot be converted to ConnectivityEvent
//~             service.connectivityEvent = connectivityEventProvider.get();
            //~ left out, needs: variable mapProvider
//~             service.mapProvider = mapProviderProvider.get();
            //~ left out, needs: variable roamingListenerProvider
//~             service.roamingListenerProvider = roamingListenerProviderProvider.get();
            //~ left out, needs: incompatible types: Object cannot be converted to JobExecutor
//~             service.jobExecutor = AppComponent2.this.jobExecutorProvider.get();
            //~ left out, needs: variable resultListener
//~             service.resultListener = AppComponent2.this.resultListenerProvider.get();
            //~ left out, needs: variable idleTaskRunner
//~             service.idleTaskRunner = AppComponent2.this.idleTaskRunnerProvider.get();
            //~ left out, needs: variable errorPolicySettings
//~             service.errorPolicySettings = AppComponent2.this.errorPolicySettingsProvider.get();
            // This field takes the accessor's return value directly, without a get() call.
            //~ left out, needs: variable preferencesProvider
//~             service.preferencesProvider = AppComponent2.getAppPreferences(AppComponent2.this);
            service.backlightManager = (BacklightManager) AppComponent2.getBacklightManagerProvider(AppComponent2.this).get();
            //~ left out, needs: variable eventHandler
//~             service.eventHandler = AppComponent2.this.eventHandlerProvider.get();
            // Local alias for the outer component, used to pass its module and settings store to
            // the factory call on the next line.
            AppComponent2 cacheComponent = AppComponent2.this;
            // The cache provider is also built by a direct factory call on each injection. It uses
            // the current settings store; that store is fetched again later for settingsStore2.
            //~ left out, needs: variable cacheProvider
//~             service.cacheProvider = CacheProviderFactory.provideCacheProvider(cacheComponent.module, cacheComponent.settingsStoreProvider.get());
            //~ left out, needs: variable mainMenuHintProvider
//~             service.mainMenuHintProvider = mainMenuHintProviderProvider.get();
            //~ left out, needs: variable statsDetailsProvider
//~             service.statsDetailsProvider = statsDetailsProviderProvider.get();
            //~ left out, needs: variable clockHolder
//~             service.clockHolder = clockHolderProvider.get();
            //~ left out, needs: variable roamingWarningProvider
//~             service.roamingWarningProvider = roamingWarningProviderProvider.get();
            //~ left out, needs: variable floatingIconTagProvider
//~             service.floatingIconTag = AppComponent2.this.floatingIconTagProvider.get();
            //~ left out, needs: variable settingsAccountActivityProvider
//~             service.settingsAccountActivityProvider = settingsAccountActivityProviderProvider.get();
            //~ left out, needs: variable drivingDetector
//~             service.drivingDetector = AppComponent2.this.drivingDetectorProvider.get();
            // createAppController() is called once per injection rather than through a provider
            // field. The main menu injector makes its own separate call.
            //~ left out, needs: variable appController
//~             service.appController = AppComponent2.this.createAppController();
            //~ left out, needs: variable agreementsProvider
//~             service.agreementsProvider = agreementsProviderProvider.get();
            //~ left out, needs: variable permissionPolicy
//~             service.permissionPolicy = AppComponent2.this.permissionPolicyProvider.get();
            //~ left out, needs: variable permissionCheckerProvider
//~             service.permissionChecker = AppComponent2.this.permissionCheckerProvider.get();
            // contextServiceModule belongs to this injector, and each factory create makes a new
            // one. Any state the module method keeps is therefore not shared across injections.
            //~ left out, needs: class PointTagHolder
//~             PointTagHolder pointTagHolder = contextServiceModule.providePointTagHolder(AppComponent2.this.getAppDependencies());
            // The module method is not marked @Nullable, so a null result is rejected here. It
            // never reaches service.pointTagHolder.
            //~ left out, needs: variable pointTagHolder
//~             Preconditions.checkNotNull(pointTagHolder, "Cannot return null from a non-@Nullable @Provides method");
            //~ left out, needs: variable pointTagHolder
//~             service.pointTagHolder = pointTagHolder;
            //~ left out, needs: variable mapLayersConfigurationProvider
//~             service.mapLayersConfigurationProvider = mapLayersConfigurationProviderProvider.get();
            //~ left out, needs: variable htmlHelpProvider
//~             service.htmlHelpProvider = htmlHelpProviderProvider.get();
            //~ left out, needs: variable promoRegulationsProvider
//~             service.promoRegulationsProvider = promoRegulationsProviderProvider.get();
            //~ left out, needs: variable diskTileCache
//~             service.diskTileCache = AppComponent2.this.diskTileCacheProvider.get();
            //~ left out, needs: variable walkthroughRVProvider
//~             service.walkthroughRVProvider = walkthroughRVProviderProvider.get();
            //~ left out, needs: variable placeFilter
//~             service.placeFilter = AppComponent2.this.placeFilterProvider.get();
            //~ left out, needs: variable iconProvider
//~             service.iconProvider = iconProviderProvider.get();
            //~ left out, needs: variable serviceBindingContract
//~             service.serviceBindingContract = AppComponent2.this.serviceBindingContractProvider.get();
            //~ left out, needs: variable routeStore
//~             service.routeStore = AppComponent2.this.routeStoreProvider.get();
            //~ left out, needs: variable appStatusHolder
//~             service.appStatusHolder = AppComponent2.this.appStatusHolderProvider.get();
            //~ left out, needs: variable twitterTrafficProvider
//~             service.twitterTrafficProvider = twitterTrafficProviderProvider.get();
            //~ left out, needs: variable serviceTimeDialogAccountProvider
//~             service.serviceTimeDialogAccountProvider = serviceTimeDialogAccountProviderProvider.get();
            //~ left out, needs: variable currentLocationSupplier
//~             service.currentLocationSupplier = AppComponent2.this.currentLocationSupplierProvider.get();
            //~ left out, needs: variable speedingInfoSupplier
//~             service.speedingInfoSupplier = (SpeedingInfoSupplier) AppComponent2.getSpeedingInfoSupplierProvider(AppComponent2.this).get();
            // locationHelperProvider also feeds locationSource further down. The two fields hold
            // the same object only if that provider returns a shared instance.
            //~ left out, needs: variable tripPlannerHelper
//~             service.tripPlannerHelper = locationHelperProvider.get();
            //~ left out, needs: variable routeStoreListener
//~             service.routeStoreListener = (RouteStoreListener) AppComponent2.getRouteStoreListenerProvider(AppComponent2.this).get();
            //~ left out, needs: variable tileRequestListener
//~             service.tileRequestListener = (TileRequestListener) AppComponent2.getTileRequestListenerProvider(AppComponent2.this).get();
            //~ left out, needs: variable gpsObserver
//~             service.gpsObserver = AppComponent2.this.gpsObserverProvider.get();
            //~ left out, needs: variable reportListener
//~             service.reportListener = AppComponent2.this.reportListenerProvider.get();
            //~ left out, needs: variable routeRefresher
//~             service.routeRefresher = (RouteRefresher) AppComponent2.getRouteRefresherProvider(AppComponent2.this).get();
            //~ left out, needs: variable selectionState
//~             service.selectionState = AppComponent2.this.selectionStateProvider.get();
            //~ left out, needs: variable alertProvider
//~             service.alertProvider = alertProviderProvider.get();
            service.placeDetailsCache = (PlaceDetailsCache) AppComponent2.getPlaceDetailsCacheProvider(AppComponent2.this).get();
            //~ left out, needs: variable nearbyCarParkCache
//~             service.nearbyCarParkCache = (NearbyCarParkCache) AppComponent2.getNearbyCarParkCacheProvider(AppComponent2.this).get();
            //~ left out, needs: variable travelInfoCache
//~             service.travelInfoCache = (TravelInfoCache) AppComponent2.getTravelInfoCacheProvider(AppComponent2.this).get();
            //~ left out, needs: variable searchMarker
//~             service.searchMarker = AppComponent2.this.searchMarkerProvider.get();
            // This is a second get() on the settings store provider, separate from the one used
            // for the cache provider above.
            //~ left out, needs: incompatible types: Object cannot be converted to FileStore
//~             service.settingsStore2 = AppComponent2.this.settingsStoreProvider.get();
            //~ left out, needs: incompatible types: Object cannot be converted to AutostartHandler
//~             service.bluetoothReceiver = bluetoothReceiverProvider.get();
            //~ left out, needs: incompatible types: ListenerRegistry cannot be converted to GpsLostController
//~             service.listenerRegistry = AppComponent2.this.listenerRegistryProvider.get();
            //~ left out, needs: incompatible types: NotificationBuilder cannot be converted to GpsLostNotificationBuilder
//~             service.notificationBuilder = AppComponent2.this.notificationBuilderProvider.get();
            //~ left out, needs: incompatible types: Object cannot be converted to TaskRunner
//~             service.dataStore2 = dataStoreProvider.get();
            //~ left out, needs: variable eventBusProvider
//~             service.eventBus = AppComponent2.this.eventBusProvider.get();
            //~ left out, needs: incompatible types: Object cannot be converted to FilterSet
//~             service.sessionManager = sessionManagerProvider.get();
            //~ left out, needs: variable hintsStateProvider
//~             service.hintsState = AppComponent2.this.hintsStateProvider.get();
            //~ left out, needs: incompatible types: Object cannot be converted to ConsentsHelper
//~             service.dataRestoreState = dataRestoreStateProvider.get();
            //~ left out, needs: variable mapDataSourceProvider
//~             service.mapDataSource2 = AppComponent2.this.mapDataSourceProvider.get();
            //~ left out, needs: class WarningsConfig
//~             service.warningsConfig = (WarningsConfig) AppComponent2.getWarningsConfigProvider(AppComponent2.this).get();
            //~ left out, needs: incompatible types: Object cannot be converted to SnapController
//~             service.locationSource = locationHelperProvider.get();
            //~ left out, needs: class SpeedLimitHolder
//~             service.speedLimitHolder = (SpeedLimitHolder) AppComponent2.getSpeedLimitHolderProvider(AppComponent2.this).get();
            //~ left out, needs: variable navigationControllerProvider
//~             service.navigationController = AppComponent2.this.navigationControllerProvider.get();
            //~ left out, needs: variable routeDataServiceProvider
//~             service.routeDataService = AppComponent2.this.routeDataServiceProvider.get();
            //~ left out, needs: variable contentCatalogProvider
//~             service.contentCatalog = AppComponent2.this.contentCatalogProvider.get();
        }
    }

    public final class ContextServiceInjectorFactory implements ContextServiceSubcomponent.Factory {
        public ContextServiceInjectorFactory(ComponentAccess access) {}

        @Override
        public AndroidInjector<ContextService> create(ContextService service) {
            // A null service is rejected before any injector or module is created.
            if (service == null) {
                throw new NullPointerException();
            }
            // Each call builds a fresh injector around a new ContextServiceModule. The module is
            // not reused between services.
            //~ left out, needs: package app.injection.core does not exist
//~             return new ContextServiceInjector(new app.injection.core.ContextServiceModule(), service, null);
            return new ContextServiceInjector();
        }
    }

    /**
     * Injects a MapViewActivity. It is built by MapViewActivityInjectorFactory for one activity
     * instance.
     */
    public final class MapViewActivityInjector implements MapViewActivitySubcomponent {
        public MapViewActivityInjector(MapViewActivity activity) {}

        /**
         * Every value is read from the outer component at the time of this call. Re-injecting the
         * same activity fetches all of them again.
         */
        @Override
        public void inject(MapViewActivity activity) {
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.settings = AppComponent2.this.preferencesProvider.get();
            //~ left out, needs: variable updateServiceContract
//~             activity.updateServiceContract = AppComponent2.this.updateServiceContractProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            // The map view's lifecycle and the voice search, as the map view's other injector sets them.
            activity.mapLifecycle = (app.map.di.MapScreen) AppComponent2.this.mapLifecycleProvider.get();
            activity.voiceRecognition = getTripPlannerHelper(AppComponent2.this);
            // The navigation session tracker, the one the app's background check asks.
            activity.sessionTracker = ((app.core.DaggerAppComponent) AppComponent2.this).markerBinding.get();
            //~ left out, needs: variable suggestionsListProvider
//~             activity.suggestionsListProvider = AppComponent2.this.suggestionsListProvider.get();
            //~ left out, needs: variable renderListenerTag
//~             activity.renderListenerTag = AppComponent2.this.renderListenerTagProvider.get();
            //~ left out, needs: variable contentCatalog
//~             activity.contentCatalog = AppComponent2.this.contentCatalogProvider.get();
            // The activity receives the accessor's return value as is, without a get(), the same
            // way the main menu does.
            //~ left out, needs: variable voiceNotesListProvider
//~             activity.voiceNotesListProvider = AppComponent2.getVoiceNotesListProvider(AppComponent2.this);
        }
    }

    /**
     * Factory bound for MapViewActivity. Each create returns a new injector.
     */
    public final class MapViewActivityInjectorFactory implements MapViewActivitySubcomponent.Factory {
        public MapViewActivityInjectorFactory(ComponentAccess access) {}

        @Override
        public AndroidInjector<MapViewActivity> create(MapViewActivity activity) {
            // A null activity is rejected before an injector is built.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new MapViewActivityInjector(activity);
        }
    }

    /**
     * Injects a MainMenuActivity. It assigns the shared fields first, then the menu-specific
     * dependencies through setters.
     */
    public final class MainMenuActivityInjector implements MainMenuActivitySubcomponent {
        public MainMenuActivityInjector(MainMenuActivity activity) {}

        @Override
        public void inject(MainMenuActivity activity) {
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.settings = AppComponent2.this.preferencesProvider.get();
            //~ left out, needs: variable updateServiceContract
//~             activity.updateServiceContract = AppComponent2.this.updateServiceContractProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            // These go through setters, so any logic inside them runs during injection, after the
            // field assignments above. Each setter sees only the values set before it.
            //~ left out, needs: method setAppController(LogEventSender)
//~             activity.setAppController(AppComponent2.this.createAppController());
            //~ left out, needs: method setListenerRegistry(ListenerRegistry)
//~             activity.setListenerRegistry(AppComponent2.this.listenerRegistryProvider.get());
            //~ left out, needs: class ReleaseNotes
//~             activity.setReleaseNotes((ReleaseNotes) AppComponent2.getReleaseNotesProvider(AppComponent2.this).get());
            activity.setMapDataSource(AppComponent2.this.bleProvider.get());
            //~ left out, needs: variable contentCatalogProvider
//~             activity.setContentCatalog(AppComponent2.this.contentCatalogProvider.get());
            //~ left out, needs: method setVoiceNotesListProvider(Provider)
//~             activity.setVoiceNotesListProvider(AppComponent2.getVoiceNotesListProvider(AppComponent2.this));
        }
    }

    /**
     * Factory bound for MainMenuActivity. Each create returns a new injector.
     */
    public final class MainMenuActivityInjectorFactory implements MainMenuActivitySubcomponent.Factory {
        public MainMenuActivityInjectorFactory(ComponentAccess access) {}

        @Override
        public AndroidInjector<MainMenuActivity> create(MainMenuActivity activity) {
            // A null activity is rejected before an injector is built.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new MainMenuActivityInjector(activity);
        }
    }
    public final AppModule appModule;
    /**
     * The fields from here on are read by the nested component when it builds its injector map.
     * Keep each field and its entry in createInjectorMap in step: a field with no entry is never
     * used for lookup, and an entry whose field is unset yields a null provider.
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuActivitySubcomponentFactoryProvider;
    public Provider<MapViewActivitySubcomponent.Factory> mapViewActivitySubcomponentFactoryProvider;
    public Provider<ContextServiceSubcomponent.Factory> contextServiceSubcomponentFactoryProvider;
    public Provider<BluetoothAutostartReceiverSubcomponent.Factory> bluetoothAutostartReceiverSubcomponentFactoryProvider;
    public Provider<BaseNavigationActivitySubcomponent.Factory> baseNavigationActivitySubcomponentFactoryProvider;
    public Provider<MicroEmulatorSubcomponent.Factory> microEmulatorSubcomponentFactoryProvider;
    public Provider<ServiceCodeActivitySubcomponent.Factory> serviceCodeActivitySubcomponentFactoryProvider;
    public Provider<RegistrationCheckActivitySubcomponent.Factory> registrationCheckActivitySubcomponentFactoryProvider;
    public Provider startupActivitySubcomponentFactoryProvider;
    public Provider splashActivitySubcomponentFactoryProvider;
    public Provider<ExternalCreateShortcutActivitySubcomponent.Factory> externalCreateShortcutActivitySubcomponentFactoryProvider;
    public Provider<ExternalShortcutsHandlerActivitySubcomponent.Factory> externalShortcutsHandlerActivitySubcomponentFactoryProvider;
    public Provider<IntentsHandlerActivitySubcomponent.Factory> intentsHandlerActivitySubcomponentFactoryProvider;
    public Provider serviceDetailActivitySubcomponentFactoryProvider;
    public Provider routeActivitySubcomponentFactoryProvider;
    public Provider<MarketingActivitySubcomponent.Factory> marketingActivitySubcomponentFactoryProvider;
    public Provider<RegulatoryActivitySubcomponent.Factory> regulatoryActivitySubcomponentFactoryProvider;
    public Provider<TMobileNaviWizardEntryPointSubcomponent.Factory> tMobileNaviWizardEntryPointSubcomponentFactoryProvider;
    public Provider<SSOLoginActivitySubcomponent.Factory> ssoLoginActivitySubcomponentFactoryProvider;
    public Provider<GhostRegistrationActivitySubcomponent.Factory> ghostRegistrationActivitySubcomponentFactoryProvider;
    public Provider<BrandRegistrationActivitySubcomponent.Factory> brandRegistrationActivitySubcomponentFactoryProvider;
    public Provider baseActivitySubcomponentFactoryProvider;
    public Provider<WiFiControlSupportActivitySubcomponent.Factory> wiFiControlSupportActivitySubcomponentFactoryProvider;
    public Provider<MyCtAgreementActivitySubcomponent.Factory> myCtAgreementActivitySubcomponentFactoryProvider;
    public Provider<RegistrationWizardActivitySubcomponent.Factory> registrationWizardActivitySubcomponentFactoryProvider;
    public Provider<SettingChangeActivitySubcomponent.Factory> settingChangeActivitySubcomponentFactoryProvider;
    public Provider locationsActivitySubcomponentFactoryProvider;
    public Provider<UBIStatsActivitySubcomponent.Factory> ubiStatsActivitySubcomponentFactoryProvider;
    public Provider<TelematicsActivitySubcomponent.Factory> telematicsActivitySubcomponentFactoryProvider;
    public Provider<ShortcutsHandlerActivitySubcomponent.Factory> shortcutsHandlerActivitySubcomponentFactoryProvider;
    public Provider<ArLauncherActivitySubcomponent.Factory> arLauncherActivitySubcomponentFactoryProvider;
    public Provider<SettingsDialogLauncherActivitySubcomponent.Factory> settingsDialogLauncherActivitySubcomponentFactoryProvider;
    public Provider<VoiceNotesActivitySubcomponent.Factory> voiceNotesActivitySubcomponentFactoryProvider;
    public Provider<SimpleWebViewActivitySubcomponent.Factory> simpleWebViewActivitySubcomponentFactoryProvider;
    public Provider<PzuStatsActivitySubcomponent.Factory> pzuStatsActivitySubcomponentFactoryProvider;
    public Provider statsDetailsActivitySubcomponentFactoryProvider;
    public Provider regulationsInfoActivitySubcomponentFactoryProvider;
    public Provider<LegalDocumentActivitySubcomponent.Factory> legalDocumentActivitySubcomponentFactoryProvider;
    public Provider<AcknowledgementsActivitySubcomponent.Factory> acknowledgementsActivitySubcomponentFactoryProvider;
    public Provider pointsListFragmentActivitySubcomponentFactoryProvider;
    public Provider credentialsDataActivitySubcomponentFactoryProvider;
    public Provider<AboutProgramActivitySubcomponent.Factory> aboutProgramActivitySubcomponentFactoryProvider;
    public Provider<MyConsentsActivitySubcomponent.Factory> myConsentsActivitySubcomponentFactoryProvider;
    public Provider userTutorialActivitySubcomponentFactoryProvider;
    public Provider<RegistrationLoginAccountActivitySubcomponent.Factory> registrationLoginAccountActivitySubcomponentFactoryProvider;
    public Provider<HUDActivitySubcomponent.Factory> hudActivitySubcomponentFactoryProvider;
    public Provider<PromoRegulationsActivitySubcomponent.Factory> promoRegulationsActivitySubcomponentFactoryProvider;
    public Provider createShortcutActivitySubcomponentFactoryProvider;
    public Provider listingActivitySubcomponentFactoryProvider;
    public Provider dialogActivityForResultSubcomponentFactoryProvider;
    public Provider smsConfirmActivitySubcomponentFactoryProvider;
    public Provider routeSettingsPreviewActivitySubcomponentFactoryProvider;
    public Provider nicknameInducementActivitySubcomponentFactoryProvider;
    public Provider serviceDetailsActivitySubcomponentFactoryProvider;
    public Provider<IconProviderSubcomponent.Factory> iconProviderSubcomponentFactoryProvider;
    public Provider arActivitySubcomponentFactoryProvider;
    public Provider pzuHelpActivitySubcomponentFactoryProvider;
    public Provider webViewActivitySubcomponentFactoryProvider;
    public Provider<SettingsRestoreDefaultActivitySubcomponent.Factory> settingsRestoreDefaultActivitySubcomponentFactoryProvider;
    public Provider<ServicePurchaseActivitySubcomponent.Factory> servicePurchaseActivitySubcomponentFactoryProvider;
    public Provider<AgreementsActivitySubcomponent.Factory> agreementsActivitySubcomponentFactoryProvider;
    public Provider<CallForHelpActivitySubcomponent.Factory> callForHelpActivitySubcomponentFactoryProvider;
    public Provider<SettingsMapPoisActivitySubcomponent.Factory> settingsMapPoisActivitySubcomponentFactoryProvider;
    public Provider<PzuHtmlHelpActivitySubcomponent.Factory> pzuHtmlHelpActivitySubcomponentFactoryProvider;
    public Provider<RoamingWarningActivitySubcomponent.Factory> roamingWarningActivitySubcomponentFactoryProvider;
    public Provider<TwitterTrafficActivitySubcomponent.Factory> twitterTrafficActivitySubcomponentFactoryProvider;
    public Provider<FormActivitySubcomponent.Factory> formActivitySubcomponentFactoryProvider;
    public Provider<ServiceTimeDialogLauncherActivitySubcomponent.Factory> serviceTimeDialogLauncherActivitySubcomponentFactoryProvider;
    public Provider<WelcomeActivitySubcomponent.Factory> welcomeActivitySubcomponentFactoryProvider;
    public Provider<EmailSelectionActivitySubcomponent.Factory> emailSelectionActivitySubcomponentFactoryProvider;
    public Provider<SettingsDebugActivitySubcomponent.Factory> settingsDebugActivitySubcomponentFactoryProvider;
    public Provider<SoundDebugActivitySubcomponent.Factory> soundDebugActivitySubcomponentFactoryProvider;
    public Provider<WizardEntryPointActivitySubcomponent.Factory> wizardEntryPointActivitySubcomponentFactoryProvider;
    public Provider<MigrationActivitySubcomponent.Factory> migrationActivitySubcomponentFactoryProvider;
    public Provider<EulaRenewalActivitySubcomponent.Factory> eulaRenewalActivitySubcomponentFactoryProvider;
    public Provider<RegulatoryFlowActivitySubcomponent.Factory> regulatoryFlowActivitySubcomponentFactoryProvider;
    public Provider<WaitCoverRegistrationActivitySubcomponent.Factory> waitCoverRegistrationActivitySubcomponentFactoryProvider;
    public Provider<WifiWebActivitySubcomponent.Factory> wifiWebActivitySubcomponentFactoryProvider;
    public Provider<SsoWebActivitySubcomponent.Factory> ssoWebActivitySubcomponentFactoryProvider;
    public Provider<EulaPurchaseActivitySubcomponent.Factory> eulaPurchaseActivitySubcomponentFactoryProvider;
    public Provider ctRegulatoryActivitySubcomponentFactoryProvider;
    public Provider<DialogRegulatoryActivitySubcomponent.Factory> dialogRegulatoryActivitySubcomponentFactoryProvider;
    public Provider listingFragmentSubcomponentFactoryProvider;
    public Provider settingsAccountActivitySubcomponentFactoryProvider;
    public Provider serverMessagesActivitySubcomponentFactoryProvider;
    public Provider helpMenuActivitySubcomponentFactoryProvider;
    public Provider manoeuvresPtoStopsActivitySubcomponentFactoryProvider;
    public Provider routeDescriptionAndTurnsActivitySubcomponentFactoryProvider;
    public Provider poiFilterActivitySubcomponentFactoryProvider;
    public Provider purchaseBaseActivitySubcomponentFactoryProvider;
    public Provider baseRegistrationActivitySubcomponentFactoryProvider;
    public Provider registrationFinishActivitySubcomponentFactoryProvider;
    public Provider<EulaRejectActivitySubcomponent.Factory> eulaRejectActivitySubcomponentFactoryProvider;
    public Provider registrationActivity2SubcomponentFactoryProvider;
    public Provider wizardFillDataActivitySubcomponentFactoryProvider;

    /**
     * The component for the service-details screen. It creates the controller, action listener,
     * state and view model once per instance and hands out class-keyed injectors for the types
     * listed in createInjectorMap.
     */
    public final class FragmentComponent2 implements ServiceDetailsComponent {
        /** The enclosing component, whose application-wide providers ActivityInjectorRegistry reads. */
        public final AppComponent2 appComponent = AppComponent2.this;
        /**
         * This field initializer runs before the constructor body, so the component passed here as
         * `this` still has null controller, action listener, state and view model providers.
         * Anything that needs those has to wait until construction has finished.
         */
        public Provider<ServiceDetailsSubcomponent.Builder> subcomponentBuilderProvider = new ServiceDetailsSubcomponentBuilderProvider(this);
        public Provider<ServiceDetailsController> controllerProvider;
        public Provider<ServiceDetailsActionListener> actionListenerProvider;
        public Provider<ServiceDetailsState> stateProvider;
        public Provider viewModelProvider;

        /**
         * The module passed in is shared by all four factories, so every object this component
         * creates comes from the same module instance.
         */
        public FragmentComponent2(ServiceDetailsModule module) {
            // This is an inner class, so the context and analytics providers are read from the
            // enclosing component through its `this`. They are read once, here, so reassigning the
            // outer fields afterwards does not change a component that already exists.
            AppComponent2 component = AppComponent2.this;
            Provider<Context> contextProvider = component.contextProvider;
            Provider<AnalyticsListener> analyticsListenerProvider = component.analyticsListenerProvider;
            // The controller provider is built first because the action listener and the state are
            // both built from it. If this line moved below either of them, that factory would
            // receive a null provider.
            this.controllerProvider = DoubleCheck.provider(new ControllerFactory(module, contextProvider, analyticsListenerProvider));
            Provider<ServiceDetailsController> controller = this.controllerProvider;
            actionListenerProvider = DoubleCheck.provider(new ActionListenerFactory(module, controller));
            // This reads the same DoubleCheck-wrapped field as the previous step, so the action
            // listener and the state share one cached controller instance within this component.
            Provider<ServiceDetailsController> stateController = this.controllerProvider;
            stateProvider = DoubleCheck.provider(new StateProviderFactory(module, stateController));
            Provider<ServiceDetailsActionListener> actionListener = actionListenerProvider;
            Provider<ServiceDetailsState> state = stateProvider;
            // The view model comes last because it needs both the action listener and the state.
            // DoubleCheck keeps the first instance it creates, so every target injected through
            // this component receives the same view model.
            viewModelProvider = DoubleCheck.provider(new PresenterFactory(module, actionListener, state));
        }

        /**
         * Every call builds a new class-keyed map and a new dispatching injector. The providers
         * inside the map are shared, but the injector object and the map are not reused between
         * calls.
         */
        public final DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingInjector() {
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap = createInjectorMap();
            // This value is passed straight through as the second constructor argument, next to
            // the class-keyed map.
            ImmutableMap stringKeyedProviders = ImmutableMap.of();
            return dagger.android.DispatchingAndroidInjector_Factory.newInstance(providerMap, stringKeyedProviders);
        }

        // Maps every injectable class to the provider of its injector factory.
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
            // Each key is the class object of an injectable type: activities, a service, a
            // receiver, fragments and others all share this one map. Each outer provider field is
            // read at the moment this method runs. A field that is still null at that point puts a
            // null provider into the map, and a later assignment to that field does not reach a
            // map built earlier. Lookup uses the instance's exact runtime class, so a subclass of
            // a listed type needs its own entry.
            return (Map) ImmutableMap.builder()
                    .put(MainMenuActivity.class, AppComponent2.this.mainMenuActivitySubcomponentFactoryProvider)
                    .put(MapViewActivity.class, AppComponent2.this.mapViewActivitySubcomponentFactoryProvider)
                    //~ no injector factory for ContextService is bound: .put(ContextService.class, AppComponent2.this.contextServiceSubcomponentFactoryProvider)
                    .put(BluetoothAutostartReceiver.class, AppComponent2.this.bluetoothAutostartReceiverSubcomponentFactoryProvider)
                    //~ no injector factory for BaseNavigationActivity is bound: .put(BaseNavigationActivity.class, AppComponent2.this.baseNavigationActivitySubcomponentFactoryProvider)
                    .put(MicroEmulator.class, AppComponent2.this.microEmulatorSubcomponentFactoryProvider)
                    //~ left out, needs: class ServiceCodeActivity
//~                     .put(ServiceCodeActivity.class, AppComponent2.this.serviceCodeActivitySubcomponentFactoryProvider)
                    .put(RegistrationCheckActivity.class, AppComponent2.this.registrationCheckActivitySubcomponentFactoryProvider)
                    //~ no injector factory for StartupActivity is bound: .put(StartupActivity.class, AppComponent2.this.startupActivitySubcomponentFactoryProvider)
                    //~ no injector factory for SplashActivity is bound: .put(SplashActivity.class, AppComponent2.this.splashActivitySubcomponentFactoryProvider)
                    .put(ExternalCreateShortcutActivity.class, AppComponent2.this.externalCreateShortcutActivitySubcomponentFactoryProvider)
                    .put(ExternalShortcutsHandlerActivity.class, AppComponent2.this.externalShortcutsHandlerActivitySubcomponentFactoryProvider)
                    .put(IntentsHandlerActivity.class, AppComponent2.this.intentsHandlerActivitySubcomponentFactoryProvider)
                    //~ no injector factory for ServiceDetailActivity is bound: .put(ServiceDetailActivity.class, AppComponent2.this.serviceDetailActivitySubcomponentFactoryProvider)
                    //~ no injector factory for RouteActivity is bound: .put(RouteActivity.class, AppComponent2.this.routeActivitySubcomponentFactoryProvider)
                    .put(MarketingActivity.class, AppComponent2.this.marketingActivitySubcomponentFactoryProvider)
                    .put(RegulatoryActivity.class, AppComponent2.this.regulatoryActivitySubcomponentFactoryProvider)
                    .put(TMobileNaviWizardEntryPoint.class, AppComponent2.this.tMobileNaviWizardEntryPointSubcomponentFactoryProvider)
                    .put(SSOLoginActivity.class, AppComponent2.this.ssoLoginActivitySubcomponentFactoryProvider)
                    .put(GhostRegistrationActivity.class, AppComponent2.this.ghostRegistrationActivitySubcomponentFactoryProvider)
                    .put(BrandRegistrationActivity.class, AppComponent2.this.brandRegistrationActivitySubcomponentFactoryProvider)
                    //~ no injector factory for BaseActivity is bound: .put(BaseActivity.class, AppComponent2.this.baseActivitySubcomponentFactoryProvider)
                    .put(WiFiControlSupportActivity.class, AppComponent2.this.wiFiControlSupportActivitySubcomponentFactoryProvider)
                    .put(MyCtAgreementActivity.class, AppComponent2.this.myCtAgreementActivitySubcomponentFactoryProvider)
                    .put(RegistrationWizardActivity.class, AppComponent2.this.registrationWizardActivitySubcomponentFactoryProvider)
                    .put(SettingChangeActivity.class, AppComponent2.this.settingChangeActivitySubcomponentFactoryProvider)
                    //~ no injector factory for LocationsActivity is bound: .put(LocationsActivity.class, AppComponent2.this.locationsActivitySubcomponentFactoryProvider)
                    .put(UBIStatsActivity.class, AppComponent2.this.ubiStatsActivitySubcomponentFactoryProvider)
                    .put(TelematicsActivity.class, AppComponent2.this.telematicsActivitySubcomponentFactoryProvider)
                    .put(ShortcutsHandlerActivity.class, AppComponent2.this.shortcutsHandlerActivitySubcomponentFactoryProvider)
                    .put(ArLauncherActivity.class, AppComponent2.this.arLauncherActivitySubcomponentFactoryProvider)
                    .put(SettingsDialogLauncherActivity.class, AppComponent2.this.settingsDialogLauncherActivitySubcomponentFactoryProvider)
                    .put(VoiceNotesActivity.class, AppComponent2.this.voiceNotesActivitySubcomponentFactoryProvider)
                    .put(SimpleWebViewActivity.class, AppComponent2.this.simpleWebViewActivitySubcomponentFactoryProvider)
                    .put(PzuStatsActivity.class, AppComponent2.this.pzuStatsActivitySubcomponentFactoryProvider)
                    .put(StatsDetailsActivity.class, AppComponent2.this.statsDetailsActivitySubcomponentFactoryProvider)
                    .put(RegulationsInfoActivity.class, AppComponent2.this.regulationsInfoActivitySubcomponentFactoryProvider)
                    .put(LegalDocumentActivity.class, AppComponent2.this.legalDocumentActivitySubcomponentFactoryProvider)
                    .put(AcknowledgementsActivity.class, AppComponent2.this.acknowledgementsActivitySubcomponentFactoryProvider)
                    .put(PointsListFragmentActivity.class, AppComponent2.this.pointsListFragmentActivitySubcomponentFactoryProvider)
                    .put(CredentialsDataActivity.class, AppComponent2.this.credentialsDataActivitySubcomponentFactoryProvider)
                    .put(AboutProgramActivity.class, AppComponent2.this.aboutProgramActivitySubcomponentFactoryProvider)
                    .put(MyConsentsActivity.class, AppComponent2.this.myConsentsActivitySubcomponentFactoryProvider)
                    .put(UserTutorialActivity.class, AppComponent2.this.userTutorialActivitySubcomponentFactoryProvider)
                    .put(RegistrationLoginAccountActivity.class, AppComponent2.this.registrationLoginAccountActivitySubcomponentFactoryProvider)
                    .put(HUDActivity.class, AppComponent2.this.hudActivitySubcomponentFactoryProvider)
                    .put(PromoRegulationsActivity.class, AppComponent2.this.promoRegulationsActivitySubcomponentFactoryProvider)
                    .put(CreateShortcutActivity.class, AppComponent2.this.createShortcutActivitySubcomponentFactoryProvider)
                    //~ left out, needs: class ListingActivity
//~                     .put(app.listing.ListingActivity.class, AppComponent2.this.listingActivitySubcomponentFactoryProvider)
                    .put(DialogActivityForResult.class, AppComponent2.this.dialogActivityForResultSubcomponentFactoryProvider)
                    .put(SmsConfirmActivity.class, AppComponent2.this.smsConfirmActivitySubcomponentFactoryProvider)
                    .put(RouteSettingsPreviewActivity.class, AppComponent2.this.routeSettingsPreviewActivitySubcomponentFactoryProvider)
                    //~ no injector factory for NicknameInducementActivity is bound: .put(NicknameInducementActivity.class, AppComponent2.this.nicknameInducementActivitySubcomponentFactoryProvider)
                    .put(ServiceDetailsActivity.class, AppComponent2.this.serviceDetailsActivitySubcomponentFactoryProvider)
                    .put(IconProvider.class, AppComponent2.this.iconProviderSubcomponentFactoryProvider)
                    .put(ArActivity.class, AppComponent2.this.arActivitySubcomponentFactoryProvider)
                    .put(PzuHelpActivity.class, AppComponent2.this.pzuHelpActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class, AppComponent2.this.webViewActivitySubcomponentFactoryProvider)
                    .put(SettingsRestoreDefaultActivity.class, AppComponent2.this.settingsRestoreDefaultActivitySubcomponentFactoryProvider)
                    .put(ServicePurchaseActivity.class, AppComponent2.this.servicePurchaseActivitySubcomponentFactoryProvider)
                    .put(AgreementsActivity.class, AppComponent2.this.agreementsActivitySubcomponentFactoryProvider)
                    .put(CallForHelpActivity.class, AppComponent2.this.callForHelpActivitySubcomponentFactoryProvider)
                    .put(SettingsMapPoisActivity.class, AppComponent2.this.settingsMapPoisActivitySubcomponentFactoryProvider)
                    .put(PzuHtmlHelpActivity.class, AppComponent2.this.pzuHtmlHelpActivitySubcomponentFactoryProvider)
                    .put(RoamingWarningActivity.class, AppComponent2.this.roamingWarningActivitySubcomponentFactoryProvider)
                    .put(TwitterTrafficActivity.class, AppComponent2.this.twitterTrafficActivitySubcomponentFactoryProvider)
                    .put(FormActivity.class, AppComponent2.this.formActivitySubcomponentFactoryProvider)
                    .put(ServiceTimeDialogLauncherActivity.class, AppComponent2.this.serviceTimeDialogLauncherActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class, AppComponent2.this.welcomeActivitySubcomponentFactoryProvider)
                    .put(EmailSelectionActivity.class, AppComponent2.this.emailSelectionActivitySubcomponentFactoryProvider)
                    .put(SettingsDebugActivity.class, AppComponent2.this.settingsDebugActivitySubcomponentFactoryProvider)
                    .put(SoundDebugActivity.class, AppComponent2.this.soundDebugActivitySubcomponentFactoryProvider)
                    .put(WizardEntryPointActivity.class, AppComponent2.this.wizardEntryPointActivitySubcomponentFactoryProvider)
                    .put(MigrationActivity.class, AppComponent2.this.migrationActivitySubcomponentFactoryProvider)
                    .put(EulaRenewalActivity.class, AppComponent2.this.eulaRenewalActivitySubcomponentFactoryProvider)
                    .put(RegulatoryFlowActivity.class, AppComponent2.this.regulatoryFlowActivitySubcomponentFactoryProvider)
                    .put(WaitCoverRegistrationActivity.class, AppComponent2.this.waitCoverRegistrationActivitySubcomponentFactoryProvider)
                    .put(WifiWebActivity.class, AppComponent2.this.wifiWebActivitySubcomponentFactoryProvider)
                    //~ no injector factory for SsoWebActivity is bound: .put(SsoWebActivity.class, AppComponent2.this.ssoWebActivitySubcomponentFactoryProvider)
                    //~ no injector factory for EulaPurchaseActivity is bound: .put(EulaPurchaseActivity.class, AppComponent2.this.eulaPurchaseActivitySubcomponentFactoryProvider)
                    //~ no injector factory for CTRegulatoryActivity is bound: .put(CTRegulatoryActivity.class, AppComponent2.this.ctRegulatoryActivitySubcomponentFactoryProvider)
                    //~ no injector factory for DialogRegulatoryActivity is bound: .put(DialogRegulatoryActivity.class, AppComponent2.this.dialogRegulatoryActivitySubcomponentFactoryProvider)
                    //~ no injector factory for ListingFragment is bound: .put(ListingFragment.class, AppComponent2.this.listingFragmentSubcomponentFactoryProvider)
                    //~ no injector factory for SettingsAccountActivity is bound: .put(SettingsAccountActivity.class, AppComponent2.this.settingsAccountActivitySubcomponentFactoryProvider)
                    //~ no injector factory for ServerMessagesActivity is bound: .put(ServerMessagesActivity.class, AppComponent2.this.serverMessagesActivitySubcomponentFactoryProvider)
                    //~ no injector factory for HelpMenuActivity is bound: .put(HelpMenuActivity.class, AppComponent2.this.helpMenuActivitySubcomponentFactoryProvider)
                    //~ no injector factory for ManoeuvresPTOStopsActivity is bound: .put(ManoeuvresPTOStopsActivity.class, AppComponent2.this.manoeuvresPtoStopsActivitySubcomponentFactoryProvider)
                    //~ no injector factory for RouteDescriptionAndTurnsActivity is bound: .put(RouteDescriptionAndTurnsActivity.class, AppComponent2.this.routeDescriptionAndTurnsActivitySubcomponentFactoryProvider)
                    //~ no injector factory for POIFilterActivity is bound: .put(POIFilterActivity.class, AppComponent2.this.poiFilterActivitySubcomponentFactoryProvider)
                    //~ no injector factory for PurchaseBaseActivity is bound: .put(PurchaseBaseActivity.class, AppComponent2.this.purchaseBaseActivitySubcomponentFactoryProvider)
                    //~ no injector factory for BaseRegistrationActivity is bound: .put(BaseRegistrationActivity.class, AppComponent2.this.baseRegistrationActivitySubcomponentFactoryProvider)
                    //~ no injector factory for RegistrationFinishActivity is bound: .put(RegistrationFinishActivity.class, AppComponent2.this.registrationFinishActivitySubcomponentFactoryProvider)
                    //~ no injector factory for EulaRejectActivity is bound: .put(EulaRejectActivity.class, AppComponent2.this.eulaRejectActivitySubcomponentFactoryProvider)
                    //~ no injector factory for RegistrationActivity2 is bound: .put(RegistrationActivity2.class, AppComponent2.this.registrationActivity2SubcomponentFactoryProvider)
                    //~ no injector factory for WizardFillDataActivity is bound: .put(WizardFillDataActivity.class, AppComponent2.this.wizardFillDataActivitySubcomponentFactoryProvider)
                    //~ no injector factory for NewAccountEmailActivity is bound: .put(NewAccountEmailActivity.class, AppComponent2.this.newAccountEmailActivitySubcomponentFactoryProvider)
                    //~ no injector factory for CredentialsActivity is bound: .put(CredentialsActivity.class, AppComponent2.this.credentialsActivitySubcomponentFactoryProvider)
                    //~ no injector factory for ProviderServiceActivity is bound: .put(ProviderServiceActivity.class, AppComponent2.this.providerServiceActivitySubcomponentFactoryProvider)
                    .put(SettingsAccountServicesActivity.class, AppComponent2.this.settingsAccountServicesActivitySubcomponentFactoryProvider)
                    .put(ServiceSettingsActivity.class, AppComponent2.this.serviceSettingsActivitySubcomponentFactoryProvider)
                    //~ no injector factory for StatsNavigator is bound: .put(StatsNavigator.class, AppComponent2.this.statsNavigatorSubcomponentFactoryProvider)
                    .put(StatsActivity.class, AppComponent2.this.statsActivitySubcomponentFactoryProvider)
                    .put(NicknameStatsActivity.class, AppComponent2.this.nicknameStatsActivitySubcomponentFactoryProvider)
                    //~ no injector factory for EmailProfileActivity is bound: .put(EmailProfileActivity.class, AppComponent2.this.emailProfileActivitySubcomponentFactoryProvider)
                    .put(MyProfileActivity.class, AppComponent2.this.myProfileActivitySubcomponentFactoryProvider)
                    //~ no injector factory for AccountEnterEmailActivity is bound: .put(AccountEnterEmailActivity.class, AppComponent2.this.accountEnterEmailActivitySubcomponentFactoryProvider)
                    .put(RemindCredentialsActivity.class, AppComponent2.this.remindCredentialsActivitySubcomponentFactoryProvider)
                    .put(RegistrationNewAccountEmailActivity.class, AppComponent2.this.registrationNewAccountEmailActivitySubcomponentFactoryProvider)
                    //~ left out, needs: class BaseActivity2
//~                     .put(BaseActivity2.class, AppComponent2.this.baseActivity2SubcomponentFactoryProvider)
                    .put(ServiceCheckActivity.class, AppComponent2.this.serviceCheckActivitySubcomponentFactoryProvider)
                    .put(TripPlannerActivity.class, AppComponent2.this.tripPlannerActivitySubcomponentFactoryProvider)
                    //~ left out, needs: class ServicesRightsActivity
//~                     .put(ServicesRightsActivity.class, AppComponent2.this.servicesRightsActivitySubcomponentFactoryProvider)
                    .put(NaviMessageUrlActivity.class, AppComponent2.this.naviMessageUrlActivitySubcomponentFactoryProvider)
                    .put(SharingMyLocationActivity.class, AppComponent2.this.sharingMyLocationActivitySubcomponentFactoryProvider)
                    .put(WidgetProvider.class, AppComponent2.this.widgetProviderSubcomponentFactoryProvider)
                    .put(NotificationMessageActivity.class, AppComponent2.this.notificationMessageActivitySubcomponentFactoryProvider)
                    //~ no injector factory for app.search2.SearchFragment is bound: .put(app.search2.SearchFragment.class, AppComponent2.this.searchFragmentSubcomponentFactoryProvider)
                    .put(MapSearchFragment.class, AppComponent2.this.mapSearchFragmentSubcomponentFactoryProvider)
                    .put(VoicesMenuActivity.class, AppComponent2.this.voicesMenuActivitySubcomponentFactoryProvider)
                    .put(ServiceDetailsFragment.class, subcomponentBuilderProvider)
                    .build();
        }

        /**
         * Fills the two injected fields of a ServiceDetailsFragment: the fragment injector and the
         * view model.
         */
        public final class FragmentMembersInjector implements ServiceDetailsSubcomponent {
            public FragmentMembersInjector(ServiceDetailsFragment target) {}

            @Override
            public void inject(ServiceDetailsFragment instance) {
                // The instance must be a ServiceDetailsFragment. Any other type fails with a
                // ClassCastException in the compiler's bridge method, before any field is set.
                ServiceDetailsFragment target = instance;
                // Each inject call gives the target a freshly built dispatching injector, so
                // fragments hosted by the target are resolved against the map as it stands when
                // the target is injected.
                DispatchingAndroidInjector<android.support.v4.app.Fragment> fragmentInjector = FragmentComponent2.this.getDispatchingInjector();
                target.childFragmentInjector = fragmentInjector;
                // The fragment injector is assigned before the view model. If obtaining the view
                // model throws, the target is left with an injector but no view model.
                ServiceDetailsViewModel viewModel = (ServiceDetailsViewModel) FragmentComponent2.this.viewModelProvider.get();
                target.viewModel = viewModel;
            }
        }

        /**
         * Creates the injector that fills a ServiceDetailsFragment, after checking that the instance
         * is not null.
         */
        public final class FragmentMembersFactory implements ServiceDetailsSubcomponent.Builder {
            public FragmentMembersFactory() {}

            @Override
            public AndroidInjector create(ServiceDetailsFragment instance) {
                // The explicit check below rejects a null argument. A non-null argument of the
                // wrong type fails with a ClassCastException in the compiler's bridge method instead.
                ServiceDetailsFragment target = instance;
                // Null is rejected before an injector is created, so a null target never reaches
                // inject().
                if (target == null) {
                    throw new NullPointerException();
                }
                return new FragmentMembersInjector(target);
            }
        }
    }

    /**
     * Builds one service-details component per call to build(). Setting a module is optional.
     */
    public final class ComponentBuilder implements ServiceDetailsComponent.Builder {
        public ServiceDetailsModule module;

        public ComponentBuilder() {}

        /**
         * The return type is Object, so the caller must cast the result to the component type it
         * expects.
         */
        public Object build() {
            // When no module was set, a default is created and stored back into the field. A
            // second build() on the same builder therefore reuses that module object instead of
            // making a new one.
            if (module == null) {
                module = new ServiceDetailsModule();
            }
            // Each build returns a new component with its own scoped controller, action listener,
            // state and view model. Two components built from the same builder share nothing
            // except the module and the outer providers.
            return new FragmentComponent2(module);
        }
    }
    //~ left out, needs: class ApplicationModule
//~     public final ApplicationModule applicationModule;
    public Provider startActivityInjectorFactoryProvider;
    public Provider loginActivityInjectorFactoryProvider;
    public Provider settingsActivityInjectorFactoryProvider;
    public Provider searchActivityInjectorFactoryProvider;
    public Provider markerRendererProvider;

    public final class DialogInjectorFactory implements RouteActivityInjector {
        public DialogInjectorFactory(EulaPurchaseActivity activity) {}

        @Override
        public void inject(EulaPurchaseActivity activity) {
            // Each field is read from the enclosing component when inject runs, not when this
            // injector was created. The enclosing providers must therefore be set before any
            // activity is injected. The constructor's activity argument is not kept; only the
            // instance passed to inject is written.
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.markerProvider.get();
            activity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    public final class RouteActivityInjectorFactory implements RouteActivityInjector.RouteActivityInjectorBuilder {
        public RouteActivityInjectorFactory() {}

        @Override
        public AndroidInjector create(EulaPurchaseActivity activity) {
            // Rejects a null activity before the injector is built, as the other factories do.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new DialogInjectorFactory(activity);
        }
    }

    /**
     * Holds one set of map-scoped providers built from a single MapModule. A new FragmentComponent
     * creates fresh instances of all of them, while the AppComponent2 providers it reads are the
     * same objects for every FragmentComponent.
     */
    public final class FragmentComponent implements MapComponent {
        /** The enclosing component, whose application-wide providers ActivityInjectorRegistry reads. */
        public final AppComponent2 appComponent = AppComponent2.this;

        public final class ChildInjector implements MapModelProvider {
            public ChildInjector(MapCbConfirmationFragment fragment) {}

            @Override
            public void inject(MapCbConfirmationFragment fragment) {
                fragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
                // The confirmation fragment gets its view model from loaderProvider, the same
                // memoized provider the menu fragment uses. Both fragments injected through one
                // FragmentComponent therefore share a single MapCbMenuViewModel instance.
                fragment.viewModel = FragmentComponent.this.loaderProvider.get();
            }
        }

        public final class ChildInjectorFactory implements MapModelProvider.MapModelProviderFactory {
            public ChildInjectorFactory() {}

            @Override
            public AndroidInjector create(MapCbConfirmationFragment fragment) {
                // A null fragment throws here, so no ChildInjector is ever created for it.
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new ChildInjector(fragment);
            }
        }

        public final class DialogInjector implements PoiSubcomponent {
            public DialogInjector(MapCbMenuFragment fragment) {}

            @Override
            public void inject(MapCbMenuFragment fragment) {
                fragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
                // This is the same loaderProvider as the confirmation fragment uses. Whichever
                // fragment is injected first creates the instance, and the other one receives that
                // same object.
                fragment.viewModel = FragmentComponent.this.loaderProvider.get();
            }
        }

        public final class MenuInjectorFactory implements PoiSubcomponent.PoiSubcomponentBuilder {
            public MenuInjectorFactory() {}

            @Override
            public AndroidInjector create(MapCbMenuFragment fragment) {
                // A null fragment throws here, so no DialogInjector is ever created for it.
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new DialogInjector(fragment);
            }
        }

        /**
         * Field initializers run before the constructor body, so these factory providers exist
         * before any scoped provider is assigned. They receive this rather than individual
         * providers, so they can read the scoped fields later, after construction has finished.
         */
        //~ left out, needs: package DetailsSubcomponent does not exist
//~         public Provider<DetailsSubcomponent.Factory> detailsFactoryProvider = new RouteFactory(this);
        //~ left out, needs: package ViewSubcomponent does not exist
//~         public Provider<ViewSubcomponent.Factory> viewInjectorFactory = new RouteFactoryB(this);
        public Provider<PoiSubcomponent.Factory> childFactory = new ClientFactoryB(this);
        public Provider<MapModelProvider.Factory> activityFactory = new ActivityFactoryProvider(this);
        //~ left out, needs: package PresenterSubcomponent does not exist
//~         public Provider<PresenterSubcomponent.Factory> presenterFactory = new PresenterFactoryProvider(this);
        //~ left out, needs: package DialogSubcomponent does not exist
//~         public Provider<DialogSubcomponent.Factory> dialogFactory = new DialogFactoryProvider(this);
        //~ left out, needs: package AdapterSubcomponent does not exist
//~         public Provider<AdapterSubcomponent.Factory> adapterFactory = new AdapterFactoryProvider(this);
        //~ left out, needs: package ListSubcomponent does not exist
//~         public Provider<ListSubcomponent.Factory> listFactory = new ListFactoryProvider(this);
        //~ left out, needs: package FragmentSubcomponent does not exist
//~         public Provider<FragmentSubcomponent.Factory> fragmentFactory = new FragmentFactoryProvider(this);
        //~ left out, needs: package InjectorSubcomponent does not exist
//~         public Provider<InjectorSubcomponent.Factory> injectorFactory = new InjectorFactoryProvider(this);
        public Provider fragmentHelper;
        public Provider<app.map.speed.contract.SpeedOverlayObserver> presenterProvider;
        public Provider repositoryProvider;
        public Provider interactorProvider;
        public Provider navigatorProvider;
        public Provider eventBus;
        public Provider<app.map.di.MapContextMenuApi> viewModel;
        public Provider useCaseProvider;
        public Provider<app.map.speed.contract.SpeedOverlayLayout> mapperProvider;
        public Provider converterProvider;
        public Provider dataSourceA;
        public Provider dataSourceB;
        public Provider serviceProvider;
        public Provider routerProvider;
        public Provider commandSwitchlerProvider;
        public Provider layerStateProvider;
        public Provider controllerProvider;
        public Provider storeProvider;
        public Provider helperProvider;
        public Provider cacheProvider;
        public Provider<app.manager.RouteObserver> observerProvider;
        public Provider<app.map.speed.contract.SpeedLimitIconProvider> sessionProvider;
        public Provider<app.map.mvvm.MapCbMenuViewModel> loaderProvider;
        public Provider actionProvider;
        public Provider searchPanelProvider;
        public Provider cameraProvider;
        public Provider<app.cache.placedetails.PlaceDetailsCache> placeDetailsCacheProvider;
        public Provider<app.search.model.SearchResult> searchResultProvider;
        public Provider<app.map.mvvm.MapPresenter> mapPresenterProvider;
        public Provider<ui.search.result.panel.SearchResultPanelViewModel> provider;
        public Provider presenterProvider1;
        public Provider<app.map.mvvm.MapOverlayViewModel> overlayViewModelProvider;

        // Scoped providers are built in dependency order.
        public FragmentComponent(MapModule module) {
            // Each DoubleCheck.provider wraps its factory so that the first get() creates the
            // object and later calls return that same instance for the lifetime of this
            // FragmentComponent. A second FragmentComponent gets its own set.
            // The application-wide bindings these providers take are those the application's
            // component wires.
            app.core.DaggerAppComponent app = (app.core.DaggerAppComponent) AppComponent2.this;
            this.fragmentHelper = DoubleCheck.provider(new SettingsFactory(module, app.selectionStateBinding));
            // presenterProvider must be assigned before repositoryProvider is built, because the
            // factory receives the field's current reference. Built out of order, it would capture
            // null and fail on its first get().
            this.presenterProvider = DoubleCheck.provider(new ChangeSearchProviderFactory(module,
                    app.speedOverlayThemeBinding, app.mapRenderBufferBinding));
            this.repositoryProvider = DoubleCheck.provider(new SearchStateFactory(module,
                    app.speedOverlayThemeBinding, this.presenterProvider));
            this.interactorProvider = DoubleCheck.provider(new HistoryFactory(module, this.repositoryProvider));
            this.navigatorProvider = DoubleCheck.provider(new ServiceFactory(module));
            // eventBus needs navigatorProvider, and viewModel below needs eventBus, so these three
            // must keep this order.
            this.eventBus = DoubleCheck.provider(new LocationFactory(module, this.navigatorProvider));
            this.viewModel = DoubleCheck.provider(new MapSessionFactory(module, this.interactorProvider,
                    app.styleableBinding, AppComponent2.this.contextProvider,
                    AppComponent2.this.dataRepositoryProvider, AppComponent2.this.markerProvider,
                    app.drawableFactoryBinding, this.eventBus));
            // useCaseProvider takes viewModel and is itself needed by routerProvider. It has to
            // sit between the two.
            this.useCaseProvider = DoubleCheck.provider(new ExpandStateFactory(module, this.viewModel));
            this.mapperProvider = DoubleCheck.provider(new app.map.di.PreferencesFactory(module));
            // converterProvider takes mapperProvider, so mapperProvider is assigned on the line
            // before it.
            this.converterProvider = DoubleCheck.provider(new AlertFactory(module, this.mapperProvider));
            this.dataSourceA = DoubleCheck.provider(new PlaceChangeFactory(module,
                    (Provider) app.speedOverlayThemeBinding));
            this.dataSourceB = DoubleCheck.provider(new PlaceUpdateFactory(module,
                    (Provider) app.speedOverlayThemeBinding));
            this.serviceProvider = DoubleCheck.provider(new MarkerFactory(module, this.interactorProvider));
            // routerProvider needs useCaseProvider, converterProvider, mapperProvider,
            // dataSourceA, dataSourceB and serviceProvider already assigned, so every line above
            // that feeds it must stay ahead of it. commandSwitchlerProvider, layerStateProvider
            // and storeProvider below in turn take routerProvider.
            this.routerProvider = DoubleCheck.provider(new MainScreenFactory(module, this.fragmentHelper,
                    AppComponent2.this.contextProvider, this.interactorProvider,
                    AppComponent2.this.preferencesProvider, AppComponent2.this.currentLocationSupplierProvider,
                    app.permissionCheckerBinding, this.useCaseProvider,
                    AppComponent2.this.routeRefresherProvider, app.tileRequestListenerBinding,
                    (Provider) AppComponent2.this.delegatingSource, (Provider) app.gpsLocationManagerBinding,
                    AppComponent2.this.reportSenderProvider, AppComponent2.this.backlightManagerProvider, this.eventBus,
                    this.converterProvider, AppComponent2.this.dataRepositoryProvider,
                    app.styleableBinding, app.initialLocationManagerBinding,
                    AppComponent2.this.searchMarkerProvider, app.hintsDataSourceBinding, this.mapperProvider,
                    app.belvaNorControllerApiBinding, app.radarConfirmationPresenterBinding,
                    app.distanceAlertPresenterBinding, app.tripProgressBinding,
                    app.routeControllerBinding, app.tileRefreshListenerBinding,
                    this.dataSourceA, this.dataSourceB, this.serviceProvider,
                    app.markerListenerBinding));
            this.commandSwitchlerProvider = DoubleCheck.provider(new MapStateFactory(module, this.routerProvider));
            this.layerStateProvider = DoubleCheck.provider(new MapLayerFactory(module, this.routerProvider));
            this.controllerProvider = DoubleCheck.provider(new ViewStateFactory(module, this.layerStateProvider));
            this.storeProvider = DoubleCheck.provider(new ClassifierFactory(module, this.routerProvider));
            this.helperProvider = DoubleCheck.provider(new ToolbarFactory(module, this.commandSwitchlerProvider));
            this.cacheProvider = DoubleCheck.provider(new RouteSearchFactory(module,
                    this.layerStateProvider, this.helperProvider));
            this.overlayViewModelProvider = DoubleCheck.provider(new app.map.di.RouteFactory(module, this.layerStateProvider,
                    this.storeProvider, this.helperProvider, new RouteGuidanceFactory(module,
                    AppComponent2.this.preferencesProvider, AppComponent2.this.speedingInfoSupplierProvider),
                    AppComponent2.this.currentLocationSupplierProvider));
            // layerStateProvider, storeProvider, helperProvider and cacheProvider must all be
            // assigned above this line. Moving it earlier would hand the factory null references.
            //~ left out, needs: class RouteObserverFactory
//~             this.observerProvider = DoubleCheck.provider(new RouteObserverFactory(module, this.layerStateProvider,
//~                     this.storeProvider, this.helperProvider, this.cacheProvider, AppComponent2.this.currentLocationSupplierProvider));
            this.sessionProvider = DoubleCheck.provider(new ContextFactory(module, AppComponent2.this.contextProvider));
            // loaderProvider depends on layerStateProvider and helperProvider, which in turn
            // depend on routerProvider and commandSwitchlerProvider. It therefore has to follow
            // both chains.
            this.loaderProvider = DoubleCheck.provider(new SearchResultsFactory(module, this.layerStateProvider,
                    this.helperProvider, (Provider) AppComponent2.this.delegatingSource));
            this.actionProvider = DoubleCheck.provider(new MapPresenterFactory2(module, AppComponent2.this.contextProvider,
                    this.layerStateProvider, this.helperProvider, AppComponent2.getTrafficProvider(AppComponent2.this),
                    AppComponent2.this.currentLocationSupplierProvider));
            //~ left out, needs: class RouteSearchPanelFactory
//~             this.searchPanelProvider = DoubleCheck.provider(new RouteSearchPanelFactory(module, this.layerStateProvider,
//~                     this.helperProvider));
            // cameraProvider reuses the navigatorProvider assigned earlier. It must be assigned
            // before placeDetailsCacheProvider, which takes it.
            this.cameraProvider = DoubleCheck.provider(new CameraFactory(module, this.navigatorProvider));
            this.placeDetailsCacheProvider = DoubleCheck.provider(new PlaceDetailsCacheFactory(module,
                    AppComponent2.getHistoryProvider(AppComponent2.this), AppComponent2.getFavoritesProvider(AppComponent2.this),
                    AppComponent2.getRecentsProvider(AppComponent2.this), this.layerStateProvider, this.helperProvider,
                    this.cameraProvider, AppComponent2.this.dataRepositoryProvider));
            this.searchResultProvider = DoubleCheck.provider(new SearchResultFactory(module,
                    (Provider) AppComponent2.this.delegatingSource));
            // mapPresenterProvider takes storeProvider and fragmentHelper, both assigned above. It
            // shares their single instances with the other consumers in this component.
            this.mapPresenterProvider = DoubleCheck.provider(new MapPresenterFactory(module,
                    AppComponent2.this.contextProvider, this.storeProvider, this.fragmentHelper));
            this.provider = DoubleCheck.provider(new SearchPanelViewModelFactory(module, this.layerStateProvider,
                    this.helperProvider, AppComponent2.this.searchMarkerProvider));
            // presenterProvider1 needs layerStateProvider and helperProvider, so it stays after
            // them like the other late providers.
            this.presenterProvider1 = DoubleCheck.provider(new SearchRequesterFactory(module, this.layerStateProvider,
                    app.radarConfirmationPresenterBinding, app.distanceAlertPresenterBinding,
                    (Provider) AppComponent2.this.delegatingSource, AppComponent2.this.resourcesProvider,
                    app.tripProgressBinding, app.shortcutHolderBinding,
                    this.helperProvider));
        }

        // Injector factories keyed by the class they inject.
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
            // Only the pairing in this chain decides which class a factory serves, not the field
            // name. For example, billingProvider serves SplashActivity and crashProvider serves
            // ListingFragment. Keys are not limited to fragments: activities, ContextService, a
            // receiver, WidgetProvider, IconProvider, StatsNavigator and MicroEmulator all share
            // this map. A class left out of the chain gets no entry in the returned map. All 129
            // pairs are rebuilt on every call.
            return (Map) ImmutableMap.builder()
                    .put(MainMenuActivity.class, mainMenuProvider)
                    .put(MapViewActivity.class, mapViewProvider)
                    //~ no injector factory for ContextService is bound: .put(ContextService.class, contextServiceProvider)
                    .put(BluetoothAutostartReceiver.class, bluetoothAutostartProvider)
                    //~ no injector factory for BaseNavigationActivity is bound: .put(BaseNavigationActivity.class, baseNavigationProvider)
                    .put(MicroEmulator.class, microEmulatorProvider)
                    //~ left out, needs: class ServiceCodeActivity
//~                     .put(ServiceCodeActivity.class, serviceCodeProvider)
                    .put(RegistrationCheckActivity.class, registrationCheckProvider)
                    //~ no injector factory for StartupActivity is bound: .put(StartupActivity.class, accountInjector)
                    //~ no injector factory for SplashActivity is bound: .put(SplashActivity.class, billingProvider)
                    .put(ExternalCreateShortcutActivity.class, externalCreateShortcutProvider)
                    .put(ExternalShortcutsHandlerActivity.class, externalShortcutsHandlerProvider)
                    //~ no injector factory for IntentsHandlerActivity is bound: .put(IntentsHandlerActivity.class, dialogProvider)
                    //~ no injector factory for ServiceDetailActivity is bound: .put(ServiceDetailActivity.class, serviceDetailActivityProvider)
                    //~ no injector factory for RouteActivity is bound: .put(RouteActivity.class, routeProvider)
                    .put(MarketingActivity.class, marketingProvider)
                    .put(RegulatoryActivity.class, regulatoryProvider)
                    //~ no injector factory for TMobileNaviWizardEntryPoint is bound: .put(TMobileNaviWizardEntryPoint.class, naviWizardEntryProvider)
                    .put(SSOLoginActivity.class, ssoLoginProvider)
                    //~ no injector factory for GhostRegistrationActivity is bound: .put(GhostRegistrationActivity.class, analyticsProvider3)
                    .put(BrandRegistrationActivity.class, brandRegistrationProvider)
                    //~ no injector factory for BaseActivity is bound: .put(BaseActivity.class, accountProvider2)
                    .put(WiFiControlSupportActivity.class, wiFiControlSupportProvider)
                    .put(MyCtAgreementActivity.class, myCtAgreementProvider)
                    //~ no injector factory for RegistrationWizardActivity is bound: .put(RegistrationWizardActivity.class, accountProvider)
                    .put(SettingChangeActivity.class, settingChangeProvider)
                    //~ no injector factory for LocationsActivity is bound: .put(LocationsActivity.class, locationsProvider)
                    .put(UBIStatsActivity.class, ubiStatsProvider)
                    .put(TelematicsActivity.class, telematicsProvider)
                    .put(ShortcutsHandlerActivity.class, shortcutsHandlerProvider)
                    .put(ArLauncherActivity.class, arLauncherProvider)
                    .put(SettingsDialogLauncherActivity.class, settingsDialogLauncherProvider)
                    .put(VoiceNotesActivity.class, voiceNotesProvider)
                    .put(SimpleWebViewActivity.class, simpleWebViewProvider)
                    //~ no injector factory for PzuStatsActivity is bound: .put(PzuStatsActivity.class, partnerStatsProvider)
                    .put(StatsDetailsActivity.class, statsDetailsProvider)
                    .put(RegulationsInfoActivity.class, regulationsInfoProvider)
                    .put(LegalDocumentActivity.class, legalDocumentProvider)
                    .put(AcknowledgementsActivity.class, acknowledgementsProvider)
                    .put(PointsListFragmentActivity.class, pointsListProvider)
                    .put(CredentialsDataActivity.class, credentialsDataProvider)
                    .put(AboutProgramActivity.class, aboutProgramProvider)
                    .put(MyConsentsActivity.class, myConsentsProvider)
                    .put(UserTutorialActivity.class, userTutorialProvider)
                    .put(RegistrationLoginAccountActivity.class, registrationLoginAccountProvider)
                    .put(HUDActivity.class, hudProvider)
                    .put(PromoRegulationsActivity.class, promoRegulationsProvider)
                    .put(CreateShortcutActivity.class, createShortcutProvider)
                    //~ left out, needs: class ListingDetailActivity
//~                     .put(ListingDetailActivity.class, listingDetailProvider)
                    .put(DialogActivityForResult.class, dialogActivityForResult)
                    .put(SmsConfirmActivity.class, smsConfirmProvider)
                    .put(RouteSettingsPreviewActivity.class, routeSettingsPreviewProvider)
                    //~ no injector factory for NicknameInducementActivity is bound: .put(NicknameInducementActivity.class, nicknameInducementProvider)
                    .put(ServiceDetailsActivity.class, serviceDetailsProvider)
                    //~ no injector factory for IconProvider is bound: .put(IconProvider.class, clockProvider2)
                    //~ no injector factory for ArActivity is bound: .put(ArActivity.class, chargingProvider)
                    //~ no injector factory for PzuHelpActivity is bound: .put(PzuHelpActivity.class, partnerHelpProvider)
                    .put(WebViewActivity.class, webViewProvider)
                    .put(SettingsRestoreDefaultActivity.class, settingsRestoreDefaultProvider)
                    .put(ServicePurchaseActivity.class, servicePurchaseProvider)
                    .put(AgreementsActivity.class, agreementsProvider)
                    .put(CallForHelpActivity.class, callForHelpProvider)
                    .put(SettingsMapPoisActivity.class, settingsMapPoisProvider)
                    //~ no injector factory for PzuHtmlHelpActivity is bound: .put(PzuHtmlHelpActivity.class, partnerHtmlHelpProvider)
                    //~ no injector factory for RoamingWarningActivity is bound: .put(RoamingWarningActivity.class, iconProvider)
                    .put(TwitterTrafficActivity.class, twitterTrafficProvider)
                    .put(FormActivity.class, formProvider)
                    .put(ServiceTimeDialogLauncherActivity.class, serviceTimeDialogProvider)
                    //~ no injector factory for WelcomeActivity is bound: .put(WelcomeActivity.class, alertProvider2)
                    .put(EmailSelectionActivity.class, emailSelectionProvider)
                    .put(SettingsDebugActivity.class, settingsDebugProvider)
                    //~ no injector factory for SoundDebugActivity is bound: .put(SoundDebugActivity.class, debugInjector)
                    //~ no injector factory for WizardEntryPointActivity is bound: .put(WizardEntryPointActivity.class, dateProvider)
                    //~ no injector factory for MigrationActivity is bound: .put(MigrationActivity.class, distanceProvider)
                    //~ no injector factory for EulaRenewalActivity is bound: .put(EulaRenewalActivity.class, outputProvider)
                    //~ no injector factory for RegulatoryFlowActivity is bound: .put(RegulatoryFlowActivity.class, durationProvider)
                    //~ no injector factory for WaitCoverRegistrationActivity is bound: .put(WaitCoverRegistrationActivity.class, httpProvider)
                    //~ no injector factory for WifiWebActivity is bound: .put(WifiWebActivity.class, dnsProvider)
                    //~ no injector factory for SsoWebActivity is bound: .put(SsoWebActivity.class, certificateProvider)
                    //~ no injector factory for ListingFragment is bound: .put(ListingFragment.class, crashProvider)
                    //~ no injector factory for CTRegulatoryActivity is bound: .put(CTRegulatoryActivity.class, ctRegulatoryProvider)
                    //~ no injector factory for DialogRegulatoryActivity is bound: .put(DialogRegulatoryActivity.class, dialogRegulatoryProvider)
                    //~ left out, needs: class ListingContainerFragment
//~                     .put(ListingContainerFragment.class, listingContainerProvider)
                    //~ no injector factory for SettingsAccountActivity is bound: .put(SettingsAccountActivity.class, settingsAccountProvider)
                    //~ no injector factory for ServerMessagesActivity is bound: .put(ServerMessagesActivity.class, serverMessagesProvider)
                    //~ no injector factory for HelpMenuActivity is bound: .put(HelpMenuActivity.class, helpMenuProvider)
                    //~ no injector factory for ManoeuvresPTOStopsActivity is bound: .put(ManoeuvresPTOStopsActivity.class, manoeuvresPTOStopsActivity)
                    //~ no injector factory for RouteDescriptionAndTurnsActivity is bound: .put(RouteDescriptionAndTurnsActivity.class, routeDescriptionProvider)
                    //~ no injector factory for POIFilterActivity is bound: .put(POIFilterActivity.class, poiFilterProvider)
                    //~ no injector factory for PurchaseBaseActivity is bound: .put(PurchaseBaseActivity.class, bluetoothProvider)
                    //~ no injector factory for BaseRegistrationActivity is bound: .put(BaseRegistrationActivity.class, carProfileProvider)
                    //~ no injector factory for RegistrationFinishActivity is bound: .put(RegistrationFinishActivity.class, exportInjector)
                    //~ no injector factory for EulaRejectActivity is bound: .put(EulaRejectActivity.class, contactProvider)
                    //~ no injector factory for RegistrationActivity2 is bound: .put(RegistrationActivity2.class, registrationActivity2Provider)
                    //~ no injector factory for WizardFillDataActivity is bound: .put(WizardFillDataActivity.class, wizardFillDataProvider)
                    //~ no injector factory for NewAccountEmailActivity is bound: .put(NewAccountEmailActivity.class, newAccountEmailProvider)
                    //~ no injector factory for CredentialsActivity is bound: .put(CredentialsActivity.class, credentialsProvider)
                    //~ no injector factory for ProviderServiceActivity is bound: .put(ProviderServiceActivity.class, providerServiceProvider)
                    //~ no injector factory for SettingsAccountServicesActivity is bound: .put(SettingsAccountServicesActivity.class, costProvider)
                    //~ no injector factory for ServiceSettingsActivity is bound: .put(ServiceSettingsActivity.class, tollProvider)
                    //~ no injector factory for StatsNavigator is bound: .put(StatsNavigator.class, statsNavigatorProvider)
                    .put(StatsActivity.class, statsProvider)
                    //~ no injector factory for NicknameStatsActivity is bound: .put(NicknameStatsActivity.class, bridgeProvider)
                    //~ no injector factory for EmailProfileActivity is bound: .put(EmailProfileActivity.class, laneProvider)
                    .put(MyProfileActivity.class, myProfileProvider)
                    //~ no injector factory for AccountEnterEmailActivity is bound: .put(AccountEnterEmailActivity.class, accountEnterEmailProvider)
                    //~ no injector factory for RemindCredentialsActivity is bound: .put(RemindCredentialsActivity.class, exitProvider)
                    //~ no injector factory for RegistrationNewAccountEmailActivity is bound: .put(RegistrationNewAccountEmailActivity.class, entranceProvider)
                    //~ left out, needs: class BaseActivity2
//~                     .put(BaseActivity2.class, secondBaseActivityProvider)
                    //~ no injector factory for ServiceCheckActivity is bound: .put(ServiceCheckActivity.class, cityProvider)
                    //~ no injector factory for TripPlannerActivity is bound: .put(TripPlannerActivity.class, countryProvider)
                    //~ left out, needs: class ServicesRightsActivity
//~                     .put(ServicesRightsActivity.class, preferenceProvider)
                    .put(NaviMessageUrlActivity.class, naviMessageUrlProvider)
                    //~ no injector factory for SharingMyLocationActivity is bound: .put(SharingMyLocationActivity.class, addressProvider)
                    //~ no injector factory for WidgetProvider is bound: .put(WidgetProvider.class, alarmProvider)
                    .put(NotificationMessageActivity.class, notificationMessageProvider)
                    //~ no injector factory for app.search2.SearchFragment is bound: .put(app.search2.SearchFragment.class, searchFragmentProvider)
                    .put(MapSearchFragment.class, mapSearchFragmentProvider)
                    //~ no injector factory for VoicesMenuActivity is bound: .put(VoicesMenuActivity.class, userProvider)
                    .put(MapFragment.class, (Provider) () -> new MapFactory(null))
                    .put(SpeedometerFragment.class, speedometerFragmentInjectorFactoryProvider)
                    .put(MapCbMenuFragment.class, childFactory)
                    .put(MapCbConfirmationFragment.class, activityFactory)
                    .put(MapOptionPanelFragment.class, injectorOf((MapOptionPanelFragment fragment) ->
                            fragment.mapOptionPanelViewModel = (ui.mapoptionpanel.MapOptionPanelViewModel) actionProvider.get()))
                    .put(app.map.di.SearchPanelFragment.class, injectorOf((app.map.di.SearchPanelFragment fragment) -> {
                        fragment.mapSearchPanelViewModel = (app.map.speed.data.SearchViewModel) cacheProvider.get();
                        fragment.hintsManagerProvider = ((app.core.DaggerAppComponent) AppComponent2.this).hintsDataSourceBinding.get();
                        fragment.imageCache = ((app.core.DaggerAppComponent) AppComponent2.this).drawableFactoryBinding.get();
                        fragment.remoteDataProvider = AppComponent2.this.delegatingSource.get();
                    }))
                    .put(PlaceDetailsPanelFragment.class, injectorOf((PlaceDetailsPanelFragment fragment) -> {
                        fragment.imageCache = ((app.core.DaggerAppComponent) AppComponent2.this).drawableFactoryBinding.get();
                        fragment.placeDetailsViewFormatter = (app.placedetails.PlaceDetailsViewFormatter) ((Provider) searchResultProvider).get();
                        fragment.viewModel = (app.placedetails.PlaceDetailsViewModel) ((Provider) placeDetailsCacheProvider).get();
                    }))
                    .put(MapMessageFragment.class, injectorOf((MapMessageFragment fragment) ->
                            fragment.viewModel = (app.map.mvvm.MapMessagePresenter) ((Provider) mapPresenterProvider).get()))
                    .put(SearchResultPanelFragment.class, injectorOf((SearchResultPanelFragment fragment) ->
                            fragment.viewModel = provider.get()))
                    .put(BelvaNorFragment.class, (Provider) () -> new FragmentInjectorFactory())
                    .build();
        }

        /** An injector factory for a screen part whose members the given action sets. */
        @SuppressWarnings("unchecked")
        public final <T> Provider injectorOf(java.util.function.Consumer<T> members) {
            return () -> (AndroidInjector.Factory<T>) instance -> fragment -> {
                ((app.ui.fragment.InjectableFragment) fragment).childFragmentInjector = getDispatchingInjector();
                members.accept(fragment);
            };
        }

        /**
         * Nothing is cached here. Each call reads the provider fields anew and returns a new
         * dispatcher built over a new map.
         */
        public final DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingInjector() {
            Map map = createInjectorMap();
            // No factories keyed by class name.
            ImmutableMap stringKeyInjectors = ImmutableMap.of();
            // The class map comes in as a raw Map, so nothing checks its key and value types at
            // this point.
            return DispatchingAndroidInjector_Factory.newInstance(map, stringKeyInjectors);
        }

        public final class FragmentInjector implements FavoritesSubcomponent {
            /**
             * The constructor argument is ignored. The fragment to fill arrives through a(Object).
             */
            public FragmentInjector(BelvaNorFragment instance) {
            }

            /**
             * Three fields are filled in this order: child dispatcher, view model, then image
             * cache. A null instance fails with NullPointerException on the first assignment.
             */
            @Override
            public void inject(BelvaNorFragment instance) {
                BelvaNorFragment fragment = instance;
                // A new class-keyed map is built on every injection, so each BelvaNorFragment
                // gets its own dispatcher for its child fragments rather than a shared one.
                DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingInjector = FragmentComponent.this.getDispatchingInjector();
                fragment.childFragmentInjector = dispatchingInjector;
                BelvaNorViewModel viewModel = (BelvaNorViewModel) FragmentComponent.this.presenterProvider1.get();
                fragment.viewModel = viewModel;
                // This factory is looked up on the enclosing AppComponent2, not on
                // FragmentComponent like the view model above.
                DrawableFactory drawableFactory = ((app.core.DaggerAppComponent) AppComponent2.this).drawableFactoryBinding.get();
                // The DrawableFactory is stored in the field named imageCache.
                fragment.imageCache = drawableFactory;
            }
        }

        /**
         * Each call creates a new FragmentInjector. A null fragment is rejected with
         * NullPointerException before anything is built.
         */
        public final class FragmentInjectorFactory implements FavoritesSubcomponent.FavoritesSubcomponentBuilder {
            public FragmentInjectorFactory() {
            }

            @Override
            public AndroidInjector create(BelvaNorFragment instance) {
                // Any instance that is not a BelvaNorFragment fails with ClassCastException in
                // the compiler's bridge method, before the null check below.
                BelvaNorFragment fragment = instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                // FragmentInjector does not keep the fragment. The same fragment must be passed
                // again to its a(Object) before any field gets filled.
                return new FragmentInjector(fragment);
            }
        }

        /**
         * This follows the same pattern as FragmentInjector but sets only the child dispatcher and
         * the view model. SearchResultPanelFragment receives no DrawableFactory.
         */
        //~ left out, needs: class DetailsFragmentInjector
//~         public final class DetailsInjector implements AddPoiSubcomponent, DetailsFragmentInjector {
//~             public DetailsInjector(SearchResultPanelFragment instance) {
//~             }
//~ 
//~             @Override
//~             public void a(Object instance) {
//~                 SearchResultPanelFragment fragment = (SearchResultPanelFragment) instance;
//~                 DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingInjector = FragmentComponent.this.getDispatchingInjector();
//~                 fragment.childFragmentInjector = dispatchingInjector;
//~                 // Despite its name, formatterProvider supplies the SearchResultPanelViewModel.
//~                 SearchResultPanelViewModel viewModel = FragmentComponent.this.formatterProvider.get();
//~                 fragment.viewModel = viewModel;
//~             }
//~             public DetailsInjector(DetailsFragment detailsFragment) {
//~             }
//~ 
//~             @Override
//~             public void inject(SearchResultPanelFragment instance) {
//~                 DetailsFragment detailsFragment = (DetailsFragment) instance;
//~                 detailsFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
//~                 detailsFragment.viewModel = FragmentComponent.this.detailsViewModelProvider.get();
//~             }
//~     }
        //~ left out, needs: package MapOverlayFragmentInjector does not exist
//~         public Provider<MapOverlayFragmentInjector.Factory> mapOverlayFragmentInjectorFactoryProvider = new MapOverlayFragmentInjectorFactoryProvider(this);
        public Provider<SpeedometerFragmentInjector.Factory> speedometerFragmentInjectorFactoryProvider = new SpeedometerFragmentInjectorFactoryProvider(this);

        /**
         * Builds the injector for one DetailsFragment. Null is rejected after the cast, and a
         * wrong type fails on the cast itself.
         */
        //~ left out, needs: package DetailsFragmentInjector does not exist
//~         public final class DetailsFactory implements DetailsFragmentInjector.Factory {
//~             public DetailsFactory(ModuleHolder moduleHolder) {
//~             }
//~ 
//~             @Override
//~             public AndroidInjector create(Object instance) {
//~                 DetailsFragment detailsFragment = (DetailsFragment) instance;
//~                 if (detailsFragment == null) {
//~                     throw new NullPointerException();
//~                 }
//~                 return new DetailsInjector(detailsFragment);
//~             }
//~         }

        /**
         * Gives a RoutePanelFragment its child fragment injector and its view model.
         */
        //~ left out, needs: class RoutePanelFragmentInjector
//~         public final class RoutePanelInjector implements RoutePanelFragmentInjector {
//~             public RoutePanelInjector(RoutePanelFragment routePanelFragment) {
//~             }
//~ 
//~             @Override
//~             public void inject(Object instance) {
//~                 RoutePanelFragment routePanelFragment = (RoutePanelFragment) instance;
//~                 routePanelFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
//~                 routePanelFragment.viewModel = FragmentComponent.this.routePanelViewModelProvider.get();
//~             }
//~         }

        //~ left out, needs: package RoutePanelFragmentInjector does not exist
//~         public final class RoutePanelFactory implements RoutePanelFragmentInjector.Factory {
//~             public RoutePanelFactory(ModuleHolder moduleHolder) {
//~             }
//~ 
//~             @Override
//~             public AndroidInjector create(Object instance) {
//~                 RoutePanelFragment routePanelFragment = (RoutePanelFragment) instance;
//~                 if (routePanelFragment == null) {
//~                     throw new NullPointerException();
//~                 }
//~                 return new RoutePanelInjector(routePanelFragment);
//~             }
//~         }

        /**
         * Injects a SearchFragment.
         */
        //~ left out, needs: class SearchFragmentInjector
//~         public final class SearchInjector implements SearchFragmentInjector {
//~             public SearchInjector(app.search2.SearchFragment searchFragment) {
//~             }
//~ 
//~             @Override
//~             public void inject(Object instance) {
//~                 app.search2.SearchFragment searchFragment = (app.search2.SearchFragment) instance;
//~                 searchFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
//~                 searchFragment.viewModel = FragmentComponent.this.searchViewModelProvider.get();
//~                 searchFragment.searchHistory = FragmentComponent.this.searchHistoryProvider.get();
//~                 // The drawable factory comes from the enclosing application component. The view
//~                 // model and search history come from this map component.
//~                 searchFragment.drawableFactory = AppComponent2.this.drawableFactoryProvider.get();
//~             }
//~         }

        //~ left out, needs: package SearchFragmentInjector does not exist
//~         public final class SearchFactory implements SearchFragmentInjector.Factory {
//~             public SearchFactory(ModuleHolder moduleHolder) {
//~             }
//~ 
//~             @Override
//~             public AndroidInjector create(Object instance) {
//~                 app.search2.SearchFragment searchFragment = (app.search2.SearchFragment) instance;
//~                 if (searchFragment == null) {
//~                     throw new NullPointerException();
//~                 }
//~                 return new SearchInjector(searchFragment);
//~             }
//~         }

        /**
         * Injects a MapFragment.
         */
        public final class MapInjector implements MapFragmentInjector {
            public MapInjector(MapFragment mapFragment) {
            }

            @Override
            public void inject(MapFragment instance) {
                MapFragment mapFragment = instance;
                mapFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
                mapFragment.viewModel = (MapViewModel) FragmentComponent.this.controllerProvider.get();
                mapFragment.map = (app.map.mvvm.MapZoomable) FragmentComponent.this.repositoryProvider.get();
                mapFragment.mapZoom = (app.map.speed.contract.SpeedOverlayPresenter) FragmentComponent.this.serviceProvider.get();
                mapFragment.mapContextMenuApi = FragmentComponent.this.viewModel.get();
                // The tile observer, drawable factory and location source are read from
                // AppComponent2. The controls view model is read from this component.
                //~ left out, needs: variable tileObserver
//~                 mapFragment.tileObserver = AppComponent2.this.tileObserverProvider.get();
                //~ left out, needs: variable controlsViewModel
//~                 mapFragment.controlsViewModel = FragmentComponent.this.mapControlsViewModelProvider.get();
                //~ left out, needs: variable drawableFactory
//~                 mapFragment.drawableFactory = AppComponent2.this.drawableFactoryProvider.get();
                //~ left out, needs: variable locationSource
//~                 mapFragment.locationSource = AppComponent2.this.locationSourceProvider.get();
            }
        }

        public final class MapFactory implements MapFragmentInjector.Factory {
            public MapFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(MapFragment instance) {
                MapFragment mapFragment = instance;
                if (mapFragment == null) {
                    throw new NullPointerException();
                }
                return new MapInjector(mapFragment);
            }
        }

        /**
         * Gives a MessagesFragment its child fragment injector and its view model.
         */
        //~ left out, needs: class MessagesFragmentInjector
//~         public final class MessagesInjector implements MessagesFragmentInjector {
//~             public MessagesInjector(MessagesFragment messagesFragment) {
//~             }
//~ 
//~             @Override
//~             public void inject(Object instance) {
//~                 MessagesFragment messagesFragment = (MessagesFragment) instance;
//~                 messagesFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
//~                 messagesFragment.viewModel = FragmentComponent.this.messagesViewModelProvider.get();
//~             }
//~         }

        //~ left out, needs: package MessagesFragmentInjector does not exist
//~         public final class MessagesFactory implements MessagesFragmentInjector.Factory {
//~             public MessagesFactory(ModuleHolder moduleHolder) {
//~             }
//~ 
//~             @Override
//~             public AndroidInjector create(Object instance) {
//~                 MessagesFragment messagesFragment = (MessagesFragment) instance;
//~                 if (messagesFragment == null) {
//~                     throw new NullPointerException();
//~                 }
//~                 return new MessagesInjector(messagesFragment);
//~             }
//~         }

        /**
         * Gives a SpeedometerFragment its child fragment injector and its view model.
         */
        public final class SpeedometerInjector implements SpeedometerFragmentInjector {
            public SpeedometerInjector(SpeedometerFragment speedometerFragment) {
            }

            @Override
            public void inject(SpeedometerFragment instance) {
                SpeedometerFragment speedometerFragment = instance;
                speedometerFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
                // Speedometer and speed limit fragments take their view model from the same
                // provider. The cast throws ClassCastException if that provider yields anything
                // other than a SpeedViewModel.
                //~ left out, needs: class SpeedViewModel
//~                 speedometerFragment.viewModel = (SpeedViewModel) FragmentComponent.getViewModelProvider(FragmentComponent.this).get();
                speedometerFragment.viewModel = FragmentComponent.this.overlayViewModelProvider.get();
                speedometerFragment.mapSpeedLimitIconProvider = FragmentComponent.this.sessionProvider.get();
            }
        }

        public final class SpeedometerFactory implements SpeedometerFragmentInjector.Factory {
            public SpeedometerFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(SpeedometerFragment instance) {
                SpeedometerFragment speedometerFragment = instance;
                if (speedometerFragment == null) {
                    throw new NullPointerException();
                }
                return new SpeedometerInjector(speedometerFragment);
            }
        }

        //~ left out, needs: class SpeedLimitFragmentInjector
//~         public final class SpeedLimitInjector implements SpeedLimitFragmentInjector {
//~             public SpeedLimitInjector(SpeedLimitFragment speedLimitFragment) {
//~             }
//~ 
//~             @Override
//~             public void inject(Object instance) {
//~                 SpeedLimitFragment speedLimitFragment = (SpeedLimitFragment) instance;
//~                 speedLimitFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
//~                 // Same provider and cast as the speedometer. If the provider's type changes, both
//~                 // injectors must change together.
//~                 speedLimitFragment.viewModel = (SpeedViewModel) FragmentComponent.getViewModelProvider(FragmentComponent.this).get();
//~             }
//~         }

        //~ left out, needs: package SpeedLimitFragmentInjector does not exist
//~         public final class SpeedLimitFactory implements SpeedLimitFragmentInjector.Factory {
//~             public SpeedLimitFactory(ModuleHolder moduleHolder) {
//~             }
//~ 
//~             @Override
//~             public AndroidInjector create(Object instance) {
//~                 SpeedLimitFragment speedLimitFragment = (SpeedLimitFragment) instance;
//~                 if (speedLimitFragment == null) {
//~                     throw new NullPointerException();
//~                 }
//~                 return new SpeedLimitInjector(speedLimitFragment);
//~             }
//~         }

        /**
         * Injects a NavigationPanelFragment, which needs a maneuver overlay in addition to its
         * view model.
         */
        //~ left out, needs: class NavigationPanelFragmentInjector
//~         public final class NavigationPanelInjector implements NavigationPanelFragmentInjector {
//~             public NavigationPanelInjector(NavigationPanelFragment navigationPanelFragment) {
//~             }
//~ 
//~             @Override
//~             public void inject(Object instance) {
//~                 NavigationPanelFragment navigationPanelFragment = (NavigationPanelFragment) instance;
//~                 navigationPanelFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
//~                 navigationPanelFragment.viewModel = FragmentComponent.this.navigationPanelViewModelProvider.get();
//~                 navigationPanelFragment.maneuverOverlay = FragmentComponent.this.maneuverOverlayProvider.get();
//~             }
//~         }

        //~ left out, needs: package NavigationPanelFragmentInjector does not exist
//~         public final class NavigationPanelFactory implements NavigationPanelFragmentInjector.Factory {
//~             public NavigationPanelFactory(ModuleHolder moduleHolder) {
//~             }
//~ 
//~             @Override
//~             public AndroidInjector create(Object instance) {
//~                 NavigationPanelFragment navigationPanelFragment = (NavigationPanelFragment) instance;
//~                 if (navigationPanelFragment == null) {
//~                     throw new NullPointerException();
//~                 }
//~                 return new NavigationPanelInjector(navigationPanelFragment);
//~             }
//~         }

        /**
         * Injects a MapOverlayFragment. It is the only map fragment here that receives a marker
         * renderer, a traffic overlay and a zoomable.
         */
        //~ left out, needs: class MapOverlayFragmentInjector
//~         public final class MapOverlayInjector implements MapOverlayFragmentInjector {
//~             public MapOverlayInjector(MapOverlayFragment mapOverlayFragment) {
//~             }
//~ 
//~             @Override
//~             public void inject(Object instance) {
//~                 MapOverlayFragment mapOverlayFragment = (MapOverlayFragment) instance;
//~                 mapOverlayFragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
//~                 mapOverlayFragment.viewModel = FragmentComponent.this.mapOverlayViewModelProvider.get();
//~                 mapOverlayFragment.markerRenderer = FragmentComponent.this.mapMarkerRendererProvider.get();
//~                 mapOverlayFragment.trafficOverlay = FragmentComponent.this.trafficOverlayProvider.get();
//~                 mapOverlayFragment.zoomable = FragmentComponent.this.mapZoomableProvider.get();
//~             }
//~         }

        //~ left out, needs: package MapOverlayFragmentInjector does not exist
//~         public final class MapOverlayFactory implements MapOverlayFragmentInjector.Factory {
//~             public MapOverlayFactory(ModuleHolder moduleHolder) {
//~             }
//~ 
//~             @Override
//~             public AndroidInjector create(Object instance) {
//~                 MapOverlayFragment mapOverlayFragment = (MapOverlayFragment) instance;
//~                 if (mapOverlayFragment == null) {
//~                     throw new NullPointerException();
//~                 }
//~                 return new MapOverlayInjector(mapOverlayFragment);
//~             }
//~         }
    }
    public Provider mapViewProvider;
    public Provider<BluetoothAutostartReceiverInjector.BluetoothAutostartReceiverInjectorBuilder> bluetoothAutostartProvider;
    public Provider<BaseNavigationActivityInjector.Factory> baseNavigationProvider;
    public Provider serviceDetailActivityProvider;
    public Provider routeProvider;
    public Provider<WizardEntryInjector.WizardEntryInjectorBuilder> naviWizardEntryProvider;
    public Provider<BrandRegistrationActivitySubcomponent.Builder> brandRegistrationProvider;
    public Provider accountProvider2;
    public Provider<WiFiControlSupportMembersInjector.Factory> wiFiControlSupportProvider;
    public Provider<CtAgreementSubcomponent.Builder> myCtAgreementProvider;
    public Provider<PoiInjector.PoiInjectorBuilder> locationsProvider;
    public Provider<ArLauncherActivityInjector.Factory> arLauncherProvider;
    public Provider<LegalDocumentActivityInjector.Factory> legalDocumentProvider;
    public Provider<ShopSubcomponent.Builder> credentialsDataProvider;
    public Provider<AboutProgramActivityInjector.AboutProgramActivityInjectorBuilder> aboutProgramProvider;
    public Provider<RegistrationLoginAccountSubcomponent.Builder> registrationLoginAccountProvider;
    public Provider listingDetailProvider;
    public Provider<NavigationSubcomponent.Builder> smsConfirmProvider;
    public Provider<TripInjector.TripInjectorBuilder> nicknameInducementProvider;
    public Provider<IconProviderInjector.Factory> clockProvider2;
    public Provider partnerHelpProvider;
    public Provider<ServicePurchaseActivityInjector.Factory> servicePurchaseProvider;
    public Provider partnerHtmlHelpProvider;
    public Provider<WelcomeActivityInjector.Factory> alertProvider2;
    public Provider<EmailSelectionActivityInjector.Factory> emailSelectionProvider;
    public Provider<PurchaseSubcomponent.Builder> httpProvider;
    public Provider<WifiWebActivityInjector.Factory> dnsProvider;
    public Provider certificateProvider;
    public Provider<RouteActivityInjector.RouteActivityInjectorBuilder> crashProvider;
    public Provider<RegulatoryActivitySubcomponent.Builder> ctRegulatoryProvider;
    public Provider<DialogRegulatoryProvider.DialogRegulatoryProviderSlot> dialogRegulatoryProvider;
    public Provider listingContainerProvider;
    public Provider<SettingsAccountActivityInjector.SettingsAccountActivityBuilder> settingsAccountProvider;
    public Provider<ServerMessagesMembersInjector.Factory> serverMessagesProvider;
    public Provider<HelpMenuActivityInjector.HelpMenuActivityBuilder> helpMenuProvider;
    public Provider<ManoeuvresPTOStopsActivityInjector.ManoeuvresPTOStopsActivityBuilder> manoeuvresPTOStopsActivity;
    public Provider<RouteDescriptionActivityInjector.RouteDescriptionActivityInjectorBuilder> routeDescriptionProvider;
    public Provider<POIFilterMembersInjector.Factory> poiFilterProvider;
    public Provider bluetoothProvider;
    public Provider<BaseRegistrationActivityInjector.Factory> carProfileProvider;
    public Provider<RegistrationFinishActivityInjector.Factory> exportInjector;
    public Provider registrationActivity2Provider;
    public Provider<WizardFillDataActivityInjector.WizardFillDataActivityBuilder> wizardFillDataProvider;
    public Provider<StartupActivityInjector.StartupActivityInjectorBuilder> startupActivityInjectorBuilderProvider;
    public Provider preferencesActivityInjectorBuilderProvider;
    public Provider feedbackActivityInjectorBuilderProvider;
    public Provider shareActivityInjectorBuilderProvider;
    public Provider syncSchedulerProvider;

    /**
     * Fills the injected fields of an EulaPurchaseActivity. They are written directly from another
     * package, so they must stay public, and renaming one breaks this assignment at compile time.
     */
    public final class EulaPurchaseInjector implements EulaPurchaseActivityInjector, EulaPurchaseActivitySubcomponent {
        public EulaPurchaseInjector(EulaPurchaseActivity eulaPurchaseActivity) {
        }

        @Override
        public void inject(EulaPurchaseActivity instance) {
            // A null instance passes this cast and then fails with NullPointerException on the
            // first assignment below.
            EulaPurchaseActivity eulaPurchaseActivity = (EulaPurchaseActivity) instance;
            eulaPurchaseActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            eulaPurchaseActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            // Each get() runs at injection time, so the activity holds whatever the provider
            // returns at that moment. Whether two activities share an instance is up to the
            // provider.
            eulaPurchaseActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            eulaPurchaseActivity.modelState = AppComponent2.this.markerProvider.get();
            eulaPurchaseActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Sets the same fields as the other activity injectors in this class, plus analytics, which
     * only this activity receives here.
     */
    public final class RegulatoryFlowInjector implements RegulatoryFlowActivitySubcomponent {
        public RegulatoryFlowInjector(RegulatoryFlowActivity regulatoryFlowActivity) {
        }

        @Override
        public void inject(RegulatoryFlowActivity instance) {
            // Any other activity type fails with ClassCastException in the compiler's bridge method.
            RegulatoryFlowActivity regulatoryFlowActivity = instance;
            regulatoryFlowActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            regulatoryFlowActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            regulatoryFlowActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            regulatoryFlowActivity.modelState = AppComponent2.this.markerProvider.get();
            regulatoryFlowActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
            //~ left out, needs: incompatible types: AnalyticsListener cannot be converted to AnalyticsTracker
//~             regulatoryFlowActivity.analytics = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Fills the injected fields of a LegalDocumentActivity. The fields must be public because they
     * are assigned from another package.
     */
    public final class LegalDocumentInjector implements LegalDocumentActivityInjector {
        public LegalDocumentInjector(LegalDocumentActivity legalDocumentActivity) {
        }

        @Override
        public void inject(LegalDocumentActivity instance) {
            LegalDocumentActivity legalDocumentActivity = instance;
            legalDocumentActivity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            legalDocumentActivity.fragmentProvider = AppComponent2.this.fragmentInjector();
            legalDocumentActivity.userTracker = AppComponent2.this.dataFactoryProvider.get();
            legalDocumentActivity.modelState = AppComponent2.this.markerProvider.get();
            legalDocumentActivity.backgroundTask = AppComponent2.this.searchMarkerProvider.get();
        }
    }

    /**
     * Builds the members injector for one LegalDocumentActivity and rejects null before the
     * injector is created.
     */
    public final class LegalDocumentFactory implements LegalDocumentActivityInjector.LegalDocumentActivityInjectorBuilder {
        public LegalDocumentFactory(ModuleHolder moduleHolder) {
        }

        @Override
        public AndroidInjector create(LegalDocumentActivity instance) {
            LegalDocumentActivity legalDocumentActivity = instance;
            if (legalDocumentActivity == null) {
                throw new NullPointerException();
            }
            return new LegalDocumentInjector(legalDocumentActivity);
        }
    }

    /**
     * Builder for the map subcomponent.
     */
    public final class FragmentComponentBuilder implements MapComponent.MapComponentBuilder {
        public MapModule componentInstance;

        public FragmentComponentBuilder(ModuleHolder moduleHolder) {
        }

        //~ left out, needs: overrides nothing: method does not override or implement a method from a supertype
//~         @Override
        //~ left out, needs: returns nothing once the lines above are left out
//~         public Object createComponent() {
//~             // A module set on componentInstance before this call is used as is. Otherwise a new
//~             // MapModule is created and kept, so every later call on this builder reuses that same
//~             // module.
//~             if (componentInstance == null) {
//~                 componentInstance = new MapModule();
//~             }
//~             //~ left out, needs: constructor FragmentComponent in class AppComponent2.FragmentComponent cannot be applied t
//~ //~             return new FragmentComponent(componentInstance, null);
//~         }
    }

    /**
     * Registration subcomponent. Its providers are chained in the constructor and built on the
     * enclosing component's context, message and permission checker providers.
     */
    public final class AppModuleComponent implements app.injection.registration.RegistrationComponent, ProviderMapHost {
        /** The enclosing component, whose application-wide providers ActivityInjectorRegistry reads. */
        public final AppComponent2 appComponent = AppComponent2.this;
        /**
         * Field initializers run before the constructor body. When these eight providers are
         * built, every provider assigned in the constructor is still null, and they receive only
         * this component.
         */
        //~ left out, needs: class WelcomeFragmentInjectorFactoryProvider
//~         public Provider<WelcomeFragmentInjector.Factory> welcomeFragmentInjectorFactoryProvider = new WelcomeFragmentInjectorFactoryProvider(this);
        //~ left out, needs: package CredentialsFragmentInjector does not exist
//~         public Provider<CredentialsFragmentInjector.Factory> credentialsFragmentInjectorFactoryProvider = new CredentialsFragmentInjectorFactoryProvider(this);
        //~ left out, needs: package EmailSubmitFragmentInjector does not exist
//~         public Provider<EmailSubmitFragmentInjector.Factory> emailSubmitFragmentInjectorFactoryProvider = new EmailSubmitFragmentInjectorFactoryProvider(this);
        //~ left out, needs: package RegisterOrLoginFragmentInjector does not exist
//~         public Provider<RegisterOrLoginFragmentInjector.Factory> registerOrLoginFragmentInjectorFactoryProvider = new RegisterOrLoginFragmentInjectorFactoryProvider(this);
        //~ left out, needs: class RegistrationTypeSelectFragmentInjectorFactoryProvider
//~         public Provider<RegistrationTypeSelectFragmentInjector.Factory> registrationTypeSelectFragmentInjectorFactoryProvider = new RegistrationTypeSelectFragmentInjectorFactoryProvider(this);
        //~ left out, needs: package ProposeRegistrationDialogFragmentInjector does not exist
//~         public Provider<ProposeRegistrationDialogFragmentInjector.Factory> proposeRegistrationDialogFragmentInjectorFactoryProvider = new ProposeRegistrationDialogFragmentInjectorFactoryProvider(this);
        //~ left out, needs: package PermissionDialogFragmentInjector does not exist
//~         public Provider<PermissionDialogFragmentInjector.Factory> permissionDialogFragmentInjectorFactoryProvider = new PermissionDialogFragmentInjectorFactoryProvider(this);
        //~ left out, needs: package RegistrationFragmentInjector does not exist
//~         public Provider<RegistrationFragmentInjector.Factory> registrationFragmentInjectorFactoryProvider = new RegistrationFragmentInjectorFactoryProvider(this);
        public Provider<FacebookLoginHandler> activityHandlerProvider;
        public Provider<FacebookLoginHandler> dataProvider;
        public Provider<GoogleSignInHandler> mapProviderFactory;
        public Provider<FacebookLoginHandler> dataSourceProvider;
        public Provider<RegistrationTag> searchCacheProvider;
        public Provider<RegistrationFormTag> listProviderFactory;
        public Provider<ResultListenerRegistry<String>> historyProviderFactory;
        public Provider<ResultListenerRegistry<Integer>> preferenceProviderFactory;
        public Provider dialogProviderFactory;
        public Provider<RegistrationView> routeCacheProvider;
        public Provider<RegistrationTypeSelectViewModel> routeStoreProvider;
        public Provider<RegistrationStateProvider> stateProvider;
        public Provider<RegistrationActionListener> actionListenerProvider;
        public Provider<RegistrationViewModel> registrationViewModelProvider;
        public Provider<RegisterOrLogInViewModel> historyCacheProvider;
        public Provider listCacheProvider;
        public Provider<WelcomeViewModel> welcomeViewModelProvider;
        public Provider<ProposeRegistrationDialogViewModel> viewProvider;
        public Provider<PermissionDialogData> permissionDialogDataProvider;
        public Provider<RegistrationBackgroundViewModel> storageProvider;

        /**
         * Assignment order follows the dependencies. Each provider is given providers assigned on
         * earlier lines, so moving a line above one it reads passes null in that one's place.
         */
        public AppModuleComponent(app.registration.RegistrationFactory registrationFactory, ModuleHolder moduleHolder) {
            // activityHandlerProvider feeds both dataProvider and historyProviderFactory, so it
            // must be assigned first.
            this.activityHandlerProvider = DoubleCheck.provider(new SessionProviderFactory(registrationFactory));
            this.dataProvider = DoubleCheck.provider(new CredentialsFactory(registrationFactory, this.activityHandlerProvider));
            // mapProviderFactory feeds dataSourceProvider and preferenceProviderFactory below.
            this.mapProviderFactory = DoubleCheck.provider(new HandlerProvider(registrationFactory));
            this.dataSourceProvider = DoubleCheck.provider(new HandlerFactory(registrationFactory, this.mapProviderFactory));
            // The enclosing component's field is read now, not later. Whatever
            // AppComponent2.contextProvider holds when this component is constructed is what gets
            // passed here and on the later lines.
            this.searchCacheProvider = DoubleCheck.provider(new StorageProvider(registrationFactory, AppComponent2.this.contextProvider));
            this.listProviderFactory = DoubleCheck.provider(new NotifierProvider(registrationFactory, this.searchCacheProvider));
            this.historyProviderFactory = DoubleCheck.provider(new app.registration.PreferencesFactory(registrationFactory, this.activityHandlerProvider));
            this.preferenceProviderFactory = DoubleCheck.provider(new SignInHandlerProvider(registrationFactory, this.mapProviderFactory));
            this.dialogProviderFactory = DoubleCheck.provider(new PasswordProvider(registrationFactory));
            // This is the hub of the chain. It takes three providers from AppComponent2 and the
            // four assigned just above it. Every provider from the next line to the end depends on
            // it, directly or through routeStoreProvider and stateProvider.
            this.routeCacheProvider = DoubleCheck.provider(new LoginProvider(registrationFactory, AppComponent2.this.contextProvider, AppComponent2.this.persistentPreferencesProvider, this.listProviderFactory, this.historyProviderFactory, this.preferenceProviderFactory, AppComponent2.this.permissionChecker, this.dialogProviderFactory));
            // routeStoreProvider is read by welcomeViewModelProvider and viewProvider; it holds the
            // action listener, which historyCacheProvider and listCacheProvider take from
            // actionListenerProvider.
            this.routeStoreProvider = DoubleCheck.provider(new ConfigProvider(registrationFactory, this.routeCacheProvider));
            // stateProvider is read by six of the providers that follow, so it must stay above all
            // of them.
            this.stateProvider = DoubleCheck.provider(new AuthListenerFactory(registrationFactory, this.routeCacheProvider));
            this.actionListenerProvider = DoubleCheck.provider(new ConfigProvider(registrationFactory, this.routeCacheProvider));
            this.registrationViewModelProvider = DoubleCheck.provider(new ValidatorProvider(registrationFactory, this.routeCacheProvider, this.stateProvider));
            this.historyCacheProvider = DoubleCheck.provider(new ServiceRequestProvider(registrationFactory, this.actionListenerProvider));
            this.listCacheProvider = DoubleCheck.provider(new UserProvider(registrationFactory, this.stateProvider, this.actionListenerProvider, AppComponent2.this.contextProvider));
            //~ left out, needs: class WelcomeFactory
//~             this.welcomeViewModelProvider = DoubleCheck.provider(new WelcomeFactory(registrationFactory, this.routeStoreProvider, this.stateProvider));
            // This takes searchCacheProvider as well as the later providers, so it also depends on
            // the storage chain started earlier.
            //~ left out, needs: constructor ClientFactory in class ClientFactory cannot be applied to given types;
//~             this.viewProvider = DoubleCheck.provider(new ClientFactory(registrationFactory, this.routeStoreProvider, this.searchCacheProvider, this.stateProvider, AppComponent2.this.contextProvider));
            this.permissionDialogDataProvider = DoubleCheck.provider(new AuthorizationFactory(registrationFactory, this.routeCacheProvider, AppComponent2.this.contextProvider));
            this.storageProvider = DoubleCheck.provider(new RegistrationProvider(registrationFactory, this.stateProvider));
        }

        /**
         * This returns a new DispatchingAndroidInjector on every call. Two calls never return the
         * same object, so callers should keep the result rather than compare instances.
         */
        public final DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingInjector() {
            return dagger.android.DispatchingAndroidInjector_Factory.newInstance(providerMap(), ImmutableMap.of());
        }

        // Maps each injectable class to the provider of its injector factory.
        @SuppressWarnings({"unchecked", "rawtypes"})
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap() {
            // Guava's ImmutableMap builder throws NullPointerException on a null key or value, and
            // build() throws IllegalArgumentException if the same class is put twice. Adding an
            // entry therefore needs a unique class and a provider that is already assigned. The
            // raw (Map) cast is needed because builder() is untyped here. It is unchecked, so a
            // provider of the wrong factory type only fails later, when it is used. A new map is
            // built on every call, and its iteration order follows the put order.
            return (Map) ImmutableMap.builder()
                    .put(MainMenuActivity.class, AppComponent2.this.mainMenuProvider)
                    .put(MapViewActivity.class, AppComponent2.this.mapViewProvider)
                    //~ no injector factory for ContextService is bound: .put(ContextService.class, AppComponent2.this.contextServiceProvider)
                    .put(BluetoothAutostartReceiver.class, AppComponent2.this.bluetoothAutostartProvider)
                    //~ no injector factory for BaseNavigationActivity is bound: .put(BaseNavigationActivity.class, AppComponent2.this.baseNavigationProvider)
                    .put(MicroEmulator.class, AppComponent2.this.microEmulatorProvider)
                    //~ left out, needs: class ServiceCodeActivity
//~                     .put(ServiceCodeActivity.class, AppComponent2.this.serviceCodeProvider)
                    .put(RegistrationCheckActivity.class, AppComponent2.this.registrationCheckProvider)
                    //~ no injector factory for StartupActivity is bound: .put(StartupActivity.class, AppComponent2.this.startupProvider)
                    //~ no injector factory for SplashActivity is bound: .put(SplashActivity.class, AppComponent2.this.splashProvider)
                    .put(ExternalCreateShortcutActivity.class, AppComponent2.this.externalCreateShortcutProvider)
                    .put(ExternalShortcutsHandlerActivity.class, AppComponent2.this.externalShortcutsHandlerProvider)
                    .put(IntentsHandlerActivity.class, AppComponent2.this.intentsHandlerProvider)
                    //~ no injector factory for ServiceDetailActivity is bound: .put(ServiceDetailActivity.class, AppComponent2.this.serviceDetailProvider)
                    //~ no injector factory for RouteActivity is bound: .put(RouteActivity.class, AppComponent2.this.routeProvider)
                    .put(MarketingActivity.class, AppComponent2.this.marketingProvider)
                    .put(RegulatoryActivity.class, AppComponent2.this.regulatoryProvider)
                    .put(TMobileNaviWizardEntryPoint.class, AppComponent2.this.tMobileWizardProvider)
                    .put(SSOLoginActivity.class, AppComponent2.this.ssoLoginProvider)
                    .put(GhostRegistrationActivity.class, AppComponent2.this.ghostRegistrationProvider)
                    .put(BrandRegistrationActivity.class, AppComponent2.this.brandRegistrationProvider)
                    //~ no injector factory for BaseActivity is bound: .put(BaseActivity.class, AppComponent2.this.baseActivityProvider)
                    .put(WiFiControlSupportActivity.class, AppComponent2.this.wiFiControlSupportProvider)
                    .put(MyCtAgreementActivity.class, AppComponent2.this.myCtAgreementProvider)
                    .put(RegistrationWizardActivity.class, AppComponent2.this.registrationWizardProvider)
                    .put(SettingChangeActivity.class, AppComponent2.this.settingChangeProvider)
                    //~ no injector factory for LocationsActivity is bound: .put(LocationsActivity.class, AppComponent2.this.locationsProvider)
                    .put(UBIStatsActivity.class, AppComponent2.this.ubiStatsProvider)
                    .put(TelematicsActivity.class, AppComponent2.this.telematicsProvider)
                    .put(ShortcutsHandlerActivity.class, AppComponent2.this.shortcutsHandlerProvider)
                    .put(ArLauncherActivity.class, AppComponent2.this.arLauncherProvider)
                    .put(SettingsDialogLauncherActivity.class, AppComponent2.this.settingsDialogLauncherProvider)
                    .put(VoiceNotesActivity.class, AppComponent2.this.voiceNotesProvider)
                    .put(SimpleWebViewActivity.class, AppComponent2.this.simpleWebViewProvider)
                    .put(PzuStatsActivity.class, AppComponent2.this.pzuStatsProvider)
                    .put(StatsDetailsActivity.class, AppComponent2.this.statsDetailsProvider)
                    .put(RegulationsInfoActivity.class, AppComponent2.this.regulationsInfoProvider)
                    .put(LegalDocumentActivity.class, AppComponent2.this.legalDocumentProvider)
                    .put(AcknowledgementsActivity.class, AppComponent2.this.acknowledgementsProvider)
                    .put(PointsListFragmentActivity.class, AppComponent2.this.pointsListProvider)
                    .put(CredentialsDataActivity.class, AppComponent2.this.credentialsDataProvider)
                    .put(AboutProgramActivity.class, AppComponent2.this.aboutProgramProvider)
                    .put(MyConsentsActivity.class, AppComponent2.this.myConsentsProvider)
                    .put(UserTutorialActivity.class, AppComponent2.this.userTutorialProvider)
                    .put(RegistrationLoginAccountActivity.class, AppComponent2.this.registrationLoginAccountProvider)
                    .put(HUDActivity.class, AppComponent2.this.hudProvider)
                    .put(PromoRegulationsActivity.class, AppComponent2.this.promoRegulationsProvider)
                    .put(CreateShortcutActivity.class, AppComponent2.this.createShortcutProvider)
                    //~ left out, needs: class SupportActivity
//~                     .put(SupportActivity.class, AppComponent2.this.supportProvider)
                    .put(DialogActivityForResult.class, AppComponent2.this.dialogActivityForResult)
                    .put(SmsConfirmActivity.class, AppComponent2.this.smsConfirmProvider)
                    .put(RouteSettingsPreviewActivity.class, AppComponent2.this.routeSettingsPreviewProvider)
                    //~ no injector factory for NicknameInducementActivity is bound: .put(NicknameInducementActivity.class, AppComponent2.this.nicknameInducementProvider)
                    .put(ServiceDetailsActivity.class, AppComponent2.this.serviceDetailsProvider)
                    .put(IconProvider.class, AppComponent2.this.iconProviderInjectorProvider)
                    .put(ArActivity.class, AppComponent2.this.arProvider)
                    .put(PzuHelpActivity.class, AppComponent2.this.pzuHelpProvider)
                    .put(WebViewActivity.class, AppComponent2.this.webViewProvider)
                    .put(SettingsRestoreDefaultActivity.class, AppComponent2.this.settingsRestoreDefaultProvider)
                    .put(ServicePurchaseActivity.class, AppComponent2.this.servicePurchaseProvider)
                    .put(AgreementsActivity.class, AppComponent2.this.agreementsProvider)
                    .put(CallForHelpActivity.class, AppComponent2.this.callForHelpProvider)
                    .put(SettingsMapPoisActivity.class, AppComponent2.this.settingsMapPoisProvider)
                    .put(PzuHtmlHelpActivity.class, AppComponent2.this.pzuHtmlHelpProvider)
                    .put(RoamingWarningActivity.class, AppComponent2.this.roamingWarningProvider)
                    .put(TwitterTrafficActivity.class, AppComponent2.this.twitterTrafficProvider)
                    .put(FormActivity.class, AppComponent2.this.formProvider)
                    .put(ServiceTimeDialogLauncherActivity.class, AppComponent2.this.serviceTimeDialogProvider)
                    .put(WelcomeActivity.class, AppComponent2.this.welcomeProvider)
                    .put(EmailSelectionActivity.class, AppComponent2.this.emailSelectionProvider)
                    .put(SettingsDebugActivity.class, AppComponent2.this.settingsDebugProvider)
                    .put(SoundDebugActivity.class, AppComponent2.this.soundDebugProvider)
                    .put(WizardEntryPointActivity.class, AppComponent2.this.wizardEntryPointProvider)
                    .put(MigrationActivity.class, AppComponent2.this.migrationProvider)
                    .put(EulaRenewalActivity.class, AppComponent2.this.eulaRenewalProvider)
                    .put(RegulatoryFlowActivity.class, AppComponent2.this.regulatoryFlowProvider)
                    .put(WaitCoverRegistrationActivity.class, AppComponent2.this.waitCoverRegistrationProvider)
                    .put(WifiWebActivity.class, AppComponent2.this.wifiWebProvider)
                    //~ no injector factory for SsoWebActivity is bound: .put(SsoWebActivity.class, AppComponent2.this.ssoWebProvider)
                    //~ no injector factory for EulaPurchaseActivity is bound: .put(EulaPurchaseActivity.class, AppComponent2.this.eulaPurchaseProvider)
                    //~ no injector factory for CTRegulatoryActivity is bound: .put(CTRegulatoryActivity.class, AppComponent2.this.ctRegulatoryProvider)
                    //~ no injector factory for DialogRegulatoryActivity is bound: .put(DialogRegulatoryActivity.class, AppComponent2.this.dialogRegulatoryProvider)
                    //~ no injector factory for ListingFragment is bound: .put(ListingFragment.class, AppComponent2.this.listingFragmentProvider)
                    //~ no injector factory for SettingsAccountActivity is bound: .put(SettingsAccountActivity.class, AppComponent2.this.settingsAccountProvider)
                    //~ no injector factory for ServerMessagesActivity is bound: .put(ServerMessagesActivity.class, AppComponent2.this.serverMessagesProvider)
                    //~ no injector factory for HelpMenuActivity is bound: .put(HelpMenuActivity.class, AppComponent2.this.helpMenuProvider)
                    //~ no injector factory for ManoeuvresPTOStopsActivity is bound: .put(ManoeuvresPTOStopsActivity.class, AppComponent2.this.manoeuvresPTOStopsActivity)
                    //~ no injector factory for RouteDescriptionAndTurnsActivity is bound: .put(RouteDescriptionAndTurnsActivity.class, AppComponent2.this.routeDescriptionProvider)
                    //~ no injector factory for POIFilterActivity is bound: .put(POIFilterActivity.class, AppComponent2.this.poiFilterProvider)
                    //~ no injector factory for PurchaseBaseActivity is bound: .put(PurchaseBaseActivity.class, AppComponent2.this.purchaseBaseProvider)
                    //~ no injector factory for BaseRegistrationActivity is bound: .put(BaseRegistrationActivity.class, AppComponent2.this.baseRegistrationProvider)
                    //~ no injector factory for RegistrationFinishActivity is bound: .put(RegistrationFinishActivity.class, AppComponent2.this.registrationFinishProvider)
                    //~ no injector factory for EulaRejectActivity is bound: .put(EulaRejectActivity.class, AppComponent2.this.eulaRejectProvider)
                    //~ no injector factory for RegistrationActivity2 is bound: .put(RegistrationActivity2.class, AppComponent2.this.registrationActivity2Provider)
                    //~ no injector factory for WizardFillDataActivity is bound: .put(WizardFillDataActivity.class, AppComponent2.this.wizardFillDataProvider)
                    //~ no injector factory for NewAccountEmailActivity is bound: .put(NewAccountEmailActivity.class, AppComponent2.this.newAccountEmailProvider)
                    //~ no injector factory for CredentialsActivity is bound: .put(CredentialsActivity.class, AppComponent2.this.credentialsProvider)
                    //~ no injector factory for ProviderServiceActivity is bound: .put(ProviderServiceActivity.class, AppComponent2.this.providerServiceProvider)
                    .put(SettingsAccountServicesActivity.class, AppComponent2.this.settingsAccountServicesProvider)
                    .put(ServiceSettingsActivity.class, AppComponent2.this.serviceSettingsProvider)
                    //~ no injector factory for StatsNavigator is bound: .put(StatsNavigator.class, AppComponent2.this.statsNavigatorProvider)
                    .put(StatsActivity.class, AppComponent2.this.statsProvider)
                    .put(NicknameStatsActivity.class, AppComponent2.this.nicknameStatsProvider)
                    //~ no injector factory for EmailProfileActivity is bound: .put(EmailProfileActivity.class, AppComponent2.this.emailProfileProvider)
                    .put(MyProfileActivity.class, AppComponent2.this.myProfileProvider)
                    //~ no injector factory for AccountEnterEmailActivity is bound: .put(AccountEnterEmailActivity.class, AppComponent2.this.accountEnterEmailProvider)
                    .put(RemindCredentialsActivity.class, AppComponent2.this.remindCredentialsProvider)
                    .put(RegistrationNewAccountEmailActivity.class, AppComponent2.this.registrationNewAccountEmailProvider)
                    //~ left out, needs: class BaseActivity2
//~                     .put(BaseActivity2.class, AppComponent2.this.baseActivity2Provider)
                    .put(ServiceCheckActivity.class, AppComponent2.this.serviceCheckProvider)
                    .put(TripPlannerActivity.class, AppComponent2.this.tripPlannerProvider)
                    //~ left out, needs: class ServicesRightsActivity
//~                     .put(ServicesRightsActivity.class, AppComponent2.this.servicesRightsProvider)
                    .put(NaviMessageUrlActivity.class, AppComponent2.this.naviMessageUrlProvider)
                    .put(SharingMyLocationActivity.class, AppComponent2.this.sharingMyLocationProvider)
                    .put(WidgetProvider.class, AppComponent2.this.widgetProviderInjectorProvider)
                    .put(NotificationMessageActivity.class, AppComponent2.this.notificationMessageProvider)
                    //~ no injector factory for app.search2.SearchFragment is bound: .put(app.search2.SearchFragment.class, AppComponent2.this.searchFragmentProvider)
                    .put(MapSearchFragment.class, AppComponent2.this.mapSearchFragmentProvider)
                    .put(VoicesMenuActivity.class, AppComponent2.this.voicesMenuProvider)
                    // The registration screen's steps: each gets the child injector and its view model.
                    .put(RegistrationTypeSelectFragment.class, (Provider<AndroidInjector.Factory<RegistrationTypeSelectFragment>>) () -> instance -> fragment -> {
                        fragment.childFragmentInjector = getDispatchingInjector();
                        fragment.viewModel = new RegistrationTypeSelectViewModel(routeCacheProvider.get(), stateProvider.get());
                    })
                    .put(RegisterOrLogInFragment.class, (Provider<AndroidInjector.Factory<RegisterOrLogInFragment>>) () -> instance -> fragment -> {
                        fragment.childFragmentInjector = getDispatchingInjector();
                        fragment.viewModel = historyCacheProvider.get();
                    })
                    .put(SubmitCredentialsFragment.class, (Provider<AndroidInjector.Factory<SubmitCredentialsFragment>>) () -> instance -> fragment -> {
                        fragment.childFragmentInjector = getDispatchingInjector();
                        fragment.viewModel = (RegistrationViewModel) listCacheProvider.get();
                    })
                    //~ no injector factory for WelcomeFragment is bound: .put(WelcomeFragment.class, welcomeFragmentProvider)
                    //~ no injector factory for EmailChooserFragment is bound: .put(EmailChooserFragment.class, emailChooserFragmentProvider)
                    //~ no injector factory for PermissionExplanationDialog is bound: .put(PermissionExplanationDialog.class, permissionExplanationDialogProvider)
                    //~ no injector factory for ProposeRegistrationDialog is bound: .put(ProposeRegistrationDialog.class, proposeRegistrationDialogProvider)
                    //~ no injector factory for PleaseWaitFragment is bound: .put(PleaseWaitFragment.class, pleaseWaitFragmentProvider)
                    .build();
        }

        /**
         * This is the injector for PleaseWaitFragment. Both the constructor and inject ignore
         * their argument, and inject leaves the fragment unchanged. It still has to exist, because
         * the map entry for PleaseWaitFragment must yield a factory that returns some injector.
         */
        public final class ServiceMembersInjector implements PleaseWaitFragmentSubcomponent {
            public ServiceMembersInjector(PleaseWaitFragment fragment) {}

            @Override
            public void inject(PleaseWaitFragment fragment) {
            }
        }

        /**
         * This factory hands out a fresh ServiceMembersInjector on each create call and keeps no
         * state between calls.
         */
        public final class ServiceInjectorFactory implements PleaseWaitFragmentSubcomponent.Builder {
            public ServiceInjectorFactory() {}

            @Override
            public AndroidInjector<PleaseWaitFragment> create(PleaseWaitFragment fragment) {
                // A null fragment is rejected before any injector is built. Callers get a
                // NullPointerException at creation time instead of a silent no-op injector.
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new ServiceMembersInjector(fragment);
            }
        }

        /**
         * This is the injector for ProposeRegistrationDialog. It sets exactly one member, the
         * dialog's viewModel, and does so on every inject call.
         */
        public final class ActivityMembersInjector implements ProposeRegistrationDialogSubcomponent {
            public ActivityMembersInjector(ProposeRegistrationDialog dialog) {}

            @Override
            public void inject(ProposeRegistrationDialog dialog) {
                // The view model comes from a provider on the enclosing AppModuleComponent, looked
                // up at inject time. Whether two dialogs share one instance depends on that
                // provider, not on this class.
                //~ left out, needs: variable proposeRegistrationDialogViewModelProvider
//~                 ProposeRegistrationDialogViewModel viewModel = AppModuleComponent.this.proposeRegistrationDialogViewModelProvider.get();
                // "<set-?>" is the name Kotlin gives a property setter's parameter. This check
                // repeats the non-null guard the Kotlin property would apply, so a null from the
                // provider throws here and viewModel is never left null.
                //~ left out, needs: variable viewModel
//~                 Intrinsics.checkParameterIsNotNull(viewModel, "<set-?>");
                // The assignment comes after the check, so a failing provider leaves any earlier
                // value of dialog.viewModel untouched.
                //~ left out, needs: variable viewModel
//~                 dialog.viewModel = viewModel;
            }
        }

        /**
         * This factory creates a new ActivityMembersInjector per dialog. The dialog passed in is
         * only null-checked and is not stored by the injector.
         */
        public final class ActivityInjectorFactory implements ProposeRegistrationDialogSubcomponent.Builder {
            public ActivityInjectorFactory() {}

            @Override
            public AndroidInjector<ProposeRegistrationDialog> create(ProposeRegistrationDialog dialog) {
                // A null dialog throws NullPointerException before an injector exists. This
                // matches the other factories in this class.
                if (dialog == null) {
                    throw new NullPointerException();
                }
                return new ActivityMembersInjector(dialog);
            }
        }

        /**
         * This is the injector for PermissionExplanationDialog. It fills in dialogData on each
         * inject call.
         */
        public final class ServiceMembersInjector2 implements PermissionExplanationDialogSubcomponent {
            public ServiceMembersInjector2(PermissionExplanationDialog dialog) {}

            @Override
            public void inject(PermissionExplanationDialog dialog) {
                // The dialog data is fetched from the enclosing component's provider at inject
                // time. Every dialog instance injected gets whatever that provider returns at that
                // moment.
                PermissionDialogData dialogData = AppModuleComponent.this.permissionDialogDataProvider.get();
                // This is the same Kotlin setter guard as in the view model injector. A null
                // PermissionDialogData throws before the field is written.
                Intrinsics.checkParameterIsNotNull(dialogData, "<set-?>");
                // The check runs before the assignment, so dialogData only ever receives a value
                // that has passed it.
                //~ left out, needs: variable dialogData
//~                 dialog.dialogData = dialogData;
            }
        }

        /**
         * This factory builds a ServiceMembersInjector2 per dialog and carries no state of its
         * own.
         */
        public final class ServiceInjectorFactory2 implements PermissionExplanationDialogSubcomponent.Builder {
            public ServiceInjectorFactory2() {}

            @Override
            public AndroidInjector<PermissionExplanationDialog> create(PermissionExplanationDialog dialog) {
                // A null dialog is rejected up front with NullPointerException, so create never
                // returns an injector for null.
                if (dialog == null) {
                    throw new NullPointerException();
                }
                return new ServiceMembersInjector2(dialog);
            }
        }
        /**
         * These providers receive this component during field initialization, before any
         * constructor body runs. Their constructors must only store the reference and leave
         * lookups to get().
         */
        public Provider<RegistrationTypeSelectFragmentSubcomponent.Factory> registrationTypeSelectFactoryProvider =
                new RegistrationTypeSelectInjectorFactoryProvider(this);
        public Provider<SubmitCredentialsFragmentSubcomponent.Factory> submitCredentialsFactoryProvider =
                new SubmitCredentialsInjectorFactoryProvider(this);
        //~ left out, needs: incompatible types: AppComponent2.AppModuleComponent cannot be converted to AppComponent2
//~         public Provider<WelcomeFragmentSubcomponent.Factory> welcomeFactoryProvider =
//~                 new WelcomeInjectorFactoryProvider(this);
        /**
         * Not initialized at declaration; these stay null until assigned.
         */
        public Provider<FacebookLoginHandler> facebookLoginHandlerProvider;
        public Provider<RegistrationActivityHandler> registrationActivityHandlerProvider;
        public Provider emailSubmitViewModelProvider;

        public final class PermissionExplanationDialogInjector implements PermissionExplanationDialogSubcomponent {
            public PermissionExplanationDialogInjector(PermissionExplanationDialog dialog) {}

            @Override
            public void inject(PermissionExplanationDialog instance) {
                PermissionExplanationDialog dialog = instance;
                // The dialog receives only a view model; unlike the fragments below, it gets no
                // androidInjector.
                //~ left out, needs: incompatible types: ProposeRegistrationDialogViewModel cannot be converted to PermissionDi
//~                 dialog.viewModel = AppModuleComponent.this.viewProvider.get();
            }
        }

        public final class EmailChooserInjector implements EmailChooserFragmentSubcomponent {
            public EmailChooserInjector(EmailChooserFragment fragment) {}

            @Override
            public void inject(EmailChooserFragment instance) {
                EmailChooserFragment fragment = instance;
                // The injector comes from this subcomponent, not from AppComponent2.
                fragment.childFragmentInjector = AppModuleComponent.this.getDispatchingInjector();
                fragment.viewModel = (app.registration2.EmailSubmitViewModel) AppModuleComponent.this.emailSubmitViewModelProvider.get();
            }
        }

        public final class EmailChooserInjectorFactory implements EmailChooserFragmentSubcomponent.Factory {
            public EmailChooserInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                EmailChooserFragment fragment = (EmailChooserFragment) instance;
                // Null is rejected with NullPointerException, so the injector never gets a null
                // fragment.
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new EmailChooserInjector(fragment);
            }
        }

        public final class WelcomeFragmentInjector implements WelcomeFragmentSubcomponent {
            public WelcomeFragmentInjector(WelcomeFragment fragment) {}

            @Override
            public void inject(WelcomeFragment instance) {
                // A fragment of another type fails with ClassCastException in the compiler's bridge method.
                WelcomeFragment fragment = instance;
                fragment.childFragmentInjector = AppModuleComponent.this.getDispatchingInjector();
                fragment.viewModel = AppModuleComponent.this.welcomeViewModelProvider.get();
            }
        }

        public final class WelcomeFragmentInjectorFactory implements WelcomeFragmentSubcomponent.Factory {
            public WelcomeFragmentInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                WelcomeFragment fragment = (WelcomeFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new WelcomeFragmentInjector(fragment);
            }
        }

        public final class SubmitCredentialsFragmentInjector implements SubmitCredentialsFragmentSubcomponent {
            public SubmitCredentialsFragmentInjector(SubmitCredentialsFragment fragment) {}

            @Override
            public void inject(SubmitCredentialsFragment instance) {
                SubmitCredentialsFragment fragment = instance;
                fragment.childFragmentInjector = AppModuleComponent.this.getDispatchingInjector();
                // This fragment's view model comes from historyCacheProvider; each fragment below
                // draws from its own provider.
                //~ left out, needs: incompatible types: RegisterOrLogInViewModel cannot be converted to RegistrationViewModel
//~                 fragment.viewModel = AppModuleComponent.this.historyCacheProvider.get();
            }
        }

        public final class SubmitCredentialsFragmentInjectorFactory implements SubmitCredentialsFragmentSubcomponent.Factory {
            public SubmitCredentialsFragmentInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                SubmitCredentialsFragment fragment = (SubmitCredentialsFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new SubmitCredentialsFragmentInjector(fragment);
            }
        }

        public final class RegisterOrLogInFragmentInjector implements RegisterOrLogInFragmentSubcomponent {
            public RegisterOrLogInFragmentInjector(RegisterOrLogInFragment fragment) {}

            @Override
            public void inject(RegisterOrLogInFragment instance) {
                RegisterOrLogInFragment fragment = instance;
                fragment.childFragmentInjector = AppModuleComponent.this.getDispatchingInjector();
                //~ left out, needs: variable dialogCacheProvider
//~                 fragment.viewModel = AppModuleComponent.this.dialogCacheProvider.get();
            }
        }

        public final class RegisterOrLogInFragmentInjectorFactory implements RegisterOrLogInFragmentSubcomponent.Factory {
            public RegisterOrLogInFragmentInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                RegisterOrLogInFragment fragment = (RegisterOrLogInFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new RegisterOrLogInFragmentInjector(fragment);
            }
        }

        public final class RegistrationTypeSelectFragmentInjector implements RegistrationTypeSelectFragmentSubcomponent {
            public RegistrationTypeSelectFragmentInjector(RegistrationTypeSelectFragment fragment) {}

            @Override
            public void inject(RegistrationTypeSelectFragment instance) {
                RegistrationTypeSelectFragment fragment = instance;
                fragment.childFragmentInjector = AppModuleComponent.this.getDispatchingInjector();
                //~ left out, needs: incompatible types: Object cannot be converted to RegistrationTypeSelectViewModel
//~                 fragment.viewModel = AppModuleComponent.this.listCacheProvider.get();
            }
        }

        public final class RegistrationTypeSelectFragmentInjectorFactory implements RegistrationTypeSelectFragmentSubcomponent.Factory {
            public RegistrationTypeSelectFragmentInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                RegistrationTypeSelectFragment fragment = (RegistrationTypeSelectFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new RegistrationTypeSelectFragmentInjector(fragment);
            }
        }
    }
    public Provider startupProvider;
    public Provider splashProvider;
    public Provider<IntentsHandlerActivitySubcomponent.Factory> intentsHandlerProvider;
    public Provider serviceDetailProvider;
    public Provider<GhostRegistrationActivitySubcomponent.Factory> ghostRegistrationProvider;
    /**
     * BaseActivity and BaseActivity2 each get their own entry, keyed by exact class. A subclass
     * does not share its parent's factory unless it has its own key in providerMap.
     */
    public Provider baseActivityProvider;
    public Provider<RegistrationWizardActivitySubcomponent.Factory> registrationWizardProvider;
    public Provider supportProvider;
    public Provider arProvider;
    public Provider pzuHelpProvider;
    public Provider<PzuHtmlHelpActivitySubcomponent.Factory> pzuHtmlHelpProvider;
    public Provider<RoamingWarningActivitySubcomponent.Factory> roamingWarningProvider;
    public Provider<WelcomeActivitySubcomponent.Factory> welcomeProvider;
    public Provider<SoundDebugActivitySubcomponent.Factory> soundDebugProvider;
    public Provider<WizardEntryPointActivitySubcomponent.Factory> wizardEntryPointProvider;
    public Provider<MigrationActivitySubcomponent.Factory> migrationProvider;
    public Provider<EulaRenewalActivitySubcomponent.Factory> eulaRenewalProvider;
    public Provider<RegulatoryFlowActivitySubcomponent.Factory> regulatoryFlowProvider;
    public Provider<WaitCoverRegistrationActivitySubcomponent.Factory> waitCoverRegistrationProvider;
    public Provider<WifiWebActivitySubcomponent.Factory> wifiWebProvider;
    public Provider<SsoWebActivitySubcomponent.Factory> ssoWebProvider;
    public Provider<EulaPurchaseActivitySubcomponent.Factory> eulaPurchaseProvider;
    public Provider listingFragmentProvider;
    public Provider purchaseBaseProvider;
    public Provider baseRegistrationProvider;
    public Provider registrationFinishProvider;
    public Provider<EulaRejectActivitySubcomponent.Factory> eulaRejectProvider;
    /**
     * Not final, and no initializer is shown, so reading one before it is assigned yields null.
     */
    public Provider settingsInjectorFactoryProvider;
    public Provider<GuidanceController> guidanceControllerProvider;

    /**
     * Stateless, so one factory can serve any number of activities.
     */
    public final class EulaPurchaseInjectorFactory implements EulaPurchaseActivitySubcomponent.Factory {
        public EulaPurchaseInjectorFactory() {}

        @Override
        public AndroidInjector create(EulaPurchaseActivity instance) {
            EulaPurchaseActivity activity = (EulaPurchaseActivity) instance;
            // Rejecting null here makes a missing activity fail when the injector is created, not
            // later inside inject.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new EulaPurchaseInjector(activity);
        }
    }

    /**
     * Builder for the registration subcomponent. stateHolder may be set before build to supply the
     * module.
     */
    public final class FragmentSubcomponentBuilder implements app.injection.registration.RegistrationComponent.Builder {
        public app.registration.RegistrationFactory stateHolder;

        public FragmentSubcomponentBuilder() {}

        // The module is created on first build when none was supplied.
        public Object build() {
            // After the first build, later calls reuse this RegistrationFactory. Every component
            // built from one builder therefore shares one module instance.
            if (stateHolder == null) {
                stateHolder = new app.registration.RegistrationFactory();
            }
            // Each call returns a new AppModuleComponent, even when the module is shared.
            return new AppModuleComponent(stateHolder, null);
        }
    }
}

package app.injection;

import com.welrira.Application;
import com.welrira.bluetooth.BluetoothAutostartReceiver;
import com.welrira.scribe.model.events.BaseClientEvent;
import com.welrira.ui.activity.core.IntentsHandlerActivity;
import com.welrira.ui.activity.core.RegistrationCheckActivity;
import com.welrira.ui.activity.menus.settings.ServiceCodeActivity;
import com.welrira.ui.activity.menus.stats.PromoRegulationsActivity;
import com.welrira.ui.activity.menus.stats.PzuHtmlHelpActivity;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.AgreementsActivity;
import com.welrira.ui.activity.misc.ExternalCreateShortcutActivity;
import com.welrira.ui.activity.misc.ExternalShortcutsHandlerActivity;

import java.util.List;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

import org.pelbelix.android.MicroEmulator;

import app.analytics.LicenseChecker;
import app.analytics2.AnalyticsListener;
import app.injection.base.account.AccountService;
import app.injection.base.account.AccountStore;
import app.injection.base.io.DataDownloader;
import app.injection.base.io.FileCache;
import app.injection.base.io.FileStore;
import app.injection.base.io.StorageManager;
import app.injection.base.location.LocationEngine;
import app.ui2.LocationTracker;
import app.injection.base.location.providers.LocationFilter;
import app.injection.base.location.sources.FusedSource;
import app.injection.base.location.sources.GpsSource;
import app.injection.base.location.sources.NetworkSource;
import app.injection.base.network.cache.ResponseCache;
import app.injection.base.options.OptionsManager;
import app.injection.base.options.OptionsObserver;
import app.injection.base.options.OptionsReader;
import app.injection.base.options.OptionsStore;
import app.injection.base.options.OptionsSync;
import app.injection.base.places.search.PlaceHistory;
import app.injection.base.places.search.PlaceRepository;
import app.injection.base.places.search.PlaceResolver;
import app.injection.base.places.search.PlaceSearch;
import app.injection.base.routing.RouteAlternatives;
import app.injection.base.routing.RouteCalculator;
import app.injection.base.routing.RouteHistory;
import app.injection.base.routing.RouteManager;
import app.injection.base.routing.RoutePlanner;
import app.injection.base.routing.voice.VoiceAnnouncer;
import app.injection.base.routing.voice.VoiceSettings;
import app.injection.base.screens.main.ContentActivity;
import app.injection.base.screens.main.DetailsActivity;
import app.injection.base.screens.main.EmulatorHostActivity;
import app.injection.base.screens.main.OverviewActivity;
import app.map.di.MapIntentFactory;
import app.injection.base.screens.menus.MenuActivity;
import app.injection.base.screens.menus.MenuListActivity;
import app.injection.base.screens.misc.MiscActivity;
import app.search2.SearchMarker;
import app.injection.config.ConfigLoader;
import app.injection.config.ConfigManager;
import app.injection.config.keys.ConfigKeys;
import app.injection.content.ContentUpdate;
import app.injection.domain.Marker;
import app.injection.extras.screens.ExtraActivity;
import app.injection.feedback.data.FeedbackSender;
import app.injection.feedback.data.FeedbackStore;
import app.injection.info.InfoService;
import app.injection.notifications.NotificationHelper;
import app.injection.sensors.SensorMonitor;
import app.injection.services.ServicesModule;
import app.injection.services.codes.CodeManager;
import app.injection.services.codes.CodeRepository;
import app.injection.services.codes.CodeValidator;
import app.injection.services.events.EventDispatcher;
import app.injection.services.events.EventLogger;
import app.injection.services.events.EventQueue;
import app.core.service.RoamingMonitor;
import app.eventlog.sender.DbConnector;
import app.injection.services.events.upload.EventUploader;
import app.injection.services.map.MapController;
import app.map.tiles.request.RouteSegmentSource;
import app.map.tiles.request.TileObserver;
import app.injection.services.map.tiles.TileCache;
import app.injection.services.map.tiles.TileFetcher;
import app.injection.services.map.tiles.TileLoader;
import app.injection.services.operations.Operation;
import app.injection.services.operations.OperationQueue;
import app.injection.services.requests.RequestHandler;
import app.injection.services.sync.SyncManager;
import app.injection.services.sync.SyncQueue;
import app.injection.services.sync.SyncScheduler;
import app.injection.services.sync.remote.RemoteSync;
import app.injection.services.sync.store.SyncStore;
import app.tiles.TileListener;
import app.injection.tiles.TileManager;
import app.injection.tiles.layers.LayerDataSource;
import app.injection.tiles.layers.LayerLoader;
import app.injection.tiles.layers.LayerPainter;
import app.injection.tiles.layers.LayerRenderer;
import app.injection.tiles.layers.LayerStore;
import app.injection.traffic.TrafficService;
import app.map.listeners.MapOverlay;
import app.injection.ui.ScreenState;
import app.injection.ui.UiNotifier;
import app.injection.ui.balloons.BalloonController;
import app.injection.ui.balloons.BalloonFactory;
import app.injection.ui.balloons.BalloonPresenter;
import app.injection.ui.balloons.BalloonView;
import app.ui.balloon.contract.Notifier;
import app.injection.util.AppEventSource;
import app.injection.util.Scheduler;
import app.util.StorageObserver;
import app.injection.util.handlers.HandlerPool;
import app.injection.util.images.ImageLoader;

import lib.core.injection.activity.EmulatorActivityMembers;

/**
 * Root component that hands out one factory and one member injector per activity, receiver or
 * emulator type. Factories and injectors are inner classes, so each belongs to one AppComponent2
 * instance and reads its provider fields when it runs.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * The only final field here. It is fixed at construction, unlike the provider fields, which
     * can be reassigned after construction.
     */
    public final Application application;
    /**
     * Every provider field below is public and not final, so it holds null until assigned. Any
     * injector that runs before the fields it reads are assigned throws NullPointerException at
     * that provider's get().
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuProvider;
    public Provider<IntentsHandlerActivitySubcomponent.Factory> dialogProvider;
    public Provider<ExtraActivitySubcomponent.Factory> extraActivityProvider;
    public Provider<WizardEntrySubcomponent.Factory> wizardEntryProvider;
    public Provider<StatsActivitySubcomponent.Factory> statsProvider;
    public Provider<StatsDetailsActivitySubcomponent.Factory> statsDetailsProvider;
    public Provider<RouteActivitySubcomponent.Factory> routeActivityProvider;
    public Provider<AcknowledgementsActivitySubcomponent.Factory> acknowledgementsProvider;
    public Provider<HudActivitySubcomponent.Factory> hudProvider;
    public Provider<PromoRegulationsActivitySubcomponent.Factory> promoRegulationsProvider;
    public Provider<CreateShortcutActivitySubcomponent.Factory> createShortcutProvider;
    public Provider<DialogForResultActivitySubcomponent.Factory> dialogForResultProvider;
    public Provider<NavigationActivitySubcomponent.Factory> navigationProvider;
    public Provider<SettingsRestoreDefaultActivitySubcomponent.Factory> settingsRestoreDefaultProvider;
    /**
     * The field name does not match the type: this provider yields the factory for
     * RoamingWarningActivity.
     */
    public Provider<RoamingWarningActivitySubcomponent.Factory> iconProvider;
    /**
     * Holds a factory for ChannelSubcomponent, though the field is named alarmProvider.
     */
    public Provider<ChannelSubcomponent.Factory> alarmProvider;
    /**
     * Its connector is typed to single BaseClientEvent items and to lists of them. Whatever it is
     * wired to must accept both shapes.
     */
    public Provider<DbConnector<BaseClientEvent, List<BaseClientEvent>>> batchProvider;
    /**
     * Supplies the RoamingMonitor that both emulator injectors pass to EmulatorActivityMembers.
     */
    public Provider<RoamingMonitor> jobProvider;
    public Provider<AnalyticsListener> analyticsProvider;
    /**
     * Read as dataFactory by every activity and emulator injector. If it is unassigned, none of
     * them can complete injection.
     */
    public Provider<LicenseChecker> dataFactoryProvider;
    /**
     * Supplies notifierInjector. Only injectors from DetailsInjector upward in member count read
     * it.
     */
    public Provider<ServiceBindingContract> notificationProvider;
    public Provider<Marker> clientProvider;
    public Provider<SearchMarker> clockProvider;
    public Provider<TileListener> tileListenerProvider;
    public Provider<TileObserver> tileObserverProvider;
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
    public Provider<AppEventSource> alertProvider;
    /**
     * Supplies storageInjector. It is always assigned just before eventHandler in the injectors
     * that use it.
     */
    public Provider<StorageObserver> storageObserverProvider;

    public final class OverviewFactory implements OverviewActivitySubcomponent.Factory {
        /**
         * The tag argument is accepted and ignored. Every factory here builds its injector from
         * the instance passed to create alone.
         */
        public OverviewFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            OverviewActivity activity = (OverviewActivity) instance;
            // A null instance is refused here rather than later in inject, so a returned injector
            // always came from a non-null object.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new OverviewInjector(activity);
        }
    }

    public final class MenuInjector implements MenuActivitySubcomponent {
        /**
         * The activity given to the constructor is not stored. inject works only on the object
         * passed to it, so the injector can be applied to a different instance of the same type.
         */
        public MenuInjector(MenuActivity activity) {}

        @Override
        public void inject(Object instance) {
            MenuActivity activity = (MenuActivity) instance;
            // The first two members come from component methods rather than provider fields. The
            // rest call get() on the matching provider field.
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
        }
    }

    public final class MenuListInjector implements MenuListActivitySubcomponent {
        public MenuListInjector(MenuListActivity activity) {}

        @Override
        public void inject(Object instance) {
            MenuListActivity activity = (MenuListActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Creates the injector for PzuHtmlHelpActivity. The shared cast-then-null-check rule applies
     * here too.
     */
    public final class HtmlHelpFactory implements HtmlHelpActivitySubcomponent.Factory {
        public HtmlHelpFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            PzuHtmlHelpActivity activity = (PzuHtmlHelpActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new HtmlHelpInjector(activity);
        }
    }

    /**
     * Creates the injector for AgreementsActivity. A null instance is rejected before the injector
     * is built.
     */
    public final class AgreementsFactory implements AgreementsActivitySubcomponent.Factory {
        public AgreementsFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            AgreementsActivity activity = (AgreementsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AgreementsInjector(activity);
        }
    }

    /**
     * Creates the injector for PromoRegulationsActivity, with the same null rejection as the other
     * factories.
     */
    public final class PromoFactory implements PromoRegulationsActivitySubcomponent.Factory {
        public PromoFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            PromoRegulationsActivity activity = (PromoRegulationsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new PromoRegulationsInjector(activity);
        }
    }

    /**
     * Sets only the five base members: both fragment providers, dataFactory, scribeTracker and
     * scribeTrackerSwitch. analytics and the later members are not assigned here.
     */
    public final class AboutProgramInjector implements AboutProgramActivitySubcomponent {
        public AboutProgramInjector(AboutProgramActivity activity) {}

        @Override
        public void inject(Object instance) {
            AboutProgramActivity activity = (AboutProgramActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
        }
    }

    public final class AboutProgramFactory implements AboutProgramActivitySubcomponent.Factory {
        public AboutProgramFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            AboutProgramActivity activity = (AboutProgramActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AboutProgramInjector(activity);
        }
    }

    /**
     * Sets the full member set used by ContentInjector, plus one extra member taken from
     * bleProvider.
     */
    public final class ExtraInjector implements ExtraActivitySubcomponent {
        public ExtraInjector(ExtraActivity activity) {}

        @Override
        public void inject(Object instance) {
            ExtraActivity activity = (ExtraActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
            activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
            activity.eventHandler = AppComponent2.this.alertProvider.get();
            // bleProvider supplies a MapIntentFactory, assigned here to permissionHelper.
            // IntentsHandlerInjector assigns the same provider to btCoreController, so both
            // members must accept a MapIntentFactory.
            activity.permissionHelper = AppComponent2.this.bleProvider.get();
        }
    }

    public final class ExtraFactory implements ExtraActivitySubcomponent.Factory {
        public ExtraFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            ExtraActivity activity = (ExtraActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new ExtraInjector(activity);
        }
    }

    public final class MiscInjector implements MiscActivitySubcomponent {
        public MiscInjector(MiscActivity activity) {}

        @Override
        public void inject(Object instance) {
            MiscActivity activity = (MiscActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
            activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
            activity.eventHandler = AppComponent2.this.alertProvider.get();
        }
    }

    public final class MiscFactory implements MiscActivitySubcomponent.Factory {
        public MiscFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            MiscActivity activity = (MiscActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new MiscInjector(activity);
        }
    }

    /**
     * Full member set plus the bleProvider member. The order matches ExtraInjector, so both
     * activities see their dependencies set in the same sequence.
     */
    public final class IntentsHandlerInjector implements IntentsHandlerActivitySubcomponent {
        public IntentsHandlerInjector(IntentsHandlerActivity activity) {}

        @Override
        public void inject(Object instance) {
            IntentsHandlerActivity activity = (IntentsHandlerActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
            activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
            activity.eventHandler = AppComponent2.this.alertProvider.get();
            // Same provider as ExtraInjector's permissionHelper, stored under a different member
            // name.
            activity.btCoreController = AppComponent2.this.bleProvider.get();
        }
    }

    public final class IntentsHandlerFactory implements IntentsHandlerActivitySubcomponent.Factory {
        public IntentsHandlerFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            IntentsHandlerActivity activity = (IntentsHandlerActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new IntentsHandlerInjector(activity);
        }
    }

    public final class ShortcutsInjector implements ExternalShortcutsHandlerActivitySubcomponent {
        public ShortcutsInjector(ExternalShortcutsHandlerActivity activity) {}

        @Override
        public void inject(Object instance) {
            ExternalShortcutsHandlerActivity activity = (ExternalShortcutsHandlerActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
            activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
            activity.eventHandler = AppComponent2.this.alertProvider.get();
        }
    }

    public final class ShortcutsFactory implements ExternalShortcutsHandlerActivitySubcomponent.Factory {
        public ShortcutsFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            ExternalShortcutsHandlerActivity activity = (ExternalShortcutsHandlerActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new ShortcutsInjector(activity);
        }
    }

    public final class CreateShortcutInjector implements ExternalCreateShortcutActivitySubcomponent {
        public CreateShortcutInjector(ExternalCreateShortcutActivity activity) {}

        @Override
        public void inject(Object instance) {
            ExternalCreateShortcutActivity activity = (ExternalCreateShortcutActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
            activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
            activity.eventHandler = AppComponent2.this.alertProvider.get();
        }
    }

    public final class CreateShortcutFactory implements ExternalCreateShortcutActivitySubcomponent.Factory {
        public CreateShortcutFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            ExternalCreateShortcutActivity activity = (ExternalCreateShortcutActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new CreateShortcutInjector(activity);
        }
    }

    public final class ContentInjector implements ContentActivitySubcomponent {
        public ContentInjector(ContentActivity activity) {}

        @Override
        public void inject(Object instance) {
            ContentActivity activity = (ContentActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
            activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
            activity.eventHandler = AppComponent2.this.alertProvider.get();
        }
    }

    /**
     * Creates ContentInjector. ContentInjector fills the full member set without any bleProvider
     * member.
     */
    public final class ContentFactory implements ContentActivitySubcomponent.Factory {
        public ContentFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            ContentActivity activity = (ContentActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new ContentInjector(activity);
        }
    }

    /**
     * Sets the base members, analytics and notifierInjector, and stops there. storageInjector and
     * eventHandler are not assigned.
     */
    public final class DetailsInjector implements DetailsActivitySubcomponent {
        public DetailsInjector(DetailsActivity activity) {}

        @Override
        public void inject(Object instance) {
            DetailsActivity activity = (DetailsActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
        }
    }

    public final class DetailsFactory implements DetailsActivitySubcomponent.Factory {
        public DetailsFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            DetailsActivity activity = (DetailsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new DetailsInjector(activity);
        }
    }

    /**
     * Same member set as DetailsInjector: the base members, analytics and notifierInjector, but no
     * storageInjector or eventHandler.
     */
    public final class RegistrationInjector implements RegistrationCheckActivitySubcomponent {
        public RegistrationInjector(RegistrationCheckActivity activity) {}

        @Override
        public void inject(Object instance) {
            RegistrationCheckActivity activity = (RegistrationCheckActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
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
    public final class ServiceCodeInjector implements ServiceCodeActivitySubcomponent {
        public ServiceCodeInjector(ServiceCodeActivity activity) {}

        @Override
        public void inject(Object instance) {
            ServiceCodeActivity activity = (ServiceCodeActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            // This member goes through a setter instead of direct field assignment, so any logic
            // in setCodeService runs during injection. It is also the last step, after the base
            // tracker members are set.
            activity.setCodeService(AppComponent2.this.codeServiceProvider.get());
        }
    }

    public final class ServiceCodeFactory implements ServiceCodeActivitySubcomponent.Factory {
        public ServiceCodeFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            ServiceCodeActivity activity = (ServiceCodeActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new ServiceCodeInjector(activity);
        }
    }

    /**
     * Targets MicroEmulator directly rather than an activity subclass, yet it fills the same
     * members as the activity injectors. MicroEmulator must therefore declare all of them.
     */
    public final class EmulatorInjector implements MicroEmulatorSubcomponent {
        public EmulatorInjector(MicroEmulator emulator) {}

        @Override
        public void inject(Object instance) {
            MicroEmulator emulator = (MicroEmulator) instance;
            emulator.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            emulator.fragmentProvider = AppComponent2.this.fragmentProvider();
            emulator.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            emulator.scribeTracker = AppComponent2.this.clientProvider.get();
            emulator.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            emulator.analytics = AppComponent2.this.analyticsProvider.get();
            emulator.notifierInjector = AppComponent2.this.notificationProvider.get();
            emulator.storageInjector = AppComponent2.this.storageObserverProvider.get();
            emulator.eventHandler = AppComponent2.this.alertProvider.get();
            // The roaming monitor is set through a static helper rather than a field assignment,
            // and only after every other member is set. Moving it earlier changes when
            // jobProvider.get() runs relative to the others.
            EmulatorActivityMembers.injectRoamingMonitor(emulator, AppComponent2.this.jobProvider.get());
        }
    }

    /**
     * The null check here guards a MicroEmulator rather than an activity. The order and the rule
     * are unchanged.
     */
    public final class EmulatorFactory implements MicroEmulatorSubcomponent.Factory {
        public EmulatorFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            MicroEmulator emulator = (MicroEmulator) instance;
            if (emulator == null) {
                throw new NullPointerException();
            }
            return new EmulatorInjector(emulator);
        }
    }

    public final class EmulatorHostInjector implements EmulatorHostActivitySubcomponent {
        public EmulatorHostInjector(EmulatorHostActivity activity) {}

        @Override
        public void inject(Object instance) {
            EmulatorHostActivity activity = (EmulatorHostActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentProvider = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.scribeTracker = AppComponent2.this.clientProvider.get();
            activity.scribeTrackerSwitch = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
            activity.notifierInjector = AppComponent2.this.notificationProvider.get();
            activity.storageInjector = AppComponent2.this.storageObserverProvider.get();
            activity.eventHandler = AppComponent2.this.alertProvider.get();
            // Same helper and the same last position as in EmulatorInjector. The host activity and
            // the emulator get the roaming monitor in the same way.
            EmulatorActivityMembers.injectRoamingMonitor(activity, AppComponent2.this.jobProvider.get());
        }
    }

    public final class EmulatorHostFactory implements EmulatorHostActivitySubcomponent.Factory {
        public EmulatorHostFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            EmulatorHostActivity activity = (EmulatorHostActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new EmulatorHostInjector(activity);
        }
    }

    /**
     * The receiver gets no fragment providers or tracker members. All four of its members come
     * from component methods or module factory calls, not from the provider fields above.
     */
    public final class AutostartInjector implements BluetoothAutostartReceiverSubcomponent {
        public AutostartInjector(BluetoothAutostartReceiver receiver) {}

        @Override
        public void inject(Object instance) {
            BluetoothAutostartReceiver receiver = (BluetoothAutostartReceiver) instance;
            // getAppDependencies() is called again in each of the next two steps. Each call gets
            // whatever that method returns at that point, so the three uses see the same object
            // only if that method returns one.
            receiver.deviceController = AppComponent2.this.getAppDependencies();
            // Static accessor that takes the component as an argument instead of using this. The
            // receiver's featureFlags member is filled from it.
            receiver.featureFlags = AppComponent2.getAppState(AppComponent2.this);
            // The device list is built by a static factory from the module and the app
            // dependencies. It is not cached by this injector, so each inject call builds it
            // again.
            receiver.bluetoothDevices = BluetoothDevicesFactory.provideBluetoothDevices(AppComponent2.this.module, AppComponent2.this.getAppDependencies());
            // Depends on the module, the app dependencies and the navigation state together. The
            // value reflects the state at the moment the receiver is injected, not a later state.
            receiver.autostartEnabled = AutostartEnabledFactory.provideAutostartEnabled(AppComponent2.this.module, AppComponent2.this.getAppDependencies(), AppComponent2.this.getNaviState());
        }
    }

    /**
     * Rejects a null receiver with the same cast-then-check order. A receiver injector is
     * therefore never built for null.
     */
    public final class AutostartFactory implements BluetoothAutostartReceiverSubcomponent.Factory {
        public AutostartFactory(ComponentTag tag) {}

        @Override
        public AndroidInjector create(Object instance) {
            BluetoothAutostartReceiver receiver = (BluetoothAutostartReceiver) instance;
            if (receiver == null) {
                throw new NullPointerException();
            }
            return new AutostartInjector(receiver);
        }
    }

    /** Providers held by the service-scoped subcomponent. */
    public final class ServiceComponentImpl implements ServiceComponent {
        /**
         * Final, so the module behind the service-scoped providers is fixed for the life of this
         * subcomponent.
         */
        public final ServicesModule servicesModule;
        /**
         * Wildcard type: callers get a handler of unknown request type and cannot pass it a
         * specific one without a cast.
         */
        public Provider<RequestHandler<?>> requestHandlerProvider;
        public Provider<VoiceSettings> voiceSettingsProvider;
        public Provider<ImageLoader> imageLoaderProvider;
        public Provider<EventQueue> eventQueueProvider;
        public Provider<EventDispatcher> eventDispatcherProvider;
        public Provider<MapController> mapControllerProvider;
        public Provider<OptionsStore> optionsStoreProvider;
        public Provider<OptionsReader> optionsReaderProvider;
        public Provider<LocationEngine> locationEngineProvider;
        public Provider<GpsSource> gpsSourceProvider;
        public Provider<LocationFilter> locationFilterProvider;
        public Provider<NetworkSource> networkSourceProvider;
        public Provider<FusedSource> fusedSourceProvider;
        public Provider<SensorMonitor> sensorMonitorProvider;
        public Provider<LocationTracker> locationTrackerProvider;
        public Provider<OptionsManager> optionsManagerProvider;
        public Provider<OptionsSync> optionsSyncProvider;
        public Provider<FileStore> fileStoreProvider;
        public Provider<RouteManager> routeManagerProvider;
        public Provider<Scheduler> schedulerProvider;
        public Provider<RouteCalculator> routeCalculatorProvider;
        public Provider<OptionsObserver> optionsObserverProvider;
        public Provider<FileCache> fileCacheProvider;
        public Provider<BalloonPresenter> balloonPresenterProvider;
        public Provider<BalloonFactory> balloonFactoryProvider;
        public Provider<BalloonController> balloonControllerProvider;
        public Provider<BalloonView> balloonViewProvider;
        public Provider<UiNotifier> uiNotifierProvider;
        public Provider<PlaceSearch> placeSearchProvider;
        public Provider<PlaceRepository> placeRepositoryProvider;
        public Provider<PlaceHistory> placeHistoryProvider;
        public Provider<app.injection.voice.VoicePlayer> voicePlayerProvider;
        public Provider<LayerRenderer> layerRendererProvider;
        public Provider<MapOverlay> mapOverlayProvider;
        public Provider<LayerDataSource> layerDataSourceProvider;
        public Provider<VoiceAnnouncer> voiceAnnouncerProvider;
        public Provider<TileFetcher> tileFetcherProvider;
        public Provider<TrafficService> trafficServiceProvider;
        public Provider<ScreenState> screenStateProvider;
        public Provider<RouteHistory> routeHistoryProvider;
        public Provider<RouteAlternatives> routeAlternativesProvider;
        public Provider<InfoService> infoServiceProvider;
        public Provider<DataDownloader> dataDownloaderProvider;
        public Provider<LayerStore> layerStoreProvider;
        public Provider<LayerLoader> layerLoaderProvider;
        public Provider<LayerPainter> layerPainterProvider;
        public Provider<CodeValidator> codeValidatorProvider;
        public Provider<CodeRepository> codeRepositoryProvider;
        public Provider<PlaceResolver> placeResolverProvider;
        public Provider<ResponseCache> responseCacheProvider;
        public Provider<RoutePlanner> routePlannerProvider;
        public Provider<TileCache> tileCacheProvider;
        public Provider<StorageManager> storageManagerProvider;
        public Provider<FeedbackStore> feedbackStoreProvider;
        public Provider<AccountService> accountServiceProvider;
        public Provider<RemoteSync> remoteSyncProvider;
        public Provider<SyncManager> syncManagerProvider;
        public Provider<SyncStore> syncStoreProvider;
        public Provider<SyncQueue> syncQueueProvider;
        public Provider<SyncScheduler> syncSchedulerProvider;
        public Provider<AccountStore> accountStoreProvider;
        public Provider<FeedbackSender> feedbackSenderProvider;
        public Provider<TileManager> tileManagerProvider;
        public Provider<TileLoader> tileLoaderProvider;
        public Provider<CodeManager> codeManagerProvider;
        public Provider<HandlerPool> handlerPoolProvider;
        public Provider<OperationQueue> operationQueueProvider;
        public Provider<NotificationHelper> notificationHelperProvider;
        /**
         * Typed to take no input, shown by Void, and to produce a ContentUpdate. Callers must pass
         * null or no meaningful argument for the input side.
         */
        public Provider<Operation<Void, ContentUpdate>> operationProvider;
        public Provider<EventUploader> eventUploaderProvider;
        public Provider<ConfigManager> configManagerProvider;
        public Provider<ConfigKeys> configKeysProvider;
        public Provider<ConfigLoader> configLoaderProvider;
        public Provider<EventLogger> eventLoggerProvider;
    }
}

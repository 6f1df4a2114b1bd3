/*
 * Shows one of three list pages picked by an int page index: 0 (and any unknown value) lists the
 * granted service packages, 1 the services on offer, 2 the voices. When the context service binds,
 * the activity registers itself as job factory and either starts a request or rebuilds the list
 * from state restored in onCreate. Each request type gets its own listener from createListener;
 * the listener stores the response in fields, builds a ListAdapter and hands it to a
 * SelectableListFragment through showFragment. Choosing a voice either downloads it at once or,
 * for a voice with a service package, remembers it in purchasedVoice and starts a purchase,
 * possibly after a EULA screen. finishPurchaseWithResult then downloads that voice once the
 * matching service is confirmed.
 */
package com.welrira.ui.activity.menus.settings;

import app.util.ItemIterator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.DialogRegulatoryActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.ScreenTitle;

import app.injection.ServerVariant;
import app.util.ImmutableArrayCollection;
import app.util.FormatUtils;
import app.listing.PurchaseBaseActivity;
import app.listing.BaseActivity;
import app.tripplanner.SelectableListFragment;
import app.profile.account.AccountServicesClickListener;
import app.profile.account.DismissClickListener;
import app.registration.wizard.RegistrationAction;
import app.servicedetails.contract.ServiceDetailsMode;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.job.ResultListenerAdapter;
import g.a.b.t.menu.IconMenuItem;
import g.a.b.t.menu.MenuItem2;
import g.a.b.t.menu.TextMenuItem;
import app.ui3.CompatAlertBuilder;
import app.request.CancelableTask;
import app.request.DataRequest;
import app.request.IdRequest2;
import app.request.ResultForwarder;
import app.request.TypedRequest;
import app.audio.SoundPlayerThread;
import app.model2.CategoryGroup;
import app.model2.HashedWrapper;
import app.model2.PackageGroupList;
import app.model2.PoiCategory;
import app.model2.ServiceEntry;
import app.model2.ServiceInfo;
import app.model2.TitledProviders;
import app.model2.Voice;
import app.model2.VoiceList;
import game.response.messages.PackagesResponse;
import game.response.messages.SoundResponse;
import game.response.messages.VoicesResponse;
import app.core.service.AbstractCoreService;
import app.core.service.VoiceSampleManager;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.AnalyticsTracker;
import app.analytics3.EventTracker;
import app.analytics.firebase.FirebaseEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;


/**
 * As a JobFactory, the activity is asked by the task host, through createListener, for the
 * listener of each job it runs with this activity as factory.
 */
public class SettingsAccountServicesActivity extends PurchaseBaseActivity implements JobFactory {

    // Request code of the regulatory dialog shown before buying a paid voice
    private static final int REQUEST_PAY_SMS = 5377;

    /**
     * Used both as the intent extra and as the fragment argument key.
     */
    private static final String PARAM_PAGE_INDEX = "param.page_index";
    private static final String PARAM_MAIN_MENU_ON_BACK = "params.start_main_menu_activity_on_back";
    /**
     * These two extras carry enum constant names, which onCreate maps back to constants by name.
     */
    private static final String EXTRA_EVENT_TRACKER_CATEGORY = "extra.event_tracker.category";
    private static final String EXTRA_EVENT_TRACKER_ACTION = "extra.event_tracker.action";
    private static final String EXTRA_SERVICE = "extra.service";
    /**
     * State keys are written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_PAGE_INDEX = "state.page_index";
    private static final String STATE_GRANTED_SERVICES = "state.granted_packages";
    private static final String STATE_AVAILABLE_SERVICES = "state.available_packages";
    private static final String STATE_EULA_REQUIRED = "state.eula_required";
    private static final String STATE_PURCHASED_VOICE = "state.purchased_voice";
    private static final String STATE_VOICE_UPDATED = "state.voices.updated";

    /**
     * Selects the screen title, the reload test, the adapter builder and the request type; 1 is
     * the purchase page, 2 the voice page, and any other value the granted-packages page.
     */
    public int pageIndex;

    /**
     * The adapter is not saved with the instance state, so it is null after recreation and gets
     * rebuilt from the restored fields.
     */
    public ListAdapter adapter;

    /**
     * These three fields are filled from a PackagesResponse; null grantedPackages or
     * availablePackages means that page's data has not been loaded yet.
     */
    public PackageGroupList grantedPackages;
    /**
     * Holds the voice whose service package is being bought, so the finished purchase can be
     * matched to it.
     */
    public Voice purchasedVoice = null;
    public TitledProviders availablePackages;
    public boolean startMainMenuOnBack;
    public boolean eulaRequired;

    /**
     * Becomes true only after a voice response has arrived, and lets the voice page skip reloading
     * on the next bind.
     */
    public boolean voicesUpdated;

    /**
     * Keeps NO_DATA when the extra is missing or names no constant.
     */
    public AnalyticsScreen eventCategory = AnalyticsScreen.NO_DATA;
    public AnalyticsAction eventAction = AnalyticsAction.NO_DATA;

    @Override
    public void onRegistrationChecked() {
        // Clearing the adapter first means showFragment gives the fragment an empty list, and then
        // loadContent switches to the progress view until fresh data arrives.
        adapter = null;
        showFragment();
        loadContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_account_services);

        this.pageIndex = getIntent().getIntExtra(PARAM_PAGE_INDEX, 0);
        // The saved index wins over the intent extra, so recreation keeps the page that was
        // showing.
        if (savedInstanceState != null) this.pageIndex = savedInstanceState.getInt(STATE_PAGE_INDEX, this.pageIndex);

        String eventCategoryStr = getIntent().getStringExtra(EXTRA_EVENT_TRACKER_CATEGORY);
        this.eventCategory = AnalyticsScreen.NO_DATA;
        // A missing extra is null, and equals(null) is false for every name, so the field stays
        // NO_DATA.
        for (AnalyticsScreen c : AnalyticsScreen.values()) {
            if (c.name().equals(eventCategoryStr)) {
                this.eventCategory = c;
                break;
            }
        }

        String eventActionStr = getIntent().getStringExtra(EXTRA_EVENT_TRACKER_ACTION);
        this.eventAction = AnalyticsAction.NO_DATA;
        for (AnalyticsAction c : AnalyticsAction.values()) {
            if (c.name().equals(eventActionStr)) {
                this.eventAction = c;
                break;
            }
        }

        // Screen tracking runs only on first creation, not after recreation, and only for index 0,
        // so inside this branch the label sent is MY_SERVICES.
        if (savedInstanceState == null) {
            int pageIndex = this.pageIndex;
            if (pageIndex == 0) {
                AnalyticsTracker analyticsTracker = new EventTracker(getApplication()).trackScreen(eventCategory).trackAction(eventAction);
                switch (pageIndex) {
                    case 0:
                        analyticsTracker.trackLabel(AnalyticsLabel.MY_SERVICES);
                        break;
                    case 1:
                        analyticsTracker.trackLabel(AnalyticsLabel.PURCHASE);
                        break;
                    case 2:
                        analyticsTracker.trackLabel(AnalyticsLabel.VOICES);
                        break;
                }
                analyticsTracker.dispatch();
            }
        }

        this.startMainMenuOnBack = getIntent().getBooleanExtra(PARAM_MAIN_MENU_ON_BACK, false);

        // The default case covers page 0 and any index other than 1 or 2.
        final int title;
        switch (pageIndex) {
            case 1:
                title = R.string.pay_sms;
                break;
            case 2:
                title = R.string.voice_selection;
                break;
            default:
                title = R.string.purchased_services;
        }
        ((ScreenTitle)findViewById(R.id.screen_title)).setCaption(title);

        if (savedInstanceState != null) {
            // Restores the loaded data so onServiceBound can rebuild the list without another
            // request.
            this.grantedPackages = PackageGroupList.parse(DataChunkParcelable.fromBundle(savedInstanceState, STATE_GRANTED_SERVICES));
            this.availablePackages = TitledProviders.fromOptional((DataChunkParcelable) savedInstanceState.getParcelable(STATE_AVAILABLE_SERVICES));
            this.eulaRequired = savedInstanceState.getBoolean(STATE_EULA_REQUIRED);
            DataChunkParcelable purchasedVoice = savedInstanceState.getParcelable(STATE_PURCHASED_VOICE);
            // The voice is rebuilt from its saved chunk only when one was stored under the key.
            this.purchasedVoice = purchasedVoice == null ? null : new Voice(purchasedVoice.getChunk());
            this.voicesUpdated = savedInstanceState.getBoolean(STATE_VOICE_UPDATED);
        }

        // Sent on every onCreate, including recreation.
        trackEvent(FirebaseEvent.Companion.storeEntryEvent());
    }

    @Override
    public void onBackPressed() {
        // The main menu is opened before super.onBackPressed finishes this screen, which applies
        // only when the activity was started with that flag through createIntent.
        if (this.startMainMenuOnBack) {
            MainMenuActivity.launcher.open(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onPurchaseFinished() {
        // Content is reloaded once the base class has handled the finished purchase.
        super.onPurchaseFinished();
        loadContent();
    }

    @Override
    public void onServiceBound(boolean firstBind, ContextService context) {
        super.onServiceBound(firstBind, context);

        // Attaching routes the results of jobs started with this factory to createListener;
        // onPause removes the attachment again.
        context.getJobExecutor().attach(this, false);

        // Reload only when the current page's data is missing. Example: after a rotation on page 1
        // with availablePackages restored, reload is false and the adapter is rebuilt from the
        // restored fields.
        final boolean reload;
        switch (this.pageIndex) {
            case 1:
                reload = availablePackages == null;
                break;
            case 2:
                reload = !voicesUpdated;
                break;
            default:
                reload = grantedPackages == null;
        }

        if(reload) {
            loadContent();
        } else {
            // The adapter is null after recreation or after onRegistrationChecked; otherwise the
            // existing one is reused.
            if (adapter == null)
                this.adapter = buildAdapter(context, grantedPackages, availablePackages, eulaRequired, this.pageIndex);

            showFragment();
        }
    }

    public final ListAdapter buildAdapter(ContextService context, PackageGroupList grantedPackages, TitledProviders availablePackages, boolean eulaRequired, int pageIndex) {
        switch (pageIndex) {
            case 1:
                // Pages 1 and 2 both receive the EULA flag from the last response; page 0 needs
                // only the granted packages.
                return buildServiceList(availablePackages, eulaRequired, pageIndex == 1);
            case 2:
                return buildVoiceList(context, eulaRequired);
            default:
                return buildPackageList(grantedPackages);
        }
    }

    /**
     * No analytics extras are set here, so the opened screen tracks with NO_DATA.
     */
    public static Intent createIntent(Context context, int pageIndex, boolean backToMainMenu) {
        return new Intent(context, SettingsAccountServicesActivity.class)
                .putExtra(PARAM_PAGE_INDEX, pageIndex)
                .putExtra(PARAM_MAIN_MENU_ON_BACK, backToMainMenu);
    }

    /**
     * No main-menu flag is set, so back only finishes this screen.
     */
    public static void start(Context context, int pageIndex,
                             AnalyticsScreen eventCategory, AnalyticsAction eventAction) {
        context.startActivity(new Intent(context, SettingsAccountServicesActivity.class)
                .putExtra(PARAM_PAGE_INDEX, pageIndex)
                .putExtra(EXTRA_EVENT_TRACKER_CATEGORY, eventCategory.name())
                .putExtra(EXTRA_EVENT_TRACKER_ACTION, eventAction.name())
        );
    }

    /**
     * Does nothing when content is empty. With an entry, a second button labelled with the entry
     * starts the purchase of entry.service.
     */
    public final void showServiceInfo(String title, String content, final ServiceEntry entry) {
        if (FormatUtils.isNotEmpty((CharSequence) content)) {
            CompatAlertBuilder builder = new CompatAlertBuilder(this);
            builder.setTitle(title);
            builder.setView(CompatAlertBuilder.createMessageView(this, content))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            if (entry != null) {
                builder.setNegativeButton(entry.label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        purchaseItem(entry.service, ServiceDetailsMode.PURCHASE);
                    }
                });
            }
            builder.create().show();
        }
    }

    /**
     * The play button loads the cached sample only while the context service is bound. The choose
     * button is offered only for a voice that is not already selected.
     */
    public final void showVoiceOptions(final Voice voice, final boolean selected, final boolean requiresEula) {
        AlertDialog.Builder builder = new CompatAlertBuilder(this);

        builder.setTitle(voice.name);
        builder.setNegativeButton(R.string.settings_menu_sound_play_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getContextService() != null)
                    getContextService().getSoundController().player.loadCached(voice.id);
            }
        });

        if (!selected) {
            builder.setPositiveButton(R.string.search_s_choose, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Voices without a service package are free and downloaded right away
                    if (voice.servicePackage == null) {
                        downloadVoice(voice);
                        // Reloads the page so the list reflects the change.
                        loadContent();
                    } else if (requiresEula) {
                        // The voice is passed with the EULA screen; on RESULT_OK
                        // handleActivityResult rebuilds it from the EXTRA_SERVICE chunk and starts
                        // the purchase.
                        DialogRegulatoryActivity.launchEulaUpdate(SettingsAccountServicesActivity.this, REQUEST_PAY_SMS, DataChunkParcelable.wrap(voice), RegistrationAction.DEFAULT);
                    } else {
                        selectVoice(voice);
                    }
                }
            });
        }

        builder.show();
    }

    /**
     * Runs the download as a sequential job with a wait message. Its SoundResponse is handled by
     * the IdRequest2 listener from createListener.
     */
    private void downloadVoice(final Voice voice) {
        this.getTaskHost().executeSequentialWithWait(new IdRequest2(voice), this, this,
                getString(R.string.downloading_voices));
    }

    private void selectVoice(final Voice voice) {
        // Must be set before purchaseItem so finishPurchaseWithResult can compare the finished
        // service with this voice's package.
        this.purchasedVoice = voice;
        purchaseItem(voice.servicePackage, ServiceDetailsMode.PURCHASE);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the EULA result is handled here; every other request code goes to the base class.
        switch (requestCode) {
            case REQUEST_PAY_SMS:
                if(resultCode == RESULT_OK) {
                    DataChunkParcelable dataChunkParcelable  = DataChunkParcelable.fromIntent(data, EXTRA_SERVICE);
                    this.purchasedVoice = (dataChunkParcelable != null) ? new Voice(dataChunkParcelable.getChunk()) : null;
                    purchaseItem(purchasedVoice.servicePackage, ServiceDetailsMode.PURCHASE);
                }
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void finishPurchaseWithResult(ServiceInfo serviceInfo, String signature, boolean eulaSigned) {
        // A finished service matches when its identifier equals the package identifier of
        // purchasedVoice. Example: buying voice V with package P, a finish for P downloads V; a
        // finish for any other service, or with no voice pending, shows the error dialog with the
        // finish flag true.
        Voice voice = this.purchasedVoice;
        if (voice == null || !serviceInfo.identifier.equals(voice.servicePackage.identifier))
            showErrorDialog(serviceInfo, null, true, signature, eulaSigned);
        else if (getContextService() != null) {
            JobExecutor executor = getTaskHost();
            executor.executeSequentialWithWait(new IdRequest2(voice), this, this,
                    getString(R.string.downloading_voices));
        }
    }

    @Override
    public void retryPurchase(boolean finish, ServiceInfo serviceInfo, Integer errorCode, String backendSignature, boolean isEulaAccontService) {
        // The data sync job runs only on the PLUS server variant and on the purchase page, and
        // only while the core service is bound.
        if (ServerVariant.PLUS.active && this.pageIndex == 1) {
            AbstractCoreService coreService = getContextService();
            if (coreService != null)
                coreService.getJobExecutor().executeNamedJob(new ResultForwarder(coreService.getNavigationController()), this,
                        getString(R.string.synchronizing_data));
        }
        // The activation event is tracked on every retry, whatever the variant or page.
        trackEvent(FirebaseEvent.Companion.storeActivationOrderEvent());
        if (finish)
            super.finishPurchaseWithResult(serviceInfo, backendSignature, isEulaAccontService);
        else
            super.showPurchaseResult(serviceInfo, null, backendSignature);

    }

    @Override
    public void showPurchaseResult(ServiceInfo serviceInfo, Integer errorCode, String backendSignature) {
        // Results with a gpProduct take the base class path; any other result gets the error
        // dialog with the finish flag false.
        if (serviceInfo.gpProduct != null) {
            super.showPurchaseResult(serviceInfo, errorCode, backendSignature);
        } else {
            showErrorDialog(serviceInfo, errorCode, false, backendSignature, false);
        }
    }

    public final boolean isEnabled(Boolean flag) {
        // Null-safe unboxing: a missing attribute counts as false.
        return flag != null && flag.booleanValue();
    }

    @Override
    public void onPause() {
        final JobExecutor jobExecutor = this.getTaskHost();
        if (jobExecutor != null)
            jobExecutor.jobQueue.attachedFactories.remove(this.getClass());
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the data fields and flags are saved; the adapter is rebuilt from them on return.
        outState.putInt(STATE_PAGE_INDEX, pageIndex);
        outState.putParcelable(STATE_GRANTED_SERVICES, DataChunkParcelable.wrap(this.grantedPackages));
        outState.putParcelable(STATE_AVAILABLE_SERVICES, DataChunkParcelable.wrap(this.availablePackages));
        outState.putParcelable(STATE_PURCHASED_VOICE, DataChunkParcelable.wrap(this.purchasedVoice));
        outState.putBoolean(STATE_EULA_REQUIRED, this.eulaRequired);
        outState.putBoolean(STATE_VOICE_UPDATED, this.voicesUpdated);
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        // Listeners from the base class take priority; only jobs it returns null for are handled
        // below.
        JobListener<V, T> superListener = super.createListener(task);
        if (superListener != null)
            return superListener;
        if (task instanceof TypedRequest) {
            // One packages response fills both lists and the EULA flag, then the adapter is built
            // for whichever page is showing.
            return (JobListener<V, T>) (JobListener) new ContextCallback<PackagesResponse, TypedRequest>() {
                @Override
                public void onResult(TypedRequest source, PackagesResponse result) {
                    final ContextService context = getContextService();
                    grantedPackages = result.getGranted();
                    availablePackages = result.getAvailable();
                    eulaRequired = isEnabled((Boolean) result.getDefaultAttribute().entries.get("eula.required"));
                    adapter = buildAdapter(context, grantedPackages, availablePackages, eulaRequired, pageIndex);
                    showFragment();
                }
            };
        } else if (task instanceof DataRequest) {
            return (JobListener<V, T>) (JobListener) new ContextCallback<VoicesResponse, DataRequest>() {
                @Override
                public void onResult(DataRequest source, VoicesResponse result) {
                    final ContextService context = getContextService();
                    if (result == null)
                        return;
                    // The voice data is updated before buildVoiceList because the list is read
                    // from that voice state, not from the response.
                    context.syncManager.voiceData.onVoiceDataUpdate(result);
                    eulaRequired = isEnabled((Boolean) result.getDefaultAttribute().entries.get("eula.required"));
                    adapter = buildVoiceList(context, eulaRequired);
                    voicesUpdated = true;
                    showFragment();
                }
            };
        } else if (task instanceof IdRequest2) {
            // Stores the received sound data under the voice's id, then shows a dialog naming the
            // new voice.
            return (JobListener<V, T>) (JobListener) new ContextCallback<SoundResponse, IdRequest2>() {
                @Override
                public void onResult(IdRequest2 source, SoundResponse result) {
                    if (result == null) return;

                    final Voice voice = source.source;
                    getContextService().syncManager.voiceData.onSoundDataReceived(voice.id, result);
                    new CompatAlertBuilder(SettingsAccountServicesActivity.this)
                            .setTitle(R.string.information)
                            .setMessage(getString(R.string.reader_voice_changed) + " " + voice.name)
                            .setPositiveButton(R.string.ok, new DismissClickListener(this))
                            .show();
                }
            };
        } else {
            // Covers any other job, such as the legacy provider request from loadContent; when its
            // data changes, the real page request follows through requestPageData.
            return getContextService().getLegacyProvider().wrapListener(new ResultListenerAdapter<V, T>() {
                @Override
                public void onChanged() {
                    requestPageData();
                }
            });
        }
    }

    public void requestPageData() {
        JobExecutor taskHost = getTaskHost();
        final CancelableTask task;
        // Pages 0 and 1 share one TypedRequest; only page 2 asks for voices, passing the current
        // voice settings.
        if (2 != this.pageIndex) {
            task = new TypedRequest();
        } else {
            task = new DataRequest(getContextService().syncManager.voiceData.getVoiceSettings());
        }
        taskHost.executeJob(task, this);
    }

    /**
     * Hides the list and shows progress until a listener calls showFragment. A pending legacy
     * provider request runs first; otherwise the page request runs directly.
     */
    public final void loadContent() {
        findViewById(R.id.container).setVisibility(View.GONE);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        CancelableTask request = getContextService().getLegacyProvider().getRequest();
        if (request != null) {
            getTaskHost().executeJob(request, this);
        } else
            requestPageData();
    }

    public final void showFragment() {
        findViewById(R.id.container).setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setVisibility(View.GONE);
        // Reuses a fragment already in the container, such as one restored after recreation, so a
        // second fragment is not added on top of it.
        SelectableListFragment fragmentByTag = (SelectableListFragment)getSupportFragmentManager().findFragmentById(R.id.container);

        if (fragmentByTag == null) {
            int pageIndex = this.pageIndex;
            SelectableListFragment fragment = new SelectableListFragment();
            Bundle args = new Bundle();
            args.putInt(PARAM_PAGE_INDEX, pageIndex);
            fragment.setArguments(args);
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
            // The new fragment is used right away, so it receives the adapter in the same call
            // that creates it.
            fragmentByTag = fragment;
        }

        fragmentByTag.setListAdapter(adapter);
    }

    /**
     * Flattens the groups into a header item for each group, followed by a clickable icon item for
     * each of its categories; null packages give an empty list.
     */
    public final ListAdapter buildPackageList(PackageGroupList packages) {
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        if (packages != null) {
            for (Iterator iterator = new ItemIterator(packages); iterator.hasNext(); ) {
                CategoryGroup group = (CategoryGroup) iterator.next();
                items.add(new TextMenuItem(group.name, null));
                for (Iterator iterator2 = new ItemIterator(group); iterator2.hasNext(); ) {
                    PoiCategory category = (PoiCategory) iterator2.next();
                    items.add(new IconMenuItem(category.name, category.hint, getServiceIcon(category.iconId), category.iconText, new AccountServicesClickListener(this, category)));
                }
            }
        }
        return createIconAdapter(items);
    }

    public final ListAdapter buildVoiceList(ContextService context, final boolean requiresEula) {
        final VoiceSampleManager voicesController = context.syncManager.voiceData;

        HashedWrapper voiceList = voicesController.voiceState.voiceList;
        // A missing voice list yields an empty list and so no sections.
        final List<Voice> voices = voiceList != null ? voicesController.filterSupportedVoices((VoiceList) voiceList.obj) : Collections.<Voice>emptyList();
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        if (voices != null) {
            final Voice selectedVoice = voicesController.getSelectedVoice();
            final List<MenuItem2> activeVoices = new ArrayList<MenuItem2>();
            final List<MenuItem2> freeVoices = new ArrayList<MenuItem2>();
            final List<MenuItem2> downloadableVoices = new ArrayList<MenuItem2>();
            final List<MenuItem2> paidVoices = new ArrayList<MenuItem2>();

            for (final Voice voice : voices) {
                final IconMenuItem item;
                final boolean selected;
                final Drawable icon = getVoiceIcon(voice.iconId);
                int rightDrawable = 0;
                // Classification example: free=false with a servicePackage is paid and gets the
                // lock icon; free=false without a package gets the unlock icon and is
                // downloadable; free=true gets no right icon.
                final boolean paid = !voice.free && voice.servicePackage != null;
                if (!voice.free) {
                    rightDrawable = paid ? R.drawable.voices_lock : R.drawable.voices_unlock;
                }

                // The selected state is captured per item, so the dialog opened by a click hides
                // the choose button for the current voice.
                selected = voice.equals(selectedVoice);
                item = new IconMenuItem(voice.name, voice.description, icon, rightDrawable, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showVoiceOptions(voice, selected, requiresEula);
                    }
                }, selected ? 1 : 0);

                // Selection takes priority, so the active voice appears only in the first section,
                // whatever its price.
                if (selected) {
                    activeVoices.add(item);
                } else if (voice.free) {
                    freeVoices.add(item);
                } else if (paid) {
                    paidVoices.add(item);
                } else {
                    downloadableVoices.add(item);
                }
            }

            // Downloadable voices follow the free ones under the same available-voices header.
            freeVoices.addAll(downloadableVoices);

            addSection(items, activeVoices, R.string.active_voice);
            addSection(items, freeVoices, R.string.available_voices);
            addSection(items, paidVoices, R.string.paid_voices);
        }

        return createIconAdapter(items);
    }

    public final void addSection(List<MenuItem2> items, List<MenuItem2> subitems, int titleId) {
        // Empty groups add nothing, not even their header.
        if (!subitems.isEmpty()) {
            items.add(new TextMenuItem(getString(titleId), null));
            items.addAll(subitems);
        }
    }
}

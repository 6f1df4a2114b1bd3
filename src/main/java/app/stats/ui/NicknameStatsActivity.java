/*
 * Puts a nickname step in front of the statistics screen, so stats and rankings load only once a
 * nickname is known. Without one, reloadStats sends a plain DefaultRequest2, and its
 * ProfileResponse fills the nickname through applyNickname; the user can also type a nickname and
 * store it with a ProfileRequest. The screen switches between four exclusive panels: progress,
 * content, nickname entry and refresh button. The nickname survives recreation through the
 * saved-instance bundle, and the methods that start requests demand the main thread.
 */
package app.stats.ui;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.menus.stats.StatsAndRankingsData;
import com.welrira.view.NicknameEditor;

import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.injection.FlavorFlags;
import app.injection.ServerVariant;
import app.job.JobExecutor;
import app.job.JobListener;
import app.listing.KeyboardHelper;
import app.model2.UserProfile;
import app.net.transport.Packet;
import app.nickname.NicknameControllerFactory;
import app.preferences.AppPreference;
import app.request.CancelableTask;
import app.request.DefaultRequest2;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.server.request.ProfileRequest;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;
import app.util.ViewUtils;
import game.response.messages.ErrorResponse;
import game.response.messages.ProfileResponse;

public class NicknameStatsActivity extends StatsActivity implements NicknameEditor.EditorActionListener {
    /**
     * Null until a profile reply or the editor supplies a non-blank value; while it is null,
     * setupPager does nothing and loadStatsData asks for the profile instead of loading stats.
     */
    public String nickname;
    public NicknameEditor nicknameView;

    public final void showMessage(String message) {
        new CompatAlertBuilder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public String getSubtitle() {
        // Only partner builds get the nickname as subtitle, and StatsPagerAdapter also shows this
        // value as the first page's extra text line.
        return FlavorFlags.partnerBuild ? nickname : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the nickname written by onSaveInstanceState under the same key, so a recreated
        // screen skips the profile lookup.
        if (savedInstanceState != null) {
            nickname = savedInstanceState.getString("extra.nickname");
        }
        nicknameView = (NicknameEditor) findViewById(R.id.nickname);
    }

    @Override
    public void onNicknameEditorAction(View view) {
        // Stores the typed nickname first, then attaches a new KeyboardHelper to the editor;
        // onPause detaches it again.
        onStoreNickClicked(view);
        nicknameView.attachTo(new KeyboardHelper(this));
    }

    @Override
    public void onPause() {
        nicknameView.detach();
        super.onPause();
    }

    public void onRefresh(View v) {
        // Clears the editor before requesting the profile again, as the refresh button does after
        // a failure or cancel.
        nicknameView.reset();
        reloadStats();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("extra.nickname", nickname);
        super.onSaveInstanceState(outState);
    }

    public void onStoreNickClicked(View v) {
        // Throws IllegalStateException off the main thread, because the method touches views right
        // after queuing the request.
        ensureMainThread();
        String nick = nicknameView.getNickname();
        // Stops any check the editor still has running before the store request goes out.
        nicknameView.cancelPendingCheck();

        if (FormatUtils.isEmpty(nick)) {
            String message = getResources().getString(R.string.fill_nick);
            new CompatAlertBuilder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            // The profile carries the typed nickname and the stored registration email; its other
            // fields are null or false.
            String email = getVariantStore().getStringOrDefault(AppPreference.REGISTRATION_EMAIL);
            UserProfile profile = new UserProfile(nick, email, null, null, null,
                    false, false);
            JobExecutor e = getTaskHost();
            Packet p = new ProfileRequest();
            // The profile travels in the packet's default attribute map under the key "profile";
            // the reply is handled by the listener from createListener, as for the plain profile
            // lookup.
            p.getDefaultAttribute().put("profile", profile);
            e.executeJob(new DefaultRequest2(p, null), this);
            // Only the progress indicator stays visible until the listener reports a result, error
            // or cancel.
            showProgress();
        }
    }

    @Override
    public void onContentReady() {
        findViewById(R.id.nicknameLayout).setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("You should call this only in main thread!");
        }
    }

    /**
     * Asks for the profile with an empty DefaultRequest2; the ProfileResponse it yields goes to
     * applyNickname on the main thread.
     */
    public void reloadStats() {
        ensureMainThread();
        JobExecutor e = getTaskHost();
        e.executeJob(new DefaultRequest2(), this);
        showProgress();
    }

    public final void showProgress() {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        findViewById(R.id.content).setVisibility(View.GONE);
        findViewById(R.id.nicknameLayout).setVisibility(View.GONE);
        findViewById(R.id.statsRefresh).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.stats_layout_with_nick;
    }

    @Override
    public void setupPager(StatsAndRankingsData statsAndRankingsData) {
        // Without a nickname no pager is built; applyNickname later reaches loadStatsData, which
        // can build it.
        if (nickname != null) {
            super.setupPager(statsAndRankingsData);
        }
    }

    @Override
    public void onServiceBound(boolean restored, ContextService service) {
        super.onServiceBound(restored, service);
        NicknameEditor editor = this.nicknameView;
        editor.setNicknameManager(NicknameControllerFactory.create(this, editor));
        this.nicknameView.setEditorActionListener(this);
    }

    @Override
    public void loadStatsData(JobExecutor e) {
        // With no nickname the call turns into a profile lookup; applyNickname calls back here
        // once a nickname is set, and then the else branch runs.
        if (nickname == null) {
            reloadStats();
        } else {
            // Rebuilds the pager when ranking data is on hand but the adapter, or its stats or
            // ranking cache, is missing, so the parent class loads into a complete pager.
            if (rankingsData != null && (pagerAdapter == null || (pagerAdapter.statsLoader == null || pagerAdapter.rankingLoader == null))) {
                setupPager(rankingsData);
            }
            super.loadStatsData(e);
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        // Only DefaultRequest2 tasks get this screen's listener; that covers both the profile
        // lookup and the nickname store, and all other tasks are left to the parent class.
        if (task instanceof DefaultRequest2) {
            return (JobListener<V, T>) new JobListener() {
                @Override
                public void onCanceled(CancelableTask task) {
                    showRefreshButton(NicknameStatsActivity.this);
                }

                @Override
                public void onError(CancelableTask cancelableTask, ResourceError error) {
                    if (error instanceof RemoteServiceError) {
                        RemoteServiceError re = (RemoteServiceError) error;
                        ErrorResponse response = re.detail;

                        // Error number 45 only shows its description in a dialog and changes no
                        // panel; other remote errors show a long custom toast and the refresh
                        // button.
                        if (response != null && response.getErrno() == 45) {
                            showMessageFor(NicknameStatsActivity.this,
                                    re.describe(NicknameStatsActivity.this.getResources()));
                        } else {
                            android.app.Activity activity = NicknameStatsActivity.this;
                            String message = re.describe(activity.getResources());
                            View toastView = LayoutInflater.from(activity).inflate(LayoutIds.navi_toast, null);
                            TextView text = (TextView) toastView.findViewById(ViewIds.text);
                            ViewUtils.setupTextView(text);
                            text.setText(message);
                            Toast toast = new Toast(activity);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(toastView);
                            toast.show();
                            showRefreshButton(NicknameStatsActivity.this);
                        }
                    } else {
                        // Errors that are not remote show only the refresh button, with no
                        // message.
                        showRefreshButton(NicknameStatsActivity.this);
                    }
                }

                @Override
                public void onResult(CancelableTask task, Object result) {
                    ProfileResponse response = (ProfileResponse) result;
                    NicknameStatsActivity.this.ensureMainThread();
                    // A null profile is allowed here; applyNickname then falls back to the editor
                    // text.
                    NicknameStatsActivity.this.applyNickname(response.getProfile());
                }
            };
        } else {
            return super.createListener(task);
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String id, boolean trimmedResult, T task) {
    }

    /**
     * Leaves only the refresh button visible; its handler onRefresh starts the lookup again.
     */
    public static void showRefreshButton(NicknameStatsActivity activity) {
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
        activity.findViewById(R.id.content).setVisibility(View.GONE);
        activity.findViewById(R.id.nicknameLayout).setVisibility(View.GONE);
        activity.findViewById(R.id.statsRefresh).setVisibility(View.VISIBLE);
    }

    public final void applyNickname(UserProfile profile) {
        // Takes the profile's nickname, or the editor's text when no profile came back. A blank
        // pick never clears an earlier nickname: a profile with a blank nickname keeps a restored
        // "abc" and still loads stats.
        String result = null;
        if (profile != null) {
            if (ServerVariant.GOOGLE.enabled) {
                // On the GOOGLE server variant the profile's email is also preselected in the
                // editor.
                nicknameView.setSelectedEmail(profile.email);
            }
            result = profile.nickname;
        } else if (FormatUtils.isNotBlank(nicknameView.getNickname())) {
            result = nicknameView.getNickname();
        }
        if (FormatUtils.isNotBlank(result)) {
            nickname = result;
        }

        if (FormatUtils.isNotBlank(nickname)) {
            loadStatsData(getTaskHost());
            // Once stats load for a nickname, the ASK_FOR_NICKNAME preference is set to false.
            getVariantStore().putBoolean(AppPreference.ASK_FOR_NICKNAME, false);
        } else {
            // With no nickname from any source, only the nickname entry panel is shown, so the
            // user can type one and store it.
            findViewById(R.id.progress).setVisibility(View.GONE);
            findViewById(R.id.content).setVisibility(View.GONE);
            findViewById(R.id.nicknameLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.statsRefresh).setVisibility(View.GONE);
        }
    }

    public static void showMessageFor(NicknameStatsActivity activity, String message) {
        activity.showMessage(message);
    }
}

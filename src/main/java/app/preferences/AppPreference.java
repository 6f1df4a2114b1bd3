/*
 * Lists the keys of the app's persistent preferences, each tied to one Android resource ID. The
 * resource's entry name becomes the stored key string, and BasePreferences reads the same resource
 * as the default value. The resource type (string, integer or boolean) therefore decides which
 * typed getter fits a constant. findByName maps a stored key string back to its constant, which is
 * how change callbacks learn which preference changed.
 */
package app.preferences;

import android.content.Context;
import android.content.res.Resources;

import app.resources.IntegerIds;
import app.resources.PreferenceIds;
import app.resources.StringResources;

public enum AppPreference implements PreferenceKey {

    SHOWN_TUTORIALS_LIST(StringResources.shown_tutorials_list),
    ORANGE_SHOULD_ASK_FOR_GPS(PreferenceIds.pref_orange_should_ask_for_gps),
    ORANGE_ASK_FOR_GPS_MESSAGE(StringResources.pref_ask_for_gps_message),
    ORANGE_ASK_FOR_GPS_MESSAGE_RATIONALE(StringResources.pref_ask_for_gps_message_rationale),
    USER_AGREED_FOR_GPS(PreferenceIds.pref_user_agreed_for_gps),
    USER_AGREED_FOR_GPS_DATE(StringResources.pref_user_agreed_for_gps_date),
    USER_AGREED_FOR_GPS_SERVER_ACK(PreferenceIds.pref_user_agreed_for_gps_server_ack),
    APP_STARTUP_COUNT(IntegerIds.pref_app_startup_count),
    FLOATING_ICON_LOCK(PreferenceIds.floating_icon_lock),
    ASK_FOR_APP_RATE(PreferenceIds.ask_for_app_rate),
    PREVIOUS_APP_RATE_PROMPT(IntegerIds.previos_prompt_shown),
    SETTINGS_LIVE_TRIPS_MODE_VISIBLE(PreferenceIds.pref_live_trips_mode_visible),
    ASK_FOR_NICKNAME(PreferenceIds.ask_for_nickname),
    FIRST_NICKNAME_PROMPT_SHOWN(PreferenceIds.first_nickname_prompt_shown),
    MAP_ENTRY_COUNT(IntegerIds.pref_map_entry_count),
    SHOW_MARKETING_SCREENS(PreferenceIds.pref_show_marketing_screens),
    REGISTRATION_EMAIL(StringResources.pref_registration_email),
    REGISTRATION_EMAIL_SOURCE(StringResources.pref_registration_email_source),
    REGISTRATION_ID(StringResources.registration_id_stored),
    APP_VARIANT(StringResources.pref_app_variant),
    LAST_LOGS_LINES(IntegerIds.last_log_lines),
    SEND_CURRENT_LOGS(PreferenceIds.send_current_logs),
    LOGS_IDS_TO_SEND(StringResources.logs_ids_to_send),
    LOGS_CATEGORIES_TO_SEND(StringResources.logs_categories_to_send),
    ON_APP_CREATED_LAST_VERSION_CODE(IntegerIds.on_app_created_last_version_code),
    GOOGLE_ANALYTICS_ENABLED(PreferenceIds.google_analytics_enabled),
    FACEBOOK_ANALYTICS_ENABLED(PreferenceIds.facebook_analytics_enabled),
    ADWORDS_CONVERSION_REPORTER_ENABLED(PreferenceIds.adwords_conversion_reporter_enabled),
    ANDROID_VERSION_ON_PREVIOUS_APP_LAUNCH(StringResources.android_version_on_previous_app_launch),
    PZU_VOICE_WARNING_PREFERENCE_ENABLED(PreferenceIds.pref_pzu_voice_warning_preference_enabled),
    WIFI_DISCONNECT_PROMPT_ENABLED(PreferenceIds.wifi_disconnect_prompt_enabled),
    WIFI_DISCONNECT_PROMPT_MESSAGE(StringResources.wifi_disconnect_prompt_message),
    WIFI_DISCONNECT_PROMPT_TITLE(StringResources.wifi_disconnect_prompt_title),
    CUSTOM_SLOW_DOWN_AFTER_UPDATE_CHECKED(PreferenceIds.custom_slow_down_after_update_checked),
    APP_RUN_COUNTER(IntegerIds.app_run_counter),
    FIREBASE_TOKEN(StringResources.firebase_token),
    ;

    /**
     * Resource ID from one of the resource classes. Both the key name and the default value are
     * looked up from it, so it must point to an existing resource.
     */
    public final int resId;

    private AppPreference(int resId) {
        this.resId = resId;
    }

    /**
     * Only unwraps the Context's Resources. The result is the bare entry name without package or
     * type, e.g. an ID named pref_app_variant yields "pref_app_variant".
     */
    public String getResourceName(Context context) {
        return getResourceName(context.getResources());
    }

    @Override
    public String getResourceName(Resources r) {
        return r.getResourceEntryName(resId);
    }

    @Override
    public int getResId() {
        return resId;
    }

    public static AppPreference findByName(Context context, String name) {
        return findByName(context.getResources(), name);
    }

    /**
     * Scans the constants linearly in declaration order, resolving each one's entry name and
     * comparing it to name. The first match wins, so a constant whose resource shares an entry
     * name with an earlier one can never be found. A null or unknown name returns null, which
     * BasePreferences.onSharedPreferenceChanged treats as a key to ignore.
     */
    public static AppPreference findByName(Resources r, String name) {
        for (AppPreference value : values()) {
            if (r.getResourceEntryName(value.resId).equals(name)) {
                return value;
            }
        }
        return null;
    }
}

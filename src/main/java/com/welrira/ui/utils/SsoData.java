package com.welrira.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.FormatUtils;

/**
 * The operator's single sign-on state as the SSO settings response gives it: whether the user is
 * signed in ("sso.status"), the login page and the user agent to open it with, the server's error
 * text, the partner app's download url and whether the SIM card belongs to the operator
 * ("correct.mnc"). Absent flags count as false.
 */
public class SsoData implements Parcelable {
    public final boolean authenticated;
    /**
     * Set when the user is not signed in yet, so the login page must be shown.
     */
    public final boolean loginRequired;
    public final String loginUrl;
    public final String userAgent;
    public final String errorMessage;
    public final String url;
    public final boolean simCardPresent;

    public SsoData(Boolean authenticated, String loginUrl, String userAgent, String errorMessage) {
        this(authenticated, loginUrl, userAgent, errorMessage, null, null);
    }

    public SsoData(Boolean authenticated, String loginUrl, String userAgent, String errorMessage, String url, Boolean simCardPresent) {
        this.authenticated = Boolean.TRUE.equals(authenticated);
        this.loginRequired = !this.authenticated;
        this.loginUrl = loginUrl;
        this.userAgent = userAgent;
        this.errorMessage = errorMessage;
        this.url = url;
        this.simCardPresent = Boolean.TRUE.equals(simCardPresent);
    }

    public boolean isError() {
        return FormatUtils.isNotBlank(errorMessage);
    }

    public boolean isValid() {
        return authenticated;
    }

    public boolean hasValidSimCard() {
        return simCardPresent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getErrorText() {
        return errorMessage;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = authenticated ? 1 : 0;
        result = 31 * result + (loginUrl != null ? loginUrl.hashCode() : 0);
        result = 31 * result + (userAgent != null ? userAgent.hashCode() : 0);
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (simCardPresent ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor.
        out.writeInt(authenticated ? 1 : 0);
        out.writeString(loginUrl);
        out.writeString(userAgent);
        out.writeString(errorMessage);
        out.writeString(url);
        out.writeInt(simCardPresent ? 1 : 0);
    }

    protected SsoData(Parcel in) {
        this(in.readInt() != 0, in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0);
    }

    public static final Parcelable.Creator<SsoData> CREATOR = new Parcelable.Creator<SsoData>() {
        public SsoData createFromParcel(Parcel in) {
            return new SsoData(in);
        }

        public SsoData[] newArray(int size) {
            return new SsoData[size];
        }
    };
}

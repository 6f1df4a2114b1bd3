/*
 * Callback for an SSO lookup: either a ResourceError or the parsed SsoData.
 */
package app.registration;

import app.error.ResourceError;
import com.welrira.ui.utils.SsoData;

public interface SsoListener {
    void onSsoError(ResourceError e);

    void onSsoData(SsoData data);
}

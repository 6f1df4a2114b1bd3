/*
 * Runnable that, when run, passes its service code to requestServiceCode, skipping null or blank
 * codes so no empty request is made.
 */
package app.profile.account;

import com.welrira.ui.activity.menus.settings.ServiceCodeActions;

import app.util.FormatUtils;

public class ServiceCodeApplyTask implements Runnable {

    public final ServiceCodeActions actions;
    public final String serviceCode;

    public ServiceCodeApplyTask(ServiceCodeActions actions, String serviceCode) {
        this.actions = actions;
        this.serviceCode = serviceCode;
    }

    @Override
    public void run() {
        if (FormatUtils.isNotBlank(this.serviceCode)) {
            actions.requestServiceCode(this.serviceCode);
        }
    }
}

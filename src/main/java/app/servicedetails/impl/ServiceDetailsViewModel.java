package app.servicedetails.impl;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import app.model2.ServiceInfo;
import app.servicedetails.contract.ServiceDetailsActionListener;
import app.servicedetails.contract.ServiceDetailsState;
import app.util.FormatUtils;

/**
 * What the service details layout shows, taken from the details the controller holds when the
 * model is made. The controller receives the button clicks of the layout.
 */
public final class ServiceDetailsViewModel {
    public final ServiceDetailsActionListener controller;
    public final ServiceDetailsState state;

    public final ObservableField<Spanned> titleText = new ObservableField<>();
    public final ObservableField<Spanned> subtitleText = new ObservableField<>();
    public final ObservableField<Spanned> checkBoxText = new ObservableField<>();
    public final ObservableBoolean checkBoxShown = new ObservableBoolean(false);
    public final ObservableBoolean checkBoxChecked = new ObservableBoolean(false);
    public final ObservableField<String> priceText = new ObservableField<>();
    public final ObservableField<String> actionButtonText = new ObservableField<>();
    public final ObservableField<String> distanceText = new ObservableField<>();
    public final ObservableBoolean distanceShown = new ObservableBoolean(false);
    public final ObservableBoolean menuVisible = new ObservableBoolean(false);
    public final ObservableField<Drawable> backgroundDrawable = new ObservableField<>();
    public final ObservableField<Drawable> mode = new ObservableField<>();

    public ServiceDetailsViewModel(ServiceDetailsActionListener controller, ServiceDetailsState state) {
        this.controller = controller;
        this.state = state;
        ServiceInfo details = state instanceof ServiceDetailsControllerImpl ? ((ServiceDetailsControllerImpl) state).details : null;
        if (details != null) {
            titleText.set(html(details.promptHtmlTop != null ? details.promptHtmlTop : details.name));
            subtitleText.set(html(details.promptHtmlBottom));
            checkBoxText.set(html(details.ackPromptHtml != null ? details.ackPromptHtml : details.ackPrompt));
            checkBoxShown.set(Boolean.TRUE.equals(details.ackVisible));
            priceText.set(details.price);
            actionButtonText.set(details.positiveButton);
            // The EULA link is shown under the button; a click opens it.
            distanceText.set(details.eula != null ? details.eula.label : null);
            distanceShown.set(details.eula != null);
        }
    }

    private static Spanned html(String text) {
        return text != null ? FormatUtils.fromHtml(text) : null;
    }

    public final void showMenu() {
        menuVisible.set(true);
    }

    public final void setAcknowledgementChecked(boolean checked) {
        checkBoxChecked.set(checked);
    }
}

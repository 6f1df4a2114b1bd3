/*
 * Shows a primary and a secondary clickable message with a next button and an optional back
 * button, laid out and wired according to a DisplayMode. newInstance packs the messages and mode
 * into arguments, onCreate unpacks them, and onCreateView builds the buttons and binds both
 * messages. The host context must implement both StatusListener and AckListener. MESSAGE reports
 * DialogResult values to the first, QUESTION reports RegulationsResult values to the second, and
 * PROGRESS only shows a busy button. ClickableMessage carries the text and link text through the
 * argument Bundle as a Parcelable.
 */
package com.welrira.ui.activity.core;

import app.ui3.CompatAlertBuilder;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.view.ProgressButton;

import app.main.ui.base.activity.AckListener;
import app.listing.DialogResult;
import app.main.ui.base.activity.RegulationsResult;
import app.listing.StatusListener;
import app.util.FormatUtils;


public class RegulatoryFragment extends Fragment {

    /**
     * Both listeners are the same host object, cast to two interfaces in onAttach.
     */
    public StatusListener choiceListener;
    public AckListener ackListener;
    public DisplayMode displayMode;
    public ClickableMessage primaryMessage;
    public ClickableMessage secondaryMessage;
    public ProgressButton nextButton;

    /**
     * displayMode must not be null, because its name() is stored; either message may be null, and
     * bindMessage treats null as empty text.
     */
    public static RegulatoryFragment newInstance(ClickableMessage primaryMessage, ClickableMessage secondaryMessage, DisplayMode displayMode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra.param1", primaryMessage);
        bundle.putParcelable("extra.param2", secondaryMessage);
        bundle.putString("extra.mode", displayMode.name());

        RegulatoryFragment regulatoryFragment = new RegulatoryFragment();
        regulatoryFragment.setArguments(bundle);
        return regulatoryFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException when the host does not implement StatusListener or
        // AckListener.
        this.choiceListener = (StatusListener) context;
        this.ackListener = (AckListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            String modeName = arguments.getString("extra.mode");
            // A missing or unknown name matches no constant and leaves displayMode null.
            displayMode = null;

            for (RegulatoryFragment.DisplayMode mode : RegulatoryFragment.DisplayMode.values()) {
                if (mode.name().equals(modeName)) {
                    displayMode = mode;
                    break;
                }
            }

            // Either value is null when the argument was not supplied.
            primaryMessage = (ClickableMessage) arguments.getParcelable("extra.param1");
            secondaryMessage = (ClickableMessage) arguments.getParcelable("extra.param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View.OnClickListener listener = null;
        View fragmentView = inflater.inflate(R.layout.regulatory_fragment, null);

        // Only the MESSAGE case reads this, to decide whether the next button is shown.
        ClickableMessage message = primaryMessage;

        nextButton = (ProgressButton) fragmentView.findViewById(R.id.nextButton);
        ProgressButton regulationBackButton = (ProgressButton) fragmentView.findViewById(R.id.abort_button);

        // Puts the button idle first so that the PROGRESS case can switch it to progress
        // afterwards.
        resetProgress();

        switch (displayMode) {
            case PROGRESS: {
                applyButtonMargins(nextButton, true);
                nextButton.showProgressState();

                if (regulationBackButton != null) {
                    regulationBackButton.setVisibility(View.GONE);
                }
                break;
            }
            case MESSAGE: {
                applyButtonMargins(nextButton, false);
                // NEUTRAL is the default; with non-blank link text the button reads "continue" and
                // reports POSITIVE. Otherwise the button is hidden, though its listener would
                // still report NEUTRAL.
                DialogResult result = DialogResult.NEUTRAL;

                if (FormatUtils.isNotBlank((CharSequence) message.getLinkText())) {
                    nextButton.setText(R.string.do_continue);
                    result = DialogResult.POSITIVE;
                } else {
                    nextButton.setVisibility(View.GONE);
                }

                // A copy that is effectively final is needed for the lambda to capture it.
                DialogResult finalResult = result;
                listener = view -> choiceListener.onDialogResult(finalResult);

                if (regulationBackButton != null) {
                    regulationBackButton.setText(R.string.back);
                }
                break;
            }
            case QUESTION: {
                applyButtonMargins(nextButton, false);
                nextButton.setText(R.string.regulations_ack);
                listener = view -> ackListener.onRegulationsResult(RegulationsResult.POSITIVE_CLICKED);
                break;
            }
        }

        // The click handler is set in every mode, but in PROGRESS no case matches, so it does
        // nothing; that button is also hidden there.
        if (regulationBackButton != null) {
            regulationBackButton.setOnClickListener(view -> {
                switch (displayMode) {
                    case MESSAGE: {
                        choiceListener.onDialogResult(DialogResult.NEGATIVE);
                        break;
                    }
                    case QUESTION: {
                        ackListener.onRegulationsResult(RegulationsResult.NEGATIVE_CLICKED);
                        break;
                    }
                }
            });
        }

        // In PROGRESS the listener is still null, so the button gets no click handler.
        nextButton.setOnClickListener(listener);

        // The click handlers passed here are attached only in QUESTION mode: the primary message
        // reports LINK_CLICKED, and the secondary one calls showRegulations.
        bindMessage((TextView) fragmentView.findViewById(com.facebook.R.id.message), this.primaryMessage,
                view -> ackListener.onRegulationsResult(RegulationsResult.LINK_CLICKED));
        bindMessage((TextView) fragmentView.findViewById(R.id.privacyPolicy), this.secondaryMessage,
                view -> ackListener.showRegulations(RegulationsResult.LINK_CLICKED));

        return fragmentView;
    }

    /**
     * Needs nextButton, which is only set in onCreateView.
     */
    public void resetProgress() {
        nextButton.showIdleState();
    }

    /**
     * A missing view is skipped. A null message becomes empty text and empty link text, so no null
     * reaches setText.
     */
    public final void bindMessage(TextView targetView, ClickableMessage message, View.OnClickListener listener) {
        if (targetView == null) {
            return;
        }

        String text = (message == null) ? "" : message.text;
        String linkText = (message == null) ? "" : message.linkText;

        switch (displayMode) {
            case PROGRESS: {
                targetView.setVisibility(View.GONE);
                break;
            }
            case MESSAGE: {
                // The link text is appended as plain text after a blank line, for example text "A"
                // and link "B" give "A\n\nB", and nothing is made clickable.
                StringBuilder fullMessage = new StringBuilder().append(text);

                if (FormatUtils.isNotBlank((CharSequence) linkText)) {
                    fullMessage.append("\n\n");
                    fullMessage.append(linkText);
                }

                targetView.setText(fullMessage.toString());
                break;
            }
            case QUESTION: {
                // Underlines the link text and colours it with the accent colour.
                text = text.replace(linkText, "<font color=\""
                        + String.format("#%06X",
                        Integer.valueOf(0xFFFFFF & getResources().getColor(R.color.navi_accented)))
                        + "\"><u>"
                        + linkText
                        + "</u></font>");

                // The mask keeps only the RGB bits, so a colour of 0xFF3366CC becomes "#3366CC".
                // Every occurrence of the link text is wrapped, and the resulting HTML goes to
                // setLinkifiedText before the whole view gets the click listener.
                CompatAlertBuilder.setLinkifiedText(targetView, text);
                targetView.setOnClickListener(listener);
                break;
            }
        }
    }

    /**
     * A pair of display text and link text that can be put in a Bundle; either field may be null.
     */
    public static class ClickableMessage implements Parcelable {

        public final String text;
        public final String linkText;

        public ClickableMessage(String text, String linkText) {
            this.text = text;
            this.linkText = linkText;
        }

        public String getLinkText() {
            return linkText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes text and then linkText; the Parcel constructor reads them back in the same order,
         * so the two must change together.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(text);
            parcel.writeString(linkText);
        }

        /**
         * Required by the Parcelable mechanism to rebuild instances when the fragment arguments
         * are restored.
         */
        public static final Creator<ClickableMessage> CREATOR = new Creator<ClickableMessage>() {

            @Override
            public ClickableMessage createFromParcel(Parcel source) {
                return new ClickableMessage(source);
            }

            @Override
            public ClickableMessage[] newArray(int i) {
                return new ClickableMessage[i];
            }

        };

        public ClickableMessage(Parcel parcel) {
            text = parcel.readString();
            linkText = parcel.readString();
        }

    }

    /**
     * MESSAGE informs with an optional continue button, PROGRESS shows a busy state, and QUESTION
     * asks for acknowledgement.
     */
    public enum DisplayMode {

        MESSAGE,
        PROGRESS,
        QUESTION
    }

    /**
     * Reuses the left margin as vertical spacing: with a left margin of 16, haveSpace gives top
     * and bottom margins of 16, and false sets both to 0. The layout params must be
     * MarginLayoutParams, or the cast fails.
     */
    public final void applyButtonMargins(ProgressButton progressButton, boolean haveSpace) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) progressButton.getLayoutParams();
        layoutParams.topMargin = haveSpace ? layoutParams.leftMargin : 0;
        layoutParams.bottomMargin = haveSpace ? layoutParams.leftMargin : 0;
        progressButton.setLayoutParams(layoutParams);
    }

}

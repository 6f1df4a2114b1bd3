/*
 * Feeds a RecyclerView of consent rows with two row kinds, chosen by each MessageCounter's
 * count(). A count of 0 is the CT agreement row, whose checkbox is backed by the
 * INDIVIDUAL_CT_AGREEMENT preference. Any other count is a user consent row built from a
 * UserConsentParcelable, whose checkbox shows the title and accepted state. Checking the CT box
 * also switches on position sending.
 */
package app.settings.menu.consent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.constents.UserConsentParcelable;
import com.welrira.ui.activity.menus.settings.MyCtCheckbox;

import app.messaging.MessageCounter;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui.dialogs.ConsentCheckListener;
import app.ui.dialogs.ConsentViewHolder;

import java.util.List;

/**
 * Holds the list, context and preferences it is given; the list is read by position on every
 * count, type and bind call.
 */
public class ConsentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MessageCounter> consents;
    public final Context context;
    public final DefaultPreferences consentManager;

    public ConsentAdapter(List<MessageCounter> consents, Context context, DefaultPreferences consentManager) {
        this.consents = consents;
        this.context = context;
        this.consentManager = consentManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the CT layout and any other type the user consent layout, matching the
        // branch in onBindViewHolder.
        if(viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_consent_layout, parent, false);
            return new UserConsentViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_consent_layout_ct, parent, false);
        return new CtConsentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return consents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is the item's count() value itself. An item with count 0 maps to type 0 and
        // the CT row, and an item with count 2 maps to type 2 and the user consent row.
        return consents.get(position).count();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Nonzero items are cast to UserConsentParcelable. The cast throws ClassCastException if
        // such an item is some other MessageCounter.
        if(consents.get(position).count() != 0) {

            UserConsentParcelable userConsent = (UserConsentParcelable) consents.get(position);
            ConsentViewHolder view = ((UserConsentViewHolder) holder).view;
            // Title, state and listener all go to the same headerCheckBox, so the consent title is
            // the checkbox's own text.
            CheckBox titleBox = view.headerCheckBox;
            if (titleBox != null) {
                titleBox.setText(userConsent.title);
            }
            CheckBox stateBox = view.headerCheckBox;
            if (stateBox != null) {
                // The listener is cleared before setChecked. Otherwise a recycled row's previous
                // listener would fire and write this state into the consent it was bound to
                // before.
                stateBox.setOnCheckedChangeListener(null);
                stateBox.setChecked(userConsent.accepted);
            }
            TextView descriptionView = view.contentText;
            if (descriptionView != null) {
                descriptionView.setText(userConsent.getText());
            }
            CheckBox listenerBox = view.headerCheckBox;
            if (listenerBox != null) {
                // A fresh listener is attached only after the checked state is set, so binding
                // itself never triggers it.
                listenerBox.setOnCheckedChangeListener(new ConsentCheckListener(userConsent));
            }

        } else {

            CtConsentViewHolder ctHolder = (CtConsentViewHolder) holder;
            Context context = this.context;
            // The checkbox starts from the stored CT agreement value in the adapter's
            // consentManager.
            ctHolder.checkBox.setChecked(getConsentManager(ConsentAdapter.this).getBoolean(PrefKey.INDIVIDUAL_CT_AGREEMENT));
            getConsentManager(ConsentAdapter.this).addListener(ctHolder.checkBox);
            // The change listener writes through a new DefaultPreferences built on the adapter's
            // context, not through consentManager.
            final DefaultPreferences preferences = new DefaultPreferences(context);
            ctHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                CtConsentViewHolder.applyCtAgreement(preferences, buttonView, isChecked);
            });

        }
    }

    /**
     * Static accessor for the consentManager field, used by the CT branch of onBindViewHolder.
     */
    public static DefaultPreferences getConsentManager(ConsentAdapter adapter) {
        return adapter.consentManager;
    }

    public class CtConsentViewHolder extends RecyclerView.ViewHolder {
        public final MyCtCheckbox checkBox;

        public CtConsentViewHolder(View view) {
            super(view);
            // The view found under my_ct_checkbox is cast to MyCtCheckbox.
            this.checkBox = (MyCtCheckbox) view.findViewById(R.id.my_ct_checkbox);
        }

        // Accepting the CT agreement also turns on position sending.
        public static void applyCtAgreement(DefaultPreferences prefs, CompoundButton buttonView, boolean isChecked) {
            // Unchecking leaves POSITION_SENDING unchanged, and checking writes true only when it
            // is currently false.
            if (isChecked && !prefs.getBoolean(PrefKey.POSITION_SENDING)) {
                prefs.putBoolean(PrefKey.POSITION_SENDING, true);
            }
        }
    }

    public class UserConsentViewHolder extends RecyclerView.ViewHolder {
        public final ConsentViewHolder view;

        public UserConsentViewHolder(View itemView) {
            super(itemView);
            // Wraps the item view in a ConsentViewHolder, which supplies the headerCheckBox and
            // contentText used when binding.
            this.view = new ConsentViewHolder(itemView);

        }
    }
}

/*
 * Fragment for the register-or-log-in screen. It inflates a data-bound layout and binds its
 * injected view model. It also wires the regulatory agreement text and the privacy policy view to
 * the terms-of-use and privacy-policy screens. Both handlers reach navigation through the view
 * model's listener, cast to RegistrationController, and its registrationViewPresenter.
 */
package app.registration2;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;
import com.welrira.view.PrivacyPolicyView;
import com.welrira.view.RegulatoryTextView;

import app.databinding.RegistrationButtonsBinding;
import app.registration.navigation.RegistrationNavigator;
import app.ui.fragment.InjectableFragment;

public final class RegisterOrLogInFragment extends InjectableFragment {
    public RegisterOrLogInViewModel viewModel;

    public final RegisterOrLogInViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RegistrationButtonsBinding binding = DataBindingUtil.inflate(inflater, R.layout.register_or_log_in_fragment_layout, container, false);
        // The view model must be injected before onCreateView runs, because the binding takes
        // whatever getViewModel returns at this point.
        binding.setViewModel(getViewModel());
        View root = binding.getRoot();
        ((RegulatoryTextView) root.findViewById(R.id.regulatory_agreement)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener and presenter are read at click time, not when the view is built,
                // so the click uses whatever presenter the controller holds then.
                RegistrationNavigator registrationViewPresenter = ((RegistrationController) getViewModel().listener).registrationViewPresenter;
                registrationViewPresenter.navigateTo(RegistrationScreen.TERMS_OF_USE);
            }
        });
        ((PrivacyPolicyView) root.findViewById(R.id.service_rodo_info)).setAction(new Runnable() {
            @Override
            public final void run() {
                RegistrationNavigator registrationViewPresenter = ((RegistrationController) getViewModel().listener).registrationViewPresenter;
                registrationViewPresenter.navigateTo(RegistrationScreen.PRIVACY_POLICY);
            }
        });
        return root;
    }
}

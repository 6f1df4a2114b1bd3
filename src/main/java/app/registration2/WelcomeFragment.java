package app.registration2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import app.databinding.RegistrationButtonBinding;
import app.model2.Greeting;
import app.ui.fragment.InjectableFragment;

/**
 * The last registration step: shows the greeting the server sent with the new account.
 */
public final class WelcomeFragment extends InjectableFragment {
    public WelcomeViewModel viewModel;

    public final WelcomeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        WelcomeViewModel viewModel = getViewModel();
        // The greeting is read on every attach; the controller stores it before it shows this
        // step. The state provider must be a RegistrationController or the cast throws.
        Greeting greeting = ((RegistrationController) viewModel.stateProvider).serverResponseGreetingData;
        if (greeting != null) {
            viewModel.termsText.set(greeting.title != null ? Html.fromHtml(greeting.title) : null);
            viewModel.email.set(greeting.content);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RegistrationButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.welcome_fragment_layout, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }
}

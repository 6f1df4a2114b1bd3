/*
 * Fragment for choosing how to register or log in. On attach, it copies the controller's
 * login-path choice into the view model's accountExists flag. On view creation, it binds the view
 * model and hides the login button when the build has no Facebook app id.
 */
package app.registration2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import app.databinding.RegistrationChoiceBinding;
import app.nickname.FacebookAnalyticsChecker;
import app.ui.fragment.InjectableFragment;

public final class RegistrationTypeSelectFragment extends InjectableFragment {
    public RegistrationTypeSelectViewModel viewModel;

    public final RegistrationTypeSelectViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RegistrationTypeSelectViewModel viewModel = getViewModel();
        // accountExists is refreshed on each attach, so returning to this screen shows the path
        // picked since the last visit.
        viewModel.accountExists.set(((RegistrationController) viewModel.listener).isLoginPathPicked());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RegistrationChoiceBinding binding = DataBindingUtil.inflate(inflater, R.layout.registration_type_select_fragment_layout, container, false);
        binding.setViewModel(getViewModel());
        // An empty fb_appId means Facebook is off in this build (Application, SettingsAccountActivity):
        // its way is not offered.
        if (!new FacebookAnalyticsChecker(getContext()).hasFacebookAppId()) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            binding.loginButton.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}

package app.servicedetails;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import app.databinding.ServiceDetailsBinding;
import app.servicedetails.impl.ServiceDetailsViewModel;
import app.ui.fragment.InjectableFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The body of the service details screen. GeneralServiceDetailsActivity adds it once its service
 * is bound; the service details component injects the view model when it attaches.
 */
public final class ServiceDetailsFragment extends InjectableFragment {
    public ServiceDetailsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ServiceDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.service_details_dynamic_size_fragment, container, false);
        // viewModel must be injected before the view is created.
        if (this.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        binding.setViewModel(this.viewModel);
        return binding.getRoot();
    }
}

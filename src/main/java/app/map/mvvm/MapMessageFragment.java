/*
 * Shows map messages by inflating map_message_fragment_layout and binding the viewModel presenter
 * into it. It ignores context-service changes and does not ask to be reattached on a configuration
 * change.
 */
package app.map.mvvm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.workflow.ReattachableFragment;
import app.databinding.ContainerBinding;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import android.databinding.DataBindingUtil;

public final class MapMessageFragment extends ReattachableFragment {

    /**
     * Passed to the binding exactly as it stands when onCreateView runs, so it has to be assigned
     * before then.
     */
    public MapMessagePresenter viewModel;

    @Override
    public boolean shouldReattachOnConfigChange() {
        return false;
    }

    @Override
    public void onContextServiceChanged(boolean firstTime, @NonNull ContextService contextService, boolean configChange) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ContainerBinding binding = (ContainerBinding) DataBindingUtil.inflate(inflater, R.layout.map_message_fragment_layout, container, false);
        assert binding != null;
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}

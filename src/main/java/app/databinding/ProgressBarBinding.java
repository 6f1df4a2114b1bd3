/*
 * Abstract base binding for a progress-bar layout: the constructor casts the component to
 * DataBindingComponent and passes it, the root and the field count to ViewDataBinding, keeping no
 * reference to the progress bar.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

public abstract class ProgressBarBinding extends ViewDataBinding {

    public ProgressBarBinding(final Object bindingComponent, final View root, final int localFieldCount, final ProgressBar progressButtonProgress) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

}

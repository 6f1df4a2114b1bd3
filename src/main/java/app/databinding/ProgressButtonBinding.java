package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welrira.WelriRa.R;

/**
 * Has no bindable variables. The local field count is 0, so no observable change is handled, and
 * executeBindings() only clears the flag.
 */
public class ProgressButtonBinding extends ProgressBarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the two-element bindings array is the progress bar; slot 0 is the container.
        sViewsWithIds.put(R.id.progress_button_progress, 1);
    }

    // views
    public final LinearLayout progressContainer;

    // dirty flag
    public long dirtyFlags = -1;

    public ProgressButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // the views are looked up once and shared between super() and this constructor
    private ProgressButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]);
        this.progressContainer = (LinearLayout) bindings[0];
        this.progressContainer.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Any nonzero value makes hasPendingBindings() report pending work.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

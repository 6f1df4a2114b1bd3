package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welrira.WelriRa.R;

/**
 * Has no bindable variables. The local field count is 0, so no observable change is handled, and
 * o() only clears the flag.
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

    public ProgressButtonBinding(l.b.e bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sViewsWithIds));
    }

    // the views are looked up once and shared between super() and this constructor
    private ProgressButtonBinding(l.b.e bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]);
        this.progressContainer = (LinearLayout) bindings[0];
        this.progressContainer.setTag(null);
        root.setTag(g.b.a.a.a.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void o() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Any nonzero value makes q() report pending work.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        r();
    }

    @Override
    public boolean q() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

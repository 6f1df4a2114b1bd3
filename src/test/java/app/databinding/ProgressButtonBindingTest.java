package app.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.welrira.WelriRa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressButtonBindingTest {

    @Test
    public void bindsTheProcessedLayoutAndRunsItsPendingBindings() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.please_wait_progress_fragment, null);
        ProgressButtonBinding binding = new ProgressButtonBinding(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root, binding.progressContainer);
        assertSame(binding, root.getTag(com.android.databinding.library.R.id.dataBinding));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}

/*
 * Shows the bar inflated from warning_bar_fragment_layout. onCreateView binds viewModel to the
 * layout, then attaches a TypeIconBinder and a SpeedLimitIconBinder to the view model's two icon
 * cache-id fields, so both icons are drawn at once and redrawn on each change. viewModel must be
 * assigned before onCreateView and imageCache before any binder draws, since reading either while
 * unset throws an uninitialized-property exception. shouldReattachOnConfigChange always answers
 * true.
 */
package app.belvanor;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ImageViewBinding;
import app.graphics.DrawableFactory;
import app.util.ViewUtils;
import app.workflow.ReattachableFragment;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import kotlin.jvm.internal.Intrinsics;

public final class BelvaNorFragment extends ReattachableFragment {
    public DrawableFactory imageCache;
    public BelvaNorViewModel viewModel;

    /**
     * Only checks that contextService is non-null; the connected and fromBinding flags are not
     * read here.
     */
    @Override
    public void onContextServiceChanged(boolean connected, ContextService contextService, boolean fromBinding) {
        if (contextService == null) {
            Intrinsics.checkParameterIsNotNull(contextService, "contextService");
            throw null;
        }
    }

    /**
     * The binders call this on every draw, so a missing imageCache surfaces as an exception at
     * draw time rather than as a null drawable factory.
     */
    public final DrawableFactory getImageCache() {
        DrawableFactory drawableFactory = this.imageCache;
        if (drawableFactory != null) {
            return drawableFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageCache");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false, so the inflated view is not added to viewGroup here; the
            // returned root is attached by the fragment framework.
            ViewDataBinding binding = android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.warning_bar_fragment_layout, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026layout, container, false)");
            // The cast expects the layout's generated binding to be an ImageViewBinding; any other
            // binding class fails here with ClassCastException.
            ImageViewBinding imageViewBinding = (ImageViewBinding) binding;
            // viewModel is read and null-checked again before each use, and each failed check
            // throws naming viewModel.
            BelvaNorViewModel belvaNorViewModel = this.viewModel;
            if (belvaNorViewModel != null) {
                imageViewBinding.setViewModel(belvaNorViewModel);
                View view = imageViewBinding.getRoot();
                Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
                BelvaNorViewModel belvaNorViewModel2 = this.viewModel;
                if (belvaNorViewModel2 != null) {
                    // Each binder gets the binding root and draws its icon from the current cache id
                    // (set before the bar is made again) and whenever the id changes.
                    ViewUtils.observe(belvaNorViewModel2.warningTypeIconCacheId, new TypeIconBinder(this, view));
                    new TypeIconBinder(this, view).invoke(belvaNorViewModel2.warningTypeIconCacheId);
                    View view2 = imageViewBinding.getRoot();
                    Intrinsics.checkExpressionValueIsNotNull(view2, "binding.root");
                    BelvaNorViewModel belvaNorViewModel3 = this.viewModel;
                    if (belvaNorViewModel3 != null) {
                        ViewUtils.observe(belvaNorViewModel3.warningSpeedLimitIconCacheId, new SpeedLimitIconBinder(this, view2));
                        new SpeedLimitIconBinder(this, view2).invoke(belvaNorViewModel3.warningSpeedLimitIconCacheId);
                        // Returns the same root that both binders search for their ImageViews.
                        return imageViewBinding.getRoot();
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Reached only when layoutInflater is null.
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public boolean shouldReattachOnConfigChange() {
        return true;
    }
}

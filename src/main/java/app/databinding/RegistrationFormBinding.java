/*
 * Declares the view fields of a registration form layout and leaves binding a
 * RegistrationViewModel to subclasses. The constructor passes the component, root and
 * observed-field count to ViewDataBinding. It stores ten of its twelve view arguments in final
 * fields; the two Guideline arguments are accepted but not kept.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;

import app.registration2.RegistrationViewModel;

import com.welrira.view.DrawableTextInputLayout;
import com.welrira.view.NaviEditText;
import com.welrira.view.NaviTextView;
import com.welrira.view.RegistrationRoundedButton;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final NaviTextView mTitleView;

    @NonNull
    public final NaviTextView mSubtitleView;

    @NonNull
    public final NaviEditText mInputField;

    @NonNull
    public final DrawableTextInputLayout mInputLayout;

    @NonNull
    public final NaviTextView mHintView;

    @NonNull
    public final NaviEditText mSecondInputField;

    @NonNull
    public final DrawableTextInputLayout mSecondInputLayout;

    @NonNull
    public final NaviTextView mFooterView;

    @NonNull
    public final NaviTextView mErrorView;

    @NonNull
    public final RegistrationRoundedButton mSubmitButton;

    // variables
    @Nullable
    public RegistrationViewModel mViewModel;

    /**
     * Arguments are positional, so callers must pass views in exactly this order. Note that
     * captionView is stored as mTitleView.
     */
    public RegistrationFormBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull NaviTextView captionView
            , @NonNull NaviTextView subtitleView
            , @NonNull NaviEditText inputField
            , @NonNull DrawableTextInputLayout inputLayout
            , @NonNull NaviTextView hintView
            , @NonNull Guideline guideline
            , @NonNull NaviEditText secondInputField
            , @NonNull DrawableTextInputLayout secondInputLayout
            , @NonNull NaviTextView footerView
            , @NonNull NaviTextView errorView
            , @NonNull Guideline guideline2
            , @NonNull RegistrationRoundedButton submitButton
    ) {
        // _bindingComponent arrives as Object and is cast here; a non-null value of another type
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, root, localFieldCount);
        this.mTitleView = captionView;
        this.mSubtitleView = subtitleView;
        this.mInputField = inputField;
        this.mInputLayout = inputLayout;
        this.mHintView = hintView;
        this.mSecondInputField = secondInputField;
        this.mSecondInputLayout = secondInputLayout;
        this.mFooterView = footerView;
        this.mErrorView = errorView;
        // No null checks are made, so the @NonNull annotations are the only guard on these fields.
        this.mSubmitButton = submitButton;
    }

    /**
     * Nothing in this class reads or writes mViewModel, so keeping that field in step with this
     * setter is up to the implementation.
     */
    public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

}

package app.injection;

import com.welrira.WelriRa.R;

/**
 * The attribute arrays of the app's own styled views. Each array is the one the resource table
 * declares under the same name (res/values/attrs.xml), and a view reads index i of it as the i-th
 * attribute declared there.
 */
public final class StyleableAttributes {
    public static final int[] AbstractProgressView = R.styleable.AbstractProgressView;
    public static final int[] CircleButton = R.styleable.CircleButton;
    public static final int[] CircleButtonBar = R.styleable.CircleButtonBar;
    public static final int[] CircularProgressView = R.styleable.CircularProgressView;
    public static final int[] DrawableTextInputLayout = R.styleable.DrawableTextInputLayout;
    public static final int[] EmailsSpinner = R.styleable.EmailsSpinner;
    public static final int[] ExpandableLayout = R.styleable.ExpandableLayout;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] FlippedView = R.styleable.FlippedView;
    public static final int[] FocusLayout = R.styleable.FocusLayout;
    public static final int[] MapBottomPanel = R.styleable.MapBottomPanel;
    public static final int[] MapButtonsContainer = R.styleable.MapButtonsContainer;
    public static final int[] PieChartView = R.styleable.PieChartView;
    public static final int[] ProgressButton = R.styleable.ProgressButton;
    public static final int[] RDS = R.styleable.RDS;
    public static final int[] RegistrationLayout = R.styleable.RegistrationLayout;
    public static final int[] RegistrationRoundedButton = R.styleable.RegistrationRoundedButton;
    public static final int[] RegulatoryTextView = R.styleable.RegulatoryTextView;
    public static final int[] ScreenTitle = R.styleable.ScreenTitle;
    public static final int[] VariantLogoType = R.styleable.VariantLogoType;
}

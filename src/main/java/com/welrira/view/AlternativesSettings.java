/*
 * A collapsible panel that lets the user change toll avoidance and route type for a car route,
 * then sends a rebuilt route request to a RouteAlternativesListener. bindRoute copies the route
 * declaration's settings into fields, and attach stores the listener and posts updateView with the
 * type list. updateView then snaps the panel to its expanded or collapsed layout, redraws the toll
 * icon and type name, sets which controls are clickable, and reopens a dialog that was pending.
 * Every click handler goes through runIfReady, which ignores clicks while animating or before the
 * list, listener and route are all set. The view state round-trips through
 * AlternativesSettingsParams, both in the standard instance-state calls and in the saveState and
 * restoreState Bundle helpers.
 */
package com.welrira.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteAlternativesInfo;

import app.map.di.RouteAlternativesListener;
import app.manager.RouteBuilder;
import app.model2.Model;
import app.model2.RouteOptions;
import app.model2.RouteRequest;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.preferences.PrefKey;
import app.ui3.IdMappedAdapter;
import app.ui3.CompatAlertBuilder;
import app.ui3.PanelTransition;
import app.ui3.ValidCodes;
import app.util.ImmutableArrayCollection;

import java.util.ArrayList;

import android.support.v4.content.ContextCompat;

public class AlternativesSettings extends FrameLayout implements Animation.AnimationListener {

    // elements, listeners
    public final Handler handler = new Handler();
    /**
     * Non-null only while the route type dialog is showing; showRouteDialog uses this to refuse to
     * open a second one.
     */
    public AlertDialog routeDialog;
    /**
     * One instance is reused: onSaveInstanceState overwrites its fields on each save, and a
     * restore replaces it with the restored object.
     */
    public AlternativesSettingsParams params = new AlternativesSettingsParams();
    public RouteAlternativesListener routeConsumer;

    public View mainLayout;
    public View settingsIcon;
    public View closeButton;
    public View contentView;
    public ImageView tollIcon;

    public TextView routeTypeName;
    public View changeRouteTypeView;
    public View acceptView;
    public final PanelTransition backgroundHelper;

    // data objects
    public RouteTypeList alternatives;

    // transitional stuff
    public static final String EXTRA_PARCELABLE = AlternativesSettings.class.getSimpleName() + ".parcelable.extra";

    public RouteRequest route;
    public boolean avoidTolls;
    /**
     * Set when the dialog opens and cleared when it is dismissed; it is saved and restored, so a
     * later updateView reopens the dialog.
     */
    public boolean dialogPending;
    public boolean settingsExpanded;
    /**
     * Holds the identifier of the chosen route type, taken from the dialog row id or from the
     * route declaration in bindRoute.
     */
    public int selectedKind;
    /**
     * Set and cleared only by the animation callbacks below; while true, runIfReady drops every
     * click.
     */
    public boolean animating;
    /**
     * Set to true only by bindRoute for a kind 1 route, or by a restore; it decides panel
     * visibility and whether any control is clickable.
     */
    public boolean hasAlternatives;

    public AlternativesSettings(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The layout is attached to this view, so the findViewById lookups below search the
            // inflated children.
            inflater.inflate(R.layout.alternatives_settings_layout, this, true);
        }

        mainLayout = findViewById(R.id.main_layout);
        settingsIcon = findViewById(R.id.alter_settings_icon);
        closeButton = findViewById(R.id.alter_settings_close);
        contentView = findViewById(R.id.alter_settings_content);
        tollIcon = (ImageView) findViewById(R.id.avoid_toll_roads);
        routeTypeName = (TextView) findViewById(R.id.route_type_name);
        changeRouteTypeView = findViewById(R.id.change_route_type);
        acceptView = findViewById(R.id.accept_settings);
        backgroundHelper = new PanelTransition(context,
                this,
                new GradientDrawable(),
                findViewById(R.id.alter_settings_background_shape),
                settingsIcon,
                closeButton,
                contentView);

        // Toggling only changes the local flag and icon; nothing reaches the listener until the
        // accept button is pressed.
        tollIcon.setOnClickListener(view -> runIfReady(() -> {
            avoidTolls = !avoidTolls;
            updateDisplay();
        }));

        changeRouteTypeView.setOnClickListener(view -> runIfReady(this::showRouteDialog));

        acceptView.setOnClickListener(view -> runIfReady(() -> {
            RouteRequest request = route;
            int kind = selectedKind;
            boolean avoidTolls = this.avoidTolls;

            // A kind for which ValidCodes.isValid returns true is treated as excluded in this
            // class: bindRoute skips it and the dialog leaves such types out.
            if (ValidCodes.isValid(request.kind)) {
                throw new IllegalStateException("Trying to create alternatives settings route declaration builder " +
                        "based on an excluded route kind.");
            }

            RouteAlternativesListener consumer = routeConsumer;
            // only route kind 1 carries RouteOptions that can be rebuilt here
            if (request.kind == 1) {
                RouteBuilder builder = new RouteBuilder(request);
                RouteOptions source = (RouteOptions) request.routeSettings;
                // Only the toll flag comes from this panel; ferry, fuel and liveTrips are copied
                // from the route's current options.
                RouteOptions target = new RouteOptions(avoidTolls, source.ferry, source.fuel, source.liveTrips);
                // The route type identifier chosen in the dialog becomes the builder's typeId.
                builder.typeId = kind;
                builder.routeSettings = target;
                consumer.onRouteRequested(builder.build());
            } else {
                throw new IllegalStateException("Trying to build alternatives settings route declaration " +
                        "but handling specific kind is not implemented");
            }
        }));

        settingsIcon.setOnClickListener(view -> runIfReady(() -> {
            settingsExpanded = true;
            // Clickability changes before the animation starts, so the collapsed opener stops
            // taking clicks as soon as the panel opens; the close handler below works the same way
            // in reverse.
            updateClickableState();
            this.backgroundHelper.animateToggle(settingsExpanded);
        }));

        closeButton.setOnClickListener(view -> runIfReady(() -> {
            settingsExpanded = false;
            updateClickableState();
            this.backgroundHelper.animateToggle(settingsExpanded);
        }));
    }

    // stores the consumer and refreshes the view with the given list on the next loop cycle
    public void attach(RouteAlternativesListener consumer, RouteTypeList alternatives) {
        this.routeConsumer = consumer;
        // The listener is stored at once, but the list only arrives when the posted update runs;
        // until then runIfReady drops clicks because alternatives is still null.
        handler.post(() -> updateView(alternatives));
    }

    public final void updateClickableState() {
        // The two flags are never both true. When hasAlternatives is false, both are false and no
        // control takes clicks.
        final boolean alternativesClickable = settingsExpanded && hasAlternatives;
        final boolean openerClickable = !settingsExpanded && hasAlternatives;

        contentView.setClickable(alternativesClickable);
        contentView.setFocusable(alternativesClickable);
        tollIcon.setClickable(alternativesClickable);
        tollIcon.setFocusable(alternativesClickable);
        changeRouteTypeView.setClickable(alternativesClickable);
        changeRouteTypeView.setFocusable(alternativesClickable);
        acceptView.setClickable(alternativesClickable);
        acceptView.setFocusable(alternativesClickable);
        closeButton.setClickable(alternativesClickable);
        closeButton.setFocusable(alternativesClickable);

        settingsIcon.setClickable(openerClickable);
        settingsIcon.setFocusable(openerClickable);
    }

    public final void showRouteDialog() {
        // A detached view has no window for the dialog to attach to, so the call does nothing.
        if (routeDialog != null || !isAttachedToWindow()) {
            return;
        }

        final Context context = getContext();
        final ImmutableArrayCollection alternativesList = alternatives;
        // The row id is taken as the route type identifier and stored in selectedKind.
        final AdapterView.OnItemClickListener itemClickListener = (parent, view, pos, id) -> {
            selectedKind = (int) id;
            dismissRouteDialog();
            updateDisplay();
        };
        // The dialog can also be closed by back or an outside tap; this clears routeDialog and
        // dialogPending in that case too.
        final DialogInterface.OnDismissListener dismissListener = di -> dismissRouteDialog();

        int length = alternativesList.items.length;
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Integer> ints = new ArrayList<>();

        // titleList and ints are filled in step, so each title stays paired with its type's
        // identifier; excluded kinds get no row.
        for (int i = 0; i < length; i++) {
            RouteType type = (RouteType) alternativesList.items[i];
            if (!ValidCodes.isValid(type.kind)) {
                titleList.add(type.name);
                ints.add(type.identifier);
            }
        }

        IdMappedAdapter adapter = new IdMappedAdapter(context, android.R.layout.simple_list_item_1, titleList, ints);
        ListView path = new ListView(context);
        final CompatAlertBuilder builder = new CompatAlertBuilder(context);
        builder.setView(path);

        path.setAdapter(adapter);
        path.setOnItemClickListener(itemClickListener);

        AlertDialog displayable = builder.create();
        displayable.setOnDismissListener(dismissListener);

        routeDialog = displayable;
        // Set before show, so a state save while the dialog is visible records it as pending.
        dialogPending = true;
        routeDialog.show();
    }

    // attach() calls this on the next loop cycle through updateView()
    public final void updateDisplay() {
        if (alternatives == null) {
            return;
        }

        // Chooses the checked or unchecked checkbox drawable from avoidTolls.
        Drawable icon = avoidTolls
                ? ContextCompat.getDrawable(getContext(), R.drawable.alternatives_settings_checkbox_checked)
                : ContextCompat.getDrawable(getContext(), R.drawable.alternatives_settings_checkbox_unchecked);

        tollIcon.setImageDrawable(icon);
        // Only a car route's declaration selects a type (bindRoute); for others the panel stays
        // hidden and names none.
        if (alternatives.findById(selectedKind) != null)
        routeTypeName.setText(alternatives.findById(selectedKind).name);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the flag that runIfReady checks, so clicks work again once the animation ends.
        animating = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animating = true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Closing here also clears dialogPending, so any later save records no pending dialog.
        dismissRouteDialog();
        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state, including null from a Bundle without the key, fails the instanceof test
        // and goes to super unchanged.
        if (state instanceof AlternativesSettingsParams) {
            params = (AlternativesSettingsParams) state;
            hasAlternatives = params.hasAlternatives;
            settingsExpanded = params.settingsExpanded;
            avoidTolls = params.avoidTolls;
            selectedKind = params.selectedKind;
            dialogPending = params.dialogPending;
            // Restoring route lets runIfReady pass without a new bindRoute call. Nothing is
            // redrawn here; the fields take effect at the next updateView.
            route = params.route;

            super.onRestoreInstanceState(params.superState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superResult = super.onSaveInstanceState();
        // The same params object is both filled and returned, so the returned value is the live
        // field and the next save overwrites it.
        params.superState = superResult;
        params.hasAlternatives = hasAlternatives;
        params.settingsExpanded = settingsExpanded;
        params.avoidTolls = avoidTolls;
        params.selectedKind = selectedKind;
        params.dialogPending = dialogPending;
        params.route = route;

        return params;
    }

    public void saveState(Bundle b) {
        AlternativesSettingsParams p = (AlternativesSettingsParams) onSaveInstanceState();
        b.putParcelable(EXTRA_PARCELABLE, p);
    }

    public void setNightMode(boolean nightMode) {
        // getPanelColor takes a day-colors flag, hence the negation; updateView does the same with
        // the NIGHT_VISION preference.
        backgroundHelper.background.setColor(backgroundHelper.getPanelColor(!nightMode));
    }

    public void restoreState(Bundle b) {
        if(b == null) {
            return;
        }

        AlternativesSettingsParams p = (AlternativesSettingsParams) b.getParcelable(EXTRA_PARCELABLE);
        onRestoreInstanceState(p);
    }

    public void bindRoute(RouteAlternativesInfo routeAlternativesInfo) {
        // The declaration is always stored. Its settings are copied only for a kind 1 route whose
        // kind is not excluded; other routes keep the previous toll, type and visibility values.
        route = routeAlternativesInfo.declaration;
        int kind = route.kind;

        if (!ValidCodes.isValid(kind)) {
            Model settings = routeAlternativesInfo.declaration.routeSettings;

            if (kind == 1) {
                RouteOptions options = (RouteOptions) settings;
                avoidTolls = options.toll;
                selectedKind = routeAlternativesInfo.declaration.resolveTypeId();
                hasAlternatives = true;
            }
        }

        // Passing null keeps the type list already held.
        updateView(null);
    }

    public final void updateView(RouteTypeList alternatives) {
        // A null argument keeps the current list. For example, bindRoute passes null after attach
        // has supplied one.
        this.alternatives = alternatives != null ? alternatives : this.alternatives;

        // lay out the panel background and buttons for the current expanded state
        final PanelTransition helper = backgroundHelper;
        final boolean expanded = settingsExpanded;
        final boolean dayColors = !helper.prefs.getBoolean(PrefKey.NIGHT_VISION);
        // Sets the panel's end state directly with no animation. Expanded gives square corners and
        // the map view's full size; collapsed gives a square of shapeDimenClosed with rounded
        // corners.
        helper.background.setCornerRadius(expanded ? 0.0F : helper.cornerRadiusClosed);
        helper.background.setColor(helper.getPanelColor(dayColors));
        helper.panel.setBackground(helper.background);

        ViewGroup.LayoutParams shapeParams = helper.panel.getLayoutParams();
        shapeParams.width = expanded ? helper.mapView.getWidth() : helper.shapeDimenClosed;
        shapeParams.height = expanded ? helper.mapView.getHeight() : helper.shapeDimenClosed;
        helper.panel.setLayoutParams(shapeParams);

        helper.mapView.setAlpha(expanded ? 1.0F : 0.0F);
        helper.shadow.setScaleX(expanded ? 1.0F : 0.0F);
        helper.shadow.setScaleY(expanded ? 1.0F : 0.0F);
        helper.arrow.setScaleX(expanded ? 0.0F : 1.0F);
        helper.arrow.setScaleY(expanded ? 0.0F : 1.0F);

        updateDisplay();
        updateClickableState();
        // INVISIBLE rather than GONE keeps the panel's space in the layout while it is hidden.
        mainLayout.setVisibility(hasAlternatives ? View.VISIBLE : View.INVISIBLE);

        // The dialog can only be rebuilt once a list exists; if it is already open,
        // showRouteDialog does nothing.
        if (dialogPending && this.alternatives != null) {
            showRouteDialog();
        }
    }

    public final void runIfReady(Runnable action) {
        // All four conditions must hold. Otherwise the action is dropped without notice, for
        // example a tap that arrives before the posted update has stored the list.
        if (!animating && alternatives != null && routeConsumer != null && route != null) {
            action.run();
        }
    }

    public final void dismissRouteDialog() {
        // The null check makes repeat calls harmless, so both the item click and the dismiss
        // listener can call this.
        if (routeDialog != null) {
            dialogPending = false;
            routeDialog.dismiss();
            routeDialog = null;
        }
    }
}

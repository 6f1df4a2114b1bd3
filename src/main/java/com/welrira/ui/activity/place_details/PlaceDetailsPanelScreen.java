/*
 * Builds the place-details sliding panel. The constructor inflates a header and a content layout
 * and hands them to BasePanel; setModel then registers observers on the PlaceDetailsViewModel's
 * fields that show, fill or hide each section, and wires every button to a click handler. Name,
 * category and travel data are handled by the two header callback classes, and loading, details,
 * add/edit state, favorite state and nearby car parks are handled by local callback classes.
 * imageCache and placeDetailsViewFormatter must be set before those observers fire, because their
 * getters throw when unset. The formatter's detailsInfo field is shared state, written by the
 * place-details observer and read by the description, opening-hours and contact-adapter code.
 */
package com.welrira.ui.activity.place_details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import app.model2.ActiveElement;
import app.placedetails.PanelMode;
import app.placedetails.PlaceDetailsDataRow;
import app.placedetails.PlaceDetailsViewFormatter;
import app.placedetails.PlaceDetailsViewModel;
import app.model2.ParkingSpot;
import com.welrira.services.NearbyCarParks;
import app.graphics.DrawableFactory;
import g.a.b.b.animation.BasePanel;
import app.search.list.ListingData;
import com.welrira.ui.utils.PointListItem;
import app.util.FormatUtils;
import app.util.ViewUtils;
import com.welrira.view.NaviTextView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import java.util.List;

import android.databinding.ObservableField;

/**
 * The suppressed lint check covers the two inflations with a null parent in the constructor.
 */
@SuppressLint("InflateParams")
public final class PlaceDetailsPanelScreen extends BasePanel<PlaceDetailsViewModel> {
    /**
     * Content view inflated once in the constructor and passed to setContentView; it is never
     * replaced.
     */
    public View contentLayout;
    /**
     * Header view passed to setHeaderView; the header and travel callbacks search only inside it.
     */
    public View headerLayout;
    /**
     * Turns car-park icon values into drawables; the nearby-car-parks observer reads it through
     * getImageCache.
     */
    public DrawableFactory imageCache;
    /**
     * Formats categories, addresses and details; its detailsInfo field carries the current listing
     * data from the place-details observer to the description, opening-hours and contact code.
     */
    public PlaceDetailsViewFormatter placeDetailsViewFormatter;

    public PlaceDetailsPanelScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        // Both layouts are inflated without a parent and attached afterwards through setHeaderView
        // and setContentView.
        this.contentLayout = LayoutInflater.from(context).inflate(R.layout.map_place_details_panel_content_layout, null);
        this.headerLayout = LayoutInflater.from(context).inflate(R.layout.map_place_details_panel_header_layout, null);
        // The panel and the header container use the same background drawable, and the header also
        // gets an elevation taken from a dimension resource.
        setPanelBackground(R.drawable.map_place_details_panel_background);
        setHeaderContainerBackground(R.drawable.map_place_details_panel_background);
        setHeaderContainerElevation(getResources().getDimension(R.dimen.place_details_panel_header_elevation));
        View view = this.headerLayout;
        Intrinsics.checkExpressionValueIsNotNull(view, "headerLayout");
        setHeaderView(view);
        View view2 = this.contentLayout;
        Intrinsics.checkExpressionValueIsNotNull(view2, "contentLayout");
        setContentView(view2);
    }

    /**
     * Returns the cache set through setImageCache, or throws Kotlin's
     * UninitializedPropertyAccessException if it was never set.
     */
    public final DrawableFactory getImageCache() {
        DrawableFactory cache = this.imageCache;
        if (cache != null) {
            return cache;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageCache");
        throw null;
    }

    /**
     * Same contract as getImageCache: it throws UninitializedPropertyAccessException until
     * setPlaceDetailsViewFormatter has been called.
     */
    public final PlaceDetailsViewFormatter getPlaceDetailsViewFormatter() {
        PlaceDetailsViewFormatter placeDetailsFormatter = this.placeDetailsViewFormatter;
        if (placeDetailsFormatter != null) {
            return placeDetailsFormatter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("placeDetailsViewFormatter");
        throw null;
    }

    public final void setImageCache(DrawableFactory cache) {
        // Rejects null, so once the field is set it stays non-null.
        Intrinsics.checkParameterIsNotNull(cache, "<set-?>");
        this.imageCache = cache;
    }

    public final void setPlaceDetailsViewFormatter(PlaceDetailsViewFormatter placeDetailsFormatter) {
        Intrinsics.checkParameterIsNotNull(placeDetailsFormatter, "<set-?>");
        this.placeDetailsViewFormatter = placeDetailsFormatter;
    }

    private final void setUpHeaderData(PlaceDetailsViewModel placeDetailsViewModel) {
        View view = this.headerLayout;
        // Both callbacks look up their views in headerLayout, not in the whole panel.
        ViewUtils.observe(placeDetailsViewModel.location, new PlaceDetailsHeaderDataCallback(view, this, placeDetailsViewModel));
        ViewUtils.observe(placeDetailsViewModel.travelInfo, new PlaceDetailsTravelDataCallback(view));
    }

    private final void setupAddEditButton(PlaceDetailsViewModel placeDetailsViewModel) {
        View findViewById = findViewById(R.id.add_edit_button_layout);
        TextView textView = (TextView) findViewById(R.id.add_poi_button);
        TextView textView2 = (TextView) findViewById(R.id.edit_poi_button);
        // A null state leaves all three views unchanged. HIDDEN hides the layout and both buttons,
        // ADD shows the layout with only the add button, and EDIT shows the layout with only the
        // edit button.
        PanelMode panelMode = placeDetailsViewModel.addEditButtonState.get();
        if (panelMode != null) {
            switch (panelMode) {
                case HIDDEN:
                    Intrinsics.checkExpressionValueIsNotNull(findViewById, "addEditButtonLayout");
                    findViewById.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "addPoiButton");
                    textView.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "editPoiButton");
                    textView2.setVisibility(View.GONE);
                    break;
                case ADD:
                    Intrinsics.checkExpressionValueIsNotNull(findViewById, "addEditButtonLayout");
                    findViewById.setVisibility(View.VISIBLE);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "addPoiButton");
                    textView.setVisibility(View.VISIBLE);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "editPoiButton");
                    textView2.setVisibility(View.GONE);
                    break;
                case EDIT:
                    Intrinsics.checkExpressionValueIsNotNull(findViewById, "addEditButtonLayout");
                    findViewById.setVisibility(View.VISIBLE);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "addPoiButton");
                    textView.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "editPoiButton");
                    textView2.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private final void setupContactLocationHeader(ParkingSpot details) {
        TextView textView = (TextView) findViewById(R.id.place_details_contact_info_header);
        // With details present, the header title depends on the active elements: a non-empty array
        // gives the location-and-contact title, and an empty one gives the location-only title.
        // Null details hide the header.
        if (details != null) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "contactDataViewHeader");
            ActiveElement[] activeElementArr = details.activeElements;
            ActiveElement[] activeElementArr2;
            if (activeElementArr == null) {
                activeElementArr2 = null;
            } else {
                // The array is copied before its length is read; only that length is used.
                activeElementArr2 = new ActiveElement[activeElementArr.length];
                System.arraycopy(activeElementArr, 0, activeElementArr2, 0, activeElementArr2.length);
            }
            Intrinsics.checkExpressionValueIsNotNull(activeElementArr2, "details.activeElements");
            textView.setText((!(activeElementArr2.length == 0)) ? getContext().getText(R.string.details_location_and_contact) : getContext().getText(R.string.details_location));
            textView.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(textView, "contactDataViewHeader");
        textView.setVisibility(View.GONE);
    }

    private final void setupContactAndLocationData(final PlaceDetailsViewModel placeDetailsViewModel) {
        // The views are looked up once here and captured by the local callbacks below, so every
        // callback updates these same instances.
        final ListView listView = (ListView) findViewById(R.id.place_details_contact_info);
        final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.location_and_contact_layout);
        final ViewGroup viewGroup2 = (ViewGroup) findViewById(R.id.opening_hours_layout);
        final View findViewById = findViewById(R.id.place_details_description_layout);
        // travel_data_progress is also driven by PlaceDetailsTravelDataCallback; the loading
        // observer below only ever hides it.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.travel_data_progress);

        // While data is loading only the loading indicator is shown
        final class LoadingCallback extends Lambda implements Function1 {
            LoadingCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                ObservableBoolean inProgress = (ObservableBoolean) obj;
                Intrinsics.checkParameterIsNotNull(inProgress, "it");
                View loadingProgress = PlaceDetailsPanelScreen.this.findViewById(R.id.place_details_loading_progress);
                Intrinsics.checkExpressionValueIsNotNull(loadingProgress, "findViewById<View>(R.id.\u2026details_loading_progress)");
                loadingProgress.setVisibility(inProgress.get() ? View.VISIBLE : View.GONE);
                // Starting a load hides the contact list, location block, opening hours and
                // description. Finishing a load does not show them again; that is left to the
                // place-details observer, which sets their visibility from the details value.
                if (inProgress.get()) {
                    Intrinsics.checkExpressionValueIsNotNull(listView, "contactDataView");
                    listView.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(viewGroup, "locationAndContactLayout");
                    viewGroup.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(viewGroup2, "openingHoursLayout");
                    viewGroup2.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById, "descriptionLayout");
                    findViewById.setVisibility(View.GONE);
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(progressBar, "travelDataProgress");
                    // When loading ends, the travel progress bar is hidden here too, whether or
                    // not a route result has arrived.
                    progressBar.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
        }
        ViewUtils.observe(placeDetailsViewModel.updatingDataInProgress, new LoadingCallback());

        final class PlaceDetailsCallback extends Lambda implements Function1 {
            PlaceDetailsCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                ObservableField observableValue = (ObservableField) obj;
                Intrinsics.checkParameterIsNotNull(observableValue, "it");
                // Null details clear the section: the list, location block, opening hours and
                // description are hidden, and the list adapter is removed.
                ParkingSpot details = (ParkingSpot) observableValue.get();
                if (details != null) {
                    Intrinsics.checkExpressionValueIsNotNull(listView, "contactDataView");
                    listView.setVisibility(View.VISIBLE);
                    Intrinsics.checkExpressionValueIsNotNull(viewGroup, "locationAndContactLayout");
                    viewGroup.setVisibility(View.VISIBLE);
                    // detailsInfo must be set before getContactInfoAdapter, setupDescription and
                    // setupOpeningHours, because all three read it.
                    PlaceDetailsPanelScreen.this.getPlaceDetailsViewFormatter().detailsInfo.set(ListingData.of(details));
                    PlaceDetailsViewFormatter formatter = PlaceDetailsPanelScreen.this.getPlaceDetailsViewFormatter();
                    Context context = PlaceDetailsPanelScreen.this.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    listView.setAdapter(formatter.getContactInfoAdapter(context));
                    PlaceDetailsViewFormatter formatter2 = PlaceDetailsPanelScreen.this.getPlaceDetailsViewFormatter();
                    Intrinsics.checkExpressionValueIsNotNull(findViewById, "descriptionLayout");
                    PlaceDetailsPanelScreen.this.setupDescription(formatter2, findViewById);
                    Intrinsics.checkExpressionValueIsNotNull(viewGroup2, "openingHoursLayout");
                    PlaceDetailsPanelScreen.this.setupOpeningHours(viewGroup2);
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(listView, "contactDataView");
                    listView.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(viewGroup, "locationAndContactLayout");
                    viewGroup.setVisibility(View.GONE);
                    // Removing the adapter leaves the list holding no rows from the previous
                    // place.
                    listView.setAdapter(null);
                    Intrinsics.checkExpressionValueIsNotNull(viewGroup2, "openingHoursLayout");
                    viewGroup2.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById, "descriptionLayout");
                    findViewById.setVisibility(View.GONE);
                }
                // Header and favorite button are refreshed in both branches;
                // setupContactLocationHeader hides the header itself when details are null.
                PlaceDetailsPanelScreen.this.setupContactLocationHeader(details);
                // The favorite button is redrawn on every details change, and also on every
                // location change through FavoriteCallback.
                PlaceDetailsPanelScreen.this.setupFavoriteButton(placeDetailsViewModel);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.observe(placeDetailsViewModel.placeDetails, new PlaceDetailsCallback());

        final class AddEditButtonCallback extends Lambda implements Function1 {
            AddEditButtonCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkParameterIsNotNull((ObservableField) obj, "it");
                // The observed value is not read; setupAddEditButton fetches addEditButtonState
                // from the model again.
                PlaceDetailsPanelScreen.this.setupAddEditButton(placeDetailsViewModel);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.observe(placeDetailsViewModel.addEditButtonState, new AddEditButtonCallback());

        final class FavoriteCallback extends Lambda implements Function1 {
            FavoriteCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkParameterIsNotNull((ObservableField) obj, "it");
                // isFavorite is read from the model, so any change to location redraws the
                // favorite button.
                PlaceDetailsPanelScreen.this.setupFavoriteButton(placeDetailsViewModel);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.observe(placeDetailsViewModel.location, new FavoriteCallback());
    }

    /**
     * Builds the description from the subtitle in detailsInfo: a newline is added in front, every
     * newline becomes <br>, and the result is parsed as HTML. For example, subtitle "A\nB" becomes
     * "\nA\nB", then "<br>A<br>B", so the shown text starts with a line break. With no listing
     * data or no subtitle, the layout is hidden and the text is cleared.
     */
    public final void setupDescription(PlaceDetailsViewFormatter placeDetailsFormatter, View view) {
        PlaceDetailsDataRow placeDetailsDataRow;
        ListingData obj = placeDetailsFormatter.detailsInfo.get();
        if (obj == null || !obj.hasSubtitle()) {
            placeDetailsDataRow = null;
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append('\n').append(obj.subtitle);
            String sb = spannableStringBuilder.toString();
            Intrinsics.checkExpressionValueIsNotNull(sb, "sb.toString()");
            // line breaks become <br> so they survive the HTML conversion
            Spanned fromHtml = FormatUtils.fromHtml(new Regex("\n").replace(sb, "<br>"));
            Intrinsics.checkExpressionValueIsNotNull(fromHtml, "Strings.fromHtml(sb.toSt\u2026(\"\\n\".toRegex(), \"<br>\"))");
            // Only the row's spannedText is used below.
            placeDetailsDataRow = new PlaceDetailsDataRow(fromHtml, 1, 0, null, 12);
        }
        if (placeDetailsDataRow != null) {
            view.setVisibility(View.VISIBLE);
            View findViewById = findViewById(R.id.place_details_description);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<TextView>(R\u2026lace_details_description)");
            ((TextView) findViewById).setText(placeDetailsDataRow.spannedText);
            return;
        }
        view.setVisibility(View.GONE);
        View findViewById2 = findViewById(R.id.place_details_description);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById<TextView>(R\u2026lace_details_description)");
        ((TextView) findViewById2).setText((CharSequence) null);
    }

    private final void setupFavoriteButton(PlaceDetailsViewModel placeDetailsViewModel) {
        TextView textView = (TextView) findViewById(R.id.pointInfoAddToFavoritesBtn);
        // Drawable and label both follow isFavorite: a favorite gets the remove drawable with the
        // delete label, and any other place gets the add drawable with the favorite label. The
        // drawable is placed above the text.
        Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(getContext(), placeDetailsViewModel.isFavorite() ? R.drawable.place_details_remove_from_favourites : R.drawable.place_details_add_to_favourites);
        Intrinsics.checkExpressionValueIsNotNull(textView, "favoriteButton");
        textView.setText(placeDetailsViewModel.isFavorite() ? getContext().getString(R.string.delete) : getContext().getString(R.string.btn_favorite));
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }

    private final void setupOpeningHours(View view) {
        PlaceDetailsDataRow placeDetailsDataRow;
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.opening_hours_holder);
        // Old rows are removed first, so repeated details updates do not stack several
        // opening-hours views.
        frameLayout.removeAllViews();
        // The field is read directly, but when it is unset the result is the same exception the
        // getter throws.
        PlaceDetailsViewFormatter placeDetailsFormatter = this.placeDetailsViewFormatter;
        if (placeDetailsFormatter != null) {
            ListingData obj = placeDetailsFormatter.detailsInfo.get();
            // Opening hours come from the listing's title text; without it the section is hidden.
            if (obj == null || obj.getTitleText() == null) {
                placeDetailsDataRow = null;
            } else {
                Spanned spannedHours = obj.getTitleText();
                Intrinsics.checkExpressionValueIsNotNull(spannedHours, "placeDetails.spannedHours");
                placeDetailsDataRow = new PlaceDetailsDataRow(spannedHours, R.drawable.place_details_open_hours, 0, null, 12);
            }
            if (placeDetailsDataRow != null) {
                // A new row view is inflated on each call and filled by the formatter's companion
                // before it is added to the holder.
                View inflate = View.inflate(getContext(), R.layout.point_details_content_with_icon_item, null);
                PlaceDetailsViewFormatter.Companion companion = PlaceDetailsViewFormatter.Companion;
                Intrinsics.checkExpressionValueIsNotNull(inflate, "openingHours");
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                companion.getViewForPlaceDetailsDataRow(inflate, placeDetailsDataRow, context);
                frameLayout.addView(inflate);
                view.setVisibility(View.VISIBLE);
                return;
            }
            view.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("placeDetailsViewFormatter");
        throw null;
    }

    @Override
    public void setModel(PlaceDetailsViewModel placeDetailsViewModel) {
        Intrinsics.checkParameterIsNotNull(placeDetailsViewModel, "viewModel");
        super.setModel(placeDetailsViewModel);
        // Observers are registered in a fixed order: header, contact and location data, nearby car
        // parks, then click listeners. Each setModel call adds new observers and listeners.
        setUpHeaderData(placeDetailsViewModel);
        setupContactAndLocationData(placeDetailsViewModel);
        setUpNearbyCarParksData(placeDetailsViewModel);
        setUpListeners(placeDetailsViewModel);
    }

    private final void setUpNearbyCarParksData(PlaceDetailsViewModel placeDetailsViewModel) {
        // Shows the first nearby car park, or hides the section when there is none
        final class NearbyCarParksCallback extends Lambda implements Function1 {
            NearbyCarParksCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                ObservableField observableValue = (ObservableField) obj;
                Intrinsics.checkParameterIsNotNull(observableValue, "it");
                NearbyCarParks carParks = (NearbyCarParks) observableValue.get();
                View nearbyCarParksLayout = PlaceDetailsPanelScreen.this.findViewById(R.id.nearby_car_parks_layout);
                TextView carParkAddress = (TextView) PlaceDetailsPanelScreen.this.findViewById(R.id.car_park_address);
                TextView carParkDistanceAndEta = (TextView) PlaceDetailsPanelScreen.this.findViewById(R.id.car_park_distance_eta);
                ImageView carParkIcon = (ImageView) PlaceDetailsPanelScreen.this.findViewById(R.id.car_park_icon);
                // The section is shown only when car-park data exists and is not empty, and only
                // its first item is displayed.
                if (carParks != null && !carParks.isEmpty()) {
                    Intrinsics.checkExpressionValueIsNotNull(nearbyCarParksLayout, "nearbyCarParksLayout");
                    nearbyCarParksLayout.setVisibility(View.VISIBLE);
                    List<PointListItem> items = carParks.getItems();
                    Intrinsics.checkExpressionValueIsNotNull(items, "carParks.items");
                    PointListItem firstCarPark = CollectionsKt.first(items);
                    DrawableFactory cache = PlaceDetailsPanelScreen.this.getImageCache();
                    Intrinsics.checkExpressionValueIsNotNull(firstCarPark, "firstCarPark");
                    // The icon comes from imageCache, so setImageCache must have been called
                    // before car-park data arrives.
                    carParkIcon.setImageDrawable(cache.createDrawable(firstCarPark.icon));
                    Intrinsics.checkExpressionValueIsNotNull(carParkAddress, "carParkAddress");
                    String address = PlaceDetailsPanelScreen.this.getPlaceDetailsViewFormatter().formatAddress(firstCarPark.point);
                    // A null address shows as an empty string.
                    carParkAddress.setText(address == null ? "" : address);
                    // The line is a leading space, the item's description, a comma and a space,
                    // then its label; for example, description A and label B give " A, B".
                    String distanceAndEta = " " + firstCarPark.description + ", " + firstCarPark.label;
                    Intrinsics.checkExpressionValueIsNotNull(carParkDistanceAndEta, "carParkDistanceAndEta");
                    carParkDistanceAndEta.setText(distanceAndEta);
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(nearbyCarParksLayout, "nearbyCarParksLayout");
                    nearbyCarParksLayout.setVisibility(View.GONE);
                    Intrinsics.checkExpressionValueIsNotNull(carParkAddress, "carParkAddress");
                    carParkAddress.setText(null);
                    Intrinsics.checkExpressionValueIsNotNull(carParkDistanceAndEta, "carParkDistanceAndEta");
                    carParkDistanceAndEta.setText(null);
                    carParkIcon.setImageDrawable(null);
                }
                return Unit.INSTANCE;
            }
        }
        ViewUtils.observe(placeDetailsViewModel.nearbyCarParks, new NearbyCarParksCallback());
    }

    private final void setUpListeners(final PlaceDetailsViewModel placeDetailsViewModel) {
        // The number passed to each PlaceDetailsActionClickListener selects the view-model call in its
        // onClick switch, so these ids and that switch must stay in step.
        findViewById(R.id.show_routes_button).setOnClickListener(new PlaceDetailsActionClickListener(0, placeDetailsViewModel));
        ((NaviTextView) findViewById(R.id.pointInfoAddToFavoritesBtn)).setOnClickListener(new PlaceDetailsActionClickListener(1, placeDetailsViewModel));
        ((NaviTextView) findViewById(R.id.shortcutButton)).setOnClickListener(new PlaceDetailsActionClickListener(2, placeDetailsViewModel));
        ((NaviTextView) findViewById(R.id.addToRouteButton)).setOnClickListener(new PlaceDetailsActionClickListener(3, placeDetailsViewModel));
        ((NaviTextView) findViewById(R.id.shareButton)).setOnClickListener(new PlaceDetailsActionClickListener(4, placeDetailsViewModel));
        ((NaviTextView) findViewById(R.id.edit_poi_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The edit button does not use PlaceDetailsActionClickListener: it reports the POI
                // through the view model, passing the formatter, which must already be set.
                placeDetailsViewModel.reportPoiMistaken(PlaceDetailsPanelScreen.this.getPlaceDetailsViewFormatter());
            }
        });
        ((NaviTextView) findViewById(R.id.add_poi_button)).setOnClickListener(new PlaceDetailsActionClickListener(5, placeDetailsViewModel));
        // Id 6 navigates to the first nearby car park, the same item setUpNearbyCarParksData
        // displays.
        findViewById(R.id.nearby_car_parks_button).setOnClickListener(new PlaceDetailsActionClickListener(6, placeDetailsViewModel));
    }
}

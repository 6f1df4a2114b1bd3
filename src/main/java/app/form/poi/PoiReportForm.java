/*
 * Drives the form for reporting a new POI or correcting an existing one. The constructor reads the
 * location and optional details from the launching intent. attachContext then binds views, fills
 * the category spinner, prefills fields and may start a reverse-geocoding LocationRequest whose
 * LocationCallback fills in the address. Choosing a category switches between the normal and
 * parking sub-forms, and the map button returns a new location through onActivityResult.
 * createPresenter validates the fields and builds the PoiDescriptorRequest, whose outcome
 * PoiSubmitCallback reports to the listener. saveState and restoreState pass one bundle through
 * both sub-forms and this form, so all of them need distinct keys.
 */
package app.form.poi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import android.widget.Toast;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.forms.FormActivity;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.controller.PointsDetailsManager;
import com.welrira.utils.DataChunkParcelable;

import app.core.service.ProviderStateManager;
import app.data.NameTree;
import app.data.Node;
import app.error.ResourceError;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.geo2.NamedPlace;
import app.graphics.DrawableFactory;
import app.injection.ServerVariant;
import app.job.JobExecutor;
import app.job.JobListener;
import app.map.di.MapIntentFactory;
import app.model2.FavoriteLocation;
import app.model2.ParkingCategory;
import app.model2.ParkingDescriptor;
import app.model2.Place;
import app.json.JsonObject;
import app.model2.PoiDescriptor;
import app.model2.PoiDescriptors;
import app.model2.PostalAddress;
import app.model2.Waypoint;
import app.request.CancelableTask;
import app.request.LocationRequest;
import app.request.PoiDescriptorRequest;
import app.ui3.CustomToast;
import app.ui3.FilterableListAdapter;
import app.ui3.Labeled;
import app.util.FormatUtils;
import game.response.messages.LocationResponse;
import game.response.messages.Response131141;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PoiReportForm extends FormController<PoiDescriptor, PoiReportForm.PoiFormData> {

    /**
     * Details of the point being edited, or null when the intent has no extra.details, as with
     * startNewPoiForm. A non-null value also skips reverse geocoding in attachContext.
     */
    public final PointsDetailsManager.PointsInfo pointsInfo;
    /**
     * Sub-forms created in the constructor; whichever one is visible decides how PoiFormData is
     * converted.
     */
    public PoiInfoForm normalInfoForm;
    public PoiInfoForm extendedInfoForm;
    public EditText poiNameField;
    public Spinner categorySpinner;
    public View cityProgress;
    /**
     * Job executor set in attachContext; it stays null until then, which onFormHidden checks.
     */
    public JobExecutor session;
    public EditText cityField;
    public View streetProgress;
    public EditText streetField;
    public View buildingNumberProgress;
    public EditText buildingNumberField;
    public EditText openingHoursField;
    public EditText descriptionField;
    public TextView locationLabel;
    public View locationMapButton;
    static final int REQUEST_CODE_OBTAIN_LOCATION = 6912;
    /**
     * Index into the category spinner, where Integer.MAX_VALUE means nothing has been chosen or
     * restored yet. That value fails the range check in attachContext and lets it pick the
     * category of the existing place instead.
     */
    public int selectedCategory = Integer.MAX_VALUE;
    public FavoriteLocation initialLocation;
    /**
     * Location that is submitted. It starts as initialLocation and is replaced by a map pick or by
     * restoreState.
     */
    public FavoriteLocation location;

    public PoiReportForm(final Activity context, MapIntentFactory intentFactory) {
        super(context, intentFactory);
        // Both sub-forms share this activity and factory, and both are bound, saved and restored
        // along with this form.
        this.normalInfoForm = new NormalPoiInfoForm(context, intentFactory);
        this.extendedInfoForm = new ParkingPoiForm(context, intentFactory);
        // attachContext and createPresenter dereference initialLocation without a null check, so
        // the launching intent has to carry extra.location, as both start methods do.
        this.initialLocation = FavoriteLocation.parse(DataChunkParcelable.fromIntent(context.getIntent(), "extra.location"));
        this.location = this.initialLocation;
        this.pointsInfo = (PointsDetailsManager.PointsInfo)context.getIntent().getParcelableExtra("extra.details");
    }

    // True when the value does not occur in the given array.
    public static boolean notInArray(int value, int[] values) {
        // Linear scan: for value 5 and {3, 5} it returns false at the second item, and an empty
        // array returns true.
        for (int item : values) {
            if (value == item) {
                return false;
            }
        }
        return true;
    }

    // True when any of the listed server variants is active.
    public static boolean usesPremiumProvider() {
        return ServerVariant.PLUS.enabled || ServerVariant.PLAY.enabled || ServerVariant.TMOBILE_NAVI.enabled || ServerVariant.ORANGE.enabled || ServerVariant.GETNE.enabled || ServerVariant.GOOGLE.enabled;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.report_poi_layout;
    }

    @Override
    public int getContentId() {
        return R.id.sendButton;
    }

    @Override
    public int getFooterResource() {
        return R.id.form_title;
    }

    @Override
    public Bundle saveState(Bundle savedInstanceState) {
        // The sub-forms write into the bundle first and this form adds its keys to the same
        // object, so no two forms may share a key.
        savedInstanceState = this.normalInfoForm.saveState(savedInstanceState);
        savedInstanceState = this.extendedInfoForm.saveState(savedInstanceState);
        savedInstanceState.putString("poi.name", this.poiNameField.getText().toString());
        savedInstanceState.putString("poi.city", this.cityField.getText().toString());
        savedInstanceState.putString("poi.description", this.descriptionField.getText().toString());
        savedInstanceState.putString("poi.street", this.streetField.getText().toString());
        savedInstanceState.putString("poi.hours", this.openingHoursField.getText().toString());
        savedInstanceState.putString("poi.number", this.buildingNumberField.getText().toString());
        savedInstanceState.putInt("poi.category", this.selectedCategory);
        // Saves the current location, including a map pick, so restoreState can bring it back.
        savedInstanceState.putParcelable("poi.coordinates", DataChunkParcelable.wrap(this.location));
        return savedInstanceState;
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String jobName, boolean hasResults, T task) {
    }

    @Override
    public void onFormHidden() {
        // Removes the queue entry keyed by this class, so the form is no longer attached once
        // hidden. session is null if attachContext never ran.
        if (this.session != null) {
            this.session.jobQueue.attachedFactories.remove(PoiReportForm.class);
        }
    }

    public final boolean isLocationEmpty() {
        // Blank counts as empty: a city of only spaces still makes this true when the street and
        // number are also blank.
        return this.cityField.getText().toString().trim().equals("") && this.streetField.getText().toString().trim().equals("") && this.buildingNumberField.getText().toString().trim().equals("");
    }

    /**
     * startNewPoiForm sets this extra to true; without it, the form treats the report as an edit.
     */
    public final boolean isNewPoi() {
        return this.activity.getIntent().getBooleanExtra("extra.new.poi", false);
    }

    public static boolean isTextEmpty(EditText text) {
        return FormatUtils.isBlankText(text.getText());
    }

    @Override
    public CancelableTask createPresenter() {
        // A blank name, no category or a blank category name stops submission with a toast.
        // Returning null means no request is sent.
        if (FormatUtils.isBlankText((CharSequence)this.poiNameField.getText().toString()) || this.categorySpinner.getSelectedItem() == null || FormatUtils.isBlankText((CharSequence)((PoiCategoryItem)this.categorySpinner.getSelectedItem()).category.name)) {
            new CustomToast(this.activity, R.string.fill_all_data, Toast.LENGTH_SHORT).toast.show();
            return null;
        }
        // An edit with details sends the id from pointsInfo.extras; otherwise it sends the place
        // reference of the initial location. A new POI sends null.
        Place temporaryId = this.pointsInfo != null ? this.pointsInfo.extras : this.initialLocation.location.getPlaceRef();
        if (this.isNewPoi()) {
            temporaryId = null;
        }
        PoiFormData formData = new PoiFormData();
        formData.name = this.poiNameField.getText().toString();
        formData.categoryId = ((PoiCategoryItem)this.categorySpinner.getSelectedItem()).getCategoryId();
        formData.description = this.descriptionField.getText().toString();
        formData.openingHours = this.openingHoursField.getText().toString();
        formData.street = this.streetField.getText().toString();
        formData.city = this.cityField.getText().toString();
        formData.buildingNumber = this.buildingNumberField.getText().toString();
        // Uses the place's own location when there is no road point or when the waypoint is a
        // Place; otherwise the road point is sent.
        LocationPoint searchMode = this.location.location.getRoadPoint();
        LocationPoint lp = searchMode == null || this.location.location.location instanceof Place ? this.location.location.getPlaceRef().location : searchMode;
        formData.locationMode = lp;
        // Same choice of sub-form as convert; the normal form yields a PoiDescriptor with contact
        // fields.
        return PoiDescriptorRequest.of(temporaryId, this.normalInfoForm.visible ? this.normalInfoForm.convert(formData) : this.extendedInfoForm.convert(formData));
    }

    @Override
    public void bindViews() {
        // Sub-forms bind first, and every later step in attachContext and restoreState relies on
        // these fields being set.
        this.normalInfoForm.bindViews();
        this.extendedInfoForm.bindViews();
        this.poiNameField = (EditText)this.activity.findViewById(R.id.poi_name);
        this.categorySpinner = (Spinner)this.activity.findViewById(R.id.poi_category);
        this.cityField = (EditText)this.activity.findViewById(R.id.poi_city);
        this.streetField = (EditText)this.activity.findViewById(R.id.poi_street);
        this.buildingNumberField = (EditText)this.activity.findViewById(R.id.poi_building_number);
        this.openingHoursField = (EditText)this.activity.findViewById(R.id.poi_opening_hours);
        this.descriptionField = (EditText)this.activity.findViewById(R.id.poi_description);
        this.locationLabel = (TextView)this.activity.findViewById(R.id.poi_location);
        this.locationMapButton = this.activity.findViewById(R.id.poi_location_map);
        this.cityProgress = this.activity.findViewById(R.id.poi_city_progress);
        this.streetProgress = this.activity.findViewById(R.id.poi_street_progress);
        this.buildingNumberProgress = this.activity.findViewById(R.id.poi_building_number_progress);
    }

    // Shows the parking form for parking categories, the normal form otherwise.
    public final void applyCategoryDetails(Node pico, ContextService service) {
        boolean parkContains = false;
        // A null descriptor set or a null parking list leaves parkContains false, so the normal
        // form is shown.
        PoiDescriptors poiDescriptors = service.syncManager.remoteDataManager.core.getPoiDescriptors();
        if (poiDescriptors != null) {
            ParkingCategory[] parkingCategories = poiDescriptors.parkingCategories;
            if (parkingCategories != null) {
                for (ParkingCategory poiCategory : parkingCategories) {
                    // Matches the tree node's code against each parking category id, and the first
                    // hit ends the scan.
                    if (pico.code == poiCategory.getId().intValue()) {
                        parkContains = true;
                        break;
                    }
                }
            }
        }
        if (parkContains) {
            // Shows the parking sub-form and hides the normal one. The cast that follows relies on
            // extendedInfoForm being the ParkingPoiForm made in the constructor.
            this.extendedInfoForm.show();
            this.normalInfoForm.hide();
            ((ParkingPoiForm)this.extendedInfoForm).updateVisibility(pico, poiDescriptors);
        } else {
            this.normalInfoForm.show();
            this.extendedInfoForm.hide();
        }
    }

    @Override
    public void attachContext(ContextService service) {
        this.normalInfoForm.attachContext(service);
        this.extendedInfoForm.attachContext(service);
        this.session = service.getJobExecutor();
        // Registers with the job queue; onFormHidden later removes the entry keyed by this class.
        this.session.jobQueue.attach(this, false);
        // Views are bound here, before the spinner and fields below are used.
        this.bindViews();
        ProviderStateManager sm = service.getNavigationController().getCategoryFilter();
        List<PoiCategoryItem> poiList = new ArrayList<>();
        NameTree catTree = sm.getTree();
        PoiDescriptors poiDescriptors = service.syncManager.remoteDataManager.core.getPoiDescriptors();
        // Walks the category tree two levels deep: each root at level 0 supplies its child ids,
        // and only the level-1 children become spinner items.
        int[] rootIds = catTree.getRootIds();
        int rootIdsLength = rootIds.length;
        for (int rootId = 0; rootId < rootIdsLength; ++rootId) {
            int[] children = catTree.getChildIds(0, rootIds[rootId]);
            int childrenLength = children.length;
            int length = 0;
            while (length < childrenLength) {
                Node category = catTree.getNodeAt(1, children[length]);
                // A child is listed only when the descriptors and their unavailable list both
                // exist and its code is not in that list. If either is null, the spinner stays
                // empty.
                if (poiDescriptors != null && poiDescriptors.unavailableCategories != null && PoiReportForm.notInArray(category.code, poiDescriptors.unavailableCategories)) {
                    poiList.add(new PoiCategoryItem(category));
                }
                ++length;
            }
        }
        // Sorts by name ignoring case, so spinner indices, and the saved selectedCategory, refer
        // to this order.
        Collections.sort(poiList, (left, right) -> left.category.name.compareToIgnoreCase(right.category.name));
        PoiCategoryItem[] categories = poiList.toArray(new PoiCategoryItem[poiList.size()]);
        PoiCategoryAdapter categoryAdapter = new PoiCategoryAdapter(this.activity, categories, service.getDrawableFactory());
        this.categorySpinner.setAdapter(categoryAdapter);
        // Reapplies a restored index only when it lies within the adapter; the MAX_VALUE default
        // and negative values skip this. For example, a saved 3 with 10 categories selects item 3
        // and shows the matching sub-form.
        if (selectedCategory < categoryAdapter.getCount() && this.selectedCategory > -1) {
            Node category = categoryAdapter.getItem(selectedCategory).category;
            this.categorySpinner.setSelection(this.selectedCategory);
            this.applyCategoryDetails(category, service);
        }
        this.categorySpinner.setOnItemSelectedListener(new SpinnerListener(this, categoryAdapter, service));
        // Focuses the button, then opens the map for a result with the current location, or the
        // initial one when none is set. The pick arrives in onActivityResult.
        this.locationMapButton.setOnClickListener(v -> {
            this.locationMapButton.setFocusableInTouchMode(true);
            this.locationMapButton.requestFocusFromTouch();
            this.activity.startActivityForResult(this.dataSource.createMapIntent(0, true).putExtra("extra.location", DataChunkParcelable.wrap(this.location == null ? this.initialLocation : this.location)), REQUEST_CODE_OBTAIN_LOCATION);
        });
        FavoriteLocation favoriteLocation = this.initialLocation;
        boolean parkingPoint = this.pointsInfo != null;
        // Shows the missing-field icon only when the name field loses focus while blank.
        this.poiNameField.setOnFocusChangeListener((view, focus) -> {
            if (focus || !FormatUtils.isBlankText((CharSequence)this.poiNameField.getText().toString())) {
                this.poiNameField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                this.poiNameField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.form_filed_missing, 0);
            }
        });
        // Address prefill from the business info applies only to a non-deletable favorite whose
        // waypoint is not a Place.
        if (!favoriteLocation.isDeletable()) {
            Waypoint waypoint = favoriteLocation.location;
            if (!(waypoint.location instanceof Place) && waypoint.getBusinessInfo() instanceof NamedPlace) {
                NamedPlace namedPlace = (NamedPlace)favoriteLocation.location.getBusinessInfo();
                if (namedPlace != null) {
                    PostalAddress address = namedPlace.structure;
                    if (address != null) {
                        this.fillAddress(address);
                    }
                }
            }
        }
        // With no address yet and no details, the fields are disabled behind progress views while
        // a reverse lookup of the location runs. LocationCallback re-enables them on every
        // outcome.
        if (this.isLocationEmpty() && !parkingPoint) {
            this.setLocationFieldsEnabled(false);
            this.session.executeJob(new LocationRequest(GeoPoint.fromCoordinate(favoriteLocation.location.getLocationInfo())), this);
        }
        // The coordinate label shows only for an existing place.
        if (this.initialLocation.location.location instanceof Place) {
            this.locationLabel.setVisibility(View.VISIBLE);
            // Prefills the name from the place only when the field is empty, so restored text is
            // kept.
            if (PoiReportForm.isTextEmpty(this.poiNameField)) {
                this.poiNameField.setText(this.initialLocation.location.getPlaceRef().name);
            }
            int categoryId = this.initialLocation.location.getPlaceRef().categoryId;
            // Auto-selects the place's category only when no index was restored; if no code
            // matches, nothing is selected.
            if (this.selectedCategory == Integer.MAX_VALUE) {
                for (int i = 0; i < this.categorySpinner.getAdapter().getCount(); ++i) {
                    Node category = ((PoiCategoryItem)this.categorySpinner.getAdapter().getItem(i)).category;
                    if (category.code != categoryId) continue;
                    this.selectedCategory = i;
                    this.categorySpinner.setSelection(i);
                    this.applyCategoryDetails(category, service);
                    break;
                }
            }
            GeoPoint geoPoint = GeoPoint.fromCoordinate(this.location.location.getLocationInfo());
            this.locationLabel.setText(geoPoint.describe());
        } else {
            this.locationLabel.setVisibility(View.GONE);
        }
        // When the intent marks a new POI, the location rows are hidden. Otherwise they are shown.
        boolean locationVisible = this.isNewPoi();
        this.activity.findViewById(R.id.poi_location_layout).setVisibility(locationVisible ? View.GONE : View.VISIBLE);
        this.activity.findViewById(R.id.poi_location_label).setVisibility(locationVisible ? View.GONE : View.VISIBLE);
        // Details fill the sub-forms, the description and the hours only where fields are empty.
        // The address is taken from them only when all three address fields are blank.
        if (this.activity.getIntent().hasExtra("extra.details")) {
            if (this.pointsInfo != null) {
                this.extendedInfoForm.fillFromPoints(this.pointsInfo);
                this.normalInfoForm.fillFromPoints(this.pointsInfo);
                if (PoiReportForm.isTextEmpty(this.descriptionField)) {
                    this.descriptionField.setText(FormatUtils.stripHtml(this.pointsInfo.description));
                }
                if (PoiReportForm.isTextEmpty(this.openingHoursField)) {
                    this.openingHoursField.setText(this.pointsInfo.hours);
                }
                if (this.isLocationEmpty() && this.pointsInfo.getDetails() != null) {
                    this.fillAddress(this.pointsInfo.getDetails());
                }
            }
        }
    }

    /**
     * The visible sub-form converts the data.
     */
    @Override
    public PoiDescriptor convert(PoiFormData formData) {
        return this.normalInfoForm.visible ? this.normalInfoForm.convert(formData) : this.extendedInfoForm.convert(formData);
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        // Routes each task type to its callback; any other task gets no listener.
        if (task instanceof LocationRequest) {
            return (JobListener<V, T>)new LocationCallback();
        }
        if (task instanceof PoiDescriptorRequest) {
            return (JobListener<V, T>)new PoiSubmitCallback();
        }
        return null;
    }

    public final void setLocationFieldsEnabled(boolean enabled) {
        // false shows the three progress views and locks the address fields, and true reverses
        // both.
        this.cityProgress.setVisibility(enabled ? View.GONE : View.VISIBLE);
        this.streetProgress.setVisibility(enabled ? View.GONE : View.VISIBLE);
        this.buildingNumberProgress.setVisibility(enabled ? View.GONE : View.VISIBLE);
        this.cityField.setEnabled(enabled);
        this.streetField.setEnabled(enabled);
        this.buildingNumberField.setEnabled(enabled);
    }

    public final void fillAddress(PostalAddress structure) {
        // A null address leaves the fields as they are.
        if (structure != null) {
            this.cityField.setText(structure.city);
            this.streetField.setText(structure.street);
            this.buildingNumberField.setText(structure.houseNumber);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        this.normalInfoForm.restoreState(savedInstanceState);
        this.extendedInfoForm.restoreState(savedInstanceState);
        // Reads back the keys written by saveState and needs bound views. A missing category key
        // gives getInt's default of 0.
        this.poiNameField.setText(savedInstanceState.getString("poi.name"));
        this.cityField.setText(savedInstanceState.getString("poi.city"));
        this.streetField.setText(savedInstanceState.getString("poi.street"));
        this.buildingNumberField.setText(savedInstanceState.getString("poi.number"));
        this.openingHoursField.setText(savedInstanceState.getString("poi.hours"));
        this.descriptionField.setText(savedInstanceState.getString("poi.description"));
        this.selectedCategory = savedInstanceState.getInt("poi.category");
        // A bundle without a saved location leaves location null and the label unchanged.
        this.location = FavoriteLocation.parse(DataChunkParcelable.fromBundle(savedInstanceState, "poi.coordinates"));
        if (this.location != null) {
            GeoPoint geoPoint = GeoPoint.fromCoordinate(this.location.location.getLocationInfo());
            this.locationLabel.setText(geoPoint.describe());
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks leave location unchanged.
        if (requestCode == REQUEST_CODE_OBTAIN_LOCATION && resultCode == Activity.RESULT_OK) {
            // Takes the location from the map result and shows its coordinates; returning true
            // marks the result as handled.
            FavoriteLocation newLocation = MapViewActivity.getSelectedPoint(data).location;
            this.locationLabel.setText(GeoPoint.fromCoordinate(newLocation.location.getLocationInfo()).describe());
            this.location = newLocation;
            return true;
        }
        return false;
    }

    public static void startNewPoiForm(Activity context, FavoriteLocation location, int requestCode) {
        // Marks the intent as a new POI and passes no details, so pointsInfo is null and
        // createPresenter sends no id.
        context.startActivity(FormActivity.createIntent(context, requestCode, FormController.Mode.POI.name()).putExtra("extra.location", DataChunkParcelable.wrap(location)).putExtra("extra.new.poi", true));
    }

    public static void startEditPoiForm(Activity context, FavoriteLocation location, PointsDetailsManager.PointsInfo pointsInfo, int requestCode) {
        // Passes details without the new-POI flag, so isNewPoi is false and a correction is
        // reported.
        context.startActivity(FormActivity.createIntent(context, requestCode, FormController.Mode.POI.name()).putExtra("extra.location", DataChunkParcelable.wrap(location)).putExtra("extra.details", pointsInfo));
    }

    /**
     * Spinner entry wrapping a level-1 category node; its code becomes PoiFormData.categoryId.
     */
    public class PoiCategoryItem implements Labeled {
        public final Node category;

        public PoiCategoryItem(Node category) {
            this.category = category;
        }

        @Override
        public String getLabel() {
            return this.category.name;
        }

        public int getCategoryId() {
            return this.category.code;
        }
    }

    /**
     * Reports the submission outcome to the listener: a cancel as a null result, an error as an
     * event, and success with the response after a thank-you toast.
     */
    public class PoiSubmitCallback implements JobListener<Response131141, PoiDescriptorRequest> {
        private PoiSubmitCallback() {
        }

        @Override
        public void onCanceled(PoiDescriptorRequest task) {
            if (PoiReportForm.this.listener != null) {
                PoiReportForm.this.listener.onResult(null);
            }
        }

        @Override
        public void onError(PoiDescriptorRequest task, ResourceError error) {
            if (PoiReportForm.this.listener != null) {
                PoiReportForm.this.listener.onEvent(error);
            }
        }

        @Override
        public void onResult(PoiDescriptorRequest task, Response131141 poiSubmitResponse) {
            // The toast text depends on isNewPoi: the added message for new POIs, the correction
            // message otherwise.
            new CustomToast(PoiReportForm.this.activity, PoiReportForm.this.isNewPoi() ? R.string.poi_added_thanks : R.string.correction_thanks, Toast.LENGTH_SHORT).toast.show();
            if (PoiReportForm.this.listener != null) {
                PoiReportForm.this.listener.onResult(poiSubmitResponse);
            }
        }
    }

    /**
     * Every outcome re-enables the address fields disabled in attachContext, and errors are also
     * forwarded to the listener.
     */
    public class LocationCallback implements JobListener<LocationResponse, LocationRequest> {
        private LocationCallback() {
        }

        @Override
        public void onCanceled(LocationRequest task) {
            PoiReportForm.this.setLocationFieldsEnabled(true);
        }

        @Override
        public void onError(LocationRequest task, ResourceError error) {
            if (PoiReportForm.this.listener != null) {
                PoiReportForm.this.listener.onEvent(error);
            }
            PoiReportForm.this.setLocationFieldsEnabled(true);
        }

        @Override
        public void onResult(LocationRequest task, LocationResponse response) {
            PoiReportForm.this.setLocationFieldsEnabled(true);
            // Builds an address from the response's address.structure entry and fills the three
            // fields with it.
            PostalAddress postalAddress = PostalAddress.fromElement((JsonObject) response.getDefaultAttribute().entries.get("address.structure"));
            PoiReportForm.this.fillAddress(postalAddress);
        }
    }

    /**
     * Spinner adapter that shows each category with its name and an icon looked up by category
     * code.
     */
    public class PoiCategoryAdapter extends FilterableListAdapter<PoiCategoryItem> {
        public DrawableFactory iconResolver;
        public final Context context;

        public PoiCategoryAdapter(Context context, PoiCategoryItem[] categories, DrawableFactory iconFactory) {
            super(context, Arrays.asList(categories), FilterableListAdapter.FilterMode.BY_WORDS, null);
            this.iconResolver = iconFactory;
            this.context = context;
        }

        public int indexOfCategory(Node category) {
            // Iterates a copy of allItems and returns the index in allItems of the first equal
            // category, or -1 when none matches.
            for (PoiCategoryItem item : new ArrayList<>(this.allItems)) {
                if (!item.category.equals(category)) continue;
                return this.allItems.indexOf(item);
            }
            return -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Drawable iconImage = null;
            // Reuses a recycled row when one is given and inflates a new row otherwise.
            if (convertView == null) {
                convertView = View.inflate(this.context, R.layout.category_list_item, null);
            }
            // position indexes visibleItems, the filtered list, not allItems.
            PoiCategoryItem item = this.visibleItems.get(position);
            String label = item != null ? item.category.name : null;
            ((TextView)convertView.findViewById(R.id.listivew_item_title)).setText(label);
            ImageView iconView = (ImageView)convertView.findViewById(R.id.listview_icon);
            // A null item leaves both the label and the icon empty.
            if (item != null) {
                iconImage = this.iconResolver.createDrawable(this.iconResolver.getDrawableKey(item.category.code));
            }
            iconView.setImageDrawable(iconImage);
            return convertView;
        }
    }

    /**
     * Mutable holder filled by createPresenter and then by a sub-form's convert before build turns
     * it into a descriptor.
     */
    public class PoiFormData {
        public String name;
        public Integer categoryId;
        public String openingHours;
        public String phone;
        public String website;
        public String email;
        public String description;
        public boolean newPoi;
        public Integer parkingTypeId;
        public Integer securityLevelId;
        public String price;
        public Integer placesCount;
        public Boolean lpgRestriction;
        public Float maxWidth;
        public Float maxHeight;
        public Float maxWeight;
        public LocationPoint locationMode;
        public String city;
        public String street;
        public String buildingNumber;

        public void setNewPoi(boolean b) {
            this.newPoi = b;
        }

        public PoiDescriptor build() {
            // newPoi true builds a ParkingDescriptor with phone, website and email passed as null,
            // plus the parking fields. false builds a PoiDescriptor with the contact fields and no
            // parking data. NormalPoiInfoForm sets false, so its values take the second branch.
            return this.newPoi ? new ParkingDescriptor(this.name, this.categoryId, this.openingHours, null, null, null, this.description, this.city, this.street, this.buildingNumber, this.locationMode, this.parkingTypeId, this.securityLevelId, this.price, this.placesCount, this.lpgRestriction, this.maxWidth, this.maxHeight, this.maxWeight) : new PoiDescriptor(this.name, this.categoryId, this.openingHours, this.phone, this.website, this.email, this.description, this.city, this.street, this.buildingNumber, this.locationMode);
        }
    }
}

/*
 * Turns the listing held in detailsInfo into display rows, and gives address and category text for
 * other callers. getContactInfoAdapter reads the listing once and builds rows in a fixed order:
 * address, coordinates, phones, emails, web pages. Each row is added only when its source is
 * present, and the rows are wrapped in a PlaceDetailsAdapter. That adapter calls back into the
 * Companion to fill each row view. Category names come from the tree supplied by the data source.
 */
package app.placedetails;

import android.support.v4.content.res.ResourcesCompat;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.data.DataSource;
import app.data.NameTree;
import app.data.Node;
import app.geo2.Coordinate;
import app.geo2.NamedPlace;
import app.model2.CategoryFilter;
import app.model2.FavoriteLocation;
import app.model2.PostalAddress;
import app.model2.Waypoint;
import app.search.list.ListingData;
import app.util.FormatUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Formats place details for display.
 */
final public class PlaceDetailsViewFormatter {

    /**
     * This starts as null, and while it is null getContactInfoAdapter returns an adapter with no
     * rows.
     */
    public final AtomicReference<ListingData> detailsInfo;
    public final DataSource remoteDataProvider;
    public static final Companion Companion = new Companion(null);

    /**
     * Initialize details formatter
     *
     * @param remoteDataProvider provides the category tree
     */
    public PlaceDetailsViewFormatter(DataSource remoteDataProvider) {
        if (remoteDataProvider == null) {
            Intrinsics.checkParameterIsNotNull(remoteDataProvider, "remoteDataProvider");
            throw null;
        }
        this.remoteDataProvider = remoteDataProvider;
        this.detailsInfo = new AtomicReference<>(null);
    }

    /**
     * Returns adapter with contacts info of selected place.
     *
     * @param context a context
     * @return adapter with contacts details
     */
    public final ListAdapter getContactInfoAdapter(Context context) {
        int i = 0;
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        List list;
        // The reference is read once, so every row comes from the same listing even if the
        // reference is swapped while this runs.
        ListingData listingData = detailsInfo.get();

        if (listingData != null) {
            list = new ArrayList<>();

            List<PlaceDetailsDataRow> rows = list;
            Coordinate coordinate = listingData.poi;
            // Only named places produce an address row. A missing address becomes an empty string,
            // so such a place still shows an empty row with the address icon.
            if (coordinate instanceof NamedPlace) {

                String formattedAddress = formatAddress(coordinate);
                if (formattedAddress == null)
                    formattedAddress = "";
                // Mask 12 defaults the link mask and the handler, so the address row is plain text
                // with no long-click action.
                PlaceDetailsDataRow row = new PlaceDetailsDataRow(new SpannableStringBuilder().append(formattedAddress), R.drawable.place_details_addres, i, null, 12);
                rows.add(row);
            }
            // Any non-null place gets a coordinate row: latitude then longitude with six decimals
            // each. The English locale keeps the decimal separator a dot, so 52.5 and 13.4 give
            // "52.500000 13.400000".
            if (coordinate != null) {
                SpannableStringBuilder format = new SpannableStringBuilder();
                SpannableStringBuilder append = format.append((String.format(Locale.ENGLISH, "%.6f", Arrays.copyOf(new Object[]{coordinate.getLatitude()}, 1)) + " " + String.format(Locale.ENGLISH, "%.6f", Arrays.copyOf(new Object[]{coordinate.getLongitude()}, 1))));
                Intrinsics.checkExpressionValueIsNotNull(append, "SpannableStringBuilder()…ISH, location.longitude))");
                // Mask 4 zeroes the link mask but keeps the icon and the CopyToClipboard handler.
                PlaceDetailsDataRow row = new PlaceDetailsDataRow(append, R.drawable.place_details_coordinates, 0, CopyToClipboard.INSTANCE, 4);
                rows.add(row);
            }
            // firstSection, extraSection and secondSection feed the phone, email and web rows,
            // each linked with the matching Linkify mask.
            SpannableStringBuilder phones = listingData.firstSection;
            if (phones != null) {
                Intrinsics.checkExpressionValueIsNotNull(phones, "placeDetails.phones");
                // Mask 8 defaults only the long-click handler.
                PlaceDetailsDataRow row = new PlaceDetailsDataRow(phones, R.drawable.place_details_phone_number, Linkify.PHONE_NUMBERS, null, 8);
                rows.add(row);
            }
            SpannableStringBuilder emails = listingData.extraSection;
            if (emails != null) {
                Intrinsics.checkExpressionValueIsNotNull(emails, "placeDetails.emails");
                PlaceDetailsDataRow row = new PlaceDetailsDataRow(emails, R.drawable.place_details_mail, Linkify.EMAIL_ADDRESSES, null, 8);
                rows.add(row);
            }
            SpannableStringBuilder webPages = listingData.secondSection;
            if (webPages != null) {
                Intrinsics.checkExpressionValueIsNotNull(webPages, "placeDetails.webPages");
                PlaceDetailsDataRow row = new PlaceDetailsDataRow(webPages, R.drawable.place_details_www_link, Linkify.WEB_URLS, null, 8);
                rows.add(row);
            }
        } else {
            // The adapter then shows no rows.
            list = EmptyList.INSTANCE;
        }
        return new PlaceDetailsAdapter(context, list);
    }

    /**
     * Returns the name of the category with the given identifier.
     *
     * @param categoryId category identifier of the place
     * @return category name or null
     */
    public final String getCategory(int categoryId) {
        String categoryName = null;
        // Ids of zero or below skip the lookup. The result is also null when there is no filter,
        // no tree or no node with that id.
        if (categoryId > 0) {
            CategoryFilter categoryFilter = remoteDataProvider.getNotes();
            if (categoryFilter != null) {
                Node node;
                NameTree tree = categoryFilter.categories;
                if (tree != null && (node = tree.findById(categoryId)) != null) {
                    categoryName = node.name;
                }
            }
        }
        return categoryName;
    }

    public final String formatAddress(Coordinate location) {
        // Joins the non-empty street, house number and city, then always appends the country.
        // Street "Main", number "5", city "Oslo" and country "Norway" give "Main 5, Oslo, Norway".
        // Without the number the result is "Main Oslo, Norway", and a null country is appended as
        // the text null.
        if (location instanceof NamedPlace) {
            NamedPlace coordinate = (NamedPlace) location;
            PostalAddress address = coordinate.structure;
            if (address == null)
                return null;
            StringBuilder builder = new StringBuilder();
            if (FormatUtils.isNotEmpty((CharSequence) address.street)) {
                builder.append(address.street);
                builder.append(" ");
            }
            if (FormatUtils.isNotEmpty((CharSequence) address.houseNumber)) {
                builder.append(address.houseNumber);
                builder.append(", ");
            }
            if (FormatUtils.isNotEmpty((CharSequence) address.city)) {
                builder.append(address.city);
                builder.append(", ");
            }
            builder.append(address.country);
            return builder.toString();
        }
        return null;
    }

    public final String formatAddress(FavoriteLocation location) {
        String address = null;
        // A null location gives null. Otherwise the waypoint and its location info must be
        // non-null or the checks throw, and a place that is not a NamedPlace yields null.
        if (location != null) {
            Waypoint waypoint = location.location;
            Intrinsics.checkExpressionValueIsNotNull(waypoint, "it.location");
            Coordinate coordinate = waypoint.getLocationInfo();
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "it.location.landmark");
            address = formatAddress(coordinate);
        }
        return address;
    }

    public static final class Companion {
        public Companion(Object marker) {
        }

        /**
         * Fills a row view with the icon and text of the given row.
         */
        public final void getViewForPlaceDetailsDataRow(View view, final PlaceDetailsDataRow row, Context context) {
            // The view must contain an ImageView with the icon id and a TextView with the content
            // id, as the row layout inflated by the adapter does.
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(view, "mainView");
                throw null;
            } else if (row == null) {
                Intrinsics.checkParameterIsNotNull(row, "item");
                throw null;
            } else if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            } else {
                ((ImageView) view.findViewById(com.facebook.R.id.icon)).setImageResource(row.drawableId);
                final TextView textView = (TextView) view.findViewById(com.welrira.WelriRa.R.id.content);
                Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
                textView.setText(row.spannedText);
                // Only rows with a positive mask get the link colour, Linkify spans and a movement
                // method that lets links respond to taps. Rows with mask 0 leave the text view's
                // link colour and movement method as they were.
                if (row.linkifyMask > 0) {
                    textView.setLinkTextColor(ResourcesCompat.getColor(context.getResources(), com.welrira.WelriRa.R.color.navi_text_1, null));
                    Linkify.addLinks(textView, row.linkifyMask);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // A new listener is set on every call, replacing any listener left from an earlier
                // row on a recycled view.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View view) {
                        // The row's handler decides whether the long click is consumed, and
                        // NoOpLongClick returns false, so the event is not consumed.
                        return row.onLongClick.invoke(textView).booleanValue();
                    }
                });
            }
        }
    }
}

/*
 * Row of a details screen that renders its i-th entry into a recycled view. Each row type pairs a
 * title string resource with the layout its entries use.
 */
package app.search.list;

import android.view.View;

import com.welrira.WelriRa.R;

public interface DetailsRow<T> {

    enum DetailsRowType {
        HOURS_AND_PAYMENT(R.string.poi_details_hours, R.layout.point_details_content_with_icon_item),
        CONTACT(R.string.poi_details_contact, R.layout.point_details_content_with_icon_item),
        ACTIONS(R.string.actions, R.layout.point_details_content_with_icon_item),
        DESCRIPTION(R.string.additional_info, R.layout.point_details_content_with_icon_item),
        PRICING(R.string.parking_pricing, R.layout.point_details_content_with_icon_item),
        /**
         * RESTRICTIONS is the only type that uses the two-string layout; every other type uses the
         * icon-and-content layout.
         */
        RESTRICTIONS(R.string.parking_restrictions, R.layout.point_details_double_string_item),
        COMMENTS(R.string.parking_comments, R.layout.point_details_content_with_icon_item),
        OPERATOR(R.string.parking_operator, R.layout.point_details_content_with_icon_item),
        ADDITIONAL_INFO(R.string.parking_additional_info, R.layout.point_details_content_with_icon_item);

        public final int titleRes;
        public final int layoutRes;

        private DetailsRowType(int titleRes, int layoutRes) {
            this.titleRes = titleRes;
            this.layoutRes = layoutRes;
        }
    }

    /**
     * The implementations shown here fill the given view and return it without inflating, so
     * recycled must be non-null and come from the type's layout.
     */
    View getView(int i, boolean enabled, View recycled);
}

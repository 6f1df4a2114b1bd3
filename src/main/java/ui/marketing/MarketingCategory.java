/*
 * Lists the marketing categories, pairing each with a drawable resource for its icon and a string
 * resource for its title.
 */
package ui.marketing;

import com.welrira.WelriRa.R;

public enum MarketingCategory {

	PARKING(R.drawable.marketing_parking, R.string.marketing_parking),
	TRAFFIC(R.drawable.marketing_traffic, R.string.marketing_traffic),
	TICKET(R.drawable.marketing_ticket, R.string.marketing_ticket);

	public final int iconRes;
	public final int titleRes;

	MarketingCategory(int iconRes, int titleRes) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
	}
}

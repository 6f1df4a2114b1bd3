/*
 * Describes the share and shortcut actions on a point's detail screen, each with a label and an
 * icon resource. bindButtons sets up both buttons and the container's weight. Each click calls
 * perform on its action, which either asks the encoding handler for a share token or starts the
 * shortcut screen.
 */
package app.ui.points;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.misc.CreateShortcutActivity;

import app.injection.FlavorFlags;
import app.location.sharing.AbstractEncodingTokenHandler;
import app.location.sharing.EncodingTokenHandler;
import app.model2.FavoriteLocation;
import app.request.FavoriteLocationRequest;

public enum ShareShortcutAction {
	SHARE(R.string.share, R.drawable.share_poi_details),
	SHORTCUT(R.string.create_shortcuts_details, R.drawable.shortcut_poi_details);

	/**
	 * Drawable placed above the button text.
	 */
	public int iconResId;
	public int stringResId;

    ShareShortcutAction(int stringResId, int iconResId) {
		this.stringResId = stringResId;
		this.iconResId = iconResId;
    }

	public static void bindButtons(final EncodingTokenHandler<FavoriteLocation, FavoriteLocationRequest> handler,
			final Activity context, final FavoriteLocation point,
			Button shareButton, Button shortcutButton,
			LinearLayout actionButtonContainer) {
		// Both buttons start hidden. Share is shown only when anyVariantEnabled is set.
		shareButton.setVisibility(View.GONE);
		shortcutButton.setVisibility(View.GONE);

		// The weight sum is this base plus one per shown button: 4 with share enabled, 3 without.
		int actionCount = 2;

		if (FlavorFlags.anyVariantEnabled) {
			final ShareShortcutAction action = SHARE;
			shareButton.setText(action.stringResId);
			shareButton.setCompoundDrawablesWithIntrinsicBounds(0, action.iconResId, 0, 0);
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(view -> action.perform(handler, context, point));
			++actionCount;
		}

		{
			// The shortcut button is always shown.
			final ShareShortcutAction action = SHORTCUT;
			shortcutButton.setText(action.stringResId);
			shortcutButton.setCompoundDrawablesWithIntrinsicBounds(0, action.iconResId, 0, 0);
			shortcutButton.setVisibility(View.VISIBLE);
			shortcutButton.setOnClickListener(view -> action.perform(handler, context, point));
			++actionCount;
		}

		actionButtonContainer.setWeightSum(actionCount);
	}

	public void perform(final EncodingTokenHandler<FavoriteLocation,FavoriteLocationRequest> handler, final Activity context, final FavoriteLocation point) {
		switch (this) {
		// Sharing casts the handler to AbstractEncodingTokenHandler and requests a token for the
		// point, passing false.
		case SHARE:
			((AbstractEncodingTokenHandler<FavoriteLocation,FavoriteLocationRequest>) handler).requestEncodeToken(point, false);
			break;
		case SHORTCUT:
			CreateShortcutActivity.start(context, point);
			break;
		}
    }

}

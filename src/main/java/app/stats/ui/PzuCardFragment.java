/*
 * Shows a drive card: card number, status, barcode, progress towards a goal and action buttons.
 * Which of these appear depends on whether the card is enabled and whether its goal has been
 * reached. onCreate reads the card and the optional help page from the arguments, and onCreateView
 * builds the whole view from them. The first two buttons open the card's link and wait for a
 * result, and returning from that link shows an info dialog. The promotion button opens a second
 * link without waiting for a result.
 */
package app.stats.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.PzuDriveCardPageParcelable;
import com.welrira.ui.activity.menus.stats.PzuHtmlHelpActivity;
import com.welrira.ui.activity.menus.stats.PzuUBIHelpPageParcelable;
import com.welrira.view.ProgressWithDotView;

import app.dialogs.MessageDialog;
import app.util.FormatUtils;
import android.support.v4.content.ContextCompat;

public class PzuCardFragment extends UbiStatsFragment {
    /**
     * Marks the link opened by the first two buttons so onActivityResult can recognise the return.
     */
    private static final int REQUEST_CODE_PZU_LINK = 123;
    public PzuDriveCardPageParcelable driveCard;
    public PzuUBIHelpPageParcelable helpPage;

    public PzuCardFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the dialog appears however the link activity
        // finished.
        if (requestCode == REQUEST_CODE_PZU_LINK) {
            MessageDialog.newInstance(getString(R.string.pzu_card_dialog_title),
                    getString(R.string.pzu_card_dialog_message),
                    variant).show(getFragmentManager(), "dialog.after.pzu.link.clicked");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drive card argument is required. The help page is read only when its key is present
        // and otherwise stays null.
        driveCard = PzuDriveCardPageParcelable.class.cast(getArguments().getParcelable("arg.ubi.page"));
        if (getArguments().containsKey("arg.ubi.help.page"))
            helpPage = PzuUBIHelpPageParcelable.class.cast(getArguments().getParcelable("arg.ubi.help.page"));
    }

    @SuppressWarnings({"ConstantConditions", "deprecation"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout parameters are not resolved
        // against the container.
        final View v = inflater.inflate(R.layout.pzu_drive_card, null);
        final ImageView barcodeImage;
        final View barcodeTopLabel;
        final TextView status;
        final Button btn1;
        final Button btn2;
        final Button btnPromo;
        final ProgressWithDotView progressBar;

        // Disabled cards show the two link buttons and the bottom barcode label. Enabled cards
        // show the top label, the partner logo and the promotion button instead.
        v.findViewById(R.id.first_button).setVisibility(driveCard.enabled ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.barcode_top_label).setVisibility(driveCard.enabled ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.barcode_bottom_label).setVisibility(driveCard.enabled ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.partner_logo_image).setVisibility(driveCard.enabled ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.promotion_details_btn).setVisibility(driveCard.enabled ? View.VISIBLE : View.GONE);

        // The start time is used as progress and the end time as the maximum. The goal counts as
        // reached once progress is at or above the maximum, e.g. 120 against 100.
        final boolean goalReached = driveCard.getStartTime() >= driveCard.getEndTime();

        v.findViewById(R.id.hint).setVisibility(goalReached ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.second_button).setVisibility(driveCard.enabled ? View.GONE : View.VISIBLE);
        // The progress bar and its label are hidden only for an enabled card that has reached its
        // goal, and that same case shows the goal-reached text instead.
        v.findViewById(R.id.pzu_progress).setVisibility(driveCard.enabled && goalReached ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.pzu_progress_label).setVisibility(driveCard.enabled && goalReached ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.goal_reached_info).setVisibility(driveCard.enabled && goalReached ? View.VISIBLE : View.GONE);

        // Passes helpPage even when it was never set.
        v.findViewById(R.id.pzu_info_btn).setOnClickListener(l -> PzuHtmlHelpActivity.launch(getActivity(), helpPage, getString(R.string.pzu_activate)));

        ((TextView) v.findViewById(R.id.card_no)).setText(driveCard.id);

        status = (TextView) v.findViewById(R.id.status_value);
        if (driveCard.enabled) {
            status.setText(R.string.pzu_card_status_positive);
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.pzu_primary));
        } else {
            status.setText(R.string.pzu_card_status_negative);
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.navi_text_2));
        }

        btn1 = (Button) v.findViewById(R.id.first_button);
        btn2 = (Button) v.findViewById(R.id.second_button);
        btnPromo = (Button) v.findViewById(R.id.promotion_details_btn);
        View.OnClickListener clickListener = l -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The card's title field holds the link that both of these buttons open.
            i.setData(Uri.parse(driveCard.title));
            startActivityForResult(i, REQUEST_CODE_PZU_LINK);
        };
        btn1.setOnClickListener(clickListener);
        btn2.setOnClickListener(clickListener);
        btnPromo.setOnClickListener(l -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(driveCard.description));
            startActivity(i);
        });

        btn1.setText(driveCard.name);
        btn2.setText(driveCard.note);
        btnPromo.setText(driveCard.footer);

        barcodeImage = (ImageView) v.findViewById(R.id.barcode_image);
        barcodeTopLabel = v.findViewById(R.id.barcode_top_label);
        // These visibilities override the top-label visibility chosen from the enabled flag above,
        // so a card without an image never shows that label.
        if (driveCard.getImage() != null) {
            final byte[] data = driveCard.getImage().data;
            barcodeImage.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            barcodeImage.setVisibility(View.VISIBLE);
            barcodeTopLabel.setVisibility(View.VISIBLE);
        } else {
            barcodeImage.setVisibility(View.GONE);
            barcodeTopLabel.setVisibility(View.GONE);
        }

        ((TextView) v.findViewById(R.id.hint)).setText(driveCard.code);


        progressBar = (ProgressWithDotView) v.findViewById(R.id.pzu_progress);
        // The end time becomes the maximum and the start time the current value, both narrowed to
        // int.
        progressBar.setMaxValue((int) driveCard.getEndTime());
        progressBar.setProgress((int) driveCard.getStartTime());

        final TextView goalReachedInfo = (TextView) v.findViewById(R.id.goal_reached_info);
        // The [uri] placeholder is replaced with the card's description before the HTML is parsed.
        // LinkMovementMethod makes the resulting links tappable.
        goalReachedInfo.setText(FormatUtils.fromHtml(getString(R.string.pzu_card_goal_reached_message).replace("[uri]", driveCard.getDescription())));
        goalReachedInfo.setMovementMethod(LinkMovementMethod.getInstance());

        return v;
    }
}

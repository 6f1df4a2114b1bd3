/*
 * Shows the details of a pending service offer and returns the user's decision to the caller.
 * onCreate parses the "extra.pending.service" chunk into servicePackage and fills in or hides each
 * section of the layout. onServiceBound sets the icon later, because drawing it needs the bound
 * ContextService. The back key and the negative and positive buttons all go through
 * finishWithResult, which returns the same pending-service parcel with RESULT_CANCELED or
 * RESULT_OK. When an acknowledgement prompt is shown, the positive action is blocked until the
 * checkbox is ticked, and the checkbox state survives recreation under "extra.ack.checked".
 */
package com.welrira.ui.activity.core;

import app.ui3.CompatAlertBuilder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.graphics.DrawableKey;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.ExpandableTextView;
import com.welrira.view.LinkifiedTextView;
import com.welrira.view.NaviTextView;

import app.analytics.AbstractAnalyticsLogger;
import app.analytics2.AnalyticsListener;
import app.listing.BaseActivity;
import app.map.draw.cache.IconType;
import app.injection.FlavorFlags;
import app.model2.Hint;
import app.model2.Link;
import app.model2.LinkInfo;
import app.model2.ServiceInfo;
import app.model2.TitledList;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.FormatUtils;
import app.util.ViewUtils;


public class ServiceDetailsActivity extends BaseActivity {

    /**
     * Parsed in onCreate and read by every later callback, so onServiceBound and the click
     * handlers rely on onCreate having run first.
     */
    public ServiceInfo servicePackage;
    public CheckBox ackCheckBox;
    /**
     * Cast to AbstractAnalyticsLogger when an order is confirmed, so at that point it must hold an
     * instance of that type.
     */
    public AnalyticsListener purchaseHandler;

    /**
     * Sets the icon only once the service is bound, since the layered drawable is built through
     * the service's display context. With no iconId or no service the icon is hidden rather than
     * left empty.
     */
    @Override
    public void onServiceBound(boolean isRestored, ContextService service) {
        super.onServiceBound(isRestored, service);
        ImageView icon = (ImageView) findViewById(R.id.service_icon);
        Integer iconId = servicePackage.iconId;
        ContextService coreService = getContextService();
        if (iconId != null && coreService != null) {
            icon.setImageDrawable(coreService.getDisplayContext().createDrawable(DrawableKey.ofLayered(iconId, IconType.SERVICE)));
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Only sets the result and does not finish. Callers either call finish themselves or, for the
     * back key, let super.onBackPressed finish. The pending-service parcel from the launching
     * intent is put back unchanged, so the result names the same service that started this screen.
     */
    public final void finishWithResult(int resultCode) {
        Intent result = new Intent();
        result.putExtra(
                "extra.pending.service",
                (DataChunkParcelable) getIntent().getParcelableExtra("extra.pending.service"));
        setResult(resultCode, result);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, otherwise the
        // caller would not receive it.
        finishWithResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_details);
        // Defaults to unchecked on a fresh start. The restored value is applied further down only
        // if the checkbox is shown.
        boolean switchStateToBeRestored = false;
        if (savedInstanceState != null) {
            switchStateToBeRestored = savedInstanceState.getBoolean("extra.ack.checked");
        }

        TextView name = (TextView) findViewById(R.id.service_name);
        TextView price = (TextView) findViewById(R.id.service_price);

        servicePackage = ServiceInfo.parse(
                DataChunkParcelable.fromIntent(getIntent(), "extra.pending.service"));

        name.setText(servicePackage.name);
        price.setText(servicePackage.price);

        // The features list takes precedence: the prompt is shown only when features is null, and
        // neither is shown when both are missing or the prompt is blank.
        TitledList features = servicePackage.features;
        TextView featuresTitle = (TextView) findViewById(R.id.service_features_title);
        if (features != null) {
            if (FormatUtils.isNotBlank(features.getTitle())) {
                featuresTitle.setText(features.getTitle());
            } else {
                featuresTitle.setVisibility(View.GONE);
            }

            NaviTextView featureText = new NaviTextView(this);
            StringBuilder sb = new StringBuilder();
            String[] list = features.list;
            // A null or empty list adds no view, but the title above has already been set or
            // hidden.
            if (list != null && list.length > 0) {
                // Joins the items with ", " and leaves no trailing separator: ["A","B","C"] gives
                // "A, B, C", and a single item gives just "A".
                for (int i = 0; i < list.length - 1; i++) {
                    sb.append(list[i]).append(", ");
                }

                sb.append(list[list.length - 1]);
                // Converts the pixel dimension back to the unit that setTextSize(float) expects.
                // For example, 28 px at scaled density 2.0 gives 14.
                float fontSize = (float) getResources().getDimensionPixelSize(R.dimen.font_size_small_not_scaled) /
                        getResources().getDisplayMetrics().scaledDensity;
                featureText.setTextSize(fontSize);
                LinearLayout.LayoutParams featureTextLP = (LinearLayout.LayoutParams) featureText.getLayoutParams();
                // When the new view has no layout params yet, full-width, wrap-height params are
                // created so that the bottom margin below can be applied.
                if (featureTextLP == null) {
                    featureTextLP = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }

                featureTextLP.bottomMargin = getResources().getDimensionPixelSize(R.dimen.navi_padding_semi);
                featureText.setLayoutParams(featureTextLP);
                featureText.setText(sb.toString());
                ((LinearLayout) findViewById(R.id.service_features)).addView(featureText);
            }
        } else if (FormatUtils.isNotBlank(servicePackage.prompt)) {
            featuresTitle.setVisibility(View.GONE);
            NaviTextView promptText = new NaviTextView(this);
            CompatAlertBuilder.setLinkifiedText(promptText, servicePackage.prompt);
            ((LinearLayout) findViewById(R.id.service_features)).addView(promptText);
        }

        Link consumer = servicePackage.consumer;
        TextView consumerInfo = (TextView) findViewById(R.id.service_consumer_info);
        TextView consumerInfoLabel = (TextView) findViewById(R.id.service_consumer_info_label);
        // Title and label are hidden one by one when blank, while a missing consumer hides the
        // whole box.
        if (consumer != null) {
            if (FormatUtils.isNotBlank(consumer.title)) {
                consumerInfo.setText(consumer.title);
            } else {
                consumerInfo.setVisibility(View.GONE);
            }

            if (FormatUtils.isNotBlank(consumer.label)) {
                SpannableString str = new SpannableString(consumer.label);
                str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
                consumerInfoLabel.setText(str);
                // The URL is stored as the view tag, which onLinkClicked reads back when the label
                // is tapped.
                consumerInfoLabel.setTag(consumer.url);
            } else {
                consumerInfoLabel.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.service_consumer_info_box).setVisibility(View.GONE);
        }

        LinkInfo eula = servicePackage.eula;
        TextView eulaView = (TextView) findViewById(R.id.service_eula);
        if (eula != null) {
            // The eula label is underlined over its full length and tagged with its URL, as the
            // consumer label is.
            SpannableString str = new SpannableString(eula.getLabel());
            str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
            eulaView.setText(str);
            eulaView.setTag(eula.url);
        } else {
            eulaView.setVisibility(View.GONE);
        }

        TextView hint = (TextView) findViewById(R.id.service_payment_hint);
        if (FormatUtils.isNotBlank(servicePackage.getPaymentHint())) {
            hint.setText(servicePackage.getPaymentHint());
        } else {
            hint.setVisibility(View.GONE);
        }

        // The flavor flag picks which notice is shown: the linked text that opens the privacy
        // policy, or the giodo short and full texts.
        if (FlavorFlags.carrierOnly) {
            LinkifiedTextView rodo = (LinkifiedTextView) findViewById(R.id.service_rodo_info);
            // Null-checked so that layouts without this view still work.
            if (rodo != null) {
                rodo.setLinkedText(R.string.managing_data_string, () -> RegulationsInfoActivity.launch(this, RegulationsInfoActivity.Mode.PRIVACY_POLICY));
            }
        } else {
            Hint giodo = servicePackage.giodo;
            ExpandableTextView giodoShort = (ExpandableTextView) findViewById(R.id.service_giodo_short);
            if (giodo != null) {
                giodoShort.setShortText(giodo.hint);
                giodoShort.setFullText(giodo.fullHint);
            } else {
                giodoShort.setVisibility(View.GONE);
            }
        }

        Button positiveButton = (Button) findViewById(R.id.positive_btn);
        // A blank label from the package falls back to the buy_now string.
        positiveButton.setText(FormatUtils.isNotBlank(servicePackage.positiveButton) ? servicePackage.positiveButton : getString(R.string.buy_now));

        Button negativeButton = (Button) findViewById(R.id.negative_btn);
        // The negative button is shown only when the caller passes this extra as true. Its label
        // falls back to cancel only when the package value is null, so an empty string is set as
        // it is.
        if (getIntent().getBooleanExtra("extra.force.negative.button", false)) {
            negativeButton.setVisibility(View.VISIBLE);
            if (servicePackage.getNegativeButton() != null) {
                negativeButton.setText(servicePackage.getNegativeButton());
            } else {
                negativeButton.setText(R.string.cancel);
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        ackCheckBox = (CheckBox) findViewById(R.id.ack_checkbox);

        // This condition must match the one in onPositiveButton, so that the purchase is never
        // blocked by a checkbox that is not shown.
        if (this.servicePackage.ackVisible && FormatUtils.isNotBlank(this.servicePackage.ackPrompt)) {
            ackCheckBox.setVisibility(View.VISIBLE);
            ackCheckBox.setText(this.servicePackage.ackPrompt);
            ackCheckBox.setChecked(switchStateToBeRestored);
        } else {
            ackCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Expects the tapped view's tag to be a String URL, as set on the consumer label and the eula
     * view, and opens it with ACTION_VIEW.
     */
    public void onLinkClicked(View view) {
        String url = (String) view.getTag();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void onNegativeButton(View view) {
        finishWithResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * When the acknowledgement is required but unticked, shows a long toast with ackNotChecked, or
     * the default prompt when that is blank, and scrolls toward the checkbox. Otherwise it logs
     * the order by service name and returns RESULT_OK.
     */
    public void onPositiveButton(View view) {
        if (this.servicePackage.ackVisible && FormatUtils.isNotBlank(this.servicePackage.ackPrompt) && !this.ackCheckBox.isChecked()) {
            String msg = this.servicePackage.ackNotChecked;
            if (!FormatUtils.isNotBlank(msg)) {
                msg = getString(R.string.ack_not_checked_prompt);
            }

            LayoutInflater inflater = LayoutInflater.from(this);
            View toastView = inflater.inflate(LayoutIds.navi_toast, null);
            final TextView textView = (TextView) toastView.findViewById(ViewIds.text);
            ViewUtils.styleText(textView);
            textView.setText(msg);
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastView);
            toast.show();
            final ScrollView scrollView = (ScrollView) this.findViewById(R.id.service_scroll);
            // scroll so that the unchecked acknowledgement checkbox becomes visible
            if (this.ackCheckBox.getBottom() + scrollView.getTop() > scrollView.getBottom()) {
                // The distance by which the checkbox bottom lies below the visible area, with
                // padding added. For example, a bottom of 900, a scroll top of 100 and a scroll
                // bottom of 800 give an extra of 200, and a padding of 16 makes the end value 216.
                int extra = this.ackCheckBox.getBottom() + scrollView.getTop() - scrollView.getBottom();
                int endValue = extra + getResources().getDimensionPixelSize(R.dimen.navi_padding_large);
                // Only null checks are made here, so a consumer with blank but non-null texts
                // still counts as having consumer info.
                boolean hasConsumerInfo = this.servicePackage.consumer != null && (this.servicePackage.consumer.label != null || this.servicePackage.consumer.title != null);
                if (hasConsumerInfo) {
                    int consumerInfoEnd = this.findViewById(R.id.service_consumer_info_box).getBottom() + scrollView.getTop() - scrollView.getBottom();
                    // Uses the bottom of the consumer box, measured the same way, as the
                    // alternative target. If the checkbox top still sits at or below the scroll
                    // top with that target, the scroll stops there instead. For example, a box
                    // bottom of 700 with a scroll range of 100 to 800 gives 0, so the end value
                    // becomes the padding.
                    int ackEndWithConsumerInfoEnd = this.ackCheckBox.getTop() + scrollView.getTop() - (consumerInfoEnd + getResources().getDimensionPixelSize(R.dimen.navi_padding_large));
                    if (ackEndWithConsumerInfoEnd >= scrollView.getTop()) {
                        endValue = consumerInfoEnd + getResources().getDimensionPixelSize(R.dimen.navi_padding_large);
                    }
                }

                // Animates scrollY from the current position to the chosen end value with an
                // accelerate-decelerate curve, instead of jumping there.
                ValueAnimator scrollAnimator = ValueAnimator.ofInt(scrollView.getScrollY(), endValue);
                scrollAnimator.addUpdateListener(valueAnimator -> scrollView.setScrollY((Integer) valueAnimator.getAnimatedValue()));
                scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scrollAnimator.start();
            }
        } else {
            ((AbstractAnalyticsLogger) this.purchaseHandler).logServiceOrder(this.servicePackage.name);
            this.finishWithResult(Activity.RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved even when the checkbox is hidden. onCreate applies the value only when the
        // checkbox is visible.
        outState.putBoolean("extra.ack.checked", this.ackCheckBox.isChecked());
        super.onSaveInstanceState(outState);
    }
}

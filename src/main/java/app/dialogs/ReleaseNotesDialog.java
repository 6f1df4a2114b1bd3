/*
 * Builds the "what's new" dialog from a layout holding a header, optional upper text, a list of
 * features and a rate line. Companion.create turns a LocalizedReleaseNote into arguments, and
 * onCreateDialog reads them back, using a default string resource for any part that is absent. The
 * header template gets the app name, an accent color and the installed version name substituted
 * into its placeholders. The rate line is shown only on store or partner builds and opens the
 * store page when tapped.
 */
package app.dialogs;

import app.util.BundleFactory;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.garcon.protocol.response.LocalizedReleaseNote;

import app.injection.FlavorFlags;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;
import app.util.ViewUtils;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import android.support.v4.app.FragmentActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReleaseNotesDialog extends BaseDialogFragment {
   public static final Logger LOG = LoggerFactory.getLogger(ReleaseNotesDialog.class);
   public static final Companion Companion = new Companion();

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Activity activity = this.getActivity();
      String upperText = null;
      View view = activity.getLayoutInflater().inflate(R.layout.release_notes_dialog_layout, null);
      FragmentActivity hostActivity = this.getActivity();
      TextView header = (TextView) view.findViewById(R.id.header);
      TextView content = (TextView) view.findViewById(R.id.content);
      CompatAlertBuilder dialogBuilder = new CompatAlertBuilder(hostActivity);
      dialogBuilder.setTitle(R.string.whats_new_dialog_title);
      dialogBuilder.setView(view);
      String headerTemplate = this.getResources().getString(R.string.whats_new_dialog_header);
      // Masking with 0xffffff drops the alpha byte, so an accent of 0xFF3366CC becomes 0x3366CC
      // and formats as "#3366CC" for use in HTML.
      Object[] colorArgs = new Object[]{Integer.valueOf(this.getResources().getColor(R.color.navi_accented) & 0xffffff)};
      String brandColor = String.format("#%06X", Arrays.copyOf(colorArgs, colorArgs.length));

      PackageInfo packageInfo;
      try {
         PackageManager packageManager = this.getActivity().getPackageManager();
         packageInfo = packageManager.getPackageInfo(this.getActivity().getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
         LOG.debug("Package info for app's package name not found", e);
         packageInfo = null;
      }

      String versionName;
      if (packageInfo != null) {
         versionName = packageInfo.versionName;
      } else {
         // If the package lookup fails, the version placeholder is replaced with an empty string
         // rather than left in the text.
         versionName = "";
      }

      String appName = this.getResources().getString(R.string.name);
      // Fill the placeholders of the header template
      String headerText = StringsKt.replace(StringsKt.replace(headerTemplate, "[brand_name]", appName, false), "[brand_color]", brandColor, false);
      headerText = StringsKt.replace(headerText, "[version_name]", versionName, false);
      header.setText(FormatUtils.fromHtml(headerText));
      TextView upperContent = (TextView) view.findViewById(R.id.upperContent);
      Bundle upperArguments = this.getArguments();
      // Companion.create may leave out "upper.text", and then the upper block is hidden with GONE,
      // so it takes no space.
      if (upperArguments != null && upperArguments.containsKey("upper.text")) {
         upperText = new StringBuilder().append("<p>").append(upperArguments.getString("upper.text")).append("</p>").toString();
      }

      int upperVisibility;
      if (upperText != null) {
         upperContent.setText(FormatUtils.fromHtml(upperText));
         upperVisibility = View.VISIBLE;
      } else {
         upperVisibility = View.GONE;
      }

      upperContent.setVisibility(upperVisibility);
      Bundle featureArguments = this.getArguments();
      String featuresText;
      if (featureArguments != null) {
         StringBuilder features = new StringBuilder();
         Iterable<String> featureList = featureArguments.getStringArrayList("features");
         if (featureList != null) {
            Iterator<String> iterator = featureList.iterator();
            while (iterator.hasNext()) {
               String feature = iterator.next();
               // Each feature becomes its own HTML paragraph; for example, ["A", "B"] gives "<p> A
               // </p><p> B </p>".
               features.append("<p> " + feature + " </p>");
            }
         }

         // When there is no feature list, or it yields only blank text, the default "what's new"
         // text is shown instead.
         if (!StringsKt.isBlank(features)) {
            featuresText = features.toString();
         } else {
            featuresText = this.getString(R.string.default_whats_new);
         }

         if (featuresText == null) {
            featuresText = this.getString(R.string.default_whats_new);
         }
      } else {
         featuresText = this.getString(R.string.default_whats_new);
      }

      content.setText(FormatUtils.fromHtml(featuresText));
      TextView appRate = (TextView) view.findViewById(R.id.app_rate);
      Bundle lowerArguments = this.getArguments();
      String lowerText;
      // A missing bundle or missing "lower.text" falls back to the default rate text, so only a
      // flavor flag or empty text hides the rate line.
      if (lowerArguments == null || (lowerText = lowerArguments.getString("lower.text")) == null) {
         lowerText = this.getString(R.string.whats_new_rate_content);
      }

      if (FlavorFlags.storeOrPartnerBuild && FormatUtils.isNotEmpty((CharSequence) lowerText)) {
         String rateText = StringsKt.replace(lowerText, "[brand_color]", brandColor, false);
         appRate.setText(FormatUtils.fromHtml(rateText));
         appRate.setOnClickListener(new RateClickListener(dialogBuilder));
      } else {
         appRate.setVisibility(View.GONE);
      }

      // A null listener makes OK simply close the dialog.
      dialogBuilder.setPositiveButton(R.string.ok, null);
      return dialogBuilder.create();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The features are filtered and copied into the arguments so that they can be rebuilt after
       * the fragment is recreated.
       */
      public final ReleaseNotesDialog create(LocalizedReleaseNote releaseNote) {
         ReleaseNotesDialog dialog = new ReleaseNotesDialog();
         Bundle bundle = new Bundle();
         BundleFactory.putIfNotEmpty(bundle, "upper.text", releaseNote.getUpperContent());
         BundleFactory.putIfNotEmpty(bundle, "lower.text", releaseNote.getLowerContent());
         Iterable<String> features = new ArrayList<String>(releaseNote.getFeatures());
         ArrayList<String> nonBlankFeatures = new ArrayList<String>();
         Iterator<String> iterator = features.iterator();

         // Blank entries are left out
         while (iterator.hasNext()) {
            String feature = iterator.next();
            if (!StringsKt.isBlank(feature)) {
               nonBlankFeatures.add(feature);
            }
         }

         // The initial capacity comes from ViewUtils.sizeOrDefault on the filtered list.
         ArrayList<String> featureList = new ArrayList<String>(ViewUtils.sizeOrDefault(nonBlankFeatures, 10));
         iterator = nonBlankFeatures.iterator();

         while (iterator.hasNext()) {
            featureList.add(iterator.next());
         }

         // "features" is stored only when at least one non-blank entry remains, so an all-blank
         // note shows the default text.
         if (!featureList.isEmpty()) {
            bundle.putStringArrayList("features", new ArrayList<String>(featureList));
         }

         dialog.setArguments(bundle);
         return dialog;
      }
   }
}

package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringResourcesTest
{
  /**
   * The ids the code holds as numbers name the same entries in the packed resource table, and
   * each entry holds a value of the kind its reader expects.
   */
  @Test
  public void pinnedIdsResolveThroughTheResourceTable()
  {
    Context context = RuntimeEnvironment.getApplication();
    Resources res = context.getResources();

    assertEquals("initial_map_location", res.getResourceEntryName(StringResources.initial_map_location));
    // LastLocationStore parses it as a hex long.
    Long.parseLong(context.getString(StringResources.initial_map_location), 16);
    assertEquals(app.injection.StringResources.ok, R.string.ok);
    assertEquals("OK", context.getString(app.injection.StringResources.ok));

    assertEquals("pref_warning_settings", res.getResourceEntryName(PreferenceIds.pref_warning_settings));
    assertTrue(res.getBoolean(PreferenceIds.pref_warning_settings));
    assertEquals("pref_speed_limit_warning_level", res.getResourceEntryName(IntegerIds.pref_speed_limit_warning_level));
    assertNotNull(res.getDrawable(DrawableIds.address, null));
    assertEquals(R.font.app_font, FontIds.app_font);
    // SplashActivity seeds the warning distances with getIntArray.
    int[] distances = res.getIntArray(SpeedWarningIds.warning_freq_order);
    assertTrue(distances.length > 0 && distances[0] > 0);
  }

  /** The rows and dialogs that many screens inflate hold the views their code looks up. */
  @Test
  public void centralLayoutsHoldTheViewsTheCodeLooksUp()
  {
    Context context = RuntimeEnvironment.getApplication();
    context.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);

    View toast = inflater.inflate(LayoutIds.navi_toast, null);
    assertTrue(toast.findViewById(ViewIds.text) instanceof TextView);

    View row = inflater.inflate(R.layout.filter_list_item, null);
    assertTrue(row.findViewById(R.id.label_textview) instanceof TextView);
    assertTrue(row.findViewById(com.facebook.R.id.icon) instanceof ImageView);
    assertTrue(row.findViewById(R.id.clear_icon) instanceof ImageView);

    View dialog = inflater.inflate(R.layout.edit_text_dialog_layout, null);
    assertTrue(dialog.findViewById(R.id.edit_text) instanceof EditText);

    // NativeAndroidProgressUI casts the root to RelativeLayout.
    View progress = inflater.inflate(R.layout.progress, null);
    assertTrue(progress instanceof RelativeLayout);
    assertTrue(progress.findViewById(R.id.PROGRESS_BAR) instanceof ProgressBar);

    // A data-binding layout in processed form: DataBinderMapperImpl checks the root tag.
    View binding = inflater.inflate(R.layout.please_wait_progress_fragment, null);
    assertEquals("layout/please_wait_progress_fragment_0", binding.getTag());
    assertTrue(binding.findViewById(R.id.progress_button_progress) instanceof ProgressBar);
  }
}

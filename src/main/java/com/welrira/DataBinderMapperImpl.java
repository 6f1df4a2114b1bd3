/*
 * Turns an inflated root view into the generated data binding class for one of this module's
 * layouts. A static table maps each layout resource id to a code from 1 to 17. getDataBinder looks
 * up that code, then reads the view's tag, whose text names the layout and the resource folder it
 * came from. It returns the binding class matching that tag. Layouts missing from the table give
 * null, and collectDependencies names the library mapper that is consulted as well.
 */
package com.welrira;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.welrira.WelriRa.R;

import app.databinding.CBConfirmationBinding;
import app.databinding.CbMenuButtonsBinding;
import app.databinding.CbMenuButtonsReversedBinding;
import app.databinding.ContainerBinding;
import app.databinding.LoginFormBindingImpl;
import app.databinding.MapFragmentLayoutBinding;
import app.databinding.MapOptionPanelEmptyBinding;
import app.databinding.MapOptionPanelStubBinding;
import app.databinding.MapOverlayBelowSearchBinding;
import app.databinding.MapOverlayFirstQuarterBinding;
import app.databinding.PlaceDetailsPanelOnlyBinding;
import app.databinding.PrivacyPolicyBinding;
import app.databinding.ProgressButtonBinding;
import app.databinding.RegistrationBinding;
import app.databinding.RegistrationCardBinding;
import app.databinding.RegistrationChoiceBindingImpl;
import app.databinding.SearchBarBinding;
import app.databinding.SearchResultPanelBinding2;
import app.databinding.ServiceDetailsBinding2;
import app.databinding.SpeedLimitBinding;
import app.databinding.BelvaNorFragmentLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The capacity of 17 matches the entries put below. A layout id absent from this table reads
   * back as 0 from SparseIntArray.get, which both getDataBinder overloads treat as not handled
   * here.
   */
  public static final SparseIntArray LAYOUT_ID_TO_CODE = new SparseIntArray(17);

  static {
    LAYOUT_ID_TO_CODE.put(R.layout.choose_email_fragment_layout, 1);
    LAYOUT_ID_TO_CODE.put(R.layout.map_cb_confirmation_layout, 2);
    LAYOUT_ID_TO_CODE.put(R.layout.map_cb_menu_layout, 3);
    LAYOUT_ID_TO_CODE.put(R.layout.map_fragment_layout, 4);
    LAYOUT_ID_TO_CODE.put(R.layout.map_message_fragment_layout, 5);
    LAYOUT_ID_TO_CODE.put(R.layout.map_option_panel_fragment_layout, 6);
    LAYOUT_ID_TO_CODE.put(R.layout.map_overlay_fragment_layout, 7);
    LAYOUT_ID_TO_CODE.put(R.layout.map_place_details_panel_fragment_layout, 8);
    LAYOUT_ID_TO_CODE.put(R.layout.map_search_panel, 9);
    LAYOUT_ID_TO_CODE.put(R.layout.please_wait_progress_fragment, 10);
    LAYOUT_ID_TO_CODE.put(R.layout.register_or_log_in_fragment_layout, 11);
    LAYOUT_ID_TO_CODE.put(R.layout.registration_type_select_fragment_layout, 12);
    LAYOUT_ID_TO_CODE.put(R.layout.search_result_panel_fragment_layout, 13);
    LAYOUT_ID_TO_CODE.put(R.layout.service_details_dynamic_size_fragment, 14);
    LAYOUT_ID_TO_CODE.put(R.layout.submit_credentials_fragment_layout, 15);
    LAYOUT_ID_TO_CODE.put(R.layout.warning_bar_fragment_layout, 16);
    LAYOUT_ID_TO_CODE.put(R.layout.welcome_fragment_layout, 17);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Codes start at 1, so the default 0 for an unknown layout id skips the whole block and the
    // method returns null.
    final int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag throws here, before any branch is chosen.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the full tag string, including the folder prefix and the _0 suffix. A
      // tag from any other layout or qualifier folder reaches that case's throw, with the received
      // tag in the message.
      switch (localizedLayoutId) {
        // Single-variant layouts like this one accept only the default layout/ folder tag. A
        // landscape tag for them throws.
        case  1: {
          if ("layout/choose_email_fragment_layout_0".equals(tag)) {
            return new LoginFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_email_fragment_layout is invalid. Received: " + tag);
        }
        // Two variants: the "layout/" tag gives CbMenuOptionBindingImpl, and the "layout-land/" tag
        // gives CBConfirmationBinding. A layout added under another qualifier folder needs its own
        // branch here, or it throws.
        case  2: {
          if ("layout/map_cb_confirmation_layout_0".equals(tag)) {
            return new app.databinding.CbMenuOptionBindingImpl(component, view);
          }
          if ("layout-land/map_cb_confirmation_layout_0".equals(tag)) {
            return new CBConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_cb_confirmation_layout is invalid. Received: " + tag);
        }
        // Example: the map_cb_menu_layout id gives code 3. The tag
        // layout-land/map_cb_menu_layout_0 returns CbMenuButtonsReversedBinding, while
        // layout/map_cb_menu_layout_0 returns CbMenuButtonsBinding.
        case  3: {
          if ("layout/map_cb_menu_layout_0".equals(tag)) {
            return new CbMenuButtonsBinding(component, view);
          }
          if ("layout-land/map_cb_menu_layout_0".equals(tag)) {
            return new CbMenuButtonsReversedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_cb_menu_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/map_fragment_layout_0".equals(tag)) {
            return new MapFragmentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_fragment_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/map_message_fragment_layout_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_message_fragment_layout is invalid. Received: " + tag);
        }
        // The landscape folder tag gives MapOptionPanelEmptyBinding, and the default folder tag
        // gives MapOptionPanelStubBinding.
        case  6: {
          if ("layout/map_option_panel_fragment_layout_0".equals(tag)) {
            return new MapOptionPanelStubBinding(component, view);
          }
          if ("layout-land/map_option_panel_fragment_layout_0".equals(tag)) {
            return new MapOptionPanelEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_option_panel_fragment_layout is invalid. Received: " + tag);
        }
        // The landscape folder tag gives MapOverlayFirstQuarterBinding, and the default folder tag
        // gives MapOverlayBelowSearchBinding.
        case  7: {
          if ("layout/map_overlay_fragment_layout_0".equals(tag)) {
            return new MapOverlayBelowSearchBinding(component, view);
          }
          if ("layout-land/map_overlay_fragment_layout_0".equals(tag)) {
            return new MapOverlayFirstQuarterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_overlay_fragment_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/map_place_details_panel_fragment_layout_0".equals(tag)) {
            return new PlaceDetailsPanelOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_place_details_panel_fragment_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/map_search_panel_0".equals(tag)) {
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_search_panel is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/please_wait_progress_fragment_0".equals(tag)) {
            return new ProgressButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for please_wait_progress_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/register_or_log_in_fragment_layout_0".equals(tag)) {
            return new PrivacyPolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for register_or_log_in_fragment_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/registration_type_select_fragment_layout_0".equals(tag)) {
            return new RegistrationChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_type_select_fragment_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/search_result_panel_fragment_layout_0".equals(tag)) {
            return new SearchResultPanelBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_panel_fragment_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/service_details_dynamic_size_fragment_0".equals(tag)) {
            return new ServiceDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for service_details_dynamic_size_fragment is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/submit_credentials_fragment_layout_0".equals(tag)) {
            return new RegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for submit_credentials_fragment_layout is invalid. Received: " + tag);
        }
        // The landscape folder tag gives SpeedLimitBinding, and the default folder tag gives
        // BelvaNorFragmentLayoutBinding. Each of the two comes from a different generated class.
        case  16: {
          if ("layout/warning_bar_fragment_layout_0".equals(tag)) {
            return new BelvaNorFragmentLayoutBinding(component, view);
          }
          if ("layout-land/warning_bar_fragment_layout_0".equals(tag)) {
            return new SpeedLimitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_bar_fragment_layout is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/welcome_fragment_layout_0".equals(tag)) {
            return new RegistrationCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_fragment_layout is invalid. Received: " + tag);
        }
        // Reached only for a code with no case, which then falls through to return null. Every
        // code 1 to 17 in the table has a case that returns or throws.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // This overload receives several root views. A null or empty array returns null before the
    // table is read.
    if(view == null || view.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked. No binding class is built in this
    // overload, so every call that passes the checks returns null.
    if(LAYOUT_ID_TO_CODE.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the data binding library's base adapters mapper, which is
    // looked up alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

/*
 * Maps a layout resource id to the binding class that wraps an inflated view of that layout. The
 * static table turns each known R.layout id into a small local code. getDataBinder then switches
 * on that code, checks the root view's tag to confirm which layout produced the view, and builds
 * the matching binding. Layout ids not in the table yield null, and collectDependencies names the
 * library mapper that is consulted for layouts it owns.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;

import com.brimevo.webdemo.R;

import app.ui.binding.AppIconDialogBinding;
import app.ui.binding.BrowserDialogBinding;
import app.ui.binding.CategoryWebBinding;
import app.ui.binding.InAppBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.NotificationsBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.RequestCodeBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SignInBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.SwipeWebBinding;
import app.ui.binding.WebDialogBinding;
import app.ui.binding.WebHeaderBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 14 with no gaps. Zero is left unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYBROWSERDIALOG = 1;

  private static final int LAYOUT_ACTIVITYINAPP = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONDETAIL = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_BOTTOMSHEET = 6;

  private static final int LAYOUT_BOTTOMSHEETBROWSER = 7;

  private static final int LAYOUT_BOTTOMSHEETINAPP = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTINVITE = 10;

  private static final int LAYOUT_FRAGMENTMORE = 11;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 12;

  private static final int LAYOUT_FRAGMENTSIGNIN = 13;

  private static final int LAYOUT_LAYOUTPROFILE = 14;

  /**
   * The capacity of 14 matches the layouts registered below. Adding a layout means adding a
   * constant, a put call and a switch case together.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser_dialog, LAYOUT_ACTIVITYBROWSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_app, LAYOUT_ACTIVITYINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_detail, LAYOUT_ACTIVITYNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_browser, LAYOUT_BOTTOMSHEETBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_in_app, LAYOUT_BOTTOMSHEETINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite, LAYOUT_FRAGMENTINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile, LAYOUT_LAYOUTPROFILE);
  }

  /**
   * Single-root variant. For a known layout whose root carries the expected tag, it returns a new
   * binding. It throws when the tag is absent or has another value, and returns null for unknown
   * layout ids. For example, R.layout.activity_main looks up code 3, and a root tagged
   * layout/activity_main_0 yields a MainBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // A missing layout id gives 0, which skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what ties the view to its layout. Without it the mapper cannot confirm the
      // view's origin, so it fails at once instead of binding over the wrong views.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBROWSERDIALOG: {
          // Only the _0 tag is accepted for each layout; a tag with any other value reaches the
          // throw below.
          if ("layout/activity_browser_dialog_0".equals(tag)) {
            return new BrowserDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browser_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINAPP: {
          if ("layout/activity_in_app_0".equals(tag)) {
            return new InAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Binding class names do not follow layout names here. activity_notification_detail is
        // wrapped by CategoryWebBinding, and the bottom sheet and fragment layouts below pair with
        // differently named classes, so this switch is the place to check which class serves which
        // layout.
        case  LAYOUT_ACTIVITYNOTIFICATIONDETAIL: {
          if ("layout/activity_notification_detail_0".equals(tag)) {
            return new CategoryWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEET: {
          if ("layout/bottom_sheet_0".equals(tag)) {
            return new AppIconDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETBROWSER: {
          if ("layout/bottom_sheet_browser_0".equals(tag)) {
            return new WebDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETINAPP: {
          if ("layout/bottom_sheet_in_app_0".equals(tag)) {
            return new WebHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_in_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new SwipeWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITE: {
          if ("layout/fragment_invite_0".equals(tag)) {
            return new RequestCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new NotificationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILE: {
          if ("layout/layout_profile_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup table. The switch has no default because
    // every code in the table has a case.
    return null;
  }

  /**
   * Multi-root variant. It checks the first view's tag for known layouts but never builds a
   * binding, so every call returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // This is the same tag requirement as the single-root variant: a known layout with an
      // untagged first view is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a one-entry list holding the data binding library's base adapters mapper, so layouts
   * outside this table can be resolved there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

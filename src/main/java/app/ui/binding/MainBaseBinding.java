/*
 * Base binding for the main screen layout that keeps the root, the log-out text, the bottom
 * navigation, the title container and the toolbar title. The app bar, divider, nav host container
 * and toolbar are passed in but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView logOut;

  public final BottomNavigationView navView;

  public final RelativeLayout titleLayout;

  public final TextView toolbarTitle;

  /**
   * Stored names differ from the parameters: logOutView becomes logOut and bottomNav becomes
   * navView.
   */
  public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout rootLayout, View divider, TextView logOutView,
      FrameLayout navHostFragment, BottomNavigationView bottomNav, RelativeLayout titleLayout,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.logOut = logOutView;
    this.navView = bottomNav;
    this.titleLayout = titleLayout;
    this.toolbarTitle = toolbarTitle;
  }
}

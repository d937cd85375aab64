/*
 * Base binding for the profile form. It exposes the save button, the name, company, email,
 * confirm-email, masked phone and website inputs, the progress bar and the root layout as public
 * fields. The app bar, toolbar and toolbar title are passed in but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.santalu.maskara.widget.MaskEditText;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  public final MaterialButton saveButton;

  public final EditText companyNameEditText;

  public final EditText confirmEmailEditText;

  public final EditText emailAddressEditText;

  public final EditText firstNameEditText;

  public final FrameLayout rootLayout;

  public final EditText lastNameEditText;

  /**
   * This field is typed as MaskEditText rather than EditText, so the layout must hold that widget
   * at this id.
   */
  public final MaskEditText phoneEditText;

  public final ProgressBar progressBar;

  public final EditText websiteEditText;

  /**
   * Several stored names differ from the parameters: btnSave becomes saveButton, fNameEditText and
   * lNameEditText become firstNameEditText and lastNameEditText, and phoneNumEditText becomes
   * phoneEditText.
   */
  public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MaterialButton btnSave, EditText companyNameEditText,
      EditText confirmEmailEditText, EditText emailAddressEditText, EditText fNameEditText,
      FrameLayout rootLayout, EditText lNameEditText, MaskEditText phoneNumEditText,
      ProgressBar progressBar, Toolbar toolbar, TextView toolbarTitle, EditText websiteEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = btnSave;
    this.companyNameEditText = companyNameEditText;
    this.confirmEmailEditText = confirmEmailEditText;
    this.emailAddressEditText = emailAddressEditText;
    this.firstNameEditText = fNameEditText;
    this.rootLayout = rootLayout;
    this.lastNameEditText = lNameEditText;
    this.phoneEditText = phoneNumEditText;
    this.progressBar = progressBar;
    this.websiteEditText = websiteEditText;
  }
}

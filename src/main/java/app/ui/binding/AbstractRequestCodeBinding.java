/*
 * Keeps typed, final references to the views of a request-code form: the name, company, email,
 * confirmation, masked phone and website inputs, plus the submit button, a clickable text, a
 * progress bar and the enclosing scroll view. The subclass supplies each view after mapping the
 * layout. This constructor passes the binding component, root and local field count up to
 * ViewDataBinding before storing the views, because Java requires the super call first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.santalu.maskara.widget.MaskEditText;

public abstract class AbstractRequestCodeBinding extends ViewDataBinding {
    public final MaterialButton btnRequestCode;
    public final TextView clickableText;
    public final EditText companyNameEditText;
    public final EditText confirmEmailEditText;
    public final ScrollView scrollView;
    public final EditText emailAddressEditText;
    public final EditText fNameEditText;
    public final EditText lNameEditText;
    /**
     * Typed as MaskEditText rather than EditText, so callers get the masked-input widget's own API
     * without a cast.
     */
    public final MaskEditText phoneNumEditText;
    public final ProgressBar progressBar;
    public final EditText websiteEditText;

    public AbstractRequestCodeBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnCancel, MaterialButton btnRequestCode, TextView clickableText, EditText companyNameEditText, EditText confirmEmailEditText, ScrollView scrollView, EditText emailAddressEditText, EditText fNameEditText, EditText lNameEditText, MaskEditText phoneNumEditText, ProgressBar progressBar, EditText websiteEditText) {
        super(bindingComponent, root, localFieldCount);
        this.btnRequestCode = btnRequestCode;
        this.clickableText = clickableText;
        this.companyNameEditText = companyNameEditText;
        this.confirmEmailEditText = confirmEmailEditText;
        this.scrollView = scrollView;
        this.emailAddressEditText = emailAddressEditText;
        this.fNameEditText = fNameEditText;
        this.lNameEditText = lNameEditText;
        this.phoneNumEditText = phoneNumEditText;
        this.progressBar = progressBar;
        this.websiteEditText = websiteEditText;
    }
}

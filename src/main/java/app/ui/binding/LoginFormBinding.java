/*
 * Base binding for a login form that keeps the title text, login button, email and password inputs
 * and a progress bar as final public fields. The constructor must call ViewDataBinding first, then
 * assigns each view once. A subclass supplies the views in the declared parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a login form. constraintLayout is accepted but not kept as a field.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
    public final TextView titleText;
    public final MaterialButton loginButton;
    public final EditText emailEditText;
    public final EditText passwordEditText;
    public final ProgressBar progressBar;

    /**
     * emailEditText and passwordEditText share a type, so swapping them at the call site compiles
     * without any warning.
     */
    public LoginFormBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, MaterialButton loginButton, LinearLayout constraintLayout, EditText emailEditText, EditText passwordEditText, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.loginButton = loginButton;
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.progressBar = progressBar;
    }
}

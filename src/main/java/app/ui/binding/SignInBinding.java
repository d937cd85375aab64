/*
 * Data-binding class for the sign-in layout: it finds the layout's views by id, hands them to the
 * LoginFormBinding constructor, and tracks pending bindings in a dirtyFlags bit field. No
 * variables are bound, so executing bindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brimevo.webdemo.R;

public class SignInBinding extends LoginFormBinding {

    // maps view ids to their index in the bound views array
    public static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 is taken by the root FrameLayout, so the ids fill slots 1 to 6 of the seven-slot
        // array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.emailEditText, 2);
        sViewsWithIds.put(R.id.inviteCodeEditText, 3);
        sViewsWithIds.put(R.id.btnSignIn, 4);
        sViewsWithIds.put(R.id.btnResetInvite, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public long dirtyFlags;

    public final FrameLayout rootLayout;

    public SignInBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sViewsWithIds));
    }

    private SignInBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        // Each cast must match its id's slot and the superclass parameter order: slot 5
        // (btnResetInvite) is a TextView, 4 the sign-in button, 1 the container, 2 and 3 the email
        // and invite fields, and 6 the progress bar.
        super(component, root, 0, (TextView) views[5], (MaterialButton) views[4], (LinearLayout) views[1], (EditText) views[2], (EditText) views[3], (ProgressBar) views[6]);
        this.dirtyFlags = 0xffffffffffffffffL;
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones value set above with 0x2 and schedules a rebind.
        this.invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // true while any dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // rebind
        this.requestRebind();
    }
}

package app.invite;

import android.view.View;

import c.b.k.j_2;

/**
 * Closes the given dialog on click. The owner argument is not stored.
 */
public class DismissClickListener implements View.OnClickListener {

    public final j_2 dialog;

    public DismissClickListener(SignInFragment owner, j_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

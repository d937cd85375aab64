/*
 * Stateless dialog button handler that dismisses the clicked dialog and does nothing for a null
 * dialog. Its one static instance can be shared by any number of dialogs.
 */
package app.ui;

import android.content.DialogInterface;

public final class SharedDialogDismissListener implements DialogInterface.OnClickListener {
    public static final SharedDialogDismissListener instance = new SharedDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

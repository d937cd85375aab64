/*
 * Dialog button handler that closes its dialog whichever button was pressed, and does nothing for
 * a null dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

package app.ui;

import android.content.DialogInterface;

import io.reactivex.subjects.PublishSubject;

/**
 * Reports the OK press of a dialog as true.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {
    public final PublishSubject<Boolean> result;

    public DialogOkListener(PublishSubject<Boolean> result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed, so any button using this reports true.
        result.onNext(true);
    }
}

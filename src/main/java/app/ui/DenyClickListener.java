package app.ui;

import android.content.DialogInterface;

import io.reactivex.subjects.PublishSubject;

/**
 * Reports the Don't Allow press of a dialog as false.
 */
public final class DenyClickListener implements DialogInterface.OnClickListener {
    public final PublishSubject<Boolean> result;

    public DenyClickListener(PublishSubject<Boolean> result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Emits false on every press. The subject is not completed, so later presses emit again.
        result.onNext(false);
    }
}

package app.ui;

import io.reactivex.subjects.PublishSubject;

/**
 * Reports the Allow press of the notification permission dialog as true.
 */
public final class AllowClickListener extends DialogOkListener {

    /**
     * Inherits onClick, so a press emits true on the subject.
     */
    public AllowClickListener(PublishSubject<Boolean> result) {
        super(result);
    }
}

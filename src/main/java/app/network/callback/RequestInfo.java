package app.network.callback;

import android.content.Context;

/**
 * Request data passed into the constructor of a callback.
 */
public class RequestInfo {

    /**
     * The callbacks use this context to show dialogs and read string resources.
     */
    public Context context;
    public String message;

    public RequestInfo(Context context, String message) {
        this.context = context;
        this.message = message;

    }
}

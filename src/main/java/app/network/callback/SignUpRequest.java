/*
 * Carries the context and sign-up model for SignUpCallback, which reads only the context to show
 * dialogs and write preferences.
 */
package app.network.callback;

import android.content.Context;

import com.brimevo.webdemo.model.SignUpPostModel;

public class SignUpRequest {

    public Context context;
    public SignUpPostModel signUpModel;

    public SignUpRequest(Context context, SignUpPostModel signUpModel) {
        this.context = context;
        this.signUpModel = signUpModel;

    }
}

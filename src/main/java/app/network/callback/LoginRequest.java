/*
 * Holds the context and credentials handed to StoreProfileCallback, which reads only the context.
 */
package app.network.callback;

import android.content.Context;

public class LoginRequest {

    public Context context;
    public String email;
    public String password;

    public LoginRequest(Context context, String email, String password) {
        this.context = context;
        this.email = email;
        this.password = password;
    }
}

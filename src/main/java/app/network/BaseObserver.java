package app.network;

import com.brimevo.webdemo.utils.Utility;

import d.b.a.b.d.q.h_2;

import f.b.g_2;

import i.i0;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import k.n;

public abstract class BaseObserver implements g_2, f.b.k.b {

    public final AtomicReference<f.b.k.b> upstream = new AtomicReference<>();

    // called with the error that ended the stream
    @Override
    public void a(Throwable e) {

        String errorMessage;

        if (e instanceof n) {
            n httpException = (n) e;

            i0 responseBody = Objects.requireNonNull(httpException.c).c;
            errorMessage = Utility.getErrorMessage(responseBody);
            int code = httpException.b;
            onFailure(errorMessage, code);
        } else if(e instanceof SocketTimeoutException) {
            errorMessage = "Connection timeout";
            int code = 1010;
            onFailure(errorMessage, code);
        } else if(e instanceof SocketException) {
            errorMessage = "Weak internet connection detected. Please check you network connection.";
            int code = 1010;
            onFailure(errorMessage, code);
        }
        else if(e instanceof IOException) {
            errorMessage = "There was some error. Please try again later.";
            int code = 1010;
            onFailure(errorMessage, code);
        }else {
            errorMessage = e.getMessage();
            int code = 1010;
            onFailure(errorMessage, code);

        }
    }

    /**
     * @param errorMessage : String error message
     * @param code         : server error code example :- HttpStatus.HTTP_UNAUTHORIZED(401)
     */
    public abstract void onFailure(String errorMessage, int code);

    // called on completion
    @Override
    public void a() {
        //success
    }

    // called with each emitted item
    @Override
    public void a(Object data) {
        onSuccess(data);
    }

    /**
     * @param data : response received from the source
     */
    public abstract void onSuccess(Object data);

    // called once the upstream is attached; a second subscription is rejected
    @Override
    public final void a(f.b.k.b disposable) {
        Class<? extends BaseObserver> cls = this.getClass();
        f.b.n.b.b.a(disposable, "next is null");
        if (!this.upstream.compareAndSet(null, disposable)) {
            disposable.g();
            if (this.upstream.get() != f.b.n.a.b.DISPOSED) {
                String name = cls.getName();
                h_2.b(new f.b.l.c_2("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
            }
        }
    }

    // disposes the upstream
    @Override
    public final void g() {
        f.b.n.a.b.a(this.upstream);
    }

}

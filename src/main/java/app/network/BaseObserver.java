/*
 * Base RxJava observer for the API calls: each emitted item goes to onSuccess, and each error is
 * reduced to a message and an int code and passed to onFailure, which subclasses implement. It
 * also serves as its own Disposable, holding the upstream subscription in an atomic reference so
 * it can be subscribed only once and disposed from any thread.
 */
package app.network;

import com.brimevo.webdemo.utils.Utility;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.HttpException;

public abstract class BaseObserver implements Observer, Disposable {

    /**
     * Null until onSubscribe runs; holds DisposableHelper.DISPOSED once disposed.
     */
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    // called with the error that ended the stream
    @Override
    public void onError(Throwable e) {

        String errorMessage;

        // The checks run from specific to general: SocketTimeoutException and SocketException are
        // both IOExceptions, so testing IOException first would hide their messages.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;

            // An HttpException carries the HTTP status, so code is the real status, for example
            // 401 or 500; requireNonNull throws if the exception holds no response.
            ResponseBody responseBody = Objects.requireNonNull(httpException.response()).errorBody();
            errorMessage = Utility.getErrorMessage(responseBody);
            int code = httpException.code();
            onFailure(errorMessage, code);
        } else if(e instanceof SocketTimeoutException) {
            errorMessage = "Connection timeout";
            // Failures without an HTTP status all report code 1010, so subclasses cannot tell a
            // timeout from other non-HTTP errors by code alone.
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
            // Any other Throwable passes its own message, which may be null.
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
    public void onComplete() {
        //success
    }

    // called with each emitted item
    @Override
    public void onNext(Object data) {
        onSuccess(data);
    }

    /**
     * @param data : response received from the source
     */
    public abstract void onSuccess(Object data);

    // called once the upstream is attached; a second subscription is rejected
    @Override
    public final void onSubscribe(Disposable disposable) {
        Class<? extends BaseObserver> cls = this.getClass();
        ObjectHelper.requireNonNull(disposable, "next is null");
        // A second onSubscribe finds the reference already set, disposes the new Disposable and
        // reports a ProtocolViolationException to RxJavaPlugins; if this observer was already
        // disposed, the new Disposable is disposed without a report.
        if (!this.upstream.compareAndSet(null, disposable)) {
            disposable.dispose();
            if (this.upstream.get() != DisposableHelper.DISPOSED) {
                String name = cls.getName();
                RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
            }
        }
    }

    // disposes the upstream
    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

}

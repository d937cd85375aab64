/*
 * Posts the held token model to the service with both JSON headers, on an io thread, and delivers
 * the answer on the main thread. The method does not subscribe itself, so the caller starts the
 * request.
 */
package app.network.callback;

import android.content.Context;

import com.brimevo.webdemo.model.PostDeviceTokenModel;
import com.brimevo.webdemo.model.SuccessModel;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Sends the device's push token to the push service.
 */
public class PostDeviceTokenRequest {

    public Context context;
    /**
     * The model handed to the service at the moment postDeviceToken is called.
     */
    public PostDeviceTokenModel tokenModel;

    public PostDeviceTokenRequest(Context context, PostDeviceTokenModel tokenModel) {
        this.context = context;
        this.tokenModel = tokenModel;
    }

    public Observable<List<SuccessModel>> postDeviceToken() {
        return ApiClient.getInstance().apiService.postDeviceToken("application/json", "application/json", tokenModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

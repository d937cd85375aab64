/*
 * Holds a profile update with its context and sends it: updateProfile starts the call and returns
 * a PublishSubject, which SignUpResultCallback feeds with the reply or a placeholder.
 */
package app.network.callback;

import android.content.Context;

import com.brimevo.webdemo.model.SignUpResponse;
import com.brimevo.webdemo.model.UpdateProfileModel;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class UpdateProfileRequest {

    public Context context;
    public UpdateProfileModel updateModel;

    public UpdateProfileRequest(Context context, UpdateProfileModel updateProfileModel) {
        this.context = context;
        this.updateModel = updateProfileModel;

    }

    public Observable<List<SignUpResponse>> updateProfile() {
        PublishSubject<List<SignUpResponse>> subject = PublishSubject.create();
        // getInstance builds ApiClient on first use, which is what sets the static apiService; the
        // call runs on the io scheduler, and its result is handled on the Android main thread,
        // where the callback shows dialogs.
        ApiClient.getInstance().apiService.updateMediaProfile("application/json", "application/json", updateModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignUpResultCallback(this, subject));
        // A PublishSubject does not replay, so any result emitted before the caller subscribes is
        // lost.
        return subject;
    }
}

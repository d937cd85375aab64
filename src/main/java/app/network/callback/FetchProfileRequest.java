/*
 * Starts a profile request for the ProfileID kept in preferences and returns a subject that the
 * request's callback feeds. FetchProfiles reads the stored Email, Password and ProfileID, runs the
 * call on an io thread and delivers it on the main thread. StoreProfileCallback receives both the
 * subject and a LoginRequest built from the stored credentials.
 */
package app.network.callback;

import android.content.Context;

import com.brimevo.webdemo.model.StoreProfileModel;
import com.brimevo.webdemo.utils.PreferenceHelper;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Fetches the signed-in profile; StoreProfileCallback stores it in the preferences on the way.
 */
public class FetchProfileRequest {

    public Context context;

    public FetchProfileRequest(Context context) {
        this.context = context;
    }

    public Observable<List<StoreProfileModel>> FetchProfiles() {
        PreferenceHelper preferences = PreferenceHelper.getInstance(context);
        LoginRequest loginRequest = new LoginRequest(context, preferences.getString("Email", ""), preferences.getString("Password", ""));
        // A PublishSubject passes on only what it emits after a subscription, so callers should
        // subscribe to the returned value at once; results arrive later on the main thread.
        PublishSubject<List<StoreProfileModel>> subject = PublishSubject.create();
        // With no stored ProfileID the request goes out with -1.
        ApiClient.getInstance().apiService.getMyStoreProfile("application/json", "application/json", preferences.getInt("ProfileID", -1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoreProfileCallback(loginRequest, subject));
        return subject;
    }
}

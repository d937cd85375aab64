/*
 * ViewModel that starts the notification request in its constructor, so each instance loads once.
 * It posts the list, or null on error, to notifications on the main thread, and onCleared disposes
 * the request.
 */
package app.ui.common;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brimevo.webdemo.model.GetNotificationsModel;

import app.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the app's notifications once; a failed load posts null.
 */
public class NotificationViewModel extends ViewModel {

    public final MutableLiveData<List<GetNotificationsModel>> notifications = new MutableLiveData<>();
    public final Disposable request;

    /**
     * Because the constructor takes the app id, the ViewModel has to be created through a factory
     * that passes it.
     */
    public NotificationViewModel(int appId) {
        request = ApiClient.getInstance().apiService.getAppNotifications("application/json", "application/json", appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifications::setValue, error -> notifications.setValue(null));
    }

    @Override
    protected void onCleared() {
        request.dispose();
    }
}

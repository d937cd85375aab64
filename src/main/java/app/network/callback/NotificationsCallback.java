/*
 * Follows the same flow as the other callbacks for GetNotificationsModel lists: results go
 * unchanged to the downstream PublishSubject, and a failure shows a dialog through
 * requestInfo.context and then emits a list holding one default GetNotificationsModel.
 */
package app.network.callback;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.GetNotificationsModel;
import com.brimevo.webdemo.utils.MessageDialog;

import app.network.BaseObserver;

import io.reactivex.subjects.PublishSubject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class NotificationsCallback extends BaseObserver {

    public final NotificationRequest requestInfo;
    public final PublishSubject downstream;


    public NotificationsCallback(NotificationRequest requestInfo, PublishSubject downstream) {
        this.requestInfo = requestInfo;
        this.downstream = downstream;
    }


    @Override
    public void onSuccess(Object data) {

        List<GetNotificationsModel> response = (List<GetNotificationsModel>) data;

        if (data != null) {


            downstream.onNext(response);


        }//close if (data != null)

    }


    @Override
    public void onFailure(String errorMessage, int errorCode) {

        // Example: a SocketTimeoutException arrives as ("Connection timeout", 1010), skips both
        // status checks and shows "Connection timeout"; a 401 with an empty body message shows
        // nothing.
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            //Un Authorized
            if (errorMessage == null || errorMessage.isEmpty()) {
            } else {

                MessageDialog.show(requestInfo.context, errorMessage);


            }

        } else if (errorCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            //Internal Server Error
            MessageDialog.show(requestInfo.context, requestInfo.context.getString(R.string.server_error));


        } else {

            MessageDialog.show(requestInfo.context, errorMessage);

        }

        // PublishSubject calls its subscribers synchronously inside onNext, so a
        // ClassCastException that escapes a subscriber while it handles the placeholder is caught
        // here and printed.
        try {
            GetNotificationsModel response = new GetNotificationsModel();
            List<GetNotificationsModel> responseList = new ArrayList<>();
            responseList.add(response);

            downstream.onNext(responseList);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

}

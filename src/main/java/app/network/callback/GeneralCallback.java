/*
 * Observer for calls that answer with GeneralModel lists: successful lists are forwarded to a
 * PublishSubject. A failure first shows a dialog through the request's context, then emits a
 * one-item list holding an empty GeneralModel, so subscribers receive an item either way.
 */
package app.network.callback;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.GeneralModel;
import com.brimevo.webdemo.utils.MessageDialog;

import app.network.BaseObserver;

import io.reactivex.subjects.PublishSubject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class GeneralCallback extends BaseObserver {

    public final RequestInfo requestInfo;
    public final PublishSubject downstream;

    public GeneralCallback(RequestInfo requestInfo, PublishSubject downstream) {
        this.requestInfo = requestInfo;
        this.downstream = downstream;
    }

    @Override
    public void onSuccess(Object data) {

        // Unchecked cast: nothing is verified here, so a wrong element type surfaces only when a
        // subscriber reads an item.
        List<GeneralModel> response = (List<GeneralModel>) data;

        if (data != null) {

            downstream.onNext(response);

        }

    }

    @Override
    public void onFailure(String errorMessage, int errorCode) {

        // A 401 with a null or empty message shows no dialog; a 500 shows the server_error string
        // instead of the server's message; any other code, including 1010, shows errorMessage as
        // given.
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

        try {
            GeneralModel response = new GeneralModel();
            List<GeneralModel> responseList = new ArrayList<>();
            responseList.add(response);

            downstream.onNext(responseList);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }
}

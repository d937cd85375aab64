/*
 * Handles update-profile replies for UpdateProfileRequest: the returned list goes unchanged to the
 * downstream PublishSubject, with no preference writes, unlike SignUpCallback. A null result, or
 * any failure after its dialog, becomes a one-item list holding an empty SignUpResponse.
 */
package app.network.callback;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.SignUpResponse;
import com.brimevo.webdemo.utils.MessageDialog;

import app.network.BaseObserver;

import io.reactivex.subjects.PublishSubject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SignUpResultCallback extends BaseObserver {


    /**
     * Supplies only the context used for dialogs and for the server_error string.
     */
    public final UpdateProfileRequest requestInfo;
    public final PublishSubject downstream;

    public SignUpResultCallback(UpdateProfileRequest requestInfo, PublishSubject downstream) {
        this.requestInfo = requestInfo;
        this.downstream = downstream;
    }

    @Override
    public void onSuccess(Object data) {

        List<SignUpResponse> response = (List<SignUpResponse>) data;

        if (data != null) {
            // isEmpty is checked first so that an empty list never reaches get(0); an empty list,
            // an "S" reply and any other reply all reach downstream as received.
            if (!response.isEmpty() && response.get(0).getSuccess().equals("S")) {


                downstream.onNext(response);
            } else {
                downstream.onNext(response);
            }

        } else {
            try {
                SignUpResponse formLoad = new SignUpResponse();
                List<SignUpResponse> responseList = new ArrayList<>();
                responseList.add(formLoad);

                downstream.onNext(responseList);
            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String errorMessage, int errorCode) {

        // A 401 without a message is silent: no dialog appears, but the placeholder list below is
        // still emitted.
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

        // No error is passed downstream, so subscribers can recognise a failure only by the empty
        // placeholder item.
        try {
            SignUpResponse response = new SignUpResponse();
            List<SignUpResponse> responseList = new ArrayList<>();
            responseList.add(response);

            downstream.onNext(responseList);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }
}

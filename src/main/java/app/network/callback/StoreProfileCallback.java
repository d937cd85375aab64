/*
 * Handles profile replies for a login: when the list has at least one item, the first
 * StoreProfileModel's fields are copied into PreferenceHelper under fixed keys, is_login is set to
 * true, and the list is then forwarded to the downstream PublishSubject. Only the first profile is
 * saved, even if the server returns several. A null result, or any failure after its dialog, is
 * replaced by a list with one empty StoreProfileModel, so subscribers receive an item on failure
 * as well and must tell the cases apart by content.
 */
package app.network.callback;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.StoreProfileModel;
import com.brimevo.webdemo.utils.MessageDialog;
import com.brimevo.webdemo.utils.PreferenceHelper;

import app.network.BaseObserver;

import io.reactivex.subjects.PublishSubject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class StoreProfileCallback extends BaseObserver {

    /**
     * Only its context is read here, for preferences and dialogs; this class never reads the email
     * and password fields.
     */
    public final LoginRequest requestInfo;
    public final PublishSubject downstream;


    public StoreProfileCallback(LoginRequest requestInfo, PublishSubject downstream) {
        this.requestInfo = requestInfo;
        this.downstream = downstream;
    }

    @Override
    public void onSuccess(Object data) {

        List<StoreProfileModel> response = (List<StoreProfileModel>) data;

        if (data != null) {
            // An empty list writes no preferences and leaves is_login untouched, but it is still
            // forwarded below, so subscribers see an empty list rather than a placeholder.
            if (response.size() > 0) {

                // Two flags, active and IsAdsEnabled, go through putBoolean and ProfileID through
                // putInt; every other field is stored as a string under a key spelled like its
                // getter.
                PreferenceHelper.getInstance(requestInfo.context).putBoolean("active", response.get(0).getActive());
                PreferenceHelper.getInstance(requestInfo.context).putString("Address1", response.get(0).getAddress1());
                PreferenceHelper.getInstance(requestInfo.context).putString("Address2", response.get(0).getAddress2());
                PreferenceHelper.getInstance(requestInfo.context).putString("AndroidAppLink", response.get(0).getAndroidAppLink());
                PreferenceHelper.getInstance(requestInfo.context).putString("ArabicGoogleNews", response.get(0).getArabicGoogleNews());
                PreferenceHelper.getInstance(requestInfo.context).putString("CellNum", response.get(0).getCellNum());
                PreferenceHelper.getInstance(requestInfo.context).putString("City", response.get(0).getCity());
                PreferenceHelper.getInstance(requestInfo.context).putString("CompanyName", response.get(0).getCompanyName());
                PreferenceHelper.getInstance(requestInfo.context).putString("ContentBanner", response.get(0).getContentBanner());
                PreferenceHelper.getInstance(requestInfo.context).putString("DataFromFacebook", response.get(0).getDataFromFacebook());
                PreferenceHelper.getInstance(requestInfo.context).putString("Email", response.get(0).getEmail());
                PreferenceHelper.getInstance(requestInfo.context).putString("Facebook", response.get(0).getFacebook());
                PreferenceHelper.getInstance(requestInfo.context).putString("FacebookApp", response.get(0).getFacebookApp());
                PreferenceHelper.getInstance(requestInfo.context).putString("FirstName", response.get(0).getFirstName());
                PreferenceHelper.getInstance(requestInfo.context).putString("Gender", response.get(0).getGender());
                PreferenceHelper.getInstance(requestInfo.context).putString("GoogleNews", response.get(0).getGoogleNews());
                PreferenceHelper.getInstance(requestInfo.context).putString("Instagram", response.get(0).getInstagram());
                PreferenceHelper.getInstance(requestInfo.context).putString("InterstitialAds", response.get(0).getInterstitialAds());
                PreferenceHelper.getInstance(requestInfo.context).putBoolean("IsAdsEnabled", response.get(0).getIsAdsEnabled());
                PreferenceHelper.getInstance(requestInfo.context).putString("LastName", response.get(0).getLastName());
                PreferenceHelper.getInstance(requestInfo.context).putString("LinkedIn", response.get(0).getLinkedIn());
                PreferenceHelper.getInstance(requestInfo.context).putString("Password", response.get(0).getPassword());
                PreferenceHelper.getInstance(requestInfo.context).putString("PhoneNum", response.get(0).getPhoneNum());
                // This is the same ProfileID key that SignUpCallback writes after sign-up, so a
                // login overwrites the id saved there; here the model supplies the value directly,
                // with no parsing.
                PreferenceHelper.getInstance(requestInfo.context).putInt("ProfileID", response.get(0).getProfileID());
                PreferenceHelper.getInstance(requestInfo.context).putString("SplashImage", response.get(0).getSplashImage());
                PreferenceHelper.getInstance(requestInfo.context).putString("StateID", response.get(0).getStateID());
                PreferenceHelper.getInstance(requestInfo.context).putString("Twitter", response.get(0).getTwitter());
                PreferenceHelper.getInstance(requestInfo.context).putString("UserName", response.get(0).getUserName());
                PreferenceHelper.getInstance(requestInfo.context).putString("Website", response.get(0).getWebsite());
                PreferenceHelper.getInstance(requestInfo.context).putString("iOSAppLink", response.get(0).getIOSAppLink());

                // Set after all the profile fields, so the flag is written only once every
                // preceding write has run without throwing.
                PreferenceHelper.getInstance(requestInfo.context).putBoolean("is_login", true);

            }


            // Forwarding comes after the writes, so subscribers are notified only once the writes
            // above have been issued.
            downstream.onNext(response);


        }//close if (data != null)
        else {
            try {
                StoreProfileModel response_other = new StoreProfileModel();
                List<StoreProfileModel> responseList = new ArrayList<>();
                responseList.add(response_other);

                downstream.onNext(responseList);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onFailure(String errorMessage, int errorCode) {

        // Failure handling matches the other callbacks: a 401 shows the server message only when
        // there is one, a 500 shows server_error, and other codes, including 1010 for network
        // errors, show errorMessage as given.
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

        // Emitted after the dialog so that a subscriber waiting for the login result still gets an
        // item; the empty model carries no profile data, and nothing is written to preferences on
        // failure.
        try {
            StoreProfileModel response = new StoreProfileModel();
            List<StoreProfileModel> responseList = new ArrayList<>();
            responseList.add(response);

            downstream.onNext(responseList);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

}

/*
 * Declares the backend calls as a Retrofit interface: profile creation and update, invite-code
 * lookup, profile fetches, device-token posting and push-notification fetches. Each method returns
 * an RxJava Observable that emits the parsed JSON array as one list and then completes, or signals
 * an error. The Gson converter turns each @Body model into the request JSON, Content-Type and
 * Accept are passed per call as headers, and @Query values are appended to the URL.
 */
package app.network;

import com.brimevo.webdemo.model.GeneralModel;
import com.brimevo.webdemo.model.GetNotificationsModel;
import com.brimevo.webdemo.model.PostDeviceTokenModel;
import com.brimevo.webdemo.model.SignUpPostModel;
import com.brimevo.webdemo.model.SignUpResponse;
import com.brimevo.webdemo.model.StoreProfileModel;
import com.brimevo.webdemo.model.SuccessModel;
import com.brimevo.webdemo.model.UpdateProfileModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Implemented at runtime by Retrofit.create in ApiClient, with every path relative to the
 * configured base URL. A non-2xx status reaches the observer as an HttpException, which
 * BaseObserver turns into the server's message and the real status code; network problems arrive
 * as IOExceptions instead.
 */
public interface ApiService {

    //Create MediaProfile Retrofit Method
    @POST("Profiles.svc/CreateMediaProfile")
    Observable<List<SignUpResponse>> createMediaProfile(
            @Header("Content-Type") String content_type,
            @Header("Accept") String accept,
            @Body SignUpPostModel SignUpPostModel
    );

    //update MediaProfile Retrofit Method
    @POST("Profiles.svc/UpdateMediaProfile")
    Observable<List<SignUpResponse>> updateMediaProfile(
            @Header("Content-Type") String content_type,
            @Header("Accept") String accept,
            @Body UpdateProfileModel updateProfileModel
    );

    /**
     * Sends email as the email query parameter and parses the response array into GeneralModel
     * items.
     */
    @GET("Profiles.svc/GetBrimeVoDemoInviteCode")
    Observable<List<GeneralModel>> getInviteCode(@Header("Content-Type") String content_type,
                                             @Header("Accept") String accept,
                                             @Query("email") String email
    );

    // GetProfiles Retrofit Method
    @GET("Profiles.svc/GetProfiles")
    Observable<List<StoreProfileModel>> getProfiles(@Header("Content-Type") String content_type, @Header("Accept") String accept, @Query("email") String email, @Query("password") String password);

    // GetMyStoreProfile Retrofit Method
    @GET("Profiles.svc/GetMyStoreProfile")
    Observable<List<StoreProfileModel>> getMyStoreProfile(@Header("Content-Type") String content_type, @Header("Accept") String accept,
                                                      @Query("profileID") int profileID);


    /**
     * Posts tokenModel as the JSON request body and reads the reply as a list of SuccessModel.
     */
    @POST("PushDeviceToken.svc/PostDeviceToken")
    Observable<List<SuccessModel>> postDeviceToken(@Header("Content-Type") String content_type,
                                                @Header("Accept") String accept,
                                                @Body PostDeviceTokenModel tokenModel
    );

    //GetPushAdvertisement Retrofit Method
    @GET("PushAdvertisements.svc/GetPushAdvertisement")
    Observable<List<GetNotificationsModel>> getPushAdvertisement(@Header("Content-Type") String content_type,
                                                              @Header("Accept") String accept,
                                                              @Query("pushNotyID") int pushNotyID
    );
    //GetNotifications Retrofit Method
    @GET("PushAdvertisements.svc/GetAppNotifications")
    Observable<List<GetNotificationsModel>> getAppNotifications(@Header("Content-Type") String content_type,
                                                             @Header("Accept") String accept,
                                @Query("pushNotyID") int pushNotyID
    );

}

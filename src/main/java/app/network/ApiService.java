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

import k.p0.e_2;
import k.p0.h_2;
import k.p0.l;
import k.p0.q;

public interface ApiService {

    //Create MediaProfile Retrofit Method
    @l("Profiles.svc/CreateMediaProfile")
    f.b.e_2<List<SignUpResponse>> createMediaProfile(
            @h_2("Content-Type") String content_type,
            @h_2("Accept") String accept,
            @k.p0.a SignUpPostModel SignUpPostModel
    );

    //update MediaProfile Retrofit Method
    @l("Profiles.svc/UpdateMediaProfile")
    f.b.e_2<List<SignUpResponse>> updateMediaProfile(
            @h_2("Content-Type") String content_type,
            @h_2("Accept") String accept,
            @k.p0.a UpdateProfileModel updateProfileModel
    );

    @e_2("Profiles.svc/GetBrimeVoDemoInviteCode")
    f.b.e_2<List<GeneralModel>> getInviteCode(@h_2("Content-Type") String content_type,
                                             @h_2("Accept") String accept,
                                             @q("email") String email
    );

    // GetProfiles Retrofit Method
    @e_2("Profiles.svc/GetProfiles")
    f.b.e_2<List<StoreProfileModel>> getProfiles(@h_2("Content-Type") String content_type, @h_2("Accept") String accept, @q("email") String email, @q("password") String password);

    // GetMyStoreProfile Retrofit Method
    @e_2("Profiles.svc/GetMyStoreProfile")
    f.b.e_2<List<StoreProfileModel>> getMyStoreProfile(@h_2("Content-Type") String content_type, @h_2("Accept") String accept,
                                                      @q("profileID") int profileID);


    @l("PushDeviceToken.svc/PostDeviceToken")
    f.b.e_2<List<SuccessModel>> postDeviceToken(@h_2("Content-Type") String content_type,
                                                @h_2("Accept") String accept,
                                                @k.p0.a PostDeviceTokenModel tokenModel
    );

    //GetPushAdvertisement Retrofit Method
    @e_2("PushAdvertisements.svc/GetPushAdvertisement")
    f.b.e_2<List<GetNotificationsModel>> getPushAdvertisement(@h_2("Content-Type") String content_type,
                                                              @h_2("Accept") String accept,
                                                              @q("pushNotyID") int pushNotyID
    );
    //GetNotifications Retrofit Method
    @e_2("PushAdvertisements.svc/GetAppNotifications")
    f.b.e_2<List<GetNotificationsModel>> getAppNotifications(@h_2("Content-Type") String content_type,
                                                             @h_2("Accept") String accept,
                                @q("pushNotyID") int pushNotyID
    );

}

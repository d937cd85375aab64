package app.network.callback;

import android.content.Context;

import com.brimevo.webdemo.model.UpdateProfileModel;

public class UpdateProfileRequest {

    public Context context;
    public UpdateProfileModel updateModel;

    public UpdateProfileRequest(Context context, UpdateProfileModel updateProfileModel) {
        this.context = context;
        this.updateModel = updateProfileModel;

    }
}

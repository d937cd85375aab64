/*
 * Bottom sheet that fills itself in onCreateView from public fields the caller sets before it is
 * shown. It shows the description text, downloads the optional image on an io thread and sets it
 * on the main thread, and wires an optional more button that opens url in an InAppBrowserSheet.
 */
package app.sheet;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brimevo.webdemo.R;

import app.ui.binding.AbstractAppIconDialogBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a push notification's image and description in a bottom sheet; "more" opens its URL.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {

    public String image;
    public String detailDescription;
    public String url;
    public String imageAdType;

    public AbstractAppIconDialogBinding binding;

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet, container, false);
        binding.descriptionText.setText(detailDescription);
        binding.closeDialog.setOnClickListener(v -> dismiss());
        // TextUtils.isEmpty counts both null and "" as empty, so a missing url hides the whole
        // more row.
        if (TextUtils.isEmpty(url)) {
            binding.moreLayout.setVisibility(View.GONE);
        } else {
            // The browser sheet is shown through the same fragment manager that holds this sheet.
            binding.btnMoreLayout.setOnClickListener(v -> InAppBrowserSheet.newInstance(url)
                    .show(getParentFragmentManager(), InAppBrowserSheet.TAG));
        }
        if (TextUtils.isEmpty(image)) {
            binding.webview.setVisibility(View.GONE);
        } else {
            // fromCallable runs the blocking OkHttp call on the io scheduler, and
            // try-with-resources closes the response after decoding. A failed request, a null
            // body, or a null bitmap from undecodable data (which fromCallable turns into an
            // error) all end in printStackTrace, and the view keeps no image.
            Observable.fromCallable(() -> {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(image).build()).execute()) {
                    return BitmapFactory.decodeStream(response.body().byteStream());
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(binding.webview::setImageBitmap, Throwable::printStackTrace);
        }
        return binding.getRoot();
    }
}

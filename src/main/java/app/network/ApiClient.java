/*
 * Builds one Retrofit client with 30-second connect, read and write timeouts, Gson conversion and
 * RxJava 2 call adapters, and publishes the generated ApiService in a static field. getInstance
 * creates the client on its first call, and that construction is what fills apiService, so callers
 * reach it through ApiClient.getInstance().apiService.
 */
package app.network;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static ApiClient instance;

    public static ApiService apiService;
    // provide ApiClient Singleton Object
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // 30-second timeouts
        httpClient.connectTimeout(30L, TimeUnit.SECONDS);
        httpClient.readTimeout(30L, TimeUnit.SECONDS);
        httpClient.writeTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();
        // The backend's address is a setting; its default is the service's own address.
        String baseUrl = System.getProperty("api.base.url", "http://203.0.113.10:8080/");
        Gson gson = new Gson();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Each constructor call replaces the shared apiService for every caller.
        ApiClient.apiService = retrofit.create(ApiService.class);
    }
}

/*
 * A lazily built singleton holds one Retrofit ApiInterface on an OkHttp client with 15 s connect
 * and 30 s read timeouts. Its interceptor rewrites each request before sending: the url passes
 * through redirect, and the token header is set from preferences. getRequestBody turns any object
 * into a JSON body for those calls. FileDownLoader also uses redirect.
 */
package com.belrevik.elevator.util.http;

import com.belrevik.elevator.constant.api.ApiInterface;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.SharedPreferenceUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one connection to the API. Every request carries the stored login token in the "token"
 * header. The system property "elevator.api" (e.g. http://127.0.0.1:8080), when set, sends
 * requests for api.elevator.example and dep.example there instead, path kept.
 */
public class HttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile makes the double-checked locking in getInstance hand a fully built HttpUtil to
     * other threads.
     */
    private static volatile HttpUtil instance;
    private final ApiInterface apiService;

    private HttpUtil() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read per request, so a token stored after login applies at once; a
                        // missing token is sent as an empty header.
                        String token = SharedPreferenceUtil.getInstance().getString("token", "");
                        return chain.proceed(request.newBuilder()
                                .url(redirect(request.url()))
                                .header("token", token == null ? "" : token)
                                .build());
                    }
                })
                .build();
        // Relative paths in ApiInterface resolve against this base url, which the interceptor may
        // still move to the "elevator.api" host.
        apiService = new Retrofit.Builder()
                .baseUrl("https://api.elevator.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public static HttpUtil getInstance() {
        // The unlocked check skips synchronization once the instance is built; the check inside
        // the lock stops two threads from each building one.
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                }
            }
        }
        return instance;
    }

    public ApiInterface getApiService() {
        return apiService;
    }

    /** The object as a JSON request body. */
    public static RequestBody getRequestBody(Object object) {
        return RequestBody.create(JSON, GsonUtil.GsonString(object));
    }

    /** The url moved onto the "elevator.api" host when it names one of the app's hosts. */
    static HttpUrl redirect(HttpUrl url) {
        String target = System.getProperty("elevator.api");
        HttpUrl to = target == null ? null : HttpUrl.parse(target);
        // An unset or unparsable property (HttpUrl.parse gives null), or a host other than these
        // two, leaves the url unchanged.
        if (to == null || !("api.elevator.example".equals(url.host()) || "dep.example".equals(url.host()))) {
            return url;
        }
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}

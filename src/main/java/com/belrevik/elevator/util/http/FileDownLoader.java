package com.belrevik.elevator.util.http;

import com.belrevik.elevator.base.TaipingApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Subscriber;

/**
 * Downloads a file into the app cache folder, reporting progress. Like HttpUtil it follows the
 * "elevator.api" system property for dep.example.
 */
public class FileDownLoader {

    /**
     * Saves url as dest in the app cache folder, on the calling thread. The subscriber gets
     * FileInfo progress and onCompleted; a failed reply ends in onError.
     */
    public void download(String url, String dest, Subscriber<? super FileInfo> subscriber) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("bad url: " + url);
        }
        Request request = new Request.Builder().url(HttpUtil.redirect(httpUrl)).build();
        File file = new File(TaipingApplication.tpApp.getAppCacheDir(), dest);
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            long total = response.body().contentLength();
            long current = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    subscriber.onNext(new FileInfo(dest, current, total));
                }
            }
        }
        subscriber.onCompleted();
    }
}

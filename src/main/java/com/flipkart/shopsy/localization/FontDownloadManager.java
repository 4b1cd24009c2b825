/*
 * Makes sure font files exist in the app's files directory. loadFont loads a present file into
 * FontCache, or else starts an asynchronous download with the shared OkHttp client. A downloaded
 * body is written to a temp file and passed to FontCache.addDownloadedFile together with the
 * intended name. preloadFonts runs loadAllFonts in the background for the default list plus the
 * medium and bold entries.
 */
package com.flipkart.shopsy.localization;

import android.content.Context;
import android.content.res.Resources;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.FontCache;

import app.log.Logger2;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

public class FontDownloadManager {

    /**
     * Set only after loadAllFonts has issued every request without a missing-resource error; until
     * then each preloadFonts call schedules another pass.
     */
    private static boolean fontsPreloaded;

    static boolean isFontFileCached(Context context, String fontFileName) {
        File file = new File(context.getFilesDir(), fontFileName);
        boolean exists = file.isFile() && file.exists();
        Logger2.debug("FontDownloadManager", "font file at path : " + file.getPath() + " file exists : " + exists);
        return exists;
    }

    /**
     * The file name is appended to a fixed base URL without escaping.
     */
    static void downloadDefaultFont(Context context, String fontFile) {
        String url = "https://cdn.store.example/batman-returns/batman-returns/fonts/" + fontFile;
        downloadFont(context, fontFile, url);
    }

    /**
     * enqueue returns at once and the callbacks run later on OkHttp's threads. Failures and
     * non-2xx responses are only logged, with no retry.
     */
    static void downloadFont(final Context context, final String fontFileName, final String url) {
        Logger2.debug("FontDownloadManager", "requesting Url : " + url);
        Request request = new Request.Builder().url(url).build();
        OkHttpClient httpClient= FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context);
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call,IOException e) {
                Logger2.debug("FontDownloadManager", "Failed to fetch : " + e.getMessage());
                Logger2.printStackTrace(e);

            }
            @Override
            public void onResponse(Call call,Response response) {
                if(response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        try {
                            // The temp file gets a generated name unrelated to fontFileName, which
                            // is why addDownloadedFile receives both the name and the file.
                            File fontFile = File.createTempFile("font", null, context.getFilesDir());
                            BufferedSink sink = Okio.buffer(Okio.sink(fontFile));
                            // writeAll drains the whole body into the file before the sink is
                            // closed.
                            sink.writeAll(responseBody.source());
                            sink.close();
                            Logger2.debug("FontDownloadManager", "file written at path : " + fontFile.getPath());
                            FontCache.addDownloadedFile(context, fontFileName, fontFile);
                        } catch (IOException e) {
                            Logger2.debug("FontDownloadManager", "Failed to write : " + url);
                            Logger2.printStackTrace(e);
                        }
                    } else {
                        Logger2.debug("FontDownloadManager", "response body null ");
                    }
                } else {
                    Logger2.debug("FontDownloadManager", "Failed to fetch : " + url);
                }
            }
        });
    }

    /**
     * Uses the application context, so it can run without a caller-supplied context; without one
     * it does nothing.
     */
    private static void loadAllFonts ( ){

        Context context = FlipkartApplication.getAppContext();
        if(context == null)
            return;

        try {
            Resources resources = context.getResources();
            String[] fontlist = resources.getStringArray(R.array.default_fonts);
            for (String font : fontlist) {
                Logger2.debug("FontDownloadManager", "fonts : " + font);
                // A null URL makes loadFont fall back to the default base URL.
                loadFont(context, font,null);
            }
            // The medium and bold names and URLs come from string resources, each passed to
            // loadFont as one file name and one URL.
            loadFont(context,resources.getString(R.string.font_names_medium),resources.getString(R.string.font_urls_medium));
            loadFont(context,resources.getString(R.string.font_names_bold),resources.getString(R.string.font_urls_bold));
            fontsPreloaded = true;
        } catch (Resources.NotFoundException e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * A present file is loaded into FontCache synchronously; otherwise a download starts, from
     * fontUrl when given or from the default base when it is null.
     */
    public static void loadFont(Context context, String fontFileName, String fontUrl)
    {
        if (isFontFileCached(context, fontFileName)) {
            Logger2.debug("FontDownloadManager", "font found : " + fontFileName);
            FontCache.getFromFile(context, fontFileName);
        } else {
            Logger2.debug("FontDownloadManager", "not found : " + fontFileName);
            if(fontUrl != null)
                FontDownloadManager.downloadFont(context, fontFileName,fontUrl);
             else
                FontDownloadManager.downloadDefaultFont(context, fontFileName);

        }
    }

    public static void preloadFonts () {
        // The flag is checked before scheduling, so once a full pass has succeeded, later calls
        // return immediately.
        if(fontsPreloaded)
            return;
        // Hands loadAllFonts to AsyncRunner.runAsyncParallel and returns without waiting for it.
        AsyncRunner.runAsyncParallel(()-> loadAllFonts());
    }
}

/*
 * Builds and sends ad tracking event batches over HTTP. A lazily created singleton owns one
 * OkHttpClient. Callers build a POST Request from CustomTagData with getPlaRequestObject, then
 * pass it to enqueueRequest with their own callback. The JSON body holds each tag's event plus a
 * dispatch timestamp, and the headers carry config, SDK and app version details.
 */
package app.ads.tracking;

import android.content.Context;

import app.log.Logger2;
import com.flipkart.shopsy.analytics.CustomTagData;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import appconfigmodel.AppConfig;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaTrackerClient {
    private static PlaTrackerClient instance;

    private OkHttpClient httpClient;
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    private PlaTrackerClient(){
        httpClient = new OkHttpClient();
    }

    /**
     * The pattern yields 23 characters before the zone, so an offset such as +0530 occupies
     * indices 23 to 27. Splitting at 26 falls after the hour digits and gives +05:30. The device's
     * default time zone is used.
     */
    private String formatTimestamp(Calendar ts) {
        Date date = ts.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String s = dateFormat.format(date);
        // insert a colon into the zone offset
        s = s.substring(0, 26) + ":" + s.substring(26);
        return s;
    }
    private String currentTimestamp() {
        Calendar calendar = GregorianCalendar.getInstance();
        return formatTimestamp(calendar);
    }

    /**
     * Returns the adsDataConfig entry from the default-locale app config, or an empty string when
     * the config, its versions map or that key is absent.
     */
    private String getAdsDataConfig(){
        String adsDataConfig = "";
        final AppConfig appConfig = FlipkartApplication.getConfigManager().getAppConfigVersion(AppConfigManager.defaultLocale);
        if(appConfig != null && appConfig.versions != null && appConfig.versions.containsKey("adsDataConfig")) {
            adsDataConfig = appConfig.versions.get("adsDataConfig");
        }
        return adsDataConfig;
    }

    /**
     * Every call takes the class lock, so concurrent first calls still create only one instance.
     */
    public static PlaTrackerClient getInstance(){
        synchronized (PlaTrackerClient.class) {
            if (instance == null)
                instance = new PlaTrackerClient();
        }
        return instance;
    }

    /**
     * Sends asynchronously on OkHttp's dispatcher; the callback receives either the response or
     * the failure.
     */
    public void enqueueRequest(Request request, Callback callback){
        httpClient.newCall(request).enqueue(callback);
    }

    public String getAppVersionName(){
        final AppPreferences appPreferences = AppPreferences.instance();
        return appPreferences.getAppVersionName();
    }

    public int getAppVersionNumber(){
        final AppPreferences appPreferences = AppPreferences.instance();
        return appPreferences.getAppVersionNumber();
    }

    /**
     * Events are added in the collection's iteration order, and an empty collection gives an empty
     * events array. On a JSONException the error is logged and whatever was built so far is still
     * returned.
     */
    private String buildEventBatchJson(Collection<CustomTagData> tags) {
        Enumeration<CustomTagData> enumer = Collections.enumeration(tags);

        JSONObject eventBatch = new JSONObject();
        JSONArray events = new JSONArray();
        try {
            // The array is attached before it is filled; the batch holds the same array object, so
            // events added afterwards still appear in the output.
            eventBatch.put("events", events);
            eventBatch.put("eventDispatchTime", currentTimestamp());

            while (enumer.hasMoreElements()) {
                CustomTagData cTData = enumer.nextElement();
                events.put(cTData.getEvent());
            }
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
        return eventBatch.toString();
    }


    /**
     * The context is used only for the package name header. APP_VERSION joins name and number with
     * a hyphen, so name 5.1 and number 120 give 5.1-120.
     */
    public Request getPlaRequestObject(Context context,Collection<CustomTagData> customTagDataList){
        RequestBody body = RequestBody.create(jsonMediaType, buildEventBatchJson(customTagDataList));

        Request.Builder request = new Request.Builder()
                .url("https://pla-tk.example/mapi/v1/tracker/eventBatch")
                .post(body)
                .addHeader("API_SUITE_VERSION", "1.1")
                .addHeader("CONFIG_VERSION",getAdsDataConfig())
                .addHeader("SDK_VERSION", "android-2.12.0")
                .addHeader("APP_VERSION",getAppVersionName()+"-"+getAppVersionNumber())
                .addHeader("PUBLISHER_PACKAGE_NAME",context.getPackageName());

        // Only non-release builds send the X-PERF-TEST header.
        if(!FlipkartApplication.isReleaseBuild) request.addHeader("X-PERF-TEST", "true");

        return request.build();
    }

}

/*
 * Builds the app's Retrofit service interfaces from a Builder's settings. The constructor creates
 * one Gson, resolves three base URLs, wires a session manager and a call adapter factory with
 * retry and session response processing, and derives an OkHttpClient carrying session and header
 * interceptors. The MAPI, Varys and optional collector services then share that call factory, both
 * converter factories and the adapter factory. The Builder must hold an OkHttpClient and a mapi
 * host builder, because the constructor dereferences both. changeBaseUrl and changeVarysBaseUrl
 * each rebuild one service against the same shared pieces.
 */
package app.session;

import android.content.Context;

import app.api.NetworkSpeedMonitor;
import app.callback.ResponseCallback;
import app.callback.SessionEventListener;
import reporting.Reporter;
import app.host.DcIdProvider;
import app.host.HostUrlBuilder;
import app.host.SonicHost;
import app.host.VarysHost;
import app.http.HeaderNetworkInterceptor;
import app.http.HttpsInterceptor;
import app.interceptor.RequestHeaderInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.logging.DebugLogger;
import app.mapi.MapiLogger;
import app.mapi.api.MapiService;
import app.network2.CollectorApi;
import app.network2.VarysApi;
import app.network3.NetworkRetryPolicy;
import app.network3.TimeoutAdjustingCallFactory;
import app.processor.SessionResponseProcessorFactory;
import app.session2.DefaultSessionState;
import app.session2.KevlarClient;
import app.session3.SessionManager;

import com.flipkart.mapi.client.adapter.FkCallAdapterFactory;
import com.flipkart.mapi.client.converter.GsonConverterFactory2;
import com.flipkart.mapi.client.converter.JsonObjectConverterFactory;
import com.flipkart.mapi.client.converter.RawResponseConverterFactory;
import com.flipkart.mapi.client.utils.customadapter.AdapterFactory;
import com.flipkart.mapi.stag.generated.Stag;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class MapiClient {

    private String defaultUrl;
    private MapiService mapiHttpService;
    private VarysApi varysHttpService;
    private CollectorApi fdpHttpService;
    private FkCallAdapterFactory apiClient;
    private TimeoutAdjustingCallFactory fkCallFactory;
    private GsonConverterFactory2 responseConverterFactory;
    private RawResponseConverterFactory requestConverterFactory;
    private String varysBaseUrl;
    private SessionEventListener sessionManager;
    private String fdpBaseUrl;
    private HttpsInterceptor sessionInterceptor;

    public MapiClient(Builder builder) {

        // Gson is built first because the session response processor and both converter factories
        // below are given this same instance.
        Gson gson = createGson(builder.errorReporter);

        HostUrlBuilder mapiUrlHostBuilder = builder.mapiUrlHostBuilder;
        HostUrlBuilder varysUrlHostBuilder = new VarysHost();
        HostUrlBuilder fdpUrlHostBuilder = new SonicHost();

        // DC ids are applied only when a provider is set; without one, each host builder builds
        // its URL from whatever state it already holds.
        if (builder.dcIdProvider != null) {
            mapiUrlHostBuilder.setDCId(builder.dcIdProvider.getDCidForHost("rome.api.shop.example"));
            varysUrlHostBuilder.setDCId(builder.dcIdProvider.getDCidForHost("varys.shop.example"));
            fdpUrlHostBuilder.setDCId(builder.dcIdProvider.getDCidForHost("sonic.fdp.api.shop.example"));
        }

        this.defaultUrl = mapiUrlHostBuilder.buildDefaultUrl(false);
        this.varysBaseUrl = varysUrlHostBuilder.buildDefaultUrl(true);
        this.fdpBaseUrl = fdpUrlHostBuilder.buildDefaultUrl(true);

        // Kept as a field so changeBaseUrl and isHttpsSupport can reach the same interceptor that
        // is installed in the HTTP client below.
        sessionInterceptor = new HttpsInterceptor();
        // Stays null without a kevlarClient, and that null is passed on to both SessionManager and
        // RequestHeaderInterceptor.
        DefaultSessionState sessionState = null;
        if (builder.kevlarClient != null) {
            sessionState = new DefaultSessionState(builder.kevlarClient);
        }
        sessionManager = new SessionManager(builder.sessionStorage, builder.eventCallback, sessionState);
        // The response processor receives the same sessionManager that getSessionManager exposes,
        // so session updates from responses land in the object callers see.
        apiClient = new FkCallAdapterFactory.Builder().setEventCallback(builder.eventCallback).setRetryPolicy(new NetworkRetryPolicy(builder.networkStatsCallback, builder.context))
                .addResponseProcessorFactory(new SessionResponseProcessorFactory(gson, sessionManager))
                .build();
        RequestHeaderInterceptor requestHeaderInterceptor = new RequestHeaderInterceptor(builder.sessionStorage, sessionState, builder.whiteListedCookies, builder.eventCallback, builder.releaseBuild);
        HeaderNetworkInterceptor networkInterceptor = new HeaderNetworkInterceptor(requestHeaderInterceptor);
        // These are static flags, so building a second client overwrites the logging setting for
        // every client in the process.
        applyLogEnabled(builder.logEnabled);
        sessionInterceptor.setTestBuild(builder.testBuild);
        // The passed client is not changed; the session interceptor comes before any application
        // interceptor from the Builder, and the header network interceptor before any network
        // interceptor from the Builder.
        OkHttpClient.Builder httpBuilder = builder.okHttpClient.newBuilder()
                .addInterceptor(sessionInterceptor)
                .addNetworkInterceptor(networkInterceptor)
                .retryOnConnectionFailure(true);
        for (Interceptor interceptor : builder.networkInterceptors) {
            httpBuilder.addNetworkInterceptor(interceptor);
        }
        for (Interceptor interceptor : builder.applicationInterceptors) {
            httpBuilder.addInterceptor(interceptor);
        }
        // This one call factory, wrapping the built client, is shared by all services, so
        // client-level settings apply to each of them.
        fkCallFactory = new TimeoutAdjustingCallFactory(builder.context, builder.networkStatsCallback, httpBuilder.build());
        responseConverterFactory = GsonConverterFactory2.create(gson);
        requestConverterFactory = RawResponseConverterFactory.create(gson);
        // The service builders read fkCallFactory, apiClient and both converter factories from
        // fields, so these calls must stay after those assignments.
        createMapiService();
        createVarysService();

        // When the flag is false no collector service exists and getFdpHttpService returns null.
        if (builder.newFdpFlowEnabled) {
            createFdpService();
        }
    }

    private Gson createGson(Reporter logEventCallback) {
        Stag.Factory stagsGsonFactory = new Stag.Factory();
        com.flipkart.rome.stag.generated.Stag.Factory romeTypeFactories = new com.flipkart.rome.stag.generated.Stag.Factory();
        GsonBuilder gsonContextBuilder = new GsonBuilder();
        gsonContextBuilder.registerTypeAdapterFactory(stagsGsonFactory);
        gsonContextBuilder.registerTypeAdapterFactory(romeTypeFactories);
        // The Reporter from the Builder reaches AdapterFactory here, and may be null if
        // setErrorReporter was never called.
        gsonContextBuilder.registerTypeAdapterFactory(new AdapterFactory(logEventCallback));
        // Dates are read and written with this pattern, for example year, month and day joined by
        // dashes, then hours, minutes and seconds joined by colons.
        gsonContextBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonContextBuilder.create();
    }

    /**
     * Retrofit picks the first converter factory that accepts a type, so
     * JsonObjectConverterFactory is tried before the raw and Gson factories; the same order is
     * used in all three services.
     */
    private void createFdpService() {
        fdpHttpService = new Retrofit.Builder()
                .baseUrl(fdpBaseUrl)
                .addConverterFactory(JsonObjectConverterFactory.create())
                .addConverterFactory(requestConverterFactory)
                .addConverterFactory(responseConverterFactory)
                .callFactory(fkCallFactory)
                .addCallAdapterFactory(apiClient)
                .build()
                .create(app.network2.CollectorApi.class);
    }

    private void createMapiService() {
        mapiHttpService = new Retrofit.Builder()
                .baseUrl(defaultUrl)
                .addConverterFactory(JsonObjectConverterFactory.create())
                .addConverterFactory(requestConverterFactory)
                .addConverterFactory(responseConverterFactory)
                .callFactory(fkCallFactory)
                .addCallAdapterFactory(apiClient)
                .build()
                .create(MapiService.class);
    }

    private void applyLogEnabled(boolean enabled) {
        MapiLogger.debugEnabled = enabled;
        DebugLogger.enabled = enabled;
    }

    private void createVarysService() {
        varysHttpService = new Retrofit.Builder()
                .baseUrl(varysBaseUrl)
                .addConverterFactory(JsonObjectConverterFactory.create())
                .addConverterFactory(requestConverterFactory)
                .addConverterFactory(responseConverterFactory)
                .callFactory(fkCallFactory)
                .addCallAdapterFactory(apiClient)
                .build()
                .create(app.network2.VarysApi.class);
    }

    /**
     * Only the MAPI service is rebuilt. MapiService references obtained earlier keep the old URL,
     * and Retrofit rejects a base URL that does not end in '/'.
     */
    public void changeBaseUrl(String baseUrl, boolean httpsSupport) {
        defaultUrl = baseUrl;
        // The flag is set on the interceptor shared by every service, so it changes HTTPS handling
        // for Varys and collector calls too, not only MAPI.
        sessionInterceptor.setHttpsSupport(httpsSupport);
        createMapiService();
    }

    public void changeVarysBaseUrl(String varysBaseUrl) {
        // Only the Varys service is rebuilt; VarysApi references obtained earlier keep pointing at
        // the old URL.
        this.varysBaseUrl = varysBaseUrl;
        createVarysService();
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public CollectorApi getFdpHttpService() {
        return fdpHttpService;
    }

    public TimeoutAdjustingCallFactory getFkCallFactory() {
        return fkCallFactory;
    }

    public MapiService getMAPIHttpService() {
        return mapiHttpService;
    }

    public SessionEventListener getSessionManager() {
        return sessionManager;
    }

    public VarysApi getVarysHttpService() {
        return varysHttpService;
    }

    /**
     * The null branch cannot be reached once the constructor has run, because the constructor
     * always assigns sessionInterceptor.
     */
    public boolean isHttpsSupport() {
        return sessionInterceptor == null ? true : sessionInterceptor.isHttpsSupport();
    }


    /**
     * Collects settings for MapiClient; context and okHttpClient come through the constructor,
     * releaseBuild defaults to true, newFdpFlowEnabled to false, and the two interceptor lists
     * start empty.
     */
    public static final class Builder {
        Context context;
        Reporter errorReporter;
        OkHttpClient okHttpClient;
        boolean logEnabled;
        ResponseCallback eventCallback;
        DcIdProvider dcIdProvider;
        HostUrlBuilder mapiUrlHostBuilder;
        SessionStorage sessionStorage;
        NetworkSpeedMonitor networkStatsCallback;
        boolean testBuild;
        boolean newFdpFlowEnabled = false;
        KevlarClient kevlarClient;
        /**
         * Remains null unless setWhiteListedCookie is called, and the list is handed to
         * RequestHeaderInterceptor as it is.
         */
        ArrayList<String> whiteListedCookies;
        boolean releaseBuild = true;
        List<Interceptor> networkInterceptors = new ArrayList<>();
        List<Interceptor> applicationInterceptors = new ArrayList<>();

        public Builder(Context context, OkHttpClient okHttpClient) {
            this.context = context;
            this.okHttpClient = okHttpClient;
        }

        /**
         * Interceptors are installed in the order they were added, after the built-in session
         * interceptor.
         */
        public Builder addApplicationInterceptor(Interceptor interceptor) {
            this.applicationInterceptors.add(interceptor);
            return this;
        }

        /**
         * These run after the built-in header network interceptor, in the order they were added.
         */
        public Builder addNetworkInterceptor(Interceptor interceptor) {
            this.networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * Each call builds a fresh client with its own services and session manager, read from
         * this Builder's current fields.
         */
        public MapiClient build() {
            return new MapiClient(this);
        }

        public Builder setDcIdProvider(DcIdProvider dcIdProvider) {
            this.dcIdProvider = dcIdProvider;
            return this;
        }

        public Builder setErrorReporter(Reporter errorReporter) {
            this.errorReporter = errorReporter;
            return this;
        }

        public Builder setEventCallback(ResponseCallback eventCallback) {
            this.eventCallback = eventCallback;
            return this;
        }

        public Builder setKevlarClient(KevlarClient kevlarClient) {
            this.kevlarClient = kevlarClient;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setMapiUrlHostBuilder(HostUrlBuilder mapiUrlHostBuilder) {
            this.mapiUrlHostBuilder = mapiUrlHostBuilder;
            return this;
        }

        public Builder setNetworkStatsCallback(NetworkSpeedMonitor networkStatsCallback) {
            this.networkStatsCallback = networkStatsCallback;
            return this;
        }

        public Builder setNewFdpFlowEnabled(boolean newFdpFlowEnabled) {
            this.newFdpFlowEnabled = newFdpFlowEnabled;
            return this;
        }

        public Builder setReleaseBuild(boolean releaseBuild) {
            this.releaseBuild = releaseBuild;
            return this;
        }

        public Builder setSessionStorage(SessionStorage sessionStorage) {
            this.sessionStorage = sessionStorage;
            return this;
        }

        public Builder setTestBuild(boolean testBuild) {
            this.testBuild = testBuild;
            return this;
        }

        public Builder setWhiteListedCookie(ArrayList<String> whiteListedCookies) {
            this.whiteListedCookies = whiteListedCookies;
            return this;
        }
    }
}

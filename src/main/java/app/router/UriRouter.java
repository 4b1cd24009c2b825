package app.router;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.uri.resolvers.UriResolver;

/**
 * Matching runs on a background thread and results come back on the constructing thread. The
 * constructor must therefore run on a thread with a Looper.
 */
public class UriRouter {

    /**
     * Worker thread responsible for parsing all the URLs.
     */
    private HandlerThread workerThread;

    /**
     * Handler for getting messages on the main thread from the worker thread.
     */
    private Handler uiHandler;

    /**
     * Handler for sending messages to the worker thread on which the URLs are being resolved.
     */
    private Handler workerHandler;

    /**
     * Listener to be notified of the route resolution.
     */
    private UriResolver.ResolutionCallback listener;

    /**
     * Router for matching route with the route config.
     */
    private RouteResolverChain router;

    /**
     * Constructs URL router. This initializes the worker thread on which the actual
     * route matching happens against the provided route configurations.
     *
     * @param config app's route configuration to parse routes.
     */
    public UriRouter(final URLRouteConfig config) {
        workerThread = new HandlerThread("URIRouterThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        // Codes shared with the worker handler: 11 asks for a match, 21 carries a resolved route
        // and 31 carries not recognized.
        uiHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // obj is null when every resolver declined.
                    case 31: // route not recognised
                        if (UriRouter.this.listener != null) {
                            UriRouter.this.listener.onRouteNotRecognized(msg.obj instanceof String ? (String) msg.obj : null);
                        }
                        break;
                    case 21: // route resolved
                        // A route result whose payload is not an ActivatedRoute is dropped
                        // silently.
                        if (msg.obj instanceof ActivatedRoute) {
                            if (UriRouter.this.listener != null) {
                                UriRouter.this.listener.onRouteResolved((ActivatedRoute) msg.obj);
                            }
                        }
                        break;
                }
            }
        };

        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Once destroy() has cleared the UI handler, queued requests are skipped.
                if (uiHandler == null) {
                    return;
                }
                // 11: match the url against the route config
                if (msg.what == 11 && msg.obj instanceof String) {
                    // The router is created lazily on the worker thread.
                    if (router == null) {
                        // The chain is built on the worker thread, on the first request.
                        router = new RouteResolverChain(config);
                    }
                    String url = (String) msg.obj;
                    // A null or empty url gets no callback at all.
                    if (!TextUtils.isEmpty(url)) {
                        router.matchURL(url, new UriResolver.ResolutionCallback() {
                            @Override
                            public void onRouteNotRecognized(String originalUrl) {
                                Handler handler = uiHandler;
                                if (handler != null) {
                                    handler.obtainMessage(31, originalUrl).sendToTarget();
                                }
                            }

                            @Override
                            public void onRouteResolved(ActivatedRoute activatedRoute) {
                                Handler handler = uiHandler;
                                if (handler != null) {
                                    handler.obtainMessage(21, activatedRoute).sendToTarget();
                                }
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * Cleans up the workers and threads used.
     */
    public void destroy() {
        if (workerThread != null) {
            // quit() drops requests still queued on the worker.
            workerThread.quit();
        }
        workerThread = null;
        uiHandler = null;
        workerHandler = null;
        router = null;
    }

    /**
     * Takes in a url and tries to resolve it.
     *
     * @param url the url to resolve.
     */
    public void parse(String url, UriResolver.ResolutionCallback listener) {
        // Only one listener is kept. Results of earlier parse calls still pending go to the latest
        // listener.
        this.listener = listener;
        if (this.workerHandler != null) {
            this.workerHandler.obtainMessage(11, url).sendToTarget();
        }
    }
}

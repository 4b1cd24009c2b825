/*
 * Adapts the container's scope, config, offer and coin-info network interfaces to the HTTP service
 * that MapiClient exposes. Each request method builds a Call2 from that service, records it in a
 * shared pending set, enqueues it, and lets the caller's CancellationSignal cancel it. The
 * callbacks turn the server's enveloped payload into the container's model objects and report to a
 * NetworkResultListener. Code 200 means success, 1 means the envelope held no usable payload, and
 * 2 means a request error. destroy cancels whatever is still in the pending set and empties it.
 */
package ultra.container.network;

import app.cart.model.ApiEnvelope;

import app.data.model2.ImageContent;
import app.data.model2.ItemDetails;
import app.data.model2.ItemGroup;
import app.data.model2.LinkContent;
import app.data.model2.Section;
import app.data.model2.TextContent;
import app.data.model2.Token;
import app.data.model2.Content;

import model.AppConfig;
import model.ClientConfig;
import model.CompanyConfig;
import model.ConfigMenuItem;
import model.ConfigSupportedPlatform;

import app.session.MapiClient;
import app.session.Call2;

import payloads.Item;
import payloads.PricedItem;
import payloads.Invoice;

import api.ApiCallback;
import error.ErrorInfo;

import app.auth.token.AuthState;

import android.os.CancellationSignal;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeList;
import com.flipkart.ultra.container.v2.core.components.ScopeTitleMergeConfig;
import com.flipkart.ultra.container.v2.core.interfaces.CoinInfoNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.ConfigNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.OfferNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.ScopeNetworkLayer;
import com.flipkart.ultra.container.v2.db.model.JSInterfaceWhitelist;
import com.flipkart.ultra.container.v2.db.model.TermsAndConditions;
import com.flipkart.ultra.container.v2.db.model.UltraDegrade;
import com.flipkart.ultra.container.v2.db.model.coinInfo.UltraCoinInfoResponse;
import com.flipkart.ultra.container.v2.db.model.config.UltraConfigResponse;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItem;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItemList;
import com.flipkart.ultra.container.v2.db.model.offers.Offer;
import com.flipkart.ultra.container.v2.db.model.offers.UltraOfferList;
import com.flipkart.ultra.container.v2.db.model.offers.UltraOffersResponse;
import com.flipkart.ultra.container.v2.db.model.scope.UltraScopeResponse;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatform;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.EmailScopeValue;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.FullNameScopeValue;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.PhoneScopeValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import retrofit2.Response;

/**
 * Each interface method has the same shape: obtain a call, register it, enqueue a callback that
 * maps the body, and bind cancellation.
 */
public class UltraNetworkClient implements ScopeNetworkLayer, ConfigNetworkLayer, OfferNetworkLayer, CoinInfoNetworkLayer {
    /**
     * getMAPIHttpService is called again for every request rather than being cached here.
     */
    private MapiClient serviceProvider;
    /**
     * Holds calls that were enqueued and have not yet reached a callback that removes them, so
     * destroy has something to cancel. It uses raw Call2 because the calls have different generic
     * types.
     */
    private HashSet<Call2> pendingCalls = new HashSet<>();

    public UltraNetworkClient(MapiClient serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Picks scope.value from the runtime type of the content. ImageContent gives
     * FullNameScopeValue from url and caption, TextContent gives EmailScopeValue from title and
     * visible, and LinkContent gives PhoneScopeValue from label and newTab. Any other Content
     * subtype leaves scope.value as it was.
     */
    private void applyScopeValue(Scope scope, Content complianceManager) {

        if (complianceManager instanceof ImageContent) {
            ImageContent imageContent = (ImageContent) complianceManager;
            scope.value = new FullNameScopeValue(imageContent.url, imageContent.caption);
        } else if (complianceManager instanceof TextContent) {
            TextContent textContent = (TextContent) complianceManager;
            scope.value = new EmailScopeValue(textContent.title, textContent.visible);
        } else if (complianceManager instanceof LinkContent) {
            LinkContent linkContent = (LinkContent) complianceManager;
            scope.value = new PhoneScopeValue(linkContent.label, linkContent.newTab);
        }
    }

    /**
     * Cancels every outstanding request and then empties the set, so a removePendingCall that runs
     * afterwards finds nothing to remove.
     */
    public void destroy() {
        for (Call2 call : pendingCalls) {
            // Skips calls that were already cancelled, for example through their
            // CancellationSignal listener.
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        pendingCalls.clear();
    }

    @Override
    public void fetchCoinEarningInformation(final String uuid, final NetworkResultListener<UltraCoinInfoResponse> resultListener, CancellationSignal cancellationSignal) {
        // The call is final so that the anonymous callback and the cancel listener below can both
        // refer to the same request.
        final Call2<ApiEnvelope<PricedItem>, ApiEnvelope<Object>> call = serviceProvider.getMAPIHttpService().getUltraCoinEarningInfo(uuid);
        // Registered before enqueue, so a destroy that runs before the response arrives can still
        // cancel the request.
        addPendingCall(call);
        call.enqueue(new ApiCallback<ApiEnvelope<PricedItem>, ApiEnvelope<Object>>() {
            @Override
            public void performUpdate(Response<ApiEnvelope<PricedItem>> response) {

            }

            @Override
            public void onSuccess(Call2<ApiEnvelope<PricedItem>, ApiEnvelope<Object>> apiCall, Response<ApiEnvelope<PricedItem>> response) {
                // Removes the captured call rather than the apiCall parameter, because the
                // captured call is the object that was added to the set.
                removePendingCall(call);
                PricedItem pricedItem = response.body().response;
                Item coinInfo = null;

                // A missing envelope payload leaves coinInfo null, which routes the request to
                // failure code 1 below.
                if (pricedItem != null) {
                    coinInfo = pricedItem.item;
                }
                // coinInfo can be non-null only when pricedItem was non-null, so reading
                // pricedItem.price inside this branch is reached only with a payload present.
                if (coinInfo != null) {
                    List<String> tags = coinInfo.tags;
                    // A missing price yields 0 coins. Otherwise the value is narrowed with
                    // longValue.
                    long coins = 0;
                    if (pricedItem.price != null) {
                        coins = pricedItem.price.longValue();
                    }
                    String id = coinInfo.id;
                    // Fields are mapped across names: the item's description becomes code and its
                    // title becomes state, and they are passed positionally as (coins, id, tags,
                    // code, state).
                    String code = coinInfo.description;
                    String state = coinInfo.title;
                    UltraCoinInfoResponse coinInfoResponse = new UltraCoinInfoResponse(coins, id, tags, code, state);
                    // 200 is a fixed success code and is not taken from the HTTP response.
                    resultListener.onSuccess(200, coinInfoResponse);
                } else {
                    resultListener.onFailure(1, "Unknown response from server");
                }

            }

            @Override
            public void onFailure(Call2<ApiEnvelope<PricedItem>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> error) {
                removePendingCall(call);
                // Falls back to the literal "Network error" when the error carries no message, so
                // the listener always receives a non-null string.
                resultListener.onFailure(2, error.message != null ? error.message : "Network error");
            }
        });
        // An Android CancellationSignal holds one listener, so this replaces any earlier one. If
        // the signal is already cancelled, the listener runs at once and cancels the call that was
        // just enqueued.
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        });
    }

    @Override
    public void fetchConfig(String uuid, final NetworkResultListener<UltraConfigResponse> resultListener, CancellationSignal cancellationSignal) {
        final Call2<ApiEnvelope<ClientConfig>, ApiEnvelope<Object>> call = serviceProvider.getMAPIHttpService().getUltraConfig(uuid);
        addPendingCall(call);
        call.enqueue(new ApiCallback<ApiEnvelope<ClientConfig>, ApiEnvelope<Object>>() {
            @Override
            public void performUpdate(Response<ApiEnvelope<ClientConfig>> response) {

            }

            @Override
            public void onSuccess(Call2<ApiEnvelope<ClientConfig>, ApiEnvelope<Object>> apiCall, Response<ApiEnvelope<ClientConfig>> response) {
                removePendingCall(call);
                // Each level of the chain (envelope, clientConfig, appConfig) is checked for null.
                // A gap at any level yields failure code 1 instead of a partial config.
                ApiEnvelope<ClientConfig> clientConfigApiEnvelope = response.body();
                ClientConfig clientConfig = (clientConfigApiEnvelope != null ? clientConfigApiEnvelope.response : null);
                AppConfig responseConfig = (clientConfig != null ? clientConfig.appConfig : null);
                if (responseConfig != null) {
                    UltraConfigResponse configResponse = new UltraConfigResponse();
                    configResponse.logo = responseConfig.logo;
                    configResponse.title = responseConfig.title;
                    configResponse.permittedWebViewUrl = responseConfig.permittedWebViewUrl;
                    configResponse.permittedIntentUrl = responseConfig.permittedIntentUrl;
                    // Optional numbers and flags are copied only when the server sent them. An
                    // absent value leaves the UltraConfigResponse field at its own default.
                    if (responseConfig.ttl != null) configResponse.ttl = responseConfig.ttl.longValue();
                    if (responseConfig.showOfferFlag != null)

                        configResponse.showOfferFlag = responseConfig.showOfferFlag.booleanValue();

                    if (responseConfig.showAllPermission != null)
                        configResponse.showAllPermissions = responseConfig.showAllPermission.booleanValue();

                    if (responseConfig.showBackPressConfirmation != null)
                        configResponse.showBackConfirmation = responseConfig.showBackPressConfirmation.booleanValue();

                    /**
                     * The splash is shown unless the server sends "hideSplash" true.
                     */
                    configResponse.showSplash = !(responseConfig.hideSplash != null && responseConfig.hideSplash.booleanValue());


                    // A present shortcut list, even an empty one, produces a menu list. Entries
                    // that are null or lack text or url are dropped: three shortcuts with one
                    // missing its url give two menu items.
                    if (responseConfig.shortCuts != null) {
                        UltraMenuItemList menuItemList = new UltraMenuItemList(new ArrayList<UltraMenuItem>());
                        // Items are added to the list that getMenuItemList returns, so they reach
                        // menuItemList only if it hands back the list passed to its constructor.
                        List<UltraMenuItem> ultraMenuItems = menuItemList.getMenuItemList();

                        for (ConfigMenuItem item : responseConfig.shortCuts) {
                            if (item != null && item.text != null && item.url != null)
                                ultraMenuItems.add(new UltraMenuItem(item.text, item.url));
                        }

                        configResponse.menuItems = menuItemList;
                    }

                    if (responseConfig.jsInterfaceWhitelist != null) {
                        // The whitelist is copied into a new ArrayList instead of sharing the
                        // server model's collection.
                        configResponse.jsInterfaceWhitelist = new JSInterfaceWhitelist(new ArrayList<String>(responseConfig.jsInterfaceWhitelist));
                    }

                    if (responseConfig.supportedPlatforms != null) {
                        // Presized to the server count. The final list can be shorter once React
                        // Native entries are filtered out.
                        ArrayList<SupportedPlatform> supportedPlatformList = new ArrayList<SupportedPlatform>(responseConfig.supportedPlatforms.size());

                        for (ConfigSupportedPlatform configSupportedPlatform : responseConfig.supportedPlatforms) {
                            // A platform whose type matches "REACT_NATIVE", ignoring case, is kept
                            // only when the config manager enables React Native; every other type
                            // is kept. With WEB and react_native sent and React Native off, only
                            // WEB remains. A null type also passes, because equalsIgnoreCase(null)
                            // returns false.
                            if (FlipkartApplication.getConfigManager().isReactNativeEnabled() || !("REACT_NATIVE".equalsIgnoreCase(configSupportedPlatform.platformType))) {
                                supportedPlatformList.add(new SupportedPlatform(configSupportedPlatform.platformType, configSupportedPlatform.url, configSupportedPlatform.bundleName));
                            }
                        }

                        configResponse.supportedPlatformList = new SupportedPlatformList(supportedPlatformList);
                    }

                    if (clientConfig != null) {
                        configResponse.clientId = clientConfig.clientId;

                        // The permission texts come from the company section and stay unset when
                        // that section is absent.
                        CompanyConfig companyConfig = clientConfig.companyConfig;
                        if (companyConfig != null) {
                            configResponse.primaryPermissionText = companyConfig.permissionPrimaryText;
                            configResponse.secondaryPermissionText = companyConfig.permissionSecondaryText;
                        }
                    }

                    //Set Degrade config
                    Boolean degradeEnabled = responseConfig.disableApp;
                    // A degrade config is created only when disableApp is present, whether true or
                    // false. The disable string is passed through and may be null.
                    if (degradeEnabled != null) {
                        configResponse.ultraDegrade = new UltraDegrade(degradeEnabled, responseConfig.disableString);
                    }

                    resultListener.onSuccess(200, configResponse);
                } else {
                    resultListener.onFailure(1, "Unknown response from server");
                }
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<ClientConfig>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> error) {
                removePendingCall(call);
                resultListener.onFailure(2, error.message != null ? error.message : "Network error");
            }
        });
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        });
    }

    @Override
    public void fetchOffers(String uuid, final NetworkResultListener<UltraOffersResponse> resultListener, CancellationSignal cancellationSignal) {
        final Call2<ApiEnvelope<ItemGroup>, ApiEnvelope<Object>> call = serviceProvider.getMAPIHttpService().getUltraOffers(uuid);
        addPendingCall(call);
        call.enqueue(new ApiCallback<ApiEnvelope<ItemGroup>, ApiEnvelope<Object>>() {
            @Override
            public void performUpdate(Response<ApiEnvelope<ItemGroup>> response) {

            }

            @Override
            public void onSuccess(Call2<ApiEnvelope<ItemGroup>, ApiEnvelope<Object>> apiCall, Response<ApiEnvelope<ItemGroup>> response) {
                removePendingCall(call);
                // The payload is an ItemGroup of offer rows. A null payload gives failure code 1.
                ItemGroup coinInfo = response.body().response;

                if (coinInfo != null) {
                    ArrayList<Offer> offers = new ArrayList<>();
                    // Each ItemDetails becomes one Offer in server order. weight, discount and
                    // enabled are unboxed here, and the constructor takes its eleven arguments by
                    // position, so the order must match.
                    for (ItemDetails itemDetailsItem : coinInfo.items) {
                        offers.add(new Offer(Long.valueOf(itemDetailsItem.id).longValue(),
                                itemDetailsItem.code,
                                itemDetailsItem.currency,
                                itemDetailsItem.unit,
                                itemDetailsItem.status,
                                itemDetailsItem.weight.doubleValue(),
                                itemDetailsItem.discount.doubleValue(),
                                itemDetailsItem.enabled.booleanValue(),
                                itemDetailsItem.imageUrl,
                                itemDetailsItem.description,
                                itemDetailsItem.note));
                    }
                    // Absent score and active values default to 0 and false before the response is
                    // built.
                    long score = 0;
                    if (coinInfo.score != null) {
                        score = coinInfo.score.longValue();
                    }
                    boolean active = false;
                    if (coinInfo.active != null) {
                        active = coinInfo.active.booleanValue();
                    }
                    // createdAt and updatedAt are passed through unchanged.
                    UltraOffersResponse offersResponse = new UltraOffersResponse(score, new UltraOfferList(offers), active, coinInfo.createdAt, coinInfo.updatedAt);
                    resultListener.onSuccess(200, offersResponse);
                } else {
                    resultListener.onFailure(1, "Unknown response from server");
                }
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<ItemGroup>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> error) {
                removePendingCall(call);
                resultListener.onFailure(2, error.message != null ? error.message : "Network error");
            }
        });
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        });
    }

    @Override
    public void fetchTermsAndConditions(String uuid, final NetworkResultListener<TermsAndConditions> resultListener, CancellationSignal cancellationSignal) {
        final Call2<ApiEnvelope<AuthState>, ApiEnvelope<Object>> call = serviceProvider.getMAPIHttpService().getUltraOfferTerms(uuid);
        addPendingCall(call);
        call.enqueue(new ApiCallback<ApiEnvelope<AuthState>, ApiEnvelope<Object>>() {
            @Override
            public void performUpdate(Response<ApiEnvelope<AuthState>> response) {

            }

            @Override
            public void onSuccess(Call2<ApiEnvelope<AuthState>, ApiEnvelope<Object>> apiCall, Response<ApiEnvelope<AuthState>> response) {
                removePendingCall(call);
                AuthState authState = response.body().response;
                if (authState != null) {
                    // Only userId and expiry of the AuthState payload are carried into
                    // TermsAndConditions, in that order.
                    TermsAndConditions termsAndConditions = new TermsAndConditions(authState.userId, authState.expiry);
                    resultListener.onSuccess(200, termsAndConditions);
                } else {
                    resultListener.onFailure(1, "Unknown response from server");
                }
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<AuthState>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> error) {
                removePendingCall(call);
                resultListener.onFailure(2, error.message != null ? error.message : "Network error");
            }
        });
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        });
    }


    @Override
    public void getScopesRequest(String uuid, final NetworkResultListener<UltraScopeResponse> resultListener, CancellationSignal cancellationSignal) {
        final Call2<ApiEnvelope<Invoice>, ApiEnvelope<Object>> call = serviceProvider.getMAPIHttpService().getUltraScopesV3(uuid, true);
        addPendingCall(call);
        call.enqueue(new ApiCallback<ApiEnvelope<Invoice>, ApiEnvelope<Object>>() {
            @Override
            public void performUpdate(Response<ApiEnvelope<Invoice>> response) {

            }

            @Override
            public void onSuccess(Call2<ApiEnvelope<Invoice>, ApiEnvelope<Object>> apiCall, Response<ApiEnvelope<Invoice>> response) {
                removePendingCall(call);
                // Unlike the other callbacks, this one also tolerates a null response or a null
                // body, treating either like an empty payload (code 1).
                Invoice scopeListResponse = (response != null && response.body() != null) ? response.body().response : null;

                if (scopeListResponse != null) {
                    // Each Section in lines becomes one Scope in the same order.
                    List<Section> scopes = scopeListResponse.lines;

                    ScopeList scopeList = new ScopeList();
                    scopeList.scopes = new ArrayList<>();

                    for (Section s : scopes) {
                        Scope scope = new Scope();
                        // Section.id becomes the scope key that postScopesRequest and
                        // clearPermissionsRequest later send back.
                        scope.scope = s.id;
                        scope.description = s.title;

                        if (s.link != null) {
                            // A merge config is attached only when the section has a link, built
                            // from the link's label and url.
                            scope.mergeLogic = new ScopeTitleMergeConfig(s.link.label, s.link.url);
                        }

                        // The comparison is case-sensitive. "SELECTED" grants the scope, while
                        // "NOT_SELECTED", null and any other value such as "selected" leave
                        // granted false.
                        if ("SELECTED".equals(s.body)) {
                            scope.granted = true;
                        } else if ("NOT_SELECTED".equals(s.body)) {
                            scope.granted = false;
                        } else {
                            scope.granted = false;
                        }
                        Content complianceManager = s.content;

                        // Content is optional. When it is present, applyScopeValue decides which
                        // value type the scope carries.
                        if (complianceManager != null) {
                            applyScopeValue(scope, complianceManager);
                        }
                        // The display title comes from subtitle, while description was taken from
                        // the section title above.
                        scope.title = s.subtitle;
                        scopeList.scopes.add(scope);
                    }

                    UltraScopeResponse ultraScopeResponse = new UltraScopeResponse();
                    ultraScopeResponse.scopeList = scopeList;
                    // The scope ttl is read from the invoice amount and is left at its default
                    // when the amount is absent.
                    if (scopeListResponse.amount != null)
                        ultraScopeResponse.ttl = scopeListResponse.amount.longValue();

                    resultListener.onSuccess(200, ultraScopeResponse);
                } else {
                    resultListener.onFailure(1, "Unknown response from server");
                }
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<Invoice>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> error) {
                removePendingCall(call);
                resultListener.onFailure(2, error.message != null ? error.message : "Network error");
            }
        });
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        });
    }

    @Override
    public void postScopesRequest(String uuid, Collection<Scope> data, final NetworkResultListener<String> resultListener, CancellationSignal cancellationSignal) {
        // Only the scope keys are sent, in the collection's iteration order, and duplicates are
        // kept. An empty collection sends an empty list.
        List<String> scopesList = new ArrayList<>(data.size());

        for (Scope scope : data) {
            scopesList.add(scope.scope);
        }


        final Call2<ApiEnvelope<Token>, ApiEnvelope<Object>> call = serviceProvider.getMAPIHttpService().insertUltraScopes(uuid, scopesList);
        addPendingCall(call);
        call.enqueue(new ApiCallback<ApiEnvelope<Token>, ApiEnvelope<Object>>() {
            @Override
            public void performUpdate(Response<ApiEnvelope<Token>> response) {

            }

            @Override
            public void onSuccess(Call2<ApiEnvelope<Token>, ApiEnvelope<Object>> apiCall, Response<ApiEnvelope<Token>> response) {
                removePendingCall(call);
                ApiEnvelope<Token> tokenApiEnvelope = response.body();
                Token tokenResponse = (tokenApiEnvelope != null ? tokenApiEnvelope.response : null);
                if (tokenResponse != null) {
                    // On success the listener receives just the token string. A missing envelope
                    // or token gives code 1.
                    resultListener.onSuccess(200, tokenResponse.token);
                } else {
                    resultListener.onFailure(1, "Unknown response from server");
                }
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<Token>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> error) {
                removePendingCall(call);
                resultListener.onFailure(2, error.message != null ? error.message : "Network error");
            }
        });
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        });
    }

    @Override
    public void clearPermissionsRequest(String uuid, Collection<Scope> data, final NetworkResultListener<Boolean> resultListener, CancellationSignal cancellationSignal) {
        List<String> scopesList = new ArrayList<>(data.size());

        for (Scope scope : data) {
            scopesList.add(scope.scope);
        }

        // The service receives a fresh copy of the key list.
        final Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> call = serviceProvider.getMAPIHttpService().deleteUltraScopes(uuid, new ArrayList<>(scopesList));

        addPendingCall(call);
        call.enqueue(new ApiCallback<ApiEnvelope<Object>, ApiEnvelope<Object>>() {
            @Override
            public void performUpdate(Response<ApiEnvelope<Object>> response) {

            }

            @Override
            public void onSuccess(Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> call, Response<ApiEnvelope<Object>> response) {
                // Success is reported as true whatever the body contains, because this endpoint's
                // payload is not read.
                resultListener.onSuccess(200, true);
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> error) {
                // Errors carry code 2 with the server message or the "Network error" fallback,
                // like the other requests.
                resultListener.onFailure(2, error.message != null ? error.message : "Network error");
            }
        });
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        });
    }

    /**
     * HashSet.remove does nothing when the call is absent, for example after destroy has already
     * cleared the set.
     */
    private void removePendingCall(Call2 call) {
        pendingCalls.remove(call);
    }

    /**
     * The set relies on the equality of Call2. Adding the same call twice keeps a single entry.
     */
    private void addPendingCall(Call2 call) {
        pendingCalls.add(call);
    }

}

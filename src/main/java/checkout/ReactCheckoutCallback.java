package checkout;

import android.content.Context;
import android.os.Bundle;

import app.model8.Widget;
import app.redux.actions.UpdateCheckoutStateAction;
import app.widget6.WidgetPage;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.CheckoutErrorInfo;
import com.flipkart.shopsy.redux.state.CheckoutState;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;

import widgetcallback.WidgetActionCallback;

/**
 * Checkout callback of a React page: each step of a checkout the page started goes to the store as
 * the page's checkout state (2 started, 3 succeeded, 4 failed), which the page's
 * CheckoutStateEmitter sends to React. Whether a checkout is under way survives recreation, so a
 * login dialog dismissed in the middle of it ends the checkout as failed.
 */
public class ReactCheckoutCallback implements WidgetActionCallback {
    private static final String KEY_CHECKOUT_STARTED = "reactCheckoutStarted";

    private final GaldeDorFragment fragment;
    private boolean reactCheckoutStarted;

    public ReactCheckoutCallback(Context context, GaldeDorFragment fragment) {
        this.fragment = fragment;
    }

    public void setReactCheckoutStarted(boolean reactCheckoutStarted) {
        this.reactCheckoutStarted = reactCheckoutStarted;
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            reactCheckoutStarted = savedInstanceState.getBoolean(KEY_CHECKOUT_STARTED, false);
        }
    }

    public void onSavedInstanceState(Bundle outState) {
        outState.putBoolean(KEY_CHECKOUT_STARTED, reactCheckoutStarted);
    }

    public void handleLoginDismissState() {
        if (reactCheckoutStarted) {
            onFailure("", 0);
        }
    }

    @Override
    public void onStart(RenderableAction action) {
        reactCheckoutStarted = true;
        dispatchState(2, null, null);
    }

    @Override
    public void onSuccess(WidgetPage result, RenderableAction action) {
        reactCheckoutStarted = false;
        dispatchState(3, result, null);
    }

    @Override
    public void onFailure(String errorMessage, int errorCode) {
        reactCheckoutStarted = false;
        dispatchState(4, null, new CheckoutErrorInfo(errorMessage, errorCode));
    }

    @Override
    public void handlePartialFailure(Widget widget) {
        // The host follows a partial failure with onSuccess and the page that holds it.
    }

    private void dispatchState(int progressState, WidgetPage response, CheckoutErrorInfo errorInfo) {
        Store<AppState, Action> store = fragment.getStore();
        Bundle args = fragment.getArguments();
        String pageUID = args != null ? args.getString("pageUID") : null;
        if (store == null || pageUID == null) {
            return;
        }
        CheckoutState state = new CheckoutState(null, pageUID);
        state.setProgressState(progressState);
        state.setCheckoutResponse(response);
        state.setErrorInfo(errorInfo);
        store.dispatch(new UpdateCheckoutStateAction(state));
    }
}

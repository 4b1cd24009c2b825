package com.flipkart.shopsy.fragments;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.newmultiwidget.ui.BottomSheetTask;
import com.flipkart.shopsy.redux.state.ModuleAction;

import java.lang.ref.WeakReference;

import app.cart.model.NavigationData;

/**
 * Opens, through the home activity, the screen of a route a web page link was resolved to. The
 * action is built off the main thread; nothing happens once the page has left its activity.
 */
public class WebViewRouteActionTask extends BottomSheetTask {

    private final WeakReference<WebViewFragment> fragmentReference;
    private final NavigationData routeAction;

    public WebViewRouteActionTask(WebViewFragment fragment, NavigationData routeAction) {
        super(fragment.getContext());
        this.fragmentReference = new WeakReference<>(fragment);
        this.routeAction = routeAction;
    }

    @Override
    protected void onPostExecute(RenderableAction renderableAction) {
        WebViewFragment fragment = fragmentReference.get();
        if (renderableAction != null && fragment != null && fragment.getActivity() instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) fragment.getActivity()).dispatch(routeAction,
                    new ModuleAction(renderableAction, PageTypeUtils.WebView, null));
        }
    }
}

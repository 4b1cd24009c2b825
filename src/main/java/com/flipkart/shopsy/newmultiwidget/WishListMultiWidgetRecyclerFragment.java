/*
 * Shows the wishlist as a multi-widget recycler list, or a login prompt when no session is logged
 * in, or an empty-state panel when the list has no rows. beginAllLoaders chooses between the base
 * loaders and the login prompt, and starts loader 5 in both cases. Loader 5 is a count(*) query
 * over the wishlist table whose result drives the toolbar title and counter. handleData repeats
 * the login check on each delivery. The prompt and the empty state reuse one layout_empty panel.
 * The host parent fragment or activity must implement ContinueShoppingListener, which onAttach
 * checks.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import app.redux.actions.NavigateAction;
import app.redux.actions.ReloadPageAction;
import app.wishlist.WishlistHelper;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.browse.QueryCursorLoader;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.redux.navigation.args.ActivityForward;
import com.flipkart.shopsy.redux.navigation.screens.LoginDialogScreen;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.utils.LoginUtils;

/**
 * Fragment for Multiwidget screen.<br>
 */

public class WishListMultiWidgetRecyclerFragment extends MultiWidgetRecyclerFragment {
    /**
     * Last count from loader 5; it stays 0 until a query returns a row, and keeps its old value
     * when a later query returns none.
     */
    private int count = 0;
    /**
     * Root view from the base onCreateView; the panel lookups use it and return null while it is
     * unset.
     */
    private View mView;
    /**
     * Assigned in onAttach, preferring the parent fragment over the context.
     */
    private ContinueShoppingListener wishListInterfaceCallBack;

    private View.OnClickListener continueShoppingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (wishListInterfaceCallBack != null)
                wishListInterfaceCallBack.continueShopping();
        }
    };
    /**
     * Empty-state variant: a single button labelled view_my_wishlist, tagged with the wishlist
     * screen type, that continues shopping.
     */
    private View getEmptyView(View parentView) {
        return getNullResultViewWithInfo(parentView, R.drawable.ic_empty_wishlist, R.string.wishlist_empty_title, R.string.wishlist_empty_message, false, R.string.view_my_wishlist, R.string.screen_type_wishlist, continueShoppingClickListener);

    }

    /**
     * Opens the login-v4 dialog through the store, for the "/login?type=mobile" action, only when
     * the activity is the expected holder type and both the activity and the fragment are alive.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentActivity activity = getActivity();
            if (isActivityInstanceofHFHA(activity)&& isActivityAndFragmentAlive(activity)) {
                Bundle bundle = LoginDialogScreen.buildLoginBundle(LoginUtils.getLoginAction("/login?type=mobile", false, getMarketplace()), false, false);
                getStore().dispatch(new NavigateAction(new ActivityForward("LOGIN_V4", "login_v4_dialog", bundle)));
            }
        }
    };


    /**
     * Login-prompt variant: the login button uses loginClickListener, and the sign-up text gets
     * continueShoppingClickListener.
     */
    private View getLoginView(View parentView) {
        return getNullResultViewWithInfo(parentView, R.drawable.ic_empty_wishlist, R.string.wishlist_login_title, R.string.wishlist_login_message, true, R.string.wishlist_login_button, R.string.screen_type_wishlist, continueShoppingClickListener);
    }

    /**
     * Reconfigures the shared layout_empty panel and returns it without changing the panel's own
     * visibility, so callers must show it; without a parent view it returns null. The subtitle is
     * always hidden.
     */
    private View getNullResultViewWithInfo(View parentView, int iconId, int titleId, int messageId, boolean isLogin, int textId, int screenType, View.OnClickListener clickListener) {
        if (parentView == null)
            return null;
        LinearLayout layout = parentView.findViewById(R.id.layout_empty);
        Button buttonClick = layout.findViewById(R.id.button_click);
        TextView message = layout.findViewById(R.id.textView_message);
        TextView subTitle = layout.findViewById(R.id.text_subtitle);
        ImageView icon = layout.findViewById(R.id.imageView_icon);
        TextView title = layout.findViewById(R.id.textView_title);
        Button loginButton = layout.findViewById(R.id.login_button);
        TextView signUpText = layout.findViewById(R.id.text_signup);
        icon.setImageResource(iconId);
        title.setText(titleId);
        message.setText(messageId);
        subTitle.setVisibility(View.GONE);
        // Only the non-login branch uses textId and screenType, putting them on the single button;
        // the login branch shows the login button and sign-up text instead.
        if (isLogin) {
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(loginClickListener);
            signUpText.setVisibility(View.VISIBLE);
            signUpText.setOnClickListener(clickListener);
            buttonClick.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.GONE);
            signUpText.setVisibility(View.GONE);
            buttonClick.setVisibility(View.VISIBLE);
            buttonClick.setText(textId);
            buttonClick.setTag(screenType);
            buttonClick.setOnClickListener(clickListener);
        }
        return layout;
    }

    /**
     * Expands the app bar, hides the list and shows the empty panel, clearing any error layout
     * first.
     */
    private void handleEmptyScreen() {
        if(appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        if(recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        View view =getEmptyView(mView);
        if(view != null) {
            hideErrorLayout();
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void beginAllLoaders() {
        // A logged-out user gets the prompt instead of the base loaders, but the count loader
        // starts either way, so the toolbar title still updates.
        if (shouldShowWishlist()) {
            super.beginAllLoaders();
        } else {
            showLoginPrompt();
        }
        beginLoader(5);
    }


    private boolean shouldShowWishlist() {
        return FlipkartApplication.getSessionManager().isLoggedIn();
    }

    private void showLoginPrompt() {
        if(appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        if(recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        View view =getLoginView(mView);
        if(view != null) {
            hideErrorLayout();
            view.setVisibility(View.VISIBLE);
        }
        // Bottom-bar widgets are removed only on the login-prompt path.
        removeWidgetsFromBottomBar();
    }


    /**
     * A null cursor is ignored. With rows, the adapter is set and the list is shown while the
     * panel is hidden. With zero rows, the empty screen is shown.
     */
    private void showWishlistContent(WidgetModelCursor cursor) {
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                hideErrorLayout();
                handleProgressBarVisibility(false);
                setMultiWidgetAdapter(cursor);
                if(recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                hideEmptyScreen();
            } else if(cursor.getCount() == 0){
                handleEmptyScreen();
            }
        }
    }

    /**
     * Returns the screen type.<br>
     */
    @Override
    protected String getScreenType() {
        return "wishlist_screen_type";
    }

    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        // Also records the data-governance page name and type as a side effect of building the
        // details.
        dgCurrentPageName = PageName.Wishlist.name();
        dgCurrentPageType = PageType.Wishlist.name();
        return new FlipkartBaseFragment.PageDetails(PageType.Wishlist.name(), PageName.Wishlist.name());
    }

    @Override
    protected void handleData(WidgetModelCursor data) {
        // The session is checked on every delivery, so a logout between loads still ends on the
        // prompt.
        if (shouldShowWishlist()) {
            showWishlistContent(data);
        } else {
            showLoginPrompt();
        }
    }


    @Override
    protected void hideEmptyScreen() {
        if(mView != null) {
            // Does nothing before the view exists.
            LinearLayout layout = mView.findViewById(R.id.layout_empty);
            layout.setVisibility(View.GONE);
        }
    }


    /**
     * Starts the toolbar in the Wishlist state with a count of 0, which shows the empty title
     * until loader 5 reports.
     */
    protected void initActionBar(View view) {
        if (view != null) {
            toolbar = view.findViewById(R.id.toolbar);
            initializeToolbar(toolbar, ToolbarState.Wishlist);
            updateWishlistCount(0);
        }
    }

    /**
     * Left empty, so this screen gets no more-below setup.
     */
    @Override
    protected void setUpMoreBelow(RecyclerView recyclerView) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host implementing neither interface fails here with a ClassCastException, during
        // attach rather than on the first click.
        Fragment parent = getParentFragment();
        if (parent instanceof ContinueShoppingListener) {
            wishListInterfaceCallBack = (ContinueShoppingListener) parent;
        } else if (context instanceof ContinueShoppingListener) {
            wishListInterfaceCallBack = (ContinueShoppingListener) context;
        } else {
            throw new ClassCastException(context.getClass().getName()
                    + " must implement " + ContinueShoppingListener.class.getSimpleName());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader;
        // Loader 5 runs "count(*) AS count" over the wishlist table; every other id goes to the
        // base loader factory.
        if (id == 5) {
            Uri uri = MultiWidgetContract.WishlistTable.getContentUri();
            loader = new QueryCursorLoader(getContext(), uri, new String[]{"count(*) AS count"}, null, null, null, null);
        } else {
            loader = super.onCreateLoader(id, args);
        }
        return loader;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so the empty and login panels can be found later.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        initActionBar(mView);
        return mView;
    }


    @Override
    public void onStateUpdate(AppState state) {
        super.onStateUpdate(state);
        // A reload request restarts all loaders, including the count query, then dispatches
        // ReloadPageAction(false).
        if (state != null && state.getCurrentScreenState() != null && state.getCurrentScreenState().isTriggerPageReload()) {
            beginAllLoaders();
            dispatch(new ReloadPageAction(false));
        }
    }


    @Override
    protected void setMultiWidgetAdapter(WidgetModelCursor cursor) {
        // After the base adapter is set, the counter is shown again with the last known count.
        super.setMultiWidgetAdapter(cursor);
        showCounter(count);
    }

    /**
     * Needs toolBarBuilder and an attached context. A positive count formats the wishlist_title
     * string with WishlistHelper.count rather than the argument, shows the counter with the
     * argument, and calls onScrolled with zero deltas. Zero or less sets the empty title and
     * leaves the counter alone.
     */
    public void updateWishlistCount(int wishListCount) {
        if (toolBarBuilder != null) {
            if (wishListCount > 0) {
                toolBarBuilder.setTitle(getContext().getString(R.string.wishlist_title, WishlistHelper.count(getContext())));
                showCounter(wishListCount);
                if (scrollListener != null && recyclerView != null) {
                    scrollListener.onScrolled(recyclerView, 0, 0);
                }
            } else {
                toolBarBuilder.setTitle(getContext().getString(R.string.wishlist_title_empty));
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == 5) {
            // The first column holds the count; for example, a result of 3 sets count to 3, and
            // updateWishlistCount then shows the counter with 3.
            if (data != null && data.moveToFirst() && data.getColumnCount() > 0) {
                count = data.getInt(0);
            }
            updateWishlistCount(count);
        } else {
            // Every loader other than the count query is handled by the base class.
            super.onLoadFinished(loader, data);

        }
    }


}

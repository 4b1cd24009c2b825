/*
 * Keeps a wishlist toggle view in step with wishlist requests and builds the content provider
 * calls behind them. The add and remove entry points first flip the view with changeView, then
 * build a RenderableAction whose params carry "optionId" (and "operation" for adds) and hand it to
 * WidgetActions. The view's tag string, such as "add_to_wishlist/123", is the state that
 * changeView and setWishListTagOnButtons read and rewrite. addWishlistItem and deleteWishlistItems
 * turn such an action's params into content provider URIs with a productId query parameter. The
 * icon helpers pick drawables by tag substring and style type, and setImageResource applies them.
 */
package com.flipkart.shopsy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.animationheart.WishListIcon;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.WishlistProcessor;
import com.flipkart.shopsy.urlmanagement.AppAction;
import app.analytics2.OmnitureTracker;
import app.crash.CrashLogger;
import app.wishlist.WishlistHelper;

public class WishListUtils {



    public static void addToWishList(String productId, String productTitle, View view, Activity activity) {
        addToWishListInProductPage(productId, view, productTitle, activity);
    }

    /**
     * changeView toggles from the current tag rather than forcing an added state, so a view whose
     * tag already says "remove_from_wishlist" is flipped back to the add state here. The action
     * then carries optionId and operation "add".
     */
    public static void addToWishListInProductPage(String productId, View view, String productTitle, Activity activity) {
        changeView(view, productId, productTitle);
        RenderableAction renderableAction = new RenderableAction();
        renderableAction.type = AppAction.wishlistAddOption.toString();
        renderableAction.params.put("optionId", productId);
        renderableAction.params.put("operation", "add");
        WidgetActions.wishListAddOption(activity, renderableAction);
    }



    /**
     * Query parameters are appended only when present. For example, optionId "P1" with operation
     * "add" gives the page-load URI plus "?productId=P1&operation=add". A null params map returns
     * before any insert. The application context is used rather than the activity.
     */
    public static void addWishlistItem(RenderableAction renderableAction, Activity activity) {
        Uri cpUri = WishlistProcessor.getPageLoadUri();
        if (renderableAction.getParams() == null) return;
        String productId = (String) renderableAction.getParams().get("optionId");
        String productOperation = (String) renderableAction.getParams().get("operation");
        if (productId != null) {
            cpUri = cpUri.buildUpon().appendQueryParameter("productId", productId).build();
        }
        if (productOperation != null) {
            cpUri = cpUri.buildUpon().appendQueryParameter("operation", productOperation).build();
        }
        WidgetActions.insertContentProviderAction(activity.getApplicationContext(), cpUri);
    }




    /**
     * A tag containing "add_to_wishlist" becomes "remove_from_wishlist/<id>" and gets the added
     * icon with animation and an add analytics event. A tag containing "remove_from_wishlist" or
     * "delete_from_wishlist" becomes "add_to_wishlist/<id>" without animation. A null view, an
     * empty tag or any other tag leaves everything unchanged.
     */
    public static void changeView(View view, String productId, String productTitle) {
        if (view != null) {

            String toBeChanged = (String) view.getTag();

            if (!StringUtils.isNullOrEmpty(toBeChanged)) {
                if (toBeChanged.contains("add_to_wishlist")) {
                    view.setTag("remove_from_wishlist/" + productId);
                    setImageResource(view, R.drawable.ic_fk_wishlist_added_big, true);
                    OmnitureTracker.sendAddToWishList(productId, productTitle);

                } else if (toBeChanged.contains("remove_from_wishlist") || toBeChanged.contains("delete_from_wishlist")) {
                    view.setTag("add_to_wishlist/" + productId);
                    setImageResource(view, R.drawable.ic_fk_wishlist_big, false);
                    OmnitureTracker.sendDeleteFromWishList(productId, productTitle);

                }
            }

        }
    }

    /**
     * Deletes against the wishlist table's network URI, identifying the product only through the
     * productId query parameter, with null selection and selection arguments.
     */
    public static void deleteWishListPid(Context cxt, String productId) {
            WidgetActions.deleteContentProviderAction(cxt, MultiWidgetContract.WishlistTable.getNetworkUri().buildUpon().appendQueryParameter("productId", productId).build(), null, null);
    }


    /**
     * Only optionId is read. A null params map or a missing id deletes nothing.
     */
    public static void deleteWishlistItems(RenderableAction renderableAction, Activity activity) {
        if (renderableAction.getParams() == null) return;
        String productId = (String) renderableAction.getParams().get("optionId");
        if (productId != null) {
            deleteWishListPid(activity.getApplicationContext(), productId);
        }
    }

    /**
     * The limit becomes the last path segment after "Wishlist", so a limit of 20 ends the URI with
     * ".../Wishlist/20".
     */
    public static Uri getWishListPaginatedUri(long limit){
        return ContentUris.withAppendedId(MultiWidgetContract.WidgetTable.nextPageWishlistUri.buildUpon().appendPath("Wishlist").build(), limit);
    }


    public static boolean isAlreadyPresentInWishList(String productId, Context context) {
       return WishlistHelper.isPresent(productId, context);
    }

    /**
     * The dialog is created before the listeners so both buttons can capture it and dismiss it.
     * "No" only dismisses. "Yes" records a crash-log breadcrumb, then deletes through
     * deleteWishlistItems, so the action's optionId decides what is removed.
     */
    public static void openClearAllWishListDialog(final Activity activity, final RenderableAction renderableAction) {

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogContent = inflater.inflate(R.layout.dialog_box, null);

        ((TextView) dialogContent.findViewById(R.id.header)).setText(R.string.instruction_dialog_header);
        ((TextView) dialogContent.findViewById(R.id.body)).setText(R.string.instuction_dialog_body);

        LinearLayout twoChoicesSelection = (LinearLayout) dialogContent.findViewById(R.id.twoChoicesSelection);
        twoChoicesSelection.setVisibility(View.VISIBLE);

        Button negativeButton = (Button) dialogContent.findViewById(R.id.leftBtn);
        negativeButton.setText(R.string.no);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        Button postiveButton = (Button) dialogContent.findViewById(R.id.rightBtn);
        postiveButton.setText(R.string.yes);
        postiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashLogger.pushAndUpdate("deleting complete wishlist");
                deleteWishlistItems(renderableAction, activity);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setView(dialogContent);
        alertDialog.show();
    }




    public static void removeFromWishList(String productId, String productTitle, View view, Activity activity) {
        removeFromWishListInProductPage(productId, view, productTitle, activity);
    }

    /**
     * Unlike the add path, no "operation" param is set, and the type stays wishlistAddOption; it
     * is routed to wishListDeleteOption instead.
     */
    public static void removeFromWishListInProductPage(String productId, View view, String productTitle, Activity activity) {
        changeView(view, productId, productTitle);
        RenderableAction renderableAction = new RenderableAction();
        renderableAction.type = AppAction.wishlistAddOption.toString();
        renderableAction.params.put("optionId", productId);
        WidgetActions.wishListDeleteOption(activity, renderableAction);
    }

    /**
     * The two type checks are independent, so a view matching both receives both calls. Any other
     * view type is left untouched. Only WishListIcon receives the animation flag.
     */
    public static void setImageResource(View view, int resourceId, boolean showAnimation) {
        if (view instanceof ImageView) {
            ImageView wishListIcon = (ImageView) view;
            wishListIcon.setImageResource(resourceId);
        }

        if (view instanceof WishListIcon) {
            WishListIcon wishListIcon = (WishListIcon) view;
            wishListIcon.setImageResource(resourceId, showAnimation);
        }
    }


    /**
     * A tag containing "remove_from_wishlist" gets the added icon. Any other non-empty tag gets
     * the not-added icon for the style. A null or empty tag changes nothing.
     */
    public static void setWishListImage(View wishListIcon, int wishlistStyleType, String toBeChanged) {
        if (!StringUtils.isNullOrEmpty(toBeChanged)) {
            if (toBeChanged.contains("remove_from_wishlist")) {
                setImageResource(wishListIcon, getWishlistIconResource(true, wishlistStyleType), false);
            } else {
                setImageResource(wishListIcon, getWishlistIconResource(false, wishlistStyleType), false);
            }
        }
    }

    /**
     * RelativeLayout containers are skipped entirely, with no visibility, image or tag change.
     * Other views are shown, and their icon is chosen by the first matching tag substring; the
     * in-progress states ("removing", "adding") reuse their settled icons, and pageType does not
     * change the result. The tag is set to toBeChanged even when no substring matched.
     */
    public static void setWishListTagOnButtons(View wishListIcon, String toBeChanged, int type, PageTypeUtils pageType, boolean showAnimation) {
        if(wishListIcon instanceof RelativeLayout) {
            RelativeLayout container = (RelativeLayout) wishListIcon;
        } else {
            wishListIcon.setVisibility(View.VISIBLE);
            if (toBeChanged.contains("remove_from_wishlist")) {
                if (pageType == PageTypeUtils.ProductPage) {
                    setImageResource(wishListIcon, getWishlistIconResource(true, type), showAnimation);
                } else {
                    setImageResource(wishListIcon, getWishlistIconResource(true, type), showAnimation);
                }
            } else if (toBeChanged.contains("removing_from_wishlist")){
                if(pageType == PageTypeUtils.ProductPage){
                    setImageResource(wishListIcon, getWishlistIconResource(true, type), showAnimation);
                } else {
                    setImageResource(wishListIcon, getWishlistIconResource(true, type), showAnimation);
                }
            } else if (toBeChanged.contains("adding_to_wishlist")) {
                if(pageType == PageTypeUtils.ProductPage){
                    setImageResource(wishListIcon, getWishlistIconResource(false, type), showAnimation);
                } else {
                    setImageResource(wishListIcon, getWishlistIconResource(false, type), showAnimation);
                }
            } else if (toBeChanged.contains("add_to_wishlist")) {
                if(pageType == PageTypeUtils.ProductPage){
                    setImageResource(wishListIcon, getWishlistIconResource(false, type), showAnimation);
                } else {
                    setImageResource(wishListIcon, getWishlistIconResource(false, type), showAnimation);
                }
            } else if (toBeChanged.contains("deleting_from_wishlist")) {
                setImageResource(wishListIcon, R.drawable.ic_fk_wishlist_add_cart_items, showAnimation);
            } else if (toBeChanged.contains("delete_from_wishlist")) {
                setImageResource(wishListIcon, R.drawable.ic_fk_wishlist_add_cart_items, showAnimation);
            }
            wishListIcon.setTag(toBeChanged);
        }
    }


    /**
     * An added item always gets the filled heart, whatever the style type. Only the not-added
     * state depends on the style.
     */
    private static int getWishlistIconResource(boolean isAdded, int wishlistStyleType) {
        if (isAdded) {
            return R.drawable.wishlist_icon_added_heart;
        }

        // style type 3 uses the animated heart icon
        switch (wishlistStyleType) {
            case 3:
                return R.drawable.wishlist_animate_heart_icon;
            default:
                return R.drawable.ic_fk_wishlist_big;
        }
    }


}

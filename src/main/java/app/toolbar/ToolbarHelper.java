/*
 * Updates views inside a toolbar. A numeric counter's text is changed through a shared count
 * updater, and an icon is set either from a drawable resource name or from a remote image. A null
 * toolbar or a missing view is ignored.
 */
package app.toolbar;

import app.log.Logger2;
import app.ui.ImageComponent;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ImageUtils;

public class ToolbarHelper {

    /**
     * Resource type passed to getIdentifier, so uri sources name drawables in the app's own
     * package.
     */
    private static String resourceType = "drawable";

    //method to update view count for a view
    public static void getViewAndUpdateCount(Toolbar toolbar, int viewId, int updatedCount) {
        if(toolbar != null) {
            // The id must refer to a TextView, or this cast throws.
            TextView view = (TextView) toolbar.findViewById(viewId);
            if (view != null) {
                updateViewCount(view, updatedCount);
            }
        }
    }

    //method to update toolbar icon
    public static void updateToolbarIcon(Toolbar toolbar, ImageSource2 imageSource) {
        if(toolbar == null) return;
        ImageView imageView = (ImageView) toolbar.findViewById(imageSource.getImageViewId());
        if(imageView == null) return;

        if(imageSource instanceof ImageSource2.UriImageSource) {
            try {
                Context context = toolbar.getContext();
                // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
                // NotFoundException, which is caught so the icon stays unchanged.
                Drawable drawable = context.getResources().getDrawable(context.getResources().getIdentifier(((ImageSource2.UriImageSource)imageSource).getUri(), resourceType, context.getPackageName()));
                imageView.setImageDrawable(drawable);
            } catch (Resources.NotFoundException e) {
                // Do not do anything
            }
        } else if (imageSource instanceof ImageSource2.ValueImageSource) {
            ImageComponent imageComponent = ((ImageSource2.ValueImageSource)imageSource).getImageValue();
            // The requested width comes from the picker-width dimension minus medium padding,
            // together with the dynamic url and the view's current width.
            ImageUtils.loadImage(toolbar.getContext(), ImageUtils.getRukminiUrl(imageComponent, ImageUtils.getWidth(toolbar.getContext().getResources().getDimension(R.dimen.scratch_card_picker_width) - (int) toolbar.getContext().getResources().getDimension(R.dimen.padding_m), imageComponent.dynamicImageUrl, imageView.getWidth())), imageView);
        }
    }

    //method to update count for a view
    public static void updateViewCount(TextView textView, int updatedCount) {
        String notificationCount;
        int currentCount = 0;

        try {
            // A null view counts as "0". Text that is not an integer, such as "9+", makes parseInt
            // throw; the error is logged and currentCount stays 0.
            notificationCount = (textView != null && textView.getText()!= null) ? textView.getText().toString() :"0";
            currentCount = !TextUtils.isEmpty(notificationCount)? Integer.parseInt(notificationCount): 0;
        } catch (Exception e) {
            try {
                Logger2.printStackTrace(e);
            } catch (Exception ex) {
                Logger2.printStackTrace(ex);
                // Returns only if logging itself failed; otherwise the update goes ahead with the
                // current count.
                return;
            }
        }

        //update the view
        try {
            if(textView != null && textView.getContext() != null) {
                // Passes both the parsed current value and the new count, leaving how the change
                // is shown to the shared updater.
                AppUiUtils.updateCount(currentCount,  updatedCount, textView);
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }
}

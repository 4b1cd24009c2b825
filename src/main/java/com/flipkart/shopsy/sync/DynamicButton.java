/*
 * Button that first inflates normally, then looks up its XML background and text resource ids in
 * the drawable and message ResourceManagers for the default locale. Any value a manager returns
 * through its callback replaces the inflated one. When a manager reports not found, the inflated
 * value stays.
 */
package com.flipkart.shopsy.sync;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.log.Logger2;

import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

public class DynamicButton extends AppCompatButton {
    public DynamicButton(Context context) {
        super(context);
    }

    public DynamicButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        new AttributeSetter<AppCompatButton>() {
            @Override
            public void setAttribute(final AppCompatButton button, AttributeSet attrs, Context context) {
                // The index order of this array is what the switch below relies on: 0 is
                // background, 1 is text.
                TypedArray a = context.obtainStyledAttributes(attrs,
                        new int[]{
                                android.R.attr.background,
                                android.R.attr.text
                        });

                int N = a.length();
                try {
                    ResourceManager messageResourceManager = ResourceManagerRegistry.getInstance().getResourceManager(ResourceType.MESSAGE, AppConfigManager.defaultLocale);
                    ResourceManager drawableResourceManager = ResourceManagerRegistry.getInstance().getResourceManager(ResourceType.DRAWABLE, AppConfigManager.defaultLocale);
                    for (int i = 0; i < N; ++i) {
                        int value;
                        // Literal or absent attributes give id 0 and are skipped; for example,
                        // android:text="OK" is not looked up.
                        if ((value = a.getResourceId(i, 0)) == 0)
                            continue;
                        switch (i) {
                            case 0:
                                // The bitmap arrives through the callback and replaces the
                                // background drawn at inflation.
                                drawableResourceManager.getResource(value, new ResourceManager.ResourceCallback<Bitmap>() {
                                    @Override
                                    public void onResourceRetrieved(Bitmap result) {
                                        DrawableHelper.setBackground(button, new BitmapDrawable(result));
                                    }

                                    @Override
                                    public void onResourceNotFound() {

                                    }
                                });
                                break;
                            case 1:
                                messageResourceManager.getResource(value, new ResourceManager.ResourceCallback<String>() {
                                    @Override
                                    public void onResourceRetrieved(String result) {
                                        button.setText(result);
                                    }

                                    @Override
                                    public void onResourceNotFound() {

                                    }
                                });
                                break;
                        }
                    }
                    a.recycle();
                } catch (ResourceManagerRegistry.ResourceNotFoundException e) {
                    Logger2.error("ResourceManager", e.getMessage());
                }
            }
        }.setAttribute(this, attrs, context);
    }
}

package com.flipkart.shopsy.reactnative.nativeuimodules.tryonlooks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.flipkart.android.configmodel.tryonlooks.ShareCardRenderer;
import com.flipkart.android.configmodel.tryonlooks.TryOnLooksConfig;
import app.image.request.ImageRequestBuilder;
import com.flipkart.satyabhama.listener.ImageLoadListener;
import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LipstickFaceView extends RelativeLayout implements View.OnTouchListener {

    private ImageView faceImage;
    private ImageView lipsView, lipsFinishView;
    // width and height used when loading the images
    private float imageWidth, imageHeight;
    private View skinIndicator;
    private LinearLayout colorPalette;
    private String lipColor, lipColorFinish;
    private float lastTouchX = -1, touchOffset;
    private int lastAction = -1, selectedShade, paletteSlotWidth = 0;
    private ImageRequestBuilder imageLoader;
    private HashMap<String, String> imageUrls;
    private TryOnLooksConfig tryOnConfig;
    private int faceShadeChangeCount = 0, lipColorChangeCount = 0;
    private volatile boolean lipColorReady,glossLoaded;

    public LipstickFaceView(Context context) {
        super(context);
        initViews(context);
    }

    public LipstickFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * @param context  context of application
     * @param attrs    attributes of the widget
     * @param defStyle default style attribute
     */
    public LipstickFaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Function to calculate image height for the card
     *
     * @param config tryOnLooksConfig
     * @param width  width of the view
     * @return rendering height for the card
     */
    private float computeImageHeight(TryOnLooksConfig config, float width) {
        Double parsedAspectRatio = ImageUtils.convertAspectRatioToDouble(config.aspectRatio);
        // Falls back to a fixed ratio when aspectRatio is missing or not positive. E.g. width 1080
        // gives about 870.
        return parsedAspectRatio != null && parsedAspectRatio > 0 ? ImageUtils.getHeight(width, parsedAspectRatio) : (width * 0.8055556F);
    }

    /**
     * Method to load images (lips and gloss finish)
     */
    private void applyLookImages() {
        imageUrls = tryOnConfig.imageUrls;
        if (lipsView != null && imageLoader != null && null != imageUrls) {
            imageWidth = ScreenUtils.getScreenWidth(getContext());
            imageHeight = computeImageHeight(tryOnConfig, imageWidth);
            final String finishURL = imageUrls.get("gloss");
            // The gloss image is only preloaded into the cache here. It is loaded into the view
            // when gloss is first selected.
            if (null != lipsFinishView && null != finishURL && !TextUtils.isEmpty(finishURL)) {
                lipsFinishView.setVisibility(View.INVISIBLE);
                loadImageWithListener(lipsFinishView, imageLoader, (int) imageWidth, (int) imageHeight, finishURL, true, null);
            }
            final String lipImageURL = imageUrls.get("matte");
            if (null != lipImageURL && !TextUtils.isEmpty(lipImageURL)) {
                loadImage(lipsView, imageLoader, (int) imageWidth, (int) (int) imageHeight, lipImageURL);
            }
        }
    }

    /**
     * Method to load face image based on selected index
     *
     * @param index selected index for loading face shade
     */
    private void loadFaceImage(int index) {
        if (null != faceImage && !StringUtils.isNullOrEmpty(tryOnConfig.shades) && index >= 0 && index < tryOnConfig.shades.size() && null != imageLoader) {
            loadImageWithListener(faceImage, imageLoader, (int) imageWidth, (int) (int) imageHeight, tryOnConfig.shades.get(index).imageUrl, false, new ImageLoadListener<BaseRequest, Drawable>() {
                @Override
                public boolean onLoadSuccess(Drawable resourceType, BaseRequest model, boolean isFirstResource) {
                    // Lips are shown only after the face for the new shade has rendered. If no
                    // colour is set yet, they stay hidden. Once the face has rendered,
                    // lipColorReady lets a later changeLipColor show them immediately.
                    if (null != lipsView) {
                        if (!TextUtils.isEmpty(lipColor)) {
                            lipsView.setVisibility(View.VISIBLE);
                            updateLipFinish(lipColorFinish);
                            lipColorReady = true;
                        } else {
                            if(null != lipsFinishView){
                                lipsFinishView.setVisibility(View.INVISIBLE);
                            }
                            lipsView.setVisibility(View.INVISIBLE);
                            lipColorReady = true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailure(Exception e, BaseRequest model) {
                    return false;
                }
            });

            // Neighbouring shades are preloaded so the next swipe in either direction can come
            // from the cache.
            int prevIndex = index - 1;
            //Present shade is not first, hence Preload prev shade
            if (prevIndex >= 0 && prevIndex < tryOnConfig.shades.size()) {
                loadImageWithListener(faceImage, imageLoader, (int) imageWidth, (int) (int) imageHeight, tryOnConfig.shades.get(prevIndex).imageUrl, true, null);
            }
            //Present shade is not last, hence Preload next shade
            int nextIndex = index + 1;
            if (nextIndex < tryOnConfig.shades.size()) {
                loadImageWithListener(faceImage, imageLoader, (int) imageWidth, (int) (int) imageHeight, tryOnConfig.shades.get(nextIndex).imageUrl, true, null);
            }
        }
    }

    /**
     * Method to initialise views
     *
     * @param context context of the view
     */
    private void initViews(Context context) {
        tryOnConfig = FlipkartApplication.getConfigManager().getTryOnLipstickConfig();
        // With no config or no shades, nothing is inflated and every view field stays null. That
        // is why each method null-checks the views.
        if (null != tryOnConfig && !StringUtils.isNullOrEmpty(tryOnConfig.shades)) {
            //Restore the old Selected Shed or select default
            int colorSelected = AppPreferences.instance().getTryItOnLipStickLastComplexionSelected();
            // -1 means nothing was stored, so the config's default shade is used.
            this.selectedShade = colorSelected == -1 ? tryOnConfig.defaultShadeIndex : colorSelected;
            imageLoader = SatyabhamaProvider.getSatyabhama(context).with(context);
            View view = inflate(context, R.layout.try_on_lipstick_face, this);
            faceImage = view.findViewById(R.id.faceImage);
            lipsView = view.findViewById(R.id.lipsView);
            lipsFinishView = view.findViewById(R.id.lipsFinishView);
            skinIndicator = view.findViewById(R.id.skinIndicator);
            colorPalette = view.findViewById(R.id.colorPalette);
            // Must run before loadFaceImage, because it sets imageWidth and imageHeight used for
            // the face requests.
            applyLookImages();
            loadFaceImage(selectedShade);
            populatePalette(tryOnConfig.shades);
        }
    }

    /**
     * Method to load images using Satyabhama into their respective image views
     *
     * @param view            where the image will be rendered
     * @param imageLoader     library for image loading
     * @param maxWidth        max width for the image to be loaded
     * @param maxHeight       max height for the image to be loaded
     * @param url             url of the image to be rendered
     */
    private void loadImage(ImageView view, ImageRequestBuilder imageLoader, int maxWidth, int maxHeight, String url) {
        loadImageWithListener(view, imageLoader, maxWidth, maxHeight, url, false, null);
    }

    /**
     * Method to load images using Satyabhama into their respective image views with listener
     *
     * @param view            where the image will be rendered
     * @param imageLoader     library for image loading
     * @param maxWidth        max width for the image to be loaded
     * @param maxHeight       max height for the image to be loaded
     * @param url             url of the image to be rendered
     * @param preload         to preload or not
     * @param loadListener    loadListener for getting callback when image loading successfull
     */
    private void loadImageWithListener(ImageView view, ImageRequestBuilder imageLoader, int maxWidth, int maxHeight, String url,
                           boolean preload, ImageLoadListener<BaseRequest, Drawable> loadListener) {
        FkRukminiRequest request = null;
        // A null or empty url loads nothing, and the listener is never called.
        if (!TextUtils.isEmpty(url)) {
            request = new FkRukminiRequest(url);
            request.setHeight(maxHeight);
            request.setWidth(maxWidth);
        }
        if (null != request) {
            // Without a caller listener, the default from ImageUtils is attached.
            if(null == loadListener){
                loadListener = ImageUtils.getImageLoadListener(getContext());
            }
            if (preload) {
                imageLoader.load(request).override(request.getWidth(), request.getHeight()).listener(loadListener).preload();
            } else {
                imageLoader.load(request).override(request.getWidth(), request.getHeight()).listener(loadListener).into(view);
            }
        }
    }

    /**
     * Method to update the visibility of lipFinish
     * @param colorFinish colorFinish supposed to be showed
     */
    private void updateLipFinish(String colorFinish){
        if (null != lipsFinishView) {
            // The comparison ignores case.
            if ("gloss".equalsIgnoreCase(colorFinish)) {
                lipsFinishView.setVisibility(View.VISIBLE);
                // The gloss layer must draw above the tinted lips layer.
                lipsFinishView.bringToFront();
                // glossLoaded is set only on success, so a failed load is retried on the next
                // gloss selection.
                if(!glossLoaded){
                    loadGlossFinish();
                }
            } else {
                // Any finish other than "gloss", including null, hides the gloss layer.
                lipsFinishView.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Method to render color palette based on the trylooks config values
     *
     * @param colorPaletteList ArrayList containing the color palette config
     */
    private void populatePalette(ArrayList<ShareCardRenderer> colorPaletteList) {
        if (null != colorPalette && null != skinIndicator) {
            colorPalette.removeAllViews();
            for (int i = 0; i < colorPaletteList.size(); i++) {
                View view = new View(getContext());
                // Zero width with weight 1 splits the palette into equal slots.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, (int) getContext().getResources().getDimension(R.dimen.dimen_40));
                layoutParams.weight = 1.0f;
                // Color.parseColor throws IllegalArgumentException for a value it cannot parse.
                view.setBackgroundColor(Color.parseColor(colorPaletteList.get(i).hexColor));
                view.setLayoutParams(layoutParams);
                view.setOnTouchListener(this);
                colorPalette.addView(view);
            }
            //Size the skin indicator to one palette slot and place it on the selected shade
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            // E.g. a 1080 px screen and 8 shades give 135 px slots, and shade 3 puts the indicator
            // at x=405.
            paletteSlotWidth = colorPaletteList.size() > 0 ? screenWidth/colorPaletteList.size() : screenWidth;
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(paletteSlotWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.colorPalette);
            skinIndicator.setOnTouchListener(this);
            skinIndicator.setLayoutParams(param);
            skinIndicator.setX(paletteSlotWidth * selectedShade);
        }
    }

    /**
     * Method to dispatch analytics back to React Native
     */
    private void sendAnalytics() {
        Context context = getContext();
        // Only sent when hosted in a React context.
        if (context instanceof ReactContext) {
            WritableMap surfaceEvent = Arguments.createMap();
            surfaceEvent.putInt("faceShadeChangeCounter", faceShadeChangeCount);
            // The first accepted colour is not counted as a change, so -1 is reported if no colour
            // was ever set.
            surfaceEvent.putInt("lipColorChangeCounter", lipColorChangeCount - 1);
            // Reported 1-based.
            surfaceEvent.putInt("lastSelectedSkinShade", selectedShade + 1);
            surfaceEvent.putInt("target", this.getId());
            ((ReactContext) context).getJSModule(RCTEventEmitter.class).receiveEvent(this.getId(), TryOnLipstickFaceView.ANALYTICS, surfaceEvent);
        }
    }

    /**
     * Method to handle skin swipes
     *
     * @param index index of the face shade we wish to select
     */
    private void selectShade(int index) {
        // Re-selecting the current shade does not count, vibrate or reload.
        if (index == selectedShade || index < 0) {
            return;
        }
        if (null != tryOnConfig && !StringUtils.isNullOrEmpty(tryOnConfig.shades) && index < tryOnConfig.shades.size()) {
            selectedShade = index;
            // Lips are hidden until the new face loads, so they never sit over the previous face
            // image.
            if (null != lipsFinishView) {
                lipsFinishView.setVisibility(View.INVISIBLE);
            }
            if (null != lipsView) {
                lipsView.setVisibility(View.INVISIBLE);
            }
            faceShadeChangeCount++;
            loadFaceImage(selectedShade);
            vibrate();
            // Persisted so initViews restores this shade next time.
            AppPreferences.instance().edit().setTryItOnLipStickLastComplexionSelected(selectedShade).apply();
        }
    }

    /**
     * Method to vibrate the device briefly
     */
    private void vibrate() {
        Context context = getContext();
        try {
            // Any failure is logged and swallowed, so the haptic never blocks shade selection.
            Object vibratorRef = context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibratorRef instanceof Vibrator) {
                Vibrator vibrator = (Vibrator) vibratorRef;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // only on Android 8+ (API 26+)
                    vibrator.vibrate(VibrationEffect.createOneShot(25L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    // Deprecated in API 26
                    vibrator.vibrate(25L);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Method to load the Gloss finish image with listener
     */
    private void loadGlossFinish(){
        if (null != imageUrls && null != imageLoader) {
            final String finishURL = imageUrls.get("gloss");
            if (null != lipsFinishView && null != finishURL && !TextUtils.isEmpty(finishURL)) {
                loadImageWithListener(lipsFinishView, imageLoader, (int) imageWidth, (int) imageHeight, finishURL, false, new ImageLoadListener<BaseRequest, Drawable>() {
                    @Override
                    public boolean onLoadSuccess(Drawable resourceType, BaseRequest model, boolean isFirstResource) {
                        glossLoaded = true;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailure(Exception e, BaseRequest model) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Method to change the lip color from react native
     *
     * @param colorCode hexCode of the color to be rendered
     */
    public void changeLipColor(String colorCode, String colorFinish) {
        // An empty code, or a code equal to the current one ignoring case, is ignored. This
        // applies even when the finish differs, and keeps repeated props from inflating
        // lipColorChangeCount.
        if (null != lipsView && !TextUtils.isEmpty(colorCode) && (this.lipColor == null || !this.lipColor.equalsIgnoreCase(colorCode))) {
            lipColorChangeCount++;
            this.lipColor = colorCode;
            this.lipColorFinish = colorFinish;
            // Before the face has loaded, visibility is left to the face load callback.
            if(lipColorReady){
                lipsView.setVisibility(View.VISIBLE);
                updateLipFinish(colorFinish);
            }
            // MULTIPLY tints the lip image. The filter is set even while hidden, so it is in place
            // when shown.
            lipsView.setColorFilter(ColorUtils.parseColor(colorCode), PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Counters are sent on every detach.
        sendAnalytics();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen X, truncated to int, so drag positions are the same whichever child view
        // receives the event.
        int pointerCount = (int) event.getRawX();
        if (skinIndicator != null) {
            //Handling events on Indicator
            if (skinIndicator == v) {
                // Index from the indicator's centre, re-evaluated on every event, so the shade
                // changes live while dragging. E.g. x=400, width 135: (400+67)/135 = slot 3.
                int selectedIndex = (int) (skinIndicator.getX() + (skinIndicator.getWidth() / 2));
                if (paletteSlotWidth != 0) {
                    selectShade(selectedIndex / paletteSlotWidth);
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        // Keeps the finger-to-indicator gap, so MOVE slides the indicator without
                        // jumping its left edge under the finger.
                        touchOffset = skinIndicator.getX() - pointerCount;
                        lastTouchX = pointerCount;
                        // Stops the parent from taking the drag as a scroll. It is released on UP,
                        // and on CANCEL only when the previous action was MOVE.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        lastTouchX = -1;
                        // A zero-duration animation places the indicator immediately. Setting
                        // lastTouchX to -1 marks that the last gesture was a drag.
                        skinIndicator.animate().x(pointerCount + touchOffset).setDuration(0).start();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        if (MotionEvent.ACTION_MOVE == lastAction) {
                            // Snap back to the left edge of the selected slot.
                            int newX = selectedShade * paletteSlotWidth;
                            skinIndicator.animate().x(newX).setDuration(0).start();
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int newX = selectedShade * paletteSlotWidth;
                        skinIndicator.animate().x(newX).setDuration(0).start();
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        // Unhandled actions are recorded but not consumed.
                        lastAction = (event.getAction() & MotionEvent.ACTION_MASK);
                        return false;
                }
                lastAction = (event.getAction() & MotionEvent.ACTION_MASK);
                return true;
            }
            //Handling events on Palette
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = pointerCount;
                    break;

                case MotionEvent.ACTION_UP:
                    int newIndex = 0;
                    if (paletteSlotWidth != 0) {
                        // Palette children have equal widths, so a child's x divided by the slot
                        // width is its index. E.g. x=270, slot 135 gives index 2.
                        newIndex = (int) (v.getX() / paletteSlotWidth);
                        selectShade(newIndex);
                    }
                    int newX = newIndex * paletteSlotWidth;
                    // After an indicator drag, lastTouchX is -1, so the indicator jumps into place
                    // instead of animating.
                    if (lastTouchX == -1 && lastAction != MotionEvent.ACTION_DOWN) {
                        skinIndicator.setX(v.getX());
                    } else {
                        // Duration is 3 ms per pixel of travel. E.g. newX=405 and lastTouchX=1000
                        // give 1785 ms.
                        skinIndicator.animate().x(newX).setDuration((long) Math.abs(newX - lastTouchX) * 3L).start();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }
}

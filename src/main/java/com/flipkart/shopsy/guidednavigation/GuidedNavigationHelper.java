/*
 * Turns CyvaLorItem guidance data into tooltips anchored on views and registers them with a
 * TooltipManager, keyed by each anchor's R.id.tag_id tag. handleGuidedNavigation finds the
 * container in the host's current fragment. It builds a TooltipBuilder suited to the item's data
 * type and registers it with a CyvaLorTooltip model that carries a trigger GuidedOperationListener
 * and a dismissal GuidedOperationListener. When one of those operation trees completes, the
 * tooltip is triggered or dismissed, and the event is tracked through a network call, data
 * governance and Omniture using the shownPages and shownTypes maps. Display can also speak the
 * text aloud, and tearing down the host destroys TTS and sends a NEW_PAGE_LOAD item to every
 * tooltip.
 */
package com.flipkart.shopsy.guidednavigation;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.GuidedNavigationTriggeredEvent;
import com.flipkart.shopsy.datagovernance.events.GuidedNavigationUsedEvent;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.tooltip.TooltipBuilder;
import com.flipkart.tooltip.TooltipManager;
import com.flipkart.tooltip.TooltipModel;
import com.flipkart.tooltip.TooltipViewCallback;

import app.analytics2.OmnitureTracker;
import app.session.Call2;
import app.network3.ResultCallback2;
import app.crash.CrashLogger;
import error.ErrorInfo;
import app.item.Item;
import app.item.VideoItem;
import cyvalor.CyvaLorItem;
import model.PointerContent;
import guidance.TrackingInfo;
import app.cart.model.ApiEnvelope;
import cyvalor.TooltipFactory;
import speech.TtsCallback;
import speech.TtsCallbackListener;
import speech.TtsRequest;
import tts.AndroidTts;
import app.tts.TtsEngineWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GuidedNavigationHelper extends ViewModel {

    /**
     * Keys read from cyvaLorItem.trackingData; a missing key becomes the string "null" wherever
     * String.valueOf is applied.
     */
    private static final String PAGE_NAME = "pageName";
    private static final String TYPE = "type";

    /**
     * Maps a page name to "pageName|mediaType", with "&mediaType" appended on each later view of
     * that page. The map is sent whole to Omniture prop26 and emptied only in onCleared.
     */
    private Map<String, String> shownPages = new HashMap<>(1);
    /**
     * Maps a tracking type to 0 once viewed and to 1 once dismissed; a later event overwrites the
     * earlier value.
     */
    private Map<String, Integer> shownTypes = new HashMap<>(1);
    private DecelerateInterpolator interpolator;
    private TooltipManager tooltipManager;
    private TtsEngineWrapper ttsManager;

    public GuidedNavigationHelper() {
        interpolator = new DecelerateInterpolator();
        tooltipManager = new TooltipManager();
        ttsManager = new TtsEngineWrapper(new AndroidTts());
    }


    /**
     * Returns false when no tooltip manager exists or no model is registered for the tag.
     */
    private boolean isTooltipTriggered(String tag) {
        if (tooltipManager != null) {
            TooltipModel tooltipModel = tooltipManager.getTooltipModels(tag);
            return tooltipModel != null && tooltipModel.isTriggered();
        }
        return false;
    }

    /**
     * Run when the dismissal operation tree completes. It deregisters the view and reports the
     * dismissal to the manager before dispatching and tracking it.
     */
    private void dismissTooltip(String tag, View view, CyvaLorItem cyvaLorItem) {
        tooltipManager.deRegisterView(tag);
        tooltipManager.tooltipDismissed(tag);
        new TooltipEventDispatcher().dismissTooltip(tag, view.getContext());
        trackDismiss(view.getContext(), cyvaLorItem);
    }

    /**
     * Does nothing once the manager reports the tag dismissed. A view is tracked only when
     * onTrigger returns true, so a trigger the manager refuses is not counted.
     */
    private void onTooltipTriggered(String tag, View view, CyvaLorItem cyvaLorItem) {
        if (tooltipManager.isNotDismissed(tag)) {
            if(tooltipManager.onTrigger(view, tag)){
                trackView(view.getContext(), cyvaLorItem);
            }
            // This is a substring test of the tag against the toolbarTip key string; on a match,
            // true is stored under that same key.
            if (AppPreferences.toolbarTip.contains(tag)) {
                AppPreferences.instance().edit().putBoolean(AppPreferences.toolbarTip, true).apply();
            }
        }
    }

    /**
     * Skipped if the tag was deregistered before display. Otherwise the listener hears first, then
     * the text is spoken with the TTS listener for the item's ttsId.
     */
    private void onTooltipDisplayed(String tag, GuidedNavigationListener guidedNavigationListener, Context context, CyvaLorItem cyvaLorItem, View view) {
        if (tooltipManager.isRegistered(tag)) {
            guidedNavigationListener.OnTooltipShown(view);
            speakTooltip(context, cyvaLorItem, guidedNavigationListener.getTTSEventListener(cyvaLorItem.ttsId));
        }
    }

    /**
     * Performs the same deregister, dismiss and dispatch steps as dismissTooltip, but records no
     * dismiss tracking.
     */
    private void onTooltipHide(GuidedNavigationListener guidedNavigationListener, String tag, View view, View hideView) {
        guidedNavigationListener.onTooltipHidden();
        tooltipManager.deRegisterView(tag);
        tooltipManager.tooltipDismissed(tag);
        new TooltipEventDispatcher().dismissTooltip(tag, view.getContext() );
    }


    /**
     * Builds a synthetic VideoItem titled NEW_PAGE_LOAD and feeds it to the primary listener of
     * every registered tooltip. Each model is cast to CyvaLorTooltip, so only models built by
     * createTooltipModel may be registered.
     */
    private void notifyNewPageLoad(){
        Item item = new VideoItem();
        item.title = "NEW_PAGE_LOAD";
        TooltipManager tooltipManager = getTooltipManager();
        if(tooltipManager!= null) {
            List<TooltipModel> tooltipModels = tooltipManager.getAllTooltipModels();
            int size = tooltipModels.size();
            for (int i=0; i < size; i++) {
                TooltipModel tooltipModel = tooltipModels.get(i);
                GuidedOperationListener gnOperationListener = ((CyvaLorTooltip) tooltipModel).getPrimary();
                if(gnOperationListener != null) {
                    gnOperationListener.OnEvent(item);
                }
            }
        }
    }

    /**
     * Makes the view shuttle between its origin and the createTranslateAnimation offset, taking
     * 800 ms each way and repeating forever in reverse mode.
     */
    private void startAnimation(View view, String animType) {
        Animation upanim = createTranslateAnimation(animType);
        upanim.setDuration(800);
        upanim.setRepeatCount(Animation.INFINITE);
        upanim.setRepeatMode(Animation.REVERSE);
        upanim.setInterpolator(interpolator);
        view.setAnimation(upanim);
    }

    /**
     * The item's ttl becomes the tooltip duration. A null builder, from missing data or a POINTER
     * item without PointerContent, means nothing is registered.
     */
    private void showTooltip(View anchorView, CyvaLorItem cyvaLorItem, GuidedNavigationListener guidedNavigationListener, View tooltipContainer) {
        TooltipBuilder tooltipBuilder = buildTooltip(tooltipContainer, anchorView, cyvaLorItem, cyvaLorItem.ttl);
        if (tooltipBuilder != null) {
            registerTooltip(anchorView, tooltipBuilder, cyvaLorItem, guidedNavigationListener, anchorView.getContext());
        }
    }

    /**
     * Expects cyvaLorItem.data to be non-null, because mediaType is read without a check.
     */
    private void trackDismiss(Context context, CyvaLorItem cyvaLorItem) {
        // Posted before the data-governance event, and independently of its result.
        postGuidedNavigationEvent(cyvaLorItem, "dismiss");
        DGEvent event = GuidedNavigationUsedEvent.Companion.create(cyvaLorItem.gnId,
                cyvaLorItem.trackingData != null ? (String) cyvaLorItem.trackingData.get(TYPE) : null, getMediaType(cyvaLorItem.data.mediaType));
        if (event != null) {
            ingestDataGovernanceEvent(context, event);
        }
        // Marks the type as dismissed with 1, replacing the 0 that trackView stored.
        if (null != cyvaLorItem.trackingData) {
            String type = String.valueOf(cyvaLorItem.trackingData.get(TYPE));
            shownTypes.put(type, 1);
        }
        // Both maps are re-sent in full on every dismissal.
        OmnitureTracker.setCyvaLorProp26Event(shownPages);
        OmnitureTracker.setCyvaLorProp51Event(shownTypes);
    }

    /**
     * Sends nothing when trackingData is null or empty. The request is fire-and-forget: both
     * callbacks are empty, so failures are ignored.
     */
    private void postGuidedNavigationEvent(CyvaLorItem cyvaLorItem, String actionName) {
        if (cyvaLorItem.trackingData != null && cyvaLorItem.trackingData.size() > 0) {
            TrackingInfo trackingInfo = new TrackingInfo();
            trackingInfo.trackingIds = new ArrayList<>(1);
            trackingInfo.trackingIds.add(String.valueOf(cyvaLorItem.trackingData.get("trackingId"))) ;
            trackingInfo.trackingContext = cyvaLorItem.trackingContext;
            FlipkartApplication.getMAPIHttpService().ingestGuidedNavigationEvent(actionName, trackingInfo).enqueue(new ResultCallback2<Object, Object>() {
                @Override
                public void onSuccess(Object response) {

                }

                @Override
                public void onFailure(Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> error) {

                }
            });
        }
    }

    /**
     * cyvaLorItem.data must be non-null, because mediaType is read while building the event,
     * before the null check further down.
     */
    private void trackView(Context context, CyvaLorItem cyvaLorItem) {
        postGuidedNavigationEvent(cyvaLorItem, "view");
        DGEvent event = GuidedNavigationTriggeredEvent.Companion.create(cyvaLorItem.gnId,
                cyvaLorItem.trackingData != null ? (String) cyvaLorItem.trackingData.get(TYPE) : null, getMediaType(cyvaLorItem.data.mediaType), cyvaLorItem.userInitiated ? "User" : "Auto");
        if (event != null) {
            ingestDataGovernanceEvent(context, event);
        }
        if (null != cyvaLorItem.data && null != cyvaLorItem.trackingData) {
            String pageName = String.valueOf(cyvaLorItem.trackingData.get(PAGE_NAME));
            String type = String.valueOf(cyvaLorItem.trackingData.get(TYPE));

            // Example: a first TEXT view on page "home" stores "home|TEXT", and a later AUDIO view
            // turns it into "home|TEXT&AUDIO".
            String s = shownPages.get(pageName);
            if (TextUtils.isEmpty(s)) {
                shownPages.put(pageName, pageName + "|" + cyvaLorItem.data.mediaType);
            } else {
                shownPages.put(pageName, s + "&" + cyvaLorItem.data.mediaType);
            }

            // 0 marks the type as viewed.
            shownTypes.put(type, 0);

            OmnitureTracker.setCyvaLorProp26Event(shownPages);
            OmnitureTracker.setCyvaLorProp51Event(shownTypes);
        }
    }

    /**
     * LEFT corners map to START, RIGHT corners to END, and everything else maps to CENTER,
     * including unknown values. A null string throws, because switch is used on it.
     */
    private TooltipBuilder.Alignment getTooltipAlignment(String align) {
        switch (align) {
            case "TOP_LEFT":
            case "BOTTOM_LEFT":
                return TooltipBuilder.Alignment.START;
            case "TOP_RIGHT":
            case "BOTTOM_RIGHT":
                return TooltipBuilder.Alignment.END;
            case "CENTER":
            case "TOP":
            case "BOTTOM":
            default:
                return TooltipBuilder.Alignment.CENTER;
        }
    }

    /**
     * Returns null when the item has no dismissal container, so the tooltip then has no dismissal
     * operation tree.
     */
    private GuidedOperationListener createDismissListener(View view, CyvaLorItem cyvaLorItem, String tag) {
        if (null != cyvaLorItem.dismissal) {
            return new GuidedOperationListener(cyvaLorItem.dismissal, () -> dismissTooltip(tag, view, cyvaLorItem));
        }
        return null;
    }

    /**
     * Pairs the builder with the trigger listener and the dismissal listener; either listener may
     * be null.
     */
    private TooltipModel createTooltipModel(TooltipBuilder tooltipBuilder, View view, CyvaLorItem cyvaLorItem, String tag) {
        return new CyvaLorTooltip(tooltipBuilder, createViewListener(view, cyvaLorItem, tag),
                createDismissListener(view, cyvaLorItem, tag)
        );
    }

    /**
     * A ThemedReactContext is used only if it has a current activity; otherwise it is not an
     * Activity and the result is null. A container comes back only from a
     * HomeFragmentHolderActivity whose current fragment is a CyvaLorHost.
     */
    private View findGNContainer(Context context) {
        // Checking the current activity first lets React views that are hosted in an activity
        // resolve to that activity.
        Activity activity;
        if (context instanceof ThemedReactContext && ((ThemedReactContext) context).getCurrentActivity() != null) {
            activity = ((ThemedReactContext) context).getCurrentActivity();
        } else if (context instanceof Activity){
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity instanceof HomeFragmentHolderActivity) {
            Fragment fragment = ((HomeFragmentHolderActivity) activity).getCurrentGNFragment();
            if (fragment instanceof CyvaLorHost) {
                return ((CyvaLorHost) fragment).getGNContainer();
            }
        }

        return null;
    }

    /**
     * A listener that ignores show and hide, passes the builder through unchanged, and supplies a
     * no-op TTS listener for the item's id.
     */
    private GuidedNavigationListener createEmptyTtsListener() {
        return new GuidedNavigationListener() {
            @Override
            public void OnTooltipShown(View view) {

            }

            @Override
            public TtsCallbackListener getTTSEventListener(String uniqueId) {
                return getTTSListenerInstance(uniqueId);
            }

            @Override
            public TooltipBuilder getToolTipBuilder(TooltipBuilder tooltipBuilder) {
                return tooltipBuilder;
            }

            @Override
            public void onTooltipHidden() {

            }
        };
    }

    /**
     * Maps TEXT to 1, TEXT_AND_AUDIO to 2 and AUDIO to 3; null or any other value maps to -1.
     */
    private int getMediaType(String type) {
        if ("TEXT".equals(type)) {
            return 1;
        } else if ("TEXT_AND_AUDIO".equals(type)) {
            return 2;
        } else if ("AUDIO".equals(type)) {
            return 3;
        }
        return -1;
    }

    /**
     * Hides each registered tooltip by its gnId. The context is only checked for null.
     */
    void hideAllTooltips(Context context) {
        if (context != null && tooltipManager != null) {
            List<TooltipModel> tooltipModels = tooltipManager.getAllTooltipModels();
            for (int i = 0; i < tooltipModels.size(); i++) {
                TooltipModel tooltipModel = tooltipModels.get(i);
                String tag = tooltipModel.getGnId();
                tooltipManager.hideTooltip(tag);
            }
        }
    }

    /**
     * A static pointer starts its ripple at once; a dynamic pointer does not, and relies on
     * createAnimation for its movement instead.
     */
    private View createRippleView(Context context, PointerContent pointerContent) {
        RippleAnimationView rippleAnimationView = new RippleAnimationView(context);
        if (!pointerContent.dynamic) {
            rippleAnimationView.initializeAnimation();
        }
        return rippleAnimationView;
    }

    /**
     * Corner positions collapse to TOP or BOTTOM. Combined with getTooltipAlignment,
     * "BOTTOM_RIGHT" yields BOTTOM plus END.
     */
    private TooltipBuilder.Position getTooltipPosition(String position) {
        switch (position) {
            case "TOP_LEFT":
            case "TOP_RIGHT":
            case "TOP":
                return TooltipBuilder.Position.TOP;
            case "BOTTOM_LEFT":
            case "BOTTOM_RIGHT":
            case "BOTTOM":
                return TooltipBuilder.Position.BOTTOM;
            case "LEFT":
                return TooltipBuilder.Position.LEFT;
            case "RIGHT":
                return TooltipBuilder.Position.RIGHT;
            case "CENTER":
            default:
                return TooltipBuilder.Position.CENTER;
        }
    }

    /**
     * A null duration becomes Long.MAX_VALUE; otherwise the Integer is widened, so a ttl of 5000
     * gives 5000L.
     */
    private TooltipBuilder buildTooltip(View parentView, View anchorView, CyvaLorItem cyvaLorItem, Integer duration) {
        TooltipBuilder tooltipBuilder;
        long tooltipDuration = Long.MAX_VALUE;
        if (duration != null) {
            tooltipDuration = (long) duration;
        }

        if (null == cyvaLorItem.data) {
            return null;
        }

        // Without a container the builder is anchored on the view alone.
        if (parentView == null) {
            tooltipBuilder = TooltipBuilder.on(anchorView);
        } else {
            tooltipBuilder = TooltipBuilder.on(
                    parentView, anchorView);
        }

        // A null data.type throws, because switch is used on the string.
        switch (cyvaLorItem.data.type) {
            // TEXT ignores cyvaLorItem.triggerDelay, unlike the other types.
            case "TEXT":
                // padding dimension, bubble colour and text colour resource ids
                int padding = anchorView.getContext().getResources().getDimensionPixelSize(R.dimen.widget_view_holder_bottom_margin_with_image);
                return tooltipBuilder
                        .showBubble(anchorView.getContext().getResources().getColor(R.color.image_review_status_bar))
                        .text(cyvaLorItem.data.text)
                        .padding(padding, padding, padding, padding)
                        .textSize(TypedValue.COMPLEX_UNIT_SP, 16)
                        .position(getTooltipPosition(cyvaLorItem.data.position))
                        .duration(tooltipDuration)
                        .textColor(anchorView.getContext().getResources().getColor(R.color.product_summary_rating_text))
                        .align(getTooltipAlignment(cyvaLorItem.data.position));

            // POINTER data that is not PointerContent falls through to the break and yields null.
            case "POINTER":
                if (cyvaLorItem.data instanceof PointerContent) {
                    PointerContent pointerContent = (PointerContent) cyvaLorItem.data;
                    return tooltipBuilder
                            .customView(createRippleView(anchorView.getContext(), pointerContent))
                            .duration(tooltipDuration)
                            .delay(cyvaLorItem.triggerDelay)
                            .position(getTooltipPosition(pointerContent.position))
                            .align(getTooltipAlignment(pointerContent.position))
                            .animation(createAnimation(pointerContent));
                }
                break;
            case "RICH_TEXT":
                // Duration, delay, position and alignment are set before TooltipFactory builds the
                // rich content on the same builder.
                tooltipBuilder = tooltipBuilder
                        .duration(tooltipDuration)
                        .delay(cyvaLorItem.triggerDelay)
                        .position(getTooltipPosition(cyvaLorItem.data.position))
                        .align(getTooltipAlignment(cyvaLorItem.data.position));
                return new TooltipFactory().createBuilder(anchorView.getContext(), cyvaLorItem, tooltipBuilder);
            // Unknown types get only duration and delay, with no content, position or alignment.
            default:
                return tooltipBuilder
                        .duration(tooltipDuration)
                        .delay(cyvaLorItem.triggerDelay);

        }
        return null;
    }

    /**
     * Static pointers, or pointers without a direction, use the library's default animation.
     * Dynamic pointers start a looping translate on enter and do nothing on exit.
     */
    private TooltipBuilder.TooltipAnimation createAnimation(PointerContent pointerContent) {
        if (!pointerContent.dynamic || TextUtils.isEmpty(pointerContent.direction)) {
            return new TooltipBuilder.DefaultTooltipAnimation();
        } else {
            return new TooltipBuilder.TooltipAnimation() {
                @Override
                public void animateEnter(View view, Animator.AnimatorListener animatorListener) {
                    if (pointerContent.direction != null) {
                        startAnimation(view, pointerContent.direction);
                    }
                }

                @Override
                public void animateExit(View view, Animator.AnimatorListener animatorListener) {

                }
            };
        }
    }

    /**
     * Offsets are absolute pixels. UP gives y -200, DOWN gives y +200, RIGHT gives x -200 and LEFT
     * gives x +200; any other direction gives a zero offset, so the view does not move.
     */
    private Animation createTranslateAnimation(String direction) {
        float toXDelta = 0, toYDelta = 0;
        switch (direction) {
            case "UP":
                toYDelta = -200;
                break;
            case "DOWN":
                toYDelta = 200;
                break;
            case "RIGHT":
                toXDelta = -200;
                break;
            case "LEFT":
                toXDelta = 200;
                break;
        }
        return new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, toXDelta,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toYDelta);
    }

    /**
     * Create Listeners
     */
    private GuidedOperationListener createViewListener(View view, CyvaLorItem cyvaLorItem, String tag) {
        // Returns null when the item has no trigger container.
        if (null != cyvaLorItem.trigger) {
            return new GuidedOperationListener(cyvaLorItem.trigger, () -> onTooltipTriggered(tag, view, cyvaLorItem));
        }
        return null;
    }

    /**
     * A single dispatcher is shared by every callback of one registration. Each call reads the tag
     * from the view afresh and passes along whether that tag's tooltip is triggered.
     */
    private TooltipViewCallback createViewCallback() {
        TooltipEventDispatcher eventDispatcher = new TooltipEventDispatcher();
        return new TooltipViewCallback() {
            @Override
            public void onTap(View view) {
                String tag = (String) view.getTag(R.id.tag_id);
                eventDispatcher.onTap(view, isTooltipTriggered(tag));
            }

            @Override
            public String getId(View view) {
                return (String) view.getTag(R.id.tag_id);
            }

            @Override
            public void onViewAttached(View view) {
                String tag = (String) view.getTag(R.id.tag_id);
                eventDispatcher.onViewLoaded(view, isTooltipTriggered(tag));
            }

            @Override
            public void onScroll(int delta, String parentId, Context context) {
                // Here parentId serves as the tooltip tag; scrollTooltips passes the model's gnId.
                eventDispatcher.onScroll(delta, isTooltipTriggered(parentId), parentId, context);
            }

            @Override
            public void onViewDetached(View view) {
                String tag = (String) view.getTag(R.id.tag_id);
                eventDispatcher.onViewDetached(view, isTooltipTriggered(tag));
            }
        };
    }

    private void speakTooltip(Context context, CyvaLorItem cyvaLorItem, TtsCallbackListener ttsCallbackListener) {
        // Null items and items without data are skipped; speak applies its own filters by media
        // type and text.
        if (cyvaLorItem != null && cyvaLorItem.data != null) {
            speak(context, cyvaLorItem.data.mediaType, cyvaLorItem.data.text, ttsCallbackListener);
        }
    }

    /**
     * The application context must be a FlipkartApplication. The event is dropped unless the
     * current activity is a NavigationStateHolder with a non-null navigation state.
     */
    private void ingestDataGovernanceEvent(Context context, DGEvent dgEvent) {
        FlipkartApplication application = (FlipkartApplication) context.getApplicationContext();
        if (application.getActivity() instanceof NavigationStateHolder) {
            GlobalContextInfo globalContextInfo = ((NavigationStateHolder) application.getActivity()).getNavigationState();
            if (null != globalContextInfo) {
                DGEventsController.getInstance().ingestEventImmediate(globalContextInfo.getCurrentNavigationContext(), dgEvent);
            }
        }
    }

    private void registerTooltip(View anchorView, TooltipBuilder tooltipBuilder, CyvaLorItem cyvaLorItem,
                                 GuidedNavigationListener guidedNavigationListener, Context context) {
        String tag = (String) anchorView.getTag(R.id.tag_id);
        // The guard allows at most one registration per tag, and none for empty tags or tags the
        // manager reports dismissed.
        if (tooltipManager != null && !TextUtils.isEmpty(tag) && !tooltipManager.isRegistered(tag) && tooltipManager.isNotDismissed(tag)) {
            // The listener may swap the builder, so it is consulted first; onDisplay and onHide
            // would otherwise be set on a builder that is thrown away.
            tooltipBuilder = guidedNavigationListener.getToolTipBuilder(tooltipBuilder);
            tooltipBuilder.onDisplay(view -> onTooltipDisplayed(tag, guidedNavigationListener, context, cyvaLorItem, view));
            tooltipBuilder.onHide(hideView -> onTooltipHide(guidedNavigationListener, tag, anchorView, hideView));
            tooltipManager.registerView(tag, anchorView,
                    createTooltipModel(tooltipBuilder, anchorView, cyvaLorItem, tag), createViewCallback()
            );
        }
    }

    /**
     * Forwards the scroll delta to each model's view callback, using the model's gnId as parentId;
     * models without a callback are skipped.
     */
    void scrollTooltips(int delta, Context context) {
        if (context != null && tooltipManager != null) {
            List<TooltipModel> tooltipModels = tooltipManager.getAllTooltipModels();
            for (int i = 0; i < tooltipModels.size(); i++) {
                TooltipModel tooltipModel = tooltipModels.get(i);
                TooltipViewCallback tooltipViewCallback = tooltipModel.getViewCallback();
                String tag = tooltipModel.getGnId();
                if (tooltipViewCallback != null) {
                    tooltipViewCallback.onScroll(delta, tag, context);
                }
            }
        }
    }

    /**
     * Every TTS event is ignored; the listener only reports the given id.
     */
    public TtsCallbackListener getTTSListenerInstance(String uniqueId) {
        return new TtsCallbackListener() {
            @Override
            public void onDone(String utteranceId) {

            }

            @Override
            public String getUniqueId() {
                return uniqueId;
            }

            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onError(String utteranceId) {

            }
        };
    }

    public TooltipManager getTooltipManager() {
        return tooltipManager;
    }

    public void handleGuidedNavigation(View anchorView, CyvaLorItem cyvaLorItem) {

        // A null item, or an item without data, is ignored. No container also means nothing is
        // shown.
        if (null != cyvaLorItem) {
            if (cyvaLorItem.data == null) {
                return;
            }
            View tooltipContainer = findGNContainer(anchorView.getContext());
            if (tooltipContainer != null) {
                if (tooltipContainer.isAttachedToWindow()) {
                    showTooltip(anchorView, cyvaLorItem, createEmptyTtsListener(), tooltipContainer);
                } else {
                    // The attach listener is never removed, so each later attach calls showTooltip
                    // again. registerTooltip's guards stop duplicate registration while the tag
                    // stays registered.
                    tooltipContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            showTooltip(anchorView, cyvaLorItem, createEmptyTtsListener(), tooltipContainer);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }

            }
        }
    }

    @Override
    protected void onCleared() {
        // TTS is destroyed and NEW_PAGE_LOAD is sent before the tracking maps are emptied.
        onHostDestroyView();
        shownPages.clear();
        shownTypes.clear();
        super.onCleared();
    }

    public void onHostDestroyView() {
        if (ttsManager != null) {
            ttsManager.destroy();
        }
        // Runs after TTS is destroyed, so every tooltip's primary listener sees a new-page event
        // on teardown.
        notifyNewPageLoad();
    }

    /**
     * The id selects the model, and the tap goes through that model's callback, which dispatches
     * it with the tag's triggered state.
     */
    public void onViewClicked(View view, String id) {
        if (tooltipManager != null) {
            TooltipModel tooltipModel = tooltipManager.getTooltipModels(id);
            if (tooltipModel != null) {
                TooltipViewCallback viewCallback = tooltipModel.getViewCallback();
                if (viewCallback != null) {
                    viewCallback.onTap(view);
                }
            }
        }
    }

    /**
     * Views with no tag are ignored, so the manager only hears about anchors that could hold a
     * tooltip.
     */
    public void onViewRecycled(View view) {
        String tag = (String) view.getTag(R.id.tag_id);
        if (!TextUtils.isEmpty(tag) && tooltipManager != null) {
            tooltipManager.onViewRecycled(tag);
        }
    }

    public void speak(Context context, String mediaType, String text, TtsCallbackListener callbackListener) {
        // Only non-empty text with media type AUDIO or TEXT_AND_AUDIO is spoken; TEXT alone stays
        // silent.
        if (!TextUtils.isEmpty(text) && ("AUDIO".equals(mediaType) || "TEXT_AND_AUDIO".equals(mediaType))) {

            String lang = LocaleHelper.getSelectedLanguage(context);

            // Nothing is spoken when no language is selected. Errors from setting the language or
            // starting the engine are logged through CrashLogger and not rethrown.
            if (!TextUtils.isEmpty(lang) && ttsManager != null) {
                Locale locale = new Locale(lang);
                // The language is set and the engine initialized on every call, before speakText
                // runs.
                ttsManager.setLanguage(new TtsCallback() {
                    @Override
                    public void onError(String error) {
                        CrashLogger.logException(new Throwable(error));
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }
                }, locale);
                ttsManager.initializeEngine(new TtsCallback() {
                    @Override
                    public void onError(String error) {
                        CrashLogger.logException(new Throwable(error));
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }
                }, locale);
                TtsRequest ttsRequest = new TtsRequest(text, null, locale, callbackListener, 1, null);
                ttsManager.speakText(ttsRequest);
            }
        }
    }
}

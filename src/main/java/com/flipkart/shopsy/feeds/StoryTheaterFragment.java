/*
 * Hosts a full-screen story player whose pages, profile header, saved play state and tracking data
 * arrive as fragment arguments, either packed directly or deserialized from an action's params.
 * onCreate reads those arguments and chooses an analytics manager. onCreateView wires the story
 * book view and page adapter to this fragment as their listener and restores the saved page and
 * progress. Page, completion and back-navigation events go to the parent fragment, or else the
 * host activity, when it implements the matching interface. Closing or backing out sends the
 * current page and progress to the host through the dismiss listener. An expanded detail sheet is
 * remembered on pause or view teardown and reopened on the next resume.
 */
package com.flipkart.shopsy.feeds;

import app.ui.CalloutData;
import app.ui.ImageComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.story2.NoPreviousPageListener;
import app.story2.DetailViewProvider;
import app.story2.StoryPageListener;

import app.callbacks.AnalyticsProvider;
import app.callbacks.Dispatcher2;
import app.story2.GestureListener;
import app.story2.ProgressListener;
import app.widget.FlaggedWidget;
import app.cart.model.NavigationData;
import app.model17.SizeModel;
import app.model17.ValueModel;
import app.model.order.Wrapper;
import app.action2.ActionUtils;
import app.imageload.LoadListener;
import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import reporting.ResumeParentListener;
import wrapper.ValueWrapper;

import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.feeds.storypages.StoryPageViewHolder;
import com.flipkart.shopsy.feeds.view.FkStoryBookView;
import com.flipkart.shopsy.feeds.adapter.StoryPageAdapter;
import com.flipkart.shopsy.feeds.utils.VideoSourceUtils;
import com.flipkart.shopsy.feeds.utils.WidgetTrackingManager;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.SerializablePair;
import com.flipkart.shopsy.newmultiwidget.ui.BottomSheetTask;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetCallbacks;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.stories.ui.AutoPlayStoryBookView;
import com.flipkart.stories.ui.MultiProgressBar;
import com.flipkart.stories.ui.StoryBookView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements the listener interfaces of the story view, page adapter and bottom sheet host, so all
 * of them call back into this one object, which handles each event or forwards it to its parent.
 */
public class StoryTheaterFragment extends FlipkartBaseFragment implements View.OnClickListener,
        AutoPlayStoryBookView.PlayCallback, BottomSheetCallbacks,
        StoryBookView.DetailPageListener<StoryPageViewHolder>, DetailViewProvider, StoryPageListener<StoryPageViewHolder>, GestureListener, NoPreviousPageListener, Dispatcher2,
        ResumeParentListener, ProgressListener {

    @Override
    public RenderableAction getAction() {
        return null;
    }

    /**
     * Set when the detail view was expanded at pause or view teardown; onResume reads it, clears
     * it and reopens the detail view once.
     */
    private boolean expandDetailView;
    /**
     * Comes from the parent's analytics provider or is built in onCreate; tap and dismiss handlers
     * call it without a null check, so it must be set before any view event arrives.
     */
    private WidgetTrackingManager feedsAnalyticsHelper;
    /**
     * Resolved in onAttach and cleared in onDetach; closing, result delivery and dispatched
     * navigation all reach the host only through it, so they stop once it is null.
     */
    private BottomSheetDismissListener callback;
    private StoryPageAdapter storyDataAdapter;
    private FkStoryBookView<StoryPageViewHolder, StoryPageAdapter> storyBookView;
    private View rootView;
    private ImageView crossIcon;
    private LinearLayout titleRootView;
    private View toolTipView;
    /**
     * Source of the result key that sendResult uses to address the play-state result.
     */
    private RenderableAction triggerAction;
    private ValueWrapper<FlaggedWidget> feedsPersonaProfileRC;
    /**
     * Saved play state to restore: width holds the page index and height the in-page progress,
     * matching what getCurrentPlayState writes.
     */
    private SizeModel feedState;
    /**
     * Story pages; when null or empty the view is inflated but no player or adapter is wired, and
     * every handler that checks storyBookView does nothing.
     */
    private List<ValueWrapper<Wrapper>> dataList;
    private boolean autoStart = false;
    private String baseImpressionId;
    private Map<String, String> widgetTracking;

    /**
     * Packs every value into the arguments bundle so the fragment can be recreated by the system;
     * onCreate reads them back under the matching keys.
     */
    public static StoryTheaterFragment newInstance(RenderableAction trigger, List<ValueWrapper<Wrapper>> mediaContent, ValueWrapper<FlaggedWidget> profile, SizeModel storyState, boolean autoStart, String baseImpressionId, LinkedTreeMap<String, String> widgetTracking) {
        StoryTheaterFragment fragment = new StoryTheaterFragment();
        fragment.setArguments(VideoSourceUtils.getTheatreBundle(trigger, mediaContent, profile, storyState, autoStart, baseImpressionId, widgetTracking));
        return fragment;
    }

    /**
     * Builds the fragment from an action's params, with autoplay forced on; a baseImpressionId
     * that is not a String or widget tracking that is not a LinkedTreeMap is passed as null rather
     * than failing the cast.
     */
    public static StoryTheaterFragment newInstance(Context context, RenderableAction params) {
        ValueWrapper<ValueModel> mediaContentRC = JsonUtils2.getSerializer(context).deserializeFeedPostContentRc(params.params.get("mediaContent"));
        ValueWrapper<FlaggedWidget> profileRc = JsonUtils2.getSerializer(context).deserializePersonaProfileRC(params.params.get("storyProfile"));
        SizeModel storyState = JsonUtils2.getSerializer(context).deserializeStoryState(params.params.get("storyState"));
        Object baseImpressionId = params.params.get("baseImpressionId");
        Object widgetTracking = params.params.get("widgetTracking");
        return newInstance(params, VideoSourceUtils.getMediaContent(mediaContentRC), profileRc, storyState, true,baseImpressionId instanceof String ?(String) baseImpressionId:null , widgetTracking instanceof LinkedTreeMap ? (LinkedTreeMap<String, String>) widgetTracking:null);
    }

    /**
     * Inflates the header, installs it as the story view's progress view and attaches click
     * listeners before the profile null check, so the close button still works when no profile was
     * supplied.
     */
    private void renderProfileView(FkStoryBookView storyBookView) {
        Context context = storyBookView.getContext();
        // use layout inflater
        LayoutInflater inflater = android.view.LayoutInflater.from(context);
        View profileView = inflater.inflate(R.layout.fdp_profile_view, null);
        storyBookView.setProgressView(profileView);

        crossIcon = profileView.findViewById(R.id.cross_icon);
        if (crossIcon != null) {
            crossIcon.setOnClickListener(this);
        }

        FlaggedWidget widget = (feedsPersonaProfileRC != null) ? feedsPersonaProfileRC.value : null;

        ImageView avatar = profileView.findViewById(R.id.profilePicView);
        avatar.setOnClickListener(this);

        titleRootView = profileView.findViewById(R.id.title_root);
        if (titleRootView != null) {
            titleRootView.setOnClickListener(this);
        }

        MultiProgressBar progressBar = profileView.findViewById(R.id.playStoryProgressBar);
        // The progress bar's unfilled segments take the share-action text color.
        progressBar.setNonProgressColor(getResources().getColor(R.color.share_action_text));

        TextView title = profileView.findViewById(R.id.profileTitleText);
        TextView subtitle = profileView.findViewById(R.id.profileSubTitleText);

        // Without profile data the avatar, title and subtitle keep their inflated defaults; the
        // listeners above stay attached.
        if (widget == null) {
            return;
        }

        // The icon URL falls back to null when either the icon wrapper or its value is missing.
        bindImage(avatar, ((widget.icon != null && widget.icon.value != null) ? widget.icon.value.url : null));
        bindTextList(title, widget.items);
        bindTextList(subtitle, widget.subTitle);
    }

    /**
     * Loads a square image sized from the size_64 dimension with corners rounded by half that
     * size, making a circle; for a 64px size the radius is 32. When getRukminiUrl yields no
     * request, nothing is loaded and the view keeps its current content.
     */
    private void bindImage(ImageView view, String imageUrl) {
        int size = (int) getResources().getDimension(R.dimen.size_64);
        FkRukminiRequest request = ImageUtils.getRukminiUrl(imageUrl, size, size);
        int radius = size / 2;
        if (request != null) {
            SatyabhamaProvider.getSatyabhama(view.getContext()).with(this)
                    .load(request).disableDefaultImagePlaceholder()
                    .override(request.getWidth(), request.getHeight())
                    .withRoundedCorners(getContext(), radius)
                    .listener(new LoadListener<BaseRequest, Object>() {
                        // On failure the background is cleared; on success the circular subscriber
                        // background is drawn behind the image.
                        @Override
                        public boolean onLoadFailure(Exception e, BaseRequest request) {
                            view.setBackgroundResource(0);
                            return false;
                        }

                        @Override
                        public boolean onLoadSuccess(Object resource, BaseRequest request, boolean fromMemoryCache) {
                            view.setBackgroundResource(R.drawable.subscriber_icon_bg);
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /**
     * Hides the view for a null or empty list and also when the joined subtitle text comes out
     * empty, so a list of blank items never leaves an empty visible row.
     */
    private void bindTextList(TextView view, List<ValueWrapper<CalloutData>> data) {
        if (data == null || data.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }

        String text = StringUtils.getSubtitleText(data);
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar and title open the profile's navigation, while the close button fires dismiss
     * tracking before closing. The root view is also registered here but has no case, so a tap on
     * it is consumed with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profilePicView:
            case R.id.title_root:
                Context context = getContext();
                NavigationData navigationData = (feedsPersonaProfileRC != null) ? feedsPersonaProfileRC.navigationData : null;
                if (context != null && navigationData != null) {
                    // Position -1 means no position: dispatch keeps only values above -1 and
                    // passes null otherwise.
                    dispatch(context, navigationData, -1);
                }
                break;

            case R.id.cross_icon:
                fireStoryDismissTracking();
                closePage();
                break;
        }
    }

    /**
     * The result goes out before onClosed so the host receives the play state while this fragment
     * and its views still exist; once detached, closing does nothing.
     */
    private void closePage() {
        if (callback != null) {
            sendResult();
            callback.onClosed();
        }
    }

    /**
     * The swipe tip is only useful with at least two pages and only until the user has been
     * onboarded once.
     */
    private boolean shouldShowTip() {
        return storyDataAdapter != null && storyDataAdapter.getCount() >= 2 && !AppPreferences.instance().isFeedsStoryOnBoarded();
    }

    /**
     * Persists the onboarded flag when the tip is shown, so shouldShowTip stays false on later
     * launches too; nothing is recorded if the tip view is absent.
     */
    private void showToolTip() {
        if (toolTipView != null) {
            toolTipView.setVisibility(View.VISIBLE);
            AppPreferences.instance().edit().setFeedsStoryOnBoarded(true).apply();
        }
    }

    private void hideToolTip() {
        if(toolTipView != null) {
            toolTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bottomSheetDispatch(NavigationData navigationData, ModuleAction moduleAction) {
        if (callback != null) {
            callback.dispatch(navigationData, moduleAction);
        }
    }

    @Override
    public void handleBottomSheetStateChange(int status) {
    }

    /**
     * A dismissed bottom sheet collapses the story's detail view; returning true marks the
     * dismissal as handled.
     */
    @Override
    public boolean handleBottomSheetDismiss() {
        if (storyBookView != null) {
            storyBookView.closeDetailView();
        }
        return true;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    /**
     * Places the detail fragment into the container whose id is the given view's, using the child
     * fragment manager; a fragment that is already added is skipped so it is never inserted twice.
     * The commit runs asynchronously.
     */
    @Override
    public void addDetailView(Fragment fragment,View view){
        if(view != null && fragment != null && !fragment.isAdded()){
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(view.getId(), fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Pause the story.
     */
    public void pause() {
        // The view stops playing and the adapter's autoplay is turned off, so pages bound later do
        // not start on their own.
        if (storyBookView != null) {
            storyBookView.pause();
        }

        if (storyDataAdapter != null) {
            storyDataAdapter.setAutoPlay(false);
        }
    }

    /**
     * Play the story.
     */
    public void play() {
        if (storyBookView != null) {
            storyBookView.play();
        }

        if (storyDataAdapter != null) {
            storyDataAdapter.setAutoPlay(true);
        }
    }

    /**
     * Prefers the parent fragment and falls back to the context, normally the host activity; every
     * forwarded callback below tests this object for the interface it needs.
     */
    Object getParent() {
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            return fragment;
        }
        return getContext();
    }

    /**
     * When no parent handles completion, the theater closes itself and drops its play callback so
     * a later completion cannot close it again.
     */
    @Override
    public void onPlayCompleted() {
        Object callback = getParent();
        if (callback instanceof AutoPlayStoryBookView.PlayCallback) {
            ((AutoPlayStoryBookView.PlayCallback) callback).onPlayCompleted();
        } else {
            closePage();
            if (storyBookView != null) {
                storyBookView.setPlayCallback(null);
            }
        }
    }

    @Override
    public void onFling(int position, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ,int direction) {
        if (storyBookView == null) {
            return;
        }

        // The fling direction goes only to the page currently in front.
        StoryPageViewHolder pageViewHolder = storyBookView.getCurrentStoryPage();
        if (pageViewHolder != null) {
            pageViewHolder.onFling(direction);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreate having set the analytics manager. The context is cast to
        // NavigationStateHolder, so the host activity must implement that interface.
        feedsAnalyticsHelper.setContextManager(getContextManager());
        feedsAnalyticsHelper.setNavigationStateHolder((NavigationStateHolder) getContext());
    }

    /**
     * The parent fragment is preferred as the dismiss listener over the activity; when neither
     * implements it, attaching fails with a ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment callback = this.getParentFragment();
        if (callback instanceof BottomSheetDismissListener) {
            this.callback = (BottomSheetDismissListener) callback;
        } else if (context instanceof BottomSheetDismissListener) {
            this.callback = (BottomSheetDismissListener) context;
        } else {
            throw new ClassCastException(context.getClass().getName() + " must implement MultiWidgetBaseFragment.Callback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments all story fields stay null and onCreateView returns a bare root.
        if (bundle != null) {
            triggerAction = (RenderableAction) bundle.getSerializable("storyAction");
            feedsPersonaProfileRC = (ValueWrapper<FlaggedWidget>) bundle.getSerializable("storyProfile");
            feedState = (SizeModel) bundle.getSerializable("storyState");
            dataList = (List<ValueWrapper<Wrapper>>) bundle.getSerializable("mediaContent");
            autoStart = bundle.getBoolean("autoStart");
            baseImpressionId = (String) bundle.getSerializable("baseImpressionId");
            Object serializableMaps =  bundle.getSerializable("widgetTracking");
            // The tracking map is accepted only if it really is a Map; anything else leaves
            // widgetTracking null.
            if ((serializableMaps instanceof Map)) {
                widgetTracking = (Map<String, String>) serializableMaps;
            }
        }

        // A parent that is an AnalyticsProvider shares its manager, so events from this theater
        // are tracked alongside the parent's.
        if((getParent() instanceof  AnalyticsProvider)) {
            feedsAnalyticsHelper = ((AnalyticsProvider)getParent()).getAnalyticsManager();
        } else {
            // Impression info exists only when tracking data was supplied; otherwise the
            // standalone manager is built with null impression info.
            ImpressionInfo impressionInfo = (widgetTracking != null)? ImpressionInfo.instantiate(new TrackingParams(widgetTracking), baseImpressionId):null;
            WidgetPageInfo pageInfo = new WidgetPageInfo(widgetTracking, 0, null);
            feedsAnalyticsHelper = new WidgetTrackingManager(pageInfo, baseImpressionId, impressionInfo,new HashSet<>());
        }
    }

    /**
     * The root is always inflated and returned. The player is wired only when there are pages and
     * a context, and the adapter is attached before the saved position is restored, because
     * restoring needs the adapter's page count and a current page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fdp_story_theater_fragment, container, false);
        // Registers the root for clicks; onClick has no case for it, so the tap goes nowhere.
        rootView.setOnClickListener(this);

        // With no pages the fragment shows only the empty root; storyBookView and the adapter stay
        // null.
        if (dataList == null || dataList.isEmpty()) {
            return rootView;
        }

        storyBookView = rootView.findViewById(R.id.storyBookView);
        storyBookView.setCallback(this);
        storyBookView.setPlayCallback(this);
        storyBookView.setGestureCallback(this);
        storyBookView.setNoPageChangeListener(this);

        toolTipView = rootView.findViewById(R.id.tip_root);

        // Must run after storyBookView is assigned, since it installs the header into that view.
        renderProfileView(storyBookView);

        storyBookView.enableDetailViewFeature();

        // Arguments can disable tap-to-change-page.
        if (getArguments() != null && getArguments().getBoolean("disableTapToChangePage"))
            storyBookView.setDisableClickPageChange(true);

        // The image loader setup below needs a context.
        if (getContext() == null) {
            return rootView;
        }

        if (dataList == null || dataList.isEmpty()) {
            return rootView;
        }

        MediaResourceManager mediaResourceProvider = FlipkartApplication.getInstance().getMediaResourceProvider();

        storyDataAdapter = new StoryPageAdapter(rootView.getContext(), mediaResourceProvider, storyBookView);
        storyDataAdapter.setDetailViewProvider(this);
        storyDataAdapter.setSatyabhamaBuilder(SatyabhamaProvider.getSatyabhama(getContext()).with(this));
        storyDataAdapter.setStoryPageChangeListener(this);
        storyDataAdapter.setRomeActionHandler(this);
        storyDataAdapter.setFdpHelper(feedsAnalyticsHelper);

        storyDataAdapter.setData(dataList, 1);
        storyDataAdapter.setAutoPlay(autoStart);

        storyBookView.setAdapter(storyDataAdapter);
        // Restores only an index inside the adapter's range: with 5 pages, width 2 and height 3000
        // jumps to page 2 and seeks to 3000, while width 5 is ignored and playback starts at the
        // adapter's default page.
        if (feedState != null && feedState.width < storyDataAdapter.getCount()) {
            storyBookView.setCurrentPosition(feedState.width);
            StoryPageViewHolder holder = storyBookView.getCurrentStoryPage();
            if (holder != null) {
                holder.seekTo(feedState.height);
            } else {
                Logger2.error("FlipkartBaseFragment", "Unable to set feedState currentPage is null " + feedState);
            }
        }

        // The progress listener is registered only while the tip is still due; onProgress removes
        // it after the first show.
        if (shouldShowTip()) {
            storyBookView.setProgressListener(this);
        }

        return rootView;
    }

    /**
     * Detaches every listener the view setup installed so the destroyed view holds no references
     * to this fragment. The detail view state is saved before the story view is destroyed, because
     * it can no longer be read afterward.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (storyDataAdapter != null) {
            storyDataAdapter.setProgressListener(null);
            // With the adapter null, a later sendResult or getCurrentPlayState call sends nothing
            // until a new view is created.
            storyDataAdapter = null;
        }

        if (rootView != null) {
            rootView.setOnClickListener(null);
        }

        if (crossIcon != null) {
            crossIcon.setOnClickListener(null);
        }

        if (titleRootView != null) {
            titleRootView.setOnClickListener(null);
        }

        if (storyBookView != null) {
            saveCurrentState();

            storyBookView.getViewCachePool().clearCache();
            storyBookView.destroy();
            storyBookView.setCallback(null);
            storyBookView.setGestureCallback(null);
            storyBookView.setProgressListener(null);
            storyBookView.setPlayCallback(null);
            storyBookView.setNoPageChangeListener(null);
            storyBookView = null;
        }
    }

    /**
     * Only ever sets the flag; onResume is the sole place that clears it, so an expansion seen at
     * either pause or teardown survives until the next resume.
     */
    private void saveCurrentState() {
        if (storyBookView != null && storyBookView.isDetailViewExpanded()) {
            expandDetailView = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveCurrentState();
    }

    @Override
    public void onDetach() {
        // Cleared before the base detach so later close, result or dispatch callbacks cannot reach
        // a host that is going away.
        callback = null;
        super.onDetach();
    }

    /**
     * Sends the current page and progress back under the trigger action's result key. Nothing is
     * sent without the listener, the story view or the adapter, nor when the trigger carries no
     * result key.
     */
    private void sendResult() {
        if (callback == null || storyBookView == null || storyDataAdapter == null) {
            return;
        }

        String broadcastKey = ActionUtils.getResultKey(triggerAction);

        if (!TextUtils.isEmpty(broadcastKey)) {
            ModuleAction action = new ModuleAction(ActionUtils.getResultAction(new SerializablePair<>(broadcastKey, getCurrentPlayState())), PageTypeUtils.Story_Theater, -1);
            callback.dispatch(null, action);
        }
    }

    /**
     * Width gets the front page's position and height its progress truncated to an int, so a
     * progress of 1534.9 is stored as 1534. Without a front page the freshly constructed model is
     * returned unchanged.
     */
    private SizeModel getCurrentPlayState() {
        SizeModel state = new SizeModel();
        if (storyBookView != null && storyDataAdapter != null) {
            StoryPageViewHolder holder = storyBookView.getCurrentStoryPage();
            if (holder != null) {
                state.width = holder.getPosition();
                state.height = (int) holder.getCurrentProgress();
            }
        }
        return state;
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        // The same page type name serves both values.
        return new PageDetails(PageTypeUtils.Story_Theater.name(), PageTypeUtils.Story_Theater.name());
    }

    @Override
    public void onDetailPageSlide(StoryPageViewHolder storyPage, float slideOffset) {
        if (storyDataAdapter != null) {
            storyDataAdapter.onDetailPageSlide(storyPage, slideOffset);
        }
    }

    @Override
    public void onDetailPageStateChanged(StoryPageViewHolder storyPage, int state) {
        // Collapsed and hidden recolor the status bar and expanded hides the tip. The adapter is
        // notified for every state, after this handling.
        if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AppUiUtils.changeStatusBarColor(activity, getResources().getColor(R.color.black_opa_40));
            }
        } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
            hideToolTip();
        }
        if (storyDataAdapter != null) {
            storyDataAdapter.onDetailPageStateChanged(storyPage, state);
        }
    }

    @Override
    public void viewWillMoveToFront(StoryPageViewHolder previousPage, StoryPageViewHolder newFrontPage) {
        // Page-change notifications are forwarded only when the parent implements
        // StoryPageListener; otherwise they are dropped.
        Object callback = getParent();
        if (callback instanceof StoryPageListener) {
            ((StoryPageListener) callback).viewWillMoveToFront(previousPage, newFrontPage);
        }
    }

    @Override
    public void viewDidMoveToFront(StoryPageViewHolder previousPage, StoryPageViewHolder newFrontPage) {
        Object callback = getParent();
        if (callback instanceof StoryPageListener) {
            ((StoryPageListener) callback).viewDidMoveToFront(previousPage, newFrontPage);
        }
    }

    /**
     * Going back from the first page is the parent's to handle when it can; otherwise the story
     * restarts from the beginning.
     */
    @Override
    public void noPreviousPageToGo() {
        Object callback = getParent();
        if (callback instanceof NoPreviousPageListener) {
            ((NoPreviousPageListener) callback).noPreviousPageToGo();
        } else if (storyBookView != null) {
            storyBookView.restart();
        }
    }

    @Override
    public void onTapLeft(int position) {
        // Any tap hides the tip, and an engagement event is fired for the tapped page when it can
        // be found.
        hideToolTip();
        ValueWrapper<Wrapper> rc = getRcForPosition(position);
        if (rc != null) {
            feedsAnalyticsHelper.fireDceEvent(rc, DiscoveryContentEngagement.INTERACTION_TYPE.TAP_LEFT, null);
        }
    }

    @Override
    public void onTapRight(int position) {
        hideToolTip();
        ValueWrapper<Wrapper> rc = getRcForPosition(position);
        if (rc != null) {
            feedsAnalyticsHelper.fireDceEvent(rc, DiscoveryContentEngagement.INTERACTION_TYPE.TAP_RIGHT, null);
        }
    }

    @Override
    public void onLongPress(int position) {
    }

    @Override
    public void onDown(int position) {

    }

    /**
     * Yields null when there is no page list or the position is negative.
     */
    private ValueWrapper<Wrapper> getRcForPosition(int position) {
        if (null == dataList) return null;
        if (position < 0 || dataList.size() < position)
            return null;
        return dataList.get(position);
    }

    /**
     * Besides restarting the view, turns autoplay back on in case pause or didDisappear turned it
     * off.
     */
    public void restart() {
        if (storyBookView != null) {
            storyBookView.restart();
        }
        if (storyDataAdapter != null) {
            storyDataAdapter.setAutoPlay(true);
        }
    }

    /**
     * Called when the theater becomes visible; the front page is told it appeared and autoplay
     * resumes.
     */
    public void didAppear() {
        if (storyBookView != null && storyBookView.getCurrentStoryPage() != null) {
            storyBookView.getCurrentStoryPage().didAppear();
        }
        if (storyDataAdapter != null) {
            storyDataAdapter.setAutoPlay(true);
        }
    }

    /**
     * The detail view is closed first so it is not left open while the theater is hidden, then the
     * front page is told it disappeared and autoplay stops.
     */
    public void didDisappear() {
        if (storyBookView != null) {
            storyBookView.closeDetailView();
            if (storyBookView.getCurrentStoryPage() != null) {
                storyBookView.getCurrentStoryPage().didDisappear();
            }
        }
        if (storyDataAdapter != null) {
            storyDataAdapter.setAutoPlay(false);
        }
    }

    /**
     * Records a close-story engagement for the page in front; skipped when there is no view or no
     * matching page.
     */
    private void fireStoryDismissTracking() {
        if (storyBookView == null)
            return;
        ValueWrapper<Wrapper> rc = getRcForPosition(storyBookView.getCurrentPosition());
        if (rc == null)
            return;
        feedsAnalyticsHelper.fireDceEvent(rc, DiscoveryContentEngagement.INTERACTION_TYPE.CLOSE_STORY, null);
    }

    /**
     * Lets the host record any engagement type against the page currently in front, with the same
     * guards as the dismiss tracking.
     */
    public void fireDCEEvent(int evenType) {
        if (storyBookView == null)
            return;
        ValueWrapper<Wrapper> rc = getRcForPosition(storyBookView.getCurrentPosition());
        if (rc == null)
            return;
        feedsAnalyticsHelper.fireDceEvent(rc, evenType, null);
    }

    /**
     * The first back press only collapses an expanded detail view and consumes the event.
     * Otherwise the play state is sent and false lets the host carry out the back navigation.
     */
    @Override
    public boolean handleBackPress() {
        if (storyBookView != null && storyBookView.isDetailViewExpanded()) {
            storyBookView.closeDetailView();
            return true;
        } else {
            // Inform parent that we're backing out
            sendResult();
            return false;
        }
    }

    /**
     * Returns null when there is no navigation data or it cannot be converted to an action. The
     * converted action is flagged doNotDismissOnDispatch before its fragment is built.
     */
    @Override
    public Fragment prepareDetailView(Context context, NavigationData navigationData) {
        if (navigationData == null) {
            return null;
        }

        RenderableAction action = JsonUtils2.getSerializer(context).convert(navigationData);
        if (action != null) {
            action.params.put("doNotDismissOnDispatch", true);
            return WidgetActions.getFragmentForAction(context, action);
        }
        return null;
    }

    @Override
    public void dispatch(Context context, NavigationData navigationData, final Integer position) {
        // The marketplace is added only to extras that already have entries and lack it; null or
        // empty extras are left untouched.
        if (!StringUtils.isNullOrEmpty(navigationData.extras) && !navigationData.extras.containsKey("marketplace")){
            navigationData.extras.put("marketplace", getMarketplace());
        }
        // The task runs asynchronously; its result reaches the host only if the fragment is still
        // attached and resumed and the response is non-null, so responses that arrive after pause
        // or detach are dropped.
        BottomSheetTask task = new BottomSheetTask(context) {
            @Override
            protected void onPostExecute(RenderableAction response) {
                if (StoryTheaterFragment.this.callback != null && response != null && StoryTheaterFragment.this.isResumed()) {
                    // A position above -1 is kept, so 3 stays 3, while -1 or null is passed as
                    // null.
                    StoryTheaterFragment.this.callback.dispatch(navigationData, new ModuleAction(response, PageTypeUtils.Story_Theater, position != null && position > -1 ? position : null));
                }
            }
        };
        task.execute(navigationData);
    }

    /**
     * On the first progress tick while the tip is due, it is shown and the listener removed, so
     * the tip appears at most once per view.
     */
    @Override
    public void onProgress(float progress) {
        if (shouldShowTip()) {
            showToolTip();
            if (storyBookView != null) {
                storyBookView.setProgressListener(null);
            }
        }
    }

    @Override
    public void forceResumeParent() {
        final Fragment frag = getParentFragment();
        final Activity act = getActivity();
        // Only a parent fragment that implements ResumeParentListener is resumed, and only while
        // the activity is not finishing.
        if (act != null && !act.isFinishing() && frag instanceof ResumeParentListener) {
            ((ResumeParentListener) frag).forceResumeParent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A detail view saved as expanded is reopened once, with playback paused first so the
        // story does not run behind the sheet.
        if (expandDetailView && storyBookView != null) {
            expandDetailView = false;
            pause();
            storyBookView.openDetailView();
        }
    }

}

/*
 * Hosts the first-launch language screen: onCreate adds a VernacularFragment built from the intent
 * extras to fragment_container, and dispatch forwards VERNACULAR_SELECT actions to that fragment.
 * It also keeps navigation-tracking state in globalContextInfo, created lazily when
 * getNavigationState calls initNavigationState, which also builds a PageContextHolder and sends a
 * page-view event for the new-user first screen. The update methods then change that shared state
 * as the user moves between pages.
 */
package com.flipkart.shopsy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.cart.model.NavigationData;
import app.log.Logger2;
import navconfig.NavigationConfig;
import app.navigation6.NavigationDependencies;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.datagovernance.ContextInfo;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.PageContextHolder;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.VernacularFragment;
import com.flipkart.shopsy.redux.state.ModuleAction;

import java.util.Map;

public class FirstLaunchActivity extends BaseNavActivity implements NavigationStateHolder, BottomSheetDismissListener {

    /**
     * Null until initNavigationState runs; every navigation update reads or writes this object.
     */
    public GlobalContextInfo globalContextInfo = null;
    /**
     * Set together with globalContextInfo in initNavigationState and used to update the page
     * context when no explicit navigation context is given.
     */
    protected ContextManager contextManager = null;

    /**
     * Dismissing the bottom sheet triggers no action in this activity.
     */
    @Override
    public void onClosed() {

    }

    @Override
    public void dispatch(NavigationData navigationData, ModuleAction moduleAction) {
        if (navigationData == null) {
            return;
        }
        // The type is compared ignoring case; any other action type is dropped.
        if ("VERNACULAR_SELECT".equalsIgnoreCase(navigationData.type)) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // If the container holds another fragment or none, the selection is dropped.
            if (currentFragment instanceof VernacularFragment) {
                ((VernacularFragment) currentFragment).performLocaleSelection(navigationData);
            }
        }

    }

    @Override
    protected NavigationDependencies getNavConfig() {
        return new NavigationConfig(null, getApplicationContext());
    }

    @Override
    public GlobalContextInfo getNavigationState() {
        // Lazy initialisation: the first call also sends the page-view event. If
        // DGEventsController returns null, each call repeats the whole initialisation, event
        // included.
        if(globalContextInfo ==null)
        {
            initNavigationState();
        }
        return globalContextInfo;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.fragment_container;
    }

    @Override
    public void initNavigationState() {

        globalContextInfo = DGEventsController.initNavigationState(getIntent().getExtras(), "vernacular");

        contextManager = new PageContextHolder(this);
        // The page type and name are both NewUserFirstScreen, and the context is created before
        // sendPageViewEvent is called.
        contextManager.createNavContext(null, null, null, PageType.NewUserFirstScreen.name(),
                PageName.NewUserFirstScreen.name(), null, null);
        contextManager.sendPageViewEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_launch);
        Intent intent = getIntent();
        // The language fragment is added only when an intent is present, with its extras as
        // arguments.
        if (null != intent) {
            VernacularFragment fragment = VernacularFragment.newInstance(intent.getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "VernacularFragment").commit();
        }
    }

    @Override
    public void setClearSearchSessionId(boolean clearSearchSessionId) {

        // Going through getNavigationState can trigger initialisation and its page-view event.
        if(getNavigationState() != null) {
            // Passing true drops the current search session id at once; the stored flag also makes
            // later updateCurrentNavigationState calls set it to null.
            if(clearSearchSessionId)
                getNavigationState().setSearchSessionId(null);
            getNavigationState().setClearSearchSessionId(clearSearchSessionId);
        }

    }

    @Override
    public void updateCurrentNavigationState(ImpressionInfo impressionInfo, String pageContextName, String pageContextType, String commKey, String findingMethod, String searchSessionId, NavigationContext navigationContext) {

        // Reads the field directly rather than getNavigationState, so before initialisation the
        // whole update is skipped.
        if(globalContextInfo != null) {

            Logger2.debug(getClass().getName() + " navcontext before upadting  : " + globalContextInfo.toString());

            // An impression without an id leaves the previous impression in place.
            if(impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId))
                globalContextInfo.setCurrentImpressionInfo(impressionInfo);

            // An explicit context replaces the current one; otherwise the page context's previous
            // page is taken from globalContextInfo, which must happen before the current page name
            // and type are overwritten below.
            if(navigationContext != null) {
                globalContextInfo.setCurrentNavigationContext(navigationContext);
            } else if(contextManager != null && contextManager.getNavigationContext() != null){
                ContextInfo contextInfo = contextManager.getNavigationContext().getContextInfo();
                contextInfo.setPrevPageName(globalContextInfo.getCurrentPageName());
                contextInfo.setPrevPageType(globalContextInfo.getCurrentPageType());
                contextInfo.setPageName(pageContextName);
                contextInfo.setPageType(pageContextType);
            }

            globalContextInfo.setCurrentPageName(pageContextName);

            globalContextInfo.setCurrentPageType(pageContextType);

            // Empty values keep the existing channel id and finding method.
            if(!TextUtils.isEmpty(commKey))
                globalContextInfo.setChannelId(commKey);
            if(!TextUtils.isEmpty(findingMethod))
                globalContextInfo.setFindingMethod(findingMethod);

            Map<String, Object> stateMeta = UserStateMetaUtils.INSTANCE.getUserStateMeta();
            // Empty user-state meta leaves the previously stored meta unchanged.
            if(!stateMeta.isEmpty()) {
                globalContextInfo.setMeta(stateMeta);
            }


            // With the clear flag off, id abc is stored and an empty id keeps the old one; with
            // the flag on, the session id becomes null whatever is passed.
            if(!globalContextInfo.isClearSearchSessionId() && !TextUtils.isEmpty(searchSessionId))
                globalContextInfo.setSearchSessionId(searchSessionId);
            else if(globalContextInfo.isClearSearchSessionId())
                globalContextInfo.setSearchSessionId(null);

            Logger2.debug(getClass().getName() + " updateCurrentNavigationState : " + globalContextInfo.toString());
        }
    }

    @Override
    public void updateSearchQueryIdInNavigationContext(String searchQueryId) {
        // Replaces the whole impression info with one that holds only the search query id.
        if(getNavigationState() != null)
            getNavigationState().setCurrentImpressionInfo(new ImpressionInfo(searchQueryId, null, null));

    }

    @Override
    public void updateStackNavigationFlow(boolean isBackward) {
        // Records whether the current stack move is backward.
        if(getNavigationState() != null)
            getNavigationState().setBackwardNavigation(isBackward);

    }
}

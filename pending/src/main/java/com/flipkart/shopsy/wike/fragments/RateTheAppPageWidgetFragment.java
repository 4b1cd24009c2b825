/*
 * Hosts the rate-the-app widget page. onCreate fills a RateTheAppWidgetPageContext from the
 * fragment arguments and creates an image request builder, and createWidgetBuilder later hands
 * both to RateTheAppWidgetBuilder. The page request carries an empty PageContext, and the toolbar
 * is hidden once the view exists. On back press the stored rate-the-app state is moved forward
 * according to the liked flag before the base class handles the press.
 */
package com.flipkart.shopsy.wike.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flipkart.logging.AppLogger;
import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.models.PageContext;
import com.flipkart.mapi.model.models.WidgetData2;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.fragments.BaseFragment2.PageDescriptor;
import com.flipkart.shopsy.fragments.BaseFragment2.PageDetails;
import com.flipkart.shopsy.ratetheapp.RateTheAppUtils;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.wike.events.PagePauseEvent;
import com.flipkart.shopsy.wike.events.PageResumeEvent;
import com.flipkart.shopsy.wike.model.RateTheAppWidgetPageContext;
import com.flipkart.shopsy.wike.widgetbuilder.RateTheAppWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;

import java.util.Map;

public class RateTheAppPageWidgetFragment extends WidgetFragment {

    /**
     * Assigned in onCreate and read by createWidgetBuilder, so a builder created before onCreate
     * would receive null.
     */
    private ImageRequestBuilder satyabhamaBuilder;

    @Override
    public Fragment createFragment() {
        return new RateTheAppPageWidgetFragment();
    }

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator) {
        // getView() is cast to ViewGroup and used as the container, so this must run after the
        // fragment's view exists.
        return new RateTheAppWidgetBuilder(satyabhamaBuilder, getPageId(), widgetPageContext, getActivity(), (ViewGroup) getView(),
                eventBus, getActivity(), idGenerator);

    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.RateTheApp.name(), PageName.RateTheApp.name());
    }

    @Override
    protected String getPageId() {
        return "RateTheAppPage";
    }

    @Override
    public String getPageName() {
        return "rateTheApp";
    }

    @Override
    protected ToolbarState getToolbarState() {
        return ToolbarState.ProductInternalPage;
    }

    @Override
    protected WidgetPageRequestData getWidgetPageRequestData(String pageId, Map<String, WidgetData2> widgetDataOverrideMap) {
        // The request sends a fresh empty PageContext with no location or tracking data; only the
        // page id and override map come from the caller.
        return new WidgetPageRequestData(pageId, new PageContext(), null, widgetDataOverrideMap, null);
    }

    @Override
    public boolean handleBackPress() {
        AppLogger.debug("FlipkartBaseFragment","BACK PRESSED!");
        // onCreate always installs a RateTheAppWidgetPageContext, which is what makes this cast
        // hold; a null context is treated the same as "not liked".
        RateTheAppWidgetPageContext context = (RateTheAppWidgetPageContext) this.widgetPageContext;

        String lastUserState = AppPreferences.instance().getRateTheAppState();

        AppLogger.debug("FlipkartBaseFragment","Current stored state: "+lastUserState);

        if(context == null || !context.liked()) {

            // && binds tighter than ||, and "NC" is neither "DC" nor "DS", so this reduces to
            // "state is not DC and not DS". Example: stored "LC" becomes "DC", while stored "DS"
            // is left unchanged.
            if(lastUserState.equals("NC") || !lastUserState.equals("DC") && !lastUserState.equals("DS")) {
                RateTheAppUtils.updateUserState("DC", "");
            }
        } else {
            // In the liked path only the "NC" state is advanced, to "LC"; any other stored state
            // is kept as is.
            if (lastUserState.equals("NC")) {
                RateTheAppUtils.updateUserState("LC", "");
            }
        }

        // The state update above happens first, and the base class then decides whether the press
        // is consumed.
        return super.handleBackPress();

    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void onBuildPageStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the inherited context after super.onCreate and then fills it from the
        // arguments: a missing "likedIt" gives false, a missing "position" gives 0, and the three
        // impression strings go into one ImpressionInfo.
        widgetPageContext = new RateTheAppWidgetPageContext(getActivity());
        satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(getContext()).with(this);
        ((RateTheAppWidgetPageContext) widgetPageContext).setLiked(getArguments().getBoolean("likedIt"));
        ((RateTheAppWidgetPageContext) widgetPageContext).setPosition(getArguments().getInt("position"));
        ((RateTheAppWidgetPageContext) widgetPageContext).setImpressionId(new ImpressionInfo((getArguments().getString("impressionId")), (getArguments().getString("baseImpressionId")), (getArguments().getString("useBaseImpression"))));

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded as page events only after the lifecycle super call.
        onEvent(new PagePauseEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        onEvent(new PageResumeEvent());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getToolBarBuilder() != null && getToolBarBuilder().getToolBar() != null){
            // The toolbar is hidden only when both the builder and its toolbar exist; otherwise
            // nothing is changed.
            getToolBarBuilder().getToolBar().setVisibility(View.GONE);
        }

    }

}

/*
 * Shows a seller details widget page. onBuildPageStart reads the seller id and name from the
 * arguments, deserializes the parent page's context response into the widget context, and titles
 * the action bar with the seller name. Both getPageId and the ProductPageContext sent in the
 * request depend on sellerId, so they rely on onBuildPageStart having run. The data-governance
 * helper pushes page events to the batch once navigation values are assigned, and it reports this
 * fragment's page details.
 */
package com.flipkart.shopsy.wike.fragments;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.models.PageContext;
import com.flipkart.mapi.model.models.ProductPageContext;
import com.flipkart.mapi.model.models.WidgetData2;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import app.image.request.ImageRequestBuilder;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.BaseDGHelper;
import com.flipkart.shopsy.fragments.BaseFragment2.PageDescriptor;
import com.flipkart.shopsy.fragments.BaseFragment2.PageDetails;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.widgetbuilder.SellerDetailsWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;

import java.util.Map;

public class SellerDetailsPageWidgetFragment extends WidgetFragment{
    public SellerDetailsPageWidgetFragment() {
        // The context is created at construction so that onActivityCreated and onBuildPageStart
        // can later set the page type, seller id and parent response on it.
        widgetPageContext = new WidgetPageContext(getActivity());
    }

    /**
     * Null until onBuildPageStart reads the "sellerId" argument.
     */
    String sellerId;
    String sellerName;
    protected PageContextResponse parentPageContextResponse;
    private ImageRequestBuilder satyabhamaBuilder;

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(getContext()).with(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if (widgetPageContext != null) {
            // The page type is set only when a context exists.
            widgetPageContext.setPageType(PageTypeUtils.SellerPage);
        }
    }

    protected PageContext createPageContext() {
        // The request context carries only the seller id, with no product or listing data.
        ProductPageContext context = new ProductPageContext();
        context.setSellerId(sellerId);
        return context;
    }

    @Override
    protected WidgetPageRequestData getWidgetPageRequestData(String pageId, Map<String, WidgetData2> widgetDataOverrideMap) {
        // Unlike the empty-context pages, this request attaches product-page tracking data from
        // OmnitureTracker.
        return new WidgetPageRequestData(pageId, createPageContext(), null, widgetDataOverrideMap, OmnitureTracker.getTrackingRequestDataProductPage());
    }

    @Override
    protected BaseDGHelper initializeDG(final Bundle arguments) {
        // An anonymous helper receives both the passed arguments and getArguments().
        return new BaseDGHelper(arguments, getActivity(), getArguments()) {

            @Override
            public void assignNavigationContextValues(Bundle arguments) {
                super.assignNavigationContextValues(arguments);
                // Batched page events are sent only after the base class has assigned the
                // navigation context values.
                getContextManager().sendPageEventsToBatch();
            }

            @Override
            public PageDetails getPageDetails() {
                // Delegates to the fragment, so data governance reports the SellerInfo /
                // SellerInfoPage pair.
                return SellerDetailsPageWidgetFragment.this.getPageDetails();
            }
        };}

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator) {
        return new SellerDetailsWidgetBuilder(satyabhamaBuilder, getPageId(), widgetPageContext, getActivity(), (ViewGroup) getView(),
                eventBus, getActivity(), idGenerator);
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void onBuildPageStart() {
        Bundle bundle = getArguments();
        sellerId = bundle.getString("sellerId");
        sellerName = bundle.getString("sellerName");
        widgetPageContext.setSellerId(sellerId);
        String pageContextResponseJson = bundle.getString("PAGE_CONTEXT_RESPONSE");
        // The parent page's response arrives as JSON under "PAGE_CONTEXT_RESPONSE" and is
        // deserialized before being stored on the widget context.
        parentPageContextResponse = SerializerProvider.getSerializer(getContext()).deserializePageContextResponse(pageContextResponseJson);
        widgetPageContext.setParentPageContextResponse(parentPageContextResponse);
        initActionBar(sellerName);

    }

    @Override
    public Fragment createFragment() {
        return new SellerDetailsPageWidgetFragment();
    }

    @Override
    protected String getPageId() {
        // Example: sellerId "S1" gives "SellerDetailsPage/S1".
        return "SellerDetailsPage/" + sellerId;
    }


    @Override
    public String getPageName() {
        return "seller";
    }

    @Override
    protected ToolbarState getToolbarState() {
        return ToolbarState.ProductInternalPage;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.SellerInfo.name(), PageName.SellerInfoPage.name());
    }
}

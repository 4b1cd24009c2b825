/*
 * Renders a product details subpage from page data already fetched and passed in the arguments, so
 * it makes no page request of its own. onCreate gets the shared event bus and the image builder,
 * and onCreateView inflates the layout, finds the content container and sets up the toolbar.
 * onActivityCreated builds a new response container whose page layout is the entry of the input
 * widget layout map named by the PageLayout argument. It then creates a PdpWidgetBuilder and
 * builds widgets and layout into the container. onStart and onStop register and start, then
 * unregister and stop, while onDestroyView and onDestroy release the builder and the id generator
 * is kept across recreation.
 */
package com.flipkart.shopsy.wike.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.flipkart.logging.AppLogger;
import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.mapi.model.component.LayoutData;
import com.flipkart.mapi.model.component.LayoutResponseData;
import com.flipkart.mapi.model.component.PageDataResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.fragments.BaseFragment2;
import com.flipkart.shopsy.fragments.FlipkartBaseFragmentV3;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.EventBusFactory;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.widgetbuilder.PageDataResponseContainer;
import com.flipkart.shopsy.wike.widgetbuilder.PdpWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductDetailsPageWidgetFragment extends FlipkartBaseFragmentV3{

    /**
     * Set in onCreateView; while it is null onActivityCreated builds no widget builder.
     */
    private ViewGroup mContentContainer;
    private WidgetBuilder widgetBuilder;
    private String tabKey;
    private EventBus eventBus;
    /**
     * Null on first creation; after recreation it holds the generator saved in
     * onSaveInstanceState.
     */
    IdGenerator idGenerator;

    private ImageRequestBuilder satyabhamaBuilder;

    private String getPageId() {
        return "ProductPage/DetailsPage";
    }

    @Override
    public Fragment createFragment() {
        return new ProductDetailsPageWidgetFragment();
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public BaseFragment2.PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new BaseFragment2.PageDetails(PageType.ProductSpecification.name(), PageName.ProductSpecificationPage.name());
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle data = getArguments();
        // Arguments are read without a null check, so the fragment must be created with an
        // arguments bundle.
        setMarketplace(data.getString("marketplace"));
        initActionBar("Product Details");
        tabKey = data.getString("tabKey");
        {

            PageDataResponseContainer inputPageDataResponseContainer = data.getParcelable("pageData");

            // Starts empty; if no input container was passed it stays empty after the error is
            // logged and the page is built from it.
            PageDataResponseContainer pageDataResponseContainer = new PageDataResponseContainer(serializer, new PageDataResponse());

            if (inputPageDataResponseContainer != null) {

                LayoutResponseData layoutResponseData = new LayoutResponseData();

                // The page layout is the map entry keyed by the PageLayout argument, e.g. argument
                // specs picks map.get("specs"); an unknown key gives a null page layout.
                LayoutData layoutData = inputPageDataResponseContainer.getLayoutResponseData().getWidgetLayoutMap().get(data.getString("PageLayout"));

                layoutResponseData.setPageLayout(layoutData);

                // The whole widget layout map is carried over as well, next to the chosen page
                // layout.
                layoutResponseData.setWidgetLayoutMap(inputPageDataResponseContainer.getLayoutResponseData().getWidgetLayoutMap());

                pageDataResponseContainer.setLayoutResponseData(layoutResponseData);
                // The input's widget data map, Proteus data and page context response are handed
                // over as the same references.
                pageDataResponseContainer.setWidgetResponseDataMap(inputPageDataResponseContainer.getWidgetResponseDataMap());
                pageDataResponseContainer.setProteusData(inputPageDataResponseContainer.getProteusData());
                pageDataResponseContainer.setPageContextResponse(inputPageDataResponseContainer.getPageContextResponse());

            } else {
                AppLogger.error("PDPWidgetFragment", "Cannot build page without page response container.");
            }

            WidgetPageContext widgetPageContext = new WidgetPageContext(getActivity());
            widgetPageContext.setPageType(PageTypeUtils.ProductSpecificationPage);
            widgetPageContext.setTabKey(tabKey);

            // Restore the id generator saved in onSaveInstanceState
            if(idGenerator == null && savedInstanceState != null)
                idGenerator = savedInstanceState.getParcelable("id_generator_products_details_page_fragment");

            if(mContentContainer !=null){

                // The builder shares the event bus obtained in onCreate and renders into the
                // inflated content container.
                widgetBuilder = new PdpWidgetBuilder(satyabhamaBuilder,getPageId(),widgetPageContext,getActivity(), mContentContainer, eventBus,getActivity(),idGenerator);

                // The builder is registered on the page context before any widgets are created.
                widgetPageContext.setFkWidgetBuilder(widgetBuilder);

                // Widgets are created from the response before the layout is built, and the layout
                // uses the app-wide Proteus layout cache and the saved state.
                widgetBuilder.createPageWidgets(pageDataResponseContainer);

                widgetBuilder.createLayout(mContentContainer, FlipkartApplication.getProteusLayoutResponseCache(), savedInstanceState);
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventBus = EventBusFactory.getDefault();
        satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(getContext()).with(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_internal_page, container, false);
        mContentContainer = view.findViewById(R.id.content_container);

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        if (toolbar != null) {
            initializeToolbar(toolbar, ToolbarState.ProductInternalPage);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (widgetBuilder != null) {
            widgetBuilder.destroyWidgetBuilder();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (widgetBuilder != null) {
            widgetBuilder.destroyWidgetBuilderView();
        }
    }

    @Subscribe
    public void onEvent(DGEvent dgEvent) {

        // Data governance events are passed to the context manager only when one exists.
        if(getContextManager() != null ) {
            getContextManager().ingestEvent(dgEvent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the generator lets a recreated fragment reuse it in onActivityCreated; with no
        // builder, null is saved.
        outState.putParcelable("id_generator_products_details_page_fragment",
                widgetBuilder != null ? widgetBuilder.getIdGenerator() : null);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        // widgetBuilder exists here only if onActivityCreated found a content container.
        widgetBuilder.startWidgetBuilder();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null checks make stopping safe when creation did not complete.
        if (eventBus != null)
            eventBus.unregister(this);

        if (widgetBuilder != null)
            widgetBuilder.stopWidgetBuilder();
    }
}

/*
 * Process-wide lookup from widget view types and serialized widget names to the WidgetGenerator
 * that handles them. registerWidgets creates the single instance on its first call and fills both
 * maps through put; later calls return that same instance. Callers use the name-based methods to
 * check and validate incoming data events and to turn a name into a view id. get(int) then creates
 * a Widget for such an id. The two maps are filled only through put, which reads each generator's
 * types and serialized name.
 */
package com.flipkart.shopsy.newmultiwidget.utils;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.log.Logger2;
import app.model.widget.WidgetListResponse;
import app.model8.BaseEntity;
import app.request2.ItemRequest;
import app.request2.OffersRequest;
import app.request2.ProductRequest;
import app.response.ActionBindingData;
import app.response.RowList;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.cyvalor.GuidedNavigationWidgetGenerator;
import app.voice.widget.SearchByVoiceWidgetGenerator;
import voice.widgets.VoiceInputBarGenerator;
import voice.widgets.VellatroFabGenerator;
import widget.removeitem.RemoveItemConfirmationWidgetGenerator;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.StoriesWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.InAppUpdateWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.AnnouncementV2WidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.AnnouncementWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.AspectCardsWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.BannerWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.BzDiffWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ButtonFooterWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ButtonListWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ButtonWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.CalloutWithActionGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.CartAnnouncementWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.CartProductCardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.CategoryExpandableWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.CertificationLearnMoreWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.CertificationTestDetailsWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.CertificationTextDetailsWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.CreativeCardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.DigitalAttachWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.DividerWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.DynamicBannerWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ExpandableWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.FeatureAnnouncementWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.FlowActionWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ImageFullscreenWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ImageGridCardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ImageGridWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.InYourCartWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.InputWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.MetroExpandableWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.MetroTile3WidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.MultimediaWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.NativeVideoCardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.NotifyActionWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.OmuCardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.OmuInfiniteWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.OmuWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.OrderInTransitV2WidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.OrderInTransitWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PageBreakWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PaybackReminderWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PhysicalAttachWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PmuCardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PmuV2InfiniteWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PmuV2WidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PmuV3CardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PmuV3InfiniteWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PmuV3WidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.PmuWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ProductImageWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ProductPageSummaryWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.QuestionnaireWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.RateTheProductAspectWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.RateTheProductWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.RecentlyViewedV2WidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.RecentlyViewedWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.RichCarouselWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.RichNavigationWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.SearchWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.ShopTheCollectionWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.SmuWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.SponsoredWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.StickyNudgeWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.TabWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.TestWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.TransactPartialFailureWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.VernacularButtonWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.VernacularSelectionWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.VideoCardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WishlistCardWidgetGenerator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WishlistPageBreakWidgetGenerator;

public class WidgetRegistry {
    /**
     * Written only inside the class lock in registerWidgets. It is volatile, so a thread reading
     * it sees the fully constructed registry object.
     */
    private static volatile WidgetRegistry instance;
    /**
     * Maps each int view type to its generator. One generator can own several types, since put
     * adds an entry for every value from getTypes.
     */
    private SparseArray<WidgetGenerator> widgetsByType = new SparseArray<>();
    /**
     * Keyed by the generator's serialized name in upper case. Holds one entry per distinct name,
     * and a later put with the same name replaces the earlier one.
     */
    private ArrayMap<String, WidgetGenerator> widgetsByName = new ArrayMap<>();

    /**
     * Builds and fills the registry on the first call and returns the same instance on every call
     * after that. The lock is taken on every call, not only the first.
     */
    public static WidgetRegistry registerWidgets() {
        synchronized (WidgetRegistry.class) {
            if (instance == null) {
                instance = new WidgetRegistry();
                // Registration order matters only when two generators share a view type or
                // serialized name: put overwrites, so the one registered later wins.
                try {
                    instance.put(new TestWidgetGenerator());
                    instance.put(new SearchWidgetGenerator());
                    instance.put(new BannerWidgetGenerator());
                    instance.put(new OmuWidgetGenerator());
                    instance.put(new AnnouncementWidgetGenerator());
                    instance.put(new SponsoredWidgetGenerator());
                    instance.put(new PmuWidgetGenerator());
                    instance.put(new MetroTile3WidgetGenerator());
                    instance.put(new SmuWidgetGenerator());
                    instance.put(new MetroExpandableWidgetGenerator());
                    instance.put(new PmuV2WidgetGenerator());
                    instance.put(new PmuV3WidgetGenerator());
                    instance.put(new CategoryExpandableWidgetGenerator());
                    instance.put(new ExpandableWidgetGenerator());
                    instance.put(new DividerWidgetGenerator());
                    instance.put(new FeatureAnnouncementWidgetGenerator());
                    instance.put(new RateTheProductWidgetGenerator());
                    instance.put(new RateTheProductAspectWidgetGenerator());
                    instance.put(new CreativeCardWidgetGenerator());
                    instance.put(new DynamicBannerWidgetGenerator());
                    instance.put(new TabWidgetGenerator());
                    instance.put(new VideoCardWidgetGenerator());
                    instance.put(new CartProductCardWidgetGenerator());
                    instance.put(new InYourCartWidgetGenerator());
                    instance.put(new OrderInTransitV2WidgetGenerator());
                    instance.put(new RecentlyViewedWidgetGenerator());
                    instance.put(new RecentlyViewedV2WidgetGenerator());
                    instance.put(new PaybackReminderWidgetGenerator());
                    instance.put(new RichCarouselWidgetGenerator());
                    instance.put(new OrderInTransitWidgetGenerator());
                    instance.put(new PageBreakWidgetGenerator());
                    instance.put(new PmuCardWidgetGenerator());
                    instance.put(new PmuV2InfiniteWidgetGenerator());
                    instance.put(new PmuV3CardWidgetGenerator());
                    instance.put(new PmuV3InfiniteWidgetGenerator());
                    instance.put(new OmuInfiniteWidgetGenerator());
                    instance.put(new OmuCardWidgetGenerator());
                    instance.put(new QuestionnaireWidgetGenerator());
                    instance.put(new RichNavigationWidgetGenerator());
                    instance.put(new WishlistCardWidgetGenerator());
                    instance.put(new ButtonFooterWidgetGenerator());
                    instance.put(new WishlistPageBreakWidgetGenerator());
                    instance.put(new NativeVideoCardWidgetGenerator());
                    instance.put(new ProductImageWidgetGenerator());
                    instance.put(new ImageGridWidgetGenerator());
                    instance.put(new ImageGridCardWidgetGenerator());
                    instance.put(new ImageFullscreenWidgetGenerator());
                    instance.put(new TransactPartialFailureWidgetGenerator());
                    instance.put(new DigitalAttachWidgetGenerator());
                    instance.put(new PhysicalAttachWidgetGenerator());
                    instance.put(new FlowActionWidgetGenerator());
                    instance.put(new CartAnnouncementWidgetGenerator());
                    instance.put(new CertificationTextDetailsWidgetGenerator());
                    instance.put(new CertificationTestDetailsWidgetGenerator());
                    instance.put(new CertificationLearnMoreWidgetGenerator());
                    instance.put(new AnnouncementV2WidgetGenerator());
                    instance.put(new ProductPageSummaryWidgetGenerator());
                    instance.put(new MultimediaWidgetGenerator());
                    instance.put(new BzDiffWidgetGenerator());
                    instance.put(new ShopTheCollectionWidgetGenerator());
                    instance.put(new NotifyActionWidgetGenerator());
                    instance.put(new StoriesWidgetGenerator());
                    instance.put(new StickyNudgeWidgetGenerator());
                    instance.put(new VernacularButtonWidgetGenerator());
                    instance.put(new VernacularSelectionWidgetGenerator());
                    instance.put(new AspectCardsWidgetGenerator());
                    instance.put(new ButtonWidgetGenerator());
                    instance.put(new InputWidgetGenerator());
                    instance.put(new CalloutWithActionGenerator());
                    instance.put(new GuidedNavigationWidgetGenerator());
                    instance.put(new InAppUpdateWidgetGenerator());
                    instance.put(new SearchByVoiceWidgetGenerator());
                    instance.put(new VoiceInputBarGenerator());
                    instance.put(new RemoveItemConfirmationWidgetGenerator());
                    instance.put(new VellatroFabGenerator());
                    instance.put(new ButtonListWidgetGenerator());

                } catch (Exception e) {
                    Logger2.printStackTrace(e);
                }
            }
            return instance;
        }
    }


    /**
     * viewType should be one that some registered generator listed in getTypes. SparseArray.get
     * returns null for any other value, and createWidget would then be called on null. The
     * generator receives the view type itself, so a generator owning several types can build the
     * matching variant.
     */
    public Widget get(int viewType) {
        return widgetsByType.get(viewType).createWidget(viewType);
    }

    /**
     * Compares dataEvent.type against the upper-cased keys exactly as given. For example, a type
     * "FOO" matches a generator registered as "foo", but a type "foo" does not.
     */
    public boolean isTypeSupported(ResponseDataEvent dataEvent) {
        return widgetsByName.containsKey(dataEvent.type);
    }

    /**
     * Every type from getTypes points to this generator, overwriting any earlier owner of that
     * type. The name is upper-cased before it is stored, so lookups must use the upper-case form.
     */
    public void put(WidgetGenerator generator) {
        for (int type : generator.getTypes()) {
            widgetsByType.put(type, generator);
        }
        String serializedName = generator.getSerializedNames();
        // getSerializedNames returns a single String, and the whole string is stored as one key.
        widgetsByName.put(serializedName.toUpperCase(), generator);
    }

    /**
     * Decides whether a data event can be kept. It is accepted when a generator is registered
     * under its exact type and that generator's validateData approves it. It is also accepted when
     * the payload is one of six request or response types, whatever the generator says. A null
     * event is always rejected.
     */
    public boolean validateWidget(ResponseDataEvent dataEvent, ValueWrapper<WidgetHeader> screenDataTitleWrapper, ProductPageData productPageData, String screenName, String path) {
        if (dataEvent == null)
            return false;
        String serializedName = dataEvent.type;
        // The lookup uses the type unchanged, so only an upper-case type can find a generator. Any
        // other type falls through to the payload-type check below.
        WidgetGenerator generator = widgetsByName.get(serializedName);
        // generator.validateData also receives the title wrapper, product page data, screen name
        // and path, so it can use page context when it judges the payload.
        if (generator == null || !generator.validateData(serializedName, dataEvent.data, screenDataTitleWrapper, productPageData, screenName, path)) {
            BaseEntity dataObject = dataEvent.data;
            // For example, an unknown type whose data is a RowList is still accepted, while an
            // unknown type carrying any other BaseEntity is rejected.
            if (!(dataObject instanceof ActionBindingData) && !(dataObject instanceof RowList) && !(dataObject instanceof ItemRequest) && !(dataObject instanceof ProductRequest) && !(dataObject instanceof OffersRequest) && !(dataObject instanceof WidgetListResponse))
                return false;
        }
        return true;
    }

    /**
     * Same exact, case-sensitive check as the event overload, for callers that already have the
     * serialized name.
     */
    public boolean isTypeSupported(String serializedName) {
        return widgetsByName.containsKey(serializedName);
    }

    /**
     * Returns the view id that the named generator assigns to this entry and title. That id is
     * what get(int) later uses to create the widget.
     */
    public int get(String serializedName, String title, WidgetDetails entry) {
        WidgetGenerator generator = widgetsByName.get(serializedName);
        if (generator != null) {
            return generator.getId(entry, title);
        }
        // Zero signals an unregistered name. Callers receive 0 and not an exception, so they need
        // to treat 0 as "no widget".
        return 0;
    }
}

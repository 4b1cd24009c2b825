/*
 * Acts as a Gson TypeAdapterFactory that picks a hand-written adapter for a request by comparing
 * the requested raw class against a fixed chain of classes. The first matching class decides which
 * adapter is built, and that adapter is constructed with the same Gson instance. Its constructor
 * then asks Gson for adapters of nested types, which can lead back into this factory. Any class
 * not in the chain yields null, which under Gson's factory contract means this factory declines
 * and Gson asks its other factories.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import widgetdata.AdvertisementValueData;
import widget.AlertDialogData;
import widgetdata.ButtonListData;
import app.ui.CalloutData;
import widgetdata.CollapsibleComponentsData;
import widgetdata.ComponentGroupData;
import widget.ComponentListAltData;
import widget.ComponentListData;
import widget.ComponentListFifthData;
import widget.ComponentListFourthData;
import widget.ComponentListThirdData;
import widgetdata.ComponentPanelData;
import widgetdata.ComponentSectionData;
import widgetdata.ComponentsContainerData;
import widgetdata.ComponentsHolderData;
import widgetdata.ComponentsListData;
import widgetdata.CouponInfo;
import widget.ImageNotifyBarData;
import widget.LevelComponentsData;
import widgetdata.ListDataHolder;
import widgetdata.ListingData;
import app.dto.PlaceholderData;
import widgetdata.PreActionDialogData;
import widgetdata.ProductViewWidgetData;
import widget.ProteusLayoutKeyData;
import widget.QuestionnaireData;
import widget.RenderableComponentsArrayData;
import widgetdata.RenderableComponentsData;
import widgetdata.RenderableComponentsData2;
import widgetdata.RenderableComponentsDataWrapper;
import widgetdata.RenderableComponentsGroupData;
import widget.RenderableComponentsListData;
import widgetdata.RenderableComponentsPaginationData;
import widgetdata.RenderableComponentsPayloadData;
import widgetdata.RenderableComponentsSectionData;
import widgetdata.TabSwitcherData;
import widgetdata.TextData;
import widgetdata.TextEditorWidgetData;
import widgetdata.TitledComponentsData;

/**
 * Holds no state. Every call to create builds a fresh adapter for a matching class, so any reuse
 * depends on the Gson instance it is registered with.
 */
public final class StagFactory implements TypeAdapterFactory {

    /**
     * Receives the Gson instance and the requested type token. It returns an adapter cast to
     * TypeAdapter<T>, or null if no branch matches. The unchecked cast holds because each branch
     * is entered only when the raw type equals the class that the constructed adapter handles,
     * e.g. ComponentsHolderData yields a ComponentsHolderAdapter, which extends
     * TypeAdapter<ComponentsHolderData>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Only the raw class is compared, so type arguments play no part in the choice. Each check
        // uses ==, so a subclass of a listed class does not match and falls through to null.
        Class<? super T> rawType = typeToken.getRawType();
        // Example trace: a request for RenderableComponentsPaginationData matches this first check
        // and returns at once, and none of the later checks run. Because every check compares one
        // exact class, the order of the branches only matters if a class appears in more than one.
        if (rawType == RenderableComponentsPaginationData.class) {
            return (TypeAdapter<T>) new RenderableComponentsPaginationAdapter(gson);
        }
        if (rawType == TextEditorWidgetData.class) {
            return (TypeAdapter<T>) new TextEditorWidgetAdapter(gson);
        }
        if (rawType == ComponentPanelData.class) {
            return (TypeAdapter<T>) new ComponentPanelAdapter(gson);
        }
        if (rawType == TabSwitcherData.class) {
            return (TypeAdapter<T>) new TabSwitcherAdapter(gson);
        }
        if (rawType == ImageNotifyBarData.class) {
            return (TypeAdapter<T>) new ImageNotifyBarDataAdapter(gson);
        }
        if (rawType == CalloutData.class) {
            return (TypeAdapter<T>) new CalloutAdapter(gson);
        }
        if (rawType == ComponentListThirdData.class) {
            return (TypeAdapter<T>) new ComponentListThirdDataTypeAdapter(gson);
        }
        // Example of a nested lookup: the ComponentsHolderAdapter constructor asks Gson for
        // ValueWrapper<BrowseTabsLeaf>. That request comes back into create, finds no matching raw
        // class here, and so is answered by some other factory registered with Gson.
        if (rawType == ComponentsHolderData.class) {
            return (TypeAdapter<T>) new ComponentsHolderAdapter(gson);
        }
        if (rawType == AlertDialogData.class) {
            return (TypeAdapter<T>) new AlertDialogDataTypeAdapter(gson);
        }
        if (rawType == QuestionnaireData.class) {
            return (TypeAdapter<T>) new QuestionnaireDataTypeAdapter(gson);
        }
        // AdvertisementValueAdapter's constructor requests ValueWrapper<PageData> in the same way.
        // The adapter it builds is then used for the advertisementValue key.
        if (rawType == AdvertisementValueData.class) {
            return (TypeAdapter<T>) new AdvertisementValueAdapter(gson);
        }
        if (rawType == ListDataHolder.class) {
            return (TypeAdapter<T>) new ListDataHolderTypeAdapter(gson);
        }
        if (rawType == ComponentListData.class) {
            return (TypeAdapter<T>) new ComponentListDataTypeAdapter(gson);
        }
        // Constructed and cast exactly like the other branches, so for CouponInfo requests Gson
        // receives the object built from this class.
        if (rawType == CouponInfo.class) {
            return (TypeAdapter<T>) new CouponInfoFactory(gson);
        }
        if (rawType == ComponentListAltData.class) {
            return (TypeAdapter<T>) new ComponentListAltDataTypeAdapter(gson);
        }
        if (rawType == TextData.class) {
            return (TypeAdapter<T>) new TextDataTypeAdapter(gson);
        }
        if (rawType == TitledComponentsData.class) {
            return (TypeAdapter<T>) new TitledComponentsAdapter(gson);
        }
        if (rawType == ComponentSectionData.class) {
            return (TypeAdapter<T>) new ComponentSectionAdapter(gson);
        }
        if (rawType == RenderableComponentsData.class) {
            return (TypeAdapter<T>) new RenderableComponentsAdapter(gson);
        }
        if (rawType == ComponentsContainerData.class) {
            return (TypeAdapter<T>) new ComponentsContainerAdapter(gson);
        }
        if (rawType == PreActionDialogData.class) {
            return (TypeAdapter<T>) new PreActionDialogAdapter(gson);
        }
        if (rawType == RenderableComponentsDataWrapper.class) {
            return (TypeAdapter<T>) new RenderableComponentsDataAdapter(gson);
        }
        if (rawType == ButtonListData.class) {
            return (TypeAdapter<T>) new ButtonListAdapter(gson);
        }
        if (rawType == RenderableComponentsGroupData.class) {
            return (TypeAdapter<T>) new RenderableComponentsGroupAdapter(gson);
        }
        if (rawType == RenderableComponentsListData.class) {
            return (TypeAdapter<T>) new RenderableComponentsListDataAdapter(gson);
        }
        if (rawType == RenderableComponentsArrayData.class) {
            return (TypeAdapter<T>) new RenderableComponentsArrayDataAdapter(gson);
        }
        if (rawType == ComponentListFifthData.class) {
            return (TypeAdapter<T>) new ComponentListFifthDataTypeAdapter(gson);
        }
        if (rawType == ProteusLayoutKeyData.class) {
            return (TypeAdapter<T>) new ProteusLayoutKeyDataTypeAdapter(gson);
        }
        if (rawType == PlaceholderData.class) {
            return (TypeAdapter<T>) new PlaceholderDataTypeAdapter(gson);
        }
        // ListingData here is the imported widgetdata class. The widgets class with the same
        // simple name is matched separately near the end by its qualified name, and each of the
        // two classes gets its own adapter.
        if (rawType == ListingData.class) {
            return (TypeAdapter<T>) new ListingDataAdapter(gson);
        }
        // ProductViewWidgetAdapter resolves four ValueWrapper types and EmptyHolder in its
        // constructor. Each of those lookups runs through create again before this call returns.
        if (rawType == ProductViewWidgetData.class) {
            return (TypeAdapter<T>) new ProductViewWidgetAdapter(gson);
        }
        if (rawType == RenderableComponentsSectionData.class) {
            return (TypeAdapter<T>) new RenderableComponentsSectionAdapter(gson);
        }
        if (rawType == ComponentGroupData.class) {
            return (TypeAdapter<T>) new ComponentGroupAdapter(gson);
        }
        if (rawType == LevelComponentsData.class) {
            return (TypeAdapter<T>) new LevelComponentsDataTypeAdapter(gson);
        }
        if (rawType == RenderableComponentsData2.class) {
            return (TypeAdapter<T>) new RenderableComponentsAdapter2(gson);
        }
        if (rawType == ComponentListFourthData.class) {
            return (TypeAdapter<T>) new ComponentListFourthDataTypeAdapter(gson);
        }
        if (rawType == ComponentsListData.class) {
            return (TypeAdapter<T>) new ComponentsListAdapter(gson);
        }
        if (rawType == RenderableComponentsPayloadData.class) {
            return (TypeAdapter<T>) new RenderableComponentsPayloadAdapter(gson);
        }
        if (rawType == CollapsibleComponentsData.class) {
            return (TypeAdapter<T>) new CollapsibleComponentsAdapter(gson);
        }
        // This group refers to the model2 classes by qualified name and calls
        // typeToken.getRawType() again. That call returns the same class held in rawType, so these
        // checks work exactly like the ones above.
        if (model2.LinkBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProteusLayoutKeyTypeAdapter(gson);
        }
        if (model2.ExtendedTrackingBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListPaginationAdapter(gson);
        }
        if (model2.ImageBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new RenderableComponentsGroupTypeAdapter(gson);
        }
        if (model2.ListBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new RenderableComponentsListTypeAdapter(gson);
        }
        if (model2.RatingBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentCarouselWidgetDataAdapter(gson);
        }
        if (model2.ProgressBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentGroupWidgetDataAdapter(gson);
        }
        if (model2.GridBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TextEditorWidgetDataAdapter(gson);
        }
        if (model2.PopupDetails.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListWrapperAdapter(gson);
        }
        if (model2.SwitchBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new CollapsibleComponentListWidgetDataAdapter(gson);
        }
        if (model2.ButtonBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ConfirmationSheetWidgetDataAdapter(gson);
        }
        if (model2.MetaBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new LevelAttributeWidgetTypeAdapter(gson);
        }
        if (model2.CalendarBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListCarrierAdapter(gson);
        }
        if (model2.HeaderBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ImageNotifyBarStateAdapter(gson);
        }
        if (model2.SpacerBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new RenderableV2TypeAdapter(gson);
        }
        if (model2.TextBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new RenderableComponentsTypeAdapter(gson);
        }
        if (model2.ChartBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListBundleAdapter(gson);
        }
        if (model2.SearchBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentStripWidgetDataAdapter(gson);
        }
        if (model2.CardBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new CtaWidgetDataTypeAdapter(gson);
        }
        if (model2.TimerBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentSectionWidgetDataAdapter(gson);
        }
        if (model2.DetailedBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ViewAllRatingsPaginationAdapter(gson);
        }
        if (model2.GalleryBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TitledComponentsTypeAdapter(gson);
        }
        if (model2.BadgeBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListHolderAdapter(gson);
        }
        if (model2.TabBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new CalloutWidgetDataAdapter(gson);
        }
        if (model2.TrackingBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListPayloadAdapter(gson);
        }
        if (model2.DividerBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListWidgetDataAdapter(gson);
        }
        if (model2.ListSection.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ButtonListWidgetDataAdapter(gson);
        }
        if (model2.VoteBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListOnlyAdapter(gson);
        }
        if (model2.QuoteBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentsWidgetDataTypeAdapter(gson);
        }
        if (model2.MapBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentRowWidgetDataAdapter(gson);
        }
        if (model2.AudioBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new RenderableComponentsTypeAdapter2(gson);
        }
        if (model2.ArticleBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new QuestionnaireWidgetTypeAdapter(gson);
        }
        if (model2.BaseBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ViewAllRatingsAdapter(gson);
        }
        if (model2.VideoBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new RenderableComponentsCarouselTypeAdapter(gson);
        }
        if (model2.ProductBlock.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new DialogWidgetDataTypeAdapter(gson);
        }
        // The last class checked, also matched by its qualified name, and distinct from the
        // imported widgetdata.ListingData checked above.
        if (widgets.ListingData.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ComponentListContainerAdapter(gson);
        }
        // Null tells Gson that this factory does not handle the type, so Gson moves on to its
        // other registered factories rather than failing here.
        return null;
    }
}

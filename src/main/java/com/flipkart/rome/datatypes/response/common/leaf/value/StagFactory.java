/*
 * A Gson TypeAdapterFactory that picks a hand-written adapter according to the exact raw class of
 * the requested type. The create method compares that class against a long chain of classes in
 * source order and returns a new adapter for the first match. It passes the Gson instance along so
 * the adapter can fetch its own delegates, and for some generic classes it also passes the type
 * arguments taken from the token. Any type not listed yields null, which tells Gson to try its
 * next factory. Gson caches what a factory returns per type token, so each adapter is normally
 * built once per Gson instance and type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.Action;
import app.model4.ActionCard;
import app.model4.ActionData;
import app.model4.AmountTextData;
import model.AnimationSpec;
import app.model4.AnnouncementValue;
import app.model4.BannerContent;
import app.model4.BannerData;
import app.model4.BannerData2;
import app.model4.BasketComponentData;
import model.BooleanValue;
import app.model4.BorderStyle;
import app.model4.BrowseTab;
import app.model4.BrowseTabsLeaf;
import model.Button;
import app.model4.Button2;
import app.model4.ButtonData;
import app.model4.ButtonData2;
import app.model4.ButtonFacetItem;
import app.model4.ButtonGroup;
import app.model4.ButtonItem;
import app.model4.ButtonText;
import app.model4.ButtonTitles;
import app.model4.BuyButton;
import app.model4.Callout;
import model.Callout2;
import app.model4.CalloutItem;
import app.model4.CalloutValue;
import app.model4.Card;
import app.model4.CardList;
import valuemodel.CardPair;
import app.model4.ChartSlice;
import app.model4.ComponentL;
import app.model4.ComponentY;
import app.model4.ComponentZ;
import app.model4.ContentBlock;
import model.ContentCards;
import app.model4.CountData;
import model.DecisionSection;
import app.model4.EmojiData;
import app.model4.EmptyModel;
import model.EmptyObject;
import app.model4.FailureLeafValue;
import app.model4.FilterValue;
import app.model4.Footer;
import app.model4.Header;
import app.model4.ImageCaptionData;
import app.model4.ImageItemData;
import app.model4.ImageTextBlock;
import app.model4.ImageTextModel;
import app.model4.ImageValuesLeaf;
import app.model4.InputField;
import app.model4.ItemsValue;
import app.model4.KeyValue;
import app.model4.Label;
import model.LinkedText;
import app.model4.ListItemModel;
import app.model4.Payload;
import app.model4.NavigationItem;
import app.model4.NestedListItem;
import app.model4.OrderStatusLeaf;
import app.model4.OverlayCard;
import app.model4.OverlayItem;
import app.model4.Padding;
import app.model4.Page;
import app.model4.PairModel;
import app.model4.PayButton;
import app.model4.PaymentCardData;
import app.model4.PlaceholderModel;
import app.model4.PositionedMessage;
import app.model4.PrefixedIconTextModel;
import model.PriceDetails;
import app.model4.Product;
import app.model4.ProductCardValue;
import model.ProductCollection;
import app.model4.ProductListing;
import model.ProgressBar;
import model.ProgressBar2;
import app.model4.ProgressBlock;
import app.model4.QuestionAnswerValue;
import app.model4.RichCard;
import app.model4.RichTextActionButton;
import app.model4.SearchBarConfig;
import app.model4.Section;
import app.model4.Selectable;
import app.model4.Selectable2;
import app.model4.SelectableItem;
import model.SelectableOption;
import app.model4.SelectableTab;
import app.model4.SellerInfoItem;
import app.model4.ServiceabilityData;
import app.model4.SplashScreen;
import app.model4.SponsoredContent;
import app.model4.SwatchInfoData;
import model.Tab;
import app.model4.Text;
import app.model4.TextContent;
import app.model4.TextElement;
import app.model4.TextStyle;
import app.model4.TextStyle2;
import app.model4.TextValue;
import app.model4.Theme;
import app.model4.TileItemData;
import valuemodel.TimerModel;
import app.model4.TimerValue;
import model.TitleBlock;
import app.model4.TitledItem;
import model.ValueMedia;
import model.VariantSwatches;
import app.model4.VideoData;
import app.model4.VideoSource;
import app.model4.VideoValue;
import app.model4.WidgetHeader;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson consults this factory only after it has been registered, for example with
 * GsonBuilder.registerTypeAdapterFactory.
 */
public final class StagFactory implements TypeAdapterFactory {
    /**
     * The casts in every branch are unchecked. They hold only when the constructed adapter handles
     * the class tested just before it, as ActionCardTypeAdapter, InputFieldTypeAdapter and
     * TextElementTypeAdapter do for their branches.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // For a parameterized token the raw type drops the arguments, so Selectable<String> and
        // raw Selectable both give Selectable.class here. The arguments themselves are read from
        // type.getType(), and only in the generic branches.
        Class<? super T> rawType = type.getRawType();
        // Each test is reference equality on Class, so only the exact class matches. A subclass or
        // implementing class of a listed type is not handled and falls through to the final null.
        // Branches are tried top to bottom and the first match returns.
        if (rawType == ImageItemData.class) {
            // The gson instance is handed to every adapter constructor so that adapters can obtain
            // delegates from the same instance, as ActionCardTypeAdapter does for its icon and
            // actions. Adapters that need none, such as InputFieldTypeAdapter, ignore it.
            return (TypeAdapter<T>) new ImageLeafAdapter(gson);
        }
        if (rawType == PriceDetails.class) {
            return (TypeAdapter<T>) new PriceDetailsTypeAdapter(gson);
        }
        if (rawType == Tab.class) {
            return (TypeAdapter<T>) new TabTypeAdapter(gson);
        }
        if (rawType == BasketComponentData.class) {
            return (TypeAdapter<T>) new BasketComponentTypeAdapter(gson);
        }
        if (rawType == ServiceabilityData.class) {
            return (TypeAdapter<T>) new ServiceabilityTypeAdapter(gson);
        }
        // TextElementTypeAdapter reads only strings through Gson's STRING adapter, so building it
        // triggers no further adapter lookups.
        if (rawType == TextElement.class) {
            return (TypeAdapter<T>) new TextElementTypeAdapter(gson);
        }
        if (rawType == TextContent.class) {
            return (TypeAdapter<T>) new TextListAdapter(gson);
        }
        // The adapter chosen for a class is fixed only by this pairing, not by any likeness of
        // names. Moving or renaming either class means updating the matching branch.
        if (rawType == SwatchInfoData.class) {
            return (TypeAdapter<T>) new WidgetHolderAdapter(gson);
        }
        if (rawType == Text.class) {
            return (TypeAdapter<T>) new ImageTextTypeAdapter(gson);
        }
        if (rawType == ProgressBlock.class) {
            return (TypeAdapter<T>) new ProgressBlockTypeAdapter(gson);
        }
        if (rawType == SearchBarConfig.class) {
            return (TypeAdapter<T>) new SearchBarValueTypeAdapter(gson);
        }
        // TimerModel and CardPair come from the valuemodel package, and several other classes come
        // from model rather than app.model4. Each test matches only the class that the import
        // statement binds to that simple name.
        if (rawType == TimerModel.class) {
            return (TypeAdapter<T>) new TimerTypeAdapter2(gson);
        }
        if (rawType == AnnouncementValue.class) {
            return (TypeAdapter<T>) new AnnouncementValueAdapter(gson);
        }
        if (rawType == BuyButton.class) {
            return (TypeAdapter<T>) new TitleButtonTypeAdapter(gson);
        }
        if (rawType == ImageValuesLeaf.class) {
            return (TypeAdapter<T>) new ImageValuesValueAdapter(gson);
        }
        // For BooleanValue the adapter gets the first type argument of the requested type. A token
        // for BooleanValue<String> passes String.class, while raw BooleanValue has no arguments
        // and passes Object.class instead.
        if (rawType == BooleanValue.class) {
            // Only a ParameterizedType carries actual arguments, so a plain Class token takes the
            // else branch.
            if (type.getType() instanceof ParameterizedType) {
                Type[] actualArguments = ((ParameterizedType) type.getType()).getActualTypeArguments();
                // Only the first argument is forwarded; any further arguments of the token are not
                // passed on by this branch.
                return (TypeAdapter<T>) new SharedDataValueTypeAdapter<>(gson, actualArguments[0]);
            } else {
                // TypeToken.get(Object.class).getType() is simply Object.class, which serves as
                // the argument when the token names none.
                TypeToken<Object> anyTypeToken = TypeToken.get(Object.class);
                return (TypeAdapter<T>) new SharedDataValueTypeAdapter<>(gson, anyTypeToken.getType());
            }
        }
        if (rawType == OrderStatusLeaf.class) {
            return (TypeAdapter<T>) new OrderStatusValueAdapter(gson);
        }
        if (rawType == AnimationSpec.class) {
            return (TypeAdapter<T>) new VideoTypeAdapter(gson);
        }
        if (rawType == CountData.class) {
            return (TypeAdapter<T>) new TitleTextTypeAdapter(gson);
        }
        if (rawType == ComponentZ.class) {
            return (TypeAdapter<T>) new ReviewWidgetTypeAdapter(gson);
        }
        if (rawType == Label.class) {
            return (TypeAdapter<T>) new PopupTypeAdapter(gson);
        }
        if (rawType == ProductCollection.class) {
            return (TypeAdapter<T>) new ProductCollectionTypeAdapter(gson);
        }
        if (rawType == AmountTextData.class) {
            return (TypeAdapter<T>) new AmountTextTypeAdapter(gson);
        }
        if (rawType == SponsoredContent.class) {
            return (TypeAdapter<T>) new ImageHeightTypeAdapter(gson);
        }
        if (rawType == KeyValue.class) {
            return (TypeAdapter<T>) new KeyValueTypeAdapter(gson);
        }
        if (rawType == BorderStyle.class) {
            return (TypeAdapter<T>) new BorderStyleTypeAdapter(gson);
        }
        if (rawType == Payload.class) {
            return (TypeAdapter<T>) new NamespacedKeyTypeAdapter(gson);
        }
        if (rawType == VideoData.class) {
            return (TypeAdapter<T>) new VideoDataAdapter(gson);
        }
        if (rawType == QuestionAnswerValue.class) {
            return (TypeAdapter<T>) new QuestionAnswerAdapter(gson);
        }
        if (rawType == ProductListing.class) {
            return (TypeAdapter<T>) new ProductListingTypeAdapter(gson);
        }
        // This follows the same first-argument pattern as BooleanValue. A wildcard such as
        // Selectable<? extends Foo> passes the WildcardType itself, not Foo, so the adapter
        // receives whatever Type object the token holds.
        if (rawType == Selectable.class) {
            if (type.getType() instanceof ParameterizedType) {
                Type[] actualArguments = ((ParameterizedType) type.getType()).getActualTypeArguments();
                return (TypeAdapter<T>) new SelectableContentTypeAdapter<>(gson, actualArguments[0]);
            } else {
                TypeToken<Object> anyTypeToken = TypeToken.get(Object.class);
                return (TypeAdapter<T>) new SelectableContentTypeAdapter<>(gson, anyTypeToken.getType());
            }
        }
        if (rawType == Section.class) {
            return (TypeAdapter<T>) new AspectOptionsAdapter(gson);
        }
        if (rawType == TitledItem.class) {
            return (TypeAdapter<T>) new TextInputAdapter(gson);
        }
        if (rawType == Header.class) {
            return (TypeAdapter<T>) new HeaderTypeAdapter(gson);
        }
        if (rawType == Product.class) {
            return (TypeAdapter<T>) new ProductTypeAdapter(gson);
        }
        if (rawType == ImageCaptionData.class) {
            return (TypeAdapter<T>) new ImageCaptionTypeAdapter(gson);
        }
        if (rawType == ContentCards.class) {
            return (TypeAdapter<T>) new ContentCardsAdapter(gson);
        }
        if (rawType == TextStyle2.class) {
            return (TypeAdapter<T>) new TextStyleTypeAdapter(gson);
        }
        // Nested arguments pass through whole: a token for ListItemModel<List<String>> hands the
        // adapter the ParameterizedType List<String>, not String.
        if (rawType == ListItemModel.class) {
            if (type.getType() instanceof ParameterizedType) {
                Type[] actualArguments = ((ParameterizedType) type.getType()).getActualTypeArguments();
                return (TypeAdapter<T>) new TreeNodeTypeAdapter<>(gson, actualArguments[0]);
            } else {
                TypeToken<Object> anyTypeToken = TypeToken.get(Object.class);
                return (TypeAdapter<T>) new TreeNodeTypeAdapter<>(gson, anyTypeToken.getType());
            }
        }
        // PairModel uses the same first-argument rule, so for a token with two arguments only the
        // first reaches StateComponentsTypeAdapter.
        if (rawType == PairModel.class) {
            if (type.getType() instanceof ParameterizedType) {
                Type[] actualArguments = ((ParameterizedType) type.getType()).getActualTypeArguments();
                return (TypeAdapter<T>) new StateComponentsTypeAdapter<>(gson, actualArguments[0]);
            } else {
                TypeToken<Object> anyTypeToken = TypeToken.get(Object.class);
                return (TypeAdapter<T>) new StateComponentsTypeAdapter<>(gson, anyTypeToken.getType());
            }
        }
        if (rawType == ItemsValue.class) {
            return (TypeAdapter<T>) new ItemsValueTypeAdapter(gson);
        }
        if (rawType == VideoValue.class) {
            return (TypeAdapter<T>) new VideoValueAdapter(gson);
        }
        if (rawType == ContentBlock.class) {
            return (TypeAdapter<T>) new HeadingDataAdapter(gson);
        }
        if (rawType == ChartSlice.class) {
            return (TypeAdapter<T>) new ChartSliceAdapter(gson);
        }
        if (rawType == VariantSwatches.class) {
            return (TypeAdapter<T>) new VariantSwatchesTypeAdapter(gson);
        }
        // ActionCardTypeAdapter requests its icon adapter from Gson with a Page-typed token. When
        // this factory is registered and no earlier factory answers for Page, that lookup is
        // served by this branch.
        if (rawType == Page.class) {
            return (TypeAdapter<T>) new ImageTypeAdapter(gson);
        }
        if (rawType == SellerInfoItem.class) {
            return (TypeAdapter<T>) new SellerInfoValueAdapter(gson);
        }
        if (rawType == ButtonItem.class) {
            return (TypeAdapter<T>) new ButtonValueAdapter(gson);
        }
        if (rawType == FilterValue.class) {
            return (TypeAdapter<T>) new FilterValueAdapter(gson);
        }
        if (rawType == RichCard.class) {
            return (TypeAdapter<T>) new RichCardTypeAdapter(gson);
        }
        if (rawType == LinkedText.class) {
            return (TypeAdapter<T>) new LinkedTextAdapter(gson);
        }
        if (rawType == BannerContent.class) {
            return (TypeAdapter<T>) new StatusTimerAdapter(gson);
        }
        if (rawType == ImageTextBlock.class) {
            return (TypeAdapter<T>) new TitleCardAdapter(gson);
        }
        if (rawType == TitleBlock.class) {
            return (TypeAdapter<T>) new TitleBlockTypeAdapter(gson);
        }
        // ActionCardTypeAdapter asks Gson for ValueWrapper<ButtonData>, whose raw type is
        // ValueWrapper, not ButtonData. No branch here tests ValueWrapper, so that request is
        // answered by another factory rather than by this one.
        if (rawType == ButtonData.class) {
            return (TypeAdapter<T>) new ButtonDataTypeAdapter(gson);
        }
        if (rawType == ButtonFacetItem.class) {
            return (TypeAdapter<T>) new ButtonFacetValueAdapter(gson);
        }
        if (rawType == EmojiData.class) {
            return (TypeAdapter<T>) new EmojiDataAdapter(gson);
        }
        if (rawType == SplashScreen.class) {
            return (TypeAdapter<T>) new ImageDataTypeAdapter(gson);
        }
        if (rawType == ButtonGroup.class) {
            return (TypeAdapter<T>) new ButtonMapTypeAdapter(gson);
        }
        if (rawType == NestedListItem.class) {
            return (TypeAdapter<T>) new LeafNodeTypeAdapter(gson);
        }
        if (rawType == BrowseTab.class) {
            return (TypeAdapter<T>) new BrowseTabAdapter(gson);
        }
        if (rawType == PaymentCardData.class) {
            return (TypeAdapter<T>) new PaymentCardTypeAdapter(gson);
        }
        if (rawType == ComponentL.class) {
            return (TypeAdapter<T>) new DynamicImageValueTypeAdapter(gson);
        }
        if (rawType == CardPair.class) {
            return (TypeAdapter<T>) new CardPairTypeAdapter(gson);
        }
        if (rawType == Padding.class) {
            return (TypeAdapter<T>) new MarginTypeAdapter(gson);
        }
        if (rawType == Card.class) {
            return (TypeAdapter<T>) new CardAdapter(gson);
        }
        if (rawType == SelectableTab.class) {
            return (TypeAdapter<T>) new SelectableTabAdapter(gson);
        }
        if (rawType == CalloutValue.class) {
            return (TypeAdapter<T>) new CalloutValueTypeAdapter(gson);
        }
        // InputFieldTypeAdapter ignores the Gson it receives, so building it triggers no nested
        // lookups.
        if (rawType == InputField.class) {
            return (TypeAdapter<T>) new InputFieldTypeAdapter(gson);
        }
        if (rawType == DecisionSection.class) {
            return (TypeAdapter<T>) new DecisionSectionAdapter(gson);
        }
        if (rawType == ProgressBar2.class) {
            return (TypeAdapter<T>) new ProgressBarAdapter2(gson);
        }
        if (rawType == ComponentY.class) {
            return (TypeAdapter<T>) new ComponentYTypeAdapter(gson);
        }
        if (rawType == ValueMedia.class) {
            return (TypeAdapter<T>) new ValueMediaTypeAdapter(gson);
        }
        if (rawType == BrowseTabsLeaf.class) {
            return (TypeAdapter<T>) new BrowseTabsValueAdapter(gson);
        }
        if (rawType == ProductCardValue.class) {
            return (TypeAdapter<T>) new ProductCardAdapter(gson);
        }
        if (rawType == TileItemData.class) {
            return (TypeAdapter<T>) new CaptionedImageAdapter(gson);
        }
        if (rawType == CardList.class) {
            return (TypeAdapter<T>) new CardListTypeAdapter(gson);
        }
        if (rawType == WidgetHeader.class) {
            return (TypeAdapter<T>) new WidgetHeaderTypeAdapter(gson);
        }
        if (rawType == Callout.class) {
            return (TypeAdapter<T>) new CalloutAdapter(gson);
        }
        if (rawType == RichTextActionButton.class) {
            return (TypeAdapter<T>) new ImageTitleAdapter(gson);
        }
        if (rawType == NavigationItem.class) {
            return (TypeAdapter<T>) new NavigationValueAdapter(gson);
        }
        if (rawType == TimerValue.class) {
            return (TypeAdapter<T>) new TimerTypeAdapter(gson);
        }
        if (rawType == EmptyObject.class) {
            return (TypeAdapter<T>) new EmptyObjectTypeAdapter(gson);
        }
        if (rawType == Selectable2.class) {
            return (TypeAdapter<T>) new SelectableOptionAdapter2(gson);
        }
        if (rawType == CalloutItem.class) {
            return (TypeAdapter<T>) new CalloutValueAdapter(gson);
        }
        // TextValue uses the first-argument rule too, so a token for TextValue<Integer> passes
        // Integer.class and a raw one passes Object.class.
        if (rawType == TextValue.class) {
            if (type.getType() instanceof ParameterizedType) {
                Type[] actualArguments = ((ParameterizedType) type.getType()).getActualTypeArguments();
                return (TypeAdapter<T>) new TypedValueTypeAdapter<>(gson, actualArguments[0]);
            } else {
                TypeToken<Object> anyTypeToken = TypeToken.get(Object.class);
                return (TypeAdapter<T>) new TypedValueTypeAdapter<>(gson, anyTypeToken.getType());
            }
        }
        if (rawType == SelectableItem.class) {
            return (TypeAdapter<T>) new SelectableItemAdapter(gson);
        }
        if (rawType == BannerData.class) {
            return (TypeAdapter<T>) new BannerTypeAdapter(gson);
        }
        if (rawType == EmptyModel.class) {
            return (TypeAdapter<T>) new EmptyModelAdapter(gson);
        }
        if (rawType == Callout2.class) {
            return (TypeAdapter<T>) new CalloutAdapter2(gson);
        }
        if (rawType == ButtonData2.class) {
            return (TypeAdapter<T>) new ButtonData2TypeAdapter(gson);
        }
        if (rawType == Button2.class) {
            return (TypeAdapter<T>) new ButtonTypeAdapter2(gson);
        }
        if (rawType == Button.class) {
            return (TypeAdapter<T>) new ButtonAdapter(gson);
        }
        if (rawType == OverlayItem.class) {
            return (TypeAdapter<T>) new RadiusColorValueAdapter(gson);
        }
        if (rawType == SelectableOption.class) {
            return (TypeAdapter<T>) new SelectableOptionAdapter(gson);
        }
        if (rawType == TextStyle.class) {
            return (TypeAdapter<T>) new TextStyleAdapter(gson);
        }
        if (rawType == ImageTextModel.class) {
            return (TypeAdapter<T>) new ImageTextAdapter(gson);
        }
        if (rawType == ActionData.class) {
            return (TypeAdapter<T>) new ButtonAdapter2(gson);
        }
        if (rawType == PrefixedIconTextModel.class) {
            return (TypeAdapter<T>) new PrefixTextIconAdapter(gson);
        }
        if (rawType == ProgressBar.class) {
            return (TypeAdapter<T>) new ProgressBarAdapter(gson);
        }
        if (rawType == VideoSource.class) {
            return (TypeAdapter<T>) new VideoWidgetAdapter(gson);
        }
        if (rawType == ButtonText.class) {
            return (TypeAdapter<T>) new ButtonTextTypeAdapter(gson);
        }
        if (rawType == Action.class) {
            return (TypeAdapter<T>) new StyledTextAdapter(gson);
        }
        if (rawType == Footer.class) {
            return (TypeAdapter<T>) new FooterWidgetTypeAdapter(gson);
        }
        if (rawType == FailureLeafValue.class) {
            return (TypeAdapter<T>) new FailureValueAdapter(gson);
        }
        if (rawType == OverlayCard.class) {
            return (TypeAdapter<T>) new OverlayCardTypeAdapter(gson);
        }
        if (rawType == PlaceholderModel.class) {
            return (TypeAdapter<T>) new PlaceholderModelAdapter(gson);
        }
        if (rawType == BannerData2.class) {
            return (TypeAdapter<T>) new BannerWidgetAdapter(gson);
        }
        // Constructing ActionCardTypeAdapter calls gson.getAdapter twice, once for Page and once
        // for ValueWrapper<ButtonData>. This return therefore happens only after those nested
        // lookups finish; Gson allows such lookups from inside create.
        if (rawType == ActionCard.class) {
            return (TypeAdapter<T>) new ActionCardTypeAdapter(gson);
        }
        if (rawType == ButtonTitles.class) {
            return (TypeAdapter<T>) new ButtonTitlesTypeAdapter(gson);
        }
        if (rawType == PayButton.class) {
            return (TypeAdapter<T>) new PayButtonTypeAdapter(gson);
        }
        if (rawType == PositionedMessage.class) {
            return (TypeAdapter<T>) new PositionedMessageTypeAdapter(gson);
        }
        if (rawType == Theme.class) {
            return (TypeAdapter<T>) new ThemeTypeAdapter(gson);
        }
        // From here on, classes are written with package-qualified names, and the raw type is read
        // again with type.getRawType(), which returns the same value as rawType. Qualified names
        // allow classes whose simple names are already taken by imports to be tested in the same
        // method, such as app.ui.ButtonData beside the imported app.model4.ButtonData.
        if (app.ui.EmptyComponent.class == type.getRawType()) {
            return (TypeAdapter<T>) new EmptyValueAdapter(gson);
        }
        if (app.ui.DetailedRecord.class == type.getRawType()) {
            return (TypeAdapter<T>) new ButtonTypeAdapter3(gson);
        }
        // app.ui.ButtonData is a different Class object from the imported ButtonData, so a token
        // for one never matches the branch for the other.
        if (app.ui.ButtonData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ButtonViewAdapter(gson);
        }
        if (app.ui.ButtonMapData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ButtonMapAdapter(gson);
        }
        if (app.ui.VideoCard.class == type.getRawType()) {
            return (TypeAdapter<T>) new VideoCardTypeAdapter(gson);
        }
        if (app.ui.RatingWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new RatingWidgetAdapter(gson);
        }
        if (app.ui.PaymentCard.class == type.getRawType()) {
            return (TypeAdapter<T>) new PaymentTypeAdapter(gson);
        }
        if (app.ui.AnchorRecord.class == type.getRawType()) {
            return (TypeAdapter<T>) new CaptionValueTypeAdapter(gson);
        }
        if (app.ui.CardWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new CardTypeAdapter(gson);
        }
        if (app.model4.TimerBannerData.class == type.getRawType()) {
            return (TypeAdapter<T>) new TimerAdapter(gson);
        }
        if (app.ui.CalloutComponentData.class == type.getRawType()) {
            return (TypeAdapter<T>) new CalloutWidgetTypeAdapter(gson);
        }
        if (app.model4.PayButton.class == type.getRawType()) {
            return (TypeAdapter<T>) new ButtonTitleAdapter(gson);
        }
        if (app.ui.ImageCaption.class == type.getRawType()) {
            return (TypeAdapter<T>) new ImageCaptionAdapter(gson);
        }
        // app.ui.FilterValue is tested separately from the FilterValue imported from app.model4,
        // and a token for either class reaches only the branch naming that exact class.
        if (app.ui.FilterValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new FilterValueTypeAdapter(gson);
        }
        if (app.ui.Video.class == type.getRawType()) {
            return (TypeAdapter<T>) new VideoContentTypeAdapter(gson);
        }
        if (app.ui.AspectRating.class == type.getRawType()) {
            return (TypeAdapter<T>) new AspectSelectorTypeAdapter(gson);
        }
        if (app.ui.CardCarousel.class == type.getRawType()) {
            return (TypeAdapter<T>) new CardCarouselAdapter(gson);
        }
        if (app.ui.NewVersionComponentData.class == type.getRawType()) {
            return (TypeAdapter<T>) new SharedTextTypeAdapter(gson);
        }
        if (app.ui.RowComponentData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ImageListValueAdapter(gson);
        }
        if (app.ui.DecisionCard.class == type.getRawType()) {
            return (TypeAdapter<T>) new QuestionCardsTypeAdapter(gson);
        }
        if (app.ui.VideoValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new VideoWidgetTypeAdapter(gson);
        }
        if (app.model4.Theme.class == type.getRawType()) {
            return (TypeAdapter<T>) new SwatchValueTypeAdapter(gson);
        }
        if (app.ui.Price2.class == type.getRawType()) {
            return (TypeAdapter<T>) new LinkValueTypeAdapter(gson);
        }
        if (app.ui.ProductPricing.class == type.getRawType()) {
            return (TypeAdapter<T>) new PriceLeafValueTypeAdapter(gson);
        }
        if (app.ui.ContentBlock.class == type.getRawType()) {
            return (TypeAdapter<T>) new HeadingTypeAdapter(gson);
        }
        if (app.ui.RangeRecord.class == type.getRawType()) {
            return (TypeAdapter<T>) new TitleValueTypeAdapter(gson);
        }
        // Classes from the values and ui packages are matched in the same way; only the qualifying
        // package decides which class a branch refers to.
        if (values.MediaWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new MediaWidgetTypeAdapter(gson);
        }
        if (ui.ImageLeafValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new ImageLeafValueTypeAdapter(gson);
        }
        if (app.model4.OverlayItem.class == type.getRawType()) {
            return (TypeAdapter<T>) new OverlayItemAdapter(gson);
        }
        if (app.ui.VideoOnly.class == type.getRawType()) {
            return (TypeAdapter<T>) new VideoOnlyTypeAdapter(gson);
        }
        if (app.ui.AddressTooltip.class == type.getRawType()) {
            return (TypeAdapter<T>) new AddressTooltipAdapter(gson);
        }
        if (values.TextList.class == type.getRawType()) {
            return (TypeAdapter<T>) new TextListTypeAdapter(gson);
        }
        if (app.ui.OverlayWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new OverlayWidgetTypeAdapter(gson);
        }
        if (app.ui.BasketComponentData.class == type.getRawType()) {
            return (TypeAdapter<T>) new BasketComponentAdapter(gson);
        }
        if (app.ui.TitleCard.class == type.getRawType()) {
            return (TypeAdapter<T>) new TitleCardTypeAdapter(gson);
        }
        if (ui.ImageTitle.class == type.getRawType()) {
            return (TypeAdapter<T>) new ImageTitleTypeAdapter(gson);
        }
        if (app.ui.Text.class == type.getRawType()) {
            return (TypeAdapter<T>) new TextImageAdapter(gson);
        }
        if (app.ui.ContentItem.class == type.getRawType()) {
            return (TypeAdapter<T>) new TreeNodeValueAdapter(gson);
        }
        if (app.ui.StripComponentData.class == type.getRawType()) {
            return (TypeAdapter<T>) new CalloutLeafValueTypeAdapter(gson);
        }
        if (app.ui.TitleButtonData.class == type.getRawType()) {
            return (TypeAdapter<T>) new TitleButtonAdapter(gson);
        }
        if (app.ui.FooterWidgetModel.class == type.getRawType()) {
            return (TypeAdapter<T>) new ComplexWidgetTypeAdapter(gson);
        }
        if (app.ui.ProductCardData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductCollectionAdapter(gson);
        }
        if (app.ui.ContentCards.class == type.getRawType()) {
            return (TypeAdapter<T>) new ContentCardsTypeAdapter(gson);
        }
        if (app.ui.TimedRecord.class == type.getRawType()) {
            return (TypeAdapter<T>) new CountdownTypeAdapter(gson);
        }
        if (app.ui.PopupData.class == type.getRawType()) {
            return (TypeAdapter<T>) new PopupTextAdapter(gson);
        }
        if (app.ui.TargetRecord.class == type.getRawType()) {
            return (TypeAdapter<T>) new PriceValueTypeAdapter(gson);
        }
        if (app.ui.TextStyle.class == type.getRawType()) {
            return (TypeAdapter<T>) new StyleTypeAdapter(gson);
        }
        if (app.ui.ButtonWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new ButtonWidgetAdapter(gson);
        }
        if (app.model4.ButtonData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ButtonTypeAdapter(gson);
        }
        if (ui.ProgressBar.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProgressBarTypeAdapter(gson);
        }
        if (values.TextValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new TextValueTypeAdapter(gson);
        }
        if (app.ui.MediaValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new VideoPlayerTypeAdapter(gson);
        }
        if (app.ui.TimerData.class == type.getRawType()) {
            return (TypeAdapter<T>) new TimerValueAdapter(gson);
        }
        if (app.ui.CarouselComponentData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ImageTitleValueAdapter(gson);
        }
        if (app.ui.TitleText.class == type.getRawType()) {
            return (TypeAdapter<T>) new TextElementAdapter(gson);
        }
        if (app.ui.PercentValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new PercentValueAdapter(gson);
        }
        if (model.ProductRating.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductRatingTypeAdapter(gson);
        }
        if (app.ui.AspectRatingData.class == type.getRawType()) {
            return (TypeAdapter<T>) new RatingSummaryAdapter(gson);
        }
        if (app.ui.CustomDenominationValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new DenominationDataTypeAdapter(gson);
        }
        if (app.ui.ImageValuesWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new ImageValuesWidgetAdapter(gson);
        }
        if (app.ui.WidgetHeader.class == type.getRawType()) {
            return (TypeAdapter<T>) new ActionHeaderValueAdapter(gson);
        }
        if (app.ui.SwatchVariantButtonData.class == type.getRawType()) {
            return (TypeAdapter<T>) new SwatchLeafValueTypeAdapter(gson);
        }
        if (app.ui.TextButtonWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new TextButtonTypeAdapter(gson);
        }
        if (app.model4.ButtonTitles.class == type.getRawType()) {
            return (TypeAdapter<T>) new NotifyButtonValueAdapter(gson);
        }
        // Unlike the single-argument branches, SelectableValue's adapter receives the whole
        // argument array. A token with arguments A and B passes {A, B}, and the raw class passes a
        // one-element array holding Object.class.
        if (app.ui.SelectableValue.class == type.getRawType()) {
            // The fallback array has length one whatever number of type parameters the class
            // declares.
            java.lang.reflect.Type[] args = type.getType() instanceof java.lang.reflect.ParameterizedType
                    ? ((java.lang.reflect.ParameterizedType) type.getType()).getActualTypeArguments() : new java.lang.reflect.Type[] {Object.class};
            return (TypeAdapter<T>) new SelectableValueAdapter(gson, args);
        }
        if (ui.TabLeafValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new TabLeafValueTypeAdapter(gson);
        }
        if (app.ui.CalloutData.class == type.getRawType()) {
            return (TypeAdapter<T>) new TextTypeAdapter(gson);
        }
        if (app.ui.FooterData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ReviewActionValueAdapter(gson);
        }
        if (app.model4.ButtonData2.class == type.getRawType()) {
            return (TypeAdapter<T>) new TitleImageTypeAdapter(gson);
        }
        if (app.ui.BorderStyle.class == type.getRawType()) {
            return (TypeAdapter<T>) new BorderStyleAdapter(gson);
        }
        // SharedData also uses the array form, so its adapter gets the token's full argument
        // array, or {Object.class} when the token is raw.
        if (app.ui.SharedData.class == type.getRawType()) {
            java.lang.reflect.Type[] args = type.getType() instanceof java.lang.reflect.ParameterizedType
                    ? ((java.lang.reflect.ParameterizedType) type.getType()).getActualTypeArguments() : new java.lang.reflect.Type[] {Object.class};
            return (TypeAdapter<T>) new SharedDataTypeAdapter(gson, args);
        }
        if (app.ui.ImageComponent.class == type.getRawType()) {
            return (TypeAdapter<T>) new ImageValueAdapter(gson);
        }
        if (app.ui.EnabledRecord.class == type.getRawType()) {
            return (TypeAdapter<T>) new ButtonValueTypeAdapter(gson);
        }
        if (app.ui.NotifyButtonData.class == type.getRawType()) {
            return (TypeAdapter<T>) new NotifyTitleAdapter(gson);
        }
        if (app.ui.TextEditorData.class == type.getRawType()) {
            return (TypeAdapter<T>) new RangeInputTypeAdapter(gson);
        }
        if (values.InputWidget.class == type.getRawType()) {
            return (TypeAdapter<T>) new InputWidgetTypeAdapter(gson);
        }
        // BaseTreeItem likewise gets the full array. For a nested argument such as List<String>,
        // the array element is that ParameterizedType, unchanged.
        if (app.ui.BaseTreeItem.class == type.getRawType()) {
            java.lang.reflect.Type[] args = type.getType() instanceof java.lang.reflect.ParameterizedType
                    ? ((java.lang.reflect.ParameterizedType) type.getType()).getActualTypeArguments() : new java.lang.reflect.Type[] {Object.class};
            return (TypeAdapter<T>) new NodeTypeAdapter(gson, args);
        }
        if (app.ui.SelectableItem3.class == type.getRawType()) {
            return (TypeAdapter<T>) new SelectableItemAdapter2(gson);
        }
        if (ui.FacetLeafValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new FacetLeafValueTypeAdapter(gson);
        }
        if (app.ui.ImageFailureValue.class == type.getRawType()) {
            return (TypeAdapter<T>) new ImageFailureValueAdapter(gson);
        }
        if (app.ui.EmojiText.class == type.getRawType()) {
            return (TypeAdapter<T>) new EmojiTextTypeAdapter(gson);
        }
        if (app.ui.SearchBar.class == type.getRawType()) {
            return (TypeAdapter<T>) new SearchBarAdapter(gson);
        }
        if (app.ui.CollapsibleComponentData.class == type.getRawType()) {
            return (TypeAdapter<T>) new DecisionSummaryAdapter(gson);
        }
        if (app.ui.Padding.class == type.getRawType()) {
            return (TypeAdapter<T>) new MarginValueAdapter(gson);
        }
        if (app.ui.ImageItemData.class == type.getRawType()) {
            return (TypeAdapter<T>) new TypeImageAdapter(gson);
        }
        if (app.ui.PositionMessage.class == type.getRawType()) {
            return (TypeAdapter<T>) new PositionMessageAdapter(gson);
        }
        if (app.ui.BannerContent.class == type.getRawType()) {
            return (TypeAdapter<T>) new TimerStatusAdapter(gson);
        }
        if (app.ui.OrderStateAction.class == type.getRawType()) {
            return (TypeAdapter<T>) new OrderStateActionAdapter(gson);
        }
        if (app.ui.ProductData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductOfferTypeAdapter(gson);
        }
        // A class added to this chain needs its own branch above the final return. If an earlier
        // branch tests the same class, the earlier one is the one used.
        if (app.ui.WidgetData2.class == type.getRawType()) {
            return (TypeAdapter<T>) new WidgetDataAdapter(gson);
        }
        // Returning null is the TypeAdapterFactory signal that this factory does not handle the
        // type, so Gson moves on to its next factory rather than failing here.
        return null;
    }
}

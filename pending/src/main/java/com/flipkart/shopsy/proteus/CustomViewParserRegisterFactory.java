/*
 * Extends a layout engine's parser registry with the app's own view types, extra view attributes
 * and named value formatters. registerCustomParsers loads a shared color array once. It then looks
 * up base parsers the builder already holds (TextView, View, LinearLayout, FrameLayout, ViewGroup,
 * WebView, ProgressBar, HorizontalProgressBar) and registers new parsers built on them under new
 * or existing names. When the builder supports formatters, it also registers eleven named
 * formatters that turn JSON data into display strings, colors or resource names. Callers get the
 * single instance from getInstance.
 */
package com.flipkart.shopsy.proteus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.c_2;
import com.flipkart.layoutengine.processor.e;
import com.flipkart.layoutengine.widgets.HorizontalProgressBar;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.BrowseRatingView;
import com.flipkart.shopsy.customviews.CustomRobotoCondensedBoldTextView;
import com.flipkart.shopsy.customviews.CustomRobotoLightItalicTextView;
import com.flipkart.shopsy.customviews.CustomRobotoLightTextView;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.CustomRobotoRegularBoldTextView;
import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView;
import com.flipkart.shopsy.customviews.DividerView;
import com.flipkart.shopsy.customviews.DotLineView;
import com.flipkart.shopsy.customviews.ObliqueStrikeThroughLinearLayout;
import com.flipkart.shopsy.customviews.PriceTextView;
import com.flipkart.shopsy.customviews.RatingView;
import com.flipkart.shopsy.customviews.SlidingTab;
import com.flipkart.shopsy.customviews.animationheart.WishListIcon;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.proteus.parser.AppBarLayoutParser;
import com.flipkart.shopsy.proteus.parser.AppCompatCheckBoxParser;
import com.flipkart.shopsy.proteus.parser.BrowseRatingViewParser;
import com.flipkart.shopsy.proteus.parser.CallOutViewParser;
import com.flipkart.shopsy.proteus.parser.CardViewParser;
import com.flipkart.shopsy.proteus.parser.CheckBoxParser;
import com.flipkart.shopsy.proteus.parser.CircleViewParser;
import com.flipkart.shopsy.proteus.parser.CircularProgressBarParser;
import com.flipkart.shopsy.proteus.parser.CollapsingToolbarLayoutParser;
import com.flipkart.shopsy.proteus.parser.CoordinatorLayoutParser;
import com.flipkart.shopsy.proteus.parser.DividerViewParser;
import com.flipkart.shopsy.proteus.parser.DotLineViewParser;
import com.flipkart.shopsy.proteus.parser.EditTextParser;
import com.flipkart.shopsy.proteus.parser.ExpandableListViewParser;
import com.flipkart.shopsy.proteus.parser.FiniteCirclePageIndicatorParser;
import com.flipkart.shopsy.proteus.parser.FkProgressBarParser;
import com.flipkart.shopsy.proteus.parser.FkTextViewParser;
import com.flipkart.shopsy.proteus.parser.FkWebViewParser;
import com.flipkart.shopsy.proteus.parser.GridLayoutParser;
import com.flipkart.shopsy.proteus.parser.HorizontalProgressBarCustomParser;
import com.flipkart.shopsy.proteus.parser.ObliqueStrikeThroughLinearLayoutParser;
import com.flipkart.shopsy.proteus.parser.PriceTextViewParser;
import com.flipkart.shopsy.proteus.parser.QuantityToggleParser;
import com.flipkart.shopsy.proteus.parser.RadioButtonParser;
import com.flipkart.shopsy.proteus.parser.RatingViewParser;
import com.flipkart.shopsy.proteus.parser.RecyclerViewParser;
import com.flipkart.shopsy.proteus.parser.RippleViewParser;
import com.flipkart.shopsy.proteus.parser.SlidingTabParser;
import com.flipkart.shopsy.proteus.parser.TabLayoutParser;
import com.flipkart.shopsy.proteus.parser.ToolbarParser;
import com.flipkart.shopsy.proteus.parser.ToolbarProxyViewParser;
import com.flipkart.shopsy.proteus.parser.TruncateTextViewParser;
import com.flipkart.shopsy.proteus.parser.TutorialAnchorContainerParser;
import com.flipkart.shopsy.proteus.parser.ViewExtraParamsParser;
import com.flipkart.shopsy.proteus.parser.WishListIconParser;
import com.flipkart.shopsy.proteus.parser.WrappableTextViewParser;
import com.flipkart.shopsy.utils.NumberFormatUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.viewtracking.InterceptorLinearLayout;
import com.flipkart.shopsy.wike.customviews.CalloutView;
import com.flipkart.shopsy.wike.customviews.CircleView;
import com.flipkart.shopsy.wike.customviews.CircularProgressBar;
import com.flipkart.shopsy.wike.customviews.HashedBackgroundFrameLayout;
import com.flipkart.shopsy.wike.customviews.ToolbarProxyView;
import com.flipkart.tutoriallibrary.view.TutorialAnchorContainer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Holds no per-instance state; the shared colors live in a static field so the pickColorFromText
 * formatter can read them whichever instance registered it.
 */
public class CustomViewParserRegisterFactory {


    /**
     * Created lazily by getInstance under the class lock.
     */
    private static CustomViewParserRegisterFactory customViewParserRegisterFactory;
    /**
     * Color strings from R.array.hash_colors, loaded on the first registerCustomParsers call and
     * reused afterward; pickColorFromText indexes into this array, so it must be loaded before
     * that formatter runs.
     */
    static String[] sColors;

    /**
     * Adds attribute handlers to the given View parser. Each of the four visibility handlers reads
     * a JSON array of expression names from layoutData, under the key without the "Data" suffix.
     * It looks each name up in valueStore for the current position and sets the view to VISIBLE or
     * GONE. An expression counts as false when its value is missing, JSON null, or prints as
     * "false" in any letter case.
     */
    private void addExtraViewHandlers(d viewParser) {

        /*
            andVisibility - [exp1, exp2...] visible if every expression is true
            orVisibility - [exp1,....] visible if any expression is true
     */
        viewParser.addHandler(new a_2.a_3("andVisibilityData"), new com.flipkart.layoutengine.processor.d<View>() {
            @Override
            public void handle(d_2 dataContext, String key, JsonElement data, View view, b_2 valueStore, b_2 flipkartExpressionParser, JsonObject layoutData, int position) {
                // Each array entry is read with getAsString and used as a lookup key, for example
                // {"andVisibility": ["inStock", "hasPrice"]}.
                JsonArray visibilityJsonArray = layoutData.getAsJsonArray("andVisibility");
                com.flipkart.layoutengine.e.a_2 expressionValues = (com.flipkart.layoutengine.e.a_2) valueStore;
                JsonElement jsonElement;
                // Starting visible means an empty list keeps the view visible. The first false
                // expression hides the view and stops the scan, so values true then false give
                // GONE after the second entry.
                boolean visibile = true;

                for (int i = 0; i< visibilityJsonArray.size(); i++) {
                    jsonElement = expressionValues.get(visibilityJsonArray.get(i).getAsString(), position);
                    if (jsonElement == null || jsonElement.isJsonNull() || "false".equalsIgnoreCase(jsonElement.toString())) {
                        visibile = false;
                        break;
                    }

                }

                if (visibile) view.setVisibility(View.VISIBLE);
                else view.setVisibility(View.GONE);
            }
        });
        viewParser.addHandler(new a_2.a_3("orVisibilityData"), new com.flipkart.layoutengine.processor.d<View>() {
            @Override
            public void handle(d_2 dataContext, String key, JsonElement data, View view, b_2 valueStore, b_2 flipkartExpressionParser, JsonObject layoutData, int position) {
                JsonArray visibilityJsonArray = layoutData.getAsJsonArray("orVisibility");
                com.flipkart.layoutengine.e.a_2 expressionValues = (com.flipkart.layoutengine.e.a_2) valueStore;
                JsonElement jsonElement;
                // Starting hidden means an empty list hides the view; the first expression that is
                // present and not false shows it and ends the loop.
                boolean visibility = false;

                for (int i = 0; i< visibilityJsonArray.size(); i++) {
                    jsonElement = expressionValues.get(visibilityJsonArray.get(i).getAsString(), position);
                    if (jsonElement != null && !jsonElement.isJsonNull() && !"false".equalsIgnoreCase(jsonElement.toString())) {
                        visibility = true;
                        break;
                    }

                }

                if (visibility) view.setVisibility(View.VISIBLE);
                else view.setVisibility(View.GONE);
            }
        });


        viewParser.addHandler(new a_2.a_3("orInvisibilityData"), new com.flipkart.layoutengine.processor.d<View>() {
            @Override
            public void handle(d_2 dataContext, String key, JsonElement data, View view, b_2 valueStore, b_2 flipkartExpressionParser, JsonObject layoutData, int position) {
                JsonArray visibilityJsonArray = layoutData.getAsJsonArray("orInvisibility");
                com.flipkart.layoutengine.e.a_2 expressionValues = (com.flipkart.layoutengine.e.a_2) valueStore;
                JsonElement jsonElement;
                boolean visibility = true;

                for (int i = 0; i< visibilityJsonArray.size(); i++) {
                    // One true expression hides the view, and an empty list leaves it visible.
                    jsonElement = expressionValues.get(visibilityJsonArray.get(i).getAsString(), position);
                    if (jsonElement != null && !jsonElement.isJsonNull() && !"false".equalsIgnoreCase(jsonElement.toString())) {
                        visibility = false;
                        break;
                    }

                }

                if (visibility) view.setVisibility(View.VISIBLE);
                else view.setVisibility(View.GONE);
            }
        });


        viewParser.addHandler(new a_2.a_3("andInvisibilityData"), new com.flipkart.layoutengine.processor.d<View>() {
            @Override
            public void handle(d_2 dataContext, String key, JsonElement data, View view, b_2 valueStore, b_2 flipkartExpressionParser, JsonObject layoutData, int position) {
                // This handler checks layoutData, the array and the view for null; with no array
                // the view is made visible.
                JsonArray visibilityJsonArray = layoutData != null ? layoutData.getAsJsonArray("andInvisibility") : null;
                com.flipkart.layoutengine.e.a_2 expressionValues = (com.flipkart.layoutengine.e.a_2) valueStore;
                JsonElement jsonElement;
                boolean visibility = true;

                if (visibilityJsonArray != null) {
                    // The view is hidden only when every listed expression is true; it is visible
                    // as soon as one is false or missing, and an empty list leaves it visible.
                    visibility = visibilityJsonArray.size() == 0;
                    for (int i = 0; i < visibilityJsonArray.size(); i++) {
                        jsonElement = expressionValues.get(visibilityJsonArray.get(i).getAsString(), position);
                        if (jsonElement == null || jsonElement.isJsonNull() || "false".equalsIgnoreCase(jsonElement.toString())) {
                            visibility = true;
                            break;
                        }

                    }
                }

                if (view != null) {
                    if (visibility) view.setVisibility(View.VISIBLE);
                    else view.setVisibility(View.GONE);
                }
            }
        });

        // Passes the dimension to setFadingEdgeLength; the cast truncates toward zero, so 12.7
        // becomes 12.
        viewParser.addHandler(a_2.l.ab, new c_2() {
            @Override
            public void setDimension(d_2 dataContext, float sizeInDp, View view, String key, JsonElement viewData, b_2 valueStore, JsonObject layoutData, int position) {
                view.setFadingEdgeLength((int) sizeInDp);
            }
        });

        // visible when the value is > 0, or < 0 when nonZeroVisibilityCondition is set to something other than POSITIVE
        viewParser.addHandler(new a_2.a_3("nonZeroVisibilityPath"), new e() {
            @Override
            public void handle(d_2 dataContext, String key, String viewData, View view, b_2 valueStore, b_2 flipkartExpressionParser, JsonObject layoutData, int position) {
                // Empty or null text counts as zero, which hides the view in both modes, since
                // neither 0 > 0 nor 0 < 0 holds.
                int count = !TextUtils.isEmpty(viewData) ? com.flipkart.layoutengine.c.c_2.parseInt(viewData) : 0;
                JsonPrimitive nonZeroVisibilityCondition = layoutData != null ? layoutData.getAsJsonPrimitive("nonZeroVisibilityCondition") : null;
                // With no condition the handler behaves as POSITIVE: "3" gives VISIBLE and "-2"
                // gives GONE.
                if (nonZeroVisibilityCondition == null || nonZeroVisibilityCondition.isJsonNull()) {
                    view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                } else {
                    String nonZeroVisibilityConditionString = nonZeroVisibilityCondition.getAsString();
                    // An empty condition string sets nothing, so the view keeps whatever
                    // visibility it already had.
                    if (!TextUtils.isEmpty(nonZeroVisibilityConditionString)) {
                        // Matching is case-insensitive. Any other nonempty value, such as
                        // "NEGATIVE", selects the negative test, so "-2" gives VISIBLE and "3"
                        // gives GONE.
                        if ("POSITIVE".equalsIgnoreCase(nonZeroVisibilityConditionString)) {
                            view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            view.setVisibility(count < 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }

        });

    }

    /**
     * Synchronized on the class so concurrent first calls end up sharing one instance.
     */
    public static synchronized CustomViewParserRegisterFactory getInstance() {
        if (customViewParserRegisterFactory == null)
            customViewParserRegisterFactory = new CustomViewParserRegisterFactory();
        return customViewParserRegisterFactory;
    }

    /**
     * Registers all parsers and formatters on parserBuilder; a later call with another builder
     * registers them there too, while the color array is loaded only once. The rating formatters
     * keep the given context and read resource arrays from it on every format call.
     */
    public void registerCustomParsers(final Context context, com.flipkart.layoutengine.builder.c_2 parserBuilder) {
        // Takes the same class lock as getInstance, so concurrent callers do not load sColors
        // twice.
        synchronized (CustomViewParserRegisterFactory.class) {
            if (sColors == null) {
                sColors = context.getResources().getStringArray(R.array.hash_colors);
            }
        }

        // Fetched before any registration, so FkTextView builds on the builder's own TextView
        // parser. EditText also builds on this base rather than on FkTextView.
        d textViewParser = (d) parserBuilder.getHandler("TextView");

        // The Roboto text views, SlidingTab, TruncateTextView, RatingView, BrowseRatingView and
        // PriceTextView below all build on this parser instead of on the plain TextView parser.
        FkTextViewParser fkTextViewParser = new FkTextViewParser<>(textViewParser);
        parserBuilder.registerHandler("FkTextView", fkTextViewParser);

        parserBuilder.registerHandler("EditText", new EditTextParser(EditText.class, textViewParser));
        parserBuilder.registerHandler("CustomRobotoCondensedBoldTextView", new WrappableTextViewParser<>(CustomRobotoCondensedBoldTextView.class, fkTextViewParser));
        parserBuilder.registerHandler("CustomRobotoRegularBoldTextView", new WrappableTextViewParser<>(CustomRobotoRegularBoldTextView.class, fkTextViewParser));
        parserBuilder.registerHandler("CustomRobotoLightTextView", new WrappableTextViewParser<>(CustomRobotoLightTextView.class, fkTextViewParser));
        parserBuilder.registerHandler("CustomRobotoLightItalicTextView", new WrappableTextViewParser<>(CustomRobotoLightItalicTextView.class, fkTextViewParser));
        parserBuilder.registerHandler("CustomRobotoMediumTextView", new WrappableTextViewParser<>(CustomRobotoMediumTextView.class, fkTextViewParser));
        parserBuilder.registerHandler("CustomRobotoRegularTextView", new WrappableTextViewParser<>(CustomRobotoRegularTextView.class, fkTextViewParser));
        // SlidingTab, RatingView and BrowseRatingView get two layers: their own parser around
        // FkTextView, then WrappableTextViewParser with the view class around that.
        parserBuilder.registerHandler("SlidingTab", new WrappableTextViewParser<>(SlidingTab.class, new SlidingTabParser<>(fkTextViewParser)));
        parserBuilder.registerHandler("TruncateTextView", new TruncateTextViewParser(fkTextViewParser));
        parserBuilder.registerHandler("RatingView", new WrappableTextViewParser<>(RatingView.class, new RatingViewParser<>(fkTextViewParser)));
        parserBuilder.registerHandler("BrowseRatingView", new WrappableTextViewParser<>(BrowseRatingView.class, new BrowseRatingViewParser(fkTextViewParser)));


        // These bases are read once here. The handlers from addExtraViewHandlers and
        // ViewExtraParamsParser are added to this same View parser object.
        d viewParser = (d) parserBuilder.getHandler("View");
        d linearLayoutParser = (d) parserBuilder.getHandler("LinearLayout");
        d frameLayoutParser = (d) parserBuilder.getHandler("FrameLayout");
        d viewGroupParser = (d) parserBuilder.getHandler("ViewGroup");

        // The argument reads the builder's current WebView parser before registerHandler stores
        // the new one under the same name, so the new parser wraps the previous one. ProgressBar
        // and HorizontalProgressBar below follow the same pattern.
        parserBuilder.registerHandler("WebView", new FkWebViewParser<>(WebView.class, (d) parserBuilder.getHandler("WebView")));
        parserBuilder.registerHandler("HashedBackgroundFrameLayout",
                new HashedBackgroundFrameLayout.HashedBackgroundFrameLayoutParser<>(HashedBackgroundFrameLayout.class, frameLayoutParser));
        parserBuilder.registerHandler("WishListIcon", new WishListIconParser<>(WishListIcon.class, frameLayoutParser));
        parserBuilder.registerHandler("GridLayout", new GridLayoutParser(viewGroupParser));
        // the extra handlers are added to the View parser before the parsers below are built on it
        addExtraViewHandlers(viewParser);
        // "CheckBox" gets an AppCompatCheckBoxParser around a CheckBoxParser, while
        // "AppCompatCheckBox" wraps the View parser directly.
        parserBuilder.registerHandler("CheckBox", new AppCompatCheckBoxParser(new CheckBoxParser(viewParser)));
        parserBuilder.registerHandler("AppCompatCheckBox", new AppCompatCheckBoxParser(viewParser));
        parserBuilder.registerHandler("AppCompatRadioButton", new RadioButtonParser(viewParser));
        parserBuilder.registerHandler("DotLineView", new DotLineViewParser<>(DotLineView.class, viewParser));
        parserBuilder.registerHandler("RecyclerView", new RecyclerViewParser(RecyclerView.class, viewGroupParser));
        parserBuilder.registerHandler("CardView", new CardViewParser<>(CardView.class, frameLayoutParser));
        parserBuilder.registerHandler("CalloutView", new CallOutViewParser<>(CalloutView.class, viewParser));
        parserBuilder.registerHandler("ExpandableListView", new ExpandableListViewParser<>(ExpandableListView.class, viewGroupParser));

        parserBuilder.registerHandler("PriceTextView", new PriceTextViewParser<>(PriceTextView.class, fkTextViewParser));
        parserBuilder.registerHandler("DividerView", new DividerViewParser<>(DividerView.class, viewParser));

        parserBuilder.registerHandler("RippleView", new RippleViewParser<>(viewParser));
        parserBuilder.registerHandler("InterceptorLinearLayout", new f<>(InterceptorLinearLayout.class, linearLayoutParser));
        parserBuilder.registerHandler("FiniteCirclePageIndicator", new FiniteCirclePageIndicatorParser<>(linearLayoutParser));
        parserBuilder.registerHandler("ObliqueStrikeThroughLinearLayout", new ObliqueStrikeThroughLinearLayoutParser<>(ObliqueStrikeThroughLinearLayout.class, linearLayoutParser));

        // Keys come from getSimpleName, so they are "CoordinatorLayout" here and "AppBarLayout",
        // "Toolbar", "TabLayout" and "CollapsingToolbarLayout" below.
        parserBuilder.registerHandler(CoordinatorLayout.class.getSimpleName(), new CoordinatorLayoutParser<>(CoordinatorLayout.class, viewParser));
        parserBuilder.registerHandler("ProgressBar", new FkProgressBarParser<>(ProgressBar.class, (d) parserBuilder.getHandler("ProgressBar")));
        parserBuilder.registerHandler(AppBarLayout.class.getSimpleName(), new AppBarLayoutParser<>(AppBarLayout.class, linearLayoutParser));
        parserBuilder.registerHandler("QuantityToggleButton", new QuantityToggleParser(frameLayoutParser));
        parserBuilder.registerHandler(Toolbar.class.getSimpleName(), new ToolbarParser<>(Toolbar.class, viewParser));
        parserBuilder.registerHandler(TabLayout.class.getSimpleName(), new TabLayoutParser<>(TabLayout.class, viewParser));
        parserBuilder.registerHandler(CollapsingToolbarLayout.class.getSimpleName(), new CollapsingToolbarLayoutParser<>(CollapsingToolbarLayout.class, frameLayoutParser));
        parserBuilder.registerHandler("CircleView", new CircleViewParser(CircleView.class,viewParser));
        parserBuilder.registerHandler("TutorialAnchorContainer", new TutorialAnchorContainerParser(TutorialAnchorContainer.class, viewParser));
        parserBuilder.registerHandler("ToolbarProxyView", new ToolbarProxyViewParser<>(ToolbarProxyView.class, viewParser));

        parserBuilder.registerHandler("HorizontalProgressBar", new HorizontalProgressBarCustomParser<>(HorizontalProgressBar.class, (d) parserBuilder.getHandler("HorizontalProgressBar")));
        parserBuilder.registerHandler("CircularProgressBar", new CircularProgressBarParser<CircularProgressBar>(CircularProgressBar.class, viewParser));
        // Formatters are registered only when the builder is also a
        // com.flipkart.layoutengine.builder.b_2; with any other builder none of the formatters
        // below exist. Each one is named by the string its getName returns.
        if (parserBuilder instanceof com.flipkart.layoutengine.builder.b_2) {
            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    // Null data hashes the empty string. Gson's toString gives the JSON text, so a
                    // string value is hashed with its quotes. The remainder lies strictly between
                    // minus the length and the length, so its absolute value is a valid index. For
                    // example, a hash of -7 with 5 colors gives -2, so index 2 is used.
                    String result = (data != null) ? data.toString() : "";
                    return sColors[Math.abs(result.hashCode() % sColors.length)];
                }

                @Override
                public String getName() {
                    return "pickColorFromText";
                }
            });
            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    // Null data passes null on to NumberFormatUtils.getFormattedNumber rather than
                    // an empty string.
                    return NumberFormatUtils.getFormattedNumber((data != null) ? data.getAsString() : null);
                }

                @Override
                public String getName() {
                    return "formattedPhoneNumber";
                }
            });
            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    // Array input goes to getStringFromArray with " | " as the separator. Any
                    // other element comes back as its JSON text, so a string keeps its quotes.
                    if(data.isJsonArray()){
                        String string = com.flipkart.layoutengine.toolbox.f.getStringFromArray(data.getAsJsonArray(), " | ");
                        return string;
                    } else {
                        return data.toString();
                    }
                }

                @Override
                public String getName() {
                    return "joinWithPipe";
                }
            });
            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    if(data.isJsonArray()){
                        // Same shape as joinWithPipe, with a space and a bullet character as the
                        // separator.
                        String string = com.flipkart.layoutengine.toolbox.f.getStringFromArray(data.getAsJsonArray(), " \u2022");
                        return string;
                    } else {
                        return data.toString();
                    }
                }

                @Override
                public String getName() {
                    return "joinWithBullets";
                }
            });

            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    // Null, non-array or empty-array input yields "". The threshold, delimiter and
                    // trailing message are read from the config manager on every call.
                    if (data != null && data.isJsonArray()) {
                        JsonArray sourceJson = data.getAsJsonArray();
                        if(sourceJson.size()>0){
                            return StringUtils.generateOfferText(sourceJson,FlipkartApplication.getConfigManager().getOfferThreshold(),FlipkartApplication.getConfigManager().getOfferDelimiter(),FlipkartApplication.getConfigManager().getOfferTrailingMessage());
                        }
                    }
                    return "";
                }

                @Override
                public String getName() {
                    return "offerTagText";
                }
            });

            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    if (data != null && data.isJsonArray()) {
                        JsonArray sourceJson = data.getAsJsonArray();
                        if(sourceJson.size()>0){
                            // Differs from offerTagText only in the threshold, which is fixed at 1
                            // instead of read from config.
                            return StringUtils.generateOfferText(sourceJson,1,FlipkartApplication.getConfigManager().getOfferDelimiter(),FlipkartApplication.getConfigManager().getOfferTrailingMessage());
                        }
                    }
                    return "";
                }

                @Override
                public String getName() {
                    return "offerTagTextGrid";
                }
            });

            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {


                @Override
                public String format(JsonElement data) {
                    // Null data counts as 0.0. Ratings of 3 or more pick index 2, at least 2 picks
                    // index 1, and anything lower picks index 0: 3.5 gives 2, 2.0 gives 1, 1.9
                    // gives 0. The string array is read from resources on each call.
                    double rating = (data != null) ? data.getAsDouble() : 0.0d;
                    return context.getResources().getStringArray(R.array.rating_background)[rating >= 3.0 ? 2 : (rating >= 2 ? 1 : 0)];
                }

                @Override
                public String getName() {
                    return "pickDrawableFromRating";
                }
            });
            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    // Same thresholds as pickDrawableFromRating, applied to
                    // R.array.rating_progress_drawable.
                    double rating = (data != null) ? data.getAsDouble() : 0.0d;
                    return context.getResources().getStringArray(R.array.rating_progress_drawable)[rating >= 3.0 ? 2 : (rating >= 2 ? 1 : 0)];
                }

                @Override
                public String getName() {
                    return "pickProgressFromRating";
                }
            });
            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    double val;
                    try {
                        // Text that is not a number is returned as its JSON text instead of being
                        // formatted.
                        val = Double.parseDouble(data.getAsString());
                    } catch (NumberFormatException e) {
                        return data.toString();
                    }
                    // A new DecimalFormat is built on each call, with grouping and exactly one
                    // fraction digit, rounding half up. For example, 1234.56 gives "1,234.6" and 4
                    // gives "4.0". Separators follow the default locale.
                    NumberFormat numberFormat = new DecimalFormat("#,###");
                    numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                    numberFormat.setMinimumFractionDigits(1);
                    numberFormat.setMaximumFractionDigits(1);

                    return numberFormat.format(val);
                }

                @Override
                public String getName() {
                    return "singleDecimalFormatter";
                }
            });
            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    // Only values above 1 get "s": 1 gives "", 1.5 and 2 give "s", and null gives
                    // "".
                    return (data != null && data.getAsDouble() > 1) ? "s" : "";
                }

                @Override
                public String getName() {
                    return "pluralIndicator";
                }
            });
            ((com.flipkart.layoutengine.builder.b_2) parserBuilder).registerFormatter(new com.flipkart.layoutengine.toolbox.c_2() {
                @Override
                public String format(JsonElement data) {
                    // The JSON-null and "null" checks run before getAsDouble, so those inputs give
                    // "gone" without being parsed. Zero or negative values also give "gone"; 4.2
                    // gives "visible".
                    return (data != null && !data.isJsonNull() && !"null".equals(data.getAsString()) && data.getAsDouble() > 0) ? "visible" : "gone";
                }

                @Override
                public String getName() {
                    return "visibilityByRating";
                }
            });
        }
        // Runs last, after every parser above has been built from viewParser.
        ViewExtraParamsParser.registerAdditionalHandlers(viewParser);

    }


}

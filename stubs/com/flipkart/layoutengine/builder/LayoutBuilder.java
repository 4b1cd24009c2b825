// Stand-in for the maker's layout engine (com.flipkart.layoutengine): builds views from a JSON layout. A node names its view type in "type" and its children in
// "children"; every other key is an attribute handed to the type's parser. A string value
// starting with "~" is read from the bound data at the path that follows. Parsers for the
// platform views are registered from the start; the app registers its own.
package com.flipkart.layoutengine.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.a_2;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.DimensionAttributeProcessor;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.toolbox.f;
import com.flipkart.layoutengine.view.LayoutView;
import com.flipkart.layoutengine.widgets.HorizontalProgressBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class LayoutBuilder implements c_2 {
    private final Context context;
    private final IdGenerator idGenerator;
    private final Map<String, Parser> parsers = new HashMap<>();

    public LayoutBuilder(Context context, IdGenerator idGenerator) {
        this.context = context;
        this.idGenerator = idGenerator != null ? idGenerator : new IdGenerator();
        Parser view = new ViewParser(View.class, null);
        Parser group = new WrappableParser<>(ViewGroup.class, view);
        Parser text = new TextViewParser(TextView.class, view);
        Parser linear = new LinearLayoutParser(LinearLayout.class, group);
        Parser progress = new ProgressBarParser(ProgressBar.class, view);
        parsers.put("View", view);
        parsers.put("ViewGroup", group);
        parsers.put("TextView", text);
        parsers.put("EditText", new WrappableParser<>(EditText.class, text));
        parsers.put("LinearLayout", linear);
        parsers.put("FrameLayout", new WrappableParser<>(FrameLayout.class, group));
        parsers.put("RelativeLayout", new WrappableParser<>(RelativeLayout.class, group));
        parsers.put("ScrollView", new WrappableParser<>(ScrollView.class, group));
        parsers.put("HorizontalScrollView", new WrappableParser<>(HorizontalScrollView.class, group));
        parsers.put("ImageView", new ImageViewParser(ImageView.class, view));
        parsers.put("WebView", new WrappableParser<>(WebView.class, group));
        parsers.put("ProgressBar", progress);
        parsers.put("HorizontalProgressBar", new WrappableParser<>(HorizontalProgressBar.class, progress));
    }

    public IdGenerator getIdGenerator() {
        return idGenerator;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Parser getHandler(String type) {
        return parsers.get(type);
    }

    @Override
    public void registerHandler(String type, Parser parser) {
        parsers.put(type, parser);
    }

    /** Builds the layout (not added to the parent, whose layout params it takes); null for an unknown root type. */
    public LayoutView build(ViewGroup parent, JsonObject layout, JsonObject data, int index, LayoutBuilderCallback callback) {
        return build(new d_2(this, data), parent, null, layout, data != null ? data : new JsonObject(), index, callback);
    }

    private LayoutView build(d_2 ctx, ViewGroup parentView, LayoutView parentNode, JsonObject layout, JsonObject data, int index, LayoutBuilderCallback callback) {
        JsonElement type = layout != null ? layout.get("type") : null;
        Parser parser = type != null && type.isJsonPrimitive() ? parsers.get(type.getAsString()) : null;
        if (parser == null) {
            if (callback != null) callback.onUnknownViewType(ctx, type != null ? type.toString() : null, layout, parentNode);
            return null;
        }
        View view = parser.createView(ctx, parentView != null ? parentView.getContext() : context, parentView, layout);
        if (parentView != null) {
            parentView.addView(view);
            parentView.removeView(view);
        } else {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        a_2 node = new a_2(view, layout, parentNode, data);
        for (Map.Entry<String, JsonElement> e : layout.entrySet()) {
            if (e.getKey().equals("type") || e.getKey().equals("children")) continue;
            JsonElement value = bind(e.getValue(), data, index);
            if (!parser.handleAttribute(ctx, e.getKey(), value, view, node, parentNode, layout, index) && callback != null) {
                callback.onUnknownAttribute(ctx, e.getKey(), value, layout, node);
            }
        }
        parser.setupView(ctx, node, view, layout);
        JsonElement children = layout.get("children");
        if (children != null && children.isJsonArray() && view instanceof ViewGroup) {
            List<LayoutView> built = new ArrayList<>();
            for (JsonElement child : (JsonArray) children) {
                if (!child.isJsonObject()) continue;
                LayoutView childNode = build(ctx, (ViewGroup) view, node, child.getAsJsonObject(), data, index, callback);
                if (childNode != null) built.add(childNode);
            }
            parser.addChildren(ctx, node, built, layout);
        }
        return node;
    }

    private static JsonElement bind(JsonElement value, JsonObject data, int index) {
        if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            String s = value.getAsString();
            if (s.startsWith("~")) return f.getElementFromData(s.substring(1), data, index).e;
        }
        return value;
    }

    private static int size(String value, Context context) {
        if ("match_parent".equals(value) || "fill_parent".equals(value)) return ViewGroup.LayoutParams.MATCH_PARENT;
        if ("wrap_content".equals(value)) return ViewGroup.LayoutParams.WRAP_CONTENT;
        return (int) ParseHelper.parseDimension(value, context);
    }

    private abstract static class Str<V> extends StringAttributeProcessor<V> {
        abstract void set(V view, String value);

        @Override
        public void handle(ParserContext context, String attribute, String value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
            if (value != null) set(view, value);
        }
    }

    private abstract static class Dim<V> extends DimensionAttributeProcessor<V> {
        abstract void set(V view, int px);

        @Override
        public void setDimension(ParserContext context, float dimension, V view, String attribute, JsonElement value, LayoutView node, JsonObject layout, int index) {
            set(view, (int) dimension);
        }
    }

    private static class ViewParser extends WrappableParser<View> {
        ViewParser(Class<?> viewClass, Parser<?> wrapped) {
            super(viewClass, wrapped);
        }

        private void add(String name, Str<View> p) {
            addHandler(new Attributes.Attribute(name), p);
        }

        private void margin(String name, final int side) {
            addHandler(new Attributes.Attribute(name), new Dim<View>() {
                @Override
                void set(View view, int px) {
                    if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    p.setMargins(side < 0 || side == 0 ? px : p.leftMargin, side < 0 || side == 1 ? px : p.topMargin,
                            side < 0 || side == 2 ? px : p.rightMargin, side < 0 || side == 3 ? px : p.bottomMargin);
                    view.setLayoutParams(p);
                }
            });
        }

        private void padding(String name, final int side) {
            addHandler(new Attributes.Attribute(name), new Dim<View>() {
                @Override
                void set(View v, int px) {
                    v.setPadding(side < 0 || side == 0 ? px : v.getPaddingLeft(), side < 0 || side == 1 ? px : v.getPaddingTop(),
                            side < 0 || side == 2 ? px : v.getPaddingRight(), side < 0 || side == 3 ? px : v.getPaddingBottom());
                }
            });
        }

        @Override
        protected void prepareHandlers(Context context) {
            addHandler(new Attributes.Attribute("id"), new StringAttributeProcessor<View>() {
                @Override
                public void handle(ParserContext c, String attribute, String value, View view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
                    if (value != null) view.setId(c.getUniqueViewId(value));
                }
            });
            add("tag", new Str<View>() {
                @Override
                void set(View view, String value) {
                    view.setTag(value);
                }
            });
            add("layout_width", new Str<View>() {
                @Override
                void set(View view, String value) {
                    ViewGroup.LayoutParams p = view.getLayoutParams();
                    p.width = size(value, view.getContext());
                    view.setLayoutParams(p);
                }
            });
            add("layout_height", new Str<View>() {
                @Override
                void set(View view, String value) {
                    ViewGroup.LayoutParams p = view.getLayoutParams();
                    p.height = size(value, view.getContext());
                    view.setLayoutParams(p);
                }
            });
            add("layout_weight", new Str<View>() {
                @Override
                void set(View view, String value) {
                    if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = (float) ParseHelper.parseDouble(value);
                    }
                }
            });
            add("layout_gravity", new Str<View>() {
                @Override
                void set(View view, String value) {
                    ViewGroup.LayoutParams p = view.getLayoutParams();
                    if (p instanceof LinearLayout.LayoutParams) ((LinearLayout.LayoutParams) p).gravity = ParseHelper.parseGravity(value);
                    else if (p instanceof FrameLayout.LayoutParams) ((FrameLayout.LayoutParams) p).gravity = ParseHelper.parseGravity(value);
                }
            });
            margin("layout_margin", -1);
            margin("layout_marginLeft", 0);
            margin("layout_marginTop", 1);
            margin("layout_marginRight", 2);
            margin("layout_marginBottom", 3);
            padding("padding", -1);
            padding("paddingLeft", 0);
            padding("paddingTop", 1);
            padding("paddingRight", 2);
            padding("paddingBottom", 3);
            addHandler(new Attributes.Attribute("background"), new DrawableResourceProcessor<View>(context) {
                @Override
                public void setDrawable(View view, Drawable drawable) {
                    view.setBackground(drawable);
                }
            });
            add("visibility", new Str<View>() {
                @Override
                void set(View view, String value) {
                    view.setVisibility(ParseHelper.parseVisibility(value));
                }
            });
            add("alpha", new Str<View>() {
                @Override
                void set(View view, String value) {
                    view.setAlpha((float) ParseHelper.parseDouble(value));
                }
            });
            add("enabled", new Str<View>() {
                @Override
                void set(View view, String value) {
                    view.setEnabled(ParseHelper.parseBoolean(value));
                }
            });
            add("contentDescription", new Str<View>() {
                @Override
                void set(View view, String value) {
                    view.setContentDescription(value);
                }
            });
            addHandler(new Attributes.Attribute("minHeight"), new Dim<View>() {
                @Override
                void set(View view, int px) {
                    view.setMinimumHeight(px);
                }
            });
            addHandler(new Attributes.Attribute("minWidth"), new Dim<View>() {
                @Override
                void set(View view, int px) {
                    view.setMinimumWidth(px);
                }
            });
            addHandler(new Attributes.Attribute("elevation"), new Dim<View>() {
                @Override
                void set(View view, int px) {
                    view.setElevation(px);
                }
            });
        }
    }

    private static class LinearLayoutParser extends WrappableParser<LinearLayout> {
        LinearLayoutParser(Class<?> viewClass, Parser<?> wrapped) {
            super(viewClass, wrapped);
        }

        @Override
        protected void prepareHandlers(Context context) {
            addHandler(new Attributes.Attribute("orientation"), new Str<LinearLayout>() {
                @Override
                void set(LinearLayout view, String value) {
                    view.setOrientation("horizontal".equals(value) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                }
            });
            addHandler(new Attributes.Attribute("gravity"), new Str<LinearLayout>() {
                @Override
                void set(LinearLayout view, String value) {
                    view.setGravity(ParseHelper.parseGravity(value));
                }
            });
            addHandler(new Attributes.Attribute("weightSum"), new Str<LinearLayout>() {
                @Override
                void set(LinearLayout view, String value) {
                    view.setWeightSum((float) ParseHelper.parseDouble(value));
                }
            });
        }
    }

    private static class TextViewParser extends WrappableParser<TextView> {
        TextViewParser(Class<?> viewClass, Parser<?> wrapped) {
            super(viewClass, wrapped);
        }

        @Override
        protected void prepareHandlers(Context context) {
            addHandler(new Attributes.Attribute("text"), new Str<TextView>() {
                @Override
                void set(TextView view, String value) {
                    view.setText(value);
                }
            });
            addHandler(new Attributes.Attribute("hint"), new Str<TextView>() {
                @Override
                void set(TextView view, String value) {
                    view.setHint(value);
                }
            });
            addHandler(new Attributes.Attribute("textSize"), new Dim<TextView>() {
                @Override
                void set(TextView view, int px) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                }
            });
            addHandler(new Attributes.Attribute("textColor"), new Str<TextView>() {
                @Override
                void set(TextView view, String value) {
                    view.setTextColor(ParseHelper.parseColor(value));
                }
            });
            addHandler(new Attributes.Attribute("textStyle"), new Str<TextView>() {
                @Override
                void set(TextView view, String value) {
                    int style = value.contains("bold") ? Typeface.BOLD : Typeface.NORMAL;
                    if (value.contains("italic")) style |= Typeface.ITALIC;
                    view.setTypeface(view.getTypeface(), style);
                }
            });
            addHandler(new Attributes.Attribute("maxLines"), new Str<TextView>() {
                @Override
                void set(TextView view, String value) {
                    view.setMaxLines(ParseHelper.parseInt(value));
                }
            });
            addHandler(new Attributes.Attribute("gravity"), new Str<TextView>() {
                @Override
                void set(TextView view, String value) {
                    view.setGravity(ParseHelper.parseGravity(value));
                }
            });
            addHandler(new Attributes.Attribute("ellipsize"), new Str<TextView>() {
                @Override
                void set(TextView view, String value) {
                    view.setEllipsize(ParseHelper.parseEllipsize(value));
                }
            });
        }
    }

    private static class ImageViewParser extends WrappableParser<ImageView> {
        ImageViewParser(Class<?> viewClass, Parser<?> wrapped) {
            super(viewClass, wrapped);
        }

        @Override
        protected void prepareHandlers(Context context) {
            addHandler(new Attributes.Attribute("src"), new DrawableResourceProcessor<ImageView>(context) {
                @Override
                public void setDrawable(ImageView view, Drawable drawable) {
                    view.setImageDrawable(drawable);
                }
            });
            addHandler(new Attributes.Attribute("scaleType"), new Str<ImageView>() {
                @Override
                void set(ImageView view, String value) {
                    try {
                        view.setScaleType(ImageView.ScaleType.valueOf(value.toUpperCase(java.util.Locale.ROOT)));
                    } catch (IllegalArgumentException ignored) {
                        // an unknown scale type leaves the view's own
                    }
                }
            });
        }
    }

    private static class ProgressBarParser extends WrappableParser<ProgressBar> {
        ProgressBarParser(Class<?> viewClass, Parser<?> wrapped) {
            super(viewClass, wrapped);
        }

        @Override
        protected void prepareHandlers(Context context) {
            addHandler(new Attributes.Attribute("max"), new Str<ProgressBar>() {
                @Override
                void set(ProgressBar view, String value) {
                    view.setMax(ParseHelper.parseInt(value));
                }
            });
            addHandler(new Attributes.Attribute("progress"), new Str<ProgressBar>() {
                @Override
                void set(ProgressBar view, String value) {
                    view.setProgress(ParseHelper.parseInt(value));
                }
            });
        }
    }
}

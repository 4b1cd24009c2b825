/*
 * Converts between review JSON objects and FormLayout for Gson. The constructor gets the
 * nested-type adapters from the Gson instance it is given and wraps some of them in CommonAdapters
 * list and map adapters. read and write then send each JSON key through the matching adapter:
 * Gson's built-in STRING adapter for plain strings, CommonAdapters helpers on read and direct
 * JsonWriter values on write for the ints and the boolean. After construction an instance holds
 * only these adapters, so read and write share no other state.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums.ReviewPropertyKeyTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model12.FormLayout;
import app.model12.Node;
import app.model12.Option;
import app.model12.TextNode;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.document.Flag;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Maps a review JSON object to FormLayout and back. Reading and writing both require type, title,
 * author, text and created to be non-null. All other fields are optional. The keys land in the
 * fields the review screens read: title in url, author in code, text in token, rating in width,
 * created in type, upvote in footer, downvote in header and reportAbuse in body.
 */
public final class ReviewTypeAdapter extends TypeAdapter<FormLayout> {

    /**
     * Adapter that Gson resolves for Flag through ReviewPropertyKeyTypeAdapter.typeToken; it is
     * kept to be passed as the key adapter of propertyMapAdapter.
     */
    private final TypeAdapter<Flag> keyAdapter;


    /**
     * Backs reviewPropertyMap: Flag keys go through keyAdapter, Boolean values through Gson's
     * BOOLEAN adapter, and MapConstructor supplies the map instance.
     */
    private final TypeAdapter<Map<Flag, Boolean>> propertyMapAdapter;
    private final TypeAdapter<ValueWrapper<TextNode>> imageAdapter;
    /**
     * The list adapters wrap the element adapters above and build their lists through
     * ArrayListFactory; they back the images and media keys.
     */
    private final TypeAdapter<List<ValueWrapper<TextNode>>> imageListAdapter;
    private final TypeAdapter<ValueWrapper<Node>> mediaAdapter;
    private final TypeAdapter<List<ValueWrapper<Node>>> mediaListAdapter;


    /**
     * One adapter serves downvote, upvote and reportAbuse, because all three hold
     * ValueWrapper<Option>.
     */
    private final TypeAdapter<ValueWrapper<Option>> voteAdapter;

    static {
        TypeToken.get(FormLayout.class);
    }

    /**
     * Takes the Gson instance so the element adapters come from its registered factories. The
     * parameterized tokens describe ValueWrapper of each element type, which a plain Class cannot
     * express because of erasure.
     */
    public ReviewTypeAdapter(Gson gsonContext) {
        final TypeToken $gsonHierarchyType1 = TypeToken.getParameterized(ValueWrapper.class, TextNode.class);

        final TypeToken $gsonHierarchyType2 = TypeToken.getParameterized(ValueWrapper.class, Node.class);

        final TypeToken $gsonHierarchyType4 = TypeToken.getParameterized(ValueWrapper.class, Option.class);

        // propertyMapAdapter and the list adapters capture their element adapters when built, so
        // each element adapter has to be assigned before the wrapper that uses it.
        this.keyAdapter = gsonContext.getAdapter(ReviewPropertyKeyTypeAdapter.typeToken);
        this.propertyMapAdapter = new CommonAdapters.MapAdapter<>(this.keyAdapter, TypeAdapters.BOOLEAN, new CommonAdapters.MapConstructor<>());
        this.imageAdapter = gsonContext.getAdapter($gsonHierarchyType1);
        this.imageListAdapter = new CommonAdapters.ListAdapter<>(this.imageAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<TextNode>>());
        this.mediaAdapter = gsonContext.getAdapter($gsonHierarchyType2);
        this.mediaListAdapter = new CommonAdapters.ListAdapter<>(this.mediaAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<Node>>());
        this.voteAdapter = gsonContext.getAdapter($gsonHierarchyType4);
    }

    @Override
    public FormLayout read(final JsonReader $gsonInput) throws IOException {
        // A JSON null yields null. Any other non-object value, such as a string or an array where
        // a review belongs, is skipped and also yields null rather than an error.
        final JsonToken $jsonToken = $gsonInput.peek();
        if (JsonToken.NULL == $jsonToken) {
            $gsonInput.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != $jsonToken) {
            $gsonInput.skipValue();
            return null;
        }

        $gsonInput.beginObject();
        final FormLayout $review = new FormLayout();
        // Keys may come in any order. Each case simply overwrites its field, so for a duplicate
        // key the last value wins.
        while ($gsonInput.hasNext()) {

            String $gsonFieldName = $gsonInput.nextName();

            switch ($gsonFieldName) {
                // The JSON key type is stored in the title field, and the null check after the
                // loop and write use the same pairing, so the three places must change together.
                case "type":
                    TypeAdapter<String> $gsonHierarchyAdapter0 = TypeAdapters.STRING;
                    $review.title = $gsonHierarchyAdapter0.read($gsonInput);

                    continue;


                case "id":
                    TypeAdapter<String> $gsonHierarchyAdapter1 = TypeAdapters.STRING;
                    $review.name = $gsonHierarchyAdapter1.read($gsonInput);

                    continue;


                case "title":
                    TypeAdapter<String> $gsonHierarchyAdapter2 = TypeAdapters.STRING;
                    $review.url = $gsonHierarchyAdapter2.read($gsonInput);

                    continue;


                case "author":
                    TypeAdapter<String> $gsonHierarchyAdapter3 = TypeAdapters.STRING;
                    $review.code = $gsonHierarchyAdapter3.read($gsonInput);

                    continue;


                case "text":
                    TypeAdapter<String> $gsonHierarchyAdapter4 = TypeAdapters.STRING;
                    $review.token = $gsonHierarchyAdapter4.read($gsonInput);

                    continue;


                case "rating":
                    // The ints rating, helpfulCount and totalCount land in width, height and depth
                    // through CommonAdapters.IntAdapter, which also receives the field's current
                    // value.
                    $review.width = CommonAdapters.IntAdapter.read($gsonInput, $review.width);

                    continue;


                case "helpfulCount":
                    $review.height = CommonAdapters.IntAdapter.read($gsonInput, $review.height);

                    continue;


                case "totalCount":
                    $review.depth = CommonAdapters.IntAdapter.read($gsonInput, $review.depth);

                    continue;


                case "created":
                    TypeAdapter<String> $gsonHierarchyAdapter8 = TypeAdapters.STRING;
                    $review.type = $gsonHierarchyAdapter8.read($gsonInput);

                    continue;


                case "certifiedBuyer":
                    // certifiedBuyer lands in enabled through CommonAdapters.BooleanAdapter, which
                    // is likewise handed the current value.
                    $review.enabled = CommonAdapters.BooleanAdapter.read($gsonInput, $review.enabled);

                    continue;


                case "reviewPropertyMap":
                    TypeAdapter<Map<Flag, Boolean>> $gsonHierarchyAdapter10 = this.propertyMapAdapter;
                    $review.flags = $gsonHierarchyAdapter10.read($gsonInput);

                    continue;


                case "images":
                    TypeAdapter<List<ValueWrapper<TextNode>>> $gsonHierarchyAdapter11 = this.imageListAdapter;
                    $review.items = $gsonHierarchyAdapter11.read($gsonInput);

                    continue;


                case "media":
                    TypeAdapter<List<ValueWrapper<Node>>> $gsonHierarchyAdapter12 = this.mediaListAdapter;
                    $review.components = $gsonHierarchyAdapter12.read($gsonInput);

                    continue;


                // reviewTypeDisplayText lands in created, while the JSON created key lands in
                // type; swapping them would break both read and write.
                case "reviewTypeDisplayText":
                    TypeAdapter<String> $gsonHierarchyAdapter13 = TypeAdapters.STRING;
                    $review.created = $gsonHierarchyAdapter13.read($gsonInput);

                    continue;


                case "downvote":
                    TypeAdapter<ValueWrapper<Option>> $gsonHierarchyAdapter14 = this.voteAdapter;
                    $review.header = $gsonHierarchyAdapter14.read($gsonInput);

                    continue;


                case "upvote":
                    TypeAdapter<ValueWrapper<Option>> $gsonHierarchyAdapter15 = this.voteAdapter;
                    $review.footer = $gsonHierarchyAdapter15.read($gsonInput);

                    continue;


                case "reportAbuse":
                    TypeAdapter<ValueWrapper<Option>> $gsonHierarchyAdapter16 = this.voteAdapter;
                    $review.body = $gsonHierarchyAdapter16.read($gsonInput);

                    continue;


                // Unknown keys are skipped whole, nested objects and arrays included, so extra
                // fields do not stop parsing.
                default:
                    $gsonInput.skipValue();

            }
        }
        // The required-field checks run only after the closing brace is consumed, so a missing key
        // is reported only after the whole object is read. For example, an object with type,
        // title, author and text but no created passes four checks and then throws "created cannot
        // be null".
        $gsonInput.endObject();
        if ($review.title == null) {
            throw new IOException("type cannot be null");
        }
        if ($review.url == null) {
            throw new IOException("title cannot be null");
        }
        if ($review.code == null) {
            throw new IOException("author cannot be null");
        }
        if ($review.token == null) {
            throw new IOException("text cannot be null");
        }
        if ($review.type == null) {
            throw new IOException("created cannot be null");
        }
        return $review;
    }

    @Override
    public void write(final JsonWriter $gsonWriter, final FormLayout $obj) throws IOException {
        // A null FormLayout is written as JSON null, which read turns back into null.
        if ($obj == null) {
            $gsonWriter.nullValue();
            return;
        }

        // Keys are written in a fixed order, whatever order they were read in. A null required
        // field throws only after the earlier keys have already gone to the writer.
        $gsonWriter.beginObject();
        $gsonWriter.name("type");
        TypeAdapter<String> $gsonHierarchyAdapter0 = TypeAdapters.STRING;
        {
            String type = $obj.title;
            if (type == null) {
                throw new IOException("type cannot be null");
            }
            $gsonHierarchyAdapter0.write($gsonWriter, type);
        }

        // A null optional value goes through nullValue. If the writer comes from a Gson instance
        // without serializeNulls, JsonWriter drops the pending name and the key is left out;
        // otherwise "id": null is written.
        $gsonWriter.name("id");
        TypeAdapter<String> $gsonHierarchyAdapter1 = TypeAdapters.STRING;
        {
            String $typeValue = $obj.name;
            if ($typeValue != null) {
                $gsonHierarchyAdapter1.write($gsonWriter, $typeValue);
            } else {
                $gsonWriter.nullValue();
            }
        }

        $gsonWriter.name("title");
        TypeAdapter<String> $gsonHierarchyAdapter2 = TypeAdapters.STRING;
        {
            String title = $obj.url;
            if (title == null) {
                throw new IOException("title cannot be null");
            }
            $gsonHierarchyAdapter2.write($gsonWriter, title);
        }

        $gsonWriter.name("author");
        TypeAdapter<String> $gsonHierarchyAdapter3 = TypeAdapters.STRING;
        {
            String author = $obj.code;
            if (author == null) {
                throw new IOException("author cannot be null");
            }
            $gsonHierarchyAdapter3.write($gsonWriter, author);
        }

        $gsonWriter.name("text");
        TypeAdapter<String> $gsonHierarchyAdapter4 = TypeAdapters.STRING;
        {
            String text = $obj.token;
            if (text == null) {
                throw new IOException("text cannot be null");
            }
            $gsonHierarchyAdapter4.write($gsonWriter, text);
        }

        // The int and boolean fields are primitives and are always written, so unset counts show
        // up as their default values.
        $gsonWriter.name("rating");
        $gsonWriter.value($obj.width);

        $gsonWriter.name("helpfulCount");
        $gsonWriter.value($obj.height);

        $gsonWriter.name("totalCount");
        $gsonWriter.value($obj.depth);

        $gsonWriter.name("created");
        TypeAdapter<String> $gsonHierarchyAdapter8 = TypeAdapters.STRING;
        {
            String created = $obj.type;
            if (created == null) {
                throw new IOException("created cannot be null");
            }
            $gsonHierarchyAdapter8.write($gsonWriter, created);
        }

        $gsonWriter.name("certifiedBuyer");
        $gsonWriter.value($obj.enabled);

        $gsonWriter.name("reviewPropertyMap");
        {
            Map<Flag, Boolean> $typeValue = $obj.flags;
            if ($typeValue != null) {
                this.propertyMapAdapter.write($gsonWriter, $typeValue);
            } else {
                $gsonWriter.nullValue();
            }
        }

        $gsonWriter.name("images");
        {
            List<ValueWrapper<TextNode>> $typeValue = $obj.items;
            if ($typeValue != null) {
                this.imageListAdapter.write($gsonWriter, $typeValue);
            } else {
                $gsonWriter.nullValue();
            }
        }

        $gsonWriter.name("media");
        {
            List<ValueWrapper<Node>> $typeValue = $obj.components;
            if ($typeValue != null) {
                this.mediaListAdapter.write($gsonWriter, $typeValue);
            } else {
                $gsonWriter.nullValue();
            }
        }

        // This reuses the STRING adapter fetched for type, which is the same Gson STRING adapter
        // every other string key uses.
        $gsonWriter.name("reviewTypeDisplayText");
        {
            String $typeValue = $obj.created;
            if ($typeValue != null) {
                $gsonHierarchyAdapter0.write($gsonWriter, $typeValue);
            } else {
                $gsonWriter.nullValue();
            }
        }


        // downvote, upvote and reportAbuse are taken from header, footer and body respectively,
        // all through voteAdapter.
        $gsonWriter.name("downvote");
        {
            ValueWrapper<Option> $typeValue = $obj.header;
            if ($typeValue != null) {
                this.voteAdapter.write($gsonWriter, $typeValue);
            } else {
                $gsonWriter.nullValue();
            }
        }

        $gsonWriter.name("upvote");
        {
            ValueWrapper<Option> $typeValue = $obj.footer;
            if ($typeValue != null) {
                this.voteAdapter.write($gsonWriter, $typeValue);
            } else {
                $gsonWriter.nullValue();
            }
        }

        $gsonWriter.name("reportAbuse");
        {
            ValueWrapper<Option> $typeValue = $obj.body;
            if ($typeValue != null) {
                this.voteAdapter.write($gsonWriter, $typeValue);
            } else {
                $gsonWriter.nullValue();
            }
        }

        $gsonWriter.endObject();
    }
}

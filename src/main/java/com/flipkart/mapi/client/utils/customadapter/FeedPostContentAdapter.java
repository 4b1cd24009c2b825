/*
 * Converts feed post content between JSON and FeedPostContent. The "contentType" string picks
 * which of five post classes decodes or encodes "contentValue". Reading streams the object once,
 * so contentValue can be decoded only if contentType was read before it; a reader that implements
 * NamePromotionListener is asked to promote contentType before the loop starts. After the object
 * is read, a missing contentType or contentValue fails the whole read with an IOException. Writing
 * requires type, contentType and contentValue.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.flipkart.rome.datatypes.response.feeds.post.MediaPost;
import com.flipkart.rome.datatypes.response.feeds.post.PollsPost;
import com.flipkart.rome.datatypes.response.feeds.post.QuizPost;
import com.flipkart.rome.datatypes.response.feeds.post.StoryPost;
import com.flipkart.rome.datatypes.response.feeds.post.TextualPost;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import feed.FeedPostContent;
import feed.PostContentValue;
import app.mapi.NamePromotionListener;

import java.io.IOException;

public final class FeedPostContentAdapter extends TypeAdapter<FeedPostContent> {
    static
    {
        TypeToken.get(FeedPostContent.class);
    }

    /**
     * Used by loadContentAdapter to look up a post adapter on each call.
     */
    private final Gson gson;

    public FeedPostContentAdapter(final Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Maps the five known content type strings to Gson adapters for the matching post classes. Any
     * other string throws IOException, so an unknown contentType fails the read instead of being
     * skipped.
     */
    private TypeAdapter loadContentAdapter(String contentType) throws IOException
    {
        TypeAdapter contentAdapter;
        switch (contentType)
        {
            case "STORY":
                contentAdapter = this.gson.getAdapter(StoryPost.class);
                break;
            case "MEDIA":
                contentAdapter = this.gson.getAdapter(MediaPost.class);
                break;
            case "POLLS":
                contentAdapter = this.gson.getAdapter(PollsPost.class);
                break;
            case "QUIZ":
                contentAdapter = this.gson.getAdapter(QuizPost.class);
                break;
            case "TEXTUAL":
                contentAdapter = this.gson.getAdapter(TextualPost.class);
                break;
            default:
                throw new IOException("Unsupported contentType " + contentType);
        }
        return contentAdapter;
    }

    public FeedPostContent read(final JsonReader jsonReader) throws IOException
    {
        // Null gives null, and any non-object value is consumed and gives null. Neither path runs
        // the required-field checks at the end.
        final JsonToken peek = jsonReader.peek();
        FeedPostContent enclosedPostContent;
        if (JsonToken.NULL == peek)
        {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek)
        {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        enclosedPostContent = new FeedPostContent();

        // Stays null until contentType is read. In {"contentValue":{...},"contentType":"QUIZ"}
        // read by a plain JsonReader, the value is skipped, contentValue stays null, and the check
        // after the loop throws "contentValue cannot be null".
        TypeAdapter contentAdapter = null;
        // contentType decides how contentValue is read, so it is brought forward
        if (jsonReader instanceof NamePromotionListener)
        {
            NamePromotionListener promotingReader = (NamePromotionListener) jsonReader;
            promotingReader.promoteName("contentType");
        }
        while (jsonReader.hasNext())
        {
            final String nextName = jsonReader.nextName();
            switch (nextName)
            {
                case "type":
                {
                    enclosedPostContent.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "contentType":
                {
                    final String contentType = enclosedPostContent.contentType = TypeAdapters.STRING.read(jsonReader);
                    if (contentType != null)
                    {
                        contentAdapter = loadContentAdapter(contentType);
                    } else
                    {
                        jsonReader.skipValue();
                    }
                    break;
                }
                case "contentValue":
                {
                    if (contentAdapter != null)
                    {
                        enclosedPostContent.contentValue = (PostContentValue) contentAdapter.read(jsonReader);
                    } else
                    {
                        jsonReader.skipValue();
                    }
                    break;
                }
                default:
                {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        jsonReader.endObject();
        // These checks run after endObject, so the whole object has been consumed before the
        // failure is reported.
        if (enclosedPostContent.contentType == null)
        {
            throw new IOException("contentType cannot be null");
        }
        if (enclosedPostContent.contentValue == null)
        {
            throw new IOException("contentValue cannot be null");
        }
        return enclosedPostContent;
    }

    public void write(final JsonWriter jsonWriter, final FeedPostContent enclosedPostContent) throws IOException
    {
        if (enclosedPostContent == null)
        {
            jsonWriter.nullValue();
        } else
        {
            jsonWriter.beginObject();
            // Each name is written before its null check, so a failure leaves the writer inside an
            // unfinished object with a dangling name.
            jsonWriter.name("type");
            if (enclosedPostContent.type != null)
            {
                final TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
                stringTypeAdapter.write(jsonWriter, enclosedPostContent.type);
            } else
            {
                throw new IOException("type cannot be null");
            }
            jsonWriter.name("contentType");
            if (enclosedPostContent.contentType != null)
            {
                final TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
                stringTypeAdapter.write(jsonWriter, enclosedPostContent.contentType);
            } else
            {
                throw new IOException("contentType cannot be null");
            }
            // The adapter is looked up from the type field. A value outside the five known strings
            // makes loadContentAdapter throw before contentValue is named.
            final TypeAdapter contentItemAdapter = loadContentAdapter(enclosedPostContent.type);
            jsonWriter.name("contentValue");
            if (enclosedPostContent.contentValue != null)
            {
                if (contentItemAdapter != null)
                {
                    contentItemAdapter.write(jsonWriter, enclosedPostContent.contentValue);
                } else
                {
                    throw new IOException("unsupported content type " + enclosedPostContent.contentType);
                }
            } else
            {
                throw new IOException("content cannot be null");
            }
            jsonWriter.endObject();
        }
    }
}

/*
 * Converts SliderWidget objects to and from JSON objects with Gson's streaming API. It extends the
 * question widget's fields with start and end text values, numeric start, end, default and
 * granularity values, a selected flag and a tooltip placeholder. The constructor resolves or
 * builds every nested adapter once. One CalloutData adapter serves three text fields. write emits
 * keys in a fixed order and stops with an IOException at the first null among five required
 * fields. read accepts keys in any order and skips unknown ones. Once the object is consumed, it
 * checks the same five fields in the same order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;


import adapters.CommonAdapters;
import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.CalloutData;
import app.ui.Text;
import widgets.SliderWidget;

import com.flipkart.rome.datatypes.response.amp.recording.TimerAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextImageAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class SliderWidgetAdapter extends TypeAdapter<SliderWidget> {
    private final TypeAdapter<Text> textAdapter;
    private final TypeAdapter<List<Text>> titleAdapter;
    private final TypeAdapter<Wrapper> mediaValueAdapter;
    private final TypeAdapter<ItemPage> preCountDownTimerAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> questionMetaAdapter;
    /**
     * A single adapter resolved from TextTypeAdapter's token handles startTextValue, endTextValue
     * and toolTipPlaceholder alike.
     */
    private final TypeAdapter<CalloutData> textValueAdapter;
    /**
     * Unlike the static blocks in the sibling adapters, which discard their token, this one is
     * kept as a public constant.
     */
    public static final TypeToken<SliderWidget> TYPE_TOKEN = TypeToken.get(SliderWidget.class);

    /**
     * Each wrapper adapter is built from the field assigned on the line before it: titleAdapter
     * from textAdapter, questionMetaAdapter from objectAdapter. Reordering these lines would hand
     * null to the wrapper.
     */
    public SliderWidgetAdapter(Gson context) {
        final TypeToken<Wrapper> wrapperToken = TypeToken.get(Wrapper.class);
        final TypeToken<Object> objectToken = TypeToken.get(Object.class);
        this.textAdapter = context.getAdapter(TextImageAdapter.typeToken);
        this.titleAdapter = new CommonAdapters.ListAdapter<>(this.textAdapter, new CommonAdapters.ArrayListFactory<>());
        this.mediaValueAdapter = context.getAdapter(wrapperToken);
        this.preCountDownTimerAdapter = context.getAdapter(TimerAdapter.typeToken);
        this.objectAdapter = context.getAdapter(objectToken);
        this.questionMetaAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new CommonAdapters.MapConstructor<>());
        this.textValueAdapter = context.getAdapter(TextTypeAdapter.typeToken);
    }

    @Override
    public void write(final JsonWriter writer, final SliderWidget value) throws IOException {
        // A null widget is written as JSON null, which read maps back to null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String stringValue = value.type;
        // The nested else branches fix the required checks to the order type, id, questionId,
        // startTextValue, endTextValue. A null in any one of them throws after the earlier keys
        // are already in the writer.
        if (stringValue == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, stringValue);
            writer.name("id");
            stringValue = value.id;
            if (stringValue == null) {
                throw new IOException("id cannot be null");
            } else {
                TypeAdapters.STRING.write(writer, stringValue);
                // Nullable Integer fields are written as explicit null when absent, keeping every
                // key present in completed output.
                writer.name("autoHideInSeconds");
                Integer integerValue = value.autoHideInSeconds;
                if (integerValue != null) {
                    CommonAdapters.INTEGER.write(writer, integerValue);
                } else {
                    writer.nullValue();
                }

                writer.name("title");
                List<Text> title = value.title;
                if (title != null) {
                    this.titleAdapter.write(writer, title);
                } else {
                    writer.nullValue();
                }

                writer.name("mediaValue");
                Wrapper mediaValue = value.mediaValue;
                if (mediaValue != null) {
                    this.mediaValueAdapter.write(writer, mediaValue);
                } else {
                    writer.nullValue();
                }

                writer.name("preCountDownTimer");
                ItemPage preCountDownTimer = value.preCountDownTimer;
                if (preCountDownTimer != null) {
                    this.preCountDownTimerAdapter.write(writer, preCountDownTimer);
                } else {
                    writer.nullValue();
                }

                // questionId is required even though the three keys before it are optional.
                writer.name("questionId");
                stringValue = value.questionId;
                if (stringValue == null) {
                    throw new IOException("questionId cannot be null");
                } else {
                    TypeAdapters.STRING.write(writer, stringValue);
                    writer.name("duration");
                    integerValue = value.duration;
                    if (integerValue != null) {
                        CommonAdapters.INTEGER.write(writer, integerValue);
                    } else {
                        writer.nullValue();
                    }

                    writer.name("questionMeta");
                    Map<String, Object> questionMeta = value.questionMeta;
                    if (questionMeta != null) {
                        this.questionMetaAdapter.write(writer, questionMeta);
                    } else {
                        writer.nullValue();
                    }

                    // startTextValue and endTextValue are required here, while toolTipPlaceholder
                    // shares their adapter but is written as null when absent.
                    writer.name("startTextValue");
                    CalloutData textValue = value.startTextValue;
                    if (textValue == null) {
                        throw new IOException("startTextValue cannot be null");
                    } else {
                        this.textValueAdapter.write(writer, textValue);
                        writer.name("endTextValue");
                        textValue = value.endTextValue;
                        if (textValue == null) {
                            throw new IOException("endTextValue cannot be null");
                        } else {
                            this.textValueAdapter.write(writer, textValue);
                            // startValue, endValue and selected go straight through writer.value
                            // with no null branch, so they appear in the output with whatever
                            // value the widget holds.
                            writer.name("startValue");
                            writer.value(value.startValue);
                            writer.name("endValue");
                            writer.value(value.endValue);
                            writer.name("defaultValue");
                            // defaultValue and granularity follow the nullable Integer pattern, so
                            // a missing one is written as null.
                            integerValue = value.defaultValue;
                            if (integerValue != null) {
                                CommonAdapters.INTEGER.write(writer, integerValue);
                            } else {
                                writer.nullValue();
                            }

                            writer.name("selected");
                            writer.value(value.selected);
                            writer.name("granularity");
                            integerValue = value.granularity;
                            if (integerValue != null) {
                                CommonAdapters.INTEGER.write(writer, integerValue);
                            } else {
                                writer.nullValue();
                            }

                            writer.name("toolTipPlaceholder");
                            CalloutData toolTipPlaceholder = value.toolTipPlaceholder;
                            if (toolTipPlaceholder != null) {
                                this.textValueAdapter.write(writer, toolTipPlaceholder);
                            } else {
                                writer.nullValue();
                            }

                            writer.endObject();
                        }
                    }
                }
            }
        }
    }

    @Override
    public SliderWidget read(final JsonReader reader) throws IOException {
        // Three cases after peeking. A null token is consumed and returns null. A non-object token
        // is skipped whole and returns null. Only an object is parsed field by field.
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final SliderWidget result = new SliderWidget();
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and an
            // unknown key is skipped with its entire value.
            switch (reader.nextName()) {
                case "autoHideInSeconds":
                    result.autoHideInSeconds = CommonAdapters.INTEGER.read(reader);
                    break;
                case "defaultValue":
                    result.defaultValue = CommonAdapters.INTEGER.read(reader);
                    break;
                case "duration":
                    result.duration = CommonAdapters.INTEGER.read(reader);
                    break;
                case "endTextValue":
                    result.endTextValue = this.textValueAdapter.read(reader);
                    break;
                case "endValue":
                    // IntAdapter is given the field's current value along with the reader, and its
                    // result replaces the field; startValue uses the same call.
                    result.endValue = CommonAdapters.IntAdapter.read(reader, result.endValue);
                    break;
                case "granularity":
                    result.granularity = CommonAdapters.INTEGER.read(reader);
                    break;
                case "id":
                    result.id = TypeAdapters.STRING.read(reader);
                    break;
                case "mediaValue":
                    result.mediaValue = this.mediaValueAdapter.read(reader);
                    break;
                case "preCountDownTimer":
                    result.preCountDownTimer = this.preCountDownTimerAdapter.read(reader);
                    break;
                case "questionId":
                    result.questionId = TypeAdapters.STRING.read(reader);
                    break;
                case "questionMeta":
                    result.questionMeta = this.questionMetaAdapter.read(reader);
                    break;
                case "selected":
                    // The boolean selected uses the same two-argument pattern, receiving the
                    // field's current value.
                    result.selected = CommonAdapters.BooleanAdapter.read(reader, result.selected);
                    break;
                case "startTextValue":
                    result.startTextValue = this.textValueAdapter.read(reader);
                    break;
                case "startValue":
                    result.startValue = CommonAdapters.IntAdapter.read(reader, result.startValue);
                    break;
                case "title":
                    result.title = this.titleAdapter.read(reader);
                    break;
                case "toolTipPlaceholder":
                    // Shares textValueAdapter with the two required text fields but is not checked
                    // after reading.
                    result.toolTipPlaceholder = this.textValueAdapter.read(reader);
                    break;
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The five checks run in order after the whole object is consumed. With type, id,
        // questionId and startTextValue present but endTextValue absent, only the last check
        // throws. startValue, endValue and selected are not checked, so an absent key leaves
        // whatever new SliderWidget() set.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.id == null) {
            throw new IOException("id cannot be null");
        }
        if (result.questionId == null) {
            throw new IOException("questionId cannot be null");
        }
        if (result.startTextValue == null) {
            throw new IOException("startTextValue cannot be null");
        }
        if (result.endTextValue == null) {
            throw new IOException("endTextValue cannot be null");
        }
        return result;
    }
}

/*
 * Converts RationaleDialogData to and from JSON through Gson's streaming API, mapping each JSON
 * key by hand to a setter on read and from a getter on write. The constructor resolves the nested
 * adapters once from the given Gson, and both read and write reuse them for the action, icons,
 * step list and widget key info. Reading returns null for a JSON null or any non-object value and
 * skips unknown keys. Writing walks all fourteen keys and passes a null to the writer for each
 * unset field.
 */
package com.flipkart.shopsy.permissions;

import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * TypeAdapter for serialization and deserialization of {@link RationaleDialogData} type object.
 */
public final class RationaleDialogConfigTypeAdapter extends TypeAdapter<RationaleDialogData> {
    /**
     * Type token for RationaleDialogData, for registering this adapter or looking it up from a
     * Gson instance.
     */
    public static final TypeToken<RationaleDialogData> TYPE_TOKEN = TypeToken.get(RationaleDialogData.class);
    private final TypeAdapter<RenderableAction> tncActionAdapter;
    /**
     * Obtained through RationaleStepTypeAdapter's token; stepsListAdapter is built on top of it.
     */
    private final TypeAdapter<GotoSettingsStep> stepAdapter;
    private final TypeAdapter<RationaleWidgetKeyInfo> widgetKeyInfoAdapter;
    private final TypeAdapter<List<GotoSettingsStep>> stepsListAdapter;
    /**
     * Shared by headerIcon and settingsHeaderIcon, since both hold an ImageComponent.
     */
    private final TypeAdapter<ImageComponent> headerIconAdapter;


    public RationaleDialogConfigTypeAdapter(Gson gsonContext) {

        TypeToken<RenderableAction> RenderableActionTypeToken = TypeToken.get(RenderableAction.class);
        TypeToken<ImageComponent> imageComponentTypeToken = TypeToken.get(ImageComponent.class);
        TypeToken<RationaleWidgetKeyInfo> rationaleWidgetKeyInfoTypeToken = TypeToken.get(RationaleWidgetKeyInfo.class);

        tncActionAdapter = gsonContext.getAdapter(RenderableActionTypeToken);
        headerIconAdapter = gsonContext.getAdapter(imageComponentTypeToken);
        stepAdapter = gsonContext.getAdapter(RationaleStepTypeAdapter.TYPE_TOKEN);
        // Wraps the per-step adapter in CommonAdapters.ListAdapter with an ArrayListFactory for
        // the settingsSteps list. It must come after stepAdapter is assigned, or it would wrap
        // null.
        stepsListAdapter = new CommonAdapters.ListAdapter<>(stepAdapter,new CommonAdapters.ArrayListFactory<>());
        widgetKeyInfoAdapter = gsonContext.getAdapter(rationaleWidgetKeyInfoTypeToken);
    }

    @Override
    public RationaleDialogData read(JsonReader reader) throws IOException {
        // Peeking first picks how the value is consumed: a JSON null is read with nextNull and any
        // other non-object is skipped whole. Both cases return null instead of throwing.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token){
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields whose keys are absent keep whatever the RationaleDialogData constructor sets.
        RationaleDialogData rationaleDialogData = new RationaleDialogData();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Keys may arrive in any order because each is matched by name. Some key names differ
            // from their setters: tncText feeds setTncButtonText and tncAction feeds
            // setTncButtonAction.
            switch (nextName) {
                case "title":
                    rationaleDialogData.setTitle(TypeAdapters.STRING.read(reader));
                    break;
                case "description":
                    rationaleDialogData.setDescription(TypeAdapters.STRING.read(reader));
                    break;
                case "tncText":
                    rationaleDialogData.setTncButtonText(TypeAdapters.STRING.read(reader));
                    break;
                case "tncAction":
                    rationaleDialogData.setTncButtonAction(tncActionAdapter.read(reader));
                    break;
                case "headerIcon":
                    rationaleDialogData.setHeaderIcon(headerIconAdapter.read(reader));
                    break;
                case "settingsSteps":
                    rationaleDialogData.setSettingsSteps(stepsListAdapter.read(reader));
                    break;
                case "settingsTitle":
                    rationaleDialogData.setSettingsTitle(TypeAdapters.STRING.read(reader));
                    break;
                case "settingsHeaderIcon":
                    rationaleDialogData.setSettingsHeaderIcon(headerIconAdapter.read(reader));
                    break;
                case "settingsDescription":
                    rationaleDialogData.setSettingsDescription(TypeAdapters.STRING.read(reader));
                    break;
                case "proceedButtonText":
                    rationaleDialogData.setProceedButtonText(TypeAdapters.STRING.read(reader));
                    break;
                case "dismissButtonText":
                    rationaleDialogData.setDismissButtonText(TypeAdapters.STRING.read(reader));
                    break;
                case "settingsButtonText":
                    rationaleDialogData.setSettingsButtonText(TypeAdapters.STRING.read(reader));
                    break;
                case "popupType":
                    rationaleDialogData.setPopupType(TypeAdapters.STRING.read(reader));
                    break;
                case "widgetKeyInfo":
                    rationaleDialogData.setWidgetKeyInfo(widgetKeyInfoAdapter.read(reader));
                    break;
                default:
                    // An unknown key's value must be skipped, or the next nextName call would land
                    // on a value and JsonReader would throw.
                    reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader sits just past this object.
        reader.endObject();
        return rationaleDialogData;
    }


    @Override
    public void write(JsonWriter writer, RationaleDialogData model) throws IOException {
        // A null model is written as a JSON null rather than an empty object, which matches what
        // read returns for a null token.
        if (model == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Each name is written before its null check, and an unset field gets nullValue. Whether
        // such a null pair appears in the output depends on the writer's serializeNulls setting.
        writer.name("title");
        if (model.getTitle() != null) {
            TypeAdapters.STRING.write(writer, model.getTitle());
        } else {
            writer.nullValue();
        }

        writer.name("description");
        if (model.getDescription() != null) {
            TypeAdapters.STRING.write(writer, model.getDescription());
        } else {
            writer.nullValue();
        }

        writer.name("tncText");
        if (model.getTncButtonText() != null) {
            TypeAdapters.STRING.write(writer, model.getTncButtonText());
        } else {
            writer.nullValue();
        }

        writer.name("tncAction");
        if (model.getTncButtonAction() != null) {
            tncActionAdapter.write(writer, model.getTncButtonAction());
        } else {
            writer.nullValue();
        }

        writer.name("headerIcon");
        if (model.getHeaderIcon() != null) {
            headerIconAdapter.write(writer, model.getHeaderIcon());
        } else {
            writer.nullValue();
        }

        // Here settingsDescription comes before settingsTitle, unlike the read switch. That is
        // harmless because read matches keys by name.
        writer.name("settingsDescription");
        if (model.getSettingsDescription() != null) {
            TypeAdapters.STRING.write(writer, model.getSettingsDescription());
        } else {
            writer.nullValue();
        }

        writer.name("settingsTitle");
        if (model.getSettingsTitle() != null) {
            TypeAdapters.STRING.write(writer, model.getSettingsTitle());
        } else {
            writer.nullValue();
        }

        writer.name("settingsHeaderIcon");
        if (model.getSettingsHeaderIcon() != null) {
            headerIconAdapter.write(writer, model.getSettingsHeaderIcon());
        } else {
            writer.nullValue();
        }

        writer.name("settingsSteps");
        if (model.getSettingsSteps() != null) {
            stepsListAdapter.write(writer, model.getSettingsSteps());
        } else {
            writer.nullValue();
        }

        writer.name("proceedButtonText");
        if (model.getProceedButtonText() != null) {
            TypeAdapters.STRING.write(writer, model.getProceedButtonText());
        } else {
            writer.nullValue();
        }

        writer.name("dismissButtonText");
        if (model.getDismissButtonText() != null) {
            TypeAdapters.STRING.write(writer, model.getDismissButtonText());
        } else {
            writer.nullValue();
        }

        writer.name("settingsButtonText");
        if (model.getSettingsButtonText() != null) {
            TypeAdapters.STRING.write(writer, model.getSettingsButtonText());
        } else {
            writer.nullValue();
        }

        writer.name("popupType");
        if (model.getPopupType() != null) {
            TypeAdapters.STRING.write(writer, model.getPopupType());
        } else {
            writer.nullValue();
        }

        writer.name("widgetKeyInfo");
        if (model.getWidgetKeyInfo() != null) {
            widgetKeyInfoAdapter.write(writer, model.getWidgetKeyInfo());
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }

}

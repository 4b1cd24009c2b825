/*
 * Maps a CameraConfig to and from a flat JSON object of 27 keys using Gson's streaming reader and
 * writer. read fills a new CameraConfig from whichever keys appear, in any order. It then rejects
 * the result unless sessionType, cameraFacing, inputFilePath, storageType and documentIdentifier
 * are all non-null. write emits every key in one fixed order and enforces the same five fields as
 * required. Strings go through Gson's STRING adapter, while numbers and booleans go through the
 * shared CommonAdapters helpers.
 */
package com.flipkart.mapi.model.camera;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import cameramodel.CameraConfig;

public final class CameraConfigAdapter extends TypeAdapter<CameraConfig> {
    // The type token is resolved eagerly; the result is not kept.
    static {
        TypeToken.get(CameraConfig.class);
    }


    public CameraConfigAdapter(Gson gact) {
    }


    @Override
    public CameraConfig read(JsonReader in) throws IOException {
        // Peeking first lets a JSON null be consumed and any other non-object value be skipped
        // whole. Both cases return null instead of failing.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CameraConfig msg = new CameraConfig();
        // Keys can come in any order, a repeated key overwrites the earlier value, and keys not
        // listed below fall to the default branch.
        while (in.hasNext()) {
            String nm = in.nextName();
            switch (nm) {
                case "sessionType":
                  // STRING.read returns null for a JSON null and also accepts numbers and booleans
                  // as text, so "sessionType":5 yields "5".
                  msg.sessionType = TypeAdapters.STRING.read(in);
                  break;
                case "cameraFacing":
                  msg.cameraFacing = TypeAdapters.STRING.read(in);
                  break;
                case "pageTitle":
                  msg.pageTitle = TypeAdapters.STRING.read(in);
                  break;
                case "preCaptureMessage":
                  msg.preCaptureMessage = TypeAdapters.STRING.read(in);
                  break;
                case "postCaptureMessage":
                  msg.postCaptureMessage = TypeAdapters.STRING.read(in);
                  break;
                case "recordingMessageTitle":
                  msg.recordingMessageTitle = TypeAdapters.STRING.read(in);
                  break;
                case "recordingMessageSubTitle":
                  msg.recordingMessageSubTitle = TypeAdapters.STRING.read(in);
                  break;
                case "inputFilePath":
                  msg.inputFilePath = TypeAdapters.STRING.read(in);
                  break;
                case "storageType":
                  msg.storageType = TypeAdapters.STRING.read(in);
                  break;
                case "documentIdentifier":
                  msg.documentIdentifier = TypeAdapters.STRING.read(in);
                  break;
                case "maxVideoDurationInSeconds":
                  // Both durations are stored as read; this adapter sets no range and does not
                  // compare the minimum with the maximum.
                  msg.maxVideoDurationInSeconds = CommonAdapters.LongAdapter.read(in);
                  break;
                case "minVideoDurationInSeconds":
                  msg.minVideoDurationInSeconds = CommonAdapters.LongAdapter.read(in);
                  break;
                case "resolution":
                  msg.resolution = TypeAdapters.STRING.read(in);
                  break;
                case "aspectRatio":
                  // aspectRatio is kept as the parsed Double, for example 0.75, with no check on
                  // its sign or size here.
                  msg.aspectRatio = CommonAdapters.DoubleAdapter.read(in);
                  break;
                case "allowRotation":
                  // Each boolean passes its current value, the one a freshly constructed
                  // CameraConfig starts with, as the fallback to readWithDefault.
                  msg.allowRotation = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.allowRotation);
                  break;
                case "enableFlash":
                  msg.enableFlash = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.enableFlash);
                  break;
                case "compressionRequired":
                  msg.compressionRequired = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.compressionRequired);
                  break;
                case "showMask":
                  msg.showMask = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.showMask);
                  break;
                case "canSwitchCamera":
                  msg.canSwitchCamera = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.canSwitchCamera);
                  break;
                case "videoBitrate":
                  // The eight integer settings from here to audioEncoder are read as raw numbers,
                  // and this adapter does not interpret what each number denotes.
                  msg.videoBitrate = CommonAdapters.IntegerAdapter.read(in);
                  break;
                case "videoCodec":
                  msg.videoCodec = CommonAdapters.IntegerAdapter.read(in);
                  break;
                case "videoFrameRate":
                  msg.videoFrameRate = CommonAdapters.IntegerAdapter.read(in);
                  break;
                case "videoOutputFormat":
                  msg.videoOutputFormat = CommonAdapters.IntegerAdapter.read(in);
                  break;
                case "audioBitRate":
                  msg.audioBitRate = CommonAdapters.IntegerAdapter.read(in);
                  break;
                case "audioChannels":
                  msg.audioChannels = CommonAdapters.IntegerAdapter.read(in);
                  break;
                case "audioSampleRate":
                  msg.audioSampleRate = CommonAdapters.IntegerAdapter.read(in);
                  break;
                case "audioEncoder":
                  msg.audioEncoder = CommonAdapters.IntegerAdapter.read(in);
                  break;
                default:
                  // Skipping unknown keys, nested objects included, keeps the reader aligned so
                  // that the next nextName call in the loop sees a name.
                  in.skipValue();
                  break;
            }
        }
        in.endObject();
        // Required fields are tested in this order after endObject. An input missing both
        // sessionType and inputFilePath therefore reports only "sessionType cannot be null".
        if (msg.sessionType == null) {
            throw new IOException("sessionType cannot be null");
        }
        if (msg.cameraFacing == null) {
            throw new IOException("cameraFacing cannot be null");
        }
        if (msg.inputFilePath == null) {
            throw new IOException("inputFilePath cannot be null");
        }
        if (msg.storageType == null) {
            throw new IOException("storageType cannot be null");
        }
        if (msg.documentIdentifier == null) {
            throw new IOException("documentIdentifier cannot be null");
        }
        // For example,
        // {"sessionType":"a","cameraFacing":"b","inputFilePath":"p","storageType":"s","documentIdentifier":"d"}
        // passes all five checks, and every other field keeps the value a new CameraConfig starts
        // with.
        return msg;
    }

    @Override
    public void write(JsonWriter out, CameraConfig msg) throws IOException {
        if (msg == null) {
            out.nullValue();
            return;
        }
        // Keys are written in a fixed order, whatever order they were read in. Required fields
        // throw when null. Optional fields go through nullValue, whose output for a named null
        // follows the writer's null-serialization setting.
        out.beginObject();
        out.name("sessionType");
        String tmpsessionType = msg.sessionType;
        if (tmpsessionType != null) {
        } else {
            // When this throws, the opening brace and the "sessionType" name are already written,
            // so the writer holds a partial object that the caller has to discard.
            throw new IOException("sessionType cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpsessionType);
        out.name("cameraFacing");
        String tmpcameraFacing = msg.cameraFacing;
        if (tmpcameraFacing != null) {
        } else {
            throw new IOException("cameraFacing cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpcameraFacing);
        out.name("pageTitle");
        // Every optional text field follows this pattern: a present value is written as a string,
        // and a null goes to nullValue.
        String tmpPageTitle = msg.pageTitle;
        if (tmpPageTitle != null) {
            TypeAdapters.STRING.write(out, tmpPageTitle);
        } else {
            out.nullValue();
        }
        out.name("preCaptureMessage");
        String tmpPreCapMsg = msg.preCaptureMessage;
        if (tmpPreCapMsg != null) {
            TypeAdapters.STRING.write(out, tmpPreCapMsg);
        } else {
            out.nullValue();
        }
        out.name("postCaptureMessage");
        String tmpPostCapMsg = msg.postCaptureMessage;
        if (tmpPostCapMsg != null) {
            TypeAdapters.STRING.write(out, tmpPostCapMsg);
        } else {
            out.nullValue();
        }
        out.name("recordingMessageTitle");
        String tmpRecMsg = msg.recordingMessageTitle;
        if (tmpRecMsg != null) {
            TypeAdapters.STRING.write(out, tmpRecMsg);
        } else {
            out.nullValue();
        }
        out.name("recordingMessageSubTitle");
        String tmpRecMsgSub = msg.recordingMessageSubTitle;
        if (tmpRecMsgSub != null) {
            TypeAdapters.STRING.write(out, tmpRecMsgSub);
        } else {
            out.nullValue();
        }
        out.name("inputFilePath");
        String tmpfile = msg.inputFilePath;
        if (tmpfile != null) {
        } else {
            // This is the same required-field rule as on read. By this point the seven keys before
            // inputFilePath, plus its own name, are already written.
            throw new IOException("inputFilePath cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpfile);
        out.name("storageType");
        String tmpstorageType = msg.storageType;
        if (tmpstorageType != null) {
        } else {
            throw new IOException("storageType cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpstorageType);
        out.name("documentIdentifier");
        // documentIdentifier is the last of the five required fields. After it, no field in this
        // method throws its own IOException.
        String tmpDocId = msg.documentIdentifier;
        if (tmpDocId != null) {
        } else {
            throw new IOException("documentIdentifier cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpDocId);
        out.name("maxVideoDurationInSeconds");
        // Boxed numbers are null-checked here because the shared Long, Double and Integer writers
        // are only ever called with a present value.
        Long tmpMAX_VIDEO_DURATION_IN_SECONDS = msg.maxVideoDurationInSeconds;
        if (tmpMAX_VIDEO_DURATION_IN_SECONDS != null) {
            CommonAdapters.LongAdapter.write(out, tmpMAX_VIDEO_DURATION_IN_SECONDS);
        } else {
            out.nullValue();
        }
        out.name("minVideoDurationInSeconds");
        Long tmpMIN_VIDEO_DURATION_IN_SECONDS = msg.minVideoDurationInSeconds;
        if (tmpMIN_VIDEO_DURATION_IN_SECONDS != null) {
            CommonAdapters.LongAdapter.write(out, tmpMIN_VIDEO_DURATION_IN_SECONDS);
        } else {
            out.nullValue();
        }
        out.name("resolution");
        String tmpres = msg.resolution;
        if (tmpres != null) {
            TypeAdapters.STRING.write(out, tmpres);
        } else {
            out.nullValue();
        }
        out.name("aspectRatio");
        Double tmpAspectRatio = msg.aspectRatio;
        if (tmpAspectRatio != null) {
            CommonAdapters.DoubleAdapter.write(out, tmpAspectRatio);
        } else {
            out.nullValue();
        }
        out.name("allowRotation");
        // The five booleans are written directly with JsonWriter.value and have no null branch.
        out.value(msg.allowRotation);
        out.name("enableFlash");
        out.value(msg.enableFlash);
        out.name("compressionRequired");
        out.value(msg.compressionRequired);
        out.name("showMask");
        out.value(msg.showMask);
        out.name("canSwitchCamera");
        out.value(msg.canSwitchCamera);
        out.name("videoBitrate");
        // The integer settings from videoBitrate to audioEncoder are written in the same order as
        // they appear in read, each as a number or through nullValue.
        Integer tmpBipRate = msg.videoBitrate;
        if (tmpBipRate != null) {
            CommonAdapters.IntegerAdapter.write(out, tmpBipRate);
        } else {
            out.nullValue();
        }
        out.name("videoCodec");
        Integer tmpCodec = msg.videoCodec;
        if (tmpCodec != null) {
            CommonAdapters.IntegerAdapter.write(out, tmpCodec);
        } else {
            out.nullValue();
        }
        out.name("videoFrameRate");
        Integer tmpRate = msg.videoFrameRate;
        if (tmpRate != null) {
            CommonAdapters.IntegerAdapter.write(out, tmpRate);
        } else {
            out.nullValue();
        }
        out.name("videoOutputFormat");
        Integer tmpVidOutputFormat = msg.videoOutputFormat;
        if (tmpVidOutputFormat != null) {
            CommonAdapters.IntegerAdapter.write(out, tmpVidOutputFormat);
        } else {
            out.nullValue();
        }
        out.name("audioBitRate");
        Integer tmptmp_audioBitRate = (msg.audioBitRate);
        if (tmptmp_audioBitRate != null) {
            CommonAdapters.IntegerAdapter.write(out, (tmptmp_audioBitRate));
        } else {
            out.nullValue();
        }
        out.name("audioChannels");
        Integer tmptmp_audioChannels = (msg.audioChannels);
        if (tmptmp_audioChannels != null) {
            CommonAdapters.IntegerAdapter.write(out, (tmptmp_audioChannels));
        } else {
            out.nullValue();
        }
        out.name("audioSampleRate");
        Integer tmptmp_audioSampleRate = (msg.audioSampleRate);
        if (tmptmp_audioSampleRate != null) {
            CommonAdapters.IntegerAdapter.write(out, (tmptmp_audioSampleRate));
        } else {
            out.nullValue();
        }
        out.name("audioEncoder");
        Integer tmptmp_audioEncoder = (msg.audioEncoder);
        if (tmptmp_audioEncoder != null) {
            CommonAdapters.IntegerAdapter.write(out, (tmptmp_audioEncoder));
        } else {
            out.nullValue();
        }
        // This balances the beginObject above; every exit before this point is an exception.
        out.endObject();
    }
}

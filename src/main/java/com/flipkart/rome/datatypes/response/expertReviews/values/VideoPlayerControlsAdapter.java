/*
 * Converts ContentBundle to and from a JSON object of video player controls: seven image-valued
 * buttons, a nested seek bar and a type string. Button values go through the Gson adapter for
 * ImageValueAdapter's token, and the seek bar goes through the adapter Gson resolves for
 * ConfigFlags, which the factory in this package answers with VideoSeekBarAdapter. Reading accepts
 * keys in any order and requires type and videoSeekBar; writing emits a fixed key order and
 * enforces the same two fields.
 */
package com.flipkart.rome.datatypes.response.expertReviews.values;

import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import models.ConfigFlags;
import models.ContentBundle;

public final class VideoPlayerControlsAdapter extends TypeAdapter<ContentBundle> {
	public static final TypeToken<ContentBundle> TYPE_TOKEN = TypeToken.get(ContentBundle.class);

	/**
	 * Shared by all seven button keys, which land in differently named ContentBundle fields, e.g.
	 * playButton into titleWidget.
	 */
	private final TypeAdapter<ImageComponent> buttonAdapter;
	private final TypeAdapter<ConfigFlags> seekBarAdapter;

	public VideoPlayerControlsAdapter(final Gson context) {
		buttonAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
		seekBarAdapter = context.getAdapter(VideoSeekBarAdapter.TYPE_TOKEN);
	}

	@Override
	public ContentBundle read(final JsonReader in) throws IOException {
		// A JSON null is consumed and yields null; any other non-object token, such as a string or
		// array, is skipped whole so the reader ends up positioned after it.
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		ContentBundle result = new ContentBundle();
		while (in.hasNext()) {
			final String name = in.nextName();
			// Keys map onto fields whose names differ from the keys, for instance rewindButton
			// into badgeWidget; a repeated key overwrites the earlier value, and unknown keys are
			// skipped.
			switch (name) {
				case "videoSeekBar":
					result.styleConfig = seekBarAdapter.read(in);
					continue;
				case "playButton":
					result.titleWidget = buttonAdapter.read(in);
					continue;
				case "muteButton":
					result.footerWidget = buttonAdapter.read(in);
					continue;
				case "unmuteButton":
					result.headerWidget = buttonAdapter.read(in);
					continue;
				case "pauseButton":
					result.subtitleWidget = buttonAdapter.read(in);
					continue;
				case "watchAgainButton":
					result.actionWidget = buttonAdapter.read(in);
					continue;
				case "rewindButton":
					result.badgeWidget = buttonAdapter.read(in);
					continue;
				case "forwardButton":
					result.iconWidget = buttonAdapter.read(in);
					continue;
				case "type":
					result.type = TypeAdapters.STRING.read(in);
					continue;
				default:
					in.skipValue();
					continue;
			}
		}
		in.endObject();
		// Checked only after the whole object is consumed; when both are missing the message names
		// type, since it is tested first.
		if (result.type == null) {
			throw new IOException("type cannot be null");
		} else if (result.styleConfig == null) {
			throw new IOException("videoSeekBar cannot be null");
		}
		return result;
	}

	@Override
	public void write(final JsonWriter out, final ContentBundle value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		// Output order is fixed as type, the seven buttons, then videoSeekBar, whatever order the
		// keys were read in.
		out.beginObject();
		out.name("type");
		final String datatype = value.type;
		// The name is already written when this throws, so a partial object stays in the writer's
		// output.
		if (datatype == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(out, datatype);
		out.name("playButton");
		final ImageComponent playButton = value.titleWidget;
		// Absent buttons are written as explicit JSON nulls rather than omitted.
		if (playButton != null) {
			buttonAdapter.write(out, playButton);
		} else {
			out.nullValue();
		}
		out.name("pauseButton");
		final ImageComponent pauseButton = value.subtitleWidget;
		if (pauseButton != null) {
			buttonAdapter.write(out, pauseButton);
		} else {
			out.nullValue();
		}
		out.name("muteButton");
		final ImageComponent muteButton = value.footerWidget;
		if (muteButton != null) {
			buttonAdapter.write(out, muteButton);
		} else {
			out.nullValue();
		}
		out.name("unmuteButton");
		final ImageComponent unmuteButton = value.headerWidget;
		if (unmuteButton != null) {
			buttonAdapter.write(out, unmuteButton);
		} else {
			out.nullValue();
		}
		out.name("forwardButton");
		final ImageComponent forwardButton = value.iconWidget;
		if (forwardButton != null) {
			buttonAdapter.write(out, forwardButton);
		} else {
			out.nullValue();
		}
		out.name("rewindButton");
		final ImageComponent rewindButton = value.badgeWidget;
		if (rewindButton != null) {
			buttonAdapter.write(out, rewindButton);
		} else {
			out.nullValue();
		}
		out.name("watchAgainButton");
		final ImageComponent watchAgainButton = value.actionWidget;
		if (watchAgainButton != null) {
			buttonAdapter.write(out, watchAgainButton);
		} else {
			out.nullValue();
		}
		out.name("videoSeekBar");
		final ConfigFlags videoSeekBar = value.styleConfig;
		if (videoSeekBar == null) {
			throw new IOException("videoSeekBar cannot be null");
		}
		seekBarAdapter.write(out, videoSeekBar);
		out.endObject();
	}

}

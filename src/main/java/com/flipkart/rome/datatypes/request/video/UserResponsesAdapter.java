/*
 * Maps UserResponsesRequest to a JSON object whose only key, userResponses, holds an array of
 * question-answer values. The element adapter comes from the Gson instance passed to the
 * constructor and is wrapped in a list adapter. Each element is therefore encoded by whatever
 * adapter that instance resolves for QuestionAnswerAdapter.TYPE_TOKEN. Nothing here is mandatory.
 */
package com.flipkart.rome.datatypes.request.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.QuestionAnswerAdapter;
import adapters.GsonAdapters;

import videorequests.UserResponsesRequest;

import java.io.IOException;
import java.util.List;

import app.model4.QuestionAnswerValue;

public final class UserResponsesAdapter extends TypeAdapter<UserResponsesRequest> {
  private final TypeAdapter<QuestionAnswerValue> responsesAdapter;
  private final TypeAdapter<List<QuestionAnswerValue>> responsesListAdapter;

  static {
    TypeToken.get(UserResponsesRequest.class);
  }

  public UserResponsesAdapter(Gson gson) {
    this.responsesAdapter = gson.getAdapter(QuestionAnswerAdapter.TYPE_TOKEN);
    // The list adapter delegates each element to responsesAdapter, and ListFactory supplies the
    // List that read fills.
    this.responsesListAdapter = new GsonAdapters.CollectionAdapter<QuestionAnswerValue, List<QuestionAnswerValue>>(
        responsesAdapter, new GsonAdapters.ListFactory<QuestionAnswerValue>()
    );


  }

  @Override
  public void write(JsonWriter writer, UserResponsesRequest subject) throws IOException {
    if(subject == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("userResponses");
      List userResponses = subject.userResponses;

      // A null list is written as "userResponses": null rather than being left out, so the key is
      // present in every non-null output.
      if(userResponses != null) {
        this.responsesListAdapter.write(writer, userResponses);
      } else {
        writer.nullValue();
      }

      writer.endObject();
    }
  }

  @Override
  public UserResponsesRequest read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      UserResponsesRequest subject = new UserResponsesRequest();

      while(reader.hasNext()) {
        String name = reader.nextName();
        switch(name) {
          case "userResponses":
            // No check follows the loop, so an absent key leaves userResponses as a new
            // UserResponsesRequest holds it.
            subject.userResponses = this.responsesListAdapter.read(reader);
            continue;
        }
        reader.skipValue();
      }

      reader.endObject();
      return subject;
    }
  }
}

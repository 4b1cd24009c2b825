/*
 * Gson factory that supplies adapters for the survey types PollsContent, QuizContent and
 * Announcement. It matches on the exact raw class and builds a new adapter, bound to the calling
 * Gson context, on each call. It returns null for every other type, which tells Gson to ask its
 * next factory.
 */
package com.flipkart.rome.datatypes.response.survey;

import polls.Announcement;
import polls.PollsContent;
import polls.QuizContent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
        // Only the raw class is compared, so type arguments are ignored and subclasses of these
        // classes fall through to null.
        Class<? super T> rawType = type.getRawType();
        if (rawType == PollsContent.class) {
            return (TypeAdapter<T>) new PollsContentAdapter(gsonContext);
        }
        if (rawType == QuizContent.class) {
            return (TypeAdapter<T>) new QuizContentAdapter(gsonContext);
        }
        if (rawType == Announcement.class) {
            return (TypeAdapter<T>) new AnnouncementAdapter(gsonContext);
        }
        return null;
    }


}

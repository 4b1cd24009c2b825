/*
 * Defines the two steps every view generator implements: creating a RecyclerView holder for a view
 * type, and binding a message to that holder. It also holds per-generator settings: an int type, a
 * string identifier and a MultiSelector, each kept in a plain field behind a getter and setter.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base class for all View Generators
 */
public abstract class ViewGenerator {

    /**
     * View type codes passed to createViewHolder, each distinct; for example,
     * ProductDetailsWidgetViewGenerator turns VIEW_SELF_MESSAGE into VIEW_WIDGET_MESSAGE_SELF and
     * every other code into VIEW_WIDGET_MESSAGE.
     */
    public static final int VIEW_NORMAL = 1;
    public static final int VIEW_SELF_MESSAGE = 2;
    public static final int VIEW_OPTIONED_MESSAGE = 3;
    public static final int VIEW_CAROUSEL_MESSAGE = 4;
    public static final int VIEW_WIDGET_MESSAGE_SELF = 5;
    public static final int VIEW_WIDGET_MESSAGE = 6;
    public static final int VIEW_CAROUSEL_MESSAGE_SELF = 7;

    private int type;

    private String identifier;

    private MultiSelector multiSelector;


    /**
     * Implementations build the holder for the given type code; bind later receives that same
     * holder and casts it to the class built here.
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int type, boolean self);

    public abstract void onBindViewHolder(Context context, RecyclerView.ViewHolder vh, VerificationContactImageUriHelper verificationContactImageUriHelper, MessageAndContact messageAndContact, boolean isSelf, MessageActionListener messageActionListener, MessageDataProvider messageDataProvider);

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MultiSelector getMultiSelector() {
        return multiSelector;
    }

    public void setMultiSelector(MultiSelector multiSelector) {
        this.multiSelector = multiSelector;
    }

    /**
     * Marker annotation with no members; SOURCE retention means it is dropped at compile time and
     * cannot be found by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewState {
    }
}

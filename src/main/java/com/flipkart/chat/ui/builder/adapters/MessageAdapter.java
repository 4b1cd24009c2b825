/*
 * Binds a cursor's message rows to RecyclerView items. getItemViewType reads the input's
 * RenderedInput annotation, picks a generator slot from it, creates and caches the ViewGenerator
 * for that rendered type, and packs the rendered type and bubble side into one int.
 * onCreateViewHolder and onBindViewHolder unpack that int to reach the cached generator. For that
 * reason getItemViewType must run for a type before any holder of that type is created or bound.
 */
package com.flipkart.chat.ui.builder.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.Myself;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;
import com.flipkart.chat.ui.builder.ui.activity.ApiCallInterface;
import com.flipkart.chat.ui.builder.ui.input.ChatWidgetInput;
import com.flipkart.chat.ui.builder.ui.input.OptionedMessageInput;
import com.flipkart.chat.ui.builder.ui.input.RenderedInput;
import com.flipkart.chat.ui.builder.ui.input.StringInput;
import com.flipkart.chat.ui.builder.ui.input.ViewGenerator;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The messages of a conversation, one row per message of the cursor. Each message is drawn by
 * the view generator its input class names in its RenderedInput annotation, inside a bubble on
 * the right for the user's own messages and on the left for the others.
 */
public class MessageAdapter extends CursorRecyclerViewAdapter {

    /**
     * A short time format in the default locale, shared by every instance through
     * getTimeFormatter.
     */
    private static final DateFormat TIME_FORMATTER = DateFormat.getTimeInstance(DateFormat.SHORT);

    private final Context context;
    private final MultiSelector multiSelector;
    private final ChatType receiverType;
    private final MessageDataProvider messageDataProvider;
    private final String imageUrl;
    private final VerificationContactImageUriHelper contactImageUriHelper;
    /**
     * Keyed by rendered type; getItemViewType fills it lazily, and the create and bind methods
     * read it.
     */
    private final Map<Integer, ViewGenerator> generators = new HashMap<>();
    private MessageActionListener actionListener;

    public MessageAdapter(Context context, Cursor cursor, MessageActionListener actionListener, MultiSelector multiSelector,
                          ChatType receiverType, MessageDataProvider messageDataProvider, ApiCallInterface apiCallInterface, String imageUrl) {
        super(context, cursor);
        this.context = context;
        this.actionListener = actionListener;
        this.multiSelector = multiSelector;
        this.receiverType = receiverType;
        this.messageDataProvider = messageDataProvider;
        this.imageUrl = imageUrl;
        contactImageUriHelper = new VerificationContactImageUriHelper(context);
    }

    public static DateFormat getTimeFormatter() {
        return TIME_FORMATTER;
    }

    public void setActionListener(MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    MultiSelector getMultiSelector() {
        return multiSelector;
    }

    public MessageAndContact getItem(int position) {
        Cursor cursor = getCursor();
        // A negative, missing or out-of-range position gives null instead of throwing.
        if (cursor == null || position < 0 || !cursor.moveToPosition(position)) {
            return null;
        }
        return toMessageAndContact(cursor);
    }

    /** The message at the cursor's row, with this conversation's receiver type and image. */
    private MessageAndContact toMessageAndContact(Cursor cursor) {
        // Reads the row the cursor is on now, so the cursor must already be at that row.
        MessageAndContact messageAndContact = new MessageAndContact(CommManager.getSerializer(), cursor);
        messageAndContact.setReceiverType(receiverType);
        messageAndContact.setImageUrl(imageUrl);
        return messageAndContact;
    }

    private boolean isSelf(MessageAndContact messageAndContact) {
        // The user's own contact is read through the content resolver on every call; if there is
        // no such contact, every message counts as someone else's.
        Contact myself = Myself.getContact(context.getContentResolver());
        return myself != null && messageAndContact.getMessage().getSenderContactId() == myself.getId();
    }

    /**
     * The view type holds the rendered type of the input (times ten) and the bubble side.
     */
    @Override
    public int getItemViewType(int position) {
        MessageAndContact messageAndContact = getItem(position);
        Input input = messageAndContact.getMessage().getInput();
        // An input that is null, or whose class lacks RenderedInput, falls back to StringInput's
        // annotation.
        Class<?> inputClass = input != null && input.getClass().isAnnotationPresent(RenderedInput.class) ? input.getClass() : StringInput.class;
        RenderedInput rendered = inputClass.getAnnotation(RenderedInput.class);
        // The slot is clamped into the generator array; e.g. with three generators, a
        // generatorIndex of 5 uses index 2 and -1 uses index 0.
        int index = Math.max(0, Math.min(generatorIndex(input), rendered.generator().length - 1));
        // type() is indexed the same way, so it needs at least as many entries as generator().
        int renderedType = rendered.type()[index];
        if (!generators.containsKey(renderedType)) {
            generators.put(renderedType, newGenerator(rendered.generator()[index], renderedType));
        }
        // e.g. rendered type 7 for the user's own message gives 70 plus VIEW_SELF_MESSAGE; the
        // side value must be 0 to 9 for the later division and modulo to separate it.
        return renderedType * 10 + (isSelf(messageAndContact) ? ViewGenerator.VIEW_SELF_MESSAGE : ViewGenerator.VIEW_NORMAL);
    }

    /**
     * Option lists have a generator per number of options, from two; widgets have one for text
     * and one for product details.
     */
    private static int generatorIndex(Input input) {
        if (input instanceof OptionedMessageInput) {
            // Two is subtracted from describeContents, so a value of 2 selects the first slot;
            // lower values go negative and are clamped to 0.
            return input.describeContents() - 2;
        }
        if (input instanceof ChatWidgetInput) {
            // Only the viewType "productDetails" picks the second slot; anything else, null
            // included, picks the first.
            return "productDetails".equals(((ChatWidgetInput) input).viewType) ? 1 : 0;
        }
        return 0;
    }

    private ViewGenerator newGenerator(Class<? extends ViewGenerator> generatorClass, int renderedType) {
        try {
            // Needs a public no-argument constructor; a failure is rethrown as
            // IllegalStateException naming the class.
            ViewGenerator generator = generatorClass.newInstance();
            generator.setType(renderedType);
            generator.setMultiSelector(multiSelector);
            return generator;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(generatorClass.getName(), e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The last digit is the bubble side and the rest is the rendered type, as packed by
        // getItemViewType.
        int bubble = viewType % 10;
        return generators.get(viewType / 10).createViewHolder(parent, bubble, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        // The base class has already moved the cursor to this row.
        generators.get(holder.getItemViewType() / 10).onBindViewHolder(context, holder, contactImageUriHelper,
                toMessageAndContact(cursor), true, actionListener, messageDataProvider);
    }
}

/*
 * Conversation-level helpers for the chat UI. They find or create a local conversation for a set
 * of contacts and a context, reopening resolved support or assistant chats and pushing changed
 * context to the server. They build a map of ViewGenerators from the @RenderedInput annotations on
 * the serializer's input classes. They resolve a message's view type from that map as the
 * generator type OR'd with a self-message bit, which isSelfMessageViewType reads back. They also
 * copy messages to the clipboard, route share-picker results into a conversation, and filter and
 * store outgoing messages. createViewGenerators must build the map that getViewGeneratorType is
 * later given.
 */
package com.flipkart.chat.ui.builder.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.components.ChatState;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.Conversation;
import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.components.MemberShipStatus;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommEventSendListener;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.ConversationUIHost;
import com.flipkart.chat.ui.builder.event.CXConversationContextUpdateRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationReopenRequestEvent;
import com.flipkart.chat.ui.builder.event.UndecodedInput;
import com.flipkart.chat.ui.builder.model.ChatContext;
import com.flipkart.chat.ui.builder.ui.fragment.SharePickerFragment;
import com.flipkart.chat.ui.builder.ui.input.ChatWidgetInput;
import com.flipkart.chat.ui.builder.ui.input.OptionedMessageInput;
import com.flipkart.chat.ui.builder.ui.input.ProductDetailsWidgetViewGenerator;
import com.flipkart.chat.ui.builder.ui.input.RenderedInput;
import com.flipkart.chat.ui.builder.ui.input.TextWidgetViewGenerator;
import com.flipkart.chat.ui.builder.ui.input.Transferable;
import com.flipkart.chat.ui.builder.ui.input.ViewGenerator;
import com.flipkart.contactSyncManager.model.AppContact;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains messaging utilities method to be used throughout the app.
 */
public class ConversationUtils {

    /**
     * Zero, so OR-ing it leaves the generator type unchanged.
     */
    private static final int NON_SELF_MESSAGE_MASK = 0;
    /**
     * The value is 32. A generator type that already has this bit set would be read as a self
     * message by isSelfMessageViewType.
     */
    public static final int SELF_MESSAGE_MASK = 0b100000;
    /**
     * Serialized type names whose one input class maps to several generators. Their generators are
     * keyed by generator class name, not by the serialized name.
     */
    public static final Set<String> TYPE_WITH_MULTIPLE_GENERATOR;
    public static final String TYPE_OPTIONED_MESSAGE = "optionedMessage";
    public static final String TYPE_WIDGET = "widget";

    static {
        TYPE_WITH_MULTIPLE_GENERATOR = new HashSet<>(Arrays.asList(TYPE_OPTIONED_MESSAGE, TYPE_WIDGET));
    }

    /**
     * Reads context_id, context and imageUrl from the optional bundle and computes the context id.
     * It then looks for a local conversation with that id. If none exists (0), it inserts one; if
     * the insert yields no Uri, 0 is returned. If one exists, it may send a reopen request for a
     * resolved support or assistant chat, and it syncs a changed context both locally and to the
     * server.
     */
    public static int checkAndGetConversationId(ContentResolver resolver, CommManager commManager, List<Integer> contactIds, Bundle bundle, String conversationTitle, boolean isMute, ChatType chatType) {
        String conversationContext = null;
        String contextId = null;
        String imageUrl = null;
        if (bundle != null) {
            contextId = bundle.getString("context_id");
            conversationContext = bundle.getString("context");
            imageUrl = bundle.getString("imageUrl");
        }
        // look up an existing conversation for this context
        String conversationId = getContextId(resolver, contactIds, chatType, contextId);
        int localConversationId = CommonQueries.getConversationIdFromContextId(resolver, conversationId);
        if (localConversationId == 0) {
            Uri conversation = startConversation(resolver, contactIds, conversationTitle, isMute, chatType, conversationId, conversationContext, imageUrl);
            if (conversation != null) {
                // Stays 0 when startConversation returned null because no self contact was found.
                localConversationId = CommColumns.Conversations.getConversationId(conversation);
            }
        } else {
            Conversation conversation = CommonQueries.getConversation(resolver, localConversationId);
            if (ChatType.CUSTOMER_SUPPORT.equals(chatType) || ChatType.ASSISTANT.equals(chatType)) {
                ChatState chatState = conversation.getChatState();
                if (ChatState.RESOLVED.equals(chatState)) {
                    // The request is fire-and-forget: both listener callbacks are empty, and the
                    // local chat state is not changed here.
                    ConversationReopenRequestEvent requestEvent = new ConversationReopenRequestEvent(conversation.getServerId(), conversation.getReceiverType());
                    commManager.sendImmediate(requestEvent, new CommEventSendListener() {
                        @Override
                        public void onAck(CommEvent event) {
                        }

                        @Override
                        public void onError(CommEvent requestEvent, CommManager manager, CommEvent responseEvent, int errorCode, String message) {
                        }
                    });
                }
            }
            String serverId = conversation.getServerId();
            String cxContext = conversation.getContext();
            // A null context in the bundle leaves the stored context alone. Only a non-null value
            // that differs from the stored one updates the local row and notifies the server.
            if (conversationContext != null && !conversationContext.equals(cxContext)) {
                CommonQueries.updateConversationContext(resolver, localConversationId, conversationContext);
                // The second argument is the context id computed above, not the local integer id.
                commManager.send(new CXConversationContextUpdateRequestEvent(serverId, conversationId, conversationContext));
            }
        }
        return localConversationId;
    }

    public static void copyToClipboard(Context context, String clip) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(context.getString(R.string.chat_contents), clip);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * A single message copies only its clipboard text. Two or more become lines of the form
     * "[time] name : text". An empty list falls into the multi-message branch and copies an empty
     * string.
     */
    public static void copyToClipboard(Context context, List<MessageAndContact> messages) {
        StringBuilder clipboardText = new StringBuilder();
        if (messages.size() == 1) {
            MessageAndContact melangeMessage = messages.get(0);
            String input = melangeMessage.getMessage().getInput().getClipboardString();
            clipboardText.append(input);
        } else {
            // include username and time
            for (MessageAndContact melangeMessage : messages) {
                Contact contact = melangeMessage.getContact();
                Message message = melangeMessage.getMessage();
                String name = contact.getName();
                String time = DateUtils.formatDateTime(context,
                        message.getCreationTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
                Input input = message.getInput();
                clipboardText.append("[").append(time).append("] ").append(name).append(" : ").append(input.getClipboardString()).append("\n");
            }
            // Drops the trailing newline left by the last line; the length check covers an empty
            // list.
            if (clipboardText.length() > 0) {
                // remove the last '\n' in the string
                clipboardText.deleteCharAt(clipboardText.length() - 1);
            }
        }
        copyToClipboard(context, clipboardText.toString());
    }

    public static Map<String, ViewGenerator> createViewGenerators(MultiSelector multiSelector) {
        Map<String, ViewGenerator> generators = new HashMap<>();
        List<Class<? extends Input>> inputClasses =
                CommManager.getSerializer().getInputClasses();
        for (Class<? extends Input> clazz : inputClasses) {
            RenderedInput annotation = clazz.getAnnotation(RenderedInput.class);
            if (annotation == null) {
                throw new IllegalArgumentException("@RenderedInput annotation is not present for class " + clazz);
            } else {
                Class<? extends ViewGenerator>[] generatorClasses = annotation.generator();
                int[] types = annotation.type();
                // Each RenderedInput annotation may map to multiple ViewGenerators
                for (int i = 0; i != types.length; ++i) {
                    try {
                        SerializableInput serializableInput = clazz.getAnnotation(SerializableInput.class);
                        String key;
                        if (serializableInput != null) {
                            if (TYPE_WITH_MULTIPLE_GENERATOR.contains(serializableInput.value())) {
                                key = generatorClasses[i].getSimpleName();
                            } else {
                                key = serializableInput.value();
                            }
                        } else {
                            key = clazz.getSimpleName();
                        }
                        // Needs an accessible no-argument constructor. If instantiation fails, the
                        // trace is printed and that key is left out of the map.
                        ViewGenerator generator = generatorClasses[i].newInstance();
                        generator.setMultiSelector(multiSelector);
                        generator.setType(types[i]);
                        generator.setIdentifier(key);
                        generators.put(key, generator);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return generators;
    }

    /**
     * True when at least one row was marked disabled.
     */
    public static boolean disableOptionedMessage(String serverIds[], ContentResolver resolver) {
        int success = CommonQueries.setExtraDisabledForServerId(serverIds, resolver);
        return success > 0;
    }

    /**
     * Only a customer-support chat whose context type matches the order-related key gets the order
     * name prefix followed by the context id. Everything else, including a null context, uses the
     * context's display name.
     */
    public static String generateConversationName(ChatContext chatContext, Context context, ChatType chatType) {
        String conversationName = null;
        if (chatType.equals(ChatType.CUSTOMER_SUPPORT) && context != null
                && chatContext.getType().equals(context.getResources().getString(R.string.order_related_context_key))) {
            conversationName = context.getResources().getString(R.string.order_related_conversation_name) + chatContext.getId();
        } else {
            conversationName = chatContext.getDisplayName();
        }
        return conversationName;
    }

    /**
     * Wire ENDED and RESOLVED map to the local states of the same name; any other wire state
     * becomes ACTIVE.
     */
    public static ChatState getChatStateFromWireChatState(com.flipkart.uag.chat.model.enums.ChatState wireChatState) {
        ChatState state = ChatState.ACTIVE;
        switch (wireChatState) {
            case ENDED:
                state = ChatState.ENDED;
                break;
            case RESOLVED:
                state = ChatState.RESOLVED;
                break;
        }
        return state;
    }

    /**
     * A non-empty id from the intent is returned as is. Otherwise the visitor ids of the given
     * contacts plus self are deduplicated, sorted and joined with "_", so the same members in any
     * order give the same id. Visitor ids "b" and "a" with self "c" give "a_b_c".
     */
    private static String getContextId(ContentResolver resolver, Collection<Integer> ids, ChatType chatType, String intentComputedContextId) {
        if (!TextUtils.isEmpty(intentComputedContextId)) {
            return intentComputedContextId;
        } else {
            List<String> visitorIds = new ArrayList<>();
            Set<Integer> idSet = new HashSet<>(ids);
            Contact self = CommonQueries.queryMyself(resolver);
            // Adding self into the set means a caller that also passes self's id does not produce
            // a duplicate part.
            idSet.add(self.getId());
            for (Integer id : idSet) {
                String visitorId = CommonQueries.getVisitorIdFromLocalContactId(id, resolver);
                visitorIds.add(visitorId);
            }
            Collections.sort(visitorIds);
            String contextId = TextUtils.join("_", visitorIds);
            // The count uses the passed ids, not including self. Seller chats with two or more
            // contacts get the current time appended, so each call yields a new id and therefore a
            // new conversation.
            if (ids.size() > 1 && ChatType.SELLER.equals(chatType)) {
                contextId += "_" + System.currentTimeMillis();
            }
            return contextId;
        }
    }

    /**
     * Any parse failure, or a null or empty context that makes Gson return null, is caught and
     * gives null.
     */
    public static String getImageUrlFromCXContext(String context) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(context, ChatContext.class).getImageUrl();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolves the type as for a message from someone else, so the self bit is never set.
     */
    public static Integer getViewGeneratorType(Map<String, ViewGenerator> generators, String identifier, MessageAndContact messageAndContact) {
        return getViewGeneratorType(generators, identifier, false, messageAndContact);
    }

    /**
     * First tries a generator whose identifier equals the given one, returning its type OR'd with
     * the mask. Failing that, a shared identifier is resolved from the message content. The result
     * is null when neither works, including when messageAndContact is null.
     */
    public static Integer getViewGeneratorType(Map<String, ViewGenerator> generators, String identifier, boolean isSelfMessage, MessageAndContact messageAndContact) {
        int mask = NON_SELF_MESSAGE_MASK;
        if (isSelfMessage) {
            mask = SELF_MESSAGE_MASK;
        }
        for (ViewGenerator generator : generators.values()) {
            if (identifier.equals(generator.getIdentifier())) {
                return mask | generator.getType();
            }
        }
        // identifiers shared by several generators are resolved from the message content
        if (messageAndContact != null && TYPE_WITH_MULTIPLE_GENERATOR.contains(identifier)) {
            if (TYPE_OPTIONED_MESSAGE.equals(identifier)) {
                return typeForOptionedMessage(messageAndContact, generators, mask);
            } else if (TYPE_WIDGET.equals(identifier)) {
                return typeForWidget(messageAndContact, generators, mask);
            }
        }
        return null;
    }

    /**
     * The message input is cast to OptionedMessageInput, so other input types throw. Counts of 2
     * to 5 responses pick the generator keyed "OptionedMessageViewGenerator" plus the count. With
     * 3 responses on a self message, the result is that generator's type OR 32. Other counts give
     * type 0, so just the mask. A null input or response list returns 0 with no mask.
     */
    private static int typeForOptionedMessage(MessageAndContact messageAndContact, Map<String, ViewGenerator> generators, int mask) {
        OptionedMessageInput optionedMessageInput = (OptionedMessageInput) messageAndContact.getMessage().getInput();
        if (optionedMessageInput != null && optionedMessageInput.responses != null) {
            int option = optionedMessageInput.responses.size();
            int type = 0;
            if (option == 2 || option == 3 || option == 4 || option == 5) {
                // The generator for that count must be in the map, or the get returns null and
                // getType throws.
                type = generators.get("OptionedMessageViewGenerator" + option).getType();
            }
            type = mask | type;
            return type;
        }
        return 0;
    }

    /**
     * Only a ChatWidgetInput whose viewType is "text" or "productDetails" is mapped to a
     * generator. Other view types, and non-widget inputs, return 0 without the mask.
     */
    private static int typeForWidget(MessageAndContact messageAndContact, Map<String, ViewGenerator> generators, int mask) {
        if (messageAndContact.getMessage().getInput() instanceof ChatWidgetInput) {
            ChatWidgetInput chatWidgetInput = (ChatWidgetInput) messageAndContact.getMessage().getInput();
            if (chatWidgetInput != null) {
                Class<? extends ViewGenerator> cls = TextWidgetViewGenerator.class;
                switch (chatWidgetInput.viewType) {
                    case "text":
                        cls = TextWidgetViewGenerator.class;
                        break;
                    case "productDetails":
                        cls = ProductDetailsWidgetViewGenerator.class;
                        break;
                    default:
                        return 0;
                }
                // Widget generators are looked up by class simple name, which is how
                // createViewGenerators keys entries for shared types.
                return mask | generators.get(cls.getSimpleName()).getType();
            }
        }
        return 0;
    }

    /**
     * Return an Uri that signifies that a conversation has been started with the specified args
     */
    public static Uri startConversation(ContentResolver resolver, Collection<Integer> contactsIds, String conversationTitle, boolean isMute, ChatType chatType,
                                        String contextId, String conversationContext, String imageUrl) {
        // Returns null when no self contact is stored. Otherwise the new row starts NOT_SYNCED and
        // ACTIVE, with the current time and self as creator.
        Uri conversationUri = null;
        Contact self = CommonQueries.queryMyself(resolver);
        if (self != null) {
            conversationUri = CommonQueries.insertNewConversation(resolver, null, SyncStatus.NOT_SYNCED, conversationTitle,
                    null, System.currentTimeMillis(), contactsIds, self.getId(),
                    MemberShipStatus.MEMBER, false, isMute, chatType,
                    FeedbackStatus.NONE, contextId, conversationContext, ChatState.ACTIVE, false, imageUrl);
        }
        return conversationUri;
    }

    /**
     * True only when the bit added by getViewGeneratorType for self messages is set.
     */
    public static boolean isSelfMessageViewType(int viewType) {
        return (viewType & SELF_MESSAGE_MASK) == SELF_MESSAGE_MASK;
    }

    /**
     * With SELECTED_CONTACTS, collects the picked contacts' visitor ids, finds or creates the
     * conversation for them, and opens it. With SELECTED_CONVERSATION, opens the given id. Both
     * pass the input list and page type to the host. A null bundle or any other result type does
     * nothing.
     */
    public static void onSharePickerActivityResult(NotifyingAsyncQueryHandler handler, CommManager commManager, ConversationUIHost host, ArrayList<Input> input, Bundle bundle, boolean isMute, String pageType) {
        if (bundle != null) {
            if (bundle.getSerializable("result_type") == SharePickerFragment.ResultType.SELECTED_CONTACTS) {
                List<AppContact> selectedAppContacts = (List<AppContact>) bundle.getSerializable("result");
                if (selectedAppContacts != null) {
                    List<Integer> selectedVisitorIds = new ArrayList<>(selectedAppContacts.size());
                    for (AppContact appContact : selectedAppContacts) {
                        selectedVisitorIds.add(appContact.getVisitorId());
                    }
                    Bundle args = new Bundle();
                    args.putSerializable("input", input);
                    args.putString("page_type_bundle_key", pageType);
                    // args has no context_id, so the context id is built from the visitor ids. The
                    // null chat type matches no type check, so there is no reopen and no seller
                    // timestamp suffix.
                    int conversationId = checkAndGetConversationId(handler.getContentResolver(),
                            commManager, selectedVisitorIds, args, null, isMute, null);

                    host.selectConversation(conversationId, args);
                }
            } else if (bundle.getSerializable("result_type") == SharePickerFragment.ResultType.SELECTED_CONVERSATION) {
                int selectedConversationId = bundle.getInt("result");
                Bundle args = new Bundle();
                args.putSerializable("input", input);
                args.putString("page_type_bundle_key", pageType);
                host.selectConversation(selectedConversationId, args);
            }
        }
    }

    /**
     * Converts the input in the message list to unformatted string if its invalid and adds to the db
     */
    public static boolean sendMessage(Context currentActivity, CommSerializer commSerializer, ContentResolver contentResolver, Integer localConversationId, List<Input> input, long randomSeed) {
        // Returns false for a null context. Invalid inputs are stored as UndecodedInput text.
        // Transferable inputs without a local image path are dropped with a toast. Only a PRIMARY
        // device stores the remaining messages, returning the query's result; any other device
        // returns false. When nothing is left after filtering, it returns true without writing.
        if (currentActivity == null) {
            return false;
        }
        List<Input> messages = new ArrayList<>();
        for (Input message : input) {
            if (!message.isValid()) {
                // Keeps the message in the outgoing list instead of dropping it.
                message = new UndecodedInput(message.toString());
            }
            if (message instanceof Transferable) {
                if (((Transferable) message).getImageLocalPath() == null) {
                    // Do not send a message which should have had a local path set but doesnt have one
                    Toast.makeText(currentActivity, currentActivity.getString(R.string.download_image_message), Toast.LENGTH_SHORT).show();
                    continue;
                } else {
                    ((Transferable) message).setImageServerPath(null);
                }
            }
            messages.add(message);
        }
        if (!messages.isEmpty()) {
            if (Preferences.getDeviceStatus(currentActivity) == Preferences.DeviceState.PRIMARY) {
                return CommonQueries.sendMessage
                        (commSerializer, contentResolver, localConversationId, messages, randomSeed);
            }
            return false;
        } else {
            return true;
        }
    }

}

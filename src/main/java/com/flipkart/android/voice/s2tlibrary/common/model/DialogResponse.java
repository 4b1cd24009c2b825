/*
 * Carries a voice dialog reply as plain fields: the action string, session and user ids, an index,
 * spoken text with its audio URLs, the microphone state and a Payload.
 */
package com.flipkart.android.voice.s2tlibrary.common.model;

import com.flipkart.android.voice.s2tlibrary.common.model.params.Payload;

import java.util.List;

/**
 * One reply of the voice dialog service: the action to take and the payload that goes with it.
 */
public class DialogResponse {

    /**
     * Plain String constants, not an enum, so an action value outside this list is still kept as
     * it is; compare with equals.
     */
    public interface ActionTypes {
        String TRANSCRIPTION = "TRANSCRIPTION";
        String ERROR = "ERROR";
        String CHIT_CHAT = "CHIT_CHAT";
        String DISPATCH = "DISPATCH";
        String NER = "NER";
        String RENDER = "RENDER";
        String EXECUTE = "EXECUTE";
        String EDIT_CART = "EDIT_CART";
        String EDIT_CART_BROWSE = "EDIT_CART_BROWSE";
        String PAGE_FETCH = "PAGE_FETCH";
    }

    private String appSessionId;
    private String userId;
    private String action;
    private int index;
    private String tts;
    private List<String> ttsUrls;
    private String micState;
    private Payload param;

    public String getAppSessionId() {
        return appSessionId;
    }

    public void setAppSessionId(String appSessionId) {
        this.appSessionId = appSessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * index, tts, ttsUrls and micState have no setters and nothing in this class assigns them.
     * Unless they are filled field by field, they read as 0 and null.
     */
    public int getIndex() {
        return index;
    }

    public String getTts() {
        return tts;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<String> getTtsUrls() {
        return ttsUrls;
    }

    public String getMicState() {
        return micState;
    }

    public Payload getParam() {
        return param;
    }

    public void setParam(Payload param) {
        this.param = param;
    }
}

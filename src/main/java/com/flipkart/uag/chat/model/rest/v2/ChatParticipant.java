/*
 * Per-participant data in the v2 chat models, made of an image URL and a Domain. It is used as the
 * value type in participant maps keyed by string.
 */
package com.flipkart.uag.chat.model.rest.v2;

import com.flipkart.uag.chat.model.Domain;

public class ChatParticipant {
    private String imageUrl;
    private Domain domain;

    public Domain getDomain() {
        return domain;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

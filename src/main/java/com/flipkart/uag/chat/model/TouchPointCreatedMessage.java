/*
 * Serializable holder pairing a touchpoint avatar UUID with a requesting host name. It is built
 * either empty and filled through the setters, or whole through the two-argument constructor.
 */
package com.flipkart.uag.chat.model;

import java.io.Serializable;
import java.util.UUID;

public class TouchPointCreatedMessage implements Serializable {
	private UUID touchpointAvatarId;
	private String requestingHostName;

	/**
	 * Leaves both fields null until the setters run.
	 */
	public TouchPointCreatedMessage() {
	}

	public TouchPointCreatedMessage(UUID touchpointAvatarId,
			String requestingHostName) {
		super();
		this.touchpointAvatarId = touchpointAvatarId;
		this.requestingHostName = requestingHostName;
	}

	public String getRequestingHostName() {
		return requestingHostName;
	}

	public UUID getTouchpointAvatarId() {
		return touchpointAvatarId;
	}

	public void setRequestingHostName(String requestingHostName) {
		this.requestingHostName = requestingHostName;
	}

	public void setTouchpointAvatarId(UUID touchpointAvatarId) {
		this.touchpointAvatarId = touchpointAvatarId;
	}

}

/*
 * Client handshake data: keeps the inherited case-insensitive header map and adds a request
 * resource descriptor, which defaults to "*" and never accepts null.
 */
package com.zhuge.analysis.java_websocket.handshake;

public class HandshakeImpl1Client extends HandshakedataImpl1 implements ClientHandshakeBuilder {

	private String resourceDescriptor = "*";

	@Override
	public String getResourceDescriptor() {
		return resourceDescriptor;
	}

	@Override
	public void setResourceDescriptor(String resourceDescriptor)
			throws IllegalArgumentException {
		if (resourceDescriptor == null)
			throw new IllegalArgumentException("http resource descriptor must not be null");
		this.resourceDescriptor = resourceDescriptor;
	}
}

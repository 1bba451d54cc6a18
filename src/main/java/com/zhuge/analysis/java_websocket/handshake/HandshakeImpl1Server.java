/*
 * Server handshake data: adds an HTTP status code and message to the inherited header map. Neither
 * is validated, so they read as 0 and null until set.
 */
package com.zhuge.analysis.java_websocket.handshake;

public class HandshakeImpl1Server extends HandshakedataImpl1 implements ServerHandshakeBuilder {

	private short httpstatus;

	private String httpstatusmessage;

	@Override
	public short getHttpStatus() {
		return httpstatus;
	}

	@Override
	public String getHttpStatusMessage() {
		return httpstatusmessage;
	}

	@Override
	public void setHttpStatus(short status) {
		httpstatus = status;
	}

	@Override
	public void setHttpStatusMessage(String message) {
		httpstatusmessage = message;
	}
}

/*
 * Holds the header fields and optional body of a WebSocket handshake. Fields are kept in a sorted
 * map whose comparator ignores case, so lookups, existence checks and the name iterator treat
 * "Upgrade" and "upgrade" as one field.
 */
package com.zhuge.analysis.java_websocket.handshake;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class HandshakedataImpl1 implements HandshakeBuilder {

	private TreeMap<String, String> hashmap;
	private byte[] content;

	public HandshakedataImpl1() {
		// Case-insensitive ordering means put("Host", a) followed by put("HOST", b) leaves one
		// entry whose value is b.
		hashmap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	}

	@Override
	public byte[] getContent() {
		return content;
	}

	@Override
	public String getFieldValue(String name) {
		String s = hashmap.get(name);
		// An absent field reads as an empty string; only hasFieldValue tells it apart from a field
		// stored with an empty value.
		if (s == null)
			return "";
		return s;
	}

	@Override
	public boolean hasFieldValue(String name) {
		return hashmap.containsKey(name);
	}

	@Override
	public Iterator<String> iterateHttpFields() {
		// Callers can walk the field names but cannot remove entries through the iterator.
		return Collections.unmodifiableSet(hashmap.keySet()).iterator();
	}

	@Override
	public void put(String name, String value) {
		hashmap.put(name, value);
	}

	@Override
	public void setContent(byte[] content) {
		this.content = content;
	}

}

/*
 * Four content types, matched against plain strings ignoring letter case.
 */
package com.dorralor.kittygirl.data;

public enum ContentType {
	HTML, URL,TEXTIMG,TEXT;
	public boolean equals(String type) {
		return name().equalsIgnoreCase(type);
	}
}

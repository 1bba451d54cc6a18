/*
 * An empty interface with no members, usable only as a type marker.
 */
package com.dorralor.kittygirl.data;

public interface Info {
}

/*
 * Two named actions, AlarmWork and AlarmYesterday, as enum constants.
 */
package com.dorralor.kittygirl.data;

public enum Action {
    AlarmWork, AlarmYesterday;
}

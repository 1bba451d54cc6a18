/*
 * States of the paging footer: more to load, none left, or failed.
 */
package com.dorralor.kittygirl.adapter;

public enum LoadState {
    HAS_MORE, NO_MORE, ERROR;
}

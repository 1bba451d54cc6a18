/*
 * Receives the clicks that are held back until a ripple animation ends.
 */
package com.dorralor.kittygirl.meterial;

public interface RippleCallback {

    void onRippleClick();

    void onRippleLongClick();
}

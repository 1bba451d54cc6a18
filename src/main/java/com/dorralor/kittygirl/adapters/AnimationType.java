/*
 * Entrance animations that BaseLoadMoreAdapter.createAnimators turns into view property animators.
 */
package com.dorralor.kittygirl.adapters;

public enum AnimationType {
    AlphaIn,
    SlideInBottom,
    ScaleIn,
    SlideInLeft,
    SlideInRight
}

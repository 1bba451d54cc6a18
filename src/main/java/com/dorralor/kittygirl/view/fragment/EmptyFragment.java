/*
 * Adds nothing to BaseFragment and inherits all of its behaviour.
 */
package com.dorralor.kittygirl.view.fragment;

import fast.library.fragment.BaseFragment;

public class EmptyFragment extends BaseFragment {
}

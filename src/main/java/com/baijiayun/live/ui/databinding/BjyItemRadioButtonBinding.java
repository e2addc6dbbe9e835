/*
 * Wraps an inflated R.layout.bjy_item_radio_button whose root is itself a RadioButton, so there
 * are no child lookups. inflate loads the layout, optionally adds it to a parent, and bind casts
 * the root and stores it for getRoot.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import adapters.ConsumerAdapter;

import com.baijiayun.live.ui.R;

import logging.Logger2;

public final class BjyItemRadioButtonBinding implements ConsumerAdapter {

    private final RadioButton rootView;

    private BjyItemRadioButtonBinding(RadioButton rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root is reported through Logger2.fail and yields null instead of a binding. A
     * non-null root that is not a RadioButton throws ClassCastException.
     */
    public static BjyItemRadioButtonBinding bind(View rootView) {
        if (rootView != null) {
            return new BjyItemRadioButtonBinding((RadioButton) rootView);
        }
        Logger2.fail("rootView");
        return null;
    }

    public static BjyItemRadioButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_item_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BjyItemRadioButtonBinding.bind(root);
    }

    public static BjyItemRadioButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RadioButton getRoot() {
        return rootView;
    }
}

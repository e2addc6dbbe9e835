/*
 * Builds a row of equal-width RadioButton options from a list of labels and keeps the checked
 * index in checkedPosition. Taps on an option and taps on the row both go through select. select
 * ignores taps while the switch is disabled and calls the listener only when the index changes.
 * setCheckedPosition sets the index without calling the listener.
 */
package com.baijiayun.liveuibase.widgets.switchCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.baijiayun.liveuibase.R;

import java.util.List;

/**
 * A switch of several options in a row, one of them checked. Tapping an option checks it and tells
 * the listener its position; tapping the switch itself moves to the next option.
 */
public class MultiSwitchCompat extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, int position);
    }

    private OnCheckedChangeListener listener;
    /**
     * -1 means no option is checked; setSubOptionList resets it to -1.
     */
    private int checkedPosition = -1;

    public MultiSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnClickListener(v -> {
            if (getChildCount() > 0) {
                // Moves to the next option and wraps around: with 3 options, 2 goes to 0, and -1
                // (none checked) also goes to 0.
                select((checkedPosition + 1) % getChildCount());
            }
        });
    }

    /** The options, each one's label; none is checked until setCheckedPosition. */
    public void setSubOptionList(List<String> options) {
        removeAllViews();
        checkedPosition = -1;
        for (int i = 0; i < options.size(); i++) {
            RadioButton option = new RadioButton(getContext());
            option.setButtonDrawable(null);
            option.setGravity(Gravity.CENTER);
            option.setMinWidth(getResources().getDimensionPixelSize(R.dimen.bjy_base_setting_option_min_width));
            option.setText(options.get(i));
            option.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.bjy_base_setting_option_text));
            option.setBackgroundResource(R.drawable.bjy_base_bg_setting_option);
            // A new option takes the switch's current enabled state, because setEnabled only
            // reaches options that already exist.
            option.setEnabled(isEnabled());
            int position = i;
            option.setOnClickListener(v -> select(position));
            // A width of 0 with weight 1 splits the row equally between the options.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void select(int position) {
        if (!isEnabled()) {
            return;
        }
        // Worked out before setCheckedPosition overwrites checkedPosition. Tapping the option that
        // is already checked rechecks it but does not call the listener.
        boolean changed = position != checkedPosition;
        setCheckedPosition(position);
        if (changed && listener != null) {
            listener.onCheckedChanged((CompoundButton) getChildAt(position), position);
        }
    }

    /** Checks the option at this position without telling the listener. */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // A position out of range, such as -1, leaves every option unchecked.
        for (int i = 0; i < getChildCount(); i++) {
            ((CompoundButton) getChildAt(i)).setChecked(i == position);
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}

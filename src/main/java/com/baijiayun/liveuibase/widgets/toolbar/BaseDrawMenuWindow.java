package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.liveuibase.widgets.common.IndicatorSeekBar;

import java.util.function.IntConsumer;

/**
 * A drawing menu shown under a tool of the courseware's brush menu: its own rows (shapes, a
 * seek bar) and a row of pen colours. A pad stands the rows' items in a column (direction mode 1).
 */
public abstract class BaseDrawMenuWindow extends PopupWindow {
    /** The pen colours offered, red first (the PPT view's first colour). */
    public static final int[] COLORS = {Color.RED, Color.BLUE, Color.GREEN, Color.BLACK};

    protected final Context context;
    protected final LinearLayout container;
    private final LinearLayout colorRow;

    public BaseDrawMenuWindow(Context context) {
        super(context);
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        colorRow = new LinearLayout(context);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> onChangeColor(new ColorSelectData(color)));
            colorRow.addView(swatch, new LinearLayout.LayoutParams(dp(28), dp(28)));
        }
        container.addView(colorRow);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    /** 1 stands the colours in a column; otherwise they stand in a row. */
    public void setDirectionMode(int mode) {
        colorRow.setOrientation(mode == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    /** Adds a row of word buttons before the colours. */
    protected LinearLayout addWordRow() {
        LinearLayout row = new LinearLayout(context);
        container.addView(row, container.getChildCount() - 1);
        return row;
    }

    protected TextView addWord(LinearLayout row, String word, View.OnClickListener listener) {
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(dp(8), dp(4), dp(8), dp(4));
        text.setOnClickListener(listener);
        row.addView(text);
        return text;
    }

    /** Adds a seek bar from 1 to max that reports each value the user sets. */
    protected IndicatorSeekBar addSeekBar(int max, int progress, IntConsumer onChange) {
        IndicatorSeekBar seekBar = new IndicatorSeekBar(context, null, android.R.attr.seekBarStyle);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    onChange.accept(Math.max(1, value));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        container.addView(seekBar, container.getChildCount() - 1, new LinearLayout.LayoutParams(dp(160), ViewGroup.LayoutParams.WRAP_CONTENT));
        return seekBar;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public abstract void onChangeColor(ColorSelectData colorSelectData);
}

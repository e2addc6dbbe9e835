/*
 * A vertical RecyclerView that lists log lines, each tinted by its level. The inner adapter owns
 * the add and clear operations, but the lines themselves live in the outer logItems list, which
 * every bind reads by position. A decoration pads each row above and below by a spacing that
 * setLayout reads from a dimension resource. Touch dispatch keeps parent views from intercepting
 * gestures, so the list can scroll inside its panel.
 */
package org.jaltavia.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.R;

public class SdkLogRecyclerView extends RecyclerView {

    private LayoutInflater mInflater;
    /**
     * Field initializers run before the constructor body, so the adapter and decoration already
     * exist when init uses them.
     */
    private SdkLogRecyclerViewAdapter logRecyclerViewAdapter =new SdkLogRecyclerViewAdapter();
    private MarginDecoration marginDecoration=new MarginDecoration();
    /**
     * Stays 0 until setLayout reads the dimension. The decoration reads this field each time
     * offsets are queried, so the later value still takes effect.
     */
    private int verticalSpacing=0;

    /**
     * Grows by one entry per addLog and only shrinks through clearAll.
     */
    private final List<LogItem> logItems = new ArrayList<>();

    public enum SdkLogLevel {
        ERROR,
        WARN,
        INFO,
    }

    public static class LogItem {
        SdkLogLevel level;
        String text;

        public LogItem(SdkLogLevel level, String text) {
            this.level = level;
            this.text = text;
        }
    }

    public class SdkLogRecyclerViewAdapter extends Adapter {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
            // Relies on mInflater, which init sets before the adapter is attached.
            View view=mInflater.inflate(R.layout.log_item,parent,false);
            return new LogItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder,int position){
            if(holder instanceof LogItemViewHolder){
                LogItem logItem=logItems.get(position);
                LogItemViewHolder logItemViewHolder=(LogItemViewHolder)holder;
                logItemViewHolder.bind(logItem);
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        public void addLogItem(SdkLogLevel level, String text) {
            LogItem logItem = new LogItem(level, text);
            logItems.add(logItem);
            // Scrolls to the new last index so the newest line stays in view; with 5 lines that is
            // position 4.
            SdkLogRecyclerView.this.scrollToPosition(logItems.size() - 1);
            // Refreshes the whole list instead of notifying a single insertion, which is what the
            // lint suppression covers.
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void clearAll() {
            logItems.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount(){
            return logItems.size();
        }
    }

    public static class LogItemViewHolder extends ViewHolder {

        LinearLayout layout;
        TextView text;

        public LogItemViewHolder(View itemView) {
            super(itemView);
            // A layout without these ids leaves the fields null, and bind checks for that before
            // using them.
            layout = (LinearLayout) itemView.findViewById(R.id.log_bk);
            text = (TextView) itemView.findViewById(R.id.log_text);
        }

        public void bind(LogItem logItem) {
            int backgroundId;
            // INFO and any unlisted level share the info background.
            switch (logItem.level) {
                case ERROR:
                    backgroundId = R.drawable.log_bk_error;
                    break;
                case WARN:
                    backgroundId = R.drawable.log_bk_warn;
                    break;
                case INFO:
                default:
                    backgroundId = R.drawable.log_bk_info;
                    break;
            }
            if (layout != null) {
                layout.setBackgroundResource(backgroundId);
            }
            if (text != null) {
                text.setText(logItem.text);
            }
        }
    }

    public class MarginDecoration extends ItemDecoration {
        private MarginDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // The same padding sits above and below every row, so adjacent rows end up twice the
            // spacing apart.
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    public SdkLogRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SdkLogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SdkLogRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int getOffset(Context context) {
        // getDimension returns pixels as a float, and the cast truncates, so 10.5 becomes 10.
        return (int) context.getResources().getDimension(R.dimen.debug_panel_card_item_offset);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        setAdapter(logRecyclerViewAdapter);
        setLayout(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent){
        // This runs on every event, so enclosing views never take over a gesture that starts
        // inside the list.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(motionEvent);
    }

    private void setLayout(Context context) {
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layout);
        addItemDecoration(marginDecoration);
        // Assigned after the decoration is added; this is fine because the decoration reads the
        // field lazily at layout time.
        verticalSpacing = getOffset(context);
    }

    public void addLog(SdkLogLevel level, String text) {
        logRecyclerViewAdapter.addLogItem(level, text);
    }

    public void clearAll() {
        logRecyclerViewAdapter.clearAll();
    }
}

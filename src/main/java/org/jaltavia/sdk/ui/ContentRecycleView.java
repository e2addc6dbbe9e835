/*
 * Renders a vertical debug panel of cards: SDK-wide statistics, a log of API calls, the local
 * user's streams, and one card per remote user. itemList is the shared model. The public methods
 * change its CardItems and then notify the inner RecyclerViewAdapter, whose holders turn the item
 * fields into text. Positions 0, 1 and 2 are fixed to the SDK, API-call and local cards, and every
 * later position is a remote user, so createBaseCardItem has to run before addLog, setLocalUserId
 * or updateStatistics. updateStatistics merges each BRTCStatistics snapshot into the cards, adding
 * and removing remote cards to match its remote list.
 */
package org.jaltavia.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.R;
import org.jaltavia.sdk.model.output.BRTCStatistics;

/**
 * The CARD_VIEW_TYPE ordinals double as list positions: addLog, setLocalUserId and
 * updateStatistics read the fixed cards with itemList.get(ordinal), and getItemViewType maps
 * positions back to the same ordinals.
 */
public class ContentRecycleView extends RecyclerView {

    // 日志
    private static final String TAG = "DebugPanelView";
    // 适配器
    private RecyclerViewAdapter adapter = new RecyclerViewAdapter();
    // 列表原始数据
    private List<CardItem> itemList = new ArrayList<>();
    // 布局填充器
    private LayoutInflater inflater;
    // 数据项间距
    private int verticalSpacing;
    // 数据项装饰
    private MarginDecoration decoration = new MarginDecoration();

    /**
     * Every constructor calls init after super, so the adapter, layout manager and spacing
     * decoration exist whether the view is built from code or inflated from XML.
     */
    public ContentRecycleView(Context context) {
        super(context);
        init(context);
    }

    public ContentRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 通过userId返回对应的对象
     */
    private CardItem getCardItemByUserId(String userId) {
        // Walks every UserCardItem, the local card included, and matches ids ignoring case, so
        // "Abc" finds a card stored as "abc"; returns null when no card matches.
        for (CardItem cardItem : itemList) {
            if (cardItem instanceof UserCardItem) {
                String tempUserId = ((UserCardItem) cardItem).userId;
                if (tempUserId != null && tempUserId.compareToIgnoreCase(userId) == 0) {
                    return cardItem;
                }
            }
        }
        return null;
    }

    /**
     * 获取项的间距
     */
    private int getOffset(Context context) {
        // getDimension yields the dimension in pixels as a float after density scaling; the int
        // cast truncates it, so 7.5 px becomes a spacing of 7.
        final Resources resources = context.getResources();
        return (int) resources.getDimension(R.dimen.debug_panel_card_item_offset);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // inflater has to exist before the adapter is attached, because onCreateViewHolder
        // inflates every card layout through it.
        inflater = LayoutInflater.from(context);
        setAdapter(adapter);
        setLayout(context);
    }

    /**
     * 设置RecycleView的布局样式
     */
    private void setLayout(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(VERTICAL);
        setLayoutManager(layoutManager);
        // MarginDecoration reads verticalSpacing only when items are laid out, so assigning the
        // spacing on the next line, still inside the constructor, is in time for the first layout.
        addItemDecoration(decoration);
        verticalSpacing = getOffset(context);
    }

    /**
     * 向ApiCall项写入一条日志
     */
    public void addLog(SdkLogRecyclerView.SdkLogLevel logLevel, String logText) {
        // Precondition: createBaseCardItem has run. On an empty list, get(1) throws
        // IndexOutOfBoundsException before the null check is reached.
        ApiCallCardItem apiCallCardItem = (ApiCallCardItem) itemList.get(CARD_VIEW_TYPE.API_CALL.ordinal());
        if (apiCallCardItem != null) {
            // callText and logLevel keep only the latest entry, while the pending lists queue
            // every entry until the next bind of the API-call holder.
            apiCallCardItem.callText = logText;
            apiCallCardItem.logLevel = logLevel;
            apiCallCardItem.pendingLevels.add(logLevel);
            apiCallCardItem.pendingTexts.add(logText);
            // Changing position 1 makes the RecyclerView rebind the API-call card, and that bind
            // moves the queued entries into SdkLogRecyclerView.
            adapter.notifyItemChanged(CARD_VIEW_TYPE.API_CALL.ordinal());
        }
    }

    /**
     * 添加一条对远端用户的信息描述
     */
    public void addRemoteUserCardItem(String userId) {
        // Because the lookup also covers the local card, an id equal to the local user's id,
        // ignoring case, is logged and not added.
        CardItem cardItem = getCardItemByUserId(userId);
        if (cardItem != null) {
            LogUtil.w(TAG, "addRemoteUserCardItem: " + userId + " already exist");
            return;
        }

        UserCardItem cardInfoCardItem = new RemoteUserInfoCardItem();
        cardInfoCardItem.userId = userId;
        // The new card goes after all existing ones with remoteStatistics still null, so its
        // holder shows only the id until updateStatistics fills it.
        itemList.add(cardInfoCardItem);
        adapter.notifyItemInserted(itemList.size() - 1);
    }

    /**
     * 创建SDK信息、ApiCall描述、本地用户信息
     */
    @SuppressLint("NotifyDataSetChanged")
    public void createBaseCardItem() {
        //至少有SdkConfigInfoCardItem、ApiCallCardItem、LocalUserInfoCardItem三个
        itemList.add(new SdkConfigInfoCardItem());
        // The add order fixes positions 0, 1 and 2, which getItemViewType and the ordinal lookups
        // rely on. Items are appended, so the list is expected to be empty when this runs.
        itemList.add(new ApiCallCardItem());
        itemList.add(new LocalUserInfoCardItem());

        // One full-set notification covers all three inserts; the lint check that prefers specific
        // notifications is suppressed for this method.
        adapter.notifyDataSetChanged();
    }

    /**
     * 移除某个对远端用户的信息描述
     */
    public void removeRemoteUserCardItem(String userId) {
        // The scan begins at REMOTE_USER_INFO.ordinal() - 1, which is 2, the local card's
        // position. Any UserCardItem whose id matches ignoring case qualifies.
        for (int index = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal() - 1; index < itemList.size(); index++) {
            CardItem cardItem = itemList.get(index);
            if (cardItem instanceof UserCardItem) {
                String tempUserId = ((UserCardItem) cardItem).userId;
                if (tempUserId != null && tempUserId.compareToIgnoreCase(userId) == 0) {
                    // Only the first match is removed, and the break ends the loop right after the
                    // removal shifts the later indices.
                    itemList.remove(index);
                    adapter.notifyItemRemoved(index);
                    break;
                }
            }
        }
    }

    /**
     * 更新用户信息
     */
    public void setLocalUserId(String userId) {
        // Same precondition as addLog: position 2 must already hold the LocalUserInfoCardItem from
        // createBaseCardItem, or get or the cast throws.
        UserCardItem cardUserInfoCardItem = (LocalUserInfoCardItem) itemList.get(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        if (cardUserInfoCardItem != null) {
            cardUserInfoCardItem.userId = userId;
            adapter.notifyItemChanged(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        }
    }

    /**
     * 更新数据
     */
    public void updateStatistics(BRTCStatistics brtcStatistics) {
        // 获取每个项，然后setter

        // 全局统计信息更新
        SdkConfigInfoCardItem sdkConfigInfoCardItem = (SdkConfigInfoCardItem) itemList.get(CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal());
        // The six global counters are copied onto the card at position 0, and only that card is
        // rebound; its holder turns them into text on bind.
        if (sdkConfigInfoCardItem != null) {
            sdkConfigInfoCardItem.appCpu = brtcStatistics.appCpu;
            sdkConfigInfoCardItem.rtt = brtcStatistics.rtt;
            sdkConfigInfoCardItem.upLoss = brtcStatistics.upLoss;
            sdkConfigInfoCardItem.downLoss = brtcStatistics.downLoss;
            sdkConfigInfoCardItem.sendBytes = brtcStatistics.sendBytes;
            sdkConfigInfoCardItem.receiveBytes = brtcStatistics.receiveBytes;
            adapter.notifyItemChanged(CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal());
        }

        LocalUserInfoCardItem localUserInfoCardItem = (LocalUserInfoCardItem) itemList.get(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        if (localUserInfoCardItem != null) {
            // The card's list is created once and afterwards emptied and refilled, so it mirrors
            // the latest localArray instead of growing across snapshots.
            if (localUserInfoCardItem.localStatisticsArrayList == null) {
                localUserInfoCardItem.localStatisticsArrayList = new ArrayList<>();
            }
            localUserInfoCardItem.localStatisticsArrayList.clear();
            localUserInfoCardItem.localStatisticsArrayList.addAll(brtcStatistics.localArray);
            adapter.notifyItemChanged(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        }

        // 遍历所有的项，并找到已经存在的远端用户ID
        for (BRTCStatistics.BRTCRemoteStatistics remote : brtcStatistics.remoteArray) {
            boolean find = false;
            for (int index = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal() - 1; index < itemList.size(); index++) {
                CardItem cardItem = itemList.get(index);
                if (cardItem instanceof RemoteUserInfoCardItem) {
                    RemoteUserInfoCardItem remoteUserInfoCardItem = (RemoteUserInfoCardItem) cardItem;
                    if (remoteUserInfoCardItem.userId.compareToIgnoreCase(remote.userId) == 0) {
                        remoteUserInfoCardItem.remoteStatistics = remote;
                        adapter.notifyItemChanged(index);
                        find = true;
                        break;
                    }
                }
            }
            // A card appended here holds no statistics until the next snapshot that still lists
            // this user.
            if (!find) {
                addRemoteUserCardItem(remote.userId);
            }
        }

        // 遍历所有的项，去除已经没有远端用户
        for (int index = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal() - 1; index < itemList.size(); index++) {
            CardItem cardItem = itemList.get(index);
            if (cardItem instanceof RemoteUserInfoCardItem) {
                RemoteUserInfoCardItem remoteUserInfoCardItem = (RemoteUserInfoCardItem) cardItem;
                boolean find = false;
                for (BRTCStatistics.BRTCRemoteStatistics remote : brtcStatistics.remoteArray) {
                    if (remoteUserInfoCardItem.userId.compareToIgnoreCase(remote.userId) == 0) {
                        find = true;
                        break;
                    }
                }

                if (!find) {
                    removeRemoteUserCardItem(remoteUserInfoCardItem.userId);
                    // removeRemoteUserCardItem removes the first matching card from index 2 on.
                    // With unique ids that is this card, and the next card shifts into its index,
                    // so stepping back rechecks it. With [S, A, L, R(a), R(b)] and only b
                    // reported, index 3 drops R(a), steps back to 2, returns to 3 and keeps R(b).
                    index--;
                }
            }
        }
    }

    /**
     * 数据项类型
     */
    public enum CARD_VIEW_TYPE {
        /**
         * Ordinals 0 to 2 are the fixed positions of the single base cards. REMOTE_USER_INFO (3)
         * is the view type of every position from 3 up.
         */
        SDK_CONFIG_INFO,
        API_CALL,
        LOCAL_USER_INFO,
        REMOTE_USER_INFO
    }

    /********************数据实体类*********************/
    public static abstract class CardItem {
        /**
         * Set once by each subclass constructor to its own kind.
         */
        public CARD_VIEW_TYPE viewType;

        public CardItem(CARD_VIEW_TYPE _viewType) {
            viewType = _viewType;
        }
    }

    public class SdkConfigInfoCardItem extends CardItem {
        public int appCpu;
        public int rtt;
        public int upLoss;
        public int downLoss;
        public long sendBytes;
        public long receiveBytes;

        public SdkConfigInfoCardItem() {
            super(CARD_VIEW_TYPE.SDK_CONFIG_INFO);
        }
    }

    public class ApiCallCardItem extends CardItem {
        public SdkLogRecyclerView.SdkLogLevel logLevel;
        public String callText;
        /**
         * addLog fills the two lists in step, so index i of each forms one log entry; the API-call
         * holder drains and clears both together.
         */
        final List<SdkLogRecyclerView.SdkLogLevel> pendingLevels = new ArrayList<>();
        final List<String> pendingTexts = new ArrayList<>();

        public ApiCallCardItem() {
            super(CARD_VIEW_TYPE.API_CALL);
        }
    }

    public class UserCardItem extends CardItem {
        /**
         * Starts as "Unset" rather than null, so the remote-card loops can call
         * compareToIgnoreCase on it before any id is assigned.
         */
        public String userId = "Unset";

        public UserCardItem(CARD_VIEW_TYPE _viewType) {
            super(_viewType);
        }
    }

    public class LocalUserInfoCardItem extends UserCardItem {
        public ArrayList<BRTCStatistics.BRTCLocalStatistics> localStatisticsArrayList;

        public LocalUserInfoCardItem() {
            super(CARD_VIEW_TYPE.LOCAL_USER_INFO);
        }

        /**
         * True when the list was never created, which holds until the first updateStatistics, or
         * when it holds no entries.
         */
        public boolean isLocalStatisticsArrayListEmpty() {
            boolean isEmpty = false;
            if (localStatisticsArrayList == null) isEmpty = true;
            else if (localStatisticsArrayList.isEmpty()) isEmpty = true;
            return isEmpty;
        }

    }

    public class RemoteUserInfoCardItem extends UserCardItem {
        /**
         * Null from creation until updateStatistics finds this user's entry. After that, each
         * newer snapshot's object for the same id replaces it.
         */
        public BRTCStatistics.BRTCRemoteStatistics remoteStatistics;

        public RemoteUserInfoCardItem() {
            super(CARD_VIEW_TYPE.REMOTE_USER_INFO);
        }
    }

    /********************ViewHolder*********************/
    public static class BaseViewHolder extends ViewHolder {
        public BaseViewHolder(@NonNull View itemView, int height) {
            super(itemView);
            // height is a pixel value or a LayoutParams constant; the callers pass WRAP_CONTENT or
            // a fixed 600.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
            );
            // The horizontal margins are 10 raw pixels, not density-scaled, while the vertical
            // gaps come from MarginDecoration.
            layoutParams.setMargins(10, 0, 10, 0);
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * RecycleView的项的具体布局内容填充
     */
    public class SdkConfigInfoViewHolder extends ContentRecycleView.BaseViewHolder {
        TextView deviceModel;
        TextView systemVersion;
        CustomMultiLineTextView globalStatistics;

        public SdkConfigInfoViewHolder(@NonNull View itemView) {
            super(itemView, ViewGroup.LayoutParams.WRAP_CONTENT);
            deviceModel = itemView.findViewById(R.id.device_model);
            systemVersion = itemView.findViewById(R.id.sys_version);
            globalStatistics = itemView.findViewById(R.id.global_statistics);
            //默认的常量
            deviceModel.setText(Build.MODEL);
            systemVersion.setText(Build.VERSION.RELEASE);
        }

        public void bind(CardItem bindItem) {

            // Anything other than an SdkConfigInfoCardItem, null included, leaves the view
            // untouched.
            if (!(bindItem instanceof SdkConfigInfoCardItem)) {
            } else {
                if (globalStatistics != null) {
                    SdkConfigInfoCardItem sdkConfigInfoCardItem = (SdkConfigInfoCardItem) bindItem;
                    int appCpu = sdkConfigInfoCardItem.appCpu;
                    int rtt = sdkConfigInfoCardItem.rtt;
                    int upLoss = sdkConfigInfoCardItem.upLoss;
                    int downLoss = sdkConfigInfoCardItem.downLoss;
                    long sendBytes = sdkConfigInfoCardItem.sendBytes;
                    long receiveBytes = sdkConfigInfoCardItem.receiveBytes;
                    // Each value goes on its own labelled line: with appCpu 12 and rtt 40, the
                    // text opens "应用CPU: 12\nRTT: 40\n".
                    String text = "应用CPU: " + appCpu + "\n" +
                            "RTT: " + rtt + "\n" +
                            "上行总丢包: " + upLoss + "\n" +
                            "下行总丢包: " + downLoss + "\n" +
                            "总发送字节数: " + sendBytes + "\n" +
                            "总接收字节数: " + receiveBytes + "\n" +
                            "信令服务器: " + "\n" +
                            "自适应开关: " + "\n" +
                            "SVC开关: " + "\n" +
                            "FEC开关: " + "\n" +
                            "按需推流开关: " + "\n" +
                            "KCP开关: " + "\n";
                    globalStatistics.setText(text);
                }
            }
        }
    }

    public class ApiCallViewHolder extends BaseViewHolder {
        SdkLogRecyclerView logRecyclerView;

        public ApiCallViewHolder(@NonNull View itemView) {
            // Unlike the other cards, which wrap their content, the API-call card gets a fixed
            // height of 600 pixels.
            super(itemView, 600);
            logRecyclerView = itemView.findViewById(R.id.sdk_log_recycle_view);
        }

        public void bind(CardItem bindItem) {
            // Every bind forwards the entries queued by addLog since the previous bind, then
            // empties the queue. An entry with a missing level, or with text that is null or
            // empty, is not forwarded.
            if (logRecyclerView != null && bindItem instanceof ApiCallCardItem) {
                ApiCallCardItem apiCallCardItem = (ApiCallCardItem) bindItem;
                for (int i = 0; i < apiCallCardItem.pendingTexts.size(); i++) {
                    SdkLogRecyclerView.SdkLogLevel level = apiCallCardItem.pendingLevels.get(i);
                    String text = apiCallCardItem.pendingTexts.get(i);
                    if (level != null && text != null && !text.isEmpty()) {
                        logRecyclerView.addLog(level, text);
                    }
                }
                apiCallCardItem.pendingLevels.clear();
                apiCallCardItem.pendingTexts.clear();
            }
        }
    }

    public class LocalUserInfoViewHolder extends BaseViewHolder {
        TextView userId;
        TextView localStreamStatistics;

        public LocalUserInfoViewHolder(@NonNull View itemView) {
            super(itemView, ViewGroup.LayoutParams.WRAP_CONTENT);
            userId = itemView.findViewById(R.id.local_uid);
            localStreamStatistics = itemView.findViewById(R.id.local_stream_statistics);
        }

        public void bind(CardItem bindItem) {
            // Nothing is drawn unless the item is a LocalUserInfoCardItem; a null or other item
            // skips the whole method.
            if (bindItem instanceof LocalUserInfoCardItem && localStreamStatistics != null) {
                LocalUserInfoCardItem localUserInfoCardItem = (LocalUserInfoCardItem) bindItem;
                userId.setText(localUserInfoCardItem.userId);
                // With no local streams the statistics text is left as it was; otherwise it is
                // rebuilt in full.
                if (!localUserInfoCardItem.isLocalStatisticsArrayListEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // For two streams the text is "本地流数量: 2\n" followed by two brace-wrapped
                    // blocks, each listing resolution, frame rate, video bitrate, sample rate,
                    // audio bitrate and stream type on separate lines.
                    stringBuilder.append("本地流数量: ");
                    stringBuilder.append(localUserInfoCardItem.localStatisticsArrayList.size());
                    stringBuilder.append("\n");
                    for (BRTCStatistics.BRTCLocalStatistics localStatistics : localUserInfoCardItem.localStatisticsArrayList) {
                        int width = localStatistics.width;
                        int height = localStatistics.height;
                        int frameRate = localStatistics.frameRate;
                        int videoBitrate = localStatistics.videoBitrate;
                        int audioSampleRate = localStatistics.audioSampleRate;
                        int audioBitrate = localStatistics.audioBitrate;
                        int streamType = localStatistics.streamType;
                        stringBuilder.append("{");
                        String statistics = "\n" +
                                "分辨率: " + width + "x" + height + "\n" +
                                "帧率: " + frameRate + "\n" +
                                "视频码率: " + videoBitrate + "\n" +
                                "音频采样率: " + audioSampleRate + "\n" +
                                "音频码率: " + audioBitrate + "\n" +
                                "流类型: " + streamType + "\n" +
                                "}\n";
                        stringBuilder.append(statistics);
                    }
                    localStreamStatistics.setText(stringBuilder.toString());
                }
            }
        }
    }

    public class RemoteUserInfoViewHolder extends BaseViewHolder {
        TextView userId;
        TextView remoteStreamStatistics;

        public RemoteUserInfoViewHolder(@NonNull View itemView) {
            super(itemView, ViewGroup.LayoutParams.WRAP_CONTENT);
            userId = itemView.findViewById(R.id.remote_uid);
            remoteStreamStatistics = itemView.findViewById(R.id.remote_stream_statistics);
        }

        public void bind(CardItem bindItem) {
            // As with the local card, a null or mismatched item skips the whole method.
            if (bindItem instanceof RemoteUserInfoCardItem && remoteStreamStatistics != null) {
                RemoteUserInfoCardItem remoteUserInfoCardItem = (RemoteUserInfoCardItem) bindItem;
                userId.setText(remoteUserInfoCardItem.userId);
                // Until the card has statistics, only the id is written and the statistics text is
                // not touched.
                if (remoteUserInfoCardItem.remoteStatistics != null) {

                    int width = remoteUserInfoCardItem.remoteStatistics.width;
                    int height = remoteUserInfoCardItem.remoteStatistics.height;
                    int frameRate = remoteUserInfoCardItem.remoteStatistics.frameRate;
                    int videoBitrate = remoteUserInfoCardItem.remoteStatistics.videoBitrate;
                    int audioSampleRate = remoteUserInfoCardItem.remoteStatistics.audioSampleRate;
                    int audioBitrate = remoteUserInfoCardItem.remoteStatistics.audioBitrate;
                    int jitterBufferDelay = remoteUserInfoCardItem.remoteStatistics.jitterBufferDelay;
                    int streamType = remoteUserInfoCardItem.remoteStatistics.streamType;
                    int finalLoss = remoteUserInfoCardItem.remoteStatistics.finalLoss;

                    // Resolution is joined as width x height, so 1280 and 720 give "分辨率:
                    // 1280x720"; every other value sits on its own labelled line.
                    String statistics = "分辨率: " + width + "x" + height + "\n" +
                            "帧率: " + frameRate + "\n" +
                            "视频码率: " + videoBitrate + "\n" +
                            "音频采样率: " + audioSampleRate + "\n" +
                            "音频码率: " + audioBitrate + "\n" +
                            "抖动缓冲延迟: " + jitterBufferDelay + "\n" +
                            "流类型: " + streamType + "\n" +
                            "最终丢包率: " + finalLoss + "\n";
                    remoteStreamStatistics.setText(statistics);
                }
            }
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * One cached holder per fixed card type, since each such type occupies exactly one
         * position.
         */
        private SdkConfigInfoViewHolder sdkConfigInfoViewHolder;
        private ApiCallViewHolder apiCallViewHolder;
        private LocalUserInfoViewHolder localUserInfoViewHolder;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // For the three fixed types, a layout is inflated only on the first request; later
            // requests get the same holder back.
            if (viewType == CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal()) {
                if (sdkConfigInfoViewHolder == null) {
                    View context_view = inflater.inflate(R.layout.sdk_config_info, parent, false);
                    sdkConfigInfoViewHolder = new SdkConfigInfoViewHolder(context_view);
                }
                return sdkConfigInfoViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.API_CALL.ordinal()) {
                if (apiCallViewHolder == null) {
                    View context_view = inflater.inflate(R.layout.apicall_and_action, parent, false);
                    apiCallViewHolder = new ApiCallViewHolder(context_view);
                }
                return apiCallViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal()) {
                if (localUserInfoViewHolder == null) {
                    View context_view = inflater.inflate(R.layout.local_user_info, parent, false);
                    localUserInfoViewHolder = new LocalUserInfoViewHolder(context_view);
                }
                return localUserInfoViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal()) {
                // Remote cards can be many, so each request inflates a fresh layout and holder.
                View context_view = inflater.inflate(R.layout.remote_user_info, parent, false);
                return new RemoteUserInfoViewHolder(context_view);
            }
            // getItemViewType returns only the four ordinals, so this is reached only for some
            // other viewType.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A null item is only logged: every bind starts with an instanceof check, which is
            // false for null, so nothing is drawn.
            CardItem bindItem = itemList.get(position);
            if (bindItem == null) {
                LogUtil.w(TAG, "onBindViewHolder: bindItem is null");
            }
            // Dispatch is by holder class, and each bind checks the item's class again.
            if (holder instanceof SdkConfigInfoViewHolder) {
                ((SdkConfigInfoViewHolder) holder).bind(bindItem);
            } else if (holder instanceof ApiCallViewHolder) {
                ((ApiCallViewHolder) holder).bind(bindItem);
            } else if (holder instanceof LocalUserInfoViewHolder) {
                ((LocalUserInfoViewHolder) holder).bind(bindItem);
            } else if (holder instanceof RemoteUserInfoViewHolder) {
                ((RemoteUserInfoViewHolder) holder).bind(bindItem);
            }
        }

        @Override
        public int getItemCount() {
            // Counts all cards, base and remote alike, so the panel shows exactly what the list
            // holds.
            return itemList.size();
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // The type depends on position alone, not on CardItem.viewType. Positions 0, 1 and 2
            // are the base cards, and every position from 3 up, such as 5, is a remote card.
            switch (position) {
                case 0:
                    viewType = CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal();
                    break;
                case 1:
                    viewType = CARD_VIEW_TYPE.API_CALL.ordinal();
                    break;
                case 2:
                    viewType = CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal();
                    break;
                default:
                    viewType = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal();
            }
            return viewType;
        }
    }

    public class MarginDecoration extends ItemDecoration {

        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // Every card gets the spacing above and below, so two neighbours end up 2 ×
            // verticalSpacing apart: a spacing of 8 gives a 16 px gap, with 8 px above the first
            // card.
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }
}

package app.zenleren.callback;

/** 消音切换监听器 */
public interface MuteListener {
    /** @param isMute true = 静音 */
    void onMuteChanged(boolean isMute);
}

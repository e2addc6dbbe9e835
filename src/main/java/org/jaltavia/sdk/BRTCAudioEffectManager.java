package org.jaltavia.sdk;

/** The engine's music (audio effects): a music to play, the observer of its playing, and the calls. */
public interface BRTCAudioEffectManager {

    /** Told when a music starts, how far it has played, and when it ends. */
    interface BRTCMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    /** A music to play: its id and file, how often it loops, whether it is sent, and the part played. */
    class BRTCAudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public BRTCAudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    void setMusicObserver(int musicId, BRTCMusicPlayObserver observer);

    boolean startPlayMusic(BRTCAudioMusicParam param);

    void stopPlayMusic(int musicId);

    void pausePlayMusic(int musicId);

    void resumePlayMusic(int musicId);

    void seekMusicToPosInMS(int musicId, int posInMs);

    Long getMusicCurrentPosInMS(int musicId);
}

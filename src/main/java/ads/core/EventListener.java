/*
 * Base listener for AdSession subtypes whose callbacks all have empty bodies, so a subclass
 * overrides only the events it needs and the rest are ignored. Besides the callbacks, it defines
 * integer codes and a small immutable Details value that is passed to onOpen and onClose.
 */
package ads.core;

public class EventListener<T extends AdSession> {

    /**
     * The CODE_ constants take each value from 100001 to 100016 once, and the STATE_ constants
     * take 0 to 3; none of them is read within this class.
     */
    public static final int CODE_PAUSE = 100004;
    public static final int CODE_BASE = 100001;
    public static final int STATE_NONE = 0;
    public static final int CODE_AUDIO = 100010;
    public static final int CODE_LOAD = 100002;
    public static final int CODE_FRAME = 100009;
    public static final int CODE_SIZE = 100008;
    public static final int CODE_CHANGE = 100015;
    public static final int CODE_VIDEO = 100011;
    public static final int CODE_SEEK = 100005;
    public static final int CODE_BUFFER = 100007;
    public static final int STATE_STOPPED = 3;
    public static final int CODE_RETRY = 100016;
    public static final int CODE_SUBTITLE = 100012;
    public static final int CODE_RESIZE = 100014;
    public static final int STATE_STARTED = 1;
    public static final int CODE_ERROR = 100006;
    public static final int STATE_PAUSED = 2;
    public static final int CODE_ENDED = 100013;
    public static final int CODE_PLAY = 100003;

    /**
     * The fields are final and set only by the constructor, so a Details instance cannot change
     * after it is built.
     */
    public static class Details {
        public final long timestamp;
        public final String key;
        public final String value;

        public Details(long timestamp, String key, String value) {
            this.timestamp = timestamp;
            this.key = key;
            this.value = value;
        }

    }


    public void onOpen(T session, Details details) {
    }

    public void onClose(T session, Details details) {
    }

    public void onReset(T session) {
    }

    public void onPlay(T session) {
    }

    public void onRender(T session, Identifiable identifiable) {
    }

    public void onPause2(T session) {
    }

    public void onProgress(T session, int progress) {
    }

    public void onStop(T session) {
    }

    public void onEnd(T session) {
    }

    public void onError(T session) {
    }

    public void onStatus(T session, int status) {
    }

    public void onSeek(T session) {
    }

    public void onReady(T session) {
    }
}

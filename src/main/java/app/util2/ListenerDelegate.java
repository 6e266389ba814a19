/*
 * Reports each ad lifecycle event to Analytics along with request metadata held in this object,
 * then passes the event on to one of two optional listeners. The metadata comes from a data map
 * via initFromMap or updateFromMap, or from another delegate via copyFrom. It must be set before
 * events arrive, or Analytics receives nulls and -1 sizes. onError, onEnd, onProgress and the two
 * report methods forward to the primary listener; the other callbacks forward to the secondary
 * one. The alias methods at the end let callers use other names, each mapping onto one of those
 * callbacks.
 */
package app.util2;

import android.text.TextUtils;

import java.util.Map;

import ads.core.AdSession;
import ads.core.Analytics;
import ads.core.EventListener;
import ads.core.Identifiable;
import app.ads.model.ConnectionOptions;

public class ListenerDelegate<T extends AdSession> extends EventListener<T> {

    private ConnectionOptions identifiers;

    private String adUnitId;

    /**
     * -1 marks a size not yet taken from a data map, and it is passed to Analytics as-is until
     * then.
     */
    private int height = -1;

    private int width = -1;

    private String eventName;

    /**
     * Only setDeepLink writes this. Neither copyFrom nor the map methods clear it, so a link
     * outlives metadata changes.
     */
    private String links;

    private String requestId;

    private EventListener<T> secondaryListener;

    private EventListener<T> primaryListener;

    public void reset() {
        // Clears only the forwarding targets. The request metadata and link stay, so the delegate
        // can be reused with new listeners.
        primaryListener = secondaryListener = null;
    }

    /**
     * Copies metadata but not the listeners or the link. The raw parameter type lets a delegate of
     * any session type be the source.
     */
    public void copyFrom(ListenerDelegate delegate) {
        this.eventName = delegate.eventName;
        this.requestId = delegate.requestId;
        this.identifiers = delegate.identifiers;
        this.adUnitId = delegate.adUnitId;
        this.height = delegate.height;
        this.width = delegate.width;
    }

    public void initFromMap(Map<String, Object> data) {
        // Runs only once: after eventName is filled, later calls keep the first values.
        // updateFromMap is the way to overwrite them.
        if (!TextUtils.isEmpty(eventName)) {
            return;
        }
        // The request id from the map goes into both eventName and requestId, so the two fields
        // match after a map load.
        this.requestId = this.eventName = AdUtils.getRequestId(data);
        this.identifiers = AdUtils.getSettingsObject(data);
        this.adUnitId = AdUtils.getAdUnitId(data);
        this.height = AdUtils.getHeight(data);
        this.width = AdUtils.getWidth(data);
    }

    public void updateFromMap(Map<String, Object> data) {
        this.requestId = this.eventName = AdUtils.getRequestId(data);
        this.identifiers = AdUtils.getSettingsObject(data);
        this.adUnitId = AdUtils.getAdUnitId(data);
        this.height = AdUtils.getHeight(data);
        this.width = AdUtils.getWidth(data);
    }

    public void setDeepLink(String deepLink) {
        // Null or empty links are ignored, keeping the previous value.
        if (TextUtils.isEmpty(deepLink)) {
            return;
        }
        this.links = deepLink;
    }

    public void setPrimaryListener(EventListener<T> primaryListener) {
        this.primaryListener = primaryListener;
    }

    public void setSecondaryListener(EventListener<T> secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    /**
     * Reports the measured duration, then tells the primary listener through onError. onError
     * itself sends the same event with duration -1.
     */
    public void reportTimed(T session, long duration) {

        Analytics.trackDurationEvent(eventName, identifiers, adUnitId, height, width, duration);

        if (primaryListener != null) {
            primaryListener.onError(session);
        }
    }

    /**
     * Unlike onProgress, this passes the real time spent instead of -1.
     */
    public void reportProgress(T session, int progress, long timeSpent) {

        Analytics.trackTimedEvent(eventName, identifiers, adUnitId, height, width, progress, timeSpent);

        if (primaryListener != null) {
            primaryListener.onProgress(session, progress);
        }
    }

    /**
     * Secondary-path events also send requestId and links to Analytics, which the primary-path
     * events omit.
     */
    @Override
    public void onPause2(T session) {
        Analytics.trackStateEvent(eventName, identifiers, adUnitId, height, width, requestId, links);

        if (secondaryListener != null) {
            secondaryListener.onPause2(session);
        }
    }

    @Override
    public void onError(T session) {
        Analytics.trackDurationEvent(eventName, identifiers, adUnitId, height, width, -1);

        if (primaryListener != null) {
            primaryListener.onError(session);
        }
    }

    @Override
    public void onEnd(T session) {
        Analytics.trackBasicEvent(eventName, identifiers, adUnitId, height, width);

        if (primaryListener != null) {
            primaryListener.onEnd(session);
        }
    }

    @Override
    public void onSeek(T session) {
        Analytics.trackNoticeEvent(eventName, identifiers, adUnitId, height, width, requestId, links);

        if (secondaryListener != null) {
            secondaryListener.onSeek(session);
        }
    }

    @Override
    public void onProgress(T session, int progress) {
        Analytics.trackTimedEvent(eventName, identifiers, adUnitId, height, width, progress, -1);

        if (primaryListener != null) {
            primaryListener.onProgress(session, progress);
        }
    }

    @Override
    public void onReset(T session) {
        Analytics.trackStepEvent(eventName, identifiers, adUnitId, height, width, requestId, links);

        if (secondaryListener != null) {
            secondaryListener.onReset(session);
        }
    }

    @Override
    public void onClose(T session, Details information) {
        // Details may be null. Its value is then sent as null, and the secondary listener still
        // receives the null Details.
        Analytics.trackAltExtraEvent(eventName, identifiers, adUnitId, height, width, requestId, links,
                (information != null) ? information.value : null);

        if (secondaryListener != null) {
            secondaryListener.onClose(session, information);
        }
    }

    @Override
    public void onStatus(T session, int code) {
        Analytics.trackSuccessWithCode(eventName, identifiers, adUnitId, height, width, requestId, links,
                code);

        if (secondaryListener != null) {
            secondaryListener.onStatus(session, code);
        }
    }

    @Override
    public void onStop(T session) {
        Analytics.trackWarningEvent(eventName, identifiers, adUnitId, height, width, requestId, links);

        if (secondaryListener != null) {
            secondaryListener.onStop(session);
        }
    }

    @Override
    public void onRender(T session, Identifiable data) {
        Analytics.trackSuccess(eventName, identifiers, adUnitId, height, width, requestId, links);

        if (secondaryListener != null) {
            secondaryListener.onRender(session, data);
        }
    }

    @Override
    public void onPlay(T session) {
        Analytics.trackPhaseEvent(eventName, identifiers, adUnitId, height, width, requestId, links);

        if (secondaryListener != null) {
            secondaryListener.onPlay(session);
        }
    }

    @Override
    public void onReady(T session) {
        Analytics.trackFailure(eventName, identifiers, adUnitId, height, width, requestId, links);

        if (secondaryListener != null) {
            secondaryListener.onReady(session);
        }
    }

    @Override
    public void onOpen(T session, Details information) {
        Analytics.trackExtraEvent(eventName, identifiers, adUnitId, height, width, requestId, links,
                (information != null) ? information.value : null);

        if (secondaryListener != null) {
            secondaryListener.onOpen(session, information);
        }
    }

    // The adapters report events under these names; each forwards to the event it stands for.
    public void notifyLoadStarted(T session) { onEnd(session); }
    public void notifyLoading(T session) { onEnd(session); }
    public void onLoadStart(T session) { onEnd(session); }
    public void reportStart(T session) { onEnd(session); }
    public void reportRequest(T session) { onEnd(session); }
    public void attach(T session) { onEnd(session); }
    /**
     * The integer code of these aliases arrives in onProgress as the progress value, reaching
     * Analytics.trackTimedEvent and the primary listener.
     */
    public void notifyLoadFailed(T session, int code) { onProgress(session, code); }
    public void notifyError(T session, int code) { onProgress(session, code); }
    public void onLoadFailed(T session, int code) { onProgress(session, code); }
    public void reportError(T session, int code) { onProgress(session, code); }
    /**
     * These aliases run onError, so Analytics gets a duration of -1 and the primary listener gets
     * onError.
     */
    public void notifyLoaded(T session) { onError(session); }
    public void onLoaded(T session) { onError(session); }
    public void reportLoaded(T session) { onError(session); }
    /**
     * The code is passed unchanged to onStatus, which sends it with trackSuccessWithCode and to
     * the secondary listener.
     */
    public void notifyShowFailed(T session, int code) { onStatus(session, code); }
    public void notifyShowError(T session, int code) { onStatus(session, code); }
    public void onShowFailed(T session, int code) { onStatus(session, code); }
    public void reportFailure(T session, int code) { onStatus(session, code); }
    public void notifyShowStarted(T session) { onReady(session); }
    public void notifyPresent(T session) { onReady(session); }
    public void onShowInvoked(T session) { onReady(session); }
    public void reportShown(T session) { onReady(session); }
    public void reportReady(T session) { onReady(session); }
    public void bindOwner(T session) { onReady(session); }
    /**
     * The impression, completion, open and close aliases all end in onStop, the trackWarningEvent
     * path.
     */
    public void notifyShown(T session) { onStop(session); }
    public void notifyImpression(T session) { onStop(session); }
    public void onImpression(T session) { onStop(session); }
    public void reportComplete(T session) { onStop(session); }
    public void reportOpened(T session) { onStop(session); }
    public void notifyClose(T session) { onStop(session); }
    public void notifyClicked(T session) { onPlay(session); }
    public void onClicked(T session) { onPlay(session); }
    public void reportClick(T session) { onPlay(session); }
    public void notifyReady(T session) { onPlay(session); }
    /**
     * The close and dismiss aliases, and notifyShow, go to onPause2 and trackStateEvent.
     */
    public void notifyClosed(T session) { onPause2(session); }
    public void onClosed(T session) { onPause2(session); }
    public void reportDismiss(T session) { onPause2(session); }
    public void reportClosed(T session) { onPause2(session); }
    public void notifyShow(T session) { onPause2(session); }
    /**
     * The Identifiable reaches the secondary listener through onRender; Analytics.trackSuccess
     * does not receive it.
     */
    public void notifyRewarded(T session, Identifiable data) { onRender(session, data); }
    public void notifyReward(T session, Identifiable data) { onRender(session, data); }
    public void onReward(T session, Identifiable data) { onRender(session, data); }
    public void reportReward(T session, Identifiable data) { onRender(session, data); }
    public void notifyEnd(T session) { onSeek(session); }
    public void notifyLeftApplication(T session) { onSeek(session); }
    /**
     * notifyDownloadFinished passes Details to onOpen, while notifyInstalled passes them to
     * onClose.
     */
    public void notifyDownloadFinished(T session, Details information) { onOpen(session, information); }
    public void notifyInstalled(T session, Details information) { onClose(session, information); }
    public void notifyViewBound(T session) { onReset(session); }
    public void notifyExposed(T session) { onReset(session); }
    public void onViewBound(T session) { onReset(session); }
}

package app.ad.network.listener;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * The listener GDT asks before an app ad starts downloading, set when the user gave consent.
 */
public class DownloadConfirmListeners {
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
    };
}

/*
 * Requests one ad for a slot, keeps the parsed response, and exposes its creative fields and
 * tracker reporting. load checks SDK state and the slot id on the caller's thread. It then runs
 * the request and parsing on a shared background executor and posts onLoaded or onError to the
 * main thread. Only a response with code "200" and a non-null creative is stored in adResponse.
 * Every getter, handleClick and report method reads that field and returns null or false, or does
 * nothing, until it is set.
 */
package app.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.config.AdConfig;
import app.device.ExecutorFactory;
import app.device.HttpClient;
import app.device.RequestBuilder;
import app.device.ResponseParser;
import app.device.StringUtils;
import app.loader.RemoteFileLoader;
import app.model.AdCreative;
import app.model.AdFlags;
import app.model.AdMaterial;
import app.model.AdRequest;
import app.model.AdResponse;
import app.model.AdTrackers;
import app.model.AdVideo;
import app.model.ApiEndpoint;
import app.model.TrackerUrl;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class AdLoader {
    private static final String TAG = "RentaNix";
    /**
     * Shared by all instances; listener callbacks are posted through it so they run on the main
     * looper rather than on the executor thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One executor for all instances, running both ad requests and tracker GET requests; its
     * threading comes from ExecutorFactory.
     */
    private static final ExecutorService executor = ExecutorFactory.create();
    private final Context context;
    private final String slotId;
    /**
     * Set on the executor thread only after a successful load; a failed load never clears it, so a
     * failed reload keeps the previous response.
     */
    private AdResponse adResponse;
    /**
     * Read on the executor thread when a response arrives, so it must be set before then for the
     * creative's files to be preloaded through reportResponse.
     */
    private boolean reportEnabled = false;
    /**
     * Only stored and returned by its accessors; nothing else in this class reads it.
     */
    private boolean impressed = false;

    public AdLoader(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    /**
     * Error codes passed to the listener: 1002 SDK not initialized, 1005 empty slot id, 1000 no
     * creative, 1004 non-200 code, 1001 IOException, 1003 any other exception.
     */
    public void load(final AdLoadListener listener) {
        try{
            // Both checks run before any work is queued, so these two errors are posted without
            // touching the network.
            if(!AdConfig.isInitialized()) {
                dispatchError(listener, 1002, "sdk not initialized");
                return;
            }
            if(slotId == null || slotId.isEmpty()) {
                dispatchError(listener, 1005, "slotId is empty");
                return;
            }
            // Read on the caller's thread and captured by the task, so the request uses the key as
            // it was when load was called.
            final String adKey = AdConfig.getAdKey();

            executor.submit(new Runnable() {
                @Override public void run() {
                    try{
                        String responseData = null;
                        // In test mode no request is built or sent, and the fixed string below
                        // goes through the same parsing and checks as a live response.
                        if(!AdConfig.isTestMode()) {
                            AdRequest request = RequestBuilder.build(context, slotId, adKey, null, null,
                                    null, null, null,
                                    null, null, null,
                                    null, null);
                            // The request is serialized into a JSON object and sent as UTF-8 bytes
                            // in a POST body, with 10000 passed as the timeout argument.
                            JSONObject jsonObject = new JSONObject();
                            request.write(jsonObject);
                            Log.d(TAG, "request:" + jsonObject.toString());
                            byte[] responseBytes = HttpClient.post(ApiEndpoint.AD_URL, null, jsonObject.toString().getBytes("UTF-8"),10000);
                            responseData = new String(responseBytes, "UTF-8");
                        } else {
                            // fixed sample response used in test mode
                            responseData = "{\"code\":200,\"message\":null,\"data\":{\"adm\":{\"title\":null,\"desc\":null,\"land\":\"https://landing.example/vGMvAnk?dsp_uuid=uJ5hx4s18iPGUy1NTpFj&amp;rp=usEK2-6yOGv9O-paPre45_6ApEAEB1FUroTJwUN4puuLQXWspth9ne_sik4-KywS9sF4IMkSlPy5tGQW4NBA4Ex0OZ1_4HQapIp_4N1ZOHOtpESA50Ct5E2uO0ehs-tFDsuss4uQs4yKs4CkSGATVj5ifW1yONxqPNsMp0sYp3WtsoQtspWtsOQt0NQMP0WApN1aP0EMO0z3s40vs4ssssssssssb41sssssssssszQt00pAoH1jpK9apY1lOqhtrGOLVKAhCGAvVT5iofekFi8lSGOZ3RFnC-fusWCi5Z_i4GAJwWQsIsQslWQsXWQIFf2Ip05IpfQkPrSAFuZZpG2voG2ep0pkSGpAFHOHOi4ZSH4Z9WQWON5rONQaP0625I5uOZp_O1O0OHBaONQX5160OZ1jp0-UswttOYet4Ipj4N6upH1X4Y6tpN4ipZ1a5He1OZ224EQZPFQ01RSaRY1jONIXP04ZOH49PNSA.fZ2t44\",\"interact\":null,\"ctype\":null,\"formid\":null,\"dplink\":null,\"app\":null,\"ext\":null,\"land_desc\":null,\"img\":[{\"url\":\"https://img.cdn.example/pop/jfs/t1/101643/39/28890/80212/6260f7b4E2cec6e47/3a1ee4e4e37cd8f0.jpg\",\"w\":640,\"h\":960,\"md5\":null}],\"video\":{\"url\":\"http://vfx.mtime.cn/Video/2019/03/09/mp4/190309153658147087.mp4\",\"w\":1000,\"h\":562}},\"imp_trackers\":[\"http://log.tracker.example/win?vendor_id=384&adid=1152&ext=CN7z4J8GEIADGhQ0LTU3NTgxMTMxNDc2MTg2MzE2OCIAKgAyEzE2Mjc5NTc3MjA4Mjg1MjI0OTc4wAdAgAVKDTE4MC4xNjkuMjM1LjJQgLnGk8UEWKhPYIAJaJgBeMvQA4ABgK3iBIgBAJIBVAoXY29tLnNvbGlkLmFkY29tbW9uLmRlbW8QABgAIAIoBDIAOgIxMUIFMS4wLjZKAFIAYgBqAHIAegCCAQZYaWFvbWmKAQhNMjAxMUsyQ5IBAJoBAKABAMABANABANgBAOABAOgBgK3iBPAB6Af4AQSCAhAKABIKCMvQAxCYARiAAxoAiAIAqAIAuAICwgIFMTIwMDXIAsOzAtgCAOICAOgCAPACAIADsAmIAwGyAxMxNjI3OTU3NzIwODI4NTIyNDk3ugMAyAMA8AMA-AMAigQAkAQAnQQAAAAAoAQArQQAAAAA&price=${AUCTION_PRICE}&imp=1&s2s=1\",\"http://log.tracker.example/action?action=imp&amp;pvid=4-575811314761863168\"],\"click_trackers\":[\"http://log.tracker.example/click?ext=CN7z4J8GEIADGhQ0LTU3NTgxMTMxNDc2MTg2MzE2OCIAKgAyEzE2Mjc5NTc3MjA4Mjg1MjI0OTc4wAdAgAVKDTE4MC4xNjkuMjM1LjJQgLnGk8UEWKhPYIAJaJgBeMvQA4ABgK3iBIgBAJIBVAoXY29tLnNvbGlkLmFkY29tbW9uLmRlbW8QABgAIAIoBDIAOgIxMUIFMS4wLjZKAFIAYgBqAHIAegCCAQZYaWFvbWmKAQhNMjAxMUsyQ5IBAJoBAKABAMABANABANgBAOABAOgBgK3iBPAB6Af4AQSCAhAKABIKCMvQAxCYARiAAxoAiAIAqAIAuAICwgIFMTIwMDXIAsOzAtgCAOICAOgCAPACAIADsAmIAwGyAxMxNjI3OTU3NzIwODI4NTIyNDk3ugMAyAMA8AMA-AMAigQAkAQAnQQAAAAAoAQArQQAAAAA&vendor_id=384&adid=1152&cp_ux=${AUCTION_UX}&cp_uy=${AUCTION_UY}&cp_dx=${AUCTION_DX}&cp_dy=${AUCTION_DY}\",\"http://log.tracker.example/action?action=clk&amp;pvid=4-575811314761863168\"],\"down_start_trackers\":null,\"down_comp_trackers\":null,\"install_start_trackers\":null,\"install_comp_trackers\":null,\"video_trackers\":[],\"dp_trackers\":null,\"video_close_trackers\":null}}";
                        }


                        Log.d(TAG, "response:" + responseData);
                        // A body that is not valid JSON throws here and ends up in the generic
                        // catch as error 1003.
                        JSONObject jsonObject = new JSONObject(responseData);
                        ResponseParser.parse(jsonObject);

                        AdResponse adResponse = new AdResponse();
                        adResponse.read(jsonObject);
                        // The code is compared as text: "200" in any case continues, and anything
                        // else, including null, becomes error 1004 with the server's message.
                        if("200".equalsIgnoreCase(adResponse.getCode())) {
                            // A 200 without data or creative counts as no fill (1000) and leaves
                            // any earlier adResponse untouched.
                            if(adResponse.getData() != null && adResponse.getData().getCreative() != null) {
                                // Stored before the callback is posted, so getters called from
                                // onLoaded already see the new response.
                                AdLoader.this.adResponse = adResponse;
                                if(reportEnabled) {
                                    reportResponse(adResponse);
                                }
                                dispatchLoaded(listener);
                            }else{
                                dispatchError(listener, 1000, "no fill");
                            }
                        }else{
                            dispatchError(listener, 1004, adResponse.getMessage());
                        }
                    } catch (IOException e) {
                        // IOException from the network call or the UTF-8 conversions maps to 1001;
                        // any other exception in the task maps to 1003 below.
                        Log.w(TAG, "exception:" + e.toString());
                        dispatchError(listener, 1001, e.getMessage());
                    }catch (Exception e) {
                        Log.w(TAG, "exception:" + e.toString());
                        dispatchError(listener, 1003, e.getMessage());
                    }
                }
            });
        }catch (Exception e) {
            // Catches failures before the task runs, such as the executor rejecting the submit,
            // and reports them as 1003.
            Log.w(TAG, "exception:" + e.toString());
            dispatchError(listener, 1003, e.getMessage());
        }
    }

    // preloads the creative's image and video files
    private void reportResponse(AdResponse response) {
        if(response == null) {
            return;
        }
        if(response.getData() == null || response.getData().getCreative() == null) {
            return;
        }

        // Each material URL, the video URL, and the detail's desc and image URL strings go to
        // RemoteFileLoader with a null callback, so their results are not observed here; null or
        // empty entries are skipped.
        AdCreative adCreative = response.getData().getCreative();
        if(adCreative.getMaterials() != null) {
            for(AdMaterial material : adCreative.getMaterials()) {
                if(material == null || StringUtils.isEmpty(material.getUrl())) {
                    continue;
                }
                RemoteFileLoader.getInstance(context).loadFile(material.getUrl(), null);
            }
        }

        if(adCreative.getVideo() != null) {
            if(!StringUtils.isEmpty(adCreative.getVideo().getUrl())) {
                RemoteFileLoader.getInstance(context).loadFile(adCreative.getVideo().getUrl(), null);
            }
        }

        if(adCreative.getDetail() != null) {
            if(!StringUtils.isEmpty(adCreative.getDetail().getDesc())) {
                RemoteFileLoader.getInstance(context).loadFile(adCreative.getDetail().getDesc(), null);
            }
            if(!StringUtils.isEmpty(adCreative.getDetail().getImageUrl())) {
                RemoteFileLoader.getInstance(context).loadFile(adCreative.getDetail().getImageUrl(), null);
            }
        }

    }

    /**
     * The response's data object serves as the tracker holder, so trackers and the creative come
     * from the same object.
     */
    private AdTrackers getAdTrackers() {
        return adResponse != null ? adResponse.getData() : null;
    }

    /**
     * Null when nothing is loaded or the data block is missing; every creative getter below relies
     * on this.
     */
    private AdCreative getAdCreative() {
        return (adResponse == null || adResponse.getData() == null) ? null : adResponse.getData().getCreative();
    }

    /**
     * A null listener drops the result silently; otherwise onLoaded runs later on the main thread,
     * not inside load.
     */
    private void dispatchLoaded(final AdLoadListener listener) {
        if(listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override public void run() {
                listener.onLoaded();
            }
        });
    }

    /**
     * Code and message are captured as finals so the posted Runnable reports the values from the
     * moment of failure.
     */
    private void dispatchError(final AdLoadListener listener, final int code, final String message) {
        if(listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override public void run() {
                listener.onError(code, message);
            }
        });
    }

    public void setImpressed(boolean impressed) {
        this.impressed = impressed;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean isImpressed() {
        return impressed;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    /**
     * Does nothing without a loaded creative; otherwise it reports the play trackers first, then
     * tries the deeplink, and opens the landing URL if the deeplink is empty or starting it
     * throws.
     */
    public void handleClick(Context context) {
        AdCreative adCreative = getAdCreative();
        if(adCreative == null) {
            return;
        }

        reportPlayTrackers();

        String landUrl = adCreative.getLandUrl();
        String deeplinkUrl = adCreative.getDeeplink();

        // try the deeplink first, fall back to the landing page
        if(!StringUtils.isEmpty(deeplinkUrl)) {
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
                // When the ad names a package, the intent is pinned to it so the deeplink opens
                // only in that app; if no activity handles it, startActivity throws and the
                // landing page is tried.
                String appPkg = getPackageName();
                if(!StringUtils.isEmpty(appPkg)) {
                    intent.setPackage(appPkg);
                }
                // NEW_TASK lets the passed context be a non-Activity context, such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Deeplink trackers fire only after startActivity returned without throwing, and
                // the return skips the landing page.
                reportDeeplinkTrackers();
                return;
            }catch (Exception e) {
                Log.w(TAG, "click deeplink exception", e);
            }
        }

        // Reached when there is no deeplink or it failed; an empty landing URL ends the click with
        // nothing opened.
        if(!StringUtils.isEmpty(landUrl)) {
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }catch (Exception e) {
                Log.w(TAG, "click landing exception", e);
            }
        }
    }

    /**
     * Sends one GET for a single URL as its own executor task; failures are only logged and never
     * retried.
     */
    private void reportUrl(final String url) {
        try{
            if(StringUtils.isEmpty(url)) {
                return;
            }
            executor.submit(new Runnable() {
                @Override public void run() {
                    try{
                        HttpClient.get(url, null, 10000);
                        Log.d(TAG, "report finish:" + url);
                    }catch (Exception e) {
                        Log.w(TAG, "report fail:" + url);
                    }
                }
            });
        }catch (Exception e) {
            Log.w(TAG, "report exception:" + url);
        }
    }

    /**
     * Sends all URLs one after another in a single task, and a failing URL is logged while the
     * loop moves on to the next. The collection is iterated later on the executor thread, so it
     * must not be changed meanwhile.
     */
    private void reportUrls(final Collection<String> urls) {
        try{
            if(urls == null || urls.size() <= 0) {
                return;
            }
            executor.submit(new Runnable() {
                @Override public void run() {
                    for(String url : urls) {
                        try{
                            HttpClient.get(url, null, 10000);
                            Log.d(TAG, "report finish:" + url);
                        }catch (Exception e) {
                            Log.w(TAG, "report fail:" + url);
                        }
                    }
                }
            });
        }catch (Exception e) {
            Log.w(TAG, "report exception:" + urls);
        }
    }

    /**
     * Each report method below does nothing before a successful load and otherwise passes one
     * tracker list to reportUrls, where a null or empty list sends nothing.
     */
    public void reportPlayTrackers() {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        reportUrls(adTrackers.getPlayTrackers());
    }

    public void reportVideoTrackers() {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        reportUrls(adTrackers.getVideoTrackers());
    }

    public void reportDeeplinkTrackers() {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        reportUrls(adTrackers.getDeeplinkTrackers());
    }

    public void reportDownloadTrackers() {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        reportUrls(adTrackers.getDownloadTrackers());
    }

    public void reportInstallTrackers() {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        reportUrls(adTrackers.getInstallTrackers());
    }

    public void reportCloseTrackers() {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        reportUrls(adTrackers.getCloseTrackers());
    }

    public void reportDownloadCompleteTrackers() {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        reportUrls(adTrackers.getDownloadCompleteTrackers());
    }

    public void reportInstallCompleteTrackers() {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        reportUrls(adTrackers.getInstallCompleteTrackers());
    }

    /**
     * Queues every non-null entry whose type equals the argument as its own task through
     * reportUrl; for example, entries typed 1, 2, 1 with type 1 queue two requests.
     */
    public void reportTypedUrls(int type) {
        AdTrackers adTrackers = getAdTrackers();
        if(adTrackers == null) {
            return;
        }
        Vector<TrackerUrl> trackerUrls = adTrackers.getTypedUrls();
        for(TrackerUrl trackerUrl : trackerUrls) {
            if(trackerUrl ==  null) {
                continue;
            }
            if(type == trackerUrl.getType()) {
                reportUrl(trackerUrl.getUrl());
            }
        }
    }

    /**
     * Title, desc, landing URL and ext come from the creative's detail block and are null when it
     * is missing; the app getters below read the app block the same way.
     */
    public String getCreativeTitle() {
        AdCreative adCreative = getAdCreative();
        return (adCreative == null || adCreative.getDetail() ==  null) ? null : adCreative.getDetail().getTitle();
    }

    public String getAppName() {
        AdCreative adCreative = getAdCreative();
        return adCreative ==  null ? null : adCreative.getApp() != null ? adCreative.getApp().getAppName() : null;
    }

    public String getAppId() {
        AdCreative adCreative = getAdCreative();
        return adCreative ==  null ? null : adCreative.getApp() != null ? adCreative.getApp().getAppId() : null;
    }

    public String getAppVersion() {
        AdCreative adCreative = getAdCreative();
        return adCreative ==  null ? null : adCreative.getApp() != null ? adCreative.getApp().getAppVersion() : null;
    }

    /**
     * Also used by handleClick to pin the deeplink intent to this package.
     */
    public String getPackageName() {
        AdCreative adCreative = getAdCreative();
        return adCreative ==  null ? null : adCreative.getApp() != null ? adCreative.getApp().getPackageName() : null;
    }

    public String getLandingUrl() {
        AdCreative adCreative = getAdCreative();
        return (adCreative == null || adCreative.getDetail() ==  null) ? null : adCreative.getDetail().getLandingUrl();
    }

    public String getExtraInfo() {
        AdCreative adCreative = getAdCreative();
        return adCreative ==  null ? null : adCreative.getExtra();
    }

    public String getCreativeDesc() {
        AdCreative adCreative = getAdCreative();
        return (adCreative == null || adCreative.getDetail() ==  null) ? null : adCreative.getDetail().getDesc();
    }

    public List<AdMaterial> getMaterialList() {
        AdCreative adCreative = getAdCreative();
        return adCreative ==  null ? null : adCreative.getMaterials();
    }

    public String getCreativeExt() {
        AdCreative adCreative = getAdCreative();
        return (adCreative == null || adCreative.getDetail() ==  null) ? null : adCreative.getDetail().getExt();
    }

    public String getTrackingId() {
        AdCreative adCreative = getAdCreative();
        return adCreative ==  null ? null : adCreative.getTrackingId();
    }

    public AdVideo getVideo() {
        AdCreative adCreative = getAdCreative();
        return adCreative ==  null ? null : adCreative.getVideo();
    }

    /**
     * Without a loaded creative, downloads are disallowed, but a creative with no flags allows
     * them by default.
     */
    public boolean isAllowDownload() {
        AdCreative adCreative = getAdCreative();
        if(adCreative ==  null) {
            return false;
        }
        AdFlags adFlags = adCreative.getFlags();
        return (adFlags == null ? true : adFlags.isDownloadAllowed());
    }

    /**
     * Skipping defaults the other way: a creative with no flags is not skippable.
     */
    public boolean isSkippable() {
        AdCreative adCreative = getAdCreative();
        if(adCreative ==  null) {
            return false;
        }
        return (adCreative.getFlags() == null ? false : adCreative.getFlags().isSkippable());
    }

    /**
     * Stays true after any successful load, even if a later load failed.
     */
    public boolean hasAdResponse() {
        return adResponse != null;
    }

    /**
     * Both callbacks arrive on the main thread; onError gets one of the codes listed at load and a
     * message that may be null.
     */
    public interface AdLoadListener {
        void onLoaded();

        void onError(int code, String message);
    }
}

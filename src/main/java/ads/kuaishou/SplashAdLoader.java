/*
 * Wraps a KsAdSDK splash-screen ad behind the AppOpenSession interface, in two stages that must
 * run in order. showAd initializes the SDK, reads the position id from the settings object and
 * asks KsLoadManager for one splash ad. Its load callback stores the ad in the shared ad field and
 * reports loaded. loadAd then takes that stored ad, builds its view against a FragmentActivity
 * context, adds it to the request's container and reports shown. Every event goes out through one
 * ListenerDelegate, which gets a primary listener in showAd and a secondary one in loadAd;
 * onDestroy drops the ad and resets the delegate.
 */
package ads.kuaishou;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ads.core.AdSession;
import ads.core.AppOpenSession;
import ads.core.EventListener;
import ads.core.ViewRequest;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashAdLoader implements AppOpenSession {

  private final static Logger LOG = LoggerFactory.getLogger(AdConstants.LOGGER_TAG);
  private final ListenerDelegate<AdSession> listeners = new ListenerDelegate<>();

  private Context appContext;
  /**
   * Held as Object and filled only by the load callback; isReady and loadAd test it with
   * instanceof KsSplashScreenAd, so null means nothing has loaded yet or onDestroy has run.
   */
  private Object ad;
  private ConnectionOptions params;
  private Long requestId;
  private String adSource;

  @Override
  public Object lookupAd(String key) {
    if (AdConstants.KEY_OPTIONS.equals(key)) {
      return params;
    }
    if (AdConstants.KEY_REQUEST_ID.equals(key)) {
      return requestId;
    }
    return null;
  }

  @Override
  public void loadAd(ViewRequest request, EventListener<AdSession> listener) {
    // The listeners are rebound before the ad check, so even the failure reports below go through
    // the delegate set up here.
    listeners.setDeepLink(request != null ? request.getTag() : null);
    listeners.setSecondaryListener(listener);
    // Calling this before the load callback has stored an ad reports failure code 100008 and shows
    // nothing.
    if (ad == null) {
      listeners.reportFailure(this, 100008);
    } else if (ad instanceof KsSplashScreenAd) {
      Context ctx = request.getContext();
      // The view is only built against a FragmentActivity; any other context, such as an
      // application context, is reported as failure 100009.
      if (!(ctx instanceof FragmentActivity)) {
        listeners.reportFailure(this, 100009);
        return;
      }
      View view = ((KsSplashScreenAd) ad).getView(ctx, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
        // Guards against reporting the dismissal more than once
        public boolean finished = false;

        @Override
        public void a() {
          listeners.reportClick(SplashAdLoader.this);
        }

        @Override
        public void b() {
          // b, c and h each report dismissal, and the shared finished flag lets only the first of
          // them through, so one view yields one dismissal.
          if (!finished) {
            finished = true;
            listeners.reportDismiss(SplashAdLoader.this);
          }
        }

        @Override
        public void c(int code, String extra) {
          if (!finished) {
            finished = true;
            listeners.reportDismiss(SplashAdLoader.this);
          }
        }

        @Override
        public void d() {
          listeners.reportComplete(SplashAdLoader.this);
        }

        @Override
        public void h() {
          if (!finished) {
            finished = true;
            listeners.reportDismiss(SplashAdLoader.this);
          }
        }

        @Override
        public void e() {

        }

        @Override
        public void f() {

        }

        @Override
        public void g() {

        }
      });
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      request.getContainer().addView(view);
      // Shown is reported as soon as the view is attached, not from an SDK callback.
      listeners.reportShown(this);
    }
  }

  @Override
  public void showAd(Context ctx, ViewRequest request, Map<String, Object> params,
      EventListener<AdSession> listener) {
    // The SDK is initialized on every call with the application context, which is also what
    // appContext keeps.
    KuaishouAdInit.init(ctx.getApplicationContext(), AdUtils.getLoaderObject(params));
    this.appContext = ctx.getApplicationContext();
    this.params = AdUtils.getSettingsObject(params);
    // requestId comes from getExpiresAt on the settings object and is what lookupAd returns for
    // the request-id key.
    this.requestId = this.params.getExpiresAt();

    listeners.setPrimaryListener(listener);
    listeners.updateFromMap(params);
    listeners.reportStart(this);

    String posId = this.params.getUserId();
    this.adSource = this.params.getToken();
    // A blank token, or the literal text null in any letter case, falls back to DEFAULT_AD_SOURCE.
    if (TextUtils.isEmpty(adSource) || "null".equalsIgnoreCase(adSource)) {
      adSource = AdConstants.DEFAULT_AD_SOURCE;
    }

    long pos = KuaishouAdInit.parseLong(posId);
    // A parsed value of -1 ends the call with error 100001 before any request is made; a null load
    // manager below gets the same code.
    if (pos == -1) {
      listeners.reportError(this, 100001);
      return;
    }
    SplashAdExtraData data = new SplashAdExtraData();
    // Exactly one ad is requested for the parsed position, with an empty SplashAdExtraData
    // attached.
    final KsScene scene = new KsScene.Builder(pos)
        .adNum(1)
        .setSplashExtraData(data)
        .build();
    final KsLoadManager adNativeManager = KsAdSDK.getLoadManager();
    if (adNativeManager == null) {
      listeners.reportError(this, 100001);
      return;
    }
    adNativeManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
      @Override
      public void a(int code, String message) {
        listeners.reportError(SplashAdLoader.this, code);
      }

      @Override
      public void b(int adNumber) {

      }

      @Override
      public void c(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        // A null ad in c is reported as error 3; otherwise it is stored, which makes isReady true
        // and lets loadAd proceed.
        if (ksSplashScreenAd == null) {
          listeners.reportError(SplashAdLoader.this, 3);
        } else {
          ad = ksSplashScreenAd;
          listeners.reportLoaded(SplashAdLoader.this);
        }
      }
    });
  }

  @Override
  public boolean isReady() {
    boolean result = ad instanceof KsSplashScreenAd;
    return result;
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onDestroy() {
    // Clearing ad makes isReady false and makes a later loadAd report 100008 until showAd loads
    // again.
    ad = null;
    listeners.reset();
  }
}

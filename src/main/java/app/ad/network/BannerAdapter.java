/*
 * Shows GDT banner ads either as a UnifiedBannerView or, when the placement token matches
 * AdConstants.BANNER_TYPE, as native express views. showAd configures the session from the params
 * map, initializes the SDK and starts the request. SDK callbacks then set loaded, fill adView or
 * adList, and report success through listeners.onError and failures through listeners.onProgress
 * with a code. loadAd later attaches the loaded view to a container, so it needs a load that has
 * already succeeded. In multi-ad mode this adapter displays no view itself: each loaded view is
 * wrapped in its own BannerAdapter, and those wrappers are exposed through adList.
 */
package app.ad.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.util2.AdUtils;
import app.util2.CollectionUtils;
import app.util2.ListenerDelegate;
import app.util2.ViewUtils;

import ads.core.AdSession;
import ads.core.BannerSession;
import ads.core.EventListener;
import ads.core.ViewRequest;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BannerAdapter implements BannerSession {
    private Context appContext;
    /**
     * Holds either a UnifiedBannerView or a NativeExpressADView; loadAd and onDestroy branch on
     * which type it is, and it stays null until a load assigns it.
     */
    private Object adView;
    private static final org.slf4j.Logger LOG= org.slf4j.LoggerFactory.getLogger(AdConstants.LOG_NAME);
    /**
     * Taken from the placement path in showAd and copied into wrapper adapters.
     */
    private String sourceId;
    /**
     * Set by SDK success callbacks and by copyWithNativeView; isReady reports it and onDestroy
     * clears it.
     */
    private boolean loaded;
    /**
     * Used by loadAd when the request carries no show flag; showAd sets it from
     * SessionConfig.getVisible.
     */
    private boolean defaultVisible=false;
    private boolean nativeExpress=false;
    /**
     * True when placement.isCompressed(); the session then requests several ads, and loadAd on it
     * returns at once. Wrapper adapters keep the default false, so they can be shown.
     */
    private boolean multiAd=false;
    private ConnectionOptions placement;
    /**
     * Fans events out to the primary listener from showAd and the secondary one from loadAd;
     * wrappers copy its contents from this adapter.
     */
    private final ListenerDelegate<AdSession> listeners=new ListenerDelegate<>();
    /**
     * Filled only in multi-ad mode once loading finishes; it stays null otherwise.
     */
    private List<AdSession> adList;
    @Override
    public Object lookupAd(String propertyKey) {
        if(AdConstants.PLACEMENT_KEY.equals(propertyKey)){
            return this.placement;
        }
        if(AdConstants.SOURCE_ID_KEY.equals(propertyKey))
            return this.sourceId;
        if(AdConstants.MULTI_AD_KEY.equals(propertyKey))
            return this.multiAd;
        if(AdConstants.AD_LIST_KEY.equals(propertyKey))
            return this.adList;
        return null;
    }

    @Override
    public void loadAd(ViewRequest request, EventListener<AdSession> listener) {
        // The request must not be null here, since getRootView is called before any null check; a
        // missing root view ends the call silently.
        ViewGroup parent = request.getRootView();
        if (parent == null)
            return;
        // Multi-ad sessions own no view of their own; callers show the adapters listed under
        // AD_LIST_KEY instead.
        if(this.multiAd){
            return;
        }
        // The request tag and this listener are stored before attaching, so events raised once the
        // view is on screen reach this listener too.
        listeners.setDeepLink(request!=null?request.getTag():null);
        listeners.setSecondaryListener(listener);
        // adView must already be set by a finished load; both stored types are Views, so the cast
        // only picks the branch.
        View adViewAny=this.adView instanceof UnifiedBannerView ?(View)this.adView:(NativeExpressADView)this.adView;
        if(request.isShowContainer()){
            parent.setVisibility(View.VISIBLE);
        }
        if(request.isClearContainer()){
            // Removes every other child but keeps the ad view. This runs before the
            // already-attached check, so clearing still happens on a repeated call.
            ViewUtils.removeOtherChildren(parent,adViewAny);
        }
        // When the view is already in this container, return before a second attach listener is
        // registered or the view is added again.
        if(adViewAny.getParent()==parent)
            return;
        // An explicit show flag on the request wins over defaultVisible; for example, a null flag
        // with defaultVisible false gives false.
        boolean visible=request.getShowFlag()!=null?request.getShowFlag():this.defaultVisible;
        AdUtils.attachDetachListener(LOG, AdSession.mainHandler,adViewAny,this,listeners,visible,null);
        // A View can have only one parent, so it is detached from any earlier container before
        // addView.
        ViewUtils.detachFromParent(adViewAny);
        parent.addView(adViewAny);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean isReady() {
        return this.loaded;
    }


    @Override
    public void onDestroy() {
        // Destroys whichever SDK view is held, then drops it, clears loaded and resets listeners
        // so the adapter reports not ready. Wrapper adapters in adList are separate objects with
        // their own onDestroy.
        if (this.adView != null) {
            if(this.adView instanceof UnifiedBannerView){
                ((UnifiedBannerView)this.adView).destroy();
            }
            if(this.adView instanceof NativeExpressADView){
                ((NativeExpressADView)this.adView).destroy();
            }
            this.adView = null;
        }
        this.loaded = false;
        this.listeners.reset();
    }

    // Callback for banner load results
    public interface AdLoadCallback {
        void onSuccess();
        void onFailure(int errorCode);
    }

    /**
     * Builds a wrapper around one rendered native express view. It shares the original's context,
     * placement, visibility default, source id and listener contents, but not multiAd or adList,
     * so it acts as a single-ad session that loadAd can show. loaded is true at once because the
     * only caller passes views whose render succeeded. A null original gives a wrapper with only
     * the view set.
     */
    private static BannerAdapter copyWithNativeView(BannerAdapter original, NativeExpressADView nativeView) {
        BannerAdapter copy = new BannerAdapter();
        // copy simple fields and listeners
        if (original != null) {
            copy.appContext = original.appContext;
            copy.placement = original.placement;
            copy.defaultVisible = original.defaultVisible;
            copy.sourceId = original.sourceId;
            copy.nativeExpress = original.nativeExpress;
            // copy listeners
            copy.listeners.copyFrom(original.listeners);
        }
        copy.adView = nativeView;
        copy.loaded = true;
        return copy;
    }

    // Convert a single NativeExpressADView into a separate BannerAdapter instance
    public static BannerAdapter wrapNativeView(BannerAdapter base, NativeExpressADView nativeView) {
        return copyWithNativeView(base, nativeView);
    }

    /**
     * Runs on the adapter that will own the banner. With a parent, as in multi-ad mode where a new
     * adapter is the target, it first copies that parent's settings and listener contents; with
     * null it keeps its own. The SDK listener updates this adapter, while the callback lets showAd
     * report for the session.
     */
    private void loadBanner(BannerAdapter parent, Activity activity, String userId, AdLoadCallback callback) {
        if(parent!=null) {
            this.appContext=parent.appContext;
            this.placement=parent.placement;
            this.defaultVisible=parent.defaultVisible;
            this.sourceId=parent.sourceId;
            this.nativeExpress=parent.nativeExpress;
            this.listeners.copyFrom(parent.listeners);
        }

        // 实例化 UnifiedBannerView（BANNER 2.0）
        UnifiedBannerView bv = new UnifiedBannerView(activity,userId, new UnifiedBannerADListener() {

            // Methods a to d forward SDK events one to one to this adapter's listeners as onPlay,
            // onPause2, onStop and onSeek.
            @Override
            public void a() {
                listeners.onPlay(BannerAdapter.this);
            }

            @Override
            public void b() {
                listeners.onPause2(BannerAdapter.this);
            }

            @Override
            public void c() {
                listeners.onStop(BannerAdapter.this);
            }

            @Override
            public void d() {
                listeners.onSeek(BannerAdapter.this);
            }

            @Override
            public void e() {
                // Marks this target loaded before the callback runs, so a wrapper target in
                // multi-ad mode is ready on its own.
                loaded = true;
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void f(AdError error) {
                // Only the SDK error code is passed on to the callback.
                if (callback != null) callback.onFailure(error.getErrorCode());
            }
        });

        // 发起广告拉取
        bv.loadAD();

        // 保存引用
        this.adView = bv;
    }

    @Override
    public void showAd(Context context, ViewRequest request, Map<String, Object> params, EventListener<AdSession> listener) {
        // Initialization happens once per process inside GdtSdkHelper; later calls return early
        // there.
        GdtSdkHelper.init(context.getApplicationContext(), AdUtils.getLoaderObject(params));
        this.appContext=context.getApplicationContext();
        SessionConfig sessionConfig=AdUtils.getInfoObject(params);
        this.placement= AdUtils.getSettingsObject(params);
        this.defaultVisible=sessionConfig.getVisible();
        this.sourceId=this.placement.getPath();
        // isCompressed on the placement switches multi-ad mode on.
        this.multiAd=this.placement.isCompressed();
        this.listeners.setPrimaryListener(listener);
        this.listeners.updateFromMap(params);
        // onEnd is raised as soon as the configuration is stored, before any network request is
        // made.
        this.listeners.onEnd(this);


        Activity activity=AdUtils.toActivityWrapper(context);
        // No SDK view can be built without an Activity, so the call reports status 100009 and
        // stops.
        if(!(activity instanceof Activity)){
            listeners.onProgress(this,100009);
            return;
        }


        this.nativeExpress = AdConstants.BANNER_TYPE.equalsIgnoreCase(this.placement.getToken());


        String userId=this.placement.getUserId();
        // The size string from the params falls back to 320x250 for native express and 300x50
        // otherwise; only the native express branch uses the size.
        Point size=AdUtils.parseSizeOrDefault(AdUtils.getAdIdentifier(params),nativeExpress?new Point(320,250):new Point(300,50));
        if(!nativeExpress) {
            // In multi-ad mode the banner loads into a new adapter copied from this one, which
            // becomes the single adList entry; otherwise this adapter loads it directly.
            final BannerAdapter target = this.multiAd?new BannerAdapter():this;
            final BannerAdapter source=this.multiAd?this:null;
            target.loadBanner(source, activity, userId, new AdLoadCallback() {
                @Override public void onSuccess() {
                    if (multiAd) {
                        adList=new ArrayList<>(Arrays.asList(target));
                    }
                    // loaded is set on this session as well, so both the session and the target
                    // report ready.
                    loaded=true;
                    listeners.onError(BannerAdapter.this);
                }
                @Override public void onFailure(int code) {
                    listeners.onProgress(BannerAdapter.this,code);
                }
            });
        }else {
            final ADSize adSize = new ADSize(size.x, size.y);
            NativeExpressAD nativeExpressAd = new NativeExpressAD(activity, adSize, userId, new NativeExpressAD.NativeExpressADListener() {
                // Number of views the multi-ad request returned; tryComplete waits until that many
                // outcomes are in.
                private int expectedCount;
                // Views reported through h in multi-ad mode, counted as finished without an
                // adapter.
                public final List<NativeExpressADView> views = new ArrayList<>();
                // Views reported through i, each mapped to its wrapper adapter; the map also
                // routes later per-view events.
                public final WeakHashMap<NativeExpressADView, BannerAdapter> viewAdapters = new WeakHashMap<>();
                @Override
                public void f(List<NativeExpressADView> nativeExpressADViews) {
                    // An empty or null list is reported as status -1.
                    if(CollectionUtils.sizeOf(nativeExpressADViews)<=0){
                        listeners.onProgress(BannerAdapter.this,-1);
                        return;
                    }

                    // Single mode renders only the first view and keeps it as adView; multi mode
                    // renders every view and waits for each outcome.
                    if(!multiAd){
                        NativeExpressADView expressADView = nativeExpressADViews.get(0);
                        expressADView.render();
                        adView = expressADView;
                    }else{
                        expectedCount=nativeExpressADViews.size();
                        for(NativeExpressADView a:nativeExpressADViews){
                            a.render();
                        }
                    }
                }

                @Override
                public void g(AdError adError) {
                    listeners.onProgress(BannerAdapter.this,adError.getErrorCode());
                }

                @Override
                public void h(NativeExpressADView nativeExpressADView) {
                    // In single mode, h ends the load with status 0.
                    if(!multiAd) {
                        listeners.onProgress(BannerAdapter.this,0);
                        return;
                    }

                    if(!views.contains(nativeExpressADView)) {
                        views.add(nativeExpressADView);
                    }
                    tryComplete();
                }

                // finish once every requested view has rendered or failed
                private void tryComplete() {
                    // Once the load has been reported, later callbacks change nothing.
                    if(loaded) return;
                    int loadedCount = viewAdapters.size();
                    int expectedTotal = views.size() + loadedCount;
                    // Example: with 3 views expected, one in views and two in viewAdapters gives
                    // 3, so loaded becomes true and adList holds the two wrappers. If all 3 are in
                    // views, loadedCount is 0 and status 0 is reported.
                    if (expectedTotal >= expectedCount) {
                        if(loadedCount>0) {
                            loaded = true;
                            adList = new ArrayList<>(viewAdapters.values());
                            listeners.onError(BannerAdapter.this);
                        }else{
                            listeners.onProgress(BannerAdapter.this,0);
                        }
                    }
                }

                @Override
                public void i(NativeExpressADView nativeExpressADView) {
                    // Single mode reports success on the first i callback.
                    if(!multiAd) {
                        loaded=true;
                        listeners.onError(BannerAdapter.this);
                        return;
                    }else {
                        // The containsKey check keeps a repeated callback from replacing the
                        // wrapper and its listeners.
                        if(!viewAdapters.containsKey(nativeExpressADView))
                            viewAdapters.put(nativeExpressADView,wrapNativeView(BannerAdapter.this,nativeExpressADView));
                    }
                    tryComplete();
                }

                @Override
                public void b(NativeExpressADView nativeExpressADView) {
                    if(!multiAd) {
                        listeners.onPlay(BannerAdapter.this);
                        return;
                    }
                    // Multi mode sends per-view events to that view's wrapper, whose listener
                    // contents were copied from this adapter; a view with no wrapper yet is
                    // ignored.
                    BannerAdapter s=viewAdapters.get(nativeExpressADView);
                    if(s!=null)
                        s.listeners.onPlay(s);
                }

                @Override
                public void c(NativeExpressADView nativeExpressADView) {
                    if(!multiAd) {
                        listeners.onPause2(BannerAdapter.this);
                        return;
                    }
                    BannerAdapter s=viewAdapters.get(nativeExpressADView);
                    if(s!=null)
                        s.listeners.onPause2(s);
                }

                @Override
                public void d(NativeExpressADView nativeExpressADView) {
                    if(!multiAd) {
                        listeners.onStop(BannerAdapter.this);
                        return;
                    }
                    BannerAdapter s=viewAdapters.get(nativeExpressADView);
                    if(s!=null)
                        s.listeners.onStop(s);
                }

                @Override
                public void e(NativeExpressADView nativeExpressADView) {
                    if(!multiAd) {
                        listeners.onSeek(BannerAdapter.this);
                    }
                    BannerAdapter s=viewAdapters.get(nativeExpressADView);
                    if(s!=null)
                        s.listeners.onSeek(s);
                }
            });
            // Example: a priority of 0 or below still requests 1 ad, and a priority of 3 requests
            // 3; single mode always requests 1.
            int compressedCount=this.multiAd?Math.max(1,this.placement.getPriority()):1;
            nativeExpressAd.loadAD(compressedCount);
        }
    }
}

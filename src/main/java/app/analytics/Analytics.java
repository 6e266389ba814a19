/*
 * Static facade that forwards page visits, events, purchases and user properties to the
 * AnalyticsAgent built from the context stored by setContext. Visits are enter/exit pairs keyed by
 * a string, which is a fragment's or view's full class name or the caller's page name, so an exit
 * stops only the timer whose key matches. Visit methods drop null arguments and swallow
 * exceptions, but the event and property methods do not catch them.
 */
package app.analytics;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public class Analytics  {

    /**
     * Null until setContext runs, and every call reads it at call time.
     */
    public static Context context;
    public static final org.slf4j.Logger LOG = LoggerFactory.getLogger( Analytics.class.getSimpleName() );

    public static void setContext(Context context){
        Analytics.context = context;
    }

    /**
     * Writes product_id and price into the map it is given, so a caller's map is changed in place.
     */
    public static void trackPurchase(String productId, Double price, Map<String, Object> extra) {
        if (extra == null) {
            extra = new HashMap<>();
        }
        extra.put( "product_id", productId );
        extra.put( "price", price );
        trackEvent( "app_user_pay_success", extra );
    }

    /**
     * Keyed by the fragment's full class name, so any exit call with a fragment of the same class
     * stops it.
     */
    public static void enterFragment(Fragment fragment){
        if (fragment == null) {
            return;
        }
        try {
            AnalyticsAgent agent = AnalyticsAgent.getInstance( context );
            agent.startTrackingName( fragment.getClass().getName() );
        } catch (Exception ignored) {
        }
    }

    public static void enterView(View view){
        if (view == null) {
            return;
        }
        try {
            AnalyticsAgent agent = AnalyticsAgent.getInstance( context );
            agent.startTrackingName( view.getClass().getName() );
        } catch (Exception ignored) {
        }
    }

    /**
     * AndroidX counterpart of enterFragment, keyed the same way.
     */
    public static void enterFragment2(androidx.fragment.app.Fragment fragment){
        if (fragment == null) {
            return;
        }
        try {
            AnalyticsAgent agent = AnalyticsAgent.getInstance( context );
            agent.startTrackingName( fragment.getClass().getName() );
        } catch (Exception ignored) {
        }
    }
    /**
     * The string is used as the key exactly as given, so exitPage needs the identical string.
     */
    public static void enterPage(String name){
        if (name == null) {
            return;
        }
        try {
            AnalyticsAgent agent = AnalyticsAgent.getInstance( context);
            agent.startTrackingName(name);
        } catch (Exception ignored) {
        }
    }

    public static void exitFragment(Fragment fragment){
        if (fragment == null) {
            return;
        }
        try {
            AnalyticsAgent.getInstance( context ).stopTrackingName( fragment.getClass().getName() );
        } catch (Exception ignored) {
        }
    }
    public static void exitView(View fragment){
        if (fragment == null) {
            return;
        }
        try {
            AnalyticsAgent.getInstance( context ).stopTrackingName( fragment.getClass().getName() );
        } catch (Exception ignored) {
        }
    }
    public static void exitFragment2(androidx.fragment.app.Fragment fragment){
        if (fragment == null) {
            return;
        }
        try {
            AnalyticsAgent.getInstance( context ).stopTrackingName( fragment.getClass().getName() );
        } catch (Exception ignored) {
        }
    }
    public static void exitPage(String name){
        if (name == null) {
            return;
        }
        try {
            AnalyticsAgent.getInstance( context ).stopTrackingName( name );
        } catch (Exception ignored) {
        }
    }


    /**
     * Goes to recordEvent directly rather than through trackInternal, and lets agent exceptions
     * reach the caller.
     */
    public static void trackEvent(String group, String eventId, String label) {
        AnalyticsAgent.getInstance( context ).recordEvent( group, eventId, label );
    }

    /**
     * A null properties map becomes a new map, but a caller's map is written into directly.
     * Callers pass null for group and shift their arguments by one: trackEvent("login", "ok", 5L)
     * arrives as eventId "login", label "ok" stored under eventKeyName, and 5 stored under
     * timeKeyName.
     */
    private static void trackInternal(String group, String eventId, String label, Long recordValue, Map<String, Object> properties)  {
        Map<String, Object> props = properties;
        if (props == null) {
            props = new HashMap<>();
        }
        if (label != null) {
            props.put( AnalyticsAgent.eventKeyName, label );
        }
        if (recordValue != null) {
            props.put( AnalyticsAgent.timeKeyName, recordValue );
        }
        AnalyticsAgent.getInstance( context ).trackEvent( group, eventId, props );
    }

    public static void trackEvent(String group ){
        trackInternal( null, group, null, null, null );
    }

    public static void trackEvent(String group, String eventId) {
        trackInternal( null, group, eventId, null, null );
    }

    /**
     * Boxing means the value is always stored, even when it is 0.
     */
    public static void trackEvent(String group, String eventId, long recordValue) {
        trackInternal( null, group, eventId, recordValue, null );
    }

    public static void trackEvent(String group, String eventId, Long recordValue, Map<String, Object> properties)  {
        trackInternal( null, group, eventId, recordValue, properties );
    }

    public static void trackEvent(String group, Map<String, Object> properties) {
        trackInternal( null, group, null, null, properties );
    }
    public static void setUserProperty(String key, String value){
        AnalyticsAgent.getInstance( context ).setProperty(key,value);

    }


}

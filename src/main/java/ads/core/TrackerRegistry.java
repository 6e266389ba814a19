/*
 * Maps names to MetricsProvider instances and routes session-creation requests to them. register
 * drops empty names, null providers and providers whose isEnabled is false, and registering again
 * under the same name replaces the earlier provider. dispatch looks up the provider and picks a
 * factory by comparing type case-insensitively against five AdConstants types.
 */
package ads.core;

import android.text.TextUtils;

import app.ads.model.AdConstants;

import java.util.HashMap;
import java.util.Map;

public class TrackerRegistry {

    private final Map<String, MetricsProvider> trackers = new HashMap<>();

    public void register(String name, MetricsProvider provider) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (provider == null) {
            return;
        }
        // Enablement is read only at registration; a provider stays registered until unregister,
        // whatever isEnabled returns later.
        if (!provider.isEnabled()) {
            return;
        }
        trackers.put(name, provider);
    }

    public AdSession dispatch(String name, String type, String param1, String param2) {
        MetricsProvider adapter = trackers.get(name);
        if (adapter == null) {
            return null;
        }
        // The session and view factories take only param1, so param2 is ignored for those two
        // types.
        if (AdConstants.TYPE_SESSION.equalsIgnoreCase(type)) {
            return adapter.createSession(param1);
        } else if (AdConstants.TYPE_EVENT.equalsIgnoreCase(type)) {
            return adapter.createEvent(param1, param2);
        } else if (AdConstants.TYPE_COUNTER.equalsIgnoreCase(type)) {
            return adapter.createCounter(param1, param2);
        } else if (AdConstants.TYPE_VIEW.equalsIgnoreCase(type)) {
            return adapter.createView(param1);
        } else if (AdConstants.TYPE_TIMING.equalsIgnoreCase(type)) {
            return adapter.createTiming(param1, param2);
        }
        // A type that matches none of the five gives null, the same result as an unknown name.
        return null;

    }

    public void unregister(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        trackers.remove(key);
    }
}

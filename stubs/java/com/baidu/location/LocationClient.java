// Stand-in for the Baidu location SDK's client: no positioning; it reports the positions the
// system property scanner.location gives ("lat,lng[,address[,province[,city]]]", several separated
// by ';' are reported one after another, the last one repeating). Unset, it reports no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "scanner.location";

    private final LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int next;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = nextLocation();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context, LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation nextLocation() {
        String setting = System.getProperty(SETTING, "").trim();
        if (setting.isEmpty()) {
            // An unset property still delivers a location at 0,0 with no address, province or
            // city; the real SDK marks a failed fix with an error location type, which this stub's
            // BDLocation lacks.
            return new BDLocation(0.0, 0.0, null, null, null);
        }
        String[] points = setting.split(";");
        String[] parts = points[Math.min(next, points.length - 1)].split(",", 5);
        next++;
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        Address address = option.needAddress && parts.length > 2 ? new Address(parts[2].trim()) : null;
        String province = parts.length > 3 ? parts[3].trim() : "";
        String city = parts.length > 4 ? parts[4].trim() : "";
        return new BDLocation(lat, lng, address, province, city);
    }
}

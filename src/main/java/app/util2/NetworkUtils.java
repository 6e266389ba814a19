/*
 * Probes network configuration and returns three-state ints: 0 when the condition is absent, 1
 * when it is present, and 2 when the check itself threw.
 */
package app.util2;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import app.ads.model.AdConstants;

public class NetworkUtils {

    public static int isProxySet(Context context) {
        try {
            String proxyHost;
            String proxyPort;
            int proxyPortNum = -1;


            // From API 14 the proxy is read from JVM system properties named by AdConstants. Older
            // devices use the android.net.Proxy calls with the context.
            if (Build.VERSION.SDK_INT >= 14) {
                proxyHost = System.getProperty(AdConstants.PROXY_HOST_PROPERTY);
                proxyPort = System.getProperty(AdConstants.PROXY_PORT_PROPERTY);
            } else {
                proxyHost = Proxy.getHost(context);
                proxyPort = Proxy.getPort(context) + "";
            }

            // A missing port leaves -1, and a -1 port from Proxy.getPort parses back to -1; either
            // counts as no proxy. A non-numeric port throws and returns 2.
            if (proxyPort != null) {
                proxyPortNum = Integer.parseInt(proxyPort);
            }

            if (TextUtils.isEmpty(proxyHost) || proxyPortNum == -1) {
                return 0;
            } else {
                return 1;
            }

        }catch (Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    public static int isVpnConnected() {
        try {
            Enumeration<NetworkInterface> mInterfaces = NetworkInterface.getNetworkInterfaces();
            if (mInterfaces == null) {
                return 0;
            }
            while (mInterfaces.hasMoreElements()) {
                NetworkInterface intf = mInterfaces.nextElement();
                if (intf != null && intf.isUp()) {
                    List<InterfaceAddress> mAddress = intf.getInterfaceAddresses();
                    // Returns 1 at the first up interface that has an address and whose name
                    // equals one of the two AdConstants names. Interfaces that are down or have no
                    // address are skipped.
                    if (mAddress.size() != 0 && (AdConstants.WIFI_INTERFACE.equals(intf.getName()) || AdConstants.ETHERNET_INTERFACE.equals(intf.getName()))) {
                        return 1;
                    }
                }
            }
            return 0;
        }catch (Throwable thr){
            thr.printStackTrace();
            return 2;
        }
    }
}

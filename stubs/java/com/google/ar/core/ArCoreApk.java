// Stand-in for Google ARCore (not served): ARCore counts as installed when the setting scanner.ar is "arcore", else the device is not compatible.
package com.google.ar.core;

import android.app.Activity;

import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;

import standin.ArStandIn;

public class ArCoreApk {
    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public enum InstallStatus { INSTALLED, INSTALL_REQUESTED }

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall)
            throws UnavailableDeviceNotCompatibleException, UnavailableUserDeclinedInstallationException {
        if (!ArStandIn.has("arcore")) throw new UnavailableDeviceNotCompatibleException();
        return InstallStatus.INSTALLED;
    }
}

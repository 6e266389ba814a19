/*
 * Finds the name of the current process and caches it in a static field for later calls. It reads
 * the kernel's per-process command line file first and otherwise searches ActivityManager's list
 * of running app processes.
 */
package app.util2;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import app.ads.model.AdConstants;

public class ProcessUtils {

    private static String cachedProcessName;

    public static String getProcessName(Context context) {
        if (cachedProcessName != null) {
            return cachedProcessName;
        }
        // An empty proc read triggers the ActivityManager fallback.
        String processName = readProcessNameFromProc();
        if (StringUtils.isEmpty(processName)) {
            processName = getProcessNameFromActivityManager(context);
        }
        // The cache also keeps an empty result, so a process whose name could not be found is
        // never looked up again.
        cachedProcessName = processName;
        return processName;
    }

    public static String readProcessNameFromProc() {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader(new File(AdConstants.PROC_DIR + Process.myPid() + AdConstants.CMDLINE_SUFFIX)));
            // trim also removes leading and trailing control characters such as NUL. A null first
            // line throws, is caught, and gives "".
            return cmdlineReader.readLine().trim();
        } catch (Exception ignore) {
            // do nothing
        } finally {
            IoUtils.closeQuietly(cmdlineReader);
        }
        return "";
    }

    public static String getProcessNameFromActivityManager(Context context) {
        int currentPid = Process.myPid();
        String currentProcessName = "";
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            // A null process list throws inside the try and leaves the result empty; so does a
            // missing ActivityManager.
            for (RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == currentPid) {
                    currentProcessName = processInfo.processName;
                    break;
                }
            }
        } catch (Exception ignore) {
            // do nothing
        }
        return currentProcessName;
    }
}

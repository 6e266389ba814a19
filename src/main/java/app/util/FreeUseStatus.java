package app.util;

import app.common.Common;
import app.store.AppConfig;

import org.json.JSONObject;

/**
 * Each check compares Common.channel case-insensitively, so a null channel makes these throw.
 */
public class FreeUseStatus {

    public static boolean isHuawei() {
        return Common.channel.equalsIgnoreCase("huawei");
    }

    public static boolean isHonor() {
        return Common.channel.equalsIgnoreCase("honor");
    }

    public static boolean isOppo() {
        return Common.channel.equalsIgnoreCase("oppo");
    }

    public static boolean isVivo() {
        return Common.channel.equalsIgnoreCase("vivo");
    }

    public static boolean isXiaomi() {
        return Common.channel.equalsIgnoreCase("xiaomi");
    }

    /**
     * 应用宝
     */
    public static boolean isYyb()
    {
        return Common.channel.equalsIgnoreCase("yyb");
    }

    // ---- free use, from the trial_limit config {trial_limit, limit_times} and the uses spent ----

    /** Free-use mode is on in the config. */
    public static boolean isFreeUse() {
        try {
            return new JSONObject(AppConfig.getFreeUseConfig()).getBoolean("trial_limit");
        } catch (Throwable e) {
            return false;
        }
    }

    /** Free-use mode is on and fewer uses are spent than it allows. */
    public static boolean hasFreeUseLeft() {
        try {
            return isFreeUse() && AppConfig.getLocalScanTime() < new JSONObject(AppConfig.getFreeUseConfig()).getInt("limit_times");
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean hasFreeUse() {
        return hasFreeUseLeft();
    }

    public static boolean isFree() {
        return hasFreeUseLeft();
    }

    public static boolean isTrialActive() {
        return isFreeUse();
    }

    /** Free-use mode is on and its uses are spent: buying asks for a login first. */
    public static boolean isFreeUseOver() {
        return isFreeUse() && !hasFreeUseLeft();
    }

    public static boolean isFreeUseEnded() {
        return isFreeUseOver();
    }

    public static boolean isLimitReached() {
        return isFreeUseOver();
    }

    public static boolean isLoginRequired() {
        return isFreeUseOver();
    }

    /** The auto-renew period offer is on (the trial_popup config). */
    public static boolean isPeriodEnabled() {
        return AppConfig.INSTANCE.getTrialPopup();
    }

    public static boolean isNoAd() {
        return AppConfig.isAdRemoved();
    }

    public static boolean isFeedbackHidden() {
        return AppConfig.INSTANCE.getSettingPageHidden();
    }
}

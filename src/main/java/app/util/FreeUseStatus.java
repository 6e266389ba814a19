package app.util;

import app.common.Common;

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
}

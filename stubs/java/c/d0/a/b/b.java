// Stand-in for Tencent GDT's channel reader (ad SDK, obfuscated name): reads the channel a packer
// wrote into the APK; this build carries none, so there is no channel.
package c.d0.a.b;

import android.content.Context;

public class b {
    public static String d(Context context) {
        return null;
    }
}

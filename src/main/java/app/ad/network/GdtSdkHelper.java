/*
 * Starts the GDT SDK at most once per process and tells callers whether its classes are present.
 * init proceeds only when the settings carry a non-empty kind name, which it passes as the app id.
 * It sets the channel only when that value is positive.
 */
package app.ad.network;

import android.content.Context;

import app.ads.model.AdConstants;
import app.ads.model.SyncSettings;
import app.util2.StringUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class GdtSdkHelper {
    private static boolean initialized;
    private static final org.slf4j.Logger LOG= org.slf4j.LoggerFactory.getLogger(AdConstants.LOG_NAME);
    public static org.slf4j.Logger getLogger() {
        return LOG;
    }

    public static void init(Context context, SyncSettings settings){
        try {
            // initialized is set only after start is requested, so calls with null or empty
            // settings leave it false and a later call can still start the SDK.
            if(initialized)
                return;
            if(!isSdkAvailable())
                return;
            if(settings !=null && !StringUtils.isEmpty(settings.getKindName())) {
                GDTAdSdk.initWithoutStart(context, settings.getKindName());
                if(settings.getChannel()>0){
                    GlobalSetting.setChannel(settings.getChannel());
                }
                // The start outcome is only logged; initialized becomes true whether start later
                // succeeds or fails.
                GDTAdSdk.start(new GDTAdSdk.OnStartListener(){
                    @Override
                    public void a(Exception e) {
                        getLogger().warn("GdtHelper onStartFailed app_id:{} exception:{}", settings.getKindName(), e.toString());
                    }
                    @Override
                    public void b() {
                        getLogger().info("GdtHelper onStartSuccess app_id:{}", settings.getKindName());
                    }
                });
                initialized=true;
            }
        } catch (Throwable ignored) {

        }
    }

    public static boolean isSdkAvailable(){
        try {
            // referencing the class fails when the GDT SDK is not bundled
            Class<?> ttsdk = GDTAdSdk.class;
            return true;
        }catch (Throwable e){
            return false;
        }
    }
}

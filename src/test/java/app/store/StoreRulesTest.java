package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.FileStore;
import app.util.FreeUseStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    @Test
    public void freeUsesAreCountedByEveryResultScreenAgainstTheTrialConfig() {
        assertFalse("no trial config, no free use", FreeUseStatus.hasFreeUseLeft());
        AppConfig.INSTANCE.setTrialLimitData("{\"trial_limit\":true,\"limit_times\":2}");
        assertTrue(FreeUseStatus.hasFreeUseLeft());
        AppConfig.recordScanFinished();
        assertTrue(FreeUseStatus.hasFreeUseLeft());
        AppConfig.onResultShown();
        assertFalse(FreeUseStatus.hasFreeUseLeft());
        assertTrue(FreeUseStatus.isLoginRequired());
        assertEquals(2, AppConfig.getLocalScanTime());
    }

    @Test
    public void valuesSetUnderOneNameAreReadUnderTheOther() {
        AppConfig.INSTANCE.setGridLine(true);
        AppConfig.INSTANCE.setSample(false);
        assertTrue(AppConfig.isGridLineOn());
        assertFalse(AppConfig.isScanCountSampleOn());

        assertTrue(AppConfig.isFirstLaunch());
        AppConfig.setShowGuide(false);
        assertFalse(AppConfig.isFirstLaunch());

        AppConfig.setInputHeight(182);
        assertEquals(182, AppConfig.getPhoneHeight());
        assertEquals(182, AppConfig.getUserHeight());

        AppConfig.setCameraScale("3:4");
        assertEquals("3:4", AppConfig.getCropConfig());

        AppConfig.resetDiscountStartTime();
        assertEquals(AppConfig.getDiscountStartTime(), AppConfig.getStartTime());
        assertEquals(AppConfig.getDiscountStartTime(), AppConfig.priceTs());

        Constants.lastFileName = "scan 1";
        assertEquals("scan 1", FileStore.getResultFolder().getParentFile().getName());
    }
}

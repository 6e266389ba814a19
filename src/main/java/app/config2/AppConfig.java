package app.config2;

/**
 * Build constants fixed at compile time. DEBUG and TEST_MODE are both off in this build.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lormeria.scanner";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yyb";
    public static final int VERSION_CODE = 75;
    public static final String VERSION_NAME = "1.0.75.75.250927";
    public static final boolean TEST_MODE = false;
    public static final String CHANNEL = "yyb";
}

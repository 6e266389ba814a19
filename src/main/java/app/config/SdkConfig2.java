/*
 * Build-time constants for the SDK: debug and trace switches, both off, plus the package name,
 * build type, flavor, version code and version name.
 */
package app.config;

public final class SdkConfig2 {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.an.analytics.sn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "major";
  public static final int VERSION_CODE = 172;
  public static final String VERSION_NAME = "1.0.172";
  public static final boolean TRACE_ENABLED = false;
  public static final String IMAGE_UTIL_MODULE = "imageutil";
}

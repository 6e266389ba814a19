/*
 * Build-time constants for the mdidhelper module: debug and trace off, plus its own package name,
 * build type, flavor and version.
 */
package app.config.mdid;

public final class MdidHelperConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.an.analytics.sn.mdidhelper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "major";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.5.1.1";
  public static final boolean TRACE_ENABLED = false;
}

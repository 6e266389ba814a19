/*
 * Build constants for the library: debug off, release build type, a flavor, and a version code
 * equal to the last part of the version name.
 */
package ads.core;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.norbenix";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "major";

  public static final int VERSION_CODE = 281;

  public static final String VERSION_NAME = "1.0.281";

  public static final boolean ENABLED_FLAG = false;
}

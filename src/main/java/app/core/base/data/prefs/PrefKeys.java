package app.core.base.data.prefs;

/** Where MdidHelper keeps the device ids it was given. */
public final class PrefKeys {
    public static final String PREFS_NAME = "mdid";
    public static final String KEY_ID_FETCHED = "id_fetched";
    public static final String KEY_OAID = "oaid";
    public static final String KEY_AAID = "aaid";
    public static final String KEY_VAID = "vaid";

    private PrefKeys() {
    }
}

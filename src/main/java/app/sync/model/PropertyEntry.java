package app.sync.model;

/** One user property to merge: a null value removes the key. */
public class PropertyEntry {
    private final String key;
    private final String value;

    public PropertyEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

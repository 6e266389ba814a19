package app.sync.model;

import java.util.ArrayList;
import java.util.List;

/** User properties to merge into the stored profile, in the order they were given. */
public class PropertyBatch {
    private final List<PropertyEntry> entries = new ArrayList<>();

    public void addEntry(String key, String value) {
        entries.add(new PropertyEntry(key, value));
    }

    public List<PropertyEntry> getEntries() {
        return entries;
    }

    public int getEntriesSize() {
        return entries.size();
    }
}

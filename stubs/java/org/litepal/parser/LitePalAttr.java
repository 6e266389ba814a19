// Stand-in for the LitePal ORM (not served): the database settings the app sets before LitePal.getDatabase().
package org.litepal.parser;

import java.util.ArrayList;
import java.util.List;

public class LitePalAttr {
    private static final LitePalAttr INSTANCE = new LitePalAttr();
    private String dbName = "litepal";
    private int version = 1;
    private final List<String> classNames = new ArrayList<>();

    /**
     * Unlike LitePal, no litepal.xml is parsed, so the settings stay at these defaults until the
     * setters run.
     */
    public static LitePalAttr getInstance() {
        return INSTANCE;
    }

    public String getDbName() { return dbName; }

    public void setDbName(String dbName) { this.dbName = dbName; }

    public int getVersion() { return version; }

    public void setVersion(int version) { this.version = version; }

    public List<String> getClassNames() { return classNames; }

    public void addClassName(String className) {
        if (!classNames.contains(className)) classNames.add(className);
    }
}

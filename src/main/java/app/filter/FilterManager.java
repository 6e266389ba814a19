package app.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.util.FileStore;

import com.lormeria.scanner.App;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class FilterManager {

    /**
     * Filter codes are strings, not ints, and FilterItem.code holds one of them.
     */
    public static final String TYPE_ORIGINAL = "0", TYPE_CLEAR = "1", TYPE_ENHANCED = "2",
            TYPE_BLACK_WHITE = "3", TYPE_INVERT = "4", TYPE_SOFT_LIGHT = "5";

    public static List<FilterItem> listFilters() {
        List<FilterItem> filterList = new ArrayList<>();

        filterList.add(new FilterItem(TYPE_ORIGINAL, "原件"));
        // The standard-definition filter is offered only on devices classed as low end.
        if (isLowEndDevice()) {
            filterList.add(new FilterItem(TYPE_CLEAR, "标清"));
        }
        filterList.add(new FilterItem(TYPE_ENHANCED, "高清增强"));
        filterList.add(new FilterItem(TYPE_BLACK_WHITE, "高清黑白"));
        filterList.add(new FilterItem(TYPE_INVERT, "反色"));
        filterList.add(new FilterItem(TYPE_SOFT_LIGHT, "柔光"));

        return filterList;
    }

    // The names the screens call for the list and the low-end check.
    public static List<FilterItem> getFilterItems() {
        return listFilters();
    }

    public static List<FilterItem> getFilters() {
        return listFilters();
    }

    public static boolean isVipFilter() {
        return isLowEndDevice();
    }

    public static boolean isHdClearNeeded() {
        return isLowEndDevice();
    }

    private static String getSavedModel() {
        return getPrefs().getString("model", "");
    }

    /**
     * The result is cached in prefs as "high" or "low", and once saved, no list is read again. Any
     * other stored value falls through to a fresh check.
     */
    public static boolean isLowEndDevice() {
        String model = getSavedModel();
        if (!TextUtils.isEmpty(model)) {
            if (TextUtils.equals(model, "high")) {
                return false;
            }
            if (TextUtils.equals(model, "low")) {
                return true;
            }
        }
        try {
            // Build.MODEL must exactly match a line in the FileStore model file or in the bundled
            // "model" asset to count as high end.
            if (FileStore.getModelFile().exists()) {
                List<String> list = FileUtils.readLines(FileStore.getModelFile());
                for (String s : list) {
                    if (TextUtils.equals(Build.MODEL, s)) {
                        saveModel("high");
                        return false;
                    }
                }
            }
            InputStream is = App.context.getAssets().open("model");
            List<String> list;
            try {
                list = IOUtils.readLines(is);
            } finally {
                is.close();
            }
            for (String s : list) {
                if (TextUtils.equals(Build.MODEL, s)) {
                    saveModel("high");
                    return false;
                }
            }
        } catch (Throwable t) {
        }

        // Also reached when reading throws, so a failure is cached as low end.
        saveModel("low");
        return true;
    }

    private static void saveModel(String model) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("model", model);
        // commit writes synchronously, so the value is stored before this returns.
        editor.commit();
    }

    private static SharedPreferences getPrefs() {
        return App.context.getSharedPreferences("modelType", Context.MODE_PRIVATE);
    }

    public static class FilterItem {
        public String code;
        public String label;
        // The same code and label under the names the screens read.
        public String key, id, name, tag;

        public FilterItem(String code, String label) {
            this.code = code;
            this.label = label;
            this.key = this.id = this.tag = code;
            this.name = label;
        }
    }
}

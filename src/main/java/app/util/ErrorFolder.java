/*
 * Finds the folders for stored error items and their details under the app's external files
 * directory, creating them when absent, and a tag file seeded with two default tags.
 */
package app.util;

import app.common.Common;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ErrorFolder {

    /**
     * 详细错题存放处
     */
    public static File getErrorDetailFolder() {
        File folder = Common.context.getExternalFilesDir("errorFolderDetail");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 错题存放处
     */
    public static File getErrorFolder() {
        File folder = Common.context.getExternalFilesDir("errorFolder");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 获取错题存放处
     */
    public static File getErrorSubFolder(String... paths) {
        // Same path joining as BookStorage.getBookSubFolder, rooted at the errorFolder directory
        // instead.
        StringBuilder pathBuilder = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            pathBuilder.append(paths[i]);
            pathBuilder.append(File.separator);
        }

        File folder = new File(getErrorFolder(), pathBuilder.toString());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public static File getTagFile() {
        File file = new File(getErrorFolder(), "tag");
        // The defaults are written only when the file is absent; an existing file, even an empty
        // one, is left as it is.
        if (!file.exists()) {
            List<String> list = new ArrayList<>();
            list.add("期中考试");
            list.add("期末考试");

            try {
                // Writes one tag per line with the platform line separator; a failure is only
                // printed, and the file is returned anyway.
                FileUtils.writeLines(file, list);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }

}

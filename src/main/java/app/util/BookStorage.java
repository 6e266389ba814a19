/*
 * Resolves folders under the app's external files directory bookFolder, creating nested subfolders
 * when asked for them.
 */
package app.util;

import app.common.Common;

import java.io.File;

public class BookStorage {

    /**
     * 图书馆文件存放处根目录
     */
    public static File getBookFolder() {
        return Common.context.getExternalFilesDir("bookFolder");
    }

    /**
     * 获取某一类图书馆文件存放处
     */
    public static File getBookSubFolder(String... paths) {
        StringBuilder pathBuilder = new StringBuilder();
        // Each segment is followed by a separator, so ("a", "b") gives "a/b/" under the root, and
        // no arguments give the root itself.
        for (int i = 0; i < paths.length; i++) {
            pathBuilder.append(paths[i]);
            pathBuilder.append(File.separator);
        }

        File folder = new File(getBookFolder(), pathBuilder.toString());
        if (!folder.exists()) {
            // mkdirs also creates missing parents; its result is not checked.
            folder.mkdirs();
        }
        return folder;
    }


}

// Stand-in for the Easemob IM SDK (com.easemob.util.PathUtil): the local folders for chat images
// and files, under the app's files dir once EMChatManager.init has run (else the temp dir).
package com.easemob.util;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();
    private File baseDir = new File(System.getProperty("java.io.tmpdir"), "easemob");

    public static PathUtil getInstance() {
        return instance;
    }

    public void initDirs(File baseDir) {
        this.baseDir = new File(baseDir, "easemob");
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getFilePath() {
        return dir("file");
    }

    private File dir(String name) {
        File dir = new File(baseDir, name);
        dir.mkdirs();
        return dir;
    }
}

/*
 * Maps a remote image URL to file paths in the image directory from PathUtil. The text after the
 * last '/' becomes the file name, "th" is prefixed for thumbnails, and each path is logged.
 */
package com.melrivik.teacher.im.chatui.util;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

/**
 * @Description: 获取图片路径的工具类
 */
public class ImagePathUtils {

    // 根据远程地址获取本地image路径
    public static String getImagePath(String remoteUrl) {
        // With no '/', lastIndexOf returns -1, so the whole string is used. For example,
        // "a/b/c.jpg" gives "c.jpg", and its thumbnail name is "thc.jpg".
        String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/" + imageName;
        EMLog.d("msg", "image path:" + path);
        return path;
    }

    // 获取缩略图路径,包含"th"前缀
    public static String getThumbnailPath(String remoteUrl) {
        String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String thumbnailPath = PathUtil.getInstance().getImagePath() + "/" + "th" + imageName;
        EMLog.d("msg", "thum image path:" + thumbnailPath);
        return thumbnailPath;
    }
}

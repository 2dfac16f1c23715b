/*
 * Holds one image folder as read from the media store: its bucket id, display name, cover path and
 * image count, all set through setters without checks.
 */
package com.melrivik.teacher.model.multpic.bean;

public class ImageFolder {
    /**
     * 文件夹的 id
     */
    private int bucketId;
    /**
     * 文件夹中图片数量
     */
    private int imageCount;
    /**
     * 文件夹封面
     */
    private String coverPath, name;

    public String getName() {
        return name;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * imageCount starts at 0, so a loader can build the total by repeated
     * setImageCount(getImageCount() + 1), as LoadFoldersTask does.
     */
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getBucketId() {
        return bucketId;
    }

    public int getImageCount() {
        return imageCount;
    }

}

/*
 * Holds one image's path, date taken and size. It is Serializable so it can travel as an Intent
 * extra and sit in the selection map; only the path has a getter.
 */
package com.melrivik.teacher.model.multpic.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private String path;
    private Long dateTaken;
    private Integer size;

    public String getPath() {
        return path;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setDateTaken(Long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

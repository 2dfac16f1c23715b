/*
 * Serializable holder for a single text value, empty by default.
 */
package com.melrivik.teacher.model.growth.bean;

import java.io.Serializable;

public class TextHolder implements Serializable {
    public String text = "";
}

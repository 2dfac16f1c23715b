/*
 * Plain serializable holder of registration input; every field starts as an empty string, not
 * null, until a caller assigns it.
 */
package com.melrivik.teacher.model.logon.bean;

import java.io.Serializable;

/**
 * What the two registration screens collect, passed between them as the "RegisterInfoBean" extra.
 * role is "5" for the father and "6" for the mother.
 */
public class RegisterInfo implements Serializable {

	public String childName = "";
	public String birthday = "";
	public String sex = "";
	public String role = "";
	public String phone = "";
	public String password = "";
	public String randCode = "";
}

/*
 * Carries a version string, a force-logon flag and a list of SQL statements; sqls stays null until
 * setSqls is called, since nothing initializes it.
 */
package com.cyvitec.model;

import java.util.ArrayList;

public class TXVersion {
	private boolean forceLogon;
	private ArrayList<String> sqls;
	private String version;
	
	public ArrayList<String> getSqls() {
		return sqls;
	}

	public String getVersion() {
		return version;
	}

	public boolean isForceLogon() {
		return forceLogon;
	}

	public void setForceLogon(boolean forceLogon) {
		this.forceLogon = forceLogon;
	}

	public void setSqls(ArrayList<String> sqls) {
		this.sqls = sqls;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

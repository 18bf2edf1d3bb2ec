package com.cyvitec.model;

/**
 * Base of the items that carry an int id and a name: users, groups, schools and sessions.
 */
public abstract class TXBaseItem extends TXBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * A quiz catalog entry that refers to its parent by parentCatalogId. Entries therefore form a tree
 * through ids rather than nested objects.
 */
package com.cyvitec.model.zallato;

public class QuizTemplateCatalog {
	private int quizTemplateCatalogId;
	private String name;
	/**
	 * An int that is 0 until set; resolving it to a parent entry is left to callers.
	 */
	private int parentCatalogId;
	public String getName() {
		return name;
	}
	public int getParentCatalogId() {
		return parentCatalogId;
	}
	public int getQuizTemplateCatalogId() {
		return quizTemplateCatalogId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setParentCatalogId(int parentCatalogId) {
		this.parentCatalogId = parentCatalogId;
	}
	public void setQuizTemplateCatalogId(int quizTemplateCatalogId) {
		this.quizTemplateCatalogId = quizTemplateCatalogId;
	}
	
}

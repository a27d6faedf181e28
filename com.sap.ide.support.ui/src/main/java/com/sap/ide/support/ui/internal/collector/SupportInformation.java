/*
 * A mutable bean for one data set: an identifier, a description and a selection flag, which start
 * as null, null and false until the setters run; no value is checked.
 */
package com.sap.ide.support.ui.internal.collector;

/**
 * One optional data set offered for selection in the wizard.
 */
public class SupportInformation {

	private String id;

	private String description;

	private boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

/*
 * A GmlObject that adds notes, a role name and tags as plain strings; Element builds on it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface TransObject extends GmlObject{
	
	void setNotes(String notes);
	String getNotes();
	void setRoleName(String roleName);
	String getRoleName();
	void setTags(String tags);
	String getTags();
}

/*
 * Declares a node in a tree of renamable names that holds an actual name, an editable alias and a
 * final name. The label providers here read these three names into table columns.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import java.util.ArrayList;

/**
 *
 * This interface shall be used to manage renamable entities.
 * 
 */
public interface IRenameEntity{
	
	public String getAliasName();
	public IRenameEntity getParent();
	public boolean isAllowBlankName();
	public boolean isAppendImmediateParentName();
	public ArrayList getChildren();
	public void setAliasName(String aliasName);
	public String getFinalName();
	public void setFinalName(String finalName);
	public String getActualName();
	public String getPropetyType();
}

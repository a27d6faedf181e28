package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import java.util.ArrayList;

import javax.xml.namespace.QName;

/**
 * A name node whose final name may join the parent's alias and its own alias with "_".
 */
public class RenameEntity implements IRenameEntity{
	
	private String aliasName = "";
	
	private String finalName = "";
	
	private String actualName;
	
	private RenameEntity parent;
		
	private String propetyType;

	private boolean allowBlankName;

	boolean appendImmediateParentName;

	private ArrayList children;
	
	private QName qName;
	
	/**
	 * The alias and final name start as "". They are prefilled only when parent-name appending is
	 * requested and a parent exists.
	 */
	public RenameEntity(String sActualName, boolean bAppendImmediateParentName, RenameEntity mParent,
	                    String sPropetyType , boolean bAllowBlankName, ArrayList mChildren){
		
		actualName = sActualName;
		appendImmediateParentName = bAppendImmediateParentName;
		parent = mParent;
		propetyType = sPropetyType;
		allowBlankName = bAllowBlankName;
		children = mChildren;
		
		if(bAppendImmediateParentName && mParent != null){
			aliasName = actualName;
			
			// Example: parent alias "Order" and actual name "Item" give final name "Order_Item".
			// An empty parent alias gives "Item". The parent's alias must not be null.
			if(mParent.getAliasName().length() > 0){
				finalName = mParent.getAliasName() + "_" + aliasName;
			}else{
				finalName = aliasName;
			}
		}
	}

	/**
	 * Same as the other constructor, but also keeps the QName.
	 */
	public RenameEntity(String sActualName, boolean bAppendImmediateParentName, RenameEntity mParent,
        String sPropetyType , boolean bAllowBlankName, ArrayList mChildren, QName qname){
		
		actualName = sActualName;
		appendImmediateParentName = bAppendImmediateParentName;
		parent = mParent;
		propetyType = sPropetyType;
		allowBlankName = bAllowBlankName;
		children = mChildren;
		qName = qname;
		
		if(bAppendImmediateParentName && mParent != null){
			aliasName = actualName;
			
			// Example: parent alias "ns" and actual name "Type" give "ns_Type".
			if(mParent.getAliasName().length() > 0){
				finalName = mParent.getAliasName() + "_" + aliasName;
			}else{
				finalName = aliasName;
			}
		}
	}
	
	/**
	 * @return Returns the actualName.
	 */
	public String getActualName() {
		return actualName;
	}
	
	/**
	 * @return Returns the aliasName.
	 */
	public String getAliasName() {
		return aliasName;
	}
	
	/**
	 * @return Returns the allowBlankName.
	 */
	public boolean isAllowBlankName() {
		return allowBlankName;
	}

	/**
	 * @return Returns the appendImmediateParentName.
	 */
	public boolean isAppendImmediateParentName() {
		return appendImmediateParentName;
	}
	
	
	/**
	 * @return Returns the children.
	 */
	public ArrayList getChildren() {
		return children;
	}
	
	/**
	 * @return Returns the finalName.
	 */
	public String getFinalName() {
		return finalName;
	}

	/**
	 * @return Returns the parent.
	 */
	public IRenameEntity getParent() {
		return parent;
	}

	/**
	 * @return Returns the propetyType.
	 */
	public String getPropetyType() {
		return propetyType;
	}

	/**
	 * @param actualName The actualName to set.
	 */
	public void setActualName(String actualName) {
		this.actualName = actualName;
	}
	
	/**
	 * @param aliasName The aliasName to set.
	 */
	public void setAliasName(String aliasName) {
		// Setting the alias does not recompute finalName. Callers must update it through
		// setFinalName.
		this.aliasName = aliasName;
	}

	/**
	 * @param allowBlankName The allowBlankName to set.
	 */
	public void setAllowBlankName(boolean allowBlankName) {
		this.allowBlankName = allowBlankName;
	}

	/**
	 * @param appendImmediateParentName The appendImmediateParentName to set.
	 */
	public void setAppendImmediateParentName(boolean appendImmediateParentName) {
		this.appendImmediateParentName = appendImmediateParentName;
	}

	/**
	 * @param entities The children to set.
	 */
	public void addChildren(ArrayList entities) {
		// Replaces the whole child list rather than appending to it.
		this.children = entities;
	}
	
	/**
	 * @param finalName The finalName to set.
	 */
	public void setFinalName(String finalName) {
		this.finalName = finalName;
	}
	
	/**
	 * @param parent The parent to set.
	 */
	public void setParent(RenameEntity parent) {
		// Changing the parent does not recompute the alias or the final name.
		this.parent = parent;
	}
	/**
	 * @param propetyType The propetyType to set.
	 */
	public void setPropetyType(String propetyType) {
		this.propetyType = propetyType;
	}
	
	public QName getQName(){
		return qName;
	}
}

package com.sap.ide.mmservices.wd.uieprofiles;

/**
 * Class that represents a Member in a UI Element Profile.
 * 
 *
 */
public class UIEMember {
	private String name;
	
	/**
	 * @param name The name of the member.
	 */
	protected UIEMember(String name) {
		// Only code in this package or in subclasses creates members.
		this.name = name;
	}
	
	/**
	 * @return Returns the name of the member.
	 */
	protected String getName() {
		return name;
	}
}

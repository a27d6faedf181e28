package com.sap.ide.mmservices.wd.uieprofiles;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that represents a Library in a UI Element Profile.
 * 
 *
 */
public class UIELibrary {
	private String name;
	private Map<String, UIEType> types = new HashMap<String, UIEType>();

	/**
	 * @param name The name of this library.
	 */
	public UIELibrary(String name) {
		this.name = name;
	}
	
	public void addType(UIEType type) {
		// Types are keyed by name, so adding a second type with the same name replaces the first.
		this.types.put(type.getName(), type);
	}
	
	public String getName() {
		return name;
	}

	/**
	 * @param type The name of the type.
	 * @return The type instance or null, if this library does not contain the requested one.
	 */
	public UIEType getType(String type) {
		// Lookup is by exact name; an unknown name returns null.
		return this.types.get(type);
	}


}

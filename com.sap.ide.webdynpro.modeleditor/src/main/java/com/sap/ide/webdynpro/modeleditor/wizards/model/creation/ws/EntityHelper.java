/*
 * Static property-type helpers whose bodies ignore their arguments: add and delete always return
 * true, and getPropertyTypes returns null.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import java.util.ArrayList;

public class EntityHelper {
	
	/**
	 * @return always null
	 */
	public static ArrayList getPropertyTypes(){
		return null;
	}
	
	public static boolean deletePropertyType(String propertyType){
		return true;
	}
	
	public static boolean addPropertyType(String propertyType){
		return true;
	}
}

/*
 * Generates Java source fragments for web service model classes by looking up a model class's
 * properties and target relation roles. getParameterStringForWSInvoke reads an ordered
 * comma-separated parameter setting, splits it with splitToVector, and classifies each name
 * through getPropertyByName and getTargetRoleByName. It renders one argument expression per name
 * and joins them with joinVector. Other helpers pick the Response or Exception role and give
 * default-value literals for types.
 */
package com.sap.ide.cmi.generation.runtime.webservice;

import com.sap.ide.cmi.generation.helper.CmiTemplateHelper;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class WebServiceModelTemplateHelper extends CmiTemplateHelper {

	
	/**
	 * Returns the first target role named "Response" that is navigable with cardinality 0..1, 1..1
	 * or NONE, so to-many roles are skipped; returns null when none matches.
	 */
	public ModelRelationRole getTargetRoleResponse(ModelClass modelClass) {
		
		ModelRelationRole[] arr = getAllTargetRoles(modelClass);
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].getName().equals("Response")
				 && arr[i].getNavigable() == true
				 &&
				 ( arr[i].getCardinality() == CardinalityEnum._0_1
				 || arr[i].getCardinality() == CardinalityEnum._1_1
				 || arr[i].getCardinality() == CardinalityEnum.NONE)
			    )	{
				return arr[i];
			}	
		} 
		return null;
	}
	
	/**
	 * Same selection rule as the Response lookup, applied to a role named "Exception".
	 */
	public ModelRelationRole getTargetRoleException(ModelClass modelClass) {
		
		ModelRelationRole[] arr = getAllTargetRoles(modelClass);
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].getName().equals("Exception")
				 && arr[i].getNavigable() == true
				 &&
				 (arr[i].getCardinality() == CardinalityEnum._0_1
				 || arr[i].getCardinality() == CardinalityEnum._1_1
				 || arr[i].getCardinality() == CardinalityEnum.NONE)
			    )	{
				return arr[i];
			}	
		} 
		return null;
	}
	
	/**
	 * Unlike String.split, keeps every empty piece, including a trailing one: "a,,b," split on ","
	 * gives "a", "", "b", "". An empty source gives one empty string.
	 */
	public static Vector splitToVector(String aSrc, String aFind) {
	
		int findindex = -1;
		int fromindex = 0;
		int diff = 0;
		int findsize = aFind.length();
		
		String sub;
		Vector v= new Vector();
		
		
		while ( (findindex = aSrc.indexOf(aFind, fromindex)) !=-1)	{
			
			sub = aSrc.substring(fromindex, findindex);
			
			v.add(sub); 
			
			fromindex = findindex + findsize;
			
		}
		// fromindex never exceeds the length, so the text after the last delimiter is always
		// added, even when it is empty.
		if (fromindex < aSrc.length() + 1 )  {
			
			v.add(aSrc.substring(fromindex, aSrc.length()));
		}
		
		return v;
	}


	public Property getPropertyByName(ModelClass modelClass, String name) {

		return modelClass.getProperty(name);     }

	public ModelRelationRole getTargetRoleByName(ModelClass modelClass, String name) {
		
		ArrayList ar=new ArrayList();
		ModelRelationRole[] arRR= getAllTargetRoles(modelClass);
		for (int i = 0; i < arRR.length; i++) {
			if (arRR[i].getName().equals(name)) {
				return arRR[i];
			}
		}
		return null;
	}

	/**
	 * A name found both as a property and as a role, or as neither, makes this check and
	 * isRelationshipAndNotProperty both false.
	 */
	public boolean isPropertyAndNotRelationship(ModelClass modelClass, String propertyName) {
		Object prop = getPropertyByName(modelClass, propertyName);
		Object relation = getTargetRoleByName(modelClass, propertyName);
		return ( (prop != null) && (relation == null));
	}

	public boolean isRelationshipAndNotProperty(ModelClass modelClass, String propertyName) {
		Object prop = getPropertyByName(modelClass, propertyName);
		Object relation = getTargetRoleByName(modelClass, propertyName);
		return ( (prop == null) && (relation != null));
	}

	public String getParameterStringForWSInvoke(ModelClass ws_request) {

		String modeltype = getSettingValue(ws_request, "ModelClassType", "ERROR");		
		trace("getParameterStringForWSInvoke:modelclassname="+ws_request.getName());
		trace("getParameterStringForWSInvoke:modeltype=" + modeltype);

		String parameterlist = getSettingValue(ws_request, "WebServiceMethodOrderedParameterList", "ERROR");
		trace("getParameterStringForWSInvoke:modeltype=" + parameterlist);

		// A blank setting yields an empty argument list instead of one empty parameter.
		if (parameterlist==null || parameterlist.trim().length()==0) {
			return "";
		}
	
		Vector vList= splitToVector(parameterlist, ",");
		Vector vNewList = new Vector();
	
		for (Iterator iter = vList.iterator(); iter.hasNext();) {

			String propname= (String) iter.next();	
			// For the list "id,header", where id is a property and header is a 0..1 role, the
			// result is "this.id, this.header.getOriginalBean()". A to-many role instead becomes a
			// get...AsArray() call on the capitalized name.
			if (isPropertyAndNotRelationship(ws_request,propname)) {
				
				vNewList.add("this." + propname);
				
			} else if (isRelationshipAndNotProperty(ws_request,propname)) {
				
				ModelRelationRole role = getTargetRoleByName(ws_request,propname);
				if (role.getCardinality() == CardinalityEnum._0_N || role.getCardinality() == CardinalityEnum._1_N) {

					vNewList.add("this.get"+capitalize(propname)+"AsArray()");
					
				} else {
					vNewList.add("this." + propname + ".getOriginalBean()"); 	
				}
			} else  {
				// Ambiguous or unknown names become a marker in the generated text, so the problem
				// shows up in the generated code.
				vNewList.add("ERROR no prop = " + propname);
			}
		}

		String result = joinVector(vNewList,", ");
		
		trace("getParameterStringForWSInvoke:result=" + result);

		return result;
	}

	/**
	 * Appends the first element, then each later one prefixed by delim: ["a","b","c"] with ", "
	 * gives "a, b, c"; an empty vector gives "".
	 */
	public static String joinVector(Vector arSrc, String delim) {
		StringBuffer result = new StringBuffer();
		if (arSrc.size() > 0) {
			result.append(arSrc.get(0));	
		}

		for (int i =0; i < arSrc.size() -1 ; i++) {
			result.append(delim).append( arSrc.get(i+1));
		}
		
		return result.toString();
	}
	
	
	/**
	 * Returns a Java source literal: "false" for boolean, a quoted space for char, "0" for other
	 * primitives, and "null" for everything else.
	 */
	public String  getDefaultValue(String type) {	
		if (isJavaPrimitive(type)) {
		
			if (type.equals("boolean")) {
				return "false";
			}
			if (type.equals("char")) {
				return "\' \'";
			}

			// numeric types
			return "0";
		} else {
			return "null";
		}
	}


}

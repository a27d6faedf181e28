package com.sap.ide.webdynpro.generation.runtime.webservice;

import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.generation.runtime.ModelTemplateHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class WebServiceModelTemplateHelper extends ModelTemplateHelper {
	public WebServiceModelTemplateHelper() {
		super();
	}

	/**
	 * Only a navigable role named "Response" with at most one target counts; the first such role
	 * is returned, or null if there is none.
	 */
	public ModelRelationRole getTargetRoleResponse(ModelClass modelclass) {
		ModelRelationRole[] roles = getAllTargetRoles(modelclass);
		for(int i=0; i < roles.length; i++) {
			if((roles[i].getName().equals("Response"))
				&&	(roles[i].getNavigable())
				&&	((roles[i].getCardinality() == CardinalityEnum._0_1) ||
					 (roles[i].getCardinality() == CardinalityEnum._1_1) ||
					 (roles[i].getCardinality() == CardinalityEnum.NONE))) {
				return roles[i];
			}//end if
		}//end of for(i)
			
		return null;
	}

	/**
	 * The same rule as for "Response", applied to the role named "Exception".
	 */
	public ModelRelationRole getTargetRoleException(ModelClass modelclass) {
		ModelRelationRole[] roles = getAllTargetRoles(modelclass);
		for(int i=0; i < roles.length; i++) {
			if((roles[i].getName().equals("Exception"))
				&&	(roles[i].getNavigable())
				&&	((roles[i].getCardinality() == CardinalityEnum._0_1) ||
					 (roles[i].getCardinality() == CardinalityEnum._1_1) ||
					 (roles[i].getCardinality() == CardinalityEnum.NONE))) {
				return roles[i];
			}//end if
		}//end of for(i)
			
		return null;
	}

	/**
	 * Returns vector contains of these elements we can find in aSrc string.
	 * @param aSrc string which will be splitted
	 * @param aFind subsringSeparator uses to split the string in aSrc
	 * @return Vector containing the splitted values from aSrc
	 */
	public static Vector splitToVector(String aSrc, String aFind) {
		int findindex = -1;
		int fromindex = 0;
		int diff = 0;
		// An empty aFind would match at the same index forever, since fromindex never advances;
		// callers must pass a non-empty separator.
		int findsize = aFind.length();
		Vector v = new Vector();

		// Each match takes the text before the separator and resumes right after it, so adjacent
		// separators yield empty strings: "a,,b" split on "," gives ["a", "", "b"].
		while ((findindex = aSrc.indexOf(aFind, fromindex)) != -1) {
			String sub = aSrc.substring(fromindex, findindex);
			v.add(sub);
			fromindex = findindex + findsize;
		}

		// This test always holds, because fromindex never passes the string's length, so the tail
		// is always added and may be empty: "a," gives ["a", ""], and "" gives [""].
		if (fromindex < (aSrc.length() + 1)) {
			v.add(aSrc.substring(fromindex, aSrc.length()));
		}

		return v;
	}

	/**
	 * Returns the property object regarding the given propertyName
	 * @param modelclass
	 * @param propertyname
	 * @return the property object regarding the given propertyName
	 */
	public Property getPropertyByName(ModelClass modelclass, String propertyname) {
		return modelclass.getProperty(propertyname);
	}

	/**
	 * Returns the relation (ModelRelationRole) object regarding the given relationName
	 * @param modelclass
	 * @param relationName
	 * @return the relation (ModelRelationRole) object regarding the given relationName
	 */
	public ModelRelationRole getTargetRoleByName(
		ModelClass modelclass,
		String relationName) {
		ArrayList arraylist = new ArrayList();
		ModelRelationRole[] roles = getAllTargetRoles(modelclass);
		for (int i = 0; i < roles.length; i++) {
			if (roles[i].getName().equals(relationName)) {
				return roles[i];
			} //end if
		} //end of for(i)

		return null;
	}

	/**
	 * The name must resolve to a property and must not also resolve to a target role.
	 */
	public boolean isPropertyAndNotRelationship(ModelClass modelclass, String name) {
		Object prop = this.getPropertyByName(modelclass, name);
		Object relation = this.getTargetRoleByName(modelclass, name);

		return ((prop != null) && (relation == null));
	}

	public boolean isRelationshipAndNotProperty(ModelClass modelclass, String name) {
		Object prop = this.getPropertyByName(modelclass, name);
		Object relation = this.getTargetRoleByName(modelclass, name);

		return ((prop == null) && (relation != null));
	}

	/**
	 * Iterates over the parameters of a ws request comma separated.
	 * Generates "this.get[PartnerName]AsArray()" or "this.[PartnerName].getOriginalBean()" for Relations
	 * and "this.[PropertyName]" for properties.
	 * @param ws_request is the object of the ws request (root element of the parameterlist as comma separated String)
	 * @return
	 */
	public String getParameterStringForWSInvoke(ModelClass ws_request) {
		String modeltype = getSettingValue(ws_request, "ModelClassType", "ERROR");
		System.out.println("getParameterStringForWSInvoke:modelclassname=" + ws_request.getName());
		System.out.println("getParameterStringForWSInvoke:modeltype=" + modeltype);
		String parameterlist =
			getSettingValue(ws_request, "WebServiceMethodOrderedParameterList", "ERROR");
		System.out.println("getParameterStringForWSInvoke:modeltype=" + parameterlist);
		// With the "ERROR" default, a missing setting is not empty, so it is split and resolved as
		// a single parameter name.
		if ((parameterlist == null) || (parameterlist.trim().length() == 0)) {
			return "";
		} else {
			Vector vList = splitToVector(parameterlist, ",");

			Vector vNewList = new Vector();
			for (Iterator iter = vList.iterator(); iter.hasNext();) {
				String propname = (String) iter.next();

				// contained in property list?    
				if (isPropertyAndNotRelationship(ws_request, propname)) {
					vNewList.add("this." + propname);
				} else {
					// contained in relationlist?
					if (isRelationshipAndNotProperty(ws_request,propname)) {
						// test for cardinality 0_M and 1_M = Array (List) else take original bean
						ModelRelationRole role = getTargetRoleByName(ws_request, propname);
						// Only the to-many cardinalities become an array getter; any other
						// cardinality, including NONE, is passed as the wrapped original bean.
						if ((role.getCardinality() == CardinalityEnum._0_N)
							|| (role.getCardinality() == CardinalityEnum._1_N)) {
							// get x as array
							vNewList.add("this.get" + capitalize(propname) + "AsArray()");
						} else {
							// cardinality 1_1 or 0_1
							// get x as original bean
							vNewList.add("this." + propname + ".getOriginalBean()");
						}
						//unexpected parameter
					} else {
						// A name that is both a property and a relation, or neither, lands here,
						// and the marker text is emitted into the generated parameter list.
						vNewList.add("ERROR no prop = " + propname);
					}
				}
			}

			String result = joinVector(vNewList, ", ");
			System.out.println("getParameterStringForWSInvoke:result=" + result);
			return result;
		}
	}

	/**
		 * Joins the given Vector contents.
		 * @param arSrc
		 * @param delim
		 * @return
		 */
	public static String joinVector(Vector arSrc, String delim) {
		StringBuffer result = new StringBuffer();

		if (arSrc.size() > 0) {
			result.append(arSrc.get(0));
		}

		// The first element is appended before the loop, so the delimiter goes only between
		// elements: ["a","b","c"] with ", " gives "a, b, c".
		for (int i = 0; i < arSrc.size() - 1; i++) {
			result.append(delim).append(arSrc.get(i + 1));
		}

		return result.toString();
	}

	/**
		 * Generates a string containing the default value of the parameters datatype.
		 * @param type e.g. int, String, boolean ..
		 * @return
		 */
	public String getDefaultValue(String type) {
		String result = null;
		// Every numeric primitive gets the literal "0"; only boolean and char need their own
		// literal.
		if (isJavaPrimitive(type)) {
			result = "0";
			if (type.equals("boolean"))
				result = "false";
			if (type.equals("char"))
				result = "' '";
		} else {
			result = "null";
		}

		return result;
	}
	

}

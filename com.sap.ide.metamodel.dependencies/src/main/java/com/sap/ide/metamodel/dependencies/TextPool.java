/*
 * Holds the message templates for the metamodel dependency code and fills their {0} and {1}
 * placeholders with java.text.MessageFormat. The one- and two-argument overloads put their strings
 * into an array and delegate to the array overload, which returns an empty string for a null
 * template.
 */
package com.sap.ide.metamodel.dependencies;

import java.text.MessageFormat;

public abstract class TextPool {

	public static final String COMMENT_METAMODEL_DEPENDENCIES = "Metamodel Dependencies";

	public static final String METHOD_CALL_INVALID = "Invalid call of method {0}";
	
	public static final String PROJECT_DOES_NOT_EXIST = "Project {0} does not exist";
	public static final String PROJECT_DESCRIPTION_DOES_NOT_EXIST = "Project description for project {0} does not exist";

	public static final String COULD_NOT_GET_PROJECT_NATURE = "Could not get project nature for project {0}";
	public static final String COULD_NOT_GET_METAMODEL = "Could not get metamodel for project {0}";

	public static final String DERIVED_FLAG_NOT_SET ="Could not set derived flag for file {0}";

	public static final String READ_TERMINATED_WITH_EXCEPTION = "Reading dependencies for project {0} is terminated with an exception ({1})";
	public static final String INSTANCIATION_TERMINATED_WITH_EXCEPTION = "Instantiation of MetamodelDependencyService for project {0} is terminated with an exception ({1})";
	public static final String CALCULATION_TERMINATED_WITH_EXCEPTION = "Calculating dependencies for {0} is terminated with an exception ({1})";
	public static final String SAVING_TERMINATED_WITH_EXCEPTION = "Saving dependencies for project {0} is terminated with an exception ({1})";

	public static final String FILE_IS_READ_ONLY = "File {0} is read-only";
	
	public static final String USED_DEVELOPMENT_OBJECTS = "Development object {0} is used by the following development objects";
	public static final String USING_DEVELOPMENT_OBJECTS = "Development object {0} is using the following development objects";
	
	/**
	 * A null messVar becomes a one-element array holding null, which MessageFormat prints as
	 * "null".
	 */
	public static String getMessage(String messKey,String messVar) {
		return getMessage(messKey,new String[]{messVar});
	}
	
	public static String getMessage(String messKey,Object[] messVar) {
		if (messKey == null) {
			return "";
		}
		// Arguments beyond the placeholders are ignored, and a placeholder without an argument
		// stays as literal text such as "{1}".
		return MessageFormat.format(messKey,
				(Object[]) messVar);
	}
	
	/**
	 * For example, SAVING_TERMINATED_WITH_EXCEPTION with "p1" and "E" yields "Saving dependencies
	 * for project p1 is terminated with an exception (E)".
	 */
	public static String getMessage(String messKey,String messVar1,String messVar2) {
		String[] messVar = {messVar1,messVar2};
		return getMessage(messKey,messVar);
	}
}

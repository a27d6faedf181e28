/*
 * Holds the localized titles, messages and labels of the dictionary services as constants, each
 * read once through Messages.getString. It also holds fixed display names for database platforms.
 * getMessage builds a final text from one of these texts by replacing each '&' placeholder in turn
 * with a supplied value. The three-, two- and one-value overloads wrap their arguments in an array
 * and delegate to the array version.
 */
package com.sap.ide.mmservices.dd.general;

import com.sap.ide.mmservices.dd.Messages;

/**
 * Deprecated pool of message texts resolved via the Messages class.
 */
@Deprecated
public class TextPool {
	
	/**
	 * All constants are static final, so each text is looked up once when the class is
	 * initialized. A later change of locale or resource bundle does not update them.
	 */
	public static final String TITLE_INTERNAL_ERROR = Messages.getString("DDICMMServices.TitleInternalError_XGRP");
	public static final String TITLE_INPUT_ERROR = Messages.getString("DDICMMServices.TitleInputError_XMSG");
    public static final String TITLE_ENUMERATION_EDIT = Messages.getString("DDICMMServices.TitleEnumerationEdit_XMSG");
    public static final String TITLE_BASETYPE_CYCLIC_DEPENDENCY = Messages.getString("DDICMMServices.TitleBaseTypeCyclicDependency_XMSG");
    public static final String TITLE_BASETYPE_IS_PROXY = Messages.getString("DDICMMServices.TitleBaseTypeIsProxy_XMSG");

	/**
	 * Messages about enumerations, simple types and base types.
	 */
	public static final String MESSAGE_ENUMERATION_MODIFY = Messages.getString("DDICMMServices.EnumerationNotExisting.Message_XMSG");
	public static final String MESSAGE_SIMPLETYPE_NOT_EXISTING = Messages.getString("DDICMMServices.SimpleTypeNotExisting.Message_XMSG");
	public static final String MESSAGE_BASETYPE_LOAD_ERROR = Messages.getString("DDICMMServices.BaseTypeLoadError.Message_XMSG");
	public static final String MESSAGE_CYCLIC_DEPENDENCY = Messages.getString("DDICMMServices.CyclicDependency.Message_XMSG");
	public static final String MESSAGE_BASETYPE_IS_PROXY = Messages.getString("DDICMMServices.BaseTypeIsProxy.Message_XMSG");
    public static final String MESSAGE_BASETYPE_IS_PREDEFINED = Messages.getString("DDICMMServices.BaseTypeIsPredefined.Message_XMSG");

	/**
	 * Table name texts. TABLE_NAME is a field label rather than a message, presumably for
	 * inserting into the name messages through getMessage.
	 */
	public static final String MESSAGE_TABLE_NAME_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.TableNameNotSpecified.Message_XMSG");
	public static final String MESSAGE_TABLE_NAME_IS_INVALID = Messages.getString("DDICMMServices.TableNameIsInvalid.Message_XMSG");
	public static final String TABLE_NAME = Messages.getString("DDICMMServices.TableName.Label_XFLD");
	public static final String MESSAGE_TABLE_ALREADY_EXISTS = Messages.getString("DDICMMServices.TableAlreadyExists.Message_XMSG");
    public static final String MESSAGE_TABLE_IS_DELETED = Messages.getString("DDICMMServices.TableIsDeleted.Message_XMSG");
	
	/**
	 * Index texts follow the same pattern as the table texts: missing name, invalid name, a label
	 * and an already-exists message.
	 */
	public static final String MESSAGE_INDEX_NAME_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.IndexNameNotSpecified.Message_XMSG");
	public static final String MESSAGE_INDEX_NAME_IS_INVALID = Messages.getString("DDICMMServices.IndexNameIsInvalid.Message_XMSG");
	public static final String INDEX_NAME = Messages.getString("DDICMMServices.IndexName.Label_XFLD");
	public static final String MESSAGE_INDEX_ALREADY_EXISTS_FOR_TABLE = Messages.getString("DDICMMServices.IndexAlreadyExists.Message_XMSG");
	
	/**
	 * Messages for table fields, covering naming, uniqueness, existence and position.
	 */
	public static final String MESSAGE_FIELD_NAME_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.FieldNameNotSpecified.Message_XMSG");
	public static final String MESSAGE_FIELD_NAME_IS_RESERVED = Messages.getString("DDICMMServices.FieldNameIsReserved.Message_XMSG");
	public static final String MESSAGE_FIELD_NAME_IS_INVALID = Messages.getString("DDICMMServices.FieldNameIsInvalid.Message_XMSG");
	public static final String MESSAGE_FIELD_NAME_IS_NOT_UNIQUE = Messages.getString("DDICMMServices.FieldNameNotUnique.Message_XMSG");
	public static final String MESSAGE_FIELD_DOES_NOT_EXIST = Messages.getString("DDICMMServices.FieldDoesNotExist.Message_XMSG");
	public static final String MESSAGE_FIELD_ALREADY_EXISTS = Messages.getString("DDICMMServices.FieldAlreadyExists.Message_XMSG");
	public static final String MESSAGE_FIELD_POSITION_TOO_LARGE = Messages.getString("DDICMMServices.FieldPositionTooLarge.Message_XMSG");
	public static final String MESSAGE_INDEX_FIELD_ALREADY_EXISTS = Messages.getString("DDICMMServices.IndexFieldAlreadyExists.Message_XMSG");
	
	public static final String MESSAGE_DATABASE_NOT_VALID = Messages.getString("DDICMMServices.DatabaseNotValid.Message_XMSG");
	
	/**
	 * Checks on built-in types and NOT NULL.
	 */
	public static final String MESSAGE_BUILTINTYPE_IS_NOT_ALLOWED = Messages.getString("DDICMMServices.BuiltInTypeNotAllowed.Message_XMSG");
	public static final String MESSAGE_NOTNULL_FOR_KEY = Messages.getString("DDICMMServices.NotNullForKey.Message_XMSG");
	public static final String MESSAGE_NOTNULL_FOR_JDBCTYPE = Messages.getString("DDICMMServices.Message.NotNullForJDBCType_XMSG");
	
	/**
	 * Messages about whether length and decimals are required or not allowed, plus the buffering
	 * type message.
	 */
	public static final String MESSAGE_LENGTH_IS_REQUIRED = Messages.getString("DDICMMServices.Message.LengthRequired_XMSG");
	public static final String MESSAGE_LENGTH_IS_NOT_ALLOWED = Messages.getString("DDICMMServices.Message.LengthNotAllowed_XMSG");
	public static final String MESSAGE_DECIMALS_IS_REQUIRED = Messages.getString("DDICMMServices.Message.DecimalsRequired_XMSG");
	public static final String MESSAGE_DECIMALS_IS_NOT_ALLOWED = Messages.getString("DDICMMServices.Message.DecimalsNotAllowed_XMSG");
	public static final String MESSAGE_BUFFERING_TYPE_NOT_VALID = Messages.getString("DDICMMServices.Message.BufferingTypeNotValid_XMSG");
	
	/**
	 * Structure texts, again a missing-name, invalid-name, label and existence group.
	 */
	public static final String MESSAGE_STRUCTURE_NAME_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.Message.StructureNameNotSpecified_XMSG");
	public static final String MESSAGE_STRUCTURE_NAME_IS_INVALID = Messages.getString("DDICMMServices.Message.StructureNameInvalid_XMSG");
	public static final String STRUCTURE_NAME = Messages.getString("DDICMMServices.Label.StructureName_XFLD");
	public static final String MESSAGE_STRUCTURE_ALREADY_EXISTS = Messages.getString("DDICMMServices.Message.StructureAlreadyExisst_XMSG");
	public static final String MESSAGE_STRUCTURE_DOES_NOT_EXIST = Messages.getString("DDICMMServices.Message.StructureDoesNotExist_XMSG");
	
	/**
	 * Messages for structure elements and for built-in types.
	 */
	public static final String MESSAGE_ELEMENT_NAME_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.Message.ElementNameNotSpecified_XMSG");
	public static final String MESSAGE_ELEMENT_NAME_IS_INVALID = Messages.getString("DDICMMServices.Message.ElementNameInvalid_XMSG");
	public static final String MESSAGE_ELEMENT_NAME_IS_NOT_UNIQUE = Messages.getString("DDICMMServices.Message.ElementNameNotUnique_XMSG");
	public static final String MESSAGE_ELEMENT_DOES_NOT_EXIST = Messages.getString("DDICMMServices.Message.ElementDoesNotExist_XMSG");
	public static final String MESSAGE_BUILTINTYPE_DOES_NOT_EXIST = Messages.getString("DDICMMServices.Message.BuiltinTypeDoesNotExist_XMSG");
	public static final String MESSAGE_BUILTINTYPE_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.Message.BuiltinTypeNotSpecified_XMSG");
	
	/**
	 * Reference checks.
	 */
	public static final String MESSAGE_REFERENCE_NOT_ALLOWED = Messages.getString("DDICMMServices.Message.ReferenceNotAllowed_XMSG");
	public static final String MESSAGE_REFERENCE_ONLY_FOR_STRUCTURES = Messages.getString("DDICMMServices.Message.ReferenceOnlyForStructures_XMSG");
	public static final String MESSAGE_WRONG_REFERENCE_ELEMENT = Messages.getString("DDICMMServices.Message.WrongReferenceElement_XMSG");
	
	/**
	 * Messages for selecting and moving elements, table fields and index fields.
	 */
	public static final String MESSAGE_NO_ELEMENT_SELECTED = Messages.getString("DDICMMServices.Message.NoElementSelected_XMSG");
	public static final String MESSAGE_NO_TABLE_FIELD_SELECTED = Messages.getString("DDICMMServices.Message.NoTableFieldSelected_XMSG");
	public static final String MESSAGE_NO_INDEX_FIELD_SELECTED = Messages.getString("DDICMMServices.Message.NoIndexFieldSelected_XMSG");
	public static final String MESSAGE_ELEMENTS_CANNOT_BE_MOVED = Messages.getString("DDICMMServices.Message.ElementsCannotBeMoved_XMSG");
	public static final String MESSAGE_TABLE_FIELDS_CANNOT_BE_MOVED = Messages.getString("DDICMMServices.Message.TableFieldsCannotBeMoved_XMSG");
	public static final String MESSAGE_INDEX_FIELDS_CANNOT_BE_MOVED = Messages.getString("DDICMMServices.Message.IndexFieldsCannotBeMoved_XMSG");
	
	/**
	 * Import and package-name checks.
	 */
	public static final String MESSAGE_IMPORT_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.Message.ImportNotSpecified_XMSG");
	public static final String MESSAGE_PACKAGE_NAME_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.Message.PackageNameNotSpecified_XMSG");
	public static final String MESSAGE_PACKAGE_NAME_CONTAINS_SPACE = Messages.getString("DDICMMServices.Message.PackageNameContainsSpace_XMSG");
	public static final String MESSAGE_PACKAGE_NAME_IS_RESERVED_FOR_PREDEFINED = Messages.getString("DDICMMServices.Message.PackageNameReservedForPredefined_XMSG");
	
	/**
	 * Messages about external, imported or inherited objects and properties.
	 */
	public static final String MESSAGE_OBJECT_IS_EXTERNAL = Messages.getString("DDICMMServices.Message.ObjectisExternal_XMSG");
	public static final String MESSAGE_OBJECT_IS_IMPORTED = Messages.getString("DDICMMServices.Message.ObjectIsImported_XMSG");
	public static final String MESSAGE_PROPERTY_IS_INHERITED = Messages.getString("DDICMMServices.Message.PropertyIsInherited_XMSG");
	
	/**
	 * Keys in this and the next group end in _YMSE rather than _XMSG. The suffix is part of the
	 * key and must match the message bundle exactly.
	 */
	public static final String MESSAGE_ROOT_IS_NOT_SPECIFIED = Messages.getString("DDICMMServices.Message.Error.RootIsNotSpecified_YMSE");
	public static final String MESSAGE_ROOT_IS_NULL = Messages.getString("DDICMMServices.Message.RootIsNull_YMSE");
	public static final String MESSAGE_WRONG_OBJECT_TYPE = Messages.getString("DDICMMServices.Message.WrongObjectType_YMSE");

	/**
	 * Messages for failed creation, deletion and move operations on dictionary objects.
	 */
	public static final String MESSAGE_TYPE_INFO_CANNOT_BE_DELETED = Messages.getString("DDICMMServices.Message.TypeInfoCannotBeDeleted_YMSE");
	public static final String MESSAGE_TYPE_INFO_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.TypeInfoCannotBeCreated_YMSE");
	public static final String MESSAGE_PREDEFINED_REF_TYPE_CANNOT_BE_SET = Messages.getString("DDICMMServices.Message.PredefinedRefTypeCannotBeSet_YMSE");
	public static final String MESSAGE_PRIMARY_KEY_CANNOT_BE_SET = Messages.getString("DDICMMServices.Message.PrimaryKeyCannotBeSet_YMSE");
	public static final String MESSAGE_FIELD_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.FieldCannotBeCreated_YMSE");
	public static final String MESSAGE_IMPORT_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.ImportCannotBeCreated_YMSE");
	public static final String MESSAGE_INDEX_HAS_NO_TABLE = Messages.getString("DDICMMServices.Message.IndexHasNoTable_YMSE");
	public static final String MESSAGE_INDEX_FIELD_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.IndexFieldCannotBeCreated_YMSE");
	public static final String MESSAGE_DATABASE_EXCLUSION_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.DBExclusionCannotBeCreated_YMSE");
	public static final String MESSAGE_TABLE_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.TableCannotBeCreated_YMSE");
	public static final String MESSAGE_INDEX_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.IndexCannotBeCreated_YMSE");
	public static final String MESSAGE_DATA_STRUCTURE_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.DataStructureCannotBeCreated_YMSE");
	public static final String MESSAGE_TECHNICAL_SETTINGS_CANNOT_BE_CREATED = Messages.getString("DDICMMServices.Message.Error.TechnicalSettingsCannotBeCreated_YMSE");
	public static final String MESSAGE_TABLE_DELETION_ERROR = Messages.getString("DDICMMServices.Message.Error.TableDeletionError_YMSE");
	public static final String MESSAGE_INDEX_DELETION_ERROR = Messages.getString("DDICMMServices.Message.Error.IndexDeletionError_YMSE");
	public static final String MESSAGE_STRUCTURE_DELETION_ERROR = Messages.getString("DDICMMServices.Message.Error.StructureDeletionError_YMSE");
	public static final String MESSAGE_STRUCTURE_ELEMENT_DELETION_ERROR = Messages.getString("DDICMMServices.Message.Error.StructureElementDeletionError_YMSE");
	public static final String MESSAGE_INDEX_FIELD_DELETION_ERROR = Messages.getString("DDICMMServices.Message.Error.IndexFieldDeletionError_YMSE");
	public static final String MESSAGE_DATABASE_EXCLUSION_DELETION_ERROR = Messages.getString("DDICMMServices.Message.Error.DBExclusionDeletionError_YMSE");
	public static final String MESSAGE_MOVE_STRUCTURE_ELEMENTS_ERROR = Messages.getString("DDICMMServices.Message.Error.MoveStructureElementsError_YMSE");
	public static final String MESSAGE_MOVE_TABLE_FIELDS_ERROR = Messages.getString("DDICMMServices.Message.Error.MoveTableFieldsError_YMSE");
	public static final String MESSAGE_MOVE_INDEX_FIELDS_ERROR = Messages.getString("DDICMMServices.Message.Error.MoveIndexFieldsError_YMSE");
	public static final String MESSAGE_DB_PARAM_NOT_DELETED = Messages.getString("DDICMMServices.Message.DBParamNotDeleted_XMSG");
	
	/**
	 * Unlike the texts above, these database names are literals and are not read through Messages,
	 * so they are the same in every locale.
	 */
	public static final String MSSQL = "MS SQL Server";
	public static final String DB6 = "IBM DB2 for LUW (DB6)";
	public static final String ORACLE = "Oracle";
	public static final String DB4 = "IBM DB2 for i (DB4)";
	public static final String DB2 = "IBM DB2 for z/OS (DB2)";
	public static final String MAXDB = "SAP MaxDB";
	
	/**
	 * 
	 * @param messKey text containing a placeholder '&' on the position of the variable to output
	 * @param messVar1 value inserted for the placeholder
	 * @return the text with the placeholder replaced
	 */
	public static String getMessage(final String messKey, final String messVar1) {
		
		// Convenience overload for one placeholder value. It wraps the value in a one-element
		// array.
		String[] messVar = {messVar1};
		return getMessage(messKey, messVar);
	}
	
	public static String getMessage(final String messKey, final String messVar1, final String messVar2) {
		
		String[] messVar = {messVar1, messVar2};
		return getMessage(messKey, messVar);
	}
	
	public static String getMessage(final String messKey, final String messVar1, final String messVar2, final String messVar3) {
		
		String[] messVar = {messVar1, messVar2, messVar3};
		return getMessage(messKey, messVar);
	}
	
	
	/**
	 * Works through messKey from left to right. For each value in order it finds the next '&',
	 * keeps the text before it, adds the value, and continues scanning after that '&'.
	 */
	public static String getMessage(final String messKey, final String[] messVar) {
		
		// string1 accumulates the finished prefix and string2 holds the text not yet scanned.
		int index = 0;
		String string1 = "";
		String string2 = messKey;
		// With an empty messVar the loop is skipped, and the result is messKey unchanged.
		for (int i = 0; i < messVar.length; i++) {
			// Only string2 is searched, so an '&' inside an inserted value is never treated as a
			// placeholder.
			index = string2.indexOf('&');
			// If the key has fewer placeholders than values, the remaining values are dropped.
			if (index == -1) {
				break;
			}
			
			// If the key has more placeholders than values, the extra '&' characters stay in
			// string2 and appear literally in the result.
			string1 = string1 + string2.substring(0, index) + messVar[i];
			// The '&' at index is skipped, so the next search starts just past the placeholder
			// just filled.
			string2 = string2.substring(index + 1, string2.length());
		}
		
		// With two or more values, the remaining text is attached after one extra space. With one
		// value it is attached directly. Example: "Table & is deleted" with "T1" finds index 6,
		// builds "Table T1", and leaves " is deleted", giving "Table T1 is deleted".
		if (messVar.length > 1) {
			return string1 + " " + string2;
		} else {
			return string1 + string2;
		}
	}
	
	

}

/*
 * Creates, initialises, edits and deletes dictionary simple types and their sub-components: schema
 * type (length and value facets, enumeration values), texts, external representation, database
 * property with per-database JDBC type infos, technical info and language hints. Most public
 * modifiers first create the sub-component they need if it is missing, then write attributes. The
 * "Valid" variants write only the facets or representation attributes that DtSimpleTypeChecker
 * lists for the expanded built-in type, and length changes go through adaptJdbcInfo to recompute
 * JDBC type names. Checks such as canDeriveFromBaseType report failure by returning false and
 * leaving a title and text in the shared static messageTitle and messageBody fields. Checked
 * create, delete and refactoring exceptions from the metamodel are turned into unchecked
 * RuntimeExceptions.
 */
package com.sap.ide.mmservices.dd.simpletype;

import com.sap.dictionary.designtime.DdMapping;
import com.sap.dictionary.designtime.DtSimpleTypeChecker;
import com.sap.dictionary.designtime.DtSimpleTypeExpanded;
import com.sap.dictionary.designtime.DtTypeInfo;
import com.sap.dictionary.designtime.DtTypeInfoForDatabase;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTypeInfo;
import com.sap.ide.metamodel.dictionary.datatype.DtEnumerationValue;
import com.sap.ide.metamodel.dictionary.datatype.DtHint;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.RefactoringException;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.refactoring.RefactoringTask;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.dd.general.TextPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SimpletypeMetamodelServices {
    /**
     * Zero length, so this single instance can be returned to every caller of
     * getJavaTypeNamesForSimpleType when a type has no built-in type of its own.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    
    /**
     * Title of the message box that can be shown for user notification
     */
    public static String messageTitle;
    
    /**
     * Body of the message box that can be shown for user notification
     */
    public static String messageBody;

    /**
     * Both messages start empty so readers never see null before a check fails. No method clears
     * them on success: after a successful check they still hold the text of the last failure, so
     * read them only right after a false result.
     */
    static
    {
        messageTitle = "";
        messageBody = "";
    }

    /**
     * The new type is passed straight to initialize, which deletes and recreates every
     * sub-component and sets it up for builtInType. builtInType must be non-null, because
     * initialize compares it with equals. A CreateException from the dictionary root reaches the
     * caller unchanged.
     */
    public static DtSimpleType createSimpleType(DtDictionaryRoot dictRoot, String packageName,
                                                String simpleTypeName, String builtInType) throws CreateException {
        DtSimpleType simpleType = null;

        //dd metamodel
        simpleType = dictRoot.createSimpleType(packageName, simpleTypeName);
        initialize(simpleType, builtInType);
        
        return simpleType;
    }

    /**
     * Null input and a type that reports canDelete() as false are both silent no-ops with no
     * exception. Only a DeleteException from the actual delete reaches the caller.
     */
    public static void deleteSimpleType(DtSimpleType simpleType) throws DeleteException {
        if (simpleType == null) {
            return;
        }

        if (simpleType.canDelete()) {
            simpleType.delete();
        }

    }

    /**
     * Returns a proposal for MDOs that are to be deleted together with the simple type.
     * @param simpleType the simple type to be deleted
     * @return the change info containing the simple type, or null if simpleType is null
     */
    public static MDOChangeInfo getMDOsAffectedBySimpleTypeDeletion(DtSimpleType simpleType) {
        if(simpleType == null) {
            return null;
        }
        
        // The change info is bound to the type's metamodel. Only the simple type itself is listed
        // for deletion. No referencing objects are collected, so the result is a proposal for
        // display, not a full dependency set.
        MDOChangeInfo mdoChangeInfo = new MDOChangeInfo(simpleType.getMetamodel());
        
        // we collect the MDOs to delete (just providing info for user)
        mdoChangeInfo.getMDOsToDelete().add(simpleType);
        return mdoChangeInfo;
    }    

    //SCHEMA TYPE
    public static void modifyValidLengthConstraints(DtSimpleType simpleType, int maxLength, int minLength, int fixedLength, int totalDigits, int fractionDigits) {

        // Ensures a schema type exists before writing facets. A failed creation becomes an
        // unchecked RuntimeException.
        if (!simpleType.hasSchemaType()) {
            try {
                simpleType.createSchemaType();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        //get the built in type
        DtSimpleTypeExpanded simpleTypeExpanded = new DtSimpleTypeExpanded(simpleType, false);
        // The built-in type comes from the expanded view, not from the type's own attribute, which
        // deriveFromBaseType sets to null. A derived type therefore still yields a built-in type
        // that drives facet validity and JDBC mapping.
        String builtInType = simpleTypeExpanded.getBuiltInType();
        //for built in types get the valid schema type attributes
        HashSet hValidConstraints = DtSimpleTypeChecker.getValidConstraints(builtInType);

        //Modify these schema type attributes
        if (hValidConstraints != null) {
            // Each valid facet name is sent to setLengthConstraint, which ignores names that are
            // not one of its five length facets. For example, if the valid set holds "maxLength"
            // and "minInclusive", only maxLength is written here and the value bound is left
            // untouched.
            Object[] oValidConstraints = hValidConstraints.toArray();
            for (int i=0; i < oValidConstraints.length; i++) {
                 setLengthConstraint(simpleType, (String) oValidConstraints[i], maxLength, minLength, fixedLength, totalDigits, fractionDigits);
            }
        }
        //set jdbc type name
        adaptJdbcInfo(simpleType, builtInType, fixedLength, maxLength);
    }

    /**
     * Unlike modifyValidLengthConstraints, all five length facets are written whatever the
     * built-in type allows. The JDBC type name and per-database type infos are recomputed
     * afterwards as well.
     */
    public static void modifyLengthConstraints(DtSimpleType simpleType, int maxLength, int minLength, int fixedLength, int totalDigits, int fractionDigits) {

        if (!simpleType.hasSchemaType()) {
            try {
                simpleType.createSchemaType();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        // Each setter fetches the schema type again. The order of these writes has no effect
        // because they set independent facets.
        simpleType.getSchemaType().setLength(fixedLength);
        simpleType.getSchemaType().setMinLength(minLength);
        simpleType.getSchemaType().setMaxLength(maxLength);
        simpleType.getSchemaType().setTotalDigits(totalDigits);
        simpleType.getSchemaType().setFractionDigits(fractionDigits);

        //to adapt jdbc type name
        //get the built in type
        DtSimpleTypeExpanded simpleTypeExpanded = new DtSimpleTypeExpanded(simpleType, false);
        // adaptJdbcInfo sizes the JDBC type from fixedLength when it is positive, otherwise from
        // maxLength. The length facets must therefore be written before this point to stay
        // consistent with the derived database type.
        String builtInType = simpleTypeExpanded.getBuiltInType();
        //To set the valid jdbc type name corresponding to a built in type
        adaptJdbcInfo(simpleType, builtInType, fixedLength, maxLength);

    }

    /**
     * Value-bound counterpart of modifyValidLengthConstraints: only the bounds listed as valid for
     * the expanded built-in type are written. No JDBC adaptation follows, since value bounds do
     * not feed the length used for JDBC mapping.
     */
    public static void modifyValidValueConstraints(DtSimpleType simpleType, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive) {

        if (!simpleType.hasSchemaType()) {
            try {
                simpleType.createSchemaType();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        //get the built in type
        DtSimpleTypeExpanded simpleTypeExpanded = new DtSimpleTypeExpanded(simpleType, false);
        String builtInType = simpleTypeExpanded.getBuiltInType();
        //for built in types get the valid schema type attributes
        HashSet hValidConstraints = DtSimpleTypeChecker.getValidConstraints(builtInType);

        //Modify these schema type attributes
        if (hValidConstraints != null) {
            Object[] oValidConstraints = hValidConstraints.toArray();
            for (int i=0; i < oValidConstraints.length; i++) {
                // setValueConstraint ignores length facet names and "pattern", so only the four
                // bound names from the valid set cause writes.
                setValueConstraint(simpleType, (String) oValidConstraints[i], minInclusive, maxInclusive, minExclusive, maxExclusive);
            }
        }
    }

    /**
     * Writes all four bounds unconditionally, including null or empty values, without consulting
     * which bounds the built-in type supports.
     */
    public static void modifyValueConstraints(DtSimpleType simpleType, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive) {

        //set schema type attributes
        if (!simpleType.hasSchemaType()) {
            try {
                simpleType.createSchemaType();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        simpleType.getSchemaType().setMinInclusive(minInclusive);
        simpleType.getSchemaType().setMaxInclusive(maxInclusive);
        simpleType.getSchemaType().setMinExclusive(minExclusive);
        simpleType.getSchemaType().setMaxExclusive(maxExclusive);

    }
    
    //EXTERNAL REPRESENTATION
    public static void modifyValidExternalRepresentations(DtSimpleType simpleType, int maxExternalLength, String format, BooleanEnum uppercase, BooleanEnum translate, BooleanEnum readOnly) {

        // Ensures an external representation exists so that setExternalRepresentationAttribute,
        // which does not check for one, can write to it.
        if (!simpleType.hasExternalRepresentation()) {
            try {
                simpleType.createExternalRepresentation();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        //get the built in type
        DtSimpleTypeExpanded simpleTypeExpanded = new DtSimpleTypeExpanded(simpleType, false);
        String builtInType = simpleTypeExpanded.getBuiltInType();
        //for built in types get the valid external representation attributes
        HashSet hValidRepresentations = DtSimpleTypeChecker.getValidRepresentations(builtInType);

        //Modify these external representation attributes
        if (hValidRepresentations != null) {
            // Only the representation attributes listed for the expanded built-in type are
            // written. Names that match none of the five known attributes fall through without
            // effect.
            Object[] oValidRepresentations = hValidRepresentations.toArray();
            for (int i=0; i < oValidRepresentations.length; i++) {
                 setExternalRepresentationAttribute(simpleType, (String) oValidRepresentations[i], maxExternalLength, format, uppercase, translate, readOnly);
            }
        }

    }

    /**
     * Writes all five external representation attributes unconditionally, regardless of which ones
     * the built-in type supports.
     */
    public static void modifyExternalRepresentations(DtSimpleType simpleType, int maxExternalLength, String format, BooleanEnum uppercase, BooleanEnum translate, BooleanEnum readOnly) {

        //Set external representation attributes
        if (!simpleType.hasExternalRepresentation()) {
            try {
                simpleType.createExternalRepresentation();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        simpleType.getExternalRepresentation().setMaxExternalLength(maxExternalLength);
        simpleType.getExternalRepresentation().setFormat(format);
        simpleType.getExternalRepresentation().setUppercase(uppercase);
        simpleType.getExternalRepresentation().setTranslateFlag(translate);
        simpleType.getExternalRepresentation().setReadOnly(readOnly);

    }

    //TEXTS
    public static void modifyTexts(DtSimpleType simpleType, String fieldLabel, String columnLabel, String quickInfo) {

        // Texts are created on demand, so each of the three labels below can always be written.
        if (!simpleType.hasTexts()) {
            try {
                simpleType.createTexts();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        // A null label means "inherit": the inherited flag is set and any stored translatable text
        // is deleted. A non-null label clears the flag and stores the text. For example,
        // fieldLabel null with columnLabel "Amount" leaves the field label inherited and sets a
        // local column label.
        if (fieldLabel == null)  {
            simpleType.getTexts().setFieldLabelInherited(true);
            if (simpleType.getTexts().getFieldLabelAsTranslatableText() != null) {
                try {
                    simpleType.getTexts().getFieldLabelAsTranslatableText().delete();
                } catch (DeleteException e) {
                    //Need to refine exception handling
                    throw new RuntimeException();
                }
            }
        } else {
            simpleType.getTexts().setFieldLabelInherited(false);
            simpleType.getTexts().setFieldLabel(fieldLabel);
        }

        // Same inherit-or-set rule as the field label, applied to the column label.
        if (columnLabel == null)  {
            simpleType.getTexts().setColumnLabelInherited(true);
            if (simpleType.getTexts().getColumnLabelAsTranslatableText() != null) {
                try {
                    simpleType.getTexts().getColumnLabelAsTranslatableText().delete();
                } catch (DeleteException e) {
                    //Need to refine exception handling
                    throw new RuntimeException();
                }
            }
        } else {
            simpleType.getTexts().setColumnLabelInherited(false);
            simpleType.getTexts().setColumnLabel(columnLabel);
        }

        // Same inherit-or-set rule, applied to the quick info.
        if (quickInfo == null)  {
            simpleType.getTexts().setQuickInfoInherited(true);
            if (simpleType.getTexts().getQuickInfoAsTranslatableText() != null) {
                try {
                    simpleType.getTexts().getQuickInfoAsTranslatableText().delete();
                } catch (DeleteException e) {
                    //Need to refine exception handling
                    throw new RuntimeException();
                }
            }
        } else {
            simpleType.getTexts().setQuickInfoInherited(false);
            simpleType.getTexts().setQuickInfo(quickInfo);
        }
    }
    
    /**
     * The description has no inherited flag. Null only removes the stored translatable text, and
     * any other value is stored directly.
     */
    public static void modifyDescriptionText(DtSimpleType simpleType, String description) {

        if (!simpleType.hasTexts()) {
            try {
                simpleType.createTexts();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        if (description == null)  {
            if (simpleType.getTexts().getDescriptionAsTranslatableText() != null) {
                try {
                    simpleType.getTexts().getDescriptionAsTranslatableText().delete();
                } catch (DeleteException e) {
                    //Need to refine exception handling
                    throw new RuntimeException();
                }
            }
        } else {
            simpleType.getTexts().setDescription(description);
        }
    }

    /**
     * Stores the default and not-null flag as given, without checking them against the JDBC type.
     * adaptNotNull is the separate step that enforces that rule.
     */
    public static void modifyDbProperties(DtSimpleType simpleType, String dbDefault, BooleanEnum notNull) {

        if (!simpleType.hasDbProperty()) {
            try {
                simpleType.createDbProperty();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        simpleType.getDbProperty().setDbDefault(dbDefault);
        simpleType.getDbProperty().setNotNull(notNull);
    }

    //DB PROPERTIES
    public static void adaptNotNull(DtSimpleType simpleType) {

        // Creates the database property on demand so that the not-null flag can be read and, if
        // needed, reset.
        if (!simpleType.hasDbProperty()) {
            try {
                simpleType.createDbProperty();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        //fall back to the expanded type if no jdbc type name is set directly
        String jdbcType = simpleType.getDbProperty().getJdbcTypeName();
        // A type without its own JDBC type name, such as one derived from a base type after
        // adaptJdbcInfo cleared it, takes the name from its expanded view.
        if (jdbcType == null) {
            DtSimpleTypeExpanded simpleTypeExpanded = new DtSimpleTypeExpanded(simpleType, false);
            jdbcType = simpleTypeExpanded.getJdbcTypeName();
        }

        // If the JDBC type belongs to DtTypeInfo's set of types that allow no not-null constraint,
        // a TRUE flag is forced to FALSE. Otherwise, or when no JDBC type can be found at all, the
        // flag is left as it is.
        if (jdbcType != null) {
            if((DtTypeInfo.getJdbcTypesWithoutNotNull().contains(jdbcType))) {
                if(simpleType.getDbProperty().getNotNull() == BooleanEnum.TRUE) {
                    simpleType.getDbProperty().setNotNull(BooleanEnum.FALSE);
                }
            }
        }

    }

    //TECHNICAL INFORMATION
    public static void modifyTechnicalInfo(DtSimpleType simpleType, boolean withClass) {

        // Creates technical info on demand, stores withClass, and then brings the hints in line
        // with the new flag.
        if (!simpleType.hasTechnicalInfo()) {
            try {
                simpleType.createTechnicalInfo();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        simpleType.getTechnicalInfo().setWithClass(withClass);

        // A missing schema type counts as zero enumeration values, which leads modifyHints to
        // delete every hint.
        int numberOfValues = 0;

        if (simpleType.hasSchemaType()) {
            numberOfValues = simpleType.getSchemaType().getEnumerationValueCount();
        }

        modifyHints(simpleType, withClass, numberOfValues);
    }

    //HINTS
    private static void modifyHints(DtSimpleType simpleType, boolean withClass, int numberOfValues) {
        //check if withClass is true and number of enumeration values is greater than 0
        //if true create hints from built in type
        //else delete all hints
        if (withClass && numberOfValues > 0) {
            // Hints exist only when a class is requested and at least one enumeration value is
            // present. For example, withClass true with three values creates the hints, while
            // withClass true with zero values deletes them all.
            createHints(simpleType);
        } else {
            deleteAllHints(simpleType);
        }
    }

    //ENUMERATION VALUES
    public static void createEnumerationValue(DtSimpleType simpleType, String value, String description, boolean withRename) {

        // Creates the schema type on demand, because enumeration values live inside it.
        if (!simpleType.hasSchemaType()) {
            try {
                simpleType.createSchemaType();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        DtEnumerationValue enumValue = null;
        // Picks the first free "enumVal<k>" name. For example, with values enumVal0 and enumVal2
        // present, the new value is named enumVal1.
        String name = createEnumerationValueName(simpleType);
        try {
            enumValue = simpleType.getSchemaType().createEnumerationValue(name);
            enumValue.setValue(value);
            enumValue.setDescription(description);

            // With withRename, all values are renamed afterwards to consecutive names "0", "1",
            // ... by renameEnumerationValues.
            if (withRename) {
                renameEnumerationValues(simpleType);
            }
        } catch (CreateException e) {
            //Need to refine exception handling
            throw new RuntimeException();
        }
        // If the technical info asks for a class, hints are created now, because there is at least
        // one enumeration value. createHints skips hints that already exist, so repeated calls
        // create no duplicates.
        if (simpleType.hasTechnicalInfo()) {
            if (simpleType.getTechnicalInfo().getWithClass()) {
                createHints(simpleType);
            }
        }

    }

    /**
     * Returns false when there is no schema type or no enumeration value at the given row. In both
     * cases the same title and message are left in the shared fields for the caller to show.
     */
    public static boolean canModifyOrDeleteEnumerationValue(DtSimpleType simpleType, int row) {
        if (!simpleType.hasSchemaType()) {
            SimpletypeMetamodelServices.messageTitle = TextPool.TITLE_ENUMERATION_EDIT;
            SimpletypeMetamodelServices.messageBody = TextPool.MESSAGE_ENUMERATION_MODIFY;
            return false;
        }

        // The row is passed straight to getEnumerationValue, and a null result is treated as "no
        // such value".
        if (simpleType.getSchemaType().getEnumerationValue(row) == null) {
            SimpletypeMetamodelServices.messageTitle = TextPool.TITLE_ENUMERATION_EDIT;
            SimpletypeMetamodelServices.messageBody = TextPool.MESSAGE_ENUMERATION_MODIFY;
            return false;
        }
        return true;
    }

    /**
     * Expects the caller to have checked with canModifyOrDeleteEnumerationValue. A missing schema
     * type or row throws an unchecked RuntimeException instead of returning a status.
     */
    public static void modifyEnumerationValue(DtSimpleType simpleType, int row, String value, String description) {

        if (!simpleType.hasSchemaType()) {
            // This should never happen
            throw new RuntimeException();
        }
        // Only the value and description change. The element keeps its name and position, so no
        // renaming or hint update is needed.
        DtEnumerationValue enumValue = simpleType.getSchemaType().getEnumerationValue(row);
        if (enumValue == null) {
            // Should never happen
            throw new RuntimeException();
        }
        enumValue.setValue(value);
        enumValue.setDescription(description);

    }


    /**
     * Like modifyEnumerationValue, expects a prior canModifyOrDeleteEnumerationValue check, and a
     * missing schema type or row throws an unchecked RuntimeException.
     */
    public static void deleteEnumerationValue(DtSimpleType simpleType, int row, boolean withRename) {

        if (!simpleType.hasSchemaType()) {
            //nothing to delete - should never happen
            throw new RuntimeException();
        }

        DtEnumerationValue enumValue = simpleType.getSchemaType().getEnumerationValue(row);
        if (enumValue == null) {
            //nothing to delete - should never happen
            throw new RuntimeException();
        }
        try{
            // Deletion of the value and of its translatable description share one outer handler,
            // so any DeleteException ends the method before renaming or hint cleanup.
            enumValue.delete();

            if (enumValue.getDescriptionAsTranslatableText() != null) {
                try {
                    enumValue.getDescriptionAsTranslatableText().delete();
                } catch (DeleteException e) {
                    //Need to refine exception handling
                    throw new RuntimeException();
                }
            }

        } catch (DeleteException e) {
            //Need to refine exception handling
            throw new RuntimeException();
        }
        // Renaming closes the gap left by the deleted value. For example, values "0", "1", "2"
        // with "1" deleted become "0", "1".
        if (withRename) {
            renameEnumerationValues(simpleType);
        }
        // With no enumeration values left, every hint is deleted, matching the rule in modifyHints
        // that hints require at least one value.
        if (simpleType.getSchemaType().getEnumerationValueCount() == 0) {
            deleteAllHints(simpleType);
        }

    }

    /**
     * Renames through refactoring requests so that references to the values follow the new names.
     * The snapshot array is reused for both passes, so the same objects are renamed twice.
     */
    public static void renameEnumerationValues(DtSimpleType simpleType)
    {
        //rename all the enumeration values as "0", "1", "2", ... (strings)
        //renamed twice, first to temporary names, to avoid name clashes


        DtEnumerationValue[] enumValues = null;
        DtEnumerationValue enumValue = null;
        // Without a schema type there are no values to rename, so the method returns quietly.
        if (!simpleType.hasSchemaType()) {
            return;
        }
        RefactoringRequest request = null;
        // All renames of a pass are gathered in one request and run together.
        request = simpleType.getSchemaType().getMetamodel().createRefactoringRequest();


        RefactoringTask task = null;

        // The count is read separately and used to index the array. Both come from the schema type
        // just before the first pass.
        enumValues = simpleType.getSchemaType().getEnumerationValues();

        int numberOfValues = simpleType.getSchemaType().getEnumerationValueCount();

        for (int j = 0; j < numberOfValues; j++) {
            enumValue = enumValues[j];

            task = request.createRefactoringTask(enumValue);

            // First pass: append a temporary suffix to every name. For example, "1" and "0" become
            // "1$$$$" and "0$$$$", so the second pass cannot collide with a name still held by
            // another value.
            task.setNewName(enumValue.getName() + "$$$$");
        }

        // Narrows the refactoring scope of the request before it executes.
        request.minimizeRefactoringScope();

        try
        {
            // A failing first pass throws before the second starts, so values can be left with
            // their temporary names.
            request.execute();
        }
        catch (RefactoringException e1) {
            //Need to refine exception handling
            throw new RuntimeException();
        }

        RefactoringRequest request2 = null;
        // A fresh request is needed for the second pass, because the first has already been
        // executed.
        request2 = simpleType.getSchemaType().getMetamodel().createRefactoringRequest();

        for (int j = 0; j < numberOfValues; j++) {
            enumValue = enumValues[j];

            task = request2.createRefactoringTask(enumValue);

            // Second pass: each value takes its array index as its name. A value at index 2 named
            // "enumVal5$$$$" becomes "2".
            task.setNewName(String.valueOf(j));

        }

        request2.minimizeRefactoringScope();

        try
        {
            request2.execute();
        }
        catch (RefactoringException e1) {
            //Need to refine exception handling
            throw new RuntimeException();
        }

    }

    //OTHERS
    /**
     * Check if the derivation is possible on basis of existence and cycles. If the derivation is not possible, warnings are written into the messageBody.
     * @param simpleType
     * @param baseTypePackage
     * @param baseTypeName
     * @return true if checks are successful
     */
    public static boolean canDeriveFromBaseType(DtSimpleType simpleType, String baseTypePackage, String baseTypeName) {
        // Checks existence first, so a missing base type produces an input-error message that
        // names the requested package and type, rather than a load error.
        DtSimpleType baseType = null;
        if (!simpleType.getDictionary().hasSimpleType(baseTypePackage, baseTypeName)){
            messageTitle = TextPool.TITLE_INPUT_ERROR;
            messageBody = TextPool.getMessage(TextPool.MESSAGE_SIMPLETYPE_NOT_EXISTING, baseTypePackage + "."+ baseTypeName );
            return false;
        }
        try {
            // Existence was confirmed above, so a LoadException here is reported as an internal
            // error, not as user input.
            baseType = simpleType.getDictionary().getSimpleType(baseTypePackage, baseTypeName);
        } catch (com.sap.ide.metamodel.general.exception.LoadException e1) {
            messageTitle = TextPool.TITLE_INTERNAL_ERROR;
            messageBody = TextPool.MESSAGE_BASETYPE_LOAD_ERROR;
            return false;
        }

        // The remaining checks (cycle, proxy, predefined package) are shared with callers that
        // already hold the base type object.
        return canDeriveFromBaseType(simpleType, baseType);
    }
    
    /**
     * Checking for possibility of simple type derivation: this includes checks for cyclic relation and predefined types.
     * @param simpleType a simple type
     * @param baseType a simple type
     * @return true if checks are successful
     */
    public static boolean canDeriveFromBaseType(DtSimpleType simpleType, DtSimpleType baseType) {
        // A null base type returns false without touching messageTitle or messageBody, so they
        // keep whatever text they held before.
        if (baseType == null) 
            return false;

        // Cycle detection runs first, so a base type that is both cyclic and predefined is
        // reported only as cyclic.
        if (checkForCycle(simpleType, baseType)){
            messageTitle = TextPool.TITLE_BASETYPE_CYCLIC_DEPENDENCY;
            messageBody = TextPool.MESSAGE_CYCLIC_DEPENDENCY;
            return false;
        }
        
        // A base type that has a logical dictionary is refused with the proxy message.
        if (baseType.hasLogicalDictionary()){
            messageTitle = TextPool.TITLE_BASETYPE_IS_PROXY;
            messageBody = TextPool.getMessage(TextPool.MESSAGE_BASETYPE_IS_PROXY, baseType.getPackage() + "."+ baseType.getName() );
            return false;
        }
        
        // Base types in the two fixed predefined packages are refused. The message reuses the
        // proxy title but has its own predefined-type body text.
        if (baseType.getPackage().equals("com.sap.dictionary") || baseType.getPackage().equals("com.sap.dictionary.predefined.objecttypes")){
            messageTitle = TextPool.TITLE_BASETYPE_IS_PROXY;
            messageBody = TextPool.getMessage(TextPool.MESSAGE_BASETYPE_IS_PREDEFINED, baseType.getPackage() + "."+ baseType.getName());
            return false;
        }
        return true;
    }

    /**
     * Deletes all properties that are not inherited, sets reference to the base type, prefix and typename, and makes sure that all
     * mandatory metamodel components are existing.
     * @param simpleType the simple type that will be modified
     * @param baseTypePackage the package of the base type
     * @param baseTypeName the name of the base type
     */
    public static void deriveFromBaseType(DtSimpleType simpleType, String baseTypePackage, String baseTypeName) {
        // Unlike the checking variant, the base type's existence is not tested here. Call
        // canDeriveFromBaseType first, because a load failure becomes an unchecked
        // RuntimeException.
        DtSimpleType baseType = null;
        try {
            baseType = simpleType.getDictionary().getSimpleType(baseTypePackage, baseTypeName);
        } catch (com.sap.ide.metamodel.general.exception.LoadException e1) {
            //Need to refine exception handling
            throw new RuntimeException();
        }

        // The resolved base type must be non-null, since the overload below reads its name and
        // package.
        deriveFromBaseType(simpleType, baseType);
    }
    
    /**
     * Deletes all properties that are not inherited, sets reference to the base type, prefix and typename, and makes sure that all
     * mandatory metamodel components are existing.
     * @param simpleType the simple type that will be modified
     * @param baseType the base type
     */
    public static void deriveFromBaseType(DtSimpleType simpleType, DtSimpleType baseType) {

        // The base reference, name and prefix are set before deleteAllProperties runs. Only the
        // sub-components and hints are wiped, so these settings survive.
        simpleType.setBaseType(baseType);
        simpleType.setBaseTypeName(baseType.getName());
        simpleType.setBaseTypePrefix(baseType.getPackage());
        // The own built-in type is cleared. Methods that need one then go through the expanded
        // view, which resolves it via the base type.
        simpleType.setBuiltInType(null);

        // Wiping and recreating gives empty sub-components. Unlike initialize, no facet,
        // representation, database or technical defaults are written afterwards, so those values
        // come from the base type.
        deleteAllProperties(simpleType);
        createMissingMetamodelComponents(simpleType);

        //set default for label as inherited
        simpleType.getTexts().setFieldLabelInherited(true);
        simpleType.getTexts().setColumnLabelInherited(true);
        simpleType.getTexts().setQuickInfoInherited(true);
    }


    /**
     * Resets the type to a fresh state for builtInType: sub-components are deleted and recreated,
     * the base type link is cleared, and the type name and prefix are taken from the type's own
     * name and package.
     */
    public static void initialize(DtSimpleType simpleType, String builtInType) {

        // Deleting before creating guarantees every sub-component is new. Without this step, stale
        // facets or enumeration values from an earlier setup would survive.
        deleteAllProperties(simpleType);
        createMissingMetamodelComponents(simpleType);

        simpleType.setBaseType(null);
        simpleType.setBaseTypeName(null);
        simpleType.setBaseTypePrefix(null);
        simpleType.setBuiltInType(builtInType);
        simpleType.setTypeName(simpleType.getName());
        simpleType.setTypeNamePrefix(simpleType.getPackage());

        // These initialisers run after createMissingMetamodelComponents, since each does nothing
        // when its sub-component is missing.
        initializeSchemaTypeAttributes(simpleType, builtInType);

        initializeExternalRepresentationAttributes(simpleType, builtInType);

        initializeDbPropertyAttributes(simpleType, builtInType);

        // withClass is set to false before enumeration values are added, so the boolean values
        // below create no hints.
        initializeTechnicalInfoAttributes(simpleType, builtInType);

        // A boolean type gets the two values "true" and "false", first named enumVal0 and enumVal1
        // and then renamed to "0" and "1" in one pass.
        if(builtInType.equals("boolean")){
            createEnumerationValue(simpleType, "true", "", false);
            createEnumerationValue(simpleType, "false", "", false);
            renameEnumerationValues(simpleType);
        }

    }

    /**
     * Only facets valid for the built-in type are reset. Other facets keep whatever the freshly
     * created schema type starts with.
     */
    private static void initializeSchemaTypeAttributes(DtSimpleType simpleType, String builtInType) {

        //for built in types get the valid schema type attributes
        HashSet hValidConstraints = DtSimpleTypeChecker.getValidConstraints(builtInType);

        //Initialise these schema type attributes
        if (hValidConstraints != null) {
            Object[] oValidConstraints = hValidConstraints.toArray();
            for (int i=0; i < oValidConstraints.length; i++) {
                initializeSchemaTypeAttribute(simpleType, (String) oValidConstraints[i]);
            }
        }
    }

    /**
     * Resets one facet name: length facets to -1 and value bounds to "". The two setters ignore
     * names that are not theirs, so both can be called for every name.
     */
    private static void initializeSchemaTypeAttribute(DtSimpleType simpleType, String co) {

        if (!simpleType.hasSchemaType()) {
            //do nothing - nothing to initialise
            return;
        }

        // -1 is passed for all five length facets, but only the one matching co is written.
        setLengthConstraint(simpleType, co, -1, -1, -1, -1, -1);
        setValueConstraint(simpleType, co, "", "", "", "");
    }

    /**
     * Dispatches on the facet name and writes only the matching argument. Unknown names, including
     * value bounds, are ignored. Returns quietly when there is no schema type.
     */
    private static void setLengthConstraint(DtSimpleType simpleType, String co, int maxLength, int minLength, int fixedLength, int totalDigits, int fractionDigits) {

        if (!simpleType.hasSchemaType()) {
            //do nothing - nothing to set
            return;
        }

        if(co.equals("length")) {
            simpleType.getSchemaType().setLength(fixedLength);
        } else if(co.equals("minLength")) {
            simpleType.getSchemaType().setMinLength(minLength);
        } else if(co.equals("maxLength")) {
            simpleType.getSchemaType().setMaxLength(maxLength);
        } else if(co.equals("totalDigits")) {
            simpleType.getSchemaType().setTotalDigits(totalDigits);
        } else if(co.equals("fractionDigits")) {
            simpleType.getSchemaType().setFractionDigits(fractionDigits);
        }

    }

    /**
     * Does not check for a schema type. Every caller ensures one exists, or in
     * initializeSchemaTypeAttribute returns earlier when it is missing.
     */
    private static void setValueConstraint(DtSimpleType simpleType, String co, String minInclusive, String maxInclusive, String minExclusive, String maxExclusive) {

        // "pattern" is accepted but not stored, and other names are ignored.
        if(co.equals("minInclusive")) {
            simpleType.getSchemaType().setMinInclusive(minInclusive);
        } else if(co.equals("maxInclusive")) {
            simpleType.getSchemaType().setMaxInclusive(maxInclusive);
        } else if(co.equals("minExclusive")) {
            simpleType.getSchemaType().setMinExclusive(minExclusive);
        } else if(co.equals("maxExclusive")) {
            simpleType.getSchemaType().setMaxExclusive(maxExclusive);
        } else if(co.equals("pattern")) {
            //do nothing for the time being
        }
    }

    /**
     * Resets only the representation attributes that are valid for the built-in type.
     */
    private static void initializeExternalRepresentationAttributes(DtSimpleType simpleType, String builtInType) {

        //for built in types get the valid external representation attributes
        HashSet hValidRepresentations = DtSimpleTypeChecker.getValidRepresentations(builtInType);

        //Initialise these external representation attributes
        if (hValidRepresentations != null) {
            Object[] oValidRepresentations = hValidRepresentations.toArray();
            for (int i=0; i < oValidRepresentations.length; i++) {
                initializeExternalRepresentationAttribute(simpleType, (String) oValidRepresentations[i]);
            }
        }
    }


    private static void initializeExternalRepresentationAttribute(DtSimpleType simpleType, String co) {

        if (!simpleType.hasExternalRepresentation()) {
            //do nothing - nothing to initialise
            return;
        }

        // Defaults are no length (-1), empty format, and FALSE for uppercase, translate and
        // read-only. Only the attribute named by co is written.
        setExternalRepresentationAttribute(simpleType, co, -1, "", BooleanEnum.FALSE, BooleanEnum.FALSE, BooleanEnum.FALSE);
    }

    /**
     * Writes the single attribute named by co. The external representation must already exist,
     * since it is used without a null check.
     */
    private static void setExternalRepresentationAttribute(DtSimpleType simpleType, String co, int maxExternalLength, String format, BooleanEnum uppercase, BooleanEnum translate, BooleanEnum readOnly) {

        if(co.equals("maxExternalLength")) {
            simpleType.getExternalRepresentation().setMaxExternalLength(maxExternalLength);
        } else if(co.equals("format")) {
            simpleType.getExternalRepresentation().setFormat(format);
        } else if(co.equals("uppercase")) {
            simpleType.getExternalRepresentation().setUppercase(uppercase);
        } else if(co.equals("translateFlag")) {
            simpleType.getExternalRepresentation().setTranslateFlag(translate);
        } else if(co.equals("readOnly")) {
            simpleType.getExternalRepresentation().setReadOnly(readOnly);
        }
    }

    /**
     * New database property defaults: empty default value, the JDBC type name mapped with length
     * 0, and the not-null proposal DtTypeInfo gives for that JDBC type.
     */
    private static void initializeDbPropertyAttributes(DtSimpleType simpleType, String builtInType) {

        if (!simpleType.hasDbProperty()) {
            //do nothing - nothing to initialise
            return;
        }

        String jdbcType = getJdbcTypeName(builtInType, 0, 0);
        simpleType.getDbProperty().setDbDefault("");
        simpleType.getDbProperty().setJdbcTypeName(jdbcType);
        // The proposal depends only on the computed JDBC type, so a type whose JDBC type allows no
        // not-null constraint starts with a matching flag.
        BooleanEnum notNull = DtTypeInfo.getNotNullProposal(jdbcType, false);
        simpleType.getDbProperty().setNotNull(notNull);
        // Also builds the per-database type infos for length 0, matching the JDBC type name set
        // above.
        updateTypeInfoMetadata(simpleType, builtInType, 0, 0);
    }


    /**
     * A new technical info starts without a class, which keeps hints absent until
     * modifyTechnicalInfo requests one.
     */
    private static void initializeTechnicalInfoAttributes(DtSimpleType simpleType, String builtInType) {

        if (!simpleType.hasTechnicalInfo()) {
            //do nothing - nothing to initialise
            return;
        }
        simpleType.getTechnicalInfo().setWithClass(false);
    }

    
    /**
     * Walks the base-type chain upward from baseType and reports a cycle if it reaches simpleType
     * by identity. For example, if A would get base B, B's base is C and C's base is A, the walk
     * visits B, C, A and returns true. Deriving a type from itself is caught on the first step.
     */
    public static boolean checkForCycle(DtSimpleType simpleType, DtSimpleType baseType){
        
        while( baseType != null ){
            if ( baseType == simpleType)
                return true;
            // The walk ends at a type with no base type name, or one whose named base is not in
            // its dictionary. This stops the walk at unresolved references.
            if (baseType.getBaseTypeName() != null ){
                if (baseType.getDictionary().hasSimpleType(baseType.getBaseTypePrefix(), baseType.getBaseTypeName())){
                    baseType = baseType.getBaseType();
                }else baseType = null;
            }else baseType = null;
        }
        return false;
    }

    /**
     * Maps a built-in type and length to the JDBC type name listed for the "DEFAULT" database. The
     * length is fixedLength if positive, else maxLength if positive, else 0. For example, (0, 20)
     * maps with length 20 and (-1, -1) maps with length 0.
     */
    public static String getJdbcTypeName(String builtInType, int fixedLength, int maxLength){
        int jdbcLength = 0;
        ArrayList jdbcTypeInfos = null;
        if (fixedLength > 0 )
        {
            jdbcLength = fixedLength;
        }
        else if (maxLength >0)
        {
            jdbcLength = maxLength;
        }
        //to map builtin type onto allowed jdbc types
        jdbcTypeInfos= DdMapping.getJdbcTypeInfo(builtInType, jdbcLength, getDatabases());
        // Every entry is scanned, so if several are tagged "DEFAULT" the last one wins. If none
        // is, the empty string is returned.
        Iterator typeInfoElements = jdbcTypeInfos.iterator();
        DtTypeInfoForDatabase typeInfo = null;
        String jdbcType ="";
        while (typeInfoElements.hasNext())
        {
            typeInfo = (DtTypeInfoForDatabase) typeInfoElements.next();
            if (typeInfo.getDatabaseName().equals("DEFAULT")){
                jdbcType = typeInfo.getJavaSqlTypeName();
            }
        }
        return jdbcType;
    }

    /**
     * Only the type's own built-in type is used, not the expanded one, so a derived type with a
     * cleared built-in type yields the empty array.
     */
    public static String[] getJavaTypeNamesForSimpleType(DtSimpleType simpleType) {
        if (simpleType == null) {
            throw new MMServiceException(SimpletypeMetamodelServices.class, "getJavaTypeNamesForSimpleType", "simpleType must not be null");
        }

        final String builtinTypeName = simpleType.getBuiltInType();
        Set typeSet = null;
        if (builtinTypeName != null) {
            // The set from DdMapping is copied into a new array, so the caller may change the
            // result freely.
            typeSet = DdMapping.getJavaTypeFromDdicType(builtinTypeName);
            return (String[]) typeSet.toArray(new String[typeSet.size()]);
        }
        return EMPTY_STRING_ARRAY;
    }

    /**
     * Unlike the other lookups in this class, it passes true to the expanded view. Null input is
     * rejected with an MMServiceException.
     */
    public static String getBuiltInType(DtSimpleType simpleType) {
        if (simpleType == null) {
            throw new MMServiceException(SimpletypeMetamodelServices.class, "getBuiltinType", "simpleType must not be null");
        }
        final DtSimpleTypeExpanded typeExpanded = new DtSimpleTypeExpanded(simpleType, true);
        return typeExpanded.getBuiltInType();
    }
    
    /**
     * Returns the built-in type names as a new array sorted in natural string order.
     */
    public static String[] getBuiltInTypeNames() {
        HashSet typeSet = DtTypeInfo.getBuiltInTypes();
        String[] builtInTypes = (String[]) typeSet.toArray(new String[typeSet.size()]);
        Arrays.sort(builtInTypes);
        return builtInTypes;
    }
    
    // Helper methods

    private static DatabaseEnum[] getDatabases()
    {
        // Copies every DatabaseEnum constant into a buffer of 30 slots, then into an array sized
        // to exactly the number enumerated.
        DatabaseEnum [] retDatabases = null;
        DatabaseEnum [] databases = new DatabaseEnum [30];
        int k = 0;
        Enumeration e = DatabaseEnum.enumerate();
        while (e.hasMoreElements()) {
            databases[k] = (DatabaseEnum)e.nextElement();
            k++;
        }
        retDatabases = new DatabaseEnum [k];
        for (int kk = 0; kk < k; kk++)
            retDatabases[kk] = databases[kk];
        return retDatabases;

    }

    /**
     * Rebuilds the per-database type infos: the mapping is fetched with the same length rule as
     * getJdbcTypeName, existing infos are deleted, and one info is created for each non-default
     * mapping entry whose database matches a DatabaseEnum constant.
     */
    private static void updateTypeInfoMetadata(DtSimpleType simpleType, String builtInType, int fixedLength, int maxLength) {
        int jdbcLength = 0;
        ArrayList jdbcTypeInfos = null;
        if (fixedLength > 0 )
        {
            jdbcLength = fixedLength;
        }
        else if (maxLength >0)
        {
            jdbcLength = maxLength;
        }

        DatabaseEnum [] dictDatabases = getDatabases();
        jdbcTypeInfos= DdMapping.getJdbcTypeInfo(builtInType, jdbcLength, dictDatabases);
        DtTypeInfoForDatabase typeInfo = null;
        DtDbTypeInfo dictTypeInfo = null;

        // The mapping above is computed first but not used when there is no database property.
        if (!simpleType.hasDbProperty()) {
            //do nothing - nothing to delete
            return;
        }

        // The array and count are read before any deletion. Each delete then works on this
        // snapshot rather than on a changing live list.
        DtDbTypeInfo[] dictTypeInfos = simpleType.getDbProperty().getTypeInfos();

        int numberOfValues = simpleType.getDbProperty().getTypeInfoCount();

        for (int j = 0; j < numberOfValues; j++) {
            try{
                dictTypeInfo = dictTypeInfos[j];
                dictTypeInfo.delete();
            } catch (DeleteException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }

        }

        DatabaseEnum database = null;
        Iterator typeInfoElements = jdbcTypeInfos.iterator();
        int typeInfoId = 0;
        // "DEFAULT" entries are skipped because the default JDBC type name is kept separately in
        // the database property.
        while (typeInfoElements.hasNext()) {
            typeInfo = (DtTypeInfoForDatabase) typeInfoElements.next();
            if (!typeInfo.getDatabaseName().equals("DEFAULT")){
                String databaseName = typeInfo.getDatabaseName();
                for (int kk = 0; kk < dictDatabases.length; kk++)
                {
                    // Database names are compared case-insensitively, using the English locale so
                    // that case folding does not depend on the platform's default locale.
                    if(((dictDatabases[kk].toString()).toUpperCase(java.util.Locale.ENGLISH)).equals(databaseName.toUpperCase(java.util.Locale.ENGLISH))){
                        database = dictDatabases[kk];
                    }
                }
                if (database != null) {
                    try {
                        // Type infos are named by a counter that advances only when one is
                        // created, giving names "0", "1", ... in mapping order.
                        dictTypeInfo = simpleType.getDbProperty().createTypeInfo(String.valueOf(typeInfoId));
                    } catch (CreateException e) {
                        //Need to refine exception handling
                        throw new RuntimeException();
                    }
                    dictTypeInfo.setDatabase(database);
                    dictTypeInfo.setJdbcTypeName(typeInfo.getJavaSqlTypeName());
                    typeInfoId++;
                }
            }
        }
    }

    /**
     * Creates each of the five sub-components that is missing, in a fixed order. Existing
     * components are left untouched, so the method can be called repeatedly.
     */
    private static void createMissingMetamodelComponents(DtSimpleType simpleType) {
        if (!simpleType.hasSchemaType()) {
            try {
                simpleType.createSchemaType();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }
        
        if (!simpleType.hasTexts()) {
            try {
                simpleType.createTexts();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }
        
        if (!simpleType.hasExternalRepresentation()) {
            try {
                simpleType.createExternalRepresentation();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }
        
        if (!simpleType.hasDbProperty()) {
            try {
                simpleType.createDbProperty();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }
        
        if (!simpleType.hasTechnicalInfo()) {
            try {
                simpleType.createTechnicalInfo();
            } catch (CreateException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

    }

    /**
     * Deletes all hints, then every present sub-component. Hints go first, so a DeleteException
     * there leaves the sub-components in place.
     */
    private static void deleteAllProperties(DtSimpleType simpleType) {
        DtHint hint = null;
        DtHint[] existingHints = simpleType.getHints();
        for (int k=0; k < existingHints.length; k++) {
            hint = existingHints[k];
            try{
                hint.delete();
            } catch (DeleteException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }

        // One handler covers all five deletions, so the first failure stops the rest and throws an
        // unchecked RuntimeException.
        try {
            if (simpleType.hasSchemaType()) {
                simpleType.getSchemaType().delete();
            }
            if (simpleType.hasTexts()) {
                simpleType.getTexts().delete();
            }
            if (simpleType.hasExternalRepresentation()) {
                simpleType.getExternalRepresentation().delete();
            }
            if (simpleType.hasDbProperty()) {
                simpleType.getDbProperty().delete();
            }
            if (simpleType.hasTechnicalInfo()) {
                simpleType.getTechnicalInfo().delete();
            }

        } catch (DeleteException e) {
            //Need to refine exception handling
            throw new RuntimeException();
        }
    }

    /**
     * A derived type gets its own JDBC type name cleared, so the name comes from the base chain,
     * as adaptNotNull also expects. A type with its own built-in type gets the freshly mapped name
     * and a database property created if needed.
     */
    private static void adaptJdbcInfo(DtSimpleType simpleType, String builtInType, int fixedLength, int maxLength) {
        if (simpleType.hasBaseType()) {
            if (simpleType.hasDbProperty()) {
                simpleType.getDbProperty().setJdbcTypeName(null);
            }
        } else {
            String jdbcTypeName = null;
            if (builtInType != null) {
                jdbcTypeName = getJdbcTypeName(builtInType, fixedLength, maxLength);
                // getJdbcTypeName returns the empty string, not null, when no DEFAULT mapping
                // exists, so an empty name is stored in that case.
                if (jdbcTypeName != null) {
                    if (!simpleType.hasDbProperty()) {
                        try {
                            simpleType.createDbProperty();
                        } catch (CreateException e) {
                            //Need to refine exception handling
                            throw new RuntimeException();
                        }
                    }
                    simpleType.getDbProperty().setJdbcTypeName(jdbcTypeName);
                }
            }
        }

        // Per-database type infos are rebuilt for derived and non-derived types alike, whenever a
        // built-in type is known.
        if (builtInType != null) {
            updateTypeInfoMetadata(simpleType, builtInType, fixedLength, maxLength);
        }

    }

    /**
     * Creates one hint for each entry of the hint info map, with the key as both hint name and
     * software language and the value as the language data type. Keys that already have a hint are
     * skipped, so existing hints keep their values.
     */
    private static void createHints(DtSimpleType simpleType) {
        String hintKey = null;
        String hintValue = null;
        DtHint hint = null;

        HashMap hintInfo = DtSimpleTypeExpanded.getHintInfo(simpleType);

        Iterator it = hintInfo.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            hintKey = (String)entry.getKey();
            hintValue = (String)entry.getValue();
            if (!simpleType.hasHint(hintKey)) {
                try {
                    hint = simpleType.createHint(hintKey);
                    hint.setSoftwareLanguage(hintKey);
                    hint.setLanguageDataType(hintValue);
                } catch (CreateException e) {
                    //Need to refine exception handling
                    throw new RuntimeException();
                }

            }
        }

    }

    /**
     * Deletes every hint of the type. The first DeleteException stops the loop and throws an
     * unchecked RuntimeException.
     */
    private static void deleteAllHints(DtSimpleType simpleType) {

        DtHint hint = null;
        DtHint[] existingHints = simpleType.getHints();
        for (int k=0; k < existingHints.length; k++) {
            hint = existingHints[k];
            try{
                hint.delete();
            } catch (DeleteException e) {
                //Need to refine exception handling
                throw new RuntimeException();
            }
        }
    }

    /**
     * Tries enumVal0 up to enumVal<n>, where n is the current count, and returns the first unused
     * name. With n values holding distinct names, at least one of the n+1 candidates is free, so a
     * name is always found.
     */
    private static String createEnumerationValueName(DtSimpleType simpleType) {
        String name = null;
        String prefix = "enumVal";
        int numberOfValues = simpleType.getSchemaType().getEnumerationValueCount();

        for (int k=0; k <= numberOfValues; k++) {
            name = prefix + String.valueOf(k);
            if (!simpleType.getSchemaType().hasEnumerationValue(name))
                break;
        }
        return name;
    }
}

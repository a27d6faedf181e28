package com.sap.ide.mmservices.wdbase.types;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;
import com.sap.ide.mmservices.dd.ccts.CCTSTypeService;
import com.sap.ide.mmservices.dd.simpletype.SimpletypeMetamodelServices;
import com.sap.ide.mmservices.wdbase.framework.Messages;
import com.sap.ide.mmservices.wdbase.internal.TextPoolWdBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A service for accessing data types in the WebDynpro metamodel.
 */
public abstract class TypeService extends AbstractMMService {

	/** Build in types in the Dictionary, i.e. string, boolean, date... */
    public static final String PACKAGE_BUILT_IN_TYPES = "com.sap.dictionary";
	/** Packages containing the CCTS types in the Dictionary, i.e. Date, Time...*/
	public static final String PACKAGE_CCTS_TYPES = "com.sap.dictionary.ccts";

	// Built-in type names in the DDIC 
    public static final String DDIC_BINARY = "binary";
	public static final String DDIC_BOOLEAN = "boolean";
    public static final String DDIC_DATE = "date";
    public static final String DDIC_INTEGER = "integer";
	public static final String DDIC_TIME = "time";
	// Qualified type names in the CCTS
	public static final String DDIC_CCTS_DATE_QUALIFIED = PACKAGE_CCTS_TYPES + ".Date";
	public static final String DDIC_CCTS_TIME_QUALIFIED = PACKAGE_CCTS_TYPES + ".Time";
	public static final String DDIC_CCTS_INDICATOR_QUALIFIED = PACKAGE_CCTS_TYPES + ".Indicator";
	
	/**
	 * Read once when the class loads, so the set of allowed built-in names is fixed for the life
	 * of the class and filters what getBuiltInScalarTypes returns.
	 */
	private static final Collection<String> BUILT_IN_TYPE_NAMES = Arrays.asList(SimpletypeMetamodelServices.getBuiltInTypeNames());
	private static final DtSimpleType[] NO_SIMPLE_TYPES = new DtSimpleType[0];
    
	// type names as defined in the dictionary
	private static final String DDIC_STRING = "string";
    private static final String JAVA_STRING = "String";
	private static final String JAVA_ROOT_PACKAGE = "java";
	private static final String JAVA_STRING_PACKAGE = "java.lang";
	private static final String JAVA_STRING_QUALIFIED = JAVA_STRING_PACKAGE + "." + JAVA_STRING;
    
	// the name of the DDIC type used as the default type
    private static final String DEFAULT_TYPE_NAME = DDIC_STRING;

	/**
	 * Static initialisation order matters: both maps are built here, after the string constants
	 * above them, and are only read afterwards, never changed.
	 */
	private static final Map<String, Class<?>> JAVA_PRIMITIVE_CLASSES = initPrimitiveClasses();
    private static final Map<String, String>   JAVA_PRIMITIVE_WRAPPER_NAMES = initPrimitiveWrapperNames();
    

	/**
	 * Sets the procedure's return type to the given type.
	 * If the given type is a native Java type this type is used as a return type.
	 * If it is a DDIC type the corresponding built-in dictionary type is used.
	 * If {@code null} is assigned then there is no return type. 
	 * 
	 * @param object the procedure
	 * @param type   the return type
	 * @return the return type's development object
	 */
	public static DevelopmentObject setType(Procedure object, CompoundType type) {
		DevelopmentObject returnValue = null;
		if (object != null) {
			try {
				// Any earlier native type is deleted first, whatever the new type is, so a
				// procedure switched to a scalar or null return type keeps no stale native type.
				if(object.getNativeType() != null){
					object.getNativeType().delete();
				}
			} catch (DeleteException e) {
				throw new MMServiceException(
						TypeService.class,
						Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.DeleteJNT_XMSG"), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// For a procedure, a null type clears the return type; the parameter and property
			// variants below ignore a null type and change nothing.
			if (type == null) {
				object.setReturnType(null);
			} else if (type.isScalarType()) {
				returnValue = type.getScalarType();
				object.setReturnType(returnValue);
			} else if (type.isJavaNativeType()) {
				try{
					// The native type is created by name first and only then gets its package, so
					// the qualified name is only complete after setJavaPackage.
					returnValue = object.createNativeTypeAsJavaNativeType(type.getName());
					((JavaNativeType)returnValue).setJavaPackage(type.getPackage());
					object.setReturnType(returnValue);
				} catch (CreateException e) {
					throw new MMServiceException(
						TypeService.class,
						Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.createJNT_XMSG") + object.getName(), e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				// This branch is reached by a type that is neither scalar nor Java native, and it
				// is reached after the old native type has already been deleted.
				throw new MMServiceException(
						TypeService.class,
						Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.InvalidTypeRef_XMSG")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return returnValue;
	}

	/**
	 * Sets the parameter's type to the given type.
	 * If the given type is a native Java type this type is used.
	 * If it is a DDIC type the corresponding built-in dictionary type is used.
	 * 
	 * @param object the parameter
	 * @param type   the type
	 * @return the type's development object
	 */
	public static DevelopmentObject setType(Parameter object, CompoundType type) {
		DevelopmentObject returnValue = null;
		// Unlike the procedure variant, a null type leaves the parameter untouched and returns
		// null, including any existing native type.
		if (object != null && type != null) {
			try {
				if(object.getNativeType() != null){
					object.getNativeType().delete();
				}
			} catch (DeleteException e) {
				throw new MMServiceException(
						TypeService.class,
						Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.DeleteJNT_XMSG"), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (type.isScalarType()) {
				returnValue = type.getScalarType();
				object.setType(returnValue);
			} else if (type.isJavaNativeType()) {
				try {
					returnValue = object.createNativeTypeAsJavaNativeType(type.getName());
					((JavaNativeType)returnValue).setJavaPackage(type.getPackage());
					object.setType(returnValue);
				} catch (CreateException e) {
					throw new MMServiceException(
							TypeService.class,
							Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.createJNTParam_XMSG") + object.getName(), e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				throw new MMServiceException(
						TypeService.class,
						Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.InvalidTypeRef_XMSG")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return returnValue;
	}

	/**
	 * Sets the property's type to the given type.
	 * If the given type is a native Java type this type is used.
	 * If it is a DDIC type the corresponding built-in dictionary type is used.
	 * 
	 * @param object the property
	 * @param type   the type
	 * @return the type's development object
	 */
	public static DevelopmentObject setType(Property object, CompoundType type) {
		DevelopmentObject returnValue = null;
		// A null type leaves the property untouched and returns null; the old native type is only
		// deleted when a new type is given.
		if (object != null && type != null) {
			try {
				if(object.getNativeType() != null){
					object.getNativeType().delete();
				}
			} catch (DeleteException e) {
				throw new MMServiceException(
						TypeService.class,
						Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.DeleteJNT_XMSG"), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (type.isScalarType()) {
				returnValue = type.getScalarType();
				object.setType(returnValue);
			} else if (type.isJavaNativeType()) {
				try {
					returnValue = object.createNativeTypeAsJavaNativeType(type.getName());
					((JavaNativeType)returnValue).setJavaPackage(type.getPackage());
					object.setType(returnValue);
				} catch (CreateException e) {
					throw new MMServiceException(
							TypeService.class,
							Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.createJNTProp_XMSG") + object.getName(), e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				throw new MMServiceException(
						TypeService.class,
						Messages.getString("WDBaseServicesPlugin.TypeService.setType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.InvalidTypeRef_XMSG")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return returnValue;
	}

	/**
	 * Returns the type referenced by the given structure element.
	 * If {@code builtinType} is true and the referenced type is a simple type,
	 * the built-in type it is derived from is returned instead.
	 * @param element     structure element
	 * @param builtinType if true the builtin type is returned
	 * @return the type of the structure element
	 */
	public static DtScalarType getType(
		DtStructureElement element,
		boolean builtinType) {
		// The casts assume the element is a field whose referenced type is scalar; any other
		// element or referenced type fails with ClassCastException.
		DtScalarType type = (DtScalarType)((DtField)element).getReferencedType();
		if (builtinType && type instanceof DtSimpleType) {
			type = getBuiltInScalarType((DtSimpleType) type);
		}
		return type;
	}

	/**
	 * Returns the name of the built-in type from which a given simple type is 
	 * derived.
	 * @param simpleType the simple type to find the built-in type for
	 * @return the name of the built-in type
	 */
	public static String getBuiltInScalarTypeName(DtSimpleType simpleType) {
		return SimpletypeMetamodelServices.getBuiltInType(simpleType);
	}
	
	/**
	 * Returns the built-in type from which a given simple type is derived 
	 * (DDIC type PACKAGE_BUILT_IN_TYPES.*) or <code>null</code>.
	 * @param simpleType the simple type to find the built-in type for
	 * @return the built-in type
	 */
	public static DtSimpleType getBuiltInScalarType(DtSimpleType simpleType) {
		String builtInTypeName = SimpletypeMetamodelServices.getBuiltInType(simpleType); 
		
		// The built-in type is looked up in the same dictionary root that holds the simple type,
		// so a type from another root is never matched.
		DtDictionaryRoot dictionaryRoot = (DtDictionaryRoot)simpleType.getRoot();
		return getBuiltInScalarType(dictionaryRoot, builtInTypeName);
	}

	/**
	 * Returns the built-in type for the given type name.
	 * @return the built-in type or <code>null</code> if none was found
	 */
	public static DtSimpleType getBuiltInScalarType(DtDictionaryRoot dictionaryRoot, String builtInTypeName) {
		DtSimpleType builtInScalarType = null;
		// A null name gives null without touching the dictionary, so simple types with no built-in
		// base resolve to null rather than failing.
		if(builtInTypeName != null) {
			try {
				DtSimpleType[] simpleTypes = dictionaryRoot.getSimpleTypes(PACKAGE_BUILT_IN_TYPES);
				for (int i = 0; i < simpleTypes.length; i++) {
					String typeName = simpleTypes[i].getName();
					// The first type with an exactly equal name wins; the comparison is case
					// sensitive.
					if (typeName.equals(builtInTypeName)) {
						builtInScalarType = simpleTypes[i];
						break;
					}
				}
			} catch (LoadException e){
				throw new MMServiceException(
					TypeService.class,
					Messages.getString("WDBaseServicesPlugin.TypeService.getBuiltInScalarType_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.FailedRetrieveST_XMSG"), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return builtInScalarType;
	}

	/**
	 * Returns the built-in types which can be used in this context. These are
	 * types whose names are contained in BUILT_IN_TYPE_NAMES. The types are
	 * found in package PACKAGE_BUILT_IN_TYPES in the dictionary and sorted by name.
	 * 
	 * @param context the context
	 */
	public static DtSimpleType[] getBuiltInScalarTypes(MetamodelObject context) {
		return getBuiltInScalarTypes(context.getMetamodel());
	}
	
	/**
	 * Returns all built-in types for the given metamodel. 
	 * @see #getBuiltInScalarTypes(MetamodelObject)
	 */
	public static DtSimpleType[] getBuiltInScalarTypes(Metamodel metamodel) {
		DtDictionaryRoot dictionaryRoot = getDictionaryRoot(metamodel);
		// A metamodel with no dictionary root yields the shared empty array rather than null, so
		// callers can iterate without a null check.
		if (dictionaryRoot != null) {
			try {
				DtSimpleType[] simpleTypes = dictionaryRoot.getSimpleTypes(PACKAGE_BUILT_IN_TYPES);
				List<DtSimpleType> builtInTypes = new ArrayList<DtSimpleType>();
				for (DtSimpleType simpleType : simpleTypes) {
					String typeName = simpleType.getName();
					// Only names listed in BUILT_IN_TYPE_NAMES are kept, so a type in the built-in
					// package that is not on that list is left out.
					if (BUILT_IN_TYPE_NAMES.contains(typeName)) {
						builtInTypes.add(simpleType);
					}
				}
				// Sorted by name, so callers and name arrays see a stable order independent of the
				// dictionary's order.
				Collections.sort(builtInTypes, DevelopmentObjectNameComparator.INSTANCE);
				return builtInTypes.toArray(new DtSimpleType[builtInTypes.size()]);
			} catch (LoadException e) {
				throw new MMServiceException(
					TypeService.class,
					Messages.getString("WDBaseServicesPlugin.TypeService.getBuiltInScalarTypes_XMSG"), Messages.getString("WDBaseServicesPlugin.TypeService.FailedRetrieveST1_XMSG"), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return NO_SIMPLE_TYPES;
	}

    /**
     * Returns the built-in types names which can be used in this context.
     * 
     * @param context the context
     */
    public static String[] getBuiltInScalarTypeNames(MetamodelObject context) {
        DtSimpleType[] types = getBuiltInScalarTypes(context);
        return getBuiltInScalarTypeNames(types);
    }

	/**
	 * The names keep the order of the given array; an empty array gives an empty array.
	 */
	public static String[] getBuiltInScalarTypeNames(DtSimpleType[] builtInScalarTypes) {
		String[] names = new String[builtInScalarTypes.length];
		for ( int i =0; i < builtInScalarTypes.length; i++ ) {
			names[i] = builtInScalarTypes[i].getName();
		}
		return names;
	}

	/**
	 * Returns the built-in string type from the PACKAGE_BUILT_IN_TYPES dictionary collection, or null if one is
	 * not found.
	 * This utility method is just for convenience and each caller should deal with the null return value.
	 */
	public static DtSimpleType getStringType(MetamodelObject context) {
		return getDefaultSimpleType(context);
	}

	/**
	 * Returns the built-in DDIC type that is used as the default type.<br>
	 * This utility method is just for convenience and each caller should deal 
	 * with the null return value.
	 */
	public static DtSimpleType getDefaultSimpleType(MetamodelObject context) {
		// Scans the filtered built-in list, so if "string" is not among the allowed built-in names
		// the result is null even when the type exists.
		DtSimpleType[] builtInType = getBuiltInScalarTypes(context);

		for (int i = 0; i < builtInType.length; i++) {
			String typeName = builtInType[i].getName();
			if (typeName.equals(DEFAULT_TYPE_NAME)) {
				return builtInType[i];
			}
		}
		return null;
	}

    /**
	 * Returns the built-in boolean type from the PACKAGE_BUILT_IN_TYPES dictionary collection, or null if one is
	 * not found.
	 * This utility method is just for convenience and each caller should deal with the null return value.
	 */
	public static DtSimpleType getBooleanType(MetamodelObject context) {
		DtSimpleType[] builtInType = getBuiltInScalarTypes(context);

		for (int i = 0; i < builtInType.length; i++) {
			String typeName = builtInType[i].getName();
			if (typeName.equals(DDIC_BOOLEAN)) {
				return builtInType[i];
			}
		}
		return null;
	}
	
	/**
	 * Returns all top-level CCTS types currently available in the given
	 * dictionary.
	 * @param dictRoot the dictionary root to get the CCTS types from
	 * @return the core component types
	 */
	public static DtCoreComponentType[] getCCTSTypes(DtDictionaryRoot dictRoot) {
		return CCTSTypeService.getTopLevelCCTSTypes(dictRoot);
	}

	/**
	 * Check if a variable with type implType can be assigned to
	 * a target with type defType.
	 *
	 * @param defType      the type of the target
	 * @param implType     the type of the object that is supposed to be assigned
	 *                     to the target
	 * @return a NLS-safe error message (must be displayed to the end user) if
	 *         types are not assignable, and <code>null</code> otherwise
	 */
	public static String areTypesAssignable(CompoundType defType, CompoundType implType) {
		String message = null;
		// A null on either side is reported as a message, not an exception; only an unknown
		// combination of kinds throws.
		if (defType != null && implType != null) {
			if (defType.isJavaNativeType() && implType.isJavaNativeType()) {
				message = areTypesAssignable(defType.getJavaNativeType(), implType.getJavaNativeType());
			} else if (defType.isScalarType() && implType.isScalarType()) {
				message = areTypesAssignable(defType.getScalarType(), implType.getScalarType());
			} else if (defType.isScalarType() && implType.isJavaNativeType()) {
			    message = areTypesAssignable(defType.getScalarType(), implType.getJavaNativeType());
			} else if (defType.isJavaNativeType() && implType.isScalarType()) {
				message = areTypesAssignable(defType.getJavaNativeType(), implType.getScalarType());
			} else {
				throw new IllegalArgumentException(
						Messages.getString("WDBaseServicesPlugin.TypeService.UnknownType_XMSG") + defType + ", " + implType); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			// text 2: missing type reference
			message = TextPoolWdBase.getInstance().getText(2);
		}
		return message;
	}

	private static String areTypesAssignable(JavaNativeType defType, JavaNativeType implType) {
		String message = null;
		
		String defQualName = getQualifiedName(defType);
		String implQualName = getQualifiedName(implType);

		// Identical type names are always assignable
		if (!defQualName.equals(implQualName)) {
			// Find class of defined type and implementing type
			Class<?> defTypeClass = getTypeClass(defQualName);
			// Primitive names such as "int" fail to load as classes and fall back to the primitive
			// class map.
			Class<?> implTypeClass = getTypeClass(implQualName);

			if (defTypeClass != null && implTypeClass != null) {
				// Check if the defined type is assignable from the implementing type
				if (!defTypeClass.isAssignableFrom(implTypeClass)) {
					// text 0: types not assignable
					message = TextPoolWdBase.getInstance().getText(0, defQualName, implQualName);
				}
			} else {
				// text 1: type could not be resolved
				message = TextPoolWdBase.getInstance().getText(1, defQualName, implQualName);
			}
		}
		return message;
	}
	
	
	private static String areTypesAssignable(DtScalarType defType, JavaNativeType implType) {
	    String message = null;
	    
	    String implQualName = getQualifiedName(implType);
		
		// Only a built-in simple type can match a Java type, and only when its chosen Java name
		// equals the implementing qualified name exactly.
		if (defType instanceof DtSimpleType && isBuiltInType((DtSimpleType)defType)) {
			String defJavaTypeName = findJavaTypeName(new CompoundType(defType));
			// A built-in with no Java name always yields a message, and the message then carries a
			// null name.
			if (defJavaTypeName == null || !implQualName.equals(defJavaTypeName)) {
				message = TextPoolWdBase.getInstance().getText(0, defJavaTypeName, implQualName);
			}
		} else {
			// Called when types other than the built-in simple types are clashing.
			// Also to be called if a Java type and a DDIC type are matched.
            message = TextPoolWdBase.getInstance().getText(1, defType.getName(), implQualName);
        }
		return message;
	}
	
	private static String areTypesAssignable(DtScalarType defType, DtScalarType implType) {
	    String msg = null;
		// Both must be core component types or both simple types; a mix is always reported as not
		// assignable.
		if (defType instanceof DtCoreComponentType && implType instanceof DtCoreComponentType) {
			msg = areTypesAssignable((DtCoreComponentType) defType, 
					(DtCoreComponentType) implType);
		} else if (defType instanceof DtSimpleType && implType instanceof DtSimpleType) {
			msg = areTypesAssignable((DtSimpleType) defType, 
					(DtSimpleType) implType);
		} else {
			// Called when types of categories 'simple' and 'core component' are
			// (illegally) matched.
			msg = TextPoolWdBase.getInstance().getText(0, defType.getName(), implType.getName());
		}
		return msg;
	}

	/**
	 * Check if two DDIC built-in or simple types are assignable.
	 * Two simple types are assignable if they (1) are the identical types or (2)
	 * the defined type is a built-in type and equals the built-in type of the
	 * implementing type or (3) the simple type derivation check reports a match.
	 */
	private static String areTypesAssignable(DtSimpleType defType, DtSimpleType implType) {
		boolean assignable = false;
		
		// Each check below can only set assignable to true, so any one passing rule is enough.
		if (defType.isEqualTo(implType)) {
			assignable = true;
		}
		
		if (isBuiltInType(defType)) {
			// For a built-in definition, an implementing simple type matches when its built-in
			// base is that same type, for example a type derived from "string" matches "string".
			DtSimpleType implBuiltInType = getBuiltInScalarType(implType);
			if (defType.isEqualTo(implBuiltInType)) {
				assignable = true;
			}
		} else if (SimpletypeMetamodelServices.checkForCycle(defType, implType)) {
			assignable = true;
		}
		
		return (assignable) ? null : TextPoolWdBase.getInstance().getText(0, defType.getName(), implType.getName());
	}
	
	/** 
	 * Check if two DDIC built-in CCTS types are assignable. Two CCTS types are
	 * assignable if they are the same type.
	 */
	private static String areTypesAssignable(DtCoreComponentType defType, DtCoreComponentType implType) {
		// Core component types compare with equals, not isEqualTo as simple types do.
		if (!defType.equals(implType)) {
			return TextPoolWdBase.getInstance().getText(0, defType.getName(), implType.getName());
		}
		return null;
	}
	
	/**
	 * Check if a Java native type is the default java type for the built-in simple type.
	 */
	private static String areTypesAssignable(JavaNativeType defType, DtScalarType implType) {
		String message = null;
		
		// The defined Java type must be a primitive name such as "int"; it is mapped to its
		// wrapper, "java.lang.Integer", for the comparison.
		String defJavaName = getJavaPrimitiveWrapperName(getQualifiedName(defType));
		
		if (implType instanceof DtSimpleType && defJavaName != null) {
			DtSimpleType builtInType = getBuiltInScalarType((DtSimpleType) implType);
			// A simple type with no built-in base yields no message here, so it counts as
			// assignable.
			if (builtInType != null) {
				String implJavaTypeName = findJavaTypeName(new CompoundType(builtInType));
				// The wrapper name must equal the Java name chosen for the built-in base, so "int"
				// only matches a built-in whose first java name is "java.lang.Integer".
				if (implJavaTypeName == null || !defJavaName.equals(implJavaTypeName)) {
					message = TextPoolWdBase.getInstance().getText(0, defJavaName, implJavaTypeName);
				}
			}
		} else {
			// Called if the DDIC type is not a simple type or the Java type is not a primitive
            message = TextPoolWdBase.getInstance().getText(1, defType.getName(), implType.getName());
        }
		return message;
	}
	
	/**
	 * Returns the Java type corresponding to the given CompoundType. In particular: <table>
	 * <tr>
	 * <td>CCTS Primitives</td>
	 * <td>Type does not have a corresponding Java type</td>
	 * </tr>
	 * <tr>
	 * <td>DDIC Simple Types</td>
	 * <td>The first Java type name starting with "java", otherwise the first one</td>
	 * </tr>
	 * <tr>
	 * <td>JavaPackage types</td>
	 * <td>Type is the Java class type expressed in the JavaPackage</td>
	 * </tr>
	 * </table>
	 * @param type type to resolve Java class name
	 * @return the corresponding Java type
	 */
	public static String findJavaTypeName(CompoundType type) {
        if (type == null)
            throw new IllegalArgumentException(Messages.getString("WDBaseServicesPlugin.TypeService.TypeMustNotBeNull_XMSG")); //$NON-NLS-1$
        if (type.isSimpleType()) {
            DtSimpleType simpleType = type.getSimpleType();
            // A name starting with "java" is preferred over earlier entries; otherwise the first
            // entry is used, and an empty list gives null.
            String[] typeNames = SimpletypeMetamodelServices.getJavaTypeNamesForSimpleType(simpleType);
            for (int i = 0; i < typeNames.length; i++) {
				String typeName = typeNames[i];
                // The check is a plain prefix, so a name like "javax.x" also counts as a "java"
                // name.
                if (typeName.startsWith(JAVA_ROOT_PACKAGE)) {
					return typeName;
				}
            }
            if (typeNames.length > 0) {
                return typeNames[0];
            }
        } else if (type.isCCTSType()) {
            // CCTS primitives types does not have a corresponding Java type
		} else if (type.isJavaNativeType()) {
            return type.getQualifiedName();
        }
	    return null;
	}
	
	/**
	 * Returns the Java class for the given qualified type name or <code>null</code>, if none was found.
	 * First an attempt is made to load the class with the class loader of this class and return it
	 * if it exists. Otherwise the given type name is evaluated to be one of the Java primitive types
	 * and if that check is also unsuccessful, <code>null</code> is returned. 
	 */
	private static Class<?> getTypeClass(String qualifiedTypeName) {
		Class<?> typeClass = null;
		try {
			// Loading uses this class's own class loader, so types visible only to other loaders
			// are not found and fall back to the primitive lookup.
			typeClass = TypeService.class.getClassLoader().loadClass(qualifiedTypeName);
		} catch (ClassNotFoundException e) {
			// Returns null for a name that is neither loadable nor primitive, which callers report
			// as an unresolved type.
			typeClass = getJavaPrimitiveClass(qualifiedTypeName);
		}	
		return typeClass;
	}

	/**
	 * Returns <code>true</code> if the given type is the string built-in type
	 * or the Java native type java.lang.String, <code>false</code> otherwise.
	 */
	public static boolean isStringType(DevelopmentObject type) {
		if (type instanceof DtSimpleType) {
			DtSimpleType simpleType = (DtSimpleType) type;
			String builtinType = getBuiltInScalarTypeName(simpleType);
			// A simple type counts as a string when its built-in base is "string", so derived
			// string types qualify too.
			if (builtinType != null && DDIC_STRING.equals(builtinType)) {
				return true;
			}
		} else if (type instanceof JavaNativeType) {
			JavaNativeType nativeType = (JavaNativeType) type;
            String javaPackage = nativeType.getJavaPackage();
			// A native type without a package is expected to carry the full qualified name in its
			// name instead.
			if(javaPackage != null){
				if (JAVA_STRING_PACKAGE.equals(javaPackage) && JAVA_STRING.equals(nativeType.getName())) {
					return true;
				}
			} else {
		        if (JAVA_STRING_QUALIFIED.equals(nativeType.getName())) {
		            return true;
		        }
			}
		} else {
			// Any other kind, including null, is rejected with an exception rather than returning
			// false.
			throw new IllegalArgumentException(
					Messages.getString("WDBaseServicesPlugin.TypeService.NotASTOrJNT_XMSG") + type); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * Returns <code>true</code> if the given simple type is a built-in type,
	 * <code>false</code> otherwise.
	 */
	public static boolean isBuiltInType(DtSimpleType type) {
		DtSimpleType buildInType = getBuiltInScalarType(type);
		
		// A simple type is built in only when its own built-in base is itself; a derived type
		// resolves to a different object and fails.
		return buildInType != null && buildInType.isEqualTo(type);
	}

	/**
	 * Returns the Java primitive class object for the given Java primitive type name 
	 * or <code>null</code> if the type name does not correspond to a Java primitive type.
	 * The following is in the primitives list: 
	 * <ul>
	 * <li><code>boolean</code></li>
	 * <li><code>byte</code></li>
	 * <li><code>char</code></li>
	 * <li><code>short</code></li>
	 * <li><code>int</code></li>
	 * <li><code>long</code></li>
	 * <li><code>float</code></li>
	 * <li><code>double</code></li>
	 * </ul>
	 * @param typeName
	 * @return the primitive class object or <code>null</code> if the given name does not correspond to a Java primitive type
	 */
	public static Class<?> getJavaPrimitiveClass(String typeName) {
		return JAVA_PRIMITIVE_CLASSES.get(typeName);
	}
	
	/**
	 * Returns the wrapper class name for the given Java primitive type name 
	 * or <code>null</code> if the type name does not correspond to a Java primitive type.
	 * The following is in the primitives list: 
	 * <ul>
	 * <li><code>boolean</code></li>
	 * <li><code>byte</code></li>
	 * <li><code>char</code></li>
	 * <li><code>short</code></li>
	 * <li><code>int</code></li>
	 * <li><code>long</code></li>
	 * <li><code>float</code></li>
	 * <li><code>double</code></li>
	 * </ul>
	 * 
	 * @param typeName
	 * @return the primitive wrapper class name or <code>null</code> if the given name does not correspond to a Java primitive type
	 */
    public static String getJavaPrimitiveWrapperName(String typeName) {
		return JAVA_PRIMITIVE_WRAPPER_NAMES.get(typeName);
	}

	private static Map<String, Class<?>> initPrimitiveClasses(){
		Map<String, Class<?>> classes = new HashMap<String, Class<?>>();
		classes.put("boolean", boolean.class); //$NON-NLS-1$
		classes.put("byte", byte.class); //$NON-NLS-1$
		classes.put("char", char.class); //$NON-NLS-1$
		classes.put("short", short.class); //$NON-NLS-1$
		classes.put("int", int.class); //$NON-NLS-1$
		classes.put("long", long.class); //$NON-NLS-1$
		classes.put("float", float.class); //$NON-NLS-1$
		classes.put("double", double.class);		 //$NON-NLS-1$
		return classes;
	}
    
	private static Map<String, String> initPrimitiveWrapperNames() {
		Map<String, String> objectNames = new HashMap<String, String>();
		objectNames.put("boolean", "java.lang.Boolean");  //$NON-NLS-1$//$NON-NLS-2$
		objectNames.put("byte", "java.lang.Byte");  //$NON-NLS-1$//$NON-NLS-2$
		objectNames.put("char", "java.lang.Character");  //$NON-NLS-1$ //$NON-NLS-2$
		objectNames.put("short", "java.lang.Short");  //$NON-NLS-1$ //$NON-NLS-2$
		objectNames.put("int", "java.lang.Integer");  //$NON-NLS-1$ //$NON-NLS-2$
		objectNames.put("long", "java.lang.Long");  //$NON-NLS-1$ //$NON-NLS-2$
		objectNames.put("float", "java.lang.Float");  //$NON-NLS-1$ //$NON-NLS-2$
		objectNames.put("double", "java.lang.Double"); //$NON-NLS-1$ //$NON-NLS-2$
		return objectNames;
	}

	/**
	 * Returns the dictionary root of the given metamodel or <code>null</code>.
	 */
	private static DtDictionaryRoot getDictionaryRoot(Metamodel metamodel) {
		// The first dictionary root wins when there are several; none gives null.
		Root[] roots = metamodel.getRoots();
		for (int i = 0; i < roots.length; i++) {
			if (roots[i] instanceof DtDictionaryRoot) {
				return (DtDictionaryRoot) roots[i];
			}
		}
		return null;
	}

	/**
	 * Returns the qualified name of a type
	 */
	private static String getQualifiedName(DevelopmentObject type) {
		// Qualified names are built through CompoundType, so both sides of a comparison use the
		// same naming rule.
		return new CompoundType(type).getQualifiedName();
	}

	/**
	 * Private constructor to avoid class instantiation.
	 */
	private TypeService() {
	}
}

package com.sap.tc.webdynpro.repository.generation.helper;

import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Various helper methods for code generation.
 */
public final class RepositoryGenerationHelper {
    
    /**
     * Key looked up on the model class; isVersionable treats any other value, or no setting at
     * all, as not versionable.
     */
    private static final String VERSIONABLE_MODELCLASS_SETTING = "isVersionable";
    
    /**
     * Only static methods, no object creation.
     */
    private RepositoryGenerationHelper() {}
    
    /**
     * The 'isVersionable' ModelClassSetting indicates whether the repository objects underlying a model class
     * are versionable.
     * 
     * @return Whether the setting is present with the value "true" (case-insensitive).
     */
    public static boolean isVersionable(ModelClass configClass) {
    	ModelClassSetting setting = configClass.getSetting(VERSIONABLE_MODELCLASS_SETTING);
    	if (setting == null)
    		return false;
    	String value = setting.getValue();
    	if (value == null)
    		return false;
    	// Case-insensitive, so "TRUE" and "True" count; "yes" or "1" do not.
    	return value.equalsIgnoreCase("true");
    }

    /**
     * Determines the appropriate DDICTypeName for a base type.
     *
     * @param   type
     *          the model derives the DDIC type from the base type of a
     *          given data type. The case typedef type= "String" results in
     *          DDIC string.
     * @return  the appropriate DDICTypeName
     */
     public static String determineDDICTypeName(DtSimpleType type) {
        DtSimpleType dtType = type;
        BooleanEnum translatable;

        // Walk up the inheritance chain to the root base type.
        // The first translation flag found on the way is used.
        if (dtType.hasExternalRepresentation())
          translatable = dtType.getExternalRepresentation().getTranslateFlag();
        else
          translatable = BooleanEnum.NOT_SET;

        // Ends at the root type, whose built-in type and package decide the result; a derived type
        // that sets the flag hides any flag further up.
        while (dtType.hasBaseType()) {
          dtType = dtType.getBaseType();
          if ( translatable == BooleanEnum.NOT_SET && dtType.hasExternalRepresentation())
            translatable = dtType.getExternalRepresentation().getTranslateFlag(); 
        }
        
        final String builtInType = dtType.getBuiltInType();
        
        // A translatable type must derive from the built-in "string"; any other root is rejected
        // before a DDIC name is produced.
        if ( translatable == BooleanEnum.TRUE && !"string".equals(builtInType) ) {
          // The message names the type that was passed in, not the root it derives from.
          throw new RuntimeException("translatable texts must be of type string: " + type.getName() );
        }

        if ( translatable == BooleanEnum.TRUE ) {
          return "ddic:com.sap.tc.webdynpro.progmodel.repository.type.WDTranslatableText";
        }
        
        // Roots from the com.sap.dictionary package keep their qualified name; others are mapped
        // by built-in type, e.g. built-in "string" gives "ddic:com.sap.dictionary.string".
        return dtType.getPackage().equals("com.sap.dictionary") ? "ddic:" + dtType.getQualifiedName() :
                                                             "ddic:com.sap.dictionary." + builtInType;
    }

    /**
      * This method looks up whether a specified <i>Java</i> primitive type has a Java wrapper type, and will then
      * return this wrapper type. If there is no wrapper type, the original type argument is used.
      *
      * @param   primitiveType
      *          the <i>Java</i> primitive type name, for example int.
      * @return  the wrapper or original type, prefixed with "java:"
      */
     public static String lookUpJavaWrapperTypeForPrimitiveType(String primitiveType) {
        // Unknown names pass through unchanged, so "java.util.Date" gives "java:java.util.Date".
        if (javaWrapperTypeForPrimitiveType.containsKey(primitiveType)) {
          primitiveType = (String) javaWrapperTypeForPrimitiveType.get(primitiveType);
        }
        return "java:" + primitiveType;
      }

    /**
      * Mapping between primitive type names and their Java wrapper types.
      */
    private static final Map javaWrapperTypeForPrimitiveType = new HashMap();

    static {
        // Both spellings of string map to java.lang.String, so "String" and "string" give the same
        // result.
        javaWrapperTypeForPrimitiveType.put("String"  , "java.lang.String");
        javaWrapperTypeForPrimitiveType.put("string"  , "java.lang.String");
        javaWrapperTypeForPrimitiveType.put("boolean" , "java.lang.Boolean");
        javaWrapperTypeForPrimitiveType.put("char"    , "java.lang.Character");

        javaWrapperTypeForPrimitiveType.put("byte"    , "java.lang.Byte");
        javaWrapperTypeForPrimitiveType.put("short"   , "java.lang.Short");
        javaWrapperTypeForPrimitiveType.put("int"     , "java.lang.Integer");
        javaWrapperTypeForPrimitiveType.put("long"    , "java.lang.Long");

        javaWrapperTypeForPrimitiveType.put("float"   , "java.lang.Float");
        javaWrapperTypeForPrimitiveType.put("double"  , "java.lang.Double");
    }
}

package com.sap.ide.mmservices.dd.simpletype;

/**
 * String keys for facet and attribute names and for the package names of referenced dictionary
 * elements; the values are compared as text, so changing a spelling changes which names match.
 */
public class SimpletypeConstants {

    // MM element facets...
    public static final String C_MIN_INCLUSIVE = "minInclusive";
    
    /** The c_ max inclusive. */
    public static final String C_MAX_INCLUSIVE = "maxInclusive";
    
    /** The c_ min exclusive. */
    public static final String C_MIN_EXCLUSIVE = "minExclusive";
    
    /** The c_ max exclusive. */
    public static final String C_MAX_EXCLUSIVE = "maxExclusive";
    
    /** The c_ pattern. */
    public static final String C_PATTERN = "pattern";
    
    /** The c_ length. */
    public static final String C_LENGTH= "length";
    
    /** The c_ min length. */
    public static final String C_MIN_LENGTH= "minLength";
    
    /** The c_ max length. */
    public static final String C_MAX_LENGTH= "maxLength";
    
    /** The c_ total digits. */
    public static final String C_TOTAL_DIGITS= "totalDigits";
    
    /** The c_ fraction digits. */
    public static final String C_FRACTION_DIGITS= "fractionDigits";
    
    /** The c_ enumeration. */
    public static final String C_ENUMERATION= "enumeration";
    
    /** The c_ max external length. */
    public static final String C_MAX_EXTERNAL_LENGTH= "maxExternalLength";

    /** The c_ format. */
    public static final String C_FORMAT= "format";
    
    /** The c_ uppercase. */
    public static final String C_UPPERCASE= "uppercase";
    
    /** The c_ translate. */
    public static final String C_TRANSLATE= "translateFlag";
    
    /** The c_ readonly. */
    public static final String C_READONLY= "readOnly";
    
    /**
     * Name of the boolean type; its two enumeration values are the lowercase literals below.
     */
    public static final String C_BOOLEAN = "boolean";

    /** The c_ boolean enum true. */
    public static final String C_BOOLEAN_ENUM_TRUE= "true";
    
    /** The c_ boolean enum false. */
    public static final String C_BOOLEAN_ENUM_FALSE= "false";

    
    // package for metamodel DDic referenced elements ...
    /** The p c_ ddic. */
    public static final String PACKAGE_DDIC = "com.sap.dictionary";
    
    /** The p c_ ddic_ predefined. */
    public static final String PACKAGE_DDIC_PREDEFINED= "com.sap.dictionary.predefined.objecttypes";
    
    /** The p c_ webdynpro. */
    public static final String PACKAGE_WEBDYNPRO = "com.sap.ide.webdynpro.";


    
    
}

package com.sap.ide.metamodel.importers.webservice.info;

import com.sap.ide.metamodel.importers.webservice.WebServiceImporterUtil;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

public class JDTInfoUtil {
	// returns whether a method of a Java type meth is public
    public static boolean isPublicMethod(IMethod meth) throws JavaModelException{

        int flags = ((IMember)meth).getFlags();
     
        return Flags.isPublic(flags);
    }
    // determines wether or not a give JDT TypeName is a built in type (e.g. String, BigDecimal,...)
    public static boolean isDDICType (String encParam) {
        String typename = convertFromPrimitiveAbbreviationToName(encParam);
        // True when the helper maps the type name to a DDIC built-in type, that is, returns a
        // non-null result.
        String result = WebServiceImporterUtil.getDDICBuiltInType(typename);
        return result != null;
    }
    /**
     * returns  true if our encoded parameter fits to the javaprimitive
     * @param encodedParam 
     */
    public static boolean isPrimitiveType(String encodedParam) {
        // JDT signature letters for primitives. The check is only on the exact single letter after
        // the array markers, so "I" matches but "Int" does not.
        String[][] arOfTypeDefs = {
                {"B","byte"},
                {"C","char"},
                {"D","double"},
                {"F","float"},
                {"I","int"},
                {"J","long"},
                {"S","short"},
                {"V","void"},
                {"Z","boolean"}};
        String lParamtype = stripArrayPrefix(encodedParam);
        boolean result = false;
        for (int i = 0 ; i < arOfTypeDefs.length;i++) {
            String name = arOfTypeDefs[i][0];
            String value = arOfTypeDefs[i][1];
            if (lParamtype.equals(name) ) {
                return true;
            }
        }
        return result;
    }
    /**
     * substitutes the type name for the encoding of a java primitive type
     * @param encParam
     */
    public static String convertFromPrimitiveAbbreviationToName(String encParam) {
        String[][] arOfTypeDefs = {
                {"B","byte"},
                {"C","char"},
                {"D","double"},
                {"F","float"},
                {"I","int"},
                {"J","long"},
                {"S","short"},
                {"V","void"},
                {"Z","boolean"}};
        //special handling of arrays
        String lParamtype = stripArrayPrefix(encParam);
        String result = lParamtype;
        for (int i = 0 ; i < arOfTypeDefs.length;i++) {
            String name = arOfTypeDefs[i][0];
            String value = arOfTypeDefs[i][1];
            if (lParamtype.equals(name) ) {
                result = value;
                break;
            }
        }
        return result;
    }
    /**
    * removes the leading "[" array markers of an encoded type
    * @param encParam
    */
   public static String stripArrayPrefix(String encParam) {
       // Uses the last '[' and so also removes every earlier marker. With no '[', lastIndexOf
       // returns -1 and the whole string is kept.
       int lPos = encParam.lastIndexOf("[");
       return encParam.substring(lPos+1,encParam.length());
   }
    
    /**
     * returns wether or not this an "L" or an "Q" pre
     * @param paramtype
     */
    public static boolean isAJavaClass(String paramtype) {
        String lParamType = stripArrayPrefix(paramtype);
        // 'L' marks a resolved class signature and 'Q' an unresolved source signature in JDT.
        if (lParamType.startsWith("Q") || lParamType.startsWith("L")) {
            return true;
        }
        return false;
    }
    /**
     * @param paramtype
     */
    public static String getJavaClassName(String paramtype) {
        String lParamType = stripArrayPrefix(paramtype);
        if (lParamType.startsWith("Q") || lParamType.startsWith("L")) {
            // Drops the leading letter and the trailing ';'. "QString;" gives "String" and
            // "[Ljava.util.Date;" gives "java.util.Date".
            return lParamType.substring( 1,lParamType.length()-1);
        }
        throw new RuntimeException("This is no javaclass test it beforehand");
    }
      // returns wheter or not the encoded JDT Typname is an array type or not
    public static boolean isArray(String paramtype) {
        int lPos = paramtype.lastIndexOf("[");
        return (lPos > -1);
    }
    // returns how many dimensions form an array type
    public static int getArrayDimensions(String paramtype) {
        int lPos = paramtype.lastIndexOf("[");
        // Array markers lead the signature, so the last '[' index plus one is the count. "[[I"
        // gives 2 and a non-array gives 0.
        return lPos+1;
    }
    
    /**
     * Returns the typename for use in a Meta Object
     * @param paramtype
     * @return the type name, or null if the type is neither primitive nor a java class
     */
    public static String getTypeName(String paramtype) {
        String result = null;
        if (isPrimitiveType(paramtype)) {
            result = convertFromPrimitiveAbbreviationToName(paramtype);
        } else if (isAJavaClass(paramtype)) {
            result = getJavaClassName(paramtype);
        }
        return result;
    }

}

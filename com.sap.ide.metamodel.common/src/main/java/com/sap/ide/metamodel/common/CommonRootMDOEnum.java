package com.sap.ide.metamodel.common;

import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Enum of root development object types, each carrying a file extension and a current version
 * number.
 */
public class CommonRootMDOEnum implements RootMDOEnum {


    /**
     * Both constants currently report version 0.
     */
    public final static RootMDOEnum DIAGRAM = new CommonRootMDOEnum ("Diagram", "mmdiagram", 0);
    public final static RootMDOEnum MAINTEMPLATEINSTANCE = new CommonRootMDOEnum ("MainTemplateInstance", "mmtemplateinstance", 0);


    /**
     * Declared after the constants so that init stores the constants and not nulls. Other enums
     * refer to these constants, so they must already exist when those enums initialize.
     */
    private final static HashMap sMembers = init ();

    private String mStringValue = null;
    private String mFileExtension = null;
    private int mCurrentVersion = 0;

    /**
     * Returns a list of constant values of this enumeration type.
     *
     * @return List of metamodel entities
     */
    public static ArrayList getValues (){
        return new ArrayList (sMembers.values ());
    }


    /**
     * Initializes the mapping between enumeration constants and its string 
     * representations. The mapping will be used in the construction of the
     * enumeration type.
     *
     * @return Initialized entity field metadata HashMap for this construct.
     */
    private static HashMap init (){
        final HashMap lMembers = new HashMap ();
        lMembers.put ("Diagram", DIAGRAM);
        lMembers.put ("MainTemplateInstance", MAINTEMPLATEINSTANCE);
        return lMembers;
    }


    /**
     * Private constructor to create an instance of this enumeration 
     * type. It will be called for enumeration constants only to 
     * prevent more than one representation of the same constant.
     *
     * @param string Entity field's string representation
     * @param fileExtension File extension for this MDO
     * @param currentVersion Current Version of this MDO
     */
    private CommonRootMDOEnum (String string, String fileExtension, int currentVersion){
        mStringValue  = string;
        mFileExtension = fileExtension;
        mCurrentVersion = currentVersion;
    }


    /**
     * Returns the file extension of this MDO type.
     *
     * @return File extension as String.
     */
    public String getFileExtension (){
        return mFileExtension;
    }
    
    
    /**
     * Returns the current version of this MDO type.
     *
     * @return Version as Integer.
     */
    public int getCurrentVersion (){
        // The fixed number given at construction; the same for every use of this constant.
        return mCurrentVersion;
    }
    
    
    /**
     * Returns a string representation of a specific enumeration
     * constant. 
     *
     * @return Entity field as String
     */
    public String toString () {
        return mStringValue;
    }


    /**
     * Returns the instance of this enumeration type for the given string 
     * representation, or null if there is none.
     *
     * @return Entity field metadata
     */
    public static RootMDOEnum valueOf (String string){
        if (string == null)
            return null;
        return (RootMDOEnum) sMembers.get (string);
    }


    /**
    * Returns the name of the model that this enumeration belongs to.
    *
    * @return Model name
    */
    public String getModelName (){
        return "Common";
    }

}

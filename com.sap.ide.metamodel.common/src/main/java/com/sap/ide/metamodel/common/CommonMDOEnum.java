package com.sap.ide.metamodel.common;

import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This enum has no constants of its own type. Both members are the shared CommonRootMDOEnum
 * constants, so the private constructor is never called here.
 */
public class CommonMDOEnum implements MDOEnum {


    public final static RootMDOEnum DIAGRAM = CommonRootMDOEnum.DIAGRAM;
    public final static RootMDOEnum MAINTEMPLATEINSTANCE = CommonRootMDOEnum.MAINTEMPLATEINSTANCE;


    /**
     * Must stay below DIAGRAM and MAINTEMPLATEINSTANCE, or init would run before they are set and
     * store nulls.
     */
    private final static HashMap sMembers = init ();

    private String mStringValue = null;
    private String mFileExtension = null;
    

    /**
     * Returns a list of constant values of this enumeration type.
     *
     * @return List of metamodel entities
     */
    public static ArrayList getValues (){
        // A new list on every call, in HashMap order, holding the two root constants.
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
     */
    private CommonMDOEnum (String string, String fileExtension){
        mStringValue  = string;
        mFileExtension = fileExtension;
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
    public static MDOEnum valueOf (String string){
        if (string == null)
            return null;
        // The stored values are RootMDOEnum instances; the cast succeeds only if RootMDOEnum is an
        // MDOEnum.
        return (MDOEnum) sMembers.get (string);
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

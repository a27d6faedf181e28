package com.sap.ide.metamodel.common;

import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonDevelopmentObjectEnum implements DevelopmentObjectEnum {


    /**
     * Each constant is a single shared instance built by the private constructor, so constants
     * compare by reference as well as by equals.
     */
    public final static DevelopmentObjectEnum ABSTRACTDIAGRAM = new CommonDevelopmentObjectEnum ("AbstractDiagram");
    public final static DevelopmentObjectEnum CHECKRESULTANNOTATION = new CommonDevelopmentObjectEnum ("CheckResultAnnotation");
    public final static DevelopmentObjectEnum COMMON = new CommonDevelopmentObjectEnum ("Common");
    public final static DevelopmentObjectEnum COMMONDEVELOPMENTOBJECT = new CommonDevelopmentObjectEnum ("CommonDevelopmentObject");
    /**
     * DIAGRAM and MAINTEMPLATEINSTANCE are not new instances but the CommonRootMDOEnum constants,
     * so the same object is found from either enum type.
     */
    public final static RootMDOEnum DIAGRAM = CommonRootMDOEnum.DIAGRAM;
    public final static DevelopmentObjectEnum DIAGRAMELEMENT = new CommonDevelopmentObjectEnum ("DiagramElement");
    public final static DevelopmentObjectEnum DOCUMENTATIONOBJECT = new CommonDevelopmentObjectEnum ("DocumentationObject");
    public final static DevelopmentObjectEnum EMBEDDEDDIAGRAM = new CommonDevelopmentObjectEnum ("EmbeddedDiagram");
    public final static DevelopmentObjectEnum EMBEDDEDTEMPLATEINSTANCE = new CommonDevelopmentObjectEnum ("EmbeddedTemplateInstance");
    public final static RootMDOEnum MAINTEMPLATEINSTANCE = CommonRootMDOEnum.MAINTEMPLATEINSTANCE;
    public final static DevelopmentObjectEnum TEMPLATEINSTANCE = new CommonDevelopmentObjectEnum ("TemplateInstance");
    public final static DevelopmentObjectEnum TEMPLATEMARKER = new CommonDevelopmentObjectEnum ("TemplateMarker");
    public final static DevelopmentObjectEnum TEMPLATESETTING = new CommonDevelopmentObjectEnum ("TemplateSetting");


    /**
     * This field must stay declared after all constants, because static initializers run in text
     * order and init would otherwise store nulls for any constant declared below it.
     */
    private final static HashMap sMembers = init ();

    private String mStringValue = null;
    

    /**
     * Returns a list of constant values of this enumeration type.
     *
     * @return List of metamodel entities
     */
    public static ArrayList getValues (){
        // Returns a fresh copy, so callers may change the list without touching the lookup map.
        // Its order follows HashMap iteration and is not the declaration order.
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
        // Each key must equal the string given to that constant's constructor, or valueOf will not
        // return the constant for its own toString.
        lMembers.put ("AbstractDiagram", ABSTRACTDIAGRAM);
        lMembers.put ("CheckResultAnnotation", CHECKRESULTANNOTATION);
        lMembers.put ("Common", COMMON);
        lMembers.put ("CommonDevelopmentObject", COMMONDEVELOPMENTOBJECT);
        lMembers.put ("Diagram", DIAGRAM);
        lMembers.put ("DiagramElement", DIAGRAMELEMENT);
        lMembers.put ("DocumentationObject", DOCUMENTATIONOBJECT);
        lMembers.put ("EmbeddedDiagram", EMBEDDEDDIAGRAM);
        lMembers.put ("EmbeddedTemplateInstance", EMBEDDEDTEMPLATEINSTANCE);
        lMembers.put ("MainTemplateInstance", MAINTEMPLATEINSTANCE);
        lMembers.put ("TemplateInstance", TEMPLATEINSTANCE);
        lMembers.put ("TemplateMarker", TEMPLATEMARKER);
        lMembers.put ("TemplateSetting", TEMPLATESETTING);
        return lMembers;
    }


    /**
     * Private constructor to create an instance of this enumeration 
     * type. It will be called for enumeration constants only to 
     * prevent more than one representation of the same constant.
     *
     * @param string Entity field's string representation
     */
    private CommonDevelopmentObjectEnum (String string){
        mStringValue  = string;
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
    public static DevelopmentObjectEnum valueOf (String string){
        if (string == null)
            return null;
        // Lookup is exact and case-sensitive, and an unknown name yields null, as a null argument
        // does.
        return (DevelopmentObjectEnum) sMembers.get (string);
    }


    /**
    * Returns the name of the model that this enumeration belongs to.
    *
    * @return Model name
    */
    public String getModelName (){
        // Every constant reports the same model name, whatever its string value.
        return "Common";
    }

}

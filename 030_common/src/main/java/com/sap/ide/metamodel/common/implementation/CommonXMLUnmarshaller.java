package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonRoot;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.marshalling.XMLUnmarshaller;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * loads MDO objects from a file or an InputStream
 */
public class CommonXMLUnmarshaller extends XMLUnmarshaller {
    /**
     * Unknown tags are logged under this category and location and are not thrown as errors.
     */
    static private final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.CommonXMLUnmarshaller");
    static private final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");

    public static final String METAMODEL_RELEASE = "6.30";
    public static final String METAMODEL_VERSION = "2.0";
    /**
     * These match the mmRelease, mmVersion and mmTimestamp attributes CommonXMLMarshaller writes.
     */
    public static final String METAMODEL_TIMESTAMP = "1122978710082";

    public CommonXMLUnmarshaller() {
        super();
    }

    CommonXMLUnmarshaller(CommonRootImpl root) {
        mRoot = root;
    }


    //-----------------------------------------------------------------------------
    // IMPLEMENTATION of XMLUnmarshaller
    //-----------------------------------------------------------------------------

    /**
     * create a state object of a Common metamodel type
     * @param aTagName name of an XML tag that represents a state class
     * @return the instantiated state object or, if the correct state class was not found,
     *         an UnrecognizedState object
     */
    protected DevelopmentObjectState instantiateStateClass(String aTagName) {
        final String method = "instantiateStateClass()";
        
        try {
            // instantiate the state class named after the tag
            return (DevelopmentObjectState)Class.forName("com.sap.ide.metamodel.common.implementation." + aTagName + "State", true, CommonRoot.class.getClassLoader()).newInstance();
        }
        catch (Exception ex) {
            // Any failure to find or instantiate the class yields an UnrecognizedState, so loading
            // goes on and addData keeps the unknown content.
            sCategoryXML.warningT(sLocation, method, "unknown tag \"" + aTagName + "\" found; instantiated as UnrecognizedState object.");
            return new UnrecognizedState(aTagName);
        }
    }
}

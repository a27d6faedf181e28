package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.marshalling.XMLUnmarshaller;
import com.sap.ide.metamodel.general.Root;

/**
 * loads MDO objects from a file or an InputStream
 */
public class CommonXMLUnmarshaller extends XMLUnmarshaller {
    /**
     * Makes the Common states; unknown tags are logged there and become UnrecognizedState objects.
     */
    static private final CommonStateFactory sStateFactory = new CommonStateFactory();

    public static final String METAMODEL_RELEASE = "6.30";
    public static final String METAMODEL_VERSION = "2.0";
    /**
     * These match the mmRelease, mmVersion and mmTimestamp attributes CommonXMLMarshaller writes.
     */
    public static final String METAMODEL_TIMESTAMP = "1122978710082";

    public CommonXMLUnmarshaller(Root root) {
        super(root);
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
        return sStateFactory.newInstance(aTagName);
    }
}

/*
 * Enumerates the web-services root object kinds, each field being the same object as the matching
 * WebServicesRootMDOEnum constant, and maps their names back to those objects. A name-to-constant
 * HashMap is filled once during class initialization, after the constants, and valueOf and
 * getValues only read it.
 */
package com.sap.ide.es.ws.mm.libs;

import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class WebServicesMDOEnum implements MDOEnum {    
    // ------
    // enums
    // ------
    public static final RootMDOEnum CONSUMER = WebServicesRootMDOEnum.CONSUMER;
    public static final RootMDOEnum CONSUMERCOLLECTION = WebServicesRootMDOEnum.CONSUMERCOLLECTION;
    public static final RootMDOEnum CONSUMERCONFIGURATION = WebServicesRootMDOEnum.CONSUMERCONFIGURATION;
    public static final RootMDOEnum PROJECTCONFIGURATION = WebServicesRootMDOEnum.PROJECTCONFIGURATION;
    public static final RootMDOEnum SERVICE = WebServicesRootMDOEnum.SERVICE;
    public static final RootMDOEnum SERVICECOLLECTION = WebServicesRootMDOEnum.SERVICECOLLECTION;
    public static final RootMDOEnum WEBSERVICE = WebServicesRootMDOEnum.WEBSERVICE;
    // hashmap for enumeration values
    private static final HashMap sMembers = init();
    
    // ------------------
    // private attribute
    // ------------------
    // string representation of the enum value
    private String mStringValue = null;

    private String mFileExtension = null;
    
    // ----------------------
    // constructor
    // ----------------------
    private WebServicesMDOEnum( String pStringValue, String pFileExtension )  {
        mStringValue = pStringValue;
        mFileExtension = pFileExtension;
    }

    // ------------------
    // accessor methods
    // ------------------
    public static ArrayList getValues() {
        // Returns a fresh list in HashMap iteration order on each call.
        return new ArrayList( sMembers.values() );
    }

    /**
     * Must be run by an initializer declared after the constants it reads, because static fields
     * initialize in textual order; keys are exact, case-sensitive names.
     */
    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put( "Consumer", CONSUMER );
        lMembers.put( "ConsumerCollection", CONSUMERCOLLECTION );
        lMembers.put( "ConsumerConfiguration", CONSUMERCONFIGURATION );
        lMembers.put( "ProjectConfiguration", PROJECTCONFIGURATION );
        lMembers.put( "Service", SERVICE );
        lMembers.put( "ServiceCollection", SERVICECOLLECTION );
        lMembers.put( "WebService", WEBSERVICE );
        return lMembers;
    }

    /**
     * Returns the extension passed to the private constructor.
     */
    public String getFileExtension() {
        return mFileExtension;
    }
    
    public String toString()  {
        return mStringValue;
    }

    /**
     * A null argument, or a name not among the keys in init such as "service", yields null, while
     * "Service" yields SERVICE.
     */
    public static MDOEnum valueOf( String stringValue )  {
        // null ??
        if( stringValue == null ) { return null; }
        return (MDOEnum) sMembers.get( stringValue );
    }
    
    public String getModelName() {
        return "WebServices";
    }
}

/*
 * Type-safe enumeration of the web-services model's development object kinds, where each constant
 * carries a name string that valueOf maps back to the constant. Most constants are built here
 * through the private constructor. The root kinds are aliases of WebServicesRootMDOEnum constants,
 * so both classes hand out the very same objects. Class initialization fills a name-to-constant
 * HashMap once, after all constants exist, and valueOf and getValues only read it. Every instance
 * created by this class reports the model name "WebServices".
 */
package com.sap.ide.es.ws.mm.libs;

import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class WebServicesDevelopmentObjectEnum implements DevelopmentObjectEnum {    
    // ------
    // enums
    // ------
    public static final DevelopmentObjectEnum ABAPFUNCTIONMODULEREFERENCE = new WebServicesDevelopmentObjectEnum( "AbapFunctionModuleReference" );
    /**
     * Each constant is created once during class initialization, and the constructor is private
     * and called only in these field initializers, so these are the only instances of this class
     * and callers can compare them with ==.
     */
    public static final DevelopmentObjectEnum ABSTRACTCONVERTEDTYPEREFERENCE = new WebServicesDevelopmentObjectEnum( "AbstractConvertedTypeReference" );
    public static final DevelopmentObjectEnum ABSTRACTEXTENSION = new WebServicesDevelopmentObjectEnum( "AbstractExtension" );
    public static final DevelopmentObjectEnum CLASSENDPOINTREFERENCE = new WebServicesDevelopmentObjectEnum( "ClassEndpointReference" );
    public static final DevelopmentObjectEnum COLLECTION = new WebServicesDevelopmentObjectEnum( "Collection" );
    public static final DevelopmentObjectEnum COMPLEXTYPEREFERENCE = new WebServicesDevelopmentObjectEnum( "ComplexTypeReference" );
    /**
     * CONSUMER and the other RootMDOEnum fields copy references from WebServicesRootMDOEnum, so
     * WebServicesDevelopmentObjectEnum.CONSUMER == WebServicesRootMDOEnum.CONSUMER holds and no
     * new object is made here; their toString and getModelName are answered by that class.
     */
    public static final RootMDOEnum CONSUMER = WebServicesRootMDOEnum.CONSUMER;
    public static final RootMDOEnum CONSUMERCOLLECTION = WebServicesRootMDOEnum.CONSUMERCOLLECTION;
    public static final RootMDOEnum CONSUMERCONFIGURATION = WebServicesRootMDOEnum.CONSUMERCONFIGURATION;
    public static final DevelopmentObjectEnum CONSUMERENDPOINTREFERENCE = new WebServicesDevelopmentObjectEnum( "ConsumerEndpointReference" );
    public static final DevelopmentObjectEnum CONSUMERJAXRPCPROXYENDPOINTREFERENCE = new WebServicesDevelopmentObjectEnum( "ConsumerJAXRPCProxyEndpointReference" );
    public static final DevelopmentObjectEnum CONVERTEDTABLEREFERENCE = new WebServicesDevelopmentObjectEnum( "ConvertedTableReference" );
    public static final DevelopmentObjectEnum CONVERTEDTYPEREFERENCE = new WebServicesDevelopmentObjectEnum( "ConvertedTypeReference" );
    public static final DevelopmentObjectEnum DEFAULTVALUE = new WebServicesDevelopmentObjectEnum( "DefaultValue" );
    public static final DevelopmentObjectEnum DOCUMENTATION = new WebServicesDevelopmentObjectEnum( "Documentation" );
    public static final DevelopmentObjectEnum DTVARIANT = new WebServicesDevelopmentObjectEnum( "DtVariant" );
    public static final DevelopmentObjectEnum EJBENDPOINTREFERENCE = new WebServicesDevelopmentObjectEnum( "EjbEndpointReference" );
    public static final DevelopmentObjectEnum ELEMENTARY = new WebServicesDevelopmentObjectEnum( "Elementary" );
    public static final DevelopmentObjectEnum ENDPOINTREFERENCE = new WebServicesDevelopmentObjectEnum( "EndpointReference" );
    public static final DevelopmentObjectEnum EXTENDEDELEMENTARY = new WebServicesDevelopmentObjectEnum( "ExtendedElementary" );
    public static final DevelopmentObjectEnum FAULT = new WebServicesDevelopmentObjectEnum( "Fault" );
    public static final DevelopmentObjectEnum FEATURE = new WebServicesDevelopmentObjectEnum( "Feature" );
    public static final DevelopmentObjectEnum FEATURESET = new WebServicesDevelopmentObjectEnum( "FeatureSet" );
    public static final DevelopmentObjectEnum FIELD = new WebServicesDevelopmentObjectEnum( "Field" );
    public static final DevelopmentObjectEnum FIELDREFERENCE = new WebServicesDevelopmentObjectEnum( "FieldReference" );
    public static final DevelopmentObjectEnum FILE = new WebServicesDevelopmentObjectEnum( "File" );
    public static final DevelopmentObjectEnum FUNCTION = new WebServicesDevelopmentObjectEnum( "Function" );
    public static final DevelopmentObjectEnum GROUP = new WebServicesDevelopmentObjectEnum( "Group" );
    public static final DevelopmentObjectEnum INLINECOMPLEXTABLEREFERENCE = new WebServicesDevelopmentObjectEnum( "InlineComplexTableReference" );
    public static final DevelopmentObjectEnum INLINEPRIMITIVETABLEREFERENCE = new WebServicesDevelopmentObjectEnum( "InlinePrimitiveTableReference" );
    public static final DevelopmentObjectEnum INTERFACEDESCRIPTION = new WebServicesDevelopmentObjectEnum( "InterfaceDescription" );
    public static final DevelopmentObjectEnum JAVACLASS = new WebServicesDevelopmentObjectEnum( "JavaClass" );
    public static final DevelopmentObjectEnum JAVAINTERFACE = new WebServicesDevelopmentObjectEnum( "JavaInterface" );
    public static final DevelopmentObjectEnum JAVATYPE = new WebServicesDevelopmentObjectEnum( "JavaType" );
    public static final DevelopmentObjectEnum OPERATIONFEATURESET = new WebServicesDevelopmentObjectEnum( "OperationFeatureSet" );
    public static final DevelopmentObjectEnum PARENDPOINTREFERENCE = new WebServicesDevelopmentObjectEnum( "ParEndpointReference" );
    public static final DevelopmentObjectEnum PARAMETER = new WebServicesDevelopmentObjectEnum( "Parameter" );
    /**
     * Another root alias placed in alphabetical order among the local constants; like CONSUMER, it
     * is the WebServicesRootMDOEnum object itself.
     */
    public static final RootMDOEnum PROJECTCONFIGURATION = WebServicesRootMDOEnum.PROJECTCONFIGURATION;
    public static final DevelopmentObjectEnum PROPERTY = new WebServicesDevelopmentObjectEnum( "Property" );
    public static final DevelopmentObjectEnum PROPERTYITEM = new WebServicesDevelopmentObjectEnum( "PropertyItem" );
    public static final DevelopmentObjectEnum PROVIDERENDPOINTREFERENCE = new WebServicesDevelopmentObjectEnum( "ProviderEndpointReference" );
    public static final DevelopmentObjectEnum RTVARIANT = new WebServicesDevelopmentObjectEnum( "RtVariant" );
    public static final DevelopmentObjectEnum SECURITYROLE = new WebServicesDevelopmentObjectEnum( "SecurityRole" );
    public static final DevelopmentObjectEnum SERVERPROXYENDPOINTREFERENCE = new WebServicesDevelopmentObjectEnum( "ServerProxyEndpointReference" );
    public static final RootMDOEnum SERVICE = WebServicesRootMDOEnum.SERVICE;
    public static final RootMDOEnum SERVICECOLLECTION = WebServicesRootMDOEnum.SERVICECOLLECTION;
    public static final DevelopmentObjectEnum SERVICEENDPOINTINTERFACEFEATURESET = new WebServicesDevelopmentObjectEnum( "ServiceEndpointInterfaceFeatureSet" );
    public static final DevelopmentObjectEnum SOAPACTIONSFEATURESET = new WebServicesDevelopmentObjectEnum( "SoapActionsFeatureSet" );
    public static final DevelopmentObjectEnum SOAPEXTRUNTIMECLASS = new WebServicesDevelopmentObjectEnum( "SoapExtRuntimeClass" );
    public static final DevelopmentObjectEnum SOAPEXTENSIONCONVERTEDTYPEREF = new WebServicesDevelopmentObjectEnum( "SoapExtensionConvertedTypeRef" );
    public static final DevelopmentObjectEnum SOAPEXTENSIONFUNCTION = new WebServicesDevelopmentObjectEnum( "SoapExtensionFunction" );
    public static final DevelopmentObjectEnum SOAPEXTENSIONNAMESPACE = new WebServicesDevelopmentObjectEnum( "SoapExtensionNamespace" );
    public static final DevelopmentObjectEnum SOAPEXTENSIONPARAMETER = new WebServicesDevelopmentObjectEnum( "SoapExtensionParameter" );
    public static final DevelopmentObjectEnum SOAPEXTENSIONSTRUCTURE = new WebServicesDevelopmentObjectEnum( "SoapExtensionStructure" );
    public static final DevelopmentObjectEnum SOAPEXTENSIONTABLE = new WebServicesDevelopmentObjectEnum( "SoapExtensionTable" );
    public static final DevelopmentObjectEnum SOAPEXTENSIONTYPE = new WebServicesDevelopmentObjectEnum( "SoapExtensionType" );
    public static final DevelopmentObjectEnum SOAPEXTENSIONVI = new WebServicesDevelopmentObjectEnum( "SoapExtensionVI" );
    public static final DevelopmentObjectEnum STRUCTURE = new WebServicesDevelopmentObjectEnum( "Structure" );
    public static final DevelopmentObjectEnum TABLE = new WebServicesDevelopmentObjectEnum( "Table" );
    public static final DevelopmentObjectEnum TYPE = new WebServicesDevelopmentObjectEnum( "Type" );
    public static final DevelopmentObjectEnum TYPEREFERENCE = new WebServicesDevelopmentObjectEnum( "TypeReference" );
    public static final DevelopmentObjectEnum UDDITMODELPUBLICATION = new WebServicesDevelopmentObjectEnum( "UDDITModelPublication" );
    public static final DevelopmentObjectEnum USER = new WebServicesDevelopmentObjectEnum( "User" );
    public static final DevelopmentObjectEnum VARIANT = new WebServicesDevelopmentObjectEnum( "Variant" );
    /**
     * WEBSERVICE is a root alias keyed "WebService" in init, while WEBSERVICES below is a local
     * constant keyed "WebServices"; the lookup is exact, so valueOf tells them apart only by the
     * trailing s.
     */
    public static final RootMDOEnum WEBSERVICE = WebServicesRootMDOEnum.WEBSERVICE;
    public static final DevelopmentObjectEnum WEBSERVICES = new WebServicesDevelopmentObjectEnum( "WebServices" );
    public static final DevelopmentObjectEnum WSDL = new WebServicesDevelopmentObjectEnum( "Wsdl" );
    // hashmap for enumeration values
    private static final HashMap sMembers = init();
    
    // ------------------
    // private attribute
    // ------------------
    // string representation of the enum value
    private String mStringValue = null;

    // ----------------------
    // constructor
    // ----------------------
    private WebServicesDevelopmentObjectEnum( String pStringValue )  {
        // Stores the name that toString returns and that init uses as this constant's map key; the
        // field is assigned only here, so each constant's name never changes after construction.
        mStringValue = pStringValue;
    }

    // ------------------
    // accessor methods
    // ------------------
    public static ArrayList getValues() {
        // Builds a new list from the map's values on every call, so callers can change it without
        // touching the lookup map; its order follows HashMap iteration, not declaration order, and
        // the raw list mixes local constants with the RootMDOEnum aliases.
        return new ArrayList( sMembers.values() );
    }

    /**
     * Called from the sMembers initializer, which is declared after all constants; Java runs
     * static initializers in textual order, so every constant is already non-null here. Declaring
     * sMembers above the constants would store null values, and valueOf would then return null for
     * every name.
     */
    private static HashMap init() {
        // Keys are exact, case-sensitive names, and each constant above gets one entry; for
        // constants built here the key is the string passed to their constructor, so
        // valueOf(c.toString()) returns c. A repeated key would silently replace the earlier
        // entry, because HashMap.put overwrites.
        HashMap lMembers = new HashMap();
        lMembers.put( "AbapFunctionModuleReference", ABAPFUNCTIONMODULEREFERENCE );
        lMembers.put( "AbstractConvertedTypeReference", ABSTRACTCONVERTEDTYPEREFERENCE );
        lMembers.put( "AbstractExtension", ABSTRACTEXTENSION );
        lMembers.put( "ClassEndpointReference", CLASSENDPOINTREFERENCE );
        lMembers.put( "Collection", COLLECTION );
        lMembers.put( "ComplexTypeReference", COMPLEXTYPEREFERENCE );
        // The root aliases are keyed by literal names written out here; init does not read the
        // alias's own string, so these keys do not follow any change made in
        // WebServicesRootMDOEnum.
        lMembers.put( "Consumer", CONSUMER );
        lMembers.put( "ConsumerCollection", CONSUMERCOLLECTION );
        lMembers.put( "ConsumerConfiguration", CONSUMERCONFIGURATION );
        lMembers.put( "ConsumerEndpointReference", CONSUMERENDPOINTREFERENCE );
        lMembers.put( "ConsumerJAXRPCProxyEndpointReference", CONSUMERJAXRPCPROXYENDPOINTREFERENCE );
        lMembers.put( "ConvertedTableReference", CONVERTEDTABLEREFERENCE );
        lMembers.put( "ConvertedTypeReference", CONVERTEDTYPEREFERENCE );
        lMembers.put( "DefaultValue", DEFAULTVALUE );
        lMembers.put( "Documentation", DOCUMENTATION );
        lMembers.put( "DtVariant", DTVARIANT );
        lMembers.put( "EjbEndpointReference", EJBENDPOINTREFERENCE );
        lMembers.put( "Elementary", ELEMENTARY );
        lMembers.put( "EndpointReference", ENDPOINTREFERENCE );
        lMembers.put( "ExtendedElementary", EXTENDEDELEMENTARY );
        lMembers.put( "Fault", FAULT );
        lMembers.put( "Feature", FEATURE );
        lMembers.put( "FeatureSet", FEATURESET );
        lMembers.put( "Field", FIELD );
        lMembers.put( "FieldReference", FIELDREFERENCE );
        lMembers.put( "File", FILE );
        lMembers.put( "Function", FUNCTION );
        lMembers.put( "Group", GROUP );
        lMembers.put( "InlineComplexTableReference", INLINECOMPLEXTABLEREFERENCE );
        lMembers.put( "InlinePrimitiveTableReference", INLINEPRIMITIVETABLEREFERENCE );
        lMembers.put( "InterfaceDescription", INTERFACEDESCRIPTION );
        lMembers.put( "JavaClass", JAVACLASS );
        lMembers.put( "JavaInterface", JAVAINTERFACE );
        lMembers.put( "JavaType", JAVATYPE );
        lMembers.put( "OperationFeatureSet", OPERATIONFEATURESET );
        lMembers.put( "ParEndpointReference", PARENDPOINTREFERENCE );
        lMembers.put( "Parameter", PARAMETER );
        lMembers.put( "ProjectConfiguration", PROJECTCONFIGURATION );
        lMembers.put( "Property", PROPERTY );
        lMembers.put( "PropertyItem", PROPERTYITEM );
        lMembers.put( "ProviderEndpointReference", PROVIDERENDPOINTREFERENCE );
        lMembers.put( "RtVariant", RTVARIANT );
        lMembers.put( "SecurityRole", SECURITYROLE );
        lMembers.put( "ServerProxyEndpointReference", SERVERPROXYENDPOINTREFERENCE );
        lMembers.put( "Service", SERVICE );
        lMembers.put( "ServiceCollection", SERVICECOLLECTION );
        lMembers.put( "ServiceEndpointInterfaceFeatureSet", SERVICEENDPOINTINTERFACEFEATURESET );
        lMembers.put( "SoapActionsFeatureSet", SOAPACTIONSFEATURESET );
        lMembers.put( "SoapExtRuntimeClass", SOAPEXTRUNTIMECLASS );
        lMembers.put( "SoapExtensionConvertedTypeRef", SOAPEXTENSIONCONVERTEDTYPEREF );
        lMembers.put( "SoapExtensionFunction", SOAPEXTENSIONFUNCTION );
        lMembers.put( "SoapExtensionNamespace", SOAPEXTENSIONNAMESPACE );
        lMembers.put( "SoapExtensionParameter", SOAPEXTENSIONPARAMETER );
        lMembers.put( "SoapExtensionStructure", SOAPEXTENSIONSTRUCTURE );
        lMembers.put( "SoapExtensionTable", SOAPEXTENSIONTABLE );
        lMembers.put( "SoapExtensionType", SOAPEXTENSIONTYPE );
        lMembers.put( "SoapExtensionVI", SOAPEXTENSIONVI );
        lMembers.put( "Structure", STRUCTURE );
        lMembers.put( "Table", TABLE );
        lMembers.put( "Type", TYPE );
        lMembers.put( "TypeReference", TYPEREFERENCE );
        lMembers.put( "UDDITModelPublication", UDDITMODELPUBLICATION );
        lMembers.put( "User", USER );
        lMembers.put( "Variant", VARIANT );
        lMembers.put( "WebService", WEBSERVICE );
        lMembers.put( "WebServices", WEBSERVICES );
        lMembers.put( "Wsdl", WSDL );
        // Returning the filled map makes init the only writer; after that, the code here reads
        // sMembers only through get and values.
        return lMembers;
    }

    public String toString()  {
        // Returns the constructor name, for example "Wsdl" for WSDL, which is also the key valueOf
        // uses for this constant.
        return mStringValue;
    }

    /**
     * Looks a constant up by its exact name: valueOf("Wsdl") returns WSDL, while "wsdl" or any
     * unlisted name gets null from HashMap.get, and a null argument returns null before the map is
     * consulted.
     */
    public static DevelopmentObjectEnum valueOf( String stringValue )  {
        // null ??
        if( stringValue == null ) { return null; }
        // The raw map returns Object, hence the cast; a missing key gives null, which the cast
        // passes through unchanged.
        return (DevelopmentObjectEnum) sMembers.get( stringValue );
    }
    
    public String getModelName() {
        // The same literal for all instances built by this class; the root aliases answer
        // getModelName from their own class.
        return "WebServices";
    }
}

/*
 * Generates XML Schema documents from a web-service metamodel of services, consumers and their
 * collections. A public parseIn*Mode entry point collects the collection's types into allTypes.
 * checkForSpecialUsage then sets the Serializable/Throwable flags and builds a Throwable
 * structure, and parseType walks every type, writing one complexType per class into a SchemaInfo
 * kept per target namespace. Array types found along the way are queued in arrayTypes and emitted
 * afterwards by parseArrays. createDomSourcesFromSchemas resolves and normalizes the schemas into
 * DOMSource results. Instance fields carry state between these steps, so a single instance should
 * not run parses concurrently.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.provider;

import com.sap.engine.lib.xml.Symbols;
import com.sap.engine.services.webservices.runtime.wsdl.NameMappingRegistry;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.StandardTypes;
import com.sap.engine.services.webservices.runtime.wsdl.WSDLCreationException;
import com.sap.engine.services.webservices.wsdl.WSDLException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ArrayStruct;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.DataField;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.DataFieldList;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.SchemaInfo;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionType;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Elementary;
import com.sap.ide.es.ws.mm.libs.types.Field;
import com.sap.ide.es.ws.mm.libs.types.InlineComplexTableReference;
import com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.es.ws.mm.libs.types.Table;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.consumercollection.ConsumerCollectionServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.general.util.Helper;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.servicecollection.ServiceCollectionServiceFactory;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

import javax.xml.namespace.QName;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This class is used to convert Java to XML Schema.
 */
public class SchemaConvertorParis 
{
	/**
	 * Each schema element name below is built by prefixing "xs:", and createElementNS always pairs
	 * it with the XML Schema namespace, so generated elements carry that literal prefix.
	 */
	public static final String SCHEMA_PREFIX = "xs:";
	public static final String SOAPENC_PREFIX = "soapenc:";
	public static final String TNS_STANDALONE = "tns";
	public static final String TNS_PREFIX = "tns:";
	public static final String ARRAY_PREFIX = "ArrayOf";
	public static final String ARRAY_DIMENTION_POSTFIX = "_";
	/**
	 * One of these suffixes is kept in currentSuffix and passed to SchemaInfo.getUriFromType when
	 * a structure's schema URI is chosen.
	 */
	public static final String LITERAL_NS_SUFFIX = "literal";
	public static final String ENCODED_NS_SUFFIX = "encoded";

	public static final String SCHEMA_COMPLEXTYPE = SCHEMA_PREFIX + "complexType";
	public static final String SCHEMA_COMPLEXCONTENT = SCHEMA_PREFIX + "complexContent";	
	public static final String SCHEMA_RESTRICTION = SCHEMA_PREFIX + "restriction";
	public static final String SCHEMA_ATTRIBUTE = SCHEMA_PREFIX + "attribute";
	public static final String SCHEMA_ALL = SCHEMA_PREFIX + "all";
	public static final String SCHEMA_ELEMENT = SCHEMA_PREFIX + "element";
	public static final String SCHEMA_EXTENSION = SCHEMA_PREFIX + "extension";
	public static final String SCHEMA_SEQUENCE = SCHEMA_PREFIX + "sequence";
	/**
	 * Unlike the other element names this one has no prefix, so the wildcard element is created
	 * with the bare local name "any".
	 */
	public static final String SCHEMA_ANY_ELEMENT = "any";
	public static final String SCHEMA_PROCESSCONTENTS = "processContents";
	public static final String SCHEMA_NAMESPACE = "namespace";

	/**
	 * Attribute names are unprefixed and are set with an empty namespace URI.
	 */
	public static final String SCHEMA_NAME = "name";
	public static final String SCHEMA_REF = "ref";
	public static final String SCHEMA_BASE = "base";
	public static final String SCHEMA_TYPE = "type";	
	public static final String SCHEMA_NILLABLE = "nillable";
	public static final String SCHEMA_MAXOCCURS = "maxOccurs";
	public static final String SCHEMA_MINOCCURS = "minOccurs";
	public static final String SCHEMA_UNBOUNDED = "unbounded";
	
	public static final String SCHEMA_USE = "use";
	public static final String SCHEMA_USE_REQUIRED = "required";
	public static final String SCHEMA_USE_OPTIONAL = "optional";	
	public static final String SCHEMA_ANYTYPE = "anyType";
	public static final String SCHEMA_ABSTRACT = "abstract";
	
	/**
	 * Used only in the encoded array representation, where parseArrays declares the soapenc prefix
	 * itself on the restriction element.
	 */
	public static final String SOAPENC_ARRAY_TYPE = SOAPENC_PREFIX + "arrayType";
	public static final String SOAPENC_ARRAY = SOAPENC_PREFIX + "Array";		
	/**
	 * Set in the WSDL namespace by the array overload of setElementTypeAttributeValue when encoded
	 * arrays are written.
	 */
	public static final String WSDL_ARRAY_TYPE = "wsdl:arrayType";	
	
	
	public static final String DEFAULT_ITEM_VALUE = "item";
	public static final String DEFAULT_NAMESPACE = "java.lang.xxx";	
	/**
	 * Serves two roles: a structure field with this name turns the structure into simple content,
	 * and it is also the local name of the xs:simpleContent element.
	 */
	public static final String SIMPLE_CONTENT = "simpleContent";
	/**
	 * A structure field with this name becomes an xs:any wildcard instead of a named element.
	 */
	public static final String _ANY_FEATURE = "_any";
	
	/**
	 * Key in schemas and the target namespace for every java.util type, each of which is named
	 * after its simple class name.
	 */
	public static final String JAVA_UTIL_SCHEMA_NAMESPACE = "java:sap/standard"; 

	
	/**
	 * Root element of the schema being written. parseStructure, parserSimpleContent and
	 * parseArrays reassign it, and parseType returns it.
	 */
	private Element schemaElement;

	/**
	 * Original Java class names already emitted during the current parse. parseType checks and
	 * fills it to avoid duplicates and to stop recursion on cyclic references. It is cleared at
	 * the end of each parse.
	 */
	private ArrayList alreadyGenerated;
	/**
	 * Java class name to QName of the generated type. It is not cleared at the end of a parse, so
	 * mappings accumulate until clearState.
	 */
	private HashMap nameMapping;
	/**
	 * Schemas under construction, keyed by target namespace URI, so all types sharing a URI land
	 * in one schema.
	 */
	private Hashtable schemas = new Hashtable(); /* String(uri), Schema */
	/**
	 * Types of the collection being converted. They are assigned only when that collection has a
	 * types section, and most lookups scan this array linearly.
	 */
	private Type[] allTypes;

	/**
	 * ArrayStructs waiting for parseArrays. Structures and function parameters append to it, and
	 * parseArrays may append more while iterating it.
	 */
	private ArrayList arrayTypes = new ArrayList();
	/**
	 * SchemaInfo that owns schemaElement. It is used to obtain prefixes for namespaces referenced
	 * from the type being written.
	 */
	private SchemaInfo currentSchema;

	/**
	 * Set by parseInLiteralMode to make parseArrays emit sequence-based arrays. Only clearState
	 * sets it back to false.
	 */
	private boolean isLiteralArrayRepresentation = false;
	/**
	 * Passed to every new SchemaInfo and taken from the interface's useNamespaces setting when one
	 * is present.
	 */
	private boolean isElFormDfQualified = true;
	/**
	 * Suffix that parseStructure and parserSimpleContent pass to SchemaInfo.getUriFromType.
	 */
	private String currentSuffix = ENCODED_NS_SUFFIX;
	
	/**
	 * Throwable structure built by getAdditionType in a temporary collection. It is cached and
	 * reused until clearState.
	 */
	private Structure thrStr;
	
	// set when Serializable, Throwable or Exception is referenced
	boolean isSerUsed;
	/**
	 * Set by checkType. It makes parseType emit Exception and Throwable, and makes
	 * hasParentForProcesing give RemoteException the parent Exception.
	 */
	boolean isThrOrExcUsed;
	

	/*
	 * Several technologically required additional parents that cannot be considered as
	 * AdditionalParent e.g. special handling in code generation
	 */
	private static HashSet<String> unacceptableAdditionalParents = new HashSet<String>();
	
	static {
		// getAdditionalParent ignores these names when choosing a single implemented parent to use
		// as schema base type.
		unacceptableAdditionalParents.add(Object.class.getName());
		unacceptableAdditionalParents.add(Exception.class.getName());
		unacceptableAdditionalParents.add(Serializable.class.getName());
		unacceptableAdditionalParents.add(Cloneable.class.getName());
		unacceptableAdditionalParents.add(Comparable.class.getName());		
	}
	
	/**
	 * Starts with a fresh registry and delegates to the other constructor.
	 */
	public SchemaConvertorParis() {
		this(new NameMappingRegistry());		
	}
	
	
	/**
	 * Constructor.
	 * @param nameMappingGegistry currently unused.
	 */
	public SchemaConvertorParis(NameMappingRegistry nameMappingGegistry) {
		// Only these two collections are built here; schemas and arrayTypes are initialized at
		// their declarations.
		alreadyGenerated = new ArrayList();
		nameMapping = new HashMap();
	}
	
	public HashMap getJavaToQNameMappings() {
		// HashMap.clone is shallow, so the caller gets its own map while the QName values are
		// shared.
		return (HashMap)this.nameMapping.clone();
	}


	/**
	 * Emits the type and every complex type its fields reach, returning the current schema
	 * element, or null when the type was skipped. With exclude true, Throwable is skipped, and
	 * Serializable and Exception are emitted only when their flag is set. The thrStr pass uses
	 * false so that Throwable is written. The check order matters: duplicates and standard types
	 * are rejected before tables are queued. A type reached again from another field therefore
	 * produces nothing.
	 */
	private Element parseType(Type type, boolean exclude, boolean isProviderProject) 
					throws ConversionException, WSDLException, CreateException, LoadException, WSDLCreationException 
	{
		String originalType = getOriginalType(type);
		if (alreadyGenerated.contains(originalType)) {
			return null;
		}
		if (StandardTypes.isStandardType(originalType) ) {
			return null;
		}
		// Tables are not written here. They become ArrayStructs that parseArrays emits after all
		// structures exist.
		if (type instanceof Table) {
			arrayTypes.add(new ArrayStruct((Table)type, allTypes));
			return null;
		}
		
		// java.lang.Object is never emitted.
		if(originalType.equals(Object.class.getName())||(exclude&&originalType.equals(Throwable.class.getName()))){
			return null; 
		}
		if(exclude&&originalType.equals(Serializable.class.getName())&&!isSerUsed){
			return null; 
		}
		if(exclude&&originalType.equals(Exception.class.getName())&&!isThrOrExcUsed){
			return null; 
		}
			
		// The name is marked before recursing into fields, so a field that refers back to this
		// type returns null at the contains check.
		alreadyGenerated.add(originalType);
		// java.util types share one schema. For example, java.util.Vector maps to
		// QName("java:sap/standard", "Vector").
		if (StandardTypes.isJavaUtilType(originalType)){
			appendJavaUtilComplexType(originalType);
			nameMapping.put(originalType, 
					new QName(JAVA_UTIL_SCHEMA_NAMESPACE, originalType.substring(originalType.lastIndexOf(".") + 1)));
			return null;
		} else {
			// parseStructure removes each field it could type completely, so the loop below
			// recurses only into fields that still reference another complex type.
			DataFieldList list = obtainDataFieldList(type);
			parseStructure(list, isProviderProject);
			for (int i = 0; i < list.size(); ++i){
				if (list.item(i).getType() != null) {
					parseType(list.item(i).getType(), exclude, isProviderProject);
				}
			}
		}
		return schemaElement;
	}
	
	
	
	

	/**
	 * Converts one service and returns one DOMSource per resolved schema. When
	 * canDeleteTempServiceCollection is true, the temporary service collection holding the
	 * Throwable structure is deleted at the end. Schemas and alreadyGenerated are cleared before
	 * returning, while nameMapping, the mode flags and the usage flags persist.
	 */
	public DOMSource[] parseInEncodedMode(Service service, boolean canDeleteTempServiceCollection) 
		throws ConversionException, WSDLCreationException, LoadException, WSDLException, CreateException
	{
		// if the attribute of useNamespaces in the source document exists
		if (service.getInterfaceDescription().getSoapExtensionVI() != null) { 
			if (service.getInterfaceDescription().hasSoapExtensionVI())
				isElFormDfQualified = service.getInterfaceDescription().getSoapExtensionVI().getUseNamespaces();
			isElFormDfQualified = service.getInterfaceDescription().getSoapExtensionVI().getUseNamespaces();
		}
		
		ServiceCollection serviceCollection = ServiceServiceFactory.getServiceCollection(service);
		// if types section exists
		if (serviceCollection.getTypes() != null) {
			if (serviceCollection.getTypeCount() > 0) {
				allTypes = serviceCollection.getTypes();
			}
			allTypes = serviceCollection.getTypes();
			
			// Must run before the type loop, because the usage flags decide which java.lang types
			// parseType skips. It also reads functions[0] for the metamodel, so a service with
			// types needs at least one function.
			checkForSpecialUsage(service.getInterfaceDescription().getFunctions(), true);  
			
			for (int i = 0; i < allTypes.length; ++i) {
				parseType(extractType(allTypes[i]), true, true);
			}
			// Throwable is emitted only when Throwable or Exception is referenced, and only after
			// the other types.
			if( isThrOrExcUsed ) {
				parseType(thrStr, false, true);
			}
		}

		// Parameters are scanned after the types because they can only queue arrays. parseArrays
		// must come after both, since both add to arrayTypes.
		Function[] functions = service.getInterfaceDescription().getFunctions();
		parseFunctions(functions);
		parseArrays();
		
		// Resetting schemas and alreadyGenerated lets the next parse on this instance start new
		// documents.
		DOMSource[] schemas = createDomSourcesFromSchemas();
		this.schemas.clear();
		alreadyGenerated.clear();
		
		// The collection looked up by this fixed package and name is the one getAdditionType
		// creates for provider projects.
		if (canDeleteTempServiceCollection) {
			WebServicesRoot root = Helper.getWebServicesRoot(service.getMetamodel());
			ServiceCollection scoll = root.getServiceCollection("tempServiceCollectionPackage", "tempServiceCollectionName");
			if (scoll != null) {
				ServiceCollectionServiceFactory.deleteServiceCollection(scoll, true).execute();
			}	
		}
		
		return schemas;

	}


	/**
	 * Converts every consumer and concatenates their results in order. For example, consumers
	 * yielding 3 and 2 sources give 5 sources, with the first consumer's sources first. The
	 * temporary consumer collection is deleted once, after all consumers.
	 */
	public DOMSource[] parseInEncodedMode(ConsumerCollection consumerCollection) 
		throws ConversionException, LoadException, WSDLCreationException, WSDLException, CreateException
	{	
		DOMSource[] resultArray = new DOMSource[]{};
		Consumer[] consumers = consumerCollection.getConsumers();
		int listSize = consumers.length;
		for (int ci = 0; ci < listSize; ci++) {
			DOMSource[] currentGenerated = parseInEncodedMode(consumers[ci]);
			// The results grow by copying into a new array sized to the old length plus the new
			// length.
			DOMSource[] temp = new DOMSource[currentGenerated.length + resultArray.length];
			System.arraycopy(resultArray, 0, temp, 0, resultArray.length);
			System.arraycopy(currentGenerated, 0, temp, resultArray.length, currentGenerated.length);
			resultArray = temp;
		}

		// The single-consumer overload never deletes the temporary collection, so this overload
		// does it.
		WebServicesRoot root = Helper.getWebServicesRoot(consumerCollection.getMetamodel());
		ConsumerCollection ccoll = root.getConsumerCollection("tempConsumerCollectionPackage", "tempConsumerCollectionName");
		if (ccoll != null) {
			ConsumerCollectionServiceFactory.deleteConsumerCollection(ccoll, true).execute();
		}
		
		return resultArray;
	}


	/**
	 * Same flow as the service overload, but the Throwable structure goes into a temporary
	 * consumer collection, which is left in place here.
	 */
	public DOMSource[] parseInEncodedMode(Consumer consumer) 
		throws ConversionException, WSDLCreationException, WSDLException, CreateException, LoadException 
	{
		// if the attribute of useNamespaces in the source document exists
		if (consumer.getInterfaceDescription().getSoapExtensionVI() != null) { 
			if (consumer.getInterfaceDescription().hasSoapExtensionVI())
				isElFormDfQualified = consumer.getInterfaceDescription().getSoapExtensionVI().getUseNamespaces();
			isElFormDfQualified = consumer.getInterfaceDescription().getSoapExtensionVI().getUseNamespaces();
		}
		
		ConsumerCollection consumerCollection = ConsumerServiceFactory.getConsumerCollection(consumer);
		// if types section exists
		if (consumerCollection.getTypes() != null) {
			if (consumerCollection.getTypeCount() > 0) {
				allTypes = consumerCollection.getTypes();
			}
			allTypes = consumerCollection.getTypes();
			
			checkForSpecialUsage(consumer.getInterfaceDescription().getFunctions(), false);  
			
			for (int i = 0; i < allTypes.length; ++i) {
				parseType(extractType(allTypes[i]), true, false);
			}
			if( isThrOrExcUsed ) {
				parseType(thrStr, false, false);
			}
		}

		Function[] functions = consumer.getInterfaceDescription().getFunctions();
		parseFunctions(functions);
		parseArrays();
		
		DOMSource[] schemas = createDomSourcesFromSchemas();
		this.schemas.clear();
		alreadyGenerated.clear();
		return schemas;
	}


	/**
	 * Converts every service in the root without deleting the temporary collection per service,
	 * then deletes it once at the end.
	 */
	public DOMSource[] parseInEncodedMode(WebServicesRoot wsRoot) 
		throws ConversionException, LoadException, WSDLCreationException, WSDLException, CreateException
	{
		DOMSource[] resultArray = new DOMSource[]{};
		Service[] services = wsRoot.getServices();
		int listSize = services.length;
		for (int i = 0; i < listSize; i++) {
			DOMSource[] currentGenerated = parseInEncodedMode(services[i], false);
			DOMSource[] temp = new DOMSource[currentGenerated.length + resultArray.length];
			System.arraycopy(resultArray, 0, temp, 0, resultArray.length);
			System.arraycopy(currentGenerated, 0, temp, resultArray.length, currentGenerated.length);
			resultArray = temp;
		}

		ServiceCollection scoll = wsRoot.getServiceCollection("tempServiceCollectionPackage", "tempServiceCollectionName");
		if (scoll != null) {
			ServiceCollectionServiceFactory.deleteServiceCollection(scoll, true).execute();
		}

		return resultArray;
	}


	/**
	 * Switches the instance to literal arrays and the literal namespace suffix, then runs the
	 * encoded pipeline. The switch persists, so later encoded calls on the same instance also
	 * produce literal output until clearState.
	 */
	public DOMSource[] parseInLiteralMode(Service service, boolean canDeleteTempServiceCollection) 
		throws ConversionException, WSDLCreationException, LoadException, WSDLException, CreateException 
	{
		isLiteralArrayRepresentation = true;
		currentSuffix = LITERAL_NS_SUFFIX;
		return parseInEncodedMode(service, canDeleteTempServiceCollection);
	}

	public DOMSource[] parseInLiteralMode(ConsumerCollection consumerCollection) 
		throws ConversionException, LoadException, WSDLCreationException, WSDLException, CreateException 
	{
		isLiteralArrayRepresentation = true;
		currentSuffix = LITERAL_NS_SUFFIX;
		return parseInEncodedMode(consumerCollection);
	}

	public DOMSource[] parseInLiteralMode(WebServicesRoot wsRoot) 
		throws ConversionException, LoadException, WSDLCreationException, WSDLException, CreateException 
	{
		isLiteralArrayRepresentation = true;
		currentSuffix = LITERAL_NS_SUFFIX;
		return parseInEncodedMode(wsRoot);
	}
	
	/**
	 * Returns the instance to its constructed state: encoded mode, no usage flags, no cached
	 * Throwable structure, and empty mappings, schemas and queues.
	 */
	public void clearState() {
		isLiteralArrayRepresentation = false;
		isSerUsed = false;
		isThrOrExcUsed = false;
		thrStr = null;
		currentSuffix = ENCODED_NS_SUFFIX;
		allTypes = null;
		nameMapping.clear();
		schemas.clear();
		arrayTypes.clear();
		alreadyGenerated.clear();
	}



	/**
	 * Writes one complexType for a structure into the schema for its URI. Element fields go into
	 * an xs:sequence, or an xs:all when unordered, and the group sits under an xs:extension when a
	 * base type applies. Attribute fields are appended after the group. Fields whose schema type
	 * is fully set are removed from the list, leaving only references to other complex types for
	 * parseType to follow.
	 */
	private void parseStructure(DataFieldList list, boolean isProviderProject) 
		throws ConversionException, WSDLException, CreateException, LoadException, WSDLCreationException 
	{
		
		if (list.isSimpleContent) {
			parserSimpleContent(list);
			return;
		}
		
		// The schema is created on first use of its URI and reused for later types with the same
		// URI.
		String schemaUri = SchemaInfo.getUriFromType(list.getType(), allTypes, currentSuffix);
		SchemaInfo tempSch = (SchemaInfo)schemas.get(schemaUri);
		if (tempSch == null) {
			tempSch = new SchemaInfo(schemaUri, isElFormDfQualified);
			schemas.put(schemaUri, tempSch);
		}
		// These fields must be updated before setElementTypeAttributeValue runs, because it asks
		// currentSchema for prefixes.
		schemaElement = tempSch.getSchemaElement();
		currentSchema = tempSch;

		Element complexType = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_COMPLEXTYPE);
		String nameValue = getComplexTypeName(list.getType(), allTypes);
		complexType.setAttributeNS("", SCHEMA_NAME, nameValue);
		if (list.getType().getIsAbstract()){
			complexType.setAttributeNS("", SCHEMA_ABSTRACT,  Boolean.toString(list.getType().getIsAbstract()));
		}
		
		nameMapping.put(getOriginalType(list.getType()),
				new QName(currentSchema.getTargetNamespace(), nameValue));
		
		Element seqOrAll;
		// The unordered flag comes from the structure's SOAP extension in obtainDataFieldList.
		if (list.isUnordered) {
			seqOrAll = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_ALL);
		} else {
			seqOrAll = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_SEQUENCE);
		}

		// a single implemented parent is used as base when there is no direct parent
		
		Type listType =  list.getType();
		
		String baseClassJavaName = null;
		
		// hasParentForProcesing returns false only for no parent, Object, or a disabled Exception
		// or Serializable parent. All of these are in unacceptableAdditionalParents, so
		// getAdditionalParent's exception cannot fire from here.
		if(hasParentForProcesing(listType)) {
			baseClassJavaName = listType.getParentTypeName();
		} else {
			Type additionalParent = getAdditionalParent(listType);
			if(additionalParent != null) {
				baseClassJavaName = additionalParent.getName();
			}
		}
		
		if (baseClassJavaName != null){
			// The base is looked up by original Java name. getAdditionType can only supply the
			// Throwable structure as a fallback.
			Type baseType = findTypeByOriginalName(baseClassJavaName, allTypes);

			if(baseType == null) {
				baseType = getAdditionType(baseClassJavaName, listType, isProviderProject);
			}
			
			// Both a missing base and a table base abort with webservices_2028, reporting the base
			// type name (or null), the derived type and the Java base name.
			if(baseType == null || baseType instanceof Table) {		
				throw new WSDLCreationException("webservices_2028", new Object[]{(baseType == null ? null : baseType.getName()), 
						listType.getName(), baseClassJavaName});
			}

			// The base may live in another namespace. Its prefix comes from the current schema,
			// giving base="prefix:BaseName".
			String baseTypeUri = SchemaInfo.getUriFromType(baseType, allTypes, currentSuffix);
			String baseTypePref = tempSch.getPrefixForUri(baseTypeUri);
			String baseTypeCTName = getComplexTypeName(baseType, allTypes);
			Element complexContent = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_COMPLEXCONTENT);
			Element extensionBase = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_EXTENSION);
			extensionBase.setAttributeNS("", SCHEMA_BASE, baseTypePref + ":" + baseTypeCTName);
			complexContent.appendChild(extensionBase);
			extensionBase.appendChild(seqOrAll);				
			complexType.appendChild(complexContent);
		} else {
			complexType.appendChild(seqOrAll);
		}
		// After each remove, i-- keeps the index on the field that shifted into position i.
		for (int i = 0; i < list.size(); ++i) {
			DataField tempField = list.item(i);
			if (!tempField.isAttribute) {
				Element temp;
				// The wildcard accepts any number of elements from other namespaces with lax
				// validation.
				if (tempField.getFieldName().equals(_ANY_FEATURE)) {
					temp = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_ANY_ELEMENT);
					temp.setAttribute(SCHEMA_PROCESSCONTENTS, "lax");
					temp.setAttribute(SCHEMA_NAMESPACE, "##other");
					temp.setAttribute(SCHEMA_MINOCCURS, "0");
					temp.setAttribute(SCHEMA_MAXOCCURS, SCHEMA_UNBOUNDED);					
				} else {
					temp = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_ELEMENT);
					temp.setAttributeNS("", SCHEMA_NAME, tempField.getFieldName());
					// A true result means the type attribute is final, so the field is dropped and
					// parseType will not recurse into it.
					if (setElementTypeAttributeValue(temp, tempField)) {
						list.remove(i--);
					}
				}
				seqOrAll.appendChild(temp);
			}
		}
		 
		// The first loop removed only typed element fields, so every attribute field is still
		// present for this second pass.
		for (int i = 0; i < list.size(); ++i){
			DataField tempField = list.item(i);
			if (tempField.isAttribute) {
				Element temp = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_ATTRIBUTE);
				temp.setAttributeNS("", SCHEMA_NAME, tempField.getFieldName());
				setElementTypeAttributeValue(temp, tempField);
				list.remove(i--);
				// nillable and minOccurs are element facets added by setElementTypeAttributeValue,
				// so they are stripped from xs:attribute.
				if (temp.hasAttribute(SCHEMA_NILLABLE)) {
					temp.removeAttribute(SCHEMA_NILLABLE);
				}
				if (temp.hasAttribute(SCHEMA_MINOCCURS)) {
					temp.removeAttribute(SCHEMA_MINOCCURS);
				}	
				
				// Nillable standard types become optional attributes; any other attribute type is
				// required.
				if(StandardTypes.isNillableStandardType(tempField.getVirtualTypeName())){
					temp.setAttributeNS("", SCHEMA_USE, SCHEMA_USE_OPTIONAL);
				} else {
					temp.setAttributeNS("", SCHEMA_USE, SCHEMA_USE_REQUIRED);
				}
				
				// Appended to the group's parent, which is the complexType or the extension, so
				// attributes follow the model group.
				seqOrAll.getParentNode().appendChild(temp);
			}
		}

		// The type is appended after its children are built. Types reached later by recursion
		// follow it in the schema.
		schemaElement.appendChild(complexType);
	}



	/**
	 * Decides whether the type's direct parent becomes its schema base, and may set that parent as
	 * a side effect. Exception always gets Throwable, and RemoteException gets Exception when
	 * Throwable or Exception is in use. For example, a type whose parent is java.io.Serializable
	 * returns false while isSerUsed is false, and true once Serializable is referenced.
	 */
	private boolean hasParentForProcesing(Type type) throws ConversionException{
			/*
			 * MustMaps:
			 * Exception >>> Throwable
			 * RemoteException >>> Exception 
			 * 
			 * */
			if(getOriginalType(type).equals(Exception.class.getName())){
				type.setParentTypeName(Throwable.class.getName());
				return true;
			}
			if(isThrOrExcUsed&&getOriginalType(type).equals(RemoteException.class.getName())){
				type.setParentTypeName(Exception.class.getName());
				return true;
			}
			
			if(type.getParentTypeName()!=null){
				if(type.getParentTypeName().equals(Object.class.getName())){
					return false;
				}else if(type.getParentTypeName().equals(Exception.class.getName())&&!isThrOrExcUsed){
					return false;
				}else if(type.getParentTypeName().equals(Serializable.class.getName())&&!isSerUsed) {
					return false;
				}
				return true;
			}else{
				return false;
			}
	}
	
	
	/**
	 * 
	 * Return type with unique type as parent.
	 * 
	 * @param type - type to find unique parent
	 * @return type if parent is unique
	 * @throws IllegalArgumentException if type has suiteble parent
	 */
	private Type getAdditionalParent(Type type) {
		// Callers must first have rejected the direct parent. A direct parent outside the set
		// would have been usable as base.
		if(type.getParentTypeName() != null && unacceptableAdditionalParents.contains(type.getParentTypeName()) == false) {
			throw new IllegalArgumentException( "The type specified (" + type.getName() + ") has a suitable direct parent (" + type.getParentTypeName() + ")");
		}


		// Exactly one qualifying parent is required. For example, parents {Serializable,
		// com.example.Base} give Base, while two custom parents give null and no base is written.
		Type[] parents = type.getParentTypes();
		ArrayList<Type> additionalParents = new ArrayList<Type>();
		for(Type theType : parents) {
			if(unacceptableAdditionalParents.contains(theType.getName()) == false) {
				additionalParents.add(theType);
			}
		}
		if(additionalParents.size() == 1) {
			return additionalParents.get(0);
		}		
		return null;		
	}

	
	
	/**
	 * Writes a complexType with simpleContent. The extension base is the standard type of the
	 * field named simpleContent, and every other field becomes an attribute of that extension. All
	 * fields are removed from the list, so parseType finds nothing to recurse into.
	 * obtainDataFieldList has already ensured that every field is a converted simple type and that
	 * at most one is named simpleContent.
	 */
	private void parserSimpleContent(DataFieldList list)
		throws ConversionException, WSDLException, WSDLCreationException 
	{
		String schemaUri = SchemaInfo.getUriFromType(list.getType(), allTypes, currentSuffix);
		SchemaInfo tempSch = (SchemaInfo)schemas.get(schemaUri);
		if (tempSch == null) {
			tempSch = new SchemaInfo(schemaUri, isElFormDfQualified);
			schemas.put(schemaUri, tempSch);
		}
		
		schemaElement = tempSch.getSchemaElement();
		currentSchema = tempSch;
		
		Element complexType = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_COMPLEXTYPE);
		String nameValue = getComplexTypeName(list.getType(), allTypes);
		complexType.setAttributeNS("", SCHEMA_NAME, nameValue);
		if (list.getType().getIsAbstract()){
			complexType.setAttributeNS("", SCHEMA_ABSTRACT,  Boolean.toString(list.getType().getIsAbstract()));
		}		 
		nameMapping.put(getOriginalType(list.getType()),
				new QName(currentSchema.getTargetNamespace(), nameValue));

			Element simpleContent = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_PREFIX+SIMPLE_CONTENT);
			Element extension = null;
			// Only the first field named simpleContent is used; it is removed before the attribute
			// loop.
			for (int i = 0; i < list.size(); i++){
				DataField tempField = list.item(i);
				if(!tempField.getFieldName().equals(SIMPLE_CONTENT)){
					continue;
				}
				extension = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_EXTENSION);
				extension.setAttributeNS("", SCHEMA_BASE, StandardTypes.getMapType(tempField.getVirtualTypeName()));
				simpleContent.appendChild(extension);
				list.remove(i--);
				break;
			}					
			// Each remaining field is typed through StandardTypes.getMapType on its virtual type
			// name and removed.
			for (int i = 0; i < list.size(); i++){
				DataField tempField =  list.item(i);
				Element temp = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_ATTRIBUTE);
				temp.setAttributeNS("", SCHEMA_NAME, tempField.getFieldName());
				temp.setAttributeNS("", SCHEMA_TYPE, StandardTypes.getMapType(tempField.getVirtualTypeName()));
				list.remove(i--);
				extension.appendChild(temp);				
			}
			simpleContent.appendChild(extension);
			complexType.appendChild(simpleContent);				
		

		schemaElement.appendChild(complexType);
	}


	
	
	
	/**
	 * Builds the DataFieldList for a type, one DataField per structure field, classified by the
	 * kind of type reference. Array-valued fields get an ArrayStruct holder, which is also queued
	 * in arrayTypes. Elementary types yield an empty list. Any kind other than Elementary or
	 * Structure fails with webservices_2012.
	 */
	private DataFieldList obtainDataFieldList(Type type) 
			throws ConversionException, WSDLCreationException, CreateException 
	{	
		DataFieldList list = new DataFieldList(type);
		boolean put = true;
		if (type.getParentTypeName() != null && !type.getParentTypeName().equals(Exception.class.getName())) {
			 put = false;
		}
		if (type instanceof Elementary) {
			return list;
		}
		if (type instanceof Structure){
			Structure structure = (Structure) type;
			if (structure.getSoapExtensionStructure() != null) {
				list.isUnordered = structure.getSoapExtensionStructure().getUnorderedFields();
			}
			Field[] fields = structure.getFields();
			// A structure with no fields gets a field named "0" created in the model itself, so
			// conversion changes the source structure.
			if (fields == null) {
				structure.createField("0");
				fields = structure.getFields();
			}
			DataField df = null;
			boolean found = false;
			// This first pass only detects simple content. A second field named simpleContent
			// fails with webservices_2027.
			for (int i = 0; i < fields.length; ++i){
				if (fields[i].getFieldName().equals(SIMPLE_CONTENT) ) {
					if (found) {
						throw new WSDLCreationException("webservices_2027",new Object[] { type.getName(), "more than one simpleContent"});
					}
					list.isSimpleContent = true;
					found	= true;
				}
			}
			for (int i = 0; i < fields.length; ++i){
				TypeReference fTypeRef = fields[i].getTypeReference(); 
				// Simple content allows only converted (simple) field types; any other reference
				// fails with webservices_2027.
				if (list.isSimpleContent && !(fTypeRef instanceof ConvertedTypeReference) ){
					throw new WSDLCreationException("webservices_2027",new Object[] { type.getName(), "not simple type"});
				}
				// A converted type whose original name ends in "[]" is an array. Arrays are always
				// written as elements, even if the SOAP extension marks the field as an attribute.
				if (fTypeRef instanceof ConvertedTypeReference) {
					ConvertedTypeReference convType = (ConvertedTypeReference)fTypeRef;
					df = new DataField(fields[i].getFieldName(), convType.getOriginalType(), convType.getName(), null);
					if (convType.getSoapExtensionConvertedTypeRef() != null) {
						df.isAttribute = convType.getSoapExtensionConvertedTypeRef().getIsAttribute();
					}
					if (isArray((ConvertedTypeReference)fTypeRef)) {
						ArrayStruct aStr = new ArrayStruct((ConvertedTypeReference)fTypeRef, allTypes);
						df.setArrayHolder(aStr);
						df.isAttribute = false;
						arrayTypes.add(aStr);
					}
				} else if (fTypeRef instanceof ComplexTypeReference) {
					
					// A complex reference missing from allTypes is accepted only as an array name
					// ending in "[]"; otherwise it fails with webservices_2013.
					Type tempType = findTypeByOriginalName(((ComplexTypeReference)fTypeRef).getName(), allTypes);
					if (tempType == null) {
						if (!isArray((ComplexTypeReference)fTypeRef)) {
							throw new WSDLCreationException("webservices_2013",new Object[] { ((ComplexTypeReference)fTypeRef).getName() });
						
						}
						ArrayStruct aStr = new ArrayStruct((ComplexTypeReference)fTypeRef, allTypes);
						df = new DataField(fields[i].getFieldName(), 
								aStr.javaClassName, aStr.componentComplexTypeName, null);
						df.setArrayHolder(aStr);
						arrayTypes.add(aStr);
						list.add(df);
						continue;
					} else {

						df = new DataField(fields[i].getFieldName(), 
								tempType.getOriginal().getName(), tempType.getName(), tempType);
						// A field whose resolved type is a Table also gets an array holder built
						// from that table.
						if (tempType instanceof Table) {
							df.setArrayHolder(new ArrayStruct((Table)tempType, allTypes));
							arrayTypes.add(df.getArrayHolder());
						}
					}					 
				} else if (fTypeRef instanceof ConvertedTableReference) {
					ArrayStruct aStr = new ArrayStruct((ConvertedTableReference)fTypeRef); 
					df = new DataField(fields[i].getFieldName(), 
							aStr.javaClassName, aStr.componentComplexTypeName, null);
					df.setArrayHolder(aStr);
					arrayTypes.add(aStr);
				} else if (fTypeRef instanceof InlineComplexTableReference) {
					// The inline table name must resolve to a Table. Its line type is then
					// resolved and the field becomes a repeated (unbounded) element of that type.
					String complType = ((InlineComplexTableReference)fTypeRef).getName();
					Type tempType = findTypeByOriginalName(complType, allTypes);
					if (!(tempType instanceof Table)) {
						throw new WSDLCreationException("webservices_2013",new Object[] { complType });
					}
					tempType =  findTypeByOriginalName(((ComplexTypeReference)((Table)tempType).getLineType()).getName(), allTypes);
					df = new DataField(fields[i].getFieldName(), 
							tempType.getOriginal().getName(), tempType.getName(), tempType);
					df.isUnbounded = true;
					if (tempType instanceof Table) {
						df.setArrayHolder(new ArrayStruct((Table)tempType, allTypes));
						arrayTypes.add(df.getArrayHolder());
					}
				} else if (fTypeRef instanceof InlinePrimitiveTableReference) {
					InlinePrimitiveTableReference inLPrim =	(InlinePrimitiveTableReference)fTypeRef;
					
					// With dimension 1 the field repeats the line type directly. For example,
					// dimension 3 repeats elements whose type is an array struct of dimension 2.
					String inLType = inLPrim.getLineType();
					int dim = inLPrim.getDimension();
					if (dim == 1) {	
						df = new DataField(fields[i].getFieldName(),
								inLType, inLType, null);
					} else {
						ArrayStruct aStr = new ArrayStruct(inLType, dim - 1, null);
						df = new DataField(fields[i].getFieldName(), 
								aStr.javaClassName, aStr.componentComplexTypeName, null);
						df.setArrayHolder(aStr);
						arrayTypes.add(aStr);
					}
					df.isUnbounded = true;
				}
				list.add(df);
			}
			return list;
		}	
		throw new WSDLCreationException("webservices_2012",new Object[] { type });
	}


	/**
	 * Recognizes arrays only by a trailing "[]" on the name: "int[]" is an array, "java.util.List"
	 * is not.
	 */
	private boolean isArray(TypeReference typeRef) {
		if (typeRef instanceof ConvertedTypeReference  && 
				 ((ConvertedTypeReference)typeRef).getOriginalType().endsWith("[]")) {
			return true;
		}
		if (typeRef instanceof ComplexTypeReference && 
				typeRef.getName().endsWith("[]")) {
			return true;
		}
		return false;
	}



	/**
	 * @return false if the field refers to another complex type.
	 */
	private boolean setElementTypeAttributeValue(Element element, DataField df) 
		throws ConversionException, DOMException, WSDLCreationException 
	{
		// Checks run in a fixed order: unbounded occurrence, array holder, java.util type,
		// standard type, and finally a reference to another complex type. The first four return
		// true because the type is fully set. The last returns false so the caller keeps the field
		// and parseType follows df.getType().
		if (df.isUnbounded) {
			element.setAttributeNS("", SCHEMA_MAXOCCURS, SCHEMA_UNBOUNDED);
			element.setAttributeNS("", SCHEMA_MINOCCURS, Integer.toString(0) );			
		}
		if (df.hasArrayHolder()) {
			ArrayStruct aStr = df.getArrayHolder();
			// byte component arrays are typed through StandardTypes from the array's Java class
			// name; parseArrays never generates a complexType for them.
			if (aStr.componentJavaClass.equals(byte.class.getName())) {
				element.setAttributeNS("", SCHEMA_TYPE, StandardTypes.getMapType(aStr.javaClassName));				
			} else {
				String prefix = currentSchema.getPrefixForUri(aStr.namespace);
				element.setAttributeNS("", SCHEMA_TYPE, prefix + ":" + aStr.complexTypeName);
			}
			// Array fields are always nillable and optional, which overrides any minOccurs set
			// above.
			element.setAttributeNS("", SCHEMA_NILLABLE, "true");
			element.setAttributeNS("", SCHEMA_MINOCCURS, Integer.toString(0) );						
			return true;
		}
		
		if (StandardTypes.isJavaUtilType(df.getOriginalTypeName()) ) {
			String prefix = currentSchema.getPrefixForUri(JAVA_UTIL_SCHEMA_NAMESPACE);
			element.setAttributeNS("", SCHEMA_TYPE, prefix 
					+ ":" + getJavaClassName(df.getOriginalTypeName()));
			element.setAttributeNS("", SCHEMA_NILLABLE, "true");
			element.setAttributeNS("", SCHEMA_MINOCCURS, Integer.toString(0) );						
			return true;
		}
		
		if (StandardTypes.isStandardType(df.getVirtualTypeName())) {
			element.setAttributeNS("", SCHEMA_TYPE, StandardTypes.getMapType(df.getVirtualTypeName()));
			if(StandardTypes.isNillableStandardType(df.getVirtualTypeName())){
				element.setAttributeNS("", SCHEMA_NILLABLE, "true");
				element.setAttributeNS("", SCHEMA_MINOCCURS, Integer.toString(0) );				
			}	
			return true;
		}
	
		// The referenced type's URI is computed with a null suffix, while parseStructure uses
		// currentSuffix.
		String ns =SchemaInfo.getUriFromType(df.getType(), allTypes, null);		
		String prefix = currentSchema.getPrefixForUri(ns);		
		element.setAttributeNS("", SCHEMA_TYPE, prefix + ":" + getComplexTypeName(df.getType(), allTypes));
		element.setAttributeNS("", SCHEMA_NILLABLE, "true");
		element.setAttributeNS("", SCHEMA_MINOCCURS, Integer.toString(0) );		
		return false;
	}
	
	
	/**
	 * @return always false.
	 */
	private boolean setElementTypeAttributeValue
		(Element element, ArrayStruct aStruct, boolean isEncodedArray) 
	{
		// Always returns false. Standard components use their mapped type, and complex components
		// use the prefixed component name. In encoded form the value goes into wsdl:arrayType with
		// "[]" appended, for example "prefix:Item[]".
		if (StandardTypes.isStandardType(aStruct.componentJavaClass)) {
			if (!isEncodedArray) {
				element.setAttributeNS("", SCHEMA_TYPE, 
					StandardTypes.getMapType(aStruct.componentJavaClass));
			} else {
				element.setAttributeNS("http://schemas.xmlsoap.org/wsdl/", WSDL_ARRAY_TYPE, StandardTypes.getMapType(aStruct.componentJavaClass) + "[]");
			}
			element.setAttributeNS("", SCHEMA_NILLABLE, "true");
			return false;
		}
		String prefix = currentSchema.getPrefixForUri(aStruct.componentComplexTypeNS);
		if (!isEncodedArray) {			
			element.setAttributeNS("", SCHEMA_TYPE, prefix + ":" + aStruct.componentComplexTypeName);
		} else {
			element.setAttributeNS("http://schemas.xmlsoap.org/wsdl/", WSDL_ARRAY_TYPE, 
					prefix + ":" + aStruct.componentComplexTypeName + "[]");
		}
		element.setAttributeNS("", SCHEMA_NILLABLE, "true");
		return false;			
	}




	private DOMSource[] createDomSourcesFromSchemas() throws WSDLCreationException {
		// SchemaInfo.resolveSchemas decides the order and content of the results; each entry is
		// normalized before being wrapped in a DOMSource.
		ArrayList resoved = SchemaInfo.resolveSchemas(schemas);
		DOMSource[] domSources = new DOMSource[resoved.size()];
		for (int i = 0; i < resoved.size(); ++i) {
			Element normalizedSchema = ((SchemaInfo)resoved.get(i)).normalizeSchema();
			DOMSource tempSource = new DOMSource(normalizedSchema);
			domSources[i] = tempSource;
		}
		return domSources;
	}



	/**
	 * Queues arrays used directly as parameters. Every incoming parameter is checked, but outgoing
	 * parameters only when there is exactly one. Complex array references are queued only when
	 * their name is not a Table in allTypes, since Tables are queued by parseType. Inline table
	 * parameters fail with webservices_2026.
	 */
	private void parseFunctions(Function[] functions) throws ConversionException, WSDLCreationException {
		for (int f = 0; f < functions.length; ++f) {
			Function function = functions[f];
			if (function.getIncomingParameters() != null){
				Parameter[] params = function.getIncomingParameters();
				for (int i = 0; i < params.length; ++i) {
					TypeReference mtRef = params[i].getMappedTypeReference();
					if (mtRef instanceof ConvertedTableReference) {
						arrayTypes.add(new ArrayStruct((ConvertedTableReference)mtRef));
					} 
					if(mtRef instanceof ComplexTypeReference &&
							isArray((ComplexTypeReference)mtRef) && 
							!(findTypeByOriginalName(((ComplexTypeReference)mtRef).getName(), allTypes) instanceof Table)) {
							arrayTypes.add(new ArrayStruct((ComplexTypeReference)mtRef, allTypes));
					}
					if(mtRef instanceof ConvertedTypeReference &&
							isArray((ConvertedTypeReference)mtRef)) {
							arrayTypes.add(new ArrayStruct((ConvertedTypeReference)mtRef, allTypes));
					}
					if (mtRef instanceof InlineComplexTableReference) {
						throw  new WSDLCreationException("webservices_2026",new Object[]{"inlineComplexType"});
					}
					if (mtRef instanceof InlinePrimitiveTableReference) {
						throw  new WSDLCreationException("webservices_2026",new Object[]{"inlinePrimitiveType"});
					}
				}
			}
			if (function.getOutgoingParameters() != null){
				Parameter[] params = function.getOutgoingParameters();
				if (params.length == 1) {
					TypeReference mtRef = params[0].getMappedTypeReference();
					if (mtRef instanceof ConvertedTableReference) {
						arrayTypes.add(new ArrayStruct((ConvertedTableReference)mtRef));
					}
					if(mtRef instanceof ComplexTypeReference &&
							isArray((ComplexTypeReference)mtRef) && 
							!(findTypeByOriginalName(((ComplexTypeReference)mtRef).getName(), allTypes) instanceof Table)) {
						arrayTypes.add(new ArrayStruct((ComplexTypeReference)mtRef, allTypes));
					}
					if(mtRef instanceof ConvertedTypeReference &&
							isArray((ConvertedTypeReference)mtRef)) {
							arrayTypes.add(new ArrayStruct((ConvertedTypeReference)mtRef, allTypes));
					}
					if (mtRef instanceof InlineComplexTableReference) {
						throw  new WSDLCreationException("webservices_2026",new Object[]{"inlineComplexType"});
					}
					if (mtRef instanceof InlinePrimitiveTableReference) {
						throw  new WSDLCreationException("webservices_2026",new Object[]{"inlinePrimitiveType"});
					}
				}
			}
		}
	}

	/**
	 * For a java.util class such as java.util.Vector, writes complexType "Vector" containing a
	 * sequence with one element also named "Vector" of xs:anyType, occurring 0 to unbounded times.
	 */
	private void appendJavaUtilComplexType(String javaUtilClName) 
		throws ConversionException, WSDLException 
	{
		SchemaInfo temp = (SchemaInfo)schemas.get(JAVA_UTIL_SCHEMA_NAMESPACE);
		if (temp == null) {
			temp = new SchemaInfo(JAVA_UTIL_SCHEMA_NAMESPACE, isElFormDfQualified);
			schemas.put(JAVA_UTIL_SCHEMA_NAMESPACE, temp);
		}
		Element parentSchemaEl = temp.getSchemaElement();
		String cmpTName = getJavaClassName(javaUtilClName);
		Element cmpTEl = parentSchemaEl.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_COMPLEXTYPE);
		cmpTEl.setAttributeNS("", SCHEMA_NAME, cmpTName);
		Element item = parentSchemaEl.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_ELEMENT);
		item.setAttributeNS("", SCHEMA_NAME, getJavaClassName(javaUtilClName));
		item.setAttributeNS("", SCHEMA_MINOCCURS, Integer.toString(0) );
		item.setAttributeNS("", SCHEMA_MAXOCCURS, SCHEMA_UNBOUNDED);
		item.setAttributeNS("", SCHEMA_TYPE, SCHEMA_PREFIX + SCHEMA_ANYTYPE);
		
		Element seq = parentSchemaEl.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_SEQUENCE);
		seq.appendChild(item);
		cmpTEl.appendChild(seq);
		parentSchemaEl.appendChild(cmpTEl);
	}



	/**
	 * Emits one complexType per distinct queued array. The size is re-read each pass, so structs
	 * appended during the loop, for nested tables and multi-dimensional arrays, are processed in
	 * the same call. Duplicates are detected with generated.contains, which relies on ArrayStruct
	 * equality. The queue is emptied at the end.
	 */
	private void parseArrays() throws ConversionException, WSDLException, WSDLCreationException {
		ArrayList generated = new ArrayList(arrayTypes.size());
		for (int i = 0; i < arrayTypes.size(); ++i) {
			ArrayStruct aStr = (ArrayStruct)arrayTypes.get(i);
			// byte component arrays are mapped to a standard type where they are used, so no
			// complexType is written.
			if (generated.contains(aStr) || aStr.componentJavaClass.equals(byte.class.getName())) {
				continue;
			}
			
			SchemaInfo temp = (SchemaInfo)schemas.get(aStr.namespace);
			if (temp == null) {
				temp = new SchemaInfo(aStr.namespace, isElFormDfQualified);
				schemas.put(aStr.namespace, temp);
			}
			schemaElement = temp.getSchemaElement();
			currentSchema = temp;			
			
			
			// The literal form is a sequence with one repeatable item element.
			if (isLiteralArrayRepresentation) {
				Element complexType = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_COMPLEXTYPE);
				String nameValue = aStr.complexTypeName;
				complexType.setAttributeNS("", SCHEMA_NAME, nameValue);
				nameMapping.put(aStr.javaClassName , new QName(currentSchema.getTargetNamespace(), nameValue));
				Element sequence = (Element)complexType.appendChild(schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_SEQUENCE));
				Element arrayElement = (Element)sequence.appendChild(schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_ELEMENT));
				arrayElement.setAttributeNS("", SCHEMA_MAXOCCURS, SCHEMA_UNBOUNDED);
				arrayElement.setAttributeNS("", SCHEMA_MINOCCURS, Integer.toString(0));
				arrayElement.setAttributeNS("", SCHEMA_NAME, aStr.itemName);
				setElementTypeAttributeValue(arrayElement, aStr, false);
				schemaElement.appendChild(complexType);
			} else {
				// The encoded form restricts soapenc:Array and constrains items through
				// soapenc:arrayType and wsdl:arrayType.
				Element complexType = schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_COMPLEXTYPE);
				String nameValue = aStr.complexTypeName;
				complexType.setAttributeNS("", SCHEMA_NAME, nameValue);
				nameMapping.put(aStr.javaClassName , new QName(currentSchema.getTargetNamespace(), nameValue));
				Element complexContent = (Element)complexType.appendChild(schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_COMPLEXCONTENT));
				Element restriction = (Element)complexContent.appendChild(schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_RESTRICTION));
				// The soapenc prefix is declared on the restriction itself, so the prefixed base
				// and ref values resolve inside the document.
				restriction.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:soapenc", "http://schemas.xmlsoap.org/soap/encoding/");
				restriction.setAttributeNS("", SCHEMA_BASE, SOAPENC_ARRAY);
				Element attribute = (Element)restriction.appendChild(schemaElement.getOwnerDocument().createElementNS("http://www.w3.org/2001/XMLSchema", SCHEMA_ATTRIBUTE));
				
				attribute.setAttributeNS("", SCHEMA_REF, SOAPENC_ARRAY_TYPE);
				setElementTypeAttributeValue(attribute, aStr, true);
				schemaElement.appendChild(complexType);
			}
			generated.add(aStr);
			if (aStr.component != null && aStr.component instanceof Table) {
				arrayTypes.add(new ArrayStruct((Table)aStr.component,allTypes));
			}
			if (aStr.dimention > 1) {
				arrayTypes.add(new ArrayStruct(aStr));
			}
		}
		arrayTypes.clear();
	}


	
	/**
	 * Takes the Java class name from the original reference. A non-ComplexTypeReference original
	 * is treated as a Fault, and a type without an original falls back to its own name.
	 */
	public static String getOriginalType(Type type) throws ConversionException {
		type.getOriginal();
		if (type.getOriginal() != null) {
			if (type.getOriginal() instanceof ComplexTypeReference) {
				return type.getOriginal().getName();
			} else {
				return ((Fault)type.getOriginal()).getName();
			}
		} else {
			return type.getName();
		}
	}


	
	/**
	 * Linear search of types by original Java class name. Types whose original is neither a
	 * ComplexTypeReference nor a Fault are skipped. Returns the first match, or null.
	 */
	public static Type  findTypeByOriginalName(String originalName, Type[] types) throws ConversionException {
		String javaClass;
		Type temp = null;
		
		for (int i = 0; i < types.length; ++i) {
			temp = extractType(types[i]);
			if (temp.getOriginal() instanceof ComplexTypeReference) {
				javaClass = temp.getOriginal().getName(); 
			} else if (temp.getOriginal() instanceof Fault) {
				javaClass = ((Fault)temp.getOriginal()).getName();
			} else {
				continue;
			}
			
			if (javaClass.equals(originalName)) {
				return temp;
			}
		}
		return null;
	}

	/**
	 * Returns the same object when it is an Elementary, Structure or Table, and null for any other
	 * kind.
	 */
	static Type extractType(Type type) throws ConversionException {
		if (type instanceof Elementary) {
			return (Elementary)type;
		} else if (type instanceof Structure) {
			return (Structure)type;
		} else if (type instanceof Table) {
			return (Table)type;
		} else {
			return null;
		}
	}


	/**
	 * A non-empty SOAP extension namespace on the table wins. Otherwise the component type's URI
	 * is used with a null suffix, and a table without a resolvable component fails with
	 * webservices_2013.
	 */
	public static String getArrayNS(Table table, Type[] allTypes) throws WSDLCreationException, ConversionException {
		if ((table.getSoapExtensionType() != null) && 
				(table.getSoapExtensionType().getNamespace() != null)) {
			String nsValue = table.getSoapExtensionType().getNamespace();
			if (nsValue.length() > 0) {
				return nsValue;
			}
		}
		Type type = SchemaInfo.getArrayComponent(table, allTypes);
		if (type != null) {
			return SchemaInfo.getUriFromType(type, allTypes, null);
		}
		throw new WSDLCreationException("webservices_2013",new Object[] { table.getName() });
	}


	/**
	 * Precedence: a java.util simple name, then a SOAP extension local name, then the model name
	 * when a non-empty SOAP namespace is set, then the simple name of the original class, with
	 * tables first replaced by their component. For example, original com.example.Order with no
	 * extension gives "Order". Every name except the first two is validated as an NCName.
	 */
	public static String getComplexTypeName(Type type, Type[] allTypes) 
		throws ConversionException, WSDLCreationException 
	{
		String origCl = getOriginalType(type); 
		if (StandardTypes.isJavaUtilType(origCl) ) {
			return getJavaClassName(origCl);
		}
		
		// CUSTOMIZATION
		if (type.getSoapExtensionType() != null) {
			if (type.getSoapExtensionType().getLocalname() != null) {
				return type.getSoapExtensionType().getLocalname();
			}
			
			if (type.getSoapExtensionType().getNamespace() != null) {
				String ns = type.getSoapExtensionType().getNamespace();
				if (ns.length() > 0) {
					return filterNCName(type.getName(), type);
				}
			}
		}
		if (type instanceof Table) {
			type = SchemaInfo.getArrayComponent((Table)type, allTypes);
		}			
		if (type.getOriginal() instanceof ComplexTypeReference) {
			String s = getJavaClassName(type.getOriginal().getName());
			return filterNCName(s, type);
		}
		String s = getJavaClassName(((Fault)type.getOriginal()).getName());
		return filterNCName(s, type);
	}


	public static String getJavaClassName(String fullName) {
		// Returns the part after the last dot: "java.util.Map" gives "Map", and "int" is returned
		// unchanged.
		int ind = fullName.lastIndexOf(".");
		if (ind == -1) {
			return fullName;
		}
		return fullName.substring(ind + 1);
	}




	
	public static String  filterNCName(String s, Type type) 
		throws WSDLCreationException 
	{
		// Any non-NCName fails with webservices_2029, reporting the name and the type name, or
		// "null" when there is no type.
		if (Symbols.isNCName(s)) {
			return s;
		}
		throw new WSDLCreationException("webservices_2029",new Object[] { s, (type != null) ? type.getName() : "null" });
	}



	
	public static void main(String[] args) throws ConversionException{
	}

	
	private Type getAdditionType(String originalName, Type type,	boolean isProviderProject) throws CreateException, LoadException {
		// Both overloads only pick a Metamodel for the main getAdditionType.
		return getAdditionType(originalName, type.getMetamodel(), isProviderProject);
	}

	
	private Type getAdditionType(String originalName, Function function, boolean isProviderProject) throws CreateException, LoadException {
		return getAdditionType(originalName, function.getMetamodel(), isProviderProject);
	}
	
	
	/**
	 * Creates the temporary Throwable structure on first request and caches it.
	 * 
	 * @return the Throwable structure, or null if originalName is not Throwable
	 */
	private Type getAdditionType(String originalName, Metamodel metaModel, boolean isProviderProject) throws CreateException, LoadException {
		// Only Throwable is supported, and its structure is cached after first creation.
		if(thrStr!=null&&originalName.equals(Throwable.class.getName()))return thrStr;
		
		if (originalName.equals(Throwable.class.getName())) {
			Structure strS;
			WebServicesRoot root = Helper.getWebServicesRoot(metaModel);
			// Provider projects place the structure in a temporary service collection and consumer
			// projects in a temporary consumer collection; the parse methods look these up by the
			// same fixed names to delete them.
			if (isProviderProject) {
				ServiceCollection scoll = root.createServiceCollection("tempServiceCollectionPackage", "tempServiceCollectionName");
				strS = scoll.createTypeAsStructure(Throwable.class.getName());				
			} else {
				ConsumerCollection ccoll = root.createConsumerCollection("tempConsumerCollectionPackage", "tempConsumerCollectionName");
				strS = ccoll.createTypeAsStructure(Throwable.class.getName());
			}
			// The structure gets parent Object, original java.lang.Throwable, and a SOAP extension
			// with local name "Throwable" and namespace "urn:java.lang". Through these,
			// getComplexTypeName yields "Throwable".
			strS.setParentTypeName(Object.class.getName());
			strS.createOriginalAsComplexTypeReference(Throwable.class.getName());
			SoapExtensionType soapExt = strS.createSoapExtensionType("SoapExtension");
			soapExt.setLocalname("Throwable");
			soapExt.setNamespace("urn:java.lang");			
			thrStr = strS;
			return strS;
		}
		return null;
	}
	
	/**
	 * 
	 * Check Types section and operations for use of additional features (e.g. Serializable, exception)
	 * 
	 * @param functions
	 * @param isProviderProject
	 * @throws ConversionException
	 * @throws CreateException
	 * @throws LoadException
	 */
	private void checkForSpecialUsage(Function[] functions, boolean isProviderProject) throws ConversionException, CreateException, LoadException{
		// Both checks run before the Throwable structure is created. functions[0] supplies only
		// the metamodel for the temporary collection.
		checkTypesSection();
		checkFunctions(functions);
		getAdditionType(Throwable.class.getName(), functions[0], isProviderProject);
	}


	
	/**
	 * Checks type section for use of additional types.
	 * 
	 * @throws ConversionException
	 * @throws CreateException
	 */
	private void checkTypesSection() throws ConversionException, CreateException {
		Type cur;
		String type = null;
		// Passes the names of complex, fault and inline-table references in structure fields and
		// table line types to checkType. Like obtainDataFieldList, it creates a field "0" in any
		// structure without fields.
		for (int i = 0; i < allTypes.length; ++i) {
			cur = extractType(allTypes[i]);
			if (cur instanceof Structure) {
				Structure s = (Structure) cur;
				Field[] fields  = s.getFields();
				if (fields == null) {
					s.createField("0");
					fields = s.getFields();					
				}
				Field field;
				for (int f = 0; f < fields.length; ++f) {
					field = fields[f];
					if (field.getTypeReference() instanceof ComplexTypeReference) {
						type = ((ComplexTypeReference) field.getTypeReference()).getName();
					} else if (field.getTypeReference() instanceof Fault) {
						type = ((Fault) field.getTypeReference()).getName();
					} else if (field.getTypeReference() instanceof InlineComplexTableReference) {
						type = ((InlineComplexTableReference) field.getTypeReference()).getName();
					}
					checkType(type);
				}
			} else if (cur instanceof Table) {
				Table table = (Table) cur;
				if (table.getLineType() instanceof ComplexTypeReference) {
					type = ((ComplexTypeReference) table.getLineType()).getName();
				} else if (table.getLineType() instanceof Fault) {
					type = ((Fault) table.getLineType()).getName();
				} else if (table.getLineType() instanceof InlineComplexTableReference) {
					type = ((InlineComplexTableReference) table.getLineType()).getName();
				}
				checkType(type);
			}
		}
	}
	
	
	/**
	 * Checks function section for use of additional types.
	 * 
	 * @param functions
	 * @throws ConversionException
	 */
	private void checkFunctions(Function[] functions) throws ConversionException {
		// Checks incoming and outgoing parameter types and the names of declared faults.
		for (int i = 0; i < functions.length; ++i) {
			Function function = functions[i];
			if (function.getIncomingParameters() != null){
				Parameter[] params = function.getIncomingParameters();
				checkParameters(params);			
			}
			if (function.getOutgoingParameters() != null){
				Parameter[] params = function.getOutgoingParameters();
				checkParameters(params);						
			}
			if (function.getFaults() != null){
				Fault[] fFaults = function.getFaults();
				for (int ff = 0; ff < fFaults.length; ++ff){
					checkType(fFaults[ff].getName());
				}
			}
		
		}
	}
	
	
	/**
	 * Checks parameters of function for use of additional types.
	 * 
	 * @param params
	 * @throws ConversionException
	 */
	private void checkParameters(Parameter[] params) throws ConversionException {
		// A parameter whose mapped reference is of another kind passes null, which checkType
		// ignores.
		for (int p = 0; p < params.length; ++p) {
			Parameter param = params[p];
			String type = null;
			if (param.getMappedTypeReference() instanceof ComplexTypeReference) {
				type = ((ComplexTypeReference) param.getMappedTypeReference()).getName();
			} else if (param.getMappedTypeReference() instanceof Fault) {
				type = ((Fault) param.getMappedTypeReference()).getName();
			} else if (param.getMappedTypeReference() instanceof InlineComplexTableReference) {
				type = ((InlineComplexTableReference) param.getMappedTypeReference()).getName();
			}
			checkType(type);
		}
	}
	
	/**
	 * Checks type for use of additional types.
	 * 
	 * @param type
	 */
	private void checkType(String type) {
		// The flags are only ever set here. Only clearState resets them, so a reference in one
		// parse still affects later parses on the same instance.
		if(!(type == null)){
			if(type.equals(Serializable.class.getName())) {
				isSerUsed = true;
			}else if(type.equals(Throwable.class.getName())||type.equals(Exception.class.getName())){
				isThrOrExcUsed = true;
			}
		}
	}
	
}

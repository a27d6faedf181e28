/*
 * Redirects the schema types of the design-time service collections in a SchemaTypeSet so that
 * they map to existing Java classes instead of generated ones, and removes SOAP-encoding types.
 * ModifySchemaTypeSet walks the service collections of wsRoot and, for each one, calls
 * ModifySchemaTypeSetTypes and then deleteSOAPEncoded. Both change the shared schemaTypeSet field
 * in place, and that same object is returned.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.provider;

import com.sap.engine.services.webservices.jaxrpc.schema2java.AttributeMapping;
import com.sap.engine.services.webservices.jaxrpc.schema2java.CustomizationType;
import com.sap.engine.services.webservices.jaxrpc.schema2java.ElementMapping;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeInfo;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeSet;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Field;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;
import com.sap.ide.metamodel.general.exception.LoadException;

import java.util.Enumeration;

import javax.xml.namespace.QName;

public class DTMDtoSchemaTypeSetModifier {
	
	private SchemaTypeSet schemaTypeSet = null;
	private WebServicesRoot wsRoot = null;

	public DTMDtoSchemaTypeSetModifier(SchemaTypeSet schemaTypeSet, WebServicesRoot wsRoot) {
		this.schemaTypeSet = schemaTypeSet;
		this.wsRoot = wsRoot;
	}
	
	/**
	 * Gets all types with soap extension that should be mapped to generated types and modify the SchemaTypeSet.
	 * @return schemaTypeSet
	 */
	public SchemaTypeSet ModifySchemaTypeSet() throws LoadException {
		
		ServiceCollection[] tmpServiceCollections = null;
      	
		// With no service collections, the set is returned unchanged and no SOAP-encoded types are
		// removed.
		if (wsRoot.getServiceCollections() != null)
		{
			tmpServiceCollections = wsRoot.getServiceCollections();
			
			
			for (int i=0; i<tmpServiceCollections.length; i++)
			{
				
				// deleteSOAPEncoded below still runs for a collection with no types, so it runs
				// once per collection.
				if (tmpServiceCollections[i].getTypeCount() > 0) {
					
					//gets all called types from DTMetamodel and modify the type in the schemaTypeSet
					ModifySchemaTypeSetTypes(tmpServiceCollections[i].getTypes());			
				}
				
				//method to avoid that the SchemaTypeSet contains SOAPEncoded datatypes
				deleteSOAPEncoded();
			}
		}
		
		return schemaTypeSet;
		
	}
	
	/**
	 * Delete the SOAPEnc prefixed types from the SchemaTypeSet 
	 */
	private void deleteSOAPEncoded(){
		Enumeration schemaTypesEnum = schemaTypeSet.getSchemaTypes();
		
		while (schemaTypesEnum.hasMoreElements()){
			QName tmpQName = (QName)schemaTypesEnum.nextElement();
				// A type is dropped only when its namespace is exactly the SOAP encoding URI;
				// types from any other namespace are kept.
				if ("http://schemas.xmlsoap.org/soap/encoding/".equals(tmpQName.getNamespaceURI())) {
					schemaTypeSet.remove(tmpQName);
				}
		}
	}
	
	
	
	/**
	 * This method gets all types which should be modified which is adequated to DTMetaModel type objects and modify them call. 
	 * @param types Types of the DTMM service collection
	 */
	private void ModifySchemaTypeSetTypes(Type[] types) {
		for(int i=0; i<types.length;i++) {
			SchemaTypeInfo tmpSchemaTypeInfo = null;
			
			// A model type named "a.b.Order" is looked up as QName("urn:a.b", "Order"). The type
			// name must contain a dot, because getNamespaceFromType calls substring(0, -1)
			// otherwise and throws.
			String soapExtensionTypeNamespace = "urn:" + getNamespaceFromType(types[i].getName());
			String soapExtensionTypeLocalName = getNameFromType(types[i].getName());
			
			QName tmpQname = new QName (soapExtensionTypeNamespace, soapExtensionTypeLocalName);
			tmpSchemaTypeInfo = schemaTypeSet.get(tmpQname);
			
			
			
			// Only entries still marked as generated are redirected. Clearing the flag after
			// setting the model's class name keeps a later pass from matching the same entry
			// again.
			if (tmpSchemaTypeInfo != null && tmpSchemaTypeInfo.isJavaClassGenerated()) {
			
				//modify JavaClass Param
				tmpSchemaTypeInfo.setJavaClass(types[i].getName());
								
				tmpSchemaTypeInfo.setJavaClassGenerated(false);
				

				
				//get all Fields from DTMetamodel 
				if (types[i] instanceof Structure) {
					Field[] fields = ((Structure)types[i]).getFields();
					
					for(int j=0; j<fields.length; j++) {
						Field field = fields[j];
						
						// The field's XML name uses the type's namespace and the part of the field
						// name after its last dot, so a field "x.amount" is matched as
						// QName(namespace, "amount").
						tmpQname = new QName (soapExtensionTypeNamespace, getNameFromField(field.getFieldName()));
						
						TypeReference typeReference = field.getTypeReference();
						
						if (typeReference instanceof ConvertedTypeReference) {
							
							//get all Customization elements from SchemaTypeInfo
							CustomizationType[] customizationTypes = tmpSchemaTypeInfo.getAllCustomizations();
							
							
							if (customizationTypes != null) {
								
								// The isAttribute flag decides the search: attribute fields are
								// matched only against AttributeMapping customizations, and
								// element fields only against ElementMapping ones.
								boolean isAttribute = ((ConvertedTypeReference)typeReference).getSoapExtensionConvertedTypeRef().getIsAttribute();
								
								for (int k=0; k<customizationTypes.length; k++) {
									
									CustomizationType customizationType = customizationTypes[k];
									
									if(isAttribute){
										if (customizationType instanceof AttributeMapping) {		
											if (((AttributeMapping)customizationType).getXmlName().equals(tmpQname)) {
												// A Java name that is null, empty or the literal
												// "null" leaves the customization as it was.
												// Otherwise both the variable name and the data
												// member are taken from the field.
												if (field.getJavaName() != null && !"null".equals(field.getJavaName()) && !"".equals(field.getJavaName())) {
													((AttributeMapping)customizationType).setJavaVarName(field.getJavaName());
													((AttributeMapping)customizationType).setDataMember(field.getDataMember());
												}
											}
										}
									}
									else {
									
										if (customizationType instanceof ElementMapping) {		
											if (((ElementMapping)customizationType).getXmlName().equals(tmpQname)) {
												if (field.getJavaName() != null && !"null".equals(field.getJavaName()) && !"".equals(field.getJavaName())) {
													((ElementMapping)customizationType).setJavaVarName(field.getJavaName());
													((ElementMapping)customizationType).setDataMember(field.getDataMember());
												}
											}	
										}
									}	
								}
							}
						}
					}
				}		
			}
		}
	}
	
	private String getNamespaceFromType(String typeName) {
		return typeName.substring(0, typeName.lastIndexOf("."));
	}
	
	private String getNameFromType(String typeName) {
		return typeName.substring(typeName.lastIndexOf(".")+1);
	
	}
	
	/**
	 * A field name without a dot is returned whole, because lastIndexOf gives -1 and substring
	 * starts at 0.
	 */
	private String getNameFromField(String fieldName) {
		return fieldName.substring(fieldName.lastIndexOf(".")+1);
	}
	
	public static void main(String[] args) {
	}
}

/*
 * Rewrites a schema type set in place so that its generated Java names follow a list of types.
 * Each type is matched to schema type info through its SOAP extension type QName, and the matched
 * info's Java class becomes the type's name. For structure fields backed by a converted SOAP
 * extension reference, the attribute or element mapping whose XML name is the type namespace plus
 * the field name gets the field name as its Java variable name. The constructor only stores both
 * inputs, and ModifySchemaTypeSet does all the work and returns the same set object it was given.
 */
package com.sap.ide.es.ws.dtrtconverter.converters;

import com.sap.engine.services.webservices.jaxrpc.schema2java.AttributeMapping;
import com.sap.engine.services.webservices.jaxrpc.schema2java.CustomizationType;
import com.sap.engine.services.webservices.jaxrpc.schema2java.ElementMapping;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeInfo;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaTypeSet;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Field;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;

import javax.xml.namespace.QName;

public class RTMDtoSchemaTypeSetModifier
{
	//Objects
	private SchemaTypeSet schemaTypeSet;
	/**
	 * Each entry is handled on its own, so order matters only when two types share a QName; in
	 * that case the later type's names win.
	 */
	private Type[]        types;

	//Public methods
	public RTMDtoSchemaTypeSetModifier(SchemaTypeSet aSchemaTypeSet, Type[] aTypes)
	{
		schemaTypeSet = aSchemaTypeSet;
		types         = aTypes;
	}

	public SchemaTypeSet ModifySchemaTypeSet()
	{
		int typesCount = types.length;

		for(int i = 0; i < typesCount; i++)
		{
			Type type = types[i];
			
			String soapExtensionTypeNamespace;
			String soapExtensionTypeLocalName;
			// A type without a SOAP extension type still gets a lookup key, built from empty
			// strings, instead of failing on null.
			if(type.getSoapExtensionType()!=null){
				soapExtensionTypeNamespace = type.getSoapExtensionType().getNamespace();
				soapExtensionTypeLocalName = type.getSoapExtensionType().getLocalname();
			} else {
				soapExtensionTypeNamespace = "";
				soapExtensionTypeLocalName = "";
			}
			
			QName tmpQname = new QName(soapExtensionTypeNamespace, soapExtensionTypeLocalName);
			SchemaTypeInfo tmpSchemaTypeInfo = schemaTypeSet.get(tmpQname);
			
			// Only infos flagged as generating a Java class are renamed; other infos, and QNames
			// the set does not contain, stay as loaded.
			if(tmpSchemaTypeInfo != null && tmpSchemaTypeInfo.isJavaClassGenerated())
			{
				tmpSchemaTypeInfo.setJavaClass(type.getName());
				if(type instanceof Structure && ((Structure)type).getFields() != null)
				{
					Field[] fields = ((Structure)type).getFields();
					int fieldsCount = fields.length;
					for(int j = 0; j < fieldsCount; j++)
					{
						Field field = fields[j];
						// Field QNames reuse the type's namespace.
						tmpQname = new QName(soapExtensionTypeNamespace, field.getName());
						TypeReference typeReference = field.getTypeReference();
						if(typeReference instanceof ConvertedTypeReference && 
							((ConvertedTypeReference)typeReference).getSoapExtensionConvertedTypeRef() != null)
						{
							CustomizationType[] customizationTypes = tmpSchemaTypeInfo.getAllCustomizations();
							int customizationsCount = customizationTypes.length;
							// The attribute flag picks which kind of mapping is searched, so one
							// field never renames both an attribute mapping and an element
							// mapping.
							boolean isAttribute = ((ConvertedTypeReference) typeReference).getSoapExtensionConvertedTypeRef().getIsAttribute();
							// Every customization is checked, so duplicate mappings with the same
							// XML name all get the field name.
							for(int k = 0; k < customizationsCount; k++)
							{
								CustomizationType customizationType = customizationTypes[k];
								if(isAttribute)
								{
									if(customizationType instanceof AttributeMapping &&
										((AttributeMapping)customizationType).getXmlName().equals(tmpQname))
									{
										//Java variable name follows the field matched by its xml counterpart
										((AttributeMapping)customizationType).setJavaVarName(field.getName());
									}
								}
								else
								{
									if(customizationType instanceof ElementMapping &&
										((ElementMapping)customizationType).getXmlName().equals(tmpQname))
									{
										//Java variable name follows the field matched by its xml counterpart
										((ElementMapping)customizationType).setJavaVarName(field.getName());	
									}
								}
							}
						}
					}
				}
			}
		}

		return schemaTypeSet;
	}

	public static void main(String[] args)
	{
		//Do nothing
	}
}

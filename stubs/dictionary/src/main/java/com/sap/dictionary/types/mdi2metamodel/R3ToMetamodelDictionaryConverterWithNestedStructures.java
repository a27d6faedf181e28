// Stands in for the dictionary type converter (com.sap.dictionary.types.mdi2metamodel): turns the types of
// function module parameters, as the connected backend describes them, into dictionary simple types and
// structures of one logical dictionary. A parameter's "structure" names a <structure> of the backend's
// system description, whose <field> children have a "type" or, for a nested structure, a "structure"
// (and table="true" for a table of them).
package com.sap.dictionary.types.mdi2metamodel;

import com.sap.dictionary.types.mdi2metamodel.model.DictionaryElement;
import com.sap.dictionary.types.mdi2metamodel.model.NestedStructure;
import com.sap.dictionary.types.mdi2metamodel.model.SimpleType;
import com.sap.dictionary.types.mdi2metamodel.model.Structure;
import com.sap.dictionary.types.services.NamingService;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.ObjectFactoryException;
import com.sap.mdi.RfmParameter;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class R3ToMetamodelDictionaryConverterWithNestedStructures {

	private final DtDictionaryRoot dictionary;
	private final String typesPackage;
	private final DtLogicalDictionary logicalDictionary;
	private final JCO.Client client;
	/** Converted elements by parameter backend name. */
	private final Map<String, DictionaryElement> elements = new HashMap<String, DictionaryElement>();

	/**
	 * Opens the logical dictionary of the given name in the types package, creating it for the
	 * metadata logical system if the dictionary root has none.
	 */
	public R3ToMetamodelDictionaryConverterWithNestedStructures(DtDictionaryRoot dictionary, String typesPackage,
			String logicalDictionaryName, String metadataLogicalSystemName, JCO.Client client)
			throws CreateException, LoadException, ObjectFactoryException {
		if (!client.isAlive()) {
			throw new ObjectFactoryException("The client is not connected");
		}
		this.dictionary = dictionary;
		this.typesPackage = typesPackage;
		this.client = client;
		if (dictionary.hasLogicalDictionary(typesPackage, logicalDictionaryName)) {
			logicalDictionary = dictionary.getLogicalDictionary(typesPackage, logicalDictionaryName);
		} else {
			logicalDictionary = dictionary.createLogicalDictionary(typesPackage, logicalDictionaryName);
			logicalDictionary.setLogicalSystemName(metadataLogicalSystemName);
		}
	}

	public DtLogicalDictionary getLogicalDictionary() {
		return logicalDictionary;
	}

	/** The element converted before for this parameter, or null. */
	public DictionaryElement getDdicObject(RfmParameter parameter) {
		return elements.get(NamingService.Field.getBackendNameFromABAPName(parameter.getName()));
	}

	public DictionaryElement createDdicObject(RfmParameter parameter)
			throws MetaDataAccessException, CreateException, LoadException {
		String backendName = NamingService.Field.getBackendNameFromABAPName(parameter.getName());
		DictionaryElement element;
		if (parameter.getStructureName().length() > 0) {
			element = structure(backendName, parameter.getStructureName(), parameter.isTable());
		} else {
			element = new SimpleType(backendName, simpleType(parameter.getName(), typeOf(parameter.getType())));
		}
		elements.put(backendName, element);
		return element;
	}

	private static String typeOf(String type) {
		return type.equals("int") ? "integer" : type;
	}

	private String typeName(String abapName) {
		return NamingService.Type.getJavaNameFromBackendName(NamingService.Type.getBackendNameFromABAPName(abapName));
	}

	private DtSimpleType simpleType(String abapName, String builtInType) throws CreateException, LoadException {
		String name = typeName(abapName);
		if (dictionary.hasSimpleType(typesPackage, name)) {
			return dictionary.getSimpleType(typesPackage, name);
		}
		DtSimpleType type = dictionary.createSimpleType(typesPackage, name);
		type.setBuiltInType(builtInType);
		((DtDataType) type).setBackendName(NamingService.Type.getBackendNameFromABAPName(abapName));
		((DtDataType) type).setLogicalDictionary(logicalDictionary);
		return type;
	}

	/**
	 * The structure of the given backend name: its elementary fields become fields of one
	 * dictionary structure, its structured fields nested structures of their own.
	 */
	private Structure structure(String backendName, String abapName, boolean isTable)
			throws MetaDataAccessException, CreateException, LoadException {
		Element description = null;
		for (Element each : JCO.children(client.getSystemElement(), "structure")) {
			if (each.getAttribute("name").equalsIgnoreCase(abapName)) {
				description = each;
			}
		}
		if (description == null) {
			throw new MetaDataAccessException("Structure " + abapName + " not found");
		}
		String name = typeName(abapName);
		boolean existed = dictionary.hasStructure(typesPackage, name);
		DtGeneralStructure structure = existed ? dictionary.getStructure(typesPackage, name)
				: dictionary.createStructure(typesPackage, name);
		if (!existed) {
			((DtDataType) structure).setBackendName(NamingService.Type.getBackendNameFromABAPName(abapName));
			((DtDataType) structure).setLogicalDictionary(logicalDictionary);
		}
		List<Structure> nested = new ArrayList<Structure>();
		int position = 0;
		for (Element field : JCO.children(description, "field")) {
			String fieldBackendName = NamingService.Field.getBackendNameFromABAPName(field.getAttribute("name"));
			if (field.hasAttribute("structure")) {
				nested.add(structure(fieldBackendName, field.getAttribute("structure"), "true".equals(field.getAttribute("table"))));
			} else if (!existed) {
				DtField dtField = structure.createStructureElementAsDtField(
						NamingService.Field.getJavaNameFromBackendName(fieldBackendName));
				dtField.setBackendName(fieldBackendName);
				String builtInType = typeOf(field.hasAttribute("type") ? field.getAttribute("type") : "string");
				dtField.setBuiltInType(builtInType);
				dtField.setReferencedType((DtDataType) simpleType(field.getAttribute("name"), builtInType));
				((DtStructureElement) dtField).setPosition(position++);
			}
		}
		if (nested.isEmpty()) {
			return new Structure(backendName, structure, isTable);
		}
		return new NestedStructure(backendName, structure, isTable, nested.toArray(new Structure[nested.size()]));
	}
}

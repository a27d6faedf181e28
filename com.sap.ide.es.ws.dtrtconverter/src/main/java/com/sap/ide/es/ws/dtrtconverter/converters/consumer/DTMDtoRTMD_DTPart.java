/*
 * Synchronises the design-time part of a web-service configuration with a collection of consumer
 * models. For each consumer it either updates the matching InterfaceDefinition in cfgRoot's DT
 * config or appends a new one built from the consumer's service variants, operation feature sets
 * and features. A consumer is matched to an existing definition through mappingRules: the simple
 * SEI name of each definition's interface mapping is mapped to that mapping's port type local
 * name, and the match holds only when that port type name is also the name of an existing
 * definition. Updating an existing variant also reads the consumer's runtime variants to set the
 * session property. cfgRoot is changed in place by the create, update and delete helpers, and
 * updateDTPart returns that same instance.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.consumer;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.Description;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.UDDIEntity;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MetaModelConverterHelperFunctions;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.rtvariant.ConsumerConfigurationRtVariantServices;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.rtvariant.StatelessCommunicationException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DTMDtoRTMD_DTPart {

	private WebServicesRoot wsRoot;

	/**
	 * Configuration that every extract, create and delete helper reads and changes; definition,
	 * variant and operation arrays are replaced by new, longer or shorter arrays rather than
	 * resized.
	 */
	private ConfigurationRoot cfgRoot;

	private String projectName;

	/**
	 * Used only to resolve each interface definition's interface mapping id; if that lookup yields
	 * null, the getSEIName call in extractInterfaceMappingToInterfaceDefinitionsNames throws
	 * NullPointerException.
	 */
	private MappingRules mappingRules;

	public DTMDtoRTMD_DTPart(WebServicesRoot webServicesRoot, ConfigurationRoot cfgRoot, MappingRules mappingRules) {
		wsRoot = webServicesRoot;
		this.cfgRoot = cfgRoot;
		this.mappingRules = mappingRules;
	}
	
	/**
	 * Leaves wsRoot and projectName null; updateDTPart needs only cfgRoot and mappingRules.
	 */
	public DTMDtoRTMD_DTPart(ConfigurationRoot cfgRoot, MappingRules mappingRules) {
		this.cfgRoot = cfgRoot;
		this.mappingRules = mappingRules;
	}

	/**
	 * Walks the consumers in collection order; for consumer name "OrderSEI" whose mapping maps it
	 * to port type "OrderPort", an existing definition named "OrderPort" is updated, otherwise a
	 * new definition named "OrderSEI" is appended.
	 */
	public ConfigurationRoot updateDTPart(ConsumerCollection consumerCollection) 
	throws StatelessCommunicationException {

		Vector consumerNamesVector = extractConsumerNames(consumerCollection);

		// Both the definition names and the name map are snapshots taken on entry; definitions
		// appended inside the loop are not added to them, so later match tests see only the
		// definitions that existed before the call.
		Vector interfaceDefinitionNamesVector = extractInterfaceDefinitionNames();

		Map interfaceMappingToInterfaceDefinitionsNamesMap = extractInterfaceMappingToInterfaceDefinitionsNames();

		for (int cni = 0; cni < consumerNamesVector.size(); cni++) {

			String tmpConsumerName = (String) consumerNamesVector.get(cni);

			// The consumer name is the lookup key, so it must equal the simple SEI name; the
			// result is null when no mapping has that simple name.
			String interfaceDefinitionName = (String) interfaceMappingToInterfaceDefinitionsNamesMap.get(tmpConsumerName);

			// Both checks are needed: the consumer must map to a port type name, and that name
			// must also belong to an existing definition, otherwise a new definition is created.
			if (interfaceDefinitionName != null
					&& interfaceDefinitionNamesVector.contains(interfaceDefinitionName)) {

				// Returns the first consumer with this name, so if two consumers share a name the
				// first one is processed each time.
				Consumer tmpConsumer = extractConsumerByName(consumerCollection, tmpConsumerName);

				InterfaceDefinition tmpInterfaceDefinition = extractInterfaceDefinitionByName(interfaceDefinitionName);

				// A StatelessCommunicationException thrown while reading runtime variants ends the
				// whole run, and the remaining consumers are not processed.
				updateInterfaceDefinition(tmpInterfaceDefinition, tmpConsumer);

			} else {

				Consumer tmpConsumer = extractConsumerByName(consumerCollection, tmpConsumerName);

				// The new definition is named after the consumer, not after the mapped port type
				// name.
				createInterfaceDefinition(tmpConsumer);
			}
		}
		
		return cfgRoot;
	}

	// ************************* Consumer *************************
	private Vector extractConsumerNames(ConsumerCollection consumerCollection) {

		// Keeps collection order and duplicates; a null or empty consumer array gives an empty
		// vector.
		Vector result = new Vector();

		Consumer[] tmpConsumers = consumerCollection.getConsumers();

		if (tmpConsumers != null && tmpConsumers.length > 0) {

			for (int ci = 0; ci < tmpConsumers.length; ci++) {

				result.add(tmpConsumers[ci].getName());
			}
		}

		return result;
	}

	
	// **************** InterfaceDefinition *************************
	private Vector extractInterfaceDefinitionNames() {

		Vector result = new Vector();

		// getDTConfig() must not return null, or this call throws NullPointerException.
		InterfaceDefinition[] tmpInterfaceDefinitions = cfgRoot.getDTConfig().getInterfaceDefinition();

		if (tmpInterfaceDefinitions != null && tmpInterfaceDefinitions.length > 0) {

			for (int idi = 0; idi < tmpInterfaceDefinitions.length; idi++) {

				result.add(tmpInterfaceDefinitions[idi].getName());
			}
		}

		return result;
	}

	/**
	 * Linear search by exact name; returns the first match, or null when there is none or the
	 * array is null or empty.
	 */
	private Consumer extractConsumerByName(ConsumerCollection consumerCollection, String consumerName) {

		Consumer[] tmpConsumers = consumerCollection.getConsumers();

		if (tmpConsumers != null && tmpConsumers.length > 0) {

			for (int ci = 0; ci < tmpConsumers.length; ci++) {

				if (tmpConsumers[ci].getName().equals(consumerName)) {

					return tmpConsumers[ci];
				}
			}
		}

		return null;
	}

	/**
	 * Reads the live DT config, so a definition appended earlier in the same run can be found
	 * here.
	 */
	private InterfaceDefinition extractInterfaceDefinitionByName(String interfaceDefinitionName) {

		InterfaceDefinition[] tmpInterfaceDefinitions = cfgRoot.getDTConfig().getInterfaceDefinition();

		if (tmpInterfaceDefinitions != null && tmpInterfaceDefinitions.length > 0) {

			for (int idi = 0; idi < tmpInterfaceDefinitions.length; idi++) {

				if (tmpInterfaceDefinitions[idi].getName().equals(interfaceDefinitionName)) {

					return tmpInterfaceDefinitions[idi];
				}
			}
		}

		return null;
	}

	/**
	 * Each consumer variant name either updates the variant of the same name or appends a new
	 * variant; variants already in the definition that the consumer no longer has are left in
	 * place.
	 */
	private void updateInterfaceDefinition(InterfaceDefinition interfaceDefinition, Consumer consumer) 
	throws StatelessCommunicationException {

		Vector consumerVariantNamesVector = extractConsumerVariantNames(consumer);

		// Snapshot taken before the loop; variants appended below are not added to it.
		Vector interfaceDefinitionVariantNamesVector = extractInterfaceDefinitionVariantNames(interfaceDefinition);

		for (int cvni = 0; cvni < consumerVariantNamesVector.size(); cvni++) {

			String tmpConsumerVariantName = (String) consumerVariantNamesVector.get(cvni);

			if (interfaceDefinitionVariantNamesVector.contains(tmpConsumerVariantName)) {

				DtVariant tmpDtVariant = extractConsumerVariantByName(consumer, tmpConsumerVariantName);

				Variant tmpVariant = extractInterfaceDefinitionVariantByName(interfaceDefinition, tmpConsumerVariantName);

				// The whole interface description is passed on so the variant update can reach the
				// consumer-level data.
				updateInterfaceDefinitionVariant(tmpVariant, tmpDtVariant, consumer.getInterfaceDescription());

			} else {

				DtVariant tmpDtVariant = extractConsumerVariantByName(consumer, tmpConsumerVariantName);

				createInterfaceDefinitionVariant(interfaceDefinition, tmpDtVariant, consumer.getInterfaceDescription());
			}
		}
	}

	// **************** InterfaceDefinition functions *************

	private void createInterfaceDefinition(Consumer consumer) {

		// The new definition gets all of its variants before it is appended, so the DT config
		// never holds it half built.
		InterfaceDefinition tmpInterfaceDefinition = new InterfaceDefinition();

		tmpInterfaceDefinition.setName(consumer.getName());

		// The count guard skips variant creation for consumers without service variants; the
		// definition is still appended with no variants.
		if (consumer.getInterfaceDescription().getServiceVariantCount() > 0) {

			DtVariant[] tmpDtVariants = consumer.getInterfaceDescription().getServiceVariants();

			for (int tmpdtvi = 0; tmpdtvi < tmpDtVariants.length; tmpdtvi++) {

				createInterfaceDefinitionVariant(tmpInterfaceDefinition, tmpDtVariants[tmpdtvi], consumer.getInterfaceDescription());
			}
		}

		// Appends by copying into an array one longer: with 2 existing definitions, the result has
		// 3 and the new one sits at index 2; a null or empty array gives a single-element array.
		InterfaceDefinition[] tmpInterfaceDefinitions = cfgRoot.getDTConfig().getInterfaceDefinition();

		InterfaceDefinition[] resultInterfaceDefinitions;

		if (tmpInterfaceDefinitions != null
				&& tmpInterfaceDefinitions.length > 0) {

			resultInterfaceDefinitions = new InterfaceDefinition[tmpInterfaceDefinitions.length + 1];

			for (int tmpidi = 0; tmpidi < tmpInterfaceDefinitions.length; tmpidi++) {

				resultInterfaceDefinitions[tmpidi] = tmpInterfaceDefinitions[tmpidi];
			}

			resultInterfaceDefinitions[tmpInterfaceDefinitions.length] = tmpInterfaceDefinition;

		} else {

			resultInterfaceDefinitions = new InterfaceDefinition[1];

			resultInterfaceDefinitions[0] = tmpInterfaceDefinition;
		}

		cfgRoot.getDTConfig().setInterfaceDefinition(resultInterfaceDefinitions);
	}

	/**
	 * Matches by id, not by name, and keeps every definition whose id differs; each id must be
	 * non-null because equals is called on it.
	 */
	private void deleteInterfaceDefinition(InterfaceDefinition interfaceDefinition) {

		Vector resultVector = new Vector();

		InterfaceDefinition[] tmpInterfaceDefinitions = cfgRoot.getDTConfig().getInterfaceDefinition();

		if (tmpInterfaceDefinitions != null
				&& tmpInterfaceDefinitions.length > 0) {

			for (int idi = 0; idi < tmpInterfaceDefinitions.length; idi++) {

				if (!tmpInterfaceDefinitions[idi].getId().equals(interfaceDefinition.getId())) {

					resultVector.add(tmpInterfaceDefinitions[idi]);
				}
			}
		}

		// Removing the last definition leaves an empty array, not null.
		InterfaceDefinition[] resultInterfaceDefinitions = new InterfaceDefinition[resultVector.size()];

		for (int rvi = 0; rvi < resultVector.size(); rvi++) {

			resultInterfaceDefinitions[rvi] = (InterfaceDefinition) resultVector.get(rvi);
		}

		cfgRoot.getDTConfig().setInterfaceDefinition(resultInterfaceDefinitions);
	}

	
	// ******************* Variant *****************************
	
	private Vector extractConsumerVariantNames(Consumer consumer) {

		Vector result = new Vector();

		// Returns DT variant names in the order getServiceVariants gives them; a null array gives
		// an empty vector.
		DtVariant[] tmpDtVariants = consumer.getInterfaceDescription().getServiceVariants();

		if (tmpDtVariants != null && tmpDtVariants.length > 0) {

			for (int dtvi = 0; dtvi < tmpDtVariants.length; dtvi++) {

				result.add(tmpDtVariants[dtvi].getName());
			}
		}

		return result;
	}

	private Vector extractInterfaceDefinitionVariantNames(InterfaceDefinition interfaceDefinition) {

		Vector result = new Vector();

		// Names of the variants already in the definition, used to decide between update and
		// create.
		Variant[] tmpVariants = interfaceDefinition.getVariant();

		if (tmpVariants != null && tmpVariants.length > 0) {

			for (int vi = 0; vi < tmpVariants.length; vi++) {

				result.add(tmpVariants[vi].getName());
			}
		}

		return result;
	}

	/**
	 * First DT variant with an equal name, or null; a variant with a null name throws
	 * NullPointerException here.
	 */
	private DtVariant extractConsumerVariantByName(Consumer consumer, String consumerVariantName) {

		DtVariant[] tmpDtVariant = consumer.getInterfaceDescription().getServiceVariants();

		if (tmpDtVariant != null && tmpDtVariant.length > 0) {

			for (int dtvi = 0; dtvi < tmpDtVariant.length; dtvi++) {

				if (tmpDtVariant[dtvi].getName().equals(consumerVariantName)) {

					return tmpDtVariant[dtvi];
				}
			}
		}

		return null;
	}

	/**
	 * First configuration variant with an equal name, or null.
	 */
	private Variant extractInterfaceDefinitionVariantByName(InterfaceDefinition interfaceDefinition, String variantName) {

		Variant[] tmpVariants = interfaceDefinition.getVariant();

		if (tmpVariants != null && tmpVariants.length > 0) {

			for (int vi = 0; vi < tmpVariants.length; vi++) {

				if (tmpVariants[vi].getName().equals(variantName)) {

					return tmpVariants[vi];
				}
			}
		}

		return null;
	}

	private void updateInterfaceDefinitionVariant(Variant variant, DtVariant dtVariant,
			InterfaceDescription interfaceDescription) 
		throws StatelessCommunicationException{

		// Interface-level properties are refreshed first, including the session property taken
		// from the runtime variant, before any operation data is touched.
		updateInterfaceDataPropertyList(variant.getInterfaceData(), dtVariant);

		updateInterfaceDataUDDIEntities(variant.getInterfaceData(), dtVariant.getUDDITModelPublications());

		Vector dtVariantOperationFeatureSetNamesVector = extractDtVariantOperationFeatureSetNames(dtVariant);

		Vector variantOperationDataNamesVector = extractVariantOperationDataNames(variant);

		// Only operation names present in both the DT variant's feature sets and the variant's
		// operation data are updated; feature sets without operation data and operation data
		// without feature sets are both left unchanged.
		for (int dvofsni = 0; dvofsni < dtVariantOperationFeatureSetNamesVector.size(); dvofsni++) {

			String tmpDtVariantOperationFeatureSetOperationName = (String) dtVariantOperationFeatureSetNamesVector.get(dvofsni);

			if (variantOperationDataNamesVector.contains(tmpDtVariantOperationFeatureSetOperationName)) {

				OperationFeatureSet tmpOperationFeatureSet = extractDtVariantOperationFeatureSetByName(dtVariant, tmpDtVariantOperationFeatureSetOperationName);

				OperationData tmpOperationData = extractVariantOperationDataByName(variant, tmpDtVariantOperationFeatureSetOperationName);

				updateVariantOperationData(variant, tmpOperationData, interfaceDescription, tmpOperationFeatureSet);
			}
		}
	}

	// **************** Variant functions *************

	private void createInterfaceDefinitionVariant(InterfaceDefinition interfaceDefinition, DtVariant dtVariant, InterfaceDescription interfaceDescription) {

		// Both the variant and its InterfaceData take the DT variant's name, so later name lookups
		// in extractInterfaceDefinitionVariantByName find it.
		Variant tmpVariant = new Variant();

		tmpVariant.setName(dtVariant.getName());

		InterfaceData tmpInterfaceData = new InterfaceData();

		tmpInterfaceData.setName(dtVariant.getName());
		tmpInterfaceData.setNamespace("");
		tmpInterfaceData.setDescription(createInterfaceDataDescriptions(interfaceDescription.getDocumentation()));
		// Builds one OperationData per operation feature set; null when the DT variant has none.
		tmpInterfaceData.setOperation(createInterfaceDataOperationDatas(dtVariant));
		// Null when the service endpoint interface feature set has no features.
		tmpInterfaceData.setPropertyList(createInterfaceDataPropertyList(dtVariant));
		tmpInterfaceData.setUDDIEntity(createInterfaceDataUDDIEntities(dtVariant.getUDDITModelPublications()));

		tmpVariant.setInterfaceData(tmpInterfaceData);

		// Same append-by-copy as for definitions: existing variants keep their order and the new
		// one goes last.
		Variant[] tmpVarinats = interfaceDefinition.getVariant();

		Variant[] resultVariants = null;

		if (tmpVarinats != null && tmpVarinats.length > 0) {

			resultVariants = new Variant[tmpVarinats.length + 1];

			for (int tmpvi = 0; tmpvi < tmpVarinats.length; tmpvi++) {

				resultVariants[tmpvi] = tmpVarinats[tmpvi];
			}

			resultVariants[tmpVarinats.length] = tmpVariant;

		} else {

			resultVariants = new Variant[1];

			resultVariants[0] = tmpVariant;
		}

		interfaceDefinition.setVariant(resultVariants);
	}

	/**
	 * Removes every variant whose name equals the given variant's name, so duplicate names all go;
	 * the result may be an empty array.
	 */
	private void deleteInterfaceDefinitionVariant(InterfaceDefinition interfaceDefinition, Variant variant) {

		Vector resultVector = new Vector();

		Variant[] tmpVariants = interfaceDefinition.getVariant();

		if (tmpVariants != null && tmpVariants.length > 0) {

			for (int vi = 0; vi < tmpVariants.length; vi++) {

				if (!tmpVariants[vi].getName().equals(variant.getName())) {

					resultVector.add(tmpVariants[vi]);
				}
			}
		}

		Variant[] resultVariants = new Variant[resultVector.size()];

		for (int rvi = 0; rvi < resultVector.size(); rvi++) {

			resultVariants[rvi] = (Variant) resultVector.get(rvi);
		}

		interfaceDefinition.setVariant(resultVariants);
	}

	/**
	 * True only when the interface description carries a non-null documentation object.
	 */
	private boolean isDocumentation(InterfaceDescription interfaceDescription) {

		if (interfaceDescription.getDocumentation() != null) {

			return true;
		}

		return false;
	}

	private void updateDescriptions(Variant variant, InterfaceDescription interfaceDescription) {
	}

	private void deleteDescriptions(Variant variant) {

		// Clears the description array; requires the variant's interface data to be non-null.
		variant.getInterfaceData().setDescription(null);
	}

	// ******************** OperationData **************************
	
	private Vector extractDtVariantOperationFeatureSetNames(DtVariant dtVariant) {

		Vector result = new Vector();

		// Feature sets are identified by operation name, which is matched against OperationData
		// names elsewhere.
		OperationFeatureSet[] tmpOperationFeatureSets = dtVariant.getOperationFeatureSets();

		if (tmpOperationFeatureSets != null && tmpOperationFeatureSets.length > 0) {

			for (int ofsi = 0; ofsi < tmpOperationFeatureSets.length; ofsi++) {

				result.add(tmpOperationFeatureSets[ofsi].getOperationName());
			}
		}

		return result;
	}

	private Vector extractVariantOperationDataNames(Variant variant) {

		Vector result = new Vector();

		// Requires getInterfaceData() to be non-null; a null operation array gives an empty
		// vector.
		OperationData[] tmpOperationDatas = variant.getInterfaceData().getOperation();

		if (tmpOperationDatas != null && tmpOperationDatas.length > 0) {

			for (int odi = 0; odi < tmpOperationDatas.length; odi++) {

				result.add(tmpOperationDatas[odi].getName());
			}
		}

		return result;
	}

	/**
	 * First feature set whose operation name equals the given name, or null.
	 */
	private OperationFeatureSet extractDtVariantOperationFeatureSetByName(DtVariant dtVariant, String operationFeatureSetOperationName) {

		OperationFeatureSet[] tmpOperationFeatureSets = dtVariant.getOperationFeatureSets();

		if (tmpOperationFeatureSets != null && tmpOperationFeatureSets.length > 0) {

			for (int ofsi = 0; ofsi < tmpOperationFeatureSets.length; ofsi++) {

				if (tmpOperationFeatureSets[ofsi].getOperationName().equals(operationFeatureSetOperationName)) {

					return tmpOperationFeatureSets[ofsi];
				}
			}
		}

		return null;
	}

	/**
	 * First operation data entry with an equal name, or null.
	 */
	private OperationData extractVariantOperationDataByName(Variant variant, String operationDataName) {

		OperationData[] tmpOperationDatas = variant.getInterfaceData().getOperation();

		if (tmpOperationDatas != null && tmpOperationDatas.length > 0) {

			for (int odi = 0; odi < tmpOperationDatas.length; odi++) {

				if (tmpOperationDatas[odi].getName().equals(operationDataName)) {

					return tmpOperationDatas[odi];
				}
			}
		}

		return null;
	}

	private void updateVariantOperationData(Variant variant, OperationData operationData, InterfaceDescription interfaceDescription, OperationFeatureSet operationFeatureSet) {
		
		updateOperationDataPropertyList(operationData, operationFeatureSet);
	}

	// ******************* creating OperationData *******************
	
	private void createVariantOperationData(Variant variant, OperationFeatureSet operationFeatureSet) {
	}

	// ********************** deleting OperationData **********************
	
	private void deleteVariantOperationData(Variant variant, OperationData operationData) {

		// Keeps every operation data entry whose name differs from the given one, so all entries
		// with that name are removed.
		Vector resultVector = new Vector();

		OperationData[] tmpOperationDatas = variant.getInterfaceData().getOperation();

		if (tmpOperationDatas != null && tmpOperationDatas.length > 0) {

			for (int odi = 0; odi < tmpOperationDatas.length; odi++) {

				if (!tmpOperationDatas[odi].getName().equals(operationData.getName())) {

					resultVector.add(tmpOperationDatas[odi]);
				}
			}
		}

		OperationData[] resultOperationDatas = new OperationData[resultVector.size()];

		for (int rvi = 0; rvi < resultVector.size(); rvi++) {

			resultOperationDatas[rvi] = (OperationData) resultVector.get(rvi);
		}

		variant.getInterfaceData().setOperation(resultOperationDatas);
	}

	// ********************* Consumer functions *********************
	
	private Vector extractConsumerOperationNames(Consumer consumer) {

		Vector result = new Vector();

		// Collects function names, not their mapped-to names.
		Function[] tmpFunctions = consumer.getInterfaceDescription().getFunctions();

		if(tmpFunctions != null && tmpFunctions.length > 0) {

			for (int fvi = 0; fvi < tmpFunctions.length; fvi++) {

				result.add(tmpFunctions[fvi].getName());
			}
		}

		return result;
	}

	/**
	 * Matches on getNameMappedTo, not getName; a function with a null mapped-to name throws
	 * NullPointerException here.
	 */
	private Function extractFuctionByNameMappedTo(InterfaceDescription interfaceDescription, String nameMappedTo) {

		Function[] tmpFunctions = interfaceDescription.getFunctions();

		if (tmpFunctions != null && tmpFunctions.length > 0) {

			for (int fvi = 0; fvi < tmpFunctions.length; fvi++) {

				if (tmpFunctions[fvi].getNameMappedTo().equals(nameMappedTo)) {

					return tmpFunctions[fvi];
				}
			}
		}

		return null;
	}

	// **************** Generic functions *****************
	
	private PropertyListType[] createInterfaceDataPropertyList(DtVariant dtVariant) {

		// Requires a non-null service endpoint interface feature set; a feature count of zero
		// returns null instead of an empty list.
		if(dtVariant.getServiceEndpointInterfaceFeatureSet().getFeatureCount() > 0) {

			Feature[] tmpFeatures = dtVariant.getServiceEndpointInterfaceFeatureSet().getFeatures();

			// Exactly one property list is built and marked selected; the loop runs once because
			// the array length is 1.
			PropertyListType[] resultPropertyListType = new PropertyListType[1];

			for (int pli = 0; pli < resultPropertyListType.length; pli++) {

				resultPropertyListType[pli] = new PropertyListType();
				resultPropertyListType[pli].setSelected(new Boolean(true));
				resultPropertyListType[pli].setProperty(createInterfaceDataPropertyType(tmpFeatures));
			}

			return resultPropertyListType;
		}

		return null;
	}

	private OperationData[] createInterfaceDataOperationDatas(DtVariant dtVariant) {

		// The count is taken from getOperationFeatureSetCount, so the array returned by
		// getOperationFeatureSets must be at least that long.
		if (dtVariant.getOperationFeatureSetCount() > 0) {

			OperationData[] resultOperationDatas = new OperationData[dtVariant.getOperationFeatureSetCount()];

			OperationFeatureSet[] tmpOperationFeatureSets = dtVariant.getOperationFeatureSets();

			for (int ofsi = 0; ofsi < dtVariant.getOperationFeatureSetCount(); ofsi++) {

				resultOperationDatas[ofsi] = new OperationData();

				// Each OperationData takes the operation name of its feature set at the same
				// index, keeping the feature set order.
				resultOperationDatas[ofsi].setName(tmpOperationFeatureSets[ofsi].getOperationName());
				resultOperationDatas[ofsi].setPropertyList(createOperationDataPropertyList(tmpOperationFeatureSets[ofsi]));
			}
			
			Feature[] tmpFeatures = dtVariant.getServiceEndpointInterfaceFeatureSet().getFeatures();

			PropertyListType[] resultPropertyListType = new PropertyListType[1];

			for (int pli = 0; pli < resultPropertyListType.length; pli++) {

				resultPropertyListType[pli] = new PropertyListType();
				resultPropertyListType[pli].setSelected(new Boolean(true));
				resultPropertyListType[pli].setProperty(createInterfaceDataPropertyType(tmpFeatures));
			}

			return resultOperationDatas;
		}

		return null;
	}

	private PropertyListType[] createOperationDataPropertyList(OperationFeatureSet operationFeatureSet) {

		// A feature set with no features gets a null property list rather than an empty one.
		if (operationFeatureSet.getFeatureCount() > 0) {
			
			Feature[] tmpFeatures = operationFeatureSet.getFeatures();

			// One selected property list holds the properties of all features in this operation
			// feature set.
			PropertyListType[] resultPropertyListType = new PropertyListType[1];

			for (int pli = 0; pli < resultPropertyListType.length; pli++) {

				resultPropertyListType[pli] = new PropertyListType();
				resultPropertyListType[pli].setSelected(new Boolean(true));
				resultPropertyListType[pli].setProperty(createOperationDataPropertyType(tmpFeatures));
			}

			return resultPropertyListType;
		}

		return null;
	}

	// ***************** Property type functions **********************
	
	private PropertyType[] createOperationDataPropertyType(Feature[] features) {
		
		// Flattens features into properties, using the feature name as the property namespace;
		// features A(p1=x, p2=y) and B() give A:p1=x, A:p2=y, B:Enabled=true.
		Vector resultPropertyTypesVector = new Vector(); 
		
		for (int fi = 0; fi < features.length; fi++) {

			Feature tmpFeature = features[fi];

			Property[] tmpProperties = tmpFeature.getProperties();

			// The count and the array come from separate calls, so getProperties must return at
			// least getPropertyCount entries.
			if (tmpFeature.getPropertyCount() > 0) {

				for (int pi = 0; pi < tmpFeature.getPropertyCount(); pi++) {

					Property tmpProperty = tmpProperties[pi];

					PropertyType tmpPropertyType = new PropertyType();

					tmpPropertyType.setName(tmpProperty.getName());
					tmpPropertyType.setNamespace(tmpFeature.getName());
					tmpPropertyType.set_value(tmpProperty.getValue());

					resultPropertyTypesVector.addElement(tmpPropertyType);
				}
			} else {

				PropertyType tmpPropertyType = new PropertyType();

				tmpPropertyType.setName("Enabled");
				tmpPropertyType.setNamespace(tmpFeature.getName());
				tmpPropertyType.set_value("true");

				resultPropertyTypesVector.addElement(tmpPropertyType);
			}
		}
		
		PropertyType[] resultPropertyType = new PropertyType[resultPropertyTypesVector.size()];
		
		for (int rpti = 0; rpti < resultPropertyTypesVector.size(); rpti++) {
		
			resultPropertyType[rpti] = (PropertyType) resultPropertyTypesVector.get(rpti); 
		}

		return resultPropertyType;
	}

	/**
	 * Same flattening as createOperationDataPropertyType, used for interface-level features; the
	 * same input gives the same output from both methods.
	 */
	private PropertyType[] createInterfaceDataPropertyType(Feature[] features) {

		Vector resultPropertyTypesVector = new Vector(); 
		
		for (int fi = 0; fi < features.length; fi++) {

			Feature tmpFeature = features[fi];

			Property[] tmpProperties = tmpFeature.getProperties();

			if (tmpFeature.getPropertyCount() > 0) {

				for (int pi = 0; pi < tmpFeature.getPropertyCount(); pi++) {

					Property tmpProperty = tmpProperties[pi];

					PropertyType tmpPropertyType = new PropertyType();

					tmpPropertyType.setName(tmpProperty.getName());
					tmpPropertyType.setNamespace(tmpFeature.getName());
					tmpPropertyType.set_value(tmpProperty.getValue());

					resultPropertyTypesVector.addElement(tmpPropertyType);
				}
			} else {

				PropertyType tmpPropertyType = new PropertyType();

				tmpPropertyType.setName("Enabled");
				tmpPropertyType.setNamespace(tmpFeature.getName());
				tmpPropertyType.set_value("true");

				resultPropertyTypesVector.addElement(tmpPropertyType);
			}
		}
		
		PropertyType[] resultPropertyType = new PropertyType[resultPropertyTypesVector.size()];
		
		for (int rpti = 0; rpti < resultPropertyTypesVector.size(); rpti++) {
		
			resultPropertyType[rpti] = (PropertyType) resultPropertyTypesVector.get(rpti); 
		}

		return resultPropertyType;
	}

	// ************************ update functions **********************
	
	private void updateInterfaceDataPropertyList(InterfaceData interfaceData, DtVariant dtVariant) 
	throws StatelessCommunicationException {
		
		// Walks up from the DT variant: its parent is cast to InterfaceDescription and that parent
		// is cast to Consumer, so other parent types throw ClassCastException.
		PropertyListType[] tmpPropertyLists = interfaceData.getPropertyList();

		InterfaceDescription tmpInterfaceDescription = (InterfaceDescription) dtVariant.getParent();

		Consumer tmpConsumer = (Consumer) tmpInterfaceDescription.getParent();

		ConsumerConfiguration[] tmpconsumerConfigurations = ConsumerServiceFactory.getConsumerConfigurations(tmpConsumer);

		// Runtime variants from every configuration of the consumer are pooled before matching.
		Vector rtVariantsVector = exctractRTVariantsFromConsumerConfigurations(tmpconsumerConfigurations);

		// Null when no runtime variant refers to this DT variant; that value is passed on as is.
		RtVariant tmpRtVariant = extractRtVariantForDtVariant(rtVariantsVector, dtVariant);

		// The session flag is the negation of the stateless setting: a stateless runtime variant
		// gives enableSession "false".
		boolean statelfullComunication = !ConsumerConfigurationRtVariantServices.getStateless(tmpRtVariant);

		// With no property lists, one empty list is created and attached before the loop so the
		// loop below has a list to fill.
		if (tmpPropertyLists == null
				|| tmpPropertyLists.length < 1) {
		
			tmpPropertyLists = new PropertyListType[1];
			tmpPropertyLists[0] = new PropertyListType();

			interfaceData.setPropertyList(tmpPropertyLists);
		}

		for (int tpli = 0; tpli < tmpPropertyLists.length; tpli++) {

			PropertyType tmpProperty = null;

			// The session property is overwritten on every call, so it always follows the current
			// stateless setting.
			tmpProperty = tmpPropertyLists[tpli].getProperty(
					"http://www.sap.com/webas/630/soap/features/session/", "enableSession");

			if (tmpProperty == null) {

				PropertyType newSessionProperty = new PropertyType();

				newSessionProperty.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
				newSessionProperty.setName("enableSession");
				newSessionProperty.set_value(Boolean.toString(statelfullComunication));

				tmpPropertyLists[tpli].addProperty(newSessionProperty);

			} else {

				tmpProperty.set_value(Boolean.toString(statelfullComunication));
			}
			
			// Transport guarantee level is only added with "None" when missing; an existing value
			// is kept.
			tmpProperty = tmpPropertyLists[tpli].getProperty("http://www.sap.com/webas/630/soap/features/transportguarantee/", "Level");

			if (tmpProperty == null) {

				PropertyType newTransportGuarnteeLeveProperty = new PropertyType();

				newTransportGuarnteeLeveProperty.setNamespace("http://www.sap.com/webas/630/soap/features/transportguarantee/");
				newTransportGuarnteeLeveProperty.setName("Level");
				newTransportGuarnteeLeveProperty.set_value("None");

				tmpPropertyLists[tpli].addProperty(newTransportGuarnteeLeveProperty);
			
			}
			
			// Authentication level is likewise added with "None" only when missing and kept
			// otherwise.
			tmpProperty = tmpPropertyLists[tpli].getProperty("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationLevel");

			if (tmpProperty == null) {

				PropertyType newAuthenticationLeveProperty = new PropertyType();

				newAuthenticationLeveProperty.setNamespace("http://www.sap.com/webas/630/soap/features/authentication/");
				newAuthenticationLeveProperty.setName("AuthenticationLevel");
				newAuthenticationLeveProperty.set_value("None");

				tmpPropertyLists[tpli].addProperty(newAuthenticationLeveProperty);
			
			}
		}
	}

	private void updateInterfaceDataUDDIEntities(InterfaceData interfaceData, UDDITModelPublication[] uddiTModelPublications) {
	}
	
	private void updateOperationDataPropertyList(OperationData operationData, OperationFeatureSet operationFeatureSet) {
	}

	private UDDIEntity[] createInterfaceDataUDDIEntities(UDDITModelPublication[] iddiTModelPublications) {

		return null;
	}

	private Description[] createInterfaceDataDescriptions(Documentation documentation) {

		return null;
	}

	private Vector exctractRTVariantsFromConsumerConfigurations(ConsumerConfiguration[] consumerConfigurations) {

		// Flattens the runtime variants of all configurations in order, skipping configurations
		// whose variant array is null or empty.
		Vector result = new Vector();

		if (consumerConfigurations != null && consumerConfigurations.length > 0) {

			for (int cci = 0; cci < consumerConfigurations.length; cci++) {

				RtVariant[] tmpRTVariants = consumerConfigurations[cci].getRtVariants();

				if (tmpRTVariants != null && tmpRTVariants.length > 0) {

					for (int rtvi = 0; rtvi < tmpRTVariants.length; rtvi++) {

						result.add(tmpRTVariants[rtvi]);
					}
				}
			}
		}

		return result;
	}

	/**
	 * First runtime variant whose DT variant equals the given one, or null; a runtime variant with
	 * a null DT variant throws NullPointerException here.
	 */
	private RtVariant extractRtVariantForDtVariant(Vector rtVariants, DtVariant dtVariant) {

		if (rtVariants != null && rtVariants.size() > 0) {

			for (int rtvi = 0; rtvi < rtVariants.size(); rtvi++) {

				RtVariant tmpRtVariant = (RtVariant) rtVariants.get(rtvi);

				if (tmpRtVariant.getDtVariant().equals(dtVariant)) {

					return tmpRtVariant;
				}
			}
		}

		return null;
	}

	// Maps the simple SEI class name of each interface mapping to its port type local name.
	Map<String, String> extractInterfaceMappingToInterfaceDefinitionsNames() {

		Map<String, String> result = new HashMap<>();

		InterfaceDefinition[] tmpInterfaceDefinitions = cfgRoot.getDTConfig().getInterfaceDefinition();

		if (tmpInterfaceDefinitions != null && tmpInterfaceDefinitions.length > 0) {

			for (int idi = 0; idi < tmpInterfaceDefinitions.length; idi++) {

				InterfaceMapping tmpInterfaceMapping = MetaModelConverterHelperFunctions.
				getInterfaceMappingFromInterfaceMappingID(mappingRules, tmpInterfaceDefinitions[idi].getInterfaceMappingId());

				// The key is the text after the last dot, or the whole name when there is none:
				// "com.acme.OrderSEI" gives "OrderSEI"; definitions whose SEI names share a simple
				// name overwrite earlier entries.
				result.put(tmpInterfaceMapping.getSEIName().substring(tmpInterfaceMapping.getSEIName().lastIndexOf(".")+1), tmpInterfaceMapping.getPortType().getLocalPart());
			}
		}

		return result;
	}
}

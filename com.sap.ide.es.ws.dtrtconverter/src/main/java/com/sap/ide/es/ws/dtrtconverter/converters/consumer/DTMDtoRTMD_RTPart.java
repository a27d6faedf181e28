package com.sap.ide.es.ws.dtrtconverter.converters.consumer;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.configuration.ServiceData;
import com.sap.engine.services.webservices.espbase.configuration.UDDIEntity;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.espbase.mappings.ServiceMapping;
import com.sap.engine.services.wssec.admin.ide.WSSIDEUIMetadataManager;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.MetaModelConverterHelperFunctions;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.rtvariant.ConsumerConfigurationRtVariantServices;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.rtvariant.StatelessCommunicationException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class DTMDtoRTMD_RTPart {
	
	
	
	private WebServicesRoot wsRoot;
	private ConfigurationRoot cfgRoot;
	private String projectName;
	private MappingRules mappingRules;
	
	
	
	
	/**
	 * Instantiates a new DTMDto rtmd_RT part.
	 * 
	 * @param webServicesRoot the web services root
	 * @param configurationRoot the configuration root
	 * @param mappingRules the mapping rules
	 */
	public DTMDtoRTMD_RTPart(WebServicesRoot webServicesRoot, ConfigurationRoot configurationRoot, MappingRules mappingRules) {
		wsRoot = webServicesRoot;
		cfgRoot = configurationRoot;
		this.mappingRules = mappingRules;
		// This constructor needs a non-null WebServicesRoot, because it reads the project name
		// from its metamodel right away.
		projectName = wsRoot.getMetamodel().getName();
	}
	
	/**
	 * Instantiates a new DTMDto rtmd_RT part.
	 * 
	 * @param configurationRoot the configuration root
	 * @param mappingRules the mapping rules
	 */
	public DTMDtoRTMD_RTPart(ConfigurationRoot configurationRoot, MappingRules mappingRules) {
		cfgRoot = configurationRoot;
		this.mappingRules = mappingRules; 
	}

	
	
	/**
	 * Update rt part.
	 * 
	 * @param consumerCollection the consumer collection
	 * 
	 * @throws StatelessCommunicationException the stateless communication exception
	 * 
	 * @return the configuration root
	 */
	public ConfigurationRoot updateRTPart(ConsumerCollection consumerCollection) throws StatelessCommunicationException{
		
		Consumer[] tmpConsumers = consumerCollection.getConsumers();
		
		// With no consumers, cfgRoot comes back unchanged.
		if (tmpConsumers != null && tmpConsumers.length > 0){
			
			ConsumerConfiguration[] tmpConsumerConfigurations = extractConsumerConfigurations(tmpConsumers);
			
			Vector consumerConfigurationNamesVector = extractConsumerConfigurationNames(tmpConsumerConfigurations);
			
			Vector serviceNamesVector = extractServiceNames();
			
			Map<String, String> serviceMappingToServiceNamesMap = extractServiceMappingToServiceNames(); 
			
			// Names were de-duplicated earlier, so each original configuration name is processed
			// once.
			for (int ccni = 0; ccni < consumerConfigurationNamesVector.size(); ccni++) {
				
				String tmpConsumerConfigurationName = (String) consumerConfigurationNamesVector.get(ccni);
				
				// Lookup first tries the configuration name exactly as it is, then tries it with
				// the first letter upper-cased in the English locale. That second try matches SI
				// names that start with a capital letter. The English locale keeps the case
				// mapping stable whatever the default locale is.
				String serviceName = serviceMappingToServiceNamesMap.get(tmpConsumerConfigurationName);
				if (serviceName == null) {
					// An empty configuration name makes substring(0, 1) throw here, and that only
					// happens when the exact lookup has already missed.
					serviceName = serviceMappingToServiceNamesMap.get(tmpConsumerConfigurationName.substring(0, 1).toUpperCase(Locale.ENGLISH) + tmpConsumerConfigurationName.substring(1));
				}
				
				// An existing service is updated only when it is mapped and its name is still
				// among the runtime services. Every other case appends a new service, so a name
				// that is not mapped adds a new Service on each run.
				if (serviceName != null && serviceNamesVector.contains(serviceName)) {
					// Several consumers can share one original configuration name. All of their
					// configurations are gathered so that they update or create a single service.
					ConsumerConfiguration[] tmpConsumerNamedConfigurations = extractConsumerConfigurationsByName(tmpConsumerConfigurations, tmpConsumerConfigurationName);
					
					// This repeats the same two-step name lookup as the caller, so the service
					// found matches the one tested above.
					Service tmpService = extractServiceByName(tmpConsumerConfigurationName);
					
					updateService(tmpService, tmpConsumerNamedConfigurations);
				} else {
					ConsumerConfiguration[] tmpConsumerNamedConfigurations = extractConsumerConfigurationsByName(tmpConsumerConfigurations, tmpConsumerConfigurationName);
					
					createService(tmpConsumerNamedConfigurations);
				}
	
			}			
 	
		}
		
		// The same cfgRoot passed in is returned, modified in place.
		return cfgRoot;
	}
	
	
	
	/**
	 * Extract consumer configurations.
	 * 
	 * @param consumers the consumers
	 * 
	 * @return the consumer configuration[]
	 */
	private ConsumerConfiguration[] extractConsumerConfigurations(Consumer[] consumers){
		Vector resultVector = new Vector();
		
		for (int ci = 0; ci < consumers.length; ci++){
			ConsumerConfiguration[] tmpConsumerConfigurations = ConsumerServiceFactory.getConsumerConfigurations(consumers[ci]);
			
			if (tmpConsumerConfigurations != null && tmpConsumerConfigurations.length > 0){
				for (int cci = 0; cci < tmpConsumerConfigurations.length; cci++){
					resultVector.add(tmpConsumerConfigurations[cci]);
				}
			}
		}
		
		ConsumerConfiguration[] result = new ConsumerConfiguration[resultVector.size()];
		
		for (int rvi = 0; rvi < resultVector.size(); rvi++){
			result[rvi] = (ConsumerConfiguration)resultVector.get(rvi);
		}
		
		return result;
	}
	
	/**
	 * Extract consumer configuration names.
	 * 
	 * @param consumerConfigurations the consumer configurations
	 * 
	 * @return the vector
	 */
	private Vector extractConsumerConfigurationNames(ConsumerConfiguration[] consumerConfigurations){
		Vector result = new Vector();
		
		if (consumerConfigurations != null && consumerConfigurations.length > 0){
			for (int cci = 0; cci < consumerConfigurations.length; cci++){
				String tmpConsumerConfigurationName = extractOriginalConsumerConfigurationName(consumerConfigurations[cci]);
				
				if (!result.contains(tmpConsumerConfigurationName)){
					result.add(tmpConsumerConfigurationName);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Extract original consumer configuration name.
	 * 
	 * @param consumerConfiguration the consumer configuration
	 * 
	 * @return the string
	 */
	private String extractOriginalConsumerConfigurationName(ConsumerConfiguration consumerConfiguration){
		String result = consumerConfiguration.getName();
		
		// A configuration name is the original name followed by one separator character and the
		// owning consumer's name, so the consumer name plus one character is cut off the end.
		// Example: "OrderService_Shop" with consumer "Shop" gives 17 - (4 + 1) = 12 characters,
		// "OrderService". A name shorter than that suffix makes substring throw.
		result = result.substring(0, result.length() - (consumerConfiguration.getConsumer().getName().length() + 1));
		
		return result;
	}
	
	/**
	 * Extract service names.
	 * 
	 * @return the vector
	 */
	private Vector extractServiceNames(){
		Vector result = new Vector();
		
		Service[] tmpServices = cfgRoot.getRTConfig().getService();
		
		if (tmpServices != null && tmpServices.length > 0){
			for (int si = 0; si < tmpServices.length; si++){
				result.add(tmpServices[si].getName());
			}
		}
		
		return result;
	}
	
	/**
	 * Extract consumer configurations by name.
	 * 
	 * @param consumerConfigurations the consumer configurations
	 * @param originalConsumerConfigurationName the original consumer configuration name
	 * 
	 * @return the consumer configuration[]
	 */
	private ConsumerConfiguration[] extractConsumerConfigurationsByName(ConsumerConfiguration[] consumerConfigurations, String originalConsumerConfigurationName){
		Vector resultVector = new Vector();
		
		for (int cci = 0; cci < consumerConfigurations.length; cci++){
			if (extractOriginalConsumerConfigurationName(consumerConfigurations[cci]).equals(originalConsumerConfigurationName)){
				resultVector.add(consumerConfigurations[cci]);
			}
		}
		
		ConsumerConfiguration[] result = new ConsumerConfiguration[resultVector.size()];
		
		for (int rvi = 0; rvi < resultVector.size(); rvi++){
			result[rvi] = (ConsumerConfiguration)resultVector.get(rvi);
		}
		
		return result;
	}
	
	/**
	 * Extract service by name.
	 * 
	 * @param originalConsumerConfigurationName the original consumer configuration name
	 * 
	 * @return the service
	 */
	private Service extractServiceByName(String originalConsumerConfigurationName){
		Map<String, String> map = extractServiceMappingToServiceNames();
	
		String serviceName = map.get(originalConsumerConfigurationName);
		if (serviceName == null) {
			serviceName = map.get(originalConsumerConfigurationName.substring(0, 1).toUpperCase(Locale.ENGLISH) + originalConsumerConfigurationName.substring(1));
		}
		
		Service[] tmpServices = cfgRoot.getRTConfig().getService();
		
		if (tmpServices != null && tmpServices.length > 0){
			for (int si = 0; si < tmpServices.length; si++){
				if (serviceName.equals(tmpServices[si].getName())){
					return tmpServices[si];
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Update service.
	 * 
	 * @param service the service
	 * @param consumerConfigurations the consumer configurations
	 * 
	 * @throws StatelessCommunicationException the stateless communication exception
	 */
	private void updateService(Service service, ConsumerConfiguration[] consumerConfigurations) throws StatelessCommunicationException{
		
		updateServiceDataPropertyList(service.getServiceData());
		
		updateServiceDataUDDIEntities(service.getServiceData());
		
		Vector consumerConfigurationsVariantNamesVector = extractConsumerConfigurationsVariantNames(consumerConfigurations);
		
		Vector serviceBindingDataNamesVector = extractServiceBindingDataNames(service);
		
		// Variant names are de-duplicated across all configurations. A binding whose name matches
		// a variant is updated, and any other variant gets a new binding appended. Bindings with
		// no matching variant are left in place.
		for (int ccvni = 0; ccvni < consumerConfigurationsVariantNamesVector.size(); ccvni++){
			String tmpConsumerConfifurationVariantName = (String)consumerConfigurationsVariantNamesVector.get(ccvni);
			
			if (serviceBindingDataNamesVector.contains(tmpConsumerConfifurationVariantName)){
				// When two configurations hold a variant with the same name, the first one found
				// wins.
				RtVariant tmpRtVariant = extractConsumerConfigurationsVariantByName(consumerConfigurations, tmpConsumerConfifurationVariantName);
				
				BindingData tmpBindingData = extractServiceBindingDataByName(service, tmpConsumerConfifurationVariantName);
				
				updateServiceBindingData(tmpBindingData, tmpRtVariant);
			}else{
				RtVariant tmpRtVariant = extractConsumerConfigurationsVariantByName(consumerConfigurations, tmpConsumerConfifurationVariantName);
				
				createServiceBindingData(service.getServiceData(), tmpRtVariant);
			}
		}

		
	}
	
	/**
	 * Creates the service.
	 * 
	 * @param consumerConfigurations the consumer configurations
	 */
	private void createService(ConsumerConfiguration[] consumerConfigurations){
		
		Service tmpService = new Service();
		
		ServiceData tmpServiceData = new ServiceData();
		
		// When no configuration has runtime variants, the new service is appended with empty
		// ServiceData and no bindings.
		if (isRtVarints(consumerConfigurations)){
			RtVariant[] tmpRtVariants = extractRtVariants(consumerConfigurations);
			
			for (int tmprtvi = 0; tmprtvi < tmpRtVariants.length; tmprtvi++){
				createServiceBindingData(tmpServiceData, tmpRtVariants[tmprtvi]);
			}
		}		
		
		tmpService.setServiceData(tmpServiceData);
		
		
		Service[] tmpServices = cfgRoot.getRTConfig().getService();
		
		Service[] resultServices;
		
		// Arrays from the configuration model are fixed-size, so appending means copying into an
		// array that is one element longer and setting it back.
		if (tmpServices != null && tmpServices.length > 0){
			resultServices = new Service[tmpServices.length + 1];
			
			for (int tmpsi = 0; tmpsi < tmpServices.length; tmpsi++){
				resultServices[tmpsi] = tmpServices[tmpsi];
			}
			
			resultServices[tmpServices.length] = tmpService;	
		}else{
			resultServices = new Service[1];
			
			resultServices[0] = tmpService;
		}
		
		cfgRoot.getRTConfig().setService(resultServices);
		
	
	}
	
	/**
	 * Delete service.
	 * 
	 * @param service the service
	 */
	private void deleteService(Service service){
		
		Vector resultVector = new Vector();
		
		Service[] tmpServices = cfgRoot.getRTConfig().getService();
		
		if (tmpServices != null && tmpServices.length > 0){
			for (int si = 0; si < tmpServices.length; si++){
				// Services are removed by ID, so every service sharing the given ID goes. Each ID
				// must be non-null, or the equals call throws.
				if (!tmpServices[si].getId().equals(service.getId())){
					resultVector.add(tmpServices[si]);
				}
			}
		}
		
		Service[] resultServices = new Service[resultVector.size()];
		
		for (int rvi = 0; rvi < resultVector.size(); rvi++){
			resultServices[rvi] = (Service)resultVector.get(rvi);
		}
		
		cfgRoot.getRTConfig().setService(resultServices);
		
	}
	
	/**
	 * Extract consumer configurations variant names.
	 * 
	 * @param consumerConfigurations the consumer configurations
	 * 
	 * @return the vector
	 */
	private Vector extractConsumerConfigurationsVariantNames(ConsumerConfiguration[] consumerConfigurations){
		
		Vector result = new Vector();
		
		if (consumerConfigurations != null && consumerConfigurations.length > 0){
			for (int cci = 0; cci < consumerConfigurations.length; cci++){
				RtVariant[] tmpRtVariants = consumerConfigurations[cci].getRtVariants();
				
				if (tmpRtVariants != null && tmpRtVariants.length > 0){
					for (int rtvi = 0; rtvi < tmpRtVariants.length; rtvi++){
						// Only the names are de-duplicated here, not the variants themselves.
						if (!result.contains(tmpRtVariants[rtvi].getName())){
							result.add(tmpRtVariants[rtvi].getName());
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Extract service binding data names.
	 * 
	 * @param service the service
	 * 
	 * @return the vector
	 */
	private Vector extractServiceBindingDataNames(Service service){
		
		Vector result = new Vector();
		
		BindingData[] tmpBindingDatas = service.getServiceData().getBindingData();
		
		if (tmpBindingDatas != null && tmpBindingDatas.length > 0){
			for (int bdi = 0; bdi < tmpBindingDatas.length; bdi++){
				result.add(tmpBindingDatas[bdi].getName());
			}
		}
		
		return result;
	}
	
	/**
	 * Extract consumer configurations variant by name.
	 * 
	 * @param consumerConfigurations the consumer configurations
	 * @param consumerConfifurationVariantName the consumer confifuration variant name
	 * 
	 * @return the rt variant
	 */
	private RtVariant extractConsumerConfigurationsVariantByName(ConsumerConfiguration[] consumerConfigurations, String consumerConfifurationVariantName){
		
		if (consumerConfigurations != null && consumerConfigurations.length > 0){
			for (int cci = 0; cci < consumerConfigurations.length; cci++){
				RtVariant[] tmpRtVariant = consumerConfigurations[cci].getRtVariants();
				
				if (tmpRtVariant != null && tmpRtVariant.length > 0){
					for (int rtvi = 0; rtvi < tmpRtVariant.length; rtvi++){
						if (tmpRtVariant[rtvi].getName().equals(consumerConfifurationVariantName)){
							return tmpRtVariant[rtvi];
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Extract service binding data by name.
	 * 
	 * @param service the service
	 * @param bindingDataName the binding data name
	 * 
	 * @return the binding data
	 */
	private BindingData extractServiceBindingDataByName(Service service, String bindingDataName){
		
		BindingData[] tmpBindingDatas = service.getServiceData().getBindingData();
		
		if (tmpBindingDatas != null && tmpBindingDatas.length > 0){
			for (int bdi = 0; bdi < tmpBindingDatas.length; bdi++){
				if (tmpBindingDatas[bdi].getName().equals(bindingDataName)){
					return tmpBindingDatas[bdi];
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Update service binding data.
	 * 
	 * @param bindingData the binding data
	 * @param rtVariant the rt variant
	 * 
	 * @throws StatelessCommunicationException the stateless communication exception
	 */
	private void updateServiceBindingData(BindingData bindingData, RtVariant rtVariant) throws StatelessCommunicationException{
		
		// The URL is overwritten on every update, even when the target address has not changed.
		bindingData.setUrl(ConsumerConfigurationRtVariantServices.getTargetAddress(rtVariant)); 
		
		updateBindingDataPropertyList(bindingData, rtVariant);
		
		updateBindingDataUDDIEntities(bindingData, rtVariant);
		
		
		Vector rtVariantOperationFeatureSetNamesVector = extractRtVariantOperationFeatureSetNames(rtVariant);
		
		Vector bindingDataOperationDataNamesVector = extractBindingDataOperationDataNames(bindingData);
		
		// A binding with no binding name has its operation data processed. For HTTP GET and POST
		// bindings the operation data is left untouched, as the inline note says.
		if (bindingData.getBindingName() == null || (!bindingData.getBindingName().endsWith("HttpGet") && 
		    !bindingData.getBindingName().endsWith("HttpPost"))) {			// in case of service endpoint coming from HTTP GET/POST binding operations are not used
    		for (int rvofsni = 0; rvofsni < rtVariantOperationFeatureSetNamesVector.size(); rvofsni++){
    			String tmpRtVariantOperationFeatureSetName = (String)rtVariantOperationFeatureSetNamesVector.get(rvofsni);
    			
    			if (bindingDataOperationDataNamesVector.contains(tmpRtVariantOperationFeatureSetName)){
    				OperationFeatureSet tmpOperationFeatureSet = extractRtVariantOperationFeatureSetByName(rtVariant, tmpRtVariantOperationFeatureSetName);
    				
    				OperationData tmpOperationData = extractBindingDataOperationDataByName(bindingData, tmpRtVariantOperationFeatureSetName);
    				
    				updateBindingDataOperationData(tmpOperationData, tmpOperationFeatureSet);
    			}else{	
    				OperationFeatureSet tmpOperationFeatureSet = extractRtVariantOperationFeatureSetByName(rtVariant, tmpRtVariantOperationFeatureSetName);
    				
    				createBindingDataOperationData(bindingData, tmpOperationFeatureSet);
    			}
    		}
		}
	}
	
	/**
	 * Creates the service binding data.
	 * 
	 * @param serviceData the service data
	 * @param rtVariant the rt variant
	 */
	private void createServiceBindingData(ServiceData serviceData, RtVariant rtVariant){
		
		BindingData tmpBindingData = new BindingData();
		// The binding is named after the variant. Later updates match variants to bindings by this
		// name.
		tmpBindingData.setName(rtVariant.getName());
		
		tmpBindingData.setOperation(createBindingDataOperationDatas(rtVariant));
		tmpBindingData.setPropertyList(createBindingDataPropertyList(rtVariant));
		tmpBindingData.setUDDIEntity(createBindingDataUDDIEntities(rtVariant));
		
		BindingData[] tmpBindingDatas = serviceData.getBindingData();
		
		BindingData[] resultBindingDatas = null;
		
		if (tmpBindingDatas != null && tmpBindingDatas.length > 0){
			resultBindingDatas = new BindingData[tmpBindingDatas.length + 1];
			
			for (int tmpbdi = 0; tmpbdi < tmpBindingDatas.length; tmpbdi++){
				resultBindingDatas[tmpbdi] = tmpBindingDatas[tmpbdi];
			}
			
			resultBindingDatas[tmpBindingDatas.length] = tmpBindingData;
		}else{
			resultBindingDatas = new BindingData[1];
			
			resultBindingDatas[0] = tmpBindingData;
		}
		
		serviceData.setBindingData(resultBindingDatas);
	}
	
	/**
	 * Delete service binding data.
	 * 
	 * @param service the service
	 * @param bindingData the binding data
	 */
	private void deleteServiceBindingData(Service service, BindingData bindingData){
		
		Vector resultVector = new Vector();
		
		BindingData[] tmpBindingDatas = service.getServiceData().getBindingData();
		
		if (tmpBindingDatas != null && tmpBindingDatas.length > 0){
			for (int bdi = 0; bdi < tmpBindingDatas.length; bdi++){
				// Bindings are removed by name, so every binding with that name is dropped.
				if (!tmpBindingDatas[bdi].getName().equals(bindingData.getName())){
					resultVector.add(tmpBindingDatas[bdi]);
				}
			}
		}
		
		BindingData[] resultBindingDatas = new BindingData[resultVector.size()];
		
		for (int rvi = 0; rvi < resultVector.size(); rvi++){
			resultBindingDatas[rvi] = (BindingData)resultVector.get(rvi);
		}
		
		service.getServiceData().setBindingData(resultBindingDatas);
		
	}
	
	/**
	 * Extract rt variant operation feature set names.
	 * 
	 * @param rtVariant the rt variant
	 * 
	 * @return the vector
	 */
	private Vector extractRtVariantOperationFeatureSetNames(RtVariant rtVariant){
		
		Vector result = new Vector();
		
		OperationFeatureSet[] tmpOperationFeatureSets = rtVariant.getOperationFeatureSets();
		
		if (tmpOperationFeatureSets != null && tmpOperationFeatureSets.length > 0){
			for (int ofsi = 0; ofsi < tmpOperationFeatureSets.length; ofsi++){
				result.add(tmpOperationFeatureSets[ofsi].getName());
			}
		}
		
		return result;
	}
	
	/**
	 * Extract binding data operation data names.
	 * 
	 * @param bindingData the binding data
	 * 
	 * @return the vector
	 */
	private Vector extractBindingDataOperationDataNames(BindingData bindingData){
		
		Vector result = new Vector();
		
		OperationData[] tmpOperationDatas = bindingData.getOperation();
		
		if (tmpOperationDatas != null && tmpOperationDatas.length > 0){
			for (int odi = 0; odi < tmpOperationDatas.length; odi++){
				result.add(tmpOperationDatas[odi].getName());
			}
		}
		
		return result;
	}
	
	/**
	 * Extract rt variant operation feature set by name.
	 * 
	 * @param rtVariant the rt variant
	 * @param operationFeatureSetName the operation feature set name
	 * 
	 * @return the operation feature set
	 */
	private OperationFeatureSet extractRtVariantOperationFeatureSetByName(RtVariant rtVariant, String operationFeatureSetName){
		
		return rtVariant.getOperationFeatureSet(operationFeatureSetName);
	}
	
	/**
	 * Extract binding data operation data by name.
	 * 
	 * @param bindingData the binding data
	 * @param operationDataName the operation data name
	 * 
	 * @return the operation data
	 */
	private OperationData extractBindingDataOperationDataByName(BindingData bindingData, String operationDataName){
		
		OperationData[] tmpOperationDatas = bindingData.getOperation();
		
		if (tmpOperationDatas != null && tmpOperationDatas.length > 0){
			for (int odi = 0; odi < tmpOperationDatas.length; odi++){
				if (tmpOperationDatas[odi].getName().equals(operationDataName)){
					return tmpOperationDatas[odi];
				}
			}
		}
		
		return null;	
	}
	
	/**
	 * Update binding data operation data.
	 * 
	 * @param operationData the operation data
	 * @param operationFeatureSet the operation feature set
	 */
	private void updateBindingDataOperationData(OperationData operationData, OperationFeatureSet operationFeatureSet){
		
		updateOperationDataPropertyList(operationData, operationFeatureSet);
	}
	
	/**
	 * Creates the binding data operation data.
	 * 
	 * @param bindingData the binding data
	 * @param operationFeatureSet the operation feature set
	 */
	private void createBindingDataOperationData(BindingData bindingData, OperationFeatureSet operationFeatureSet){
		
	}
	
	/**
	 * Delete binding data operation data.
	 * 
	 * @param bindingData the binding data
	 * @param operationData the operation data
	 */
	private void deleteBindingDataOperationData(BindingData bindingData, OperationData operationData){
		
		Vector resultVector = new Vector();
		
		OperationData[] tmpOperationDatas = bindingData.getOperation();
		
		if (tmpOperationDatas != null && tmpOperationDatas.length > 0){
			for (int odi = 0; odi < tmpOperationDatas.length; odi++){
				if (!tmpOperationDatas[odi].getName().equals(operationData.getName())){
					resultVector.add(tmpOperationDatas[odi]);
				}
			}
		}
		
		OperationData[] resultOperationDatas = new OperationData[resultVector.size()];
		
		for (int rvi = 0; rvi < resultVector.size(); rvi++){
			resultOperationDatas[rvi] = (OperationData)resultVector.get(rvi);
		}
		
		bindingData.setOperation(resultOperationDatas);
		
	}
	
	/**
	 * Update service data property list.
	 * 
	 * @param serviceData the service data
	 */
	private void updateServiceDataPropertyList(ServiceData serviceData){
		
	}
	
	/**
	 * Update service data UDDI entities.
	 * 
	 * @param serviceData the service data
	 */
	private void updateServiceDataUDDIEntities(ServiceData serviceData){
		
	}
	
	/**
	 * Update binding data property list.
	 * 
	 * @param bindingData the binding data
	 * @param rtVariant the rt variant
	 */
	private void updateBindingDataPropertyList(BindingData bindingData, RtVariant rtVariant) throws StatelessCommunicationException{
		
		// The property list is rebuilt from scratch, and at the end it replaces whatever list the
		// binding had before.
		Vector propertiesVector = new Vector();
	
		
		Feature dtvTransportGuaranteeFeature = MetaModelConverterHelperFunctions.getTransportGuaranteeFeature(rtVariant.getDtVariant().getServiceEndpointInterfaceFeatureSet());
		
		// Both levels start at "None". Only an exact "Both", or an exact "Basic" or "Strong",
		// raises them.
		String transportGuaranteeLevel = "None";
		
		String transportGuaranteeAuthenticationLevel = "None";
		
		if (dtvTransportGuaranteeFeature != null){
			Property tmpProperty = dtvTransportGuaranteeFeature.getProperty("Level");
			
			// getValue must be non-null whenever the property exists. Any value other than "Both"
			// counts as "None".
			if (tmpProperty != null && tmpProperty.getValue().equals("Both")){
				transportGuaranteeLevel = "Both";
			}else {
				transportGuaranteeLevel = "None";
			}
			
		}else{
			transportGuaranteeLevel = "None";
		}
		
		Feature dtvAuthenticationFeature = MetaModelConverterHelperFunctions.getAuthenticationFeature(rtVariant.getDtVariant().getServiceEndpointInterfaceFeatureSet());
		
		if (dtvAuthenticationFeature == null){
			transportGuaranteeAuthenticationLevel = "None";
		}else{
			Property tmpProperty = dtvAuthenticationFeature.getProperty("AuthenticationLevel"); 
			
			// A missing property or any value not recognised leaves the authentication level at
			// "None".
			if (tmpProperty == null || (tmpProperty != null && tmpProperty.getValue().equals("None"))){
				transportGuaranteeAuthenticationLevel = "None";
			}
		
			if (tmpProperty != null && tmpProperty.getValue().equals("Basic")){
				transportGuaranteeAuthenticationLevel = "Basic";
			}
		
			if (tmpProperty != null && tmpProperty.getValue().equals("Strong")){
				transportGuaranteeAuthenticationLevel = "Strong";
			}
		}	

		WSSIDEUIMetadataManager securityPropertyManager = new WSSIDEUIMetadataManager(transportGuaranteeLevel, transportGuaranteeAuthenticationLevel);

		
		if (ConsumerConfigurationRtVariantServices.getStateless(rtVariant)){
			
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
			propertyType.setName("enableSession");
			propertyType.set_value("false");
			propertiesVector.add(propertyType);
		}else{
			
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
			propertyType.setName("enableSession");
			propertyType.set_value("true");
			propertiesVector.add(propertyType);
			
			// Communication type 4 and every other type both produce SessionMethod =
			// "httpCookies".
			if (ConsumerConfigurationRtVariantServices.getStatefulCommunicationType(rtVariant) == ConsumerConfigurationRtVariantServices.STATEFUL_COMMUNICATION_TYPE_COOKIES){
				propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
				propertyType.setName("SessionMethod");
				propertyType.set_value("httpCookies");
			
				propertiesVector.add(propertyType);
			}else{
				propertyType = new PropertyType();
				propertyType.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
				propertyType.setName("SessionMethod");
				propertyType.set_value("httpCookies");
				
				propertiesVector.add(propertyType);
			}
		}
		
		if (ConsumerConfigurationRtVariantServices.getSendMessageId(rtVariant)) {
			PropertyType propertyType = new PropertyType();
			propertyType.setNamespace("http://www.sap.com/webas/640/soap/features/messageId/");
			propertyType.setName("MessageIdProtocol");
			propertyType.set_value("http://www.sap.com/webas/640/soap/features/messageId/");
		
			propertiesVector.add(propertyType);
		}
		
		// Templates 0 to 3 each add the security manager's properties for that template. Any other
		// value adds none.
		if (ConsumerConfigurationRtVariantServices.getAuthenticationTemplate(rtVariant) == ConsumerConfigurationRtVariantServices.AUTHENTICATION_TEMPLATE_NONE){
			PropertyType[] tmpPropertyTypes = securityPropertyManager.getAuthMethodPropertyValues(0);
			
			for (int tpti = 0; tpti < tmpPropertyTypes.length; tpti++){
				propertiesVector.add(tmpPropertyTypes[tpti]);
			}
		}
		
		if (ConsumerConfigurationRtVariantServices.getAuthenticationTemplate(rtVariant) == ConsumerConfigurationRtVariantServices.AUTHENTICATION_TEMPLATE_LOGON_TICKET){
			PropertyType[] tmpPropertyTypes = securityPropertyManager.getAuthMethodPropertyValues(1);
			
			for (int tpti = 0; tpti < tmpPropertyTypes.length; tpti++){
				propertiesVector.add(tmpPropertyTypes[tpti]);
			}
		}
		
		if (ConsumerConfigurationRtVariantServices.getAuthenticationTemplate(rtVariant) == ConsumerConfigurationRtVariantServices.AUTHENTICATION_TEMPLATE_SAML){
			PropertyType[] tmpPropertyTypes = securityPropertyManager.getAuthMethodPropertyValues(2);
			
			for (int tpti = 0; tpti < tmpPropertyTypes.length; tpti++){
				propertiesVector.add(tmpPropertyTypes[tpti]);
			}
		}
		
		if (ConsumerConfigurationRtVariantServices.getAuthenticationTemplate(rtVariant) == ConsumerConfigurationRtVariantServices.AUTHENTICATION_DEFINED_IN_WEB_ADMIN){
			PropertyType[] tmpPropertyTypes = securityPropertyManager.getAuthMethodPropertyValues(3);
			
			for (int tpti = 0; tpti < tmpPropertyTypes.length; tpti++){
				propertiesVector.add(tmpPropertyTypes[tpti]);
			}
		}


		Object[] result = propertiesVector.toArray();
		PropertyType[] propertiesResult = new PropertyType[result.length];
		
		for (int i=0; i < result.length; i++) {
			propertiesResult[i] = (PropertyType)result[i];
		}
		
		// Exactly one selected property list holds every collected property.
		PropertyListType[] propertyListType = new PropertyListType[1];
		for (int i=0; i < propertyListType.length; i++) {
			propertyListType[i] = new PropertyListType();
			propertyListType[i].setSelected(new Boolean(true));
			propertyListType[i].setProperty(propertiesResult);
		}
		
		bindingData.setPropertyList(propertyListType);
	}
	
	/**
	 * Update binding data UDDI entities.
	 * 
	 * @param bindingData the binding data
	 * @param rtVariant the rt variant
	 */
	private void updateBindingDataUDDIEntities(BindingData bindingData, RtVariant rtVariant){
		
	}
	
	/**
	 * Update operation data property list.
	 * 
	 * @param operationData the operation data
	 * @param operationFeatureSet the operation feature set
	 */
	private void updateOperationDataPropertyList(OperationData operationData, OperationFeatureSet operationFeatureSet){
		
	}
	
	/**
	 * Checks if is rt varints.
	 * 
	 * @param consumerConfigurations the consumer configurations
	 * 
	 * @return true, if is rt varints
	 */
	private boolean isRtVarints(ConsumerConfiguration[] consumerConfigurations){
		
		if (consumerConfigurations != null && consumerConfigurations.length > 0){

			for (int cci = 0; cci < consumerConfigurations.length; cci++){
				if (consumerConfigurations[cci].getRtVariantCount() > 0){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Extract rt variants.
	 * 
	 * @param consumerConfigurations the consumer configurations
	 * 
	 * @return the rt variant[]
	 */
	private RtVariant[] extractRtVariants(ConsumerConfiguration[] consumerConfigurations){
		
		if (consumerConfigurations != null && consumerConfigurations.length > 0){
			Vector rtVariantsVector = new Vector();
			
			for (int cci = 0; cci < consumerConfigurations.length; cci++){
				RtVariant[] tmpRtVariants = consumerConfigurations[cci].getRtVariants();
				
				if (tmpRtVariants != null && tmpRtVariants.length > 0){
					for (int tmprtvi = 0; tmprtvi < tmpRtVariants.length; tmprtvi++){
						// Contains uses the variant's equals, so different variants with the same
						// name both stay and each becomes its own binding.
						if (!rtVariantsVector.contains(tmpRtVariants[tmprtvi])){
							rtVariantsVector.add(tmpRtVariants[tmprtvi]);
						}
					}
				}
			}
			
			RtVariant[] resultRtVariants = new RtVariant[rtVariantsVector.size()];
			
			for (int rtvvi = 0; rtvvi < rtVariantsVector.size(); rtvvi++){
				resultRtVariants[rtvvi] = (RtVariant)rtVariantsVector.get(rtvvi);
			}
			
			return resultRtVariants;
		}
		
		// This returns null rather than an empty array when there is no input. The only caller
		// first checks isRtVarints, which needs a non-empty array.
		return null;
	}
	
	/**
	 * Creates the binding data operation datas.
	 * 
	 * @param rtVariant the rt variant
	 * 
	 * @return the operation data[]
	 */
	private OperationData[] createBindingDataOperationDatas(RtVariant rtVariant){
		
		// Returning null instead of an empty array leaves the binding with no operation array at
		// all.
		if (rtVariant.getOperationFeatureSetCount() > 0){
			OperationData[] resultOperationDatas = new OperationData[rtVariant.getOperationFeatureSetCount()];
			
			OperationFeatureSet[] tmpOperationFeatureSets = rtVariant.getOperationFeatureSets();
			
			// The count and the array from getOperationFeatureSets are expected to agree. A
			// shorter array would throw here.
			for (int ofsi = 0; ofsi < rtVariant.getOperationFeatureSetCount(); ofsi++){
				resultOperationDatas[ofsi] = new OperationData();
				// The operation data is named by operation name, while updates compare against the
				// feature set name. The two must be equal for later updates to find it.
				resultOperationDatas[ofsi].setName(tmpOperationFeatureSets[ofsi].getOperationName());
				resultOperationDatas[ofsi].setPropertyList(createOperationDataPropertyList(tmpOperationFeatureSets[ofsi]));	
			}
			return resultOperationDatas;
		}
		
		return null;
		
	}
	
	/**
	 * Creates the binding data property list.
	 * 
	 * @param rtVariant the rt variant
	 * 
	 * @return the property list type[]
	 */
	private PropertyListType[] createBindingDataPropertyList(RtVariant rtVariant){
		
		// getServiceEndpointInterfaceFeatureSet must be non-null. With no features, the property
		// list is null rather than an empty list.
		if (rtVariant.getServiceEndpointInterfaceFeatureSet().getFeatureCount() > 0){
			Feature[] tmpFeatures = rtVariant.getServiceEndpointInterfaceFeatureSet().getFeatures();
			
			// Exactly one property list is produced, and it is marked selected.
			PropertyListType[] resultPropertyListType = new PropertyListType[1];
			
			for(int pli = 0; pli < resultPropertyListType.length; pli++){
				resultPropertyListType[pli] = new PropertyListType();
				resultPropertyListType[pli].setSelected(new Boolean(true));
				resultPropertyListType[pli].setProperty(createBindingDataPropertyType(tmpFeatures));
			}
			
			return resultPropertyListType;
		}
		
		return null;
	
	}
	
	/**
	 * Creates the binding data UDDI entities.
	 * 
	 * @param rtVariant the rt variant
	 * 
	 * @return the UDDI entity[]
	 */
	private UDDIEntity[] createBindingDataUDDIEntities(RtVariant rtVariant){
		
		return null;
	}
	
	/**
	 * Creates the operation data property list.
	 * 
	 * @param operationFeatureSet the operation feature set
	 * 
	 * @return the property list type[]
	 */
	private PropertyListType[] createOperationDataPropertyList(OperationFeatureSet operationFeatureSet){
		
		if (operationFeatureSet.getFeatureCount() > 0){
			Feature[] tmpFeatures = operationFeatureSet.getFeatures();
			
			PropertyListType[] resultPropertyListType = new PropertyListType[1];
			
			for(int pli = 0; pli < resultPropertyListType.length; pli++){
				resultPropertyListType[pli] = new PropertyListType();
				resultPropertyListType[pli].setSelected(new Boolean(true));
				resultPropertyListType[pli].setProperty(createOperationDataPropertyType(tmpFeatures));
			}
			
			return resultPropertyListType;
		}
		
		return null;
	}
	
	/**
	 * Creates the binding data property type.
	 * 
	 * @param features the features
	 * 
	 * @return the property type[]
	 */
	private PropertyType[] createBindingDataPropertyType(Feature[] features){
		
		Vector resultPropertyTypesVector = new Vector();
		
		for (int fi = 0; fi < features.length; fi++){
			Feature tmpFeature = features[fi];
			
			Property[] tmpProperties = tmpFeature.getProperties();
			
			PropertyType tmpPropertyType;
			
			// A feature with no properties still becomes a single property, "Enabled" = "true", in
			// the feature's namespace. The mere presence of the feature then survives in the
			// output.
			if (tmpFeature.getPropertyCount() > 0){
				
				for (int pi = 0; pi < tmpFeature.getPropertyCount(); pi++){
					Property tmpProperty = tmpProperties[pi];
					tmpPropertyType = new PropertyType();
					tmpPropertyType.setName(tmpProperty.getName());
					// The feature name is used as the property namespace.
					tmpPropertyType.setNamespace(tmpFeature.getName());
					tmpPropertyType.set_value(tmpProperty.getValue());
					
					resultPropertyTypesVector.addElement(tmpPropertyType);
				}
			
			}else{
				tmpPropertyType = new PropertyType();
				tmpPropertyType.setName("Enabled");
				tmpPropertyType.setNamespace(tmpFeature.getName());
				tmpPropertyType.set_value("true");
				
				resultPropertyTypesVector.addElement(tmpPropertyType);
			}
				
		}
			
			
		PropertyType[] resultPropertyType = new PropertyType[resultPropertyTypesVector.size()];
		for(int rpti = 0; rpti < resultPropertyTypesVector.size(); rpti++){
			resultPropertyType[rpti] = (PropertyType)resultPropertyTypesVector.get(rpti);
		}			
		
	return resultPropertyType;
	}
	
	/**
	 * Creates the operation data property type.
	 * 
	 * @param features the features
	 * 
	 * @return the property type[]
	 */
	private PropertyType[] createOperationDataPropertyType(Feature[] features){
		
		Vector resultPropertyTypesVector = new Vector();
		
		for (int fi = 0; fi < features.length; fi++){
			Feature tmpFeature = features[fi];
			
			Property[] tmpProperties = tmpFeature.getProperties();
			
			PropertyType tmpPropertyType;
			
			if (tmpFeature.getPropertyCount() > 0){
				
				for (int pi = 0; pi < tmpFeature.getPropertyCount(); pi++){
					Property tmpProperty = tmpProperties[pi];
					tmpPropertyType = new PropertyType();
					tmpPropertyType.setName(tmpProperty.getName());
					tmpPropertyType.setNamespace(tmpFeature.getName());
					tmpPropertyType.set_value(tmpProperty.getValue());
					
					resultPropertyTypesVector.addElement(tmpPropertyType);
				}
			
			}else{
				tmpPropertyType = new PropertyType();
				tmpPropertyType.setName("Enabled");
				tmpPropertyType.setNamespace(tmpFeature.getName());
				tmpPropertyType.set_value("true");
				
				resultPropertyTypesVector.addElement(tmpPropertyType);
			}
				
		}
			
			
		PropertyType[] resultPropertyType = new PropertyType[resultPropertyTypesVector.size()];
		for(int rpti = 0; rpti < resultPropertyTypesVector.size(); rpti++){
			resultPropertyType[rpti] = (PropertyType)resultPropertyTypesVector.get(rpti);
		}			
		
	return resultPropertyType;
	}
	
	/**
	 * Extract service mapping to service names.
	 * 
	 * @return the map
	 */
	Map<String, String> extractServiceMappingToServiceNames() {
		Map<String, String> result = new HashMap<>();
		
		Service[] tmpServices = cfgRoot.getRTConfig().getService();
		
		if (tmpServices != null && tmpServices.length > 0){
			for (int tsi = 0; tsi < tmpServices.length; tsi++){
				
				// Services without a mapping ID (such as ones appended by createService) are
				// skipped. Every other runtime service is expected to resolve to a service mapping
				// through mappingRules. The result is dereferenced without a check, so an
				// unresolved mapping ID ends the whole map build with an exception.
				if (tmpServices[tsi].getServiceMappingId() == null) {
					continue;
				}
				ServiceMapping tmpServiceMapping = MetaModelConverterHelperFunctions.getServiceMappingFromServiceMappingID(mappingRules, tmpServices[tsi].getServiceMappingId());
				
				// keyed by the simple (unqualified) SI name
				result.put(tmpServiceMapping.getSIName().substring(tmpServiceMapping.getSIName().lastIndexOf(".") + 1), tmpServiceMapping.getServiceName().getLocalPart());
			}
		}
		
		return result;
	}
	
	
	
	
}

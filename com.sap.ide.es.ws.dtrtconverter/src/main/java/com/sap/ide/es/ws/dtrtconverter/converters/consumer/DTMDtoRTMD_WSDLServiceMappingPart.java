package com.sap.ide.es.ws.dtrtconverter.converters.consumer;

import com.sap.engine.services.webservices.espbase.mappings.ImplementationLink;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.espbase.mappings.ServiceMapping;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.ConsumerConfigurationServices;

	/**
	 * Update WSDL service mapping only for wsdl base webservies. 
	 * Set implementation link to the relative JNDI name of the consumer's consumer configuration. 
	 *
	 */
public class DTMDtoRTMD_WSDLServiceMappingPart {

	/**
	 * The rules object is changed in place and also returned by updateMappingRules, so callers
	 * holding it see the new links.
	 */
	private MappingRules mappingRules = null;
	
	
	public DTMDtoRTMD_WSDLServiceMappingPart(MappingRules mappingRules) {
		this.mappingRules = mappingRules;
	}
	

	/**
	 * 
	 * @param consumerCollection the ConsumerCollection MM
	 * @return the updated mappingRules
	 */
	public MappingRules updateMappingRules(ConsumerCollection consumerCollection)
	{
		
		ServiceMapping[] tmpServiceMappings = null;
		
		// With no consumers only the second pass runs, which fills every empty implementation link
		// from the collection's package and name.
		if (consumerCollection.getConsumerCount() > 0)
		{
			ConsumerConfiguration[] tmpConsumerConfigurations = null;
			Consumer[] tmpConsumers = consumerCollection.getConsumers();
			for (int tci=0; tci<tmpConsumers.length; tci++)
			{
				// Search the ConsumerConfigurations for the current Consumer
				tmpConsumerConfigurations = ConsumerServiceFactory.getConsumerConfigurations(consumerCollection.getConsumers()[tci]);
			
				
				// A consumer without configurations adds nothing in this pass; its service
				// mappings are left to the fallback pass.
				if (tmpConsumerConfigurations != null && tmpConsumerConfigurations.length > 0)
				{
					for (int tcci=0; tcci<tmpConsumerConfigurations.length; tcci++)
					{
						// Find Service Mapping SI Name for the current consumer configuration
						//the si name of the servicemapping is package name
						//delete the consumer name from the consumer configuration, because there can be more than one consumer in one consumer package
						String serviceMappingSIName = consumerCollection.getPackage() + "." + 
													  tmpConsumerConfigurations[tcci].getName().substring(0,tmpConsumerConfigurations[tcci].getName().length() -
													  	(consumerCollection.getConsumers()[tci].getName().length()+1));
						
						// Update ServiceMapping Implementation Link
						ImplementationLink tmpImplementationLink = null;
						// The service mappings are read again for each configuration, so links set
						// for an earlier configuration stay visible here.
						tmpServiceMappings = mappingRules.getService();
						if (tmpServiceMappings != null && tmpServiceMappings.length > 0) {
							
							for (int smi=0; smi<tmpServiceMappings.length; smi++) {
								
								// Several service mappings can share one SI name, and each of them
								// gets the same JNDI name; a later configuration with the same SI
								// name overwrites an earlier one.
								if (tmpServiceMappings[smi].getSIName().equals(serviceMappingSIName))
								{
									// An existing link object is kept and only its JNDI name is
									// replaced, so any other settings on it survive.
									if (tmpServiceMappings[smi].getImplementationLink() == null) {
										tmpImplementationLink = new ImplementationLink();
										tmpImplementationLink.setServiceRefJNDIName(ConsumerConfigurationServices.getRelativeJndiName(tmpConsumerConfigurations[tcci]));
										System.out.println(ConsumerConfigurationServices.getJndiName(tmpConsumerConfigurations[tcci]));
										tmpServiceMappings[smi].setImplementationLink(tmpImplementationLink);
									} else {
										tmpImplementationLink = tmpServiceMappings[smi].getImplementationLink();
										tmpImplementationLink.setServiceRefJNDIName(ConsumerConfigurationServices.getRelativeJndiName(tmpConsumerConfigurations[tcci]));
									}
								}
							}
						}
					}
				}
			}
		}
		

		// Get all of the service mappings
		// If the number of service nodes is greater than 0,
		// then loop through all of them
		tmpServiceMappings = mappingRules.getService();
		// This pass runs after the consumer pass, so it only fills links that no consumer
		// configuration matched or that were left with an empty name.
		if (tmpServiceMappings != null && tmpServiceMappings.length > 0) {

			String consumerCollectionQName = consumerCollection.getPackage() + "." + consumerCollection.getName();
			
			//search for empty Implementatin links
			for (int tsmi=0; tsmi<tmpServiceMappings.length; tsmi++) {
				
				if (tmpServiceMappings[tsmi].getImplementationLink() == null) {
					ImplementationLink tmpImplementationLink = new ImplementationLink();
					// For example, package "a.b", collection "Coll" and local service name "Svc"
					// give "a.b.Coll.Svc".
					tmpImplementationLink.setServiceRefJNDIName(consumerCollectionQName + "." + tmpServiceMappings[tsmi].getServiceName().getLocalPart());
					tmpServiceMappings[tsmi].setImplementationLink(tmpImplementationLink);
				} else {
					// A link whose JNDI name is an empty string counts as unset and is filled like
					// a missing link.
					if (tmpServiceMappings[tsmi].getImplementationLink().getServiceRefJNDIName().equals("")){
						tmpServiceMappings[tsmi].getImplementationLink().setServiceRefJNDIName(consumerCollectionQName + "." + tmpServiceMappings[tsmi].getServiceName().getLocalPart());
					}
				}
			}
		}
		return mappingRules;
	}
}

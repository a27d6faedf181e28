package com.sap.ide.es.ws.mm.services.internal.service.impl;

import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariantContainer;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonDtVariantProxy;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * Service to create variants of development informations out of a
 * configuration template.
 */
public class CreateDtVariantService
{
	/**
	 * Checks preconditions for createDtVariant method
	 * 
	 * @param variantContainer
	 *            The container in which the variant should be created
	 * @param variantName
	 *            The name of the new variant
	 * @param variantDefaultConfiguration
	 *            selected configuration template
	 * @return true if createDtVariant can be called with the given parameters
	 */
	public static boolean canCreateDtVariant(CommonDtVariantContainer variantContainer,
				String variantName,
				String variantDefaultConfiguration)
	{
		// The only rule checked is name uniqueness within the container; the name and template
		// themselves are not validated.
		if (variantContainer.hasDtVariant(variantName))
		{
			return false;
		}

		// TODO: check name and template configuration

		return true;
	}
	
	/**
	 * Creates a new variant with the given name
	 * 
	 * @param interfaceDescription
	 *            The interface description for which the variant should be created
	 * @param variantName
	 *            The name of the new variant
	 * @param variantDefaultConfiguration
	 *            selected configuration
	 * @return new variant created with the given parameters
	 */
	public static DtVariant createDtVariant(InterfaceDescription interfaceDescription,
				String variantName,
				String variantDefaultConfiguration)
	{
		CommonDtVariantContainer commonDtVariantContainer = 
			MMCommonEntityFactory.createCommonDtVariantContainer(interfaceDescription);
		
		CommonDtVariant variant = createDtVariant(commonDtVariantContainer, variantName, variantDefaultConfiguration);
		// The cast holds only while the SOAP application returns MMCommonDtVariantProxy instances
		// for containers built by MMCommonEntityFactory; any other variant type would throw
		// ClassCastException.
		return ((MMCommonDtVariantProxy) variant).getDtVariant();
	}
	
	/**
	 * Creates a new variant with the given name
	 * 
	 * @param commonDtVariantContainer
	 *            the common representation of the variant container
	 * @param variantName
	 *            The name of the new variant
	 * @param variantDefaultConfiguration
	 *            selected configuration
	 * @return new variant created with the given parameters
	 */
	public static CommonDtVariant createDtVariant(
			CommonDtVariantContainer commonDtVariantContainer,
			String variantName,
			String variantDefaultConfiguration)
	{
		// The precondition is re-checked here, so a caller skipping canCreateDtVariant still
		// cannot create a duplicate name.
		if (!canCreateDtVariant(commonDtVariantContainer, variantName, variantDefaultConfiguration))
		{
			throw new MMServiceException(ServiceServiceFactory.class, "createDtVariant", "Precondition check failed");
		}
		
		SOAPApplicationDt soapApp = ServiceServiceFactory.getSOAPApplicationDt(commonDtVariantContainer.getInterfaceType());
		
		// The application expects the template before the name, which is the reverse of this
		// method's parameter order.
		CommonDtVariant ejbVariant = soapApp.createDtVariant(commonDtVariantContainer, 
				variantDefaultConfiguration, 
				variantName);
				
		return ejbVariant;
	}	

}

/*
 * Declares the configuration of one provided web service as a main development object and
 * metamodel document. It holds a context root, a servlet timeout and one reference to the service
 * being configured. It also holds three name-keyed sets created through the web service itself:
 * operation feature sets, runtime variants and SOAP-actions feature sets. Each set is filled by a
 * create method that may throw CreateException, and its entries are read back by the same name.
 */
package com.sap.ide.es.ws.mm.libs.configuration.service;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.SoapActionsFeatureSet;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

public interface WebService extends
		WebServicesObject,
		MainDevelopmentObject,
		MetamodelDocument {

	/* ----------------------------------------- */
	/* ------------ Property(s) --------------- */
	/* ----------------------------------------- */
	public void setContextRoot(String name);
	public String getContextRoot();
	
	public void setServletTimeout(long timeout);
	public long getServletTimeout();
	
	/* ----------------------------------------- */
	/* *** ReferencedObject(Container) ********* */
	/* ----------------------------------------- */
	public OperationFeatureSet createOperationFeatureSet(String name) throws CreateException;
	public boolean hasOperationFeatureSet(String name);
	public int getOperationFeatureSetCount();
	public OperationFeatureSet getOperationFeatureSet(String name);
	public OperationFeatureSet[] getOperationFeatureSets();

	public RtVariant createRtVariant(String name) throws CreateException;
	public boolean hasRtVariant(String name);
	public int getRtVariantCount();
	public RtVariant getRtVariant(String name);
	public RtVariant[] getRtVariants();

	/**
	 * The SOAP-actions methods use the spelling Featureset, and the list-all getter is
	 * getSoapActionsFeatureSet, without a plural.
	 */
	public SoapActionsFeatureSet createSoapActionsFeatureset(String name) throws CreateException;
	public boolean hasSoapActionsFeatureset(String name);
	public int getSoapActionsFeaturesetCount();
	public SoapActionsFeatureSet getSoapActionsFeatureset(String name);
	public SoapActionsFeatureSet[] getSoapActionsFeatureSet();
	
	/* ----------------------------------------- */
	/* ---- Referenced Object ---------------- */
	/* ----------------------------------------- */
	public void setService(Service service);
	public Service getService();
	public boolean hasService();
}

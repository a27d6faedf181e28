/*
 * Holds one query as a signature, a result type mapping and an EJB QL string, all three from the
 * constructor, plus a description added later; each getter returns its field as stored.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.IQueryDescriptor;
import com.sap.ide.j2ee.adapter.ejb.methods.AssemblyMethodSignature;

public class QueryDescriptor implements IQueryDescriptor {

	/**
	 * EjbQl
	 */
	private String ejbQl;

	/**
	 * Stored as given, with no parsing or check tying it to the EJB QL string or the signature.
	 */
	private String resultTypeMapping;
	
	private AssemblyMethodSignature assemblyMethodSignature;
	
	/**
	 * This is not a constructor argument, so it reads null until setDescription is called.
	 */
	private String description;
	
	public QueryDescriptor(AssemblyMethodSignature signature, String resultTypeMapping, String ejbQl) {
		this.assemblyMethodSignature = signature;
		this.resultTypeMapping = resultTypeMapping;
		this.ejbQl = ejbQl;
	}

	public String getDescription() {
		return description;
	}

	public AssemblyMethodSignature getAssemblyMethodSignature() {
		return assemblyMethodSignature;
	}

	public String getResultTypeMapping() {
		return resultTypeMapping;
	}

	public String getEjbQl() {
		return ejbQl;
	}
    
	public void setAssemblyMethodSignature(AssemblyMethodSignature assemblyMethodSignature) {
		this.assemblyMethodSignature = assemblyMethodSignature;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEjbQl(String ejbQl) {
		this.ejbQl = ejbQl;
	}
	public void setResultTypeMapping(String resultTypeMapping) {
		this.resultTypeMapping = resultTypeMapping;
	}

   

}

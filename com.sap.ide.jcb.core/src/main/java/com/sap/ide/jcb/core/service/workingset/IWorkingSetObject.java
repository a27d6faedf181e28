/*
 * One working set entry: a name and description, optionally backed by an Rfm.
 */
package com.sap.ide.jcb.core.service.workingset;

import com.sap.mdi.Rfm;

public interface IWorkingSetObject {
	
	String getName();
	
	String getDescription();
	
	Rfm getRFCModule();

	void setName(String name);
	
	void setDescription(String description);
	
	void setRFCModule(Rfm rfcModule);
}

/*
 * Working set entry holding either a plain name and description or an Rfm; when an Rfm is set, the
 * getters read name and description from it instead of from the stored fields.
 */
package com.sap.ide.jcb.core.service.workingset.internal;

import com.sap.ide.jcb.core.service.workingset.IWorkingSetObject;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.Rfm;

public class WorkingSetObject implements IWorkingSetObject {

	/** Name of the working set entry. */		
	String mName;
	
	/** Description of the working set entry. */
	String mDescription;

	/** Assigned rfc module. */
	Rfm mRFCModule = null;
	
	public WorkingSetObject(String name, String description) {
		mName = name;
		mDescription = description;
	}
	
	public WorkingSetObject(Rfm rfcModule) {
		mRFCModule = rfcModule;
	}
	
	public String getName() {
		
		// The Rfm wins over mName, so setName has no visible effect while a module is assigned.
		if (mRFCModule != null) {
			return mRFCModule.getName();
		} else {
			return mName;
		}
	}
	
	public String getDescription() {
		if (mRFCModule != null) {
			try {
				return mRFCModule.getDescription();
			} catch (MetaDataAccessException exception) {
				// A metadata read failure yields an empty description rather than propagating.
				return "";
			}
		} else {
			return mDescription;
		}		
	}	
	
	public Rfm getRFCModule() {
		return mRFCModule;
	}

	public void setName(String name) {
		mName = name;
	}
	
	public void setDescription(String description) {
		mDescription = description;
	}
	
	public void setRFCModule(Rfm rfcModule) {
		mRFCModule = rfcModule;
	}	
}

/*
 * Records the outcome of repairing one development object: the object, whether the repair
 * succeeded and a message.
 */
package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Represents a single repair result entry
 * 
 */
public class RepairResultEntry 
{
	public RepairResultEntry(DevelopmentObject developmentObject, boolean successful, String message)
	{			
		mDevelopmentObject = developmentObject;
		mSuccessful = successful;
		// A null message is stored as an empty string, so getMessage never returns null.
		if(message != null)
		{
			mMessage = message;
		}
		else{
			mMessage = ""; //$NON-NLS-1$
		}		
	}
	
	public DevelopmentObject getDevelopmentObject(){
		return mDevelopmentObject;
	}	
	
	public boolean getSuccessful(){ 
		return mSuccessful;
	}
	
	public String getMessage(){ 
		return mMessage;
	}
	
	private DevelopmentObject mDevelopmentObject;	
	private boolean mSuccessful;
	private String mMessage;
}

package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Interface which a check task class must implement.
 * 
 */
public interface IDevelopmentObjectChecker  
{
	/**
	 * Main check method of this class. Performs an implementation specific check. Puts all its findings 
	 * into the given CheckResult. 
	 * 
	 * @param context an ICheckContext instance for the checked development object
	 * @param developmentObject the development object to check
	 * @param autoCheck true if checks should be performed in an inexpensive way, false for a more detailed/expensive check
	 * @param repairResult check entries will be added to this list
	 */
	public abstract void check(ICheckContext context, DevelopmentObject developmentObject, boolean autoCheck, CheckResult repairResult);	
}

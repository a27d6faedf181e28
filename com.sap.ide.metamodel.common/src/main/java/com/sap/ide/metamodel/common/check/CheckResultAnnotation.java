/*
 * Declares a CommonObject that records why a check result is ignored.
 */
package com.sap.ide.metamodel.common.check;

import com.sap.ide.metamodel.common.CommonObject;

public interface CheckResultAnnotation extends CommonObject {

    
	/**
	 * The value is a CheckResultIgnoreReasonEnum constant.
	 */
	public void setIgnoreReason(com.sap.ide.metamodel.common.check.CheckResultIgnoreReasonEnum _ignoreReason);


	public com.sap.ide.metamodel.common.check.CheckResultIgnoreReasonEnum getIgnoreReason();

	
}

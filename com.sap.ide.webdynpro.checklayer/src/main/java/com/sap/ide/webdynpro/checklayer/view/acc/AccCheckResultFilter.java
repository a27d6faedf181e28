/*
 * Hides accessibility results unless enabled. Entries whose check id starts with the namespace
 * prefix pass only after setAccChecksEnabled(true); all other entries always pass.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.ICheckResultFilter;

public class AccCheckResultFilter implements ICheckResultFilter {
	
	private boolean mEnabled = false;
	
	public boolean accept(CheckResultEntry crel){
		if(crel.getCheckId().startsWith(AccCheckFactory.ID_NAMESPACE_ACC)){	
			return this.mEnabled;
		}
		return true;
	}
	
	public void setAccChecksEnabled(boolean b){
		this.mEnabled=b;
	}
}

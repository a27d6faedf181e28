/*
 * Holds a view usage and an inbound plug as one navigation link target chosen in the wizard; both
 * fields are set once in the constructor and only read afterwards.
 */
package com.sap.ide.webdynpro.service.applicationmodeler.wizards.link;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;

/**
 * A navigation link target chosen by the user: an inbound plug of a view usage.
 */
public class LinkWizardTargetPair {

	private ViewUsage mViewUsage;
	private InboundPlug mInboundPlug;

	public LinkWizardTargetPair(ViewUsage viewUsage, InboundPlug inboundPlug) {
		mViewUsage = viewUsage;
		mInboundPlug = inboundPlug;
	}

	public ViewUsage fetchViewUsage() {
		return mViewUsage;
	}

	public InboundPlug fetchInboundPlug() {
		return mInboundPlug;
	}

	/**
	 * Shows the pair as "usage name - plug name", e.g. "ResultViewUsage - FromStart", reading both
	 * names through MetamodelObject.
	 */
	public String toString() {
		return ((MetamodelObject) mViewUsage).getName() + " - " + ((MetamodelObject) mInboundPlug).getName();
	}
}

package com.sap.ide.mmservices.wd.component;

import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.mmservices.core.general.IDevelopmentObjectObservable;

/**
 * <p>
 * An implementation of IDevelopmentObjectObservable for using in the context of
 * ComponentUsageDefinitions which depend either on a Component or a
 * ComponentInterfaceDefinition. Observers are attached to and detached from whichever of the
 * two was given.
 * </p>
 */
public class
	ModelUsageObservable implements IDevelopmentObjectObservable {

	private Component mComponent;
	private ComponentInterfaceDefinition mCid;

	/**
	 * Each constructor sets exactly one target; the other field stays null.
	 */
	public ModelUsageObservable (Component component) {
		mComponent = component;
	}

	public ModelUsageObservable (ComponentInterfaceDefinition definition) {
		mCid = definition;
	}

	public void attachObserver (DevelopmentObjectObserver observer) {
		// The Component is preferred; with neither set, attaching and detaching silently do
		// nothing.
		if (mComponent != null) {
			mComponent.attachObserver (observer);
		} else if (mCid != null) {
			mCid.attachObserver (observer);
		}
	}

	/**
	 * The event mask is passed through unchanged to whichever target is set.
	 */
	public void attachObserver (DevelopmentObjectObserver observer, int eventMask) {
		if (mComponent != null) {
			mComponent.attachObserver (observer, eventMask);
		} else if (mCid != null) {
			mCid.attachObserver (observer, eventMask);
		}
	}

	public void detachObserver (DevelopmentObjectObserver observer) {
		if (mComponent != null) {
			mComponent.detachObserver (observer);
		} else if (mCid != null) {
			mCid.detachObserver (observer);
		}
	}
}

package com.sap.ide.metamodel.webdynpro.component.navigation;

import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.event.EventBinding;

/**
* Represents one navigation target of a navigation link, given by an inbound plug and
* optionally a target view usage.
*/
public interface NavigationTargetReference extends EventBinding {


	/**
	* Gets the navigation link this navigation target reference belongs to.
	*/
	NavigationLink getNavigationLink();
	
	/**
	* Sets one specific inbound plug as target.
	* @param target_plug_ref the inbound plug to use as target
	*/
	void setTarget(InboundPlug target_plug_ref);
	
	/**
	* Gets the currently defined target InboundPlug. 
	*/
	InboundPlug getTarget();
	
	/**
	* Predicate:
	* @return True, if the association 'target' exists.
	*/
	boolean hasTarget();
	
	/**
	* Sets the view usage containing the target inbound plug. 
	* @param target_view_ref the view usage to set
	*/
	void setTargetViewUsage(ViewUsage target_view_ref);
	
	/**
	* Gets the currently defined view usage containing the target inbound plug.
	*/
	ViewUsage getTargetViewUsage();
	
	/**
	* Predicate:
	* @return True if association 'target_view_usage' exists.
	*/
	boolean hasTargetViewUsage();
}

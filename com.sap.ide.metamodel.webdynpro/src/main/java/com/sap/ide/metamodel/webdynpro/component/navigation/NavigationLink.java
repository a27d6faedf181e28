package com.sap.ide.metamodel.webdynpro.component.navigation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;

/**
* Defines the navigation/ transition from one view (=source) to another (=target).
* 
* - Source
* 
* The source is given by an outbound plug, optionally together with a source view usage.
* 
* - Target
* 
* Each target is described by one NavigationTargetReference.
*/
public interface NavigationLink extends WebDynproObject {


	/**
	* Gets the NavigationLinks container this navigation link belongs to.
	*/
	NavigationLinks getContainer();
	
	/**
	* Creates a new child NavigationTargetReference with the name specified in 'comp_name'.
	* @return the newly created child NavigationTargetReference.
	* @throws CreateException if the NavigationTargetReference cannot be created
	*/
	NavigationTargetReference createTargetReference(String comp_name) throws CreateException;
	
	/**
	* Predicate for the existence of a NavigationTargetReference with the name given by 'comp_name'.
	* @param comp_name The name of the NavigationTargetReference to look for. 
	* @return True if an entity of type NavigationTargetReference with this name exists.
	*/
	boolean hasTargetReference(String comp_name);
	
	/**
	* Gets the number of child objects of type NavigationTargetReference.
	*/
	int getTargetReferenceCount();
	
	/**
	* Gets the child NavigationTargetReference with the name given by 'comp_name'
	* @param comp_name The name of the object of type NavigationTargetReference to get. 
	*/
	NavigationTargetReference getTargetReference(String comp_name);
	
	/**
	* Same as the one parameter 'getTargetReference method', but without a name to choose by: This one returns all
	* child objects of type NavigationTargetReference.
	* @return Array (of NavigationTargetReference objects)
	*/
	NavigationTargetReference[] getTargetReferences();
	
	/**
	* Sets one specific outbound plug as source.
	* @param source_plug_ref the outbound plug to use as source
	*/
	void setSource(OutboundPlug source_plug_ref);
	
	/**
	* Gets the currently defined source OutboundPlug.
	*/
	OutboundPlug getSource();

	/**
	* Predicate:
	* @return True if 'source' property is present
	*/
	boolean hasSource();

	/**
	* Sets the view usage containing the source outbound plug. 
	* @param source_view_ref the view usage to set
	*/
	void setSourceViewUsage(ViewUsage source_view_ref);
	
	/**
	* Gets the currently defined view usage containing the source outbound plug.
	*/
	ViewUsage getSourceViewUsage();
	
	/**
	* Predicate:
	* @return True, if 'source_view_usage' property is present.
	*/
	boolean hasSourceViewUsage();
}

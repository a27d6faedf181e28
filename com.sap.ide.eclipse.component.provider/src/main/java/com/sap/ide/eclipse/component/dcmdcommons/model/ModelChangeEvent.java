package com.sap.ide.eclipse.component.dcmdcommons.model;

import java.util.EventObject;

/**
 * Event describing a change of values within a model.
 */
public class ModelChangeEvent extends EventObject {
	
	/**
	 * The event is fired by the model
	 * because of some internal processing and changes.
	 */
	public final static int TYPE_INTERNAL = 0;
	
	/**
	 * The event is fired by the model
	 * because of some changes made in
	 * the view.
	 */
	public final static int TYPE_EXTERNAL = 1;
	
	private int theType = TYPE_INTERNAL;
	
	/**
	 * Never assigned in this class, so getChangedModelPropertyID() always returns 0.
	 */
	private int theChangedPropertID;
	
	
	/**
	 * The type defaults to TYPE_INTERNAL.
	 */
	public ModelChangeEvent(Object aModel) {
		super(aModel);
	}

	/**
	 * aType is stored without any check. Callers are expected to pass TYPE_INTERNAL or
	 * TYPE_EXTERNAL.
	 */
	public ModelChangeEvent(Object aModel, int aType) {
		super(aModel);
		
		theType = aType; 
	}
	
	/**
	 * 
	 * @return TYPE_INTERNAL or TYPE_EXTERNAL
	 */
	public int getType(){
		return theType;
	}
	
	/**
	 * Returns the Id of the model property which values was changed.
	 * @return the Id of the model property which values was changed.
	 */
	public int getChangedModelPropertyID(){
		return theChangedPropertID;
	}
}

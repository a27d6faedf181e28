package com.sap.ide.metamodel.common.template;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.common.CommonObject;

/**
 * <p>Represents an already defined template marker instance. 
 * Such an instance defines the role of a participant in an existing template instance.</p>
 */
public interface TemplateMarker extends CommonObject {
	
	/**
	 * Sets the role for this instance of a template marker.
	 */
	public void setRole(String role);
	
	/**
	 * Returns the role of this instance of a template marker.
	 */
	public String getRole();
	
	/**
	 * Returns the parent template instance of this template marker.
	 */
	public TemplateInstance getTemplateInstance();
	
	/**
	 * Sets a development object as participant in this template instance.
	 */
	public void setParticipant(CommonDevelopmentObject participant);
	
	/**
	 * Returns the participant of this marker.
	 */
	public CommonDevelopmentObject getParticipant();
	
	/**
	 * Determines if this template marker has a participant.
	 */
	public boolean hasParticipant();

}

package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.metamodel.Metamodel;

/**
 * This interface defines the behaviour that must be implemented when editors 
 * on the metamodels must be enabled to save (preSave()) along with the core model.
 */
public interface IMetamodelSaveParticipant {

	/**
	 * Editors are matched to a metamodel by identity with this value.
	 */
	Metamodel getMetamodel();
	void preSave();
	void postSave();
	void postRollback();
}

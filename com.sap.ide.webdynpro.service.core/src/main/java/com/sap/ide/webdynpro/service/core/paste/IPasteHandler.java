package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;

/**
 * Per-type handler taking part in a paste; each method receives the manager that drives the whole
 * operation.
 */
public interface IPasteHandler {

	/**
	 * Returns an array of all MDOs that are changed when the clipboardObjects
	 * are pasted to the target.
	 * 
	 * @param clipboardObjects
	 * @param targetObject
	 * @param pasteScope
	 * @param parentPasteManager
	 * @return the affected MDOs
	 */
	public MainDevelopmentObject[] getAffectedMDOs(
			ClipboardObject[] clipboardObjects, MetamodelObject targetObject,
			int pasteScope, IPasteManager parentPasteManager);

	/**
	 * Method for sub-handler implementation to execute their refactoring before
	 * the metamodel object has been changed.
	 * 
	 * @param clipboardObjects
	 * @param targetObject
	 * @param pasteScope
	 * @param parentPasteManager
	 */
	public boolean refactorBeforeExecution(ClipboardObject[] clipboardObjects,
			MetamodelObject targetObject, int pasteScope,
			IPasteManager parentPasteManager) throws PasteHandlerException;

	/**
	 * Method for sub-handler implementation to execute their refactoring after
	 * the metamodel object has been changed.
	 * 
	 * @param pastedObject
	 * @param targetObject
	 * @param pasteScope
	 * @param parentPasteManager
	 */
	public void refactorAfterExecution(DevelopmentObject[] pastedObject,
			MetamodelObject targetObject, int pasteScope,
			IPasteManager parentPasteManager);

	/**
	 * @return the type of this paste handler.
	 * @see DevelopmentObjectEnum.
	 * @see IPasteManager for type constants
	 */
	public DevelopmentObjectEnum getType();

}

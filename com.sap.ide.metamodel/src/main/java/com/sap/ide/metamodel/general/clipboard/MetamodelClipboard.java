package com.sap.ide.metamodel.general.clipboard;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.metainfo.Aggregation;

/**
 * The clipboard facade allows the content of the clipboard to be applied to
 * different aggregation roles in the same metamodel instance. This is something different
 * from copy and paste in the "old metamodel": the clipboard is organized according to the
 * reference structure while in the old metamodel the tree structure was expected to match 
 * (directly) the aggregation-structure. This is reflected by the different signatures of the
 * copy and init paste methods.
 * 
 * Usage of the clipboard: Copy some objects.
 * Then check if paste is allowed at some specific location.
 * If allowed, initiate a paste process and execute it.
 * 
 */
public interface MetamodelClipboard 
{
	/**
	 * Puts the development objects to the clipboard.
	 * If an element was already added to the clipboard then this method is a no-op!
	 * - the old version of the object will still be inserted into the clipboard.
	 * 
	 * @param pObjectToCopy the objetc to be added to the clipboard
	 */
	public void copy(DevelopmentObject pObjectToCopy);
	
	/**
	 * Puts the development objects to the clipboard.
   * If an element was already added to the clipboard then this method is a no-op!
   * - the old version of the object will still be inserted into the clipboard.
	 * 
	 * @param pObjectsToCopy array of objects to copy 
	 */
	public void copy(DevelopmentObject[] pObjectsToCopy);

	/**
	 * 
	 * @return the keys content of the clipboard
	 */
	public DevelopmentObjectKey[] getContent();

	/**
	 * A clipboard is related to a certain metamodel instance.
	 *	It is possible to copy objects from one metamodel instance to another
	 *	but not XX in one instance to YY in another instance.
	 *	The metamodel instance is important to access the complete meta information about
	 *	the source objects. 
	 *
	 * @return the metamodel instance related to the clipboard.
	 */
	public Metamodel getSourceMetamodel();
	
	/**
	 * Checks if a paste operation is allowed. It is allowed if the targetParent
	 * can be the target of an allowed aggregation for at least one of the 
	 * types contained in the clipboard. 
	 * 
	 * 
	 * @param targetParent the object that should be the target of the pasting
	 * @return <code>true</code> if the paste is allowed
	 */
	public boolean isPasteAllowed(MetamodelObject targetParent);

	/**
	 * Gets all allowed target aggregations that are allowed for the current content of the clipboard
	 * and the specified target object.
	 * 
	 * If targetparent is null, the aggregations are only calculated for types in the clipboard that are allowed
	 * as standalone types.
	 * Otherwise all aggregations are calculated that allow an insertion beneath the object specified as parentObject.
	 * 
	 * @param targetParent targetParent the object that should be the target of the pasting
	 * @return an array of aggregations, that allow the specified targetParent, null if no aggregations exist
	 */
	public Aggregation[] getAllowedTargetAggregations(MetamodelObject targetParent);

	/**
	 * Returns a new PasteProcess with initialized attributes. 
	 * The attribute <em>currentAggregation<em> defines in which role the paste action will be 
	 * executed.
	 * 
	 * This behavior is slightly different to the previous implementation of the clipboard where
	 * the overloaded method initPaste returned an array of new proxies that were ready
	 * to be inserted into the target object. 
	 * In the new version, an object "PasteProcess" is returned with properties where the developer
	 * can set certain properties like packagemapping, aggregation under which the pasted objects
	 * are inserted, ... 
	 * 
	 * @param targetParent:<br>
	 * The target Parent specified in this method-call must match the aggregation defined by "currentAggregation"
	 * 
	 * @return PasteProcess created at the targetParent
	 * 
	 */
	public PasteProcess initiatePaste(MetamodelObject targetParent);
	
	/**
	 * If parentObject is an aggregated child of this aggregation the new PasteProcess
	 * is instanciated under this parent and all properties of the PasteProcess are initialized.
	 * 
	 * 
	 * @param parentObject the MDO to which this aggregationInParent relates
	 * @param aggregationInParent the aggregation in which the returned PasteProcess will be instanciated
	 * 
	 * @return a PasteProcess that is ready an can be executed by {@link PasteProcess#execute()}
	 */
	public PasteProcess initiatePaste(MetamodelObject parentObject, Aggregation aggregationInParent);
	
	/**
	 * Returns true if the clipboard does not contain any content.
	 * 
	 * @return self-explanatory
	 */
	public boolean isEmpty();
	
	/**
	 * Clears the complete clipboard.
	 */
	public void clear();

	/**
	 * Returns the types of the objects currently in the clipboard.
	 * 
	 * @return self-explanatory
	 */
	public DevelopmentObjectEnum[] getContentTypes();
}

package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * State class for ModelClassSetting.<br>
 */
class ModelClassSettingState extends AbstractModelSettingState
{
	/**
	 * Null means no SettingDefinition is linked; after getSettingDefinition on the proxy it may
	 * also hold an unresolvable reference.
	 */
	private ReferenceManager.Reference mSettingDefinitionRef = null;

	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if ( !super.isEqualTo(object, isRootObject) ) return false;

		// association data is compared by the proxy
		return true;
	}
	
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}
	
	/**
	 * Creates a copy of the state.
	 * 
	 * @return clone
	 *         A clone of the state
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ModelClassSettingState lState = (ModelClassSettingState) super.clone();

		return lState;
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList)
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{	
		super.removeExternalReferences(innerObjectKeys);
	}
	
	/**
	 * First refactoring method, called on clipboard copy: takes over the
	 * new name for the proxy reference.
	 */
	public void refactor(ClipboardService clipboardService)
	{
		// mProxyRef is consumed once: the new name is taken over and the field cleared, so a
		// second call keeps the name.
		if(mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		
		super.refactor(clipboardService);
		
	}
	
	/**
	 * Refactors inner references after pasting into a new aggregation.
	 * 
	 * References to refactor are contained in innerObjectKeys
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		
		if (mSettingDefinitionRef != null)
		{
			// Excluded targets are dropped, and targets inside the copied content are remapped;
			// any other reference is kept pointing at the original object.
			if(clipboardService.isExcluded(mSettingDefinitionRef))
			{
				mSettingDefinitionRef = null;
			} else if (innerObjectKeys.contains(mSettingDefinitionRef.toReferenceString()))
			{
				mSettingDefinitionRef = clipboardService.refactor(mSettingDefinitionRef);
			}
		}
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(ReferenceManager.Reference)
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		// check superclass reference
		if(super._hasReferencesToRefactor(oldReference)) return true;
		
		// check reference properties
		if(mSettingDefinitionRef != null && mSettingDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString())) return true;
		
		return false;
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(RefactoringService)
	 */
	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);

		if (mSettingDefinitionRef != null){
			mSettingDefinitionRef = refactoringService.refactor(mSettingDefinitionRef);
		}
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setReferenceVariable(Relation, ReferenceManager.Reference)
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
	{
		if (relation.getName().equals("SettingDefinition"))
		{
			mSettingDefinitionRef = reference;
		} 
		else
		{
			super.setReferenceVariable(relation, reference);	
		}
	}
	
	ReferenceManager.Reference getSettingDefinition() {
		return mSettingDefinitionRef;
	}
	void setSettingDefinition(ReferenceManager.Reference reference) {
		mSettingDefinitionRef = reference;
	}
	
	public void setProperty(String propertyName, Object value)
	{
		super.setProperty(propertyName, value);
	}
	
	/**
	 * Adds data objects received from object aggregation and association.
	 * Unrecognized data is kept as such, <code>SettingDefinition</code>
	 * references are stored here, everything else goes to the super class.
	 * 
	 * @param roleName The role of the data
	 * @param data The data of a child object
	 */
	public void addData(String roleName, Object data)
	{
        // Unrecognized data is kept aside whatever its role, so it comes before the role check and
        // its content is preserved.
        if (data instanceof UnrecognizedState) {
          addUnrecognizedData(roleName, data);
           
        }
		else if (roleName.equals("SettingDefinition"))
		{
			// Data under the SettingDefinition role must be a ReferenceManager.Reference; anything
			// else fails the cast.
			setSettingDefinition((ReferenceManager.Reference)data);
		} 
		else
		{
			super.addData(roleName, data);
		}
	}
	
}

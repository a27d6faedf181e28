/*
 * Holds the saved state of a model relation by adding two lazily created child-state collections
 * to the common development-object state. One is an ordered collection filled from the
 * "ModelRelationRoles" role and the other is an unordered collection filled from "Settings".
 * addData sends loaded data into them. clone, removeExternalReferences, refactor and
 * refactorInnerReferences each run the superclass step and then walk both collections, skipping
 * any collection that was never created. A null field means there are no children of that kind;
 * the has methods test for it and the free methods reset it.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class ModelRelationState extends CommonDevelopmentObjectState
{
	/**
	 * Ordered child states added under the role "ModelRelationRoles". The field stays null until
	 * getModelRelationRolesCollection is first called, so clone and the walk methods can skip it.
	 */
	private OrderedStateCollection mModelRelationRoles = null;
	private StateCollection mSettings = null;

	/**
	 * Creates the collection on the first call and returns the same instance afterwards, so adding
	 * to the result changes this state directly.
	 */
	OrderedStateCollection getModelRelationRolesCollection()
	{
		if (mModelRelationRoles == null)
		{
			mModelRelationRoles = new OrderedStateCollection();
		}

		return mModelRelationRoles;
	}

	/**
	 * Tests only whether the collection object exists. It is true after any call to
	 * getModelRelationRolesCollection, even if nothing was added, and false again after
	 * freeModelRelationRolesCollection.
	 */
	boolean hasModelRelationRole()
	{
		if (mModelRelationRoles != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * A later getModelRelationRolesCollection call starts a new empty collection.
	 */
	void freeModelRelationRolesCollection()
	{
		mModelRelationRoles = null;
	}

	/**
	 * Uses the same lazy creation as the roles, but with an unordered StateCollection.
	 */
	StateCollection getSettingsCollection()
	{
		if (mSettings == null)
		{
			mSettings = new StateCollection();
		}

		return mSettings;
	}

	/**
	 * True once the settings collection exists, whatever its size.
	 */
	boolean hasSetting()
	{
		if (mSettings != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	void freeSettingsCollection()
	{
		mSettings = null;
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}
		


		return true;
	}

	public void compareTo(
		DevelopmentObject sourceObject,
		DevelopmentObjectState object,
		CompareService compareService,
		boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);

	
	}

	/**
	 * Rebuilds each existing collection from clones of its elements, so the copy and the original
	 * never share child states. A null collection stays null in the copy. Elements are cast to
	 * ModelRelationRoleState or ModelRelationSettingState, so any other element type fails with
	 * ClassCastException.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ModelRelationState lState = (ModelRelationState)super.clone();

		if (mModelRelationRoles != null)
		{
			lState.mModelRelationRoles = new OrderedStateCollection();

			Iterator it = mModelRelationRoles.iterator();

			while (it.hasNext())
			{
				lState.mModelRelationRoles.add(((ModelRelationRoleState)it.next()).clone());
			}
		}
		if (mSettings != null)
		{
			lState.mSettings = new StateCollection();

			Iterator it = mSettings.iterator();

			while (it.hasNext())
			{
				lState.mSettings.add(((ModelRelationSettingState)it.next()).clone());
			}
		}

		return lState;
	}

	/**
	 * Handles this state's own references through the superclass, then passes the same keys to
	 * every role and setting child.
	 */
	public void removeExternalReferences(ArrayList objectKeys)
	{

		super.removeExternalReferences(objectKeys);

		if (mModelRelationRoles != null)
		{
			Iterator it = mModelRelationRoles.iterator();
			while (it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(objectKeys);
			}
		}

		if (mSettings != null)
		{
			Iterator it = mSettings.iterator();
			while (it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(objectKeys);
			}
		}

		
	}

	public void refactor(ClipboardService clipboardService)
	{
		// A pending proxy reference is replaced by the new name the clipboard service assigns. The
		// reference is then cleared so a second refactor call does not rename again.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	
		super.refactor(clipboardService);
	
		if (mModelRelationRoles != null)
		{
			Iterator it = mModelRelationRoles.iterator();
			while (it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				// Excluded children are removed through the iterator, which avoids changing the
				// collection while looping over it. The remaining children are refactored
				// recursively.
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
					it.remove();
	
				}
				else
				{
					lState.refactor(clipboardService);
				}
			}
		}
	
		// Applies the same exclude-or-refactor pass to the settings.
		if (mSettings != null)
		{
			Iterator it = mSettings.iterator();
			while (it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
					it.remove();
	
				}
				else
				{
					lState.refactor(clipboardService);
				}
			}
		}
	}

	/**
	 * Refactors this state's inner references through the superclass, then those of each role and
	 * setting child.
	 */
	public void refactorInnerReferences(
		ArrayList objectKeys,
		ClipboardService clipboardService)
	{super.refactorInnerReferences(objectKeys, clipboardService);
	
	
		if (mModelRelationRoles != null)
		{
			Iterator it = mModelRelationRoles.iterator();
			while (it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(objectKeys, clipboardService);
			}
		}
	
		if (mSettings != null)
		{
			Iterator it = mSettings.iterator();
			while (it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(objectKeys, clipboardService);
			}
		}

		
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}
		
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}

	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		MetamodelCollection lCollection = super.getReferenceCollection(relation);

		if (lCollection != null)
		{
			return lCollection;
		}
		


		return null;
	}

	public boolean hasReference(Relation relation)
	{
		boolean result = super.hasReference(relation);
		if (result)
		{
			return true;
		}

		return false;
	}

	/**
	 * The "name" property is cast to String and passed to setName. Any other property goes to the
	 * superclass. A null propertyName throws NullPointerException.
	 */
	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("name"))
		{
			setName((String)value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	
	}

	/**
	 * During loading, UnrecognizedState data is set aside under its role whatever the role name
	 * is. "ModelRelationRoles" and "Settings" data go into the matching collection, which is
	 * created if needed, and any other role goes to the superclass. Role names must match exactly.
	 */
	public void addData(String roleName, Object data)
	{
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else
		if (roleName.equals("ModelRelationRoles"))
		{
			getModelRelationRolesCollection().add(data);
		}
		else if (roleName.equals("Settings"))
		{
			getSettingsCollection().add(data);
		}
		else
		{
			super.addData(roleName, data);
		}
	
	}
}

package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;

/*
 * Proxy for a view element aggregation. Creates toolbar drop-downs, toolbar
 * input fields, toolbar separators, transparent containers and trays as
 * aggregated objects of a view element, appended or at a given position.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregation 
{
	/**
	 * Logging location used for the error traces written before each CreateException in this
	 * class.
	 */
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy"); 

	/**
	 * Creates a ToolBarDropDownByIndex with the given name and appends it at the end of this
	 * aggregation. Throws CreateException for an invalid or already used name, or for a data-state
	 * failure.
	 */
	public ToolBarDropDownByIndex createAggregatedObjectAsToolBarDropDownByIndex(String toolBarDropDownByIndexName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarDropDownByIndex()";
		ToolBarDropDownByIndexProxy lProxy;
		// All creates in this class lock the shared metamodel. The duplicate-name check and the
		// two inserts below therefore run as one step against other callers locking the same
		// object, so a second create with the same name cannot slip in between the check and the
		// insert.
		synchronized (_mMetamodel) 
		{
			try 
			{
				// This runs before any check. If it throws DataStateException, the create stops
				// with nothing changed, and the outer catch reports it as CreateException.
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					// Name syntax is checked before the duplicate test, so an invalid name never
					// reaches hasAggregatedObject.
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
					// The trace is written only when error severity is enabled for sLocation. The
					// CreateException is thrown either way, with the naming exception kept as its
					// cause.
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarDropDownByIndexName))   
				{
					String lMessage = "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				// This is reached only for a valid name that hasAggregatedObject does not report
				// as taken, so the collections are never touched for a rejected name.
				lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
				// The proxy collection and the state collection are appended in the same order, so
				// a proxy and its state share an index. Any new create path must update both.
				getAggregatedObjectsCollection().add(lProxy);
				// The state is produced by the new proxy itself and cast to the state type
				// matching this element kind.
				getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarDropDownByIndexState) lProxy._createState());
				// With eventing disabled, the object is still created, stored and returned, just
				// without notifications.
				if (_mRoot.isEventingEnabled()) 
				{
					// Events fire only after both collections hold the new object, so listeners
					// find it in place. The parent's sub-object event for role "AggregatedObjects"
					// comes before the new object's own creation event.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				// Callers of the create methods see only CreateException; the data-state failure
				// is kept as its cause.
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same steps as the one-argument form, except the new object is inserted at position instead
	 * of appended.
	 */
	public ToolBarDropDownByIndex createAggregatedObjectAsToolBarDropDownByIndex(String toolBarDropDownByIndexName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarDropDownByIndex()";
		ToolBarDropDownByIndexProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarDropDownByIndexName))   
				{
					String lMessage = "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
				// Both collections receive the same position, so proxy and state stay at matching
				// indexes. For example, position 0 on [a, b] gives [new, a, b] in both. No range
				// check on position is made in this method; the collection's own insert decides
				// what an out-of-range value does.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (ToolBarDropDownByIndexState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a ToolBarDropDownByKey, appended. It follows the same steps and failure rules as the
	 * ToolBarDropDownByIndex create.
	 */
	public ToolBarDropDownByKey createAggregatedObjectAsToolBarDropDownByKey(String toolBarDropDownByKeyName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarDropDownByKey()";
		ToolBarDropDownByKeyProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarDropDownByKeyName))   
				{
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarDropDownByKeyState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional variant for ToolBarDropDownByKey; the same position is used for the proxy and the
	 * state collection.
	 */
	public ToolBarDropDownByKey createAggregatedObjectAsToolBarDropDownByKey(String toolBarDropDownByKeyName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarDropDownByKey()";
		ToolBarDropDownByKeyProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarDropDownByKeyName))   
				{
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				// The proxy and state inserts must keep using the same position, or the two
				// collections stop lining up.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (ToolBarDropDownByKeyState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a ToolBarInputField, appended, with the same validation order, locking and event
	 * sequence as the other creates.
	 */
	public ToolBarInputField createAggregatedObjectAsToolBarInputField(String toolBarInputFieldName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarInputField()";
		ToolBarInputFieldProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarInputFieldName))   
				{
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarInputFieldState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional variant for ToolBarInputField; the object is inserted at position in both
	 * collections.
	 */
	public ToolBarInputField createAggregatedObjectAsToolBarInputField(String toolBarInputFieldName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarInputField()";
		ToolBarInputFieldProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarInputFieldName))   
				{
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (ToolBarInputFieldState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a ToolBarSeparator, appended. A separator still needs a valid name that is not
	 * already used in this aggregation.
	 */
	public ToolBarSeparator createAggregatedObjectAsToolBarSeparator(String toolBarSeparatorName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarSeparator()";
		ToolBarSeparatorProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarSeparatorName))   
				{
					String lMessage = "ToolBarSeparator \"" + toolBarSeparatorName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarSeparatorState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional variant for ToolBarSeparator; the same position is used in both collections.
	 */
	public ToolBarSeparator createAggregatedObjectAsToolBarSeparator(String toolBarSeparatorName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarSeparator()";
		ToolBarSeparatorProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarSeparatorName))   
				{
					String lMessage = "ToolBarSeparator \"" + toolBarSeparatorName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (ToolBarSeparatorState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a TransparentContainer, appended, with the same validation order, locking and event
	 * sequence as the other creates.
	 */
	public TransparentContainer createAggregatedObjectAsTransparentContainer(String transparentContainerName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsTransparentContainer()";
		TransparentContainerProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(transparentContainerName))   
				{
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((TransparentContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional variant for TransparentContainer; the object is inserted at position in both
	 * collections.
	 */
	public TransparentContainer createAggregatedObjectAsTransparentContainer(String transparentContainerName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsTransparentContainer()";
		TransparentContainerProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(transparentContainerName))   
				{
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (TransparentContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a Tray, appended at the end. This class offers only this appending form for Tray.
	 */
	public Tray createAggregatedObjectAsTray(String trayName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsTray()";
		TrayProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(trayName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "Tray name \"" + trayName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(trayName))   
				{
					String lMessage = "Tray \"" + trayName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TrayProxy(_mRoot, trayName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((TrayState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
}

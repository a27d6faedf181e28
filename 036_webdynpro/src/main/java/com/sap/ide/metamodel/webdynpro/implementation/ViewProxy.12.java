package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.tc.logging.Location;

/**
 * Proxy for a view. Each createContextMenuAs... method builds one element type and adds it to the
 * view's context-menu list, following the same steps. A change to one of these methods usually
 * belongs in all twelve.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject
{
	/**
	 * The location is named after this class and is used only for the error entries written by the
	 * create methods.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

	/**
	 * Inserts a ToolBarButton at the given position in both the proxy and the state list.
	 */
	public ToolBarButton createContextMenuAsToolBarButton(String toolBarButtonName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarButton()";

		ToolBarButtonProxy lProxy = null;
		// Locking on the shared metamodel rather than on this view runs the duplicate check and
		// both inserts as one step against every other change in the same model. Without it, two
		// callers could both pass the check with the same name.
		synchronized (_mMetamodel)
		{
			try
			{
				// This runs before the name checks. A DataStateException from here is caught below
				// and rethrown as a CreateException, so callers only need to handle
				// CreateException.
				_prepareForModify();
				try
				{
					// Names the naming service rejects end here. Going by the message text, an
					// empty name is among them.
					sNamingService.checkDevelopmentObjectName(toolBarButtonName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarButton name \"" + toolBarButtonName + "\" is empty or contains illegal characters";
					// The entry is logged only when error severity is enabled; the CreateException
					// is thrown either way.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarButtonName))
				{
					String lMessage = "ToolBarButton \"" + toolBarButtonName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// The proxy is built only after both checks pass, so a rejected name leaves both
				// lists untouched.
				lProxy = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);
				// The position is handed to the collection unchecked, so the valid range and the
				// error on a bad index are the collection's own.
				getContextMenusCollection().add(position, lProxy);
				// The state list has to stay index-aligned with the proxy list, so the new state
				// goes in at the same position right after its proxy. An insert into only one list
				// would pair later proxies with the wrong states. The cast type must match the
				// proxy class just built, or a ClassCastException is thrown here.
				getViewState().getContextMenusCollection().add(position, (ToolBarButtonState) lProxy._createState());
				// Listeners are told only after both lists are updated, so they never see the
				// proxy without its state. The view is notified before the new element itself.
				// With eventing off, the element is still added but nothing is announced.
				if (_mRoot.isEventingEnabled())
				{
					// Every create method reports the change under this same sub-object name.
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				// This wraps a state failure from _prepareForModify or from the collection
				// updates, keeping the original as the cause.
				throw new CreateException(ex);
			}
		}
		// Every failure path above leaves by an exception, so this is non-null on a normal return.
		return lProxy;
	}


	/**
	 * Appends a ToolBarDropDownByIndex at the end of both lists; the other overload inserts at a
	 * chosen position.
	 */
	public ToolBarDropDownByIndex createContextMenuAsToolBarDropDownByIndex(String toolBarDropDownByIndexName) throws CreateException
	{
		final String method = "createContextMenuAsToolBarDropDownByIndex()";

		ToolBarDropDownByIndexProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarDropDownByIndexName))
				{
					String lMessage = "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
				getContextMenusCollection().add(lProxy);
				// The state is appended right after its proxy, so the two lists grow together and
				// stay index-aligned.
				getViewState().getContextMenusCollection().add((ToolBarDropDownByIndexState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Inserts a ToolBarDropDownByIndex at the given position in both lists.
	 */
	public ToolBarDropDownByIndex createContextMenuAsToolBarDropDownByIndex(String toolBarDropDownByIndexName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarDropDownByIndex()";

		ToolBarDropDownByIndexProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarDropDownByIndexName))
				{
					String lMessage = "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (ToolBarDropDownByIndexState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Appends a ToolBarDropDownByKey at the end of both lists.
	 */
	public ToolBarDropDownByKey createContextMenuAsToolBarDropDownByKey(String toolBarDropDownByKeyName) throws CreateException
	{
		final String method = "createContextMenuAsToolBarDropDownByKey()";

		ToolBarDropDownByKeyProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarDropDownByKeyName))
				{
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((ToolBarDropDownByKeyState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Inserts a ToolBarDropDownByKey at the given position in both lists.
	 */
	public ToolBarDropDownByKey createContextMenuAsToolBarDropDownByKey(String toolBarDropDownByKeyName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarDropDownByKey()";

		ToolBarDropDownByKeyProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarDropDownByKeyName))
				{
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (ToolBarDropDownByKeyState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Appends a ToolBarInputField at the end of both lists.
	 */
	public ToolBarInputField createContextMenuAsToolBarInputField(String toolBarInputFieldName) throws CreateException
	{
		final String method = "createContextMenuAsToolBarInputField()";

		ToolBarInputFieldProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarInputFieldName))
				{
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((ToolBarInputFieldState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Inserts a ToolBarInputField at the given position in both lists.
	 */
	public ToolBarInputField createContextMenuAsToolBarInputField(String toolBarInputFieldName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarInputField()";

		ToolBarInputFieldProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarInputFieldName))
				{
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (ToolBarInputFieldState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Appends a ToolBarSeparator at the end of both lists.
	 */
	public ToolBarSeparator createContextMenuAsToolBarSeparator(String toolBarSeparatorName) throws CreateException
	{
		final String method = "createContextMenuAsToolBarSeparator()";

		ToolBarSeparatorProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarSeparatorName))
				{
					String lMessage = "ToolBarSeparator \"" + toolBarSeparatorName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((ToolBarSeparatorState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Inserts a ToolBarSeparator at the given position in both lists.
	 */
	public ToolBarSeparator createContextMenuAsToolBarSeparator(String toolBarSeparatorName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarSeparator()";

		ToolBarSeparatorProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarSeparatorName))
				{
					String lMessage = "ToolBarSeparator \"" + toolBarSeparatorName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (ToolBarSeparatorState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Appends a TransparentContainer at the end of both lists.
	 */
	public TransparentContainer createContextMenuAsTransparentContainer(String transparentContainerName) throws CreateException
	{
		final String method = "createContextMenuAsTransparentContainer()";

		TransparentContainerProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(transparentContainerName))
				{
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((TransparentContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Inserts a TransparentContainer at the given position in both lists.
	 */
	public TransparentContainer createContextMenuAsTransparentContainer(String transparentContainerName, int position) throws CreateException
	{
		final String method = "createContextMenuAsTransparentContainer()";

		TransparentContainerProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(transparentContainerName))
				{
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (TransparentContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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
	 * Appends a Tray at the end of both lists; this class has no positional variant for Tray.
	 */
	public Tray createContextMenuAsTray(String trayName) throws CreateException
	{
		final String method = "createContextMenuAsTray()";

		TrayProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(trayName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Tray name \"" + trayName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(trayName))
				{
					String lMessage = "Tray \"" + trayName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TrayProxy(_mRoot, trayName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((TrayState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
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

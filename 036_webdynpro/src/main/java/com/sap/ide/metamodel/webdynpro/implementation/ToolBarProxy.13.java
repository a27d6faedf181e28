package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.tc.logging.Location;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a toolbar in a view. Its items are held twice: as proxies in mToolBarItems and as
 * states in the ToolBarState collection. Every change must touch both in the same order so that an
 * index means the same item in each.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar {

  private static final Location sLocation = Location.getLocation(ToolBarProxy.class.getName());

  /**
   * Null means the toolbar has no items. It is created on first insert by
   * getToolBarItemsCollection and reset to null when the last item is removed, so readers must
   * check for null first.
   */
  private OrderedAggregationCollectionImpl mToolBarItems = null;

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsUIElement(String, int)
   */
  public UIElement createToolBarItemAsUIElement(String uIElementName, int position) throws CreateException {
  	// Used only as the method label in the error log.
  	String method = "createToolBarItemAsUIElement()";
  	UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				// Any DataStateException raised here or below is rethrown as CreateException by
				// the outer catch.
				_prepareForModify();
				/* Check object name */
				try {
					// The name is validated before the duplicate check, so an illegal name is
					// reported even if it would also clash.
					sNamingService.checkDevelopmentObjectName(uIElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "UIElement name \"" + uIElementName + "\" is empty or contains illegal characters";
					// The message is built regardless of log level, because it is also the
					// exception text.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause. The duplicate case below has no
					// cause to attach.
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(uIElementName)) {
					String  lMessage = "UIElement \"" + uIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				// The proxy and its state are inserted at the same position so the two collections
				// stay index-aligned.
				getToolBarItemsCollection().add(position, lProxy);
				// The state comes from the new proxy's _createState and is cast to the type
				// matching the proxy that was created.
				getToolBarState().getToolBarItemsCollection().add(position, (UIElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsUIElementContainer(String)
   */
  public UIElementContainer createToolBarItemAsUIElementContainer(String uIElementContainerName) throws CreateException {
  	String method = "createToolBarItemAsUIElementContainer()";
  	UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(uIElementContainerName)) {
					String  lMessage = "UIElementContainer \"" + uIElementContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				// Without a position, the item is appended at the end of both collections.
				getToolBarItemsCollection().add(lProxy);
				getToolBarState().getToolBarItemsCollection().add((UIElementContainerState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsUIElementContainer(String, int)
   */
  public UIElementContainer createToolBarItemAsUIElementContainer(String uIElementContainerName, int position) throws CreateException {
  	String method = "createToolBarItemAsUIElementContainer()";
  	UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(uIElementContainerName)) {
					String  lMessage = "UIElementContainer \"" + uIElementContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				getToolBarItemsCollection().add(position, lProxy);
				getToolBarState().getToolBarItemsCollection().add(position, (UIElementContainerState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsViewContainerUIElement(String)
   */
  public ViewContainerUIElement createToolBarItemAsViewContainerUIElement(String viewContainerUIElementName) throws CreateException {
  	String method = "createToolBarItemAsViewContainerUIElement()";
  	ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(viewContainerUIElementName)) {
					String  lMessage = "ViewContainerUIElement \"" + viewContainerUIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
				getToolBarItemsCollection().add(lProxy);
				getToolBarState().getToolBarItemsCollection().add((ViewContainerUIElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsViewContainerUIElement(String, int)
   */
  public ViewContainerUIElement createToolBarItemAsViewContainerUIElement(String viewContainerUIElementName, int position) throws CreateException {
  	String method = "createToolBarItemAsViewContainerUIElement()";
  	ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(viewContainerUIElementName)) {
					String  lMessage = "ViewContainerUIElement \"" + viewContainerUIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
				getToolBarItemsCollection().add(position, lProxy);
				getToolBarState().getToolBarItemsCollection().add(position, (ViewContainerUIElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsViewElement(String)
   */
  public ViewElement createToolBarItemAsViewElement(String viewElementName) throws CreateException {
  	String method = "createToolBarItemAsViewElement()";
  	ViewElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(viewElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "ViewElement name \"" + viewElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(viewElementName)) {
					String  lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
				getToolBarItemsCollection().add(lProxy);
				getToolBarState().getToolBarItemsCollection().add((ViewElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsViewElement(String, int)
   */
  public ViewElement createToolBarItemAsViewElement(String viewElementName, int position) throws CreateException {
  	String method = "createToolBarItemAsViewElement()";
  	ViewElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(viewElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "ViewElement name \"" + viewElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(viewElementName)) {
					String  lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
				getToolBarItemsCollection().add(position, lProxy);
				getToolBarState().getToolBarItemsCollection().add(position, (ViewElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItem(java.lang.String)
   */
  public ViewElement getToolBarItem(String name) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Returns null both when no item was ever added and when all were removed.
      if (mToolBarItems == null) return null;
      return (ViewElement)mToolBarItems.get(name);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItem(int)
   */
  public ViewElement getToolBarItem(int index) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mToolBarItems == null) return null;
      return (ViewElement)mToolBarItems.get(index);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItems()
   */
  public ViewElement[] getToolBarItems() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Returns an empty array rather than null when there are no items.
      if (mToolBarItems == null) return new ViewElement[0];
      return (ViewElement[])(ViewElement[])mToolBarItems.toArray(new ViewElement[0]);
    }
  }

  /**
   * This method is typically provided by meta model implementations for corresponding meta model interface classes.
   * It returns the corresponding ordered collection object (created if required on the fly).
   * @return corresponding ordered collection object (created if required on the fly).
   */
  MetamodelOrderedCollection getToolBarItemsCollection() {
    if (mToolBarItems == null) {
      mToolBarItems = new OrderedAggregationCollectionImpl(this, "ToolBarItems");
    }
    return mToolBarItems;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#hasToolBarItem(java.lang.String)
   */
  public boolean hasToolBarItem(String name) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Re-entering the lock held by getToolBarItem is fine, because Java monitors are reentrant.
      return getToolBarItem(name) != null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItemCount()
   */
  public int getToolBarItemCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // 0 when the collection is null, so callers need no null check.
      if (mToolBarItems == null) return 0;
      return mToolBarItems.size();
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItemPosition(com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement)
   */
  public int getToolBarItemPosition(ViewElement object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The argument must be a DevelopmentObjectProxy, or the cast throws ClassCastException.
      // Validity is checked before the null check, so an invalid object throws even on an empty
      // toolbar.
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");  //$NON-NLS-1$//$NON-NLS-2$
      }
      // -1 is returned when the toolbar has no items.
      if (mToolBarItems == null) return -1;
      return mToolBarItems.indexOf(object);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#moveToolBarItem(int, int)
   */
  public void moveToolBarItem(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // With no items, the call returns silently and never range-checks the positions.
      if (mToolBarItems == null) {
        return;
      }
      // Both positions must lie in 0..size-1, both ends included. With 3 items, 0..2 are valid,
      // and 3 or -1 throws.
      if ((fromPosition < 0) || (fromPosition > mToolBarItems.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mToolBarItems.size() - 1));  //$NON-NLS-1$
      }
      if ((toPosition < 0) || (toPosition > mToolBarItems.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mToolBarItems.size() - 1));  //$NON-NLS-1$
      }
      // Taken before the move so the event reports the item that was moved, not the one now at
      // fromPosition.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mToolBarItems.get(fromPosition);
      // Called only after both positions are validated, so a rejected move does not prepare the
      // object for modification.
      _prepareForModify();
      mToolBarItems.move(fromPosition, toPosition);
      // The state collection gets the same move to keep its order aligned with the proxies.
      getToolBarState().getToolBarItemsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("ToolBarItems", lProxy, fromPosition, toPosition);  //$NON-NLS-1$
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass delete runs first, then the toolbar detaches itself from its parent.
    super._delete(unsetAssociations);
    /* remove this object from its parent */
    if (_mParent != null) {
			// Only these four parent types have the toolbar removed here. For any other parent,
			// this method removes nothing.
			if (_mParent instanceof GroupProxy) ((GroupProxy) _mParent)._removeToolBar(this);
			if (_mParent instanceof TabProxy) ((TabProxy) _mParent)._removeToolBar(this);
			if (_mParent instanceof TableProxy) ((TableProxy) _mParent)._removeToolBar(this);
			if (_mParent instanceof TrayProxy) ((TrayProxy) _mParent)._removeToolBar(this);
    }
  }

  /**
	 * This method is typically provided by meta model implementations for corresponding meta model interface classes
	 * to support deletion of direct aggregated sub objects of type "1:N".
	 * @param child object to be removed
	 */
  void _removeToolBarItem(ViewElementProxy child) {
		// Called before the null and contains checks, so it runs even when nothing is removed.
		_prepareForModify();
		if (mToolBarItems == null)
			return;
		if (mToolBarItems.contains(child)) {
			mToolBarItems.remove(child);
			// Resetting to null keeps the rule that null means empty. Without it, _isEqualTo would
			// treat a toolbar emptied by deletion as unequal to one that never had items.
			if (mToolBarItems.isEmpty()) mToolBarItems = null;
			/* update internal state object */
			getToolBarState().getToolBarItemsCollection().remove((ViewElementState) child._getState());
			// The state collection is freed under the same rule, so both sides stay empty in the
			// same way.
			if (getToolBarState().getToolBarItemsCollection().isEmpty()) getToolBarState().freeToolBarItemsCollection();
			if (_mRoot.isEventingEnabled()) {
				/* fire eventing */
				_notifySubObjectDeleted("ToolBarItems", child);
			}
			// Marked modified only when the child was found and removed. A child that is not
			// contained leaves everything untouched.
			_setDataState(DataState.MODIFIED);
		}
	}

  /*
   * (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    /* Check superclass */
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;
    /* Check state */
    ToolBarProxy lProxy = (ToolBarProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    /* Check ordered aggregated collections on 1:n relations */
    if (compareService.getIncludeChildren()) {
      // If exactly one side has a null collection, the two are unequal.
      if (((mToolBarItems == null) && (lProxy.mToolBarItems != null)) ||
          ((mToolBarItems != null) && (lProxy.mToolBarItems == null))) {
        return false;
      }
      if ((mToolBarItems != null) && (lProxy.mToolBarItems != null)) {
        if (mToolBarItems.size() != lProxy.mToolBarItems.size()) return false;
        // Items are compared pairwise by index, so the same items in a different order are
        // unequal.
        for (int i = 0; i < mToolBarItems.size(); i++) {
          // The other toolbar's item is checked for null before the recursive compare, which
          // passes false for isRootObject.
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mToolBarItems.get(i);
          if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mToolBarItems.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
            return false;
          }
        }
      }
    }
    /* Ok - then objects specific to this class are equal to each object */
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    /* superclass compare to obtain meta class specific compare result for current object */
    ToolBarProxy lProxy = (ToolBarProxy)object;
    // The superclass result comes first. The child delta below is computed only when the compare
    // service asks for children.
    super._compareTo(object, compareService, isRootObject);
    /* if children should ! be compared then stop here ...  */
    if (!compareService.getIncludeChildren()) {
      return;
    }
    /* compute delta for 1:n-aggregations */
    compareService.computeDeltaForMultipleNonMDOAggregation(this, "ToolBarItems", mToolBarItems, lProxy.mToolBarItems); //$NON-NLS-1$
  }
  
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#sortToolBarItems(java.util.Comparator)
   */
  public void sortToolBarItems(Comparator comparator) {
    synchronized (_mMetamodel) {
      // Runs even when there are no items to sort. In moveToolBarItem it runs only after the
      // bounds checks pass.
      _prepareForModify();
      if (mToolBarItems == null) {
        return;
      }
      // sort 1:n proxys
      mToolBarItems.sort(comparator);
      // sort 1:n states
      OrderedStateCollection osc = getToolBarState().getToolBarItemsCollection();
      // The states are re-ordered by matching names, not by object identity. This relies on item
      // names being unique within the toolbar, which the create methods enforce. For example,
      // proxies sorted to [b, a] with states [a, b] are mapped by name, cleared, and re-added as
      // [b, a].
      HashMap map = new HashMap();
      for (Iterator it = osc.iterator(); it.hasNext(); ) {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);        
      }
      // Cleared only after every state is in the map, so none is lost before it is re-added.
      osc.clear();
      // reinsert into state object regarding the order of proxys
      for (Iterator it = mToolBarItems.iterator(); it.hasNext(); ) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
        // Every proxy must have a state of the same name here, or map.get gives null and null is
        // added.
        osc.add(map.get(proxy.getName()));
      }
      // Marked modified on every sort, even when the order did not change.
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Assumes the state attached to this proxy is always a ToolBarState.
   */
  private ToolBarState getToolBarState() {
    return (ToolBarState) _mState;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * This method is typically provided in meta model implementations to statically return the meta class object
   * corresponding to the current meta model interface class.
   * @return meta class object corresponding to the current meta model interface class.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
   */
  public String _getClassName() {
    // Reports the interface name "ToolBar", not the proxy class name.
    return ToolBar.class.getSimpleName();
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    // Superclass validation runs under the metamodel lock. No toolbar-specific checks are added.
    synchronized (_mMetamodel) {
      /* Perform superclass validation */
      lResult.addAll(super._validate());
    }
    /* Return validation result */
    return lResult;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
   */
  public String _toString() {
    // Lists the data state, the key, and the design, enabled, name and visible properties, one per
    // line using the platform line separator.
    StringBuffer lText = new StringBuffer();
    /* Create standard string representation */
    lText.append("ToolBar[" + _getDataState() + "]:" + //$NON-NLS-2$ //$NON-NLS-1$//$NON-NLS-2$
                 " Key=" + _getKey() + //$NON-NLS-1$
                 System.getProperty("line.separator")); //$NON-NLS-1$
    /* Create string representation for exclusive properties */
    lText.append(" ->design: " + getDesign() + System.getProperty("line.separator")); //$NON-NLS-1$//$NON-NLS-2$
    lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator")); //$NON-NLS-1$//$NON-NLS-2$
    lText.append(" ->name: " + getName() + System.getProperty("line.separator")); //$NON-NLS-1$//$NON-NLS-2$
    lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator")); //$NON-NLS-1$//$NON-NLS-2$
    /* return result text */
    return lText.toString();
  }

}

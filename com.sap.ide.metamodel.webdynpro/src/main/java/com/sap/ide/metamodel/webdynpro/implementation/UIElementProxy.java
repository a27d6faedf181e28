/*
 * Proxy for one UI element in a Web Dynpro view. It keeps the element's properties in a
 * UIElementState held in _mState, and it keeps at most one layout-data child in mLayoutData, which
 * is mirrored in that state's layout data. The child arrives in one of four ways: from
 * _injectState when state is loaded, from _injectStateFromClipboard or _clipboardPaste when
 * pasting, from the createLayoutDataAs* methods, or from _addChildObject. It leaves through
 * _removeLayoutData, _removeChildObject or _delete. Public accessors lock _mMetamodel and call
 * _prepareForRead or _prepareForModify before touching state. Setters mark the proxy MODIFIED and
 * fire change events only when eventing is enabled. The tooltip is kept in the text pool under the
 * element's object path plus "@tooltip", not in the state.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class UIElementProxy extends ViewElementProxy
  implements UIElement
{
  /**
   * Logging location for the error traces written before a CreateException is thrown.
   */
  private static final Location sLocation = Location.getLocation(UIElementProxy.class.getName());

  //
  // metamodel relations
  //
  private LayoutDataProxy mLayoutData = null;

  /**
   * Relations known to the superclass take precedence. This class adds only "LayoutData", which
   * yields the current child proxy, and returns null for any other relation name.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if(lProxy != null)
      return lProxy;
    
    if(relation.getName().equals("LayoutData"))
      return mLayoutData;
    
    return null;
  }

  protected UIElementProxy() {
    super();
  }
  
  /**
   * The aggregation key is taken only after the name and parent are set, since it is computed from
   * this proxy.
   */
  public UIElementProxy(RootImpl root, String uIElementName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = uIElementName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // No UIElementState exists yet. _createState or _injectState must supply one before
    // getUIElementState can be used.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.UIELEMENT;
  }
  
  /**
   * Only WebDynproVisitor instances are dispatched to visitUIElement; any other visitor is
   * silently ignored.
   */
  public void accept(MetamodelVisitor visitor) {
    if(visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor)visitor).visitUIElement(this);
  }
  
  /**
   * Builds a fresh, empty state for a newly created element, marks it NEW and copies the proxy's
   * name into it.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new UIElementState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }
  
  /**
   * Returns the superclass children plus the layout-data child when one exists. includeMDOs is
   * passed only to the superclass.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    
    lResult.addAll(super._getAllChildren(includeMDOs));                               

    if(mLayoutData != null) {
      // one-to-one relation; containment relation in metamodel
      lResult.add(mLayoutData);
    }
    
    return lResult;
  }

  //
  // associations
  //
  public UIElementContainer getContainer() {
    // Returns the parent only when that parent reports the role "Child" for this element. A parent
    // that holds this element through any other role yields null, as does having no parent.
    synchronized(_mMetamodel) {
      _prepareForRead();
      
      if(_mParent != null && _mParent._getAggregatedViaRole(this).equals("Child"))
        return (UIElementContainer)_mParent;
      else
        return null;
    }
  }

  /**
   * Roles known to the superclass win. The layout child reports "LayoutData{1}", the same string
   * that _addChildObject and _removeChildObject match. "" means this proxy does not aggregate the
   * child.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    
    String lRole = super._getAggregatedViaRole(child);
    
    if(!lRole.equals(""))
      return lRole;    
    else if(mLayoutData == child) {
      return "LayoutData{1}";
    }
    
    return "";
  }

  //
  // internal methods
  //
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // Assigned before the superclass call so that the superclass and getUIElementState below both
    // read the injected state.
    _mState = state;

    super._injectState(parentPath, state);

		// An existing layout proxy is reused when the injected layout state has the same name,
		// compared case-insensitively. Otherwise the old proxy is dropped and a new one of the
		// matching type is built.
		if(mLayoutData != null) {
			Object lObject = getUIElementState().getLayoutData();
			if(lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mLayoutData.getName())) {
				if(lObject instanceof DevelopmentObjectState) {
					// For example, parentPath "V/Root" gives "V/Root/LayoutData", and a null
					// parentPath gives "LayoutData". The proxy is cached in the MDO under this
					// path before its own state is injected.
					String childPath = parentPath != null ? parentPath + "/LayoutData" : "LayoutData";
					_getMDO().cachePut(childPath, mLayoutData);
					mLayoutData._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				// Only a proxy whose data state is not HOLLOW is deleted.
				if(mLayoutData._getDataState() != DataState.HOLLOW) {
					mLayoutData._deleteInternal();
				}
				
				if(lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					// The proxy type is chosen by exact state class: FlowDataState maps to
					// FlowDataProxy, GridDataState to GridDataProxy, LayoutDataState to
					// LayoutDataProxy and RasterDataState to RasterDataProxy.
					if(lState.getClass() == FlowDataState.class) {
						mLayoutData = new FlowDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == GridDataState.class) {
						mLayoutData = new GridDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == LayoutDataState.class) {
						mLayoutData = new LayoutDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == RasterDataState.class) {
						mLayoutData = new RasterDataProxy(_mRoot, lState.getName(), this);
          }
					
					String childPath = parentPath != null ? parentPath + "/LayoutData" : "LayoutData";
					_getMDO().cachePut(childPath, mLayoutData);
					mLayoutData._injectState(childPath, lState);
				}
				else {
					// The injected state carries no layout data, so the old reference is cleared.
					mLayoutData = null;
				}
			}
		}
		else if(getUIElementState().getLayoutData() != null) {
			Object lObject = getUIElementState().getLayoutData();
        		DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					if(lState.getClass() == FlowDataState.class) {
						mLayoutData = new FlowDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == GridDataState.class) {
						mLayoutData = new GridDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == LayoutDataState.class) {
						mLayoutData = new LayoutDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == RasterDataState.class) {
						mLayoutData = new RasterDataProxy(_mRoot, lState.getName(), this);
          }
					
					String childPath = parentPath != null ? parentPath + "/LayoutData" : "LayoutData";
					_getMDO().cachePut(childPath, mLayoutData);
					mLayoutData._injectState(childPath, lState);
    }
    

    // Set only after the layout child has received its state, so the element is SYNCED together
    // with its subtree.
    _setDataState(DataState.SYNCED);
  }
  
  /**
   * Language states are looked up by the state object itself. A match has its texts, such as the
   * tooltip, added to the text pool and is then removed from the map, so it is consumed only once.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // The pasted state already carries the layout data, so a proxy of the matching type is built
    // and filled recursively. Unlike _injectState, this path adds nothing to the MDO cache.
    if(getUIElementState().getLayoutData() != null) {
			Object lObject = getUIElementState().getLayoutData();
        		DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					if(lState.getClass() == FlowDataState.class) {
						mLayoutData = new FlowDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == GridDataState.class) {
						mLayoutData = new GridDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == LayoutDataState.class) {
						mLayoutData = new LayoutDataProxy(_mRoot, lState.getName(), this);
          }
					else if(lState.getClass() == RasterDataState.class) {
						mLayoutData = new RasterDataProxy(_mRoot, lState.getName(), this);
          }
					
			mLayoutData._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    
    // Pasted elements end up NEW, the same state _createState sets for newly created elements.
    _setDataState(DataState.NEW);
  }

  /**
   * Pastes layout-data states into this element and returns every proxy created, both by this
   * method and by the superclass.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure to prepare for modification is rethrown as a CreateException.
      _prepareForModify();
    }
    catch(Exception ex) {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
    
    // When the target aggregation is not one of UIElement's own aggregations, the whole paste is
    // delegated to the superclass.
    if(aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      
      if(!lAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }

    // Records whether any layout data was pasted, so the data state is set to MODIFIED once after
    // the loop.
    boolean lModified = false;
    Iterator it = objectStatesOrdered.iterator();
    while(it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      
      // Each of the four layout-data state classes is handled the same way. A second layout-data
      // state in the same list also fails here, after the first has already been attached.
      if(lState.getClass() == FlowDataState.class) {
			  if(this.hasLayoutData()) {
          String lMessage = "\"LayoutData\" already exists (this: " + _getKey() + ")";

          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);

          throw new CreateException(exceptionMessage(lMessage));
        }
        FlowDataProxy lProxy = new FlowDataProxy(_mRoot, lState.getName(), this);
				
        // The field and the state are linked before injection. If injection throws, the new proxy
        // is deleted and the exception is rethrown.
        mLayoutData = lProxy;
        getUIElementState().setLayoutData((FlowDataState)lState);

        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }

        // Removing the consumed state keeps it from being pasted again by the superclass call
        // below.
        it.remove();
        
        if(this._mRoot.isEventingEnabled()) {
          // The parent's sub-object event is fired before the child's own creation event.
          _notifySubObjectCreated("LayoutData", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        lModified = true;
        lResult.add(lProxy);
      }
      else if(lState.getClass() == GridDataState.class) {
			  if(this.hasLayoutData()) {
          String lMessage = "\"LayoutData\" already exists (this: " + _getKey() + ")";

          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);

          throw new CreateException(exceptionMessage(lMessage));
        }
        GridDataProxy lProxy = new GridDataProxy(_mRoot, lState.getName(), this);
				
        mLayoutData = lProxy;
        getUIElementState().setLayoutData((GridDataState)lState);

        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();
        
        if(this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LayoutData", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        lModified = true;
        lResult.add(lProxy);
      }
      else if(lState.getClass() == LayoutDataState.class) {
			  if(this.hasLayoutData()) {
          String lMessage = "\"LayoutData\" already exists (this: " + _getKey() + ")";

          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);

          throw new CreateException(exceptionMessage(lMessage));
        }
        LayoutDataProxy lProxy = new LayoutDataProxy(_mRoot, lState.getName(), this);
				
        mLayoutData = lProxy;
        getUIElementState().setLayoutData((LayoutDataState)lState);

        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();
        
        if(this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LayoutData", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        lModified = true;
        lResult.add(lProxy);
      }
      else if(lState.getClass() == RasterDataState.class) {
			  if(this.hasLayoutData()) {
          String lMessage = "\"LayoutData\" already exists (this: " + _getKey() + ")";

          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);

          throw new CreateException(exceptionMessage(lMessage));
        }
        RasterDataProxy lProxy = new RasterDataProxy(_mRoot, lState.getName(), this);
				
        mLayoutData = lProxy;
        getUIElementState().setLayoutData((RasterDataState)lState);

        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();
        
        if(this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LayoutData", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        lModified = true;
        lResult.add(lProxy);
      }
    }
    
    if(lModified)
      this._setDataState(DataState.MODIFIED);
    
    // Only the states left over after the layout data is consumed go to the superclass, and only
    // when any remain.
    if (!objectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

    return lResult;
  }
    
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * The role "LayoutData{1}" clears both the field and the state's layout data. The element is
   * marked MODIFIED for every role.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    
    super._removeChildObject(object, roleName);
    
    if(roleName.equals("LayoutData{1}")) {
      mLayoutData = null;
      getUIElementState().setLayoutData(null);
    }

    _setDataState(DataState.MODIFIED);    
  }

  /**
   * For the "LayoutData{1}" role, the object must be a LayoutDataProxy whose state is a
   * LayoutDataState, or the casts fail.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    
    super._addChildObject(object, roleName);
    
    if(roleName.equals("LayoutData{1}")) {
      mLayoutData = (LayoutDataProxy)object;
      getUIElementState().setLayoutData((LayoutDataState)mLayoutData._getState());
    }

    _setDataState(DataState.MODIFIED);    
  }

  //
  // properties
  //
  /**
	* Sets the value of the property "Enabled".
	* @param value   new value of property
	*/
  public void setEnabled(boolean value)
  {
    // The old and new values are compared as strings ("true"/"false"). When they are equal, the
    // method returns without marking MODIFIED or firing an event.
    synchronized(_mMetamodel) {
      _prepareForModify();

      String lOldValue = String.valueOf(getUIElementState().getEnabled());
      if(lOldValue.equals(String.valueOf(value)))
      {
        return;
      }
      getUIElementState().setEnabled(value);
      _setDataState(DataState.MODIFIED);

      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("enabled", lOldValue, String.valueOf(value));
    }
  }

  /**
	* Gets the value of the property "Enabled".
	* @return value of property
	*/
  public boolean getEnabled()
  {
    synchronized(_mMetamodel) {
      _prepareForRead();

      return getUIElementState().getEnabled();
    }
  }

  public String getTooltip()
  {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

      String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null)
        return lTextData.getText();
    }

    return "";
  }

	/**
	 * Gets value of property "Tooltip" for the given language.
   * If data for the given language does not exist the method returns an empty string.
	 *
	 * @param language the language
	 * @return value of property for the given language
	 */
  public String getTooltip(String language)
  {
    // Same key as getTooltip, but the text is looked up for the given language.
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

      String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null)
        return lTextData.getText();
    }

    return "";
  }

  /**
   * A new entry gets max length "255" and type "quickInfo". An existing entry keeps its own length
   * and type. The data state is not changed, because only the text pool is written.
   */
  public void setTooltip(String text)
  {
    synchronized(_mMetamodel) {
      String lMaxLength = "255";
      String lTextType = "quickInfo";
      
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
  
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
      TextData lOldData = lTextPool.getTextData(lKey);
      if (lOldData != null)
      {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("tooltip", lOldData != null ? lOldData.getText() : null, text);
    }
  }

  /**
   * Returns the text-pool object for the tooltip key. _delete uses it to remove the text along
   * with the element.
   */
  public TranslatableText getTooltipAsTranslatableText()
  {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();

      return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@tooltip");
    }
  }

  /**
	* Sets the value of the property "Tooltip_isDependent".
	* @param value   new value of property
	*/
  public void setTooltip_isDependent(boolean value)
  {
    // Same compare-as-string, no-op-when-equal pattern as setEnabled.
    synchronized(_mMetamodel) {
      _prepareForModify();

      String lOldValue = String.valueOf(getUIElementState().getTooltip_isDependent());
      if(lOldValue.equals(String.valueOf(value)))
      {
        return;
      }
      getUIElementState().setTooltip_isDependent(value);
      _setDataState(DataState.MODIFIED);

      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("tooltip_isDependent", lOldValue, String.valueOf(value));
    }
  }

  /**
	* Gets the value of the property "Tooltip_isDependent".
	* @return value of property
	*/
  public boolean getTooltip_isDependent()
  {
    synchronized(_mMetamodel) {
      _prepareForRead();

      return getUIElementState().getTooltip_isDependent();
    }
  }

  /**
	* Sets the value of the property "Visible".
	* @param value   new value of property
	*/
  public void setVisible(Visibility value)
  {
    // The state holds the Visibility as its string form. getVisible parses it back with
    // Visibility.valueOf, so the stored string must be one that valueOf accepts.
    synchronized(_mMetamodel) {
      _prepareForModify();

      String lOldValue = String.valueOf(getUIElementState().getVisible());
      if(lOldValue.equals(value.toString())) // enum!
      {
        return;
      }
      getUIElementState().setVisible(value.toString()); // enum!
      _setDataState(DataState.MODIFIED);

      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("visible", lOldValue, String.valueOf(value));
    }
  }

  /**
	* Gets the value of the property "Visible".
	* @return value of property
	*/
  public Visibility getVisible()
  {
    synchronized(_mMetamodel) {
      _prepareForRead();

      return Visibility.valueOf(getUIElementState().getVisible()); // enum!
    }
  }

  //
  // create relation methods
  //
  public FlowData createLayoutDataAsFlowData() throws CreateException
  {
    // Uses the default child name "LayoutData".
    return createLayoutDataAsFlowData("LayoutData");
  }

  /**
   * The steps run in order: prepare for modification, validate the name, reject a second layout
   * child, build the child and its state, then fire events. A DataStateException from preparation
   * is wrapped in a CreateException.
   */
  public FlowData createLayoutDataAsFlowData(String flowDataName) throws CreateException
  {
    String method = "createLayoutDataAsFlowData()";

    synchronized(_mMetamodel) {
      try
      {
        _prepareForModify();

        try { sNamingService.checkDevelopmentObjectName(flowDataName); }
        catch(IllegalNamingException ex) {
          String lMessage = "FlowData name \"" + flowDataName + "\" is empty or contains illegal characters";
          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        if(this.hasLayoutData()) {
          String lMessage = "\"LayoutData\" already exists (this: " + _getKey() + ")";

          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);

          throw new CreateException(lMessage);
        }
      
        mLayoutData = new FlowDataProxy(_mRoot, flowDataName, this);
        // The child's _createState marks it NEW and names it. Its state is then stored in this
        // element's state so the proxy and the state stay in step.
        getUIElementState().setLayoutData((FlowDataState)((FlowDataProxy)mLayoutData)._createState());

        if(this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LayoutData", mLayoutData);
          mLayoutData._notifyObjectCreated();
        }
        
        return (FlowData)mLayoutData;
      }
      catch(DataStateException ex) {throw new CreateException(ex);}
    }
  }

  /**
   * Uses the default child name "LayoutData".
   */
  public GridData createLayoutDataAsGridData() throws CreateException
  {
    return createLayoutDataAsGridData("LayoutData");
  }

  /**
   * Same steps as createLayoutDataAsFlowData, building a GridDataProxy instead.
   */
  public GridData createLayoutDataAsGridData(String gridDataName) throws CreateException
  {
    String method = "createLayoutDataAsGridData()";

    synchronized(_mMetamodel) {
      try
      {
        _prepareForModify();

        try { sNamingService.checkDevelopmentObjectName(gridDataName); }
        catch(IllegalNamingException ex) {
          String lMessage = "GridData name \"" + gridDataName + "\" is empty or contains illegal characters";
          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        if(this.hasLayoutData()) {
          String lMessage = "\"LayoutData\" already exists (this: " + _getKey() + ")";

          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);

          throw new CreateException(lMessage);
        }
      
        mLayoutData = new GridDataProxy(_mRoot, gridDataName, this);
        getUIElementState().setLayoutData((GridDataState)((GridDataProxy)mLayoutData)._createState());

        if(this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LayoutData", mLayoutData);
          mLayoutData._notifyObjectCreated();
        }
        
        return (GridData)mLayoutData;
      }
      catch(DataStateException ex) {throw new CreateException(ex);}
    }
  }

  /**
   * Uses the default child name "LayoutData".
   */
  public LayoutData createLayoutDataAsLayoutData() throws CreateException
  {
    return createLayoutDataAsLayoutData("LayoutData");
  }

  /**
   * Same steps as createLayoutDataAsFlowData, building a plain LayoutDataProxy instead.
   */
  public LayoutData createLayoutDataAsLayoutData(String layoutDataName) throws CreateException
  {
    String method = "createLayoutDataAsLayoutData()";

    synchronized(_mMetamodel) {
      try
      {
        _prepareForModify();

        try { sNamingService.checkDevelopmentObjectName(layoutDataName); }
        catch(IllegalNamingException ex) {
          String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters";
          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        if(this.hasLayoutData()) {
          String lMessage = "\"LayoutData\" already exists (this: " + _getKey() + ")";

          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);

          throw new CreateException(lMessage);
        }
      
        mLayoutData = new LayoutDataProxy(_mRoot, layoutDataName, this);
        getUIElementState().setLayoutData((LayoutDataState)mLayoutData._createState());

        if(this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LayoutData", mLayoutData);
          mLayoutData._notifyObjectCreated();
        }
        
        return mLayoutData;
      }
      catch(DataStateException ex) {throw new CreateException(ex);}
    }
  }

  /**
   * Uses the default child name "LayoutData".
   */
  public RasterData createLayoutDataAsRasterData() throws CreateException
  {
    return createLayoutDataAsRasterData("LayoutData");
  }

  /**
   * Same steps as createLayoutDataAsFlowData, building a RasterDataProxy instead.
   */
  public RasterData createLayoutDataAsRasterData(String rasterDataName) throws CreateException
  {
    String method = "createLayoutDataAsRasterData()";

    synchronized(_mMetamodel) {
      try
      {
        _prepareForModify();

        try { sNamingService.checkDevelopmentObjectName(rasterDataName); }
        catch(IllegalNamingException ex) {
          String lMessage = "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";
          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        if(this.hasLayoutData()) {
          String lMessage = "\"LayoutData\" already exists (this: " + _getKey() + ")";

          if(sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);

          throw new CreateException(lMessage);
        }
      
        mLayoutData = new RasterDataProxy(_mRoot, rasterDataName, this);
        getUIElementState().setLayoutData((RasterDataState)((RasterDataProxy)mLayoutData)._createState());

        if(this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LayoutData", mLayoutData);
          mLayoutData._notifyObjectCreated();
        }
        
        return (RasterData)mLayoutData;
      }
      catch(DataStateException ex) {throw new CreateException(ex);}
    }
  }

  public LayoutData getLayoutData() {
    synchronized(_mMetamodel) {
      this._prepareForRead();
      
      return mLayoutData; 
    }
  }

  /**
   * Calls getLayoutData while already holding the _mMetamodel lock, which Java monitors allow
   * because they are reentrant.
   */
  public boolean hasLayoutData() {
    synchronized(_mMetamodel) {
      _prepareForRead();

      return getLayoutData() != null;
    }
  }
  
  //
  // delete
  //
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The tooltip text is deleted from the text pool first, then the superclass deletion runs.
    // Finally the element is detached from its parent according to the parent's type.
    TranslatableText lText = null;
    lText = getTooltipAsTranslatableText();
    if (lText != null) 
      lText.delete();
    
    super._delete(unsetAssociations);

    // The three checks are independent ifs, not else-ifs. A parent that is none of Tab,
    // TableColumn or UIElementContainer is left untouched.
    if(this._mParent != null) {
      if(this._mParent instanceof TabProxy)
        ((TabProxy)_mParent)._removeContent(this);
      if(this._mParent instanceof TableColumnProxy)
        ((TableColumnProxy)_mParent)._removeTableCellEditor(this);
      if(this._mParent instanceof UIElementContainerProxy)
        ((UIElementContainerProxy)_mParent)._removeChild(this);
    }
  }

  /**
   * The element changes only when the given child is the current layout data. Otherwise nothing
   * changes apart from the _prepareForModify call.
   */
  void _removeLayoutData(LayoutDataProxy child) {
    _prepareForModify();

 		if(mLayoutData == child) {
  		getUIElementState().setLayoutData(null);
  		mLayoutData = null;
  		_setDataState(DataState.MODIFIED);
  		if(_mRoot.isEventingEnabled()) {
    		_notifySubObjectDeleted("LayoutData", child);
  		}
    }
  }

  //
  // public methods
  //
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // Equality is checked in order: the superclass check, the state, the default tooltip text, and
    // then the layout child when children are included.
    if(!super._isEqualTo(object, compareService, isRootObject)) return false;
    
    UIElementProxy lProxy = (UIElementProxy)object;

    if(!this._mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    if(!this.getTooltip().equals(lProxy.getTooltip())) return false;
    
    if(compareService.getIncludeChildren()) {
      // Both children null counts as equal. This element null and the other non-null counts as
      // unequal. Otherwise the result comes from this child's _isEqualTo.
      if((mLayoutData != null || lProxy.mLayoutData != null) && (mLayoutData == null || !mLayoutData._isEqualTo(lProxy.mLayoutData, compareService, false))) return false;
    }
    
    return true;
  }
  
  /**
   * Adds deltas for the translatable tooltip and, when children are included, for the single
   * LayoutData aggregation.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    UIElementProxy lProxy = (UIElementProxy)object;
    super._compareTo(object, compareService, isRootObject);
    
    compareService.computeDeltaForTranslatableProperty(this, lProxy, "tooltip");
    
    if(compareService.getIncludeChildren())
      compareService.computeDeltaForSingleNonMDOAggregation(this, "LayoutData", this.mLayoutData, lProxy.mLayoutData);
  }
    
  /**
   * The cast is valid only after _createState or an inject method has set _mState.
   */
  private UIElementState getUIElementState() {
    return (UIElementState)_mState;
  }

  //
  // metainformation
  //
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }
  /**
   * The first call triggers the static initializer of MetaClassHolder, which builds the metaclass
   * once.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName() {
    return "UIElement";
  }

  /**
   * Adds no checks of its own beyond the superclass result.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    
    return lResult;
  }
  
  /**
   * Each getter called here takes the metamodel lock and prepares for read. The tooltip shown is
   * the default text from the text pool.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("UIElement[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
    lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
    lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
    
    return lText.toString();
  }

  //
  // private classes
  //
  private static class MetaClassHolder {
    /**
     * Assigned once by the static initializer below.
     */
    static WebDynproMetaClass metaClass = null;
      
    static {
      // Each row describes one of the four properties, giving its metamodel type and Java type.
      // The remaining columns are passed to WebDynproMetaClass as they stand.
      String[][] lProperties = new String[][]{
          {"enabled","Boolean","boolean","true","255","false"},
          {"tooltip","TranslatableText","String","","255","false"},
          {"tooltip_isDependent","Boolean","boolean","true","255","false"},
          {"visible","Visibility","com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility","visible","255","false"}};
      String[][] lOverriddenDefaultValues = new String[][]{}; 
      // The only outgoing aggregation is the single LayoutData child that mLayoutData holds.
      String[][] lOutgoingAggregations = new String[][]{
          {"LayoutData","LayoutData","single","LayoutData","false","UIElement","normal","UIElement"}}; 
      // The parents that may aggregate a UIElement are Tab, TableColumn and UIElementContainer,
      // the same three parent types _delete detaches from.
      String[][] lIncomingAggregations = new String[][]{{"Tab","Content"},{"TableColumn","TableCellEditor"},{"UIElementContainer","Children"}}; 
      String[][] lAssociations = new String[][]{}; 
      String[][] lIncomingAssociations = new String[][]{}; 
      // Names of the metaclasses that derive from UIElement.
      String[] lSubClasses = new String[]{
          "AbstractCaption","AbstractDropDown","AbstractInputField","BusinessGraphics","CheckBox","CheckBoxGroup","IFrame","Image","InvisibleElement","Label","RadioButton","RadioButtonGroupByIndex","RadioButtonGroupByKey","TabStrip","Table","TextEdit","TextView","Tree","UIElementContainer","ViewContainerUIElement"}; 
 
      // Registers UIElement with "ViewElement" as its superclass and with the tables built above.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement", "ViewElement", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "",  "");
    }
  }
}

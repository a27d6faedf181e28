package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.tc.logging.Location;

/**
 * Proxy for a View that adds context menus of several UI element kinds. Every create method
 * follows one sequence under the metamodel lock: prepare for modification, validate the name,
 * reject a duplicate, insert the proxy and its state, then notify. Each kind has an appending
 * overload and one that takes a position.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

  /**
   * One logging location shared by all instances; the create methods write to it only when error
   * output is enabled.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

  /**
   * Inserts a RasterData context menu at position. RasterData has only this positional form here.
   * Every failure reaches the caller as CreateException.
   */
  public RasterData createContextMenuAsRasterData(String rasterDataName, int position) throws CreateException {
    // Used only as the method label in log entries.
    String method = "createContextMenuAsRasterData()";
    // Holding the metamodel lock across the duplicate check and the inserts keeps another thread
    // from adding the same name between the two.
    synchronized (_mMetamodel)  {
      try {
        // Runs before any validation, so a model that cannot be modified fails first, even when
        // the name is also bad.
        _prepareForModify();

        try {
          // A rejected name is rethrown as CreateException with the naming error as cause. That
          // CreateException passes straight out, because the outer handler catches only
          // DataStateException.
          sNamingService.checkDevelopmentObjectName(rasterDataName);
        } catch (IllegalNamingException ex) {
          String lMessage = "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";
          // The guard skips the errorT call when error logging is off. The message is still built
          // because it is also the exception text.
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        // The check takes only the name, not the kind, so a name already used by any context menu
        // blocks every create method. It runs before anything is added, so both this failure and a
        // bad name leave the view unchanged.
        if (hasContextMenu(rasterDataName)) {
          String lMessage = "RasterData \"" + rasterDataName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        // The proxy receives this view as its parent.
        RasterDataProxy lProxy = new RasterDataProxy(_mRoot, rasterDataName, this);
        // The proxy list and the state list receive the same position, so index i in one stays
        // matched to index i in the other. Changing the index in only one of them breaks that
        // pairing.
        getContextMenusCollection().add(position, lProxy);
        // The new proxy creates its own state, which is cast to the state type of this kind.
        getViewState().getContextMenusCollection().add(position, (RasterDataState) lProxy._createState());

        // With eventing off, the object is still created but no listener is told.
        if (_mRoot.isEventingEnabled()) {
          // The parent reports the new sub-object under the ContextMenus role before the child
          // announces its own creation. Both happen only after the proxy and its state are in
          // place.
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        // The returned proxy is the same instance held in the context-menu list.
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a RasterLayout context menu after the existing ones.
   */
  public RasterLayout createContextMenuAsRasterLayout(String rasterLayoutName) throws CreateException {
    String method = "createContextMenuAsRasterLayout()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(rasterLayoutName);
        } catch (IllegalNamingException ex) {
          String lMessage = "RasterLayout name \"" + rasterLayoutName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(rasterLayoutName)) {
          String lMessage = "RasterLayout \"" + rasterLayoutName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        RasterLayoutProxy lProxy = new RasterLayoutProxy(_mRoot, rasterLayoutName, this);
        // Without a position, both lists append. They stay aligned as long as they had the same
        // length before.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((RasterLayoutState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a RasterLayout context menu at position, with the same checks as the appending form.
   */
  public RasterLayout createContextMenuAsRasterLayout(String rasterLayoutName, int position) throws CreateException {
    String method = "createContextMenuAsRasterLayout()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(rasterLayoutName);
        } catch (IllegalNamingException ex) {
          String lMessage = "RasterLayout name \"" + rasterLayoutName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(rasterLayoutName)) {
          String lMessage = "RasterLayout \"" + rasterLayoutName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        RasterLayoutProxy lProxy = new RasterLayoutProxy(_mRoot, rasterLayoutName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (RasterLayoutState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a ScrollContainer context menu after the existing ones.
   */
  public ScrollContainer createContextMenuAsScrollContainer(String scrollContainerName) throws CreateException {
    String method = "createContextMenuAsScrollContainer()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(scrollContainerName)) {
          String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        // Both lists append here, matching the paired insert in the positional overload.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((ScrollContainerState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a ScrollContainer context menu at position. The same index goes to both lists.
   */
  public ScrollContainer createContextMenuAsScrollContainer(String scrollContainerName, int position) throws CreateException {
    String method = "createContextMenuAsScrollContainer()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(scrollContainerName)) {
          String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (ScrollContainerState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a Series context menu after the existing ones.
   */
  public Series createContextMenuAsSeries(String seriesName) throws CreateException {
    String method = "createContextMenuAsSeries()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(seriesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(seriesName)) {
          String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((SeriesState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a Series context menu at position. The same index goes to both lists.
   */
  public Series createContextMenuAsSeries(String seriesName, int position) throws CreateException {
    String method = "createContextMenuAsSeries()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(seriesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(seriesName)) {
          String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (SeriesState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a SimpleSeries context menu after the existing ones.
   */
  public SimpleSeries createContextMenuAsSimpleSeries(String simpleSeriesName) throws CreateException {
    String method = "createContextMenuAsSimpleSeries()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(simpleSeriesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(simpleSeriesName)) {
          String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((SimpleSeriesState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a SimpleSeries context menu at position. The same index goes to both lists.
   */
  public SimpleSeries createContextMenuAsSimpleSeries(String simpleSeriesName, int position) throws CreateException {
    String method = "createContextMenuAsSimpleSeries()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(simpleSeriesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(simpleSeriesName)) {
          String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (SimpleSeriesState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a Tab context menu after the existing ones.
   */
  public Tab createContextMenuAsTab(String tabName) throws CreateException {
    String method = "createContextMenuAsTab()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(tabName)) {
          String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((TabState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a Tab context menu at position. The same index goes to both lists.
   */
  public Tab createContextMenuAsTab(String tabName, int position) throws CreateException {
    String method = "createContextMenuAsTab()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(tabName)) {
          String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (TabState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a TabStrip context menu after the existing ones.
   */
  public TabStrip createContextMenuAsTabStrip(String tabStripName) throws CreateException {
    String method = "createContextMenuAsTabStrip()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(tabStripName)) {
          String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        TabStripProxy lProxy = new TabStripProxy(_mRoot, tabStripName, this);
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((TabStripState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a TabStrip context menu at position. The same index goes to both lists.
   */
  public TabStrip createContextMenuAsTabStrip(String tabStripName, int position) throws CreateException {
    String method = "createContextMenuAsTabStrip()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(tabStripName)) {
          String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        TabStripProxy lProxy = new TabStripProxy(_mRoot, tabStripName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (TabStripState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

}

package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a toolbar. Every create method runs the same steps under the metamodel lock:
 * prepare for modification, check the name, reject a name already in use, build the child proxy,
 * store the proxy and its state, then fire events. A throw before the two adds leaves both item
 * collections unchanged.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar
{

  /**
   * Log location named after this class. It is only consulted to decide whether an error message
   * is written.
   */
  final static private Location sLocation = Location
    .getLocation(
      "com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy");


    /**
     * Inserts a RadioButtonGroupByIndex at the given index among the toolbar items and returns its
     * proxy. Throws CreateException for a rejected name, a name already used by a toolbar item, or
     * a data state error.
     */
    public RadioButtonGroupByIndex createToolBarItemAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsRadioButtonGroupByIndex()" ; 

      RadioButtonGroupByIndexProxy lProxy ;
      // Held across the duplicate check and the inserts, so two callers cannot both pass
      // hasToolBarItem with the same name and both add it.
      synchronized (_mMetamodel)
      {
        try
        {
          // Runs before the name is looked at, so its DataStateException surfaces as the wrapped
          // CreateException below, even for a name that would also fail the check.
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            radioButtonGroupByIndexName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RadioButtonGroupByIndex name \""
                + radioButtonGroupByIndexName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByIndex()",
                lMessage);
            }
            // The naming exception is kept as cause so the specific reason reaches the caller.
            throw new CreateException(lMessage, ex);
          }

          // Only the name is passed, so an existing item of any type blocks this one, not just
          // another RadioButtonGroupByIndex.
          if (hasToolBarItem(radioButtonGroupByIndexName))
          {
            String lMessage =
              "RadioButtonGroupByIndex \""
                + radioButtonGroupByIndexName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByIndex()",
                lMessage);
            }
            // Neither this CreateException nor the one above is caught by the DataStateException
            // handler, so both reach the caller unwrapped.
            throw new CreateException(lMessage);
          }
          // The toolbar passes itself as parent. The proxy is built only after both checks pass,
          // so a rejected call creates nothing.
          lProxy =
            new RadioButtonGroupByIndexProxy(
              _mRoot,
              radioButtonGroupByIndexName,
              this);

          // The proxy list and the state list get the same index, so entry i of one matches entry
          // i of the other. Any change to one of these two inserts must be made to the other.
          getToolBarItemsCollection().add(position, lProxy);
          // The cast assumes _createState on this proxy returns a RadioButtonGroupByIndexState.
          getToolBarState().getToolBarItemsCollection().add(position, (RadioButtonGroupByIndexState) lProxy._createState());

          // Listeners are told only when the root has eventing on. The parent reports the new
          // sub-object under "ToolBarItems" before the child announces its own creation.
          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          // Wraps data state failures from _prepareForModify and the state access, keeping the
          // original as cause.
          throw new CreateException(ex);
        }
      }

      // Set inside the lock on every path that does not throw, and returned after the lock is
      // released.
      return lProxy ;
    }


    /**
     * Appends a RadioButtonGroupByKey after the existing toolbar items. It uses the same checks,
     * order and exceptions as the index variant above.
     */
    public RadioButtonGroupByKey createToolBarItemAsRadioButtonGroupByKey(String radioButtonGroupByKeyName)
      throws CreateException
    {
      String method = "createToolBarItemAsRadioButtonGroupByKey()" ; 

      RadioButtonGroupByKeyProxy lProxy ;
      // Same lock as every other create method, so the check-then-add cannot interleave with
      // another create on this metamodel.
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            radioButtonGroupByKeyName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RadioButtonGroupByKey name \""
                + radioButtonGroupByKeyName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByKey()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // The duplicate check spans all toolbar item types, not only RadioButtonGroupByKey.
          if (hasToolBarItem(radioButtonGroupByKeyName))
          {
            String lMessage =
              "RadioButtonGroupByKey \""
                + radioButtonGroupByKeyName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByKey()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RadioButtonGroupByKeyProxy(
              _mRoot,
              radioButtonGroupByKeyName,
              this);

          // Both lists are appended to, so they stay aligned only while they hold the same number
          // of entries.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((RadioButtonGroupByKeyState) lProxy._createState());

          // Events go out only after both collections hold the new item.
          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a RadioButtonGroupByKey at the given index. Validation and events match the append
     * variant.
     */
    public RadioButtonGroupByKey createToolBarItemAsRadioButtonGroupByKey(String radioButtonGroupByKeyName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsRadioButtonGroupByKey()" ; 

      RadioButtonGroupByKeyProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            radioButtonGroupByKeyName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RadioButtonGroupByKey name \""
                + radioButtonGroupByKeyName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByKey()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(radioButtonGroupByKeyName))
          {
            String lMessage =
              "RadioButtonGroupByKey \""
                + radioButtonGroupByKeyName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByKey()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RadioButtonGroupByKeyProxy(
              _mRoot,
              radioButtonGroupByKeyName,
              this);

          // The same index goes to the proxy and the state list to keep them in step.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (RadioButtonGroupByKeyState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a RasterData item to the toolbar items. A rejected or duplicate name throws
     * CreateException before anything is created.
     */
    public RasterData createToolBarItemAsRasterData(String rasterDataName)
      throws CreateException
    {
      String method = "createToolBarItemAsRasterData()" ; 

      RasterDataProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            rasterDataName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RasterData name \""
                + rasterDataName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterData()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Any existing toolbar item with this name blocks creation, whatever its type.
          if (hasToolBarItem(rasterDataName))
          {
            String lMessage =
              "RasterData \""
                + rasterDataName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterData()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RasterDataProxy(
              _mRoot,
              rasterDataName,
              this);

          // Proxy first, state second, both appended, matching the order used by every other
          // create method here.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((RasterDataState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a RasterData item at the given index. The checks are the same as for appending.
     */
    public RasterData createToolBarItemAsRasterData(String rasterDataName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsRasterData()" ; 

      RasterDataProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            rasterDataName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RasterData name \""
                + rasterDataName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterData()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(rasterDataName))
          {
            String lMessage =
              "RasterData \""
                + rasterDataName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterData()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RasterDataProxy(
              _mRoot,
              rasterDataName,
              this);

          // Proxy and state share one index so their lists stay parallel.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (RasterDataState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a RasterLayout item to the toolbar items, with the usual name and duplicate checks.
     */
    public RasterLayout createToolBarItemAsRasterLayout(String rasterLayoutName)
      throws CreateException
    {
      String method = "createToolBarItemAsRasterLayout()" ; 

      RasterLayoutProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            rasterLayoutName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RasterLayout name \""
                + rasterLayoutName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterLayout()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // The check takes only the name, so items of other types share this namespace.
          if (hasToolBarItem(rasterLayoutName))
          {
            String lMessage =
              "RasterLayout \""
                + rasterLayoutName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterLayout()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RasterLayoutProxy(
              _mRoot,
              rasterLayoutName,
              this);

          // Appended to both lists, which keeps them aligned when they start the same length.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((RasterLayoutState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a RasterLayout item at the given index among the toolbar items.
     */
    public RasterLayout createToolBarItemAsRasterLayout(String rasterLayoutName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsRasterLayout()" ; 

      RasterLayoutProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            rasterLayoutName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RasterLayout name \""
                + rasterLayoutName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterLayout()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(rasterLayoutName))
          {
            String lMessage =
              "RasterLayout \""
                + rasterLayoutName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterLayout()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RasterLayoutProxy(
              _mRoot,
              rasterLayoutName,
              this);

          // The same index in both lists keeps entry i of the proxies paired with entry i of the
          // states.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (RasterLayoutState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a ScrollContainer item. Failures before the adds leave the toolbar unchanged.
     */
    public ScrollContainer createToolBarItemAsScrollContainer(String scrollContainerName)
      throws CreateException
    {
      String method = "createToolBarItemAsScrollContainer()" ; 

      ScrollContainerProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            scrollContainerName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "ScrollContainer name \""
                + scrollContainerName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsScrollContainer()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // A name taken by any toolbar item, of any type, is rejected here.
          if (hasToolBarItem(scrollContainerName))
          {
            String lMessage =
              "ScrollContainer \""
                + scrollContainerName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsScrollContainer()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new ScrollContainerProxy(
              _mRoot,
              scrollContainerName,
              this);

          // Both lists grow by one entry, proxy first and then its state.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((ScrollContainerState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a ScrollContainer item at the given index.
     */
    public ScrollContainer createToolBarItemAsScrollContainer(String scrollContainerName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsScrollContainer()" ; 

      ScrollContainerProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            scrollContainerName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "ScrollContainer name \""
                + scrollContainerName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsScrollContainer()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(scrollContainerName))
          {
            String lMessage =
              "ScrollContainer \""
                + scrollContainerName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsScrollContainer()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new ScrollContainerProxy(
              _mRoot,
              scrollContainerName,
              this);

          // Proxy and state go to the same index, keeping the two lists parallel.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (ScrollContainerState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a Series item to the toolbar items, with the usual checks.
     */
    public Series createToolBarItemAsSeries(String seriesName)
      throws CreateException
    {
      String method = "createToolBarItemAsSeries()" ; 

      SeriesProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            seriesName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "Series name \""
                + seriesName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSeries()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Only the name is compared, so any existing item type blocks it.
          if (hasToolBarItem(seriesName))
          {
            String lMessage =
              "Series \""
                + seriesName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSeries()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new SeriesProxy(
              _mRoot,
              seriesName,
              this);

          // Both lists are appended to, keeping proxies and states paired by position.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((SeriesState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a Series item at the given index.
     */
    public Series createToolBarItemAsSeries(String seriesName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsSeries()" ; 

      SeriesProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            seriesName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "Series name \""
                + seriesName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSeries()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(seriesName))
          {
            String lMessage =
              "Series \""
                + seriesName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSeries()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new SeriesProxy(
              _mRoot,
              seriesName,
              this);

          // The same index for proxy and state keeps the lists in step.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (SeriesState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a SimpleSeries item to the toolbar items. It follows the same steps and raises the
     * same exceptions as the other create methods.
     */
    public SimpleSeries createToolBarItemAsSimpleSeries(String simpleSeriesName)
      throws CreateException
    {
      String method = "createToolBarItemAsSimpleSeries()" ; 

      SimpleSeriesProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            simpleSeriesName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "SimpleSeries name \""
                + simpleSeriesName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSimpleSeries()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Any toolbar item already using this name, of any type, blocks creation.
          if (hasToolBarItem(simpleSeriesName))
          {
            String lMessage =
              "SimpleSeries \""
                + simpleSeriesName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSimpleSeries()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new SimpleSeriesProxy(
              _mRoot,
              simpleSeriesName,
              this);

          // Proxy and state are both appended so their positions keep matching.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((SimpleSeriesState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


}

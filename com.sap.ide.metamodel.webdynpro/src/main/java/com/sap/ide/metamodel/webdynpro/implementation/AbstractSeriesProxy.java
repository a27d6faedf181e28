/*
 * Provides the shared proxy behaviour for series elements aggregated by a business graphics
 * element: a meta class built on first use, parent lookup, clipboard paste, child bookkeeping and
 * deletion. Many methods delegate to ViewElementProxy, calling _prepareForRead or
 * _prepareForModify before touching data. After child changes they mark the proxy MODIFIED. Reads
 * and validation synchronize on the shared _mMetamodel object, and the state held in _mState is
 * cast to AbstractSeriesState.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * <code>AbstractSeriesProxy</code> serves as ancestor for all proxies of
 * WebDynpro classes which inherit from <code>AbstractSeries</code>.
 */
abstract class AbstractSeriesProxy
  extends ViewElementProxy
  implements AbstractSeries
{
  /**
   * This class is used to load the metadata only on demand when the first instance of this class is referenced.
   */
  private static class MetaClassHolder {
    /**
     * All metadata for classes is collected here.
     */
    static WebDynproMetaClass metaClass = null;


    static {
      // Series declare no properties, outgoing aggregations or associations of their own; the only
      // link is the incoming aggregation from BusinessGraphics under the SeriesList role, and the
      // listed subclasses are Series and SimpleSeries.
      String[][] lProperties               = new String[0][];
      String[][] lOverriddenDefaultValues  = new String[0][];
      String[][] lOutgoingAggregations     = new String[0][];
      String[][] lIncomingAggregations     = new String[][] {
                                                                {"BusinessGraphics","SeriesList"}
                                                            };
      String[][] lAssociations             = new String[0][];
      String[][] lIncomingAssociations     = new String[0][];
      String[]   lSubClasses               = new String[]   {"Series","SimpleSeries"};


      // Runs once, when _getMetaClass first reads metaClass and the JVM initializes this holder
      // class, so the meta data is built only on demand and class initialization publishes it to
      // all threads.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractSeries",
                                    "ViewElement",
                                    lSubClasses,
                                    true,
                                    false,
                                    lProperties,
                                    lOverriddenDefaultValues,
                                    lOutgoingAggregations,
                                    lIncomingAggregations,
                                    lAssociations,
                                    lIncomingAssociations,
                                    "",
                                    "");
    }
  }

  // ===================================== Constants =====================================
  /**
   * Location object for writing logs and traces.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractSeriesProxy");

  // ======================================= Methods ===================================


  /**
   * Returns different types of children of an object.
   * The including argument defines if metadata objects shall be included.
   * @param    includeMDOs   Flag if metadata objects shall be included in the result
   * @return	 Collection of children
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult;

    // Copies the parent's children into a new Vector, so this class adds no child kinds of its own
    // and callers get a separate list object.
    lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /* ================================ Getter and Setter methods ================= */

  public BusinessGraphics getBusinessGraphics() {

    synchronized(_mMetamodel)
    {
      // Ensures the data is loaded before the parent pointer is inspected, all while holding the
      // metamodel lock.
      _prepareForRead();

      // Returns the parent only when it holds this series under the role Series; a null parent or
      // any other role yields null.
      if((_mParent == null) || !(_mParent._getAggregatedViaRole(this).equals("Series"))) {
        return null;
      }

      return (BusinessGraphics)_mParent;
    }


  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    String lRole;

    // There are no aggregation roles of its own, so the role always comes from the superclass;
    // both branches return the same value.
    lRole = super._getAggregatedViaRole(child);
    if(!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  // ===================================== Hierarchy =====================================

  protected void _injectState(String parentPath,
      DevelopmentObjectState state)
  {
    // invoke parent's method
    super._injectState(parentPath, state);
  }

  protected void _injectStateFromClipboard(
      DevelopmentObjectState state, HashMap objectStates,
      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
  {
    super._injectStateFromClipboard(
        state, objectStates, languageStates, sourcePathIdentifier);
  }

  public ArrayList _clipboardPaste(AggregationImpl refRole, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure while preparing for modification is wrapped in a CreateException, so callers
      // handle one exception type.
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();
    if(refRole != null)
    {
      // aggregations not owned by this class are handled by the parent class
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Roles outside this meta class's aggregation list are passed straight to the superclass,
      // together with all paste data.
      if(!lAggregations.contains(refRole))
      {
        return super._clipboardPaste(refRole, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // When refRole is null or owned here, the superclass is asked to paste only if there are
    // object states; with none, an empty list is returned.
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(refRole, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {

    // Prepares for modification first, then updates the child list, and finally marks this proxy
    // MODIFIED so the change is tracked.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);

  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {

    // Same order as in _removeChildObject: prepare, change the children, then mark as modified.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Deletes this series and removes it from its owning business graphics.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass deletion runs first; afterwards the series is unregistered from its parent,
    // but only when that parent is a BusinessGraphicsProxy, and the instanceof test also rejects a
    // null parent.
    super._delete(unsetAssociations);
    if (_mParent != null && _mParent instanceof BusinessGraphicsProxy) {
      ((BusinessGraphicsProxy) _mParent)._removeSeries(this);
    }
  }

  // ================================ Comparison/Cloning =============================

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!(super._isEqualTo(object, compareService, isRootObject)))
    {
      return false;
    }

    // Reached only after the superclass found the objects equal; the states are then compared with
    // the same root flag.
    AbstractSeriesProxy lProxy = (AbstractSeriesProxy)object;
    if (!(_mState.isEqualTo(lProxy._mState, isRootObject)))
    {
      return false;
    }

    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {

    AbstractSeriesProxy lProxy = (AbstractSeriesProxy)object;
    super._compareTo(object, compareService, isRootObject);
  }

  private AbstractSeriesState getAbstractSeriesState()
  {
    return (AbstractSeriesState)_mState;
  }

  /* ==========================================  Name/Type identification ==================================== */

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Static so it can be called without an instance; getMetaClass returns the same holder object.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "AbstractSeries";
  }

  // ==================================== Validation  ==================================

  public Vector _validate()
  {
    Vector lResult;

    lResult = new Vector();
    // Collects the superclass's validation results under the metamodel lock; nothing
    // series-specific is added.
    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());

    }
    return lResult;
  }

  /* ==================================== Debugging and Dumping ==================================== */

  public String _toString()
  {
    StringBuffer lText;

    lText = new StringBuffer();
    // Builds a header line of the form AbstractSeries[<data state>]: Key=<key>, followed by a name
    // line, each ended with the platform line separator.
    lText.append(new StringBuilder().
                   append("AbstractSeries[").
                   append(_getDataState()).
                   append("]:").
                   append(" Key=").
                   append(_getKey()).
                   append(System.getProperty("line.separator")).
                   toString()
                );

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));


    return lText.toString();
  }
}

package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for an InvisibleElement UI element; it adds no properties, aggregations or associations of
 * its own, so everything it holds and checks comes from UIElementProxy and UIElementState.
 */
class InvisibleElementProxy extends UIElementProxy implements InvisibleElement
{
  /**
   * This object's location
   */
  @SuppressWarnings("unused")
  private static final Location sLocation = Location.getLocation(InvisibleElementProxy.class.getName());

  /**
   * Holder class for the metaclass
   */
  private static class MetaClassHolder
  {
  /**
   * This object's metaclass
   */
  static WebDynproMetaClass metaClass = null;

    /**
     * Runs once, on the first access to MetaClassHolder, which happens through _getMetaClass;
     * every array is empty because this class only inherits from UIElement.
     */
    static
    {
        //  Define all properties of this class
        //  --  --
        String[][] lProperties = new String[][] {
        };

        //  Define all properties of this class which have an overridden default value
        //  --  --
        String[][] lOverriddenDefaultValues = new String[][] {
        };

        //  Define all outgoing aggregations
        //  --  --
        String[][] lOutgoingAggregations = new String[][] {
        };

        //  Define all incoming aggregations
        //  --  --
        String[][] lIncomingAggregations = new String[][] {
        };

        //  Define all outgoing associations
        //  --  --
        String[][] lAssociations = new String[][] {
        };

        //  Define all incoming associations
        //  --  --
        String[][] lIncomingAssociations = new String[][] {
        };

        //  Define all subclasses
        //  --  --
        String[] lSubClasses = new String[] {
        };

        //  Create metaclass instance
        //  --  --
        metaClass = new WebDynproMetaClass(
                                  "com.sap.ide.metamodel.webdynpro." + "component.view.uielement.InvisibleElement",
                                  "UIElement",
                                  lSubClasses,
                                  false, // abstract,
                                  false, // master data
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

  //  Object creation methods
  //  --  --
  protected InvisibleElementProxy()
  {
    // do nothing
  }

  /**
   * Leaves the object HOLLOW: no state is created here, so the state is loaded or created later
   * through _prepareForRead or _prepareForModify. The aggregation key is computed only after name
   * and parent are set, since both are assigned before getKey(this) is called.
   */
  public InvisibleElementProxy( RootImpl          root,
                                String            invisibleElementName,
                                DevelopmentObjectProxy parent )
  {
    //  Initialize the object with its root
    //  --  --
    this._initialize(root);

    //  Set the object's name
    //  --  --
    this._mName = invisibleElementName;

    //  Set the object's parent
    //  --  --
    this._mParent = parent;

    //  Initialize the aggregation key
    //  --  --
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);

    //  Mark this object as hollow
    //  --  --
    this._setDataState(DataState.HOLLOW);
  }

  //  Methods from DevelopmentObject
  //  --  --

  /**
   * To determine an object's type without relying on instanceof.
   *
   * @return   An enum value indicating the object's type
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // Callers can switch on this value without instanceof; it must stay distinct from the values
    // of the other proxy classes.
    return WebDynproDevelopmentObjectEnum.INVISIBLEELEMENT;
  }

  /**
   * To implement the visitor pattern.
   *
   * @param  visitor  The visitor to be applied
   */
  public void accept(MetamodelVisitor visitor)
  {
    // Visitors that are not WebDynproVisitor instances are silently ignored.
    if ( visitor instanceof WebDynproVisitor ) { ((WebDynproVisitor) visitor).visitInvisibleElement(this); }
  }

  //  Implementation-specific methods
  //  --  --

  /**
   * Create a new state object of type InvisibleElement and mark this object as new.
   *
   * @return The new state object
   */
  protected DevelopmentObjectState _createState()
  {
    // The state is assigned before the data state is set to NEW and before the name is copied, so
    // setName works on the new state object.
    this._mState = new InvisibleElementState();

    this._setDataState(DataState.NEW);

    this._mState.setName(this._mName);

    return this._mState;
  }

  /**
   * Returns a new Vector each time, so the caller may change it without touching the superclass
   * result.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    String lResult = null;
    // Loads the state first, because the role lookup reads aggregation data from it.
    this._prepareForRead();

    lResult = super._getAggregatedViaRole(child);
    // Throws if the superclass returns null. Both branches return the same string, so the method
    // returns whatever the superclass gives.
    if ( !lResult.equals("") )
    {
      return lResult;
    }

    return "";
  }
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state must be assigned before super runs, because superclass code reads _mState. The
    // object is marked SYNCED only after super finishes, so it counts as stored data and not as a
    // new change.
    this._mState = state;

    super._injectState(parentPath, state);
    this._setDataState(DataState.SYNCED);
  }
  protected void _injectStateFromClipboard( DevelopmentObjectState state,
                                            HashMap objectStates,
                                            HashMap languageStates,
                                            SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {
    // Assigned before the texts are hooked and before super runs, because both read from this
    // state.
    this._mState = state;

    //  Hook texts
    //  --  --
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Each language state is applied only once: after its texts go into the MDO text pool, it is
    // removed from the map so an outer call cannot add them again.
    if ( lLanguageState != null )
    {
      ((TextPoolProxy) this._getMDO().getTextPool())
        .addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // A pasted object is always NEW, whatever state super leaves it in.
    this._setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste( AggregationImpl aggregation,
                                           HashMap targetAggregations,
                                           ArrayList objectStatesOrdered,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {
    // Any failure while preparing for modification comes back as a CreateException, the only
    // checked exception this method declares.
    try
    {
      this._prepareForModify();
    }
    catch ( Exception ex )
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    //  Check, if the aggregation is feasible (consider the meta object hierachy)
    //  --  --
    if ( aggregation != null )
    {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // An aggregation that this metaclass does not define goes straight to the superclass.
      // Because the aggregation list here is empty, every non-null aggregation takes this path.
      if ( !lAggregations.contains(aggregation) )
      {
        //  The aggregation is not feasible; try with the superclass
        //  --  --
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
          objectStates, languageStates, sourcePathIdentifier);
      }
    }

    //  Process the states that are directly addressed in this call
    //  --  --
    if ( !objectStatesOrdered.isEmpty() )
    {
      // With a null or local aggregation, super is called only if there are states to paste;
      // otherwise an empty list is returned.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
        objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);

  }
  public void _removeChildObject( DevelopmentObjectProxy object,
                                  String roleName )
  {
    // The object must be writable before the child list changes; after the change it is marked
    // MODIFIED.
    this._prepareForModify();

    super._removeChildObject(object, roleName);

    this._setDataState(DataState.MODIFIED);
  }
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    this._prepareForModify();

    super._addChildObject(object, roleName);

    this._setDataState(DataState.MODIFIED);
  }

  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {

    super._delete(unsetAssociations);
  }

  /**
   * The cast throws ClassCastException if the superclass comparison passes for a proxy of another
   * type.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    //  Verify if the superclass attributes are equal
    //  --  --
    if ( !super._isEqualTo(object, compareService, isRootObject) ) { return false; }

    //  Cast the given object to match the current class
    //  --  --
    InvisibleElementProxy lProxy = (InvisibleElementProxy) object;

    //  Compare the own attributes
    //  --  --
    if ( !this._mState.isEqualTo(lProxy._mState, isRootObject) ) { return false; }

    //  Aparently, the objects are "equal"
    //  --  --
    return true;
  }
  /**
   * The cast result is never used, and the own state is not compared because InvisibleElementState
   * adds no fields.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    InvisibleElementProxy lProxy = (InvisibleElementProxy) object;

    super._compareTo(object, compareService, isRootObject);
  }

  private InvisibleElementState getInvisibleElementState()
  {
    return (InvisibleElementState) this._mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Static, so the metaclass is available without an instance; calling it triggers the holder's
   * initializer.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "InvisibleElement";
  }

  /**
   * Holds the metamodel lock while validating, so the state cannot change partway through.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    //  Synchronize on metamodel
    //  --  --
    synchronized ( this._mMetamodel )
    {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * Create textual representation of this object's state. Used for debugging purposes.
   *
   * @return A string representing this object's state
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    // Each getter call below loads the state through _prepareForRead, so printing a HOLLOW object
    // loads it.
    lText.append("InvisibleElement[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
    lText.append(" ->" + "enabled" + ": " + this.getEnabled() + System.getProperty("line.separator"));
    lText.append(" ->" + "name" + ": " + this.getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "tooltip" + ": " + this.getTooltip() + System.getProperty("line.separator"));
    lText.append(" ->" + "tooltip_isDependent" + ": " + this.getTooltip_isDependent() + System.getProperty("line.separator"));
    lText.append(" ->" + "visible" + ": " + this.getVisible() + System.getProperty("line.separator"));

    return lText.toString();
  }
}

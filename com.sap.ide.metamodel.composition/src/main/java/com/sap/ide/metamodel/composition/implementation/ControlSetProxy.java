/*
 * Lazily loaded proxy for a ControlSet development object whose data sits in a ControlSetState
 * held in the shared _mState field. A new proxy starts HOLLOW. It then either builds a fresh state
 * through _createState, which marks it NEW, or receives one through _injectState (SYNCED) or a
 * clipboard paste (NEW). Adding or removing a child prepares for modification first and marks the
 * proxy MODIFIED afterwards. Most work is delegated to the Configuration superclass. Metadata
 * comes from a lazily built metaclass that declares a single incoming aggregation, from Interactor
 * via the Controls role, and _delete uses that link to detach the control set from an
 * InteractorProxy parent.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ControlSet;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ControlSetProxy extends ConfigurationProxy
  implements ControlSet
  {

  private static final Location sLocation = 
  Location.getLocation ("com.sap.ide.metamodel.composition.implementation.ControlSetProxy");
  
  
  /**
   * Holder idiom: the JVM runs the static block only when metaClass is first read through
   * _getMetaClass, so the metaclass is built once, lazily, under class-initialisation locking.
   */
  private static class MetaClassHolder 
    {
    static CompositionMetaClass metaClass = null;  
    /*class initialized by (statically called by methods of) the outer class, so on call of getMetaClass()*/
    
    static 
      {
      // Empty arrays declare that ControlSet adds no properties, overridden defaults, outgoing
      // aggregations or associations of its own beyond Configuration.
      final String[][] lProperties = 
        new String [0][];
      final String[][] lOverriddenDefaultValues = 
        new String [0][];
      final String[][] lOutgoingAggregations = 
        new String [0][];
      // Each row is {owning class, role}: a ControlSet is aggregated by an Interactor in its
      // Controls role, which is the parent relation _delete relies on.
      final String[][] lIncomingAggregations = 
        new String [][]  { 
       { "Interactor", "Controls" } };
      final String[][] lAssociations = 
        new String [0][];
      final String[][] lIncomingAssociations = 
        new String [0][];
      final String[] lSubClasses = 
        new String [0];
      // Registers ControlSet as a leaf class, with no subclasses, extending Configuration.
      metaClass = 
        new CompositionMetaClass
        (  
        "com.sap.ide.metamodel.composition.composition.ControlSet",
        "Configuration",
        lSubClasses,
        false, 
        false,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations,
        "",
        ""
        );
      }    
    }
  

  protected ControlSetProxy()
    {
    }


  /**
   * Creates an unloaded proxy; no state object exists until _createState or one of the inject
   * methods supplies one.
   */
  public ControlSetProxy
    (
    RootImpl root,
    String controlSetName,
    DevelopmentObjectProxy parent
    )     
    {
    this._initialize (root);
    _mName = controlSetName;
    _mParent = parent;
    // The aggregation key is computed from this proxy only after root, name and parent have been
    // assigned.
    this._mAggregationKey = AggregationCollectionImpl.getKey (this);
    // HOLLOW records that no state has been loaded or created yet.
    this._setDataState (DataState.HOLLOW);
    }


  public DevelopmentObjectEnum getDevelopmentObjectEnum ()
    {
    return (CompositionDevelopmentObjectEnum.CONTROLSET);
    }


  /**
   * Visitors that are not CompositionVisitor instances are ignored without error.
   */
  public void accept (final MetamodelVisitor visitor)
    {
    if (visitor instanceof CompositionVisitor)
      {
      ((CompositionVisitor)visitor).visitControlSet (this);
      }
    }    


  /**
   * Creates an empty state, marks the object NEW and copies in the name given to the constructor,
   * because a fresh state carries no name.
   */
  protected DevelopmentObjectState _createState ()
    {
    _mState = new ControlSetState();
    _setDataState (DataState.NEW);
    _mState.setName(_mName);
    return _mState;
    }
    
 
  /**
   * Copies the superclass's children into a new Vector; ControlSet contributes no children of its
   * own.
   */
  public Vector _getAllChildren (final boolean includeMDOs)
    {
    final Vector lResult = new Vector();
    lResult.addAll (super._getAllChildren (includeMDOs));
    return (lResult);
    }
    
    
  /**
   * Loads the state before delegating. A non-empty role from the superclass is returned as is,
   * otherwise the empty string.
   */
  public String _getAggregatedViaRole (final DevelopmentObjectProxy child)
    {
    _prepareForRead();
    final String lRole = super._getAggregatedViaRole (child);
    if (!lRole.equals (""))
      {
      return (lRole);
      }
    return ("");
    }


  protected void _injectState
    (
    String parentPath,
    DevelopmentObjectState state
    )
    {
    // The state is stored before the superclass call so that it is already in place while the
    // superclass processes it.
    _mState = state;
    super._injectState (parentPath, state);
    _setDataState (DataState.SYNCED);
    }
  

  protected void _injectStateFromClipboard
    ( 
    DevelopmentObjectState state, 
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier
    ) throws CreateException
    {
    _mState = state;
    // Language states are keyed by the state object itself; a missing entry means the pasted
    // object has no texts.
    final LanguageState lLanguageState = (LanguageState)languageStates.get (state);
    if (lLanguageState != null)
      {
        ((TextPoolProxy)_getMDO().getTextPool()).
          addTextsOnClipboardPaste (lLanguageState);
        // The entry is removed once its texts are in the text pool, so the superclass call below
        // no longer sees it.
        languageStates.remove (state);
      }
    super._injectStateFromClipboard 
      (
      state, 
      objectStates, 
      languageStates,
      sourcePathIdentifier
      ); 
    // A pasted object is NEW, unlike an injected one, which is SYNCED.
    _setDataState (DataState.NEW);
    }  


  public ArrayList _clipboardPaste
    (
    AggregationImpl aggregation, 
    HashMap targetAggregations,
    ArrayList objectStatesOrdered,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier
    )  throws CreateException
    {
    try
      {
      // A failure while preparing for modification is rethrown wrapped in a CreateException to
      // match this method's signature.
      _prepareForModify();
      }
    catch (Exception ex) 
      {
      throw new CreateException (ex);
      }

    final ArrayList lResult = new ArrayList();
    
    // A null aggregation skips this check and goes straight to the emptiness test below.
    if (aggregation != null)
      {
      final ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains (aggregation))
        {
        /*
         * the aggregation is not one of the ControlSet's own:
         * leave the paste to the Configuration
         */
        return (super._clipboardPaste  
          (
          aggregation, 
          targetAggregations,
          objectStatesOrdered,
          objectStates,
          languageStates,
          sourcePathIdentifier
          ));
        }
      }
    // With nothing to paste, the superclass is not called and an empty list is returned.
    if (!objectStatesOrdered.isEmpty())
      {
      lResult.addAll (super._clipboardPaste  
        (
        aggregation, 
        targetAggregations,
        objectStatesOrdered,
        objectStates,
        languageStates,
        sourcePathIdentifier
        ));
      }
    return (lResult);
    }
   
  

  public void _childObjectRefactored
    (
    final String oldAggregationKey, 
    final DevelopmentObjectProxy childObject
    )
    {   
    super._childObjectRefactored (oldAggregationKey, childObject);
    }


  public void _removeChildObject
    (
    final DevelopmentObjectProxy object,
    final String roleName
    )
    {
    // Modification is prepared before the child list changes, and the MODIFIED flag is set only
    // after the superclass call returns.
    _prepareForModify ();
    super._removeChildObject (object, roleName);
    _setDataState (DataState.MODIFIED);
    }


  public void _addChildObject
    (
    final DevelopmentObjectProxy object,
    final String roleName
    )
    {
    _prepareForModify ();
    super._addChildObject (object, roleName);
    _setDataState (DataState.MODIFIED);
    }
    
    
  public void _delete (final boolean unsetAssociations) throws DeleteException 
    {
    // The superclass deletes first; then the parent, if it is an InteractorProxy, drops this
    // object from its controls. Parents of other types are not notified here.
    super._delete (unsetAssociations);
    if ((_mParent != null) && (_mParent instanceof InteractorProxy))
      {
      ((InteractorProxy)_mParent)._removeControl (this);
      }
    }  
  

  public boolean _isEqualTo
    (
    final DevelopmentObject object, 
    final CompareService compareService,
    final boolean isRootObject
    )
    {
    // The state comparison runs only after the superclass check passes; it compares this proxy's
    // _mState with the other proxy's.
    if (!super._isEqualTo (object, compareService, isRootObject))
      {
      return (false);
      }
    final ControlSetProxy lProxy = (ControlSetProxy)object;
    if (!_mState.isEqualTo (lProxy._mState, isRootObject))
      {
      return (false);
      }
    return (true);
    }    
 
       
   public void _compareTo
    (  
    final DevelopmentObjectProxy object,
    final CompareService compareService,
    final boolean isRootObject
    )
    {
    final ControlSetProxy lProxy = (ControlSetProxy)object;
    super._compareTo (object, compareService, isRootObject);        
    }   


  private ControlSetState getControlSetState ()
    {
    return ((ControlSetState)_mState);
    }

  /******************************************************************************** 
   * BEGIN: Accessor Methods 
   ********************************************************************************/
  public MetaClass getMetaClass ()
    {
    return (_getMetaClass());
    }

    /**
     * Static so the metaclass can be reached without an instance; reading the field triggers
     * MetaClassHolder initialisation.
     */
    public static MetaClassImpl _getMetaClass ()
      {
      return (ControlSetProxy.MetaClassHolder.metaClass);
      }


    public java.lang.String _getClassName ()
      {
       return ("ControlSet");
      }


  /*
   * Validate
   */
  public Vector _validate ()
    {
    final Vector lResult = new Vector();
    // Validation runs while holding the metamodel's monitor, so it cannot interleave with other
    // code that synchronizes on the same object.
    synchronized (_mMetamodel)
      {
      lResult.addAll (super._validate ());
      }
    return (lResult);
    }

    
  public String  _toString()
    {
    final StringBuffer lText = new StringBuffer();

    // First line gives the data state and key, and each following line gives one property; every
    // line ends with the platform line separator.
    lText.append("ControlSet"+ "[" + _getDataState() + "]:" + " Key=" + _getKey()+ System.getProperty("line.separator"));

    lText.append(" ->" + "gmlRealClass" + ": " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->" + "id" + ": " + getId() + System.getProperty("line.separator"));
    lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "notes" + ": " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->" + "roleName" + ": " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->" + "tags" + ": " + getTags() + System.getProperty("line.separator"));

    return lText.toString();
    }

  }

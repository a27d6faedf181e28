package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtConversionExitAlias;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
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

/**
 * Proxy for one conversion exit alias; its data lives in a DtConversionExitAliasState that is
 * created or injected on demand, while the proxy tracks the data state and parent.
 */
class DtConversionExitAliasProxy extends CommonDevelopmentObjectProxy implements DtConversionExitAlias
{
	
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtConversionExitAliasProxy");

	/**
	 * Holder idiom: the meta class is built once, on first call to _getMetaClass(), by the JVM's
	 * class initialisation, which also makes it thread-safe without locking.
	 */
	private static class MetaClassHolder{
		static DtDictionaryMetaClass metaClass = null;
		
		static {
  			//Object PROPERTIES
  			String [][] lProperties = new String[][]{
			{"className", "String", "String", "", "255", "false" }
			};
			
  			//Default Value Overrides
  			String [][] lOverriddenDefaultValues = new String[0][];
  			
  			//Outgoing Aggregations
  			String [][] lOutgoingAggregations = new String[0][];
  			
  			//Incoming Aggregations
  			String [][] lIncomingAggregations = new String[][]{
				{ "DtLogicalDictionary", "ConversionExitAliases" }
				
			};
			
  			//Associations
  			String [][] lAssociations = new String[0][];
  			
  			//Incoming Associations
  			String [][] lIncomingAssociations = new String[0][];
  			
  			//Subclasses
  			String [] lSubClasses = new String[0];
  			
  			// Only one property, className, a String with an empty default and a length of 255;
  			// the only way in is the ConversionExitAliases aggregation of DtLogicalDictionary, and
  			// there are no subclasses.
  			metaClass = new DtDictionaryMetaClass(
  				/*Class Name*/                  "com.sap.ide.metamodel.dictionary.DtConversionExitAlias",
  				/*Class Super Name*/            "CommonDevelopmentObject",
  				/*Class Subclasses*/            lSubClasses,
  				/*Class is leaf*/               false,
  				/*Class is abstract*/           false,			
  				/*Class Properties*/            lProperties,
  				/*Default Value Overrides*/     lOverriddenDefaultValues,
  				/*Outgoing Aggregations*/       lOutgoingAggregations,		
  				/*Incoming Aggregations*/       lIncomingAggregations,
  				/*Associations*/                lAssociations,
  				/*Incoming Associations*/       lIncomingAssociations,
  				/*Class Change Modes*/          "",
  				/* Design Time Bundles */       "");
		}
	}

	/**
	 * for internal use only
	 */
	protected DtConversionExitAliasProxy()
	{
		super();
	}

  public DtConversionExitAliasProxy(RootImpl root, String dtConversionExitAliasName, DevelopmentObjectProxy parent)
  {
    // Root must be set before the name and parent, because the aggregation key below is derived
    // from this proxy's fields.
    _initialize(root);

    // machen wir als erstes!
    this._mName = dtConversionExitAliasName;
    this._mParent = parent;
    // Computed from the name and parent just assigned; reordering these lines would yield a key
    // built from null fields.
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);

    // als letztes setzen!
    this._setDataState(DataState.HOLLOW);
  }

	/**
	 * @return the development object enum for this class
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return DtDictionaryDevelopmentObjectEnum.DTCONVERSIONEXITALIAS;
	}

	/**
	 * Accepts the visiting MetamodelVisitor. Calls visitXyz() of the MetamodelVisitor interfaces.
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtConversionExitAlias(this);
		}
	}

	/**
	 * Creates a new empty state.
	 */
  protected DevelopmentObjectState _createState()
	{
		// A freshly created state counts as NEW, not HOLLOW, so later reads do not try to load it.
		this._mState = new DtConversionExitAliasState();
		this._setDataState(DataState.NEW);

		// The state carries the same name the proxy was constructed with, so both agree from the
		// start.
		this._mState.setName(_mName);

		return _mState;
	}

  /**
   *  Returns a vector with the children of this proxy object or an empty vector.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  	{
  	Vector lResult = new Vector();
  	lResult.addAll(super._getAllChildren(includeMDOs));
  	return lResult;
  }

  /**
   *  Returns the role this object is aggregated via.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {

  	String lRole;

  	// Ensures the state is loaded before the superclass looks up the role; an empty string means
  	// the child is not aggregated here.
  	_prepareForRead();

  	lRole = super._getAggregatedViaRole(child);

  	if (!lRole.equals(""))
  		return lRole;

  	return "";

  }

	/**
	 *  just set the result _mState as current _mState and
	 *  call the superclass.
	 */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
 	{

		// The state is assigned before the superclass call so that any code reached from super can
		// already see it; the proxy is SYNCED only afterwards.
		this._mState = state;
		super._injectState(parentPath, state);

		this._setDataState(DataState.SYNCED);

 	}


  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
 	{
 		this._mState = state;

 		// if languageState is available for this object, write texts to texttable!
 		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
 		// Each language state is consumed once: it is removed from the shared map after its texts
 		// are added, so the same texts are never pasted twice.
 		if(lLanguageState != null)
 		{
 			//adding missing language entries
 			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
 			
 			// remove it from language states table!!!
 			languageStates.remove(state);
 		}

 		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

 		// A pasted object has no persisted counterpart, so it ends as NEW even though it was
 		// filled from existing data.
 		this._setDataState(DataState.NEW);

 	}

  /**
   *  Paste all objects on the clipboard state.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates,
                                                                             HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {

  	try {
			// Any failure while preparing for modification is reported as a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			 throw new CreateException(ex);
		}

  	ArrayList lResult = new ArrayList();

  	if (aggregation!= null) {

  			ArrayList lAggregations = this._getMetaClass()._getAggregations();

  			// Aggregations not declared on this meta class belong to a superclass; since this
  			// class declares none of its own, a non-null aggregation always takes this branch.
  			if (!lAggregations.contains(aggregation)) {

  				/* Aggregation is not one of this class:
  				 * hand off to the superclass.
  				 */

  				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}

		}

  	// With nothing to paste, the superclass is skipped and an empty list is returned.
  	if(!objectStatesOrdered.isEmpty())
  		lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

  	return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
		super._childObjectRefactored(oldAggregationKey, childObject);

	}

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
  	_prepareForModify();

  	super._removeChildObject(object, roleName);
  	// The data state is marked MODIFIED only after the superclass has changed the children
  	// successfully; on an exception it is left as it was.
  	_setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
  	_prepareForModify();

  	super._addChildObject(object, roleName);
  	_setDataState(DataState.MODIFIED);
  }

  /**
   * Limited to <b>255</b> single-byte characters or
   * <b>127</b> double-byte or multi-byte characters.
   * The actual byte limit depends on the character encoding.
   */
	 public void setClassName(String value)
	{
		// All reads and writes of the state lock on the shared metamodel object, so a change and
		// its event are seen together.
		synchronized (this._mMetamodel)
		{
		_prepareForModify();
		String lOldValue = this.getDtConversionExitAliasState().getClassName();
		// Setting an equal value, or null over null, changes nothing: no MODIFIED flag and no
		// event.
		if (lOldValue == null && value == null)
		{
			return;
		}
		if (lOldValue != null && value != null && lOldValue.equals(value))
		{
			return;
		}
		// A null value unsets the property in the state, which clears both the value and its
		// has-flag.
		this.getDtConversionExitAliasState().setClassName(value);
		this._setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
		    // The event carries the old and new value, and is sent only when eventing is enabled
		    // on the root.
		    _notifyPropertyChanged("className",lOldValue,value);
		}
		}
	}


  /**
   *  Returns the ClassName.
   */
	 public String getClassName()
	{

		synchronized (_mMetamodel)
		{
    		this._prepareForRead();

		return this.getDtConversionExitAliasState().getClassName();
		}
	}



  public void _delete(boolean unsetAssociations) throws DeleteException {

  	super._delete(unsetAssociations);
  	// The parent's alias list is updated only after the superclass delete has succeeded; if it
  	// throws, the alias stays listed.
  	if (_mParent != null && _mParent instanceof DtLogicalDictionaryProxy)
  		((DtLogicalDictionaryProxy)_mParent)._removeConversionExitAlias(this);
  }


  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {

  	 if (!super._isEqualTo(object, compareService, isRootObject))
  		return false;

  	// The cast assumes the superclass comparison has already rejected objects of another type.
  	DtConversionExitAliasProxy lProxy = (DtConversionExitAliasProxy)object;

    // Compares the two states directly; this needs both states to be loaded.
    if (!this._mState.isEqualTo(lProxy._mState, isRootObject))
    	return false;
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {

    // The cast comes before the superclass call, so a wrong type fails at once with
    // ClassCastException.
    DtConversionExitAliasProxy lProxy = (DtConversionExitAliasProxy)object;
    super._compareTo(object, compareService, isRootObject);

    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);

  }

  /**
   *  Casts the current state to this class's state type.
   */
  private DtConversionExitAliasState getDtConversionExitAliasState()
  {
  	 // Returns null while the proxy is hollow, so callers must call _prepareForRead or
  	 // _prepareForModify first.
  	 return (DtConversionExitAliasState) this._mState;
  }

	/**
	 * @return the associated Dictionary Meta Class
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	/**
	 * @return the assosiated Dictionary Meta Class
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}


	/**
	 * this method has to return the short sap className (examples: Root, TypeGroup, Field)
	 */
	public String _getClassName()
	{
		return "DtConversionExitAlias";
	}

  public Vector _validate()
  {
    Vector lResult = new Vector();
		synchronized (_mMetamodel)
		{

    	//super._validate
    	lResult.addAll(super._validate());

		}
		return lResult;
  }

	/**
	 * @return a textual dump of this proxy
	 */

  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("DtConversionExitAlias[" + this._getDataState() + "]:" +
									" Key=" + this._getKey() +
									System.getProperty("line.separator"));
	// getClassName takes the metamodel lock and may load the state, so dumping a hollow proxy
	// triggers a read.
	lText.append(" ->className: " + getClassName() + System.getProperty("line.separator"));
	lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();

  }

}

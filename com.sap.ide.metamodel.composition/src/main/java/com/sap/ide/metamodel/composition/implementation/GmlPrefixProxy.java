package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.GmlPrefix;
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

class GmlPrefixProxy extends DevelopmentObjectProxy implements GmlPrefix {

	/**
	 * The location is initialized with the fully qualified class name.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.GmlPrefixProxy");



	/**
	 * The MetaClass instance corresponding to this class.
	 */
	private static class MetaClassHolder {

		/**
		 * Built once, on first use of the holder, so the table is not filled until _getMetaClass()
		 * is first called.
		 */
		static CompositionMetaClass metaClass = null;

		static {
	  			    	// Each row gives name, type, type again, default value, the number 255 and
	  			    	// "false"; both properties default to the empty string.
	  			    	String[][] lProperties = new String[][] { 
		  { "name", "String", "String", "", "255", "false" },

		  { "package", "String", "String", "", "255", "false" }

			    	};

	  			  	String[][] lOverriddenDefaultValues = new String[][] { 
		

			    	};

	  			  	String[][] lOutgoingAggregations = new String[][] { 
		

			    	};

	  			  	// A GmlPrefix is aggregated by a Model through the role "XMLPrefixes"; _delete
	  			  	// relies on this single parent kind.
	  			  	String[][] lIncomingAggregations = new String[][] { 
		  { "Model", "XMLPrefixes" }

			    	};

	  			  	String[][] lAssociations = new String[][] { 
		

			    	};

	  			  	String[][] lIncomingAssociations = new String[][] { 
		

			    	};

	  			  	String[] lSubClasses = new String[] { 
		
			    	};

	  			    	// An empty superclass name means GmlPrefix inherits from no other
	  			    	// metamodel class.
	  			    	metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.GmlPrefix",
									"",
									lSubClasses,
									false, false,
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


	protected GmlPrefixProxy() {
		super();
	}

	/**
	 * Constructor creating the <code>DevelopmentObjectProxy</code> in hollow state.
	 *
	 * @param root  the root the proxy belongs to
	 * @param gmlPrefixName  the name of the GmlPrefix
	 * @param parent  the parent proxy
	 */
	public GmlPrefixProxy(RootImpl root, String gmlPrefixName, DevelopmentObjectProxy parent) {
		// The order matters: _initialize must run first, and name and parent must be set before
		// the aggregation key is computed from this proxy.
		super();
		_initialize(root);
		_mName = gmlPrefixName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// The proxy starts HOLLOW, with no state; the state is created or injected later.
		_setDataState(DataState.HOLLOW);

	}


	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
	   return CompositionDevelopmentObjectEnum.GMLPREFIX;
	}

	/**
	 * Action to implement <code>Visitor</code> pattern.
	 * Calls the matching <code>visitXXX()</code> method to this class.
	 *
	 * @param visitor  The <code>Visitor</code> to work on.
	 *
	 */
	public void accept(MetamodelVisitor visitor) {
		// If the (user provided) visitor does not implement the
		// CompositionVisitor interface the method will be skipped.
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitGmlPrefix(this);
		}
	}

	/**
	 * Stores the new state in _mState and marks it NEW, then copies the proxy name into it so
	 * getName() matches.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new GmlPrefixState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;
	}

	/**
	 * A GmlPrefix aggregates nothing, so the result is always empty.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();






		return lResult;
	}

	/**
	 * The read is prepared even though no child can be aggregated here; the role is always the
	 * empty string.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		return "";
	}

	/**
	 * The state comes from storage, so it is marked SYNCED and not MODIFIED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		_mState = state;

		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
											 HashMap objectStates,
											 HashMap languageStates,
											 SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
			// The state must be set before the texts are imported, because the pasted state is the
			// key into languageStates.
			_mState = state;

			/* Import the language-specific texts. */
			LanguageState lLanguageState = (LanguageState)languageStates.get(state);
			if (lLanguageState != null) {
				((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
				// Removing the entry keeps the same texts from being imported twice later in the
				// paste.
				languageStates.remove(state);
			}

			// A pasted object counts as new, even when its state came from elsewhere.
			_setDataState(DataState.NEW);
	}

  /**
	* Pastes clipboard states into this object.
	*
    * @return a collection of newly created DevelopmentObject Proxies
 	*
 	* @exception CreateException if the object cannot be prepared for modification
 	*/
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
									 HashMap objectStates, HashMap languageStates,
									 SourcePathIdentifier sourcePathIdentifier)
				throws CreateException
	{


		// Any failure to prepare for modification is wrapped, so callers see only CreateException.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw (new CreateException(ex));
		}

		// With no aggregations of its own, a paste into a GmlPrefix always yields an empty list.
		ArrayList lResult = new ArrayList();






		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {





	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// No child list exists; the object is still prepared for modification and marked MODIFIED.
		_prepareForModify();



		_setDataState(DataState.MODIFIED);

	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();



		_setDataState(DataState.MODIFIED);

	}

  /**
   * Sets new value for the attribute.
   *
   * @param value the new value of the attribute
   */
	public void setPackage(String value) {

		String lOldValue = null;

		// Reading the old value, writing the new one and sending the event happen under the
		// metamodel lock, so they stay atomic.
		synchronized (_mMetamodel) {
			_prepareForModify();
			lOldValue = getGmlPrefixState().getPackage();

			// set new value only if old and actual value differ
			if(lOldValue == null && value == null) return;
			if(lOldValue != null && value != null && lOldValue.equals(value)) return;
			// Passing null unsets the package in the state, and hasPackage becomes false.
			getGmlPrefixState().setPackage(value);

			// set states dirty
			_setDataState(DataState.MODIFIED);

			// send message if necessary
			if (_mRoot.isEventingEnabled()) {
				// The event carries the old and new values; it is sent only while the root has
				// eventing enabled.
				_notifyPropertyChanged("package", lOldValue, value);
			}
		}

	}

  /**
   * Gets an attribute of this class.
   *
   * @return the value of the attribute
   */
	public String getPackage() {

		synchronized (_mMetamodel) {
			_prepareForRead();
			return getGmlPrefixState().getPackage();
		}

	}

	public void _delete(boolean unsetAssociations) throws DeleteException {




		// The instanceof check is already false for null; only a ModelProxy parent is told to drop
		// this prefix.
		if ((_mParent != null) && (_mParent instanceof ModelProxy)) {
			((ModelProxy) _mParent)._removeXMLPrefix(this);
		}

	}


	/**
	 * Compares the proxy's state with <code>DevelopmentObjectState object</code>.
	 *
	 * @param object the object to compare with
	 * @param isRootObject true if it is the root MDO which is exported and compared
	 *
	 * @return true if the state is equal to <code>object</code>, false otherwise
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if ( ! super._isEqualTo(object, compareService, isRootObject)) return false;

		// The superclass check is expected to reject other types first; otherwise this cast could
		// throw ClassCastException.
		GmlPrefixProxy lProxy = (GmlPrefixProxy)object;
		if (! _mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		return true;
	}


	/**
	 * Compares the proxy's state with <code>DevelopmentObjectProxy object</code>
	 * and reports the deltas to the compare service.
	 *
	 * @param object the object to compare with
	 * @param isRootObject true if it is the root MDO which is exported and compared
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		// The cast comes before the superclass call, so an object of the wrong type fails before
		// any delta is reported.
		GmlPrefixProxy lProxy = (GmlPrefixProxy)object;

		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}


	/**
	 * The cast is valid only after a GmlPrefixState has been created or injected; while the proxy
	 * is HOLLOW the state may be null.
	 */
	private GmlPrefixState getGmlPrefixState() {
		return (GmlPrefixState) _mState;
	}
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * return The MetaClass instance corresponding to this class.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns the class name of this instance.
	 *  @return The class name of this instance.
	 */
	public String _getClassName() {
		return "GmlPrefix";
	}

	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
		}
		return lResult;
	}




	/**
	 * Returns an object in an easy to print string format
	 *
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		// This calls getPackage(), which takes the lock and prepares a read, so printing can load
		// a hollow proxy.
		lText.append("GmlPrefix[" + _getDataState() + "]:" + " Key=" + _getKey() +
		System.getProperty("line.separator"));



		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->package: " + getPackage() + System.getProperty("line.separator"));


		return lText.toString();

	}




}

/*
 * Proxy for a Hyperlink development object, a kind of ReadonlyControl that declares no properties,
 * aggregations or associations of its own, so nearly every operation hands off to
 * ReadonlyControlProxy. A proxy is built HOLLOW from a root, a name and a parent. Its
 * HyperlinkState is either made blank by _createState (NEW), injected from storage (SYNCED) or
 * taken from a clipboard paste (NEW). Methods that change the object call _prepareForModify first
 * and set MODIFIED after the superclass has done its work. Validation runs under the _mMetamodel
 * lock, and type metadata comes from a holder class that is initialized once, when first used.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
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

class HyperlinkProxy extends ReadonlyControlProxy implements Hyperlink {

	/**
	 * The location is initialized with the fully qualified class name.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.HyperlinkProxy");


	/**
	 * The MetaClass instance corresponding to this class.
	 */
	private static class MetaClassHolder {

		/**
		 * The JVM runs the static block below once, when MetaClassHolder is first used, so the
		 * meta class is built only when _getMetaClass is first called.
		 */
		static CompositionMetaClass metaClass = null;

		static {
	  			    	// Every table is empty because Hyperlink defines nothing of its own;
	  			    	// inherited metadata comes through the parent meta class named in the
	  			    	// constructor call below.
	  			    	String[][] lProperties = new String[][] { 

			    	};

	  			  	String[][] lOverriddenDefaultValues = new String[][] { 

			    	};

	  			  	String[][] lOutgoingAggregations = new String[][] { 

			    	};

	  			  	String[][] lIncomingAggregations = new String[][] { 

			    	};

	  			  	String[][] lAssociations = new String[][] { 

			    	};

	  			  	String[][] lIncomingAssociations = new String[][] { 

			    	};

	  			  	String[] lSubClasses = new String[] { 

			    	};

	  			    	// The second argument names "ReadonlyControl" as the parent meta class,
	  			    	// matching the Java superclass ReadonlyControlProxy.
	  			    	metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Hyperlink",
									"ReadonlyControl",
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


	/**
	 * Sets no root, name or parent, so the proxy cannot be used until these are set elsewhere.
	 */
	protected HyperlinkProxy() {
		super();
	}

	/**
	 * Constructor creating the <code>DevelopmentObjectProxy</code> in hollow state.
	 *
	 * @param root  the root the proxy belongs to
	 * @param hyperlinkName  the name of the Hyperlink
	 * @param parent  the parent proxy
	 */
	public HyperlinkProxy(RootImpl root, String hyperlinkName, DevelopmentObjectProxy parent) {
		super();
		// The root is attached first, before the name and parent are assigned.
		_initialize(root);
		_mName = hyperlinkName;
		_mParent = parent;
		// The aggregation key is computed from the proxy itself, so it is taken only after the
		// name and parent have been assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// HOLLOW marks that no state has been loaded or created yet.
		_setDataState(DataState.HOLLOW);

	}


	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
	   return CompositionDevelopmentObjectEnum.HYPERLINK;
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
			((CompositionVisitor)visitor).visitHyperlink(this);
		}
	}

	protected DevelopmentObjectState _createState() {
		// A blank state is marked NEW and takes the proxy's name, so the proxy and its state start
		// with the same name.
		_mState = new HyperlinkState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();

		// Hyperlink aggregates no children itself, so the list holds exactly what the superclass
		// returns.
		lResult.addAll(super._getAllChildren(includeMDOs));





		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		// Any child is aggregated only through superclass roles; when the superclass returns an
		// empty string, the result is also the empty string.
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}

		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is stored before the superclass call so the superclass works on the injected
		// state; SYNCED is set last, after the superclass has processed it.
		_mState = state;

		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
											 HashMap objectStates,
											 HashMap languageStates,
											 SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
			// Language-specific texts stored on the clipboard for this state are added to the text
			// pool of the owning object.
			_mState = state;

			/* Import the language-specific texts. */
			LanguageState lLanguageState = (LanguageState)languageStates.get(state);
			if (lLanguageState != null) {
				((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
				// The entry is removed once its texts are imported, so passing the same map and
				// state to the superclass below does not import them a second time.
				languageStates.remove(state);
			}

			
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

			// NEW marks the pasted object as created and not yet persisted.
			_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
									 HashMap objectStates, HashMap languageStates,
									 SourcePathIdentifier sourcePathIdentifier)
				throws CreateException
	{


		try {
			_prepareForModify();
		} catch (Exception ex) {
			// Any failure to prepare for modification is wrapped in CreateException, the only
			// checked exception this method declares.
			throw (new CreateException(ex));
		}

		ArrayList lResult = new ArrayList();

		// aggregations not defined by this class are handled by the superclass
		if (aggregation != null) {
			// An aggregation missing from this meta class's list is pasted entirely by the
			// superclass, and its result is returned directly.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
									  objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// When aggregation is null or belongs to this class, the superclass is called only if
		// there are states to paste; an empty list gives an empty result.
		if (!objectStatesOrdered.isEmpty() ) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
									  objectStates, languageStates, sourcePathIdentifier));
		}



		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {




		// Hyperlink holds no children of its own, so all refactoring bookkeeping is left to the
		// superclass.
		super._childObjectRefactored(oldAggregationKey, childObject);

	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();


		// The object is prepared for change before the superclass removes the child, and it is
		// marked MODIFIED only afterwards.
		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);

	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();


		// Adding a child follows the same order as removing one: prepare, let the superclass
		// change the child list, then mark the object MODIFIED.
		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);

	}



	public void _delete(boolean unsetAssociations) throws DeleteException {




		// Deletion is left entirely to the superclass; no parent-specific unlinking happens here.
		super._delete(unsetAssociations);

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
		// The cheaper superclass check runs first; the cast below then needs the object to be a
		// HyperlinkProxy, or it throws ClassCastException.
		if ( ! super._isEqualTo(object, compareService, isRootObject)) return false;

		HyperlinkProxy lProxy = (HyperlinkProxy)object;
		// The two states are compared through HyperlinkState.isEqualTo, which adds nothing to the
		// ReadonlyControl comparison.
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
		HyperlinkProxy lProxy = (HyperlinkProxy)object;

		// All deltas come from the superclass, since Hyperlink adds no properties of its own.
		super._compareTo(object, compareService, isRootObject);		
	}


	private HyperlinkState getHyperlinkState() {
		return (HyperlinkState) _mState;
	}
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * return The MetaClass instance corresponding to this class.
	 */
	public static MetaClassImpl _getMetaClass() {
		// Returns the single meta class built by the holder's static block.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns the class name of this instance.
	 *  @return The class name of this instance.
	 */
	public String _getClassName() {
		return "Hyperlink";
	}

	public Vector _validate() {
		Vector lResult = new Vector();
		// Only superclass checks exist, and they run while the metamodel lock is held.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}




	/**
	 * Returns an object in an easy to print string format
	 *
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		// The header looks like "Hyperlink[<data state>]: Key=<key>", followed by the platform
		// line separator.
		lText.append("Hyperlink[" + _getDataState() + "]:" + " Key=" + _getKey() +
		System.getProperty("line.separator"));



		// Inherited attributes follow, one " ->name: value" line each, in alphabetical order of
		// attribute name.
		lText.append(" ->action: " + getAction() + System.getProperty("line.separator"));

		lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator"));

		lText.append(" ->dataType: " + getDataType() + System.getProperty("line.separator"));

		lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator"));

		lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator"));

		lText.append(" ->forceSync: " + getForceSync() + System.getProperty("line.separator"));

		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));

		lText.append(" ->hasCRLF: " + getHasCRLF() + System.getProperty("line.separator"));

		lText.append(" ->hide: " + getHide() + System.getProperty("line.separator"));

		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));

		lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));

		lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));

		lText.append(" ->mandatory: " + getMandatory() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));

		lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));

		lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));

		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));

		lText.append(" ->rowspan: " + getRowspan() + System.getProperty("line.separator"));

		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));

		lText.append(" ->sortAllowed: " + getSortAllowed() + System.getProperty("line.separator"));

		lText.append(" ->tab: " + getTab() + System.getProperty("line.separator"));

		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));

		lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));

		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));

		lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator"));


		return lText.toString();

	}




}

/*
 * Acts as the proxy for one context value node in the Web Dynpro metamodel. It stores name, parent
 * and aggregation key, and tracks the data state: HOLLOW on construction, NEW from _createState or
 * a clipboard paste, SYNCED once a loaded state is injected, and MODIFIED after child edits.
 * Nearly all behaviour comes from ContextNodeProxy, and the ContextValueNodeState is held in
 * _mState. The metaclass is created once in a nested holder and shared through _getMetaClass.
 * accept forwards only to WebDynproVisitors.
 */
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
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ContextValueNodeProxy
	extends ContextNodeProxy
	implements ContextValueNode {

	private static final Location sLocation = Location.getLocation( ContextValueNodeProxy.class );

	protected ContextValueNodeProxy() {}

	/**
	 * Root comes first, then name and parent. The aggregation key is derived from this only once
	 * those are assigned. The node begins HOLLOW and has no state until one is created or
	 * injected.
	 */
	public ContextValueNodeProxy( RootImpl root, String contextValueNodeName, DevelopmentObjectProxy parent ) {
		_initialize( root );

		_mName = contextValueNodeName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey( this );

		_setDataState( DataState.HOLLOW );
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.CONTEXTVALUENODE;
	}

	public void accept( MetamodelVisitor visitor ) {
		if ( visitor instanceof WebDynproVisitor ) {
			( ( WebDynproVisitor )visitor ).visitContextValueNode( this );
		}
	}

	/**
	 * A new state is created, the proxy becomes NEW, and the proxy's name is written into the
	 * state. A node created in memory thus carries its constructor name.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ContextValueNodeState();
		_setDataState( DataState.NEW );
		_mState.setName( _mName );
		return _mState;
	}

	public Vector _getAllChildren( boolean includeMDOs ) {
		Vector lResult = new Vector();
		lResult.addAll( super._getAllChildren( includeMDOs ) );
		return lResult;
	}

	/**
	 * Yields the superclass's role for the child, or an empty string when none is found.
	 */
	public String _getAggregatedViaRole( DevelopmentObjectProxy child ) {
		_prepareForRead();

		String lRole = super._getAggregatedViaRole( child );
		if ( !lRole.equals( "" ) )
			return lRole;

		return "";
	}

	/**
	 * _mState is assigned before super runs, and SYNCED is set only after super returns.
	 */
	protected void _injectState( String parentPath, DevelopmentObjectState state ) {
		_mState = state;
		super._injectState( parentPath, state );
		_setDataState( DataState.SYNCED );
	}

	/**
	 * Language data is keyed by the state object. If present, its texts go into the text pool of
	 * _getMDO(), and the map entry is dropped so the same state does not match again. After super
	 * handles the rest, the node is marked NEW, as after _createState.
	 */
	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier )
		throws CreateException {
		_mState = state;

		LanguageState lLanguageState = ( LanguageState )languageStates.get( state );
		if ( lLanguageState != null ) {
			( ( TextPoolProxy )_getMDO().getTextPool() ).addTextsOnClipboardPaste( lLanguageState );
			languageStates.remove( state );
		}

		super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
		_setDataState( DataState.NEW );
	}

	/**
	 * _prepareForModify always runs first, and its failures surface as CreateException. Example:
	 * an aggregation missing from this metaclass's list is passed straight to super, whose list is
	 * returned unchanged. For a null or listed aggregation, super is called only if
	 * objectStatesOrdered is non-empty; otherwise the result is empty. objectStatesOrdered must be
	 * non-null there.
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier )
		throws CreateException {

		try {
			_prepareForModify();
		} catch ( Exception ex ) {
			throw new CreateException( ex );
		}

		ArrayList lResult = new ArrayList( );

		if ( aggregation != null ) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if ( !lAggregations.contains( aggregation ) ) {
				return super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier );
			}
		}

		if ( !objectStatesOrdered.isEmpty() ) {
			lResult.addAll(
				super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier ) );
		}
		return lResult;
	}

	public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
		super._childObjectRefactored( oldAggregationKey, childObject );
	}

	/**
	 * Both child edits prepare for modification, let super change the children, then set MODIFIED.
	 * If super throws, MODIFIED is not set.
	 */
	public void _removeChildObject( DevelopmentObjectProxy object, String roleName ) {
		_prepareForModify();
		super._removeChildObject( object, roleName );
		_setDataState( DataState.MODIFIED );
	}

	public void _addChildObject( DevelopmentObjectProxy object, String roleName ) {
		_prepareForModify();
		super._addChildObject( object, roleName );
		_setDataState( DataState.MODIFIED );
	}

	public void _delete( boolean unsetAssociations )
		throws DeleteException {
		super._delete( unsetAssociations );
	}

	/**
	 * States are compared only after the superclass comparison succeeds. The cast needs object to
	 * be a ContextValueNodeProxy whenever super returns true.
	 */
	public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ) {
		if ( !super._isEqualTo( object, compareService, isRootObject ) )
			return false;
		ContextValueNodeProxy lProxy = ( ContextValueNodeProxy )object;
		if ( !_mState.isEqualTo( lProxy._mState, isRootObject ) )
			return false;
		return true;
	}

	public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ) {
		ContextValueNodeProxy lProxy = ( ContextValueNodeProxy )object;
		super._compareTo( object, compareService, isRootObject );
	}

	private ContextValueNodeState getContextValueNodeState() {
		return ( ContextValueNodeState )_mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	public String _getClassName() {
		return "ContextValueNode";
	}

	/**
	 * Superclass validation runs under the metamodel's monitor. Its messages are copied into a
	 * fresh Vector for the caller.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized ( _mMetamodel ) {
			lResult.addAll( super._validate() );
		}
		return lResult;
	}

	/**
	 * Produces a header line with data state and key, followed by one line per node property. Each
	 * line ends with the platform line separator.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append( "ContextValueNode[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty( "line.separator" ) );
		lText.append( " ->cardinality: " + getCardinality() + System.getProperty( "line.separator" ) );
		lText.append( " ->collectionType: " + getCollectionType() + System.getProperty( "line.separator" ) );
		lText.append( " ->initializeLeadSelection: " + getInitializeLeadSelection() + System.getProperty( "line.separator" ) );
		lText.append( " ->isInputElement: " + getIsInputElement() + System.getProperty( "line.separator" ) );
		lText.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
		lText.append( " ->selection: " + getSelection() + System.getProperty( "line.separator" ) );
		lText.append( " ->singleton: " + getSingleton() + System.getProperty( "line.separator" ) );
		lText.append( " ->typedAccessRequired: " + getTypedAccessRequired() + System.getProperty( "line.separator" ) );
		return lText.toString();
	}

	/**
	 * Holder idiom: the static block runs once, when _getMetaClass first loads this class, and JVM
	 * class initialization makes that safe across threads. Every array is empty, so this metaclass
	 * adds no properties, aggregations, associations or subclasses, and refers to ContextNode.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass;


		static {
			metaClass = null;
			//metaclass specific data
			String[][] lProperties = new String[][] {};
			String[][] lOverriddenDefaultValues =
				new String[][] {};
			String[][] lOutgoingAggregations =
				new String[][] {};
			String[][] lIncomingAggregations =
				new String[][] {};
			String[][] lAssociations =
				new String[][] {};
			String[][] lIncomingAssociations =
				new String[][] {};
			String[] lSubClasses =
				new String[] {};
			metaClass =
				new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode",
					"ContextNode",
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
}

/*
 * Represents a table UI element in an editable metamodel. Its property values live in a TableState
 * held in _mState, and the class keeps three child aggregations in step with that state: an
 * ordered list of column proxies, one header caption and one toolbar. The create, paste, add,
 * remove, move and sort paths each change both the proxy side and the state side in the same
 * order. They then mark the table MODIFIED and, when eventing is enabled, send notifications.
 * _injectState rebuilds the children from a loaded state and reuses column proxies it can match.
 * Almost every public method locks _mMetamodel and calls _prepareForRead or _prepareForModify
 * before it touches the state.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableSelectionMode;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Each override asks the inherited UIElementProxy handling first and only then deals with Columns,
 * Header and ToolBar. getTableState is valid only after _createState, _injectState or a clipboard
 * injection has put a TableState into _mState.
 */
class TableProxy extends UIElementProxy implements Table
{
	/**
	 * Used only to log error traces just before a CreateException is thrown.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TableProxy");

	/**
	 * Holder class: the JVM runs this static initializer once, the first time _getMetaClass reads
	 * metaClass, so the metaclass is built lazily and only once.
	 */
	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass = null;

		static
		{
			// Each row gives a property name, a type name, a Java type and a default value as
			// text, followed by two more fields passed through unchanged. The defaults are: design
			// "standard", firstVisibleRow 0, footerVisible true, readOnly false, selectionMode
			// "auto", visibleRowCount 5 and width "".
			String[][] lProperties =
			{
				{ "design", "TableDesign", "com.sap.ide.metamodel.webdynpro.component.view.uielement.TableDesign", "standard", "255", "false" },
				{ "firstVisibleRow", "Integer", "int", "0", "255", "false" },
				{ "footerVisible", "Boolean", "boolean", "true", "255", "false" },
				{ "readOnly", "Boolean", "boolean", "false", "255", "false" },
				{ "selectionMode", "TableSelectionMode", "com.sap.ide.metamodel.webdynpro.component.view.uielement.TableSelectionMode", "auto", "255", "false" },
				{ "visibleRowCount", "Integer", "int", "5", "255", "false" },
				{ "width", "String", "String", "", "255", "false" }
			};

			String[][] lOverriddenDefaultValues =
			{
			};

			// Columns is the only multiple aggregation; Header and ToolBar are single. The first
			// field of each row is the relation name that getRelationVariable,
			// getRelationCollection and the notification calls compare against.
			String[][] lOutgoingAggregations =
			{
				{ "Columns", "Column", "multiple", "TableColumn", "true", "Table", "normal", "Table" },
				{ "Header", "Header", "single", "Caption", "false", "Table", "normal", "" },
				{ "ToolBar", "ToolBar", "single", "ToolBar", "false", "Table", "normal", "" }
			};

			String[][] lIncomingAggregations =
			{
			};

			String[][] lAssociations =
			{
			};

			String[][] lIncomingAssociations =
			{
			};

			String[] lSubClasses =
			{
			};

			// The metaclass has "UIElement" as its parent, no subclasses and no incoming
			// aggregations or associations, so only the rows above describe the table.
			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.component.view.uielement.Table",
				"UIElement",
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
				"");
		}
	}

	/**
	 * Null means the table has no columns: getColumnsCollection creates the list on demand, and
	 * both removal paths set it back to null once it is empty. Its order must match the order of
	 * the TableState columns collection, because moveColumn and the indexed createColumn change
	 * both lists by position.
	 */
	private OrderedAggregationCollectionImpl mColumns = null;
	/**
	 * Null when there is no header. It must always point at the proxy whose CaptionState is the
	 * table state's header.
	 */
	private CaptionProxy mHeader = null;
	/**
	 * Null when there is no toolbar. It is kept paired with the table state's toolbar in the same
	 * way as mHeader.
	 */
	private ToolBarProxy mToolBar = null;

	/**
	 * Only the single-valued relations are answered here, and the live field is returned. Columns,
	 * and any name that is not matched, give null unless the superclass already found a proxy.
	 */
	public DevelopmentObjectProxy getRelationVariable( Relation relation )
	{
		DevelopmentObjectProxy lProxy = super.getRelationVariable( relation );
		if( lProxy != null )
			return lProxy;

		if( relation.getName().equals( "Header" ) )
			lProxy = mHeader;
		else if( relation.getName().equals( "ToolBar" ) )
			lProxy = mToolBar;

		return lProxy;
	}
	/**
	 * For Columns this returns a clone of mColumns, so a caller cannot reorder the table's own
	 * list through the result.
	 */
	public MetamodelCollection getRelationCollection( Relation relation )
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection( relation );
		if( lProxyCollection != null )
			return lProxyCollection;

		MetamodelCollection lStateCollection = null;
		if( relation.getName().equals( "Columns" ) )
		{
			if( mColumns != null )
			{
				try
				{
					return (MetamodelCollection)mColumns.clone();
				}
				catch( CloneNotSupportedException ex )
				{
				}
			}
		}


		// At this point the result is null: for a relation other than Columns, for a table without
		// columns, or when the clone threw.
		return lProxyCollection;
	}

	/**
	 * Leaves the root, name, parent and state unset.
	 */
	protected TableProxy()
	{
	}

	/**
	 * The new proxy starts HOLLOW with no state object. A state is attached later by _createState,
	 * _injectState or _injectStateFromClipboard. The aggregation key is taken after the name and
	 * parent have been assigned.
	 */
	public TableProxy(RootImpl root, String tableName, DevelopmentObjectProxy parent)
	{
		_initialize( root );
		_mName = tableName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey( this );
		_setDataState( DataState.HOLLOW );
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.TABLE;
	}

	/**
	 * Only a WebDynproVisitor gets a callback; any other visitor is ignored.
	 */
	public void accept( MetamodelVisitor visitor )
	{
		if( visitor instanceof WebDynproVisitor )
			((WebDynproVisitor)visitor).visitTable( this );
	}

	/**
	 * Creates an empty TableState, marks the proxy NEW and copies the proxy's name into the state.
	 * createHeader and the other create methods rely on the same pattern for their child proxies.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new TableState();
		_setDataState( DataState.NEW );
		_mState.setName( _mName );
		return _mState;
	}

	/**
	 * Collects the superclass children first, then the columns in order, then the header, then the
	 * toolbar. Absent aggregations are skipped.
	 */
	public Vector _getAllChildren( boolean includeMDOs )
	{
		Vector lResult = new Vector();
		lResult.addAll( super._getAllChildren( includeMDOs ) );

		if( mColumns != null )
			lResult.addAll( mColumns );
		if( mHeader != null )
			lResult.add( mHeader );
		if( mToolBar != null )
			lResult.add( mToolBar );

		return lResult;
	}
	/**
	 * Returns "Column" for a column child, "Header{1}" for the header and "ToolBar{1}" for the
	 * toolbar. These are exactly the roleName strings that _addChildObject and _removeChildObject
	 * accept. A child that none of them match keeps the superclass result, which must not be null
	 * because equals is called on it.
	 */
	public String _getAggregatedViaRole( DevelopmentObjectProxy child )
	{
		_prepareForRead();
		String lRole = super._getAggregatedViaRole( child );
		if( !lRole.equals( "" ) )
			return lRole;

		if( ( mColumns != null ) && ( mColumns.contains( child ) ) )
			lRole = "Column";
		else if( mHeader == child )
			lRole = "Header{1}";
		else if( mToolBar == child )
			lRole = "ToolBar{1}";

		return lRole;
	}

	protected void _injectState( String parentPath, DevelopmentObjectState state )
	{
		// _mState is set before the superclass call so that getTableState, both here and in the
		// inherited code, reads the newly injected state.
		_mState = state;
		super._injectState( parentPath, state );
		MetamodelCollection stateCollection = null;

		// lPreviousColumns starts as a snapshot of the current column proxies. Each proxy that
		// matches a column in the new state is struck from it, and whatever remains at the end is
		// deleted.
		OrderedAggregationCollectionImpl lPreviousColumns = null;
		OrderedAggregationCollectionImpl lOrderedColumns = null;

		if( mColumns != null )
		{
			try
			{
				lPreviousColumns = (OrderedAggregationCollectionImpl)mColumns.clone();
			}
			catch( CloneNotSupportedException ex )
			{
			}
		}

		// Column proxies are rebuilt in the order of the state collection. The loop walks a clone
		// of that collection rather than the collection itself.
		if( getTableState().hasColumn() )
		{
			lOrderedColumns = new OrderedAggregationCollectionImpl( this, "Columns" );
			try
			{
				stateCollection = (MetamodelCollection)getTableState().getColumnsCollection().clone();
			}
			catch( CloneNotSupportedException ex )
			{
			}
			Iterator it = stateCollection.iterator();

			for( ; it.hasNext(); )
			{
				TableColumnState lState = (TableColumnState)it.next();
				TableColumnProxy lProxy = null;
				// Looks for an existing proxy under the state's lower-cased name. A hit is reused
				// and struck from the leftovers; a miss gets a fresh proxy built from the state's
				// own name.
				if( mColumns != null )
					lProxy = (TableColumnProxy)mColumns.getWithExactCase( lState.getNameToLower() );
				if( lProxy == null )
					lProxy = new TableColumnProxy( _mRoot, lState.getName(), this );
				else
					lPreviousColumns.remove( lProxy );

				lOrderedColumns.add( lProxy );
				// For example, a parentPath of "V/T" and a column named "Col" give
				// "V/T/Column:Col"; with a null parentPath the path is just "Column:Col". The
				// proxy is cached under this path and then receives it as its own parentPath for
				// its children.
				String childPath = ( parentPath != null ? parentPath + "/Column:" + lState.getName() : "Column:" + lState.getName() );
				_getMDO().cachePut( childPath, lProxy );
				lProxy._injectState( childPath, lState );
			};

			// The old list is replaced as a whole, so the proxy order now follows the state order
			// exactly.
			mColumns = lOrderedColumns;
		}
		else
			mColumns = null;

		// Leftovers are proxies whose column no longer exists in the state. Any that are still
		// HOLLOW never had state of their own and are simply dropped without _deleteInternal.
		if( lPreviousColumns != null )
		{
			for( Iterator it = lPreviousColumns.iterator(); it.hasNext(); )
			{
				TableColumnProxy proxy = (TableColumnProxy)it.next();
				if( proxy._getDataState() != DataState.HOLLOW )
					proxy._deleteInternal();
			}
		}

		// An existing header proxy is kept when the new header state has the same name ignoring
		// case, and it is then re-injected. For example, proxy "Header" with state "HEADER" is
		// kept, while state "Title" replaces it: the old proxy is deleted unless HOLLOW and a new
		// CaptionProxy is built. A null header state clears the field.
		if( mHeader != null )
		{
			Object lObject = getTableState().getHeader();

			if( ( lObject == null ) || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase( mHeader.getName() ) )
			{
				if( mHeader._getDataState() != DataState.HOLLOW )
					mHeader._deleteInternal();

				if( lObject != null )
				{
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mHeader = new CaptionProxy( _mRoot, lState.getName(), this );
					String childPath = ( parentPath != null ? parentPath + "/Header" : "Header" );
					_getMDO().cachePut( childPath, mHeader );
					mHeader._injectState( childPath, lState );
				}
				else
					mHeader = null;
			}
			else if( lObject instanceof DevelopmentObjectState )
			{
				String childPath = ( parentPath != null ? parentPath + "/Header" : "Header" );
				_getMDO().cachePut( childPath, mHeader );
				mHeader._injectState(  childPath, (DevelopmentObjectState)lObject );
			}
		}
		else if( getTableState().getHeader() != null )
		{
			Object lObject = getTableState().getHeader();

			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mHeader = new CaptionProxy( _mRoot, lState.getName(), this );
			String childPath = ( parentPath != null ? parentPath + "/Header" : "Header" );
			_getMDO().cachePut( childPath, mHeader );
			mHeader._injectState( childPath, lState );
		}
		// The toolbar follows the same keep, replace or clear rules as the header, using the
		// "/ToolBar" path.
		if( mToolBar != null )
		{
			Object lObject = getTableState().getToolBar();

			if( ( lObject == null ) || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase( mToolBar.getName() ) )
			{
				if( mToolBar._getDataState() != DataState.HOLLOW )
					mToolBar._deleteInternal();

				if( lObject != null )
				{
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mToolBar = new ToolBarProxy( _mRoot, lState.getName(), this );
					String childPath = ( parentPath != null ? parentPath + "/ToolBar" : "ToolBar" );
					_getMDO().cachePut( childPath, mToolBar );
					mToolBar._injectState( childPath, lState );
				}
				else
					mToolBar = null;
			}
			else if( lObject instanceof DevelopmentObjectState )
			{
				String childPath = ( parentPath != null ? parentPath + "/ToolBar" : "ToolBar" );
				_getMDO().cachePut( childPath, mToolBar );
				mToolBar._injectState( childPath, (DevelopmentObjectState)lObject );
			}
		}
		else if( getTableState().getToolBar() != null )
		{
			Object lObject = getTableState().getToolBar();

			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mToolBar = new ToolBarProxy( _mRoot, lState.getName(), this );
			String childPath = ( parentPath != null ? parentPath + "/ToolBar" : "ToolBar" );
			_getMDO().cachePut( childPath, mToolBar );
			mToolBar._injectState( childPath, lState );
		}

		// SYNCED is set only after every child has been injected, marking the whole subtree as
		// matching the loaded state.
		_setDataState( DataState.SYNCED );
	}
	protected void _injectStateFromClipboard(
			DevelopmentObjectState state,
			HashMap objectStates,
			HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Pastes the contents of a state that has already been fully built, such as a copied
		// table. This state's texts are moved into the text pool, and its entry is removed from
		// languageStates so the same texts are not added a second time.
		_mState = state;
		LanguageState lLanguageState = (LanguageState)languageStates.get( state );
		if( lLanguageState != null )
		{
			( (TextPoolProxy)_getMDO().getTextPool() ).addTextsOnClipboardPaste( lLanguageState );
			languageStates.remove( state );
		}
		super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );

		// Every child proxy is built new and nothing is reused. Column proxies are only appended
		// to the proxy list, because the pasted TableState already contains their states. No paths
		// are cached here, unlike in _injectState.
		Vector lVector = null;
		if( getTableState().hasColumn() )
		{
			for( Iterator it = getTableState().getColumnsCollection().iterator(); it.hasNext(); )
			{
				TableColumnState lState = (TableColumnState)it.next();
				TableColumnProxy lProxy = new TableColumnProxy( _mRoot, lState.getName(), this );
				getColumnsCollection().add( lProxy );
				lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
			};

		}
		if( getTableState().getHeader() != null )
		{
			Object lObject = getTableState().getHeader();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mHeader = new CaptionProxy( _mRoot, lState.getName(), this );
			mHeader._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
		}
		if( getTableState().getToolBar() != null )
		{
			Object lObject = getTableState().getToolBar();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mToolBar = new ToolBarProxy( _mRoot, lState.getName(), this );
			mToolBar._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
		}

		// The pasted table ends up NEW rather than SYNCED, because its state does not come from a
		// loaded source.
		_setDataState( DataState.NEW );
	}

	public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
	{
		// A failure to prepare for modification is wrapped, so callers only ever see a
		// CreateException.
		try
		{
			_prepareForModify();
		}
		catch( Exception ex )
		{
			throw new CreateException( ex );
		}

		ArrayList lResult = new ArrayList();

		// A non-null aggregation that is not one of this metaclass's aggregations goes entirely to
		// the superclass. A null aggregation lets this loop handle every state type it knows.
		if( aggregation != null )
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if( !lAggregations.contains( aggregation ) )
				return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
		}

		boolean lModified = false;
		for( Iterator it = objectStatesOrdered.iterator(); it.hasNext(); )
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// The state's class is matched exactly, so a subclass of TableColumnState,
			// CaptionState or ToolBarState is not handled here and stays in the list for the
			// superclass.
			if( lState.getClass() == TableColumnState.class )
			{
				TableColumnProxy lProxy;
				// A column name that hasColumn already finds stops the whole paste with a
				// CreateException. Items pasted earlier in the same call stay in place.
				if( hasColumn( lState.getName() ) )
				{
					String lMessage = "TableColumn \"" + lState.getName() + "\" already exists (ignoring case)";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
					throw new CreateException( exceptionMessage( lMessage ) );
				}

				lProxy = new TableColumnProxy( _mRoot, lState.getName(), this );
				// The proxy and its state are both appended at the end, which keeps the two column
				// lists aligned by index.
				getColumnsCollection().add( lProxy );
				getTableState().getColumnsCollection().add( ( TableColumnState )lState );
				try
				{
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
				}
				catch(CreateException ex)
				{
					// If injection fails, the half-built proxy is deleted and the original
					// exception is rethrown.
					lProxy._deleteInternal();
					throw ex;
				}
				// Removing the handled state from objectStatesOrdered keeps the superclass from
				// pasting it a second time.
				it.remove();

				if( _mRoot.isEventingEnabled() )
				{
					_notifySubObjectCreated( "Columns", lProxy );
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add( lProxy );
			}
			else if( lState.getClass() == CaptionState.class )
			{
				CaptionProxy lProxy;
				// Only one header is allowed, so a pasted caption fails when a header already
				// exists.
				if( hasHeader() )
				{
					String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
					throw new CreateException( exceptionMessage( lMessage ) );
				}

				lProxy = new CaptionProxy( _mRoot, lState.getName(), this );
				mHeader = lProxy;
				getTableState().setHeader( (CaptionState)lState );
				try
				{
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
				}
				catch(CreateException ex)
				{
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();

				if( _mRoot.isEventingEnabled() )
				{
					_notifySubObjectCreated( "Header", lProxy );
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add( lProxy );
			}
			else if( lState.getClass() == ToolBarState.class )
			{
				ToolBarProxy lProxy;
				// Only one toolbar is allowed, checked the same way as the header.
				if( hasToolBar() )
				{
					String lMessage = "\"ToolBar\" already exists (this: " + _getKey() + ")";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
					throw new CreateException( exceptionMessage( lMessage ) );
				}

				lProxy = new ToolBarProxy( _mRoot, lState.getName(), this );
				mToolBar = lProxy;
				getTableState().setToolBar( (ToolBarState)lState );
				try
				{
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
				}
				catch(CreateException ex)
				{
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();

				if( _mRoot.isEventingEnabled() )
				{
					_notifySubObjectCreated( "ToolBar", lProxy );
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add( lProxy );
			}
		}
		// The table is marked MODIFIED only when at least one child was pasted by this class.
		if( lModified )
			_setDataState( DataState.MODIFIED );

		// States this class did not handle go to the superclass, and its results are appended
		// after the ones from this class.
		if( !objectStatesOrdered.isEmpty() )
		{
			lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
		}

		return lResult;
	}


	public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
	{
		// Only columns are looked up by key, so when a column's key changes, both the proxy list
		// and the state list are re-keyed under _prepareForModify.
		super._childObjectRefactored( oldAggregationKey, childObject );
		if( ( mColumns != null ) && ( mColumns.contains( childObject ) ) )
		{
			_prepareForModify();
			mColumns.updateKey( childObject );
			getTableState().getColumnsCollection().updateKey( childObject._getState() );
			_setDataState( DataState.MODIFIED );
			return;
		}

	}

	/**
	 * Removes the given child object from the aggregation identified by roleName.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// roleName must be one of the strings returned by _getAggregatedViaRole. As in
		// _removeColumn, an emptied column list becomes null and the emptied state collection is
		// freed. Unlike _removeColumn, this method sends no event.
		_prepareForModify();
		super._removeChildObject(object, roleName);

		if(roleName.equals("Column"))
		{
			if( mColumns != null )
			{
				mColumns.remove(object);
				if( mColumns.isEmpty() )
					mColumns = null;
			}
			// The state entry is removed even when mColumns is already null.
			getTableState().getColumnsCollection().remove( (TableColumnState)object._getState() );
			if( getTableState().getColumnsCollection().isEmpty() )
				getTableState().freeColumnsCollection();
		}
		else if(roleName.equals("Header{1}"))
		{
			mHeader = null;
			getTableState().setHeader( null );
		}
		else if(roleName.equals("ToolBar{1}"))
		{
			mToolBar = null;
			getTableState().setToolBar( null );
		}
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The child's state must already exist, because _getState is stored straight into the
		// table state. Columns are appended at the end, creating the list if needed. A header or
		// toolbar replaces any current one without deleting it. This method checks no names and
		// sends no event.
		_prepareForModify();

		super._addChildObject(object, roleName);
		if(roleName.equals("Column"))
		{
			getColumnsCollection().add( object );
			getTableState().getColumnsCollection().add( (TableColumnState)object._getState() );
		}
		else if(roleName.equals("Header{1}"))
		{
			mHeader = (CaptionProxy)object;
			getTableState().setHeader( (CaptionState)mHeader._getState() );
		}
		else if(roleName.equals("ToolBar{1}"))
		{
			mToolBar = (ToolBarProxy)object;
			getTableState().setToolBar( (ToolBarState)mToolBar._getState() );
		}

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * value must not be null, because toString is called on it. Old and new values are compared as
	 * strings, and an equal value returns early with no MODIFIED mark and no event. A stored null
	 * design reads as "null".
	 */
	public void setDesign(TableDesign value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf( getTableState().getDesign() );
			if( lOldValue.equals( value.toString() ) )
				return;
			getTableState().setDesign(value.toString());
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged( "design", lOldValue, String.valueOf( value ) );
		}
	}
	/**
	 * The stored string is turned back into a TableDesign with valueOf.
	 */
	public TableDesign getDesign()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return TableDesign.valueOf( getTableState().getDesign() );
		}
	}

	/**
	 * The int is compared through its string form: with 5 stored, setting 5 compares "5" to "5"
	 * and returns without any change.
	 */
	public void setFirstVisibleRow(int value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf( getTableState().getFirstVisibleRow() );
			if( lOldValue.equals( String.valueOf( value ) ) )
				return;
			getTableState().setFirstVisibleRow(value);
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged( "firstVisibleRow", lOldValue, String.valueOf( value ) );
		}
	}
	public int getFirstVisibleRow()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getTableState().getFirstVisibleRow();
		}
	}

	/**
	 * Same pattern: a value equal to the current one leaves the data state and listeners
	 * untouched.
	 */
	public void setFooterVisible(boolean value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf( getTableState().getFooterVisible() );
			if( lOldValue.equals( String.valueOf( value ) ) )
				return;
			getTableState().setFooterVisible(value);
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged( "footerVisible", lOldValue, String.valueOf( value ) );
		}
	}
	public boolean getFooterVisible()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getTableState().getFooterVisible();
		}
	}

	/**
	 * Same pattern as setFooterVisible, for the readOnly flag.
	 */
	public void setReadOnly(boolean value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf( getTableState().getReadOnly() );
			if( lOldValue.equals( String.valueOf( value ) ) )
				return;
			getTableState().setReadOnly(value);
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged( "readOnly", lOldValue, String.valueOf( value ) );
		}
	}
	public boolean getReadOnly()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getTableState().getReadOnly();
		}
	}

	/**
	 * Like setDesign: value must not be null, and the old value is the stored string.
	 */
	public void setSelectionMode(TableSelectionMode value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf( getTableState().getSelectionMode() );
			if( lOldValue.equals( value.toString() ) )
				return;
			getTableState().setSelectionMode(value.toString());
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged( "selectionMode", lOldValue, String.valueOf( value ) );
		}
	}
	public TableSelectionMode getSelectionMode()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return TableSelectionMode.valueOf( getTableState().getSelectionMode() );
		}
	}

	/**
	 * Same pattern as setFirstVisibleRow.
	 */
	public void setVisibleRowCount(int value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf( getTableState().getVisibleRowCount() );
			if( lOldValue.equals( String.valueOf( value ) ) )
				return;
			getTableState().setVisibleRowCount(value);
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged( "visibleRowCount", lOldValue, String.valueOf( value ) );
		}
	}
	public int getVisibleRowCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getTableState().getVisibleRowCount();
		}
	}

	public void setWidth(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			// Width is the only property compared with null in mind. Both null, or equal strings,
			// mean no change. A null on one side and a non-null value on the other, including ""
			// against null, counts as a change, and the raw values are passed to the event.
			String lOldValue = getTableState().getWidth();
			if( lOldValue == null && value == null )
				return;
			if( lOldValue != null && value != null && lOldValue.equals( value ) )
				return;

			getTableState().setWidth(value);
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
				_notifyPropertyChanged( "width", lOldValue, value );
		}
	}
	public String getWidth()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getTableState().getWidth();
		}
	}

	public TableColumn createColumn(String tableColumnName) throws CreateException
	{
		// The steps run in this order: prepare, check the name syntax, check for a duplicate, then
		// create. If a check fails, nothing has been added yet.
		final String method = "createColumn()";

		TableColumnProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(tableColumnName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "TableColumn name \"" + tableColumnName + "\" is empty or contains illegal characters";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, method, lMessage );
					throw new CreateException(lMessage, ex);
				}
				// Rejects any name that hasColumn already finds through getColumn.
				if( hasColumn( tableColumnName ) )
				{
					String lMessage = "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, "createColumn()", lMessage );
					throw new CreateException( lMessage );
				}


				lProxy = new TableColumnProxy( _mRoot, tableColumnName, this );
				getColumnsCollection().add( lProxy );
				// The child's _createState marks it NEW and builds the state that is stored in the
				// table state. Because the proxy and the state are appended together, both lists
				// grow in step.
				getTableState().getColumnsCollection().add( ( TableColumnState )lProxy._createState() );

				// The table is told about the new sub-object under "Columns" first; then the
				// column sends its own creation event.
				if( _mRoot.isEventingEnabled() )
				{
					_notifySubObjectCreated( "Columns", lProxy );
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;

	}
	/**
	 * Inserts at position in both the proxy list and the state list, so they stay aligned. This
	 * method does no range check of its own.
	 */
	public TableColumn createColumn(String tableColumnName, int position) throws CreateException
	{
		final String method = "createColumn()";

		TableColumnProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(tableColumnName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "TableColumn name \"" + tableColumnName + "\" is empty or contains illegal characters";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, method, lMessage );
					throw new CreateException(lMessage, ex);
				}
				if( hasColumn( tableColumnName ) )
				{
					String lMessage = "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, "createColumn()", lMessage );
					throw new CreateException( lMessage );
				}


				lProxy = new TableColumnProxy( _mRoot, tableColumnName, this );
				getColumnsCollection().add( position, lProxy );
				getTableState().getColumnsCollection().add( position, ( TableColumnState )lProxy._createState() );

				if( _mRoot.isEventingEnabled() )
				{
					_notifySubObjectCreated( "Columns", lProxy );
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Uses "Header" as the caption name.
	 */
	public Caption createHeader() throws CreateException
	{
		return createHeader("Header");
	}
	/**
	 * A table holds at most one header, so creation fails when one already exists. Otherwise
	 * mHeader is set first and its newly created CaptionState is stored as the table's header.
	 */
	public Caption createHeader(String captionName) throws CreateException
	{
		final String method = "createHeader()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(captionName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, method, lMessage );
					throw new CreateException(lMessage, ex);
				}

				if (hasHeader())
				{
					String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, method, lMessage );
					throw new CreateException(lMessage);
				}
				mHeader = new CaptionProxy( _mRoot, captionName, this );
				getTableState().setHeader( (CaptionState)mHeader._createState() );

				if( _mRoot.isEventingEnabled() )
				{
					_notifySubObjectCreated( "Header", mHeader );
					mHeader._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
			return mHeader;
		}
	}
	/**
	 * Uses "ToolBar" as the toolbar name.
	 */
	public ToolBar createToolBar() throws CreateException
	{
		return createToolBar("ToolBar");
	}
	/**
	 * Follows the same order and single-instance rule as createHeader(String).
	 */
	public ToolBar createToolBar(String toolBarName) throws CreateException
	{
		final String method = "createToolBar()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, method, lMessage );
					throw new CreateException(lMessage, ex);
				}

				if (hasToolBar())
				{
					String lMessage = "\"ToolBar\" already exists (this: " + _getKey() + ")";
					if( sLocation.beError() )
						sCategoryMisc.errorT( sLocation, method, lMessage );
					throw new CreateException(lMessage);
				}
				mToolBar = new ToolBarProxy( _mRoot, toolBarName, this );
				getTableState().setToolBar( (ToolBarState)mToolBar._createState() );

				if( _mRoot.isEventingEnabled() )
				{
					_notifySubObjectCreated( "ToolBar", mToolBar );
					mToolBar._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
			return mToolBar;
		}
	}

	/**
	 * Returns null when the table has no columns. Otherwise name matching follows the collection's
	 * get.
	 */
	public TableColumn getColumn(String tableColumnName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if(mColumns == null)
				return null;
			else
				return (TableColumn)mColumns.get(tableColumnName);
		}
	}
	/**
	 * Returns null when the table has no columns. Otherwise the entry at position comes from the
	 * ordered collection.
	 */
	public TableColumn getColumn(int position)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if(mColumns == null)
				return null;
			else
				return (TableColumn)mColumns.get(position);
		}
	}
	/**
	 * Returns an empty array, never null, when there are no columns.
	 */
	public TableColumn[] getColumns()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if(mColumns == null)
				return new TableColumn[0];
			else
				return (TableColumn[])mColumns.toArray(new TableColumn[0]);
		}
	}
	/**
	 * Creates the column list on first use. Unlike the public getters, it takes no lock and makes
	 * no prepare call of its own.
	 */
	MetamodelOrderedCollection getColumnsCollection()
	{
		if( mColumns == null )
			mColumns = new OrderedAggregationCollectionImpl( this, "Columns" );

		return mColumns;
	}

	public Caption getHeader()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return mHeader;
		}
	}

	public ToolBar getToolBar()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return mToolBar;
		}
	}
	/**
	 * getColumn locks the same monitor again, which Java allows because intrinsic locks are
	 * reentrant.
	 */
	public boolean hasColumn(String tableColumnName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getColumn(tableColumnName) != null;
		}
	}
	/**
	 * Returns 0 when the column list is null.
	 */
	public int getColumnCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if(mColumns == null)
				return 0;
			else
				return mColumns.size();
		}
	}

	public boolean hasHeader()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getHeader() != null;
		}
	}

	public boolean hasToolBar()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getToolBar() != null;
		}
	}

	/**
	 * object must be a DevelopmentObjectProxy and valid, or an IllegalObjectException is thrown.
	 * The result is -1 when the table has no columns, and otherwise indexOf's result.
	 */
	public int getColumnPosition(TableColumn object)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if( !((DevelopmentObjectProxy)object)._isValid() )
				throw new IllegalObjectException( "Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!" );

			if(mColumns == null)
				return -1;
			else
				return mColumns.indexOf(object);
		}
	}
	/**
	 * Both positions must lie in 0 to size-1. With 3 columns, for example, moving 0 to 3 throws
	 * IndexOutOfBoundsException. With no columns the call does nothing.
	 */
	public void moveColumn(int fromPosition, int toPosition)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			if( mColumns == null )
				return;
			if( ( fromPosition < 0 ) || ( fromPosition > ( mColumns.size() - 1 ) ) )
				throw new IndexOutOfBoundsException( "fromPosition must be an integer value between 0 and " + ( mColumns.size() - 1 ) );
			if( ( toPosition < 0 ) || ( toPosition > ( mColumns.size() - 1 ) ) )
				throw new IndexOutOfBoundsException( "toPosition must be an integer value between 0 and " + ( mColumns.size() - 1 ) );

			// The proxy is captured before the move so the event can name the column that moved.
			// _prepareForModify is called only after the range checks pass.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mColumns.get( fromPosition );
			_prepareForModify();
			mColumns.move( fromPosition, toPosition );
			// Making the same move on the state list keeps both lists aligned by index.
			getTableState().getColumnsCollection().move( fromPosition, toPosition );
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
			{
				_notifySubObjectMoved( "Columns", lProxy, fromPosition, toPosition );
			}
		}
	}

	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// Deletion is left entirely to the superclass.
		super._delete(unsetAssociations);
	}

	/**
	 * Does nothing unless child is one of the current columns. Otherwise it removes the column
	 * from both lists, sets an empty list back to null and frees an empty state collection, then
	 * sends a delete event and marks the table MODIFIED.
	 */
	void _removeColumn( TableColumnProxy child )
	{
		_prepareForModify();
		if( mColumns != null )
		{
			if( mColumns.contains( child ) )
			{
				mColumns.remove( child );
				if( mColumns.isEmpty() )
					mColumns = null;
				getTableState().getColumnsCollection().remove( (TableColumnState)child._getState() );
				if( getTableState().getColumnsCollection().isEmpty() )
					getTableState().freeColumnsCollection();

				if( _mRoot.isEventingEnabled() )
				{
					_notifySubObjectDeleted( "Columns", child );
				}
				_setDataState( DataState.MODIFIED );
			}
		}
	}

	void _removeHeader( CaptionProxy child )
	{
		_prepareForModify();
		// Acts only when child is the current header instance, so a stale proxy cannot clear a
		// newer header.
		if( mHeader == child )
		{
			getTableState().setHeader( null );
			mHeader = null;
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
			{
				_notifySubObjectDeleted( "Header", child );
			}
		}
	}

	void _removeToolBar( ToolBarProxy child )
	{
		_prepareForModify();
		// Acts only when child is the current toolbar instance, the same rule as for the header.
		if( mToolBar == child )
		{
			getTableState().setToolBar( null );
			mToolBar = null;
			_setDataState( DataState.MODIFIED );

			if( _mRoot.isEventingEnabled() )
			{
				_notifySubObjectDeleted( "ToolBar", child );
			}
		}
	}
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// object must be a TableProxy. The superclass and own state are compared first; children
		// are compared only when the compare service includes them.
		if( !super._isEqualTo( object, compareService, isRootObject ) )
			return false;

		TableProxy lProxy = (TableProxy)object;
		if( !_mState.isEqualTo( lProxy._mState, isRootObject ) )
			return false;

		if( compareService.getIncludeChildren() )
		{
			// check aggregations...
			if( ( ( mColumns == null ) && ( lProxy.mColumns != null ) ) || ( ( mColumns != null ) && ( lProxy.mColumns == null ) ) )
			{
				return false;
			}
			if( ( mColumns != null ) && ( lProxy.mColumns != null ) )
			{
				if( mColumns.size() != lProxy.mColumns.size() )
					return false;
				else
				{
					// Columns are compared pairwise by position, so the same columns in a
					// different order count as unequal.
					for( int i = 0; i < mColumns.size(); i++ )
					{
						DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mColumns.get( i );
						if( ( lAggregatedProxy == null ) || !( (DevelopmentObjectProxy)mColumns.get(i) )._isEqualTo( lAggregatedProxy, compareService, false ) )
							return false;
					}
				}
			}
			// Two null headers are equal. A null header here with one on the other side is
			// unequal. When this side has a header, its own _isEqualTo decides, even if the other
			// header is null. The toolbar check below follows the same rule.
			if( ( ( mHeader != null ) || ( lProxy.mHeader != null ) ) && ( ( mHeader == null ) || !mHeader._isEqualTo( lProxy.mHeader, compareService, false ) ) )
				return false;
			if( ( ( mToolBar != null ) || ( lProxy.mToolBar != null ) ) && ( ( mToolBar == null ) || !mToolBar._isEqualTo( lProxy.mToolBar, compareService, false ) ) )
				return false;

		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		TableProxy lProxy = (TableProxy)object;

		super._compareTo( object, compareService, isRootObject );

		if( compareService.getIncludeChildren() )
		{
			// Deltas are computed per aggregation, using the relation names from the metaclass
			// table.
			compareService.computeDeltaForMultipleNonMDOAggregation( this, "Columns", mColumns, lProxy.mColumns );
			compareService.computeDeltaForSingleNonMDOAggregation( this, "Header", mHeader, lProxy.mHeader );
			compareService.computeDeltaForSingleNonMDOAggregation( this, "ToolBar", mToolBar, lProxy.mToolBar );
		}
	}
	public void sortColumns( Comparator comparator )
	{
		synchronized(_mMetamodel)
		{
			// Prepares for modification even when there are no columns to sort. No event is sent.
			_prepareForModify();

			if( mColumns == null )
				return;
			mColumns.sort( comparator );

			// reorder the state collection to match the sorted proxies
			OrderedStateCollection osc = getTableState().getColumnsCollection();
			// States are mapped by their exact name and added back in the new proxy order, so the
			// state list ends up in the same order as the sorted proxies.
			HashMap map = new HashMap();

			for( Iterator it = osc.iterator(); it.hasNext(); )
			{
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				map.put( state.getName(), state );
			}
			osc.clear();

			for( Iterator it = mColumns.iterator(); it.hasNext(); )
			{
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
				osc.add( map.get( proxy.getName() ) );
			}
			_setDataState( DataState.MODIFIED );
		}
	}

	/**
	 * This cast assumes _mState holds a TableState, which every state-setting path in this class
	 * provides.
	 */
	private TableState getTableState()
	{
		return (TableState)_mState;
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
	 */
	public MetaClass getMetaClass()
	{
		return TableProxy._getMetaClass();
	}

	/**
	 * Returns the static metaclass object.
	 *
	 * @return         the static metaclass object.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return TableProxy.MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		// A fixed name, matching the "Table" prefix that _toString writes.
		return "Table";
	}
	/**
	 * Returns the validation messages collected by the superclass.
	 * Never <code>null</code> is returned.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		// The superclass messages are gathered while the metamodel lock is held, then copied into
		// a fresh Vector.
		synchronized(_mMetamodel)
		{
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	public String _toString()
	{
		// Every value is read through the public getters, so each read takes the metamodel lock
		// and calls _prepareForRead. The output includes the inherited enabled, name, tooltip and
		// visible values but no children.
		StringBuffer lText = new StringBuffer();

		lText.append("Table[" + _getDataState() + "]: Key=" + _getKey()+ System.getProperty("line.separator") );

		lText.append(" ->design: " + getDesign() + System.getProperty("line.separator"));
		lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->firstVisibleRow: " + getFirstVisibleRow() + System.getProperty("line.separator"));
		lText.append(" ->footerVisible: " + getFooterVisible() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));
		lText.append(" ->selectionMode: " + getSelectionMode() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
		lText.append(" ->visibleRowCount: " + getVisibleRowCount() + System.getProperty("line.separator"));
		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
		return lText.toString();
	}
}

/*
 * Proxy for a PlainText metamodel object. It declares no properties, aggregations or associations
 * of its own, so almost every override passes the work to the ReadonlyControl superclass chain and
 * only moves the data state along. A proxy starts HOLLOW with just root, name, parent and
 * aggregation key. Its state object is then created fresh (NEW), injected from storage (SYNCED) or
 * injected from the clipboard (NEW). Child additions and removals first call _prepareForModify and
 * then mark the proxy MODIFIED. Equality checks the superclass chain first and then the
 * PlainTextState.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.PlainText;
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

class PlainTextProxy extends ReadonlyControlProxy implements PlainText
{
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.PlainTextProxy");

	/**
	 * The JVM initializes this holder only when metaClass is first read through _getMetaClass, so
	 * the metaclass is built once, on first use, under the language's class-initialization
	 * locking.
	 */
	private static class MetaClassHolder 
	{
		static CompositionMetaClass metaClass = null;
		static
		{
			// Every table is empty because PlainText adds nothing to what it inherits; PlugProxy
			// shows the row format these tables take when filled.
			String[][] lProperties            = new String[][]
			{
			};
			String[][] lOverriddenDefaultValues              = new String[][]
			{
			};
			String[][] lOutgoingAggregations = new String[][]
			{
			};
			String[][] lIncomingAggregations = new String[][]
			{
			};
			String[][] lAssociations         = new String[][]
			{
			};
			String[][] lIncomingAssociations = new String[][]
			{
			};
			String[] lSubClasses             = new String[]
			{
			};
			// Registers the metaclass under the fully qualified PlainText interface name with
			// ReadonlyControl as its parent metaclass and no subclasses.
			metaClass = new CompositionMetaClass(
				"com.sap.ide.metamodel.composition.composition.PlainText",
				"ReadonlyControl",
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
				"" );
		}
	}

	/**
	 * Leaves root, name, parent and key unset; only the public constructor fills them.
	 */
	protected PlainTextProxy()
	{
	} // PlainTextProxy

	/**
	 * Builds a proxy with no state object yet; the state arrives later through _createState,
	 * _injectState or _injectStateFromClipboard.
	 */
	public PlainTextProxy(RootImpl root, String plainTextName, DevelopmentObjectProxy parent)
	{
		super();

		_initialize(root);
		_mName = plainTextName;
		_mParent = parent;
		// Name and parent are assigned before this call, so the key is computed from a proxy that
		// already has them.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	} // PlainTextProxy

	//---------------------------------------------------------
	// implement DevelopmentObject interface
	//---------------------------------------------------------
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return CompositionDevelopmentObjectEnum.PLAINTEXT;
	} // DevelopmentObject.getDevelopmentObjectEnum

	//---------------------------------------------------------
	// implement MDO interface
	//---------------------------------------------------------
	public void accept(MetamodelVisitor visitor)
	{
		// A visitor that is not a CompositionVisitor is ignored without error.
		if ( visitor instanceof CompositionVisitor) ((CompositionVisitor)visitor).visitPlainText(this);
	} // MDO.accept

	//---------------------------------------------------------
	// implement DevelopmentObjectProxy interface
	//---------------------------------------------------------
	protected DevelopmentObjectState _createState()
	{
		// The fresh state gets only the name; every other property keeps the default that
		// PlainTextState inherits.
		_mState = new PlainTextState();
		_setDataState(DataState.NEW);

		// Initialize with name
		_mState.setName(_mName);

		return _mState;
	} // _createState

	/**
	 * Returns a new Vector that holds just the superclass chain's children, because PlainText
	 * aggregates nothing itself; includeMDOs is passed through unchanged.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		
		// 		Read all children from superclass chain
		lResult.addAll(super._getAllChildren(includeMDOs));


		return lResult;
	} // _getAllChildren

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		String lRole;

		// Loads the proxy before delegating; when the superclass does not know the child, the
		// result is the empty string, since this class defines no roles.
		_prepareForRead();

		// on root level?
		lRole = super._getAggregatedViaRole(child);
		if ( !lRole.equals("") ) return lRole;





		return "";
	} // _getAggregatedViaRole

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The state is assigned before the superclass call so the chain works on the injected
		// state, and SYNCED is set only after the chain has taken it.
		_mState = state;

		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
	} // _injectState

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;

		// Import the language specific texts from the clipboard
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if ( lLanguageState != null )
		{
			((TextPoolProxy)_getMDO().getTextPool())
				.addTextsOnClipboardPaste(lLanguageState);
			
			// Remove from map since now the language state has been imported into the language pool
			languageStates.remove(state);			
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// The object is new to this address space
		_setDataState(DataState.NEW);
	} // _injectStateFromClipboard

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Any failure while preparing for modification is rethrown wrapped in a CreateException,
		// the only checked exception this method declares.
		try
		{
			_prepareForModify();
		}
		catch( Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		if ( aggregation != null )
		{
			// Check updates independent of existence of contained objects
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// When the aggregation is not among this metaclass's aggregations, the superclass
			// result is returned directly and the empty-list check below is skipped.
			if ( !lAggregations.contains(aggregation) )
			{
				// CLIPBOARD CUT scenario relocate cut root objects to their original parent
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// With no object states to paste, an empty list is returned and the superclass is not
		// called; objectStatesOrdered must not be null.
		if ( !objectStatesOrdered.isEmpty() )
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	} // _clipboardPaste

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// Super implementation registers the refactored child object under it's new key
		super._childObjectRefactored(oldAggregationKey, childObject);
	} // _childObjectRefactored

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Loads the state before the superclass changes the children, then marks the proxy
		// MODIFIED.
		_prepareForModify();

		// The object is deleted, hence it cannot contain the business value any longer.
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	} // _removeChildObject

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Loads the state first so the superclass adds the child to loaded data, then marks the
		// proxy MODIFIED.
		_prepareForModify();

		// The result depends on the contained objects, hence object cannot hold the business value any longer
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	} // _addChildObject

	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		super._delete(unsetAssociations);
	} // _delete

	/**
	 * Returns false as soon as the superclass chain differs. Only after that is the argument cast,
	 * so a non-PlainTextProxy that the chain accepts raises ClassCastException. The states are
	 * then compared through PlainTextState.isEqualTo.
	 */
	public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
	{
		// Compare superclass chain
		if ( !super._isEqualTo(object, compareService, isRootObject) )
		{
			return false;
		}

		// Compare this MDO class
		PlainTextProxy lProxy = (PlainTextProxy)object;
		
		
		// Compare state
		if ( !_mState.isEqualTo(lProxy._mState, isRootObject) )
		{
			return false;
		}
		

		return true;
	} // _isEqualTo

	/**
	 * Only the superclass chain adds deltas here; the cast makes an argument that is not a
	 * PlainTextProxy fail before super runs.
	 */
	public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
	{
		PlainTextProxy lProxy = (PlainTextProxy)object;
		// call superclass chain
		super._compareTo(object, compareService, isRootObject);
		
		
		
	} // _compareTo

	private PlainTextState getPlainTextState()
	{
		return ((PlainTextState)_mState);
	} // getPlainTextState


	
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	} // getMetaClass
	
	
	/**
	 * Static access to the holder's metaclass; getMetaClass returns the same instance.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	} // _getMetaClass

	public String _getClassName()
	{
		return "PlainText";
	} // _getClassName

	public Vector _validate()
	{
		Vector lResult = new Vector();

		// The superclass validation runs while holding the metamodel lock, so it does not
		// interleave with other code that synchronizes on _mMetamodel.
		synchronized( _mMetamodel )
		{
			// Validate superclass chain
			lResult.addAll(super._validate());
		}
			
		return lResult;
	} // _validate
	  
	public String _toString()
	{
		// Debug text: a header with data state and key, then one line per inherited property, read
		// through its public getter and ended with the platform line separator.
		StringBuffer lText = new StringBuffer();

		lText.append("PlainText[" + this._getDataState() + "]:" + 
		             " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->action: " + ( getAction() ) + System.getProperty("line.separator"));
		lText.append(" ->colspan: " + ( getColspan() ) + System.getProperty("line.separator"));
		lText.append(" ->dataType: " + ( getDataType() ) + System.getProperty("line.separator"));
		lText.append(" ->disable: " + ( getDisable() ) + System.getProperty("line.separator"));
		lText.append(" ->explanation: " + ( getExplanation() ) + System.getProperty("line.separator"));
		lText.append(" ->forceSync: " + ( getForceSync() ) + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + ( getGmlRealClass() ) + System.getProperty("line.separator"));
		lText.append(" ->hasCRLF: " + ( getHasCRLF() ) + System.getProperty("line.separator"));
		lText.append(" ->hide: " + ( getHide() ) + System.getProperty("line.separator"));
		lText.append(" ->id: " + ( getId() ) + System.getProperty("line.separator"));
		lText.append(" ->index: " + ( getIndex() ) + System.getProperty("line.separator"));
		lText.append(" ->label: " + ( getLabel() ) + System.getProperty("line.separator"));
		lText.append(" ->mandatory: " + ( getMandatory() ) + System.getProperty("line.separator"));
		lText.append(" ->name: " + ( getName() ) + System.getProperty("line.separator"));
		lText.append(" ->notes: " + ( getNotes() ) + System.getProperty("line.separator"));
		lText.append(" ->pos: " + ( getPos() ) + System.getProperty("line.separator"));
		lText.append(" ->readOnly: " + ( getReadOnly() ) + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + ( getRoleName() ) + System.getProperty("line.separator"));
		lText.append(" ->rowspan: " + ( getRowspan() ) + System.getProperty("line.separator"));
		lText.append(" ->size: " + ( getSize() ) + System.getProperty("line.separator"));
		lText.append(" ->sortAllowed: " + ( getSortAllowed() ) + System.getProperty("line.separator"));
		lText.append(" ->tab: " + ( getTab() ) + System.getProperty("line.separator"));
		lText.append(" ->tags: " + ( getTags() ) + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + ( getTooltip() ) + System.getProperty("line.separator"));
		lText.append(" ->value: " + ( getValue() ) + System.getProperty("line.separator"));
		lText.append(" ->width: " + ( getWidth() ) + System.getProperty("line.separator"));
		lText.append(" ->wrap: " + ( getWrap() ) + System.getProperty("line.separator"));



		return lText.toString();
	} // _toString
}

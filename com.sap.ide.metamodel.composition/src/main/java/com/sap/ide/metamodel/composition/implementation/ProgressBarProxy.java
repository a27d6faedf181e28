/*
 * Proxy for a progress bar control, adding one string property, progressbarColor, to the inherited
 * read-only control. A new proxy starts HOLLOW, holding only root, name, parent and aggregation
 * key. Its ProgressBarState is then created fresh (NEW), injected from storage (SYNCED) or
 * injected by a clipboard paste (NEW). The color accessors take the metamodel lock and call
 * _prepareForRead or _prepareForModify before touching the state. The setter records a change and
 * notifies listeners only when the value actually differs. The nested holder builds, on first use,
 * the metaclass that declares the property, names "ReadonlyControl" as superclass and lists no
 * subclasses.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ProgressBar;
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

class ProgressBarProxy extends ReadonlyControlProxy implements ProgressBar
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ProgressBarProxy");

	public Vector _getAllChildren(boolean deep)
	{
		Vector lResult = new Vector ();
		lResult.addAll (super._getAllChildren(deep));


		return lResult;
	}

	protected ProgressBarProxy()
	{

	}

	public ProgressBarProxy(RootImpl root, String name, DevelopmentObjectProxy parent)
	{


		_initialize(root);
		_mName = name;
		_mParent = parent;
		// The key is computed only after name and parent are assigned, so getKey receives this
		// proxy with those fields already set.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The constructor assigns no state; _createState or one of the inject methods supplies it
		// later.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return CompositionDevelopmentObjectEnum.PROGRESSBAR;
	}

	public void accept(MetamodelVisitor visitor)
	{
		// Only a CompositionVisitor receives the callback; any other visitor is ignored without
		// error.
		if (visitor instanceof CompositionVisitor)
		{
			((CompositionVisitor) visitor).visitProgressBar(this);
		}
	}

	protected DevelopmentObjectState _createState()
	{
		// A newly created state is marked NEW and given the proxy's name, so a fresh object starts
		// with the name passed to the constructor.
		_mState = new ProgressBarState();


		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;
	}

    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // Unlike PortProxy, this loads the state before the superclass looks up the child's role.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
            return lRole;


		return "";
	}

	protected void _injectState(String path, DevelopmentObjectState state)
	{
		// The state is assigned before super._injectState so the inherited code works on the
		// injected state; the object counts as SYNCED only after that step returns.
		_mState = state;



		super._injectState(path,state);


		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
											 HashMap objectStates,
									   		 HashMap languageStates,
	  								  		 SourcePathIdentifier targetPath)
		throws CreateException
	{
		_mState = state;

		// Language texts are keyed by the state object itself. When present, they are added to the
		// text pool reached through _getMDO() and then removed from the map, so a later step of
		// the same paste cannot add them again.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			TextPoolProxy lTextPoolProxy = (TextPoolProxy)_getMDO().getTextPool();
			lTextPoolProxy.addTextsOnClipboardPaste(lLanguageState);

			languageStates.remove(state);
		}


		super._injectStateFromClipboard(state,objectStates,languageStates,targetPath);

        // Pasted objects end as NEW, while objects injected from storage end as SYNCED.
        _setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation,
									 HashMap targetAggregations,
								     ArrayList objectStatesOrdered,
								     HashMap objectStates,
								     HashMap languageStates,
								     SourcePathIdentifier targetPath)
		throws CreateException
	{
		try
		{
			// Any failure while preparing for change is rethrown as a CreateException.
			_prepareForModify();


		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// The ProgressBar metaclass declares no aggregations of its own, so only the
			// aggregations listed by _getAggregations are kept here; all others go wholly to the
			// superclass.
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,targetPath);
			}
		}


		// If there is nothing to paste, the result is a new empty list and the superclass is not
		// called.
		if (!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,targetPath));
		}


		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy child)
	{
		super._childObjectRefactored(oldAggregationKey, child);


	}

	public void _removeChildObject(DevelopmentObjectProxy child, String role)
	{
		// The object is prepared for change before the child edit and marked MODIFIED only after
		// it returns.
		_prepareForModify();


		super._removeChildObject(child, role);


		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy child, String role)
	{
		_prepareForModify();


		super._addChildObject(child, role);


        _setDataState(DataState.MODIFIED);
	}

	public void setProgressbarColor(String value) 
	{
		// The old-value read, the write and the notification all happen under the metamodel lock,
		// so they form one step with respect to other locked operations.
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = getProgressBarState().getProgressbarColor();
			// This is a null-safe equality check: two nulls, or two equal strings, end the call
			// without marking MODIFIED or firing an event. For example, old "red" and new "red"
			// return here, while old null and new "blue" fall through and are stored.
			if (lOldValue == null && value == null)
				return;
			
			if (lOldValue != null && value != null)
			{
				if (lOldValue.equals(value))
				{
					return;
				}	
			}
					
			getProgressBarState().setProgressbarColor(value);
			_setDataState(DataState.MODIFIED);
			
			// Listeners are notified only when the root has eventing enabled, receiving the
			// property name with old and new values, for example ("progressbarColor", null,
			// "blue"). The stored value and the MODIFIED mark change either way.
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("progressbarColor",lOldValue,value);
			}

		}
	}

	public String getProgressbarColor() 
	{
		synchronized(_mMetamodel)
		{
			// The state is loaded if needed before the read, so the value comes from a prepared
			// state even on a HOLLOW proxy.
			_prepareForRead();

			return getProgressBarState().getProgressbarColor();
		}
	}

	public void _delete(boolean forced)
		throws DeleteException
	{
		super._delete(forced);
	}

	public boolean _isEqualTo(DevelopmentObject development, CompareService service, boolean deep)
	{
		if (!super._isEqualTo(development, service, deep))
			return false;


		// The cast throws ClassCastException if the other object is not a ProgressBarProxy. The
		// deep flag becomes the strict flag of the state comparison.
		ProgressBarProxy lProxy = (ProgressBarProxy)development;

		if (!(_mState.isEqualTo(lProxy._mState, deep)))
		{
			return false;
		}
		


		return true;
	}

	public void _compareTo(DevelopmentObjectProxy development, CompareService service, boolean deep)
	{
		ProgressBarProxy lProxy;
		lProxy=(ProgressBarProxy)development;

		super._compareTo(development, service, deep);


	}

    private ProgressBarState getProgressBarState()
	{
        return (ProgressBarState)_mState;
    }


	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		return "ProgressBar";
	}

	public Vector _validate()
	{
		Vector lResult = new Vector ();
		// Inherited validation runs while holding the metamodel lock.
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());


			
		}




		return lResult;
	}

	public String _toString()
	{
		StringBuffer lText = new StringBuffer();

		// Every value comes from its public getter called on its own; getProgressbarColor takes
		// the metamodel lock and prepares the state for reading by itself.
		lText.append("ProgressBar[" + _getDataState() + "]:" + " Key=" + _getKey() +
			System.getProperty("line.separator"));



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
        lText.append(" ->progressbarColor: " + getProgressbarColor() + System.getProperty("line.separator"));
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

	private static class MetaClassHolder
	{
	    static CompositionMetaClass metaClass = null;
	    static {
			// The single property row gives progressbarColor with String as both type entries; the
			// remaining entries are passed to CompositionMetaClass as they stand.
			String[][] lProperties = new String[][] {
				{"progressbarColor",
				"String",
				"String",
				"",
				"255",
				"false"}
			};
			String[][] lOverriddenDefaultValues = new String[][] { };
			String[][] lOutgoingAggregations = new String[][] { };
			String[][] lIncomingAggregations = new String[][] { };
			String[][] lAssociations = new String[][] { };
			String[][] lIncomingAssociations = new String[][] { };
			String [] lSubClasses = new String[]{};
			// Declares ProgressBar under the superclass ReadonlyControl, with no subclasses and no
			// aggregations or associations of its own.
			metaClass = new CompositionMetaClass(
									"com.sap.ide.metamodel.composition.composition.ProgressBar", "ReadonlyControl",lSubClasses,
				    				false, false, lProperties, lOverriddenDefaultValues,
									lOutgoingAggregations, lIncomingAggregations,  lAssociations, lIncomingAssociations,
									"", "");
		}	
	}
}

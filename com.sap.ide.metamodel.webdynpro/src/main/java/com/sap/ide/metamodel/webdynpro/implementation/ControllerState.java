/*
 * Holds the stored state of a controller. It keeps scalar properties (package, master language,
 * version, metamodel release data and controller type), a parent reference, an optional view
 * reference, a context node, and five child collections that are created on demand. Parsing fills
 * it through setProperty for string-valued properties and addData for child states and references;
 * names it does not handle go to AppClassState. Copying and renaming run as separate passes: clone
 * deep-copies children, refactor renames this object and drops excluded children,
 * refactorInnerReferences rewrites references, and removeExternalReferences cuts a view link that
 * leaves the copied set. Each pass walks the context and every child collection that is non-null.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class ControllerState extends AppClassState implements MainDevelopmentObjectState
{
	// attributes
	private String    	mMetamodelRelease = null;
	private String    	mMetamodelVersion = null;
	private String    	mMetamodelTimestamp = null;
	protected String  	mPackage = null;
	/**
	 * Lower-cased copy of mPackage, computed by getPackageToLower and cached. setPackage resets it
	 * to null so it is rebuilt from the new value.
	 */
	protected String  	mPackageToLower = null;
	private String    	mMasterLanguage = null;
	private int       	mVersion = 0;
	private Reference 	mParent;
	/**
	 * Defaults to "custom" while mHasType stays false, so hasType can tell this default apart from
	 * a type that setType actually stored.
	 */
	private String    	mType = "custom";
	private boolean   	mHasType = false;
	
	// references
	private OrderedStateCollection mActions = null;
	private OrderedStateCollection mCalculatedAttributeProviders = null;
	private ContextNodeState mContext = null;
	private StateCollection mFieldGroups = null;
	private StateCollection mOutgoingControllerUsages = null;
	private OrderedStateCollection mSupplyFunctions = null;
	
	// reference variables
	private Reference mViewRef = null;

	/**
	 * Creates the collection on first access, so reading it also allocates it. The has* methods
	 * check for the object without creating it, and the free* methods drop it so has* returns
	 * false again; the same pattern holds for the four collections below.
	 */
	OrderedStateCollection getActionsCollection()
	{
		if (mActions == null)
		{
			mActions = new OrderedStateCollection();
		}
		return mActions;
	}

	/**
	 * True as soon as the collection object exists, even if it holds no elements, for example
	 * after refactor has removed every action.
	 */
	boolean hasAction()
	{
		return mActions != null;
	}
	
	void freeActionsCollection()
	{
		mActions = null;
	}
	OrderedStateCollection getCalculatedAttributeProvidersCollection()
	{
		if (mCalculatedAttributeProviders == null)
		{
			mCalculatedAttributeProviders = new OrderedStateCollection();
		}
		return mCalculatedAttributeProviders;
	}

	boolean hasCalculatedAttributeProvider()
	{
		return mCalculatedAttributeProviders != null;
	}
	
	void freeCalculatedAttributeProvidersCollection()
	{
		mCalculatedAttributeProviders = null;
	}
	StateCollection getFieldGroupsCollection()
	{
		if (mFieldGroups == null)
		{
			mFieldGroups = new StateCollection();
		}
		return mFieldGroups;
	}

	boolean hasFieldGroup()
	{
		return mFieldGroups != null;
	}
	
	void freeFieldGroupsCollection()
	{
		mFieldGroups = null;
	}
	StateCollection getOutgoingControllerUsagesCollection()
	{
		if (mOutgoingControllerUsages == null)
		{
			mOutgoingControllerUsages = new StateCollection();
		}
		return mOutgoingControllerUsages;
	}

	boolean hasOutgoingControllerUsage()
	{
		return mOutgoingControllerUsages != null;
	}
	
	void freeOutgoingControllerUsagesCollection()
	{
		mOutgoingControllerUsages = null;
	}
	OrderedStateCollection getSupplyFunctionsCollection()
	{
		if (mSupplyFunctions == null)
		{
			mSupplyFunctions = new OrderedStateCollection();
		}
		return mSupplyFunctions;
	}

	boolean hasSupplyFunction()
	{
		return mSupplyFunctions != null;
	}
	
	void freeSupplyFunctionsCollection()
	{
		mSupplyFunctions = null;
	}
	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if(!super.isEqualTo(object, isRootObject))
		{
			return false;
		}
		ControllerState lState = (ControllerState) object;
		// The package takes part only for non-root objects, so two root controllers that differ
		// only in package can still be equal here.
		if (!isRootObject)
		{
		if(!mPackage.equals(lState.mPackage))
		{
			return false;
		}
		}
		// String.valueOf turns null into "null", so a null type on both sides compares equal
		// instead of throwing. Child collections and references are not compared in this method.
		if(!String.valueOf(mType).equals(String.valueOf(lState.mType)))
		{
			return false;
		}
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
		ControllerState lState = (ControllerState) object;
		if(!String.valueOf(mType).equals(String.valueOf(lState.mType)))
		{
			// Records the other state's type as the new value, passed through
			// ControllerTypeEnum.valueOf, under the property name "type".
			compareService.addPropertyDelta(sourceObject, "type", ControllerTypeEnum.valueOf(lState.mType));
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		// super.clone yields a copy whose collection and context fields still point at this
		// object's instances. Each non-null one is replaced below with fresh copies so that edits
		// to the clone do not reach the original. Null collections stay null, and the reference
		// fields are not re-created here.
		ControllerState lState = (ControllerState) super.clone();
		if(mActions != null)
		{
			lState.mActions = new OrderedStateCollection();
			Iterator it = mActions.iterator();

			while(it.hasNext())
			{
				lState.mActions.add(((ActionState)it.next()).clone());
			}
		}
		if(mCalculatedAttributeProviders != null)
		{
			lState.mCalculatedAttributeProviders = new OrderedStateCollection();
			Iterator it = mCalculatedAttributeProviders.iterator();

			while(it.hasNext())
			{
				lState.mCalculatedAttributeProviders.add(((CalculatedAttributeProviderState)it.next()).clone());
			}
		}
		if(mContext != null)
		{
			lState.mContext = (ContextNodeState) mContext.clone();
		}
		if(mFieldGroups != null)
		{
			lState.mFieldGroups = new StateCollection();
			Iterator it = mFieldGroups.iterator();

			while(it.hasNext())
			{
				lState.mFieldGroups.add(((FieldGroupState)it.next()).clone());
			}
		}
		if(mOutgoingControllerUsages != null)
		{
			lState.mOutgoingControllerUsages = new StateCollection();
			Iterator it = mOutgoingControllerUsages.iterator();

			while(it.hasNext())
			{
				lState.mOutgoingControllerUsages.add(((ControllerUsageState)it.next()).clone());
			}
		}
		if(mSupplyFunctions != null)
		{
			lState.mSupplyFunctions = new OrderedStateCollection();
			Iterator it = mSupplyFunctions.iterator();

			while(it.hasNext())
			{
				lState.mSupplyFunctions.add(((SupplyFunctionState)it.next()).clone());
			}
		}
		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
		// Clears the view link only when it is resolvable and its reference string is missing from
		// innerObjectKeys. For example, a view outside the copied set with keys ["A","B"] and a
		// view string "C" is dropped. Unresolvable references are always kept.
		if (mViewRef != null && !(mViewRef instanceof UnresolvableReference) && !innerObjectKeys.contains(mViewRef.toReferenceString()))
		{
			mViewRef = null;
		}
		if(mActions != null)
		{
			Iterator it = mActions.iterator();
			
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if(mCalculatedAttributeProviders != null)
		{
			Iterator it = mCalculatedAttributeProviders.iterator();
			
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if(mContext != null)
		{
			mContext.removeExternalReferences(innerObjectKeys);
		}
		if(mFieldGroups != null)
		{
			Iterator it = mFieldGroups.iterator();
			
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if(mOutgoingControllerUsages != null)
		{
			Iterator it = mOutgoingControllerUsages.iterator();
			
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if(mSupplyFunctions != null)
		{
			Iterator it = mSupplyFunctions.iterator();
			
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	public void refactor(ClipboardService clipboardService)
	{
		// When a proxy reference is set, the new name and package are looked up under it before
		// super runs. mProxyRef is then cleared so the rename is applied once.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName( mProxyRef )); 
			setPackage(clipboardService.getNewPackage( mProxyRef )); 
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if(mActions != null)
		{
			Iterator it = mActions.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				// Excluded children are removed through the iterator while walking it; the
				// remaining children refactor themselves recursively.
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
				  it.remove();
				}
				else
				{
			  	lState.refactor(clipboardService);
				}
			}
		}
		if(mCalculatedAttributeProviders != null)
		{
			Iterator it = mCalculatedAttributeProviders.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
				  it.remove();
				}
				else
				{
			  	lState.refactor(clipboardService);
				}
			}
		}
		if(mContext != null)
		{
		  // The context is a single child, so exclusion sets the field to null instead of removing
		  // it from a collection.
		  if (clipboardService.isExcluded(mContext.getProxyReference()))
		  {
		    mContext = null;
			}
			else
			{
		  	mContext.refactor(clipboardService);
			}
		}
		if(mFieldGroups != null)
		{
			Iterator it = mFieldGroups.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
				  it.remove();
				}
				else
				{
			  	lState.refactor(clipboardService);
				}
			}
		}
		if(mOutgoingControllerUsages != null)
		{
			Iterator it = mOutgoingControllerUsages.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
				  it.remove();
				}
				else
				{
			  	lState.refactor(clipboardService);
				}
			}
		}
		if(mSupplyFunctions != null)
		{
			Iterator it = mSupplyFunctions.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
				  it.remove();
				}
				else
				{
			  	lState.refactor(clipboardService);
				}
			}
		}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if(mActions != null)
		{
			Iterator it = mActions.iterator();
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if(mCalculatedAttributeProviders != null)
		{
			Iterator it = mCalculatedAttributeProviders.iterator();
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if(mContext != null)
		{
			mContext.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if(mFieldGroups != null)
		{
			Iterator it = mFieldGroups.iterator();
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if(mOutgoingControllerUsages != null)
		{
			Iterator it = mOutgoingControllerUsages.iterator();
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if(mSupplyFunctions != null)
		{
			Iterator it = mSupplyFunctions.iterator();
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		// The parent is always passed through the clipboard service, whereas the view below is
		// cleared when excluded, rewritten only when its target is among innerObjectKeys, and
		// otherwise left as it is.
		if (mParent != null)
		{
			mParent = clipboardService.refactor(mParent);
		}
		if (mViewRef != null)
		{
			if (clipboardService.isExcluded(mViewRef))
			{
				mViewRef = null;
			}
			else if (innerObjectKeys.contains(mViewRef.toReferenceString()))
			{
				mViewRef = clipboardService.refactor(mViewRef);
			}
		}
	}
	public boolean _hasReferencesToRefactor(Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}
		// Prefix match: a view reference whose string begins with oldReference's string also
		// counts, so references to objects below the renamed one are caught too.
		if (mViewRef != null && mViewRef.toReferenceString().startsWith(oldReference.toReferenceString()))
		{
			return true;
		}
		return false;
	}	
	
	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
		// Unlike the clipboard path, both references are handed to the refactoring service
		// whenever they are non-null, with no exclusion or inner-key check.
		if (mParent != null)
		{
			mParent = refactoringService.refactor(mParent);
		}
		if (mViewRef != null)
		{
			mViewRef = refactoringService.refactor(mViewRef);
		}
	}

	public void setReferenceVariable(Relation relation, Reference reference)
	{
		// Only the "View" relation is held in this class; any other relation name is resolved by
		// AppClassState.
		if (relation.getName().equals("View"))
		{
			mViewRef = reference;
		}
		else 
		{
			super.setReferenceVariable(relation, reference);
		}
	}

	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		// This class adds no collection-valued relations, so the result is always whatever the
		// superclass returns.
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != (MetamodelCollection)null)
		{
			return lCollection;
		}

		return null;
	}
	
	public boolean hasReference(Relation relation)
	{
		boolean result = super.hasReference(relation);
		if (result == true)
		{
			return true;
		}
		return false;
	}

	public String getPackage()
	{
		return mPackage;
	}
	public String getPackageToLower()
	{
		if (mPackageToLower == null)
		{
			// Locale.ENGLISH keeps case folding the same whatever the default locale is. mPackage
			// must be non-null on the first call after each setPackage.
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);  
		}
		return mPackageToLower;
	}
	public void setPackage(String newPackage)
	{
		mPackage = newPackage;
		mPackageToLower = null;
	}
	public String getMasterLanguage()
	{
		return mMasterLanguage;
	}
	public void setMasterLanguage(String language)
	{
		mMasterLanguage = language;
	}
	public String _getMetamodelRelease()
	{
		return mMetamodelRelease;
	}
	public String _getMetamodelVersion()
	{
		return mMetamodelVersion;
	}
	public String _getMetamodelTimestamp()
	{
		return mMetamodelTimestamp;
	}
	public void setVersion(int version)
	{
		mVersion = version;
	}
	public int getVersion()
	{
		return mVersion;
	}
    
	/**
	 * Marks the type as explicitly set; nothing in this class resets mHasType to false.
	 */
	void setType(String value)
	{
		mType = value;
		mHasType = true;
	}
	
	String getType()
	{
		return mType;
	}
	
	boolean hasType()
	{
		return mHasType;
	}
	public Reference getParent()
	{
		return mParent;
	}

	public void setParent(Reference parentReference)
	{
		mParent = parentReference;
	}
	
	void setContext(ContextNodeState state)
	{
		mContext = state;
	}
	
	ContextNodeState getContext()
	{
		return mContext;
	}
	
	Reference getView()
	{
		return mViewRef;
	}
	
	void setView(Reference reference)
	{
		mViewRef = reference;
	}
	
	/**
	 * Values arrive as Objects and are cast to String for every property handled here; names not
	 * listed go to the superclass.
	 */
	public void setProperty(String propertyName, Object value)
	{
		if(propertyName.equals("mmRelease"))
		{
			mMetamodelRelease = (String)value;
		}
		else if(propertyName.equals("mmVersion"))
		{
			mMetamodelVersion = (String)value;
		}
		else if(propertyName.equals("mmTimestamp"))
		{
			mMetamodelTimestamp = (String)value;
		}
		else if(propertyName.equals("type"))
		{
			// A type is stored only when ControllerTypeEnum.valueOf returns non-null; otherwise
			// the value is silently ignored and the previous type stays.
			if (ControllerTypeEnum.valueOf((String) value) != null)
			{
				setType(((String)value));
			}
		}
		else if(propertyName.equals("package"))
		{
			setPackage(((String)value));
		}
		else if(propertyName.equals("masterLanguage"))
		{
			setMasterLanguage(((String)value));
		}
		else if(propertyName.equals("version"))
		{
			// The version is stored as text and parsed here; non-numeric text makes
			// Integer.parseInt throw NumberFormatException.
			setVersion(Integer.parseInt((String) value));
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}
                    
	public void addData(String roleName, Object data)
	{
		// UnrecognizedState is checked before the role name, so unknown content is kept under any
		// role. Collection roles append to their lazily created collection, while Parent, Context
		// and View replace the single value already held.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("Parent"))
		{
			setParent((Reference) data);
		}
		else if (roleName.equals("Actions"))
		{
			getActionsCollection().add(data);
		}
		else if (roleName.equals("CalculatedAttributeProviders"))
		{
			getCalculatedAttributeProvidersCollection().add(data);
		}
		else if (roleName.equals("Context"))
		{
			setContext((ContextNodeState)data);
		}
		else if (roleName.equals("FieldGroups"))
		{
			getFieldGroupsCollection().add(data);
		}
		else if (roleName.equals("OutgoingControllerUsages"))
		{
			getOutgoingControllerUsagesCollection().add(data);
		}
		else if (roleName.equals("SupplyFunctions"))
		{
			getSupplyFunctionsCollection().add(data);
		}
		else if (roleName.equals("View"))
		{
			setView((Reference) data);
		}
		else
		{
			super.addData(roleName, data);
		}
	}
}

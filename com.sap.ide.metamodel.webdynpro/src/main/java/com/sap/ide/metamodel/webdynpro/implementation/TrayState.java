/*
 * Holds the stored data of a tray: three properties (design, expanded, hasContentPadding) and two
 * optional child states, a header caption and a toolbar. setProperty fills the properties from
 * string values, and addData attaches children by role name. isEqualTo and compareTo look only at
 * the three property values. clone, removeExternalReferences, refactor and refactorInnerReferences
 * run the superclass step first and then pass the same call to each child that is not null.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TrayDesign;

import java.util.ArrayList;

class TrayState extends ScrollContainerState
{
	/**
	 * Each property starts at a default and is paired with an mHas flag that stays false until its
	 * setter runs. This lets callers tell an explicit "transparent" apart from the default one.
	 */
	private String mDesign = "transparent";
	private boolean mHasDesign = false;
	private boolean mExpanded = true;
	private boolean mHasExpanded = false;
	/**
	 * mHasContentPadding is the property value itself, and mHasHasContentPadding is its set flag.
	 */
	private boolean mHasContentPadding = true;
	private boolean mHasHasContentPadding = false;
	
	/**
	 * Null means the tray has no header or toolbar, and every method that passes work down checks
	 * for this first.
	 */
	private CaptionState mHeader = null;
	
	private ToolBarState mToolBar = null;
	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if(!super.isEqualTo(object, isRootObject))
			return false;
		
		TrayState lState = (TrayState) object;
		
		// Values are compared as strings, so a null design on both sides counts as equal. The mHas
		// flags are not compared.
		if(!String.valueOf(mDesign).equals(String.valueOf(lState.mDesign)))
			return false;
		if(!String.valueOf(mExpanded).equals(String.valueOf(lState.mExpanded)))
			return false;
		if(!String.valueOf(mHasContentPadding).equals(String.valueOf(lState.mHasContentPadding)))
			return false;
		
		return true;
	}
	
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
		CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
		TrayState lState = (TrayState) object;
		
		// Each differing property is reported with the other state's value. Design is turned into
		// its TrayDesign constant first, and the child states are not compared here.
		if(!String.valueOf(mDesign).equals(String.valueOf(lState.mDesign)))
			compareService.addPropertyDelta(sourceObject, "design",
				TrayDesign.valueOf(lState.mDesign));
		if(!String.valueOf(mExpanded).equals(String.valueOf(lState.mExpanded)))
			compareService.addPropertyDelta(sourceObject, "expanded", new Boolean(lState.mExpanded));
		if(!String.valueOf(mHasContentPadding).equals(String.valueOf(lState.mHasContentPadding)))
			compareService.addPropertyDelta(sourceObject, "hasContentPadding", new Boolean(
				lState.mHasContentPadding));
	}
	
	
  public Object clone() throws CloneNotSupportedException
	{
		TrayState lState = (TrayState) super.clone();
		
		// In the copy, the header and toolbar are replaced by the results of their own clone calls
		// rather than left as super.clone returned them.
		if(mHeader != null)
			lState.mHeader = (CaptionState) mHeader.clone();
		
		if(mToolBar != null)
			lState.mToolBar = (ToolBarState) mToolBar.clone();
		
		return lState;
	}
	
  public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
		
		if(mHeader != null)
			mHeader.removeExternalReferences(innerObjectKeys);
		
		if(mToolBar != null)
			mToolBar.removeExternalReferences(innerObjectKeys);
	}
	
	public void refactor(ClipboardService clipboardService)
	{
		if(mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		
		// After this state and its superclass are refactored, a child whose proxy reference the
		// clipboard service excludes is dropped. Any other child is refactored itself.
		if(mHeader != null)
		{
			if(clipboardService.isExcluded(mHeader.getProxyReference()))
			{
				mHeader = null;
			} else
			{
				mHeader.refactor(clipboardService);
			}
		}
		
		if(mToolBar != null)
		{
			if(clipboardService.isExcluded(mToolBar.getProxyReference()))
			{
				mToolBar = null;
			} else
			{
				mToolBar.refactor(clipboardService);
			}
		}
	}
	
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		
		if(mHeader != null)
			mHeader.refactorInnerReferences(innerObjectKeys, clipboardService);
		
		if(mToolBar != null)
			mToolBar.refactorInnerReferences(innerObjectKeys, clipboardService);
	}
	
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if(super._hasReferencesToRefactor(oldReference))
			return true;
		
		return false;
	}
	
  public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}
	
	/**
	 * Method setReferenceVariable.
	 * @param relation
	 * @param reference
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
	{
		super.setReferenceVariable(relation, reference);
	}
	
	/**
	 * Every setter also marks its property as explicitly set.
	 */
	void setDesign(String value)
	{
		mDesign = value;
		mHasDesign = true;
	}
	
	String getDesign()
	{
		return mDesign;
	}
	
	boolean hasDesign()
	{
		return mHasDesign;
	}
	
	void setExpanded(boolean value)
	{
		mExpanded = value;
		mHasExpanded = true;
	}
	
	boolean getExpanded()
	{
		return mExpanded;
	}
	
	boolean hasExpanded()
	{
		return mHasExpanded;
	}
	
	void setHasContentPadding(boolean value)
	{
		mHasContentPadding = value;
		mHasHasContentPadding = true;
	}
	
	boolean getHasContentPadding()
	{
		return mHasContentPadding;
	}
	
	boolean hasHasContentPadding()
	{
		return mHasHasContentPadding;
	}
	
	void setHeader(CaptionState state)
	{
		mHeader = state;
	}
	
	CaptionState getHeader()
	{
		return mHeader;
	}
	
	void setToolBar(ToolBarState state)
	{
		mToolBar = state;
	}
	
	ToolBarState getToolBar()
	{
		return mToolBar;
	}
	
	
  public void setProperty(String propertyName, Object value)
	{
		if(propertyName.equals("design"))
		{
			// A design is stored only when TrayDesign.valueOf finds a constant for it. Otherwise
			// the call is ignored and the old value stays.
			if(TrayDesign.valueOf((String) value) != null)
				setDesign((String) value);
		} else if(propertyName.equals("expanded"))
		{
			// The value must be a String. Boolean(String) yields true only for "true" in any
			// letter case, so "yes" gives false.
			setExpanded(new Boolean((String) value));
		} else if(propertyName.equals("hasContentPadding"))
		{
			setHasContentPadding(new Boolean((String) value));
		} else
		{
			super.setProperty(propertyName, value);
		}
	}
	
  public void addData(String roleName, Object data)
	{
		if(data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		} else if(roleName.equals("Header"))
		{
			setHeader((CaptionState) data);
		} else if(roleName.equals("ToolBar"))
		{
			setToolBar((ToolBarState) data);
		} else
		{
			super.addData(roleName, data);
		}
	}
}

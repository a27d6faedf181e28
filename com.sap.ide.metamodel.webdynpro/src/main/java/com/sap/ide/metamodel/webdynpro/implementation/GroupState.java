/*
 * Holds the stored data of a Group element: a design name and a content-padding flag on top of the
 * scroll-container data, plus an optional header caption state and an optional toolbar state.
 * Loading fills it through setProperty and addData. Comparison, cloning and clipboard refactoring
 * each run the superclass step first, then handle the two own properties or pass the work on to
 * the header and toolbar. Separate has-flags record whether a property was set explicitly rather
 * than left at its default.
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

import java.util.ArrayList;

/**
 * The inner information of a Group.
 */
class GroupState extends ScrollContainerState {
	/**
	 * Default design until setDesign runs; mHasDesign stays false until then, so callers can tell
	 * an explicit value from the default.
	 */
	private String mDesign = "primarycolor";
	private boolean mHasDesign = false;
	/**
	 * Padding defaults to true; mHasHasContentPadding marks an explicit setting in the same way.
	 */
	private boolean mHasContentPadding = true;
	private boolean mHasHasContentPadding = false;
	private CaptionState mHeader = null;
	private ToolBarState mToolBar = null;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) { 
		if (super.isEqualTo(object, isRootObject) == false) {
			return false;
		}
		GroupState lState = (GroupState)object;
		// String.valueOf lets a null design be compared without throwing; the header and toolbar
		// are not compared here.
		if (String.valueOf(mDesign).equals(String.valueOf(lState.mDesign)) == false) {return false;}
		if (String.valueOf(mHasContentPadding).equals(String.valueOf(lState.mHasContentPadding)) == false) {return false;}
		return true;
	}
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		 super.compareTo(sourceObject, object, compareService, isRootObject);
		 GroupState lState = (GroupState)object;
		// Each delta carries the other state's value, converted to a GroupDesign for design and
		// boxed as a Boolean for padding.
		if (String.valueOf(mDesign).equals(String.valueOf(lState.mDesign)) == false) {compareService.addPropertyDelta(sourceObject, "design", com.sap.ide.metamodel.webdynpro.component.view.uielement.GroupDesign.valueOf(lState.mDesign));}
		if (String.valueOf(mHasContentPadding).equals(String.valueOf(lState.mHasContentPadding)) == false) {compareService.addPropertyDelta(sourceObject, "hasContentPadding", new Boolean(lState.mHasContentPadding));}
	}
    public Object clone() throws CloneNotSupportedException {
		// The header and toolbar are cloned separately, so the copy does not share these child
		// states with the original.
		GroupState lState = (GroupState)super.clone();
		if (mHeader != null) {
		  lState.mHeader = (CaptionState)mHeader.clone();
		}
		if (mToolBar != null) {
		  lState.mToolBar = (ToolBarState)mToolBar.clone();
		}
		return lState;
	}
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		if (mHeader != null) {
			mHeader.removeExternalReferences(innerObjectKeys);
		}
		if (mToolBar != null) {
			mToolBar.removeExternalReferences(innerObjectKeys);
		}
	}
    public void refactor(ClipboardService clipboardService) {
  		// If a proxy reference was recorded, the group takes the name the clipboard assigns.
  		// Clearing the reference afterwards means a later call does not rename the group again.
  		if (mProxyRef != null) {
  			setName(clipboardService.getNewName(mProxyRef));
  			mProxyRef = null;
  		}
		super.refactor(clipboardService);
		// Children the clipboard excludes are dropped from this state, and the remaining ones are
		// refactored in turn.
		if (mHeader != null) {
			if (clipboardService.isExcluded(mHeader.getProxyReference())) {
				mHeader = null;
			}
			else {
		 		mHeader.refactor(clipboardService);
			}
		}
		if (mToolBar != null) {
			if (clipboardService.isExcluded(mToolBar.getProxyReference())) {
				mToolBar = null;
			}
			else {
		 		mToolBar.refactor(clipboardService);
			}
		}
	}
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mHeader != null) {
			mHeader.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mToolBar != null) {
			mToolBar.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
	}
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		return false;
	}
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		super.setReferenceVariable(relation, reference);

	}

	void setDesign(String value) { 
		mDesign = value;
		mHasDesign = true;
	}
	String getDesign() { return (mDesign); }
	boolean hasDesign() { return mHasDesign; }

	void setHasContentPadding(boolean value) { 
		mHasContentPadding = value;
		mHasHasContentPadding = true;
	}
	boolean getHasContentPadding() { return (mHasContentPadding); }
	boolean hasHasContentPadding() { return mHasHasContentPadding; }

	void setHeader(CaptionState state) {
		mHeader = state;
	}
	CaptionState getHeader() {
		return mHeader;
	}
	void setToolBar(ToolBarState state) {
		mToolBar = state;
	}
	ToolBarState getToolBar() {
		return mToolBar;
	}

	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("design")) {
			// A design string that GroupDesign.valueOf does not recognise (it returns null) is
			// ignored, which keeps the previous design and flag.
			if (com.sap.ide.metamodel.webdynpro.component.view.uielement.GroupDesign.valueOf((String)value) != null) {setDesign((String)value);}
		} else if (propertyName.equals("hasContentPadding")) {
			// Boolean(String) yields true only for "true", ignoring case. Any other text, such as
			// "yes", sets padding to false and still marks it as explicit.
			setHasContentPadding((new Boolean((String)value)).booleanValue());
		} else {
			super.setProperty(propertyName, value);
		}
	}
	public void addData(String roleName, Object data) {
		// Unrecognized data is checked first, so it is stored as unrecognized even when it arrives
		// under the Header or ToolBar role.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Header")) {
			setHeader((CaptionState)data);
		} else if (roleName.equals("ToolBar")) {
			setToolBar((ToolBarState)data);
		} else {
			super.addData(roleName, data);
		}
	}
}

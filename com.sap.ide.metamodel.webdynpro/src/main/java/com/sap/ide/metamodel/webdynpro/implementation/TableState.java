/*
 * Holds the stored property values and child states of a table UI element, on top of
 * UIElementState. Each scalar property pairs a value field, preset to a default, with a has-flag
 * that its setter raises, so callers can tell an explicit value from the default. Loaded data
 * arrives as strings through setProperty and per role through addData. clone, refactor,
 * removeExternalReferences and refactorInnerReferences first let the superclass act, then walk the
 * columns, header and toolbar in that order. isEqualTo and compareTo cover the seven scalar values
 * only.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableSelectionMode;

import java.util.ArrayList;
import java.util.Iterator;

class TableState extends UIElementState {
	/**
	 * Default "standard"; the has-flag below stays false until setDesign runs, even if the value
	 * set equals the default.
	 */
	private String mDesign = "standard";
	private boolean mHasDesign = false;

	private int mFirstVisibleRow = 0;
	private boolean mHasFirstVisibleRow = false;

	private boolean mFooterVisible = true;
	private boolean mHasFooterVisible = false;

	private boolean mReadOnly = false;
	private boolean mHasReadOnly = false;

	private String mSelectionMode = "auto";
	private boolean mHasSelectionMode = false;

	private int mVisibleRowCount = 5;
	private boolean mHasVisibleRowCount = false;

	/**
	 * Width has no default; null with a false has-flag means unset, and setWidth and unsetWidth
	 * keep the two in step.
	 */
	private String mWidth = null;
	private boolean mHasWidth = false;

	/**
	 * Created lazily by getColumnsCollection; null means no column was ever added, which hasColumn
	 * reports and every walk over the columns checks first.
	 */
	private OrderedStateCollection mColumns = null;

	private CaptionState mHeader = null;

	private ToolBarState mToolBar = null;

	/**
	 * Creates the collection of children and returns it if it is not yet
	 * created
	 */
	OrderedStateCollection getColumnsCollection() {
		// A table without columns keeps a null field; after freeColumnsCollection resets it to
		// null, the next call starts an empty collection.
		if (mColumns == null) {
			mColumns = new OrderedStateCollection();
		}
		return mColumns;
	}

	boolean hasColumn() {
		return mColumns != null ? true : false;
	}

	void freeColumnsCollection() {
		mColumns = null;
	}

	public boolean isEqualTo(DevelopmentObjectState pObjectState, boolean pIsRootObject) {
		if (!super.isEqualTo(pObjectState, pIsRootObject)) {
			return false;
		}
		TableState lState = (TableState) pObjectState;
		// Each value goes through String.valueOf so ints, booleans and nullable strings compare
		// alike. For example, a first visible row of 3 on both sides gives "3" equal to "3", and
		// two null widths both give "null" and count as equal. Has-flags and child states take no
		// part in this comparison.
		if (!String.valueOf(mDesign).equals(String.valueOf(lState.mDesign))) {
			return false;
		}
		if (!String.valueOf(mFirstVisibleRow).equals(String.valueOf(lState.mFirstVisibleRow))) {
			return false;
		}
		if (!String.valueOf(mFooterVisible).equals(String.valueOf(lState.mFooterVisible))) {
			return false;
		}
		if (!String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly))) {
			return false;
		}
		if (!String.valueOf(mSelectionMode).equals(String.valueOf(lState.mSelectionMode))) {
			return false;
		}
		if (!String.valueOf(mVisibleRowCount).equals(String.valueOf(lState.mVisibleRowCount))) {
			return false;
		}
		if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
			return false;
		}
		return true;
	}

	public void compareTo(DevelopmentObject pMDO, DevelopmentObjectState pObjectState,
			CompareService pCompareService, boolean pIsRootObject) {
		super.compareTo(pMDO, pObjectState, pCompareService, pIsRootObject);
		TableState lState = (TableState) pObjectState;
		// Same checks as isEqualTo, but each difference is recorded as a property delta carrying
		// the other state's value. Design and selection mode are converted through their enum
		// types, and ints and booleans are wrapped.
		if (!String.valueOf(mDesign).equals(String.valueOf(lState.mDesign))) {
			pCompareService.addPropertyDelta(pMDO, "design", TableDesign.valueOf(lState.mDesign));
		}
		if (!String.valueOf(mFirstVisibleRow).equals(String.valueOf(lState.mFirstVisibleRow))) {
			pCompareService.addPropertyDelta(pMDO, "firstVisibleRow", new Integer(lState.mFirstVisibleRow));
		}
		if (!String.valueOf(mFooterVisible).equals(String.valueOf(lState.mFooterVisible))) {
			pCompareService.addPropertyDelta(pMDO, "footerVisible", new Boolean(lState.mFooterVisible));
		}
		if (!String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly))) {
			pCompareService.addPropertyDelta(pMDO, "readOnly", new Boolean(lState.mReadOnly));
		}
		if (!String.valueOf(mSelectionMode).equals(String.valueOf(lState.mSelectionMode))) {
			pCompareService.addPropertyDelta(pMDO, "selectionMode", TableSelectionMode.valueOf(lState.mSelectionMode));
		}
		if (!String.valueOf(mVisibleRowCount).equals(String.valueOf(lState.mVisibleRowCount))) {
			pCompareService.addPropertyDelta(pMDO, "visibleRowCount", new Integer(lState.mVisibleRowCount));
		}
		if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
			pCompareService.addPropertyDelta(pMDO, "width", lState.mWidth);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		// After the superclass copy, the columns, header and toolbar are replaced by fresh clones
		// so the copy does not point at this object's child states. Every column element is cast
		// to TableColumnState here.
		TableState lState = (TableState) super.clone();
		if (mColumns != null) {
			lState.mColumns = new OrderedStateCollection();
			Iterator lIterator = mColumns.iterator();
			while (lIterator.hasNext()) {
				lState.mColumns.add(((TableColumnState) lIterator.next()).clone());
			}
		}
		if (mHeader != null) {
			lState.mHeader = (CaptionState) mHeader.clone();
		}
		if (mToolBar != null) {
			lState.mToolBar = (ToolBarState) mToolBar.clone();
		}
		return lState;
	}

	public void removeExternalReferences(ArrayList pInnerObjectKeys) {
		super.removeExternalReferences(pInnerObjectKeys);
		if (mColumns != null) {
			Iterator lIterator = mColumns.iterator();
			while (lIterator.hasNext()) {
				((DevelopmentObjectState) lIterator.next()).removeExternalReferences(pInnerObjectKeys);
			}
		}
		if (mHeader != null) {
			mHeader.removeExternalReferences(pInnerObjectKeys);
		}
		if (mToolBar != null) {
			mToolBar.removeExternalReferences(pInnerObjectKeys);
		}
	}

	public void refactor(ClipboardService pCS) {
		// A pending proxy reference is turned into a new name from the clipboard service and then
		// cleared, before the superclass and the children are refactored.
		if (mProxyRef != null) {
			setName(pCS.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(pCS);
		if (mColumns != null) {
			Iterator lIterator = mColumns.iterator();
			while (lIterator.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) lIterator.next();
				// Columns the clipboard service excludes are dropped through the iterator, so the
				// loop goes on over the rest. The header and toolbar are likewise set to null when
				// excluded rather than refactored.
				if (pCS.isExcluded(lState.getProxyReference())) {
					lIterator.remove();
				} else {
					lState.refactor(pCS);
				}
			}
		}
		if (mHeader != null) {
			if (pCS.isExcluded(mHeader.getProxyReference())) {
				mHeader = null;
			} else {
				mHeader.refactor(pCS);
			}
		}
		if (mToolBar != null) {
			if (pCS.isExcluded(mToolBar.getProxyReference())) {
				mToolBar = null;
			} else {
				mToolBar.refactor(pCS);
			}
		}
	}

	public void refactorInnerReferences(ArrayList pInnerObjectKeys, ClipboardService pCS) {
		super.refactorInnerReferences(pInnerObjectKeys, pCS);
		if (mColumns != null) {
			Iterator lIterator = mColumns.iterator();
			while (lIterator.hasNext()) {
				((DevelopmentObjectState) lIterator.next()).refactorInnerReferences(pInnerObjectKeys, pCS);
			}
		}
		if (mHeader != null) {
			mHeader.refactorInnerReferences(pInnerObjectKeys, pCS);
		}
		if (mToolBar != null) {
			mToolBar.refactorInnerReferences(pInnerObjectKeys, pCS);
		}
	}

	// ---------------------------------
	// Referential Integrity
	// ---------------------------------

	/**
	 * Check, if references to the old proxy exist in the state and the state
	 * objects in this state. If so, return true.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference pOldReference) {
		// Only the superclass references are checked; this state adds none of its own.
		if (super._hasReferencesToRefactor(pOldReference)) {
			return true;
		}
		return false;
	}

	public void refactorReferences(RefactoringService pRS) {
		super.refactorReferences(pRS);
	}

	/**
	 * Call the superclass, if the retrieved role is not defined in this class.
	 */
	public void setReferenceVariable(Relation pRole, ReferenceManager.Reference pReference) {
		super.setReferenceVariable(pRole, pReference);
	}

	/**
	 * Call the superclass, if the retrieved role is not defined in this class.
	 */
	public MetamodelCollection getReferenceCollection(Relation pRole) {
		// Returns the superclass collection when it has one for the role, otherwise null, since
		// this class defines no reference roles of its own.
		MetamodelCollection lCollection = super.getReferenceCollection(pRole);
		if (lCollection != null) {
			return lCollection;
		}
		return null;
	}

	/**
	 * Call the superclass, if the retrieved role is not defined in this class.
	 */
	public boolean hasReference(Relation pRole) {
		boolean _bResult = super.hasReference(pRole);
		if (_bResult) return true;
		return false;
	}

	// --------------------------------
	// Get/Set/Has/Unset Operations
	// --------------------------------

	void setDesign(String pValue) {
		mDesign = pValue;
		mHasDesign = true;
	}

	String getDesign() {
		return mDesign;
	}

	boolean hasDesign() {
		return mHasDesign;
	}

	void setFirstVisibleRow(int pValue) {
		mFirstVisibleRow = pValue;
		mHasFirstVisibleRow = true;
	}

	int getFirstVisibleRow() {
		return mFirstVisibleRow;
	}

	boolean hasFirstVisibleRow() {
		return mHasFirstVisibleRow;
	}

	void setFooterVisible(boolean pValue) {
		mFooterVisible = pValue;
		mHasFooterVisible = true;
	}

	boolean getFooterVisible() {
		return mFooterVisible;
	}

	boolean hasFooterVisible() {
		return mHasFooterVisible;
	}

	void setReadOnly(boolean pValue) {
		mReadOnly = pValue;
		mHasReadOnly = true;
	}

	boolean getReadOnly() {
		return mReadOnly;
	}

	boolean hasReadOnly() {
		return mHasReadOnly;
	}

	void setSelectionMode(String pValue) {
		mSelectionMode = pValue;
		mHasSelectionMode = true;
	}

	String getSelectionMode() {
		return mSelectionMode;
	}

	boolean hasSelectionMode() {
		return mHasSelectionMode;
	}

	void setVisibleRowCount(int pValue) {
		mVisibleRowCount = pValue;
		mHasVisibleRowCount = true;
	}

	int getVisibleRowCount() {
		return mVisibleRowCount;
	}

	boolean hasVisibleRowCount() {
		return mHasVisibleRowCount;
	}

	void setWidth(String pValue) {
		// A null width is routed to unsetWidth so the value and its has-flag never disagree.
		if (pValue == null) {
			unsetWidth();
		} else {
			mWidth = pValue;
			mHasWidth = true;
		}
	}

	String getWidth() {
		return mWidth;
	}

	boolean hasWidth() {
		return mHasWidth;
	}

	void unsetWidth() {
		mWidth = null;
		mHasWidth = false;
	}

	/**
	 * Header and toolbar have no has-flag; null alone means absent.
	 */
	void setHeader(CaptionState pChild) {
		mHeader = pChild;
	}

	CaptionState getHeader() {
		return mHeader;
	}

	void setToolBar(ToolBarState pChild) {
		mToolBar = pChild;
	}

	ToolBarState getToolBar() {
		return mToolBar;
	}

	public void setProperty(String pName, Object pValue) {
		// Values arrive as strings. Design and selection mode are stored only when their enum
		// valueOf gives a non-null result; otherwise the call is ignored without error. Numeric
		// properties are parsed with new Integer, so non-numeric text throws
		// NumberFormatException. Booleans treat any text other than "true" (ignoring case) as
		// false. Unknown names fall through to the superclass.
		if (pName.equals("design")) {
			if (TableDesign.valueOf((String) pValue) != null) {
				setDesign((String) pValue);
			}
			return;
		}
		if (pName.equals("firstVisibleRow")) {
			setFirstVisibleRow(new Integer((String) pValue).intValue());
			return;
		}
		if (pName.equals("footerVisible")) {
			setFooterVisible(new Boolean((String) pValue).booleanValue());
			return;
		}
		if (pName.equals("readOnly")) {
			setReadOnly(new Boolean((String) pValue).booleanValue());
			return;
		}
		if (pName.equals("selectionMode")) {
			if (TableSelectionMode.valueOf((String) pValue) != null) {
				setSelectionMode((String) pValue);
			}
			return;
		}
		if (pName.equals("visibleRowCount")) {
			setVisibleRowCount(new Integer((String) pValue).intValue());
			return;
		}
		if (pName.equals("width")) {
			setWidth((String) pValue);
			return;
		}
		super.setProperty(pName, pValue);
	}

	public void addData(String pRole, Object pData) {
		// Unrecognized data is tested before the role, so it is kept as unrecognized even under
		// the Columns, Header or ToolBar roles. Column entries are appended in arrival order, and
		// a second Header or ToolBar replaces the first.
		if (pData instanceof UnrecognizedState) {
			addUnrecognizedData(pRole, pData);
		} else if (pRole.equals("Columns")) {
			getColumnsCollection().add(pData);
		} else if (pRole.equals("Header")) {
			setHeader((CaptionState) pData);
		} else if (pRole.equals("ToolBar")) {
			setToolBar((ToolBarState) pData);
		} else {
			super.addData(pRole, pData);
		}
	}
}

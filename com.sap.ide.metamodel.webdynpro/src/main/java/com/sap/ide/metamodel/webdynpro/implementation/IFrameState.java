package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollingMode;

import java.util.ArrayList;

class IFrameState extends UIElementState {
	/**
	 * Each property keeps its value next to a _mHas flag. The flag records whether the value was
	 * set explicitly, because a getter alone cannot tell the default "300" from an explicit "300".
	 */
	private boolean 													_mBorder = false;
	private boolean 													_mHasBorder = false;
	private String 												_mHeight = "300";
	private boolean 													_mHasHeight = false;
	private String 												_mScrollingMode = "auto";
	private boolean 													_mHasScrollingMode = false;
	private String 												_mSource = null;
	private boolean 													_mHasSource = false;
	private String 												_mWidth = "300";
	private boolean 													_mHasWidth = false;

	/** Check deep equality of this object with the passed object.
	 @param object Object to compare with this object.
	 @return boolean True if the objects are equal.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

		// The cast below assumes that the superclass has already rejected objects of a different
		// class. An object that is not an IFrameState would throw ClassCastException here.
		if(!super.isEqualTo(object, isRootObject))
			return false;

		IFrameState lState = (IFrameState) object;

		// Both sides are compared as strings, so a null source equals another null ("null" vs
		// "null"). The _mHas flags are not compared, so an explicit value equal to the default
		// counts as equal.
		if(!String.valueOf(_mBorder).equals(String.valueOf(lState._mBorder)))
			return false;

		if(!String.valueOf(_mHeight).equals(String.valueOf(lState._mHeight)))
			return false;

		if(!String.valueOf(_mScrollingMode).equals(String.valueOf(lState._mScrollingMode)))
			return false;

		if(!String.valueOf(_mSource).equals(String.valueOf(lState._mSource)))
			return false;

		if(!String.valueOf(_mWidth).equals(String.valueOf(lState._mWidth)))
			return false;

		return true;
	}

	/** Creates a difference object for this object vs. the passed object.
	 @param object Object that needs to be compared with this object.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);

		IFrameState lState = (IFrameState) object;

		// Same string comparison as isEqualTo. One delta is recorded per differing property,
		// carrying the value of the passed state.
		if(!String.valueOf(_mBorder).equals(String.valueOf(lState._mBorder)))
			compareService.addPropertyDelta(sourceObject, "border", new Boolean(lState._mBorder));

		if(!String.valueOf(_mHeight).equals(String.valueOf(lState._mHeight)))
			compareService.addPropertyDelta(sourceObject, "height", lState._mHeight);

		if(!String.valueOf(_mScrollingMode).equals(String.valueOf(lState._mScrollingMode)))
			compareService.addPropertyDelta(sourceObject, "scrollingMode", ScrollingMode.valueOf(lState._mScrollingMode));

		if(!String.valueOf(_mSource).equals(String.valueOf(lState._mSource)))
			compareService.addPropertyDelta(sourceObject, "source", lState._mSource);

		if(!String.valueOf(_mWidth).equals(String.valueOf(lState._mWidth)))
			compareService.addPropertyDelta(sourceObject, "width", lState._mWidth);
	}

	/** Clone this object.
	 * @return Object The cloned object
	 */
	public Object clone() throws CloneNotSupportedException {
		// All fields are primitives or Strings, so the shallow copy from super.clone() is enough
		// and nothing needs a deep copy here.
		IFrameState lState = (IFrameState) super.clone();

		return lState;
	}

  /** Removes all references to objects outside of this object.
  	   @param innerObjectKeys The keys of all inner objects.
  	*/
    public void removeExternalReferences(ArrayList innerObjectKeys) {
      super.removeExternalReferences(innerObjectKeys);
    }
  	
  	/** Rename this object if a proxy reference was recorded for it.
  	    @param clipboardService Service providing information about the clipboard.
  	*/
  	public void refactor(ClipboardService clipboardService) {
      // The proxy reference is cleared after the rename so that a second refactor call does not
      // apply the clipboard rename again.
      if (mProxyRef != null) {
        // rename according to renaming done for the referenced object
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
      }
    
      // The rename happens before the superclass step, so the superclass sees the new name.
      super.refactor(clipboardService);
    }

  /** Rename references to inner objects.
      @param innerObjectKeys The keys of all inner objects.
      @param clipboardService Service providing information about the clipboard.
  */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  	/** Returns true if the given reference has to be refactored.
  	    @param oldReference Reference to check.
  	*/
  	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
      if (super._hasReferencesToRefactor(oldReference)) {
        return true;
      }
      
      return false;
    }

  	/** Rename references using the given refactoring service.
  	    @param refactoringService Service providing the refactoring information.
  	*/
  	public void refactorReferences(RefactoringService refactoringService) {
      super.refactorReferences(refactoringService);
    }
  
	void setBorder(boolean value) {
		_mBorder = value;
		_mHasBorder = true;
	}

	boolean getBorder() {
		return _mBorder;
	}

	boolean hasBorder() {
		return _mHasBorder;
	}

	/**
	 * Null means "unset": the default "300" is restored and the has-flag is cleared instead of
	 * storing null.
	 */
	void setHeight(String value) {
		if(value == null) {
			unsetHeight();
			return;
		}

		_mHeight = value;
		_mHasHeight = true;
	}

	String getHeight() {
		return _mHeight;
	}

	boolean hasHeight() {
		return _mHasHeight;
	}

	/**
	 * This must stay in step with the field initializer, or a reset would differ from a fresh
	 * state.
	 */
	void unsetHeight() {
		_mHeight = "300";
		_mHasHeight = false;
	}

	/**
	 * Unlike height, source and width, null is stored here as is and still marks the property as
	 * set.
	 */
	void setScrollingMode(String value) {
		_mScrollingMode = value;
		_mHasScrollingMode = true;
	}

	String getScrollingMode() {
		return _mScrollingMode;
	}

	boolean hasScrollingMode() {
		return _mHasScrollingMode;
	}

	void setSource(String value) {
		if(value == null) {
			unsetSource();
			return;
		}

		_mSource = value;
		_mHasSource = true;
	}

	String getSource() {
		return _mSource;
	}

	boolean hasSource() {
		return _mHasSource;
	}

	/**
	 * Source has no default, so unsetting it leaves null. isEqualTo treats that the same as
	 * another unset source.
	 */
	void unsetSource() {
		_mSource = null;
		_mHasSource = false;
	}

	void setWidth(String value) {
		if(value == null) {
			unsetWidth();
			return;
		}

		_mWidth = value;
		_mHasWidth = true;
	}

	String getWidth() {
		return _mWidth;
	}

	boolean hasWidth() {
		return _mHasWidth;
	}

	void unsetWidth() {
		_mWidth = "300";
		_mHasWidth = false;
	}

	/**
	 * Values arrive as Strings and are converted per property. A border text other than "true"
	 * (ignoring case) becomes false, and a name not handled here falls through to the superclass.
	 */
	public void setProperty(String propertyName, Object value) {

		if(propertyName.equals("border"))
			setBorder(new Boolean((String) value));
		else if(propertyName.equals("height"))
			setHeight((String) value);
		else if(propertyName.equals("scrollingMode")) {
			// The mode is stored only if ScrollingMode.valueOf gives a non-null result for it;
			// otherwise the value is silently dropped.
			if(ScrollingMode.valueOf((String)value) != null)
				setScrollingMode((String)value);
		}

		else if(propertyName.equals("source"))
			setSource((String) value);
		else if(propertyName.equals("width"))
			setWidth((String) value);
		else
			super.setProperty(propertyName, value);
	}

	/**
	 * Unrecognized child data is kept aside so it is not lost, rather than passed to the
	 * superclass role handling.
	 */
	public void addData(String roleName, Object data) {

		if(data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else
			super.addData(roleName, data);
	}

}

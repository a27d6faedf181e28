/*
 * Implements the text view element as a proxy: design, layout and wrapping live in a
 * TextViewState, while the text lives in the owning object's text pool under a key made of this
 * object's path plus "@text". Setters take the shared metamodel lock and call _prepareForModify.
 * They skip unchanged values, write the state, mark it MODIFIED and fire a property event when
 * eventing is enabled. Getters lock and call _prepareForRead first. Clipboard paste, deletion and
 * comparison extend the inherited behavior so that the pooled text goes along with the element,
 * and metadata comes from a lazily built static metaclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextViewDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextViewLayout;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class TextViewProxy extends UIElementProxy implements TextView {

	private static final Location sLocation = Location.getLocation(TextViewProxy.class.getName());

	protected TextViewProxy() {
	}

	/**
	 * The proxy starts HOLLOW with no state object; a state is attached later either by
	 * _createState (NEW) or by _injectState (SYNCED). The aggregation key is computed from this
	 * proxy only after its name and parent are assigned.
	 */
	public TextViewProxy(RootImpl root, String textViewName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = textViewName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.TEXTVIEW;
	}

	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitTextView(this);
		}
	}

	protected DevelopmentObjectState _createState() {
		// The name given to the constructor is copied into the fresh state, so a newly created
		// element keeps the name it was built with.
		_mState = new TextViewState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;
	}

	public java.util.Vector _getAllChildren(boolean basicChildrenOnly) {
		java.util.Vector result = new java.util.Vector();
		result.addAll(super._getAllChildren(basicChildrenOnly));

		return result;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		String role = super._getAggregatedViaRole(child);

		if (!role.equals("")) {
			return role;
		}
		return "";
	}

	protected void _injectState(String oldAggregationKey, DevelopmentObjectState state) {
		// Takes the supplied state as its own before the superclass processes it, then marks the
		// proxy SYNCED.
		_mState = state;
		super._injectState(oldAggregationKey, state);

		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// Language data for a pasted object is keyed by its state; its texts are added to this
		// object's text pool. The entry is then removed from the shared map so that it is consumed
		// only once.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl filterAggregation, HashMap targetAggregation, ArrayList currentObjectsToBePasted, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

		ArrayList addedObjects;



		// Any failure while preparing for modification is rethrown as a CreateException, the
		// exception type callers of paste expect.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		addedObjects = new ArrayList();

		if (filterAggregation != null) {
			ArrayList aggregations = _getMetaClass()._getAggregations();

			// If a filter aggregation is given and is not one of this class's aggregations, the
			// superclass result is returned directly instead of being copied.
			if (!aggregations.contains(filterAggregation)) {
				return super._clipboardPaste(filterAggregation, targetAggregation, currentObjectsToBePasted, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// An empty paste list skips the superclass call and yields an empty list.
		if (!currentObjectsToBePasted.isEmpty()) {
			addedObjects.addAll(super._clipboardPaste(filterAggregation, targetAggregation, currentObjectsToBePasted, objectStates, languageStates, sourcePathIdentifier));
		}

		return addedObjects;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// The proxy is prepared for modification before the child list changes, and it is marked
		// MODIFIED only after the superclass update succeeds.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void setDesign(TextViewDesign value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// The old value is kept as a string; it serves both for the no-change check and as the
			// old value in the property event.
			String lOldValue = String.valueOf(getTextViewState().getDesign());

			// When the stored string already equals the new value's string form, the method
			// returns without touching the state, the data state or listeners.
			if (lOldValue.equals(value.toString())) {
				return;
			}

			getTextViewState().setDesign(value.toString());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("design", lOldValue, String.valueOf(value));
			}
		}
	}

	public TextViewDesign getDesign() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// The stored string is converted back to the enumeration type on every read.
			return TextViewDesign.valueOf(getTextViewState().getDesign());
		}
	}

	public void setLayout(TextViewLayout value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Same change-detection pattern as setDesign, applied to the layout string.
			String lOldValue = String.valueOf(getTextViewState().getLayout());

			if (lOldValue.equals(value.toString())) {
				return;
			}

			getTextViewState().setLayout(value.toString());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("layout", lOldValue, String.valueOf(value));
			}
		}
	}

	public TextViewLayout getLayout() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return TextViewLayout.valueOf(getTextViewState().getLayout());
		}
	}

	public String getText() {
		synchronized (_mMetamodel) {
			// Unlike the state-backed getters, the text is read straight from the text pool
			// without _prepareForRead. The same path-plus-"@text" key is used by setText,
			// getTextAsTranslatableText and deletion.
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			}
		}
		// An element with no pool entry reads as an empty string, not null.
		return "";
	}

	public String getText(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			}
		}
		return "";
	}

	public void setText(String text) {
		synchronized (_mMetamodel) {
			// These defaults apply only when no entry exists yet; otherwise the existing entry's
			// type and maximum length are kept and only the text is replaced.
			String lMaxLength = "16384";
			String lTextType = "informationMessage";

			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
			TextData lOldData = lTextPool.getTextData(lKey);

			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}

			// The write goes to the text pool only; this proxy's data state is not changed here.
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

			if (_mRoot.isEventingEnabled()) {
				// When the text had no previous entry, the event reports null as the old value.
				_notifyPropertyChanged("text", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}

	public TranslatableText getTextAsTranslatableText() {
		TranslatableText text;

		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			text = lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@text");
		}

		return text;
	}

	public void setWrapping(boolean value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getTextViewState().getWrapping());

			// Booleans are compared through their string forms, so for example a stored false and
			// a new false both give "false", and the call returns early.
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}

			getTextViewState().setWrapping(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("wrapping", lOldValue, String.valueOf(value));
			}
		}
	}

	public boolean getWrapping() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return getTextViewState().getWrapping();
		}
	}

	public void _delete(boolean delta) throws DeleteException {

		TranslatableText lText = null;

		// The pooled text is deleted before the superclass deletion; when there is no pool entry
		// the call returns null and nothing is deleted.
		lText = getTextAsTranslatableText();

		if (lText != null) {
			lText.delete();
		}

		super._delete(delta);
	}

	public boolean _isEqualTo(DevelopmentObject mdo, CompareService compareService, boolean basicChildrenOnly) {
		if (!super._isEqualTo(mdo, compareService, basicChildrenOnly)) {
			return false;
		}

		// The cast assumes the superclass check has already accepted the other object as
		// comparable.
		TextViewProxy lProxy = (TextViewProxy) mdo;

		if (!_mState.isEqualTo(lProxy._mState, basicChildrenOnly)) {
			return false;
		}

		// Text is not part of the state, so it is compared separately through getText, which uses
		// the pool's default-language lookup.
		if (!this.getText().equals(lProxy.getText())) {
			return false;
		}

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy mdo, CompareService compareService, boolean basicChildrenOnly) {
		TextViewProxy lProxy = (TextViewProxy) mdo;

		super._compareTo(mdo, compareService, basicChildrenOnly);

		// The text property lives in the text pool rather than the state, so its delta is computed
		// by the compare service from both proxies instead of by TextViewState.compareTo.
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "text");

	}

	private TextViewState getTextViewState() {
		return (TextViewState)_mState;
	}



	/**
	 * Holder class: Java initializes it on first access to metaClass, so the metaclass is built on
	 * the first _getMetaClass call and only once.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			// Each row describes one property; the fourth entries ("standard", "native", "",
			// "false") match the defaults set in TextViewState's constructor.
			String[][] lProperties = new String[][] {
				      {"design","TextViewDesign","com.sap.ide.metamodel.webdynpro.component.view.uielement.TextViewDesign","standard","255","false"},
				      {"layout","TextViewLayout","com.sap.ide.metamodel.webdynpro.component.view.uielement.TextViewLayout","native","255","false"},
				      {"text","TranslatableText","String","","16384","false"},
				      {"wrapping","Boolean","boolean","false","255","false"}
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

			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView", "UIElement",
				lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
				lAssociations, lIncomingAssociations, "", "");
		}
	}


	public MetaClass getMetaClass() {	
		return TextViewProxy._getMetaClass();
	}

	/**
	 * Static so metadata is available without an instance; getMetaClass returns the same shared
	 * object.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "TextView";
	}



	/**
	 * The superclass validation runs under the metamodel lock, and its results are copied into a
	 * new vector.
	 */
	public java.util.Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}




	/**
	 * Each getter called here takes the metamodel lock on its own, so the dump is not one atomic
	 * snapshot.
	 */
	public String _toString() {
		StringBuffer text = new StringBuffer();

		text.append("TextView[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		text.append(" ->design: " + this.getDesign() + System.getProperty("line.separator"));
		text.append(" ->enabled: " + this.getEnabled() + System.getProperty("line.separator"));
		text.append(" ->layout: " + this.getLayout() + System.getProperty("line.separator"));
		text.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
		text.append(" ->text: " + this.getText() + System.getProperty("line.separator"));
		text.append(" ->tooltip: " + this.getTooltip() + System.getProperty("line.separator"));
		text.append(" ->tooltip_isDependent: " + this.getTooltip_isDependent() + System.getProperty("line.separator"));
		text.append(" ->visible: " + this.getVisible() + System.getProperty("line.separator"));
		text.append(" ->wrapping: " + this.getWrapping() + System.getProperty("line.separator"));

		return text.toString();
	}
	
	
}

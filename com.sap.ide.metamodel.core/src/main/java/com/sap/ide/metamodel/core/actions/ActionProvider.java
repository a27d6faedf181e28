/*
 * Supplies the element context menu with one fixed set of actions, four for multi-element
 * selections and one, the properties action, for single clicks. Each action is created once in a
 * static field, and the same instances and arrays are returned on every call, so any state they
 * hold is shared across all selections.
 */
package com.sap.ide.metamodel.core.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.CloseProjectAction;
import com.sap.ide.metamodel.core.actions.contextmenu.I18NRepairAction;
import com.sap.ide.metamodel.core.actions.contextmenu.LanguageRepairAction;
import com.sap.ide.metamodel.core.actions.contextmenu.MMPropertiesAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

/**
 * An action provider is responsible for available actions for elements.
 * <p>
 * The same multiple and single actions are returned independent of the selection.
 */
public class ActionProvider extends ElementActionProvider {

	private static ReloadMetadataAction    mReloadMetadataAction    = new ReloadMetadataAction();
	private static MMPropertiesAction      mMMPropertiesAction      = new MMPropertiesAction();
	private static CloseProjectAction      mCLoseProjectAction      = new CloseProjectAction();
	private static I18NRepairAction        mI18NRepairAction        = new I18NRepairAction();
	private static LanguageRepairAction    mLanguageRepairAction    = new LanguageRepairAction();
	/**
	 * Entry order here is the order handed to the caller.
	 */
	private static IElementMultiAction []  mMultiActions            = 
		                         new IElementMultiAction[]{mReloadMetadataAction, mCLoseProjectAction,  mI18NRepairAction, mLanguageRepairAction};
	private static IElementSingleAction [] mSingleActions            = new IElementSingleAction [] {mMMPropertiesAction};
	 
	/**
	 * The selection is ignored here; filtering is left to each action, e.g.
	 * ReloadMetadataAction.isAvailable returns false unless every selected element is a Model.
	 */
	public IElementMultiAction[] getMultiActions(Element[] selectedElements) {
		return mMultiActions; 
	}

	/**
	 * Both the clicked element and the selection are ignored; the single properties action is
	 * always offered.
	 */
	public IElementSingleAction[] getSingleActions(Element clickedElement, Element[] selectedElements) {
		return mSingleActions;
	}

}

package com.sap.ide.metamodel.core.actions;

import org.eclipse.jface.action.IAction;

/**
 * Handles the registration of the actions to allow the enable/disable
 * features of the appropriate action depending on the presence of modifications.
 * This assumes that the actions-instances available (due to plugin extension) can
 * only be stored in one registration field. Consequently, the <code>SaveAll</code>-
 * and <code>Rollback</code>-action can only be used once simultaneously.
 * Therefore the whole design ist not perfectly self-contained and open for further
 * enhancements using the existing actions.
 */
public class SaveActionManager {
	
	/*
	 *	Stores the IAction instances, passed by the corresponding ActionDelegate.
	 */
	private static IAction  mSaveAllAction 	= null;
	/**
	 * Only one action of each kind is held; registering again replaces the previous one.
	 */
	private static IAction	mRollbackAction = null;
	
	/*
	 * Indicates whether the action is enabled/disabled.
	 * Therefore, it is able to differentiate between the visibility and
	 * the enabled-state of an action.
	 */
	private static boolean mSaveAllActionEnabled 	= false; 	// intially it should be disabled
	/**
	 * The enabled flags record the intended state before any action is registered, so a late
	 * registration picks up that state.
	 */
	private static boolean mRollbackActionEnabled 	= false;	// intially it should be disabled
	
	protected static void setSaveAllAction(IAction action) {
		SaveActionManager.mSaveAllAction = action;
		// A null action throws here, because the field is dereferenced without a check.
		mSaveAllAction.setEnabled(mSaveAllActionEnabled);
	}
	
	public static IAction getSaveAllAction() {
		return mSaveAllAction;
	}
	
	public static void enableSaveAllButton() {
		mSaveAllActionEnabled = true;
		// The flag is updated even when no action is registered yet, so the state is applied later
		// by setSaveAllAction.
		if(mSaveAllAction != null) {
			mSaveAllAction.setEnabled(true);
		}
	}
	
	public static void disableSaveAllButton() {
		mSaveAllActionEnabled = false;
		if(mSaveAllAction != null) {
			mSaveAllAction.setEnabled(false);
		}
	}

	protected static void setRollbackAction(IAction action) {
		SaveActionManager.mRollbackAction = action;
		// A null action throws here, just as in setSaveAllAction.
		mRollbackAction.setEnabled(mRollbackActionEnabled);
	}
	
	public static IAction getRollbackAction() {
		return mRollbackAction;
	}
	
	public static void enableRollbackButton() {
		mRollbackActionEnabled = true;
		if(mRollbackAction != null) {
			mRollbackAction .setEnabled(true);
		}
	}
	
	public static void disableRollbackButton() {
		mRollbackActionEnabled = false;
		if(mRollbackAction != null) {
			mRollbackAction .setEnabled(false);
		}
	}

}

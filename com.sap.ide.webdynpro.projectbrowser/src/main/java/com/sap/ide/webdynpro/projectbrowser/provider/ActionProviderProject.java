/*
 * Supplies context-menu actions for Web Dynpro project elements. The choice depends on the
 * selection. One element that is a valid project gets four single actions: generate PAR, repair,
 * create log file and check. An array of elements that passes the array form of the project check
 * gets five multi actions: incremental build, full build, delete, save all and deploy PAR. Each
 * action is created lazily on first need and kept in a static field, so all provider instances
 * hand out the same action objects. Elements that fail the check get an empty array rather than
 * null.
 */
package com.sap.ide.webdynpro.projectbrowser.provider;

import com.sap.ide.webdynpro.projectbrowser.actions.PBBuildAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBBuildActionIncremental;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDeleteProjectAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDeployParAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBGenerateParAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBSaveAllAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBCheckWDProjectAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBRepairProjectAction;
import com.sap.ide.webdynpro.projectbrowser.actions.log.PBCreateLogFileAction;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

/**
 * Provides the context menu actions. Menu is different for the different
 * internal NodeTypes
 * 
 */
public class ActionProviderProject extends ElementActionProvider {

    /**
     * The fields are static and lazily filled, so one instance of each action serves the whole
     * class; a field stays null until its menu is first requested.
     */
    private static PBGenerateParAction     mGenerateParAction     = null;
    /**
     * Deploy is offered only through getMultiActions, so it is created there and not with the
     * single actions.
     */
    private static PBDeployParAction	   mDeployParAction	   = null;
    private static PBRepairProjectAction   mRepairProjectAction   = null;
    private static PBCreateLogFileAction   mCreateLogFileAction   = null;
    private static PBCheckWDProjectAction  mCheckWDProjectAction  = null;
    private static PBBuildActionIncremental mBuildActionIncremental = null;
    private static PBBuildAction		   mBuildAction			  = null;
    private static PBDeleteProjectAction   mDeleteProjectAction   = null;
    private static PBSaveAllAction         mSaveAllAction         = null;
    

    /**
     * @see com.tssap.selena.model.extension.action.ElementActionProvider#getSingleActions(com.tssap.selena.model.elements.Element,
     *      com.tssap.selena.model.elements.Element[])
     */
    public IElementSingleAction[] getSingleActions(Element element, Element[] selection) {
        // Both branches assign an array, so the method never returns null.
        IElementSingleAction[] resultActions = null;

        // action provider on a WebDynpro project
        if (ServicesProjectBrowser.isValidWebDynproProject(element)) {

        	if(mGenerateParAction == null) {
        		mGenerateParAction = new PBGenerateParAction();
        	}
        	
        	if(mRepairProjectAction == null) {
        		mRepairProjectAction = new PBRepairProjectAction();
        	}
        	
        	if(mCreateLogFileAction == null) {
        		mCreateLogFileAction = new PBCreateLogFileAction();
        	}
        	
        	if(mCheckWDProjectAction == null) {
        		mCheckWDProjectAction = new PBCheckWDProjectAction();
        	}
            // The array order sets the order in which the four actions are handed back: generate
            // PAR, repair, log file, check.
            resultActions = new IElementSingleAction[] {mGenerateParAction, mRepairProjectAction, mCreateLogFileAction, mCheckWDProjectAction};
        }

        // not a WebDynpro related element
        else {
            // An element that is not a valid project gets an empty array, so no project actions
            // appear for it.
            resultActions = new IElementSingleAction[] {};
        }

        return resultActions;
    }

    /**
     * @see com.tssap.selena.model.extension.action.ElementActionProvider#getMultiActions(com.tssap.selena.model.elements.Element[])
     */
    public IElementMultiAction[] getMultiActions(Element[] elementarray) {
        // The multi-selection path has its own set of lazily created actions; none are shared with
        // getSingleActions.
        IElementMultiAction[] resultActions = null;

        // action provider on a WebDynpro project
        if (ServicesProjectBrowser.isValidWebDynproProject(elementarray)) {
        	
        	if(mBuildActionIncremental == null){
        		mBuildActionIncremental = new PBBuildActionIncremental();
        	}
        	
        	if(mBuildAction == null) {
        		mBuildAction = new PBBuildAction();
        	}
        	
        	if (mDeleteProjectAction == null) {
        		mDeleteProjectAction = new PBDeleteProjectAction();
        	}
        	
        	if(mSaveAllAction == null) {
        		mSaveAllAction = new PBSaveAllAction();
        	}
        	
        	if(mDeployParAction == null) {
        		mDeployParAction = new PBDeployParAction();
        	}
        	        	
            // Five actions in a fixed order: incremental build, full build, delete, save all,
            // deploy PAR.
            resultActions = new IElementMultiAction[] {mBuildActionIncremental, mBuildAction, mDeleteProjectAction ,mSaveAllAction, mDeployParAction};
        }

        // not a WebDynpro related element
        else {
            resultActions = new IElementMultiAction[] {};
        }

        return resultActions;
    }
    
}

package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.core.project.ProjectService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.clipboard.PasteProcess;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.service.core.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * MDO specific implementation of the paste manager
 * 
 */
public class MDOPasteManager extends PasteManager
{
    /**
     * the clipboard holding the items to be pasted
     */
    private MetamodelClipboard mClipboard;
    
    /**
     * root objects of the paste content
     */
    private ClipboardObject[] mRootObjects = EMPTY_CLIPBOARD_OBJECTS_ARRAY;
    
    /**
     * maps newly created MDOs to their original MDOs
     */
    private MDOPasteMapper mMapper;    
    
    /**
     * Clipboard objects recorded during this paste; a set, so adding the same object twice keeps
     * one entry, and null is never added.
     */
    private Set mClipboardObjectsHistory = new HashSet();
    
    /**
     * result of the paste operation
     */    
    private MDOPasteResult mPasteResult = null;
    
    /**
     * Set by paste() once the clipboard accepts the target; the source path accessors read and
     * write through it, so they need a paste to have started.
     */
    private PasteProcess mPasteProcess;
    
    /**
     * Runs the paste in fixed phases: validity, metamodel and language checks, collecting affected
     * MDOs, refactoring before execution, executing, then refactoring after execution. Every early
     * exit calls buildResult(false, null), so getPasteResult() reports failure with no created
     * MDOs.
     */
    public void paste(MetamodelClipboard clipboard, MetamodelObject newParent)
    {
        super.paste(clipboard, newParent);
        mClipboard = clipboard;
        
        CoreTextPool pool = CoreTextPool.getInstance();
        DevelopmentObject[] newObjects = new DevelopmentObject[0];
        IPasteHandler handler;
        Set affectedMDOs = new HashSet();
        // Scope is computed once and handed to every handler; the language conflict check only
        // acts when it equals 3.
        int scope = computeScope(clipboard, newParent);
        
        //check that clipboard is valid
        if (clipboard.isPasteAllowed(newParent) == false)
        {
            ServiceCorePlugin.internalError(getClass(),
                "paste(MetamodelClipboard, MetamodelObject)",
                "Clipboard.isPasteAllowed() returned false. Operation is aborted.",
                null, false);
            buildResult(false, null);
            return;
        }
        
        // Must follow the isPasteAllowed check; mRootObjects and the source path identifier are
        // only meaningful after this call.
        mPasteProcess = clipboard.initiatePaste(newParent);
        
        // get the content until here
        mRootObjects = mPasteProcess.getClipboardContent();
        
        //check if the target and the source metamodel differ
        if (isSourceMetamodelValid(clipboard.getSourceMetamodel()) == false)
        {   
            // open error dialog
            UIHelper.displayErrorMessage(pool.getText(414), pool.getText(46)); 
            buildResult(false, null);
            return;            
        }

        // Checks the language of the metamodel being pasted into, not the clipboard's source
        // metamodel.
        if (ProjectService.checkMetamodelLanguage(getNewMetamodel(newParent))== false)
        {
            // language check failed - open error dialog
            UIHelper.displayErrorMessage(pool.getText(414), pool.getText(47)); 
            buildResult(false, null);
            return;            
        }
        
        String newLanguage = getNewLanguage(newParent);
        MainDevelopmentObject languageConflictingObject =
            checkForLanguageConflicts(clipboard, mRootObjects, newLanguage, scope);
        // A language conflict only aborts if the user declines to continue when it is shown as a
        // warning.
        if ((languageConflictingObject != null) &&
            (displayPasteExceptionAsWarning(
                new LanguageConflictException(
                    languageConflictingObject, newLanguage)) == false))
        {
            buildResult(false, null);
            return;            
        }
        
        // The finally below closes the shared monitor on every exit from this block, including the
        // early returns.
        try
        {
            //perform collecting of target MDOs (checks for write access)
            for (int i = 0; i < mRootObjects.length; i++)
            {
                ClipboardObject object = mRootObjects[i];
                handler = getPasteHandler(object);
                if (handler == null)
                {
                    // Objects without a handler are skipped, not treated as a failure.
                    continue;
                }
                try
                {
                    //pass only those clipboard objects to the paste handler which
                    //are required (e.g. controller - no interface-view references)
                    ClipboardObject[] relevantObjects = computeRelevantObjects(mClipboard, mRootObjects, i);
                    // An empty array means this object travels with a partner (for example a view
                    // controller with its view), so the handler runs only once for the pair.
                    if (relevantObjects != null && relevantObjects.length > 0)
                    {
                        MainDevelopmentObject[] mdos = EMPTY_MDO_ARRAY;
                        // Handlers may also throw OriginalObjectNotExistingException, a
                        // PasteHandlerException subclass, which is shown to the user and aborts
                        // the paste.
                        mdos = handler.getAffectedMDOs(relevantObjects, newParent, scope, this);
                        affectedMDOs.addAll(Arrays.asList(mdos));
                    }
                } 
                catch (PasteHandlerException ex)
                {
                    //paste as a whole is not possible
                    displayPasteException(ex);
                    buildResult(false, null);
                    return;
                }
                catch (Throwable t)
                {
                    ServiceCorePlugin.internalError(getClass(),
                	    "paste(MetamodelClipboard, MetamodelObject)",
                        "Collect affected MDOs: error caused by paste handler",
                        t, false);
                    buildResult(false, null);
                    return;
                }           
            }

            // check that all collected MDOs are now writable
            if (checkAffectedMDOs(affectedMDOs) == false)
            {
                // Nothing has been created yet, so aborting here leaves the target model
                // unchanged.
                buildResult(false,null);
                return;
            }
            
            //give each handler the chance to prepare MDO specific refactoring operations
            for (int i = 0; i < mRootObjects.length; i++)
            {
                ClipboardObject object = mRootObjects[i];
                handler = getPasteHandler(object);
                if (handler == null)
                {
                    continue;
                }
                try
                {
                    //pass only those clipboard objects to the paste handler which
                    //are required (e.g. controller - no interface-view references)
                    ClipboardObject[] relevantObjects = computeRelevantObjects(mClipboard, mRootObjects, i);
                    if (relevantObjects != null && relevantObjects.length > 0)
                    {
                        // A handler returning false cancels the whole paste before anything is
                        // executed.
                        if (handler.refactorBeforeExecution(
                        	    relevantObjects,
                            newParent,
                            scope,
                            this) == false)
                        {
                            buildResult(false, null);
                            return;
                        }
                    }
                }
                catch (PasteHandlerException ex)
                {
                    //paste as a whole is not possible
                    displayPasteException(ex);
                    buildResult(false, null);
                    return;
                }
                catch (Throwable t)
                {
                    ServiceCorePlugin.internalError(getClass(),
                        "paste(MetamodelClipboard, MetamodelObject)",
                        "Before execution: error caused by paste handler",
                        t, false);
                    buildResult(false, null);
                    return;
                }           
            }

            //execute the paste operation for each root object
            boolean wasAutoNotifyEnabled = 
                getNewRoot(newParent).isAutoNotifyEnabled();
            // Change notifications are held back while objects are created, and re-enabled in the
            // finally only if they were on before, so an earlier disabled state is kept.
            getNewRoot(newParent).disableAutoNotify();
            try
            {
                newObjects = pasteExecute(mPasteProcess);
            }
            finally
            {
                if (wasAutoNotifyEnabled)
                { 
                    getNewRoot(newParent).enableAutoNotify();
                }
            }

            // A null or empty result counts as failure even when no exception was thrown.
            if (newObjects == null || newObjects.length == 0)
            {
                buildResult(false, null);
                return;
            }

            // give each handler the chance to refactor the paste 
            // - mapping is now valid
            for (int i = 0; i < newObjects.length; i++)
            {
                DevelopmentObject object = newObjects[i];
                // From here on the handlers get the newly created objects, not clipboard objects,
                // so the stored old-to-new mappings can be resolved.
                handler = getPasteHandler(object);
                if (handler == null)
                {
                    continue;
                }
                try
                {
                    //pass only those objects to the paste handler which
                    //are required (e.g. controller - no interface-view references)
                    DevelopmentObject[] relevantObjects = computeRelevantObjects(mClipboard, newObjects, i);
                    if (relevantObjects != null && relevantObjects.length > 0)
                    {
                        handler.refactorAfterExecution(
                        	    relevantObjects,
                            newParent,
                            scope,
                            this);
                    }
                }
                catch (Throwable t)
                {
                    // Unlike the earlier phases, a handler failure here is only reported; the
                    // objects already exist, so the loop goes on and the paste still counts as
                    // successful.
                    ServiceCorePlugin.internalError(getClass(),
                        "paste(MetamodelClipboard, MetamodelObject)",
                        "After execution: error caused by paste handler",
                        t, false);
                }           
            }
            // Shows the collected messages after all handlers have run, once per paste.
            if (getLog().isEmpty() == false)
            {
                new PasteLogDialog(getLog()).open();
            }
        } 
        finally
        {
            closeSharedMonitor();
        }
        // Reached only when execution produced objects; the result lists the MDOs found beneath
        // them.
        buildResult(true, newObjects);
    }


   /**
     * Returns the result of the paste operation
     * @return pasteResult
     */
    public MDOPasteResult getPasteResult()
    {
        return mPasteResult;
    }
    
    /**
     * Computes the relevant objects for the given root object. Not all pasted
     * ClipboardObjects have to be passed to a paste handler. If, for instance,
     * a view is pasted together with its view controller, both are passed to
     * the handler when it calls
     * {@link IPasteHandler#getAffectedMDOs(ClipboardObject[], MetamodelObject,
     * int, MDOPasteManager)} for the view being pasted.
     * @param clipboard the clipboard
     * @param rootObjects all pasted root objects
     * @param index the index of the currently relevant root object
     * @return An array of clipboard objects which are relevant for the object
     *  with the given index. The returned array includes the object with the 
     *  given index but may contain further objects.
     * @throws OriginalObjectNotExistingException if the original object of one of the passed root objects
     *   does not exist in the copy-time metamodel. This may happen if the
     *   source- and target-metamodel are different or the original MDO has
     *   been deleted since copy.
     */
    public static ClipboardObject[] computeRelevantObjects(
        MetamodelClipboard clipboard, 
        ClipboardObject[] rootObjects, 
        int index) throws OriginalObjectNotExistingException
    {
        // Keyed by original object so that the DevelopmentObject overload's result can be mapped
        // back to clipboard objects.
        Map clObjToDevObj = new Hashtable();
        List originalObjects = new ArrayList();
        List relevantClipboardObjects = new ArrayList();
        
        // collect DevelopmentObjects for all objects in the rootObjects array and put
        // them in the originalObjects list. The original objects are needed because we
        // can only work with these objects during further processing.
        // The mappings original object -> ClipboardObject must be stored so that we can
        // return the corresponding ClipboardObject for the DevelopmentObject computed
        // in the next step.
        for (int i = 0; i < rootObjects.length; i++)
        {
            // retrieve original object for current ClipboardObject
            ClipboardObject clipboardObject = rootObjects[i];           
            // Resolves against the source metamodel; a missing original means a different
            // metamodel or a deleted object, and aborts the whole computation.
            DevelopmentObject originalObject = 
                clipboard.getSourceMetamodel().getObjectFromKey(clipboardObject.getOriginalKey());
            if (originalObject == null)
            {
                throw new OriginalObjectNotExistingException(clipboardObject);
            }
            originalObjects.add(originalObject);
            clObjToDevObj.put(originalObject, clipboardObject);

            // store original objects for all clipboard objects below the current one
            for (Iterator iter = clipboardObject.iterator(); iter.hasNext();)
            {
                ClipboardObject child = (ClipboardObject)iter.next();
                DevelopmentObject originalChildObject = 
                    clipboard.getSourceMetamodel().getObjectFromKey(child.getOriginalKey());
                if (originalChildObject == null)
                {
                    throw new OriginalObjectNotExistingException(child);
                }
                // Children are only recorded in the map, not treated as roots, so an object found
                // through a window (interface view, controller) can still be mapped back.
                clObjToDevObj.put(originalChildObject, child);
            }
        }

        // now call the DevelopmentObject version of this method to compute the 
        // relevant original objects
        DevelopmentObject[] relevantDevObjects = computeRelevantObjects(
            clipboard, 
            (DevelopmentObject[])originalObjects.toArray(new DevelopmentObject[originalObjects.size()]),
            index);
        
        // use the previously stored mappings DevelopmentObject -> ClipboardObject to
        // find the appropriate list of relevant ClipboardObjects
        for (int i = 0; i < relevantDevObjects.length; i++)
        {
            // Adds null if a relevant object, such as a window's interface view that is neither a
            // copied root nor a child, has no clipboard entry.
            relevantClipboardObjects.add(clObjToDevObj.get(relevantDevObjects[i]));
        }
        return (ClipboardObject[])relevantClipboardObjects.toArray(new ClipboardObject[relevantClipboardObjects.size()]);
    }
    
    /**
     * Computes the relevant objects for the given root object. Not all copied
     * DevelopmentObjects have to be passed to a paste handler. If, for instance,
     * a view is pasted together with its view controller, both are passed to
     * the handler when it calls
     * {@link IPasteHandler#getAffectedMDOs(ClipboardObject[], MetamodelObject,
     * int, MDOPasteManager)} for the view being pasted.
     * @param clipboard the clipboard (not used)
     * @param rootObjects all copied root objects
     * @param index the index of the currently relevant root object
     * @return An array of development objects which are relevant for the object
     *  with the given index. The returned array includes the object with the 
     *  given index but may contain further objects.
     */
    public static DevelopmentObject[] computeRelevantObjects(
        MetamodelClipboard clipboard, 
        DevelopmentObject[] rootObjects, 
        int index)
    {
        // An index out of range or a null array gives an empty result rather than an exception.
        if (rootObjects != null && rootObjects.length > index)
        {
            /* 
             * if the current object is a view, try to find the view controller
             * pasted as well and return these 2 objects.
             */
            if (rootObjects[index] instanceof View)
            {
                View v = (View)rootObjects[index];
                Controller vc = ((AbstractView)v).getViewController();
                for (int i = 0; i < rootObjects.length; i++)
                {
                    // The pair is returned only if the view controller was copied as well;
                    // otherwise the view is returned alone at the end.
                    if (rootObjects[i].equals(vc))
                    {
                        return new DevelopmentObject[] {v, vc};
                    }
                }
            }
            else if (rootObjects[index] instanceof Controller &&
                     ((Controller)rootObjects[index]).getType().equals(ControllerTypeEnum.VIEW))
            {
                /*
                 * do not pass a view controller on its own to the paste handler;
                 * it is passed together with its view
                 */
                return EMPTY_DEVELOPMENT_OBJECTS_ARRAY;
            }
            /* 
             * if the current object is a window, return it together with its
             * interface view and interface view controller.
             */
            else if (rootObjects[index] instanceof com.sap.ide.metamodel.webdynpro.component.Window)
            {
                com.sap.ide.metamodel.webdynpro.component.Window w = 
                    (com.sap.ide.metamodel.webdynpro.component.Window)rootObjects[index];
                InterfaceView iv = w.getInterfaceView();
                Controller ivc = ((AbstractView)iv).getViewController();
                // Unlike views, a window always brings its interface view and controller along,
                // whether or not they are among the roots.
                return new DevelopmentObject[] {w, iv, ivc};
            }
            /* 
             * if the current object is an interface view, try to find the interface
             * view controller pasted as well and return these 2 objects.
             */
            else if (rootObjects[index] instanceof InterfaceView)
            {
                InterfaceView iv = (InterfaceView)rootObjects[index];
                Controller ivc = ((AbstractView)iv).getViewController();
                for (int i = 0; i < rootObjects.length; i++)
                {
                    if (rootObjects[i].equals(ivc))
                    {
                        return new DevelopmentObject[] {iv, ivc};
                    }
                }
            }
            else if (rootObjects[index] instanceof Controller &&
                     ((Controller)rootObjects[index]).getType().equals(ControllerTypeEnum.INTERFACE_VIEW))
            {
                /*
                 * do not pass an interface view controller on its own to the
                 * paste handler; it is passed together with its interface view
                 */
                return EMPTY_DEVELOPMENT_OBJECTS_ARRAY;
            }
            /*
             * DevelopmentObject is not a view/window/iv or no related objects have
             * been found => return object only
             */
            return new DevelopmentObject[] {rootObjects[index]};
        }
        else
        {
            return EMPTY_DEVELOPMENT_OBJECTS_ARRAY;
        }
    }
    
    /**
     * Returns the initiated clipboard
     * @return clipboard
     */
    public MetamodelClipboard getClipboard()
    {
        return mClipboard;
    }
    
    /**
     * Returns the root objects of the paste content
     * @return root objects
     */
    public ClipboardObject[] getRootObjects()
    {
        return mRootObjects;
    }

    /**
     * Fails if called before paste() has initiated the paste process.
     */
    public SourcePathIdentifier getSourcePathIdentifier(){
        return mPasteProcess.getSourcePathIdentifier();
    }

    /**
     * Null is ignored, so a source path already set cannot be cleared this way.
     */
    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier){
        if(sourcePathIdentifier != null){
            mPasteProcess.setSourcePathIdentifier(sourcePathIdentifier);
        }
    }

    public void addToClipboardObjectsHistory(ClipboardObject clipboardObject){
        if(clipboardObject != null){
            mClipboardObjectsHistory.add(clipboardObject);
        }
    }
    
    public ClipboardObject[] getClipboardObjectsHistory(){
        return (ClipboardObject[]) mClipboardObjectsHistory.toArray(
                new ClipboardObject[mClipboardObjectsHistory.size()]);
    }
    
    public void storeMapping(
        MainDevelopmentObject oldMDO, String newName, String newPackage, IPackageFragmentRoot newRoot)
    {
        // If any new location part is null, no mapping is stored and getOldMDO later returns null
        // for that MDO.
        if ((newName != null) && (newPackage != null) && (newRoot != null))
        {
            getMDOMapper().storeMapping(newName, newRoot, newPackage, oldMDO.getKey());
        }
    }
    
    public MainDevelopmentObject getOldMDO(MainDevelopmentObject newMDO)
    {
        return getMDOMapper().getOldMDO(newMDO);
    }

    /**
     * Depth first: returns the first MDO, root or child, whose master language differs from
     * newLanguage; null if none is found or scope is not 3. Originals missing from the source
     * metamodel are skipped here rather than raising an error.
     */
    private MainDevelopmentObject checkForLanguageConflicts(
        MetamodelClipboard clipboard, ClipboardObject[] rootObjects,
        String newLanguage, int scope)
    {
        if (scope == 3)
        {
            for (int i = 0; i < rootObjects.length; i++)
            {
                ClipboardObject clipboardObject = rootObjects[i];           
                DevelopmentObject originalObject = 
                    clipboard.getSourceMetamodel().getObjectFromKey(clipboardObject.getOriginalKey());
                if (originalObject != null)
                {
                    if (originalObject.isMDO())
                    {
                        MainDevelopmentObject mdo = (MainDevelopmentObject)originalObject;
                        String originalLanguage = 
                            ((MainDevelopmentObject)originalObject).getMasterLanguage();
                        if (newLanguage.equals(originalLanguage) == false)
                        {
                            return mdo;
                        }
                    }
                }
                MainDevelopmentObject conflictingObject = 
                    checkForLanguageConflicts(
                        clipboard, clipboardObject.getChildren(), newLanguage, scope);
                if (conflictingObject != null)
                {
                    return conflictingObject;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns an MDOPasteMapper instance
     * @return MDOPasteMapper
     */
    private MDOPasteMapper getMDOMapper()
    {
        // Created lazily so it uses the source metamodel of the clipboard from the current paste;
        // it needs paste() to have set mClipboard.
        if (mMapper == null)
        {
            mMapper = new MDOPasteMapper(getClipboard().getSourceMetamodel());
        }
        return mMapper;
    }
    
    private void buildResult(boolean succeeded, DevelopmentObject[] newObjects)
    {
        List mdoList = new ArrayList();
        if (newObjects != null)
        {
            for (int i = 0; i < newObjects.length; i++)
            {
                DevelopmentObject object = newObjects[i];
                // Collects every MDO beneath each new object, so nested MDOs appear in the result
                // too.
                for (MetamodelIterator iter = 
                    ((MetamodelObject)object).iterator(); iter.hasNext();)
                {
                    DevelopmentObject child = iter.next();
                    if (child.isMDO())
                    {
                        mdoList.add(child);
                    }
                }
            }
        }
        MainDevelopmentObject[] mdos = 
            (MainDevelopmentObject[])mdoList.toArray(new MainDevelopmentObject[mdoList.size()]);
        mPasteResult = new MDOPasteResult(succeeded, mdos);
    }        
}

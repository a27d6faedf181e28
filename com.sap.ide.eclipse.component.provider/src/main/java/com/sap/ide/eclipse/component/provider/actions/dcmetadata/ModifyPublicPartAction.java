/*
 * Base class for actions that edit public part definitions, which are stored as <name>.pp files in
 * a project's def folder. getPPModel is the main path. It resolves the DevelopmentComponent of the
 * project and picks the public part by name, or through a selection dialog that can also start a
 * creation wizard when no name is given. It then finds the .pp file, checks a read-only file out
 * of the repository if asked to, and loads the PPModel. Each failing step reports to the user
 * output viewer or a dialog and returns null, so callers must handle a null model. The class also
 * detects generated parts and runs project consistency updates under a progress dialog.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.model.PPModel;
import com.sap.ide.eclipse.component.dcmetadata.model.PPModelInitException;
import com.sap.ide.eclipse.component.dcmetadata.view.CreatePpInputShell;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.dtri.util.RepositoryObject;
import com.tssap.dii.dtri.util.RepositoryServiceException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.dialog.ObjectSelectionDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public abstract class ModifyPublicPartAction extends AbstractMetaDataAction {
 
    /**
     * Names that isGenerated treats as generated; they count only for component types whose type
     * string starts with "J2EE".
     */
    public static final ArrayList GENERATED_PP_NAMES = new ArrayList();
    
    static {
        GENERATED_PP_NAMES.add("ejbjar");      //$NON-NLS-1$
        GENERATED_PP_NAMES.add("war");         //$NON-NLS-1$   
    }
    
    private TracerI theTracer
        = TracingManager.getTracer(ModifyPublicPartAction.class);

    /**
     * Every user-facing message key in this class, such as "Warning.Could.Not.Find.DC", is looked
     * up in this resource bundle.
     */
    private MessageUtil theMessageUtil
        = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");

     
    public MessageUtil getMessageUtil() {
        return theMessageUtil;
    }

    /**
     * Resolves the file by the model's name through getPublicPartFile, so the result is null when
     * def/<name>.pp is missing.
     */
    public IFile getPPFile(final IProject theProject, IPPModel thePPModel) {
        return getPublicPartFile(theProject, thePPModel.getName());
    }

    /**
     * This overload always asks for a checkout of a read-only .pp file before loading it.
     */
    public IPPModel getPPModel(final IProject aDCProject, String aPPName) {
        return getPPModel(aDCProject,aPPName,true);
    }
    public IPPModel getPPModel(
        final IProject aDCProject, String aPPName, boolean withCheckOut) {

    	IPPModel thePPModel = null;

        // getDC may already have shown its own warning, so a missing DC can produce two messages
        // before null is returned.
        DevelopmentComponent aDC = getDC(aDCProject);
        if (aDC == null) {
        	Util.showUserOutputViewer();
            theTracer.userOut(
                3, theMessageUtil.getString(
                "Warning.Could.Not.Find.DC"));
                
            return null;
        }

        // With a null aPPName this may open the selection dialog or the new-part wizard. A null
        // result, such as an unknown name or a cancelled choice, returns null here without a
        // further message.
        PublicPart aPP = getPublicPart(aDCProject, aDC, aPPName);
        if (aPP == null) {
            return null;
        }

        IFile thePPFile = getPublicPartFile(aDCProject, aPP.getName());
        // The file must exist and be accessible; being read-only is allowed at this point and is
        // handled below.
        if (thePPFile == null || !thePPFile.exists() 
            || !thePPFile.isAccessible()) { 
            
        	Util.showUserOutputViewer();
            theTracer.userOut(
                3, theMessageUtil.getString
                ("Warning.Target.PublicPart.NotAccessible"));
            
            return null;
        }
        
        // A checkout is attempted only when the file is read-only and withCheckOut is true;
        // otherwise the model is loaded from the file as it is.
        if (thePPFile.isReadOnly() && withCheckOut) {
            try {
                RepositoryObject anObjectToEdit = new RepositoryObject(
                    "PublicPart", 
                    thePPFile.getName(), 
                    thePPFile.getProject());

                anObjectToEdit.addlResource(thePPFile);

                RepositoryObject.ResourceRepositoryStatus aStatus 
                    = anObjectToEdit.checkOut(false, null);
                // A failed status shows a warning dialog that includes the repository's message,
                // and loading is abandoned.
                if (aStatus.status == false) {
                    Shell aShell 
                        = ComponentProviderPlugin.getPlugin().getMyShell();
                    MessageDialog.openWarning(
                        aShell, 
                        getMessageUtil().getString("Public.Part.Editor"),
                        getMessageUtil().format
                            ("Warning.Target.PublicPart.Could.Not.Be.Checked.Out", 
                                new Object[] {aStatus.message}));
                    return null;
                }
            } catch (RepositoryServiceException rse) {
                // Repository errors with code 13 end the load without any output; every other
                // error code is shown in the user output viewer.
                if (rse.getErrorCode() != 13) {
                    Util.showUserOutputViewer();
                    theTracer.userOut(
                        2, rse.getMessage());
                }
                return null;
            }
        }
        try {
            // If the model fails to initialise, the exception text goes to user output and
            // thePPModel stays null, so null is returned.
            thePPModel = PPModel.getPublicPartModel(thePPFile);
        } catch (PPModelInitException pie) {
            theTracer.userOut(
                theMessageUtil.getString("Exception.Occured"), pie.toString());
        }
        
        return thePPModel;
    }

    /**
     * Example: a part named "war" in a component whose type starts with "J2EE" gives true, while
     * the same name under any other type gives false; the names are compared case-sensitively.
     */
    public boolean isGenerated(IPPModel aPPModel) {
        
        String aDCType =  aPPModel.getDCModel().getComponentType().getType();
       
        if (aDCType.startsWith("J2EE")) {
            
            String aPPName = aPPModel.getName();
            
            if (GENERATED_PP_NAMES.contains(aPPName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Looks only at def/<aPPFileName>.pp directly under the project; for "api" that is def/api.pp.
     * It returns null if the project is null, if def is missing or not a folder, or if the member
     * is missing or not a file.
     */
    protected IFile getPublicPartFile(
        IProject theDCProject, String aPPFileName) {

        IFile aResult = null;
        if (theDCProject == null) {
            return null;
        }

        IResource aResource = ((IContainer) theDCProject)
            .findMember("def");

        if (aResource instanceof IFolder) {
            
            IFolder aFolder = ((IFolder) aResource);

            aResource = aFolder.findMember(aPPFileName + ".pp");

            if (aResource != null && aResource instanceof IFile) {
                IFile aPPFile = (IFile) aResource;
                aResult = aPPFile;
            } else {
                aResult = null;
            }
        } else {
            aResult = null;
        }

        return aResult;
    }

    /**
     * With a name, the part is looked up directly and null is returned when the map is null or
     * empty or has no such key; no dialog is shown. Without a name, a null or empty map goes
     * straight to the creation wizard, and otherwise the user picks a key from a dialog.
     */
    private PublicPart getPublicPart(
        final IProject theProject, DevelopmentComponent aDC, String thePPName) {
        PublicPart aPPResult = null;
        Map thePublicParts = aDC.getPublicParts();
       
        if (null != thePPName) {
        
           if (thePublicParts != null && thePublicParts.size() > 0) {
                aPPResult = ((PublicPart) thePublicParts.get(thePPName));         
              return aPPResult;
            }
            return null;
        }
        
        if (thePublicParts == null || thePublicParts.size() == 0) {
            return createNewPP(theProject, aDC);
        } else {
             
             // The keys are copied so that offline filtering never removes entries from the DC's
             // own public part map.
             Set aPPKeySet = new HashSet(thePublicParts.keySet());    
             
             // While the default server is offline, parts whose .pp file is missing, inaccessible
             // or read-only are left out of the choice. Names are collected first and removed
             // after the loop, so the set is not modified while it is being iterated.
             if (!UserValidator.isDefaultServerOnline()) {
                 
                 Collection toRemoveCol = new ArrayList();
                       
                 for (Iterator it = aPPKeySet.iterator(); it.hasNext(); ){
                   String ppName = (String)it.next();
                   
                   IFile thePPFile 
                       = getPublicPartFile(theProject, ppName);
                   
                   if (thePPFile == null || !thePPFile.exists() 
                         || !thePPFile.isAccessible()
                         || thePPFile.isReadOnly()) {
                       
                       toRemoveCol.add(ppName);
                   }
                 }
                 aPPKeySet.removeAll(toRemoveCol);
             }
             
             Object[] theKeys = aPPKeySet.toArray();
            
             Shell aShell = ComponentProviderPlugin.getPlugin().getMyShell();
             String aTitle 
                 = theMessageUtil.getString("Dialog.Message.Select.PublicPart.Title");
             String aMessage = theMessageUtil.getString("Dialog.Message.Select.Public.Part.Message");
             ModObjectSelectionDialog aSelectDialog 
                 = new ModObjectSelectionDialog(aShell, aTitle, aMessage);
             aSelectDialog.setSingleSelection(true);
            
             Object[] theSelectedKeys = aSelectDialog.openDialog(theKeys);
           
            // A selected key is used only if "New..." was not pressed; pressing "New..." opens the
            // wizard even when a key was selected, and choosing neither gives null.
            if (theSelectedKeys != null 
                && theSelectedKeys.length > 0
                && !aSelectDialog.isNewRequested()
                ) {
                    aPPResult = (PublicPart) thePublicParts.get
                    (theSelectedKeys[0]);
            } else if (aSelectDialog.isNewRequested()) {
                aPPResult = createNewPP(theProject, aDC);
            } else {
                aPPResult = null;
            }
        }
        return aPPResult;
    }

    /**
     * Opens the new-part wizard on the project's def folder and, once it has closed, looks the
     * created part up in the DC's public parts by its file name without ".pp".
     */
    private PublicPart createNewPP(
        final IProject theProject, DevelopmentComponent aDC) {
        
        Shell aShell = ComponentProviderPlugin.getPlugin().getMyShell();
      
        if (null == theProject) {
            return null;
        }
         
        IFolder theDefFolder 
            = (theProject).getFolder(new Path("def"));
    
        CreatePpInputShell aNewPPWizard = null;
        try {
            // Any exception while building the wizard is logged and gives null.
            aNewPPWizard = new CreatePpInputShell(theDefFolder, false);
        } catch (Exception e) {
            Util.logException(theTracer, e);
            return null;
        }
        
        WizardDialog aWizardDialog = new WizardDialog(aShell, aNewPPWizard);
        // WizardDialog.open blocks until the wizard closes; if the wizard then reports no new
        // file, null is returned.
        aWizardDialog.open();
        
        IFile theNewPPFile = aNewPPWizard.getNewPPFile();
        
        if (null == theNewPPFile) {
            return null;
        }
        
        // Drops the last three characters, the ".pp" extension, so "api.pp" becomes "api". If the
        // DC's map has no entry under that name, null is returned.
        String aPPName = theNewPPFile.getName().substring(
            0, theNewPPFile.getName().length() -3);
            Map aPPMap = aDC.getPublicParts();
            if (aPPMap != null) {
                return (PublicPart) aPPMap.get(aPPName);
            } else {
                return null;
            }
        
       
    }
    
    /**
     * A missing DC node is reported with its own warning. Any exception from
     * getDevelopmentComponent is shown in user output and leaves aDC null.
     */
    private DevelopmentComponent getDC(IProject aDCProject) {
        DevelopmentComponent aDC = null;
        IDevelopmentComponentNode theDCNode 
            = ComponentUtil.getDCNode(aDCProject);
        if (theDCNode == null) {
        	Util.showUserOutputViewer();
            theTracer.userOut(3, theMessageUtil.getString(
                "Warning.Could.Not.Find.DCNode"));
                
            return null;
        }

        try {
            aDC = theDCNode.getDevelopmentComponent(true);
        } catch (Exception e) {
        	Util.showUserOutputViewer();
            theTracer.userOut(2, e.toString());
        }
        return aDC;
    }
    
    
    /**
     * Delegates to DCProjectUtil, so a null project means the element has no parent project that
     * can be resolved.
     */
    public IProject getDCProject(Element element) {
        
        return DCProjectUtil.getParentProject(element);
    }
    
    /**
     * Runs the consistency manager for the configuration in a modal progress dialog without
     * forking and without cancel support; both failure exceptions are only logged.
     */
    public void updateDCProjects(IDevelopmentConfiguration aDevConf) {
        
        ProjectConsistencyManager aManager 
            = ProjectConsistencyManager.getInstance(aDevConf);
        
        ProgressMonitorDialog aProgressMonitor 
            = new ProgressMonitorDialog(
                ComponentProviderPlugin.getPlugin().getMyShell());
        
        try {
            aProgressMonitor.run(false, false, aManager);
        } 
        catch (InvocationTargetException ite) {
            Util.logExceptionMessage(
                theTracer, 2, 
                getMessageUtil().getString("Exception.Occured"), ite);
        }
        catch (InterruptedException ie) {
            Util.logExceptionMessage(
                theTracer, 2, 
                getMessageUtil().getString("Exception.Occured"), ie);
        }
    }
    
 
    public abstract void run(Element element);
    
    public abstract boolean isEnabled(Element element);
    
    public abstract boolean isAvailable(Element element);
    
    public abstract ICategory getCategory();
    
    /**
     * Selection dialog with an extra "New..." button. Releasing the mouse on that button closes
     * the dialog and sets isNewRequested, which getPublicPart reads after openDialog returns.
     */
    static class ModObjectSelectionDialog 
        extends ObjectSelectionDialog 
        implements MouseListener {
            
        private Button theNewButton;
        private boolean isNewRequested;
        
        ModObjectSelectionDialog(Shell aShell, String aTitle, String aMessage) {
            super(aShell, aTitle, aMessage);
        }
        
        public void mouseDown(MouseEvent anEvent) {}
            
        public void mouseUp(MouseEvent anEvent) {
            close();
            // The flag is set after close(); getPublicPart reads it only once openDialog has
            // returned, so the order has no effect on what it sees.
            isNewRequested = true;
        }
        
        public void mouseDoubleClick(MouseEvent anEvent) {}
            
        public boolean isNewRequested() {
            return isNewRequested;
        }
            
        protected void createButtonsForButtonBar(Composite parent) {
            super.createButtonsForButtonBar(parent);
            // The button is created with id 100 and is not the default button; its mouse listener,
            // not the button id, carries the "New..." request.
            theNewButton = createButton(parent, 100,
                "New...", false);
            theNewButton.addMouseListener(this); 
        }
            
    }
}

/*
 * A wizard page where the user edits the new name, package and source folder of the object being
 * renamed. initializeFields fills the widgets from RenameWizardData, and values already in the
 * data win over the object's own values. initializeListeners attaches one listener per widget.
 * Each listener runs the name, package and source-folder checks and then either calls
 * handlePageCompletion or marks the page incomplete. handlePageCompletion writes the field values
 * back into the data and commits the temporary root. The checks report failures with
 * setErrorMessage and warnings with setMessage; a warning clears a flag so that completion does
 * not erase it.
 */
package com.sap.ide.webdynpro.service.core.wizards.refactor;

import com.sap.ide.metamodel.core.services.MMCCheckServices;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.ui.dialog.wizard.refactor.IRefactorWizardData;
import com.sap.ide.webdynpro.ui.dialog.wizard.refactor.WDRefactorWizardPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class RenameWizardPage extends WDRefactorWizardPage
{
    /**
     * Message texts are fetched from this shared pool by numeric key, with an optional argument
     * inserted.
     */
    private static final CoreTextPool mCPool = CoreTextPool.getInstance();

    private RenameWizardData mRenameWizardData = null;
    /**
     * True when the last name check left no warning; handlePageCompletion clears the message only
     * when this and mDeletePackageMessage are both true.
     */
    private boolean mDeleteNameMessage = true;
    private boolean mDeletePackageMessage = true;

    public RenameWizardPage(RenameWizardData renameWizardData)
    {
        super();
        mRenameWizardData = renameWizardData;
        DevelopmentObject developmentObject = mRenameWizardData.getObjectToRefactor();
        String objectName = developmentObject.getDevelopmentObjectEnum().toString();
        // The description argument is the object's type followed by its quoted name and a space,
        // for example "<type> 'Foo' ".
        objectName = objectName +" '"+((MetamodelObject) renameWizardData.getObjectToRefactor()).getName()+"' ";
        setDescription(mCPool.getText(415, objectName));
    }
    
    protected void initializeListeners()
    {
        getNameField().addModifyListener(new NameModifyListener());
        getPackageField().addModifyListener(new PackageModifyListener());
        getBrowsePackageButton().addSelectionListener(new BrowsePackageButtonListener(this));
        getSourcePathListField().addSelectionListener(new SourceSelectionListener());
    }
    
    protected void initializeFields()
    {
        DevelopmentObject developmentObject = mRenameWizardData.getObjectToRefactor();
        if (developmentObject == null)
            return;

        String name = ((MetamodelObject)developmentObject).getName();
        // A name already held by the data, for example from presetting, takes precedence over the
        // object's current name.
        if (mRenameWizardData.getName() != null && mRenameWizardData.getName().length() > 0)
            name = mRenameWizardData.getName();
        getNameField().setText(name);
        getNameField().setSelection(0,name.length() + 8);
        // Written back so the data matches the field even when the name came from the object.
        mRenameWizardData.setName(name);
        if (developmentObject.isMDO())
        {
            MainDevelopmentObject mdo = (MainDevelopmentObject)developmentObject;
            String pkge = mdo.getPackage();
            if (mRenameWizardData.getPackage() != null && mRenameWizardData.getPackage().length() > 0)
            	pkge = mRenameWizardData.getPackage();
            getPackageField().setText(pkge);
            mRenameWizardData.setPackage(pkge);
            IPackageFragmentRoot selectedRoot = ServicesEclipse.getMDOSourceRoot(mdo);
            IPackageFragmentRoot[] allValid = mRenameWizardData.getAllValidRoots();
            // Falls back to the first root when the object's current root is not in the list; if
            // the root appears more than once, the last match wins.
            int selected = 0;
            if (allValid != null)
            {
                for (int i = 0; i < allValid.length; i++)
                {
                    if (allValid[i].equals(selectedRoot))
                        selected = i;
                }
                getSourcePathListField().setSelection(selected);
                // Only the committed root is set here; the temporary root was already set by the
                // data's constructor.
                mRenameWizardData.setSelectedRoot(allValid[selected]);
            }
        }
        // When presetting, the page can be complete at once if the preset values pass every check;
        // otherwise the user must edit a field first.
        if (mRenameWizardData.isPresetting())
            setPageComplete(isValidName() && isValidPackage() && isValidSourceFolder()); 
        else                     
            setPageComplete(false);       
    } 
    
    class NameModifyListener implements ModifyListener
    {
        public void modifyText(ModifyEvent e)
        {
            // Because && short-circuits, only the checks up to the first failing one run, so the
            // error message shown comes from that check.
            if (isValidName() && isValidPackage() && isValidSourceFolder())
                handlePageCompletion();
            else
                setPageComplete(false);
        }
    }
    
    class PackageModifyListener implements ModifyListener
    {
        public void modifyText(ModifyEvent e)
        {
            if (isValidPackage() && isValidName()  && isValidSourceFolder())
                handlePageCompletion();
            else
                setPageComplete(false);
        }
    }
    
    class SourceSelectionListener implements SelectionListener
    {
        public void widgetDefaultSelected(SelectionEvent e)
        {
            widgetSelected(e);
        }
        
        public void widgetSelected(SelectionEvent e)
        {
            int index = getSourcePathListField().getSelectionIndex();
            // A negative index means nothing is selected, and the event is ignored.
            if(index< 0)
                return;    
            IPackageFragmentRoot[] roots = mRenameWizardData.getAllValidRoots();
            // Relies on the list items being in the same order as the roots held by the data.
            IPackageFragmentRoot root = roots[index];
            // Only the pending root changes here; handlePageCompletion later commits it as the
            // selected root.
            mRenameWizardData.setTemporaryRoot(root);
            if (isValidSourceFolder() && isValidName() && isValidPackage())
                handlePageCompletion();
            else
                setPageComplete(false);
        }
    }
    
    static class BrowsePackageButtonListener extends SelectionAdapter
    {
        private final RenameWizardPage wizardPage;
        
        BrowsePackageButtonListener(RenameWizardPage wizardPage)
        {
            this.wizardPage = wizardPage;
        }
            
        public void widgetSelected(SelectionEvent e)
        {
            IPackageFragmentRoot fragmentRoot = wizardPage.mRenameWizardData.getTemporaryRoot();
            String packageName = wizardPage.mRenameWizardData.getPackage();
            IPackageFragment preselected = null;
            // Without a root, the browse dialog opens with nothing preselected.
            if (fragmentRoot != null)
                preselected = com.sap.ide.metamodel.core.services.ServicesEclipse.getPackageInSourceRoot (packageName, fragmentRoot);
            IPackageFragment selectedFragment = ServicesUI.browsePackages(fragmentRoot, preselected, wizardPage.getShell());
            if (selectedFragment != null)                 
            {
                // Changing the text also fires PackageModifyListener; the checks below run in any
                // case, which covers a cancelled browse dialog.
                wizardPage.getPackageField().setText(selectedFragment.getElementName());
            }
            if (wizardPage.isValidPackage() && wizardPage.isValidName() && wizardPage.isValidSourceFolder())
                wizardPage.handlePageCompletion();
            else
                wizardPage.setPageComplete(false);
        }
    }
    
    public void handlePageCompletion()
    {
        // A warning left by isValidName or isValidPackage stays visible instead of being cleared.
        if (mDeleteNameMessage && mDeletePackageMessage)
            setMessage(null);
        ((RenameWizard)getWizard()).setPagesOK();
        mRenameWizardData.setName(getNameField().getText());
        if (mRenameWizardData.getObjectToRefactor().isMDO())
        {
            mRenameWizardData.setPackage(getPackageField().getText());
            // setSelectedRoot ignores null, so when no temporary root exists the initially
            // selected root is kept.
            mRenameWizardData.setSelectedRoot(mRenameWizardData.getTemporaryRoot());
        }    
    }   

    public boolean isValidName()
    {
        mDeleteNameMessage = true;
        String name = getNameField().getText();
        // The unchanged current name is always accepted, before any other rule is applied.
        if (name.equals(((MetamodelObject)getWizardData().getObjectToRefactor()).getName()))
            return true;
        if (name.length() <= 0)
        {
            setErrorMessage (mCPool.getText(3,name));
            return false;
        }
        MMCCheckServices.CheckResult result = MMCCheckServices.isValidMDOName(name);
        if (!result.isOk())
        {
            setErrorMessage(result.getMessage());
            return false;
        }
        IStatus status = MMCCheckServices.isValidMDONameLength(name);
        // A length warning does not fail the check; it only keeps the warning from being cleared
        // on completion.
        if (status.getSeverity() == IStatus.WARNING)
        {
            setMessage(status.getMessage(), IMessageProvider.WARNING);
            mDeleteNameMessage = false;
        }
        else if (status.getSeverity() == IStatus.ERROR)
        {
            setErrorMessage(status.getMessage());
            return false;
        }
        if (getWizardData().getObjectToRefactor().isMDO())
        {
            // The first character of the name returned by checkFirstCharacter must be upper case,
            // so "myView" is rejected and "MyView" passes.
            name = CheckServices.checkFirstCharacter(getNameField());
            char first = name.charAt(0);
            if (!Character.isUpperCase(first)) 
            {
                setErrorMessage(mCPool.getText(17, name));
                return false;
            }
        }
        else 
        {
            // For objects that are not main development objects, a change that differs only in
            // case, such as "foo" to "Foo", is accepted without asking the wizard.
            if (name.equalsIgnoreCase(((MetamodelObject)getWizardData().getObjectToRefactor()).getName()))
                return true;
        }
        // The wizard returns null when the name is acceptable in the given package, and otherwise
        // returns the error text to show.
        String isValidName = ((RenameWizard)getWizard()).verifyDevelopmentobjectName(name,getPackageField().getText());
        if (isValidName == null)
            return true;
        else
        {
            setErrorMessage(isValidName);
            return false;
        }
    }
    
    private boolean isValidPackage()
    {
        mDeletePackageMessage = true;
        // Objects that are not main development objects have no package, so this check always
        // passes for them.
        if (!getWizardData().getObjectToRefactor().isMDO())
            return true;
        // The package is validated in lower-case form, which matches the way setPackage stores it.
        String pkge = CheckServices.convertToLowerCase(getPackageField());
        IStatus status = CheckServices.isValidPackage(pkge);        
        if (status.getSeverity() == IStatus.WARNING)
        {
            setMessage(status.getMessage(), IMessageProvider.WARNING);
            mDeletePackageMessage = false;
        }
        else if (status.getSeverity() == IStatus.ERROR)
        {
            setErrorMessage(status.getMessage());
            return false;
        }
        return true;
    }
    
    private boolean isValidSourceFolder()
    {
        if (!getWizardData().getObjectToRefactor().isMDO())
            return true;
        // Only checks that the list has at least one entry, not which entry is selected.
        if (getSourcePathListField().getItemCount() > 0)
            return true;
        else
            {
                setErrorMessage(mCPool.getText(18));
                return false;
            }
    }
    
    public IRefactorWizardData getWizardData()
    {
        return mRenameWizardData;
    }
    
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        // Showing this page again resets the preview flag in the shared data.
        if (visible)
            mRenameWizardData.setPreviewPageActivated(false);
    }
    
    protected String getWarningMessage()
    {
        return ((RenameWizard)getWizard()).getWarningMessage();
    }

}

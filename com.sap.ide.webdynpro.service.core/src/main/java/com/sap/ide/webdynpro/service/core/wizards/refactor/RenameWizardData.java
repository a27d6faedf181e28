/*
 * Holds the state of a rename wizard for one development object: the new name and package, the
 * project's valid source roots, the chosen root with its source path identifier, the scope, the
 * refactoring request and some UI flags. The constructor seeds these values from the object. For a
 * main development object that includes its current source root and package. Each root setter also
 * resolves the root's path, through the metamodel manager of the object's metamodel, into a
 * SourcePathIdentifier, so a root and its identifier always change together. The temporary root
 * holds the user's pending choice of source folder, and the selected root holds the committed one.
 */
package com.sap.ide.webdynpro.service.core.wizards.refactor;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.webdynpro.services.GenerationPathManager;
import com.sap.ide.webdynpro.ui.dialog.wizard.refactor.IRefactorWizardData;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public class RenameWizardData implements IRefactorWizardData
{
    /**
     * Name and package start as empty strings rather than null, so getName and getPackage return
     * "" when the object is null and initializeData returns early.
     */
    private String mRefactoredName = "";
    private String mRefactoredPackage = "";
    /**
     * Stays null when there is no development object, because initializeData then returns before
     * filling it.
     */
    private IPackageFragmentRoot[] mAllValidRoots = null;
    private IPackageFragmentRoot mSelectedRoot = null;
    /**
     * Only ever derived from mSelectedRoot inside setSelectedRoot; there is no direct setter.
     */
    private SourcePathIdentifier mSelectedSourcePathId = null;
    /**
     * The root last picked in the source folder list; the page copies it into the selected root
     * only in handlePageCompletion.
     */
    private IPackageFragmentRoot mTemporaryRoot = null;
    private SourcePathIdentifier mTemporarySourcePathId = null;
    private boolean mIsMinSelected = false;
    private boolean mIsMaxSelected = false;
    private boolean mIsChooseSelected = false;
    private String mScope = null;
    private boolean mPreviewPageActivated = false;
    private boolean mShowPackageSection = true;
    private boolean mIsPresetting = false;
    private boolean mShowWarningSection = false;
    private DevelopmentObject mDevelopmentObject = null;
    private RefactoringRequest mRefactoringRequest = null;
    
    public RenameWizardData (DevelopmentObject developmentObject)
    {
        mDevelopmentObject = developmentObject;
        // Must run after mDevelopmentObject is assigned, because the root setters look up the
        // metamodel through that object.
        initializeData();
    }
    
    private void initializeData()    
    {
        if (mDevelopmentObject == null)
            return;

        String name = "";
        IProject project = ServicesEclipse.getEclipseProject(mDevelopmentObject);
        IPackageFragmentRoot[] all = GenerationPathManager.getValidSourceRoots(project);
        setAllValidRoots(all);
        IPackageFragmentRoot select = null;
        // Only main development objects get a source root and package; for other objects the
        // package stays "".
        if (mDevelopmentObject.isMDO())
        {
            MainDevelopmentObject  mdo = (MainDevelopmentObject)mDevelopmentObject;
            select = com.sap.ide.metamodel.core.services.ServicesEclipse.getMDOSourceRoot(mdo);
            setSelectedRoot(select);
            // A root that was not found is not passed on, so the temporary root and its identifier
            // stay null.
            if (select != null)
                setTemporaryRoot(select);
            // The package goes through setPackage and is stored lower-cased.
            setPackage(mdo.getPackage());
        } 
        setName(((MetamodelObject)mDevelopmentObject).getName());
        setScope(IRefactorWizardData.TOOL);
    }
    
    public DevelopmentObject getObjectToRefactor()
    {
        return mDevelopmentObject;
    }

    public String getName()
    {
        return mRefactoredName;
    }

    public void setName (String name)
    {
        mRefactoredName = name;
    }
    
    public String getPackage()
    {
        return mRefactoredPackage;
    }
    
    public void setPackage (String viewPackage)
    {
        // Stored lower-cased, so "Com.Acme.App" becomes "com.acme.app"; getPackage returns that
        // form.
        mRefactoredPackage = viewPackage.toLowerCase();
    }

    public void setAllValidRoots(IPackageFragmentRoot[] anAllValidRootsList)
    {
        mAllValidRoots = anAllValidRootsList;
    }

    public IPackageFragmentRoot[] getAllValidRoots()
    {
        return mAllValidRoots;
    }

    public void setSelectedRoot(IPackageFragmentRoot root)
    {
        // A null root is ignored, so the previous root and its SourcePathIdentifier are kept.
        if (root == (IPackageFragmentRoot)null)
            return;
        mSelectedRoot = root;
        // The root's workspace path is made absolute and then mapped to a SourcePathIdentifier by
        // the manager registered for the object's metamodel name.
        MetamodelManager mgr = MetamodelManager.getMetamodelManager(((MetamodelObject)mDevelopmentObject).getMetamodel().getName());
        IPath path = mgr.makePathAbsolute(((IJavaElement)mSelectedRoot).getPath());
        mSelectedSourcePathId = mgr.getSourcePathIdentifier(path);        
    }

    public IPackageFragmentRoot getSelectedRoot()
    {
        return mSelectedRoot;
    }
    
    public SourcePathIdentifier getSelectedSourcePathIdentifier()
    {
        return mSelectedSourcePathId;
    }

    public void setTemporaryRoot(IPackageFragmentRoot root)
    {
        // Same derivation as setSelectedRoot but kept apart, so browsing or selecting a folder
        // does not change the committed selection until the page completes.
        mTemporaryRoot = root;
        MetamodelManager mgr = MetamodelManager.getMetamodelManager(((MetamodelObject)mDevelopmentObject).getMetamodel().getName());
        IPath path = mgr.makePathAbsolute(((IJavaElement)mTemporaryRoot).getPath());
        mTemporarySourcePathId = mgr.getSourcePathIdentifier(path);
    }
    
    public IPackageFragmentRoot getTemporaryRoot()
    {
        return mTemporaryRoot;
    }
    
    public SourcePathIdentifier getTemporarySourcePathIdentifier()
    {
        return mTemporarySourcePathId;
    }
    
    public void setScope (String scope)
    {
        mScope = scope;
    }

    public String getScope()
    {
        return mScope;
    }
    
    public void setRefactoringRequest (RefactoringRequest refactoringRequest)
    {
        mRefactoringRequest = refactoringRequest;
    }
    
    public RefactoringRequest getRefactoringRequest ()
    {
        return mRefactoringRequest;
    }

    public void setPreviewPageActivated(boolean activated)
    {
        mPreviewPageActivated = activated;
    }
    
    public boolean isPreviewPageActivated()
    {
        return mPreviewPageActivated;
    }

    public void setIsPresetting(boolean isPresetting)
    {
        mIsPresetting = isPresetting;
    }
    
    public boolean isPresetting()
    {
        return mIsPresetting;
    }

    public IProject getEclipseProject()
    {
        // Looked up again on every call rather than cached.
        return ServicesEclipse.getEclipseProject(mDevelopmentObject);
    }
    
    public void setShowPackageSection(boolean showIt)
    {
        mShowPackageSection = showIt;
    }
    
    public boolean showPackageSection()
    {
        return mShowPackageSection;
    }
    
    public void setShowWarningSection(boolean showIt)
    {
        mShowWarningSection = showIt;
    }
    
    public boolean showWarningSection()
    {
        return mShowWarningSection;
    }        
}

package com.sap.ide.webdynpro.service.core.wizards.refactor;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.RefactoringException;
import com.sap.ide.metamodel.general.refactoring.MDORefactoringTask;
import com.sap.ide.metamodel.general.refactoring.RefactoringItem;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.refactoring.RefactoringTask;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.ui.dialog.wizard.refactor.WDRefactorWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public abstract class RenameWizard extends WDRefactorWizard
/**
 * Abstract base class for all refactoring operations related to a WD object.
 * It supports renaming of the various W- and Java- objects within a development component. 
 * To use the rename feature for a specific ddo just subclass this class and implement the following methods:
 * 1. verifyDevelopmentobjectName(String newName, String newPackage)
 * 2. doSpecialRefactoringPreparation(...)
 * 
 * The wizard uses a RefactoringRequest object, which is obtained from the Metamodel-API. This Class
 * provides the built-in refactoring mechanisms, more information on the exact usage can be found
 * in the method reference of this object.
 * 
 */
{

    /*
     * All 'final' Members  
     */
    private CoreTextPool mCPool = CoreTextPool.getInstance();
    private String PLUGIN_ID = ((Plugin)ServiceCorePlugin.getDefault()).getBundle().getSymbolicName();
    /**
     * These texts are read from the text pool when each instance is created, so they hold the text
     * as it is at that time.
     */
    private String AN_ERROR_OCCURRED = mCPool.getText(40); 
    private String TOO_LONG = mCPool.getText(36);
    private String REFACTORING = mCPool.getText(313);
    private String CHECKING = mCPool.getText(315);
    private String CLEANING = mCPool.getText(314);
    private String COMPUTING = mCPool.getText(316);
    // the wizard data 
    private RenameWizardData		mRenameWizardData = null;
    // the first wizardpage
    private RenameWizardPage		mRenameWizardPage = null;
    // the second wizard page to show the change preview
    private RenameWizardPagePreview	mRenameWizardPagePreview = null;    
    //Status of an Refactoring-Operation
    private IStatus  refactorPreprationResult = null; 
    
  /**
   * Constructs an object of RenameComponent refactoring. This constructor can be used
   * if you are working on a specific dco.
   * For the selected dco the rename wizard will react to the followings actions:
   * - create a refactoring request
   * - create a dialog-UI depending by changing the parameters of the wizard data-object
   *   
   * @param objectToRename  DevelopmentObject to refactor
   */
  public RenameWizard(DevelopmentObject objectToRename){
  	// 1. Wizard Data - object
  	// 2. Create a RefactoringRequest by using metamodel-API
  	// 3. Preparing the wizard ui 
  	// 4. Handle Pre-selection
  	mRenameWizardData = new RenameWizardData(objectToRename);
  	// The request must exist before the pages are built, since the preview page and
  	// doRefactorPreparation read it from the wizard data.
  	createAndStoreRefactoringRequest(objectToRename,mRenameWizardData);
  	handleWizardUI(objectToRename,mRenameWizardData);
  	// The constructor with no preselection only clears the presetting flag; it never sets a name
  	// or package, unlike handlePreselection, which sets both to empty strings.
  	mRenameWizardData.setIsPresetting(false);
	setNeedsProgressMonitor(true);    
  }
  
  /**
   * Constructs an object of RenameComponent refactoring. This constructor can be used
   * if the future name of the development object is already known. The newName is
   * preselected for the rename task.
   *
   * @param objectToRename  DevelopmentObject to refactor
   * @param newName         the future name of the development object
   */
  public RenameWizard(DevelopmentObject objectToRename, String newName)
  {
  	// 1. Wizard Data - object
  	// 2. Create a RefactoringRequest by using metamodel-API
  	// 3. Preparing the wizard ui 
  	// 4. Handle Pre-selection
  	mRenameWizardData = new RenameWizardData(objectToRename);
  	createAndStoreRefactoringRequest(objectToRename,mRenameWizardData);
  	handleWizardUI(objectToRename,mRenameWizardData);
  	// A null package makes handlePreselection clear the presetting flag even though a name is
  	// preset.
  	handlePreselection(newName,null);
  	setNeedsProgressMonitor(true);
  }
    
  /**
   * Constructs an object of RenameComponent refactoring.
   * The development object is the object to move. The future package of the
   * development object is preselected with newPackage. The future name of the
   * development object is preselected with newName.
   *
   * @param objectToRename  DevelopmentObject to refactor
   * @param newName         the future name of the development object
   * @param newPackageName  the package of the future development object
   */
  public RenameWizard(DevelopmentObject objectToRename, String newName, String newPackageName){
  	// 1. Wizard Data - object
  	// 2. Create a RefactoringRequest by using metamodel-API
  	// 3. Preparing the wizard ui 
  	// 4. Handle Pre-selection
  	mRenameWizardData = new RenameWizardData(objectToRename);
  	createAndStoreRefactoringRequest(objectToRename,mRenameWizardData);
  	handleWizardUI(objectToRename,mRenameWizardData);
  	handlePreselection(newName,newPackageName);
  	setNeedsProgressMonitor(true);
  }
    
    /**
     * This method returns the data model of this rename wizard. This
     * wizard-data object will be used to store all the relevant data the user has
     * put in the rename wizard.
     *
     * @return RenameWizardData: for the access on the proxy and the development object
     */
    public RenameWizardData getWizardData(){
		return mRenameWizardData;
    }

    /**
     * This method will be called if the finish button is clicked. Within this
     * method the following actions are done:
     * - additional tasks before refactoring
     * - refactoring preparation with the concrete rename job within the refactoring request
     *   (if the preview page was not activated)
     * - writeability check
     * - search for conflicts
     * - invocation of the refactoring 
     * - organize imports
     * - additional tasks after refactoring
     * - refresh classhirarchie (for changing the javaclass names)
     *
     * Within the refactoring preparation, some special handling according to the refactoring job
     * is need. This special handling is implemented in the doSpecialRefactoringPreparation method.       
     *
     * @return boolean: true if the process is complete, false otherwise     
     */
    public boolean performFinish(){

        //////////////////////////////////////////////////////////////////
        // create and open ProgressBar
    	//////////////////////////////////////////////////////////////////
    	ProgressMonitorDialog progressDialog = createAndOpenProgresMonitor();
    	
        //////////////////////////////////////////////////////////////////
        // additional tasks before refactoring for special use cases
    	//////////////////////////////////////////////////////////////////
    	IStatus beforeRefactorResult = doAdditionalTasksBeforeRefactoring(progressDialog);
    	if(beforeRefactorResult.getSeverity() != IStatus.OK)
    	{
    		// Stops before anything is deleted or changed; any severity other than OK, including
    		// INFO or WARNING, aborts the finish, and doErrorHandling closes the progress dialog
    		// and marks every page incomplete.
    		return doErrorHandling(progressDialog,beforeRefactorResult);
    	}
    	
        //////////////////////////////////////////////////////////////////
        // deleting of implementation
    	//////////////////////////////////////////////////////////////////
    	progressDialog.getProgressMonitor().beginTask(CLEANING, IProgressMonitor.UNKNOWN);
    	// Runs with no arguments and so reaches the private no-op, not the protected
    	// deleteImplementation(DevelopmentObject) hook, so a subclass override of that hook is not
    	// invoked from here.
    	deleteImplementation();

    	try{
        //////////////////////////////////////////////////////////////////
        // doRefactorPreparation has to be done here when the preview page was not activated
    	//////////////////////////////////////////////////////////////////
            progressDialog.getProgressMonitor().setTaskName(REFACTORING);
            // When the preview page was shown, the preparation already ran from there and the
            // request already holds its tasks; running it again here would create a second set of
            // tasks on the same request.
            if(!getWizardData().isPreviewPageActivated())
            {
              
               IStatus result = doRefactorPreparation();
               if(result.getSeverity() != IStatus.OK)
               {
                   return doErrorHandling(progressDialog,result);
               }
            }            

            //////////////////////////////////////////////////////////////////
            // check if metadata object is read only
    		////////////////////////////////////////////////////////////////// 
        	progressDialog.getProgressMonitor().setTaskName(CHECKING);
            RefactoringRequest request = getWizardData().getRefactoringRequest();
            // check if dc´s are readonly
            RefactoringItem[] refItems = request.getAffectedMDOs();
            ArrayList mdoList = new ArrayList();
            for(int i=0; i< refItems.length; i++)
            {
                // all excluded items should stay readonly
                if(!refItems[i].isExcluded())
                {
                    mdoList.add(refItems[i].getMDO());
                }
            }
            // The list holds the MDOs of the items that are not excluded; if every item is
            // excluded the array is empty and the check runs on no objects.
            MainDevelopmentObject[] mdos = (MainDevelopmentObject[])mdoList.toArray(new MainDevelopmentObject[0]);
            // The second argument true is passed to the repository check as it stands; a false
            // result aborts before the request is executed, so no object has been changed at this
            // point.
            if(!RepositoryServices.checkWriteability(mdos))
            {
                return doErrorHandling(progressDialog,new Status( IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,"Rename failed: objects are readonly", null));
            }

            //////////////////////////////////////////////////////////////////
            // If there are  conflicts 
            // the invocation of the refactoring cannot take place 
            ////////////////////////////////////////////////////////////////// 
            RefactoringTask[] tasks = request.getRefactoringTasks();
            // A single conflicting task aborts the whole request; tasks are not executed one by
            // one, so there is no partial rename.
            for(int i = 0; i < tasks.length; i++)
            {
                if(tasks[i].isConflicting())
                {
                    return doErrorHandling(progressDialog,new Status( IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, mCPool.getText(30),null));
                }
            }
            
            //////////////////////////////////////////////////////////////////
            // additional tasks in mid of refactoring for special use cases (e.g. resources)
            //////////////////////////////////////////////////////////////////
            doAdditionalTasksInMidOfRefactoring(progressDialog);
            
            //////////////////////////////////////////////////////////////////
            // execution of the refactoring
            //////////////////////////////////////////////////////////////////
            try 
            {
                request.execute();  
            }
            catch (RefactoringException e) 
            {
                ServiceCorePlugin.internalError(this.getClass(), 
                "performFinish", "Refactoring failed", e, false);
                return doErrorHandling(progressDialog,new Status( IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,"Refactoring failed",e));
            }
            finally
            {
                // Runs in finally so it also runs when execute throws; the return in the catch
                // block is taken only after both of these calls finish. Like deleteImplementation,
                // this call reaches the private no-op overload and not the protected hook.
                generateImplementation(progressDialog);
                // Reaches the protected organizeImports hook through the private wrapper, after
                // the sources were regenerated above.
                organizeImports(progressDialog);
            }

            //////////////////////////////////////////////////////////////////
            // additional tasks for special use cases
            //////////////////////////////////////////////////////////////////
            doAdditionalTasksAfterRefactoring(progressDialog);
            
           
            //////////////////////////////////////////////
            // Refresh class hirarchie
            //////////////////////////////////////////////
            Metamodel metamodel = ((MetamodelObject)(getWizardData().getObjectToRefactor().getRoot())).getMetamodel();
            // The manager is looked up by the metamodel name of the renamed object's root, the
            // same lookup used in doRefactorPreparation, so the type-system model of that
            // metamodel is the one refreshed.
            MetamodelManager manager = MetamodelManager.getMetamodelManager(metamodel.getName());
            manager.refreshTSModel();

            progressDialog.getProgressMonitor().done();
            progressDialog.close();
            return true;
        }
        catch(Throwable ex){
            ServiceCorePlugin.internalError(this.getClass(), 
            "performFinish", "Exception occured", ex, false);
            return false;
        }
        finally{
            // Runs on every path, including the early returns through doErrorHandling, so close
            // can be called twice on the same dialog.
            progressDialog.close();
        }        
    }    

  /**
   * This method adds all the wizard pages to the rename wizard.   
   */
    public void addPages(){
        // Both pages share the same wizard data instance, so the preview reflects the name and
        // package entered on the first page.
        mRenameWizardPage = new RenameWizardPage(getWizardData());
		mRenameWizardPagePreview = new RenameWizardPagePreview(getWizardData());

		addPage(mRenameWizardPage);
		addPage(mRenameWizardPagePreview);
    }

    /**
     * Needs an active workbench window; the dialog is opened at once, before any work starts, and
     * every caller in performFinish closes it again in the finally block.
     */
    private ProgressMonitorDialog createAndOpenProgresMonitor() {
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(shell); 
        progressMonitorDialog.open();
        return progressMonitorDialog;
    }

    /**
     * Puts the message of the status on every page and marks every page incomplete, so Finish
     * stays disabled until setPagesOK resets the pages. Every page is cast to WizardPage, so only
     * WizardPage instances may be added. Always returns false so callers can return its result
     * directly.
     */
    private boolean doErrorHandling(ProgressMonitorDialog progressMonitorDialog, IStatus status) {
        
        IWizardPage[] pages = getPages();
        
        for(int i=0; i < pages.length; i++)
        {
            ((WizardPage)pages[i]).setErrorMessage(status.getMessage());
            ((WizardPage)pages[i]).setPageComplete(false);
        }
        
        progressMonitorDialog.getProgressMonitor().done();
        progressMonitorDialog.close();
        return false;
    }
    
	/**
	 * To reset all wizard pages
	 */
    protected void setPagesOK() {
	    IWizardPage[] pages = getPages();
			        
	    for(int i=0; i < pages.length; i++)
	    {
	        ((WizardPage)pages[i]).setErrorMessage(null);
	        ((WizardPage)pages[i]).setPageComplete(true);
	    }
	}
    
    private void createAndStoreRefactoringRequest(DevelopmentObject objectToRename,
                                                  RenameWizardData wizardData)
    {
    	Metamodel metamodel = ((MetamodelObject)(objectToRename.getRoot())).getMetamodel();
    	// Each wizard gets one request from the metamodel of the root object; all tasks, the scope
    	// and the execution in performFinish work on this same request.
    	RefactoringRequest request = metamodel.createRefactoringRequest();
    	wizardData.setRefactoringRequest(request);
    }
    
    private void handleWizardUI(DevelopmentObject objectToRename,RenameWizardData wizardData)
    {
    	// The package section is only offered for MDOs, since only MDO rename tasks take a new
    	// package and source path in doRefactorPreparation.
    	if(objectToRename.isMDO())
    	{
	        wizardData.setShowPackageSection(true);
    	}
    	else
    	{
    		wizardData.setShowPackageSection(false);
    	}
    	// The constructors call this from the base class, so an override runs before the
    	// subclass's own fields are initialised and must not depend on them.
    	if(showWarningSection())
    	{
    		wizardData.setShowWarningSection(true);
    	}  
    	else
    	{
    		wizardData.setShowWarningSection(false);
    	}  
    }
        
    /**
	 * If the wizard is showing the warning section with a warning symbol and a
	 * warning message, use this method to activate it.
	 * 
	 * @return whether or not the warning section should be displayed.
	 */
    protected boolean showWarningSection()
    {
    	return false;
    }

	/**
	 * To get the warning message, if the wizard is showing such a message
	 * 
	 * @return String with the warning message
	 */
    protected String getWarningMessage()
    {
    	return "";
    }
        
    /**
     * The last assignment wins: the presetting flag ends up set from newPackage alone. A name
     * given with a null package (the two-argument constructor) therefore leaves the flag false,
     * while the name itself is still stored.
     */
    private void handlePreselection(String newName, String newPackage)
    {
        // Package only needed in MDO case
        if(newName != null)
        {
            mRenameWizardData.setName(newName);
            mRenameWizardData.setIsPresetting(true);
        }
        else
        {
            // With no preselection the name and package become empty strings, not null.
            mRenameWizardData.setName("");
            mRenameWizardData.setIsPresetting(false);
        }
        if(newPackage != null)
        {
            mRenameWizardData.setPackage(newPackage);
            mRenameWizardData.setIsPresetting(true);
        }
        else
        {
            mRenameWizardData.setPackage("");
            mRenameWizardData.setIsPresetting(false);
        }
    }
        
    /**
     * This protected method executes the rename-job.
     * By creation of a refactoring task a new target name of the development object
     * is set. The call of a special refactoring preparation implements a special use
     * case specific rename task. Further the scope is extended to the maximum value
     * and respective a tool-defined-scope is set.
     */    
    protected IStatus doRefactorPreparation()
    {
        // get old object and new names
        DevelopmentObject objectToRename = mRenameWizardData.getObjectToRefactor();
        String newPackage = null;
        String newName = mRenameWizardData.getName();
        SourcePathIdentifier newContainingPathIdentifier = null;
        
        // Get refactoring request
        RefactoringRequest request = mRenameWizardData.getRefactoringRequest();
                
        // get new package names and sourcepathIdentifier from project,  
        // if action is done on MDO object
        if(objectToRename.isMDO()){
        	newPackage = mRenameWizardData.getPackage();

			IPackageFragmentRoot fragRoot = mRenameWizardData.getSelectedRoot();
			MetamodelManager manager = MetamodelManager.getMetamodelManager(((MetamodelObject)(objectToRename.getRoot())).getMetamodel().getName());
			// getSelectedRoot must return a root for MDOs; its path is made absolute before the
			// source path identifier is looked up.
			IPath containingPath = manager.makePathAbsolute( fragRoot.getPath() );
			newContainingPathIdentifier = manager.getSourcePathIdentifier(containingPath);

            // Create the rename task with new name and package
            MDORefactoringTask task = (MDORefactoringTask)request.createRefactoringTask(objectToRename);
            task.setNewSourcePathIdentifier(newContainingPathIdentifier);
            try
            {
            	task.setNewName(newName);
            	task.setNewPackage(newPackage);
            }
            catch(RuntimeException error)
            {
            	return new Status( IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,TOO_LONG,error);
            } 
        }else{
            // Create the rename task with only new name.
            RefactoringTask task = request.createRefactoringTask(objectToRename);
            // In the non-MDO branch an exception from setNewName is not caught here and reaches
            // the caller.
            task.setNewName(newName);
        }
        
        // specific refactoring preparation
        IStatus refactorWizardResultCode = doSpecialRefactoringPreparation(request,
                                                                           objectToRename,
                                                                           newName, 
                                                                           newPackage,
                                                                           newContainingPathIdentifier);
        // An error status from the hook does not skip these two steps; the status is only passed
        // back to the caller.
        request.maximizeRefactoringScope();
        setToolDefinedScope(request,objectToRename);
        return refactorWizardResultCode;
    }

    /**
     * This method executes the call of doRefactorPreparation with progressdialog
     */  
    public IStatus doRefactorPreparationWithProgres(){
        // Runs as a forked, non-cancelable operation in the wizard container; the result is handed
        // back through the field refactorPreprationResult, since the runnable cannot return a
        // value.
        final IRunnableWithProgress op = new IRunnableWithProgress() {

            public void run(IProgressMonitor monitor){
                monitor.beginTask(COMPUTING,
                        IProgressMonitor.UNKNOWN);
                refactorPreprationResult = doRefactorPreparation(); 
                monitor.done();
            }};
          try {
              // If the run throws, the exception is only logged and the field keeps its earlier
              // value: null on a first call, or the status of an earlier run. Callers must allow
              // for null.
              getContainer().run(true,false,op);
          } catch (InterruptedException e) {
              ServiceCorePlugin.internalError(this.getClass(),
                      "doRefactorPreparationWithProgres", "Exception occured", e, false);
               
            }
          catch (InvocationTargetException e) {
              ServiceCorePlugin.internalError(this.getClass(),
                      "doRefactorPreparationWithProgres", "Exception occured", e, false);
            }
            return refactorPreprationResult;
    }

    private void deleteImplementation(){}    
    
    /**
     * This template method should be used if some implementation of the 
     * toolframework sourcecode should be deleted.
     * 
     * @param objectToRefactor
     */
    protected void deleteImplementation(DevelopmentObject objectToRefactor){}

    // Do organize imports
    private void organizeImports(ProgressMonitorDialog dialog){
        DevelopmentObject objectToRefactor = getWizardData().getObjectToRefactor();
        organizeImports(objectToRefactor,dialog);
    }

    /**
     * This template method should be used if new sourcecode will be written.
     * Method will be executed after the refactoring execution.
     * 
     * @param objectToRefactor
     */
    protected void organizeImports(DevelopmentObject objectToRefactor, ProgressMonitorDialog dialog){}
    
    private void generateImplementation(ProgressMonitorDialog dialog){}

    /**
     * This template method should be used if new sourcecode will be written.
     * 
     * @param objectToRefactor
     */
	protected void generateImplementation(DevelopmentObject objectToRefactor, ProgressMonitorDialog dialog){}
	
	/**
	 * This template method is called in doRefactorPrepartation, to set the tool
	 * defined scope. This is needed if the developmentobject stores referencesinformation
	 * to other developmentobjects in the wizard.
	 * The method should implemented in case the user has marked the objects
	 * to refactoring. 
	 * 
	 * @param objectToRefactor
	 */	
	protected void setToolDefinedScope(RefactoringRequest request, DevelopmentObject objectToRefactor){}
		
    /**
     * This template method is called in doRefactorPrepartation, i.e. before
     * the refactoring operation is executed. The method should implemented in case
     * the user has marked the objects to refactoring. 
     * When a new refactoring task is created, the old names should be written into a 
     * specific refactoring-task-object.
     * The responsibility of this method is to changing the name (and package) for 
     * all the tasks defined in the subclass.
     * Note: the original name (and package) are automatically stored by the refactoring-task-object
     */ 
    protected IStatus doSpecialRefactoringPreparation(RefactoringRequest request, 
                                                              DevelopmentObject objectToRefactor,
                                                              String newName, 
                                                              String newPackageName,
                                                              SourcePathIdentifier newContainingPathIdentifier){
        // The default hook returns OK with code OK, so performFinish goes on.
        return new Status( IStatus.OK, PLUGIN_ID, IStatus.OK, "OK",null);
    }

    
	private IStatus doAdditionalTasksBeforeRefactoring(ProgressMonitorDialog dialog) {
        DevelopmentObject objectToRefactor = getWizardData().getObjectToRefactor();
        return doAdditionalTasksBeforeRefactoring(objectToRefactor,dialog);
	}
	
	/**
	 * This template method will be executed before starting refactoring and should be 
     * used to do related non-metamodel tasks which can not be done in the doSpecialRefactoringPreparation. 
     * 
	 * @param objectToRefactor
	 * @return resulting state (OK exceution or cancel operation) 
	 */
	protected IStatus doAdditionalTasksBeforeRefactoring(DevelopmentObject objectToRefactor,ProgressMonitorDialog dialog)
	{
		String PLUGIN_ID = ((Plugin)ServiceCorePlugin.getDefault()).getBundle().getSymbolicName();
		// The code -1 is ignored by the OK check in performFinish; only the severity is compared
		// there.
		return new Status( IStatus.OK, PLUGIN_ID, -1, "",null);
	}

	private void doAdditionalTasksInMidOfRefactoring(ProgressMonitorDialog dialog) {
		DevelopmentObject objectToRefactor = getWizardData().getObjectToRefactor();
		 doAdditionalTasksInMidOfRefactoring(objectToRefactor,dialog);
	}
		
		
	/**
	 * This template method will be executed in the middle of refactoring (before metamodel method call) and should be 
	 * used for deleting any objects which can not be deleted in the doSpecialRefactoringPreparation method
	 * (e.g. resources of an application data model mapping)
	 */
	protected void doAdditionalTasksInMidOfRefactoring(DevelopmentObject objectToRefactor,ProgressMonitorDialog dialog)
	{

	}

	private void doAdditionalTasksAfterRefactoring(ProgressMonitorDialog dialog) {
			DevelopmentObject objectToRefactor = getWizardData().getObjectToRefactor();
			doAdditionalTasksAfterRefactoring(objectToRefactor,dialog); 
	}
           
	/**
	 * This template method will be executed after starting refactoring and should be 
     * used to do related non-metamodel tasks 
     * which can not be done in the doSpecialRefactoringOperation metamodel method. 
	 * @param objectToRefactor
	 */
	protected void doAdditionalTasksAfterRefactoring(DevelopmentObject objectToRefactor,ProgressMonitorDialog dialog)
	{
		
	}

    /**
     * @see com.sap.ide.webdynpro.ui.dialog.wizard.refactor.WDRefactorWizard#getAdditionalPreviewItems()
     */
    protected Object[] getAdditionalPreviewItems() {
        // By default the preview shows no extra items.
        return new Object[0];
    }
	
	/**
     * @see com.sap.ide.webdynpro.ui.dialog.wizard.refactor.WDRefactorWizard#getContentProvider()
     */
    protected IStructuredContentProvider getContentProvider() {
        return new RenameDefaultContentProvider();
    }

	/**
	 * This is a template method which should be implemented in case the user wants 
	 * to implement additional rename verifications, e.g. valid characters
     * 
     * @param newName the name of development object to be verified.
     * @param newPackage package of the development object to be verified.
	 * @return Returns null if everthing is fine. An error message will be shown in the 
	 * 		   dialog, if not.
	 */
	protected abstract String verifyDevelopmentobjectName(String newName, String newPackage);
	
	
}

/*
 * Drives an Eclipse wizard that creates a model of one of several kinds, or reimports or migrates
 * an existing adaptive RFC model. addPages registers every page up front and stores each one in
 * the shared ModelWizardData. The model type and operation type held there then steer getNextPage,
 * canFinish and performFinish. The do* import methods run their work through the container's
 * runnable context and leave the result in mModel. performFinish generates any model found there,
 * and performCancel either deletes it or rolls back a reimport.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.engine.services.webservices.espbase.client.dynamic.ServiceFactoryConfig;
import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.ide.jcb.core.service.connection.ConnectionFailedException;
import com.sap.ide.jcb.core.service.generation.GenerationException;
import com.sap.ide.jcb.core.service.generation.IGenerationData;
import com.sap.ide.jcb.core.service.generation.IGenerationManager;
import com.sap.ide.jcb.core.service.internal.R3Service;
import com.sap.ide.jcb.core.service.workingset.IWorkingSet;
import com.sap.ide.jcb.core.service.workingset.IWorkingSetObject;
import com.sap.ide.jcb.core.wizardpages.CoolSelectionPage;
import com.sap.ide.jcb.core.wizardpages.RFCSelectionPage;
import com.sap.ide.jcb.core.wizardpages.SAPLogonPage;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.adaptivews.WSModelImporter;
import com.sap.ide.metamodel.importers.cool.CoolModelImporter;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelImporter;
import com.sap.ide.metamodel.importers.javabean.JavaBeanResourceImporter;
import com.sap.ide.metamodel.importers.rfcmodel.DynamicRFCModelImporter;
import com.sap.ide.metamodel.importers.rfcmodel.reimport.DynamicRFCModelReimporter;
import com.sap.ide.metamodel.importers.rfcmodel.upgrade.DynamicRFCModelConverter;
import com.sap.ide.metamodel.importers.webservice.WebServiceModelImporter;
import com.sap.ide.metamodel.importers.xmi.XMIImporter;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageAddJavaBeanDetails;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectAddJars;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectAddPublicPartDCs;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectJavaBeansFinder;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectJavaBeansJar;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.AdaptiveWSHelper;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.projectproperties.WDProjectPropertiesUtil;
import com.sap.ide.webdynpro.service.modeleditor.ModelService;
import com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService;
import com.sap.ide.webdynpro.service.modeleditor.ServiceCreation;
import com.sap.ide.webdynpro.service.modeleditor.ServiceDeletion;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.sap.ide.wsproxy.natures.PublicPartReference;
import com.sap.ide.wsproxy.wizards.prx.pages.NamespacePackageMappingPage;
import com.sap.ide.wsproxy.wizards.prx.pages.WsdlAbstractSelectionPage;
import com.sap.ide.wsproxy.wizards.prx.pages.WsdlLocalFileClientPage;
import com.sap.ide.wsproxy.wizards.prx.pages.WsdlLocalServerClientPage;
import com.sap.ide.wsproxy.wizards.prx.pages.WsdlPageI;
import com.sap.ide.wsproxy.wizards.prx.pages.WsdlUddiClientPage;
import com.sap.tc.webdynpro.model.webservice.metadata.WSModelInfo;
import com.tssap.util.trace.TracerI;
import com.tssap.util.ui.image.SapIdeUtilImages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.TypeNameMatch;
import org.eclipse.jdt.core.search.TypeNameMatchRequestor;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for creation, reimport and migration of models. 
 * 
 */
public class ModelWizard extends Wizard implements INewWizard
{
	/**
	 * Shared text pools and dialog-settings section name; the numeric arguments passed to getText
	 * elsewhere are keys into these pools.
	 */
	private static final CoreTextPool mCPool = CoreTextPool.getInstance();
	private static final TextPool mTPool = TextPool.getInstance();
	private static final String MODEL_IMPORT_WIZARD_SECTION = "Model Import Wizard";
	/**
	 * Roots handed to every importer and page; their auto-notification is switched off around the
	 * larger imports.
	 */
	private WebDynproRoot mWebDynproRoot;
	private DtDictionaryRoot mDictionaryRoot;
	/**
	 * Model produced by the latest import, creation or conversion. deleteModel clears it, and
	 * performFinish generates it when it is not null.
	 */
	private Model mModel;
	/**
	 * State shared with all pages: operation and model type, page references, names, WSDL location
	 * and the import log.
	 */
	private ModelWizardData mData; 
	private boolean mIsUpdateMode = false; 
	/**
	 * Public static tracer, used here for the entry and exit messages of the adaptive web service
	 * import.
	 */
	public static TracerI mTracer = ModelEditorPlugin.getTracer();

	/**
	 * Constructor
	 */
	public ModelWizard(WebDynproRoot dynproRoot, DtDictionaryRoot dictRoot)
	{
		// A progress monitor is needed because performFinish and the import methods run long
		// operations through getContainer() cast to IRunnableContext.
		setNeedsProgressMonitor(true);
		setWindowTitle(mTPool.getText(355));
		mWebDynproRoot = dynproRoot;
		mDictionaryRoot = dictRoot;
		// Without an operation type, the data object is built for plain model creation.
		mData = new ModelWizardData (dynproRoot);
	}
	/**
	 * Variant for non-creation operations. pModel is the existing model to act on, and
	 * ModelWizardData hands it out as getModelToBeReimported.
	 */
	public ModelWizard(WebDynproRoot dynproRoot, DtDictionaryRoot dictRoot,int pOperationType,Model pModel)
	{
		setNeedsProgressMonitor(true);
		// Operation 2 (the reimport path that uses the reimporter) and operation 3 (the path that
		// uses the converter) get their own titles; any other value gets the creation title also
		// used by the first constructor.
		if (pOperationType == 2)
		{
			setWindowTitle(mTPool.getText(358));
		}
		else if(pOperationType == 3)
		{
			setWindowTitle(mTPool.getText(360));
		}
		else
		{
			setWindowTitle(mTPool.getText(355));
		}		
		mWebDynproRoot = dynproRoot;
		mDictionaryRoot = dictRoot;
		mData = new ModelWizardData (dynproRoot,pOperationType,pModel);
	}
	

	/**
	 * Finish method for the wizard
	 */
	public boolean performFinish()
	{
		//If this wizard is for reimport of RFC Model
		if ( (mData.getOperationType() == 2) && (mData.getModelType() == 0))
		{
			// Reimport (operation 2 with model type 0) is done entirely by the reimporter built in
			// initializeReimporter. This branch returns true before the generation step at the
			// end, whether or not a model came back.
			mModel = mData.getDynamicRFCModelReimporter().reImport();
			if (mModel != null)
			{
				// The cache notice is shown only when the reimport produced a model.
				MessageDialog.openInformation(getShell(), "Reimport","Adaptive RFC Reimport could lead to inconsistence of R/3 metadata cashed on the J2EE server. " 
					+"\nThus it is recommanded to invalidate the cache , this could be done either by restarting the J2EE server or by using Adaptive RFC Metadata Cache Invalidation Tool within Webdynpro Console. ");
			}
			return true;
		}
		else if(mData.getOperationType() == 3)
		{
			// Migration (operation 3) uses the converter from initializeARFCConverter. Any
			// exception is reported and returns false, so the wizard stays open. Like reimport, it
			// skips the generation step.
			try
			{
				mModel = mData.getDynamicRFCModelConverter().convertToARFCModel();
				return true;
			}
			catch(Exception e)
			{
				ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish()", "Failed to migrate rfc model", e, false);
				return false;
			}
		}
		
		// Creation is dispatched on model type. Type 1 only finishes the logon page, and type 4
		// has no branch here; for both, the generation below depends on mModel having been set by
		// an earlier step.
		if(mData.getModelType() == 1)
		{
			try
			{
				// A logon failure is reported through internalError, but finishing carries on.
				mData.getPageSAPLogon().performFinish();
			}
			catch (ConnectionFailedException e)
			{
				ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish", 
												"performFinish for SAPLogon page failed", e, true);
			}
		}
		else if(mData.getModelType() == 5)
		{
			try
			{
				mData.getPageSAPLogon().performFinish();
			}
			catch (ConnectionFailedException e)
			{
				ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish", 
												"performFinish for SAPLogon page failed", e, true);
			}
			
			// Type 5 commits the logon and RFC selection pages before doImportRfcModel generates
			// the proxy from the shared generation data and working set.
			mData.getPageRfcSelection().performFinish();
			
			doImportRfcModel();
		}
		else if (mData.getModelType() == 3)
		{						
			// Runtime repository models are created synchronously, without a progress runnable.
			doCreateRuntimeRepositoryModel();
		}
		else if (mData.getModelType() == 0)
		{
			// Type 0 first makes sure the project properties carry Jco references for both logical
			// systems. If adding one fails, false keeps the wizard open. No import runs in this
			// branch.
			if (!addJcoReferences())
			{
				return false;
			}			
			try
			{
				mData.getPageSAPLogon().performFinish();
			}
			catch (ConnectionFailedException e)
			{
				ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish", 
												"performFinish for SAPLogon page failed", e, true);
			}
			
			mData.getPageRfcSelection().performFinish();
		}
		else if(mData.getModelType() == 2)
		{
			doImportWebServiceModel();
		}
		else if(mData.getModelType() == 7)
		{
			doImportAdaptiveWSModel();
		}
		else if(mData.getModelType() == 6)
		{
			// Setting the import status to true switches doImportJavaBeanModel from its check-only
			// mode to a real import.
			mData.getJavaBeanModelData().setImportStatus(true);
			doImportJavaBeanModel();
			if( mModel != null)
			{
				JavaBeanModelData modelData = mData.getJavaBeanModelData();
				// Only beans taken from jar files need their jars brought into the project; the
				// class finder and public-part sources skip this.
				if(modelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_JAR_FILE)
				{
					HashMap jars = modelData.getJars(); 
					Iterator jarIterator = jars.keySet().iterator(); 
					while(jarIterator.hasNext())
					{
						boolean addToRawClassPath = true;
						String jarName = (String)jarIterator.next(); 
						// One resource importer per jar key. The map value is the reference kind,
						// stored as a decimal string.
						JavaBeanResourceImporter resourceImporter = new JavaBeanResourceImporter(mWebDynproRoot, jarName, getShell());
						
						// Resolve class dependencies to be used at design time based upon the reference tag. 
						// The classes that are tagged to be used at design time are added to the raw class path but the other classes will
						// be imported as part of the resources. 
						int reference = Integer.parseInt((String)jars.get(jarName));
						// parseInt turns the stored string into the reference kind, and a
						// non-numeric value would throw NumberFormatException out of
						// performFinish. A design-time dependency is only added to the raw class
						// path; any other kind is imported as a resource first and then added as
						// well.
						if(reference == JavaBeanModelData.DESIGN_TIME_DEPENDENCY)
						{
							resourceImporter.addToRawClassPath();
						}
						else
						{
							resourceImporter.importResource();
							resourceImporter.addToRawClassPath();
						}
					}
				}
			}
		}

		// Any creation path that leaves a model generates it here. fork=false and cancelable=false
		// run generation in the UI thread with the container's progress bar, and it cannot be
		// cancelled.
		if( mModel != null)
		{
			IRunnableWithProgress op = new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) throws InvocationTargetException
				{
					try
					{
						ModelService.generateModel( mModel, monitor);
					}
					finally
					{
						// done() in finally ends the progress task even when generateModel throws.
						monitor.done();
					}
				}
			};
			try
			{
				((IRunnableContext)getContainer()).run(false, false, op);
			}
			catch (InterruptedException e)
			{
				return false;
			}
			catch (InvocationTargetException e)
			{
				// The generation cause is unwrapped for the report, and false keeps the wizard
				// open so the user can see the failure.
				ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish()",
				                "Failed to generate Model", e.getTargetException(), false);
				return false;
			}
		}
		return true;
	}

	/**
	 * Adds wizard pages depending on operation mode of Model Wizard. 
	 */
	public void addPages()
	{ 
		// Pages for every model type are created at once, and getNextPage decides which ones are
		// visited. Each page is also stored in mData so that other pages and this wizard can reach
		// it.
		WizardPage page = null;
		// For reimport and migration the model type is forced to 0, and the logon page is added
		// before all others, so it becomes the wizard's starting page.
		if (mData.getOperationType() == 2 || mData.getOperationType() == 3)
		{
			mData.setModelType(0);
			addSapLogonPage();
		}
		// The type selection page comes first for creation and second for reimport and migration.
		page = new PageSelectModelType( mData , mWebDynproRoot);		
		mData.setPageSelect((PageSelectModelType)page);
		addPage(page);
		
		page = new PageXMIImportDetails(mData, mWebDynproRoot);
		mData.setPageXmiImport((PageXMIImportDetails)page);
		addPage(page);

		page = new PageImportLog(mData);
		mData.setPageImportLog((PageImportLog)page);
		addPage(page);
		
		page = new RFCSelectionPage();
		mData.setPageRfcSelection((RFCSelectionPage)page);
		page.setImageDescriptor(SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
		addPage(page);
		
		page = new CoolSelectionPage();
		mData.setPageCoolSelection((CoolSelectionPage)page);
		page.setImageDescriptor(SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
		addPage(page);
		
		page = new PageRFCImportDetails(mData, mWebDynproRoot);
		mData.setPageRfcImport((PageRFCImportDetails)page);
		addPage(page);

		page = new PageCoolImportDetails(mData, mWebDynproRoot);
		mData.setPageCoolImport((PageCoolImportDetails)page);
		addPage(page);
		
		page = new PageRuntimeRepositoryModelDetails(mData , mWebDynproRoot);
		mData.setPageCreateRuntimeRepository((PageRuntimeRepositoryModelDetails)page);
		addPage(page);

		page = new PageDynRFCImportDetails(mData, mWebDynproRoot);
		mData.setPageDynRfcImport((PageDynRFCImportDetails)page);
		addPage(page);
		
		page = new PageWebServiceImportDetails(mData, mWebDynproRoot);
		mData.setPageWebService((PageWebServiceImportDetails)page);
		addPage(page);

		// The three WSDL source pages feed the namespace mapping page; getNextPage initialises
		// that page from whichever WSDL page the user leaves.
		WsdlLocalServerClientPage localWsdlPage = new WsdlLocalServerClientPage();
		mData.setPageLocalServerWsdl(localWsdlPage);
		addPage(localWsdlPage);
		
		WsdlUddiClientPage uddiWsdlPage = new WsdlUddiClientPage();
		mData.setPageUddiServerWsdl(uddiWsdlPage);
		addPage(uddiWsdlPage);
		
		WsdlLocalFileClientPage localFileWsdlPage = new WsdlLocalFileClientPage();
		mData.setPageFileSystemWsdl(localFileWsdlPage);
		addPage(localFileWsdlPage);

		NamespacePackageMappingPage namespacePackagePage = new NamespacePackageMappingPage();
		mData.setPageNamespacePackageMapping(namespacePackagePage);
		addPage(namespacePackagePage);
		
		// The JavaBean data object must exist before the JavaBean pages, because all of them
		// receive this same instance.
		mData.setJavaBeanModelData(new JavaBeanModelData(mData.getModelName()));
		page = new PageJavaBeanImportDetails(mData,mWebDynproRoot);
		mData.setPageJavaBean((PageJavaBeanImportDetails)page);
		addPage(page);

		page = new PageSelectJavaBeansFinder(mWebDynproRoot, mData.getJavaBeanModelData());
		mData.setPageSelectJavaBeansFinder((PageSelectJavaBeansFinder)page);
		addPage(page);
		
		page = new PageSelectAddJars(mWebDynproRoot, mData.getJavaBeanModelData());
		mData.setPageSelectAddJars((PageSelectAddJars)page);
		addPage(page);
		
		page = new PageSelectAddPublicPartDCs(mWebDynproRoot, mData.getJavaBeanModelData());
		mData.setPageSelectAddPublicPartDCs((PageSelectAddPublicPartDCs)page);
		addPage(page);
		
		page = new PageSelectJavaBeansJar(mWebDynproRoot, mData.getJavaBeanModelData());
		mData.setPageSelectJavaBeansJar((PageSelectJavaBeansJar)page);
		addPage(page);
		
		page = new PageAddJavaBeanDetails(mWebDynproRoot, mData.getJavaBeanModelData());
		mData.setPageAddJavaBeanDetails((PageAddJavaBeanDetails)page);
		addPage(page);
		
		page = new PageAdaptiveWebServiceImportDetails(mData, mWebDynproRoot);
		mData.setPageNewWebService((PageAdaptiveWebServiceImportDetails)page);
		addPage(page);
		
		page = new PageLogicalDestination(mData, mWebDynproRoot);
		mData.setPageLogicalDestination((PageLogicalDestination)page);
		addPage(page);
		
		page = new AdaptiveWsdlLocalFileClientPage(mData, mWebDynproRoot);
		mData.setPageNewFileSystemWsdl((AdaptiveWsdlLocalFileClientPage)page);
		addPage(page);
		
		page = new AdaptiveWsdlLocalServerClientPage(mData);
		mData.setPageAdaptiveLocalServerWsdl((AdaptiveWsdlLocalServerClientPage)page);
		addPage(page);
		
		page = new AdaptiveWsdlUddiClientPage(mData);
		mData.setPageAdaptiveUddiServerWsdl((AdaptiveWsdlUddiClientPage)page);
		addPage(page);

		page = new PageRenameWS(mData,mWebDynproRoot);
		mData.setPageRenameModelClass((PageRenameWS)page);
		addPage(page);
		
		//Dont add logon page if it is reconnect mode since it has already been added at the beginning
		if ( !((mData.getOperationType()) == 2 || (mData.getOperationType() == 3)))
		{
			// For creation, the logon page is added last, so it never becomes the starting page.
			addSapLogonPage();
		}
	}

	/**
	 * Creates the controls for all pages.
	 */
	public void createPageControls(Composite pageContainer)
	{
		// Replaces the default control creation so that the two JavaBean selection pages get no
		// control here; JFace's WizardDialog creates a missing control when it first shows a page.
		// The Assert makes any other page that yields no control fail at once.
		IWizardPage[] pages = getPages();
		for(int i=0;i<getPageCount();i++)
		{
			IWizardPage page = pages[i];
			if((page instanceof PageSelectJavaBeansFinder) || (page instanceof PageSelectJavaBeansJar))
			{
				// the java bean selection pages are skipped here
				continue; 
			}
			((IDialogPage)page).createControl(pageContainer);
			Assert.isNotNull(((IDialogPage)page).getControl());
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish()
	{
		// Reimport can finish once the logon and import log pages are complete. Operation 3 falls
		// through to the model-type checks, where the forced type 0 leaves the decision to the
		// import log page.
		if (mData.getOperationType() == 2)
		{
			return (((WizardPage)mData.getPageSAPLogon()).isPageComplete() && 
					((WizardPage)mData.getPageImportLog()).isPageComplete());
		}
		else if(mData.getModelType() == 5)
		{
			// Type 5 also needs the RFC import details and RFC selection pages to be complete.
			return (mData.getPageRfcImport().isPageComplete() && 
					((WizardPage)mData.getPageSAPLogon()).isPageComplete() &&
					((WizardPage)mData.getPageRfcSelection()).isPageComplete());
		}
		else if (mData.getModelType() == 1)
		{
			return (((WizardPage)mData.getPageImportLog()).isPageComplete());
		}
		else if(mData.getModelType() == 4)
		{
			return (((WizardPage)mData.getPageImportLog()).isPageComplete());
		}
		else if (mData.getModelType() == 3)
		{
			// Runtime repository creation depends only on its details page.
			return (((AbstractModelWizardPage)mData.getPageCreateRuntimeRepository()).isPageComplete());
		}
		else if (mData.getModelType() == 0)
		{
			return (((WizardPage)mData.getPageImportLog()).isPageComplete());
		}
		else if(mData.getModelType() == 2)
		{
			// Web service import needs a chosen WSDL page; a null current WSDL page blocks
			// finishing before isPageComplete is called on it.
			return (((AbstractModelWizardPage)mData.getPageWebService()).isPageComplete() &&
					mData.getCurrentWsdlPage() != null &&
					mData.getCurrentWsdlPage().isPageComplete() &&
					mData.getPageNamespacePackageMapping().isPageComplete());
		}
		else if(mData.getModelType() == 6)
		{
			// JavaBean import needs a complete log page, at least one model class and no relations
			// left to resolve. A fresh importer then runs getImportStatus as a check each time the
			// container asks, and any exception there counts as not finishable.
			if (((WizardPage)mData.getPageImportLog()).isPageComplete() && 
					mData.getJavaBeanModelData().getModelClasses() != null &&
					mData.getJavaBeanModelData().getModelClasses().length > 0 )
			{
				if(!mData.getJavaBeanModelData().needToResolveRelations())
				{
					try
					{
						JavaBeanModelImporter importer = new JavaBeanModelImporter(mDictionaryRoot, mWebDynproRoot, mData.getJavaBeanModelData());
						return importer.getImportStatus(mData.getModelPackage(), 
														mData.getModelName(), 
														mData.getSourcePathIdentifier());
					}
					catch(Exception e)
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else if(mData.getModelType() == 7)
		{
			// Adaptive web service import needs unique model class and alias namespace names, an
			// empty invalidEntry text, a non-empty WSDL location and a valid service on the rename
			// page.
			return ( ((WizardPage)mData.getPageImportLog()).isPageComplete() &&
					 mData.getPageRenameModelClass().isFinalModelClassNameUnique() && 
					 mData.getPageRenameModelClass().isAliasNameSpaceUnique() &&
					 mData.getPageRenameModelClass().invalidEntry.length() == 0 &&
					 mData.getWsdlLocation().length()>0 &&
					 !mData.getPageRenameModelClass().isInvalidWS());
		}
		// Model types not listed above cannot finish.
		return false;
	}	

	/**
	 * Initializes the java beans selection page, loading all 
	 * available java beans. 
	 * 
	 * @throws Exception  
	 */
	public void initializeJavaBeanSource() throws Exception
	{
		// Java beans from jars and public part projects are initialized by the java bean model data. 
		if( (mData.getJavaBeanModelData().getJavaBeanSource() == JavaBeanModelData.SOURCE_DC_PUBLIC_PART) ||
				(mData.getJavaBeanModelData().getJavaBeanSource() == JavaBeanModelData.SOURCE_JAR_FILE))
		{
			try
			{
				mData.getJavaBeanModelData().initializeJavaBeanSource(mWebDynproRoot);
			}
			catch (Exception e)
			{
				throw e;
			}
		}		
		// ClassPathFinder 
		else if( mData.getJavaBeanModelData().getJavaBeanSource() == JavaBeanModelData.SOURCE_CLASS_FINDER)
		{
			// Class-finder results are cached separately for each project source option. The
			// matching initialized flag prevents a second search. A failed search clears both the
			// cached types and the flag, and a cancelled one returns null, which also leaves the
			// flag false, so the next call searches again.
			TypeNameMatch[] info = null;
			if( (mData.getJavaBeanModelData().getProjectSourceOption() == JavaBeanModelData.ONLY_SOURCE_FOLDERS) &&
					(!mData.getJavaBeanModelData().isOnlyProjectTypeInfoInitialized()) )
			{
				try
				{
					info = initializeJavaBeanInfo(JavaBeanModelData.ONLY_SOURCE_FOLDERS);
					mData.getJavaBeanModelData().setOnlyProjectTypeInfo(info);
					mData.getJavaBeanModelData().setOnlyProjectTypeInfoInitialized(info != null);
				}
				catch(Exception e)
				{
					mData.getJavaBeanModelData().setOnlyProjectTypeInfo(null);
					mData.getJavaBeanModelData().setOnlyProjectTypeInfoInitialized(false);
					throw e;
				}
			}
			else if( (mData.getJavaBeanModelData().getProjectSourceOption() == JavaBeanModelData.ASSOCIATED_PROJECTS_ASLO) && 
					(!mData.getJavaBeanModelData().isCompleteProjectTypeInfoInitialized()) )
			{
				try
				{
					info = initializeJavaBeanInfo(JavaBeanModelData.ASSOCIATED_PROJECTS_ASLO);
					mData.getJavaBeanModelData().setCompleteProjectTypeInfo(info);
					mData.getJavaBeanModelData().setCompleteProjectTypeInfoInitialized(info != null);
				}
				catch(Exception e)
				{
					mData.getJavaBeanModelData().setCompleteProjectTypeInfo(null);
					mData.getJavaBeanModelData().setCompleteProjectTypeInfoInitialized(false);
					throw e;
				}
			}
		}
	}
	
	/**
	 * Retrieves the java beans available depending upon the option specified. 
	 * 
	 * @param ProjectSourceOption
	 * @return TypeNameMatch[]
	 * @throws Exception
	 */
	private TypeNameMatch[] initializeJavaBeanInfo(int ProjectSourceOption) throws Exception
	{
		// Final so that the anonymous requestor can append matches from the search thread.
		final ArrayList typeList = new ArrayList();
		// Uses its own progress dialog rather than the wizard container. run(true, true, ...)
		// forks the search off the UI thread and lets the user cancel it.
		IRunnableContext fRunnableContext = new ProgressMonitorDialog(getShell());
		final IJavaSearchScope fScope;
		fScope = mData.getJavaBeanModelData().getProjectSearchScope(mWebDynproRoot, ProjectSourceOption);
		IRunnableWithProgress runnable = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
			{
				try
				{
					// Null package and type patterns with TYPE as the search target accept every
					// type name in the scope. WAIT_UNTIL_READY_TO_SEARCH waits for indexing to
					// finish before the search starts.
					new SearchEngine().searchAllTypeNames(null, 0, null, 0, IJavaSearchConstants.TYPE, fScope, new TypeNameMatchRequestor() {
						public void acceptTypeNameMatch(TypeNameMatch match) { typeList.add(match); }
					}, IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, monitor);
				}
				catch (JavaModelException e)
				{
					throw new InvocationTargetException(e);
				}
				// Cancellation becomes InterruptedException, which the caller turns into a null
				// result.
				if (monitor.isCanceled())
				{
					throw new InterruptedException();
				}
			}
		};
		
		try
		{
			fRunnableContext.run(true, true, runnable);
		}
		catch (InvocationTargetException e)
		{
			// A search error is shown to the user and yields null, just as cancellation does; only
			// an empty but successful search throws.
			ExceptionHandler.handle(e, "Error", "No Java Beans available for import");
			return null;
		}
		catch (InterruptedException e)
		{
			// cancelled
			return null;
		}
		
		if(typeList.isEmpty())
		{
			throw new Exception("No Java Beans available for import");
		}		
		
		// Example: with three types found, the result is an array of length 3 in the order
		// the search found them.
		return (TypeNameMatch[])typeList.toArray(new TypeNameMatch[typeList.size()]);		
	}
	
	/**
	 * Method to do the actual doing of model import.
	 */
	void doImportJavaBeanModel()
	{
		// Has two modes keyed on the import status. False, set when leaving
		// PageAddJavaBeanDetails, only checks the import and stores the log. True, set in
		// performFinish, deletes any earlier model and imports for real.
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				JavaBeanModelImporter importer = null;
				// Only check the import and collect the log, no model is created. 
				if(! mData.getJavaBeanModelData().getImportStatus())
				{
					importer = new JavaBeanModelImporter(mDictionaryRoot, mWebDynproRoot, mData.getJavaBeanModelData());
					importer.getImportStatus(mData.getModelPackage(), 
												 mData.getModelName(), 
												 mData.getSourcePathIdentifier());
					mData.setImportLog(importer.getImportLog());
				}
				else
				{
					try
					{
						// The previous model is deleted first, so a repeated import does not leave
						// an older model in the metamodel.
						deleteModel();
						importer = new JavaBeanModelImporter(mDictionaryRoot, mWebDynproRoot, mData.getJavaBeanModelData());
						monitor.beginTask("Import model", IProgressMonitor.UNKNOWN);
						try 
						{
							mModel = importer.doImport(mData.getModelPackage(), mData.getModelName(),
								  mData.getSourcePathIdentifier());
						} 
						catch (CreateException e) 
						{
							// Checked importer exceptions are wrapped because run may only throw
							// InvocationTargetException; the outer catch unwraps and reports them.
							throw new InvocationTargetException(e);
						}
						catch (LoadException e)
						{
							throw new InvocationTargetException(e);
						}
					}
					finally
					{
						// The log is stored even when the import fails, so the error report below
						// can append it.
						if(importer!=null)
							mData.setImportLog(importer.getImportLog());
						monitor.done();
					}
				}
			}
		};
		try
		{
			// Notification is disabled on both roots and the metamodel for the forked import and
			// re-enabled in finally, even after a failure or interruption.
			mWebDynproRoot.disableAutoNotify();
			mDictionaryRoot.disableAutoNotify();
			mWebDynproRoot.getMetamodel().disableAutoNotify();
			((IRunnableContext)getContainer()).run(true, false, op);
		}
		catch (InterruptedException e)
		{
			// nothing to do
		}
		catch (InvocationTargetException e)
		{
			ImportLog importLog = mData.getImportLog();
			ServiceModelEditorPlugin.internalError(this.getClass(), "doImportJavaBeanModel()", "Failed to create model " + mData.getModelPackage() + "." + mData.getModelName() + "\nDetails:\n" + (importLog != null ? importLog.toString() : ""), e.getTargetException(), false);		
		}
		finally
		{
			mWebDynproRoot.enableAutoNotify();
			mDictionaryRoot.enableAutoNotify();
			mWebDynproRoot.getMetamodel().enableAutoNotify();
		}
	}
	
	/**
	 * Method to do the actual doing of model import.
	 */
	void doImportCoolModel()
	{
		// Imports using smart names, the service module descriptor chosen on the Cool selection
		// page and the generate-model-layer flag. Only the Web Dynpro root and the metamodel have
		// notification disabled; the dictionary root does not.
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				CoolModelImporter importer = null;
				try
				{
					deleteModel();
					monitor.beginTask("Import model", IProgressMonitor.UNKNOWN);
					importer = new CoolModelImporter(mDictionaryRoot, mWebDynproRoot);
					importer.setUseSmartNames(true);					
					mModel = importer.doImport(mData.getModelPackage(), mData.getModelName(), 
							  mData.getSourcePathIdentifier(),
							  mData.getPageCoolSelection().getServiceModuleDescriptor(),
							   mData.getGenerateModelLayer());
				}
				finally
				{
					if(importer!=null)
						mData.setImportLog(importer.getImportLog());
					monitor.done();
				}
			}
		};
		try
		{
			mWebDynproRoot.disableAutoNotify();
			mWebDynproRoot.getMetamodel().disableAutoNotify();
			((IRunnableContext)getContainer()).run(true, false, op);
		}
		catch (InterruptedException e)
		{
			// nothing to do
		}
		catch (InvocationTargetException e)
		{
			ImportLog importLog = mData.getImportLog();
			ServiceModelEditorPlugin.internalError(this.getClass(), "doImportCoolModel()", "Failed to create model " + mData.getModelPackage() + "." + mData.getModelName() + "\nDetails:\n" + (importLog != null ? importLog.toString() : ""), e.getTargetException(), false);		
		}
		finally
		{
			mWebDynproRoot.enableAutoNotify();
			mWebDynproRoot.getMetamodel().enableAutoNotify();
		}
	}
	
	/**
	 * Deletes any earlier model, then creates the new one directly in the calling thread.
	 */
	void doCreateRuntimeRepositoryModel()
	{
		deleteModel();
		mModel = ServiceCreation.createRuntimeRepositoryModel(mWebDynproRoot,
												mData.getModelPackage(), 
												mData.getModelName(),
												mData.getSourcePathIdentifier());
	}
	
	/**
	 * Method to do the web service import
	 * @return
	 */
	boolean doImportAdaptiveWSModel()
	{
		// Performs the adaptive web service import: reads the WSDL metadata, adds web service
		// libraries to the project on the UI thread, then imports the model. getNextPage calls it
		// when leaving the rename page.
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				WebServiceModelImporter importer = null;				
				try
				{
					mTracer.info(getClass(),"Begin Import","Entry into doImportAdaptiveWSModel()");
					String sourceFolder = ((IJavaElement) mData.getSelectedRoot()).getPath().removeFirstSegments(1).makeRelative().toString();
					String wsdlURL = mData.getWsdlLocation();
					String metadataDestination = mData.getMetaDataDestination();
					String executionDestination = mData.getExecutionDestination();
					WSModelInfo modelInfo = new WSModelInfo("Temp");
					ServiceFactoryConfig sfConfig = new ServiceFactoryConfig();
					// The service factory gets extra class path jars from PageRenameWS and
					// compiles in the temporary directory from mData.
					sfConfig.setAdditionalClassPath(PageRenameWS.setClassPathJars());
					IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(mWebDynproRoot.getMetamodel().getName());
					final IJavaProject ip = JavaCore.create(p);
					IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mWebDynproRoot.getMetamodel().getName());
					String java_home = System.getProperty("java.home");
					// The javac path is java.home cut at its last backslash or slash. Example:
					// C:\j2sdk\jre gives C:\j2sdk, /opt/jdk/jre gives /opt/jdk.
					sfConfig.setJavacPath(java_home.substring(0,Math.max(java_home.lastIndexOf('\\'), java_home.lastIndexOf('/'))));
					// Proxy host and port use http.proxyHost and http.proxyPort when they are set,
					// and otherwise fall back to proxyHost and proxyPort.
					sfConfig.setProxy(System.getProperty("http.proxyHost", System.getProperty("proxyHost")), System.getProperty("http.proxyPort", System.getProperty("proxyPort")));
					sfConfig.setProxyBypass(System.getProperty("http.nonProxyHosts"));
					sfConfig.setTemporaryDir(mData.getTempDir());
					// The same namespace and model-class name proposals go to both the metadata
					// import and doImport, so that both steps use the same names.
					Map namespaceMap = mData.getNamespaceMappingProposal();
					Map mcNameMap = mData.getModelClassMappingProposal();
					modelInfo.importMetadata(wsdlURL, sfConfig, namespaceMap, mcNameMap);
					String language = "EN";
					IProjectDescription lDescription = null;
					try 
					{
						lDescription = project.getDescription();
					} catch (CoreException e) {
						ServiceModelEditorPlugin.internalError(this.getClass(), "doImportAdaptiveWebServiceModel()","Failed to create WS model", e, false);
					}
					String lNatures[] = lDescription.getNatureIds();
					boolean isDCProject = false;
					boolean isWebServiceProject = false;
					DCProject dcProject = null;
					if(project != null)
					{
						try 
						{
							dcProject = (DCProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
						} catch (CoreException e) {
							ServiceModelEditorPlugin.internalError(this.getClass(), "doImportAdaptiveWebServiceModel()","Failed to create WS model", e, false);
						}
					}
					// A project counts as a DC project only when its description lists the dc
					// nature id exactly.
					for(int i=0; i< lNatures.length; i++)
					{
						if(lNatures[i].equals("com.sap.ide.eclipse.component.provider.dcnature"))
						{
							isDCProject = true;
						}
					}
					// Add the ws libraries
					final boolean isDCProj = isDCProject;
					final IProject iProject = project;
					// Classpath and library changes run through Display.syncExec, so they execute
					// on the UI thread while this forked worker waits. DC projects get libraries
					// through public part references, here an empty array; other projects get them
					// through the Java project.
					Runnable runnable = new Runnable()
					{
						public void run()
						{
							AdaptiveWSHelper.addWebServiceReferences(iProject);
							if(isDCProj)
							{
								AdaptiveWSHelper.addWebServiceLibraries(iProject, new PublicPartReference[0]);
							}
							else
							{
								AdaptiveWSHelper.addWebServiceLibraries(ip);
							}
							try 
							{
								// A deep refresh makes the workspace see the library files just
								// added before the import runs.
								iProject.refreshLocal(IResource.DEPTH_INFINITE,null);
							} 
							catch (CoreException e) 
							{
								ServiceModelEditorPlugin.internalError(this.getClass(), "doImportAdaptiveWebServiceModel()","Failed to create WS model", e, false);
							}
						}
					};
					Display.getDefault().syncExec(runnable);
					WSModelImporter modelImporter = new WSModelImporter(mDictionaryRoot, mWebDynproRoot, language);
					SourcePathIdentifier sourcePathId = mData.getSourcePathIdentifier();
					// A model from an earlier adaptive import is deleted only when the status flag
					// says an import already happened. getNextPage sets that flag after every
					// call, so going through the rename page again replaces the previous model.
					if(mData.getAdaptiveWSImportStatus())
					{
						deleteModel();						
					}
					monitor.beginTask("Import model", IProgressMonitor.UNKNOWN);
					mModel = modelImporter.doImport(
											mData.getModelPackage(), 
											mData.getModelName(),
											sourcePathId,
											modelInfo,
											namespaceMap,  
											mcNameMap,
											metadataDestination,
											executionDestination);
					// The log is replaced only when the importer produced one, so an earlier log
					// stays otherwise.
					if(modelImporter.getImportLog() != null)
					{
						mData.setImportLog(modelImporter.getImportLog());	
					}
					mTracer.info(getClass(),"Successfully Imported AWS Model","Exit from doImportAdaptiveWSModel()");
				}
				catch (Exception e)
				{
					// Failures are reported here and the runnable returns normally, so the outer
					// InvocationTargetException branch is not reached for them; the caller sees
					// only a null mModel.
					ServiceModelEditorPlugin.internalError(this.getClass(), "doImportAdaptiveWebServiceModel", "Adaptive Web Service model import failed", e, false);
					return;
				}
				finally
				{
					monitor.done();
					try
					{
						// The generic service factory is stopped after every attempt, whether it
						// succeeded or failed. A failure to stop is logged only as a warning.
						GenericServiceFactory.newInstance().stop();
					}
					catch (Exception e)
					{
						ServiceModelEditorPlugin.internalWarning(this.getClass(), "doImportAdaptiveWebServiceModel", "Adaptive Web Service model import failed", e);
					}
				}
			}
		};
		try
		{
			mWebDynproRoot.disableAutoNotify();
			mDictionaryRoot.disableAutoNotify();
			mWebDynproRoot.getMetamodel().disableAutoNotify();
			((IRunnableContext)getContainer()).run(true, false, op);
		}
		catch (InterruptedException e)
		{
			return false;  // nothing to do
		}
		catch (InvocationTargetException e)
		{
			ServiceModelEditorPlugin.internalError(this.getClass(), "doImportNewWebServiceModel()", "Failed to create model " + mData.getModelPackage() + "." + mData.getModelName(), e.getTargetException(), false);
		}
		finally
		{
			mWebDynproRoot.enableAutoNotify();
			mDictionaryRoot.enableAutoNotify();
			mWebDynproRoot.getMetamodel().enableAutoNotify();
		}
		// True only when an adaptive model now exists.
		return mModel != null;
	}
	
	/**
	 * Method to do the web service import
	 * @return
	 */
	boolean doImportWebServiceModel()
	{
		// Unlike the adaptive variant, this import deletes no earlier model and passes the
		// progress monitor to the importer.
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				WebServiceModelImporter importer = null;
				try
				{
					importer = new WebServiceModelImporter(mDictionaryRoot, mWebDynproRoot);
					// The source folder is the selected root's path without its first segment,
					// made relative; for example, /Proj/src/java gives src/java.
					String sourceFolder = ((IJavaElement) mData.getSelectedRoot()).getPath().removeFirstSegments(1).makeRelative().toString();
					// The WSDL URL and the namespace-to-package mapping come from the mapping
					// page, which getNextPage initialised from the chosen WSDL page.
					mModel = importer.doImport( mData.getModelPackage(), 
							                    mData.getModelName(),
							                    mData.getSourcePathIdentifier(),
					                            sourceFolder,
					                            mData.getWebServicesProxyPackageName() ,
					                            mData.getPageNamespacePackageMapping().getWsdlUrl(),
					                            mData.getPageNamespacePackageMapping().getMapping(),					                              
					                            monitor);

				}
				catch (Exception e)
				{
					ServiceModelEditorPlugin.internalError(this.getClass(), "doImportWebServiceModel", "Web Service model import failed", e, false);
					return;
				}
				finally
				{
					monitor.done();
				}
			}
		};
		try
		{
			mWebDynproRoot.disableAutoNotify();
			mDictionaryRoot.disableAutoNotify();
			mWebDynproRoot.getMetamodel().disableAutoNotify();
			((IRunnableContext)getContainer()).run(true, false, op);
		}
		catch (InterruptedException e)
		{
			return false;  // nothing to do
		}
		catch (InvocationTargetException e)
		{
			ServiceModelEditorPlugin.internalError(this.getClass(), "doImportWebServiceModel()", "Failed to create model " + mData.getModelPackage() + "." + mData.getModelName(), e.getTargetException(), false);
		}
		finally
		{
			mWebDynproRoot.enableAutoNotify();
			mDictionaryRoot.enableAutoNotify();
			mWebDynproRoot.getMetamodel().enableAutoNotify();
		}
		return mModel != null;
	}

	/**
	 * Method to do the actual doing of model import.
	 */
	void doImportXmiModel()
	{
		// Deletes any earlier model and imports from the XMI path in mData. LoadException is
		// wrapped for reporting, and the importer's log is kept on success and failure alike.
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				XMIImporter importer = null;
				try
				{
					deleteModel();
					importer = new XMIImporter(mDictionaryRoot, mWebDynproRoot);
					monitor.beginTask("Import model", IProgressMonitor.UNKNOWN);
					mModel = importer.doImport(mData.getModelPackage(), mData.getModelName(),
										mData.getSourcePathIdentifier(), mData.getXMIPath());
				}
				catch (LoadException e)
				{
					throw new InvocationTargetException(e);
				}
				finally
				{
					if(importer!=null)
						mData.setImportLog(importer.getImportLog());
					monitor.done();
				}
			}
		};
		try
		{
			mWebDynproRoot.disableAutoNotify();
			mWebDynproRoot.getMetamodel().disableAutoNotify();
			((IRunnableContext)getContainer()).run(true, false, op);
		}
		catch (InterruptedException e)
		{
			// nothing to do
		}
		catch (InvocationTargetException e)
		{
			ImportLog importLog = mData.getImportLog();
			ServiceModelEditorPlugin.internalError(this.getClass(), "doImportXmiModel()", "Failed to create model " + mData.getModelPackage() + "." + mData.getModelName() + "\nDetails:\n" + (importLog != null ? importLog.toString() : ""), e.getTargetException(), false);		
		}
		finally
		{
			mWebDynproRoot.enableAutoNotify();
			mWebDynproRoot.getMetamodel().enableAutoNotify();
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.INewWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		// Only sets the banner image; the workbench and selection are not used.
		super.setDefaultPageImageDescriptor(SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
	}

	/**
	 * Method called when the Model Wizard is cancelled.
	 */
	public boolean performCancel()
	{
		// For reimport, changes the reimporter already made to the metamodel are rolled back. If
		// the reimporter was never created, which initializeReimporter does after logon, there is
		// nothing to undo.
		if ( (mData.getOperationType() == 2) && (mData.getModelType() == 0))
		{
			if ( null == mData.getDynamicRFCModelReimporter())
			{
				return super.performCancel();
			}
			
			// Rollback the changes done to metamodel in case of RFC reimport
			mData.getDynamicRFCModelReimporter().doRollBack();
			return super.performCancel();			 
		}
		else if (mData.getModelType() == 7)
		{
			try
			{
				// For adaptive web service models the deletion is wrapped, so an exception cannot
				// stop the cancel.
				deleteModel();
			}
			catch (Exception e)
			{
			}
		}
		// A model left in mModel by an import during this session is deleted before the dialog
		// closes.
		deleteModel();
		
		return super.performCancel();
	}

	/**
	 * Method for wizard dialog to get next page. 
	 */
	public IWizardPage getNextPage(IWizardPage page)
	{
		IWizardPage nextPage = null;
		// For reimport and migration, the type selection page always leads to the logon page.
		if( ( (mData.getOperationType() == 2) || (mData.getOperationType() == 3) ) &&
				(page instanceof PageSelectModelType) )
		{
			nextPage = mData.getPageSAPLogon();
			return nextPage;
		}
		
		if (page instanceof PageSelectModelType)
		{
			// The chosen model type picks the first details page for each kind; an unknown type
			// leaves no next page.
			switch (mData.getModelType())
			{
				case 1:
					nextPage = mData.getPageCoolImport();
					break;
				case 5:
					nextPage = mData.getPageRfcImport();
					break;
				case 4:
					nextPage = mData.getPageXmiImport();
					break;
				case 3:
					nextPage = mData.getPageCreateRuntimeRepository();
					break;
				case 0:
					nextPage = mData.getPageDynRfcImport();
					break;
				case 2:
					nextPage = mData.getPageWebService();
					break;
				case 6:
					nextPage = mData.getPageJavaBean();
					break;	
				case 7:
					nextPage = mData.getPageNewWebService();
					break;
				default:
					break;
			}
		}
		else if (page instanceof PageXMIImportDetails)
		{
			nextPage = mData.getPageImportLog();
		}
		else if (page instanceof SAPLogonPage)
		{
			// After logon, reimport goes to RFC selection, while migration fills the dynamic RFC
			// import page with the converter's model name and package and goes there.
			if (mData.getOperationType() == 2)
			{
				nextPage = mData.getPageRfcSelection();
				nextPage.setDescription(mTPool.getText(230));
				return nextPage;
			}
			else if(mData.getOperationType() == 3)
			{
				DynamicRFCModelConverter converter = mData.getDynamicRFCModelConverter(); 
				mData.getPageDynRfcImport().setConverterSpecificInfo(converter.getModelName(), converter.getModelPackageName() );
				nextPage = mData.getPageDynRfcImport();
				return nextPage;
			}
			// For creation, only types 0, 1 and 5 pass through logon; any other type leaves
			// nextPage null.
			switch (mData.getModelType())
			{
				case 0:
					nextPage = mData.getPageRfcSelection();
					nextPage.setDescription(mTPool.getText(230));
					break;
				case 1:
					nextPage = mData.getPageCoolSelection();
					nextPage.setDescription(mTPool.getText(231));
					break;
				case 5:
					nextPage = mData.getPageRfcSelection();
					break;
			}
		}
		else if (page instanceof RFCSelectionPage && mData.getModelType() == 0)
		{
			if(mData.getOperationType() == 2)
			{
				nextPage = mData.getPageImportLog();
				return nextPage;
			}
			
			nextPage = mData.getPageImportLog();
		}
		else if (page instanceof CoolSelectionPage)
		{
			nextPage = mData.getPageImportLog();
		}
		else if(page instanceof PageWebServiceImportDetails)
		{
			// The web service details page decides its own successor, such as the WSDL source
			// page.
			return ((PageWebServiceImportDetails)page).getNextPage();
		}
		else if (page instanceof WsdlAbstractSelectionPage || 
				page instanceof WsdlLocalServerClientPage)
		{
			// Leaving any WSDL selection page re-initialises the mapping page with that page's
			// WSDL URL and the proxy package name, so the mapping follows the last chosen WSDL.
			mData.getPageNamespacePackageMapping().init(((WsdlPageI)page).getWSDLUrl(), mData.getWebServicesProxyPackageName());
			return mData.getPageNamespacePackageMapping();
		}
		else if(page instanceof PageAdaptiveWebServiceImportDetails)
		{
			return mData.getPageLogicalDestination();
		}
		else if(page instanceof PageLogicalDestination)
		{
			// The WSDL source page stored in mData as the current one follows the logical
			// destination page.
			return mData.getCurrentWsdlPage();
		}
		else if (page instanceof AdaptiveWsdlLocalServerClientPage || 
				page instanceof AdaptiveWsdlLocalFileClientPage ||
				page instanceof AdaptiveWsdlUddiClientPage)
		{
			return mData.getPageRenameModelClass();
		} 
		else if(page instanceof PageRenameWS)
		{
			// Leaving the rename page runs the adaptive import at once, on every Next press, and
			// then shows its log. The isPageComplete result is not used, and the status flag is
			// set whether or not the import produced a model.
			mData.getPageRenameModelClass().isPageComplete();
			nextPage = mData.getPageImportLog();
			doImportAdaptiveWSModel();			
			mData.setAdaptiveWSImportStatus(true);
			return nextPage;
		}
		else if(page instanceof PageJavaBeanImportDetails)
		{
			// The model name is copied into the JavaBean data before the source choice picks the
			// selection page. An unrecognised source falls through to a null next page.
			mData.getJavaBeanModelData().setModelName(mData.getModelName());
			if( mData.getJavaBeanModelData().getJavaBeanSource() == JavaBeanModelData.SOURCE_CLASS_FINDER)
			{
				return mData.getPageSelectJavaBeansFinder();
			}
			else if( mData.getJavaBeanModelData().getJavaBeanSource() == JavaBeanModelData.SOURCE_JAR_FILE)
			{
				return mData.getPageSelectAddJars();
			}
			else if( mData.getJavaBeanModelData().getJavaBeanSource() == JavaBeanModelData.SOURCE_DC_PUBLIC_PART)
			{
				return mData.getPageSelectAddPublicPartDCs();
			}
		}
		else if(page instanceof PageSelectAddJars)
		{
			// Jar files and public-part DCs lead to the same jar bean selection page.
			return mData.getPageSelectJavaBeansJar();
		}
		else if(page instanceof PageSelectAddPublicPartDCs)
		{
			return mData.getPageSelectJavaBeansJar();
		}
		else if(page instanceof PageSelectJavaBeansFinder || page instanceof PageSelectJavaBeansJar)
		{
			return mData.getPageAddJavaBeanDetails();
		}
		else if(page instanceof PageAddJavaBeanDetails)
		{
			// Status false makes the log page show only the check result; performFinish sets it to
			// true for the real import.
			mData.getJavaBeanModelData().setImportStatus(false);
			return mData.getPageImportLog();
		}
		// Null tells the dialog that the page has no successor.
		return nextPage;
	}
	
	/**
	 * Retrieves the model mapping to the wizard.
	 * 
	 * @return Returns the mModel.
	 */
	public Model getModel()
	{
		// Null until an import or creation succeeds, and null again after deleteModel succeeds.
		return mModel;
	}	

	/**
	 * Method to do the actual doing of model import.
	 */
	boolean doImportRfcModel()
	{
		// Generates the RFC proxy first, and only a non-null port type leads to the model import.
		// It runs unforked in the UI thread and leaves notification on.
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				try
				{
					IResource portType = generateProxy(monitor);
					if (portType != null)
					{
						mModel = RfcModelImportService.doImport(mWebDynproRoot, mDictionaryRoot, mData.getModelPackage(),
							mData.getModelName(), mData.getSourcePathIdentifier(), portType, mData.getRfcGenerationData(), monitor);
						
					}
				}
				catch (GenerationException e)
				{
					// A generation failure is reported here and leaves mModel unchanged, so the
					// method returns false unless a model already existed.
					ServiceModelEditorPlugin.internalError(this.getClass(), "doImportRfcModel",
											"RFC proxy generation failed", e, false);
				}
				finally
				{
					monitor.done();
				}
			}
		};
		
		try
		{
			((IRunnableContext)getContainer()).run(false, false, op);
		}
		catch (InterruptedException e)
		{
			return false;
		}
		catch (InvocationTargetException e)
		{
			ServiceModelEditorPlugin.internalError(this.getClass(), "doImportRfcModel()",
			    "Failed to create RFC model", e.getTargetException(), false);
		}
		return mModel != null;
	}

	/**
	 * Method to do the actual doing of dynamic rfc  model import.
	 */
	boolean doImportDynRfcModel()
	{
		try
		{
			IRunnableWithProgress op = new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) throws InvocationTargetException
				{
					DynamicRFCModelImporter importer = null;
					try
					{
						// Every function name in the shared working set is collected, in iterator
						// order, as the list of RFCs to import.
						IWorkingSet workingSet = R3Service.getInstance().getWorkingSet();
						List rfcNames = new ArrayList(workingSet.getSize());
						Iterator iter = workingSet.getIterator();
						while(iter.hasNext())
							rfcNames.add(((IWorkingSetObject)iter.next()).getName());
						// The earlier model is deleted only after the names are read, just before
						// the new importer is created.
						deleteModel();
						importer = new DynamicRFCModelImporter(mDictionaryRoot, mWebDynproRoot);
						mModel = importer.doImport(mData.getModelPackage(), mData.getModelName(),
							mData.getSourcePathIdentifier(), mData.getLogicalDictionaryName(), mData.getModelDefaultLogicalSystem(),
							mData.getMetadataDefaultLogicalSystem(), mData.getDictionaryTypesPackage(),
							(String[])rfcNames.toArray(new String[rfcNames.size()]), monitor); 
					}
					catch (Exception e)
					{
						ServiceModelEditorPlugin.internalError(this.getClass(), "doImportDynRfcModel()",
						"Failed to create model " + mData.getModelPackage() + mData.getModelName(), e, false);
					}
					finally
					{
						monitor.done();
					}
					mData.setImportLog(importer.getImportLog());
				}
			};
			try
			{
				mWebDynproRoot.disableAutoNotify();
				mDictionaryRoot.disableAutoNotify();
				mWebDynproRoot.getMetamodel().disableAutoNotify();
				((IRunnableContext)getContainer()).run(true, false, op);
			}
			catch (InterruptedException e)
			{
				return false; // nothing to do
			}
			catch (InvocationTargetException e)
			{
				ServiceModelEditorPlugin.internalError(this.getClass(), "doImportDynRfcModel()",
				    "Failed to create model " + mData.getModelPackage() + mData.getModelName(), e.getTargetException(), false);
			}
		}	
		finally
		{
			// The outer finally re-enables notification on every exit path, including the early
			// return on interruption.
			mWebDynproRoot.enableAutoNotify();
			mDictionaryRoot.enableAutoNotify();
			mWebDynproRoot.getMetamodel().enableAutoNotify();		
		}
		return mModel != null;
	}
		
	/**
	 * Returns the selected model type.
	 * @return
	 */
	int getSelectedModelType()
	{
		return mData.getModelType();
	}	
	
	/**
	 * Deletes the current model, if any.
	 */
	private void deleteModel()
	{
		// mModel is cleared only if the deletion actually marked the object deleted. Otherwise the
		// reference stays, and a later delete or generation still sees it.
		if ( mModel != null )
		{
			ServiceDeletion.deleteModel(mModel);
			if ( ((DevelopmentObject)mModel).isDeleted() )
				mModel = null;
		}
	}

	private IResource generateProxy(IProgressMonitor monitor) throws GenerationException
	{
		// The generation manager is chosen by the RFC generation data. Before generation, its
		// memento receives the logon and selection page state, and it gets its connection and
		// working set from the R3Service singleton. A null manager yields null, which means no
		// import.
		IGenerationManager generationManager =
			R3Service.getInstance().getGenerationManagerFactory().getGenerationManager(
				mData.getRfcGenerationData());
		if (generationManager != null)
		{
			saveMemento(generationManager);
			generationManager.setConnectionManager(R3Service.getInstance().getConnectionManager());
			generationManager.setWorkingSet(R3Service.getInstance().getWorkingSet());
			return generationManager.generate(monitor);
		}
		return null;
	}

	private void setUpDialogSection()
	{
		// Reuses the wizard's dialog settings section if it exists and creates it otherwise, so
		// settings persist across wizard runs.
		IDialogSettings theDialogSettings = ServiceModelEditorPlugin.getDefault().getDialogSettings();
		IDialogSettings theSection = theDialogSettings.getSection(MODEL_IMPORT_WIZARD_SECTION);
		if(theSection == null)
		{
			theSection = theDialogSettings.addNewSection(MODEL_IMPORT_WIZARD_SECTION);
		}
		this.setDialogSettings(theSection);
	}
	
	private void saveMemento(IGenerationManager generationManager)
	{
		// A null memento means the page state is not saved.
		IMemento memento = generationManager.createMemento();
		if (memento != null)
		{
			mData.getPageSAPLogon().saveState(memento);
			mData.getPageRfcSelection().saveState(memento);
		}
	}
	
	private void handleGenerationTargetChanged(IGenerationData generationData)
	{
		// Restores the logon and RFC selection pages from the memento of the manager chosen by the
		// current generation data, the reverse of saveMemento.
		IGenerationManager generationManager =
			R3Service.getInstance().getGenerationManagerFactory().getGenerationManager(
				mData.getRfcGenerationData());
		if (generationManager != null)
		{		
			IMemento memento = generationManager.getMemento(); 
			if (memento != null)
			{
				mData.getPageSAPLogon().init(memento);
				mData.getPageRfcSelection().init(memento);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#dispose()
	 */
	public void dispose()
	{
		// After the pages are disposed, any open connections of the shared R3Service are closed so
		// that they do not outlive the wizard.
		super.dispose();
		if (R3Service.getInstance().getCoolConnectionManager() != null)
		{
			R3Service.getInstance().getCoolConnectionManager().disconnect();
		}
		if (R3Service.getInstance().getConnectionManager() != null)
		{
			R3Service.getInstance().getConnectionManager().disconnect();
		}
	}
	
	private void addSapLogonPage()
	{
		// The page is stored in mData because canFinish, performFinish and the initialize methods
		// reach it from there.
		WizardPage page = new SAPLogonPage();
		mData.setPageSAPLogon((SAPLogonPage)page);
		page.setImageDescriptor(SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
		addPage(page);
	}
	
	/**
	 * Returns the nature of operation for Model Wizard. 
	 * @return
	 */
	public int getOperationType()
	{
		return mData.getOperationType();
	}
	
	/**
	 * Method to do the actual doing of dynamic rfc  model reimport.
	 */
	boolean doReimportDynRfcModel()
	{
		try
		{
			IRunnableWithProgress op = new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) throws InvocationTargetException
				{
					try
					{
						// Names are copied into an array sized by the working set. The reimporter
						// only computes an import log here, and the returned flag reflects mModel
						// as earlier steps left it.
						IWorkingSet workingSet = R3Service.getInstance().getWorkingSet();
						String[] rfcNames = new String[workingSet.getSize()];
						Iterator iter = workingSet.getIterator();
						int index = 0;
						while(iter.hasNext())
							rfcNames[index++] = ((IWorkingSetObject)iter.next()).getName();						
						mData.setImportLog(mData.getDynamicRFCModelReimporter().getImportLog(rfcNames, monitor));		
					}
					catch (Throwable t)
					{
						// Throwable is caught, so even errors are reported here and the runnable
						// ends normally.
						ServiceModelEditorPlugin.internalError(this.getClass(), "doReimportDynRfcModel", "Adaptive RFC model reimport failed", t, false);
						return;
					}
					finally
					{
						monitor.done();						
					}
				}
			};
		
			try
			{
				// disable auto notification for models and roots
				mWebDynproRoot.disableAutoNotify();
				mDictionaryRoot.disableAutoNotify();
				mWebDynproRoot.getMetamodel().disableAutoNotify();				
				((IRunnableContext)getContainer()).run(false, false, op);
			}
			catch (InterruptedException e)
			{
				return false; // nothing to do
			}
			catch (InvocationTargetException e)
			{
				ServiceModelEditorPlugin.internalError(this.getClass(), "doReimportDynRfcModel()",
						"Reimport for Adaptive RFC model failed", e.getTargetException(), false);
			}
		}
		finally
		{
			// enable auto notification for models and roots
			mWebDynproRoot.enableAutoNotify();
			mDictionaryRoot.enableAutoNotify();
			mWebDynproRoot.getMetamodel().enableAutoNotify();
		}
		return mModel != null;
	}	
	
	/**
	 * Initialize the reimporter
	 */
	public void initializeReimporter() {
		
		// The selection page needs the shared R3Service before the reimporter can fill it.
		RFCSelectionPage rfcSelectionPage = mData.getPageRfcSelection();
		rfcSelectionPage.setR3Service(R3Service.getInstance());
		
		// Perform the PageSap Logon first for the reimporter to be able to
		// to compute its internal state
		try
		{
			// Logon must be finished before the reimporter is constructed, since the reimporter
			// computes its state over that connection.
			mData.getPageSAPLogon().performFinish();
		}
		catch (ConnectionFailedException e)
		{
			ServiceModelEditorPlugin.internalError(this.getClass(), 
									"initializeReimporter", 
									"performFinish for SAPLogon page failed",
									e, 
									true);
		}
		// The reimported behavior is then initialized
		DynamicRFCModelReimporter reimporter = null;
		// A new reimporter is built on each call and replaces any earlier one in mData, which
		// performCancel later uses for rollback.
		reimporter = new DynamicRFCModelReimporter(mWebDynproRoot, mDictionaryRoot, mData.getModelToBeReimported()); 
		mData.setDynamicRFCModelReimporter(reimporter);
	}
	
	public void initializeRFCSelectionPage()
	{
		RFCSelectionPage rfcSelectionPage = mData.getPageRfcSelection();
		// Depends on the reimporter stored by initializeReimporter;
		// performPostSapLogonPageForReimport calls the two methods in that order.
		rfcSelectionPage.setHasToBeDisplayedRfms(mData.getDynamicRFCModelReimporter().getRfcNameDescImported());
	}
	
	public void performPostSapLogonPageForReimport()
	{
		initializeReimporter();
		initializeRFCSelectionPage();
	}

	public void performPostSapLogonPageForUpgradeToARFCModel()
	{
		initializeARFCConverter();
	}
	
	private void initializeARFCConverter()
	{
		try
		{
			// Finishes logon before the converter is built for the model being migrated.
			mData.getPageSAPLogon().performFinish();
		}
		catch (ConnectionFailedException e)
		{
			ServiceModelEditorPlugin.internalError(this.getClass(), 
									"initializeARFCConverter", 
									"performFinish for SAPLogon page failed",
									e, 
									true);
		}
		
		DynamicRFCModelConverter converter = new DynamicRFCModelConverter(mWebDynproRoot, mDictionaryRoot, mData.getModelToBeReimported());
		mData.setDynamicRFCModelConverter(converter);
	}
	
	/**
	 * Method to do the actual doing of converting an old dynamic rfc model into a new one.
	 */
	boolean doConvertToDynRfcModel()
	{
		try
		{
			IRunnableWithProgress op = new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) throws InvocationTargetException
				{
					try
					{
						// The RFC names already imported into the old model are copied into a new
						// array before the import log is requested.
						String[] rfcNameList = mData.getDynamicRFCModelConverter().getRfcNamesImportedFromModel();
						String[] rfcNames = new String[rfcNameList.length];
						System.arraycopy(rfcNameList,0,rfcNames,0, rfcNameList.length);
						

						// The dictionary name and both logical systems must reach the converter
						// before getImportLog, which uses them.
						mData.getDynamicRFCModelConverter().setDictionaryRelatedInfo(mData.getLogicalDictionaryName(), mData.getModelDefaultLogicalSystem(), mData.getMetadataDefaultLogicalSystem());

						mData.setImportLog(mData.getDynamicRFCModelConverter().getImportLog(rfcNames, monitor));
					}
					catch (Throwable t)
					{
						ServiceModelEditorPlugin.internalError(this.getClass(), "doConvertToDynRfcModel", "Conversion of RFC model failed", t, false);
						return;
					}
					finally
					{
						monitor.done();						
					}
				}
			};
		
			try
			{
				// disable auto notification for models and roots
				mWebDynproRoot.disableAutoNotify();
				mDictionaryRoot.disableAutoNotify();
				mWebDynproRoot.getMetamodel().disableAutoNotify();				
				((IRunnableContext)getContainer()).run(false, false, op);
			}
			catch (InterruptedException e)
			{
				return false; // nothing to do
			}
			catch (InvocationTargetException e)
			{
				ServiceModelEditorPlugin.internalError(this.getClass(), "doConvertToDynRfcModel()",
						"Conversion of RFC model failed", e.getTargetException(), false);
			}
		}
		finally
		{
			// enable auto notification for models and roots
			mWebDynproRoot.enableAutoNotify();
			mDictionaryRoot.enableAutoNotify();
			mWebDynproRoot.getMetamodel().enableAutoNotify();
		}
		return mModel != null;
	}	
	
	private boolean addJcoReferences()
	{
		// Adds a Jco reference for the metadata logical system and then for the model logical
		// system, each only when missing; the second is skipped if the first add failed. A
		// CreateException is reported without changing success, so the caller continues.
		boolean success = true;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mWebDynproRoot.getMetamodel().getName());
		if (project != null)
		{
			try
			{
				if (!WDProjectPropertiesUtil.hasJcoReference(project, mData.getMetadataDefaultLogicalSystem()))
				{
					success = WDProjectPropertiesUtil.addJcoReference(project, mData.getMetadataDefaultLogicalSystem());
				}
				if (success && !WDProjectPropertiesUtil.hasJcoReference(project, mData.getModelDefaultLogicalSystem()))
				{
					success = WDProjectPropertiesUtil.addJcoReference(project, mData.getModelDefaultLogicalSystem());
				}
			}
			catch (CreateException e)
			{
				ServiceModelEditorPlugin.internalError(this.getClass(), "addJCOReferences()", new StringBuffer("Failed to create entries in project properties file for logical system names: ").append(mData.getMetadataDefaultLogicalSystem()).append(", ").append(mData.getModelDefaultLogicalSystem()).toString(), e, false);
			}
		}
		else
		{
			ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish()", new StringBuffer("Failed to retrieve project reference for project ").append(mWebDynproRoot.getMetamodel().getName()).toString(), null, false);
			success = false;
		}
		return success;
	}

	/**
	 * Gets model wizard data corresponding to this model wizard.
	 * 
	 * @return ModelWizardData	
	 * 
	 */
	public ModelWizardData getData() {
		return mData;
	}	
	
	
	public WebDynproRoot getWebDynproRoot(){
		return mWebDynproRoot;
	}
	
	/**
	 * Updates the java beans in update mode. Updates ModelImportData attributes 
	 * for selected java beans, new beans to be imported etc. 
	 * @throws Exception 
	 *
	 */
	public void updateJavaBeanSource() throws Exception
	{
		try
		{
			// Any failure is rethrown as a plain Exception that carries only the original message,
			// so callers lose the original type and cause.
			mData.getJavaBeanModelData().updateJavaBeanSource(mWebDynproRoot);
		}
		catch(Exception e)
		{
			throw new Exception(e.getMessage());
		}
	}
}

/*
 * Holds every value and wizard page the model wizard collects, so the pages can share one object
 * for a model import, reimport or RFC upgrade. A static block reads the plugin's .options file
 * once and builds the list of offered model types, with their label positions, from the options
 * set to true. Each constructor first fixes the Web Dynpro root and then calls initializeData,
 * which picks the project's source roots and default destinations. The reimport and existing-model
 * constructors then overlay the operation, model and settings. Most members are plain accessors,
 * but getPageSAPLogon and setSelectedRoot also push state into the logon page, the selection pages
 * and the RFC generation data, so pages must be registered before they are read.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.engine.services.webservices.espbase.client.dynamic.ServiceFactoryConfig;
import com.sap.ide.jcb.core.service.generation.IGenerationData;
import com.sap.ide.jcb.core.service.generation.ISourceGenerationData;
import com.sap.ide.jcb.core.service.generation.internal.SourceGenerationData;
import com.sap.ide.jcb.core.service.internal.R3Service;
import com.sap.ide.jcb.core.wizardpages.CoolSelectionPage;
import com.sap.ide.jcb.core.wizardpages.RFCSelectionPage;
import com.sap.ide.jcb.core.wizardpages.SAPLogonPage;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.importers.rfcmodel.reimport.DynamicRFCModelReimporter;
import com.sap.ide.metamodel.importers.rfcmodel.upgrade.DynamicRFCModelConverter;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.services.GenerationPathManager;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageAddJavaBeanDetails;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectAddJars;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectAddPublicPartDCs;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectJavaBeansFinder;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectJavaBeansJar;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.wsproxy.wizards.prx.pages.NamespacePackageMappingPage;
import com.sap.ide.wsproxy.wizards.prx.pages.WsdlPageI;
import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;
import com.sap.tc.webdynpro.model.webservice.metadata.WSModelInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Collects and stores the data input of the model wizard
 */
final class ModelWizardData {

    /**
     * pages
     */
    private PageSelectModelType           mPageSelect;

    private PageRFCImportDetails          mPageRfc;

    private PageXMIImportDetails          mPageXmi;

    private PageImportLog                 mPageImportLog;

    private SAPLogonPage                  mPageSAPLogon;

    private RFCSelectionPage              mPageRFCSelection;

    private CoolSelectionPage             mPageCoolSelection;

    private PageCoolImportDetails         mPageCool;

    private PageRuntimeRepositoryModelDetails mPageRuntimeRepository;

    private PageDynRFCImportDetails       mPageDynRFCSelection;

    private PageWebServiceImportDetails   mPageWebService;
    
    private PageAdaptiveWebServiceImportDetails mPageNewWebService;
    
    private PageLogicalDestination mLogicalDestinationPage;
    
    private NamespacePackageMappingPage   mPageNamespacePackageMapping;

    // for service import from the local server
    private WsdlPageI                     mPageLocalServerWsdl;
    private AdaptiveWsdlPageI			  mPageAdaptiveLocalServerWsdl;
    private AdaptiveWsdlPageI			  mPageAdaptiveUddiServerWsdl;

    // for service import from local machine (file system)
    private WsdlPageI mPageFileSystemWsdl;
    
    // for service import from local machine (file system)
    private AdaptiveWsdlLocalFileClientPage mPageNewFileSystemWsdl;

    // for service import from UDDI Server
    private WsdlPageI mPageUddiServerWsdl;

    // the current wsdl page
    private IWizardPage mCurrentWsdlPage;

    // name of package that contains generated WebService proxy
    private String mWebServicesProxyPackageName;

    private PageRenameWS                  mPageRenameModelClass;

    /**
     * Starts as OPERATION_TYPE_IMPORT and changes only through the three-argument constructor or
     * setOperationType; getPageSAPLogon checks it before it looks at the model type.
     */
    private int                           mOperationType = OPERATION_TYPE_IMPORT;

    /**
     * Filled by the three-argument constructor whatever operation type is passed there, so an RFC
     * upgrade also stores its model here.
     */
    private Model                         mModelToBeReimported;
    
    /**
     * No constructor fills this; it is set only through setModelToBeConvertedToARFC.
     */
    private Model mModelToBeConvertedToARFC;

    private DynamicRFCModelReimporter     mDynamicRFCModelReimporter;

    private DynamicRFCModelConverter      mDynamicRFCModelConverter;

    private PageJavaBeanImportDetails     mPageJavaBean;
    
    private PageSelectJavaBeansFinder     mPageSelectJavaBeansFinder;
    
    private PageSelectJavaBeansJar        mPageSelectJavaBeansJar;

    private PageAddJavaBeanDetails        mPageAddJavaBeanDetails;
    
    private PageSelectAddJars mPageSelectAddJars;

    private PageSelectAddPublicPartDCs mPageSelectAddPublicPartDCs;

    // Java Beans Modeldata
    private JavaBeanModelData             mJavaBeanModelData;

    /**
     * Name, package and XMI path start as empty strings, and clearData restores those same values.
     */
    private String                        mModelName = "";

    private String                        mModelPackage = "";

    /**
     * Holds one of the MODEL_TYPE_* identifiers, not a position in MODEL_TYPE_LABELS; it defaults
     * to MODEL_TYPE_RFC, which clearData also restores.
     */
    private int                           mModelType = MODEL_TYPE_RFC;

    private String                        mXMIPath = "";

    private WebDynproRoot                 mWebDynproRoot;

    private boolean                       mGenerateModelLayer = true;

    /**
     * One instance per wizard data object. initializeData turns on compile-after-generation, and
     * setSelectedRoot keeps its package fragment root equal to mSelectedRoot.
     */
    private ISourceGenerationData         mRfcGenerationData = new SourceGenerationData();

    private ImportLog                     mImportLog;

    /**
     * Source roots of the project as reported by GenerationPathManager; this is an empty array
     * when the project has none.
     */
    private IPackageFragmentRoot[] mAllValidRoots;

    /**
     * Stays null when no valid root exists, because initializeData then only reports an error.
     */
    private IPackageFragmentRoot mSelectedRoot;

    // Dictionary
    private String                        mLogicalDictionaryName = "";

    private String                        mModelDefaultLogicalSystem = "";

    private String                        mMetadataDefaultLogicalSystem = "";

    private String                        mDictionaryTypesPackage = "";

    /**
     * Built once in initializeData; getLogicalSystems returns this same array, so callers share
     * it.
     */
    private String[]                      mLogicalSystems;
    
    /**
     * The web service import values below are filled only through their setters; wsdlLocation and
     * tempDir start as empty strings and the rest start as null or false.
     */
    private String wsdlLocation = "";
    private String tempDir = "";
    private ArrayList listNameSpaces;
    private Map nameSpaceMappingProposalMap;
    private Map modelClassMappingProposalMap;
    private String metaDataDestination;
    private String executionDestination;
    private boolean adaptiveWSImportStatus;
    private boolean logicalDestination;
    private String userID;
    private String passWord;
    private WSModelInfo modelInfo;
    private ServiceFactoryConfig sfConfig;

    /**
     * model types
     */
    public static final int MODEL_TYPE_DYN_RFC            = 0;

    public static final int MODEL_TYPE_COOL               = 1;

    public static final int MODEL_TYPE_WEBSERVICE         = 2;

    public static final int MODEL_TYPE_RUNTIME_REPOSITORY = 3;

    public static final int MODEL_TYPE_XMI                = 4;

    public static final int MODEL_TYPE_RFC                = 5;

    public static final int MODEL_TYPE_JAVABEAN           = 6;
    
    public static final int MODEL_TYPE_ADAPTIVE_WEBSERVICE = 7;

    /**
     * operation types
     */
    public static final int OPERATION_TYPE_IMPORT        = 1;

    public static final int OPERATION_TYPE_REIMPORT      = 2;

    public static final int OPERATION_TYPE_UPGRADE_RFC   = 3;

    /**
     * Default destination names that initializeData adds to mLogicalSystems unless they are
     * already present.
     */
    private static final String DEFAULT_METADATA_DESTINATION = "WD_RFC_METADATA_DEST";

    private static final String DEFAULT_MODELDATA_DESTINATION = "WD_MODELDATA_DEST";    

    /**
     * Keys looked up in the .options properties; a model type is offered only when its key maps to
     * exactly "true".
     */
    private static final String OPTION_MODELTYPE_RFCADAPTER  = "com.sap.ide.webdynpro.modeleditor/modeltypes/rfcadapter";  
    private static final String OPTION_MODELTYPE_ADAPTIVE_RFC  = "com.sap.ide.webdynpro.modeleditor/modeltypes/adaptiverfc";

    private static final String OPTION_MODELTYPE_COOLMODEL     = "com.sap.ide.webdynpro.modeleditor/modeltypes/esfmodel";

    private static final String OPTION_MODELTYPE_RUNTIME_REPOSITORY     = "com.sap.ide.webdynpro.modeleditor/modeltypes/configmodel";

    private static final String OPTION_MODELTYPE_ADAPTIVE_WEBSERVICE = "com.sap.ide.webdynpro.modeleditor/modeltypes/adaptivewebservice";
 
    private static final String OPTION_MODELTYPE_WEBSERVICE      = "com.sap.ide.webdynpro.modeleditor/modeltypes/webservice";
 
    private static final String OPTION_MODELTYPE_XMI             = "com.sap.ide.webdynpro.modeleditor/modeltypes/xmi";

    private static final String OPTION_MODELTYPE_JAVABEAN        = "com.sap.ide.webdynpro.modeleditor/modeltypes/javabean";

    /**
     * Position of each model type in MODEL_TYPE_LABELS, or -1 when the type is disabled. Positions
     * follow the order in which the static block tests the options, not the values of the
     * constants. Example: with only the adaptive RFC and web service options true,
     * MODEL_TYPE_DYN_RFC_IDX is 0, MODEL_TYPE_WEBSERVICE_IDX is 1 and all the others stay -1.
     */
    public static int MODEL_TYPE_DYN_RFC_IDX = -1;

    public static int MODEL_TYPE_COOL_IDX = -1;

    public static int MODEL_TYPE_WEBSERVICE_IDX = -1;

    public static int MODEL_TYPE_ADAPTIVE_WEBSERVICE_IDX = -1;
   
    public static int MODEL_TYPE_RUNTIME_REPOSITORY_IDX = -1;

    public static int MODEL_TYPE_XMI_IDX = -1;

    public static int MODEL_TYPE_RFC_IDX = -1;

    public static int MODEL_TYPE_JAVABEAN_IDX = -1;

    /**
     * Last label position handed out; the static block pre-increments it, so the first enabled
     * type gets 0 and each later one gets the next number.
     */
    private static int index = -1;

    /**
     * One label per enabled option, in the same order as the *_IDX positions, so the label at
     * position i belongs to the type that MODEL_TYPE_LABEL_IDX_MAP gives for i.
     */
    public static String[] MODEL_TYPE_LABELS = null;

    /**
     * Maps a label position (Integer) to its MODEL_TYPE_* identifier (Integer); in the example
     * above it holds 0 to 0 and 1 to 2.
     */
    public static Map MODEL_TYPE_LABEL_IDX_MAP = new HashMap();

    static {
        // Runs once, at class initialization. If reading .options fails, the properties stay
        // empty, every option counts as disabled and MODEL_TYPE_LABELS ends up as an empty array.
        List modelTypes = new ArrayList();
        Properties properties = new Properties();

        try {
            // The .options entry is read from the plugin bundle itself; a missing entry gives a
            // null URL, whose openStream call throws inside the try and lands in the catch.
            URL url = ((Plugin)ModelEditorPlugin.getDefault()).getBundle().getEntry(".options");
            InputStream input = url.openStream();

            if (input != null) {
                try {
                    // Closing in finally releases the stream even when load throws; the exception
                    // still reaches the outer catch.
                    properties.load(input);
                } finally {
                    input.close();
                }
            }
        } catch (Exception e) {
            // Reports the failure against this class, which is looked up by name the first time
            // and kept in modelWizardDataClass after that.
            ModelEditorPlugin.internalError(ModelWizardData.modelWizardDataClass == null ? (modelWizardDataClass = classForName("com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ModelWizardData")) : ModelWizardData.modelWizardDataClass, "initialization", "Failed to read .options file", e, true);
        }

        // Every block here follows one pattern: add the label, map the next position to the type
        // constant, and record that position in the matching *_IDX field. The order of the blocks
        // fixes the order of the choices, so moving a block reorders the labels and renumbers
        // every later index.
        if (isEnabled(OPTION_MODELTYPE_ADAPTIVE_RFC, properties)) {
            modelTypes.add(TextPool.getInstance().getText(449));
            MODEL_TYPE_LABEL_IDX_MAP.put(new Integer(++index), new Integer(MODEL_TYPE_DYN_RFC));
            MODEL_TYPE_DYN_RFC_IDX = index;
        }

        if (isEnabled(OPTION_MODELTYPE_COOLMODEL, properties)) {
            modelTypes.add(TextPool.getInstance().getText(405));
            MODEL_TYPE_LABEL_IDX_MAP.put(new Integer(++index), new Integer(MODEL_TYPE_COOL));
            MODEL_TYPE_COOL_IDX = index;
        }

        if (isEnabled(OPTION_MODELTYPE_ADAPTIVE_WEBSERVICE, properties)) {
            modelTypes.add(TextPool.getInstance().getText(366));
            MODEL_TYPE_LABEL_IDX_MAP.put(new Integer(++index), new Integer(MODEL_TYPE_ADAPTIVE_WEBSERVICE));
            MODEL_TYPE_ADAPTIVE_WEBSERVICE_IDX = index;
        }
        
        if (isEnabled(OPTION_MODELTYPE_RUNTIME_REPOSITORY, properties)) {
            modelTypes.add(TextPool.getInstance().getText(406));
            MODEL_TYPE_LABEL_IDX_MAP.put(new Integer(++index), new Integer(MODEL_TYPE_RUNTIME_REPOSITORY));
            MODEL_TYPE_RUNTIME_REPOSITORY_IDX = index;
        }

        if (isEnabled(OPTION_MODELTYPE_XMI, properties)) {
            modelTypes.add(TextPool.getInstance().getText(404));
            MODEL_TYPE_LABEL_IDX_MAP.put(new Integer(++index), new Integer(MODEL_TYPE_XMI));
            MODEL_TYPE_XMI_IDX = index;
        }

        if (isEnabled(OPTION_MODELTYPE_RFCADAPTER, properties)) {
            modelTypes.add(TextPool.getInstance().getText(403));
            MODEL_TYPE_LABEL_IDX_MAP.put(new Integer(++index), new Integer(MODEL_TYPE_RFC));
            MODEL_TYPE_RFC_IDX = index;
        }

        if (isEnabled(OPTION_MODELTYPE_JAVABEAN, properties)) {
            modelTypes.add(TextPool.getInstance().getText(458));
            MODEL_TYPE_LABEL_IDX_MAP.put(new Integer(++index), new Integer(MODEL_TYPE_JAVABEAN));
            MODEL_TYPE_JAVABEAN_IDX = index;
        }

        if (isEnabled(OPTION_MODELTYPE_WEBSERVICE, properties)) {
            modelTypes.add(TextPool.getInstance().getText(454));
            MODEL_TYPE_LABEL_IDX_MAP.put(new Integer(++index), new Integer(MODEL_TYPE_WEBSERVICE));
            MODEL_TYPE_WEBSERVICE_IDX = index;
        }

        // The array length equals the number of enabled types, which ranges from zero to eight.
        MODEL_TYPE_LABELS = (String[])modelTypes.toArray(new String[modelTypes.size()]);
    }

    /**
     * Constructor. Creates a ModelWizardData for creating a new model
     */
    ModelWizardData(WebDynproRoot webDynproRoot) {
        // mWebDynproRoot must be set before initializeData, which derives the project from it.
        mWebDynproRoot = webDynproRoot;
        initializeData();
    }

    /**
     * Constructor. Creates a ModelWizardData for the given operation on a given model
     */
    ModelWizardData(WebDynproRoot webDynproRoot, int operationType, Model model) {
        mWebDynproRoot = webDynproRoot;
        initializeData();
        // Applied after initializeData so the defaults do not overwrite them; the model is stored
        // as the one to reimport whatever operation type is given.
        setOperationType(operationType);
        setModelToBeReimported(model);
    }

    /**
     * Constructor. Creates a ModelWizardData initialized from an existing model
     */
    ModelWizardData(Model model) throws MetamodelException {
        // Takes the root from the model itself, so this constructor needs no separate root
        // argument.
        mWebDynproRoot = (WebDynproRoot) ((DevelopmentObject) model).getRoot();
        
        initializeData();
        
        // The checks run in this order and the first match wins. A model with none of the three
        // types makes the constructor throw, so no other MODEL_TYPE_* value is ever chosen here.
        if (MetamodelServices.hasModelTypeCoolModel(model)) {
            mModelType = MODEL_TYPE_COOL;
        } else if (MetamodelServices.hasModelTypeRfcAdapter(model)) {
            mModelType = MODEL_TYPE_RFC;
        } else if (MetamodelServices.hasModelTypeReverseEngenereed(model)) {
            mModelType = MODEL_TYPE_XMI;
        } else {
            throw new MetamodelException("Unknown model type");
        }
        
        // setModelPackage lowercases the package, so the stored value can differ from
        // model.getPackage().
        setModelName(model.getName());
        setModelPackage(model.getPackage());
        
        // The setting is optional; when it is absent, mGenerateModelLayer keeps its default true.
        // Boolean.valueOf yields true only for "true" in any letter case, so a value such as "yes"
        // turns generation off.
        String value = ModelHelper.getModelSettingDefinitionValue(model, "requiresCodeGeneration");
        
        if (value != null) {
            setGenerateModelLayer(Boolean.valueOf(value).booleanValue());
        }
        
        // Selects the first valid root again, which initializeData has already done when one
        // exists; with an empty array this index throws ArrayIndexOutOfBoundsException.
        setSelectedRoot(mAllValidRoots[0]);
    }

    private void initializeData() {
        // Resolves the workspace project named after the metamodel, collects its valid source
        // roots, preselects the first one, enables compilation for generated RFC code and builds
        // the list of logical system names; every constructor calls this.
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        String projectName = mWebDynproRoot.getMetamodel().getName();
        IProject project = workspaceRoot.getProject(projectName);
        IPackageFragmentRoot[] allValidRoots = GenerationPathManager.getValidSourceRoots(project);

        setAllValidRoots(allValidRoots);

        // With no valid root, mSelectedRoot stays null and only an error is reported; construction
        // still completes.
        if (allValidRoots.length > 0) {
            setSelectedRoot(allValidRoots[0]);
        }
        else {
            ModelEditorPlugin.internalError(getClass() ,
                    "initiaizeData()", 
                    "The project '" + project.getName() + 
                    "' has no source folder. Please add a source folder or choose 'Use Project as source folder' in your project properties.", 
                    null, false);
        }

        // Set here rather than at the field so it is applied on every constructor path.
        mRfcGenerationData.setCompileAfterGeneration(true);
        // The loop adds each reference's library name and clears a flag when a name equals a
        // default destination, so each default appears at most once. Because the array is created
        // here with length 0, the loop adds nothing and both flags stay true.
        LibraryReference[] jcoReferences = new LibraryReference[0];
        List logicalSystems = new ArrayList();
        boolean addDefaultMetadataDest = true;
        boolean addDefaultModeldataDest = true;
        for (int i = 0 ; i < jcoReferences.length; i++) {
            logicalSystems.add(jcoReferences[i].getLibraryName());
            if (DEFAULT_METADATA_DESTINATION.equals(jcoReferences[i].getLibraryName())) {
                addDefaultMetadataDest = false;
            }
            if (DEFAULT_MODELDATA_DESTINATION.equals(jcoReferences[i].getLibraryName())) {
                addDefaultModeldataDest = false;
            }
        }
        if (addDefaultMetadataDest) {
            logicalSystems.add(DEFAULT_METADATA_DESTINATION);
        }
        if (addDefaultModeldataDest) {
            logicalSystems.add(DEFAULT_MODELDATA_DESTINATION);
        }
        // Example: with no references the result is {"WD_RFC_METADATA_DEST", "WD_MODELDATA_DEST"},
        // with the metadata destination first.
        mLogicalSystems = (String[])logicalSystems.toArray(new String[logicalSystems.size()]);
    }

    public String getModelName() {
        return mModelName;
    }

    public void setModelName(String name) {
        mModelName = name;
    }

    public String getModelPackage() {
        return mModelPackage;
    }

    public void setModelPackage(String modelPackage) {
        // Stores the package in lower case, so "Com.Example.Model" becomes "com.example.model"; a
        // null argument throws NullPointerException.
        mModelPackage = modelPackage.toLowerCase();
    }

    public String getXMIPath() {
        return mXMIPath;
    }

    public void setXMIPath(String path) {
        mXMIPath = path;
    }

    public void setPageSelect(PageSelectModelType page) {
        mPageSelect = page;
    }

    public PageSelectModelType getPageSelect() {
        return mPageSelect;
    }

    public void setPageRfcImport(PageRFCImportDetails page) {
        mPageRfc = page;
    }

    public PageRFCImportDetails getPageRfcImport() {
        return mPageRfc;
    }

    public void setPageXmiImport(PageXMIImportDetails page) {
        mPageXmi = page;
    }

    public PageXMIImportDetails getPageXmiImport() {
        return mPageXmi;
    }

    public void setPageWebService(PageWebServiceImportDetails page) {
        mPageWebService = page;
    }

    public PageWebServiceImportDetails getPageWebService() {
        return mPageWebService;
    }
    
    public void setPageNewWebService(PageAdaptiveWebServiceImportDetails page) {
        mPageNewWebService = page;
    }

    public PageLogicalDestination getPageLogicalDestination() {
        return mLogicalDestinationPage;
    }

    public void setPageLogicalDestination(PageLogicalDestination page) {
        mLogicalDestinationPage = page;
    }
    
    public PageAdaptiveWebServiceImportDetails getPageNewWebService() {
        return mPageNewWebService;
    }
    
    public void setPageImportLog(PageImportLog page) {
        mPageImportLog = page;
    }
    
    public PageImportLog getPageImportLog() {
        return mPageImportLog;
    }

    public void setPageJavaBean(PageJavaBeanImportDetails page) {
        mPageJavaBean = page;
    }
    
    public PageJavaBeanImportDetails getPageJavaBean() {
        return mPageJavaBean;
    }
    
    public void setPageSelectJavaBeansFinder(PageSelectJavaBeansFinder page) {
        mPageSelectJavaBeansFinder = page;
    }
    
    public PageSelectJavaBeansFinder getPageSelectJavaBeansFinder() {
        return mPageSelectJavaBeansFinder;
    }

    public void setPageSelectJavaBeansJar(PageSelectJavaBeansJar page) {
        mPageSelectJavaBeansJar = page;
    }
    
    public PageSelectJavaBeansJar getPageSelectJavaBeansJar() {
        return mPageSelectJavaBeansJar;
    }

    public void setPageAddJavaBeanDetails(PageAddJavaBeanDetails page) {
        mPageAddJavaBeanDetails = page;
    }
    
    public PageAddJavaBeanDetails getPageAddJavaBeanDetails() {
        return mPageAddJavaBeanDetails;
    }

    public void setJavaBeanModelData(JavaBeanModelData mData) {
        mJavaBeanModelData = mData;
    }

    public JavaBeanModelData getJavaBeanModelData() {
        return mJavaBeanModelData;
    }

    public void setPageSelectAddJars(PageSelectAddJars page) {
        mPageSelectAddJars = page;
    }
    
    public PageSelectAddJars getPageSelectAddJars() {
        return mPageSelectAddJars;
    }

    public void setPageSelectAddPublicPartDCs(PageSelectAddPublicPartDCs page) {
        mPageSelectAddPublicPartDCs = page;
    }
    
    public PageSelectAddPublicPartDCs getPageSelectAddPublicPartDCs() {
        return mPageSelectAddPublicPartDCs;
    }

    public void setPageSAPLogon(SAPLogonPage page) {
        mPageSAPLogon = page;
    }

    public SAPLogonPage getPageSAPLogon() {
        // Gives the logon page a connection manager the first time it is fetched, then returns the
        // page; setPageSAPLogon must have been called first. For reimport and RFC upgrade the
        // general R3 connection manager is used whatever the model type, and the selection pages
        // are left alone.
        if ((getOperationType() == ModelWizardData.OPERATION_TYPE_REIMPORT)
                || getOperationType() == ModelWizardData.OPERATION_TYPE_UPGRADE_RFC) {
            if (mPageSAPLogon.getConnectionManager() == null) {
                mPageSAPLogon.setConnectionManager(R3Service.getInstance().getConnectionManager());
            }
            return mPageSAPLogon;
        }
        // MODEL_TYPE_RFC and MODEL_TYPE_DYN_RFC share the R3 connection manager, and the RFC
        // selection page receives the R3Service. This happens only while the logon page has no
        // manager yet, so a later call changes nothing, even after the model type changes.
        if ((getModelType() == MODEL_TYPE_RFC) || (getModelType() == MODEL_TYPE_DYN_RFC)) {
            if (mPageSAPLogon.getConnectionManager() == null) {
                mPageSAPLogon.setConnectionManager(R3Service.getInstance().getConnectionManager());
                mPageRFCSelection.setR3Service(R3Service.getInstance());
            }
        }
        else if (getModelType() == MODEL_TYPE_COOL) {
            // Cool models use the separate cool connection manager, and both the logon page and
            // the cool selection page are given that same manager.
            if (mPageSAPLogon.getConnectionManager() == null) {
                mPageSAPLogon.setConnectionManager(R3Service.getInstance().getCoolConnectionManager());
                mPageCoolSelection.setConnectionManager(R3Service.getInstance().getCoolConnectionManager());
            }
        }
        // Every other model type reaches this point with the page unchanged.
        return mPageSAPLogon;
    }

    public void setPageRfcSelection(RFCSelectionPage page) {
        mPageRFCSelection = page;
    }

    public RFCSelectionPage getPageRfcSelection() {
        return mPageRFCSelection;
    }

    public void setPageCoolImport(PageCoolImportDetails page) {
        mPageCool = page;
    }

    public PageCoolImportDetails getPageCoolImport() {
        return mPageCool;
    }

    public void setPageCoolSelection(CoolSelectionPage page) {
        mPageCoolSelection = page;
    }

    public CoolSelectionPage getPageCoolSelection() {
        return mPageCoolSelection;
    }

    public void setPageCreateRuntimeRepository(PageRuntimeRepositoryModelDetails page) {
        mPageRuntimeRepository = page;
    }

    public PageRuntimeRepositoryModelDetails getPageCreateRuntimeRepository() {
        return mPageRuntimeRepository;
    }

    public void setPageDynRfcImport(PageDynRFCImportDetails page) {
        mPageDynRFCSelection = page;
    }

    public PageDynRFCImportDetails getPageDynRfcImport() {
        return mPageDynRFCSelection;
    }

    public void setModelType(int modelType) {
        mModelType = modelType;
    }

    public int getModelType() {
        return mModelType;
    }

    /**
     * Returns the same instance that initializeData and setSelectedRoot update, seen through the
     * IGenerationData type.
     */
    public IGenerationData getRfcGenerationData() {
        return mRfcGenerationData;
    }

    public void setImportLog(ImportLog importLog) {
        mImportLog = importLog;
    }

    public String getLogicalDictionaryName() {
        return mLogicalDictionaryName;
    }

    public void setLogicalDictionaryName(String logicalDictionaryName) {
        mLogicalDictionaryName = logicalDictionaryName;
    }

    public String getModelDefaultLogicalSystem() {
        return mModelDefaultLogicalSystem;
    }

    public void setModelDefaultLogicalSystem(String name) {
        mModelDefaultLogicalSystem = name;
    }

    public String getMetadataDefaultLogicalSystem() {
        return mMetadataDefaultLogicalSystem;
    }

    public void setMetadataDefaultLogicalSystem(String name) {
        mMetadataDefaultLogicalSystem = name;
    }

    public String[] getLogicalSystems() {
        return mLogicalSystems;
    }
    
    public String getDictionaryTypesPackage() {
        return mDictionaryTypesPackage;
    }

    public void setDictionaryTypesPackage(String packageName) {
        mDictionaryTypesPackage = packageName;
    }

    public ImportLog getImportLog() {
        return mImportLog;
    }

    /**
     * Resets only the name, package, model type and XMI path; pages, roots, destinations,
     * operation type and web service values keep their current values.
     */
    public void clearData() {
        mModelName = "";
        mModelPackage = "";
        mModelType = MODEL_TYPE_RFC;
        mXMIPath = "";
    }

    public void setAllValidRoots(IPackageFragmentRoot[] allValidRoots) {
        mAllValidRoots = allValidRoots;
    }

    public IPackageFragmentRoot[] getAllValidRoots() {
        return mAllValidRoots;
    }

    public void setSelectedRoot(IPackageFragmentRoot selectedRoot) {
        mSelectedRoot = selectedRoot;
        // Keeps the RFC generation data's package fragment root equal to the selected root.
        // Assigning mSelectedRoot anywhere but in this setter would let the two drift apart.
        mRfcGenerationData.setPackageFragmentRoot(selectedRoot);
    }

    public IPackageFragmentRoot getSelectedRoot() {
        return mSelectedRoot;
    }
    
    public SourcePathIdentifier getSourcePathIdentifier() {
        // Finds the project by metamodel name, makes the selected root's path absolute with that
        // project's MetamodelManager and asks the same manager for the matching identifier; a
        // selected root is required.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mWebDynproRoot.getMetamodel().getName());
        MetamodelManager mManager = MetamodelManager.getMetamodelManager(project.getName());
        return mManager.getSourcePathIdentifier(mManager.makePathAbsolute(mSelectedRoot.getPath()));
    }
    
    public void setServiceModuleDescriptor(IServiceModuleDescriptor smd) {
        // Delegates to the cool selection page, which holds the descriptor, so
        // setPageCoolSelection must come first.
        mPageCoolSelection.setServiceModuleDescriptor(smd);
    }

    public IServiceModuleDescriptor getServiceModuleDescriptor() {
        return mPageCoolSelection.getServiceModuleDescriptor();
    }

    public void setGenerateModelLayer(boolean generateModelLayer) {
        this.mGenerateModelLayer = generateModelLayer;
    }

    public boolean getGenerateModelLayer() {
        return this.mGenerateModelLayer;
    }

    public WsdlPageI getPageFileSystemWsdl() {
        return mPageFileSystemWsdl;
    }
    
    public AdaptiveWsdlLocalFileClientPage getPageNewFileSystemWsdl() {
        return mPageNewFileSystemWsdl;
    }
    
    public AdaptiveWsdlPageI getPageAdaptiveLocalServerWsdl() {
        return mPageAdaptiveLocalServerWsdl;
    }
    
    public AdaptiveWsdlPageI getPageAdaptiveUddiServerWsdl() {
        return mPageAdaptiveUddiServerWsdl;
    }

    /**
     * Returns page used for local server wsdl client.<p>
     * 
     * @return Returns the WsdlPageI used for local server wsdl client.
     */
    public WsdlPageI getPageLocalServerWsdl() {
        return mPageLocalServerWsdl;
    }

    /**
     * Returns page used for mapping namespaces to packages.
     * 
     * @return page to map namespaces to java packages
     */
    public NamespacePackageMappingPage getPageNamespacePackageMapping() {
        return mPageNamespacePackageMapping;
    }

    public WsdlPageI getPageUddiServerWsdl() {
        return mPageUddiServerWsdl;
    }

    public void setPageFileSystemWsdl(WsdlPageI pageI) {
        mPageFileSystemWsdl = pageI;
    }
    
    public void setPageNewFileSystemWsdl(AdaptiveWsdlLocalFileClientPage pageI) {
        mPageNewFileSystemWsdl = pageI;
    }

    public void setPageLocalServerWsdl(WsdlPageI pageI) {
        mPageLocalServerWsdl = pageI;
    }

    public void setPageNamespacePackageMapping(NamespacePackageMappingPage page) {
        this.mPageNamespacePackageMapping = page;
    }

    public void setPageUddiServerWsdl(WsdlPageI pageI) {
        mPageUddiServerWsdl = pageI;
    }

    public String getWebServicesProxyPackageName() {
        return mWebServicesProxyPackageName;
    }

    public void setWebServicesProxyPackageName(String proxyPakageName) {
        mWebServicesProxyPackageName = proxyPakageName;
    }

    public void setPageRenameModelClass(PageRenameWS page) {
        this.mPageRenameModelClass = page;
    }

    public PageRenameWS getPageRenameModelClass() {
        return this.mPageRenameModelClass;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public void setOperationType(int operationType) {
        mOperationType = operationType;
    }

    public Model getModelToBeReimported() {
        return mModelToBeReimported;
    }

    public void setModelToBeReimported(Model model) {
        mModelToBeReimported = model;
    }
    
    public Model getModelToBeConvertedToARFC() {
        return mModelToBeConvertedToARFC;
    }

    public void setModelToBeConvertedToARFC(Model model) {
        mModelToBeConvertedToARFC = model;
    }

    public IWizardPage getCurrentWsdlPage() {
        return mCurrentWsdlPage;
    }

    /**
     * Kept as a plain IWizardPage so any of the WSDL page kinds can be marked as current.
     */
    public void setCurrentWsdlPage(IWizardPage page) {
        mCurrentWsdlPage = page;
    }

    public DynamicRFCModelReimporter getDynamicRFCModelReimporter() {
        return this.mDynamicRFCModelReimporter;
    }
    
    public void setDynamicRFCModelReimporter(DynamicRFCModelReimporter dynamicRFCModelReimporter) {
        this.mDynamicRFCModelReimporter = dynamicRFCModelReimporter;
    }

    public DynamicRFCModelConverter getDynamicRFCModelConverter() {
        return this.mDynamicRFCModelConverter;
    }
   
    public void setDynamicRFCModelConverter(DynamicRFCModelConverter converter) {
        this.mDynamicRFCModelConverter = converter;
    }


    private static boolean isEnabled(String optionName, Properties properties) {
        // Only the exact, case-sensitive value "true" enables an option; a missing key or "TRUE"
        // counts as disabled.
        return "true".equals(properties.getProperty(optionName));
    }
    public String getTempDir() {
    	return tempDir;
    }
    public String getWsdlLocation() {
    	return wsdlLocation;
    }
    public void setTempDir(String tempDir) {
    	this.tempDir = tempDir;
    }
    public void setWsdlLocation(String wsdlLocation) {
    	this.wsdlLocation = wsdlLocation;
    }
    /**
     * Returns the list passed to setListNameSpaces, or null until then.
     */
    public ArrayList getListNameSpaces() {
    	return listNameSpaces;
    }
    public void setListNameSpaces(ArrayList listNameSpaces) {
    	this.listNameSpaces = listNameSpaces;
    }
    public WSModelInfo getModelInfo() {
    	return modelInfo;
    }
    
    public ServiceFactoryConfig getSfConfig() {
    	return sfConfig;
    }
    
	public void setModelInfo(WSModelInfo modelInfo) {
		this.modelInfo = modelInfo;
	}
	
	public void setSfConfig(ServiceFactoryConfig sfConfig) {
		this.sfConfig = sfConfig;
	}
	/**
	 * Returns the map passed to setNamespaceMappingProposal, or null until then; the model class
	 * proposal below works the same way.
	 */
	public Map getNamespaceMappingProposal(){
		return nameSpaceMappingProposalMap;
	}
	public void setNamespaceMappingProposal(Map proposalMap){
		nameSpaceMappingProposalMap = proposalMap;
	}
	public Map getModelClassMappingProposal(){
		return modelClassMappingProposalMap;
	}
	public void setModelClassMappingProposal(Map proposalMap){
		modelClassMappingProposalMap = proposalMap;
	}
	public String getExecutionDestination(){
		return executionDestination;
	}
	public String getMetaDataDestination(){
		return metaDataDestination;
	}
	public void setExecutionDestination(String destination){
		executionDestination = destination;
	}
	public void setMetaDataDestination(String destination){
		metaDataDestination = destination;
	}
	public boolean getAdaptiveWSImportStatus() {
		return adaptiveWSImportStatus;
	}
	public void setAdaptiveWSImportStatus(boolean status) {
		adaptiveWSImportStatus = status;
	}
	/**
	 * The setter accepts only the local server client page type, while the field and getter use
	 * AdaptiveWsdlPageI; the UDDI setter below follows the same pattern.
	 */
	public void setPageAdaptiveLocalServerWsdl(AdaptiveWsdlLocalServerClientPage pAdaptiveLocalServerWsdl) {
		this.mPageAdaptiveLocalServerWsdl = pAdaptiveLocalServerWsdl;
	}
	public void setPageAdaptiveUddiServerWsdl(AdaptiveWsdlUddiClientPage pAdaptiveUddiServerWsdl) {
		this.mPageAdaptiveUddiServerWsdl = pAdaptiveUddiServerWsdl;
	}
	public boolean isLogicalDestination() {
		return logicalDestination;
	}
	public void setLogicalDestination(boolean logicalDestination) {
		this.logicalDestination = logicalDestination;
	}
	public void setUser(String userID) {
		this.userID = userID;
	}
	public void setPassword(String passWord) {
		this.passWord = passWord;
	}
	public String getUser() {
		return this.userID;
	}
	public String getPassWord() {
		return this.passWord;
	}

    /**
     * Declared without an initializer, so it still holds null when the static block first reads it
     * during class initialization, and this declaration does not reset it later.
     */
    private static Class modelWizardDataClass;

    /**
     * Loads a class by name and turns a ClassNotFoundException into NoClassDefFoundError, an
     * Error, so callers such as the static block need not catch a checked exception.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

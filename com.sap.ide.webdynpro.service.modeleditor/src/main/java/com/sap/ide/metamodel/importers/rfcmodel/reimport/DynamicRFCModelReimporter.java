/*
 * Re-imports an RFC-based model by importing the chosen RFCs afresh into a temporary metamodel,
 * comparing the result with the existing model and dictionary, and copying the differences back.
 * The calls run in a fixed order. getImportLog builds the temporary metamodel, imports into it,
 * collects model and dictionary deltas and logs them without applying them. reImport then checks
 * that the affected objects are writable, applies the deltas to the existing model, registers JCo
 * references for the logical systems and discards the temporary metamodel. State passes between
 * these steps through the instance fields, so reImport depends on getImportLog having returned a
 * non-null log first.
 */
package com.sap.ide.metamodel.importers.rfcmodel.reimport;

import com.sap.dictionary.types.mdi2metamodel.R3ToMetamodelDictionaryConverterWithNestedStructures;
import com.sap.ide.jcb.core.service.internal.R3Service;
import com.sap.ide.jcb.core.wizardpages.SAPLogonPage;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.common.CommonRoot;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.compare.AggregationNegativeDelta;
import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.general.compare.PropertyDelta;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.rfcmodel.DynamicRFCModelImporter;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.services.GenerationPathManager;
import com.sap.ide.webdynpro.service.core.projectproperties.WDProjectPropertiesUtil;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.ObjectFactory;
import com.sap.mdi.ObjectFactoryException;
import com.sap.mdi.Rfm;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Performing re-import of component(MetaModel)
 */
public class DynamicRFCModelReimporter {
  /**
   * Temporary metamodel created by initialize under the system temp directory; it receives the
   * fresh import and is rolled back and shut down by rollbackNewMetaModel.
   */
  private Metamodel mNewMetamodel;

  private CommonRoot mCommonRoot;

  private WebDynproRoot mOldWebDynproRoot;

  /**
   * The old root holds the existing dictionary types; the new root is filled during doImport; both
   * are handed to the DictionaryReimportHandler.
   */
  private DtDictionaryRoot mOldDictionaryRoot, mNewDictionaryRoot;

  private IPackageFragmentRoot mSelectedRoot;

  private Model mModel;

  private Metamodel mOldMetamodel;

  private DictionaryReimportHandler mDictionaryReimportHandler;

  private SAPLogonPage mSAPLogonPage;

  /**
   * Deltas from comparing mModel with mNewModel; first set by getDeltas and recomputed in
   * applyDeltas.
   */
  private MetamodelDelta[] mDeltas;

  /**
   * Model deltas followed by dictionary deltas, assembled in checkWritability for the writability
   * check.
   */
  private Object[] mOverallDeltas;

  private DynamicRFCModelImporter mImporter = null;

  private Model mNewModel = null;

  /**
   * Written on the UI thread inside checkWritability; reImport reads it only after syncExec has
   * returned.
   */
  private boolean mReimportCanContinue;

  private String[] mRFCsToBeImported = null;

  /**
   * Null until doImport or setDictionaryRelatedInfo sets it; once set, doImport takes the logical
   * systems from the two fields below instead of reading them from the model.
   */
  private String mLogicalDictionaryName = null;

  private String mModelDefaultLogicalSystem = null;

  private String mMetadataDefaultLogicalSystem = null;

  private ImportLog mLog = new ImportLog(); // for supplying information to the
                                            // modeler

  private int ADAPTIVE_RFC_MODEL_TYPE = 0;

  /**
   * Setting key on model classes; each class whose value equals RFC_PART_TYPE_INPUT counts as one
   * imported RFC, named by its ABAP_NAME setting.
   */
  private static final String RFC_PART_TYPE = "rfcPartType";

  private static final String RFC_PART_TYPE_INPUT = "input";

  private static final String ABAP_NAME = "abapName";

  /**
   * Model setting from which doImport reads the model instance logical system while
   * mLogicalDictionaryName is still null.
   */
  public static final String MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM = "modelInstance_defaultLogicalSystem";

  public static final String RFC_METADATA_DEFAULT_LOGICAL_SYSTEM = "rfcMetadata_defaultLogicalSystem";

  public DynamicRFCModelReimporter(WebDynproRoot webDynproRoot, DtDictionaryRoot dictionaryRoot,
      Model theModel) {
    mOldWebDynproRoot = webDynproRoot;
    mOldDictionaryRoot = dictionaryRoot;
    mModel = theModel;

    mOldMetamodel = ((MetamodelObject)theModel).getMetamodel();
  }

  public Model reImport() {
    // Needs getImportLog to have run first, because checkWritability and applyDeltas use the
    // deltas and the dictionary handler it sets up.
    mReimportCanContinue = true;
    checkWritability();
    if (!mReimportCanContinue) {
      MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
          TextPool.getInstance().getText(358),
          TextPool.getInstance().getText(505));
      // The temporary metamodel is rolled back and shut down on both paths; when the check fails,
      // nothing is applied to mModel.
      rollbackNewMetaModel();
      return null;
    }
    // Applies the deltas to the existing model mModel, which is then returned; this call clears
    // and rebuilds the import log.
    applyDeltas(true);
    // Uses the logical system names that doImport stored through setDictionaryRelatedInfo.
    addJCOReference();
    rollbackNewMetaModel();
    return mModel;
  }

  /**
   * Builds one row per input class, with the ABAP name in column 0 and an empty description in
   * column 1. The row count comes from getRfcNamesImported, which applies the same filter, so
   * every row is filled. Any exception yields an empty array.
   */
  public String[][] getRfcNameDescImported() {
    // For each rfcName the description part string is blank. It has no meaning
    // in case of dynamic rfc model reimport.
    try {
      int numberOfClasses = mModel.getModelClassCount();
      String[][] rfcNames = new String[getRfcNamesImported().length][2];
      int rfcNameCounter = 0;
      for (int i = 0; i < numberOfClasses; i++) {
        ModelClass theModelClass = mModel.getModelClasses()[i];
        if (((AbstractModelSetting)theModelClass.getSetting(RFC_PART_TYPE)).getValue().equals(
            RFC_PART_TYPE_INPUT)) {
          String modelClassName = ((AbstractModelSetting)theModelClass.getSetting(ABAP_NAME))
              .getValue();
          rfcNames[rfcNameCounter][0] = modelClassName;
          rfcNames[rfcNameCounter][1] = "";
          rfcNameCounter++;
        }
      }
      return rfcNames;
    } catch (Exception e) {
      return new String[0][0];
    }
  }

  /**
   * Collects the abapName setting of each model class whose rfcPartType is input. For example, two
   * classes with input and one with another value give two names. Any exception yields an empty
   * array.
   */
  public String[] getRfcNamesImported() {
    try {
      Vector rfcNames = new Vector();
      int numberOfClasses = mModel.getModelClassCount();
      for (int i = 0; i < numberOfClasses; i++) {
        ModelClass theModelClass = mModel.getModelClasses()[i];
        if (((AbstractModelSetting)theModelClass.getSetting(RFC_PART_TYPE)).getValue().equals(
            RFC_PART_TYPE_INPUT)) {
          rfcNames.add(((AbstractModelSetting)theModelClass.getSetting(ABAP_NAME)).getValue());
        }
      }
      String[] rfcNamesArray = new String[rfcNames.size()];
      for (int i = 0; i < rfcNamesArray.length; i++) {
        rfcNamesArray[i] = (String)rfcNames.get(i);
      }
      return rfcNamesArray;
    } catch (Exception e) {
      return new String[0];
    }
  }

  /**
   * Derives RFC names from class names rather than settings. Each class ending in _Input
   * contributes its prefix, provided the model has at least one class ending in _Output.
   */
  public String[] getRfcNamesImportedFromModel() {
    try {
      Vector rfcNames = new Vector();
      int numberOfClasses = mModel.getModelClassCount();
      for (int i = 0; i < numberOfClasses; i++) {
        ModelClass theModelClass = mModel.getModelClasses()[i];
        if (doesInputOutputClassExists(theModelClass, mModel)) {
          rfcNames.add(getRFCNameFromModelClassName(((MetamodelObject)theModelClass).getName()));
        }
      }
      String[] rfcNamesArray = new String[rfcNames.size()];
      for (int i = 0; i < rfcNamesArray.length; i++) {
        rfcNamesArray[i] = (String)rfcNames.elementAt(i);
      }
      return rfcNamesArray;
    } catch (Exception e) {
      return new String[0];
    }
  }

  /**
   * When ObjectFactory creation fails, the factory stays null. The method then returns an array of
   * null entries without querying the backend.
   */
  public Rfm[] getRfmsImported() {
    JCO.Client theJCOConnection = R3Service.getInstance().getConnectionManager().getJCOClient();
    ObjectFactory theJCOObjectFactory = null;
    try {
      theJCOObjectFactory = new ObjectFactory(theJCOConnection);
    } catch (ObjectFactoryException e) {
      mLog.addException(e);
    }

    // Sized by the imported names. A name whose metadata lookup fails leaves a null entry at its
    // index and a logged exception.
    Rfm[] rfms = new Rfm[getRfcNamesImported().length];
    if (null == theJCOObjectFactory) {
      return rfms;
    }
    // getRfcNamesImported is evaluated again on each use, rescanning the model classes every time.
    for (int i = 0; i < getRfcNamesImported().length; i++) {
      try {
        rfms[i] = theJCOObjectFactory.getRfm(getRfcNamesImported()[i]);
      } catch (MetaDataAccessException e) {
        mLog.addException(e);
      }
    }
    return rfms;
  }

  /**
   * True only when the object's Settings aggregation holds an isLocal setting whose value is
   * exactly "true". A missing aggregation, a missing setting or a ReflectionException yields
   * false.
   */
  private boolean isLocalModelObject(DevelopmentObject object) {
    Aggregation lAggregation = ((MetamodelObject)object).getMetaClass().getAggregation("Settings");
    if (null == lAggregation) {
      return false;
    }
    AbstractModelSetting setting = null;
    try {
      setting = (AbstractModelSetting)object.getAggregatedObject(lAggregation, "isLocal");
      if (null == setting) {
        return false;
      }
      if (setting.getValue().equals("true")) {
        return true;
      } else {
        return false;
      }
    } catch (ReflectionException e) {
      mLog.addException(e);
      return false;
    }
  }

  /**
   * Resolves the project from the model's metamodel name and uses its first valid source root,
   * which it also keeps in mSelectedRoot. The project needs at least one valid source root.
   */
  public SourcePathIdentifier getSourcePathIdentifier() {
    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    String projectName = ((WebDynproRoot)((DevelopmentObject)mModel).getRoot()).getMetamodel()
        .getName();
    IProject project = workspaceRoot.getProject(projectName);
    IPackageFragmentRoot[] allValidRoots = GenerationPathManager.getValidSourceRoots(project);
    mSelectedRoot = allValidRoots[0];

    MetamodelManager manager = MetamodelManager.getMetamodelManager(project.getName());

    return manager.getSourcePathIdentifier(manager.makePathAbsolute(mSelectedRoot.getPath()));
  }

  /**
   * First phase of a re-import: builds the temporary metamodel, imports the given RFCs into it and
   * logs the deltas without applying them. Returns null when no logical dictionary is found;
   * reImport must not follow in that case.
   */
  public ImportLog getImportLog(String[] rfcNames, IProgressMonitor monitor) {
    mRFCsToBeImported = rfcNames;
    initialize();
    mNewModel = doImport(monitor);
    if (null == mNewModel) {
      return null;
    }
    // Computes the model deltas and creates the dictionary handler used by checkWritability and by
    // both applyDeltas calls.
    getDeltas();
    applyDeltas(false);
    return mLog;
  }

  public void doRollBack() {
    rollbackNewMetaModel();
  }

  private void initialize() {
    try {
      // The timestamp gives each re-import its own metamodel name.
      String metaModelName = "Reimport" + System.currentTimeMillis();
      mNewMetamodel = new Metamodel(metaModelName, System.getProperty("java.io.tmpdir"));

      // Root classes are looked up by name once and cached in the static fields at the end of the
      // class.
      mCommonRoot = (CommonRoot)mNewMetamodel.createRoot(commonRootClass == null ? (commonRootClass = classForName("com.sap.ide.metamodel.common.CommonRoot"))
          : commonRootClass);

      WebDynproRoot theWebDynproRoot = (WebDynproRoot)mNewMetamodel
          .createRoot(webDynproRootClass == null ? (webDynproRootClass = classForName("com.sap.ide.metamodel.webdynpro.WebDynproRoot"))
              : webDynproRootClass);
      mNewDictionaryRoot = (DtDictionaryRoot)mNewMetamodel
          .createRoot(dictionaryRootClass == null ? (dictionaryRootClass = classForName("com.sap.ide.metamodel.dictionary.DtDictionaryRoot"))
              : dictionaryRootClass);

      // The new metamodel gets the same archives as the old one.
      String[] archives = mOldMetamodel.getArchives();
      for (int i = 0; i < archives.length; i++) {
        mNewMetamodel.addArchive(archives[i]);
      }

      // An exception anywhere above is only logged, and it then leaves mImporter unset.
      mImporter = new DynamicRFCModelImporter(mNewDictionaryRoot, theWebDynproRoot);

    } catch (Exception e) {
      mLog.addException(e);
    }
  }

  /**
   * While mLogicalDictionaryName is null, reads the logical systems and dictionary name from the
   * model and its logical dictionary; otherwise uses the stored values. Returns null without
   * importing when no logical dictionary is found.
   */
  private Model doImport(IProgressMonitor monitor) {
    // Fetch all required information from the model
    String modelInstanceDLS = null;
    String dictionaryPackage = null;
    String metaDataDLS = null;

    if (null == mLogicalDictionaryName) {
      modelInstanceDLS = ((AbstractModelSetting)mModel
          .getSetting(MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM)).getValue();
      dictionaryPackage = getDictionaryPackageName(mModel);

      DtLogicalDictionary logicalDictionary = getLogicalDictionary();
      if (null == logicalDictionary) {
        return null;
      }
      mLogicalDictionaryName = ((MetamodelObject)logicalDictionary).getName();
      metaDataDLS = logicalDictionary.getLogicalSystemName();
    } else {
      modelInstanceDLS = mModelDefaultLogicalSystem;
      dictionaryPackage = getDictionaryPackageName(mModel);
      metaDataDLS = mMetadataDefaultLogicalSystem;
    }

    mImporter.setImportStatusTitle("Calculating Deltas");
    mImporter.setSubTaskStatusTitle("Comparing with");
    // Stores the resolved values so that addJCOReference and later doImport calls see them.
    setDictionaryRelatedInfo(mLogicalDictionaryName, modelInstanceDLS, metaDataDLS);

    // Imports into the temporary metamodel under the same package and name as the existing model.
    Model newModel = mImporter.doImport(((MainDevelopmentObject)mModel).getPackage(),
        ((MetamodelObject)mModel).getName(), this.getSourcePathIdentifier(),
        mLogicalDictionaryName, modelInstanceDLS, metaDataDLS, dictionaryPackage, mRFCsToBeImported,
        monitor);

    // reimport the dictionary
    try {
      // The instance is not kept; only its construction with the new dictionary root and the
      // shared JCo client runs here.
      new R3ToMetamodelDictionaryConverterWithNestedStructures(mNewDictionaryRoot,
          dictionaryPackage, mLogicalDictionaryName, metaDataDLS, R3Service.getInstance()
              .getConnectionManager().getJCOClient());
      R3ToMetamodelDictionaryConverterWithNestedStructures mOldDictionaryConverter = new R3ToMetamodelDictionaryConverterWithNestedStructures(
          mOldDictionaryRoot, dictionaryPackage, mLogicalDictionaryName, metaDataDLS, R3Service
              .getInstance().getConnectionManager().getJCOClient()); // used to
                                                                     // get the
                                                                     // old
                                                                     // logical
                                                                     // dictionary
      if (null == mModel.getLogicalDictionary()) {
        // Gives the existing model a logical dictionary from the old root only when it has none.
        mModel.setLogicalDictionary(mOldDictionaryConverter.getLogicalDictionary());
      }

    } catch (CreateException e) {
      mLog.addException(e);
    } catch (LoadException e) {
      mLog.addException(e);
    } catch (ObjectFactoryException e) {
      mLog.addException(e);
    }
    // Dictionary conversion failures are logged, but the imported model is still returned.
    return newModel;
  }

  private void getDeltas() {
    // The existing model is the receiver and the freshly imported model the argument of the
    // comparison.
    CompareResult compareResult = ((DevelopmentObject)mModel).compareTo(mNewModel);
    mDeltas = compareResult.getDeltas();

    String dictionaryPackage = getDictionaryPackageName(mModel);
    mDictionaryReimportHandler = new DictionaryReimportHandler(mOldDictionaryRoot,
        mNewDictionaryRoot, dictionaryPackage, mLogicalDictionaryName, mLog);
  }

  private void checkWritability() {
    ArrayList dictionaryDeltas = mDictionaryReimportHandler.getDeltasAsList();
    int totalDeltas = mDeltas.length + dictionaryDeltas.size();
    // Example: 3 model deltas and 2 dictionary deltas give a length of 5, with the dictionary
    // deltas at indices 3 and 4.
    mOverallDeltas = new Object[totalDeltas];
    for (int i = 0; i < mDeltas.length; i++) {
      mOverallDeltas[i] = mDeltas[i];
    }
    for (int i = 0; i < dictionaryDeltas.size(); i++) {
      mOverallDeltas[i + mDeltas.length] = dictionaryDeltas.get(i);
    }

    // syncExec runs the check on the UI thread and blocks until it finishes, so
    // mReimportCanContinue is set when this method returns; any exception counts as not writable
    // and is logged.
    Display.getDefault().syncExec(new Runnable() {

      public void run() {
        try {
          mReimportCanContinue = DTRIntegrator.checkWritability(mOverallDeltas, mModel);
        } catch (ObjectNotModifiableException e) {
          mReimportCanContinue = false;
          mLog.addException(e);
        } catch (Exception e) {
          mReimportCanContinue = false;
          mLog.addException(e);
        }
      }
    });
  }

  /**
   * Discards the uncommitted changes of the temporary metamodel and shuts it down; does nothing
   * when initialize never created it.
   */
  private void rollbackNewMetaModel() {
    try {
      if (null != mNewMetamodel) {
        mNewMetamodel.rollbackChanges();
        mNewMetamodel.shutDown();
      }
    } catch (MetamodelException e) {
      mLog.addException(e);
    }
  }

  private void rollbackOldMetaModel() {
    try {
      if (null != mOldMetamodel) {
        mOldMetamodel.rollbackChanges();
      }
    } catch (MetamodelException e) {
      mLog.addException(e);
    }
  }

  /**
   * With shouldApply false, the deltas are only listed in the log; with true, each one is also
   * applied to mModel. The log is cleared first, so it holds only this run's entries.
   */
  private void applyDeltas(boolean shouldApply) {
    try {
      mLog.clear();
      mLog.addInfoMessage("Deltas, if any: ");
      mDictionaryReimportHandler.reImport(shouldApply);

      // Recomputed after the dictionary handler has run, so the list reflects the state at this
      // point rather than the deltas from getDeltas.
      CompareResult compareResult = ((DevelopmentObject)mModel).compareTo(mNewModel);
      mDeltas = compareResult.getDeltas();
      int localMethodImplmentationsCount = 0;
      for (int i = 0; i < mDeltas.length; i++) {
        try {
          MetamodelDelta delta = mDeltas[i];
          if (delta instanceof PropertyDelta) {
            // Differences in codeBody are counted and neither applied nor listed, which keeps
            // local method implementations; a single summary line is logged instead.
            if (((PropertyDelta)delta).getProperty().getName().equals("codeBody")) {
              localMethodImplmentationsCount++;
              continue;
            }
          } else if (delta instanceof AggregationNegativeDelta) {
            // Deletions of objects flagged isLocal are skipped, so those objects stay in the
            // model.
            if (isLocalModelObject(((AggregationNegativeDelta)delta).getObjectToDelete())) {
              continue;
            }
          }
          if (shouldApply) {
            try {
              delta.apply();
            } catch (MetamodelException e) {
              mLog.addException(e);
            }
          }
          String typeOfObject = DTRIntegrator.getTypeOfObject(mDeltas[i]);
          String modificationType = DTRIntegrator.getModificationType(delta);
          String objectName = DTRIntegrator.getObjectName(delta);
          // Logs one line per delta, with its modification type, object type and object name in
          // brackets.
          mLog.addInfoMessage("[ " + modificationType + " ] : [ " + typeOfObject + " ] : [ "
              + objectName + " ]");
        } catch (Exception e) {
          mLog.addException(e);
        }

      }
      if (localMethodImplmentationsCount > 0) {
        mLog.addInfoMessage("Local method implementations are different.");
      }
    } catch (Exception e) {
      // An error outside the loop, for example in the dictionary handler, ends the run with this
      // one message and no exception detail.
      mLog.addInfoMessage("Error while applying deltas");
    }
  }

  /**
   * Dictionary types live in a types subpackage; for example, package com.example.model gives
   * com.example.model.types.
   */
  private String getDictionaryPackageName(Model model) {
    return ((MainDevelopmentObject)model).getPackage() + ".types";
  }

  /**
   * Null when the model has no logical dictionary or when loading it from the old dictionary root
   * fails.
   */
  private DtLogicalDictionary getLogicalDictionary() {
    DtLogicalDictionary logicalDictionary = null;
    if (null == mModel.getLogicalDictionary()) {
      return null;
    }
    try {
      // A model without a logical dictionary yields null above; only LoadException is caught
      // here.
      logicalDictionary = mOldDictionaryRoot.getLogicalDictionary(
          getDictionaryPackageName(mModel),
          ((MetamodelObject)mModel.getLogicalDictionary()).getName());
    } catch (LoadException e) {
      mLog.addException(e);
    }
    return logicalDictionary;
  }

  /**
   * True when the class name ends in _Input and any class in the model, not necessarily one with
   * the same prefix, ends in _Output.
   */
  private boolean doesInputOutputClassExists(ModelClass modelClass, Model model) {
    if (((MetamodelObject)modelClass).getName().endsWith("_Input")) {
      for (int i = 0; i < model.getModelClassCount(); i++) {
        if (((MetamodelObject)model.getModelClasses()[i]).getName().endsWith("_Output")) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  private String getRFCNameFromModelClassName(String modelClassName) {
    // The class name is of the form <rfc>_Input or <rfc>_Output
    // Get the <rfc> part
    int pos = 0;

    // Example: BAPI_GET_Input and BAPI_GET_Output both give BAPI_GET.
    if (modelClassName.endsWith("_Input")) {
      pos = modelClassName.lastIndexOf("_Input");
    } else {
      pos = modelClassName.lastIndexOf("_Output");
    }

    // A name that is only the suffix gives pos 0, and a name with neither suffix gives -1; both
    // return an empty string.
    if (pos <= 0) {
      return "";
    }

    return modelClassName.substring(0, pos);
  }

  public void setDictionaryRelatedInfo(String logicalDictionaryName, String modelDefaultLogicalSystem,
      String metadataDefaultLogicalSystem) {

    // Once this is non-null, later doImport calls skip reading these values from the model.
    mLogicalDictionaryName = logicalDictionaryName;
    mModelDefaultLogicalSystem = modelDefaultLogicalSystem;
    mMetadataDefaultLogicalSystem = metadataDefaultLogicalSystem;
  }

  public ImportLog getImportLog() {
    return mLog;
  }

  /**
   * Registers a JCo reference in the project properties for both logical systems. Failures are
   * reported as internal errors and do not stop the re-import.
   */
  private void addJCOReference() {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
        mOldWebDynproRoot.getMetamodel().getName());
    if (project != null) {
      try {
        WDProjectPropertiesUtil.addJcoReference(project, mMetadataDefaultLogicalSystem);
        WDProjectPropertiesUtil.addJcoReference(project, mModelDefaultLogicalSystem);
      } catch (CreateException e) {
        ServiceModelEditorPlugin
            .internalError(
                this.getClass(),
                "addJCOReference()",
                "Failed to create entries in project properties file for "
                    + "logical system names: " + mMetadataDefaultLogicalSystem + ", "
                    + mModelDefaultLogicalSystem, e, false);
      }
    } else {
      ServiceModelEditorPlugin.internalError(this.getClass(), "addJCOReference()",
          "Failed to retrieve project reference for project "
              + mOldWebDynproRoot.getMetamodel().getName(), null, false);
    }
  }

  
  /**
   * Filled lazily by initialize through classForName.
   */
  private static Class commonRootClass;
  
  private static Class webDynproRootClass;
  
  private static Class dictionaryRootClass;

  /**
   * Turns a missing class into NoClassDefFoundError, which is unchecked, so callers need no
   * checked-exception handling.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

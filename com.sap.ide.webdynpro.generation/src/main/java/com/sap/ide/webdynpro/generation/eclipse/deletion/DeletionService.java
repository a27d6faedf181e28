package com.sap.ide.webdynpro.generation.eclipse.deletion;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.generationfwk.util.file.FileDeletionService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse;
import com.sap.ide.webdynpro.generation.naming.NamingService;
import com.sap.ide.webdynpro.generation.util.viewset.ServiceViewSetGeneration;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Service for deleting generated files on disk and refreshing the
 * corresponding workspace resources.
 */

public class DeletionService {

  private static final Location TRACE_LOCATION = Location.getLocation(DeletionService.class.getName());
  
  private String mTargetPath = "";
  
  private NamingService mNamingService = null;
  
  private DependencyService mDependencyService = null;

  /**
   * Constructor.
   *  
   * @param project the project to deletion elements from
   */
  public DeletionService(IProject project) {
    // The absolute project location on disk is the base for all generated file paths; deletion
    // goes through the file system, and the workspace only learns of it through a refresh.
    setTargetPath(project.getLocation().toFile().getAbsolutePath());
    // The target path has to be set first because both services are built from getTargetPath().
    setNamingService(new NamingService(getTargetPath()));
    setDependencyService(new DependencyService(getTargetPath()));
  }

  /**
   * Do deletion for application runtime repository.
   *
   */
  private String doDeletionForApplicationRuntimeRepository(String packageName, String applicationName, boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getMainDevObjectRuntimeRepositoryNaming(packageName, applicationName, WebDynproMDOEnum.APPLICATION);
    // The path is returned only when the file was really deleted; null signals that nothing was
    // removed, and no refresh is done in that case.
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }
    
  /**
   * Do deletion for component runtime repository.
   *
   */
  private String doDeletionForComponentRuntimeRepository(String packageName, String componentName, boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getMainDevObjectRuntimeRepositoryNaming(packageName, componentName, WebDynproMDOEnum.COMPONENT);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for component interface definition runtime repository.
   *
   */
  private String doDeletionForComponentInterfaceDefinitionRuntimeRepository(String packageName, String componentInterfaceDefinitionName, boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getMainDevObjectRuntimeRepositoryNaming(packageName, componentInterfaceDefinitionName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for component message pool.
   *
   */
  private String doDeletionForComponentMessagePool(String packageName, String componentName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getComponentMessagePoolNaming(packageName, componentName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for component constants.
   *
   */
  private String doDeletionForComponentConstants(String packageName, String componentName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getComponentConstantsNaming(packageName, componentName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for component default resource.
   *
   */
  private String doDeletionForComponentDefaultResource(String packageName, String componentName, boolean refresh) {
    
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getComponentResourceNaming(packageName, componentName, "");
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for component resource.
   *
   */
  private String doDeletionForComponentResource(String packageName, String componentName, String language, boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getComponentResourceNaming(packageName, componentName, language);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for controller editable part.
   *
   */
  private String doDeletionForControllerEditable(String packageName, String controllerName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getControllerEditableNaming(packageName, controllerName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }
  
  /**
   * Do deletion for controller generated part.
   *
   */
  private String doDeletionForControllerGenerated(String packageName, String controllerName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getControllerGeneratedNaming(packageName, controllerName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for controller public interface part.
   *
   */
  private String doDeletionForControllerPublicInterface(String packageName, String controllerName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getControllerPublicInterfaceNaming(packageName, controllerName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for controller external interface part.
   *
   */
  private String doDeletionForControllerExternalInterface(String packageName, String controllerName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getControllerExternalInterfaceNaming(packageName, controllerName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
    }

  /**
   * Do deletion for controller private interface part.
   *
   */
  private String doDeletionForControllerPrivateInterface(String packageName, String controllerName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getControllerPrivateInterfaceNaming(packageName, controllerName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for viewset artefacts.
   *
   */
  private String[] doDeletionForViewset(Viewset viewset, boolean refresh) {
    String[] lFileNames = new String[0];
    ArrayList lFileList = new ArrayList();
    NamingGenerationUnitJava lNaming = null;
  
    // All four controller files of a viewset share one view name and the package of the owning
    // window, taken from its MDO.
    String lViewName = ServiceViewSetGeneration.getViewName(viewset);
    // The viewset's MDO is assumed to be a Window; any other MDO type makes this cast throw
    // ClassCastException.
    Window lWindow = (Window) ((DevelopmentObject) viewset).getMDO();
    
    // editable part
    lNaming = getNamingService().getControllerEditableNaming(((MainDevelopmentObject) lWindow).getPackage(), lViewName);
    // Only files that were actually deleted are listed, so the result can hold from zero to four
    // paths.
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      lFileList.add(lNaming.getAbsoluteFilePath());
    }
    
    // generated part
    lNaming = getNamingService().getControllerGeneratedNaming(((MainDevelopmentObject) lWindow).getPackage(), lViewName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      lFileList.add(lNaming.getAbsoluteFilePath());
    }
    
    // public interface part.
    lNaming = getNamingService().getControllerPublicInterfaceNaming(((MainDevelopmentObject) lWindow).getPackage(), lViewName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      lFileList.add(lNaming.getAbsoluteFilePath());
    }

    // private interface part.
    lNaming = getNamingService().getControllerPrivateInterfaceNaming(((MainDevelopmentObject) lWindow).getPackage(), lViewName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      lFileList.add(lNaming.getAbsoluteFilePath());
    }

    // Sizing the array to the list makes toArray fill it in place; an empty list gives a
    // zero-length array.
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Do deletion for archive portal application.
   *
   */
  private String doDeletionForArchivePortalApplication(boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getArchivePortalApplicationNaming();
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for archive sdm web dynpro.
   *
   */
  private String doDeletionForArchiveSdmWebDynpro(boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getArchiveSdmWebDynproNaming();
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for archive sdm manifest.
   *
   */
  private String doDeletionForArchiveSdmManifest(boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getArchiveSdmManifestNaming();
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for archive sdm sap-manifest.
   *
   */
  private String doDeletionForArchiveSdmSapManifest(boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getArchiveSdmSapManifestNaming();
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for archive application J2EE engine xml.
   *
   */
  private String doDeletionForArchiveApplicationJ2eeEngineXml(boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getArchiveApplicationXmlJ2eeEngineNaming();
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }
  
  /**
   * Do deletion for archive public part file list.
   *
   */
  private String doDeletionForArchivePublicPartFileList(boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getArchivePublicPartFileListNamingOld();
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }
      
  /**
   * Do deletion for model.
   *
   */
  private String doDeletionForModel(String packageName, String modelName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getModelNaming(packageName, modelName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Do deletion for model class.
   *
   */
  private String doDeletionForModelClass(String packageName, String modelClassName, boolean refresh) {
    NamingGenerationUnitJava lNaming = null;
    lNaming = getNamingService().getModelClassNaming(packageName, modelClassName);
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }
  
  /**
   * Delete for providing deletion of files related to a window.
   * 
   * @param window window to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteWindow(Window window, boolean refresh) {

    // object deleted know we have nothing to delete, as all related stuff 
    // should have been deleted already
    if (window.isDeleted()) {
      return new String[0];
    }

    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();

    // iterate through all viewsets
    HashSet lViewsets = null;
    // Collects the viewsets reachable from every root node of the window; the set holds each
    // viewset once even if it is reached twice.
    lViewsets = getViewsets(window.getComponent(), window);
    Iterator lIterator = lViewsets.iterator();
    while (lIterator.hasNext()) {      
      // Each viewset is deleted without refresh so the whole window is refreshed once at the end.
      lFileNames = doDeletionForViewset((Viewset) lIterator.next(), false);
      for (int z = 0; z < lFileNames.length; z++) {
        lFileList.add(lFileNames[z]);
      }
    }
          
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a component
   * interface definition.
   * 
   * @param componentInterfaceDefinition component interface definition to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteComponentInterfaceDefinition(ComponentInterfaceDefinition componentInterfaceDefinition, boolean refresh) {
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();

    // delete files related to component interface definition
    // 1. component interface definition runtime repository
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    lFileName = doDeletionForComponentInterfaceDefinitionRuntimeRepository(componentInterfaceDefinition.getPackage(), componentInterfaceDefinition.getName(), false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
    // 2. remaining files related to controllers
    if (!componentInterfaceDefinition.isDeleted()) {
      // The definition is cast to ComponentInterface to get its controllers; a definition of
      // another type throws ClassCastException here.
      lFileNames = deleteController(((ComponentInterface) componentInterfaceDefinition).getConfigurationController(), false);
      for (int z = 0; z < lFileNames.length; z++) {
        lFileList.add(lFileNames[z]);
      }
      lFileNames = deleteController(((ComponentInterface) componentInterfaceDefinition).getInterfaceController(), false);
      for (int z = 0; z < lFileNames.length; z++) {
        lFileList.add(lFileNames[z]);
      }
    }
          
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a component interface definition
   * Only file names and package name are given as information about the component
   * interface definition. This is in order to handle this data used also in dependency
   * relationsships, where there is not yet any middle object present.
   * 
   * @param packageName a package to delete the files for
   * @param componentInterfaceDefinitionName the name of the component interface definition to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteComponentInterfaceDefinition(String packageName, String componentInterfaceDefinitionName, boolean refresh) {
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();

    // delete files related to component interface definition
    // 1. component interface definition runtime repository
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    lFileName = doDeletionForComponentInterfaceDefinitionRuntimeRepository(packageName, componentInterfaceDefinitionName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
          
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a component.
   * 
   * @param component component to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteComponent(Component component, boolean refresh) {
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();
    
    lFileName = doDeletionForComponentRuntimeRepository(component.getPackage(), component.getName(), false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
    lFileName = doDeletionForComponentDefaultResource(component.getPackage(), component.getName(), false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
    lFileName = doDeletionForComponentConstants(component.getPackage(), component.getName(), false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
    // Text pool, windows and controllers can only be read from a live component; a deleted one
    // removes just its runtime repository and default resource files.
    if (!component.isDeleted()) {
      String[] lAvailableLanguges = component.getTextPool().getAvailableLanguages();
      for (int i = 0; i < lAvailableLanguges.length; i++) {
        // The empty language code is skipped because the default resource, which is deleted above,
        // already covers it.
        if (!lAvailableLanguges[i].equals("")) {
          lFileName = doDeletionForComponentResource(component.getPackage(), component.getName(), lAvailableLanguges[i], false);
          if (lFileName != null && lFileName.length() > 0) {
            lFileList.add(lFileName);
          }
        }
      }
      Window[] lWindows = component.getWindows();
      for (int i = 0; i < lWindows.length; i++) {
        lFileNames = deleteWindow(lWindows[i], false);
        for (int z = 0; z < lFileNames.length; z++) {
          lFileList.add(lFileNames[z]);
        }
      }
      Controller[] lControllers = component.getControllers();
      // A null controller array is treated like an empty one.
      if (lControllers != null) {
        for (int i = 0; i < lControllers.length; i++) {
          lFileNames = deleteController(lControllers[i], false);
          for (int z = 0; z < lFileNames.length; z++) {
            lFileList.add(lFileNames[z]);
          }
        }
      }
      if (component.hasComponentInterface()) {
        // Controllers of the component interface produce files too and are deleted along with
        // those of the component.
        Controller[] lInterfaceControllers = ((ComponentInterface)component.getComponentInterface()).getControllers();
        if (lInterfaceControllers != null) {
          for (int i = 0; i < lInterfaceControllers.length; i++) {
            lFileNames = deleteController(lInterfaceControllers[i], false);
            for (int z = 0; z < lFileNames.length; z++) {
              lFileList.add(lFileNames[z]);
            }
          }
        }
      }
      // The message pool file is deleted only when the component has one; the name based variant
      // below tries it unconditionally.
      if (component.hasMessagePool()) {
        lFileName = doDeletionForComponentMessagePool(component.getPackage(), component.getName(), false);
        if (lFileName != null && lFileName.length() > 0) {
          lFileList.add(lFileName);
        }
      }

    }
          
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a component.
   * Only file names and package name are given as information about the component.
   * This is in order to handle this data used also in dependency
   * relationsships, where there is not yet any middle object present.
   * 
   * @param packageName a package to delete the files for
   * @param componentName the name of the component to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteComponent(String packageName, String componentName, boolean refresh) {
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();
    
    lFileName = doDeletionForComponentRuntimeRepository(packageName, componentName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
    lFileName = doDeletionForComponentDefaultResource(packageName, componentName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
    lFileName = doDeletionForComponentConstants(packageName, componentName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
    // Without a model object it is unknown whether a message pool exists, so its file is always
    // tried; a missing file is simply not listed.
    lFileName = doDeletionForComponentMessagePool(packageName, componentName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
        
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a controller.
   * 
   * @param controller controller to delete the files for
   * @param refresh if refresh should be evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteController(Controller controller, boolean refresh) {
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();
    
    // public interface part 
    if (!controller.isDeleted()) {
      if (getDependencyService().getControllerDependencies(controller).isControllerPublicInterfaceGeneration()) {
        lFileName = doDeletionForControllerPublicInterface(controller.getPackage(), controller.getName(), false);
        if (lFileName != null && lFileName.length() > 0) {
          lFileList.add(lFileName);
        }        
      }
    }
    else {
      lFileName = doDeletionForControllerPublicInterface(controller.getPackage(), controller.getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }        
    }

    // external interface part 
    if (!controller.isDeleted()) {
      if (getDependencyService().getControllerDependencies(controller).isControllerExternalInterfaceGeneration()) {
        lFileName = doDeletionForControllerExternalInterface(controller.getPackage(), controller.getName(), false);
        if (lFileName != null && lFileName.length() > 0) {
          lFileList.add(lFileName);
        }        
      }
    }
    else {
      lFileName = doDeletionForControllerExternalInterface(controller.getPackage(), controller.getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }        
    }
    
    // private interface part 
    if (!controller.isDeleted()) {
      if (getDependencyService().getControllerDependencies(controller).isControllerPrivateInterfaceGeneration()) {
        lFileName = doDeletionForControllerPrivateInterface(controller.getPackage(), controller.getName(), false);
        if (lFileName != null && lFileName.length() > 0) {
          lFileList.add(lFileName);
        }        
      }
    }
    else {
      lFileName = doDeletionForControllerPrivateInterface(controller.getPackage(), controller.getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }        
    }

    // editable part
    if (!controller.isDeleted()) {
      if (getDependencyService().getControllerDependencies(controller).isControllerEditableGeneration()) {
        lFileName = doDeletionForControllerEditable(controller.getPackage(), controller.getName(), false);
        if (lFileName != null && lFileName.length() > 0) {
          lFileList.add(lFileName);
        }        
      }
    }
    else {
      lFileName = doDeletionForControllerEditable(controller.getPackage(), controller.getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }        
    }
    
    // generated part
    if (!controller.isDeleted()) {
      if (getDependencyService().getControllerDependencies(controller).isControllerGeneratedGeneration()) {
        lFileName = doDeletionForControllerGenerated(controller.getPackage(), controller.getName(), false);
        if (lFileName != null && lFileName.length() > 0) {
          lFileList.add(lFileName);
        }        
      }
    }
    else {
      lFileName = doDeletionForControllerGenerated(controller.getPackage(), controller.getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }        
    }

    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a controller.
   * Only file names and package name are given as information about the controller.
   * This is in order to handle this data used also in dependency
   * relationsships, where there is not yet any middle object present.
   * 
   * @param packageName a package to delete the files for
   * @param controllerName the name of the controller to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteController(String packageName, String controllerName, boolean refresh) {
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();
    
    // public interface part 
    lFileName = doDeletionForControllerPublicInterface(packageName, controllerName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }        

    // external interface part 
    lFileName = doDeletionForControllerExternalInterface(packageName, controllerName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }        
    
    // private interface part 
    lFileName = doDeletionForControllerPrivateInterface(packageName, controllerName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }        

    // editable part
    lFileName = doDeletionForControllerEditable(packageName, controllerName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }        
    
    // generated part
    lFileName = doDeletionForControllerGenerated(packageName, controllerName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }        

    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a model.
   * 
   * @param model model to delete the files for
   * @param refresh if refresh should be evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteModel(Model model, boolean refresh) {
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();
    
    // model part 
    if (model.isDeleted() || getDependencyService().getModelDependencies(model).isModelGeneration()) {
      lFileName = doDeletionForModel(model.getPackage(), model.getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }        
    }
    else {
      return new String[0];
    }
    
    // model class parts      
    if (!model.isDeleted()) {
      ModelClass[] lModelClasses = model.getModelClasses();
      if (lModelClasses != null && lModelClasses.length > 0) {
        for (int i = 0; i < lModelClasses.length; i++) {
          lFileName = doDeletionForModelClass(lModelClasses[i].getPackage(), lModelClasses[i].getName(), false);
          if (lFileName != null && lFileName.length() > 0) {
            lFileList.add(lFileName);
          }        
        }
      }
    }

    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a model.
   * Only file names and package name are given as information about the model.
   * This is in order to handle this data used also in dependency
   * relationsships, where there is not yet any middle object present.
   * 
   * @param packageName a package to delete the files for
   * @param modelName the name of the model to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteModel(String packageName, String modelName, boolean refresh) {
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();
    
    // model part 
    lFileName = doDeletionForModel(packageName, modelName, false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }        
    
    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Delete for providing deletion of files related to a model class.
   * 
   * @param modelClass model class to delete the files for
   * @param refresh if refresh should be evaluated or not
   * @return deleted file name
   */
  public final String deleteModelClass(ModelClass modelClass, boolean refresh) {
    String lFileName = null;
    
    // model class part 
    if (modelClass.isDeleted() || getDependencyService().getModelDependencies(modelClass.getModel()).isModelGeneration()) {
      // Here the refresh flag is passed straight through because there is just one file to
      // refresh.
      lFileName = doDeletionForModelClass(modelClass.getPackage(), modelClass.getName(), refresh);
    }
    return lFileName;
  }

  /**
   * Delete for providing deletion of files related to a model class.
   * 
   * @param packageName a package to delete the files for
   * @param modelClassName name of the model class to delete the files for
   * @param refresh if refresh should be evaluated or not
   * @return deleted file name
   */
  public final String deleteModelClass(String packageName, String modelClassName, boolean refresh) {

    // model class
    return doDeletionForModelClass(packageName, modelClassName, refresh);
  }
  
  /**
   * Delete for providing deletion of files/directories related to an archive.
   * 
   * @param applications array with applications
   * @param components array with components
   * @param componentInterfaceDefinitions array with component interface definitions
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteArchive(Application[] applications, Component[] components, ComponentInterfaceDefinition[] componentInterfaceDefinitions, boolean refresh) {
    
    String[] lFileNames = new String[0];
    String lFileName = null;
    ArrayList lFileList = new ArrayList();
    
    // delete resource files related to component
    for (int i = 0; i < components.length; i++) {
      lFileName = doDeletionForComponentRuntimeRepository(components[i].getPackage(), components[i].getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }
      lFileName = doDeletionForComponentDefaultResource(components[i].getPackage(), components[i].getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }
      // Languages are gathered from every MDO reachable from the component, not only from its own
      // text pool, so resource files for every language used are removed.
      String[] lAvailableLanguages = evaluateAvailableLanguages(components[i]);
      for (int j = 0; j < lAvailableLanguages.length; j++) {
        lFileName = doDeletionForComponentResource(components[i].getPackage(), components[i].getName(), lAvailableLanguages[j], false);
        if (lFileName != null && lFileName.length() > 0) {
          lFileList.add(lFileName);
        }
      }
    }

    // delete resource files related to component interface definition
    for (int i = 0; i < componentInterfaceDefinitions.length; i++) {
      lFileName = doDeletionForComponentInterfaceDefinitionRuntimeRepository(componentInterfaceDefinitions[i].getPackage(), componentInterfaceDefinitions[i].getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }
    }

    // delete file representing the public part
    lFileName = doDeletionForArchivePublicPartFileList(false);
    if (lFileName != null && lFileName.length() > 0) {
      lFileList.add(lFileName);
    }
      
    // delete runtime repositories as well
    for (int i = 0; i < applications.length; i++) {
      lFileName = doDeletionForApplicationRuntimeRepository(applications[i].getPackage(), applications[i].getName(), false);
      if (lFileName != null && lFileName.length() > 0) {
        lFileList.add(lFileName);
      }
    }

    // delete added files
    lFileName = doDeletionForArchiveApplicationJ2eeEngineXml(false);
    // These archive level files are listed on a non-null result alone, while the per-object files
    // above also require a non-empty path.
    if (lFileName != null) {
      lFileList.add(lFileName);
    }
    lFileName = doDeletionForArchiveApplicationXml(false);
    if (lFileName != null) {
      lFileList.add(lFileName);
    }

    // delete portal application
    lFileName = doDeletionForArchivePortalApplication(false);
    if (lFileName != null) {
      lFileList.add(lFileName);
    }

    // delete sdm artefacts
    lFileName = doDeletionForArchiveSdmWebDynpro(false);
    if (lFileName != null) {
      lFileList.add(lFileName);
    }
    lFileName = doDeletionForArchiveSdmManifest(false);
    if (lFileName != null) {
      lFileList.add(lFileName);
    }
    lFileName = doDeletionForArchiveSdmSapManifest(false);
    if (lFileName != null) {
      lFileList.add(lFileName);
    }

    lFileNames = new String[lFileList.size()];
    lFileNames = (String[]) lFileList.toArray(lFileNames);
    if (refresh) {
      refreshResourceInBatch(lFileNames);        
    }
    return lFileNames;
  }

  /**
   * Helper method used for evaluating all available languages used for a component
   * or application.
   * 
   * @param mdo the MDO to evaluate all available languages for
   * @return array with available languages
   */
  private static String[] evaluateAvailableLanguages(MainDevelopmentObject mdo) {
    String[] lAvailableLanguages = new String[0];
    HashSet lUniqueLanguages = new HashSet();
    MetamodelIterator lIterator = ((MetamodelObject) mdo).iterator();
    while (lIterator.hasNext()) {
      DevelopmentObject lElement = lIterator.next();
      // Only MDOs carry a text pool; other development objects found by the iterator are skipped.
      if (lElement.isMDO()) {
        lAvailableLanguages = ((MainDevelopmentObject) lElement).getTextPool().getAvailableLanguages();
        for (int j = 0; j < lAvailableLanguages.length; j++) {
          // Empty codes are left out because they stand for the default resource; the HashSet
          // already drops duplicates, so the contains check changes nothing.
          if (!lAvailableLanguages[j].equals("") && !lUniqueLanguages.contains(lAvailableLanguages[j])) {
            lUniqueLanguages.add(lAvailableLanguages[j]);
          }
        }
      }
    }
    lAvailableLanguages = new String[lUniqueLanguages.size()];
    // The order of the returned languages follows HashSet iteration and is therefore unspecified.
    return (String[]) lUniqueLanguages.toArray(lAvailableLanguages);
  }
  
  /**
   * Do deletion for archive application xml.
   *
   */
  private String doDeletionForArchiveApplicationXml(boolean refresh) {
    NamingGenerationUnitFile lNaming = null;
    lNaming = getNamingService().getArchiveApplicationXmlNaming();
    if (FileDeletionService.deleteFile(lNaming.getAbsoluteFilePath())) {
      if (refresh) {
        refreshResourceInBatch(new String[] {lNaming.getAbsoluteFilePath()});        
      }
      return lNaming.getAbsoluteFilePath();        
    }
    return null;
  }

  /**
   * Delete for providing deletion of files related to an application.
   * 
   * @param application application to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return deleted file name
   */
  public final String deleteApplication(Application application, boolean refresh) {
    return doDeletionForApplicationRuntimeRepository(application.getPackage(), application.getName(), refresh);
  }

  /**
   * Providing deletion of files related to an application, given file package
   * and application name.
   * 
   * @param packageName a package to delete the files for
   * @param applicationName the name of the application to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return deleted file name
   */
  public final String deleteApplication(String packageName, String applicationName, boolean refresh) {
    return doDeletionForApplicationRuntimeRepository(packageName, applicationName, refresh);
  }

  /**
   * Deletion of files related to an viewset.
   * 
   * @param viewset the viewset to delete the files for
   * @param refresh if refresh is evaluated or not
   * @return array with file names deleted
   */
  public final String[] deleteForViewset(Viewset viewset, boolean refresh) {
    
    // The refresh flag is passed through, so the viewset files are refreshed in a single batch.
    return doDeletionForViewset(viewset, refresh);
  }

  /**
   * Setting the target path
   * 
   * @param targetPath the paths to the generat output folder
   */
  private void setTargetPath(String targetPath) {
    // A null path becomes the empty string, so the later string concatenation never fails on null.
    if (targetPath == null) {
      mTargetPath = "";
    }
    else {
      // Appends the generation output infix to the project location and normalizes the result;
      // naming and dependency services are built on this path.
      mTargetPath = NamingServiceBase.getNormalizedFileName((new StringBuffer()).append(targetPath).append(GenerationEclipse.getGenerationOutputPathInfix()).toString());
    }
  }

  /**
   * Accessing the target path
   */
  private String getTargetPath() {
    return mTargetPath;
  }

  /**
   * Accessing the dependency service
   */
  final DependencyService getDependencyService() {
    return mDependencyService;
  }

  /**
   * Setting the dependency service
   */
  private void setDependencyService(DependencyService dependencyService) {
    mDependencyService = dependencyService;
  }

  /**
   * Accessing the naming service
   */
  private NamingService getNamingService() {
    return mNamingService;
  }

  /**
   * Setting the naming service
   */
  private void setNamingService(NamingService namingService) {
    mNamingService = namingService;
  }

  /**
   * Basic method used for refreshing files in workspace
   */
  private static void refreshResource(String[] fileNames) {
    for (int i = 0; i < fileNames.length; i++) {
      // Skips null entries; the length test cannot be true inside the loop, since the loop only
      // runs when the array has entries, so only the null test has any effect.
      if (fileNames[i] == null || fileNames.length == 0) {
        // nothing to be done
      }
      else {
        try {
          // Maps an absolute file system path to a workspace file; refreshLocal then makes the
          // workspace notice the file is gone from disk.
          IResource lResource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileNames[i]));
          // DEPTH_ZERO refreshes only the file itself, not any children, and a null monitor means
          // no progress reporting.
          lResource.refreshLocal(IResource.DEPTH_ZERO, null);
        }
        catch (Exception ex) {
          TRACE_LOCATION.errorT("Refresh of resource " + fileNames[i] + " fails (" + ex.getClass().getName() + ": " + ex.getMessage() + ")", new Object[] {ex});
        }
      }
    }
  }
    
  /**
   * Refreshes the passed file names within one workspace operation
   */
  final static void refreshResourceInBatch(final String[] fileNames) {
    try {
      // Running all refreshes inside one workspace runnable groups them into a single workspace
      // operation instead of one per file.
      IWorkspaceRunnable lRunnable = new IWorkspaceRunnable() {
        public void run(IProgressMonitor monitor) throws CoreException {
          refreshResource(fileNames);
        }
      };
      ResourcesPlugin.getWorkspace().run(lRunnable, null);
    }
    catch (Exception ex) {
      TRACE_LOCATION.errorT("Exception occured while refreshing resources (" + ex.getClass().getName() + ": " + ex.getMessage() + ")", new Object[] {ex});
    }    
  }

  /**
   * Returns the set of viewsets for the passed window in the passed component. 
   * 
   * @param component the component to get the viewsets from
   * @param window the window to get the viewsets for
   */
  private HashSet getViewsets(Component component, Window window) {
    HashSet lSet = new HashSet();
    ViewsetHierarchyNode[] lNodes = window.getViewsetHierarchyRootNodes();
    for (int i = 0; i < lNodes.length; i++) {
      getViewsets(component, lNodes[i], window.getName(), lSet);
    }
    return lSet;
  }

  /**
   * Returns the set of viewsets for the passed ViewsetHierarchyNode. 
   * 
   * @param component the component to get the viewsets from
   * @param node the ViewsetHierarchyNode to get the viewsets for
   * @param suffix the window name, passed on to nested nodes
   * @param set set to store the viewset in
   */
  private static HashSet getViewsets(Component component, ViewsetHierarchyNode node, String suffix, HashSet set) {
    // Only Viewset nodes are collected and descended into; any other node type ends the walk on
    // that branch.
    if (node instanceof Viewset) {
      Viewset lViewset = (Viewset) node;
      // The viewset is added before its view areas are walked, so a parent always enters the set
      // ahead of its embedded viewsets.
      set.add(node);
      Placeholder[] lViewAreas = lViewset.getViewAreas();
      for (int i = 0 ; i < lViewAreas.length; i++) {
        if (lViewAreas[i] instanceof ViewArea) {
          ViewArea lViewArea = (ViewArea) lViewAreas[i];
          ViewsetHierarchyNode[] lNodes = lViewArea.getEmbeddedNodes();
          for (int j = 0; j < lNodes.length; j++) {
              // Recurses into nested viewsets; the component and suffix are only passed along
              // unchanged.
              getViewsets(component, lNodes[j], suffix, set);
          }          
        }
      }
      return set;
    }
    else {
      return set;
    }
   
  }

}

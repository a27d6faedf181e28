/*
 * Drives Web Dynpro code generation during an Eclipse build, as either a full-resource visitor or
 * a delta visitor. In a full visit the project resource comes first: it prepares the project's
 * object-changed cache, or wipes the output folder on a non-incremental build. Each component,
 * component interface definition, model or application file inside a source folder is then
 * resolved from the metamodel and handed to one GenerationEclipse instance, which gets the current
 * resource and target path before generating and is reset afterwards. In a delta visit only
 * changed files that map to a view or view controller count, and each leads to its component being
 * regenerated. A set of visited keys, shared by all calls on one visitor, keeps a controller or
 * component from being processed twice; cleanup releases the generator and must come last.
 */
package com.sap.ide.webdynpro.generation.eclipse;

import com.sap.ide.generationfwk.eclipse.GenerationFwkPlugin;
import com.sap.ide.generationfwk.eclipse.marker.GenerationMarker;
import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.core.generation.GenerationObjectChangedCache;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.generation.Generation;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.check.out.TaskListManager;
import com.sap.tc.logging.Location;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

/**
 * One instance serves one build pass: the constructor fixes the incremental mode and the
 * generator, and the visited-key set keeps growing until cleanup.
 */
public class GenerationVisitor implements IResourceVisitor, IResourceDeltaVisitor {
  private static final Location TRACE_LOCATION = Location.getLocation(GenerationVisitor.class.getName());

  /**
   * The Generation instance
   */
  private GenerationEclipse  generation = null; // for code generation

  /**
   * The ProgressMonitor
   */
  private IProgressMonitor progressMonitor = null;   // for cancellation
  
  /**
   * Cache of already visited development objects
   */
  private Set  visitedDOCache = new HashSet(); // cache of visited development objects

  /**
   * Constructor, sets the progress monitor.
   * @param currentMonitor the progress monitor
   * @param isIncremental the incremental flag
   */
  public GenerationVisitor(IProgressMonitor currentMonitor, boolean isIncremental) {
    super();
    this.setProgressMonitor(currentMonitor);
    // The generator receives the same monitor that the visit methods poll for cancellation.
    this.setGeneration(new GenerationEclipse(currentMonitor));
    getGeneration().setIncremental(isIncremental);
    // The configuration is refreshed once per visitor, not per visited resource.
    getGeneration().refreshConfiguration();
  }

  /** Method inherited from <code>IResourceVisitor</code>. */
  public boolean visit(IResource resource) throws CoreException {
    // The cache belongs to the resource's project and is fetched by name on every call, including
    // for folders and for files that are not generated.
    GenerationObjectChangedCache lObjectChangedCache =
      GenerationEclipse.getObjectChangedCacheForProject(resource.getProject().getName()); 
    // On cancel the cache is set valid again, so it is not left invalid by the project step below;
    // the monitor is finished before the build is aborted with OperationCanceledException.
    if (getProgressMonitor().isCanceled()) {
      lObjectChangedCache.setValid(true);
      getProgressMonitor().done();
      throw new OperationCanceledException();
    }
    // A resource visit starts with the receiver itself, so this branch prepares the cache before
    // any file of the project is generated.
    if (resource.getType() == IResource.PROJECT) {
      lObjectChangedCache.evaluateConsumers();
      if(getGeneration().isIncremental()) {
        // A valid cache is handed to the generator and then marked invalid under the builder's id,
        // so an interrupted build leaves it flagged; an invalid cache is not used, and the
        // generator's current cache is emptied instead.
        if(lObjectChangedCache.isValid()) {
          getGeneration().setObjectChangedCache(lObjectChangedCache);
          lObjectChangedCache.setValid(false, "com.sap.ide.webdynpro.generation.GenerationBuilder");
        }
        else {
          getGeneration().getObjectChangedCache().clear();
        }
      }
      else { // !isIncremental()
        // The target path must be set before the output folder can be cleared; a non-incremental
        // build deletes all earlier output and empties the change cache.
        getGeneration().setTargetPath(resource.getProject().getLocation().toFile().getAbsolutePath());
        ((Generation)getGeneration()).deleteOutputFolderContent();
        lObjectChangedCache.setValid(false, "com.sap.ide.webdynpro.generation.GenerationBuilder");
        getGeneration().getObjectChangedCache().clear();
      }
      // Returning true lets the visitor descend into the project's folders.
      return true;
    }
    // Folders return true so that their members are visited; files without an extension are passed
    // over.
    if (resource.getType() != IResource.FILE) {
      return true;
    }
    if (resource.getFileExtension() == null) {
      return true;
    }

    // Each of the four known extensions is compared case-insensitively, and a matching file
    // outside a source folder is not generated. The visit methods all return false, which for a
    // file only means there are no children to visit.
    if (resource.getFileExtension().equalsIgnoreCase(
      WebDynproMDOEnum.COMPONENT.getFileExtension())) {

      if (!GenerationEclipse.isResourceInSourceFolder(resource)) {
        return false;
      }
      return visitComponent( resource);
    }
    else if (resource.getFileExtension().equalsIgnoreCase(
      WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION.getFileExtension())) {

      if (!GenerationEclipse.isResourceInSourceFolder(resource)) {
        return false;
      }
      return visitComponentInterfaceDefinition( resource);
    }
    else if (resource.getFileExtension().equalsIgnoreCase(
      WebDynproMDOEnum.MODEL.getFileExtension())) {

      if (!GenerationEclipse.isResourceInSourceFolder(resource)) {
        return false;
      }
      return visitModel( resource);
    }
    else  if (resource.getFileExtension().equalsIgnoreCase(
      WebDynproMDOEnum.APPLICATION.getFileExtension())) {

      if (!GenerationEclipse.isResourceInSourceFolder(resource)) {
        return false;
      }
      return visitApplication( resource);
    }
    return true;
  }

  /** Method inherited from <code>IResourceDeltaVisitor</code>. */
  public boolean visit(IResourceDelta delta) throws CoreException {
    // Non-file deltas return true so the walk reaches the changed files in their subtrees.
    IResource lResource = delta.getResource();
    if (lResource.getType() != IResource.FILE) {
      return true;
    }
    if (lResource.getFileExtension() == null) {
      return true;
    }
    // Cancellation is checked only once a file with an extension is reached, and it restores the
    // cache's valid flag as the full visit does.
    if (getProgressMonitor().isCanceled()) {
      GenerationEclipse.getObjectChangedCacheForProject(lResource.getProject().getName()).setValid(true);
      getProgressMonitor().done();
      throw new OperationCanceledException();
    }
    // Without a metamodel manager for the project nothing can be resolved, so the delta is passed
    // over.
    MetamodelManager lMetamodelManager = MetamodelManager.getMetamodelManager(lResource.getProject().getName());
    if (lMetamodelManager == null) {
      return true;
    }
    String lFileName = NamingServiceBase.getFileNameWithoutExtension(lResource.getName());
    // The package comes from the Java package fragment of the file's parent folder and is empty
    // when none is found.
    String lPackage = getPackageName( lResource, GenerationFwkPlugin.getJavaProject(lResource.getProject()) );

    String lFileExtension = lResource.getFileExtension();
    String lFileExtensionMDO = lFileExtension;
    String lFileNameMDO = lFileName;
    
    // For an xlf file the real type sits in the name before it. For example, if the name without
    // its extension is Foo.x, the first dot is at index 3, so the MDO extension becomes x, and
    // stripping once more gives the MDO name Foo.
    if (lFileExtension.equalsIgnoreCase("xlf")) { //$NON-NLS-1$
      lFileExtensionMDO = NamingServiceBase.getFileNameWithoutExtension(lResource.getName());
      int lIndex = lFileExtensionMDO.indexOf('.');
      if(lIndex != -1) {
        lFileExtensionMDO = lFileExtensionMDO.substring(lIndex+1);
      }

      lFileNameMDO = NamingServiceBase.getFileNameWithoutExtension(lFileName);
    }

    TRACE_LOCATION.infoT(
      "com.sap.ide.webdynpro.generation.eclipse.GenerationVisitor, " + //$NON-NLS-1$
      "visit(IResourceDelta) was processed for " + //$NON-NLS-1$
      lFileNameMDO + //$NON-NLS-1$
      ", delta.getKind() = " + delta.getKind()); //$NON-NLS-1$

    // Only CHANGED deltas are handled; added and removed files fall to the default branch and are
    // ignored.
    switch (delta.getKind()) {

      case IResourceDelta.CHANGED : {
        DevelopmentObjectKey lDevObjectKey = null;
        // An unknown MDO extension, a key that cannot be built or an object missing from the
        // metamodel each end processing of this delta with true.
        MDOEnum lMDOEnum = getMDOEnum(lResource.getProject().getName() , lFileExtensionMDO);
        if(lMDOEnum == null) {
          return true;
        }
        try {
          lDevObjectKey =
            lMetamodelManager.getMetamodel().createDevelopmentObjectKey(lPackage, lFileNameMDO, lMDOEnum);
          if (lDevObjectKey == null) {
            return true;
          }
        }
        catch (InvalidKeyException e) {
          // Brute force solution, replace if more detailed description
          // of exception is available
          return true;
        }
        DevelopmentObject lDevObject = lMetamodelManager.getMetamodel().getObjectFromKey(lDevObjectKey);
        if (lDevObject == null) {
          return true;
        }
        Controller lController = null;
        // A changed view and a changed view-type controller both resolve to the view controller;
        // any other object type is ignored here.
        if (lDevObject instanceof View) {
          lController = ((View) lDevObject).getViewController();
        }
        else if (lDevObject instanceof Controller && ((Controller) lDevObject).getType().equals(ControllerTypeEnum.VIEW)) {
          lController = (Controller) lDevObject;  
        }
        else {
          return true;
        }
        
        // each view controller is processed only once per visitor
        if(getVisitedDOCache().contains(lController.getKey())) {
          return true;
        }
        getVisitedDOCache().add(lController.getKey());
        return visitController( lResource, lController);
      }

      default :
        return true;
    }
  }

 
  /**
   * Generates one component file. The generator is bound to the resource, old generation markers
   * on the component and its view controllers are removed, and the component is generated into the
   * project location. A read failure and a missing component both print a warning and unbind the
   * resource; every path returns false.
   */
  private boolean visitComponent( IResource resource)
    throws CoreException {

    getGeneration().setResource(resource);
    GenerationMarker.deleteProblemMarkers(GenerationPlugin.getPluginId(), resource);
    Component lComponent = null;
    String lPackageName = "";
    IProject lProject = resource.getProject();

    try {
      WebDynproRoot lWebDynproRoot = MetamodelServices.getWebDynproRoot(resource.getProject().getName());
      lComponent = lWebDynproRoot.getComponent(
        getPackageName( resource, GenerationFwkPlugin.getJavaProject(lProject) ),
        NamingServiceBase.getFileNameWithoutExtension(resource.getName()));
    }
    catch (Exception ex) {
      getGeneration().printMessage(IStatus.WARNING, "Metadata could not be read: " + resource.getName());
      getGeneration().setResource(null);
      return false;
    }

    if (lComponent == null) {
      getGeneration().setResource(null);
      getGeneration().printMessage(IStatus.WARNING, "Metadata could not be read: " + resource.getName());
      return false;
    }

    // View controller files carry their own markers, so they are cleared together with the
    // component's.
    deleteViewControllerProblemMarkers(lComponent);

    getGeneration().setTargetPath(
      resource.getProject().getLocation().toFile().getAbsolutePath());

    getGeneration().generatePersistentComponent(
      lComponent,
      false,
      true,
      true,
      false);
     
    getGeneration().setResource(null);
    return false;
  }

  /**
   * Same flow as visitComponent for a component interface definition, without the view-controller
   * marker step.
   */
  private boolean visitComponentInterfaceDefinition( IResource resource)
    throws CoreException {

    getGeneration().setResource(resource);
    GenerationMarker.deleteProblemMarkers(GenerationPlugin.getPluginId(), resource);
    ComponentInterfaceDefinition lComponentInterfaceDefinition = null;
    IProject lProject = resource.getProject();

    try {
      WebDynproRoot lWebDynproRoot = MetamodelServices.getWebDynproRoot(resource.getProject().getName());
      lComponentInterfaceDefinition =
        lWebDynproRoot.getComponentInterfaceDefinition(
          getPackageName( resource, GenerationFwkPlugin.getJavaProject(lProject) ),
          NamingServiceBase.getFileNameWithoutExtension(resource.getName()));
    }
    catch (Exception ex) {
      getGeneration().printMessage(IStatus.WARNING, "Metadata could not be read: " + resource.getName());
      getGeneration().setResource(null);
      return false;
    }

    if (lComponentInterfaceDefinition == null) {
      getGeneration().setResource(null);
      getGeneration().printMessage(IStatus.WARNING, "Metadata could not be read: " + resource.getName());
      return false;
    }

    getGeneration().setTargetPath(
      resource.getProject().getLocation().toFile().getAbsolutePath());

    getGeneration().generatePersistentComponentInterfaceDefinition(
      lComponentInterfaceDefinition,
      false,
      true,
      true,
      false);
     
    getGeneration().setResource(null);
    return false;
  }
  
  /**
   * Same flow as visitComponent for a model file, also without the view-controller marker step.
   */
  private boolean visitModel( IResource resource)
    throws CoreException {
    
    getGeneration().setResource(resource);
    GenerationMarker.deleteProblemMarkers(GenerationPlugin.getPluginId(), resource);    
    Model lModel = null;
    IProject lProject = resource.getProject();

    try {
      WebDynproRoot lWebDynproRoot = MetamodelServices.getWebDynproRoot(resource.getProject().getName());
      lModel = lWebDynproRoot.getModel(
        getPackageName( resource, GenerationFwkPlugin.getJavaProject(lProject) ),
        NamingServiceBase.getFileNameWithoutExtension(resource.getName()));
    }
    catch (Exception ex) {
      getGeneration().printMessage(IStatus.WARNING, "Metadata could not be read: " + resource.getName());
      getGeneration().setResource(null);
      return false;
    }

    if (lModel == null) {
      getGeneration().setResource(null);
      getGeneration().printMessage(IStatus.WARNING, "Metadata could not be read: " + resource.getName());
      return false;
    }

      getGeneration().setTargetPath(
        resource.getProject().getLocation().toFile().getAbsolutePath());

      
      getGeneration().generatePersistentModel(
        lModel,
        false,
        true,
        true,
        false);
     
    getGeneration().setResource(null);
    return false;
  }
  
  /**
   * Same flow for an application; here the third generator flag is false, unlike for the other
   * object types.
   */
  private boolean visitApplication( IResource resource)
    throws CoreException {
    
    getGeneration().setResource(resource);
    GenerationMarker.deleteProblemMarkers(GenerationPlugin.getPluginId(), resource);    
    Application lApplication = null;
    IProject lProject = resource.getProject();

    try {
      WebDynproRoot lWebDynproRoot = MetamodelServices.getWebDynproRoot(resource.getProject().getName());
      lApplication = lWebDynproRoot.getApplication(
        getPackageName( resource, GenerationFwkPlugin.getJavaProject(lProject) ),
        NamingServiceBase.getFileNameWithoutExtension(resource.getName()));
    }
    catch (Exception ex) {
      getGeneration().printMessage(IStatus.WARNING, "Metadata could not be read: " + resource.getName());
      getGeneration().setResource(null);
      return false;
    }

    if (lApplication == null) {
      getGeneration().setResource(null);
      getGeneration().printMessage(IStatus.WARNING, "Metadata could not be read: " + resource.getName());
      return false;
    }

    getGeneration().setTargetPath(
      resource.getProject().getLocation().toFile().getAbsolutePath());

    getGeneration().generatePersistentApplication(
      lApplication,
      false,
      true,
      false,
      false);

    getGeneration().setResource(null);
    return false;
  }

  /**
   * Reached only from the delta visit and works at component level: the component key is recorded,
   * so a second changed view of the same component in one pass returns at once.
   */
  private boolean visitController( IResource resource, Controller controller)
    throws CoreException {
      
    Component lComponent = ((View)controller.getView()).getComponent();
    if(getVisitedDOCache().contains(lComponent.getKey())) {
      return false;
    }
    getVisitedDOCache().add(lComponent.getKey());
    long lStartingTime = System.currentTimeMillis();
    boolean hasErrorMarkers = TaskListManager.hasErrorMarkers(lComponent);
    long lEndingTime = System.currentTimeMillis();
    TRACE_LOCATION.infoT(
      "Checking existence of error markers for component " +
      lComponent.getQualifiedName() + ": " +
      (lEndingTime - lStartingTime) + " ms)");
    
    // getFileForLocation returns null when the component's file lies outside the workspace; that
    // is the only case in which the controller alone is generated below.
    IResource lComponentResource =
     ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
        new Path(lComponent.getAbsolutePath()));
    if (lComponentResource != null && GenerationMarker.hasMarkers(GenerationPlugin.getPluginId(), resource)) {
    }
    // the whole component is regenerated whenever its resource is found
    hasErrorMarkers = true;
    
    if (hasErrorMarkers && lComponentResource != null) {
      TRACE_LOCATION.infoT(
        "Generating Component " +
        lComponent.getQualifiedName() +
        " instead of controller " +
        controller.getQualifiedName());
      // The component visit binds the resource, clears markers and generates on its own, so
      // nothing below runs for this delta.
      visitComponent(lComponentResource);
      return false;
    }
    // Fallback path: only the controller is generated, with the changed resource bound and its
    // markers cleared.
    getGeneration().setResource(resource);
    GenerationMarker.deleteProblemMarkers(GenerationPlugin.getPluginId(), resource);

    getGeneration().setTargetPath(
      resource.getProject().getLocation().toFile().getAbsolutePath());

    getGeneration().generatePersistentController (
      controller,
      false,
      true,
      true,
      false);

    getGeneration().setResource(null);
    return false;
  }


  /**
   * Looks up the package fragment for the parent folder's workspace path and returns an empty
   * string when there is no fragment or it has no name.
   */
  private String getPackageName(IResource resource, IJavaProject lJavaProject) throws JavaModelException {
    IPackageFragment lPackageFragment = lJavaProject.findPackageFragment(resource.getParent().getFullPath());
    if (lPackageFragment == null) {
      return "";
    }
    String lPackage = lPackageFragment.getElementName();
    if (lPackage == null) {
      lPackage = "";
    }
    return lPackage;
  }

  private void setGeneration(GenerationEclipse setGeneration) { generation = setGeneration; }
  private GenerationEclipse getGeneration()            { return generation; }
  private void setProgressMonitor(IProgressMonitor setProgressMonitor) { progressMonitor = setProgressMonitor; }
  private IProgressMonitor getProgressMonitor()                        { return progressMonitor; }
  /**
   * Refreshes the target output path of the generation.
   */
  public final void refreshGenerationPath() {
    // The null check lets this run after cleanup, which clears the generator; the visit methods
    // have no such guard and must not be called after cleanup.
    if (getGeneration() != null) {
      getGeneration().refreshTargetPath();
    }
  }
  private Set getVisitedDOCache()                      { return visitedDOCache; }

  /**
   * Must be the last call on this visitor: it drops the generator and monitor and forgets all
   * visited keys.
   */
  public final void cleanup() {
    getGeneration().cleanup();
    setGeneration(null);
    setProgressMonitor(null);
    getVisitedDOCache().clear();
  }
  
  /**
   * Scans the project's MDO enums in order and returns the first whose file extension matches
   * case-insensitively, or null when none does.
   */
  private MDOEnum getMDOEnum(String projectName, String fileExtension) {
    WebDynproRoot lWebDynproRoot = MetamodelServices.getWebDynproRoot(projectName);
    MDOEnum[] lMDOEnums = lWebDynproRoot.getMDOEnums();
    MDOEnum lMDOEnum = null;
    for(int i=0; i<lMDOEnums.length; i++)
    {
      if(lMDOEnums[i].getFileExtension().equalsIgnoreCase(fileExtension)) {
        lMDOEnum = lMDOEnums[i];
        break;
      }
    }
    return lMDOEnum;
  }
  
  /**
   * Deletes generation markers for the view controllers of a component
   * @param aComponent the component
   */
  private void deleteViewControllerProblemMarkers(Component aComponent) {
    // Each view's controller file is resolved in the workspace, and a controller whose location
    // maps to no workspace file is skipped.
    View[] views = aComponent.getViews();
    for (int i=0; i < views.length; i++) {
      Controller lController = ((AbstractView) views[i]).getViewController();
      IResource resource =
        ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
        new Path(lController.getAbsolutePath()));
      if (resource != null) {
        GenerationMarker.deleteProblemMarkers(GenerationPlugin.getPluginId(), resource);
      }
    }
  }
}

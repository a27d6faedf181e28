/*
 * Runs Web Dynpro code generation as an Eclipse project builder, picking how much to generate from
 * the build kind and the metamodel's change cache. Each build first refuses to run if the project
 * is inaccessible, if its metamodel has unsaved changes, or if archive versions conflict, and each
 * refusal leaves a Task List marker or returns early. A full build visits the whole project. An
 * automatic build visits only resource deltas under valid source paths when every pending change
 * is view-related, and clears the change cache afterwards. The caller's progress monitor is held
 * in a field for the length of one build and then reset to a NullProgressMonitor.
 */
package com.sap.ide.webdynpro.generation.eclipse;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.generation.GenerationObjectChangedCache;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.project.ArchiveVersionChecker;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.services.GenerationPathManager;
import com.sap.ide.webdynpro.generation.eclipse.check.WDArchiveChecker;
import com.sap.ide.webdynpro.service.core.check.out.TaskListManager;
import com.sap.tc.logging.Location;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;

/**
 * Triggers alternative Web Dynpro code generation by "Incremental Project Builder".
 */
public class GenerationBuilder extends IncrementalProjectBuilder {
  
  private static final Location TRACE_LOCATION = Location.getLocation(GenerationBuilder.class.getName());

  private static final IPath SOURCE_PATH = new Path("src/packages");

  private static final String TEXT_WEB_DYNPRO_GENERATION = "Web Dynpro Generation ...";
  
  /**
   * Marker type for the warning that a build was skipped because of unsaved metadata; removed at
   * the start of every build, so it reflects only the latest build.
   */
  private static final String SKIPPED_MARKER_CHECKER_ID = GenerationPlugin.WEB_DYNPRO_BUILDER_ID + ".skipped";

  private static final String TEXT_JAVA_COMPILATION = "Building project ...";
    
  /**
   * Shared by build and its helpers so they report to the same monitor; it never holds null.
   */
  private IProgressMonitor mProgressMonitor = new NullProgressMonitor();

  /* (non-Javadoc)
   * @see org.eclipse.core.internal.events.InternalBuilder#build(int, java.util.Map, org.eclipse.core.runtime.IProgressMonitor)
   */
  protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
    if (!getProject().isAccessible()) {
      return new IProject[0];
    }

    // unsafe metamodel part: a skipped build says so in the task list
    TaskListManager.deleteMarkers(SKIPPED_MARKER_CHECKER_ID, getProject(), IResource.DEPTH_ZERO);
    // Throws OperationCanceledException if no metamodel is registered for the project, which
    // aborts the build.
    if (isMetamodelChanged(getProject())) {
      TaskListManager.createMarker(SKIPPED_MARKER_CHECKER_ID, getProject(), IMarker.SEVERITY_WARNING,
          "Web Dynpro generation skipped: project " + getProject().getName() + " has unsaved metadata (Save All Metadata, then build again)");
      return new IProject[0];
    }

    // Archive version check
    if (!checkArchiveVersions(new WDArchiveChecker(getProject(), true, false),
        GenerationPlugin.WEB_DYNPRO_BUILDER_ID, getProject())) {
      // Reached only when the archive check's overall severity is ERROR; warnings create markers
      // but let generation continue.
      return new IProject[0];
    }

    // The caller's monitor is installed only after the checks above, so done() calls made during
    // those checks go to whatever monitor the field held before.
    initializeProgressMonitor();
    setProgressMonitor(monitor);
    // Converting to FULL_BUILD here also guarantees that getDelta is non-null in the AUTO_BUILD
    // branch below.
    if (getDelta(getProject()) == null) {
      // no resource delta available: fall back to a full build
      kind = FULL_BUILD;
    }
    switch (kind) {
    case IncrementalProjectBuilder.FULL_BUILD:
      long lStartingTime = System.currentTimeMillis();
      getProgressMonitor().beginTask("", 50);
      getProgressMonitor().setTaskName(TEXT_WEB_DYNPRO_GENERATION);
      // full generation
      GenerationVisitor lGenerationVisitor = new GenerationVisitor(getProgressMonitor(), false);
      getProject().accept(lGenerationVisitor);
      // Refreshing the generation path happens only for full builds; the automatic and incremental
      // branches just clean up.
      lGenerationVisitor.refreshGenerationPath();
      lGenerationVisitor.cleanup();
      getProgressMonitor().setTaskName(TEXT_JAVA_COMPILATION);
      long lEndingTime = System.currentTimeMillis();
      TRACE_LOCATION.infoT("Building project " + getProject().getName() + ": " + (lEndingTime-lStartingTime) + " ms)"); 
      break;
    // An automatic build does nothing when the change cache is invalid or empty.
    case IncrementalProjectBuilder.AUTO_BUILD:
      // check if metamodel change cache is dirty
      if (isObjectChangedCacheEmpty(getProject())) {
        break;
      } // end of if ()
      
      // Check if resource delta can be used/is applicable
      boolean isGeneration = true;
      Set lResourceDeltas = new HashSet();
      // When delta visiting is not allowed, isGeneration stays true and the delta set stays empty,
      // so the whole project is visited below.
      boolean isResourceDeltaVisitorAllowed = isResourceDeltaVisitorAllowed();
      if (isResourceDeltaVisitorAllowed) {
        String[] lSourcePaths = GenerationPathManager.getValidSourcePaths(getProject());
        for (int i=0; i < lSourcePaths.length; i++) {
          // strip the leading "<project name>/" prefix
          int lIndex = ( getProject().getName() + '/').length();
          // Source paths begin with the project name, so for a project named MyProj with the path
          // "MyProj/src/packages", lIndex is 7 and the result is "src/packages", relative to the
          // project.
          String lSourcePath = lSourcePaths[i].substring(lIndex);
          // A source path that is exactly the project prefix becomes empty and is skipped.
          if (lSourcePath != null && lSourcePath.length() > 0) {
            IResourceDelta lResourceDelta = getDelta(getProject()).findMember(new Path(lSourcePath));
            if (lResourceDelta != null) {
              lResourceDeltas.add(lResourceDelta);
            } // end of if ()
          } // end of if ()
        } // end of for ()
        
        // Delta visiting is allowed but nothing changed under any source path, so generation is
        // skipped for this build.
        if (lResourceDeltas.isEmpty()) {
          isGeneration = false;
        } // end of if ()
      } // end of if ()
      
            
      if (isGeneration) {
        getProgressMonitor().beginTask("", 25);
        getProgressMonitor().subTask(TEXT_WEB_DYNPRO_GENERATION);
        lGenerationVisitor = new GenerationVisitor(getProgressMonitor(), true);
        // The change cache is cleared only after delta-based visiting; when the whole project is
        // visited, the cache is left as it was.
        if (!lResourceDeltas.isEmpty()) {
          for (Iterator iter = lResourceDeltas.iterator(); iter.hasNext();) {
            IResourceDelta lResourceDelta = (IResourceDelta) iter.next();
            lResourceDelta.accept(lGenerationVisitor);
          } // end of for ()
          invalidateGenerationObjectChangedCache();
        } else {
          getProject().accept(lGenerationVisitor);
        } // end of else
        lGenerationVisitor.cleanup();
      } // end of if ()

      break;
    case IncrementalProjectBuilder.INCREMENTAL_BUILD:
      getProgressMonitor().beginTask("", 25);
      getProgressMonitor().setTaskName(TEXT_WEB_DYNPRO_GENERATION);
      // cleanup
      lGenerationVisitor = new GenerationVisitor(getProgressMonitor(), true);
      getProject().accept(lGenerationVisitor);
      lGenerationVisitor.cleanup();
      getProgressMonitor().setTaskName(TEXT_JAVA_COMPILATION);
      break;
    }
    // Drops the reference to the caller's monitor so the next build starts from a
    // NullProgressMonitor. This reset is skipped if an exception leaves build early.
    initializeProgressMonitor();
    return new IProject[0];
  }


  protected void startupOnInitialize() {
    super.startupOnInitialize();
  }

  /**
   * unsafe metamodel part
   */
  private boolean isMetamodelChanged(IProject project) {
    Metamodel lMetamodel = null;
    try {
      lMetamodel = MetamodelManager.getMetamodel(project.getName());
      // A missing metamodel and any exception while fetching it are both turned into
      // OperationCanceledException after closing the monitor.
      if (lMetamodel == null) {
        getProgressMonitor().done();
        throw new OperationCanceledException();
      }
    } catch(Exception ex) {
      getProgressMonitor().done();
      throw new OperationCanceledException();
    }

    return lMetamodel.isModified();
  }

  private boolean isObjectChangedCacheEmpty(IProject project) {
    // Throws OperationCanceledException when no manager is registered for the project.
    MetamodelManager lMetamodelManager = MetamodelManager.getMetamodelManager(project.getName());
    if (lMetamodelManager == null) {
      getProgressMonitor().done();
      throw new OperationCanceledException();
    }
    GenerationObjectChangedCache lObjectChangedCache = lMetamodelManager.getGenerationObjectChangedCache();
    // An invalid cache counts as empty, so an automatic build with an invalid cache generates
    // nothing.
    if (!lObjectChangedCache.isValid() || lObjectChangedCache.isEmpty()) {
      return true;
    } // end of if ()
    return false;
  }



  private IProgressMonitor getProgressMonitor() {
    return mProgressMonitor;
  }

  private void setProgressMonitor(IProgressMonitor progressMonitor) {
    // A null argument keeps the current monitor, which keeps the field non-null.
    if (progressMonitor != null) {
      mProgressMonitor = progressMonitor;
    } // end of if ()
  }

  private void initializeProgressMonitor() {
    // Replaces the monitor only if it is not already a NullProgressMonitor, which avoids a new
    // allocation on repeated resets.
    if (!(mProgressMonitor instanceof NullProgressMonitor)) {
      mProgressMonitor = new NullProgressMonitor();
    }
  }

  private IResourceDelta getResourceDeltaFromObjectChangedCache() {
    Metamodel lMetamodel = MetamodelManager.getMetamodel(getProject().getName());
    if (lMetamodel == null) {
      return null;
    } // end of if ()
    GenerationObjectChangedCache lObjectChangedCache = GenerationEclipse.getObjectChangedCacheForProject(getProject().getName());
    HashSet lModifiedMainDevObjectKeys = lObjectChangedCache.getModifiedMainDevObjectKeys();
    for (Iterator iter = lModifiedMainDevObjectKeys.iterator(); iter.hasNext();) {
      DevelopmentObjectKey lDevObjectKey = (DevelopmentObjectKey) iter.next();
      // MDO ist View
      if(lDevObjectKey.getMDOType().equals(WebDynproMDOEnum.VIEW) ) {
        continue;
      } // end of if ()
      // MDO ist kein View-Controller
      if (!lDevObjectKey.getMDOType().equals(WebDynproMDOEnum.CONTROLLER)) {
        return null;
      } // end of if ()
      // MDO wurde entfernt ...
      DevelopmentObject lDevObject = lMetamodel.getObjectFromKey(lDevObjectKey);
      if (lDevObject == null) {
        return null;
      } // end of if ()
      // Controller kein View-Controller
      if (lDevObject instanceof Controller) {
        Controller lController = (Controller) lDevObject;
        if (!lController.getType().equals(ControllerTypeEnum.VIEW)) {
          return null;
        } // end of if ()
      } // end of if ()
    } // end of for ()
    return getDelta(getProject()).findMember(SOURCE_PATH);
  }

  private boolean isResourceDeltaVisitorAllowed() {
    // Setting the JVM system property sap.gen.no_resource_delta_visitor to true forces
    // whole-project visits in automatic builds.
    if (Boolean.getBoolean("sap.gen.no_resource_delta_visitor")) {
      return false;
    } // end of if ()
    
    Metamodel lMetamodel = MetamodelManager.getMetamodel(getProject().getName());
    if (lMetamodel == null) {
      return false;
    } // end of if ()

    GenerationObjectChangedCache lObjectChangedCache = GenerationEclipse.getObjectChangedCacheForProject(getProject().getName());
    HashSet lModifiedMainDevObjectKeys = lObjectChangedCache.getModifiedMainDevObjectKeys();
    // Each pending key must be a view, or a controller that still exists in the metamodel and has
    // the VIEW controller type. Any other object type, a removed object, or a non-view controller
    // forbids delta visiting.
    for (Iterator iter = lModifiedMainDevObjectKeys.iterator(); iter.hasNext();) {
      DevelopmentObjectKey lDevObjectKey = (DevelopmentObjectKey) iter.next();
      // MDO ist View
      if(lDevObjectKey.getMDOType().equals(WebDynproMDOEnum.VIEW) ) {
        continue;
      } // end of if ()
      // MDO ist kein View-Controller
      if (!lDevObjectKey.getMDOType().equals(WebDynproMDOEnum.CONTROLLER)) {
        return false;
      } // end of if ()
      // MDO wurde entfernt ...
      DevelopmentObject lDevObject = lMetamodel.getObjectFromKey(lDevObjectKey);
      if (lDevObject == null) {
        return false;
      } // end of if ()
      // Controller kein View-Controller
      if (lDevObject instanceof Controller) {
        Controller lController = (Controller) lDevObject;
        if (!lController.getType().equals(ControllerTypeEnum.VIEW)) {
          return false;
        } // end of if ()
      } // end of if ()
    } // end of for ()
    // Also reached when the cache holds no keys at all.
    return true;
  }

  private void invalidateGenerationObjectChangedCache() {
    GenerationObjectChangedCache lGenerationObjectChangedCache = GenerationEclipse.getObjectChangedCacheForProject(getProject().getName());
    // Clears the project's change cache after delta-based generation.
    lGenerationObjectChangedCache.clear();
  }

  /**
   * @return false if there are severe archive version inconsistencies. True otherwise.
   */
  private boolean checkArchiveVersions(ArchiveVersionChecker archiveVersionChecker, String checkerId, IProject project) {
    boolean isBuildSuccessful = true;
    // Projects without component nature return before the old markers are deleted, so their
    // markers are kept.
    if(!ServicesEclipse.projectHasComponentNature(project.getName())) {
      return true;
    }
    // Old archive markers are removed before the nature check, so a project with component nature
    // but no Web Dynpro nature ends up with no archive markers.
    TaskListManager.deleteMarkers(checkerId, project, IResource.DEPTH_ZERO);

    if (!com.sap.ide.metamodel.core.services.ServicesEclipse.projectHasWebDynproNature(project.getName())) {
      return true;
    }

    MultiStatus multiStatus = archiveVersionChecker.checkProject();
    // One marker is created for each child status, each with that child's own severity, while only
    // the overall severity decides whether the build may continue.
    if (multiStatus.isOK() == false) {
      IStatus[] statusChildren = multiStatus.getChildren();
      for (int i =0; i<statusChildren.length; i++) {
        TaskListManager.createMarker(checkerId, project, mapServiceStatusSeverityToMarkerSeverity(statusChildren[i].getSeverity()), statusChildren[i].getMessage());
      }
      if (multiStatus.getSeverity() == IStatus.ERROR) {
        isBuildSuccessful = false;
      }
    } 
    return isBuildSuccessful;
  }

  private int mapServiceStatusSeverityToMarkerSeverity(int statusSeverity) {
    // Only ERROR and WARNING map to their own marker severities; OK, INFO and CANCEL all become
    // SEVERITY_INFO.
    int markerSeverity = IMarker.SEVERITY_INFO;
    if (statusSeverity == IStatus.ERROR) {
      markerSeverity = IMarker.SEVERITY_ERROR;
    } else if (statusSeverity == IStatus.WARNING) {
      markerSeverity = IMarker.SEVERITY_WARNING;
    } 
    return markerSeverity;
  }

  /**
   * Loads a class by name and reports a missing class as NoClassDefFoundError.
   */
  static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  

}

/*
 * Mirrors check results as Eclipse markers of one marker type, so they show up in the task list.
 * showCheckResults first clears the markers on the workspace root, then those on the resource of
 * each checked main development object, and only then creates one marker per result entry. Each
 * entry lands on the file found at its object's absolute path, or on the workspace root when no
 * existing file matches. The public overloads let other checkers add, remove or query markers
 * tagged with a checker id on any resource or project. Failures are reported through
 * ServiceCorePlugin.internalError instead of being thrown.
 */
package com.sap.ide.webdynpro.service.core.check.out;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.webdynpro.checklayer.CheckResult;
import com.sap.ide.webdynpro.checklayer.CheckResultEntry;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Controls the tasklist builder of Eclipse. This ensures that the results of the checks
 * are also shown in the tasklist.
 * 
 */
public class TaskListManager {
    /**
     * Marker type used by every create, find and delete call here, so markers of other types are
     * never touched.
     */
    public static final String CHECK_MARKER_ID = "com.sap.ide.webdynpro.service.core.checkMarker";
    /**
     * Attribute holding the key string of the main development object, set only by the entry-based
     * createMarker.
     */
    public static final String MARKER_ATTRIBUTE_MDOBJECT = "mdobject";
    /**
     * Attribute set by the resource-based createMarker and compared by deleteMarkers(checkerId,
     * resource, depth).
     */
    public static final String MARKER_ATTRIBUTE_CHECKER_ID = "checkerId";
    
    /**
     * Private constructor, since all members are static.
     */
    private TaskListManager() {

    }
    
    /**
     * Deletion must run before creation, or the new markers of a rechecked object would be removed
     * along with the old ones. Root markers are cleared separately because entries whose object
     * has no existing file fall back to the root. Objects absent from getCheckedMDOs keep their
     * old markers. Both lists are raw, and a wrong element type throws ClassCastException.
     */
    public static void showCheckResults(CheckResult checkResult) {
         
        // clear markers on the workspace root
        deleteRootMarkers();

        // delete old markers (more precise)
        ArrayList lCheckedMainDevObjects = checkResult.getCheckedMDOs();
        // The private deleteMarkers uses DEPTH_ZERO without subtypes, so only markers on that
        // exact resource go.
        for (int i = 0; i < lCheckedMainDevObjects.size(); i++) {
            deleteMarkers((MainDevelopmentObject) lCheckedMainDevObjects.get(i));
        }

        // now create markers for new messages       
        ArrayList lCheckResultEntries = checkResult.getEntries();
        for (int i = 0; i < lCheckResultEntries.size(); i++) {
            createMarker((CheckResultEntry) lCheckResultEntries.get(i));
        }
        
    }       
    
    /**
     * Builds text and severity from one entry and attaches the marker to the resource of the
     * entry's main development object.
     */
    private static void createMarker(CheckResultEntry checkResultEntry) {
        
        // determine target resource and main-development-object       
        DevelopmentObject lDevObject = checkResultEntry.getDevelopmentObject();        
        MainDevelopmentObject lMainDevObject = null;
        if (lDevObject != null) {
            lMainDevObject = lDevObject.getMDO();
        }
        else {
            // An entry without a development object cannot be placed, so it is reported and no
            // marker is created.
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "createMarker()",
                "Creation of check marker failed. Message: " + checkResultEntry.getMessage(),
                null,
                true
            );               
            return;
        }
        
        // determine icon type (severity)
        int lMarkerSeverity = -1;
        // Kinds 0, 1 and 2 map to error, warning and info; any other kind, for example 5, is shown
        // as an error.
        switch (checkResultEntry.getKind()) {
            case 0: lMarkerSeverity = IMarker.SEVERITY_ERROR; break;
            case 1: lMarkerSeverity = IMarker.SEVERITY_WARNING; break;
            case 2: lMarkerSeverity = IMarker.SEVERITY_INFO; break;
            default: lMarkerSeverity = IMarker.SEVERITY_ERROR; break;                     
        }
        
        // determine marker-text
        String lMarkerText = "";
        // With properties hidden the text is only the message, without metaclass or object name.
        if (checkResultEntry.getHideDevelopmentObjectProperties()) {
            lMarkerText = checkResultEntry.getMessage();    
        } 
        else {
            // Get the name part of the metaclass
            String lMetaClassName = ((MetamodelObject) lDevObject).getMetaClass().getName();
            // Keeps the part after the last dot, so "a.b.View" becomes "View"; a name without a
            // dot stays whole because lastIndexOf gives -1 and the substring starts at 0.
            lMetaClassName = lMetaClassName.substring(lMetaClassName.lastIndexOf('.') + 1);
            
            // Example: metaclass View, object "Main", property "layout" and message "missing" give
            // "View Main [layout]: missing".
            if (checkResultEntry.getPropertyName() != null && 
                checkResultEntry.getPropertyName().length() != 0)
            {
                lMarkerText += lMetaClassName + " " + ((MetamodelObject) lDevObject).getName() +
                               " [" + checkResultEntry.getPropertyName() + "]: " + checkResultEntry.getMessage();
            }                
            else {
                lMarkerText += lMetaClassName + " " + ((MetamodelObject) lDevObject).getName() + 
                    ": " + checkResultEntry.getMessage();
            }    
        }
        
        // repair hint
        if (checkResultEntry.getRepairHint() != null && checkResultEntry.getRepairHint().length() > 0) {
            // Appended after either text form, e.g. "... missing (Hint: set layout)".
            lMarkerText += " (Hint: " + checkResultEntry.getRepairHint() + ")";                
        }   
            
        // mdoToResource does not return null, so the marker falls on the workspace root at worst.
        try {
            
            // create marker with location and attributes
            IMarker lMarker = mdoToResource(lMainDevObject).createMarker(CHECK_MARKER_ID);
            if (lMarker == null) {
                return;
            }    
            lMarker.setAttribute(IMarker.MESSAGE, lMarkerText);
            lMarker.setAttribute(IMarker.SEVERITY, lMarkerSeverity);
            lMarker.setAttribute(IMarker.LOCATION, "");
            // Stores the key of the main object rather than the entry's own object, so the marker
            // points to the top-level object.
            lMarker.setAttribute(MARKER_ATTRIBUTE_MDOBJECT, ((DevelopmentObject) lMainDevObject).getKey().toString());        
        } 
        catch (CoreException ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "createMarker()",
                "Creation of check marker failed",
                ex,
                true
            );
        }
        
    }         
    
    /**
     * Used by checkers outside CheckResult; the marker carries checkerId instead of an object key,
     * so the checkerId overload of deleteMarkers can remove it later. A null resource is ignored
     * without a report.
     */
    public static void createMarker(
        String checkerId, 
        IResource resource, 
        int severity,
        String text) 
    {
        // create new marker
        if (resource == null) {
            return;
        }
        
        try {
            // create marker with location and attributes
            IMarker lMarker = resource.createMarker(CHECK_MARKER_ID);
            if (lMarker == null) {
                return;
            }    
            lMarker.setAttribute(IMarker.MESSAGE, text);
            lMarker.setAttribute(IMarker.SEVERITY, severity);
            lMarker.setAttribute(IMarker.LOCATION, "");
            lMarker.setAttribute(MARKER_ATTRIBUTE_CHECKER_ID, checkerId);        
        } 
        catch (CoreException ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "createMarker(resource, severity, text)",
                ex.getMessage(),
                ex,
                true
            );        
        }
        
    }        
      
    /**
     * Catches any exception, so a failure for one object does not stop the others in
     * showCheckResults.
     */
    private static void deleteMarkers(MainDevelopmentObject mainDevObject) {
               
        try {
            // delete old markers
            mdoToResource(mainDevObject).deleteMarkers(CHECK_MARKER_ID, false, IResource.DEPTH_ZERO);
        } 
        catch (Exception ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "deleteMarkers()",
                "Deletion of check marker for " + mainDevObject.getName() + " failed",
                ex,
                true
            );
        }

    }    
    
    /**
     * Finds markers of this type including subtypes down to the given depth and deletes only those
     * whose checker id equals checkerId, leaving other checkers' markers in place.
     */
    public static void deleteMarkers(String checkerId, IResource resource, int depth) {
        
        // delete old markers
        if (resource == null) {
            return;
        }
        
        try {
            IMarker[] lMarkers = resource.
                findMarkers(CHECK_MARKER_ID, true, depth);
            for (int i = 0; i < lMarkers.length; i++) {
                // A null checkerId never matches, because equals(null) is false, so nothing is
                // deleted.
                if (lMarkers[i].getAttribute(MARKER_ATTRIBUTE_CHECKER_ID, "").equals(checkerId)) {
                    lMarkers[i].delete();
                }
            }
        } 
        catch (Exception ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "deleteMarkers(checkerId, resource, depth)",
                ex.getMessage(),
                ex,
                true
            );
        }
        
    }   
    
    /**
     * Removes every marker of this type including subtypes on the project down to depth, whatever
     * its checker id. A null project fails inside the try and is only reported.
     */
    public static void deleteMarkers(IProject project, int depth) {

        try {
            // delete old markers
            project.deleteMarkers(CHECK_MARKER_ID, true, depth);
        } 
        catch (Exception ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "deleteMarkers(IProject)",
                ex.getMessage(),
                ex,
                true
            );
        }
        
    }          
    
    /**
     * DEPTH_ZERO leaves markers on files below the root untouched; those are handled per object.
     */
    private static void deleteRootMarkers() {
        
        try {        
            // delete all markers in root
            ResourcesPlugin.getWorkspace().getRoot().deleteMarkers(CHECK_MARKER_ID, false, IResource.DEPTH_ZERO);
        } 
        catch (Exception ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "deleteRootMarkers()",
                "Deletion of check marker for workspace root failed",
                ex,
                true
            );
        }
        
    }      
    
    /**
     * Looks up the workspace file for the object's absolute file-system path; getFileForLocation
     * yields null for paths outside the workspace.
     */
    private static IResource mdoToResource(MainDevelopmentObject mainDevObject) {
        
        // fall back to the workspace root if no existing resource is found for the MDO
        IResource lResource = 
            ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(mainDevObject.getAbsolutePath()));        
    
        // A file handle may exist for a path with no file on disk, so existence is checked as well
        // as null.
        if (lResource  == null || (!lResource.exists())) {
            lResource = ResourcesPlugin.getWorkspace().getRoot();
        }
        
        return lResource;
        
    }        
    
    /**
     * Scans the whole workspace at infinite depth for this exact type, excluding subtypes. On
     * failure it reports the error and returns false.
     */
    public static final boolean hasMarkers(){

        try {
            IMarker[] lMarkers = ResourcesPlugin.getWorkspace().getRoot().
                findMarkers(CHECK_MARKER_ID, false, IResource.DEPTH_INFINITE);
            if (lMarkers.length > 0) {
                return true;
            }
        } 
        catch (Exception ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "hasMarkers()",
                "Existence check of markers failed",
                ex,
                true
            );
        }
        
        return false;
        
    }   
    
    /**
     * Checks the resource itself only, at depth zero, so markers on child resources are not
     * counted; null yields false.
     */
    public static final boolean hasMarkers(IResource resource){

        if (resource == null) {
            return false;   
        }
        
        try {
            IMarker[] lMarkers = resource.
                findMarkers(CHECK_MARKER_ID, false, IResource.DEPTH_ZERO);
            if (lMarkers.length > 0) {
                return true;
            }
        } 
        catch (Exception ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "hasMarkers()",
                "Existence check of markers failed",
                ex,
                true
            );
        }
        
        return false;
        
    }  
    
    /**
     * Walks the development objects returned by the MDO's iterator and checks the markers on the
     * resource of each one that is itself an MDO. It returns true at the first marker with error
     * severity.
     */
    public static boolean hasErrorMarkers(MainDevelopmentObject mainDevObject) {
        
        try {
        
            MetamodelIterator iter = ((MetamodelObject) mainDevObject).iterator();
            while (iter.hasNext()) {
                DevelopmentObject devObject = iter.next();
                
                if (devObject.isMDO()) {
                    IMarker[] lMarkers = mdoToResource((MainDevelopmentObject) devObject).
                        findMarkers(CHECK_MARKER_ID, false, IResource.DEPTH_ZERO);
                    
                    for (int i = 0; i < lMarkers.length; i++) {
                        // A marker without a severity attribute yields null and is skipped.
                        Integer severity = (Integer) lMarkers[i].getAttribute(IMarker.SEVERITY);
                        if (severity != null && severity.intValue() == IMarker.SEVERITY_ERROR) {
                            return true;
                        }                
                    }
                }            
            }
                  
            return false;          
        } 
        catch (Exception ex) {
            ServiceCorePlugin.internalError(
                TaskListManager.class,
                "hasErrorMarkers() for ",
                mainDevObject.getName() + " failed",
                ex,
                true
            );            
            // assume that an error occured, since an exception was thrown
            return true;
        }             
    }     
   
}

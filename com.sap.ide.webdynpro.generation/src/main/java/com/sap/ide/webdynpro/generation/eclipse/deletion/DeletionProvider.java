/*
 * Deletes the generated files of a Web Dynpro development object that has been removed at design
 * time. The delete method picks a branch from the object's metamodel type and calls the matching
 * DeletionService method. Objects that are refactoring history records are passed on as package
 * and name; all other objects are cast to their concrete metamodel class and passed directly. The
 * file names that come back from the service are gathered into one array, and they can optionally
 * be refreshed together in a single batch. Each provider holds one DeletionService, created from
 * the project given to the constructor.
 */
package com.sap.ide.webdynpro.generation.eclipse.deletion;

import com.sap.ide.metamodel.core.generation.MainDevRefactoringHistoryObject;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;

/**
 * The <code>DeletionProvider</code> class contains the code to delete the old generated files
 * of objects that have been deleted in design time
 *  
 */
public class DeletionProvider
{
  private final static Location TRACE_LOCATION = Location.getLocation(DeletionProvider.class.getName());	

  /**
   * Instance of the DeletionService used by this provider
   */
  private DeletionService mDeletionService = null;
  

  /**
   * Creates a new instance of the provider.
   */
  public DeletionProvider(IProject p_projectContainer)
  {
    // The service is bound to this project, so every deletion made through this provider acts on
    // that project.
    setDeletionService(new DeletionService(p_projectContainer));
  }
  
  /**
   * Any object which is removed from the design time is passed to this method 
   * where it delegates to its deletion service to delete the required generated content
   * of that development object
   */
  public final String[] delete(DevelopmentObject p_devObject, boolean refresh) {   
    // Only the application and model class branches use this variable, because their service calls
    // return a single file name rather than an array.
    String lFileName = null;        
    // Because the branches form an else-if chain, at most one of them adds names to this list; an
    // object of an unmatched type leaves it empty.
    ArrayList lFileList = new ArrayList();
    
    // Branches are tested in order, so an object is handled by the first branch whose type
    // matches.
    if (p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.APPLICATION)) {
      // A refactoring history record is deleted by its package and name instead of being cast to
      // Application.
      if(p_devObject instanceof MainDevRefactoringHistoryObject){
      lFileName = getDeletionService().deleteApplication(
        ((MainDevRefactoringHistoryObject)p_devObject).getPackage(),
        ((MainDevRefactoringHistoryObject)p_devObject).getName(),false);
      // Null or empty names are skipped, so the result holds only real file names.
      if(lFileName != null && lFileName.length() >0)
        lFileList.add(lFileName);              
      }
      else{
      lFileName = getDeletionService().deleteApplication((Application)p_devObject, false);
      if(lFileName != null && lFileName.length() >0)
        lFileList.add(lFileName);
      }
    }
    else if (p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.COMPONENT)) {
        if(p_devObject instanceof MainDevRefactoringHistoryObject){
        String [] lFileNames = getDeletionService().deleteComponent(
        ((MainDevRefactoringHistoryObject)p_devObject).getPackage(),
        ((MainDevRefactoringHistoryObject)p_devObject).getName(),false);
        // The length of the returned array is read directly, so the service must return an array
        // here, possibly an empty one, and never null; the same holds in every branch that loops
        // over an array.
        for(int i=0; i<lFileNames.length; i++) 
            lFileList.add(lFileNames[i]);
        }
    else{
        String [] lFileNames = getDeletionService().deleteComponent((Component)p_devObject, false);
        for(int i=0; i<lFileNames.length; i++) 
            lFileList.add(lFileNames[i]);
      }
    }
    else if (p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.CONTROLLER)) {
        if(p_devObject instanceof MainDevRefactoringHistoryObject){
        String [] lFileNames = getDeletionService().deleteController(
        ((MainDevRefactoringHistoryObject)p_devObject).getPackage(),
        ((MainDevRefactoringHistoryObject)p_devObject).getName(),false);
        for(int i=0; i<lFileNames.length; i++) 
                lFileList.add(lFileNames[i]);
        }
    else{
        String [] lFileNames = getDeletionService().deleteController((Controller)p_devObject, false);
        for(int i=0; i<lFileNames.length; i++) 
                lFileList.add(lFileNames[i]);
      }
    } 
    else if(p_devObject instanceof AbstractView || p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.VIEW)) {
        // An object that reports itself deleted produces no files here; the viewset and window
        // branches follow the same rule, while the other branches have no such check.
        if(!p_devObject.isDeleted())
        {
          // Only a view that has a view controller has generated files to remove, and those files
          // are removed through deleteController.
          if(((AbstractView)p_devObject).hasViewController()) {
              String [] lFileNames = getDeletionService().deleteController(((AbstractView)p_devObject).getViewController(), false);
              for(int i=0; i<lFileNames.length; i++) 
                  lFileList.add(lFileNames[i]);
          }
        }          
    }
    else if (p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION)) {
        if(p_devObject instanceof MainDevRefactoringHistoryObject){
        String [] lFileNames = getDeletionService().deleteComponentInterfaceDefinition(
        ((MainDevRefactoringHistoryObject)p_devObject).getPackage(),
        ((MainDevRefactoringHistoryObject)p_devObject).getName(),false);
        for(int i=0; i<lFileNames.length; i++) 
            lFileList.add(lFileNames[i]);
        }
    else{
        String [] lFileNames = getDeletionService().deleteComponentInterfaceDefinition((ComponentInterfaceDefinition)p_devObject, false);
        for(int i=0; i<lFileNames.length; i++) 
            lFileList.add(lFileNames[i]);
      }
    }
    else if (p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.VIEWSETDEFINITION)) {
        // Viewsets and windows have no refactoring history path, so the object is always cast to
        // its concrete class.
        if(!p_devObject.isDeleted())
        {
          String [] lFileNames = getDeletionService().deleteForViewset((Viewset)p_devObject, false);
          for(int i=0; i<lFileNames.length; i++) 
              lFileList.add(lFileNames[i]);
        }
    }
    else if (p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.WINDOW)) {
        if(!p_devObject.isDeleted())
        {
          String [] lFileNames = getDeletionService().deleteWindow((Window)p_devObject, false);
          for(int i=0; i<lFileNames.length; i++) 
              lFileList.add(lFileNames[i]);
        }
   }
   else if (p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.MODEL)) {
     if(p_devObject instanceof MainDevRefactoringHistoryObject){
     String [] lFileNames = getDeletionService().deleteModel(
     ((MainDevRefactoringHistoryObject)p_devObject).getPackage(),
     ((MainDevRefactoringHistoryObject)p_devObject).getName(),false);
     for(int i=0; i<lFileNames.length; i++) 
             lFileList.add(lFileNames[i]);
     }
   else{
     String [] lFileNames = getDeletionService().deleteModel((Model)p_devObject, false);
     for(int i=0; i<lFileNames.length; i++) 
             lFileList.add(lFileNames[i]);
    }
   }
   else if (p_devObject.getKey().getMDOType().equals(WebDynproMDOEnum.MODELCLASS)) {
       // Like applications, a model class yields a single file name, which is kept only if it is
       // non-empty.
       if(p_devObject instanceof MainDevRefactoringHistoryObject) {
       lFileName = getDeletionService().deleteModelClass(
       ((MainDevRefactoringHistoryObject)p_devObject).getPackage(),
       ((MainDevRefactoringHistoryObject)p_devObject).getName(),false);
               if(lFileName != null && lFileName.length() >0)
           lFileList.add(lFileName);
         }
       else{
         lFileName = getDeletionService().deleteModelClass((ModelClass)p_devObject, false);
         if(lFileName != null && lFileName.length() >0)
           lFileList.add(lFileName);
         }
       }

    // The array is sized to the list, so toArray fills it and returns it. For an unmatched type
    // the result is an empty array, not null.
    String [] lFileNames = new String[lFileList.size()];
    lFileNames = (String [])lFileList.toArray(lFileNames);
    
    // The refresh runs once over all collected names, after every deletion in this call has
    // finished.
    if (refresh) {
      DeletionService.refreshResourceInBatch(lFileNames);
    }
    
    return lFileNames;
  }

  /**
   * Get the DeletionService. 
   */
  private DeletionService getDeletionService()
  {
    return mDeletionService;
  }
  
  /**
   * Set the DeletionService.
   */ 
  private void setDeletionService(final DeletionService p_deletionService)
  {
    mDeletionService = p_deletionService;
  }
  
}

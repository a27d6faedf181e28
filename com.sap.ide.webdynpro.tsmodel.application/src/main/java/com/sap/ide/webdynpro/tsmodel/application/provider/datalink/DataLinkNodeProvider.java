/*
 * Exposes Web Dynpro data links as entities of the navigation model. It decides whether a link
 * between two entities may be created and creates it through EditDataLinkAction. It tests
 * existence by unique name, lists a development object's outgoing links as children and reports a
 * link's source as its parent. Deletion removes a controller usage after asking the user.
 * canCreateUniqueName, createUniqueName and delete fetch managers by the entity's project name,
 * while the other lookups use the link source manager stored at registration.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodelsupplement.webdynpro.DataLinkManager;
import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;
import com.sap.ide.webdynpro.service.applicationmodeler.TextPool;
import com.sap.ide.webdynpro.service.controllereditor.context.ServicesDeletion;
import com.sap.ide.webdynpro.service.controllereditor.usage.ControllerUsageService;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.tsmodel.application.actions.datalink.EditDataLinkAction;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Link;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.ElementEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;


public class DataLinkNodeProvider extends DataLinkModelAware implements EntityExistenceProvider, ChildrenProvider, ParentProvider {
  
  // ***************************************************************************************
  //     -----  EntityExistenceProvider  -----
  // *****************************************************************************************

	// we provide only datalinks => create, exists, read, delete, path
	// write means to change the participants 
	  
	public boolean canCreateUniqueName(Entity newTarget, String newRole, Entity newSource) {
		// All three arguments are required; a null in any of them yields false without touching
		// the managers.
		if ((newTarget != null) && (newSource != null) && (newRole != null)) {
  			// Targets outside the data-link domain are rejected before any manager lookup.
  			if (!DataLinkUtils.hasValidDomain(newTarget.getUniqueName())) {
  				return false;
  			}
  	        // The project name is the name part of the target model's unique name, the same key
  	        // DataLinkModelAware uses.
  	        String projectName = ((Element)newTarget.getModel()).getUniqueName().getName();
	        DataSourceManager dsm = DataSourceManager.getDataSourceManager(projectName);
		    DataLinkSourceManager lsm = DataLinkSourceManager.getDataSourceManager(projectName);
	        // If either manager is missing for the project, creation is not allowed.
	        if (dsm != null && lsm != null) { 

				String dataUsageMetaclass = newTarget.getPropertyValue("$metaclass");
			
				Entity newRefTarget = null;
				String refTargetMetaclass = null;
				
        	    // newSource is treated as a Link, and only its first Supplier participant is used
        	    // as the reference target; with none, the combination check below is skipped.
        	    ElementEnumeration linkParticipants = ((Link)newSource).participants("Supplier");
        	    if (linkParticipants.hasMoreElements()) {
            	    newRefTarget = (Entity)linkParticipants.nextElement();
        	        refTargetMetaclass = newRefTarget.getPropertyValue("$metaclass");
        	    }
        	    
				// Base validity requires the role to be exactly WDDataLink and the target's
				// $metaclass to be an allowed source participant class; e.g. a target without
				// $metaclass fails here.
				boolean valid = newRole.equals("WDDataLink") && dataUsageMetaclass != null && DataLinkUtils.isValidSourceParticipantMetaClass(dataUsageMetaclass);
				
				if (newRefTarget != null) {
					DevelopmentObject sourceDevObj = DataLinkUtils.getSourceParticipantObject(newTarget, dsm);
				
					DevelopmentObject targetDevObj = DataLinkUtils.getTargetParticipantObject(newRefTarget, dsm);
					// The non-short-circuit & runs the combination check even when valid is
					// already false; the result is the conjunction either way.
					valid = valid & DataLinkUtils.isValidParticipantsCombination(sourceDevObj, targetDevObj, lsm);
				}
				return valid;
	        }
		}
		return false;
	}

	/**
	 * Unlike canCreateUniqueName, arguments are not null-checked, so newTarget and newSource must
	 * be non-null and newSource must be a Link. Returns the new link's unique name, or null when
	 * managers or participants are missing or of an unsuitable type, or when the source of a new
	 * link cannot be made writable.
	 */
	public UniqueName createUniqueName(Entity newTarget, String newRole, Entity newSource) {
		String projectName = ((Element)newTarget.getModel()).getUniqueName().getName();
		// Managers are looked up by the target model's project name rather than from the
		// registered fields.
		DataSourceManager dsm = DataSourceManager.getDataSourceManager(projectName);
		DataLinkSourceManager lsm = DataLinkSourceManager.getDataSourceManager(projectName);
		if (dsm != null && lsm != null) { 
  	
  		    DevelopmentObject sourceDevObj = DataLinkUtils.getSourceParticipantObject(newTarget, dsm);

	        DevelopmentObject targetDevObj = null;
	    	// The target object comes from the first Supplier participant; without one,
	    	// targetDevObj stays null and the method returns null.
	    	ElementEnumeration linkParticipants = ((Link)newSource).participants("Supplier");
	        if (linkParticipants.hasMoreElements()) {
	        	Entity newRefTarget = (Entity)linkParticipants.nextElement();
	    		targetDevObj = DataLinkUtils.getTargetParticipantObject(newRefTarget, dsm);
	        }

			// Both participants must resolve and be of a type allowed for data links; otherwise no
			// edit action runs.
			if (	(sourceDevObj != null) && 
					(targetDevObj != null) && 
					DataLinkUtils.isValidParticipantObjectType(sourceDevObj) && 
					DataLinkUtils.isValidParticipantObjectType(targetDevObj)) {

				// Writability is checked only when no link exists yet between these objects; an
				// existing link goes straight to the edit action.
				if (isNewLink(sourceDevObj, targetDevObj, lsm)) {				
					// can make the mapping writable and check whether it works
					if (! DataLinkUtils.checkWriteability(sourceDevObj)) {
						return null;
					}
				}

				// now the new element gets created 
                EditDataLinkAction a = new EditDataLinkAction();
                // No outcome of the action is inspected; the returned unique name is derived from
                // the two objects alone.
                a.run(sourceDevObj, targetDevObj);
                
                return DataLinkManager.createUniqueName(sourceDevObj, targetDevObj);
			}
		}
		return null;
	}
	
	public boolean exists(UniqueName possibleCandidate) {
		// Delegates to DataLinkUtils with the link source manager stored at registration and the
		// DataLink kind.
		return DataLinkUtils.linkExists(mDataSourceManager, possibleCandidate, "DataLink");
	}

	  
  // ***************************************************************************************
  //     -----  ChildrenProvider  -----
  // *****************************************************************************************

	public boolean isChildrenProviderApplicable(Entity entity) {
		String metaClass = entity.getPropertyValue("$metaclass");
		// Applies only to entities in the data-link domain whose $metaclass is an allowed
		// participant class.
		return DataLinkUtils.hasValidDomain(entity.getUniqueName()) && DataLinkUtils.isValidParticipantMetaClass(metaClass);
	}

	/**
	 * Returns the unique names of all outgoing data links of the entity's development object.
	 */
	public UniqueNameEnumeration children(Entity entity) {
	    List uniqueNamesList = new Vector();
	
	    Object devObj = mDataSourceManager.getDevelopmentObject(entity.getUniqueName());
	    // When the stored manager knows no object for this unique name, callers get null rather
	    // than an empty enumeration.
	    if (devObj == null) {
	        return null;
	    }
	    
	    // determine the right usage when the given object is a component usage
	    if (devObj instanceof ComponentUsage) {
	        ComponentUsage usage = (ComponentUsage)devObj;
	        // The component controller is looked up from the location part of the entity's unique
	        // name.
	        Controller compController = (Controller)mDataSourceManager.findDevelopmentObject(entity.getUniqueName().getLocation());
	        // we get the first controller usage whose controller meets our component controller
	        ComponentControllerUsage[] contrUsages = usage.getComponentControllerUsages();
	        for (int i=0; i < contrUsages.length; i++) {
	            ComponentControllerUsage contrUsage = contrUsages[i];
	            // Matching is by reference identity; if no controller usage matches, devObj stays
	            // the ComponentUsage itself and its outgoing links are queried.
	            if (contrUsage.getUsedComponentController() == compController) {
                    devObj = contrUsage;
                    break;
	            }
	        }
	    }
	    
	    DataLink[] links = mDataSourceManager.getDataLinkManager().getOutgoingDataLinks((DevelopmentObject)devObj);
	    for (int i=0; i < links.length; i++) {
	        DataLink link = links[i];
	        uniqueNamesList.add(link.getUniqueName());
	    }

	    // Names keep the order of the link array; a source without links gives an empty
	    // enumeration, not null.
	    UniqueNameEnumeration result = EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(uniqueNamesList));
	    
	    return result;
	}

	  
  // ***************************************************************************************
  //     -----  ParentProvider  -----
  // *****************************************************************************************

	public UniqueName getParentUniqueName(Element entity) {
		// Only links the manager reports as existing get a parent, namely the unique name built
		// for the link's source object.
		if(exists(entity.getUniqueName()))
		{
			DataLink link = mDataSourceManager.getDataLinkManager().findDataLink(entity.getUniqueName());
			// findDataLink can still return null, in which case no parent is reported.
			if (link != null)
				return DataLinkUtils.createUniqueNameForSourceObject(link.getSource(), mDataSourceManager);
		}
		return null;
	}
	
  // ***************************************************************************************
  //     -----  DeleteProvider  -----
  // *****************************************************************************************
	  
	public boolean isDeleteProviderApplicable(Element entity) {
		// Non-entities are never deletable here; an entity qualifies when a data link with its
		// unique name exists.
		if (entity instanceof Entity) {
			return exists(entity.getUniqueName());
		}
		return false;
	}

	/**
	 * Deletion is allowed only for an Entity whose first Supplier participant has a $metaclass
	 * other than WDModelUsage; e.g. a link pointing at a model usage, or one without a Supplier,
	 * gives false.
	 */
	public boolean canDelete(Element entity) {
		if (entity instanceof Entity) {
			Entity newSource = (Entity) entity;
  	        ElementEnumeration linkParticipants = ((Link)newSource).participants("Supplier");
  	        if (linkParticipants.hasMoreElements()) {
      	        Entity newRefTarget = (Entity)linkParticipants.nextElement();
  	    		String refTargetMetaclass = newRefTarget.getPropertyValue("$metaclass");
  	    		if (!refTargetMetaclass.equals("WDModelUsage")) {
  	    			return true;
  	    		}
  	        }
		}
		return false;
	}
	
	public void delete(Element entity) {
		if (entity instanceof Entity) {
			Entity newSource = (Entity) entity;
	        // The project's DataSourceManager resolves participants to metamodel objects; without
	        // one, nothing is deleted.
	        String projectName = ((Element)entity.getModel()).getUniqueName().getName();
	        DataSourceManager dsm = DataSourceManager.getDataSourceManager(projectName);
	        if (dsm == null)
	            return;
	        
			DevelopmentObject sourceDevObj = null; 				// Source in MetaModel
			DevelopmentObject targetDevObj = null; 				// Target in MetaModel

	     	// The source comes from the first Client participant and the target from the first
	     	// Supplier participant, both resolved with getTargetParticipantObject.
	     	ElementEnumeration linkParticipants = ((Link)newSource).participants("Client");
	        if (linkParticipants.hasMoreElements()) {
    	    	Entity newRefSource = (Entity)linkParticipants.nextElement();
    	    	sourceDevObj = DataLinkUtils.getTargetParticipantObject(newRefSource, dsm);
	        }	
	        	        
	     	linkParticipants = ((Link)newSource).participants("Supplier");
	        if (linkParticipants.hasMoreElements()) {
        	    Entity newRefTarget = (Entity)linkParticipants.nextElement();
        	    targetDevObj = DataLinkUtils.getTargetParticipantObject(newRefTarget, dsm);
        	}
	        
			// find an optional contextMapping / feasible controller-usage
	        ControllerUsage usage = findControllerUsage(sourceDevObj, targetDevObj);
			// A ComponentControllerUsage source marks the mapping direction as reversed.
			boolean isReverse = isReverseMapping(sourceDevObj, targetDevObj);
			
	        // Without a controller usage connecting source and target, no dialog appears and
	        // nothing is deleted.
	        if (usage != null) {
	        	int result = raiseDialogForDeletion();
	        	// The dialog yields 0 on confirmation and -1 otherwise; -1 matches no case, so
	        	// declining deletes nothing.
	        	switch (result) {
	        	case 0:  		// Unwire
	    	        // The source must be made writable before the usage is removed; if that fails,
	    	        // deletion is skipped without a message.
	    	        if (DataLinkUtils.checkWriteability(sourceDevObj)) {
	    	        	deleteControllerUsage(usage, isReverse);
	    	        }
	    	        break;
	        	case 1:  		// Delete only this link
	    	        if (DataLinkUtils.checkWriteability(sourceDevObj)) {
	    	        	deleteMappings(usage, isReverse);
	    	        }
	    	        break;
	        	case 2:  		// Cancel deletion
	        	    break;
	        	}	        	
	        }
		}
	}

	public boolean isDeleted(Element entity) {
		// Entities in the WebDynpro domain with subdomain DataLink are never reported as deleted;
		// any other element counts as deleted when no link with its unique name exists.
		if ((entity instanceof Entity)&&(entity.getUniqueName().getDomain().equals("WebDynpro")&&entity.getUniqueName().getSubDomain().equals("DataLink")))
			return false;
		return !exists(entity.getUniqueName());
	}
	
	private int raiseDialogForDeletion() {
		String title = TextPool.getInstance().getText(314);
		String message = TextPool.getInstance().getText(219);
		MessageDialog md = UIHelper.createMessageDialogToDecide(title, message, MessageDialog.QUESTION, 0);
		int mdResult = md.open();
		// Only Window.OK maps to 0; closing the dialog or pressing any other button gives -1.
		if (mdResult == Window.OK) {
			return 0;
		}
		return -1;
	}
	
	private void deleteMappings(ControllerUsage usage, boolean isReverse) {
        // Each mapping is deleted separately, passing the usage in a one-element array and the
        // inverted reverse flag.
        ContextElementMapping[] mappings = usage.getContextMappings();
        for (int i = 0; i < mappings.length; i++) {
            ContextElementMapping mapping = mappings[i];
	        ControllerUsage[] contrUsages = new ControllerUsage[1];
	        contrUsages[0] = usage;
	        ServicesDeletion.deleteMapping(mapping.getOwnElement(), contrUsages, !isReverse, false);
        }
	}
	
	private void deleteControllerUsage(ControllerUsage usage, boolean isReverse) {
		ControllerUsageService.deleteControllerUsage(usage);
	}
	
	/**
	 * Returns the controller usage linking source to target. This is the source itself when it
	 * already is one. Otherwise it is the first outgoing usage of the source controller or
	 * component controller usage whose used controller is the target by reference. Returns null
	 * for other source types or when nothing matches.
	 */
	private ControllerUsage findControllerUsage(DevelopmentObject sourceDevObj, DevelopmentObject targetDevObj) {
		if (sourceDevObj instanceof ControllerUsage) {
			return (ControllerUsage)sourceDevObj;
		}
		
        ControllerUsage[] usages = new ControllerUsage[0];

        if (sourceDevObj instanceof View) {
            View sourceView = (View)sourceDevObj;
            // A view is handled through its view controller, whose outgoing usages are searched.
            sourceDevObj = sourceView.getViewController();
        }
        if (sourceDevObj instanceof Controller) {
            Controller sourceController = (Controller)sourceDevObj;
            usages = sourceController.getOutgoingControllerUsages();                    
        } else if (sourceDevObj instanceof ComponentControllerUsage) {
            ComponentControllerUsage sourceCompContrUsage = (ComponentControllerUsage)sourceDevObj;
            usages = sourceCompContrUsage.getOutgoingControllerUsages();
        }

		if (targetDevObj instanceof ComponentControllerUsage) {
			ComponentControllerUsage targetCompContrUsage = (ComponentControllerUsage)targetDevObj;
			// A component controller usage target is replaced by the controller it uses, so the
			// comparison below is against that controller.
			targetDevObj = targetCompContrUsage.getUsedComponentController();
		}	                    
        
        for (int i=0; i < usages.length; i++) {
            ControllerUsage usage = usages[i];
            // Usages without a used controller are skipped before getUsedController is called.
            if (    usage.hasUsedController()   
                 && usage.getUsedController() == targetDevObj )
            {
                return usage;
            }
        }
        return null;
	}
	

	private boolean isReverseMapping(DevelopmentObject sourceDevObj, DevelopmentObject targetDevObj) {
		// Only the source's type decides; targetDevObj does not affect the result.
		return (sourceDevObj instanceof ComponentControllerUsage);
	}
	
	/**
	 * A link is new when none of the source's outgoing links has this exact target object by
	 * identity; a source with no outgoing links gives true.
	 */
	private boolean isNewLink(DevelopmentObject sourceDevObj, DevelopmentObject targetDevObj, DataLinkSourceManager lsm) {
        DataLink[] links = lsm.getDataLinkManager().getOutgoingDataLinks(sourceDevObj);
		for (int i=0; i < links.length; i++) {
			DataLink link = links[i];
			if (link.getTarget() == targetDevObj) {
			    return false;
			}
		}
    	return true;
	}
  
}

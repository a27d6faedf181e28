package com.sap.ide.mmservices.core.general;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.exception.RefactoringException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.refactoring.RefactoringItem;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.refactoring.RefactoringTask;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.internal.TextPoolCore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class RefactoringService extends AbstractMMService {
	private MDOSet mMDOsToModify;
	private MDOSet mMDOsToDelete;
	private MDOSet mCreatedMDOs;

  	
	/**
	 * Creates a service for renaming of a set of objects.
	 * @see RefactoringService#createRenameObjectService(DevelopmentObject, String, boolean)
	 * @param objectsToRename a map where the keys are the objects that should be renamed and the values are the new
	 *            names. A <code>null</code> map results in an error; a <code>null</code> value keeps the name.
	 * @param maximizeScope <code>true</code> means refactoring scope shall be maximized as far as possible
	 */
	public static RefactoringService createRenameObjectsService(Map<DevelopmentObject, String> objectsToRename,
			boolean maximizeScope) {
		return new RefactorObjectsService(objectsToRename, null, null, maximizeScope);
	}

	/**
	 * Creates a service for renaming of one specific object.
	 * @param object The object that should be renamed
	 * @param newName The new name for the object
	 * @param maximizeScope <code>true</code> means refactoring scope shall be maximized as far as possible
	 */
	public static RefactoringService createRenameObjectService(DevelopmentObject object,
			String newName, boolean maximizeScope) {
		// A LinkedHashMap keeps insertion order, so tasks are created in the order the objects
		// were given.
		Map<DevelopmentObject, String> objectsToRename = new LinkedHashMap<DevelopmentObject, String>(1);
		objectsToRename.put(object, newName);
		return createRenameObjectsService(objectsToRename, maximizeScope);
	}

	/**
	 * Creates a service that moves an object under a new parent.
	 * @param objectToMove the object which should be moved
	 * @param newParent the new parent
	 * @param maximizeScope <code>true</code> means refactoring scope shall be maximized as far as possible
	 * @return the service to move the object
	 */
	public static RefactoringService createMoveObjectService(DevelopmentObject objectToMove,
			DevelopmentObject newParent, boolean maximizeScope) {
		return createMoveObjectsService(new DevelopmentObject[] { objectToMove }, newParent, null, maximizeScope);
	}

	/**
	 * Creates a service that moves a list of objects under a new parent, keeping their names.
	 * @param objectsToMove the objects which should be moved
	 * @param newParent the new parent
	 * @param newAggregation the new aggregation that represents the parent reference, maybe <code>null</code>
	 * @param maximizeScope <code>true</code> means refactoring scope shall be maximized as far as possible
	 * @return the service to move the objects
	 */
   	public static RefactoringService createMoveObjectsService(DevelopmentObject[] objectsToMove,
   			DevelopmentObject newParent, Aggregation newAggregation, boolean maximizeScope) {
       	 // Each object maps to its current name, so the constructor sets no new name and only the
       	 // parent changes.
       	 Map<DevelopmentObject, String> objectsToRename = new LinkedHashMap<DevelopmentObject, String>(objectsToMove.length);
        for (DevelopmentObject object : objectsToMove) {
        	String oldName = object.getName(); 
	    	objectsToRename.put(object, oldName);
	    }
        return new RefactorObjectsService(objectsToRename, newParent, newAggregation, maximizeScope);
    }


	/**
	 * This methods checks whether the given combination of name, packageName and type exists in the clipboard
	 * @param name the name which is to check
	 * @param packageName the name of the package which is to check
	 * @param type the type of the object which is to check
	 * @param clipboardMdos the clipboard objects to search
	 * @return boolean <code>true</code> name exists in clipboard <code>false</code> name does not exist in clipboard
	 * */
	public static boolean nameExistsInClipboard(String name, String packageName, DevelopmentObjectEnum type,
			ClipboardObject[] clipboardMdos) {
		for (int i = 0; i < clipboardMdos.length; i++) {
			String clipName = clipboardMdos[i].getNewName();
			String clipPackage = clipboardMdos[i].getNewPackage();
			DevelopmentObjectEnum clipType = clipboardMdos[i].getType();
			// Name and package match ignoring case, the type by equals; a null name or package on
			// a clipboard entry throws.
			boolean equals = clipName.equalsIgnoreCase(name) && clipPackage.equalsIgnoreCase(packageName)
					&& ((Object) clipType).equals(type);

			if (equals) {
				return true;
			}
		}
		return false;
	}

	private static final class RefactorObjectsService extends RefactoringService {
        
        
		private RefactoringRequest mRequest;
    	
		private RefactorObjectsService(Map<DevelopmentObject, String> objectsToRename, DevelopmentObject newParent,
				Aggregation newAggregation, boolean maximizeScope) {
    		// An empty map is allowed: no request is created and prepare() then reports an error.
    		if (objectsToRename == null) {
    			throw new MMServiceException(getClass(), "<init>", "objectsToRename must not be null");
    		}	
    		Metamodel metamodel = null;
    		MDOSet mdosToModify = null;
    		MDOSet mdosToDelete = null;
    		Set<Map.Entry<DevelopmentObject, String>> entries = objectsToRename.entrySet();
        	for (Map.Entry<DevelopmentObject, String> entry : entries) {
        		DevelopmentObject object = entry.getKey();
        		// The request and the MDO sets are built from the first object's metamodel; all
        		// objects share that one request.
        		if (mRequest == null) {
        			mRequest = createRequest(object, maximizeScope);
        			metamodel = object.getMetamodel();
        			mdosToModify = new MDOSet(metamodel);
        			mdosToDelete = new MDOSet(metamodel);
        		}
        		RefactoringTask task = mRequest.createRefactoringTask(object);
        		String newName = entry.getValue();
        		// A null new name, or one equal to the current name, leaves the name unchanged in
        		// the task.
        		if (newName != null && !object.getName().equals(newName)) {
        			task.setNewName(newName);
        		}
        		if (newParent != null) {
        			if (newAggregation != null) {
        				task.setNewParent(newParent, newAggregation);
        			} else {
        				task.setNewParent(newParent);
        			}
        		}
        		// A conflicting task aborts the whole construction, so no partly built service is
        		// returned.
        		if (task.isConflicting()) {
        			throw new MMServiceException(getClass(), "<init>",
        					"Refactoring task is still conflicting for object: " + object);
					}
					// Only main development objects are recorded for deletion; their old identity
					// goes away through rename or move.
					if (object.isMDO()) {
						mdosToDelete.add((MainDevelopmentObject) object);
					}
				}
				if (mRequest != null) {
					setMDOsToDelete(mdosToDelete);
					// Every MDO the request reports as affected is recorded as modified, not only
					// the objects passed in.
					RefactoringItem[] items = mRequest.getAffectedMDOs();
					MainDevelopmentObject[] mdoArrayToModify = new MainDevelopmentObject[items.length];
					for (int i = 0; i < items.length; i++) {
						mdoArrayToModify[i] = items[i].getMDO();
					}
					mdosToModify.add(mdoArrayToModify);
					setMDOsToModify(mdosToModify);
				}
			}

			@Override
		protected boolean prepare() {
			// A null request only happens for an empty map, because the constructor throws in
			// every other failure.
			if (mRequest == null) {
				setErrorMessage(TextPoolCore.getInstance().getText(50));
				return (false);
			}
			return (true);
		}

		@Override
		protected void doExecute() {
			try {
				mRequest.execute();
				
				// the refactored MDOs are recorded as the created MDOs
				MDOSet createdMdos = getAffectedObjects().getMDOsToDelete();
				if ( createdMdos != null ) {
					setCreatedMDOs((MDOSet) createdMdos.clone());				
				}					
			}
			catch (CloneNotSupportedException e) {
				//Ignore
			}
			catch (RefactoringException e)
			{
				throw new MMServiceException(getClass(), "execute", e.getMessage(), e);
			}
    	
		}

		private RefactoringRequest createRequest(DevelopmentObject object, boolean maximizeScope) {
			RefactoringRequest request = object.getMetamodel().createRefactoringRequest();
			if (maximizeScope) {
				request.maximizeRefactoringScope();
			}
			return request;
		}
	
	}
		
    protected RefactoringService() {
    }

    protected final void setMDOsToModify(MDOSet mdosToModify) {
    	mMDOsToModify = mdosToModify;
    }

	protected final void setMDOsToDelete(MDOSet mdosToDelete) {
		mMDOsToDelete = mdosToDelete;
	}
    
    protected final void setCreatedMDOs(MDOSet createdMDOs) {
		mCreatedMDOs = createdMDOs;
	}

	@Override
	protected abstract boolean prepare();

    @Override
    public MDOChangeInfo getAffectedObjects() {
    	// mMDOsToModify must have been set; for a service built from an empty map this call
    	// throws.
    	MDOChangeInfo changeInfo = new MDOChangeInfo(mMDOsToModify.getMetamodel());
		changeInfo.getMDOsToModify().add(mMDOsToModify);
    	if (mMDOsToDelete != null) {
    		changeInfo.getMDOsToDelete().add(mMDOsToDelete);
    	}
    	return changeInfo;
    }

    @Override
    public MDOSet getCreatedMDOs () {
    	return mCreatedMDOs;
    }


}

package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.KeyCache;
import com.sap.ide.metamodel.core.collection.MDORegistry;
import com.sap.ide.metamodel.core.collection.TextPoolRegistry;
import com.sap.ide.metamodel.core.i18n.LanguageObjectImpl;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoredLanguageObjectImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoredMDOImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.service.FileSystemService;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps track of the MDOs, text pools and keyed objects held in memory by a
 * metamodel, records the changes made to them during a session (replacements,
 * refactorings, write sets) and commits or rolls back these changes.
 */
public class ObjectCacheManager {
    
    /** Category for cache management. */
    private static final Category sCategoryCaching = Category.getCategory("/MetamodelCore/Caching");
                                                                                      	
    /** Category for cache usage integrity and changeset retention. */
    private static final Category sCategoryIntegrity = Category.getCategory("/MetamodelCore/Integrity");
                                                                                      	
    /** Shared worker evicting dormant objects from the registered caches. */
    private static CacheWorker sCacheWorker = new CacheWorker();
    
    /** Location for logging. */
    private static final Location sLocation =
    		Location.getLocation("com.sap.ide.metamodel.core.service.ObjectCacheManager");
    
    /** back-reference to metamodel */
    private Metamodel mMetamodel;
    
    
    /** back-reference to metamodel notification service */
    private MetamodelNotificationService mMetamodelNotificationService;


    /** key reference manager for this metamodel */
    private ReferenceManager mReferenceManager;


    /** True if key caching is on. */
    private boolean mKeyCachingEnabled;
    
    /** True if commit should delete files automatically. */
    private boolean mFileDeletionEnabled;
    
    
    /** Registry for all MDOs that are currently part of the metamodel. */
    private MDORegistry mAllMDOInstances;
    
    
    /** Registry for all text pools that are currently part of the metamodel. */
    private TextPoolRegistry mAllTextPools;
    
    /** Registry for all key-retrieved non-MDOs that are currently part of the
    	metamodel. */
    private KeyCache mAllKeyedNonMDOs;



    /** Registry for all MDOs that were replaced during the current session. */
    private MDORegistry mReplacedMDOs;
    
    
    /** Registry for all document instances that were replaced during the
    	current session. */
    private MDORegistry mReplacedDocuments;
    
    
    /** Registry for all MDOs that were replaced during the current session by
    	by refactoring. */
    private MDORegistry mMDOsReplacedByRefactoring;
    
    
    /** Registry for all document instances that were replaced during the
    	current session by refactoring. */
    private MDORegistry mDocumentsReplacedByRefactoring;
    
    
    
    /** Registry for the text pools of MDOs that were replaced during the
    	current session. */
    private TextPoolRegistry mReplacedTextPools;
    
    
    /** Registry for the text pools of document instances that were replaced
    	during the current session. */
    private TextPoolRegistry mReplacedDocumentTextPools;
    
    
    /** Registry for the text pools of MDOs that were replaced during the
    	current session by refactoring */
    private TextPoolRegistry mTextPoolsReplacedByRefactoring;
    
    
    /** Registry for the text pools of document instances that were replaced
    	during the current session by refactoring */
    private TextPoolRegistry mDocumentTextPoolsReplacedByRefactoring;
    
    
    /** Set of referecned proxies for which a history exists. */
    private HashSet mRefactoredProxies;

    /** List of all history entries for MDOs in a metamodel that are relevant
    	to roll back */
    private ArrayList mRefactoredMDOs;
    
    /** List of all history entries for document instances that are relevant to 
    	roll back */
    private ArrayList mRefactoredDocuments;
    
    
    /** filesystem service */
    private FileSystemService mFileSystemService;


    /**
     * Constructs the cache manager for a metamodel instance.
     *
     * @param metamodel the owning metamodel;
     * @param metamodelNotificationService notification service managing the dirty flag;
     * @param referenceManager key reference manager for the metamodel
     */
    public ObjectCacheManager(Metamodel metamodel,
    						  MetamodelNotificationService metamodelNotificationService,
    						  ReferenceManager referenceManager) {

		mMetamodel = metamodel;
		mFileSystemService = PersistenceService.getInstance(metamodel).getFileSystemService();
		mMetamodelNotificationService = metamodelNotificationService;
								
		mKeyCachingEnabled = false;

		mFileDeletionEnabled = true;
		
        mAllMDOInstances = new MDORegistry();
		mAllTextPools = new TextPoolRegistry();
		mAllKeyedNonMDOs = new KeyCache();

        mReplacedMDOs = new MDORegistry();
		mReplacedDocuments = new MDORegistry();

		mMDOsReplacedByRefactoring = new MDORegistry();
		mDocumentsReplacedByRefactoring = new MDORegistry();
		
		mReplacedTextPools = new TextPoolRegistry();
		mReplacedDocumentTextPools = new TextPoolRegistry();
		
		mTextPoolsReplacedByRefactoring = new TextPoolRegistry();
		mDocumentTextPoolsReplacedByRefactoring = new TextPoolRegistry();
		
		mRefactoredProxies = new HashSet();		
		mRefactoredMDOs = new ArrayList();
		mRefactoredDocuments = new ArrayList();
		
		mDevelopmentObjectCache = null;
		mDevelopmentObjectCacheEnabled = false;
		
		mReferenceManager = referenceManager;
		
		mCacheEvictionEnabled = false;

    }


	/**
	 * Defines the cache worker's eviction interval and the maximum time to live
	 * of cached objects.
     * <p>
     *
	 * @param evictionInterval the interval at which the worker tries to evict
	 * dormant objects;
     * @param maxTimeToLive the maximum time to live of cached objects.
	 */
	public static void setCacheEvictionParameters(long evictionInterval, long maxTimeToLive) {
		// The worker is static, so these parameters apply to every metamodel registered with it.
		sCacheWorker.setParameters(evictionInterval, maxTimeToLive);
	}


	/**
	 * Enables cache eviction by registering the caches of this metamodel with the worker.
	 */
	public void enableCacheEviction() {
		if (!mCacheEvictionEnabled) {
			// The worker is shared by all metamodels and keyed by the metamodel name; the flag
			// keeps a metamodel from registering twice.
			sCacheWorker.register(mMetamodel.getName(), mAllMDOInstances, mAllTextPools, mReferenceManager);
			mCacheEvictionEnabled = true;
		}
	}
	

	/**
	 * Disables cache eviction by deregistering this metamodel from the worker.
	 */
	public void disableCacheEviction() {
		if (mCacheEvictionEnabled) {
			sCacheWorker.deregister(mMetamodel.getName());
			mCacheEvictionEnabled = false;
		}
	}


	/**
	 * Returns the cache's eviction mode.
	 *
	 * @return a boolean flag that indicates whether cache eviction is on;
	 */
	public boolean isCacheEvictionEnabled() {
		return mCacheEvictionEnabled;
	}


    /**
     * Tries to retrieve a main development object.
     * <p>
     *
	 * @param modelName metamodel name of the MDO to retrieve; not used for the lookup;
	 * @param packageName package name of the MDO to retrieve;
	 * @param mdoName simple MDO name of the MDO to retrieve;
	 * @param mdoType MDO type enum;
     * @return an MDO for the specified key, or null if none has been found.
     */
    public DevelopmentObjectProxy getMDOInstance(String modelName, 
    											 String packageName, 
                                                 String mdoName, 
                                                 MDOEnum mdoType) 
    {
    	// The model name is ignored; the reference is built from package, name and type only.
    	return (DevelopmentObjectProxy) mAllMDOInstances.get(mReferenceManager.getReference(packageName, mdoName, mdoType, null));
    }

    
    /**
     * Registers an MDO instance.
     * <p>
     *
     * @param mdo the instance to register.
     */
    public void registerMDOInstance(CoreMainDevelopmentObject mdo) {
    	// Removing first replaces any instance registered under the same key instead of keeping
    	// the older one.
    	mAllMDOInstances.remove(mdo);
		mAllMDOInstances.add(mdo);
    }


	/**
	 * Called by MDOs that have not sucessfully initialized. These must be
	 * removed from the registry.
	 *
	 * @param mdo CoreMainDevelopmentObject to unregister
	 */
	public void unregisterInvalidMDO(CoreMainDevelopmentObject mdo) {
		mAllMDOInstances.remove(mdo);
		// The text pool registry is looked up by its owner MDO.
		TextPoolProxy textPool = (TextPoolProxy) mAllTextPools.get(mdo);
		if (textPool != null) {
			mAllTextPools.remove(textPool);
		}
	}

  
  	/**
  	 * Registers a keyed non-MDO.
  	 *
  	 */
  	public void registerKeyedNonMDO(ReferenceManager.Reference key, DevelopmentObjectProxy object) {

		String method = "registerKeyedNonMDO()";
		
		// A log entry is written only if the object was actually added.
		if (mAllKeyedNonMDOs.add(object)) {
        	if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method, "caching development object: " + key);
			}  
		}
    }
  
  
  	/**
  	 * Removes a keyed non-MDO from the cache.
  	 *
  	 * @param object the keyed non-MDO to remove
  	 */
  	public void unregisterKeyedNonMDO(DevelopmentObjectProxy object) {

		String method = "unregisterKeyedNonMDO()";

		// A log entry is written only if the object was actually removed.
		if (mAllKeyedNonMDOs.remove(object)) {
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method, "removing from cache: " + object._getKey());
			}
		}
	}

	/**
	 * Returns a registered key non-MDO.
	 *
	 * @return the registered non-MDO under the reference, or null if none was found
	 */
	public DevelopmentObjectProxy getKeyedNonMDO(ReferenceManager.Reference key) {
		return (DevelopmentObjectProxy) mAllKeyedNonMDOs.get(key);
	}

  
	/**
	 * Enables or disables caching for keyed (non-MDO) objects.
	 *
	 * @param value true to enable caching, false to disable it;
	 */
	public void setKeyCachingEnabled(boolean value) {

		String method = "setKeyCachingEnabled()";

		mKeyCachingEnabled = value;

		if (sLocation.beInfo()) {
			sCategoryCaching.infoT(sLocation, method,
								   (value ? "enabled" : "disabled") + " key caching");
		}
	}


	/**
	 * Indicates if the getter for key retrieved objects/proxies will cache
	 * their result.
	 *
	 * @return true if caching is enabled, false otherwise.
	 */
	public boolean getKeyCachingEnabled() {
		return mKeyCachingEnabled;
	}


	/**
	 * Completely clears the key cache.
	 */
	public void clearKeyCache() {
		mAllKeyedNonMDOs.clear();
	}

	
  	/**
  	 * Registers a text pool. This must be called after a text pool for an MDO
  	 * has been created.
  	 *
  	 * @param textPool the new text pool instance
  	 */
  	public void registerTextPool(TextPoolProxy textPool) {
    	// Remove then add replaces a text pool already registered for the same owner.
    	mAllTextPools.remove(textPool);
    	mAllTextPools.add(textPool);
  	}
  
  
  	/**
  	 * Checks the preconditions for a commit action.
  	 * The checks are on the file system, the MDO write set and
  	 * the deletion history.
  	 *
  	 * @return list of problems: MDOs that cannot be written or deleted
  	 */
  	private ArrayList checkForCommit() {

    	String method = "checkForCommit()";

    	if (sLocation.beInfo()) {
        	sCategoryIntegrity.infoT(sLocation, method, "checking commit preconditions");
    	}

    	ArrayList problems = new ArrayList();

    /*
		 * Collect the problems as follows:
		 * - replaced MDOs: existing read-only files cannot be deleted
		 * - replaced text pools: existing read-only files of deleted languages cannot be deleted
		 * - refactored MDOs (originals only): existing read-only original files cannot be deleted
		 * - write set MDOs, depending on data state:
		 *   - modified or new: existing read-only files cannot be saved
		 *   - deleted: existing read-only files cannot be deleted
		 * - write set text pools: read-only language files cannot be deleted or saved
    	 */

		for (Iterator lMDOs = mReplacedMDOs.iterator(); lMDOs.hasNext();) {

			// Each check mirrors one step of commitChanges; a path is a problem only if the file
			// exists and is read-only, so a missing file never blocks a commit.
			CoreMainDevelopmentObject lMDO =
				(CoreMainDevelopmentObject) lMDOs.next();

			MDOPath lPath = lMDO._getAbsolutePath();

			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {

    			// The final argument is the problem kind passed to MDOAccessProblemImpl; the same
    			// kind is used wherever a file would have to be deleted.
    			problems.add(new MDOAccessProblemImpl(lMDO, lPath.getAbsolutePath(), 3));
				if (sLocation.beInfo()) {
        			sCategoryIntegrity.infoT(sLocation, method, "cannot delete: \"" + lPath + "\"");
				}

			}

			
		}

		for (Iterator lTextPools = mReplacedTextPools.iterator(); lTextPools.hasNext();) {

			TextPoolProxy lTextPool = (TextPoolProxy) lTextPools.next();
			
			List lDeletedLanguages = lTextPool.getDeletedLanguages();
			
			for (int i = 0; i < lDeletedLanguages.size(); i++) {
				
				String lLanguage = (String) lDeletedLanguages.get(i);
				String lPath = lTextPool.getAbsolutePath(lLanguage);

				if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {

					CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject) lTextPool.getOwner();

	    			problems.add(new MDOAccessProblemImpl(lMDO, lLanguage, lPath, 7));
					if (sLocation.beInfo()) {
	        			sCategoryIntegrity.infoT(sLocation, method, "cannot delete language: \"" + lPath + "\"");
					}
					
				}
				
			}

		}

		MDORefactoringHistoryEntryImpl lHistoryEntry;
		CoreMainDevelopmentObject lMDO;

		for (Iterator lEntries = mRefactoredMDOs.iterator(); lEntries.hasNext();) {

			lHistoryEntry = (MDORefactoringHistoryEntryImpl) lEntries.next();
			
			// Only the first, original entry of a refactored MDO names the file that commit
			// deletes.
			if (!lHistoryEntry.isOriginal()) {  // only look at original MDOs
				continue;
			}

			String lPath = lHistoryEntry.getAbsolutePath();

			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {

    			problems.add(new MDOAccessProblemImpl((CoreMainDevelopmentObject) lHistoryEntry.getObject(),
													  lPath,
													  3));

				if (sLocation.beInfo()) {
        			sCategoryIntegrity.infoT(sLocation, method, "cannot delete: \"" + lPath + "\"");
				}

			}

			
			lMDO = (CoreMainDevelopmentObject) lHistoryEntry.getObject();
			TextPoolProxy lTp = (TextPoolProxy) mAllTextPools.get(lMDO);
			if (lTp == null) {
				continue;
			}
			// An MDO still at its original path keeps its language file, so there is nothing to
			// delete or check.
			if (lHistoryEntry.getAbsolutePath().equals(lMDO.getAbsolutePath())) {
				continue;
			}
			lPath = TextPoolProxy.getAbsolutePath("", lHistoryEntry.getAbsolutePath());
			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {

    			problems.add(new MDOAccessProblemImpl(lMDO,
													  "",
													  lPath,
													  7));

				if (sLocation.beInfo()) {
					sCategoryIntegrity.infoT(sLocation, method, "cannot delete original language: \"" + lPath + "\"");
				}

			}

		}

    /* loop over write set MDOs */
    
    for (Iterator lMDOs = mMDOWriteSet.iterator(); lMDOs.hasNext();) {

		lMDO = (CoreMainDevelopmentObject) lMDOs.next();

		DataState lDataState = ((DevelopmentObjectProxy) lMDO)._getDataState();
		MDOPath lPath = lMDO._getAbsolutePath();

		if (lDataState == DataState.MODIFIED || lDataState == DataState.NEW) {
			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {
    			problems.add(new MDOAccessProblemImpl(lMDO, lPath.getAbsolutePath(), 2));
                if (sLocation.beInfo()) {
        			sCategoryIntegrity.infoT(sLocation, method, "cannot save: \"" + lPath + "\"");
				}
			}
		}
        else if (lDataState == DataState.DELETED) {
            if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {
                problems.add(new MDOAccessProblemImpl(lMDO,
                                                      lPath.getAbsolutePath(),
                                                      3));
				if (sLocation.beInfo()) {
        		    sCategoryIntegrity.infoT(sLocation, method, "cannot delete: \"" + lPath + "\"");
				}
            }
        }
    }

    /* loop over write set text pools */

    TextPoolProxy lTextPool;
    String lLanguage;
    String lPath;

    for (Iterator textPools = mTextPoolWriteSet.iterator(); textPools.hasNext();) {
    	
		lTextPool = (TextPoolProxy) textPools.next();
		
		List lDeletedLanguages = lTextPool.getDeletedLanguages();
		
		for (int i = 0; i < lDeletedLanguages.size(); i++) {

			lLanguage = (String) lDeletedLanguages.get(i);
			lPath = lTextPool.getAbsolutePath(lLanguage);

			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {
				lMDO = (CoreMainDevelopmentObject) lTextPool.getOwner();
	    		problems.add(new MDOAccessProblemImpl(lMDO, lLanguage, lPath, 7));
				if (sLocation.beInfo()) {
	        		sCategoryIntegrity.infoT(sLocation, method, "cannot delete language: \"" + lPath + "\"");
				}
			}
				
		}

		// A copy is made so that adding the modified languages does not change the list held by
		// the text pool.
		List lLanguages = new ArrayList(lTextPool.getNewLanguages());
		lLanguages.addAll(lTextPool.getModifiedLanguages());
		
    	for (int i = 0; i < lLanguages.size(); i++) {

			lLanguage = (String) lLanguages.get(i);
			lPath = lTextPool.getAbsolutePath(lLanguage);

			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {
				lMDO = (CoreMainDevelopmentObject) lTextPool.getOwner();
	    		problems.add(new MDOAccessProblemImpl(lMDO, lLanguage, lPath, 6));
				if (sLocation.beInfo()) {
	    			sCategoryIntegrity.infoT(sLocation, method, "cannot save language: \"" + lPath + "\"");
				}
			}
					
		}
		
    }
    
    return problems;
    
    }

    
    /**
     * Commits the changes within the metamodel, that is, writes the changes to the persistent storage.
     * <p>
	 * Commit is performed as follows:
	 * <ol>
	 * <li> check whether commit is possible; in case of problems nothing is changed and
	 *      the problems are returned
	 * <li> for each replaced MDO and each MDO replaced by refactoring, delete its file unless
	 *      file deletion is disabled or its key was refactored
	 * <li> for each replaced text pool, delete the files of its deleted languages under the same conditions
	 * <li> for each original refactored MDO, delete the original file and, if moved, the original
	 *      language file unless file deletion is disabled
	 * <li> for each MDO in the write set (documents are skipped):
	 * <ul type=circle>
	 * <li> <i>DataState.MODIFIED</i> or <i>DataState.NEW</i>: save it to persistent storage
	 * <li> <i>DataState.DELETED</i>: delete it from persistent storage and remove it from the cache
	 * <li> <i>DataState.CANCELLED</i>: remove it from the cache
	 * </ul>
	 * <li> for each text pool in the write set (document text pools are skipped):
	 * <ul type=circle>
	 * <li> delete all languages marked deleted
	 * <li> remove all languages marked cancelled from the internal data store
	 * <li> save all languages marked new or modified
	 * <li> remove the text pool if its MDO was deleted or cancelled
	 * </ul>
	 * <li> clear internal structures referencing the changes
	 * <li> set dirty flag of the metamodel to false
	 * </ol>
     * <p>
	 *
	 * @return commit result which indicates the outcome of the operation;
	 * @exception SaveException if save fails;
	 * @exception DeleteException if deleting the MDOs fails.
     */
    public CommitResult commitChanges() throws SaveException, DeleteException {

    	String method = "commitChanges()";
        
        if (sLocation.beInfo()) {
            sCategoryCaching.infoT(sLocation, method, "committing changes");
        }

    	ArrayList lCreatedMDOs = new ArrayList();
    	ArrayList lDeletedMDOs = new ArrayList();
    	ArrayList lModifiedMDOs = new ArrayList();
    	ArrayList lCancelledMDOs = new ArrayList();
		ArrayList lRefactoredMDOs = new ArrayList();

		ArrayList lCreatedLanguages = new ArrayList();
		ArrayList lDeletedLanguages = new ArrayList();
		ArrayList lModifiedLanguages = new ArrayList();
		ArrayList lRefactoredLanguages = new ArrayList();

      	// All read-only checks run before anything is touched, so a commit with problems changes
      	// neither files nor the cache.
      	ArrayList lMDOAccessProblems = checkForCommit();
		
		if (!lMDOAccessProblems.isEmpty()) {
			return new CommitResultImpl(lMDOAccessProblems, lCancelledMDOs, lDeletedMDOs, lCreatedMDOs,
						lModifiedMDOs, lRefactoredMDOs, lCreatedLanguages, lDeletedLanguages,
						lModifiedLanguages, lRefactoredLanguages);		
		}

      	CoreMainDevelopmentObject lMDO;
		MDORefactoringHistoryEntryImpl lHistoryEntry;

		/*
		 * step 1: handle MDOs that were replaced during the session and text pools for replaced MDOs
    	 *         (includes replacements by refactoring actions)
    	 */

		for (Iterator lIterator = mReplacedMDOs.iterator(); lIterator.hasNext(); ) {
		
			lMDO = (CoreMainDevelopmentObject) lIterator.next();
			
			// A refactored key means the file now belongs to a refactored MDO; deleting it would
			// destroy that MDO's data, so deletion is skipped.
			if (mFileDeletionEnabled && !isMDORefactored(lMDO._getKey())) {
				mFileSystemService.deleteMDO((MainDevelopmentObject) lMDO);
			}
					        		
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method,
						"removing deleted MDO from cache: " + ((DevelopmentObjectProxy) lMDO).getKey());
			} 

			lDeletedMDOs.add(lMDO);

		}

		for (Iterator lIterator = mReplacedTextPools.iterator(); lIterator.hasNext(); ) {

			TextPoolProxy lTextPool = (TextPoolProxy) lIterator.next();
			List lDeletedInstanceLanguages = lTextPool.getDeletedLanguages();

			for (int i = 0; i < lDeletedInstanceLanguages.size(); i++) {
				
				String lLanguage = (String) lDeletedInstanceLanguages.get(i);
				
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"deleting deleted language \"" + lLanguage + "\" for MDO: "
						+ lTextPool.getOwner().getKey());
				}
							
				if (mFileDeletionEnabled && !isMDORefactored(lTextPool.getOwner().getKey())) {
					mFileSystemService.deleteXLF(lTextPool, lLanguage);
				}
								
				lDeletedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));

			}
			
		}

		for (Iterator lIterator = mMDOsReplacedByRefactoring.iterator(); lIterator.hasNext(); ) {
		
			lMDO = (CoreMainDevelopmentObject) lIterator.next();
			
			if (mFileDeletionEnabled && !isMDORefactored(lMDO._getKey())) {
				mFileSystemService.deleteMDO((MainDevelopmentObject) lMDO);
			}	
						        		
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method,
						"removing deleted MDO from cache: " + ((DevelopmentObjectProxy) lMDO).getKey());
			} 
			
			lDeletedMDOs.add(lMDO);	

		}

		for (Iterator lIterator = mTextPoolsReplacedByRefactoring.iterator(); lIterator.hasNext(); ) {

			TextPoolProxy lTextPool = (TextPoolProxy) lIterator.next();
			List lDeletedInstanceLanguages = lTextPool.getDeletedLanguages();
			
			for (int i = 0; i < lDeletedInstanceLanguages.size(); i++) {
				
				String lLanguage = (String) lDeletedInstanceLanguages.get(i);
				
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"deleting deleted language \"" + lLanguage + "\" for MDO: "
						+ lTextPool.getOwner().getKey());
				}
							
				if (mFileDeletionEnabled && !isMDORefactored(lTextPool.getOwner().getKey())) {
					mFileSystemService.deleteXLF(lTextPool, lLanguage);
				}
								
				lDeletedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));

			}
			
		}

		/*
		 * handle refactored MDOs: delete original files
		 */

		for (Iterator lIterator = mRefactoredMDOs.iterator(); lIterator.hasNext(); ) {

			lHistoryEntry = (MDORefactoringHistoryEntryImpl) lIterator.next();
			
			if (!lHistoryEntry.isOriginal()) {	// only delete original MDOs
				continue;
			}
			
			lMDO = (CoreMainDevelopmentObject) lHistoryEntry.getObject();
						
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method, "deleting refactored MDO: " + ((DevelopmentObjectProxy) lMDO).getKey());
			}
			
			if (mFileDeletionEnabled) {
				// The original file is removed even if the key was reused, because the refactored
				// MDO is saved at its new path.
				mFileSystemService.deleteFile(lHistoryEntry.getAbsolutePath());
			}
			
			lRefactoredMDOs.add(new RefactoredMDOImpl(lMDO,
													 lHistoryEntry.getName(),
													 lHistoryEntry.getPackage(),
													 lHistoryEntry.getAbsolutePath(),
													 (DevelopmentObjectProxy) lHistoryEntry.getParent(),
													 lHistoryEntry.getKey()));
													  					        		
			
			lMDO = (CoreMainDevelopmentObject) lHistoryEntry.getObject();
			TextPoolProxy lTextPool = (TextPoolProxy) mAllTextPools.get(lMDO);
			if (lTextPool == null) {
				continue;
			}
			// Equal paths mean the MDO did not move, so the language file under the original path
			// is still the current one and must be kept.
			if (lHistoryEntry.getAbsolutePath().equals(lMDO.getAbsolutePath())) {
				continue;
			}

			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method,
					"deleting refactored original language for MDO: " + ((DevelopmentObjectProxy) lMDO).getKey());
			}
								
			String lPath = TextPoolProxy.getAbsolutePath("", lHistoryEntry.getAbsolutePath());

			if (mFileDeletionEnabled) {
				mFileSystemService.deleteFile(lPath);
			}
								
			// The empty language string denotes the default language file of the text pool.
			lRefactoredLanguages.add(new RefactoredLanguageObjectImpl("", lMDO, lTextPool.getAbsolutePath(""), lPath));

		}

		/*
		 * step 2: handle MDOs in write set
		 */

      	TextPoolProxy lTextPool;
      	String lLanguage;
      	int i;

      	for (Iterator lIterator = mMDOWriteSet.iterator(); lIterator.hasNext(); ) {

        	lMDO = (CoreMainDevelopmentObject) lIterator.next();
			
			// Documents are committed one at a time by commitChangesForMDO, so the global commit
			// leaves them and their text pools untouched.
			if (lMDO instanceof MetamodelDocument) {	// skip documents
				continue;
			}
			
			DataState lDataState = ((DevelopmentObjectProxy) lMDO)._getDataState();
        
	        if (lDataState == DataState.MODIFIED || lDataState == DataState.NEW) {

				if (sLocation.beInfo()) {
    	    		sCategoryCaching.infoT(sLocation, method,
												"saving "
												+ (lDataState == DataState.MODIFIED ? "modified" : "new")
												+ " MDO: " + ((DevelopmentObjectProxy) lMDO).getKey()); 
    	    	}
    	        
				if (lDataState == DataState.MODIFIED) {
					lModifiedMDOs.add(lMDO);
				} else {
					lCreatedMDOs.add(lMDO);
				}

 				// A SaveException here leaves later MDOs and all text pools unsaved and the change
 				// registries uncleared, so a retry processes everything again.
 				lMDO._save();  // can throw SaveException
        	
			} else if (lDataState == DataState.DELETED) {
				
				if (mFileDeletionEnabled && !isMDORefactored(lMDO._getKey())) {
					mFileSystemService.deleteMDO((MainDevelopmentObject) lMDO);
				}					        		
				
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"removing deleted MDO from cache: " + ((DevelopmentObjectProxy) lMDO).getKey());
				} 
				
				lDeletedMDOs.add(lMDO);

				// Deleted MDOs leave the cache only after their file was deleted and they were
				// listed in the result.
				mAllMDOInstances.remove(lMDO);
				
			} else if (lDataState == DataState.CANCELLED) {
			    if (sLocation.beInfo()) {
    	    		sCategoryCaching.infoT(sLocation, method,
						"removing cancelled MDO from cache: " + ((DevelopmentObjectProxy) lMDO).getKey());
    	    	} 
    	    	lCancelledMDOs.add(lMDO);

				mAllMDOInstances.remove(lMDO);
    	    	
    		}
        
		}
      
       	/*
		 * step 3: handle text pools in write set
		 */

		for (Iterator lIterator = mTextPoolWriteSet.iterator(); lIterator.hasNext(); ) {

			lTextPool = (TextPoolProxy) lIterator.next();

			if (lTextPool.getOwner() instanceof MetamodelDocument) {	// skip document text pools
				continue;
			}
			
			List lDeletedInstanceLanguages = lTextPool.getDeletedLanguages();
			
			for (i = 0; i < lDeletedInstanceLanguages.size(); i++) {
				
				lLanguage = (String) lDeletedInstanceLanguages.get(i);
				
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"deleting deleted language \"" + lLanguage + "\" for MDO: "
						+ lTextPool.getOwner().getKey());
				}
							
				if (mFileDeletionEnabled && !isMDORefactored(lTextPool.getOwner().getKey())) {
					mFileSystemService.deleteXLF(lTextPool, lLanguage);
				}
								
				lDeletedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));

				// remove the deleted language from internal data set
	
				lTextPool.removeLanguageDataState(lLanguage);
	
			}
	
			List lCancelledInstanceLanguages = lTextPool.getCancelledLanguages();
			
			for (i = 0; i < lCancelledInstanceLanguages.size(); i++) {
				
				lLanguage = (String) lCancelledInstanceLanguages.get(i);
				
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"removing cancelled language \"" + lLanguage + "\" for MDO: "
						+ lTextPool.getOwner().getKey());
				}

				// remove the cancelled language from internal data set

				lTextPool.removeLanguageDataState(lLanguage);

			}

			
			List lNewInstanceLanguages = lTextPool.getNewLanguages();

			for (i = 0; i < lNewInstanceLanguages.size(); i++) {

				lLanguage = (String) lNewInstanceLanguages.get(i);
				
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"saving new language \"" + lLanguage + "\" for MDO: "
						+ lTextPool.getOwner().getKey());
				}
							
				lCreatedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));
								
				lTextPool.saveLanguage(lLanguage);
	
			}

			List lModifiedInstanceLanguages = lTextPool.getModifiedLanguages();

			for (i = 0; i < lModifiedInstanceLanguages.size(); i++) {

				lLanguage = (String) lModifiedInstanceLanguages.get(i);
	
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"saving modified language \"" + lLanguage + "\" for MDO: "
						+ lTextPool.getOwner().getKey());
				}
				
				lModifiedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));

				lTextPool.saveLanguage(lLanguage);
	
			}

			// all languages saved - mark the text pool as not dirty
	
			lTextPool.setDirty(false);

			// The owner lists are filled in step 2, so text pools must be handled after the MDOs
			// for this removal to work.
			if (lDeletedMDOs.contains(lTextPool.getOwner()) || lCancelledMDOs.contains(lTextPool.getOwner())) {
				lMDO = (CoreMainDevelopmentObject) lTextPool.getOwner();
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method, "removing text pool for MDO: " + lMDO._getKey());
				}
				mAllTextPools.remove(lTextPool);
			}
	
		}

		// step 4: clear internal structures

		mReplacedMDOs.clear();
		mReplacedTextPools.clear();

		mRefactoredMDOs.clear();
	
		mMDOsReplacedByRefactoring.clear();
		mTextPoolsReplacedByRefactoring.clear();
		
		clearRefactoringHistories();	

		mMDOWriteSet.clear();
		mTextPoolWriteSet.clear();

		// step 5: set data state of the metamodel as clean

		setDirty(false); // Note that the metamodel notification services manages the dirty flag


		return new CommitResultImpl(lMDOAccessProblems, lCancelledMDOs, lDeletedMDOs, lCreatedMDOs,
						lModifiedMDOs, lRefactoredMDOs, lCreatedLanguages, lDeletedLanguages,
						lModifiedLanguages, lRefactoredLanguages);
    
  	}
  

	/**
	 * Checks the preconditions for a rollback action.
	 *
	 * @return list of problems: MDOs that cannot be reloaded or deleted
	 */
	private ArrayList checkForRollback() {

		String method = "checkForRollback()";

		if (sLocation.beInfo()) {
			sCategoryIntegrity.infoT(sLocation, method, "checking rollback preconditions");
		}

		ArrayList lMDOAccessProblems = new ArrayList();
		DevelopmentObjectProxy lMDO;

		/*
		 * loop over all MDOs in write set and check whether their file can be reloaded
		 */

		for (Iterator lIterator = mMDOWriteSet.iterator(); lIterator.hasNext(); ) {

			lMDO = (DevelopmentObjectProxy) lIterator.next();
			// NEW and CANCELLED MDOs have nothing on disk to reload unless they replaced an
			// existing MDO, so they are skipped unless the replaced registry still holds an entry
			// under their key.
			if (lMDO._getDataState() == DataState.NEW || lMDO._getDataState() == DataState.CANCELLED) {
				if (!mReplacedMDOs.contains(lMDO)) {
					continue;
				}
			}
			
			String lPath = null;
			
			// History entries are inserted at index 0, so walking from the end reaches the oldest
			// entry for this object first; its path is the file the object was originally loaded
			// from.
			for (int i = mRefactoredMDOs.size() - 1; i >= 0; i--) {
				MDORefactoringHistoryEntryImpl lHistoryEntry = (MDORefactoringHistoryEntryImpl) mRefactoredMDOs.get(i);
				if (lHistoryEntry.getObject() == lMDO) {
					lPath = lHistoryEntry.getAbsolutePath();
					break;
				}
			}

			// Without a refactoring entry the MDO still lives at its current path, which is the
			// file a reload would read.
			if (lPath == null) {
				lPath = ((CoreMainDevelopmentObject) lMDO).getAbsolutePath();
			}

			if (!mFileSystemService.fileExists(lPath)) {

    			lMDOAccessProblems.add(new MDOAccessProblemImpl((CoreMainDevelopmentObject) lMDO,
						                                        lPath,
																5));

				if (sLocation.beInfo()) {
        			sCategoryIntegrity.infoT(sLocation, method, "cannot reload: \"" + lPath + "\"");
				}

			}

		}

		/*
		 * loop over all text pools and check whether their language files can be
		 * reloaded
		 */

		for (Iterator lIterator = mTextPoolWriteSet.iterator(); lIterator.hasNext(); ) {

			TextPoolProxy lTextPool = (TextPoolProxy) lIterator.next();
		
			String lRefactoredMDOPath = null;
			
			// When the owner was refactored, language files are looked up next to the original MDO
			// path, because the current path has not been written yet.
			for (int i = mRefactoredMDOs.size() - 1; i >= 0; i--) {
				MDORefactoringHistoryEntryImpl lHistoryEntry = (MDORefactoringHistoryEntryImpl) mRefactoredMDOs.get(i);
				if (lHistoryEntry.getObject() == lTextPool.getOwner()) {
					lRefactoredMDOPath = lHistoryEntry.getAbsolutePath();
					break;
				}
			}
			
			String[] lLanguages = lTextPool.getAvailableLanguages();
			
			for (int i = 0; i < lLanguages.length; i++) {

				DataState lDataState = lTextPool.getLanguageDataState(lLanguages[i]);

				// Only deleted and modified languages need an existing file; new languages are
				// dropped instead of reloaded.
				if (lDataState == DataState.DELETED || lDataState == DataState.MODIFIED) {

					String lPath = null;
					
					if (lRefactoredMDOPath != null) {
						lPath = TextPoolProxy.getAbsolutePath(lLanguages[i], lRefactoredMDOPath);
					} else {
						lPath = lTextPool.getAbsolutePath(lLanguages[i]);
					}
					
					if (!mFileSystemService.fileExists(lPath)) {

    					lMDOAccessProblems.add(new MDOAccessProblemImpl((CoreMainDevelopmentObject) lTextPool.getOwner(),
						                                        	lPath,
																	9));

						if (sLocation.beInfo()) {
        					sCategoryIntegrity.infoT(sLocation, method, "cannot reload: \"" + lPath + "\"");
						}

					}

				}
			}

		}

		return lMDOAccessProblems;

	}

    
  	/**
  	 * Rolls back the metamodel, that is, resets all MDOs to their previously synced state.
  	 * <p>
	 * Rollback is performed as follows:
	 * <ol>
	 * <li> check whether rollback is possible; in case of problems nothing is changed and
	 *      the problems are returned
     * <li> for each replaced MDO, internally delete a new partner MDO, drop the replaced MDO's
     *      state and add it back to the cache; the same is done for replaced text pools
     * <li> for each refactored MDO, internally delete a new MDO blocking the original key and
     *      undo the refactoring
     * <li> for each MDO replaced by refactoring, internally delete the partner MDO, drop the state
     *      and add it back to the cache; the same is done for its text pool
     * <li> for each MDO in the write set:
     * <ul type=circle>
     * <li> <i>DataState.NEW</i>: internally delete it and remove it from the cache
     * <li> <i>DataState.CANCELLED</i>: remove it from the cache
     * <li> otherwise: reload it from the persistent storage
     * </ul>
     * <li> for each text pool in the write set, remove it if its MDO was cancelled, reload it otherwise
     * <li> clear all internal structures referencing the changes and set the dirty flag to false
     * <li> notify discarded and reloaded MDOs
     * </ol>
     * <p>
	 * 
	 * @return the outcome of the rollback
	 * @throws LoadException if cannot reload MDOs
   	 */
	public RollbackResult rollbackChanges() throws LoadException {

		String method = "rollbackChanges()";
		
        if (sLocation.beInfo()) {
            sCategoryCaching.infoT(sLocation, method, "rolling back changes");
        }

		ArrayList lMDOAccessProblems = checkForRollback();
		
		ArrayList lCancelledMDOs = new ArrayList();
		ArrayList lRefactoredMDOs = new ArrayList();
		
      	if (!lMDOAccessProblems.isEmpty()) {
			return new RollbackResultImpl(lMDOAccessProblems, lCancelledMDOs, lRefactoredMDOs);
		}

		DevelopmentObjectProxy lReplacedMDO;
		DevelopmentObjectProxy lPartnerMDO;
		TextPoolProxy lReplacedTextPool;

		/*
		 * step 1: restore replaced MDOs and text pools, internally deleting new partner MDOs
		 */

		for (Iterator lIterator = mReplacedMDOs.iterator(); lIterator.hasNext(); ) {
		
			// if the partner MDO is new, internally delete it
		
			lReplacedMDO = (DevelopmentObjectProxy) lIterator.next();
			
			// The replaced MDO's key now maps to the MDO that took its place; the lookup assumes
			// such a partner is always registered, otherwise the state check below fails on null.
			lPartnerMDO = (DevelopmentObjectProxy) mAllMDOInstances.get(lReplacedMDO._getKey());

			// Only a partner that was created in this session is deleted; a partner with persisted
			// state stays and is overwritten when the replaced MDO is added back.
			if (lPartnerMDO._getDataState() == DataState.NEW) {

				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
										   "internally deleting new MDO: " + lPartnerMDO._getKey());
        		}

				lPartnerMDO._deleteInternal();

			}

			lReplacedMDO._dropState();

		}

		// Re-registering happens after all partners were deleted so that the restored MDOs occupy
		// their keys again.
		mAllMDOInstances.addAll(mReplacedMDOs);


		for (Iterator lIterator = mReplacedTextPools.iterator(); lIterator.hasNext(); ) {

			lReplacedTextPool = (TextPoolProxy) lIterator.next();
			lReplacedTextPool._dropState();

		}

		mAllTextPools.addAll(mReplacedTextPools);


		/*
		 * step 1b: undo refactorings
		 */

		DevelopmentObjectProxy lObject;
		TextPoolProxy lTextPool;
	
		for (Iterator lIterator = mRefactoredMDOs.iterator(); lIterator.hasNext(); ) {

			MDORefactoringHistoryEntryImpl lHistoryEntry = (MDORefactoringHistoryEntryImpl) lIterator.next();		
			lObject = (DevelopmentObjectProxy) lHistoryEntry.getObject();
			DevelopmentObjectKey lKeyToCheck = lHistoryEntry.getKey();
			
			if (lHistoryEntry.isOriginal()) {
				lRefactoredMDOs.add(new RefactoredMDOImpl((CoreMainDevelopmentObject) lObject,
														lObject.getName(),
														((CoreMainDevelopmentObject) lObject).getPackage(),
														((CoreMainDevelopmentObject) lObject).getAbsolutePath(),
														(DevelopmentObjectProxy) lObject.getParent(),
														lObject.getKey()));
			} 

			// An object created under the original key after the refactoring blocks the way back;
			// it is discarded so that the unrefactored object can reclaim the key.
			if (lObject.getMetamodel().objectExists(lKeyToCheck)) {
				DevelopmentObjectProxy lObstacle = (DevelopmentObjectProxy) lObject.getMetamodel().getObjectFromKey(lKeyToCheck);
				if (lObstacle != null && lObstacle._getDataState() == DataState.NEW) {
					lObstacle._deleteInternal();
					lCancelledMDOs.add(lObstacle);
				}
			}

			((CoreMainDevelopmentObject) lObject)._unrefactor(lHistoryEntry);

			// The registries index by key, so the entry must be re-keyed after the key changed
			// back, or later lookups under the original key miss it.
			mAllMDOInstances.updateKey(lObject);
			
			lTextPool = (TextPoolProxy) mAllTextPools.get((CoreMainDevelopmentObject) lObject);
			if (lTextPool != null) {
				mAllTextPools.updateKey(lTextPool);
			}
			
		}

		/*
		 * step 1c: restore MDOs and text pools replaced by refactoring
		 */

		for (Iterator lIterator = mMDOsReplacedByRefactoring.iterator(); lIterator.hasNext(); ) {
		
			// if a partner MDO exists, internally delete it
		
			lReplacedMDO = (DevelopmentObjectProxy) lIterator.next();
			
			lPartnerMDO = (DevelopmentObjectProxy) mAllMDOInstances.get(lReplacedMDO._getKey());
			
			// Unlike plain replacements, any partner is deleted here, whatever its data state.
			if (lPartnerMDO != null) {

				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
										   "internally deleting new MDO: " + lPartnerMDO._getKey());
        		}

				lPartnerMDO._deleteInternal();

			}

			lReplacedMDO._dropState();

		}

		mAllMDOInstances.addAll(mMDOsReplacedByRefactoring);


		for (Iterator lIterator = mTextPoolsReplacedByRefactoring.iterator(); lIterator.hasNext(); ) {

			lReplacedTextPool = (TextPoolProxy) lIterator.next();
			lReplacedTextPool._dropState();

		}

		mAllTextPools.addAll(mTextPoolsReplacedByRefactoring);


		/*
		 * step 2: handle objects in write set
		 */

		ArrayList lDiscardedObjects = new ArrayList();
		ArrayList lReloadedObjects = new ArrayList();

		for (Iterator lIterator = mMDOWriteSet.iterator(); lIterator.hasNext(); ) {

			DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) lIterator.next();
			DevelopmentObjectKey lKey = lMDO.getKey();

			if (lMDO._getDataState() == DataState.NEW) {

				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
										   "internally deleting new MDO: " + lKey);
        		}

				lMDO._deleteInternal();

				lCancelledMDOs.add(lMDO);
				
				// Only MDOs under a root with eventing enabled are collected, so notifications are
				// sent just for those.
				if (lMDO.getRoot().isEventingEnabled()) {
					lDiscardedObjects.add(lMDO);
				}

				mAllMDOInstances.remove(lMDO);

			} else if (lMDO._getDataState() == DataState.CANCELLED) {

				if (sLocation.beInfo()) {
    	    		sCategoryCaching.infoT(sLocation, method, "removing cancelled MDO: " + lKey);
    	    	}

				// An obstacle deleted in step 1b may already be listed; the check keeps the result
				// free of duplicates and avoids a second removal.
				if (!lCancelledMDOs.contains(lMDO)) {
					lCancelledMDOs.add(lMDO);
	
					mAllMDOInstances.remove(lMDO);
				}

			} else {

				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method, "reloading MDO: " + lKey);
				}

				((CoreMainDevelopmentObject) lMDO)._reload();

				if (lMDO.getRoot().isEventingEnabled()) {
					lReloadedObjects.add(lMDO);
				}

			}

		}

		/*
		 * step 3: handle text pool objects in write set
		 */
	 
		for (Iterator lIterator = mTextPoolWriteSet.iterator(); lIterator.hasNext(); ) {

			lTextPool = (TextPoolProxy) lIterator.next();
			CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject) lTextPool.getOwner();

			// Text pools of cancelled MDOs are dropped instead of reloaded, since their owner no
			// longer exists in the cache.
			if (lCancelledMDOs.contains(lMDO)) {
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method, "removing text pool for MDO: " + lMDO._getKey());
				}
				mAllTextPools.remove(lTextPool);
			} else {
				lTextPool.reload();
			}

		}

		/*
		 * step 4: clear internal structures
		 */

		mReplacedMDOs.clear();
		mReplacedTextPools.clear();
		
		mRefactoredMDOs.clear();
		
		mMDOsReplacedByRefactoring.clear();
		mTextPoolsReplacedByRefactoring.clear();
		
		clearRefactoringHistories();

		mMDOWriteSet.clear();
		mTextPoolWriteSet.clear();

		/*
		 * step 5: set data state of the metamodel for not having modified members
		 */

		setDirty(false);  // note that the metamodel notification services manages the dirty flag


		/*
		 * step 6: send events for discarded and reloaded elements
		 */

		for (Iterator lIterator = lDiscardedObjects.iterator(); lIterator.hasNext(); ) {
            ((DevelopmentObjectProxy) lIterator.next())._notifyMDODiscarded();
		}

		for (Iterator lIterator = lReloadedObjects.iterator(); lIterator.hasNext(); ) {
            ((DevelopmentObjectProxy) lIterator.next())._notifyMDOReloaded();
		}

		return new RollbackResultImpl(lMDOAccessProblems, lCancelledMDOs, lRefactoredMDOs);
		
	}

    
    /**
     * Resets the data state of a main development object without reloading it: modified
     * objects within the MDO are set to synced, a cancelled MDO is removed from the cache
     * together with its text pool, cancelled languages are removed and modified languages
     * are set to synced. Unexpected states (new or deleted objects and languages, replacements
     * or refactorings) are logged as errors.
     * 
	 * @param mdo main development object to reset;
     */
    public void fastRollbackForMDO(CoreMainDevelopmentObject mdo) {

    	String method = "fastRollback()";
		
		boolean removeTextPool = false;

		// log an error if replacements or refactorings occured

		if (!mReplacedMDOs.isEmpty() || !mReplacedTextPools.isEmpty() || !mRefactoredMDOs.isEmpty() ||
			!mMDOsReplacedByRefactoring.isEmpty() || !mTextPoolsReplacedByRefactoring.isEmpty()) {
			if (sLocation.beError()) {
				sCategoryCaching.errorT(sLocation, method, "MDO replacements or refactoring occured");
	    	}
		}
		
		// walk the content of the MDO, set data state of MDOs with dirty content to "synced".
		// check if objects with data state "new" are nested.
		
		DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) mdo;
		
		// For a modified MDO each modified nested object is reset to SYNCED without reading the
		// file; nested NEW objects stay and are only logged.
		if (lMDO._getDataState() == DataState.MODIFIED) {

			MetamodelIterator it = lMDO.iterator(false, false, true);
			while (it.hasNext()) {
				DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
				if (lProxy._getDataState() == DataState.MODIFIED) {
					if (sLocation.beInfo()) {
						sCategoryCaching.infoT(sLocation, method,
								"re-setting datastate of modified object to synced: " + lMDO._getKey());
					}
					lProxy._setDataState(DataState.SYNCED);
				} else if (lProxy._getDataState() == DataState.NEW) {
					if (sLocation.beError()) {
						sCategoryCaching.errorT(sLocation, method,
								"found new object: " + lProxy._getKey());
					}
				}
			}
			
		} else if (lMDO._getDataState() == DataState.CANCELLED) {
			
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method,
						"removing cancelled MDO: " + lMDO._getKey());
			}
			removeTextPool = true;

			// A cancelled MDO has no persisted state to keep, so it leaves the cache and its text
			// pool is removed below.
			mAllMDOInstances.remove(lMDO);
			
		} else if (lMDO._getDataState() == DataState.DELETED) {
			
			if (sLocation.beError()) {
				sCategoryCaching.errorT(sLocation, method,
						"found deleted MDO: " + lMDO._getKey());
			}
			
		} else if (lMDO._getDataState() == DataState.NEW) {
			
			if (sLocation.beError()) {
				sCategoryCaching.errorT(sLocation, method,
						"found new MDO: " + lMDO._getKey());
			}
			
		}
													
		TextPoolProxy lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);
		if (lTextPool != null) {
			
			if (removeTextPool) {
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method, "removing text pool for MDO: " + lMDO._getKey());
				}
				mAllTextPools.remove(lTextPool);
			} else {
				// remove cancelled languages
				List lLanguages = lTextPool.getCancelledLanguages();
				for (int i = 0; i < lLanguages.size(); i++) {
					lTextPool.removeLanguageDataState((String) lLanguages.get(i));
				}
				// re-sync modified languages
				lLanguages = lTextPool.getModifiedLanguages();
				for (int i = 0; i < lLanguages.size(); i++) {
					lTextPool.setLanguageDataState((String) lLanguages.get(i), DataState.SYNCED);
				}
				// This reread of the modified languages is not used afterwards.
				lLanguages = lTextPool.getModifiedLanguages();
				if (!lTextPool.getDeletedLanguages().isEmpty()) {
					if (sLocation.beError()) {
						sCategoryCaching.errorT(sLocation, method,
								"found deleted languages for MDO: " + ((DevelopmentObjectProxy) lTextPool.getOwner())._getKey());
					}
				}
				if (!lTextPool.getNewLanguages().isEmpty()) {
					if (sLocation.beError()) {
						sCategoryCaching.errorT(sLocation, method,
								"found new languages for MDO: " + ((DevelopmentObjectProxy) lTextPool.getOwner())._getKey());
					}
				}
			}

		}

	}
	
		
    /**
     * Performs a fast rollback of the metamodel, i.e., resets the data state of the objects
     * and text pools in the write sets to synced without reloading them, evicts cancelled
     * objects from the cache and then fast-rolls back all remaining dirty MDOs. For details,
     * see the method "fastRollbackForMDO()".
     */
    public void fastRollback() {

    	String method = "fastRollback()";
		
		// Metamodel dirty flag will be reset to false by metamodel notification service.

		ArrayList lRemoveTextPools = new ArrayList();

		// log an error if replacements or refactorings occured

		if (!mReplacedMDOs.isEmpty() || !mReplacedTextPools.isEmpty() || !mRefactoredMDOs.isEmpty() ||
			!mMDOsReplacedByRefactoring.isEmpty() || !mTextPoolsReplacedByRefactoring.isEmpty()) {
			if (sLocation.beError()) {
				sCategoryCaching.errorT(sLocation, method, "MDO replacements or refactoring occured");
	    	}
		}

		// iterate over objects of write set
		
		for (Iterator lObjects = mMDOWriteSet.iterator(); lObjects.hasNext();) {

			// walk the content of the MDO, set data state of MDOs with dirty content to "synced".
			// check if objects with data state "new" are nested.
			
			DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) lObjects.next();
			
			if (lMDO._getDataState() == DataState.MODIFIED) {
	
				MetamodelIterator it = lMDO.iterator(false, false, true);
				while (it.hasNext()) {
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
					if (lProxy._getDataState() == DataState.MODIFIED) {
						if (sLocation.beInfo()) {
							sCategoryCaching.infoT(sLocation, method,
									"re-setting datastate of modified object to synced: " + lMDO._getKey());
						}
						lProxy._setDataState(DataState.SYNCED);
					} else if (lProxy._getDataState() == DataState.NEW) {
						if (sLocation.beError()) {
							sCategoryCaching.errorT(sLocation, method,
									"found new object: " + lProxy._getKey());
						}
					}
				}
				
			} else if (lMDO._getDataState() == DataState.CANCELLED) {
				
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
							"removing cancelled MDO: " + lMDO._getKey());
				}
				// Owners are collected first so that their text pools can be removed in the second
				// loop, after all MDOs were handled.
				lRemoveTextPools.add(lMDO);

				mAllMDOInstances.remove(lMDO);
				
			} else if (lMDO._getDataState() == DataState.DELETED) {
				
				if (sLocation.beError()) {
					sCategoryCaching.errorT(sLocation, method,
							"found deleted MDO: " + lMDO._getKey());
				}
				
			} else if (lMDO._getDataState() == DataState.NEW) {
				
				if (sLocation.beError()) {
					sCategoryCaching.errorT(sLocation, method,
							"found new MDO: " + lMDO._getKey());
				}
				
			}
														
		}
		
		
		// iterate over text pool objects of write set
		
		for (Iterator lObjects = mTextPoolWriteSet.iterator(); lObjects.hasNext();) {

			TextPoolProxy lTextPool = (TextPoolProxy) lObjects.next();
			CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject) lTextPool.getOwner();
		
			if (lRemoveTextPools.contains(lMDO)) {
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method, "removing text pool for MDO: " + lMDO._getKey());
				}
				mAllTextPools.remove(lTextPool);
				continue;
			}
			
			// remove cancelled languages
			List lLanguages = lTextPool.getCancelledLanguages();
			for (int i = 0; i < lLanguages.size(); i++) {
				lTextPool.removeLanguageDataState((String) lLanguages.get(i));
			}
			// re-sync modified languages
			lLanguages = lTextPool.getModifiedLanguages();
			for (int i = 0; i < lLanguages.size(); i++) {
				lTextPool.setLanguageDataState((String) lLanguages.get(i), DataState.SYNCED);
			}
			lLanguages = lTextPool.getModifiedLanguages();
			if (!lTextPool.getDeletedLanguages().isEmpty()) {
				if (sLocation.beError()) {
					sCategoryCaching.errorT(sLocation, method,
							"found deleted languages for MDO: " + ((DevelopmentObjectProxy) lTextPool.getOwner())._getKey());
				}
			}
			if (!lTextPool.getNewLanguages().isEmpty()) {
				if (sLocation.beError()) {
					sCategoryCaching.errorT(sLocation, method,
							"found new languages for MDO: " + ((DevelopmentObjectProxy) lTextPool.getOwner())._getKey());
				}
			}
			
		}


		// clear the write sets
		
		mMDOWriteSet.clear();
		mTextPoolWriteSet.clear();

		// Write sets are cleared and the flag is reset before the remaining dirty MDOs are handled
		// individually.
		setDirty(false);
		
		// MDOs that still need a commit but are not in the write set are reset one by one through
		// the per-MDO fast rollback.
		Iterator it = getDirtyMDOs().iterator();
        while (it.hasNext()) {
            fastRollbackForMDO((CoreMainDevelopmentObject) it.next());
        }

    }
    
    
    /**
     * Marks an MDO as "replaced". The MDO and its text pool are removed from the cache
     * and the write sets and recorded in the replacement registries.
     * <p>
     *
     * @param mdo the MDO to mark as "replaced".
     */
    public void existingMDOReplaced(CoreMainDevelopmentObject mdo) {

		// Replaced documents go to their own registries, so the global commit and rollback skip
		// them and the per-MDO methods handle them.
		if (mdo instanceof MetamodelDocument) {  // documents are tracked separately
			mReplacedDocuments.add(mdo);
		} else {
			mReplacedMDOs.add(mdo);
		}

		mAllMDOInstances.remove(mdo);

		// A replaced MDO must not also be saved or reloaded through the write set, or its file
		// would be written back.
		mMDOWriteSet.remove(mdo);  // MDO must not be in write set anymore

		TextPoolProxy lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);

		if (lTextPool != null) {

			if (mdo instanceof MetamodelDocument) {  // documents are tracked separately
				mReplacedDocumentTextPools.add(lTextPool);
			} else {
				mReplacedTextPools.add(lTextPool);
			}

			mAllTextPools.remove(lTextPool);

			mTextPoolWriteSet.remove(lTextPool);  // text pool must not be in textpool write set
		
		}
			
    }

	/**
	 * Checks whether it is possible to commit the passed MDO and its text pool
	 *
	 * @param mdo MDO to check for commit
	 * @return list of problems: MDOs that cannot be written or deleted
	 */
	private ArrayList checkMDOForCommit(CoreMainDevelopmentObject mdo) {

		String method = "checkMDOForCommit()";

		if (sLocation.beInfo()) {
			sCategoryIntegrity.infoT(sLocation, method, "checking commit preconditions for MDO: " + mdo._getKey());
		}

		ArrayList problems = new ArrayList();

		/*
		 * Check document MDO
		 * If replaced, check the file of the replaced document and its deleted languages.
		 * If refactored before, check the original files.
		 */
		
		CoreMainDevelopmentObject lReplacedMDO = null;
		
		MDOPath lPath;
		
		// The replaced-document registry is looked up by key, since the replaced document and its
		// successor share the key.
		lReplacedMDO = (CoreMainDevelopmentObject) mReplacedDocuments.get(mdo._getKey());
		if (lReplacedMDO != null) {
			lPath = lReplacedMDO._getAbsolutePath();
			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {
    			problems.add(new MDOAccessProblemImpl(lReplacedMDO, lPath.getAbsolutePath(), 3));
				if (sLocation.beInfo()) {
        			sCategoryIntegrity.infoT(sLocation, method, "cannot delete: \"" + lPath + "\"");
				}
			}
		}
	
		TextPoolProxy lTextPool;
		
		lTextPool = (TextPoolProxy) mReplacedDocumentTextPools.get(mdo);
		if (lTextPool != null) {

			List lDeletedLanguages = lTextPool.getDeletedLanguages();
			
			for (int i = 0; i < lDeletedLanguages.size(); i++) {
				
				String lLanguage = (String) lDeletedLanguages.get(i);
				String lPath2 = lTextPool.getAbsolutePath(lLanguage);

				if (mFileSystemService.fileExists(lPath2) && mFileSystemService.isReadOnly(lPath2)) {
	    			problems.add(new MDOAccessProblemImpl(lReplacedMDO, lLanguage, lPath2, 7));
					if (sLocation.beInfo()) {
	        			sCategoryIntegrity.infoT(sLocation, method, "cannot delete language: \"" + lPath2 + "\"");
					}
				}
				
			}
			
		}

		String lOriginalPath = null;
		for (int i = mRefactoredDocuments.size() - 1; i >= 0; i--) {
			MDORefactoringHistoryEntryImpl lHistoryEntry = (MDORefactoringHistoryEntryImpl) mRefactoredDocuments.get(i);
			if (lHistoryEntry.getObject() == mdo) {
				lOriginalPath = lHistoryEntry.getAbsolutePath();
				break;
			}
		}

		if (lOriginalPath != null) {
			
			if (mFileSystemService.fileExists(lOriginalPath) && mFileSystemService.isReadOnly(lOriginalPath)) {
				problems.add(new MDOAccessProblemImpl(mdo, lOriginalPath, 3));
				if (sLocation.beInfo()) {
					sCategoryIntegrity.infoT(sLocation, method, "cannot delete: \"" + lOriginalPath + "\"");
				}
			}
	
			lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);
			if (lTextPool != null) {
				// The language file moved only when the MDO path changed; otherwise it is the file
				// the MDO still uses.
				if (!lOriginalPath.equals(mdo.getAbsolutePath())) {
					lOriginalPath = TextPoolProxy.getAbsolutePath("", lOriginalPath);
					if (mFileSystemService.fileExists(lOriginalPath) && mFileSystemService.isReadOnly(lOriginalPath)) {
				    	problems.add(new MDOAccessProblemImpl(mdo, "", lOriginalPath, 7));
						if (sLocation.beInfo()) {
		        			sCategoryIntegrity.infoT(sLocation, method, "cannot delete original language: \"" + lOriginalPath + "\"");
						}
					}
				}
			}
			
		}

		/*
		 * Check document
		 * Check for document in write set
		 */
		
		DataState lDataState = ((DevelopmentObjectProxy) mdo)._getDataState();
	
		if (lDataState == DataState.MODIFIED || lDataState == DataState.NEW) {
			lPath = mdo._getAbsolutePath();
			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {
	   			problems.add(new MDOAccessProblemImpl(mdo, lPath.getAbsolutePath(), 2));
			    if (sLocation.beInfo()) {
	       			sCategoryIntegrity.infoT(sLocation, method, "cannot save: \"" + lPath + "\"");
				}
			}
		} else if (lDataState == DataState.DELETED) {
			lPath = mdo._getAbsolutePath();
			if (mFileSystemService.fileExists(lPath) && mFileSystemService.isReadOnly(lPath)) {
				problems.add(new MDOAccessProblemImpl(mdo,
			                                          lPath.getAbsolutePath(),
			                                          3));
				if (sLocation.beInfo()) {
			       sCategoryIntegrity.infoT(sLocation, method, "cannot delete: \"" + lPath + "\"");
				}
			}
	    }

		lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);
		if (lTextPool != null) {

			String lLanguage;
			String lPath2;

			Iterator lDeletedLanguages = lTextPool.getDeletedLanguages().iterator();
			while (lDeletedLanguages.hasNext()) {

				lLanguage = (String) lDeletedLanguages.next();
				lPath2 = lTextPool.getAbsolutePath(lLanguage);

				if (mFileSystemService.fileExists(lPath2) && mFileSystemService.isReadOnly(lPath2)) {

					problems.add(new MDOAccessProblemImpl(mdo, lLanguage, lPath2, 7));
					if (sLocation.beInfo()) {
						sCategoryIntegrity.infoT(sLocation, method, "cannot delete language: \"" + lPath2 + "\"");
					}
					
				}

			}

			List lNewLanguages = lTextPool.getNewLanguages();
			// The list returned by getNewLanguages is extended in place; the modified languages
			// are added to it directly.
			lNewLanguages.addAll(lTextPool.getModifiedLanguages());

			Iterator lLanguages = lNewLanguages.iterator();
			while (lLanguages.hasNext()) {

				lLanguage = (String) lLanguages.next();
				lPath2 = lTextPool.getAbsolutePath(lLanguage);

				if (mFileSystemService.fileExists(lPath2) && mFileSystemService.isReadOnly(lPath2)) {

					problems.add(new MDOAccessProblemImpl(mdo, lLanguage, lPath2, 6));
					if (sLocation.beInfo()) {
						sCategoryIntegrity.infoT(sLocation, method, "cannot save language: \"" + lPath2 + "\"");
					}

				}

			}

		}
		

		return problems;

   	}
 
  
   	/**
   	 * Commits the changes within the passed MDO and its text pool.
   	 * <p>
   	 * checkMDOForCommit is called first; in case of problems nothing is changed and
   	 * the problems are returned. Otherwise the following steps are executed:
   	 * <ol>
	 * <li> if a replaced document with the MDO's key exists, delete its file and the files of
	 *      its deleted languages unless file deletion is disabled or the key was refactored
	 * <li> if the MDO was refactored, delete the original file and, if moved, the original
	 *      language file unless file deletion is disabled
	 * <li> depending on the MDO's data state:
	 * <ul type=circle>
	 * <li> <i>DataState.MODIFIED</i> or <i>DataState.NEW</i>: save the MDO to persistent storage
	 * <li> <i>DataState.DELETED</i>: delete the MDO and remove it from the cache
	 * <li> <i>DataState.CANCELLED</i>: remove the MDO from the cache
	 * </ul>
	 * <li> for the text pool of the MDO:
	 * <ul type=circle>
	 * <li> delete all languages marked deleted
	 * <li> remove all cancelled languages from internal data store
	 * <li> save all languages marked new or modified
	 * <li> remove the text pool if the MDO was deleted or cancelled
	 * </ul>
	 * <li> remove the MDO and the text pool from the tracking registries 
	 * </ol>
   	 *
	 * @param mdo the MDO to commit;
     * @return the outcome of the commit action;
     * @exception SaveException if save fails;
     * @exception DeleteException if deleting the MDOs fails.
   	 */
	public CommitResult commitChangesForMDO(CoreMainDevelopmentObject mdo) throws SaveException, DeleteException {

    	String method = "commitChangesForMDO()";
        
    	ArrayList lCreatedMDOs = new ArrayList();
    	ArrayList lDeletedMDOs = new ArrayList();
    	ArrayList lCancelledMDOs = new ArrayList();
    	ArrayList lModifiedMDOs = new ArrayList();
		ArrayList lRefactoredMDOs = new ArrayList();
		
		ArrayList lCreatedLanguages = new ArrayList();
		ArrayList lDeletedLanguages = new ArrayList();
		ArrayList lModifiedLanguages = new ArrayList();
		ArrayList lRefactoredLanguages = new ArrayList();
		
      	ArrayList lMDOAccessProblems = checkMDOForCommit(mdo);
		
		if (!lMDOAccessProblems.isEmpty()) {
			return new CommitResultImpl(lMDOAccessProblems, lCancelledMDOs, lDeletedMDOs, lCreatedMDOs,
						lModifiedMDOs, lRefactoredMDOs, lCreatedLanguages, lDeletedLanguages,
						lModifiedLanguages, lRefactoredLanguages);		
		}

		DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) mdo;
		CoreMainDevelopmentObject lReplacedMDO;

		/*
		 * handle document MDO
		 */	
		
		lReplacedMDO = (CoreMainDevelopmentObject) mReplacedDocuments.get(lMDO._getKey());
		if (lReplacedMDO != null) {
			// Documents replaced under a refactored key keep their file, as in the global commit.
			if (mFileDeletionEnabled && !isMDORefactored(lReplacedMDO._getKey())) {
				mFileSystemService.deleteMDO((MainDevelopmentObject) lReplacedMDO);
			}	
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method,
					"removing deleted MDO from cache: " + ((DevelopmentObjectProxy) lReplacedMDO)._getKey());
			} 
			lDeletedMDOs.add(lReplacedMDO);
		}

		TextPoolProxy lTextPool;
		lTextPool = (TextPoolProxy) mReplacedDocumentTextPools.get(mdo);
		if (lTextPool != null) {
			List lDeletedLanguages1 = lTextPool.getDeletedLanguages();
			for (int i = 0; i < lDeletedLanguages1.size(); i++) {
				String lLanguage = (String) lDeletedLanguages1.get(i);
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"deleting deleted language \"" + lLanguage + "\" for MDO: "
						+ ((DevelopmentObjectProxy) lReplacedMDO)._getKey());
				}	
				if (mFileDeletionEnabled && !isMDORefactored(lTextPool.getOwner().getKey())) {
					mFileSystemService.deleteXLF(lTextPool, lLanguage);
				}				
				lDeletedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));
			}
		}
		
		MDORefactoringHistoryEntryImpl lHistoryEntry = null;
		for (int i = mRefactoredDocuments.size() - 1; i >= 0; i--) {
			MDORefactoringHistoryEntryImpl lHistoryEntry2 = (MDORefactoringHistoryEntryImpl) mRefactoredDocuments.get(i);
			if (lHistoryEntry2.getObject() == mdo) {
				lHistoryEntry = lHistoryEntry2;
				break;
			}
		}

		if (lHistoryEntry != null) {
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method, "deleting refactored MDO: " + lMDO._getKey());
			}
			if (mFileDeletionEnabled) {
				mFileSystemService.deleteFile(lHistoryEntry.getAbsolutePath());
			}	
			lRefactoredMDOs.add(new RefactoredMDOImpl(mdo,
													 lHistoryEntry.getName(),
													 lHistoryEntry.getPackage(),
													 lHistoryEntry.getAbsolutePath(),
													 (DevelopmentObjectProxy) lHistoryEntry.getParent(),
													 lHistoryEntry.getKey()));

			lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);
			if (lTextPool != null) {
				if (!lHistoryEntry.getAbsolutePath().equals(mdo.getAbsolutePath())) {
					List languages = Arrays.asList(lTextPool.getAvailableLanguages());
					// The original default language file is deleted only if the pool actually has
					// a default language.
					if (languages.contains("")) {
						if (sLocation.beInfo()) {
							sCategoryCaching.infoT(sLocation, method,
								"deleting refactored original language file for MDO: " + lMDO.getKey());
						}
						String path = TextPoolProxy.getAbsolutePath("", lHistoryEntry.getAbsolutePath());
						if (mFileDeletionEnabled) {
							mFileSystemService.deleteFile(path);
						}	
						lRefactoredLanguages.add(new RefactoredLanguageObjectImpl("", mdo, lTextPool.getAbsolutePath(""), path));
					}
				}
			}
		}

		DataState lDataState = lMDO._getDataState();
	
		if (lDataState == DataState.MODIFIED || lDataState == DataState.NEW) {
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method,
					"saving " + (lDataState == DataState.MODIFIED ? "modified" : "new") + " MDO: " + lMDO.getKey()); 
			}
			if (lDataState == DataState.MODIFIED) {
				lModifiedMDOs.add(mdo);
			} else {
				lCreatedMDOs.add(mdo);
			}
			mdo._save();
		} else if (lDataState == DataState.DELETED) {
			if (mFileDeletionEnabled && !isMDORefactored(mdo._getKey())) {
				mFileSystemService.deleteMDO((MainDevelopmentObject) mdo);
			}	
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method, "removing deleted MDO from cache: " + lMDO.getKey());
			} 
			lDeletedMDOs.add(mdo);
			mAllMDOInstances.remove(mdo);
		} else if (lDataState == DataState.CANCELLED) {
			if (sLocation.beInfo()) {
    	    	sCategoryCaching.infoT(sLocation, method, "removing cancelled MDO from cache: " + lMDO.getKey());
			} 
			lCancelledMDOs.add(mdo);
			mAllMDOInstances.remove(mdo);
		}

		/*
		 * handle text pools for MDO
		 */
      
		lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);
		if (lTextPool != null) {

			String lLanguage;		

			Iterator lDeleted = lTextPool.getDeletedLanguages().iterator();
			while (lDeleted.hasNext()) {
				lLanguage = (String) lDeleted.next();
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"deleting deleted language \"" + lLanguage + "\" for MDO: " + lMDO.getKey());
				}	
				if (mFileDeletionEnabled && !isMDORefactored(lTextPool.getOwner().getKey())) {
					mFileSystemService.deleteXLF(lTextPool, lLanguage);
				}		
				lDeletedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));
				lTextPool.removeLanguageDataState(lLanguage);
			}

			Iterator lCancelledLanguages = lTextPool.getCancelledLanguages().iterator();
			while (lCancelledLanguages.hasNext()) {
				lLanguage = (String) lCancelledLanguages.next();
				if (sLocation.beInfo()) {
	    			sCategoryCaching.infoT(sLocation, method,
						"removing cancelled language \"" + lLanguage + "\" for MDO: " + lMDO.getKey());
				}			
				lTextPool.removeLanguageDataState(lLanguage);
			}

			Iterator lNewLanguages = lTextPool.getNewLanguages().iterator();
			while (lNewLanguages.hasNext()) {
				lLanguage = (String) lNewLanguages.next();
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"saving new language \"" + lLanguage + "\" for MDO: " + lMDO.getKey());
				}			
				lCreatedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));
				lTextPool.saveLanguage(lLanguage);
			}

			Iterator lModified = lTextPool.getModifiedLanguages().iterator();
			while (lModified.hasNext()) {
				lLanguage = (String) lModified.next();
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
						"saving modified language \"" + lLanguage + "\" for MDO: " + lMDO.getKey());
				}	
				lModifiedLanguages.add(new LanguageObjectImpl(lLanguage, lTextPool.getOwner(), lTextPool.getAbsolutePath(lLanguage)));
				lTextPool.saveLanguage(lLanguage);
			}

			lTextPool.setDirty(false);
					
			if (lDeletedMDOs.contains(mdo) || lCancelledMDOs.contains(mdo)) {
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method, "removing text pool for MDO: " + lMDO.getKey());
				}
				mAllTextPools.remove(lTextPool);
			}

		}

		// clear data state

		mReplacedDocuments.remove(mdo);
		if (lTextPool != null) {
			mReplacedDocumentTextPools.remove(lTextPool);
		}

		for (Iterator lIterator = mRefactoredDocuments.iterator(); lIterator.hasNext(); ) {
			MDORefactoringHistoryEntryImpl lHE = (MDORefactoringHistoryEntryImpl) lIterator.next();
			if (lHE.getObject() == mdo) {
				lIterator.remove();
			}
		}

		// the metamodel stays dirty while other MDOs still need a commit
		setDirty(!getDirtyMDOs().isEmpty());

		return new CommitResultImpl(lMDOAccessProblems, lCancelledMDOs, lDeletedMDOs, lCreatedMDOs,
						lModifiedMDOs, lRefactoredMDOs, lCreatedLanguages, lDeletedLanguages,
						lModifiedLanguages, lRefactoredLanguages);
    
	}
	
    /**
     * Checks whether the argument MDO and its text pool can be reloaded for a rollback.
     * <ol>
     * <li> If the MDO is neither synced nor hollow, and it is not new or cancelled or was
     *      replaced during the session, check whether its file (or the original file, if
     *      refactored) exists.
     * <li> If the text pool is modified or was replaced, check for each deleted or modified
     *      language whether its file exists.
     * </ol>
     * 
     * @param mdo MDO to check for rollback
     * @return list of MDOs or languages that cannot be reloaded
     */
    private ArrayList checkMDOForRollback(CoreMainDevelopmentObject mdo) {

    	String method = "checkMDOForRollback()";
        
    	if (sLocation.beInfo()) {
        	sCategoryIntegrity.infoT(sLocation, method,
									 "checking rollback preconditions for MDO: " + ((DevelopmentObjectProxy) mdo).getKey());
    	}

    	ArrayList problems = new ArrayList();

		/*
		 * handle related MDO - check whether load operation is possible
		 */
    	
		DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) mdo;
		
		// SYNCED and HOLLOW MDOs need no reload; NEW and CANCELLED ones need a file only if they
		// replaced a document.
		if (lMDO._getDataState() != DataState.SYNCED && lMDO._getDataState() != DataState.HOLLOW
			&& (lMDO._getDataState() != DataState.NEW && lMDO._getDataState() != DataState.CANCELLED
				|| mReplacedDocuments.contains(lMDO))) {
			
			String lPath = null;
		
			for (int i = mRefactoredDocuments.size() - 1; i >= 0; i--) {
				MDORefactoringHistoryEntryImpl lHistoryEntry = (MDORefactoringHistoryEntryImpl) mRefactoredDocuments.get(i);
				if (lHistoryEntry.getObject() == mdo) {
					lPath = lHistoryEntry.getAbsolutePath();
					break;
				}
			}
			if (lPath == null) {
				lPath = mdo.getAbsolutePath();
			}

			if (!mFileSystemService.fileExists(lPath)) {
				problems.add(new MDOAccessProblemImpl(mdo, lPath, 5));
				if (sLocation.beInfo()) {
	        		sCategoryIntegrity.infoT(sLocation, method, "cannot reload: \"" + lPath + "\"");
				}
			}
		}

		/*
		 * handle related text pool - check whether reload operation is possible
		 */

		TextPoolProxy lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);
		// The null check binds only to the first operand; the second operand also runs when no
		// text pool is registered.
		if (lTextPool != null && lTextPool.isModified() || mReplacedDocumentTextPools.contains(lTextPool)) {
		
			String lRefactoredMDOPath = null;
		
			for (int i = mRefactoredDocuments.size() - 1; i >= 0; i--) {
				MDORefactoringHistoryEntryImpl lHistoryEntry = (MDORefactoringHistoryEntryImpl) mRefactoredDocuments.get(i);
				if (lHistoryEntry.getObject() == mdo) {
					lRefactoredMDOPath = lHistoryEntry.getAbsolutePath();
					break;
				}
			}
			
			String[] lLanguages = lTextPool.getAvailableLanguages();
			
			for (int i = 0; i < lLanguages.length; i++) {

				DataState lDataState = lTextPool.getLanguageDataState(lLanguages[i]);

				if (lDataState == DataState.DELETED || lDataState == DataState.MODIFIED) {

					String lPath = null;
					
					if (lRefactoredMDOPath != null) {
						lPath = TextPoolProxy.getAbsolutePath(lLanguages[i], lRefactoredMDOPath);
					} else {
						lPath = lTextPool.getAbsolutePath(lLanguages[i]);
					}
					
					if (!mFileSystemService.fileExists(lPath)) {

    					problems.add(new MDOAccessProblemImpl(mdo, lPath, 9));

						if (sLocation.beInfo()) {
        					sCategoryIntegrity.infoT(sLocation, method, "cannot reload: \"" + lPath + "\"");
						}

					}

				}
			
			}

		}
		
		return problems;
		
	}
	

	/**
	 * Resets the passed MDO to its previously synced state, that is, discards all changes on it and its text pool.
	 * <p>
	 * checkMDOForRollback is called first; in case of problems nothing is changed and the
	 * problems are returned. Otherwise the following steps are executed:
     * <ol>
     * <li> if a replaced document with the MDO's key exists, internally delete a new partner MDO,
     *      drop the replaced document's state and re-register it; the same is done for its text pool
	 * <li> if the MDO was refactored, internally delete a new MDO blocking the original key,
	 *      undo the refactoring and create an entry in the list of refactored MDOs
     * <li> depending on the MDO's data state:
     * <ul type=circle>
     * <li> <i>DataState.SYNCED</i> or <i>DataState.HOLLOW</i>: nothing to do
     * <li> <i>DataState.NEW</i>: internally delete the MDO and remove it from the cache
     * <li> <i>DataState.CANCELLED</i>: remove the MDO from the cache
     * <li> otherwise: reload the MDO from the persistent storage
     * </ul>
     * <li> reload the text pool of the MDO if it is modified
     * <li> remove the MDO and the text pool from the tracking registries
     * <li> notify the MDO if it was discarded or reloaded
     * </ol>
     * <p>
	 * 
	 * @param mdo the MDO to roll back;
     * @return the outcome of the rollback action;
	 * @throws LoadException if cannot reload any of the MDOs affected.
	 */	
	public RollbackResult rollbackChangesForMDO(CoreMainDevelopmentObject mdo) throws LoadException {

		String method = "rollbackChangesForMDO()";
		
		ArrayList lCancelledMDOs = new ArrayList();
		ArrayList lRefactoredMDOs = new ArrayList();
		
		ArrayList lMDOAccessProblems = checkMDOForRollback(mdo);
		
   		if (!lMDOAccessProblems.isEmpty()) {
			return new RollbackResultImpl(lMDOAccessProblems, lCancelledMDOs, lRefactoredMDOs);
   		}

		DevelopmentObjectProxy lMDO;
		DevelopmentObjectProxy lReplacedMDO;
		TextPoolProxy lTextPool;
		boolean lNotifyDiscarded = false;
		boolean lNotifyReloaded = false;
	
		// step 1: process document instance

		/*
		 * step 1a: process document replacement 
		 */

		lReplacedMDO = (DevelopmentObjectProxy) mReplacedDocuments.get(mdo._getKey());
		if (lReplacedMDO != null) {

			DevelopmentObjectProxy lPartnerMDO = (DevelopmentObjectProxy) mAllMDOInstances.get(mdo._getKey());
			// A replaced document always has a registered successor under its key here, or this
			// call fails on null.
			if (lPartnerMDO._getDataState() == DataState.NEW) {
				if (sLocation.beInfo()) {
					sCategoryCaching.infoT(sLocation, method,
										   "internally deleting new MDO: " + lPartnerMDO.getKey());
        		}
				lPartnerMDO._deleteInternal();
			}

			lReplacedMDO._dropState();
			// Removing before adding lets the replaced document take the key back from the
			// successor registered under it.
			mAllMDOInstances.remove(lReplacedMDO);
			mAllMDOInstances.add(lReplacedMDO);
			
		}
		
		// The replaced text pool is looked up by its owner, so nothing is found when no replaced
		// document exists.
		lTextPool = (TextPoolProxy) mReplacedDocumentTextPools.get((CoreMainDevelopmentObject) lReplacedMDO);
		if (lTextPool != null) {

			lTextPool._dropState();
			mAllTextPools.remove(lTextPool);
			mAllTextPools.add(lTextPool);

		}

		/*
		 * step 2: process refactored document instance
		 */


		MDORefactoringHistoryEntryImpl lHistoryEntry = null;
		for (int i = mRefactoredDocuments.size() - 1; i >= 0; i--) {
			MDORefactoringHistoryEntryImpl lHistoryEntry2 = (MDORefactoringHistoryEntryImpl) mRefactoredDocuments.get(i);
			if (lHistoryEntry2.getObject() == mdo) {
				lHistoryEntry = lHistoryEntry2;
				break;
			}
		}

		if (lHistoryEntry != null) {

			DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) lHistoryEntry.getObject();
			DevelopmentObjectKey lKeyToCheck = lHistoryEntry.getKey();
			
			lRefactoredMDOs.add(new RefactoredMDOImpl((CoreMainDevelopmentObject) lObject,
													((CoreMainDevelopmentObject) lObject).getName(),
													((CoreMainDevelopmentObject) lObject).getPackage(),
													((CoreMainDevelopmentObject) lObject).getAbsolutePath(),
													(DevelopmentObjectProxy) lObject.getParent(),
													lObject.getKey()));

			if (lObject.getMetamodel().objectExists(lKeyToCheck)) {
				DevelopmentObjectProxy lObstacle = (DevelopmentObjectProxy) lObject.getMetamodel().getObjectFromKey(lKeyToCheck);
				if (lObstacle != null && lObstacle._getDataState() == DataState.NEW) {
					lObstacle._deleteInternal();
				}
			}

			((CoreMainDevelopmentObject) lObject)._unrefactor(lHistoryEntry);

			mAllMDOInstances.updateKey(lObject);
			
			lTextPool = (TextPoolProxy) mAllTextPools.get((CoreMainDevelopmentObject) lObject);
			if (lTextPool != null) {
				mAllTextPools.updateKey(lTextPool);
			}
			
		}
		
		/*
		 * step 3: process document instance
		 */

		lMDO = (DevelopmentObjectProxy) mdo;
		DataState lDataState = lMDO._getDataState();
	
		// SYNCED and HOLLOW MDOs carry no changes, so rollback leaves them as they are.
		if (lDataState == DataState.HOLLOW || lDataState == DataState.SYNCED) {
			; // nothing to do
		} else if (lDataState == DataState.NEW) {
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method, "internally deleting new MDO: " + lMDO.getKey());
			}
			lMDO._deleteInternal();
			if (lMDO.getRoot().isEventingEnabled()) {
				lNotifyDiscarded = true;
			}
			lCancelledMDOs.add(lMDO);
			mAllMDOInstances.remove(lMDO);
		} else if (lDataState == DataState.CANCELLED) {
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method, "removing cancelled MDO: " + lMDO.getKey());
    		}
			mAllMDOInstances.remove(lMDO);
		} else {
			if (sLocation.beInfo()) {
				sCategoryCaching.infoT(sLocation, method, "reloading MDO: " + lMDO.getKey());
			}
			mdo._reload();
			if (lMDO.getRoot().isEventingEnabled()) {
				lNotifyReloaded = true;
			}
		}
		
		/*
		 * step 4: process text pool for document instance
		 */

		lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);
		if (lTextPool != null) {
			// Only modified text pools are reloaded; an unchanged pool keeps its in-memory state.
			if (lTextPool.isModified()) {
				lTextPool.reload();
			}
		}
					
		// step 5: clear data state

		mReplacedDocuments.remove(mdo);
		if (lTextPool != null) {
			mReplacedDocumentTextPools.remove(lTextPool);
		}

		for (Iterator lIterator = mRefactoredDocuments.iterator(); lIterator.hasNext(); ) {
			MDORefactoringHistoryEntryImpl lHE = (MDORefactoringHistoryEntryImpl) lIterator.next();
			if (lHE.getObject() == mdo) {
				lIterator.remove();
			}
		}

		// the metamodel stays dirty while other MDOs still need a commit
		setDirty(!getDirtyMDOs().isEmpty());

		// step 6: send events for discarded and reloaded elements

		if (lNotifyDiscarded) {
			lMDO._notifyMDODiscarded();
		}

		if (lNotifyReloaded) {
			lMDO._notifyMDOReloaded();
		}

		return new RollbackResultImpl(lMDOAccessProblems, lCancelledMDOs, lRefactoredMDOs);

	}


	/**
	 * Enables or disables file deletion. If disabled, commit will not delete
	 * files, e.g., for deleted MDOs.
	 *
	 * @param value true to enable file deletion, false to disable it;
	 */
	public void setFileDeletionEnabled(boolean value) {
		mFileDeletionEnabled = value;
	}
	
	
	/**
	 * Indicates whether file deletion is enabled, i.e., commit can delete files.
	 *
	 * @return true if file deletion is enabled, false otherwise.
	 */
	 public boolean getFileDeletionEnabled() {
	 	return mFileDeletionEnabled;
	}
	
	

	/**
	 * Entry point for refactoring actions. Passes the handling of MDOs to the
	 * mdoRefactored method. In all cases, the refactored object is added to the
	 * mRefactoredProxies set.
	 *
	 * @param historyEntry the RefactoringHistoryEntry for the object refactored
	 * 		  within the current session;
	 */	
	public void objectRefactored(RefactoringHistoryEntryImpl historyEntry) {

		DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) historyEntry.getObject();
		
 		// Only MDOs are re-keyed in the registries; every refactored proxy is still tracked so
 		// that its history is reset after commit or rollback.
 		if (lObject.isMDO()) {
 			mdoRefactored((MDORefactoringHistoryEntryImpl) historyEntry);
 		}
 		
 		mRefactoredProxies.add(lObject);

	}


	/**
	 * Clears history list entries for all affected proxies.
	 */
	private void clearRefactoringHistories() {

		// Each tracked proxy's history is reset once the session's changes are final, then
		// tracking is dropped.
		for (Iterator lObjects = mRefactoredProxies.iterator(); lObjects.hasNext();) {
			((DevelopmentObjectProxy) lObjects.next()).initializeRefactoringHistory();
		}

		mRefactoredProxies.clear();

	}
	
	
	private void existingMDOReplacedByRefactoring(CoreMainDevelopmentObject mdo) {

		if (mdo instanceof MetamodelDocument) {  // documents are tracked separately
			mDocumentsReplacedByRefactoring.add(mdo);
		} else {
			mMDOsReplacedByRefactoring.add(mdo);
		}

		mAllMDOInstances.remove(mdo);

		mMDOWriteSet.remove(mdo);  // MDO must not be in write set anymore

		TextPoolProxy lTextPool = (TextPoolProxy) mAllTextPools.get(mdo);

		if (lTextPool != null) {

			if (mdo instanceof MetamodelDocument) {  // documents are tracked separately
				mDocumentTextPoolsReplacedByRefactoring.add(lTextPool);
			} else {
				mTextPoolsReplacedByRefactoring.add(lTextPool);
			}

			mAllTextPools.remove(lTextPool);

			mTextPoolWriteSet.remove(lTextPool);  // text pool must not be in textpool write set
		
		}
			
    }

	/**
	 * Method called by objectRefactored if the refactored object is an MDO.
	 *
	 * @param historyEntry the history entry for the MDO involved
	 */	
	private void mdoRefactored(MDORefactoringHistoryEntryImpl historyEntry) {

		DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) historyEntry.getObject();

		// An MDO marked deleted that still holds the new key is set aside as replaced, so the
		// refactored MDO can take the key.
		DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) mAllMDOInstances.get(lMDO._getKey());
		if (lObject != null && lObject._getDataState() == DataState.DELETED) {
			existingMDOReplacedByRefactoring((CoreMainDevelopmentObject) lObject);
 		}

		// The registry is indexed by key, so it is re-keyed after the object's key changed.
		mAllMDOInstances.updateKey(lMDO);

		TextPoolProxy lTextPool = (TextPoolProxy) mAllTextPools.get((CoreMainDevelopmentObject) lMDO);
		if (lTextPool != null) {
			mAllTextPools.updateKey(lTextPool);
		}

		// Only modified MDOs are recorded, so the original file is deleted on commit and restored
		// on rollback just for these.
		if (lMDO._getDataState() == DataState.MODIFIED) {
			if (lMDO instanceof MetamodelDocument) {
				// Inserting at index 0 keeps the newest entry first, so reverse scans find the
				// oldest entry for an object first.
				mRefactoredDocuments.add(0, historyEntry);
			} else {
				mRefactoredMDOs.add(0, historyEntry);
			}
		}

	}

	/**
	 * Answers whether an MDO with the key indicated has been refactored within the
	 * current session, i.e., whether a recorded refactoring history entry of an MDO
	 * or document carries this key.
	 *
	 * @param key the DevelopmentObjectKey to be checked
	 * @return true or false depending on whether the key was refactored within
	 * 		   the current session.
	 */
	public boolean isMDORefactored(DevelopmentObjectKey key) {

		// Both lists are searched, so a key refactored by a document also counts.
		for (int i = mRefactoredMDOs.size() - 1; i >= 0; i--) {
			MDORefactoringHistoryEntryImpl lHistoryEntry = (MDORefactoringHistoryEntryImpl) mRefactoredMDOs.get(i);		
			if (lHistoryEntry.getKey().equals(key)) {
				return true;
			}
		}
		
		for (int i = mRefactoredDocuments.size() - 1; i >= 0; i--) {
			MDORefactoringHistoryEntryImpl lHistoryEntry = (MDORefactoringHistoryEntryImpl) mRefactoredDocuments.get(i);		
			if (lHistoryEntry.getKey().equals(key)) {
				return true;
			}
		}

		return false;
		
	}

	/**
	 * Set of MDOs that needs to be treated during commit or rollback.
	 * @associates CoreMainDevelopmentObject*
	 */
	private HashSet mMDOWriteSet = new HashSet();
	
	/**
	 * Set of text pools that needs to be treated during commit or rollback.
	 * @associates TextPoolProxy*
	 */
	private HashSet mTextPoolWriteSet = new HashSet();

	/**
	 * Adds an MDO to the write set, that is, to the set of MDOs that need to be treated during commit or rollback.
	 *
	 * @param mdo MDO that needs to be treated during commit or rollback
	 */
	public void addMDOToWriteSet(CoreMainDevelopmentObject mdo) {
		mMDOWriteSet.add(mdo);
	}

	/**
	 * Adds a text pool to the write set, that is, to the set of text pools that needs to be treated during commit or rollback.
	 *
	 * @param textpool text pool that needs to be treated during commit or rollback
	 */
	public void addTextPoolToWriteSet(TextPoolProxy textpool) {
		mTextPoolWriteSet.add(textpool);
	}


	/**
	 * Tears down the cache manager when its metamodel is shut down.
	 *
	 */
	public void shutDown() {
		invalidateAllProxies();
		// Deregistration runs only if eviction was enabled, since only then is the metamodel
		// registered with the worker.
		if (mCacheEvictionEnabled) {
			sCacheWorker.deregister(mMetamodel.getName());
		}
	}


	/**
	 * Invalidates all MDO and text pool proxies.
	 */
	private void invalidateAllProxies() {

		for (Iterator lMDOs = mAllMDOInstances.iterator(); lMDOs.hasNext(); ) {
			((DevelopmentObjectProxy) lMDOs.next())._invalidate();
		}

		for(Iterator lTextPools = mAllTextPools.iterator(); lTextPools.hasNext(); ) {
			((TextPoolProxy) lTextPools.next())._invalidate();
		} 
    
    }


	/**
	 * Removes all MDOs instances that originate from any archive and refreshes the corresponding roots.
	 */
	public void allArchivesRemoved() {

		HashSet lRootsToRefresh = new HashSet();
		
		for(Iterator lMDOs = mAllMDOInstances.iterator(); lMDOs.hasNext(); ) {
			DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) lMDOs.next();
			// Archived MDOs and their text pools are invalidated and removed while iterating,
			// through the iterator, so the registry can be modified during the loop.
			if (lMDO.originatesInArchive()) {
				lRootsToRefresh.add(lMDO.getRoot());
				TextPoolProxy lTextPool = (TextPoolProxy) mAllTextPools.get((CoreMainDevelopmentObject) lMDO);
				if (lTextPool != null) {
					lTextPool._invalidate();
					mAllTextPools.remove(lTextPool);
				}
				lMDO._invalidate();
				lMDOs.remove();
			} 
		}

		try {
			for (Iterator lRoots = lRootsToRefresh.iterator(); lRoots.hasNext();) {
				((Root) lRoots.next()).rescanRootMDOs();
			}
		} catch (LoadException lEx) {
			return;
		}

	}
    
	/**
	 * Removes all MDOs instances that originate from an archive passed and refreshes the corresponding roots.
	 * The method uses the absolute path for comparison.
	 *
	 * @param archivePath archive path
	 */
	public void archiveRemoved(String archivePath) {

		HashSet lRootsToRefresh = new HashSet();

		String lPath = new File(archivePath).getAbsolutePath();
		
		for(Iterator lMDOs = mAllMDOInstances.iterator(); lMDOs.hasNext(); ) {
			DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) lMDOs.next();
			// Archive paths are compared after making them absolute, ignoring case, so relative
			// and differently cased paths match.
			if (new File(lMDO.getArchivePath()).getAbsolutePath().equalsIgnoreCase(lPath)) {
				lRootsToRefresh.add(lMDO.getRoot());
				TextPoolProxy lTextPool = (TextPoolProxy) mAllTextPools.get((CoreMainDevelopmentObject) lMDO);
				if (lTextPool != null) {
					lTextPool._invalidate();
				}
				lMDO._invalidate();
				// Unlike allArchivesRemoved, removal here also runs when no text pool was found.
				mAllTextPools.remove(lTextPool);
				lMDOs.remove();
			} 
		}

		try {
			for (Iterator lRoots = lRootsToRefresh.iterator(); lRoots.hasNext();) {
				((Root) lRoots.next()).rescanRootMDOs();
			}
		} catch (LoadException lEx) {
			return;
		}

	}
    
       
    /**
     * Sets the metamodel's dirty flag via the metamodel notification service.
     * 
     * @param dirty the new dirty flag's value
     */
    public void setDirty(boolean dirty) {
        mMetamodelNotificationService.setDirty(dirty);
    }

    
	/**
	 * Clears the metamodel by deleting all cached memory entities.
	 * <p>
	 */
	public void clear() {  

		// invalidate all proxies
		
		invalidateAllProxies();

		// remove all references
						
		mAllKeyedNonMDOs.clear();
		mAllMDOInstances.clear();
		mAllTextPools.clear();

		mDocumentsReplacedByRefactoring.clear();
		mDocumentTextPoolsReplacedByRefactoring.clear();
		mMDOsReplacedByRefactoring.clear();
		mMDOWriteSet.clear();
		mRefactoredDocuments.clear();
		mRefactoredMDOs.clear();
		mRefactoredProxies.clear();
		mReplacedDocuments.clear();
		mReplacedDocumentTextPools.clear();
		mReplacedMDOs.clear();
		mReplacedTextPools.clear();
		mTextPoolsReplacedByRefactoring.clear();
		mTextPoolWriteSet.clear();

		// reset the associated dirty flag for future operations on the metamodel.

		mMetamodelNotificationService.setDirty(false);

		// reset development object cache

		mDevelopmentObjectCache = null;
		mDevelopmentObjectCacheEnabled = false;

	}
	

	/**
	 * Returns all dirty MDOs tracked by metamodel.
	 * 
	 * @return a list of dirty main development objects.
	 */
	public ArrayList getDirtyMDOs() {
		ArrayList result = new ArrayList();
		for (Iterator it = mAllMDOInstances.iterator(); it.hasNext();) {
			MainDevelopmentObject mdo = (MainDevelopmentObject) it.next();
			if (mdo.needsCommit()) {
				result.add(mdo);
			}
		}
		return result;
	}


	// the DevelopmentObject cache
	
	private Map<DevelopmentObjectKey, DevelopmentObjectProxy> mDevelopmentObjectCache;
	private boolean mDevelopmentObjectCacheEnabled;
	private boolean mCacheEvictionEnabled;
	
	
	/**
	 * Enables the DevelopmentObject cache and initializes the map.
	 */
	public void enableDevelopmentObjectCache() {
		// A new map starts each time the cache is enabled, so objects cached earlier are lost.
		mDevelopmentObjectCache = new HashMap(1024);
		mDevelopmentObjectCacheEnabled = true;
	}
	

	/**
	 * Disables the DevelopmentObject cache and removes the map.
	 */
	public void disableDevelopmentObjectCache() {
		mDevelopmentObjectCacheEnabled = false;
		mDevelopmentObjectCache = null;
	}


	/**
	 * Returns true if the metamodel should cache DevelopmentObjects.
	 *   
	 * @return boolean indicating whether the DevelopmentObject cache is enabled.
	 */
	public boolean isDevelopmentObjectCacheEnabled() {
		return mDevelopmentObjectCacheEnabled;
	}


	/**
	 * Puts an object into the map
	 *
	 * @param proxy the DevelopmentObjectProxy to be added;
	 */
	public void cachePut(DevelopmentObjectProxy proxy) {
		// The cache methods assume it is enabled; once disabled or cleared the map is null and
		// these calls fail.
		mDevelopmentObjectCache.put(proxy._getKey(), proxy);
	}
	
	
	/**
	 * Checks if proxy exists for the key passed as parameter.
	 *   
	 * @param key DevelopmentObjectKey
	 * @return boolean indicating whether there was a DevelopmentObjectProxy
     * 		   for the key in the cache.
	 */
	public boolean cacheContainsKey(DevelopmentObjectKey key) {
		return mDevelopmentObjectCache.containsKey(key);
	}
	
	
	/**
	 * Retrieves object for the key passed.
	 *   
	 * @param key DevelopmentObjectKey
	 * @return DevelopmentObjectProxy for that key or null
	 */
	public DevelopmentObjectProxy cacheGet(DevelopmentObjectKey key) {
		return mDevelopmentObjectCache.get(key);
	}
	
	
	/**
	 * Removes the object for the key from the map
	 *
	 * @param key DevelopmentObjectKey
	 */
	public void cacheRemove(DevelopmentObjectKey key) {
		mDevelopmentObjectCache.remove(key);
	}

    }

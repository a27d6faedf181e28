package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.exception.ObjectInvalidException;
import com.sap.ide.metamodel.general.exception.RefactoringException;
import com.sap.ide.metamodel.general.refactoring.MDORefactoringTask;
import com.sap.ide.metamodel.general.refactoring.RefactoringItem;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.refactoring.RefactoringTask;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Refactoring request implementation.
 */
public class RefactoringRequestImpl implements RefactoringRequest {
	private static final Location sLocation = Location.getLocation(RefactoringRequestImpl.class.getName());
	private static final Category sCategoryRefactoring = Category.getCategory("/MetamodelCore/Refactoring");
	private static final Category sCategoryObjectAccess = Category.getCategory("/MetamodelCore/ObjectAccess");

	/**
	 * The refactoring tasks created by this request.
	 * Map<object to refactor, refactoring task>
	 */
	private HashMap mRefactoringTasks;

	/**
	 * The set of MDOs in the refactoring scope, i.e., including MDOs of
	 * sub-tree objects of the objects to refactor.
	 */
	private HashSet mRefactoringScope;

	/**
	 * The metamodel this {@link RefactoringRequestImpl RefactoringRequest} was
	 * requested on.
	 */
	private Metamodel mMetamodel;

	/**
	 * The affected MDOs.
	 * Map<MDO, RefactoringItemImpl>
	 */
	private HashMap mAffectedMDOs;

	/**
	 * A map to store all affected proxies per MDO.
	 * Map<MDO, HashSet<proxy>>
	 */
	private HashMap mProxiesToRefactorPerMDO;

	/**
	 * The refactoring service.
	 */
	private RefactoringService mRefactoringService;

	/**
	 * Indicates whether the affected MDOs must be recomputed (e.g. on addition
	 * of objects to the refactoring scope).
	 */
	private boolean mRecomputeAffectedMDOs;

	/**
	 * Indicates whether this request is valid or not. After a refactoring
	 * request was executed, it is invalidated and must not be accessed any
	 * more.
	 */
	private boolean mIsValid;

	/**
	 * Creates a new {@link RefactoringRequestImpl RefactoringRequest} for the
	 * given metamodel.
	 * 
	 * @param metamodel
	 *            The metamodel to request a refactoring on.
	 */
	public RefactoringRequestImpl(Metamodel metamodel) {
		mMetamodel = metamodel;
		mRefactoringTasks = new HashMap();
		mRefactoringScope = new HashSet();
		mAffectedMDOs = new HashMap();
		mProxiesToRefactorPerMDO = new HashMap();
		mRecomputeAffectedMDOs = false;
		mRefactoringService = new RefactoringService(new ReferenceManager());
		mIsValid = true;
	}

	/**
	 * Creates a new refactoring task for the given object. The scope of this
	 * request will be expanded to cover the MDOs of all sub-tree objects of the
	 * given object. Only one refactoring task will be created per object to
	 * refactor, i.e., if an {@link RefactoringTask RefactoringTask} has already
	 * been created for the given object, that instance will be returned.
	 * 
	 * @param object
	 *            The object to refactor.
	 * @return A refactoring task instance for the given object.
	 * 
	 * @throws IllegalArgumentException
	 *             If the given object is <code>null</code>, is not valid,
	 *             originates from an archive or belongs to another metamodel.
	 */
	public RefactoringTask createRefactoringTask(DevelopmentObject object) {
		this._prepareForAccess();

		final String method = "createRefactoringTask()";

		if (object == null) {
			final String lMessage = "object to refactor is null";

			sCategoryRefactoring.errorT(sLocation, method, lMessage);

			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		else if (!((DevelopmentObjectProxy) object)._isValid()) {
			final String lMessage = "object to refactor is not valid: "
					+ ((DevelopmentObjectProxy) object)._getKey();

			sCategoryRefactoring.errorT(sLocation, method, lMessage);

			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		else if (object.originatesInArchive()) {
			final String lMessage = "objects from archives cannot be refactored: "
					+ ((DevelopmentObjectProxy) object)._getKey();

			sCategoryRefactoring.errorT(sLocation, method, lMessage);

			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		else if (object.getMetamodel() != mMetamodel) {
			final String lMessage = "all objects to refactor must belong to the metamodel that was used when creating the request";

			sCategoryRefactoring.errorT(sLocation, method, lMessage);

			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		else {
			// Check whether another RefactoringTask was already created for the
			// object to refactor. If not, create one.
			RefactoringTaskImpl lTask = (RefactoringTaskImpl) mRefactoringTasks.get(object);

			if (lTask == null) {
				if (object instanceof CoreMainDevelopmentObject) {
					lTask = new MDORefactoringTaskImpl(this, (DevelopmentObjectProxy) object);
				}
				else {
					lTask = new RefactoringTaskImpl(this, (DevelopmentObjectProxy) object);
				}

				mRefactoringTasks.put(object, lTask);

				// The scope grows with each new task; a task that is returned again because it
				// already exists leaves the scope unchanged.
				mRefactoringScope.addAll(this.expandMDO(object.getMDO()));

				// If an MDO is refactored, add its parent MDO to the scope
				// also.
				if (object instanceof CoreMainDevelopmentObject) {
					DevelopmentObject lParent = object.getParent();

					if (lParent != null) {
						// The parent MDO holds the reference to the refactored MDO, so it has to
						// be scanned even though it lies outside the MDO's own sub-tree.
						mRefactoringScope.add(lParent.getMDO());
					}
				}

				mRecomputeAffectedMDOs = true;

				sCategoryRefactoring.infoT(sLocation, method,
						"created refactoring task for object: "
								+ ((DevelopmentObjectProxy) object)._getKey());
			}

			return lTask;
		}
	}

	/**
	 * Returns all refactoring tasks created by this request. Note: The order of
	 * the returned tasks is undefined.
	 * 
	 * @return The refactoring tasks created by this request.
	 */
	public RefactoringTask[] getRefactoringTasks() {
		this._prepareForAccess();

		return (RefactoringTask[]) mRefactoringTasks.values().toArray(new RefactoringTask[0]);
	}

	/**
	 * Adds an {@link MainDevelopmentObject MainDevelopmentObject} to the
	 * refactoring scope. The "expansion" explained in
	 * {@link #addToRefactoringScope(MainDevelopmentObject[])
	 * addToRefactoringScope(MainDevelopmentObject[])} is applied to the given
	 * MDO also.
	 * 
	 * @param mdo
	 *            The MDO to add.
	 */
	public void addToRefactoringScope(MainDevelopmentObject mdo) {
		this._prepareForAccess();

		this.addToRefactoringScope(new MainDevelopmentObject[] { mdo });
	}

	/**
	 * Adds a list of MDOs to the refactoring scope. The scope of this request
	 * will be "expanded" when adding MDOs to it, i.e., MDOs of all child
	 * sub-tree objects of each MDO are added, also. MDOs from archives and
	 * <code>null</code> entries are skipped.
	 * 
	 * @param mdos
	 *            The MDOs to add.
	 */
	public void addToRefactoringScope(MainDevelopmentObject[] mdos) {
		this._prepareForAccess();

		final String method = "addToRefactoringScope(MainDevelopmentObject[])";

		if (mdos == null) {
			final String lMessage = "refactoring scope array is null";

			sCategoryRefactoring.errorT(sLocation, method, lMessage);

			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		else {
			// The scope size before and after is compared so that the recompute flag is set only
			// when the set actually grew; re-adding MDOs that are already in scope has no cost.
			final int lSize = mRefactoringScope.size();

			for (int i = 0; i < mdos.length; i++) {
				final MainDevelopmentObject lMDO = mdos[i];

				if (lMDO != null) {
					// Make sure that no objects from archives are part of
					// the refactoring scope.
					if (lMDO.originatesInArchive()) {
						sCategoryRefactoring.warningT(sLocation, method,
								"objects from archives cannot be part of the refactoring scope: "
										+ ((DevelopmentObjectProxy) lMDO)._getKey());
					}
					else {
						// Unlike createRefactoringTask, expandMDO does not filter archives, so
						// archive MDOs below a non-archive MDO can still enter the scope.
						mRefactoringScope.addAll(this.expandMDO(mdos[i]));
					}
				}
			}

			if (mRefactoringScope.size() != lSize) {
				sCategoryRefactoring.infoT(sLocation, method,
						"refactoring scope has changed (now "
								+ mRefactoringScope.size() + " MDO(s) in scope)");

				mRecomputeAffectedMDOs = true;
			}
		}
	}

	/**
	 * Adds all MDOs belonging to a {@link Root Root} and of its sub-tree to the
	 * refactoring <i>scope</i>. MDOs originating from archives are not
	 * inserted, because they must not be part of the refactoring scope.
	 * <p>
	 * Note that, with this method, no refactoring tasks are created, i.e., the
	 * MDOs are only part of the refactoring scope. In order to create a
	 * refactoring task, an object to refactor has to be provided to
	 * {@link #createRefactoringTask(DevelopmentObject)
	 * createRefactoringTask(DevelopmentObject)}.
	 * 
	 * @param root
	 *            The root to add the MDOs from.
	 */
	public void addToRefactoringScope(Root root) {
		this._prepareForAccess();

		this.addToRefactoringScope(new Root[] { root });
	}

	/**
	 * Adds MDOs of the given list of roots to the refactoring scope. The
	 * "expansion" explained in
	 * {@link #addToRefactoringScope(Root) addToRefactoringScope(Root)} is
	 * applied to all of the given roots, also.
	 * 
	 * @param roots
	 *            The roots to add the MDOs and their sub-trees of.
	 */
	public void addToRefactoringScope(Root[] roots) {
		this._prepareForAccess();

		final String method = "addToRefactoringScope(Root[])";

		if (roots == null) {
			final String lMessage = "refactoring scope array is null";

			sCategoryRefactoring.errorT(sLocation, method, lMessage);

			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		else {
			final int lSize = mRefactoringScope.size();

			for (int i = 0; i < roots.length; i++) {
				final RootImpl lRoot = (RootImpl) roots[i];

				// Only non-null roots are added.
				if (lRoot != null) {
					// Null roots are skipped here, but maximizeRefactoringScope passes every root
					// from the metamodel to expandRoot without a null check.
					mRefactoringScope.addAll(this.expandRoot(roots[i]));
				}
			}

			if (mRefactoringScope.size() != lSize) {
				sCategoryRefactoring.infoT(sLocation, method,
						"refactoring scope has changed (now "
								+ mRefactoringScope.size() + " MDO(s) in scope)");

				mRecomputeAffectedMDOs = true;
			}
		}
	}

	/**
	 * Reduces the refactoring scope to the MDOs of the objects to refactor
	 * and their sub-trees, the parent MDOs of refactored MDOs and the new
	 * parents set in relocation tasks.
	 */
	public void minimizeRefactoringScope() {
		this._prepareForAccess();

		// The scope is rebuilt only from the tasks, so MDOs added earlier through
		// addToRefactoringScope are dropped.
		mRefactoringScope.clear();

		Iterator it = mRefactoringTasks.values().iterator();

		while (it.hasNext()) {
			RefactoringTaskImpl lTask = (RefactoringTaskImpl) (it.next());
			DevelopmentObject lObject = lTask.getObjectToRefactor();

			mRefactoringScope.addAll(this.expandMDO(lObject.getMDO()));

			// If an MDO is refactored, its parent MDO has to be part of
			// the scope, also.
			if (lObject instanceof CoreMainDevelopmentObject) {
				DevelopmentObject lParent = lObject.getParent();

				if (lParent != null) {
					mRefactoringScope.add(lParent.getMDO());
				}
			}

			// If objects are relocated, their new parent has to be part
			// of the scope, also.
			if (lTask.getNewParent() != null) {
				// The new parent's MDO is added without being expanded, so its sub-tree MDOs do
				// not come along with it.
				mRefactoringScope.add(lTask.getNewParent().getMDO());
			}
		}

		mRecomputeAffectedMDOs = true;
	}

	/**
	 * Extends the refactoring scope to contain all MDOs of all roots of the
	 * metamodel that do not originate from archives. Note that this will
	 * result in a full scan of these objects when the affected MDOs are
	 * computed.
	 */
	public void maximizeRefactoringScope() {
		this._prepareForAccess();

		mRefactoringScope.clear();

		final Root[] lRoots = mMetamodel.getRoots();

		for (int i = 0; i < lRoots.length; i++) {
			mRefactoringScope.addAll(this.expandRoot(lRoots[i]));
		}

		mRecomputeAffectedMDOs = true;
	}

	/**
	 * Returns the MDOs currently in the refactoring scope.
	 * 
	 * @return The MDOs currently in the refactoring scope.
	 */
	public MainDevelopmentObject[] getRefactoringScope() {
		this._prepareForAccess();

		return (MainDevelopmentObject[]) mRefactoringScope.toArray(new MainDevelopmentObject[0]);
	}

	/**
	 * Returns the MDOs of this request's refactoring scope that are affected
	 * by the refactoring, either because of modified objects or because of
	 * references that must be refactored.
	 * <p>
	 * The affected MDOs are recomputed whenever the refactoring scope or the
	 * refactoring tasks have changed. If the refactoring scope was
	 * "maximized", calls to this method can take very long!
	 * 
	 * @return The affected MDOs of this request's refactoring scope.
	 */
	public RefactoringItem[] getAffectedMDOs() {
		this._prepareForAccess();

		// The cached result, with the items a caller has excluded, is reused until a task is
		// created or changed or the scope changes.
		if (mRecomputeAffectedMDOs) {
			this.initializeRefactoringService();
			this.scanRefactoringScope();

			mRecomputeAffectedMDOs = false;
		}

		return (RefactoringItem[]) mAffectedMDOs.values().toArray(
				new RefactoringItem[0]);
	}

	/**
	 * Executes the refactoring of the current refactoring request. This will
	 * refactor the modified objects and repair all references within the
	 * affected MDOs.
	 * <p>
	 * The refactoring request must not be used after the method's execution.
	 * 
	 * @throws RefactoringException
	 *             If a modified object is no longer valid, has a conflicting
	 *             new name, or if an affected MDO that is not excluded is
	 *             read-only.
	 */
	public void execute() throws RefactoringException {
		this._prepareForAccess();

		final String method = "execute()";
		int modifiedTasks = 0;

		// Check the objects to refactor of all modified tasks: They can only
		// be refactored if they are valid and have no conflicting name.
		Iterator it = mRefactoringTasks.values().iterator();

		while (it.hasNext()) {
			final RefactoringTaskImpl lTask = (RefactoringTaskImpl) (it.next());
			final DevelopmentObjectProxy lObjectToRefactor = (DevelopmentObjectProxy) lTask.getObjectToRefactor();

			if (lTask.isModified()) {
				modifiedTasks++;

				if (!lObjectToRefactor._isValid()) {
					final String lMessage = "the object to refactor is not valid any more: "
							+ lObjectToRefactor._getKey();

					sCategoryRefactoring.fatalT(sLocation, method, lMessage);

					throw new RefactoringException(exceptionMessage(lMessage));
				}
				else if (lTask.isConflicting()) {
					final String lMessage = "naming conflict found for object "
							+ lObjectToRefactor._getKey()
							+ " (new name: \""
							+ lTask.getNewName()
							+ "\""
							+ (lObjectToRefactor.isMDO() ? ", "
									+ "new package: \""
									+ ((MDORefactoringTask) lTask).getNewPackage()
									+ "\""
									: "") + "), refactoring aborted";

					sCategoryRefactoring.fatalT(sLocation, method, lMessage);

					throw new RefactoringException(exceptionMessage(lMessage));
				}
			}
		}

		// Nothing to do if no task was modified.
		if (modifiedTasks == 0) {
			return;
		}

		// Make sure the affected MDOs are up to date before modifying the
		// metamodel.
		this.getAffectedMDOs();

		// Lock the metamodel and execute the changes for all objects
		// to refactor and affected objects.
		synchronized (mMetamodel) {
			it = mAffectedMDOs.values().iterator();

			while (it.hasNext()) {
				final RefactoringItemImpl lItem = (RefactoringItemImpl) (it.next());
				final DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) lItem.getMDO();

				if (lItem.isExcluded()) {
					// Invalidate the associations of all DOs of an excluded
					// MDO that have deprecated references in order to avoid
					// serving outdated references.
					final HashSet lProxies = (HashSet) mProxiesToRefactorPerMDO.get(lMDO);

					if (lProxies != null) {
						final Iterator it2 = lProxies.iterator();

						while (it2.hasNext()) {
							((DevelopmentObjectProxy) it2.next())._invalidateAssociations();
						}
					}
				}
				else if (lMDO.isReadOnly()) {
					final String lMessage = "MDO is read-only, refactoring aborted: "
							+ lMDO._getKey();

					sCategoryRefactoring.fatalT(sLocation, method, lMessage);

					throw new RefactoringException(exceptionMessage(lMessage));
				}
			}

			// After all read-only MDOs have been checked, refactoring can
			// start. First the text keys are refactored, then the proxies.
			it = mAffectedMDOs.values().iterator();
			final ArrayList lEvents = new ArrayList();

			while (it.hasNext()) {
				final RefactoringItemImpl lItem = (RefactoringItemImpl) (it.next());

				// Excluded MDOs are skipped.
				if (!lItem.isExcluded()) {
					final CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject) lItem.getMDO();
					final HashSet lProxies = (HashSet) mProxiesToRefactorPerMDO.get(lMDO);

					// Only MDOs with proxies to refactor are changed.
					if (lProxies != null) {
						// Refactor the text keys of the MDO's text pool.
						((TextPoolProxy) lMDO.getTextPool()).refactorTextKeys(mRefactoringService);

						// Refactor each proxy of the MDO that needs it, using
						// its refactoring task, if any.
						final Iterator it2 = lProxies.iterator();

						while (it2.hasNext()) {
							final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it2.next();

							// The task lookup returns null for proxies that only hold references
							// to refactor; _refactor is then given no task for that proxy.
							lEvents.addAll(lProxy._refactor((RefactoringTaskImpl) mRefactoringTasks.get(lProxy),
									mRefactoringService));
						}
					}
				}
			}

			// The observers learn of the refactored objects once all are refactored.
			for (int i = 0; i < lEvents.size(); i++) {
				final MetamodelEvent lEvent = (MetamodelEvent) lEvents.get(i);
				((RootImpl) lEvent.getModifiedObject().getRoot())._getNotificationService().notifyObservers(lEvent);
			}

			// Refactoring completed, now invalidate this request.
			this.invalidate();
		}
	}

	/**
	 * Called by a task whose new name, parent, package or source path has changed.
	 */
	void taskModified() {
		mRecomputeAffectedMDOs = true;
	}

	/**
	 * Adds the given MDO to the refactoring scope without expanding it.
	 * 
	 * @param mdo
	 *            The MDO to add to the scope.
	 */
	void addMDOToRefactoringScopeNoExpand(CoreMainDevelopmentObject mdo) {
		final String method = "addMDOToRefactoringScopeNoExpand()";
		// Used inside this package; unlike the public methods it does not call _prepareForAccess.
		final int lSize = mRefactoringScope.size();

		mRefactoringScope.add(mdo);

		if (mRefactoringScope.size() != lSize) {
			sCategoryRefactoring.infoT(sLocation, method,
					"refactoring scope has changed (now "
							+ mRefactoringScope.size() + " MDO(s) in scope)");

			mRecomputeAffectedMDOs = true;
		}
	}

	/**
	 * Expands the given MDO to a list of all MDOs found when iterating over
	 * it, including the MDO itself.
	 * 
	 * @param mdo
	 *            The MDO to expand.
	 * @return A list of the MDO and all of its sub-tree MDOs.
	 */
	private ArrayList expandMDO(MainDevelopmentObject mdo) {
		ArrayList lResult = new ArrayList();
		MetamodelIterator it = mdo.iterator();

		while (it.hasNext()) {
			DevelopmentObject lObject = it.next();

			// Only MDOs are collected.
			if (lObject.isMDO()) {
				lResult.add(lObject);
			}
		}

		return lResult;
	}

	/**
	 * Expands the given root's sub-tree to a list of MDOs. MDOs originating
	 * from archives are skipped, because they are not allowed to be in the
	 * refactoring scope.
	 * 
	 * @param root
	 *            The root to expand.
	 * @return a list of the expanded MDOs of the root.
	 */
	private ArrayList expandRoot(Root root) {
		ArrayList lResult = new ArrayList();
		Vector lRootMDOs = ((RootImpl) root)._getAllChildren();
		Iterator it = lRootMDOs.iterator();

		// Expand each found MDO also.
		while (it.hasNext()) {
			MainDevelopmentObject lMDO = (MainDevelopmentObject) (it.next());

			// Only add the MDOs that do not originate from archives.
			if (!((DevelopmentObjectProxy) lMDO).originatesInArchive()) {
				lResult.addAll(this.expandMDO(lMDO));
			}
		}

		return lResult;
	}

	/**
	 * Initializes the refactoring service by filling a mapping of all
	 * refactored references in this request.
	 */
	private void initializeRefactoringService() {
		mRefactoringService.clear();

		Iterator it = mRefactoringTasks.values().iterator();

		while (it.hasNext()) {
			RefactoringTaskImpl lTask = (RefactoringTaskImpl) (it.next());
			DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) lTask.getObjectToRefactor();

			if (lTask.isModified()) {
				Reference lNewRef = lTask.getRefactoredReference();

				if (lNewRef.refersToMDO()) {
					// MDO refactoring task, skip it if only the parent
					// has changed.
					if (((MDORefactoringTaskImpl) lTask).onlyParentHasChanged()) {
						continue;
					}
				}
				else {
					// Sub-tree object, skip it if the last path segment
					// contains no ':'.
					String lPath = lNewRef.getPath();
					// For a path without '/', lastIndexOf returns -1, so the whole path becomes
					// the last segment. Example: "a/b:c" gives "b:c" and is mapped, while "a/b"
					// gives "b" and is skipped.
					String lLastSegment = lPath.substring(lPath.lastIndexOf('/') + 1);

					if (lLastSegment.indexOf(':') == -1) {
						continue;
					}
				}

				// Only the object's old key is mapped to its new reference; references to sub-tree
				// objects below it are resolved by prefix lookups in RefactoringService.
				mRefactoringService.add((Reference) lObject._getKey(), lNewRef);
			}
		}
	}

	/**
	 * Returns the refactoring item for the given <code>mdo</code>, which is
	 * part of the affected MDOs. If it is not part of the affected MDOs, yet,
	 * it is added.
	 * 
	 * @param mdo
	 *            The MDO to add to the affected MDOs.
	 * @return The RefactoringItemImpl for the given <code>mdo</code>, which
	 *         is part of the affected MDOs.
	 */
	private RefactoringItemImpl addToAffectedMDOs(CoreMainDevelopmentObject mdo) {
		// Returns the existing item so that flags set earlier in the same scan, such as mandatory
		// refactoring, are kept.
		if (mAffectedMDOs.containsKey(mdo)) {
			return (RefactoringItemImpl) mAffectedMDOs.get(mdo);
		}
		else {
			// Item is new, add it
			RefactoringItemImpl lItem = new RefactoringItemImpl(mdo);
			mAffectedMDOs.put(mdo, lItem);

			return lItem;
		}
	}

	/**
	 * Scans the current refactoring scope for modified objects and deprecated
	 * references that must be refactored. The MDOs concerned are added to the
	 * list of affected MDOs, and the proxies to refactor are collected per MDO.
	 * <p>
	 * Note that this method does NOT invalidate sub-tree objects for the time
	 * of refactoring.
	 * <p>
	 * Note that {@link #initializeRefactoringService()
	 * initializeRefactoringService()} must have been called before, because the
	 * service mapping is filled there.
	 */
	private void scanRefactoringScope() {
		mAffectedMDOs.clear();
		mProxiesToRefactorPerMDO.clear();

		Iterator it = mRefactoringScope.iterator();

		while (it.hasNext()) {
			CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject) (it.next());
			// A set may already exist for this MDO when a child MDO scanned earlier added the
			// parent proxy through the branch below.
			HashSet lProxiesToRefactor = (HashSet) mProxiesToRefactorPerMDO.get(lMDO);

			if (lProxiesToRefactor == null) {
				lProxiesToRefactor = new HashSet();
			}

			DevelopmentObjectProxy lParent = (DevelopmentObjectProxy) ((DevelopmentObjectProxy) lMDO).getParent();

			// If the parent is modified by a refactoring task, then this MDO
			// must be refactored, too.
			if (lParent != null && mRefactoringTasks.keySet().contains(lParent)) {
				RefactoringTaskImpl lTask = (RefactoringTaskImpl) mRefactoringTasks.get(lParent);

				if (lTask.isModified()) {
					addToAffectedMDOs(lMDO).setRefactoringMandatory();
					lProxiesToRefactor.add(lMDO);
				}
			}

			// If a modified object is relocated to a new parent within the
			// current MDO, the MDO must be refactored.
			Iterator it3 = mRefactoringTasks.values().iterator();

			while (it3.hasNext()) {
				RefactoringTaskImpl lTask = (RefactoringTaskImpl) (it3.next());

				if (!lTask.isModified()) {
					// This task is irrelevant
					continue;
				}
				MetamodelObject lNewParent = lTask.getNewParent();

				// The new parent is set only in case the proxy
				// has been relocated to a new parent
				if (lNewParent != null && lNewParent instanceof DevelopmentObject && ((DevelopmentObject) lNewParent).getMDO() == lMDO) {
					addToAffectedMDOs(lMDO).setRefactoringMandatory();
				}
			}

			// Every proxy of the MDO is checked against every original reference, so the cost of a
			// scan grows with the scope size times the number of mapped references.
			MetamodelIterator it2 = ((DevelopmentObjectProxy) lMDO).iterator(true, false, true);

			while (it2.hasNext()) {
				final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) (it2.next());

				if (mRefactoringTasks.keySet().contains(lProxy)) {
					final RefactoringTaskImpl lTask = (RefactoringTaskImpl) mRefactoringTasks.get(lProxy);

					// A modified proxy makes its MDO mandatory for
					// refactoring.
					if (lTask.isModified()) {
						addToAffectedMDOs(lMDO).setRefactoringMandatory();

						lProxiesToRefactor.add(lProxy);

						// If the modified proxy is the MDO itself and the
						// MDO has a parent, the parent's MDO is affected as
						// well and the parent proxy has to be refactored.
						if (lProxy == lMDO && lParent != null) {
							addToAffectedMDOs(lParent._getMDO()).setRefactoringMandatory();

							HashSet lParentProxies = (HashSet) mProxiesToRefactorPerMDO.get(lParent.getMDO());

							if (lParentProxies == null) {
								lParentProxies = new HashSet();
								mProxiesToRefactorPerMDO.put(lParent.getMDO(), lParentProxies);
							}

							lParentProxies.add(lParent);
						}
					}
				}

				// Search for references of the proxy that have deprecated
				// parts. If found, the current proxy is marked as
				// affected object.
				Iterator it31 = mRefactoringService.keySet().iterator();

				while (it31.hasNext()) {
					// An MDO reached only through this branch is added without being marked
					// mandatory, unlike MDOs that hold modified objects.
					if (lProxy._getState()._hasReferencesToRefactor((Reference) it31.next())) {
						addToAffectedMDOs(lMDO);

						lProxiesToRefactor.add(lProxy);
					}
				}
			}

			// Empty sets are not stored, so execute() can treat a null lookup as "nothing to
			// change in this MDO".
			if (!lProxiesToRefactor.isEmpty()) {
				mProxiesToRefactorPerMDO.put(lMDO, lProxiesToRefactor);
			}
		}
	}

	/**
	 * Invalidates the refactoring request after execution. Further access is
	 * not allowed.
	 */
	private void invalidate() {
		mRefactoringTasks = null;
		mRefactoringScope = null;
		mAffectedMDOs = null;
		mProxiesToRefactorPerMDO = null;
		mRefactoringService = null;

		mIsValid = false;
	}

	/**
	 * Prepares the request for any kind of access by ensuring the request is
	 * not already executed (if executed, no access is allowed any more).
	 * 
	 * @throws ObjectInvalidException
	 *             If the request was already executed.
	 */
	private void _prepareForAccess() throws ObjectInvalidException {
		final String method = "_prepareForAccess()";

		if (!mIsValid) {
			final String lMessage = "attempt to access invalid refactoring request (already run): "
					+ this;

			sCategoryObjectAccess.errorT(sLocation, method, lMessage);

			throw new ObjectInvalidException(exceptionMessage(lMessage));
		}
	}

	/**
	 * Builds the exception message by converting the given <code>message</code>
	 * into an exception friendly one.
	 * 
	 * @param message
	 *            The message to transform.
	 * @return the exception friendly message.
	 */
	private String exceptionMessage(String message) {
		// Throws on an empty message; every caller passes a non-empty literal. Example: "object to
		// refactor is null" becomes "Object to refactor is null!".
		return message.substring(0, 1).toUpperCase() + message.substring(1)
				+ "!";
	}
}

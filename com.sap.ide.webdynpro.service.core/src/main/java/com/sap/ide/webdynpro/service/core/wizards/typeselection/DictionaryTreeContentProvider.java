/*
 * Supplies a JFace tree viewer with data dictionary types arranged as root, dictionaries, an
 * optional per-kind node, package groups, types and, optionally, structure elements. The viewer
 * input must be a DictionaryRoot wrapper; getElements unwraps it and getChildren then builds each
 * level lazily, caching dictionaries, nodes and per-dictionary package lists in fields that
 * inputChanged clears. getParent reads those caches, so it first forces a full build through
 * ensureContentIsBuilt. The node level between a dictionary and its packages is shown only when
 * both structures and simple types are built. Metamodel events on a dictionary root refresh that
 * element in the viewer.
 */
package com.sap.ide.webdynpro.service.core.wizards.typeselection;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Also registered as a metamodel observer; update relies on inputChanged having stored the viewer
 * first.
 */
public class DictionaryTreeContentProvider implements ITreeContentProvider, DevelopmentObjectObserver {
	/**
	 * Shared result for leaves and unknown elements.
	 */
	private static final Object[] EMPTY_ARRAY = new Object[] {};

	/**
	 * Construction flags that decide which kinds of types and which tree levels appear.
	 */
	private boolean mBuildStructures;
	private boolean mBuildSimpleTypes;
	private boolean mBuildStructureFields;
	private TreeViewer mViewer;
	private DtDictionaryRoot mDictionaryRoot;
	/**
	 * One local dictionary followed by one entry per logical dictionary; null until
	 * getDictionaries first runs after getElements.
	 */
	private List mDictionaries;
	/**
	 * Maps each Dictionary to its cached list of simple type packages followed by default-package
	 * simple types; the structure map below has the same layout.
	 */
	private Map mSimpleTypesForDictionary;
	private Map mStructuresForDictionary;
	/**
	 * One node per dictionary and type kind, created on demand by getNode so the same instance is
	 * reused and found again by lookupNode.
	 */
	private List mNodes;

	/**
	 * Creates a new <code>DictionaryTreeContentProvider</code>.
	 *
	 * @param buildStructures A boolean which determines whether to build a list
	 * 												of <code>DtGeneralStructures</code>.
	 * @param buildSimpleTypes A boolean which determines whether to build a list
	 * 												 of <code>DtSimpleType</code>s
	 * @param buildStructureFields A boolean which determines whether structures
	 * 												 show their elements as children
	 */
	public DictionaryTreeContentProvider(boolean buildStructures, boolean buildSimpleTypes, boolean buildStructureFields) {
		mBuildStructures = buildStructures;
		mBuildSimpleTypes = buildSimpleTypes;
		mBuildStructureFields = buildStructureFields;
	}
	
	/*
	 * Method declared on ITreeContentProvider.
	 */
	public Object[] getChildren(Object parent) {
		// The root expands to the cached dictionaries.
		if (parent instanceof DtDictionaryRoot) {
			return getDictionaries().toArray();
		} else if (parent instanceof Dictionary) {
			List children = new ArrayList();
            Node node;
			// With the node level shown, a dictionary holds one node per kind; otherwise the
			// packages and types of that kind are placed directly under the dictionary.
			if (mBuildStructures) {
				node = getNode((Dictionary) parent, DtGeneralStructure.class);
                if (isNodeVisible(node) ) {
                    children.add(node);
                } else {
                    // This replaces the still-empty list with a fresh copy, so the simple types
                    // below may be appended without touching the cache.
                    children = getTypesInPackages((Dictionary) parent, DtGeneralStructure.class);
                }
			}
			if (mBuildSimpleTypes) {
				node = getNode((Dictionary) parent, DtSimpleType.class);
                if (isNodeVisible(node)) {
                    children.add(node);
                } else {
				    children.addAll(getTypesInPackages((Dictionary) parent, DtSimpleType.class));
                }
			}
			return children.toArray();
		} else if (parent instanceof Node) {
			// A node expands to the packages and default-package types of its own kind.
			return getTypesInPackages((Node) parent).toArray();
		} else if (parent instanceof StructurePackage) {
			return ((StructurePackage) parent).getStructures();
		} else if (parent instanceof SimpleTypePackage) {
			return ((SimpleTypePackage) parent).getSimpleTypes();
		} else if (parent instanceof DtGeneralStructure && mBuildStructureFields) {
			return ((DtGeneralStructure) parent).getStructureElements();
		} else {
			return EMPTY_ARRAY;
		}
	}

	/*
	 * Method declared on ITreeContentProvider.
	 */
	public Object getParent(Object element) {
		if (element instanceof DtDictionaryRoot) {
			return null;
		} else if (element instanceof Dictionary) {
			return mDictionaryRoot;
		} else if (element instanceof Node) {
			return ((Node) element).getDictionary();
		} else if (element instanceof TypePackage) {
            // A package hangs under its node when the node level is shown, otherwise under the
            // node's dictionary.
            Node node = lookupNode((TypePackage) element);
            return isNodeVisible(node) ? node : getParent(node);
		} else if (element instanceof DtSimpleType) {
			// A type belongs to a package when one with its package name exists; default-package
			// types never match one and go under their node or dictionary instead.
			TypePackage pack = lookupPackage((DtSimpleType) element);
			if (pack != null) {
				return pack;
			} else {
				Node node = lookupNode((DtSimpleType) element);
                // If no node contains the type, getParent(null) matches no branch and the result
                // is null.
                return isNodeVisible(node) ? node : getParent(node);
			}
		} else if (element instanceof DtGeneralStructure) {
			TypePackage pack = lookupPackage((DtGeneralStructure) element);
			if (pack != null) {
				return pack;
			} else {
                Node node = lookupNode((DtGeneralStructure) element);
                return isNodeVisible(node) ? node : getParent(node);
			}			
		} else if (element instanceof DtStructureElement) {
			// Structure elements answer their owning structure directly, without using the caches.
			return ((DtStructureElement) element).getStructure();
		}
		return null;
	}

	/*
	 * Method declared on ITreeContentProvider.
	 */
	public boolean hasChildren(Object element) {
		// Simple types and structure elements are always leaves, decided without building
		// children.
		if (element instanceof DtSimpleType || element instanceof DtStructureElement) {
			return false;
        } else if (element instanceof DtGeneralStructure) {
            // Structures only have children when fields are built; otherwise false avoids calling
            // getChildren.
            if (!mBuildStructureFields) {
                return false;
            }
		}
		// Every other element computes its full child array, which also fills the caches as a side
		// effect.
		return getChildren(element).length > 0;
	}

	/*
	 * Method declared on IStructuredContentProvider.
	 */
	public Object[] getElements(Object inputElement) {
		// Only the DictionaryRoot wrapper is accepted; its root is stored because getDictionaries
		// and getParent read it.
		if (inputElement instanceof DictionaryRoot) {
			mDictionaryRoot = ((DictionaryRoot) inputElement).getDictionaryRoot();
			return new Object[] { mDictionaryRoot };
		} else {
			return EMPTY_ARRAY;
		}
	}

	/*
	 * Method declared on IContentProvider.
	 */
	public void dispose() {
		
	}

	/*
	 * Method declared on IContentProvider.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The cast requires a TreeViewer; all caches are dropped so the next getChildren call
		// rebuilds them for the new input.
		mViewer = (TreeViewer) viewer;
		mDictionaries = null;
		mDictionaryRoot = null;
		mNodes = null;
		mSimpleTypesForDictionary = null;
		mStructuresForDictionary = null;
	}

	/*
	 * Method from DevelopmentObjectObserver interface.
	 */
	public void update(MetamodelEvent event) {
		// Only changes to a dictionary root cause a refresh, and only of that element's subtree.
		if (event.getModifiedObject() instanceof DtDictionaryRoot) {
			mViewer.refresh(event.getModifiedObject());
		}
	}

	/*
	 * Method from DevelopmentObjectObserver interface.
	 */
	public void update(MetamodelEvent[] events) {
		// Each event in the batch is handled in array order by the single-event method.
		for (int i = 0; i < events.length; i++) {
			update(events[i]);
		}
	}

    /**
     * Finds or creates the node for a dictionary and kind. Dictionary does not override equals, so
     * matching is by identity, which works because dictionaries are cached in mDictionaries.
     */
    private Node getNode(Dictionary dictionary, Class type) {
        if (mNodes == null) {
            mNodes = new ArrayList();
        }
        Iterator iter = mNodes.iterator();
        while (iter.hasNext()) {
            Node node = (Node) iter.next();
            // A node matches when its kind class is the requested class or a supertype of it.
            if (node.getDictionary().equals(dictionary) && node.getType().isAssignableFrom(type)) {
                return node;
            }
        }         
        Node newNode = null;
        // Classes that are neither structures nor simple types yield null and nothing is added to
        // the list.
        if (DtGeneralStructure.class.isAssignableFrom(type)) {
            newNode = new StructureNode(dictionary);
        } else if (DtSimpleType.class.isAssignableFrom(type)) {
            newNode = new SimpleTypeNode(dictionary);
        }
        
        if (newNode != null) {
            mNodes.add(newNode);
        }
        return newNode;
    }
    
	/**
	 * Returns a list of types and packages in the given node.
	 * The packages are represented as instances of the <code>TypePackage</code> subclasses.
	 * 
	 * @param node The node to get the types and packages of
	 * @return A list of types and <code>TypePackage</code>s 
	 */
    private List getTypesInPackages(Node node) {
        // Node kinds other than the two shown give an empty list.
        if (node instanceof StructureNode) {
            return getTypesInPackages(node.getDictionary(), DtGeneralStructure.class);
        } else if (node instanceof SimpleTypeNode) {
            return getTypesInPackages(node.getDictionary(), DtSimpleType.class);
        } else {
            return Collections.EMPTY_LIST;
        }
    }
	
	/**
	 * Returns a list of types and packages in the given 
     * <code>Dictionary</code>. The packages are represented as instances of the 
     * <code>TypePackage</code> subclasses.
	 * 
     * @param dictionary The <code>Dictionary</code> to get the types and packages from
     * @param type The class of the type to filter on 
	 * @return A list of types and <code>TypePackage</code>s 
	 */
	private List getTypesInPackages(Dictionary dictionary, Class type) {
		// Copies the cached list into a new one so callers can add to the result safely; any class
		// other than the two known kinds gives an empty list.
		List packages = new ArrayList();
		if (DtGeneralStructure.class.isAssignableFrom(type)) {
			packages.addAll(getStructuresInPackages(dictionary));
		} else if (DtSimpleType.class.isAssignableFrom(type)) {
			packages.addAll(getSimpleTypesInPackages(dictionary));
		}	
		return packages;
	}
	
    /**
     * A <code>DtSimpleType</code> filter.
     * 
     * @param type the <code>DtSimpleType</code> that is about to be added
     * @return true if the simple type should be added, false otherwise
     */
    protected boolean filterSimpleType(DtSimpleType type) {
        // Decides which simple types are placed in the tree; subclasses may override it.
        String packageName = ((MainDevelopmentObject) type).getPackage();
        String typeName = ((MetamodelObject) type).getName();
        // Default-package types always pass this filter.
        if (!isDefaultPackage(packageName)) {
            // The package named exactly com.sap.dictionary is hidden completely.
            if (packageName.equals("com.sap.dictionary")) {
                return false;
            } else if (packageName.startsWith("com.sap.dictionary.predefined.currency")) {
                if (!typeName.equals("currency") && !typeName.equals("currencyNormalized")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A <code>DtGeneralStructure</code> filter.
     * 
     * @param structure the <code>DtGeneralStructure</code> that is about to be added
     * @return true if the structure should be added, false otherwise
     */
    protected boolean filterStructure(DtGeneralStructure structure) {
        // Keeps every structure; subclasses may override it to hide some.
        return true;
    }

    /**
     * Checks a <code>Node</code> for displayability.
     * 
     * @param node The <code>Node</code> to check
     * @return true if the node is displayable, false otherwise
     */
    protected boolean isNodeVisible(Node node) {
        // For example, with only structures built the node is hidden and a dictionary's children
        // are its structure packages directly.
        return node != null && mBuildStructures && mBuildSimpleTypes;
    }

    /**
     * Builds the dictionary list once per input. On LoadException the failure is logged and the
     * list keeps only the local dictionary, and this cached list is not rebuilt until the input
     * changes.
     */
    private List getDictionaries() {
		if (mDictionaries == null) {
			mDictionaries = new ArrayList();
			// The local dictionary is always first, ahead of the logical dictionaries in the order
			// the root returns them.
			mDictionaries.add(new LocalDictionary(mDictionaryRoot));
			
			try {
				DtLogicalDictionary[] logicalDictionaries = mDictionaryRoot.getLogicalDictionaries();
				for (int i = 0; i < logicalDictionaries.length; i++) {
					mDictionaries.add(new LogicalDictionary(mDictionaryRoot, logicalDictionaries[i]));
				}
			} catch (LoadException e) {
				ServiceCorePlugin.internalError(getClass(), "getDictionaries()", "Failed to load dictionaries", e, false);
			}
		}
		return mDictionaries;
	}

    /**
     * Forces the caches to be built, then scans every dictionary's list for a package with the
     * type's package name. Matching uses the name alone, and HashMap iteration order decides which
     * dictionary is searched first.
     */
    private TypePackage lookupPackage(DtSimpleType simpleType) {
		ensureContentIsBuilt(simpleType);
		Iterator iter = mSimpleTypesForDictionary.values().iterator();
		while (iter.hasNext()) {
			List simpleTypes = (List) iter.next();
			Iterator iterator = simpleTypes.iterator();
			while (iterator.hasNext()) {
				Object entry = iterator.next();
				if (entry instanceof TypePackage) {
					if (((TypePackage) entry).getPackageName().equals(((MainDevelopmentObject) simpleType).getPackage())) {
						return (TypePackage) entry;
					}
				}
			}
		}
		return null;
    }

    /**
     * Same search as for simple types, over the structure lists.
     */
    private TypePackage lookupPackage(DtGeneralStructure structure) {
		ensureContentIsBuilt(structure);
		Iterator iter = mStructuresForDictionary.values().iterator();
		while (iter.hasNext()) {
			List simpleTypes = (List) iter.next();
			Iterator iterator = simpleTypes.iterator();
			while (iterator.hasNext()) {
				Object entry = iterator.next();
				if (entry instanceof TypePackage) {
					if (((TypePackage) entry).getPackageName().equals(((MainDevelopmentObject) structure).getPackage())) {
						return (TypePackage) entry;
					}
				}
			}
		}
		return null;
    }

    /**
     * Finds the node of the package's own dictionary whose kind corresponds to the package
     * subclass.
     */
    private Node lookupNode(TypePackage typePackage) {
		Dictionary dic = typePackage.getDictionary();
        Iterator iter = mNodes.iterator();
		while (iter.hasNext()) {
			Node node = (Node) iter.next();
            if (node.getDictionary().equals(dic) && ((DtGeneralStructure.class.isAssignableFrom(node.getType()) && typePackage instanceof StructurePackage) || 
                (DtSimpleType.class.isAssignableFrom(node.getType()) && typePackage instanceof SimpleTypePackage)) ) {
                return node;
            }
		}
		return null;
    }

    /**
     * Returns the first simple type node whose dictionary lists the given type, or null if none
     * does.
     */
    private Node lookupNode(DtSimpleType simpleType) {
		ensureContentIsBuilt(simpleType);
		Iterator iter = mNodes.iterator();
		while (iter.hasNext()) {
			Node node = (Node) iter.next();
			if (node instanceof SimpleTypeNode) {
				DtSimpleType[] types = node.getDictionary().getSimpleTypes();
				for (int i = 0; i < types.length; i++) {
					if (types[i].equals(simpleType)) {
						return node;
					}
				}
			}
		}
        return null;
    }

    /**
     * Returns the first structure node whose dictionary lists the given structure, or null if none
     * does.
     */
    private Node lookupNode(DtGeneralStructure structure) {
		ensureContentIsBuilt(structure);
		Iterator iter = mNodes.iterator();
		while (iter.hasNext()) {
			Node node = (Node) iter.next();
			if (node instanceof StructureNode) {
				DtGeneralStructure[] structures = node.getDictionary().getStructures();
				for (int i = 0; i < structures.length; i++) {
					if (structures[i].equals(structure)) {
						return node;
					}
				}
			}
		}
        return null;
    }

    /**
     * Fills the caches by walking the tree from the type's own root and calling getChildren only
     * for its side effects. It runs while either map is missing.
     */
    private void ensureContentIsBuilt(DtDataType type) {
		if (mSimpleTypesForDictionary == null || mStructuresForDictionary == null) {
			// Using the type's root also sets mDictionaryRoot through getElements.
			Object[] elements = getElements(new DictionaryRoot((DtDictionaryRoot) ((DevelopmentObject) type).getRoot()));
			for (int i = 0; i < elements.length; i++) {
				// Three levels suffice: root to dictionaries, dictionaries to nodes or packages,
				// and nodes to their package lists, which are what populate the maps.
				Object[] children = getChildren(elements[i]);
				for (int j = 0; j < children.length; j++) {
					Object[] subChildren = getChildren(children[j]);
					for (int k = 0; k < subChildren.length; k++) {
						getChildren(subChildren[k]);
					}
				}
			}			
		}
    }
	
	/**
	 * Builds and caches one dictionary's simple type list. Named packages come first in first-seen
	 * order, followed by default-package types. For example, types A in p, B in the default
	 * package, C in p and D in q give [package p {A, C}, package q {D}, B].
	 */
	private List getSimpleTypesInPackages(Dictionary dictionary) {
		if (mSimpleTypesForDictionary == null) {
			mSimpleTypesForDictionary = new HashMap();
		}
		List simpleTypes = (List) mSimpleTypesForDictionary.get(dictionary);
		if (simpleTypes != null) {
			return simpleTypes;
		}
		simpleTypes = new ArrayList();
		// The list is registered before it is filled, so the cached entry and the returned list
		// are the same object.
		mSimpleTypesForDictionary.put(dictionary, simpleTypes);
		DtSimpleType[] types = dictionary.getSimpleTypes();
		for (int i = 0; i < types.length; i++) {
			String packageName = ((MainDevelopmentObject) types[i]).getPackage();
			boolean createPackage = true;
			if (!isDefaultPackage(packageName)) {
				for (int j = 0; j < simpleTypes.size(); j++) {
					// The cast holds because only packages are in the list during this first pass.
					SimpleTypePackage thePackage = (SimpleTypePackage) simpleTypes.get(j);
					if (thePackage.getPackageName().equals(packageName)) {
                        if (filterSimpleType(types[i])) {
                            thePackage.addType(types[i]);
                        }
						createPackage = false;
						break;
					}
				}
                // A package is created only by a type that passes the filter; if the first type
                // seen is filtered out, a later type with the same package name creates the
                // package.
                if (createPackage && filterSimpleType(types[i]) ) {
					simpleTypes.add(new SimpleTypePackage(types[i], dictionary));
				}
			}
		}
		// Second pass appends default-package types after all packages.
		for (int i = 0; i < types.length; i++) {
			String packageName = ((MainDevelopmentObject) types[i]).getPackage();
			if (isDefaultPackage(packageName) && filterSimpleType(types[i])) {
				simpleTypes.add(types[i]);
			}
		}
		return simpleTypes;
	}
	
	/**
	 * Same grouping as for simple types, using filterStructure and the structure map.
	 */
	private List getStructuresInPackages(Dictionary dictionary) {
		if (mStructuresForDictionary == null) {
			mStructuresForDictionary = new HashMap();
		}
		List structureList = (List) mStructuresForDictionary.get(dictionary);
		if (structureList != null) {
			return structureList;
		}
		structureList = new ArrayList();
		mStructuresForDictionary.put(dictionary, structureList);
		DtGeneralStructure[] structures = dictionary.getStructures();
		for (int i = 0; i < structures.length; i++) {
			String packageName = ((MainDevelopmentObject) structures[i]).getPackage();
			boolean createPackage = true;
			if (!isDefaultPackage(packageName)) {
				for (int j = 0; j < structureList.size(); j++) {
					StructurePackage thePackage = (StructurePackage) structureList.get(j);
					if (thePackage.getPackageName().equals(packageName)) {
                        if (filterStructure(structures[i])) {
                            thePackage.addStructure(structures[i]);
                        }
                        createPackage = false;
						break;
					}
				}
				// As with simple types, a filtered-out type creates no package, and a later type
				// with the same name may create it.
				if (createPackage && filterStructure(structures[i])) {
					structureList.add(new StructurePackage(structures[i], dictionary));
				}
			}
		}
		// Default-package structures are appended after all packages.
		for (int i = 0; i < structures.length; i++) {
			String packageName = ((MainDevelopmentObject) structures[i]).getPackage();
			if (isDefaultPackage(packageName) && filterStructure(structures[i])) {
				structureList.add(structures[i]);
			}
		}
		return structureList;
	}

    /**
     * Null and empty names both count as the default package; such types are listed directly and
     * never grouped.
     */
    protected boolean isDefaultPackage(String packageName) {
        return packageName == null || packageName.equals("");
    }

	/**
	 * Wrapper used as the viewer input; getElements recognizes only this type.
	 */
	public static class DictionaryRoot {
		private DtDictionaryRoot mDictionaryRoot;
		
		public DictionaryRoot(DtDictionaryRoot dictionaryRoot) {
			mDictionaryRoot = dictionaryRoot;
		}
		
		public DtDictionaryRoot getDictionaryRoot() {
			return mDictionaryRoot;
		}
		
		public String toString() {
			return "Dictionary root: " + ((MetamodelObject) mDictionaryRoot).getName();
		}
	}
	
	/**
	 * Base for one dictionary's view of the root. It keeps identity equality, so it serves as a
	 * map key and node owner per instance, and subclasses cache their type lists lazily in the two
	 * fields below.
	 */
	static abstract class Dictionary {
		private DtDictionaryRoot mDictionaryRoot; 
		protected List mStructures;
		protected List mSimpleTypes;
		
		Dictionary(DtDictionaryRoot dictionaryRoot) {
			mDictionaryRoot = dictionaryRoot;
		}
	
		DtDictionaryRoot getDictionaryRoot() {
			return mDictionaryRoot;
		}
		
		abstract DtGeneralStructure[] getStructures();

		abstract DtSimpleType[] getSimpleTypes();
		
		public String toString() {
			return "Dictionary: " + ((MetamodelObject) mDictionaryRoot).getName();
		}	
	}
	
	static class LogicalDictionary extends Dictionary {
		private DtLogicalDictionary mLogicalDictionary;
		
		LogicalDictionary(DtDictionaryRoot dictionaryRoot, DtLogicalDictionary logicalDictionary) {
			super(dictionaryRoot);
			mLogicalDictionary = logicalDictionary;
		}
		
		DtLogicalDictionary getLogicalDictionary() {
			return mLogicalDictionary;
		}
		
		/**
		 * Loads the root's structures in the logical dictionary's package once. On LoadException
		 * the failure is logged and an empty list is cached.
		 */
		DtGeneralStructure[] getStructures() {
			if (mStructures == null) {
				mStructures = new ArrayList();
				try {
					DtGeneralStructure[] structures = getDictionaryRoot().getStructures(((MainDevelopmentObject) mLogicalDictionary).getPackage());
					for (int i = 0; i < structures.length; i++) {
						mStructures.add(structures[i]);
					}
				} catch (LoadException e) {
					ServiceCorePlugin.internalError(getClass(), "getStructures", "Failed to load structures from dictionary root", e, false);
				}
			}
			return (DtGeneralStructure[]) mStructures.toArray(new DtGeneralStructure[mStructures.size()]);			
		}
		
		/**
		 * Loads the root's simple types in the logical dictionary's package once. On LoadException
		 * the failure is logged and an empty list is cached.
		 */
		DtSimpleType[] getSimpleTypes() {
			if (mSimpleTypes == null) {
				mSimpleTypes = new ArrayList();
				try {
					DtSimpleType[] simpleTypes = getDictionaryRoot().getSimpleTypes(((MainDevelopmentObject) mLogicalDictionary).getPackage());
					for (int i = 0; i < simpleTypes.length; i++) {
						mSimpleTypes.add(simpleTypes[i]);
					}
				} catch (LoadException e) {
					ServiceCorePlugin.internalError(getClass(), "getSimpleTypes", "Failed to load simple types from dictionary root", e, false);
				}
			}
			return (DtSimpleType[]) mSimpleTypes.toArray(new DtSimpleType[mSimpleTypes.size()]);
		}
	}
	
	static class LocalDictionary extends Dictionary {
		
		LocalDictionary(DtDictionaryRoot dictionaryRoot) {
			super(dictionaryRoot);
		}

		public String toString() {
			return "Local Dictionary";
		}
		
		/**
		 * Keeps only the root's structures that have no logical dictionary; the result is cached
		 * after the first call.
		 */
		DtGeneralStructure[] getStructures() {
			if (mStructures == null) {
				mStructures = new ArrayList();
				try {
					DtGeneralStructure[] structures = getDictionaryRoot().getStructures();
					for (int i = 0; i < structures.length; i++) {
						if (!((DtDataType) structures[i]).hasLogicalDictionary()) {
							mStructures.add(structures[i]);
						}
					}
				} catch (LoadException e) {
					ServiceCorePlugin.internalError(getClass(), "getStructures", "Failed to load structures from dictionary root", e, false);
				}
			}
			return (DtGeneralStructure[]) mStructures.toArray(new DtGeneralStructure[mStructures.size()]);
		}
		
		/**
		 * Keeps only the root's simple types that have no logical dictionary; the result is cached
		 * after the first call.
		 */
		DtSimpleType[] getSimpleTypes() {
			if (mSimpleTypes == null) {
				mSimpleTypes = new ArrayList();
				try {
					DtSimpleType[] simpleTypes = getDictionaryRoot().getSimpleTypes();
					for (int i = 0; i < simpleTypes.length; i++) {
						if (!((DtDataType) simpleTypes[i]).hasLogicalDictionary()) {
							mSimpleTypes.add(simpleTypes[i]);
						}
					}
				} catch (LoadException e) {
					ServiceCorePlugin.internalError(getClass(), "getSimpleTypes", "Failed to load simple types from dictionary root", e, false);
				}
			}
			return (DtSimpleType[]) mSimpleTypes.toArray(new DtSimpleType[mSimpleTypes.size()]);
		}
	}
	
	/** 
	 * This class is used to represent a package of types of a <code>Dictionary</code>. 
	 */
	static abstract class TypePackage {
		/**
		 * Always a non-default name, because packages are created only for named packages.
		 */
		private String mPackageName;
		/**
		 * Holds the owning Dictionary, which lookupNode uses to find the matching node.
		 */
		private Dictionary mDictionaryRoot;
		
		TypePackage(String packageName, Dictionary dictionary) {
			mPackageName = packageName;
			mDictionaryRoot = dictionary;
		}
		
		String getPackageName() {
			return mPackageName;
		}
		
		Dictionary getDictionary() {
			return mDictionaryRoot;
		}
		
		public String toString() {
			return "Package: " + mPackageName;
		}
	}
	
	/** 
	 * This class is used to represent an internal package of the <code>DtSimpleType</code>s. 
	 */
	static class SimpleTypePackage extends TypePackage {
		private List mTypes = new ArrayList();
	
		/**
		 * A package is created from its first accepted type, which also supplies the package name.
		 */
		SimpleTypePackage(DtSimpleType type, Dictionary dictionary) {
			super(((MainDevelopmentObject) type).getPackage(), dictionary);
			mTypes.add(type);
		}
		
		void addType(DtSimpleType type) {
			mTypes.add(type);
		}
		
		/**
		 * Returns a new array, so callers cannot change the package's list through it.
		 */
		DtSimpleType[] getSimpleTypes() {
			DtSimpleType[] types = new DtSimpleType[mTypes.size()];
			return (DtSimpleType[]) mTypes.toArray(types);
		}		
	}

	/** 
	 * This class is used to represent an internal package of the <code>DtGeneralStructure</code>s.
	 */
	static class StructurePackage extends TypePackage {
		private List mStructures = new ArrayList();

		StructurePackage(DtGeneralStructure structure, Dictionary dictionary) {
			super(((MainDevelopmentObject) structure).getPackage(), dictionary);
			mStructures.add(structure);
		}
		
		void addStructure(DtGeneralStructure structure) {
			mStructures.add(structure);
		}
		
		/**
		 * Returns a new array, so callers cannot change the package's list through it.
		 */
		DtGeneralStructure[] getStructures() {
			DtGeneralStructure[] structures = new DtGeneralStructure[mStructures.size()];
			return (DtGeneralStructure[]) mStructures.toArray(structures);
		}		
	}

    /** 
     * A <code>Node</code> represents a specific type (<code>DtSimpleType</code> or <code>DtGeneralStructure</code>)
     * of a <code>Dictionary</code>'s types.
     */
    static abstract class Node {
        private Dictionary mParentDictionary;
        /**
         * Kind class compared with isAssignableFrom by getNode and lookupNode to tell the two node
         * kinds apart.
         */
        private Class mType;
        
        Node(Dictionary dictionary, Class type) {
            mParentDictionary = dictionary;
            mType = type;
        }
        
        Dictionary getDictionary() {
            return mParentDictionary;
        }
        
        Class getType() {
            return mType;
        }
        
        public String toString() {
            return "Node: " + mParentDictionary.toString() + ", type: " + mType;
        }
}
    
    /** 
     * A <code>StructureNode</code> represents the node of <code>DtGeneralStructure</code>s of
     * a <code>Dictionary</code>'s types.
     */
    static class StructureNode extends Node {
        
        StructureNode(Dictionary dictionary) {
            super(dictionary, DtGeneralStructure.class);
        }        
    }
    
    /** 
     * A <code>SimpleTypeNode</code> represents the node of <code>DtSimpleType</code>s of
     * a <code>Dictionary</code>'s types.
     */
    static class SimpleTypeNode extends Node {
        
        SimpleTypeNode(Dictionary dictionary) {
            super(dictionary, DtSimpleType.class);
        }
    }
}

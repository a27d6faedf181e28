/*
 * Holds the state of a JavaBean model import. That state covers the chosen bean source, the
 * selected model classes, the other classes found in JARs, the relations between model classes,
 * and the settings for dependency, hierarchy and project search scope. setJavaBeanSource empties
 * both class lists, and initializeJavaBeanSource or the add methods fill them again. The relation
 * flow runs in this order: initializeRelationsToResolve collects the relations of the selected
 * classes into mRelations, identifyTargetClasses and updateModelRelations link targets and merge
 * opposite pairs, and areRelationResolutionsValid checks the selected ones. The two
 * getProjectSearchScope methods build JDT search scopes over the workspace project that has the
 * metamodel's name.
 */
package com.sap.ide.metamodel.importers.javabean;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.TypeNameMatch;

public class JavaBeanModelData 
{
	/**
	 * Column labels; getTableHeaders builds its header arrays from some of them.
	 */
	public static String MODEL_CLASS_NAME = "Model Class";
	public static String MODEL_STATUS = "Status";
	public static String MODEL_RELATION_NAME = "Name";
	public static String MODEL_SOURCE_ROLE = "Source Role";
	public static String MODEL_TARGET_ROLE = "Target Role";
	public static String MODEL_MODEL_CLASS = "Target Model Class";
	/**
	 * Values for getTableHeaders: 0 gives four headers, 1 gives five, and any other value gives an
	 * empty array.
	 */
	public static int GET_MODEL_RELATION_DETAILS = 0;
	public static int GET_MORE_MODEL_RELATION_DETAILS = 1;	
	
	
	/**
	 * Values for mJavaBeanSource. The JAR and public part sources are filled from mJARList by
	 * initializeJavaBeanSource; the class finder source is refreshed by introspecting the classes
	 * already selected.
	 */
	public static int SOURCE_JAR_FILE = 2;
	public static int SOURCE_CLASS_FINDER = 3;
	public static int SOURCE_DC_PUBLIC_PART = 4;
	
	/**
	 * Values for mJARDependency; setJavaBeanSource sets it to -1, which matches neither value, for
	 * every source except SOURCE_JAR_FILE.
	 */
	public static int DESIGN_TIME_DEPENDENCY = 5;
	public static int DEPLOY_TIME_DEPENDENCY = 6;
	/**
	 * Values for mProjectSourceOption and for the option argument of getProjectSearchScope:
	 * ASSOCIATED_PROJECTS_ASLO scopes the whole Java project, and any other value narrows the
	 * scope to source folders.
	 */
	public static int ONLY_SOURCE_FOLDERS = 7;
	public static int ASSOCIATED_PROJECTS_ASLO = 8;
	
	/**
	 * Its keys are JAR paths, and each key is read as a String; initializeJavaBeanSource and
	 * updateJavaBeanSource walk the keys and hand the whole map to JavaBeanAnalyser.
	 */
	private HashMap mJARList;
	private String mModelName;
	/**
	 * Selected model classes; addModelClass keeps their names unique.
	 */
	private ArrayList mModelClasses;
	/**
	 * Classes found in the JARs besides the model beans; clearInheritedProperties looks up
	 * superclass properties here.
	 */
	private ArrayList mJarClasses;
	/**
	 * Relations of all model classes; null until initializeRelationsToResolve first runs, then
	 * rebuilt by identifiedRelationsForModel.
	 */
	private JavaBeanModelRelation[] mRelations;
	/**
	 * Overwritten by selectUsedPublicPart and by every loop pass of
	 * initialize/updateJavaBeanSource, so after those methods it holds the last JAR key visited.
	 */
	private String mJarPath;
	
	private int mPageStatus;
	private int mJavaBeanSource;
	private int mJARDependency;
	private boolean mAddHierarchy;
	
	private boolean mIsDCProject;
	/**
	 * Filled by initializeDCPublicParts: the array lists library file names behind one extra
	 * leading entry, and the map gives each name its OS path.
	 */
	private String[] mUsedPublicParts;
	private Map mUsedPPMap;
	private boolean mImportStatus;
	private boolean mInherited;	
	
	private boolean mNotifyHierarchyStatus;
	
	private IJavaSearchScope mJavaBeanSearchScope;
	private int mProjectSourceOption;
	
	/**
	 * Cached type search results. An empty array with a false flag means nothing has been stored
	 * yet, so the flag, not the array length, tells an empty result apart from one not yet
	 * computed.
	 */
	private TypeNameMatch[] mOnlyProjectTypeInfo;
	private boolean mOnlyProjectTypeInfoInitialized;
	
	private TypeNameMatch[] mCompleteProjectTypeInfo;
	private boolean mCompleteProjectTypeInfoInitialized;
	
	/**
	 * Starts with the class finder source, design-time dependency, source folders only and the
	 * relation details page; all list and array fields start non-null and empty.
	 */
	public JavaBeanModelData(String modelName)
	{
		mPageStatus = JavaBeanModelData.GET_MODEL_RELATION_DETAILS;
		mJavaBeanSource = JavaBeanModelData.SOURCE_CLASS_FINDER;
		mJARDependency = JavaBeanModelData.DESIGN_TIME_DEPENDENCY;
		mProjectSourceOption = JavaBeanModelData.ONLY_SOURCE_FOLDERS;
		mModelName = modelName;
		mModelClasses = new ArrayList();
		mJarClasses = new ArrayList();
		mUsedPublicParts = new String[0];
		mUsedPPMap = new HashMap();
		mNotifyHierarchyStatus = true;
		
		mOnlyProjectTypeInfo = new TypeNameMatch[0];
		mCompleteProjectTypeInfo = new TypeNameMatch[0];
	}

	public void setModelName(String mName)
	{
		
		mModelName = mName;
	}
	
	/**
	 * Returns an empty string instead of null.
	 */
	public String getModelName()
	{
		if (mModelName != null)
			return mModelName;
		else
			return "";
	}
	
	/**
	 * Replaces the list with the array's elements in order, with no duplicate check, unlike
	 * addModelClass; a null argument keeps the current list.
	 */
	public void setModelClasses(JavaBeanModelClass[] classes)
	{
		if (classes != null)
		{
			mModelClasses = new ArrayList();
			for (int i = 0; i < classes.length; i++)
			{
				mModelClasses.add(classes[i]);
			}
		}
	}
	
	/**
	 * Builds a new array on every call, so changing the array does not change the list, but the
	 * class objects are the ones held in the list.
	 */
	public JavaBeanModelClass[] getModelClasses()
	{
		JavaBeanModelClass[] classes = new JavaBeanModelClass[0];
		
		if (mModelClasses.size() > 0)
		{
			classes = new JavaBeanModelClass[mModelClasses.size()];
			classes = (JavaBeanModelClass[])mModelClasses.toArray(classes);
		}
		return classes;
	}

	/**
	 * Keeps the caller's list itself, so later changes made through that reference show up here;
	 * null is ignored.
	 */
	public void setJarClasses(ArrayList list)
	{
		if (list != null)
			mJarClasses = list;
	}
	
	public JavaBeanModelClass[] getJarClasses()
	{
		JavaBeanModelClass[] classes = new JavaBeanModelClass[0];
		
		if (mJarClasses.size() > 0)
		{
			classes = new JavaBeanModelClass[mJarClasses.size()];
			classes = (JavaBeanModelClass[])mJarClasses.toArray(classes);
		}
		return classes;
	}
	
	public int getJavaBeanSource()
	{
		return mJavaBeanSource;
	}	
	
	/**
	 * Any source change discards both class lists. Only a JAR source keeps the earlier dependency
	 * value, and that value may still be -1 from a previous switch.
	 */
	public void setJavaBeanSource(int status)
	{
		mJavaBeanSource = status;
		mModelClasses = new ArrayList();
		mJarClasses = new ArrayList();
		if (mJavaBeanSource != SOURCE_JAR_FILE)
		{
			mJARDependency = -1;
		}
	}
	
	public int getJARDependency()
	{
		return mJARDependency;
	}	
	
	public void setJARDependency(int type)
	{
		mJARDependency = type;
	}	
	
	public boolean getAddHierarchy()
	{
		return mAddHierarchy;
	}
	
	public void setAddHierarchy(boolean status)
	{
		mAddHierarchy = status;
	}	
	
	/**
	 * Returns the warning text when at least one model class is selected, and null when none is.
	 */
	public String canChangeAddHierarchy()
	{
		String status = null;
		if (mModelClasses != null && mModelClasses.size() > 0)
		{
			status = "Few JavaBeans are already selected. This change in setting might lead to inconsistency of model import. Would you like to continue?";
		}
		return status;
	}	

	public String getJarPath()
	{
		return mJarPath;
	}
	
	public void setJarPath(String path)
	{
		mJarPath = path;
	}
	
	public boolean getImportStatus()
	{
		return mImportStatus;
	}
	
	public void setImportStatus(boolean b)
	{
		mImportStatus = b;
	}
	
	public boolean getNotifyHierarchyStatus()
	{
		return mNotifyHierarchyStatus;
	}

	public void setNotifyHierarchyStatus(boolean b)
	{
		mNotifyHierarchyStatus = b;
	}
	
	public int getProjectSourceOption()
	{
		return mProjectSourceOption;
	}
	
	public void setProjectSourceOption(int option)
	{
		mProjectSourceOption = option;
	}

	public String[] getUsedPublicParts()
	{
		return mUsedPublicParts;
	}
	/**
	 * Looks up a name recorded by initializeDCPublicParts; a hit also makes that path the current
	 * JAR path, while a null or unknown name returns null and leaves mJarPath as it was.
	 */
	public String selectUsedPublicPart(String name)
	{
		String path = null;
		if (name != null)
		{
			if (mUsedPPMap.containsKey(name))
				path = (String)mUsedPPMap.get(name);

			if (path != null)
				this.mJarPath = path;
		}
		return path;
	}	

	public boolean isDCProject()
	{
		return mIsDCProject;
	}
	
	/**
	 * Setter that shares its name with the getter above; it differs only by the boolean parameter.
	 */
	public void isDCProject(boolean status)
	{
		mIsDCProject = status;
	}
	/**
	 * Resolves the project through the metamodel's name. ASSOCIATED_PROJECTS_ASLO scopes the whole
	 * Java project; otherwise the scope holds the package fragment roots of the source entries of
	 * the raw classpath.
	 */
	public IJavaSearchScope getProjectSearchScope(WebDynproRoot webDynproRoot)
	{
		IJavaSearchScope javaSearchScope = null;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(((MetamodelObject)webDynproRoot).getMetamodel().getName());
		IJavaProject jProject = JavaCore.create(project);
		IJavaElement[] elements = new IJavaElement[]{jProject};
		
		if (this.mProjectSourceOption == JavaBeanModelData.ASSOCIATED_PROJECTS_ASLO)
		{
			javaSearchScope = SearchEngine.createJavaSearchScope(elements);
		}
		else
		{
			IClasspathEntry[] classpathEntries;
			ArrayList elementsList = new ArrayList();
			try {
				// The raw classpath is read as declared, and only its CPE_SOURCE entries are
				// picked below.
				classpathEntries = jProject.getRawClasspath();
				if (classpathEntries != null)
				{
					for (int i = 0; i < classpathEntries.length; i++)
					{
						if (classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
						{
							elementsList.add(jProject.findPackageFragmentRoot(classpathEntries[i].getPath()));
						}
					}
					// When no source entry exists, elements still holds the project, so the scope
					// falls back to the whole project.
					if (elementsList.size() > 0)
					{
						elements = new IJavaElement[elementsList.size()];
						elements = (IJavaElement[])elementsList.toArray(elements);
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			javaSearchScope = SearchEngine.createJavaSearchScope(elements);
		}	
		return javaSearchScope;
	}	

	/**
	 * Works like the overload above but reads the option from its argument instead of
	 * mProjectSourceOption, and it also drops source folders whose parent folder is marked
	 * derived.
	 */
	public IJavaSearchScope getProjectSearchScope(WebDynproRoot webDynproRoot, int option)
	{
		IJavaSearchScope javaSearchScope = null;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(((MetamodelObject)webDynproRoot).getMetamodel().getName());
		IJavaProject jProject = JavaCore.create(project);
		IJavaElement[] elements = new IJavaElement[]{jProject};
		if (option == JavaBeanModelData.ASSOCIATED_PROJECTS_ASLO)
		{
			javaSearchScope = SearchEngine.createJavaSearchScope(elements);
		}
		else
		{
			
			IClasspathEntry[] classpathEntries;
			IFolder modifiedFolder = null;
			ArrayList elementsList = new ArrayList();
			try {
				classpathEntries = jProject.getRawClasspath();
				if (classpathEntries != null)
				{
					for (int i = 0; i < classpathEntries.length; i++)
					{
						if (classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
						{
							// Source folders lying inside a derived folder are left out
							modifiedFolder = ((IContainer)(ResourcesPlugin.getWorkspace().getRoot())).getFolder(classpathEntries[i].getPath());
							// Only the immediate parent's derived flag is checked. For example,
							// src under a derived folder gen is left out, while gen/x/src is kept
							// unless x itself is marked derived.
							if (modifiedFolder != null && modifiedFolder.getParent() != null && modifiedFolder.getParent().isDerived() == false) 
							{
								elementsList.add(jProject.findPackageFragmentRoot(classpathEntries[i].getPath()));
							}
						}
					}
					if (elementsList.size() > 0)
					{
						elements = new IJavaElement[elementsList.size()];
						elements = (IJavaElement[])elementsList.toArray(elements);
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			} 
			javaSearchScope = SearchEngine.createJavaSearchScope(elements);
		}
		return javaSearchScope;
	}	

	public void setOnlyProjectTypeInfo(TypeNameMatch[] typeInfo)
	{
		mOnlyProjectTypeInfo = typeInfo; 
	}
	
	public TypeNameMatch[] getOnlyProjectTypeInfo()
	{
		return mOnlyProjectTypeInfo;
	}
	
	
	public void setOnlyProjectTypeInfoInitialized(boolean status)
	{
		mOnlyProjectTypeInfoInitialized = status; 
	}
	
	public boolean isOnlyProjectTypeInfoInitialized()
	{
		return mOnlyProjectTypeInfoInitialized;
	}
	
	public void setCompleteProjectTypeInfo(TypeNameMatch[] typeInfo)
	{
		mCompleteProjectTypeInfo = typeInfo;
	}

	public TypeNameMatch[] getCompleteProjectTypeInfo()
	{
		return mCompleteProjectTypeInfo;
	}	

	public void setCompleteProjectTypeInfoInitialized(boolean status)
	{
		mCompleteProjectTypeInfoInitialized = status;
	}
	
	public boolean isCompleteProjectTypeInfoInitialized()
	{
		return mCompleteProjectTypeInfoInitialized;
	}

	/**
	 * Skips a class already present by equals or whose name matches a selected class; when the
	 * list is null, a new one is created and the class is added unchecked.
	 */
	public void addModelClass(JavaBeanModelClass modelClass)
	{
		if (mModelClasses != null)
		{
			if (!(mModelClasses.contains(modelClass)) && getModelClass(modelClass.getName()) == null)
				mModelClasses.add(modelClass);
		}
		else
		{
			mModelClasses = new ArrayList();
			mModelClasses.add(modelClass);
		}
	}

	public void removeModelClass(JavaBeanModelClass modelClass)
	{
		if (mModelClasses != null)
		{
			mModelClasses.remove(modelClass);
		}
	}

	/**
	 * Removes the first entry whose type class equals iType, comparing Class objects, not names.
	 */
	public void removeModelClass(Class iType)
	{
		JavaBeanModelClass element = null;
		if (mModelClasses != null)
		{
			for (Iterator it = mModelClasses.iterator(); it.hasNext();)
			{
				element = (JavaBeanModelClass) it.next();
				if (iType.equals(element.getTypeClass()))
				{
					// The break is needed: calling it.next() after removing through the list would
					// throw ConcurrentModificationException.
					mModelClasses.remove(element);
					break;
				}				
			}			
		}
	}
	
	public void removeAllModelClasses()
	{
		mModelClasses = new ArrayList();
	}
	
	/**
	 * Deduplicates by equals only; two distinct objects with the same name can both be kept.
	 */
	public void addJarClass(JavaBeanModelClass modelClass)
	{
		if (mJarClasses != null)
		{
			if (!(mJarClasses.contains(modelClass)))
				mJarClasses.add(modelClass);
		}
		else
		{
			mJarClasses = new ArrayList();
			mJarClasses.add(modelClass);
		}
	}
	public void removeJarClass(JavaBeanModelClass modelClass)
	{
		if (mJarClasses != null)
		{
			if (mJarClasses.contains(modelClass))
				mJarClasses.remove(modelClass);
		}
	}
	
	public void removeAllJarClasses()
	{
		mJarClasses = new ArrayList();
	}
	

	/**
	 * Returns the first class whose getName equals typeName, or null for a null name or no match.
	 */
	public JavaBeanModelClass getModelClass(String typeName)
	{
		JavaBeanModelClass element = null;
		if (mModelClasses != null)
		{
			if (typeName != null)
			{
				for (Iterator it = mModelClasses.iterator(); it.hasNext();)
				{
					element = (JavaBeanModelClass) it.next();
					if (typeName.equals(element.getName()))
						return element;
				}
			}
		}
		return null;
	}

	/**
	 * Compares class names rather than Class objects, so a same-named class from another loader
	 * still matches; entries without a type class are skipped.
	 */
	public JavaBeanModelClass getJarBeanClass(Class typeClass)
	{
		JavaBeanModelClass element = null;
		if (mJarClasses != null)
		{
			if (typeClass != null)
			{
				for (Iterator it = mJarClasses.iterator(); it.hasNext();)
				{
					element = (JavaBeanModelClass) it.next();
					if (element.getTypeClass() != null && element.getTypeClass().getName().equals(typeClass.getName()))
						return element;
				}
			}
		}
		return null;
	}

	/**
	 * Same name comparison as getJarBeanClass, but over the selected model classes.
	 */
	public JavaBeanModelClass getModelClass(Class typeClass)
	{
		JavaBeanModelClass element = null;
		if (mModelClasses != null)
		{
			if (typeClass != null)
			{
				for (Iterator it = mModelClasses.iterator(); it.hasNext();)
				{
					element = (JavaBeanModelClass) it.next();
					
					if (element.getTypeClass() != null && element.getTypeClass().getName().equals(typeClass.getName()))
						return element;
				}
			}
		}
		return null;
	}

	/**
	 * Returns true as soon as one selected class reports relations still to resolve.
	 */
	public boolean needToResolveRelations()
	{
		JavaBeanModelClass element = null;
		if (mModelClasses != null)
		{
			for (Iterator it = mModelClasses.iterator(); it.hasNext();)
			{
				element = (JavaBeanModelClass) it.next();
				if (element.needToResolveRelations())
					return true;
			}			
		}
		return false;
	}
	
	/**
	 * Names follow the list order, one slot per class.
	 */
	public String[] getModelClassNames()
	{
		String[] names = new String[0];

		if (mModelClasses != null)
		{
			names = new String[mModelClasses.size()];
			JavaBeanModelClass element = null;
			int count = 0;

			for (Iterator it = mModelClasses.iterator(); it.hasNext();)
			{
				element = (JavaBeanModelClass) it.next();
				names[count++] = element.getName();
			}
			return names;
		}
		return names;
	}

	/**
	 * Puts "None" first, then every model class name; the argument only guards against null and
	 * does not filter. For example, classes A and B give {"None","A","B"}, and a null name gives
	 * an empty array.
	 */
	public String[] getTargetModelClassNames(String name)
	{
		String[] names = new String[0];
		if (mModelClasses != null && name != null)
		{
			names = new String[mModelClasses.size() + 1];
			names[0] = "None";
			JavaBeanModelClass element = null;
			int count = 1;
			String typeName = null;

			for (Iterator it = mModelClasses.iterator(); it.hasNext();)
			{
				element = (JavaBeanModelClass) it.next();

				
				typeName = element.getName();
				names[count++] = typeName;
			}
			
			return names;
		}
		return names;
	}

	public JavaBeanModelRelation[] getRelationsToResolve()
	{
		if (mRelations != null)
			return mRelations;
		else
			return new JavaBeanModelRelation[0];
	}

	/**
	 * Collects the relations of every class in list order into a new mRelations, replacing any
	 * earlier one even when nothing is found; each relation object is updated in place with the
	 * name choices.
	 */
	public void initializeRelationsToResolve()
	{
		if (mModelClasses != null)
		{
			ArrayList relationList = new ArrayList();
			Iterator it = mModelClasses.iterator();
			JavaBeanModelClass modelClass = null;
			JavaBeanModelRelation relation = null;
			Map fieldsToResolve = null;
			JavaBeanModelRelation[] relations = null;
			String[] names = null;
			
			while (it.hasNext())
			{
				modelClass = (JavaBeanModelClass)it.next();
				// The choice list does not depend on the argument beyond the null check, so every
				// relation receives the same names.
				names = getTargetModelClassNames(modelClass.getName());

				relations = modelClass.getRelations();
				
				if (relations != null)
				{
					for (int i = 0; i < relations.length; i++)
					{
						relations[i].setModelClassNames(names);
						relationList.add(relations[i]);
					}
				}
				
			}
			
			if (relationList.size() > 0)
			{
				mRelations = new JavaBeanModelRelation[relationList.size()];
				mRelations = (JavaBeanModelRelation[])relationList.toArray(mRelations);
			}
			else
			{
				mRelations = new JavaBeanModelRelation[0];
			}
		}
	}

	
	/**
	 * For each selected relation, looks up the target by its chosen name. A collection property
	 * makes the source aggregate and gives the target the "_0_n" cardinality. The merge step then
	 * rebuilds mRelations from the selected relations only.
	 */
	public void updateModelRelations()
	{
		JavaBeanModelRelation relation = null;
		JavaBeanModelClass targetClass = null;
		if (mRelations != null)
		{
			for (int i = 0; i < mRelations.length; i++)
			{
				if (mRelations[i].isSelected())
				{
					relation = mRelations[i];
					targetClass = getModelClass(relation.getModelClassName());
					if (targetClass != null)
					{
						relation.setTargetClass(targetClass);
						if (relation.getProperty() != null && relation.getProperty().isCollection())
						{
							relation.setSourceAggregation(true);
							relation.setTargetCardinality(CardinalityEnum.valueOf("_0_n"));
						}
					}
				}
			}		
			
			identifiedRelationsForModel();
		}
	}
	
	/**
	 * Groups selected relations by source class, using the classes' equals and hashCode as map
	 * keys. A relation whose reverse is already stored is folded into that stored relation instead
	 * of being kept. Example: with A→B stored and B→A arriving, A→B takes B→A's target role as its
	 * source role and becomes navigable, and B→A is dropped.
	 */
	private void identifiedRelationsForModel()
	{
		if (mRelations != null)
		{
			Map sourceClassMap = new HashMap();
			ArrayList relationList = new ArrayList();
			
			JavaBeanModelClass sourceClass = null;
			JavaBeanModelClass targetClass = null;
			JavaBeanModelRelation relation = null;
			Iterator it = null;
			boolean added = false;
			for (int i = 0; i < mRelations.length; i++)
			{
				if (mRelations[i].isSelected())
				{
					sourceClass = mRelations[i].getSourceClass();
					targetClass = mRelations[i].getTargetClass();
					if (sourceClassMap.containsKey(sourceClass))
					{
						relationList = (ArrayList)sourceClassMap.get(sourceClass);
						if (relationList == null)
						{
							relationList = new ArrayList();
						}
						added = false;
						if (sourceClassMap.containsKey(targetClass))
						{
							relationList = (ArrayList)sourceClassMap.get(targetClass);
							if (relationList != null)
							{
								for (it = relationList.iterator(); it.hasNext();)
								{
									relation = (JavaBeanModelRelation)it.next();
									
									if (relation.getTargetClass() != null && relation.getTargetClass().equals(sourceClass))
									{
										// Folding makes the stored relation describe both
										// directions; a collection property on the incoming side
										// adds target aggregation and the "_0_n" source
										// cardinality.
										relation.setSourceRole(mRelations[i].getTargetRole());
										relation.setNavigable(true);
										if (mRelations[i].getProperty() != null && mRelations[i].getProperty().isCollection())
										{
											relation.setTargetAggregation(true);
											relation.setSourceCardinality(CardinalityEnum.valueOf("_0_n"));
										}
										added = true;
										break;
									}
								}
							}
						}
						
						if (!added)
						{
							relationList.add(mRelations[i]); 
						}
					}
					else if (sourceClassMap.containsKey(targetClass))
					{
						relationList = (ArrayList)sourceClassMap.get(targetClass);
						if (relationList != null)
						{
							added = false;
							for (it = relationList.iterator(); it.hasNext();)
							{
								relation = (JavaBeanModelRelation)it.next();
								
								if (relation.getTargetClass() != null && relation.getTargetClass().equals(sourceClass))
								{
									relation.setSourceRole(mRelations[i].getTargetRole());
									relation.setNavigable(true);
									if (mRelations[i].getProperty() != null && mRelations[i].getProperty().isCollection())
									{
										relation.setTargetAggregation(true);
										relation.setSourceCardinality(CardinalityEnum.valueOf("_0_n"));
									}
									added = true;
									break;
								}
							}
							
							if (!added)
							{
								relationList = new ArrayList();
								relationList.add(mRelations[i]); 
								sourceClassMap.put(sourceClass, relationList);
							}
						}
						else 
						{
							relationList = new ArrayList();
							relationList.add(mRelations[i]); 
						}
					}					
					else
					{
						relationList = new ArrayList();
						relationList.add(mRelations[i]); 
						sourceClassMap.put(sourceClass, relationList);
					}
				}
			}
			
			// Flattens the map in HashMap key order, which need not match the earlier order; with
			// no selected relation, the list stays empty and mRelations keeps its previous array.
			relationList = new ArrayList();
			Set keys = sourceClassMap.keySet();
			for (it = keys.iterator(); it.hasNext();)
			{
				sourceClass = (JavaBeanModelClass)it.next();
				ArrayList relList = (ArrayList)sourceClassMap.get(sourceClass);
				if (relList != null)
				{
					for (Iterator iter = relList.iterator(); iter.hasNext();)
					{
						relationList.add(iter.next());
					}
				}
			}
			if (relationList.size() > 0)
			{
				mRelations = new JavaBeanModelRelation[relationList.size()];
				mRelations = (JavaBeanModelRelation[])relationList.toArray(mRelations);
			}
		}		
	}
		

	public String[] getTableHeaders(int status)
	{
		if (status == JavaBeanModelData.GET_MODEL_RELATION_DETAILS)
		{			
			String[] headers = new String[4];
			headers[0] = MODEL_STATUS;
			headers[1] = MODEL_RELATION_NAME;
			headers[2] = MODEL_TARGET_ROLE;
			headers[3] = MODEL_MODEL_CLASS;
			return headers;
		}
		else if (status == JavaBeanModelData.GET_MORE_MODEL_RELATION_DETAILS)
		{			
			String[] headers = new String[5];
			headers[0] = MODEL_STATUS;
			headers[1] = MODEL_STATUS;
			headers[2] = MODEL_RELATION_NAME;
			headers[3] = MODEL_TARGET_ROLE;
			headers[4] = MODEL_MODEL_CLASS;
			return headers;
		}
		return new String[0];
	}

	/**
	 * Filters mRelations by parent; it returns an empty array until initializeRelationsToResolve
	 * has run.
	 */
	public JavaBeanModelRelation[] getRelations(JavaBeanModelClass modelClass)
	{
		JavaBeanModelRelation[] relations = new JavaBeanModelRelation[0];

		if (modelClass != null && mRelations != null)
		{
			ArrayList list = new ArrayList();

			for (int i = 0; i < mRelations.length; i++)
			{
				if (mRelations[i].getParent().equals(modelClass))
					list.add(mRelations[i]);
			}
			if (list.size() > 0)
			{
				relations = new JavaBeanModelRelation[list.size()];
				relations = (JavaBeanModelRelation[])list.toArray(relations);
			}
			return relations;
		}
		return relations;
	}
	
	
	/**
	 * Keeps, in list order, only the classes with at least one relation.
	 */
	public JavaBeanModelClass[] getModelClassesForRelationResolution()
	{
		JavaBeanModelClass[] modelClasses = new com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass[0];
		JavaBeanModelClass[] allModelClasses;
		ArrayList classList = new ArrayList();
		allModelClasses = getModelClasses();
		if (allModelClasses != null)
		{
			for (int i = 0; i < allModelClasses.length; i++)
			{
				if (allModelClasses[i].getRelations() == null || allModelClasses[i].getRelations().length <= 0)
					continue;
				classList.add(allModelClasses[i]);
			}
		}
		if (classList.size() > 0)
		{
			modelClasses = new JavaBeanModelClass[classList.size()];
			modelClasses = (JavaBeanModelClass[])classList.toArray(modelClasses);
		}
		return modelClasses;
	}	
	
	/**
	 * Reports only the first selected relation that is invalid; it returns null when none is
	 * invalid or mRelations was never built.
	 */
	public String areRelationResolutionsValid()
	{
		String errMsg = null;
		if (mRelations != null)
		{
			
			for (int i = 0; i < mRelations.length; i++)
			{
				if (mRelations[i].isSelected() && mRelations[i].isValid() == false)
				{
					errMsg = new StringBuffer().append("Invalid Target Class for relation ").append(mRelations[i].getRelationName()).toString();
					return errMsg;
				}
			}
		}
		return errMsg;
	}	
	

	
	// Links each unresolved relation of the class to its target model class, if one is present
	public void identifyTargetClasses(JavaBeanModelClass sourceClass)
	{
		if (sourceClass != null)
		{
			JavaBeanModelRelation[] relations = sourceClass.getRelations();
			if (relations != null)
			{
				JavaBeanModelClass targetClass = null;
				JavaBeanModelProperty property = null;
				for (int i = 0; i < relations.length; i++)
				{
					property = relations[i].getProperty();
					// Targets are found by matching the property's simple class name against model
					// class names, so only a model class named exactly like that simple name
					// resolves.
					if (property.isRelation())
						if (relations[i].isResolved() == false)
						{

							
							targetClass = getModelClass(property.getPropertyClassSimpleName());
							
							
							// The target is set even when it is null, which clears any earlier
							// target for a relation that no longer resolves.
							relations[i].setTargetClass(targetClass);
							if (targetClass != null)
							{							
								relations[i].setModelClassName(targetClass.getName());
								
								relations[i].setResolved(true);
								sourceClass.updateNeedToResolve();
							}
							else
							{
								relations[i].setModelClassName(null);
								relations[i].setResolved(false);
							}							
						}
				}
			}
		}
	}
	

	
	/**
	 * Marks the project as a DC project and lists its library classpath entries. Duplicate file
	 * names appear twice in the array, but the map keeps the later path: /x/a.jar then /y/a.jar
	 * maps a.jar to the /y path. If reading the classpath fails, the array stays empty; a null
	 * project changes nothing.
	 */
	public void initializeDCPublicParts(IProject project)
	{
		if (project != null)
		{
			mIsDCProject = true;
			
			if (mUsedPPMap == null)
				mUsedPPMap = new HashMap();

			mUsedPPMap.clear();
			mUsedPublicParts = new String[0];
	
			IJavaProject javaProject = JavaCore.create(project);
			IClasspathEntry[] classpathEntries;
	
			if (javaProject != null)
			{
				try {
					classpathEntries = javaProject.getRawClasspath();
					if (classpathEntries != null)
					{
						ArrayList jarList = new ArrayList();
						jarList.add("");
						String PPname = null;
						String PPPath = null;
						for (int i = 0; i < classpathEntries.length; i++)
						{
							if (classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY)
							{
								PPname = classpathEntries[i].getPath().toFile().getName();
								PPPath = classpathEntries[i].getPath().toOSString();
								jarList.add(PPname);
								mUsedPPMap.put(PPname, PPPath);
							}
						}
						mUsedPublicParts = new String[jarList.size()];
						mUsedPublicParts = (String[])jarList.toArray(mUsedPublicParts);
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}		
			}
		}
	}
	
	/**
	 * Only the JAR and public part sources are rebuilt. Every key of mJARList must yield model
	 * beans or other classes, otherwise an exception stops the loop, and classes from JARs already
	 * read stay in the lists. With mJARList null, both lists end up empty.
	 */
	public void initializeJavaBeanSource(WebDynproRoot webDynproRoot) throws Exception
	{
		if (mJavaBeanSource == JavaBeanModelData.SOURCE_DC_PUBLIC_PART || mJavaBeanSource == JavaBeanModelData.SOURCE_JAR_FILE)
		{
			mModelClasses.clear();
			mJarClasses.clear();
	
			JavaBeanModelClass[] classes;
			ArrayList otherClasses;
			if (mJARList != null)
			{
				mModelClasses = new ArrayList();
				mJarClasses = new ArrayList();
				Set set = mJARList.keySet();
				Iterator iterate = set.iterator();
				while (iterate.hasNext())
				{
					mJarPath = (String)iterate.next();
					if (mJarPath != null)
					{
						classes = JavaBeanAnalyser.initializeBeansFromJar(webDynproRoot, mJarPath, mJARList);
						
						if (classes != null)
						{
							for (int i = 0; i < classes.length; i++)
							{
								mModelClasses.add(classes[i]);
							}
						}
	
						otherClasses = JavaBeanAnalyser.identifyClassesForJar(webDynproRoot, mJarPath, mJARList);
						if (otherClasses != null)
						{
							JavaBeanModelClass[] otherClassArray = new JavaBeanModelClass[otherClasses.size()];
							otherClassArray = (JavaBeanModelClass[])otherClasses.toArray(otherClassArray);
							for (int i = 0; i < otherClassArray.length; i++)
							{
								mJarClasses.add(otherClassArray[i]);
							}
						}
						// The classes variable still holds the model beans of this JAR, so this
						// check fails only when the JAR gives neither kind of class.
						if ((classes == null || classes.length == 0) && (otherClasses == null || otherClasses.size() == 0))
						{
							throw new Exception("Invalid Jar - No JavaBeans available for import");
						}
					}
					else
					{
						throw new Exception("Invalid Jar");
					}
				}
			}
		}
	}
	
	/**
	 * For JAR sources, asks JavaBeanAnalyser for updated classes per JAR and swaps each one in for
	 * the selected class of the same name; a swapped class moves to the end of the list. For the
	 * class finder source, it introspects the selected classes again.
	 */
	public void updateJavaBeanSource(WebDynproRoot webDynproRoot) throws Exception
	{
		if (mJavaBeanSource == JavaBeanModelData.SOURCE_DC_PUBLIC_PART || mJavaBeanSource == JavaBeanModelData.SOURCE_JAR_FILE)
		{
			if (mJARList != null)
			{
				Set set = mJARList.keySet();
				Iterator iterate = set.iterator();

				while (iterate.hasNext())
				{
					mJarPath = (String)iterate.next();				
					ArrayList otherClasses = JavaBeanAnalyser.updateClassesForJar(webDynproRoot, mJarPath, getModelClasses(), mJARList);
					if (otherClasses != null)
					{
						JavaBeanModelClass[] classes = new JavaBeanModelClass[otherClasses.size()];
						classes = (JavaBeanModelClass[])otherClasses.toArray(classes);
						for (int i = 0; i < classes.length; i++)
						{
							for (int j = 0; j < mModelClasses.size(); j++)
							{
								if (((JavaBeanModelClass)mModelClasses.get(j)).getName().equals(classes[i].getName()))
								{
									mModelClasses.remove(j);
									mModelClasses.add(classes[i]);
								}
							}
						}
					}
				}
			}
		}
		else if (mJavaBeanSource == JavaBeanModelData.SOURCE_CLASS_FINDER)
		{
			JavaBeanModelClass[] classes = getModelClasses();
			
			for (int j = 0; j < classes.length; j++)
			{
				try
				{
	
					BeanInfo beanInfo = null;
					for (int i = 0; i < classes.length; i++)
					{
						try
						{
							// IGNORE_ALL_BEANINFO makes the Introspector build bean info from the
							// class by reflection alone, without explicit BeanInfo classes.
							beanInfo = Introspector.getBeanInfo(classes[i].getTypeClass(), Introspector.IGNORE_ALL_BEANINFO);
						}
						catch(NoClassDefFoundError error)
						{
							throw new Exception("Invalid Class - JavaBean not available for import");
						}
						catch(IntrospectionException e)
						{
							throw new Exception("Invalid Class - JavaBean behaviour is not known");
						}
						JavaBeanAnalyser.initializeBeanInfo(webDynproRoot, classes[i], beanInfo, getModelClasses());	
					}
				}
				catch (Exception ee)
				{
					// A failing class is only printed here, so the class finder branch does not
					// pass the error to the caller, and the classes after it are skipped in that
					// pass.
					ee.printStackTrace();
				}
			}	
			
			// Rebuilds the list from the array taken before the pass, so the earlier order is
			// kept.
			setModelClasses(classes);			
		}
	}	
	
	/**
	 * Acts only while add hierarchy is on. For each model class, it removes from the class the
	 * properties of every ancestor that is another model class or a known JAR class. Example: with
	 * B extending A and both selected, B loses A's properties; if A is in neither list, B keeps
	 * them.
	 */
	public void clearInheritedProperties(WebDynproRoot webDynproRoot) throws Exception
	{
		JavaBeanModelClass[] classes = getModelClasses();
		JavaBeanModelClass modelClassRetain;
		for (int k = 0; k < classes.length; k++ )
		{
			modelClassRetain = classes[k];
			if (modelClassRetain != null && getAddHierarchy() == true)
			{
				Class[] classHierarchy = JavaBeanAnalyser.openHierarchy(modelClassRetain.getTypeClass());
				JavaBeanModelClass modelClass = null;
				if (classHierarchy != null)
				{
					for (int i = 0; i < classHierarchy.length; i++)
					{
						modelClass = getModelClass(classHierarchy[i]);
						
						if (modelClass == null)
						{
							modelClass = getJarBeanClass(classHierarchy[i]);
							if (modelClass != null) 
							{						
								JavaBeanModelProperty[] properties = new JavaBeanModelProperty[modelClass.getProperties().length];
								properties = modelClass.getProperties();
								if (properties != null)
								{
									for (int j = 0; j < properties.length; j++)
									{							
										modelClassRetain.removeProperty(properties[j]);
									}
								}
							}
							continue;						
						}
						else
						{
							// The class's own entry in its hierarchy is skipped, so its own
							// properties are not removed from itself.
							if (modelClassRetain.getTypeClass().equals(classHierarchy[i]))
							{
								continue;
							}
							else
							{
								JavaBeanModelProperty[] properties = new JavaBeanModelProperty[modelClass.getProperties().length];
								properties = modelClass.getProperties();
								if (properties != null)
								{
									for (int j = 0; j < properties.length; j++)
									{							
										modelClassRetain.removeProperty(properties[j]);
									}
								}
							}
						}						
					}
				}
			}
		}		
	}

	/**
	 * Keeps the caller's map itself; null is ignored, so an earlier map stays in place.
	 */
	public void setJars( HashMap map )
	{
		if( map!=null )
		{
			mJARList = map;
		}
	}

	public HashMap getJars()
	{
		return mJARList;
	}

	public boolean isInherited()
	{
		return mInherited;
	}
	
	public void setInherited( boolean b )
	{
		mInherited = b;
	}
}

package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.IPPEntityServiceExtension;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.Entity;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Generates Java development package and class entities base on information from Java Model elements via
 * JDT API.
 */
public class JDTPPEntityService implements IPPEntityServiceExtension {

  /**
   * The Project to be used.
   */
  private IProject              theProject;
      
  /**
   * The java project.
   */
  private IJavaProject          theJavaDCProject;
  
  /**
   * The development component.
   */
  private DevelopmentComponent  theDC;
  
  /**
   * The Tracer object to be used for traces and logs.
   */
  private TracerI                theTracer             = TracingManager.getTracer(entityServiceClass == null ?
      (entityServiceClass = classForName("com.sap.ide.eclipse.component.core.JDTPPEntityService")) : entityServiceClass);

  
  /**
   * The message utility used for localized texts.
   */
  private MessageUtil           theMessageUtil        = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
  

  /**
   * Handles the various types of entities.
   */
  private String[]               theEntityTyps;

  /**
   * Full Package(Fully qualified package name) and source folder entity list.
   */
  private ArrayList             thePackageTreeEntitiesList;

  /**
   * Package entity list.
   */
  private ArrayList             thePackageEntitiesList;

  /**
   * Class and interface entity list.
   */
  private ArrayList             theClassEntitiesList;

  /**
   * Cached class object of this service, resolved lazily for the tracer.
   */
  static Class                  entityServiceClass;

  /**
   * Creates an instance of the EntityService without a project.
   */
  public JDTPPEntityService() {
    theEntityTyps = new String[] {
        IPPModel.EntityType.JAVA_PACKAGE_TREE.toString(),
        IPPModel.EntityType.JAVA_PACKAGE.toString(),
        IPPModel.EntityType.JAVA_CLASS.toString() };
  }

  /**
   * Creates an instance of the EntityService.
   * 
   * @param aProject represents the project resource to be processed
   */
  public JDTPPEntityService(IProject aProject) {
    // The Java project and DC are not resolved here; init does that lazily on first use.
    theProject = aProject;
    theEntityTyps = new String[] {
        IPPModel.EntityType.JAVA_PACKAGE_TREE.toString(),
        IPPModel.EntityType.JAVA_PACKAGE.toString(),
        IPPModel.EntityType.JAVA_CLASS.toString() };
  }

  /**
   * The sets the project to used.
   * 
   * @param aProject represents the project resource to be processed
   */
  public void setProject(IProject aProject) {
    // Changing the project resets theJavaDCProject and theDC cached by init, so they are resolved
    // again for the new project.
    theProject = aProject;
    theJavaDCProject = null;
    theDC = null;
  }

  /**
   * Lazily resolves the Java project and the development component.
   * 
   * @return true if both are available
   */
  private boolean init() {
    // Both values are cached once found; later calls return at once without touching the project
    // again.
    if (theJavaDCProject != null && theDC != null)
      return true;

    // Getting the Java project.
    if (theJavaDCProject == null) {
      boolean hasJavaNature = false;
      try {
        // A project without the Java nature leaves theJavaDCProject null, so init returns false
        // and no Java entities are produced.
        hasJavaNature = theProject.hasNature(JavaCore.NATURE_ID);
        if (hasJavaNature)
          theJavaDCProject = JavaCore.create(theProject);

      } catch (CoreException ce) {
        Util.logExceptionMessage(theTracer, 3, "Could not init JDT entity service", ce);
        return false;
      }
    }

    // Getting the DC Metadata .
    if (theDC == null) {
      DevelopmentComponent aDC = null;
      IDevelopmentComponentNode aDCNode = null;
      
      // Try to get the DC from the project
      try {
        // getDCNode may return null for a project that is not a DC; theDC then stays null and init
        // reports false.
        aDCNode = ComponentUtil.getDCNode(theProject);
        if(aDCNode != null)
          theDC = aDCNode.getDevelopmentComponent(true);
      } catch (Exception e) {
        Util.logExceptionMessage(theTracer, 3, "Could not init JDT entity service", e);
        return false;
      }
    }

    // If development component null, mark as unintialized.
    return (theJavaDCProject != null && theDC != null);
  }

  /**
   * Gets the defined entity types that have entities.
   * 
   * @returns array of the non-empty entity types
   */
  public String[] getTypes() {
    // getTypes calls getEntities for every type, which rebuilds all three lists each time, so it
    // is as costly as a full build.
    ArrayList theNotEmptyTyps = new ArrayList();
    for (int i = 0, size = theEntityTyps.length; i < size; i++) {
      Iterator anIter = getEntities(theEntityTyps[i]);
      if (anIter.hasNext())
        theNotEmptyTyps.add(theEntityTyps[i]);
    }
    return (String[]) theNotEmptyTyps.toArray(new String[theNotEmptyTyps.size()]);
  }

  /**
   * Gets the entity Iterator for a given entity type.
   * 
   * @returns Iterator for a given entity type
   */
  public synchronized Iterator getEntities(String aType) {
    // Default result when aType matches none of the three entity types.
    Iterator anIter = new ArrayList().iterator();

    // Comparing interned strings by identity matches any caller string equal in content to the
    // type name; an unknown type falls through and yields the empty iterator created above.
    if (aType.intern() == IPPModel.EntityType.JAVA_PACKAGE_TREE.toString().intern()) {
      // canUseCached always returns false, so each call rebuilds the list for the requested type
      // and replaces the previous one.
      if (thePackageTreeEntitiesList == null || !canUseCached()) {
        buildJavaNatureEntities(IPPModel.EntityType.JAVA_PACKAGE_TREE);
      }
      anIter = thePackageTreeEntitiesList.iterator();
    }

    if (aType.intern() == IPPModel.EntityType.JAVA_PACKAGE.toString().intern()) {
      if (thePackageEntitiesList == null || !canUseCached()) {
        buildJavaNatureEntities(IPPModel.EntityType.JAVA_PACKAGE);
      }
      anIter = thePackageEntitiesList.iterator();
    }

    if (aType.intern() == IPPModel.EntityType.JAVA_CLASS.toString().intern()) {
      if (theClassEntitiesList == null || !canUseCached()) {
        buildJavaNatureEntities(IPPModel.EntityType.JAVA_CLASS);
      }
      anIter = theClassEntitiesList.iterator();
    }
    
    return anIter;
  }

  /**
   * Checks if cached entities can be used.
   * 
   * @return boolean representing whether cached entities can be used.
   */
  private boolean canUseCached() {
    // Package fragments are volatile, so cached entities are never used
    return false;
  }

  /**
   * Builds the Java Nature elements based on the entity type.
   */
  private void buildJavaNatureEntities(IPPModel.EntityType aType) {
    if (!init()) {
      // init failed, so the list for this type is only ensured to be non-null so that getEntities
      // can iterate it; a list left from an earlier successful build is kept unchanged.
      if (aType == IPPModel.EntityType.JAVA_PACKAGE_TREE && thePackageTreeEntitiesList == null)
        thePackageTreeEntitiesList = new ArrayList();
      if (aType == IPPModel.EntityType.JAVA_PACKAGE && thePackageEntitiesList == null)
        thePackageEntitiesList = new ArrayList();
      if (aType == IPPModel.EntityType.JAVA_CLASS && theClassEntitiesList == null)
        theClassEntitiesList = new ArrayList();

      return;
    }

    ArrayList theSourcePackages = new ArrayList();

    try {
      // If reading the fragments fails, the error is logged and the build below still runs on
      // whatever fragments were collected, possibly none, giving an empty list.
      IPackageFragment[] thePackageFragments = theJavaDCProject.getPackageFragments();

      for (int i = 0, size = thePackageFragments.length; i < size; i++) {
        // Only fragments under source roots that lie in one of the DC package folders are kept;
        // binary fragments from libraries are excluded.
        if (thePackageFragments[i].getKind() == IPackageFragmentRoot.K_SOURCE && isDCRelevant(((IJavaElement) thePackageFragments[i]).getPath()))
          theSourcePackages.add(thePackageFragments[i]);
      }

      if (theTracer.debug())
        debugPackageFragments((IPackageFragment[]) theSourcePackages.toArray(new IPackageFragment[theSourcePackages.size()]));
    } catch (JavaModelException cme) {
      String aMessage = theMessageUtil
          .getString("Exception.Occurred.During.BuildUp.EntityList");
      Util.logExceptionMessage(theTracer, 2, aMessage, cme);
    }

    if (aType == IPPModel.EntityType.JAVA_PACKAGE_TREE) {
      buildJavaPackageTreeEntities((IPackageFragment[]) theSourcePackages
          .toArray(new IPackageFragment[theSourcePackages.size()]));
    }
    if (aType == IPPModel.EntityType.JAVA_PACKAGE) {
      buildJavaPackageEntities((IPackageFragment[]) theSourcePackages
          .toArray(new IPackageFragment[theSourcePackages.size()]));
    }
    if (aType == IPPModel.EntityType.JAVA_CLASS) {
      buildJavaClassEntities((IPackageFragment[]) theSourcePackages
          .toArray(new IPackageFragment[theSourcePackages.size()]));
    }
  }

  /** Checks if given source file is relevant for DC */
  private boolean isDCRelevant(IPath aSourceFilePath) {
    boolean result = false;

    // Drops the leading project segment so the path becomes relative to the project root and can
    // be compared with the DC package folders, e.g. "/proj/src/com/x" becomes "src/com/x".
    String aDCRelativePath = aSourceFilePath.removeFirstSegments(1).toString();

    // Use only package folders given
    List thePackageFolders = theDC.getPackageFolders();
    // A DC with no package folders makes every source path irrelevant, so all three lists come out
    // empty.
    if(thePackageFolders != null) {
      Iterator anIter = thePackageFolders.iterator(); 
      while (anIter.hasNext()) {
        String aPath = (String) anIter.next();

        // This is a plain prefix test, so a folder "src" also matches "src2/com"; the first
        // matching folder ends the loop.
        result = aDCRelativePath.startsWith(aPath);
        if (result) {
          break;
        }
      }
    }
    else {  // no package folders mentioned, so nothing is relevant
      result = false;
    }

    return result;
  }

  /**
   * Builds the Java Package Tree.
   * 
   */
  private void buildJavaPackageTreeEntities(IPackageFragment[] thePackageFragments) {
    // Each fragment yields two entities, CLASS first then SOURCE, so the list size is always twice
    // the fragment count.
    thePackageTreeEntitiesList = new ArrayList();
    for (int i = 0, size = thePackageFragments.length; i < size; i++) {
      String aName = thePackageFragments[i].getElementName();
      // Dotted names become slash paths, e.g. "com.foo.bar" becomes "com/foo/bar".
      String aPackage = aName.replace('.', '/');

      // default package name will be (Default)
      if (aName.trim().equals("")) {
        aName = "(Default)";
        aPackage = "";
      }

      // java class
      Entity aClassEntity = ComponentFactory.createEntity();
      aClassEntity.setType(IPPModel.EntityType.JAVA_PACKAGE_TREE.toString());
      aClassEntity.setSubType(IPPModel.EntitySubType.CLASS.toString());
      aClassEntity.setName(aName);
      aClassEntity.setPackageName(aPackage);
      aClassEntity.setCaption(aName);
      aClassEntity.setDescription(aName);

      // java source
      Entity aSourceEntity = ComponentFactory.createEntity();
      aSourceEntity.setType(IPPModel.EntityType.JAVA_PACKAGE_TREE.toString());
      aSourceEntity.setSubType(IPPModel.EntitySubType.SOURCE.toString());
      aSourceEntity.setName(aName);
      aSourceEntity.setPackageName(aPackage);
      aSourceEntity.setCaption(aName);
      aSourceEntity.setDescription(aName);

      thePackageTreeEntitiesList.add(aClassEntity);
      thePackageTreeEntitiesList.add(aSourceEntity);
    }
  }

  /**
   * Builds the Java Packages.
   * 
   * For Each Java Package Two Entities will be generated i.e., Java Source, Java Class.
   */
  private void buildJavaPackageEntities(IPackageFragment[] thePackageFragments) {
    // Same pair layout as the package tree list, with only the entity type differing.
    thePackageEntitiesList = new ArrayList();
    for (int i = 0, size = thePackageFragments.length; i < size; i++) {

      String aName = thePackageFragments[i].getElementName();
      String aPackage = aName.replace('.', '/');

      // default package name will be (Default)
      if (aName.trim().equals("")) {
        aName = "(Default)";
        aPackage = "";
      }

      // java class
      Entity aClassEntity = ComponentFactory.createEntity();
      aClassEntity.setType(IPPModel.EntityType.JAVA_PACKAGE.toString());
      aClassEntity.setSubType(IPPModel.EntitySubType.CLASS.toString());
      aClassEntity.setName(aName);
      aClassEntity.setPackageName(aPackage);
      aClassEntity.setCaption(aName);
      aClassEntity.setDescription(aName);

      // java source
      Entity aSourceEntity = ComponentFactory.createEntity();
      aSourceEntity.setType(IPPModel.EntityType.JAVA_PACKAGE.toString());
      aSourceEntity.setSubType(IPPModel.EntitySubType.SOURCE.toString());
      aSourceEntity.setName(aName);
      aSourceEntity.setPackageName(aPackage);
      aSourceEntity.setCaption(aName);
      aSourceEntity.setDescription(aName);

      thePackageEntitiesList.add(aClassEntity);
      thePackageEntitiesList.add(aSourceEntity);
    }
  }

  /**
   * Builds the Java classes and interface.
   * 
   * For Each Java Class Two Entities will be generated i.e., Java Source, Java Class.
   */
  private void buildJavaClassEntities(IPackageFragment[] thePackageFragments) {
    // Two entities per compilation unit, CLASS then SOURCE, in fragment order.
    theClassEntitiesList = new ArrayList();

    int size = thePackageFragments.length;
    for (int i = 0; i < size; i++) {
      ICompilationUnit[] theSourceFiles = new ICompilationUnit[0];
      try {
        theSourceFiles = thePackageFragments[i].getCompilationUnits();
      } catch (JavaModelException jme) {
        // A failure on one fragment stops the whole build, so the list keeps only the classes of
        // the fragments processed before it.
        return; // package doesn't exist
      }

      int noOfClasses = theSourceFiles.length;
      for (int j = 0; j < noOfClasses; j++) {
        String aName = ((IJavaElement) theSourceFiles[j]).getElementName();
        // strip the ".java" extension
        aName = aName.substring(0, aName.length() - 5);

        // The default package has an empty name, so its classes get an empty package path and are
        // not relabelled "(Default)" as in the package builders.
        String aPackage = thePackageFragments[i].getElementName();
        aPackage = aPackage.replace('.', '/');

        // java class
        Entity aClassEntity = ComponentFactory.createEntity();
        aClassEntity.setType(IPPModel.EntityType.JAVA_CLASS.toString());
        aClassEntity.setSubType(IPPModel.EntitySubType.CLASS.toString());
        aClassEntity.setName(aName);
        aClassEntity.setPackageName(aPackage);
        aClassEntity.setCaption(aName);
        aClassEntity.setDescription(aName);

        // java source
        Entity aSourceEntity = ComponentFactory.createEntity();
        aSourceEntity.setType(IPPModel.EntityType.JAVA_CLASS.toString());
        aSourceEntity.setSubType(IPPModel.EntitySubType.SOURCE.toString());
        aSourceEntity.setName(aName);
        aSourceEntity.setPackageName(aPackage);
        aSourceEntity.setCaption(aName);
        aSourceEntity.setDescription(aName);

        theClassEntitiesList.add(aClassEntity);
        theClassEntitiesList.add(aSourceEntity);
      }
    }
  }

  /**
   * Debugs JDT elements.
   * 
   * @param thePackageFragments represents the elements to be debugged in array.
   */
  private void debugPackageFragments(IPackageFragment[] thePackageFragments) {
    int size = thePackageFragments.length;
    StringBuffer aBuffer = new StringBuffer();
    for (int i = 0; i < size; i++) {
      // The buffer is reused for each fragment, so it is reset before each message.
      aBuffer.setLength(0);
      aBuffer.append("Found source package fragment: ");
      aBuffer.append(((IJavaElement) thePackageFragments[i]).getPath().toString());
      theTracer.debug(aBuffer.toString());
    }
  }
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Turns the checked lookup failure into an Error so the field initializer of theTracer needs
      // no try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

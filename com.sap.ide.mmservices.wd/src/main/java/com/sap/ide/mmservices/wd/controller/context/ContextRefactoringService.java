/*
 * Converts a selection of context nodes and attributes into ContextNode, ContextRecursionNode and
 * ContextAttribute objects and puts them where the originals were.
 * ContextElementConverter.doExecute calls convertElements, which rebuilds each element inside a
 * throwaway metamodel and buffers associations as names plus object keys. It then deletes the
 * originals, pastes the rebuilt tree under the old parent and re-attaches the buffered
 * associations by looking the elements up by name. The result is kept for
 * getCreatedContextObjects. The remaining static methods wrap the metamodel clipboard for copying
 * context elements and for checking whether they may be pasted.
 */
package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.common.CommonRoot;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.clipboard.PasteProcess;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 *  This class contains all ContextRefactoringService calculation code and results.<br>
 *  The correct instance is returned by, for example,<br>
 *  {@link #createContextElementConverter(ContextElement[])}.<br>
 *  <br>
 */
public abstract class ContextRefactoringService extends ContextService {
  /**
   * Set only by setCreatedObjects after a successful conversion; it stays null until then.
   */
  private ContextElement[] mCreatedObjects;
  
  
  /**
   * Creates a node service for converting context nodes and attributes. 
   * @param elements The context elements to convert
   * @return An instance of {@link ContextRefactoringService}
   */
  public static ContextRefactoringService createContextElementConverter(ContextElement[] elements) {
    // The converter reads elements[0] for its MDO, root and paste parent, so a null or empty array
    // is rejected here.
    if (elements != null && elements.length != 0)
      return new ContextElementConverter(elements);
    
    throw new IllegalArgumentException("Elements must not be null and not empty");
  }
  
  /**
   * Adds context-specific vetoes on top of the clipboard's own check. Attributes may not go under
   * a node with a structure binding. Model attributes may not go under a value node whose parent
   * is not an MDO. Recursion nodes may not go under an element whose parent is an MDO. Keys that
   * no longer resolve are skipped, and empty clipboard content gives true. A null or invalid
   * source metamodel gives false.
   */
  public static boolean isPasteAllowed(MetamodelClipboard clipboard, ContextElement newParent) {
    
    if(clipboard.isPasteAllowed(newParent)) {
      Metamodel sourceMetamodel = clipboard.getSourceMetamodel();
      if (sourceMetamodel != null && sourceMetamodel.isValid()) {
        DevelopmentObjectKey[] contentKeys = clipboard.getContent();
        for (int i = 0; i < contentKeys.length; i++) {
          DevelopmentObject object = sourceMetamodel.getObjectFromKey(contentKeys[i]);
          if (object != null) {
            if (object instanceof ContextAttribute) {
              if (hasStructureBinding(newParent)) {
                return false;
              } else if (isModelAttribute((ContextAttribute) object)
                && isValueNode(newParent) && !newParent.getParent().isMDO()) {
                return false;
              }
            } else if (object instanceof ContextRecursionNode) {
              if (newParent.getParent().isMDO()) {
                return false;
              }
            }
          }
        }
        return true;
      }
    }
    return false;
  }

  public static void copyElement(ContextElement element) {
    MetamodelClipboard clipboard = Metamodel.getClipboard();
    clipboard.copy(element);
  }
  
  public static void copyElements(ContextElement[] elements) {
    MetamodelClipboard clipboard = Metamodel.getClipboard();
    clipboard.copy(elements);
  }
  
  /**
   * Classifies by the clipboard object's type enum, not by loading the object itself.
   */
  public static boolean isContextElementClipboardObject(ClipboardObject object) {
    return isContextNodeClipboardObject(object) || isContextAttributeClipboardObject(object);
  }
  
  public static boolean isContextNodeClipboardObject(ClipboardObject object) {
    return isContextNodeEnum(object.getType());
  }
  
  public static boolean isContextAttributeClipboardObject(ClipboardObject object) {
    return isContextAttributeEnum(object.getType());
  }
  
  /**
   * Service class for converting context attributes and context nodes.
   */
  private static final class ContextElementConverter extends ContextRefactoringService {
    /**
     * The converter treats elements[0] as representative: its MDO is passed to the superclass and
     * its root is used to toggle notification.
     */
    private final ContextElement[] mElements;

    private ContextElementConverter(ContextElement[] elements) {
      super(elements[0].getMDO());
      mElements = elements;
    }

    /**
     * Conversion runs only when isFlatSelection accepts the elements. convertElements later pastes
     * all results under elements[0]'s parent.
     */
    protected boolean prepare() {
      return isFlatSelection(mElements);
    }

    /**
     * Auto-notify is switched off during the conversion and switched back on in finally only if it
     * was on before, so a caller that had it disabled keeps it disabled. A MetamodelException is
     * rethrown as MMServiceException.
     */
    protected void doExecute() {
      // Disable the synchronous eventing while converting
      Root root = mElements[0].getRoot();
      boolean wasSynchronousEventing = root.isAutoNotifyEnabled();
      root.disableAutoNotify();
      
      try {
        ContextElement[] newElements = convertElements(mElements);
        setCreatedObjects(newElements);
      } catch (MetamodelException e) {
        throw new MMServiceException(getClass(), "doExecute", "Unable to convert elements", e);
      } finally {
        if (wasSynchronousEventing) {
          root.enableAutoNotify();
        }
      }
    }
  }
  
  
  // --------------------------------------------------------------------------
  // Helper methods for converting context elements
  // --------------------------------------------------------------------------
  
  private static ContextElement[] convertElements(ContextElement[] elements) 
    throws MetamodelException {
    
    // The temporary metamodel is shut down in finally, so it is discarded whether the conversion
    // succeeds or throws.
    ContextNode tempContext =  createTemporaryContext();
    try {
      // Kept as a Set so that BufferedAssociation entries judged equal by their equals and
      // hashCode are stored once.
      Set bufferedAssociations = new HashSet();
      // create corresponding new objects
      ContextElement[] newElements =  new ContextElement[elements.length];
      for (int i = 0; i < elements.length; i++) {
        ContextElement element = elements[i];
        
        // Top-level elements are created directly under the temporary context root.
        // addToAssociationBuffer depends on this and records a null node name for attributes
        // placed there.
        newElements[i] = convertElement(element, tempContext, tempContext, bufferedAssociations);
      }
      
      // delete old hierarchy
      DevelopmentObject parent = elements[0].getParent();
      deleteOldHierarchy(elements);
      
      // copy newly created objects at position of old hierarchy
      newElements = copyNewElements(newElements, parent);
      
      // restore buffered associations
      restoreBufferedAssociations(parent, bufferedAssociations);
      
      return newElements;
    } finally {
      tempContext.getMetamodel().shutDown();
      tempContext = null;
    }
  }
  
  /**
   * A ContextNode becomes a new ContextNode with the same name, and its attributes and then its
   * child nodes are converted recursively beneath it. A ContextRecursionNode gets only its own
   * properties. Every other element becomes a ContextAttribute. Return values of the recursive
   * calls are dropped because the children are reachable through the new node.
   */
  private static ContextElement convertElement(ContextElement oldElement, ContextNode parentNode,
                                              ContextNode tempContext, Set bufferedAssociations)
    throws MetamodelException {
    ContextElement newElement;
    if (oldElement instanceof ContextNode) {
      ContextNode oldNode = (ContextNode) oldElement;
      ContextNode newNode = parentNode.createChildNodeAsContextNode(oldNode.getName());
      copyProperties(oldNode, newNode, tempContext, bufferedAssociations);
      
      // transfer attributes / nodes
      ContextAttribute[] attributes = oldNode.getAttributes();
      for (int i = 0; i < attributes.length; i++) {
        convertElement(attributes[i], newNode, tempContext, bufferedAssociations);
      }
      
      AbstractContextNode[] childNodes = oldNode.getChildNodes();
      for (int i = 0; i < childNodes.length; i++) {
        convertElement(childNodes[i], newNode, tempContext, bufferedAssociations);  
      }
      
      newElement = newNode;
    } else if (oldElement instanceof ContextRecursionNode) {
      ContextRecursionNode oldNode = (ContextRecursionNode) oldElement;
      ContextRecursionNode newNode = 
        parentNode.createChildNodeAsContextRecursionNode(oldNode.getName());
      copyProperties(oldNode, newNode, tempContext, bufferedAssociations);
      
      newElement = newNode;
    } else {
      ContextAttribute newAttribute = 
        parentNode.createAttributeAsContextAttribute(oldElement.getName());
      copyProperties(oldElement, newAttribute, tempContext, bufferedAssociations);
      
      newElement = newAttribute;
    }
    return newElement;
  }
  
  private static void copyProperties(ContextElement oldElement, ContextElement newElement, 
                                     ContextNode tempContext, Set bufferedRelations) 
    throws MetamodelException {
    
    /**
     * The aggregated objects are copied with {@link com.sap.ide.metamodel.general.clipboard.MetamodelClipboard},
     * the associations are buffered with {@link BufferedAssociation} 
     * and restored at the end of the copy process in {@link #restoreBufferedAssociations}
     */
    MetamodelClipboard clipboard = Metamodel.createInternalClipboard();
    // Three passes over the metaclass. First, aggregated objects that are not context elements are
    // cloned into the new element through an internal clipboard; child context elements are
    // handled by convertElement. Second, associations are buffered by key rather than set. Third,
    // properties other than "name" are copied.
    MetaClass metaClass = oldElement.getMetaClass();
    
    // aggregations
    Aggregation[] aggregations = metaClass.getAllAggregations();
    for (int i = 0; i < aggregations.length; i++) {
      Aggregation aggregation = aggregations[i];
      MetaClass aggrTargetClass = aggregation.getTargetClass();
      // we don't copy context elements
      if (! isAssignableFromContextElementMetaClass(aggrTargetClass)) {
        DevelopmentObject[] aggrObjects = oldElement.getAggregatedObjects(aggregation, true);
        if (aggrObjects.length > 0) {
          // One clipboard serves every aggregation, so it is cleared first; otherwise objects from
          // an earlier aggregation would be pasted again.
          clipboard.clear();
          clipboard.copy(aggrObjects);
          if (clipboard.isPasteAllowed(newElement)) {
            PasteProcess process = clipboard.initiatePaste(newElement, aggregation);
            DevelopmentObject[] newObjects = process.execute();
            
            // let the type association point to the copied native type
            if (aggregation.getName().equals("NativeType")) {
              // The copied native type becomes the target of the new element's "Type" association,
              // so Type points at the clone and not at the original's native type.
              newElement.addToAssociation(metaClass.getAssociation("Type"),
                                         newObjects[0]);
            }
          } else {
            throw new MMServiceException(ContextRefactoringService.class, "restoreBufferedRelations", 
                                         "paste not allowed");
          }
        }
      }
    }
    
    // associations
    Association[] associations = metaClass.getAllAssociations();
    for (int i = 0; i < associations.length; i++) {
      Association association = associations[i];
      // Only non-null targets are buffered. Each is stored by key because the new element lives in
      // the temporary metamodel while its targets live in the original one.
      DevelopmentObject associatedObject = oldElement.getAssociatedObject(association, true);
      if (associatedObject != null) {
        addToAssociationBuffer(tempContext, bufferedRelations, newElement, association, associatedObject.getKey());
      }
    }
    
    // properties
    Property[] properties = metaClass.getAllProperties();
    for (int i = 0; i < properties.length; i++) {
      Property property = properties[i];
      // The name was already set when the element was created and is skipped here.
      if (! property.getName().equals("name")) {
        Object value = oldElement.getProperty(property);
        newElement.setProperty(property, value);
      }
    }
  }
  
  
  /**
   * Checks if the meta class or one of it's parents is equal to the context element metaclass
   * @param metaClass The current metaclass to test 
   * @return True if <code>metaClass</code> or one of it's parents is ContextElement
   */
  private static boolean isAssignableFromContextElementMetaClass(MetaClass metaClass) {
    // Walks the superclass chain and compares fully qualified names; a null superclass ends the
    // recursion with false.
    if (metaClass != null 
      && "com.sap.ide.metamodel.webdynpro.component.controller.ContextElement".equals(metaClass.getName())) 
      return true;
    
    return metaClass != null && isAssignableFromContextElementMetaClass(metaClass.getSuperClass());
  }
  
  private static void deleteOldHierarchy(ContextElement[] oldElements)
    throws MetamodelException {
    for(int i = 0; i < oldElements.length; i++) {
      oldElements[i].delete();
    }
  }
  
  private static ContextElement[] copyNewElements(ContextElement[] newElements, DevelopmentObject parent)
    throws MetamodelException {
    // Moves the rebuilt elements from the temporary metamodel into the target through a fresh
    // internal clipboard. A Controller parent needs its "Context" aggregation named explicitly;
    // other parents use the default paste. System.arraycopy checks element types at runtime when
    // filling the ContextElement array.
    MetamodelClipboard clipboard = Metamodel.createInternalClipboard();
    clipboard.copy(newElements);
    if(clipboard.isPasteAllowed(parent)) {
      PasteProcess pasteProcess;
      if(parent instanceof Controller) {
        pasteProcess = clipboard.initiatePaste(parent, parent.getMetaClass().getAggregation("Context"));
      } else {
        pasteProcess = clipboard.initiatePaste(parent);
      }
      DevelopmentObject[] objects = pasteProcess.execute();
      ContextElement[] newObjects = new ContextElement[objects.length];
      System.arraycopy(objects, 0, newObjects, 0, objects.length);
      return newObjects;
    } else {
      throw new MMServiceException(ContextRefactoringService.class, "copyNewElements",
                                   "paste not allowed");
    }
  }
  
  private static void restoreBufferedAssociations(DevelopmentObject parent, Set bufferedRelations)
    throws MetamodelException {
    // A Controller parent's context node becomes the lookup base; any other parent must itself be
    // a ContextNode, or the cast fails.
    ContextNode parentNode = (parent instanceof Controller)
        ? ((Controller) parent).getContext() : (ContextNode) parent;
    
    for(Iterator iter = bufferedRelations.iterator(); iter.hasNext(); ) {
      BufferedAssociation bufRelation = (BufferedAssociation) iter.next();
      String nodeName = bufRelation.getNodeName();
      String attributeName = bufRelation.getAttributeName();
      ContextElement element;
      // An attribute with a node name is found inside the named node under the base node. An
      // attribute without one is found directly under the base. A node entry is found by its own
      // name.
      if (attributeName != null) {
        if (nodeName != null) {
          AbstractContextNode node = findContextNodeByName(nodeName, parentNode);
          element = findContextAttributeByName(attributeName, (ContextNode) node); 
        } else {
          element = findContextAttributeByName(attributeName, parentNode);  
        }
      } else {
        element = findContextNodeByName(bufRelation.getNodeName(), parentNode);
      }
      
      DevelopmentObjectKey assocObjectKey = bufRelation.getAssociatedObjectKey();
      Association relation = bufRelation.getAssociation();
      
      DevelopmentObject assocObj = parent.getMetamodel().getObjectFromKey(assocObjectKey);
      // Targets whose keys no longer resolve in the parent's metamodel are skipped silently.
      if(assocObj != null) {
        element.addToAssociation(relation, assocObj);
      }
    }
  }
  
  private static ContextNode createTemporaryContext() throws MetamodelException {
    // The metamodel is named after the current time in milliseconds and stored in the JVM temp
    // directory. It gets common, dictionary and Web Dynpro roots, plus a throwaway component and
    // controller whose context node becomes the build area for converted elements.
    Metamodel metamodel = new Metamodel(String.valueOf(System.currentTimeMillis()), System.getProperty("java.io.tmpdir"));
    metamodel.createRoot(CommonRoot.class);
    metamodel.createRoot(DtDictionaryRoot.class);
    WebDynproRoot wdRoot =
      (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);
    Component component = wdRoot.createComponent(
      "tempPackage", "TempComponent");
    Controller controller = component.createController("TempController");
    return controller.createContextAsContextNode();
  }
  
  private static void addToAssociationBuffer(ContextNode tempContext, Set bufferedRelations, 
                                             ContextElement element, Association relation, 
                                             DevelopmentObjectKey objectKey) {
    BufferedAssociation bufRelation;
    // Nodes are recorded by their own name. Attributes are recorded by their node's name and their
    // own name, with the node name null when the attribute sits directly under the temporary
    // context. For example, attribute "A" under node "N" gives (N, A), and a top-level "A" gives
    // (null, A).
    if (element instanceof AbstractContextNode) {
      bufRelation = new BufferedAssociation(element.getName(), relation, objectKey);
    } else {
      ContextNode parentNode = ((ContextAttribute) element).getNode();
      String nodeName;
      if (parentNode.equals(tempContext)) {
        nodeName = null;
      } else {
        nodeName = parentNode.getName();
      }
      bufRelation = new BufferedAssociation(nodeName, element.getName(), relation, objectKey);
    }
    
    bufferedRelations.add(bufRelation);
  }
  
  /**
   * Identifies the element to re-link by names only, plus the association and the target key,
   * since the rebuilt elements are replaced by pasted copies in another metamodel. mAttributeName
   * is not final because the four-argument constructor assigns it after delegating.
   */
  private static final class BufferedAssociation {
    private final String mNodeName;
    private String mAttributeName;
    private final Association mAssociation;
    private final DevelopmentObjectKey mAssociatedObject;
    private BufferedAssociation(String nodeName, Association association, 
                               DevelopmentObjectKey associatedObjectKey) {
      mNodeName =  nodeName;
      mAssociation =  association;
      mAssociatedObject = associatedObjectKey;
    }
    
    private BufferedAssociation(String nodeName, String attributeName, Association association, 
                               DevelopmentObjectKey associatedObjectKey) {
      this(nodeName, association, associatedObjectKey);
      mAttributeName =  attributeName;
    }
    
    private DevelopmentObjectKey getAssociatedObjectKey() {
      return mAssociatedObject;
    }
    
    private Association getAssociation() {
      return mAssociation;
    }
    
    private String getNodeName() {
      return mNodeName;
    }
    
    private String getAttributeName() {
      return mAttributeName;
    }
    
    /**
     * Requires the same association and target key. If this object has an attribute name, the
     * attribute names must match, and node names are compared only when this object's node name is
     * non-null. Otherwise the node names must match.
     */
    public boolean equals(Object obj) {
      if (obj instanceof BufferedAssociation) {
        BufferedAssociation assoc = (BufferedAssociation) obj;
        if (assoc.mAssociation.equals(mAssociation)
            && assoc.mAssociatedObject.equals(mAssociatedObject)) {
          if (mAttributeName != null) {
            if (!mAttributeName.equals(assoc.mAttributeName))
              return false;
            if (mNodeName != null) {
              return mNodeName.equals(assoc.mNodeName);
            }
            return true;
          } else {
            return assoc.mNodeName.equals(mNodeName);
          }
        }
      }
      
      return false;
    }
    
    /**
     * Sums the component hashes, with null names adding nothing, so entries whose names and key
     * are equal land in the same bucket.
     */
    public int hashCode() {
      int h = mAssociation.hashCode() + mAssociatedObject.hashCode();
      
      if (mNodeName != null) {
        h += mNodeName.hashCode();
      }
      
      if (mAttributeName != null) {
        h += mAttributeName.hashCode();
      }
      
      return h;
    }
    
    public String toString() {
      return "Node: " + mNodeName + "\n"
        + "Attribute: " + mAttributeName + "\n"
        + "Association: " + mAssociation.getName() + "\t"
        + "Associated object: " + mAssociatedObject.getPath();
    }
  }

  /**
   * Returns the stored array itself, not a copy; it is null before execution.
   */
  public ContextElement[] getCreatedContextObjects() {
    return mCreatedObjects;
  }

  protected final void setCreatedObjects(ContextElement[] objects) {
    mCreatedObjects = objects;
  }

  /**
   * Both constructors only pass the affected MDO or MDO set on to ContextService.
   */
  protected ContextRefactoringService(MainDevelopmentObject mdo) {
    super(mdo);
  }

  protected ContextRefactoringService(MDOSet mdos) {
    super(mdos);
  }
}

/*
 * Shows the development component types read from an XML definition as a tree of vendor, type and
 * sub-type elements, and answers questions about them. The types element of that definition is
 * parsed on first use and kept in a static field that every viewer and all static lookups share.
 * Instance methods start from the current selection and walk up or down from the selected element.
 * Static methods take a ComponentType and find its element by vendor, then type, then sub-type
 * name. The element found supplies natures, wizard and build children, dependencies and icons, and
 * icons are cached in the plug-in image registry.
 */
package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.devconf.DevConfUtil;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.tc.complib.ComponentType;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.image.SapImageRegistry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ComponentTypeTreeViewer extends TreeViewer {

  /**
   * Tag names of the three tree levels; in the XML, sub-type elements sit inside type elements,
   * which sit inside typevendor elements.
   */
  private static String VENDOR = "typevendor";
  private static String TYPE = "type";
  private static String SUBTYPE = "sub-type";

  /**
   * Stays null until getElementRoot parses the definition; once set it is not reloaded.
   */
  private static Element root;
  private static TracerI theTracer = TracingManager.getTracer(ComponentTypeTreeViewer.class);
  /**
   * Cache of type icons keyed by a vendor#type#subtype string, filled by getTypeImage.
   */
  private static SapImageRegistry myImageRegistry = ComponentProviderPlugin.getPlugin().getMyImageRegistry();

  // ---------------------------------------------------------------------
  // A tree viewer showing the development component types based on an xml file.
  // ---------------------------------------------------------------------

  public ComponentTypeTreeViewer() {
    this(new Tree(null, SWT.NONE));
    init();
  }

  public ComponentTypeTreeViewer(Composite parent) {
    super(parent);
    init();
  }

  public ComponentTypeTreeViewer(Composite parent, int style) {
    super(parent, style);
    init();
  }

  public ComponentTypeTreeViewer(Tree tree) {
    super(tree);
    init();
  }

  /**
   * A selected sub-type climbs to its type and a type climbs to its vendor, so a selection at any
   * level yields the vendor name; with nothing selected the result is null.
   */
  public String getVendor() {
    Element obj = getSelectedElement();
    if (obj != null && SUBTYPE.equals(obj.getTagName()))
      obj = (Element) obj.getParentNode();
    if (obj != null && TYPE.equals(obj.getTagName()))
      obj = (Element) obj.getParentNode();

    if (obj == null) {
      return null;
    }
    return getNameAttribute(obj);
  }

  /**
   * A vendor selection has no type and gives null; a sub-type selection is mapped to its parent
   * type.
   */
  public String getType() {
    Element obj = getSelectedElement();
    if (obj == null || VENDOR.equals(obj.getTagName())) {
      return null;
    }
    if (SUBTYPE.equals(obj.getTagName()))
      obj = (Element) obj.getParentNode();

    return getNameAttribute(obj);
  }

  /**
   * Only type and sub-type elements can be chosen; an empty or absent selectable attribute means
   * true, while any value other than "true" in any letter case, such as "no", gives false.
   */
  public boolean isSelectable() {
    Element obj = getSelectedElement();
    if (obj == null) {
      return false;
    }
    if (!SUBTYPE.equals(obj.getTagName()) && !TYPE.equals(obj.getTagName())) {
      return false;
    }

    String selectable = obj.getAttribute("selectable");
    if (selectable != null && selectable.length() != 0) {
      return Boolean.valueOf(selectable).booleanValue();
    }
    return true;

  }

  /**
   * Gives a name only when a sub-type element is selected, otherwise null.
   */
  public String getSubType() {
    Element obj = getSelectedElement();
    if (obj != null && SUBTYPE.equals(obj.getTagName())) {
      return getNameAttribute(obj);
    }
    return null;
  }

  /**
   * Returns an empty list when nothing is selected, because the helper ignores a null element.
   */
  public List getNatures() {
    List list = new ArrayList();
    Element obj = getSelectedElement();
    getNatures(list, obj);

    return list;
  }

  /**
   * Selects the tree item of the element found for the given type; an unknown type leaves the
   * selection unchanged.
   */
  public void setActiveType(ComponentType type) {
    Element element = getComponentTypeElement(type);

    if (element == null) {
      // no element with matching type: do nothing
      return;
    }

    // Tree items exist only for nodes that have been expanded, so the whole tree is expanded first
    // to let findItem locate the element's item.
    expandAll();
    Widget goal = findItem(element);

    if (goal instanceof Item) {
      List list = new ArrayList();
      list.add(goal);
      setSelection(list);
    }
  }

  /**
   * Unlike getDependencies, an unknown type yields an empty list rather than null.
   */
  public static List getNatures(ComponentType type) {
    List list = new ArrayList();
    Element element = getComponentTypeElement(type);
    if (element == null)
      return list;
    getNatures(list, element);

    return list;
  }

  public static Element getWizard(ComponentType type) {
    Element element = getComponentTypeElement(type);
    if (element == null)
      return null;
    return getWizard(element);
  }

  public static Element getBuildPlugin(ComponentType type) {
    Element element = getComponentTypeElement(type);
    if (element == null)
      return null;
    return getBuild(element);
  }

  /**
   * Matches the vendor first, then the type within that vendor, then the sub-type within that
   * type. A null sub-type, or one that is not found, returns the type element, so sub-type "x"
   * under a known type with no such child resolves to the type itself.
   */
  public static Element getComponentTypeElement(ComponentType type) {
    if (type == null) {
      // type == null, do nothing
      return null;
    }

    Element vendorElement = getTypeElement(VENDOR, type.getVendor(), null);
    if (vendorElement == null) {
      // no element with matching vendor: do nothing
      return null;
    }

    Element typeElement = getTypeElement(TYPE, type.getType(), vendorElement);
    if (typeElement == null) {
      // no element with matching type: do nothing
      return null;
    }

    if (type.getSubType() == null) {
      return typeElement;
    }

    Element subtypeElement = getTypeElement(SUBTYPE, type.getSubType(), typeElement);
    if (subtypeElement != null) {
      return subtypeElement;
    }
    // return type element as default
    return typeElement;
  }

  /**
   * Looks in the registry first, then resolves the icon attribute from the XML, and falls back to
   * the generic Development Component image; whichever descriptor is chosen is stored under the
   * key, so later calls hit the cache.
   */
  public static Image getTypeImage(ComponentType type) {
    if (type != null) {
      StringBuffer sb = new StringBuffer();
      sb.append(type.getVendor());
      sb.append("#");
      sb.append(type.getType());
      sb.append("#");
      // A null sub-type is appended as the text "null", so vendor "v", type "t" and no sub-type
      // give the key "v#t#null".
      sb.append(type.getSubType());
      String key = sb.toString();
      Image image = myImageRegistry.getImage(key);
      if (image != null) {
        return image;
      }

      Element vendorElement = getTypeElement(VENDOR, type.getVendor(), null);
      if (vendorElement != null) {
        Element typeElement = getTypeElement(TYPE, type.getType(), vendorElement);

        if (typeElement != null) {
          // getTypeElement returns null for a null sub-type name, so in that case the type's own
          // icon is used.
          Element subtypeElement = getTypeElement(SUBTYPE, type.getSubType(), typeElement);
          String imagePath = null;
          if (subtypeElement != null) {
            imagePath = subtypeElement.getAttribute("icon");
          } else {
            imagePath = typeElement.getAttribute("icon");
          }
          if (imagePath != null && imagePath.length() > 0) {
            ImageDescriptor imageDesc = SapIdeUtilImages.getImageDescriptorFromIconsDirectory(ComponentProviderPlugin.PLUGIN_ID, imagePath);
            myImageRegistry.put(key, imageDesc);
            image = myImageRegistry.getImage(key);
            if (image != null) {
              return image;
            }
          }
        }
      }

      // A known type without a usable icon still gets an entry under its own key, pointing at the
      // default descriptor.
      ImageDescriptor imageDesc = ComponentCategoryImage.getImageDescriptor("Development Component");
      myImageRegistry.put(key, imageDesc);
      return myImageRegistry.getImage(key);
    }

    // Without a type no key can be built, so the default image is returned directly and nothing is
    // cached.
    return ComponentCategoryImage.getImage("Development Component");
  }

  /**
   * Returns null, not an empty list, when the type is null or its vendor or type is unknown; a
   * sub-type that is not found falls back to the type's dependencies.
   */
  public static List getDependencies(ComponentType type) {
    if (type == null) {
      // type == null, do nothing
      return null;
    }

    Element vendorElement = getTypeElement(VENDOR, type.getVendor(), null);
    if (vendorElement == null) {
      // no element with matching vendor: do nothing
      return null;
    }

    Element typeElement = getTypeElement(TYPE, type.getType(), vendorElement);
    if (typeElement == null) {
      // no element with matching type: do nothing
      return null;
    }

    Element subtypeElement = getTypeElement(SUBTYPE, type.getSubType(), typeElement);
    if (subtypeElement != null) {
      // element with matching sub type: return sub type information
      return getDpendencies(subtypeElement);
    }

    // return type information
    return getDpendencies(typeElement);
  }

  /**
   * getElementsByTagName searches all descendants, so the dependencies collected for a type
   * element also include those declared inside its sub-type children.
   */
  private static List getDpendencies(Element dependencies) {
    List list = new ArrayList();
    if (dependencies != null) {
      NodeList nodes = dependencies.getElementsByTagName("dependency");
      for (int i = 0; i < nodes.getLength(); ++i) {
        list.add(nodes.item(i));
      }

      return list;
    }

    return list;
  }

  /**
   * The first parameter is the tag name to match, and the search covers every descendant of root,
   * not only direct children; the first element whose name attribute matches is returned. A null
   * root means the whole definition.
   */
  private static Element getTypeElement(String vendor, String name, Element root) {
    if (name == null) {
      return null;
    }

    if (root == null) {
      root = getElementRoot();
    }

    NodeList nodes = root.getElementsByTagName(vendor);
    for (int i = 0; i < nodes.getLength(); ++i) {
      Node node = nodes.item(i);
      if (node instanceof Element) {
        Element element = (Element) node;
        if (name.equals(element.getAttribute("name"))) {
          return element;
        }
      }
    }

    return null;
  }

  private static Element getWizard(Element obj) {
    return getElement("wizard", obj);
  }

  private static Element getBuild(Element obj) {
    return getElement("build", obj);
  }

  /**
   * Only direct children are checked, and each tag name is lower-cased before comparing, so
   * "Wizard" and "WIZARD" both match "wizard"; the first match is returned.
   */
  private static Element getElement(String name, Element obj) {
    if (obj != null) {
      NodeList children = obj.getChildNodes();
      for (int i = 0; children != null && i < children.getLength(); i++) {
        if (children.item(i) instanceof Element && name.equals(children.item(i).getNodeName().toLowerCase())) {
          return (Element) children.item(i);
        }
      }

      return null;
    }
    return null;
  }

  private static void getNatures(List list, Element obj) {
    if (obj != null) {
      Element natures = null;
      NodeList children = obj.getChildNodes();
      // If there are several natures children, the loop keeps the last one.
      for (int i = 0; children != null && i < children.getLength(); i++) {
        if (children.item(i) instanceof Element && "natures".equals(children.item(i).getNodeName())) {
          natures = (Element) children.item(i);
        }
      }

      if (natures != null) {
        NodeList nodes = natures.getElementsByTagName("nature");
        for (int i = 0; i < nodes.getLength(); i++) {
          // Each nature contributes the value of its first child node, that is, its text.
          list.add(nodes.item(i).getFirstChild().getNodeValue());
        }
      }
    }
  }

  /**
   * Casts to a structured selection whose first entry is a DOM Element, as supplied by the content
   * provider; an empty selection gives null.
   */
  private Element getSelectedElement() {
    IStructuredSelection selection = (IStructuredSelection) getSelection();
    Element obj = (Element) selection.getFirstElement();

    return obj;
  }

  private void init() {
    setContentProvider(new TypeContentProvider());
    setLabelProvider(new TypeLabelProvider(this));
    // Input is the shared types element; expanding to level 2 shows vendors with their types and
    // leaves sub-types collapsed.
    setInput(getElementRoot());
    expandToLevel(2);
  }

  /**
   * Parses the definition only on the first call, and later calls return the cached element; a
   * failure while reading or parsing is logged through the tracer.
   */
  private static Element getElementRoot() {
    if (root == null) {
      Document mainDocument = null;
      InputStream input = null;
      try {
        input = DevConfUtil.getComponentTypeXMLDefinition();
        DocumentBuilder db = Util.createNewDocumentBuilder();
        mainDocument = db.parse(input);
      } catch (Throwable e) {
        Util.logExceptionMessage(theTracer, 2, "Reading of DC Type Tree failed", e);
      }
      // The first types element in the document becomes the root.
      NodeList rootList = mainDocument.getElementsByTagName("types");
      root = (Element) rootList.item(0);
    }

    return root;
  }

  // ----------------------------------------------------------------------------
  // Static inner class that defines the label provider used for the tree viewer
  // ----------------------------------------------------------------------------

  protected static class TypeLabelProvider extends LabelProvider {
    private final ComponentTypeTreeViewer treeViewer;

    protected TypeLabelProvider(ComponentTypeTreeViewer treeViewer) {
      this.treeViewer = treeViewer;
    }

    /**
     * Uses the caption attribute, then the name attribute, then "unknown"; objects that are not
     * elements get the default LabelProvider text.
     */
    public String getText(Object element) {
      if (element != null && element instanceof Element) {
        Element node = (Element) element;
        String caption = node.getAttribute("caption");
        if (caption == null || "".equals(caption)) {
          caption = node.getAttribute("name");
        }
        if (caption == null || "".equals(caption)) {
          caption = "unknown";
        }
        return caption;
      } else {
        return super.getText(element);
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    public Image getImage(Object element) {
      // Elements without an icon attribute, and objects that are not elements, get the generic
      // Development Component image.
      if (element != null && element instanceof Element) {
        Element node = (Element) element;
        String imagePath = node.getAttribute("icon");
        if (imagePath != null && imagePath.length() > 0) {
          // The image is shared through the registry of SapIdeUtilImages, keyed by icon path.
          return SapIdeUtilImages.getImageFromIconsDirectory(ComponentProviderPlugin.PLUGIN_ID,
              imagePath);
        }
      }
      return ComponentCategoryImage.getImage("Development Component");
    }
  }

  // ----------------------------------------------------------------------------
  // Inner class that defines the content provider used for the tree viewer
  // ----------------------------------------------------------------------------

  protected class TypeContentProvider implements ITreeContentProvider {
    /**
     * Keeps only vendor, type and sub-type elements, so text nodes and tags such as wizard, build
     * or natures never appear as tree nodes.
     */
    private Object[] toArray(NodeList list) {
      ArrayList retList = new ArrayList();
      if (list != null) {
        for (int i = 0; i < list.getLength(); i++) {
          if (list.item(i) instanceof Element) {
            String element = ((Element) list.item(i)).getTagName();

            if (VENDOR.equals(element)) {
              retList.add(list.item(i));
            } else if ((TYPE.equals(element) || SUBTYPE.equals(element))
                && isPluginExistent((Element) list.item(i))) {
              retList.add(list.item(i));
            }

            // type and sub type elements are skipped when their "wizard"
            // tag references a plugin that cannot be found.
          }
        }
      }

      return retList.toArray();
    }

    /**
     * A type or sub-type is shown when it has no wizard child, or when Platform.getBundle finds
     * the bundle named by the wizard's pluginid attribute.
     */
    private boolean isPluginExistent(Element typeElement) {
      Element wizardNode = getWizard(typeElement);
      if (wizardNode == null) {
        // no wizard defined -> element is selectable
        return true;
      }

      String plugin = wizardNode.getAttribute("pluginid");
      if (plugin == null) {
        // no plugin defined -> element is selectable
        return true;

      }
      // plugin is not null
      return Platform.getBundle(plugin) != null;
    }

    /**
     * Children are computed from the DOM on each call and filtered through toArray; input that is
     * not an element yields null.
     */
    public Object[] getChildren(Object parentElement) {
      if (parentElement == null) {
        return null;
      }

      if (parentElement instanceof Element) {
        return toArray(((Element) parentElement).getChildNodes());
      }

      return null;
    }

    /**
     * No parent links are provided, so the viewer can only navigate from the root downwards.
     */
    public Object getParent(Object element) {
      return null;
    }

    /**
     * Uses the filtered children, so a type whose sub-types are all filtered out shows no expand
     * arrow.
     */
    public boolean hasChildren(Object element) {
      if (element instanceof Element) {
        return getChildren(element).length > 0;
      }

      return false;
    }

    /**
     * The top level is the filtered children of the types input element, normally the vendors.
     */
    public Object[] getElements(Object inputElement) {
      return getChildren(inputElement);
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
  }

  /**
   * Returns an empty string for null input or input that is not an element; an element without a
   * name attribute also gives an empty string, as DOM getAttribute does.
   */
  protected static String getNameAttribute(Object element) {
    if (element != null && element instanceof Element) {
      Element node = (Element) element;
      return node.getAttribute("name");
    }

    return "";
  }

}

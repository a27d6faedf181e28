/*
 * Supplies the icon and label for elements of the development component metadata tree, based on
 * each element's unique name. getImage maps the sub-domain of the unique name to a named category
 * image. It makes two extra checks: the first name parameter of a folder, and the purpose of a
 * public part. getText returns the plain name, and only for elements in the DCMetaData domain.
 * Anything that is not an Element, or whose key matches no case, gets null from both methods.
 */
package com.sap.ide.eclipse.component.provider.ui.label;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.PublicPart;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.NeutralLabel;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.graphics.Image;

public class DCMetaDataLabelProvider extends NeutralLabel {

  /**
   * Each test calls equals on the constant string, so a null sub-domain matches no case and ends
   * at the final null instead of throwing. The order of the tests does not matter because every
   * sub-domain string is distinct.
   */
  public Image getImage(Object obj) {
    if (!(obj instanceof Element))
      return null;

    Element element = (Element) obj;
    String subDomain = element.getUniqueName().getSubDomain();

    if ("com.sap.ide.eclipse.component.DCMetaData.Folder".equals(subDomain)) {
      // Parameter 0 of the unique name selects the folder's state. Only the exact string
      // "inactive" gives the inactive icon; any other value, including null, gives the active one.
      if ("inactive".equals(element.getUniqueName().getParameter(0))) {
        return ComponentCategoryImage.getImage("Development Component (inactive)");
      }
      return ComponentCategoryImage.getImage("Development Component (active)");
    }

    if ("com.sap.ide.eclipse.component.DCMetaData.DCDefinition".equals(subDomain)) {
      return ComponentCategoryImage.getImage("DC Definition");
    }

    if ("com.sap.ide.eclipse.component.DCMetaData.PPMetaData".equals(subDomain)) {
      // The public-part icon depends on the live component object behind the element. If that
      // object is null or is not a PublicPart, the generic "Public Part" icon is used.
      Object ppObject = ObjectUtil.getComponentObject(element);
      if (ppObject != null) {
        if (ppObject instanceof PublicPart) {
          PublicPart pp = (PublicPart) ppObject;
          // COMPILATION and ASSEMBLY get their own icons. Every other purpose, including a null
          // one, falls through to the Infrastructure icon.
          if (pp.getPurpose() == PublicPart.Purpose.COMPILATION)
            return ComponentCategoryImage.getImage("Public Part Purpose Compilation");
          if (pp.getPurpose() == PublicPart.Purpose.ASSEMBLY)
            return ComponentCategoryImage.getImage("Public Part Purpose Assembly");
          return ComponentCategoryImage.getImage("Public Part Purpose Infrastructure");
        }
      }
      return ComponentCategoryImage.getImage("Public Part");
    }

    // The component and public-part variants of the access-list folder share one icon, and the two
    // access-list variants below share the "Grant" icon.
    if ("com.sap.ide.eclipse.component.DCMetaData.AccessListFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Access List Folder");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.PPAccessListFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Access List Folder");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.AccessList".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Grant");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.PPAccessList".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Grant");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.DCChildrenFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Child DC Folder");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.DCDependencyFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Dependencies Folder");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.DCFolderFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("DC Folders");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.PackageFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Package Folder");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.PPFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Public Parts Folder");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Entity Folder");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.PPEntity".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Public Part Entity");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.PPEntityReferenceFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Entity Reference Folder");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.PPEntityReference".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Entity Reference");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.DCDependency".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Dependency");
    }
    if ("com.sap.ide.eclipse.component.DCMetaData.DCFolder".equals(subDomain)) {
      return ComponentCategoryImage.getImage("DC Folder");
    }

    // This sub-domain lacks the DCMetaData suffix but is still resolved here, to the plain
    // development component icon.
    if ("com.sap.ide.eclipse.component.DC".equals(subDomain)) {
      return ComponentCategoryImage.getImage("Development Component");
    }

    // Java packages take the JDT shared package image rather than a category image, so they look
    // like packages elsewhere in the workbench.
    if ("com.sap.ide.eclipse.component.DCMetaData.Package".equals(subDomain)) {
      return JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.package_obj.gif");
    }

    return null;
  }

  public String getText(Object obj) {
    if (!(obj instanceof Element)) {
      return null;
    }

    Element element = (Element) obj;
    // The test here is on the domain rather than the sub-domain, so every DCMetaData element gets
    // its name, even one whose sub-domain has no icon above.
    String domain = element.getUniqueName().getDomain();
    
    if (domain.equals("com.sap.ide.eclipse.component.DCMetaData")) {      
      return element.getUniqueName().getName();
    }

    return null;
  }

}

/*
 * Turns relations and model classes into cell text and status icons for a table or tree viewer.
 * Text is chosen by the column property name at each index, while the status icon's position
 * depends on the viewer type. Column properties are captured once in the constructor, so the
 * viewer's properties must already be set when the provider is created.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelRelation;
import com.sap.ide.webdynpro.ui.decorator.ImageDecorator;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.reuse.table.impl.TableLabelProvider;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;

public class JavaBeanRelationLabelProvider extends TableLabelProvider {
  private ImageDecorator mImageDecorator;
  private TableViewer mTableViewer;
  private TreeViewer mTableTreeViewer;
  private StructuredViewer mViewer;
  private Object[] mColumnProperties;
  
  
  /**
   * Loaded once when the class initializes and shared by every instance.
   */
  public static Image iconTrue = SapIdeUtilImages.getWorkbenchImage("IMG_OBJS_COMPLETE_TSK");
  public static Image iconFalse = SapIdeUtilImages.getWorkbenchImage("IMG_OBJS_INCOMPLETE_TSK");
  public static Image iconWarn = SapIdeUtilImages.getWorkbenchImage("IMG_OBJS_WARN_TSK");

  /**
   * Public constructor
   */
  public JavaBeanRelationLabelProvider(TableViewer tableViewer) {
	mViewer = tableViewer;
    // A later change to the viewer's column properties is not seen by this provider.
    mColumnProperties = tableViewer.getColumnProperties();
    mImageDecorator = ImageDecorator.getInstance();
  }
  
  public JavaBeanRelationLabelProvider(TreeViewer tableViewer) {
     mViewer = tableViewer;
     mColumnProperties = tableViewer.getColumnProperties();
     mImageDecorator = ImageDecorator.getInstance();
  }
  
  /**
   * Public Constructor
   */
  public JavaBeanRelationLabelProvider(StructuredViewer viewer) {
    mViewer = viewer;
    // Any other viewer type gets no properties, so getDisplayText returns an empty string for
    // every relation cell.
    if(mViewer instanceof TableViewer)
    	mColumnProperties = ((TableViewer)mViewer).getColumnProperties();
    else if(mViewer instanceof TreeViewer)
    	mColumnProperties = ((TreeViewer)mViewer).getColumnProperties();
    else
    	mColumnProperties = new Object[0];
    mImageDecorator = ImageDecorator.getInstance();
  }

  /**
   * returns the column text
   */
  public String getColumnText(Object element, int columnIndex) {
      return getDisplayText(element, columnIndex);
  }
  
  /**
   * returns the column image
   */
  public Image getColumnImage(Object element, int columnIndex) {
    Image returnImage = null;
    
    if (element instanceof JavaBeanModelRelation) {
      JavaBeanModelRelation aRelation = (JavaBeanModelRelation) element;
      // The status icon sits in column 0 of a table but in column 1 of a tree, where column 0
      // holds the class name.
      if ((mViewer instanceof TableViewer) && (columnIndex == 0)
          || (mViewer instanceof TreeViewer) && (columnIndex == 1)) {
        if (aRelation.isSelected()) {
          returnImage = iconTrue;
          // Selected but not yet resolved: the complete icon goes through the decorator's warning
          // decoration.
          if (!aRelation.isResolved()) {
            returnImage = mImageDecorator.decorateWithWarning(returnImage);
          }
        }
        else {
          returnImage = iconFalse;
        }
      }
    }
    else if (element instanceof JavaBeanModelClass && (columnIndex == 1)){
    	JavaBeanModelClass aClass = (JavaBeanModelClass)element;
    	if(aClass.needToResolveRelations()){
    		returnImage = iconWarn;
    	}
    }

    if (returnImage == null) {
    	// Cells that got no icon above fall back to the base provider's image.
    	returnImage = super.getColumnImage(element, columnIndex); 
    }
    return returnImage;
  }

  private String getDisplayText(Object element, int columnIndex) {
    String returnString = "";
    // Class rows show only their name, in column 0; every other column stays empty.
    if((element instanceof JavaBeanModelClass) && columnIndex == 0){
    	returnString = ((JavaBeanModelClass)element).getName();
    } else if (element instanceof JavaBeanModelRelation) {
      JavaBeanModelRelation aRelation = (JavaBeanModelRelation) element;     
     
      // Guards indexes beyond the captured properties; for example, with three properties, column
      // 3 yields "".
      if (mColumnProperties != null && mColumnProperties.length > columnIndex
          && mColumnProperties[columnIndex] instanceof String) {
      	String propName = (String) mColumnProperties[columnIndex];
        // The status cell shows only its icon, so its text stays empty.
        if (propName.equals(JavaBeanModelData.MODEL_STATUS)) {
          returnString = "";
        }
        else if (propName.equals(JavaBeanModelData.MODEL_RELATION_NAME)) {
          returnString = aRelation.getRelationName();
        }
        else if (propName.equals(JavaBeanModelData.MODEL_TARGET_ROLE)) {
            returnString = aRelation.getTargetRole();
        }
        else if (propName.equals(JavaBeanModelData.MODEL_MODEL_CLASS)) {
          returnString = aRelation.getModelClassName();
        }
      }
    }

    return returnString;
  }
}

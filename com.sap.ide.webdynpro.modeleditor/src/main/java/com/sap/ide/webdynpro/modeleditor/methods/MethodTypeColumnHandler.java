package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.webdynpro.modeleditor.ImageColumnHandler;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import javax.swing.table.TableModel;

import org.eclipse.swt.graphics.Image;

/**
 * Column handler displaying the method icon
 */

public class MethodTypeColumnHandler extends ImageColumnHandler {
  /**
   * Constructor
   * @param tableModel the TableModel which holds all the data
   * @param index  the index of the column in the TableViewer which is handled by this MethodTypeColumnHandler
   */
  public MethodTypeColumnHandler(TableModel tableModel, int index) {
    super(tableModel, index);
  }

  /**
   * Could be called to get an icon representing the method type.
   * @param line the row number to get the image for
   * @return the image for the input row number
   */
  public Image getImage(int line) {
    // Every row shows the same method icon, whatever the line index.
    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_METHOD);
  }

  /**
   * Could be called to get some text.
   * @param row the row number to get text for
   * @return a string to set as text
   */  
  public String getText(int row) {
    // Every row shows the same text, whatever the row index.
    return TextPool.getInstance().getText(414);
  }
}

/*
 * Handles a mouse press on the page's remove-all button: every selected model class is handed back
 * to the jar class list, the selection is cleared, both viewers are refreshed, the buttons are
 * reset and the page is marked incomplete.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class PageSelectJavaBeansJarRemoveAllButtonListener extends MouseAdapter {
  private final PageSelectJavaBeansJar page;


  PageSelectJavaBeansJarRemoveAllButtonListener(final PageSelectJavaBeansJar page) {
    this.page = page;
  }


  /**
   * @see org.eclipse.swt.events.MouseListener#mouseDown(MouseEvent)
   */
  @Override
  public void mouseDown(final MouseEvent e) {

    // Each selected class is handed back to the jar list before removeAllModelClasses empties the
    // selection; a null array hands back nothing.
    JavaBeanModelClass[] mc = page.mJavaBeanModelData.getModelClasses();
    if (mc != null) {
      for (int i = 0; i < mc.length; i++) {
        page.mJavaBeanModelData.addJarClass(mc[i]);
      }
    }
    page.mJavaBeanModelData.removeAllModelClasses();
    page.mJavaBeanListViewer.refresh();
    page.mJarListViewer.setInput(page.mJavaBeanModelData.getJarClasses());
    page.mJarListViewer.refresh();
    page.setErrorMessage(null);
    page.mRemoveAllButton.setEnabled(false);
    // Add-all is re-enabled only when the project source option is not 8.
    if (page.mJavaBeanModelData.getProjectSourceOption() != 8) {
      page.mAddAllButton.setEnabled(true);
    }

    page.updateButtonsVisibility();
    page.setPageComplete(false);
  }
}

/*
 * Removes the bean class selected in the tree from the model when the remove button is pressed.
 * After the removal, the model data re-derives its bean source from the Web Dynpro root. A class
 * that came from a jar file or a DC public part is then returned to the available jar classes. The
 * page is marked incomplete once no model classes remain, and its buttons and default selection
 * are refreshed even when the selection held no bean class.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/*
 * Removes the selected bean class from the model.
 */
class PageAddJavaBeanDetailsRemoveButtonListener extends MouseAdapter
{
  private final PageAddJavaBeanDetails page;

  PageAddJavaBeanDetailsRemoveButtonListener(PageAddJavaBeanDetails page)
  {
    this.page = page;
  }

  public void mouseDown(MouseEvent e)
  {
    IStructuredSelection selection = (IStructuredSelection)this.page.mtreeViewer.getSelection();
    Object element = selection.getFirstElement();
    if ((element instanceof JavaBeanModelClass))
    {
      this.page.mJavaBeanModelData.removeModelClass((JavaBeanModelClass)element);
      try
      {
        // The source check below reads the value set by this call. A failure here is only printed,
        // and the handler carries on.
        this.page.mJavaBeanModelData.updateJavaBeanSource(this.page.mWebDynproRoot);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      this.page.mtreeViewer.refresh();
      // classes taken from an archive go back to the list of available jar classes
      if ((this.page.mJavaBeanModelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_JAR_FILE) || (this.page.mJavaBeanModelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_DC_PUBLIC_PART))
      {
        this.page.mJavaBeanModelData.addJarClass((JavaBeanModelClass)element);
      }
    }
    if ((this.page.mJavaBeanModelData.getModelClasses() == null) || (this.page.mJavaBeanModelData.getModelClasses().length == 0))
    {
      ((WizardPage)this.page).setPageComplete(false);
    }
    this.page.updateButtonStatus();
    this.page.setDefaultSelection();
  }
}

/*
 * Reacts to a mouse press on the page's add button by asking the page for a bean class and adding
 * it. When the model data's source is the class finder, the chosen type must be public and
 * top-level, because a '$' in its fully qualified name marks a nested type. Other sources use the
 * page's bean chooser with no such check. Any non-null choice is added, the buttons are updated
 * and the page is marked complete.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/*
 * Lets the user pick a bean class and adds it to the model.
 */
class PageAddJavaBeanDetailsAddButtonListener extends MouseAdapter
{
  private final PageAddJavaBeanDetails page;

  PageAddJavaBeanDetailsAddButtonListener(PageAddJavaBeanDetails page)
  {
    this.page = page;
  }

  public void mouseDown(MouseEvent e)
  {
    JavaBeanModelClass modelClass = null;
    Object result = null;
    if (this.page.mJavaBeanModelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_CLASS_FINDER)
    {
      result = this.page.chooseType();
      if (result == null)
      {
        // A null choice, such as a dismissed dialog, leaves the model and the page untouched.
        return;
      }
      try
      {
        // only public top-level classes are accepted
        if ((!Flags.isPublic(((IType)result).getFlags())) || (((IType)result).getFullyQualifiedName().indexOf('$') != -1))
        {
          ((WizardPage)this.page).setErrorMessage("Invalid Java Bean Class - Not a Public JavaBean");
          return;
        }
      }
      catch (JavaModelException jme)
      {
        ((WizardPage)this.page).setErrorMessage(jme.getMessage());
      }
    }
    else
    {
      result = this.page.chooseJavaBeans();
    }
    if (result != null)
    {
      this.page.addBeanClass(result);
      this.page.updateButtonStatus();
      ((WizardPage)this.page).setPageComplete(true);
    }
  }
}

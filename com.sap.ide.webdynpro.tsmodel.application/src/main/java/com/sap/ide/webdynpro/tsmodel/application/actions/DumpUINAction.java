package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Action handler which dumps the UniqueName of the
 * Element that is currently selected in the
 * model explorer.
 */
public class DumpUINAction
implements IObjectActionDelegate {

  // shell of the active part
  private Shell mShell;

  // the "selected" element
  private Element mElement;

  // the other type of "selected" element (which we can't really use)
  private Object myObject;
  
  /**
   * @see IObjectActionDelegate#setActivePart
   */
  public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    // Stores the shell of the part the action was invoked from; run itself uses the active
    // workbench window's shell instead.
    mShell = targetPart.getSite().getShell();
  }

 
  /**
   * Shows the unique name and metaclass for a selected entity, otherwise the toString of the raw
   * selection.
   */
  public void run(IAction action) {
    String uni = null;
    
    // Only an Entity carries the metaclass property, so plain Elements and non-elements fall to
    // the else branch.
    if (mElement instanceof Entity) {
    	uni = mElement.getUniqueName().toString();
    	String metaClassName  = ((Entity) mElement).getPropertyValue("$metaclass");
    	uni += "\nmetaclass = " + metaClassName;
    }
    else
	    uni = "Not an tssap-entity: \n" + myObject.toString(); 
    
    // show the info using the shell of the active workbench window
    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    MessageDialog.openInformation(shell, "Internal node info", uni);
  }
  

  /**
   * @see IActionDelegate#selectionChanged
   */
  public void selectionChanged(IAction action, ISelection selection) {
    // parameter action is not used
    // which element selected in the models explorer?
    Object object = ((IStructuredSelection) selection).getFirstElement();
    // A direct Element clears any previously stored raw object so the two fields never both
    // describe the selection.
    if (object instanceof Element) {
      mElement = (Element) object;
      myObject = null;
    }
    else if (object instanceof IAdaptable) {
      // The Element class is loaded by name once and cached in elementClass for later adapter
      // lookups.
      mElement = (Element) ((IAdaptable) object).getAdapter(elementClass != null ? elementClass : (elementClass = loadClass("com.tssap.selena.model.elements.Element")));
      // If the adaptable yields no Element, the raw object is kept for display instead.
      if (mElement == null) myObject = object;
    }
    else {
      myObject = object;
      mElement = null;
    }
  }
  
  // loads a class by its name
  static Class loadClass(String name)  {
    try {
      return (Class.forName(name));
    }
    catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class elementClass = null;

} // end class DumpUINAction

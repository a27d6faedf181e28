/*
 * Supplies the menu, tool bar and status line contributions for a multi-page editor, handing most
 * of them to a separately supplied contributor for the Java implementation page. Each contribute
 * method wraps the workbench manager in a sub-manager, lets that contributor fill it if one has
 * been set, and keeps the wrapper. When the workbench switches pages, setActivePage uses the kept
 * wrappers to show or hide the menu and tool bar items, and binds the active JavaEditor's actions
 * to the global action ids and its key binding service. For the delegate's items to appear,
 * setJavaImplementationActionContributor must run before the workbench calls the contribute
 * methods.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.webdynpro.modeleditor.implementation.JavaEditor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.action.SubToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.actions.TextActionHandler;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.StatusLineContributionItem;

/**
 * Extends the multi-page contributor so that a page switch reaches setActivePage; the fields below
 * hold the state shared between the contribute methods, the page switches and setReadOnlyText.
 */
public class ModelEditorContributor extends MultiPageEditorActionBarContributor {

  /**
   * Delegate for the implementation page; it stays null until a setter call, and every forwarding
   * call checks for null, so the contributor still works without it.
   */
  private EditorActionBarContributor mJavaImplementationActionContributor = null;
  private static TextActionHandler textActionHandler;
  private ModelEditorPart mModelEditor = null;
  /**
   * Created only in contributeToStatusLine, so it is null before that call; setReadOnlyText checks
   * for this.
   */
  private StatusLineContributionItem mReadOnlyStatusItem = null;
  /**
   * The three wrappers are created by the contribute methods and read back through the getters, so
   * they stay null until the workbench has called those methods.
   */
  private SubStatusLineManager subStatusManager;
  private SubMenuManager subMenuManager;
  private SubToolBarManager subToolBarManager;
  
  /**
   * Sets the actionContributor for the implementation tab.
   * @param pActionContributor mJavaImplementationActionContributor.
   */
  public void setJavaImplementationActionContributor(EditorActionBarContributor pActionContributor) {
    // Only stores the reference and contributes nothing itself, so menu, tool bar and status items
    // from it appear only if this runs before the contribute methods; dispose() later disposes it
    // as well.
    mJavaImplementationActionContributor = pActionContributor;            
  }

  /**
   * api methode from editor - forward for the implementation contribution uses
   * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#contributeToMenu(org.eclipse.jface.action.IMenuManager)
   */
 
  public void contributeToMenu(IMenuManager pMenuManager) {
    // The wrapper collects the delegate's menu items as one group, so setActivePage can hide them
    // all when another page is active; it is created and stored even without a delegate, so
    // setActivePage then finds a non-null manager.
    SubMenuManager  subMan = new SubMenuManager(pMenuManager);
    if (mJavaImplementationActionContributor != null) {
      mJavaImplementationActionContributor.contributeToMenu(subMan);
    }
    this.setSubMenuManager(subMan);
  }

  /**
   * api methode from editor - forward for the implementation contribution uses
   * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
   */
  public void contributeToToolBar(IToolBarManager pToolBarManager) {
    // Same scheme as the menu: the delegate's tool bar items go into one wrapper that
    // setActivePage shows only while the Java page is active.
    SubToolBarManager subToolBarMan = new SubToolBarManager(pToolBarManager);
    if (mJavaImplementationActionContributor != null) {
      mJavaImplementationActionContributor.contributeToToolBar(subToolBarMan);
    }
    this.setSubToolBarManager(subToolBarMan);
  }

  /**
   * api methode from editor - forward for the implementation contribution uses
   * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#contributeToStatusLine(org.eclipse.jface.action.IStatusLineManager)
   */
  public void contributeToStatusLine(IStatusLineManager statusLineManager) {
    // The base class contributes first, so its own status items come before the delegate's items
    // and the read-only item in this wrapper.
    super.contributeToStatusLine(statusLineManager);
    SubStatusLineManager subStatusLineManager = new SubStatusLineManager(statusLineManager);
    
    if (mJavaImplementationActionContributor != null) {
      mJavaImplementationActionContributor.contributeToStatusLine(subStatusLineManager);
    }

    // The item starts without text; setReadOnlyText fills it later.
    mReadOnlyStatusItem = new StatusLineContributionItem("readOnlyItem");
    subStatusLineManager.add(mReadOnlyStatusItem);
    // Made visible at once; setActivePage toggles only the menu and tool bar wrappers, so the
    // read-only item stays on the status line for every page.
    subStatusLineManager.setVisible(true);
    this.setSubStatusManager(subStatusLineManager);
  }

  /**
   * api method forwarded to the implementation contributor
   * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#setActivePage(org.eclipse.ui.IEditorPart)
   */
  public void setActivePage(IEditorPart pEditor) {
    // Stays null for any other page type and for a null argument, since instanceof is false for
    // null; the null state then hides the delegate's menu and tool bar items below.
    JavaEditor javaEditor = null;
    IActionBars bars = getActionBars();
    if (pEditor instanceof JavaEditor) {
      javaEditor = (JavaEditor)pEditor;
    }
    // The null checks cover a page switch before the contribute methods have created the wrappers.
    if (this.getSubMenuManager() != null) { 
    this.getSubMenuManager().setVisible(javaEditor != null);
    }
    if (this.getSubStatusManager() != null) {
    this.getSubToolBarManager().setVisible(javaEditor != null);
    }
    if(javaEditor != null)
    {
        // Registering each action with the Java editor's key binding service lets its key bindings
        // reach that action while this page is active.
        IKeyBindingService keyBindingService = javaEditor.getSite().getKeyBindingService();

        // Each workbench action id gets the Java editor's own action, so commands such as copy,
        // cut and paste act on the Java text; these first lookups are bound without checking the
        // returned action.
        IAction action = javaEditor.getAction("copy");
        bars.setGlobalActionHandler("copy", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("print");
        bars.setGlobalActionHandler("print", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("cut");
        bars.setGlobalActionHandler("cut", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("paste");
        bars.setGlobalActionHandler("paste", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("delete");
        bars.setGlobalActionHandler("delete", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("undo");
        bars.setGlobalActionHandler("undo", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("redo");
        bars.setGlobalActionHandler("redo", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("selectAll");
        bars.setGlobalActionHandler("selectAll", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("find");
        bars.setGlobalActionHandler("find", action);
        keyBindingService.registerAction(action);
        // Here the editor's action id differs from the workbench id: the editor's "FindNext"
        // action is bound to "org.eclipse.ui.edit.findNext", so both names must be kept in step
        // when either changes.
        action = javaEditor.getAction("FindNext");
        bars.setGlobalActionHandler("org.eclipse.ui.edit.findNext", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("bookmark");
        bars.setGlobalActionHandler("bookmark", action);
        keyBindingService.registerAction(action);
        action = javaEditor.getAction("addTask");
        bars.setGlobalActionHandler("addTask", action);
        keyBindingService.registerAction(action);
        // The ruler double-click action is set only as a global handler for the breakpoint ruler
        // id and is not registered with the key binding service.
        action = javaEditor.getAction("RulerDoubleClick");
        bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ManageBreakpointRulerAction", action);

        // From here on each action is bound only if the editor provides it; when getAction returns
        // null, the handler for that id is left as it was.
        action = javaEditor.getAction("OpenExternalJavadoc");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.OpenExternalJavaDoc", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("OpenSuperImplementation");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.OpenSuperImplementation", action);
            keyBindingService.registerAction(action);
        }
        // Undo and redo are looked up again and bound a second time under the refactoring undo and
        // redo ids, so both the plain and the refactoring ids reach the same editor actions.
        action = javaEditor.getAction("redo");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.edit.text.java.refactor.redo", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("undo");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.edit.text.java.refactor.undo", action);
            keyBindingService.registerAction(action);
        }
        // Editor ids and global ids often differ, as here where "MoveInnerToTop" maps to
        // ConvertNestedToTop; renaming an id on either side breaks only that one binding, without
        // any error.
        action = javaEditor.getAction("MoveInnerToTop");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ConvertNestedToTop", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ConvertAnonymousToNested");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ConvertAnonymousToNested", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ModifyParameters");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ModifyParameters", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("MoveElement");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.Move", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("RenameElement");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.Rename", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("UseSupertype");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.UseSupertype", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ExtractInterface");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ExtractInterface", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("PullUp");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.PullUp", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("PushDown");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.PushDown", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SelfEncapsulateField");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.SelfEncapsulateField", action);
            keyBindingService.registerAction(action);
        }
        // Two more renamed pairs: "ExtractLocalVariable" maps to ExtractTemp, and "PromoteTemp"
        // below maps to ConvertLocalToField.
        action = javaEditor.getAction("ExtractLocalVariable");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ExtractTemp", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ExtractConstant");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ExtractConstant", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("PromoteTemp");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ConvertLocalToField", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ExtractMethod");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ExtractMethod", action);
            keyBindingService.registerAction(action);
        }
        // Unlike the surrounding ids, the inline action is bound under an edit-text id rather than
        // an actions id.
        action = javaEditor.getAction("Inline");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.edit.text.java.inline", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SurroundWithTryCatch");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.SurroundWithTryCatch", action);
            keyBindingService.registerAction(action);
        }
        // "AddUnimplementedConstructors" maps to AddConstructorFromSuperclass and
        // "AddDelegateMethods" below to GenerateDelegateMethods, again with differing names on the
        // two sides.
        action = javaEditor.getAction("AddUnimplementedConstructors");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.AddConstructorFromSuperclass", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("AddDelegateMethods");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.GenerateDelegateMethods", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("AddGetterSetter");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.GenerateGetterSetter", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("OverrideMethods");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.OverrideMethods", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("AddImport");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.AddImport", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("OrganizeImports");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.OrganizeImports", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SortMembers");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.SortMembers", action);
            keyBindingService.registerAction(action);
        }
        // Source editing actions (format, shift, comment, uncomment) keep the same name on both
        // sides.
        action = javaEditor.getAction("Format");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.Format", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ShiftLeft");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ShiftLeft", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ShiftRight");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ShiftRight", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("Uncomment");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.Uncomment", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("Comment");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.Comment", action);
            keyBindingService.registerAction(action);
        }
        // One action per line delimiter style, each bound only when the editor provides it.
        action = javaEditor.getAction("ConvertLineDelimitersToMac");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ConvertLineDelimitersToMac", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ConvertLineDelimitersToUNIX");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ConvertLineDelimitersToUNIX", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("ConvertLineDelimitersToWindows");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ConvertLineDelimitersToWindows", action);
            keyBindingService.registerAction(action);
        }
        // Navigation actions; the editor's "openType" is bound to the general Open id.
        action = javaEditor.getAction("OpenTypeHierarchy");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.OpenTypeHierarchy", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("openType");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.Open", action);
            keyBindingService.registerAction(action);
        }
        // Search actions come as one pair per kind and scope (working set, hierarchy, workspace);
        // the global id drops the "Search" prefix, for example "SearchReferencesInWorkspace" maps
        // to ReferencesInWorkspace.
        action = javaEditor.getAction("SearchWriteAccessInWorkingSet");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.WriteAccessInWorkingSet", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchWriteAccessInHierarchy");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.WriteAccessInHierarchy", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchWriteAccessInWorkspace");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.WriteAccessInWorkspace", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchReadAccessInWorkingSet");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ReadAccessInWorkingSet", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchReadAccessInHierarchy");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ReadAccessInHierarchy", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchReadAccessInWorkspace");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ReadAccessInWorkspace", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchImplementorsInWorkingSet");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ImplementorsInWorkingSet", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchImplementorsInWorkspace");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ImplementorsInWorkspace", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchDeclarationsInWorkingSet");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.DeclarationsInWorkingSet", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchDeclarationsInHierarchy");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.DeclarationsInHierarchy", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchDeclarationsInWorkspace");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.DeclarationsInWorkspace", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchReferencesInWorkingSet");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ReferencesInWorkingSet", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchReferencesInHierarchy");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ReferencesInHierarchy", action);
            keyBindingService.registerAction(action);
        }
        action = javaEditor.getAction("SearchReferencesInWorkspace");
        if(action != null)
        {
            bars.setGlobalActionHandler("org.eclipse.jdt.ui.actions.ReferencesInWorkspace", action);
            keyBindingService.registerAction(action);
        }
    }
    // The delegate is told of every page switch, not only of JavaEditor pages, so it gets non-Java
    // editors and possibly null as well.
    if (mJavaImplementationActionContributor != null) {
      mJavaImplementationActionContributor.setActiveEditor(pEditor);
    }
    // Makes the workbench apply the changed visibility and global handlers in one step after all
    // bindings above are set.
    bars.updateActionBars();
}

  /**
   * Returns null when no editor is given, otherwise whatever the editor returns for the id.
   */
  protected IAction getAction(ITextEditor editor, String actionID) {
    return (editor == null ? null : editor.getAction(actionID));
  }
  
  /**
   * Remembers the outer editor only when it is a ModelEditorPart; another type leaves the previous
   * value. The superclass call then hands the active page on to setActivePage.
   */
  public void setActiveEditor(IEditorPart pEditor) {
    if(pEditor instanceof ModelEditorPart) {      
      mModelEditor = (ModelEditorPart)pEditor;
    }
    super.setActiveEditor(pEditor);
  }
  
  public void dispose() {
    // The base class is disposed first, then the delegate, which this contributor treats as its
    // own to dispose.
    super.dispose();
    if (null != mJavaImplementationActionContributor) {
      mJavaImplementationActionContributor.dispose();
    }   
  }
  
  /**
   * Sets the read-only text on the status line.
   * @param readOnlyText the read-only string that should be displayed or null
   */
  public void setReadOnlyText(String readOnlyText) {
    // Does nothing before contributeToStatusLine has created the item.
    if(mReadOnlyStatusItem != null) {
      mReadOnlyStatusItem.setText(readOnlyText);
    }
  }

	/**
	 * Getters are protected so subclasses can read the wrappers; the setters are private, so only
	 * the contribute methods replace them, each call replacing the previously stored wrapper.
	 */
	protected SubStatusLineManager getSubStatusManager() {
		return subStatusManager;
	}

	private void setSubStatusManager(SubStatusLineManager subStatusManager) {
		this.subStatusManager = subStatusManager;
	}

	protected SubMenuManager getSubMenuManager() {
		return subMenuManager;
	}

	private void setSubMenuManager(SubMenuManager subMenuManager) {
		this.subMenuManager = subMenuManager;
	}

	protected SubToolBarManager getSubToolBarManager() {
		return subToolBarManager;
	}

	private void setSubToolBarManager(SubToolBarManager subToolBarManager) {
		this.subToolBarManager = subToolBarManager;
	}
}

package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles window entries below a component's Windows node: creation, existence, deletion, listing
 * and parent lookup.
 */
public class WindowNodeProvider extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{

  /*****************************************************************************************************
   * <b>Description:</b> Can create unique name
   * <p>
   *
   * @param aParent The parent.
   * @param aTypeName The type of the entity to create.
   * @param aDefaults The template entity.
   *
   * @return <code>true</code> if a window can be created.
   */
  public boolean canCreateUniqueName(Entity aParent, String aTypeName, Entity aDefaults)
  {
    return Utils.uniqueNameHasSubdomain(aParent, WDUINParts.WINDOWS_SUBDOMAIN) && aTypeName.equals("WDWindow");
  }

  /**
   * Creates a new unique name.
   *
   * @param aParent The parent.
   * @param aTypeName The type of the entity to create.
   * @param aDefaults The template entity.
   *
   * @return The new unique name.
   */
  public UniqueName createUniqueName(Entity aParent, String aTypeName, Entity aDefaults)
  {
    // The parent's unique name resolves to the owning component.
    Component application = (Component)mDataSourceManager.getDevelopmentObject(((Element)aParent).getUniqueName());

    Window newWindow = CreationWithUI.createWindow(application);

    // A null window means creation produced nothing; nothing is committed, and null is returned as
    // the unique name.
    if (newWindow != null)
    {
      // Changes are committed before the unique name is built, so the new window is stored when
      // callers resolve the name.
      mDataSourceManager.commitChanges();

      return DataSourceManager.createUniqueName(newWindow, WDUINParts.WINDOW_SUBDOMAIN);
    }

    return null;
  }

  /**
   * Tells if a window exists.
   *
   * @param aUniqueName The unique name.
   *
   * @return True, if the window exists.
   */
  public boolean exists(UniqueName aUniqueName)
  {
    return Utils.exists(mDataSourceManager, aUniqueName, WDUINParts.WINDOW_SUBDOMAIN);
  }

  /**
   * Can a window be deleted?
   *
   * @param aObject The element.
   *
   * @return <code>true</code> if it can be deleted.
   */
  public boolean isDeleteProviderApplicable(Element aObject)
  {
    // Only entities are offered for deletion, and only while the window still exists.
    if (aObject instanceof Entity)
    {
      return exists(aObject.getUniqueName());
    }

    return false;
  }

  /**
   * Can the element be deleted?
   *
   * @param aObject The element.
   *
   * @return Always <code>true</code>.
   */
  public boolean canDelete(Element aObject)
  {
    return true;
  }

  /**
   * Deletes a window.
   *
   * @param aObject The window element.
   */
  public void delete(Element aObject)
  {
    Window window = (Window)mDataSourceManager.getDevelopmentObject(aObject.getUniqueName());

    // The diagram is stored before the window is deleted and before the commit.
    Utils.storeDiagram(window);

    ServicesDeletion.deleteWindow(window, true);

    mDataSourceManager.commitChanges();
  }

  /**
   * Tells if a window has been deleted.
   *
   * @param aObject The window element.
   *
   * @return <code>true</code> if the window no longer exists.
   */
  public boolean isDeleted(Element aObject)
  {
    return !exists(aObject.getUniqueName());
  }

  /**
   * Does handle the child of a given parent?
   *
   * @param aParent The parent.
   *
   * @return <code>true</code> if it does.
   */
  public boolean isChildrenProviderApplicable(Entity aParent)
  {
    return Utils.uniqueNameHasSubdomain(aParent, WDUINParts.WINDOWS_SUBDOMAIN);
  }

  /*****************************************************************************************************
   * <b>Description:</b> Gets the children of the parent.
   * <p>
   *
   * @param parent The parent.
   *
   * @return The list of children.
   */
  public UniqueNameEnumeration children(Entity parent)
  {
    // The parent entity resolves to the component that owns the windows; each window becomes one
    // child under WINDOW_SUBDOMAIN, in the order getWindows returns.
    Component Component = (Component)mDataSourceManager.getDevelopmentObject(((Element)parent).getUniqueName());

    ArrayList list = new ArrayList();

    Window[] windows = Component.getWindows();

    for (int i = 0; i < windows.length; i++)
    {
      UniqueName uniqueName = DataSourceManager.createUniqueName(windows[i], WDUINParts.WINDOW_SUBDOMAIN);

      list.add(uniqueName);
    }

    return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list));
  }

  /**
   * Gets the parent unique name of a window.
   *
   * @param aChild The window element.
   *
   * @return The parent unique name, if existing; <code>null</code> otherwise.
   */
  public UniqueName getParentUniqueName(Element aChild)
  {
    // Existence is checked first, and a missing window, missing object or missing parent component
    // each yields null instead of a cast failure.
    if (!exists(aChild.getUniqueName()))
    {
      return null;
    }

    Window window = (Window)mDataSourceManager.getDevelopmentObject(aChild.getUniqueName());

    if (window == null)
    {
      return null;
    }

    Component Component = (Component)window.getParent();

    if (Component == null)
    {
      return null;
    }

    // The parent is the component's Windows collection node, not the component itself.
    return WindowsNodeProvider.createUniqueName(Component);
  }

}

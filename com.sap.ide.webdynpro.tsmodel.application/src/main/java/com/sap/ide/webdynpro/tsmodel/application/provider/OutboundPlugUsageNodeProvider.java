/*
 * Exposes outbound plug usages as model entities beneath view-usage nodes: it creates, checks,
 * deletes and lists them, and finds their parent. A usage is named from its view usage with
 * subdomain "OutboundPlugUsage", and the name's location part holds the plug's key. The existence
 * and lookup helpers resolve the full name to the view usage and the location to the outbound
 * plug, and both must resolve. Create and delete call Utils.storeDiagram on the owning window
 * before changing the model, and then call commitChanges on the data source manager. The static
 * getOutboundPlugUsage rebuilds the view usage and plug pair for this class and for the property
 * provider.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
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
import java.util.Enumeration;

public class OutboundPlugUsageNodeProvider
       extends GenericModelAware
       implements EntityExistenceProvider, ChildrenProvider, ParentProvider {


  // commands: create

  public boolean canCreateUniqueName(Entity parentEntity, String metaClass, Entity template) {

    // Only parents in the "ViewUsage" subdomain and only the meta class "WDOutboundPlugUsage" are
    // handled. Any other combination returns false before the data source manager is queried.
    boolean isSupportedParent =
      Utils.uniqueNameHasSubdomain(parentEntity, "ViewUsage");
    boolean isSupportedMetaClass = metaClass.equals("WDOutboundPlugUsage");
    boolean providerIsApplicable = isSupportedParent && isSupportedMetaClass;
    if (!providerIsApplicable) {
      return false;
    }

    // access view usage object
    UniqueName parentUniqueName = parentEntity.getUniqueName();
    DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(parentUniqueName);
    // instanceof is false for null, so a name that resolves to nothing, or to a non-ViewUsage, is
    // reported as an internal error and refused.
    if (!(developmentObject instanceof ViewUsage)) {
      TsmodelWebDynproPlugin.internalError(
        this.getClass(), "canCreateUniqueName", "parent has wrong type", null, false);
      return false;
    }

    // verify that underlying view is based on a view that can
    // contain outbound plugs
    ViewUsage viewUsage = (ViewUsage) developmentObject;
    AbstractView abstractView = viewUsage.getView();
    // Creation is allowed only for a concrete View. Interface views and a missing view (null) give
    // false, because createUniqueName hands a View to ServiceWithUI.createOutboundPlug.
    return (abstractView instanceof View);
  }

  /**
   * Repeats the checks of canCreateUniqueName but reports a missing view and a non-View
   * separately. Every failure returns null instead of a name.
   */
  public UniqueName createUniqueName(
      Entity parentEntity, String metaClass, Entity template) {

    // access view usage object
    UniqueName parentUniqueName = parentEntity.getUniqueName();
    DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(parentUniqueName);
    if (!(developmentObject instanceof ViewUsage)) {
      TsmodelWebDynproPlugin.internalError(
        this.getClass(), "createUniqueName", "parent has wrong type", null, false);
      return null;
    }

    // verify that underlying view is based on a view that can contain
    // outbound plugs
    ViewUsage viewUsage = (ViewUsage) developmentObject;
    AbstractView abstractView = viewUsage.getView();
    // Must come before the instanceof test because the error text below calls toString on the
    // view.
    if( abstractView == null) {
      TsmodelWebDynproPlugin.internalError(
        this.getClass(), "createUniqueName", "view is missing", null, false);
      return null;
    }
    if (!(abstractView instanceof View)) {
      String description = "abstractView is no View " + abstractView.toString();
      TsmodelWebDynproPlugin.internalError(
        this.getClass(), "createUniqueName", description, null, false);
      return null;
    }

    // store diagram
    Window window = (Window) developmentObject.getMDO();
    Utils.storeDiagram(window);

    // create outbound plug
    View view = (View) abstractView;
    // A null result means no plug was made. Nothing is then committed and null is returned,
    // although the diagram has already been stored.
    OutboundPlug outboundPlug = ServiceWithUI.createOutboundPlug(view);
    if (outboundPlug != null) {
      // commit changes
      mDataSourceManager.commitChanges();
      // create unique name for outbound plug usage
      UniqueName uniqueName =
        OutboundPlugUsageNodeProvider.createOutboundPlugUsageUniqueName(viewUsage, outboundPlug);
      // The returned name combines this view usage with the new plug, so exists resolves it right
      // away.
      return uniqueName;
    }

    // outbound plug not created
    return null;
  }

  public boolean exists(UniqueName uniqueName) {
    // Names outside domain "WebDynpro" or subdomain "OutboundPlugUsage" are rejected without any
    // lookup.
    if (!uniqueName.getDomain().equals("WebDynpro") || !uniqueName.getSubDomain().equals("OutboundPlugUsage")) {
      return false;
    }
    return outboundPlugUsageExists(uniqueName);
  }


  // commands: delete

  public boolean isDeleteProviderApplicable(Element element) {
    // Elements that are not Entities are never handled by this delete provider.
    if (element instanceof Entity) {
      UniqueName uniqueName = element.getUniqueName();
      return exists(uniqueName);
    }
    return false;
  }

  public boolean canDelete(Element element) {

    // access data
    OutboundPlugUsage outboundPlugUsage =
      OutboundPlugUsageNodeProvider.getOutboundPlugUsage(mDataSourceManager, element);
    if (outboundPlugUsage == null) {
      return false;
    }
    // Both parts come from a successful getOutboundPlugUsage, which returns null rather than a
    // pair with a missing part.
    OutboundPlug outboundPlug = outboundPlugUsage.getOutboundPlug();
    ViewUsage viewUsage = outboundPlugUsage.getViewUsage();

    // exclude usages of interface views of used controllers for user defined interfaces
    if (viewUsage.getView() instanceof InterfaceView) {
      InterfaceView interfaceView = (InterfaceView) viewUsage.getView();
      if (interfaceView.getComponentInterface() instanceof ComponentInterfaceDefinition) {
        return false;
      }
    }

    // outbound plugs and view usages are part of the same component?
    return ServicesVSH.arePartOfSameComponent(viewUsage, outboundPlug);
  }

  public void delete(Element element) {

    // access data
    OutboundPlugUsage outboundPlugUsage =
      OutboundPlugUsageNodeProvider.getOutboundPlugUsage(mDataSourceManager, element);
    // Resolution failures make delete return silently. getOutboundPlugUsage has already reported
    // them.
    if (outboundPlugUsage == null) {
      return;
    }
    OutboundPlug outboundPlug = outboundPlugUsage.getOutboundPlug();
    if (outboundPlug == null) {
      return;
    }
    ViewUsage viewUsage = outboundPlugUsage.getViewUsage();
    // The window is taken from the view usage so its diagram can be stored before the plug is
    // removed.
    Window window = (Window) viewUsage.getMDO();

    // delete outbound plug
    Utils.storeDiagram(window);
    ServicesDeletion.deleteOutboundPlug(outboundPlug, true);

    // commit changes
    mDataSourceManager.commitChanges();
  }

  public boolean isDeleted(Element element) {
    UniqueName uniqueName = element.getUniqueName();
    // Once either the view usage or the plug stops resolving, exists turns false, so isDeleted
    // becomes true.
    return !exists(uniqueName);
  }

  // commands: children

  public boolean isChildrenProviderApplicable(Entity entity) {
    // Only the subdomain is checked, so any entity named in the "ViewUsage" subdomain gets
    // outbound plug usage children.
    return Utils.uniqueNameHasSubdomain(entity, "ViewUsage");
  }

  public UniqueNameEnumeration children(Entity entity) {

    // access view usage object
    UniqueName parentUniqueName = entity.getUniqueName();
    DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(parentUniqueName);
    if (!(developmentObject instanceof ViewUsage)) {
      TsmodelWebDynproPlugin.internalError(
        this.getClass(), "children", "parent has wrong type", null, false);
      return null;
    }

    // collect all outbound plugs
    ViewUsage viewUsage = (ViewUsage) developmentObject;
    AbstractView abstractView = viewUsage.getView();
    // A broken view reference returns null, whereas a view without plugs returns an empty
    // enumeration.
    if( abstractView == null) {
      // view reference is broken
      return null;
    }

    // Plugs are listed for any AbstractView, including interface views, even though creation needs
    // a concrete View.
    OutboundPlug[] outboundPlugs = abstractView.getOutboundPlugs();

    // collect outbound plug usage of each outbound plug
    ArrayList uniqueNames = new ArrayList();
    // One name is made per plug, in the order getOutboundPlugs returns them. A view with plugs A
    // and B yields two names that share the view usage and differ in location.
    for (int i = 0; i < outboundPlugs.length; ++i) {
      UniqueName uniqueName =
        OutboundPlugUsageNodeProvider.createOutboundPlugUsageUniqueName(viewUsage, outboundPlugs[i]);
      uniqueNames.add(uniqueName);
    }

    // result
    Enumeration result = Collections.enumeration(uniqueNames);
    return EnumerationConverter.toUniqueNameEnumeration(result);
  }


  // helper methods

  public UniqueName getParentUniqueName(Element element) {
    // The usage name itself resolves to the view usage, so the parent is rebuilt as a "ViewUsage"
    // name for that object.
    boolean exists = exists(element.getUniqueName());
    if (exists) {
      DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(element.getUniqueName());
      ViewUsage viewUsage = (ViewUsage) developmentObject;
      if (viewUsage != null) {
        return DataSourceManager.createUniqueName(viewUsage, "ViewUsage");
      }
    }
    return null;
  }

  public static UniqueName createOutboundPlugUsageUniqueName(
      ViewUsage viewUsage, OutboundPlug outboundPlug) {
    // The plug is passed in so that getLocation on the resulting name yields the plug's key, which
    // the lookups below rely on.
    return DataSourceManager.createUniqueName(viewUsage, "OutboundPlugUsage", outboundPlug);
  }

  // internal methods

  private boolean outboundPlugUsageExists(UniqueName uniqueName) {

    // access view usage
    ViewUsage viewUsage =
      (ViewUsage) mDataSourceManager.findDevelopmentObject(uniqueName);
    // The full name resolves to the view usage, and the location part resolves to the plug. Both
    // must be found for the usage to exist.
    if (viewUsage == null) {
      return false;
    }

    // access outbound plug
    OutboundPlug outboundPlug =
      (OutboundPlug) mDataSourceManager.findDevelopmentObject(uniqueName.getLocation());
    if (outboundPlug == null) {
      return false;
    }

    return true;
  }

  /**
   * A quiet variant of getOutboundPlugUsage: it reports nothing and returns null when either part
   * is missing. It casts without instanceof checks.
   */
  public static OutboundPlugUsage findOutboundPlugUsage(DataSourceManager dataSourceManager, Element outboundPlugUsageEntity) {
    // find view usage (view usage is parent)
    ViewUsage viewUsage = (ViewUsage) dataSourceManager.findDevelopmentObject(outboundPlugUsageEntity.getUniqueName());
    if (viewUsage == null) {
      return null;
    }

    // find outbound plug
    OutboundPlug outboundPlug = (OutboundPlug) dataSourceManager.findDevelopmentObject
                                  (outboundPlugUsageEntity.getUniqueName().getLocation());
    if (outboundPlug == null) {
      return null;
    }

    return new OutboundPlugUsage(viewUsage, outboundPlug);
  }

  /**
   * Every failure is reported through internalError and returns null. Missing objects pass true as
   * the last argument and wrong types pass false.
   */
  public static OutboundPlugUsage getOutboundPlugUsage(DataSourceManager dataSourceManager, Element outboundPlugUsageEntity) {

    // find view usage (view usage is parent)
    DevelopmentObject viewUsageDevelopmentObject =
      dataSourceManager.findDevelopmentObject(outboundPlugUsageEntity.getUniqueName());
    if (viewUsageDevelopmentObject == null) {
      TsmodelWebDynproPlugin.internalError(
        OutboundPlugUsageNodeProvider.class, "getOutboundPlugUsage",
        "viewUsageDevelopmentObject == null", null, true);
      return null;
    }
    if (!(viewUsageDevelopmentObject instanceof ViewUsage)) {
      TsmodelWebDynproPlugin.internalError(
        OutboundPlugUsageNodeProvider.class, "getOutboundPlugUsage",
        "viewUsageDevelopmentObject has wrong object type: " +
          viewUsageDevelopmentObject.getClass().toString(), null, false);
      return null;
    }
    ViewUsage viewUsage = (ViewUsage) viewUsageDevelopmentObject;

    // find outbound plug
    String outboundPlugDevelopmentObject_key = outboundPlugUsageEntity.getUniqueName().getLocation();
    DevelopmentObject outboundPlugDevelopmentObject = dataSourceManager.findDevelopmentObject(outboundPlugDevelopmentObject_key);
    if (outboundPlugDevelopmentObject == null) {
      TsmodelWebDynproPlugin.internalError(
        OutboundPlugUsageNodeProvider.class, "getOutboundPlugUsage",
        "outboundPlugDevelopmentObject == null", null, true);
      return null;
    }
    if (!(outboundPlugDevelopmentObject instanceof OutboundPlug)) {
      TsmodelWebDynproPlugin.internalError(
        OutboundPlugUsageNodeProvider.class, "getOutboundPlugUsage",
        "outboundPlugDevelopmentObject has wrong object type: " +
          outboundPlugDevelopmentObject.getClass().toString(), null, false);
      return null;
    }
    OutboundPlug outboundPlug = (OutboundPlug) outboundPlugDevelopmentObject;

    return new OutboundPlugUsage(viewUsage, outboundPlug);
  }
}

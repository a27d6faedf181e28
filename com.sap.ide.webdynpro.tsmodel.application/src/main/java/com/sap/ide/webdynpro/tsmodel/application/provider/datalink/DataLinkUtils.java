/*
 * Static helpers that decide which Web Dynpro development objects and metaclasses may take part in
 * data links, build unique names for link participants, and map model entities back to development
 * objects. Link-name checks test the domain first and then the subdomain. Participant checks first
 * replace a view with its view controller and a component controller usage target with the
 * controller it uses, then ask ControllerUsageService. Unique names for component usage interface
 * controllers and model usages are built through the DataLinkSourceManager passed in.
 * checkWriteability collects the repository objects that creating a controller usage would touch
 * and hands them to RepositoryServices.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;
import com.sap.ide.webdynpro.service.controllereditor.usage.ControllerUsageService;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;

public class DataLinkUtils extends Utils {

  // check if given subdomain of unique name refers to links of given type
  public static boolean exists(UniqueName uin, String linkSubDomain) {
    // The domain must be WebDynpro and the subdomain must equal linkSubDomain exactly; a null
    // linkSubDomain gives false, and so does a null subdomain, because equals on a null argument
    // is false.
    return hasValidDomain(uin) && (linkSubDomain != null) && linkSubDomain.equals(uin.getSubDomain());
  }

  // check if given uin is link of given type & exists in model
  public static boolean linkExists(DataLinkSourceManager mgr, UniqueName link, String linkType) {
    // The cheap name check runs first, so the data link manager is only searched for names that
    // already have the right domain and subdomain.
    return exists(link, linkType) && (mgr.getDataLinkManager().findDataLink(link) != null);
  }

  public static boolean hasValidDomain(UniqueName uin) {
    // Comparing from the literal side means a null domain gives false instead of throwing.
    return "WebDynpro".equals(uin.getDomain());
  }

  public static boolean linkHasValidSubdomain(Element element) {
    UniqueName uin = element.getUniqueName();
    return hasValidDomain(uin) && "DataLink".equals(uin.getSubDomain());
  }

  public static boolean isValidSourceParticipantMetaClass(String metaClass) {
    // metaClass must not be null, since equals is called on it.
    return metaClass.equals("WDCustomController") ||
           metaClass.equals("WDComponentController") ||
           metaClass.equals("WDInterfaceController") ||
           metaClass.equals("WDCIDInterfaceController") ||
           metaClass.equals("WDView") ||
           metaClass.equals("WDComponentUsageInterfaceController");
  }

  public static boolean isValidTargetParticipantMetaClass(String metaClass) {
    // Targets differ from sources in two ways: model usages are accepted only as targets and views
    // only as sources; every other source metaclass is also a valid target.
    if (metaClass.equals("WDModelUsage")) {
      return true;
    }
    if (metaClass.equals("WDView")) {
      return false;
    }
    return isValidSourceParticipantMetaClass(metaClass);
  }

  public static boolean isValidParticipantMetaClass(String metaClass) {
    // In effect this is the source set plus WDModelUsage, because the target set adds nothing
    // else.
    return isValidSourceParticipantMetaClass(metaClass) ||
           isValidTargetParticipantMetaClass(metaClass);
  }

  public static boolean isValidParticipantsCombination(DevelopmentObject source, DevelopmentObject target, DataLinkSourceManager mcm) {
    // A view takes part through its view controller, and a component controller usage target
    // through the controller it uses, so the relationship checks below see plain controllers where
    // possible.
    if (source instanceof View) {
      source = ((View)source).getViewController();
    }
    if (target instanceof ComponentControllerUsage) {
      ComponentControllerUsage controllerUsageTarget = (ComponentControllerUsage) target;
      target = controllerUsageTarget.getUsedComponentController();
    }
    // Two controller cases defer to ControllerUsageService; a model target is accepted for any
    // source that is not a component controller usage, unless that source already links to it;
    // every other pair is rejected.
    if ((source instanceof Controller) && (target instanceof Controller)) {
      return ControllerUsageService.isRequiredControllerRelationshipAllowed((Controller) source, (Controller) target);
    } else if ((source instanceof ComponentControllerUsage) && (target instanceof Controller)) {
      return ControllerUsageService.isRequiredControllerRelationshipAllowed((ComponentControllerUsage) source, (Controller) target);
    } else if ((target instanceof Model) && !(source instanceof ComponentControllerUsage)) {
      // reject if the source already has a link to this model
      DataLink[] dataLinks = mcm.getDataLinkManager().getOutgoingDataLinks(source);
      // The comparison is by identity: a view controller that already links to model M gets false
      // for M but true for another model N.
      for (int i = 0; i < dataLinks.length; i++) {
        if (dataLinks[i].getTarget() == target) {
          return false;
        }
      }
      return true;
    } else {
      return false;
    }
  }

  public static boolean isValidDataViewEntityMetaClass(String metaClass) {
    // Adds to the participant set the grouping nodes and component-level metaclasses shown in the
    // data view, including data links themselves.
    return isValidParticipantMetaClass(metaClass) ||
           // component entities
           metaClass.equals("WDCustomControllers") ||
           metaClass.equals("WDViews") ||
           metaClass.equals("WDModelUsages") ||
           metaClass.equals("WDModelClass") ||
           metaClass.equals("WDComponentInterface") ||
           metaClass.equals("WDComponentUsages") ||
           metaClass.equals("WDComponentUsage") ||
           metaClass.equals("WDComponent") ||
           metaClass.equals("WDDataLink");
  }


  public static boolean isValidParticipantObjectType(DevelopmentObject object) {
    return (object instanceof Controller) ||
           (object instanceof View) ||
           (object instanceof Model) ||
           (object instanceof ComponentControllerUsage);
  }

  public static String mapObjectTypeToSubDomain(DevelopmentObject object) {
    // Controller usages are first replaced by their used controller, so a usage maps to its
    // controller's subdomain; anything unmatched returns null, including a component interface
    // controller whose parent is neither an implementation nor a definition.
    String subDomain = null;
    if (object instanceof ControllerUsage) {
      object = ((ControllerUsage)object).getUsedController();
    }
    if (object instanceof Controller) {
      Controller cont = (Controller) object;
      if (cont.getType() == ControllerTypeEnum.COMPONENT) {
        subDomain = "ComponentController";
      } else if (cont.getType() == ControllerTypeEnum.COMPONENT_INTERFACE) {
        if (cont.getParent() instanceof ComponentInterfaceImplementation) {
          subDomain = "InterfaceController";
        } else if (cont.getParent() instanceof ComponentInterfaceDefinition) {
          subDomain = "CIDInterfaceController";
        }
      } else if (cont.getType() == ControllerTypeEnum.CUSTOM) {
        subDomain = "CustomController";
      }
    } else if (object instanceof ComponentUsage) {
      subDomain = "ComponentUsage";
    } else if (object instanceof View) {
      subDomain = "View";
    } else if (object instanceof Model) {
      subDomain = "ModelUsage";
    }
    return subDomain;
  }

  /**
   * The ControllerUsage overload below returns null when the usage has no component usage; both
   * overloads end in the private one.
   */
  public static UniqueName createUINForComponentUsageController(DataLinkSourceManager dsm, ComponentControllerUsage usage) {
    Controller cont = usage.getUsedComponentController();
    return createUINForComponentUsageController(dsm, usage.getComponentUsage(), cont);
  }

  public static UniqueName createUINForComponentUsageController(DataLinkSourceManager dsm, ControllerUsage usage) {
    if (usage.hasComponentUsage()) {
      return createUINForComponentUsageController(dsm, usage.getComponentUsage(), usage.getUsedController());
    } else {
      return null;
    }
  }

  private static UniqueName createUINForComponentUsageController(DataLinkSourceManager dsm, ComponentUsage usage, Controller cont) {
    String usageSubDomain = null;
    ComponentInterface compInt = usage.getUsedComponent();
    // Only the interface controller of the used component gets a name, built from the component
    // usage, the ComponentUsageInterfaceController subdomain and the controller; for any other
    // controller the result is null.
    if (cont == compInt.getInterfaceController()) {
      usageSubDomain = "ComponentUsageInterfaceController";
      return dsm.createUniqueName(usage, usageSubDomain, cont);
    } else {
      return null;
    }
  }

  public static UniqueName createUINForModelUsage(DataLinkSourceManager dsm, Model model, DevelopmentObject source) {
    Component comp = null;
    // The model usage is named inside the component owning the source: the parent itself when it
    // is a Component, the grandparent when the parent is a ComponentInterfaceImplementation; any
    // other parent gives null.
    DevelopmentObject parent = source.getParent();
    if (parent instanceof Component) {
      comp = (Component) parent;
    } else if (parent instanceof ComponentInterfaceImplementation) {
      comp = (Component) parent.getParent();
    } else {
      return null;
    }
    return dsm.createUniqueName(comp, "ModelUsage", model);
  }

  public static UniqueName createUniqueNameForSourceObject(DevelopmentObject src, DataLinkSourceManager dsm) {
    // Component controller usages need the usage-based name; every other source gets the manager's
    // default name.
    if (src instanceof ComponentControllerUsage) {
      return DataLinkUtils.createUINForComponentUsageController(dsm, (ComponentControllerUsage) src);
    }
    return dsm.createUniqueName(src);
  }

  public static DevelopmentObject getSourceParticipantObject(Entity prop, DataSourceManager provider) {
     DevelopmentObject d = null;
     // Entities of a component usage interface controller stand for the usage, not the controller,
     // so they resolve to the matching ComponentControllerUsage; all others resolve directly by
     // unique name.
     String metaClass = ((PropertyMap)prop).getPropertyValue("$metaclass");
     if (metaClass.equals("WDComponentUsageInterfaceController")) {
          d = getComponentControllerUsageByUsedController(prop, provider);
     } else {
          d = provider.findDevelopmentObject(prop.getUniqueName());
     }
     return d;
  }

  public static DevelopmentObject getTargetParticipantObject(Entity prop, DataSourceManager provider) {
      DevelopmentObject d = null;
      String metaClass = ((PropertyMap)prop).getPropertyValue("$metaclass");
      // Model usage entities resolve through the location part of their unique name.
      if (metaClass.equals("WDModelUsage")) {
          d = provider.findDevelopmentObject(prop.getUniqueName().getLocation());
      } else if (metaClass.equals("WDComponentUsageInterfaceController")) {
          d = getComponentControllerUsageByUsedController(prop, provider);
      } else {
          d = provider.findDevelopmentObject(prop.getUniqueName());
      }
      return d;
  }

  // for linked (used) controller entity of component controller usage gets the DevObject for component controller usage
  // returns null if no component controller usage uses the linked controller
  private static ComponentControllerUsage getComponentControllerUsageByUsedController(Entity prop, DataSourceManager provider) {
       // The controller comes from the location of the entity's unique name and the component
       // usage from the parent entity; the first usage whose used component controller is that
       // same instance wins.
       ComponentControllerUsage result = null;
       // get DevelopmentObject Controller of linked property of active component usage entity.
       Controller cont = (Controller)provider.findDevelopmentObject(prop.getUniqueName().getLocation());
       // get DevelopmentObject component usage using entity component usage
       Entity compUsageEntity = prop.getParent();
       ComponentUsage compUsage = (ComponentUsage) provider.findDevelopmentObject(compUsageEntity.getUniqueName());
       // find all component controller usages for found component usage and check which has found controller as used
       ComponentControllerUsage[] usages = compUsage.getComponentControllerUsages();
       for (int i = 0; i < usages.length; i++) {
         if (usages[i].getUsedComponentController() == cont) {
           result = usages[i];
           break;
         }
       }
       return result;
  }

  public static boolean checkWriteability(DevelopmentObject sourceDO) {
    // Starts empty so the final repository check always receives an array; views and controller
    // usages recurse on the controller they wrap, and unsupported types throw
    // IllegalArgumentException.
    MMRepositoryObject[] mmObjects = new MMRepositoryObject[0];
    if (sourceDO instanceof Controller) {
      Controller source = (Controller) sourceDO;
      mmObjects = ControllerUsageService.getRepositoryObjectsAffectedByControllerUsageCreation(source);
    } else if (sourceDO instanceof ControllerUsage) {
      ControllerUsage source = (ControllerUsage) sourceDO;
      return checkWriteability(source.getUsedController());
    } else if (sourceDO instanceof View) {
      View source = (View) sourceDO;
      return checkWriteability(source.getViewController());
    }
    else if (sourceDO instanceof ComponentControllerUsage) {
      ComponentControllerUsage source = (ComponentControllerUsage) sourceDO;
      mmObjects = ControllerUsageService.getRepositoryObjectsAffectedByControllerUsageCreation(source);
    } else {
      throw new IllegalArgumentException("Unsupported object type: " + sourceDO);
    }
    return RepositoryServices.checkWriteability(mmObjects);
  }
}

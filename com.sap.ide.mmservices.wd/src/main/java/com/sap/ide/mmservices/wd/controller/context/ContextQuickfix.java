/*
 * Quickfixes for context check results. Each nested quickfix reads the erroneous object from a
 * CheckResultEntry, builds a ContextDeletionService for it, and runs that service only if
 * canExecute allows. It then delegates to the base run, which returns a new MDOSet for the
 * metamodel of the entry's development object. The base class also reports the erroneous object's
 * main development object as the one to be modified.
 */
package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.IQuickfix;
import com.sap.ide.mmservices.wd.internal.TextPoolWD;

/**
 * This class provides some quickfixes for context objects
 */

public abstract class ContextQuickfix implements IQuickfix {

  /**
   * Quickfix identifiers are class names. QUICKFIX_SET_TYPE is a literal naming a nested class in
   * another package, so the compiler does not check it.
   */
  public static final String QUICKFIX_DELETE_MODEL_BINDING =  DeleteModelBindingQuickfix.class.getName();
  public static final String QUICKFIX_DELETE_MAPPING = DeleteMappingQuickfix.class.getName();
  public static final String QUICKFIX_SET_TYPE = "com.sap.ide.mmservices.wd.eclipse.controller.context.ContextQuickfixEclipse$SetTypeQuickfix";

  /**
   * Quickfix for deleting model binding information from context attributes or nodes.
   */
  public static class DeleteModelBindingQuickfix extends ContextQuickfix {
    public String getLabel() {
      return TextPoolWD.getInstance().getText(200);
    }

    /**
     * Only ContextElement errors lead to a deletion; any other erroneous object falls straight
     * through to the base run.
     */
    public MDOSet run(CheckResultEntry checkResultEntry) {
      DevelopmentObject errObject = checkResultEntry.getErroneousObject();
      if (errObject instanceof ContextElement) {
        ContextElement element = (ContextElement) errObject;
        ContextDeletionService service = ContextDeletionService.createModelBindingDeletionService(element,true);
        if (service.canExecute()) {
          service.execute();          
        }
      }
      return super.run(checkResultEntry);
    }
  }

  public static class DeleteMappingQuickfix extends ContextQuickfix {
    public String getLabel() {
      return TextPoolWD.getInstance().getText(201);
    }

    public MDOSet run(CheckResultEntry checkResultEntry) {
      DevelopmentObject errObject = checkResultEntry.getErroneousObject();
      if (errObject instanceof ContextElementMapping) {
        ContextElementMapping mapping = (ContextElementMapping) errObject;
        // The mapping's grandparent sets the direction flag. If it is a ComponentControllerUsage,
        // the second argument to createMappingDeletionService is false; otherwise it is true.
        DevelopmentObject mappingGrandParent = mapping.getParent().getParent();
        boolean reverse = mappingGrandParent instanceof ComponentControllerUsage;
        ContextDeletionService service = ContextDeletionService.createMappingDeletionService(mapping,!reverse,true);
        if (service.canExecute()) {
          service.execute();          
        }
      }
      return super.run(checkResultEntry);
    }
  }

  public String getDescription() {
    return null;
  }

  /**
   * The change info is built on the erroneous object's metamodel and lists only that object's MDO
   * as to be modified; a null erroneous object would fail on the first call.
   */
  public MDOChangeInfo getAffectedMDOs(CheckResultEntry checkResultEntry) {
    DevelopmentObject errObject = checkResultEntry.getErroneousObject();
    MDOChangeInfo changeInfo = new MDOChangeInfo(errObject.getMetamodel());
    changeInfo.getMDOsToModify().add(errObject.getMDO());
    return changeInfo;
  }

  /**
   * Both nested quickfixes return this after their deletion. It uses getDevelopmentObject, not
   * getErroneousObject, to choose the metamodel.
   */
  public MDOSet run(CheckResultEntry checkResultEntry) {
    return new MDOSet(checkResultEntry.getDevelopmentObject().getMetamodel());
  }
}

/*
 * A child rule for the active data view tree that narrows the generic all-children listing to data
 * view metaclasses, lists the component controller under the custom controllers node, and reshapes
 * model change deltas to match that tree. childReferencedEntities filters the children of a
 * reference through shouldBeAdded by their $metaclass property, while a reference collection
 * yields only its parent's name. getReferencedEntitiesDelta wraps the inherited delta in adapters:
 * the top-level wrapper exposes the delegate as its single child, each DataViewEntitesDeltaAdapter
 * filters its children the same way, and under a component a custom controllers adapter carries
 * any component controller change so it appears beneath custom controllers.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.rc.dataview;

import com.sap.ide.webdynpro.tsmodel.application.provider.datalink.DataLinkUtils;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.ModelDeltaNode;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.ReferenceContainer;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.providers.rc.AllChildrenRule;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 *  For active dataview this rule currently:
 *  - exposes all entities managed by core model,
 *  - except components controller.
 */
public class DataViewEntiesRule extends AllChildrenRule {

  /**
   * Lists the inherited children of a reference filtered by shouldBeAdded, with the component
   * controller put first under WDCustomControllers; a non-deleted reference collection yields only
   * its parent element's name, and other containers get the inherited list unchanged.
   */
  public UniqueNameEnumeration childReferencedEntities(ReferenceContainer container) {
    UniqueNameEnumeration superRefEntities = super.childReferencedEntities(container);
    List dataViewEntities = new ArrayList();
    if (container instanceof Reference) {
      Reference refCont = (Reference) container;
      // The metaclass of the reference's own entity drives both the component controller insertion
      // and the filter below.
      String parentsMetaClass = ((PropertyMap)refCont.getEntity()).getPropertyValue("$metaclass");

      // the custom controllers node also lists the component controller
      if (parentsMetaClass.equals("WDCustomControllers")) {
        // Added before the filtered children, so it comes first; at the WDComponent level
        // shouldBeAdded drops the same controller, so it appears only here.
        dataViewEntities.add(findComponentControllerUIN(refCont));
      }

      while (superRefEntities.hasMoreElements()) {
        UniqueName uin = superRefEntities.next();
        // Each child is looked up in the model so its $metaclass can be read.
        Entity entity = ((Reference) container).getModel().findEntity(uin);
        String metaClass = ((PropertyMap)entity).getPropertyValue("$metaclass");
        if (shouldBeAdded(metaClass, parentsMetaClass)) {
          dataViewEntities.add(uin);
        }
      }
    } else if (container instanceof ReferenceCollection) {
      ReferenceCollection rc = (ReferenceCollection) container;
      // A deleted reference collection yields an empty enumeration rather than its parent.
      if (((Element)rc).isDeleted() == false) {
        dataViewEntities.add(((Element)((Element)rc).getParent()).getUniqueName());
      }
    } else {
      return superRefEntities;
    }
    return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(dataViewEntities));
  }

  /**
   * Accepts any data view metaclass under any parent, except a WDComponentController directly
   * under a WDComponent; for example (WDComponentController, WDComponent) is false while
   * (WDComponentController, WDCustomControllers) is true; either argument null gives false.
   */
  private static boolean shouldBeAdded(String metaClass, String parentsMetaClass) {
    if (metaClass != null && parentsMetaClass != null) {
      if (DataLinkUtils.isValidDataViewEntityMetaClass(metaClass)) {
        if (!parentsMetaClass.equals("WDComponent")) {
          return true;
        }
        if (!metaClass.equals("WDComponentController")) {
          return true;
        }
      }
    }
    return false;
  }

  private static UniqueName findComponentControllerUIN(Reference custControllersRef) {
    // look up the component controller among the children of the component
    Entity component = ((Element)custControllersRef.getEntity()).getParent();
    // The component is the parent of the custom controllers entity; only its direct children are
    // searched, and the first component controller found is returned, or null if none.
    EntityEnumeration children = ((Container)component).children();
    while (children.hasMoreElements()) {
      Entity child = children.next();
      String metaClass = ((PropertyMap)child).getPropertyValue("$metaclass");
      if (metaClass.equals("WDComponentController")) {
        return ((Element)child).getUniqueName();
      }
    }
    return null;
  }

  
  /**
   * Wraps the delta so that only the top level element is exposed directly.
   */
  public ModelDeltaNode getReferencedEntitiesDelta(ReferenceCollection col, ModelDeltaNode rootDelta) {
      // Returns null when the inherited rule reports no delta, so callers see no change instead of
      // an empty wrapper.
      ModelDeltaNode resultWithSubSubDeltas = super.getReferencedEntitiesDelta(col, rootDelta);
      return (resultWithSubSubDeltas == null) ? null : new OnlyTopLevelDeltaAdapter(resultWithSubSubDeltas);
  }
  
  /**
   * Forwards every ModelDeltaNode query to the wrapped delta except changedChildren, which each
   * subclass defines; the forwarding methods are final, so only the child listing can differ.
   */
  private static abstract class DeltaAdapter implements ModelDeltaNode {
      private ModelDeltaNode myDelegate;
      
      public DeltaAdapter(ModelDeltaNode delegate) {
          myDelegate = delegate;
      }

      public abstract Enumeration changedChildren();

      public final Element getElement() {
          return myDelegate.getElement();
      }
      
      public final UniqueName getElementUniqueName() {
          return myDelegate.getElementUniqueName();
      }

      public final UniqueName getOriginalElementUniqueName() {
          return myDelegate.getOriginalElementUniqueName();
      }

      public final boolean isChanged() {
          return myDelegate.isChanged();
      }

      public final boolean isDeleted() {
          return myDelegate.isDeleted();
      }

      public final boolean isEmpty() {
          return myDelegate.isEmpty();
      }

      public final boolean isNew() {
          return myDelegate.isNew();
      }

      public final boolean isTotallyChanged() {
          return myDelegate.isTotallyChanged();
      }
      
      protected final ModelDeltaNode getDelegate() {
          return myDelegate;
      }
  }
  
  /**
   * Filters child deltas down to data view entities.
   */
  private static class DataViewEntitesDeltaAdapter extends DeltaAdapter implements ModelDeltaNode {
      /**
       * Set during a changedChildren pass over the subdeltas and used to build the custom
       * controllers adapter at the component level.
       */
      private ModelDeltaNode mChangedComponentController;
      private ModelDeltaNode mChangedCustControllers;
      
      public DataViewEntitesDeltaAdapter(ModelDeltaNode delegate) {
          super(delegate);
      }

      /**
       * Keeps the child deltas that pass the data view filter and records the changed component
       * controller and custom controllers deltas. Under a component a custom controllers node is
       * appended when one exists, built from the entity when it did not change, so a component
       * controller change still shows up there.
       */
      public Enumeration changedChildren() {
          List result = new ArrayList();
          ModelDeltaNode delegate = getDelegate();
          // The metaclass of this delta's element decides both the filtering and whether a custom
          // controllers node is appended.
          String parentsMetaClass = ((PropertyMap)delegate.getElement()).getPropertyValue("$metaclass");
          Enumeration subdeltas = delegate.changedChildren();
          while (subdeltas.hasMoreElements()) {
              ModelDeltaNode mdn = (ModelDeltaNode)subdeltas.nextElement();
              // Deltas without an element are skipped before their metaclass is read.
              Entity entity = (Entity)mdn.getElement();
              if (entity == null) {
                  continue; 
              }
              String metaClass = ((PropertyMap)entity).getPropertyValue("$metaclass");
              if (shouldBeAdded(metaClass, parentsMetaClass)) {
                  // Each kept child is itself wrapped, so the same filtering applies all the way
                  // down the delta tree.
                  result.add(new DataViewEntitesDeltaAdapter(mdn));
              }
              // Recorded whether or not the child passed the filter, so a component controller
              // change dropped at the component level can reappear under custom controllers.
              if (metaClass.equals("WDComponentController")) {
                  mChangedComponentController = mdn;
              } else if (metaClass.equals("WDCustomControllers")) {
                  mChangedCustControllers = mdn;
              }
          }
          if (parentsMetaClass.equals("WDComponent")) {
              if (mChangedCustControllers != null) {
                  result.add(new CustomControllersChangedAdapter(mChangedCustControllers, mChangedComponentController));
              } else {
                  // When the custom controllers node has no delta of its own, it is found by a
                  // depth-first search from the component and shown as changed, with the component
                  // controller delta, if any, as its only child.
                  Entity custControllers = findEntity((Entity)delegate.getElement(), "WDCustomControllers");
                  if (custControllers != null) {
                      result.add(new CustomControllersEntityChangedAdapter(custControllers, mChangedComponentController));
                  }
              }
          }
          return Collections.enumeration(result);
      }

      // find root or descendant by meta-class
      private Entity findEntity(Entity rootEntity, String metaClass) {
          // Pre-order depth-first search: the root is tested first, then each child subtree in
          // turn, and the first match is returned.
          if (metaClass.equals(((PropertyMap)rootEntity).getPropertyValue("$metaclass"))) {
              return rootEntity;
          }
          EntityEnumeration children = ((Container)rootEntity).children();
          while (children.hasMoreElements()) {
              Entity child = (Entity)children.nextElement();
              Entity foundEntity = findEntity(child, metaClass);
              if (foundEntity != null) {
                  return foundEntity;
              }
          }
          return null;
      }

  }

  /**
   * Used as the outermost wrapper: it reports the delegate as its single changed child, wrapped in
   * a filtering adapter, so the root element itself appears at the top level.
   */
  private static class OnlyTopLevelDeltaAdapter extends  DataViewEntitesDeltaAdapter {
      public OnlyTopLevelDeltaAdapter(ModelDeltaNode delegate) {
          super(delegate);
      }

      @Override
      public Enumeration changedChildren() {
          List result = new ArrayList();
          ModelDeltaNode delegate = getDelegate();
          if (delegate != null) {
              result.add(new DataViewEntitesDeltaAdapter(delegate));
              return Collections.enumeration(result);
          }
          return super.changedChildren();
      }
  }

  /**
   * Lists the custom controllers' own changed children unwrapped, then appends the component
   * controller delta when one was recorded; for example, a changed custom controller C plus a
   * changed component controller gives [C, component controller].
   */
  private static class CustomControllersChangedAdapter extends DataViewEntitesDeltaAdapter {
      private ModelDeltaNode mChangedCompController;

      public CustomControllersChangedAdapter(ModelDeltaNode delegate, ModelDeltaNode changedCompController) {
          super(delegate);
          mChangedCompController = changedCompController;
      }

      public Enumeration changedChildren() {
          List result = new ArrayList();
          ModelDeltaNode delegate = getDelegate();
          Enumeration subdeltas = delegate.changedChildren();
          while (subdeltas.hasMoreElements()) {
              ModelDeltaNode mdn = (ModelDeltaNode)subdeltas.nextElement();
              result.add(mdn);
          }
          if (mChangedCompController != null) {
              result.add(mChangedCompController);
          }
          return Collections.enumeration(result);
      }
  }

  /**
   * Presents an entity as a delta node that always reports changed and never new, empty or totally
   * changed; its original name equals its current name, and deletion is read from the entity.
   */
  private static class EntityBasedDeltaAdapter implements ModelDeltaNode {
      private Entity mEntity;
      
      public EntityBasedDeltaAdapter(Entity rootEntity) {
          mEntity = rootEntity;
      }

      public Enumeration changedChildren() {
          return Collections.enumeration(changedChildrenList());
      }

      public final Element getElement() {
          return mEntity;
      }
      
      public final UniqueName getElementUniqueName() {
          return ((Element)mEntity).getUniqueName();
      }

      public final UniqueName getOriginalElementUniqueName() {
          return getElementUniqueName();
      }

      public final boolean isChanged() {
          return true;
      }

      public final boolean isDeleted() {
          return ((Element)mEntity).isDeleted();
      }

      public final boolean isEmpty() {
          return false;
      }

      public final boolean isNew() {
          return false;
      }

      public final boolean isTotallyChanged() {
          return false;
      }

      protected Entity getEntity() {
          return mEntity;
      }

      /**
       * Children come from childEntities and are kept only for data view metaclasses, each wrapped
       * so its subtree is exposed the same way.
       */
      protected List changedChildrenList() {
          List results = new ArrayList();
          Enumeration children = ((Container)mEntity).childEntities();
          while (children.hasMoreElements()) {
              Entity child = (Entity)children.nextElement();
              if (DataLinkUtils.isValidDataViewEntityMetaClass(((PropertyMap)child).getPropertyValue("$metaclass"))) {
                  results.add(new EntityBasedDeltaAdapter(child));
              }
          }
          return results;
      }
  }

  /**
   * Overrides the entity-based child listing so the custom controllers node shows only the
   * recorded component controller delta, or nothing when none changed.
   */
  private static class CustomControllersEntityChangedAdapter extends EntityBasedDeltaAdapter {
      private ModelDeltaNode mChangedCompController;

      public CustomControllersEntityChangedAdapter(Entity rootEntity, ModelDeltaNode changedCompController) {
          super(rootEntity);
          mChangedCompController = changedCompController;
      }

      public Enumeration changedChildren() {
          List results = new ArrayList();
          if (mChangedCompController != null) {
              results.add(mChangedCompController);
          }
          return Collections.enumeration(results);
      }

  }
}

/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a diagram held in memory: node references below the diagram entity, link references between them
 * (the link entities the rule names, drawn between their participants);
 * it refreshes the edit parts of its elements in the viewers that show it.
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Link;
import com.tssap.selena.model.elements.ReferenceContainer;
import com.tssap.selena.model.enum_.ElementEnumeration;
import com.tssap.selena.model.enum_.StringEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ExtensionManager;
import com.tssap.selena.model.extension.LinkProvider;
import com.tssap.selena.model.providers.rc.AllChildrenRule;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.UniqueName;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.widgets.Display;

public class DiagramImpl extends AbstractReferenceContainer implements ReferenceCollection {

  public static final String DIAGRAM_SUBDOMAIN = "Diagram";

  private final List viewers = new ArrayList();
  private final AllChildrenRule rule;

  public DiagramImpl(Entity parent) {
    this(parent, new AllChildrenRule());
  }

  /** A diagram of the entity showing what the rule says, read at once. */
  public DiagramImpl(Entity parent, AllChildrenRule rule) {
    super(new UniqueName(DiagramElement.DOMAIN, DIAGRAM_SUBDOMAIN, parent.getUniqueName().getLocation(),
        parent.getUniqueName().getName(), new String[] {parent.getUniqueName().getDomain(), parent.getUniqueName().getSubDomain()}), parent);
    this.rule = rule;
    update();
    if (parent.getModel() != null) {
      parent.getModel().getExtensionManager().addContentsListener(new Runnable() {
        public void run() {
          // a diagram of an entity renamed or deleted since follows it no more
          if (!exists()) return;
          update();
          refreshViewers();
        }
      });
    }
  }

  /** Whether an existence provider of the model serving the diagram's entity still finds it (or none serves it). */
  private boolean exists() {
    ExtensionManager manager = getParent().getModel().getExtensionManager();
    boolean served = false;
    for (EntityExistenceProvider p : manager.getProviders(EntityExistenceProvider.class)) {
      if (manager.serves(p, getParent())) {
        served = true;
        if (p.exists(getParent().getUniqueName())) return true;
      }
    }
    return !served;
  }

  /** Refreshes every viewer showing this diagram (after the current event where there is a UI thread). */
  void refreshViewers() {
    Runnable r = new Runnable() {
      public void run() {
        for (int i = 0; i < viewers.size(); i++) {
          EditPart contents = ((EditPartViewer) viewers.get(i)).getContents();
          if (contents != null) refreshAll(contents);
        }
      }
    };
    Display display = Display.getCurrent();
    if (display != null) display.asyncExec(r);
    else r.run();
  }

  private static void refreshAll(EditPart ep) {
    ep.refresh();
    java.util.List children = new ArrayList(ep.getChildren());
    for (int i = 0; i < children.size(); i++) refreshAll((EditPart) children.get(i));
  }

  /**
   * Brings the references in line with the rule: references of entities the rule no longer names go, new ones come;
   * kept references keep their own properties (placement). Link entities the rule names are drawn as links between
   * the references of their participants; a link goes when the rule no longer names it or one of its ends goes.
   */
  public void update() {
    List links = new ArrayList();
    update(this, links);
    List refs = new ArrayList(getChildReferences());
    for (int i = 0; i < refs.size(); i++) {
      if (refs.get(i) instanceof DiagramLink) {
        DiagramLink l = (DiagramLink) refs.get(i);
        if (!contains(links, l.getEntity()) || !find((DiagramElement) l.getSource(), getChildReferences())
            || !find((DiagramElement) l.getTarget(), getChildReferences())) {
          remove(l);
        }
      }
    }
    for (int i = 0; i < links.size(); i++) {
      Entity link = (Entity) links.get(i);
      if (findLink(link) != null) continue;
      Reference[] ends = ends(link);
      if (ends != null) add(new DiagramLink(link, ends[0], ends[1]));
    }
  }

  private void update(AbstractReferenceContainer container, List links) {
    List wanted = new ArrayList();
    for (UniqueNameEnumeration en = rule.childReferencedEntities((ReferenceContainer) container); en.hasMoreElements();) {
      Entity e = getParent().getModel().findEntity((UniqueName) en.nextElement());
      if (e == null) continue;
      if (linkProvider(e) != null) links.add(e);
      else wanted.add(e);
    }
    List old = new ArrayList(container.getChildReferences());
    for (int i = 0; i < old.size(); i++) {
      if (old.get(i) instanceof DiagramLink) continue;
      DiagramElement r = (DiagramElement) old.get(i);
      if (!contains(wanted, r.getEntity())) container.remove(r);
    }
    for (int i = 0; i < wanted.size(); i++) {
      Entity e = (Entity) wanted.get(i);
      Reference r = direct(container, e);
      if (r == null) r = container.addReference(e, null);
      update((AbstractReferenceContainer) r, links);
    }
  }

  /** The first link provider of the model that takes the entity as a link, or null for a node. */
  private LinkProvider linkProvider(Entity e) {
    List providers = getParent().getModel().getExtensionManager().getProviders(LinkProvider.class);
    for (int i = 0; i < providers.size(); i++) {
      if (((LinkProvider) providers.get(i)).isLinkProviderApplicable(e)) return (LinkProvider) providers.get(i);
    }
    return null;
  }

  /** The references of the link's participants in its first two roles (source, target), or null if one is not shown. */
  private Reference[] ends(Entity link) {
    StringEnumeration roles = linkProvider(link).participantRoles(link);
    Reference[] ends = new Reference[2];
    for (int i = 0; i < 2; i++) {
      if (!roles.hasMoreElements()) return null;
      ElementEnumeration participants = ((Link) link).participants(roles.next());
      if (!participants.hasMoreElements()) return null;
      Element participant = participants.next();
      ends[i] = participant instanceof Entity ? findReference((Entity) participant) : null;
      if (ends[i] == null) return null;
    }
    return ends;
  }

  private DiagramLink findLink(Entity link) {
    List refs = getChildReferences();
    for (int i = 0; i < refs.size(); i++) {
      if (refs.get(i) instanceof DiagramLink
          && ((DiagramLink) refs.get(i)).getEntity().getUniqueName().equals(link.getUniqueName())) {
        return (DiagramLink) refs.get(i);
      }
    }
    return null;
  }

  private static boolean contains(List entities, Entity e) {
    for (int i = 0; i < entities.size(); i++) {
      if (((Element) entities.get(i)).getUniqueName().equals(e.getUniqueName())) return true;
    }
    return false;
  }

  private static Reference direct(AbstractReferenceContainer container, Entity e) {
    List refs = container.getChildReferences();
    for (int i = 0; i < refs.size(); i++) {
      Object c = refs.get(i);
      if (c instanceof DiagramElement && !(c instanceof DiagramLink)
          && ((Reference) c).getEntity().getUniqueName().equals(e.getUniqueName())) {
        return (Reference) c;
      }
    }
    return null;
  }

  public String getPropertyValue(String name) {
    return (String) properties.get(name);
  }

  public void setPropertyValue(String name, String value) {
    properties.put(name, value);
  }

  /** The diagram element that is the given reference or shows the same entity, or null. */
  public Object findDiagramElement(Reference reference) {
    if (reference instanceof DiagramElement && find((DiagramElement) reference, getChildReferences())) return reference;
    return findReference(reference.getEntity());
  }

  private static boolean find(DiagramElement e, List refs) {
    for (int i = 0; i < refs.size(); i++) {
      AbstractReferenceContainer c = (AbstractReferenceContainer) refs.get(i);
      if (c == e || find(e, c.getChildReferences())) return true;
    }
    return false;
  }

  /** The links of this diagram that start or end at the reference. */
  public List getLinks(Reference reference, boolean asSource) {
    List result = new ArrayList();
    List refs = getChildReferences();
    for (int i = 0; i < refs.size(); i++) {
      if (!(refs.get(i) instanceof DiagramLink)) continue;
      DiagramLink l = (DiagramLink) refs.get(i);
      if ((asSource ? l.getSource() : l.getTarget()) == reference) result.add(l);
    }
    return result;
  }

  /** The new size is in the reference's properties already; nothing on this machine asks which references were resized. */
  public void addResizedObject(Reference reference) {
  }

  public void addViewer(EditPartViewer viewer) {
    viewers.add(viewer);
  }

  public void removeViewer(EditPartViewer viewer) {
    viewers.remove(viewer);
  }

  /** Refreshes the edit parts of the element after the current event (at once where there is no UI thread). */
  public void deferRefresh(final DiagramElement element, final boolean visuals, final boolean children) {
    Runnable r = new Runnable() {
      public void run() {
        for (int i = 0; i < viewers.size(); i++) {
          EditPart ep = (EditPart) ((EditPartViewer) viewers.get(i)).getEditPartRegistry().get(element);
          if (ep == null) continue;
          if (visuals && children) {
            ep.refresh();
          } else if (ep instanceof RefreshablePart) {
            ((RefreshablePart) ep).refresh(visuals, children);
          }
        }
      }
    };
    Display display = Display.getCurrent();
    if (display != null) display.asyncExec(r);
    else r.run();
  }

  /** Edit parts that can refresh their figure and their children apart. */
  public interface RefreshablePart {
    void refresh(boolean visuals, boolean children);
  }
}

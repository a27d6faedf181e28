/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a model: the root of a tree, with the providers that fill it.
 */
package com.tssap.selena.impl.model.elements;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.ExtensionManager;
import com.tssap.selena.model.extension.filefolder.FileAndFolderManagement;
import org.eclipse.core.resources.IResource;

public class ModelImpl extends ElementImpl implements Model {

  private final ExtensionManager extensionManager;

  public ModelImpl(UniqueName name) {
    super(name, null);
    extensionManager = new ExtensionManager(this);
  }

  public Model getModel() {
    return this;
  }

  public ExtensionManager getExtensionManager() {
    return extensionManager;
  }

  public Entity findEntity(UniqueName name) {
    Element e = findElement(name);
    return e instanceof Entity ? (Entity) e : null;
  }

  public void delete() {
    ModelAccess.removeModel(this);
  }

  /** A project model can be deleted while its project exists; other models ask their delete providers. */
  public boolean canDelete() {
    IResource project = FileAndFolderManagement.getInstance().getResource(this);
    return project != null ? project.exists() : Model.super.canDelete();
  }
}

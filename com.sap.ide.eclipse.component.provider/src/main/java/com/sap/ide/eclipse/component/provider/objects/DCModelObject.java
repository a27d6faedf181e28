/*
 * Wraps a development component node as a model element's object and keeps the compartment node
 * and project model UIN beside it. It resolves the component's repository root folder only when
 * that folder is first requested.
 */
package com.sap.ide.eclipse.component.provider.objects;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.selena.model.elements.UniqueName;

/**
 * DCModelObject is a wrapper for all DevelopmentComponent Objects which is used
 * for model creation.
 * 
 * 
 */
public class DCModelObject extends ComponentModelObject {

  private ICompartmentNode compNode = null;
  private UniqueName projectUin = null;
  private IVfsFolder vfsComponentRootFolder = null;

  /**
   * Because the DC node is stored as the base object, getDCNode casts getObject(), so setObject
   * must only be given an IDevelopmentComponentNode or null.
   */
  public DCModelObject(UniqueName parentUin, ICompartmentNode compNode, IDevelopmentComponentNode dcNode, UniqueName projectUin) {
    super(parentUin, dcNode);
    this.compNode = compNode;
    this.projectUin = projectUin;
  }

  public IDevelopmentComponentNode getDCNode() {
    return (IDevelopmentComponentNode) getObject();
  }

  /**
   * Returns null while the default server is offline and leaves the cache as it is. Otherwise it
   * resolves the folder once and caches it. A null result is not cached, so the lookup is retried
   * on the next call, and it is never attempted while either node is null.
   */
  public IVfsFolder getVfsComponentRootFolder() {
    if (!UserValidator.isDefaultServerOnline()) {
      return null;
    }
    if (vfsComponentRootFolder == null) {
      IDevelopmentComponentNode dcNode = getDCNode();
      if (compNode != null && dcNode != null) {
        vfsComponentRootFolder = ComponentUtil.getVfsComponentRootFolder(compNode, dcNode);
      }
    }
    return vfsComponentRootFolder;
  }
  
  public UniqueName getProjectUin() {
    return projectUin;
  }

}

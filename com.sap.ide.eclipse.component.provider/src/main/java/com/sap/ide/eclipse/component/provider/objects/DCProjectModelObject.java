package com.sap.ide.eclipse.component.provider.objects;

import com.tssap.selena.model.elements.UniqueName;

import org.eclipse.core.resources.IProject;

/**
 * DCProjectModelObject is a wrapper for a local DC project.
 * The object info is extended by the model UIN and the UIN of the
 * central DC node the project belongs to.
 * <p>
 *
 */
public class DCProjectModelObject extends ComponentModelObject {
  
  /**
   * Model that holds the DC node, which getDCNodeElement searches; it is different from the
   * project's own model.
   */
  private UniqueName modelUin = null; // model in which the dc/project is configured
  private UniqueName dcNodeUin = null;  // UniqueName of dcNode

  /**
   * The compartment becomes the parent, so getParent moves up to it unless the DC node parent is
   * asked for.
   */
  public DCProjectModelObject(UniqueName modelUin, UniqueName compartmentUin, UniqueName dcNodeUin, IProject project) {
    super(compartmentUin, project);
    this.modelUin = modelUin;
    this.dcNodeUin = dcNodeUin;
  }

  public IProject getProject() {
    return (IProject) getObject();
  }
  
  public UniqueName getModelUin() {
    return modelUin;
  }
  
  public UniqueName getDCNodeUin() {
    return dcNodeUin;
  }

}

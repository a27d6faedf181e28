/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the palette tool that creates an element where the user clicks; configured by its contribution
 * (attributes "metaclass", "width", "height"); subclasses create the object.
 */
package com.tssap.selena.gde.internal.commands;

import com.tssap.selena.gde.internal.DiagramElement;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.gde.internal.editparts.NodeEditPart;
import com.tssap.selena.ui.internal.ChromePlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.TargetingTool;

public abstract class ElementCreationTool extends TargetingTool implements IExecutableExtension {

  private String metaClass;
  private int defaultWidth = 100;
  private int defaultHeight = 60;

  public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
    metaClass = config.getAttribute("metaclass");
    defaultWidth = toInt(config.getAttribute("width"), defaultWidth);
    defaultHeight = toInt(config.getAttribute("height"), defaultHeight);
  }

  private static int toInt(String s, int d) {
    try {
      return s == null ? d : Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return d;
    }
  }

  public String getMetaClass() {
    return metaClass;
  }

  public void setMetaClass(String metaClass) {
    this.metaClass = metaClass;
  }

  public int getDefaultWidth() {
    return defaultWidth;
  }

  public int getDefaultHeight() {
    return defaultHeight;
  }

  protected String getCommandName() {
    return "create child";
  }

  /** The bounds of the new node: the click point relative to the target's figure, the default size. */
  protected String makeBoundsAsString() {
    Point p = getLocation().getCopy();
    EditPart target = getTargetEditPart();
    if (target instanceof GraphicalEditPart) {
      ((GraphicalEditPart) target).getContentPane().translateToRelative(p);
      p.translate(((GraphicalEditPart) target).getContentPane().getBounds().getLocation().getNegated());
    }
    return ChromePlugin.getInstance().getPropertyMarshaler(Rectangle.class.getName())
        .marshal(new Rectangle(p.x, p.y, defaultWidth, defaultHeight));
  }

  protected Reference createReferenceTemplate(Model model) {
    return DiagramElement.createTemplate();
  }

  protected Reference createReferenceTemplate(Model model, String bounds) {
    Reference r = createReferenceTemplate(model);
    r.setPropertyValue(NodeEditPart.BOUNDS, bounds);
    return r;
  }

  /** Creates the element on the target; the created object, or null. */
  protected abstract Object createObject();

  protected boolean handleButtonUp(int button) {
    if (button == 1 && stateTransition(STATE_DRAG | STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
      final Object[] created = new Object[1];
      executeCommand(new Command(getCommandName()) {
        public void execute() {
          created[0] = createObject();
        }
      });
      if (created[0] != null && getTargetEditPart() != null) getTargetEditPart().refresh();
      handleFinished();
    }
    return true;
  }

  protected boolean handleButtonDown(int button) {
    if (button == 1 && stateTransition(STATE_INITIAL, STATE_DRAG)) {
      updateTargetUnderMouse();
    }
    return true;
  }
}

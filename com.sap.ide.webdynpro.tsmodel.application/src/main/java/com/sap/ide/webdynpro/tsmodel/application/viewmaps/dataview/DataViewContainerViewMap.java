/*
 * Draws a data-view container node as a rectangle with one grid-bag cell. That cell holds an
 * invisible content pane laid out by coordinates, with the entity's name label at a fixed spot and
 * child figures added beside it. Colours come from view-map parameters, with fallbacks. Move,
 * resize and free-placement policies are installed only when the "container" parameter is true.
 * The nested layout pushes non-label children below and to the right of the label on first layout,
 * so they do not cover it.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.ResizeMoveEntityEditPolicy;
import com.tssap.selena.draw2d.InvisibleRectangle;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.internal.editpolicies.XYLayoutEditPolicy;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;

import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;

public class DataViewContainerViewMap extends DataViewEntityViewMap implements IElementViewMap.IEditPolicyAdapter {
  

  public DataViewContainerViewMap() {
    // Registers this instance as the edit-policy adapter for its runtime class; the superclass
    // constructor has already registered it as the connection-anchor adapter.
    Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory(IElementViewMap.IEditPolicyAdapter.class, this), getClass());
  }

  public IFigure createFigure(ModelElementEditPart modelElementEditPart, IViewMapParameters parameters) {
     
    // let super create the figure but we don't need the entity
    super.createFigure(modelElementEditPart, parameters);
    
    // The cast requires a node edit part; any other element edit part fails here with a
    // ClassCastException.
    ModelNodeEditPart modelNodeEditPart = (ModelNodeEditPart)modelElementEditPart;
    getReference(modelElementEditPart);
    
    RectangleFigure main = new RectangleFigure();
    ((Figure)main).setLayoutManager(new GridBagLayout());
    GridBagConstraints gbc = horizontally(false);
    gbc.insets = new Insets(3, 5, 0, 0);

    // Both colours fall back to fixed defaults when the parameters "foreground_color" and
    // "background_color" are absent.
    Color mainForegroundColor = getRGBColor(modelElementEditPart, parameters, "foreground_color", ColorConstants.darkBlue);
    Color mainBackgroundColor = getRGBColor(modelElementEditPart, parameters, "background_color", ColorConstants.lightGray);
    ((Figure)main).setBackgroundColor(mainBackgroundColor);
    ((Figure)main).setForegroundColor(mainForegroundColor);
    
    IFigure contentPane = new InvisibleRectangle();
    contentPane.setLayoutManager(new XYLayoutWithOffset(this));
    
    TextLabel label = createNameLabel(modelElementEditPart);
    // The label foreground defaults to the main foreground colour, so both follow the same
    // parameter unless label_color is set on its own.
    Color labelColor = getRGBColor(modelElementEditPart, parameters, PROPERTY_LABEL_COLOR, mainForegroundColor);
    Color labelColorBackground = getRGBColor(modelElementEditPart, parameters, PROPERTY_LABEL_COLOR_BACKGROUND, ColorConstants.lightGray);
    label.setForegroundColor(labelColor);
    label.setBackgroundColor(labelColorBackground);
    ((Figure)label).setOpaque(false);

    // The box is the text width plus 23 pixels; for example, text 60 pixels wide gives an 83 by 20
    // box placed at (5,3).
    int labelWidth = label.getTextBounds().width + 13 + 10;
    // The label is a TextLabel, so XYLayoutWithOffset never shifts it, and it keeps this exact
    // constraint.
    contentPane.add(label, new Rectangle(5, 3, labelWidth, 20));
    
    ((Figure)main).add(contentPane, vertically(true));

    // Children added through addChildFigure go into this pane rather than into the outer
    // rectangle.
    modelNodeEditPart.setContentPane(contentPane);

    ((Figure)main).setOpaque(false);    

    // Sizes from the parameters are applied last, after the label and pane are in place.
    DefaultNodeViewMap.setupSizes(main, parameters);

    return main;
  }
  
  /**
   * Overrides the superclass no-op so that container children are shown; the index is ignored and
   * the child is appended at the end.
   */
  public void addChildFigure(ModelElementEditPart parentEditPart, ModelElementEditPart childEditPart, int index) {
    ((GraphicalEditPart)parentEditPart).getContentPane().add(
        ((GraphicalEditPart)childEditPart).getFigure());
  }

  public void createEditPolicies(ModelElementEditPart editPart, IViewMapParameters parameters) {
    // Without a true "container" parameter no policies are installed, so the node can be neither
    // moved nor resized.
    if (parameters.toBoolean("container", false)) {
      editPart.installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
      editPart.installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new ResizeMoveEntityEditPolicy(editPart, false));
    }
  }
  
  /**
   * The cell grabs horizontal space (weightx 1.0) only when it ends a line; otherwise it keeps its
   * width, and its fill value switches between 1 and 3.
   */
  public static GridBagConstraints horizontally(boolean endOfLine) {
    return new GridBagConstraints(
        -1, 0, // column, row
        1, 1, // width, height of table cells
        endOfLine ? 1.0d : 0.0d, 1.0d,
        17, // anchor within the cell
        endOfLine ? 1 : 3,
        IFigure.NO_INSETS, // no border padding
        0, 0); // no padding
  }
  
  /**
   * An XYLayout that, on the first pass, clamps non-label children to at least 5 pixels from the
   * left and 25 from the top, clearing the name label at (5,3).
   */
  protected static class XYLayoutWithOffset extends XYLayout {
    protected static final int OFFSET_WIDTH = 5;
    protected static final int OFFSET_HEIGHT = 25;

    /**
     * Shared by every child in a pass; while true, each pass re-applies the clamp to all
     * offsettable children.
     */
    private boolean mFirstTime;
    
    private final DataViewContainerViewMap outer;
    
    protected XYLayoutWithOffset(DataViewContainerViewMap outer) {
      this.outer = outer;
      mFirstTime = true;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.draw2d.XYLayout#layout(org.eclipse.draw2d.IFigure)
     */
    public void layout(IFigure container) {
      // Every constraint is shifted by the container's origin before it becomes bounds.
      Point offset = getOrigin(container);
      
      Iterator children = container.getChildren().iterator();
      for (IFigure child; children.hasNext();) {
        child = (IFigure) children.next();
        Rectangle bounds = (Rectangle)getConstraint(child);
        // Children without a Rectangle constraint are skipped and keep their current bounds.
        if (bounds == null) continue;
        
        // translate mutates the stored constraint itself, so the shift persists; for example, a
        // constraint at (2,10) becomes (5,25) permanently. Width or height -1 is not resolved on
        // this path.
        if (mFirstTime && isOffsetApplicableForFigure(child)) {
          int wOff = getWidthOffset( child );
          if ( bounds.x < wOff ) {
            int dw = wOff - bounds.x; 
            bounds.translate(dw, 0);
          }
          int hOff = getHeightOffset( child );
          if ( bounds.y < hOff ) {
            int dh = hOff - bounds.y;
            bounds.translate(0,dh);
          }
          
          bounds = bounds.getTranslated(offset);
          // The flag is cleared only once the origin differs from the shared Point.SINGLETON;
          // until then later passes clamp again.
          if (!offset.equals(Point.SINGLETON)) mFirstTime = false;
        }
        else {
          bounds = bounds.getTranslated(offset);
          // A width or height of -1 means "use the preferred size". The copy keeps the stored
          // constraint at -1, so later passes resize again.
          if (bounds.width == -1 || bounds.height == -1) {
            Dimension preferredSize = child.getPreferredSize();
            bounds = bounds.getCopy();
            if (bounds.width == -1)
              bounds.width = preferredSize.width;
            if (bounds.height == -1)
              bounds.height = preferredSize.height;
          }

        }
        
        child.setBounds(bounds);
      }
    }
    
    /**
     * TextLabel children are excluded so the name label stays where createFigure put it;
     * subclasses may widen or narrow this set.
     */
    protected boolean isOffsetApplicableForFigure ( IFigure child ) {
      return !(child instanceof TextLabel);
    }
    
    /**
     * Hook for subclasses; the default is a fixed 25 pixels, whatever the child.
     */
    protected int getHeightOffset( IFigure child ) {
      return OFFSET_HEIGHT;
    }
    
    /**
     * Hook for subclasses; the default is a fixed 5 pixels, whatever the child.
     */
    protected int getWidthOffset( IFigure child ) {
      return OFFSET_WIDTH;
    }
  }
}

package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands.SetPlugConstraintCommand;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.PlugMoveHandle;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.PlugLinearLayoutManager;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators.PlugLocator;
import com.tssap.selena.gde.ModelElementEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * EditPolicy for the LinearLayout-s. Handles index changing.
 */
public class PlugMoveEditPolicy extends SelectionHandlesEditPolicy {

    /**
     * element is the plug being moved and parent the edit part whose figure holds the four target
     * areas.
     */
    public PlugMoveEditPolicy(ModelElementEditPart element, ModelElementEditPart parent)
    {
    	myElement = element;
    	myParent = parent;
    }
    
    protected List createSelectionHandles() {
        List handles = new ArrayList();
        handles.add( new PlugMoveHandle((GraphicalEditPart) getHost(), new PlugLocator(myElement.getOriginalFigure())));
        return handles;
    }
    
    /**
     * @see org.eclipse.gef.EditPolicy#showSourceFeedback(org.eclipse.gef.Request)
     */
    public void showSourceFeedback(Request request)
    {
        if("move plug".equals(request.getType()))
        {
            if (myFeedback == null) {
                myFeedback = createFeedbackFigure();
            }

            ChangeBoundsRequest cb = (ChangeBoundsRequest) request;
            Rectangle pbounds = null;
            // The parent bounds are taken from the grandparent of the content pane, two figure
            // levels up.
            IFigure central = ((GraphicalEditPart) myParent).getContentPane();
            central = central.getParent();
            central = central.getParent();
            
            pbounds = central.getBounds(); 
            
            // the two diagonals of the parent bounds split it into four target sides
            float koeff = (float)(pbounds.getBottomRight().y - pbounds.getTopLeft().y);
            koeff = koeff / (pbounds.getBottomRight().x - pbounds.getTopLeft().x); 
            Point newLocation = cb.getLocation();
            central.translateToRelative(newLocation);
            // Tests whether the point lies on or above the diagonal from bottom-left to top-right.
            boolean upperthanfirst =  - koeff * (newLocation.x - pbounds.getLeft().x) + pbounds.getBottomLeft().y >= newLocation.y;  
            // Tests whether the point lies on or above the diagonal from top-left to bottom-right;
            // the two results together pick the side closest to the pointer.
            boolean upperthansecond = koeff * (newLocation.x - pbounds.getLeft().x) + pbounds.getTopLeft().y >= newLocation.y;
            
            
            if (upperthanfirst && upperthansecond) {
                // The target areas are taken by fixed child index of the parent's original figure:
                // 1 for north, 5 for east, 3 for west, 7 for south. The child order of that figure
                // must keep matching.
                myTargetArea = (IFigure)myParent.getOriginalFigure().getChildren().get(1);
                myArrowDirection =  PositionConstants.NORTH;
                myOffsetPoint = pbounds.getLocation();
                // An empty north or west area gets a fallback offset 15 pixels outside the parent
                // bounds.
                myOffsetPoint.translate(0, -15);
            }
            else if (!upperthanfirst && upperthansecond) {
                myTargetArea = (IFigure)myParent.getOriginalFigure().getChildren().get(5);
                myArrowDirection =  PositionConstants.EAST;
                myOffsetPoint = pbounds.getTopRight();
            }
            else if (upperthanfirst && !upperthansecond) {
                myTargetArea = (IFigure)myParent.getOriginalFigure().getChildren().get(3);
                myArrowDirection =  PositionConstants.WEST;
                myOffsetPoint = pbounds.getLocation();
                myOffsetPoint.translate(-15, 0);                
            }
            else  {
                myTargetArea = (IFigure)myParent.getOriginalFigure().getChildren().get(7);
                myArrowDirection =  PositionConstants.SOUTH;
                myOffsetPoint = pbounds.getBottomLeft();
            }
            
            Point localPoint = cb.getLocation();
            Rectangle tarBounds = myTargetArea.getBounds(); 
            
            // The target area's own location is used as the offset only when it has a non-zero
            // size; otherwise the fallback from the side choice above stays.
            if(tarBounds.getSize().width != 0 && tarBounds.getSize().height != 0) 
            	myOffsetPoint = myTargetArea.getBounds().getLocation();
            
            // The location relative to the target area is clamped to between 0 and the parent's
            // width and height, so a pointer outside still maps onto the nearest slot.
            int relativeX = Math.max(0, localPoint.x - myOffsetPoint.x) ;
            relativeX = Math.min(pbounds.width, relativeX);
            int relativeY = Math.max(0, localPoint.y - myOffsetPoint.y );
            relativeY = Math.min(pbounds.height, relativeY);
            
            revalidateFeedback(new Point(relativeX, relativeY));
        }
    }
    
    /**
     * @see org.eclipse.gef.EditPolicy#eraseSourceFeedback(org.eclipse.gef.Request)
     */
    public void eraseSourceFeedback(Request request) {
      if ("move plug".equals(request.getType())){
        if(myFeedback != null)
        {
            removeFeedback(myFeedback);
            myFeedback = null;
        }
      }
    }

    /**
     * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
     * 
     * This method is used to find if this edit policy can perform a request with that name 
     * on that "child" object. Here we can set up a new customized request name.
     * 
     * There is a behaviour corresponding to the request with "move plug" type.
     */
    public boolean understandsRequest(Request request) {
        if ("move plug".equals(request.getType())) {
            return true;
        }
        return super.understandsRequest(request);
    }

    /**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     *
     */
    public Command getCommand(Request request) {
        // myTargetArea and myNewPosition are set only by showSourceFeedback, so this needs
        // feedback to have been shown for the drag first. An occupied slot yields no command,
        // which blocks the drop.
        if ("move plug".equals(request.getType())) {
            if (myTargetArea.getLayoutManager() instanceof PlugLinearLayoutManager
                    && ((PlugLinearLayoutManager)myTargetArea.getLayoutManager()).isOccupied(myNewPosition)) {
                return null;
            }
            return new SetPlugConstraintCommand(myElement, myParent, this.myArrowDirection, this.myNewPosition, request);
        }
        return null;
    }

    /**
     * Creates a non-opaque rectangle {@link org.eclipse.draw2d.RectangleFigure} to be used as feedback
     * and adds it to the feedback layer.
     * @return the feedback figure
     */
    protected IFigure createFeedbackFigure() {
        IFigure fig = new RectangleFigure();
        fig.setOpaque(false);
        fig.setForegroundColor(ColorConstants.black);
        addFeedback(fig);
        return fig;
    }

    /**
     * Updates the feedback based on the Request for Move of the Selected Element 
     * @param newLocation the location relative to the target area
     */
    protected void revalidateFeedback(Point newLocation) {
        LayoutManager lm = myTargetArea.getLayoutManager();
        if (lm instanceof PlugLinearLayoutManager) {
            PlugLinearLayoutManager plm = (PlugLinearLayoutManager)lm;
            myNewPosition = plm.calculateIndexFor(newLocation);
            // Slot bounds from the layout are relative to the target area and are shifted by the
            // offset point into feedback coordinates.
            myFeedback.setBounds(plm.calculateBoundsFor(myNewPosition).translate(myOffsetPoint));
            // Red marks an occupied slot, where getCommand returns null; yellow marks a free one.
            if (plm.isOccupied(myNewPosition)) {
                myFeedback.setBackgroundColor(ColorConstants.red);
            }
            else {
                myFeedback.setBackgroundColor(ColorConstants.yellow);
            }
        }
        else {
            // With any other layout manager myNewPosition keeps its previous value, and the
            // feedback bounds are left unchanged.
            System.err.println("Wrong layout manager for target area: " + myTargetArea);
        }
        
        myFeedback.revalidate();
    }
    
    /**
     * may be one of PositionConstants NORTH = 1, SOUTH = 4, WEST = 8, EAST = 16; 
     */
    private int myArrowDirection = PositionConstants.NORTH;
    
    /**
     * new index on which plug will be placed.
     */
    private int myNewPosition;

    /**
     * The area in which hotspots are considered and rendered.
     */
    private IFigure myTargetArea;
    
    /**
     * The feedback figure.
     */
    private IFigure myFeedback;
    
    /**
     * The point by which the feedback bounds are translated.
     */
    private Point myOffsetPoint;
    
    private ModelElementEditPart myElement;
    
    private ModelElementEditPart myParent;
}

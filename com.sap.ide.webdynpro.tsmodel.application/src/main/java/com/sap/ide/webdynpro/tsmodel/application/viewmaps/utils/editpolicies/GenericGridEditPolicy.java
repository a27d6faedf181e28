/*
 * Supplies selection handles and live feedback for resizing rows and columns of a figure laid out
 * by a GenericGridLayoutManager. createSelectionHandles builds horizontal splitters for row
 * boundaries, vertical splitters for column boundaries and point splitters for their crossings,
 * kept in three arrays in that order. During a "move split" drag the first feedback call records
 * the starting row height, column width or both; each call writes start plus delta into the layout
 * manager and revalidates the handles and, optionally, the container. eraseSourceFeedback restores
 * the recorded sizes, and getCommand builds a row, column or combined command from the same
 * start-plus-delta value, so any lasting change comes from that command.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands.ChangeGridColsCommand;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands.ChangeGridCommand;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands.ChangeGridRowsCommand;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.IFigureWithProperties;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.GridSplitterHandle;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.SplitterHandle;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.GenericGridLayoutManager;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators.GridLocator;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.requests.MoveSplitterRequest;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * EditPolicy for the GridLayout-s.
 */
public class GenericGridEditPolicy extends SelectionHandlesEditPolicy {

    /**
     * The layout manager is cast and kept once; a container without a GenericGridLayoutManager
     * makes construction fail with IllegalArgumentException.
     */
    public GenericGridEditPolicy(
            IFigureWithProperties container)
    {
        myContainer = container;
        if (((IFigure)myContainer).getLayoutManager() instanceof GenericGridLayoutManager) {
            myLayoutManager = (GenericGridLayoutManager)((IFigure)myContainer).getLayoutManager();
        }
        else {
            throw new IllegalArgumentException("GenericGridEditPolicy can be installed only over figure with GenericGridLayoutManager");
        }
    }
    
    protected List createSelectionHandles() {
        ArrayList splitters = new ArrayList();
        // first create horizontal splitters (orientation 1)
        myHorizontalSplitters = new SplitterHandle[Math.max(0, myLayoutManager.getNumOfRows() - 1)]; 
        // With zero or one row this loop does not run.
        for (int i = 0; i < myLayoutManager.getNumOfRows() - 1; i ++) {
            SplitterHandle splitter =  
                new GridSplitterHandle((GraphicalEditPart)getHost(), 
                       new GridLocator(myContainer, 1, i),
                       PositionConstants.NORTH_SOUTH,
                       1,i);
            splitters.add(splitter);
            myHorizontalSplitters[i] = splitter;
        }
        // then vertical (orientation 0)
        myVerticalSplitters = new SplitterHandle[Math.max(0, myLayoutManager.getNumOfCols() - 1)];
        for (int i = 0; i < myLayoutManager.getNumOfCols() - 1; i ++) {
            SplitterHandle splitter =  
                new GridSplitterHandle((GraphicalEditPart)getHost(), 
                       new GridLocator(myContainer, 0, i),
                       PositionConstants.EAST_WEST,
                       0, i);
            splitters.add(splitter);
            myVerticalSplitters[i] = splitter;
        }
        // then point movers (orientation -1)
        myPointSplitters = new SplitterHandle[myHorizontalSplitters.length * myVerticalSplitters.length]; 
        
        for (int y = 0; y < myHorizontalSplitters.length; y ++) {
            for (int x = 0; x < myVerticalSplitters.length; x ++) {
                SplitterHandle splitter =  
                    new GridSplitterHandle((GraphicalEditPart)getHost(), 
                           new GridLocator(myContainer, -1, x, y),
                           PositionConstants.NONE,
                           -1, x, y);
                splitters.add(splitter);
                // Row-major index x + y * (number of vertical splitters); with 3 vertical
                // splitters, x = 2 and y = 1 map to 5. revalidateFeedback and createFeedbackFigure
                // use the same formula, so all three must stay consistent.
                myPointSplitters[x + y * myVerticalSplitters.length] = splitter;
            }
        }
        return splitters;
    }
    
    /**
     * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
     * 
     * This method is used to find if this edit policy can perform a request with that name 
     * on that "child" object. Here we can set up a new customized request name.
     * 
     * There is a behaviour corresponding to the request with "move split" type.
     */
    public boolean understandsRequest(Request request) {
        if ("move split".equals(request.getType())) {
            return true;
        }
        return super.understandsRequest(request);
}

    /**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        // The new size uses the start values recorded in createFeedbackFigure, so it depends on
        // feedback having been shown for this drag.
        if ("move split".equals(request.getType())
                && request instanceof MoveSplitterRequest) {
            MoveSplitterRequest req = (MoveSplitterRequest)request;
            if (req.getOrientation() == 1) {
                return new ChangeGridRowsCommand(getHost(), myContainer, myLayoutManager, 
                        req.getPosition(), myStartSize + req.getMoveDelta().y);
            }
            else if (req.getOrientation() == 0) {
                return new ChangeGridColsCommand(getHost(), myContainer, myLayoutManager,
                        req.getPosition(),
                        myStartSize + req.getMoveDelta().x);
            }
            else {
                // For a point splitter the position is the column and the orthogonal position the
                // row. Example: start (100, 30) and delta (10, -5) give width 110 and height 25.
                return new ChangeGridCommand(getHost(), myContainer, myLayoutManager, 
                        new Point(req.getPosition(), req.getOrtogonalPosition()),
                        new Point(myStartDimension.getTranslated(req.getMoveDelta())));
            }
        }
        return null;
    }

    
    /**
     * @see org.eclipse.gef.EditPolicy#showSourceFeedback(org.eclipse.gef.Request)
     */
    public void showSourceFeedback(Request request)
    {
        if("move split".equals(request.getType()))
        {
            if (request instanceof MoveSplitterRequest) {
                showMoveSplitterFeedback((MoveSplitterRequest)request);
            }
            else {
                // A wrong request class only prints to standard error and shows no feedback.
                System.err.println("Wrong request type");
            }
        }
    }

    /**
     * @see org.eclipse.gef.EditPolicy#eraseSourceFeedback(org.eclipse.gef.Request)
     */
    public void eraseSourceFeedback(Request request) {
      if ("move split".equals(request.getType())
          && request instanceof MoveSplitterRequest)
      {
        // Only acts if this drag created feedback; otherwise the start values could be stale.
        if(myFeedback!=null)
        {
          // restore initial widths
          MoveSplitterRequest req = (MoveSplitterRequest)request;
          // Writing the start sizes back undoes the live feedback, so the layout returns to its
          // pre-drag state.
          if (req.getOrientation() == 1) {
              myLayoutManager.setRowHeight(req.getPosition(), myStartSize);
          }
          else if (req.getOrientation() == 0){
              myLayoutManager.setColWidth(req.getPosition(), myStartSize);
          }
          else {
              // For a point splitter both the column width and the row height are restored.
              myLayoutManager.setColWidth(req.getPosition(), myStartDimension.x);
              myLayoutManager.setRowHeight(req.getOrtogonalPosition(), myStartDimension.y);
          }
          
          revalidateFeedback();

          if (myRealTimeFeedback) {
              ((IFigure)myContainer).revalidate();
          }
          // Clearing the marker forces a fresh start snapshot on the next drag.
          myFeedback=null;
        }
      }
    }

    /**
     * show feedback on new panels size.
     * @param request request that contains panel number and panel size
     */
    protected void showMoveSplitterFeedback(MoveSplitterRequest request) {
        // The snapshot is taken once per drag because the move delta is cumulative from the drag
        // start.
        if(myFeedback==null)
        {
            myFeedback =
                createFeedbackFigure(request);
        }
        // Example: start width 80 and delta x -100 give max(-20, 0) = 0, so the column collapses
        // instead of going negative.
        Point deltaPoint = ((ChangeBoundsRequest)request).getMoveDelta();
        if (request.getOrientation() == 1) {
            myLayoutManager.setRowHeight(request.getPosition(), Math.max(myStartSize + deltaPoint.y, 0));
        }
        else if (request.getOrientation() == 0){
            myLayoutManager.setColWidth(request.getPosition(), Math.max(myStartSize + deltaPoint.x, 0));
        }
        else {
            // Any orientation other than 1 or 0 is treated as a point splitter that resizes both a
            // column and a row.
            myLayoutManager.setColWidth(request.getPosition(), Math.max(myStartDimension.x + deltaPoint.x,0));
            myLayoutManager.setRowHeight(request.getOrtogonalPosition(), Math.max(myStartDimension.y + deltaPoint.y, 0));
        }
        // revalidate feedback
        revalidateFeedback();

        if (myRealTimeFeedback) {
                ((IFigure)myContainer).revalidate();
            }
    }
    
    /**
     * Each horizontal splitter is revalidated together with its row of point splitters, then each
     * vertical splitter; with no horizontal splitters the point array is empty and the inner loop
     * never runs.
     */
    protected void revalidateFeedback() {
        for (int y = 0; y < myHorizontalSplitters.length; y ++) {
            ((Figure)myHorizontalSplitters[y]).revalidate();
            for (int x = 0; x < myVerticalSplitters.length; x ++) {
                ((Figure)myPointSplitters[x + y * myVerticalSplitters.length]).revalidate();
            }
        }
        for (int x = 0; x < myVerticalSplitters.length; x ++) {
            ((Figure)myVerticalSplitters[x]).revalidate();
        }
    }
    protected IFigure createFeedbackFigure(MoveSplitterRequest request) {
        IFigure splitterFigure = null;
        // Orientation 1 means the position indexes rows and myHorizontalSplitters; an index
        // outside the array throws ArrayIndexOutOfBoundsException.
        if (request.getOrientation() == 1) {
            myStartSize = myLayoutManager.getRowHeight(request.getPosition());
            splitterFigure = myHorizontalSplitters[request.getPosition()];
        }
        else if (request.getOrientation() == 0){
            // Orientation 0 means the position indexes columns and myVerticalSplitters.
            myStartSize = myLayoutManager.getColWidth(request.getPosition());
            splitterFigure = myVerticalSplitters[request.getPosition()];
        }
        else {
            // For a point splitter x is the column width and y the row height, matching how
            // getCommand and eraseSourceFeedback read it.
            myStartDimension = new Point(myLayoutManager.getColWidth(request.getPosition()), 
                    myLayoutManager.getRowHeight(request.getOrtogonalPosition()));
            splitterFigure = myPointSplitters[request.getPosition() + request.getOrtogonalPosition() * myVerticalSplitters.length];
        }
        return splitterFigure;
    }
    
    private IFigureWithProperties myContainer;
    private GenericGridLayoutManager myLayoutManager;
    /**
     * Only whether this is null is read; it marks a drag in progress.
     */
    private IFigure myFeedback = null;
    /**
     * Start size of the row or column being dragged, set in createFeedbackFigure.
     */
    private int myStartSize;
    /**
     * Start column width (x) and row height (y) for point-splitter drags.
     */
    private Point myStartDimension;
    /**
     * the flag indicates that delta must be shown in real time
     */
    protected boolean myRealTimeFeedback = true;
    /**
     * Filled by createSelectionHandles, so revalidateFeedback and createFeedbackFigure need it to
     * have run first.
     */
    private SplitterHandle[] myHorizontalSplitters;
    private SplitterHandle[] myVerticalSplitters;
    private SplitterHandle[] myPointSplitters;
}

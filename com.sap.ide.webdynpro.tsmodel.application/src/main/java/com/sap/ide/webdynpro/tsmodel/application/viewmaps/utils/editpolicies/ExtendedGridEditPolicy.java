/*
 * Supplies GEF selection handles and live resize feedback for a figure laid out by an
 * ExtendedGridLayoutManager. createSelectionHandles builds one splitter handle per splitter the
 * layout manager reports and files it in one of three cell-keyed tables by orientation. During a
 * "move split" drag, the first feedback call snapshots the cell's width and height through
 * createFeedbackFigure, and every call writes snapshot plus drag delta into the layout manager,
 * then revalidates the handles and, if enabled, the container. getCommand wraps the request's cell
 * in an ExtendedChangeGridCommand, and eraseSourceFeedback clears the drag state so the next drag
 * snapshots afresh.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands.ExtendedChangeGridCommand;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.IFigureWithProperties;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.ExtendedGridSplitterHandle;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.SplitterHandle;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.ExtendedGridLayoutManager;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators.ExtendedGridLocator;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.requests.ExtendedMoveSplitterRequest;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * EditPolicy for the GridLayout-s.
 */
public class ExtendedGridEditPolicy extends SelectionHandlesEditPolicy {

    /**
     * The layout manager is read and cast once here, so the container must already carry an
     * ExtendedGridLayoutManager; any other layout makes construction fail with
     * IllegalArgumentException.
     */
    public ExtendedGridEditPolicy(
            IFigureWithProperties container)
    {
        mContainer = container;
        if (((IFigure)mContainer).getLayoutManager() instanceof ExtendedGridLayoutManager) {
            mLayoutManager = (ExtendedGridLayoutManager)((IFigure)mContainer).getLayoutManager();
        }
        else {
            throw new IllegalArgumentException("ExtendedGridEditPolicy can be installed only over figure with ExtendedGridLayoutManager");
        }
    }
    
    /**
     * Each handle gets a locator bound to the same cell and orientation as the splitter. A
     * splitter whose orientation is none of 1, 0 or -1 still goes into the returned list but into
     * no table, so revalidateFeedback never reaches it.
     */
    protected List createSelectionHandles() {
        List splitters = new Vector();
        ExtendedGridLayoutManager.Splitter[] layoutSplitters = mLayoutManager.getSplitters();
        for (int i = 0; i < layoutSplitters.length; i++) {
            ExtendedGridLayoutManager.Splitter splitter = layoutSplitters[i]; 
            SplitterHandle splitterHandle =
                new ExtendedGridSplitterHandle((GraphicalEditPart)getHost(), 
                       new ExtendedGridLocator(mContainer, splitter.getOrientation(), splitter.getCell()),
                       splitter.getOrientation(),
                       splitter.getCell());
            // orientation: 1 = horizontal, 0 = vertical, -1 = point
            if (splitter.getOrientation() == 1) {
                mSplittersHorizontal.put(splitter.getCell(), splitterHandle);
            } else if (splitter.getOrientation() == 0) {
                mSplittersVertical.put(splitter.getCell(), splitterHandle);
            } else if (splitter.getOrientation() == -1) {
                mSplittersPoint.put(splitter.getCell(), splitterHandle);
            }
            splitters.add(splitterHandle);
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
        // Any request of type "move split" is accepted whatever its class; the class is only
        // checked later in getCommand and showSourceFeedback.
        if ("move split".equals(request.getType())) {
            return true;
        }
        return super.understandsRequest(request);
    }

    /**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        // Only the cell is handed to the command, not the drag delta. Any other request yields
        // null.
        if ("move split".equals(request.getType())
                && request instanceof ExtendedMoveSplitterRequest) {
            ExtendedMoveSplitterRequest req = (ExtendedMoveSplitterRequest)request;
            return new ExtendedChangeGridCommand(getHost(), mContainer, mLayoutManager, 
                    req.getCell());
        }
        
        return null;
    }

    
    /**
     * @see org.eclipse.gef.EditPolicy#showSourceFeedback(org.eclipse.gef.Request)
     */
    public void showSourceFeedback(Request request)
    {
        // A "move split" request of the wrong class throws instead of being ignored; requests of
        // other types show nothing.
        if("move split".equals(request.getType()))
        {
            if (request instanceof ExtendedMoveSplitterRequest) {
                showMoveSplitterFeedback((ExtendedMoveSplitterRequest)request);
            }
            else {
                throw new IllegalArgumentException("Wrong request type for policy: " + request);
            }
        }
    }

    /**
     * @see org.eclipse.gef.EditPolicy#eraseSourceFeedback(org.eclipse.gef.Request)
     */
    public void eraseSourceFeedback(Request request) {
      if ("move split".equals(request.getType())
          && request instanceof ExtendedMoveSplitterRequest)
      {
        // The sizes written during the drag stay in the layout manager; this only relocates the
        // handles and drops the drag marker.
        if(mFeedback!=null)
        {
          revalidateFeedback();

          if (mRealTimeFeedback) {
              ((IFigure)mContainer).revalidate();
          }
          // Clearing the marker makes the next drag call createFeedbackFigure again and take a
          // fresh start snapshot.
          mFeedback=null;
        }
      }
    }

    /**
     * show feedback on new panels size.
     * @param request request that contains panel number and panel size
     */
    protected void showMoveSplitterFeedback(ExtendedMoveSplitterRequest request) {
        // The snapshot is taken once per drag, because the move delta is measured from the drag
        // start and must be added to the original size, not to the last feedback size.
        if(mFeedback == null) {
            mFeedback =
                createFeedbackFigure(request);
        }
        // Example: start height 40 and delta y 20 give height 60; delta y -55 gives max(-15, 0) =
        // 0, so a cell never gets a negative size.
        Point deltaPoint = ((ChangeBoundsRequest) request).getMoveDelta();
        if (request.getOrientation() == 1) {
            mLayoutManager.setHeight(request.getCell(), Math.max(mStartDimension.height + deltaPoint.y, 0), request.getOrientation());
        }
        else if (request.getOrientation() == 0){
            mLayoutManager.setWidth(request.getCell(), Math.max(mStartDimension.width + deltaPoint.x, 0), request.getOrientation());
        }
        else if (request.getOrientation() == -1) {
            // A point splitter resizes both dimensions of its cell.
            mLayoutManager.setWidth(request.getCell(), Math.max(mStartDimension.width + deltaPoint.x, 0), request.getOrientation());
            mLayoutManager.setHeight(request.getCell(), Math.max(mStartDimension.height + deltaPoint.y, 0), request.getOrientation());
        }
        else {
            // By this point mFeedback may already hold null from createFeedbackFigure, which also
            // has no table for this orientation.
            throw new IllegalArgumentException("Wrong orientation: " + request.getOrientation());
        }
        
        // revalidate feedback
        revalidateFeedback();

        // Revalidating the container lays out the children again with the new sizes while the
        // mouse moves.
        if (mRealTimeFeedback) {
                ((IFigure)mContainer).revalidate();
            }
    }
    
    /**
     * Every handle in the three tables is revalidated, since changing one cell can shift splitters
     * of any orientation.
     */
    protected void revalidateFeedback() {
        Iterator iter = mSplittersHorizontal.values().iterator();
        while (iter.hasNext()) {
            ExtendedGridSplitterHandle handle = (ExtendedGridSplitterHandle)iter.next();
            handle.revalidate();
            
        }
        Iterator iter1 = mSplittersVertical.values().iterator();
        while (iter1.hasNext()) {
            ExtendedGridSplitterHandle handle = (ExtendedGridSplitterHandle)iter1.next();
            handle.revalidate();
        }
        Iterator iter2 = mSplittersPoint.values().iterator();
        while (iter2.hasNext()) {
            ExtendedGridSplitterHandle handle = (ExtendedGridSplitterHandle)iter2.next();
            handle.revalidate();
        }
    }
    protected IFigure createFeedbackFigure(ExtendedMoveSplitterRequest request) {
        IFigure splitterFigure = null;
        // The start size is captured here before the table lookup, for every orientation.
        mStartDimension = new Dimension(mLayoutManager.getWidth(request.getCell()), mLayoutManager.getHeight(request.getCell()));
        if (request.getOrientation() == 1) {
            // An unknown orientation leaves the result null, so mFeedback stays null and the
            // snapshot is retaken on the next call.
            splitterFigure = (IFigure)mSplittersHorizontal.get(request.getCell());
        }
        else if (request.getOrientation() == 0){
            splitterFigure = (IFigure)mSplittersVertical.get(request.getCell());
        }
        else if (request.getOrientation() == -1) {
            splitterFigure = (IFigure)mSplittersPoint.get(request.getCell());
        }
        return splitterFigure;
    }
    
    private IFigureWithProperties mContainer;
    private ExtendedGridLayoutManager mLayoutManager;
    private Map mSplittersVertical = new Hashtable();
    private Map mSplittersHorizontal = new Hashtable();
    private Map mSplittersPoint = new Hashtable();
    /**
     * Only whether this is null is read in this class; it marks a drag in progress.
     */
    private IFigure mFeedback = null;
    private Dimension mStartDimension ;
    /**
     * the flag indicates that delta must be shown in real time
     */
    protected boolean mRealTimeFeedback = true;
}

/*
 * Splits a container's client area between two figures around a movable sash point. The sash
 * divides the area into four quadrants indexed by the orientation constants: 0 top-left, 1
 * top-right, 2 bottom-right, 3 bottom-left. layout gives the "LEFT" figure two adjacent quadrants
 * and the "RIGHT" figure the other two, rotated by the orientation. getConstraint hands out LEFT
 * and then RIGHT to figures that have no constraint, and throws IllegalStateException for a third.
 * The sash starts at (0,0), which layout replaces with the centre of the area.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class SplitLayoutManager implements LayoutManager {
	public static final int TOP_ORIENTATION = 0;
	public static final int RIGHT_ORIENTATION = 1;
	public static final int BOTTOM_ORIENTATION = 2;
	public static final int LEFT_ORIENTATION = 3;
	
	public static final String SASH_POINT_PROPERTY = "SashPoint";
	public static final String LEFT_CONSTR = "LEFT";
	public static final String RIGHT_CONSTR = "RIGHT";
	
	private static final int MIN_WIDTH = 5;
	private static final int MIN_HEIGHT = 5;
	
	/**
	 * Creates layout manager with TOP orientation
	 */
	public SplitLayoutManager() {
		this(TOP_ORIENTATION);
	}
	
	/**
	 * Constructs layout manager with specified orientations
	 * @param orientation one of (TOP_ / RIGHT_ / BOTTOM_ / LEFT_)ORINETATION constants
	 */
	public SplitLayoutManager(int orientation) {
		setOrientation(orientation);
	}
	
	/**
	 * @param orientation one of (TOP_ / RIGHT_ / BOTTOM_ / LEFT_)ORINETATION constants
	 */
	public void setOrientation(int orientation) {
		myOrientation = orientation;
	}
	
	/**
	 * @return orientation one of (TOP_ / RIGHT_ / BOTTOM_ / LEFT_)ORINETATION constants.
	 */
	public int getOrientation() {
		return myOrientation;
	}
	
	/**
	 * Sets new position of the splitter
	 */
	public void setSashPoint(Point newSash) {
	    // The caller's Point is stored and clamped in place, so the caller's object is changed,
	    // e.g. (2, 40) becomes (5, 40); a point set here can never be (0,0), so layout's centring
	    // step no longer applies.
	    mySashPoint = newSash;
	    if (mySashPoint.x < MIN_WIDTH) mySashPoint.x = MIN_WIDTH;
	    if (mySashPoint.y < MIN_HEIGHT) mySashPoint.y = MIN_HEIGHT;
	}
	
	/**
	 * @return Position of the splitter
	 */
	public Point getSashPoint() {
	    return mySashPoint;
	}
	
	/**
	 * @see LayoutManager#getConstraint(IFigure)
	 */
	public Object getConstraint(IFigure figure) {
	    String result = (String) myConstraints.get(figure);
	    if (result == null) {
		    // The first unconstrained figure gets LEFT and the second RIGHT, in call order; during
		    // layout that is the child order.
		    if (!myConstraints.containsValue(LEFT_CONSTR)) {
		        result = LEFT_CONSTR;
		    }
		    else {
		        if (!myConstraints.containsValue(RIGHT_CONSTR)) {
			        result = RIGHT_CONSTR;
		        }
		        else throw new IllegalStateException("SplitLayoutManager got more than 2 figures");
		    }
		    // Storing the result keeps the assignment stable across later layouts.
		    myConstraints.put(figure, result);
	    }
		return result;
	}

	public Dimension getMinimumSize(IFigure figure, int wHint, int hHint) {
		return getMinimumSize(figure);
	}

	/**
	 * @see LayoutManager#getMinimumSize(IFigure)
	 */
	public Dimension getMinimumSize(IFigure figure) {
        return new Dimension(MIN_WIDTH, MIN_HEIGHT);
	}

	/**
	 * @see LayoutManager#getPreferredSize(IFigure)
	 */
	public Dimension getPreferredSize(IFigure figure) {
		return getMinimumSize(figure);
	}

	/**
	 * @see LayoutManager#getPreferredSize(IFigure, int, int)
	 */
	public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
	    // Hints are used only when both exceed 5; e.g. (100, 3) falls back to the 5 by 5 minimum.
	    if ((wHint > MIN_WIDTH) && (hHint > MIN_HEIGHT))
	        return new Dimension(wHint, hHint);
	    else
	        return getPreferredSize(figure);
	}
	
	/**
	 * @see LayoutManager#invalidate()
	 */
	public void invalidate() {
		/* do nothing */
	}
	
	/**
	 * @see LayoutManager#invalidate(IFigure)
	 */
	public void invalidate(IFigure figure) {
		/* do nothing */
	}

	/**
	 * @see LayoutManager#layout(IFigure)
	 */
	public void layout(IFigure container) {
	    Dimension parentSize = container.getClientArea().getSize();
		// Draw2D's Rectangle(Point, Point) includes both corner points, which adds one pixel to
		// each span; shrinking by one keeps the far quadrants inside the client area.
		parentSize.shrink(1, 1);
        Point offset = container.getClientArea().getLocation();
        
        //Coordinates of corners
        if ((mySashPoint.x == 0) && (mySashPoint.y == 0)) {
            // Example: a 201 by 101 client area shrinks to 200 by 100, giving sash (100, 50). This
            // is stored in the field without clamping, and later layouts reuse it after a resize.
            mySashPoint = new Point(parentSize.width / 2, parentSize.height / 2);
        }

        // Quadrants are in local coordinates, indexed so that adding 1 modulo 4 steps clockwise
        // from the top-left.
        Rectangle[] quarters = new Rectangle[4];
        quarters[TOP_ORIENTATION] = new Rectangle(new Point(0, 0), mySashPoint);
        quarters[RIGHT_ORIENTATION] = new Rectangle(new Point(mySashPoint.x, 0), new Point( parentSize.width, mySashPoint.y));
        quarters[BOTTOM_ORIENTATION] = new Rectangle(mySashPoint, new Point(parentSize.width,parentSize.height));                            
        quarters[LEFT_ORIENTATION] = new Rectangle( new Point(0, mySashPoint.y), new Point(mySashPoint.x, parentSize.height));                            
    /*
    We check constraints of all figures in the container.
        The left figure gets the quarter of the orientation
            together with the quarter before it.
        The right figure gets the two quarters after it.
    */
        Iterator children = container.getChildren().iterator();
        
        while (children.hasNext()) {
            IFigure f = (IFigure) children.next();
            String constr = (String) getConstraint(f);
            Rectangle bounds = null;
            
            if (LEFT_CONSTR.equals(constr)) {
	                bounds = quarters[myOrientation].getUnion(quarters[(myOrientation + LEFT_ORIENTATION) % 4]);
	        } else if (RIGHT_CONSTR.equals(constr)) {
	            // With TOP_ORIENTATION, LEFT gets quadrants 0 and 3 (left of the sash) and RIGHT
	            // gets 1 and 2; with RIGHT_ORIENTATION, LEFT gets 1 and 0 (above the sash) and
	            // RIGHT gets 2 and 3.
	            bounds = quarters[(myOrientation + RIGHT_ORIENTATION) % 4].getUnion(quarters[(myOrientation + BOTTOM_ORIENTATION) % 4]);
	        } else {
	            // Figures with any other constraint are skipped and keep their previous bounds.
	            System.err.println("SplitLayoutManager<layout>: unknown constraint [" + constr + "]");
	            continue;
	        }
	        bounds.translate(offset);
            f.setBounds(bounds);
        }
        
    }

    /**
     * @see LayoutManager#remove(IFigure)
     */
    public void remove(IFigure figure) {
        myConstraints.remove(figure);
    }

    /**
     * @see LayoutManager#setConstraint(IFigure, Object)
     */
    public void setConstraint(IFigure figure, Object constraint) {
        if (constraint instanceof String) {
            // Each constraint value has one owner. With A as LEFT and B as RIGHT, setting B to
            // LEFT removes A's entry, and the next getConstraint(A) finds LEFT taken and RIGHT
            // free, so the two swap.
            if (constraint.equals(myConstraints.get(figure))) return;
            if (myConstraints.containsValue(constraint)) removeConstraintRegistration(constraint);
            myConstraints.put(figure, constraint);
        }
    }
       
    /**
     * Removes through the key-set iterator, which HashMap allows during iteration.
     */
    private void removeConstraintRegistration(Object constraint) {
        Set keys = myConstraints.keySet();
        Iterator i = keys.iterator();
        while (i.hasNext()) {
            Object figure = i.next();
            if (myConstraints.get(figure).equals(constraint))
            i.remove();
        }
    }
    
    /**
    * Returns the line of the splitter for the given orientation
    */
    public Rectangle getSplitterCoordinates(int orientation, Dimension dim) {
        // LEFT and RIGHT orientations split the area above and below the sash, giving a horizontal
        // line at sash y across dim.width; TOP and BOTTOM give a vertical line at sash x.
        switch (orientation) {
            case LEFT_ORIENTATION:
            case RIGHT_ORIENTATION: {
					return new Rectangle(0, mySashPoint.y,dim.width,  0);
            }
            case TOP_ORIENTATION:
            case BOTTOM_ORIENTATION: {
                return new Rectangle(mySashPoint.x, 0,0, dim.height);
            }
        }
			// Any other orientation value yields a zero-size rectangle at the sash.
			return new Rectangle(mySashPoint.x, mySashPoint.y,0, 0);
    }
                            
    /**
     * (0,0) tells layout that no sash has been placed yet.
     */
    protected Point mySashPoint = new Point(0, 0);
    protected int myOrientation;
	/**
	 * Maps each figure to its constraint string.
	 */
	protected Map myConstraints = new HashMap();
}

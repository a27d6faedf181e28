/*
 * Lays out nine child figures as a three-by-three frame. The edge rows and columns take the
 * minimum sizes of the top, bottom, left and right figures, and the centre gets whatever space
 * remains. Children are found by their position in the container's child list, with the constants
 * as list indices. The constraint map is only stored and returned; layout does not read it. A
 * container with fewer than nine children makes List.get throw IndexOutOfBoundsException.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import java.util.HashMap;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class ViewLayoutManager implements LayoutManager {

	public static final int LEFT_TOP = 0;
	public static final int TOP = 1;
	public static final int RIGHT_TOP = 2;
	public static final int LEFT = 3;
	public static final int CENTER = 4;
	public static final int RIGHT = 5;
	public static final int LEFT_BOTTOM = 6;
	public static final int BOTTOM = 7;
	public static final int RIGHT_BOTTOM = 8;
	
    /**
     * @see LayoutManager#getConstraint(IFigure)
     */
	public Object getConstraint(IFigure figure) {
	    // Returns whatever setConstraint stored, or null for an unknown figure.
	    return myConstraints.get(figure);
	}

	public Dimension getMinimumSize(IFigure parent, int wHint, int hHint) {
		return getMinimumSize(parent);
	}

	/**
	 * @see LayoutManager#getMinimumSize(IFigure)
	 */
	public Dimension getMinimumSize(IFigure parent) {
	        // A fixed 10 by 10, independent of the children.
	        return new Dimension(10, 10);
	}

	/**
	 * @see LayoutManager#getPreferredSize(IFigure)
	 */
	public Dimension getPreferredSize(IFigure parent) {
		return getMinimumSize(parent);
	}

	/**
	 * @see LayoutManager#getPreferredSize(IFigure, int, int)
	 */
	public Dimension getPreferredSize(IFigure parent, int wHint, int hHint) {
		Dimension pref = getPreferredSize(parent);
		// A negative hint keeps the 10-pixel default; e.g. hints (50, -1) give 50 by 10.
		return new Dimension(wHint < 0 ? pref.width : wHint, hHint < 0 ? pref.height : hHint);
	}

	/**
	 * @see LayoutManager#invalidate()
	 */
	public void invalidate() {
		//Not necessary
	}

	/**
	 * @see LayoutManager#invalidate(IFigure)
	 */
	public void invalidate(IFigure child) {
		//Not necessary
	}

	/**
	 * @see LayoutManager#layout(IFigure)
	 */
	public void layout(IFigure container) {
		Dimension size = container.getClientArea().getSize();
		Rectangle pbounds = container.getClientArea();
        
		List children = container.getChildren();
			
		//Takes the nine parts of the view by their index
		IFigure left = (IFigure) children.get(LEFT);
		IFigure right = (IFigure) children.get(RIGHT);
		IFigure top = (IFigure) children.get(TOP);
		IFigure bottom = (IFigure) children.get(BOTTOM);

		IFigure center =(IFigure) children.get(CENTER);
		
		IFigure leftTop = (IFigure) children.get(LEFT_TOP);
		IFigure rightTop = (IFigure) children.get(RIGHT_TOP);
		IFigure leftBottom = (IFigure) children.get(LEFT_BOTTOM);
		IFigure rightBottom = (IFigure) children.get(RIGHT_BOTTOM);
		
		// Example: a width of 200 with left 10 and right 20 leaves a centre width of 170. Edges
		// wider than the area make it negative.
		int widthOfCenter = pbounds.width - left.getMinimumSize().width - right.getMinimumSize().width;
		int heightOfCenter = pbounds.height - top.getMinimumSize().height - bottom.getMinimumSize().height;
		
		// Corner sizes come from the adjacent edge row and column, so the corner figures' own
		// minimum sizes are not used.
		Rectangle leftTopBounds = new Rectangle(pbounds.getLocation(), new Dimension(left.getMinimumSize().width, top.getMinimumSize().height));
		// getLocation returns a fresh Point, so translating it leaves pbounds unchanged. With the
		// numbers above, x = 10 + 170 = 180, so this corner ends at 200.
		Rectangle rightTopBounds = new Rectangle(pbounds.getLocation().translate(left.getMinimumSize().width + widthOfCenter, 0), new Dimension(right.getMinimumSize().width, top.getMinimumSize().height));
		Rectangle leftBottomBounds = new Rectangle(pbounds.getLocation().translate(0, top.getMinimumSize().height + heightOfCenter), new Dimension(left.getMinimumSize().width, bottom.getMinimumSize().height));
		Rectangle rightBottomBounds = new Rectangle(pbounds.getLocation().translate(left.getMinimumSize().width + widthOfCenter, top.getMinimumSize().height + heightOfCenter), new Dimension(right.getMinimumSize().width, bottom.getMinimumSize().height));
		
		Rectangle topBounds = new Rectangle(pbounds.getLocation().translate(left.getMinimumSize().width, 0), new Dimension(widthOfCenter, top.getMinimumSize().height));
		Rectangle leftBounds = new Rectangle(pbounds.getLocation().translate(0, top.getMinimumSize().height), new Dimension(left.getMinimumSize().width, heightOfCenter));
		Rectangle centerBounds = new Rectangle(pbounds.getLocation().translate(left.getMinimumSize().width, top.getMinimumSize().height), new Dimension(widthOfCenter, heightOfCenter));
		// The right edge and bottom edge hang off the centre's corners, which coincide with
		// offsets from the origin.
		Rectangle rightBounds = new Rectangle(centerBounds.getTopRight(), new Dimension(right.getMinimumSize().width, heightOfCenter));
		Rectangle bottomBounds = new Rectangle(centerBounds.getBottomLeft(), new Dimension(widthOfCenter, bottom.getMinimumSize().height));
		
		leftTop.setBounds(leftTopBounds);
		rightTop.setBounds(rightTopBounds);
		leftBottom.setBounds(leftBottomBounds);
		rightBottom.setBounds(rightBottomBounds);
		
		left.setBounds(leftBounds);
		right.setBounds(rightBounds);
		top.setBounds(topBounds);
		bottom.setBounds(bottomBounds);
		
		center.setBounds(centerBounds);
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
		// Any object is accepted; it is kept only for getConstraint.
		myConstraints.put(figure, constraint);
	}
	
	private HashMap myConstraints = new HashMap();

}

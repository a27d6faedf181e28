/*
 * Places each child of a container as a small plug box in a single column or row, using a string
 * constraint per figure that holds a decimal slot index. getConstraint gives any figure without a
 * string constraint the lowest free index starting at 1. layout parses each child's index, gets
 * the slot rectangle from calculateBoundsFor and shifts it by the client area's origin.
 * calculateIndexFor maps a point back to a slot, and isOccupied checks the shared constraint map,
 * so callers can look for a free box.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class PlugLinearLayoutManager implements LayoutManager {

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    
    public static final int WIDTH_OF_PLUG = 15;
    public static final int HEIGHT_OF_PLUG = 8;
    
    public static final int SPACING = 2;
    
    
    /**
     * Constructs plug linear layout mnager
     * @param orientation vertical or horizontal orientation
     */
    public PlugLinearLayoutManager(int orientation) {
        isVertical = (orientation == VERTICAL);
    }
    
    /**
     * @see LayoutManager#getConstraint(IFigure)
     */
    public Object getConstraint(IFigure figure) {
        Object result = myConstraints.get(figure);
        // The loop starts at 1, so index 0 is never handed out automatically; with "1" and "3"
        // already taken it tries 1, finds it taken, then settles on "2".
        if ((result == null) || (!(result instanceof String))) {
            int i = 0;
            do {
                i++;
            } while (myConstraints.containsValue(Integer.toString(i)));
            result = Integer.toString(i);
            myConstraints.put(figure, result);
        }
        return result;
    }

    public Dimension getMinimumSize(IFigure parent, int wHint, int hHint) {
      return getMinimumSize(parent);
    }

    /**
     * @see LayoutManager#getMinimumSize(IFigure)
     */
    public Dimension getMinimumSize(IFigure parent) {
        // One plug: 15 wide by 8 tall when vertical, swapped to 8 by 15 when horizontal; it does
        // not grow with the number of children.
        if (isVertical)
        { 
            return new Dimension(WIDTH_OF_PLUG, HEIGHT_OF_PLUG);
        }
        else
        {
            return new Dimension(HEIGHT_OF_PLUG, WIDTH_OF_PLUG);
        }
    }

    /**
     * @see LayoutManager#getPreferredSize(IFigure, int, int)
     */
    public Dimension getPreferredSize(IFigure parent, int wHint, int hHint) {
        Dimension plugSize = getPreferredSize(parent);
        // A negative hint means unconstrained and keeps the plug size; e.g. hints (-1, 40) on a
        // vertical manager give 15 by 40.
        return new Dimension(wHint < 0 ? plugSize.width : wHint, hHint < 0 ? plugSize.height : hHint);
    }

    /**
     * @see LayoutManager#getPreferredSize(IFigure)
     */
    public Dimension getPreferredSize(IFigure parent) {
        return getMinimumSize(parent);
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

        Point offset = container.getClientArea().getLocation();
        
        Iterator children = container.getChildren().iterator();
        while (children.hasNext()) {
            IFigure f = (IFigure) children.next();
            String constr = (String) getConstraint(f);
            // A non-numeric string stored through setConstraint makes parseInt throw
            // NumberFormatException here.
            int intIndex = Integer.parseInt(constr);
            Rectangle bounds = calculateBoundsFor(intIndex);
            bounds.translate(offset);
            f.setBounds(bounds);
        }
        
    }

    /**
     * @see LayoutManager#remove(IFigure)
     */
    public void remove(IFigure figure) {
        // Dropping the entry frees its index, so getConstraint and isOccupied treat the slot as
        // free again.
        myConstraints.remove(figure);
    }

    /**
     * @see LayoutManager#setConstraint(IFigure, Object)
     */
    public void setConstraint(IFigure figure, Object constraint) {
        // Non-String constraints are ignored; getConstraint will then allocate an index for the
        // figure.
        if (constraint instanceof String) {
            myConstraints.put(figure, constraint);
        }
    }
       
    /**
     * Calculates the new bounds (position and size) of the plug depends on index
     * @param index index of plug.
     * @return New bounds for the plug
     */
    public Rectangle calculateBoundsFor(int index) {
        // Starts as a 15 by 15 square at the origin; the stacking axis then gets the 8-pixel plug
        // thickness and a 10-pixel pitch, e.g. vertical index 2 gives (0, 20, 15, 8).
        Rectangle bounds = new Rectangle(0, 0, WIDTH_OF_PLUG, WIDTH_OF_PLUG);
        if (isVertical) {
            bounds.y = index * (SPACING + HEIGHT_OF_PLUG);
            bounds.height = HEIGHT_OF_PLUG;
        } else {
            bounds.x = index * (SPACING + HEIGHT_OF_PLUG);
            bounds.width = HEIGHT_OF_PLUG;
        }
    return bounds;
    }
    
    /**
     * Calculates index of box at point p 
     */
    public int calculateIndexFor(Point p) {
        if (isVertical)
        {
            // Integer division inverts the pitch used by calculateBoundsFor: y = 25 gives 25 / 10
            // = 2.
            return p.y / (SPACING + HEIGHT_OF_PLUG);
        } else {
            return p.x / (SPACING + HEIGHT_OF_PLUG);
        }
    }
       
    /**
     * Is occuppied box the index. (to calculate appropiate box)
     */
    public boolean isOccupied(int index) {
        // Matches the decimal string form, the same form getConstraint stores.
        return myConstraints.containsValue(Integer.toString(index));
    }
       
    /**
     * Maps each figure to its slot index as a decimal String.
     */
    private HashMap myConstraints = new HashMap();
    
    /**
     * Set once in the constructor; any orientation value other than VERTICAL lays plugs out
     * horizontally.
     */
    private boolean isVertical;
    
}

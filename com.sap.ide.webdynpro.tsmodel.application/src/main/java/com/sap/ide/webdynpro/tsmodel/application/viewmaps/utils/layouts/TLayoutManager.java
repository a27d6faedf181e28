/*
 * Extends the split layout to a third figure, "TOP", arranged with LEFT and RIGHT around the same
 * sash quadrants (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left). getConstraint hands out
 * TOP first and then defers to the superclass for LEFT and RIGHT, so a fourth unconstrained figure
 * hits the superclass's IllegalStateException. layout picks quadrants for each constraint by
 * orientation. getSplitterCoordinates returns only the partial stem line for the current
 * orientation and full lines for the others.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class TLayoutManager extends SplitLayoutManager {
	
	public static final String TOP_CONSTR = "TOP";
	public static final String BOTTOM_CONSTR = "BOTTOM";
	
	/**
	 * Creates layout manager with TOP orientation
	 */
	public TLayoutManager() {
		super();
	}

	/**
	 * Constructs layout manager with the specified orientation
	 * @param orientation policy of orientation
	 */
	public TLayoutManager(int orientation) {
		super(orientation);
	}
	
    
    /**
     * @see LayoutManager#getConstraint(IFigure)
     */
     public Object getConstraint(IFigure figure) {
        String result = (String) super.myConstraints.get(figure);
        if (result == null) {
            // The first unconstrained figure becomes TOP, the second LEFT and the third RIGHT.
            if (!super.myConstraints.containsValue(TOP_CONSTR)) {
                result = TOP_CONSTR;
            } else {
                // The superclass stores its own result, so returning here skips the put below.
                return super.getConstraint(figure);
            }
            super.myConstraints.put(figure, result);
        }
        return result;
    }

    /**
     * @see LayoutManager#layout(IFigure)
     */
     public void layout(IFigure container) {
        Dimension parentSize = container.getClientArea().getSize();
        // Shrinks by one pixel for the same reason as the superclass.
        parentSize.shrink(1, 1);
        
        Point offset = container.getClientArea().getLocation();
        
        //Coordinates of corners
        if ((super.mySashPoint.x == 0) && (super.mySashPoint.y == 0)) {
            // Centres the sash as the superclass does, stored without clamping.
            super.mySashPoint = new Point(parentSize.width / 2, parentSize.height / 2);
        }

        Rectangle[] quarters = new Rectangle[4];
        // Literal indices match the orientation constants used in the switches below.
        quarters[0] = new Rectangle(new Point(0, 0), super.mySashPoint);
        quarters[1] = new Rectangle(new Point(super.mySashPoint.x, 0), new Point( parentSize.width, super.mySashPoint.y));
        quarters[2] = new Rectangle(super.mySashPoint, new Point(parentSize.width,parentSize.height));                            
        quarters[3] = new Rectangle( new Point(0, super.mySashPoint.y), new Point(super.mySashPoint.x, parentSize.height));                            
 
        Iterator children = container.getChildren().iterator();
        
        while (children.hasNext()) 
        {
            IFigure f = (IFigure) children.next();
            String constr = (String) getConstraint(f);
            Rectangle bounds = null;
            
            // With TOP_ORIENTATION, TOP takes the upper half and LEFT and RIGHT take the
            // lower-left and lower-right quadrants.
            if (LEFT_CONSTR.equals(constr)) {
                    switch (super.myOrientation)
                    {
                        case TOP_ORIENTATION:
                                                    bounds = quarters[3];
                                                    break;
                        case LEFT_ORIENTATION:      bounds = quarters[0].getUnion(quarters[3]);    
                                                    break;
                        case BOTTOM_ORIENTATION:
                        case RIGHT_ORIENTATION:     bounds = quarters[0];
                                                    break;
                        default:
                                                    System.err.println("TLayout Unknown orientation: " + super.myOrientation);
                                                    // Here continue applies to the while loop, so the
                                                    // figure is skipped and keeps its old bounds.
                                                    continue;
                    }
            }
            else if (RIGHT_CONSTR.equals(constr)) {
                        switch (super.myOrientation)
                        {
                            case BOTTOM_ORIENTATION:
                            case LEFT_ORIENTATION:      bounds = quarters[1];
                                                    break;
                            case RIGHT_ORIENTATION: bounds = quarters[1].getUnion(quarters[2]);    
                                                    break;
                            case TOP_ORIENTATION:   bounds = quarters[2];
                                                    break;
                            default:
                                                    System.err.println("TLayout Unknown orientation: " + super.myOrientation);
                                                    continue;
                        }
                    }
            else if (TOP_CONSTR.equals(constr))
            {    
                        // TOP always spans both upper quadrants, whatever the orientation.
                        bounds = quarters[0].getUnion(quarters[1]);
                    }
            else if (BOTTOM_CONSTR.equals(constr))
            {
                // getConstraint never assigns BOTTOM, so it appears only after setConstraint;
                // under TOP_ORIENTATION it falls to default and is skipped.
                switch (super.myOrientation)
                {
                    case BOTTOM_ORIENTATION:    bounds = quarters[2].getUnion(quarters[3]);
                                                break;
                    case RIGHT_ORIENTATION:     bounds = quarters[3];
                                                break;
                    case LEFT_ORIENTATION:      bounds = quarters[2];
                                                break;
                    default:
                                                System.err.println("TLayout Unknown orientation: " + super.myOrientation);
                                                continue;
                }
            } else {
                    // Unknown constraints are reported and skipped, leaving bounds unchanged.
                    System.err.println("TLayout Unknown constraint: " + constr);
                    continue;
            }

            bounds.translate(offset);
            f.setBounds(bounds);
        }
    }
    
    
    /**
    * Returns the line of the splitter for the given orientation
    */
    public Rectangle getSplitterCoordinates(int orientation, Dimension dim)  {
            //SplitLayout from superclass by default
            if (orientation != this.myOrientation)
            {
                    // Other orientations get the superclass's full-length line.
                    return super.getSplitterCoordinates(orientation, dim);
            }
            
            // Example with sash (100, 50) and dim 200 by 100: TOP gives (100, 50, 0, 50), the stem
            // below the sash; LEFT gives (100, 50, 100, 0), the stem to the right.
            switch (orientation) 
            {
                    case TOP_ORIENTATION:    return new Rectangle(super.mySashPoint.x, super.mySashPoint.y, 0,dim.height - super.mySashPoint.y);
                    case RIGHT_ORIENTATION:  return new Rectangle(0, super.mySashPoint.y, super.mySashPoint.x, 0);
                    case BOTTOM_ORIENTATION: return new Rectangle(super.mySashPoint.x, 0, 0,super.mySashPoint.y);
                    case LEFT_ORIENTATION:   return new Rectangle(super.mySashPoint.x, super.mySashPoint.y,dim.width - super.mySashPoint.x,0);
                    // Reached only when myOrientation itself lies outside 0 to 3.
                    default:         throw new IllegalStateException("Unknown orientation for TLayoutManager");
            }
    }
             
}

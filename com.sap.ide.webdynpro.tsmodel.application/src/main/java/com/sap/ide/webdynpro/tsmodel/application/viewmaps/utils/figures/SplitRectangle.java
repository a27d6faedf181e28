package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.SplitterEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.SplitLayoutManager;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;

/**
 * Figure whose children are arranged by a SplitLayoutManager, restoring a stored sash position
 * from the model.
 */
public class SplitRectangle extends AbstractFigureWithProperties {

    /**
     * Key under which the splitter edit policy is installed; a later install under this key
     * replaces it.
     */
    private static final String EDIT_POLICY = "SPLITTER_EDIT_POLICY";

    /**
     * Splitter Rectangle with the given orientation and an empty id.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aSplitOrientation The orientation of split
     */
    public SplitRectangle(EditPart aContainerObject, int aSplitOrientation) {
        // Delegates with an empty id so all constructors share the three-argument setup.
        this(aContainerObject, aSplitOrientation, "");
    }

    /**
     * Splitter Rectangle with orientation 0.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aID The id of the container that will be represented by this splitter
     */
    public SplitRectangle(EditPart aContainerObject, String aID) {
        // Orientation 0 is the default used by the shorter constructors.
        this(aContainerObject, 0, aID);

    }

    /**
     * Splitter Rectangle with orientation 0 and an empty id.
     * 
     * @param aContainerObject The edit part displaying the container
     */
    public SplitRectangle(EditPart aContainerObject) {
        this(aContainerObject, "");
    }

    /**
     * Splitter Rectangle for splitting the drawing area. A previously stored sash position
     * (property "SashPoint") is restored.
     * 
     * @param aContainerObject The edit part displaying the container
     * @param aSplitOrientation The orientation of the split
     * @param aID The id of the container
     */
    public SplitRectangle(EditPart aContainerObject, int aSplitOrientation, String aID) {
        // Runs first so the model Reference is set before properties are read.
        super(aContainerObject, aID);

        // Set the default color
        this.setBackgroundColor(ColorConstants.yellow);

        // Install the layout manager
        SplitLayoutManager splitter = new SplitLayoutManager(aSplitOrientation);
        // The layout must be installed before the stored sash point is applied.
        this.setLayoutManager(splitter);

        // Check if the splitposition has been set already
        Point p = getPointProperty("SashPoint");
        // Without a stored "SashPoint" the splitter keeps its own initial sash position.
        if (p != null) {
            splitter.setSashPoint(p);
        }
        // Installed last, after the layout and sash position are set.
        aContainerObject.installEditPolicy(EDIT_POLICY,
                new SplitterEditPolicy(this));
    }

}

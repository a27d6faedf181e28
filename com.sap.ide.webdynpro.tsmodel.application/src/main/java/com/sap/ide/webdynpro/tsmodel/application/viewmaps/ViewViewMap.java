/*
 * Builds and maintains the draw2d figure for a view entity in a graphical diagram editor: a
 * three-by-three grid whose eight outer cells form a rounded border band holding plug connection
 * points, and whose centre holds the name label and a grid of view container assignments. The
 * constructor registers this object as the figure adapter and a nested adapter as the edit-policy
 * adapter with the Eclipse adapter manager. createFigure must run before addChildFigure, because
 * plugs are routed into border cells by fixed child indexes of the figure it built. Plug usages go
 * into one of four side cells chosen from their stored "Position"; every other child goes into the
 * central grid at the row given by its assignment position. The label field is shared state:
 * createFigure overwrites it on each call, and the left and right border cells read its height
 * when they paint.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.ResizeMoveEntityEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.GenericGridFigure;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.PlugLinearLayoutManager;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.ViewLayoutManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.draw2d.InvisibleRectangle;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.viewmap.DefaultNodeEditPolicyAdapter;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.util.ui.image.SapIdeUtilImages;

import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * This class is used to draw "View" entity.
 * It uses layout <CODE>{@link ViewLayoutManager}</CODE> to arrange its children.
 * In addition, {@link ResizeMoveEntityEditPolicy} is used to handle moving and resizing.
 */
public class ViewViewMap extends DefaultWDProViewmap implements IElementViewMap.IFigureAdapter
{
	/**
	 * Indexes of the plug areas and the central part among the children of the main figure
	 */
	public static final int
		TOP_PLUGS_INDEX = 1,
		LEFT_PLUGS_INDEX = 3,
		CENTRAL_PART_INDEX = 4,
		RIGHT_PLUGS_INDEX = 5,
		BOTTOM_PLUGS_INDEX = 7;

	/**
	 * Overwritten by every createFigure call; PlugAreaRectangle cases 3 and 5 read its height, so
	 * those cells can only paint once a figure has been created.
	 */
	private TextLabel myLabel = null;
	private org.eclipse.swt.graphics.Color myVCAColor = null;


	private static final int DEFAULT_LINE_WIDTH = 3;

	/**
	 * Property read for the background instead of "background_color" when the view entity carries
	 * a "default" property.
	 */
	private static final String DEFAULT_COLOR_PROPERTY = "background_color_for_default";
	private static final String FONT_COLOR = "label_color";
	
	/**
	 * Fraction of a border cell's width and height at which its line or arc is placed; a cell 20
	 * pixels wide gives propWidth 10, the middle of the cell.
	 */
	private static final double PROP = 0.5;

	/**
	 * The figure adapter is registered for ViewViewMap.class but the edit-policy adapter for the
	 * runtime class, so for a subclass the two registrations target different types.
	 */
	public ViewViewMap()
	{
		// register meself to the adapter mannager
        Platform.getAdapterManager().registerAdapters
            (new DefaultViewMapAdapterFactory(IElementViewMap.IFigureAdapter.class,
                                              this), ViewViewMap.class);
        Platform.getAdapterManager().registerAdapters
            (new DefaultViewMapAdapterFactory(IElementViewMap.IEditPolicyAdapter.class,
                   new ViewUsageEditPolicyAdapter()), this.getClass());
	}
	
	/**
	 * Returns the interface-view icon when "embeddedViewType" is "InterfaceView", the plain view
	 * icon for any other non-null value, and no decoration when the property is absent; the
	 * resolved element must implement PropertyMap.
	 */
	protected Image getDecorationImage(final org.eclipse.gef.GraphicalEditPart editPart)
    {
        final Element modelElement = resolve(editPart);
        final String viewType = ((PropertyMap)modelElement).getPropertyValue("embeddedViewType");
        if (viewType != null)
        {
            Image im;
        	if (viewType.equals("InterfaceView"))
            	im = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEW);
            else
            	im = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW);
           return im;
        }

        return null;
    }

	/*
	 * Creates IFigure for the reference. There is special boundary around entity 
	 * that is called here "plug area". It holds the connection points of the plugs.
	 * @param editPart - The <code>ModelElementEditPart</code> that requested the 
	 * <code>IFigure</code>.
	 * @param parameters - Class <code>IViewMapParameters</code> contains specific 
	 * creation parameters.
	 * @return <code>IFigure</code> The created <code>IFigure</code> for
	 * <code>editPart</code>
	 */
	public IFigure createFigure(
		final ModelElementEditPart editPart,
		final IViewMapParameters parameters)
	{
		// The edit part must be a node edit part; it receives the VCA grid as its content pane at
		// the end of this method.
		final ModelNodeEditPart modelNodeEditPart = (ModelNodeEditPart)editPart;

		final Reference ref = getReference(editPart);
		final Color mainForegroundColor = getRGBColor(editPart, parameters, "foreground_color", ColorConstants.darkBlue);
		final Color mainBackgroundColor;
		// The colour fallbacks apply when the parameters carry no value, so a view marked
		// "default" can be given its own background.
		if (((PropertyMap)ref.getEntity()).hasProperty("default"))
			mainBackgroundColor = getRGBColor(editPart, parameters, ViewViewMap.DEFAULT_COLOR_PROPERTY, ColorConstants.lightGreen);
		else
			mainBackgroundColor = getRGBColor(editPart, parameters, "background_color", ColorConstants.lightGreen);

		// create main Figure and set it layout
		final IFigure main = new InvisibleRectangle();
        main.setBackgroundColor(mainBackgroundColor);
        main.setForegroundColor(mainForegroundColor);
        
		// ViewLayoutManager positions children by the gridx and gridy set on each constraint, a
		// three-by-three grid with the central part at (1,1).
		ViewLayoutManager mainLayout = new ViewLayoutManager();
		main.setLayoutManager(mainLayout);

		GridBagConstraints gbc;


		// 1. Left - top corner (top part)
		gbc = vertically(true);
		// Top cells get no vertical weight, so spare height goes to the central row.
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;

		// The placement number equals the child index and selects the shape drawn in
		// PlugAreaRectangle; index 4 is the central part, which is not a PlugAreaRectangle, so no
		// case 4 exists there.
		IFigure topLeftCorner = new PlugAreaRectangle(this, 0);
		// Children are added in index order 0 to 8, so each requested index equals the current
		// child count; addChildFigure relies on this order when it looks cells up by index.
		main.add(topLeftCorner, gbc, 0);

		// 2. Top part: extends in horizontal, and expands in vertical
		gbc = vertically(true);
		gbc.weighty = 0;
		gbc.gridx = 1;
		gbc.gridy = 0;
		IFigure topPlugs = new PlugAreaRectangle(this, 1);
		// and installs layout that arranges the plugs along the area.
		topPlugs.setLayoutManager(new PlugLinearLayoutManager(PlugLinearLayoutManager.HORIZONTAL));
		main.add(topPlugs, gbc, TOP_PLUGS_INDEX);

		// 3. Right - top corner
		gbc = vertically(true);
		gbc.weighty = 0;
		gbc.gridx = 2;
		gbc.gridy = 0;

		IFigure topRightCorner = new PlugAreaRectangle(this, 2);
		main.add(topRightCorner, gbc, 2);

		// 4. Left part: extends in vertical, and expands in horizontal
		gbc = horizontally(true);
		// Side cells get no horizontal weight, so spare width goes to the central column.
		gbc.weightx = 0;
		gbc.gridx = 0;
		gbc.gridy = 1;
		IFigure leftPlugs = new PlugAreaRectangle(this, 3);
		// and installs layout that arranges the plugs along the area.
		leftPlugs.setLayoutManager(new PlugLinearLayoutManager(PlugLinearLayoutManager.VERTICAL));
		main.add(leftPlugs, gbc, LEFT_PLUGS_INDEX);

		// 5. Central part: this contains label and child entities
		final RectangleFigure mainPart = new RectangleFigure();
		// The central rectangle's outline uses the background colour, so it blends with the border
		// band filled in that colour.
		mainPart.setForegroundColor(mainBackgroundColor);
        mainPart.setLayoutManager(new GridBagLayout());
        
		// Stored in the field so the left and right border cells can split their fill at the
		// label's height.
		myLabel = createNameLabel(editPart);
		myLabel.setForegroundColor(getRGBColor(editPart, parameters, FONT_COLOR, ColorConstants.darkBlue));
		mainPart.add(myLabel, vertically(false));

		// count the view container assignments; each one gets its own row in the VCA area
		final Entity view = ref.getEntity();
		// Only children whose metaclass is "WDViewContainerAssignment" are counted; with none, the
		// grid is created with a count of zero.
		int numOfVCAs = 0;
		EntityEnumeration vcas = ((Container) view).childEntities();
		while (vcas.hasMoreElements())
		{
			Entity theChild = vcas.next();
			if ("WDViewContainerAssignment".equals(((PropertyMap) theChild).getPropertyValue("$metaclass")))
				++numOfVCAs;
		}

		//create VCA area and its layout
		IFigure vcaArea = new InvisibleRectangle();
		vcaArea.setLayoutManager(new GridBagLayout());

		final GenericGridFigure contentPane = new GenericGridFigure(editPart, 1, numOfVCAs);
		
		// create constraints
		gbc = vertically(true);
		// One pixel gap above the grid, separating it from the label.
		gbc.insets = new Insets(1, 0, 0, 0);

		// add panel whth children to VCA area
		vcaArea.add(contentPane, gbc);

		// add VCA area to main part of base view map
		mainPart.add(vcaArea, vertically(true));
      
		gbc = horizontally(true);
		// Weights of 1 in both directions make the central part take all spare space of the main
		// figure.
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = 1;
		gbc.gridx = 1;
		gbc.gridy = 1;
		main.add(mainPart, gbc, CENTRAL_PART_INDEX);
		// 6. RIGTH part: extends in vertical, and expands in horizontal
		IFigure rightPlugs = new PlugAreaRectangle(this, 5);
		rightPlugs.setLayoutManager(new PlugLinearLayoutManager(PlugLinearLayoutManager.VERTICAL));
		gbc = horizontally(true);
		gbc.anchor = 12;
		gbc.weightx = 0;
		gbc.gridx = 2;
		gbc.gridy = 1;
		main.add(rightPlugs, gbc, RIGHT_PLUGS_INDEX);

		// 7. Left - bottom corner (bottom part)
		gbc = vertically(true);
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 2;
		IFigure bottomLeftCorner = new PlugAreaRectangle(this, 6);
		main.add(bottomLeftCorner, gbc, 6);

		// 8. Bottom part
		IFigure bottomPlugs = new PlugAreaRectangle(this, 7);
		bottomPlugs.setLayoutManager(new PlugLinearLayoutManager(PlugLinearLayoutManager.HORIZONTAL));
		gbc = vertically(true);
		gbc.weighty = 0;
		gbc.gridx = 1;
		gbc.gridy = 2;
		main.add(bottomPlugs, gbc, BOTTOM_PLUGS_INDEX);

		// 9. Right - bottom corner (bottom part)
		gbc = vertically(true);
		gbc.weighty = 0;
		gbc.gridx = 2;
		gbc.gridy = 2;
		IFigure bottomRightCorner = new PlugAreaRectangle(this, 8);
		main.add(bottomRightCorner, gbc, 8);
        // Non-plug children added later through getContentPane land in this grid, while plugs
        // bypass it and go straight into the border cells.
        modelNodeEditPart.setContentPane(contentPane);
        // apply the sizes given by the view map parameters
        DefaultNodeViewMap.setupSizes(main, parameters);
		return main;
	}

	/**
	 * Routes a new child figure and then refreshes the parent edit part.
	 */
	public void addChildFigure(
		final ModelElementEditPart parent,
		final ModelElementEditPart child,
		int index)
	{
		final Reference ref = getReference(child);
		final IFigure childFigure = ((GraphicalEditPart)child).getFigure();
		final String metaclass = ((PropertyMap) ref).getPropertyValue("$metaclass");

		//put child into the figure's container - body or plug areas
		if ("WDOutboundPlugUsage".equals(metaclass) || "WDInboundPlugUsage".equals(metaclass))
		{//if plug in - put it to the plug area.
			// PositionIndex is passed unchanged as the constraint to the cell's
			// PlugLinearLayoutManager; it may be null.
			final String constr = ((PropertyMap) ref).getPropertyValue("Position");
			final String positionIndex = ((PropertyMap) ref).getPropertyValue("PositionIndex");
			// Uses the original figure's children, whose order was fixed by createFigure, so the
			// index constants select the matching border cells.
			final List children = parent.getOriginalFigure().getChildren();
			final IFigure myContentPane;
			//if no position is stored, choose a default plug area
			if (constr == null)
			{
				//outbound plug - default position is EAST
				//inbound plug - default position is WEST
				if ("WDOutboundPlugUsage".equals(metaclass))
					myContentPane = (IFigure)children.get(RIGHT_PLUGS_INDEX);
				else
				{
					// Only the inbound default is written back to the model; an outbound plug
					// without a position stays unset and is defaulted to EAST again on each add.
					myContentPane = (IFigure)children.get(LEFT_PLUGS_INDEX);
					((PropertyMap) ref).setPropertyValue("Position", "WEST");
				}
			}
			else
			{
				// Any unrecognised position value falls back to the right-hand cell, like EAST.
				if (constr.equals("EAST"))
					myContentPane = (IFigure)children.get(RIGHT_PLUGS_INDEX);
				else if (constr.equals("WEST"))
					myContentPane = (IFigure)children.get(LEFT_PLUGS_INDEX);
				else if (constr.equals("NORTH"))
					myContentPane = (IFigure)children.get(TOP_PLUGS_INDEX);
				else if (constr.equals("SOUTH"))
					myContentPane = (IFigure)children.get(BOTTOM_PLUGS_INDEX);
				else
					myContentPane = (IFigure)children.get(RIGHT_PLUGS_INDEX);
			}
			// Index -1 appends the figure to the cell's children.
			myContentPane.add(childFigure, positionIndex, -1);
		}
		else
		//put child into the centre part of the figure
		{
			//the VCA position gives the row (y co-ordinate) in the VCA grid
			final String posValue = ((PropertyMap)ref.getEntity()).getPropertyValue("ViewContainerAssignmentPosition");
			// Positions are one-based, so a stored "1" becomes row 0; a missing or non-numeric
			// value makes parseInt throw NumberFormatException.
			final int pos = Integer.parseInt(posValue) - 1;
	        final IFigure myContentPane = ((GraphicalEditPart)parent).getContentPane();
	        // Column 0 is always used; the row alone separates assignments.
	        myContentPane.add(childFigure, new Point(0, pos), -1);
		}
		((org.eclipse.gef.EditPart)parent).refresh();
	}

	/**
	 * Removes the child from whatever figure currently holds it, so this works for both plug cells
	 * and the central grid.
	 */
	public void removeChildFigure(final ModelElementEditPart parent, final ModelElementEditPart child)
	{
		((GraphicalEditPart)child).getFigure().getParent().remove(((GraphicalEditPart)child).getFigure());
	}


	/**
	 * The flag changes only two of the arguments; createFigure then overrides grid position and
	 * weights on the returned object as each cell requires.
	 */
	public static GridBagConstraints vertically(boolean expands)
	{
		return new GridBagConstraints(
			0,
			-1,
			1,
			1,
			1,
			expands ? 1 : 0,
			11,
			expands ? 1 : 2,
			IFigure.NO_INSETS,
			0,
			0);
	}

	/**
	 * Counterpart of vertically; again the flag changes only two of the arguments and callers
	 * override position and weights.
	 */
	public static GridBagConstraints horizontally(boolean expands)
	{
		return new GridBagConstraints(
			-1,
			0,
			1,
			1,
			expands ? 1 : 0,
			1,
			17,
			expands ? 1 : 3,
			IFigure.NO_INSETS,
			0,
			0);
	}

	/**
	 * Paints one of the eight border cells; the corners draw quarter arcs and the sides draw
	 * straight strips, together forming a rounded band around the central part.
	 */
	private static class PlugAreaRectangle extends RectangleFigure
	{

		public PlugAreaRectangle(ViewViewMap viewMap, int placement)
		{
			this.viewMap = viewMap;
			myPlacement = placement;
		}

		private int myPlacement;
		private final ViewViewMap viewMap;

		
		/**
		 * Fills the part of the cell on the inner side of its midline. For a 20 by 20 corner at
		 * (0,0), case 0 fills the 90 to 180 degree arc of the box (10,10,22,22), which lies in
		 * that box's upper-left quarter; the +1 terms overlap neighbouring cells by a pixel so no
		 * seams show.
		 */
		protected void fillShape(Graphics gr)
		{
			Rectangle r = getBounds();
			int propWidth = (int)(r.width * PROP);
			int propHeight = (int)(r.height * PROP);
            switch (myPlacement)
			{
				case 0:
					gr.fillArc(
						new Rectangle(
							r.x + propWidth,
							r.y + propHeight,
							(propWidth + 1) * 2,
							(propHeight + 1) * 2),
						90,
						90);
					break;
				case 1:
					gr.fillRectangle(
						r.x,
						r.y + propHeight,
						r.width + 1,
						propHeight + 1);
					break;
				case 2:
					gr.fillArc(
						new Rectangle(
							r.x - propWidth,
							r.y + propHeight,
							(propWidth + 1) * 2,
							(propHeight + 1) * 2),
						0,
						90);
					break;
				case 3:
					// The left strip is filled in two pieces split at the label's height, the
					// first covering the label's row and the second the rest below it.
					gr.fillRectangle(
						r.x + propWidth,
						r.y,
						r.width - propWidth + 1,
						viewMap.myLabel.getBounds().height + 1);
					gr.fillRectangle(
						r.x + propWidth,
						r.y + viewMap.myLabel.getBounds().height,
						r.width - propWidth + 1,
						r.height - viewMap.myLabel.getBounds().height + 1);
					break;
				case 5:
					gr.fillRectangle(
						r.x,
						r.y,
						r.width - propWidth + 1,
						viewMap.myLabel.getBounds().height + 1);
					gr.fillRectangle(
						r.x,
						r.y + viewMap.myLabel.getBounds().height,
						r.width - propWidth + 1,
						r.height - viewMap.myLabel.getBounds().height + 1);
					break;
				case 6 :
					gr.fillArc(
						new Rectangle(
							r.x + propWidth,
							r.y - propHeight,
							(propWidth + 1) * 2,
							(propHeight + 1) * 2),
						180,
						90);
					break;
				case 7 :
					// The bottom strip fills from its top down to the midline, so the fill meets
					// the central part.
					gr.fillRectangle(r.x, r.y, r.width + 1, r.height - propHeight + 1);
					break;
				case 8 :
					gr.fillArc(
						new Rectangle(
							r.x - propWidth,
							r.y - propHeight,
							(propWidth + 1) * 2,
							(propHeight + 1) * 2),
						270,
						90);
					break;
			}
		}
		
			
			
		/**
		 * Draws only the midline line or arc of each cell, so the outline runs through the middle
		 * of the border band.
		 */
		protected void outlineShape(Graphics gr)
		{
			Rectangle r = getBounds();
			int propWidth = (int)(r.width * PROP);
			int propHeight = (int)(r.height * PROP);
			switch (myPlacement)
			{
				case 0:
					gr.drawArc(
						new Rectangle(
							r.x + propWidth,
							r.y + propHeight,
							(propWidth + 1) * 2,
							(propHeight + 1) * 2),
						90,
						90);
					break;
				case 1:
					gr.drawLine(r.x, r.y + propHeight, r.x + r.width, r.y + propHeight);
					break;
				case 2:
					gr.drawArc(
						new Rectangle(
							r.x - propWidth,
							r.y + propHeight,
							propWidth * 2,
							propHeight * 2),
						0,
						90);
					break;
				case 3:
					gr.drawLine(
						r.x + propWidth,
						r.y,
						r.x + propWidth,
						r.y + r.height);
					break;
				case 5:
					gr.drawLine(
						r.x + r.width - propWidth,
						r.y,
						r.x + r.width - propWidth,
						r.y + r.height);
					break;
				case 6 :
					gr.drawArc(
						new Rectangle(
							r.x + propWidth,
							r.y - propHeight,
							propWidth * 2,
							propHeight * 2),
						180,
						90);
					break;
				case 7 :
					gr.drawLine(
						r.x,
						r.y + r.height - propHeight,
						r.x + r.width,
						r.y + r.height - propHeight);
					break;
				case 8 :
					gr.drawArc(
						new Rectangle(
							r.x - propWidth,
							r.y - propHeight,
							propWidth * 2,
							propHeight * 2 + 1),
						270,
						90);
					break;

			}
		}
	}

	private static class myGridBagLayout extends GridBagLayout
	{
		/**
		 * The preferred size is the largest child width and largest child height taken separately,
		 * ignoring grid positions; children of 30 by 10 and 20 by 40 give 30 by 40.
		 */
		protected Dimension calculatePreferredSize(IFigure f)
		{
			List children = f.getChildren();
			Dimension result = new Dimension(0, 0);
			for (int i = 0; i < children.size(); i++)
			{
				IFigure child = (IFigure)children.get(i);
				result.width = Math.max(result.width, child.getPreferredSize().width);
				result.height = Math.max(result.height, child.getPreferredSize().height);
			}
			return result;
		}

	}

	public static class ViewUsageEditPolicyAdapter extends DefaultNodeEditPolicyAdapter
	{
		public void createEditPolicies(ModelElementEditPart editPart, IViewMapParameters parameters)
		{
			// The default policies are installed first; the drag policy is installed afterwards
			// under the "PrimaryDrag Policy" role, so it replaces any policy the superclass put in
			// that role.
			super.createEditPolicies(editPart, parameters);
			// handles moving and resizing of the view
			((EditPart) editPart).installEditPolicy("PrimaryDrag Policy", new ResizeMoveEntityEditPolicy(editPart));
		}
	}

}

/*
 * Command that places a plug node on a side of its parent. It writes the side name and a position
 * index as properties of the node's model reference. It then removes and re-adds the node's edit
 * part on its parent and defers a diagram refresh for the node. All of this runs inside
 * ModelAccess.runCommand.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands;

import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.internal.DiagramElement;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.commands.AbstractReferenceCommand;
import com.tssap.selena.gde.internal.editparts.NodeEditPart;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.ui.IPropertyMarshaler;
import com.tssap.selena.ui.internal.ChromePlugin;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * A <code>SetPlugConstraintCommand</code> is a command that sets the position
 * and position index of a plug node.
 */

public class SetPlugConstraintCommand extends AbstractReferenceCommand {
	
  	/**
  	 * Property keys written by execute; the four side names below are the values stored under the
  	 * Position key.
  	 */
  	public static final String POSITION_INDEX = "PositionIndex";
  	public static final String OPTION = "Position";
  	public static final String NORTH = "NORTH";
  	public static final String SOUTH = "SOUTH";
  	public static final String WEST  = "WEST";
  	public static final String EAST  = "EAST";
  	
	private ModelNodeEditPart myEditPart;
	private ModelNodeEditPart myParentEditPart;
	private int myConstraint;
	private int myPositionIndex;	

	private Request myRequest;	//the query available in ChangeBoundsRequest

	/**
	 * part and parent are cast to node edit parts, and part's model must be a Reference, which
	 * becomes the command's reference.
	 */
	public SetPlugConstraintCommand(EditPart part, EditPart parent, int constraint, int index, Request request) {
		super((Reference) part.getModel() );
		myConstraint = constraint;
		myPositionIndex = index;
		myEditPart = (ModelNodeEditPart)part;
		myParentEditPart = (ModelNodeEditPart)parent;
		myRequest = request;
	}

	public void execute() {
		ModelAccess.runCommand(new Runnable() {
			public void run() {
				// Starting from EAST means any constraint other than the four compass directions
				// is stored as EAST; for example, PositionConstants.NORTH_EAST gives EAST.
				String option = EAST;
				switch (myConstraint){
					case PositionConstants.NORTH : 	option = NORTH; break;
					case PositionConstants.SOUTH : 	option = SOUTH; break;
					case PositionConstants.WEST  : 	option = WEST; break;
					case PositionConstants.EAST  : 	option = EAST; break;		
				}
				((PropertyMap)getReference()).setPropertyValue(OPTION, option);
				((PropertyMap)getReference()).setPropertyValue(POSITION_INDEX,Integer.toString(myPositionIndex));
				// The child is removed and added again only after its new properties are written;
				// with a null parent only the properties change.
				NodeEditPart parent = (NodeEditPart) myParentEditPart; 
				if (null != parent) {
					parent.removeChild(myEditPart); 
					parent.addChild(myEditPart);
				}
				DiagramImpl diagram = myEditPart.getDiagram();
				// defer the refresh on the node to allow this one to move
				diagram.deferRefresh(
						(DiagramElement) diagram.findDiagramElement(
						  (Reference) myEditPart.getModel()),
							  true,
							  false);
			}
		});
	}

	private String getConstraintAsString() {
		if (myRequest instanceof ChangeBoundsRequest) {
			// Builds a 10 by 10 rectangle at the request location and marshals it with the
			// Rectangle property marshaler; any other request type, or null, gives null.
			Rectangle newBounds = new Rectangle(((ChangeBoundsRequest) myRequest).getLocation(), new Dimension(10,10));
			// Marshal the new bounds into a string.
			IPropertyMarshaler marshaller  =
				ChromePlugin.getInstance().getPropertyMarshaler(Rectangle.class.getName());
			return marshaller.marshal(newBounds);
		}
		return null;
	}
	
}

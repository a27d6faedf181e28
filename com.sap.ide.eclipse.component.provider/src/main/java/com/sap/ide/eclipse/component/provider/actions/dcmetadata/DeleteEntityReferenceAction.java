/*
 * Removes an entity reference from the public part that contains it. The public part is read from
 * the selected element's parent, and the reference from the element itself. The part's model is
 * then asked to drop the reference. No editors are saved and no projects are refreshed; only the
 * tree element is deleted and announced.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.EntityReference;
import com.sap.tc.complib.PublicPart;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;

public class DeleteEntityReferenceAction extends ModifyPPCollectionElement {

	/**
	 * Tracer for this class; `run` never writes to it.
	 */
	private TracerI theTracer;

	public DeleteEntityReferenceAction() {
		super();
		theTracer = TracingManager.getTracer(DeleteEntityReferenceAction.class);
	}

	@Override
	public void run(Element element) {
		IProject theProject = getDCProject(element);
		if (theProject == null) {
			return;
		}

		// The selected element is the entity reference, so its public part comes from the parent
		// tree element. If that parent's object is not a `PublicPart`, nothing happens.
		Object aParentPP = ObjectUtil.getComponentObject(ObjectUtil.getParent(element));
		if(aParentPP == null || !(aParentPP instanceof PublicPart)) {
			return;
		}
		PublicPart thePP = (PublicPart)aParentPP;
		IPPModel thePPModel = getPPModel(theProject, thePP.getName());
		if(thePPModel == null) {
			return;
		}
		Object anEntityRef = ObjectUtil.getComponentObject(element);
		// The element's own object must be an `EntityReference`, otherwise the model is left
		// unchanged.
		if(anEntityRef == null || !(anEntityRef instanceof EntityReference)) {
			return;
		}
		EntityReference theEntityRef = (EntityReference)anEntityRef;
		thePPModel.removeEntityReference(theEntityRef);
		
		// The element is deleted before the notification, as in the grant removal.
		element.delete();
		UpdateUtil.updateElement(element, ModelDeltaNodeKind.DELETED);
		
	}

	@Override
	public boolean isAvailable(Element element) {
		String[] subDomains = new String[]{"com.sap.ide.eclipse.component.DCMetaData.PPEntityReference"};
		if (!isAvailable(element, subDomains)) {
			return false;
		}
		// Availability uses `DCProjectUtil.getParentProject`, while `run` uses `getDCProject`;
		// either way, a null project means not offered.
		IProject dcProject = DCProjectUtil.getParentProject(element);
		if (dcProject != null) {
			return DCUtil.isDCProject(dcProject);
		}
		return false;
	}


	public ICategory getCategory() {
		// The category that ties this action to its entity-reference delete entry.
		return ComponentCategoryImage.CATEGORY__PP_ENTITY_REFERENCE_DELETE;
	}

}

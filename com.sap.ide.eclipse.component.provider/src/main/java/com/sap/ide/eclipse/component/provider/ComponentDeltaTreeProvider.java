package com.sap.ide.eclipse.component.provider;

import com.sap.tc.devconf.ICompartmentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.ModelDeltaNode;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.DeltaTreeProvider;
import com.tssap.selena.model.util.delta.DefaultModelDeltaNode;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.selena.model.util.delta.RootModelDeltaNode;
import com.tssap.selena.model.util.delta.TreeModelDeltaNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Implementation of the provider for the delta tree
 */
public class ComponentDeltaTreeProvider extends AbstractComponentProvider implements DeltaTreeProvider {

    // *******************************************************************************************
    // *** DeltaTreeProvider interface
    // *******************************************************************************************
    /*
     * (non-Javadoc)
     * 
     * @see com.tssap.selena.model.extension.DeltaTreeProvider#getModelChanges()
     */
    public ModelDeltaNode getModelChanges() {
	// Without a registered model there is no key to look up a delta map under.
	if (getModel() == null) {
	    return null;
	}
	// get the delta map for this model
	HashMap deltaMap;
	synchronized (deltaMaps) {
	    deltaMap = (HashMap) deltaMaps.get(getModel().getUniqueName());
	}
	if (deltaMap == null) {
	    return null;
	}

	// Take the delta information away to free the map
	List deltaCopy = null;
	// Lock the map because addDelta writes into it from whichever thread reports a change.
	synchronized (deltaMap) {
	    if (deltaMap.isEmpty()) {
		return null;
	    }
	    // Copy and clear under the same lock so a delta added meanwhile lands in the next call
	    // instead of being lost.
	    deltaCopy = new ArrayList(deltaMap.values());
	    deltaMap.clear();
	}

	// Create one corresponding delta tree for the complete model and add all free changes to it
	RootModelDeltaNode rootModelDeltaNode = new RootModelDeltaNode(getModel());
	// Entries that are not TreeModelDeltaNode are skipped rather than failing the whole tree.
	ListIterator it = deltaCopy.listIterator();
	while (it.hasNext()) {
	    Object obj = it.next();
	    if (obj instanceof TreeModelDeltaNode) {
		((DefaultModelDeltaNode) rootModelDeltaNode).addChild((TreeModelDeltaNode) obj);
	    }
	}

	return rootModelDeltaNode;
    }

    // *******************************************************************************************
    // *** Public Static Methods
    // *******************************************************************************************
    /**
     * Adds delta changes to the deltamaps for the providers
     * 
     * @param uin
     *                the uniquename of the changed element
     * @param kind
     *                the delta kind
     */
    public static void addDelta(UniqueName uin, ModelDeltaNodeKind kind) {
	if (uin == null) {
	    return;
	}
	// Every known model is searched, so one element name can record a delta in several models.
	Enumeration enumeration = ModelAccess.models();
	if (enumeration == null) {
	    return;
	}

	while (enumeration.hasMoreElements()) {
	    Object obj = enumeration.nextElement();
	    if (obj instanceof Model) {
		Model model = (Model) obj;
		// find element and delta this element only in this provider
		Element e = model.findElement(uin);
		if (e != null) {
		    // A new DC also marks its parent compartment in the local model as totally changed, so
		    // that model rebuilds as well.
		    if (ComponentUtil.isDCElement(e) && kind == ModelDeltaNodeKind.NEW) {
			// hack how to adapt the global delta infos for the local model (for a new DC
			// element see if the parent has changed)
			ICompartmentNode compNode = ComponentUtil.getParentCompartmentNode(e);
			UniqueName compUin = ComponentMetaDataUtil.createCompartmentName(compNode);
			// Try to get the local model belonging to this model
			// Here we assume, that both models have the same domain/name
			Model localModel = getLocalModel(model);
			Element localElement = null;
			if (localModel != null) {
			    localElement = localModel.findElement(compUin);
			}
			if (localElement != null) {
			    addDelta(localElement, ModelDeltaNodeKind.TOTALLY_CHANGED);
			    localModel.getExtensionManager().modelContentsChanged();				
			}
		    }
		    addDelta(e, kind);
		    model.getExtensionManager().modelContentsChanged();
		    
		    // if we have a change in a DC, we also add delta to the project of that dc
		    String sd = e.getUniqueName().getSubDomain();
		    // A DC change is also reported on the project model that holds the DC, so project
		    // views refresh.
		    if (sd.equals(ComponentMetaData.DC_SUBDOMAIN)) {
			Element projElement = DCProjectUtil.getProjectElement(e);
			if (projElement instanceof Model) {
			    Model projModel = (Model) projElement;
			    addDelta(projModel, kind);
			    projModel.getExtensionManager().modelContentsChanged();
			}
		    }
		}
	    }
	}
    }

    // *******************************************************************************************
    // *** Private Static Methods
    // *******************************************************************************************
    private static void addDelta(Element element, ModelDeltaNodeKind kind) {
	if (element == null) {
	    return;
	}
	// get the delta map for this model
	Model model = element.getModel();
	UniqueName modUin = model.getUniqueName();
	// The outer map is read and filled under its own lock; the per-model maps are synchronized too.
	HashMap deltaMap;
	synchronized (deltaMaps) {
	    deltaMap = (HashMap) deltaMaps.get(modUin);
	    if (deltaMap == null) {
		deltaMap = new HashMap();
		deltaMaps.put(modUin, deltaMap);
	    }
	}

	// get the delta node for this element
	UniqueName elementUin = element.getUniqueName();
	DefaultModelDeltaNode deltaNode = new DefaultModelDeltaNode(model, element.getUniqueName(), kind);

	// Add changes to delta map without overwriting something more important
	synchronized (deltaMap) {
	    DefaultModelDeltaNode oldDeltaNode = (DefaultModelDeltaNode) deltaMap.get(elementUin);
	    if (oldDeltaNode != null) {
		// Ties replace the old node, so of two changes of the same weight the later one wins; e.g.
		// CHANGED (1) over TOTALLY_CHANGED (2) is dropped.
		if (getKindValue(deltaNode) >= getKindValue(oldDeltaNode)) {
		    // the new change is at least as important as the existing one
		    deltaMap.put(elementUin, deltaNode);
		}
	    } else {
		deltaMap.put(elementUin, deltaNode);
	    }
	}
    }

    /**
     * Ranks a delta kind by importance: empty 0, changed 1, totally changed 2, deleted and new
     * both 3, anything else -1.
     */
    private static int getKindValue(DefaultModelDeltaNode deltaNode) {
	int value = -1;

	if (deltaNode.isEmpty()) {
	    value = 0;
	} else if (deltaNode.isChanged()) {
	    value = 1;
	} else if (deltaNode.isTotallyChanged()) {
	    value = 2;
	} else if (deltaNode.isDeleted()) {
	    value = 3;
	} else if (deltaNode.isNew()) {
	    value = 3;
	}

	return value;
    }
    
    /**
     * Maps a model to its local counterpart by keeping its location and name, as noted in
     * addDelta.
     */
    private static Model getLocalModel(Model model) {
	UniqueName modelUin = model.getUniqueName();
	UniqueName localModelUin = ComponentMetaDataUtil.createDevConfLocalName(
		modelUin.getLocation(), modelUin.getName());
	return ModelAccess.getModel(localModelUin);
    }

    // *******************************************************************************************
    // *** Members
    // *******************************************************************************************
    /*
     * All delta changes are collected in a delta map.
     * These delta maps are stored in one map together with the
     * uniquenames of the models, they handle the changes for. The element
     * uniquenames are used as key in the maps and the map contain only the
     * current modeldeltanode. Following changes to the same element the older
     * modeldeltanode is replaced by the new one.
     */
    private static Map deltaMaps = new HashMap();

}

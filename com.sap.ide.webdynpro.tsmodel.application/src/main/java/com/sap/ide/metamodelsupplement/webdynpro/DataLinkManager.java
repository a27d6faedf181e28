package com.sap.ide.metamodelsupplement.webdynpro;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.event.SubObjectDeletedEvent;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.wd.general.MetamodelService;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.metamodelsupplement.webdynpro.events.DataLinkObserver;
import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data links of one project, read from the controller usages of its Web Dynpro metamodel: a
 * controller (of a view, also given as the view) or a used component's controller links to each
 * controller it requires; a usage through a component usage links to that usage. Observers are
 * told when a usage gets its controller (link created) or is deleted (link deleted).
 */
public class DataLinkManager implements DevelopmentObjectObserver {

	/**
	 * Project name to manager. One manager is kept per project across calls.
	 */
	private static Map sManagers = new HashMap();

	private Metamodel mMetamodel;
	private List mObservers = new ArrayList();
	/** usage -> its link, as last told to observers */
	private Map mLinks = new HashMap();

	/**
	 * The manager of the project's metamodel; null when the project has no metamodel loaded.
	 */
	public static DataLinkManager getDataLinkManager(String projectName) {
		Metamodel metamodel = MetamodelManager.getMetamodel(projectName);
		if (metamodel == null) {
			return null;
		}
		DataLinkManager manager = (DataLinkManager) sManagers.get(projectName);
		// A project whose metamodel was replaced gets a new manager for the new metamodel.
		if (manager == null || manager.mMetamodel != metamodel) {
			manager = new DataLinkManager(metamodel);
			sManagers.put(projectName, manager);
		}
		return manager;
	}

	/**
	 * Domain WebDynpro, subdomain DataLink, the source's key as location and the target's as name
	 * (':' written as '#', as in the names of the other Web Dynpro elements).
	 */
	public static UniqueName createUniqueName(DevelopmentObject source, DevelopmentObject target) {
		// The key's ':' is written as '#', e.g. "a:b" becomes "a#b". find() turns it back.
		return ModelAccess.createUniqueName("WebDynpro", "DataLink", source.getKey().toString().replace(':', '#'),
			target.getKey().toString().replace(':', '#'), null);
	}

	DataLinkManager(Metamodel metamodel) {
		mMetamodel = metamodel;
		WebDynproRoot root = MetamodelService.getWebDynproRoot(metamodel);
		// Without a root no observer is attached, so no created or deleted events are sent, while
		// getOutgoingDataLinks still works.
		if (root != null) {
			root.attachGlobalObserver(this);
		}
	}

	public void addDataLinkObserver(DataLinkObserver observer) {
		// An observer is added once, so it is told of each change once.
		if (!mObservers.contains(observer)) {
			mObservers.add(observer);
		}
	}

	public void removeDataLinkObserver(DataLinkObserver observer) {
		mObservers.remove(observer);
	}

	/**
	 * The links starting at the source; empty for objects that start none.
	 */
	public DataLink[] getOutgoingDataLinks(DevelopmentObject source) {
		ControllerUsage[] usages = getOutgoingUsages(source);
		List links = new ArrayList();
		for (int i = 0; i < usages.length; i++) {
			DevelopmentObject target = getTarget(usages[i]);
			if (target != null) {
				DataLink link = new DataLink(source, target);
				// Recording the link lets update() report its deletion and keeps it from being
				// reported as newly created.
				mLinks.put(usages[i], link);
				links.add(link);
			}
		}
		return (DataLink[]) links.toArray(new DataLink[links.size()]);
	}

	/**
	 * The link of the unique name, or null when its source or target is gone or no longer linked.
	 */
	public DataLink findDataLink(UniqueName uniqueName) {
		// Unique names of other domains or subdomains never denote a data link.
		if (!"WebDynpro".equals(uniqueName.getDomain()) || !"DataLink".equals(uniqueName.getSubDomain())) {
			return null;
		}
		DevelopmentObject source = find(uniqueName.getLocation());
		DevelopmentObject target = find(uniqueName.getName());
		if (source == null || target == null) {
			return null;
		}
		DataLink[] links = getOutgoingDataLinks(source);
		for (int i = 0; i < links.length; i++) {
			// Identity comparison. The target must be the very object found for the name.
			if (links[i].getTarget() == target) {
				return links[i];
			}
		}
		return null;
	}

	private DevelopmentObject find(String key) {
		if (key == null) {
			return null;
		}
		try {
			// An unreadable key or a key of a deleted object gives null instead of an exception.
			DevelopmentObjectKey objectKey = mMetamodel.createDevelopmentObjectKeyFromString(key.replace('#', ':'));
			return mMetamodel.objectExists(objectKey) ? mMetamodel.getObjectFromKey(objectKey) : null;
		} catch (InvalidKeyException e) {
			return null;
		}
	}

	private static ControllerUsage[] getOutgoingUsages(DevelopmentObject source) {
		if (source instanceof View) {
			// A view stands for its view controller.
			source = ((View) source).getViewController();
		}
		if (source instanceof Controller) {
			return ((Controller) source).getOutgoingControllerUsages();
		}
		if (source instanceof ComponentControllerUsage) {
			return ((ComponentControllerUsage) source).getOutgoingControllerUsages();
		}
		return new ControllerUsage[0];
	}

	private static DevelopmentObject getTarget(ControllerUsage usage) {
		if (usage.hasComponentUsage()) {
			// A usage through a component usage is itself the link's target.
			return (DevelopmentObject) usage;
		}
		return usage.hasUsedController() ? usage.getUsedController() : null;
	}

	/**
	 * The source as the data modeler shows it: a view for the controller of a view.
	 */
	private static DevelopmentObject getSource(ControllerUsage usage) {
		DevelopmentObject owner = ((DevelopmentObject) usage).getParent();
		// Only a view controller is shown as its view. If no view of the component holds it, the
		// controller itself is returned.
		if (owner instanceof Controller && ((Controller) owner).getType() == ControllerTypeEnum.VIEW) {
			View[] views = ServicesVSH.getItsComponent(owner).getViews();
			for (int i = 0; i < views.length; i++) {
				if (views[i].getViewController() == owner) {
					return views[i];
				}
			}
		}
		return owner;
	}

	public void update(MetamodelEvent event) {
		// Deletion is reported only for usages whose link is recorded in mLinks, so observers
		// never get a link they were not shown.
		if (event instanceof SubObjectDeletedEvent && mLinks.containsKey(((SubObjectDeletedEvent) event).getSubObject())) {
			DataLink link = (DataLink) mLinks.remove(((SubObjectDeletedEvent) event).getSubObject());
			for (int i = 0; i < mObservers.size(); i++) {
				((DataLinkObserver) mObservers.get(i)).dataLinkDeleted(link);
			}
			return;
		}
		DevelopmentObject object = event.getModifiedObject();
		// Creation is reported once per usage, only when the usage has a target and still has a
		// parent, which getSource needs.
		if (object instanceof ControllerUsage && !mLinks.containsKey(object) && getTarget((ControllerUsage) object) != null
			&& object.getParent() != null) {
			DataLink link = new DataLink(getSource((ControllerUsage) object), getTarget((ControllerUsage) object));
			mLinks.put(object, link);
			for (int i = 0; i < mObservers.size(); i++) {
				((DataLinkObserver) mObservers.get(i)).dataLinkCreated(link);
			}
		}
	}

	/**
	 * Events are handled in their given order, so a deletion before a re-creation stays in that
	 * order.
	 */
	public void update(MetamodelEvent[] events) {
		for (int i = 0; i < events.length; i++) {
			update(events[i]);
		}
	}
}

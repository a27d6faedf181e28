/*
 * Finds the context mapping that a controller's context element points to, for checks that need
 * the mapped element. Mappings are gathered per controller from all of its outgoing controller
 * usages. They are kept in a list ordered by last use that holds at most ten controllers, and
 * cleanup empties it. Each entry is built once, so mappings added to a controller later are seen
 * only after that entry is evicted or cleanup runs.
 */
package com.sap.ide.webdynpro.checklayer.context;

import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.mmservices.core.checklayer.ICheckCache;
import com.sap.ide.mmservices.wd.controller.context.IMappedElementProvider;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Cache for context mappings for the current scope.
 *  
 *
 */
public class ContextMappingCache implements ICheckCache, IMappedElementProvider {

	private static final Location sLocation = Location.getLocation(ContextMappingCache.class);

	private static final int LRU_CONTROLLER_CACHE_MAX_SIZE = 10; 
	
	private final LinkedList<ControllerContextMappings> mControllerMappingsList =
		new LinkedList<ControllerContextMappings>();

	public void cleanup() {
		mControllerMappingsList.clear();
	}
	
	/**
	 * Returns null when the element has no cached mapping or when its mapping is not valid.
	 */
	public ContextElement getMappedElement(ContextElement ownElement) {
		ContextElementMapping mapping = getMapping(ownElement);
		return mapping != null ? mapping.getMappedElement() : null;
	}
	
	ContextElementMapping getMapping(ContextElement element) {
		// The element's MDO must be a Controller; that controller's entry is fetched from the list
		// or built.
		return getAllContextMappings((Controller) element.getMDO()).getMapping(element);
	}

	/**
	 * A found entry moves to the front and a new one is inserted at the front, so the last entry
	 * is the least recently used. Example: with ten entries A to J and J last, asking for C moves
	 * C to the front; asking next for a new K drops J, then adds K.
	 */
	private ControllerContextMappings getAllContextMappings(Controller controller) {
		boolean moveToFront = false;  // as controller is not first in the list
		Iterator iter = mControllerMappingsList.iterator();
		while(iter.hasNext()) {
			ControllerContextMappings mappings = (ControllerContextMappings) iter.next();
			if(mappings.mController.equals(controller)) {
				if(moveToFront) { // move element to the top of list => LRU cache
					iter.remove();
					mControllerMappingsList.addFirst(mappings);	
				}
				return mappings;
			}
			moveToFront = true;
		}
		
		if (mControllerMappingsList.size() == LRU_CONTROLLER_CACHE_MAX_SIZE ) {
			mControllerMappingsList.removeLast();
		}
		
		ControllerContextMappings mappings =
			new ControllerContextMappings(controller);
		mControllerMappingsList.addFirst(mappings);
		return mappings;
	}
	
	private class ControllerContextMappings {
		
		private final Map<ContextElement, ContextElementMapping> mMappings = new HashMap<ContextElement, ContextElementMapping>();
		private final Controller mController;
		
		private ControllerContextMappings(Controller controller) {
			mController = controller;
			ControllerUsage[] usages = controller.getOutgoingControllerUsages();
			for (int i = 0; i < usages.length; i++) {
				ContextElementMapping[] mappings = usages[i].getContextMappings();
				for (int j = 0; j < mappings.length; j++) {
					// Keyed by own element; if two mappings share one, the mapping met later
					// replaces the earlier one.
					mMappings.put(mappings[j].getOwnElement(), mappings[j]);
				}
			}
			sLocation.infoT("ContextMapping list for " + controller.getName() + ". Size: " + mMappings.size());
		}

		/**
		 * Returns the cached mapping if it is valid. Returns null if it is not valid or not cached. 
		 */
		private ContextElementMapping getMapping(ContextElement element) {
			ContextElementMapping mapping = mMappings.get(element);
			return mapping != null && mapping.isValid() ? mapping : null;
		}
	}

}

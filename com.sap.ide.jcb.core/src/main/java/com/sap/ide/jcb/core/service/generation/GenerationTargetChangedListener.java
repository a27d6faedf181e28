package com.sap.ide.jcb.core.service.generation;

import java.util.EventListener;

/**
 * Listener notified about changes in Generation Targets.
 */
public interface GenerationTargetChangedListener extends EventListener {
	/**
	 * Called with the event whose getGenerationData gives the changed target.
	 */
	public void generationTargetChanged(GenerationTargetChangedEvent generationTargetChangedEvent);
}

package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating a UI control's aggregation.
 */
public interface IControlAggregationsCreationService extends IService {
	/**
	 * 
	 * @return the newly created aggregation
	 */
	Aggregation getCreatedAggreation();
}

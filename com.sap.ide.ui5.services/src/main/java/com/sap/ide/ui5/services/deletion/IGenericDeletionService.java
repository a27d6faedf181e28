/*
 * Marker type for deletion services; declares nothing beyond IService.
 */
package com.sap.ide.ui5.services.deletion;

import com.sap.ide.ui5.services.IService;

public interface IGenericDeletionService extends IService {

}

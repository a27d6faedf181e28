// Stand-in for JST's AddComponentToEnterpriseApplicationDataModelProvider: references modules from an enterprise
// application's component, as component references do.
package org.eclipse.jst.j2ee.application.internal.operations;

import org.eclipse.wst.common.componentcore.internal.operation.CreateReferenceComponentsDataModelProvider;

public class AddComponentToEnterpriseApplicationDataModelProvider extends CreateReferenceComponentsDataModelProvider {
}

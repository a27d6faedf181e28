/*
 * A placeholder type with no members of its own, returned by ViewUsage.createViewArea.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

public interface ViewContainerAssignment extends Placeholder {
}

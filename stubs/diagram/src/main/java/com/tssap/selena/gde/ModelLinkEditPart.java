/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the edit part of a diagram link.
 */
package com.tssap.selena.gde;

import org.eclipse.gef.ConnectionEditPart;

public interface ModelLinkEditPart extends ModelElementEditPart, ConnectionEditPart {
}

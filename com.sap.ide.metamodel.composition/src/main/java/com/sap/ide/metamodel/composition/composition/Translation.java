/*
 * A Resource that owns a name-keyed set of Text items; createItem may throw CreateException.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface Translation extends Resource{

	Text createItem(String name) throws CreateException;
	boolean hasItem(String name);
	int getItemCount();
	Text getItem(String name);
	Text[] getItems();
}

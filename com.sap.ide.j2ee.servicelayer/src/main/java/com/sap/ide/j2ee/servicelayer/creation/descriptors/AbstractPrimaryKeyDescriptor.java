/*
 * Holds a primary key kind that the constructor sets, which is the only way to set it, and reports
 * it through getKind; the -1 field default is always overwritten.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor;

public class AbstractPrimaryKeyDescriptor 
		implements IPrimaryKeyDescriptor 
{

	private int kind = -1;
	
	public AbstractPrimaryKeyDescriptor(int kind) {
		super();
		this.kind = kind;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor#getKind()
	 */
	public int getKind() {
		return kind;
	}

}

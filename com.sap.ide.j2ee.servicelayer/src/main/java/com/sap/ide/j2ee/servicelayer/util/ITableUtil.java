package com.sap.ide.j2ee.servicelayer.util;

import org.eclipse.core.resources.IProject;

/**
 * Utility for SAP specific table references.
 * 
 */
public interface ITableUtil {

    /**
     * Get the DDIC PRJ element for a DC definition PRJ
     * 
     * @param theDcdefPrj
     *            DC Definition PRJ
     * @param theTable
     *            Table
     * @return PRJ file element if found
     */
    public abstract Object getTableFromDDICPrj(IProject theDcdefPrj,
            Object theTable);

    /**
     * Get the DDIC PRJ element for a DC definition PRJ
     * 
     * @param theDcdefPrj
     *            DC Definition PRJ
     * @param theTableName
     *            Table name
     * @return PRJ file element if found
     */
    public abstract Object getTableByName(IProject theDcdefPrj,
            String theTableName);
}

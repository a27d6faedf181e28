/*
 * Stand-in for the maker's model framework (com.tssap.selena): maps a data source (a workspace resource) to the unique name of its element.
 */
package com.tssap.selena.model.extension.datasource;

import com.tssap.selena.model.elements.UniqueName;

public interface IDataSourceMapper {

  UniqueName getUniqueName(Object dataSource);
}

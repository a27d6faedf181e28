/*
 * Stand-in for the maker's model framework (com.tssap.selena): gives the unique name of the element that stands for a data source.
 */
package com.tssap.selena.model.extension.datasource;

import com.tssap.selena.model.elements.UniqueName;

public interface IDataSourceManagement {

  UniqueName getUniqueName(Object dataSource);
}

/*
 * Stand-in for the maker's model framework (com.tssap.selena): data-source management by mapper where there is one, else from the resource itself.
 */
package com.tssap.selena.model.extension.datasource;

import com.tssap.selena.model.elements.UniqueName;
import org.eclipse.core.resources.IResource;

public abstract class DataSourceManagement implements IDataSourceManagement {

  public UniqueName getUniqueName(Object dataSource) {
    IDataSourceMapper mapper = getDataSourceMapper();
    if (mapper != null) return mapper.getUniqueName(dataSource);
    return dataSource instanceof IResource ? createUniqueNameFromDataSource((IResource) dataSource) : null;
  }

  protected abstract UniqueName createUniqueNameFromDataSource(IResource dataSource);

  protected abstract IDataSourceMapper getDataSourceMapper();
}

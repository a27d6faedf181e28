// Stand-in for JST's NewEnterpriseBeanClassDataModelProvider: a new EJB 3.0 bean class (name, mapped name,
// transaction management given by annotations).
package org.eclipse.jst.j2ee.ejb.internal.operations;

import java.util.Set;

import org.eclipse.jst.j2ee.internal.common.operations.NewJavaClassDataModelProvider;

public abstract class NewEnterpriseBeanClassDataModelProvider extends NewJavaClassDataModelProvider {

	public static final String EJB_NAME = "INewEnterpriseBeanClassDataModelProperties.EJB_NAME";
	public static final String MAPPED_NAME = "INewEnterpriseBeanClassDataModelProperties.MAPPED_NAME";
	public static final String TRANSACTION_TYPE = "INewEnterpriseBeanClassDataModelProperties.TRANSACTION_TYPE";

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(EJB_NAME);
		names.add(MAPPED_NAME);
		names.add(TRANSACTION_TYPE);
		return names;
	}

	public Object getDefaultProperty(String name) {
		if (TRANSACTION_TYPE.equals(name)) {
			return TransactionType.CONTAINER.toString();
		}
		return super.getDefaultProperty(name);
	}

	/** The bean annotation (e.g. "@javax.ejb.Stateless") with its name and mapped name, and the transaction management. */
	protected String beanAnnotations(String annotation) {
		StringBuffer src = new StringBuffer(annotation).append('(');
		String name = getStringProperty(EJB_NAME);
		src.append("name = \"").append(name.length() > 0 ? name : getStringProperty(CLASS_NAME)).append('"');
		String mappedName = getStringProperty(MAPPED_NAME);
		if (mappedName.length() > 0) {
			src.append(", mappedName = \"").append(mappedName).append('"');
		}
		src.append(")\n");
		if (TransactionType.BEAN.toString().equals(getStringProperty(TRANSACTION_TYPE))) {
			src.append("@javax.ejb.TransactionManagement(javax.ejb.TransactionManagementType.BEAN)\n");
		}
		return src.toString();
	}
}

package com.sap.ide.ui5.ctrl.metamodel.library.util;

import com.sap.ide.ui5.ctrl.metamodel.library.AbstractType;
import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.AlternativeType;
import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.ctrl.metamodel.library.ConfigurationProperty;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Dependency;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.DocumentRoot;
import com.sap.ide.ui5.ctrl.metamodel.library.EntitiesType;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.FinalType;
import com.sap.ide.ui5.ctrl.metamodel.library.Interface;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.TargetConfiguration;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class LibraryAdapterFactory extends AdapterFactoryImpl {

	protected static LibraryPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public LibraryAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = LibraryPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
    public boolean isFactoryForType(final Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected LibrarySwitch<Adapter> modelSwitch = new LibrarySwitch<Adapter>() {
		@Override
        public Adapter caseAbstractType(final AbstractType object) {
			return createAbstractTypeAdapter();
		}

		@Override
        public Adapter caseAggregation(final Aggregation object) {
			return createAggregationAdapter();
		}

		@Override
        public Adapter caseAlternativeType(final AlternativeType object) {
			return createAlternativeTypeAdapter();
		}

		@Override
        public Adapter caseAppData(final AppData object) {
			return createAppDataAdapter();
		}

		@Override
        public Adapter caseAssociation(final Association object) {
			return createAssociationAdapter();
		}

		@Override
        public Adapter caseControl(final Control object) {
			return createControlAdapter();
		}

		@Override
        public Adapter caseDependency(final Dependency object) {
			return createDependencyAdapter();
		}

		@Override
        public Adapter caseDeprecation(final Deprecation object) {
			return createDeprecationAdapter();
		}

		@Override
        public Adapter caseDocumentRoot(final DocumentRoot object) {
			return createDocumentRootAdapter();
		}

		@Override
        public Adapter caseEntitiesType(final EntitiesType object) {
			return createEntitiesTypeAdapter();
		}

		@Override
        public Adapter caseEvent(final Event object) {
			return createEventAdapter();
		}

		@Override
        public Adapter caseFinalType(final FinalType object) {
			return createFinalTypeAdapter();
		}

		@Override
        public Adapter caseInterface(final Interface object) {
			return createInterfaceAdapter();
		}

		@Override
        public Adapter caseLibrary(final Library object) {
			return createLibraryAdapter();
		}

		@Override
        public Adapter caseMethod(final Method object) {
			return createMethodAdapter();
		}

		@Override
        public Adapter caseParameter(final Parameter object) {
			return createParameterAdapter();
		}

		@Override
        public Adapter caseProperty(final Property object) {
			return createPropertyAdapter();
		}

		@Override
        public Adapter caseConfigurationProperty(final ConfigurationProperty object) {
			return createConfigurationPropertyAdapter();
		}

		@Override
        public Adapter caseSimpleType(final SimpleType object) {
			return createSimpleTypeAdapter();
		}

		@Override
        public Adapter caseTargetConfiguration(final TargetConfiguration object) {
			return createTargetConfigurationAdapter();
		}

		@Override
        public Adapter caseValue(final Value object) {
			return createValueAdapter();
		}

		@Override
        public Adapter defaultCase(final EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
    public Adapter createAdapter(final Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.AbstractType <em>Abstract Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.AbstractType
	 * @generated
	 */
	public Adapter createAbstractTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Aggregation <em>Aggregation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Aggregation
	 * @generated
	 */
	public Adapter createAggregationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.AlternativeType <em>Alternative Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.AlternativeType
	 * @generated
	 */
	public Adapter createAlternativeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.AppData <em>App Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.AppData
	 * @generated
	 */
	public Adapter createAppDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Association <em>Association</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Association
	 * @generated
	 */
	public Adapter createAssociationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Control <em>Control</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Control
	 * @generated
	 */
	public Adapter createControlAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Dependency <em>Dependency</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Dependency
	 * @generated
	 */
	public Adapter createDependencyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Deprecation <em>Deprecation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Deprecation
	 * @generated
	 */
	public Adapter createDeprecationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.EntitiesType <em>Entities Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.EntitiesType
	 * @generated
	 */
	public Adapter createEntitiesTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Event <em>Event</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Event
	 * @generated
	 */
	public Adapter createEventAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.FinalType <em>Final Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.FinalType
	 * @generated
	 */
	public Adapter createFinalTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Interface <em>Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Interface
	 * @generated
	 */
	public Adapter createInterfaceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Library <em>Library</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Library
	 * @generated
	 */
	public Adapter createLibraryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Method <em>Method</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Method
	 * @generated
	 */
	public Adapter createMethodAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Parameter <em>Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Parameter
	 * @generated
	 */
	public Adapter createParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Property <em>Property</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Property
	 * @generated
	 */
	public Adapter createPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.ConfigurationProperty <em>Configuration Property</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.ConfigurationProperty
	 * @generated
	 */
	public Adapter createConfigurationPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.SimpleType <em>Simple Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.SimpleType
	 * @generated
	 */
	public Adapter createSimpleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.TargetConfiguration <em>Target Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.TargetConfiguration
	 * @generated
	 */
	public Adapter createTargetConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.sap.ide.ui5.ctrl.metamodel.library.Value <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.sap.ide.ui5.ctrl.metamodel.library.Value
	 * @generated
	 */
	public Adapter createValueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}

package com.sap.ide.mmservices.wd.intf;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Factory for {@link InterfaceInheritanceCreationService} and
 * {@link InterfaceInheritanceDeletionService}. Additionally provides a static
 * <code>getAffectedObjects...</code> method for each.
 * <p>
 * For signatures:
 * </p>
 * <p>
 * <code>ci</code> - The component interface which is to be extended / from
 * which to remove the extended interfaces
 * </p>
 * <p>
 * <code>interfacesToInherit</code> - The component interface definitions to add
 * as extended interfaces of <code>ci</code>
 * </p>
 * <p>
 * <code>interfacesToRemove</code> - The component interface definitions to
 * remove as extended interfaces from <code>ci</code>
 * </p>
 * 
 */
public abstract class InterfaceInheritanceService extends AbstractMMService {

	private InterfaceInheritanceService(Metamodel metamodel) {
		super(metamodel);
	}

	/**
	 * See {@link InterfaceInheritanceService}.
	 */
	public static InterfaceInheritanceService createInterfaceInheritanceCreationService(
			ComponentInterface ci, ComponentInterfaceDefinition[] interfacesToInherit) {
		return new InterfaceInheritanceCreationService(ci, interfacesToInherit);
	}

	/**
	 * See {@link InterfaceInheritanceService}.
	 */
	public static InterfaceInheritanceService createInterfaceInheritanceDeletionService(
			ComponentInterface ci, ComponentInterfaceDefinition[] interfacesToRemove) {
		return new InterfaceInheritanceDeletionService(ci, interfacesToRemove);
	}

	/**
	 * See {@link InterfaceInheritanceService}.
	 */
	public static MDOSet getAffectedObjectsByInterfaceInheritanceCreation(
			ComponentInterface extendee) {
		// Only the extendee's own MDO is affected; the interfaces being added or removed are not
		// modified.
		return new MDOSet(extendee.getMDO());
	}

	/**
	 * See {@link InterfaceInheritanceService}.
	 */
	public static MDOSet getAffectedObjectsByInterfaceInheritanceDeletion(
			ComponentInterface extendee) {
		// Deletion touches exactly the same object set as creation, so both share one
		// implementation.
		return getAffectedObjectsByInterfaceInheritanceCreation(extendee);
	}

	private static class InterfaceInheritanceCreationService extends InterfaceInheritanceService {

		private ComponentInterface mInheritingInterface = null;
		private ComponentInterfaceDefinition[] mInterfacesToInherit = null;

		/**
		 * The type check runs after super() and the field assignment, so the metamodel lookup
		 * happens first; a null ci fails there with a NullPointerException rather than this
		 * exception.
		 */
		private InterfaceInheritanceCreationService(ComponentInterface ci,
				ComponentInterfaceDefinition[] interfacesToInherit) {
			super(ci.getMetamodel());
			mInheritingInterface = ci;
			// Only component interface definitions and local component interfaces may gain
			// extended interfaces; any other ComponentInterface is rejected at construction,
			// before prepare() runs.
			if (!(ci instanceof ComponentInterfaceDefinition)
					&& !(ci instanceof LocalComponentInterface)) {
				throw new MMServiceException(this.getClass(),
						"InterfaceInheritanceCreationService(" //$NON-NLS-1$
								+ "ComponentInterface, ComponentInterfaceDefinition[]", //$NON-NLS-1$
						Messages.getString("MMWDServices.InterfaceInheritanceService.Ex.ServiceOnlyForCIDandLCI_XMSG")); //$NON-NLS-1$
			}
			mInterfacesToInherit = interfacesToInherit;
		}

		/*
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		public boolean prepare() {
			//Make sure that we do not extend already extended interfaces
			for (int i = 0; i < mInterfacesToInherit.length; i++) {
				if (hasExtendedInterface(mInheritingInterface, mInterfacesToInherit[i])) {
					setErrorMessage(Messages.getString("MMWDServices.InterfaceInheritanceService.Error.InterfaceAlreadyExtended_XMSG")); //$NON-NLS-1$
					return false;
				}
			}
			return true;
		}

		/*
		 * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
		 */
		@Override
		public MDOChangeInfo getAffectedObjects() {
			// Only the inheriting interface's MDO is marked for modification; the extended
			// definitions are referenced, not changed.
			MDOChangeInfo info = super.getAffectedObjects();
			info.getMDOsToModify().add(
					getAffectedObjectsByInterfaceInheritanceCreation(mInheritingInterface));
			return info;
		}

		/*
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */
		protected void doExecute() {
			// Runs only after prepare() accepted every entry, so each definition is added in array
			// order with no further checks.
			for (int i = 0; i < mInterfacesToInherit.length; i++) {
				mInheritingInterface.addExtendedInterface(mInterfacesToInherit[i]);
			}
		}
	}

	/**
	 * Retrieves the set of all extended interfaces from the given component interface. All of them
	 * are collected into a {@link Collection}.
	 * 
	 * @param ci
	 *            the interface
	 * @return a collection containing all extended interfaces the given
	 *         component interface extends from; empty if there are none.
	 */
	public static Collection<ComponentInterfaceDefinition> getAllExtendedInterfaces(ComponentInterface ci) {

		List<ComponentInterfaceDefinition> allInterfaces = new ArrayList<ComponentInterfaceDefinition>();

		// Only the direct extended interfaces are fetched here; addAllInterfaces walks the rest of
		// the hierarchy.
		ComponentInterfaceDefinition[] superInterfaces = getExtendedInterfaces(ci);

		addAllInterfaces(superInterfaces, allInterfaces);

		return allInterfaces;
	}

	/**
	 * Retrieve the extended interfaces of the given component interface.
	 * 
	 * @param ci
	 *            the component interface
	 * @return an array containing all interfaces <code>ci</code> extends from
	 */
	public static ComponentInterfaceDefinition[] getExtendedInterfaces(ComponentInterface ci) {
		return ci.getExtendedInterfaces();
	}

	/**
	 * Returns <code>true</code>, if <code>ci</code> has <code>cid</code> as
	 * extended interface.
	 * 
	 * @param ci
	 *            the interface
	 * @param cid
	 *            the interface definition to check for being extended
	 * @return <code>true</code> if and only if <code>ci</code> has
	 *         <code>cid</code> as extended interface
	 */
	public static boolean hasExtendedInterface(ComponentInterface ci, ComponentInterfaceDefinition cid) {
		return ci.hasExtendedInterface(cid);
	}

	/*
	 * This method adds all {@link ComponentInterfaceDefinition}s passed in the
	 * <code>toAdd</code> parameter and then simply calls itself recursively for
	 * their extended interfaces.
	 * 
	 * @param toAdd {@link ComponentInterfaceDefinition}s to be added to the
	 * <code>result</code> list
	 * 
	 * @param result list where to add <code>toAdd</code> interfaces
	 */
	private static void addAllInterfaces(ComponentInterfaceDefinition[] toAdd,
			List<ComponentInterfaceDefinition> result) {
		// Direct extended interfaces come first, then each one's ancestors depth-first. An
		// interface reached through two paths appears twice, and an inheritance cycle would
		// recurse without end.
		result.addAll(Arrays.asList(toAdd));

		for (ComponentInterface ci : toAdd) {
			ComponentInterfaceDefinition[] superInterfaces = getExtendedInterfaces(ci);
			addAllInterfaces(superInterfaces, result);
		}
	}

	private static class InterfaceInheritanceDeletionService extends InterfaceInheritanceService {

		private ComponentInterface mInheritingInterface = null;
		private ComponentInterfaceDefinition[] mInterfacesToRemove = null;

		private InterfaceInheritanceDeletionService(ComponentInterface ci,
				ComponentInterfaceDefinition[] interfacesToRemove) {
			super(ci.getMetamodel());
			mInheritingInterface = ci;
			// Same restriction as creation: only component interface definitions and local
			// component interfaces are accepted.
			if (!(ci instanceof ComponentInterfaceDefinition)
					&& !(ci instanceof LocalComponentInterface)) {
				throw new MMServiceException(
						this.getClass(),
						"InterfaceInheritanceDeletionService(ComponentInterface, ComponentInterfaceDefinition[]", //$NON-NLS-1$
						Messages.getString("MMWDServices.InterfaceInheritanceService.Ex.ServiceOnlyForCIDandLCI_XMSG")); //$NON-NLS-1$
			}
			mInterfacesToRemove = interfacesToRemove;
		}

		/*
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		public boolean prepare() {
			//Make sure that we only remove existing interfaces
			for (int i = 0; i < mInterfacesToRemove.length; i++) {
				if (!hasExtendedInterface(mInheritingInterface, mInterfacesToRemove[i])) {
					setErrorMessage(Messages.getString("MMWDServices.InterfaceInheritanceService.Error.InterfaceNotExtended_XMSG")); //$NON-NLS-1$
					return false;
				}
			}
			return true;
		}

		/*
		 * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
		 */
		@Override
		public MDOChangeInfo getAffectedObjects() {
			// As with creation, only the inheriting interface's MDO is reported as modified.
			MDOChangeInfo info = super.getAffectedObjects();
			info.getMDOsToModify().add(
					getAffectedObjectsByInterfaceInheritanceDeletion(mInheritingInterface));
			return info;
		}

		/*
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */
		protected void doExecute() {
			for (int i = 0; i < mInterfacesToRemove.length; i++) {
				mInheritingInterface.removeExtendedInterface(mInterfacesToRemove[i]);
			}
		}
	}
}

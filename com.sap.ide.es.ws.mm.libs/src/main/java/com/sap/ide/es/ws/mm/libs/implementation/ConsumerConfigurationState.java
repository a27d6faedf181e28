/*
 * Holds the state of a consumer configuration object: the usual package, language, version and
 * metamodel fields, an optional JNDI name, a lazily created collection of nested runtime variant
 * states, and a single reference to a consumer. It extends DevelopmentObjectState directly, and
 * its compareTo, refactor and reference methods work without calling the superclass. Runtime
 * variants are treated as owned children: each is cloned, refactored or removed along with this
 * state. The consumer link is a plain reference set through the "Consumer" role or relation, not a
 * collection, so the collection lookups report nothing.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class ConsumerConfigurationState extends DevelopmentObjectState implements MainDevelopmentObjectState
{
	private String mMetamodelRelease = null;
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;
	protected String mPackage = null;
	protected String mPackageToLower = null; 
	private String mMasterLanguage = null;
	private int mVersion = 0;
								private String mJndiName = null;
	private boolean mHasJndiName = false;
											/**
											 * Nested runtime variant states; clone expects every
											 * entry to be a RtVariantState.
											 */
											private StateCollection mRtVariants = null;
								/**
								 * Single link to a consumer; null means none, and it is cleared
								 * when excluded during a copy.
								 */
								private ReferenceManager.Reference mConsumerRef = null;

	// ---------- nested structures: 1:n comp: create | lazy
										StateCollection getRtVariantsCollection()
	{
		// Lazily created on first use; hasRtVariant stays false until then.
		if ( mRtVariants == null )
		{
			mRtVariants = new StateCollection();
		}
		return mRtVariants;
	}// inner structure check for kind
	boolean hasRtVariant()
	{
		return ( mRtVariants != null );
	}
	// helper for destructors/alter
	void freeRtVariantsCollection()
	{
		mRtVariants = null;
	}

	// ---------- compare ----------

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if ( !super.isEqualTo(object, isRootObject) )
		{
			return false;
		}
		ConsumerConfigurationState lState = (ConsumerConfigurationState) object;
		// The package is compared only for non-root objects, and mPackage must be non-null here.
		if ( !isRootObject )
		{
			if ( ! mPackage.equals( lState.mPackage ) )
			{
				return false;
			}
		}
																// Besides the superclass check, only the package and
																// the JNDI name are compared; variants and the
																// consumer reference are not.
																if ( ! String.valueOf(mJndiName).equals( String.valueOf(lState.mJndiName) ) )
			{
				return false;
			}
									return true;
	}
	

// ---------- process ----------

			
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, 
			CompareService compareService, boolean isRootObject)
	{
		
		ConsumerConfigurationState lState = (ConsumerConfigurationState) object;
		
				if ( ! String.valueOf(mJndiName).equals( String.valueOf(lState.mJndiName) ) )
		{
			// Records the other state's JNDI name, which may be null when that state has none.
			compareService.addPropertyDelta(sourceObject, "jndiName", lState.mJndiName);
		}
	}

	// ---------- clone ----------
		
	public Object clone() throws CloneNotSupportedException
	{
		ConsumerConfigurationState lState = (ConsumerConfigurationState) super.clone();
								if ( mRtVariants != null )
		{
			// Deep copy: each variant is cloned into a new collection, so changing the copy's
			// variants leaves this state's variants untouched.
			lState.mRtVariants = new StateCollection();
			Iterator it = mRtVariants.iterator();
			while (it.hasNext()) {
				lState.mRtVariants.add( ((RtVariantState) it.next()).clone() );
			}
		}

		return lState;
	}
	

	// ---------- free referenced states / remove back references -------------
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		if ( mRtVariants != null )
		{
			// Only the nested variants are visited; the consumer reference is left as it is.
			Iterator it = mRtVariants.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	} 

	// ---------- update references ----------

	public void refactor(ClipboardService clipboardService)
	{
		// The proxy reference is cleared after use so the rename happens only once.
		if ( mProxyRef != null ) 
		{
			// take over the new name and package of the proxy
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}
		
		if ( mRtVariants != null )
		{
			Iterator it = mRtVariants.iterator();
			while (it.hasNext()) 
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if(clipboardService.isExcluded(lState.getProxyReference()))
				{
					// Removing through the iterator drops an excluded variant during the loop;
					// every other variant is refactored in turn.
					it.remove();
				}
				else
				{
					lState.refactor(clipboardService);
				}
			}
		}
	} 

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		if ( mRtVariants != null )
		{
			Iterator it = mRtVariants.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys,clipboardService);
			}
		}

		// An excluded consumer is dropped, one listed in innerObjectKeys is replaced by its
		// refactored form, and any other consumer is kept unchanged.
		if( mConsumerRef != null ){
			if( clipboardService.isExcluded(mConsumerRef)){
				mConsumerRef = null;
			}else if ( innerObjectKeys.contains(mConsumerRef.toReferenceString())) {
				mConsumerRef = clipboardService.refactor(mConsumerRef);
			}
		}
	}

	public boolean _hasReferencesToRefactor(Reference oldReference)
	{
		// Only the consumer reference is checked, by prefix match; nested variants are not
		// consulted.
		if ( ( mConsumerRef != null ) && mConsumerRef.toReferenceString().startsWith(oldReference.toReferenceString() ) )
		{
			return true;	// consumer reference
		}
		
		// no more references
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
		// references into other DOs
		if ( mConsumerRef != null )
		{
			// Unlike refactorInnerReferences, there is no exclusion check here.
			mConsumerRef = refactoringService.refactor(mConsumerRef);
		}
	}

	// ---------- delegates from references ----------
		
	public void setReferenceVariable(Relation relation, Reference reference)
	{
		// Any relation name other than "Consumer" is ignored.
		if ( relation.getName().equals("Consumer") ) {
			mConsumerRef = reference;
		}
	}

	// ---------- data ----------

	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		// Null for every relation, and hasReference returns false, because the consumer is held as
		// a single reference.
		return null;
	}

	public boolean hasReference(Relation relation)
	{
		return false; 
	}

	// ---------- delegates from attributes (general) ----------

	public String getPackage()
	{
		return mPackage;
	}			
	public String getPackageToLower()
	{
		if ( mPackageToLower == null ) {
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		}
		return mPackageToLower;
	}

	public void setPackage(String newPackage)
	{
		mPackage = newPackage;
		mPackageToLower = null;
	}	

	public String getMasterLanguage()
	{
		return mMasterLanguage;
	}			

	public void setMasterLanguage(String language)
	{
		mMasterLanguage = language;
	}			

	public String _getMetamodelRelease()
	{
		return mMetamodelRelease;
	}	

	public String _getMetamodelVersion()
	{
		return mMetamodelVersion;
	}	

	public String _getMetamodelTimestamp()
	{
		return mMetamodelTimestamp;
	}	

	public void setVersion(int version)
	{
		mVersion = version;
	}			

	public int getVersion()
	{
		return mVersion;
	}			
	
		// ---------- delegates from attributes (jndiName) ----------
						void setJndiName(String value)
		{
						// Passing null clears the name and the has-flag, so
						// setProperty("jndiName", null) also unsets it.
						if ( value == null ) {
				unsetJndiName();
			} else {
				mJndiName = value;
				mHasJndiName = true;
			}
		}
					String getJndiName()
		{
					return mJndiName;
				}		
				boolean hasJndiName()
	{
		return mHasJndiName;
	}	
						
		void unsetJndiName()
	{
		mJndiName = null;
		mHasJndiName = false;
	}				
				
			
		public Reference getParent()
	{
		return null;
	}
			
	
	public void setParent(Reference parentReference)
	{
		// no parent to set
	}
		
																												// ---------- delegates from references (consumer) ----------
		 Reference getConsumer()
	{
		return mConsumerRef;
	}
	
	void setConsumer(Reference reference)
	{
		mConsumerRef = reference;
	}
	
				
	
							public void setProperty(String propertyName, Object value)
	{
						if ( propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String) value;
		} else if ( propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String) value;
		} else if ( propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String) value;
		} else 
		if ( propertyName.equals("jndiName")) {
							this.setJndiName( (String) value );
					}
				
				else if (propertyName.equals("name") ) {
			// The "name" property is handled here, before the package and version cases.
			setName( (String) value );
		}
		else  if ( propertyName.equals("package")) {
			this.setPackage( (String) value );
		}
							else if ( propertyName.equals("masterLanguage") ){
			setMasterLanguage( (String) value );
		} else if ( propertyName.equals("version")) {
			// The value must be a decimal integer string, or parseInt throws
			// NumberFormatException.
			setVersion( Integer.parseInt( (String) value ) );
		} else {
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data)
	{
		if ( data instanceof UnrecognizedState ) {
			// Unrecognized data is stored apart whatever its role name, before any role is
			// matched.
			addUnrecognizedData(roleName, data);
		} else {
										if ( roleName.equals("RtVariants") ) {
					this.getRtVariantsCollection().add( data );
				} else 							if ( roleName.equals("Consumer") ) {
					// Data under the "Consumer" role must be a Reference, or the cast throws
					// ClassCastException.
					setConsumer( (ReferenceManager.Reference) data );
				} else 		   		{
				super.addData(roleName, data);
			}
		}
	}
		
	}

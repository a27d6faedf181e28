/*
 * Holds the state of a consumer collection object: package, master language, version, metamodel
 * release, version and timestamp, a deployable flag, and a lazily created collection of references
 * to consumers. Loading goes through setProperty and addData, which parse string values and send
 * "Consumers" data to the reference collection, handing anything else to CollectionState. Compare,
 * clone and the refactoring methods call the superclass and add handling for the consumer
 * references and the deployable flag. The lower-case package name is cached and is cleared
 * whenever setPackage runs.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class ConsumerCollectionState extends CollectionState implements MainDevelopmentObjectState
{
	/**
	 * The three metamodel fields are filled only by setProperty and are read only through the
	 * underscore getters.
	 */
	private String mMetamodelRelease = null;
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;
	protected String mPackage = null;
	/**
	 * Cache for getPackageToLower; null means not yet computed, and setPackage resets it so it
	 * never holds a stale value.
	 */
	protected String mPackageToLower = null; 
	private String mMasterLanguage = null;
	private int mVersion = 0;
			/**
			 * mDeployable starts as true, so mHasDeployable is the only way to tell an explicit
			 * true from a value that was never set.
			 */
			private boolean mDeployable = true;
	private boolean mHasDeployable = false;
	/**
	 * Stays null until the first getConsumersCollection call; hasConsumer and hasReference read
	 * null as "no consumers".
	 */
	private ReferenceCollectionImpl mConsumerRefs = null;

	// ---------- inner references: 1:n uni: create | lazy
	ReferenceCollectionImpl getConsumersCollection()
	{
		// Calling this getter creates an empty collection, which turns hasConsumer true, so code
		// that only asks whether consumers exist should use hasConsumer instead.
		if ( mConsumerRefs == null )
		{
			mConsumerRefs = new ReferenceCollectionImpl();
		}
		return mConsumerRefs;
	}
	// inner reference check for kind
	boolean hasConsumer()
	{
		return ( mConsumerRefs != null );
	}
	// helper for destructors/alter
	void freeConsumersCollection()
	{
		// After this, hasConsumer and hasReference for "Consumers" report false again.
		mConsumerRefs = null;
	}

	// ---------- compare ----------

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if ( !super.isEqualTo(object, isRootObject) )
		{
			return false;
		}
		ConsumerCollectionState lState = (ConsumerCollectionState) object;
		// The package is compared only for non-root objects, and mPackage must be non-null here.
		if ( !isRootObject )
		{
			if ( ! mPackage.equals( lState.mPackage ) )
			{
				return false;
			}
		}
																		// Comparing the text forms is the same as comparing
																		// the two booleans; mHasDeployable and the consumer
																		// references are not compared in this method.
																		if ( ! String.valueOf(mDeployable).equals( String.valueOf(lState.mDeployable) ) )
			{
				return false;
			}
																		return true;
	}
	

// ---------- process ----------

					
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, 
			CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
		
		ConsumerCollectionState lState = (ConsumerCollectionState) object;
						
										// The delta carries the other state's value: if this flag
										// is false and the other is true, "deployable" is recorded
										// as Boolean true.
										if ( ! String.valueOf(mDeployable).equals( String.valueOf(lState.mDeployable) ) )
				{
					compareService.addPropertyDelta(sourceObject, "deployable", new Boolean(lState.mDeployable));
				}
								
					}

	// ---------- clone ----------
		
	public Object clone() throws CloneNotSupportedException
	{
		ConsumerCollectionState lState = (ConsumerCollectionState) super.clone();

		if ( mConsumerRefs != null )
		{
			// Gives the copy its own collection object rather than the one that super.clone left
			// in the field.
			lState.mConsumerRefs = (ReferenceCollectionImpl) mConsumerRefs.clone();
		}
		
		return lState;
	}
	

	// ---------- free referenced states / remove back references -------------
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);	
	} 

	// ---------- update references ----------

	public void refactor(ClipboardService clipboardService)
	{
		// The proxy reference is cleared after use, so a second refactor call does not apply the
		// new name and package again.
		if ( mProxyRef != null ) {
			// take over the new name and package of the proxy
			setName( clipboardService.getNewName(mProxyRef) );
			setPackage( clipboardService.getNewPackage(mProxyRef) );
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	} 

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);	


		if ( mConsumerRefs != null )
		{
			// Rebuilds the list into a new collection: with A excluded, B in innerObjectKeys and C
			// in neither, the result is [B refactored, C].
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mConsumerRefs.iterator();
			while (it.hasNext()) {
				Reference lReference = (Reference) it.next();
				if  ( clipboardService.isExcluded(lReference) )
				{
					// do not transfer excluded references
					continue;					
				}
				else if ( innerObjectKeys.contains(lReference.toReferenceString()) ){
					lReference = clipboardService.refactor(lReference);
				}
				lCollection.add( lReference );
			}
			
			mConsumerRefs = lCollection;
		}

	}

	public boolean _hasReferencesToRefactor(Reference oldReference)
	{
		// check changed part of refactored (=past) reference
		boolean result;
		
		result = super._hasReferencesToRefactor(oldReference);
		if ( result )
		{
			return true;
		}

		if ( mConsumerRefs != null )
		{
			Iterator it = mConsumerRefs.iterator();
			while (it.hasNext()) {
				Reference lReference = (Reference) it.next();
				// A prefix match, so a consumer whose reference string is the old one or begins
				// with it counts as needing refactoring.
				if ( lReference.toReferenceString().startsWith(oldReference.toReferenceString() ) )
				{
					return true;	// consumer reference
				}
			}
		}

		// no more references
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
		if ( mConsumerRefs != null )
		{
			// Every consumer reference is passed through the service, with no exclusion check, and
			// the order is kept.
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mConsumerRefs.iterator();
			while (it.hasNext()) {
					Reference lReference = refactoringService.refactor( (Reference) it.next() );
					lCollection.add( lReference );
			}
			
			mConsumerRefs = lCollection;
			
		}
	}

	// ---------- data ----------
	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		// Relations known to the superclass take precedence; "Consumers" is served only when super
		// returns null, and asking for it creates the collection.
		if ( ! (lCollection == null) )
		{
			return lCollection;
		}
		else if (relation.getName().equals("Consumers") )
		{
			return getConsumersCollection();					
		}
		else
		{
			return null;
		}
	}

	public boolean hasReference(Relation relation)
	{
		boolean result;

		result = super.hasReference(relation);
		if ( result )
		{
			return true;
		}


		if (relation.getName().equals("Consumers") )
		{
			// Unlike getReferenceCollection, this check never creates the collection.
			return ( mConsumerRefs != null );
			
		}
		else
		{
			return false;
		}
	}

	// ---------- delegates from attributes (general) ----------

	public String getPackage()
	{
		return mPackage;
	}			
	public String getPackageToLower()
	{
		if ( mPackageToLower == null ) {
			// The English locale keeps the result independent of the default locale; mPackage must
			// be set before this is called.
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
	
		// ---------- delegates from attributes (consumer) ----------
						void setDeployable(boolean value)
		{
			// Any call marks the flag as set, even one passing the default true.
			mDeployable = value;
			mHasDeployable = true;
		}
					boolean getDeployable()
		{
			return mDeployable;
		}				boolean hasDeployable()
	{
		return mHasDeployable;
	}	
		
			
	
		/**
		 * This state has no parent: the getter returns null and setParent ignores its argument.
		 */
		public Reference getParent()
	{
		return null;
	}
			

	public void setParent(Reference parentReference)
	{
		// no parent to set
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
		if ( propertyName.equals("deployable")) {
							// The Boolean string constructor yields true only for "true" in any
							// case; any other text, or null, gives false.
							this.setDeployable( new Boolean( (String) value ) );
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
		// Unrecognized data is stored apart whatever its role name, before any role is matched.
		if ( data instanceof UnrecognizedState ) {
			addUnrecognizedData(roleName, data);
		} else {
									if ( roleName.equals("Consumers") ) {
					this.getConsumersCollection().add( data );
				} else
		   		{
				super.addData(roleName, data);
			}
		}
	}
		
	}

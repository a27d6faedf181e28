package com.sap.ide.cmi.generation.plug;

/**
 * Informs the calling generator, where the code resulting from the generator
 * shall be written and what the template resources are that have to be used for
 * generation. The given methods must be used to define the codegeneration.
 * The GenerationInfoProviders are instantiated via Reflection and can be reused
 * during generation for all models of the same type.
 */
public abstract class GenerationInfoProvider extends GenerationInfoProviderBase {
	/**
	 * Each call creates a new provider bound to this instance; nothing is cached.
	 */
	public PublicPartFileListProvider getPublicPartFileListProvider() {
		return new PublicPartFileListProvider(this);
	}
}

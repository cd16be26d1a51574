/*
 * Loader parameters carrying the id and DefinitionType of one load, so the JSON loader knows which
 * class to deserialize into.
 */
package com.welmevex.definition;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public class DefinitionParameter<T extends Definition> extends AssetLoaderParameters<T> {

	private final int id;
	private final DefinitionType type;

	public DefinitionParameter(int id, DefinitionType type) {
		this.id = id;
		this.type = type;
	}

	public DefinitionType getType() {
		return type;
	}

	public int getId() {
		return id;
	}
}

// Stand-in for AndEngine's TextureManager: holds the textures loaded for the engine.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<Texture> mTextures = new HashSet<Texture>();

	public void loadTexture(final Texture pTexture) {
		this.mTextures.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}
}

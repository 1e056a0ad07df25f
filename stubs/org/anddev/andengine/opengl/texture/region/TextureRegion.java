// Stand-in for AndEngine's TextureRegion: where an image asset sits on its texture, its size, and
// whether it is drawn mirrored.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	private final Texture mTexture;
	private final String mAssetPath;
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private boolean mFlippedHorizontal;

	TextureRegion(final Texture pTexture, final String pAssetPath, final int pX, final int pY, final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}
}

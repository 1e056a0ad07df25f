// Stand-in for AndEngine's TextureRegionFactory: opens the image asset under the base path and
// reads its size. A missing or unreadable image fails here, as it would when the engine loads it.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(path);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading the image asset " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("The asset " + path + " is not an image");
		}
		return new TextureRegion(pTexture, path, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight);
	}
}

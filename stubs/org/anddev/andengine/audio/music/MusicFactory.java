// Stand-in for AndEngine's MusicFactory: opens the sound asset under the base path (an
// IOException when it is missing) and hands back a silent Music.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		final InputStream in = pContext.getAssets().open(path);
		// The asset is opened only to prove it exists; AndEngine's MusicFactory instead prepares a
		// MediaPlayer from it.
		in.close();
		final Music music = new Music(path);
		pMusicManager.add(music);
		return music;
	}
}

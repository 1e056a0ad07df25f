// Stand-in for AndEngine's MusicManager: holds every Music the factory made for the engine.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	public List<Music> getMusics() {
		return this.mMusics;
	}
}

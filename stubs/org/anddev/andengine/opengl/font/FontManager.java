// Stand-in for AndEngine's FontManager: holds the fonts loaded for the engine.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> mFonts = new HashSet<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}
}

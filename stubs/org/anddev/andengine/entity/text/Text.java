// Stand-in for AndEngine's Text: a string in a font, sized by the font.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends Entity {
	private final Font mFont;
	String mText;

	/**
	 * Ignores the alignment, which AndEngine uses to place each line of multi-line text.
	 */
	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		this(pX, pY, pFont, pText);
	}

	protected Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY);
		this.mFont = pFont;
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}

	@Override
	public float getWidth() {
		return this.mFont.getStringWidth(this.mText);
	}

	@Override
	public float getHeight() {
		return this.mFont.getLineHeight();
	}
}

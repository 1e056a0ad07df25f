// Stand-in for AndEngine's shapes: position, size, visibility, colour, scale and z-index. Nothing
// is drawn.
package org.anddev.andengine.entity;

public abstract class Entity {
	private float mX;
	private float mY;
	private boolean mVisible = true;
	private int mZIndex;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mScaleX = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;

	protected Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public abstract float getWidth();

	public abstract float getHeight();

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	/**
	 * Colour and scale are only stored here and nothing reads them, whereas AndEngine applies them
	 * when drawing.
	 */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public void setScaleCenterX(final float pScaleCenterX) {
		this.mScaleCenterX = pScaleCenterX;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}
}

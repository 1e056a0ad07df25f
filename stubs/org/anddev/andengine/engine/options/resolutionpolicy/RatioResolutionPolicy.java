// Stand-in for AndEngine's RatioResolutionPolicy. Nothing is drawn, so the render view simply
// fills its place and touches are scaled to the camera on each axis.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
	}
}

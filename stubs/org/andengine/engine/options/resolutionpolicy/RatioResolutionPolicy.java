// Stand-in for AndEngine's RatioResolutionPolicy; the stand-in's view fills the window.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy
{
	/**
	 * Both ratios are ignored; AndEngine's policy sizes the view to keep this aspect.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio)
	{
	}
}

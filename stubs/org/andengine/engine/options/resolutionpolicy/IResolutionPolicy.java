// Stand-in for AndEngine's IResolutionPolicy: how the view is sized in its window.
package org.andengine.engine.options.resolutionpolicy;

/**
 * This interface is empty; AndEngine's declares onMeasure to size the render view.
 */
public interface IResolutionPolicy
{
}

// Stand-in for AndEngine's TextOptions: how a Text is laid out, which matters only when it is drawn.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions
{
	public TextOptions(final HorizontalAlign pHorizontalAlign)
	{
	}
}

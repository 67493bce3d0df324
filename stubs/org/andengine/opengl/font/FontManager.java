// Stand-in for AndEngine's FontManager: it would update the loaded fonts' textures on the GL thread.
package org.andengine.opengl.font;

public class FontManager
{
}

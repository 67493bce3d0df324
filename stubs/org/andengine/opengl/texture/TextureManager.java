// Stand-in for AndEngine's TextureManager: it would upload loaded textures on the GL thread.
package org.andengine.opengl.texture;

public class TextureManager
{
}

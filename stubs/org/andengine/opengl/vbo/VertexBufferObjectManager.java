// Stand-in for AndEngine's VertexBufferObjectManager: it would hold the GPU buffers of what is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager
{
}

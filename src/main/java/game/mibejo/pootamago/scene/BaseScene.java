/*
 * Base for the game's scenes. The constructor copies engine, activity, vertex buffer manager and
 * camera from the shared resources manager into protected fields, then calls createScene, so each
 * subclass builds its content during construction. Subclasses also supply back-key handling and
 * state saving.
 */
package game.mibejo.pootamago.scene;

import game.mibejo.pootamago.GameActivity;
import game.mibejo.pootamago.manager.ResourcesManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    protected Engine engine;
    protected GameActivity activity;
    protected ResourcesManager resourcesManager;
    protected VertexBufferObjectManager vbom;
    protected Camera camera;

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    public BaseScene()
    {
    	resourcesManager = ResourcesManager.getInstance();
    	engine = resourcesManager.engine;
    	activity = resourcesManager.activity;
    	vbom = resourcesManager.vbom;
    	camera = resourcesManager.camera;
    	// createScene runs inside this constructor, before any subclass field initializer or
    	// constructor body. A subclass field with an initializer would therefore overwrite
    	// whatever createScene assigned to it.
    	createScene();
    }

    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    public abstract void createScene();
    public abstract void onBackKeyPressed();
    public abstract void saveGameState();	
}

/*
 * Holds, as one eagerly created shared instance, the engine, activity, camera and vertex buffer
 * manager, plus the texture regions, sounds, music and font that scenes read straight from its
 * public fields. prepareManager must run first, because every loader reads the engine and activity
 * from this instance. loadGameResources then loads graphics, audio and the font, in that order.
 * unloadGameTextures later releases the main game atlas.
 */
package game.mibejo.pootamago.manager;

import android.graphics.Color;

import game.mibejo.pootamago.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {

	/*-------------------*/
	/*---- VARIABILI ----*/
	/*-----------------*/

	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	public Font font;

	// Audio
	public Music gameMusic;
	/**
	 * These stay null until loadAudio assigns them: fart0 to fart7 are eight note sounds, and
	 * flush and eggTouchSound are single effects.
	 */
	public Sound eggTouchSound, flush, fart0, fart1, fart2, fart3, fart4, fart5, fart6, fart7;

	// Texture & TextureRegions
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	/**
	 * Each egg atlas that loadGameGraphics creates packs two consecutive egg images; for example,
	 * egg0TextureAtlas holds egg0.png and egg1.png.
	 */
	public BuildableBitmapTextureAtlas egg0TextureAtlas;
	public BuildableBitmapTextureAtlas egg1TextureAtlas;
	public BuildableBitmapTextureAtlas egg2TextureAtlas;
	public BuildableBitmapTextureAtlas egg3TextureAtlas;
	public BuildableBitmapTextureAtlas egg4TextureAtlas;
	public BuildableBitmapTextureAtlas egg5TextureAtlas;
	public BuildableBitmapTextureAtlas egg6TextureAtlas;
	public BuildableBitmapTextureAtlas egg7TextureAtlas;
	public BuildableBitmapTextureAtlas egg8TextureAtlas;
	public BuildableBitmapTextureAtlas egg9TextureAtlas;

	public BuildableBitmapTextureAtlas gameoverTextureAtlas;
	public BuildableBitmapTextureAtlas buttonTextureAtlas;

	/**
	 * Egg n sits on egg atlas n/2 (integer division), so egg7_region is packed into
	 * egg3TextureAtlas and egg8_region into egg4TextureAtlas.
	 */
	public ITextureRegion egg0_region, egg1_region, egg2_region, egg3_region, egg4_region, egg5_region, egg6_region, egg7_region, egg8_region, egg9_region;
	public ITextureRegion game_background_region;
	public ITiledTextureRegion poo_region;

	// Gameover Scene
	public ITextureRegion congratulations_region;
	public ITiledTextureRegion pooFinal_region;
	public ITextureRegion resetButton_region;
	public ITextureRegion ratingstar_region;

	/*------------------------------*/
	/*---- METODI DI CARICAMENTO ----*/
	/*----------------------------*/

	// - audio
	private void loadAudio()
	{
		// Assets load one after another. If one throws IOException, the stack trace is printed and
		// the assignments after it are skipped, leaving those sound fields null while earlier ones
		// stay loaded.
		try 
		{
			gameMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sound/gamemusic.ogg");
			fart0 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/CSound.ogg");
			fart1 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/DSound.ogg");
			fart2 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/ESound.ogg");
			fart3 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/FSound.ogg");
			fart4 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/GSound.ogg");
			fart5 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/ASound.ogg");
			fart6 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/HSound.ogg");
			fart7 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/C2Sound.ogg");
			flush = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/flush1.ogg");
			eggTouchSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "sound/bubbleSound22.ogg");

		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	// - risorse relative al gioco -
	public void loadGameResources()
	{
		// Requires prepareManager to have set engine and activity first, otherwise each loader
		// dereferences null.
		loadGameGraphics();
		loadAudio();
		loadGameFonts();
	}

	private void loadGameGraphics()
	{
		// The base path is a static setting of the region factory, so every createFromAsset call
		// below resolves its file name under gfx/game/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

		// The background atlas uses plain bilinear filtering, while the egg and button atlases use
		// premultiplied alpha.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		gameTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024); 

		egg0TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		egg1TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		egg2TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		egg3TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		egg4TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		buttonTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Creating a region only registers the image with its atlas; its pixel position is fixed
		// when the atlas is built below, so regions are not drawable before build() and load()
		// have run.
		egg0_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg0TextureAtlas, activity, "egg0.png");
		egg1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg0TextureAtlas, activity, "egg1.png");
		egg2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg1TextureAtlas, activity, "egg2.png");
		egg3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg1TextureAtlas, activity, "egg3.png");
		egg4_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg2TextureAtlas, activity, "egg4.png");
		egg5_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg2TextureAtlas, activity, "egg5.png");
		egg6_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg3TextureAtlas, activity, "egg6.png");
		egg7_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg3TextureAtlas, activity, "egg7.png");
		egg8_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg4TextureAtlas, activity, "egg8.png");	
		egg9_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(egg4TextureAtlas, activity, "egg9.png");



		game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pooTamago_background.png");
		// The arguments 3, 1 split the image into 3 columns and 1 row, giving three equal-width
		// animation frames numbered 0 to 2.
		poo_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "pooAnimated.png", 3, 1);

		// The end-screen poo animation shares the button atlas and uses the same 3-by-1 split.
		pooFinal_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonTextureAtlas, activity, "finalPoo2.png", 3, 1);

		resetButton_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonTextureAtlas, activity, "resetButton.png");
		congratulations_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonTextureAtlas, activity, "congratulations.png");
		ratingstar_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonTextureAtlas, activity, "ratingstar.png");

		try 
		{	        
			// BlackPawn packing uses 0 border spacing, with 1 pixel of spacing and padding between
			// sources. Each atlas must be built before load(), so that the packed bitmap is what
			// gets uploaded.
			gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			gameTextureAtlas.load();

			egg0TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			egg0TextureAtlas.load();

			egg1TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			egg1TextureAtlas.load();

			egg2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			egg2TextureAtlas.load();

			egg3TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			egg3TextureAtlas.load();

			egg4TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			egg4TextureAtlas.load();

			buttonTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			buttonTextureAtlas.load();

		} 
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			// A packing failure, such as images that do not fit in 1024x1024, is only logged.
			// Atlases handled before the failing one stay loaded, and the rest are neither built
			// nor loaded.
			Debug.e(e);
		}
	}

	// - svuotamento risorse -
	public void unloadGameTextures() 
	{
		// Releases only the main game atlas; the egg, button and font textures remain loaded.
		gameTextureAtlas.unload();
	}

	// - font -
	private void loadGameFonts()

	{
		// The font factory keeps its own base path, separate from the texture factory, so
		// Bangers.ttf is read from font/.
		FontFactory.setAssetBasePath("font/");
		final ITexture FontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Rasterizes at size 80, antialiased, with white glyphs and a black stroke of width 4,
		// into the 256x256 texture. load() must follow to upload it.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), FontTexture, activity.getAssets(), "Bangers.ttf", 80, true, Color.WHITE, 4, Color.BLACK);
		font.load();	
	}



	/*------------*/
	/*---- NEW ----*/
	/*----------*/

	public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom)
	{
		// Assigns to the shared instance. Call this before loadGameResources and before
		// constructing any BaseScene, since each scene copies these values only once, in its
		// constructor.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;       
	}

	/*---------------------*/
	/*---- SINGLETONE ----*/
	/*-------------------*/

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * The instance is created when the class initializes, so this never returns null.
	 */
	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Private so that getInstance is the only way to reach the manager.
	 */
	private ResourcesManager() 
	{
	}

}

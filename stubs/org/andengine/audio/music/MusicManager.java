// Stand-in for AndEngine's MusicManager: the engine hands it out only when the EngineOptions ask for music.
package org.andengine.audio.music;

public class MusicManager
{
}

// Stand-in for AndEngine's SoundManager: the engine hands it out only when the EngineOptions ask for sound.
package org.andengine.audio.sound;

public class SoundManager
{
}

// Stand-in for AndEngine's SoundManager: the engine's sound pool, with no audio device behind it.
package org.andengine.audio.sound;

public class SoundManager {
}

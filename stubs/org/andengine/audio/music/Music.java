// Stand-in for AndEngine's Music: there is no audio device to play on.
package org.andengine.audio.music;

public class Music {
	public void play() {
	}

	public void pause() {
	}
}

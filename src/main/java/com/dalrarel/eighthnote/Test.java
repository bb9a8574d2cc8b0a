/*
 * Records 8 kHz mono 16-bit PCM from the microphone and reduces each buffer to its mean absolute
 * sample value as a loudness level. start opens the recorder, getLastLevel hands a read to
 * UtilLib's handler and returns the stored lastLevel, and destroy releases the recorder so start
 * can open it again.
 */
package com.dalrarel.eighthnote;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.dalteza.myinterface.IHandler;
import com.dalteza.util.UtilLib;

public class Test {
    AudioRecord audio;
    int bufferSize;
    float lastLevel = 0;

    public void start() {
        // Calling start while already recording does nothing. A failed setup leaves audio null, so
        // reads return 0 and a later start tries again.
        if (audio == null) {
            int sampleRate = 8000;
            try {
                bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                audio = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                audio.startRecording();
            } catch (Exception e) {
                Log.e("TrackingFlow", "Exception", e);
                audio = null;
            }
        }
    }

    private float readAudioBuffer() {
        float level = 0;
        if (audio != null) {
            try {
                short[] buffer = new short[bufferSize];
                if (audio != null) {
                    int bufferReadResult = audio.read(buffer, 0, bufferSize);
                    double sumLevel = 0;
                    for (int i = 0; i < bufferReadResult; i++) {
                        sumLevel += Math.abs(buffer[i]);
                    }
                    // For example, samples 100 and -300 give (100 + 300) / 2 = 200. A read that
                    // returns 0 samples gives NaN.
                    level = (float) Math.abs((sumLevel / bufferReadResult));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return level;
    }

    public float getLastLevel() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                lastLevel = readAudioBuffer();
            }
        });
        // Returns lastLevel as it stands once handlerDoWork returns; if that work runs later, the
        // caller gets the previous reading.
        return lastLevel;
    }

    public void setLastLevel(float lastLevel) {
        this.lastLevel = lastLevel;
    }

    public void  destroy() {
        if (audio != null) {
            audio.stop();
            audio.release();
            audio = null;
            bufferSize = 0;
        }
    }

}

/*
 * Plays short sound effects through one SoundPool, gated by the sound flag; the music flag is only
 * stored. setup must run first, because it sizes the sound table and one stream slot per channel;
 * loadSoundList then fills table entries, so play before loading finds a zero and stays silent.
 */
package com.dalretec.gbd.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dalretec.gbd.Engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Sound and music flags, and the sounds of the sound list played through a SoundPool, one at a
 * time on each channel, while sound is on.
 */
public class Audio {
    private boolean soundEnabled = true;
    private boolean musicEnabled = true;
    private int mode;
    private SoundPool pool;
    private int[] sounds = new int[0];
    private int[] streams = new int[0];

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public boolean isMusicEnabled() {
        return musicEnabled;
    }

    public void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
    }

    /**
     * Calling this again releases the old pool and clears every loaded sound, so the sound lists
     * must be loaded again afterwards.
     */
    public void setup(int mode, int channels, int soundCount) {
        this.mode = mode;
        if (pool != null) pool.release();
        pool = new SoundPool(channels, AudioManager.STREAM_MUSIC, 0);
        sounds = new int[soundCount];
        streams = new int[channels];
    }

    public SoundPool getPool() {
        return pool;
    }

    /**
     * Reads the sound list, a line "id path" a sound, and loads each sound as id firstId + id. The
     * sounds are copied out of the assets so that the pool can load them by path.
     */
    public void loadSoundList(String path, int firstId) {
        // Copies go into a sounds folder under the app cache directory and keep only each asset's
        // file name, so two assets with the same name share one cache file.
        File dir = new File(((Context) Engine.activity).getCacheDir(), "sounds");
        dir.mkdirs();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Engine.files.get(path).read(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                // Blank lines, lines with only one field and lines starting with # are skipped;
                // any fields after the second are ignored.
                if (f.length < 2 || f[0].startsWith("#")) continue;
                File file = new File(dir, new File(f[1]).getName());
                try (InputStream in = Engine.files.get(f[1]).read(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                // Example: with firstId 10, the line "3 sfx/hit.ogg" stores the pool's sample id
                // in sounds[13]; a zero entry means nothing is loaded there.
                sounds[firstId + Integer.parseInt(f[0])] = pool.load(file.getPath(), 1);
            }
        } catch (IOException e) {
            // Any read or copy failure aborts the rest of the list with an unchecked exception.
            throw new RuntimeException("sound list " + path, e);
        }
    }

    /** Plays sound id on a channel, stopping what that channel played before. */
    public void play(int channel, int id) {
        // Stays silent when sound is off, before setup, for ids past the table, and for slots that
        // never got a sample.
        if (!soundEnabled || pool == null || id >= sounds.length || sounds[id] == 0) return;
        // A non-zero stream id means this channel has played before; stopping it keeps one sound
        // per channel.
        if (streams[channel] != 0) pool.stop(streams[channel]);
        streams[channel] = pool.play(sounds[id], 1, 1, 0, 0, 1);
    }
}

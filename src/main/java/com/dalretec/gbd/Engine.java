/*
 * Global service locator: its public static fields let any class reach the asset loader, graphics,
 * renderer, audio, sprite cache and other shared services without passing them around. Nothing
 * here sets or checks them, so a field read before it is filled is null; Image, Audio, FileHandle
 * and GameGraphics all read from it.
 */
package com.dalretec.gbd;

import com.dalretec.gbd.app.GameGraphics;
import com.dalretec.gbd.app.HandlerProvider;
import com.dalretec.gbd.audio.Audio;
import com.dalretec.gbd.files.FileManager;
import com.dalretec.gbd.graphics.batch.BatchRenderer;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache;
import com.dalretec.gbd.graphics.g2d.TextCache;
import com.dalretec.gbd.graphics.managed.ResourceManager;
import com.dalretec.gbd.input.InputManager;
import com.dalretec.gbd.io.assets.AssetLoader;
import com.dalretec.gbd.view.Viewport;

/**
 * The engine's one static holder. GameActivity.startGameWithSize fills it for the running
 * activity.
 */
public class Engine {
    public static AssetLoader assets;
    public static GameGraphics graphics;
    public static BatchRenderer renderer;
    public static InputManager input;
    public static FileManager files;
    public static ResourceManager resources;
    /**
     * Audio casts this to Context, so the object stored here must also be one.
     */
    public static HandlerProvider activity;
    public static BatchRendererSpriteCache sprites;
    public static Audio audio;
    public static TextCache cache;
    public static Viewport viewport;
}

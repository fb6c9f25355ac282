/*
 * Spawns libGDX particle effects as actors inside a scene2d Group for block clears, tinted block
 * blasts, win celebrations and a game-screen background. Each effect is loaded from an internal .p
 * file plus an image directory. Its emitters are then scaled by AppSettings.getWorldSizeRatio()
 * times a fixed factor, so particle size, speed, emission and, for the larger effects, spawn width
 * follow the world size. Three effects are cached in static templates on first use and copied on
 * later calls, while block-clear effects are loaded fresh each time with an image chosen by block
 * type. Loading goes through Gdx.files, so calls need a running libGDX application.
 */
package in.veltafen.compulsive.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.compulsive.ui.ParticleEffectActor;

import java.util.Random;

public class ParticleUtil {

    /**
     * Lazily loaded template of winParticleEffect.
     */
    private static ParticleEffect effect = null;
    /**
     * Template for blockBlast, kept in its own field, apart from effect.
     */
    private static ParticleEffect blastEffect = null;
    /**
     * Cached, already-scaled template for gameScreenBgEffect; null until that method's first call.
     */
    private static ParticleEffect gameScreenEffect = null;
    /**
     * Shared generator for the random burst positions picked in winEffects.
     */
    private static Random random = new Random();

    public static void loadParticles() {
    }

    public void lineClearParticleEffect(GameScreen gameScreens, int[] reactionGrids, int lineClear) {

        for (int i = 0; i < lineClear; i++) {
            for (int j = 0; j < 10; j++) {

            }
        }
    }

    /**
     * Loads a fresh effect on every call, so the scaling below is applied once per instance. The
     * image file is chosen by getColorImageName(type).
     */
    public static void blockClearParticleEffect(Group group, float x, float y, int type) {

        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal("newParticle/partical.p"), Gdx.files.internal("newParticle/" + getColorImageName(type)));

        // Scale factor for this effect; e.g. a world-size ratio of 2 gives pScale 3, so a velocity
        // highMax of 100 becomes 300.
        float pScale = AppSettings.getWorldSizeRatio() * 1.5f;
        for (int i = 0; i < effect.getEmitters().size; i++) {
            // Each property is read from its current maximum and written back multiplied. setHigh
            // sets both high min and high max, so the x-scale and emission high ranges collapse to
            // one value, while velocity changes only its low and high maxima.
            float scaling = effect.getEmitters().get(i).getXScale().getHighMax();
            effect.getEmitters().get(i).getXScale().setHigh(scaling * pScale);
            scaling = effect.getEmitters().get(i).getVelocity().getLowMax();
            effect.getEmitters().get(i).getVelocity().setLowMax(scaling * pScale);
            scaling = effect.getEmitters().get(i).getVelocity().getHighMax();
            effect.getEmitters().get(i).getVelocity().setHighMax(scaling * pScale);
            scaling = effect.getEmitters().get(i).getEmission().getHighMax();
            effect.getEmitters().get(i).getEmission().setHigh(scaling * pScale);
        }


        // The effect is shown by wrapping it in a ParticleEffectActor placed at (x, y) within the
        // group.
        ParticleEffectActor pfa = new ParticleEffectActor(effect, x, y, 5f);
        group.addActor(pfa);
    }

    /**
     * Spawns one neon blast at (x, y) in group; winEffects calls it once per delayed burst.
     */
    private static void winParticleEffect(Group group, float x, float y) {

        ParticleEffect particleEffect;
        // The first call loads and scales the template, then hands the template itself to the
        // actor. Later calls copy the template, so the already-scaled values carry over and the
        // scaling is never applied twice.
        if (effect == null) {
            effect = new ParticleEffect();
            effect.load(Gdx.files.internal("winParticle/partical_blast_3_neon"), Gdx.files.internal("winParticle"));

            // Same scaling as block clears but with factor 1.2, and spawn width is stretched too,
            // so the burst covers a proportionally wider area on larger worlds.
            float pScale = AppSettings.getWorldSizeRatio() * 1.2f;
            for (int i = 0; i < effect.getEmitters().size; i++) {
                float scaling = effect.getEmitters().get(i).getXScale().getHighMax();
                effect.getEmitters().get(i).getXScale().setHigh(scaling * pScale);
                scaling = effect.getEmitters().get(i).getVelocity().getLowMax();
                effect.getEmitters().get(i).getVelocity().setLowMax(scaling * pScale);
                scaling = effect.getEmitters().get(i).getVelocity().getHighMax();
                effect.getEmitters().get(i).getVelocity().setHighMax(scaling * pScale);
                scaling = effect.getEmitters().get(i).getEmission().getHighMax();
                effect.getEmitters().get(i).getEmission().setHigh(scaling * pScale);
                scaling = effect.getEmitters().get(i).getSpawnWidth().getHighMax();
                effect.getEmitters().get(i).getSpawnWidth().setHighMax(scaling * pScale);
                scaling = effect.getEmitters().get(i).getSpawnWidth().getLowMax();
                effect.getEmitters().get(i).getSpawnWidth().setLowMax(scaling * pScale);
            }
            particleEffect = effect;
        } else {
            particleEffect = new ParticleEffect(effect);
        }

        ParticleEffectActor pfa = new ParticleEffectActor(particleEffect, x, y, 2f);
        group.addActor(pfa);
    }


    /**
     * Schedules ten win bursts as actions on the group itself, staggered 0.25 s apart, so they
     * fire at 0, 0.25, ... up to 2.25 s after the call.
     */
    public static void winEffects(GameScreen gameScreen, final Group group) {

        float timeduration = 0.25f;
        for (int i = 0; i < 10; i++) {

            // The custom action returns true on its first act, so it finishes at once and each
            // sequence spawns exactly one effect after its delay.
            Action action = Actions.sequence(Actions.delay(i * timeduration), new Action() {
                @Override
                public boolean act(float v) {

                    // Positions run from 0 up to, but not including, the screen size less twice
                    // the offset on each axis; e.g. width 720 with an x offset of 40 gives x in
                    // [0, 640). Random.nextInt throws if that span is zero or negative.
                    float x = random.nextInt((int)(AppSettings.SCREEN_W - Constants.getxOffSet()*2));
                    float y = random.nextInt((int)(AppSettings.SCREEN_H - Constants.getyOffSet()*2));
                    winParticleEffect(group, x, y);

                    return true;
                }
            });

            group.addAction(action);
        }

    }



    /**
     * Maps a block type to the image file used by blockClearParticleEffect; e.g. type 6 gives
     * block_lightblue.png, while types 0, 1, 2, 10 and any unmatched value give block_red.png.
     */
    private static String getColorImageName(int type) {
        String s = "";

        switch (type) {

            case 0:
                s = "block_red.png";
                break;
            case 1:
                s = "block_red.png";
                break;
            case 2:
                s = "block_red.png";
                break;
            case 3:
                s = "block_green.png";
                break;
            case 4:
                s = "block_yellow.png";
                break;
            case 5:
                s = "block_pink.png";
                break;
            case 6:
                s = "block_lightblue.png";
                break;
            case 7:
                s = "block_orange.png";
                break;
            case 8:
                s = "special_block.png";
                break;
            case 9:
                s = "block_blue.png";
                break;
            case 10:
                s = "block_red.png";
                break;
            default:
                s = "block_red.png";
                break;

        }

        return s;
    }

    /**
     * Spawns a blast tinted to colorType at (x, y), caching and copying blastEffect the same way
     * winParticleEffect handles its own template.
     */
    public static void blockBlast(Group group, float x, float y, Constants.BlockColorType colorType) {

        ParticleEffect particleEffect;
        if (blastEffect == null) {
            blastEffect = new ParticleEffect();
            blastEffect.load(Gdx.files.internal("winParticle/com"), Gdx.files.internal("winParticle"));

            float pScale = AppSettings.getWorldSizeRatio() * 1.2f;
            for (int i = 0; i < blastEffect.getEmitters().size; i++) {
                float scaling = blastEffect.getEmitters().get(i).getXScale().getHighMax();
                blastEffect.getEmitters().get(i).getXScale().setHigh(scaling * pScale);
                scaling = blastEffect.getEmitters().get(i).getVelocity().getLowMax();
                blastEffect.getEmitters().get(i).getVelocity().setLowMax(scaling * pScale);
                scaling = blastEffect.getEmitters().get(i).getVelocity().getHighMax();
                blastEffect.getEmitters().get(i).getVelocity().setHighMax(scaling * pScale);
                scaling = blastEffect.getEmitters().get(i).getEmission().getHighMax();
                blastEffect.getEmitters().get(i).getEmission().setHigh(scaling * pScale);
                scaling = blastEffect.getEmitters().get(i).getSpawnWidth().getHighMax();
                blastEffect.getEmitters().get(i).getSpawnWidth().setHighMax(scaling * pScale);
                scaling = blastEffect.getEmitters().get(i).getSpawnWidth().getLowMax();
                blastEffect.getEmitters().get(i).getSpawnWidth().setLowMax(scaling * pScale);
            }
            particleEffect = blastEffect;
        } else {
            particleEffect = new ParticleEffect(blastEffect);
        }

        // The tint is applied after the template-or-copy choice, so every call recolours the
        // effect it shows. On the first call that is the template itself, and later copies start
        // from the tint it last held before being recoloured here.
        for (ParticleEmitter emitter : particleEffect.getEmitters()) {
            setcolor(emitter.getTint(), colorType);
        }


        ParticleEffectActor pfa = new ParticleEffectActor(particleEffect, x, y, 2f);
        group.addActor(pfa);
    }

    /**
     * Writes the colour into the first three floats of the gradient's colour array, the RGB of its
     * first stop; any further stops keep their loaded colours.
     */
    private static void setcolor(ParticleEmitter.GradientColorValue gradientColorValue, Constants.BlockColorType colorType) {


        Color color = ColorUtil.getcolor(colorType);

        gradientColorValue.getColors()[0] = color.r;
        gradientColorValue.getColors()[1] = color.g;
        gradientColorValue.getColors()[2] = color.b;
    }

    /**
     * Spawns the background effect at (x, y) from winParticleEffect.p, using the same cache,
     * scaling and copy pattern as winParticleEffect.
     */
    public static void gameScreenBgEffect(Group group, float x, float y) {

        ParticleEffect particleEffect;
        if (gameScreenEffect == null) {
            gameScreenEffect = new ParticleEffect();
            gameScreenEffect.load(Gdx.files.internal("winParticle/winParticleEffect.p"), Gdx.files.internal("winParticle"));

            float pScale = AppSettings.getWorldSizeRatio() * 1.2f;
            for (int i = 0; i < gameScreenEffect.getEmitters().size; i++) {
                float scaling = gameScreenEffect.getEmitters().get(i).getXScale().getHighMax();
                gameScreenEffect.getEmitters().get(i).getXScale().setHigh(scaling * pScale);
                scaling = gameScreenEffect.getEmitters().get(i).getVelocity().getLowMax();
                gameScreenEffect.getEmitters().get(i).getVelocity().setLowMax(scaling * pScale);
                scaling = gameScreenEffect.getEmitters().get(i).getVelocity().getHighMax();
                gameScreenEffect.getEmitters().get(i).getVelocity().setHighMax(scaling * pScale);
                scaling = gameScreenEffect.getEmitters().get(i).getEmission().getHighMax();
                gameScreenEffect.getEmitters().get(i).getEmission().setHigh(scaling * pScale);
                scaling = gameScreenEffect.getEmitters().get(i).getSpawnWidth().getHighMax();
                gameScreenEffect.getEmitters().get(i).getSpawnWidth().setHighMax(scaling * pScale);
                scaling = gameScreenEffect.getEmitters().get(i).getSpawnWidth().getLowMax();
                gameScreenEffect.getEmitters().get(i).getSpawnWidth().setLowMax(scaling * pScale);
            }
            particleEffect = gameScreenEffect;
        } else {
            particleEffect = new ParticleEffect(gameScreenEffect);
        }

        ParticleEffectActor pfa = new ParticleEffectActor(particleEffect, x, y, 2f);
        group.addActor(pfa);

    }
}

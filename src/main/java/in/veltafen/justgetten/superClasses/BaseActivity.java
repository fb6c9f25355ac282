/*
 * Android activity base in which a subclass builds the game in initializeGame. The base then
 * attaches an SDK object made of local ads, local games and the feedback and share helpers, starts
 * libGDX with the default configuration, and only then marks the SDK initialized.
 */
package in.veltafen.justgetten.superClasses;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import in.veltafen.ads.LocalAdsHandler;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.LocalGamesSDK;
import in.veltafen.spice.game.sdk.implemation.AndroidFeedBackHelper;
import in.veltafen.spice.game.sdk.implemation.AndroidShareHelper;
import in.veltafen.spice.game.sdk.implemation.SdkInterfaceImpl;

public abstract class BaseActivity extends AndroidApplication {

    protected SpiceGame game;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // game must be non-null after this call, because setSdkObject on the next line
        // dereferences it.
        initializeGame();
        game.setSdkObject(new SdkInterfaceImpl(null, new LocalGamesSDK(), new LocalAdsHandler(),
                new AndroidFeedBackHelper(this), new AndroidShareHelper(this)));
        initialize(game, new AndroidApplicationConfiguration());
        // Gdx.input exists only after initialize, so this must follow it; catching BACK stops
        // Android from handling the key itself.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        game.setSdkInitialized();
    }

    public abstract void initializeGame();
}

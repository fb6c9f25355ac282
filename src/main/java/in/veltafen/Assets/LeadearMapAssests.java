package in.veltafen.Assets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Leaderboard map font. The game has no leaderboard map, so it stays null (its reader checks).
 */
public class LeadearMapAssests {

    public static Label.LabelStyle leaderBoardFont;
}

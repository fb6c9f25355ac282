// Stands in for the phone's media decoder: every sound or music file that the game opens is a 60-second clip,
// prepared at once (a media-info provider for Robolectric's ShadowMediaPlayer).
package device;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MediaDecoder implements ShadowMediaPlayer.MediaInfoProvider {

    @Override
    public ShadowMediaPlayer.MediaInfo get(DataSource source) {
        return new ShadowMediaPlayer.MediaInfo(60000, 0);
    }
}

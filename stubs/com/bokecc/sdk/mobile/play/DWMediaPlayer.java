// Stands in for the BokeCC DRM player; plays through the platform MediaPlayer.
package com.bokecc.sdk.mobile.play;

import android.media.MediaPlayer;

public class DWMediaPlayer extends MediaPlayer {
}

package unnamed;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页控制的音频播放：按音频地址缓存播放器，准备好后播放
 */
public final class PlayerCache {

    private static final Map<String, MediaPlayer> PLAYERS = new HashMap<>();
    private static final Map<String, Boolean> PREPARED = new HashMap<>();
    private static final Map<String, Boolean> START_WHEN_PREPARED = new HashMap<>();

    private PlayerCache() {
    }

    /**
     * @param loop 是否循环播放
     */
    public static synchronized void preload(String source, boolean loop) {
        MediaPlayer player = PLAYERS.get(source);
        if (player != null) {
            player.setLooping(loop);
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(source);
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return;
        }
        player.setLooping(loop);
        player.setOnPreparedListener(mp -> {
            synchronized (PlayerCache.class) {
                PREPARED.put(source, true);
                if (Boolean.TRUE.equals(START_WHEN_PREPARED.remove(source))) {
                    mp.start();
                }
            }
        });
        PLAYERS.put(source, player);
        player.prepareAsync();
    }

    public static synchronized void play(String source) {
        playAutoStart(source, false);
    }

    public static synchronized void playAutoStart(String source, boolean loop) {
        if (!PLAYERS.containsKey(source)) {
            preload(source, loop);
        }
        MediaPlayer player = PLAYERS.get(source);
        if (player == null) {
            return;
        }
        if (Boolean.TRUE.equals(PREPARED.get(source))) {
            player.start();
        } else {
            START_WHEN_PREPARED.put(source, true);
        }
    }

    public static synchronized void stop2(String source) {
        MediaPlayer player = PLAYERS.remove(source);
        PREPARED.remove(source);
        START_WHEN_PREPARED.remove(source);
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public static synchronized void pause2(String source) {
        MediaPlayer player = PLAYERS.get(source);
        START_WHEN_PREPARED.remove(source);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}

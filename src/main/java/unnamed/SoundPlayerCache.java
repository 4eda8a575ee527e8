package unnamed;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 播放短音效（raw 资源）：首次播放时加载并缓存，之后直接播放
 */
public final class SoundPlayerCache {
    private static SoundPool soundPool;
    private static final Map<Integer, Integer> LOADED = new HashMap<>();
    private static final Set<Integer> PLAY_WHEN_LOADED = new HashSet<>();

    private SoundPlayerCache() {
    }

    public static synchronized void play(int rawResId) {
        if (rawResId == 0) {
            return;
        }
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME).build())
                    .build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                synchronized (SoundPlayerCache.class) {
                    if (status == 0 && PLAY_WHEN_LOADED.remove(sampleId)) {
                        pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    }
                }
            });
        }
        Integer soundId = LOADED.get(rawResId);
        if (soundId == null) {
            soundId = soundPool.load(Utils.getApp(), rawResId, 1);
            LOADED.put(rawResId, soundId);
            PLAY_WHEN_LOADED.add(soundId);
        } else if (!PLAY_WHEN_LOADED.contains(soundId)) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}

package unnamed;

import java.util.Random;

/**
 * 在 [min, max] 中随机取一个值；contains(limit) 表示该值落在 [min, limit] 内，
 * 即以 (limit - min + 1) / (max - min + 1) 的概率为 true
 */
public final class RandomRange {
    private static final Random RANDOM = new Random();
    private final int min;
    private final int value;

    private RandomRange(int min, int value) {
        this.min = min;
        this.value = value;
    }

    public static RandomRange of(int min, int max) {
        return new RandomRange(min, min + RANDOM.nextInt(max - min + 1));
    }

    public boolean contains(int limit) {
        return value >= min && value <= limit;
    }
}

package unnamed;

/**
 * 隐私政策流程的监听（由接入方传入 SceneAdParams）
 */
public interface CompletionCallback {
}

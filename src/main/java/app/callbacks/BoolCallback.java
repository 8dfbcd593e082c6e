package app.callbacks;

/**
 * @brief 布尔结果回调接口
 */
public interface BoolCallback {
    /**
     * @brief 结果回调
     * @param result 结果
     */
    void onResult(boolean result);
}

package app.callbacks;

/**
 * 字节数据转换接口。
 */
public interface Transformer {
    /**
     * 转换数据。
     *
     * @param bytes 待转换的原始字节数据
     * @return      转换后的字节数据
     */
    byte[] transform(byte[] bytes, int key);
}

package unnamed;

/**
 * One transform step over a block: reads {@code input} and writes {@code output}.
 */
public interface BlockTransform {
  /**
   * The method returns nothing. Its result is written only into output.
   */
  void transform(byte[] input, byte[] output);
}
